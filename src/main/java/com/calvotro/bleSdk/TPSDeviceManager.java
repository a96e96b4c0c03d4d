/*
 * Singleton manager that turns requests into framed, optionally encrypted byte packets and runs a
 * two-step challenge exchange with the device using a session key. An outgoing APDU goes from
 * sendApdu to either the native builder plus packFrame or to buildFrame, then to dispatchCommand.
 * dispatchCommand picks the framing from the inherited protocol value, wraps the result with the
 * inherited transport and calls sendData. packFrame chooses plain or encrypted framing from
 * deviceMode and writes an XOR checksum. Incoming data reaches onDataReceived, where StateTable
 * picks the step from the inherited state: the first step answers the device's challenge and moves
 * to READY, and the second checks the echoed host challenge, wipes the session key and returns to
 * IDLE.
 */
package com.calvotro.bleSdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Arrays;

import com.calvotro.bleSdk.utils.DebugLog;
import com.calvotro.bleSdk.utils.HexAscByteUtil;

public class TPSDeviceManager extends BaseDeviceManager {
    static {
        // Runs when the class is first loaded, before any instance exists, so every native method
        // declared below is bound by the time getInstance returns.
        System.loadLibrary("tps");
    }

    private static TPSDeviceManager instance;
    /* 当前会话应用层密钥 session key */
    private byte[] sessionKey = new byte[16];
    /* 本次验证主机发送的随机数 */
    private byte[] hostChallenge = new byte[8];

    private TPSDeviceManager(Context context) {
        super(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context.
     */
    public static synchronized TPSDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new TPSDeviceManager(context);
        }
        return instance;
    }

    /**
     * 设置调试模式
     * */
    public static void setDebugMode(boolean state){
        // debugMode is assigned from a static method, so it is one flag for the whole class, and
        // DebugLog is switched along with it.
        debugMode = state;
        DebugLog.setDebug(state);
    }

    /* 以全零初始向量按8字节分组做CBC运算，16字节密钥时使用模式3，否则模式1 */
    private void desCbcEncrypt(byte[] input, byte[] key, byte[] output) {
        // Works on whole blocks only, because input.length / 8 rounds down: for a 20-byte input,
        // bytes 16 to 19 are neither read nor written. output must be at least as long as those
        // whole blocks.
        byte[] block = new byte[8];
        byte[] chain = {0, 0, 0, 0, 0, 0, 0, 0};
        int blockCount = input.length / 8;
        int blockIndex = 0;
        while (blockIndex < blockCount) {
            // offset is blockIndex times 8. The second block of a 16-byte input starts at 8 and is
            // chained with the first block's result.
            int offset = blockIndex << 3;
            System.arraycopy(input, offset, block, 0, 8);
            for (int k = 0; k < 8; k++) {
                // Chaining step: the first block is XORed with the all-zero starting value, and
                // each later block with the previous output block.
                block[(k + 0)] = (byte) (block[(k + 0)] ^ chain[(k + 0)]);
            }
            byte[] desInput = new byte[8];
            byte[] desOutput = new byte[8];
            for (int n = 0; n < 8; n++) {
                desInput[n] = -1;
                desOutput[n] = -1;
            }
            int keyLength = key.length;
            // The body of this loop runs exactly once per block.
            for (int i3 = 0; i3 <= 0; i3++) {
                System.arraycopy(block, 0, desInput, 0, 8);
                desCrypt(keyLength == 16 ? 3 : 1, desOutput, desInput, key);
                System.arraycopy(desOutput, 0, block, 0, 8);
            }
            for (int n = 0; n < 8; n++) {
                desInput[n] = 0;
            }
            System.arraycopy(desOutput, 0, block, 0, 8);
            // input and output may be the same array. Each block is copied into block before its
            // result is written at the same offset, and later blocks are read from offsets not yet
            // overwritten; onDataReceived relies on this.
            System.arraycopy(block, 0, output, offset, 8);
            System.arraycopy(block, 0, chain, 0, 8);
            blockIndex++;
        }
    }

