/*
 * Describes one tab entry: an icon of any type, a text label, and a selection flag that the owner
 * toggles through setSelected.
 */
package com.galranix.maihaocai.model;

public class TabMenuBean {

    /**
     * icon : 图标
     * text : 文本
     */

    private Object icon;
    private String text;
    /**
     * The constructor does not set this field, so a new entry starts unselected (false).
     */
    private boolean selected;

    public TabMenuBean(final Object icon, final String text) {
        this.icon = icon;
        this.text = text;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(final Object icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
}
