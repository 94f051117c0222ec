/*
 * Carries the settings for opening a hybrid page: URL, title, app id, flags for the title bar,
 * back icon, loading indicator and external URL, and a nested Params of window-closing and
 * title-reading flags. Every setter returns its own object, so callers can chain calls such as new
 * HybridActivityParams().setUrl(u).setTitle(t). Both classes implement Serializable, so the whole
 * object, including its Params, serializes together.
 */
package com.x.hybrid.model;

import java.io.Serializable;

public class HybridActivityParams implements Serializable {
    String url;
    String title;
    String appId;
    boolean isExternalUrl;
    boolean hasTitleBar;
    boolean hasBackIcon;
    boolean showLoading;
    Params params;

    /**
     * Only hasTitleBar and hasBackIcon start at a value other than Java's default: both start
     * true. The other flags start false, and url, title, appId and params start null.
     */
    public HybridActivityParams() {
        showLoading = false;
        hasTitleBar = true;
        hasBackIcon = true;
        isExternalUrl = false;
    }

    public String getTitle() {
        return title;
    }

    public HybridActivityParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public HybridActivityParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public HybridActivityParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public boolean isExternalUrl() {
        return isExternalUrl;
    }

    /**
     * The setter name drops the "is" prefix while the field keeps it, so the field is assigned
     * without this.
     */
    public HybridActivityParams setExternalUrl(boolean externalUrl) {
        isExternalUrl = externalUrl;
        return this;
    }

    public boolean isHasTitleBar() {
        return hasTitleBar;
    }

    public HybridActivityParams setHasTitleBar(boolean hasTitleBar) {
        this.hasTitleBar = hasTitleBar;
        return this;
    }

    public boolean isHasBackIcon() {
        return hasBackIcon;
    }

    public HybridActivityParams setHasBackIcon(boolean hasBackIcon) {
        this.hasBackIcon = hasBackIcon;
        return this;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public HybridActivityParams setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public Params getParams() {
        return params;
    }

    public HybridActivityParams setParams(Params params) {
        this.params = params;
        return this;
    }

    @Override
    public String toString() {
        // Only url, the two title-bar flags, title and params appear here; appId, isExternalUrl
        // and showLoading are left out.
        return "HybridActivityParams{" +
                "url='" + url + '\'' +
                ", hasTitleBar=" + hasTitleBar +
                ", hasBackIcon=" + hasBackIcon +
                ", title='" + title + '\'' +
                ", params=" + params +
                '}';
    }

    /**
     * All four flags start false by Java default. This showLoading is a separate field from the
     * outer class's showLoading, and setting one does not change the other.
     */
    public static class Params implements Serializable {
        boolean showLoading;
        boolean closeCurrentWindow;
        boolean closeAllWindow;
        boolean readTitle;

        public boolean isShowLoading() {
            return showLoading;
        }

        public Params setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public boolean isReadTitle() {
            return readTitle;
        }

        public Params setReadTitle(boolean readTitle) {
            this.readTitle = readTitle;
            return this;
        }

        public boolean isCloseCurrentWindow() {
            return closeCurrentWindow;
        }

        public Params setCloseCurrentWindow(boolean closeCurrentWindow) {
            this.closeCurrentWindow = closeCurrentWindow;
            return this;
        }

        public boolean isCloseAllWindow() {
            return closeAllWindow;
        }

        public Params setCloseAllWindow(boolean closeAllWindow) {
            this.closeAllWindow = closeAllWindow;
            return this;
        }
    }
}
