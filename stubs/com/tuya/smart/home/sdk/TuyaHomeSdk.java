package com.tuya.smart.home.sdk;

/**
 * Stand-in for the maker's home SDK: a signed-in user and its cached cloud domains, both read from
 * system properties ("user.uid"; "domain.BIZ.KEY").
 */
public class TuyaHomeSdk {

    private static final UserInstance USER_INSTANCE = new UserInstance();

    public static UserInstance getUserInstance() {
        return USER_INSTANCE;
    }

    public static class UserInstance {

        public User getUser() {
            return new User(System.getProperty("user.uid", "local-user"));
        }

        public String queryDomainByBizCodeAndKeyFromCache(String bizCode, String key) {
            return System.getProperty("domain." + bizCode + "." + key);
        }
    }

    public static class User {

        private final String uid;

        User(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }
}
