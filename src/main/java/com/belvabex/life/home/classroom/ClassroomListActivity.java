/*
 * Shows the full classroom article list in pages of 20, reached by the route that the classroom
 * home fragment opens from its list title. Pull-to-refresh resets curPage to 1 and reloads, and
 * scrolling to the end calls getData for the next page. Each successful response appends its items
 * to knowledgeInfos, the list the adapter was built with. It also advances curPage and sets
 * whether more can load from the server's hasMore flag.
 */
package com.belvabex.life.home.classroom;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.life.R;
import com.belvabex.life.home.classroom.entity.LifeKnowledgeInfo;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_life/ClassroomListActivity")
public class ClassroomListActivity extends NormalBigTitleActivity
        implements UamaRefreshView.OnRefreshListener {

    private LifeService lifeService;
    private RefreshRecyclerView rcvLifeClassroom;
    /**
     * Next page number to request, starting at 1. onRefresh resets it, and it rises only after a
     * response that carries page data.
     */
    private int curPage;
    /**
     * Items given to the adapter; onSuccess changes this list in place and never replaces it.
     */
    private List<LifeKnowledgeInfo> knowledgeInfos;
    private UamaRefreshView uamaRefreshView;

    @Override
    public int getContentLayoutId() {
        return R.layout.business_simple_list_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.classroom);
    }

    @Override
    protected void initialized() {
        // The list and page must be ready before the adapter and listeners below use them.
        knowledgeInfos = new ArrayList<>();
        curPage = 1;
        lifeService = RetrofitManager.createService(LifeService.class);
        uamaRefreshView = (UamaRefreshView) findViewById(R.id.urv_life_simple);
        rcvLifeClassroom = (RefreshRecyclerView) findViewById(R.id.rcv_life_simple);

        rcvLifeClassroom.setLayoutManager(new RefreshLinearLayoutManager(this));

        rcvLifeClassroom.setAdapter(new RecycleCommonAdapter<LifeKnowledgeInfo>(this,
                knowledgeInfos, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final LifeKnowledgeInfo item, int position) {
                // Rows are reused, so visibility is set in both branches and a row without a
                // picture does not keep the image state of an earlier row.
                if (TextUtils.isEmpty(item.getPic_url())) {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    helper.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    helper.setUamaImage(R.id.uiv_classroom_knowledge, item.getPic_url());
                }
                helper.setText(R.id.ll_classroom_item_title, item.getTitle()).
                        setText(R.id.ll_classroom_item_time, item.getPublishTime());
                //设置点击监听事件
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

        uamaRefreshView.addOnRefreshListener(this);

        // Load more reuses curPage, which the last success has already advanced, so after page 1
        // it asks for page 2.
        rcvLifeClassroom.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // autoRefresh shows the spinner and asks for the first page (onRefresh).
        uamaRefreshView.autoRefresh();
    }

    private void getData() {
        // Requests curPage with a page size of 20. For example, a refresh sets curPage to 1, and
        // the success clears the list, adds up to 20 items and sets curPage to 2. Load more then
        // fetches page 2, appends it and sets curPage to 3.
        AdvancedRetrofitHelper.enqueue(this, lifeService.getClassroomList(curPage, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<LifeKnowledgeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<LifeKnowledgeInfo>> call, SimplePagedListResp<LifeKnowledgeInfo> resp) {
                        rcvLifeClassroom.loadMoreComplete();
                        uamaRefreshView.refreshComplete();
                        // Without data or paging info, the response is dropped and curPage stays
                        // the same, so the next load asks for the same page again.
                        if (resp.getData() == null || resp.getData().getPageResult() == null) {
                            return;
                        }
                        // Only the first page clears the list, so a refresh replaces the items
                        // while later pages append to them.
                        if (curPage == 1) {
                            knowledgeInfos.clear();
                        }
                        knowledgeInfos.addAll(resp.getData().getResultList());
                        ++curPage;
                        // A false hasMore turns off load more until a later response reports more.
                        rcvLifeClassroom.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                        rcvLifeClassroom.notifyData();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<LifeKnowledgeInfo>> call) {
                        // The base onEnd runs first, then both indicators are closed again, as in
                        // onSuccess.
                        super.onEnd(call);
                        uamaRefreshView.refreshComplete();
                        rcvLifeClassroom.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Starting from page 1 makes onSuccess clear the old items before it adds the new ones.
        curPage = 1;
        getData();
    }
}
