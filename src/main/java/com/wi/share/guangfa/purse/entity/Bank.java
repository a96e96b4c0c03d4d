/*
 * Fixed table of banks, where each constant pairs a display name, a bank code string and an
 * R.mipmap drawable id for its icon. BankIconHelper finds an icon by matching a code against these
 * constants.
 */
package com.wi.share.guangfa.purse.entity;

import com.wi.share.guangfa.purse.R;

public enum  Bank {
    BANK_CHINA("中国银行","104", R.mipmap.icon_bank_zhonguo),
    BANK_JIANSHE("建设银行","105", R.mipmap.icon_bank_jianshe),
    BANK_GUANGDA("光大银行","303", R.mipmap.icon_bank_guangda),
    BANK_XINGYE("兴业银行","309", R.mipmap.icon_bank_xinye),
    BANK_PUFA("浦发银行","310", R.mipmap.icon_bank_pufa),
    /**
     * These two constants share one name and one icon but carry different codes, "3180000" and
     * "307". A lookup by name would find two entries, while a lookup by code tells them apart.
     */
    BANK_PINGAN("平安银行","3180000", R.mipmap.icon_bank_pingan),
    BANK_PINGAN2("平安银行","307", R.mipmap.icon_bank_pingan),
    BANK_NONGYE("农业银行","103", R.mipmap.icon_bank_nongye),
    BANK_ZHONGXIN("中信银行","302", R.mipmap.icon_bank_zhongxin),
    BANK_GONGSHANG("工商银行","102", R.mipmap.icon_bank_gongshang),
    BANK_JIAOTONG("交通银行","301", R.mipmap.icon_bank_jiaotong),
    BANK_MINSHENG("民生银行","305", R.mipmap.icon_bank_mingsheng),
    BANK_HUAXIA("华夏银行","304", R.mipmap.icon_bank_huaxia),
    BANK_YOUZHENG("邮政银行","403", R.mipmap.icon_bank_youzheng),
    BANK_ZHAOSHANG("招商银行","308", R.mipmap.icon_bank_zhaoshang),
    BANK_GGUANGFA("广发银行","306", R.mipmap.icon_bank_guangfa),
    BANK_HENGFENG("恒丰银行","31545600", R.mipmap.icon_bank_henfeng),
    BANK_BOHAI("渤海银行","31811000", R.mipmap.icon_bank_bohai),
    BANK_ZHESHANG("浙商银行","31633100", R.mipmap.icon_bank_zheshang),

    ;
    private String bankName;
    private String bankCode;
    private int imag;

    Bank(String bankName, String bankCode, int imag) {
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.imag = imag;
    }

    public int getImag() {
        return imag;
    }

    /**
     * Each enum constant exists once per process, so calling a setter changes the value seen by
     * every later use of that constant.
     */
    public void setImag(int imag) {
        this.imag = imag;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
