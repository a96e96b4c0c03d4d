package com.belvabex.life.home.business.entity;

import com.belvabex.common.entity.IconBean;

import java.util.List;

/**
 * One page of service icons for the life-home icon banner.
 */
public class Transform {

    private List<IconBean> iconList;

    public List<IconBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconBean> iconList) {
        this.iconList = iconList;
    }
}
