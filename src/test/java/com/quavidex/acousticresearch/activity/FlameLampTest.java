/*
 * Drives the flame lamp screens: connectThrough with 2 opens ColorfulFlameActivity and with 3
 * opens MainActivity. The lamp's frames start with 0xAA, end with 0x55 and carry three 0xFF bytes,
 * unlike the speaker's 0xBB ending. Replies go in through reply, writes come out through nextFrame
 * in order, and waitFor polls for UI or manager state. The tests also cover a disconnect returning
 * to the connect screen, screens built with no link letting go of ColorfulFlameSPPManager, and the
 * device screen.
 */
package com.quavidex.acousticresearch.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The colourful flame lamp (type 2) and the flame lamp (type 3): ColorfulFlameSPPManager and
 * ColorfulFlameDeviceCommand's frames, and their device screen.
 */
public class FlameLampTest extends AppTestBase {
    private final BluetoothDevice lamp = device("Flame Lamp", "00:11:22:33:44:66");

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the seven-value lamp frame for one command and one value. For example,
     * flameFrame(0x0D, 6) gives {0xAA, 0x0D, 6, 0xFF, 0xFF, 0xFF, 0x55}.
     */
    private static int[] flameFrame(int command, int value) {
        return new int[]{0xAA, command, value, 0xFF, 0xFF, 0xFF, 0x55};
    }

    @Test
    public void colourfulFlameControlsWriteFramesAndRepliesUpdateTheScreen() {
        Activity screen = connectThrough(lamp, 2);
        assertEquals(ColorfulFlameActivity.class, screen.getClass());

        // One status reply sets volume, light, colour temperature, channel and the fire selections
        // together. Only the volume is awaited before the rest is checked.
        reply(lamp, 0xAA, 0x99, 2, 5, 8, 1, 1, 1, 50, 9, 1, 3, 2, 0, 0, 0x55);
        waitFor(() -> "50%".equals(text(screen, R.id.tv_volumn_content)));
        assertEquals("50%", text(screen, R.id.tv_light_content));
        assertEquals("2900K", text(screen, R.id.tv_colortem_content));
        assertEquals(screen.getString(R.string.main_rightchannnel), text(screen, R.id.tv_channel));
        assertTrue(screen.findViewById(R.id.ll_blue_fire).isSelected());
        assertTrue(screen.findViewById(R.id.tv_big_fire).isSelected());
        // The click frames below are compared only after drain(lamp) on the lamp.
        drain(lamp);

        click(screen.findViewById(R.id.tv_party));
        // Each control writes its frame at once. The red fire choice is also selected locally,
        // without a reply.
        assertArrayEquals(flameFrame(0x0D, 6), nextFrame(lamp));
        click(screen.findViewById(R.id.ll_red_fire));
        assertArrayEquals(flameFrame(0x0E, 4), nextFrame(lamp));
        assertTrue(screen.findViewById(R.id.ll_red_fire).isSelected());

        // the fourth EQ entry goes out as EQ 2
        reply(lamp, 0xAA, 0x0A, 4, 0xFF, 0xFF, 0xFF, 0x55);
        // The selector opens on the manager's current EQ, so the reply must land before rl_eq is
        // tapped.
        waitFor(() -> ColorfulFlameSPPManager.getInstance().getDeviceStatus().getEqMode() == 4);
        click(screen.findViewById(R.id.rl_eq));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_selector).getVisibility());
        // Confirms without moving the selector, so the stored entry is what goes out.
        click(screen.findViewById(R.id.btn_sure));
        assertArrayEquals(flameFrame(0x0A, 2), nextFrame(lamp));
    }

    @Test
    public void flameLampSwitchesTheLightShutsDownAndADisconnectReturnsToConnect() {
        Activity screen = connectThrough(lamp, 3);
        assertEquals(MainActivity.class, screen.getClass());

        click(screen.findViewById(R.id.ll_turn_on_light));
        // The tap writes a frame, but the icon changes only after the lamp's matching reply.
        assertArrayEquals(flameFrame(0x02, 1), nextFrame(lamp));
        reply(lamp, 0xAA, 0x02, 1, 0xFF, 0xFF, 0xFF, 0x55);
        ImageView light = screen.findViewById(R.id.img_turn_on_light);
        waitFor(() -> shadowOf(light.getDrawable()).getCreatedFromResId() == R.mipmap.on_light);
        assertTrue(screen.findViewById(R.id.tv_big_fire).isEnabled());
        // Once the light is on, the fire size control is enabled and the screen writes this
        // follow-up frame.
        assertArrayEquals(flameFrame(0x10, 0x0C), nextFrame(lamp));

        click(screen.findViewById(R.id.ll_boot));
        // Takes the first support fragment as the confirm dialog, which relies on it being the
        // only fragment.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        click(dialog.getDialog().findViewById(R.id.tv_ok));
        // Confirming writes the frame, sets the boot text to "off" and reveals the shutdown row.
        assertArrayEquals(flameFrame(0x01, 1), nextFrame(lamp));
        assertEquals(screen.getString(R.string.off), text(screen, R.id.tv_boot));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_shutdown).getVisibility());

        reportA2dp(lamp, BluetoothProfile.STATE_DISCONNECTED);
        waitFor(() -> screen.isFinishing());
        assertEquals(ConnectActivityNew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensResumedWithTheLinkDownLetGoOfIt() {
        // Both lamp screens must finish during setup when no link is up. Each one is destroyed so
        // that it can unregister.
        for (Class<? extends Activity> cls : Arrays.asList(ColorfulFlameActivity.class, MainActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
            assertTrue(screen.get().isFinishing());
            screen.destroy();
        }
        // Checked once, after both screens: neither may leave a listener on the shared manager.
        assertEquals(0, listeners(ColorfulFlameSPPManager.getInstance()).size());
    }

    @Test
    public void deviceScreenShowsTheBatteryAndUnbindForgetsTheLamp() {
        Activity screen = connectThrough(lamp, 2);
        click(screen.findViewById(R.id.ll_speaker_status));
        Activity device = follow(screen);
        assertEquals(ColorfulFlameDeviceActivity.class, device.getClass());
        // Opening the device screen writes this query frame.
        assertArrayEquals(flameFrame(0x10, 5), nextFrame(lamp));

        // Levels 0, 4 and 5 show 10, 50 and 60, which fits (level + 1) × 10. The icon is low at 0,
        // middle at 4 and full at 5.
        assertBattery(device, 0, 10, R.mipmap.device_electricity_low);
        assertBattery(device, 4, 50, R.mipmap.device_electricity_center);
        assertBattery(device, 5, 60, R.mipmap.device_electricity);

        // Unbind finishes the screen and clears the stored address at once. The link drop is
        // awaited.
        click(device.findViewById(R.id.btn_unbind));
        assertTrue(device.isFinishing());
        assertEquals("", SharePreferecnceUtils.getSelectMacaddress());
        waitFor(() -> !ColorfulFlameSPPManager.getInstance().isConnected());
    }

    /**
     * The reply carries only the level, and the expected text is the formatted resource.
     */
    private void assertBattery(Activity device, int level, int percent, int icon) {
        reply(lamp, 0xAA, 0x09, level, 0xFF, 0xFF, 0xFF, 0x55);
        String expected = device.getString(R.string.device_electricty_howmuch, percent);
        waitFor(() -> expected.equals(text(device, R.id.tv_electricty)));
        ImageView image = device.findViewById(R.id.img_electricity);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
