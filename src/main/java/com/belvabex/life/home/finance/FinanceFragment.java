/*
 * Shows a finance home screen made of a focus banner, a paged set of service icons and two article
 * lists, and hides each section when it has nothing to show. A pull-to-refresh or getFirstData
 * asks the presenter for data. setFinanceData splits the returned bean across the four section
 * setters, and onEnd stops the refresh animation. init, run from initialized, must look up every
 * view before any setter or refresh runs, since they all use those fields. hasData records whether
 * the last delivered bean was non-null, and getFirstData uses it to decide whether a load is still
 * needed.
 */
package com.belvabex.life.home.finance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.finance.contract.LifeFinanceContract;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.life.home.finance.presenter.LifeFinanceHomePresenter;
import com.belvabex.life.home.holder.BannerViewHolder;
import com.belvabex.life.home.holder.LifeIconGroup;
import com.belvabex.life.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

@ActivityInject
public class FinanceFragment extends MBaseFragment<LifeFinanceContract.View, LifeFinanceHomePresenter> implements LifeFinanceContract.View, UamaRefreshView.OnRefreshListener {
    private RecyclerView knowledgeRecyclerView;
    private ConvenientBanner cbBanner;
    private ConvenientBanner cbServer;
    private LinearLayout serverGroup;
    private LinearLayout knowledgeGroup;
    private LinearLayout messageGroup;
    private RecyclerView messageRecyclerView;
    private UamaRefreshView uamaRefreshView;
    /**
     * Written on every setFinanceData call: true after a non-null bean and false after a null one,
     * which lets getFirstData try again.
     */
    private boolean hasData;
    /**
     * Interval passed to startTurning for the focus banner. It is used only on the looping branch
     * of setFocus.
     */
    private static final int ScrollTime = 3000; // 轮播图滚动时间
    /**
     * The arguments bundle is empty, and nothing shown reads arguments back.
     */
    public static FinanceFragment newInstance() {
        FinanceFragment fragment = new FinanceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which onRefresh calls, so this must run before any refresh.
        DaggerFinanceFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_finance_home_fragment;
    }

    @Override
    protected void initialized() {
        init();
    }

