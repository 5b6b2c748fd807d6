/*
 * Runs the main control screen for a flame-effect device. Taps, slider releases and EQ
 * confirmations become commands through the ColorfulFlameSPPManager singleton, and most indicators
 * are redrawn from the DeviceStatus that the manager holds. On creation the controls are filled
 * from the manager's current status and mSppStatus is registered. After that, getEventBus re-reads
 * the status for each query message and refreshes only the section that message names. Power state
 * and LED mode decide which sections can be used: translucent cover layouts are shown over the
 * others, and their sliders get a touch listener that swallows input. A disconnect or error ends
 * the session through isFinisishAll, which returns to ConnectActivityNew and leaves the final
 * finish to onResume while the screen is paused.
 */
package com.quavidex.acousticresearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import butterknife.BindViews;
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
import com.quavidex.acousticresearch.widget.MyCircleView;
import com.quavidex.acousticresearch.widget.MySeekBar;
import com.quavidex.acousticresearch.widget.ObservableScrollView;
import com.quavidex.acousticresearch.widget.wheelview.WheelView;

import java.util.Arrays;

public class ColorfulFlameActivity extends BaseActivity{

    /**
     * Snapshot re-read from the manager at the top of every event. It stays null until the first
     * event arrives, which is why the click handler and setCurrenCircleIndex null-check it before
     * reading the LED mode.
     */
    private DeviceStatus mDeviceStatus;
    /**
     * EQ preset as a 1-based number. The wheel counts from 0, so the preset is shown at eqMode - 1
     * and read back as position + 1.
     */
    private int eqMode;
    private String[] array_eq;
    /**
     * 0 or 1, set by initChannel from the device's channel; the channel button sends the opposite
     * side. A reported channel of 2 leaves it unchanged.
     */
    private int channel_type;
    /**
     * Set by isFinisishAll so that a disconnect followed by an error tears the session down once.
     * onResume checks it to complete a teardown that happened while the screen was paused.
     */
    private boolean isFinishAll;
    /**
     * True between onPause and onResume. While it is true, isFinisishAll leaves finishing the
     * screen to onResume.
     */
    private boolean isPause;
    private ShutdownToastDialog mShutdownToastDialog;
    private ToastDialog updateDialogFragment;
    /**
     * Works with updateDialogFragment so that repeated taps on the white circle in LED mode 5 show
     * one notice at a time. The dialog's dismiss callback resets both.
     */
    private boolean showToast;
    private static final int REQUEST_DISCONNECT_DEVICE = 10;
    /**
     * Valid values are 1 to 8, which map to mMyCircleViews[index - 1]; -1 and 0 match no case in
     * selectCircle and so select nothing.
     */
    private int lastIndex = -1; // 上次所选的颜色圆点
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always count as the first of a pair.
     */
    private long exitTime = 0;
    /**
     * Side length in pixels of each colour circle, computed in initEight.
     */
    private int widht_one;

