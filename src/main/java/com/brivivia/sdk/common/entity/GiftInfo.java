/*
 * Read-only gift pack title and content.
 */
package com.brivivia.sdk.common.entity;

/**
 * 礼包
 */
public class GiftInfo {
    private String title, content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
