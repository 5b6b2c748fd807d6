/*
 * Builds the 7-byte command frames sent to the device. Each frame starts as head 0xAA, five zero
 * bytes and foot 0xBB. Byte 1 is then set to a command code and byte 2 to its value, and for the
 * temperature and colour-table commands bytes 3–5 carry red, green and blue. The constants mix
 * command codes, value codes and reply codes, and several share a number, so a constant's meaning
 * depends on which byte it is written to. byteArrayToString renders frames as hex for logging.
 */
package com.quavidex.acousticresearch.spp;

public class DeviceCommand {
    public static final byte CMD_HEAD = (byte) 0xAA;
    public static final byte CMD_FOOT = (byte) 0xBB;

    /**
     * CMD_LIGHT and CMD_LIGHT_OFF are both 1 but fill different slots: the first goes in byte 1 as
     * the command, and the second goes in byte 2 when setLight gets false.
     */
    public static final byte CMD_LIGHT = 1;//0x01;
    public static final byte CMD_LIGHT_OFF = 1;//0x01;
    public static final byte CMD_LIGHT_ON = 2;//0x02;
    public static final byte CMD_CHANNEL_LEFT = 1;//0x01;
    public static final byte CMD_CHANNEL_RIGHT = 2;//0x02;
    public static final byte CMD_CHANNEL = 2;//0x02;
    public static final byte CMD_PLAYSTATE = 14;
    public static final byte CMD_ELECTRICITY = 3;//0x03;
    public static final byte CMD_VOLUME = 4;//0x04;
    public static final byte CMD_EQ = 5;//0x05;
    public static final byte CMD_EQ_1 = 1;//0x01;
    public static final byte CMD_EQ_2 = 2;//0x02;
    public static final byte CMD_EQ_3 = 3;//0x03;
    public static final byte CMD_LED = 6;//0x06;
    public static final byte CMD_LED_MODE = (byte) 0xFF;//0xFF;
    public static final byte CMD_COLOR = 7;//0x07;
    public static final byte CMD_COLOR_MODE = (byte) 0xFF;//0xFF;
    public static final byte CMD_BRIGHTNESS = 8;//0x08;
    public static final byte CMD_TEMPERATURE = 9;//0x09;
    public static final byte CMD_COLOR_TABLE = 10;
    public static final byte CMD_TABLE_0 = 8;
    public static final byte CMD_TABLE_1 = 1;
    public static final byte CMD_TABLE_2 = 2;
    public static final byte CMD_TABLE_3 = 3;
    public static final byte CMD_TABLE_4 = 4;
    public static final byte CMD_TABLE_5 = 5;
    public static final byte CMD_TABLE_6 = 6;
    public static final byte CMD_TABLE_7 = 7;

    public static final byte CMD_QUERY = (byte) 0x0b;//0x0B;
    public static final byte CMD_QUERY_ALL = 1;//0x01;
    public static final byte CMD_QUERY_LIGHT = 2;//0x02;
    public static final byte CMD_QUERY_CHANNEL = 3;//0x03;
    public static final byte CMD_QUERY_ELECTRICITY = 4;//0x04;
    public static final byte CMD_QUERY_VOLUME = (byte) 0x05;//0x05;
    public static final byte CMD_QUERY_EQ = 6;//0x06;
    public static final byte CMD_QUERY_BRIGHTNESS = 7;//0x07;
    public static final byte CMD_QUERY_TEMPERATURE = 8;
    public static final byte CMD_QUERY_COLOR_TABLE = 9;
    public static final byte CMD_QUERY_LED_MODE = (byte) 0x0c;//0x0C;
    public static final byte CMD_QUERY_PLAYSTATE = (byte) 0x0f;
    public static final byte CMD_QUERY_COLORTABLE_NUM = (byte) 0x0e;//0x0E

