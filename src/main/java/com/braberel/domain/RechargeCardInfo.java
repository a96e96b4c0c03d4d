/*
 * Serializable answer bean that extends the net BaseEntity with one data field; data holds a
 * DataBean, which holds the activity id and a list of ActivityListBean entries, so a caller
 * reaches an amount through getData().getActivityList(). Each level may be null until set.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the recharge-activity request: the activity id and the amounts offered, each with the
 * red packet it gives; selected marks the amount chosen on the screen.
 */
public class RechargeCardInfo extends com.braberel.net.BaseEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer RechargeCardInfo; the setter keeps the
     * caller's list itself, not a copy.
     */
    public static class DataBean implements Serializable {
        private String rechargeActivityId;
        private List<ActivityListBean> activityList;

        public String getRechargeActivityId() {
            return rechargeActivityId;
        }

        public void setRechargeActivityId(String rechargeActivityId) {
            this.rechargeActivityId = rechargeActivityId;
        }

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<ActivityListBean> activityList) {
            this.activityList = activityList;
        }

        public static class ActivityListBean implements Serializable {
            /**
             * Money is kept as text, so sums or comparisons need parsing first.
             */
            private String rechargeMoney;
            private String redPacketMoney;
            /**
             * Starts false for each entry; nothing here keeps a single entry selected, so code
             * that wants one choice must clear the others when one is picked.
             */
            private boolean selected;

            public String getRechargeMoney() {
                return rechargeMoney;
            }

            public void setRechargeMoney(String rechargeMoney) {
                this.rechargeMoney = rechargeMoney;
            }

            public String getRedPacketMoney() {
                return redPacketMoney;
            }

            public void setRedPacketMoney(String redPacketMoney) {
                this.redPacketMoney = redPacketMoney;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

        }
    }
}
