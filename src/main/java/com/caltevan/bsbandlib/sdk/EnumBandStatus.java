package com.caltevan.bsbandlib.sdk;

/**
 * What the band reports about itself: not bound, bound, worn, or taken off.
 */
public enum EnumBandStatus {
    STATUS_UNBOUND,
    STATUS_BOUND,
    STATUS_WEAR,
    STATUS_FALL_OFF
}
