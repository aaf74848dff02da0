/*
 * Application base that keeps itself in a static field for global Context access and registers the
 * ActivityStack singleton for activity lifecycle callbacks.
 */
package com.brivivia.framework.base;

import android.app.Application;
import android.content.Context;

import stack.ActivityStack;

/**
 * 应用基类：保存全局 Context，并登记 Activity 栈
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
