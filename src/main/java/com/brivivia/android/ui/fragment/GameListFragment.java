/*
 * Base class for detail tabs that page through one game's records. Each subclass supplies the
 * entity class, service id, empty text and row adapter. onCreateView builds the layout in code and
 * connects a PagedDataLoader to a ListHelper, with this fragment as the ListHelper's view. It then
 * starts the first refresh, and loaded pages come back through onDataLoaded.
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

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.ListHelper;
import com.brivivia.sdk.common.base.list.ListPresenter;

import java.util.Collections;

import model.ListData;
import v2.AbstractHeaderAdapter;
import v2.PagedDataLoader;

/**
 * 游戏详情中按页加载的列表标签：本游戏（参数 key_app_id）的数据，滑到底部时加载下一页，没有数据时显示空提示
 */
public abstract class GameListFragment<T> extends Fragment implements ListPresenter.ListView<T> {
    private final Class<T> type;
    private final int serviceId;
    private final String emptyText;
    public LinearLayout mLayoutRoot;
    public TextView mTvEmpty;
    public RecyclerView mRecyclerView;
    public BaseRecyclerAdapter<T, ?> adapter;

    /**
     * The constructor is package-private, so only tabs in this package can subclass. Each one
     * passes its fixed type, service id and empty text.
     */
    GameListFragment(Class<T> type, int serviceId, String emptyText) {
        this.type = type;
        this.serviceId = serviceId;
        this.emptyText = emptyText;
    }

    protected abstract BaseRecyclerAdapter<T, ?> createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutRoot = new LinearLayout(getContext());
        mLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        mTvEmpty = new TextView(getContext());
        mTvEmpty.setText(emptyText);
        mTvEmpty.setPadding(24, 24, 24, 24);
        mTvEmpty.setVisibility(View.GONE);
        mLayoutRoot.addView(mTvEmpty);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLayoutRoot.addView(mRecyclerView);
        PagedDataLoader<T> loader = new PagedDataLoader<>(getContext(), type, serviceId, false);
        // Arguments must be set before the view is created, as the newInstance factories do
        // through withAppId.
        loader.setParams(Collections.singletonMap("appId", getArguments().getString("key_app_id")));
        ListHelper<T> listHelper = new ListHelper<>(loader, this);
        // The subclass adapter is kept in a field because onDataLoaded writes rows into it
        // directly.
        adapter = createAdapter();
        mRecyclerView.setAdapter(new AbstractHeaderAdapter<T>(mRecyclerView, listHelper) {
        }.createAdapter(adapter));
        // Called last, after the adapter is in place on the view, so the first page has somewhere
        // to go.
        listHelper.refresh();
        return mLayoutRoot;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onDataLoaded(ListData<T> data, boolean isRefresh) {
        // A refresh replaces the rows; any other load appends. After a first page of 10 and a
        // second page of 10, the adapter holds 20; a refresh then brings it back to the size of
        // the new page.
        if (isRefresh) {
            adapter.getData().clear();
        }
        adapter.addAll(data == null ? null : data.getList());
        // The empty hint depends on the total row count, so it shows only when nothing at all is
        // loaded.
        mTvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
