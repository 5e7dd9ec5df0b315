package com.tuya.smart.jsbridge.dsbridge;

/**
 * Stand-in for the JS bridge's reply channel to a script call.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
