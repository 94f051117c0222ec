/*
 * Callback a bridged method uses to finish, with or without a value, or to report progress.
 */
package com.x.hybrid.wendu.dsbridge;

import java.io.Serializable;

public interface CompletionHandler<T> extends Serializable {
    void complete();
    void complete(T retValue);
    void setProgressData(T value);
}
