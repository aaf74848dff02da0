/*
 * RecyclerView adapter base that owns an in-memory list and wires row clicks to an optional
 * listener. Subclasses create and bind their own holders, but must call super.onBindViewHolder to
 * get click handling. addAll appends and refreshes the whole list. getItem returns null when the
 * position is out of range rather than throwing.
 */
package com.brivivia.framework.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表 Adapter 基类：持有数据，并把行点击交给 OnItemClickListener
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T itemData);
    }

    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public T getItem(int position) {
        // Out-of-range positions, such as -1 from a detached holder, yield null instead of an
        // exception.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * This returns the live list; callers that change it directly must notify the adapter
     * themselves, as BaseListActivity does by clearing and then calling addAll.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Even with null input the adapter is notified, so a preceding clear of getData still shows on
     * screen.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it follows later
            // moves. A removed row gives a position that getItem turns into null, and the tap is
            // then ignored.
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && getItem(pos) != null) {
                onItemClickListener.onItemClick(pos, getItem(pos));
            }
        });
    }
}
