/*
 * Sends a buy action from the SKU picker on to the order-confirm screen, either as a group buy or
 * as a direct purchase. groupBuy branches on the status of the GroupOrderGoodsInfo given through
 * setGroupOrderGoodsInfo: status 0 checks limit and stock through LimitAndStock and then builds
 * the order, 1 shows a dialog that leads to the order list, and 2 or 3 shows a notice. Both
 * purchase paths end in goToProductConfirmActivity, which fetches the pay types for the business
 * id and opens the confirm screen only once they arrive. The listener is told with code 1 or 0.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Utils;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * 团购和购物车处理订单逻辑
 */
public class DealSkuOrderInfo {

    private Context mContext;
    private ProductDetailInfo productDetailInfo;
    /**
     * Copied onto the first order line only when it is non-empty.
     */
    private String groupBuyingId;
    private DealOrderListener mDealOrderListener;
    /**
     * Stays null until setGroupOrderGoodsInfo is called, and groupBuy does nothing while it is
     * null.
     */
    private GroupOrderGoodsInfo info;
    private LimitAndStock mLimitAndStock;

    public DealSkuOrderInfo(Context mContext, ProductDetailInfo productDetailInfo, String groupBuyingId, DealOrderListener mDealOrderListener, LimitAndStock mLimitAndStock) {
        this.mContext = mContext;
        this.productDetailInfo = productDetailInfo;
        this.groupBuyingId = groupBuyingId;
        this.mDealOrderListener = mDealOrderListener;
        this.mLimitAndStock = mLimitAndStock;
    }
    void setGroupOrderGoodsInfo(GroupOrderGoodsInfo info){
        this.info = info;
    }

    /**
     * 处理团购逻辑
     */
    void groupBuy(String type, boolean isSkuProduct, SkuItem mSkuItem) {
        // A status outside 0 to 3 matches no branch, so nothing is shown and the listener is not
        // called.
        if (info != null &&
                productDetailInfo != null) {
            if (info.getStatus() == 0) {//如果没进行拼团
                //判断库存是否足够
                if (!mLimitAndStock.checkCanBuy(productDetailInfo, mSkuItem)) return;
                // Reached only after checkCanBuy accepted the product's buy count; a refusal has
                // already shown its toast and skips the listener.
                jumpToOrderConfirm(type, isSkuProduct, mSkuItem);
                // The listener hears 1 once the pay-type request has been passed to
                // AdvancedRetrofitHelper, not once the confirm screen is open.
                mDealOrderListener.dealOrderCallback(1);
            } else if (info.getStatus() == 1) {//如果有待支付订单
                hasNotPayOrder();
            } else if (info.getStatus() == 2 || info.getStatus() == 3) {//有拼团成功订单
                hasGroupOrder();
            }
        }
    }

    /**
     * 直接跳转到确认页
     *
     */
    private void jumpToOrderConfirm(String type, boolean isSkuProduct, SkuItem mSkuItem) {
        // Built with the first flag true, where buyNow passes false; only the first line gets the
        // discount and group ids, so the list must hold at least one entry.
        ArrayList<OrderListInfo> orderListInfos = Utils.getOrderListInfos(true, productDetailInfo, "", isSkuProduct, mSkuItem);
        orderListInfos.get(0).setDiscountGroupId(info.getDiscountGroupId());
        // This check passes only for a non-null, non-empty id.
        if (groupBuyingId != null && !TextUtils.isEmpty(groupBuyingId)) {
            orderListInfos.get(0).setGroupBuyingId(groupBuyingId);
        }
        // The type argument serves as the business id for the pay-type lookup.
        jumpToOrderConfirm(type, orderListInfos, productDetailInfo.getInvoiceMaterial());
    }

    /**
     * 直接跳转到确认页
     *
     */
    private void jumpToOrderConfirm(String busId, ArrayList<OrderListInfo> orderListInfos ,String invoiceMaterial) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OEDER_LIST_INFO", orderListInfos);
        // Unlike buyNow, this bundle carries no productInfo or isGiveOthers entry.
        bundle.putBoolean("isGroupBuy", true);
        goToProductConfirmActivity(bundle, busId, invoiceMaterial, true);
    }

    /**
     * 弹窗提示有未支付订单
     */
    private void hasNotPayOrder() {
        MessageDialog.showDoubleConfirmDialog(mContext, mContext.getString(R.string.you_has_no_pay_order),
                mContext.getString(R.string.quick_pay_order),
                mContext.getString(R.string.go_to_pay),
                mContext.getString(R.string.has_know), new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int position) {
                        // Only button position 1 opens the order list and reports 0; any other
                        // position leaves the listener uncalled.
                        if (position == 1) {
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            mDealOrderListener.dealOrderCallback(0);
                        }
                    }
                });
    }

    /**
     * 弹窗提示有拼团订单
     */
    private void hasGroupOrder() {
        MessageDialog.showSingleConfirmDialog(mContext, "",
                mContext.getString(R.string.tips_has_group_buy),
                mContext.getString(R.string.has_know),
                new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                        // Acknowledging the notice reports 1, the same code the status-0 path
                        // sends.
                        mDealOrderListener.dealOrderCallback(1);
                    }
                });
    }

    /**
     * 处理立即购买
     */
    void buyNow(ProductDetailInfo productInfo, SkuItem skuItem, boolean isSkuProduct, boolean isGiveOthers) {
        // Direct purchase runs no limit or stock check here; it builds order lines with the flag
        // false and passes the product and gift flag along in the bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("OEDER_LIST_INFO", Utils.getOrderListInfos(false, productInfo, "", isSkuProduct, skuItem));
        bundle.putSerializable("productInfo", productInfo);
        bundle.putBoolean("isGroupBuy", false);
        bundle.putBoolean("isGiveOthers", isGiveOthers);
        goToProductConfirmActivity(bundle, productInfo.getBusId(), productInfo.getInvoiceMaterial(), false);
        // Reported right after the pay-type request is queued, as in the group path.
        mDealOrderListener.dealOrderCallback(1);
    }
    void goToProductConfirmActivity(Bundle bundle , String busId, String invoiceMaterial, boolean isGroup){
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(BusinessApiService.class).getPayTypeByObjectId(busId, "1", isGroup),
                new SimpleRetrofitCallback<SimpleResp<PayTypeResp>>(){

                    @Override
                    public void onSuccess(Call<SimpleResp<PayTypeResp>> call, SimpleResp<PayTypeResp> result) {
                        // The screen opens only when the result, its data and its pay-type list
                        // are all non-null; the shared bundle is then completed with the invoice
                        // material and the pay types.
                        if (result != null && result.getData() != null && result.getData().getPayTypeList() != null) {
                            bundle.putString("invoiceMaterial", invoiceMaterial);
                            // The cast fails at run time unless the returned list object is
                            // Serializable.
                            bundle.putSerializable("payType", (Serializable) result.getData().getPayTypeList());
                            ArouterUtils.startActivity("/uama_main/ProductConfirmActivity", bundle);
                        } else {
                            ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                        }
                    }
                    @Override
                    public void onError(Call<SimpleResp<PayTypeResp>> call, BaseResp baseResp) {
                        // The helper's default error handling runs first, then the same toast as
                        // for an incomplete result.
                        super.onError(call, baseResp);
                        ToastUtil.show(mContext, R.string.can_not_get_pay_style);
                    }
        });
    }
    /**
     * Receives 1 after a hand-off to the confirm flow or after the group notice, and 0 after the
     * user is sent to the order list.
     */
    interface DealOrderListener {
        void dealOrderCallback(int type);
    }
}
