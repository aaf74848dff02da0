package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.sdk.common.entity.AppInfo;

/**
 * “评价”标签：游戏评分
 */
public class GameCommentListFragment extends Fragment {
    public TextView tvScore;
    private AppInfo.ScoreInfo scoreInfo;

    public static GameCommentListFragment newInstance(String appId) {
        return GameDetailFragment.withAppId(new GameCommentListFragment(), appId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tvScore = new TextView(getContext());
        tvScore.setPadding(24, 24, 24, 24);
        bind();
        return tvScore;
    }

    public void setScoreInfo(AppInfo.ScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
        bind();
    }

    private void bind() {
        if (tvScore != null) {
            tvScore.setText(scoreInfo == null ? "暂无评分"
                    : scoreInfo.getScore() + "分，" + scoreInfo.getCount() + "人评价");
        }
        // 评价数显示在“评价”标签上
        if (scoreInfo != null && getActivity() instanceof GameDetailActivity) {
            ((GameDetailActivity) getActivity()).updateIndicatorValue(2, scoreInfo.getCount());
        }
    }
}
