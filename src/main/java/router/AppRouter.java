/*
 * Starts screens from the current top Activity, or from the application context when none is
 * alive. Screens inside this program open by class with their extras. All others go through
 * ACTION_PAGE with a "page" name and string extras, and jumpToPage targets page "main" with a page
 * id and a tab. handleJump maps a jump record onto these methods.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivivia.android.ui.activity.AllCouponListActivity;
import com.brivivia.android.ui.activity.GameActivityListActivity;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.GameServerListActivity;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.ImageInfo;
import com.brivivia.sdk.common.entity.JumpInfo;

import stack.ActivityStack;

/**
 * 页面跳转。本程序的页面用显式 Intent 打开；其余页面（登录、客服等）用 ACTION_PAGE 加页面名 page 和调用者的参数
 */
public final class AppRouter {
    public static final String ACTION_PAGE = "com.brivivia.android.action.PAGE";

    private static void start(Intent intent) {
        Context context = ActivityStack.getInstance().getTopContext();
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the system throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void open(Class<?> screen, String key, String value) {
        // Builds an explicit Intent for one screen with a single string extra.
        start(new Intent(ActivityStack.getInstance().getTopContext(), screen).putExtra(key, value));
    }

    private static void openPage(String page, String... args) {
        Intent intent = new Intent(ACTION_PAGE).putExtra("page", page);
        // Arguments are read as key, value pairs: openQa's four arguments give the extras appId
        // and question, and an odd trailing argument is ignored.
        for (int i = 0; i + 1 < args.length; i += 2) {
            intent.putExtra(args[i], args[i + 1]);
        }
        start(intent);
    }

    public static void openAppDetail(String appId, String appName) {
        start(new Intent(ActivityStack.getInstance().getTopContext(), GameDetailActivity.class)
                .putExtra("key_app_id", appId).putExtra("key_app_name", appName));
    }

    public static void openMoreServer(String appId) {
        open(GameServerListActivity.class, "intent_key_id", appId);
    }

    public static void openMoreActivity(String appId) {
        open(GameActivityListActivity.class, "intent_key_id", appId);
    }

    public static void openUrl(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openGameStart(String url) {
        // Game start links open like any other URL.
        openUrl(url);
    }

    public static void handleJump(JumpInfo jumpInfo) {
        if (jumpInfo == null) {
            return;
        }
        // Type 1 opens a game by id and title, 2 opens a link, 3 opens a main-page tab by numeric
        // id and 4 opens the coupon list; any other type does nothing.
        switch (jumpInfo.getJumpType()) {
            case 1:
                openAppDetail(jumpInfo.getParam(), jumpInfo.getTitle());
                break;
            case 2:
                openUrl(jumpInfo.getParam());
                break;
            case 3:
                // The param must be a decimal number here, or Integer.parseInt throws
                // NumberFormatException.
                jumpToPage(Integer.parseInt(jumpInfo.getParam()), 0, null);
                break;
            case 4:
                start(new Intent(ActivityStack.getInstance().getTopContext(), AllCouponListActivity.class));
                break;
        }
    }

    /**
     * 主页面中的某一页（如 10001 分类页），tab 为其中的标签
     */
    public static void jumpToPage(int pageId, int tab, Bundle extras) {
        // extras are added after pageId and tab, so a bundle holding the same keys replaces them.
        Intent intent = new Intent(ACTION_PAGE).putExtra("page", "main")
                .putExtra("pageId", pageId).putExtra("tab", tab);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(intent);
    }

    public static void openLogin() {
        openPage("login");
    }

    public static void openBindPhone() {
        openPage("bindPhone");
    }

    public static void openService() {
        openPage("service");
    }

    public static void openDownloadManager() {
        openPage("downloadManager");
    }

    public static void openBossBill() {
        openPage("bossBill");
    }

    public static void openCommentEditor(int type, String appId, String commentId, String content) {
        openPage("commentEditor", "type", String.valueOf(type), "appId", appId, "commentId", commentId, "content", content);
    }

    public static void openStrategy(String appId) {
        openPage("strategy", "appId", appId);
    }

    public static void openQa(String appId, String question) {
        openPage("qa", "appId", appId, "question", question);
    }

    public static void openVideoLive(ImageInfo imageInfo) {
        openPage("videoLive", "videoUrl", imageInfo.getVideoUrl());
    }

    public static void openReportDiscount(AppInfo appInfo) {
        openPage("reportDiscount", "appId", appInfo.getAppId(), "appName", appInfo.getAppName());
    }

    public static void openFloatService(String appId) {
        openPage("floatService", "appId", appId);
    }
}
