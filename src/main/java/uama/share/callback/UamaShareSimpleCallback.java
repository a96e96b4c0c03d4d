/*
 * Gives empty bodies for the success, error and cancel share callbacks, so a subclass overrides
 * only what it handles.
 */
package uama.share.callback;

/**
 * 简单的回调实现，子类只需要实现需要的方法
 */
public class UamaShareSimpleCallback implements UamaShareCallback {

    @Override
    public void onShareSuccess(int platform) {

    }

    @Override
    public void onShareError(int platform, int errorCode) {

    }

    @Override
    public void onShareCanceled(int platform) {

    }

}
