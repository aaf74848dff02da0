/*
 * Binds the three views of a simple search row to the holder's fields by id; unbind clears them
 * again and may run only once per binding.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brivivia.android.R;

import butterknife.internal.Utils;

public class SearchAppAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  public SearchAppAdapter.SimpleViewHolder target;

  @UiThread
  public SearchAppAdapter$SimpleViewHolder_ViewBinding(SearchAppAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the row layout or the view is not of
    // the given type, naming the field in the message.
    target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSuffixTag = Utils.findRequiredViewAsType(source, R.id.tv_suffix_tag, "field 'mTvSuffixTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppAdapter.SimpleViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutItem = null;
    target.mTvTitle = null;
    target.mTvSuffixTag = null;
  }
}
