package com.galranix.maihaocai.model;

/**
 * One page number of the page index bar. checked starts false.
 */
public class ItemCusTabPageIndexViewBean {
    private int index;
    private boolean checked;

    public ItemCusTabPageIndexViewBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
