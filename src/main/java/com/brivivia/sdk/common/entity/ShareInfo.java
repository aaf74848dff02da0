/*
 * Read-only share payload: title, text and URL.
 */
package com.brivivia.sdk.common.entity;

/**
 * 分享信息
 */
public class ShareInfo {
    private String title, content, url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