    @BindView(R.id.img_boot)
    ImageView imgBoot;
    @BindView(R.id.img_turn_on_light)
    ImageView imgTurnOnLight;
    /**
     * The four flame colour buttons in orange, green, blue, red order. Used where all four are
     * covered or uncovered together.
     */
    @BindViews({R.id.ll_orange_fire,R.id.ll_green_fire,R.id.ll_blue_fire,R.id.ll_red_fire})
    RelativeLayout[] mRelativeLayouts;
    @BindView(R.id.ll_blue_fire)
    RelativeLayout rlBlueFire;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.rl_colortem)
    RelativeLayout rlColortem;
    @BindView(R.id.rl_fire)
    RelativeLayout rlFire;
    @BindView(R.id.ll_green_fire)
    RelativeLayout rlGreenFire;
    @BindView(R.id.rl_leftchannel)
    RelativeLayout rlLeftchannel;
    @BindView(R.id.rl_light)
    RelativeLayout rlLight;
    @BindView(R.id.ll_orange_fire)
    RelativeLayout rlOrangeFire;
    @BindView(R.id.ll_red_fire)
    RelativeLayout rlRedFire;
    @BindView(R.id.rl_shutdown)
    RelativeLayout rlShutdown;
    @BindView(R.id.rl_volumn)
    RelativeLayout rlVolumn;
    @BindView(R.id.seekBar_colortem)
    MySeekBar seekBar_colortem;
    @BindView(R.id.seekBar_light)
    MySeekBar seekBar_light;
    @BindView(R.id.seekBar_volunm)
    MySeekBar seekBar_volunm;
    @BindView(R.id.tv_big_fire)
    TextView tvBigFire;
    @BindView(R.id.tv_boot)
    TextView tvBoot;
    @BindView(R.id.tv_breath)
    TextView tvBreath;
    @BindView(R.id.tv_illumination)
    TextView tvIllumination;
    @BindView(R.id.tv_party)
    TextView tvParty;
    @BindView(R.id.tv_prom)
    TextView tvProm;
    @BindView(R.id.tv_small_fire)
    TextView tvSmallFire;
    @BindView(R.id.tv_turn_on_light)
    TextView tvTurnOnLight;
    @BindView(R.id.rl_selector)
    RelativeLayout mRl_selector;
    @BindView(R.id.wheel_view)
    WheelView wva;
    @BindView(R.id.img_eq)
    ImageView mImg_eq;
    @BindView(R.id.img_channel)
    ImageView mImg_channel;
    @BindView(R.id.tv_channel)
    TextView mTv_channel;
    @BindView(R.id.tv_volumn_content)
    TextView mTv_volumn_content;
    @BindView(R.id.tv_light_content)
    TextView mTv_light_content;
    @BindView(R.id.tv_colortem_content)
    TextView mTv_colortem_content;
    /**
     * Order matters: position i holds the circle for colour index i + 1, which selectCircle and
     * setCurrenCircleIndex rely on.
     */
    @BindViews({R.id.myCircle_white, R.id.myCircle_red, R.id.myCircle_green, R.id.myCircle_drak_blue, R.id.myCircle_light_blue, R.id.myCircle_purple, R.id.myCircle_yellow, R.id.myCircle_orange})
    MyCircleView[] mMyCircleViews;
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.rl_led_mode)
    RelativeLayout mRlLedMode;
    @BindView(R.id.ll_eqandchannel)
    LinearLayout llEqandchannel;
    @BindView(R.id.ll_speaker_status)
    LinearLayout llSpeakerStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_colorful_flame;
    }

    @Override
    protected boolean showBaseTitle() {
        return true;
    }

    @Override
    public void onClickRight() {
        startActivity(mContext, AboutActivity.class);
    }

    @Override
    public void onClickLeft() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogPrint.e("onCreate");
        // initData must run before initUI because the wheel is filled from array_eq. initColor
        // then sets up the controls from the manager's status before initEight sizes the circles.
        initData();
        initTitleMain();
        initUI();
        initSeekBar();
        initColor();
        initEight();
        // The callback is registered only after every view it can touch is bound and set up.
        ColorfulFlameSPPManager.getInstance().addSppStatus(mSppStatus);
        isFinishAll = false;
    }

    private void initEight() {
        // Gives each of the eight circles an equal share of the screen width minus a 65dp margin.
        // For example, 880px left over gives circles of 110px; any remainder from the integer
        // division is not used.
        int screenWidth = AppUtil.getScreeMessage(this).widthPixels;
        int width = screenWidth - AppUtil.Dp2Px(65);
        widht_one = width / 8;
        for (MyCircleView myCircleView : mMyCircleViews) {
            colorSetSize(myCircleView,widht_one);
        }
        // Redraws the circle at lastIndex in its unselected form after resizing; initColor may
        // already have set lastIndex. A value of -1 or 0 matches no circle and does nothing.
        selectCircle(false, lastIndex, false);
    }

    public void colorSetSize(MyCircleView view, int widht_one) {
        // The cast requires the circle's parent to be a LinearLayout. The same size goes to the
        // layout params and to the view's own init.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = widht_one;
        layoutParams.height = widht_one;
        view.init(widht_one);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // There are two ways back to the connect screen here. A teardown that happened while
        // paused is finished now. Otherwise, if the manager reports no connection, the link is
        // closed and every activity is finished before ConnectActivityNew starts.
        if (isFinishAll) {
            finishActivity();
        } else if (!ColorfulFlameSPPManager.getInstance().isConnected()) {
            ColorfulFlameSPPManager.getInstance().disconnet();
            ArApplication.getInstance().setIsConnectStatus(Constants.SPP_DISCONNECT);
            ArApplication.getInstance().finishActivity();
            startActivity(new Intent(getApplicationContext(), ConnectActivityNew.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    private void isFinisishAll(){
        // The flag makes this run once even when both sppDisconnected and sppError fire. It closes
        // the device and about screens, unregisters the callback and disconnects. The screen
        // itself is finished only when visible; otherwise onResume finishes it.
        if (!isFinishAll) {
            isFinishAll = true;
            if (ArApplication.getInstance().isActivityExist(ColorfulFlameDeviceActivity.class) ) {
                ArApplication.getInstance().getActivity(ColorfulFlameDeviceActivity.class).finish();
            }
            if (ArApplication.getInstance().isActivityExist(AboutActivity.class) ) {
                ArApplication.getInstance().getActivity(AboutActivity.class).finish();
            }
            ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
            ColorfulFlameSPPManager.getInstance().disconnet();
            if (!isPause) {
                finishActivity();
            }
        }
    }

    private void finishActivity() {
        // Marks the app disconnected, finishes the activities tracked by ArApplication, opens the
        // connect screen and then finishes this one. The callback is removed here too, because the
        // onResume path reaches this without going through isFinisishAll.
        ArApplication.getInstance().setIsConnectStatus(Constants.SPP_DISCONNECT);
        ArApplication.getInstance().finishActivity();
        startActivity(new Intent(getApplicationContext(), ConnectActivityNew.class));
        ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
        finish();
    }

    private void initColor() {
        // Fills every control from the manager's current status at startup. mDeviceStatus is not
        // set here, so it stays null until the first event.
        initAllParam(ColorfulFlameSPPManager.getInstance().getDeviceStatus());
    }

    private void initSeekBar() {
        seekBar_volunm.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onStartTrackingTouchCallBack(int progress) {

            }
            @Override
            public void onProgressChangedCallBack(int progress) {
                // The volume label treats progress as a fraction of 16 with integer maths: 8 gives
                // 50% and 5 gives 31%. The device receives the value only when the finger lifts,
                // not on every step.
                mTv_volumn_content.setText(progress * 100 / 16 + "%");
            }
            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                ColorfulFlameSPPManager.getInstance().setVolume(progress);
            }
        });
        seekBar_light.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onStartTrackingTouchCallBack(int progress) {

            }
            @Override
            public void onProgressChangedCallBack(int progress) {
                // Brightness progress is shown directly as a percentage and is sent to the device
                // only on release.
                mTv_light_content.setText(progress + "%");
            }
            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                ColorfulFlameSPPManager.getInstance().setBrightness(progress);
            }
        });
        seekBar_colortem.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onStartTrackingTouchCallBack(int progress) {

            }
            @Override
            public void onProgressChangedCallBack(int progress) {
                setTextColorTem(progress);
            }
            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                // The label is refreshed once more on release. The device then receives the raw
                // progress, not the computed temperature.
                setTextColorTem(progress);
                ColorfulFlameSPPManager.getInstance().setTemperature(progress);
            }
        });
        mScrollView.setOnScollChangedListener((scrollView, x, y, oldx, oldy) -> {
            // Every scroll moves the three floating rows by the new vertical offset.
            changeScrollTop(y);
        });
    }

    private void changeScrollTop(int y) {
        // Keeps three views lined up with the scrolled content by subtracting the scroll offset y
        // (in pixels) from fixed dp positions converted to pixels. At y = 0 they sit at 460dp,
        // 520dp and 740dp; at y = 100 each is 100px higher.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llEqandchannel.getLayoutParams();
        lp.topMargin = AppUtil.Dp2Px(460) - y;
        llEqandchannel.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rlVolumn.getLayoutParams();
        lp1.topMargin = AppUtil.Dp2Px(520) - y;
        rlVolumn.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) llSpeakerStatus.getLayoutParams();
        lp2.topMargin = AppUtil.Dp2Px(740) - y;
        llSpeakerStatus.setLayoutParams(lp2);
    }

    private void setTextColorTem(int progress) {
        // Maps slider progress linearly onto 2000–6500, which is 100 per step because 4500 / 45 =
        // 100. Progress 0 gives 2000, 10 gives 3000 and 45 gives 6500; the product is taken before
        // dividing, so no fraction is lost.
        int colorTem = 2000 + progress * (6500 - 2000) / 45;
        mTv_colortem_content.setText(getString(R.string.main_colortemp_value, "" + colorTem));
    }

    private void initData() {
        array_eq = getResources().getStringArray(R.array.flame_eq_arr);
    }

    private void initTitleMain() {
        // Adjusts the inherited title bar: hides the device entry and shows the about icon.
        mRl_maindevice.setVisibility(View.GONE);
        mImg_about.setVisibility(View.VISIBLE);
    }

    private void initUI(){
        mTv_title.setText(R.string.main_title);
        // The wheel's selection listener does nothing; the chosen EQ is read only when btn_sure is
        // pressed.
        wva.setItems(Arrays.asList(array_eq), eqMode - 1);
        wva.setOnItemSelectedListener((i, item) -> {
        });
        // Places the floating rows at their unscrolled positions before any scroll event arrives.
        changeScrollTop(0);
    }

    @OnClick({R.id.tv_small_fire, R.id.tv_big_fire, R.id.tv_party, R.id.tv_illumination, R.id.tv_breath, R.id.tv_prom, R.id.iv_main_previous, R.id.iv_main_play, R.id.iv_main_next, R.id.rl_leftchannel, R.id.ll_orange_fire, R.id.ll_green_fire, R.id.ll_blue_fire, R.id.ll_red_fire, R.id.ll_boot, R.id.rl_eq, R.id.btn_sure,R.id.ll_turn_on_light,R.id.myCircle_white, R.id.myCircle_red, R.id.myCircle_green,R.id.myCircle_drak_blue,R.id.myCircle_light_blue,R.id.myCircle_purple,R.id.myCircle_yellow,R.id.myCircle_orange,R.id.ll_speaker_status, R.id.rl_selector})
    public void onViewClicked(View view) {
        // Most branches only send a command and change no view; the indicators for those settings
        // are updated in getEventBus. The flame buttons, power, EQ picker and white-circle notice
        // change views here directly.
        switch (view.getId()) {
            case R.id.tv_small_fire:
                // The command constants' suffixes follow the numbering that setLedMode switches
                // on: big fire 1, small fire 2, illumination 3, breath 4, prom 5, party 6.
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_2);
                break;

            case R.id.tv_big_fire:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_1);
                break;
            case R.id.tv_prom:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_5);
                break;
            case R.id.tv_illumination:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_3);
                break;
            case R.id.tv_breath:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_4);
                break;
            case R.id.tv_party:
                ColorfulFlameSPPManager.getInstance().setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_6);
                break;

            case R.id.iv_main_previous:
                ColorfulFlameSPPManager.getInstance().setPlayState(ColorfulFlameDeviceCommand.CMD_RECEIVER_PREVIOUS);
                break;
            case R.id.iv_main_play:
                ColorfulFlameSPPManager.getInstance().setPlayState(ColorfulFlameDeviceCommand.CMD_RECEIVER_PLAY);
                break;
            case R.id.iv_main_next:
                ColorfulFlameSPPManager.getInstance().setPlayState(ColorfulFlameDeviceCommand.CMD_RECEIVER_NEXT);
                break;

            case R.id.rl_leftchannel:
                // Toggles the side: when the current channel is left (0) it sends right, and when
                // it is right (1) it sends left. Any other channel_type sends nothing but still
                // queries.
                if (channel_type == 0) {
                    ColorfulFlameSPPManager.getInstance().setChannel(ColorfulFlameDeviceCommand.CMD_CHANNEL_RIGHT);
                } else if (channel_type == 1) {
                    ColorfulFlameSPPManager.getInstance().setChannel(ColorfulFlameDeviceCommand.CMD_CHANNEL_LEFT);
                }
                // 查询单双声道
                ColorfulFlameSPPManager.getInstance().getData(ColorfulFlameDeviceCommand.CMD_QUERY_CHANNEL);
                break;

            case R.id.ll_boot:
                // Acts only while the label reads the boot text. The null check stops a second
                // dialog from opening while one is showing.
                if (tvBoot.getText().toString().equals(getString(R.string.boot))) {
                    if (mShutdownToastDialog == null) {
                        mShutdownToastDialog = new ShutdownToastDialog();
                        mShutdownToastDialog.setToastDismissListener(new ShutdownToastDialog.onToastDismiss() {
                            @Override
                            public void toastDismiss() {
                                // On confirm, the screen switches to its off state before the off
                                // command is sent: label and icon change, the shutdown layer and
                                // all covers are shown, and the scroll view stops taking touches.
                                mShutdownToastDialog = null;
                                tvBoot.setText(getString(R.string.off));
                                imgBoot.setImageResource(R.mipmap.off);
                                rlShutdown.setVisibility(View.VISIBLE);
                                setShowCover();
                                //关机
                                mScrollView.setOnTouchListener(OnTouchListener());
                                ColorfulFlameSPPManager.getInstance().setDeviceOff();
                            }

                            @Override
                            public void toastCancelDismiss() {
                                // Clearing the field lets the next tap open a new dialog.
                                mShutdownToastDialog = null;
                            }
                        });
                        mShutdownToastDialog.show(getSupportFragmentManager(), "");
                    }
                }
                break;
            case R.id.rl_eq:
                // Slides the picker in and moves the wheel back to the confirmed preset, so an
                // item that was scrolled to but not confirmed is dropped.
                mRl_selector.startAnimation(getVisAnimation());
                mRl_selector.setVisibility(View.VISIBLE);
                wva.setItems(Arrays.asList(array_eq), eqMode - 1);
                break;
            case R.id.btn_sure:
                mRl_selector.startAnimation(getGoneAnimation());
                mRl_selector.setVisibility(View.GONE);
                mImg_eq.setImageResource(R.mipmap.main_eq);
                // Converts the wheel position to a preset number. For example, position 0 sends 1,
                // while position 3 gives eqMode 4 but sends 2 to the device. The stored eqMode
                // stays 4 either way.
                eqMode = wva.getSelectedPosition() + 1;
                if(eqMode == 4){
                    ColorfulFlameSPPManager.getInstance().setEQ(2);
                }else{
                    ColorfulFlameSPPManager.getInstance().setEQ(eqMode);
                }
                break;
            case R.id.ll_turn_on_light:
                // Reads the manager's status rather than mDeviceStatus, so the toggle works before
                // any event has arrived.
                if (ColorfulFlameSPPManager.getInstance().getDeviceStatus().isLightOn()){
                    ColorfulFlameSPPManager.getInstance().setLight(false);
                }else {
                    ColorfulFlameSPPManager.getInstance().setLight(true);
                }
                break;
            case R.id.ll_orange_fire:
                // Exactly one flame button is marked selected, then the colour command is sent.
                // Unlike most branches, the view changes without waiting for the device's status.
                rlOrangeFire.setSelected(true);
                rlGreenFire.setSelected(false);
                rlBlueFire.setSelected(false);
                rlRedFire.setSelected(false);
                ColorfulFlameSPPManager.getInstance().setFire(ColorfulFlameDeviceCommand.CMD_ORANGE_FIRE);
                break;
            case R.id.ll_green_fire:
                rlOrangeFire.setSelected(false);
                rlGreenFire.setSelected(true);
                rlBlueFire.setSelected(false);
                rlRedFire.setSelected(false);
                ColorfulFlameSPPManager.getInstance().setFire(ColorfulFlameDeviceCommand.CMD_GREEN_FIRE);
                break;
            case R.id.ll_blue_fire:
                rlOrangeFire.setSelected(false);
                rlGreenFire.setSelected(false);
                rlBlueFire.setSelected(true);
                rlRedFire.setSelected(false);
                ColorfulFlameSPPManager.getInstance().setFire(ColorfulFlameDeviceCommand.CMD_BLUE_FIRE);
                break;
            case R.id.ll_red_fire:
                rlOrangeFire.setSelected(false);
                rlGreenFire.setSelected(false);
                rlBlueFire.setSelected(false);
                rlRedFire.setSelected(true);
                ColorfulFlameSPPManager.getInstance().setFire(ColorfulFlameDeviceCommand.CMD_RED_FIRE);
                break;
            case R.id.myCircle_white:
                // In LED mode 5, tapping white shows a notice instead of selecting the colour; in
                // every other mode it selects colour 1. showToast and the null check keep the
                // notice to one at a time.
                if (mDeviceStatus!=null && mDeviceStatus.getLedMode()==5){
                    if (updateDialogFragment == null && !showToast) {
                        showToast = true;
                        updateDialogFragment = new ToastDialog();
                        updateDialogFragment.setToastDismissListener(() -> {
                            showToast =false;
                            updateDialogFragment = null;
                        });
                        updateDialogFragment.show(getSupportFragmentManager(), "");
                    }
                }else {
                    setCurrenCircleIndex(1,true);
                }
                break;
            case R.id.myCircle_red:
                // The remaining circles map to colour indices 2 to 8 in the same order as
                // mMyCircleViews.
                setCurrenCircleIndex(2, true);
                break;
            case R.id.myCircle_green:
                setCurrenCircleIndex(3,true);
                break;
            case R.id.myCircle_drak_blue:
                setCurrenCircleIndex(4,true);
                break;
            case R.id.myCircle_light_blue:
                setCurrenCircleIndex(5,true);
                break;
            case R.id.myCircle_purple:
                setCurrenCircleIndex(6,true);
                break;
            case R.id.myCircle_yellow:
                setCurrenCircleIndex(7,true);
                break;
            case R.id.myCircle_orange:
                setCurrenCircleIndex(8,true);
                break;
            case R.id.ll_speaker_status:
                // Opens the device screen with REQUEST_DISCONNECT_DEVICE. onActivityResult passes
                // the result to the base class only.
                startActivityForResult(new Intent(mContext,ColorfulFlameDeviceActivity.class), REQUEST_DISCONNECT_DEVICE);
                break;
        }
    }

    private void clearCircleColor() {
        // 1~8个圈圈变淡
        selectCircle(false, lastIndex, false);
        setCircleColorAlpha(0.6f);
        rlColor.setVisibility(View.VISIBLE);
        for (MyCircleView myCircleView : mMyCircleViews) {
            myCircleView.setEnabled(false);
        }
    }

    private void setCircleColorEnable() {
        // Removes the cover and enables the circles but leaves their alpha unchanged; callers that
        // dimmed them set 1.0 separately.
        rlColor.setVisibility(View.GONE);
        for (MyCircleView myCircleView : mMyCircleViews) {
            myCircleView.setEnabled(true);
        }
    }

    private void setCircleColorAlpha(float alpha) {
        for (MyCircleView myCircleView : mMyCircleViews) {
            myCircleView.setAlpha(alpha);
        }
    }

    private void setOrangeFire(){
        // Uncovers all four flame buttons and restores full alpha and the enabled state. The
        // selection is left alone; setFlameColor or a tap sets it.
        rlFire.setVisibility(View.GONE);
        for (RelativeLayout relativeLayout : mRelativeLayouts) {
            relativeLayout.setAlpha(1.0f);
            relativeLayout.setEnabled(true);
        }
    }

    private void clearFire(){
        // Covers, deselects, dims and disables all four flame buttons together.
        rlFire.setVisibility(View.VISIBLE);
        for (int i = 0; i < mRelativeLayouts.length; i++) {
            mRelativeLayouts[i].setSelected(false);
            mRelativeLayouts[i].setAlpha(0.6f);
            mRelativeLayouts[i].setEnabled(false);
        }
    }

    private void clearLedMode(){
        // Disables and deselects every LED mode button. Used when the light is off.
        tvBigFire.setEnabled(false);
        tvSmallFire.setEnabled(false);
        tvIllumination.setEnabled(false);
        tvBreath.setEnabled(false);
        tvProm.setEnabled(false);
        tvParty.setEnabled(false);
        tvBigFire.setSelected(false);
        tvSmallFire.setSelected(false);
        tvIllumination.setSelected(false);
        tvBreath.setSelected(false);
        tvProm.setSelected(false);
        tvParty.setSelected(false);
    }

    private void setLedModeEnable(){
        // Enables the mode buttons without selecting any; setLedMode marks the active one.
        tvBigFire.setEnabled(true);
        tvSmallFire.setEnabled(true);
        tvIllumination.setEnabled(true);
        tvBreath.setEnabled(true);
        tvProm.setEnabled(true);
        tvParty.setEnabled(true);
    }

    private void setShowCover() {
        // Shows every cover layer and blocks the brightness and temperature sliders beneath them.
        // The volume slider is not touched here.
        rlLight.setVisibility(View.VISIBLE);
        mRlLedMode.setVisibility(View.VISIBLE);
        rlColor.setVisibility(View.VISIBLE);
        rlFire.setVisibility(View.VISIBLE);
        rlColortem.setVisibility(View.VISIBLE);
        seekBar_light.setOnTouchListener(OnTouchListener());
        seekBar_colortem.setOnTouchListener(OnTouchListener());
    }

    private void setHideCover() {
        // Removes the mode, colour and flame covers and frees both sliders, but leaves rlLight and
        // rlColortem as they are; setLedMode decides those.
        mRlLedMode.setVisibility(View.GONE);
        rlColor.setVisibility(View.GONE);
        rlFire.setVisibility(View.GONE);
        seekBar_light.setOnTouchListener(null);
        seekBar_colortem.setOnTouchListener(null);
    }

    private void setCurrenCircleIndex(int index, boolean isBtnClick) {
        LogPrint.e("index=="+index+",,lastIndex=="+lastIndex);
        // The same index returns early, so a device update that repeats the current colour neither
        // redraws nor resends it.
        if (index == lastIndex) {
            return;
        }
        // The new circle is drawn selected, and its colour sent to the device only for a tap, then
        // the old one is deselected with no send. When lastIndex is -1, selectCircle matches no
        // case and the second call does nothing.
        selectCircle(true, index, isBtnClick);
        selectCircle(false, lastIndex, false);
        lastIndex = index;
        // The temperature slider is usable only for white (index 1) in illumination mode (LED mode
        // 3). Every other case shows the cover and blocks the slider. If mDeviceStatus is still
        // null, as during startup, the else branch runs.
        if(mDeviceStatus!=null && mDeviceStatus.getLedMode()==3 && index==1){
            rlColortem.setVisibility(View.GONE);
            seekBar_colortem.setOnTouchListener(null);
        }else {
            rlColortem.setVisibility(View.VISIBLE);
            seekBar_colortem.setOnTouchListener(OnTouchListener());
        }
    }

    public void selectCircle(boolean isSelect, int index, boolean isDraw) {
        int color = 0;
        // Maps colour index 1 to 8 to its colour resource and to the circle at index - 1. Any
        // other index, including -1 and 0, matches no case and changes nothing.
        switch (index) {
            case 1:
                color = ContextCompat.getColor(this, R.color.cicleview_white);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
            case 2:
                color = ContextCompat.getColor(this, R.color.cicleview_red);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
            case 3:
                color = ContextCompat.getColor(this, R.color.cicleview_green);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
            case 4:
                color = ContextCompat.getColor(this, R.color.cicleview_drak_blue);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
            case 5:
                color = ContextCompat.getColor(this, R.color.cicleview_light_blue);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
            case 6:
                color = ContextCompat.getColor(this, R.color.cicleview_purple);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
            case 7:
                color = ContextCompat.getColor(this, R.color.cicleview_yellow);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
            case 8:
                color = ContextCompat.getColor(this, R.color.cicleview_orange);
                setCircleAndColorDisk(isSelect, mMyCircleViews[index - 1], color, index, isDraw);
                break;
        }
    }

    public void setCircleAndColorDisk(boolean isSelect, MyCircleView myCircleView, int color, int index, boolean isDraw) {
        // The circle is always redrawn. The colour goes to the device only for a selection that
        // came from a tap, so deselections and device-driven updates send nothing.
        myCircleView.setDrawOutCircleAndChangeColor(isSelect, color);
        if (isSelect && isDraw) {
            ColorfulFlameSPPManager.getInstance().setColorTable(index, color);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms to leave. A first press, or one after more than 2
        // s, either closes an open EQ picker (without stamping exitTime) or shows the toast and
        // stamps the time. A second press inside the window unregisters, disconnects and finishes
        // every activity. Back is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                if (mRl_selector.getVisibility() == View.VISIBLE) {
                    mRl_selector.startAnimation(getGoneAnimation());
                    mRl_selector.setVisibility(View.GONE);
                    mImg_eq.setImageResource(R.mipmap.main_eq);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.again_exit, Toast.LENGTH_SHORT)
                            .show();
                    exitTime = System.currentTimeMillis();
                }
            } else {
                ColorfulFlameSPPManager.getInstance().removeSppStatus(mSppStatus);
                ColorfulFlameSPPManager.getInstance().disconnet();
                ArApplication.getInstance().finishActivity();
            }
            return true;
        }
        return false;
    }

    private Animation getGoneAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.ani_slide_to_bottom);
    }

    private Animation getVisAnimation() {
        return AnimationUtils.loadAnimation(this, R.anim.ani_slide_to_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling back into this instance once it is destroyed.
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
        // Every message re-reads the full status into mDeviceStatus, but only the section the
        // message names is refreshed. An unrecognised message updates the snapshot and nothing
        // else.
        if (eventBusMessage == null) {
            return;
        }
        LogPrint.e("message==" + eventBusMessage.message);
        mDeviceStatus = ColorfulFlameSPPManager.getInstance().getDeviceStatus();
        switch (eventBusMessage.message) {
            case Constants.MSG_EVENT_QUERY_ALL:
                initAllParam(mDeviceStatus);
                break;
            case Constants.MSG_EVENT_QUERY_LIGHT:
                initLightOn(mDeviceStatus);
                break;
            case Constants.MSG_EVENT_QUERY_CHANNEL:
                initChannel(mDeviceStatus);
                break;
            case Constants.MSG_EVENT_QUERY_EQ:
                // Only stored here; the wheel shows it the next time rl_eq opens.
                eqMode = mDeviceStatus.getEqMode();
                break;
            case Constants.MSG_EVENT_QUERY_VOLUME:
                int volume = mDeviceStatus.getVolume();
                seekBar_volunm.setProgress(volume);
                mTv_volumn_content.setText(volume * 100 / 16 + "%");
                break;
            case Constants.MSG_EVENT_QUERY_BRIGHTNESS:
                int brightness = mDeviceStatus.getBrightness();
                seekBar_light.setProgress(brightness);
                mTv_light_content.setText(brightness + "%");
                break;
            case Constants.MSG_EVENT_QUERY_TEMPERATURE:
                int temperature = mDeviceStatus.getTemperature();
                seekBar_colortem.setProgress(temperature);
                setTextColorTem(temperature);
                break;
            case Constants.MSG_EVENT_QUERY_LED_COLOR:
                // A light colour of 0 means no colour, so the circles are dimmed and blocked. Any
                // other value is selected without being sent back to the device.
                if (mDeviceStatus.getLightColor()!=0){
                    setCurrenCircleIndex(mDeviceStatus.getLightColor(),false);
                }else {
                    clearCircleColor();
                }
                break;
            case Constants.MSG_EVENT_QUERY_FLAME_COLOR:
                setFlameColor(mDeviceStatus.getFlameColor());
                break;

            case Constants.MSG_EVENT_QUERY_LED_MODE:
                // For mode 0 the scroll to the top is posted to run after the current event
                // handling. The case then falls into default, which only breaks.
                if (mDeviceStatus.getLedMode()==0){
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.fullScroll(View.FOCUS_UP);
                        }
                    });
                }
                setLedMode(mDeviceStatus);
            default:
                break;
        }

    }

    private void initChannel(DeviceStatus deviceStatus) {
        // 0 and 1 set the button to left or right and record channel_type. 2 disables and dims the
        // button but keeps its last image, label and channel_type. Other values change nothing.
        int channel = deviceStatus.getChannel();
        if (channel == 0) {
            rlLeftchannel.setEnabled(true);
            rlLeftchannel.setAlpha(1.0f);
            mImg_channel.setImageResource(R.mipmap.main_leftchannel);
            mTv_channel.setText(R.string.main_leftchannnel);
            channel_type = 0;
        } else if (channel == 1) {
            rlLeftchannel.setEnabled(true);
            rlLeftchannel.setAlpha(1.0f);
            mImg_channel.setImageResource(R.mipmap.main_rightchannel);
            mTv_channel.setText(R.string.main_rightchannnel);
            channel_type = 1;
        } else if (channel == 2) {
            rlLeftchannel.setEnabled(false);
            rlLeftchannel.setAlpha(0.6f);
        }
    }

    private void initAllParam(DeviceStatus deviceStatus) {
        // Refreshes every control from one snapshot: power state first, then channel, sliders, EQ,
        // flame colour and LED mode, with the light colour last. In modes 3, 4 and 5 setLedMode
        // has already set lastIndex to that colour, so the final call returns early.
        initLightOn(deviceStatus);
        initChannel(deviceStatus);
        int volume = deviceStatus.getVolume();
        seekBar_volunm.setProgress(volume);
        mTv_volumn_content.setText(volume  * 100 / 16 + "%");
        int brightness = deviceStatus.getBrightness();
        seekBar_light.setProgress(brightness);
        mTv_light_content.setText(brightness  + "%");
        int temperature = deviceStatus.getTemperature();
        seekBar_colortem.setProgress(temperature  );
        setTextColorTem(temperature);
        eqMode = deviceStatus.getEqMode();
        setFlameColor(deviceStatus.getFlameColor());
        setLedMode(deviceStatus);
        setCurrenCircleIndex(deviceStatus.getLightColor(),false);
    }

    private void setFlameColor(int flameColor) {
        // 1 orange, 2 green, 3 blue, 4 red; any other value leaves all four unselected.
        rlOrangeFire.setSelected(false);
        rlGreenFire.setSelected(false);
        rlBlueFire.setSelected(false);
        rlRedFire.setSelected(false);
        switch (flameColor) {
            case 1:
                rlOrangeFire.setSelected(true);
                break;
            case 2:
                rlGreenFire.setSelected(true);
                break;
            case 3:
                rlBlueFire.setSelected(true);
                break;
            case 4:
                rlRedFire.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void setLedMode(DeviceStatus deviceStatus){
        // Each mode decides which sections are usable. Fire modes 1 and 2 block the colour circles
        // and the temperature slider and free brightness. Modes 3, 4 and 5 cover the flame buttons
        // and restore the device's colour circle. Party mode 6 covers flames, circles, brightness
        // and temperature. An unlisted mode only clears the mode selection.
        tvBigFire.setSelected(false);
        tvSmallFire.setSelected(false);
        tvProm.setSelected(false);
        tvIllumination.setSelected(false);
        tvBreath.setSelected(false);
        tvParty.setSelected(false);
        switch (deviceStatus.getLedMode()){
            case 1:
                tvBigFire.setSelected(true);
                clearCircleColor();
                setOrangeFire();
                rlColortem.setVisibility(View.VISIBLE);
                seekBar_colortem.setOnTouchListener(OnTouchListener());
                rlLight.setVisibility(View.GONE);
                seekBar_light.setOnTouchListener(null);
                break;
            case 2:
                tvSmallFire.setSelected(true);
                clearCircleColor();
                setOrangeFire();
                rlColortem.setVisibility(View.VISIBLE);
                seekBar_colortem.setOnTouchListener(OnTouchListener());
                rlLight.setVisibility(View.GONE);
                seekBar_light.setOnTouchListener(null);
                break;
            case 5:
                tvProm.setSelected(true);
                clearFire();
                clearCircleColor();
                setCircleColorEnable();
                setCircleColorAlpha(1.0f);
                // lastIndex is set straight from the device before selecting, so the
                // setCurrenCircleIndex call that follows in initAllParam returns early.
                lastIndex = deviceStatus.getLightColor();
                selectCircle(true, lastIndex, false);
                rlColortem.setVisibility(View.VISIBLE);
                seekBar_colortem.setOnTouchListener(OnTouchListener());
                rlLight.setVisibility(View.VISIBLE);
                seekBar_light.setOnTouchListener(OnTouchListener());
                break;
            case 3:
                tvIllumination.setSelected(true);
                clearFire();
                clearCircleColor();
                setCircleColorEnable();
                setCircleColorAlpha(1.0f);
                lastIndex = deviceStatus.getLightColor();
                selectCircle(true, lastIndex, false);
                rlLight.setVisibility(View.GONE);
                seekBar_light.setOnTouchListener(null);
                // Brightness is freed in illumination mode. Temperature is freed only when the
                // colour is white (1), matching the rule in setCurrenCircleIndex.
                if(deviceStatus.getLightColor() == 1){
                    rlColortem.setVisibility(View.GONE);
                    seekBar_colortem.setOnTouchListener(null);
                }else {
                    rlColortem.setVisibility(View.VISIBLE);
                    seekBar_colortem.setOnTouchListener(OnTouchListener());
                }
                break;
            case 4:
                tvBreath.setSelected(true);
                clearFire();
                clearCircleColor();
                setCircleColorEnable();
                setCircleColorAlpha(1.0f);
                lastIndex = deviceStatus.getLightColor();
                selectCircle(true, lastIndex, false);
                rlColortem.setVisibility(View.VISIBLE);
                seekBar_colortem.setOnTouchListener(OnTouchListener());
                rlLight.setVisibility(View.VISIBLE);
                seekBar_light.setOnTouchListener(OnTouchListener());
                break;
            case 6:
                tvParty.setSelected(true);
                clearFire();
                clearCircleColor();
                rlColortem.setVisibility(View.VISIBLE);
                seekBar_colortem.setOnTouchListener(OnTouchListener());
                rlLight.setVisibility(View.VISIBLE);
                seekBar_light.setOnTouchListener(OnTouchListener());
                break;
        }
    }

    private void initLightOn(DeviceStatus deviceStatus) {
        // When on, the covers and shutdown layer are removed and flames, mode buttons and circles
        // are enabled; setLedMode later narrows this per mode. When off, everything is covered and
        // disabled.
        if (deviceStatus.isLightOn()){
            imgTurnOnLight.setImageResource(R.mipmap.on_light);
            setHideCover();
            rlShutdown.setVisibility(View.GONE);
            setOrangeFire();
            setLedModeEnable();
            setCircleColorEnable();
        }else {
            imgTurnOnLight.setImageResource(R.mipmap.off_light);
            selectCircle(false, lastIndex, false);
            // Resetting to -1 after deselecting means the next colour selection, even of the same
            // index, is not skipped by setCurrenCircleIndex.
            lastIndex = -1;
            setShowCover();
            clearFire();
            clearCircleColor();
            clearLedMode();
        }
    }

    // Swallows every touch so the covered control can't be operated
    private View.OnTouchListener OnTouchListener() {
        // The method returns a new listener on each call, and any one of them can be removed by
        // passing null to setOnTouchListener.
        return (view, motionEvent) -> true;
    }

    SppStatus mSppStatus = new SppStatus() {
        @Override
        public void sppConnected() {
            LogPrint.e("sppConnected");
            // Records the connected state app-wide; it does not change any view.
            ArApplication.getInstance().setIsConnectStatus(Constants.SPP_CONNECT);
        }

        @Override
        public void sppDisconnected() {
            LogPrint.e("sppDisconnected");
            // Disconnects and errors both end the session through the same one-shot teardown.
            isFinisishAll();
        }

        @Override
        public void sppData(byte[] data) {
        }

        @Override
        public void sppPacket() {

        }
        @Override
        public void sppError() {
            LogPrint.e("sppError");
            isFinisishAll();
        }
    };
}
