/*
 * Application subclass that holds process-wide state: a singleton handle set in onCreate, a
 * class-keyed registry of open activities, the current Bluetooth device and the loaded local music
 * list. At startup it asks the adapter which of A2DP, GATT or SAP is connected. For the first one
 * found it requests a one-off profile proxy, which records the device and posts a connect event. A
 * registered receiver then keeps the device field in step with later connection broadcasts and
 * adapter-off broadcasts. Connect and disconnect news goes out on the default EventBus under
 * MSG_DEVICE_STATUS, and a disconnect also tells one of two SPP managers to drop its link.
 */
package com.quavidex.acousticresearch.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;

import com.quavidex.acousticresearch.activity.MainActivity;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.bean.MediaInfo;
import com.quavidex.acousticresearch.player.AudioFocusUtils;
import com.quavidex.acousticresearch.player.AudioPlayerManager;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.spp.SPPManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ArApplication extends Application {
    /**
     * Assigned in onCreate and null until the framework has created the Application, so static
     * helpers that call getInstance() must not run earlier.
     */
    private static ArApplication mInstance;
    /**
     * Keyed by activity class, so each class holds at most one entry and registering the same
     * class again replaces the previous activity; the LinkedHashMap keeps insertion order for the
     * finish loops.
     */
    public HashMap<Class<?>, Activity> activities = new LinkedHashMap<>();
    /**
     * Starts as SPP_DISCONNECT; in this class only the setter below changes it.
     */
    private int isConnectStatus = Constants.SPP_DISCONNECT;
    private BluetoothAdapter mBluetoothAdapter;
    private FoundDeviceReceiver mFondDevieReceiver;
    /**
     * Shared by the proxy callback and the broadcast receiver; the disconnect branches read its
     * name to choose an SPP manager before clearing it.
     */
    private BluetoothDevice mDevice;
    private int lastBgIndex;
    private ArrayList<MediaInfo> musicListAll = new ArrayList<>();

    public int getIsConnectStatus() {
        return isConnectStatus;
    }

    public void setIsConnectStatus(int isConnectStatus) {
        this.isConnectStatus = isConnectStatus;
    }

    public BluetoothDevice getmDevice() {
        return mDevice;
    }

    public void setmDevice(BluetoothDevice mDevice) {
        this.mDevice = mDevice;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogPrint.e("onCreate");
        // Set before the lines below, since BleUtils.getBleAdapter() reaches the context through
        // getInstance().
        mInstance = this;
        AudioFocusUtils.getInstance().initAudioFocus(this);
        mBluetoothAdapter = BleUtils.getBleAdapter();
        // Needs mBluetoothAdapter from the previous line, because it queries profile states on it
        // at once, before registering for broadcasts.
        listenBlueState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change ends the app: every registered activity is finished, then the
        // process kills itself, so no code after these calls runs.
        finishActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void listenBlueState() {
        requestProfileConnectionState();
        if (mFondDevieReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mFondDevieReceiver = new FoundDeviceReceiver();
            // Registered once, guarded by the null check, on the application itself; this class
            // never unregisters it, so it lives as long as the process.
            registerReceiver(mFondDevieReceiver, filter);
        }
    }

    /**
     * Picks at most one profile, in the fixed order A2DP, then GATT, then SAP. For example, with
     * GATT and SAP connected but A2DP not, GATT is requested. The proxy arrives later on
     * ProxyListener, so this returns before any device is recorded.
     */
    private void requestProfileConnectionState() {
        int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int gatt = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.GATT);
        int sap = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.SAP);
        // the first connected profile's id is passed on
        int profile;
        if (a2dp == BluetoothProfile.STATE_CONNECTED) {
            profile = BluetoothProfile.A2DP;
        } else if (gatt == BluetoothProfile.STATE_CONNECTED) {
            profile = BluetoothProfile.GATT;
        } else if (sap == BluetoothProfile.STATE_CONNECTED) {
            profile = BluetoothProfile.SAP;
        } else profile = -1;
        // -1 means none of the three is connected, so no proxy is requested and no event is
        // posted.
        if (profile != -1) {
            ProxyListener proxyListener = new ProxyListener();
            mBluetoothAdapter.getProfileProxy(this, proxyListener, profile);
        }
    }

    /**
     * Receives a short-lived profile proxy, reports each connected device, then closes the proxy
     * so it is not held open.
     */
    private class ProxyListener implements BluetoothProfile.ServiceListener {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (proxy != null) {
                List<BluetoothDevice> connectedDevices = proxy.getConnectedDevices();
                // An empty list posts nothing, but the proxy is still closed below.
                int count = connectedDevices.size();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        if (connectedDevices != null && connectedDevices.get(i) != null) {
                            // Each pass stores the next device and posts a connect event for it.
                            mDevice = connectedDevices.get(i);
                        }
                        if (mDevice != null && mDevice.getAddress() != null) {
                            LogPrint.e("mDevice: " + connectedDevices.get(i).getAddress());
                            EventBus.getDefault().post(new EventBusMessage(Constants.MSG_DEVICE_STATUS, Constants.MSG_DEVICE_CONNECT));
                        }
                    }
                }
                mBluetoothAdapter.closeProfileProxy(profile, proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {

        }
    }

    /**
     * Returns the instance set in onCreate, or null before that.
     */
    public static synchronized ArApplication getInstance() {
        return mInstance;
    }

    /**
     * removeActivity looks entries up by activity.getClass(), so an entry is removed there only
     * when cls is that same class.
     */
    public void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    /**
     * Does nothing for an activity that was never registered.
     */
    public void removeActivity(Activity activity) {
        if (activities.containsValue(activity)) {
            activities.remove(activity.getClass());
        }
    }

    /**
     * Only calls finish(); entries stay in the map until each activity removes itself.
     */
    public void finishActivity() {
        for (Class<?> cls : activities.keySet()) {
            Activity activity = activities.get(cls);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 在MainActivity只有在创建了的情况下才能finish
     */
    public void finishActivityNoMain() {
        for (Class<?> cls : activities.keySet()) {
            Activity activity = activities.get(cls);
            if (activity != null) {
                // This check gives the same answer on every pass, so either all registered
                // activities, MainActivity included, are finished, or none is.
                if (activities.get(MainActivity.class) != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Activity是否存在
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public <T extends Activity> boolean isActivityExist(Class<T> activityCls) {
        T activity = getActivity(activityCls);
        // isDestroyed() needs API 17, hence the annotation; a registered activity that is
        // finishing or destroyed counts as absent.
        return null != activity && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 获取这个Activity
     */
    public <T extends Activity> T getActivity(Class<T> activityCls) {
        // Unchecked cast; returns null when the class was never registered.
        return (T) activities.get(activityCls);
    }

    private class FoundDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter delivers A2DP connection changes and adapter on/off changes; the first
            // block handles connection changes and the second handles adapter state.
            String action = intent.getAction();
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)
                    || BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // Both extras default to values that match neither CONNECTED nor DISCONNECTED, so
                // a broadcast without them changes nothing.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                // BluetoothAdapter.STATE_CONNECTED and BluetoothProfile.STATE_CONNECTED are both
                // 2, so either extra reporting connected is enough.
                if (BluetoothAdapter.STATE_CONNECTED == state || BluetoothProfile.STATE_CONNECTED == connectionState) {
                    // Replaces any stored device with the one in the broadcast; the event is
                    // posted only when that device has an address.
                    mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (mDevice != null && mDevice.getAddress() != null) {
                        LogPrint.e("STATE_CONNECTED: " + mDevice.getAddress());
                        EventBus.getDefault().post(new EventBusMessage(Constants.MSG_DEVICE_STATUS, Constants.MSG_DEVICE_CONNECT));
                    }
                } else if (BluetoothAdapter.STATE_DISCONNECTED == state) {
                    LogPrint.e("STATE_DISCONNECTED");
                    // A stored device named, for example, "Main X" goes to SPPManager; any other
                    // name, a null name or no stored device goes to ColorfulFlameSPPManager.
                    if (mDevice != null && mDevice.getName() != null && mDevice.getName().startsWith("Main")) {
                        SPPManager.getInstance().disconnet();
                    } else {
                        ColorfulFlameSPPManager.getInstance().disconnet();
                    }
                    EventBus.getDefault().post(new EventBusMessage(Constants.MSG_DEVICE_STATUS, Constants.MSG_DEVICE_DISCONNECT));
                    // Cleared only after the name check above has used it.
                    mDevice = null;
                }

            }
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Only STATE_OFF is handled.
                int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (adapterState) {
                    // Turning the adapter off runs the same teardown as a disconnect, except that
                    // here the device is cleared before the event is posted.
                    case BluetoothAdapter.STATE_OFF:
                        LogPrint.e("STATE_OFF");
                        if (mDevice != null && mDevice.getName() != null && mDevice.getName().startsWith("Main")) {
                            SPPManager.getInstance().disconnet();
                        } else {
                            ColorfulFlameSPPManager.getInstance().disconnet();
                        }
                        mDevice = null;
                        EventBus.getDefault().post(new EventBusMessage(Constants.MSG_DEVICE_STATUS, Constants.MSG_DEVICE_DISCONNECT));
                        break;
                }

            }
        }
    }

    /**
     * 在子线程读取本机音乐，填好播放列表后在主线程发送 MSG_GAIN_MUSICLISTALL
     */
    @SuppressLint("CheckResult")
    public void loadMusicList() {
        // Runs queryMusic on the io scheduler and delivers the result on the main thread, so the
        // list is replaced and the event is posted on the thread UI subscribers run on.
        Observable.fromCallable(this::queryMusic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Cleared and refilled in place, so references handed out by getMusicListAll
                    // see the new contents; the player is given the emitted list itself.
                    musicListAll.clear();
                    musicListAll.addAll(list);
                    AudioPlayerManager.getInstance().setMusicList(list);
                    // Posted last, after both lists are filled, so a subscriber can read either
                    // one at once.
                    EventBus.getDefault().post(new EventBusMessage(Constants.MSG_GAIN_MUSICLISTALL));
                });
    }

    private ArrayList<MediaInfo> queryMusic() {
        ArrayList<MediaInfo> list = new ArrayList<>();
        // Column order fixes the cursor indexes used below: 0 is title, 1 artist, 2 duration and 3
        // the data path.
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The MediaInfo arguments are title, artist, path and then duration as a long,
                // which is not the projection order.
                list.add(new MediaInfo(cursor.getString(0), cursor.getString(1), cursor.getString(3), cursor.getLong(2)));
            }
            cursor.close();
        }
        return list;
    }

    public ArrayList<MediaInfo> getMusicListAll() {
        // Returns the live list, which loadMusicList clears and refills.
        return musicListAll;
    }

    public int getLastBgIndex() {
        return lastBgIndex;
    }

    public void setLastBgIndex(int lastBgIndex) {
        this.lastBgIndex = lastBgIndex;
    }
}
