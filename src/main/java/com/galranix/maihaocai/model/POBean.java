/*
 * Holds a purchase bill's id and name together with a checked flag used to mark it as selected.
 */
package com.galranix.maihaocai.model;

public class POBean {
    private String purchaseBillId;
    private String purchaseName;
    /**
     * False until setChecked(true) is called.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPurchaseBillId() {
        return purchaseBillId;
    }

    public void setPurchaseBillId(String purchaseBillId) {
        this.purchaseBillId = purchaseBillId;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }
}
