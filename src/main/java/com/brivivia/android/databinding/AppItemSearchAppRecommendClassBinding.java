/*
 * Serves as a ViewBinding whose getRoot returns the LinearLayout last stored in the public,
 * non-final rootView field, which the class itself never assigns.
 */
package com.brivivia.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 搜索推荐游戏分类布局
 */
public final class AppItemSearchAppRecommendClassBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
