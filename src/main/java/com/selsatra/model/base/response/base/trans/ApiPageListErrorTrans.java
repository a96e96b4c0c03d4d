/*
 * Unwraps a stream of paged ApiPageListResult into the item lists they carry, one list per
 * successful result. A null or unsuccessful result ends the stream with an HttpRespException
 * instead.
 */
package com.selsatra.model.base.response.base.trans;

import com.selsatra.model.base.response.HttpRespException;
import com.selsatra.model.base.response.IHttpResult;
import com.selsatra.model.base.response.ResultCodeHelper;
import com.selsatra.model.base.response.base.ApiPageListResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 返回 ApiPageListResult<T> 错误判断
 */
public class ApiPageListErrorTrans<T> implements Observable.Transformer<ApiPageListResult<T>, List<T>> {

    private String emptyErrorMsg;

    public ApiPageListErrorTrans(String emptyErrorMsg) {
        this.emptyErrorMsg = emptyErrorMsg;
    }

    @Override
    public Observable<List<T>> call(Observable<ApiPageListResult<T>> listObservable) {
        return listObservable.flatMap(new Func1<ApiPageListResult<T>, Observable<List<T>>>() {
            @Override
            public Observable<List<T>> call(ApiPageListResult<T> returnInfo) {
                if (ResultCodeHelper.success(returnInfo)) {
                    // Emits getResultDataList() as returned, so an empty or null list still counts
                    // as success; only the list is passed downstream.
                    return Observable.just(returnInfo.getResultDataList());
                } else if (returnInfo == null) {
                    // Null results land here because success() is false for null, using
                    // CODE_FAILURE with the caller's emptyErrorMsg.
                    return Observable.error(new HttpRespException(IHttpResult.CODE_FAILURE, emptyErrorMsg));
                } else {
                    return Observable.error(new HttpRespException(returnInfo));
                }
            }
        });
    }
}
