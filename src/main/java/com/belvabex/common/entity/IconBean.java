/*
 * Describes one entry icon in a feature grid: labels, images, a target URL or mini-program, flags
 * and an optional light-app config, and is Serializable so it can be handed between screens. The
 * flag fields isHot, isNew and isInternal keep the raw strings from the source data and become
 * booleans by comparing against "1", so any other value, including null, reads as false. Some
 * accessors use names that differ from their fields: getCustomName maps to subName, getIconUrl to
 * subImg and getIsOauth to usedOauth. toString lists every field.
 */
package com.belvabex.common.entity;

import com.belvabex.common.LightWeightConfig;

import java.io.Serializable;

public class IconBean implements Serializable {

    /**
     * A fixed serial version keeps older serialized copies readable when fields are added, as long
     * as the types of the kept fields do not change.
     */
    private static final long serialVersionUID = 7012021779166408888L;
    /**
     * isHot and isNew have no setters in this class, so they can only be set through field-level
     * mapping such as Gson or Java deserialization.
     */
    private String isHot;
    private String isNew;
    private String num;
    private String storeId;
    /**
     * This is a primitive int, so an absent code reads as 0.
     */
    private int subCode;
    private String subCommunityId;
    private String subId;
    private String subImgBig;
    private String subType;
    private String subUrl;

    private int infoNum;//标示有信息的数字
    /**
     * The field isSelected has the getter isSelected and the setter setSelected. Field-based
     * mapping uses the key isSelected, while bean tools see a property named selected.
     */
    private boolean isSelected;//标示数据是否选中

    private String subImg;//icon图标
    private String subName;//主标题
    private String subRelationId;
    private String usedOauth;
    private String subHandle;
    private String busId;
    /**
     * This is a primitive int, so an absent value reads as 0, which matches none of the listed
     * types 1 to 3.
     */
    private int subTopicType;//1 一般帖子（求购求租之类）; 2 义工; 3 维权
    private String conditionsOfUse;//使用条件
    private String appletId; //对应的小程序appid
    private String appletPath; //对应的小程序的页面路径
    /**
     * Stored as the raw string, and isInternal() turns it into a boolean.
     */
    private String isInternal; //从工作台调起是否需要登录：0不需要，1需要
    private String shortcutIcon;//快捷栏图标地址
    private String userProtocolUrl;//用户协议链接
    /**
     * May be null. toString then prints lightWeightConfig=null; otherwise it calls the config's
     * own toString.
     */
    private LightWeightConfig lightWeightConfig;//轻应用配置

    public LightWeightConfig getLightWeightConfig() {
        return lightWeightConfig;
    }

    public void setLightWeightConfig(LightWeightConfig lightWeightConfig) {
        this.lightWeightConfig = lightWeightConfig;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getShortcutIcon() {
        return shortcutIcon;
    }

    public void setShortcutIcon(String shortcutIcon) {
        this.shortcutIcon = shortcutIcon;
    }

    /**
     * Returns true only for "1". The values "0", null, "" and "true" all give false. Calling
     * equalsIgnoreCase on the literal avoids a NullPointerException when the field is null.
     */
    public boolean isInternal() {
        return "1".equalsIgnoreCase(isInternal);
    }

    public String getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal;
    }

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    public String getConditionsOfUse() {
        return conditionsOfUse;
    }

    public void setConditionsOfUse(String conditionsOfUse) {
        this.conditionsOfUse = conditionsOfUse;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    /**
     * Same rule as isInternal(): only "1" means hot.
     */
    public boolean isHot() {
        return "1".equalsIgnoreCase(isHot);
    }

    /**
     * Same rule: only "1" means new, and null reads as false.
     */
    public boolean isNew() {
        return "1".equalsIgnoreCase(isNew);
    }

    public String getSubRelationId() {
        return subRelationId;
    }

    public void setSubRelationId(String subRelationId) {
        this.subRelationId = subRelationId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    /**
     * getCustomName and setCustomName read and write subName, so field-based JSON mapping still
     * uses the key subName.
     */
    public String getCustomName() {
        return subName;
    }

    public void setCustomName(String customName) {
        this.subName = customName;
    }

    /**
     * Returns subImg, the normal icon, which is a separate field from subImgBig.
     */
    public String getIconUrl() {
        return subImg;
    }

    public void setIconUrl(String iconUrl) {
        this.subImg = iconUrl;
    }

    /**
     * Returns the raw usedOauth string with no conversion, unlike the "1" checks used for the
     * other flags.
     */
    public String getIsOauth() {
        return usedOauth;
    }

    public void setIsOauth(String isOauth) {
        this.usedOauth = isOauth;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubImgBig() {
        return subImgBig;
    }

    public void setSubImgBig(String subImgBig) {
        this.subImgBig = subImgBig;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getSubHandle() {
        return subHandle;
    }

    public void setSubHandle(String subHandle) {
        this.subHandle = subHandle;
    }

    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    @Override
    public String toString() {
        // Concatenates every field. String fields are wrapped in single quotes, so null shows as
        // 'null', and int and boolean fields print bare. For example, isHot "1" with subCode 5
        // gives a result starting IconBean{isHot='1', isNew='null', and later containing
        // subCode=5.
        return "IconBean{" +
                "isHot='" + isHot + '\'' +
                ", isNew='" + isNew + '\'' +
                ", num='" + num + '\'' +
                ", storeId='" + storeId + '\'' +
                ", subCode=" + subCode +
                ", subCommunityId='" + subCommunityId + '\'' +
                ", subId='" + subId + '\'' +
                ", subImgBig='" + subImgBig + '\'' +
                ", subType='" + subType + '\'' +
                ", subUrl='" + subUrl + '\'' +
                ", infoNum=" + infoNum +
                ", isSelected=" + isSelected +
                ", subImg='" + subImg + '\'' +
                ", subName='" + subName + '\'' +
                ", subRelationId='" + subRelationId + '\'' +
                ", usedOauth='" + usedOauth + '\'' +
                ", subHandle='" + subHandle + '\'' +
                ", busId='" + busId + '\'' +
                ", subTopicType=" + subTopicType +
                ", conditionsOfUse='" + conditionsOfUse + '\'' +
                ", appletId='" + appletId + '\'' +
                ", appletPath='" + appletPath + '\'' +
                ", isInternal='" + isInternal + '\'' +
                ", shortcutIcon='" + shortcutIcon + '\'' +
                ", userProtocolUrl='" + userProtocolUrl + '\'' +
                ", lightWeightConfig=" + lightWeightConfig +
                '}';
    }
}
