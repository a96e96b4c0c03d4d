/*
 * Request body with the user parameters to change, keyed by parameter name.
 */
package com.selratro.qw.greencitysdk.http.request.user;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;
import java.util.Map;

/**
 * 更新用户参数请求
 */
public class UpdateUserParamsRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 5653465538091443556L;

    /**
     * Values are Object, so Java serialization of this request fails if any value is not
     * Serializable.
     */
    private Map<String, Object> userParams;// 参数名与参数值

    public Map<String, Object> getUserParams() {
        return userParams;
    }

    public void setUserParams(Map<String, Object> userParams) {
        this.userParams = userParams;
    }
}
