/*
 * A thin host screen. It sets the title bar from the launching intent's 'title' extra and adds one
 * NewActivityFragment to its frame, configuring the fragment only through its arguments.
 */
package com.belvabex.neighbours.main.party;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.datatype.StringUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.active.NewActivityFragment;

/**
 * 党员责任区：本区的党建活动，即社区活动列表（NewActivityFragment）按 recordType 筛出的党建活动。
 */
@Route(path = "/uama_neighbour/PartyActivity")
public class PartyActivity extends BaseActivity {

    /** The recordType of the activity list that selects party-building activities. */
    public static final String PARTY_RECORD_TYPE = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.party_activity;
    }

    @Override
    protected void initialized() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.customStyleWithLeft(this, StringUtils.newString(getIntent().getStringExtra("title")));
        NewActivityFragment fragment = NewActivityFragment.newInstance();
        Bundle args = new Bundle();
        // The arguments are set before the fragment is added, so RECORD_TYPE is readable from the
        // start of the fragment's lifecycle.
        args.putString(NewActivityFragment.RECORD_TYPE, PARTY_RECORD_TYPE);
        fragment.setArguments(args);
        // commit() is asynchronous: the fragment is attached on a later pass of the main thread,
        // not by the time this returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_party_activity, fragment).commit();
    }
}
