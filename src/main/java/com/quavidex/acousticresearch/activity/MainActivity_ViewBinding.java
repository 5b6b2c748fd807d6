/*
 * Connects MainActivity's annotated fields to views under a source view and gives each clickable
 * view a debounced listener that passes the clicked view to onViewClicked. The two-argument
 * constructor does every lookup and keeps each clickable view in its own field here, including
 * views the activity has no field for. The one-argument form searches the window's decor view.
 * unbind clears the target, nulls each activity field and then detaches each stored listener, and
 * a second call throws. Because each lookup is required, construction only succeeds once the
 * layout with every id is present.
 */
package com.quavidex.acousticresearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.widget.MySeekBar;
import com.quavidex.acousticresearch.widget.ObservableScrollView;
import com.quavidex.acousticresearch.widget.wheelview.WheelView;

/**
 * Butter Knife binding for MainActivity: looks up each annotated view and routes every bound
 * click to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which checks it to reject a repeated call.
   */
  private MainActivity target;

  /**
   * Holds the rl_selector view so unbind can detach its listener.
   */
  private View view2131296467;

  /**
   * Holds the tv_big_fire view for listener removal.
   */
  private View view2131296554;

  /**
   * Holds the tv_small_fire view for listener removal.
   */
  private View view2131296585;

  /**
   * Holds the tv_illumination view for listener removal.
   */
  private View view2131296566;

  /**
   * Holds the tv_prom view for listener removal.
   */
  private View view2131296582;

  /**
   * Holds the rl_leftchannel view for listener removal.
   */
  private View view2131296458;

  /**
   * Holds the ll_speaker_status view for listener removal.
   */
  private View view2131296395;

  /**
   * Holds rl_eq, which is bound for clicks only, so this is its one reference here.
   */
  private View view2131296446;

  /**
   * Holds btn_sure, which is bound for clicks only.
   */
  private View view2131296294;

  /**
   * Holds iv_main_previous, which is bound for clicks only.
   */
  private View view2131296367;

  /**
   * Holds iv_main_next, which is bound for clicks only.
   */
  private View view2131296365;

  /**
   * Holds iv_main_play, which is bound for clicks only.
   */
  private View view2131296366;

  /**
   * Holds ll_turn_on_light, which is bound for clicks only.
   */
  private View view2131296397;

  /**
   * Holds ll_boot, which is bound for clicks only.
   */
  private View view2131296386;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so the base title bar and the content frame are both
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if wheel_view is missing or is not a
    // WheelView.
    target.wva = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wva'", WheelView.class);
    // Fetched plain and then cast, so one instance serves the field, the listener and the stored
    // reference.
    view = Utils.findRequiredView(source, R.id.rl_selector, "field 'mRl_selector' and method 'onViewClicked'");
    target.mRl_selector = Utils.castView(view, R.id.rl_selector, "field 'mRl_selector'", RelativeLayout.class);
    view2131296467 = view;
    // The debouncing listener ignores a click that arrives before its previous click is re-enabled
    // on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These image, text, seek bar and scroll views get a field only and no listener.
    target.mImg_eq = Utils.findRequiredViewAsType(source, R.id.img_eq, "field 'mImg_eq'", ImageView.class);
    target.mImg_channel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'mImg_channel'", ImageView.class);
    target.mTv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTv_channel'", TextView.class);
    target.seekBar_light = Utils.findRequiredViewAsType(source, R.id.seekBar_light, "field 'seekBar_light'", MySeekBar.class);
    target.seekBar_volunm = Utils.findRequiredViewAsType(source, R.id.seekBar_volunm, "field 'seekBar_volunm'", MySeekBar.class);
    target.mTv_volumn_content = Utils.findRequiredViewAsType(source, R.id.tv_volumn_content, "field 'mTv_volumn_content'", TextView.class);
    target.mTv_light_content = Utils.findRequiredViewAsType(source, R.id.tv_light_content, "field 'mTv_light_content'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    // The four text options from here, big fire through prom, are each a field and a click source;
    // they share one handler, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_big_fire, "field 'tvBigFire' and method 'onViewClicked'");
    target.tvBigFire = Utils.castView(view, R.id.tv_big_fire, "field 'tvBigFire'", TextView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_fire, "field 'tvSmallFire' and method 'onViewClicked'");
    target.tvSmallFire = Utils.castView(view, R.id.tv_small_fire, "field 'tvSmallFire'", TextView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_illumination, "field 'tvIllumination' and method 'onViewClicked'");
    target.tvIllumination = Utils.castView(view, R.id.tv_illumination, "field 'tvIllumination'", TextView.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prom, "field 'tvProm' and method 'onViewClicked'");
    target.tvProm = Utils.castView(view, R.id.tv_prom, "field 'tvProm'", TextView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_leftchannel gets a field as well as a click here, unlike rl_eq further down.
    view = Utils.findRequiredView(source, R.id.rl_leftchannel, "field 'rlLeftchannel' and method 'onViewClicked'");
    target.rlLeftchannel = Utils.castView(view, R.id.rl_leftchannel, "field 'rlLeftchannel'", RelativeLayout.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llEqandchannel is a plain container field with no listener.
    target.llEqandchannel = Utils.findRequiredViewAsType(source, R.id.ll_eqandchannel, "field 'llEqandchannel'", LinearLayout.class);
    // ll_speaker_status is cast as a LinearLayout and also forwards clicks.
    view = Utils.findRequiredView(source, R.id.ll_speaker_status, "field 'llSpeakerStatus' and method 'onViewClicked'");
    target.llSpeakerStatus = Utils.castView(view, R.id.ll_speaker_status, "field 'llSpeakerStatus'", LinearLayout.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Containers and status icons and labels from here to tv_boot are bound for field access only.
    target.rlVolumn = Utils.findRequiredViewAsType(source, R.id.rl_volumn, "field 'rlVolumn'", RelativeLayout.class);
    target.rlLight = Utils.findRequiredViewAsType(source, R.id.rl_light, "field 'rlLight'", RelativeLayout.class);
    target.rlShutdown = Utils.findRequiredViewAsType(source, R.id.rl_shutdown, "field 'rlShutdown'", RelativeLayout.class);
    target.imgTurnOnLight = Utils.findRequiredViewAsType(source, R.id.img_turn_on_light, "field 'imgTurnOnLight'", ImageView.class);
    target.mRlLedMode = Utils.findRequiredViewAsType(source, R.id.rl_led_mode, "field 'mRlLedMode'", RelativeLayout.class);
    target.imgBoot = Utils.findRequiredViewAsType(source, R.id.img_boot, "field 'imgBoot'", ImageView.class);
    target.tvTurnOnLight = Utils.findRequiredViewAsType(source, R.id.tv_turn_on_light, "field 'tvTurnOnLight'", TextView.class);
    target.tvBoot = Utils.findRequiredViewAsType(source, R.id.tv_boot, "field 'tvBoot'", TextView.class);
    // Click-only from here on: the description names just the method and the view is held only by
    // this binding's field.
    view = Utils.findRequiredView(source, R.id.rl_eq, "method 'onViewClicked'");
    view2131296446 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_main_previous, "method 'onViewClicked'");
    view2131296367 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_main_play, "method 'onViewClicked'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The ll_turn_on_light and ll_boot rows take the clicks, while their image and text children
    // were bound above only as fields.
    view = Utils.findRequiredView(source, R.id.ll_turn_on_light, "method 'onViewClicked'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_boot, "method 'onViewClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The local copy lets the target field be cleared before anything else, so a second call throws
   * instead of running on nulled state.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding none of the views it got here.
    target.wva = null;
    target.mRl_selector = null;
    target.mImg_eq = null;
    target.mImg_channel = null;
    target.mTv_channel = null;
    target.seekBar_light = null;
    target.seekBar_volunm = null;
    target.mTv_volumn_content = null;
    target.mTv_light_content = null;
    target.mScrollView = null;
    target.tvBigFire = null;
    target.tvSmallFire = null;
    target.tvIllumination = null;
    target.tvProm = null;
    target.rlLeftchannel = null;
    target.llEqandchannel = null;
    target.llSpeakerStatus = null;
    target.rlVolumn = null;
    target.rlLight = null;
    target.rlShutdown = null;
    target.imgTurnOnLight = null;
    target.mRlLedMode = null;
    target.imgBoot = null;
    target.tvTurnOnLight = null;
    target.tvBoot = null;

    // Each listener captured the target, so detaching it breaks the path from the view back to the
    // activity; the stored reference is cleared right after.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
