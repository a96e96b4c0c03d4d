/*
 * Describes one focus or news item for the community feed, with fields for sharing, jump targets,
 * counts and timing, and is Serializable for passing between screens. Several accessor pairs are
 * aliases over a single field: getNewsUrl and getSmallPic share smallPic, getNewsId and
 * getFocusDetailId share focusDetailId, getNewTitle and getTitle share title, and getNewsType and
 * getType share type. Writing through either name of a pair changes what the other one returns.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any change to
 * fields or methods makes older serialized copies unreadable.
 */
public class FocusBean implements Serializable {

    private String communityId;
    private String briefIntime;
    private String skipData;
    private String hotProductId;
    private String skipUrl;

    private String shareUrl;
    private String shareContent;
    private String title;
    /**
     * Kept as a plain String, so values outside the listed set pass through unchecked.
     */
    private String type; //aboutUs:关于我们，pressRoom：新闻中心，moreInfo:党建/法规政策等 4:优惠，others:其他消息
    private String focusDetailId;
    private String smallPic;

    /**
     * The view count is stored as a String, so any counting or sorting needs a parse first.
     */
    private String pageview; //浏览量
    private String content;//内容
    private String intime;//时间

    private String skipType;//跳转的H5标识，0:memberService-会员俱乐部，1：discount-优惠
    private String focusType;//消息类型 系统消息:notice， 优惠消息:discount
    /**
     * The field isToday has the getter isToday and the setter setToday. Gson therefore maps the
     * key isToday, while bean tools see a property named today.
     */
    private boolean isToday;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getPageview() {
        return pageview;
    }

    public void setPageview(String pageview) {
        this.pageview = pageview;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    public String getBriefIntime() {
        return briefIntime;
    }

    public void setBriefIntime(String briefIntime) {
        this.briefIntime = briefIntime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getHotProductId() {
        return hotProductId;
    }

    public void setHotProductId(String hotProductId) {
        this.hotProductId = hotProductId;
    }

    /**
     * Returns smallPic under a news-oriented name. setNewsUrl writes the same field, so whichever
     * of setNewsUrl or setSmallPic runs last wins.
     */
    public String getNewsUrl() {
        return smallPic;
    }

    public void setNewsUrl(String newsUrl) {
        this.smallPic = newsUrl;
    }

    /**
     * Returns focusDetailId. setNewsId and setFocusDetailId write that same single field.
     */
    public String getNewsId() {
        return focusDetailId;
    }

    public void setNewsId(String newsId) {
        this.focusDetailId = newsId;
    }

    public String getNewTitle() {
        return title;
    }

    public void setNewTitle(String newTitle) {
        this.title = newTitle;
    }

    public String getNewsType() {
        return type;
    }

    public void setNewsType(String newsType) {
        this.type = newsType;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getFocusDetailId() {
        return focusDetailId;
    }

    public void setFocusDetailId(String focusDetailId) {
        this.focusDetailId = focusDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
