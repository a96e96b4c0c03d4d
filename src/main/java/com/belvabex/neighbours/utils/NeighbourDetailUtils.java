/*
 * Static helpers for a post's detail screen: four network actions (delete comment, delete post,
 * praise, cancel praise), a group-membership check, and navigation to chat or to the comment
 * screen. Each network helper creates the API service per call, enqueues the request with the
 * given context, and calls the listener only on success; failures are left to the callback's
 * default handling. toComment uses isGroupMember to choose between opening the comment screen and
 * showing a toast.
 */
package com.belvabex.neighbours.utils;

import android.content.Context;
import android.os.Bundle;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;

import retrofit2.Call;

public class NeighbourDetailUtils {

    public static void delComment(Context context, String commentId, final SuccessListener praiseListener) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(NeighboursApiService.class).deleteComment(commentId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                // The listener is optional; with null the call simply runs without notification.
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    public static void delNeighbour(Context context, String neighbourId, final SuccessListener praiseListener) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(NeighboursApiService.class).deleteNeighbour(neighbourId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    public static void praise(Context context, String neighbourId,String type, final SuccessListener praiseListener) {
        // type is passed to the API unchanged.
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(NeighboursApiService.class).prise(neighbourId,type), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    public static void cancelPraise(Context context, String neighbourId, final SuccessListener praiseListener) {
        AdvancedRetrofitHelper.enqueue(context, RetrofitManager.createService(NeighboursApiService.class).cancelPrise(neighbourId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                if (praiseListener != null) {
                    praiseListener.success();
                }
            }
        });
    }

    public static boolean isGroupMember(NeighbourDetailBean neighbourDetailBean) {
        // False only for topic type 8 when userStatus is not "1": type 8 with status "0" gives
        // false, type 8 with "1" gives true, and any other type gives true whatever the status. A
        // null bean throws.
        return !(neighbourDetailBean.getTopicType() == 8 && !"1".equals(neighbourDetailBean.getUserStatus()));
    }

    public static void toMessage(final Context context, final UserInfo userInfo,boolean isMyPublish) {

        // No menu is shown for a missing user or when isMyPublish is set.
        if (userInfo == null || isMyPublish) {
            return;
        }

        // The menu holds a single entry built from a string resource.
        final String[] messageMenus = {context.getString(R.string.neighbour_message)};
        MessageDialog.showBottomMenu(context, messageMenus, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (which == 1) {
                    // && short-circuits, so hasIdentity runs only after the login check passes;
                    // the chat screen receives the user's nickname and id as msgName and userId.
                    if (RolesUtil.loginInterceptor(context)
                            && RolesUtil.hasIdentity(context)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("msgName", userInfo.getNickname());
                        bundle.putSerializable("userId", userInfo.getUserId());
                        ArouterUtils.startActivity("/uama_main/ChatActivity", bundle);
                    }
                }
            }
        });
    }

    public static void toComment(NeighbourDetailBean neighbourDetailBean, String userName, String messageId, String neighbourId) {

        // Non-members get a toast instead, its message formatted with the app_nick_name string.
        if (NeighbourDetailUtils.isGroupMember(neighbourDetailBean)) {
            Bundle bundle = new Bundle();
            // The three arguments go into the bundle as given, null values included.
            bundle.putString("ToUserName", userName);
            bundle.putString("MessageId", messageId);
            bundle.putString("NeighbourId", neighbourId);
            ArouterUtils.startActivity("/uama_neighbour/NeighbourCommentActivity", bundle);
        } else {
            ToastUtil.show(AppUtils.getAppContext(), AppUtils.getAppContext().getString(R.string.neighbour_detail_no_group_comment_permission, AppUtils.getAppContext().getString(R.string.app_nick_name)));
        }
    }
}
