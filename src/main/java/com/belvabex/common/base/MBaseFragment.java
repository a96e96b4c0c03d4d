package com.belvabex.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

/**
 * MVP fragment: the presenter is injected in initInject() during onCreate and the fragment
 * (which must implement V) is attached to it; it is detached on destroy.
 */
public abstract class MBaseFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    @Inject protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(getContext(), (V) this);
        }
    }

    protected abstract void initInject();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
