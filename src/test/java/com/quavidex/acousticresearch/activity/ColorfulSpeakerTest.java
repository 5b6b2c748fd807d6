/*
 * Drives the colourful speaker screens through AppTestBase helpers. connectThrough opens a screen
 * for a device, reply feeds frames from the device, nextFrame yields the frames the app wrote, and
 * waitFor polls until the UI catches up. Frames are checked in the order they are expected to be
 * written, so each assertion must account for every earlier write. One test covers a screen opened
 * with no link, which must redirect and leave no listeners on SPPManager.
 */
package com.quavidex.acousticresearch.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.spp.SPPManager;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;
import com.quavidex.acousticresearch.widget.wheelview.SwitchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The colourful speaker ("Main…" devices, SPPManager and DeviceCommand's frames), its device
 * screen and About.
 */
public class ColorfulSpeakerTest extends AppTestBase {
    /**
     * JUnit builds a new test instance for every method, so each test gets its own device object
     * with this name and address.
     */
    private final BluetoothDevice speaker = device("Main Speaker", "00:11:22:33:44:55");

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is missing.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void controlsWriteFramesAndRepliesUpdateTheScreen() {
        Activity screen = connectThrough(speaker, 0);
        assertEquals(ColorfulActivity.class, screen.getClass());

        // The screen updates off the reply asynchronously. Only the first field is awaited, and
        // once it shows "50%" the rest of the status fields are expected to be set as well.
        reply(speaker, 0xAA, 0x99, 1, 2, 5, 8, 2, 50, 20, 2, 0, 1, 0xBB);
        waitFor(() -> "50%".equals(text(screen, R.id.tv_volumn_content)));
        assertEquals("50%", text(screen, R.id.tv_light_content));
        assertEquals("4000K", text(screen, R.id.tv_colortem_content));
        assertEquals(screen.getString(R.string.main_rightchannnel), text(screen, R.id.tv_channel));
        assertEquals(screen.getString(R.string.led_breathe), text(screen, R.id.tv_led_mode));
        assertTrue(((SwitchView) screen.findViewById(R.id.switchView)).isOpened());
        // The screen writes this frame after the status reply. It must be consumed here, or the
        // click frames below would compare against it.
        assertArrayEquals(new int[]{0xAA, 0x0B, 8, 0, 0, 0, 0xBB}, nextFrame(speaker));

        click(screen.findViewById(R.id.iv_main_next));
        assertArrayEquals(new int[]{0xAA, 14, 3, 0, 0, 0, 0xBB}, nextFrame(speaker));
        // A single tap on the left channel is expected to write two frames, in this order.
        click(screen.findViewById(R.id.rl_leftchannel));
        assertArrayEquals(new int[]{0xAA, 2, 1, 0, 0, 0, 0xBB}, nextFrame(speaker));
        assertArrayEquals(new int[]{0xAA, 0x0B, 3, 0, 0, 0, 0xBB}, nextFrame(speaker));
        // The switch was opened by the status reply. The tap writes a frame and closes the switch
        // locally, without waiting for a reply.
        click(screen.findViewById(R.id.switchView));
        assertArrayEquals(new int[]{0xAA, 1, 1, 0, 0, 0, 0xBB}, nextFrame(speaker));
        assertFalse(((SwitchView) screen.findViewById(R.id.switchView)).isOpened());

        // A short single-field reply raises the volume from 50% to 100% on its own, so it is
        // awaited like the first status.
        reply(speaker, 0xAA, 0x04, 20, 0, 0, 0, 0xBB);
        waitFor(() -> "100%".equals(text(screen, R.id.tv_volumn_content)));
    }

    @Test
    public void aboutOpensFromTheTitleAndADisconnectReturnsToConnect() {
        Activity screen = connectThrough(speaker, 0);
        click(screen.findViewById(R.id.img_about));
        Activity about = follow(screen);
        assertEquals(about.getString(R.string.about), text(about, R.id.tv_base_title));
        // The version text is the formatted resource with "1.0" as its argument.
        assertEquals(about.getString(R.string.version, "1.0"), text(about, R.id.tv_version));

        // When the phone reports the link down, both the speaker screen and About on top of it
        // must finish, and the speaker screen starts the connect screen.
        reportA2dp(speaker, BluetoothProfile.STATE_DISCONNECTED);
        waitFor(() -> screen.isFinishing());
        assertTrue(about.isFinishing());
        assertEquals(ConnectActivityNew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceScreenShowsTheBatteryAndUnbindForgetsTheSpeaker() {
        Activity screen = connectThrough(speaker, 0);
        click(screen.findViewById(R.id.ll_base_left));
        Activity device = follow(screen);
        // Opening the device screen writes this query frame first.
        assertArrayEquals(new int[]{0xAA, 0x0B, 4, 0, 0, 0, 0xBB}, nextFrame(speaker));

        // The three cases fit percent = (level + 1) × 10, for example level 5 gives 60. Level 0
        // shows the low icon, level 1 the middle icon and level 5 the full one.
        assertBattery(device, 0, "10", R.mipmap.device_electricity_low);
        assertBattery(device, 1, "20", R.mipmap.device_electricity_center);
        assertBattery(device, 5, "60", R.mipmap.device_electricity);

        // Unbind finishes the screen at once and clears the stored address. The link drops later,
        // so that part is awaited.
        click(device.findViewById(R.id.btn_unbind));
        assertTrue(device.isFinishing());
        assertEquals("", SharePreferecnceUtils.getSelectMacaddress());
        waitFor(() -> !SPPManager.getInstance().isConnected());
    }

    @Test
    public void aScreenResumedWithTheLinkDownLetsGoOfIt() {
        // With no link, setup alone must send the screen on to the connect screen.
        ActivityController<ColorfulActivity> screen = Robolectric.buildActivity(ColorfulActivity.class).setup();
        assertEquals(ConnectActivityNew.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.destroy();
        // After destroy, the manager must hold no listeners, so the redirected screen may not
        // leave one registered.
        assertEquals(0, listeners(SPPManager.getInstance()).size());
    }

    /**
     * The percent arrives as text but is parsed, because the resource format takes an int.
     */
    private void assertBattery(Activity device, int level, String percent, int icon) {
        reply(speaker, 0xAA, 0x03, level, 0, 0, 0, 0xBB);
        String expected = device.getString(R.string.device_electricty_howmuch, Integer.parseInt(percent));
        waitFor(() -> expected.equals(text(device, R.id.tv_electricty)));
        ImageView image = device.findViewById(R.id.img_electricity);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
