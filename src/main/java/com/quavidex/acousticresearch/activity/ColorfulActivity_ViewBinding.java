/*
 * Connects ColorfulActivity's annotated fields to views found under a source view and gives each
 * clickable view its own debounced listener, which passes the clicked view to onViewClicked. The
 * two-argument constructor does every lookup and keeps each clickable view in a field here,
 * including views the activity has no field for. The one-argument form uses the window's decor
 * view as the source. unbind clears the target first, nulls each activity field and then detaches
 * each stored listener, and a second call throws. Lookups are required, so construction only
 * succeeds once the layout with every id is in place.
 */
package com.quavidex.acousticresearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.widget.HSVColorPickerView;
import com.quavidex.acousticresearch.widget.MyCircleView2;
import com.quavidex.acousticresearch.widget.MySeekBar;
import com.quavidex.acousticresearch.widget.ObservableScrollView;
import com.quavidex.acousticresearch.widget.wheelview.SwitchView;
import com.quavidex.acousticresearch.widget.wheelview.WheelView;

/**
 * Butter Knife binding for ColorfulActivity: looks up each annotated view and routes every bound
 * click to onViewClicked.
 */
public class ColorfulActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which checks it to reject a repeated call.
   */
  private ColorfulActivity target;

  /**
   * Holds the rl_selector view so unbind can detach its listener.
   */
  private View view2131296467;

  /**
   * Holds the myCircle_white view for listener removal in unbind.
   */
  private View view2131296414;

  /**
   * Holds the myCircle_orange_red view for listener removal.
   */
  private View view2131296598;

  /**
   * Holds the myCircle_red view for listener removal.
   */
  private View view2131296413;

  /**
   * Holds the myCircle_drak_blue view for listener removal.
   */
  private View view2131296407;

  /**
   * Holds the myCircle_green view for listener removal.
   */
  private View view2131296408;

  /**
   * Holds the myCircle_light_blue view for listener removal.
   */
  private View view2131296409;

  /**
   * Holds the myCircle_purple view for listener removal.
   */
  private View view2131296412;

  /**
   * Holds the myCircle_orange view for listener removal.
   */
  private View view2131296410;

  /**
   * Holds the rl_ledmode view for listener removal.
   */
  private View view2131296600;

  /**
   * Holds the tv_ledcolor view for listener removal.
   */
  private View view2131296603;

  /**
   * Holds iv_main_previous; the activity has no field for it, so this is the binding's only
   * reference.
   */
  private View view2131296367;

  /**
   * Holds iv_main_play, which is bound for clicks only.
   */
  private View view2131296366;

  /**
   * Holds iv_main_next, which is bound for clicks only.
   */
  private View view2131296365;

  /**
   * Holds btn_sure, which is bound for clicks only.
   */
  private View view2131296294;

  /**
   * Holds rl_eq, which is bound for clicks only.
   */
  private View view2131296446;

  /**
   * Holds rl_leftchannel, which is bound for clicks only here.
   */
  private View view2131296458;

  @UiThread
  public ColorfulActivity_ViewBinding(ColorfulActivity target) {
    // The decor view spans the whole window, so the base title bar and the content frame are both
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorfulActivity_ViewBinding(final ColorfulActivity target, View source) {
    // Kept so unbind clears fields on the same activity it bound.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting its description string when the id
    // is missing or the view is of another type, so a layout mismatch fails here at once rather
    // than later.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'mSwitchView'", SwitchView.class);
    target.mTv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTv_channel'", TextView.class);
    target.mTv_volumn_content = Utils.findRequiredViewAsType(source, R.id.tv_volumn_content, "field 'mTv_volumn_content'", TextView.class);
    target.mImg_channel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'mImg_channel'", ImageView.class);
    target.mImg_eq = Utils.findRequiredViewAsType(source, R.id.img_eq, "field 'mImg_eq'", ImageView.class);
    target.wva = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wva'", WheelView.class);
    // A view that is both a field and a click source is fetched plain and then cast, so one
    // instance serves the field, the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.rl_selector, "field 'mRl_selector' and method 'onViewClicked'");
    target.mRl_selector = Utils.castView(view, R.id.rl_selector, "field 'mRl_selector'", RelativeLayout.class);
    view2131296467 = view;
    // The debouncing listener drops a click that arrives before its last click has been re-enabled
    // on the main thread, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The view is passed on unchanged, so onViewClicked has to tell the sources apart from the
        // view it receives.
        target.onViewClicked(clicked);
      }
    });
    // Text, seek bar and scroll views in this run get a field only and no listener.
    target.mTv_light_content = Utils.findRequiredViewAsType(source, R.id.tv_light_content, "field 'mTv_light_content'", TextView.class);
    target.seekBar_light = Utils.findRequiredViewAsType(source, R.id.seekBar_light, "field 'seekBar_light'", MySeekBar.class);
    target.mTv_colortem_content = Utils.findRequiredViewAsType(source, R.id.tv_colortem_content, "field 'mTv_colortem_content'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.seekBar_volunm = Utils.findRequiredViewAsType(source, R.id.seekBar_volunm, "field 'seekBar_volunm'", MySeekBar.class);
    // Each of the eight color circles repeats one pattern: find it, cast it to MyCircleView2,
    // store it, then attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.myCircle_white, "field 'myCircle_white' and method 'onViewClicked'");
    target.myCircle_white = Utils.castView(view, R.id.myCircle_white, "field 'myCircle_white'", MyCircleView2.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Repeats the color-circle pattern for the orange-red circle.
    view = Utils.findRequiredView(source, R.id.myCircle_orange_red, "field 'myCircle_orange_red' and method 'onViewClicked'");
    target.myCircle_orange_red = Utils.castView(view, R.id.myCircle_orange_red, "field 'myCircle_orange_red'", MyCircleView2.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_red, "field 'myCircle_red' and method 'onViewClicked'");
    target.myCircle_red = Utils.castView(view, R.id.myCircle_red, "field 'myCircle_red'", MyCircleView2.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The drak_blue id and field name must match the layout and activity exactly as spelled, or
    // the lookup or the field assignment fails.
    view = Utils.findRequiredView(source, R.id.myCircle_drak_blue, "field 'myCircle_drak_blue' and method 'onViewClicked'");
    target.myCircle_drak_blue = Utils.castView(view, R.id.myCircle_drak_blue, "field 'myCircle_drak_blue'", MyCircleView2.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_green, "field 'myCircle_green' and method 'onViewClicked'");
    target.myCircle_green = Utils.castView(view, R.id.myCircle_green, "field 'myCircle_green'", MyCircleView2.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_light_blue, "field 'myCircle_light_blue' and method 'onViewClicked'");
    target.myCircle_light_blue = Utils.castView(view, R.id.myCircle_light_blue, "field 'myCircle_light_blue'", MyCircleView2.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_purple, "field 'myCircle_purple' and method 'onViewClicked'");
    target.myCircle_purple = Utils.castView(view, R.id.myCircle_purple, "field 'myCircle_purple'", MyCircleView2.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_orange, "field 'myCircle_orange' and method 'onViewClicked'");
    target.myCircle_orange = Utils.castView(view, R.id.myCircle_orange, "field 'myCircle_orange'", MyCircleView2.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These containers are bound for show, hide or layout work in the activity and get no click
    // handling here.
    target.mRl_volumn = Utils.findRequiredViewAsType(source, R.id.rl_volumn, "field 'mRl_volumn'", RelativeLayout.class);
    target.mRl_eqandchannel = Utils.findRequiredViewAsType(source, R.id.rl_eqandchannel, "field 'mRl_eqandchannel'", RelativeLayout.class);
    target.rlLedcolor = Utils.findRequiredViewAsType(source, R.id.rl_ledcolor, "field 'rlLedcolor'", RelativeLayout.class);
    target.layColorfulHorization = Utils.findRequiredViewAsType(source, R.id.lay_colorful_horization, "field 'layColorfulHorization'", RelativeLayout.class);
    target.rlColorfulHorization = Utils.findRequiredViewAsType(source, R.id.rl_colorful_horization, "field 'rlColorfulHorization'", RelativeLayout.class);
    target.tvLedMode = Utils.findRequiredViewAsType(source, R.id.tv_led_mode, "field 'tvLedMode'", TextView.class);
    // rl_ledmode is both a field and a click source, so it is cast as a RelativeLayout and also
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_ledmode, "field 'rlLedmode' and method 'onViewClicked'");
    target.rlLedmode = Utils.castView(view, R.id.rl_ledmode, "field 'rlLedmode'", RelativeLayout.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.seekBar_colortem = Utils.findRequiredViewAsType(source, R.id.seekBar_colortem, "field 'seekBar_colortem'", MySeekBar.class);
    target.rlColortem1 = Utils.findRequiredViewAsType(source, R.id.rl_colortem_1, "field 'rlColortem1'", RelativeLayout.class);
    target.rlColortemCover = Utils.findRequiredViewAsType(source, R.id.rl_colortem_cover, "field 'rlColortemCover'", RelativeLayout.class);
    target.rlLight1 = Utils.findRequiredViewAsType(source, R.id.rl_light_1, "field 'rlLight1'", RelativeLayout.class);
    target.rlLightCover = Utils.findRequiredViewAsType(source, R.id.rl_light_cover, "field 'rlLightCover'", RelativeLayout.class);
    target.rlEqAndChannel = Utils.findRequiredViewAsType(source, R.id.rl_eq_and_channel, "field 'rlEqAndChannel'", RelativeLayout.class);
    // colorDisk must be an HSVColorPickerView in the layout, or the typed lookup throws.
    target.colorDisk = Utils.findRequiredViewAsType(source, R.id.colorPickerDisk, "field 'colorDisk'", HSVColorPickerView.class);
    target.rlColorPickerDisk = Utils.findRequiredViewAsType(source, R.id.rl_colorPickerDisk, "field 'rlColorPickerDisk'", RelativeLayout.class);
    target.mImg_ledmode = Utils.findRequiredViewAsType(source, R.id.img_ledmode, "field 'mImg_ledmode'", ImageView.class);
    // tv_ledcolor is bound as a TextView field and also feeds clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_ledcolor, "field 'tvLedcolor' and method 'onViewClicked'");
    target.tvLedcolor = Utils.castView(view, R.id.tv_ledcolor, "field 'tvLedcolor'", TextView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the views are bound only for clicks; the description names just the method, and
    // the view lives only in this binding's field.
    view = Utils.findRequiredView(source, R.id.iv_main_previous, "method 'onViewClicked'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_play, "method 'onViewClicked'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_next, "method 'onViewClicked'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_eq and rl_leftchannel also go to the same onViewClicked, so that handler must cover them
    // as well.
    view = Utils.findRequiredView(source, R.id.rl_eq, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leftchannel, "method 'onViewClicked'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The local copy lets the field be cleared before any other work, so a second call throws
   * instead of running on nulled state.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColorfulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding none of the views it got here.
    target.mSwitchView = null;
    target.mTv_channel = null;
    target.mTv_volumn_content = null;
    target.mImg_channel = null;
    target.mImg_eq = null;
    target.wva = null;
    target.mRl_selector = null;
    target.mTv_light_content = null;
    target.seekBar_light = null;
    target.mTv_colortem_content = null;
    target.mScrollView = null;
    target.seekBar_volunm = null;
    target.myCircle_white = null;
    target.myCircle_orange_red = null;
    target.myCircle_red = null;
    target.myCircle_drak_blue = null;
    target.myCircle_green = null;
    target.myCircle_light_blue = null;
    target.myCircle_purple = null;
    target.myCircle_orange = null;
    target.mRl_volumn = null;
    target.mRl_eqandchannel = null;
    target.rlLedcolor = null;
    target.layColorfulHorization = null;
    target.rlColorfulHorization = null;
    target.tvLedMode = null;
    target.rlLedmode = null;
    target.seekBar_colortem = null;
    target.rlColortem1 = null;
    target.rlColortemCover = null;
    target.rlLight1 = null;
    target.rlLightCover = null;
    target.rlEqAndChannel = null;
    target.colorDisk = null;
    target.rlColorPickerDisk = null;
    target.mImg_ledmode = null;
    target.tvLedcolor = null;

    // Every listener captured the target, so detaching each one breaks the path from the view back
    // to the activity; the stored reference is cleared right after.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
