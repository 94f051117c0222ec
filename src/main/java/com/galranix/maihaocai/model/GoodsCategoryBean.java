package com.galranix.maihaocai.model;

import java.util.List;

/**
 * A goods category node. Its children sit in sons, and goods hang on the leaves, matched by
 * goodsCategoryCode.
 */
public class GoodsCategoryBean {
    private String goodsCategoryCode;
    private String goodsCategoryName;
    private boolean hasChildren;
    private List<GoodsCategoryBean> sons;
    private boolean check;

    public String getGoodsCategoryCode() {
        return goodsCategoryCode;
    }

    public String getGoodsCategoryName() {
        return goodsCategoryName;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public List<GoodsCategoryBean> getSons() {
        return sons;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
