/*
 * A small stand-in for the CSR GAIA library (com.csr.gaia.library), which no package registry
 * serves. It is written from this app's calls alone and only links to a device over Bluetooth's
 * serial port profile (RFCOMM), handing events and received bytes to a Handler.
 */
package com.csr.gaia.library;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class GaiaLink {
    private static final String TAG = "GaiaLink";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final GaiaLink mInstance = new GaiaLink();

    /**
     * Sent to the receive handler as msg.what = ordinal(); DATA carries the bytes in msg.obj.
     */
    public enum Message {
        CONNECTED, DISCONNECTED, ERROR, PACKET, DATA, TOAST;

        public static Message valueOf(int what) {
            return values()[what];
        }
    }

    private Handler mHandler;
    private volatile BluetoothSocket mSocket;

    public static GaiaLink getInstance() {
        return mInstance;
    }

    public void setReceiveHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Opens the link off the main thread, then reads on that thread until the socket closes.
     */
    public void connect(final BluetoothDevice device) {
        BluetoothSocket old = mSocket;
        mSocket = null;
        close(old);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    mSocket = socket;
                    socket.connect();
                } catch (IOException e) {
                    Log.e(TAG, "connect failed", e);
                    if (socket != null && mSocket == socket) {
                        mSocket = null;
                        close(socket);
                    }
                    send(Message.ERROR, null);
                    return;
                }
                send(Message.CONNECTED, null);
                read(socket);
            }
        }).start();
    }

    private void read(BluetoothSocket socket) {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = socket.getInputStream();
            int len;
            while ((len = in.read(buffer)) != -1) {
                send(Message.DATA, Arrays.copyOf(buffer, len));
            }
        } catch (IOException e) {
            // the socket was closed: stop reading
        }
    }

    public void sendData(byte[] data) {
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "sendData failed", e);
        }
    }

    public void disconnect() {
        BluetoothSocket socket = mSocket;
        // DISCONNECTED only when a socket was open, so disconnecting an idle link tears no screen down.
        if (socket != null) {
            mSocket = null;
            close(socket);
            send(Message.DISCONNECTED, null);
        }
    }

    private void send(Message message, Object obj) {
        mHandler.obtainMessage(message.ordinal(), obj).sendToTarget();
    }

    private static void close(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close failed", e);
        }
    }
}
