/*
 * Serves as a ViewBinding whose getRoot hands back the RelativeLayout held in the public rootView
 * field; nothing in the class sets that field.
 */
package com.brivivia.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 搜索界面搜索推荐
 */
public final class AppItemSearchRecommendGameBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