    /* 打包发送给设备的命令 */
    private byte[] buildFrame(byte[] requestContentBuffer, byte cmdCode) {
        // Example: 10 content bytes give a 17-byte array, and the length field carries 15.
        int requestBufferLength = requestContentBuffer.length;
        byte[] apdu = new byte[requestBufferLength + 7];

        /* APDU数据格式： 长度（占2位） 通信标识（占2位） 命令代码（占1位） 扩展类型（占1位） 内容长度（占1位） 内容 */
        int apdu_length = requestBufferLength + 5; /* 该长度为 通信标识+命令码+扩展类型+内容长度+内容 的总长 */
        apdu[0] = HexAscByteUtil.getByteFromInt(apdu_length, 2);
        apdu[1] = HexAscByteUtil.getByteFromInt(apdu_length, 3);
        apdu[2] = (byte) 0xFE; /* 通信标识 */
        apdu[3] = (byte) 0xFE;
        // cmdCode 4 is written as 0x04 and cmdCode 3 as 0x02; any other code leaves byte 4 at 0.
        switch (cmdCode) {
            case 4:
                apdu[4] = 0x04; /* 命令代码发送APDU */
                break;
            case 3:
                apdu[4] = 0x02;
                break;
        }
        apdu[5] = (byte) 0x00; /* 扩展类型 */
        // The content length is cast to one byte, so only its low 8 bits are kept.
        apdu[6] = (byte) requestContentBuffer.length; /* 内容长度 */
        System.arraycopy(requestContentBuffer, 0, apdu, 7, requestBufferLength);
        return packFrame(apdu);
    }

    /**
     * 打包数据帧
     *
     */
    private byte[] packFrame(byte[] apdu) {
        byte[] frame = null;
        byte[] encrypted;
        /* 当前设备模式为非安全模式（明文传输） */
        if (this.deviceMode == DeviceMode.PLAIN) {
            // Plain mode: the apdu goes to the native framer unchanged, with command byte 0x20.
            frame = processData_native((byte) 0x20, apdu);
        } else {
            // Secure mode: the native call encrypts first. Then each whole 8-byte block of its
            // result goes through desCrypt mode 2 with the inherited cipherKey, in place, and the
            // native framer gets command byte 34 (0x22).
            encrypted = encryptData_native(apdu);
            byte[] block = new byte[8];
            for (int i2 = 0; i2 < encrypted.length / 8; i2++) {
                int offset = i2 << 3;
                System.arraycopy(encrypted, offset, block, 0, 8);
                desCrypt(2, block, block, this.cipherKey);
                System.arraycopy(block, 0, encrypted, offset, 8);
            }
            frame = processData_native((byte) 34, encrypted);
        }

        /* 帧末字节为apdu第2字节起各字节的异或值 */
        Byte checksum = Byte.valueOf((byte) 0);
        // The checksum is computed over the unencrypted apdu even in secure mode, and it replaces
        // the frame's last byte. Example: apdu 00 05 FE FE 04 gives 05^FE^FE^04 = 0x01.
        for (int n = 0, i1 = apdu.length - 1; n < i1; n = (short) (n + 1)) {
            checksum = Byte.valueOf((byte) (checksum.byteValue() ^ apdu[(n + 1)]));
        }
        // The native framer must return at least one byte, because this slot is overwritten.
        frame[(frame.length - 1)] = checksum.byteValue();
        /* 添加日志输出帧数据 */
        if (debugMode)
            Log.i("APDU", HexAscByteUtil.byteArr2HexStr(frame));
        return frame;
    }

    private void dispatchCommand(byte[] data) {
        blockSize = 8;
        // Protocols 1 and 2, and any value not listed, send data unchanged. Protocol 4 drops the
        // first byte and frames the rest with code 4, and protocol 3 frames all of data with code
        // 3.
        switch (this.protocol) {
            case 1:
            case 2:
                break;
            case 4:
            {
                // For protocol 4, data must hold at least one byte.
                byte[] paramBytes = new byte[data.length - 1];
                System.arraycopy(data, 1, paramBytes, 0, data.length - 1);
                data = buildFrame(paramBytes, (byte) 0x04);
            }
            break;
            case 3:
            {
                data = buildFrame(data, (byte) 0x03);
            }
            break;
        }

        /* 添加日志输出发送的命令数据 */
        if (debugMode)
            Log.i("requestRfmSentApduCmd", "命令数据：" + HexAscByteUtil.byteArr2HexStr(data));

        // The inherited transport wraps the frame, and only that wrapped packet is passed to
        // sendData.
        byte[] packet = transport.pack(data);

        /* 添加日志输出应用层封包数据 */
        if (debugMode)
            Log.i("requestRfmSentApduCmd", "应用层封包数据:" + HexAscByteUtil.byteArr2HexStr(packet));

        sendData(packet);
    }

