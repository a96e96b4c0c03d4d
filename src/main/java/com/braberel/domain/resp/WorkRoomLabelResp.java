package com.braberel.domain.resp;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.WorkRoomTagInfo;

import java.util.List;

/**
 * The whole answer of queryWorkRoomLabels as Gson reads it: data is the list of work room labels.
 */
public class WorkRoomLabelResp extends SimpleResp<List<WorkRoomTagInfo>> {
}
