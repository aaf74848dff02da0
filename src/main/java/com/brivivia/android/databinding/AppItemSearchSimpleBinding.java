/*
 * Serves as a ViewBinding whose getRoot returns the LinearLayout placed in the public rootView
 * field, which this class never assigns itself.
 */
package com.brivivia.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 搜索游戏Item(简单)
 */
public final class AppItemSearchSimpleBinding implements ViewBinding
{
    @NonNull
    public LinearLayout rootView;


    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return rootView;
    }
}
