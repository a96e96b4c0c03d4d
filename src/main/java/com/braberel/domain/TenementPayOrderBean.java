package com.braberel.domain;

/**
 * The property fee order to pay, under the name the older tenement pay screen imports: the same
 * answer (and nested DataBean, PayItemBean, MonthListBean) as the tenement module's bean.
 */
public class TenementPayOrderBean extends com.belvabex.bulter.tenement.bean.TenementPayOrderBean {
}
