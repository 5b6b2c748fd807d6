/*
 * Runs the main control screen for a device linked through ColorfulFlameSPPManager. User input
 * turns into device commands: volume, brightness, EQ, channel, LED mode, playback, light and
 * power-off. Each control is redrawn from the manager's cached DeviceStatus when an event-bus
 * message names the part that changed. The SppStatus listener is registered in onCreate, and a
 * disconnect or error triggers isFinisishAll, which closes related screens and either finishes at
 * once or leaves that to onResume if the activity is paused. Pressing back twice within 2000 ms
 * disconnects and closes every tracked activity.
 */
package com.quavidex.acousticresearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.DeviceStatus;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.dialog.ShutdownToastDialog;
import com.quavidex.acousticresearch.dialog.ToastDialog;
import com.quavidex.acousticresearch.spp.ColorfulFlameDeviceCommand;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.spp.SppStatus;
import com.quavidex.acousticresearch.utils.AppUtil;
import com.quavidex.acousticresearch.utils.ArApplication;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.widget.MySeekBar;
import com.quavidex.acousticresearch.widget.ObservableScrollView;
import com.quavidex.acousticresearch.widget.wheelview.WheelView;

import java.util.Arrays;

public class MainActivity extends BaseActivity {

    /**
     * Lists the EQ names from array_eq; its position is always eqMode - 1, because eqMode counts
     * from 1.
     */
    @BindView(R.id.wheel_view)
    WheelView wva;
    /**
     * EQ selector panel, slid in by rl_eq and slid out by btn_sure or a back press.
     */
    @BindView(R.id.rl_selector)
    RelativeLayout mRl_selector;
    @BindView(R.id.img_eq)
    ImageView mImg_eq;

    @BindView(R.id.img_channel)
    ImageView mImg_channel;
    @BindView(R.id.tv_channel)
    TextView mTv_channel;

    /**
     * The brightness label shows progress directly as a percent, while volume progress is scaled
     * as sixteenths.
     */
    @BindView(R.id.seekBar_light)
    MySeekBar seekBar_light;
    @BindView(R.id.seekBar_volunm)
    MySeekBar seekBar_volunm;
    @BindView(R.id.tv_volumn_content)
    TextView mTv_volumn_content;
    @BindView(R.id.tv_light_content)
    TextView mTv_light_content;
    /**
     * Its vertical scroll offset drives changeScrollTop, which moves the three blocks below.
     */
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;

    @BindView(R.id.tv_big_fire)
    TextView tvBigFire;
    @BindView(R.id.tv_small_fire)
    TextView tvSmallFire;
    @BindView(R.id.tv_illumination)
    TextView tvIllumination;
    @BindView(R.id.tv_prom)
    TextView tvProm;
    @BindView(R.id.rl_leftchannel)
    RelativeLayout rlLeftchannel;

    @BindView(R.id.ll_eqandchannel)
    LinearLayout llEqandchannel;
    @BindView(R.id.ll_speaker_status)
    LinearLayout llSpeakerStatus;
    @BindView(R.id.rl_volumn)
    RelativeLayout rlVolumn;
    @BindView(R.id.rl_light)
    RelativeLayout rlLight;
    @BindView(R.id.rl_shutdown)
    RelativeLayout rlShutdown;
    @BindView(R.id.img_turn_on_light)
    ImageView imgTurnOnLight;
    /**
     * Cover over the LED mode buttons; it is shown while the light is off and hidden by
     * setHideCover.
     */
    @BindView(R.id.rl_led_mode)
    RelativeLayout mRlLedMode;
    @BindView(R.id.img_boot)
    ImageView imgBoot;
    @BindView(R.id.tv_turn_on_light)
    TextView tvTurnOnLight;
    @BindView(R.id.tv_boot)
    TextView tvBoot;

