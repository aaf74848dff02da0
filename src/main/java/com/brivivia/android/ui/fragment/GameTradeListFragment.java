package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * “交易”标签：本程序不含交易数据，显示空列表提示
 */
public class GameTradeListFragment extends Fragment {
    public static GameTradeListFragment newInstance(String appId) {
        return GameDetailFragment.withAppId(new GameTradeListFragment(), appId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getContext());
        tv.setText("暂无交易");
        tv.setPadding(24, 24, 24, 24);
        return tv;
    }
}
