/*
 * Drives a USB-attached reader through one shared connection: each device command wraps a one-byte
 * code and a payload in a Message, sends it with usbConnection.sendAndReceive, parses the reply
 * with Message.fromBytes and counts two trailing zero bytes in the reply data as success. Callers
 * set up and connect first, then use externalAuth to get the 12 bytes of auth data that
 * cardDataInteraction and readBarcodeData require. findCard and readBarcodeData poll on a
 * background thread kept in one field, and report through listener callbacks on that thread.
 * Failures during an exchange are printed and turned into null, false or a fail callback.
 */
package com.pelvivia.device;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.pelvivia.sldemo.bean.CardDataRequest;
import com.pelvivia.sldemo.bean.CardDataResponse;
import com.pelvivia.sldemo.bean.EquipmentInfo;
import com.pelvivia.sldemo.bean.FindCardDeviceInfo;
import com.pelvivia.sldemo.bean.Message;
import com.pelvivia.sldemo.test.ConnectException;
import com.pelvivia.sldemo.test.KeyConstants;
import com.pelvivia.sldemo.test.UsbConnection;
import com.pelvivia.sldemo.utils.ByteUtils;
import com.pelvivia.sldemo.utils.CryptUtils;

/**
 * 设备连接，交易接口
 */

public class Device {
    /**
     * Eagerly created single instance, so every caller shares the same connection and
     * polling-thread field.
     */
    private static Device instance = new Device();
    /**
     * Every command below goes through this one connection object, so it must be set up and
     * connected before any command is sent.
     */
    public UsbConnection usbConnection = UsbConnection.getInstance();
    /**
     * Holds the polling thread of the latest findCard or readBarcodeData call; both methods check
     * it, so a new poll is ignored while one is still alive.
     */
    private Thread thread = null;

    public static Device getInstance() {
        return instance;
    }

    /**
     * 初始化USB连接
     */
    public void initUsbConnection(Context context) {
        // Sets up the shared connection that connection() and every command rely on;
        // unregisterUsbConnection is its counterpart.
        usbConnection.init(context);
    }

    /**
     * 注销USB
     */
    public void unregisterUsbConnection(Context context) {
        usbConnection.unregister(context);
    }

    /**
     * 连接
     */
    public void connection(OnConnectionListener onConnectionListener) {
        try {
            // Only a return of 1 counts as connected; any other value is reported as no
            // connectable device.
            if (usbConnection.connect() == 1) {
                UsbManager usbManager = usbConnection.getUsbManager();
                UsbDevice usbDevice = usbConnection.getUsbDevice();
                // Success is reported even without USB permission; the Boolean tells the caller
                // whether access to this device is already granted, so it may still need to
                // request it.
                onConnectionListener.success(usbManager.hasPermission(usbDevice));
            } else {
                onConnectionListener.fail("无可连接设备！");
            }
        } catch (ConnectException e) {
            // Connect failures are reported through the listener, so connection never throws
            // ConnectException to the caller.
            e.printStackTrace();
            onConnectionListener.fail("连接失败！");
        }
    }

