package com.x.xutils.network.model;

import java.io.Serializable;

/**
 * The type X file.
 *
 * @description 文件对象
 */
@SuppressWarnings("ALL")
public class XFile implements Serializable {

    private String img;

    /**
     * Gets img.
     *
     * @return the img
     */
    public String getImg() {
        return img;
    }

    /**
     * Sets img.
     *
     * @param img the img
     * @return the img
     */
    public XFile setImg(String img) {
        this.img = img;
        return this;
    }
}
