/*
 * Display helpers that read metrics from the application context, plus a global trade-hidden flag
 * and a byte-size formatter.
 */
package uiutil;

import android.util.DisplayMetrics;

import com.brivivia.framework.base.BaseApplication;

import java.util.Locale;

public final class DisplayUtil {
    /**
     * 是否隐藏交易功能（游戏详情不显示“交易”标签）
     */
    public static boolean tradeHidden = false;

    private static DisplayMetrics metrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dp(float dp) {
        // Adding 0.5 makes the cast round to nearest: 10dp at density 2.75 is 27.5, which becomes
        // 28px.
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * 屏幕尺寸 {宽, 高}（像素）
     */
    public static int[] getScreenSize() {
        return new int[]{metrics().widthPixels, metrics().heightPixels};
    }

    public static boolean isTradeHidden() {
        return tradeHidden;
    }

    /**
     * 文件大小，如 "512B"、"1.5M"
     */
    public static String formatSize(long bytes) {
        // Each step divides by 1024: 1536 bytes gives "1.5K" and 1048576 gives "1.0M", and
        // Locale.ROOT keeps the decimal point a dot.
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fK", bytes / 1024f);
        }
        // 1024L keeps the gigabyte limit in long arithmetic, like bytes.
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fM", bytes / 1024f / 1024f);
        }
        return String.format(Locale.ROOT, "%.1fG", bytes / 1024f / 1024f / 1024f);
    }
}
