/*
 * Looks up every view ColorfulFlameActivity needs, stores each in the matching activity field, and
 * sends every click to the activity's single onViewClicked method. The constructor must run after
 * the activity's layout is in place, because each lookup is required and throws when an id is
 * missing or has the wrong view type. Each view that gets a click listener is also kept in a field
 * of this object, so that unbind can later detach the listener. unbind clears the activity's
 * fields and these listeners, and it may run only once for each binding.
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
import com.quavidex.acousticresearch.widget.MyCircleView;
import com.quavidex.acousticresearch.widget.MySeekBar;
import com.quavidex.acousticresearch.widget.ObservableScrollView;
import com.quavidex.acousticresearch.widget.wheelview.WheelView;

/**
 * Holds one activity and the clickable views found for it, from construction until unbind.
 */
public class ColorfulFlameActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to reject a second call.
   */
  private ColorfulFlameActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. Each of these fields
   * is set once in the constructor and cleared in unbind.
   */
  private View view2131296467;

  private View view2131296554;

  private View view2131296585;

  private View view2131296582;

  private View view2131296566;

  private View view2131296556;

  private View view2131296578;

  private View view2131296393;

  private View view2131296391;

  private View view2131296385;

  private View view2131296394;

  private View view2131296458;

  private View view2131296395;

  private View view2131296414;

  private View view2131296415;

  private View view2131296413;

  private View view2131296407;

  private View view2131296408;

  private View view2131296409;

  private View view2131296412;

  private View view2131296410;

  private View view2131296446;

  private View view2131296294;

  private View view2131296367;

  private View view2131296365;

  private View view2131296366;

  private View view2131296397;

  private View view2131296386;

  /**
   * Short form for an activity. It searches the whole window, so setContentView must already have
   * run, or the first required lookup throws.
   */
  @UiThread
  public ColorfulFlameActivity_ViewBinding(ColorfulFlameActivity target) {
    // getWindow().getDecorView() is the root of the whole window, so ids in the base title bar can
    // be found as well as ids in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups and listener wiring inside source, on the UI thread as the annotation
   * requires. If source does not contain this layout, the first required lookup throws.
   */
  @UiThread
  public ColorfulFlameActivity_ViewBinding(final ColorfulFlameActivity target, View source) {
    // Stored before any lookup so that unbind can reach the activity later.
    this.target = target;

    // A reused scratch variable. Each clickable view is found into it once, cast into its activity
    // field, saved in its own field, and given a listener.
    View view;
    // findRequiredViewAsType finds the view and checks its type. It throws an
    // IllegalStateException, whose message includes the quoted description, when wheel_view is
    // absent or is not a WheelView.
    target.wva = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wva'", WheelView.class);
    // The description names both the field and the method because this one view serves both. The
    // text appears only in the exception message.
    view = Utils.findRequiredView(source, R.id.rl_selector, "field 'mRl_selector' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws otherwise. A layout
    // change to another view type therefore fails here at bind time, not later with a
    // ClassCastException.
    target.mRl_selector = Utils.castView(view, R.id.rl_selector, "field 'mRl_selector'", RelativeLayout.class);
    // Saved so unbind can clear the listener set next.
    view2131296467 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // pass of the main thread, so a quick double tap gives one call. Every listener here forwards
    // to the same onViewClicked, which has to tell views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This run of views is only read into fields and gets no listener, so unbind has nothing to
    // detach for them.
    target.mImg_eq = Utils.findRequiredViewAsType(source, R.id.img_eq, "field 'mImg_eq'", ImageView.class);
    target.seekBar_volunm = Utils.findRequiredViewAsType(source, R.id.seekBar_volunm, "field 'seekBar_volunm'", MySeekBar.class);
    target.seekBar_light = Utils.findRequiredViewAsType(source, R.id.seekBar_light, "field 'seekBar_light'", MySeekBar.class);
    target.seekBar_colortem = Utils.findRequiredViewAsType(source, R.id.seekBar_colortem, "field 'seekBar_colortem'", MySeekBar.class);
    target.mTv_volumn_content = Utils.findRequiredViewAsType(source, R.id.tv_volumn_content, "field 'mTv_volumn_content'", TextView.class);
    target.mTv_light_content = Utils.findRequiredViewAsType(source, R.id.tv_light_content, "field 'mTv_light_content'", TextView.class);
    target.mTv_colortem_content = Utils.findRequiredViewAsType(source, R.id.tv_colortem_content, "field 'mTv_colortem_content'", TextView.class);
    target.mImg_channel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'mImg_channel'", ImageView.class);
    target.mTv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTv_channel'", TextView.class);
    target.rlShutdown = Utils.findRequiredViewAsType(source, R.id.rl_shutdown, "field 'rlShutdown'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.tvTurnOnLight = Utils.findRequiredViewAsType(source, R.id.tv_turn_on_light, "field 'tvTurnOnLight'", TextView.class);
    target.tvBoot = Utils.findRequiredViewAsType(source, R.id.tv_boot, "field 'tvBoot'", TextView.class);
    // Each text from tv_big_fire to tv_party follows the same steps as rl_selector: find, cast,
    // save, then listen.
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
    view = Utils.findRequiredView(source, R.id.tv_prom, "field 'tvProm' and method 'onViewClicked'");
    target.tvProm = Utils.castView(view, R.id.tv_prom, "field 'tvProm'", TextView.class);
    view2131296582 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_breath, "field 'tvBreath' and method 'onViewClicked'");
    target.tvBreath = Utils.castView(view, R.id.tv_breath, "field 'tvBreath'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_party, "field 'tvParty' and method 'onViewClicked'");
    target.tvParty = Utils.castView(view, R.id.tv_party, "field 'tvParty'", TextView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // More views that are only read into fields, with no listener.
    target.imgTurnOnLight = Utils.findRequiredViewAsType(source, R.id.img_turn_on_light, "field 'imgTurnOnLight'", ImageView.class);
    target.imgBoot = Utils.findRequiredViewAsType(source, R.id.img_boot, "field 'imgBoot'", ImageView.class);
    target.rlVolumn = Utils.findRequiredViewAsType(source, R.id.rl_volumn, "field 'rlVolumn'", RelativeLayout.class);
    // The four fire layouts get their own fields and listeners here. They are looked up again
    // below to fill the mRelativeLayouts array, so the fields and the array refer to the same view
    // objects.
    view = Utils.findRequiredView(source, R.id.ll_orange_fire, "field 'rlOrangeFire' and method 'onViewClicked'");
    target.rlOrangeFire = Utils.castView(view, R.id.ll_orange_fire, "field 'rlOrangeFire'", RelativeLayout.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_green_fire, "field 'rlGreenFire' and method 'onViewClicked'");
    target.rlGreenFire = Utils.castView(view, R.id.ll_green_fire, "field 'rlGreenFire'", RelativeLayout.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blue_fire, "field 'rlBlueFire' and method 'onViewClicked'");
    target.rlBlueFire = Utils.castView(view, R.id.ll_blue_fire, "field 'rlBlueFire'", RelativeLayout.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_fire, "field 'rlRedFire' and method 'onViewClicked'");
    target.rlRedFire = Utils.castView(view, R.id.ll_red_fire, "field 'rlRedFire'", RelativeLayout.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container layouts that are only read into fields, with no listener.
    target.rlFire = Utils.findRequiredViewAsType(source, R.id.rl_fire, "field 'rlFire'", RelativeLayout.class);
    target.rlColor = Utils.findRequiredViewAsType(source, R.id.rl_color, "field 'rlColor'", RelativeLayout.class);
    target.mRlLedMode = Utils.findRequiredViewAsType(source, R.id.rl_led_mode, "field 'mRlLedMode'", RelativeLayout.class);
    target.rlLight = Utils.findRequiredViewAsType(source, R.id.rl_light, "field 'rlLight'", RelativeLayout.class);
    target.rlColortem = Utils.findRequiredViewAsType(source, R.id.rl_colortem, "field 'rlColortem'", RelativeLayout.class);
    target.llEqandchannel = Utils.findRequiredViewAsType(source, R.id.ll_eqandchannel, "field 'llEqandchannel'", LinearLayout.class);
    // rl_leftchannel and ll_speaker_status follow the same steps as the fire layouts: field, saved
    // reference, listener.
    view = Utils.findRequiredView(source, R.id.rl_leftchannel, "field 'rlLeftchannel' and method 'onViewClicked'");
    target.rlLeftchannel = Utils.castView(view, R.id.rl_leftchannel, "field 'rlLeftchannel'", RelativeLayout.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speaker_status, "field 'llSpeakerStatus' and method 'onViewClicked'");
    target.llSpeakerStatus = Utils.castView(view, R.id.ll_speaker_status, "field 'llSpeakerStatus'", LinearLayout.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The color circles get only a listener here, with no field of their own. They reach the
    // activity through the mMyCircleViews array, which is built after all listeners are set.
    view = Utils.findRequiredView(source, R.id.myCircle_white, "method 'onViewClicked'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_yellow, "method 'onViewClicked'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_red, "method 'onViewClicked'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_drak_blue, "method 'onViewClicked'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_green, "method 'onViewClicked'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_light_blue, "method 'onViewClicked'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_purple, "method 'onViewClicked'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCircle_orange, "method 'onViewClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_eq, btn_sure, the three iv_main controls, ll_turn_on_light and ll_boot get no activity
    // field. The activity can respond to them only through onViewClicked.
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
    // The array order is white, red, green, drak_blue, light_blue, purple, yellow, orange. This
    // differs from the order the listeners were attached, and code that indexes mMyCircleViews
    // must follow it: index 1 is myCircle_red and index 6 is myCircle_yellow. Each circle is
    // looked up a second time and must now also be a MyCircleView, so a circle id that points at
    // another view type throws here.
    target.mMyCircleViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.myCircle_white, "field 'mMyCircleViews'", MyCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.myCircle_red, "field 'mMyCircleViews'", MyCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.myCircle_green, "field 'mMyCircleViews'", MyCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.myCircle_drak_blue, "field 'mMyCircleViews'", MyCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.myCircle_light_blue, "field 'mMyCircleViews'", MyCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.myCircle_purple, "field 'mMyCircleViews'", MyCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.myCircle_yellow, "field 'mMyCircleViews'", MyCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.myCircle_orange, "field 'mMyCircleViews'", MyCircleView.class));
    // The order is orange, green, blue, red, so index 0 is ll_orange_fire and index 3 is
    // ll_red_fire. This matches the order in which the single fields rlOrangeFire to rlRedFire
    // were bound.
    target.mRelativeLayouts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.ll_orange_fire, "field 'mRelativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_green_fire, "field 'mRelativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_blue_fire, "field 'mRelativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_red_fire, "field 'mRelativeLayouts'", RelativeLayout.class));
  }

  /**
   * CallSuper requires any subclass override to call this method. It drops the activity's view
   * references first and then the listeners. The listeners capture the activity, so the views keep
   * it reachable until the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColorfulFlameActivity target = this.target;
    // A second unbind finds target already null and throws instead of running the clears again.
    // Running them again would call setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard above trips on any later call, even if a step
    // below throws.
    this.target = null;

    // Nulls every activity field the constructor filled, including the two arrays, so the activity
    // no longer holds views after unbind.
    target.wva = null;
    target.mRl_selector = null;
    target.mImg_eq = null;
    target.seekBar_volunm = null;
    target.seekBar_light = null;
    target.seekBar_colortem = null;
    target.mTv_volumn_content = null;
    target.mTv_light_content = null;
    target.mTv_colortem_content = null;
    target.mImg_channel = null;
    target.mTv_channel = null;
    target.rlShutdown = null;
    target.mScrollView = null;
    target.tvTurnOnLight = null;
    target.tvBoot = null;
    target.tvBigFire = null;
    target.tvSmallFire = null;
    target.tvProm = null;
    target.tvIllumination = null;
    target.tvBreath = null;
    target.tvParty = null;
    target.imgTurnOnLight = null;
    target.imgBoot = null;
    target.rlVolumn = null;
    target.rlOrangeFire = null;
    target.rlGreenFire = null;
    target.rlBlueFire = null;
    target.rlRedFire = null;
    target.rlFire = null;
    target.rlColor = null;
    target.mRlLedMode = null;
    target.rlLight = null;
    target.rlColortem = null;
    target.llEqandchannel = null;
    target.rlLeftchannel = null;
    target.llSpeakerStatus = null;
    // The arrays are dropped as a whole. Their elements are not cleared one by one.
    target.mMyCircleViews = null;
    target.mRelativeLayouts = null;

    // Each of the 28 views given a listener in the constructor is stored in a field, and each is
    // detached and dropped here in the order it was wired.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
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
