package com.belvabex.neighbours.main.talent;

/**
 * A talent topic of getTalentList. topicType "7" is a workroom, others a volunteer topic; status
 * tells whether it is open; subCode identifies the subject; annexs are the picture urls.
 */
public class NeighboursTalentBean {
    private String topicTitle;
    private String topicContent;
    private String topicType;
    private String status;
    private String subCode;
    private java.util.List<String> annexs;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public java.util.List<String> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(java.util.List<String> annexs) {
        this.annexs = annexs;
    }
}
