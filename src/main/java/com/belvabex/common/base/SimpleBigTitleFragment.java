/*
 * Builds the fragment's view in code instead of inflating a layout. BaseFragment.onCreateView
 * takes the BigTitleContainer returned here and binds ButterKnife to it. By then the helper has
 * placed the content layout, the optional bottom layout and the floating button inside that
 * container.
 */
package com.belvabex.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

/** MVP fragment with the big-title header (see SimpleBigTitleActivity). */
public abstract class SimpleBigTitleFragment<V, T extends BasePresenter<V>> extends MBaseFragment<V, T> {

    @Inject SimpleInject simpleInject;

    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;
    protected View mainView;
    protected View bottomView;
    protected ImageButton floatingActionButton;

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container) {
        // getContext() is available here because onCreateView runs after onAttach.
        mBigTitleContainer = new BigTitleContainer(getContext());
        // Example: when getBottomLayoutId() returns 0, the three-argument helper is used and no
        // bottom bar is built; any other id adds that layout as the bottom bar.
        SimpleBigTitleHelper helper = getBottomLayoutId() == 0
                ? new SimpleBigTitleHelper(mBigTitleContainer, getBigTitle(), getContentLayoutId())
                : new SimpleBigTitleHelper(mBigTitleContainer, getBigTitle(), getContentLayoutId(), getBottomLayoutId());
        // Unlike the two big-title activities, this method makes no customStyleWithLeft call on
        // the title bar.
        mTitleBar = helper.getTitleBar();
        mainView = helper.getMainView();
        bottomView = helper.getBottomView();
        floatingActionButton = helper.getFloatingActionButton();
        return mBigTitleContainer;
    }

    @Override
    public int getLayoutId() {
        // BaseFragment inflates this id only when getRootView returns null, and the override above
        // always returns the container.
        return 0;
    }

    public abstract int getContentLayoutId();

    public abstract String getBigTitle();

    /** Layout of a bar fixed at the bottom; 0 for none. */
    public int getBottomLayoutId() {
        return 0;
    }
}
