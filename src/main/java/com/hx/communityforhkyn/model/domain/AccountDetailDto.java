package com.hx.communityforhkyn.model.domain;

/**
 * 预存账户详情（gfBank/gfAccountDetail 的一项）; the callers use only its id.
 */
public class AccountDetailDto {
    /**
     * 预存账户id
     */
    private String id;

    public String getId() {
        return id;
    }
}
