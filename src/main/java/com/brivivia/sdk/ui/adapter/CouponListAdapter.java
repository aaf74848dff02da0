/*
 * Coupon list rows show quota, title, condition, an optional game link and a receive button.
 * Subclasses supply openApp, receiveCoupon and whether the list sits inside game detail. Each bind
 * resets texts, visibility and listeners, because holders are recycled. A receive tap is tracked
 * with couponPos before receiveCoupon runs.
 */
package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CouponInfo;

import java.util.Collections;

import stats.StatsReporter;

/**
 * 代金券列表：面额、使用条件、所属游戏和领取按钮。couponPos 为列表所在位置，随领取点击上报
 */
public abstract class CouponListAdapter extends BaseRecyclerAdapter<CouponInfo, CouponListAdapter.ViewHolder> {
    /**
     * Fixed per adapter; the default is 0.
     */
    public final int couponPos;

    public CouponListAdapter() {
        this(0);
    }

    public CouponListAdapter(int couponPos) {
        this.couponPos = couponPos;
    }

    public abstract void openApp(String appId, String appName);

    public abstract void receiveCoupon(CouponInfo coupon);

    /**
     * This is checked on every bind, so its answer may change between rebinds.
     */
    public abstract boolean isInGameDetail();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ppx_item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The super call keeps the base row-click listener.
        super.onBindViewHolder(holder, position);
        final CouponInfo coupon = getItem(position);
        // Example: quota 10 shows as ¥10.
        holder.mTvQuota.setText("¥" + coupon.getQuota());
        holder.mTvTitle.setText(coupon.getTitle());
        holder.mTvCondition.setText(coupon.getCondition());
        final AppInfo app = coupon.getAppInfo();
        // 游戏详情内的券都属于当前游戏，不再显示游戏入口
        holder.mTvAppName.setVisibility(app == null || isInGameDetail() ? View.GONE : View.VISIBLE);
        // The text is cleared when there is no game, so a recycled row never keeps another
        // coupon's name.
        holder.mTvAppName.setText(app == null ? "" : app.getAppName());
        holder.mTvAppName.setOnClickListener(v -> openApp(app.getAppId(), app.getAppName()));
        // Only state 1 counts as received; any other value leaves the button enabled.
        boolean received = coupon.getReceiveState() == 1;
        holder.mBtnReceive.setText(received ? "已领取" : "领取");
        holder.mBtnReceive.setEnabled(!received);
        holder.mBtnReceive.setOnClickListener(v -> {
            // The tap is tracked before receiveCoupon, so it is recorded even if receiving fails.
            StatsReporter.track("CLICK_RECEIVE_COUPON", Collections.singletonMap("pos", String.valueOf(couponPos)));
            receiveCoupon(coupon);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvQuota, mTvTitle, mTvCondition, mTvAppName;
        public final Button mBtnReceive;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvQuota = itemView.findViewById(R.id.tv_quota);
            mTvTitle = itemView.findViewById(R.id.tv_coupon_title);
            mTvCondition = itemView.findViewById(R.id.tv_condition);
            mTvAppName = itemView.findViewById(R.id.tv_app_name);
            mBtnReceive = itemView.findViewById(R.id.btn_receive);
        }
    }
}
