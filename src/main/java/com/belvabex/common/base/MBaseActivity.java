package com.belvabex.common.base;

import javax.inject.Inject;

/**
 * MVP screen: the subclass injects its presenter in initInject(), which runs before
 * initialized(); the screen attaches itself (it must implement V) and detaches on destroy.
 */
public abstract class MBaseActivity<V, T extends BasePresenter<V>> extends BaseActivity {

    @Inject protected T mPresenter;

    @Override
    protected void initMVP() {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(mContext, (V) this);
        }
    }

    protected abstract void initInject();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
