/*
 * Feeds reply frames to SPPManager and ColorfulFlameSPPManager, either over a connected test
 * Bluetooth link or by calling handlePacket directly. It checks the fields left in the manager's
 * DeviceStatus and the EventBusMessage texts posted. The link tests poll with waitFor on one field
 * the reply sets before checking the rest. The direct calls use the singletons without any
 * connection. The last test checks that a write with no link shows a toast and sends nothing.
 */
package com.quavidex.acousticresearch.spp;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.DeviceStatus;
import com.quavidex.acousticresearch.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * How SPPManager and ColorfulFlameSPPManager read the speaker's replies into DeviceStatus.
 */
public class ManagerRepliesTest extends AppTestBase {

    public static class Events {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage message) {
            messages.add(message.message);
        }
    }

    @Test
    public void sppManagerReadsFullStatusAndFramesSplitBySevenFromTheLink() {
        BluetoothDevice device = device("Main Speaker", "00:11:22:33:44:55");
        SPPManager.getInstance().setHandler();
        SPPManager.getInstance().connect(device);
        waitFor(() -> SPPManager.getInstance().isConnected());
        drain(device);
        Events events = new Events();
        EventBus.getDefault().register(events);
        DeviceStatus status = SPPManager.getInstance().getDeviceStatus();

        // AA 99 light channel electricity volume eq brightness temperature ledMode colorTableNum playState BB
        reply(device, 0xAA, 0x99, 1, 2, 80, 10, 3, 50, 20, 5, 7, 1, 0xBB);
        // This full status frame is 13 bytes long; its volume field, 10, is polled as the sign
        // that the frame was applied.
        waitFor(() -> status.getVolume() == 10);
        assertTrue(status.isLightOn());
        assertEquals(2, status.getChannel());
        assertEquals(80, status.getElectricity());
        assertEquals(3, status.getEqMode());
        assertEquals(50, status.getBrightness());
        assertEquals(20, status.getTemperature());
        assertEquals(5, status.getLedMode());
        assertEquals(7, status.getColorTableNum());
        assertEquals(1, status.getPlayState());
        // The full status frame posts exactly one message, query_all.
        assertEquals(Arrays.asList("query_all"), events.messages);

        // two frames in one chunk: volume 12, then eq 2
        reply(device, 0xAA, 0x04, 12, 0, 0, 0, 0xBB, 0xAA, 0x05, 2, 0, 0, 0, 0xBB);
        // The fourteen bytes arrive as one chunk and are cut into two seven-byte frames; waiting
        // on the second frame's field and then checking the first shows that both were applied.
        waitFor(() -> status.getEqMode() == 2);
        assertEquals(12, status.getVolume());
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void flameManagerReadsFullStatusFromTheLinkAndIgnoresAShortOne() {
        BluetoothDevice device = device("Flame Speaker", "00:11:22:33:44:66");
        ColorfulFlameSPPManager.getInstance().setHandler();
        ColorfulFlameSPPManager.getInstance().connect(device);
        waitFor(() -> ColorfulFlameSPPManager.getInstance().isConnected());
        drain(device);
        Events events = new Events();
        EventBus.getDefault().register(events);
        DeviceStatus status = ColorfulFlameSPPManager.getInstance().getDeviceStatus();

        // AA 99 type electricity volume eq channel light brightness temperature ledMode flame ledColor .. 55
        reply(device, 0xAA, 0x99, 2, 90, 8, 1, 2, 1, 60, 30, 3, 4, 5, 0, 0, 0x55);
        // The flame full status is 16 bytes and ends in 0x55; the two zeros before it are not
        // checked here.
        waitFor(() -> status.getVolume() == 8);
        assertEquals(2, status.getDeviceType());
        assertEquals(90, status.getElectricity());
        assertEquals(1, status.getEqMode());
        assertEquals(2, status.getChannel());
        assertTrue(status.isLightOn());
        assertEquals(60, status.getBrightness());
        assertEquals(30, status.getTemperature());
        assertEquals(3, status.getLedMode());
        assertEquals(4, status.getFlameColor());
        assertEquals(5, status.getLightColor());
        assertEquals(Arrays.asList("query_all"), events.messages);

        // 15 bytes: too short, nothing changes and nothing is posted
        ColorfulFlameSPPManager.getInstance().handlePacket(
                bytes(0xAA, 0x99, 1, 10, 3, 2, 0, 0, 10, 10, 1, 1, 1, 0, 0x55));
        // Called directly, handlePacket has done its work when it returns, so no waiting is
        // needed; the values are still those of the 16-byte frame.
        assertEquals(8, status.getVolume());
        assertEquals(2, status.getDeviceType());
        assertEquals(Arrays.asList("query_all"), events.messages);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void sppManagerIgnoresShortFullStatus() {
        // Twelve bytes: the 13-byte full status without its last field, so nothing is read and the
        // status keeps its defaults, light off and volume 0.
        SPPManager.getInstance().handlePacket(bytes(0xAA, 0x99, 1, 2, 80, 10, 3, 50, 20, 5, 7, 0xBB));
        DeviceStatus status = SPPManager.getInstance().getDeviceStatus();
        assertFalse(status.isLightOn());
        assertEquals(0, status.getVolume());
    }

    @Test
    public void volumeAndTemperatureAreClamped() {
        SPPManager spp = SPPManager.getInstance();
        spp.handlePacket(bytes(0xAA, 0x04, 20, 0, 0, 0, 0xBB));
        // 20 is above the top volume and is held at 16; 0xFF gives 0.
        assertEquals(16, spp.getDeviceStatus().getVolume());
        spp.handlePacket(bytes(0xAA, 0x04, 0xFF, 0, 0, 0, 0xBB));
        assertEquals(0, spp.getDeviceStatus().getVolume());
        spp.handlePacket(bytes(0xAA, 0x09, 50, 0, 0, 0, 0xBB));
        // Temperature is held at 45, and 0xFD gives 0.
        assertEquals(45, spp.getDeviceStatus().getTemperature());
        spp.handlePacket(bytes(0xAA, 0x09, 0xFD, 0, 0, 0, 0xBB));
        assertEquals(0, spp.getDeviceStatus().getTemperature());

        ColorfulFlameSPPManager flame = ColorfulFlameSPPManager.getInstance();
        // The flame manager applies the same limits on its own command bytes, 0x08 and 0x0C, with
        // 0x55 closing each frame.
        flame.handlePacket(bytes(0xAA, 0x08, 20, 0xFF, 0xFF, 0xFF, 0x55));
        assertEquals(16, flame.getDeviceStatus().getVolume());
        flame.handlePacket(bytes(0xAA, 0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0x55));
        assertEquals(0, flame.getDeviceStatus().getVolume());
        flame.handlePacket(bytes(0xAA, 0x0C, 50, 0xFF, 0xFF, 0xFF, 0x55));
        assertEquals(45, flame.getDeviceStatus().getTemperature());
        flame.handlePacket(bytes(0xAA, 0x0C, 0xFD, 0xFF, 0xFF, 0xFF, 0x55));
        assertEquals(0, flame.getDeviceStatus().getTemperature());
    }

    @Test
    public void sppManagerReadsColorTableAndLight() {
        SPPManager spp = SPPManager.getInstance();
        spp.handlePacket(bytes(0xAA, 0x0A, 3, 0xFF, 0x80, 0x10, 0xBB));
        // The colour-table frame stores Color.rgb of its three bytes, 0xFF 0x80 0x10, which is
        // 255, 128, 16, under table number 3.
        assertEquals(Color.rgb(255, 128, 16), spp.getDeviceStatus().getColorTable().get(3));

        spp.handlePacket(bytes(0xAA, 0x01, 1, 0, 0, 0, 0xBB));
        // In a reply, light value 1 means on and 2 means off.
        assertTrue(spp.getDeviceStatus().isLightOn());
        spp.handlePacket(bytes(0xAA, 0x01, 2, 0, 0, 0, 0xBB));
        assertFalse(spp.getDeviceStatus().isLightOn());
    }

    @Test
    public void sendDataWhileNotConnectedWritesNothingAndShowsTip() throws Exception {
        BluetoothDevice device = device("Main Speaker", "00:11:22:33:44:55");
        SPPManager.getInstance().setVolume(5);
        idle();
        // idle() lets the toast appear before it is read; the device's socket output then holds no
        // bytes.
        assertEquals(app().getString(R.string.toast_connect_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, socket(device).getOutputStreamSink().available());
    }

    /**
     * Each int keeps only its low eight bits, so 0xAA and 0xFF fit without casts.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
