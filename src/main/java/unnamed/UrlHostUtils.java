package unnamed;

/**
 * Hosts the app's web pages may load from: the allowed_hosts setting and their subdomains.
 */
public class UrlHostUtils {

    public static boolean isAllowedHost(String host) {
        if (host == null) {
            return false;
        }
        for (String allowed : AppContextProvider.getAppContext().getResources().getStringArray(R.array.allowed_hosts)) {
            if (host.equalsIgnoreCase(allowed) || host.toLowerCase().endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }
}
