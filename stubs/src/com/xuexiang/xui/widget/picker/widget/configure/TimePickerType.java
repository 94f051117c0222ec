// Stand-in for XUI's TimePickerType: DEFAULT picks a date, ALL a date and a time of day.
package com.xuexiang.xui.widget.picker.widget.configure;

public enum TimePickerType {
    ALL, DEFAULT
}
