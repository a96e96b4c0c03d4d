/*
 * Screen titled 资讯 that hosts a GuestFragment for type "5" with an empty codewordId in its
 * frame_layout.
 */
package com.braberel.guest;

import android.widget.FrameLayout;

import com.braberel.R;
import com.belvabex.common.base.NormalBigTitleActivity;

public class GuestActivity extends NormalBigTitleActivity {
    FrameLayout frame_layout;

    @Override
    protected void initialized() {
        frame_layout = findViewById(R.id.frame_layout);
        // commitAllowingStateLoss lets the replace go through even after state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, GuestFragment.newInstance("5", "")).commitAllowingStateLoss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.guest_activity;
    }

    @Override
    public String getBigTitle() {
        return "资讯";
    }
}
