/*
 * Pairs an int singValue with an address string. singValue can be changed after construction
 * through its setter, but address has no setter.
 */
package com.galranix.maihaocai.eventbus;

public class UnlockSingValueCalEvent {

    private int singValue;
    private String address;

    public UnlockSingValueCalEvent(int singValue, String address) {
        this.singValue = singValue;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public int getSingValue() {
        return singValue;
    }

    public void setSingValue(int singValue) {
        this.singValue = singValue;
    }
}
