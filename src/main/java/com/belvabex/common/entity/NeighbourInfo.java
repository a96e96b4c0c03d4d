/*
 * Represents one topic in the neighbourhood feed as read from the server, with fields for the
 * post, its author, counts, status, and activity and reward details. The static buildBean takes
 * one JSON object and copies each scalar key into the field of the same name through JSONHelper.
 * It then turns the "annexs" array into AnnexInfo objects, stored in annexInfos. Everything else
 * is plain accessors, apart from getApplyStatus, which parses the stored text status to an int on
 * each read. buildBean does not touch phone, actualPersons, applyStatus or userInfo, so they stay
 * at their Java defaults after it returns.
 */
package com.belvabex.common.entity;

import android.text.TextUtils;

import com.belvabex.common.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邻里圈
 */
public class NeighbourInfo implements Serializable {
    /**
     * Fixed version number for Java serialization, so data written before a compatible field
     * change can still be read back. Serializing an instance also requires any non-null UserBean
     * or AnnexInfo it holds to be serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a string, unlike most flags here, so callers compare it as text, for example "1",
     * not as a number.
     */
    private String isFromApp; // 标识话题从哪种APP发布 “0”：租房小程序  “1”：社区APP  “2”:管理后台
    private String body; // 正文信息，话题类型为普通的时候，该参数为null。
    private String communityId; // 小区ID
    private String entime; // 话题结束统计日期
    /**
     * Read from the "id" key as text with no conversion, so the value passes through exactly as
     * the server sent it.
     */
    private String id; // 话题会员自增ID

    private String insuer; // 插入人，即发话题的人
    private String intime; // 插入时间
    /**
     * Stored as the raw int from the "isOwn" key; the getter returns it unchanged, so callers test
     * for 1 themselves.
     */
    private int isOwn; // 该话题是否为登录用户发布
    private int isPraised; // 该话题是否已经被当前登录人点赞
    private String topicContent; // 话题内容
    private String topicCoverimg; // 话题封面图片
    private int topicIsHot; // 话题热门状况 0：非热门 1：热门
    private int topicLook; // 话题查看数量
    private int topicPraise; // 话题点赞数量
    /**
     * Stored as given; nothing in this class checks that it falls within the listed codes 0 to 4.
     */
    private int topicStatus; // 话题状态 0 发起 1.进行中2.结束3.已删除 4.审核中
    private int topicMsgcnt; // 话题评论数量
    private String topicTitle; // 话题标题
    /**
     * topicType, childType and topicSpecial are read from three separate keys by buildBean; none
     * of them is derived from another.
     */
    private int topicType; // 话题类型 0 普通话题 1投票 2政务
    private int childType;//话题子类型：1自治，2活动

    private String userHeadPic; // 用户头像

    private String userName; // 用户姓名
    // groupId，只有 type = 2 的时候才可能存在
    private String groupId;
    // 话题下投票ID：只有type = 1 的时候才可能存在
    private String voteId;

    /**
     * Kept as the text from the "myRole" key, so callers compare it as a string, for example "1".
     */
    private String myRole;// 1代表会员
    private String companyId;// 租户ID
    private String intimeLabel;//话题插入时间(文字)
    /**
     * Stored as text from the "mtime" key; nothing here parses it into a number or date.
     */
    private String mtime;//时间戳
    private String entimeLabel;//话题结束时间(文字)
    private int sortNum;//排序用
    private String city;
    private String area;
    //活动
    private int isIncludeImg;//话题中封面内容中是否包含图片 0：不包含 1：包含
    private String rejectReason;//驳回原因
    private String sex;//性别
    private String phone;//手机号码
    private String nickName;//昵称
    private String relName;//真实姓名
    private int loginUserType;//（登录人）用户类型
    private int topicSpecial;//话题特殊类型 0：普通话题，1：自治话题，2：活动话题
    /**
     * Kept as text and read only through getApplyStatus, which converts it to an int; buildBean
     * does not fill it.
     */
    private String applyStatus;//报名活动的状态 0：出错，1：报名成功，2：取消报名成功，3：该活动已取消，无法报名
    private int needPersons;//活动需求人数
    /**
     * Only a getter reaches this field, and buildBean does not fill it, so it stays null on a
     * freshly built object.
     */
    private String actualPersons;//已报名人数
    private int rewardStatus;//报酬状态：1：有报酬
    /**
     * Whole amount in fen from the "money" key; for example, 1250 stands for 12.50 yuan.
     */
    private int money;//金额(单位：分)
    /**
     * Not read by buildBean; it is set only through setUserInfo.
     */
    private UserBean userInfo;//自己的用户信息和领取现金信息。
    private int historyRewardPersons;//已领取人数
    private String letterNum;//已报名人数(字符串型)