    /**
     * 默认密钥认证
     */
    public byte[] externalAuth(byte keyId) {
        // The payload is the single key id byte, sent with command 0x40.
        byte[] data = new byte[]{(byte) keyId};
        Message message = new Message((byte) 0x40, data);
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            // Exactly 18 reply bytes are expected: 16 bytes of encrypted authentication data
            // followed by 2 status bytes.
            if (datas.length != 18) {
                return null;
            }
            // Combines the two status bytes as high and low; 0x00, 0x00 gives 0, the only value
            // accepted.
            int status = datas[16] * 256 + datas[17];
            if (status != 0) {
                return null;
            }
            // Each 8-byte half of the reply is DES-decrypted separately with the matching half of
            // the key constant: reply bytes 0–7 with key bytes 0–7, reply bytes 8–15 with key
            // bytes 8–15.
            byte[] authenticationDataLeft = CryptUtils.decryptByDES(ByteUtils.subarray(KeyConstants.DES_KEY, 0, 8), ByteUtils.subarray(datas, 0, 8));
            byte[] authenticationDataRight = CryptUtils.decryptByDES(ByteUtils.subarray(KeyConstants.DES_KEY, 8, 16), ByteUtils.subarray(datas, 8, 16));
            byte[] authenticationDataAll = ByteUtils.addAll(authenticationDataLeft,
                    authenticationDataRight);
            // The decrypted block must begin with four fixed marker bytes; any mismatch returns
            // null.
            if ((authenticationDataAll[0] != (byte) 0x41) || (authenticationDataAll[1] != (byte) 0x55)
                    || (authenticationDataAll[2] != (byte) 0x54) || (authenticationDataAll[3] != (byte) 0x48)) {
                return null;
            }
            // Strips the marker; with two 8-byte decrypted halves this leaves 12 bytes, the only
            // length cardDataInteraction and readBarcodeData accept.
            byte[] authenticationData = ByteUtils.subarray(authenticationDataAll, 4, authenticationDataAll.length);
            return authenticationData;
        } catch (ConnectException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在线测试
     */
    public boolean externalIsOnline() {
        // Command 0x2A with an empty payload; the device counts as online only if the reply ends
        // in two zero status bytes.
        Message message = new Message((byte) 0x2A, new byte[]{});
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            // A reply with fewer than two data bytes throws an index exception here, which the
            // catch below turns into false.
            return datas[datas.length - 2] == 0x00 && datas[datas.length - 1] == 0x00 ? true : false;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取设备信息
     */
    public EquipmentInfo externalGetDeviceMsg() {
        EquipmentInfo equipmentInfo = new EquipmentInfo();
        Message message = new Message((byte) 0x2B, new byte[]{});
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            // Fixed 18-byte layout: byte 0 reserved, bytes 1–6 date, byte 7 reserved, bytes 8–15
            // version, bytes 16–17 status.
            if (datas.length != 18) {
                return null;
            }
            if (datas[datas.length - 2] != 0x00 || datas[datas.length - 1] != 0x00) {
                return null;
            }
            equipmentInfo.setReserved(datas[0]);
            byte[] date = new byte[6];
            System.arraycopy(datas, 1, date, 0, date.length);
            // The six date bytes are kept as hex text rather than decoded.
            equipmentInfo.setDate(ByteUtils.bytes2Hex(date));
            equipmentInfo.setReserved2(datas[7]);
            byte[] version = new byte[8];
            System.arraycopy(datas, 8, version, 0, version.length);
            // All eight version bytes become text with the platform default charset; nothing is
            // trimmed, so any fill bytes stay in the string.
            equipmentInfo.setVersion(new String(version));
            return equipmentInfo;
        } catch (ConnectException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 开启天线
     */
    public boolean openRadiofrequency() {
        // Command 0x01 with an empty payload, judged by the same two-zero-status rule.
        Message message = new Message((byte) 0x01, new byte[]{});
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            return datas[datas.length - 2] == 0x00 && datas[datas.length - 1] == 0x00 ? true : false;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭天线
     */
    public boolean closeRadiofrequency() {
        // Command 0x05 with an empty payload, judged by the same two-zero-status rule.
        Message message = new Message((byte) 0x05, new byte[]{});
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            return datas[datas.length - 2] == 0x00 && datas[datas.length - 1] == 0x00 ? true : false;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 寻卡
     */
    public synchronized void findCard(final int timeout, final OnFindCardListener onFindCardListener) {
        // Returns without calling the listener while a findCard or readBarcodeData poll is still
        // running, so an ignored request gets no callback.
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                long startTime = System.currentTimeMillis();
                while (true) {
                    // timeout is in seconds and compared with elapsed milliseconds; for timeout 5
                    // polling continues for up to 5000 ms.
                    if (System.currentTimeMillis() - startTime < timeout * 1000) {
                        try {
                            FindCardDeviceInfo findCardDeviceInfo = new FindCardDeviceInfo();
                            Message message = new Message((byte) 0x03, new byte[]{});
                            // Each pass sends one 0x03 request with no pause between passes, so
                            // polling repeats as fast as exchanges return.
                            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 2);
                            Message recvMessage = new Message();
                            recvMessage.fromBytes(recv);
                            byte[] datas = recvMessage.getData();
                            // Short or non-success replies just start the next pass until a card
                            // answers or time runs out.
                            if (datas == null || datas.length < 2) {
                                continue;
                            }
                            if (datas[datas.length - 2] != 0x00 || datas[datas.length - 1] != 0x00) {
                                continue;
                            }
                            findCardDeviceInfo.setCardType(datas[0]);
                            findCardDeviceInfo.setLengthOfCardUid(datas[1]);
                            // The UID is everything between the two header bytes (type and UID
                            // length) and the two status bytes; for a 10-byte reply, bytes 2–7
                            // form a 6-byte UID.
                            byte[] cardUid = new byte[datas.length - 4];
                            System.arraycopy(datas, 2, cardUid, 0, cardUid.length);
                            findCardDeviceInfo.setCardUid(cardUid);
                            // The listener runs on the polling thread, not on the caller's thread.
                            onFindCardListener.success(findCardDeviceInfo);
                            return;
                        } catch (ConnectException e) {
                            // Connection and parse errors are logged and the loop retries while
                            // time remains.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Reached only after the timeout elapses without a successful reply.
                        onFindCardListener.fail("寻卡失败！");
                        return;
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 去激活卡
     */
    public boolean removeCard() {
        // The payload is two zero bytes, sent with command 0x06.
        byte[] data = new byte[2];
        Message message = new Message((byte) 0x06, data);
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 2);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            return datas[datas.length - 2] == 0x00 && datas[datas.length - 1] == 0x00 ? true : false;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 卡操作
     */
    public CardDataResponse cardDataInteraction(byte[] authData, CardDataRequest cardDataRequest) {
        // authData must be the 12-byte result of externalAuth; null or any other length returns
        // null without touching the device.
        if (authData == null) {
            return null;
        }
        if (authData.length != 12) {
            return null;
        }
        try {
            CardDataResponse cardDataResponse = new CardDataResponse();
            // The request is serialized together with the auth data into the payload of command
            // 0x09.
            Message message = new Message((byte) 0x09, cardDataRequest.getBytes(authData));
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 3);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            // At least 4 bytes are needed: two card status bytes and two device status bytes, with
            // any response data before them.
            if (datas == null || datas.length < 4) {
                return null;
            }
            if (datas[datas.length - 2] != 0x00 || datas[datas.length - 1] != 0x00) {
                return null;
            }
            // For a 10-byte reply, bytes 0–5 become data, byte 6 is swa, byte 7 is swb and bytes
            // 8–9 are the device status already checked.
            byte[] data = ByteUtils.subarray(datas, 0, datas.length - 4);
            cardDataResponse.setData(data);
            cardDataResponse.setSwa(datas[datas.length - 4]);
            cardDataResponse.setSwb(datas[datas.length - 3]);
            return cardDataResponse;
        } catch (ConnectException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 灯控
     */
    public boolean ledControl(byte calor, Boolean state) {
        // state is unboxed here, outside the try block, so it must not be null; true sends 0x01
        // and false sends 0x00.
        byte sta;
        if (state) {
            sta = (byte) 0x01;
        } else {
            sta = (byte) 0x00;
        }
        // The payload is the colour byte as given, followed by the on/off byte, for command 0x07.
        byte[] data = new byte[]{calor, sta};
        Message message = new Message((byte) 0x07, data);
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            if (datas[datas.length - 2] != 0x00 || datas[datas.length - 1] != 0x00) {
                return false;
            }
            return true;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a failure other than ConnectException, which is logged and reported
        // as false.
        return false;
    }

    /**
     * 读条码数据
     */
    public synchronized void readBarcodeData(final byte[] authData, final int timeout, final OnReadBarcodeListener onReadBarcodeListener) {
        // Shares the running-thread guard with findCard, so a barcode read is silently skipped
        // while a card search is active.
        if (thread != null && thread.isAlive()) {
            return;
        }
        // Auth data is checked before any thread starts, so this fail callback runs on the
        // caller's thread, unlike the one at timeout.
        if (authData == null || authData.length != 12) {
            onReadBarcodeListener.fail("认证数据有误");
            return;
        }
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                long startTime = System.currentTimeMillis();
                while (true) {
                    if (System.currentTimeMillis() - startTime < timeout * 1000) {
                        try {
                            // Polls with command 0x1A and an empty payload until a reply with zero
                            // status arrives or the timeout, in seconds, passes.
                            Message message = new Message((byte) 0x1A, new byte[0]);
                            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
                            Message recvMessage = new Message();
                            recvMessage.fromBytes(recv);
                            byte[] datas = recvMessage.getData();
                            if (datas == null || datas.length < 2) {
                                continue;
                            }
                            if (datas[datas.length - 2] != 0x00 || datas[datas.length - 1] != 0x00) {
                                continue;
                            }
                            // Drops the two status bytes; everything before them is the masked
                            // barcode.
                            byte[] data = ByteUtils.subarray(datas, 0, datas.length - 2);
                            // the barcode bytes arrive XOR-masked with the auth data
                            for (int i = 0; i < data.length; i++) {
                                // The 12 auth bytes repeat as the mask: barcode byte 12 uses
                                // authData[0], byte 13 uses authData[1], and so on.
                                int index = i % authData.length;
                                data[i] ^= authData[index];
                            }
                            // The unmasked bytes are decoded with the platform default charset.
                            onReadBarcodeListener.success(new String(data));
                            return;
                        } catch (ConnectException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        onReadBarcodeListener.fail("无条码数据！");
                        return;
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 打开一次条码识别
     */
    public boolean open1DScanning() {
        // Command 0x1B with an empty payload; success means the reply ends in two zero status
        // bytes.
        Message message = new Message((byte) 0x1B, new byte[0]);
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datas = recvMessage.getData();
            if (datas[datas.length - 2] != 0x00 || datas[datas.length - 1] != 0x00) {
                return false;
            }
            return true;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the QR data and the hint text, each followed by a zero byte.
     */
    public boolean generateQrCode(String qrData, String remind) {

        // Missing or empty text is replaced by "00" before conversion, so neither field is sent as
        // empty text.
        String remindStr = "00";
        if (remind != null && !remind.isEmpty()) {
            remindStr = remind;
        }

        String qrDataStr = "00";
        if (qrData != null && !qrData.isEmpty()) {
            qrDataStr = qrData;
        }
        // Text is converted through hex form into raw bytes; the branches below also handle a
        // conversion that yields null.
        byte[] barCodeData = ByteUtils.hex2Bytes(ByteUtils.str2Hex(qrDataStr));
        byte[] barCodeRemind = ByteUtils.hex2Bytes(ByteUtils.str2Hex(remindStr));
        byte[] end = {0};
        byte[] datas;
        // Every branch builds data, zero byte, hint, zero byte, leaving out a null part but
        // keeping its terminator; for example, 2-byte data and a 3-byte hint give 2+1+3+1 = 7
        // bytes.
        if (barCodeData == null && barCodeRemind == null) {
            datas = new byte[end.length + end.length];
            System.arraycopy(end, 0, datas, 0, end.length);
            System.arraycopy(end, 0, datas, end.length, end.length);
        } else if (barCodeData == null) {
            datas = new byte[end.length + barCodeRemind.length + end.length];
            System.arraycopy(end, 0, datas, 0, end.length);
            System.arraycopy(barCodeRemind, 0, datas, end.length, barCodeRemind.length);
            System.arraycopy(end, 0, datas, end.length + barCodeRemind.length, end.length);
        } else if (barCodeRemind == null) {
            datas = new byte[barCodeData.length + end.length + end.length];
            System.arraycopy(barCodeData, 0, datas, 0, barCodeData.length);
            System.arraycopy(end, 0, datas, barCodeData.length, end.length);
            System.arraycopy(end, 0, datas, barCodeData.length + end.length, end.length);
        } else {
            datas = new byte[barCodeData.length + end.length +
                    barCodeRemind.length + end.length];
            System.arraycopy(barCodeData, 0, datas, 0, barCodeData.length);
            System.arraycopy(end, 0, datas, barCodeData.length, end.length);
            System.arraycopy(barCodeRemind, 0, datas, barCodeData.length + end.length, barCodeRemind.length);
            System.arraycopy(end, 0, datas, barCodeData.length + end.length + barCodeRemind.length, end.length);
        }
        // The assembled payload is sent as command 0x83.
        Message message = new Message((byte) 0x83, datas);
        try {
            byte[] recv = usbConnection.sendAndReceive(message.getBytes(), 1);
            Message recvMessage = new Message();
            recvMessage.fromBytes(recv);
            byte[] datasResponse = recvMessage.getData();
            // Same two-zero-status rule; an empty reply throws and is caught as false.
            return datasResponse[datasResponse.length - 2] == 0x00 && datasResponse[datasResponse.length - 1] == 0x00 ? true : false;
        } catch (ConnectException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Callbacks for findCard, called from the polling thread; success carries the card type, the
     * UID length byte and the UID bytes.
     */
    public interface OnFindCardListener {
        void success(FindCardDeviceInfo cardInfo);

        void fail(String msg);
    }

    /**
     * Callbacks for readBarcodeData; success gets the unmasked barcode text, and fail gets a short
     * message from either the auth-data check or the timeout.
     */
    public interface OnReadBarcodeListener {
        void success(String barCode);

        void fail(String msg);
    }

    /**
     * Callbacks for connection; the Boolean in success tells whether USB permission is already
     * held for the device found.
     */
    public interface OnConnectionListener {
        void success(Boolean permission);

        void fail(String msg);
    }
}
