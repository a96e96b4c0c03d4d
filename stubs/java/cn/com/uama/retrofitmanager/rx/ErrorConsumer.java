// Stand-in for the maker's retrofit-manager library (not served by any registry): the RxJava 2
// error consumer; turns the Throwable into a response envelope (ApiStatusException's own, "-1" for
// no network, "-2" for server errors), lets the app's ApiStatusInterceptor see it, then onError.
package cn.com.uama.retrofitmanager.rx;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        BaseResp resp = RetrofitManager.toErrorResp(throwable);
        if (!RetrofitManager.interceptStatus(resp)) {
            onError(resp);
        }
    }

    public abstract void onError(BaseResp baseResp);
}
