/*
 * Response entity whose public data field carries one record of enterprise invoice details: bank,
 * account, numbers, names, phone, address, an id and a long intime value.
 */
package com.belvabex.meet.bean;

import com.braberel.net.BaseEntity;

public class InvoiceResp extends BaseEntity{

    public DataBean data;

    public static class DataBean {
        public String enterpriseBank;
        public String enterpriseNo;
        public String enterprisePhone;
        public long intime;
        public String enterpriseBankAccount;
        public String id;
        public String enterpriseAddress;
        public String enterpriseNameNormal;
        public String enterpriseNoNormal;
        public String enterpriseNameSpecial;
    }
}
