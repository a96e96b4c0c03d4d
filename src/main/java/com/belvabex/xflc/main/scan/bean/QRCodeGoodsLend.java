/*
 * Holds two time strings and a list of goods names, and round-trips them through an Android Parcel
 * so the object can be passed inside a QRCodeResult. The constructor that takes a Parcel must read
 * the fields in the same order writeToParcel wrote them.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QRCodeGoodsLend implements Parcelable {

    private String lendOutTime;
    private String planReturnTime;
    private List<String> lendGoods;

    public String getLendOutTime() {
        return lendOutTime;
    }

    public void setLendOutTime(String lendOutTime) {
        this.lendOutTime = lendOutTime;
    }

    public String getPlanReturnTime() {
        return planReturnTime;
    }

    public void setPlanReturnTime(String planReturnTime) {
        this.planReturnTime = planReturnTime;
    }


    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object's
     * state.
     */
    public List<String> getLendGoods() {
        return lendGoods;
    }

    public void setLendGoods(List<String> lendGoods) {
        this.lendGoods = lendGoods;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lendOutTime);
        dest.writeString(this.planReturnTime);
        // writeStringList writes a count followed by each string, and writes a null marker for a
        // null list; createStringArrayList in the constructor turns that marker back into null,
        // not an empty list.
        dest.writeStringList(this.lendGoods);
    }

    public QRCodeGoodsLend() {
    }

    protected QRCodeGoodsLend(Parcel in) {
        this.lendOutTime = in.readString();
        this.planReturnTime = in.readString();
        // createStringArrayList builds a new ArrayList, so the restored object never shares its
        // list with the sender.
        this.lendGoods = in.createStringArrayList();
    }

    public static final Parcelable.Creator<QRCodeGoodsLend> CREATOR = new Parcelable.Creator<QRCodeGoodsLend>() {
        @Override
        public QRCodeGoodsLend createFromParcel(Parcel source) {
            return new QRCodeGoodsLend(source);
        }

        @Override
        public QRCodeGoodsLend[] newArray(int size) {
            return new QRCodeGoodsLend[size];
        }
    };
}
