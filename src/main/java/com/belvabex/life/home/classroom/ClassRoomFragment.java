/*
 * Shows the classroom home screen: a focus banner, a paged pager of service icons and a list of
 * knowledge articles, all filled from one LifeClassroomHomeBean. A refresh, by pull or through
 * getFirstData, calls the presenter's geData. The presenter answers through setClassroomData,
 * which splits the bean over setFocus, initViewPager and setKnowledgeList, and through onEnd,
 * which closes the refresh spinner. The views are looked up in init, so the other view methods
 * need initialized to have run first. hasData records whether the last answer carried a bean, and
 * it gates getFirstData.
 */
package com.belvabex.life.home.classroom;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.belvabex.common.view.ItemTitle;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.R;
import com.belvabex.life.home.classroom.contract.LifeClassroomHomeContract;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;
import com.belvabex.life.home.classroom.entity.LifeKnowledgeInfo;
import com.belvabex.life.home.classroom.presenter.LifeClassroomHomePresenter;
import com.belvabex.life.home.holder.BannerViewHolder;
import com.belvabex.life.home.holder.LifeIconGroup;
import com.belvabex.life.utils.TransformUtils;

import java.util.ArrayList;
import java.util.List;

@ActivityInject
public class ClassRoomFragment extends MBaseFragment<LifeClassroomHomeContract.View, LifeClassroomHomePresenter> implements LifeClassroomHomeContract.View, UamaRefreshView.OnRefreshListener {

    private UamaRefreshView uamaRefreshView;
    private ConvenientBanner cbBanner;
    private LinearLayout serverGroup;
    private ConvenientBanner cbServer;
    private LinearLayout listGroup;
    private ItemTitle classroomList;
    private RecyclerView recyclerView;
    /**
     * True once setClassroomData receives a non-null bean; a null bean sets it back to false, so
     * getFirstData will load again.
     */
    private boolean hasData;

    /**
     * Auto-turn interval in milliseconds, passed to startTurning whenever the focus banner does
     * not hold exactly one item.
     */
    private static final int ScrollTime = 3000;

    /**
     * Builds the fragment with an empty argument Bundle; no parameters are passed in.
     */
    public static ClassRoomFragment newInstance() {

        ClassRoomFragment fragment = new ClassRoomFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Supplies mPresenter: the component creates a new LifeClassroomHomePresenter and sets it
        // through MBaseFragment's injector.
        DaggerClassRoomFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_classroom_home_fragment;
    }

    @Override
    protected void initialized() {
        init();
    }

