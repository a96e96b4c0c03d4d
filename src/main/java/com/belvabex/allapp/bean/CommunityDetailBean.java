package com.belvabex.allapp.bean;

import java.util.ArrayList;

/**
 * The project (community) introduction: name, address, phone, cover picture, the sales team's
 * rich-text introduction, the coordinates for the map apps and the annex pictures of the banner.
 * The annex list is never null, as the screen reads its size without a check.
 */
public class CommunityDetailBean {

    private String communityName;
    private String communityAddress;
    private String communityPhone;
    private String communityPic;
    private String sellTeamContent;
    private String latitude;
    private String longitude;
    private ArrayList<String> annex;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getCommunityPhone() {
        return communityPhone;
    }

    public void setCommunityPhone(String communityPhone) {
        this.communityPhone = communityPhone;
    }

    public String getCommunityPic() {
        return communityPic;
    }

    public void setCommunityPic(String communityPic) {
        this.communityPic = communityPic;
    }

    public String getSellTeamContent() {
        return sellTeamContent;
    }

    public void setSellTeamContent(String sellTeamContent) {
        this.sellTeamContent = sellTeamContent;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public ArrayList<String> getAnnex() {
        if (annex == null) {
            annex = new ArrayList<>();
        }
        return annex;
    }

    public void setAnnex(ArrayList<String> annex) {
        this.annex = annex;
    }
}
