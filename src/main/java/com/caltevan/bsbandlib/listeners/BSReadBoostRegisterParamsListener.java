/*
 * Callback reporting a command status, the tag byte and the boost register parameter bytes read.
 */
package com.caltevan.bsbandlib.listeners;

import com.caltevan.bsbandlib.sdk.EnumCmdStatus;
import java.util.ArrayList;

public interface BSReadBoostRegisterParamsListener {
    void onReadBoostRegisterParams(EnumCmdStatus status, byte tag, ArrayList<Byte> values);
}
