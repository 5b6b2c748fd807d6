/*
 * Drives a device-control screen whose every command goes through the SPPManager singleton: a
 * light switch, brightness, colour temperature, volume, EQ, channel, LED mode, and eight colour
 * slots edited with an HSV colour disk. At creation and on each event-bus message, the current
 * DeviceStatus snapshot is read from SPPManager and copied into the views; user gestures send
 * commands back through SPPManager. The shared field lastIndex records which colour slot (1 to 8,
 * or -1 for none) is highlighted and is consulted by the click, disk, seek-bar and event paths
 * alike. A link disconnect or error reported to mSppStatus tears the session down and opens
 * ConnectActivityNew, deferred to onResume if the screen is paused.
 */
package com.quavidex.acousticresearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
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
import com.quavidex.acousticresearch.dialog.ToastDialog;
import com.quavidex.acousticresearch.spp.DeviceCommand;
import com.quavidex.acousticresearch.spp.SPPManager;
import com.quavidex.acousticresearch.spp.SppStatus;
import com.quavidex.acousticresearch.utils.AppUtil;
import com.quavidex.acousticresearch.utils.ArApplication;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;
import com.quavidex.acousticresearch.widget.HSVColorPickerView;
import com.quavidex.acousticresearch.widget.MyCircleView2;
import com.quavidex.acousticresearch.widget.MySeekBar;
import com.quavidex.acousticresearch.widget.ObservableScrollView;
import com.quavidex.acousticresearch.widget.wheelview.SwitchView;
import com.quavidex.acousticresearch.widget.wheelview.WheelView;

import java.util.Arrays;

/**
 * Title views (mTv_title, mRl_maindevice, mImg_about), mContext and the getEventBus hook are used
 * here without being declared, so they come from BaseActivity.
 */
public class ColorfulActivity extends BaseActivity {

    @BindView(R.id.switchView)
    SwitchView mSwitchView;
    @BindView(R.id.tv_channel)
    TextView mTv_channel;
    @BindView(R.id.tv_volumn_content)
    TextView mTv_volumn_content;
    @BindView(R.id.img_channel)
    ImageView mImg_channel;
    @BindView(R.id.img_eq)
    ImageView mImg_eq;
    @BindView(R.id.wheel_view)
    WheelView wva;
    @BindView(R.id.rl_selector)
    RelativeLayout mRl_selector;
    @BindView(R.id.tv_light_content)
    TextView mTv_light_content;
    @BindView(R.id.seekBar_light)
    MySeekBar seekBar_light;
    @BindView(R.id.tv_colortem_content)
    TextView mTv_colortem_content;
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;

    @BindView(R.id.seekBar_volunm)
    MySeekBar seekBar_volunm;
    @BindView(R.id.myCircle_white)
    MyCircleView2 myCircle_white;
    @BindView(R.id.myCircle_orange_red)
    MyCircleView2 myCircle_orange_red;
    @BindView(R.id.myCircle_red)
    MyCircleView2 myCircle_red;
    @BindView(R.id.myCircle_drak_blue)
    MyCircleView2 myCircle_drak_blue;
    @BindView(R.id.myCircle_green)
    MyCircleView2 myCircle_green;
    @BindView(R.id.myCircle_light_blue)
    MyCircleView2 myCircle_light_blue;
    @BindView(R.id.myCircle_purple)
    MyCircleView2 myCircle_purple;
    @BindView(R.id.myCircle_orange)
    MyCircleView2 myCircle_orange;
    @BindView(R.id.rl_volumn)
    RelativeLayout mRl_volumn;
    @BindView(R.id.rl_eqandchannel)
    RelativeLayout mRl_eqandchannel;
    @BindView(R.id.rl_ledcolor)
    RelativeLayout rlLedcolor;
    @BindView(R.id.lay_colorful_horization)
    RelativeLayout layColorfulHorization;
    @BindView(R.id.rl_colorful_horization)
    RelativeLayout rlColorfulHorization;
    @BindView(R.id.tv_led_mode)
    TextView tvLedMode;
    @BindView(R.id.rl_ledmode)
    RelativeLayout rlLedmode;

    @BindView(R.id.seekBar_colortem)
    MySeekBar seekBar_colortem;
    @BindView(R.id.rl_colortem_1)
    RelativeLayout rlColortem1;
    @BindView(R.id.rl_colortem_cover)
    RelativeLayout rlColortemCover;
    @BindView(R.id.rl_light_1)
    RelativeLayout rlLight1;
    @BindView(R.id.rl_light_cover)
    RelativeLayout rlLightCover;
    @BindView(R.id.rl_eq_and_channel)
    RelativeLayout rlEqAndChannel;
    @BindView(R.id.colorPickerDisk)
    HSVColorPickerView colorDisk;
    @BindView(R.id.rl_colorPickerDisk)
    RelativeLayout rlColorPickerDisk;
    @BindView(R.id.img_ledmode)
    ImageView mImg_ledmode;
    @BindView(R.id.tv_ledcolor)
    TextView tvLedcolor;

