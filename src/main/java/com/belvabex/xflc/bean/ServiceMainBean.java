/*
 * Models the service home page response. The base response carries a Data block with carousel
 * items, activity entries, recommended icons and the property phone, and each ServiceActive
 * describes one activity. Fields are plain strings and lists filled through setters with no
 * checks, so any of them can be null when not set; only getShowPictures derives a value.
 */
package com.belvabex.xflc.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务首页数据
 */
public class ServiceMainBean extends BaseResp {
    /**
     * Stays null until set, so readers must check it before reaching into the lists.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Page payload; every getter returns the stored list or string as is, so null means the field
     * was never set.
     */
    public static class Data {
        private List<FocusBean> runList;//轮播图列表
        private List<ServiceActive> communityActivities;//活动列表
        private List<IconBean> houseKeepingApps;//平台推荐
        private String communityPhone;//物业电话

        public List<IconBean> getHouseKeepingApps() {
            return houseKeepingApps;
        }

        public String getCommunityPhone() {
            return communityPhone;
        }

        public void setCommunityPhone(String communityPhone) {
            this.communityPhone = communityPhone;
        }

        public void setHouseKeepingApps(List<IconBean> houseKeepingApps) {
            this.houseKeepingApps = houseKeepingApps;
        }

        public List<FocusBean> getRunList() {
            return runList;
        }

        public void setRunList(List<FocusBean> runList) {
            this.runList = runList;
        }

        public List<ServiceActive> getCommunityActivities() {
            return communityActivities;
        }

        public void setCommunityActivities(List<ServiceActive> communityActivities) {
            this.communityActivities = communityActivities;
        }
    }

    /**
     * One activity entry; being Serializable lets it be written into a bundle or intent extra.
     */
    public static class ServiceActive implements Serializable {
        private String activityId;//活动id
        private String activityName;//活动名称
        private String activityPicture;//活动图标地址
        private String activityStatus;//活动状态
        /**
         * The count is held as text, so it must be parsed before any arithmetic.
         */
        private String applyPersons;//已报名人数
        private List<String> headPictures;//参加用户头像  最多展示4个
        private String isApply;//是否参加

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityPicture() {
            return activityPicture;
        }

        public void setActivityPicture(String activityPicture) {
            this.activityPicture = activityPicture;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getApplyPersons() {
            return applyPersons;
        }

        public void setApplyPersons(String applyPersons) {
            this.applyPersons = applyPersons;
        }

        public List<String> getHeadPictures() {
            return headPictures;
        }

        /**
         * With six URLs this returns subList(0, 4), a view of the first four backed by
         * headPictures, so later changes to that list show through. With four or fewer, or null,
         * it returns headPictures itself.
         */
        public List<String> getShowPictures() {
            if (headPictures != null && headPictures.size() > 4) {
                return headPictures.subList(0, 4);
            }
            return headPictures;
        }

        public void setHeadPictures(List<String> headPictures) {
            this.headPictures = headPictures;
        }

        public String getIsApply() {
            return isApply;
        }

        public void setIsApply(String isApply) {
            this.isApply = isApply;
        }
    }
}
