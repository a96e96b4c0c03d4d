package com.belvabex.common.base;

import android.view.View;
import android.widget.ImageButton;

import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

/**
 * MVP screen with the big-title header: title bar with back arrow, a large title that collapses
 * into the bar, the content getContentLayoutId(), an optional bottom bar and a floating button
 * (hidden until the screen shows it).
 */
public abstract class SimpleBigTitleActivity<V, T extends BasePresenter<V>> extends MBaseActivity<V, T> {

    @Inject SimpleInject simpleInject;

    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;
    protected View mainView;
    protected View bottomView;
    protected ImageButton floatingActionButton;

    @Override
    protected View getRootView() {
        mBigTitleContainer = new BigTitleContainer(this);
        SimpleBigTitleHelper helper = getBottomLayoutId() == 0
                ? new SimpleBigTitleHelper(mBigTitleContainer, getBigTitle(), getContentLayoutId())
                : new SimpleBigTitleHelper(mBigTitleContainer, getBigTitle(), getContentLayoutId(), getBottomLayoutId());
        mTitleBar = helper.getTitleBar();
        mTitleBar.customStyleWithLeft(this, "");
        mainView = helper.getMainView();
        bottomView = helper.getBottomView();
        floatingActionButton = helper.getFloatingActionButton();
        return mBigTitleContainer;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public abstract int getContentLayoutId();

    public abstract String getBigTitle();

    /** Layout of a bar fixed at the bottom; 0 for none. */
    public int getBottomLayoutId() {
        return 0;
    }
}
