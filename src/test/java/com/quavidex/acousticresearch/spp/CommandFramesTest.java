/*
 * Compares the bytes returned by each static builder of DeviceCommand and
 * ColorfulFlameDeviceCommand with a hand-written seven-byte frame. Only outputs are checked. Each
 * assertion pins down the command byte and value byte written for one input, including inputs too
 * large for a byte. bytes() turns int literals into the expected array.
 */
package com.quavidex.acousticresearch.spp;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/**
 * The 7-byte frames each builder writes: DeviceCommand is AA, cmd, four bytes, BB;
 * ColorfulFlameDeviceCommand is AA, cmd, value, FF FF FF filler, 55.
 */
public class CommandFramesTest {

    @Test
    public void deviceCommandFrames() {
        // getData puts its argument, CMD_QUERY_ALL, in the command byte as 0x0B and writes 0x01 as
        // the value.
        assertArrayEquals(bytes(0xAA, 0x0B, 0x01, 0, 0, 0, 0xBB), DeviceCommand.getData(DeviceCommand.CMD_QUERY_ALL));
        // On this speaker, light on is value 0x02 and light off is 0x01.
        assertArrayEquals(bytes(0xAA, 0x01, 0x02, 0, 0, 0, 0xBB), DeviceCommand.setLight(true));
        assertArrayEquals(bytes(0xAA, 0x01, 0x01, 0, 0, 0, 0xBB), DeviceCommand.setLight(false));
        assertArrayEquals(bytes(0xAA, 0x02, 0x02, 0, 0, 0, 0xBB), DeviceCommand.setChannel(DeviceCommand.CMD_CHANNEL_RIGHT));
        assertArrayEquals(bytes(0xAA, 0x04, 0x0C, 0, 0, 0, 0xBB), DeviceCommand.setVolume(12));
        // There is no clamping: 300 is 0x12C, and only its low byte, 0x2C (44), is written.
        assertArrayEquals(bytes(0xAA, 0x04, 0x2C, 0, 0, 0, 0xBB), DeviceCommand.setVolume(300));
        assertArrayEquals(bytes(0xAA, 0x05, 0x03, 0, 0, 0, 0xBB), DeviceCommand.setEQ(DeviceCommand.CMD_EQ_3));
        // setLEDMode and setColor take no input and write 0xFF as the value.
        assertArrayEquals(bytes(0xAA, 0x06, 0xFF, 0, 0, 0, 0xBB), DeviceCommand.setLEDMode());
        assertArrayEquals(bytes(0xAA, 0x07, 0xFF, 0, 0, 0, 0xBB), DeviceCommand.setColor());
        assertArrayEquals(bytes(0xAA, 0x08, 0xC8, 0, 0, 0, 0xBB), DeviceCommand.setBrightness(200));
        // The level or table number goes in the value byte (10 becomes 0x0A). The three given
        // bytes replace the zeros, in argument order.
        assertArrayEquals(bytes(0xAA, 0x09, 0x0A, 0xFF, 0x80, 0x00, 0xBB),
                DeviceCommand.setTemperature(10, (byte) 0xFF, (byte) 0x80, (byte) 0x00));
        assertArrayEquals(bytes(0xAA, 0x0A, 0x08, 0x01, 0x02, 0x03, 0xBB),
                DeviceCommand.setColorTable(DeviceCommand.CMD_TABLE_0, (byte) 1, (byte) 2, (byte) 3));
        assertArrayEquals(bytes(0xAA, 0x0E, 0x03, 0, 0, 0, 0xBB), DeviceCommand.setPlayState(DeviceCommand.CMD_RECEIVER_NEXT));
    }

    @Test
    public void colorfulFlameCommandFrames() {
        // In flame frames the three filler bytes are 0xFF rather than 0, except where a colour is
        // given.
        assertArrayEquals(bytes(0xAA, 0x10, 0x01, 0xFF, 0xFF, 0xFF, 0x55),
                ColorfulFlameDeviceCommand.getData(ColorfulFlameDeviceCommand.CMD_QUERY_ALL));
        assertArrayEquals(bytes(0xAA, 0x02, 0x01, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setLight(true));
        // Unlike DeviceCommand, the flame speaker writes 0x01 for light on and 0x00 for off.
        assertArrayEquals(bytes(0xAA, 0x02, 0x00, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setLight(false));
        assertArrayEquals(bytes(0xAA, 0x01, 0x01, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setDeviceOff());
        assertArrayEquals(bytes(0xAA, 0xDD, 0x00, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.queryDeviceType());
        assertArrayEquals(bytes(0xAA, 0x07, 0x02, 0xFF, 0xFF, 0xFF, 0x55),
                ColorfulFlameDeviceCommand.setChannel(ColorfulFlameDeviceCommand.CMD_CHANNEL_STAND));
        assertArrayEquals(bytes(0xAA, 0x08, 0x0C, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setVolume(12));
        // 256 is 0x100, whose low byte is 0x00, so here too nothing is clamped.
        assertArrayEquals(bytes(0xAA, 0x08, 0x00, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setVolume(256));
        assertArrayEquals(bytes(0xAA, 0x0A, 0x02, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setEQ(2));
        assertArrayEquals(bytes(0xAA, 0x05, 0x00, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setLEDMode());
        assertArrayEquals(bytes(0xAA, 0x06, 0x00, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setColor());
        assertArrayEquals(bytes(0xAA, 0x0B, 0x64, 0xFF, 0xFF, 0xFF, 0x55), ColorfulFlameDeviceCommand.setBrightness(100));
        assertArrayEquals(bytes(0xAA, 0x0D, 0x06, 0xFF, 0xFF, 0xFF, 0x55),
                ColorfulFlameDeviceCommand.setLedMode(ColorfulFlameDeviceCommand.CMD_LED_MODE_6));
        assertArrayEquals(bytes(0xAA, 0x0E, 0x04, 0xFF, 0xFF, 0xFF, 0x55),
                ColorfulFlameDeviceCommand.setFire(ColorfulFlameDeviceCommand.CMD_RED_FIRE));
        // The colour bytes replace the 0xFF filler; 20 is written 0x14 here, and 50 is written
        // 0x32 in the colour-table frame.
        assertArrayEquals(bytes(0xAA, 0x0C, 0x14, 0xFF, 0xA0, 0x40, 0x55),
                ColorfulFlameDeviceCommand.setTemperature(20, (byte) 0xFF, (byte) 0xA0, (byte) 0x40));
        assertArrayEquals(bytes(0xAA, 0x0F, 0x32, 0xFF, 0x00, 0x00, 0x55),
                ColorfulFlameDeviceCommand.setColorTable(50, (byte) 0xFF, (byte) 0x00, (byte) 0x00));
        assertArrayEquals(bytes(0xAA, 0x04, 0x01, 0xFF, 0xFF, 0xFF, 0x55),
                ColorfulFlameDeviceCommand.setPlayState(ColorfulFlameDeviceCommand.CMD_RECEIVER_PLAY));
    }

    /**
     * Casting each int to byte keeps its low eight bits, so values such as 0xAA and 0xFF can be
     * written as plain literals without a cast each.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