    /**
     * EQ names from R.array.eq_arr; the wheel is zero-based while eqMode is one-based, so the
     * wheel position is always eqMode - 1.
     */
    private String[] array_eq;
    /**
     * One-based EQ mode, taken from DeviceStatus or from the wheel when the confirm button is
     * pressed.
     */
    private int eqMode;
    /**
     * Mirrors the device channel: 1 is left and 2 is right, as set by initChannel. Any other value
     * makes a channel tap send only the query.
     */
    private int channel_type;
    /**
     * Highlighted colour slot 1..8, or -1 when none is selected; selectCircle and
     * changeSelectColor ignore -1 because no switch case matches it.
     */
    private int lastIndex = -1;
    /**
     * Time of the last "press again to exit" toast; a second back press within 2000 ms of it
     * closes the app.
     */
    private long exitTime = 0;
    /**
     * Together with showToast, keeps at most one ToastDialog on screen; the dismiss listener
     * clears both so a later attempt can show a new one.
     */
    private ToastDialog updateDialogFragment;
    private boolean showToast;
    /**
     * Diameter in pixels of each of the eight colour circles, computed once in initEight and
     * reused as the vertical offset in changeScrollTop.
     */
    private int widht_one;
    /**
     * Set once by isFinisishAll so teardown runs a single time even if both a disconnect and an
     * error arrive; onResume reads it to finish the deferred navigation.
     */
    private boolean isFinishAll;
    /**
     * True between onPause and onResume; isFinisishAll will not start the connect screen while
     * this is true.
     */
    private boolean isPause;

    /**
     * Registered in onCreate; only connect, disconnect and error are handled, and the latter two
     * both route to isFinisishAll.
     */
    SppStatus mSppStatus = new SppStatus() {
        @Override
        public void sppConnected() {
            LogPrint.e("sppConnected");
            ArApplication.getInstance().setIsConnectStatus(Constants.SPP_CONNECT);
        }

        @Override
        public void sppDisconnected() {
            LogPrint.e("sppDisconnected");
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
    /*改颜色相关变量*/
    long lastTime_changeColor = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_colorful;
    }

    @Override
    protected boolean showBaseTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData loads array_eq before initUI hands it to the wheel, and
        // initColor fills every control from the device snapshot before initEight sizes the
        // circles. The status listener is added last, after the views are ready.
        super.onCreate(savedInstanceState);
        LogPrint.e("onCreate");
        initData();
        initTitleMain();
        initUI();
        initSeekBar();
        initColor();
        initEight();
        SPPManager.getInstance().addSppStatus(mSppStatus);
        isFinishAll = false;
    }

    /**
     * isEnable false shows the cover layouts over the controls, disables the circles and rows, and
     * swaps in a touch listener that swallows every event. isEnable true hides the covers and sets
     * the listeners back to null, so the disk and seek bars handle touches themselves again.
     */
    private void setEnable(boolean isEnable) {
        rlLightCover.setVisibility(!isEnable ? View.VISIBLE : View.GONE);
        rlColorfulHorization.setVisibility(!isEnable ? View.VISIBLE : View.GONE);
        rlLedcolor.setVisibility(!isEnable ? View.VISIBLE : View.GONE);
        rlEqAndChannel.setVisibility(!isEnable ? View.VISIBLE : View.GONE);
        rlColortemCover.setVisibility(!isEnable ? View.VISIBLE : View.GONE);
        rlColorPickerDisk.setVisibility(!isEnable ? View.VISIBLE : View.GONE);
        layColorfulHorization.setEnabled(isEnable);
        tvLedcolor.setEnabled(isEnable);
        rlLedmode.setEnabled(isEnable);
        rlLight1.setEnabled(isEnable);
        rlColortem1.setEnabled(isEnable);
        myCircle_white.setEnabled(isEnable);
        myCircle_red.setEnabled(isEnable);
        myCircle_orange.setEnabled(isEnable);
        myCircle_purple.setEnabled(isEnable);
        myCircle_green.setEnabled(isEnable);
        myCircle_drak_blue.setEnabled(isEnable);
        myCircle_light_blue.setEnabled(isEnable);
        myCircle_orange_red.setEnabled(isEnable);
        if (isEnable) {
            colorDisk.setOnTouchListener(null);
            seekBar_light.setOnTouchListener(null);
            seekBar_colortem.setOnTouchListener(null);
        } else {
            colorDisk.setOnTouchListener(OnTouchListener());
            seekBar_light.setOnTouchListener(OnTouchListener());
            seekBar_colortem.setOnTouchListener(OnTouchListener());
        }
    }

