/*
 * Fills ConnectAdapter.ViewHolder's row layout, status text and loading icon from an inflated item
 * view, and clears them again on unbind.
 */
package com.quavidex.acousticresearch.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;

public class ConnectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConnectAdapter.ViewHolder target;

  @UiThread
  public ConnectAdapter$ViewHolder_ViewBinding(ConnectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id, so a mismatched item layout fails as soon
    // as the holder is created.
    target.mRl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRl_item'", RelativeLayout.class);
    target.mTv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTv_status'", TextView.class);
    target.mImg_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImg_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl_item = null;
    target.mTv_status = null;
    target.mImg_loading = null;
  }
}
