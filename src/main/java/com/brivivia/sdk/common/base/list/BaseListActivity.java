/*
 * Activity base for paged lists, with the presenter type L doubling as the list loader. initView
 * sets up a vertical RecyclerView and creates a ListHelper over the presenter and this view. It
 * wraps the subclass adapter through createHeaderAdapter and starts a refresh. ListHelper calls
 * onDataLoaded, which replaces the data on a refresh and appends it otherwise. Row clicks come
 * back through onItemClick, which subclasses implement.
 */
package com.brivivia.sdk.common.base.list;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import model.ListData;
import v2.AbstractHeaderAdapter;

/**
 * 列表页面基类：列表在 R.id.recycler_view，外层容器为 R.id.layout_list
 */
public abstract class BaseListActivity<L extends ListPresenter<T>, T> extends BaseTitleActivity<L>
        implements ListPresenter.ListView<T>, BaseRecyclerAdapter.OnItemClickListener<T> {
    public RecyclerView recyclerView;
    public View mListLayout;
    public ListHelper<T> listHelper;
    public BaseRecyclerAdapter<T, ?> adapter;

    @Nullable
    public abstract BaseRecyclerAdapter<T, ?> createAdapter();

    /**
     * 默认不带头部，仍在滑到底部时加载下一页
     */
    public ListPresenter.ListAdapterFactory createHeaderAdapter() {
        // This uses recyclerView and listHelper, so it must be called only after initView has set
        // both.
        return new AbstractHeaderAdapter<T>(recyclerView, listHelper) {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.ppx_activity_base_list;
    }

    @Override
    public void initView() {
        mListLayout = findViewById(R.id.layout_list);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // presenter already exists, because BaseTitleActivity creates it before calling initView.
        listHelper = new ListHelper<>(presenter, this);
        adapter = createAdapter();
        // This activity is the click target, so subclasses handle row taps in onItemClick.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(createHeaderAdapter().createAdapter(adapter));
        // Loading starts only after the adapter is attached, so the first page has somewhere to
        // go.
        reloadList();
    }

    public void reloadList() {
        listHelper.refresh();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onDataLoaded(ListData<T> data, boolean isRefresh) {
        if (isRefresh) {
            // This clears without notifying, and the addAll below sends the notification. A
            // refresh with null data therefore shows an empty list.
            adapter.getData().clear();
        }
        adapter.addAll(data == null ? null : data.getList());
    }
}
