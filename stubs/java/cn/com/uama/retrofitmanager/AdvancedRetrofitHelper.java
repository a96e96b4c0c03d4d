// Stand-in for the maker's retrofit-manager library (not served by any registry): enqueues a
// Retrofit call under a tag (the screen or presenter), sorts the answer for SimpleRetrofitCallback
// and cancels a tag's pending calls when the screen goes away.
package cn.com.uama.retrofitmanager;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class AdvancedRetrofitHelper {

    private static final Map<Object, List<Call<?>>> CALLS = new IdentityHashMap<>();

    private AdvancedRetrofitHelper() {
    }

    public static <T> void enqueue(final Object tag, Call<T> call, final SimpleRetrofitCallback<T> callback) {
        track(tag, call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                untrack(tag, call);
                if (call.isCanceled()) {
                    callback.onCanceled();
                    return;
                }
                try {
                    T body = response.body();
                    if (!response.isSuccessful()) {
                        fail(call, RetrofitManager.toErrorResp(new HttpException(response)));
                    } else if (body == null) {
                        fail(call, new BaseResp(RetrofitManager.SERVER_ERROR_STATUS, "数据解析失败"));
                    } else if (body instanceof BaseResp) {
                        BaseResp resp = (BaseResp) body;
                        if (RetrofitManager.interceptStatus(resp)) {
                            return;
                        }
                        if (RetrofitManager.SUCCESS_STATUS.equals(resp.getStatus())) {
                            callback.onSuccess(call, body);
                        } else {
                            callback.onError(call, resp);
                        }
                    } else {
                        callback.onSuccess(call, body);
                    }
                } finally {
                    callback.onEnd(call);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                untrack(tag, call);
                if (call.isCanceled()) {
                    callback.onCanceled();
                    return;
                }
                try {
                    fail(call, RetrofitManager.toErrorResp(t));
                } finally {
                    callback.onEnd(call);
                }
            }

            private void fail(Call<T> call, BaseResp resp) {
                if (!RetrofitManager.interceptStatus(resp)) {
                    callback.onError(call, resp);
                }
            }
        });
    }

    /** Cancels every pending call enqueued under the tag; their callbacks are not called. */
    public static void cancelCalls(Object tag) {
        List<Call<?>> pending;
        synchronized (CALLS) {
            pending = CALLS.remove(tag);
        }
        if (pending != null) {
            for (Call<?> call : pending) {
                call.cancel();
            }
        }
    }

    /** Drops everything held for the tag (its pending calls are cancelled). */
    public static void releaseResourcesFor(Object tag) {
        cancelCalls(tag);
    }

    private static void track(Object tag, Call<?> call) {
        if (tag == null) {
            return;
        }
        synchronized (CALLS) {
            List<Call<?>> list = CALLS.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                CALLS.put(tag, list);
            }
            list.add(call);
        }
    }

    private static void untrack(Object tag, Call<?> call) {
        if (tag == null) {
            return;
        }
        synchronized (CALLS) {
            List<Call<?>> list = CALLS.get(tag);
            if (list != null) {
                list.remove(call);
                if (list.isEmpty()) {
                    CALLS.remove(tag);
                }
            }
        }
    }
}
