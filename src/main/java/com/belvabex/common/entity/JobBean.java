/*
 * Describes a job posting: name, salary, remark, status, enterprise logo and name, experience and
 * education requirements, reward, creation time, a list of ChooseItem treatment entries, industry,
 * level, count, address and description. Every accessor only stores or returns its field, with no
 * validation, and the int fields start at 0.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class JobBean implements Serializable {

    private String jobName;
    /**
     * An int, so it holds whole numbers only; 0 means both unset and a salary of zero.
     */
    private int salary;
    private String remark;
    /**
     * An int code with no range check here; an unset status reads as 0, the same as a status set
     * to 0.
     */
    private int status;
    private String id;
    private String enterpriseLogo;
    private String enterpriseName;
    /**
     * Both requirements are int codes with no range checks; an unset one reads as 0.
     */
    private int jobLifeRequire;
    private int educationRequire;
    /**
     * Reward is text, unlike the int salary, so it may carry any wording and is never parsed here.
     */
    private String reward;
    /**
     * Creation time is stored as a string; no date format is parsed or enforced.
     */
    private String createTime;
    private List<ChooseItem> treatment;
    private String industry;
    /**
     * level and count are ints with no checks and default to 0.
     */
    private int level;
    private int count;
    private String address;
    private String jobDescrip;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getJobLifeRequire() {
        return jobLifeRequire;
    }

    public void setJobLifeRequire(int jobLifeRequire) {
        this.jobLifeRequire = jobLifeRequire;
    }

    public int getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(int educationRequire) {
        this.educationRequire = educationRequire;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ChooseItem> getTreatment() {
        return treatment;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through getTreatment;
     * null is accepted.
     */
    public void setTreatment(List<ChooseItem> treatment) {
        this.treatment = treatment;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJobDescrip() {
        return jobDescrip;
    }

    public void setJobDescrip(String jobDescrip) {
        this.jobDescrip = jobDescrip;
    }

}
