package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import com.braberel.domain.CommunityInfo;

import java.util.List;

/**
 * Answer of queryCommunityNewForCity: data is the list of communities to choose from.
 */
public class QueryCommunityNewForCityResp extends BaseResp {
    public List<CommunityInfo> data;
}
