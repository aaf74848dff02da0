/*
 * Shows recommended games, each with an icon loaded by Glide with a default placeholder, a name
 * and a welfare tip that is always hidden. The constructor derives the column width from the
 * screen width and span count, and from it a right margin for the tip. Binding stores the AppInfo
 * on the root layout under its own view id, and the shared click listener reads it back with the
 * clicked view's id to open that game's detail page.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.bumptech.glide.Glide;

import router.AppRouter;

import uiutil.DisplayUtil;

/**
 * 推荐游戏 Adapter
 */
public class SearchRecommendAdapter extends BaseRecyclerAdapter<AppInfo, SearchRecommendAdapter.ViewHolder> {
    public View.OnClickListener itemClickListener;
    /**
     * Width of one column in pixels, from integer division of the screen width.
     */
    public int itemWidth;
    /**
     * Centers the tip within a column: half of the width left over after a 52dp block, less 15dp.
     */
    public int itemRightMargin;

    /**
     * spanCount is the number of columns across the screen width.
     */
    public SearchRecommendAdapter(int spanCount) {
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the clicked view's id, which matches the key used in
                // onBindViewHolder, where the tag is set on the same root view.
                AppInfo appInfo = (AppInfo) v.getTag(v.getId());
                AppRouter.openAppDetail(appInfo.getAppId(), appInfo.getAppName());
            }
        };
        // Example: a 1080 px wide screen with spanCount 4 gives 270 px.
        itemWidth = DisplayUtil.getScreenSize()[0] / spanCount;
        // At 3x density dp(52) is 156 and dp(15) is 45, so a 270 px column gives (270 - 156) / 2 -
        // 45 = 12; columns narrower than 82dp give a negative margin.
        itemRightMargin = (itemWidth - DisplayUtil.dp(52)) / 2 - DisplayUtil.dp(15);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast requires the tip's parent to be a LinearLayout, and the margin is set on each
        // bind because holders are reused.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTvWelfareTips.getLayoutParams();
        layoutParams.rightMargin = itemRightMargin;
        final AppInfo appInfo = getItem(position);
        if (appInfo != null) {
            // Concatenating with "" shows a null name as the text "null" and does not throw.
            holder.mTvGameName.setText(appInfo.getAppName() + "");
            Glide.with(holder.mIvIcon.getContext()).load(appInfo.getIconUrl())
                    .placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
            holder.mTvWelfareTips.setText(appInfo.getWelfareTips() + "");
            holder.mLlRootview.setTag(holder.mLlRootview.getId(), appInfo);
            holder.mLlRootview.setOnClickListener(itemClickListener);
        }
        // Runs for every row, with or without data, so the tip text is filled in but never shown.
        holder.mTvWelfareTips.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_search_recommend_game, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.tv_welfare_tips)
        public TextView mTvWelfareTips;
        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;
        @BindView(R.id.ll_rootview)
        public RelativeLayout mLlRootview;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
