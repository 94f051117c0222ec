package com.caltevan.bsbandlib.sdk;

/**
 * One sleep record from the band's old data protocol.
 */
public class BSSleepDataOld {
}
