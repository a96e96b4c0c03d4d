package com.braberel.domain;

import java.io.Serializable;

/**
 * Red packets given back for a recharge.
 */
public class RechargeRedPacketsInfo implements Serializable {

    /**
     * One red packet: its money and type ("1" usable everywhere on the platform, "2" only for the
     * service named subName).
     */
    public static class DataBean implements Serializable {
        private String redPacketMoney;
        private String type;
        private String subName;

        public String getRedPacketMoney() {
            return redPacketMoney;
        }

        public void setRedPacketMoney(String redPacketMoney) {
            this.redPacketMoney = redPacketMoney;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
