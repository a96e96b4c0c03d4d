/*
 * Builds the business home screen from a header holder filled by the presenter, three product
 * pages in a view pager tied to a tab strip, and a pull-to-refresh wrapper. initialized() runs
 * init(), which finds the views, builds the header and pages and starts loading. The presenter
 * then pushes data back through the set methods, which forward to the header holder, or through
 * the cart count, which is posted as an event. Pull-to-refresh reloads the header, the cart count
 * and all three pages, and is allowed only while the app bar is fully expanded.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.R;
import com.belvabex.life.home.CustomPagerAdapter;
import com.belvabex.life.home.business.contract.LifeBusinessHomeContract;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;
import com.belvabex.life.home.holder.LifeHomeBusinessTopHolder;
import com.belvabex.life.listener.AppBarStateChangeListener;
import com.belvabex.life.widget.LifeHomeKindredView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ActivityInject
public class BusinessFragment extends MBaseFragment<LifeBusinessHomeContract.View,
        LifeBusinessHomePresenter> implements LifeBusinessHomeContract.View, UamaRefreshView.OnRefreshListener {
    private AppBarLayout appBarLayout;
    private UamaRefreshView uamaRefreshView;
    private LifeHomeBusinessTopHolder lifeHomeBusinessTopHolder;
    /**
     * The three product pages are kept as fields so that onRefresh can refresh each one directly.
     */
    private LifeBusinessProductFragment productFragmentHot, productFragmentNew, productFragmentTuan;
    private ViewPager viewpager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private RelativeLayout rlTopGroup;
    private Toolbar toolbar;
    private LifeHomeKindredView kindredView;
    /**
     * Holds the last app bar state seen by the offset listener. It is null until the first change
     * and is read by expandedAppBar.
     */
    private AppBarStateChangeListener.State appBarIsShow;

    public static BusinessFragment newInstance() {
        BusinessFragment fragment = new BusinessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Sets mPresenter, which init() later hands to the header holder and calls for the first
        // data.
        DaggerBusinessFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_business_home_fragment;
    }

    @Override
    protected void initialized() {
        init();
    }


    /**
     * Looks up the views under rootView, so rootView must already be inflated.
     */
    private void init() {
        viewpager = rootView.findViewById(R.id.business_viewpager);
        uamaRefreshView = rootView.findViewById(R.id.urv_life_business_home);
        kindredView = rootView.findViewById(R.id.kindredView);
        rlTopGroup = rootView.findViewById(R.id.ll_life_top);
        toolbar = rootView.findViewById(R.id.toolbar_life_business);
        appBarLayout = rootView.findViewById(R.id.app_bar_life_business_home);

        uamaRefreshView.addOnRefreshListener(this);

        // The header layout is inflated without a parent and then added to rlTopGroup. The holder
        // also receives the presenter.
        View view = View.inflate(getContext(), R.layout.life_home_busines_top_layout, null);
        lifeHomeBusinessTopHolder = new LifeHomeBusinessTopHolder(getContext(), view, mPresenter);
        rlTopGroup.addView(view);

        // Each page's position in the pager follows this order, with arguments "0", "1" and "2".
        // The kindred view's click and focus positions use the same indexes.
        productFragmentHot = LifeBusinessProductFragment.newInstance("0");
        productFragmentNew = LifeBusinessProductFragment.newInstance("1");
        productFragmentTuan = LifeBusinessProductFragment.newInstance("2");

        fragmentList.add(productFragmentHot);
        fragmentList.add(productFragmentNew);
        fragmentList.add(productFragmentTuan);

        // The pages are hosted by the activity's fragment manager, not by this fragment's child
        // manager.
        viewpager.setAdapter(new CustomPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the kindred view's focus in step with swipes, and the click listener below
                // does the reverse.
                kindredView.setFocus(getContext(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 3 covers all three pages, so none of them is torn down when it is off screen.
        viewpager.setOffscreenPageLimit(3);
        kindredView.addKindredClickListener(new LifeHomeKindredView.KindredClickListener() {
            @Override
            public void addKindredClickListener(int position) {
                viewpager.setCurrentItem(position);
            }
        });
        // Starts the refresh indicator and loads the header data straight away. The app bar
        // listener is attached here and again in onResume.
        uamaRefreshView.autoRefresh();
        mPresenter.getBusinessTopData();
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 监听AppBarLayout状态
     */
    private AppBarStateChangeListener appBarStateChangeListener=new AppBarStateChangeListener() {

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // Stores the state for expandedAppBar before acting on it.
            appBarIsShow = state;
            // Pull-to-refresh is on only when the bar is EXPANDED. COLLAPSED and any in-between
            // state turn it off, so a pull on a partly scrolled bar does not start a refresh.
            if (state == AppBarStateChangeListener.State.EXPANDED) {
                uamaRefreshView.setEnabled(true);
            } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                uamaRefreshView.setEnabled(false);
            } else {
                uamaRefreshView.setEnabled(false);
            }
        }
    };


    /**
     * This and the next set methods only forward presenter data to the header holder, which exists
     * only after init() has run.
     */
    @Override
    public void setServerGroup(List<IconBean> list) {
        lifeHomeBusinessTopHolder.initViewPager(list);
    }

    @Override
    public void setFocusGroup(FocusBean focusGroup) {
        lifeHomeBusinessTopHolder.setFirstBusinessImage(focusGroup);
    }

    @Override
    public void setRecommendGroup(List<ProductDetailInfo> list) {
        lifeHomeBusinessTopHolder.setRecommendGoods(list);
    }

    @Override
    public void setKillGroup(List<LifeSeckillGroupBean> lifeSeckillGroupBeanList) {
        lifeHomeBusinessTopHolder.setSeckill(lifeSeckillGroupBeanList);
    }

    @Override
    public void setSpecial(List<BusinessCircleResp.PromotionListBean> topicList) {
        lifeHomeBusinessTopHolder.setSpecial(topicList);
    }

    @Override
    public void setShopCartNumber(int counts) {
        // The count is posted on the default EventBus as a type 0 LifeHomeEvent for any
        // subscriber, and this screen does not show it itself.
        LifeHomeEvent event=new LifeHomeEvent();
        event.type = 0;
        event.shopCartNumber = counts;
        EventBus.getDefault().post(event);
    }

    @Override
    public void OnEnd() {
        // Stops the refresh spinner when the presenter reports that a load has ended.
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void toProductTab() {

    }

    @Override
    public void onRefresh() {
        // A pull reloads the header data and the cart count, then each product page through its
        // own onRefresh.
        mPresenter.getBusinessTopData();
        mPresenter.getShopCartNumber();
        productFragmentHot.onRefresh();
        productFragmentNew.onRefresh();
        productFragmentTuan.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is re-added on every resume and removed on pause, so the app bar state is
        // not tracked while the fragment is paused. The cart count is reloaded on each resume too.
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
        mPresenter.getShopCartNumber();
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
    }

    public void expandedAppBar(){
        // Expands with animation only if the last state was COLLAPSED. A bar that is expanded, in
        // between or has no recorded state yet is left alone.
        if(appBarIsShow==AppBarStateChangeListener.State.COLLAPSED){
            appBarLayout.setExpanded(true,true);
        }
    }
}
