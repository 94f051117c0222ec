/*
 * Mutable holder for four values given together at construction: the user and name strings, an int
 * icon and a showAnim flag. Each value has a getter and a setter. The fields are package-private,
 * so classes in this package can also read them directly.
 */
package com.galranix.maihaocai.eventbus;

public class UpdateUnLockUserEvent {

    String user;
    int icon;
    String name;
    boolean showAnim;

    public UpdateUnLockUserEvent(String user, int icon, String name, boolean showAnim) {
        this.user = user;
        this.icon = icon;
        this.name = name;
        this.showAnim = showAnim;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUser() {
        return user;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
