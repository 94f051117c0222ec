package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

/**
 * The core reports the band's WeChat switch through onSwitchWeChat and onCheckWeChatSwitch; the
 * SDK manager's callers implement onSwitchState, which both hand on to. A reply that came back
 * carries the succeeded status, any failure the incorrect-reply one.
 */
public interface BSOnWeChatSwitchListener {

    default void onSwitchState(EnumCmdStatus status, boolean isOn) {
    }

    default void onSwitchWeChat(boolean isSuccess, boolean isOpen) {
        onSwitchState(isSuccess ? EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED : EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, isOpen);
    }

    default void onCheckWeChatSwitch(boolean isOnline, boolean isOpen) {
        onSwitchState(isOnline ? EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED : EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, isOpen);
    }
}
