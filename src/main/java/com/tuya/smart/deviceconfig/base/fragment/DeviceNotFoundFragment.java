/*
 * Shows the "device not found" text with a reset-guide sentence whose trailing part is a tappable
 * link. The tap is forwarded to a DeviceStateClick host, which is resolved when the fragment
 * attaches, so the host decides what the link does. This fragment only builds and styles the text.
 */
package com.tuya.smart.deviceconfig.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuyasmart.stencil.base.fragment.BaseFragment;

import unnamed.R;

public class DeviceNotFoundFragment extends BaseFragment {

    private TextView deviceStateDesc;
    private DeviceStateClick stateClickListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is preferred over the activity context as the listener host; if
        // neither implements DeviceStateClick, the listener stays null and link taps are ignored.
        Object host = getParentFragment() instanceof DeviceStateClick ? getParentFragment() : context;
        stateClickListener = host instanceof DeviceStateClick ? (DeviceStateClick) host : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluescan_device_not_find, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        deviceStateDesc = view.findViewById(R.id.tvDeviceStateDesc);
        showResetGuide();
    }

    /**
     * Joins the two strings and styles them by offset. With a 10-character part1 and a 5-character
     * part2, range 0..10 gets the grey colour and range 10..15 becomes the clickable link.
     */
    private void showResetGuide() {
        String part1 = getString(R.string.ty_activator_reset_guide_text1);
        String part2 = getString(R.string.ty_activator_reset_guide_text1_link);
        int part1Length = part1.length();
        int part2Length = part2.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(part1);
        ssb.append(part2);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.config_495054)), 0, part1Length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link look with blue text and no underline.
                ds.setColor(getResources().getColor(R.color.color_1989FA));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (stateClickListener != null) {
                    stateClickListener.onLinkClick();
                }
            }
        }, part1Length, part1Length + part2Length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan; the
        // transparent highlight hides the colour flash on tap.
        deviceStateDesc.setMovementMethod(LinkMovementMethod.getInstance());
        deviceStateDesc.setHighlightColor(Color.TRANSPARENT);
        deviceStateDesc.setText(ssb);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }


    /**
     * Implemented by the parent fragment or the activity to react when the reset-guide link is
     * tapped.
     */
    public interface DeviceStateClick {
        void onLinkClick();
    }
}
