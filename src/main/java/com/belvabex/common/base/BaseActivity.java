package com.belvabex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base screen: the content is the view of getRootView() when a subclass builds one, else the
 * layout getLayoutId(); ButterKnife is bound to it, then initMVP() and initialized() run.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    /** The screen's Rx subscriptions, disposed with it. */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View rootView = getRootView();
        if (rootView != null) {
            setContentView(rootView);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        mUnbinder = ButterKnife.bind(this);
        initMVP();
        initialized();
    }

    /** A view built in code to use as content; null to use getLayoutId(). */
    protected View getRootView() {
        return null;
    }

    protected abstract int getLayoutId();

    /** Hook for MVP screens to set up their presenter before initialized(). */
    protected void initMVP() {
    }

    protected abstract void initialized();

    @Override
    protected void onDestroy() {
        AdvancedRetrofitHelper.cancelCalls(this);
        compositeDisposable.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /** Shows the loading dialog until misLoading() dismisses it. */
    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this).setDefaultView();
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void misLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void closeKeyboard() {
        EditTextUtils.closeKeyboard(this);
    }

    /** Puts fragment into the view containerId, replacing what it held. */
    protected void replaceFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
