/*
 * Exercises ArApplication through app() in two areas. One is its registry of live activities,
 * keyed by class; activities are added and removed by hand, or AboutActivity is started, which
 * registers itself. The other is how Bluetooth broadcasts set or clear the current device and post
 * EventBusMessages. Those broadcast tests report A2DP connection changes and an adapter-off
 * broadcast. The Events subscriber records each post as message=value.
 */
package com.quavidex.acousticresearch.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.activity.AboutActivity;
import com.quavidex.acousticresearch.activity.MainActivity;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * ArApplication's registry of live activities and its handling of Bluetooth broadcasts.
 */
public class ArApplicationTest extends AppTestBase {

    /**
     * Joining message and value with '=' lets one list show both; it is registered only for the
     * span of a test because the default EventBus is shared.
     */
    public static class Events {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage message) {
            received.add(message.message + "=" + message.value);
        }
    }

    @Test
    public void registryKeepsOneActivityPerClass() {
        Activity first = plainActivity();
        Activity second = plainActivity();
        app().addActivity(first, Activity.class);
        app().addActivity(second, Activity.class);
        assertSame(second, app().getActivity(Activity.class));
        // A second instance under the same class replaces the first, leaving one entry.
        assertEquals(1, app().activities.size());

        // the replaced instance does not remove its successor
        app().removeActivity(first);
        assertSame(second, app().getActivity(Activity.class));
        app().removeActivity(second);
        assertNull(app().getActivity(Activity.class));

        AboutActivity about = start(AboutActivity.class);
        assertTrue(app().isActivityExist(AboutActivity.class));
        about.finish();
        // Starting and finishing AboutActivity adds and removes its entry with no explicit calls.
        assertFalse(app().isActivityExist(AboutActivity.class));
    }

    @Test
    public void finishActivityFinishesEveryRegisteredOne() {
        AboutActivity about = start(AboutActivity.class);
        Activity plain = plainActivity();
        app().addActivity(plain, Activity.class);
        app().finishActivity();
        assertTrue(about.isFinishing());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void finishActivityNoMainNeedsAMainActivity() {
        AboutActivity about = start(AboutActivity.class);
        app().finishActivityNoMain();
        // With no MainActivity created, finishActivityNoMain leaves AboutActivity running.
        assertFalse(about.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        app().finishActivityNoMain();
        assertTrue(about.isFinishing());
        // Once a MainActivity exists, the same call finishes both AboutActivity and MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void a2dpConnectAndDisconnect() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        BluetoothDevice device = device("Main Speaker", "00:11:22:33:44:55");

        reportA2dp(device, BluetoothProfile.STATE_CONNECTED);
        assertEquals(device, app().getmDevice());
        // A connected A2DP report stores the device and posts device.status with value 1; a
        // disconnect clears it and posts value 2.
        assertEquals(Arrays.asList("device.status=1"), events.received);

        reportA2dp(device, BluetoothProfile.STATE_DISCONNECTED);
        assertNull(app().getmDevice());
        assertEquals(Arrays.asList("device.status=1", "device.status=2"), events.received);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void aDeviceWithNoNameDisconnectsToo() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // A null name makes no difference: the same two posts arrive and the device is cleared.
        BluetoothDevice device = device(null, "00:11:22:33:44:77");
        reportA2dp(device, BluetoothProfile.STATE_CONNECTED);
        reportA2dp(device, BluetoothProfile.STATE_DISCONNECTED);
        assertNull(app().getmDevice());
        assertEquals(Arrays.asList("device.status=1", "device.status=2"), events.received);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void adapterOffDisconnectsTheFlameLink() {
        BluetoothDevice device = device("Flame Speaker", "00:11:22:33:44:66");
        reportA2dp(device, BluetoothProfile.STATE_CONNECTED);
        ColorfulFlameSPPManager.getInstance().setHandler();
        ColorfulFlameSPPManager.getInstance().connect(device);
        // The earlier A2DP report makes this device current, so the adapter-off broadcast has a
        // device to clear.
        waitFor(() -> ColorfulFlameSPPManager.getInstance().isConnected());
        Events events = new Events();
        EventBus.getDefault().register(events);

        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // idle() delivers the broadcast, and the link's drop is then polled for. Events registered
        // after connecting, so the only post it sees is the disconnect, with value 2.
        idle();
        waitFor(() -> !ColorfulFlameSPPManager.getInstance().isConnected());
        assertNull(app().getmDevice());
        assertEquals(Arrays.asList("device.status=2"), events.received);
        EventBus.getDefault().unregister(events);
    }

    private static Activity plainActivity() {
        // Builds a plain Activity through its create step only.
        return Robolectric.buildActivity(Activity.class).create().get();
    }
}
