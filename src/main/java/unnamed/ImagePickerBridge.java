/*
 * Lets a JavaScript bridge caller pick an image, upload it, and get back a JSON answer through a
 * CompletionHandler. chooseImage shows a single-choice dialog and starts either a crop activity or
 * the system picker under requestCode. The host Activity must forward the result to
 * onActivityResult, which decodes a Bitmap and passes it to uploadBitmap. uploadBitmap compresses
 * the image to JPEG, writes it to the cache, and uploads it with ImageUploader. Every outcome ends
 * in answer, which serialises a ResponseData or an ErrorResponseData, wrapped in
 * JSON.stringify(...) when wrapResultInJs is set. release must be called to dispose of the loading
 * helper and the uploader.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.data.ErrorResponseData;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * to upload image
 */
public class ImagePickerBridge {
    private Activity activity;
    private String callbackName;
    private boolean cropEnabled;
    /**
     * The code sent back when the user cancels the dialog or the picked activity does not return
     * RESULT_OK.
     */
    private int errorCode;
    private boolean wrapResultInJs;
    private CompletionHandler<Object> callback;
    private int requestCode;
    private LoadingHelper loadingHelper;
    /**
     * chooseImage sets this on the crop path and onActivityResult reads it back, so both must run
     * on the same instance, in that order.
     */
    private String imageFileName;
    private final ImageUploader uploader;

    public ImagePickerBridge(Activity activity, int requestCode, String callbackName, boolean cropEnabled,
                             boolean wrapResultInJs, int errorCode, CompletionHandler<Object> callback) {
        this.activity = activity;
        loadingHelper = new LoadingHelper(this.activity);
        this.callbackName = callbackName;
        this.cropEnabled = cropEnabled;
        this.errorCode = errorCode;
        this.callback = callback;
        this.requestCode = requestCode;
        this.wrapResultInJs = wrapResultInJs;
        uploader = new ImageUploader();
    }

