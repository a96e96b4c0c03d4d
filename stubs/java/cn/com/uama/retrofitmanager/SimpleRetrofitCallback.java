// Stand-in for the maker's retrofit-manager library (not served by any registry): the callback
// of AdvancedRetrofitHelper.enqueue. Status "100" → onSuccess; any other status, an HTTP error or
// no network → onError(call, resp) → onError(call, status, msg); then always onEnd. All on the main
// thread; a cancelled call gets only onCanceled.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import retrofit2.Call;

public class SimpleRetrofitCallback<T> {

    public void onSuccess(Call<T> call, T resp) {
    }

    public void onError(Call<T> call, BaseResp baseResp) {
        onError(call, baseResp.getStatus(), baseResp.getMsg());
    }

    public void onError(Call<T> call, String errorCode, String msg) {
    }

    public void onEnd(Call<T> call) {
    }

    public void onCanceled() {
    }
}
