/*
 * Shows the signed-in user's own neighbour posts in a paged list with pull-to-refresh and
 * load-more. A refresh resets curPage to 1, and getMyPublish then asks for 20 items per page; page
 * 1 replaces the list and later pages are appended. The same detailBeanList is changed in place by
 * praise callbacks from the adapter and by EventBus events (permission, list action, comment, new
 * post), and each change is followed by a redraw. setLoadView switches between the list and the
 * empty state. The EventBus registration made in initialized is undone in onDestroy.
 */
package com.belvabex.neighbours.main.interaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.SelectImageUtils;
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
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * 我的发布
 */
public class MinePublishFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener,
        NeighboursPraiseInterface {
    private NeighboursLastAdapter adapter;
    /**
     * Next page to request; it stays 0 until the first refresh sets it to 1, and it is incremented
     * after each complete page response.
     */
    private int curPage;
    /**
     * Assigned only once, in initialized, and afterwards only cleared, added to or edited, so the
     * object handed to the adapter stays the same list.
     */
    private List<NeighbourDetailBean> detailBeanList;
    private NeighboursApiService service;
    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;

    public static MinePublishFragment newInstance() {
        return new MinePublishFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        // The list and service must exist before the adapter is built and before autoRefreshData
        // triggers a load.
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new NeighboursLastAdapter(getContext(), detailBeanList);
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);
        urvInteraction.addOnRefreshListener(this);
        // Load-more keeps the current curPage, so it fetches the page after the last one received.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyPublish();
            }
        });
        // The empty state shows a two-line hint and a themed button that opens the publish screen.
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default) + "\n" + getString(R.string.interaction_no_data_publish_hint));
        loadView.no_data_btn.setVisibility(View.VISIBLE);
        loadView.no_data_btn.setText(R.string.interaction_no_data_publish_button);
        loadView.no_data_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
        loadView.no_data_btn.setBackgroundResource(R.drawable.common_bg_oval_theme);
        loadView.no_data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity");
            }
        });
        urvInteraction.autoRefreshData();
        // Registration happens last; a non-sticky event posted before this line is not delivered
        // to this fragment.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        // A negative position, or one past the end of the list, means no row applies.
        if (event.position >= 0) {
            if (detailBeanList != null && event.position < detailBeanList.size()) {
                // The row's user status is set to "0", then the whole adapter is redrawn rather
                // than a single row.
                detailBeanList.get(event.position).setUserStatus("0");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // After a 100 ms delay, paging resets to 1 before the fetch, so the page 1 response clears
        // the old rows.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                urvInteraction.autoRefresh();
                getMyPublish();
            }
        });
    }

    //获取我的发布列表
    private void getMyPublish() {
        AdvancedRetrofitHelper.enqueue(this, service.getMyPublishDynamic(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(retrofit2.Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                super.onSuccess(call, response);
                // All four parts must be present; if any is null, the list and curPage stay as
                // they were and only the empty state is refreshed.
                if (response != null && response.getData() != null && response.getData().getPageResult() != null
                        && response.getData().getResultList() != null) {
                    // Example: on refresh, page 1 returns 20 items with hasMore true, so the list
                    // is cleared, 20 rows are added, curPage becomes 2 and load-more stays
                    // enabled.
                    if (curPage == 1) {
                        detailBeanList.clear();
                    }
                    detailBeanList.addAll(response.getData().getResultList());
                    curPage++;
                    // When hasMore is false, load-more is turned off until a later page reports
                    // more.
                    recyclerView.setCanLoadMore(response.getData().getPageResult().isHasMore());
                    recyclerView.notifyData();
                }
                setLoadView();
            }

            @Override
            public void onError(retrofit2.Call<SimplePagedListResp<NeighbourDetailBean>> call, String code, String message) {
                super.onError(call, code, message);
                setLoadView();
            }

            @Override
            public void onEnd(retrofit2.Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                urvInteraction.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void neighboursPraise(String neighboursId, final int position) {
        // The position is captured before the request, so the success handler checks it against
        // the current size in case the list has shrunk meanwhile.
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {

            @Override
            public void success() {
                // Plays the like animation, then marks the row as praised and raises its count by
                // one, for example from 4 to 5.
                LikeAnimationUtils.bindAnimation(like_anim_view);
                if (ListUtils.isNotEmpty(detailBeanList) && position < detailBeanList.size()) {
                    detailBeanList.get(position).setIsPraised(1);
                    detailBeanList.get(position).setTopicPraiseNumber(detailBeanList.get(position).getTopicPraiseNumber() + 1);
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
                if (ListUtils.isNotEmpty(detailBeanList) && position < detailBeanList.size()) {
                    // The decrement is clamped at zero: a count of 5 becomes 4, and a count of 0
                    // stays 0 instead of becoming -1.
                    int theme = detailBeanList.get(position).getTopicPraiseNumber() - 1;
                    theme = theme < 0 ? 0 : theme;
                    detailBeanList.get(position).setIsPraised(0);
                    detailBeanList.get(position).setTopicPraiseNumber(theme);
                    recyclerView.notifyData();
                }
            }
        });
    }

    /**
     * 状态同步
     * 在点赞、取消赞、删除、评论之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        // The size is read again on every pass, so removing at i is not out of bounds. The index
        // steps back after a removal so the entry shifted into slot i is still checked. Only type
        // 1 breaks out; delete and comment updates keep scanning for duplicate ids.
        for (int i = 0; i < detailBeanList.size(); i++) {
            // Rows are matched by neighbour id; for type 1, the praise status and count are copied
            // from the event's bean rather than recalculated.
            if (detailBeanList.get(i).getNeighborId().equals(actionEvent.detailBean.getNeighborId())) {
                if (actionEvent.type == 1) { // 1表示点赞
                    detailBeanList.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                    detailBeanList.get(i).setTopicPraiseNumber(actionEvent.detailBean.getTopicPraiseNumber());
                    break;
                } else if (actionEvent.type == 0) { // 0表示删除
                    detailBeanList.remove(i);
                    i--;
                } else if (actionEvent.type == 3) { // 3表示评论数更新
                    detailBeanList.get(i).setTopicCommentNumber(actionEvent.detailBean.getTopicCommentNumber());
                }
            }
        }

        // The redraw and empty-state check run even when nothing matched, so deleting the last row
        // switches to the empty state.
        recyclerView.notifyData();

        setLoadView();
    }

    /**
     * 评论后，加1
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        // Nothing happens when the id is empty or the list is empty; each row with that id gets
        // its comment count raised by one, for example 3 to 4, with a redraw after each match.
        if (!TextUtils.isEmpty(commentEvent.neighboursId) && ListUtils.isNotEmpty(detailBeanList)) {
            for (int i = 0; i < detailBeanList.size(); i++) {
                String id = detailBeanList.get(i).getNeighborId();
                if (id.equals(commentEvent.neighboursId)) {
                    int originCommentNum = detailBeanList.get(i).getTopicCommentNumber();
                    originCommentNum++;
                    detailBeanList.get(i).setTopicCommentNumber(originCommentNum);
                    recyclerView.notifyData();
                }
            }
        }
    }

    /**
     * 发布成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent publishEvent) {
        NoticeCheckUtil.check(getContext(), 3);
        // The new post is put at the top without a reload, and curPage is left unchanged.
        detailBeanList.add(0, publishEvent.neighbourDetailBean);
        recyclerView.notifyData();
        setLoadView();
    }


    private void setLoadView() {
        // loadView is set to null when bindings are cleared, so a network callback that arrives
        // later returns here without touching the view.
        if (loadView == null) {
            return;
        }
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    private void goChooseImage() {
        // Request code 1943 must match the check in onActivityResult.
        SelectImageUtils.goToChooseImageInFragment(this, 9, true, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The empty-state button is made clickable again on every result, whatever the request
        // code.
        loadView.no_data_btn.setClickable(true);
        if (requestCode == 1943) {
            // These two result checks are separate ifs: result code 1999 opens the publish screen
            // with no images, while RESULT_OK with data passes along the chosen image paths.
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity");
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = new Bundle();
                // The path list from Matisse is cast to Serializable and stored under the key
                // "chooseImages" for the publish screen.
                bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initialized so that events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
