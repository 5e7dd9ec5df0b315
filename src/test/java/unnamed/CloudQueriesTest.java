/*
 * Checks that the message and timezone requests deliver cloud data to their
 * Business.ResultListener callbacks. Each test points the app at a server through the cloud.url
 * property, which tearDown clears. The first test uses the project's CloudServer and asserts on
 * the data it answers with. The second uses a MockWebServer with one queued error body. call()
 * runs a request with a listener that records the outcome, then polls the main looper until a
 * callback has run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.base.bean.TimezoneeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.Consumer;

import cloud.CloudServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class CloudQueriesTest {

    @After
    public void tearDown() {
        System.clearProperty("cloud.url");
    }

    @Test
    public void queriesHandTheCloudDataToTheirListeners() throws Exception {
        CloudServer cloud = CloudServer.start(0);
        System.setProperty("cloud.url", cloud.url());
        try {
            MessageRequest messages = new MessageRequest();
            // Results come back as {succeeded, bean, response}; these checks read only the bean at
            // index 1.
            Object[] news = call(messages::queryNewMessages);
            assertTrue(((MessageHasNew) news[1]).isAlarm());
            assertFalse(((MessageHasNew) news[1]).isFamily());
            // This query's bean is a Boolean, so comparing it with true checks the parsed value,
            // not just success.
            assertEquals(true, call(messages::queryHasNewUserMessage)[1]);
            ArrayList<ThirdIntegrationBean> third = (ArrayList<ThirdIntegrationBean>) call(messages::queryThirdPartyIntegrations)[1];
            assertEquals(2, third.size());
            assertEquals("Voice assistant", third.get(0).getName());
            ArrayList<TimezoneeBean> zones = (ArrayList<TimezoneeBean>) call(new TimezoneRequest()::queryTimezoneList)[1];
            assertEquals(3, zones.size());
            assertEquals("Asia/Shanghai", zones.get(2).getId());
            assertEquals("+08:00", zones.get(2).getOffset());
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        // Although the HTTP status is the default 200, a body with success false must reach
        // onFailure, and its errorCode and errorMsg must appear on the BusinessResponse.
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"errorCode\":\"USER_SESSION_INVALID\",\"errorMsg\":\"session expired\"}"));
        server.start();
        System.setProperty("cloud.url", server.url("/api").toString());
        try {
            Object[] got = call(new TimezoneRequest()::queryTimezoneList);
            // On failure the bean is null and got[0] is false rather than null, so the wait ended
            // on the callback, not on the time limit.
            assertEquals(false, got[0]);
            assertNull(got[1]);
            assertEquals("USER_SESSION_INVALID", ((BusinessResponse) got[2]).getErrorCode());
            assertEquals("session expired", ((BusinessResponse) got[2]).getErrorMsg());
        } finally {
            server.shutdown();
        }
    }

    /** Returns {succeeded, bean, response} once the listener ran on the main looper. */
    private static <T> Object[] call(Consumer<Business.ResultListener<T>> request) throws InterruptedException {
        // got[0] doubles as the done flag; each callback sets it after the bean and the response.
        Object[] got = new Object[3];
        request.accept(new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T bean, String apiName) {
                got[1] = bean;
                got[2] = response;
                got[0] = false;
            }

            @Override
            public void onSuccess(BusinessResponse response, T bean, String apiName) {
                got[1] = bean;
                got[2] = response;
                got[0] = true;
            }
        });
        // At most 200 rounds of 25 ms, about five seconds. Each round idles the main looper so
        // callbacks posted there run on this thread.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with the message "listener ran" if no callback came within the limit.
        assertTrue("listener ran", got[0] != null);
        return got;
    }
}
