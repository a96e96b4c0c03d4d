package com.belvabex.butler.form.bean;

import java.io.Serializable;

/**
 * One repair category of order/maintainCategory (house or common service): its id is sent on as
 * "categoryMappingId", the name and icon fill the repair grid.
 */
public class RepairBean implements Serializable {
    private String id;
    private String serviceName;
    private String imgPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
