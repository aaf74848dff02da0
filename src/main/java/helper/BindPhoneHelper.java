/*
 * Opens the bind-phone page through the router's generic page action.
 */
package helper;

import router.AppRouter;

public final class BindPhoneHelper {
    public static void showBindPhone() {
        AppRouter.openBindPhone();
    }
}
