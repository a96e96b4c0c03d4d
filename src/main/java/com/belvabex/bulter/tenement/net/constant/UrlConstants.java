/*
 * Holds the relative endpoint paths used by TenementService's Retrofit annotations. None has a
 * leading slash, so Retrofit resolves each one against the path of the base URL.
 */
package com.belvabex.bulter.tenement.net.constant;

public class UrlConstants {

    /**
     * 获取物业缴费urls
     */
    public final static String getPayMonthInfo = "estates/listEstatesPaymentDetail";
    /**
     * 获取物业缴费详情
     */
    public final static String getPaymentInfo = "estates/listEstatesPayment";

    /**
     * This path is used for a form-encoded POST, while every other path here is used for a GET.
     */
    public final static String commitTenementOrder = "estates/listEstatesPaymentPayType";

    public final static String getTenementType = "estates/listEstatesPaymentChargeItem";

    public final static String getEstatesPaymentDetailList = "estates/getEstatesPaymentDetailList";

    public final static String getEstatesDetailByMonth = "estates/getEstatesDetailByMonth";
}
