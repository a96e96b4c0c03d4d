/*
 * Holds the user's profile details for the completion screen. Every field is a String that is null
 * until set, and there is no logic beyond getters and setters. Unlike most beans in this document
 * it does not implement Serializable, so it cannot be put into a Bundle as a Serializable extra as
 * it stands.
 */
package com.belvabex.mine.bean;

/**
 * The user's base data of the completion screen (getUserBaseData).
 */
public class UserBaseInfo {
    /**
     * An identifier string, unlike the text fields that follow it.
     */
    private String areaId;
    private String nation;
    private String maritalStatus;
    private String educationalLevel;
    /**
     * Kept as text; it is not parsed into a date.
     */
    private String birthday;
    private String country;
    private String nativePlace;
    /**
     * address and registeredResidence are stored separately, and neither is derived from the
     * other.
     */
    private String address;
    private String registeredResidence;
    /**
     * The contact's name and phone form a pair, but nothing here checks that both are set.
     */
    private String emergencyContact;
    /**
     * A plain string with no format check here.
     */
    private String emergencyPhone;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEducationalLevel() {
        return educationalLevel;
    }

    public void setEducationalLevel(String educationalLevel) {
        this.educationalLevel = educationalLevel;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegisteredResidence() {
        return registeredResidence;
    }

    public void setRegisteredResidence(String registeredResidence) {
        this.registeredResidence = registeredResidence;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }
}