    /**
     * The lambda returns true for every event, which marks the touch as consumed so the view's own
     * handling never runs.
     */
    private View.OnTouchListener OnTouchListener() {
        return (v, event) -> true;

    }

    private void initEight() {
        // Eight circles share the screen width minus a 65 dp margin. Example: with width 1080 px
        // and Dp2Px(65) returning 195, (1080 - 195) / 8 = 885 / 8 = 110 in integer division.
        int screePixel = AppUtil.getScreeMessage(this).widthPixels;
        widht_one = (screePixel - AppUtil.Dp2Px(65)) / 8;

        colorSetSize(myCircle_white, widht_one);
        colorSetSize(myCircle_orange_red, widht_one);
        colorSetSize(myCircle_red, widht_one);
        colorSetSize(myCircle_drak_blue, widht_one);
        colorSetSize(myCircle_green, widht_one);
        colorSetSize(myCircle_light_blue, widht_one);
        colorSetSize(myCircle_purple, widht_one);
        colorSetSize(myCircle_orange, widht_one);

        changeScrollTop(0, widht_one);
        // lastIndex is still -1 at this point unless something set it earlier, in which case this
        // matches no case and draws nothing.
        selectCircle(true, lastIndex, false);
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the circle must sit directly in a LinearLayout or the
     * cast throws. Width and height are written into the existing params object, and the view is
     * also given the size through init.
     */
    public void colorSetSize(MyCircleView2 myCircleView2, int size) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myCircleView2.getLayoutParams();
        params.width = size;
        params.height = size;
        myCircleView2.init(size);
    }

    @Override
    protected void onResume() {
        // Two recovery paths: if teardown already ran while paused, finish now. Otherwise, if the
        // link reports not connected even though no callback arrived, the same
        // disconnect-and-reconnect sequence is performed inline.
        super.onResume();
        isPause = false;
        if (isFinishAll) {
            finishActivity();
        } else {
            if (!SPPManager.getInstance().isConnected()) {
                SPPManager.getInstance().disconnet();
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
     * Finishes DeviceActivity and AboutActivity if they are open, detaches the listener and
     * disconnects. If the screen is paused, the jump to ConnectActivityNew is left to onResume,
     * which sees isFinishAll set.
     */
    private void isFinisishAll() {
        if (!isFinishAll) {
            isFinishAll = true;
            if (ArApplication.getInstance().isActivityExist(DeviceActivity.class))
                ArApplication.getInstance().getActivity(DeviceActivity.class).finish();
            if (ArApplication.getInstance().isActivityExist(AboutActivity.class))
                ArApplication.getInstance().getActivity(AboutActivity.class).finish();
            SPPManager.getInstance().removeSppStatus(mSppStatus);
            SPPManager.getInstance().disconnet();
            if (!isPause)
                finishActivity();
        }
    }

    /**
     * Marks the link disconnected, asks the application to finish its activities, opens the
     * connect screen, detaches the status listener and finishes this activity.
     */
    private void finishActivity() {
        ArApplication.getInstance().setIsConnectStatus(Constants.SPP_DISCONNECT);
        ArApplication.getInstance().finishActivity();
        startActivity(new Intent(getApplicationContext(), ConnectActivityNew.class));
        SPPManager.getInstance().removeSppStatus(mSppStatus);
        finish();
    }

    private void initColor() {
        // The disk starts at the plain white resource colour; initAllParam then applies the device
        // state.
        int color = ContextCompat.getColor(this, R.color.cicleview_white);
        colorDisk.setColor(color);
        initAllParam(SPPManager.getInstance().getDeviceStatus());
    }

    private void initSeekBar() {
        // On all three bars, commands go out only in onStopTrackingTouchCallBack, so a drag
        // updates the label continuously but sends one command per gesture.
        seekBar_volunm.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onStartTrackingTouchCallBack(int progress) {

            }

            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                SPPManager.getInstance().setVolume(progress);
            }

            @Override
            public void onProgressChangedCallBack(int progress) {
                // Volume runs on a 0..16 scale shown as a percentage: 8 gives 800 / 16 = 50%, and
                // 5 gives 500 / 16 = 31% after integer truncation.
                mTv_volumn_content.setText(progress * 100 / 16 + "%");
            }
        });

        seekBar_light.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onStartTrackingTouchCallBack(int progress) {

            }

            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                SPPManager.getInstance().setBrightness(progress);
            }

