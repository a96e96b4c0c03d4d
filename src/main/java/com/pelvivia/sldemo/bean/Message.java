/*
 * Builds and parses framed messages made of a head byte, a command byte, a two-byte big-endian
 * data length, the data and a trailing XOR check byte. getBytes writes this layout and fromBytes
 * reads it back, rejecting any frame whose head, length or check byte does not match.
 */
package com.pelvivia.sldemo.bean;

import com.pelvivia.sldemo.utils.ByteUtils;

/**
 * 消息请求和回复
 */
public class Message {
    private byte head = (byte) 0x55;
    private byte cmd = (byte) 0x2A;

    private byte[] data = new byte[0];

    public Message() {
    }

    public Message(byte cmd, byte[] data) {
        setCmd(cmd);
        setData(null == data ? new byte[0] : data);
    }

    /**
     * Checks the whole frame before setting any field, so after an exception this object keeps its
     * previous head, cmd and data.
     */
    public void fromBytes(byte[] data) throws Exception {
        if (null == data || data.length < 5) {
            throw new Exception("长度不符！");
        }
        if ( data[0] != (byte) 0x55) {
            throw new Exception("SOH不对！");
        }
        // The length field is read as hex text with radix 16. Bytes 00 0A give 10, so the frame
        // must then be exactly 15 bytes.
        int messageLength = Integer.parseInt(ByteUtils.bytes2Hex(ByteUtils.subarray(data, 2, 4)), 16);
        if (data.length != messageLength + 5) {
            throw new Exception("长度不符！");
        }
        byte xor = data[1];
        for (int i = 2; i < data.length - 1; i++) {
            xor ^= data[i];
        }
        if (xor != data[data.length - 1]) {
            throw new Exception("LRC校验错误！");
        }
        setHead(data[0]);
        setCmd(data[1]);
        byte[] messageContent = new byte[messageLength];
        System.arraycopy(data, 4, messageContent, 0, messageLength);
        setData(messageContent);
    }

    /**
     * A length above 0xFFFF keeps only its low 16 bits in the length field. Example: cmd 0x2A with
     * data {0x01} gives 55 2A 00 01 01 2A, because 2A ^ 00 ^ 01 ^ 01 = 2A.
     */
    public byte[] getBytes() {
        byte[] bs = new byte[data.length + 5];
        bs[0] = getHead();
        bs[1] = getCmd();
        bs[2] = (byte) ((data.length) >> 8);
        bs[3] = (byte) data.length;
        System.arraycopy(data, 0, bs, 4, data.length);
        byte xor = bs[1];
        for (int i = 2; i < 4 + data.length; i++) {
            xor ^= bs[i];
        }
        bs[4 + data.length] = xor;
        return bs;
    }

    public byte getHead() {
        return head;
    }

    public void setHead(byte head) {
        this.head = head;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
