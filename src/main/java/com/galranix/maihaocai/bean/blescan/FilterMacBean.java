package com.galranix.maihaocai.bean.blescan;

/**
 * A device MAC address kept in the FILTER_MAC_BEAN table, which is also its key.
 */
public class FilterMacBean {

    private String mac;

    public FilterMacBean(String mac) {
        this.mac = mac;
    }

    public FilterMacBean() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
