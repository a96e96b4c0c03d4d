/*
 * Carries four String values that can be passed between Android components in a Parcel or built
 * step by step through a nested builder. writeToParcel writes the fields in the order errorCode,
 * imageDataNo, merchantNum, errorMsg. Both the Parcel constructor and readFromParcel read them
 * back by position in that same order.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardImageDto implements Parcelable {
    private String errorCode;
    private String imageDataNo;
    private String merchantNum;
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getImageDataNo() {
        return imageDataNo;
    }

    public void setImageDataNo(String imageDataNo) {
        this.imageDataNo = imageDataNo;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. Changing it, or adding a field, needs the same change in
     * readFromParcel and in the Parcel constructor, or each value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorCode);
        dest.writeString(this.imageDataNo);
        dest.writeString(this.merchantNum);
        dest.writeString(this.errorMsg);
    }

    /**
     * Refills an existing instance from a Parcel instead of creating a new one. It overwrites all
     * four fields, so values set before the call are lost.
     */
    public void readFromParcel(Parcel source) {
        this.errorCode = source.readString();
        this.imageDataNo = source.readString();
        this.merchantNum = source.readString();
        this.errorMsg = source.readString();
    }

    public IdCardImageDto() {
    }

    protected IdCardImageDto(Parcel in) {
        this.errorCode = in.readString();
        this.imageDataNo = in.readString();
        this.merchantNum = in.readString();
        this.errorMsg = in.readString();
    }

    public static final Creator<IdCardImageDto> CREATOR = new Creator<IdCardImageDto>() {
        @Override
        public IdCardImageDto createFromParcel(Parcel source) {
            return new IdCardImageDto(source);
        }

        @Override
        public IdCardImageDto[] newArray(int size) {
            return new IdCardImageDto[size];
        }
    };

    /**
     * Collects values in its own fields and copies them into a fresh IdCardImageDto only when
     * build is called. Any field that was never set stays null in the result.
     */
    public static final class IdCardImageDtoBuilder {
        private String errorCode;
        private String imageDataNo;
        private String merchantNum;
        private String errorMsg;

        /**
         * Private, so instances come only from anIdCardImageDto.
         */
        private IdCardImageDtoBuilder() {
        }

        public static IdCardImageDtoBuilder anIdCardImageDto() {
            return new IdCardImageDtoBuilder();
        }

        public IdCardImageDtoBuilder withErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public IdCardImageDtoBuilder withErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public IdCardImageDtoBuilder withImageDataNo(String imageDataNo) {
            this.imageDataNo = imageDataNo;
            return this;
        }

        public IdCardImageDtoBuilder withMerchantNum(String merchantNum) {
            this.merchantNum = merchantNum;
            return this;
        }

        /**
         * Each call creates a new object, so one builder can produce several independent
         * instances, and later with calls do not affect objects already built.
         */
        public IdCardImageDto build() {
            IdCardImageDto idCardImageDto = new IdCardImageDto();
            idCardImageDto.setErrorCode(errorCode);
            idCardImageDto.setImageDataNo(imageDataNo);
            idCardImageDto.setMerchantNum(merchantNum);
            idCardImageDto.setErrorMsg(errorMsg);
            return idCardImageDto;
        }
    }
}
