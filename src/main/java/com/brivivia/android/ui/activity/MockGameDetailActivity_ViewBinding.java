/*
 * Connects the iv_recharge_tip view of a MockGameDetailActivity to its onClick through a
 * debouncing listener, and unbind removes that listener; a second unbind throws
 * IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class MockGameDetailActivity_ViewBinding implements Unbinder {
  public MockGameDetailActivity target;

  public View rechargeTipView;

  @UiThread
  public MockGameDetailActivity_ViewBinding(final MockGameDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_recharge_tip, "method 'onClick'");
    rechargeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The listener captured the constructor's target parameter, not this field, so clearing the
    // field alone would leave it calling onClick until the listener is removed below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rechargeTipView.setOnClickListener(null);
    rechargeTipView = null;
  }
}
