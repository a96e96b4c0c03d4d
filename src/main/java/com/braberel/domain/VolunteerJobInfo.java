/*
 * Describes one volunteer job. It is built either through setters or from a JSON object by
 * buildBean, and read back through getters. Four fields are strings and the registration state is
 * an int.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import java.io.Serializable;
import org.json.JSONObject;

/**
 * A volunteer job one can apply for: type, name, id, introduction and the user's registration state (0 not registered, 1 registered, 2 full/closed as the list shows it).
 */
public class VolunteerJobInfo implements Serializable {
    private String jobId;
    private String type;
    private String jobName;
    private String introduce;
    /**
     * An int, so screens compare it by value, for example 1 for a job the user has already
     * registered for.
     */
    private int isRegistered;

    /**
     * Makes a new bean and fills each of its five fields through JSONHelper, reading the JSON key
     * of the same name. What a missing or mistyped key becomes depends on JSONHelper.getString and
     * getInt. Changing a JSON key means changing its string here.
     */
    public static VolunteerJobInfo buildBean(JSONObject json) {
        VolunteerJobInfo bean = new VolunteerJobInfo();
        bean.jobId = JSONHelper.getString(json, "jobId");
        bean.type = JSONHelper.getString(json, "type");
        bean.jobName = JSONHelper.getString(json, "jobName");
        bean.introduce = JSONHelper.getString(json, "introduce");
        bean.isRegistered = JSONHelper.getInt(json, "isRegistered");
        return bean;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

}
