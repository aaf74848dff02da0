/*
 * Game record holding identity, display text, media URLs, integer flags, and nested tag, score,
 * activity and server data. Only subscribed has a setter, so other values stay as loaded.
 * CouponListAdapter reads the app id and name, and OpenServerListAdapter reads status.
 */
package com.brivivia.sdk.common.entity;

import java.util.List;

/**
 * 游戏信息（字段名与接口 JSON 一致）
 */
public class AppInfo {
    /**
     * Unset strings stay null and unset numbers stay 0; getters return fields as-is with no
     * defaults.
     */
    private String appId, appName, iconUrl, packageName, welfareTips, suffixTag, gameType, startUrl;
    private String coverUrl, videoUrl, videoTitle, videoId, discount, liveUrl, liveName;
    private String bossBillContent, bossBillTips, bossBillImage;
    /**
     * The unit is not stated here.
     */
    private long fileSize;
    private boolean subscribed;
    private int status, floatType, videoWidth, videoHeight, rechargeType, playState, startFlag, bossBillType, serverStyle;
    /**
     * Lists and nested objects may be null if absent; getters hand back the same instance without
     * copying.
     */
    private List<TagInfo> tagInfos;
    private List<String> tags;
    private ScoreInfo scoreInfo;
    private List<GameActivityInfo> activities;
    private List<ServerInfo> servers;

    /**
     * The tag color is kept as a string and is not parsed here.
     */
    public static class TagInfo {
        private String name, color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * When absent, score and count read as 0, which looks the same as an unrated game.
     */
    public static class ScoreInfo {
        private float score;
        private int count;

        public float getScore() {
            return score;
        }

        public int getCount() {
            return count;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getWelfareTips() {
        return welfareTips;
    }

    public String getSuffixTag() {
        return suffixTag;
    }

    public String getGameType() {
        return gameType;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getBossBillContent() {
        return bossBillContent;
    }

    public String getBossBillTips() {
        return bossBillTips;
    }

    public String getBossBillImage() {
        return bossBillImage;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * 0 已上线，1 未上线（可预约）
     */
    public int getStatus() {
        return status;
    }

    /**
     * 当前用户已预约该游戏
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * This is the only mutator, so reservation state can change in place after a subscribe call.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getFloatType() {
        return floatType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public int getPlayState() {
        return playState;
    }

    public int getStartFlag() {
        return startFlag;
    }

    public int getBossBillType() {
        return bossBillType;
    }

    public int getServerStyle() {
        return serverStyle;
    }

    public List<TagInfo> getTagInfos() {
        return tagInfos;
    }

    public List<String> getTags() {
        return tags;
    }

    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    public List<GameActivityInfo> getActivities() {
        return activities;
    }

    public List<ServerInfo> getServers() {
        return servers;
    }
}
