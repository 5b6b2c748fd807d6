/*
 * Connects DeviceActivity's battery text, battery icon and unbind button to views in its layout,
 * and sends button clicks to onViewClicked through a debouncing listener. unbind() clears the
 * fields and the listener.
 */
package com.quavidex.acousticresearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  private View btnUnbindView;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_electricty = Utils.findRequiredViewAsType(source, R.id.tv_electricty, "field 'mTv_electricty'", TextView.class);
    target.mImg_electricity = Utils.findRequiredViewAsType(source, R.id.img_electricity, "field 'mImg_electricity'", ImageView.class);
    // The button is kept in btnUnbindView so that unbind() can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'onViewClicked'");
    target.btnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_electricty = null;
    target.mImg_electricity = null;
    target.btnUnbind = null;

    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
