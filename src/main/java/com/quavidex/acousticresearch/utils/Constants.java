/*
 * Shared keys and codes: EventBus message names, device connection codes, tag colors, SPP link
 * states, navigation directions, query event names and communication types.
 */
package com.quavidex.acousticresearch.utils;

public class Constants {
	/** 应用包名 */
	public static final String PACKAGE = ArApplication.getInstance().getPackageName();

	/**
	 * Message name that ArApplication pairs with MSG_DEVICE_CONNECT or MSG_DEVICE_DISCONNECT in
	 * the EventBus messages it posts.
	 */
	public static final String MSG_DEVICE_STATUS = "device.status";
	public static final int MSG_DEVICE_CONNECT = 0x01;
	public static final int MSG_DEVICE_DISCONNECT = 0x02;

	/**
	 * Posted with no value once loadMusicList has filled the music list.
	 */
	public static final String MSG_GAIN_MUSICLISTALL = "gain.musiclistall";

	//设备tag对应颜色
	public static final int COLOR_ONE = 0x01;
	public static final int COLOR_TWO = 0x02;
	public static final int COLOR_THREE = 0x03;
	public static final int COLOR_FOUR = 0x04;
	public static final int COLOR_FIVE = 0x05;
	public static final int COLOR_SIX = 0x06;
	public static final int COLOR_SEVEN = 0x07;
	public static final int COLOR_EIGHT = 0x08;

	//SPP状态
	public static final int SPP_DISCONNECT = 0x0a;
	/**
	 * ArApplication starts its connection status at SPP_DISCONNECT (0x0a).
	 */
	public static final int SPP_CONNECTING = 0x0b;
	public static final int SPP_CONNECT = 0x0c;
	public static final int SPP_ERROR = 0x0d;

	//跳转方向
	public static final int ACTIVITY_MAINTODEVICE = 0x0a;
	/**
	 * These reuse 0x0a and 0x0b from the SPP states, and the communication types reuse 1 to 3 from
	 * the colors. A code is therefore unique only within its group and must be read in that
	 * context.
	 */
	public static final int ACTIVITY_DEVICEBACKTOMAIN = 0x0b;

	//查询蓝牙
	public static final String MSG_EVENT_QUERY_ALL = "query_all";
	/**
	 * String event names are compared by value, so each one must stay distinct from the others.
	 */
	public static final String MSG_EVENT_QUERY_DEVICE = "query_device_type";
	public static final String MSG_EVENT_QUERY_EQ = "query_eq";
	public static final String MSG_EVENT_QUERY_LED_MODE = "query_led_mode";
	public static final String MSG_EVENT_QUERY_PLAYSTATE = "query_playstate";
	public static final String MSG_EVENT_QUERY_VOLUME = "query_volume";
	public static final String MSG_EVENT_QUERY_LED_COLOR = "query_led_color";
	public static final String MSG_EVENT_QUERY_FLAME_COLOR = "query_flame_color";
	public static final String MSG_EVENT_QUERY_LIGHT = "query_light";
	public static final String MSG_EVENT_QUERY_CHANNEL = "query_channel";
	public static final String MSG_EVENT_QUERY_COLOR_TABLE = "query_color_table";
	public static final String MSG_EVENT_QUERY_COLORTABLE_NUM = "query_colortable_num";
	public static final String MSG_EVENT_QUERY_BRIGHTNESS = "query_brightness";
	public static final String MSG_EVENT_QUERY_TEMPERATURE = "query_temperature";
	public static final String MSG_EVENT_QUERY_ELECTRICITY = "query_electricity";

	//通讯类型
	public static final int MSG_EVENT_COLORFUL = 0x01;          //彩灯,音箱
	public static final int MSG_EVENT_COLORFUL_FLAME = 0x02;    //彩灯火焰灯
	public static final int MSG_EVENT_FLAME = 0x03;//火焰灯

}
