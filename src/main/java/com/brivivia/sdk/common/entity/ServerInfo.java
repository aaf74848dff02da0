/*
 * Read-only server entry: name and opening time string.
 */
package com.brivivia.sdk.common.entity;

/**
 * 开服信息
 */
public class ServerInfo {
    private String serverName, openTime;

    public String getServerName() {
        return serverName;
    }

    public String getOpenTime() {
        return openTime;
    }
}
