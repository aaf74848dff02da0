package com.brivivia.android.ui.adapter;

import com.brivivia.sdk.ui.adapter.GameActivityListAdapter;

/**
 * 游戏详情中的活动列表，行与活动列表页相同
 */
public class GameDetailActivityListAdapter extends GameActivityListAdapter {
}
