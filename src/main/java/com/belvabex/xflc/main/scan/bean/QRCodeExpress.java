/*
 * Carries three string fields of an express entry and flattens them into an Android Parcel and
 * back, so a list of these can travel inside a QRCodeResult parcel. Parcel strings carry no keys,
 * so the write order in writeToParcel and the read order in the Parcel constructor must match
 * field for field.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QRCodeExpress implements Parcelable {

    private String expCheckedInTime;
    private String expFirm;
    private String expNo;

    public String getExpCheckedInTime() {
        return expCheckedInTime;
    }

    public void setExpCheckedInTime(String expCheckedInTime) {
        this.expCheckedInTime = expCheckedInTime;
    }

    public String getExpFirm() {
        return expFirm;
    }

    public void setExpFirm(String expFirm) {
        this.expFirm = expFirm;
    }

    /**
     * There is no separate firm-id field: this getter and setExpFirmId read and write expNo, the
     * value parcelled third.
     */
    public String getExpFirmId() {
        return expNo;
    }

    public void setExpFirmId(String expFirmId) {
        this.expNo = expFirmId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is time, firm, number; swapping two writes here without the same swap in the
        // reading constructor would silently exchange the values on the receiving side.
        dest.writeString(this.expCheckedInTime);
        dest.writeString(this.expFirm);
        dest.writeString(this.expNo);
    }

    public QRCodeExpress() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; writeString and readString keep null,
     * so a null field stays null after the round trip.
     */
    protected QRCodeExpress(Parcel in) {
        this.expCheckedInTime = in.readString();
        this.expFirm = in.readString();
        this.expNo = in.readString();
    }

    /**
     * QRCodeResult passes this CREATOR to createTypedArrayList to rebuild each element of its
     * express list.
     */
    public static final Parcelable.Creator<QRCodeExpress> CREATOR = new Parcelable.Creator<QRCodeExpress>() {
        @Override
        public QRCodeExpress createFromParcel(Parcel source) {
            return new QRCodeExpress(source);
        }

        @Override
        public QRCodeExpress[] newArray(int size) {
            return new QRCodeExpress[size];
        }
    };
}
