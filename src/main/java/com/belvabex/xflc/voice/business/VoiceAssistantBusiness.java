/*
 * Voice assistant operations behind a lazily created single instance: fetching and caching the
 * list of service types, finding a type by name, holding an in-service flag and submitting work
 * orders. Both list getters share mCache. Each successful fetch replaces it, and getService and
 * clearCache read or empty it, so getService finds entries only after a getter has loaded data.
 * Order submission may first compress and upload images, then builds the multipart fields with
 * createOrderParams and posts them. Results reach the caller's CallBack asynchronously, or
 * synchronously when cached data is served.
 */
package com.belvabex.xflc.voice.business;

import android.text.TextUtils;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.utils.RetrofitUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;
import com.belvabex.common.listener.CallBack;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.xflc.voice.api.VoiceService;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

public class VoiceAssistantBusiness implements IVoiceAssistant {

    /**
     * Retrofit proxy for VoiceService, created once in the constructor and used for both requests.
     */
    private VoiceService mService;
    private static VoiceAssistantBusiness mInstance;
    /**
     * Changed only through setServiceState; no other code in this class writes it.
     */
    private boolean isInService = false;
    /**
     * Service types from the last successful query; null before any fetch, after clearCache, or
     * when the server returned no data.
     */
    private List<ServiceBean> mCache;

