/*
 * Binds the root view, content layout, date, state icon and points text of a sign-in day cell;
 * unbind clears all five and throws if called again.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brivivia.android.R;

import butterknife.internal.Utils;

public class SignDayListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public SignDayListAdapter.ChildViewHolder target;

  @UiThread
  public SignDayListAdapter$ChildViewHolder_ViewBinding(SignDayListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // The root is looked up as a plain View with no type check, matching the holder's View field;
    // the other four are type-checked.
    target.mLayoutRootView = Utils.findRequiredView(source, R.id.layout_rootview, "field 'mLayoutRootView'");
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvIntegrals = Utils.findRequiredViewAsType(source, R.id.tv_integrals, "field 'mTvIntegrals'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDayListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws above instead of clearing
    // twice.
    this.target = null;

    target.mLayoutRootView = null;
    target.mLayoutContent = null;
    target.mTvDate = null;
    target.mIvState = null;
    target.mTvIntegrals = null;
  }
}
