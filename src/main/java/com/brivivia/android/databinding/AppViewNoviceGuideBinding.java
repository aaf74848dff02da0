/*
 * Serves as a ViewBinding whose getRoot returns whatever RelativeLayout was stored in the public
 * rootView field; the class leaves assignment to callers.
 */
package com.brivivia.android.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 新手引导布局
 */
public final class AppViewNoviceGuideBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
