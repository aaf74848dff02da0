/*
 * Drives paged loading for a ListView. Each load bumps generation, runs presenter.loadPage on
 * AsyncExecutor, and applies the result only if no newer load started meanwhile. A successful
 * result moves page forward and updates hasMore before it is handed to the view.
 */
package com.brivivia.sdk.common.base.list;

import helper.AsyncExecutor;
import model.ListData;

/**
 * 驱动列表的分页加载：refresh 从第一页重新加载，loadMore 加载下一页；过期请求的结果被丢弃
 */
public class ListHelper<T> {
    private final ListPresenter<T> presenter;
    private final ListPresenter.ListView<T> view;
    private int page = 1, generation;
    private boolean loading, hasMore = true;

    public ListHelper(ListPresenter<T> presenter, ListPresenter.ListView<T> view) {
        this.presenter = presenter;
        this.view = view;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // Only one loadMore can be in flight, and none after a page comes back empty or null;
        // refresh bypasses both checks.
        if (!loading && hasMore) {
            load(page + 1);
        }
    }

    private void load(int target) {
        // Example: loadMore for page 3 takes generation 5, then refresh takes 6. The page 3 result
        // sees 5 != 6 and is dropped, so it never appends to refreshed data.
        final int current = ++generation;
        loading = true;
        view.onLoadStart();
        AsyncExecutor.execute(() -> presenter.loadPage(target), (ListData<T> data) -> {
            if (current != generation) {
                return;
            }
            loading = false;
            // The page advances only when a result is applied, so a dropped result leaves it
            // unchanged.
            page = target;
            // A null result, null list or empty page all end paging until the next refresh.
            hasMore = data != null && data.getList() != null && !data.getList().isEmpty();
            // Only page 1 counts as a refresh, which tells the view to clear before adding.
            view.onDataLoaded(data, target == 1);
        });
    }
}
