/*
 * Binds the name text view of a class row to the holder's field, throwing if the view is missing
 * or not a TextView; unbind clears it and throws if called again.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brivivia.android.R;

import butterknife.internal.Utils;

public class SearchAppRecommendClassAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public SearchAppRecommendClassAdapter.ChildViewHolder target;

  @UiThread
  public SearchAppRecommendClassAdapter$ChildViewHolder_ViewBinding(
      SearchAppRecommendClassAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppRecommendClassAdapter.ChildViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
