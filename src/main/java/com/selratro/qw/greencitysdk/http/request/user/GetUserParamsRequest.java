/*
 * Request body listing the names of server-side user parameters to fetch.
 */
package com.selratro.qw.greencitysdk.http.request.user;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;
import java.util.List;

/**
 * 获取服务端配置的用户参数请求
 */
public class GetUserParamsRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 8877709428919426678L;

    /**
     * Java serialization of this request succeeds only if the list implementation is itself
     * Serializable.
     */
    private List<String> paramKeys;// 参数名列表

    public List<String> getParamKeys() {
        return paramKeys;
    }

    public void setParamKeys(List<String> paramKeys) {
        this.paramKeys = paramKeys;
    }
}
