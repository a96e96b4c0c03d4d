/*
 * Carries the charge items of one year as name and code pairs, with a local flag marking the
 * current filter; the list stays null if nothing was set.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

/**
 * 缴费项目(收费项)列表: estates/listEstatesPaymentChargeItem 按年份返回, 用于月份明细页的筛选.
 */
public class TenementProductBean extends BaseResp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;//收费项名称
        private String code;//收费项编码, 作为 chargeItemCode 查询月份明细
        private boolean isChoose;//本地: 是否为当前选中的筛选项

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isChoose() {
            return isChoose;
        }

        /**
         * The setter is named setChoose and the getter isChoose, so the property is "choose" while
         * the field is isChoose.
         */
        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
