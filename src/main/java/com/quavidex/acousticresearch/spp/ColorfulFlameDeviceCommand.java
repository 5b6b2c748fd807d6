/*
 * Builds fixed seven-byte command frames for a wireless speaker and renders frames as hex text.
 * Each builder takes a fresh template from getCmdByte, writes a command code into byte 1 and
 * usually a value into byte 2, then returns the array. Only setTemperature and setColorTable also
 * fill bytes 3 to 5. Several constants share a numeric value, so a byte means something only by
 * its position. For example, 0x01 is CMD_DEVICE in byte 1 but CMD_QUERY_ALL as a byte-2 tag after
 * CMD_QUERY.
 */
package com.quavidex.acousticresearch.spp;

/**
 * 炫彩火型蓝牙无线音响取数据命令
 */
public class ColorfulFlameDeviceCommand {
    /**
     * Byte 0 of every frame built here; CMD_FOOT is byte 6.
     */
    public static final byte CMD_HEAD = (byte) 0xAA;
    /**
     * Byte 1 of frames from getData, whose byte 2 then holds the tag to query.
     */
    public static final byte CMD_QUERY = (byte) 0x10;

    /**
     * 取所有
     */
    public static final byte CMD_QUERY_ALL = 0x01;
    /**
     * 取声道
     */
    public static final byte CMD_QUERY_CHANNEL = (byte) 0x04;
    /**
     * 取设备类型
     */
    public static final byte CMD_QUERY_DEVICE_TYPE = (byte) 0xDD;

    public static final byte CMD_QUERY_ELECTRICITY = (byte) 0x05;

    /**
     * 取灯颜色
     */
    public static final byte CMD_QUERY_LIGHT_COLOR = (byte) 0x0C;

    /**
     * 设备
     */
    public static final byte CMD_DEVICE = (byte) 0x01;

    /**
     * 关机
     */
    public static final byte CMD_DEVICE_OFF = (byte) 0x01;
    /**
     * 灯光
     */
    public static final byte CMD_LIGHT = (byte) 0x02;
    /**
     * Byte-2 values that setLight writes after CMD_LIGHT.
     */
    public static final byte CMD_LIGHT_ON = (byte) 0x01;
    public static final byte CMD_LIGHT_OFF = (byte) 0x00;

    /**
     * 蓝牙播放状态
     */
    public static final byte CMD_PLAYSTATE = (byte) 0x04;
    /**
     * channel(声道)
     */
    public static final byte CMD_CHANNEL = (byte) 0x07;
    /**
     * Byte-2 values for setChannel, which accepts any byte and does not check it against these
     * three.
     */
    public static final byte CMD_CHANNEL_LEFT = (byte) 0x00;
    public static final byte CMD_CHANNEL_RIGHT = (byte) 0x01;
    public static final byte CMD_CHANNEL_STAND = (byte) 0x02;
    /**
     * 音量
     */
    public static final byte CMD_VOLUME = (byte) 0x08;

    /**
     * 均衡器
     */
    public static final byte CMD_EQ = (byte) 0x0A;

    /**
     * led    灯
     */
    public static final byte CMD_LED = (byte) 0x05;
    /**
     * The fixed byte-2 value setLEDMode writes after CMD_LED.
     */
    public static final byte CMD_LED_VALUE = (byte) 0x00;

    /**
     * 颜色
     */
    public static final byte CMD_COLOR = (byte) 0x06;
    /**
     * The fixed byte-2 value setColor writes after CMD_COLOR.
     */
    public static final byte CMD_COLOR_MODE = (byte) 0x00;

    /**
     * 亮度
     */
    public static final byte CMD_BRIGHTNESS = (byte) 0x0B;

    /**
     * 设置LED模式
     */
    public static final byte CMD_LED_MODE = (byte) 0x0D;
    /**
     * Values for setLedMode, whose int parameter is not limited to these six.
     */
    public static final byte CMD_LED_MODE_1 = (byte) 0x01;
    public static final byte CMD_LED_MODE_2 = (byte) 0x02;
    public static final byte CMD_LED_MODE_3 = (byte) 0x03;
    public static final byte CMD_LED_MODE_4 = (byte) 0x04;
    public static final byte CMD_LED_MODE_5 = (byte) 0x05;
    public static final byte CMD_LED_MODE_6 = (byte) 0x06;

    /**
     * 设置火焰
     */
    public static final byte CMD_FIRE = (byte) 0x0E;

    /**
     * 设置温度
     */
    public static final byte CMD_TEMPERATURE = (byte) 0x0C;

    /**
     * 电量
     */
    public static final byte CMD_ELECTRICITY = (byte) 0x09;

    /**
     * 蓝牙内置灯色表
     */
    public static final byte CMD_COLOR_TABLE = (byte) 0x0F;


    public static final byte CMD_FOOT = (byte) 0x55;

    // 接收命令

    /**
     * 接收PLAY
     */
    public static final byte CMD_RECEIVER_PLAY = 0x01;
    /**
     * 接收PREVIOUS
     */
    public static final byte CMD_RECEIVER_PREVIOUS = 0x02;
    /**
     * 接收NEXT
     */
    public static final byte CMD_RECEIVER_NEXT = 0x03;

