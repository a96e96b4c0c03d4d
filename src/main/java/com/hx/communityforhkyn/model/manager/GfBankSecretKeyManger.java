/*
 * Delegates the secret-key query to a GfBankManager it creates, adding no transformers or other
 * logic.
 */
package com.hx.communityforhkyn.model.manager;

import rx.Observable;

public class GfBankSecretKeyManger {
    private GfBankManager gfBankManager;

    public GfBankSecretKeyManger() {
        gfBankManager = new GfBankManager();
    }

    public Observable<String> querySecretKey() {
        return gfBankManager.querySecretKey();
    }

}