    private int rewardPersons;//领取现金活动报名，表示几个人领了
    /**
     * buildBean fills this list from the "annexs" JSON array. The annexs field below holds the
     * same element type but is set only through setAnnexs.
     */
    List<AnnexInfo> annexInfos;
    List<AnnexInfo> annexs;

    /**
     * Returns the annexs field, which buildBean does not fill; the parsed attachments come from
     * getAnnexInfos.
     */
    public List<AnnexInfo> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexInfo> annexs) {
        this.annexs = annexs;
    }

    /**
     * 构建话题对象的方法
     */
    public static NeighbourInfo buildBean(JSONObject jobj) throws JSONException {
        // Each call makes a new instance and fills it one key at a time. Any JSONException
        // propagates, so the caller gets either a fully built object or none. Scalar keys go
        // through JSONHelper, while the annex array is read directly with the org.json calls
        // below.
        NeighbourInfo neighbourInfo = new NeighbourInfo();
        neighbourInfo.setIsFromApp(JSONHelper.getString(jobj, "isFromApp"));
        neighbourInfo.setBody(JSONHelper.getString(jobj, "body"));
        neighbourInfo.setCommunityId(JSONHelper.getString(jobj, "communityId"));
        neighbourInfo.setEntime(JSONHelper.getString(jobj, "entime"));
        neighbourInfo.setId(JSONHelper.getString(jobj, "id"));
        neighbourInfo.setInsuer(JSONHelper.getString(jobj, "insuer"));
        neighbourInfo.setIntime(JSONHelper.getString(jobj, "intime"));
        neighbourInfo.setIsOwn(JSONHelper.getInt(jobj, "isOwn"));
        neighbourInfo.setIsPraised(JSONHelper.getInt(jobj, "isPraised"));
        neighbourInfo.setTopicContent(JSONHelper.getString(jobj, "topicContent"));
        neighbourInfo.setTopicCoverimg(JSONHelper.getString(jobj, "topicCoverimg"));
        neighbourInfo.setTopicIsHot(JSONHelper.getInt(jobj, "topicIsHot"));
        neighbourInfo.setTopicLook(JSONHelper.getInt(jobj, "topicLook"));
        neighbourInfo.setTopicPraise(JSONHelper.getInt(jobj, "topicPraise"));
        neighbourInfo.setTopicStatus(JSONHelper.getInt(jobj, "topicStatus"));
        neighbourInfo.setTopicMsgcnt(JSONHelper.getInt(jobj, "topicMsgcnt"));
        neighbourInfo.setTopicTitle(JSONHelper.getString(jobj, "topicTitle"));
        neighbourInfo.setTopicType(JSONHelper.getInt(jobj, "topicType"));
        neighbourInfo.setChildType(JSONHelper.getInt(jobj, "childType"));
        neighbourInfo.setUserHeadPic(JSONHelper.getString(jobj, "userHeadPic"));
        neighbourInfo.setUserName(JSONHelper.getString(jobj, "userName"));
        // communityName and groupTitle are read here even though their fields are declared further
        // down the class.
        neighbourInfo.setCommunityName(JSONHelper.getString(jobj, "communityName"));

        neighbourInfo.setGroupId(JSONHelper.getString(jobj, "groupId"));
        neighbourInfo.setGroupTitle(JSONHelper.getString(jobj, "groupTitle"));
        neighbourInfo.setVoteId(JSONHelper.getString(jobj, "voteId"));
        neighbourInfo.setMyRole(JSONHelper.getString(jobj, "myRole"));
        neighbourInfo.setCompanyId(JSONHelper.getString(jobj, "companyId"));
        neighbourInfo.setIntimeLabel(JSONHelper.getString(jobj, "intimeLabel"));
        neighbourInfo.setMtime(JSONHelper.getString(jobj, "mtime"));
        neighbourInfo.setEntimeLabel(JSONHelper.getString(jobj, "entimeLabel"));
        neighbourInfo.setSortNum(JSONHelper.getInt(jobj, "sortNum"));
        neighbourInfo.setCity(JSONHelper.getString(jobj, "city"));
        neighbourInfo.setArea(JSONHelper.getString(jobj, "area"));
        neighbourInfo.setIsIncludeImg(JSONHelper.getInt(jobj, "isIncludeImg"));
        neighbourInfo.setRejectReason(JSONHelper.getString(jobj, "rejectReason"));
        neighbourInfo.setSex(JSONHelper.getString(jobj, "sex"));
        neighbourInfo.setNickName(JSONHelper.getString(jobj, "nickName"));
        neighbourInfo.setRelName(JSONHelper.getString(jobj, "relName"));
        neighbourInfo.setLoginUserType(JSONHelper.getInt(jobj, "loginUserType"));
        neighbourInfo.setTopicSpecial(JSONHelper.getInt(jobj, "topicSpecial"));
        neighbourInfo.setNeedPersons(JSONHelper.getInt(jobj, "needPersons"));
        neighbourInfo.setRewardStatus(JSONHelper.getInt(jobj, "rewardStatus"));
        neighbourInfo.setMoney(JSONHelper.getInt(jobj, "money"));

        neighbourInfo.setRewardPersons(JSONHelper.getInt(jobj, "rewardPersons"));
        // The history count is read from the JSON key "historyRewardPersons".
        // The server field name must match this string exactly.
        neighbourInfo.setHistoryRewardPersons(JSONHelper.getInt(jobj, "historyRewardPersons"));
        neighbourInfo.setLetterNum(JSONHelper.getString(jobj, "letterNum"));

        // JSONObject.getJSONArray throws JSONException when "annexs" is absent or is not an array,
        // so a topic without that key fails the whole build. An empty array gives an empty list,
        // not null.
        JSONArray annexsJsonArray = jobj.getJSONArray("annexs");
        List<AnnexInfo> annexs = new ArrayList<AnnexInfo>();
        for(int i=0;i<annexsJsonArray.length();i++){
            // getJSONObject throws JSONException if an element is not an object, which also aborts
            // the build.
            JSONObject json = annexsJsonArray.getJSONObject(i);
            // Only id, intime, name and type are copied into each AnnexInfo; any other keys in the
            // element are ignored.
            AnnexInfo annexInfo = new AnnexInfo();
            annexInfo.setId(JSONHelper.getString(json,"id"));
            annexInfo.setIntime(JSONHelper.getString(json, "intime"));
            annexInfo.setName(JSONHelper.getString(json, "name"));
            annexInfo.setType(JSONHelper.getInt(json, "type"));
            annexs.add(annexInfo);
        }
        // The parsed list goes into annexInfos. This method leaves the annexs field unset, so
        // getAnnexs returns null on a freshly built object.
        neighbourInfo.setAnnexInfos(annexs);
        return neighbourInfo;

    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    /**
     * buildBean fills this from the "groupTitle" key. It is declared here, after its accessors,
     * which Java permits.
     */
    private String groupTitle; // 业委会名称
    private String communityName;

    public int getTopicMsgcnt() {
        return topicMsgcnt;
    }

    public void setTopicMsgcnt(int topicMsgcnt) {
        this.topicMsgcnt = topicMsgcnt;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getIsFromApp() {
        return isFromApp;
    }

    public void setIsFromApp(String isFromApp) {
        this.isFromApp = isFromApp;
    }

    /**
     * Returns the list object itself, so a caller that changes it changes this topic's annex list.
     */
    public List<AnnexInfo> getAnnexInfos() {
        return annexInfos;
    }

    public void setAnnexInfos(List<AnnexInfo> annexInfos) {
        this.annexInfos = annexInfos;
    }

    public String getEntime() {// 话题结束统计日期
        return entime;
    }

    public void setEntime(String entime) {// 话题结束统计日期
        this.entime = entime;
    }

    public String getTopicTitle() {// 话题标题

        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {// 话题标题
        this.topicTitle = topicTitle;
    }

    public int getTopicStatus() {// 话题状态0 发起 1.进行中2.结束3.已删除 4.审核中
        return topicStatus;
    }

    public void setTopicStatus(int topicStatus) {// 话题状态0 发起 1.进行中2.结束3.已删除 4.审核中
        this.topicStatus = topicStatus;
    }

    public String getTopicContent() {// 话题内容
        return topicContent;
    }

    public void setTopicContent(String topicContent) {// 话题内容
        this.topicContent = topicContent;
    }

    public int getIsOwn() {// 该话题是否为登录用户发布
        return isOwn;
    }

    public void setIsOwn(int isOwn) {// 该话题是否为登录用户发布
        this.isOwn = isOwn;
    }

    public int getTopicPraise() {// 话题点赞数量
        return topicPraise;
    }

    public void setTopicPraise(int topicPraise) {// 话题点赞数量
        this.topicPraise = topicPraise;
    }

    public String getId() {// 话题会员ID
        return id;
    }

    public void setId(String id) {// 话题会员ID
        this.id = id;
    }

    public String getTopicCoverimg() {// 话题封面图片
        return topicCoverimg;
    }

    public void setTopicCoverimg(String topicCoverimg) {// 话题封面图片
        this.topicCoverimg = topicCoverimg;
    }

    public String getUserHeadPic() {// 用户头像
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {// 用户头像
        this.userHeadPic = userHeadPic;
    }

    public int getTopicType() {// 话题类型 0 普通话题 1投票 2政务
        return topicType;
    }

    public void setTopicType(int topicType) {// 话题类型 0 普通话题 1投票 2政务
        this.topicType = topicType;
    }

    public int getTopicLook() {// 话题查看数量
        return topicLook;
    }

    public void setTopicLook(int topicLook) {// 话题查看数量
        this.topicLook = topicLook;
    }

    public String getInsuer() {// 插入人，即发话题的人
        return insuer;
    }

    public void setInsuer(String insuer) {// 插入人，即发话题的人
        this.insuer = insuer;
    }

    public String getUserName() {// 用户名称
        return userName;
    }

    public void setUserName(String userName) {// 用户名称
        this.userName = userName;
    }

    public int getIsPraised() {// 会员是否已赞过 0 否 1 是
        return isPraised;
    }

    public void setIsPraised(int isPraised) {// 会员是否已赞过 0 否 1 是
        this.isPraised = isPraised;
    }

    public int getTopicIsHot() {// 话题热门0 普通 1热门
        return topicIsHot;
    }

    public void setTopicIsHot(int topicIsHot) {// 话题热门0 普通 1热门
        this.topicIsHot = topicIsHot;
    }

    public String getIntime() {// 话题插入时间
        return intime;
    }

    public void setIntime(String intime) {// 话题插入时间
        this.intime = intime;
    }

    public String getCommunityId() {// 小区ID
        return communityId;
    }

    public void setCommunityId(String communityId) {// 小区ID
        this.communityId = communityId;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getIntimeLabel() {//话题插入时间(文字)
        return intimeLabel;
    }

    public void setIntimeLabel(String intimeLabel) {//话题插入时间(文字)
        this.intimeLabel = intimeLabel;
    }

    public String getMtime() {//时间戳
        return mtime;
    }

    public void setMtime(String mtime) {//时间戳
        this.mtime = mtime;
    }

    public String getEntimeLabel() {//话题结束时间(文字)
        return entimeLabel;
    }

    public void setEntimeLabel(String entimeLabel) {//话题结束时间(文字)
        this.entimeLabel = entimeLabel;
    }

    public int getSortNum() {//排序用
        return sortNum;
    }

    public void setSortNum(int sortNum) {//排序用
        this.sortNum = sortNum;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIsIncludeImg() {
        return isIncludeImg;
    }

    public void setIsIncludeImg(int isIncludeImg) {
        this.isIncludeImg = isIncludeImg;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRelName() {
        return relName;
    }

    public void setRelName(String relName) {
        this.relName = relName;
    }

    public int getLoginUserType() {
        return loginUserType;
    }

    public void setLoginUserType(int loginUserType) {
        this.loginUserType = loginUserType;
    }

    public int getTopicSpecial() {
        return topicSpecial;
    }

    public void setTopicSpecial(int topicSpecial) {
        this.topicSpecial = topicSpecial;
    }


    /**
     * Converts the stored text to an int on every call. Null or empty gives 0, and "2" gives 2.
     * Text that parseInt rejects, such as "abc", "1.0" or " 1" with a space, also gives 0. So 0
     * stands both for the listed error status and for unreadable input.
     */
    public int getApplyStatus() {
        if (TextUtils.isEmpty(applyStatus)) {
            return 0;
        }
        // This is the value returned when parsing throws, because the catch block swallows the
        // exception and leaves the 0 in place.
        int applyStatusInt = 0;
        try{
            applyStatusInt = Integer.parseInt(applyStatus);
        }catch (Exception e){
            // not a number, treat as 0
        }
        return  applyStatusInt;
    }

    public int getNeedPersons() {
        return needPersons;
    }

    public void setNeedPersons(int needPersons) {
        this.needPersons = needPersons;
    }

    public String getActualPersons() {
        return actualPersons;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getRewardPersons() {
        return rewardPersons;
    }

    public void setRewardPersons(int rewardPersons) {
        this.rewardPersons = rewardPersons;
    }

    /**
     * buildBean fills this from its own key. It is kept separate from rewardPersons, which is read
     * from "rewardPersons".
     */
    public int getHistoryRewardPersons() {
        return historyRewardPersons;
    }

    public void setHistoryRewardPersons(int historyRewardPersons) {
        this.historyRewardPersons = historyRewardPersons;
    }

    public String getLetterNum() {
        return letterNum;
    }

    public void setLetterNum(String letterNum) {
        this.letterNum = letterNum;
    }
}
