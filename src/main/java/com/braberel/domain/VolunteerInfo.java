/*
 * Holds one volunteer profile: id, name, picture, skills, sex, business, praise and help counts,
 * an introduction, a praised marker and an own-request flag. buildBean fills every one of these
 * eleven fields from the JSON key of the same name through JSONHelper, the rest being plain
 * accessors. The counts arrive as strings, so showing a new count after a praise means parsing,
 * changing and setting the string again.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class VolunteerInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    private String volunteerId;
    private String volunteerName;
    private String volunteerPic;
    private String adept;
    private String sex;
    private String business;
    /**
     * Kept as text exactly as received; nothing here keeps it in step with isPraise when that
     * value changes.
     */
    private String praiseCount;
    private String helpCount;
    private String introduce;
    /**
     * An int read through JSONHelper.getInt, while isOwn below is a boolean read through
     * JSONHelper.getBool, so the two flags use different types.
     */
    private int isPraise;
    private boolean isOwn;//true 是自己请求的
    /**
     * The order of the setter calls does not matter, since each reads its own key and writes its
     * own field.
     */
    public static VolunteerInfo buildBean(JSONObject o){
        VolunteerInfo volunteerInfo = new VolunteerInfo();
        volunteerInfo.setVolunteerId(JSONHelper.getString(o, "volunteerId"));
        volunteerInfo.setVolunteerName(JSONHelper.getString(o, "volunteerName"));
        volunteerInfo.setVolunteerPic(JSONHelper.getString(o, "volunteerPic"));
        volunteerInfo.setAdept(JSONHelper.getString(o, "adept"));
        volunteerInfo.setBusiness(JSONHelper.getString(o, "business"));
        volunteerInfo.setHelpCount(JSONHelper.getString(o, "helpCount"));
        volunteerInfo.setIntroduce(JSONHelper.getString(o, "introduce"));
        volunteerInfo.setPraiseCount(JSONHelper.getString(o, "praiseCount"));
        volunteerInfo.setSex(JSONHelper.getString(o, "sex"));
        volunteerInfo.setIsPraise(JSONHelper.getInt(o, "isPraise"));
        volunteerInfo.setOwn(JSONHelper.getBool(o, "isOwn"));
        return volunteerInfo;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getVolunteerId() {
        return volunteerId;
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }

    public String getVolunteerPic() {
        return volunteerPic;
    }

    public void setVolunteerPic(String volunteerPic) {
        this.volunteerPic = volunteerPic;
    }

    public String getAdept() {
        return adept;
    }

    public void setAdept(String adept) {
        this.adept = adept;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getHelpCount() {
        return helpCount;
    }

    public void setHelpCount(String helpCount) {
        this.helpCount = helpCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

}
