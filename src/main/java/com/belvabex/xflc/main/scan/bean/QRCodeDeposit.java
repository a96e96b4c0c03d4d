/*
 * A parcelable holder of a deposit result: six strings plus a list of picture strings.
 * writeToParcel flattens them to a Parcel, and the Parcel constructor reads them back in the same
 * order. CREATOR rebuilds the object on the receiving side.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QRCodeDeposit implements Parcelable {

    private String remark;
    private String intime;
    private String userAddress;
    private String typeStr;
    private String userName;
    private String address;
    /**
     * The picture strings are the only non-string field, and they are written last.
     */
    private List<String> pics;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in QRCodeDeposit(Parcel), field by field.
        dest.writeString(this.remark);
        dest.writeString(this.intime);
        dest.writeString(this.userAddress);
        dest.writeString(this.typeStr);
        dest.writeString(this.userName);
        dest.writeString(this.address);
        // A null list is written as a marker and comes back null; otherwise the size is written
        // first and then each string.
        dest.writeStringList(this.pics);
    }

    /**
     * Leaves every field null, pics included.
     */
    public QRCodeDeposit() {
    }

    protected QRCodeDeposit(Parcel in) {
        this.remark = in.readString();
        this.intime = in.readString();
        this.userAddress = in.readString();
        this.typeStr = in.readString();
        this.userName = in.readString();
        this.address = in.readString();
        // Returns a new ArrayList, or null for a null list, so callers of getPics must allow null.
        this.pics = in.createStringArrayList();
    }

    /**
     * Android uses the public static CREATOR under this name to unparcel the type.
     */
    public static final Parcelable.Creator<QRCodeDeposit> CREATOR = new Parcelable.Creator<QRCodeDeposit>() {
        @Override
        public QRCodeDeposit createFromParcel(Parcel source) {
            return new QRCodeDeposit(source);
        }

        @Override
        public QRCodeDeposit[] newArray(int size) {
            return new QRCodeDeposit[size];
        }
    };
}
