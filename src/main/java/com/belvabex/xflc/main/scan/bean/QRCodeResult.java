/*
 * Groups a time string, an int type and five optional sub-records into one Parcelable object that
 * can be passed between Android components. The express entries go through writeTypedList with
 * QRCodeExpress.CREATOR. The other four sub-records go through writeParcelable, so each of them
 * may be null. The Parcel constructor rebuilds the object by reading in exactly the order
 * writeToParcel writes, which differs from the field declaration order.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QRCodeResult implements Parcelable {

    private String time;
    /**
     * Parcelled as a plain int right after time; nothing in this class links its value to which
     * sub-record is set.
     */
    private int type;
    private QRCodeDeposit deposit;
    private QRCodeActive activity;
    private QRCodeGoodsLend goodsLend;
    private List<QRCodeExpress> express;
    private QRCodeGoodsOut goodsOut;

    public QRCodeGoodsOut getGoodsOut() {
        return goodsOut;
    }

    public void setGoodsOut(QRCodeGoodsOut goodsOut) {
        this.goodsOut = goodsOut;
    }

    public QRCodeGoodsLend getGoodsLend() {
        return goodsLend;
    }

    public void setGoodsLend(QRCodeGoodsLend goodsLend) {
        this.goodsLend = goodsLend;
    }

    public QRCodeActive getActivity() {
        return activity;
    }

    public void setActivity(QRCodeActive activity) {
        this.activity = activity;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<QRCodeExpress> getExpress() {
        return express;
    }

    public void setExpress(List<QRCodeExpress> express) {
        this.express = express;
    }

    public QRCodeDeposit getDeposit() {
        return deposit;
    }

    public void setDeposit(QRCodeDeposit deposit) {
        this.deposit = deposit;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeInt(this.type);
        // writeTypedList stores a count and each element without its class name, so reading it
        // back needs QRCodeExpress.CREATOR, as the constructor supplies; a null list reads back as
        // null.
        dest.writeTypedList(this.express);
        // writeParcelable stores the class name before the object, so each sub-record may be null
        // and reads back as null; the sub-record types must implement Parcelable for these calls
        // to compile.
        dest.writeParcelable(this.deposit, flags);
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.goodsLend, flags);
        dest.writeParcelable(this.goodsOut, flags);
    }

    public QRCodeResult() {
    }

    /**
     * Read order is time, type, express, deposit, activity, goodsLend, goodsOut, mirroring
     * writeToParcel; adding a field means inserting it at the same position in both methods.
     */
    protected QRCodeResult(Parcel in) {
        this.time = in.readString();
        this.type = in.readInt();
        this.express = in.createTypedArrayList(QRCodeExpress.CREATOR);
        // Each sub-record's own class loader is passed so readParcelable can resolve the class
        // name stored in the parcel.
        this.deposit = in.readParcelable(QRCodeDeposit.class.getClassLoader());
        this.activity = in.readParcelable(QRCodeActive.class.getClassLoader());
        this.goodsLend = in.readParcelable(QRCodeGoodsLend.class.getClassLoader());
        this.goodsOut = in.readParcelable(QRCodeGoodsOut.class.getClassLoader());
    }

    public static final Parcelable.Creator<QRCodeResult> CREATOR = new Parcelable.Creator<QRCodeResult>() {
        @Override
        public QRCodeResult createFromParcel(Parcel source) {
            return new QRCodeResult(source);
        }

        @Override
        public QRCodeResult[] newArray(int size) {
            return new QRCodeResult[size];
        }
    };
}
