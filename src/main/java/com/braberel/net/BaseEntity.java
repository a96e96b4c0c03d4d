package com.braberel.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;

/**
 * Base of the app's response beans that carry their own data field: the status, msg and msgCode
 * every answer of the server has (status "100" is success), so these beans go through the same
 * Retrofit callbacks as SimpleResp.
 */
public class BaseEntity extends BaseResp implements Serializable {
}
