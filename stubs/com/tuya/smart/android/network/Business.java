package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the maker's cloud client. Each call is POSTed as JSON ({"a": name, "v": version,
 * "postData": {...}, "sid": user id when the session is required}) to TuyaSmartNetWork's cloud url;
 * the reply {"success", "result", "errorCode", "errorMsg"} is parsed into the asked type and handed
 * to the listener on the main thread.
 */
public class Business {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final Set<Call> calls = new HashSet<>();

    public interface ResultListener<T> {
        void onFailure(BusinessResponse businessResponse, T bean, String apiName);

        void onSuccess(BusinessResponse businessResponse, T bean, String apiName);
    }

    private interface Parser<T> {
        T parse(Object result);
    }

    public <T> void asyncRequest(ApiParams params, final Class<T> type, ResultListener<T> listener) {
        send(params, result -> TypeUtils.castToJavaBean(result, type), listener);
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        send(params, TypeUtils::castToBoolean, listener);
    }

    public <T> void asyncArrayList(ApiParams params, final Class<T> type, ResultListener<ArrayList<T>> listener) {
        send(params, result -> result == null ? null : new ArrayList<>(((JSONArray) result).toJavaList(type)), listener);
    }

    /**
     * Cancels the calls still under way; their listeners hear nothing more.
     */
    public void onDestroy() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    private <T> void send(final ApiParams params, final Parser<T> parser, final ResultListener<T> listener) {
        JSONObject body = new JSONObject();
        body.put("a", params.getApiName());
        body.put("v", params.getApiVersion());
        body.put("postData", params.getPostData());
        if (params.isSessionRequire()) {
            // Only the user's uid goes into the body as sid. No other header or signing is added
            // to the request.
            body.put("sid", TuyaHomeSdk.getUserInstance().getUser().getUid());
        }
        Request request = new Request.Builder()
                .url(TuyaSmartNetWork.getCloudUrl())
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(body)))
                .build();
        final Call call = TuyaSmartNetWork.getOkHttpClient().newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, fail(params, "NETWORK_ERROR", e.getMessage()), null, false, listener);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                BusinessResponse businessResponse;
                T bean = null;
                try {
                    JSONObject reply = JSON.parseObject(response.body().string());
                    // The HTTP status is not read, so only the JSON body decides success. A body
                    // that does not parse, or a result that will not cast, ends in PARSE_ERROR
                    // through the catch below.
                    businessResponse = fail(params, reply.getString("errorCode"), reply.getString("errorMsg"));
                    businessResponse.setSuccess(reply.getBooleanValue("success"));
                    if (businessResponse.isSuccess()) {
                        bean = parser.parse(reply.get("result"));
                    }
                } catch (RuntimeException e) {
                    businessResponse = fail(params, "PARSE_ERROR", e.getMessage());
                }
                deliver(call, businessResponse, bean, businessResponse.isSuccess(), listener);
            }
        });
    }

    private static BusinessResponse fail(ApiParams params, String code, String message) {
        BusinessResponse businessResponse = new BusinessResponse();
        businessResponse.setApiName(params.getApiName());
        businessResponse.setErrorCode(code);
        businessResponse.setErrorMsg(message);
        return businessResponse;
    }

    private <T> void deliver(final Call call, final BusinessResponse response, final T bean, final boolean success,
                             final ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (calls) {
                if (!calls.remove(call)) {
                    return;
                }
            }
            if (success) {
                listener.onSuccess(response, bean, response.getApiName());
            } else {
                listener.onFailure(response, bean, response.getApiName());
            }
        });
    }
}
