package com.galranix.maihaocai.model;

/**
 * A cart line kept in the ITEM_SHOP_CART table, keyed by its String id.
 */
public class ItemShopCart {

    private String id;
    private String name;

    public ItemShopCart(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ItemShopCart() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
