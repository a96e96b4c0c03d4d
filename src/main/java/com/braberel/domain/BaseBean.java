package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;

/**
 * Base of the domain answers that carry their own fields next to the common ones: the status, msg
 * and msgCode every answer of the server has.
 */
public class BaseBean extends BaseResp implements Serializable {
}
