/*
 * Builds the adapter for a paged list. createAdapter attaches a scroll listener that asks the
 * ListHelper for the next page when the user scrolls down to the last row. If a header view is
 * given, it then puts a one-item header adapter ahead of the data adapter in a ConcatAdapter;
 * otherwise it returns the data adapter unchanged. Subclasses supply the header by overriding
 * createHeaderView. setHeaderEnabled only has effect when called before createAdapter.
 */
package v2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.base.list.ListHelper;
import com.brivivia.sdk.common.base.list.ListPresenter;

/**
 * 列表装配：可选的头部（createHeaderView 返回 null 或 setHeaderEnabled(false) 时没有），滑到底部时加载下一页
 */
public abstract class AbstractHeaderAdapter<T> implements ListPresenter.ListAdapterFactory {
    public final RecyclerView recyclerView;
    public final ListHelper<T> listHelper;
    private boolean headerEnabled = true;

    public AbstractHeaderAdapter(RecyclerView recyclerView, ListHelper<T> listHelper) {
        this.recyclerView = recyclerView;
        this.listHelper = listHelper;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public View createHeaderView() {
        return null;
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(RecyclerView.Adapter<?> dataAdapter) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // Only downward scrolls (dy > 0) count. With 10 items the last index is 9, so
                // loadMore is asked as soon as position 9 is visible. The cast needs a
                // LinearLayoutManager or a subclass of it.
                if (dy > 0 && lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    listHelper.loadMore();
                }
            }
        });
        final View header = headerEnabled ? createHeaderView() : null;
        if (header == null) {
            return dataAdapter;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> headerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The single header view is itself the item; its params make it fill the list's
                // width, and onBindViewHolder has nothing to bind.
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(header) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        return new ConcatAdapter(headerAdapter, dataAdapter);
    }
}
