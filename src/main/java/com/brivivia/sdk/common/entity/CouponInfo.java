/*
 * Coupon record with id, title, condition, type, face amount, receive state and owning game. The
 * receive state and game are mutable so a list can update rows in place. CouponListAdapter shows
 * quota as the price and disables its button when the state is 1.
 */
package com.brivivia.sdk.common.entity;

/**
 * 代金券
 */
public class CouponInfo {
    private String couponId, title, condition;
    private int couponType, quota, receiveState;
    private AppInfo appInfo;

    public String getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public String getCondition() {
        return condition;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getQuota() {
        return quota;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * When the game is null, CouponListAdapter hides the game name entry.
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * 1 已领取
     */
    public int getReceiveState() {
        return receiveState;
    }

    /**
     * Set it to 1 after a successful receive and rebind the row so the button turns disabled.
     */
    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    /**
     * 领取凭据：本程序不使用
     */
    public void setReceiveData(String receiveData) {
    }
}
