/*
 * Trade tab for one game. It reuses the paged list base with TradeInfo, service 10502 and its own
 * empty text, and shows rows with GameTradeListAdapter. newInstance attaches the app id argument.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.ui.adapter.GameTradeListAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.TradeInfo;

/**
 * “交易”标签：游戏的交易
 */
public class GameTradeListFragment extends GameListFragment<TradeInfo> {
    public GameTradeListFragment() {
        super(TradeInfo.class, 10502, "暂无交易");
    }

    public static GameTradeListFragment newInstance(String appId) {
        return GameDetailFragment.withAppId(new GameTradeListFragment(), appId);
    }

    @Override
    protected BaseRecyclerAdapter<TradeInfo, ?> createAdapter() {
        return new GameTradeListAdapter();
    }
}
