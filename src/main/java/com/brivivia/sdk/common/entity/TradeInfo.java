/*
 * Read-only trade entry: title, price as text and time.
 */
package com.brivivia.sdk.common.entity;

/**
 * 游戏交易
 */
public class TradeInfo {
    private String title, price, time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
