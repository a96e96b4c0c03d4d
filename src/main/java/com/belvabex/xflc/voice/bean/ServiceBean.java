package com.belvabex.xflc.voice.bean;

import java.io.Serializable;

/**
 * A service the voice assistant can take a work order for (server/querySubTypeCode).
 */
public class ServiceBean implements Serializable {
    private String name;
    private String subCode;
    private String orderNumber;
    private String subCommunityId;

    public String getName() {
        return name;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }
}
