/*
 * Event that carries a red packet (cash coupon) choice for an order entry. Chainable setters fill
 * eventType and, when a packet is chosen, info.
 */
package com.braberel.activity.business.redpacket;

import com.braberel.domain.MyRedPacketInfo;

import java.io.Serializable;

/**
 * 说        明：现金券事件类
 */
public class RedPacketEvent implements Serializable {
    public static final String TAG = "RedPacketEvent";
    /**
     * Values for eventType, which stays -1 until makeEvent or chooseRedPacketEvent sets it.
     */
    public static final int NO_DATA = 1;
    public static final int NO_USE = 2;
    public static final int HAS_DATA = 3;
    //红包类型
    public static final int RED_PACKET_NORMAL = 1000;//普通红包
    public static final int RED_PACKET_APP = 1001;//app专属红包
    public int redPacketType;
    public MyRedPacketInfo info;
    public int eventType = -1;
    //当前现金券item在列表中的位置
    public int updateItemPosition = -1;

    public RedPacketEvent() {
    }

    /**
     * @param updateItemPosition -1 表示是从服务器获取数据后通知
     */
    public RedPacketEvent(int updateItemPosition) {
        this.updateItemPosition = updateItemPosition;
        // Only position -1 gets an empty MyRedPacketInfo; any other position leaves info null.
        if (updateItemPosition == -1) {
            info = new MyRedPacketInfo();
        }
    }

    public RedPacketEvent makeEvent(int eventType) {
        this.eventType = eventType;
        return this;
    }

    /**
     * 选择相应的红包
     */
    public  RedPacketEvent chooseRedPacketEvent(MyRedPacketInfo info) {
        this.info = info;
        eventType = HAS_DATA;
        return this;
    }

}
