/*
 * Immutable sign-in day holding its date label, an integral amount and a state flag. All values
 * are set once through the constructor and only read afterwards.
 */
package com.brivivia.android.common.entity;

/**
 * 签到日：date 为 "今日" 或 "MM-dd"，state 1 已签到
 */
public class SignInInfo {
    private String date;
    private int integral, state;

    public SignInInfo(String date, int integral, int state) {
        this.date = date;
        this.integral = integral;
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public int getIntegral() {
        return integral;
    }

    public int getState() {
        return state;
    }
}
