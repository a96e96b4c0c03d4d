/*
 * Retrofit interface for the settings module's server calls: logout, reading and changing the
 * notice preference, previewing and performing account deletion, and submitting or reading
 * feedback. Paths come from SettingUrlConstants as relative strings, so the base URL comes from
 * whoever builds the service, for example RetrofitManager.createService in GiveOfferActivity. Each
 * method returns an unexecuted Call that the caller must enqueue or execute.
 */
package com.belvabex.setting;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.setting.bean.ACommunityAccountDeleteCheckV;
import com.belvabex.setting.bean.FeedbackInfo;
import com.belvabex.setting.bean.UserNoticeSetBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import static com.belvabex.setting.SettingUrlConstants.Cancel_Account;
import static com.belvabex.setting.SettingUrlConstants.Cancel_Account_Check;
import static com.belvabex.setting.SettingUrlConstants.getAdviceDetail;
import static com.belvabex.setting.SettingUrlConstants.getAdviceList;
import static com.belvabex.setting.SettingUrlConstants.getUserNoticeSet;
import static com.belvabex.setting.SettingUrlConstants.logout;
import static com.belvabex.setting.SettingUrlConstants.submitAdvice;
import static com.belvabex.setting.SettingUrlConstants.userNoticeSet;

public interface SettingService {

    @POST(logout)
    Call<BaseResp> userLogout();

    /**
     * 获取用户接收通知设置
     */
    @GET(getUserNoticeSet)
    Call<UserNoticeSetBean> getUserNoticeSet();

    /**
     * 更改用户接收通知设置
     *
     * @param isReceive true：接收；false：不接收
     */
    @PUT(userNoticeSet)
    Call<SimpleResp<Boolean>> setUserNoticeSet(@Query("isReceive") String isReceive);

    /**
     * 获取账号注销预览
     */
    @GET(Cancel_Account_Check)
    Call<SimpleResp<ACommunityAccountDeleteCheckV>> getAccountCancelInfo();

    /**
     * 账号注销
     */
    @FormUrlEncoded
    @POST(Cancel_Account)
    Call<BaseResp> cancelAccount(@Field("verCode") String verCode);

    /**
     * Each map key becomes a part name, and the caller must build each RequestBody with its own
     * media type.
     */
    @Multipart
    @POST(submitAdvice)
    Call<SimpleResp> submitAdvice(@PartMap Map<String, RequestBody> params);

    @GET(getAdviceList)
    Call<SimpleListResp<FeedbackInfo>> getAdviceList(@Query("type") String problemType);

    @GET(getAdviceDetail)
    Call<SimpleResp<FeedbackInfo>> getAdviceDetail(@Query("adviceId") String sugId);
}
