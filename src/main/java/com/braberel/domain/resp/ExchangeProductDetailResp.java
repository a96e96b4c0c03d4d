package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.ExchangProductDetail;

/**
 * Answer of the points-exchange product detail: data is the product.
 */
public class ExchangeProductDetailResp extends SimpleResp<ExchangProductDetail> {
}
