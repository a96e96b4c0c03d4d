/*
 * Presenter for the base-service screen. getData and getRepairList enqueue FormService requests
 * through AdvancedRetrofitHelper with mContext and hand results to getView(). Their error and end
 * callbacks are empty, so a failed request leaves the view as it was. goNextStep and the help
 * button set up in doSetTitle start other screens with a Bundle, and getIntro maps a subject code
 * to an intro string resource. Every method relies on mContext inherited from BasePagePresenter.
 */
package com.belvabex.butler.form.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.R;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.butler.form.contract.BaseServeContract;
import com.belvabex.butler.form.view.ButlerBuyPonitUtils;
import com.belvabex.butler.form.view.HouseChangeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

import retrofit2.Call;

public class BaseServePresenter extends BaseServeContract.Presenter {

    @Inject
    public BaseServePresenter() {
    }

    @Override
    public void getData(final int code, final String id) {
        // The integer code is sent as a string query parameter, and id is sent as subCommunityId.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(FormService.class).querySubTypeNew(String.valueOf(code), id),
                new SimpleRetrofitCallback<SimpleListResp<BaseServeEntity>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<BaseServeEntity>> call, SimpleListResp<BaseServeEntity> resp) {
                        if (code == 107 || code == 216) {
                            // 这两类不刷新列表
                        } else {
                            // A null or empty list returns early, so the view keeps whatever it
                            // showed before.
                            if (resp.getData() == null || resp.getData().size() == 0) {
                                return;
                            }
                            // Index 0 gets isChoose true before the list reaches the view, so the
                            // list opens with the first item selected.
                            resp.getData().get(0).setChoose(true);
                            getView().updateRecycleView(resp.getData());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<BaseServeEntity>> call, String code, String msg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<BaseServeEntity>> call) {

                    }
                });
    }

    @Override
    public void goNextStep(Bundle bundle) {
        Intent intent = new Intent();
        // subjectCode 216 opens HouseChangeActivity. Any other value goes to
        // MenuServeSecondActivity, including a missing key, for which getInt returns 0.
        if (bundle.getInt("subjectCode") == 216) {
            intent.setClass(mContext, HouseChangeActivity.class);
        } else {
            intent.setClass(mContext, MenuServeSecondActivity.class);
        }
        // The whole incoming bundle is forwarded unchanged as the target screen's extras.
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public String getIntro(int code) {
        // Codes 100, 101, 106 and 9300 share the report intro, while 829 and 107 each have their
        // own. Any other code, for example 216, returns an empty string.
        if (code == 101) {
            return mContext.getString(R.string.butler_report_intro);
        } else if (code == 106) {
            return mContext.getString(R.string.butler_report_intro);
        } else if (code == 829) {
            return mContext.getString(R.string.butler_disaster_intro);
        } else if (code == 100) {
            return mContext.getString(R.string.butler_report_intro);
        } else if (code == 9300) {
            return mContext.getString(R.string.butler_report_intro);
        } else if (code == 107) {
            return mContext.getString(R.string.butler_express_intro);
        } else {
            return "";
        }
    }

    @Override
    public void doSetTitle(final Activity context, final int code, TitleBar tb_title, final String subjectId) {
        // The title text is empty, with a help icon on the right.
        tb_title.customStyleWithRight(context, "", R.mipmap.butler_help_icon_top, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the second tap of a fast double click so the help screen does not open
                // twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // subjectId travels under the key subCommunityId.
                bundle.putString("subCommunityId", subjectId);
                bundle.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                ButlerBuyPonitUtils.baseServePoint(code, 21);
            }
        });
    }

    @Override
    public void getRepairList(String id) {
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(FormService.class).getRepairList(id),
                new SimpleRetrofitCallback<SimpleResp<RepairResp>>() {

                    @Override
                    public void onSuccess(Call<SimpleResp<RepairResp>> call, SimpleResp<RepairResp> resp) {
                        // Both resp and its data are checked, so a missing body leaves the view
                        // untouched. Unlike getData, no subject code is filtered here.
                        if (resp != null && resp.getData() != null) {
                            getView().updateRepairList(resp.getData());
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<RepairResp>> call, String code, String msg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleResp<RepairResp>> call) {

                    }
                });


    }
}
