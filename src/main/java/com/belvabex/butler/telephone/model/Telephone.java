/*
 * Row type for the Telephones table: each instance is one phone entry keyed by a non-null id, with
 * number, remark, type, time, community and class fields. The DAO reads and writes these fields
 * only through the getters and setters.
 */
package com.belvabex.butler.telephone.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "Telephones")
public class Telephone {
    /**
     * Primary key, stored in column tel_id. An insert overwrites any row that already has this id,
     * and a null id makes the insert fail.
     */
    @ColumnInfo(name = "tel_id")
    @PrimaryKey
    @NonNull
    String communityTelphoneId;
    @ColumnInfo(name = "num")
    String num;
    String numRemark;
    String numType;
    String intime;
    String communityId;
    String className;
    /**
     * A primitive, so the column is NOT NULL and an unset value is stored as 0.
     */
    int classId;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getId() {
        return communityTelphoneId;
    }

    public void setId(String id) {
        this.communityTelphoneId = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumRemark() {
        return numRemark;
    }

    public void setNumRemark(String numRemark) {
        this.numRemark = numRemark;
    }

    public String getNumType() {
        return numType;
    }

    public void setNumType(String numType) {
        this.numType = numType;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
