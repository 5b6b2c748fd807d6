/*
 * Drives the device connection screen. On start it shows the remembered Bluetooth device and, if
 * that device's address matches the saved selected address, opens a serial-port link through one
 * of two manager singletons chosen by the device name. Each connect attempt posts a timeout on
 * mHandler that resets the status and disconnects unless the screen is finished first. A connected
 * callback from SPPManager goes straight to the next screen, while one from
 * ColorfulFlameSPPManager first queries the device type and waits for an event-bus reply to pick
 * the screen. Listeners are registered in onCreate and removed, along with all handler messages,
 * in onDestroy.
 */
package com.quavidex.acousticresearch.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.dialog.OpenBluetoothDialogFragment;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.spp.SPPManager;
import com.quavidex.acousticresearch.spp.SppStatus;
import com.quavidex.acousticresearch.utils.AppUtil;
import com.quavidex.acousticresearch.utils.ArApplication;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;
import com.quavidex.acousticresearch.utils.ToastUI;

/**
 * Screen that reconnects to the remembered device, or waits for a tap, and routes to the next
 * screen once the link is up. Status values used: SPP_CONNECTING while connecting, SPP_CONNECT when
 * connected, SPP_ERROR after the 8 second timeout.
 */
public class ConnectActivityNew extends BaseActivity implements OpenBluetoothDialogFragment.AllowListener {
    @BindView(R.id.tv_empty)
    TextView mTv_empty;
    @BindView(R.id.ll_currentconnect)
    LinearLayout mLl_currentconnect;
    @BindView(R.id.img_loading)
    ImageView mImg_loading;
    @BindView(R.id.tv_macaddress)
    TextView mTv_macaddress;

