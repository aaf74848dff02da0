/*
 * Server rows showing name and either the opening time or, for an unreleased game, a reservation
 * count. appInfo and appCount are shared by every row and read at bind time.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.ServerInfo;

/**
 * 开服列表：服务器名与开服时间；未上线的游戏显示预约人数
 */
public class OpenServerListAdapter extends BaseRecyclerAdapter<ServerInfo, OpenServerListAdapter.ViewHolder> {
    public AppInfo appInfo;
    public long appCount;

    /**
     * The setters do not notify, so call notifyDataSetChanged after changing appInfo or appCount
     * on a shown list.
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppCount(long appCount) {
        this.appCount = appCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ppx_item_open_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base call keeps the row-click listener.
        super.onBindViewHolder(holder, position);
        ServerInfo server = getItem(position);
        holder.mTvServerName.setText(server.getServerName());
        // Status 1 means unreleased, per AppInfo; a null appInfo counts as released.
        boolean preRelease = appInfo != null && appInfo.getStatus() == 1;
        // Every row shows the same count. Example: appCount 1280 gives 1280人已预约.
        holder.mTvOpenTime.setText(preRelease ? appCount + "人已预约" : server.getOpenTime());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvServerName, mTvOpenTime;

        /**
         * The views are looked up once per inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvServerName = itemView.findViewById(R.id.tv_server_name);
            mTvOpenTime = itemView.findViewById(R.id.tv_open_time);
        }
    }
}
