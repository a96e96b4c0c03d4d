/*
 * Shows four guide pages in a ViewPager, each a LoginImageFrament created with its 1-based page
 * number. It closes itself when a NewLogin EventModel is posted on EventBus. It registers with the
 * bus in onCreate and unregisters in onDestroy.
 */
package com.braberel.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.belvabex.common.entity.EventModel;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.fragment.LoginImageFrament;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The first-launch guide: the four pages of LoginImageFrament; the last one routes on. It closes
 * when a login finishes (NewLogin), as the welcome screen does.
 */
public class GuidanceActivity extends BaseActivity {

    private static final int PAGES = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected void initialized() {
        ViewPager pager = findViewById(R.id.guidance_pager);
        // The offscreen limit equals the page count, so all four pages stay alive and swiping back
        // never rebuilds a fragment.
        pager.setOffscreenPageLimit(PAGES);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions run from 0 to 3, so the fragments receive page numbers 1 to 4.
                return LoginImageFrament.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                return PAGES;
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventModel eventModel) {
        // A null event or any other event type is ignored, and the guide stays open.
        if (eventModel != null && eventModel.getEvent() == EventModel.Event.NewLogin) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
