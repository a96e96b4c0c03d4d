/*
 * Holds a rating and its reply as plain fields with unchecked accessors. The star counts are ints,
 * but appraiseAgain and isReply are text flags, so callers must compare them as strings. Nothing
 * here links the reply fields to isReply or checks that the star counts fall in any range.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The user's rating of a finished service order (quality and speed as stars, text, pictures,
 * time), appraiseAgain "0" for the first rating, and the provider's reply (isReply "1").
 */
public class AppraiseInfo implements Serializable {
    /**
     * Plain int that reads 0 until set, which is not a valid star count.
     */
    private int appraiseQuality;
    private int appraiseSpeed;
    private String appraiseContent;
    /**
     * May be null when no pictures are set; the getter returns this same list.
     */
    private List<String> appraiseImgList;
    /**
     * Kept as text and never parsed.
     */
    private String appraiseTime;
    /**
     * A string code, so the check is "0".equals(...), not a numeric compare; other values are
     * stored as they are.
     */
    private String appraiseAgain;
    /**
     * Text flag with no boolean helper, so callers must compare it with "1" themselves.
     */
    private String isReply;
    /**
     * Set independently of isReply, so it may hold text while isReply is not "1", or be null.
     */
    private String replyContent;
    private String replyTime;

    public int getAppraiseQuality() {
        return appraiseQuality;
    }

    public void setAppraiseQuality(int appraiseQuality) {
        this.appraiseQuality = appraiseQuality;
    }

    public int getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public void setAppraiseSpeed(int appraiseSpeed) {
        this.appraiseSpeed = appraiseSpeed;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public List<String> getAppraiseImgList() {
        return appraiseImgList;
    }

    public void setAppraiseImgList(List<String> appraiseImgList) {
        this.appraiseImgList = appraiseImgList;
    }

    public String getAppraiseTime() {
        return appraiseTime;
    }

    public void setAppraiseTime(String appraiseTime) {
        this.appraiseTime = appraiseTime;
    }

    public String getAppraiseAgain() {
        return appraiseAgain;
    }

    public void setAppraiseAgain(String appraiseAgain) {
        this.appraiseAgain = appraiseAgain;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

}
