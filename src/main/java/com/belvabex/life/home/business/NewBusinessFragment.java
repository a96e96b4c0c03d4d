/*
 * Builds a shopping home screen with a header filled by the presenter above a three-page pager of
 * product lists, all inside a scrollable layout wrapped in a pull-to-refresh view. initialized()
 * wires these views together and starts loading. The set* callbacks pass presenter data to the
 * header holder. The scroll listener keeps pull-to-refresh usable only while the page is at the
 * top. A tab jump requested through OperateRouterUtils.LIFE_PAGE_NOMAL is applied once and then
 * reset to -1.
 */
package com.belvabex.life.home.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.scrollablelayout.ScrollableHelper;
import com.scrollablelayout.ScrollableLayout;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.LifeBaseFragment;
import com.belvabex.life.LifeHomeCustomPagerAdapter;
import com.belvabex.life.R;
import com.belvabex.life.home.business.contract.LifeBusinessHomeContract;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;
import com.belvabex.life.home.holder.LifeHomeBusinessTopHolder;
import com.belvabex.life.widget.LifeHomeKindredView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ActivityInject
public class NewBusinessFragment extends MBaseFragment<LifeBusinessHomeContract.View, LifeBusinessHomePresenter> implements LifeBusinessHomeContract.View, UamaRefreshView.OnRefreshListener {

