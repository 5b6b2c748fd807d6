/*
 * Bluetooth checks built on the system BluetoothManager.
 */
package com.quavidex.acousticresearch.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class BleUtils {

    /**
     * 是否支持BLE
     */
    public static boolean supportBle(Context context) {

        // The context argument is not used; the application context from ArApplication is, so this
        // needs onCreate to have run. It returns true only when the LE feature is present and an
        // adapter exists.
        Context applicationContext = ArApplication.getInstance().getApplicationContext();
        boolean isSupportBle = applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!isSupportBle) {
            return false;
        }
        if (null == BleUtils.getBleAdapter()) {
            return false;
        }

        return true;
    }

    /**
     * 蓝牙是否开启
     */
    public static boolean isBluetoothOpen(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = null;
        // Below API 18 the adapter stays null, and the method returns false even with Bluetooth
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter = manager.getAdapter();
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }


    /**
     * 获取蓝牙适配器
     */
    public static BluetoothAdapter getBleAdapter() {
        Context applicationContext = ArApplication.getInstance().getApplicationContext();
        BluetoothManager mBluetoothManager = (BluetoothManager) applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Returns null on a device without Bluetooth; needs getInstance() to be set already.
        return mBluetoothManager.getAdapter();
    }

}
