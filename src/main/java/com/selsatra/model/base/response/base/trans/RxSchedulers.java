/*
 * A reusable Transformer for compose() that sets the threads of a request.
 */
package com.selsatra.model.base.response.base.trans;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程请求，在主线程回调。
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> applyObservableAsync() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn runs the subscription and upstream work on the io pool; observeOn
                // moves onNext, onError and onCompleted to the main thread, so subscribers can
                // touch views.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
