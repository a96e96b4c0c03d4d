/*
 * Holds the list of payment modes returned by a pay request. PaymentModeResponse fixes
 * BaseResponse's payload type as a List of PaymentMode entries. Each PaymentMode is a plain bean
 * of string fields, with one getter and one void setter per field. No value is parsed, checked or
 * converted here, so amounts, timestamps and the type code stay exactly as the strings that were
 * set. Callers that need numbers must parse them and handle null or malformed text themselves.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The generic argument is all this class adds: it makes BaseResponse's payload a list, which may
 * hold any number of PaymentMode items, including none.
 */
public class PaymentModeResponse extends BaseResponse<List<PaymentModeResponse.PaymentMode>> {

    /**
     * Declared without static, so every PaymentMode instance belongs to an enclosing
     * PaymentModeResponse instance and cannot be created with a plain new PaymentMode() outside
     * it.
     */
    public class PaymentMode implements Serializable {
        private static final long serialVersionUID = 2533539775493701605L;

        /**
         * An instance getter that returns the class constant; it reads no per-object state, so
         * every PaymentMode returns the same value.
         */
        public long getSerialVersionUID() {
            return serialVersionUID;
        }

        /**
         * 支付结束时间
         */
        private String outAt;

        /**
         * 生效起始时间
         */
        private String inAt;

        /**
         * 费用标准表ID
         */
        private String feeAt;

        /**
         * 转入产品编号
         */
        private String inPrdtNo;

        /**
         * 转出产品编号
         */
        private String outPrdtNo;

        /**
         * 转出产品名称
         */
        private String outPrdtName;

        /**
         * 支付金额
         */
        private String payAmt;

        /**
         * 转换后金额
         */
        private String exchAmt;

        /**
         * 实付金额类型 0：次 1：元
         */
        private String type;

        /**
         * 支付方式 合同编号
         */
        private String contractId;

        /**
         * 没转换之前的金额
         */
        private String amount;

        /**
         * 计费单位
         */
        private String unit;

        /**
         * 支付渠道类型
         */
        private String img;

        public String getOutAt() {
            return outAt;
        }

        public void setOutAt(String outAt) {
            this.outAt = outAt;
        }

        public String getInAt() {
            return inAt;
        }

        public void setInAt(String inAt) {
            this.inAt = inAt;
        }

        public String getFeeAt() {
            return feeAt;
        }

        public void setFeeAt(String feeAt) {
            this.feeAt = feeAt;
        }

        public String getInPrdtNo() {
            return inPrdtNo;
        }

        public void setInPrdtNo(String inPrdtNo) {
            this.inPrdtNo = inPrdtNo;
        }

        public String getOutPrdtNo() {
            return outPrdtNo;
        }

        public void setOutPrdtNo(String outPrdtNo) {
            this.outPrdtNo = outPrdtNo;
        }

        public String getOutPrdtName() {
            return outPrdtName;
        }

        public void setOutPrdtName(String outPrdtName) {
            this.outPrdtName = outPrdtName;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public String getExchAmt() {
            return exchAmt;
        }

        public void setExchAmt(String exchAmt) {
            this.exchAmt = exchAmt;
        }

        public String getType() {
            return type;
        }

        /**
         * No check limits type to the documented codes; any string, including null, is stored as
         * given.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * amount and exchAmt are independent strings, and nothing here keeps the converted value
         * consistent with the original one.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

    }

}
