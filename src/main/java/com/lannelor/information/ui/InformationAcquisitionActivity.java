/*
 * Builds an information-collection screen that shows two tab pages, personal basic info and then
 * member info, in a ViewPager driven by a custom TabLayout. The title bar's right-hand help text
 * opens another routed page with a bundle of extras. Tab selection changes restyle the tab titles.
 * Event-bus messages handled on the main thread can switch tabs or close the screen. An image
 * result returned from another activity is passed to the personal-info fragment, which must
 * therefore stay at index 0 of the fragment list.
 */
package com.lannelor.information.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ray.common.ui.activity.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.entity.EventModel;
import com.lannelor.information.ui.adapter.ListFragmentPagerAdapter;
import com.lannelor.information.ui.fragment.MemberInfoFragment;
import com.lannelor.information.ui.fragment.PersonalBasicInfoFragment;
import com.lannelor.information.utils.ScreenUtils;
import com.lannelor.information.widget.TabLayout;
import com.lannelor.information_acquisition.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this activity with ARouter under this path, so other modules can start it by the
 * string rather than by class.
 */
@Route(path = "/information_acquisition/InformationAcquisitionActivity")
/**
 * 信息采集页面
 */
public class InformationAcquisitionActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles and their fragments are kept in matching order: the title at each index labels
     * the fragment at the same index.
     */
    private List<String> strList;
    private ArrayList<Fragment> mFragments;
    private ListFragmentPagerAdapter tabAdapter;

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain the id_tablayout and viewpager views that initialized() looks
        // up.
        return R.layout.activity_information_acquisition;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // All setup is delegated to initialized(), so the view lookups and tab wiring happen
        // there.
        initialized();
    }

    protected void initialized() {
        setTitle("信息采集");
        // The help link passes fixed extras (from, title, showbtn) to the routed page, and that
        // page decides what they mean.
        titleBarHelper.setTitleRightText("帮助", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 6);
                bundle.putString("title", "信息采集");
                bundle.putString("showbtn", "1");
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.id_tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout.setNeedSwitchAnimation(true);
        // The indicator width and corner radius are given in dp and converted to pixels for the
        // current screen density.
        tabLayout.setSelectedTabIndicatorWidth(ScreenUtils.dp2px(this,16));
        tabLayout.setTabIndicatorCorner(ScreenUtils.dp2px(this,4));


        strList = new ArrayList();
        mFragments = new ArrayList();
        strList.add(getString(R.string.personal_basic_info));
        strList.add(getString(R.string.member_info));
        mFragments.add(new PersonalBasicInfoFragment());
        mFragments.add(new MemberInfoFragment());

        // The adapter serves fragments by position, and the titles are set as an array in the same
        // order, here two entries.
        tabAdapter = new ListFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
        tabAdapter.setPageTitle(strList.toArray(new String[strList.size()]));

        viewPager.setAdapter(tabAdapter);
        //setupWithViewPager放在setPageTitle、setAdapter之后。
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches into the tab widget's view tree. Child 0 is taken as the strip of tab
                // views, the child at the tab's position as that tab, and that tab's second child
                // as the title TextView. The casts hold only while the widget keeps this layout.
                LinearLayout ll = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView title = (TextView) ll.getChildAt(1);
                title.setTextAppearance(InformationAcquisitionActivity.this,R.style.style_tab_selected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs get the unselected text style, undoing what onTabSelected
                // applied.
                LinearLayout ll = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView title = (TextView) ll.getChildAt(1);
                title.setTextAppearance(InformationAcquisitionActivity.this,R.style.style_tab_unselected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting keeps the selected style, so a repeated tap leaves the title looking
                // the same.
                LinearLayout ll = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView title = (TextView) ll.getChildAt(1);
                title.setTextAppearance(InformationAcquisitionActivity.this,R.style.style_tab_selected);
            }
        });
        // Selecting the first tab after the listener is attached gives its title the selected
        // style at start. Both onTabSelected and onTabReselected apply that style.
        tabLayout.getTabAt(0).select();
    }


    /**
     * Receives EventModel posts on the main thread, so touching the tabs or finishing the activity
     * happens on the UI thread. Null events and any other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventModel eventModel) {
        if (eventModel != null) {
            if (eventModel.getEvent() == EventModel.Event.TabChangeEvent) {
                // The event's data holds the target tab position: 0 selects personal info and 1
                // selects member info.
                int index = (int) eventModel.getData();
                tabLayout.getTabAt(index).select();
            }else if (eventModel.getEvent() == EventModel.Event.CompleteModifyInfor){
                this.finish();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 999 that carries data is forwarded. The super
        // call above still runs for every result.
        if (resultCode == Activity.RESULT_OK && requestCode == 999) {
            if (data == null) {
                return;
            }

            if (mFragments.get(0) == null) {
                return;
            }
            // The cast depends on the personal-info fragment having been added first. The returned
            // Intent is handed to it to load the album image.
            PersonalBasicInfoFragment personalBasicInfoFragment = (PersonalBasicInfoFragment) mFragments.get(0);
            personalBasicInfoFragment.getImageByAlbum(data);
        }
    }

}
