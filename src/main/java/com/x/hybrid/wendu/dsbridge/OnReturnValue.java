/*
 * Single-method callback that receives a returned value of type T.
 */
package com.x.hybrid.wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
