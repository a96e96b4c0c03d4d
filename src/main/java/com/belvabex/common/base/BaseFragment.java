package com.belvabex.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

/**
 * Base fragment: inflates getLayoutId(), binds ButterKnife to it and calls initialized() once the
 * view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /** The activity the fragment is attached to. */
    protected Activity mActivity;
    protected View rootView;
    protected Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public Activity getHoldingActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getRootView(inflater, container);
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialized();
    }

    /** A content view built in code; null to inflate getLayoutId(). */
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public abstract int getLayoutId();

    protected abstract void initialized();

    @Override
    public void onDestroyView() {
        AdvancedRetrofitHelper.cancelCalls(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /** The fragment's view; the support library's Fragment of this version has no requireView(). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view yet");
        }
        return view;
    }
}
