/*
 * Read-only game review: author name, text and time string, all null when unset.
 */
package com.brivivia.sdk.common.entity;

/**
 * 游戏评价
 */
public class CommentInfo {
    private String userName, content, time;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