    public static final byte CMD_RECEIVER_PLAY = 1;
    public static final byte CMD_RECEIVER_PREVIOUS = 2;
    public static final byte CMD_RECEIVER_NEXT = 3;
    public static final byte CMD_RECEIVER_LED_MODE = (byte) 0x0c;//0x0C;
    public static final byte CMD_RECEIVER_COLORTABLE_NUM = (byte) 0x0d;
    public static final byte CMD_RECEIVER_PLAYSTATE = (byte) 0x0f;//0x0F;
    public static final byte CMD_RECEIVER_ALL = (byte) 0x99;//0x99;

    /**
     * A new array is built on each call, so each builder can fill its own frame without touching
     * any other.
     */
    private static byte[] getCmdByte() {
        return new byte[]{CMD_HEAD, 0x00, 0x00, 0x00, 0x00, 0x00, CMD_FOOT};
    }

    /**
     * Query frame: getData(CMD_QUERY_ALL) gives AA 0B 01 00 00 00 BB.
     */
    public static byte[] getData(byte type) {
    	byte[] data = getCmdByte();
        data[1] = CMD_QUERY;
        data[2] = type;
        return data;
    }

    /**
     * setLight(true) gives AA 01 02 00 00 00 BB, and setLight(false) gives AA 01 01 00 00 00 BB.
     */
    public static byte[] setLight(boolean isOpen) {
        byte[] data = getCmdByte();
        data[1] = CMD_LIGHT;
        data[2] = isOpen ? CMD_LIGHT_ON : CMD_LIGHT_OFF;
        return data;
    }

    public static byte[] setChannel(byte channel) {
        byte[] data = getCmdByte();
        data[1] = CMD_CHANNEL;
        data[2] = channel;
        return data;
    }

    /**
     * The int is narrowed to its low 8 bits with no range check: 300 is sent as 0x2C (44) and -1
     * as 0xFF.
     */
    public static byte[] setVolume(int volume) {
        byte[] data = getCmdByte();
        data[1] = CMD_VOLUME;
        data[2] = (byte) volume;
        return data;
    }

    public static byte[] setEQ(int mode) {
        byte[] data = getCmdByte();
        data[1] = CMD_EQ;
        data[2] = (byte) (mode);
        return data;
    }

    /**
     * setLEDMode and setColor take no input and both send the fixed value 0xFF in byte 2.
     */
    public static byte[] setLEDMode() {
        byte[] data = getCmdByte();
        data[1] = CMD_LED;
        data[2] = CMD_LED_MODE;
        return data;
    }

    public static byte[] setColor() {
        byte[] data = getCmdByte();
        data[1] = CMD_COLOR;
        data[2] = CMD_COLOR_MODE;
        return data;
    }

    public static byte[] setBrightness(int brightness) {
        byte[] data = getCmdByte();
        data[1] = CMD_BRIGHTNESS;
        data[2] = (byte) brightness;
        return data;
    }

    /**
     * temperature goes in byte 2 and the colour channels in bytes 3–5; setColorTable uses the same
     * layout with command 10.
     */
    public static byte[] setTemperature(int temperature, byte red, byte green, byte blue) {
        byte[] data = getCmdByte();
        data[1] = CMD_TEMPERATURE;
        data[2] = (byte) (temperature);
        data[3] = red;
        data[4] = green;
        data[5] = blue;
        return data;
    }

    public static byte[] setColorTable(int tableType, byte red, byte green, byte blue) {
        byte[] data = getCmdByte();
        data[1] = CMD_COLOR_TABLE;
        data[2] = (byte) (tableType);
        data[3] = red;
        data[4] = green;
        data[5] = blue;
        return data;
    }

    public static byte[] setPlayState(int cmd) {
        byte[] data = getCmdByte();
        data[1] = CMD_PLAYSTATE;
        data[2] = (byte) cmd;
        return data;
    }

    /**
     * Each byte is masked to 0–255, printed without padding and followed by two spaces, so the
     * query-all frame reads "aa  b  1  0  0  0  bb  " including a trailing separator.
     */
    public static String byteArrayToString(byte[] data) {
    	StringBuilder sb = new StringBuilder();
    	for (byte b : data) {
			sb.append(Integer.toHexString(b & 0xff));
			sb.append("  ");
		}
		return sb.toString();
	}
}
