package com.tuya.smart.jsbridge.data;

/**
 * Stand-in for the JS bridge's error answer: not a success, with an error code and message.
 */
public class ErrorResponseData extends ResponseData {

    public static final int REQUEST_SERVER_FAIL = 3;

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
