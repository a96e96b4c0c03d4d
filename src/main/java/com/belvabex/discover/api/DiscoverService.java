/*
 * Declares the Retrofit GET endpoints for the discover page. Each returns an RxJava Observable
 * wrapping a SimpleResp: one carries the page content, the other the red-dot indicator data.
 */
package com.belvabex.discover.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.discover.bean.DiscoverBean;
import com.belvabex.discover.bean.DiscoverLastBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface DiscoverService {

    /**
     * 发现页
     */
    @GET(DiscoverUrlConstants.DISCOVER_MAIN)
    Observable<SimpleResp<DiscoverBean>> getDiscover();

    /**
     * 发现页红点数据
     */
    @GET(DiscoverUrlConstants.DISCOVER_LAST)
    Observable<SimpleResp<DiscoverLastBean>> getDiscoverLast();

}
