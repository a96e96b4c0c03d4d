/*
 * Shows a meeting-room reservation order and lets the user cancel or pay it, by overriding hook
 * methods of ServeOrderBaseDetailActivity. getOrderDetail fetches the order by orderId, keeps it
 * in bean and passes it to setUiData, while setDetailData builds the detail body inside
 * frameServeDetail. payOrder opens the checkout counter with request code 1001, and
 * onActivityResult sends the outcome to a success screen, the main page or an error dialog. Both
 * cancel paths post MeetEvent.RefreshData on the default EventBus before closing, so subscribers
 * can reload.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.constant.Constants.CheckoutCounterActivityResult;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.ReservationPlaceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 订会议订单详情页
 */

public class MeetOrderDetailActivity extends ServeOrderBaseDetailActivity {
    /**
     * Order id sent with every request; read from the "OrderId" intent extra on first load and
     * reused afterwards.
     */
    private String orderId;
    /**
     * Last loaded order; payOrder and the RESULT_OK branch read its amount and pay settings, so
     * they need a successful getOrderDetail first.
     */
    private ReservationPlaceBean bean;
    /**
     * Set by a successful cancelOrder; when true, doActivityBack hands result code 107 to the
     * caller before finishing.
     */
    private boolean isChangePayStatus =false;
    @Override
    protected void getOrderDetail() {
        // The loading indicator is dismissed in both callbacks, so every path out of the request
        // must call misLoading.
        showLoading();
        if (TextUtils.isEmpty(orderId)) {
            // Only read while empty, so a repeated load keeps the id already in use.
            orderId = getIntent().getStringExtra("OrderId");
        }
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).getReservationDetail(orderId),
                new SimpleRetrofitCallback<SimpleResp<ReservationPlaceBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ReservationPlaceBean>> call, SimpleResp<ReservationPlaceBean> result) {
                        super.onSuccess(call, result);
                        misLoading();
                        if (result.getData() == null || result.getData() == null) {
                            return;
                        }
                        // Stored before rendering so later pay actions use the same data that is
                        // on screen.
                        bean = result.getData();
                        setUiData(result.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<ReservationPlaceBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        misLoading();
                        ToastUtil.show(mContext, msg);
                    }
                }
        );
    }

    @Override
    protected void doActivityBack() {
        if(isChangePayStatus){
            setResult(107);
        }
        finish();
    }
    @Override
    protected void setDetailData(ReservationPlaceBean serveOrderDetailBean) {
        // Cleared first so a reload replaces the earlier body instead of adding a second copy.
        frameServeDetail.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.meet_order_detail_body, null);
        frameServeDetail.addView(view);
        TextView subName = view.findViewById(R.id.tx_service_name);
        if (!TextUtils.isEmpty(serveOrderDetailBean.getSubName())) {
            subName.setText(serveOrderDetailBean.getSubName());
        }
        NoScrollListView listDate = view.findViewById(R.id.list_date);
        TextView tx_remark = view.findViewById(R.id.tx_remark);
        //其他服务
        TextView mOtherServiceView = view.findViewById(R.id.other_service_view);
        // Visible by default and hidden only when the order has no extra service content.
        mOtherServiceView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(serveOrderDetailBean.getPlaceServerContent())) {
            mOtherServiceView.setText("其他服务：" + serveOrderDetailBean.getPlaceServerContent());
        } else {
            mOtherServiceView.setVisibility(View.GONE);
            mOtherServiceView.setText("其他服务：无");
        }
        List<MeetSessionItemBean> meetSessionItemBeanList = serveOrderDetailBean.getScheduleList();
        // With no schedule entries the method returns early, so both the list and the remark line
        // stay unfilled.
        if (meetSessionItemBeanList == null || meetSessionItemBeanList.size() == 0) {
            return;
        }
        // Each row shows its own time and price but repeats the order's cover image and address.
        listDate.setAdapter(new ListCommonAdapter<MeetSessionItemBean>(MeetOrderDetailActivity.this, meetSessionItemBeanList, R.layout.item_meet_sure_order) {
            @Override
            public void convert(ListCommonViewHolder helper, MeetSessionItemBean item, int position) {
                helper.setText(R.id.tx_time, item.getStrDateTime());
                // The price is inserted as text, e.g. a schedule price of 200 shows as "¥ 200".
                helper.setText(R.id.tx_pre_pay, String.format("¥ %s", item.getSchedulePrice()));
                SimpleDraweeView img_icon = (SimpleDraweeView) helper.getView(R.id.img_icon);
                FrescoUtil.loadNetUrl(img_icon, serveOrderDetailBean.getPlaceCover());
                TextView txRoomName = (TextView) helper.getView(R.id.tx_room_name);
                txRoomName.setText(serveOrderDetailBean.getAddress());
            }
        });
        // The remark is placed into the special_request1 string resource through String.format.
        tx_remark.setText(String.format(getString(R.string.special_request1), serveOrderDetailBean.getRemark()));
    }

    @Override
    protected void cancelOrder() {
        showLoading();
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).cancelMeetOrder(orderId
                ),
                new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp result) {
                        super.onSuccess(call, result);
                        isChangePayStatus =true;
                        misLoading();
                        // The refresh event is posted before finish so subscribers hear of the
                        // cancellation even though this screen closes at once.
                        EventBus.getDefault().post(new MeetEvent.RefreshData());
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        misLoading();
                        ToastUtil.show(mContext, msg);
                    }
                }
        );
    }

    /**
     * This variant sends the user's cancel reason. On error it dismisses loading and shows the
     * message, like cancelOrder.
     */
    @Override
    protected void cancelTheOrder(String content) {
        showLoading();
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).cancelTheMeetOrder(orderId,content),
                new SimpleRetrofitCallback<SimpleResp>() {
                    @Override
                    public void onSuccess(Call<SimpleResp> call, SimpleResp result) {
                        super.onSuccess(call, result);
                        misLoading();
                        // Posts the same refresh event as cancelOrder, then closes.
                        EventBus.getDefault().post(new MeetEvent.RefreshData());
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        misLoading();
                        ToastUtil.show(mContext, msg);
                    }
                }
        );

    }


    @Override
    protected void payOrder() {
        // Bundle carries the order id, the fixed type "reservation", the order's pay category, its
        // amount turned into text by string concatenation and its allowed pay types, followed by
        // the flags false and true.
        Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(orderId, "reservation", bean.getPayCategory(), bean.getOrderMoney() + "", (ArrayList) bean.getPayType(),false,true);
        // Request code 1001 must match the check in onActivityResult, or the payment outcome is
        // ignored.
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, (Activity) mContext, 1001);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the base class handling above.
        if(requestCode == 1001){//支付
            switch (resultCode){
                // RESULT_OK means payment succeeded. The success screen shows
                // the full order amount as the amount paid.
                case RESULT_OK:
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, bean.getOrderMoney()+"");
                    bundle.putBoolean("isReservationOrder", true);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    finish();
                    break;
                // Paying later sends the user to the main page and closes this detail.
                case CheckoutCounterActivityResult.RESULT_PAY_LATER:
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    finish();
                    break;
                case CheckoutCounterActivityResult.RESULT_PAY_FAILED:
                    // Without result data no dialog appears and the screen stays open.
                    if (data != null) {
                        String errorMessage = data.getStringExtra("errorMessage");
                        showPayExceptionDialog(mContext,errorMessage);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Both buttons navigate away and then finish the given context, which must be an Activity
     * because it is cast to one.
     */
    public void  showPayExceptionDialog(final Context context,  String message) {
       DialogBuilder.showDialog(context, this.getString(R.string.tips),  message,  this.getString(R.string.business_back_main_page), new MyDialogOnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               ArouterUtils.startActivity("/uama_main/MainActivity");
               ((Activity) context).finish();
           }
       },  this.getString(R.string.my_order), new MyDialogOnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               // NEW_TASK with SINGLE_TOP reuses an order list already on top of the stack instead
               // of stacking a new one.
               ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
               ((Activity) context).finish();
           }
       },false);
    }
}
