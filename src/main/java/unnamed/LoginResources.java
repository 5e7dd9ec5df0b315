package unnamed;

/**
 * The login screens' resources under the names their code uses.
 */
public class LoginResources {

    public static class layout {
        public static final int login_activity_not_receive = R.layout.login_activity_not_receive;
    }

    public static class id {
        public static final int tuya_browser = R.id.tuya_browser;
    }

    public static class string {
        public static final int ty_not_receive = R.string.ty_not_receive;
    }
}
