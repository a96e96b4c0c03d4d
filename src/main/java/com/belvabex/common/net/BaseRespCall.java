/*
 * Extends the base response with a public data field of type T.
 */
package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class BaseRespCall<T> extends BaseResp {
    public T data;
}
