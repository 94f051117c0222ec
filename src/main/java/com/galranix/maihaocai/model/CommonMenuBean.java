package com.galranix.maihaocai.model;

/**
 * One entry of a menu list: its title, icon resource and the router string the click handler
 * switches on. checked starts false.
 */
public class CommonMenuBean {
    private String title;
    private int icon;
    private String router;
    private boolean checked;

    public CommonMenuBean(String title, int icon, String router) {
        this.title = title;
        this.icon = icon;
        this.router = router;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getRouter() {
        return router;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
