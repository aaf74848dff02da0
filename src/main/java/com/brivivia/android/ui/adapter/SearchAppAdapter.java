/*
 * Shows search results in two row kinds. With simple mode on, every row after the first is a
 * compact title-and-tag row, while the first row and all rows in normal mode use the parent rebate
 * layout with its divider and welfare tip hidden. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Each simple row
 * stores its AppInfo as the view tag, so one shared listener can open the tapped app's detail
 * page.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.sdk.common.entity.AppInfo;

import router.AppRouter;

import uiutil.TextViewHelper;

/**
 * 搜索结果列表
 */
public class SearchAppAdapter extends CommonAppRebateAdapter {

    /**
     * Simple rows use 1; every other row returns 0, which is passed on to the parent's
     * onCreateViewHolder.
     */
    private final static int TYPE_SIMPLE = 1;

    /**
     * One listener serves all simple rows; it reads back the AppInfo that onBindViewHolder stored
     * as the row's tag.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppInfo appInfo = (AppInfo) v.getTag();
            AppRouter.openAppDetail(appInfo.getAppId(), appInfo.getAppName());
        }
    };

    public boolean simpleMode = false;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppInfo appInfo = getItem(position);
        // The cast below matches because onCreateViewHolder builds a SimpleViewHolder for this
        // same type.
        if (getItemViewType(position) == TYPE_SIMPLE) {
            SimpleViewHolder simpleViewHolder = ((SimpleViewHolder) holder);
            simpleViewHolder.mTvTitle.setText(appInfo.getAppName());
            TextViewHelper.setText(simpleViewHolder.mTvSuffixTag, appInfo.getSuffixTag());
            simpleViewHolder.mLayoutItem.setTag(appInfo);
            simpleViewHolder.mLayoutItem.setOnClickListener(clickListener);
        } else {
            CommonAppRebateAdapter.ViewHolder viewHolder = ((CommonAppRebateAdapter.ViewHolder) holder);
            super.onBindViewHolder(viewHolder, position);
            // The parent binds the full row first; the divider and welfare tip are then hidden for
            // search results.
            viewHolder.mViewDivider.setVisibility(View.GONE);
            viewHolder.mTvWelfareTips.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SIMPLE) {
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_search_simple, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With simple mode on, position 0 gives 0 (full row) and position 3 gives 1 (simple row);
        // with it off every position gives 0.
        if (simpleMode && position > 0) {
            return TYPE_SIMPLE;
        }
        return 0;
    }

    /**
     * Only stores the flag; rows already on screen keep their type until the list is refreshed.
     */
    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout_item)
        public LinearLayout mLayoutItem;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_suffix_tag)
        public TextView mTvSuffixTag;
        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
