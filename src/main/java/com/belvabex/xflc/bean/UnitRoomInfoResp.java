package com.belvabex.xflc.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import com.braberel.domain.UnitRoomInfo;

import java.util.List;

/**
 * Answer of queryUnitRoom: data is the list of rooms of the building unit.
 */
public class UnitRoomInfoResp extends BaseResp {
    public List<UnitRoomInfo> data;
}
