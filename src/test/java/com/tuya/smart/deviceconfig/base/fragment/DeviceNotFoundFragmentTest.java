package com.tuya.smart.deviceconfig.base.fragment;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceNotFoundFragmentTest {

    public static class Host extends FragmentActivity implements DeviceNotFoundFragment.DeviceStateClick {
        int clicks;

        @Override
        public void onLinkClick() {
            clicks++;
        }
    }

    @Test
    public void aTapOnTheLinkReachesTheHost() {
        Host host = Robolectric.setupActivity(Host.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DeviceNotFoundFragment()).commitNow();
        TextView desc = host.findViewById(R.id.tvDeviceStateDesc);
        Spanned text = (Spanned) desc.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(text.length(), text.getSpanEnd(link));
        link.onClick(desc);
        assertEquals(1, host.clicks);
    }
}
