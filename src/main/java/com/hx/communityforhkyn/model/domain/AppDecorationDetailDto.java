/*
 * Holds the details of one decoration record as nested groups (base info, company info, document
 * lists, a log list and two lists of people) and moves it between Android components through a
 * Parcel. The outer class and each of its four nested types write their fields in a fixed order in
 * writeToParcel. They read the fields back in that same order twice: in a protected Parcel
 * constructor that their CREATOR calls, and in a public readFromParcel that refills an existing
 * instance. The outer class delegates to the nested types, writing baseInfo, companyInfo and
 * dataInfo with writeParcelable and both people lists with writeTypedList, so every nested type
 * must stay Parcelable.
 */
package com.hx.communityforhkyn.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters and setters store and return the same object and list references they are given, so a
 * list fetched from a getter and changed by the caller also changes this DTO.
 */
public class AppDecorationDetailDto implements Parcelable {


    /**
     * baseInfo : {"address":"string","beginDate":"string","communityId":"string","communityName":"string","dataStatus":0,"decorationStageId":0,"endDate":"string","id":"string","inspectFeedback":"string","inspectPointId":0,"realBeginDate":"string","realEndDate":"string","roomId":0,"trashClearFee":"string","trashClearMode":"string","userId":"string","userMobile":"string","userName":"string"}
     * companyInfo : {"businessLicense":["string"],"certificate":["string"],"constructionCompanyName":"string","constructionType":0,"headerImg":"string","idCardImg":["string"],"identityCard":"string","mobile":"string","name":"string","staffId":"string"}
     * dataInfo : {"applyTable":[],"businessLicense":["string"],"certifiate":["string"],"commitment":[],"constructionPermit":[],"drawingUrl":["string"],"manageAgreement":[]}
     * logInfo : []
     * sceneChargerList : [{"code":"string","codeStatus":0,"decorationId":"string","headerImg":"string","id":"string","idCardImg":["string"],"identityCard":"string","mobile":"string","name":"string","scheduleEnd":"string","type":0}]
     * workerList : [{"code":"string","codeStatus":0,"decorationId":"string","headerImg":"string","id":"string","idCardImg":["string"],"identityCard":"string","mobile":"string","name":"string","scheduleEnd":"string","type":0}]
     */

    private BaseInfoDTO baseInfo;
    private CompanyInfoDTO companyInfo;
    private DataInfoDTO dataInfo;
    /**
     * Items are opaque Objects written with Parcel.writeList, which writes each element with its
     * own type tag, so every element must be a kind of value Parcel can write generically or
     * writing the parcel fails.
     */
    private List<Object> logInfo;
    /**
     * Both people lists use the same WorkerListDTO type, so one CREATOR rebuilds either list;
     * element order is kept through the parcel round trip.
     */
    private List<WorkerListDTO> sceneChargerList;
    private List<WorkerListDTO> workerList;

    /**
     * None of the nested DTO types overrides toString, so baseInfo, companyInfo, dataInfo and each
     * list element print as class name plus hash code rather than their field values.
     */
    @Override
    public String toString() {
        return "AppDecorationDetailDto{" +
                "baseInfo=" + baseInfo +
                ", companyInfo=" + companyInfo +
                ", dataInfo=" + dataInfo +
                ", logInfo=" + logInfo +
                ", sceneChargerList=" + sceneChargerList +
                ", workerList=" + workerList +
                '}';
    }