    private VoiceAssistantBusiness() {
        mService = RetrofitManager.createService(VoiceService.class);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * callers share the cache and the flag.
     */
    public static IVoiceAssistant getInstance() {
        if (mInstance == null) {
            mInstance = new VoiceAssistantBusiness();
        }
        return mInstance;
    }

    @Override
    public void getServiceList(final CallBack<List<ServiceBean>> callback, boolean isRefresh) {
        // The cache is used only when not refreshing and it holds at least one item; for example,
        // isRefresh false with an empty mCache still sends a network query.
        if (!isRefresh && null != mCache && mCache.size() > 0) {
            callback.onSuccess(mCache);
        } else {
            AdvancedRetrofitHelper.enqueue(this, mService.queryVoiceService(), new SimpleRetrofitCallback<SimpleListResp<ServiceBean>>() {

                @Override
                public void onSuccess(Call<SimpleListResp<ServiceBean>> call, SimpleListResp<ServiceBean> response) {
                    // The response data replaces the cache even when null. The caller then gets a
                    // new empty list while mCache stays null, so the next call queries again.
                    mCache = response.getData();
                    callback.onSuccess(null == mCache ? new ArrayList<ServiceBean>() : mCache);
                }

                @Override
                public void onError(Call<SimpleListResp<ServiceBean>> call, String errorCode, String msg) {
                    super.onError(call, errorCode, msg);
                    callback.onFailure(errorCode, msg);
                }
            });
        }
    }

    @Override
    public ServiceBean getService(String service) {
        if (null != mCache && mCache.size() > 0) {
            for (ServiceBean bean : mCache) {
                if (bean.getName().equals(service)) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public void getServiceNameList(final CallBack<List<String>> callback, boolean isRefresh) {
        if (!isRefresh && null != mCache && mCache.size() > 0) {
            // Names are built into a fresh list in cache order, so the caller's list is separate
            // from mCache.
            callback.onSuccess(getServiceNameList(mCache));
        } else {
            AdvancedRetrofitHelper.enqueue(this, mService.queryVoiceService(), new SimpleRetrofitCallback<SimpleListResp<ServiceBean>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<ServiceBean>> call, SimpleListResp<ServiceBean> response) {
                    mCache = response.getData();
                    callback.onSuccess(null == mCache ? new ArrayList<String>() : getServiceNameList(mCache));
                }

                @Override
                public void onError(Call<SimpleListResp<ServiceBean>> call, String errorCode, String msg) {
                    super.onError(call, errorCode, msg);
                    callback.onFailure(errorCode, msg);
                }
            });
        }
    }

    @Override
    public void setServiceState(boolean state) {
        isInService = state;
    }

    @Override
    public boolean isInService() {
        return isInService;
    }

    /**
     * With at least one image path, the upload runs first and the order request is sent only from
     * the upload success callback; otherwise the order is posted at once without images.
     */
    @Override
    public void commitOrder(final WorkOrderBean bean, List<String> images, final CallBack callBack) {

        if (null != images && images.size() > 0) {
            // The uploader's resulting imageUrls string is passed unchanged into the imageUrls
            // field.
            LMImageUploader.compressAndUpload(AppUtils.context, images, "order", new UploadListener() {
                @Override
                public void onSuccess(String imageUrls) {
                    HashMap<String, RequestBody> params = createOrderParams(bean, imageUrls);
                    AdvancedRetrofitHelper.enqueue(this, mService.insertVoiceOrderInfo(params), new SimpleRetrofitCallback<SimpleResp>() {

                        @Override
                        public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                            super.onSuccess(call, response);
                            callBack.onSuccess(response);
                        }

                        @Override
                        public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                            super.onError(call, errorCode, msg);
                            callBack.onFailure(errorCode, msg);
                        }
                    });
                }

                @Override
                public void onError(String result, String imageUrls) {
                    callBack.onFailure(result, imageUrls);
                }
            });
        } else {
            // The empty string makes createOrderParams leave out the imageUrls part.
            HashMap<String, RequestBody> params = createOrderParams(bean, "");
            AdvancedRetrofitHelper.enqueue(this, mService.insertVoiceOrderInfo(params), new SimpleRetrofitCallback<SimpleResp>() {

                @Override
                public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                    super.onSuccess(call, response);
                    callBack.onSuccess(response);
                }

                @Override
                public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                    super.onError(call, errorCode, msg);
                    callBack.onFailure(errorCode, msg);
                }
            });
        }
    }

    @Override
    public void clearCache() {
        if (mCache != null) {
            mCache.clear();
        }
        mCache = null;
    }


    /**
     * Maps each service to its name, keeping the order; both callers check that the list is
     * non-null first.
     */
    private List<String> getServiceNameList(List<ServiceBean> lists) {
        List<String> names = new ArrayList<>();
        for (ServiceBean bean : lists) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * Builds the multipart fields for an order from the bean, the image URL string and the stored
     * community and address data. Optional fields are added only when their source exists, so the
     * server may receive as few as seven parts.
     */
    public static HashMap<String, RequestBody> createOrderParams(WorkOrderBean bean, String imageUrls) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("orderRemark", RetrofitUtils.getPostString(bean.getContent()));
        if (!TextUtils.isEmpty(imageUrls)) { // 没有图片就不传此参数
            params.put("imageUrls", RetrofitUtils.getPostString(imageUrls));
        }
        params.put("subCode", RetrofitUtils.getPostString(bean.getSubCode()));
        params.put("orderNumber", RetrofitUtils.getPostString(bean.getOrderNumber()));
        params.put("subCommunityId", RetrofitUtils.getPostString(bean.getSubCommunityId()));
        params.put("communityId", RetrofitUtils.getPostString(DataConstants.getCommunityId()));
        // Only the first stored address name is sent; with a null or empty list the userAddress
        // part is left out.
        List<String> passAddressName = DataConstants.getPassAddressName();
        if (passAddressName != null && passAddressName.size() > 0) {
            params.put("userAddress", RetrofitUtils.getPostString(passAddressName.get(0)));
        }
        // addressId and houseId both come from the first asset entry, so they are sent together or
        // not at all.
        List<OwnerAssetBean> passAddressBean = DataConstants.getPassAddressBean();
        if (passAddressBean != null && passAddressBean.size() > 0) {
            OwnerAssetBean assetBean = passAddressBean.get(0);
            if (assetBean != null) {
                params.put("addressId", RetrofitUtils.getPostString(assetBean.getOwnerAssetId()));
                params.put("houseId", RetrofitUtils.getPostString(assetBean.getRoomId()));
            }
        }
        // Both fields are always sent with the fixed value 0.
        params.put("moneyType", RetrofitUtils.getPostString("0"));
        params.put("sourceType", RetrofitUtils.getPostString("0"));
        return params;
    }

}
