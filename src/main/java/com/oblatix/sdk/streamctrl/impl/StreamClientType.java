package com.oblatix.sdk.streamctrl.impl;

/**
 * 取流类型
 */
public class StreamClientType {


    //没有确定的（底层关键流程或步骤出错会回此值）
    public static int CLIENT_TYPE_NONE = -1;

    //鹰眼私有协议取流线程
    public static int CLIENT_TYPE_PRIVATE_STREAM = 0;


    //P2P取流线程
    public static int CLIENT_TYPE_P2P = 1;

    //内部地址直连取流线程
    public static int CLIENT_TYPE_DIRECT_INNER = 2;

    //外部地址直连取流线程
    public static int CLIENT_TYPE_DIRECT_OUTER = 3;

    //云存储取流线程
    public static int CLIENT_TYPE_CLOUD_PLAYBACK = 4;

    //边看边录取流线程
    public static int CLIENT_TYPE_CLOUD_RECORDING = 5;

    //内部回连设备取流
    public static int CLIENT_TYPE_DIRECT_REVERSE = 6;

    //海康SDK取流线程
    public static int CLIENT_TYPE_HCNETSDK = 7;


    //固件取流线程
    public static int CLIENT_TYPE_PROXY = 100;


    //预连接线程
    public static int CLIENT_TYPE_PRECONNECT = 101;

}
