/*
 * Holds one visitor record: id, pass id, surname, plate number, gender, car flag and arrival and
 * leave times. buildBean copies eight JSON keys into these fields through JSONHelper, reading
 * gender and hasCar as ints and the rest as strings. The times stay as the text received; nothing
 * here parses or compares them.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class Visitor implements Serializable {
    private static final long serialVersionUID = 1L;

    String id;
    String passid;
    String surName;
    /**
     * Stored independently of hasCar; neither buildBean nor the setters check that a plate goes
     * with hasCar set to 1.
     */
    String plateNumber;
    /**
     * A raw int taken from the gender key; this class gives its values no meaning.
     */
    int gender;
    /**
     * 0无车 1有车
     */
    int hasCar;
    String leaveAt;
    String arriveAt;

    /**
     * Fills every field from the key of the same name; each lookup is independent, so a missing
     * key leaves only that field with whatever JSONHelper returns for it.
     */
    public static Visitor buildBean(JSONObject o) {
        Visitor visitor = new Visitor();
        visitor.setArriveAt(JSONHelper.getString(o, "arriveAt"));
        visitor.setGender(JSONHelper.getInt(o, "gender"));
        visitor.setHasCar(JSONHelper.getInt(o, "hasCar"));
        visitor.setId(JSONHelper.getString(o, "id"));
        visitor.setLeaveAt(JSONHelper.getString(o, "leaveAt"));
        visitor.setPassid(JSONHelper.getString(o, "passid"));
        visitor.setPlateNumber(JSONHelper.getString(o, "plateNumber"));
        visitor.setSurName(JSONHelper.getString(o, "surName"));
        return visitor;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHasCar() {
        return hasCar;
    }

    public void setHasCar(int hasCar) {
        this.hasCar = hasCar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassid() {
        return passid;
    }

    public void setPassid(String passid) {
        this.passid = passid;
    }

    public String getLeaveAt() {
        return leaveAt;
    }

    public void setLeaveAt(String leaveAt) {
        this.leaveAt = leaveAt;
    }

    public String getArriveAt() {
        return arriveAt;
    }

    public void setArriveAt(String arriveAt) {
        this.arriveAt = arriveAt;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
