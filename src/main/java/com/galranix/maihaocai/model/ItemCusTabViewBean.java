/*
 * Describes one tab label: a name, an optional subtitle, a corner number and a checked state, all
 * changeable after construction.
 */
package com.galranix.maihaocai.model;

public class ItemCusTabViewBean {
    private String name;
    private String subName;
    private int cornerNum;
    private boolean checked;

    /**
     * Each constructor sets name and at most one of subName or cornerNum. Fields not given stay
     * null, 0 or false, so a tab built with a subtitle has cornerNum 0 until setCornerNum is
     * called.
     */
    public ItemCusTabViewBean(String name){
        this.name = name;
    }

    public ItemCusTabViewBean(String name,String subName){
        this.name = name;
        this.subName = subName;
    }

    public ItemCusTabViewBean(String name, int cornerNum){
        this.name = name;
        this.cornerNum = cornerNum;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCornerNum() {
        return cornerNum;
    }

    public void setCornerNum(int cornerNum) {
        this.cornerNum = cornerNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
