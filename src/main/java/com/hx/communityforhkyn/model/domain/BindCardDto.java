/*
 * Carries the details for binding a bank card: card number, card type, phone number, SMS code and
 * its check id, plus the credit-card security code and expiry. It moves between Android components
 * as a Parcelable. writeToParcel, readFromParcel and the Parcel constructor all move the seven
 * strings in one fixed order, which is how the receiver rebuilds the same object. Instances come
 * either from the no-argument constructor and setters or from the nested builder, whose build()
 * passes its values to those setters.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑卡实体
 */
public class BindCardDto implements Parcelable {

    /**
     * bindCardNo :
     * cardType : C
     * mobileNumber :
     * msgCode :
     * cvn2 :
     * expired :
     * msgCodeCheckId :
     */
    //银行卡号
    private String bindCardNo;
    //卡类型
    private String cardType;
    //手机号
    private String mobileNumber;
    //短信验证码
    private String msgCode;
    //信用卡验证码
    private String cvn2;
    //信用卡有效期
    private String expired;
    //校验码
    private String msgCodeCheckId;

    public String getBindCardNo() {
        return bindCardNo;
    }

    public void setBindCardNo(String bindCardNo) {
        this.bindCardNo = bindCardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getCvn2() {
        return cvn2;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getMsgCodeCheckId() {
        return msgCodeCheckId;
    }

    public void setMsgCodeCheckId(String msgCodeCheckId) {
        this.msgCodeCheckId = msgCodeCheckId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bindCardNo);
        dest.writeString(this.cardType);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.msgCode);
        dest.writeString(this.cvn2);
        dest.writeString(this.expired);
        dest.writeString(this.msgCodeCheckId);
    }

    /**
     * Refills an existing instance in place, overwriting all seven fields in the order
     * writeToParcel used.
     */
    public void readFromParcel(Parcel source) {
        this.bindCardNo = source.readString();
        this.cardType = source.readString();
        this.mobileNumber = source.readString();
        this.msgCode = source.readString();
        this.cvn2 = source.readString();
        this.expired = source.readString();
        this.msgCodeCheckId = source.readString();
    }

    public BindCardDto() {
    }

    /**
     * Called through CREATOR to rebuild the object; reads the fields in the writeToParcel order.
     */
    protected BindCardDto(Parcel in) {
        this.bindCardNo = in.readString();
        this.cardType = in.readString();
        this.mobileNumber = in.readString();
        this.msgCode = in.readString();
        this.cvn2 = in.readString();
        this.expired = in.readString();
        this.msgCodeCheckId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to turn a Parcel back into a BindCardDto;
     * newArray only allocates a typed array of nulls of the given size.
     */
    public static final Parcelable.Creator<BindCardDto> CREATOR = new Parcelable.Creator<BindCardDto>() {
        @Override
        public BindCardDto createFromParcel(Parcel source) {
            return new BindCardDto(source);
        }

        @Override
        public BindCardDto[] newArray(int size) {
            return new BindCardDto[size];
        }
    };


    /**
     * The constructor is private, so the builder is reached through aBindCardDto(). Each with
     * method stores one value and returns the same builder so calls chain, e.g.
     * aBindCardDto().withBindCardNo(no).withCardType(type).build().
     */
    public static final class BindCardDtoBuilder {
        private String bindCardNo;
        private String cardType;
        private String mobileNumber;
        private String msgCode;
        private String cvn2;
        private String expired;
        private String msgCodeCheckId;

        private BindCardDtoBuilder() {
        }

        public static BindCardDtoBuilder aBindCardDto() {
            return new BindCardDtoBuilder();
        }

        public BindCardDtoBuilder withBindCardNo(String bindCardNo) {
            this.bindCardNo = bindCardNo;
            return this;
        }

        public BindCardDtoBuilder withCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public BindCardDtoBuilder withMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public BindCardDtoBuilder withMsgCode(String msgCode) {
            this.msgCode = msgCode;
            return this;
        }

        public BindCardDtoBuilder withCvn2(String cvn2) {
            this.cvn2 = cvn2;
            return this;
        }

        public BindCardDtoBuilder withExpired(String expired) {
            this.expired = expired;
            return this;
        }

        public BindCardDtoBuilder withMsgCodeCheckId(String msgCodeCheckId) {
            this.msgCodeCheckId = msgCodeCheckId;
            return this;
        }

        /**
         * Creates a fresh BindCardDto on each call and copies every builder field through the
         * setters; any field never set stays null. The builder keeps its values, so a second
         * build() gives a separate object with the same contents.
         */
        public BindCardDto build() {
            BindCardDto bindCardDto = new BindCardDto();
            bindCardDto.setBindCardNo(bindCardNo);
            bindCardDto.setCardType(cardType);
            bindCardDto.setMobileNumber(mobileNumber);
            bindCardDto.setMsgCode(msgCode);
            bindCardDto.setCvn2(cvn2);
            bindCardDto.setExpired(expired);
            bindCardDto.setMsgCodeCheckId(msgCodeCheckId);
            return bindCardDto;
        }
    }
}
