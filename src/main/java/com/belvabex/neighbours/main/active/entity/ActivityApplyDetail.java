package com.belvabex.neighbours.main.active.entity;

import com.belvabex.common.entity.ActivityApplyMemberBean;

import java.util.List;

/**
 * What a user needs to apply for an activity (getActivityApplyDetail): the address, the agreement
 * (HTML), the score it costs (negative) or gives (positive), the members already picked and the
 * times, each with the projects offered at that time.
 * activityDetailType 1 marks an activity whose members are entered in detail.
 */
public class ActivityApplyDetail {
    private String activityAddress;
    private int activityDetailType;
    private String agreement;
    private int applyIntegral;
    private List<ItemsBean> items;
    private List<ActivityApplyMemberBean> joinUsers;

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public int getActivityDetailType() {
        return activityDetailType;
    }

    public void setActivityDetailType(int activityDetailType) {
        this.activityDetailType = activityDetailType;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public int getApplyIntegral() {
        return applyIntegral;
    }

    public void setApplyIntegral(int applyIntegral) {
        this.applyIntegral = applyIntegral;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<ActivityApplyMemberBean> getJoinUsers() {
        return joinUsers;
    }

    public void setJoinUsers(List<ActivityApplyMemberBean> joinUsers) {
        this.joinUsers = joinUsers;
    }

    /** A time of the activity with the projects offered at it. */
    public static class ItemsBean {
        private String itemTimeId;
        private String itemTime;
        private List<ItemDetailsBean> itemDetails;

        public String getItemTimeId() {
            return itemTimeId;
        }

        public void setItemTimeId(String itemTimeId) {
            this.itemTimeId = itemTimeId;
        }

        public String getItemTime() {
            return itemTime;
        }

        public void setItemTime(String itemTime) {
            this.itemTime = itemTime;
        }

        public List<ItemDetailsBean> getItemDetails() {
            return itemDetails;
        }

        public void setItemDetails(List<ItemDetailsBean> itemDetails) {
            this.itemDetails = itemDetails;
        }
    }

    /** A project of the activity. */
    public static class ItemDetailsBean {
        private String itemId;
        private String itemName;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
