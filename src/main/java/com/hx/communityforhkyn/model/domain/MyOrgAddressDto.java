package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * One organisation of the user with its houses (orgInfo/getMyOrgAddressList); currentOrg marks the
 * organisation in use.
 */
public class MyOrgAddressDto {
    /**
     * 机构名称
     */
    private String orgName;
    /**
     * 是否当前机构
     */
    private boolean currentOrg;
    /**
     * 房产列表
     */
    private List<AddressListDto> addressList;

    public String getOrgName() {
        return orgName;
    }

    public boolean isCurrentOrg() {
        return currentOrg;
    }

    public List<AddressListDto> getAddressList() {
        return addressList;
    }
}
