/*
 * Forwards the two token requests to KLMYSource and applies only
 * RxSchedulers.applyObservableAsync. Unlike the other managers there is no ApiDataErrorTrans step,
 * so callers receive the bean types exactly as the source emits them.
 */
package com.hx.communityforhkyn.model.manager;

import com.hx.communityforhkyn.model.domain.KLMYTokenArgumentBean;
import com.hx.communityforhkyn.model.domain.KLMYTokenBean;
import com.hx.communityforhkyn.model.source.KLMYSource;
import com.selsatra.model.base.response.base.trans.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class KLMYManager {

    private final KLMYSource source;

    public KLMYManager() {
        source=new KLMYSource();
    }

    /**
     * 人脸识别 --- 口令密钥
     * @param url API访问摘要
     * @param params API认证信息
     */
    public Observable<KLMYTokenBean> getKLMY(String url,Map<String, RequestBody> params) {
        return source.getKLMY(url,params).compose(RxSchedulers.<KLMYTokenBean>applyObservableAsync());
    }

    /**
     * 人脸识别 --- 口令密钥 --- 二次验证
     * @param url
     * @param access_token
     */
    public Observable<KLMYTokenArgumentBean> getKLMYArgument(String url, String access_token) {
        // Both url and access_token go through unchanged; this class builds no URL and checks
        // neither value.
        return source.getKLMYArgument(url,access_token).compose(RxSchedulers.<KLMYTokenArgumentBean>applyObservableAsync());
    }
}
