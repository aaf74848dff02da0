/*
 * Video and cover URLs for VideoPlayerView; only these two values are stored.
 */
package com.brivivia.sdk.common.entity;

/**
 * 视频及封面信息
 */
public class ImageInfo {
    private String videoUrl, coverUrl;

    /**
     * VideoPlayerView will not play when this is null or empty.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 标题与尺寸：播放器不使用
     */
    public void setVideoTitle(String videoTitle) {
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoWidth(int videoWidth) {
    }

    public void setVideoHeight(int videoHeight) {
    }
}
