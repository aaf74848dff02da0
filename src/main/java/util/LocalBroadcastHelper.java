/*
 * Sends an intent through the LocalBroadcastManager bound to the application context, so only
 * receivers registered inside this app get it.
 */
package util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivivia.framework.base.BaseApplication;

/**
 * 应用内广播
 */
public final class LocalBroadcastHelper {
    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
    }
}
