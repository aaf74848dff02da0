/*
 * Abstract page loader paired with ListHelper, along with the view and adapter-factory contracts
 * that BaseListActivity fulfils.
 */
package com.brivivia.sdk.common.base.list;

import androidx.recyclerview.widget.RecyclerView;

import model.ListData;

/**
 * 列表数据的加载者：loadPage 在后台线程执行，页码从 1 开始
 */
public abstract class ListPresenter<T> {
    public interface ListView<T> {
        void onLoadStart();

        void onDataLoaded(ListData<T> data, boolean isRefresh);
    }

    /**
     * 把数据 Adapter 装配进 RecyclerView 所用的 Adapter（如加上头部）
     */
    public interface ListAdapterFactory {
        RecyclerView.Adapter<?> createAdapter(RecyclerView.Adapter<?> dataAdapter);
    }

    /**
     * May throw; what happens then is left to AsyncExecutor.
     */
    public abstract ListData<T> loadPage(int page) throws Exception;
}
