/*
 * Reports an asynchronous result as typed data, or as a code and message.
 */
package com.belvabex.common.listener;

public interface CallBack<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
