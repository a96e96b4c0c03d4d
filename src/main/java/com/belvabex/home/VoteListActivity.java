/*
 * Shows a paged, pull-to-refresh list of survey and vote posts and keeps it in step with likes and
 * comments made here or on other screens. initialized creates the service, binds the shared list
 * to a recycler adapter, registers on the EventBus and calls onRefresh; onRefresh resets curPage
 * to 1 after a short delay and fetches, while load-more fetches whatever curPage holds. Each
 * successful page either replaces the list (page 1) or extends it, then advances curPage. Praise
 * callbacks and EventBus handlers edit list items in place and redraw, and onDestroy unregisters
 * what initialized registered.
 */
package com.belvabex.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighboursImageUtils;
import com.belvabex.xflc.main.api.ServeService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class VoteListActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(R.id.rrv_vote_list)
    RefreshRecyclerView rrvVoteList;
    @BindView(R.id.urv_vote_list)
    UamaRefreshView urvVoteList;
    private ServeService serveService;
    /**
     * Backing data for the adapter; the adapter receives this same instance, so every in-place
     * change here shows up after rrvVoteList.notifyData().
     */
    private List<NeighbourDetailBean> list;
    /**
     * One-based number of the next page to request: onRefresh sets it to 1 and each successful
     * response with data increments it.
     */
    private int curPage;

    @Override
    protected void initialized() {
        serveService = RetrofitManager.createService(ServeService.class);
        list = new ArrayList<>();
        urvVoteList.addOnRefreshListener(this);
        rrvVoteList.setLayoutManager(new RefreshLinearLayoutManager(this));
        // The adapter is built over the field list, not a new one, which is what lets the network
        // and event handlers below update rows by mutating it.
        rrvVoteList.setAdapter(new RecycleCommonAdapter<NeighbourDetailBean>(this, list, R.layout.neighbours_last_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final NeighbourDetailBean bean, final int position) {
                helper.setViewVisible(R.id.neighbour_name, false); // 关于选择主题
                helper.setViewVisible(R.id.vote_count, true); // 调查投票
                helper.setViewVisible(R.id.neighbour_vote_tag, true); // 调查投票图标
                // This local list shadows the field and holds at most the cover image, so a post
                // without one shows no image.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(bean.getTopicCoverimg())) {
                    list.add(bean.getTopicCoverimg());
                }
                NeighboursImageUtils.setImages((LinearLayout) helper.getView(R.id.image_container), list, false, 15);
                TextView tvPriseStatus = (TextView) helper.getView(R.id.like_count);
                // The like icon is red when the post is praised and gray otherwise; the count
                // beside it is set on the same view below.
                if (bean.getIsPraised()) {
                    tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(VoteListActivity.this, R.mipmap.neighbours_like_icon_red), null, null, null);
                } else {
                    tvPriseStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(VoteListActivity.this, R.mipmap.neighbours_like_icon_gray), null, null, null);
                }
                helper.setText(R.id.user_name, StringUtils.newString(bean.getUserName()))
                        .setText(R.id.publish_time, StringUtils.newString(bean.getInTimeTag()))
                        .setText(R.id.neighbour_name, StringUtils.newString(bean.getTopicTag()))
                        .setText(R.id.neighbour_content, StringUtils.newString(bean.getTopicTitle()))
                        .setText(R.id.like_count, String.valueOf(bean.getTopicPraiseNumber()))
                        .setText(R.id.comment_count, String.valueOf(bean.getTopicCommentNumber()))
                        .setText(R.id.vote_count, String.valueOf(bean.getTopicPollNumber()))
                        .setSimpleDraweeView(com.braberel.R.id.user_img, ImageUtils.getImageSmallUrl(bean.getHeadPicName(), 100, 100))
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Tapping the row opens the neighbour detail screen by route path,
                                // passing the post id under the key ID.
                                Bundle bundles = new Bundle();
                                bundles.putString("ID", bean.getNeighborId());
                                ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", bundles);
                            }
                        });
                helper.getView(R.id.like_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that Tool.isFastDoubleClick reports as too quick are ignored.
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        // A praise status of 0 sends a praise, any other value cancels it;
                        // position is passed so the callback can update the same row.
                        if (bean.getPraiseStatus() == 0) {
                            neighboursPraise(bean.getNeighborId(), position);
                        } else {
                            neighboursCancelPraise(bean.getNeighborId(), position);
                        }
                    }
                });
                helper.getView(R.id.comment_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        // An analytics event with the post id, title and current community id is
                        // logged before the comment screen opens.
                        HashMap<String, String> map = MapUtils.getHashMap();
                        map.put("postId", bean.getNeighborId());
                        map.put("title", bean.getTopicTitle());
                        map.put("communityId", PreferenceUtils.getCommunityId());
                        LotuseeAndUmengUtils.onV40MapEvent(VoteListActivity.this, "neighbor_list_comment", map);
                        NeighbourDetailUtils.toComment(bean, "", "", bean.getNeighborId());
                    }
                });
                // 投票
                helper.getView(R.id.vote_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        WebViewJumpHelper.INSTANCE.jumpToVotePage(bean.getVoteId());
                    }
                });
            }
        });
        // Load-more fetches whatever curPage holds, which the previous successful response already
        // advanced; after page 1 it is 2.
        rrvVoteList.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getVOteList();
            }
        });
        // Registering before the first fetch lets the onDataSynEvent handlers receive events from
        // now on; onDestroy removes this registration.
        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_vote_list;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.survey_vote);
    }

    private void getVOteList() {
        // Requests page curPage with 20 items per page; the result is merged into list in
        // onSuccess and the indicators are stopped in onEnd.
        AdvancedRetrofitHelper.enqueue(this, serveService.getVoteList(1, curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                super.onSuccess(call, response);
                // With no data the list and curPage stay as they were, so a later load-more asks
                // for the same page again.
                if (response.getData() == null) {
                    return;
                }
                // Only page 1 clears the list, so a refresh replaces the rows while later pages
                // append. Example: refresh sets curPage to 1, a 20-item response clears and fills
                // the list and moves curPage to 2; the next load-more appends page 2 and moves it
                // to 3.
                if (curPage == 1) {
                    list.clear();
                }
                list.addAll(response.getData().getResultList());
                curPage++;
                // Without page info the previous load-more setting is kept.
                if (response.getData().getPageResult() != null) {
                    rrvVoteList.setCanLoadMore(response.getData().getPageResult().isHasMore());
                }
                rrvVoteList.notifyData();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                // Both indicators are stopped here because either a pull-to-refresh or a load-more
                // may have started this request.
                urvVoteList.refreshComplete();
                rrvVoteList.loadMoreComplete();
            }
        });
    }

    /**
     * 点赞
     */
    public void neighboursPraise(String neighboursId, final int position) {
        NeighbourDetailUtils.praise(mContext, neighboursId, "0", new SuccessListener() {
            @Override
            public void success() {
                // If the list was refreshed or shrunk while the request was in flight the position
                // may point past its end; the size check avoids an index error.
                if (ListUtils.isNotEmpty(list) && position < list.size()) {
                    list.get(position).setIsPraised(1);
                    // The count is raised locally by one instead of reloading the list.
                    list.get(position).setTopicPraiseNumber(list.get(position).getTopicPraiseNumber() + 1);
                    rrvVoteList.notifyData();
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    public void neighboursCancelPraise(String neighboursId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, neighboursId, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(list) && position < list.size()) {
                    // The count is lowered by one but clamped at zero, so a shown 0 stays 0 rather
                    // than becoming -1.
                    int praiseCount = list.get(position).getTopicPraiseNumber() - 1;
                    if (praiseCount < 0)
                        praiseCount = 0;
                    list.get(position).setIsPraised(0);
                    list.get(position).setTopicPraiseNumber(praiseCount);
                    rrvVoteList.notifyData();
                }
            }
        });
    }

    // 邻里点赞取消点赞数据同步
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent actionEvent) {
        // Checks every row against the event's post id: type 1 copies praise state and count onto
        // the first match and stops, type 0 removes each match, and type 3 copies the comment
        // count; other types change nothing.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNeighborId().equals(actionEvent.detailBean.getNeighborId())) {
                if (actionEvent.type == 1) {
                    list.get(i).setIsPraised(actionEvent.detailBean.getPraiseStatus());
                    list.get(i).setTopicPraiseNumber(actionEvent.detailBean.getTopicPraiseNumber());
                    break;
                } else if (actionEvent.type == 0) {
                    // After a removal the index steps back, so the item that moved into slot i
                    // is still checked.
                    list.remove(i);
                    i--;
                    // Once the last row is removed the refresh view is asked to refresh itself so
                    // the screen does not stay empty.
                    if (list == null || list.size() == 0) {
                        urvVoteList.autoRefreshData();
                    }
                } else if (actionEvent.type == 3) {
                    list.get(i).setTopicCommentNumber(actionEvent.detailBean.getTopicCommentNumber());
                }
            }
        }
        // The list is redrawn once after the loop, even when no row matched.
        rrvVoteList.notifyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        // Each matching row gets its comment count raised by one and the list is redrawn per
        // match; a blank id or an empty list skips all work.
        if (!TextUtils.isEmpty(commentEvent.neighboursId) && ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                String id = list.get(i).getNeighborId();
                if (id.equals(commentEvent.neighboursId)) {
                    int originCommentNum = list.get(i).getTopicCommentNumber();
                    originCommentNum += 1;
                    list.get(i).setTopicCommentNumber(originCommentNum);
                    rrvVoteList.notifyData();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The reset and the fetch run after a 100 ms delay, so curPage keeps its old value until
        // the delay has passed.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                curPage = 1;
                // The spinner is turned on explicitly because onRefresh is also called directly
                // from initialized, not only by a pull gesture.
                urvVoteList.setRefreshing(true);
                getVOteList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initialized, so the bus stops delivering
        // events to this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
