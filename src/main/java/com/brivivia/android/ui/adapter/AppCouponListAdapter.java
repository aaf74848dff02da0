/*
 * Adapts the shared coupon list to this app: tapping an app opens its detail page through the
 * router, and claiming a coupon checks login and then a bound phone number before calling the
 * coupon API in a background task. On success the callback marks the same coupon object as
 * received, redraws the list, shows a message that depends on whether the coupon has app info, and
 * sends a local broadcast with the app id and quota. isInGameDetail tells the parent whether the
 * top activity is the game detail screen.
 */
package com.brivivia.android.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.core.Actions;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.ui.adapter.CouponListAdapter;

import router.AppRouter;

import account.UserManager;

import api.CouponApi;

import stack.ActivityStack;

import util.LocalBroadcastHelper;
import util.ToastUtil;

import helper.AsyncExecutor;
import helper.BindPhoneHelper;

/**
 * 领券中心
 */
public class AppCouponListAdapter extends CouponListAdapter {
    public AppCouponListAdapter() {
    }

    public AppCouponListAdapter(int couponPos) {
        super(couponPos);
    }

    @Override
    public void openApp(String appId, String appName) {
        AppRouter.openAppDetail(appId, appName);
    }

    @Override
    public void receiveCoupon(final CouponInfo coupon) {
        // A null coupon is ignored, with no prompt and no request.
        if (coupon != null) {
            // Login is checked first, so a logged-out user is sent to login and never sees the
            // phone-binding prompt.
            if (!UserManager.isLogin()) {
                AppRouter.openLogin();
                ToastUtil.show("请先登录");
                return;
            }
            // Reached only when logged in; a null or empty phone stops the claim and opens the
            // phone-binding prompt instead.
            if (TextUtils.isEmpty(UserManager.getUserInfo().getPhone())) {
                BindPhoneHelper.showBindPhone();
                ToastUtil.show("请先绑定手机号");
                return;
            }
            AppInfo appInfo = coupon.getAppInfo();
            // A coupon with no app info is claimed with an empty app id, and that same empty id
            // goes into the success broadcast.
            final String appId = appInfo != null ? appInfo.getAppId() : "";
            AsyncExecutor.execute(new AsyncExecutor.Task<CouponApi.CouponResult>() {
                @Override
                public CouponApi.CouponResult execute() {
                    // Runs in the background task; the result is handed to onResult below.
                    return new CouponApi().receiveCoupon(coupon.getCouponId(), appId, coupon.getCouponType());
                }
            }, new AsyncExecutor.Callback<CouponApi.CouponResult>() {
                @Override
                public void onResult(CouponApi.CouponResult couponResult) {
                    if (couponResult.isSuccess()) {
                        coupon.setReceiveData(couponResult.getData());
                        // Receive state 1 marks the coupon as received, and notifyDataSetChanged
                        // redraws every row so the change shows.
                        coupon.setReceiveState(1);
                        notifyDataSetChanged();

                        if (coupon.getAppInfo() == null) {
                            ToastUtil.show("已存入我的代金券，再次进入领券专区时通用券消失");
                        } else {
                            ToastUtil.show("领取成功，请前往“我的-代金券”查看");
                        }
                        // Receivers of this action get the app id (empty for coupons without app
                        // info) and the coupon's quota.
                        Intent intent = new Intent(Actions.RECEIVE_COUPON_SUCCESS);
                        intent.putExtra("appId", appId);
                        intent.putExtra("quota", coupon.getQuota());
                        LocalBroadcastHelper.sendBroadcast(intent);
                    } else {
                        ToastUtil.show(couponResult.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public boolean isInGameDetail() {
        // False when the top activity is any other screen or is null, since instanceof on null is
        // false.
        return ActivityStack.getInstance().getTopActivity() instanceof GameDetailActivity;
    }
}
