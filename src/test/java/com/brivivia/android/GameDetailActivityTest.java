/*
 * Robolectric tests for the game detail screen against the ApiServer, using game 1001 with full
 * data, 1002 with little data and 1003, which cannot be downloaded yet. They check how loaded data
 * fills or hides views, the retry after a failed load, the comment and trade tabs, the title
 * fading on scroll, and the login and state checks before commenting or sending danmu. They also
 * check the pages each entry opens and the magic button's actions and reported events. Small
 * helpers wrap clicking, reading the next started intent and checking router page intents.
 */
package com.brivivia.android;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brivivia.android.ui.activity.*;
import com.brivivia.android.ui.dialog.AppCouponListDialog;
import com.brivivia.android.ui.dialog.BossBillDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.Collection;

import account.UserManager;
import apistub.ApiServer;
import manager.InstallManager;
import router.AppRouter;
import share.ShareDialog;
import stats.StatsReporter;

public class GameDetailActivityTest extends AppTestBase {
    /**
     * MIME type of an install intent; clicking the magic button once a download is done must start
     * an intent of this type.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /** InstallManager keeps the packages asked to install across tests; AppTestBase clears only the downloads. */
    @Before
    public void forgetInstalls() throws Exception {
        // Reflection reaches the private installing collection, so a package asked for in one test
        // cannot change the button state in the next.
        Field installing = InstallManager.class.getDeclaredField("installing");
        installing.setAccessible(true);
        ((Collection<?>) installing.get(InstallManager.getInstance())).clear();
    }