    /**
     * What-code of the connect timeout. connectSpp removes any pending one before posting a new
     * one, so only the latest connect attempt can time out.
     */
    private static final int MSG_CONNECT_OVERTIME = 1004;
    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Runs on the main looper it was created on. Besides the timeout message it also carries the
     * delayed initConnectDevice runnable from onCreate, so the removeCallbacksAndMessages(null) in
     * onDestroy cancels both.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CONNECT_OVERTIME) {
                LogPrint.e("MSG_CONNECT_OVERTIME");
                ArApplication.getInstance().setIsConnectStatus(Constants.SPP_ERROR);
                mImg_loading.setVisibility(View.GONE);
                mImg_loading.clearAnimation();
                ToastUI.showShort(R.string.connect_fail);
                // The manager to disconnect is picked from the label text, which initConnectDevice
                // set to the device name, so the same "Main" prefix rule as in connectSpp decides
                // it: a name such as "MainX" disconnects SPPManager, and any other name
                // disconnects ColorfulFlameSPPManager.
                if (mTv_macaddress.getText().toString().startsWith("Main")) {
                    SPPManager.getInstance().disconnet();
                } else {
                    ColorfulFlameSPPManager.getInstance().disconnet();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        // The dialog is shown without waiting for an answer, so the listeners and the delayed
        // connect below go ahead regardless; onAllowComplete handles the user's choice.
        if (!AppUtil.isBluetoothOpen(this)) {
            new OpenBluetoothDialogFragment().show(getSupportFragmentManager(), "");
        }
        // Both listeners are registered up front, and connectSpp later detaches the one that does
        // not match the device being connected.
        SPPManager.getInstance().addSppStatus(mSppStatus);
        ColorfulFlameSPPManager.getInstance().addSppStatus(mColorfulFlameSppStatus);
        // Posted on mHandler with a 200 ms delay, so onDestroy cancels it if the screen closes
        // before it runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initConnectDevice();
            }
        }, 200);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the device row from the application's current device. It starts an automatic connect
     * only when that device is the one last saved as selected; otherwise the row stays visible and
     * waits for a tap.
     */
    private void initConnectDevice() {
        BluetoothDevice bluetoothDevice = ArApplication.getInstance().getmDevice();
        if (bluetoothDevice == null) {
            LogPrint.e("bluetoothDevice is null");
            mTv_empty.setVisibility(View.VISIBLE);
            mLl_currentconnect.setVisibility(View.GONE);
        } else {
            LogPrint.e("bluetoothDevice is no null");
            mTv_empty.setVisibility(View.GONE);
            mTv_macaddress.setText(bluetoothDevice.getName());
            mLl_currentconnect.setVisibility(View.VISIBLE);
            mTv_macaddress.setText(bluetoothDevice.getName());
            String address = bluetoothDevice.getAddress();
            String selectMacaddress = SharePreferecnceUtils.getSelectMacaddress();
            LogPrint.e("selectMacaddress==" + selectMacaddress);
            // Addresses that differ only in letter case still match. An empty saved value, which
            // DeviceActivity writes when unbinding, never auto-connects.
            if (address.equalsIgnoreCase(selectMacaddress) && !TextUtils.isEmpty(selectMacaddress)) {
                connectSpp(address, bluetoothDevice);
                mImg_loading.setVisibility(View.VISIBLE);
                mImg_loading.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
                // On API 19 and below the spinning image is put on a hardware layer for the
                // rotation animation.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    mImg_loading.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            } else {
                mImg_loading.setVisibility(View.GONE);
                mImg_loading.clearAnimation();
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_connectnew;
    }

    @Override
    protected boolean showBaseTitle() {
        return true;
    }

    private void initUI() {
        mTv_title.setText(R.string.connectdevice_title);
    }


    @Override
    public void onClickLeft() {
    }

    @Override
    public void onClickRight() {
    }

    @OnClick({R.id.ll_currentconnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_currentconnect:
                // A tap while connecting only shows a toast, so a second
                // connect is not started on top of the first. This branch assumes getmDevice() is
                // not null; the row is only visible when a device exists.
                if (ArApplication.getInstance().getIsConnectStatus() != Constants.SPP_CONNECTING) {
                    LogPrint.e("spp connecting");
                    BluetoothDevice bluetoothDevice = ArApplication.getInstance().getmDevice();
                    mImg_loading.setVisibility(View.VISIBLE);
                    mImg_loading.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        mImg_loading.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                    connectSpp(bluetoothDevice.getAddress(), bluetoothDevice);
                } else {
                    Toast.makeText(mContext, R.string.device_currentisconnecting, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Listener for SPPManager links. On connect it marks the status connected, saves the device
     * address so that initConnectDevice auto-connects on the next start, and opens
     * ColorfulActivity directly. It reads getmDevice() without a null check, so a device must be
     * set while connecting.
     */
    SppStatus mSppStatus = new SppStatus() {
        @Override
        public void sppConnected() {
            LogPrint.e("sppConnected");
            ArApplication.getInstance().setIsConnectStatus(Constants.SPP_CONNECT);
            SharePreferecnceUtils.setSelectMacaddress(ArApplication.getInstance().getmDevice().getAddress());
            // When mContext is null, the status and address are still saved, but the screen does
            // not navigate.
            if (mContext != null) {
                startActivity(mContext, ColorfulActivity.class);
                finish();
            }
        }

        // Disconnects and errors are only logged here. A failed attempt is reported to the user by
        // the MSG_CONNECT_OVERTIME timeout instead.
        @Override
        public void sppDisconnected() {
            LogPrint.e("sppDisconnected");
        }

        @Override
        public void sppError() {
            LogPrint.e("sppError");
        }

        @Override
        public void sppData(byte[] data) {

        }

        @Override
        public void sppPacket() {
        }
    };

    /**
     * For non-"Main" devices a connect does not yet pick the screen. The device type is queried,
     * and the MSG_EVENT_QUERY_DEVICE event in getEventBus does the routing.
     */
    SppStatus mColorfulFlameSppStatus = new SppStatus() {
        @Override
        public void sppConnected() {
            ArApplication.getInstance().setIsConnectStatus(Constants.SPP_CONNECT);
            SharePreferecnceUtils.setSelectMacaddress(ArApplication.getInstance().getmDevice().getAddress());
            // The reply arrives as an MSG_EVENT_QUERY_DEVICE event, which getEventBus handles.
            ColorfulFlameSPPManager.getInstance().queryDeviceType();
        }

        @Override
        public void sppDisconnected() {
        }

        @Override
        public void sppError() {
        }

        @Override
        public void sppData(byte[] data) {
        }

        @Override
        public void sppPacket() {
        }
    };

    /**
     * Only the manager that matches the name prefix keeps its listener, so the other manager's
     * callbacks cannot change the status or navigate. The matching one is added again, since an
     * earlier connect to the other kind removed it. Names starting with "Main" go to SPPManager;
     * all other names, and no name, go to ColorfulFlameSPPManager.
     */
    private void connectSpp(String address, BluetoothDevice bluetoothDevice) {
        LogPrint.e("name==" + bluetoothDevice.getName() + ",,address=" + bluetoothDevice.getAddress());
        ArApplication.getInstance().setIsConnectStatus(Constants.SPP_CONNECTING);
        if (bluetoothDevice.getName() != null && bluetoothDevice.getName().startsWith("Main")) {
            ColorfulFlameSPPManager.getInstance().removeSppStatus(mColorfulFlameSppStatus);
            SPPManager.getInstance().removeSppStatus(mSppStatus);
            SPPManager.getInstance().addSppStatus(mSppStatus);
            SPPManager.getInstance().setHandler();
            SPPManager.getInstance().connect(bluetoothDevice);
        } else {
            SPPManager.getInstance().removeSppStatus(mSppStatus);
            ColorfulFlameSPPManager.getInstance().removeSppStatus(mColorfulFlameSppStatus);
            ColorfulFlameSPPManager.getInstance().addSppStatus(mColorfulFlameSppStatus);
            ColorfulFlameSPPManager.getInstance().setHandler();
            ColorfulFlameSPPManager.getInstance().connect(bluetoothDevice);
        }

        // The timeout restarts on each attempt. If a tap comes 3 s into an earlier attempt, the
        // old message is dropped, so the failure fires 8 s after the tap rather than 5 s.
        mHandler.removeMessages(MSG_CONNECT_OVERTIME);
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_OVERTIME, 8000);
    }

    /**
     * Called by OpenBluetoothDialogFragment when the user allows. It asks the system to enable
     * Bluetooth only if the adapter is still off, using request code REQUEST_ENABLE_BT.
     */
    @Override
    public void onAllowComplete() {
        if (!AppUtil.getBleAdapter(this).isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the timeout and the delayed initConnectDevice, so neither touches views or
        // managers after the screen is gone. It then detaches both listeners, so later connects do
        // not navigate from this finished instance.
        mHandler.removeCallbacksAndMessages(null);
        ColorfulFlameSPPManager.getInstance().removeSppStatus(mColorfulFlameSppStatus);
        SPPManager.getInstance().removeSppStatus(mSppStatus);
        LogPrint.e("onDestroy");
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        if (eventBusMessage == null) return;
        String message = eventBusMessage.message;
        if (!TextUtils.isEmpty(message)) {
            if (message.equalsIgnoreCase(Constants.MSG_DEVICE_STATUS)) {
                // MSG_DEVICE_CONNECT means a device is available again, so the connect logic runs
                // again. MSG_DEVICE_DISCONNECT hides the device row and stops the loader.
                int value = (int) eventBusMessage.value;
                if (value == Constants.MSG_DEVICE_CONNECT) {
                    initConnectDevice();
                } else if (value == Constants.MSG_DEVICE_DISCONNECT) {
                    mTv_empty.setVisibility(View.VISIBLE);
                    mLl_currentconnect.setVisibility(View.GONE);
                    mImg_loading.clearAnimation();
                }
            } else if (message.equalsIgnoreCase(Constants.MSG_EVENT_QUERY_DEVICE)) {
                // The type is read from the state the manager kept from its reply. Each of the
                // three known types opens its own screen and finishes this one. Any other type
                // leaves this screen open with the timeout still pending, so it reports failure
                // and disconnects once the 8 s run out.
                int deviceType = ColorfulFlameSPPManager.getInstance().getDeviceStatus().getDeviceType();
                if (deviceType == Constants.MSG_EVENT_COLORFUL) {
                    startActivity(mContext, ColorfulActivity.class);
                    finish();
                } else if(deviceType == Constants.MSG_EVENT_COLORFUL_FLAME){
                    startActivity(mContext, ColorfulFlameActivity.class);
                    finish();
                } else if(deviceType == Constants.MSG_EVENT_FLAME){
                    startActivity(mContext, MainActivity.class);
                    finish();
                }
            }
        }
    }

    /**
     * 再按一次退出
     */
    private static long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double press to exit. A press more than 2000 ms after the recorded one only records its
        // time and shows a hint, while a press within 2000 ms closes the app through
        // ArApplication.finishActivity(). Example: presses at 10000 ms and 11500 ms exit, but
        // presses at 10000 ms and 12500 ms both only show the hint.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - exitTime) > 2000) {
                exitTime = currentTime;
                ToastUI.showShort(R.string.again_exit);
                // Returning false reports the first press as not consumed.
                return false;
            } else {
                ArApplication.getInstance().finishActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }
}
