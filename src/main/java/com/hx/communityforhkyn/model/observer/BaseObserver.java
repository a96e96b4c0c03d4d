package com.hx.communityforhkyn.model.observer;

import android.util.Log;

import rx.Observer;

/**
 * Observer for the hx managers' Observables outside an activity: callers override onNext (and
 * onError where they show the failure); by default a completion is ignored and an error is only
 * logged, so an unhandled failure does not crash the subscriber.
 */
public class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, String.valueOf(e != null ? e.getMessage() : null), e);
    }

    @Override
    public void onNext(T t) {
    }
}
