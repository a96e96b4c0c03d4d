/*
 * Base class for virtual cards that sends APDU commands through the shared native ISoftCard
 * binding. Every command overload ends in command(byte[]), which refuses to run after close. It
 * copies the native reply out of a fixed 384-byte buffer. The string overloads strip whitespace
 * from the data parts, hex-decode the header and data, and add an Lc byte and an optional Le byte.
 * close only sets a flag and does not call into the native library.
 */
package com.selratro.ccks.vcard;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractVC implements VC {

    /**
     * Static, so all instances share one native library binding.
     */
    protected static ISoftCard sc = ISoftCard.INSTANCE;

    /**
     * Atomic, so a close on one thread is seen by command calls on other threads. Nothing in this
     * class sets it back to false.
     */
    private AtomicBoolean isClosed = new AtomicBoolean(false);

    private void checkClosed() throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("vc closed.", -3);
        }
    }

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param apdu 命令
     * @param offset  apdu内容偏移量
     * @param length  apdu内容长度
     * @return 响应
     */
    @Override
    public byte[] command(byte[] apdu, int offset, int length) throws SecurityLibExecption {
        // subarray takes an exclusive end, so offset + length marks the first byte past the slice.
        byte[] b = ArrayUtils.subarray(apdu, offset, offset + length);
        return command(b);
    }

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param apdu 命令
     * @return 响应
     */
    @Override
    public byte[] command(byte[] apdu) throws SecurityLibExecption {
        checkClosed();

        // respSize tells the native call the buffer capacity, and the call writes back the actual
        // reply length. That length sizes the returned copy.
        byte[] buffer = new byte[384];
        IntByReference respSize = new IntByReference(buffer.length);

        int ret = sc.command_proxy(apdu, apdu.length, buffer, respSize.getPointer());
        // A nonzero native return becomes the exception's code, which callers can read with
        // getCode.
        if (ret != 0) {
            throw new SecurityLibExecption("virtual card command failed.", ret);
        }
        byte[] resp = new byte[respSize.getValue()];
        System.arraycopy(buffer, 0, resp, 0, respSize.getValue());
        return resp;
    }

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param le       响应字节长度
     * @param apdu 命令字节内容
     * @param datas    命令附加数据
     * @return 命令执行应答内容
     */
    @Override
    public byte[] command(int le, String apdu, String... datas) throws SecurityLibExecption {
        StringBuilder sb = new StringBuilder();
        // All data strings are joined into one hex run before decoding. Only spaces, newlines and
        // tabs are dropped, so any other separator reaches decodeHex.
        for (String s : datas) {
            char[] chars = s.toCharArray();
            for (char c : chars) {
                if (c != ' ' && c != '\n' && c != '\t') {
                    sb.append(c);
                }
            }
        }
        byte[] apduBytes = Hex.decodeHex(apdu.toCharArray());
        byte[] data = Hex.decodeHex(sb.toString().toCharArray());
        int len = apduBytes.length;
        // Worked example: apdu "00A40000", data "3F00" and le 0 give 4 + 2 + 1 + 1 = 8 bytes: 00
        // A4 00 00 02 3F 00 00.
        if (data.length > 0) {
            len += data.length + 1;
        }
        // Le is appended only for values 0 to 255. The -1 passed by command(String, String...)
        // leaves it off.
        if (le >= 0 && le <= 0xFF) {
            len++;
        }
        byte[] fullCmd = new byte[len];
        System.arraycopy(apduBytes, 0, fullCmd, 0, apduBytes.length);
        if (data.length > 0) {
            // The Lc byte holds the low 8 bits of the data length.
            fullCmd[apduBytes.length] = (byte) (data.length & 0xFF);
            System.arraycopy(data, 0, fullCmd, apduBytes.length + 1, data.length);
        }

        if (le >= 0 && le <= 0xFF) {
            fullCmd[fullCmd.length - 1] = (byte) (le & 0xFF);
        }

        return command(fullCmd);

    }

    /**
     * 向虚拟安全环境（虚拟卡）发送命令。
     *
     * @param apdu 命令字节内容
     * @param datas    命令附加数据
     * @return 命令执行应答内容
     */
    @Override
    public byte[] command(String apdu, String... datas) throws SecurityLibExecption {

        return command(-1, apdu, datas);
    }

    @Override
    public Pointer getCtx() {
        return null;
    }

    @Override
    public void close() throws IOException {
        isClosed.set(true);
    }
}
