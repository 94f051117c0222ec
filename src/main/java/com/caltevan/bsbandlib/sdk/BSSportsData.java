package com.caltevan.bsbandlib.sdk;

/**
 * One sports record from the band.
 */
public class BSSportsData {
}
