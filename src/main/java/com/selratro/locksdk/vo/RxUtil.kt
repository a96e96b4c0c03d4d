/*
 * Provides a reusable transformer that subscribes on the io scheduler and delivers results on the
 * Android main thread.
 */
package com.selratro.locksdk.vo

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * RxJava线程调度：io线程订阅，主线程观察
 */
class RxUtil {

    companion object {

        fun <T> applySchedulers(): ObservableTransformer<T, T> {

            // Applied with compose(RxUtil.applySchedulers<T>()), so each chain gets the same
            // threading.
            return ObservableTransformer { obs -> obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
        }

    }

}
