/*
 * Loads a paged list of topic detail posts, filtered by sub-code and topic type, and feeds it to
 * the view. request sends page parameters from a shared page counter, shows a progress dialog for
 * first loads, and on success either restarts the list (refresh) or appends the next page.
 * resultList and newPageParamsUtils persist across calls, so a refresh resets them only once its
 * response arrives.
 */
package com.belvabex.neighbours.main.topic.presenter;

import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicActivityContract;
import com.belvabex.neighbours.utils.NewPageParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;

public class NeighborsTopicActivityPresenter extends NeighboursTopicActivityContract.Presenter {

    /**
     * Accumulates every page received since the last refresh; loadDate is always handed this same
     * list.
     */
    List<NeighbourDetailBean> resultList = new ArrayList<>();

    NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);

    NewPageParamsUtils newPageParamsUtils = new NewPageParamsUtils();

    @Inject
    public NeighborsTopicActivityPresenter() {
    }

    private Map<String, String> buildParams(boolean isRefresh, String subCode, String topicType) {
        Map<String, String> param = new HashMap<>();
        // A refresh sends the default page parameters; otherwise the counter's current page is
        // sent, which dealData advanced when the previous page reported more.
        if (isRefresh) {
            newPageParamsUtils.addDefaultPageParams(param);
        } else {
            newPageParamsUtils.addPageParams(param);
        }
        // Empty or null filters are left out of the map instead of being sent blank.
        if (!TextUtils.isEmpty(subCode)) {
            param.put("subCode", subCode);
        }
        if (!TextUtils.isEmpty(topicType)) {
            param.put("topicType", topicType);
        }
        return param;
    }

    @Override
    public void request(final boolean isRefresh, String subCode, String topicType) {
        showProgress(isRefresh);
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getTopicDetailList(buildParams(isRefresh, subCode, topicType)), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {

            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                super.onSuccess(call, response);
                try{
                    if (response.getData() != null) {
                        // Rows and page counter are cleared only here, after the refresh succeeds,
                        // so a failed refresh keeps the rows already shown.
                        if (isRefresh) isClearData();
                        dealData(response.getData());
                    } else {
                        // Because dealData is skipped, this branch must dismiss the dialog and
                        // stop the indicators itself.
                        ProgressDialogUtils.cancelProgress();
                        getView().loadComplete();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call,String code, String message) {
                super.onError(call, code, message);
                getView().loadComplete();
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
            }
        });
    }


    private void showProgress(boolean isRefresh) {
        // The dialog appears only for a non-refresh load on an empty list: the first plain request
        // shows it, while a pull-to-refresh or a load with rows present does not.
        if (resultList.size() == 0 && !isRefresh) {
            ProgressDialogUtils.showProgress(mContext);
        }
    }

    public void isClearData(){
        resultList.clear();
        newPageParamsUtils.resetPage();
    }

    public void dealData(PagedBean pageBean) {
        ProgressDialogUtils.cancelProgress();
        List<NeighbourDetailBean> temp = (List<NeighbourDetailBean>) pageBean.getResultList();
        PageResult pageResult = pageBean.getPageResult();
        getView().canloadMore(pageResult.isHasMore());
        // The counter moves on only when more pages exist, so the next load-more asks for the
        // following page; on the last page it stays put.
        if (pageResult.isHasMore())  newPageParamsUtils.addPage();
        // With an empty page, the no-data view appears only if nothing was loaded before; an empty
        // later page keeps the existing rows.
        if (ListUtils.isNotEmpty(temp)) {
            resultList.addAll(temp);
            getView().loadDate(resultList);
        } else if (!ListUtils.isNotEmpty(resultList))
            getView().initNoDataView();
        getView().loadComplete();
    }
}
