/*
 * Holds one log entry as plain fields with unchecked accessors. Both status values are ints, so an
 * unset value reads 0, which matches neither the reported nor the passed code. The people fields
 * are unchecked strings, and the picture list is handed out by reference.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a fitment log: a stage reported done by a decoration worker (status 1 reported), with the patrol result of the inspector (result 1 passed), times, pictures and the people involved.
 */
public class FitmentLogBean implements Serializable {
    private String stageName;
    /**
     * Plain text; it is never parsed.
     */
    private String realEndTime;
    private String headImgUrl;
    /**
     * Callers test for 1; any other int, including the default 0, counts as not reported.
     */
    private int decorationStatus;
    private String decorationUsername;
    /**
     * Unlike InspectBean's string status, this is an int, so it is tested with == 1 rather than a
     * string compare.
     */
    private int result;
    private String inspectUsername;
    /**
     * Kept as a string, so any leading zeros or separators are kept as they are.
     */
    private String inspectUserPhone;
    /**
     * May be null; the getter returns this same list, so callers must copy it before changing it.
     */
    private List<String> imgUrls;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getDecorationStatus() {
        return decorationStatus;
    }

    public void setDecorationStatus(int decorationStatus) {
        this.decorationStatus = decorationStatus;
    }

    public String getDecorationUsername() {
        return decorationUsername;
    }

    public void setDecorationUsername(String decorationUsername) {
        this.decorationUsername = decorationUsername;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }

    public void setInspectUsername(String inspectUsername) {
        this.inspectUsername = inspectUsername;
    }

    public String getInspectUserPhone() {
        return inspectUserPhone;
    }

    public void setInspectUserPhone(String inspectUserPhone) {
        this.inspectUserPhone = inspectUserPhone;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

}
