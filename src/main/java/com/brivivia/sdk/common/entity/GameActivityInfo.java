/*
 * Read-only game activity with a title, time string, link and optional JumpInfo target.
 */
package com.brivivia.sdk.common.entity;

/**
 * 游戏活动
 */
public class GameActivityInfo {
    private String title, time, link;
    private JumpInfo jumpInfo;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getLink() {
        return link;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
