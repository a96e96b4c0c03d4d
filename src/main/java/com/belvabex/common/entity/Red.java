/*
 * The outer Red is a plain holder, neither Serializable nor Parcelable; only its DataBean is
 * Parcelable, so that is the part that can go into a Bundle or Intent extra. DataBean writes and
 * reads its two strings in the same order, id first then money, through writeToParcel and the
 * Parcel constructor that CREATOR calls.
 */
package com.belvabex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A cash red packet an H5 page hands over: {data: {redPacketId, redPacketMoney}}. */
public class Red {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String redPacketId;
        /**
         * Money kept as text; summing or comparing amounts needs parsing first.
         */
        private String redPacketMoney;

        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes, redPacketId then redPacketMoney;
         * reordering one side without the other swaps the two values.
         */
        protected DataBean(Parcel in) {
            redPacketId = in.readString();
            redPacketMoney = in.readString();
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
        }

        public String getRedPacketMoney() {
            return redPacketMoney;
        }

        public void setRedPacketMoney(String redPacketMoney) {
            this.redPacketMoney = redPacketMoney;
        }

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(redPacketId);
            dest.writeString(redPacketMoney);
        }

        /**
         * Android looks up this static field by the name CREATOR when unparcelling;
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the given size filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
