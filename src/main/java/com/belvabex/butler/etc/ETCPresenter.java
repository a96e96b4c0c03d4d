package com.belvabex.butler.etc;

import com.belvabex.common.base.BasePresenter;

/**
 * Presenter of the ETC index page; the page works from its own extras and the address list, so it
 * holds no requests of its own.
 */
public class ETCPresenter<V> extends BasePresenter<V> {
}
