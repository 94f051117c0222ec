package com.galranix.maihaocai.bean.blescan;

/**
 * A bracelet user kept in the BRACELET_USER_BEAN table. Rows are matched by id, which SQLite
 * assigns on insert when it is null.
 */
public class BraceletUserBean {

    private Long id;

    public BraceletUserBean(Long id) {
        this.id = id;
    }

    public BraceletUserBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
