/*
 * Holds one submitted report: content, community id, address, type and subject id, all as Strings.
 * buildBean fills all five in one call, and a fixed serialVersionUID keeps serialized objects
 * compatible.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PourInfo implements Serializable {

    private String communityId;
    private String pourAddress;
    private String pourContent;

    private String pourType;

    private String subjectId;

    private static final long serialVersionUID = 1l;


    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getPourType() {
        return pourType;
    }

    public void setPourType(String pourType) {
        this.pourType = pourType;
    }

    /**
     * The parameter order (content, communityId, address, type, subjectId) differs from the field
     * order. Since all five are Strings, swapped arguments still compile and are stored in the
     * wrong fields without any error.
     */
    public static PourInfo buildBean(String pourContent, String communityId, String pourAddress, String pourType,String subjectId) {
        PourInfo bean=  new PourInfo();
        bean.setCommunityId(communityId);
        bean.setPourAddress(pourAddress);
        bean.setPourContent(pourContent);
        bean.setPourType(pourType);
        bean.setSubjectId(subjectId);
        return bean;
    }


    public String getPourContent() {
        return pourContent;
    }

    public void setPourContent(String pourContent) {
        this.pourContent = pourContent;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }


    public String getPourAddress() {
        return pourAddress;
    }

    public void setPourAddress(String pourAddress) {
        this.pourAddress = pourAddress;
    }
}
