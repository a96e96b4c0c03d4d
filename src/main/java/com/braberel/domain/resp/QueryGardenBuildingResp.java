package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import com.braberel.domain.GardenBuildInfo;

import java.util.List;

/**
 * Answer of queryGardenBuilding: data is the list of buildings of the community.
 */
public class QueryGardenBuildingResp extends BaseResp {
    public List<GardenBuildInfo> data;
}
