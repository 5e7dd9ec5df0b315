/*
 * Builds service URLs that carry the app's clientId. The fixed constants append clientId to a
 * path. getEchoUrl instead takes the echo domain cached by the Tuya SDK user instance and adds
 * clientId as a query parameter.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

public final class ServiceUrls {

    /**
     * These are evaluated once, when the class is initialised, so they hold whatever
     * AppConfig.clientId is at that moment.
     */
    private static final String NEST_PRIMARY_URL = "https://smartapp.cloud.example/customapp/nest/" + AppConfig.clientId;
    private static final String NEST_SECONDARY_URL = "https://smartapp.cloud-mirror.example/customapp/nest/" + AppConfig.clientId;
    private static final String ECHO_PRIMARY_URL = "https://smartapp.cloud.example/customapp/echo/" + AppConfig.clientId;
    private static final String ECHO_SECONDARY_URL = "https://smartapp.cloud-mirror.example/customapp/echo/" + AppConfig.clientId;
    private static final String IFTTT_PRIMARY_URL = "https://smartapp.cloud.example/customapp/ifttt/" + AppConfig.clientId;
    private static final String IFTTT_SECONDARY_URL = "https://smartapp.cloud-mirror.example/customapp/ifttt/" + AppConfig.clientId;

    public static String getEchoUrl(String filename) {
        String url = TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache("customapp", "echo");
        // A null or empty cached domain is returned unchanged, without clientId.
        if (!TextUtils.isEmpty(url)) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("clientId", AppConfig.clientId);
            url = builder.build().toString();
        }
        return url;
    }


}
