/*
 * Holds 36 mutable fields and moves them between components in three ways. The fields are strings,
 * string lists and boxed Integer or Double values. They can be filled through getters and setters,
 * through a fluent nested builder whose build() copies its staged values into a new instance, or
 * through Android Parcel serialization. Writing goes through writeToParcel. Reading goes through
 * either the protected Parcel constructor, which CREATOR calls, or readFromParcel on an existing
 * object. The writer and both readers walk the fields in one fixed order with matching call pairs,
 * so adding, removing or moving a field means changing all three places plus the builder. No
 * method validates its input, and lists are kept by reference.
 */
package com.hx.communityforhkyn.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field is null after the no-argument constructor. Numeric values are boxed, so a missing
 * value (null) stays distinct from zero through setters, the builder and Parcel round trips.
 * Nothing here checks ranges, formats, or whether lists are non-empty.
 */
public class AddAppDecorationBody implements Parcelable {

    /**
     * Fields are declared in the order the Parcel methods write and read them, but only the order
     * inside writeToParcel and the two readers decides which value lands in which field.
     */
    private String decorationId;
    private String address;
    private String area;
    private String beginDate;
    /**
     * Each list field holds whatever reference the setter or builder received, so later edits to
     * that list by the caller show up here. A null list and an empty list are both kept as given,
     * and each survives a Parcel round trip as null and as empty respectively.
     */
    private List<String> businessLicense;
    private String checkContent;
    private String communityId;
    private String constructionCompany;
    /**
     * Boxed so it can be null. It is written with writeValue, which tags the type; writeInt would
     * need unboxing and would throw NullPointerException on null.
     */
    private Integer constructionMode;
    private List<String> drawingUrl;
    /**
     * Double rather than double, so an unset amount stays null instead of reading back as 0.0.
     */
    private Double earnestMoney;
    private String endDate;
    private String houseId;
    /**
     * id and decorationId are separate fields with no link enforced by this code; each is written
     * and read at its own position in the Parcel stream.
     */
    private String id;
    /**
     * Boxed like constructionMode, so 0 and null are different states and both come back unchanged
     * after parceling.
     */
    private Integer isEarnestMoney;
    private String operatorId;
    private List<String> certificate;
    private List<String> otherDocument;
    private String roomId;
    /**
     * Held as text, unlike earnestMoney, so whatever string is set is stored, built and parceled
     * unchanged, with no numeric parsing anywhere here.
     */
    private String trashClearFee;
    private Integer trashClearMode;
    private String userId;
    private String userMobile;
    private String userName;
    private String identityCardBackImg;
    private String identityCardFrontImg;
    private String sceneChargerName;
    private String sceneChargerHeaderImg;
    private String sceneChargerIdentityCard;
    private String sceneChargerMobile;
    private List<String> deleteImgs;
    private String headerImg;
    private String identityCard;
    private String mobile;
    private String name;
    private String staffId;

    public String getDecorationId() {
        return decorationId;
    }

