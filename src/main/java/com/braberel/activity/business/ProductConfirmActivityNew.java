/*
 * Shows the order confirmation screen and submits the order, either for product orders (cart,
 * reservation, parking, group buy, gift) or for bill payment when a PaymentPayEntity extra is
 * present. initialized reads the intent extras and picks the pay type. It then loads the receiver
 * address, folds payment bills into one synthetic OrderListInfo through upsetPayment, and binds a
 * row-per-store adapter over the shared orderListInfos list. EventBus subscribers and
 * onActivityResult update that list for pay type, red packet, invoice, address, remark and time
 * changes, then refresh the adapter and the PayAccountView totals. clickListener validates the
 * order and calls goPaymentPay or requestInsertOrderInShoppingCart; both hand the server reply to
 * paySuccess, which routes to the checkout counter or the success screen.
 */
package com.braberel.activity.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lotuseed.android.Lotuseed;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.adapter.PaymentOrderAdapterNew;
import com.braberel.activity.business.entity.PaymentSubmitBean;
import com.braberel.activity.business.paytype.PayFragment;
import com.braberel.activity.business.paytype.PayType;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.activity.business.paytype.PayTypeDataFormat;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.braberel.activity.business.redpacket.RedPacketManager;
import com.braberel.activity.business.redpacket.RedPacketView;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.SSWebView;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.domain.SpecInfo;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.orhanobut.logger.Logger;
import com.selsatra.common.lang.Strings;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.common.utlis.Toasts;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.OrderParkInfo;
import com.belvabex.common.entity.PaymentPayEntity;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.Red;
import com.belvabex.common.entity.RedPacketStatus;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.UamaImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 商品确认订单Activity
 *
 */
public class ProductConfirmActivityNew extends BaseActivity implements OrderAtOnceListener, ProductConfirmAddressManager.ProductConfirmAddressListener {
    /**
     * Request code for the web page that picks the universal cash red envelope; onActivityResult
     * matches on it to read back a Red.DataBean parcelable under "redPacket".
     */
    public static final int SELECT_RED_PACKAGE = 21281;
    @BindView(R.id.sv)
    ScrollView mScrollView;
    @BindView(R.id.address_view)
    AddressView mAddressView;
    /**
     * Holds the chosen receiver address and reports changes back through the
     * ProductConfirmAddressListener callbacks of this activity; clickListener blocks
     * non-reservation orders while getMyReceiverAddress() is null.
     */
    ProductConfirmAddressManager mProductConfirmAddressManager;
    @BindView(R.id.pay_type)
    TextView payTypeView;
    @BindView(R.id.account_view)
    PayAccountView payAccountView;
    /**
     * Raw ListCommonAdapter built in initAdapter over the list that orderListInfos points to at
     * that moment; most event handlers call notifyDataSetChanged on it after mutating rows.
     */
    ListCommonAdapter mAdapter;
    /**
     * 付款类型
     */
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;
    @BindView(R.id.iv_pay_arrow)
    ImageView arrow;
    @BindView(R.id.layout_user_payment)
    View layout_user_payment;
    @BindView(R.id.cmi_server_red_package)
    CommonMenuItem cmiServerRedPackage;
    @BindView(R.id.universal_red_envelope)
    CommonMenuItem universalRedEnvelope;
    //上次的支付方式，做参照
    private int prePayTypeChecked = -1;
    /**
     * Current payment selection. getPayType() == -1 is treated everywhere as "nothing chosen" and
     * blocks ordering, invoice and red packet screens, while getPayStyle() values 1, 2 and 3
     * choose the routing in insertSuccess and the red packet handling.
     */
    private PayTypeChecked mPayTypeChecked;
    //选中的商品/服务ID
    private String selectedProductIds = "";
    /**
     * Pay types from the "payType" extra, repackaged with the current selection in initPayType;
     * when null, choosePayType shows a data error instead of opening the picker.
     */
    private List<PayType> payTypeList;
    /**
     * One entry per store row, shared by the adapter, PayAccountView and the red packet, invoice,
     * remark and time handlers. In the payment flow upsetPayment replaces it with a new
     * single-entry list; onEventInvoice refills it in place.
     */
    ArrayList<OrderListInfo> orderListInfos;
    /**
     * Row position of the last remark tap; onActivityResult (request 11) and changeTime write into
     * orderListInfos at this index.
     */
    int selectItem = -1;
    /**
     * Server reply from order creation; paySuccess, insertSuccess and the request-1001 branch of
     * onActivityResult read the order id, money and status from it.
     */
    PayInfo payInfo;
    //判断是否是预约流程
    boolean isOrder = false;
    //判断是否是停车服务
    boolean isParkOrder = false;
    //判断是否是预约服务
    boolean isReservationOrder = false;
    //判断是否是赠送他人
    boolean isGiveOther = false;
    //判断是否合并支付，月缴费流程使用，默认false，可合并
    boolean isCantMergePay = false;
    //月缴费流程的缴费信息
    private PaymentPayEntity paymentPayEntity;
    /**
     * Single product from the "productInfo" extra; only the gift flow in clickListener reads it,
     * to build the SpecInfo sent to the service area screen.
     */
    private ProductDetailInfo productBean;

    /**
     * Product row list found in initialized; onResume checks whether its adapter has been attached
     * yet.
     */
    private MyListView recyclerViewProducts;


    /**
     * Forwarded unchanged to the invoice screen as "invoiceMaterial" when a row's invoice entry is
     * tapped.
     */
    private String invoiceMaterial;//发票材料
    /**
     * Passed to ProductConfirmBean.buildWorkBean when a non-parking reservation order is
     * submitted.
     */
    private String orderProcess;//是否发票二期流程，1：是，0：否
    /**
     * Read from the extras in initialized; when true the group-buy tip is shown, addGroupOrder is
     * called and the checkout business is "groupOrder".
     */
    private boolean isGroupBuy = false;//是否是团购订单


    @Override
    protected int getLayoutId() {
        return R.layout.product_order_confirm_yuan_qu;
    }

    @Override
    protected void setupViews() {
    }

    /**
     * Intent extra key. When true the universal envelope row is visible, goPaymentPay may attach
     * the chosen red packet, and the checkout bundle gets isChargeOrder "1".
     */
    public static final String SHOW_RED_ENVELOPE = "whetherToShowTheParkPaymentRedEnvelope";//月缴费是否显示通用红包

    private boolean showTheParkPaymentRedEnvelope;//月缴费是否显示通用红包