    /**
     * Time of the last back press that showed the exit toast; from 0, the first press always
     * counts as more than 2000 ms ago.
     */
    private long exitTime = 0;
    /**
     * Lets isFinisishAll tell whether it can finish now or must leave that to onResume.
     */
    private boolean isPause;
    /**
     * Set once teardown starts, so a second disconnect or error callback does nothing, and
     * onResume then completes the exit.
     */
    private boolean isFinishAll;
    /**
     * EQ mode counting from 1, as the device reports it; for example eqMode 1 maps to wheel
     * position 0.
     */
    private int eqMode;
    /**
     * 0 for left and 1 for right, set only by initChannel; a channel value of 2 leaves the
     * previous value in place.
     */
    private int channel_type;
    private boolean showToast = false;
    private String[] array_eq;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean showBaseTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initUI, because initUI passes array_eq to the wheel; initColor
        // then fills the controls from the cached status before the listener starts reporting link
        // changes.
        super.onCreate(savedInstanceState);
        LogPrint.e("onCreate");
        initData();
        initTitleMain();
        initUI();
        initSeekBar();
        initColor();
        ColorfulFlameSPPManager.getInstance().addSppStatus(mSppStatus);
        isFinishAll = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // A teardown that isFinisishAll put off while the screen was paused is completed here.
        if (isFinishAll) {
            finishActivity();
        } else {
            // Returning to the screen with no live link sends the user back to the connection
            // screen, with the connect status set to SPP_DISCONNECT.
            if (!ColorfulFlameSPPManager.getInstance().isConnected()) {
                ColorfulFlameSPPManager.getInstance().disconnet();
                ArApplication.getInstance().setIsConnectStatus(Constants.SPP_DISCONNECT);
                ArApplication.getInstance().finishActivity();
                startActivity(new Intent(getApplicationContext(), ConnectActivityNew.class));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Called from both sppDisconnected and sppError; the flag lets only the first call act. It
     * closes DeviceActivity and AboutActivity if they are tracked, then unregisters and
     * disconnects. It finishes now only when in the foreground; otherwise onResume sees
     * isFinishAll and calls finishActivity.
     */
    private void isFinisishAll() {
        if (!isFinishAll) {
            isFinishAll = true;
            if (ArApplication.getInstance().isActivityExist(DeviceActivity.class)) {
                ArApplication.getInstance().getActivity(DeviceActivity.class).finish();
            }
            if (ArApplication.getInstance().isActivityExist(AboutActivity.class)) {
                ArApplication.getInstance().getActivity(AboutActivity.class).finish();
            }
            ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
            ColorfulFlameSPPManager.getInstance().disconnet();
            if (!isPause) {
                finishActivity();
            }
        }
    }

    /**
     * Resets the connect status to SPP_DISCONNECT, closes the other tracked activities, opens the connection
     * screen, unregisters the listener and finishes. The listener may already be removed by
     * isFinisishAll; removing it again here covers the onResume path.
     */
    private void finishActivity() {
        ArApplication.getInstance().setIsConnectStatus(Constants.SPP_DISCONNECT);
        ArApplication.getInstance().finishActivity();
        startActivity(new Intent(getApplicationContext(), ConnectActivityNew.class));
        ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
        finish();
    }

    /**
     * Link-state listener registered in onCreate. sppData and sppPacket ignore their input; this
     * screen reads device values through getDeviceStatus in getEventBus.
     */
    SppStatus mSppStatus = new SppStatus() {
        @Override
        public void sppData(byte[] bytes) {

        }

        @Override
        public void sppPacket() {

        }

        @Override
        public void sppConnected() {
            LogPrint.e("sppConnected");
            // Records the live link so other screens checking the connect status see SPP_CONNECT.
            ArApplication.getInstance().setIsConnectStatus(Constants.SPP_CONNECT);
        }

        @Override
        public void sppDisconnected() {
            LogPrint.e("sppDisconnected");
            isFinisishAll();
        }

        @Override
        public void sppError() {
            LogPrint.e("sppError");
            isFinisishAll();
        }

    };

    /**
     * Fills every control from the status the manager already holds, so the screen is correct
     * before any query event arrives.
     */
    private void initColor() {
        initAllParam(ColorfulFlameSPPManager.getInstance().getDeviceStatus());
    }

    private void initSeekBar() {
        // The volume command is sent only when the finger lifts, but the label updates on every
        // change. Integer division truncates: progress 8 gives 8*100/16 = 50%, and progress 5
        // gives 31%.
        seekBar_volunm.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {

            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                ColorfulFlameSPPManager.getInstance().setVolume(progress);
            }

            @Override
            public void onStartTrackingTouchCallBack(int progress) {
            }

            @Override
            public void onProgressChangedCallBack(int progress) {
                mTv_volumn_content.setText(progress * 100 / 16 + "%");
            }
        });

        // Brightness is sent on release; the label shows the raw progress followed by a percent
        // sign.
        seekBar_light.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {

            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                ColorfulFlameSPPManager.getInstance().setBrightness(progress);
            }

            @Override
            public void onStartTrackingTouchCallBack(int progress) {


            }

            @Override
            public void onProgressChangedCallBack(int progress) {
                mTv_light_content.setText(progress + "%");
            }
        });
        // Only the new y offset matters; the other arguments are dropped.
        mScrollView.setOnScollChangedListener((scrollView, x, y, oldx, oldy) -> changeScrollTop(y));
    }

    /**
     * 按滚动距离上移各布局
     * @param y
     */
    private void changeScrollTop(int y) {
        // The scroll offset y is in pixels and is subtracted from dp values converted to pixels.
        // With y = 120, llEqandchannel sits at Dp2Px(350) - 120, so each block rises one pixel for
        // each pixel scrolled.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llEqandchannel.getLayoutParams();
        params.topMargin = AppUtil.Dp2Px(350)-y;
        llEqandchannel.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rlVolumn.getLayoutParams();
        params1.topMargin = AppUtil.Dp2Px(410)-y;
        rlVolumn.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) llSpeakerStatus.getLayoutParams();
        params2.topMargin = AppUtil.Dp2Px(545)-y;
        llSpeakerStatus.setLayoutParams(params2);
    }

    private void initData() {
        // Must be loaded before initUI and before any rl_eq click, both of which hand this array
        // to the wheel.
        array_eq = getResources().getStringArray(R.array.flame_eq_arr);
    }

    @Override
    public void onClickLeft() {

    }

    /**
     * Hides the device entry in the shared title bar and shows the about icon, whose tap reaches
     * onClickRight.
     */
    private void initTitleMain() {
        mRl_maindevice.setVisibility(View.GONE);
        mImg_about.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickRight() {
        startActivity(mContext, AboutActivity.class);
    }

    private void initUI() {
        mTv_title.setText(R.string.flame_lamp);
        wva.setItems(Arrays.asList(array_eq), eqMode - 1);
        // Scrolling the wheel sends nothing; btn_sure reads getSelectedPosition when the user
        // confirms.
        wva.setOnItemSelectedListener((selectedIndex, item) -> {

        });
        // Sets the starting margins for an unscrolled view.
        changeScrollTop(0);
    }

    @OnClick({R.id.rl_eq, R.id.btn_sure, R.id.rl_selector, R.id.rl_leftchannel, R.id.iv_main_previous, R.id.iv_main_next, R.id.iv_main_play, R.id.ll_turn_on_light,
            R.id.ll_boot, R.id.tv_prom, R.id.tv_big_fire, R.id.tv_small_fire, R.id.tv_illumination, R.id.ll_speaker_status})
    public void onViewClicked(View view) {
        // Most cases only send a command; the screen changes once the device's reply arrives as an
        // event in getEventBus. The exceptions are the selector panel, which moves at once, and
        // power-off, whose UI changes happen in toastDismiss.
        switch (view.getId()) {
            case R.id.iv_main_play:
                ColorfulFlameSPPManager.getInstance().setPlayState(ColorfulFlameDeviceCommand.CMD_RECEIVER_PLAY);
                break;
            case R.id.iv_main_previous:
                ColorfulFlameSPPManager.getInstance().setPlayState(ColorfulFlameDeviceCommand.CMD_RECEIVER_PREVIOUS);
                break;
            case R.id.iv_main_next:
                ColorfulFlameSPPManager.getInstance().setPlayState(ColorfulFlameDeviceCommand.CMD_RECEIVER_NEXT);
                break;
            case R.id.tv_big_fire:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_1);
                break;
            case R.id.tv_small_fire:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_2);
                break;
            case R.id.tv_illumination:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_3);
                break;
            case R.id.tv_prom:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_5);
                break;
            case R.id.rl_leftchannel:
                // Toggles between left (0) and right (1), then queries the channel so that the
                // reply updates the channel UI through MSG_EVENT_QUERY_CHANNEL. For any other
                // channel_type, only the query is sent.
                if (channel_type == 0) {
                    ColorfulFlameSPPManager.getInstance().setChannel(ColorfulFlameDeviceCommand.CMD_CHANNEL_RIGHT);
                } else if (channel_type == 1) {
                    ColorfulFlameSPPManager.getInstance().setChannel(ColorfulFlameDeviceCommand.CMD_CHANNEL_LEFT);
                }
                ColorfulFlameSPPManager.getInstance().getData(ColorfulFlameDeviceCommand.CMD_QUERY_CHANNEL);
                break;
            case R.id.btn_sure:
                mRl_selector.startAnimation(getGoneAnimation());
                mRl_selector.setVisibility(View.GONE);
                mImg_eq.setImageResource(R.mipmap.main_eq);
                // The wheel position becomes the 1-based mode, and mode 4 is sent to the device as
                // 2. For example, position 3 gives eqMode 4 and setEQ(2), while position 1 gives
                // eqMode 2 and also setEQ(2); eqMode itself stays 4, so reopening shows the fourth
                // item.
                eqMode = wva.getSelectedPosition() + 1;
                if (eqMode == 4) {
                    ColorfulFlameSPPManager.getInstance().setEQ(2);
                } else {
                    ColorfulFlameSPPManager.getInstance().setEQ(eqMode);
                }
                break;
            case R.id.rl_eq:
                mRl_selector.startAnimation(getVisAnimation());
                mRl_selector.setVisibility(View.VISIBLE);
                // Rebuilds the wheel so it opens on the current eqMode, which may have been
                // updated by MSG_EVENT_QUERY_EQ since the last opening.
                wva.setItems(Arrays.asList(array_eq), eqMode - 1);
                break;
            case R.id.ll_speaker_status:
                // onActivityResult only calls super, so this request code has no handler on this
                // screen.
                startActivityForResult(new Intent(mContext, ColorfulFlameDeviceActivity.class), Constants.ACTIVITY_MAINTODEVICE);
                break;
            case R.id.ll_boot:
                // Acts only while the label reads the boot string. After power-off it reads off,
                // and later taps are ignored. The null check stops a second dialog from opening
                // while one is showing.
                if (tvBoot.getText().toString().equals(getString(R.string.boot))) {
                    if (mShutdownToastDialog == null) {
                        mShutdownToastDialog = new ShutdownToastDialog();
                        mShutdownToastDialog.setToastDismissListener(new ShutdownToastDialog.onToastDismiss() {
                            @Override
                            public void toastDismiss() {
                                // On confirmation the UI switches to the off state before the off
                                // command is sent: the label, icon and shutdown overlay change,
                                // the light cover shows, and touches on the scroll view are
                                // swallowed.
                                mShutdownToastDialog = null;
                                tvBoot.setText(getString(R.string.off));
                                imgBoot.setImageResource(R.mipmap.off);
                                rlShutdown.setVisibility(View.VISIBLE);
                                setShowCover();
                                mScrollView.setOnTouchListener(OnTouchListener());
                                ColorfulFlameSPPManager.getInstance().setDeviceOff();
                            }

                            @Override
                            public void toastCancelDismiss() {
                                // Cancelling only clears the reference, so the next tap can open a
                                // new dialog.
                                mShutdownToastDialog = null;
                            }
                        });
                        mShutdownToastDialog.show(getSupportFragmentManager(), "");
                    }

                }
                break;
            case R.id.ll_turn_on_light:

                // Toggles based on the cached device status rather than the icon; the UI is
                // updated later when the device reports MSG_EVENT_QUERY_LIGHT.
                if (ColorfulFlameSPPManager.getInstance().getDeviceStatus().isLightOn()) {
                    ColorfulFlameSPPManager.getInstance().setLight(false);
                } else {
                    ColorfulFlameSPPManager.getInstance().setLight(true);
                }
                break;
        }
    }

    /**
     * Used when the light is off: all four LED mode buttons become inert and none shows as
     * selected.
     */
    private void clearLedMode() {
        tvBigFire.setEnabled(false);
        tvSmallFire.setEnabled(false);
        tvProm.setEnabled(false);
        tvIllumination.setEnabled(false);

        tvBigFire.setSelected(false);
        tvSmallFire.setSelected(false);
        tvProm.setSelected(false);
        tvIllumination.setSelected(false);
    }

    /**
     * Restores clicking only; which button looks selected is left to setLedMode.
     */
    private void setLedModeEnable() {
        tvBigFire.setEnabled(true);
        tvSmallFire.setEnabled(true);
        tvProm.setEnabled(true);
        tvIllumination.setEnabled(true);
    }

    /**
     * Shows the light and LED mode covers, and blocks the brightness seek bar by consuming its
     * touches.
     */
    private void setShowCover() {
        rlLight.setVisibility(View.VISIBLE);
        mRlLedMode.setVisibility(View.VISIBLE);
        seekBar_light.setOnTouchListener(OnTouchListener());
    }

    /**
     * Returns a new listener that reports every touch as consumed, so the view it is attached to
     * never reacts.
     */
    private View.OnTouchListener OnTouchListener() {
        return (view, motionEvent) -> true;
    }

    /**
     * Hides only the LED mode cover and frees the seek bar; rlLight visibility is left to
     * setLedMode.
     */
    private void setHideCover() {
        mRlLedMode.setVisibility(View.GONE);
        seekBar_light.setOnTouchListener(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the selector open, a back press only closes it and does not start the exit timer.
        // Otherwise a press at t = 10000 shows the toast. A press at 11500 gives 1500 ≤ 2000 and
        // exits, while one at 12500 gives 2500 and shows the toast again. Back is always consumed;
        // other keys return false without reaching super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (System.currentTimeMillis() - exitTime > 2000) {
                if (mRl_selector.getVisibility() == View.VISIBLE) {
                    mRl_selector.startAnimation(getGoneAnimation());
                    mRl_selector.setVisibility(View.GONE);
                    mImg_eq.setImageResource(R.mipmap.main_eq);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.again_exit, Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                }
            } else {
                // The listener is removed before disconnecting, so the disconnect callback cannot
                // run isFinisishAll and open the connection screen during exit.
                ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
                ColorfulFlameSPPManager.getInstance().disconnet();
                ArApplication.getInstance().finishActivity();
            }
            return true;
        }
        return false;

    }

    /**
     * A fresh Animation is loaded on each call, so animations are never shared between
     * startAnimation calls.
     */
    private Animation getGoneAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.ani_slide_to_bottom);
    }

    private Animation getVisAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.ani_slide_to_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed on every exit path; this covers a destroy that skipped finishActivity.
        ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
        LogPrint.e("onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        if (eventBusMessage == null) return;
        LogPrint.e("message==" + eventBusMessage.message);
        // The status is fetched once, and each message type redraws only its own part of the
        // screen.
        DeviceStatus mDeviceStatus = ColorfulFlameSPPManager.getInstance().getDeviceStatus();
        switch (eventBusMessage.message) {
            case Constants.MSG_EVENT_QUERY_ALL:
                initAllParam(mDeviceStatus);
                break;
            case Constants.MSG_EVENT_QUERY_VOLUME:
                int mVolumeValue = mDeviceStatus.getVolume();
                seekBar_volunm.setProgress(mVolumeValue);
                mTv_volumn_content.setText(mVolumeValue * 100 / 16 + "%");
                break;
            case Constants.MSG_EVENT_QUERY_EQ:
                // Only stored; the wheel shows it the next time rl_eq opens the selector.
                eqMode = mDeviceStatus.getEqMode();
                break;
            case Constants.MSG_EVENT_QUERY_BRIGHTNESS:
                int brightness = mDeviceStatus.getBrightness();
                seekBar_light.setProgress(brightness);
                mTv_light_content.setText(brightness + "%");
                break;
            case Constants.MSG_EVENT_QUERY_LED_MODE:
                if (mDeviceStatus.getLedMode() == 0) {
                    // The scroll to top is posted, so it runs after the current event handling and
                    // the LED mode redraw on the main thread.
                    new Handler().post(() -> mScrollView.fullScroll(View.FOCUS_UP));
                }
                setLedMode(mDeviceStatus);
                break;
            case Constants.MSG_EVENT_QUERY_CHANNEL:
                initChannel(mDeviceStatus);
                break;
            case Constants.MSG_EVENT_QUERY_LIGHT:
                initLightOn(mDeviceStatus);
                break;
        }
    }

    private void initChannel(DeviceStatus mDeviceStatus) {
        // 0 and 1 enable the channel button and set its icon, text and channel_type. 2 disables it
        // and dims it to 0.6 alpha, leaving the previous icon and channel_type. Any other value
        // changes nothing.
        int channel = mDeviceStatus.getChannel();
        if (channel == 0) {
            rlLeftchannel.setEnabled(true);
            rlLeftchannel.setAlpha(1f);
            mImg_channel.setImageResource(R.mipmap.main_leftchannel);
            mTv_channel.setText(R.string.main_leftchannnel);
            channel_type = 0;

        } else if (channel == 1) {
            rlLeftchannel.setEnabled(true);
            rlLeftchannel.setAlpha(1f);
            mImg_channel.setImageResource(R.mipmap.main_rightchannel);
            mTv_channel.setText(R.string.main_rightchannnel);
            channel_type = 1;
        } else if (channel == 2) {
            rlLeftchannel.setEnabled(false);
            rlLeftchannel.setAlpha(0.6f);
        }
    }

    private void initAllParam(DeviceStatus mDeviceStatus) {
        // setLedMode runs after initLightOn. So when the light is off and the mode is 1, 2 or 3,
        // setLedMode's rlLight visibility and seek-bar listener replace the ones setShowCover set.
        initLightOn(mDeviceStatus);
        initChannel(mDeviceStatus);
        int mVolumeValue = mDeviceStatus.getVolume();
        seekBar_volunm.setProgress(mVolumeValue);
        mTv_volumn_content.setText(mVolumeValue * 100 / 16 + "%");

        int brightness = mDeviceStatus.getBrightness();//亮度
        seekBar_light.setProgress(brightness);
        mTv_light_content.setText(brightness + "%");

        eqMode = mDeviceStatus.getEqMode();

        setLedMode(mDeviceStatus);
    }

    private void setLedMode(DeviceStatus mDeviceStatus) {
        // All four are cleared first, so exactly one is selected for modes 1, 2, 3 and 5, and none
        // for any other value such as 0.
        tvBigFire.setSelected(false);
        tvProm.setSelected(false);
        tvSmallFire.setSelected(false);
        tvIllumination.setSelected(false);
        switch (mDeviceStatus.getLedMode()) {
            case 1:
                tvBigFire.setSelected(true);
                rlLight.setVisibility(View.GONE);
                seekBar_light.setOnTouchListener(null);
                break;
            case 2:
                tvSmallFire.setSelected(true);
                rlLight.setVisibility(View.GONE);
                seekBar_light.setOnTouchListener(null);
                break;
            case 3:
                tvIllumination.setSelected(true);
                rlLight.setVisibility(View.GONE);
                seekBar_light.setOnTouchListener(null);
                break;
            case 5:
                tvProm.setSelected(true);
                rlLight.setVisibility(View.VISIBLE);
                // In mode 5 the light cover shows and the brightness seek bar ignores touches,
                // even while the light is on.
                seekBar_light.setOnTouchListener(OnTouchListener());
                break;
        }
    }

    private void initLightOn(DeviceStatus mDeviceStatus) {
        // Light on: the cover and shutdown overlay are removed and the mode buttons accept clicks.
        // Light off: covers are shown and the mode buttons are disabled and deselected.
        if (mDeviceStatus.isLightOn()) {
            imgTurnOnLight.setImageResource(R.mipmap.on_light);
            setHideCover();
            rlShutdown.setVisibility(View.GONE);
            setLedModeEnable();
        } else {
            imgTurnOnLight.setImageResource(R.mipmap.off_light);
            setShowCover();
            clearLedMode();
        }
    }

    /**
     * Non-null only while the power-off dialog is showing; both dialog callbacks reset it to null.
     */
    private ShutdownToastDialog mShutdownToastDialog;
    private ToastDialog updateDialogFragment;
}
