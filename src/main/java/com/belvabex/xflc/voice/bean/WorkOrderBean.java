/*
 * Doubles as a chat row and as the work order being filled in. The service constructor copies the
 * four service fields and leaves the content, type and service list unset. It is Serializable so
 * that the activity can put it in a Bundle.
 */
package com.belvabex.xflc.voice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the assistant's chat list (its type is one of AssistantAdapter's view types), and the
 * work order it takes for the chosen service.
 */
public class WorkOrderBean implements Serializable {
    private String name;
    private String subCode;
    private String orderNumber;
    private String subCommunityId;
    /**
     * The order's description. The activity fills it with the recognised text.
     */
    private String content;
    /**
     * Left unset it is 0.
     */
    private int type;
    /**
     * This list is serialized along with the bean, so the List instance held here must itself be
     * Serializable for the bean to go into a Bundle.
     */
    private List<ServiceBean> serviceList;

    public WorkOrderBean() {
    }

    /**
     * The service must not be null, because its getters are called directly.
     */
    public WorkOrderBean(ServiceBean service) {
        name = service.getName();
        subCode = service.getSubCode();
        orderNumber = service.getOrderNumber();
        subCommunityId = service.getSubCommunityId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }
}
