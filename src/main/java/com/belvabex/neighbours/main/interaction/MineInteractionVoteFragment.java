/*
 * Lists NeighbourDetailBean posts from getMyVoteDynamic, twenty per page, in a pull-to-refresh
 * RecyclerView drawn by NeighboursTopicListAdapter, and keeps their praise and comment figures in
 * step with events from elsewhere. initialized builds the list and adapter, starts a refresh and
 * registers on the EventBus; onDestroy unregisters. Paging uses curPage: a refresh resets it to 1,
 * and each successful page appends rows and advances it. The adapter calls back into
 * neighboursPraise and neighboursCancelPraise, and the EventBus subscribers patch mbeans in place
 * on the main thread before redrawing.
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
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicListAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineInteractionVoteFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, NeighboursPraiseInterface  {
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;
    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    private NeighboursApiService service;
    /**
     * Next page to request: 1 after a refresh, then raised by one after each page that loads.
     */
    private int curPage;
    /**
     * The adapter is built on this list; the callbacks and subscribers change rows in it and then
     * redraw.
     */
    private List<NeighbourDetailBean> mbeans;
    /**
     * Kept so updateSuccess can call notifyDataSetChanged on it directly.
     */
    private NeighboursTopicListAdapter adapter;

    public static MineInteractionVoteFragment newInstance(){
        return new MineInteractionVoteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        mbeans = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);

        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new NeighboursTopicListAdapter(getContext(), mbeans);
        // Routes praise taps in the rows to neighboursPraise and neighboursCancelPraise on this
        // fragment.
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);
        urvInteraction.addOnRefreshListener(this);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyVote();
            }
        });
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default) + "\n" + getString(R.string.interaction_no_data_vote_hint));
        // Loads at once, without waiting for the tab to become visible; onRefresh itself waits 100
        // ms before asking for page 1.
        onRefresh();
        // The subscribers read mbeans and adapter, which exist by this point; onDestroy undoes
        // this registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets userStatus to "0" on the row at msg.position and redraws the whole adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent msg) {
        // Position is used only when it is a valid index in mbeans.
        if (msg.position >= 0 && mbeans != null && msg.position < mbeans.size()){
            mbeans.get(msg.position).setUserStatus("0");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The page reset, the refresh animation and the request all run after a 100 ms delay
        // through DelayUtils, so curPage returns to 1 only when the request is about to go out.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                urvInteraction.autoRefresh();
                getMyVote();
            }
        });
    }

    private void getMyVote(){
        // Asks for page curPage with 20 items. A full body appends rows, clearing them first on
        // page 1, and advances curPage. Success and error alike then update the load view.
        AdvancedRetrofitHelper.enqueue(this, service.getMyVoteDynamic(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> resp) {
                super.onSuccess(call, resp);
                if (resp != null && resp.getData() != null && resp.getData().getPageResult() != null && resp.getData().getResultList() != null) {
                    if (curPage == 1) {
                        mbeans.clear();
                    }
                    mbeans.addAll(resp.getData().getResultList());
                    curPage++;
                    // isHasMore controls whether another load-more can fire.
                    recyclerView.setCanLoadMore(resp.getData().getPageResult().isHasMore());
                    recyclerView.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String errCode, String errMessage) {
                super.onError(call, errCode, errMessage);
                setLoadView();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                // Both spinners stop because pulls and load-mores share this callback.
                urvInteraction.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void neighboursPraise(String neighboursId, final int postionPraise) {
        // The row changes only once the praise call reports success: the like animation plays,
        // isPraised becomes 1 and the count rises by one, e.g. from 4 to 5. The position is
        // checked against the list size because rows can be removed while the call is in flight.
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                LikeAnimationUtils.bindAnimation(like_anim_view);
                if (ListUtils.isNotEmpty(mbeans) && postionPraise < mbeans.size()) {
                    mbeans.get(postionPraise).setIsPraised(1);
                    mbeans.get(postionPraise).setTopicPraiseNumber(mbeans.get(postionPraise).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String neighboursId, final int positionCancel) {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && positionCancel < mbeans.size()) {
                    // The count is clamped at zero, so a row showing 0 stays at 0 instead of
                    // dropping to -1.
                    int praise = mbeans.get(positionCancel).getTopicPraiseNumber() - 1;
                    if (praise < 0) {
                        praise = 0;
                    }
                    mbeans.get(positionCancel).setIsPraised(0);
                    mbeans.get(positionCancel).setTopicPraiseNumber(praise);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        // Walks every row whose neighbour id matches the event. Type 1 copies praise status and
        // count to the first match and stops. Type 0 removes every match, and type 3 copies the
        // comment count to every match. Other types change nothing but still redraw.
        for (int i = 0; i < mbeans.size(); i++) {
            if (mbeans.get(i).getNeighborId().equals(actionEvent.detailBean.getNeighborId())) {
                if (actionEvent.type == 1) {
                    mbeans.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                    mbeans.get(i).setTopicPraiseNumber(actionEvent.detailBean.getTopicPraiseNumber());
                    break;
                } else if (actionEvent.type == 0) {
                    // After remove(i) the index steps back, so the element shifted into index i
                    // is still checked.
                    mbeans.remove(i);
                    i--;
                } else if (actionEvent.type == 3) {
                    mbeans.get(i).setTopicCommentNumber(actionEvent.detailBean.getTopicCommentNumber());
                }
            }
        }
        recyclerView.notifyData();
        // Removals can empty the list, so the load view is rechecked and may switch to the no-data
        // tip.
        setLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent msg) {
        // Events with no id, or arriving while the list is empty, are ignored.
        if (TextUtils.isEmpty(msg.neighboursId)) {
            return;
        }
        if (!ListUtils.isNotEmpty(mbeans)) {
            return;
        }
        for (int i = 0; i < mbeans.size(); i++) {
            String objectId = mbeans.get(i).getNeighborId();
            if (objectId.equals(msg.neighboursId)) {
                // Each matching row's comment count rises by one, e.g. from 2 to 3, and the list
                // redraws once for each match.
                int num = mbeans.get(i).getTopicCommentNumber();
                num++;
                mbeans.get(i).setTopicCommentNumber(num);
                recyclerView.notifyData();
            }
        }
    }

    private void setLoadView() {
        // unbind nulls loadView, so a response arriving after the views are gone returns here.
        if (loadView == null){
            return;
        }
        if (CollectionUtils.hasData(mbeans)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initialized, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
