/*
 * Serializable holder of one comment or reply under a neighbour post, made by buildBean from one
 * JSON object of the comment list or filled through its setters. Every field but isPrivate is a
 * String that stays null until set; isPrivate is an int that starts at 0.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import java.io.Serializable;
import org.json.JSONObject;

/**
 * A comment or reply under a neighbour post: who wrote it (inuser, userName, userHeadPic), to whom
 * (toUser, toUserName), the text, the time, and isPrivate (non-zero: seen only by the two users and
 * the post owner).
 */
public class PrivateMsgInfo implements Serializable {
    private String id;
    private String inuser;
    private String userName;
    private String userHeadPic;
    private String toUser;
    private String toUserName;
    private String msgContent;
    private String intime;
    /**
     * Any non-zero value counts as private, so test it against 0, not against 1; being an int it
     * can't be null, and a new bean holds 0.
     */
    private int isPrivate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    /** Reads one item of the comment list answered by the neighbour service. */
    public static PrivateMsgInfo buildBean(JSONObject o) {
        // Fills the new bean through its setters, one JSON key per field, each key named the same
        // as its field.
        PrivateMsgInfo bean = new PrivateMsgInfo();
        // The eight text keys are read with JSONHelper.getString; what a missing key gives is up
        // to JSONHelper.
        bean.setId(JSONHelper.getString(o, "id"));
        bean.setInuser(JSONHelper.getString(o, "inuser"));
        bean.setUserName(JSONHelper.getString(o, "userName"));
        bean.setUserHeadPic(JSONHelper.getString(o, "userHeadPic"));
        bean.setToUser(JSONHelper.getString(o, "toUser"));
        bean.setToUserName(JSONHelper.getString(o, "toUserName"));
        bean.setMsgContent(JSONHelper.getString(o, "msgContent"));
        bean.setIntime(JSONHelper.getString(o, "intime"));
        // isPrivate alone is read with JSONHelper.getInt, since its field is an int rather than
        // text.
        bean.setIsPrivate(JSONHelper.getInt(o, "isPrivate"));
        return bean;
    }

}