    public void chooseImage() {
        // The dialog offers one option, so onChoose ignores which.
        FamilyDialogUtils.a(activity, activity.getResources().getString(R.string.discover_choose_pic_source), "", new String[]{activity.getResources().getString(R.string.my_profile_choose_pic_from_local)},
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int which) {
                        Intent intent = new Intent();
                        if (cropEnabled) {
                            // The name is the user's uid, the current time in milliseconds and a
                            // random number from 0 to 99, followed by ".jpg".
                            imageFileName = TuyaHomeSdk.getUserInstance().getUser().getUid() + System.currentTimeMillis()
                                    + (int) (Math.random() * 100) + ".jpg";
                            // The crop activity writes its output to this content URI, and
                            // onActivityResult rebuilds the same URI to read it back.
                            String uriPrefix = "content://" + activity.getPackageName()
                                    + ".hybrid.imageCrop?";
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.parse(uriPrefix + "pic_name=" + imageFileName));
                            intent.setClass(activity, CropActivity.class);
                        } else {
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setType("image/*");

                        }
                        // The result comes back through the host Activity, not to this object
                        // directly.
                        activity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onCancelClick() {
                        sendErrorResult();
                    }
                });
    }

    public void onActivityResult(Intent data, int resultCode) {
        // Any result other than RESULT_OK answers with the constructor's errorCode, but only when
        // a callback exists.
        if (Activity.RESULT_OK != resultCode) {
            if (callback != null) {
                sendErrorResult();
            }
            return;
        }
        Bitmap bitmap;
        try {
            if (cropEnabled) {
                String uriPrefix = "content://" + activity.getPackageName() + ".hybrid.imageCrop?";
                try (InputStream is = activity.getContentResolver().openInputStream(Uri.parse(uriPrefix + "pic_name=" + imageFileName))) {
                    bitmap = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
                }
            } else {
                Uri uri = data.getData();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth without allocating any pixels.
                options.inJustDecodeBounds = true;
                try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(is, null, options);
                }
                int originWidth = options.outWidth;
                int reqWidth = 512;
                // halve the sample until the width fits reqWidth
                int sampleSize = 1;
                // A width of 3000 halves to 1500, 750 and then 375, giving sampleSize 8; a width
                // of 512 or less keeps 1.
                while (originWidth > reqWidth) {
                    originWidth /= 2;
                    sampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                // The first stream was used up by the bounds pass, so the URI is opened again.
                try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // showLoadFailure shows a toast and answers the callback with the error.
            showLoadFailure(ErrorResponseData.REQUEST_SERVER_FAIL, activity.getString(R.string.image_load_failure));
            return;
        }
        // decodeStream returns null when the data cannot be decoded as an image.
        if (bitmap != null) {
            uploadBitmap(bitmap);
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.image_load_failure));
            showLoadFailure(ErrorResponseData.REQUEST_SERVER_FAIL, activity.getString(R.string.image_load_failure));
        }
    }

    private void sendErrorResult() {
        ErrorResponseData errorResponseData = new ErrorResponseData();
        errorResponseData.setErrorCode(errorCode);
        answer(errorResponseData);
    }

    /**
     * fastjson serialises the response, and the JSON.stringify wrapper makes the caller evaluate
     * the text as a string.
     */
    private void answer(ResponseData responseData) {
        String result = JSON.toJSONString(responseData);
        callback.complete(wrapResultInJs ? String.format("JSON.stringify(%s)", result) : result);
    }

    private void uploadBitmap(final Bitmap bitmap) {
        // Compression and the file write are handed to TuyaExecutor; only the upload start is
        // posted back to the UI thread.
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps the full JPEG quality of the decoded, possibly downsampled,
                // bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] thumbpic = baos.toByteArray();
                // This new name is used both for the cached file and as the cloud file name; it is
                // separate from imageFileName.
                final String uploadFileName = TuyaHomeSdk.getUserInstance().getUser().getUid() + System.currentTimeMillis()
                        + (int) (Math.random() * 100) + ".jpg";
                // The file goes under an "h5" folder inside the cache directory.
                final String filePath = StorageUtil.getCacheDirPath(activity) + "h5" + File.separator + uploadFileName;
                boolean saveResult = FileUtil.writeToFile(thumbpic, filePath);
                if (saveResult) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressUtil.showLoading(activity, "");
                            uploader.uploadFile(uploadFileName, new File(filePath), "image", new Business.ResultListener<String>() {
                                @Override
                                public void onFailure(BusinessResponse businessResponse, String result, String errorMsg) {
                                    // showLoadFailure posts itself to the UI thread, so it is safe
                                    // to call from the upload callback's thread.
                                    showLoadFailure(ErrorResponseData.REQUEST_SERVER_FAIL, errorMsg);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressUtil.hideLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(BusinessResponse businessResponse, String cloudKey, String s) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressUtil.hideLoading();
                                            ResponseData responseData = new ResponseData();
                                            responseData.setSuccess(true);
                                            Map<String, Object> data = new HashMap<>();
                                            // ImageUploader derives the cloud key from the upload
                                            // URL path.
                                            data.put("cloudKey", cloudKey);
                                            responseData.setData(data);
                                            answer(responseData);
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    // When the cache file cannot be written, no upload is attempted.
                    showLoadFailure(ErrorResponseData.REQUEST_SERVER_FAIL, activity.getString(R.string.image_load_failure));
                }
            }
        });
    }

    /**
     * Shows the fixed load-failure toast on the UI thread and answers the callback with the error
     * code and message.
     */
    public void showLoadFailure(final int errorCode, final String errorMessage) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(activity, activity.getString(R.string.image_load_failure));
                ErrorResponseData errorResponseData = new ErrorResponseData();
                errorResponseData.setErrorCode(errorCode);
                errorResponseData.setErrorMsg(errorMessage);
                answer(errorResponseData);
            }
        });
    }

    public ImageUploader getUploader() {
        return uploader;
    }

    /**
     * Call this when the host is torn down; it disposes of the loading helper and the uploader.
     */
    public void release() {
        if (loadingHelper != null) {
            loadingHelper.onDestroy();
        }
        if (uploader != null) {
            uploader.onDestroy();
        }
    }
}
