/*
 * RecyclerView adapter for game rows. Each row inflates one layout, and ViewHolder caches its
 * child views. Each bind copies an AppInfo's fields into those views and loads the icon with
 * Glide.
 */
package com.brivivia.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.bumptech.glide.Glide;

import uiutil.DisplayUtil;
import uiutil.TextViewHelper;

/**
 * 游戏列表（带返利福利提示）：图标、名称、后缀标签、类型与大小、福利提示、分割线
 */
public class CommonAppRebateAdapter extends BaseRecyclerAdapter<AppInfo, RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_common_app_rebate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        AppInfo appInfo = getItem(position);
        viewHolder.mTvGameName.setText(appInfo.getAppName());
        TextViewHelper.setText(viewHolder.mTvSuffixTag, appInfo.getSuffixTag());
        // Type and formatted file size share one line, joined by a single space.
        viewHolder.mTvGameInfo.setText(appInfo.getGameType() + " " + DisplayUtil.formatSize(appInfo.getFileSize()));
        viewHolder.mTvWelfareTips.setText(appInfo.getWelfareTips());
        // Visibility is set on every bind, not only when tips exist. A recycled holder may
        // otherwise keep the visibility of the row it showed before.
        viewHolder.mTvWelfareTips.setVisibility(TextUtils.isEmpty(appInfo.getWelfareTips()) ? View.GONE : View.VISIBLE);
        // Only the last row hides its divider. With 5 items, positions 0 to 3 show the divider and
        // position 4 hides it.
        viewHolder.mViewDivider.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // The placeholder shows while the image loads. Because Glide ties the request to the view,
        // this load replaces any earlier one still pending on a recycled holder.
        Glide.with(viewHolder.mIvIcon.getContext()).load(appInfo.getIconUrl())
                .placeholder(R.drawable.app_img_default_icon).into(viewHolder.mIvIcon);
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references instead
     * of searching the view hierarchy again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvIcon;
        public TextView mTvGameName, mTvSuffixTag, mTvGameInfo, mTvWelfareTips;
        public View mViewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvGameName = itemView.findViewById(R.id.tv_game_name);
            mTvSuffixTag = itemView.findViewById(R.id.tv_suffix_tag);
            mTvGameInfo = itemView.findViewById(R.id.tv_game_info);
            mTvWelfareTips = itemView.findViewById(R.id.tv_welfare_tips);
            mViewDivider = itemView.findViewById(R.id.view_divider);
        }
    }
}
