/*
 * Wraps the single allocation-shops id needed to finish one shop's order. It is null until set.
 */
package com.galranix.maihaocai.model;

/**
 * <b>
 * 结单参数
 */
public class ParamFinishOneShop {

    private Long allocationShopsId;

    public Long getAllocationShopsId() {
        return allocationShopsId;
    }

    public void setAllocationShopsId(Long allocationShopsId) {
        this.allocationShopsId = allocationShopsId;
    }
}
