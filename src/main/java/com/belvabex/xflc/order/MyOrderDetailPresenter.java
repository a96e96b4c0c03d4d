/*
 * Presenter for an order detail screen. It loads one order through the order service and caches it
 * in orderInfo, then shows or hides each view section (after-sale, logistics, goods or service
 * layout, gifting, payment) based on that order's fields. Cancel, pay, image, QR and navigation
 * actions all read the cached orderInfo, so they depend on queryOrder having returned an order
 * first. Logistics are fetched as a second request chained from the order response, and group-buy
 * details load on their own into orderGroupBookInfo. Paying first fetches pay info, then opens
 * checkout for a result with request code 1001; paySuccess opens either a gift-share screen
 * (request code 1002) or a pay-success screen.
 */
package com.belvabex.xflc.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.ImagePagerActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.net.service.OrderService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class MyOrderDetailPresenter extends MyOrderDetailContract.Presenter {

    /**
     * Group-buy details from queryGroupBookInfo, stored even when they have no users;
     * gotoGroupBookMembersList does nothing while this is null.
     */
    ServerOrderGroupBookInfo orderGroupBookInfo;
    /**
     * The last order returned by queryOrder, replaced on each successful response and read by
     * every later action.
     */
    ServerOrderInfo orderInfo;
    /**
     * A single list instance, cleared and refilled on each logistics response, so the view always
     * receives the same object.
     */
    List<LogisticsListInfo> logistInfos = new ArrayList<>();
    OrderService apiService;

    @Inject
    public MyOrderDetailPresenter() {
        // The service is created once per presenter and shared by every request below.
        apiService = RetrofitManager.createService(OrderService.class);
    }

    @Override
    protected void queryOrder(Context mContext, String orderId) {
        // The dialog is cancelled both in onSuccess and in onEnd, so it is closed whether the
        // request succeeds or fails.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                this, apiService.getOrderDetail(orderId), new SimpleRetrofitCallback<SimpleResp<ServerOrderInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ServerOrderInfo>> call, SimpleResp<ServerOrderInfo> result) {
                        super.onSuccess(call, result);
                        ProgressDialogUtils.cancelProgress();
                        orderInfo = result.getData();

                        // A success response without data closes the screen, the same outcome as
                        // onError.
                        if(orderInfo == null){
                            getView().finishActivity();
                            return;
                        }
                        // Only the value 1 shows the after-sale entry; any other value hides it.
                        if (orderInfo.getHasAfterSalesLog() == 1) {
                            getView().setAfterSaleUI(View.VISIBLE);
                        } else {
                            getView().setAfterSaleUI(View.GONE);
                        }

                        // The logistics request runs only when the flag is 1, and it uses the
                        // order id from the response rather than the id that was requested.
                        if (orderInfo.getHasLogistics() == 1) {
                            logisticsList(orderInfo.getOrderId());
                        } else {
                            getView().setLogisticsGone();
                        }
                        // subCode is passed through parseNullToZero before it is parsed as an int
                        // in the payment check below.
                        String subjectCode = Utils.parseNullToZero(orderInfo.getSubCode());
                        // updateUi fills the common fields first, and the section-specific setters
                        // then adjust the layout.
                        getView().updateUi(orderInfo);
                            // A subHandle of "1" selects the goods layout with gifting info; any
                            // other value, including null, selects the service form layout.
                            if ("1".equals(orderInfo.getSubHandle())) {
                                getView().setGoodOrderUI(orderInfo);
                                // A givingStatus of "0" hides the gift section, and every other
                                // value shows it.
                                if (orderInfo.getGivingStatus().equals("0")) {
                                    //未赠过  隐藏
                                    getView().setGiveInfoGone();
                                } else {
                                    getView().setGiveInfoUI(orderInfo);
                                }
                            } else {
                                    getView().setFormServerUI(orderInfo);
                            }
                        // Payment is hidden for subject codes 100 and 106, or when the total
                        // parses to zero or less. For example, a total of "0.00" gives 0 ≤ 0 and
                        // hides it, while code 101 with a total of "12.5" shows it.
                        if (StringUtils.String2Int(subjectCode) == 100 || StringUtils.String2Int(subjectCode) == 106 || StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal()) <= 0) {
                            getView().setPaymentGone();
                        } else {
                            getView().setPaymentUI(orderInfo);
                        }

                    }

                    @Override
                    public void onError(Call<SimpleResp<ServerOrderInfo>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        getView().finishActivity();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ServerOrderInfo>> call) {
                        super.onEnd(call);
                        // On the error path onSuccess never ran, so this is the call that closes
                        // the dialog.
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    @Override
    protected void queryGroupBookInfo(String orderId) {
        // No progress dialog is shown, and this request is independent of queryOrder and does not
        // touch orderInfo.
        AdvancedRetrofitHelper.enqueue(this, apiService.getOrderDetailInfo(orderId),
                new SimpleRetrofitCallback<SimpleResp<ServerOrderGroupBookInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ServerOrderGroupBookInfo>> call, SimpleResp<ServerOrderGroupBookInfo> result) {
                        super.onSuccess(call, result);
                        orderGroupBookInfo = result.getData();
                        // The group-buy view appears only when data exists and its user list has
                        // at least one entry; otherwise the section is hidden.
                        if (orderGroupBookInfo != null && CollectionUtils.hasData(orderGroupBookInfo.getUserInfoList()))
                            getView().setGroupBookView(result.getData());
                        else
                            getView().setGroupBookViewGone();
                    }
                });
    }

    /**
     * Called only from queryOrder's success path, after the logistics flag has been checked.
     */
    private void logisticsList(String orderId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.logisticsList(orderId), new SimpleRetrofitCallback<SimpleListResp<LogisticsListInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<LogisticsListInfo>> call, SimpleListResp<LogisticsListInfo> result) {
                super.onSuccess(call, result);
                // Clearing first keeps repeated loads from accumulating entries; an empty response
                // still calls setLogisticsVisible, with an empty list.
                logistInfos.clear();
                if (CollectionUtils.hasData(result.getData())) {
                    logistInfos.addAll(result.getData());
                }
                getView().setLogisticsVisible(logistInfos);
            }

        });
    }

    @Override
    protected void callCustomerService() {
        // Nothing happens until an order has loaded.
        if(orderInfo != null) {
            getView().gotoDial(orderInfo.getStorePhone());
        }
    }

    @Override
    protected void updateOrderStatus(String orderId) {
        // Returns silently before an order has loaded; the request uses the cached order's id.
        if(orderInfo == null)
            return;
        // The analytics event is recorded before the request is sent, so it is logged even if the
        // cancellation fails.
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_detail_cancel_click"
                , "orderId", orderInfo.getOrderId()
                , "orderNo", orderInfo.getOrderNumber()
                , "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
        AdvancedRetrofitHelper.enqueue(this, apiService.updateOrderStatus(orderInfo.getOrderId())
                , new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp result) {
                        super.onSuccess(call, result);
                        getView().cancelOrderSuccess();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // The server message is passed to the view so it can show why the
                        // cancellation failed.
                        getView().cancelOrderFail(msg);
                    }
                });
    }

    @Override
    protected void startImagePagerActivity(int position) {
        // Copies the order's picture list into an array for the intent extras; position is
        // forwarded unchanged as the starting image.
        String[] imgUrl = new String[orderInfo.getPicList().size()];
        for (int i = 0; i < imgUrl.length; i++) {
            imgUrl[i] = orderInfo.getPicList().get(i);
        }
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("com.braberel.universalimageloader.IMAGES", imgUrl);
        intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
        mContext.startActivity(intent);
    }

    @Override
    protected void gotoDealDetail() {
        // The detail, after-sale and invoice targets all take their ids from the cached order.
        getView().gotoDealDetail(orderInfo.getOrderId());
    }

    @Override
    protected void gotoAfterSale() {
        getView().gotoAfterSale(orderInfo.getOrderId());
    }


    @Override
    protected void gotoInvoices() {
        getView().gotoInvoices(orderInfo.getOrderInvoiceId());
    }

    @Override
    protected void gotoPay() {
        orderPayClick();
    }

    @Override
    protected void paySuccess() {
        // When isGrant is 1, the full order is sent to the gift-share screen for a result with
        // request code 1002; otherwise the pay-success screen receives orderMoney as the real
        // amount paid.
        if (orderInfo.getIsGrant() == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serverOrderInfo", orderInfo);
            bundle.putInt("type", 0);
            bundle.putString("subjectName", orderInfo.getCustomName());
            ArouterUtils.startActivityForResult("/uama_main/GiveShareActivity", bundle, (Activity) mContext, 1002);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(PaySucessActivity.REAL_PAY, orderInfo.getOrderMoney());
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
        }
    }

    public void orderPayClick() {
        // Two steps: fetch pay info for the order and its business type, and only then open
        // checkout from the callback.
        AdvancedRetrofitHelper.enqueue(this, apiService
                        .getOrderPayInfo(orderInfo.getOrderId(), orderInfo.getOrderBusinessType() + "")
                , new SimpleRetrofitCallback<SimpleResp<PayInfoResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayInfoResp>> call, SimpleResp<PayInfoResp> result) {
                        super.onSuccess(call, result);
                        // If the response has no data, checkout is not opened and nothing is
                        // shown.
                        if(result.getData() == null){
                            return;
                        }
                        String payBusiness;
                        // Business type 5 maps to "groupOrder"; every other type maps to
                        // "product".
                        if (orderInfo.getOrderBusinessType() == 5) {
                            payBusiness = "groupOrder";
                        } else {
                            payBusiness ="product";
                        }
                        // Pay category and total are turned into strings by concatenation; the pay
                        // type comes from the pay-info response, not from the order.
                        Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(orderInfo.getOrderId(), payBusiness, orderInfo.getPayCategory() + "", orderInfo.getOrderMoneyTotal() + "", result.getData().getPayType(), true, false);
                        // The checkout result comes back to the activity under request code 1001,
                        // and mContext must be an Activity for this cast.
                        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, (Activity) mContext, 1001);
                    }

                    // This overload takes the BaseResp so it can check the message code; for the
                    // one code it matches, it reloads the order through queryOrder, which
                    // refreshes every section.
                    @Override
                    public void onError(Call<SimpleResp<PayInfoResp>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        //团预失败，重新请求
                        if("40080014".equals(baseResp.getMsgCode()))
                            queryOrder(mContext, orderInfo.getOrderId()); ;
                    }
                });
        // The click event is logged right after the request is queued, without waiting for its
        // response.
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_order_detail_paybotton_click"
                , "orderId", orderInfo.getOrderId()
                , "orderNo", orderInfo.getOrderNumber()
                , "orderState", Utils.getStatus(orderInfo.getOrderStatus(),orderInfo.getOrderBusinessType()));
    }

    @Override
    protected void gotoAppriseDetail() {
        getView().jumpAppriseDetail(orderInfo);
        LotuseeAndUmengUtils.onV40MapEvent(mContext
                , "mine_my_order_detail_apprise_click"
                , "orderId", orderInfo.getOrderId()
                , "orderNo", orderInfo.getOrderNumber()
                , "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
    }

    @Override
    protected void showQrCode() {
        // The dialog opens only when an order is loaded and its QR string is non-empty; the QR
        // status is passed along for the dialog to use.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrderQRCode())) {
            OrderQrCodeDialog.ShowOrderQrCodeDialog(mContext, orderInfo.getOrderQRCode(), orderInfo.getOrderQRCodeStatus());
        }
    }

    @Override
    protected void gotoChoosePage() {
        Bundle bundle = new Bundle();
        // The join-user list is cast to Serializable so it can travel in the bundle.
        bundle.putSerializable("SelectUser", (Serializable) orderInfo.getJoinUserList());
        bundle.putInt("UserType",orderInfo.getOrderType());
        bundle.putString("OrderID",orderInfo.getOrderId());
        bundle.putInt("IsHaveInsurance", orderInfo.getIsHaveInsurance());
        // ProductSize is the total item count across all order lines, computed by getProductSize.
        bundle.putInt("ProductSize", getProductSize());
        ArouterUtils.startActivity("/uama_main/ChooseStudentActivity", bundle);
        LotuseeAndUmengUtils.onV40MapEvent(mContext
                , "mine_my_order_detail_apprise_click"
                , "orderId", orderInfo.getOrderId()
                , "orderNo", orderInfo.getOrderNumber()
                , "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
    }

    /**
     * Adds up itemNum over the order items, each parsed with getIntByString. For example, items
     * "2" and "3" give 5, and a missing order or empty item list gives 0.
     */
    private int getProductSize(){
        int size = 0;
        if(orderInfo != null && CollectionUtils.hasData(orderInfo.getOrderItem())){
            for (int i = 0; i < orderInfo.getOrderItem().size(); i++) {
                size += ConvertUtils.getIntByString(orderInfo.getOrderItem().get(i).getItemNum());
            }
        }
        return size;
    }

    @Override
    protected void gotoGroupBookMembersList() {
        // Nothing happens until queryGroupBookInfo has stored group-buy data.
        if (orderGroupBookInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderGroupBookInfo", orderGroupBookInfo);
            ArouterUtils.startActivity("/uama_main/GroupBookingMembersActivity", bundle);
        }
    }

}
