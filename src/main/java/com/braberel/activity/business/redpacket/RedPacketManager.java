/*
 * Joins the red packet ids chosen across order entries into one comma-separated string, skipping
 * empty ids and "-1".
 */
package com.braberel.activity.business.redpacket;

import android.text.TextUtils;

import com.belvabex.common.entity.OrderListInfo;

import java.util.List;

/**
 * 说        明：汇总各订单已选择的红包id，以逗号分隔。
 */
public class RedPacketManager {
    private String redPacketIds = "";

    public void updateRedPacketIds(List<OrderListInfo> orderListInfo) {
        StringBuilder sb = new StringBuilder();
        redPacketIds = "";
        for (int i = 0; i < orderListInfo.size(); i++) {
            if (!TextUtils.isEmpty(orderListInfo.get(i).getRedPacketId()) && !("-1").equals(orderListInfo.get(i).getRedPacketId())) {
                sb.append(orderListInfo.get(i).getRedPacketId() + ",");
                // Recomputed after each append to drop the trailing comma, e.g. ids "5", "-1", "7"
                // give "5,7"; with no valid id the result stays "".
                redPacketIds = sb.substring(0, sb.length() - 1);
            }
        }
    }

    public String getRedPacketIds() {
        return redPacketIds;
    }
}
