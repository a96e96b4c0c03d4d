/*
 * Loads a paged product list for one type code and keeps the accumulated list in memory.
 * getData(true, code) requests the first page with 0 as its last argument and replaces the list.
 * getData(false, code) requests a further page, passing maxSize, and appends the results. Pages
 * are requested 20 at a time. After each usable response, the whole list and a can-load-more flag
 * go to the view, and onEnd reports that the request has finished.
 */
package com.belvabex.life.home.business.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.life.home.business.contract.LifeBusinessTypeContract;
import com.belvabex.life.home.business.entity.resp.LifeProductListResp;
import com.belvabex.life.services.LifeService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeBusinessTypePresenter extends LifeBusinessTypeContract.Presenter {

    /**
     * Sent as the last argument of the next load-more request. A first-page success resets it to
     * 0, and each load-more success that carries page info replaces it. For example, after a
     * refresh the first load-more sends 0; if that response reports a maxSize of 120, the next
     * load-more sends 120.
     */
    private int maxSize = 0;

    private LifeService lifeService;

    /**
     * Shared across pages and cleared only when a first-page response arrives, so the view
     * receives this same growing list every time.
     */
    private List<ProductDetailInfo> ProductDetailInfoList;

    @Inject
    public LifeBusinessTypePresenter() {
        ProductDetailInfoList = new ArrayList<>();
        lifeService = RetrofitManager.createService(LifeService.class);
    }

    @Override
    public void getData(final boolean isFirstPage, final String typeCode) {
        // getPage(isFirstPage) is inherited from the contract's presenter. 20 is the page size,
        // and the last argument is 0 for a first page and maxSize otherwise.
        AdvancedRetrofitHelper.enqueue(mContext,
                lifeService.getLifeBusinessType(typeCode, getPage(isFirstPage), 20,
                        isFirstPage ? 0 : maxSize),
                new SimpleRetrofitCallback<SimpleResp<LifeProductListResp>>() {
                    @Override
                    public void onEnd(Call<SimpleResp<LifeProductListResp>> call) {
                        super.onEnd(call);
                        // Reaches the view after the base class's own end handling.
                        getView().onEnd();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<LifeProductListResp>> call,
                                          SimpleResp<LifeProductListResp> homePageBeanSimpleResp) {
                        // A response without data or without a result list changes nothing, not
                        // even the can-load-more flag.
                        if (homePageBeanSimpleResp != null && homePageBeanSimpleResp.getData() != null && homePageBeanSimpleResp.getData().getResultList() != null) {
                            if (isFirstPage) {
                                // The list is cleared only once the new first page has arrived, so
                                // during a refresh the view keeps the old list until then.
                                ProductDetailInfoList.clear();
                                ProductDetailInfoList.addAll(homePageBeanSimpleResp.getData().getResultList());
                                // Only for type code "0": when the refreshed list is non-empty,
                                // the first product's name is handed to
                                // AppUtils.setLifeSearchFirst. Other codes leave it untouched.
                                if("0".equals(typeCode) && CollectionUtils.hasData(ProductDetailInfoList)) {
                                    AppUtils.getInstance().setLifeSearchFirst(ProductDetailInfoList.get(0).getProductName());
                                }
                                refreshTransaction();
                                maxSize = 0;
                            } else {
                                ProductDetailInfoList.addAll(homePageBeanSimpleResp.getData().getResultList());
                                nextTransaction();
                                // Like the canLoadMore check below, this skips a missing
                                // getPageInfo().
                                if (homePageBeanSimpleResp.getData().getPageInfo() != null) {
                                    maxSize = homePageBeanSimpleResp.getData().getPageInfo().getMaxSize();
                                }
                            }
                            getView().setLifeTypeList(ProductDetailInfoList);
                            // Load-more is enabled only when page info exists and reports more
                            // pages; missing page info disables it.
                            getView().setCanLoadMore(homePageBeanSimpleResp.getData().getPageInfo() != null &&  homePageBeanSimpleResp.getData().getPageInfo().isHasMore());
                        }
                    }
                });
    }

    @Override
    protected void cancelCalls() {

    }
}
