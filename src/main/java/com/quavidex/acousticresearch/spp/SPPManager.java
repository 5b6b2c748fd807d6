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

/**
 * Link to the "Main" speakers, speaking DeviceCommand's frames (AA, command, four bytes, BB).
 */
public class SPPManager {
	private static final String TAG = SPPManager.class.getSimpleName();
	private static volatile SPPManager mInstance = null;
	private boolean connected = false;
	private ArrayList<SppStatus> arr_interface = new ArrayList<SppStatus>();
	private DeviceStatus deviceStatus = new DeviceStatus();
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

	public static synchronized SPPManager getInstance() {
		if (mInstance == null) {
			synchronized (SPPManager.class) {
				if (mInstance == null) {
					mInstance = new SPPManager();
				}
			}
		}
		return mInstance;
	}

	public void setHandler() {
		GaiaLink.getInstance().setReceiveHandler(mHandlerSpp);
	}

	public void connect(BluetoothDevice device) {
		GaiaLink.getInstance().connect(device);
	}

	public void disconnet() {
		GaiaLink.getInstance().disconnect();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandlerSpp = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LogPrint.e("MSG==" + GaiaLink.Message.valueOf(msg.what));
			switch (GaiaLink.Message.valueOf(msg.what)) {
			case CONNECTED:
				connected = true;
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					sppStatus.sppConnected();
				}

				// query all device state
				SPPManager.getInstance().getData(DeviceCommand.CMD_QUERY_ALL);
				break;
			case DISCONNECTED:
				connected = false;
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					sppStatus.sppDisconnected();
				}

