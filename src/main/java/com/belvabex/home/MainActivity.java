package com.belvabex.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.entity.EventModel;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.ShortcutUtil;
import com.belvabex.discover.DiscoverStyle1Fragment;
import com.belvabex.discover.DiscoverStyle2Fragment;
import com.belvabex.life.home.business.NewBusinessFragment;
import com.belvabex.mine.home.MineHomeStyle1FragmentNew;
import com.belvabex.mine.home.MineHomeStyle2Fragment;
import com.belvabex.service.ServiceStyle1Fragment;
import com.belvabex.service.ServiceStyle2Fragment;
import com.belvabex.xflc.home.ScrollHomeStyle2Fragment;
import com.belvabex.xflc.home.ScrollNewHomeStyle1Fragment;
import com.braberel.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: five tabs (home, life, discover, service, mine) whose fragments follow the
 * app style of the business values, with the tab names they give. TAB_SELECT picks a tab by its
 * number from 1; gotoPage is opened after the tab is chosen; a launcher shortcut carries the
 * service icon to open.
 */
@Route(path = "/uama_main/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** Set when the current room changed elsewhere, so that the tabs reload it. */
    public static boolean ROOM_HAS_CHANGED;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private int appStyle;
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A tab chosen before its view existed is told it is shown once the view is there.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (current >= 0 && current < fragments.size() && fragments.get(current) == f) {
                    f.setUserVisibleHint(true);
                }
            }
        }, false);
    }

    @Override
    protected void initialized() {
        buildTabs();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void buildTabs() {
        appStyle = BusinessValueUtil.getAPPStyle();
        // The life tab is the same in either style and stays: its pager commits its pages to this screen's
        // fragment manager once its view is there, which a new one would do inside this commit (a commit
        // while the manager is already executing transactions throws).
        Fragment life = fragments.isEmpty() ? NewBusinessFragment.newInstance() : fragments.get(1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != life) {
                transaction.remove(fragment);
            }
        }
        fragments.clear();
        if (appStyle == BusinessValueUtil.APP_STYLE2) {
            fragments.add(new ScrollHomeStyle2Fragment());
            fragments.add(life);
            fragments.add(new DiscoverStyle2Fragment());
            fragments.add(new ServiceStyle2Fragment());
            fragments.add(MineHomeStyle2Fragment.Companion.newInstance());
        } else {
            fragments.add(new ScrollNewHomeStyle1Fragment());
            fragments.add(life);
            fragments.add(new DiscoverStyle1Fragment());
            fragments.add(new ServiceStyle1Fragment());
            fragments.add(MineHomeStyle1FragmentNew.newInstance());
        }
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.main_container, fragment);
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
        LinearLayout tabBar = findViewById(R.id.main_tabs);
        tabBar.removeAllViews();
        tabs.clear();
        for (int i = 0; i < fragments.size(); i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.main_tab_item, tabBar, false);
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabBar.addView(tab);
            tabs.add(tab);
        }
        nameTabs();
        int select = current < 0 ? 0 : current;
        current = -1;
        selectTab(select);
    }

    /** The tab names of the business values, the app's own where they give none. */
    private void nameTabs() {
        String[] names = getResources().getStringArray(R.array.main_tab_names);
        List<String> navNames = BusinessValueUtil.getNavNames();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setText(i < navNames.size() && !TextUtils.isEmpty(navNames.get(i)) ? navNames.get(i) : names[i]);
        }
    }

    private void handleIntent(Intent intent) {
        int tab = intent.getIntExtra("TAB_SELECT", 0);
        if (tab > 0) {
            selectTab(Math.min(tab, fragments.size()) - 1);
        }
        String gotoPage = intent.getStringExtra("gotoPage");
        if (!TextUtils.isEmpty(gotoPage)) {
            ArouterUtils.startActivity(gotoPage);
        }
        if (intent.getBooleanExtra(ShortcutUtil.IS_SHORTCUT, false)) {
            IconBean iconBean = new Gson().fromJson(intent.getStringExtra(ShortcutUtil.ICON_BEAN), IconBean.class);
            if (iconBean != null) {
                ServerJumpUtils.qStartActivity(this, iconBean);
            }
        }
    }

    /** Shows the tab at index (from 0). */
    public void selectTab(int index) {
        if (index == current || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            tabs.get(i).setSelected(i == index);
        }
        transaction.commitNowAllowingStateLoss();
        current = index;
        // The tabs load when told they are shown, as a pager's pages are.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getView() != null) {
                fragments.get(i).setUserVisibleHint(i == index);
            }
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public Fragment getTabFragment(int index) {
        return fragments.get(index);
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }

    /** Called by the home tab once its data is shown: the guide is shown to a first-time user. */
    public void guideUser() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBusinessUI(BusinessValueEvent businessValueEvent) {
        if (BusinessValueUtil.getAPPStyle() != appStyle) {
            // What the tabs taken away asked under the screen is not answered to them; the life tab, kept,
            // asks again for what it asked under the screen.
            AdvancedRetrofitHelper.cancelCalls(this);
            buildTabs();
            ((NewBusinessFragment) fragments.get(1)).onRefresh();
        } else {
            nameTabs();
        }
    }

    @Subscribe
    public void onEventMainThread(EventModel eventModel) {
        if (eventModel != null && eventModel.getEvent() == EventModel.Event.NewLogin) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress actionEvent) {
        ROOM_HAS_CHANGED = true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
