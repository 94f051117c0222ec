/*
 * Pairs an image string with a uuid string; both stay null until their setters are called.
 */
package com.galranix.maihaocai.model;

public class VerifyImaBean {

    private String img;
    private String uuid;

    public String getImg() {
        return img;
    }

    public void setImg(final String img) {
        this.img = img;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }
}