            @Override
            public void onProgressChangedCallBack(int progress) {
                mTv_light_content.setText(progress + "%");
            }
        });

        seekBar_colortem.setValidateSeekBarCallBack(new MySeekBar.ValidateSeekBarCallBack() {
            @Override
            public void onStartTrackingTouchCallBack(int progress) {

            }

            @Override
            public void onStopTrackingTouchCallBack(int progress) {
                //全变白，并且调色盘也变。
                selectCircle(false, lastIndex, false);
                // A colour-temperature change moves the highlight to slot 8 with isNeedSetTable
                // false, so no colour-table command goes out; only the temperature is sent.
                lastIndex = 8;
                selectCircle(true, lastIndex, false);
                setTextColorTem(progress);
                SPPManager.getInstance().setTemperature(progress);
            }

            @Override
            public void onProgressChangedCallBack(int progress) {
                setTextColorTem(progress);
            }
        });
    }

    private void setTextColorTem(int progress) {
        // Multiplying before dividing keeps precision, and the formula equals progress * 100 +
        // 2000: progress 0 shows 2000, 30 shows 5000 and 45 shows 6500.
        int colorTem = progress * 4500 / 45 + 2000;
        mTv_colortem_content.setText(getString(R.string.main_colortemp_value, colorTem + ""));
    }

    private void initData() {
        array_eq = getResources().getStringArray(R.array.eq_arr);
    }

    private void initTitleMain() {
        mRl_maindevice.setVisibility(View.VISIBLE);
        mImg_about.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickRight() {
        // Right title button opens AboutActivity.
        startActivity(mContext, AboutActivity.class);
    }

    @Override
    public void onClickLeft() {
        // Left title button opens DeviceActivity for a result; onActivityResult only passes the
        // result to the superclass.
        Intent intent = new Intent(mContext, DeviceActivity.class);
        startActivityForResult(intent, Constants.ACTIVITY_MAINTODEVICE);
    }

    private void initUI() {
        mTv_title.setText(R.string.color_light);
        // The disk reports three stages: onColorChanged only logs, onColorSelecting applies
        // colours at most every 100 ms during a drag, and onColorSelected always applies the final
        // colour.
        colorDisk.setOnColorChangeListener(new HSVColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                LogPrint.e("onColorSelecting==" + color);
            }

            @Override
            public void onColorSelecting(int alpha, int red, int green, int color) {
                LogPrint.e("onColorSelecting==" + color);
                if (System.currentTimeMillis() - lastTime_changeColor > 100) {
                    changeSelectColor(color);
                    lastTime_changeColor = System.currentTimeMillis();
                }
            }

            @Override
            public void onColorSelected(int color) {
                LogPrint.e("onColorSelected argb==" + AppUtil.toHexEncoding(color) + ",lastIndex==" + lastIndex);
                changeSelectColor(color);
            }

        });

        // Wheel position is eqMode - 1; it is set again from the current eqMode each time the EQ
        // panel opens.
        wva.setItems(Arrays.asList(array_eq), eqMode - 1);
        // Scrolling the wheel does nothing by itself; the choice is read only when btn_sure is
        // pressed.
        wva.setOnItemSelectedListener((index, item) -> {

        });

        mSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Turning on sends the light command and unlocks the controls; no colour slot is
                // selected until the user picks one.
                mSwitchView.setOpened(true);
                SPPManager.getInstance().setLight(true);
                setEnable(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                mSwitchView.setOpened(false);
                // Deselects the current slot (isSelect false never sends a table entry), clears
                // lastIndex, sends light off and locks the controls behind the covers.
                selectCircle(false, lastIndex, true);
                lastIndex = -1;
                SPPManager.getInstance().setLight(false);
                setEnable(false);
            }
        });
        // Each scroll passes the new top offset t so the overlaid views move with the content.
        mScrollView.setOnScollChangedListener((scrollView, l, t, oldl, oldt) -> changeScrollTop(t, widht_one));

    }

    /**
     * Each margin is a fixed dp offset minus the scroll offset t, so the switch and the two lower
     * panels scroll with the content. The panels below the circle row also add widht_one. Example:
     * if Dp2Px(34) returns 102 and t is 100, the switch's topMargin becomes 2.
     */
    private void changeScrollTop(int t, int widht_one) {
        RelativeLayout.LayoutParams paramsSwitchView = (RelativeLayout.LayoutParams) mSwitchView.getLayoutParams();
        paramsSwitchView.topMargin = AppUtil.Dp2Px(34) - t;
        mSwitchView.setLayoutParams(paramsSwitchView);

        RelativeLayout.LayoutParams paramsMainSelector = (RelativeLayout.LayoutParams) mRl_eqandchannel.getLayoutParams();
        paramsMainSelector.topMargin = AppUtil.Dp2Px(323) + widht_one - t;
        mRl_eqandchannel.setLayoutParams(paramsMainSelector);

        RelativeLayout.LayoutParams paramsVolumn = (RelativeLayout.LayoutParams) mRl_volumn.getLayoutParams();
        paramsVolumn.topMargin = AppUtil.Dp2Px(395) + widht_one - t;
        mRl_volumn.setLayoutParams(paramsVolumn);
    }

    @OnClick({R.id.iv_main_previous, R.id.iv_main_play, R.id.iv_main_next, R.id.myCircle_white,
            R.id.myCircle_orange_red, R.id.myCircle_red, R.id.myCircle_drak_blue, R.id.myCircle_green,
            R.id.myCircle_light_blue, R.id.myCircle_purple, R.id.myCircle_orange,
            R.id.btn_sure, R.id.rl_eq, R.id.rl_leftchannel, R.id.rl_selector, R.id.tv_ledcolor, R.id.rl_ledmode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_previous:
                SPPManager.getInstance().setPlayState(DeviceCommand.CMD_RECEIVER_PREVIOUS);
                break;
            case R.id.iv_main_play:
                SPPManager.getInstance().setPlayState(DeviceCommand.CMD_RECEIVER_PLAY);
                break;
            case R.id.iv_main_next:
                SPPManager.getInstance().setPlayState(DeviceCommand.CMD_RECEIVER_NEXT);
                break;
            case R.id.btn_sure:
                mRl_selector.startAnimation(getGoneAnimation());
                mRl_selector.setVisibility(View.GONE);
                mImg_eq.setImageResource(R.mipmap.main_eq);
                // Converts the zero-based wheel position to the one-based EQ mode before sending
                // it.
                eqMode = wva.getSelectedPosition() + 1;
                SPPManager.getInstance().setEQ(eqMode);
                break;
            case R.id.rl_eq://eq
                mRl_selector.startAnimation(getVisAnimation());
                mRl_selector.setVisibility(View.VISIBLE);
                wva.setItems(Arrays.asList(array_eq), eqMode - 1);
                break;
            case R.id.rl_leftchannel://改变声道
                // Requests the opposite of the last known channel, then queries it, so the label
                // changes only when a later status passes through initChannel.
                if (channel_type == 1) {
                    SPPManager.getInstance().setChannel(DeviceCommand.CMD_CHANNEL_RIGHT);
                } else if (channel_type == 2) {
                    SPPManager.getInstance().setChannel(DeviceCommand.CMD_CHANNEL_LEFT);
                }
                SPPManager.getInstance().getData(DeviceCommand.CMD_QUERY_CHANNEL);
                break;

            case R.id.rl_selector:
                break;
            case R.id.tv_ledcolor:
                // Clears any slot highlight, then sends setColor without a specific table entry.
                selectCircle(false, lastIndex, true);
                lastIndex = -1;
                SPPManager.getInstance().setColor();
                break;
            case R.id.rl_ledmode://逐个改变ledmode
                // Steps the device to its next LED mode and queries it; the text and icon update
                // from the resulting status, not here.
                SPPManager.getInstance().setLEDMode();
                SPPManager.getInstance().getData(DeviceCommand.CMD_QUERY_LED_MODE);
                break;
            case R.id.myCircle_white:
                // Slot numbers do not follow screen order: red 1, green 2, dark blue 3, light blue
                // 4, purple 5, orange 6, orange-red 7, white 8. The same numbering must hold in
                // selectCircle, changeSelectColor and selectCircleEightTable.
                setCurrenCircleIndex(8);
                break;
            case R.id.myCircle_orange_red:
                setCurrenCircleIndex(7);
                break;
            case R.id.myCircle_red:
                setCurrenCircleIndex(1);
                break;
            case R.id.myCircle_drak_blue:
                setCurrenCircleIndex(3);
                break;
            case R.id.myCircle_green:
                setCurrenCircleIndex(2);
                break;
            case R.id.myCircle_light_blue:
                setCurrenCircleIndex(4);
                break;
            case R.id.myCircle_purple:
                setCurrenCircleIndex(5);
                break;
            case R.id.myCircle_orange:
                setCurrenCircleIndex(6);
                break;
        }
    }

    private void changeSelectColor(int color) {
        // When SPPManager.changeColorTable() returns true, the colour is dropped and a single
        // ToastDialog is shown instead.
        if (SPPManager.getInstance().changeColorTable()) {
            if (updateDialogFragment == null && !showToast) {
                showToast = true;
                updateDialogFragment = new ToastDialog();
                updateDialogFragment.setToastDismissListener(() -> {
                    showToast = false;
                    updateDialogFragment = null;
                });
                updateDialogFragment.show(getSupportFragmentManager(), "");
            }
        } else {
            // Otherwise the colour is stored in preferences as a signed decimal string for the
            // highlighted slot and that circle is redrawn; opaque white 0xFFFFFFFF, for example,
            // is stored as "-1". This path sends nothing to the device. With lastIndex at -1
            // nothing happens.
            switch (lastIndex) {
                case 1:
                    SharePreferecnceUtils.setColorOne(color + "");
                    myCircle_red.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
                case 2:
                    SharePreferecnceUtils.setColorTwo(color + "");
                    myCircle_green.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
                case 3:
                    SharePreferecnceUtils.setColorThree(color + "");
                    myCircle_drak_blue.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
                case 4:
                    SharePreferecnceUtils.setColorFour(color + "");
                    myCircle_light_blue.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
                case 5:
                    SharePreferecnceUtils.setColorFive(color + "");
                    myCircle_purple.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
                case 6:
                    SharePreferecnceUtils.setColorSix(color + "");
                    myCircle_orange.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
                case 7:
                    SharePreferecnceUtils.setColorSeven(color + "");
                    myCircle_orange_red.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
                case 8:
                    SharePreferecnceUtils.setColorEight(color + "");
                    myCircle_white.setDrawOutCircleAndChangeColorByIndex(true, color, lastIndex);
                    break;
            }
        }
    }

    private void setCurrenCircleIndex(int index) {
        LogPrint.e("index==" + index + ",,lastIndex==" + lastIndex);
        // Uses the same changeColorTable guard and single-dialog rule as changeSelectColor.
        if (SPPManager.getInstance().changeColorTable()) {
            if (updateDialogFragment == null && !showToast) {
                showToast = true;
                updateDialogFragment = new ToastDialog();
                updateDialogFragment.setToastDismissListener(() -> {
                    showToast = false;
                    updateDialogFragment = null;
                });
                updateDialogFragment.show(getSupportFragmentManager(), "");
            }
        } else {
            // Tapping the already selected slot is ignored, so its table entry is not sent again.
            if (index == lastIndex) {
                return;
            }
            // The new slot is selected first, which updates the disk and sends its table entry;
            // deselecting the old slot only redraws it. When lastIndex is -1, the deselect call
            // matches no case.
            selectCircle(true, index, true);
            selectCircle(false, lastIndex, true);
            lastIndex = index;
        }
    }

    /**
     * 根据对应的index选择对应的颜色
     *
     * @param isSelect       是否选中
     * @param i              圆圈的index（1-8）
     * @param isNeedSetTable 有些情况下不需要去设置颜色表（如一些特殊处理）
     */
    public void selectCircle(boolean isSelect, int i, boolean isNeedSetTable) {
        // Each case pairs the slot's stored preference string with its default resource colour;
        // any index outside 1..8, including -1, does nothing.
        switch (i) {
            case 1:
                String colorOne = SharePreferecnceUtils.getColorOne();
                int red = ContextCompat.getColor(this, R.color.cicleview_red_2);
                setCircleAndColorDisk(isSelect, myCircle_red, colorOne, red, i, isNeedSetTable);
                break;
            case 2:
                String colorTwo = SharePreferecnceUtils.getColorTwo();
                int green = ContextCompat.getColor(this, R.color.cicleview_green_2);
                setCircleAndColorDisk(isSelect, myCircle_green, colorTwo, green, i, isNeedSetTable);
                break;
            case 3:
                String colorThree = SharePreferecnceUtils.getColorThree();
                int drak_blue = ContextCompat.getColor(this, R.color.cicleview_drak_blue_2);
                setCircleAndColorDisk(isSelect, myCircle_drak_blue, colorThree, drak_blue, i, isNeedSetTable);
                break;
            case 4:
                String colorFour = SharePreferecnceUtils.getColorFour();
                int light_blue = ContextCompat.getColor(this, R.color.cicleview_light_blue_2);
                setCircleAndColorDisk(isSelect, myCircle_light_blue, colorFour, light_blue, i, isNeedSetTable);
                break;
            case 5:
                String colorFive = SharePreferecnceUtils.getColorFive();
                int purple = ContextCompat.getColor(this, R.color.cicleview_purple_2);
                setCircleAndColorDisk(isSelect, myCircle_purple, colorFive, purple, i, isNeedSetTable);
                break;
            case 6:
                String colorSix = SharePreferecnceUtils.getColorSix();
                int yellow = ContextCompat.getColor(this, R.color.cicleview_orange_2);
                setCircleAndColorDisk(isSelect, myCircle_orange, colorSix, yellow, i, isNeedSetTable);
                break;
            case 7:
                String colorSeven = SharePreferecnceUtils.getColorSeven();
                int orange_red = ContextCompat.getColor(this, R.color.cicleview_orange_red_2);
                setCircleAndColorDisk(isSelect, myCircle_orange_red, colorSeven, orange_red, i, isNeedSetTable);
                break;
            case 8:
                String colorEight = SharePreferecnceUtils.getColorEight();
                int white = ContextCompat.getColor(this, R.color.cicleview_white_2);
                setCircleAndColorDisk(isSelect, myCircle_white, colorEight, white, i, isNeedSetTable);
                break;
        }
    }

    /**
     * 设置圆圈颜色，选中时同步调色盘；保存的颜色为空时使用默认颜色
     */
    public void setCircleAndColorDisk(boolean isSelect, MyCircleView2 myCircle, String color, int colorDefault, int index, boolean isNeedSetTable) {
        // An empty stored string falls back to colorDefault. A non-empty string is parsed with
        // Integer.valueOf, which accepts the signed "color + \"\"" form written elsewhere in this
        // class. The disk follows and the table entry is sent only when selecting, and the send
        // also requires isNeedSetTable.
        if (TextUtils.isEmpty(color)) {
            myCircle.setDrawOutCircleAndChangeColor(isSelect, colorDefault);
            if (isSelect) {
                colorDisk.setColor(colorDefault);
                if (isNeedSetTable) {
                    SPPManager.getInstance().setColorTable(index, colorDefault);
                }
            }
        } else {
            myCircle.setDrawOutCircleAndChangeColor(isSelect, Integer.valueOf(color));
            if (isSelect) {
                colorDisk.setColor(Integer.valueOf(color));
                if (isNeedSetTable) {
                    SPPManager.getInstance().setColorTable(index, Integer.valueOf(color));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is consumed (returns true); every other key returns false for
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // A first press while the EQ panel is open only closes it and leaves exitTime
                // unchanged, so exiting then takes two further presses.
                if (mRl_selector.getVisibility() == View.VISIBLE) {
                    mRl_selector.startAnimation(getGoneAnimation());
                    mRl_selector.setVisibility(View.GONE);
                    mImg_eq.setImageResource(R.mipmap.main_eq);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.again_exit, Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                }
            } else {
                // A second press within 2000 ms detaches the listener, disconnects and finishes
                // all activities through the application, without opening the connect screen.
                SPPManager.getInstance().removeSppStatus(mSppStatus);
                SPPManager.getInstance().disconnet();
                ArApplication.getInstance().finishActivity();
            }
            return true;
        } else {
            return false;
        }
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
        // Detaches here as well, because the activity can be destroyed without passing through a
        // teardown path.
        SPPManager.getInstance().removeSppStatus(mSppStatus);
        LogPrint.e("onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        LogPrint.e("message==" + eventBusMessage.message);
        // Every message re-reads the whole DeviceStatus snapshot, but only the part named by the
        // message is copied into the views.
        DeviceStatus bean = SPPManager.getInstance().getDeviceStatus();
        switch (eventBusMessage.message) {
            case Constants.MSG_EVENT_QUERY_ALL:
                initAllParam(bean);
                break;
            case Constants.MSG_EVENT_QUERY_LIGHT:
                initLightOn(bean);
                break;
            case Constants.MSG_EVENT_QUERY_CHANNEL:
                initChannel(bean);
                break;
            case Constants.MSG_EVENT_QUERY_EQ:
                // Stored only; the wheel picks it up the next time the EQ panel opens.
                eqMode = bean.getEqMode();
                break;
            case Constants.MSG_EVENT_QUERY_VOLUME:
                int volume = bean.getVolume();
                seekBar_volunm.setProgress(volume);
                mTv_volumn_content.setText(volume * 100 / 16 + "%");
                break;
            case Constants.MSG_EVENT_QUERY_BRIGHTNESS:
                int brightness = bean.getBrightness();
                seekBar_light.setProgress(brightness);
                mTv_light_content.setText(brightness + "%");
                break;
            case Constants.MSG_EVENT_QUERY_COLOR_TABLE:
                SparseIntArray colorTable = bean.getColorTable();
                // Iterates keys actually present, so slots missing from the table keep their
                // current colour.
                for (int i = 0; i < colorTable.size(); i++) {
                    int colorType = colorTable.keyAt(i);
                    int color = colorTable.get(colorType);
                    selectCircleEightTable(colorType, color);
                }
                break;
            case Constants.MSG_EVENT_QUERY_COLORTABLE_NUM:
                int colorTableNum = bean.getColorTableNum();
                // The device count is zero-based and slots are one-based: 0 selects slot 1 (red).
                if (lastIndex==colorTableNum+1){//当前的index与传过的index是一样的，不做处理
                    return;
                }
                // isNeedSetTable is false on both calls, so a selection reported by the device is
                // not sent back to it.
                selectCircle(false, lastIndex, false);
                selectCircle(true, colorTableNum + 1, false);
                lastIndex = colorTableNum + 1;
                break;
            case Constants.MSG_EVENT_QUERY_TEMPERATURE:
                int temperature = bean.getTemperature();
                seekBar_colortem.setProgress(temperature);
                setTextColorTem(temperature);
                break;
            case Constants.MSG_EVENT_QUERY_LED_MODE:
                int ledMode = bean.getLedMode();
                if (ledMode == 0) {
                    // For mode 0 the scroll to the top is posted to the current looper, so it runs
                    // after this message has been handled.
                    new Handler().post(() -> mScrollView.fullScroll(View.FOCUS_UP));
                }
                tvLedMode.setText(updateLedMode(bean.getLedMode()));
                setLedModeImage(bean.getLedMode());
                break;
        }
    }

    /**
     * Persists a device-reported colour for one slot and redraws it, outlined only if that slot is
     * the current selection. It neither moves the disk nor sends a command; keys outside 1..8 are
     * ignored.
     */
    public void selectCircleEightTable(int type, int color) {
        switch (type) {
            case 1:
                SharePreferecnceUtils.setColorOne(color + "");
                myCircle_red.setDrawOutCircleAndChangeColor(lastIndex == 1, color);
                break;
            case 2:
                SharePreferecnceUtils.setColorTwo(color + "");
                myCircle_green.setDrawOutCircleAndChangeColor(lastIndex == 2, color);
                break;
            case 3:
                SharePreferecnceUtils.setColorThree(color + "");
                myCircle_drak_blue.setDrawOutCircleAndChangeColor(lastIndex == 3, color);
                break;
            case 4:
                SharePreferecnceUtils.setColorFour(color + "");
                myCircle_light_blue.setDrawOutCircleAndChangeColor(lastIndex == 4, color);
                break;
            case 5:
                SharePreferecnceUtils.setColorFive(color + "");
                myCircle_purple.setDrawOutCircleAndChangeColor(lastIndex == 5, color);
                break;
            case 6:
                SharePreferecnceUtils.setColorSix(color + "");
                myCircle_orange.setDrawOutCircleAndChangeColor(lastIndex == 6, color);
                break;
            case 7:
                SharePreferecnceUtils.setColorSeven(color + "");
                myCircle_orange_red.setDrawOutCircleAndChangeColor(lastIndex == 7, color);
                break;
            case 8:
                SharePreferecnceUtils.setColorEight(color + "");
                myCircle_white.setDrawOutCircleAndChangeColor(lastIndex == 8, color);
                break;
        }
    }

    private void initChannel(DeviceStatus bean) {
        // Values other than 1 and 2 leave channel_type and the channel views unchanged.
        int device_channnl = bean.getChannel();
        if (device_channnl == 1) {
            mImg_channel.setImageResource(R.mipmap.main_leftchannel);
            mTv_channel.setText(R.string.main_leftchannnel);
            channel_type = 1;
        } else if (device_channnl == 2) {
            mImg_channel.setImageResource(R.mipmap.main_rightchannel);
            mTv_channel.setText(R.string.main_rightchannnel);
            channel_type = 2;
        }
    }

    private void initAllParam(DeviceStatus bean) {
        // initLightOn runs first, so when the light is off, any selection is cleared and the
        // covers are up before the remaining values are written.
        initLightOn(bean);
        initChannel(bean);

        int volume = bean.getVolume();
        seekBar_volunm.setProgress(volume);
        mTv_volumn_content.setText(volume * 100 / 16 + "%");

        int brightness = bean.getBrightness();
        seekBar_light.setProgress(brightness);
        mTv_light_content.setText(brightness + "%");

        int colortemp = bean.getTemperature();
        seekBar_colortem.setProgress(colortemp);
        setTextColorTem(colortemp);

        eqMode = bean.getEqMode();
        SparseIntArray colorTable = bean.getColorTable();
        for (int i = 0; i < colorTable.size(); i++) {
            int colorType = colorTable.keyAt(i);
            int color = colorTable.get(colorType);
            selectCircleEightTable(colorType, color);
        }

        tvLedMode.setText(updateLedMode(bean.getLedMode()));
        setLedModeImage(bean.getLedMode());
    }

    private void setLedModeImage(int ledMode) {
        // Unknown modes fall back to the off icon, while updateLedMode gives them the generic
        // main_ledmode text instead of the off text.
        switch (ledMode) {
            case 0:
                mImg_ledmode.setImageResource(R.mipmap.mode_off);
                break;
            case 1:
                mImg_ledmode.setImageResource(R.mipmap.main_ledmode);
                break;
            case 2:
                mImg_ledmode.setImageResource(R.mipmap.main_breathe);
                break;
            case 3:
                mImg_ledmode.setImageResource(R.mipmap.main_twinkle);
                break;
            case 4:
                mImg_ledmode.setImageResource(R.mipmap.main_flow);
                break;
            default:
                mImg_ledmode.setImageResource(R.mipmap.mode_off);
                break;
        }
    }

    private String updateLedMode(int mode) {
        switch (mode) {
            case 0:
                return getString(R.string.led_light_off);
            case 1:
                return getString(R.string.led_light_on);
            case 2:
                return getString(R.string.led_breathe);
            case 3:
                return getString(R.string.led_twinkle);
            case 4:
                return getString(R.string.led_flow);
            default:
                return getString(R.string.main_ledmode);
        }
    }

    private void initLightOn(DeviceStatus bean) {
        // Mirrors the switch listener's on/off branches but sends no light command, since the
        // state came from the device.
        if (bean.isLightOn()) {
            mSwitchView.setOpened(true);
            setEnable(true);
        } else {
            mSwitchView.setOpened(false);
            selectCircle(false, lastIndex, true);
            lastIndex = -1;
            setEnable(false);
        }
    }
}
