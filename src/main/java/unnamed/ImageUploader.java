/*
 * Uploads a file in two steps and submits feedback through session-bound API calls. uploadFile
 * first asks the API tuya.m.storage.upload.sign for a signed PUT target. It then sends the file to
 * that URL with OkHttp, copying across the signed headers. On success the listener gets the stored
 * object's URL path, without its leading slash, as the cloud key. submitFeedback posts a feedback
 * record, including category ids and image keys, through the same Business request machinery.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.sdk.user.bean.StorageSign;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.FeedbackRequest;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUploader extends Business {

    /**
     * type and fileNameToCloud go only into the sign request; the file itself is sent in the
     * storage PUT.
     */
    public void uploadFile(final String fileNameToCloud, File f, String type, final ResultListener<String> listener) {
        requestUploadSign(fileNameToCloud, type, new ResultListener<StorageSign>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, StorageSign storageSign, String s) {
                // A sign failure reports the business error code in the result slot and the
                // business message as errorMsg.
                listener.onFailure(businessResponse, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, final StorageSign storageSign, String s) {
                L.d("ImageUploader", "storageSign received，s：" + s);
                uploadToStorage(storageSign, f, businessResponse, listener);
            }
        });
    }

    private void uploadToStorage(StorageSign storageSign, File f, final BusinessResponse businessResponse, final ResultListener<String> listener) {

        MediaType contentType = MediaType.parse(String.valueOf(storageSign.getHeaders().get("Content-Type")));
        Request.Builder builder = new Request.Builder()
                .url(storageSign.getUrl())
                .put(RequestBody.create(contentType, f))
                .addHeader("Content-Type", String.valueOf(storageSign.getHeaders().get("Content-Type")))
                .addHeader("Date", String.valueOf(storageSign.getHeaders().get("Date")));
        // The Authorization header is added only when the signed headers include one.
        if (storageSign.getHeaders().get("Authorization") != null) {
            builder.addHeader("Authorization", String.valueOf(storageSign.getHeaders().get("Authorization")));
        }
        Request request = builder.build();

        // OkHttp calls the enqueue callbacks on its own worker threads, so listeners are not
        // called on the main thread.
        Call call = TuyaSmartNetWork.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(businessResponse, e.getMessage(), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is not read; closing it frees the connection.
                response.close();
                if (!response.isSuccessful()) {
                    // A refused PUT, e.g. an expired signature, stored nothing.
                    listener.onFailure(businessResponse, response.message(), response.message());
                    return;
                }
                String url = response.request().url().toString();
                String cloudKey = new URL(url).getPath();
                listener.onSuccess(businessResponse, cloudKey.substring(1), "");
            }
        });
    }

    /**
     * The sign request always asks for method PUT and biz "feedback", whatever the caller's type
     * is.
     */
    private void requestUploadSign(String fileNameToCloud, String type, ResultListener<StorageSign> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.storage.upload.sign", "2.0");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        apiParams.putPostData("uploadFileName", fileNameToCloud);
        apiParams.putPostData("type", type);
        apiParams.putPostData("method", "PUT");
        apiParams.putPostData("biz", "feedback");
        asyncRequest(apiParams, StorageSign.class, listener);
    }

    /**
     * Empty or null content and contact are left out. occurTime and images are sent as they were
     * given.
     */
    public void submitFeedback(String hdId, int hdType, final int[] categoryIds, String content, String contact, List<String> images, long occurTime, ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.council.feedback.add", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);

        FeedbackRequest.JsonInputBean jsonInputBean = new FeedbackRequest.JsonInputBean();
        jsonInputBean.setHdId(hdId);
        jsonInputBean.setHdType(hdType);
        jsonInputBean.setImages(images);

        if (categoryIds != null) {
            // Category ids are sent twice: as a top-level int array and as an Integer list inside
            // jsonInput.
            apiParams.putPostData("fbCategoryIds", categoryIds);
            ArrayList<Integer> integerList = new ArrayList<>();
            for (int id : categoryIds) {
                integerList.add(id);
            }
            jsonInputBean.setFbCategoryIds(integerList);
        }

        if (!TextUtils.isEmpty(content)) {
            jsonInputBean.setContent(content);
        }

        if (!TextUtils.isEmpty(contact)) {
            jsonInputBean.setContact(contact);
        }

        jsonInputBean.setOccurTime(occurTime);
        apiParams.putPostData("jsonInput", jsonInputBean);
        asyncRequest(apiParams, String.class, listener);
    }
}
