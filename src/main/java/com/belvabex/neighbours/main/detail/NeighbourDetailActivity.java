/*
 * Shows one neighbourhood post with its comment list and lets the user like it, comment, reply,
 * copy, message, delete or report. initialized reads the post id from the intent, builds a header
 * plus a comment adapter over the shared neighbourComments list, registers on EventBus and calls
 * onRefresh, which asks the presenter for the post. The presenter answers through the View
 * callbacks such as setContentData, setCommentData, setPriseStatus, priseSuccess and onEnd.
 * neighbourDetailBean stays null until setContentData runs, so the menu, comment and click
 * handlers return early before then. Like, comment and delete changes are written into the bean,
 * redrawn in the header and posted as NeighbourListActionEvent on the default bus.
 */
package com.belvabex.neighbours.main.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.DurationUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.detail.contract.NeighbourDetailContract;
import com.belvabex.neighbours.main.detail.presenter.NeighbourDetailPresenter;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;
import com.belvabex.neighbours.utils.NeighbourPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through this router path; callers pass the post id as a string extra under the ID key,
 * which initialized reads.
 */
@Route(path = "/uama_neighbour/NeighbourDetailActivity")
@ActivityInject
public class NeighbourDetailActivity extends MBaseActivity<NeighbourDetailContract.View, NeighbourDetailPresenter>
        implements NeighbourDetailContract.View, UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.neighbour_detail_comment_recycler)
    RefreshRecyclerView commentRecycler;
    @BindView(R2.id.iv_neighbour_detail_prise)
    ImageView ivPrise;
    @BindView(R2.id.neighbour_detail_like_anim)
    ImageView like_anim_view;
    @BindView(R2.id.uiv_neighbour_detail)
    UamaRefreshView uivNeighbourDetail;
    @BindView(R2.id.tb_neighbour_detail_title)
    TitleBar tbNeighbourDetail;
    @BindView(R2.id.tv_neighbour_detail_comment)
    TextView tvNeighbourDetailComment;
    /**
     * Intent extra key for the post id; the value is read with getStringExtra, so it must be put
     * as a String.
     */
    public static final String ID = "ID";

    /**
     * Post id from the intent; if it is missing it stays null and onRefresh then loads nothing.
     */
    private String id;
    /**
     * Null until the presenter calls setContentData; the like, comment and delete handlers update
     * this object in place and post it in events.
     */
    private NeighbourDetailBean neighbourDetailBean;
    private NeighbourDetailHeader neighbourDetailHeader;
    /**
     * The same list instance is handed to the adapter, so it is always changed in place (clear,
     * add, remove) and never reassigned.
     */
    private List<NeighbourComment> neighbourComments;
    private Activity mActivity;
    /**
     * Set by the presenter through setSubTopicType and read in onViewClicked to decide whether an
     * identity check is also needed.
     */
    private int subTopicType;
    /**
     * Started in initialized and read in onDestroy to time how long this page stayed open.
     */
    private DurationUtils durationUtils;
    /**
     * Parameters for the page-duration event sent in onDestroy; only setContentData fills them, so
     * they stay empty if the post never loads.
     */
    HashMap<String, String> map = MapUtils.getHashMap();

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_detail_activity;
    }

    @Override
    protected void initInject() {
        // Runs the Dagger component's inject on this activity, which supplies the presenter that
        // the later mPresenter calls depend on.
        DaggerNeighbourDetailActivity$$Component.create().inject(this);
    }

    @Override
    protected void initialized() {
        mActivity = this;
        durationUtils = new DurationUtils();
        // Starts the timer at setup so that durationUtils.getDuration in onDestroy spans the whole
        // visit.
        durationUtils.initTime();
        id = getIntent().getStringExtra(ID);
        uivNeighbourDetail.addOnRefreshListener(this);
        neighbourComments = new ArrayList<>();
        commentRecycler.setLayoutManager(new RefreshLinearLayoutManager(this));
        commentRecycler.setHasFixedSize(true);
        // The header is built with the recycler and post id before the adapter, because its view
        // is attached as the adapter's header below.
        neighbourDetailHeader = new NeighbourDetailHeader(this, commentRecycler, id);
        RecycleCommonAdapter<NeighbourComment> commonAdapter = new RecycleCommonAdapter<NeighbourComment>(this, neighbourComments, R.layout.neighbour_detail_comment_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final NeighbourComment item, final int position) {
                // Binds one comment row: a small portrait image, the author name and the time tag.
                helper.setUamaImage(R.id.neighbour_comment_portrait, ImageUtils.getImageSmallUrl(item.getUserHeadPic()))
                        .setText(R.id.neighbour_detail_comment_name, item.getUserName())
                        .setText(R.id.neighbour_detail_comment_time, item.getInTimeTag());
                // A comment with no target user is shown as plain text; otherwise it is a reply
                // and gets the formatted reply text.
                if (TextUtils.isEmpty(item.getToUserId())) {
                    helper.setText(R.id.neighbour_detail_comment_content, item.getMsgContent());
                } else {
                    String content = String.format(mContext.getString(R.string.neighbours_reply_place_holder), item.getToUserName(), item.getMsgContent());
                    SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                    // Colours the characters from index 2 to index 2 plus the target name's
                    // length, for example indices 2 to 4 for the name "Amy"; this relies on the
                    // formatted reply text placing the name right after its first two characters.
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NeighbourDetailActivity.this, R.color.common_color_red)),
                            2, item.getToUserName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.neighbour_detail_comment_content)).setText(spannable);
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Passes the bound item and its position, so a later delete removes the
                        // entry at that same index.
                        setCommentClick(item, position);
                    }
                });
            }
        };
        commonAdapter.setHeaderView(neighbourDetailHeader.getView());
        commentRecycler.setAdapter(commonAdapter);
        commentRecycler.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Asks the presenter for further comments of the same post when the list reaches
                // its end.
                mPresenter.getComment(false, id);
            }
        });
        // Registers the @Subscribe methods for CommentEvent and NeighbourPermissionEvent;
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Starts the first load right away, which uses the id read above.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Without a post id nothing is requested, and the refresh view is never started.
        if (id == null)
            return;
        // After a 100 ms delay the refresh indicator is shown and the post content is requested;
        // onEnd later stops the indicator.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                uivNeighbourDetail.autoRefresh();
                mPresenter.getContent(id);
            }
        });
    }

    @Override
    public void setContentData(NeighbourDetailBean t) {
        // Storing the bean here is what enables the menu, like, comment and report handlers, which
        // all check it for null first.
        neighbourDetailBean = t;
        // The right-hand dots icon opens setRightMenu; its choices depend on this bean's delete
        // permission and ownership.
        tbNeighbourDetail.customStyleWithRight(this, neighbourDetailBean.getTopicTitle(), R.mipmap.dotdotdot_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRightMenu();
            }
        });
        // Replaces the title text with the topic tag after the custom style is applied.
        tbNeighbourDetail.setTitle(neighbourDetailBean.getTopicTag());
        neighbourDetailHeader.setHeadData(neighbourDetailBean);
        // Fills the shared page-duration parameters once the content is known; a later refresh
        // simply overwrites the same keys.
        map.put("postId", id);
        map.put("title", neighbourDetailBean.getTopicTag());
        map.put("communityId", PreferenceUtils.getCommunityId());
    }

    @Override
    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    @Override
    public void setCommentData(List<NeighbourComment> t) {
        // Replaces the shown comments with the new page: a null or empty list leaves the list
        // empty, and any load-more footer is then closed.
        neighbourComments.clear();
        if (CollectionUtils.hasData(t))
            neighbourComments.addAll(t);
        commentRecycler.notifyData();
        commentRecycler.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean bool) {
        commentRecycler.setCanLoadMore(bool);
    }

    @Override
    public void setPriseStatus(boolean isPrised) {
        // Switches the icon, label and text colour between the liked state (red) and the not-liked
        // state (black).
        if (isPrised) {
            ivPrise.setBackgroundResource(R.mipmap.liked_icon_56red);
            tvNeighbourDetailComment.setText(R.string.neighbour_prised);
            tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
        } else {
            ivPrise.setBackgroundResource(R.mipmap.like_icon_56black);
            tvNeighbourDetailComment.setText(R.string.neighbour_prise);
            tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }

    @Override
    public void priseSuccess() {
        // The animation view may be unbound, so the like animation only plays when it exists.
        if (null != like_anim_view) {
            LikeAnimationUtils.bindAnimation(like_anim_view);
        }
        // Updates the bean first, then the icon, then the praiser list and count (for example 4
        // becomes 5), then the header, so the header draws the new values.
        neighbourDetailBean.setIsPraised(1);
        setPriseStatus(true);
        addMyPrise();
        neighbourDetailBean.setTopicPraiseNumber(neighbourDetailBean.getTopicPraiseNumber() + 1);
        neighbourDetailHeader.priseSuccess(neighbourDetailBean);
        // Type 1 marks a like change; the whole updated bean travels with the event.
        NeighbourListActionEvent actionEvent = new NeighbourListActionEvent();
        actionEvent.type = 1;
        actionEvent.detailBean = neighbourDetailBean;
        EventBus.getDefault().post(actionEvent);
    }

    @Override
    public void cancelPriseSuccess() {
        // Mirrors priseSuccess: clears the flag, removes the current user from the praiser list
        // and lowers the count, for example 5 becomes 4, before the header redraws.
        neighbourDetailBean.setIsPraised(0);
        setPriseStatus(false);
        ivPrise.setBackgroundResource(R.mipmap.like_icon_56black);
        tvNeighbourDetailComment.setText(R.string.neighbour_prise);
        tvNeighbourDetailComment.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        cancelMyPrise();
        neighbourDetailBean.setTopicPraiseNumber(neighbourDetailBean.getTopicPraiseNumber() - 1);
        neighbourDetailHeader.cancelPriseSuccess(neighbourDetailBean);
        // Posted as a type 1 event, the same as a like, carrying the updated bean.
        NeighbourListActionEvent actionEvent = new NeighbourListActionEvent();
        actionEvent.type = 1;
        actionEvent.detailBean = neighbourDetailBean;
        EventBus.getDefault().post(actionEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        if (event != null) {
            // A new comment from the comment screen is put at the front of the list and the post's
            // comment count goes up by one.
            if (event.comment != null) {
                neighbourDetailBean.setTopicCommentNumber(neighbourDetailBean.getTopicCommentNumber() + 1);
                neighbourComments.add(0, event.comment);
                if (neighbourComments.size() > 0) {
                    // Scrolls to adapter position 1, which is the first comment row after the
                    // header view added in initialized.
                    commentRecycler.smoothScrollToPosition(1);
                }
                commentRecycler.notifyData();
                // Redraws the header's comment group so it shows the new count.
                neighbourDetailHeader.setCommentGroup(neighbourDetailBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Reports the page duration with the parameters gathered in setContentData.
        LotuseeAndUmengUtils.onV40MapEventDuration("neighbor_postdetail_page_duration", map, durationUtils.getDuration());
        NeighbourListActionEvent actionEvent = new NeighbourListActionEvent();
        // Type 3 is posted on leaving the page with the latest bean, which is still null if the
        // content never loaded.
        actionEvent.type = 3;
        actionEvent.detailBean = neighbourDetailBean;
        EventBus.getDefault().post(actionEvent);
        super.onDestroy();
        // Unregisters only after super.onDestroy, so events can still reach this activity until
        // then.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEnd() {
        // Ends both the pull-to-refresh and the load-more state, whichever of the two started the
        // request.
        uivNeighbourDetail.refreshComplete();
        commentRecycler.loadMoreComplete();
    }

    private void setRightMenu() {
        if (neighbourDetailBean == null)
            return;
        // bottom menu item indices start at 1
        if (neighbourDetailBean.isCanDeleteNeighbour()) {
            // The user may delete a post written by someone else, so both Delete (1) and Report
            // (2) are offered; the author gets only Delete.
            if (!neighbourDetailBean.getIsOwn()) {
                String[] nameArray = new String[]{
                        getString(R.string.delete),
                        getString(R.string.neighbour_report)};
                MessageDialog.showBottomMenu(this, nameArray, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                deleteNeighbour();
                                break;
                            case 2:
                                gotoReport();
                                break;
                        }
                    }
                });
            } else {
                String[] nameArray = new String[]{
                        getString(R.string.delete)};
                MessageDialog.showBottomMenu(this, nameArray, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 1:
                                deleteNeighbour();
                                break;
                        }
                    }
                });
            }
        } else {
            // Users who may not delete get a single Report entry.
            String[] nameArray = new String[]{getString(R.string.neighbour_report)};
            MessageDialog.showBottomMenu(this, nameArray, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 1) {
                        gotoReport();
                    }
                }
            });

        }

    }

    private void gotoReport() {
        // Opens the report screen only when the login check passes, passing the author, text and
        // id of the post.
        if (RolesUtil.loginInterceptor(mContext)) {
            Bundle bundle = new Bundle();
            bundle.putString("ReportUser", neighbourDetailBean.getUserName());
            bundle.putString("ReportContent", neighbourDetailBean.getTopicContent());
            bundle.putString("ReportNeighbourId", id);
            ArouterUtils.startActivity("/uama_neighbour/NeighbourReportActivity", bundle);
        }
        // The report click is recorded even when the login check fails.
        if (neighbourDetailBean != null)
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_report_click", "title", neighbourDetailBean.getTopicTitle(),
                    "postId", neighbourDetailBean.getNeighborId(), "communityId", DataConstants.getCommunityId());
    }

    private void deleteNeighbour() {
        // Asks for confirmation first; only after the delete request succeeds is a type 0 event
        // posted and the page closed.
        TipAlertDialog.showTip(this, null, null, getString(R.string.neighbours_del), new SuccessListener() {
            @Override
            public void success() {
                NeighbourDetailUtils.delNeighbour(NeighbourDetailActivity.this, id, new SuccessListener() {
                    @Override
                    public void success() {
                        NeighbourListActionEvent actionEvent = new NeighbourListActionEvent();
                        actionEvent.type = 0;
                        actionEvent.detailBean = neighbourDetailBean;
                        EventBus.getDefault().post(actionEvent);
                        // Finishing here runs onDestroy, which also posts its type 3 event.
                        finish();
                    }
                });
            }
        });
        if (neighbourDetailBean != null)
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_delete_click", "title", neighbourDetailBean.getTopicTitle(),
                    "postId", neighbourDetailBean.getNeighborId(), "communityId", DataConstants.getCommunityId());
    }

    private void setCommentClick(final NeighbourComment comment, final int position) {
        if (neighbourDetailBean == null || comment == null)
            return;
        // Compares the comment author with the current user: the author gets Copy and Delete,
        // others get Copy, Message and Reply.
        if (comment.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
            String[] nameArray = new String[]{
                    getString(R.string.copy),
                    getString(R.string.delete)
            };
            MessageDialog.showBottomMenu(this, nameArray, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    switch (index) {
                        case 1:
                            DeviceUtils.copyToClipBoard(NeighbourDetailActivity.this, comment.getMsgContent());
                            break;
                        case 2:
                            TipAlertDialog.showTip(NeighbourDetailActivity.this, null, null, mContext.getString(R.string.neighbours_del_comment_tips), new SuccessListener() {
                                @Override
                                public void success() {
                                    NeighbourDetailUtils.delComment(NeighbourDetailActivity.this, comment.getMessageId(), new SuccessListener() {
                                        @Override
                                        public void success() {
                                            // Removes the row at the bound position and lowers the
                                            // count, never below 0: 3 becomes 2, and 0 stays 0.
                                            neighbourComments.remove(position);
                                            neighbourDetailBean.setTopicCommentNumber(neighbourDetailBean.getTopicCommentNumber() - 1 >= 0
                                                    ? neighbourDetailBean.getTopicCommentNumber() - 1 : 0);
                                            commentRecycler.notifyData();
                                            neighbourDetailHeader.setCommentGroup(neighbourDetailBean);
                                        }
                                    });
                                }
                            });
                            break;
                    }
                }
            });
        } else {
            String[] nameArray = new String[]{
                    getString(R.string.copy),
                    getString(R.string.neighbour_message),
                    getString(R.string.neighbour_reply_hint)
            };
            MessageDialog.showBottomMenu(this, nameArray, new MessageDialog.MenuDialogOnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    switch (index) {
                        case 1:
                            DeviceUtils.copyToClipBoard(NeighbourDetailActivity.this, comment.getMsgContent());
                            break;
                        case 2:
                            // Messaging needs both a login and an identity; if either check fails
                            // the chat screen is not opened.
                            if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("msgName", comment.getUserName());
                                bundle.putSerializable("userId", comment.getUserId());
                                ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                            }
                            break;
                        case 3:
                            // Replying passes the comment author's name and message id, so the new
                            // comment targets that comment.
                            NeighbourDetailUtils.toComment(neighbourDetailBean, comment.getUserName(), comment.getMessageId(), id);
                            break;
                    }
                }
            });
        }
    }

    private void onPrise() {
        // Non-members are sent through the permission flow instead of the prise call. Action code
        // 0 is passed here.
        if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean)) {
            // Toggles the like: a liked post sends cancelPrise, otherwise prise; the presenter
            // then calls back cancelPriseSuccess or priseSuccess.
            if (neighbourDetailBean.getIsPraised()) {
                mPresenter.cancelPrise(id, "0");
            } else {
                mPresenter.prise(id, "0");
            }
        } else {
            NeighbourPermissionUtils.canDoIt(this, neighbourDetailBean.getUserStatus(), NeighbourPermissionUtils.TYPE_PRAISE, neighbourDetailBean.getGroupId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(NeighbourPermissionEvent event) {
        // After a permission event the user status is set to "0" and the header is redrawn with
        // the updated bean.
        neighbourDetailBean.setUserStatus("0");
        neighbourDetailHeader.setHeadData(neighbourDetailBean);
    }

    @OnClick({R2.id.ll_neighbour_detail_prise, R2.id.ll_neighbour_detail_comment})
    public void onViewClicked(View view) {
        // Both buttons do nothing until the post content has loaded.
        if (neighbourDetailBean == null) return;
        int viewId = view.getId();
        if (viewId == R.id.ll_neighbour_detail_prise) {
            // A local map separate from the field map, so the page-duration parameters are left
            // unchanged.
            HashMap<String, String> map = MapUtils.getHashMap();
            map.put("postId", neighbourDetailBean.getNeighborId());
            map.put("title", neighbourDetailBean.getTopicTitle());
            map.put("communityId", PreferenceUtils.getCommunityId());
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_praise", map);
            // Topic type 8 needs a login, an identity and group membership; non-members go through
            // the permission flow.
            if (8 == neighbourDetailBean.getTopicType()) {
                if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(this)) {
                    if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean)) {
                        onPrise();
                    } else {
                        NeighbourPermissionUtils.canDoIt(mActivity, neighbourDetailBean.getUserStatus(), NeighbourPermissionUtils.TYPE_PRAISE, neighbourDetailBean.getGroupId());
                    }
                }
            } else {
                // Other topics need only a login, plus an identity when isOrgPublish holds for
                // subTopicType.
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.isOrgPublish(subTopicType)) {
                        if (RolesUtil.hasIdentity(this)) {
                            onPrise();
                        }
                    } else {
                        onPrise();
                    }
                }
            }
        } else if (viewId == R.id.ll_neighbour_detail_comment) {
            // Same gates as the like button above, but leading to the comment screen with an empty
            // reply target.
            HashMap<String, String> commentEventMap = MapUtils.getHashMap();
            commentEventMap.put("postId", StringUtils.newString(neighbourDetailBean.getNeighborId()));
            commentEventMap.put("title", StringUtils.newString(neighbourDetailBean.getTopicTitle()));
            commentEventMap.put("communityId", StringUtils.newString(PreferenceUtils.getCommunityId()));
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_comment", commentEventMap);
            if (8 == neighbourDetailBean.getTopicType()) {
                if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(this)) {
                    if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean)) {
                        NeighbourDetailUtils.toComment(neighbourDetailBean, "", "", id);
                    } else {
                        NeighbourPermissionUtils.canDoIt(mActivity, neighbourDetailBean.getUserStatus(), NeighbourPermissionUtils.TYPE_CMT, neighbourDetailBean.getGroupId());
                    }
                }
            } else {
                if (RolesUtil.loginInterceptor(mContext)) {
                    if (RolesUtil.isOrgPublish(subTopicType)) {
                        if (RolesUtil.hasIdentity(this)) {
                            NeighbourDetailUtils.toComment(neighbourDetailBean, "", "", id);
                        }
                    } else {
                        NeighbourDetailUtils.toComment(neighbourDetailBean, "", "", id);
                    }
                }
            }
        }
    }

    private void addMyPrise() {
        // Puts the current user first in the praiser list, matching the new-first order used for
        // comments.
        neighbourDetailBean.getPraiseAnnexs().add(0, DataConstants.getCurrentUser());
    }

    private void cancelMyPrise() {
        // Removes each praiser entry whose user id matches the current user's id.
        for (int i = 0; i < neighbourDetailBean.getPraiseAnnexs().size(); i++) {
            if (DataConstants.getCurrentUser().getUserId().equals(((UserInfo) neighbourDetailBean.getPraiseAnnexs().get(i)).getUserId())) {
                neighbourDetailBean.getPraiseAnnexs().remove(i);
            }
        }
    }
}
