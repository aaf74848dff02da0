/*
 * Connects SearchAppActivity's view fields to the views of a layout and forwards clicks to its
 * onClick. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. The five clickable views are also kept here, so unbind can detach their
 * listeners later. unbind may run once after construction: it clears every bound field on the
 * target and every listener set here, and a second call throws.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.AutoFitLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchAppActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    public SearchAppActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; the views without
     * listeners need no such reference.
     */
    public View viewBtnBack;

    public View viewTvSearch;

    public View viewIvDelete;

    public View viewTvNoRecommendDataTips;

    public View viewIvMsgBanner;

    /**
     * Must run on the UI thread. Each lookup fails if the id is missing from the source, and the
     * description string names the field and method in that error.
     */
    @UiThread
    public SearchAppActivity_ViewBinding(final SearchAppActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        viewBtnBack = view;
        // The debouncing listener drops a tap that follows another too closely, then passes the
        // view to the activity's shared onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The keyword box and the plain layouts get no click listener, so no view reference is
        // kept for them.
        target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips' and method 'onClick'");
        target.mTvNoRecommendDataTips = Utils.castView(view, R.id.tv_no_recommend_data_tips, "field 'mTvNoRecommendDataTips'", TextView.class);
        viewTvNoRecommendDataTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mTvNoDataTips'", TextView.class);
        target.mRecyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'mRecyclerViewRecommend'", RecyclerView.class);
        target.mLayoutRecommend = Utils.findRequiredView(source, R.id.layout_recommend, "field 'mLayoutRecommend'");
        target.mLayoutHotGames = Utils.findRequiredView(source, R.id.layout_hot_games, "field 'mLayoutHotGames'");
        target.mRecyclerViewHotClasses = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_classes, "field 'mRecyclerViewHotClasses'", RecyclerView.class);
        target.mLayoutHotClasses = Utils.findRequiredView(source, R.id.layout_hot_classes, "field 'mLayoutHotClasses'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutMsgBanner = Utils.findRequiredViewAsType(source, R.id.layout_msg_banner, "field 'mLayoutMsgBanner'", AutoFitLayout.class);
        // The activity replaces this banner listener with itself once a banner message is shown.
        view = Utils.findRequiredView(source, R.id.iv_msg_banner, "field 'mIvMsgBanner' and method 'onClick'");
        target.mIvMsgBanner = Utils.castView(view, R.id.iv_msg_banner, "field 'mIvMsgBanner'", ImageView.class);
        viewIvMsgBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reads and clears the target first, so a second call finds null and throws instead of
     * touching cleared fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so none of them may be used after
        // unbind.
        target.mBtnBack = null;
        target.mTvSearch = null;
        target.mIvDelete = null;
        target.mEtKeyword = null;
        target.mTvNoRecommendDataTips = null;
        target.mTvNoDataTips = null;
        target.mRecyclerViewRecommend = null;
        target.mLayoutRecommend = null;
        target.mLayoutHotGames = null;
        target.mRecyclerViewHotClasses = null;
        target.mLayoutHotClasses = null;
        target.mRecyclerView = null;
        target.mLayoutMsgBanner = null;
        target.mIvMsgBanner = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // holds the target activity.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewTvNoRecommendDataTips.setOnClickListener(null);
        viewTvNoRecommendDataTips = null;
        viewIvMsgBanner.setOnClickListener(null);
        viewIvMsgBanner = null;
    }
}
