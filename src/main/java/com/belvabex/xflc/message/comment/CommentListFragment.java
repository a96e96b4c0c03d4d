/*
 * Shows the user's community-comment notifications as a paged, pull-to-refresh list and routes
 * taps to neighbour, activity or H5 pages. The fragment is the MVP view: the injected
 * CommentListPresenter fetches pages and calls back setData for page 1, addData for later pages,
 * showNoData and setCanLoadMore. commentList is the one list the adapter holds, so each of those
 * callbacks changes it in place and then calls notifyData. The first load starts in initialized
 * when the fragment was created with isLoadNow true, otherwise when the host calls lazyLoad.
 * Tapping a row marks it read locally and notifies an optional CommentItemClickListener, and
 * pull-to-refresh also posts an UpdateNumEvent on EventBus.
 */
package com.belvabex.xflc.message.comment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.H5UrlConstant;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bus.UpdateNumEvent;
import com.belvabex.xflc.message.di.DaggerMessageComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区评论 fragment
 */

public class CommentListFragment extends MBaseFragment<CommentListContract.View, CommentListPresenter>
        implements CommentListContract.View {

    /**
     * Bound by CommentListFragment_ViewBinding; all three fields are null again after unbind.
     */
    @BindView(R.id.no_data_view)
    LoadView noDataView;
    @BindView(com.belvabex.base.R.id.recycle_view)
    RefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.refresh_view)
    UamaRefreshView refreshView;

    /**
     * Read from the arguments in initialized; stays false when no arguments are set.
     */
    private boolean isLoadNow;
    /**
     * Created in initialized and handed to the adapter, so its contents are replaced, never the
     * reference, or the adapter would keep showing the old list.
     */
    private List<CommentListItem> commentList;
    /**
     * May be null; when set, it is told about every row or reply tap before navigation starts.
     */
    CommentItemClickListener itemClickListener;


    public void setCommentItemClickListener(CommentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void removeCommentItemListener() {
        if (itemClickListener != null) {
            itemClickListener = null;
        }
    }

    /**
     * Puts isLoadNow in the arguments so it survives fragment recreation; true makes initialized
     * start the first request, false waits for lazyLoad.
     */
    public static CommentListFragment newInstance(boolean isLoadNow) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLoadNow", isLoadNow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LMLog.d("onCreate----------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LMLog.d("onCreateView----------");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fills mPresenter through CommentListFragment_MembersInjector; every later presenter call
     * depends on this having run.
     */
    @Override
    protected void initInject() {
        LMLog.d("initInject----------");
        DaggerMessageComponent.builder().build().inject(this);
    }

    @Override
    public int getLayoutId() {
        LMLog.d("getLayoutId----------");
        return R.layout.message_fragment_comment_list;
    }

    /**
     * The list and adapter are set up before the isLoadNow check, so a request started here always
     * has a list to fill.
     */
    @Override
    protected void initialized() {
        LMLog.d("initialized----------");
        if (getArguments() != null) {
            isLoadNow = getArguments().getBoolean("isLoadNow");
        }
        commentList = new ArrayList<>();
        refreshRecyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        refreshRecyclerView.setAdapter(new RecycleCommonAdapter<CommentListItem>(getContext(), commentList, R.layout.message_item_comment_list) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final CommentListItem comment, int position) {
                // The row and reply button carry the bound item as their tag, and both click
                // handlers read it back from the view instead of from the bind parameters.
                helper.itemView.setTag(comment);
                UamaImageView headerImg = (UamaImageView) helper.getView(R.id.msg_icon);
                UamaImageView coverImg = (UamaImageView) helper.getView(R.id.msg_reply_img);
                headerImg.setImage(comment.getHeadPicName());
                // The cover image is shown only for a non-null, non-empty topicPicture; otherwise
                // it is set to GONE so a recycled row does not keep the previous row's image.
                if (comment.getTopicPicture() != null && comment.getTopicPicture().length() > 0) {
                    coverImg.setImage(comment.getTopicPicture());
                    coverImg.setVisibility(View.VISIBLE);
                } else {
                    coverImg.setVisibility(View.GONE);
                }
                helper.setText(R.id.msg_name, comment.getUserName());
                helper.setText(R.id.msg_time, comment.getUpdateTime());
                helper.setText(R.id.msg_content, comment.getMsgContent());
                helper.setText(R.id.msg_reply, comment.getMsgTheme());
                ImageView redPoint = (ImageView) helper.getView(R.id.msg_red_piont);
                // Any isRead value other than 1 (for example 0) counts as unread and shows the red
                // dot.
                if (comment.getIsRead() != 1) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }
                TextView replayTv = (TextView) helper.getView(R.id.btn_reply);
                replayTv.setTag(comment);
                replayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Double taps and users whose address is still under review stop here,
                        // before anything is marked read.
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        if (AppUtils.isShowAddressExamineToast(mActivity)) {
                            return;
                        }
                        CommentListItem commentItem = (CommentListItem) v.getTag();
                        if (commentItem == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Marks the item read only in memory; no request is sent, and notifyData
                        // redraws the row without its dot.
                        commentItem.setIsRead(1);
                        if (itemClickListener != null) {
                            itemClickListener.commentItemClick();
                        }
                        refreshRecyclerView.notifyData();
                        bundle.putString("ToUserName", commentItem.getUserName());
                        bundle.putString("MessageId", commentItem.getMsgId());
                        // These bundle keys are what the reply screen reads to know which message
                        // and post the reply is for.
                        bundle.putInt("CommentType", commentItem.getMessageType());
                        bundle.putString("NeighbourId", commentItem.getNeighborId());
                        ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("msgId", commentItem.getMsgId());
                        LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_comment_reply_click", hashMap);

                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentListItem commentItem = (CommentListItem) v.getTag();
                        if (commentItem != null) {
                            if (itemClickListener != null) {
                                itemClickListener.commentItemClick();
                            }
                            commentItem.setIsRead(1);
                            refreshRecyclerView.notifyData();
                            // Routing by messageType: 1 asks the presenter to check the post
                            // before goNeighbourDetail opens it, 2 opens the activity detail, and
                            // 5 opens the H5 activity page with the activity URL. Any other type
                            // opens nothing, but the row is still marked read and the click event
                            // is still logged.
                            if (commentItem.getMessageType() == 1) {
                                mPresenter.getNeighbourDetail(commentItem.getNeighborId());
                            } else if (commentItem.getMessageType() == 2) {
                                ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", "ActivityId", commentItem.getNeighborId());
                            } else if (commentItem.getMessageType() == 5) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ActivityId", commentItem.getNeighborId());
                                bundle.putString("URL", H5UrlConstant.ActivityDetail);
                                ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", bundle);
                            }
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("neighborId",commentItem.getNeighborId());
                            hashMap.put("toUser",commentItem.getToUser());
                            hashMap.put("msgId",commentItem.getMsgId());
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_message_comment_item_click", hashMap);
                        }
                    }
                });

            }

        });
        // Scrolling to the end asks for the next page, which goes through addData.
        refreshRecyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.requestList(false);
            }
        });

        // Refresh reloads page 1 and posts UpdateNumEvent so subscribers showing unread counts can
        // reload them.
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestList(true);
                postUpdateNumEvent();
            }
        });

        if (isLoadNow) {
            lazyLoad();
        }

    }

    /**
     * Requests only while commentList is empty and the presenter is injected, so repeated calls
     * after data has arrived do nothing. After an empty first page, commentList is still empty, so
     * a later call asks again.
     */
    public void lazyLoad() {
        if (!CollectionUtils.hasData(commentList) && mPresenter != null) {
            mPresenter.requestList(true);
        }
    }

    @Override
    public void showLoading() {
        refreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    /**
     * Changes only the local items, e.g. three unread rows all get isRead 1 and lose their dots;
     * the server is not told.
     */
    public void setAllRead() {
        for (CommentListItem item : commentList) {
            item.setIsRead(1);
        }
        refreshRecyclerView.notifyData();
    }

    /**
     * Hides the list and shows the empty view; commentList keeps whatever items it already had.
     */
    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setVisibility(View.GONE);
        noDataView.loadCompleteNoData(getString(R.string.message_no_comment_tip));
        noDataView.loadCompleteNoData(R.mipmap.no_message_view);
    }

    @Override
    public void setCanLoadMore(boolean isCan) {
        refreshRecyclerView.setCanLoadMore(isCan);
    }

    /**
     * A null list is ignored; otherwise the old items are replaced and the list view is shown
     * again in place of the empty view.
     */
    @Override
    public void setData(List<CommentListItem> list) {
        if (list != null) {
            commentList.clear();
            commentList.addAll(list);
            refreshRecyclerView.notifyData();
            noDataView.setVisibility(View.GONE);
            refreshRecyclerView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Appends a later page to the end of the existing items and ends the load-more state.
     */
    @Override
    public void addData(List<CommentListItem> list) {
        if (list != null) {
            commentList.addAll(list);
            refreshRecyclerView.notifyData();
            refreshRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Called by the presenter once the post's detail came back; an empty id opens nothing.
     */
    @Override
    public void goNeighbourDetail(String neighbourId) {
        if (!TextUtils.isEmpty(neighbourId)) {
            ArouterUtils.startActivity("/uama_neighbour/NeighbourDetailActivity", "ID", neighbourId);
        }
    }


    public interface CommentItemClickListener {
        void commentItemClick();
    }


    /**
     * Posts an event with no payload on the default EventBus.
     */
    private void postUpdateNumEvent() {
        EventBus.getDefault().post(new UpdateNumEvent());
    }

}
