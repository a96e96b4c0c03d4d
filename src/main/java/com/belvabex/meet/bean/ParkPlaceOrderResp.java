/*
 * Response entity for a parking place order. Its data bundles the order details, a sub pay type
 * and a red packet.
 */
package com.belvabex.meet.bean;

import com.braberel.net.BaseEntity;

import java.io.Serializable;

/**
 * 车位 订单 服务器返回的数据映射
 */
public class ParkPlaceOrderResp extends BaseEntity  implements Serializable{

    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so it can travel with the outer response. Java serialization also requires
     * PlaceInfoOrderBean to be serializable; RedPacket already is.
     */
    public static class DataBean implements Serializable{

        private PlaceInfoOrderBean placeInfoOrder;
        private String subPayType;
        private RedPacket redPacket;

        public RedPacket getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(RedPacket redPacket) {
            this.redPacket = redPacket;
        }

        public String getSubPayType() {
            return subPayType;
        }

        public void setSubPayType(String subPayType) {
            this.subPayType = subPayType;
        }

        public PlaceInfoOrderBean getPlaceInfoOrder() {
            return placeInfoOrder;
        }

        public void setPlaceInfoOrder(PlaceInfoOrderBean placeInfoOrder) {
            this.placeInfoOrder = placeInfoOrder;
        }

    }
}
