/*
 * Holds the data for one person item, mostly as Strings with a few int and boolean values, and
 * makes it Parcelable so it can move between Android components. writeToParcel writes 27 values in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back by position,
 * so the two lists form one contract. itemViewType starts at 1 for any new instance and is carried
 * through the Parcel like the other fields.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonInfoItemDto implements Parcelable {
    /**
     * Defaults to 1 both here and in the no-arg constructor; a value read from a Parcel overwrites
     * it.
     */
    private int itemViewType = 1;
    private String birthday;
    private String cardNum;
    private String cardType;
    private String faceImg;
    private String houseOwnerCardnum;
    private String houseOwnerMobilenum;
    private String houseOwnerName;
    private String idCardPic1;
    private String idCardPic2;
    private String lesseeRelationship;
    private String mobileNum;
    private String nation;
    private String personId;
    private String personRoomRelationship;
    private String personType;
    private boolean register;
    private String rentEndDate;
    private String rentStartDate;
    private String roomNo;
    /**
     * sex and status are plain ints that default to 0. The setters check no range, so any int is
     * stored and parceled.
     */
    private int sex;
    private int status;
    private String infoCheckStatus;
    private String realNameCheckStatus;

    public String getRealNameCheckStatus() {
        return realNameCheckStatus;
    }

    public void setRealNameCheckStatus(String realNameCheckStatus) {
        this.realNameCheckStatus = realNameCheckStatus;
    }

    public String getInfoCheckStatus() {
        return infoCheckStatus;
    }

    public void setInfoCheckStatus(String infoCheckStatus) {
        this.infoCheckStatus = infoCheckStatus;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * These three fields are declared below the accessors but are still parceled, as the last
     * three values written and read.
     */
    private String userName;

    private String userPersonRelId;
    private String assetId;

    /**
     * Leaves every String null, sex and status at 0 and register false; only itemViewType gets a
     * non-default value.
     */
    public PersonInfoItemDto() {
        this.itemViewType = 1;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getHouseOwnerCardnum() {
        return houseOwnerCardnum;
    }

    public void setHouseOwnerCardnum(String houseOwnerCardnum) {
        this.houseOwnerCardnum = houseOwnerCardnum;
    }

    public String getHouseOwnerMobilenum() {
        return houseOwnerMobilenum;
    }

    public void setHouseOwnerMobilenum(String houseOwnerMobilenum) {
        this.houseOwnerMobilenum = houseOwnerMobilenum;
    }

    public String getHouseOwnerName() {
        return houseOwnerName;
    }

    public void setHouseOwnerName(String houseOwnerName) {
        this.houseOwnerName = houseOwnerName;
    }

    public String getIdCardPic1() {
        return idCardPic1;
    }

    public void setIdCardPic1(String idCardPic1) {
        this.idCardPic1 = idCardPic1;
    }

    public String getIdCardPic2() {
        return idCardPic2;
    }

    public void setIdCardPic2(String idCardPic2) {
        this.idCardPic2 = idCardPic2;
    }

    public String getLesseeRelationship() {
        return lesseeRelationship;
    }

    public void setLesseeRelationship(String lesseeRelationship) {
        this.lesseeRelationship = lesseeRelationship;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonRoomRelationship() {
        return personRoomRelationship;
    }

    public void setPersonRoomRelationship(String personRoomRelationship) {
        this.personRoomRelationship = personRoomRelationship;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public String getRentEndDate() {
        return rentEndDate;
    }

    public void setRentEndDate(String rentEndDate) {
        this.rentEndDate = rentEndDate;
    }

    public String getRentStartDate() {
        return rentStartDate;
    }

    public void setRentStartDate(String rentStartDate) {
        this.rentStartDate = rentStartDate;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPersonRelId() {
        return userPersonRelId;
    }

    public void setUserPersonRelId(String userPersonRelId) {
        this.userPersonRelId = userPersonRelId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is not field declaration order: realNameCheckStatus and infoCheckStatus follow
     * status, and userName, userPersonRelId and assetId come last. Any new field must be written
     * here and read in the Parcel constructor at the same position. If one String were written
     * after birthday but not read, cardNum would receive it and every later value would shift by
     * one slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemViewType);
        dest.writeString(this.birthday);
        dest.writeString(this.cardNum);
        dest.writeString(this.cardType);
        dest.writeString(this.faceImg);
        dest.writeString(this.houseOwnerCardnum);
        dest.writeString(this.houseOwnerMobilenum);
        dest.writeString(this.houseOwnerName);
        dest.writeString(this.idCardPic1);
        dest.writeString(this.idCardPic2);
        dest.writeString(this.lesseeRelationship);
        dest.writeString(this.mobileNum);
        dest.writeString(this.nation);
        dest.writeString(this.personId);
        dest.writeString(this.personRoomRelationship);
        dest.writeString(this.personType);
        // The flag is encoded as one byte, 1 for true and 0 for false, and must be read back with
        // readByte at the same slot.
        dest.writeByte(this.register ? (byte) 1 : (byte) 0);
        dest.writeString(this.rentEndDate);
        dest.writeString(this.rentStartDate);
        dest.writeString(this.roomNo);
        dest.writeInt(this.sex);
        dest.writeInt(this.status);
        // realNameCheckStatus is written before infoCheckStatus, the reverse of their declaration
        // order, and the constructor reads them in this same order.
        dest.writeString(this.realNameCheckStatus);
        dest.writeString(this.infoCheckStatus);
        dest.writeString(this.userName);
        dest.writeString(this.userPersonRelId);
        dest.writeString(this.assetId);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them, so each line here pairs
     * with the line at the same position there. The field initializer first sets itemViewType to
     * 1, then the first readInt replaces it. The constructor is protected, so outside code creates
     * instances from a Parcel through CREATOR.
     */
    protected PersonInfoItemDto(Parcel in) {
        this.itemViewType = in.readInt();
        this.birthday = in.readString();
        this.cardNum = in.readString();
        this.cardType = in.readString();
        this.faceImg = in.readString();
        this.houseOwnerCardnum = in.readString();
        this.houseOwnerMobilenum = in.readString();
        this.houseOwnerName = in.readString();
        this.idCardPic1 = in.readString();
        this.idCardPic2 = in.readString();
        this.lesseeRelationship = in.readString();
        this.mobileNum = in.readString();
        this.nation = in.readString();
        this.personId = in.readString();
        this.personRoomRelationship = in.readString();
        this.personType = in.readString();
        // Any nonzero byte becomes true, so 1 reads as true and 0 as false.
        this.register = in.readByte() != 0;
        this.rentEndDate = in.readString();
        this.rentStartDate = in.readString();
        this.roomNo = in.readString();
        // sex and status are ints on both sides; reading either with readString would misalign
        // every value that follows.
        this.sex = in.readInt();
        this.status = in.readInt();
        this.realNameCheckStatus = in.readString();
        this.infoCheckStatus = in.readString();
        this.userName = in.readString();
        this.userPersonRelId = in.readString();
        // assetId is the last value in the Parcel, so a new field added after it must also be
        // written after assetId.
        this.assetId = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size filled with nulls for the caller to populate.
     */
    public static final Creator<PersonInfoItemDto> CREATOR = new Creator<PersonInfoItemDto>() {
        @Override
        public PersonInfoItemDto createFromParcel(Parcel source) {
            return new PersonInfoItemDto(source);
        }

        @Override
        public PersonInfoItemDto[] newArray(int size) {
            return new PersonInfoItemDto[size];
        }
    };
}
