package com.tuya.smart.android.network.http;

/**
 * Stand-in for the maker's cloud reply: success flag, error code and message, and the api name.
 */
public class BusinessResponse {

    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String apiName;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }
}
