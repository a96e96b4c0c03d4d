/*
 * Holds the nine values of a resident identity card and carries them between Android screens as a
 * Parcelable. Values come in either from a Parcel or through IDCardDtoBuilder, whose build()
 * copies its fields into a new object. After that, only name and idNumber can be changed. The
 * Parcel write and read sequences must list the same fields in the same order.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份证信息（OCR 识别或手动输入）, carried in AccountInformationDto through the account-opening
 * screens; Parcelable so it can travel with it.
 */
public class IDCardDto implements Parcelable {
    /**
     * 姓名
     */
    private String name;
    /**
     * 身份证号
     */
    private String idNumber;
    /**
     * 住址
     */
    private String address;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 民族
     */
    private String ethnic;
    /**
     * 性别 男/女
     */
    private String gender;
    /**
     * 失效日期，长期为 99991231
     */
    private String expiryDate;
    /**
     * 签发日期
     */
    private String signDate;
    /**
     * 签发机关
     */
    private String issueAuthority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getGender() {
        return gender;
    }

    /**
     * A long-term card holds 99991231 here instead of a real expiry date, so code that reads this
     * value must accept it as well as ordinary dates.
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    public String getSignDate() {
        return signDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all nine fields, including address, birthday, ethnic and issueAuthority, which have
     * no getters, so no value is lost when the object crosses screens. The order must match the
     * Parcel constructor field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.idNumber);
        dest.writeString(this.address);
        dest.writeString(this.birthday);
        dest.writeString(this.ethnic);
        dest.writeString(this.gender);
        dest.writeString(this.expiryDate);
        dest.writeString(this.signDate);
        dest.writeString(this.issueAuthority);
    }

    public IDCardDto() {
    }

    /**
     * Reads in the same order that writeToParcel wrote. Every field is a String and nothing checks
     * the order, so a swap here would silently move values into the wrong fields.
     */
    protected IDCardDto(Parcel in) {
        this.name = in.readString();
        this.idNumber = in.readString();
        this.address = in.readString();
        this.birthday = in.readString();
        this.ethnic = in.readString();
        this.gender = in.readString();
        this.expiryDate = in.readString();
        this.signDate = in.readString();
        this.issueAuthority = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the card from a Parcel and to create arrays of it. It must
     * stay public, static and final under this name.
     */
    public static final Parcelable.Creator<IDCardDto> CREATOR = new Parcelable.Creator<IDCardDto>() {
        @Override
        public IDCardDto createFromParcel(Parcel source) {
            return new IDCardDto(source);
        }

        @Override
        public IDCardDto[] newArray(int size) {
            return new IDCardDto[size];
        }
    };

    /**
     * Outside a Parcel, this builder is the only way to set address, birthday, ethnic, expiryDate,
     * signDate and issueAuthority, because the class has setters only for name and idNumber.
     */
    public static final class IDCardDtoBuilder {
        private String name;
        private String idNumber;
        private String address;
        private String birthday;
        private String ethnic;
        private String gender;
        private String expiryDate;
        private String signDate;
        private String issueAuthority;

        /**
         * The constructor is private, so a builder starts with anIDCardDto().
         */
        private IDCardDtoBuilder() {
        }

        public static IDCardDtoBuilder anIDCardDto() {
            return new IDCardDtoBuilder();
        }

        /**
         * Each with method stores its value and returns this builder, so calls can be chained. A
         * later call for the same field overwrites the earlier value.
         */
        public IDCardDtoBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public IDCardDtoBuilder withIdNumber(String idNumber) {
            this.idNumber = idNumber;
            return this;
        }

        public IDCardDtoBuilder withAddress(String address) {
            this.address = address;
            return this;
        }

        public IDCardDtoBuilder withBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public IDCardDtoBuilder withEthnic(String ethnic) {
            this.ethnic = ethnic;
            return this;
        }

        public IDCardDtoBuilder withGender(String gender) {
            this.gender = gender;
            return this;
        }

        public IDCardDtoBuilder withExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public IDCardDtoBuilder withSignDate(String signDate) {
            this.signDate = signDate;
            return this;
        }

        public IDCardDtoBuilder withIssueAuthority(String issueAuthority) {
            this.issueAuthority = issueAuthority;
            return this;
        }

        /**
         * Each call creates a new IDCardDto from the values set so far; unset ones stay null.
         */
        public IDCardDto build() {
            IDCardDto iDCardDto = new IDCardDto();
            iDCardDto.name = this.name;
            iDCardDto.idNumber = this.idNumber;
            iDCardDto.address = this.address;
            iDCardDto.birthday = this.birthday;
            iDCardDto.ethnic = this.ethnic;
            iDCardDto.gender = this.gender;
            iDCardDto.expiryDate = this.expiryDate;
            iDCardDto.signDate = this.signDate;
            iDCardDto.issueAuthority = this.issueAuthority;
            return iDCardDto;
        }
    }
}
