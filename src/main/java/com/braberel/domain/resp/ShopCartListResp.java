package com.braberel.domain.resp;

import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The shopping cart: the orders per store that can be bought and the products no longer valid.
 */
public class ShopCartListResp implements Serializable {
    private List<OrderListInfo> orderList;
    private List<ProductDetailInfo> invalidList;

    public List<OrderListInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListInfo> orderList) {
        this.orderList = orderList;
    }

    public List<ProductDetailInfo> getInvalidList() {
        return invalidList;
    }

    public void setInvalidList(List<ProductDetailInfo> invalidList) {
        this.invalidList = invalidList;
    }

}
