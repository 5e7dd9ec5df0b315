/*
 * Checks two things. ConfigErrorCode values must take their descriptions from string resources,
 * with an empty sub-description where a code has none. getWifiFreqs must return four ids that each
 * resolve to a drawable.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigErrorCodeTest {

    @Test
    public void codesTakeTheirTextsFromStringResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.config_ble_wifi_not_found_router), ConfigErrorCode.NOT_FOUND_ROUTER.getDesc());
        assertEquals(context.getString(R.string.config_ble_wifi_not_found_router_sub_title), ConfigErrorCode.NOT_FOUND_ROUTER.getSubDesc());
        // WIFI_PASSWORD_ERROR has no sub-description, so getSubDesc gives an empty string, not
        // null.
        assertEquals("", ConfigErrorCode.WIFI_PASSWORD_ERROR.getSubDesc());
    }

    @Test
    public void wifiFreqsAreFourDrawables() {
        assertEquals(4, WifiFreqsKt.getWifiFreqs().length);
        for (int id : WifiFreqsKt.getWifiFreqs()) {
            assertNotNull(RuntimeEnvironment.getApplication().getDrawable(id));
        }
    }
}
