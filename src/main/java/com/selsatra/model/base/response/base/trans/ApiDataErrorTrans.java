/*
 * Turns a stream of ApiDataResult into a stream of its data. Each successful result emits its
 * payload, while any other result ends the stream with an HttpRespException carrying a result code
 * and message.
 */
package com.selsatra.model.base.response.base.trans;

import com.selsatra.model.base.response.HttpRespException;
import com.selsatra.model.base.response.IHttpResult;
import com.selsatra.model.base.response.ResultCodeHelper;
import com.selsatra.model.base.response.base.ApiDataResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * 返回 ApiDataResult<T> 错误判断
 */
public class ApiDataErrorTrans<T> implements Observable.Transformer<ApiDataResult<T>, T> {
    private String emptyErrorMsg;

    public ApiDataErrorTrans(String emptyErrorMsg) {
        this.emptyErrorMsg = emptyErrorMsg;
    }

    @Override
    public Observable<T> call(Observable<ApiDataResult<T>> apiDataResultObservable) {
        return apiDataResultObservable.flatMap(new Func1<ApiDataResult<T>, Observable<T>>() {
            @Override
            public Observable<T> call(ApiDataResult<T> returnInfo) {
                // success() is false for null, so a null result reaches the second branch and gets
                // CODE_FAILURE with emptyErrorMsg. A result with code -2 fails with code -2 and
                // the server's own message.
                if (ResultCodeHelper.success(returnInfo)) {
                    return Observable.just(returnInfo.getData());
                } else if (returnInfo == null) {
                    return Observable.error(new HttpRespException(IHttpResult.CODE_FAILURE, emptyErrorMsg));
                } else {
                    return Observable.error(new HttpRespException(returnInfo));
                }
            }
        });
    }
}
