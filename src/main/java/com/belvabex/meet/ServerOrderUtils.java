/*
 * Opens the product confirm screen for an order after fetching the payment types allowed for a
 * community and business type. The public overloads of goToProductConfirmActivity and
 * placeToProductConfirmActivity fill in defaults and funnel into the two full versions. Each full
 * version shows a progress dialog, makes the request, and on a usable response hands off to
 * dealPayTypeData. dealPayTypeData writes the results into the caller's bundle and order list,
 * then routes to the confirm screen. The meeting flow runs meetOrderConfirm, then getBusinessInfo,
 * getOrderListInfos and placeToProductConfirmActivity with business type "5". The parking flow
 * runs parkOrderConfirm, then getParkBusinessInfo, getParkOrderListInfos and
 * goToProductConfirmActivity with type "6".
 */
package com.belvabex.meet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.server.park.ParkSessionItemBean;
import com.braberel.domain.BusinessBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.orhanobut.logger.Logger;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.meet.bean.MeetSessionBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ServerOrderUtils {
    /**
     * Used only as the tag for the log lines written in dealPayTypeData.
     */
    private static String TAG = "ServerOrderUtils";



    /**
     * @param mContext 上下文
     * @param bundle 商品数据
     */
    public static void goToProductConfirmActivity(Context mContext, Bundle bundle, String communityId, final String invoiceMaterial,String businessType) {
        // Starts with an empty order list, so the invoice-flag loop in dealPayTypeData has nothing
        // to mark. otherServiceStr becomes an empty string.
        goToProductConfirmActivity(mContext, bundle, "", communityId, businessType, new ArrayList<OrderListInfo>(), "", invoiceMaterial);
    }

    /**
     * * @param mContext 上下文
     * * @param bundle 商品数据
     * * @param orderListInfos 商品列表
     */
    public static void goToProductConfirmActivity(Context mContext, Bundle bundle, String shopId, String businessType, ArrayList<OrderListInfo> orderListInfos,String otherServiceStr){
        // An empty communityId makes the full version fall back to the stored community id. An
        // empty invoiceMaterial lets the response's value be used.
        goToProductConfirmActivity(mContext, bundle, shopId, "", businessType, orderListInfos, otherServiceStr,"");
    }

    public static void placeToProductConfirmActivity(Context mContext, Bundle bundle, String shopId, String businessType, ArrayList<OrderListInfo> orderListInfos,String otherServiceStr,String placeId){
        // Same defaults as the plain overload, plus placeId, which selects the place-specific pay
        // type request.
        placeToProductConfirmActivity(mContext, bundle, shopId, "", businessType, orderListInfos, otherServiceStr,"",placeId);
    }

    public static void goToProductConfirmActivity(Context mContext, final Bundle bundle, String shopId, String communityId, String businessType, final ArrayList<OrderListInfo> orderListInfos,String otherServiceStr, final String invoiceMaterial) {
        ProgressDialogUtils.showProgress(mContext);
        String cmID;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to
        // PreferenceUtils.getCommunityId().
        if (TextUtils.isEmpty(communityId)) {
            cmID = PreferenceUtils.getCommunityId();
        } else {
            cmID = communityId;
        }
        // A final copy of the context so the anonymous callback below can capture it.
        final Context mContextNew = mContext;
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessApiService.class).getPayTypeByObjectId(cmID, businessType, false), new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
            @Override
            public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                ToastUtil.show(mContextNew, R.string.can_not_get_pay_style);
            }

            @Override
            public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> result) {
                // A null response, null data or null pay type list is all handled like a failed
                // request: a toast and no navigation. A non-null but empty list still goes
                // through.
                if (result == null || result.getData() == null || result.getData().getPayTypeList() == null) {
                    ToastUtil.show(mContextNew, R.string.can_not_get_pay_style);
                } else {
                    // The plain flow has no order process, so an empty string is stored under
                    // "orderProcess".
                    dealPayTypeData(bundle, orderListInfos, otherServiceStr, invoiceMaterial, result.getData(),"");
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<PayTypeResp>> call) {
                // The dialog shown at the start of this method is dismissed only here, not in
                // onSuccess or onError.
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Differs from the plain full version only in calling getPlacePayTypeByObjectId with placeId
     * and forwarding the response's order process.
     */
    public static void placeToProductConfirmActivity(Context mContext, final Bundle bundle, String shopId, String communityId, String businessType, final ArrayList<OrderListInfo> orderListInfos,String otherServiceStr, final String invoiceMaterial, final String placeId) {
        ProgressDialogUtils.showProgress(mContext);
        String cmID;
        if (TextUtils.isEmpty(communityId)) {
            cmID = PreferenceUtils.getCommunityId();
        } else {
            cmID = communityId;
        }
        final Context mContextNew = mContext;
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessApiService.class).getPlacePayTypeByObjectId(cmID, businessType, false, placeId), new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>() {
            @Override
            public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                ToastUtil.show(mContextNew, R.string.can_not_get_pay_style);
            }

            @Override
            public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> result) {
                if (result == null || result.getData() == null || result.getData().getPayTypeList() == null) {
                    ToastUtil.show(mContextNew, R.string.can_not_get_pay_style);
                } else {
                    // Unlike the plain flow, the orderProcess stored in the bundle comes from the
                    // response data.
                    dealPayTypeData(bundle, orderListInfos, otherServiceStr, invoiceMaterial, result.getData(),result.getData().getOrderProcess());
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<PayTypeResp>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Changes orderListInfos and bundle in place, then navigates. orderListInfos and payTypeResp
     * must be non-null, because the loop and the reads below dereference them directly.
     */
    private static void dealPayTypeData(Bundle bundle, final ArrayList<OrderListInfo> orderListInfos, String otherServiceStr, final String invoiceMaterial, final PayTypeResp payTypeResp, String orderProcess) {
        //将标识放到商品信息
        for (OrderListInfo info : orderListInfos) {
            if (info.getProductList() != null) {
                for (ProductDetailInfo info_ : info.getProductList()) {
                    // Every product in every order gets the same flag. For example, if the
                    // community can invoice, each product gets 1; otherwise each gets 0. Orders
                    // whose product list is null are skipped.
                    info_.setIsInvoice(payTypeResp.isCommunityCanInvoice() ? 1 : 0);
                }
            }
        }
        bundle.putBoolean("canInvoice", payTypeResp.isCommunityCanInvoice());
        // A non-empty invoiceMaterial from the caller wins. Otherwise the value from the pay type
        // response is stored.
        if (TextUtils.isEmpty(invoiceMaterial)) {
            bundle.putString("invoiceMaterial", payTypeResp.getInvoiceMaterial());
        } else {
            bundle.putString("invoiceMaterial", invoiceMaterial);
        }
        bundle.putSerializable("OEDER_LIST_INFO", orderListInfos);
        // putSerializable needs a Serializable, so the runtime type of the pay type list must
        // implement it or this cast throws.
        bundle.putSerializable("payType", (Serializable) payTypeResp.getPayTypeList());
        bundle.putBoolean("isOrder", true);
        bundle.putBoolean("isGroupBuy", false);
        bundle.putString("otherServiceStr", otherServiceStr);
        bundle.putString("orderProcess",orderProcess);
        // Both flags default to false. getParkBusinessInfo sets isParkOrder and getBusinessInfo
        // sets isReservationOrder on the bundle they build.
        boolean isParkOrder = bundle.getBoolean("isParkOrder", false);
        boolean isReservationOrder = bundle.getBoolean("isReservationOrder", false);
        Logger.e("停车缴费：" + isParkOrder);
        // The red envelope flag is true only when neither flag is set. Park gives false,
        // reservation gives false, and any other caller gives true.
        if (isParkOrder) {
            bundle.putBoolean("whetherToShowTheParkPaymentRedEnvelope", false);
        } else {
            if (isReservationOrder) {
                //预约单不显示红包
                bundle.putBoolean("whetherToShowTheParkPaymentRedEnvelope", false);
            } else {
                bundle.putBoolean("whetherToShowTheParkPaymentRedEnvelope", true);
            }
        }

        Log.e(TAG, "canInvoice: " + payTypeResp.isCommunityCanInvoice());
        // Logs the invoiceMaterial argument rather than the value put into the bundle, so it shows
        // empty when the response's value was used.
        Log.e(TAG, "invoiceMaterial: " + invoiceMaterial);
        Log.e(TAG, "OEDER_LIST_INFO: " + orderListInfos);
        Log.e(TAG, "PayTypeConstants.PAY_TYPE: " + (Serializable) payTypeResp.getPayTypeList());
        Log.e(TAG, "isOrder: " + true);
        Log.e(TAG, "isGroupBuy: " + false);
        Log.e(TAG, "otherServiceStr: " + otherServiceStr);
        Log.e(TAG, "orderProcess: " + orderProcess);

        // The bundle is the only data passed to the routed screen, so everything written above
        // travels through it.
        ArouterUtils.startActivity("/uama_main/ProductConfirmActivityNew", bundle);
    }

    /**
     * 下预约单的接口
     *
     * @param mContext 上下文
     */
    public static void getBusinessInfo(final Context mContext, final String roomName, final MeetSessionBean meetSessionBean, final String subId, final MeetTypeBean chooseMeetType, final String productImg, final List<MeetSessionItemBean> list, final String otherServiceStr) {
        // This asks for the business behind subId. If the result is empty it shows a toast and
        // never reaches the confirm screen.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessCircleService.class).getBusinessInfoOld(subId), new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> result) {
                // Nothing that follows happens unless the response carries business data.
                super.onSuccess(call, result);
                if (result == null || result.getData() == null) {
                    // Reuses the pay style message string for a missing business.
                    ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                    return;
                }
                Bundle bundle = new Bundle();
                // Marks the order as a reservation, which makes dealPayTypeData hide the red
                // envelope.
                bundle.putBoolean("isReservationOrder", true);
                ArrayList<OrderListInfo> orderListInfos = getOrderListInfos(roomName, meetSessionBean, subId, chooseMeetType, productImg, result.getData(), list);
                // The business id becomes the shop id, and "5" is the business type for the pay
                // type request. The placeId from the session bean selects the place-specific
                // request, and the community id falls back to the stored one.
                placeToProductConfirmActivity(mContext, bundle, result.getData().getBusId(), "5", orderListInfos, otherServiceStr,meetSessionBean.getPlaceId());
            }

            @Override
            public void onError(Call<SimpleResp<BusinessBean>> call, BaseResp baseResp) {
                // Only the base handling runs on failure, so the user gets no toast here and no
                // confirm screen.
                super.onError(call, baseResp);
            }
        });
    }

    /**
     * 停车下预约单的接口
     *
     * @param mContext 上下文
     */
    public static void getParkBusinessInfo(final Context mContext, final String roomName, final String subCommunityId, final ParkSessionItemBean list) {
        // The progress dialog is not shown during this lookup; it appears only once the pay type
        // request starts.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessCircleService.class).getBusinessInfoOld(subCommunityId), new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> result) {
                super.onSuccess(call, result);
                if (result == null || result.getData() == null) {
                    ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                    return;
                }
                Bundle bundle = new Bundle();
                // One order with one product, built from the single parking item.
                ArrayList<OrderListInfo> orderListInfos = getParkOrderListInfos(roomName, subCommunityId, result.getData(), list);
                bundle.putBoolean("isParkOrder", true);//是否是停车下单
                // Type "6" goes through the plain overload, so the stored community id and the
                // response's invoice material are used and orderProcess stays empty.
                goToProductConfirmActivity(mContext, bundle, result.getData().getBusId(), "6", orderListInfos,"");
            }

            @Override
            public void onError(Call<SimpleResp<BusinessBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
            }
        });
    }

    /**
     * 停车
     */
    public static ArrayList<OrderListInfo> getParkOrderListInfos(String roomName, String subId, BusinessBean productInfo, ParkSessionItemBean item) {
        // Always returns a list with exactly one order holding exactly one product. Its schedule
        // id list stays empty.
        ArrayList<OrderListInfo> infos = new ArrayList<>();
        ArrayList<ProductDetailInfo> specInfos = new ArrayList<>();
        List<String> listSche = new ArrayList<>();
        ProductDetailInfo product = new ProductDetailInfo();
        product.setGroupBuy(false);
        product.setFreightMoney(productInfo.getFreightMoney());
        product.setMinMoney(productInfo.getMinMoney());
        product.setStoreId(productInfo.getStoreId());
        product.setStoreName(productInfo.getStoreName());
        product.setBusId(productInfo.getBusId());
        product.setOnsiteIsOpenTime(productInfo.getOnsiteIsOpenTime());
        // The item price is used for both the list price and the pay price.
        product.setProductPrice(item.getPrice());
        product.setProductPayPrice(item.getPrice());
        product.setProductName(roomName);
        // The purchase count arrives as a string and is converted to an int here.
        product.setBuyCount(StringUtils.String2Int(item.getPurchaseCount()));
        product.setCarLicenceList(item.getCarLicenceList());
        product.setStartTime(item.getStartTime());
        product.setEndTime(item.getEndTime());
        product.setCarParkSuitId(item.getCarParkSuitId());
        product.setRoomNumId(item.getRoomNumId());
        product.setRoomNumIdList(item.getRoomNumIdList());
        product.setCarType(item.getCarType());
        product.setSkuProperties(item.getSkuProperties());
        product.setProductUnit(item.getParkingUnit());
        product.setCardId(item.getCardId());
        specInfos.add(product);
        OrderListInfo info = new OrderListInfo();
        info.setScheduleIdList(listSche);
        info.setStoreId(productInfo.getStoreId());
        info.setBusId(productInfo.getBusId());
        // The order-level flag is the inverse of getIsOpenTime: 0 gives 1, and any other value
        // gives 0. The product-level value above is copied unchanged from getOnsiteIsOpenTime.
        info.setOnsiteIsOpenTime(productInfo.getIsOpenTime() == 0 ? 1 : 0);
        info.setStoreName(productInfo.getStoreName());
        info.setSubCommunityId(subId);
        info.setProductList(specInfos);
        infos.add(info);
        return infos;
    }

    /**
     * Builds one order holding one product per session in list, each with a buy count of 1. With
     * an empty list the order has no products and no schedule ids.
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(String roomName, MeetSessionBean meetSessionBean, String subId, MeetTypeBean chooseMeetType, String productImg, BusinessBean productInfo, List<MeetSessionItemBean> list) {
        ArrayList<OrderListInfo> infos = new ArrayList<>();
        ArrayList<ProductDetailInfo> specInfos = new ArrayList<>();
        List<String> listSche = new ArrayList<>();
        for (MeetSessionItemBean item : list) {
            ProductDetailInfo product = new ProductDetailInfo();
            product.setGroupBuy(false);
            product.setFreightMoney(productInfo.getFreightMoney());
            product.setMinMoney(productInfo.getMinMoney());
            product.setStoreId(productInfo.getStoreId());
            product.setStoreName(productInfo.getStoreName());
            product.setBusId(productInfo.getBusId());
            product.setOnsiteIsOpenTime(productInfo.getOnsiteIsOpenTime());
            product.setProductPayPrice(item.getSchedulePrice());
            product.setProductName(roomName);
            product.setProductImg(productImg);
            product.setBuyCount(1);
            // The time slot becomes the spec text. For example, date d, begin b and end e give "d
            // b-e".
            product.setSkuProperties(item.getDate() + " " + item.getBegin() + "-" + item.getEnd());
            // Schedule ids are added in the same order as the products, one per session.
            listSche.add(item.getScheduleId());
            specInfos.add(product);
        }

        OrderListInfo info = new OrderListInfo();
        info.setScheduleIdList(listSche);
        //需要传递会场id和名称给支付页面
        info.setPlaceId(meetSessionBean.getPlaceId());
        info.setPlaceName(meetSessionBean.getPlaceName());

        List<Integer> OtherServiceIdsList = new ArrayList<>();
        // getOtherServiceIds must not return null. Entries that do not parse as an int are
        // skipped, so ["3","x","7"] gives [3,7].
        for (String item : meetSessionBean.getOtherServiceIds()) {
            try {
                Integer number = Integer.parseInt(item);
                OtherServiceIdsList.add(number);
            } catch (NumberFormatException e) {
                //如果不是有效的数字，则跳过此循环迭代
            }
        }
        //需要传递其他服务选择的数据类型
        info.setOtherServiceIds(OtherServiceIdsList);

        info.setStoreId(productInfo.getStoreId());
        info.setBusId(productInfo.getBusId());
        // The same inversion as the parking order: getIsOpenTime 0 gives 1, and anything else
        // gives 0.
        info.setOnsiteIsOpenTime(productInfo.getIsOpenTime() == 0 ? 1 : 0);
        info.setStoreName(productInfo.getStoreName());
        info.setSubCommunityId(subId);
        info.setProductList(specInfos);
        infos.add(info);
        return infos;
    }


    //通用方法
    public static void meetOrderConfirm(Context mContext, String roomName, MeetSessionBean meetSessionBean, String subId, MeetTypeBean chooseMeetType, String productImg, List<MeetSessionItemBean> list, String otherServiceStr) {
        // Entry point for meeting room bookings. All the work runs asynchronously inside
        // getBusinessInfo.
        getBusinessInfo(mContext, roomName, meetSessionBean, subId, chooseMeetType, productImg, list, otherServiceStr);
    }

    /**
     * Entry point for parking orders. The car park name becomes the product name in
     * getParkOrderListInfos.
     */
    public static void parkOrderConfirm(Context mContext, String carParkName, String subCommunityId, ParkSessionItemBean list) {
        getParkBusinessInfo(mContext, carParkName, subCommunityId, list);
    }
}
