// Stand-in for iFlytek MSC (not served by any registry): initialisation callback of a recognizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
