/*
 * Shows the default room's property bills in a selectable list, keeps a running count and total of
 * the selected bills, and pays them through Alipay or WeChat Pay. Setup loads the community
 * address and the bill list. Selection changes, from the adapter's listener or the select-all row,
 * refresh the count, the total and the select-all icon. Paying checks that the selection starts at
 * the first bill with no gaps, creates an order with the shared totalAmount and addressListDto,
 * then hands a decrypted payment payload to the chosen SDK. Once the SDK reports a result, the
 * order's status is asked of the server. WeChat results arrive through a broadcast receiver that
 * is registered at setup and unregistered in onDestroy.
 */
package com.welravik.property.payment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.body.AddOrderBody;
import com.hx.communityforhkyn.model.body.JtAddFSBody;
import com.hx.communityforhkyn.model.domain.AddOrderDto;
import com.hx.communityforhkyn.model.domain.AddressListDto;
import com.hx.communityforhkyn.model.domain.ChargeBillItemDto;
import com.hx.communityforhkyn.model.domain.MyOrgAddressDto;
import com.hx.communityforhkyn.model.domain.PayStatusDto;
import com.hx.communityforhkyn.model.manager.PropertyPaymentManager;
import com.orhanobut.logger.Logger;
import com.ray.common.dialogs.Dialogx;
import com.ray.common.dialogs.DialogxOnClickListener;
import com.ray.common.ui.activity.BaseActivity;
import com.ray.common.ui.activity.BaseLoadListActivity;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.common.ui.utils.BaseLoadListHelper;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.BigDecimalHelper;
import com.selsatra.common.utlis.CollectionVerify;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.AESOperator;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.welravik.alipay.AliPayResult;
import com.welravik.alipay.AliPayUtils;
import com.braberel.domain.WXEntity;
import com.welravik.tencent.pay.WXPayUtils;
import com.welravik.tencent.pay.WXResultBroadcast;
import com.welravik.tencent.pay.WxPayHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 物业缴费
 */
