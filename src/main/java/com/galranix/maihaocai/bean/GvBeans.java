package com.galranix.maihaocai.bean;

/**
 * A goods row kept in the GV_BEANS table. Rows are matched by id, which SQLite assigns on insert
 * when it is null.
 */
public class GvBeans {

    private Long id;

    public GvBeans(Long id) {
        this.id = id;
    }

    public GvBeans() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
