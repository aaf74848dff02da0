/*
 * Full-screen coupon list built on the shared list activity. The base class calls createPresenter
 * to get a paged loader of CouponInfo for service 10301, and calls createAdapter to get the row
 * adapter. The screen title is fixed.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivivia.android.ui.adapter.AppCouponListAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.entity.CouponInfo;

import v2.PagedDataLoader;

/**
 * 领券中心：全部代金券
 */
public class AllCouponListActivity extends BaseListActivity<PagedDataLoader<CouponInfo>, CouponInfo> {
    @Override
    public PagedDataLoader<CouponInfo> createPresenter() {
        return new PagedDataLoader<>(this, CouponInfo.class, 10301, true);
    }

    @Override
    @Nullable
    public BaseRecyclerAdapter<CouponInfo, ?> createAdapter() {
        return new AppCouponListAdapter(1);
    }

    /**
     * Tapping a row has no effect here.
     */
    @Override
    public void onItemClick(int position, CouponInfo itemData) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("领券中心");
    }
}