    public void setDecorationId(String decorationId) {
        this.decorationId = decorationId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public List<String> getBusinessLicense() {
        return businessLicense;
    }

    /**
     * Stores the reference, not a copy. For example, setting a two-element list and then adding a
     * third path to that same list leaves this body holding three entries.
     */
    public void setBusinessLicense(List<String> businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getConstructionCompany() {
        return constructionCompany;
    }

    public void setConstructionCompany(String constructionCompany) {
        this.constructionCompany = constructionCompany;
    }

    public Integer getConstructionMode() {
        return constructionMode;
    }

    /**
     * Accepts any Integer including null; no check limits it to particular values.
     */
    public void setConstructionMode(Integer constructionMode) {
        this.constructionMode = constructionMode;
    }

    public List<String> getDrawingUrl() {
        return drawingUrl;
    }

    public void setDrawingUrl(List<String> drawingUrl) {
        this.drawingUrl = drawingUrl;
    }

    /**
     * May return null. Assigning the result to a primitive double at the call site auto-unboxes it
     * and throws NullPointerException when it is unset.
     */
    public Double getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(Double earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same null rule as getEarnestMoney: unboxing an unset value into an int throws.
     */
    public Integer getIsEarnestMoney() {
        return isEarnestMoney;
    }

    public void setIsEarnestMoney(Integer isEarnestMoney) {
        this.isEarnestMoney = isEarnestMoney;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public List<String> getCertificate() {
        return certificate;
    }

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }

    public List<String> getOtherDocument() {
        return otherDocument;
    }

    public void setOtherDocument(List<String> otherDocument) {
        this.otherDocument = otherDocument;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTrashClearFee() {
        return trashClearFee;
    }

    public void setTrashClearFee(String trashClearFee) {
        this.trashClearFee = trashClearFee;
    }

    public Integer getTrashClearMode() {
        return trashClearMode;
    }

    public void setTrashClearMode(Integer trashClearMode) {
        this.trashClearMode = trashClearMode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdentityCardBackImg() {
        return identityCardBackImg;
    }

    public void setIdentityCardBackImg(String identityCardBackImg) {
        this.identityCardBackImg = identityCardBackImg;
    }

    public String getIdentityCardFrontImg() {
        return identityCardFrontImg;
    }

    public void setIdentityCardFrontImg(String identityCardFrontImg) {
        this.identityCardFrontImg = identityCardFrontImg;
    }

    public String getSceneChargerName() {
        return sceneChargerName;
    }

    public void setSceneChargerName(String sceneChargerName) {
        this.sceneChargerName = sceneChargerName;
    }

    public String getSceneChargerHeaderImg() {
        return sceneChargerHeaderImg;
    }

    public void setSceneChargerHeaderImg(String sceneChargerHeaderImg) {
        this.sceneChargerHeaderImg = sceneChargerHeaderImg;
    }

    public String getSceneChargerIdentityCard() {
        return sceneChargerIdentityCard;
    }

    public void setSceneChargerIdentityCard(String sceneChargerIdentityCard) {
        this.sceneChargerIdentityCard = sceneChargerIdentityCard;
    }

    public String getSceneChargerMobile() {
        return sceneChargerMobile;
    }

    public void setSceneChargerMobile(String sceneChargerMobile) {
        this.sceneChargerMobile = sceneChargerMobile;
    }

    public List<String> getDeleteImgs() {
        return deleteImgs;
    }

    public void setDeleteImgs(List<String> deleteImgs) {
        this.deleteImgs = deleteImgs;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    /**
     * Returns 0 because the Parcel written below holds only strings, string lists and boxed
     * numbers, none of which are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire contract, because the readers take values back purely by
        // position. If address and area were swapped here but not in the readers, a body with
        // address "A" and area "B" would come back with address "B" and area "A". writeString
        // accepts null, and readString returns it as null.
        dest.writeString(this.decorationId);
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.beginDate);
        // writeStringList records a null list distinctly from an empty one. On the read side,
        // createStringArrayList returns null or a new ArrayList to match. Individual elements may
        // themselves be null.
        dest.writeStringList(this.businessLicense);
        dest.writeString(this.checkContent);
        dest.writeString(this.communityId);
        dest.writeString(this.constructionCompany);
        // writeValue prefixes a type tag. A null Integer writes only a null tag and reads back as
        // null, while 3 reads back as Integer 3. The matching readValue calls cast the result back
        // to Integer.
        dest.writeValue(this.constructionMode);
        dest.writeStringList(this.drawingUrl);
        // Uses the same tagged scheme for the Double: 500.0 comes back as Double 500.0, and null
        // comes back as null.
        dest.writeValue(this.earnestMoney);
        dest.writeString(this.endDate);
        dest.writeString(this.houseId);
        dest.writeString(this.id);
        dest.writeValue(this.isEarnestMoney);
        dest.writeString(this.operatorId);
        dest.writeStringList(this.certificate);
        dest.writeStringList(this.otherDocument);
        dest.writeString(this.roomId);
        dest.writeString(this.trashClearFee);
        dest.writeValue(this.trashClearMode);
        dest.writeString(this.userId);
        dest.writeString(this.userMobile);
        dest.writeString(this.userName);
        dest.writeString(this.identityCardBackImg);
        dest.writeString(this.identityCardFrontImg);
        dest.writeString(this.sceneChargerName);
        dest.writeString(this.sceneChargerHeaderImg);
        dest.writeString(this.sceneChargerIdentityCard);
        dest.writeString(this.sceneChargerMobile);
        // deleteImgs sits after the scene charger strings in the stream. Inserting a new field
        // before it requires the same insertion at the same spot in both readers.
        dest.writeStringList(this.deleteImgs);
        dest.writeString(this.headerImg);
        dest.writeString(this.identityCard);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        // staffId is the final write. Any field appended after it must also be read after the last
        // read in both readFromParcel and the Parcel constructor.
        dest.writeString(this.staffId);
    }

    /**
     * Refills an existing instance from a Parcel positioned at the start of data written by
     * writeToParcel, overwriting every field, including ones set earlier. Its sequence matches the
     * protected constructor line for line. The two must stay identical to each other and to
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.decorationId = source.readString();
        this.address = source.readString();
        this.area = source.readString();
        this.beginDate = source.readString();
        // Returns a new list or null, so the restored object never shares list instances with the
        // one that was written.
        this.businessLicense = source.createStringArrayList();
        this.checkContent = source.readString();
        this.communityId = source.readString();
        this.constructionCompany = source.readString();
        // The class loader argument is part of readValue's signature. If the stream is misaligned
        // and a value of another type arrives at this position, the cast throws
        // ClassCastException.
        this.constructionMode = (Integer) source.readValue(Integer.class.getClassLoader());
        this.drawingUrl = source.createStringArrayList();
        // Reads the tagged Double written at the matching position. A misaligned stream fails here
        // with ClassCastException rather than silently producing a number.
        this.earnestMoney = (Double) source.readValue(Double.class.getClassLoader());
        this.endDate = source.readString();
        this.houseId = source.readString();
        this.id = source.readString();
        this.isEarnestMoney = (Integer) source.readValue(Integer.class.getClassLoader());
        this.operatorId = source.readString();
        this.certificate = source.createStringArrayList();
        this.otherDocument = source.createStringArrayList();
        this.roomId = source.readString();
        this.trashClearFee = source.readString();
        this.trashClearMode = (Integer) source.readValue(Integer.class.getClassLoader());
        this.userId = source.readString();
        this.userMobile = source.readString();
        this.userName = source.readString();
        this.identityCardBackImg = source.readString();
        this.identityCardFrontImg = source.readString();
        this.sceneChargerName = source.readString();
        this.sceneChargerHeaderImg = source.readString();
        this.sceneChargerIdentityCard = source.readString();
        this.sceneChargerMobile = source.readString();
        // Restored as a fresh list (or null), matching the writeStringList call at the same
        // position in writeToParcel.
        this.deleteImgs = source.createStringArrayList();
        this.headerImg = source.readString();
        this.identityCard = source.readString();
        this.mobile = source.readString();
        this.name = source.readString();
        this.staffId = source.readString();
    }

    /**
     * Used by the builder's build(), which then fills every field through setters. Callers can
     * also create an empty body and fill fields one by one.
     */
    public AddAppDecorationBody() {
    }

    /**
     * In this file it is invoked only through CREATOR.createFromParcel. It reads the fields in the
     * exact order writeToParcel writes them.
     */
    protected AddAppDecorationBody(Parcel in) {
        this.decorationId = in.readString();
        this.address = in.readString();
        this.area = in.readString();
        this.beginDate = in.readString();
        this.businessLicense = in.createStringArrayList();
        this.checkContent = in.readString();
        this.communityId = in.readString();
        this.constructionCompany = in.readString();
        this.constructionMode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.drawingUrl = in.createStringArrayList();
        this.earnestMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.endDate = in.readString();
        this.houseId = in.readString();
        this.id = in.readString();
        this.isEarnestMoney = (Integer) in.readValue(Integer.class.getClassLoader());
        this.operatorId = in.readString();
        this.certificate = in.createStringArrayList();
        this.otherDocument = in.createStringArrayList();
        this.roomId = in.readString();
        this.trashClearFee = in.readString();
        this.trashClearMode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = in.readString();
        this.userMobile = in.readString();
        this.userName = in.readString();
        this.identityCardBackImg = in.readString();
        this.identityCardFrontImg = in.readString();
        this.sceneChargerName = in.readString();
        this.sceneChargerHeaderImg = in.readString();
        this.sceneChargerIdentityCard = in.readString();
        this.sceneChargerMobile = in.readString();
        this.deleteImgs = in.createStringArrayList();
        this.headerImg = in.readString();
        this.identityCard = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.staffId = in.readString();
    }

    /**
     * Android's Parcel machinery finds this public static field by the name CREATOR, so renaming
     * it or making it non-static breaks unparceling of this type.
     */
    public static final Parcelable.Creator<AddAppDecorationBody> CREATOR = new Parcelable.Creator<AddAppDecorationBody>() {
        @Override
        public AddAppDecorationBody createFromParcel(Parcel source) {
            // Delegates to the protected constructor rather than to readFromParcel, so each call
            // produces a fresh instance.
            return new AddAppDecorationBody(source);
        }

        @Override
        public AddAppDecorationBody[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null until assigned.
            return new AddAppDecorationBody[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while lists and numbers are not. As a result,
        // a null string prints as 'null' in quotes and a null list prints as a bare null. Every
        // field appears in declaration order.
        return "AddAppDecorationBody{" +
                "decorationId='" + decorationId + '\'' +
                ", address='" + address + '\'' +
                ", area='" + area + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", businessLicense=" + businessLicense +
                ", checkContent='" + checkContent + '\'' +
                ", communityId='" + communityId + '\'' +
                ", constructionCompany='" + constructionCompany + '\'' +
                ", constructionMode=" + constructionMode +
                ", drawingUrl=" + drawingUrl +
                ", earnestMoney=" + earnestMoney +
                ", endDate='" + endDate + '\'' +
                ", houseId='" + houseId + '\'' +
                ", id='" + id + '\'' +
                ", isEarnestMoney=" + isEarnestMoney +
                ", operatorId='" + operatorId + '\'' +
                ", certificate=" + certificate +
                ", otherDocument=" + otherDocument +
                ", roomId='" + roomId + '\'' +
                ", trashClearFee='" + trashClearFee + '\'' +
                ", trashClearMode=" + trashClearMode +
                ", userId='" + userId + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userName='" + userName + '\'' +
                ", identityCardBackImg='" + identityCardBackImg + '\'' +
                ", identityCardFrontImg='" + identityCardFrontImg + '\'' +
                ", sceneChargerName='" + sceneChargerName + '\'' +
                ", sceneChargerHeaderImg='" + sceneChargerHeaderImg + '\'' +
                ", sceneChargerIdentityCard='" + sceneChargerIdentityCard + '\'' +
                ", sceneChargerMobile='" + sceneChargerMobile + '\'' +
                ", deleteImgs=" + deleteImgs +
                ", headerImg='" + headerImg + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", staffId='" + staffId + '\'' +
                '}';
    }

    /**
     * Mutable staging object with its own copy of every field; nothing reaches an
     * AddAppDecorationBody until build() runs. Any field not set through a with-method stays null
     * in the built body.
     */
    public static final class AddAppDecorationBodyBuilder {
        private String decorationId;
        private String address;
        private String area;
        private String beginDate;
        private List<String> businessLicense;
        private String checkContent;
        private String communityId;
        private String constructionCompany;
        private Integer constructionMode;
        private List<String> drawingUrl;
        private Double earnestMoney;
        private String endDate;
        private String houseId;
        private String id;
        private Integer isEarnestMoney;
        private String operatorId;
        private List<String> certificate;
        private List<String> otherDocument;
        private String roomId;
        private String trashClearFee;
        private Integer trashClearMode;
        private String userId;
        private String userMobile;
        private String userName;
        private String identityCardBackImg;
        private String identityCardFrontImg;
        private String sceneChargerName;
        private String sceneChargerHeaderImg;
        private String sceneChargerIdentityCard;
        private String sceneChargerMobile;
        private List<String> deleteImgs;
        private String headerImg;
        private String identityCard;
        private String mobile;
        private String name;
        private String staffId;

        /**
         * Private, so builders come only from anAddAppDecorationBody().
         */
        private AddAppDecorationBodyBuilder() {
        }

        /**
         * Each call returns a new, empty builder, so separate callers never share staged values.
         */
        public static AddAppDecorationBodyBuilder anAddAppDecorationBody() {
            return new AddAppDecorationBodyBuilder();
        }

        /**
         * Each with-method stores its value and returns this, which allows chained calls. Calling
         * the same method twice keeps the last value: withDecorationId("a").withDecorationId("b")
         * builds a body with "b".
         */
        public AddAppDecorationBodyBuilder withDecorationId(String decorationId) {
            this.decorationId = decorationId;
            return this;
        }

        public AddAppDecorationBodyBuilder withAddress(String address) {
            this.address = address;
            return this;
        }

        public AddAppDecorationBodyBuilder withArea(String area) {
            this.area = area;
            return this;
        }

        public AddAppDecorationBodyBuilder withBeginDate(String beginDate) {
            this.beginDate = beginDate;
            return this;
        }

        /**
         * The list reference is kept, not copied, and build() hands that same reference to the
         * body.
         */
        public AddAppDecorationBodyBuilder withBusinessLicense(List<String> businessLicense) {
            this.businessLicense = businessLicense;
            return this;
        }

        public AddAppDecorationBodyBuilder withCheckContent(String checkContent) {
            this.checkContent = checkContent;
            return this;
        }

        public AddAppDecorationBodyBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public AddAppDecorationBodyBuilder withConstructionCompany(String constructionCompany) {
            this.constructionCompany = constructionCompany;
            return this;
        }

        public AddAppDecorationBodyBuilder withConstructionMode(Integer constructionMode) {
            this.constructionMode = constructionMode;
            return this;
        }

        public AddAppDecorationBodyBuilder withDrawingUrl(List<String> drawingUrl) {
            this.drawingUrl = drawingUrl;
            return this;
        }

        /**
         * Accepts null. A null here produces a null earnestMoney, which still parcels correctly
         * through writeValue.
         */
        public AddAppDecorationBodyBuilder withEarnestMoney(Double earnestMoney) {
            this.earnestMoney = earnestMoney;
            return this;
        }

        public AddAppDecorationBodyBuilder withEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public AddAppDecorationBodyBuilder withHouseId(String houseId) {
            this.houseId = houseId;
            return this;
        }

        public AddAppDecorationBodyBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public AddAppDecorationBodyBuilder withIsEarnestMoney(Integer isEarnestMoney) {
            this.isEarnestMoney = isEarnestMoney;
            return this;
        }

        public AddAppDecorationBodyBuilder withOperatorId(String operatorId) {
            this.operatorId = operatorId;
            return this;
        }

        public AddAppDecorationBodyBuilder withCertificate(List<String> certificate) {
            this.certificate = certificate;
            return this;
        }

        public AddAppDecorationBodyBuilder withOtherDocument(List<String> otherDocument) {
            this.otherDocument = otherDocument;
            return this;
        }

        public AddAppDecorationBodyBuilder withRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public AddAppDecorationBodyBuilder withTrashClearFee(String trashClearFee) {
            this.trashClearFee = trashClearFee;
            return this;
        }

        public AddAppDecorationBodyBuilder withTrashClearMode(Integer trashClearMode) {
            this.trashClearMode = trashClearMode;
            return this;
        }

        public AddAppDecorationBodyBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AddAppDecorationBodyBuilder withUserMobile(String userMobile) {
            this.userMobile = userMobile;
            return this;
        }

        public AddAppDecorationBodyBuilder withUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public AddAppDecorationBodyBuilder withIdentityCardBackImg(String identityCardBackImg) {
            this.identityCardBackImg = identityCardBackImg;
            return this;
        }

        public AddAppDecorationBodyBuilder withIdentityCardFrontImg(String identityCardFrontImg) {
            this.identityCardFrontImg = identityCardFrontImg;
            return this;
        }

        public AddAppDecorationBodyBuilder withSceneChargerName(String sceneChargerName) {
            this.sceneChargerName = sceneChargerName;
            return this;
        }

        public AddAppDecorationBodyBuilder withSceneChargerHeaderImg(String sceneChargerHeaderImg) {
            this.sceneChargerHeaderImg = sceneChargerHeaderImg;
            return this;
        }

        public AddAppDecorationBodyBuilder withSceneChargerIdentityCard(String sceneChargerIdentityCard) {
            this.sceneChargerIdentityCard = sceneChargerIdentityCard;
            return this;
        }

        public AddAppDecorationBodyBuilder withSceneChargerMobile(String sceneChargerMobile) {
            this.sceneChargerMobile = sceneChargerMobile;
            return this;
        }

        public AddAppDecorationBodyBuilder withDeleteImgs(List<String> deleteImgs) {
            this.deleteImgs = deleteImgs;
            return this;
        }

        public AddAppDecorationBodyBuilder withHeaderImg(String headerImg) {
            this.headerImg = headerImg;
            return this;
        }

        public AddAppDecorationBodyBuilder withIdentityCard(String identityCard) {
            this.identityCard = identityCard;
            return this;
        }

        public AddAppDecorationBodyBuilder withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public AddAppDecorationBodyBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public AddAppDecorationBodyBuilder withStaffId(String staffId) {
            this.staffId = staffId;
            return this;
        }

        /**
         * Creates a new body on each call and copies all 36 staged values through the setters, so
         * the builder can be reused. Calling build() twice gives two distinct bodies with equal
         * strings and numbers, whose list fields point to the same list objects.
         */
        public AddAppDecorationBody build() {
            AddAppDecorationBody addAppDecorationBody = new AddAppDecorationBody();
            // Unlike the Parcel methods, the order of these setter calls does not matter, because
            // each setter assigns only its own field.
            addAppDecorationBody.setDecorationId(decorationId);
            addAppDecorationBody.setAddress(address);
            addAppDecorationBody.setArea(area);
            addAppDecorationBody.setBeginDate(beginDate);
            addAppDecorationBody.setBusinessLicense(businessLicense);
            addAppDecorationBody.setCheckContent(checkContent);
            addAppDecorationBody.setCommunityId(communityId);
            addAppDecorationBody.setConstructionCompany(constructionCompany);
            addAppDecorationBody.setConstructionMode(constructionMode);
            addAppDecorationBody.setDrawingUrl(drawingUrl);
            addAppDecorationBody.setEarnestMoney(earnestMoney);
            addAppDecorationBody.setEndDate(endDate);
            addAppDecorationBody.setHouseId(houseId);
            addAppDecorationBody.setId(id);
            addAppDecorationBody.setIsEarnestMoney(isEarnestMoney);
            addAppDecorationBody.setOperatorId(operatorId);
            addAppDecorationBody.setCertificate(certificate);
            addAppDecorationBody.setOtherDocument(otherDocument);
            addAppDecorationBody.setRoomId(roomId);
            addAppDecorationBody.setTrashClearFee(trashClearFee);
            addAppDecorationBody.setTrashClearMode(trashClearMode);
            addAppDecorationBody.setUserId(userId);
            addAppDecorationBody.setUserMobile(userMobile);
            addAppDecorationBody.setUserName(userName);
            addAppDecorationBody.setIdentityCardBackImg(identityCardBackImg);
            addAppDecorationBody.setIdentityCardFrontImg(identityCardFrontImg);
            addAppDecorationBody.setSceneChargerName(sceneChargerName);
            addAppDecorationBody.setSceneChargerHeaderImg(sceneChargerHeaderImg);
            addAppDecorationBody.setSceneChargerIdentityCard(sceneChargerIdentityCard);
            addAppDecorationBody.setSceneChargerMobile(sceneChargerMobile);
            addAppDecorationBody.setDeleteImgs(deleteImgs);
            addAppDecorationBody.setHeaderImg(headerImg);
            addAppDecorationBody.setIdentityCard(identityCard);
            addAppDecorationBody.setMobile(mobile);
            addAppDecorationBody.setName(name);
            addAppDecorationBody.setStaffId(staffId);
            return addAppDecorationBody;
        }
    }
}
