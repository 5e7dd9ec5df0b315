/*
 * Feedback form with a message and up to three images laid out in a three-column grid.
 * selectedImages holds the picked image URIs followed by a null entry used as the add tile.
 * cloudKeys holds one key per uploaded image, in the same order. Tapping the add tile runs
 * pickImage, which builds an ImagePickerBridge and, after any storage permission prompt, opens the
 * chooser; onActivityResult inserts the URI and hands the result to the bridge, whose completion
 * handler later delivers the cloud key or drops the failed tile. Submit works only with non-empty
 * text, sends the text and cloudKeys, and closes the screen on success.
 */
package com.tuya.smart.personal.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.personal.base.adapter.UploadImageAdapter;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.DensityUtils;
import unnamed.GridDividerDecoration;
import unnamed.ImagePickerBridge;
import unnamed.ImageUploader;
import unnamed.ProgressUtil;
import unnamed.PersonalResources;
import unnamed.ToastUtils;

public class LittlelfMoreServiveActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView uploadRecycler;
    private EditText messageEdit;
    private TextView submitButton;
    private ImagePickerBridge uploadHelper;
    private UploadImageAdapter imageAdapter;
    /**
     * Image URIs followed by a trailing null add tile, at most 3 entries: [null], [u1, null], [u1,
     * u2, null] or [u1, u2, u3].
     */
    private List<Uri> selectedImages = new ArrayList<>();
    /**
     * Created in onCreate after the image list is set up.
     */
    private List<String> cloudKeys;

    /**
     * The submit button's selected state acts as its enabled flag, and onClick checks it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                submitButton.setSelected(false);
            } else {
                submitButton.setSelected(true);
            }
        }
    };
    /**
     * Kept in a field so onDestroy can release it.
     */
    private ImageUploader requestTask;
    private UploadImageAdapter.OnItemClickListener imageClickListener = new UploadImageAdapter.OnItemClickListener() {
        @Override
        public void onAddClick(int position) {
            // Cropping on, no JS wrapping, error code 2003; the handler below receives the upload
            // result.
            pickImage("feedback", true, false, LittlelfMoreServiveActivity.this, 2003, new CompletionHandler<Object>() {
                @Override
                public void complete(Object responseData) {
                    try {
                        // Expects a JSON string whose data object has "cloudKey". On any parse
                        // failure no key is added, and a picked image that failed drops its tile.
                        ResponseData data = JSON.parseObject((String) responseData, ResponseData.class);
                        JSONObject jsonObject = (JSONObject) data.getData();
                        String cloudKey = JSONObject.parseObject(jsonObject.toJSONString(), new TypeReference<Map<String, String>>() {
                        }).get("cloudKey");
                        // A data object without "cloudKey" adds null here.
                        cloudKeys.add(cloudKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Keys follow the images in order, so the failed one sits at the key count.
                        if (cloudKeys.size() < selectedImages.size() && selectedImages.get(cloudKeys.size()) != null) {
                            // E.g. images [u1, u2, null] with one key remove index 1 (u2); the
                            // null check stops the add tile from being removed.
                            onDeleteClick(cloudKeys.size());
                        }
                    }
                }

                @Override
                public void complete() {
                }

                @Override
                public void setProgressData(Object responseData) {
                }
            });
        }

        @Override
        public void onDeleteClick(int position) {
            // The position comes from the adapter and indexes selectedImages.
            selectedImages.remove(position);
            // The image's cloud key goes too, so it is not submitted.
            if (position < cloudKeys.size()) {
                cloudKeys.remove(position);
            }
            // Removing from a full [u1, u2, u3] leaves [u1, u2] without an add tile, so null is
            // appended; from [u1, u2, null] the result [u1, null] already has one.
            if (selectedImages.size() == 2 && selectedImages.get(1) != null) {
                selectedImages.add(null);
            }
            imageAdapter.setImages(selectedImages);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PersonalResources.layout.activity_littlelf_more_service);
        initToolbar();
        initViews();
        initImageList();
        cloudKeys = new ArrayList<>();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(PersonalResources.string.personal_more_services));
        setDisplayHomeAsUpEnabled();
    }

    private void initViews() {
        uploadRecycler = findViewById(PersonalResources.id.rv_upload_img);
        messageEdit = findViewById(PersonalResources.id.edit_msg);
        submitButton = findViewById(PersonalResources.id.tv_submit);
        messageEdit.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(this);
    }

    private void initImageList() {
        selectedImages.add(null);
        imageAdapter = new UploadImageAdapter(this, selectedImages);
        GridDividerDecoration divider = new GridDividerDecoration.Builder(this)
                .setDividerSize(DensityUtils.dp2px(this, 6.0F)).build();
        uploadRecycler.addItemDecoration(divider);
        // Three columns match the three-image limit; the grid itself never scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(LittlelfMoreServiveActivity.this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        uploadRecycler.setLayoutManager(layoutManager);
        imageAdapter.setOnItemClickListener(imageClickListener);
        uploadRecycler.setAdapter(imageAdapter);
    }

    private void pickImage(String openFrom,
                           boolean cropEnabled,
                           boolean wrapResultInJs,
                           Activity activity,
                           int errorCode,
                           CompletionHandler<Object> handler) {
        // request code 3 when cropping, otherwise 4
        int requestCode = cropEnabled ? 3 : 4;
        // A new bridge replaces the previous one on each pick; onActivityResult and the permission
        // callback use the latest.
        uploadHelper = new ImagePickerBridge(activity, requestCode, openFrom, cropEnabled, wrapResultInJs, errorCode, handler);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above a denied permission is requested with code 2 and the method
            // returns; chooseImage then runs from onRequestPermissionsResult.
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                return;
            }
        }
        uploadHelper.chooseImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The codes pickImage assigns with and without cropping.
            if (3 == requestCode || 4 == requestCode) {
                if (data != null) {
                    Uri resultUri = data.getData();
                    // Inserts before the last entry: [u1, null] becomes [u1, u2, null]; [u1, u2,
                    // null] becomes four entries, and the trailing null is then dropped.
                    selectedImages.add(selectedImages.size() - 1, resultUri);
                    if (selectedImages.size() == 4) {
                        selectedImages.remove(selectedImages.size() - 1);
                    }
                    imageAdapter.setImages(selectedImages);
                    // The bridge created with the completion handler processes the result, and
                    // that handler adds the cloud key.
                    uploadHelper.onActivityResult(data, resultCode);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        ViewTrackerAgent.onClick(v);

        // Not selected means the message is empty.
        if (!submitButton.isSelected()) {
            return;
        }
        int[] feedbackTypes = new int[]{5, 123};
        long timestamp = System.currentTimeMillis();
        String content = messageEdit.getText().toString();

        // Reuses the uploader of the last picker bridge if a pick ever happened; otherwise a new
        // one is made.
        if (uploadHelper != null) {
            requestTask = uploadHelper.getUploader();
        } else {
            requestTask = new ImageUploader();
        }
        ProgressUtil.showLoading(this, "");
        // cloudKeys is sent in image order; the loading shown above is hidden in both outcomes.
        requestTask.submitFeedback("OTHER_HDID", 7, feedbackTypes, content, null, cloudKeys, timestamp, new Business.ResultListener<String>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, String result, String apiName) {
                handleFailure(businessResponse, result, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String result, String apiName) {
                handleSuccess(businessResponse, result, apiName);
            }

            public void handleFailure(final BusinessResponse businessResponse, final String result, final String apiName) {
                // The views and toasts are changed through runOnUiThread rather than directly on
                // the calling thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressUtil.hideLoading();
                        ToastUtils.showToast(LittlelfMoreServiveActivity.this, businessResponse.getErrorMsg());
                    }
                });
            }

            public void handleSuccess(final BusinessResponse businessResponse, final String result, final String apiName) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(LittlelfMoreServiveActivity.this, getString(PersonalResources.string.littlelf_upload_success));
                        ProgressUtil.hideLoading();
                        // Success closes the form.
                        LittlelfMoreServiveActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both helpers are released here if they were ever created.
        if (uploadHelper != null) {
            uploadHelper.release();
        }
        if (requestTask != null) {
            requestTask.onDestroy();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 matches the request made in pickImage.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Rechecks through CheckPermissionUtils with code 5 and a photo album prompt
                // string before opening the chooser of the bridge that asked.
                if (CheckPermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        5,
                        getString(PersonalResources.string.ty_set_photoalbum))) {
                    uploadHelper.chooseImage();
                }
            } else {
                // A denied request shows an error toast and opens no chooser.
                ToastUtils.showErrorToast(this, getString(PersonalResources.string.ty_set_read_external_permission));
            }
        }
    }


    @Override
    public String getPageName() {
        return "LittlelfMoreServiveActivity";
    }

}
