/*
 * Gson reads the cart product count from the JSON key "out"; a missing key leaves it 0.
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

public class ShoppingCartCountResp {
    @SerializedName("out")
    private int out;

    public int getProductCount() {
        return out;
    }

    public void setProductCount(int productCount) {
        this.out = productCount;
    }
}
