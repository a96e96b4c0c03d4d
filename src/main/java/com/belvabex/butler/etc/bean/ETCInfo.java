/*
 * Holds eight string fields of the ETC application and moves them between screens through a
 * Parcel. writeToParcel writes them in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR rebuilds the object on the receiving side.
 */
package com.belvabex.butler.etc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ETC application as it is filled in screen after screen (business type, card, customer data)
 * and passed on in the extras as "etcInfo".
 */
public class ETCInfo implements Parcelable {
    private String mode;//业务类型
    private String card;
    private String name;
    private String tel;
    private String sex;
    private String job;
    private String owner;
    private String plate;

    public ETCInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; adding or moving a field in only one
     * place shifts every later value into the wrong field.
     */
    protected ETCInfo(Parcel in) {
        mode = in.readString();
        card = in.readString();
        name = in.readString();
        tel = in.readString();
        sex = in.readString();
        job = in.readString();
        owner = in.readString();
        plate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings pass through writeString and come back as null, so an unfilled field
        // survives the trip unchanged.
        dest.writeString(mode);
        dest.writeString(card);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(sex);
        dest.writeString(job);
        dest.writeString(owner);
        dest.writeString(plate);
    }

    @Override
    public int describeContents() {
        // Zero, since the object carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to unparcel the object, and newArray serves
     * arrays of it.
     */
    public static final Creator<ETCInfo> CREATOR = new Creator<ETCInfo>() {
        @Override
        public ETCInfo createFromParcel(Parcel in) {
            return new ETCInfo(in);
        }

        @Override
        public ETCInfo[] newArray(int size) {
            return new ETCInfo[size];
        }
    };

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
