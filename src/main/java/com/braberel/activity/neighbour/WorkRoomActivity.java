/*
 * Shows two WorkRoomFragment pages in a tabbed ViewPager under a big title, and serves as the
 * listener for both fragments. A fragment reports a flag through prised. That flag sets the
 * right-hand title-bar text, and the text in turn decides whether a tap opens the rules protocol
 * screen or MyWorkRoomActivity. A fragment can also call sendMsg to move the pager back to its
 * first page, depending on the "type" intent extra.
 */
package com.braberel.activity.neighbour;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.braberel.fragment.WorkRoomFragment;
import com.braberel.listen.Neibourlisten;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;

public class WorkRoomActivity extends BaseActivity implements Neibourlisten {

    /**
     * Read from the "type" intent extra and stays -1 when the extra is absent; only sendMsg reads
     * it.
     */
    int mType = -1;

    private UMTabLayout umTabLayout;
    private ViewPager viewpager;
    private Context mContext;
    /**
     * Holds the right-hand button text, and the click handler compares it against a string
     * resource to choose the target screen.
     */
    private String isOpen;
    private ArrayList<Fragment> fragmentsList;

    @Override
    protected int getLayoutId() {
        mContext = this;
        return R.layout.work_room_layout;
    }

    @Override
    protected void setupViews() {
        mType = getIntent().getIntExtra("type", -1);
        umTabLayout = findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        umTabLayout.setVisibility(View.VISIBLE);
        viewpager = findViewById(R.id.viewpager);
        setPagerData();
    }

    private void setPagerData() {
        fragmentsList = new ArrayList<>();

        // The first page is built with argument 2 and the second with 0; the titles array below
        // must keep the same order as fragmentsList.
        WorkRoomFragment fragment0 = WorkRoomFragment.newInstance(2);
        WorkRoomFragment fragment1 = WorkRoomFragment.newInstance(0);

        // Both fragments call back into prised and sendMsg on this activity.
        fragment0.setDataListener(this);
        fragment1.setDataListener(this);

        fragmentsList.add(fragment0);
        fragmentsList.add(fragment1);

        String[] titles = new String[] {getString(R.string.all_type),getString(R.string.my_focus)};

        viewpager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),fragmentsList, titles));

        umTabLayout.setViewPage(viewpager);
        mBigTitleContainer.setTabView(umTabLayout);
    }

    @Override
    protected void initialized() {
        String title = getIntent().getStringExtra("title");
        // Falls back to the default studio title when the extra is missing or empty.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.neighbours_workstudio);
        }
        setBitTitle(title);
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    public void prised(int pre) {
        // Any value other than 0, for example 1, produces the "my work room" text; only 0 produces
        // the "open" text.
        isOpen = pre + "";
        if ("0".equals(isOpen)) {
            isOpen = getString(R.string.neighbours_open_workstudio);
        } else {
            isOpen = getString(R.string.my_work_room);
        }
        mTitleBar.customStyleWithRightText(this, "", isOpen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops without navigating when the address-examine check returns true.
                if (AppUtils.isShowAddressExamineToast(mContext)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The branch depends on comparing button text, so the two string resources must
                // differ.
                if (getString(R.string.neighbours_open_workstudio).equals(isOpen)) {
                    // The protocol screen opens only when the login check and the identity check
                    // both pass, but the analytics event is logged either way.
                    if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                        bundle.putInt("from", 3);
                        bundle.putString("title", getString(R.string.workroom_rule));
                        qStartActivity(FitmentProtocolActivity.class, bundle);
                    }
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_workroom_list_open_click");
                } else {
                    qStartActivity(MyWorkRoomActivity.class);
                    LotuseeAndUmengUtils.onV40Event(mContext, "neighbor_workroom_list_mine_click");
                }
            }
        });
    }

    @Override
    public void sendMsg(int pos) {
        // Only position 0 is handled, and the pager jumps to page 0 unless mType is 0; with the
        // default -1 it always jumps.
        if (pos == 0) {
            if (mType != 0)
                viewpager.setCurrentItem(0);
        }
    }

}
