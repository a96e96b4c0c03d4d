/*
 * Picks how a value is obtained from a local and a remote Observable according to a UsageMode
 * integer, optionally validating local results before falling back to the remote source.
 */
package com.selsatra.model.base.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.functions.Func1;

public class DataRxLoader {

    /**
     * 数据加载。
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UsageMode {
        /* 从本地读取。*/
        int local = 1;
        /* 检查本地数据是否有效，无效从远程获取。*/
        int localAttention = 2;
        /**
         * localDespise has no case of its own, so it takes the default branch; remote shares the
         * value 4 with localSkip and so selects remote only.
         */
        int localDespise = 3;
        int localSkip = 4;
        /* 仅从远程获取数据。*/
        int remote = 4;
    }

    public static <T> Observable<T> load(Observable<T> localObs, Observable<T> remoteObs, @UsageMode int usageMode) {
        return load(localObs, remoteObs, usageMode, null);
    }

    public static <T> Observable<T> load(Observable<T> localObs, Observable<T> remoteObs, @UsageMode int usageMode, final Func1<T, Boolean> verifyFun) {
        Observable<T> obs;
        switch (usageMode) {
            case UsageMode.local:
                obs = localObs;
                break;
            case UsageMode.localAttention:
                // concat subscribes to remoteObs only after localObs completes, and firstOrDefault
                // stops at the first accepted item, so valid local data skips the remote call; if
                // nothing passes, null is emitted.
                obs = Observable.concat(localObs, remoteObs);
                if (verifyFun == null) {
                    obs = obs
                            .firstOrDefault(null, new Func1<T, Boolean>() {
                                @Override
                                public Boolean call(T data) {
                                    return (data != null);
                                }
                            });
                } else {
                    obs = obs.firstOrDefault(null, verifyFun);
                }
                break;
            case UsageMode.localSkip:
                obs = remoteObs;
                break;
            default:
                // Emits every local item followed by every remote item.
                obs = Observable.concat(localObs, remoteObs);
                break;
        }
        return obs;
    }
}
