/*
 * Tests the connect screen against a phone that reports A2DP devices. open() enables the adapter
 * and reports the device before the screen starts, so the screen sees it on creation. The tests
 * cover tapping to connect, an empty list, an 8 s timeout on a blocked socket, and a second device
 * kind connecting after the first failed. The chosen device's name and type decide which screen
 * opens next.
 */
package com.quavidex.acousticresearch.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.view.View;
import android.widget.TextView;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.spp.SPPManager;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The connect screen: the device that the phone reports, connecting, giving up, and the screen
 * that the device's name and type pick.
 */
public class ConnectTest extends AppTestBase {

    private ConnectActivityNew open(BluetoothDevice device) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        reportA2dp(device, BluetoothProfile.STATE_CONNECTED);
        ConnectActivityNew connect = start(ConnectActivityNew.class);
        // Gives the screen 200 ms of main-looper time before the visibility checks.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return connect;
    }

    @Test
    public void showsTheReportedDeviceAndATapConnectsIt() {
        BluetoothDevice device = device("Main Speaker", "00:11:22:33:44:55");
        ConnectActivityNew connect = open(device);
        assertEquals(View.VISIBLE, connect.findViewById(R.id.ll_currentconnect).getVisibility());
        assertEquals("Main Speaker", ((TextView) connect.findViewById(R.id.tv_macaddress)).getText().toString());
        // Nothing may start before the tap.
        assertTrue(shadowOf(connect).peekNextStartedActivity() == null);

        click(connect.findViewById(R.id.ll_currentconnect));
        // The next screen starts only after the link is up, so the start is awaited rather than
        // checked at once.
        waitFor(() -> shadowOf(connect).peekNextStartedActivity() != null);
        // The tapped device's address is stored.
        assertEquals("00:11:22:33:44:55", SharePreferecnceUtils.getSelectMacaddress());
        assertEquals(ColorfulActivity.class, follow(connect).getClass());
    }

    @Test
    public void withNoDeviceShowsTheEmptyText() {
        // No device is reported here, so only the empty text shows.
        ConnectActivityNew connect = start(ConnectActivityNew.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, connect.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, connect.findViewById(R.id.ll_currentconnect).getVisibility());
    }

    @Test
    public void givesUpAfterEightSecondsWithNoLink() {
        BluetoothDevice device = device("Main Speaker", "00:11:22:33:44:55");
        // The socket's connect now hangs, which forces the timeout path.
        socket(device).blockConnect();
        // With this address already stored, the screen starts connecting without a tap.
        SharePreferecnceUtils.setSelectMacaddress("00:11:22:33:44:55");
        ConnectActivityNew connect = open(device);
        assertTrue(ShadowToast.getTextOfLatestToast() == null);
        // The fail toast appears only once 8000 ms have passed, and the loading image is hidden
        // again.
        ShadowLooper.idleMainLooper(8000, TimeUnit.MILLISECONDS);
        assertEquals(connect.getString(R.string.connect_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, connect.findViewById(R.id.img_loading).getVisibility());
        // Releases the blocked connect call. The manager must still report no link afterwards.
        socket(device).unblockConnect();
        assertTrue(!SPPManager.getInstance().isConnected());
    }

    @Test
    public void afterAFailedConnectToOneKindTheOtherKindStillConnects() {
        BluetoothDevice lamp = device("Flame Lamp", "00:11:22:33:44:66");
        ConnectActivityNew connect = open(lamp);
        click(connect.findViewById(R.id.ll_currentconnect));
        // The lamp never answers the type query, so the timeout drops it.
        assertArrayEquals(new int[]{0xAA, 0xDD, 0, 0xFF, 0xFF, 0xFF, 0x55}, nextFrame(lamp));
        ShadowLooper.idleMainLooper(8000, TimeUnit.MILLISECONDS);
        waitFor(() -> !ColorfulFlameSPPManager.getInstance().isConnected());
        // Robolectric hands every device the same socket; the speaker gets a fresh one.
        ShadowBluetoothDevice.reset();

        // The same connect screen is reused. A newly reported speaker is shown in the same row,
        // and tapping it must still reach ColorfulActivity.
        reportA2dp(device("Main Speaker", "00:11:22:33:44:55"), BluetoothProfile.STATE_CONNECTED);
        click(connect.findViewById(R.id.ll_currentconnect));
        waitFor(() -> shadowOf(connect).peekNextStartedActivity() != null);
        assertEquals(ColorfulActivity.class, follow(connect).getClass());
    }
}
