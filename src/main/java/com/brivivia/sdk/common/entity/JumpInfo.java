/*
 * Read-only jump target: type code, parameter and title, null or 0 when unset.
 */
package com.brivivia.sdk.common.entity;

/**
 * 跳转信息：jumpType 1 游戏详情，2 网页，3 应用页面，4 领券中心；param 为对应的游戏 id、网址或页面 id
 */
public class JumpInfo {
    private int jumpType;
    private String param, title;

    public int getJumpType() {
        return jumpType;
    }

    public String getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }
}
