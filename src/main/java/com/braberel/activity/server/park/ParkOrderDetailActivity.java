/*
 * Shows one parking order on the shared service-order detail screen, loading it by the "OrderId"
 * extra and filling the common sections and a parking-specific body. getOrderDetail stores the
 * parking bean, converts it for the base class's sections and adds the body through setDetailData.
 * Cancel and pay both use that stored bean: a successful cancel sets isChangePayStatus and
 * reloads, so leaving the screen returns 107 and the list refreshes. Paying goes through checkout
 * with request code 1001, and on RESULT_OK the success screen opens with the order money and this
 * screen finishes.
 */
package com.braberel.activity.server.park;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.ServeOrderBaseDetailActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.ParkOrderDetailBean;
import com.braberel.domain.ServeOrderDetailBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import retrofit2.Call;

public class ParkOrderDetailActivity extends ServeOrderBaseDetailActivity {

    /**
     * Set only by a fetch that returned data; cancelOrder, payOrder and onActivityResult read it,
     * so a detail must be loaded before they run.
     */
    private ParkOrderDetailBean parkOrderDetailBean;
    private ServeOrderDetailBean orderDetailBean;
    /**
     * Becomes true after a successful cancel and is never reset on this screen.
     */
    private boolean isChangePayStatus = false;


    @Override
    protected void getOrderDetail() {

        // Both callbacks dismiss this progress dialog, including the early return for null data.
        ProgressDialogUtils.showProgress(mContext);
        String orderId = getIntent().getStringExtra("OrderId");

        AdvancedRetrofitHelper
                .enqueue(this,
                        RetrofitManager.createService(ServiceService.class).getParkOrderDetail(orderId),
                        new SimpleRetrofitCallback<SimpleResp<ParkOrderDetailBean>>() {
                            @Override

                            public void onSuccess(Call<SimpleResp<ParkOrderDetailBean>> call, SimpleResp<ParkOrderDetailBean> result) {
                                super.onSuccess(call, result);
                                ProgressDialogUtils.cancelProgress();
                                // A reply without data keeps whatever was shown before.
                                if (result.getData() == null) {
                                    return;
                                }
                                parkOrderDetailBean = result.getData();
                                // The converted bean fills the base class's shared sections;
                                // money, status and body still use the parking bean.
                                orderDetailBean = result.getData().transform();
                                setUiData(orderDetailBean);
                                setOrderMoneyData(parkOrderDetailBean);
                                setOrderStatusData(parkOrderDetailBean);
                                setDetailData(result.getData());
                            }

                            @Override
                            public void onError(Call<SimpleResp<ParkOrderDetailBean>> call, BaseResp baseResp) {
                                super.onError(call, baseResp);
                                ToastUtil.show(mContext, baseResp.getMsg());
                                ProgressDialogUtils.cancelProgress();
                            }

                        });
    }

    @Override
    protected void doActivityBack() {
        // 107 is the code ParkHistoryFragment checks for on request 191 before reloading its list.
        if (isChangePayStatus) {
            setResult(107);
        }
        finish();
    }

    protected void setDetailData(ParkOrderDetailBean serveOrderDetailBean) {
        // Clearing first means a reload after a cancel replaces the body instead of stacking a
        // second copy.
        frameServeDetail.removeAllViews();
        View product_detail = getLayoutInflater().inflate(R.layout.park_order_detail_body, null);
        frameServeDetail.addView(product_detail);

        TextView txCarNumber = (TextView) product_detail.findViewById(R.id.tx_car_number);
        TextView txPriceUnit = (TextView) product_detail.findViewById(R.id.tx_price_unit);
        TextView txNumber = (TextView) product_detail.findViewById(R.id.tx_number);
        TextView txUseTime = (TextView) product_detail.findViewById(R.id.tx_use_time);
        TextView txRemark = (TextView) product_detail.findViewById(R.id.tx_remark);
        TextView txServiceName = (TextView) product_detail.findViewById(R.id.tx_service_name);

        txCarNumber.setText(serveOrderDetailBean.getCarLicenceList());
        // suitType 1 shows the month unit and any other value the year unit: price 50 with
        // suitType 2 gives "¥50" plus the year text.
        txPriceUnit.setText("¥" + serveOrderDetailBean.getPurchasePrice() + getString(serveOrderDetailBean.getSuitType() == 1 ? R.string.unit_month : R.string.unit_year));
        // A purchase count of 3 shows as "x3".
        txNumber.setText(String.format("x%s", serveOrderDetailBean.getPurchaseCount()));
        StringBuilder time = new StringBuilder();

        time.append(DateUtils.getDateToString(DateUtils.getStringToDate(serveOrderDetailBean.getStartTime()), "yyyy-MM-dd"))
                .append(getString(R.string.time_to_time))
                .append(DateUtils.getDateToString(DateUtils.getStringToDate(serveOrderDetailBean.getEndTime()), "yyyy-MM-dd"));
        txUseTime.setText(time);
        // A null or empty remark shows the not_have text instead.
        txRemark.setText(String.format(getString(R.string.special_request1), TextUtils.isEmpty(serveOrderDetailBean.getRemark()) ? getString(R.string.not_have) : serveOrderDetailBean.getRemark()));
        txServiceName.setText(serveOrderDetailBean.getSubName());

    }

    @Override
    protected void cancelOrder() {
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper
                .enqueue(this,
                        RetrofitManager.createService(ServiceService.class).cancelParkingOrder(parkOrderDetailBean.getId()),
                        new SimpleRetrofitCallback<SimpleResp>() {
                            @Override

                            public void onSuccess(Call<SimpleResp> call, SimpleResp result) {
                                super.onSuccess(call, result);
                                ProgressDialogUtils.cancelProgress();
                                // The flag is set before the reload, so going back reports the
                                // change even if that reload fails.
                                isChangePayStatus = true;
                                getOrderDetail();
                            }

                            @Override
                            public void onError(Call<SimpleResp> call, BaseResp baseResp) {
                                super.onError(call, baseResp);
                                ToastUtil.show(mContext, baseResp.getMsg());
                                ProgressDialogUtils.cancelProgress();
                            }

                        });
    }

    @Override
    protected void payOrder() {
        Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(
                String.valueOf(parkOrderDetailBean.getId())
                , "carParking"
                , "" + parkOrderDetailBean.getPayCategory()
                , "" + parkOrderDetailBean.getOrderMoney()
                , parkOrderDetailBean.getPayType(), true, true);
        // Request code 1001 is the one onActivityResult matches.
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, 1001);

    }

    @Override
    protected void refreshData() {
        getOrderDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment opens the success screen with this order's money and closes the
        // detail screen.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            Bundle toPaySuccessBundle = new Bundle();
            toPaySuccessBundle.putString(PaySucessActivity.REAL_PAY, parkOrderDetailBean.getOrderMoney());
            toPaySuccessBundle.putBoolean("isParkOrder", true);
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", toPaySuccessBundle);
            finish();
        }
    }

}
