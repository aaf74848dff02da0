/*
 * Activity rows showing title and time; taps go through the base adapter's listener.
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
import com.brivivia.sdk.common.entity.GameActivityInfo;

/**
 * 游戏活动：标题与时间
 */
public class GameActivityListAdapter extends BaseRecyclerAdapter<GameActivityInfo, GameActivityListAdapter.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ppx_item_game_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The base call wires the row tap to OnItemClickListener.
        super.onBindViewHolder(holder, position);
        // getItem returns null for out-of-range positions, but RecyclerView binds only positions
        // below getItemCount.
        GameActivityInfo info = getItem(position);
        holder.mTvTitle.setText(info.getTitle());
        holder.mTvTime.setText(info.getTime());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvTitle, mTvTime;

        /**
         * The views are looked up once per inflated row and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