    private static void login() {
        UserManager.login(new UserManager.UserInfo("u1", "13800000000"));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void assertVisibility(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    private static Intent clickFor(View view) {
        click(view);
        return nextIntent();
    }

    private static String page(Intent intent) {
        assertEquals(AppRouter.ACTION_PAGE, intent.getAction());
        return intent.getStringExtra("page");
    }

    /**
     * Both the login page intent and the toast are checked, so an entry that only toasts or only
     * navigates fails.
     */
    private static void assertLoginAsked(View entry) {
        assertEquals("login", page(clickFor(entry)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicking the public layout must show the comment popup; its content view is returned so its
     * items can be clicked while it is open.
     */
    private static View openMenu(GameDetailActivity d) {
        click(d.mLayoutPublic);
        assertTrue(d.commentMenu.isShowing());
        return d.commentMenu.getContentView();
    }

    /** Comment from the menu, expecting canWriteComment's dialog; clicks its action. */
    private static void commentDialogAction(View menu, String message, String action) {
        click(menu.findViewById(R.id.layout_public_comment));
        // Takes the dialog just shown and matches only the start of its message, so text after the
        // expected prefix does not matter.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(message));
        assertEquals(action, text(button));
        click(button);
    }

    /** StickyHelper's, added last. */
    private static View errorView(GameDetailActivity d) {
        // The error view is the last child of the sticky layout's parent; the text check makes
        // sure the right view was picked.
        ViewGroup parent = (ViewGroup) d.mStickynavlayout.getParent();
        View error = parent.getChildAt(parent.getChildCount() - 1);
        assertEquals("加载失败，点击重试", text(error));
        return error;
    }

    /**
     * Counts every BossBillDialog shown so far in this test, so a repeat of the automatic dialog
     * is caught.
     */
    private static long bossBillDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(BossBillDialog.class::isInstance).count();
    }

    private static void assertReported(String event, String appId) {
        // Events are recorded as the event name, a space, then parameters including appID=<id>;
        // the event name is the failure message.
        assertTrue(event, StatsReporter.reported.stream().anyMatch(e -> e.startsWith(event + " ") && e.contains("appID=" + appId)));
    }

    /**
     * Also requires the game id 1001 in intent_key_id, so it only fits screens opened from the
     * 1001 detail.
     */
    private static void assertOpensList(Class<?> screen, View entry) {
        Intent intent = clickFor(entry);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("intent_key_id"));
    }

    @Test
    public void launchWithAppDownloadsItOnceDetailLoads() {
        // The app id given to the splash must open the detail and bring the button to its
        // finished-download state with no click, and pendingApp is cleared once used.
        GameDetailActivity d = startApp(new Intent().putExtra("key_app_id", "1001"));
        waitFor(() -> d.mBigMagicBtn.getState() == 8);
        assertNull(SplashActivity.pendingApp);
        assertEquals("安装", text(d.mBigMagicBtn));
        assertEquals(APK, clickFor(d.mBigMagicBtn).getType());
    }

    @Test
    public void fullAppBindsEveryField() {
        GameDetailActivity d = openDetail("1001");
        assertEquals("剑影江湖", text(d.mTvGameName));
        assertEquals("MMORPG", text(d.mTvGameType));
        assertEquals("500.0M", text(d.mTvFileSize));
        assertEquals("8.7分", text(d.mTvScore));
        assertEquals(3, d.mTagsLayout.getChildCount());
        assertEquals("0.1折", text(d.mTvDiscountTips));
        assertEquals("江湖直播间", text(d.mTvVideoLive));
        assertVisibility(VISIBLE, d.mIvScore, d.mLayoutBossBill, d.mBtnStartToPlay, d.mIvRechargeTip,
                d.mRecyclerViewOpenServer, d.mLayoutMoreServer, d.mLayoutBottom);
        assertVisibility(GONE, d.mLayoutReportDiscount, d.mTvDynamicTips);
        assertEquals(3, d.gameActivityRelatedAdapter.getItemCount());
        assertEquals(3, d.openServerAdapter.getItemCount());
        assertEquals(4, d.mIdStickynavlayoutIndicator.getChildCount());
        assertEquals("交易", text(d.mIdStickynavlayoutIndicator.getChildAt(3)));
        // The boss bill dialog shows once for 1001; opening the same detail again leaves the count
        // at 1.
        assertEquals(1, bossBillDialogs());
        assertNotNull(openDetail("1001").appInfo);
        assertEquals(1, bossBillDialogs());
    }

    @Test
    public void bareAppHidesMissingPartsAndFailureOffersRetry() {
        // Game 1002 has no video, servers, tags, score, discount or boss bill, so those views are
        // gone and the report-discount entry shows instead.
        GameDetailActivity d = openDetail("1002");
        assertVisibility(GONE, d.mVideoPlayerView, d.mRecyclerViewOpenServer, d.mLayoutMoreServer, d.mTagsLayout,
                d.mTvScore, d.mIvScore, d.mLayoutDiscountTips, d.mLayoutBossBill, d.mBtnStartToPlay);
        assertVisibility(VISIBLE, d.mTvDynamicTips, d.mLayoutReportDiscount);
        assertEquals("其他平台有折扣？来举报有奖励", text(d.mTvReportDiscountTips));

        server.stop(); // no answer: the load fails as for an unknown game
        // With no server answering, the error view shows, the content and bottom bar are hidden
        // and the title stays fully opaque.
        GameDetailActivity failed = openDetail("1001");
        assertVisibility(VISIBLE, errorView(failed));
        assertVisibility(GONE, failed.mStickynavlayout, failed.mLayoutBottom);
        assertEquals(1f, failed.titleView.getAlpha(), 0f);
        // A new server gets a new port, so api.base is set again before the retry.
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.port() + "/");
        click(errorView(failed));
        waitFor(() -> failed.appInfo != null);
        assertVisibility(VISIBLE, failed.mStickynavlayout, failed.mLayoutBottom);
        assertVisibility(GONE, errorView(failed));
    }

    @Test
    public void commentAndTradeTabsListTheGamesOwnRows() {
        GameDetailActivity d = openDetail("1001");
        // The tabs load apart from the detail, so their counts are awaited: 3 comments and 2
        // trades for 1001.
        waitFor(() -> d.commentFragment.adapter.getItemCount() == 3 && d.tradeFragment.adapter.getItemCount() == 2);
        assertEquals("8.7分，1234人评价", text(d.commentFragment.mTvScore));
        assertEquals("首充双倍很值", text(row(d.commentFragment.mRecyclerView, 1).findViewById(R.id.tv_content)));
        assertEquals("¥45.00", text(row(d.tradeFragment.mRecyclerView, 1).findViewById(R.id.tv_price)));
        assertVisibility(GONE, d.commentFragment.mTvEmpty, d.tradeFragment.mTvEmpty);

        GameDetailActivity bare = openDetail("1002");
        waitFor(() -> bare.commentFragment.mTvEmpty.getVisibility() == VISIBLE
                && bare.tradeFragment.mTvEmpty.getVisibility() == VISIBLE);
        assertEquals("暂无评价", text(bare.commentFragment.mTvEmpty));
        assertEquals("暂无交易", text(bare.tradeFragment.mTvEmpty));
    }

    @Test
    public void scrollFadesTitleAndTabsFollowPager() {
        GameDetailActivity d = openDetail("1001");
        // The fade spans 110 dp. Scrolling half of it gives a ratio of 0.5, a background alpha of
        // about 127 out of 255, and a title that is still hidden.
        int full = Math.round(110 * d.getResources().getDisplayMetrics().density);
        int half = d.getResources().getDisplayMetrics().heightPixels / 2;
        d.mStickynavlayout.scrollTo(0, full / 2);
        assertEquals(0.5f, d.scrollRatio, 0.01f);
        assertEquals(127, d.mLayoutTop.getBackground().getAlpha(), 1);
        assertEquals(0f, d.titleView.getAlpha(), 0f);
        assertEquals(R.drawable.ppx_ic_title_back, shadowOf(d.titleBackView.getDrawable()).getCreatedFromResId());
        assertVisibility(VISIBLE, d.mIvTitleService);
        // Scrolling past the span clamps the ratio at 1 and shows the title fully.
        d.mStickynavlayout.scrollTo(0, full * 2);
        assertEquals(1f, d.scrollRatio, 0f);
        assertEquals(1f, d.titleView.getAlpha(), 0f);
        d.mStickynavlayout.scrollTo(0, 0);
        assertEquals(R.drawable.app_ic_video_back, shadowOf(d.titleBackView.getDrawable()).getCreatedFromResId());
        assertVisibility(GONE, d.mIvTitleService);
        // The float view hides once the scroll passes half the screen height and shows again at
        // exactly half.
        d.mStickynavlayout.scrollTo(0, half + 1);
        assertVisibility(GONE, d.mIvFloatView);
        d.mStickynavlayout.scrollTo(0, half);
        assertVisibility(VISIBLE, d.mIvFloatView);

        ViewGroup tabs = d.mIdStickynavlayoutIndicator;
        click(tabs.getChildAt(2));
        assertEquals(2, d.mIdStickynavlayoutViewgroup.getCurrentItem());
        // After paging to tab 1, that tab takes the first colour and the tab left behind takes the
        // other.
        d.mIdStickynavlayoutViewgroup.setCurrentItem(1);
        assertEquals(0xFFFF6A00, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
    }

    @Test
    public void commentNeedsLoginThenAStateThatAllowsIt() {
        GameDetailActivity d = openDetail("1001");
        View menu = openMenu(d);
        assertLoginAsked(menu.findViewById(R.id.layout_public_comment));

        login();
        // Logged in without a download, commenting offers to download; the dialog's button starts
        // it, and the test waits for the finished state.
        commentDialogAction(menu, "你还未下载", "下载游戏");
        waitFor(() -> d.mBigMagicBtn.getState() == 8);
        commentDialogAction(menu, "你还未安装", "安装游戏");
        assertEquals(APK, nextIntent().getType());
        // Registering the package as installed through the shadow package manager lets the next
        // comment click open the editor for 1001.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.jianying";
        shadowOf(d.getPackageManager()).installPackage(info);
        Intent editor = clickFor(menu.findViewById(R.id.layout_public_comment));
        assertEquals("commentEditor", page(editor));
        assertEquals("1001", editor.getStringExtra("appId"));

        // Game 1003 hides danmu and offers a reservation on comment. After reserving, a reopened
        // detail reads as reserved and its dialog message changes.
        GameDetailActivity pre = openDetail("1003");
        View preMenu = openMenu(pre);
        assertVisibility(GONE, preMenu.findViewById(R.id.layout_public_danmu));
        commentDialogAction(preMenu, "游戏开放下载前暂无法评论", "预约游戏");
        waitFor(() -> pre.mBigMagicBtn.getState() == 11);
        GameDetailActivity again = openDetail("1003");
        assertEquals("已预约", text(again.mBigMagicBtn));
        click(openMenu(again).findViewById(R.id.layout_public_comment));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("游戏开放下载前暂无法评价"));
    }

    @Test
    public void danmuInputIsLimitedAndClearedOnlyOnSuccess() {
        GameDetailActivity d = openDetail("1001");
        View danmu = openMenu(d).findViewById(R.id.layout_public_danmu);
        assertVisibility(VISIBLE, danmu);
        assertLoginAsked(danmu);
        login();
        View send = d.findViewById(R.id.tv_bottom_send);
        click(openMenu(d).findViewById(R.id.layout_public_danmu));
        // Choosing danmu dismisses the popup and clears commentMenu, then shows the bottom input
        // bar.
        assertNull(d.commentMenu);
        assertVisibility(VISIBLE, d.mLayoutBottomInput);
        assertEquals("最多可输入30个字", d.mEdBottomInput.getHint().toString());
        // 40 characters are cut to 30 by the input's limit.
        d.mEdBottomInput.setText("弹".repeat(40));
        assertEquals(30, d.mEdBottomInput.length());
        click(send);
        waitFor(() -> d.mLayoutBottomInput.getVisibility() == GONE);
        assertEquals("", text(d.mEdBottomInput));

        click(openMenu(d).findViewById(R.id.layout_public_danmu));
        d.mEdBottomInput.setText("好玩");
        // With the server stopped the send fails: once the progress dialog closes, the text and
        // the input bar remain.
        server.stop();
        click(send);
        waitFor(() -> !d.progressDialog.isShowing());
        assertEquals("好玩", text(d.mEdBottomInput));
        assertVisibility(VISIBLE, d.mLayoutBottomInput);
    }

    @Test
    public void entriesOpenTheirPages() {
        GameDetailActivity d = openDetail("1001");
        click(d.mLayoutShare);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ShareDialog);
        assertTrue(clickFor(d.mBtnStartToPlay).getDataString().endsWith("/play/1001"));
        assertEquals("bossBill", page(clickFor(d.mLayoutBossBill)));
        assertOpensList(GameActivityListActivity.class, d.mLayoutMoreActivity);
        assertOpensList(GameServerListActivity.class, d.mLayoutMoreServer);
        Intent live = clickFor(d.mLayoutGameVdeoLive);
        assertEquals("videoLive", page(live));
        assertTrue(live.getStringExtra("videoUrl").endsWith("/live/1001"));
        // Scrolls first, because the title bar's service icon is hidden while the page is at the
        // top.
        d.mStickynavlayout.scrollTo(0, 200);
        assertEquals("service", page(clickFor(d.mIvTitleService)));
        assertEquals("downloadManager", page(clickFor(d.mIvTitleDownloadManager)));
        assertEquals("1001", clickFor(d.mIvFloatView).getStringExtra("appId"));
        // Row 1 of the activities list opens its URL directly.
        assertTrue(clickFor(row(d.mRecyclerViewActivitys, 1)).getDataString().endsWith("/act/a2"));

        GameDetailActivity bare = openDetail("1002");
        // Reporting a discount needs login first, then opens its page with the app id.
        assertLoginAsked(bare.mLayoutReportDiscount);
        login();
        Intent report = clickFor(bare.mLayoutReportDiscount);
        assertEquals("reportDiscount", page(report));
        assertEquals("1002", report.getStringExtra("appId"));
    }

    @Test
    public void magicButtonActsOnItsStateAndIsReported() {
        // The reporter's list is static and shared between tests, so it is emptied before looking
        // for events.
        StatsReporter.reported.clear();
        GameDetailActivity d = openDetail("1001");
        assertVisibility(GONE, d.mTvTitleDownloadManager);
        click(d.mBigMagicBtn);
        assertReported("NEW_ACTION_GAME_DETAIL_CLICK_DOWNLOAD", "1001");
        waitFor(() -> d.mBigMagicBtn.getState() == 8);
        // Pausing reports the time spent on the detail; resuming refreshes the download badge to
        // 1.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(d);
        assertReported("NEW_ACTION_DURATION_GAME_DETAIL", "1001");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(d);
        assertEquals("1", text(d.mTvTitleDownloadManager));
        assertVisibility(VISIBLE, d.mTvTitleDownloadManager);
        assertEquals(APK, clickFor(d.mBigMagicBtn).getType());

        login();
        GameDetailActivity pre = openDetail("1003");
        click(pre.mBigMagicBtn);
        assertReported("NEW_ACTION_CLICK_GAME_DETAIL_SUBSCRIBE", "1003");
        waitFor(() -> pre.mBigMagicBtn.getState() == 11);
    }

    @Test
    public void mockDetailRechargeTipShowsCoupons() {
        // The mock detail is launched directly with the app id and must offer the same three
        // coupons from its recharge tip.
        MockGameDetailActivity m = launch(new Intent(RuntimeEnvironment.getApplication(), MockGameDetailActivity.class)
                .putExtra("key_app_id", "1001"));
        click(m.findViewById(R.id.iv_recharge_tip));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppCouponListDialog);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals(3, coupons.getAdapter().getItemCount());
    }
}
