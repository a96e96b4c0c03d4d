/*
 * Shows a refreshable, paged list of neighbour posts and keeps it in step with actions taken
 * elsewhere. The presenter fills the list through loadDate, while the pull-to-refresh and
 * load-more listeners ask it for the first or the next page. Event bus subscribers are registered
 * in initialized and unregistered in onDestroyView; they patch the shared mbeans list in place for
 * praise, deletion, comment and publish events, then redraw. Praise and cancel callbacks from the
 * adapter send a request and change the entry's flag and count only after that request succeeds.
 */
package com.belvabex.neighbours.main.last;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.ActivityPublishSuccessEvent;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeighboursLastFragment extends MBaseFragment<NeighboursContract.View, NeighborsPresenter> implements NeighboursContract.View, NeighboursPraiseInterface {
    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;
    @BindView(R2.id.loadView)
    LoadView loadView;
    NeighboursLastAdapter adapter;
    /**
     * The list the fragment works on; every event handler edits it in place and then redraws, and
     * only loadDate and initialized replace it.
     */
    List<NeighbourDetailBean> mbeans;

    @Override
    public void loadDate(List<NeighbourDetailBean> beans) {
        mbeans = beans;
        // The adapter and praise callback are attached once per view; later loads reuse them.
        if (adapter == null) {
            adapter = new NeighboursLastAdapter(getContext(), mbeans);
            adapter.setNeighboursPraiseInterface(this);
            recyclerView.setAdapter(adapter);
        }
        // Redraws even when the adapter already existed, then ends the loading state of loadView.
        recyclerView.notifyData();
        loadView.loadComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        if (ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                if (mbeans.get(i).getNeighborId().equals(actionEvent.detailBean.getNeighborId())) {
                    if (actionEvent.type == 1) {
                        mbeans.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                        mbeans.get(i).setTopicPraiseNumber(actionEvent.detailBean.getTopicPraiseNumber());
                        break;
                    } else if (actionEvent.type == 0) {
                        // Removing while looping forward shifts the next entry into index i, so
                        // the index steps back to check it; the loop keeps going after a removal.
                        mbeans.remove(i);
                        i--;
                        // Once the last entry is removed the no-data view is shown, and the loop
                        // then ends because the size is zero.
                        if (!ListUtils.isNotEmpty(mbeans)) {
                            initNoDataView();
                        }
                    } else if (actionEvent.type == 3) {
                        mbeans.get(i).setTopicCommentNumber(actionEvent.detailBean.getTopicCommentNumber());
                    }
                }
            }
            recyclerView.notifyData();
        }
    }

    /**
     * No thread mode is given, so this runs on the posting thread; it starts a visible refresh,
     * which asks for the first page again.
     */
    @Subscribe
    public void activityPublishSuccess(ActivityPublishSuccessEvent event) {
        uamaRefreshView.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        // A negative position, or one past the end of the list, means no entry to update.
        if (event.position >= 0 && mbeans != null && event.position < mbeans.size()) {
            mbeans.get(event.position).setUserStatus("0");
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        if (TextUtils.isEmpty(commentEvent.neighboursId)) {
            return;
        }
        if (!ListUtils.isNotEmpty(mbeans)) {
            return;
        }
        for (int i = 0; i < mbeans.size(); i++) {
            String id = mbeans.get(i).getNeighborId();
            if (id.equals(commentEvent.neighboursId)) {
                int originCommentNum = mbeans.get(i).getTopicCommentNumber();
                originCommentNum++;
                mbeans.get(i).setTopicCommentNumber(originCommentNum);
                recyclerView.notifyData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent publishEvent) {
        NoticeCheckUtil.check(getContext(), 3);
        if (CollectionUtils.hasData(mbeans)) {
            mbeans.add(0, publishEvent.neighbourDetailBean);
            recyclerView.notifyData();
        } else {
            mbeans.add(0, publishEvent.neighbourDetailBean);
            loadDate(mbeans);
            canloadMore(false);
            loadComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public static NeighboursLastFragment newInstance() {
        return new NeighboursLastFragment();
    }


    @Override
    protected void initInject() {
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighbours_last_fragment;
    }

    @Override
    protected void initialized() {
        // Each new view starts with an empty list and no adapter, so the first loadDate after this
        // builds an adapter for this view's recycler view.
        mbeans = new ArrayList<>();
        adapter = null;
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getActivity()));
        addRefreshListener();
        addLoadMoreListener();

        // The pull indicator is shown and the refresh listener asks for the first page.
        uamaRefreshView.autoRefresh();
        // Events reach the subscribers only after this call, and onDestroyView unregisters, so
        // they are handled only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean flag) {
        recyclerView.setCanLoadMore(flag);
    }

    @Override
    public void notifys() {
        recyclerView.notifyData();
    }

    /**
     * Refresh passes true and load-more passes false to the same presenter call, so the flag tells
     * the presenter whether to start again or fetch the next page.
     */
    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.request(true);
            }
        });
    }

    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.request(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initialized so that a destroyed view receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void neighboursPraise(String neighboursId, final int position) {
        try {
            if (NeighbourDetailUtils.isGroupMember(mbeans.get(position))) {
                NeighbourDetailUtils.praise(mContext, neighboursId, "0" , new SuccessListener() {
                    @Override
                    public void success() {
                        LikeAnimationUtils.bindAnimation(like_anim_view);
                        if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                            mbeans.get(position).setIsPraised(1);
                            mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
                            recyclerView.notifyData();
                        }
                    }
                });
            } else {
                ToastUtil.show(AppUtils.getAppContext(), AppUtils.getAppContext().getString(R.string.neighbour_detail_no_group_praise_permission,
                        AppUtils.getAppContext().getString(R.string.app_nick_name)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void neighboursCancelPraise(String neighboursId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    int praiseCount = mbeans.get(position).getTopicPraiseNumber() - 1;
                    if (praiseCount < 0) {
                        praiseCount = 0;
                    }
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(praiseCount);
                    recyclerView.notifyData();
                }
            }
        });
    }
}
