package com.braberel.domain;

import java.io.Serializable;

/**
 * One activity of the owners' trade union in the member's summary list: topic, work points and score earned, start/end time ("yyyy-MM-dd HH:mm") and the detail text.
 */
public class UnionSummarizeBean implements Serializable {
    private String topicTitle;
    private String workpoints;
    private String score;
    private String startTime;
    private String endTime;
    private String detail;

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getWorkpoints() {
        return workpoints;
    }

    public void setWorkpoints(String workpoints) {
        this.workpoints = workpoints;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
