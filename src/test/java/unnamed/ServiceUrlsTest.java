/*
 * Checks that the echo url is the cached echo domain plus a clientId query parameter carrying the
 * app's client id, and that it is null when no domain is cached.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceUrlsTest {

    @Test
    public void echoUrlIsTheCachedDomainWithClientId() {
        // The home SDK stub reads this property as the cached domain for biz code customapp and
        // key echo; the finally block clears it so it cannot reach the null case.
        System.setProperty("domain.customapp.echo", "https://echo.cloud.example/customapp/echo");
        try {
            assertEquals("https://echo.cloud.example/customapp/echo?clientId=" + AppConfig.clientId,
                    ServiceUrls.getEchoUrl("index.html"));
        } finally {
            System.clearProperty("domain.customapp.echo");
        }
    }

    @Test
    public void noCachedDomainIsReturnedAsIs() {
        assertNull(ServiceUrls.getEchoUrl("index.html"));
    }
}
