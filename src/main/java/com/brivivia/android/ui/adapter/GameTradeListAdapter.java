/*
 * Adapter for trade rows. Each row inflates the trade layout, and its holder caches the title,
 * price and time views. Binding fills those views from TradeInfo.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.TradeInfo;

/**
 * 游戏交易：标题、价格与时间
 */
public class GameTradeListAdapter extends BaseRecyclerAdapter<TradeInfo, GameTradeListAdapter.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_game_trade, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TradeInfo trade = getItem(position);
        holder.mTvTitle.setText(trade.getTitle());
        // The price gets a yuan sign prefix and no other formatting, so a price of 12.5 shows as
        // ¥12.5.
        holder.mTvPrice.setText("¥" + trade.getPrice());
        holder.mTvTime.setText(trade.getTime());
    }

    /**
     * The views are resolved once per inflated row and kept in final fields for every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvTitle, mTvPrice, mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvPrice = itemView.findViewById(R.id.tv_price);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
