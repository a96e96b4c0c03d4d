package com.braberel.domain;

import android.text.TextUtils;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.braberel.utils.RetrofitUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * A service order as the order confirm screen submits it (order/insertOrderInfo, multipart).
 */
public class OrderInfo {

    /**
     * The multipart parameters of a new service order: the service (sub community id, category
     * mapping, order number), the remark, the receiver address when one is chosen, the wanted
     * date and time, the money type and order money, and whether the service takes a time.
     */
    public static HashMap<String, RequestBody> creatOrderParams(String subCommunityId, String categoryMappingId,
                                                                String orderNumber, String orderRemark,
                                                                MyReceiverAddress address, String orderDate,
                                                                String orderTime, String moneyType,
                                                                String orderMoney, String isOpenTime) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("subCommunityId", RetrofitUtils.getPostString(subCommunityId));
        params.put("categoryMappingId", RetrofitUtils.getPostString(categoryMappingId));
        params.put("orderNumber", RetrofitUtils.getPostString(orderNumber));
        params.put("orderRemark", RetrofitUtils.getPostString(orderRemark));
        params.put("communityId", RetrofitUtils.getPostString(DataConstants.getCommunityId()));
        if (address != null) {
            params.put("addressId", RetrofitUtils.getPostString(address.getAddrId()));
            if (!TextUtils.isEmpty(address.getAddressStr())) {
                params.put("userAddress", RetrofitUtils.getPostString(address.getAddressStr()));
            }
            if (!TextUtils.isEmpty(address.getReceiveUser())) {
                params.put("userName", RetrofitUtils.getPostString(address.getReceiveUser()));
            }
            if (!TextUtils.isEmpty(address.getPhone())) {
                params.put("userPhone", RetrofitUtils.getPostString(address.getPhone()));
            }
        }
        params.put("orderDate", RetrofitUtils.getPostString(orderDate));
        params.put("orderTime", RetrofitUtils.getPostString(orderTime));
        params.put("moneyType", RetrofitUtils.getPostString(moneyType));
        params.put("orderMoney", RetrofitUtils.getPostString(orderMoney));
        params.put("isOpenTime", RetrofitUtils.getPostString(isOpenTime));
        return params;
    }
}
