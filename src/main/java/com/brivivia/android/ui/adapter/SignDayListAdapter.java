/*
 * Shows daily sign-in entries as fixed-width cells, each with a date label, points text and state
 * icon. The entry labelled "今日" is highlighted and shows either waiting or signed. Other entries
 * compare their "MM-dd" date with today's "MMdd" string, taken when the adapter is constructed:
 * earlier days show signed or default, and today or later days show as waiting. onCreateViewHolder
 * stores the context and cell width that onBindViewHolder relies on, and RecyclerView always
 * creates a holder before it binds one.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.SignInInfo;
import com.brivivia.framework.base.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import uiutil.DisplayUtil;

/**
 * 连续签到天数列表 Adapter
 */
public class SignDayListAdapter extends BaseRecyclerAdapter<SignInInfo, SignDayListAdapter.ChildViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used only for color lookups while binding.
     */
    public Context context;
    /**
     * Set in onCreateViewHolder and applied to every cell at bind time.
     */
    public int itemWidth;
    /**
     * Captured once, so an adapter kept across midnight still compares with the earlier day.
     */
    public String today;

    public SignDayListAdapter() {
        // Example: on 3 January this gives "0103", which parses to 103 below.
        today = new SimpleDateFormat("MMdd").format(new Date());
    }

    @Override
    public void onBindViewHolder(@NonNull SignDayListAdapter.ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SignInInfo signInItem = getItem(position);
        if (signInItem != null) {
            //重新设置宽度
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mLayoutRootView.getLayoutParams();
            // Set on every bind because holders are reused.
            layoutParams.width = itemWidth;
            holder.mLayoutRootView.setLayoutParams(layoutParams);
            holder.mTvDate.setText(signInItem.getDate() + "");
            // Zero points show as "0"; other values get a plus sign, so 5 shows as "+5".
            if (signInItem.getIntegral() == 0) {
                holder.mTvIntegrals.setText(signInItem.getIntegral() + "");
            } else {
                holder.mTvIntegrals.setText("+" + signInItem.getIntegral());
            }

            if ("今日".equals(signInItem.getDate())) {
                holder.mLayoutContent.setSelected(true);
                if (signInItem.getState() == 0) {// 未完成
                    holder.mTvIntegrals.setText("待签到");
                    holder.mIvState.setImageResource(R.drawable.app_img_sign_wait_to_sign);
                } else {
                    holder.mTvIntegrals.setText("+" + signInItem.getIntegral());
                    holder.mIvState.setImageResource(R.drawable.app_img_sign_today_signed);
                }
                // Colors are set in both branches because a reused cell may carry the other
                // branch's colors.
                holder.mTvDate.setTextColor(context.getResources().getColor(R.color.ppx_text_light));
                holder.mTvIntegrals.setTextColor(Color.WHITE);
            } else {
                holder.mLayoutContent.setSelected(false);
                holder.mTvIntegrals.setTextColor(context.getResources().getColor(R.color.ppx_text_title));
                // A null or empty date skips the comparison and shows the default icon with "0"
                // points.
                if (!TextUtils.isEmpty(signInItem.getDate())) {

                    // "03-05" becomes 305; a date with anything but digits and dashes makes
                    // parseInt throw NumberFormatException.
                    int date = Integer.parseInt(signInItem.getDate().replace("-", ""));
                    int now = Integer.parseInt(today);
                    // "MM-dd" has no year: a day over half a year from today lies across the new
                    // year, so "12-31" counts as past on "0103" and "01-02" as later on "1230".
                    if (Math.abs(now - date) > 600) {
                        // Example: today "0103" gives now 103, and "12-31" gives 1231; the gap
                        // 1128 is over 600 and now is smaller, so date becomes -8769 and the day
                        // counts as past.
                        date += now > date ? 10000 : -10000;
                    }
                    // A date equal to today that is not labelled "今日" fails this test and shows as
                    // waiting.
                    if (now > date) {
                        // Among earlier days, state 1 shows the signed icon and any other state
                        // shows the default icon.
                        if (signInItem.getState() == 1) {
                            holder.mIvState.setImageResource(R.drawable.app_img_sign_yesterday_signed);
                        } else {
                            holder.mIvState.setImageResource(R.drawable.app_img_sign_default);
                        }
                        holder.mTvDate.setTextColor(context.getResources().getColor(R.color.ppx_text_hint));
                    } else {
                        // Today or later always shows waiting, whatever the entry's state.
                        holder.mIvState.setImageResource(R.drawable.app_img_sign_wait_to_sign);
                        holder.mTvIntegrals.setText("待签到");
                        holder.mTvDate.setTextColor(context.getResources().getColor(R.color.ppx_text_title));
                    }
                } else {
                    holder.mIvState.setImageResource(R.drawable.app_img_sign_default);
                    holder.mTvIntegrals.setText("0");
                    holder.mTvDate.setTextColor(context.getResources().getColor(R.color.ppx_text_hint));
                }

            }
        }
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        // Example: a 1080 px screen at 3x density gives (1080 - 186) / 5 = 178 px per cell.
        itemWidth = (DisplayUtil.getScreenSize()[0] - DisplayUtil.dp(62)) / 5;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_sign_days, viewGroup, false);
        return new ChildViewHolder(view);
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_rootview)
        public View mLayoutRootView;
        @BindView(R.id.layout_content)
        public LinearLayout mLayoutContent;
        @BindView(R.id.tv_date)
        public TextView mTvDate;
        @BindView(R.id.iv_state)
        public ImageView mIvState;
        @BindView(R.id.tv_integrals)
        public TextView mTvIntegrals;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
