/*
 * Multi-step reset guide: it loads the reset steps for the first configured link mode and shows
 * one step per ViewPager page, with a matching step indicator. Swiping is disabled, so pages
 * change only through previousStep and nextStep, and each page change moves the indicator.
 */
package com.tuya.smart.deviceconfig.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;
import com.tuya.smart.deviceconfig.viewutil.CustomViewPager;
import com.tuya.smart.deviceconfig.viewutil.StepIndicator;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.List;

import unnamed.ActivatorConfig;
import unnamed.R;
import unnamed.ResetDataProvider;
import unnamed.ResetDataProviders;
import unnamed.ResetStepAdapter;

public class ResetDeviceMutiStepFragment extends BaseFragment {
    private CustomViewPager stepViewPager;
    private StepIndicator stepIndicator;
    private ResetStepAdapter stepAdapter;
    private ResetDataProvider dataProvider;

    private int linkModeType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_reset_device_step_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        stepViewPager = view.findViewById(R.id.mViewPager);
        stepIndicator = view.findViewById(R.id.mStepIndicator);

        dataProvider = ResetDataProviders.INSTANCE.get();
        linkModeType = ActivatorConfig.getInstance().getLinkModeTypes().get(0);
        List<LinkModeStepBean> stepBeens = dataProvider.getSteps(linkModeType);
        // With no steps the pager never gets an adapter, which makes previousStep and nextStep do
        // nothing.
        if (stepBeens == null || stepBeens.isEmpty()) {
            return;
        }
        stepAdapter = new ResetStepAdapter(getChildFragmentManager(), stepBeens, dataProvider.getVideoUrl(linkModeType), linkModeType);
        stepViewPager.setAdapter(stepAdapter);
        stepViewPager.setPagingEnabled(false);
        // Keeps every step page alive, so step fragments keep their state when the user moves back
        // and forth.
        stepViewPager.setOffscreenPageLimit(stepBeens.size());
        stepIndicator.setCount(stepBeens.size());
        // Keeps the indicator in step with the visible page, including moves made through
        // setCurrentItem.
        stepViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stepIndicator.setSelected(position);
            }
        });
    }

    public void previousStep() {
        switchStep(false);
    }

    /**
     * Moves one page by index. ViewPager clamps the target, so going back from the first page or
     * forward from the last page stays put. Returns early when no steps were loaded.
     */
    private void switchStep(boolean forward) {
        if (stepViewPager.getAdapter() == null) {
            return;
        }
        stepViewPager.setCurrentItem(forward ? stepViewPager.getCurrentItem() + 1 : stepViewPager.getCurrentItem() - 1);
    }

    public void nextStep() {
        switchStep(true);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
