/*
 * Shows a short toast from the application context, so no Activity is needed.
 */
package util;

import android.widget.Toast;

import com.brivivia.framework.base.BaseApplication;

public final class ToastUtil {
    public static void show(String text) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
