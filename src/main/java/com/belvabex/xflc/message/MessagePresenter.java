/*
 * Fetches the unread counts and marks all notices read, both through the injected
 * MessageApiService. A counts reply is saved in DataConstants and sets the launcher badge to its
 * total, or clears the badge when no counts came back, and is then handed to the view. Because a
 * reply can arrive after the screen has gone, each callback checks getView() before touching the
 * view.
 */
package com.belvabex.xflc.message;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.constants.DataConstants;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.xflc.message.api.MessageApiService;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Fetches the unread counts for the message centre's tabs (keeping them in DataConstants and on
 * the launcher badge, as the home screen does) and marks all notices read.
 */
public class MessagePresenter extends MessageContract.Presenter {
    private MessageApiService apiService;

    @Inject
    public MessagePresenter(MessageApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    protected void requestNoticeNum() {
        // Only onSuccess is overridden, so when this request fails, this class changes neither the
        // stored counts, nor the badge, nor the view.
        AdvancedRetrofitHelper.enqueue(getView(), apiService.getUserNoticeNum(), new SimpleRetrofitCallback<SimpleResp<UserNoticeNum>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserNoticeNum>> call, SimpleResp<UserNoticeNum> resp) {
                super.onSuccess(call, resp);
                // This early return also skips DataConstants and the badge, so counts that arrive
                // after the view detached are dropped entirely.
                if (getView() == null) {
                    return;
                }
                // A null response and a response with null data both end up as null here.
                UserNoticeNum userNoticeNum = resp == null ? null : resp.getData();
                if (userNoticeNum != null) {
                    DataConstants.setAllMsg(userNoticeNum);
                    BadgeUtil.applyBadgeCount(mContext, userNoticeNum.getTotal());
                } else {
                    // With no counts the old badge number is removed rather than left standing,
                    // and the view still gets the null, as its contract allows.
                    BadgeUtil.removeBadgeCount(mContext);
                }
                getView().showNoticeNum(userNoticeNum);
            }
        });
    }

    @Override
    protected void requestAllRead() {
        AdvancedRetrofitHelper.enqueue(getView(), apiService.noticeAllRead(), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                // Success only tells the view. The unread counts are not fetched again here.
                if (getView() != null) {
                    getView().allReadSuccess();
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // The server's message is passed on unchanged and may be null.
                if (getView() != null) {
                    getView().showMessage(msg);
                }
            }
        });
    }
}
