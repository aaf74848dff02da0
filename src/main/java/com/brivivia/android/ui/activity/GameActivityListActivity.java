/*
 * Shows a paged list of one game's activities. The loader takes GameActivityInfo as its item type
 * and the game id from the intent as its "id" parameter. GameActivityListAdapter draws the rows,
 * and tapping a row hands its jump info to AppRouter.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.entity.GameActivityInfo;
import com.brivivia.sdk.ui.adapter.GameActivityListAdapter;

import router.AppRouter;
import v2.PagedDataLoader;

/**
 * 游戏活动列表
 */
public class GameActivityListActivity extends BaseListActivity<PagedDataLoader<GameActivityInfo>, GameActivityInfo> {

    public String gameId;

    @Override
    public PagedDataLoader<GameActivityInfo> createPresenter() {
        PagedDataLoader<GameActivityInfo> loader = new PagedDataLoader<>(this, GameActivityInfo.class, 10912, false);
        ArrayMap<String, String> exParams = new ArrayMap<>();
        // createPresenter reads gameId, so getIntentData must have run first; a null id reaches
        // the params as the text "null", because concatenating null yields that string.
        exParams.put("id", gameId + "");
        loader.setParams(exParams);
        return loader;
    }

    @Override
    @Nullable
    public BaseRecyclerAdapter<GameActivityInfo, ?> createAdapter() {
        return new GameActivityListAdapter();
    }

    @Override
    public void onItemClick(int position, GameActivityInfo itemData) {
        // Rows without jump info do nothing when tapped.
        if (itemData.getJumpInfo() != null)
            AppRouter.handleJump(itemData.getJumpInfo());
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        gameId = getIntent().getStringExtra("intent_key_id");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("游戏活动");
    }
}
