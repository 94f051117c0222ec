/*
 * Outcome codes reported by a BLE scan: success, failure from an exception, or Bluetooth switched
 * off.
 */
package com.galranix.maihaocai.ble.enums;

public enum EnumStatus{
    /**
     * 扫描成功返回的信息
     */
    STATUS_SCAN_SUCCESS,
    /**
     * 发生了异常,扫描失败
     */
    STATUS_SCAN_FAILED,
    /**
     * 蓝牙没有打开
     */
    STATUS_BLE_NOT_OPEN
}
