package com.tuya.smart.android.mvp.bean;

/**
 * Stand-in for the maker's mvp result: the loaded object, or an error code and message.
 */
public class Result {
    public Object obj;
    public String errorCode;
    public String error;
}
