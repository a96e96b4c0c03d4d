/*
 * Plain holder for a service-home response: the operateH5Url string and the list of icon entries.
 * Its getters and setters do no checks, so either value may be null.
 */
package com.belvabex.service.bean;

import com.belvabex.common.entity.IconBean;

import java.util.List;

public class ServiceHomeBean {
    private String operateH5Url;
    private List<IconBean> subjectList;

    public String getOperateH5Url() {
        return operateH5Url;
    }

    public void setOperateH5Url(String operateH5Url) {
        this.operateH5Url = operateH5Url;
    }

    public List<IconBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<IconBean> subjectList) {
        this.subjectList = subjectList;
    }
}
