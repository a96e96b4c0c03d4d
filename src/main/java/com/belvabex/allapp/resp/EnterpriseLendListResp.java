package com.belvabex.allapp.resp;

import com.braberel.net.BaseEntity;

/**
 * Same fields as the financial list, but the product id is lendProductId and the rate is the
 * lowest loan rate, with public fields instead of accessors.
 */
public class EnterpriseLendListResp extends BaseEntity {
    public String bankName; //机构名称：中国农业银行
    public String communityId; //所在中心id
    public String communityName; //所在中心名称
    public String departmentName; //所在中心的支行名称
    public String icon; //图标
    public String lendProductId; //产品id
    public String lowLimit; //投资门槛
    public String lowRate; //最低贷款利率

}
