/*
 * Drives the search screen end to end against the API server held by the base class. Each test
 * starts the activity, waits for the recommendations to load, then types, taps or presses keys and
 * checks which lists, tips and toasts show and which intents the screen sends. Typing runs a
 * search whose results come in simple mode, while the search button or the keyboard's search
 * action gives full mode. Answers arrive asynchronously, so checks that depend on them run only
 * after a waitFor condition holds.
 */
package com.brivivia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brivivia.android.common.core.Actions;
import com.brivivia.android.ui.activity.AllCouponListActivity;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.SearchAppActivity;
import com.brivivia.android.ui.adapter.CommonAppRebateAdapter;
import com.brivivia.android.ui.adapter.SearchAppAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import router.AppRouter;

public class SearchAppActivityTest extends AppTestBase {
    /**
     * Waits until at least one hot game is listed, so every test starts from a loaded screen.
     */
    private SearchAppActivity open() {
        SearchAppActivity activity = startApp(null);
        waitFor(() -> activity.mRecommendAdapter.getItemCount() > 0);
        return activity;
    }

    /**
     * Setting the text alone starts a search; the wait ends on either results or the no-data tip,
     * so a keyword with no match also ends it.
     */
    private void type(SearchAppActivity activity, String keyword) {
        activity.mEtKeyword.setText(keyword);
        waitFor(() -> activity.mSearchAdapter.getItemCount() > 0 || activity.mTvNoDataTips.isShown());
    }

    @Test
    public void openShowsHotGamesClassesAndBanner() {
        SearchAppActivity activity = open();
        // The served data gives four hot games and four classes; the games grid uses four columns
        // and the classes grid three.
        assertEquals(4, activity.mRecommendAdapter.getItemCount());
        assertEquals(4, ((GridLayoutManager) activity.mRecyclerViewRecommend.getLayoutManager()).getSpanCount());
        assertEquals(4, activity.mRecommendClassAdapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) activity.mRecyclerViewHotClasses.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, activity.mLayoutMsgBanner.getVisibility());
        assertEquals(View.GONE, activity.mTvNoRecommendDataTips.getVisibility());
        assertTrue(activity.mLayoutRecommend.isShown());
    }

    @Test
    public void nothingFetchedShowsTipThatRetries() {
        // The port is read before stopping so the restarted server listens where the activity
        // already sends its requests; while the server is down, the first load fails and the tip
        // shows the not-got text.
        int port = server.port();
        server.stop();
        SearchAppActivity activity = startApp(null);
        String notGot = activity.getString(R.string.app_not_get_recommends);
        waitFor(() -> notGot.equals(activity.mTvNoRecommendDataTips.getText().toString()));
        assertEquals(View.GONE, activity.mLayoutHotGames.getVisibility());

        server = ApiServer.start(port);
        // Tapping the tip starts a reload and swaps in the loading text at once, before any answer
        // comes back.
        activity.mTvNoRecommendDataTips.performClick();
        assertEquals(activity.getString(R.string.app_loading_recommends), activity.mTvNoRecommendDataTips.getText().toString());
        activity.onClick(activity.mTvNoRecommendDataTips); // a second tap while loading
        assertEquals("正在加载推荐数据...", ShadowToast.getTextOfLatestToast());
        // Once the reload is answered, the four hot games show and the tip is hidden.
        waitFor(() -> activity.mRecommendAdapter.getItemCount() == 4);
        assertEquals(View.GONE, activity.mTvNoRecommendDataTips.getVisibility());
    }

    @Test
    public void typingSearchesInSimpleModeAndDeleteRestoresRecommendations() {
        SearchAppActivity activity = open();
        type(activity, "策略");
        // The keyword matches two games, and the two rows are bound by different holders: the
        // first has a tv_game_info view and the second is a SimpleViewHolder.
        assertEquals(2, activity.mSearchAdapter.getItemCount());
        assertTrue(activity.mListLayout.isShown());
        assertTrue(row(activity.mRecyclerView, 0).findViewById(R.id.tv_game_info) != null);
        SearchAppAdapter.SimpleViewHolder simple = (SearchAppAdapter.SimpleViewHolder)
                activity.mRecyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("铁血战线", simple.mTvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.mIvDelete.getVisibility());

        // Delete clears the keyword and brings back the recommendations, hiding both the result
        // list and the delete icon itself.
        click(activity.mIvDelete);
        assertEquals("", activity.mEtKeyword.getText().toString());
        assertTrue(activity.mLayoutRecommend.isShown());
        assertFalse(activity.mListLayout.isShown());
        assertEquals(View.GONE, activity.mIvDelete.getVisibility());
    }

    @Test
    public void searchButtonAndKeyboardSearchInFullMode() {
        SearchAppActivity activity = open();
        // With an empty keyword the search button only shows a prompt toast: the result list stays
        // empty and the recommendations stay visible.
        click(activity.mTvSearch);
        assertEquals("请输入游戏名称/分类进行搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.mSearchAdapter.getItemCount());
        assertTrue(activity.mLayoutRecommend.isShown());

        // A keyword that matches nothing shows the no-data tip, and the recommendation area stays
        // visible.
        type(activity, "无此游戏");
        click(activity.mTvSearch);
        waitFor(() -> activity.mTvNoDataTips.isShown());
        assertTrue(activity.mLayoutRecommend.isShown());

        type(activity, "策略");
        // The keyboard's search action runs the full search; the wait ends once the list shows and
        // the adapter has left simple mode, after which the second row is a rebate-list holder.
        activity.mEtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.mListLayout.isShown() && !activity.mSearchAdapter.simpleMode);
        row(activity.mRecyclerView, 0);
        assertTrue(activity.mRecyclerView.findViewHolderForAdapterPosition(1) instanceof CommonAppRebateAdapter.ViewHolder);
        assertEquals(View.GONE, activity.mTvNoDataTips.getVisibility());
    }

    @Test
    public void tapsOpenDetailClassPageBannerAndBack() {
        SearchAppActivity activity = open();
        // Tapping a hot game's root view opens the detail screen with that game's id in
        // key_app_id.
        click(row(activity.mRecyclerViewRecommend, 0).findViewById(R.id.ll_rootview));
        Intent detail = nextIntent();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("key_app_id"));

        type(activity, "策略");
        // A search result row opens the detail screen too, here for the first match of the
        // keyword.
        click(row(activity.mRecyclerView, 0));
        assertEquals("1003", nextIntent().getStringExtra("key_app_id"));

        // A one-element array lets the anonymous receiver hand the broadcast back, since a
        // captured local must be effectively final; the receiver is registered before the tap so
        // the broadcast is not missed.
        Intent[] selected = new Intent[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                selected[0] = intent;
            }
        }, new IntentFilter(Actions.SELECT_CLASS));
        // Delete brings the recommendations back so the classes grid can be tapped.
        click(activity.mIvDelete);
        // A class tap both opens the page action with pageId 10001 and broadcasts SELECT_CLASS
        // with that class's id, here 3 for the third class.
        click(row(activity.mRecyclerViewHotClasses, 2).findViewById(R.id.tv_name));
        Intent page = nextIntent();
        assertEquals(AppRouter.ACTION_PAGE, page.getAction());
        assertEquals(10001, page.getIntExtra("pageId", 0));
        assertEquals("3", selected[0].getStringExtra("classId"));

        click(activity.mIvMsgBanner);
        assertEquals(AllCouponListActivity.class.getName(), nextIntent().getComponent().getClassName());
        // No other intent is left after the banner's.
        assertNull(nextIntent());

        click(activity.mBtnBack);
        assertTrue(activity.isFinishing());
    }
}
