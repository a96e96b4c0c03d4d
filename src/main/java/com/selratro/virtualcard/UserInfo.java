/*
 * Holds one user's profile as String fields that all start as null, each with a getter and a
 * setter. Most setters return this, so several fields can be set in one chained expression, for
 * example new UserInfo().setCell(a).setEmail(b). No setter checks or converts its value: null,
 * empty or any text is stored as given.
 */
package com.selratro.virtualcard;

/**
 * Plain mutable holder with no constructor logic, equals, hashCode or toString. Two instances with
 * the same values are therefore different objects under equals.
 */
public class UserInfo {

    /**
     * Every field, including flags, dates and incomes, is kept as a String. Any parsing or
     * validation has to happen wherever these values are read.
     */
    private String validCode;
    private String isAuth;
    private String extUserId;
    private String brhNo;
    private String customerId;
    private String customerType;
    private String customerLev;
    private String validLevel;
    private String applyLevel;
    private String cnName;
    private String enName;
    private String pidType;
    private String pidCd;
    private String eduLevel;
    private String health;
    private String status;
    private String email;
    private String cell;
    private String nationatity;
    private String province;
    private String city;
    private String address;
    private String postCode;
    private String tell;
    private String fax;
    private String lawName;
    private String lawPid;
    private String lawPidDt;
    private String sex;
    private String birthDate;
    private String maritalStatus;
    private String child;
    private String bussType;
    private String perIncome;
    private String familyIncome;
    private String mailFlag;
    private String cellFlag;
    private String emailFlag;
    private String telFlag;
    private String actContact;
    private String flag;

    public String getValidCode() {
        return validCode;
    }

    /**
     * Returns this so further setters can follow in the same expression; the other setters that
     * return UserInfo work the same way.
     */
    public UserInfo setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }

    public String getExtUserId() {
        return extUserId;
    }

    public UserInfo setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public String getBrhNo() {
        return brhNo;
    }

    public UserInfo setBrhNo(String brhNo) {
        this.brhNo = brhNo;
        return this;
    }

    public String getCustomerId() {
        return customerId;
    }

    public UserInfo setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public String getCustomerType() {
        return customerType;
    }

    public UserInfo setCustomerType(String customerType) {
        this.customerType = customerType;
        return this;
    }

    public String getCustomerLev() {
        return customerLev;
    }

    public UserInfo setCustomerLev(String customerLev) {
        this.customerLev = customerLev;
        return this;
    }

    public String getValidLevel() {
        return validLevel;
    }

    public UserInfo setValidLevel(String validLevel) {
        this.validLevel = validLevel;
        return this;
    }

    public String getApplyLevel() {
        return applyLevel;
    }

    public UserInfo setApplyLevel(String applyLevel) {
        this.applyLevel = applyLevel;
        return this;
    }

    public String getCnName() {
        return cnName;
    }

    public UserInfo setCnName(String cnName) {
        this.cnName = cnName;
        return this;
    }

    public String getEnName() {
        return enName;
    }

    public UserInfo setEnName(String enName) {
        this.enName = enName;
        return this;
    }

    public String getPidType() {
        return pidType;
    }

    public UserInfo setPidType(String pidType) {
        this.pidType = pidType;
        return this;
    }

    public String getPidCd() {
        return pidCd;
    }

    public UserInfo setPidCd(String pidCd) {
        this.pidCd = pidCd;
        return this;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public UserInfo setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
        return this;
    }

    public String getHealth() {
        return health;
    }

    public UserInfo setHealth(String health) {
        this.health = health;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public UserInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getCell() {
        return cell;
    }

    public UserInfo setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public String getNationatity() {
        return nationatity;
    }

    public UserInfo setNationatity(String nationatity) {
        this.nationatity = nationatity;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public UserInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public UserInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public UserInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getPostCode() {
        return postCode;
    }

    public UserInfo setPostCode(String postCode) {
        this.postCode = postCode;
        return this;
    }

    public String getTell() {
        return tell;
    }

    public UserInfo setTell(String tell) {
        this.tell = tell;
        return this;
    }

    public String getFax() {
        return fax;
    }

    public UserInfo setFax(String fax) {
        this.fax = fax;
        return this;
    }

    public String getLawName() {
        return lawName;
    }

    public UserInfo setLawName(String lawName) {
        this.lawName = lawName;
        return this;
    }

    public String getLawPid() {
        return lawPid;
    }

    public UserInfo setLawPid(String lawPid) {
        this.lawPid = lawPid;
        return this;
    }

    public String getLawPidDt() {
        return lawPidDt;
    }

    public UserInfo setLawPidDt(String lawPidDt) {
        this.lawPidDt = lawPidDt;
        return this;
    }

    public String getSex() {
        return sex;
    }

    public UserInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * The value is stored as given, with no date parsing or format check.
     */
    public UserInfo setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public UserInfo setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
        return this;
    }

    public String getChild() {
        return child;
    }

    public UserInfo setChild(String child) {
        this.child = child;
        return this;
    }

    public String getBussType() {
        return bussType;
    }

    public UserInfo setBussType(String bussType) {
        this.bussType = bussType;
        return this;
    }

    public String getPerIncome() {
        return perIncome;
    }

    /**
     * Stored as text; no numeric range or format is enforced here.
     */
    public UserInfo setPerIncome(String perIncome) {
        this.perIncome = perIncome;
        return this;
    }

    public String getFamilyIncome() {
        return familyIncome;
    }

    public UserInfo setFamilyIncome(String familyIncome) {
        this.familyIncome = familyIncome;
        return this;
    }

    public String getMailFlag() {
        return mailFlag;
    }

    /**
     * The four *Flag setters just store their string; no allowed values are defined here.
     */
    public UserInfo setMailFlag(String mailFlag) {
        this.mailFlag = mailFlag;
        return this;
    }

    public String getCellFlag() {
        return cellFlag;
    }

    public UserInfo setCellFlag(String cellFlag) {
        this.cellFlag = cellFlag;
        return this;
    }

    public String getEmailFlag() {
        return emailFlag;
    }

    public UserInfo setEmailFlag(String emailFlag) {
        this.emailFlag = emailFlag;
        return this;
    }

    public String getTelFlag() {
        return telFlag;
    }

    public UserInfo setTelFlag(String telFlag) {
        this.telFlag = telFlag;
        return this;
    }

    public String getActContact() {
        return actContact;
    }

    public UserInfo setActContact(String actContact) {
        this.actContact = actContact;
        return this;
    }

    public String getFlag() {
        return flag;
    }

    public UserInfo setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    /**
     * Getter for the only field whose setter does not return this.
     */
    public String getIsAuth() {
        return isAuth;
    }

    /**
     * Returns void unlike the other setters, so it cannot sit in the middle of a chain; call it as
     * its own statement.
     */
    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }
}
