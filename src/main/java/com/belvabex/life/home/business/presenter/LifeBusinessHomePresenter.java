/*
 * Loads the business home screen's data and pushes it into the contract's View. getBusinessTopData
 * issues one request through LifeService and, on success, fills the icon, focus, recommend,
 * special and kill sections in that order before calling toProductTab. Its onEnd callback then
 * tells the view the request has finished. getShopCartNumber separately asks CommonService for the
 * cart product count and hands it to setShopCartNumber. The two requests share no state, so they
 * can be issued in either order.
 */
package com.belvabex.life.home.business.presenter;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.life.home.business.contract.LifeBusinessHomeContract;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.services.LifeService;

import javax.inject.Inject;

import retrofit2.Call;

public class LifeBusinessHomePresenter extends LifeBusinessHomeContract.Presenter {

    /**
     * Created once in the constructor and reused for every top-data request.
     */
    LifeService lifeService;

    @Inject
    public LifeBusinessHomePresenter(){
        lifeService= RetrofitManager.createService(LifeService.class);
    }

    @Override
    public void getBusinessTopData() {
        AdvancedRetrofitHelper.enqueue(this, lifeService.getLifeBusinessHome(), new SimpleRetrofitCallback<SimpleResp<BusinessCircleResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BusinessCircleResp>> call, SimpleResp<BusinessCircleResp> response) {
                // A null response or null data skips every section update and toProductTab as
                // well.
                if (response != null && response.getData() != null) {
                    BusinessCircleResp data = response.getData();
                    // If any setter in this block throws, the sections after it are skipped.
                    // toProductTab still runs because it sits outside the try.
                    try {
                        // Without the subject block, setServerGroup is not called at all, so the
                        // view keeps its previous icons. The focus section differs: it is always
                        // updated and gets an explicit null.
                        if(data.getaLifeIndexSubjectInfoV() != null) {
                            getView().setServerGroup(data.getaLifeIndexSubjectInfoV().getCategoryList());
                        }
                        // Only the first focus item is shown. When the list has no data, the view
                        // receives null for this section.
                        if(CollectionUtils.hasData(data.getFocusInfoVList())) {
                            getView().setFocusGroup(data.getFocusInfoVList().get(0));
                        } else {
                            getView().setFocusGroup(null);
                        }
                        // The recommend, special and kill lists are passed through as they come
                        // and may be null, so the view's setters must accept null.
                        getView().setRecommendGroup(response.getData().getGoodsRecommendList());
                        getView().setSpecial(data.getPromotionTopicList());
                        getView().setKillGroup(response.getData().getPromotionMtList());
                    } catch (Exception e) {
                    }
                    getView().toProductTab();
                }
            }

            @Override
            public void onError(Call<SimpleResp<BusinessCircleResp>> call, String code, String errorMsg) {
                super.onError(call, code, errorMsg);

            }

            @Override
            public void onEnd(Call<SimpleResp<BusinessCircleResp>> call) {
                super.onEnd(call);
                // Wrapped so that an exception thrown by the view's OnEnd is printed rather than
                // propagated out of the callback.
                try {
                    getView().OnEnd();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getShopCartNumber() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).queryShoppingCartProductCount(), new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                super.onSuccess(call, response);
                if (response != null && response.getData()!=null) {
                        // The count is passed straight through; when data is missing,
                        // setShopCartNumber is not called.
                        getView().setShopCartNumber(response.getData().getProductCount());
                }
            }

            @Override
            public void onError(Call<SimpleResp<ShoppingCartCountResp>> call, BaseResp errorResp) {
                super.onError(call, errorResp);
                // ToastUtil.cancel() runs only after the base class's error handling has finished.
                ToastUtil.cancel();
            }

        });
    }
}