    @BindView(R.id.kindredView_test)
    LifeHomeKindredView kindredViewScroll;
    @BindView(R.id.ll_life_top)
    RelativeLayout llLifeTop;
    @BindView(R.id.business_viewpager)
    ViewPager viewpager;
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.urv_life_business_home)
    UamaRefreshView uamaRefreshView;

    /**
     * Created in initialized(), so every set* callback and onDestroyView assume that initialized()
     * has already run.
     */
    private LifeHomeBusinessTopHolder lifeHomeBusinessTopHolder;
    private LifeBusinessProductFragment productFragmentHot, productFragmentNew, productFragmentTuan;
    /**
     * Holds the three product fragments in pager order (0, 1, 2), which is also the index used by
     * onPageSelected.
     */
    private List<LifeBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Last vertical offset reported by the scrollable layout. OnEnd reads it to decide whether
     * refresh must be disabled again.
     */
    private int scrollY = 0;
    /**
     * Mirrors whether uamaRefreshView is currently enabled, so the scroll listener changes the
     * enabled state only on a transition and not on every scroll event.
     */
    private boolean canRefresh = true;


    public static NewBusinessFragment newInstance() {
        NewBusinessFragment fragment = new NewBusinessFragment();
        return fragment;
    }


    @Override
    protected void initInject() {
        DaggerNewBusinessFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blanks;
    }

    @Override
    protected void initialized() {

        // The listener is registered before autoRefresh() at the end of this method, so the
        // initial refresh reaches onRefresh.
        uamaRefreshView.addOnRefreshListener(this);
        View viewTop = View.inflate(getContext(), R.layout.life_home_busines_top_layout, null);
        lifeHomeBusinessTopHolder = new LifeHomeBusinessTopHolder(getContext(), viewTop, mPresenter);
        llLifeTop.addView(viewTop);


        // The arguments "0", "1" and "2" are passed straight through to each product fragment.
        // Their order here fixes which fragment sits at which pager position.
        productFragmentHot = LifeBusinessProductFragment.newInstance("0");
        productFragmentNew = LifeBusinessProductFragment.newInstance("1");
        productFragmentTuan = LifeBusinessProductFragment.newInstance("2");

        fragmentList.add(productFragmentHot);
        fragmentList.add(productFragmentNew);
        fragmentList.add(productFragmentTuan);
        viewpager.setAdapter(new LifeHomeCustomPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with a swipe. Clicks on the strip travel the other
                // way, through the KindredClickListener below.
                kindredViewScroll.setFocus(getContext(), position);


                // Hands vertical scrolling over to the newly shown list, so the outer layout knows
                // which inner list to scroll once the header is collapsed.
                slRoot.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(position));
                if (position == 0) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "life_main_hot_product_label");
                } else if (position == 1) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "life_main_new_product_label");
                } else if (position == 2) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "life_main_group_buy_label");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 2 pages on each side, with only three pages, keeps every product fragment
        // alive, whichever page is selected.
        viewpager.setOffscreenPageLimit(2);
        // onPageSelected does not fire for the initial page, so page 0's container is set here by
        // hand.
        slRoot.getHelper().setCurrentScrollableContainer(fragmentList.get(0));

        kindredViewScroll.addKindredClickListener(new LifeHomeKindredView.KindredClickListener() {

            @Override
            public void addKindredClickListener(int position) {
                viewpager.setCurrentItem(position);
            }
        });

        slRoot.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                scrollY = currentY;
                if (scrollY < 2) {
                    if (!canRefresh) {
                        uamaRefreshView.setEnabled(true);
                        canRefresh = true;
                    }
                } else {
                    if (canRefresh && !uamaRefreshView.isRefreshing()) {
                        uamaRefreshView.setEnabled(false);
                        canRefresh = false;
                    }
                }
            }
        });
        mPresenter.getBusinessTopData();
        // A value of -1 means no tab jump was requested. Otherwise the pager opens on the
        // requested tab. Here only the page changes; the value stays set for
        // toProductTab/changeTag to consume.
        if (OperateRouterUtils.LIFE_PAGE_NOMAL >= 0) {
            viewpager.setCurrentItem(OperateRouterUtils.LIFE_PAGE_NOMAL);
        }
        uamaRefreshView.autoRefresh();
    }


    @Override
    public void setServerGroup(List<IconBean> iconBeanList) {
        lifeHomeBusinessTopHolder.initViewPager(iconBeanList);
    }

    @Override
    public void setFocusGroup(FocusBean focusGroup) {

        lifeHomeBusinessTopHolder.setFirstBusinessImage(focusGroup);

    }

    @Override
    public void setRecommendGroup(List<ProductDetailInfo> productDetailInfos) {

        lifeHomeBusinessTopHolder.setRecommendGoods(productDetailInfos);
    }

    @Override
    public void setKillGroup(List<LifeSeckillGroupBean> lifeSeckillGroupBeanList) {
        lifeHomeBusinessTopHolder.setSeckill(lifeSeckillGroupBeanList);
    }


    @Override
    public void setSpecial(List<BusinessCircleResp.PromotionListBean> promotionListBeanList) {
        lifeHomeBusinessTopHolder.setSpecial(promotionListBeanList);
    }

    @Override
    public void setShopCartNumber(int counts) {
        // Broadcasts the cart count on the default EventBus as a type-0 LifeHomeEvent; this screen
        // does not display it itself.
        LifeHomeEvent lifeHomeEvent = new LifeHomeEvent();
        lifeHomeEvent.type = 0;
        lifeHomeEvent.shopCartNumber = counts;
        EventBus.getDefault().post(lifeHomeEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart count each time the fragment resumes, so changes made on other screens
        // show up.
        mPresenter.getShopCartNumber();
    }

    @Override
    public void OnEnd() {
        // A refresh that started at the top and ended after the user scrolled down left refresh
        // enabled, because the scroll listener skips disabling while refreshing. This puts it back
        // in line with the scroll position.
        if (scrollY > 0) {
            uamaRefreshView.setEnabled(false);
        }
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void toProductTab() {
        // Waits for a layout pass because changeTag needs the header height to be above 0. The
        // listener removes itself on the first layout where the header has a height, and the
        // request to jump to a tab is cleared once it has been handled.
        llLifeTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (llLifeTop.getHeight() <= 0) {
                    return;
                }
                llLifeTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (OperateRouterUtils.LIFE_PAGE_NOMAL >= 0) {
                    changeTag(OperateRouterUtils.LIFE_PAGE_NOMAL);
                    OperateRouterUtils.LIFE_PAGE_NOMAL = -1;
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads everything: header data, cart count and each of the three
        // product lists.
        mPresenter.getBusinessTopData();
        mPresenter.getShopCartNumber();
        productFragmentHot.onRefresh();
        productFragmentNew.onRefresh();
        productFragmentTuan.onRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the header holder's timer when the views go away.
        lifeHomeBusinessTopHolder.cancelTimer();
    }

    public void changeTag(int selectTab) {
        // selectTab only gates the jump (it must be 0, 1 or 2 and the header must be laid out).
        // The page actually shown is read from OperateRouterUtils.LIFE_PAGE_NOMAL.
        if (llLifeTop.getHeight() > 0 && viewpager != null && selectTab >= 0 && selectTab < 3) {
            viewpager.setCurrentItem(OperateRouterUtils.LIFE_PAGE_NOMAL);
            // Scrolling by exactly the header height collapses the header, leaving the tabs and
            // list at the top.
            slRoot.scrollTo(0, llLifeTop.getHeight());
            OperateRouterUtils.LIFE_PAGE_NOMAL = -1;
        }
    }


}
