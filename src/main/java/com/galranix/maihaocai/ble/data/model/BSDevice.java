package com.galranix.maihaocai.ble.data.model;

/**
 * 扫描到的手环设备
 */
public class BSDevice {
}
