/*
 * Puts a FitmentGuideFragment into a frame built in code, under a title from the fitment_guide
 * string.
 */
package com.braberel.activity.server.fitment;

import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.fragment.FitmentGuideFragment;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;

/**
 * 装修须知(装修指南): 服务端返回的装修指南网页, 由 FitmentGuideFragment 显示.
 */
@Route(path = "/uama_main/FitmentNoticeActivity")
public class FitmentNoticeActivity extends BaseActivity {

    private FrameLayout container;

    @Override
    protected View getRootView() {
        container = new FrameLayout(this);
        // The frame needs an id for replaceFragment to target; generateViewId gives one that does
        // not clash with resource ids.
        container.setId(View.generateViewId());
        return container;
    }

    @Override
    protected int getLayoutId() {
        // 0 because getRootView supplies the content.
        return 0;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.fitment_guide));
        replaceFragment(new FitmentGuideFragment(), container.getId());
    }
}
