/*
 * Application class that adds one process-wide flag for video playback over mobile data.
 */
package com.brivivia.android;

import com.brivivia.framework.base.BaseApplication;

public class ThisApplication extends BaseApplication {
    /**
     * 用户已接受用移动数据播放视频（本进程内有效）
     */
    public static boolean mobileDataAllowed = false;
}
