/*
 * Mutable event where type picks an ActionType, shopCartNumber carries the count and location
 * holds an int array.
 */
package com.belvabex.common.event;

public class LifeHomeEvent {

    public int type;

    public int shopCartNumber;

    public int[] location;

    public interface ActionType {

        int SetShopCartNum = 0;  //设置购物车数量
        int UpdateHomeShopCartNum = 2;  //更新首页购物车数量

    }

}
