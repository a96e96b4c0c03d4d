/*
 * Manages one USB link to a device chosen by vendor and product ID and exchanges raw bytes with
 * it. init must run on the shared instance first, to get the UsbManager and register the
 * permission receiver, before connect is called. connect either opens the device at once or asks
 * for permission; in the second case the receiver opens it later. Both paths release any earlier
 * connection, use interface 0, and treat endpoint 0 as input and endpoint 1 as output, which
 * sendAndReceive then uses to write a request and poll for the reply.
 */
package com.pelvivia.sldemo.test;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.pelvivia.sldemo.utils.ByteUtils;

import java.util.HashMap;

public final class UsbConnection implements Connection {
    private UsbManager usbManager;
    private PendingIntent pendingIntent;

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    private static UsbConnection instance = new UsbConnection();
    /**
     * These fields are set together by connect or by the receiver, and sendAndReceive reads them.
     */
    private UsbDeviceConnection connection;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private UsbDevice usbDevice;
    private UsbInterface usbInterface;

    public static UsbConnection getInstance() {
        return instance;
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void init(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        context.registerReceiver(mUsbReceiver, filter);
    }

    /**
     * Must be paired with init on the same Context. After this call, permission results no longer
     * reach this object.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(mUsbReceiver);
    }

    /**
     * Releases and closes the open connection, if any, before another is opened.
     */
    private void closeConnection() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }

    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("action", action);
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks the receiver object, not the UsbConnection, while it replaces the device
                // and connection fields. usbDevice is overwritten even when permission is denied.
                synchronized (this) {
                    usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            Log.d("usb", "get permission for device success" + String.valueOf(usbDevice));
                            closeConnection();
                            usbInterface = usbDevice.getInterface(0);
                            inEndpoint = usbInterface.getEndpoint(0);
                            outEndpoint = usbInterface.getEndpoint(1);
                            connection = usbManager.openDevice(usbDevice);
                            if (connection != null) {
                                connection.claimInterface(usbInterface, true);
                            }
                        }
                    } else {
                        Log.d("usb", "permission denied for device " + String.valueOf(usbDevice));
                    }
                }
            }
        }
    };

    /**
     * Returns -1 when no device is attached, none matches, or openDevice fails. It returns 1 both
     * when the connection is open and when only a permission request was sent, so a result of 1
     * alone does not mean sendAndReceive can run yet.
     */
    public int connect() throws ConnectException {

        HashMap<String, UsbDevice> devices = new HashMap<>();
        devices.clear();
        devices = usbManager.getDeviceList();
        if (devices.size() == 0) {
            return -1;
        }
        usbDevice = null;
        for (UsbDevice device : devices.values()) {
            Log.e("device", "vid:" + device.getVendorId() + "   pid:" + device.getProductId() + "   " + device.getDeviceName());
            // If several attached devices match, the last one iterated is kept.
            if (0x403 == device.getVendorId() && 0x6001 == device.getProductId()) {
                Log.e("device", "getDevice Success");
                usbDevice = device;
            }
        }
        if (usbDevice == null) {
            return -1;
        }

        if (usbManager.hasPermission(usbDevice)) {
            //有权限
            // setup the usb connection
            Log.e("device", "有权限");
            closeConnection();
            usbInterface = usbDevice.getInterface(0);
            inEndpoint = usbInterface.getEndpoint(0);
            outEndpoint = usbInterface.getEndpoint(1);
            connection = usbManager.openDevice(usbDevice);
            if (connection == null) {
                return -1;
            }
            connection.claimInterface(usbInterface, true);
        } else {
            //没有权限询问用户是否授予权限
            Log.e("device", "没有权限询问用户是否授予权限");
            usbManager.requestPermission(usbDevice, pendingIntent);
        }
        return 1;
    }

    /**
     * Needs an open connection, and the write uses a 1000 ms timeout. Reads then poll 64-byte
     * packets with 50 ms timeouts, sleeping 50 ms between empty polls, for up to 500 ms. An
     * interrupt is only printed and polling goes on. If nothing arrives in that time, an empty
     * array is returned.
     */
    public byte[] sendAndReceive(byte[] data, int receiveTimeout) throws ConnectException {
        connection.bulkTransfer(outEndpoint, data, data.length, 1000);
        long start = System.currentTimeMillis();
        byte[] bytes = new byte[0];
        byte[] buffer = new byte[64];
        while (System.currentTimeMillis() - start < 500L) {
            int size = connection.bulkTransfer(inEndpoint, buffer, buffer.length, 50);
            if (size > 2) {
                // the first two bytes of each packet are skipped
                while (size > 2) {
                    bytes = ByteUtils.addAll(bytes, ByteUtils.subarray(buffer, 2, size));
                    size = connection.bulkTransfer(inEndpoint, buffer, buffer.length, 50);
                }
                return bytes;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

}
