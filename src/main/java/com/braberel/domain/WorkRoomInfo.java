/*
 * Maps two different JSON shapes onto one room object: buildBean reads room keys such as
 * workRoomId, while MuNeighBean reads neighbor club keys such as neighborClubId into the same
 * fields. A caller has to know which factory built an instance, because each leaves different
 * fields empty: only MuNeighBean sets mtime, and only buildBean sets the tag and introduce. No
 * factory here sets isOpenWorkRoom, myRole, headPic, presidentName or firstTitle; they change only
 * through their setters.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作室
 */
public class WorkRoomInfo implements Serializable {
    /**
     * A fixed serialization id; changing it breaks reading instances serialized under the old id.
     */
    private static final long serialVersionUID = -4864748563217601616L;
    /**
     * Kept as a string rather than a boolean and filled only by its setter.
     */
    private String isOpenWorkRoom;
    private int unread;
    private String fansCount;
    private String workRoomTag;//标签
    private String workRoomId;
    private String workRoomName;
    /**
     * Filled from the isFocus key by buildBean but from the onJoin key by MuNeighBean, so its
     * meaning depends on the factory.
     */
    private int isFocus;
    private String firstContent;
    private String workRoomIcon;
    private String myRole;
    private String headPic;
    private String presidentName;
    private String introduce;
    /**
     * Only MuNeighBean fills this; instances from buildBean keep it null until setMtime is called.
     */
    private String mtime;
    private String firstTitle;

    public String getIsOpenWorkRoom() {
        return isOpenWorkRoom;
    }

    public void setIsOpenWorkRoom(String isOpenWorkRoom) {
        this.isOpenWorkRoom = isOpenWorkRoom;
    }

    /**
     * Copies nine keys under their own names, using JSONHelper.getInt for isFocus and unread and
     * JSONHelper.getString for the rest; callers must handle the checked JSONException the
     * signature declares.
     */
    public static WorkRoomInfo buildBean(JSONObject o) throws JSONException {
        WorkRoomInfo workRoomInfo = new WorkRoomInfo();
        workRoomInfo.setWorkRoomId(JSONHelper.getString(o, "workRoomId"));
        workRoomInfo.setWorkRoomName(JSONHelper.getString(o, "workRoomName"));
        workRoomInfo.setWorkRoomIcon(JSONHelper.getString(o, "workRoomIcon"));
        workRoomInfo.setFirstContent(JSONHelper.getString(o, "firstContent"));
        workRoomInfo.setIntroduce(JSONHelper.getString(o, "introduce"));
        workRoomInfo.setIsFocus(JSONHelper.getInt(o, "isFocus"));
        workRoomInfo.setWorkRoomTag(JSONHelper.getString(o, "workRoomTag"));
        workRoomInfo.setFansCount(JSONHelper.getString(o, "fansCount"));
        workRoomInfo.setUnread(JSONHelper.getInt(o,"unread"));
        return workRoomInfo;
    }

    /**
     * Renames neighbor club keys onto room fields: neighborClubId, neighborClubName and
     * neighborClubIcon become the id, name and icon, and fansCount, unread and mtime keep their
     * names.
     */
    public static WorkRoomInfo MuNeighBean(JSONObject o) throws JSONException {
        WorkRoomInfo workRoomInfo = new WorkRoomInfo();
        workRoomInfo.setWorkRoomId(JSONHelper.getString(o, "neighborClubId"));
        workRoomInfo.setWorkRoomName(JSONHelper.getString(o, "neighborClubName"));
        workRoomInfo.setWorkRoomIcon(JSONHelper.getString(o, "neighborClubIcon"));
        // The introduce key goes into firstContent, not into introduce, so getIntroduce stays null
        // for objects built here.
        workRoomInfo.setFirstContent(JSONHelper.getString(o, "introduce"));
        workRoomInfo.setFansCount(JSONHelper.getString(o, "fansCount"));
        // onJoin is stored as isFocus, so code checking getIsFocus on a club object is reading the
        // onJoin value.
        workRoomInfo.setIsFocus(JSONHelper.getInt(o, "onJoin"));
        workRoomInfo.setUnread(JSONHelper.getInt(o,"unread"));
        workRoomInfo.setMtime(JSONHelper.getString(o,"mtime"));
        return workRoomInfo;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getWorkRoomTag() {
        return workRoomTag;
    }

    public void setWorkRoomTag(String workRoomTag) {
        this.workRoomTag = workRoomTag;
    }

    public String getWorkRoomId() {
        return workRoomId;
    }

    public void setWorkRoomId(String workRoomId) {
        this.workRoomId = workRoomId;
    }

    public String getWorkRoomName() {
        return workRoomName;
    }

    public void setWorkRoomName(String workRoomName) {
        this.workRoomName = workRoomName;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public String getWorkRoomIcon() {
        return workRoomIcon;
    }

    public void setWorkRoomIcon(String workRoomIcon) {
        this.workRoomIcon = workRoomIcon;
    }

    public String getMyRole() {
        return myRole;
    }

    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getPresidentName() {
        return presidentName;
    }

    public void setPresidentName(String presidentName) {
        this.presidentName = presidentName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

}
