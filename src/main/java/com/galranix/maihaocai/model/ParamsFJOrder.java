/*
 * Wraps a list of shop range ids as Strings. The list is stored and returned by reference.
 */
package com.galranix.maihaocai.model;

import java.util.List;

public class ParamsFJOrder {

    private List<String> shopRangeIds;

    public List<String> getShopRangeIds() {
        return shopRangeIds;
    }

    public void setShopRangeIds(List<String> shopRangeIds) {
        this.shopRangeIds = shopRangeIds;
    }
}
