/*
 * Shows a reservation order's detail screen. Subclasses fetch the order and pass it to setUiData,
 * which fills the status, payment, invoice, after-sale and action areas and wires the face-entry
 * hints. It then asks the server whether the order has a face device and, only if it does, asks
 * for the owner's face status to choose which hint to show. Subclasses supply back handling,
 * fetching, cancelling, paying and their own detail section through the abstract hooks. Both face
 * requests share the faceManager created in apiHaveFaceDevice, and their subscriptions are added
 * to subs.
 */
package com.belvabex.meet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hx.communityforhkyn.model.domain.FaceDeviceDto;
import com.hx.communityforhkyn.model.domain.FaceInfoDto;
import com.hx.communityforhkyn.model.manager.FaceManager;
import com.hx.communityforhkyn.model.observer.BaseObserver;
import com.braberel.R;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.utils.OrderUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.orhanobut.logger.Logger;
import com.ray.common.ui.span.Truss;
import com.selsatra.common.utlis.CollectionVerify;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.ReservationPlaceBean;

import java.util.List;

import rx.Subscription;

public abstract class ServeOrderBaseDetailActivity extends TownActivity {

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.after_sale_status)
    TextView mAfterSaleStatus;
    @BindView(R.id.after_sale_layout)
    RelativeLayout mAfterSaleLayout;
    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;
    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;
    /**
     * Filled from the order's store phone in setUiData; until then it is null, and
     * callServicePhone does nothing.
     */
    private String servicePhone;
    private PhoneUtils phoneUtils;
    @BindView(R.id.frame_serve_detail)
    protected FrameLayout frameServeDetail;

    @BindView(R.id.frame_address)
    FrameLayout frameAddress;
    @BindView(R.id.lr_total_money)
    LRTextView lrTotalMoney;
    @BindView(R.id.lr_rel_money)
    LRTextView lrRelMoney;
    @BindView(R.id.lr_pay_type)
    LRTextView lrPayType;
    @BindView(R.id.lr_red_packet)
    LRTextView lrRedPacket;
    @BindView(R.id.lr_invoice_name)
    LRTextView lrInvoiceName;
    @BindView(R.id.frame_order_status)
    FrameLayout frameOrderStatus;
    @BindView(R.id.lr_refund)
    LRTextView lrRefund;

    @BindView(R.id.layout_publicTransfer)
    LinearLayout layoutPublicTransfer;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_account_tips)
    TextView tv_account_tips;

    @BindView(R.id.tvInputFace)
    TextView tvInputFace;

    @BindView(R.id.tvCheckFace)
    TextView tvCheckFace;

    @BindView(R.id.llFace)
    LinearLayout llFace;


    /**
     * Created anew on each apiHaveFaceDevice call and reused by apiOwnerFaceInfo, which is
     * therefore only called from inside apiHaveFaceDevice's result.
     */
    private FaceManager faceManager;



    @Override
    protected int getLayoutId() {
        return R.layout.serve_order_base_detail;
    }

    /**
     * 返回事件
     */
    protected abstract void doActivityBack();

    /**
     * 联系商家
     */
    protected void callServicePhone() {
        // Guards against title-bar clicks that arrive before setUiData has run, or after it ran
        // with an order that has no store phone.
        if (TextUtils.isEmpty(servicePhone)) {
            return;
        }

        phoneUtils.makeCall(getString(R.string.customer_service), servicePhone, false);
    }

    /**
     * 刷新数据
     */
    protected abstract void getOrderDetail();

    /**
     * 设置特殊数据
     */
    protected abstract void setDetailData(ReservationPlaceBean serveOrderDetailBean);


    /**
     * 取消订单
     */
    protected abstract void cancelOrder();


    /**
     * 立即付款
     */
    protected abstract void payOrder();

    @Override
    protected void init() {
        // Within this class, phoneUtils is used only by callServicePhone, which is reached from
        // the title-bar listener registered below, so creating it after the fetch has started is
        // enough.
        getOrderDetail();
        phoneUtils = new PhoneUtils(this);

        // The left back action goes to doActivityBack, the same hook as onBackPressed, and the
        // right-hand text action calls callServicePhone.
        StyleUtil.titleBackListenerWithRightTextListener(this, getString(R.string.order_detail),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doActivityBack();
                    }
                }, "联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callServicePhone();
                    }
                });
    }

    protected void setUiData(ReservationPlaceBean serveOrderDetailBean) {
        // A null order leaves the screen and servicePhone as they were.
        if (serveOrderDetailBean == null) {
            return;
        }
        servicePhone = serveOrderDetailBean.getStorePhone();

        //初始化信息数据
        setInfomationData(serveOrderDetailBean);

        //隐藏收货人地址
        frameAddress.setVisibility(View.GONE);

        //设置详情数据
        setDetailData(serveOrderDetailBean);

        //设置金额数据
        setOrderMoneyData(serveOrderDetailBean);

        //设置发票数据
        setOrderInvoiceData(serveOrderDetailBean);

        //设置订单状态数据
        setOrderStatusData(serveOrderDetailBean);

        //设置预约场馆人脸
        setFace(serveOrderDetailBean);

        //判断是否有人脸设备
        String serialNumber=serveOrderDetailBean.getSerialNumber();
        // Runs last, after setFace has already set the hint texts and click actions, so the device
        // check only decides whether llFace and its hints are shown.
        apiHaveFaceDevice(serialNumber);
    }

    private void apiHaveFaceDevice(String serialNumber) {
        faceManager = new FaceManager();
        Subscription subscribe = faceManager.haveFaceDevice(serialNumber)
                .subscribe(new BaseObserver<FaceDeviceDto>() {
                    @Override
                    public void onNext(FaceDeviceDto faceDeviceDto) {
                        super.onNext(faceDeviceDto);
                        // With a device, the face block is shown and a second request fetches the
                        // owner's face status; without one, the whole block is hidden and no
                        // second request is made.
                        boolean hasFaceDevice=faceDeviceDto.haveFaceDevice();
                        if(hasFaceDevice){
                            llFace.setVisibility(View.VISIBLE);
                            apiOwnerFaceInfo();
                        }else{
                            llFace.setVisibility(View.GONE);
                        }
                    }
                });
        subs.add(subscribe);
    }

    private void apiOwnerFaceInfo() {
        Subscription subscribe = faceManager.ownerFaceInfo()
                .subscribe(new BaseObserver<FaceInfoDto>() {
                    @Override
                    public void onNext(FaceInfoDto faceInfoDto) {
                        super.onNext(faceInfoDto);
                        // face_status "0" shows the input hint and "1" shows the check hint. Any
                        // other value, null included, leaves both views as they were, because the
                        // string literal is on the left of equals.
                        if("0".equals(faceInfoDto.getFace_status())){
                            tvInputFace.setVisibility(View.VISIBLE);
                            tvCheckFace.setVisibility(View.GONE);
                        }
                        else if("1".equals(faceInfoDto.getFace_status())) {
                            tvCheckFace.setVisibility(View.VISIBLE);
                            tvInputFace.setVisibility(View.GONE);
                        }
                    }
                });
        subs.add(subscribe);
    }


    protected void setFace(ReservationPlaceBean reservationPlace) {
        // The middle phrase is coloured by the pushed span, and popSpan closes it so the closing
        // words get the gray span instead.
        Truss inputFaceText=new Truss();
        inputFaceText.append("本场馆需要人脸识别进入，检测到您未录入，可")
                .pushSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff)))
                .append("点击此处")
                .popSpan()
                .pushSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_font_gray)))
                .append("前去录入。");

        Truss checkFaceText=new Truss();
        checkFaceText.append("您已完成人脸录入，可直接扫描人脸进入场馆，")
                .pushSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff)))
                .append("点击此处查看人脸信息");

        tvInputFace.setText(inputFaceText.build());
        tvCheckFace.setText(checkFaceText.build());

        // Stays empty when the schedule list fails CollectionVerify.isEffective, so the face
        // screen is then opened with an empty startTime.
        String startTime="";
        List<MeetSessionItemBean> scheduleList=reservationPlace.getScheduleList();
        if(CollectionVerify.isEffective(scheduleList)){
            // Only the first schedule item is used as the start.
            MeetSessionItemBean sessionItem=scheduleList.get(0);
            String strDateTime=sessionItem.getStrDateTime();
            Logger.e(strDateTime);
            // Keeps only the text before the first space: "A B" gives "A", and a value with no
            // space is kept whole.
            String[] time=strDateTime.split(" ");
            startTime=time[0];
            Logger.e(startTime);
        }

        // Copied into a variable that is never reassigned so both lambdas below can capture it.
        String finalStartTime = startTime;

        // Both hints open the same route with the same "startTime" key; they differ only in their
        // text.
        tvInputFace.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            Logger.e(finalStartTime);
            bundle.putString("startTime", finalStartTime);
            ArouterUtils.startActivity( "/face/FaceActivity",bundle);
        });

        tvCheckFace.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putString("startTime", finalStartTime);
            ArouterUtils.startActivity( "/face/FaceActivity",bundle);
        });



    }

    @Override
    public void onBackPressed() {
        // The system back key goes to the same subclass hook as the title-bar back action.
        doActivityBack();
    }

    private void setInfomationData(ReservationPlaceBean serveOrderDetailBean) {
        orderState.setText(serveOrderDetailBean.getStatusString());
        // Status "1" (case-insensitive) gets one background and any other value gets the other;
        // setOrderStatusData uses the same test to pick the action layout.
        if ("1".equalsIgnoreCase(serveOrderDetailBean.getStatus())) {
            orderState.setBackground(getResources().getDrawable(R.drawable.common_aaa_50dp));
        } else {
            orderState.setBackground(getResources().getDrawable(R.drawable.common_d8d8d8_50dp));
        }

        tvRemainTime.setText(serveOrderDetailBean.getStrPayTime());

        tvOrderNo.setText(serveOrderDetailBean.getSerialNumber());
        orderSubmitTime.setText(serveOrderDetailBean.getReferTime());

        setPublicTransfer(serveOrderDetailBean);
    }

    protected void setPublicTransfer(ReservationPlaceBean serveOrderDetailBean) {
        // The transfer block is shown only when the order carries a transfer object. The remarks
        // line is label, red asterisk, then remarks, rendered through Html.fromHtml.
        if (serveOrderDetailBean.getPublicTransfer() != null) {
            layoutPublicTransfer.setVisibility(View.VISIBLE);
            tv_title.setText(serveOrderDetailBean.getPublicTransfer().getAccountName());
            tv_account.setText(serveOrderDetailBean.getPublicTransfer().getAccount());
            tv_bank.setText(serveOrderDetailBean.getPublicTransfer().getBank());
            tv_account_tips.setText(Html.fromHtml(getString(R.string.remark_colon) + "<font color=#FF6648>*</font>"+serveOrderDetailBean.getPublicTransfer().getRemarks()));
        } else {
            layoutPublicTransfer.setVisibility(View.GONE);
        }

    }

    private void setAddressView(ReservationPlaceBean serveOrderDetailBean) {
        frameAddress.removeAllViews();
        View personView = getLayoutInflater().inflate(R.layout.serve_order_detail_address_person, null);
        frameAddress.addView(personView);
        TextView tx_consignee_name = (TextView) personView.findViewById(R.id.tx_consignee_name);
        tx_consignee_name.setText(String.format(getString(R.string.delivery_user), serveOrderDetailBean.getUserName()));
        TextView tx_consignee_phone = (TextView) personView.findViewById(R.id.tx_consignee_phone);
        tx_consignee_phone.setText(serveOrderDetailBean.getPhoneNum());
        TextView tx_consignee_address = (TextView) personView.findViewById(R.id.tx_consignee_address);
        tx_consignee_address.setText(String.format(mContext.getString(R.string.delivery_address), serveOrderDetailBean.getHouseName()));
    }

    private void setOrderMoneyData(ReservationPlaceBean serveOrderDetailBean) {
        lrTotalMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyTotal()));
        // When isPay is "1", the row shows the real paid amount; otherwise it is labelled as the
        // amount due and shows orderMoney.
        if ("1".equals(serveOrderDetailBean.getIsPay())) {
            lrRelMoney.setTvLeft("实付金额：");
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoneyReal()));
        } else {
            lrRelMoney.setTvLeft("应付金额：");
            lrRelMoney.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getOrderMoney()));
        }
        // A null or unparsable pay category falls back to 0, and the money type falls back to 9.
        // For example, payCategory "abc" with moneyType "3" gives category 0 and type 3. Both are
        // passed to OrderUtils with the fixed payScene 2.
        int category = 0;
        try {
            category = Integer.parseInt(serveOrderDetailBean.getPayCategory());
        } catch (Exception ex) {

        }
        int type = 9;
        try {
            type = Integer.parseInt(serveOrderDetailBean.getMoneyType());
        } catch (Exception ex) {

        }
        int payScene = 2;
        lrPayType.setTvRight(OrderUtils.getOrderPayStyle(category, type, payScene));
        // For example, discountNum 2 with orderMoneyDiscount 5 fills the resource with "2" and
        // "¥5"; zero or a negative count shows the unused text.
        if (serveOrderDetailBean.getDiscountNum() > 0) {
            lrRedPacket.setTvRight(getString(R.string.use_redpackage_info, String.valueOf(serveOrderDetailBean.getDiscountNum()), "¥" + serveOrderDetailBean.getOrderMoneyDiscount()));
        } else {
            lrRedPacket.setTvRight(getString(R.string.unused));
        }
    }

    private void setOrderInvoiceData(ReservationPlaceBean serveOrderDetailBean) {
        if ("1".equals(serveOrderDetailBean.getIsInvoice())) {
            lrInvoiceName.setVisibility(View.VISIBLE);
        } else {
            lrInvoiceName.setVisibility(View.GONE);
        }
        // The text is set even when the row is hidden, so the row is always ready for the current
        // order.
        lrInvoiceName.setTvRight(Utils.getRealInvoiceInfo(serveOrderDetailBean.getInvoiceStatus(), serveOrderDetailBean.getInvoiceNumber()));
    }


    private void setOrderStatusData(ReservationPlaceBean serveOrderDetailBean) {

        // Both rows are reset before branching, so a refreshed order with no after-sale status
        // does not keep a refund row from an earlier call.
        lrRefund.setVisibility(View.GONE);
        mAfterSaleLayout.setVisibility(View.GONE);

        // 售后状态 1:售后中, 2:完成退款，3:售后关闭
        if (serveOrderDetailBean.getAftersaleStatus() == 1) {
            mAfterSaleLayout.setVisibility(View.VISIBLE);
            mAfterSaleStatus.setText("售后中");
            mAfterSaleStatus.setTextColor(Color.parseColor("#FF6648"));
        } else if (serveOrderDetailBean.getAftersaleStatus() == 2) {
            mAfterSaleLayout.setVisibility(View.VISIBLE);
            mAfterSaleStatus.setText("完成退款");
            mAfterSaleStatus.setTextColor(Color.parseColor("#333333"));
            // The refund amount row appears only for after-sale status 2.
            lrRefund.setVisibility(View.VISIBLE);
            lrRefund.setTvRight(MoneyUtils.withSpaceMoney(serveOrderDetailBean.getRefundAmount()));
        } else if (serveOrderDetailBean.getAftersaleStatus() == 3) {
            mAfterSaleLayout.setVisibility(View.VISIBLE);
            mAfterSaleStatus.setText("售后关闭");
            mAfterSaleStatus.setTextColor(Color.parseColor("#333333"));
        }

        // The previous status view is cleared so that repeated calls replace the action layout
        // instead of stacking layouts.
        frameOrderStatus.removeAllViews();
        // Status "1" gets the full layout with cancel and pay. Otherwise isCancelBook picks the
        // second layout with a cancel-with-reason action, and any other order gets the first
        // layout with cancel and pay hidden. All three branches wire the same invoice button.
        if ("1".equalsIgnoreCase(serveOrderDetailBean.getStatus())) {
            View statusView = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(statusView);


            View view = statusView.findViewById(R.id.btn_invoices);
            setInvoicesView(view, serveOrderDetailBean.getIsInvoice(), serveOrderDetailBean.getAftersaleStatus());
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", serveOrderDetailBean.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });


            // Cancel asks for confirmation first; only the positive button calls cancelOrder, and
            // the negative button just closes the dialog.
            statusView.findViewById(R.id.tx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(ServeOrderBaseDetailActivity.this)
                            .content(R.string.be_sure_cancel_order_infomation)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    cancelOrder();
                                }
                            })
                            .positiveText(R.string.common_confirm2)
                            .negativeText(R.string.common_cancel)
                            .show();
                }
            });
            statusView.findViewById(R.id.tx_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder();
                }
            });
        }
        else if(serveOrderDetailBean.isCancelBook()){
            View statusView = getLayoutInflater().inflate(R.layout.serve_order_detail_status2, null);
            frameOrderStatus.addView(statusView);
            View view = statusView.findViewById(R.id.btn_invoices);
            setInvoicesView(view, serveOrderDetailBean.getIsInvoice(), serveOrderDetailBean.getAftersaleStatus());
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", serveOrderDetailBean.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });


            // The reason dialog's agree callback passes the entered opinion to cancelTheOrder;
            // reject does nothing.
            statusView.findViewById(R.id.tx_cancel_order).setOnClickListener(v -> {
                MessageDialog.showCancelOrderReason(mContext, new MessageDialog.OnCancelOrderReasonListener() {
                    @Override
                    public void agree(String opinion) {
                        cancelTheOrder(opinion);
                    }

                    @Override
                    public void reject() {

                    }
                });
            });
        }
        else {
            View statusView = getLayoutInflater().inflate(R.layout.serve_order_detail_status, null);
            frameOrderStatus.addView(statusView);

            View view = statusView.findViewById(R.id.btn_invoices);
            setInvoicesView(view, serveOrderDetailBean.getIsInvoice(), serveOrderDetailBean.getAftersaleStatus());
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderInvoiceId", serveOrderDetailBean.getOrderInvoiceId());
                ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
            });
            // Other orders reuse the first layout, but with cancel and pay hidden, the invoice
            // button is its only action.
            statusView.findViewById(R.id.tx_cancel).setVisibility(View.GONE);
            statusView.findViewById(R.id.tx_pay).setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单
     */
    protected abstract void cancelTheOrder(String info);

    /**
     * The button is visible only when isInvoice is "1", compared case-insensitively. Any other
     * value, including null, hides it.
     */
    private void setInvoicesView(View view, String isInvoice, int afterSaleWhatus) {
        // 1表示需要开发票，显示发票菜单
        if ("1".equalsIgnoreCase(isInvoice)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


}
