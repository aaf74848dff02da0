/*
 * Robolectric tests for the more-servers and more-activities lists opened from the game detail,
 * and for the same screens opened for a game the server does not know. Its static
 * assertOpensDetail and text helpers are also used by CouponTest.
 */
package com.brivivia.android;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.ui.activity.GameActivityListActivity;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.GameServerListActivity;
import com.brivivia.sdk.common.base.list.BaseListActivity;

import org.junit.Test;

import router.AppRouter;

public class GameListsTest extends AppTestBase {
    @Test
    public void moreServersShowsGameHeaderAndServers() {
        GameDetailActivity detail = openDetail("1001");
        click(detail.findViewById(R.id.layout_more_server));
        GameServerListActivity list = launch(nextIntent());
        waitFor(() -> list.mAppInfo != null && list.adapter.getItemCount() == 4);
        assertEquals("剑影江湖", list.mTvAppName.getText().toString());
        assertEquals("下载", list.mMagicButton.getText().toString());
        assertEquals("一区 青云", text(row(list.recyclerView, 1), R.id.tv_server_name));
    }

    @Test
    public void moreActivitiesRowsFollowTheirJumpInfo() {
        GameDetailActivity detail = openDetail("1001");
        click(detail.findViewById(R.id.layout_more_activity));
        GameActivityListActivity list = launch(nextIntent());
        waitFor(() -> list.adapter.getItemCount() == 3);
        assertEquals("开服冲榜", text(row(list.recyclerView, 1), R.id.tv_title));
        click(row(list.recyclerView, 1));
        // Row 1's jump info opens nothing, so no intent is started.
        assertNull(nextIntent());
        click(row(list.recyclerView, 0));
        assertOpensDetail("1005");
        click(row(list.recyclerView, 2));
        Intent intent = nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("/act/a3"));
    }

    @Test
    public void unknownGameGivesEmptyLists() {
        startApp(null);
        AppRouter.openMoreServer("9999");
        GameServerListActivity servers = reloaded(launch(nextIntent()));
        assertNull(servers.mAppInfo);
        // With no game info and no servers, the whole adapter still holds one item.
        assertEquals(1, servers.recyclerView.getAdapter().getItemCount());
        AppRouter.openMoreActivity("9999");
        assertEquals(0, reloaded((GameActivityListActivity) launch(nextIntent())).adapter.getItemCount());
    }

    /** Reloads through the app and waits for the answer, which may be empty. */
    private static <A extends BaseListActivity<?, ?>> A reloaded(A list) {
        // A one-element array lets the anonymous observer set a flag that the waitFor lambda can
        // read.
        boolean[] changed = {false};
        list.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // Waits on a data change instead of a count, because an empty answer would leave the count
        // at zero and never meet a count condition.
        list.reloadList();
        waitFor(() -> changed[0]);
        return list;
    }

    static void assertOpensDetail(String appId) {
        Intent intent = nextIntent();
        // Checks both the target class and the key_app_id extra.
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(appId, intent.getStringExtra("key_app_id"));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
