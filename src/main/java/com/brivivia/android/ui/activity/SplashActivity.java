/*
 * Entry activity that only routes. With an app id extra, it records the id in a static field and
 * opens that game's detail; otherwise it opens search. In both cases it finishes itself, so it
 * never remains on the back stack.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import router.AppRouter;

/**
 * 启动页：打开搜索页；带 key_app_id 启动时记下要直接下载的游戏并打开其详情
 */
public class SplashActivity extends Activity {
    /**
     * 待直接下载的游戏 id，游戏详情加载完成后开始下载并清空
     */
    public static String pendingApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("key_app_id");
        if (appId != null) {
            pendingApp = appId;
            AppRouter.openAppDetail(appId, getIntent().getStringExtra("key_app_name"));
        } else {
            startActivity(new Intent(this, SearchAppActivity.class));
        }
        finish();
    }
}
