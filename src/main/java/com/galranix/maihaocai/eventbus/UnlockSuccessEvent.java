/*
 * Holds a single address string. It is set at construction and can be replaced through its setter.
 */
package com.galranix.maihaocai.eventbus;

/**
 * @Description: 解锁成功
 */
public class UnlockSuccessEvent {

    private String address;

    public UnlockSuccessEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
