/*
 * Forwards two calls to the HTTP service from Server.I. One sends RequestBody parts to a
 * caller-supplied sub URL to get a token; the other sends an argument to a sub URL to get
 * parameters. The results are bare beans, not ApiDataResult.
 */
package com.hx.communityforhkyn.model.source;

import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.domain.KLMYTokenArgumentBean;
import com.hx.communityforhkyn.model.domain.KLMYTokenBean;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class KLMYSource {


    /**
     * 获取token
     *
     * @param subUrl
     * @return
     */
    public Observable<KLMYTokenBean> getKLMY(String subUrl, Map<String, RequestBody> body) {
        return Server.I.getHttpService().getKLMY(subUrl, body);
    }

    /**
     * 获取对应的参数
     *
     * @param subUrl
     * @param argument
     * @return
     */
    public Observable<KLMYTokenArgumentBean> getKLMYArgument(String subUrl, String argument) {
        return Server.I.getHttpService().getKLMYArgument(subUrl, argument);
    }

}
