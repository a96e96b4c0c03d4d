/*
 * Fragment base that gets its presenter injected and ties the presenter to the fragment's
 * lifecycle.
 */
package com.belvabex.life;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvabex.common.base.BasePresenter;

import javax.inject.Inject;

public abstract class LifeMBaseFragment<V, T extends BasePresenter<V>> extends LifeBaseFragment {

    @Inject protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initInject must assign mPresenter before the next line uses it. The unchecked cast means
        // the subclass itself must implement V.
        initInject();
        mPresenter.attachView(mContext, (V)this);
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
