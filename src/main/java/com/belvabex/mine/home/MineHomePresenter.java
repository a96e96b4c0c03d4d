/*
 * Fetches user info, the user's encrypted account info and order counts through ApiService and
 * pushes the results to the view. getUserInfo sends two independent requests. The first shows the
 * info and ends the loading state. The second decrypts the returned string with a key kept in
 * default shared preferences and stores the plain text under "UserAccountInfo". getOrderCount
 * forwards counts to the view and only logs failures.
 */
package com.belvabex.mine.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.selsatra.model.base.utils.DESUtil;
import com.belvabex.log.LMLog;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;

import javax.inject.Inject;

import retrofit2.Call;

public class MineHomePresenter extends MineHomeContract.Presenter {

    private ApiService apiService;

    @Inject
    public MineHomePresenter(ApiService service) {
        this.apiService = service;
    }

    @Override
    protected void getUserInfo() {
        // Errors are ignored, so the view keeps whatever info it showed before; onEnd is the only
        // place the loading state started by the fragment is hidden.
        AdvancedRetrofitHelper
                .enqueue(
                        getView(),
                        apiService.getUserInfo(),
                        new SimpleRetrofitCallback<SimpleResp<MineHomeInfo>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<MineHomeInfo>> call, SimpleResp<MineHomeInfo> mineHomeInfoSimpleResp) {
                                getView().showInfo(mineHomeInfoSimpleResp.getData());
                            }

                            @Override
                            public void onError(Call<SimpleResp<MineHomeInfo>> call, String errorCode, String msg) {//do nothing
                            }

                            @Override
                            public void onEnd(Call<SimpleResp<MineHomeInfo>> call) {
                                getView().hideLoading();
                            }
                        });

        // 获取加密信息，解密后保存到本地
        AdvancedRetrofitHelper.
                enqueue(
                        mContext,
                        apiService.queryUserAccountInfo(),
                        new SimpleRetrofitCallback<SimpleResp<String>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                                // The base callback runs first, then the response data is
                                // decrypted and stored.
                                super.onSuccess(call, resp);
                                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                                // The DES key is read from default preferences under "SecretKey",
                                // the same preferences the result is written back to.
                                String key = settings.getString("SecretKey", "");
                                String decrypt = DESUtil.decrypt(key, resp.getData());

                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so later reads in this process see the
                                // new value.
                                SharedPreferences.Editor editor = settings.edit().putString("UserAccountInfo", decrypt);
                                editor.apply();
                            }

                            @Override
                            public void onError(Call<SimpleResp<String>> call, BaseResp baseResp) {
                                // Failures get only the base callback's default handling; the
                                // stored account info keeps its previous value.
                                super.onError(call, baseResp);
                            }
                        }
                );
    }

    @Override
    protected void getOrderCount() {
        AdvancedRetrofitHelper.enqueue(
                getView(),
                apiService.getOrderCount(),
                new SimpleRetrofitCallback<SimpleResp<MineUpdateNum>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MineUpdateNum>> call, SimpleResp<MineUpdateNum> mineUpdateNumSimpleResp) {
                        getView().updateNumber(mineUpdateNumSimpleResp.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<MineUpdateNum>> call, String errorCode, String msg) {
                        // A failed count request is only logged, so the view keeps its previous
                        // numbers.
                        LMLog.e(msg);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<MineUpdateNum>> call) {

                    }
                });
    }
}
