package com.selratro.locksdk.vo;

/**
 * 蓝牙命令
 *
 */
public final class BleCommand {

    /**
     * 读取随机数
     */
    public static byte[] CMD_READ_RANDOM = {0x00, (byte) 0x84, 0x00, 0x00, 0x08};

    /**
     * 开门命令头
     */
    public static byte[] CMD_OPEN_DOOR_HEAD = {0x00, (byte) 0x90, 0x00, 0x00};
}
