/*
 * Holds the logged-in user's profile as Gson-mapped fields, covering contact details, points,
 * approval states, owner assets, organisation data, labels and menu ids. Most accessors pass a
 * field straight through. getCurrentOrgInfo and getOwnerAsset return a new empty object when the
 * field is null, and getRepresent and getUserName return an empty string, so these four never give
 * null. The class is Serializable with a fixed serialVersionUID.
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    /**
     * Pinned to 1 so that Java serialization does not compute an id from the class shape; changing
     * it makes instances written before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 出生日期的月和日
     */
    @SerializedName("briefBirthday")
    private String briefBirthday;

    /**
     * 出生日期
     */
    @SerializedName("birthday")
    private String birthday;

    /**
     * 成长值
     */
    @SerializedName("growthValue")
    private int growthValue;

    /**
     * 头像名称
     */
    @SerializedName("headPicName")
    private String headPicName;

    /**
     * 积分值
     */
    @SerializedName("integralCnt")
    private String integralCnt;

    /**
     * 是否设置过支付密码
     */
    @SerializedName("isSetPaymentPassword")
    private boolean isSetPaymentPassword;

    /**
     * 登录名
     */
    @SerializedName("loginName")
    private String loginName;

    /**
     * 留言条数
     */
    @SerializedName("messageCnt")
    private int messageCnt;

    /**
     * Kept as the int received from JSON; when the key is absent the field stays 0.
     */
    @SerializedName("realnameApproveStatus")
    private int realnameApproveStatus;

    /**
     * 手机号
     */
    @SerializedName("mobileNum")
    private String mobileNum;

    /**
     * 昵称
     */
    @SerializedName("nickName")
    private String nickName;

    /**
     * 组织id
     */
    @SerializedName("orgId")
    private String orgId;

    /**
     * 业主信息
     */
    @SerializedName(value = "ownerAsset")
    private OwnerAssetBean ownerAsset;

    /**
     * 业主信息
     */
    @SerializedName(value = "ownerAssetList")
    private List<OwnerAssetBean> ownerAssetList;
    /**
     * 与业主关系
     */
    private String represent;

    /**
     * 性别
     */
    @SerializedName("sex")
    private int sex;

    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;

    /**
     * 用户姓名
     */
    @SerializedName("userName")
    private String userName;

    /**
     * 用户类型
     */
    @SerializedName("userType")
    private int userType;
    /**
     * The primitive boolean reads false when the server omits the key, so an absent value and an
     * explicit refusal look the same.
     */
    @SerializedName("agreeUserSecurityProtocol")
    private boolean agreeUserSecurityProtocol;

    private List<String> menuIdList;

    /**
     * 用户标签
     */
    @SerializedName("labelList")
    private ArrayList<WorkRoomTagInfo> labelList;

    /**
     * currentOrgInfo and loginUserType are also matched by field name; getCurrentOrgInfo below
     * covers a null currentOrgInfo.
     */
    private CurrentOrgInfo currentOrgInfo;
    private int loginUserType;

    private String timeRange; //服务时间范围
    private String wxH5PayAuthDomain;
    private List<IconBean> subjectBySubCodes;//标题配置
    /**
     * The status arrives as a String, so comparisons against the codes 0 to 3 must use string
     * values such as "3", not ints.
     */
    private String partyMemberAuthApproveStatus;// 党员信息审批状态： 0-未填写 1-待审批 2-审批拒绝 3-审批通过
    public String getPartyMemberAuthApproveStatus() {
        return partyMemberAuthApproveStatus;
    }

    public void setPartyMemberAuthApproveStatus(String partyMemberAuthApproveStatus) {
        this.partyMemberAuthApproveStatus = partyMemberAuthApproveStatus;
    }

    public List<IconBean> getSubjectBySubCodes() {
        return subjectBySubCodes;
    }

    public void setSubjectBySubCodes(List<IconBean> subjectBySubCodes) {
        this.subjectBySubCodes = subjectBySubCodes;
    }

    public String getWxH5PayAuthDomain() {
        return wxH5PayAuthDomain;
    }

    public void setWxH5PayAuthDomain(String wxH5PayAuthDomain) {
        this.wxH5PayAuthDomain = wxH5PayAuthDomain;
    }

    public int getLoginUserType() {
        return loginUserType;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setLoginUserType(int loginUserType) {
        this.loginUserType = loginUserType;
    }

    /**
     * orgList and realname sit among the accessors but are ordinary fields, mapped by their own
     * names.
     */
    private List<NotPassOrg> orgList;
    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    private String realname;

    public List<NotPassOrg> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<NotPassOrg> orgList) {
        this.orgList = orgList;
    }

    public CurrentOrgInfo getCurrentOrgInfo() {
        // Returns a fresh empty CurrentOrgInfo when none was set, without storing it. Changes made
        // to that returned object are therefore lost, and the next call builds another new
        // instance.
        return currentOrgInfo == null ? new CurrentOrgInfo() : currentOrgInfo;
    }

    public void setCurrentOrgInfo(CurrentOrgInfo currentOrgInfo) {
        this.currentOrgInfo = currentOrgInfo;
    }

    public String getRepresent() {
        // Replaces null with "", so callers can display the value or test its length without a
        // null check; a stored empty value and a missing one look the same.
        return represent == null ? "" : represent;
    }

    public List<String> getMenuIdList() {
        return menuIdList;
    }

    public void setMenuIdList(List<String> menuIdList) {
        this.menuIdList = menuIdList;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public boolean isAgreeUserSecurityProtocol() {
        return agreeUserSecurityProtocol;
    }

    public void setAgreeUserSecurityProtocol(boolean agreeUserSecurityProtocol) {
        this.agreeUserSecurityProtocol = agreeUserSecurityProtocol;
    }

    public int getRealnameApproveStatus() {
        return realnameApproveStatus;
    }

    public void setRealnameApproveStatus(int realnameApproveStatus) {
        this.realnameApproveStatus = realnameApproveStatus;
    }

    public String getBirthday() {
        return briefBirthday;
    }

    public void setBirthday(String birthday) {
        this.briefBirthday = birthday;
    }

    public String getBriefBirthday() {
        return birthday;
    }

    public void setBriefBirthday(String briefBirthday) {
        this.birthday = briefBirthday;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    /**
     * The points value is returned as the String that was read from integralCnt; nothing here
     * parses it into a number.
     */
    public String getIntCnt() {
        return integralCnt;
    }

    public void setIntCnt(String intCnt) {
        this.integralCnt = intCnt;
    }

    public boolean isIsSetPaymentPassword() {
        return isSetPaymentPassword;
    }

    public void setIsSetPaymentPassword(boolean isSetPaymentPassword) {
        this.isSetPaymentPassword = isSetPaymentPassword;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getMessageCnt() {
        return messageCnt;
    }

    public void setMessageCnt(int messageCnt) {
        this.messageCnt = messageCnt;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    /**
     * The accessors use a lower-case n but still read and write the nickName field, which maps to
     * the JSON key "nickName".
     */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public OwnerAssetBean getOwnerAsset() {
        // Like getCurrentOrgInfo, returns a new empty OwnerAssetBean when none is set, and does
        // not store it.
        return ownerAsset == null ? new OwnerAssetBean() : ownerAsset;
    }

    public void setOwnerAsset(OwnerAssetBean ownerAsset) {
        this.ownerAsset = ownerAsset;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // Returns "" instead of null, the same rule as getRepresent.
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * labelList is declared as ArrayList, so Gson builds an ArrayList and the setter accepts only
     * that type.
     */
    public ArrayList<WorkRoomTagInfo> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<WorkRoomTagInfo> labelList) {
        this.labelList = labelList;
    }

    public List<OwnerAssetBean> getOwnerAssetList() {
        return ownerAssetList;
    }

    public void setOwnerAssetList(List<OwnerAssetBean> ownerAssetList) {
        this.ownerAssetList = ownerAssetList;
    }
}
