package com.caltevan.bsbandlib.sleepalgo;

/**
 * What the sleep algorithm makes of a night's sleep records.
 */
public class BSSleepAlgoData {
}
