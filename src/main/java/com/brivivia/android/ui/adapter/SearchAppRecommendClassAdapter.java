/*
 * Lists class entries as rows that each hold one name text. The listener passed to the constructor
 * is set on every name view, and the row's ClassInfo is stored as that view's tag, so the listener
 * can tell which class was tapped.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.ClassInfo;
import com.brivivia.framework.base.BaseRecyclerAdapter;

/**
 * 搜索分类列表
 */
public class SearchAppRecommendClassAdapter extends BaseRecyclerAdapter<ClassInfo, SearchAppRecommendClassAdapter.ChildViewHolder> {
    /**
     * Comes from the constructor and is shared by every row; the tapped item is found through the
     * view tag.
     */
    public View.OnClickListener itemClickListener;

    public SearchAppRecommendClassAdapter(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        // The parent's binding runs before this row's own fields are set.
        super.onBindViewHolder(holder, position);
        final ClassInfo classInfo = getItem(position);
        // Nothing is set for a null item, so the views keep whatever they last showed.
        if (classInfo != null) {
            holder.mTvName.setText(classInfo.getName());
            holder.mTvName.setTag(classInfo);
            holder.mTvName.setOnClickListener(itemClickListener);
        }
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_search_app_recommend_class, viewGroup, false);
        return new ChildViewHolder(view);
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
