/*
 * Models one member of a community club, read from a JSON object by buildBean through JSONHelper.
 * Two JSON keys differ from the field names: "id" fills userId and "mobileNum" fills userPhone.
 * The other seven keys match their fields. The getters and setters are plain field access with no
 * checks.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:社区详情成员列表
 */
public class MuNeighMemberInfo implements Serializable {

    //用户id
    private String userId;
    //俱乐部id
    private String neighborClubId;
    //昵称
    private String nickName;
    //性别
    private String sex;
    //社区角色
    private String role;
    //角色说明
    private String reason;
    //用户头像
    private String headPicName;
    //用户电话号
    private String userPhone;
    /**
     * Filled from the "tag" key. This class gives its content no meaning.
     */
    private String tag;

    /**
     * 构建Bean
     *
     * @param json json数据
     */
    public static MuNeighMemberInfo buildBean(JSONObject json) throws JSONException {
        MuNeighMemberInfo info = new MuNeighMemberInfo();
        // The member's id comes from the "id" key, not "userId". Renaming the key here changes
        // which value lands in userId.
        info.setUserId(JSONHelper.getString(json, "id"));
        info.setNeighborClubId(JSONHelper.getString(json, "neighborClubId"));
        info.setNickName(JSONHelper.getString(json, "nickName"));
        info.setSex(JSONHelper.getString(json, "sex"));
        // The phone number comes from the "mobileNum" key and is stored as userPhone.
        info.setUserPhone(JSONHelper.getString(json, "mobileNum"));
        // role and reason are stored as given. This class does not tie any role to a particular
        // reason text.
        info.setRole(JSONHelper.getString(json, "role"));
        info.setReason(JSONHelper.getString(json, "reason"));
        info.setHeadPicName(JSONHelper.getString(json, "headPicName"));
        info.setTag(JSONHelper.getString(json, "tag"));
        return info;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNeighborClubId() {
        return neighborClubId;
    }

    public void setNeighborClubId(String neighborClubId) {
        this.neighborClubId = neighborClubId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
