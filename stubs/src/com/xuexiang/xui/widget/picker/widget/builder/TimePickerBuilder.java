// Stand-in for XUI's TimePickerBuilder: builds an AlertDialog holding a DatePicker (and a TimePicker for ALL) that reports the pick to the listener.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private TimePickerType mType = TimePickerType.DEFAULT;
    private String mTitle;
    private boolean mOutSideCancelable = true;
    private Calendar mDate = Calendar.getInstance();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setType(TimePickerType type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    /**
     * The picker is always shown as a dialog.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    /**
     * Returns a plain AlertDialog, unlike XUI, whose build gives a TimePickerView for the caller
     * to show.
     */
    public Dialog build() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(mContext);
        datePicker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        TimePicker timePicker = new TimePicker(mContext);
        timePicker.setIs24HourView(true);
        timePicker.setHour(mDate.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(mDate.get(Calendar.MINUTE));
        if (mType == TimePickerType.ALL) {
            layout.addView(timePicker);
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    if (mType == TimePickerType.ALL) {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute());
                    } else {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }
                    mListener.onTimeSelected(picked.getTime(), layout);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(mOutSideCancelable);
        return dialog;
    }
}