				break;
			case ERROR:
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					sppStatus.sppError();
				}
				break;
			case PACKET:
				for (SppStatus sppStatus : new ArrayList<>(arr_interface)) {
					sppStatus.sppPacket();
				}
				break;
			case DATA:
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

	private void partConmmand(byte[] buffer) {
		if (buffer[1] == DeviceCommand.CMD_RECEIVER_ALL) {
			// 总数据返回
			handlePacket(buffer);
		} else {
			// split into 7-byte packets
			for (int i = 0; i < buffer.length / 7; i++) {
				byte[] buffer2 = new byte[7];
				System.arraycopy(buffer, i * 7, buffer2, 0, 7);
				Log.e("partConmmand", "buffer:" + DeviceCommand.byteArrayToString(buffer2));
				handlePacket(buffer2);
			}
		}
	}

	public void handlePacket(byte[] data) {
		logShow("handlePacket: " + DeviceCommand.byteArrayToString(data));
		switch (data[1]) {
		case DeviceCommand.CMD_RECEIVER_ALL:
			// Full status, 13 bytes, fields in the order of the CMD_QUERY_* numbers:
			// AA 99 light(1 = on) channel electricity volume eq brightness temperature
			// ledMode colorTableNum playState BB. A shorter reply is ignored.
			if (data.length >= 13) {
				deviceStatus.setLightOn(data[2] == 1);
				deviceStatus.setChannel(data[3]);
				deviceStatus.setElectricity(data[4]);
				deviceStatus.setVolume(data[5]);
				deviceStatus.setEqMode(data[6]);
				deviceStatus.setBrightness(data[7]);
				deviceStatus.setTemperature(data[8]);
				deviceStatus.setLedMode(data[9]);
				deviceStatus.setColorTableNum(data[10]);
				deviceStatus.setPlayState(data[11]);
				EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_ALL));

				if (deviceStatus.isLightOn()) {
					getData(DeviceCommand.CMD_QUERY_TEMPERATURE);
				}
			}
			break;
		case DeviceCommand.CMD_LIGHT:
			deviceStatus.setLightOn(data[2] == 1);
			if (deviceStatus.isLightOn()) {
				getData(DeviceCommand.CMD_QUERY_TEMPERATURE);
			}
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_LIGHT));
			break;
		case DeviceCommand.CMD_CHANNEL:
			deviceStatus.setChannel(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_CHANNEL));
			break;
		case DeviceCommand.CMD_ELECTRICITY:
			deviceStatus.setElectricity(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_ELECTRICITY));
			break;
		case DeviceCommand.CMD_VOLUME:
			if (data[2] < 0) {
				data[2] = 0;
			} else if (data[2] > 16) {
				data[2] = 16;
			}
			deviceStatus.setVolume(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_VOLUME));
			break;
		case DeviceCommand.CMD_EQ:
			deviceStatus.setEqMode(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_EQ));
			break;
		case DeviceCommand.CMD_BRIGHTNESS:
			deviceStatus.setBrightness(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_BRIGHTNESS));
			break;
		case DeviceCommand.CMD_TEMPERATURE:
			if (data[2] < 0) {
				data[2] = 0;
			} else if (data[2] > 45) {
				data[2] = 45;
			}
			logShow("data[2]: " + byteToString(data[2]));
			deviceStatus.setTemperature(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_TEMPERATURE));
			break;
		case DeviceCommand.CMD_COLOR_TABLE:
			// slot in data[2], red, green and blue in data[3] to data[5]
			deviceStatus.setColorTable(data[2], Color.rgb(data[3] & 0xff, data[4] & 0xff, data[5] & 0xff));
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_COLOR_TABLE));
			break;
		case DeviceCommand.CMD_RECEIVER_LED_MODE:
			deviceStatus.setLedMode(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_LED_MODE));
			break;
		case DeviceCommand.CMD_RECEIVER_COLORTABLE_NUM:
			deviceStatus.setColorTableNum(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_COLORTABLE_NUM));
			break;
		case DeviceCommand.CMD_RECEIVER_PLAYSTATE:
			deviceStatus.setPlayState(data[2]);
			EventBus.getDefault().post(new EventBusMessage(Constants.MSG_EVENT_QUERY_PLAYSTATE));
			break;
		default:
			break;
		}
	}

	public boolean changeColorTable() {
		// LED modes 0, 3 and 4 return false; every other mode returns true.
		switch (deviceStatus.getLedMode()) {
		case 0:
		case 3:
		case 4:
			return false;
		default:
			return true;
		}
	}

	public void getData(byte cmd) {
		// sent 100 ms later on an Rx timer thread, as ColorfulFlameSPPManager does
		Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
				logShow("getData: " + cmd);
				byte[] data = DeviceCommand.getData(cmd);
				sendData(data);
			}
		});
	}

	public void setLight(boolean on) {
		byte[] data = DeviceCommand.setLight(on);
		sendData(data);
	}

	public void setChannel(byte channel) {
		byte[] data = DeviceCommand.setChannel(channel);
		sendData(data);
	}

	public void setVolume(int volume) {
		byte[] data = DeviceCommand.setVolume(volume);
		sendData(data);
	}

	public void setEQ(int mode) {
		byte[] data = DeviceCommand.setEQ(mode);
		sendData(data);
	}

	public void setLEDMode() {
		byte[] data = DeviceCommand.setLEDMode();
		sendData(data);
	}

	public void setColor() {
		byte[] data = DeviceCommand.setColor();
		sendData(data);
	}

	public void setBrightness(int brightness) {
		byte[] data = DeviceCommand.setBrightness(brightness);
		sendData(data);
	}

	public static String byteToString(byte b) {
		return Integer.toHexString(b & 0xff);
	}

	public void setTemperature(int position) {
		if (colorTemperature != null) {
			int color = Color.parseColor(colorTemperature[position]);
			byte[] data = DeviceCommand.setTemperature(position, (byte) Color.red(color), (byte) Color.green(color),
					(byte) Color.blue(color));
			sendData(data);
		}
	}

	public void setColorTable(int tableType, int color) {
		byte[] data = DeviceCommand.setColorTable(tableType, (byte) Color.red(color), (byte) Color.green(color),
				(byte) Color.blue(color));
		sendData(data);
	}

	public void setPlayState(int cmd) {
		byte[] data = DeviceCommand.setPlayState(cmd);
		sendData(data);
	}

	public void sendData(byte[] data) {
		if (connected) {
			GaiaLink.getInstance().sendData(data);
		} else {
			mHandlerSpp.sendEmptyMessage(GaiaLink.Message.TOAST.ordinal());
		}
	}

	private static void logShow(String msg) {
		Log.e(TAG, msg);
	}

	public boolean isConnected() {
		return connected;
	}

	public DeviceStatus getDeviceStatus() {
		return deviceStatus;
	}
}
