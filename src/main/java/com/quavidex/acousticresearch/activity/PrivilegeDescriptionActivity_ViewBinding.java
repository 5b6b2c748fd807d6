/*
 * Connects PrivilegeDescriptionActivity to its layout: it fills tvAgreement and sends taps on
 * tv_agree and tv_disagree to onClicked. It also keeps the two button views so that unbind can
 * detach their listeners. The one-argument constructor searches the activity's decor view, so it
 * needs the content view to be set already.
 */
package com.quavidex.acousticresearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;

public class PrivilegeDescriptionActivity_ViewBinding implements Unbinder {
  private PrivilegeDescriptionActivity target;

  private View tvAgreeView;
  private View tvDisagreeView;

  @UiThread
  public PrivilegeDescriptionActivity_ViewBinding(PrivilegeDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivilegeDescriptionActivity_ViewBinding(final PrivilegeDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if source lacks the id, so a layout without these views
    // fails at bind time instead of on later use.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClicked'");
    tvAgreeView = view;
    // DebouncingOnClickListener drops taps that arrive before its debounce resets, which limits a
    // rapid double tap to one onClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClicked'");
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeDescriptionActivity target = this.target;
    // Clearing target first makes a second unbind throw. Removing the listeners lets the activity
    // be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;

    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
  }
}
