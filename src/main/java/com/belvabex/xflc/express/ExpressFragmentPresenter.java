/*
 * Loads the user's parcel list for one fragment, either the first page or the page after a given
 * one, optionally filtered by acceptance state. Both methods build a query map, send it through
 * the shared Retrofit helper with the presenter's context, and hand the response data to the view,
 * or null on error. The Retrofit service is created on first use and reused after that.
 */
package com.belvabex.xflc.express;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.braberel.domain.resp.ExpressMailResp;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.xflc.express.api.ExpressService;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * 我的快递 presenter层
 */

public class ExpressFragmentPresenter extends ExpressFragmentContract.Presenter {
    /**
     * Created by whichever request method runs first and kept for the presenter's lifetime.
     */
    private ExpressService expressService;

    @Inject
    public ExpressFragmentPresenter() {
    }

    @Override
    void getNewData(String type) {
        if (null == expressService) {
            expressService = RetrofitManager.createService(ExpressService.class);
        }

        HashMap<String, String> map = new HashMap<>();
        // Always the first page, with a fixed size of 20 items.
        map.put("curPage", "1");
        map.put("pageSize", "20");
        // A null or empty type leaves out acceptState, so the request carries no state filter; the
        // activity passes "" for its all tab.
        if (!TextUtils.isEmpty(type)) {
            map.put("acceptState", type);
        }
        AdvancedRetrofitHelper.enqueue(mContext,
                expressService.getMyExpress(map),
                new SimpleRetrofitCallback<BaseRespCall<ExpressMailResp>>() {
                    @Override
                    public void onSuccess(Call<BaseRespCall<ExpressMailResp>> call, BaseRespCall<ExpressMailResp> rawResponse) {
                        super.onSuccess(call, rawResponse);
                        getView().setData(rawResponse.data);
                    }

                    @Override
                    public void onError(Call<BaseRespCall<ExpressMailResp>> call, String errorCode, String message) {
                        super.onError(call, errorCode, message);
                        // Errors also reach setData, with null, so the view must handle a null
                        // payload.
                        getView().setData(null);
                    }
                });
    }

    @Override
    void getNextData(String type, int curPager) {
        if (null == expressService) {
            expressService = RetrofitManager.createService(ExpressService.class);
        }

        HashMap<String, String> map = new HashMap<>();
        // Requests the page after curPager: with curPager 2 the map carries curPage "3".
        map.put("curPage", String.valueOf(curPager + 1));
        map.put("pageSize", "20");
        if (!TextUtils.isEmpty(type)) {
            map.put("acceptState", type);
        }
        AdvancedRetrofitHelper.enqueue(mContext,
                expressService.getMyExpress(map),
                new SimpleRetrofitCallback<BaseRespCall<ExpressMailResp>>() {
                    @Override
                    public void onSuccess(Call<BaseRespCall<ExpressMailResp>> call, BaseRespCall<ExpressMailResp> rawResponse) {
                        super.onSuccess(call, rawResponse);
                        getView().setData(rawResponse.data);
                    }

                    @Override
                    public void onError(Call<BaseRespCall<ExpressMailResp>> call, String errorCode, String message) {
                        super.onError(call, errorCode, message);
                        getView().setData(null);
                    }
                });
    }

}
