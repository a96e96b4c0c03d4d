/*
 * Serializable record of a resume and the job-referral data around it: personal details, work and
 * school history, contact details, the position applied for with salary and reward, and ids and
 * status codes. Nearly all fields are plain getter and setter pairs. The one piece of logic,
 * getSexStr, turns the numeric sex code into a label from Android string resources, so it needs a
 * Context on each call. The Context is passed in per call rather than kept in a field.
 */
package com.belvabex.common.entity;

import android.content.Context;

import com.belvabex.common.R;

import java.io.Serializable;

public class ResumeBean implements Serializable {

    private String name;
    private int sex;
    private String marriage;
    private String jobLife;
    private String company;
    private String position;
    private String school;
    private String major;
    private String education;
    /**
     * connection and email are separate strings, and neither is checked for format here.
     */
    private String connection;
    private String email;
    /**
     * orderStatus and actionType are int codes with no meaning fixed here; when unset, both read
     * as 0.
     */
    private int orderStatus;
    private String positionName;
    /**
     * Salary and reward are text, not numbers, so they are shown as given and need parsing before
     * any arithmetic.
     */
    private String salary;
    private String recommendName;
    private String reward;
    private int actionType;
    /**
     * resumeId and id are two separate ids, each stored on its own; neither is derived from the
     * other.
     */
    private String resumeId;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The sex code as a label: 1 man, 2 woman, anything else nothing. */
    public String getSexStr(Context mContext) {
        // mContext must not be null when sex is 1 or 2, because getString is then called on it.
        // Any other code, including 0, which is what an unset int reads as, returns "" without
        // touching the context. The label text comes from the context's resources, so it follows
        // the current language.
        if (sex == 1) {
            return mContext.getString(R.string.common_man);
        } else if (sex == 2) {
            return mContext.getString(R.string.common_woman);
        }
        // An empty string rather than null, so the result can be set as text without a null check.
        return "";
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getJobLife() {
        return jobLife;
    }

    public void setJobLife(String jobLife) {
        this.jobLife = jobLife;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
