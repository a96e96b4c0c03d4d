// Stand-in for JPush (not served by any registry): callback of JPushUPSManager.registerToken.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult result);
}
