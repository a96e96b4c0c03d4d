/*
 * Shows an order-confirmation screen for buying one product as a gift, then hands the order on to
 * a service-area screen. initialized reads the product from the "productInfo" extra and wraps it
 * in one-entry lists: producInfos feeds the ListView, and orderListInfos feeds the store view, the
 * invoice screen and the red-packet screen. It then starts two requests, one for the last-used
 * invoice and one for the first available red packet. Red-packet state lives in two places:
 * productBean's packet fields (request 10, layout_red_package) and appRedPacketInfo with
 * isAppRedpackage (request 20, cmiServerRedPackage). Every change is pushed to payAccountView
 * through setGiveOthersData. Invoice lists come back as an EventBus InvoiceEvent, which is why the
 * bus is registered in setupViews and unregistered in onDestroy.
 */
package com.braberel.activity.server.give;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.PayAccountView;
import com.braberel.activity.business.ProductConfirmStoreView;
import com.braberel.activity.server.CanUseRedPackActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.SpecInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.net.service.OrderService;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utility;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class GiveOthersConfirmActivity extends BaseActivity implements View.OnClickListener, OrderAtOnceListener {
    String payStyle = "9";
    String canPay = "";
    /**
     * Invoice passed on in clickListener. It stays null until the last-invoice request returns
     * data or an InvoiceEvent arrives, and isPersonOrCompany treats null as the personal case.
     */
    LifeOrderInvoice lifeOrderInvoice = null;
    /**
     * Rebuilt on every clickListener call as a one-element spec list, which is then serialized to
     * JSON.
     */
    private List<SpecInfo> subList = null;
    /**
     * Packet chosen through request 20, or null when none is chosen. A request-10 selection sets
     * it back to null, so only one of the two packet sources is active at a time.
     */
    MyRedPacketInfo appRedPacketInfo;
    private ArrayList<ProductDetailInfo> producInfos;
    private ListView ll_confirm_item;
    /**
     * Unit price times buy count, computed once in initialized and sent as orderMoney in the
     * red-packet query.
     */
    private double prices;
    private LinearLayout layout_red_package;
    private LinearLayout layout_invoice;
    private LinearLayout layout_red_info;
    View lineInovice;
    private TextView confirm_title;
    TextView tvRedPackageType, tv_invoice;
    private TextView tv_select_state;
    private TextView red_pack_counts;
    /**
     * True only after request 20 returns a packet with a non-empty id. It decides which packet
     * setRedPackageView, onClick and clickListener use.
     */
    private boolean isAppRedpackage;
    /**
     * Holds one entry, built from productBean. Index 0 is read throughout, so the list must never
     * be empty; onEventInvoice replaces its contents only when the event carries data.
     */
    ArrayList<OrderListInfo> orderListInfos;
    PayAccountView payAccountView;
    ProductDetailInfo productBean;
    CommonMenuItem cmiServerRedPackage;
    @Override
    protected int getLayoutId() {
        return R.layout.give_order_confirm;
    }

    @Override
    protected void setupViews() {
        // EventBus registration needs at least one @Subscribe method, which onEventInvoice
        // provides. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        StyleUtil.customStyleWithLeft(this, getString(R.string.order_confirm));
        ((ScrollView) findViewById(R.id.sv)).scrollTo(0, 0);
        confirm_title = (TextView) findViewById(R.id.confirm_title);
        confirm_title.setFocusable(true);
        confirm_title.setFocusableInTouchMode(true);
        confirm_title.requestFocus();
        TextView give_tips= (TextView)findViewById(R.id.give_tips);
        give_tips.setText(getString(R.string.give_confirm_tips));
        ll_confirm_item = (ListView) findViewById(R.id.ll_confirm_item);
        layout_red_package = (LinearLayout) findViewById(R.id.layout_red_package);
        layout_invoice = (LinearLayout) findViewById(R.id.layout_invoice);
        layout_red_info = (LinearLayout) findViewById(R.id.layout_red_info);

        // Both layouts route through MyOnClickListener into onClick. cmiServerRedPackage uses this
        // activity directly, so the double-click guard in onClick covers all three.
        layout_red_package.setOnClickListener(new MyOnClickListener(this));
        layout_invoice.setOnClickListener(new MyOnClickListener(this));
        tvRedPackageType = (TextView) findViewById(R.id.tv_red_package_type);
        tv_select_state = (TextView) findViewById(R.id.tv_select_state);
        red_pack_counts = (TextView) findViewById(R.id.red_pack_counts);
        payAccountView = (PayAccountView) findViewById(R.id.account_view);
        // Makes the pay view call clickListener on this activity. The listener is removed in
        // onDestroy.
        payAccountView.registListener(this);
        tv_invoice = (TextView) findViewById(R.id.tv_invoice);
        lineInovice = findViewById(R.id.line_inovice);
        cmiServerRedPackage = (CommonMenuItem) findViewById(R.id.cmi_server_red_package);
        cmiServerRedPackage.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        // Requires the launching intent to carry extras. getExtras returns null when there are
        // none, and that would throw here.
        productBean = (ProductDetailInfo) intent.getExtras().getSerializable("productInfo");
        // First push to the pay view. No packet has been chosen yet, so appRedPacketInfo is null
        // and isAppRedpackage is false.
        payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
        confirm_title.setText(productBean.getStoreName());
        canPay = String.valueOf(productBean.getSubIsOnlinepay());
        producInfos = new ArrayList<ProductDetailInfo>();
        producInfos.add(productBean);
        // Example: productPrice "12.5" with buyCount 2 gives 25.0. The subtotal below uses
        // productPayPrice instead.
        prices = StringUtils.stringToDouble(productBean.getProductPrice()) * productBean.getBuyCount();
        final ProductConfirmStoreView productConfirmStoreView = (ProductConfirmStoreView) findViewById(R.id.productConfirmStoreView);
        final TextView tvSubtotal = (TextView) findViewById(R.id.tv_subtotal);
        if (productBean.getIsInvoice() == 1) {
            layout_invoice.setVisibility(View.VISIBLE);
            lineInovice.setVisibility(View.VISIBLE);
        } else {
            lineInovice.setVisibility(View.GONE);
            layout_invoice.setVisibility(View.GONE);
        }
        // lifeOrderInvoice is still null at this point, so the personal label is shown until
        // setInvoiceUI or the invoice request runs.
        if (isPersonOrCompany(lifeOrderInvoice)) {
            tv_invoice.setText(R.string.business_normal_personal_invoice_e);
        } else {
            tv_invoice.setText(R.string.business_normal_company_invoice_e);
        }

        double orderMoney = 0;
        // Example: productPayPrice "9.9" with buyCount 3 gives 29.7, shown as "¥ " followed by the
        // formatted price.
        orderMoney += StringUtils.stringToDouble(productBean.getProductPayPrice()) * productBean.getBuyCount();
        tvSubtotal.setText("¥ " + ProductUtils.getPriceString(orderMoney));
        productConfirmStoreView.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
            @Override
            public void onChangeLogistics(String type) {
                // The delivery type is stored on productBean and pushed again, so the pay view
                // receives the new type.
                productBean.setDeliveryType(type);
                payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
            }

            @Override
            public void onChangeInsurance(boolean isChecked) {

            }
        });

        // Index 0 of this list is the order for this single product. Later calls to get(0) depend
        // on that entry existing.
        orderListInfos = Utils.getOrderListInfos(false, productBean, "");
        // Must run after orderListInfos is assigned, because setInvoiceUI reads its first entry.
        setInvoiceUI();
        productConfirmStoreView.setData(mContext, orderListInfos.get(0), true, productBean.getStoreId(), 0);
        // The adapter has exactly one row, because producInfos holds only productBean.
        ll_confirm_item.setAdapter(new ListCommonAdapter<ProductDetailInfo>(this, producInfos,
                R.layout.product_confrim_item) {
            @Override
            public void convert(ListCommonViewHolder helper, ProductDetailInfo item, int position) {
                TextView order_item_name = helper.getView(R.id.order_item_name);
                TextView order_item_price = helper.getView(R.id.order_item_price);
                TextView order_item_count = helper.getView(R.id.order_item_count);
                UamaImageView sdView_product_img = helper.getView(R.id.sdView_product_img);
                TextView sku_info_tv = helper.getView(R.id.sku_info_tv);
                if (item != null) {
                    order_item_name.setText(item.getProductName());
                    order_item_price.setText("¥" + ProductUtils.getPriceString(item.getProductPrice()));
                    order_item_count.setText("x" + item.getBuyCount());
                    sdView_product_img.setImageURI(Uri.parse(item.getProductCoverimg()));
                    sku_info_tv.setText(item.getSkuProperties());
                }
            }
        });
        // Draws the packet state from productBean before the two requests below finish. Their
        // callbacks redraw it when data arrives.
        setRedPackageView();
        getLastTimeInvoiceInfo();
        requestRedPackgeData(prices, productBean.getBusId(), productBean.getStoreId());
        Utility.setListViewHeightBasedOnChildren(ll_confirm_item);
        // Analytics event. The map values are fixed literal strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceName", "subjectName");
        map.put("serviceId", "subjectId");
        LotuseeAndUmengUtils.onMapEvent(mContext, "Make_sure_give_order_page", map);
    }

    private void getLastTimeInvoiceInfo() {
        // On success, fills in the current user's name and phone and sets the invoice type to "1".
        // isPersonOrCompany treats "1" as personal. If the response has no data, the method
        // returns early and the field stays null.
        Call<SimpleResp<LifeOrderInvoice>> orderInvoice = RetrofitManager.createService(OrderService.class).getLastTimeInvoiceInfo();
        AdvancedRetrofitHelper.enqueue(this, orderInvoice, new SimpleRetrofitCallback<SimpleResp<LifeOrderInvoice>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LifeOrderInvoice>> call, SimpleResp<LifeOrderInvoice> result) {
                lifeOrderInvoice = result.getData();
                if (lifeOrderInvoice == null) {
                    return;
                }
                lifeOrderInvoice.setUserName(DataConstants.getCurrentUser().getUserName());
                lifeOrderInvoice.setUserPhone(DataConstants.getCurrentUser().getMobileNum());
                lifeOrderInvoice.setInvoiceType("1");
                // The invoice is attached to the order only when the product allows invoices.
                // Otherwise it stays only in the field, which clickListener still puts in its
                // bundle.
                if (lifeOrderInvoice != null && orderListInfos.get(0).getIsInvoice() == 1) {
                    orderListInfos.get(0).setLifeOrderInvoice(lifeOrderInvoice);
                    setInvoiceUI();
                }
            }
        });
    }

    private void setInvoiceUI() {
        // Visibility follows getIsInvoice() == 1. Any other value hides both the invoice row and
        // its divider line.
        if (productBean.getIsInvoice() == 1) {
            layout_invoice.setVisibility(View.VISIBLE);
            lineInovice.setVisibility(View.VISIBLE);
        } else {
            lineInovice.setVisibility(View.GONE);
            layout_invoice.setVisibility(View.GONE);
        }
        // Reads the invoice from the first order, not from the field. After onEventInvoice, the
        // label therefore follows the event's first entry.
        if (isPersonOrCompany(orderListInfos.get(0).getLifeOrderInvoice())) {
            tv_invoice.setText(R.string.business_normal_personal_invoice_e);
        } else {
            tv_invoice.setText(R.string.business_normal_company_invoice_e);
        }
    }

    private boolean isPersonOrCompany(LifeOrderInvoice lifeOrderInvoice) {
        // Returns true, the personal label, for null and for every type except "2". For example,
        // type "1" gives true and type "2" gives false.
        if (lifeOrderInvoice == null) {
            return true;
        }
        if ("2".equals(lifeOrderInvoice.getInvoiceType())) {
            return false;
        }
        return true;
    }

    /**
     * 根据当前选中的红包刷新红包显示
     */
    private void setRedPackageView() {
        // An empty id means no packet is set and shows the cannot-use text, while "-1" marks an
        // explicit choice of no packet. In request-20 mode the detail row stays hidden even for a
        // real id, because that packet's amount is shown on cmiServerRedPackage instead. Otherwise
        // the amount and type name come from productBean.
        if (productBean == null) {
            return;
        }
        if (isAppRedpackage) {
            if (TextUtils.isEmpty(productBean.getRedPacketId())) {
                tv_select_state.setText(R.string.do_not_can_use_packet);
                layout_red_info.setVisibility(View.GONE);
                tv_select_state.setVisibility(View.VISIBLE);
            } else {
                if (productBean.getRedPacketId().equals("-1")) {
                    tv_select_state.setText(R.string.do_not_use_packet);
                    layout_red_info.setVisibility(View.GONE);
                    tv_select_state.setVisibility(View.VISIBLE);
                } else {
                    layout_red_info.setVisibility(View.GONE);
                    tv_select_state.setVisibility(View.VISIBLE);
                    tv_select_state.setText(R.string.please_choose);
                }
            }
        } else {
            layout_red_package.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(productBean.getRedPacketId())) {
                tv_select_state.setText(R.string.do_not_can_use_packet);
                layout_red_info.setVisibility(View.GONE);
                tv_select_state.setVisibility(View.VISIBLE);
            } else {
                if (productBean.getRedPacketId().equals("-1")) {
                    tv_select_state.setText(R.string.do_not_use_packet);
                    layout_red_info.setVisibility(View.GONE);
                    tv_select_state.setVisibility(View.VISIBLE);
                } else {
                    layout_red_info.setVisibility(View.VISIBLE);
                    tv_select_state.setVisibility(View.GONE);
                    red_pack_counts.setText("¥" + ProductUtils.getPriceString(productBean.getRedPacketMoney()));
                    tvRedPackageType.setText(productBean.getRedPacketTypeName());
                }
            }
        }

    }

    /**
     * 请求订单可用红包，默认选中第一个
     */
    private void requestRedPackgeData(double orderMoney, String shopId, String storeId) {
        Map<String, String> params = new HashMap<String, String>();
        // curPage 1 with pageSize 1 returns at most one packet, the first in the server's order.
        // orderMoney is the double turned into a string, so 25.0 is sent as "25.0".
        params.put("curPage", "1");
        params.put("pageSize", "1");
        params.put("orderMoney", orderMoney + "");
        params.put("shopId", shopId);
        params.put("storeId", storeId);
        Call<MyRedPacketInfoResp> orderRedPacketList = RetrofitManager.createService(ServiceService.class).getOrderAvailableRedPacketList(params);
        AdvancedRetrofitHelper.enqueue(this, orderRedPacketList, new SimpleRetrofitCallback<MyRedPacketInfoResp>() {
            @Override
            public void onSuccess(Call<MyRedPacketInfoResp> call, MyRedPacketInfoResp result) {
                // Assumes getData() is non-null. An empty list leaves productBean's packet fields
                // as they were.
                List<MyRedPacketInfo> resultList = result.getData().getResultList();
                if (CollectionUtils.hasData(resultList)) {
                    MyRedPacketInfo packetInfo = resultList.get(0);
                    // The chosen packet is written to productBean first. The pay-view push and the
                    // label refresh below both read it from there.
                    productBean.setRedPacketId(packetInfo.getRedPacketId());
                    productBean.setRedPacketType(packetInfo.getRedPacketType());
                    productBean.setRedPacketTypeName(packetInfo.getRedPacketTypeName());
                    productBean.setRedPacketMoney(packetInfo.getMoney());
                    payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
                    setRedPackageView();
                }
            }

            // A failed request leaves the label drawn in initialized in place.
            @Override
            public void onError(Call<MyRedPacketInfoResp> call, String errorCode, String errorMsg) {
            }

            @Override
            public void onEnd(Call<MyRedPacketInfoResp> call) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast are dropped before any screen is started.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        int i = v.getId();
        if (i == R.id.cmi_server_red_package) {
            bundle = new Bundle();
            bundle.putSerializable("orderListInfos", orderListInfos);
            // The current id is passed only while the request-20 packet is the active one.
            // redpackageType 1 marks this request.
            if (appRedPacketInfo != null && isAppRedpackage) {
                bundle.putString("currentRedPacketId", appRedPacketInfo.getRedPacketId());
            }
            bundle.putInt("redpackageType", 1);
            qStartActivityForResult(CanUseRedPackActivity.class, bundle, 20);

        } else if (i == R.id.layout_invoice) {
            // This screen is started without a request code. Invoice lists return only through
            // onEventInvoice.
            bundle.putSerializable("orderListInfos", orderListInfos);
            bundle.putInt("position", 0);
            ArouterUtils.startActivity("/uama_main/ElectronInvoiceActivity", bundle);

        } else if (i == R.id.layout_red_package) {
            // Same formula as the field it shadows. Example: 2 × 12.5 gives "25.0" in the bundle.
            double prices = productBean.getBuyCount() * StringUtils.stringToDouble(productBean.getProductPrice());
            bundle.putSerializable("orderListInfos", orderListInfos);
            // The current id is passed only while the request-10 packet is the active one.
            if (!isAppRedpackage) {
                bundle.putString("currentRedPacketId", productBean.getRedPacketId());
            }
            bundle.putString("prices", prices + "");
            bundle.putString("shopId", productBean.getBusId());
            bundle.putString("storeId", productBean.getStoreId());
            qStartActivityForResult(CanUseRedPackActivity.class, bundle, 10);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Branches on the result code first, then on the request code.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 10) {
                    // Request-10 mode is switched on before the null-intent check. A null intent
                    // therefore still ends request-20 mode but leaves appRedPacketInfo and its
                    // label unchanged.
                    isAppRedpackage = false;
                    if (i == null) {
                        return;
                    }
                    MyRedPacketInfo temp = (MyRedPacketInfo) i.getSerializableExtra("selectPack");
                    isAppRedpackage = false;
                    // A null or empty selection becomes the "-1" sentinel with its other fields
                    // cleared, which setRedPackageView shows as do-not-use.
                    if (temp == null || TextUtils.isEmpty(temp.getRedPacketId())) {
                        productBean.setRedPacketId("-1");
                        productBean.setRedPacketType("");
                        productBean.setRedPacketTypeName("");
                        productBean.setRedPacketMoney("");
                    } else {
                        productBean.setRedPacketId(temp.getRedPacketId());
                        productBean.setRedPacketType(temp.getRedPacketType());
                        productBean.setRedPacketTypeName(temp.getRedPacketTypeName());
                        productBean.setRedPacketMoney(temp.getMoney());
                    }
                    // Writes productBean back into the order's product list and attaches the
                    // current invoice. Screens that later receive orderListInfos then see this
                    // packet.
                    orderListInfos.get(0).getProductList().set(0, productBean);
                    orderListInfos.get(0).setLifeOrderInvoice(lifeOrderInvoice);
                    // Choosing here clears the request-20 packet and resets its label to gray, so
                    // the two sources stay exclusive.
                    cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_packet));
                    cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                    appRedPacketInfo = null;
                    payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
                    setRedPackageView();
                } else if (requestCode == 20) {
                    if (i == null) {
                        return;
                    }
                    appRedPacketInfo = (MyRedPacketInfo) i.getSerializableExtra("selectPack");
                    // An empty selection leaves productBean's fields untouched, so
                    // setRedPackageView shows the request-10 packet again.
                    if (appRedPacketInfo == null || TextUtils.isEmpty(appRedPacketInfo.getRedPacketId())) {
                        isAppRedpackage = false;
                        cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_packet));
                        cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                        setRedPackageView();
                    } else {
                        isAppRedpackage = true;
                        orderListInfos.get(0).getProductList().set(0, productBean);
                        orderListInfos.get(0).setLifeOrderInvoice(lifeOrderInvoice);
                        // The label shows the packet amount in the money colour. For example,
                        // money "5" shows "¥" followed by the formatted 5.
                        cmiServerRedPackage.setRightInfoTV("¥" + ProductUtils.getPriceString(appRedPacketInfo.getMoney()));
                        cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                        setRedPackageView();
                    }
                    // Runs in both branches, so the pay view always gets the current request-20
                    // state.
                    payAccountView.setGiveOthersData(productBean, appRedPacketInfo, isAppRedpackage);
                }
                break;
            case RESULT_CANCELED:
                if (requestCode == 20) {
                    if (i == null) {
                        return;
                    }
                    // A missing extra defaults to 0, so a cancel that carries no count also shows
                    // the cannot-use label.
                    int applyCount = i.getIntExtra("redpacket_size", 0);
                    if (applyCount == 0) {
                        cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_can_use_packet));
                        cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickListener() {
        // Builds the parameter map for the next screen. The "moneyType" entry is the constant 9
        // written as a string.
        HashMap<String, String> map = new HashMap<>();
        map.put("communityId", DataConstants.getCommunityId());
        map.put("shopId", productBean.getBusId());
        map.put("storeId", productBean.getStoreId());
        map.put("moneyType", String.valueOf(9));
        // In request-20 mode, its id is copied into productBean so that one check below covers
        // both sources. This overwrites any request-10 id.
        if (appRedPacketInfo != null && isAppRedpackage)
            productBean.setRedPacketId(appRedPacketInfo.getRedPacketId());
        // Empty ids and the "-1" sentinel are left out. For example, id "-1" puts no redPacketId
        // key in the map.
        if (!TextUtils.isEmpty(productBean.getRedPacketId()) && !productBean.getRedPacketId().equals("-1")) {
            String redPacketIds = productBean.getRedPacketId();
            map.put("redPacketId", redPacketIds);
        }
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        subList = new ArrayList<>();
        // The product id is sent as the spec id. Gson turns the list into a JSON array with one
        // object.
        SpecInfo curInfo = new SpecInfo();
        curInfo.setSpecId(productBean.getProductId());
        curInfo.setItemNum(productBean.getBuyCount());
        curInfo.setItemName(productBean.getProductName());
        curInfo.setItemPrice(productBean.getProductPrice());
        curInfo.setItemUnit(productBean.getProductUnit());
        subList.add(curInfo);
        String specList = gson.toJson(subList);
        Bundle bundle = new Bundle();
        bundle.putString("storeId", productBean.getStoreId());
        bundle.putString("specList", specList);
        bundle.putString("subjectName", productBean.getStoreName());
        // The total is read from the pay view, which received every packet change through
        // setGiveOthersData.
        bundle.putDouble("totalMoney", payAccountView.getTotalMoney());
        bundle.putSerializable("productBean", productBean);
        bundle.putSerializable("invoiceInfo", lifeOrderInvoice);
        // The packet amount and id are added only when a real packet is set, using the same test
        // as for the map.
        if (!TextUtils.isEmpty(productBean.getRedPacketId()) && !productBean.getRedPacketId().equals("-1")) {
            bundle.putDouble("redPackMoney", payAccountView.getRedPackgeCount());
            bundle.putString("redPacketId", productBean.getRedPacketId());
        }
        bundle.putBoolean("isAppRedpacket", isAppRedpackage);
        // The map goes in as a Serializable HashMap under "MAP".
        bundle.putSerializable("MAP", map);
        ArouterUtils.startActivity("/uama_main/ServiceAreaActivity", bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(EventUtils.InvoiceEvent event) {
        // The contents of orderListInfos are replaced in place, and the invoice is taken from the
        // event's first order. An empty event leaves both unchanged, but the label is still
        // redrawn from the current first order.
        if (CollectionUtils.hasData(event.getInfo())) {
            lifeOrderInvoice = event.getInfo().get(0).getLifeOrderInvoice();
            orderListInfos.clear();
            orderListInfos.addAll(event.getInfo());
        }
        setInvoiceUI();
    }
}
