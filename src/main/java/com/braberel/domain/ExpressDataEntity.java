/*
 * Groups two lists of express-company records, commList and expressCompanyList. Each list holds
 * ExpressBean items carrying an id, a type, a company code, a display name, an icon URL and a sort
 * value. The class has no parser of its own, so both lists stay null until their setters are
 * called. toString prints both lists for logging.
 */
package com.braberel.domain;

import java.util.List;

public class ExpressDataEntity {

    private List<ExpressBean> commList;
    private List<ExpressBean> expressCompanyList;

    public List<ExpressBean> getCommList() {
        return commList;
    }

    public void setCommList(List<ExpressBean> commList) {
        this.commList = commList;
    }

    public List<ExpressBean> getExpressCompanyList() {
        return expressCompanyList;
    }

    public void setExpressCompanyList(List<ExpressBean> expressCompanyList) {
        this.expressCompanyList = expressCompanyList;
    }

    /**
     * List.toString calls ExpressBean.toString on each element. An unset list prints as null, for
     * example commList=null.
     */
    @Override
	public String toString() {
		return "ExpressDataEntity{" +
                "commList=" + commList +
                ", expressCompanyList=" + expressCompanyList +
                '}';
	}

    /**
     * Declared static, so it can be created without an ExpressDataEntity instance; ExpressEntity
     * holds lists of it directly.
     */
    public static class ExpressBean {
        private String id; //快递公司ID
        private String type; //快递公司类型
        private String expCode; //快递公司代码
        private String expFirm; //快递公司名称
        private String expIcon; //快递公司图标URL
        /**
         * An int, so it reads 0 when never set, unlike the String fields, which stay null.
         */
        private int sort;		//排序值

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExpCode() {
            return expCode;
        }

        public void setExpCode(String expCode) {
            this.expCode = expCode;
        }

        public String getExpFirm() {
            return expFirm;
        }

        public void setExpFirm(String expFirm) {
            this.expFirm = expFirm;
        }

        public String getExpIcon() {
            return expIcon;
        }

        public void setExpIcon(String expIcon) {
            this.expIcon = expIcon;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
		public String toString() {
			// The string fields are wrapped in quotes and sort is not. A null id shows as
			// id='null' because string concatenation turns null into the text null.
			return "ExpressBean{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", expCode='" + expCode + '\'' +
                    ", expFirm='" + expFirm + '\'' +
                    ", expIcon='" + expIcon + '\'' +
                    ", sort=" + sort +
                    '}';
		}
	}
}
