/*
 * Loads the latest neighbour-post list one page at a time and hands it to the view. request builds
 * paging parameters, calls getLastList asynchronously, and on success passes the response to
 * dealData, which appends it and updates the view. resultList and newPageParamsUtils hold state
 * across calls: a refresh clears both before the new page is applied, and a load-more reuses the
 * page counter that dealData advanced. The error path only ends the loading state.
 */
package com.belvabex.neighbours.main.last;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.utils.NewPageParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NeighborsPresenter extends NeighboursContract.Presenter {

    /**
     * Holds every row loaded so far; each page's rows are appended, and the whole list is passed
     * to loadDate.
     */
    List<NeighbourDetailBean> resultList = new ArrayList<>();
    NeighboursApiService apiService = RetrofitManager.createService(NeighboursApiService.class);
    NewPageParamsUtils newPageParamsUtils = new NewPageParamsUtils();

    @Inject
    public NeighborsPresenter() {
    }

    @Override
    protected void request(boolean isRefresh) {
        Map<String, String> params = buildParams(isRefresh);
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getLastList(params), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(retrofit2.Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> resp) {
                super.onSuccess(call, resp);
                try {
                    if (resp.getData() != null) {
                        if (isRefresh) {
                            // The old rows are cleared only once a refresh has succeeded, so a
                            // failed refresh leaves the current rows in place.
                            isClearData();
                        }
                        dealData(resp.getData());
                    } else {
                        // A response with no data still ends the loading state.
                        getView().loadComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(retrofit2.Call<SimplePagedListResp<NeighbourDetailBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // resultList and the page counter are left untouched here, so the next load-more
                // uses the same page parameters.
                getView().loadComplete();
            }
        });
    }

    private Map<String, String> buildParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (isRefresh) {
            // A refresh starts from the default page; a load-more uses the page kept in
            // newPageParamsUtils.
            newPageParamsUtils.addDefaultPageParams(params);
        } else {
            newPageParamsUtils.addPageParams(params);
        }
        return params;
    }

    public void isClearData() {
        resultList.clear();
        // The counter is reset together with the list so both start again from the first page.
        newPageParamsUtils.resetPage();
    }

    public void dealData(PagedBean data) {
        List<NeighbourDetailBean> temp = data.getResultList();
        PageResult pageResult = data.getPageResult();
        getView().canloadMore(pageResult.isHasMore());
        // The page only advances while the server reports more pages, so load-more stops at the
        // last page.
        if (pageResult.isHasMore()) {
            newPageParamsUtils.addPage();
        }
        if (ListUtils.isNotEmpty(temp)) {
            resultList.addAll(temp);
            getView().loadDate(resultList);
        } else if (!ListUtils.isNotEmpty(resultList)) {
            getView().initNoDataView();
        }
        getView().notifys();
        getView().loadComplete();
    }

}