    /**
     * 接收ALL
     */
    public static final byte CMD_RECEIVER_ALL = (byte) 0x99;

    /**
     * 接收LED 灯模式
     */
    public static final byte CMD_RECEIVER_LED_MODE = (byte) 13;

    /**
     * 接收火焰颜色
     */
    public static final byte CMD_RECEIVER_FLAME_COLOR = (byte) 0x0E;
    /**
     * 接收LED 灯颜色
     */
    public static final byte CMD_RECEIVER_LED_COLOR = (byte) 0x0F;

    // 炫彩火 颜色控制
    public static final byte CMD_ORANGE_FIRE = (byte) 0x01;
    public static final byte CMD_GREEN_FIRE = (byte) 0x02;
    public static final byte CMD_BLUE_FIRE = (byte) 0x03;
    public static final byte CMD_RED_FIRE = (byte) 0x04;


    /**
     * Returns a new array on each call, so builders can overwrite slots without affecting other
     * frames. Layout: CMD_HEAD, code, value, three 0xFF bytes, CMD_FOOT.
     */
    private static byte[] getCmdByte() {
        return new byte[]{CMD_HEAD, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, CMD_FOOT};
    }

    /**
     * Example: getData(CMD_QUERY_CHANNEL) gives AA 10 04 FF FF FF 55.
     */
    public static byte[] getData(byte tag) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_QUERY;
        mCmds[2] = tag;
        return mCmds;
    }

    public static byte[] setLight(boolean on) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_LIGHT;
        mCmds[2] = on ? CMD_LIGHT_ON : CMD_LIGHT_OFF;
        return mCmds;
    }

    public static byte[] setDeviceOff() {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_DEVICE;
        mCmds[2] = CMD_DEVICE_OFF;
        return mCmds;
    }

    /**
     * Writes the code into byte 1 and leaves byte 2 at the template's 0x00.
     */
    public static byte[] queryDeviceType() {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_QUERY_DEVICE_TYPE;
        return mCmds;

    }

    public static byte[] setChannel(byte channel) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_CHANNEL;
        mCmds[2] = channel;
        return mCmds;
    }

    /**
     * The cast keeps only the low 8 bits. Volume 300 is sent as 0x2C (44), and 200 becomes the
     * Java byte -56, which is sent as 0xC8.
     */
    public static byte[] setVolume(int volume) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_VOLUME;
        mCmds[2] = (byte) volume;
        return mCmds;
    }

    /**
     * The same 8-bit truncation applies to the EQ position, so for example 257 is sent as 0x01.
     */
    public static byte[] setEQ(int positoin) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_EQ;
        mCmds[2] = (byte) positoin;
        return mCmds;
    }

    public static byte[] setLEDMode() {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_LED;
        mCmds[2] = CMD_LED_VALUE;
        return mCmds;
    }

    public static byte[] setColor() {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_COLOR;
        mCmds[2] = CMD_COLOR_MODE;
        return mCmds;
    }

    /**
     * The int value is truncated to one byte, as in setVolume.
     */
    public static byte[] setBrightness(int value) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_BRIGHTNESS;
        mCmds[2] = (byte) value;
        return mCmds;
    }

    public static byte[] setLedMode(int value) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_LED_MODE;
        mCmds[2] = (byte) value;
        return mCmds;
    }

    public static byte[] setFire(int value) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_FIRE;
        mCmds[2] = (byte) value;
        return mCmds;
    }

    /**
     * Temperature goes in byte 2 and r, g, b in bytes 3 to 5, replacing the 0xFF filler. Example:
     * setTemperature(30, r, g, b) gives AA 0C 1E r g b 55.
     */
    public static byte[] setTemperature(int temperature, byte r, byte g, byte b) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_TEMPERATURE;
        mCmds[2] = (byte) temperature;
        mCmds[3] = r;
        mCmds[4] = g;
        mCmds[5] = b;
        return mCmds;
    }

    /**
     * Same layout as setTemperature, with code CMD_COLOR_TABLE and brightness in byte 2.
     */
    public static byte[] setColorTable(int brightness, byte r, byte g, byte b) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_COLOR_TABLE;
        mCmds[2] = (byte) brightness;
        mCmds[3] = r;
        mCmds[4] = g;
        mCmds[5] = b;
        return mCmds;
    }

    /**
     * The play-state value is truncated to one byte in slot 2.
     */
    public static byte[] setPlayState(int value) {
        byte[] mCmds = getCmdByte();
        mCmds[1] = CMD_PLAYSTATE;
        mCmds[2] = (byte) value;
        return mCmds;
    }

    /**
     * 获取命令的16进制显示
     */
    public static String byteArrayToString(byte[] by) {
        StringBuilder sb = new StringBuilder();
        for (byte b : by) {
            // Masking with 0xFF stops a negative byte from sign-extending: CMD_HEAD (-86 as a Java
            // byte) becomes 170 and prints as "aa", not "ffffffaa".
            int res = b & 0xFF;
            // toHexString drops leading zeros, so 0x04 prints as "4". For example,
            // getData(CMD_QUERY_ALL) renders as "aa  10  1  ff  ff  ff  55  ", including the
            // trailing separator.
            sb.append(Integer.toHexString(res));
            sb.append("  ");
        }
        return sb.toString();
    }
}
