/*
 * Carries two outcome flags, one for opening the account and one for the red packet, and can be
 * written to and read back from an Android Parcel.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开户成功返回的数据
 */

public class AddAccountDto implements Parcelable {
    private boolean openAccountIsSuccess;//开户成功
    private boolean redPacketIsSuccess;//是否领取红包标记

    public boolean isOpenAccountIsSuccess() {
        return openAccountIsSuccess;
    }

    public void setOpenAccountIsSuccess(boolean openAccountIsSuccess) {
        this.openAccountIsSuccess = openAccountIsSuccess;
    }

    public boolean isRedPacketIsSuccess() {
        return redPacketIsSuccess;
    }

    public void setRedPacketIsSuccess(boolean redPacketIsSuccess) {
        this.redPacketIsSuccess = redPacketIsSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, opening flag first: true then false gives bytes 1 then
        // 0. The Parcel constructor must read them in the same order.
        dest.writeByte(this.openAccountIsSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.redPacketIsSuccess ? (byte) 1 : (byte) 0);
    }

    public AddAccountDto() {
    }

    protected AddAccountDto(Parcel in) {
        // Any nonzero byte becomes true.
        this.openAccountIsSuccess = in.readByte() != 0;
        this.redPacketIsSuccess = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AddAccountDto> CREATOR = new Parcelable.Creator<AddAccountDto>() {
        @Override
        public AddAccountDto createFromParcel(Parcel source) {
            return new AddAccountDto(source);
        }

        @Override
        public AddAccountDto[] newArray(int size) {
            return new AddAccountDto[size];
        }
    };
}
