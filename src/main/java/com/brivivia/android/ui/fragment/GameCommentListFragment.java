/*
 * Comment tab of the game detail page. The base class loads pages of CommentInfo from service
 * 10501 for the app id argument, and this class adds a score line above the list. The score
 * arrives separately through setScoreInfo, possibly before the view exists. For that reason, bind
 * runs both from setScoreInfo and after the view is created.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.adapter.GameCommentListAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CommentInfo;

/**
 * “评价”标签：游戏评分和游戏的评价
 */
public class GameCommentListFragment extends GameListFragment<CommentInfo> {
    public TextView mTvScore;
    private AppInfo.ScoreInfo scoreInfo;

    public GameCommentListFragment() {
        super(CommentInfo.class, 10501, "暂无评价");
    }

    public static GameCommentListFragment newInstance(String appId) {
        return GameDetailFragment.withAppId(new GameCommentListFragment(), appId);
    }

    @Override
    protected BaseRecyclerAdapter<CommentInfo, ?> createAdapter() {
        return new GameCommentListAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mTvScore = new TextView(getContext());
        mTvScore.setPadding(24, 24, 24, 24);
        // Inserted at index 0 so the score sits above the empty hint and the list that the base
        // class added.
        mLayoutRoot.addView(mTvScore, 0);
        bind();
        return root;
    }

    public void setScoreInfo(AppInfo.ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
        bind();
    }

    private void bind() {
        // mTvScore is null until onCreateView runs. Until then the score waits in its field and is
        // shown once the view exists.
        if (mTvScore != null) {
            mTvScore.setText(scoreInfo == null ? "暂无评分"
                    : scoreInfo.getScore() + "分，" + scoreInfo.getCount() + "人评价");
        }
        // 评价数显示在“评价”标签上
        if (scoreInfo != null && getActivity() instanceof GameDetailActivity) {
            ((GameDetailActivity) getActivity()).updateIndicatorValue(2, scoreInfo.getCount());
        }
    }
}
