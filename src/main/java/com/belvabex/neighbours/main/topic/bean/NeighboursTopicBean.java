/*
 * Holds one topic entry as shown by NeighboursTopicAdapter, with only getters and setters and no
 * logic; because it implements Serializable, it can be written with Java serialization.
 */
package com.belvabex.neighbours.main.topic.bean;

import java.io.Serializable;

public class NeighboursTopicBean implements Serializable{
    private String topicContent;
    private String topicIcon;
    private String topicId;
    /**
     * Shown as the join count text in each topic row.
     */
    private int topicNumber;
    private String topicTitle;
    /**
     * Kept as a String here, and goGroupInfo forwards it under "topicType" with putString.
     */
    private String topicType;

    /**
     * Both ints are forwarded by goGroupInfo with putInt under the keys "subCode" and
     * "subTopicType"; if unset, they default to 0.
     */
    private int subCode;
    private int subTopicType;

    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getTopicNumber() {
        return topicNumber;
    }

    public void setTopicNumber(int topicNumber) {
        this.topicNumber = topicNumber;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

}
