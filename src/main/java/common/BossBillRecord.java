/*
 * isShown reads a boolean keyed by appId that markShown sets to true. An appId that was never
 * marked reads false, and nothing here clears a mark.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivia.framework.base.BaseApplication;

/**
 * 老板账单弹窗是否已对某游戏显示过（保存在 SharedPreferences，重启后仍有效）
 */
public final class BossBillRecord {
    private static final BossBillRecord INSTANCE = new BossBillRecord();

    public static BossBillRecord getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences("boss_bill", Context.MODE_PRIVATE);
    }

    public boolean isShown(String appId) {
        return prefs().getBoolean(appId, false);
    }

    public void markShown(String appId) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // isShown sees the mark immediately.
        prefs().edit().putBoolean(appId, true).apply();
    }
}
