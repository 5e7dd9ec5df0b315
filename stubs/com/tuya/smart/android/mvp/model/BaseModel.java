package com.tuya.smart.android.mvp.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

/**
 * Stand-in for the maker's mvp model: results are posted as Messages (what, Result) to the presenter's handler.
 */
public abstract class BaseModel {

    protected final SafeHandler mHandler;

    /**
     * The context argument is ignored; only the handler is kept.
     */
    public BaseModel(Context context, SafeHandler handler) {
        mHandler = handler;
    }

    public abstract void onDestroy();

    protected void resultSuccess(int what, Object obj) {
        Result result = new Result();
        result.obj = obj;
        mHandler.sendMessage(mHandler.obtainMessage(what, result));
    }

    protected void resultError(int what, String errorCode, String error) {
        Result result = new Result();
        result.errorCode = errorCode;
        result.error = error;
        mHandler.sendMessage(mHandler.obtainMessage(what, result));
    }
}
