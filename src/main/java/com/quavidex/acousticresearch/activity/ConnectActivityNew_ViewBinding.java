/*
 * Connects ConnectActivityNew's annotated fields to views in its layout and forwards clicks on the
 * device row to onViewClicked. unbind() reverses both and may run only once.
 */
package com.quavidex.acousticresearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;

public class ConnectActivityNew_ViewBinding implements Unbinder {
  private ConnectActivityNew target;

  private View llCurrentconnectView;

  @UiThread
  public ConnectActivityNew_ViewBinding(ConnectActivityNew target) {
    // The one-argument form looks up views from the activity's window decor view, so it must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectActivityNew_ViewBinding(final ConnectActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mTv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_currentconnect, "field 'mLl_currentconnect' and method 'onViewClicked'");
    target.mLl_currentconnect = Utils.castView(view, R.id.ll_currentconnect, "field 'mLl_currentconnect'", LinearLayout.class);
    llCurrentconnectView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImg_loading'", ImageView.class);
    target.mTv_macaddress = Utils.findRequiredViewAsType(source, R.id.tv_macaddress, "field 'mTv_macaddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_empty = null;
    target.mLl_currentconnect = null;
    target.mImg_loading = null;
    target.mTv_macaddress = null;

    // The listener is detached before the reference is dropped, so the row no longer holds the
    // activity through the click callback.
    llCurrentconnectView.setOnClickListener(null);
    llCurrentconnectView = null;
  }
}
