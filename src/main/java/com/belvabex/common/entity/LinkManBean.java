/*
 * Holds a contact person for an enterprise: name, connection text, email, industry, level, count,
 * an id and an enterpriseId, all behind plain accessors.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class LinkManBean implements Serializable {

    private String linkmanName;
    /**
     * Connection is free text; nothing here checks it or the email for format.
     */
    private String connection;
    private String email;
    private String industry;
    /**
     * level and count are ints starting at 0, with no range checks.
     */
    private int level;
    private int count;
    /**
     * Two separate string ids, id and enterpriseId; both start null and the class never links or
     * checks them.
     */
    private String id;
    private String enterpriseId;

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
