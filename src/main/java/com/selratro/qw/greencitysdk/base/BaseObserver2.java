package com.selratro.qw.greencitysdk.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose completion is reported through handleComplete; onNext and onError stay with
 * the caller.
 */
public abstract class BaseObserver2<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        handleComplete();
    }

    public abstract void handleComplete();
}
