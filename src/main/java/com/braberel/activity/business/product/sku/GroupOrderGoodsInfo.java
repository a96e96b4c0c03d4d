/*
 * Carries the group-buy state of a product for the current user, with no checks in its setters.
 * DealSkuOrderInfo reads status to choose its branch and copies discountGroupId onto the first
 * order line.
 */
package com.braberel.activity.business.product.sku;

import java.util.List;

public class GroupOrderGoodsInfo {
    private int maxMemberCount;
    //优惠id
    private String discountGroupId;
    //拼团人数
    private int joinUserCount;
    //拼团状态，0：未参团(未登录), 1:有拼团待支付, 2: 有拼团成功, 3:以上均无
    private int status;
    //拼团信息
    private List<GroupBooking> groupListVList;

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public String getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(String discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public int getJoinUserCount() {
        return joinUserCount;
    }

    public void setJoinUserCount(int joinUserCount) {
        this.joinUserCount = joinUserCount;
    }

    /**
     * groupBuy handles 2 and 3 alike and ignores any value other than 0 to 3.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * May be null; the stored list itself is returned.
     */
    public List<GroupBooking> getGroupListVList() {
        return groupListVList;
    }

    public void setGroupListVList(List<GroupBooking> groupListVList) {
        this.groupListVList = groupListVList;
    }
}
