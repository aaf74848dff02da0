/*
 * Welfare tab of the game detail page. It builds a vertical layout in code: a text view for the
 * welfare tips, then a list of related games whose rows open that game's detail. Data arrives
 * through setData, which may be called before or after the view exists. Both paths end in bind,
 * which does nothing until both the view and the AppInfo are present. The class also provides
 * withAppId, which the other tabs use to pass the game id.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.ui.adapter.CommonAppRebateAdapter;
import com.brivivia.sdk.common.entity.AppInfo;

import java.util.List;

import router.AppRouter;

/**
 * “福利”标签：游戏的福利说明和相关游戏
 */
public class GameDetailFragment extends Fragment {
    /**
     * Created once per fragment instance, so a recreated view attaches the same adapter.
     */
    public final CommonAppRebateAdapter relatedAdapter = new CommonAppRebateAdapter();
    public TextView mTvWelfare;
    private AppInfo appInfo;
    private List<AppInfo> relatedApps;

    public static GameDetailFragment newInstance(String appId) {
        return withAppId(new GameDetailFragment(), appId);
    }

    /**
     * 游戏详情各标签页的参数：游戏 id
     */
    static <T extends Fragment> T withAppId(T fragment, String appId) {
        // The id goes into the arguments Bundle so it survives when the system recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString("key_app_id", appId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTvWelfare = new TextView(getContext());
        root.addView(mTvWelfare);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        relatedAdapter.setOnItemClickListener((position, app) -> AppRouter.openAppDetail(app.getAppId(), app.getAppName()));
        recyclerView.setAdapter(relatedAdapter);
        root.addView(recyclerView);
        bind();
        return root;
    }

    public void setData(AppInfo appInfo, List<AppInfo> relatedApps) {
        this.appInfo = appInfo;
        this.relatedApps = relatedApps;
        bind();
    }

    private void bind() {
        if (mTvWelfare == null || appInfo == null) {
            return;
        }
        mTvWelfare.setText(appInfo.getWelfareTips());
        // Clearing first stops repeated setData calls from stacking the old related games under
        // the new ones.
        relatedAdapter.getData().clear();
        relatedAdapter.addAll(relatedApps);
    }
}
