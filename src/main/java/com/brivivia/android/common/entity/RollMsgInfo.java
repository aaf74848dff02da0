/*
 * Read-only banner entry that pairs the image URL shown in the banner with its JumpInfo.
 */
package com.brivivia.android.common.entity;

import com.brivivia.sdk.common.entity.JumpInfo;

/**
 * 滚动消息（横幅）
 */
public class RollMsgInfo {
    private String imageUrl;
    private JumpInfo jumpInfo;

    public String getImageUrl() {
        return imageUrl;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
