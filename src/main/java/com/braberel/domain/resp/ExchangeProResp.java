package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.ExchangePro;

/**
 * Answer of the points-exchange order detail: data is the exchange order.
 */
public class ExchangeProResp extends SimpleResp<ExchangePro> {
}
