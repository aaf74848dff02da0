/*
 * Robolectric tests for the coupon centre, reached from the search screen's message banner, and
 * for coupon dialogs on the game detail screen. They cover the listed rows, the login and phone
 * checks before receiving, the row text, toast and local broadcast after a successful receive, a
 * refusal from the server, and when the detail screen loads coupons by itself.
 */
package com.brivivia.android;

import static android.os.Looper.getMainLooper;
import static com.brivivia.android.GameListsTest.assertOpensDetail;
import static com.brivivia.android.GameListsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.common.core.Actions;
import com.brivivia.android.ui.activity.AllCouponListActivity;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.SearchAppActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import presenter.GameDetailPresenter;
import router.AppRouter;

public class CouponTest extends AppTestBase {
    /**
     * Toast expected after receiving a game's coupon; the general coupon in row 3 gives a
     * different text.
     */
    private static final String APP_OK = "领取成功，请前往“我的-代金券”查看";

    @Test
    public void centreListsAllCouponsAndOpensTheirGame() {
        AllCouponListActivity centre = openCentre();
        View first = row(centre.recyclerView, 0);
        assertEquals("剑影江湖代金券", text(first, R.id.tv_coupon_title));
        // Row 3 has no game name shown, which matches the broadcast below that carries no app id
        // for it.
        assertEquals(View.GONE, row(centre.recyclerView, 3).findViewById(R.id.tv_app_name).getVisibility());
        click(first.findViewById(R.id.tv_app_name));
        assertOpensDetail("1001");
    }

    @Test
    public void receiveAsksForLoginThenPhone() {
        AllCouponListActivity centre = openCentre();
        assertPage(centre, "login", "请先登录");
        UserManager.login(new UserManager.UserInfo("u1", ""));
        assertPage(centre, "bindPhone", "请先绑定手机号");
    }

    @Test
    public void receiveMarksRowToastsByKindAndBroadcasts() {
        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter(Actions.RECEIVE_COUPON_SUCCESS));
        UserManager.login(new UserManager.UserInfo("u1", "13800000000"));
        AllCouponListActivity centre = openCentre();
        assertEquals("已领取", text(receive(centre, 0, APP_OK), R.id.btn_receive));
        receive(centre, 3, "已存入我的代金券，再次进入领券专区时通用券消失");
        waitFor(() -> sent.size() == 2);
        // Each entry reads appId:quota, in receive order: row 0 sends 1001 with quota 10, and row
        // 3 sends no app id text with quota 5.
        assertEquals("1001:10 :5", sent(sent.get(0)) + " " + sent(sent.get(1)));
    }

    @Test
    public void refusalShowsServerMessage() {
        UserManager.login(new UserManager.UserInfo("u1", "13800000000"));
        // u1 takes the coupon in row 1 first, so u2's attempt is refused; the server's message is
        // toasted and the button keeps its receive text.
        receive(openCentre(), 1, APP_OK);
        UserManager.login(new UserManager.UserInfo("u2", "13900000000"));
        View row = receive(openCentre(), 1, "代金券已领完");
        assertEquals("领取", text(row, R.id.btn_receive));
    }

    @Test
    public void rechargeTipShowsTheGamesCoupons() {
        GameDetailActivity detail = openDetail("1001");
        click(detail.findViewById(R.id.iv_recharge_tip));
        assertEquals(3, dialogCoupons(detail));
    }

    @Test
    public void rechargeType2LoadsCouponsByItselfOnlyFromCentre() {
        openCentre();
        AppRouter.openAppDetail("1002", null);
        GameDetailActivity detail = launch(nextIntent());
        waitFor(() -> detail.appInfo != null);
        // Coming from the centre, the dialog is not there at once; it appears only after the main
        // looper advances 500 ms.
        assertNull(detail.couponDialog);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, dialogCoupons(detail));

        GameDetailActivity fromSearch = openDetail("1002");
        List<String> loads = new ArrayList<>();
        // Replacing the presenter records any later loadCoupons call; a detail opened from search
        // must make none within a second.
        fromSearch.presenter = new GameDetailPresenter(fromSearch) {
            @Override
            public void loadCoupons(boolean silent, String appId) {
                loads.add(appId);
            }
        };
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(loads.isEmpty());
    }

    /** Search screen, then its first roll message's banner. */
    private static AllCouponListActivity openCentre() {
        SearchAppActivity search = startApp(null);
        // Waits for the banner's tag, which is set once the roll messages load, before clicking
        // it.
        waitFor(() -> search.mIvMsgBanner.getTag(R.id.iv_msg_banner) != null);
        click(search.mIvMsgBanner);
        AllCouponListActivity centre = launch(nextIntent());
        // The centre lists four coupons for this server; waiting for all of them makes the row
        // lookups by position reliable.
        waitFor(() -> centre.adapter.getItemCount() == 4);
        return centre;
    }

    private static String sent(Intent i) {
        return i.getStringExtra("appId") + ":" + i.getIntExtra("quota", 0);
    }

    private static void assertPage(AllCouponListActivity centre, String page, String toast) {
        click(row(centre.recyclerView, 0).findViewById(R.id.btn_receive));
        Intent intent = nextIntent();
        assertEquals(AppRouter.ACTION_PAGE, intent.getAction());
        assertEquals(page, intent.getStringExtra("page"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits on the toast text instead of a fixed delay, then lays the list out again so the
     * returned row shows the updated state.
     */
    private static View receive(AllCouponListActivity centre, int position, String toast) {
        click(row(centre.recyclerView, position).findViewById(R.id.btn_receive));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return row(centre.recyclerView, position);
    }

    private static int dialogCoupons(GameDetailActivity detail) {
        // The dialog must exist and also be the latest one shown, so a dialog left over from an
        // earlier screen does not end the wait.
        waitFor(() -> detail.couponDialog != null && ShadowDialog.getLatestDialog() == detail.couponDialog);
        return ((RecyclerView) detail.couponDialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }
}