    public BaseInfoDTO getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoDTO baseInfo) {
        this.baseInfo = baseInfo;
    }

    public CompanyInfoDTO getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfoDTO companyInfo) {
        this.companyInfo = companyInfo;
    }

    public DataInfoDTO getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfoDTO dataInfo) {
        this.dataInfo = dataInfo;
    }

    public List<Object> getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(List<Object> logInfo) {
        this.logInfo = logInfo;
    }

    public List<WorkerListDTO> getSceneChargerList() {
        return sceneChargerList;
    }

    public void setSceneChargerList(List<WorkerListDTO> sceneChargerList) {
        this.sceneChargerList = sceneChargerList;
    }

    public List<WorkerListDTO> getWorkerList() {
        return workerList;
    }

    public void setWorkerList(List<WorkerListDTO> workerList) {
        this.workerList = workerList;
    }

    /**
     * Numeric fields are Integer rather than int so that an absent value can stay null; they go
     * through writeValue and readValue, which carry a type tag and keep null as null.
     */
    public static class BaseInfoDTO  implements Parcelable {
        /**
         * address : string
         * beginDate : string
         * communityId : string
         * communityName : string
         * dataStatus : 0
         * decorationStageId : 0
         * endDate : string
         * id : string
         * inspectFeedback : string
         * inspectPointId : 0
         * realBeginDate : string
         * realEndDate : string
         * roomId : 0
         * trashClearFee : string
         * trashClearMode : string
         * userId : string
         * userMobile : string
         * userName : string
         */

        private String address;
        /**
         * A separate field from CompanyInfoDTO.constructionCompanyName; nothing in this class
         * copies a value between the two.
         */
        private String constructionCompanyName;
        private String beginDate;
        private String communityId;
        private String communityName;
        private Integer dataStatus;

        /**
         * Not in the sample listing above, yet it is parcelled, written right after dataStatus and
         * read back at that same spot.
         */
        private Integer constructionMode;

        private Integer decorationStageId;
        /**
         * Also outside the sample listing; parcelled right after decorationStageId.
         */
        private String decorationStageName;
        private String endDate;
        private String id;
        private String inspectFeedback;
        private Integer inspectPointId;
        private String realBeginDate;
        private String realEndDate;
        private Integer roomId;
        private String trashClearFee;
        private String trashClearMode;
        private String userId;
        private String userMobile;
        private String userName;

        public String getConstructionCompanyName() {
            return constructionCompanyName;
        }

        public void setConstructionCompanyName(String constructionCompanyName) {
            this.constructionCompanyName = constructionCompanyName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public Integer getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(Integer dataStatus) {
            this.dataStatus = dataStatus;
        }

        public Integer getDecorationStageId() {
            return decorationStageId;
        }

        public void setDecorationStageId(Integer decorationStageId) {
            this.decorationStageId = decorationStageId;
        }

        public Integer getConstructionMode() {
            return constructionMode;
        }

        public void setConstructionMode(Integer constructionMode) {
            this.constructionMode = constructionMode;
        }

        public String getDecorationStageName() {
            return decorationStageName;
        }

        public void setDecorationStageName(String decorationStageName) {
            this.decorationStageName = decorationStageName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInspectFeedback() {
            return inspectFeedback;
        }

        public void setInspectFeedback(String inspectFeedback) {
            this.inspectFeedback = inspectFeedback;
        }

        public Integer getInspectPointId() {
            return inspectPointId;
        }

        public void setInspectPointId(Integer inspectPointId) {
            this.inspectPointId = inspectPointId;
        }

        public String getRealBeginDate() {
            return realBeginDate;
        }

        public void setRealBeginDate(String realBeginDate) {
            this.realBeginDate = realBeginDate;
        }

        public String getRealEndDate() {
            return realEndDate;
        }

        public void setRealEndDate(String realEndDate) {
            this.realEndDate = realEndDate;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public String getTrashClearFee() {
            return trashClearFee;
        }

        public void setTrashClearFee(String trashClearFee) {
            this.trashClearFee = trashClearFee;
        }

        public String getTrashClearMode() {
            return trashClearMode;
        }

        public void setTrashClearMode(String trashClearMode) {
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

        /**
         * Returning 0 tells the framework the parcelled contents hold no special objects such as
         * file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 21 fields in declaration order. The Parcel has no field names, only a stream
         * of values, so readFromParcel and the Parcel constructor must read the same fields with
         * matching read calls in exactly this order. Inserting a field here without the same
         * change at the same position in both readers shifts every later value into the wrong
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.constructionCompanyName);
            dest.writeString(this.beginDate);
            dest.writeString(this.communityId);
            dest.writeString(this.communityName);
            // Each Integer field uses writeValue, not writeInt, because writeInt would unbox a
            // null and throw; the matching reads use readValue with an Integer cast.
            dest.writeValue(this.dataStatus);
            dest.writeValue(this.constructionMode);
            dest.writeValue(this.decorationStageId);
            dest.writeString(this.decorationStageName);
            dest.writeString(this.endDate);
            dest.writeString(this.id);
            dest.writeString(this.inspectFeedback);
            dest.writeValue(this.inspectPointId);
            dest.writeString(this.realBeginDate);
            dest.writeString(this.realEndDate);
            dest.writeValue(this.roomId);
            dest.writeString(this.trashClearFee);
            dest.writeString(this.trashClearMode);
            dest.writeString(this.userId);
            dest.writeString(this.userMobile);
            dest.writeString(this.userName);
        }

        /**
         * Overwrites every field of an existing instance from the Parcel. The Parcel's read
         * position must sit where this object's writeToParcel output begins, and the read order
         * must stay identical to writeToParcel and to the Parcel constructor below.
         */
        public void readFromParcel(Parcel source) {
            this.address = source.readString();
            this.constructionCompanyName = source.readString();
            this.beginDate = source.readString();
            this.communityId = source.readString();
            this.communityName = source.readString();
            // The cast holds because the matching writeValue stored either an Integer or null for
            // this slot.
            this.dataStatus = (Integer) source.readValue(Integer.class.getClassLoader());
            this.constructionMode = (Integer) source.readValue(Integer.class.getClassLoader());
            this.decorationStageId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.decorationStageName = source.readString();
            this.endDate = source.readString();
            this.id = source.readString();
            this.inspectFeedback = source.readString();
            this.inspectPointId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.realBeginDate = source.readString();
            this.realEndDate = source.readString();
            this.roomId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.trashClearFee = source.readString();
            this.trashClearMode = source.readString();
            this.userId = source.readString();
            this.userMobile = source.readString();
            this.userName = source.readString();
        }

        /**
         * Leaves every field null until setters or readFromParcel fill it.
         */
        public BaseInfoDTO() {
        }

        /**
         * Performs the same read sequence as readFromParcel, but for a new object; CREATOR calls
         * this one, so when fields change, this constructor, readFromParcel and writeToParcel all
         * need the same edit.
         */
        protected BaseInfoDTO(Parcel in) {
            this.address = in.readString();
            this.constructionCompanyName = in.readString();
            this.beginDate = in.readString();
            this.communityId = in.readString();
            this.communityName = in.readString();
            this.dataStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.constructionMode = (Integer) in.readValue(Integer.class.getClassLoader());
            this.decorationStageId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.decorationStageName = in.readString();
            this.endDate = in.readString();
            this.id = in.readString();
            this.inspectFeedback = in.readString();
            this.inspectPointId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.realBeginDate = in.readString();
            this.realEndDate = in.readString();
            this.roomId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.trashClearFee = in.readString();
            this.trashClearMode = in.readString();
            this.userId = in.readString();
            this.userMobile = in.readString();
            this.userName = in.readString();
        }

        /**
         * The framework looks up this public static CREATOR when the outer class calls
         * readParcelable for baseInfo; newArray only allocates an empty array of the requested
         * size.
         */
        public static final Creator<BaseInfoDTO> CREATOR = new Creator<BaseInfoDTO>() {
            @Override
            public BaseInfoDTO createFromParcel(Parcel source) {
                return new BaseInfoDTO(source);
            }

            @Override
            public BaseInfoDTO[] newArray(int size) {
                return new BaseInfoDTO[size];
            }
        };
    }

    /**
     * The three List<String> fields are parcelled as string lists and the Integer constructionType
     * as a tagged value, in the order writeToParcel fixes.
     */
    public static class CompanyInfoDTO implements Parcelable {
        /**
         * businessLicense : ["string"]
         * certificate : ["string"]
         * constructionCompanyName : string
         * constructionType : 0
         * headerImg : string
         * idCardImg : ["string"]
         * identityCard : string
         * mobile : string
         * name : string
         * staffId : string
         */

        private List<String> businessLicense;
        private List<String> certificate;
        private String constructionCompanyName;
        private Integer constructionType;
        private String headerImg;
        private List<String> idCardImg;
        private String identityCard;
        private String mobile;
        private String name;
        private String staffId;

        public List<String> getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(List<String> businessLicense) {
            this.businessLicense = businessLicense;
        }

        public List<String> getCertificate() {
            return certificate;
        }

        public void setCertificate(List<String> certificate) {
            this.certificate = certificate;
        }

        public String getConstructionCompanyName() {
            return constructionCompanyName;
        }

        public void setConstructionCompanyName(String constructionCompanyName) {
            this.constructionCompanyName = constructionCompanyName;
        }

        public Integer getConstructionType() {
            return constructionType;
        }

        public void setConstructionType(Integer constructionType) {
            this.constructionType = constructionType;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public List<String> getIdCardImg() {
            return idCardImg;
        }

        public void setIdCardImg(List<String> idCardImg) {
            this.idCardImg = idCardImg;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeStringList is paired with createStringArrayList on the read side, which builds
            // a new ArrayList, so the restored lists are new objects holding equal strings, not
            // the originals.
            dest.writeStringList(this.businessLicense);
            dest.writeStringList(this.certificate);
            dest.writeString(this.constructionCompanyName);
            // constructionType is nullable, hence writeValue; it sits between
            // constructionCompanyName and headerImg, and both readers expect it there.
            dest.writeValue(this.constructionType);
            dest.writeString(this.headerImg);
            dest.writeStringList(this.idCardImg);
            dest.writeString(this.identityCard);
            dest.writeString(this.mobile);
            dest.writeString(this.name);
            dest.writeString(this.staffId);
        }

        /**
         * Refills this instance in the same ten-step order writeToParcel used; the three list
         * fields are replaced with new lists rather than cleared and refilled.
         */
        public void readFromParcel(Parcel source) {
            this.businessLicense = source.createStringArrayList();
            this.certificate = source.createStringArrayList();
            this.constructionCompanyName = source.readString();
            this.constructionType = (Integer) source.readValue(Integer.class.getClassLoader());
            this.headerImg = source.readString();
            this.idCardImg = source.createStringArrayList();
            this.identityCard = source.readString();
            this.mobile = source.readString();
            this.name = source.readString();
            this.staffId = source.readString();
        }

        public CompanyInfoDTO() {
        }

        /**
         * Same read order as readFromParcel; CREATOR builds new instances through this
         * constructor.
         */
        protected CompanyInfoDTO(Parcel in) {
            this.businessLicense = in.createStringArrayList();
            this.certificate = in.createStringArrayList();
            this.constructionCompanyName = in.readString();
            this.constructionType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.headerImg = in.readString();
            this.idCardImg = in.createStringArrayList();
            this.identityCard = in.readString();
            this.mobile = in.readString();
            this.name = in.readString();
            this.staffId = in.readString();
        }

        /**
         * Used by the outer class's readParcelable for companyInfo.
         */
        public static final Creator<CompanyInfoDTO> CREATOR = new Creator<CompanyInfoDTO>() {
            @Override
            public CompanyInfoDTO createFromParcel(Parcel source) {
                return new CompanyInfoDTO(source);
            }

            @Override
            public CompanyInfoDTO[] newArray(int size) {
                return new CompanyInfoDTO[size];
            }
        };
    }

    /**
     * Mixes typed string lists, written with writeStringList, and untyped Object lists, written
     * with writeList; the two kinds need different read calls, so each field's write and read pair
     * must match.
     */
    public static class DataInfoDTO implements Parcelable {
        /**
         * applyTable : []
         * businessLicense : ["string"]
         * certifiate : ["string"]
         * commitment : []
         * constructionPermit : []
         * drawingUrl : ["string"]
         * manageAgreement : []
         */

        private List<Object> applyTable;
        private List<String> businessLicense;
        private List<String> certifiate;
        private List<Object> commitment;
        private List<Object> constructionPermit;
        private List<String> drawingUrl;
        private List<Object> manageAgreement;

        public List<Object> getApplyTable() {
            return applyTable;
        }

        public void setApplyTable(List<Object> applyTable) {
            this.applyTable = applyTable;
        }

        public List<String> getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(List<String> businessLicense) {
            this.businessLicense = businessLicense;
        }

        public List<String> getCertifiate() {
            return certifiate;
        }

        public void setCertifiate(List<String> certifiate) {
            this.certifiate = certifiate;
        }

        public List<Object> getCommitment() {
            return commitment;
        }

        public void setCommitment(List<Object> commitment) {
            this.commitment = commitment;
        }

        public List<Object> getConstructionPermit() {
            return constructionPermit;
        }

        public void setConstructionPermit(List<Object> constructionPermit) {
            this.constructionPermit = constructionPermit;
        }

        public List<String> getDrawingUrl() {
            return drawingUrl;
        }

        public void setDrawingUrl(List<String> drawingUrl) {
            this.drawingUrl = drawingUrl;
        }

        /**
         * otherDocumentUrl is written to and read from the Parcel after manageAgreement, so its
         * value is kept when the object is parcelled and rebuilt.
         */
        private List<String> otherDocumentUrl;

        public List<String> getOtherDocumentUrl() {
            return otherDocumentUrl;
        }

        public void setOtherDocumentUrl(List<String> otherDocumentUrl) {
            this.otherDocumentUrl = otherDocumentUrl;
        }

        public List<Object> getManageAgreement() {
            return manageAgreement;
        }

        public void setManageAgreement(List<Object> manageAgreement) {
            this.manageAgreement = manageAgreement;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the eight lists in a fixed order; otherDocumentUrl comes last, and any new
            // list must be added at the same position in both readers.
            dest.writeList(this.applyTable);
            dest.writeStringList(this.businessLicense);
            dest.writeStringList(this.certifiate);
            dest.writeList(this.commitment);
            dest.writeList(this.constructionPermit);
            dest.writeStringList(this.drawingUrl);
            dest.writeList(this.manageAgreement);
            dest.writeStringList(this.otherDocumentUrl);
        }

        public void readFromParcel(Parcel source) {
            // readList fills a list it is given instead of returning one, so a fresh ArrayList is
            // assigned first; after a read these four Object lists are therefore never null.
            this.applyTable = new ArrayList<Object>();
            // The class loader passed here is used to resolve the classes of list elements as they
            // are read back.
            source.readList(this.applyTable, Object.class.getClassLoader());
            this.businessLicense = source.createStringArrayList();
            this.certifiate = source.createStringArrayList();
            this.commitment = new ArrayList<Object>();
            source.readList(this.commitment, Object.class.getClassLoader());
            this.constructionPermit = new ArrayList<Object>();
            source.readList(this.constructionPermit, Object.class.getClassLoader());
            this.drawingUrl = source.createStringArrayList();
            this.manageAgreement = new ArrayList<Object>();
            source.readList(this.manageAgreement, Object.class.getClassLoader());
            this.otherDocumentUrl = source.createStringArrayList();
        }

        public DataInfoDTO() {
        }

        /**
         * Same eight-step read order as readFromParcel, used through CREATOR.
         */
        protected DataInfoDTO(Parcel in) {
            this.applyTable = new ArrayList<Object>();
            in.readList(this.applyTable, Object.class.getClassLoader());
            this.businessLicense = in.createStringArrayList();
            this.certifiate = in.createStringArrayList();
            this.commitment = new ArrayList<Object>();
            in.readList(this.commitment, Object.class.getClassLoader());
            this.constructionPermit = new ArrayList<Object>();
            in.readList(this.constructionPermit, Object.class.getClassLoader());
            this.drawingUrl = in.createStringArrayList();
            this.manageAgreement = new ArrayList<Object>();
            in.readList(this.manageAgreement, Object.class.getClassLoader());
            this.otherDocumentUrl = in.createStringArrayList();
        }

        /**
         * Used by the outer class's readParcelable for dataInfo.
         */
        public static final Creator<DataInfoDTO> CREATOR = new Creator<DataInfoDTO>() {
            @Override
            public DataInfoDTO createFromParcel(Parcel source) {
                return new DataInfoDTO(source);
            }

            @Override
            public DataInfoDTO[] newArray(int size) {
                return new DataInfoDTO[size];
            }
        };
    }

    /**
     * One person entry, used for both the on-site charger list and the worker list of the outer
     * class; codeStatus and type are nullable Integers.
     */
    public static class WorkerListDTO implements Parcelable {
        /**
         * code : string
         * codeStatus : 0
         * decorationId : string
         * headerImg : string
         * id : string
         * idCardImg : ["string"]
         * identityCard : string
         * mobile : string
         * name : string
         * scheduleEnd : string
         * type : 0
         */

        private String code;
        private Integer codeStatus;
        private String decorationId;
        private String headerImg;
        private String id;
        private List<String> idCardImg;
        private String identityCard;
        private String mobile;
        private String name;
        private String scheduleEnd;
        private Integer type;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getCodeStatus() {
            return codeStatus;
        }

        public void setCodeStatus(Integer codeStatus) {
            this.codeStatus = codeStatus;
        }

        public String getDecorationId() {
            return decorationId;
        }

        public void setDecorationId(String decorationId) {
            this.decorationId = decorationId;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getIdCardImg() {
            return idCardImg;
        }

        public void setIdCardImg(List<String> idCardImg) {
            this.idCardImg = idCardImg;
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

        public String getScheduleEnd() {
            return scheduleEnd;
        }

        public void setScheduleEnd(String scheduleEnd) {
            this.scheduleEnd = scheduleEnd;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Eleven values in declaration order; codeStatus and type use writeValue so nulls survive,
         * idCardImg is a string list, and the rest are plain strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeValue(this.codeStatus);
            dest.writeString(this.decorationId);
            dest.writeString(this.headerImg);
            dest.writeString(this.id);
            dest.writeStringList(this.idCardImg);
            dest.writeString(this.identityCard);
            dest.writeString(this.mobile);
            dest.writeString(this.name);
            dest.writeString(this.scheduleEnd);
            dest.writeValue(this.type);
        }

        /**
         * Reads the eleven values back in the exact order writeToParcel wrote them; the cast on
         * the two Integer slots holds because writeValue stored an Integer or null there.
         */
        public void readFromParcel(Parcel source) {
            this.code = source.readString();
            this.codeStatus = (Integer) source.readValue(Integer.class.getClassLoader());
            this.decorationId = source.readString();
            this.headerImg = source.readString();
            this.id = source.readString();
            this.idCardImg = source.createStringArrayList();
            this.identityCard = source.readString();
            this.mobile = source.readString();
            this.name = source.readString();
            this.scheduleEnd = source.readString();
            this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        }

        public WorkerListDTO() {
        }

        /**
         * Identical read sequence to readFromParcel; createTypedArrayList in the outer class calls
         * this through CREATOR once per list element.
         */
        protected WorkerListDTO(Parcel in) {
            this.code = in.readString();
            this.codeStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.decorationId = in.readString();
            this.headerImg = in.readString();
            this.id = in.readString();
            this.idCardImg = in.createStringArrayList();
            this.identityCard = in.readString();
            this.mobile = in.readString();
            this.name = in.readString();
            this.scheduleEnd = in.readString();
            this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Passed directly to createTypedArrayList by the outer class, since typed lists store no
         * class names and need the creator supplied by the reader.
         */
        public static final Creator<WorkerListDTO> CREATOR = new Creator<WorkerListDTO>() {
            @Override
            public WorkerListDTO createFromParcel(Parcel source) {
                return new WorkerListDTO(source);
            }

            @Override
            public WorkerListDTO[] newArray(int size) {
                return new WorkerListDTO[size];
            }
        };
    }

    /**
     * 0 means none of the parcelled content, nested objects included, is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is baseInfo, companyInfo, dataInfo, logInfo, then the two people lists; both readers
     * depend on it. The incoming flags are forwarded to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, which lets
        // readParcelable locate the nested CREATOR on the way back.
        dest.writeParcelable(this.baseInfo, flags);
        dest.writeParcelable(this.companyInfo, flags);
        dest.writeParcelable(this.dataInfo, flags);
        dest.writeList(this.logInfo);
        // writeTypedList writes each element's fields without a class name, so the reader must
        // supply WorkerListDTO.CREATOR; a change to the element type must be made on both sides.
        dest.writeTypedList(this.sceneChargerList);
        dest.writeTypedList(this.workerList);
    }

    /**
     * Rebuilds nested objects through their CREATORs, which use their Parcel constructors, not
     * their readFromParcel methods, so the existing baseInfo, companyInfo and dataInfo objects are
     * replaced rather than refilled.
     */
    public void readFromParcel(Parcel source) {
        // The nested class's loader is passed so readParcelable can resolve the class name that
        // writeParcelable stored.
        this.baseInfo = source.readParcelable(BaseInfoDTO.class.getClassLoader());
        this.companyInfo = source.readParcelable(CompanyInfoDTO.class.getClassLoader());
        this.dataInfo = source.readParcelable(DataInfoDTO.class.getClassLoader());
        // A fresh list is required because readList appends into the list it receives; logInfo is
        // therefore non-null after reading.
        this.logInfo = new ArrayList<Object>();
        source.readList(this.logInfo, Object.class.getClassLoader());
        // Must stay in the same position as the matching writeTypedList: scene chargers first,
        // then workers.
        this.sceneChargerList = source.createTypedArrayList(WorkerListDTO.CREATOR);
        this.workerList = source.createTypedArrayList(WorkerListDTO.CREATOR);
    }

    /**
     * All fields start null; the getters return null until something sets them or a parcel read
     * fills them.
     */
    public AppDecorationDetailDto() {
    }

    /**
     * Mirrors readFromParcel step for step; CREATOR uses it, so both must change together with
     * writeToParcel.
     */
    protected AppDecorationDetailDto(Parcel in) {
        this.baseInfo = in.readParcelable(BaseInfoDTO.class.getClassLoader());
        this.companyInfo = in.readParcelable(CompanyInfoDTO.class.getClassLoader());
        this.dataInfo = in.readParcelable(DataInfoDTO.class.getClassLoader());
        this.logInfo = new ArrayList<Object>();
        in.readList(this.logInfo, Object.class.getClassLoader());
        this.sceneChargerList = in.createTypedArrayList(WorkerListDTO.CREATOR);
        this.workerList = in.createTypedArrayList(WorkerListDTO.CREATOR);
    }

    /**
     * Lets Parcel rebuild this class, for example via readParcelable or a typed read, by calling
     * the protected constructor.
     */
    public static final Parcelable.Creator<AppDecorationDetailDto> CREATOR = new Parcelable.Creator<AppDecorationDetailDto>() {
        @Override
        public AppDecorationDetailDto createFromParcel(Parcel source) {
            return new AppDecorationDetailDto(source);
        }

        @Override
        public AppDecorationDetailDto[] newArray(int size) {
            return new AppDecorationDetailDto[size];
        }
    };
}
