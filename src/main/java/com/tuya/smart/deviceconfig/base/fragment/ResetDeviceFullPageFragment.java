/*
 * First reset-guide page of device pairing. It reads the reset title, GIF, confirm text, video URL
 * and steps for the first configured link mode from a shared provider and renders them. The user
 * must tick the confirmation checkbox to enable Next, which sends the activator flow to step 4. If
 * the provider has reset steps, the switch link and the switch image replace this page with the
 * multi-step fragment in the same container; otherwise the link opens a help URL.
 */
package com.tuya.smart.deviceconfig.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.deviceconfig.base.activity.ConfigPlayVideoActivity;
import com.tuya.smart.deviceconfig.viewutil.GifPlayView;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.ActivatorConfig;
import unnamed.ActivatorNavigator;
import unnamed.R;
import unnamed.ResetDataProvider;
import unnamed.ResetDataProviders;
import unnamed.UrlOpener;

public class ResetDeviceFullPageFragment extends BaseFragment {

    private TextView titleView;
    private GifPlayView gifView;
    private TextView switchStepView;
    private CheckBoxWithAnim checkBox;
    private TextView confirmDescView;
    private TextView nextView;
    private TextView stepView;
    private ImageView switchStepImage;
    /**
     * First entry of the activator's configured link mode types; every provider lookup on this
     * page is keyed by it.
     */
    private int linkModeType;
    private LinearLayout checkBoxLayout;
    private ImageView videoView;

    private ResetDataProvider dataProvider;
    /**
     * True when the provider returns a non-empty step list for the link mode; it decides what the
     * switch link does.
     */
    private boolean hasHelpLink;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_reset_device_full_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        titleView = view.findViewById(R.id.tvTitle);
        gifView = view.findViewById(R.id.gifPlayView);
        switchStepView = view.findViewById(R.id.tvSwitchStep);
        checkBox = view.findViewById(R.id.checkbox);
        confirmDescView = view.findViewById(R.id.tvConfirmDesc);
        nextView = view.findViewById(R.id.tvNext);
        stepView = view.findViewById(R.id.tvStep);
        videoView = view.findViewById(R.id.ivVideo);
        switchStepImage = view.findViewById(R.id.ivSwitchStep);
        checkBoxLayout = view.findViewById(R.id.llCheckBox);

        dataProvider = ResetDataProviders.INSTANCE.get();
        // The link mode type list must hold at least one entry; only the first one is used.
        linkModeType = ActivatorConfig.getInstance().getLinkModeTypes().get(0);
        stepView.setText(dataProvider.getTitle(linkModeType));
        gifView.setSource(dataProvider.getGifSource(linkModeType));
        confirmDescView.setText(dataProvider.getConfirmDesc(linkModeType));
        gifView.play();
        hasHelpLink = !dataProvider.getSteps(linkModeType).isEmpty();
        stepView.setVisibility(View.VISIBLE);
        // With no video URL the video button is hidden, so its click handler only runs when a URL
        // exists.
        if (TextUtils.isEmpty(dataProvider.getVideoUrl(linkModeType))) {
            videoView.setVisibility(View.GONE);
        }
        // Without steps there is nothing to switch to, so the link is relabelled as help and its
        // click handler below opens the help URL.
        if (!hasHelpLink) {
            switchStepView.setText(getString(R.string.ty_activator_reset_device_help));
        }

        switchStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (hasHelpLink) {
                    onStepBack();
                } else {
                    openUrl(dataProvider.getHelpUrl(linkModeType));
                }
            }
        });

        switchStepImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                onStepBack();
            }
        });

        checkBox.setOnCheckedChangeListener(new CheckBoxWithAnim.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckBoxWithAnim compoundButton, boolean checked) {
                // Next follows the checkbox on every change, so it is enabled only while the box
                // is ticked.
                nextView.setEnabled(checked);
            }
        });

        // The description text and the surrounding row both toggle the checkbox with animation,
        // which enlarges the tap target; each toggle also triggers the listener above.
        confirmDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                checkBox.setChecked(!checkBox.isChecked(), true);
            }
        });

        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                checkBox.setChecked(!checkBox.isChecked(), true);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // Passes the GIF view to the video screen along with the link mode's video URL.
                ConfigPlayVideoActivity.Companion.start(getActivity(), dataProvider.getVideoUrl(linkModeType), gifView);
            }
        });

        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // Moves the activator flow to its step index 4 once the user confirms that the
                // device was reset.
                ActivatorNavigator.navigateToStep(getActivity(), 4);
            }
        });
    }

    private void openUrl(String url) {
        UrlOpener.open(getContext(), url, "");
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Replaces this fragment with the multi-step guide in the container this fragment occupies;
     * the transaction is not added to the back stack.
     */
    private void onStepBack() {
        getParentFragmentManager().beginTransaction().replace(getId(), new ResetDeviceMutiStepFragment()).commit();
    }
}
