/*
 * A parcelable with no fields: writing puts nothing in the Parcel and reading takes nothing out,
 * so only its type travels.
 */
package com.belvabex.xflc.main.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QRCodeGoodsOut implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public QRCodeGoodsOut() {
    }

    /**
     * Reads nothing, to match writeToParcel; any field added must be written and read in the same
     * order.
     */
    protected QRCodeGoodsOut(Parcel in) {
    }

    public static final Parcelable.Creator<QRCodeGoodsOut> CREATOR = new Parcelable.Creator<QRCodeGoodsOut>() {
        @Override
        public QRCodeGoodsOut createFromParcel(Parcel source) {
            return new QRCodeGoodsOut(source);
        }

        @Override
        public QRCodeGoodsOut[] newArray(int size) {
            return new QRCodeGoodsOut[size];
        }
    };
}
