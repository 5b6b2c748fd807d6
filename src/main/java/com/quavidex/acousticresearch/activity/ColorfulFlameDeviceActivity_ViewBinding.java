/*
 * Binds ColorfulFlameDeviceActivity's battery image and text by required lookup and hooks
 * btn_unbind to a debounced listener that forwards to onViewClicked. unbind first clears the
 * target, then nulls both fields and detaches that listener, so a second call throws.
 */
package com.quavidex.acousticresearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;

/**
 * Binds the battery views of ColorfulFlameDeviceActivity and sends unbind clicks to
 * onViewClicked.
 */
public class ColorfulFlameDeviceActivity_ViewBinding implements Unbinder {
  private ColorfulFlameDeviceActivity target;

  /**
   * btn_unbind has no activity field, so this reference is what lets unbind remove its listener.
   */
  private View btnUnbindView;

  @UiThread
  public ColorfulFlameDeviceActivity_ViewBinding(ColorfulFlameDeviceActivity target) {
    // Searching from the decor view lets the ids sit anywhere in the window, including inside
    // BaseActivity's content frame.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorfulFlameDeviceActivity_ViewBinding(final ColorfulFlameDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if img_electricity is missing or is not an
    // ImageView.
    target.mImg_electricity = Utils.findRequiredViewAsType(source, R.id.img_electricity, "field 'mImg_electricity'", ImageView.class);
    target.mTv_electricty = Utils.findRequiredViewAsType(source, R.id.tv_electricty, "field 'mTv_electricty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onViewClicked'");
    btnUnbindView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is
    // re-enabled on the main thread.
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
    ColorfulFlameDeviceActivity target = this.target;
    // target is cleared on the first call, so a repeat ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg_electricity = null;
    target.mTv_electricty = null;

    // The listener holds the activity through the captured target, so removing it drops that link.
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