    /**
     * 发送APDU
     *
     * @param data 发送的数据包
     */
    public final void sendApdu(byte[] data) {
        // For protocols 1 and 2 the frame is built here by the native command builder and
        // packFrame, and dispatchCommand passes it through. Other protocols hand the raw data to
        // dispatchCommand, which frames it itself for 3 and 4.
        switch (protocol) {
            case 1:
            case 2:
                dispatchCommand(packFrame(this.sendApduCmd_native(data)));
                break;
            default:
                dispatchCommand(data);
        }
    }

    /* 本地函数 */
    private native byte[] processData_native(byte cmdCode, byte[] data);

    private native byte[] encryptData_native(byte[] data);

    private native byte[] pboc_UpdateCappDataCache_native(byte arg, byte[] data);

    private native byte[] sendApduCmd_native(byte[] data);

    private native byte[] pboc_ExternalAuthenticate_native(byte[] data);

    private native byte[] readData_native(byte fileId, byte[] data1, byte[] data2);

    private native byte[] getProcessingOption_native(byte[] data);

    private native byte[] initializeForPurchase_native(byte key, byte keyVersion, byte[] amount, byte[] terminal);

    private native byte[] debit_native(byte param, byte[] data);

    private native byte[] createValueFile_native(byte fileId, byte commSettings, byte[] accessRights, byte[] data);

    private native byte[] selectFileByFID_native(byte[] data);

    private native byte[] selectApplication_native(byte[] data);

    private native byte[] createCyclicRecordFile_native(byte param1, byte param2, byte[] data1, byte[] data2);

    private native byte[] writeRecord_native(byte fileId, byte[] data1, byte[] data2, byte[] data3);

    private native byte[] selectFileByAID_native(byte[] data);

    private native byte[] getTransProve_native(int arg);

    private native byte[] changeKey_native(byte param, byte[] data);

    private native byte[] credit_native(byte param, byte[] data);

    private native byte[] creditForLoad_native(byte[] data1, byte[] data2, byte[] data3);

    private native byte[] getBalance_native(byte param);

    private native byte[] sendOneByteCmd_native(byte param);

    private native byte[] createApplication_native(byte param1, byte param2, byte[] data);

    private native byte[] limitCredit_native(byte fileId, byte[] data);

    private native byte[] debitForCappPurchase_native(byte[] data1, byte[] data2, byte[] data3, byte[] data4);

    private native byte[] changeKeySettings_native(byte[] data);

    private native byte[] getChallenge_native(byte param);

    private native byte[] sendTwoBytesCmd_native(byte param1, byte param2);

    private native byte[] initializeForLoad_native(byte key, byte keyVersion, byte[] amount, byte[] terminal);

    private native byte[] readBinary_native(byte param1, short fileId, byte param2);

    private native byte[] readCappData_native(byte param, byte[] data);

    private native byte[] initializeForCappPurchase_native(byte key, byte[] amount, byte[] terminal);

    private native byte[] readRecord_native(byte param1, byte param2, byte param3);

    private native byte[] readRecord_native(byte fileId, byte[] data1, byte[] data2);

    private native byte[] updateBinary_native(byte param, short fileId, byte[] data);

    private native byte[] updateCappDataCache_native(byte fileId, byte param, byte[] data);

    private native byte[] generateAC_native(byte commSettings, byte[] data);

    private native byte[] updateRecord_native(byte param1, byte param2, byte[] data);

    private native byte[] cmdAF_native(byte[] data);

    private native byte[] changeFilesettings_native(byte param, byte[] data);

    private native byte[] pboc_InternalAuthenticate_native(byte[] data);

    private native byte[] deleteApplication_native(byte[] data);

    private native byte[] writeData_native(byte param, byte[] data1, byte[] data2, byte[] data3);

    private native byte[] getData_native(short param);

