/*
 * Shows the user's private message threads in a RecyclerView and pages through MessageApiService
 * 20 at a time, using its own curPage counter. Pull-to-refresh reloads from page 1 and also
 * fetches the unread counts, which update DataConstants, the launcher badge and, inside
 * MessageActivity, the tab numbers. The BaseQuickAdapter load-more callback calls loadData(false)
 * to append. Tapping a row reports its unread count to a registered listener, zeroes the count
 * locally, opens chat when the role checks pass, and logs an event.
 */
package com.braberel.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.constants.DataConstants;
import com.braberel.domain.MessageInfo;
import com.braberel.domain.UserNoticeNum;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.xflc.message.BadgeUtil;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.api.MessageApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 消息中心-私信
 *
 */
public class PrivateMsgFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    int type;
    LinearLayout layout;
    FrameLayout all_layout;
    UamaRefreshView uamaRefreshView;
    View rootView;
    /**
     * Set by regiestListener and cleared by removeListener; while it is null, taps are not
     * reported.
     */
    MsgItemClickListener listen;
    PrivateMessageAdapter mAdapter;
    /**
     * The next page to request. It starts at 1, is reset on refresh, and goes up by one on each
     * successful response.
     */
    int curPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.private_msg_fragment, null);
        all_layout = (FrameLayout) rootView.findViewById(R.id.all_layout);
        layout = (LinearLayout) inflater.inflate(R.layout.no_show, null);
        uamaRefreshView = (UamaRefreshView) rootView
                .findViewById(R.id.msg_refresh);

        // A refresh sends two requests, and each one calls refreshComplete when it ends.
        uamaRefreshView.setOnRefreshListener(() -> {
            requestCount();

            loadData(true);
        });

        mAdapter = new PrivateMessageAdapter(new ArrayList<>());
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The size 20 matches the pageSize that loadData sends.
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(() -> loadData(false));
        // The first load fetches only the list; unread counts are fetched only on pull-to-refresh.
        loadData(true);
        return rootView;
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("pageSize", "20");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MessageApiService.class)
                .getUserPrivateMessage(map), new SimpleRetrofitCallback<SimplePagedListResp<MessageInfo>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<MessageInfo>> call, SimplePagedListResp<MessageInfo> result) {
                // The counter goes up before the null checks, so a response with no data still
                // moves on. For example, a refresh sets curPage to 1, success makes it 2, and the
                // next load-more asks for page 2.
                curPage++;
                // When the data is missing, the adapter is left unchanged and only the no-message
                // view is shown.
                if (result == null || result.getData() == null || result.getData().getResultList() == null) {
                    ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_message_view, R.string.no_privatemsg);
                    return;
                }
                List<MessageInfo> resultList = result.getData().getResultList();

                // A refresh replaces all rows. An empty result returns early, so the no-message
                // view added here is not removed below.
                if (isRefresh) {
                    mAdapter.setNewData(resultList);
                    if (resultList.size() == 0) {
                        ViewUtils.addView(mActivity, all_layout, layout, R.mipmap.no_message_view, R.string.no_privatemsg);
                        return;
                    }
                } else {
                    // hasMore stays false when pageResult is absent, so load-more stops after this
                    // page.
                    boolean hasMore = false;
                    if (result.getData().getPageResult() != null) {
                        hasMore = result.getData().getPageResult().isHasMore();
                    }
                    mAdapter.notifyDataChangedAfterLoadMore(resultList, hasMore);
                }
                // Reached after a non-empty refresh and after every load-more.
                ViewUtils.removeView(all_layout, layout);
            }

            @Override
            public void onError(Call<SimplePagedListResp<MessageInfo>> call, String errorCode, String msg) {

            }

            @Override
            public void onEnd(Call<SimplePagedListResp<MessageInfo>> call) {
                uamaRefreshView.refreshComplete();
            }
        });
    }

    private void requestCount() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MessageApiService.class).getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> userNoticeNumSimpleResp) {
                // The counts are stored even when null. The badge shows the total when data is
                // present and is removed when it is not.
                DataConstants.setAllMsg(userNoticeNumSimpleResp.getData());
                if (userNoticeNumSimpleResp.getData() != null) {
                    BadgeUtil.applyBadgeCount(getContext(), userNoticeNumSimpleResp.getData().getTotal());
                } else {
                    BadgeUtil.removeBadgeCount(getContext());
                }

                // instanceof is already false for null. Tab numbers are refreshed only when the
                // host is a MessageActivity.
                if (mActivity != null && mActivity instanceof MessageActivity) {
                    ((MessageActivity) mActivity).refreshTabNum();
                }
            }

            @Override
            public void onError(Call<SimpleResp<UserNoticeNum>> call, String errorCode, String msg) {
                ToastUtil.cancel();
            }

            @Override
            public void onEnd(Call<SimpleResp<UserNoticeNum>> call) {
                uamaRefreshView.refreshComplete();
            }
        });
    }

    public interface MsgItemClickListener {
        void msgItemClick(int number);
    }

    /**
     * Any earlier listener is dropped first, so at most one is held.
     */
    public void regiestListener(MsgItemClickListener listen) {
        removeListener();
        this.listen = listen;
    }

    public void removeListener() {
        if (this.listen != null) {
            this.listen = null;
        }
    }


    /**
     * A non-static inner class, so rows can read the fragment's listen, mActivity and mAdapter.
     */
    class PrivateMessageAdapter extends BaseQuickAdapter<MessageInfo> {

        public PrivateMessageAdapter(List<MessageInfo> list) {
            super(R.layout.privatemsg_list_item, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MessageInfo info) {
            UamaImageView imageView = baseViewHolder.getView(R.id.msg_icon);
            FrescoUtils.loadUrl(mContext, imageView, info.getHeadPicName());

            // The red dot shows only for a non-zero unread count, and its text comes from
            // Utils.parseNoticeCount.
            baseViewHolder.setVisible(R.id.msg_red_piont, info.getNum() != 0);
            if (info.getNum() != 0) {
                baseViewHolder.setText(R.id.msg_red_piont, Utils.parseNoticeCount(info.getNum()));
            }

            baseViewHolder.setText(R.id.msg_content, info.getMsgContent())
                    .setText(R.id.msg_time, info.getUpdatetime())
                    .setText(R.id.user_name, info.getUserName());

            // If the address-examine toast applies, the tap stops here and nothing below runs.
            baseViewHolder.getView(R.id.layout).setOnClickListener(v -> {
                if (AppUtils.isShowAddressExamineToast(mActivity))
                    return;
                if (listen != null) {
                    // The listener gets the count from before the reset below; for example, it
                    // receives 3, and then the row's dot hides.
                    listen.msgItemClick(info.getNum());
                }

                info.setNum("0");
                mAdapter.notifyDataSetChanged();
                // Chat opens only when the login check and the identity check both pass. The
                // analytics event below is logged either way.
                if (RolesUtil.loginInterceptor(mActivity) && RolesUtil.hasIdentity(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgInfo", info);
                    ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("userId", info.getUserId());
                LotuseeAndUmengUtils.onV40MapEvent(mActivity, "main_message_private_msg_item_click", map);
            });
        }
    }

}
