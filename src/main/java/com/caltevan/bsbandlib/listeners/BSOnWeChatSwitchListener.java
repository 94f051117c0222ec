package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;

/**
 * The core reports the band's WeChat switch through onSwitchWeChat and onCheckWeChatSwitch; the
 * SDK manager's callers implement onSwitchState, which both hand on to: a switch that took, or a
 * state that was read, with the succeeded status, any failure with the incorrect-reply one. The
 * flag is whether the switch took (registerWeChat) or whether WeChat is on (readWeChatStatus).
 */
public interface BSOnWeChatSwitchListener {

    default void onSwitchState(EnumCmdStatus status, boolean isOn) {
    }

    default void onSwitchWeChat(boolean isSuccess, boolean isOpen) {
        onSwitchState(isSuccess ? EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED : EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, isSuccess);
    }

    default void onCheckWeChatSwitch(boolean isOnline, boolean isOpen) {
        onSwitchState(isOnline ? EnumCmdStatus.CMD_STATUS_CMD_EXECUTE_SUCCEED : EnumCmdStatus.CMD_STATUS_RECV_INFO_INCORRECT, isOpen);
    }
}
