// Stand-in for JPush (not served by any registry): callback of JPushUPSManager.turnOnPush.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult result);
}
