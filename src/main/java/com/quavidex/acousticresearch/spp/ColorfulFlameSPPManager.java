/*
 * Keeps one shared link to a Bluetooth device over GAIA SPP. Outgoing calls build 7-byte command
 * frames with ColorfulFlameDeviceCommand and pass them through sendData, which forwards to
 * GaiaLink only while connected and otherwise shows a toast. Incoming GaiaLink messages reach
 * mHandlerSpp once setHandler has registered it. Connection events update the connected flag and
 * are fanned out to registered SppStatus listeners. DATA payloads are split into frames by
 * partConmmand and decoded by handlePacket, which stores each field in the shared DeviceStatus and
 * announces it with an EventBus message so screens can re-read getDeviceStatus. On connect a
 * full-status query is sent, and a light-on status triggers a follow-up colour query.
 */
package com.quavidex.acousticresearch.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.DeviceStatus;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.utils.ArApplication;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.csr.gaia.library.GaiaLink;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ColorfulFlameSPPManager {
	private static final String TAG = ColorfulFlameSPPManager.class.getSimpleName();
	private static volatile ColorfulFlameSPPManager mInstance = null;
	/**
	 * Gates sendData; set true by CONNECTED, false by DISCONNECTED, or directly through
	 * setConnected.
	 */
	private boolean connected = false;
	/**
	 * Listeners notified of connection events; add and remove lock on the list itself.
	 */
	private ArrayList<SppStatus> arr_interface = new ArrayList<SppStatus>();
	/**
	 * One mutable status object, overwritten field by field by handlePacket and handed out by
	 * getDeviceStatus, so holders of the reference see later updates without fetching it again.
	 */
	private DeviceStatus deviceStatus = new DeviceStatus();
	/**
	 * Colour strings indexed by setTemperature's position, read from resources when the singleton
	 * is built, so the application instance must exist before the first getInstance call.
	 */
	private String[] colorTemperature = ArApplication.getInstance().getResources().getStringArray(R.array.temperature);

	public void addSppStatus(SppStatus e) {
		synchronized (arr_interface) {
			arr_interface.add(e);
		}
	}

	public void removeSppStatus(SppStatus e) {
		synchronized (arr_interface) {
			arr_interface.remove(e);
		}
	}

	public static synchronized ColorfulFlameSPPManager getInstance() {
		if (mInstance == null) {
			synchronized (ColorfulFlameSPPManager.class) {
				if (mInstance == null) {
					mInstance = new ColorfulFlameSPPManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Registers mHandlerSpp with GaiaLink; the connection and data handling in this class runs
	 * only for messages delivered to that handler.
	 */
	public void setHandler() {
		GaiaLink.getInstance().setReceiveHandler(mHandlerSpp);
	}

	public void connect(BluetoothDevice device) {
		device.getType();
		GaiaLink.getInstance().connect(device);
	}

	public void disconnet() {
		GaiaLink.getInstance().disconnect();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this singleton, so
	 * every case below runs on that thread in message order.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandlerSpp = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogPrint.e("MSG==" + GaiaLink.Message.valueOf(msg.what));
			// msg.what holds a GaiaLink.Message ordinal; the TOAST case is also reached from
			// sendData, which posts TOAST.ordinal() itself.
			switch (GaiaLink.Message.valueOf(msg.what)) {
			case CONNECTED:
				// Set before listeners run and before the full-status query, so that query, sent
				// 100 ms later through sendData, passes the connected check.
				connected = true;
				// A copy of the list is iterated, so a listener may remove itself during its callback.
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					synchronized (arr_interface) {
						sppStatus.sppConnected();
					}
				}

				// query all device state
				ColorfulFlameSPPManager.getInstance().getData(ColorfulFlameDeviceCommand.CMD_QUERY_ALL);
				break;
			case DISCONNECTED:
				connected = false;
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					synchronized (arr_interface) {
						sppStatus.sppDisconnected();
					}
				}

				break;
			case ERROR:
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					synchronized (arr_interface) {
						sppStatus.sppError();
					}
				}
				break;
			case PACKET:
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					synchronized (arr_interface) {
						sppStatus.sppPacket();
					}
				}
				break;
			case DATA:
				// The payload arrives in msg.obj as a byte array, and its second byte selects the
				// decoding path in partConmmand.
				byte[] buffer = (byte[]) msg.obj;

				partConmmand(buffer);

				break;
			case TOAST:
				Toast.makeText(ArApplication.getInstance(), R.string.toast_connect_tip, Toast.LENGTH_SHORT).show();
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Example: a 16-byte buffer whose second byte is not the full-status code yields two frames,
	 * bytes 0–6 and 7–13, and its last two bytes are dropped; a buffer shorter than 7 bytes yields
	 * no frames.
	 */
	private void partConmmand(byte[] buffer) {
		// A full status reply is handled whole; anything else is split into 7-byte frames.
		if (buffer[1] == ColorfulFlameDeviceCommand.CMD_RECEIVER_ALL) {
			// 总数据返回
			handlePacket(buffer);
		} else {
			// split into 7-byte packets
			for (int i = 0; i < buffer.length / 7; i++) {
				byte[] buffer2 = new byte[7];
				System.arraycopy(buffer, i * 7, buffer2, 0, 7);
				Log.e("partConmmand", "buffer:" + ColorfulFlameDeviceCommand.byteArrayToString(buffer2));
				handlePacket(buffer2);
			}
		}
	}

	/**
	 * Byte 1 of a frame is the command code and byte 2 its value; codes not listed fall to default
	 * and are ignored. Each case updates DeviceStatus before posting its event, so subscribers
	 * that read getDeviceStatus see the new value.
	 */
	public void handlePacket(byte[] data) {
		logShow("handlePacket: " + ColorfulFlameDeviceCommand.byteArrayToString(data));
		switch (data[1]) {
		case ColorfulFlameDeviceCommand.CMD_QUERY_DEVICE_TYPE:
			deviceStatus.setDeviceType(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_DEVICE));
			break;
		case ColorfulFlameDeviceCommand.CMD_RECEIVER_ALL:
			// The full-status layout is read up to byte 12; a shorter reply is skipped without
			// storing or posting anything.
			if (data.length >= 16) {
				deviceStatus.setDeviceType(data[2]);
				deviceStatus.setElectricity(data[3]);
				deviceStatus.setVolume(data[4]);
				deviceStatus.setEqMode(data[5]);
				deviceStatus.setChannel(data[6]);
				deviceStatus.setLightOn(data[7] == 1);
				deviceStatus.setBrightness(data[8]);
				deviceStatus.setTemperature(data[9]);
				deviceStatus.setLedMode(data[10]);
				deviceStatus.setFlameColor(data[11]);
				deviceStatus.setLightColor(data[12]);
				EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_ALL));

				// When the light is on, its colour is queried separately after the full status
				// arrives.
				if (deviceStatus.isLightOn()) {
					getData(ColorfulFlameDeviceCommand.CMD_QUERY_LIGHT_COLOR);
				}
			}
			break;
		case ColorfulFlameDeviceCommand.CMD_LIGHT:
			deviceStatus.setLightOn(data[2] == 1);
			if (deviceStatus.isLightOn()) {
				getData(ColorfulFlameDeviceCommand.CMD_QUERY_LIGHT_COLOR);
			}
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_LIGHT));
			break;
		case ColorfulFlameDeviceCommand.CMD_CHANNEL:
			deviceStatus.setChannel(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_CHANNEL));
			break;
		case ColorfulFlameDeviceCommand.CMD_ELECTRICITY:
			deviceStatus.setElectricity(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_ELECTRICITY));
			break;
		case ColorfulFlameDeviceCommand.CMD_VOLUME:
			// Bytes are signed, so a raw 0xC8 reads as -56 and clamps to 0, while 0x14 (20) clamps
			// to 16; the clamped value is also written back into the caller's array.
			if (data[2] < 0) {
				data[2] = 0;
			} else if (data[2] > 16) {
				data[2] = 16;
			}
			deviceStatus.setVolume(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_VOLUME));
			break;
		case ColorfulFlameDeviceCommand.CMD_EQ:
			deviceStatus.setEqMode(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_EQ));
			break;
		case ColorfulFlameDeviceCommand.CMD_RECEIVER_LED_MODE:
			deviceStatus.setLedMode(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_LED_MODE));
			break;
		case ColorfulFlameDeviceCommand.CMD_RECEIVER_FLAME_COLOR:
			deviceStatus.setFlameColor(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_FLAME_COLOR));
			break;
		case ColorfulFlameDeviceCommand.CMD_RECEIVER_LED_COLOR:
			deviceStatus.setLightColor(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_LED_COLOR));
			break;
		case ColorfulFlameDeviceCommand.CMD_BRIGHTNESS:
			deviceStatus.setBrightness(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_BRIGHTNESS));
			break;
		case ColorfulFlameDeviceCommand.CMD_TEMPERATURE:
			// Same clamping with an upper bound of 45: 0x32 (50) becomes 45, and any raw value of
			// 0x80 or above reads as negative and becomes 0.
			if (data[2] < 0) {
				data[2] = 0;
			} else if (data[2] > 45) {
				data[2] = 45;
			}
			logShow("data[2]: " + byteToString(data[2]));
			deviceStatus.setTemperature(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_TEMPERATURE));
			break;
		default:
			break;
		}
	}

	/**
	 * Two-digit hex for one colour channel: 0x0A gives "a" from byteToString and is padded to
	 * "0a", while 0xFF gives "ff" unchanged.
	 */
	public String byteToColor(byte b) {
		String temp = byteToString(b);
		if (temp.length() == 1) {
			return "0" + temp;
		}
		return byteToString(b);
	}

	/**
	 * Returns false for LED modes 0, 3 and 4 and true for every other mode, judged from the last
	 * stored status.
	 */
	public boolean changeColorTable() {
		switch (deviceStatus.getLedMode()) {
		case 0:
		case 3:
		case 4:
			return false;
		default:
			return true;
		}
	}

	/**
	 * Sending is deferred by 100 ms on an RxJava timer, which by default fires on the computation
	 * scheduler. The connected check in sendData therefore happens at send time rather than call
	 * time. Repeated calls each schedule their own send.
	 */
	public void getData(byte cmd) {
		Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
				logShow("getData: " + cmd);
				byte[] data = ColorfulFlameDeviceCommand.getData(cmd);
				sendData(data);
			}
		});
	}

	public void setDeviceOff() {
		byte[] data = ColorfulFlameDeviceCommand.setDeviceOff();
		sendData(data);
	}

	public void queryDeviceType() {
		byte[] data = ColorfulFlameDeviceCommand.queryDeviceType();
		sendData(data);
	}

	public void setLight(boolean on) {
		byte[] data = ColorfulFlameDeviceCommand.setLight(on);
		sendData(data);
	}

	public void setChannel(byte channel) {
		byte[] data = ColorfulFlameDeviceCommand.setChannel(channel);
		sendData(data);
	}

	public void setVolume(int volume) {
		byte[] data = ColorfulFlameDeviceCommand.setVolume(volume);
		sendData(data);
	}

	public void setEQ(int mode) {
		byte[] data = ColorfulFlameDeviceCommand.setEQ(mode);
		sendData(data);
	}

	public void setLEDMode() {
		byte[] data = ColorfulFlameDeviceCommand.setLEDMode();
		sendData(data);
	}

	public void setColor() {
		byte[] data = ColorfulFlameDeviceCommand.setColor();
		sendData(data);
	}

	public void setBrightness(int brightness) {
		byte[] data = ColorfulFlameDeviceCommand.setBrightness(brightness);
		sendData(data);
	}

	/**
	 * Masking with 0xff first turns the signed byte into 0–255, so -1 prints as "ff" rather than
	 * "ffffffff"; no zero padding is added.
	 */
	public static String byteToString(byte b) {
		return Integer.toHexString(b & 0xff);
	}

	public void setLedMode(int position) {
		byte[] data = ColorfulFlameDeviceCommand.setLedMode(position);
		sendData(data);
	}

	public void setFire(int position) {
		byte[] data = ColorfulFlameDeviceCommand.setFire(position);
		sendData(data);
	}

	/**
	 * position must be a valid index into the resource array, and its entry must be a colour
	 * string that Color.parseColor accepts, which throws IllegalArgumentException otherwise. Each
	 * 0–255 channel is cast to byte with its bit pattern kept: 200 becomes -56 but is sent as
	 * 0xC8.
	 */
	public void setTemperature(int position) {
		if (colorTemperature != null) {
			int color = Color.parseColor(colorTemperature[position]);
			byte[] data = ColorfulFlameDeviceCommand.setTemperature(position, (byte) Color.red(color), (byte) Color.green(color),
					(byte) Color.blue(color));
			sendData(data);
		}
	}

	/**
	 * color is a packed ARGB int; only its red, green and blue channels are sent, and alpha is
	 * dropped.
	 */
	public void setColorTable(int tableType, int color) {
		byte[] data = ColorfulFlameDeviceCommand.setColorTable(tableType, (byte) Color.red(color), (byte) Color.green(color),
				(byte) Color.blue(color));
		sendData(data);
	}

	public void setPlayState(int cmd) {
		byte[] data = ColorfulFlameDeviceCommand.setPlayState(cmd);
		sendData(data);
	}

	/**
	 * Single gate for outgoing commands: while disconnected nothing is sent, and the handler shows
	 * the connect-tip toast instead.
	 */
	public void sendData(byte[] data) {
		if (connected) {
			GaiaLink.getInstance().sendData(data);
		} else {
			mHandlerSpp.sendEmptyMessage(GaiaLink.Message.TOAST.ordinal());
		}
	}

	/**
	 * Skips the connected check, so no toast is shown and the frame goes straight to GaiaLink.
	 */
	public void sendDataJust(byte[] data) {
		GaiaLink.getInstance().sendData(data);
	}

	private static void logShow(String msg) {
		Log.e(TAG, msg);
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Overrides the flag that handler events normally maintain, and with it whether sendData
	 * sends.
	 */
	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public DeviceStatus getDeviceStatus() {
		return deviceStatus;
	}
}
