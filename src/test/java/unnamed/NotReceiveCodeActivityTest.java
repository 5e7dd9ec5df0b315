package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.tuya.smart.login.base.activity.NotReceiveCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NotReceiveCodeActivityTest {

    private NotReceiveCodeActivity start(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(NotReceiveCodeActivity.class, intent).setup().get();
    }

    private ShadowWebView web(NotReceiveCodeActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.tuya_browser));
    }

    @Test
    public void loadsAllowedUrlWithLanguageAndHomeUpCloses() {
        NotReceiveCodeActivity activity = start("http://localhost:8765/help/code");
        assertEquals("http://localhost:8765/help/code", web(activity).getLastLoadedUrl());
        assertEquals("en", web(activity).getLastAdditionalHttpHeaders().get("Accept-Language"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Code not received?", toolbar.getTitle().toString());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesOtherHostsAndNoUrl() {
        assertNull(web(start("https://pages.example.org/help")).getLastLoadedUrl());
        assertNull(web(start(null)).getLastLoadedUrl());
        assertTrue(UrlHostUtils.isAllowedHost("help.localhost"));
        assertFalse(UrlHostUtils.isAllowedHost("localhost.example.org"));
        assertFalse(UrlHostUtils.isAllowedHost(null));
    }
}
