/*
 * Reuses the open-server grid adapter and only renames the count setter for the detail page's
 * subscribe count.
 */
package com.brivivia.android.ui.adapter;

import com.brivivia.sdk.ui.adapter.OpenServerListAdapter;

/**
 * 游戏详情中的开服网格；预约人数即开服列表的人数
 */
public class GameDetailOpenServerAdapter extends OpenServerListAdapter {
    public void setSubscribeCount(long subscribeCount) {
        setAppCount(subscribeCount);
    }
}
