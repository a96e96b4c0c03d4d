/*
 * Carries two ArrayLists of ExpressDataEntity.ExpressBean on top of what it inherits from
 * BaseBean: companyList, and alwaysList, which per its comment holds the frequently used
 * companies. Both lists start null and only the setters fill them.
 */
package com.braberel.domain;

import java.util.ArrayList;

public class ExpressEntity extends BaseBean{
    /**
     * Typed as ArrayList rather than List, so the setters accept only ArrayList instances.
     */
    private ArrayList<ExpressDataEntity.ExpressBean> companyList;
    //常用列表
    private ArrayList<ExpressDataEntity.ExpressBean> alwaysList;

    public ArrayList<ExpressDataEntity.ExpressBean> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ArrayList<ExpressDataEntity.ExpressBean> companyList) {
        this.companyList = companyList;
    }

    public ArrayList<ExpressDataEntity.ExpressBean> getAlwaysList() {
        return alwaysList;
    }

    public void setAlwaysList(ArrayList<ExpressDataEntity.ExpressBean> alwaysList) {
        this.alwaysList = alwaysList;
    }
}
