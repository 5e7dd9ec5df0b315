/*
 * A single public constant holding the client id string.
 */
package unnamed;

public class AppConfig {

    public static final String clientId = "localclient";
}
