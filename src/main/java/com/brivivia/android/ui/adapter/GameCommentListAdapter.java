/*
 * Adapter for comment rows. Each row inflates the comment layout once, and its holder caches three
 * text views. Binding copies the user name, content and time straight from CommentInfo.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.CommentInfo;

/**
 * 游戏评价：用户、内容与时间
 */
public class GameCommentListAdapter extends BaseRecyclerAdapter<CommentInfo, GameCommentListAdapter.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_game_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommentInfo comment = getItem(position);
        holder.mTvUserName.setText(comment.getUserName());
        holder.mTvContent.setText(comment.getContent());
        // The time is shown exactly as CommentInfo provides it; no formatting happens here.
        holder.mTvTime.setText(comment.getTime());
    }

    /**
     * The fields are final because the views are looked up once in the constructor and never
     * replaced.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvUserName, mTvContent, mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
