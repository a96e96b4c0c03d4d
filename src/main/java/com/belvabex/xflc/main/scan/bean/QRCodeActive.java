/*
 * A parcelable holder of six string fields about an activity sign-in. writeToParcel writes the
 * fields to a Parcel, and the Parcel constructor reads them back in the same order. CREATOR lets
 * Android rebuild an instance on the receiving side, e.g. from an intent extra.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QRCodeActive implements Parcelable {

    /**
     * The six fields travel in this order; writeToParcel and the Parcel constructor must both keep
     * it.
     */
    private String signInTime;
    private String activityName;
    private String activityAddress;
    private String itemTime;
    private String joinUserName;
    private String joinUserPhone;

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getItemTime() {
        return itemTime;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }

    public String getJoinUserPhone() {
        return joinUserPhone;
    }

    public void setJoinUserPhone(String joinUserPhone) {
        this.joinUserPhone = joinUserPhone;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in QRCodeActive(Parcel); swapping two lines would
        // swap the values on the other side, e.g. the user's name and phone.
        dest.writeString(this.signInTime);
        dest.writeString(this.activityName);
        dest.writeString(this.activityAddress);
        dest.writeString(this.itemTime);
        dest.writeString(this.joinUserName);
        dest.writeString(this.joinUserPhone);
    }

    /**
     * An empty instance whose fields stay null until they are set.
     */
    public QRCodeActive() {
    }

    /**
     * Reads back in the order of writeToParcel; a null string that was written comes back null.
     */
    protected QRCodeActive(Parcel in) {
        this.signInTime = in.readString();
        this.activityName = in.readString();
        this.activityAddress = in.readString();
        this.itemTime = in.readString();
        this.joinUserName = in.readString();
        this.joinUserPhone = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, so it must keep this name.
     */
    public static final Parcelable.Creator<QRCodeActive> CREATOR = new Parcelable.Creator<QRCodeActive>() {
        @Override
        public QRCodeActive createFromParcel(Parcel source) {
            return new QRCodeActive(source);
        }

        @Override
        public QRCodeActive[] newArray(int size) {
            // Returns an array of nulls of the asked size.
            return new QRCodeActive[size];
        }
    };
}
