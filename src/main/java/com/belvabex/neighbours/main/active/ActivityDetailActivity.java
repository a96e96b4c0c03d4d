/*
 * Shows one neighbourhood activity with its comment thread, taking the activity id from the
 * launching intent. A header view, built by ActivityHeaderHolder and added ahead of the comment
 * rows, shows the activity itself. The injected presenter loads data and pushes it back through
 * the contract's view callbacks, which update the shared comment list and the header. Refresh
 * reloads the content, and scrolling to the end asks the presenter for more comments. EventBus
 * messages about a finished application or a newly posted comment keep the screen in step;
 * registration happens in initialized and is undone in onDestroy.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.active.contract.ActiveDetailContract;
import com.belvabex.neighbours.main.active.presenter.ActiveDetailPresenter;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;
import com.belvabex.neighbours.main.event.CommentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path= "/uama_neighbour/ActivityDetailActivity")
@ActivityInject
public class ActivityDetailActivity extends MBaseActivity<ActiveDetailContract.View, ActiveDetailPresenter> implements UamaRefreshView.OnRefreshListener, ActiveDetailContract.View {
    @BindView(R2.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.title_bar)
    TitleBar title_bar;
    @BindView(R2.id.urv_activity_detail)
    UamaRefreshView urvActivityDetail;


    /**
     * The same list instance is handed to the adapter, so each change here must be followed by
     * recyclerView.notifyData() to appear on screen.
     */
    private List<NeighbourComment> commentList;
    /**
     * Stays null until the presenter first calls setContentData; the join and comment buttons do
     * nothing until then.
     */
    private ActivityBean contentData;
    private String activityId;
    /**
     * Holds the header view added to the adapter; comment counts and activity details are written
     * through it.
     */
    private ActivityHeaderHolder headerHolder;
    /**
     * Intent extra key for the activity id, also used by ActivityJoinedActivity and the header's
     * join-list click.
     */
    public static final String ActivityId = "ActivityId";

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_activity_detail;
    }

    @Override
    protected void initInject() {
        // Supplies mPresenter through Dagger, so this must run before any presenter call.
        DaggerActivityDetailActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        activityId = getIntent().getStringExtra(ActivityId);
        commentList = new ArrayList<>();
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        headerHolder = new ActivityHeaderHolder(this, recyclerView, activityId);
        RecycleCommonAdapter<NeighbourComment> adapter = new RecycleCommonAdapter<NeighbourComment>(this, commentList, R.layout.neighbour_detail_comment_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final NeighbourComment item, final int position) {
                helper.setUamaImage(R.id.neighbour_comment_portrait, ImageUtils.getImageSmallUrl(item.getUserHeadPic()))
                        .setText(R.id.neighbour_detail_comment_name, item.getUserName())
                        .setText(R.id.neighbour_detail_comment_time, item.getInTimeTag());
                // A comment without a target user is shown as plain text; a reply is formatted
                // with the target's name and gets a colored span.
                if (TextUtils.isEmpty(item.getToUserId())) {
                    helper.setText(R.id.neighbour_detail_comment_content, item.getMsgContent());
                } else {
                    String content = String.format(getString(R.string.neighbours_reply_place_holder), item.getToUserName(), item.getMsgContent());
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    // The span starts at offset 2 and runs for the name's length, so it colors the
                    // name only if the formatted text puts the name there; a 4-character name
                    // colors offsets 2 to 5.
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityDetailActivity.this, R.color.common_color_main)), 2, item.getToUserName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.neighbour_detail_comment_content)).setText(builder);
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The adapter position goes along so a later delete can remove the same
                        // index from commentList.
                        setCommentClick(item, position);
                    }
                });
            }
        };
        // The header is set before the adapter is attached, so the activity details lead the
        // comment rows.
        adapter.setHeaderView(headerHolder.getView());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Paging of further comments is handled by the presenter, which reports back
                // through setCommentData and setCanLoadMore.
                mPresenter.getComment(false, activityId);
            }
        });
        urvActivityDetail.addOnRefreshListener(this);
        // Loads the first data right away; this does nothing when the intent carried no id.
        onRefresh();
        // Registration pairs with the unregister in onDestroy, so events reach only a live screen.
        EventBus.getDefault().register(this);
        title_bar.customStyleWithRight(R.drawable.share_icon56, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap in quick succession so sharing is not started twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                mPresenter.shareActive(mContext);
            }
        });
    }

    @OnClick({R2.id.activity_detail_join, R2.id.activity_detail_comment})
    public void onViewClicked(View view) {
        // Both buttons need the loaded activity, for its status and its name.
        if(contentData == null){
            return;
        }
        int id = view.getId();
        if (id == R.id.activity_detail_join) {
            // canJoin shows the reason as a toast when the activity is not open, so nothing more
            // is needed here.
            if (canJoin()) {
                Bundle bundle = new Bundle();
                bundle.putString("ActivityId", activityId);
                bundle.putString("ActivityName", contentData.getActivityName());
                ArouterUtils.startActivity("/uama_neighbour/ActivityApplyDetailActivity", bundle);
            }
        } else if (id == R.id.activity_detail_comment) {
            //评论
            gotoComment("", "", activityId);
            // Empty target name and message id make this a top-level comment rather than a reply.
            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_detail_comment_click", "title", contentData.getActivityName(), "activityId", contentData.getActivityId());
        }
    }

    @Override
    public void onRefresh() {
        // Without an activity id there is nothing to load, so the refresh spinner is not started.
        if(activityId == null){
            return;
        }
        // The load runs after a 100 ms delay, then starts the pull-to-refresh animation and
        // requests the content.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                urvActivityDetail.autoRefresh();
                mPresenter.getContent(activityId);
            }
        });
    }

    @Override
    public void setContentData(ActivityBean data) {
        contentData = data;
        headerHolder.setData(data);
    }

    @Override
    public void setCommentData(List<NeighbourComment> data, int counts) {
        // The list is cleared and refilled, so the presenter must pass every comment to show, not
        // only a new page.
        commentList.clear();
        if (CollectionUtils.hasData(data)) {
            commentList.addAll(data);
        }
        // The count goes to the header separately from the list, since it can differ from the rows
        // loaded so far.
        headerHolder.setCommentGroup(counts);
        recyclerView.notifyData();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean isCanLoadMore) {
        recyclerView.setCanLoadMore(isCanLoadMore);
    }

    @Override
    public void deleteCommentSuccess(int position, int counts) {
        // The index is the adapter position captured when the comment row was clicked.
        commentList.remove(position);
        recyclerView.notifyData();
        headerHolder.setCommentGroup(counts);
    }

    @Override
    public void addComment(NeighbourComment comment, int counts) {
        // New comments go to the top of the list.
        commentList.add(0, comment);
        if (commentList.size() > 0) {
            // Scrolls to position 1, the first row after the header view, where the new comment
            // now sits.
            recyclerView.smoothScrollToPosition(1);
        }
        recyclerView.notifyData();
        headerHolder.setCommentGroup(counts);
    }

    @Override
    public void onEnd() {
        // Called when a request finishes either way, stopping both the refresh and the load-more
        // indicators.
        urvActivityDetail.refreshComplete();
        recyclerView.loadMoreComplete();
    }


    private void setCommentClick(final NeighbourComment neighbourComment, final int position) {
        if (neighbourComment == null) {
            return;
        }
        // Comparing against the current user decides the menu: own comments offer copy and delete,
        // others offer copy, private message and reply.
        if (neighbourComment.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
            String[] menuStr = {getString(R.string.copy), getString(R.string.delete)};
            MessageDialog.showBottomMenu(ActivityDetailActivity.this, menuStr, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Menu choices 1 and 2 map to the two entries of menuStr in order.
                    switch (index) {
                        case 1:
                            DeviceUtils.copyToClipBoard(ActivityDetailActivity.this, neighbourComment.getMsgContent());
                            break;
                        case 2:
                            // Deleting goes through the presenter, which calls
                            // deleteCommentSuccess with the position and new count.
                            mPresenter.delete(neighbourComment.getMessageId(), position);
                            break;
                    }
                }
            });
        } else {
            String[] menuStr = {getString(R.string.copy), getString(R.string.neighbour_message), getString(R.string.neighbour_reply_hint)};
            MessageDialog.showBottomMenu(ActivityDetailActivity.this, menuStr, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    switch (index) {
                        case 1:
                            DeviceUtils.copyToClipBoard(ActivityDetailActivity.this, neighbourComment.getMsgContent());
                            break;
                        case 2:
                            // Opening a chat needs both a logged-in user and an identity; if
                            // either check fails, nothing opens.
                            if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("msgName", neighbourComment.getUserName());
                                bundle.putSerializable("userId", neighbourComment.getUserId());
                                ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                            }
                            break;
                        case 3:
                            // Replying passes the author's name and message id so the comment
                            // screen targets that comment.
                            gotoComment(neighbourComment.getUserName(), neighbourComment.getMessageId(), activityId);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Opens the comment editor for this activity; empty name and id mean a top-level comment.
     */
    private void gotoComment(String toUserName, String messageId, String neighbourId) {
        Bundle bundle = new Bundle();
        bundle.putString("ToUserName", toUserName);
        bundle.putString("MessageId", messageId);
        bundle.putString("NeighbourId", neighbourId);
        bundle.putInt("CommentType", 2);
        ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
    }

    private boolean canJoin() {
        // Status 1 allows joining; status 2 and every other value show a toast and return false.
        if (contentData.getActivityStatus() == 1) {
            return true;
        } else if (contentData.getActivityStatus() == 2) {
            ToastUtil.show(mContext, R.string.activity_join_status_unStart);
        } else {
            ToastUtil.show(mContext, R.string.activity_join_status_end);
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ActivityApplySuccessEvent actionEvent) {
        // After an application succeeds, everything is reloaded so the join count and avatars
        // update.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent commentEvent) {
        // Only events that carry a comment are forwarded; the presenter then calls addComment.
        if (commentEvent != null && commentEvent.comment != null) {
            mPresenter.addComment(commentEvent.comment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so later events no longer reach this screen.
        EventBus.getDefault().unregister(this);
    }
}
