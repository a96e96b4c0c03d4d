/*
 * Carries the fields of a new neighbourhood post, all as strings, filled either by buildBean in
 * one call or by the individual setters. buildBean only copies its six arguments into a fresh
 * instance and does no checking, so null or empty values pass through unchanged.
 */
package com.braberel.domain;

public class NeighbourPostInfo {
    String topicTitle ;
    String topicContent ;
    String topicType ;
    String communityId ;
    String entime ;
    String topicCoverimg ;

    /**
     * All six parameters are Strings, so the compiler cannot catch swapped arguments; callers must
     * pass title, content, type, community id, entime and cover image in exactly this order.
     */
    public static NeighbourPostInfo buildBean(String topicTitle, String topicContent, String topicType, String communityId, String entime, String topicCoverimg) {
        NeighbourPostInfo build = new NeighbourPostInfo();
        build.setCommunityId(communityId);
        build.setEntime(entime);
        build.setTopicContent(topicContent);
        build.setTopicCoverimg(topicCoverimg);
        build.setTopicTitle(topicTitle);
        build.setTopicType(topicType);
        return build;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getEntime() {
        return entime;
    }

    public void setEntime(String entime) {
        this.entime = entime;
    }

    public String getTopicCoverimg() {
        return topicCoverimg;
    }

    public void setTopicCoverimg(String topicCoverimg) {
        this.topicCoverimg = topicCoverimg;
    }

}
