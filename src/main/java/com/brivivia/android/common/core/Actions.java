/*
 * Shared action strings for local broadcasts, so senders and receivers match on the same value.
 */
package com.brivivia.android.common.core;

/**
 * 本地广播的 Action
 */
public final class Actions {
    public static final String RECEIVE_COUPON_SUCCESS = "com.brivivia.android.RECEIVE_COUPON_SUCCESS";
    public static final String SELECT_CLASS = "com.brivivia.android.SELECT_CLASS";
}
