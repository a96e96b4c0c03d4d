package com.braberel.domain;

import java.io.Serializable;

/**
 * A class (group) of an activity project a user can pick when signing up.
 */
public class ActivityClassBean implements Serializable {
    private String classId;
    private String classesName;
    private boolean select;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassesName() {
        return classesName;
    }

    public void setClassesName(String classesName) {
        this.classesName = classesName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
