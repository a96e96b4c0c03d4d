package com.braberel.domain;

import android.content.Context;

import com.braberel.R;

import java.io.Serializable;

/**
 * A fitment (decoration) worker registered for the user's room: staff id, name, mobile and type
 * (1 the person in charge, otherwise a worker).
 */
public class FitmentMemberBean implements Serializable {
    private String staffId;
    private String name;
    private String mobile;
    private int type;

    /**
     * The label of a worker type.
     */
    public static String getFitmentMenberType(Context context, int type) {
        if (type == 1) {
            return context.getString(R.string.fitment_member_type_leader);
        }
        return context.getString(R.string.fitment_member_type_worker);
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