@Route(path = "/PropertyPayment/PropertyPaymentHomeActivity")
public class PropertyPaymentHomeActivity extends BaseLoadListActivity<ChargeBillItemDto> {
    // 1 = Alipay, otherwise WeChat Pay
    private int checkedPayType = 1;
    @BindView(R2.id.iv_all)
    ImageView ivAll;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.tv_pay)
    TextView tvPay;
    @BindView(R2.id.tv_checked_count)
    TextView tvCheckedCount;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R2.id.iv_location)
    ImageView ivLocation;
    @BindView(R2.id.ll_change)
    LinearLayout llChange;
    @BindView(R2.id.ll_select_all)
    LinearLayout llSelectAll;

    /**
     * Mirrors the select-all icon. onSelectClicked toggles it, the adapter listener overwrites it
     * with adapter.isSelectAll() after each single-item change, and loadData resets it to false.
     */
    private boolean isSelectedAll = false;
    private PropertyPaymentHomeAdapter adapter;
    private BaseLoadListHelper<ChargeBillItemDto> loadListHelper;
    private PropertyPaymentManager propertyPaymentManager;
    private WXResultBroadcast wxResultBroadcast;
    /**
     * Id of the most recently created order. The WeChat broadcast listener reads it to ask for the
     * payment status. It stays null until an order is created, so an earlier broadcast does
     * nothing.
     */
    private String orderId;

    /**
     * Supplies the community id for new orders. It is filled from the first entry of the address
     * response or from a community change event, and it blocks ordering while null.
     */
    private AddressListDto addressListDto;
    /**
     * String form of the selected bills' sum, rewritten by setTotalAmount on both selection paths.
     * It is sent as both the order money and the order total.
     */
    private String totalAmount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_property_payment_home;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        setTitle("物业缴费");
        initTitleRightText("历史账单");
        TextView rightTitleText = titleBarHelper.getRightTitleText();
        rightTitleText.setTextColor(Color.parseColor("#FF6C00"));
        rightTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Must be created before apiAddress and apiBillList below, since both call through it.
        propertyPaymentManager = new PropertyPaymentManager();

        // Shows a zero total until bills are selected.
        CharSequence total = PropertyPaymentHelper.getTotal(0);
        tvTotal.setText(total);
        apiAddress();
        apiBillList();

        //注册微信支付结果广播
        registerWechatPayResultBroadcastReceiver();
    }

    @Override
    public void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
        readyGo(HistoricalBillingActivity.class);
    }

    @OnClick(R2.id.ll_select_all)
    public void onSelectClicked() {
        // The adapter exposes a Collection, so it is cast to List for the emptiness check.
        List<ChargeBillItemDto> data = (List<ChargeBillItemDto>) adapter.getData();
        if (!CollectionVerify.isEffective(data)) {
            showMsg("没有可选账单");
            return;
        }
        // Only the flag flips here; setBottomPayStatus then pushes it into the adapter and
        // refreshes the footer.
        isSelectedAll = !isSelectedAll;
        setBottomPayStatus();
    }

    @OnClick(R2.id.tv_pay)
    public void onPayClick() {
        List<ChargeBillItemDto> selItems = adapter.getSelectItem();
        if (!CollectionVerify.isEffective(selItems)) {
            showMsg("未选支付的账单");
            return;
        }

        List<Boolean> allItemSelectStatus = new ArrayList<>();

        Collection<ChargeBillItemDto> data = adapter.getData();

        Logger.e(new Gson().toJson(data));

        for (ChargeBillItemDto datum : data) {
            allItemSelectStatus.add(datum.isChoose());
        }


        Logger.e(new Gson().toJson(allItemSelectStatus));

        // Selected bills must form a prefix of the list. For statuses [true, true, false, true],
        // lastIndexOf(true) is 3, and the sublist [true, true, false] contains false at 2, so
        // payment is refused. For [true, true, false], the sublist is [true] and payment
        // continues. selItems being non-empty keeps the index at 0 or above, and selecting only
        // the first bill gives an empty sublist, which passes.
        int lastSelectIndex = allItemSelectStatus.lastIndexOf(true);

        Logger.e("lastSelectIndex：" + lastSelectIndex);

        // every bill before the last selected one must be selected too
        List<Boolean> booleans = allItemSelectStatus.subList(0, lastSelectIndex);

        Logger.e("booleans：" + booleans);

        int indexOf = booleans.indexOf(false);

        Logger.e("indexOf：" + indexOf);


        if (indexOf != -1) {
            showMsg("请先选中计费周期更早的账单");
            return;
        }


        // The pay dialog only picks the method; the order is created from its callback.
        showPayDialog(selItems);
    }

    private void apiBillList() {
        refreshLayout.setRefreshing(true);
        // Bills are fetched for the default room id, not for addressListDto, even after a
        // community change.
        Subscription subscription = propertyPaymentManager.billList(Server.I.getDefRoomId())
                .subscribe(new BaseObserver<List<ChargeBillItemDto>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<ChargeBillItemDto> chargeBillItemDtos) {
                        super.onNext(chargeBillItemDtos);
                        refreshLayout.setRefreshing(false);
                        // A non-empty list replaces the adapter data. An empty one shows the empty
                        // layout, whose tap reruns loadData and so also clears the selection.
                        if (CollectionVerify.isEffective(chargeBillItemDtos)) {
                            emptyView.hideAbove();
                            adapter.setData(chargeBillItemDtos);
                        } else {
                            emptyView.showEmpty(R.layout.layout_empty, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                        // On failure the network error layout is shown, and tapping it retries
                        // through loadData.
                        emptyView.showEmpty(R.layout.layout_network_error, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
        subs.add(subscription);
    }

    private void setAddress(String houseName, String address) {
        // Both texts go through the same format string resource.
        tvHouseName.setText(getString(R.string.formart_string, houseName));
        tvAddress.setText(getString(R.string.formart_string, address));
    }

    private void apiAddress() {
        Subscription subscribe = propertyPaymentManager.address().subscribe(new BaseObserver<MyOrgAddressDto>() {
            @Override
            public void onNext(MyOrgAddressDto myOrgAddressDto) {
                super.onNext(myOrgAddressDto);
                // Only the first address is used. An empty list leaves addressListDto as it was,
                // so ordering stays blocked until a community change event supplies one.
                List<AddressListDto> addressList = myOrgAddressDto.getAddressList();
                if (CollectionVerify.isEffective(addressList)) {
                    addressListDto = addressList.get(0);
                    setAddress(myOrgAddressDto.getOrgName(), addressListDto.getHouseName());
                }
            }
        });
        subs.add(subscribe);
    }

    private void apiAddOrder(List<ChargeBillItemDto> selItems, int payType) {

        // Each selected bill becomes one order line carrying its actual amount and bill item id.
        List<JtAddFSBody> jtAddFS = new ArrayList<>();
        for (ChargeBillItemDto chargeBillItemDto : selItems) {
            JtAddFSBody jtAddFSBody = new JtAddFSBody();
            jtAddFSBody.setActualAmount(chargeBillItemDto.getActualAmount());
            jtAddFSBody.setCbillitemid(chargeBillItemDto.getBillItemId());
            jtAddFS.add(jtAddFSBody);
        }


        // addressListDto is set only by apiAddress when the address list is non-empty or by a
        // community change event; until then no order can be placed.
        if (addressListDto == null) {
            // Hides the loader that showPayDialog turned on before calling here.
            showLoading(false);
            showMsg("未获取到地址信息");
            return;
        }
        // Order money and order total are both totalAmount with a zero discount. The house id
        // comes from the default room, and the community id from addressListDto.
        AddOrderBody.AddOrderBodyBuilder addOrderBody = AddOrderBody.AddOrderBodyBuilder.anAddOrderBody()
                .withPayCategory("0")
                .withOrderMoneyDiscount("0")
                .withOrderMoney(totalAmount)
                .withMoneyType("9")
                .withOrderMoneyTotal(totalAmount)
                .withHouseId(Server.I.getDefRoomId())
                .withCommunityId(addressListDto.getCommunityId())
                .withJtAddFS(jtAddFS);

        Subscription subscribe = propertyPaymentManager.addOrder(addOrderBody.build())
                .subscribe(new BaseObserver<AddOrderDto>() {
                    @Override
                    public void onNext(AddOrderDto addOrderDto) {
                        super.onNext(addOrderDto);
                        Logger.e(addOrderDto.toString());
                        // Kept for the WeChat broadcast path; the Alipay path passes the id along
                        // directly instead.
                        orderId = addOrderDto.getOrderId();
                        // The loader stays visible while the payment payload is requested.
                        showLoading(true);
                        // payType 1 is Alipay, any other value is WeChat Pay; if WeChat is not
                        // installed nothing further is sent, the loading is hidden and a
                        // message is shown.
                        if (payType == 1) {
                            apiAlipay(addOrderDto);
                        } else {
                            if (WxPayHelper.isWXAppInstalled(mContext, Server.I.getWeiXinAppId())) {
                                apiWechatPay(addOrderDto);
                            } else {
                                showLoading(false);
                            }
                        }

                    }
                });
        subs.add(subscribe);
    }

    private void apiAlipay(AddOrderDto addOrderDto) {
        // The server returns an encrypted payment string for this order id.
        Subscription subscribe = propertyPaymentManager.alipay("chargeOrder", "0", addOrderDto.getOrderId()).subscribe(new BaseObserver<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                handAliResult(result, addOrderDto.getOrderId());
            }
        });
        subs.add(subscribe);

    }

    private void handAliResult(String result, String orderId) {

        AliPayResult alipayResult = new AliPayResult();
        // A blank response is ignored, with no message and no SDK call.
        if (!Strings.isBlank(result)) {
            alipayResult.setAliPayResultListener(new AliPayResult.AliPayResultListener() {
                @Override
                public void onAliPaySuccess() {
                    // Success and wait both end in a server query, so the status shown comes from
                    // the server rather than from the client result.
                    apiPayStatus(orderId);
                }

                @Override
                public void onAliPayFailure() {
                    showMsg("支付失败");
                }

                @Override
                public void onAlipayWait() {
                    apiPayStatus(orderId);
                }

                @Override
                public void onAlipayCancel() {
                    showMsg("您已取消支付");
                }
            });
            // The response is decrypted before it is given to the Alipay SDK, which reports back
            // through the listener set above.
            String s = AESOperator.getInstance().decrypt(result);
            AliPayUtils.onAliPay(this, alipayResult, s);
        }
    }

    private void apiPayStatus(String orderId) {
        // The loader's message changes to a confirmation prompt while the status query runs.
        showLoading(true, "支付确认中，请稍后…");
        Subscription chargeOrder = propertyPaymentManager.payStatus("chargeOrder", orderId).subscribe(new BaseObserver<PayStatusDto>() {
            @Override
            public void onNext(PayStatusDto payStatusDto) {
                super.onNext(payStatusDto);
                String success = payStatusDto.getSuccess();
                // Code "1" finishes this screen and opens PayResultActivity. Code "2" opens the
                // pending dialog, and code "0" shows a failure message. Any other value shows
                // nothing.
                if (success.equals("1")) {
                    showMsg("支付成功");
                    finish();
                    readyGo(PayResultActivity.class);
                }
                if (success.equals("2")) {
                    showMsg("订单支付确认中");
                    onPayResultConfirming();
                }
                if (success.equals("0")) {
                    showMsg("订单支付失败，请重新支付。");
                }
            }
        });
        subs.add(chargeOrder);
    }

    //订单支付确认中
    private void onPayResultConfirming() {
        // Both buttons dismiss the dialog, finish this screen and open the same web view. They
        // differ only in the goOrder flag.
        Dialogx paymentDialogx = new Dialogx.Builder(mContext)
                .withTitle("订单支付确认中")
                .withMessage("订单支付确认中，你可到缴费中查看订单状态")
                .withPositiveText("回首页")
                .withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        finish();
                        goPayment(false);
                    }
                })
                .withNegativeText("缴费记录")
                .withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        finish();
                        goPayment(true);
                    }
                })
                .build();
        paymentDialogx.show();
    }

    private void goPayment(boolean isOrder) {
        Bundle bundle = new Bundle();
        // goOrder is true only for the payment records button; isPayment is always set.
        bundle.putBoolean("goOrder", isOrder);
        bundle.putBoolean("isPayment", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task and
        // drops the activities above it, rather than stacking a new one.
        ArouterUtils.startActivity(this, "/uama_main/SSWebView",
                bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    //注册微信支付结果广播
    private void registerWechatPayResultBroadcastReceiver() {
        wxResultBroadcast = new WXResultBroadcast();
        wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener() {
            @Override
            public void onSuccess() {
                // A success broadcast only triggers a status query once an order exists; onFail is
                // left empty.
                if (!Strings.isBlank(orderId)) {
                    apiPayStatus(orderId);
                }
            }

            @Override
            public void onFail() {

            }
        });
        // Listens for the "WXRESULT_ACTION" broadcast; the matching unregister happens in
        // onDestroy.
        registerReceiver(wxResultBroadcast, new IntentFilter("WXRESULT_ACTION"));
    }

    private void apiWechatPay(AddOrderDto addOrderDto) {
        Subscription subscribe = propertyPaymentManager.wechatPay("chargeOrder", "0", addOrderDto.getOrderId()).subscribe(new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The WeChat result comes back later through the broadcast receiver, not through
                // this observer.
                handWechatResult(s);
            }
        });
        subs.add(subscribe);
    }

    private void handWechatResult(String result) {
        if (!Strings.isBlank(result)) {
            Gson gson = new Gson();
            // The decrypted text is parsed as JSON into WXEntity and passed to the WeChat SDK with
            // the configured app id.
            String s = AESOperator.getInstance().decrypt(result);
            WXEntity wxEntity = gson.fromJson(s, WXEntity.class);
            WXPayUtils.onWxPay(mContext, wxEntity, Server.I.getWeiXinAppId());
        }
    }

    /**
     * The order matters, because setSelectAllImage changes the adapter's selection first and the
     * count and total then read that updated state.
     */
    private void setBottomPayStatus() {
        //设置全选按钮图片
        setSelectAllImage();
        //选中数量
        setCheckedCount();
        //支付总金额
        setTotalAmount();
    }


    private void setSelectAllImage() {
        if (isSelectedAll) {
            adapter.selectAll();
            ivAll.setImageResource(R.mipmap.ic_checked);
        } else {
            adapter.unSelAll();
            ivAll.setImageResource(R.mipmap.ic_unchecked);
        }

        Logger.e(new Gson().toJson(adapter.getData()));
    }

    private void setCheckedCount() {
        int size = adapter.getSelectCount();
        tvCheckedCount.setText(getString(R.string.formart_checked_count, size));
        // The pay button is enabled only while at least one bill is selected.
        if (size > 0) {
            tvPay.setEnabled(true);
        } else {
            tvPay.setEnabled(false);
        }
    }

    private void setTotalAmount() {
        List<ChargeBillItemDto> selItems = adapter.getSelectItem();
        // Amounts are summed through BigDecimalHelper from their string values. For example,
        // "10.10" and "20.20" give 30.3, stored as "30.3". No selection gives 0.0.
        double startMoney = 0;
        for (ChargeBillItemDto selItem : selItems) {
            String actualAmount = selItem.getActualAmount();
            startMoney = BigDecimalHelper.add(startMoney, BigDecimalHelper.stringToDouble(actualAmount));
        }
        totalAmount = String.valueOf(startMoney);

        CharSequence total = PropertyPaymentHelper.getTotal(startMoney);
        tvTotal.setText(total);
    }

    @Override
    protected void loadData() {
        // Selection, icon, count and total are cleared before the reload, so a stale total cannot
        // be ordered against the new list.
        adapter.unSelAll();
        ivAll.setImageResource(R.mipmap.ic_unchecked);
        isSelectedAll = false;
        setCheckedCount();
        setTotalAmount();
        apiBillList();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is kept in a field for the other methods. Its listener keeps the select-all
        // state, count and total in step when single items are toggled.
        adapter = new PropertyPaymentHomeAdapter(mContext);
        adapter.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChange() {
                boolean selectAll = adapter.isSelectAll();
                isSelectedAll = selectAll;
                if (selectAll) {
                    ivAll.setImageResource(R.mipmap.ic_checked);
                } else {
                    ivAll.setImageResource(R.mipmap.ic_unchecked);
                }
                setCheckedCount();
                setTotalAmount();
            }
        });
        return adapter;
    }


    //显示支付对话框
    private void showPayDialog(final List<ChargeBillItemDto> selItems) {
        final PayBottomDialogFragment dialogFragment = new PayBottomDialogFragment();
        // The dialog preselects the last method chosen, which is Alipay until the user picks
        // another.
        dialogFragment.setPayType(checkedPayType);
        dialogFragment.show(getSupportFragmentManager(), "PayBottomDialogFragment");
        dialogFragment.setOnPayClickListener(new OnPayClickListener() {
            @Override
            public void onPayClick(int payType) {
                // Remembered so the next dialog opens on the same method.
                checkedPayType = payType;
                dialogFragment.dismiss();
                // This loader is hidden by apiAddOrder when no address is known.
                showLoading(true);
                apiAddOrder(selItems, checkedPayType);
            }
        });
    }


    @OnClick({R2.id.ll_change})
    public void onChangeAddressClick() {
        // loginInterceptor's result gates the navigation; nothing happens when it returns false.
        boolean isLogin = RolesUtil.loginInterceptor(mContext);
        if (isLogin) {
            // Users without an organization are sent to project selection; others go to address
            // selection, flagged as coming from payment.
            if (!RolesUtil.hasOrg()) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", PreferenceUtils.getLoginUserId());
                bundle.putBoolean("isComplete", true);
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("REGISTER", true);
                ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromPayment", true);
                ArouterUtils.startActivity("/uama_main/MainChooseAddressActivity", bundle);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.CommunityInfoEntity actionEvent) {
        setAddress(actionEvent.title, actionEvent.communityAddress);
        AddressListDto addressDto = new AddressListDto();
        addressDto.setCommunityName(actionEvent.title);
        addressDto.setCommunityId(actionEvent.communityId);
        addressDto.setHouseId(actionEvent.orgId);
        addressDto.setHouseName(actionEvent.communityAddress);
        this.addressListDto = addressDto;
        String message = new Gson().toJson(actionEvent);
        Logger.e(message);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps teardown from unregistering a receiver that was never created.
        if (wxResultBroadcast != null) {
            unregisterReceiver(wxResultBroadcast);
        }
    }
}
