/*
 * Holds three lists of Label values for topics, workrooms and social groups as a Serializable
 * bean, with plain getters and setters that store and return the list references unchanged.
 */
package com.belvabex.neighbours.main.publish.entity;

import java.io.Serializable;
import java.util.List;

public class NeighbourLabel implements Serializable {
    private List<Label> topics;
    private List<Label> workrooms;
    private List<Label> socials;

    public List<Label> getTopicList() {
        return topics;
    }

    public void setTopicList(List<Label> topicList) {
        this.topics = topicList;
    }

    public List<Label> getWorkroomList() {
        return workrooms;
    }

    public void setWorkroomList(List<Label> workroomList) {
        this.workrooms = workroomList;
    }

    /**
     * The group accessors read and write the socials field.
     */
    public List<Label> getGroupList() {
        return socials;
    }

    public void setGroupList(List<Label> groupList) {
        this.socials = groupList;
    }
}
