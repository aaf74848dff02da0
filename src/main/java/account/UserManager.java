/*
 * Keeps the signed-in user in one static field shared by the whole process: login sets it, isLogin
 * tests it for null, and uid returns the user's id or an empty string when nobody is signed in.
 */
package account;

/**
 * Stand-in for the sign-in service: nobody is signed in until login is called (by a test).
 */
public final class UserManager {
    private static UserInfo userInfo;

    public static class UserInfo {
        private final String uid, phone;

        public UserInfo(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }

        public String getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static boolean isLogin() {
        return userInfo != null;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void login(UserInfo user) {
        userInfo = user;
    }

    public static String uid() {
        return isLogin() ? userInfo.getUid() : "";
    }
}
