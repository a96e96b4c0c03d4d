/*
 * Holds one patrol record as plain fields with unchecked accessors. The status is text, so the
 * passed check is a string compare with "1". The picture list is returned by reference, so changes
 * made through it show in this object.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A patrol (inspection) record of a fitment: finish time, status ("1" passed), the inspector (name, head picture, mobile) and pictures.
 */
public class InspectBean implements Serializable {
    private String finishTime;
    /**
     * Compare with "1".equals(...); a null status then reads as not passed instead of throwing.
     */
    private String inspectStatus;
    private String inspectUsername;
    private String inspectUserMobile;
    private String headImgUrl;
    /**
     * May be null when there are no pictures; the getter returns this same list.
     */
    private List<String> imgUrls;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getInspectStatus() {
        return inspectStatus;
    }

    public void setInspectStatus(String inspectStatus) {
        this.inspectStatus = inspectStatus;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }

    public void setInspectUsername(String inspectUsername) {
        this.inspectUsername = inspectUsername;
    }

    public String getInspectUserMobile() {
        return inspectUserMobile;
    }

    public void setInspectUserMobile(String inspectUserMobile) {
        this.inspectUserMobile = inspectUserMobile;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

}