    /**
     * Order of steps matters here. initPayType must run before anything reads mPayTypeChecked.
     * upsetPayment must run before payAccountView.setData and initAdapter, because it may replace
     * orderListInfos and the adapter captures whichever list it is given.
     */
    @Override
    protected void initialized() {
        Log.e(TAG, "确认订单页面");
        // Subscribers below receive pay type, red packet, invoice, address and pickup events on
        // the main thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        StyleUtil.customStyleWithLeft(this, getString(R.string.order_confirm));
        // 15dp converted to pixels once; setPaymentAdapter uses it as left and right padding for
        // payment rows.
        commonMargin = Utils.dpToPx(this, 15);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        payAccountView.tvOrderAtOnce.setText("去缴费");
        // Defaults to false when the extra is absent, which hides the universal envelope row.
        showTheParkPaymentRedEnvelope = extras.getBoolean(SHOW_RED_ENVELOPE, false);
        universalRedEnvelope.setVisibility(showTheParkPaymentRedEnvelope ? View.VISIBLE : View.GONE);
        invoiceMaterial = intent.getStringExtra("invoiceMaterial");
        orderProcess = intent.getStringExtra("orderProcess");
        // Only used as the "productIds" value of the place-order analytics event in clickListener.
        selectedProductIds = getIntent().getStringExtra("productIds");
        // Extra key is spelled "OEDER_LIST_INFO" and must match the sender exactly.
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("OEDER_LIST_INFO");
        isCantMergePay = getIntent().getBooleanExtra("isCantMergePay", false);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        isParkOrder = getIntent().getBooleanExtra("isParkOrder", false);
        isReservationOrder = getIntent().getBooleanExtra("isReservationOrder", false);
        isGiveOther = getIntent().getBooleanExtra("isGiveOthers", false);
        productBean = (ProductDetailInfo) getIntent().getSerializableExtra("productInfo");
        // Gift orders keep the pay type fixed: the arrow is hidden and choosePayType returns
        // immediately.
        if (isGiveOther) arrow.setVisibility(View.INVISIBLE);
        initPayType();
        Logger.e("invoiceMaterial: " + invoiceMaterial +
                "；orderProcess: " + orderProcess +
                "；selectedProductIds: " + selectedProductIds +
                "；orderListInfos: " + orderListInfos +
                "；isCantMergePay: " + isCantMergePay +
                "；isOrder: " + isOrder +
                "；isParkOrder: " + isParkOrder +
                "；isReservationOrder: " + isReservationOrder +
                "；isGiveOther: " + isGiveOther);
        // The activity passes itself as the listener, so address lookups end in updateAddressView
        // or updateNoAddressView.
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, this);
        // Reservation flows hide the address view; only reservation orders fetch an order default
        // address, and clickListener skips the address check whenever isOrder is set.
        if (isOrder) {//预约服务判断
            if (isReservationOrder) mProductConfirmAddressManager.getOrderDefaultAddress();
            mAddressView.setVisibility(View.GONE);
        } else {//购物车商品
            // Store ids go in as a JSON array string from getStoreIds, e.g. rows with store ids
            // "a" and "b" give ["a","b"]; an empty list gives "".
            mAddressView.initData(getStoreIds());
            mProductConfirmAddressManager.getDefaultAddress(getStoreIds());
            // Taps on the address view are forwarded to its own click() handling.
            mAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddressView.click();
                }
            });
        }
        // Tracks red packet ids chosen across stores; the per-store packet picker receives
        // getRedPacketIds() and updateRedPacket refreshes it.
        mRedPacketManager = new RedPacketManager();
        isGroupBuy = extras.getBoolean("isGroupBuy", false);
        // Scroll to the top and give focus to the address view at the head of the page.
        mScrollView.scrollTo(0, 0);
        mAddressView.setFocusable(true);
        mAddressView.setFocusableInTouchMode(true);
        mAddressView.requestFocus();
        if (isGroupBuy) findViewById(R.id.tv_group_buy_tips).setVisibility(View.VISIBLE);
        // Converts the bill payment extra into the single synthetic row; does nothing for product
        // orders.
        upsetPayment();

        // The second argument is true only for pay style 1; at this point appRedPacketInfo is null
        // and isAppRedPackage is false, so no app-level packet is applied.
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
        payAccountView.registListener(this);

        recyclerViewProducts = this.findViewById(R.id.recyclerView_products);
        // Every layout pass records the pay type used to draw the rows. Example: rows drawn with
        // type 0 set it to 0; picking type 1 makes updatePayTypeChecked see 0 != 1 and clear red
        // packets; the rows then rebind with resetView(true, …); the next layout stores 1.
        recyclerViewProducts.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                prePayTypeChecked = mPayTypeChecked.getPayType();
            }
        });
        // Built after upsetPayment so the adapter holds the synthetic payment list when one
        // exists.
        initAdapter();

        // Analytics event for opening the page; the map values are fixed literals, not the real
        // subject.
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceName", "subjectName");
        map.put("serviceId", "subjectId");
        LotuseeAndUmengUtils.onMapEvent(mContext, "Make_sure_order_page", map);
    }

    /**
     * Builds the row adapter. Each bound row decides the store view, invoice label, other-service
     * line, nested product list, red packet click target for the current pay type, subtotal,
     * remark and overdue section. It also sets the universal envelope click handler.
     */
    private void initAdapter() {
        mAdapter = new ListCommonAdapter<OrderListInfo>(mContext, (List<OrderListInfo>) orderListInfos, R.layout.item_order_confirm_product_list) {
            @Override
            public void convert(ListCommonViewHolder helper, final OrderListInfo item, final int position) {
                // Store title views are hidden for every row even though the title text is still
                // set.
                helper.setViewVisible(R.id.ll_top_title, false);
                helper.setViewVisible(R.id.confirm_title, false);
                helper.setText(R.id.confirm_title, item.getStoreName());

                ProductConfirmStoreView productConfirmStoreView = helper.getView(R.id.productConfirmStoreView);
                // Only product orders wire the store view; changing delivery or insurance re-runs
                // payAccountView.setData so the totals follow the new choice.
                if (paymentPayEntity == null) {
                    productConfirmStoreView.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
                        @Override
                        public void onChangeLogistics(String deliveryType) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                        }

                        @Override
                        public void onChangeInsurance(boolean isBuy) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                        }
                    });
                    productConfirmStoreView.setData(mContext, isOrder, item, item.getStoreId(), position);
                    // The store view receives the outer adapter so it can trigger its own refresh.
                    productConfirmStoreView.setAdapter(mAdapter);
                }

                final View view = helper.getView(R.id.layout_order_remark);
                final TextView tvSubtotal = helper.getView(R.id.tv_subtotal);
                LinearLayout layout_invoice = helper.getView(R.id.layout_invoice);
                View lineInvoice = helper.getView(R.id.line_inovice);
                TextView tv_invoice = helper.getView(R.id.tv_invoice);

                // Product rows show the invoice entry when any product has isInvoice 1, stopping
                // at the first match. Payment rows need both the "canInvoice" extra and
                // paymentPayEntity.isInvoice().
                boolean hasInvoice = false;
                if (paymentPayEntity == null) {
                    List<ProductDetailInfo> productList = item.getProductList();
                    for (ProductDetailInfo productDetailInfo : productList) {
                        if (productDetailInfo.getIsInvoice() == 1) {//包含可以开具发票的项目，显示开发票
                            hasInvoice = true;
                            break;
                        }
                    }
                } else {
                    hasInvoice = getIntent().getBooleanExtra("canInvoice", false) && paymentPayEntity.isInvoice();
                }

                // Both branches hide the separator line; only the invoice layout's visibility
                // depends on hasInvoice.
                if (hasInvoice) {
                    layout_invoice.setVisibility(View.VISIBLE);
                    lineInvoice.setVisibility(View.GONE);
                } else {
                    lineInvoice.setVisibility(View.GONE);
                    layout_invoice.setVisibility(View.GONE);
                }
                // Invoice label: type "1" uses the business_normal_personal_invoice strings and
                // "2" the business_normal_company_invoice strings, with the _e variant when
                // material is "1" and _p otherwise. "3" uses business_company_invoice. A row with
                // no invoice shows business_chose_invoice, and any other type leaves the text
                // unchanged.
                LifeOrderInvoice lifeOrderInvoice = item.getLifeOrderInvoice();
                Logger.e("刷新adapter " + new Gson().toJson(lifeOrderInvoice));
                if (lifeOrderInvoice != null) {
                    if ("1".equals(lifeOrderInvoice.getInvoiceType())) {
                        if ("1".equalsIgnoreCase(lifeOrderInvoice.getInvoiceMaterial())) {
                            tv_invoice.setText(R.string.business_normal_personal_invoice_e);
                        } else {
                            tv_invoice.setText(R.string.business_normal_personal_invoice_p);
                        }
                    } else if ("2".equals(item.getLifeOrderInvoice().getInvoiceType())) {
                        if ("1".equalsIgnoreCase(lifeOrderInvoice.getInvoiceMaterial())) {
                            tv_invoice.setText(R.string.business_normal_company_invoice_e);
                        } else {
                            tv_invoice.setText(R.string.business_normal_company_invoice_p);
                        }
                    } else if ("3".equals(item.getLifeOrderInvoice().getInvoiceType())) {
                        tv_invoice.setText(R.string.business_company_invoice);
                    }
                } else {
                    tv_invoice.setText(R.string.business_chose_invoice);
                }

                // Hidden by default on every bind, because rows are reused; shown only for
                // reservation orders that carry a non-empty "otherServiceStr" extra.
                LinearLayout mOtherServiceViewLayout = helper.getView(R.id.other_service_view_layout);
                mOtherServiceViewLayout.setVisibility(View.GONE);
                if (isOrder && isReservationOrder) {
                    mOtherServiceViewLayout.setVisibility(View.VISIBLE);
                    TextView mOtherServiceView = helper.getView(R.id.other_service_view);
                    String otherServiceStr = getIntent().getStringExtra("otherServiceStr");
                    if (!TextUtils.isEmpty(otherServiceStr)) {
                        mOtherServiceView.setText(otherServiceStr);
                    } else {
                        mOtherServiceViewLayout.setVisibility(View.GONE);
                        // The layout is already hidden, so this text is not visible.
                        mOtherServiceView.setText("其他服务：无");
                    }

                }

                // Nested per-product list for the row; payment rows replace this adapter further
                // down through setPaymentAdapter.
                MyListView llConfirmItem = helper.getView(R.id.ll_confirm_item);
                llConfirmItem.setAdapter(new ListCommonAdapter<ProductDetailInfo>(mContext, (List<ProductDetailInfo>) item.getProductList(), R.layout.product_confrim_item) {
                    @Override
                    public void convert(ListCommonViewHolder helper, final ProductDetailInfo item_, final int i) {
                        TextView order_item_name = helper.getView(R.id.order_item_name);
                        TextView order_item_price = helper.getView(R.id.order_item_price);
                        TextView order_item_count = helper.getView(R.id.order_item_count);
                        TextView skuInfoTv = helper.getView(R.id.sku_info_tv);
                        UamaImageView sdView_product_img = helper.getView(R.id.sdView_product_img);
                        // Parking orders hide the product image and show getProductUnit() after
                        // the currency sign instead of the formatted pay price.
                        sdView_product_img.setVisibility(isParkOrder ? View.GONE : View.VISIBLE);
                        if (item_ != null) {
                            order_item_name.setText(item_.getProductName());
                            order_item_price.setText("¥" + (isParkOrder ? item_.getProductUnit() : ProductUtils.getPriceString(item_.getProductPayPrice())));
                            order_item_count.setText("x" + item_.getBuyCount());
                            // Reservation orders hide the quantity.
                            order_item_count.setVisibility(isReservationOrder ? View.GONE : View.VISIBLE);
                            sdView_product_img.setImageURI(Uri.parse(StringUtils.newString(item_.getProductImg())));
                            skuInfoTv.setText(item_.getSkuProperties());
                        }
                        // Only the last product hides its separator: with 3 products, i == 2 hides
                        // the line and i == 0 and 1 show it.
                        boolean notShowLine = i == item.getProductList().size() - 1;
                        helper.setViewVisible(R.id.line, !notShowLine);
                    }
                });

                RedPacketView mRedPacketView = helper.getView(R.id.red_packet_view);
                // The first argument tells the view whether the pay type changed since the rows
                // were last laid out.
                mRedPacketView.resetView(prePayTypeChecked != mPayTypeChecked.getPayType(), mPayTypeChecked, item, isAppRedPackage);
                // Tap target depends on pay type: 0 opens the per-store packet picker, 1 opens the
                // app packet list for the current org, and -1 only asks for a pay type. Other
                // values attach no listener here.
                if (mPayTypeChecked.getPayType() == 0) {
                    mRedPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // Store price is the sum of buyCount × pay price; e.g. 2 × "9.90" + 1
                            // × "5" gives 24.8, sent as the string "24.8".
                            double prices = 0;
                            for (int i = 0; i < item.getProductList().size(); i++) {
                                prices += item.getProductList().get(i).getBuyCount() * com.braberel.utils.StringUtils.stringToDouble(item.getProductList().get(i).getProductPayPrice());
                            }
                            bundle.putString("redPacketIds", mRedPacketManager.getRedPacketIds());
                            // The row's current packet id is sent only when no app-level packet is
                            // in use.
                            if (!isAppRedPackage) bundle.putString("currentRedPacketId", item.getRedPacketId());// 当前商家红包ID
                            bundle.putString("prices", prices + "");
                            bundle.putString("shopId", item.getShopId());
                            bundle.putString("payCategory", mPayTypeChecked.getPayType() + "");// 支付方式
                            bundle.putString("storeId", item.getStoreId());
                            bundle.putSerializable("orderListInfos", orderListInfos);
                            RedPacketEvent event = new RedPacketEvent();
                            // Type 1000 marks a per-store packet event; updateItemPosition lets
                            // updateRedPacketInfo find this row when the picker answers.
                            event.redPacketType = 1000;
                            event.updateItemPosition = position;
                            bundle.putSerializable("RedPacketEvent", event);
                            ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);
                        }
                    });
                } else if (mPayTypeChecked.getPayType() == 1) {
                    mRedPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orgId", DataConstants.getOrgId());
                            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle);
                        }
                    });
                } else if (mPayTypeChecked.getPayType() == -1) {
                    mRedPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.show(ProductConfirmActivityNew.this, R.string.business_choose_pay_style);
                        }
                    });
                }

                // Same price sum as the packet picker uses. It is stored in redEnvelopeAmountStr,
                // so the field holds the amount of whichever row was bound last; payment rows
                // overwrite it with needPayMoney below.
                double orderMoney = 0;
                for (ProductDetailInfo bean : item.getProductList()) {
                    orderMoney += com.braberel.utils.StringUtils.stringToDouble(bean.getProductPayPrice()) * bean.getBuyCount();
                }
                redEnvelopeAmountStr = ProductUtils.getPriceString(orderMoney);
                Logger.e("传入使用红包的金额：" + redEnvelopeAmountStr);
                tvSubtotal.setText("¥ " + ProductUtils.getPriceString(orderMoney));
                tvSubtotal.setTextColor(Color.parseColor("#FF1D32"));
                final TextView tvRemark = helper.getView(R.id.order_remark);
                // Cleared explicitly for empty remarks because a reused row may still show another
                // store's remark.
                if (TextUtils.isEmpty(item.getOrderRemark())) {
                    tvRemark.setText("");
                } else {
                    tvRemark.setText(item.getOrderRemark());
                }

                View layout_overdue = helper.getView(R.id.layout_overdue);
                TextView tx_overdue_money = helper.getView(R.id.tx_overdue_money);
                View v_overdue_money = helper.getView(R.id.v_overdue_money);
                v_overdue_money.setVisibility(View.GONE);
                tx_overdue_money.setTextColor(Color.parseColor("#FF1D32"));
                // Payment rows hide the remark, red packet view and store view. The subtotal is
                // needPayMoney without late fees, and the overdue line shows only when
                // getOverdueMoney() > 0, e.g. 2.0.
                if (paymentPayEntity != null) {
                    view.setVisibility(View.GONE);
                    redEnvelopeAmountStr = ProductUtils.getPriceString(item.getNeedPayMoney());
                    Logger.e("传入使用红包的金额：" + redEnvelopeAmountStr);
                    tvSubtotal.setText(String.format("%s %s", "¥", ProductUtils.getPriceString(item.getNeedPayMoney())));
                    if (item.getOverdueMoney() > 0) {
                        layout_overdue.setVisibility(View.VISIBLE);
                    } else {
                        layout_overdue.setVisibility(View.GONE);
                    }
                    tx_overdue_money.setText(String.format("%s %s", "¥", ProductUtils.getPriceString(item.getOverdueMoney())));
                    mRedPacketView.setVisibility(View.GONE);
                    // Replaces the product adapter set above with the bill subject list for this
                    // row.
                    setPaymentAdapter(llConfirmItem, item);

                    productConfirmStoreView.setVisibility(View.GONE);
                } else {
                    // Product rows restore every section a reused payment row may have hidden.
                    view.setVisibility(View.VISIBLE);
                    layout_overdue.setVisibility(View.GONE);
                    mRedPacketView.setVisibility(View.VISIBLE);
                    productConfirmStoreView.setVisibility(View.VISIBLE);
                }
                // Remembers the row in selectItem, then opens the remark screen with request 11
                // and the current text; onActivityResult writes the returned "mark" back to that
                // row.
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LotuseeAndUmengUtils.onEvent(ProductConfirmActivityNew.this, "OrderConfirm_Remark_Click");
                        selectItem = position;
                        Bundle bundle = new Bundle();
                        bundle.putString("mark", tvRemark.getText().toString());
                        qStartActivityForResult(OrderRemarkActivity.class, bundle, 11);
                    }
                });
                // Needs a chosen pay type. Sends the whole list, the row position and the pay type
                // as "kind_of_invoice"; the edited list comes back through an InvoiceEvent handled
                // in onEventInvoice.
                layout_invoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPayTypeChecked.getPayType() == -1) {
                            ToastUtil.show(ProductConfirmActivityNew.this, R.string.business_choose_pay_style);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderListInfos", orderListInfos);
                            bundle.putInt("position", position);
                            bundle.putInt("kind_of_invoice", mPayTypeChecked.getPayType());
                            bundle.putString("invoiceMaterial", invoiceMaterial);//发票材料

                            ArouterUtils.startActivity("/uama_invoice/InvInvoiceInfoActivity", bundle);
                        }
                    }
                });
            }
        };
        // Product orders attach the adapter now; payment orders get it later in onResume.
        if (paymentPayEntity == null)
            recyclerViewProducts.setAdapter(mAdapter);
        // Opens the envelope web page with totalMoney set to redEnvelopeAmountStr, e.g.
        // "...packetList?totalMoney=152.50"; the pick comes back under SELECT_RED_PACKAGE.
        universalRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("onClick: 选择红包");
                Bundle bundle = new Bundle();
                Logger.e(redEnvelopeAmountStr);
                bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "packetList" + "?totalMoney=" + redEnvelopeAmountStr);
                Intent intent = new Intent(ProductConfirmActivityNew.this, SSWebView.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, SELECT_RED_PACKAGE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the payment flow reaches this. The adapter is attached 100 ms after resume, and
        // only while the list has none, so later resumes do nothing.
        if (recyclerViewProducts.getAdapter() == null && mAdapter != null && paymentPayEntity != null) {
            DelayUtils.doAfterDelay(100, () -> {
                recyclerViewProducts.setAdapter(mAdapter);
            });
        }
    }

    /**
     * Acts only when the "paymentPayEntity" extra is a PaymentPayEntity. It rebuilds
     * orderListInfos as one row with the bill totals and fills the payer header. It runs again
     * after red envelope changes and for pay style 2 in reservation flows, each time starting from
     * the intent extra.
     */
    private void upsetPayment() {
        Serializable item = getIntent().getSerializableExtra("paymentPayEntity");
        if (item instanceof PaymentPayEntity) {
            paymentPayEntity = (PaymentPayEntity) item;
            mAddressView.setVisibility(View.GONE);
            layout_user_payment.setVisibility(View.VISIBLE);
            // The current list is kept before replacement so its first row's invoice carries over;
            // on repeat calls that is the previous synthetic row, so an invoice chosen on screen
            // survives the rebuild.
            List<OrderListInfo> orderListInfoTemp = orderListInfos;
            LifeOrderInvoice lifeOrderInvoice = null;
            if (CollectionVerify.isEffective(orderListInfoTemp)) {
                OrderListInfo orderListInfo = orderListInfoTemp.get(0);
                lifeOrderInvoice = orderListInfo.getLifeOrderInvoice();
            }

            orderListInfos = new ArrayList<>();
            OrderListInfo orderListInfo = new OrderListInfo();
            if (lifeOrderInvoice != null) {
                orderListInfo.setLifeOrderInvoice(lifeOrderInvoice);
            }
            orderListInfo.setStoreName(paymentPayEntity.getCommunityName());

            // The phone label ends up empty, but tapping it dials getUserInPhone() through
            // callServicePhone.
            tx_name.setText(String.format(getString(R.string.payment_people1), DataConstants.getCurrentUser().getUserName()));
            tx_phone.setText(DataConstants.getUserInvisPhone());
            tx_phone.setText("");
            tx_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callServicePhone(DataConstants.getUserInPhone());
                }
            });
            String communityName = paymentPayEntity.getCommunityName();
            List<SubjectEntity> subjectList = paymentPayEntity.getSubjectList();
            if (CollectionVerify.isEffective(subjectList)) {
                // The address comes from the first subject's first house with dashes removed, e.g.
                // "3-2-101" becomes "32101", and is formatted together with the community name.
                String houseAddRess = subjectList.get(0).getHouseList().get(0).getHouseAddRess();
                if (!Strings.isBlank(houseAddRess)) {
                    houseAddRess = houseAddRess.replace("-", "");
                    tv_address.setText(getResources().getString(R.string.formart_string_address, communityName, houseAddRess));
                }
            }
            List<SubjectEntity> subjectEntities = paymentPayEntity.getSubjectList();
            // With no subject list the method returns before adding the row, leaving
            // orderListInfos empty and the pay view totals unset.
            if (subjectEntities == null) {
                return;
            }
            // Sums every bill of every house of every subject. Example: bills with showMoney "100"
            // and "50.5" and late fees "2" and "0" give needPayMoney 150.5, overdueMoney 2, count
            // 2 and a total of 152.5.
            double overdueMoney = 0;
            double needPayMoney = 0;
            int count = 0;
            // Rebuilt on every call so repeated calls do not duplicate the bill ids sent by
            // goPaymentPay.
            billIdList = new ArrayList<>();
            for (SubjectEntity subjectEntity : subjectEntities) {
                double subjectMoney = 0;
                for (HouseEntity houseEntity : subjectEntity.getHouseList()) {
                    for (BillEntity billEntity : houseEntity.getBillList()) {
                        count++;
                        needPayMoney = com.braberel.utils.StringUtils.add(String.valueOf(needPayMoney), billEntity.getShowMoney());
                        overdueMoney = com.braberel.utils.StringUtils.add(String.valueOf(overdueMoney), billEntity.getLateFee());
                        subjectMoney = com.braberel.utils.StringUtils.add(subjectMoney, Utils.getDoubleByString(billEntity.getShowMoney()));
                        billIdList.add(billEntity.getChargeBillId());
                    }
                }
                // Each subject keeps its own show-money sum, without late fees, for the payment
                // list adapter.
                subjectEntity.setSubjectTotalMoney(subjectMoney);
            }
            orderListInfo.setOverdueMoney(overdueMoney);
            // Amount due is late fees plus bill money; goPaymentPay submits this value.
            orderListInfo.setPaymentTotalPrice(com.braberel.utils.StringUtils.add(overdueMoney, needPayMoney));
            orderListInfo.setNeedPayMoney(needPayMoney);
            // An empty product list keeps the row's product loops and nested list at zero items.
            orderListInfo.setProductList(new ArrayList<ProductDetailInfo>());
            orderListInfo.setPaymentList(subjectEntities);
            orderListInfos.add(orderListInfo);
            // The pay view shows the bill count and the total including late fees.
            payAccountView.setPaymentData(count, orderListInfo.getPaymentTotalPrice());


            // notUseRedEnvelopes starts true and becomes false after any envelope change, so only
            // the first call applies a red packet preset in the entity. Example: redMoney "5" with
            // an id shows "-¥" plus the formatted 5 and passes 5.0 to the pay view.
            if (notUseRedEnvelopes) {
                String redMoney = paymentPayEntity.getRedMoney();
                String redPacketId = paymentPayEntity.getRedPacketId();
                if (!Strings.isBlank(redMoney) && !Strings.isBlank(redPacketId)) {
                    redPacket = new Red.DataBean();
                    redPacket.setRedPacketId(redPacketId);
                    redPacket.setRedPacketMoney(redMoney);
                    universalRedEnvelope.setRightInfoTV("-¥" + ProductUtils.getPriceString(redMoney));
                    universalRedEnvelope.setRightTVColor(getResources().getColor(R.color.color_ff1d32));

                    payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                    payAccountView.setRedPackage(Double.parseDouble(redMoney), true);
                }
            }

            Logger.e("### 发票 这里还有发票信息 ###" + new Gson().toJson(orderListInfos));
        }
    }


    protected void callServicePhone(String userInPhone) {
        PhoneUtils phoneUtils = new PhoneUtils(this);
        // Empty numbers are ignored before any call is placed.
        if (TextUtils.isEmpty(userInPhone)) return;
        phoneUtils.makeCall("", userInPhone, false);
    }

    /**
     * Indents the bill list by commonMargin pixels on both sides and binds it to the row's subject
     * list.
     */
    private void setPaymentAdapter(MyListView llConfirmItem, OrderListInfo item) {
        llConfirmItem.setPadding(commonMargin, 0, commonMargin, 0);
        llConfirmItem.setAdapter(new PaymentOrderAdapterNew(mContext, item.getPaymentList()));
    }

    /**
     * Stores the chosen pickup address on the row at event.position; clickListener requires it for
     * delivery type "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSelfAddress(ProductSelfAddressEvent event) {
        orderListInfos.get(event.position).setPickUpAddress(event.info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * True when the row has no invoice or its invoice type is anything but "2".
     */
    private boolean isPersonOrCompany(OrderListInfo item) {
        return item.getLifeOrderInvoice() == null || !"2".equals(item.getLifeOrderInvoice().getInvoiceType());
    }

    private int commonMargin;

    /**
     * Applies a new payment selection: it updates the label and stores it through
     * PayTypeChecked.updatePayTypeChecked. If the type differs from the one the rows were last
     * laid out with, it clears every row's packet and the app-level packet. It then refreshes the
     * server packet row, totals and rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePayTypeChecked(PayTypeChecked event) {
        mPayTypeChecked = event;
        payTypeView.setText(mPayTypeChecked.getPayTypeText(mContext, isGiveOther));
        PayTypeChecked.updatePayTypeChecked(mContext, event);
        // prePayTypeChecked is refreshed on each layout of the product list, so this compares
        // against the type the rows currently show.
        if (prePayTypeChecked != mPayTypeChecked.getPayType()) {
            for (OrderListInfo info : orderListInfos) {
                info.setRedPacketId("");
                info.setRedPacketType(null);
                info.setRedPacketTypeName(null);
                info.setRedPacketMoney(null);
                // Status 0 puts each row's packet back to its initial state, the same value
                // appRedPacketStatus starts with.
                info.setRedPacketStatus(new RedPacketStatus(0));
            }

            for (OrderListInfo info : orderListInfos) {
            }
            // Only runs when an app-level packet object exists; status returns to 0 and the row
            // goes back to its prompt text.
            if (appRedPacketInfo != null) {
                appRedPacketInfo = null;
                isAppRedPackage = false;
                appRedPacketStatus.setStatus(0);
                cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            }
        } else {
            Logger.e("发票");
        }
        // Visibility of the server packet row depends on the new pay style.
        updateServerRedPackage();
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
        mAdapter.notifyDataSetChanged();
        //通用现金红包处理
        if (mPayTypeChecked.getPayStyle() == 2 && isOrder) {
            // Pay style 2 in reservation flows hides and deselects the universal envelope.
            // upsetPayment only rebuilds data in the payment flow, and the pay view's envelope
            // amount is set to zero.
            universalRedEnvelope.setVisibility(View.GONE);
            notUseRedEnvelopes = false;
            redPacket = null;
            universalRedEnvelope.setRightInfoTV(getString(R.string.dont_use_generic_red_envelopes));
            universalRedEnvelope.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            upsetPayment();
            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            payAccountView.setRedPackage(0.00, false);
        } else {
            // Any other case restores the visibility chosen from the SHOW_RED_ENVELOPE extra.
            universalRedEnvelope.setVisibility(showTheParkPaymentRedEnvelope ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * App-level red packet; null until picked, and an empty MyRedPacketInfo (not null) after the
     * user declines one in updateRedPacketInfo.
     */
    MyRedPacketInfo appRedPacketInfo;
    /**
     * Set only when an app-level packet is chosen; requestInsertOrderInShoppingCart sends its id
     * together with pay style 1.
     */
    private boolean isAppRedPackage;//是否使用的APP级别的红包

    /**
     * Shown only outside reservation flows, for pay style 1 or -1, and when merged payment is
     * allowed.
     */
    private void updateServerRedPackage() {
        cmiServerRedPackage.setVisibility(!isOrder && (mPayTypeChecked.getPayStyle() == 1 || mPayTypeChecked.getPayStyle() == -1) && !isCantMergePay ? View.VISIBLE : View.GONE);
    }

    /**
     * With a "payType" extra, the selection comes from validPayTypeChecked over that list and the
     * list is repackaged with it; without one, the selection comes from initPayTypeChecked and the
     * label is left unset.
     */
    private void initPayType() {
        payTypeList = (List<PayType>) getIntent().getSerializableExtra("payType");
        if (payTypeList != null) {
            mPayTypeChecked = PayTypeChecked.validPayTypeChecked(mContext, payTypeList);
            payTypeView.setText(mPayTypeChecked.getPayTypeText(mContext, isGiveOther));
            payTypeList = PayTypeDataFormat.packageData(payTypeList, mPayTypeChecked);
        } else {
            mPayTypeChecked = PayTypeChecked.initPayTypeChecked(mContext);
        }
        updateServerRedPackage();
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    /**
     * The picker fragment is added without a container. commitAllowingStateLoss lets the
     * transaction go through even after state is saved, and any exception, including the cast of
     * getContext(), is only printed.
     */
    @OnClick(R.id.pay_layout)
    public void choosePayType() {
        if (isGiveOther) return;
        if (payTypeList == null) {
            ToastUtil.show(this, R.string.common_data_error);
            return;
        }
        try {
            FragmentManager supportFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            PayFragment mPayFragment = PayFragment.newInstance(payTypeList, mPayTypeChecked);
            supportFragmentManager.beginTransaction().add(mPayFragment, "mPayFragment").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON array of each row's store id, e.g. ["a","b"]; returns "" when there are no rows.
     */
    private String getStoreIds() {
        List<String> list = new ArrayList<>();
        if (!CollectionUtils.hasData(orderListInfos)) {
            return "";
        }
        for (OrderListInfo orderListInfo : orderListInfos) {
            list.add(orderListInfo.getStoreId());
        }
        return new Gson().toJson(list);
    }

    /**
     * 订单商品出现异常
     */
    private void showAbnormalStatusAlert() {
        // Shown for abnormal status 5 or 6. The dialog cannot be cancelled, and its only button
        // opens the order list with NEW_TASK | SINGLE_TOP and closes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(R.string.business_order_hint);
        builder.setNegativeButton(R.string.business_to_mine_order, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });

        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 订单提交成功
     */
    private void insertSuccess() {
        // Routes after a successful order. Gift orders always go to the checkout counter with
        // request 1001. Pay style 2 or 3 goes to the success screen. Style 1 goes to the success
        // screen when the server or displayed amount is ≤ 0, otherwise to the checkout counter.
        // Any other style goes to the success screen.
        ToastUtil.show(this, R.string.insert_order_success);
        if (isGiveOther) {
            Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(), "product", "" + mPayTypeChecked.getPayType(), "" + payAccountView.getTotalMoney(), payInfo.getPayType(), false, true);
            ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, 1001);
        } else {
            if (mPayTypeChecked.getPayStyle() == 2 || mPayTypeChecked.getPayStyle() == 3) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReservationOrder", isReservationOrder);
                bundle.putBoolean("isParkOrder", isParkOrder);
                bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                finish();
            } else if (mPayTypeChecked.getPayStyle() == 1) {
                //金额为零时直接跳支付成功界面
                if (com.braberel.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()) <= 0 || com.braberel.utils.StringUtils.stringToDouble(payAccountView.getOrderPrice()) <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isReservationOrder", isReservationOrder);
                    bundle.putBoolean("isParkOrder", isParkOrder);
                    bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    finish();
                } else {
                    // Priority is group buy, then reservation ("carParking" for parking,
                    // "reservation" otherwise), then "product"; the payment flow overrides all of
                    // them with "chargeOrder".
                    String payBusiness;
                    if (isGroupBuy) payBusiness = "groupOrder";
                    else if (isOrder)
                        payBusiness = isParkOrder ? "carParking" : "reservation";
                    else payBusiness = "product";
                    if (paymentPayEntity != null) payBusiness = "chargeOrder";
                    Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(), payBusiness, "" + mPayTypeChecked.getPayType(), "" + payAccountView.getTotalMoney(), payInfo.getPayType(), false, true);
                    // isChargeOrder is "1" only when the SHOW_RED_ENVELOPE extra was true,
                    // otherwise "".
                    if (showTheParkPaymentRedEnvelope) {
                        bundle.putString("isChargeOrder", "1");
                    } else {
                        bundle.putString("isChargeOrder", "");
                    }
                    ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, 1001);
                    // Analytics for going to pay; only orderId carries real data, the other values
                    // are fixed literals.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("serviceName", "subjectName");
                    map.put("serviceId", "subjectId");
                    map.put("orderId", payInfo.getOrderId());
                    LotuseeAndUmengUtils.onMapEvent(mContext, "Pay_order", map);
                }
            } else {
                // Covers pay styles other than 1, 2 and 3, including -1.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReservationOrder", isReservationOrder);
                bundle.putBoolean("isParkOrder", isParkOrder);
                bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                finish();
            }
        }
    }

    @Override
    protected void createBundle(String vLeft, String vRight, String isOpenTime) {
        super.createBundle(vLeft, vRight, isOpenTime);
        // Only "0" applies the chosen date and time to the row; other values only run the base
        // handling.
        if (isOpenTime.equals("0")) {
            changeTime(vLeft, vRight);
        }
    }

    private void changeTime(String vLeft, String vRight) {
        // Writes into the row last recorded in selectItem, then redraws.
        orderListInfos.get(selectItem).setOrderDate(vLeft);
        orderListInfos.get(selectItem).setOrderTime(vRight);
        mAdapter.notifyDataSetChanged();
    }


    RedPacketManager mRedPacketManager;

    /**
     * Opens the app-level packet picker with type 1001, passing the rows, the app packet status
     * and, when an app packet is in use, its id; a pay type must be chosen first.
     */
    @OnClick(R.id.cmi_server_red_package)
    public void serverRedPackageClick() {
        if (mPayTypeChecked.getPayType() == -1 || TextUtils.isEmpty(payTypeView.getText())) {
            ToastUtil.show(this, R.string.business_choose_pay_style);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderListInfos", orderListInfos);
            bundle.putSerializable("appRedPacketStatus", appRedPacketStatus);
            if (isAppRedPackage && appRedPacketInfo != null)
                bundle.putString("currentRedPacketId", appRedPacketInfo.getRedPacketId());
            bundle.putString("payCategory", mPayTypeChecked.getPayType() + "");// 支付方式
            bundle.putInt("redpackageType", 1);
            RedPacketEvent event1 = new RedPacketEvent();
            event1.redPacketType = 1001;
            bundle.putSerializable("RedPacketEvent", event1);
            ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedPacketInfo(final RedPacketEvent event) {
        // eventType picks the outcome and redPacketType the target: 1001 is the app-level row,
        // 1000 is the store row at updateItemPosition. eventType 1 sets status 2, eventType 2 sets
        // status 1 and clears the packet, eventType 3 sets status 3 and applies event.info.
        if (event.eventType == 1) {
            if (event.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_can_use_app_packet));//暂无可用红包
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                appRedPacketStatus.setStatus(2);
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(2));
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.eventType == 2) {
            if (event.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_app_packet));//不使用红包
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                appRedPacketStatus.setStatus(1);
                // An empty object rather than null, so later non-null checks in updateRedPacket
                // still pass.
                appRedPacketInfo = new MyRedPacketInfo();
                isAppRedPackage = false;
                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(1));
                // An empty MyRedPacketInfo is copied into the row, replacing its packet id, type,
                // name and money.
                updateRedPacket(new MyRedPacketInfo(), event.updateItemPosition);
            }
        } else if (event.eventType == 3) {
            if (event.redPacketType == 1001) {
                // An app-level pick replaces isAppRedPackage and appRedPacketInfo, and the row
                // shows its money in the money color.
                isAppRedPackage = true;
                appRedPacketInfo = event.info;
                cmiServerRedPackage.setRightInfoTV("¥" + ProductUtils.getPriceString(appRedPacketInfo.getMoney()));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                appRedPacketStatus.setStatus(3);
                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                // Picking a store packet turns off the app-level packet before the row is updated.
                isAppRedPackage = false;
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(3));
                updateRedPacket(event.info, event.updateItemPosition);
            }
        }
    }

    /**
     * Status of the app-level packet, passed to the picker; 0 at start and after a pay type change
     * or a store pick.
     */
    private RedPacketStatus appRedPacketStatus = new RedPacketStatus(0);

    /**
     * Copies the packet into the row, recomputes the chosen ids across all rows, and redraws. If
     * an app packet object exists and the row now has status 3, the app packet row returns to
     * status 0 and its prompt text; the totals are then recomputed.
     */
    private void updateRedPacket(MyRedPacketInfo currentUsePacket, int position) {
        if (currentUsePacket != null && position >= 0) {
            orderListInfos.get(position).setRedPacketId(currentUsePacket.getRedPacketId());
            orderListInfos.get(position).setRedPacketType(currentUsePacket.getRedPacketType());
            orderListInfos.get(position).setRedPacketTypeName(currentUsePacket.getRedPacketTypeName());
            orderListInfos.get(position).setRedPacketMoney(currentUsePacket.getMoney());
        }
        mRedPacketManager.updateRedPacketIds(orderListInfos);
        mAdapter.notifyDataSetChanged();
        if (appRedPacketInfo != null && orderListInfos.get(position).getRedPacketStatus().getStatus() == 3) {
            appRedPacketStatus.setStatus(0);
            cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
            cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        }
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the remark screen; the text goes to the row saved in selectItem.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            String mark = data.getStringExtra("mark");
            orderListInfos.get(selectItem).setOrderRemark(mark);
            mAdapter.notifyDataSetChanged();
        }
        // Checkout counter result: OK opens the gift share page or the success page with REAL_PAY
        // from payInfo. Code 1 returns to the payment web page or the main screen. Code 3 with
        // data shows the error dialog.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (isGiveOther) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfo", payInfo);
                    ArouterUtils.startActivity("/uama_main/GiveShareActivity", bundle);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, payInfo.getOrderMoney());
                    bundle.putBoolean("isParkOrder", isParkOrder);
                    bundle.putBoolean("isReservationOrder", isReservationOrder);
                    bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    finish();
                }
            } else if (resultCode == 1) {
                if (paymentPayEntity != null) {
                    goPayment(true);
                } else {
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    finish();
                }
            } else if (resultCode == 3 && data != null) {
                //弹出提示信息
                showPayExceptionDialog(mContext, data.getStringExtra("errorMessage"));
            }
        }
        // Request 1003 returns from the service area screen in the gift flow; the order is created
        // only after it reports OK.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            requestInsertOrderInShoppingCart();
        }

        // A blank packet id means "no envelope" and zeroes the discount; otherwise the amount is
        // shown and sent to the pay view. Both branches set notUseRedEnvelopes false before
        // upsetPayment, so the entity preset is not reapplied.
        if (requestCode == SELECT_RED_PACKAGE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            redPacket = bundle.getParcelable("redPacket");
            Logger.e(new Gson().toJson(redPacket));
            if (Strings.isBlank(redPacket.getRedPacketId())) {
                redPacket = null;
                notUseRedEnvelopes = false;
                universalRedEnvelope.setRightInfoTV(getString(R.string.dont_use_generic_red_envelopes));
                universalRedEnvelope.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                upsetPayment();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                payAccountView.setRedPackage(0.00, false);
            } else {
                notUseRedEnvelopes = false;
                universalRedEnvelope.setRightInfoTV("-¥" + ProductUtils.getPriceString(redPacket.getRedPacketMoney()));
                universalRedEnvelope.setRightTVColor(getResources().getColor(R.color.color_ff1d32));

                upsetPayment();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                payAccountView.setRedPackage(Double.parseDouble(redPacket.getRedPacketMoney()), true);
            }
        }
    }

    /**
     * Chosen universal envelope; goPaymentPay reads it only when SHOW_RED_ENVELOPE was true.
     */
    private Red.DataBean redPacket;//通用现金红包
    /**
     * True only until the first envelope change; it gates the preset packet in upsetPayment.
     */
    private boolean notUseRedEnvelopes = true;
    /**
     * Amount passed to the envelope web page; stays "0.00" until a row is bound.
     */
    private String redEnvelopeAmountStr = "0.00";
    private boolean hasPayTypeChange = false;

    /**
     * Returns to the payment web view. SINGLE_TOP | CLEAR_TOP reuse an existing instance and
     * remove the screens above it; goOrder tells the page which view to open.
     */
    private void goPayment(boolean isOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("goOrder", isOrder);
        bundle.putBoolean("isPayment", true);
        ArouterUtils.startActivity(ProductConfirmActivityNew.this, "/uama_main/SSWebView", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }


    public void showPayExceptionDialog(final Context context, String message) {
        // The first button returns to the payment page with goOrder false, or to the main screen;
        // the second uses goOrder true, or opens the order list. Non-payment branches finish the
        // given context as an Activity.
        DialogBuilder.showDialog(context, getString(R.string.tips), message, getString(R.string.business_back_main_page), new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 如果是缴费返回缴费H5界面，反之返回首页
                if (paymentPayEntity != null) {
                    goPayment(false);
                    return;
                }
                ArouterUtils.startActivity("/uama_main/MainActivity");
                ((Activity) context).finish();
            }
        }, getString(R.string.my_order), new MyDialogOnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 转到我的订单，如果是缴费返回缴费H5界面
                if (paymentPayEntity != null) {
                    goPayment(true);
                    return;
                }
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((Activity) context).finish();
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and EventBus unregistered before the base teardown.
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void clickListener() {
        // Repeated fast taps are dropped before any validation or request.
        if (Tool.isFastDoubleClick())
            return;

        LotuseeAndUmengUtils.onV40MapEvent(this, "OrderConfirm_PlaceOrder_Click",
                "productIds", selectedProductIds);

        // Scroll target for a row missing its time. Example: address 300 + margin 30 = 330; row 0
        // of height 400 passes (730); row 1 of height 500 lacks a time on a 1920px screen, so it
        // scrolls to 730 + 500 − 960 = 270.
        int pxHeight = mAddressView.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.common_margin);

        // Non-reservation orders need an address; the page scrolls to the top so the address view
        // is visible.
        if (!isOrder && mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            mScrollView.smoothScrollTo(0, 0);
            ToastUtil.show(this, R.string.business_chose_address);
            return;
        }
        if (mPayTypeChecked.getPayType() == -1 || TextUtils.isEmpty(payTypeView.getText())) {
            ToastUtil.show(this, R.string.business_choose_pay_style);
        } else {
            // Bill payment skips the row checks and submits the bills directly.
            if (paymentPayEntity != null) {
                goPaymentPay();
                return;
            }
            for (int i = 0; i < orderListInfos.size(); i++) {
                View childAt = recyclerViewProducts.getChildAt(i);
                int h = childAt.getMeasuredHeight();
                //配送方式需要选择服务时间
                boolean deliveryWorkOrder = "3".equals(orderListInfos.get(i).getSelectDeliveryType()) ||
                        ("2".equals(orderListInfos.get(i).getSelectDeliveryType()) && orderListInfos.get(i).getOnsiteIsOpenTime() == 1);
                //预约流程开启了服务时间
                boolean isGroupDetailWorkOrder = isOrder && orderListInfos.get(i).getOnsiteIsOpenTime() == 1;
                // A service time is required for delivery type "3", for type "2" with
                // onsiteIsOpenTime 1, and for any reservation row with onsiteIsOpenTime 1.
                if ((deliveryWorkOrder || isGroupDetailWorkOrder) && TextUtils.isEmpty(orderListInfos.get(i).getOrderTime())) {
                    ToastUtil.show(this, R.string.business_chose_server_time);
                    pxHeight = pxHeight + h - DeviceUtils.getDisplayHeight(mContext) / 2;
                    mScrollView.smoothScrollTo(0, pxHeight);
                    return;
                } else {
                    pxHeight += h;
                }
                // Delivery type "3" also needs a pickup address, set through chooseSelfAddress;
                // this check does not scroll.
                if ("3".equals(orderListInfos.get(i).getSelectDeliveryType())
                        && TextUtils.isEmpty(orderListInfos.get(i).getPickUpAddress())) {
                    ToastUtil.show(this, R.string.business_chose_pick_address);
                    return;
                }
            }

            // Gift orders send one SpecInfo built from productBean to the service area screen; the
            // order is created when request 1003 returns OK.
            if (isGiveOther) {
                List<SpecInfo> subList = new ArrayList<>();
                SpecInfo spec = new SpecInfo();
                spec.setSpecId(productBean.getProductId());
                spec.setItemNum(productBean.getBuyCount());
                spec.setItemName(productBean.getProductName());
                spec.setItemPrice(productBean.getProductPrice());
                spec.setItemUnit(productBean.getProductUnit());
                subList.add(spec);

                String itemList = new Gson().toJson(subList);
                Bundle bundle = new Bundle();
                bundle.putString("storeId", productBean.getStoreId());
                bundle.putString("specList", itemList);
                ArouterUtils.startActivityForResult("/uama_main/ServiceAreaActivity", bundle, (Activity) mContext, 1003);
            } else {
                requestInsertOrderInShoppingCart();
            }
        }
    }

    /**
     * Charge bill ids collected by upsetPayment and submitted in goPaymentPay.
     */
    private List<String> billIdList = new ArrayList<>();

    /**
     * Submits the bill payment; the same total goes into both money fields of PaymentSubmitBean. A
     * red packet is applied only when SHOW_RED_ENVELOPE was true and one is chosen, capped at the
     * total. Example: total 80 with packet 100 gives red money "80.0" and order money "0"; total
     * 152.5 with packet 5 gives red money "5" and order money "147.5".
     */
    private void goPaymentPay() {
        int payStyle = ProductConfirmBean.getMoneyType(mPayTypeChecked);
        ProgressDialogUtils.showProgress(this);
        if (orderListInfos.size() > 0) {
            OrderListInfo orderInfo = orderListInfos.get(0);
            PaymentSubmitBean paymentSubmitBean;
            if (showTheParkPaymentRedEnvelope) {
                paymentSubmitBean = new PaymentSubmitBean(billIdList,
                        paymentPayEntity.getCommunityId(), orderInfo.getPaymentTotalPrice().toString(),
                        orderInfo.getPaymentTotalPrice().toString(),
                        String.valueOf(mPayTypeChecked.getPayType()), String.valueOf(payStyle),
                        orderInfo.getLifeOrderInvoice(), "0");
                if (redPacket != null && !Strings.isBlank(redPacket.getRedPacketId())) {
                    paymentSubmitBean.setRedPacketId(redPacket.getRedPacketId());
                    if (Double.parseDouble(redPacket.getRedPacketMoney()) > orderInfo.getPaymentTotalPrice()) {
                        paymentSubmitBean.setRedPacketMoney(String.valueOf(orderInfo.getPaymentTotalPrice()));
                    } else {
                        paymentSubmitBean.setRedPacketMoney(String.valueOf(redPacket.getRedPacketMoney()));
                    }
                    double v = com.braberel.utils.StringUtils.sub(orderInfo.getPaymentTotalPrice(), Double.parseDouble(redPacket.getRedPacketMoney()));
                    if (v < 0) {
                        paymentSubmitBean.setOrderMoney(String.valueOf(0));
                    } else {
                        paymentSubmitBean.setOrderMoney(String.valueOf(v));
                    }
                }
            } else {
                paymentSubmitBean = new PaymentSubmitBean(billIdList,
                        paymentPayEntity.getCommunityId(), orderInfo.getPaymentTotalPrice().toString(),
                        orderInfo.getPaymentTotalPrice().toString(),
                        String.valueOf(mPayTypeChecked.getPayType()), String.valueOf(payStyle),
                        orderInfo.getLifeOrderInvoice(), "0");
            }
            Logger.e(new Gson().toJson(paymentSubmitBean));

            // Success stores payInfo and continues in paySuccess; errors show the server message;
            // onEnd closes the progress dialog in both cases.
            AdvancedRetrofitHelper.enqueue(mContext
                    , RetrofitManager.createService(BusinessApiService.class).addPaymentOrder(paymentSubmitBean)
                    , new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> result) {
                            payInfo = result.getData();
                            paySuccess();
                        }

                        @Override
                        public void onError(Call<SimpleResp<PayInfo>> call, BaseResp baseResp) {
                            super.onError(call, baseResp);
                            Toasts.showToast(mContext, baseResp.getMsg());
                        }

                        @Override
                        public void onEnd(Call<SimpleResp<PayInfo>> call) {
                            super.onEnd(call);
                            ProgressDialogUtils.cancelProgress();
                        }
                    });
        }
    }

    /**
     * Chooses the endpoint: group buy uses addGroupOrder with the per-store list, parking
     * reservations use addParkOrder, other reservations use addOrder, and everything else uses
     * insertOrderInShoppingCart. The gift flag is "1" for gift orders and "0" otherwise.
     */
    private void requestInsertOrderInShoppingCart() {
        Map<String, String> params = new HashMap<>();
        OrderService service = RetrofitManager.createService(OrderService.class);

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        ArrayList<ProductConfirmBean> orderList = ProductConfirmBean.buildBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked, isGiveOther ? "1" : "0");
        String orderInfoList = gson.toJson(orderList);
        params.put("payCategory", mPayTypeChecked.getPayType() + "");
        // The app-level packet id and displayed total are sent only for pay style 1.
        if (isAppRedPackage && mPayTypeChecked.getPayStyle() == 1) {
            params.put("totalMoney", com.braberel.utils.StringUtils.doubleToString(payAccountView.getTotalMoney()));
            params.put("subjectCommonRedPacketId", appRedPacketInfo.getRedPacketId());
        }
        Call<SimpleResp<PayInfo>> call;
        if (isGroupBuy) {
            params.put("orderInfo", orderInfoList);
            call = service.addGroupOrder(params);
        } else if (isOrder) {
            if (isParkOrder) {
                OrderParkInfo info = ProductConfirmBean.buildParkOrderBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked);
                params.put("orderInfo", gson.toJson(info));
                call = service.addParkOrder(params);
            } else {
                OrderListInfo info = ProductConfirmBean.buildWorkBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked, orderProcess);
                params.put("orderInfo", gson.toJson(info));
                call = service.addOrder(params);
            }
        } else {
            params.put("orderInfo", orderInfoList);
            call = service.insertOrderInShoppingCart(params);
        }

        // The progress dialog is closed in both callbacks.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> result) {
                super.onSuccess(call, result);
                ProgressDialogUtils.cancelProgress();
                payInfo = result.getData();
                paySuccess();
            }

            @Override
            public void onError(Call<SimpleResp<PayInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                ProgressDialogUtils.cancelProgress();
                // A failed request closes the screen with RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

        });
    }


    /**
     * 预约、购物项下单流程
     */
    private void paySuccess() {
        // Status 0 routes via insertSuccess and logs the order amount when present. Status 5 or 6
        // opens the blocking alert. Any other status shows the server message and closes with
        // RESULT_OK; a null reply does nothing.
        if (payInfo == null) {
            return;
        }
        if (payInfo.getAbnormalStauts() == 0) {
            insertSuccess();
            if (!TextUtils.isEmpty(payInfo.getOrderMoney())) {
                Lotuseed.onOrder(DataConstants.getCurrentUser().getUserId(), payInfo.getOrderId(),
                        com.braberel.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()));
            }
        } else if (payInfo.getAbnormalStauts() == 5 || payInfo.getAbnormalStauts() == 6) {
            showAbnormalStatusAlert();
        } else {
            ToastUtil.showLong(this, payInfo.getAbnormalMsg());
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        // The address chosen on another screen is handed to the manager.
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    /**
     * 当发票有变更时
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(EventUtils.InvoiceEvent event) {
        // The list is refilled in place so other holders of the same list object, such as the pay
        // view, see the new rows; the adapter is handed the event's list.
        orderListInfos.clear();
        needUpdateInvoice = true;
        orderListInfos.addAll(event.getInfo());
        if (mAdapter != null) {
            mAdapter.setNewData(event.getInfo());
            mAdapter.notifyDataSetChanged();
        }
    }


    private boolean needUpdateInvoice = false;

    @Override
    public void updateAddressView(MyReceiverAddress item) {
        // An address makes ordering possible, so the place-order button is enabled.
        mAddressView.updateAddressView(item);
        payAccountView.setOrderAtOnceEnable(true);
    }

    @Override
    public void updateNoAddressView() {
        // Without an address the place-order button is disabled.
        mAddressView.updateNoAddressView();
        payAccountView.setOrderAtOnceEnable(false);
    }

    /**
     * The payer name, phone and address labels are filled only in the payment flow by
     * upsetPayment.
     */
    @BindView(com.belvabex.mine.R.id.tx_name)
    TextView tx_name;
    @BindView(R.id.tx_phone)
    TextView tx_phone;
    @BindView(com.lannelor.smartcommunityforlanlv.R.id.tv_address)
    TextView tv_address;

}
