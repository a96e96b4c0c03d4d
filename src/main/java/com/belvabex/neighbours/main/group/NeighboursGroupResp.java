package com.belvabex.neighbours.main.group;

import cn.com.uama.retrofitmanager.bean.BaseResp;

/**
 * Answer of scNeighborGroupActionV36!queryGoodNeighborClubList: status "100" and a page of clubs.
 */
public class NeighboursGroupResp extends BaseResp {

    private NeighboursGroupData data;

    public NeighboursGroupData getData() {
        return data;
    }
}
