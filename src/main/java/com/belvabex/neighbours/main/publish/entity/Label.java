package com.belvabex.neighbours.main.publish.entity;

import java.io.Serializable;

/**
 * A label a neighbour post is published under: a topic, a workroom or a group (social). topicType
 * names the kind ("8" a club / workroom), status 1 marks one the user may post to; selected is
 * the choice on the label screen. Travels in Bundles under "LABEL", hence Serializable.
 */
public class Label implements Serializable {
    private String topicId;
    private String topicTitle;
    private String topicType;
    private int subTopicType;
    private int status;
    private boolean selected;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