    /**
     * Looks up every view from rootView and wires the listeners. The fields stay null until this
     * runs, which is why getFirstData checks uamaRefreshView before using it.
     */
    private void init(){
        uamaRefreshView = rootView.findViewById(R.id.urv_life_classroom);
        cbBanner = rootView.findViewById(R.id.cb_life_classroom_focus);
        serverGroup = rootView.findViewById(R.id.ll_classroom_server_group);
        cbServer = rootView.findViewById(R.id.cb_life_home_classroom_server);
        listGroup = rootView.findViewById(R.id.ll_life_classroom_list_group);
        classroomList = rootView.findViewById(R.id.it_life_classroom_home);
        recyclerView = rootView.findViewById(R.id.rcv_life_classroom_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pull-to-refresh calls onRefresh on this fragment, which asks the presenter for data.
        uamaRefreshView.addOnRefreshListener(this);

        classroomList.setOnClickListener(new View.OnClickListener() { //更多知识列表跳转页面
            @Override
            public void onClick(View view) {
                ArouterUtils.startActivity("/uama_life/ClassroomListActivity");
            }
        });
    }

    /**
     * A null list is treated as empty, which hides the banner; the pages are set either way.
     */
    private void setFocus(List<FocusBean> newFocusList) {
        if (newFocusList == null) {
            newFocusList = new ArrayList<>();
        }
        if (newFocusList.size() == 0) {
            cbBanner.setVisibility(View.GONE);
        } else {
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
        // Exactly one item gets no indicator, no looping and auto-turn stopped. Any other count,
        // zero included, turns on the indicator and looping and restarts auto-turn every
        // ScrollTime ms.
        if (newFocusList.size() == 1) { //没有指示器并且不能滚动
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
     * 初始化轮播服务
     */
    public void initViewPager(List<IconBean> infos) {
        // The group is shown only for a non-empty list. The pager height depends on the count:
        // more than 5 icons gets 180dp, and 5 or fewer gets 90dp. For example, 7 icons give 180dp
        // and 4 give 90dp.
        if (CollectionUtils.hasData(infos)) {
            serverGroup.setVisibility(View.VISIBLE);
            if (infos.size() > 5) {
                LayoutUtils.setLinearLayoutWH(cbServer, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(this.getContext(), 180));
            } else {
                LayoutUtils.setLinearLayoutWH(cbServer, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(this.getContext(), 90));
            }
            cbServer.setPages(
                    new CBViewHolderCreator<LifeIconGroup>() {
                        @Override
                        public LifeIconGroup createHolder() {
                            return new LifeIconGroup();
                        }
                    }, TransformUtils.mergeListEvery(infos, 10))  //每10条数据作为一项
                    .setScrollDuration(1200);
            // Looping is off whatever the count, so swiping stops at the first and last page.
            cbServer.setCanLoop(false);
            // With ten icons per page, only more than 10 icons means more than one page, so only
            // then is the indicator shown. Exactly 10 icons fit on one page and show none.
            if (infos.size() > 10) {
                cbServer.setPointViewVisible(true);
                cbServer.setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_main_home_indicator})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                cbServer.setPointViewVisible(false);
            }
        } else {
            // A null or empty icon list hides the whole service group and leaves cbServer
            // untouched.
            serverGroup.setVisibility(View.GONE);
        }
    }

    /**
     * A null list becomes empty. The list group shows only when there are items, and every call
     * sets a new adapter in place of the previous one.
     */
    private void setKnowledgeList(List<LifeKnowledgeInfo> knowList) {
        if (knowList == null) {
            knowList = new ArrayList<>();
        }
        if (CollectionUtils.hasData(knowList)) {
            listGroup.setVisibility(View.VISIBLE);
        } else {
            listGroup.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(new RecycleCommonAdapter<LifeKnowledgeInfo>(getContext(), knowList, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final LifeKnowledgeInfo item, int position) {
                // Rows are reused, so both branches set visibility. The image is hidden when the
                // picture URL is empty and shown and loaded otherwise.
                if (TextUtils.isEmpty(item.getPic_url())) {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    helper.setUamaImage(R.id.uiv_classroom_knowledge, item.getPic_url());
                }
                helper.setText(R.id.ll_classroom_item_title, item.getTitle()).
                        setText(R.id.ll_classroom_item_time, item.getPublishTime());
                // Tapping an item opens the shared HTML page route with the item's URL under the
                // key "url".
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getUrl());
                        ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
                    }
                });
            }
        });
    }

    @Override
    public void setClassroomData(LifeClassroomHomeBean lifeClassroomHomeBean) {
        // For a null bean, hasData becomes false and no view is touched, so the screen keeps what
        // it showed before.
        hasData = lifeClassroomHomeBean != null;
        if (!hasData) {
            return;
        }
        setFocus(lifeClassroomHomeBean.focusList);
        initViewPager(lifeClassroomHomeBean.iconList);
        setKnowledgeList(lifeClassroomHomeBean.themeActivities);
    }

    @Override
    public void onEnd() {
        // Called by the presenter when a request finishes, to close the spinner started by a pull
        // or by autoRefresh.
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and getFirstData both end here; the result comes back through
        // setClassroomData and onEnd.
        mPresenter.geData();
    }

    /**
     * Loads only while no bean has been received and after init has found the refresh view;
     * otherwise it does nothing. It starts the spinner with autoRefresh, then calls onRefresh
     * directly to request the data.
     */
    public void getFirstData() {
        if (!hasData) {
            if (uamaRefreshView != null) {
                uamaRefreshView.autoRefresh();
                onRefresh();
            }
        }
    }
}