    /**
     * Caches the views from rootView. A null rootView or missing id would leave these fields null,
     * and every later setter depends on them.
     */
    private void init(){
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.urv_life_finance);
        cbBanner = (ConvenientBanner) rootView.findViewById(R.id.cb_life_finance_focus);
        serverGroup = (LinearLayout) rootView.findViewById(R.id.ll_finance_server_group);
        cbServer = (ConvenientBanner) rootView.findViewById(R.id.cb_life_home_finance_server);
        knowledgeGroup = (LinearLayout) rootView.findViewById(R.id.ll_life_finance_knowledge_list_group);
        messageGroup = (LinearLayout) rootView.findViewById(R.id.ll_life_finance_message_list_group);
        knowledgeRecyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_life_finance_knowledge_home);
        messageRecyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_life_finance_message_home);
        // Both lists get a vertical LinearLayoutManager once here, while their adapters are
        // replaced on each data load.
        knowledgeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registers this fragment so a pull gesture reaches onRefresh.
        uamaRefreshView.addOnRefreshListener(this);
    }

    private void setFocus(List<FocusBean> newFocusList) {
        // A null list is treated as empty, so the banner is still given pages and simply hidden.
        if (newFocusList == null) {
            newFocusList = new ArrayList<>();
        }

        if(newFocusList.size() == 0){
            cbBanner.setVisibility(View.GONE);
        }else{
            cbBanner.setVisibility(View.VISIBLE);
        }

        cbBanner.setPages(
                new CBViewHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }, newFocusList)
                .setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_main_home_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setScrollDuration(1200);
        // The split is on exactly one item: a single focus item gets no indicator and no looping.
        // Zero or two and more items take the else branch, which loops and turns every ScrollTime.
        if (newFocusList.size() == 1) {
            cbBanner.setPointViewVisible(false);
            cbBanner.setCanLoop(false);
            cbBanner.stopTurning();
        } else {
            cbBanner.setPointViewVisible(true);
            cbBanner.setCanLoop(true);
            cbBanner.startTurning(ScrollTime);
        }
    }

    /**
     * Lays out service icons in cbServer, whose pages come from TransformUtils.mergeListEvery with
     * 10. A null or empty list hides the whole serverGroup instead.
     */
    public void initViewPager(List<IconBean> infos) {
        if (infos != null && infos.size() > 0) {
            serverGroup.setVisibility(View.VISIBLE);
            // Height depends on icon count: 5 icons give 90dp, while 6 or 11 give 180dp.
            if (infos.size() > 5) {
                LayoutUtils.setLinearLayoutWH(cbServer, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 180));
            } else {
                LayoutUtils.setLinearLayoutWH(cbServer, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 90));
            }
            cbServer.setPages(new CBViewHolderCreator<LifeIconGroup>() {
                @Override
                public LifeIconGroup createHolder() {
                    return new LifeIconGroup();
                }

            }, TransformUtils.mergeListEvery(infos, 10)).setScrollDuration(1200);
            // Looping stays off whatever the page count.
            cbServer.setCanLoop(false);
            // The indicator appears only above 10 icons, the same count given to mergeListEvery.
            // For example, 10 icons show no dots, while 11 show them.
            if (infos.size() > 10) {
                cbServer.setPointViewVisible(true);
                cbServer.setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_main_home_indicator})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                cbServer.setPointViewVisible(false);
            }
        } else {
            serverGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the knowledge list from senseInfomations with a new adapter on each call. The group is
     * hidden when the list is null or empty.
     */
    private void setKnowledgeList(List<RuleBean> knowList) {
        if (knowList == null) {
            knowList = new ArrayList<>();
        }

        if (CollectionUtils.hasData(knowList)) {
            knowledgeGroup.setVisibility(View.VISIBLE);
        } else {
            knowledgeGroup.setVisibility(View.GONE);
        }

        knowledgeRecyclerView.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), knowList, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final RuleBean item, int position) {
                // Visibility is set on both branches because RecyclerView reuses holders. An image
                // hidden for one item would otherwise stay hidden for a later item that has a
                // picUrl.
                if(TextUtils.isEmpty(item.getPicUrl())){
                    helper.setViewVisible(R.id.uiv_classroom_knowledge,false);
                } else {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge,true);
                    helper.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                helper.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, item.getDate())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Navigation is driven entirely by the item's skipData, with this
                        // fragment's context.
                        OperateRouterUtils.goOperatePage(FinanceFragment.this.getContext(), item.getSkipData());
                    }
                });
            }
        });
    }

    /**
     * Same row layout and binding as setKnowledgeList, but it fills messageGroup from
     * bankInfomations. The parameter name knowList is kept as written.
     */
    private void setMessageList(List<RuleBean> knowList) {
        if (knowList == null) {
            knowList = new ArrayList<>();
        }
        if (CollectionUtils.hasData(knowList)) {
            messageGroup.setVisibility(View.VISIBLE);
        } else {
            messageGroup.setVisibility(View.GONE);
        }

        messageRecyclerView.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), knowList, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final RuleBean item, int position) {
                if(TextUtils.isEmpty(item.getPicUrl())){
                    helper.setViewVisible(R.id.uiv_classroom_knowledge,false);
                } else {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge,true);
                    helper.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                helper.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, item.getDate())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        OperateRouterUtils.goOperatePage(FinanceFragment.this.getContext(), item.getSkipData());
                    }
                });
            }
        });
    }

    @Override
    public void setFinanceData(LifeFinanceHomeBean lifeFinanceHomeBean) {
        // hasData is assigned before the early return, so a null bean clears it and leaves the
        // previous sections on screen.
        hasData = lifeFinanceHomeBean != null;
        if(!hasData){
            return;
        }
        // Each section setter handles its own null or empty list, so a partly filled bean hides
        // only the missing sections.
        setFocus(lifeFinanceHomeBean.focusList);
        initViewPager(lifeFinanceHomeBean.iconList);
        setKnowledgeList(lifeFinanceHomeBean.senseInfomations);
        setMessageList(lifeFinanceHomeBean.bankInfomations);
    }

    @Override
    public void onEnd() {
        // Stops the pull-to-refresh animation started by a gesture or by getFirstData.
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        // Needs mPresenter from initInject. The method name geData is used as it stands.
        mPresenter.geData();
    }

    public void getFirstData(){
        // A non-null uamaRefreshView shows that init has run. Once a non-null bean has arrived,
        // further calls do nothing.
        if(!hasData && uamaRefreshView != null){
            uamaRefreshView.autoRefresh();
            // onRefresh is also called directly after autoRefresh, so the load is requested from
            // here.
            onRefresh();
        }
    }


    @OnClick({R2.id.it_life_finance_knowledge_home, R2.id.it_life_finance_message_home})
    public void onViewClicked(View view) {
        // The annotation lists R2 ids, but the comparison uses R ids from the view itself.
        int i = view.getId();
        if (i == R.id.it_life_finance_knowledge_home) {
            Bundle bundle = new Bundle();
            // Both buttons open the same list activity and differ only in the type string ("4"
            // here, "1" below) and the title.
            bundle.putString("type", "4");
            bundle.putString("title", getString(R.string.finance));
            ArouterUtils.startActivity("/uama_life/LifeBlueberryListActivity", bundle);

        } else if (i == R.id.it_life_finance_message_home) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("title", getString(R.string.finance_message));
            ArouterUtils.startActivity("/uama_life/LifeBlueberryListActivity", bundle);
        }
    }
}
