/*
 * Minimal game page. On create it reads the app id from the key_app_id extra and binds views with
 * ButterKnife. On a click it fetches that game's coupons through AsyncExecutor and shows them in
 * AppCouponListDialog.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.AppCouponListDialog;
import com.brivivia.sdk.common.entity.CouponInfo;

import java.util.List;

import api.CouponApi;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import helper.AsyncExecutor;

/**
 * 只含充值提示的游戏详情（key_app_id）：点击提示显示该游戏的代金券
 */
public class MockGameDetailActivity extends Activity {
    public String appId;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_mock_game_detail);
        appId = getIntent().getStringExtra("key_app_id");
        unbinder = ButterKnife.bind(this);
    }

    public void onClick(View view) {
        AsyncExecutor.execute(() -> new CouponApi().getCoupons(appId), (List<CouponInfo> list) -> {
            // A null list is skipped. A result that arrives after the activity has started
            // finishing is also skipped, because a dialog needs a live window to attach to.
            if (list != null && !isFinishing()) {
                new AppCouponListDialog(this, list).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
