package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import com.braberel.domain.ExchangeProduct;

/**
 * Answer of the points-exchange product list: data is one page of products (resultList and
 * pageResult).
 */
public class IntegralProductListResp extends SimplePagedListResp<ExchangeProduct> {
}
