/*
 * Carries the user home data returned by ApiService.getUserInfo: profile strings, int counters and
 * codes, a list of labels, a balance string, and the current organisation and party organisation
 * objects. Accessors read and write each field, and toString builds a debug string from most of
 * them. LabelListBean describes each entry of the label list.
 */
package com.belvabex.mine.bean;

import com.belvabex.common.entity.CurrentOrgInfo;

import java.util.List;

/**
 * Int fields left out of a reply keep the value 0, and object fields keep null.
 */
public class MineHomeInfo {
    private String birthday;
    private String briefBirthday;
    /**
     * Growth value and integral count are plain ints, so a missing key reads as 0 rather than
     * null.
     */
    private int growthValue; // 成长值
    private String headPicName;
    private int integralCnt; // 积分
    private String loginName; // 用户登录名（手机号）
    private String mobileNum; // 手机号
    private String nickName;
    /**
     * Approval status and sex are stored as int codes; this class does not define what each code
     * means.
     */
    private int realnameApproveStatus; // 实名认证
    private int sex;
    private String userName;
    /**
     * Stays null when the reply has no labelList, so callers must check it before looping.
     */
    private List<LabelListBean> labelList;
    private int redPacketCount;
    /**
     * A newly built instance starts with "0.00", so the balance shows a formatted zero until a
     * reply sets money.
     */
    private String money = "0.00";
    private CurrentOrgInfo currentOrgInfo;
    private PartyOrgInfo currentPartyOrgInfo;

    public PartyOrgInfo getCurrentPartyOrgInfo() {
        return currentPartyOrgInfo;
    }

    public void setCurrentPartyOrgInfo(PartyOrgInfo currentPartyOrgInfo) {
        this.currentPartyOrgInfo = currentPartyOrgInfo;
    }

    public CurrentOrgInfo getCurrentOrgInfo() {
        return currentOrgInfo;
    }

    public void setCurrentOrgInfo(CurrentOrgInfo currentOrgInfo) {
        this.currentOrgInfo = currentOrgInfo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBriefBirthday() {
        return briefBirthday;
    }

    public void setBriefBirthday(String briefBirthday) {
        this.briefBirthday = briefBirthday;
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

    public int getIntegralCnt() {
        return integralCnt;
    }

    public void setIntegralCnt(int integralCnt) {
        this.integralCnt = integralCnt;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRealnameApproveStatus() {
        return realnameApproveStatus;
    }

    public void setRealnameApproveStatus(int realnameApproveStatus) {
        this.realnameApproveStatus = realnameApproveStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public int getRedPacketCount() {
        return redPacketCount;
    }

    public void setRedPacketCount(int redPacketCount) {
        this.redPacketCount = redPacketCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * The string covers the fields from birthday through labelList; redPacketCount, money and the
     * two organisation objects are not part of it.
     */
    @Override
    public String toString() {
        return "MineHomeInfo{" +
                "birthday='" + birthday + '\'' +
                ", briefBirthday='" + briefBirthday + '\'' +
                ", growthValue=" + growthValue +
                ", headPicName='" + headPicName + '\'' +
                ", integralCnt=" + integralCnt +
                ", loginName='" + loginName + '\'' +
                ", mobileNum='" + mobileNum + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realnameApproveStatus=" + realnameApproveStatus +
                ", sex=" + sex +
                ", userName='" + userName + '\'' +
                ", labelList=" + labelList +
                '}';
    }

    /**
     * Static nested, so label entries are built without an outer MineHomeInfo instance.
     */
    public static class LabelListBean {
        /**
         * isSelect : 0
         * label : 名字
         */

        private String isSelect;
        private String label;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * The outer toString prints labelList through List.toString, which calls this for each
         * item and gives text such as [LabelListBean{isSelect='0', label='x'}].
         */
        @Override
        public String toString() {
            return "LabelListBean{" +
                    "isSelect='" + isSelect + '\'' +
                    ", label='" + label + '\'' +
                    '}';
        }
    }
}
