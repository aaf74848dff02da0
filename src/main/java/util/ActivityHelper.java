/*
 * Static window helpers for an Activity: make the status bar transparent with content laid out
 * under it, read the platform's status bar height in pixels, and tell whether an activity can
 * still be used.
 */
package util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public final class ActivityHelper {
    /**
     * 状态栏透明，内容延伸到状态栏下；dark 为 true 时状态栏图标为深色
     */
    public static void setStatusBarMode(boolean dark, Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | (dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimen, so the height falls back to 0
        // instead of failing on the lookup.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
