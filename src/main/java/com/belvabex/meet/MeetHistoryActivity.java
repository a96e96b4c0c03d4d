/*
 * Sets the title and puts MeetHistoryFragment.getInstance(true) into fragment_container.
 */
package com.belvabex.meet;

import com.braberel.R;
import com.belvabex.meet.base.TownActivity;

import uama.eagle.eye.util.StyleUtil;

/**
 * 预订记录: hosts the list of the user's bookings.
 */
public class MeetHistoryActivity extends TownActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.meet_history_activity;
    }

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.meet_history_title));
        // replace swaps out any fragment already in the container. commitAllowingStateLoss commits
        // even after state is saved, so the change can be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MeetHistoryFragment.getInstance(true))
                .commitAllowingStateLoss();
    }
}
