package com.belvabex.common.base;

import android.view.View;

import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

/**
 * Screen with the big-title header: a title bar with back arrow, a large title that collapses
 * into the bar on scroll, the content layout getContentLayoutId() and, when
 * getBottomLayoutId() is not 0, a bottom bar.
 */
public abstract class NormalBigTitleActivity extends BaseActivity {

    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;
    protected View mainView;
    protected View bottomView;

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
