/*
 * Shared constants: a type-name string and three integer order codes.
 */
package com.belvabex.common.entity;

/**
 * Describe:产品表订单业务参数
 */
public interface ProductOrderType {
    String PRODUCT_ORDER_TYPE="ProductOrderType";
    int WORK_ORDER=0;
    int BUSSINESS_ORDER=1;
    int GROUP_ORDER=2;
}
