/*
 * Reply to ApiService.queryUserAddress: BaseResp plus a data holder with three public AddressBean
 * lists.
 */
package com.belvabex.mine.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.entity.AddressBean;

import java.util.List;

public class UserAddressCarResp extends BaseResp {
    public DataBean data;

    public static class DataBean {
        public List<AddressBean> npassList;
        public List<AddressBean> passList;
        public List<AddressBean> pendList;
    }
}
