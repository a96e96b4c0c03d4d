/*
 * Reduces a stream of ApiResult to a success flag. A successful result emits true and its contents
 * are dropped, while any failure becomes an onError with an HttpRespException, so false is never
 * emitted.
 */
package com.selsatra.model.base.response.base.trans;

import com.selsatra.model.base.response.HttpRespException;
import com.selsatra.model.base.response.IHttpResult;
import com.selsatra.model.base.response.ResultCodeHelper;
import com.selsatra.model.base.response.base.ApiResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * 返回 ApiResult 错误判断
 */
public class ApiErrorTrans implements Observable.Transformer<ApiResult, Boolean> {
    private String emptyErrorMsg;

    public ApiErrorTrans(String emptyErrorMsg) {
        this.emptyErrorMsg = emptyErrorMsg;
    }

    @Override
    public Observable<Boolean> call(Observable<ApiResult> apiResultObservable) {
        return apiResultObservable.flatMap(new Func1<ApiResult, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ApiResult returnInfo) {
                if (ResultCodeHelper.success(returnInfo)) {
                    return Observable.just(true);
                } else if (returnInfo == null) {
                    return Observable.error(new HttpRespException(IHttpResult.CODE_FAILURE, emptyErrorMsg));
                } else {
                    return Observable.error(new HttpRespException(returnInfo));
                }
            }
        });
    }
}
