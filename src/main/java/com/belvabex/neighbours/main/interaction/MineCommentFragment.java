/*
 * Shows the posts the user has commented on as a paged, pull-to-refresh list with like and unlike
 * actions. initialized builds one list that the adapter and the network callbacks share, so a
 * change to it only needs notifyData to be shown. onRefresh resets to page 1, and getMyComment
 * fetches pages of 20 and appends them. EventBus events keep like, comment and removal state in
 * step, and setLoadView switches between the rows and the no-data tip after each change.
 * Registration in initialized is undone in onDestroy.
 */
package com.belvabex.neighbours.main.interaction;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.last.NewNeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineCommentFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener,
        NeighboursPraiseInterface {

    public static MineCommentFragment newInstance() {
        return new MineCommentFragment();
    }

    @BindView(R.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.like_anim_view)
    ImageView like_anim_view;
    @BindView(R.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R.id.loadView)
    LoadView loadView;

    private List<NeighbourDetailBean> detailBeanList;
    private NewNeighboursLastAdapter adapter;
    /**
     * Next page to request. onRefresh sets it to 1 and each successful page raises it by one, so
     * after the first page it is 2.
     */
    private int curPage;
    private NeighboursApiService service;

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        // The adapter holds this same list instance, so every later change to detailBeanList only
        // needs notifyData.
        adapter = new NewNeighboursLastAdapter(getContext(), detailBeanList);
        // Like and unlike taps in a row call back into neighboursPraise and neighboursCancelPraise
        // below.
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends the current curPage, which the previous success already
                // advanced.
                getMyComment();
            }
        });
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default)
                + "\n" + getString(R.string.interaction_no_data_comment_hint));
        // Shown before its view was made, the tab loads now.
        if (getUserVisibleHint()) {
            urvInteraction.autoRefreshData();
        }
        // Paired with the unregister in onDestroy; both event handlers below only run while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the next success clear the list before appending, so a refresh replaces the
        // old rows instead of adding to them.
        curPage = 1;
        urvInteraction.autoRefresh();
        getMyComment();
    }

    private void getMyComment() {
        AdvancedRetrofitHelper.enqueue(this, service.getMyCommentDynamic(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> resp) {
                super.onSuccess(call, resp);
                // Only a response with data, page info and a result list changes anything;
                // otherwise the rows and curPage stay as they were, but the load view is still
                // updated.
                if(resp != null && resp.getData() != null && resp.getData().getPageResult() !=null
                        && resp.getData().getResultList() != null){
                    if(curPage == 1)detailBeanList.clear();
                    detailBeanList.addAll(resp.getData().getResultList());
                    curPage++;
                    // The server's hasMore flag decides whether reaching the end triggers
                    // onLoadMore again.
                    recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    recyclerView.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                urvInteraction.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void neighboursPraise(String neighboursId, final int position) {
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                LikeAnimationUtils.bindAnimation(like_anim_view);
                // The position was captured when the row was tapped; the check skips the update if
                // the list has since shrunk below it.
                if (ListUtils.isNotEmpty(detailBeanList)
                        && position < detailBeanList.size()) {
                    detailBeanList.get(position).setIsPraised(1);
                    // The count goes up by one locally, for example from 4 to 5, with no refetch.
                    detailBeanList.get(position).setTopicPraiseNumber(detailBeanList.get(position).getTopicPraiseNumber()+1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String neighboursId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(detailBeanList)
                        && position < detailBeanList.size()) {
                    // Decrements with a floor of zero: 3 becomes 2, while 0 would become -1 and is
                    // set back to 0.
                    int praiseCount = detailBeanList.get(position).getTopicPraiseNumber()-1;
                    if(praiseCount < 0) praiseCount = 0;
                    detailBeanList.get(position).setIsPraised(0);
                    detailBeanList.get(position).setTopicPraiseNumber(praiseCount);
                    recyclerView.notifyData();
                }
            }
        });
    }

    // type 1: praise changed, 0: item removed, 3: comment count changed
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        // Only type 1 stops at the first match. Type 0 removes during the forward loop and steps
        // back, so the element moved into slot i is still checked.
        for (int i = 0; i < detailBeanList.size(); i++) {
            // Items are matched by neighbour id, not by position.
            if (detailBeanList.get(i).getNeighborId().equals(actionEvent.detailBean.getNeighborId())) {
                if(actionEvent.type == 1){
                    detailBeanList.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                    detailBeanList.get(i).setTopicPraiseNumber(actionEvent.detailBean.getTopicPraiseNumber());
                    break;
                }
                if(actionEvent.type == 0){
                    // For example, removing A from [A, B, A]: at i=0 the list becomes [B, A], the
                    // step back rechecks slot 0 (B), then the A at slot 1 is removed, leaving [B].
                    detailBeanList.remove(i);
                    i--;
                }else if(actionEvent.type == 3){
                    detailBeanList.get(i).setTopicCommentNumber(actionEvent.detailBean.getTopicCommentNumber());
                }
            }
        }
        // Runs for every event type, so removing the last item shows the no-data tip.
        recyclerView.notifyData();
        setLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        // An empty id or an empty list makes the event do nothing.
        if(!TextUtils.isEmpty(commentEvent.neighboursId) && ListUtils.isNotEmpty(detailBeanList)){
            for(int i =0; i<detailBeanList.size(); i++){
                String id = detailBeanList.get(i).getNeighborId();
                if(id.equals(commentEvent.neighboursId)){
                    int originCommentNum = detailBeanList.get(i).getTopicCommentNumber();
                    // Each matching item gains exactly one comment, for example 7 becomes 8.
                    originCommentNum++;
                    detailBeanList.get(i).setTopicCommentNumber(originCommentNum);
                    recyclerView.notifyData();
                }
            }
        }
    }

    private void setLoadView(){
        // unbind sets loadView to null, and this guard turns the method into a no-op after that.
        if(loadView == null) return;
        if(CollectionUtils.hasData(detailBeanList)){
            loadView.loadComplete();
        }else{
            // An empty list shows the no-data state with the two-line tip set in initialized.
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initialized, while urvInteraction is still null. After that it
        // refreshes only a visible tab with no rows, so returning to a loaded tab keeps its list.
        if (getUserVisibleHint() && urvInteraction != null && !CollectionUtils.hasData(detailBeanList)) {
            urvInteraction.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
