// Stand-in for JVerification (not served by any registry): the callback of init, called with the
// SDK's result code and message.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
