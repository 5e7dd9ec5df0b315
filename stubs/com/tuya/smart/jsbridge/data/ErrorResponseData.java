package com.tuya.smart.jsbridge.data;

/**
 * Stand-in for the JS bridge's error answer: not a success, with an error code.
 */
public class ErrorResponseData extends ResponseData {

    public static final int REQUEST_SERVER_FAIL = 3;

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