    private native byte[] createLinearRecordFile_native(byte param1, byte param2, byte[] data1, byte[] data2);

    private native byte[] debitForPurchaseCashWithdraw_native(byte[] data1, byte[] data2, byte[] data3, byte[] data4);

    private native byte[] putData_native(short param, byte[] data);

    private native byte[] sendMifareCmd_native(byte[] data);

    private native byte[] createStdDataFile_native(byte fileId, byte commSettings, byte[] accessRights, byte[] data);

    private native byte[] createBackupDataFile_native(byte fileId, byte commSettings, byte[] accessRights, byte[] data);

    private native byte[] appendRecord_native(byte param, byte[] data);

    @Override
    protected final void onDataReceived(byte[] response) {
        /**
         * 验证设备变量
         * */
        byte[] TDK;
        byte[] data1;
        byte[] data2;
        byte[] data3;

        // StateTable maps the inherited state to the step to run, indexed from state 1, so state
        // must be at least 1 and inside the table.
        switch (StateTable.table[(state - 1)]) {
            case 1:
                // A one-byte response is ignored and leaves state unchanged. A longer one must
                // hold at least 9 bytes, because bytes 1 to 8 are copied.
                if (response.length != 1) {
                    /* 提取设备发送的随机数R2 */
                    TDK = new byte[8];
                    data1 = new byte[8];
                    System.arraycopy(response, 1, data1, 0, 8);
                    /* 对R2解密 */
                    this.desCbcEncrypt(data1, this.sessionKey, TDK);
                    /* R2自循环交换 */
                    System.arraycopy(TDK, 1, data1, 0, 7);
                    // Rotate left by one byte: [t0..t7] becomes [t1..t7, t0].
                    data1[7] = TDK[0];
                    data2 = new byte[16];
                    data3 = new byte[16];
                    // A fresh 8-byte host challenge is drawn for each exchange and kept in the
                    // field, so the second step can compare against it.
                    new SecureRandom().nextBytes(this.hostChallenge);
                    // The 16-byte reply is the host challenge followed by the rotated device
                    // value, chained over two blocks with the session key.
                    System.arraycopy(this.hostChallenge, 0, data2, 0, 8);
                    System.arraycopy(data1, 0, data2, 8, 8);
                    desCbcEncrypt(data2, this.sessionKey, data3);
                    // State moves to READY before the reply is sent, so the device's answer is
                    // looked up from READY.
                    state = BaseDeviceManager.DeviceState.READY;
                    // The reply is framed like any command: native builder, then packFrame, then
                    // dispatchCommand.
                    dispatchCommand(packFrame(this.cmdAF_native(data3)));
                }
                break;
            case 2:
                if (response.length != 1) {
                    data1 = new byte[8];
                    data2 = new byte[8];
                    System.arraycopy(response, 1, data1, 0, 8);
                    // The same array serves as input and output, which desCbcEncrypt handles block
                    // by block.
                    desCbcEncrypt(data1, this.sessionKey, data1);
                    // Rotate right by one byte, the reverse of the first step's rotation: [a0..a7]
                    // becomes [a7, a0..a6], which is then compared with hostChallenge.
                    System.arraycopy(data1, 0, data2, 1, 7);
                    data2[0] = data1[7];
                    byte i = 0;
                    byte[] rotated = data2;
                    for (int n = 0; n < 8; n++) {
                        /* 校验返回数据是否匹配 */
                        if (rotated[i + n] != this.hostChallenge[n]) {
                            state = BaseDeviceManager.DeviceState.IDLE;
                            break;
                        }
                    }
                    /* 释放临时密钥 */
                    Arrays.fill(this.sessionKey, (byte) 0);
                    // The session key is zeroed after the comparison, whatever its result, and the
                    // manager goes back to IDLE.
                    state = BaseDeviceManager.DeviceState.IDLE;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支持的两种设备模式
     */
    public static final class DeviceMode {
        /**
         * 非安全模式，不对数据加密
         */
        public static final int PLAIN = 1;
        /**
         * 安全模式，对发送数据加密
         */
        public static final int SECURE = 2;

        private static final int[] VALUES = {PLAIN, SECURE};

        protected DeviceMode() {
        }
    }
}
