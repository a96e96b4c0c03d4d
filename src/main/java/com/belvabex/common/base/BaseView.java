package com.belvabex.common.base;

/** What every MVP screen can show while it talks to the server. */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
