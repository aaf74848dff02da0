/*
 * Dialog listing the coupons passed in by the caller. It keeps the list until onCreate, then
 * inflates the layout, shows or hides the empty hint, and fills a vertical RecyclerView with an
 * AppCouponListAdapter.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.AppCouponListAdapter;
import com.brivivia.sdk.common.entity.CouponInfo;

import java.util.List;

/**
 * 游戏的代金券列表；没有券时显示提示
 */
public class AppCouponListDialog extends Dialog {
    private final List<CouponInfo> coupons;

    public AppCouponListDialog(Activity activity, List<CouponInfo> coupons) {
        super(activity);
        this.coupons = coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_coupon_list);
        setTitle("代金券");
        // Null and empty lists both count as empty, so the hint shows in either case while the
        // list area stays blank.
        boolean empty = coupons == null || coupons.isEmpty();
        findViewById(R.id.tv_no_data_tips).setVisibility(empty ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built with no argument, whereas the coupon center activity passes 1.
        AppCouponListAdapter adapter = new AppCouponListAdapter();
        adapter.addAll(coupons);
        recyclerView.setAdapter(adapter);
    }
}
