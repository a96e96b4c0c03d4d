/*
 * Runs the order confirmation screen. The intent supplies the store order list, the payment
 * options and the flags that pick one of several flows: cart order, reservation, parking, group
 * buy, gift, or paying property bills when a PaymentPayEntity is present. Each store row is built
 * by a nested ListCommonAdapter, and address, remark, invoice, red packet and pay-type choices are
 * stored on the shared OrderListInfo objects; these arrive through EventBus subscribers and
 * onActivityResult, and after each change payAccountView recomputes the totals. When the footer
 * button is pressed, clickListener checks the inputs and then calls goPaymentPay or
 * requestInsertOrderInShoppingCart. Both send the PayInfo response to paySuccess, which opens the
 * checkout counter or the success page. EventBus registration in initialized is paired with
 * unregistration in onDestroy.
 */
package com.braberel.activity.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.braberel.activity.business.adapter.PaymentOrderAdapter;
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

public class ProductConfirmActivity extends BaseActivity implements OrderAtOnceListener, ProductConfirmAddressManager.ProductConfirmAddressListener {

    /**
     * Request code for the web page opened from universalRedEnvelope; onActivityResult matches it
     * to read back the chosen generic red packet and re-total the bill payment.
     */
    public static final int SELECT_RED_PACKAGE = 21281;

    /**
     * Shown only in bill payment mode, where upsetPayment fills it with the payer's name and phone
     * and hides the address view.
     */
    @BindView(R.id.layout_user_payment)
    View layout_user_payment;
    @BindView(R.id.tx_name)
    TextView tx_name;
    @BindView(R.id.tx_phone)
    TextView tx_phone;

    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;
    @BindView(R.id.pay_type)
    TextView payTypeView;
    @BindView(R.id.iv_pay_arrow)
    ImageView arrow;
    @BindView(R.id.universal_red_envelope)
    CommonMenuItem universalRedEnvelope;

    /**
     * Footer with the totals and the place-order button. setData is called again after every
     * change of delivery, pay style or red packet, and registListener(this) routes its button to
     * clickListener until onDestroy removes the listener.
     */
    @BindView(R.id.account_view)
    PayAccountView payAccountView;
    @BindView(R.id.sv)
    ScrollView mScrollView;
    @BindView(R.id.address_view)
    AddressView mAddressView;
    @BindView(R.id.cmi_server_red_package)
    CommonMenuItem cmiServerRedPackage;

    /**
     * Response of the last order request. It stays null until a request succeeds; paySuccess,
     * insertSuccess and the 1001 branch of onActivityResult read it.
     */
    PayInfo payInfo;
    //统一支付方式
    private PayTypeChecked mPayTypeChecked;
    //支付方式列表
    private List<PayType> payTypeList;

    /**
     * Looked up with findViewById in initialized rather than bound, so it is null before that
     * method runs.
     */
    private MyListView recyclerViewProducts;
    /**
     * Outer adapter with one row per OrderListInfo. Most state changes mutate the list and then
     * call notifyDataSetChanged, so every row is bound again from the current fields.
     */
    ListCommonAdapter mAdapter;
    private int commonMargin;
    /**
     * Loads the default receiver address and reports back through updateAddressView or
     * updateNoAddressView; clickListener requires getMyReceiverAddress to be non-null for cart
     * orders.
     */
    ProductConfirmAddressManager mProductConfirmAddressManager;

    /**
     * Set to true only when a 1001-type red packet event with eventType 3 arrives. A per-store
     * choice, a "don't use" reply or a change of pay type clears it, and
     * requestInsertOrderInShoppingCart sends the generic packet only while it is set.
     */
    private boolean isAppRedPackage;  //是否使用通用红包
    /**
     * Starts null. A "don't use" reply for the generic packet replaces it with an empty
     * MyRedPacketInfo, so a non-null value does not mean a packet is in use; isAppRedPackage
     * carries that.
     */
    MyRedPacketInfo appRedPacketInfo;


    /**
     * Holds the ids of the per-store red packets; updateRedPacket refreshes it from the list, and
     * the ids are passed as "redPacketIds" when a store's packet chooser is opened.
     */
    RedPacketManager mRedPacketManager;

    /**
     * The shared model behind the adapter, the footer and both order requests. Events change its
     * entries in place and then notify the adapter. In bill payment mode it holds a single entry
     * built by upsetPayment.
     */
    ArrayList<OrderListInfo> orderListInfos;
    private String selectedProductIds = "";

    /**
     * Intent flags that choose the flow. isOrder hides the address view and skips the cart address
     * check. isParkOrder and isReservationOrder change row contents and request type. isGiveOther
     * fixes the pay type and routes submission through the service area page.
     */
    boolean isOrder = false;
    boolean isParkOrder = false;
    boolean isReservationOrder = false;
    boolean isGiveOther = false;
    /**
     * When true, updateServerRedPackage keeps the generic app red packet row hidden.
     */
    boolean isCantMergePay = false;

    private boolean isGroupBuy;

    /**
     * Pay type as it was at the last layout of the product list, starting at -1.
     * updatePayTypeChecked compares against it to detect a real change, and each row uses it to
     * tell RedPacketView whether to reset.
     */
    private int prePayTypeChecked = -1;
    private String invoiceMaterial;
    private String orderProcess;

    /**
     * Index of the row whose remark or time is being edited; the remark click sets it, and both
     * the request-11 result and changeTime write into that row.
     */
    int selectItem = -1;
    //小区缴费参数
    private List<String> billIdList = new ArrayList<>();
    private boolean hasPayTypeChange = false;
    /**
     * Status object sent to the generic packet chooser: 0 after a reset, then 2, 1 or 3 depending
     * on the eventType of the reply, as set in updateRedPacketInfo.
     */
    private RedPacketStatus appRedPacketStatus = new RedPacketStatus(0);
    private boolean needUpdateInvoice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_confirm;
    }

    @Override
    protected void setupViews() {

    }

    /**
     * Non-null only in bill payment mode, taken from the "paymentPayEntity" extra by upsetPayment;
     * many branches below test it to swap the product layout for the bill layout.
     */
    private PaymentPayEntity paymentPayEntity;
    //小区缴费红包
    private boolean showTheParkPaymentRedEnvelope;
    /**
     * Generic red packet returned by the web page; set back to null when the returned id is blank,
     * and read by goPaymentPay to discount the bill.
     */
    private Red.DataBean redPacket;

    /**
     * Reads the intent and sets up the views. Order matters: initPayType must run before
     * upsetPayment and the first payAccountView.setData because both read mPayTypeChecked.
     * upsetPayment must run before initAdapter so that the row binder sees paymentPayEntity, and
     * so that its mAdapter check treats this as the first build.
     */
    @Override
    protected void initialized() {
        Log.e(TAG, "确认订单页面");
        // Subscribes to the selection events handled by the @Subscribe methods below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        StyleUtil.customStyleWithLeft(ProductConfirmActivity.this, getString(R.string.order_confirm));

        commonMargin = Utils.dpToPx(this, 15);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        //是否显示通用红包
        showTheParkPaymentRedEnvelope = bundle.getBoolean("whetherToShowTheParkPaymentRedEnvelope", false);
        // The generic packet row appears only when the caller passes the
        // "whetherToShowTheParkPaymentRedEnvelope" extra as true; insertSuccess and goPaymentPay
        // also read this flag.
        universalRedEnvelope.setVisibility(showTheParkPaymentRedEnvelope ? View.VISIBLE : View.GONE);
        invoiceMaterial = intent.getStringExtra("invoiceMaterial");
        orderProcess = intent.getStringExtra("orderProcess");
        selectedProductIds = getIntent().getStringExtra("productIds");
        // May be null when the caller passes no list; upsetPayment creates an empty list in that
        // case before adding the bill entry.
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("OEDER_LIST_INFO");
        isCantMergePay = getIntent().getBooleanExtra("isCantMergePay", false);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        isParkOrder = getIntent().getBooleanExtra("isParkOrder", false);
        isReservationOrder = getIntent().getBooleanExtra("isReservationOrder", false);
        isGiveOther = getIntent().getBooleanExtra("isGiveOthers", false);
        this.productBean = (ProductDetailInfo) getIntent().getSerializableExtra("productInfo");

        // Gift orders keep the pay type they came with: the arrow is hidden and choosePayType
        // returns at once.
        if (isGiveOther) {
            arrow.setVisibility(View.INVISIBLE);
        }
        initPayType();
        Logger.e(TAG, "invoiceMaterial: " + invoiceMaterial);
        Logger.e(TAG, "orderProcess: " + orderProcess);
        Logger.e(TAG, "selectedProductIds: " + selectedProductIds);
        Logger.e(TAG, "orderListInfos: " + orderListInfos);
        Logger.e(TAG, "isCantMergePay: " + isCantMergePay);
        Logger.e(TAG, "isOrder: " + isOrder);
        Logger.e(TAG, "isParkOrder: " + isParkOrder);
        Logger.e(TAG, "isReservationOrder: " + isReservationOrder);
        Logger.e(TAG, "isGiveOther: " + isGiveOther);


        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, this);

        // Direct orders never show the address view; only reservations still load a default
        // address through the manager. Cart orders pass the store ids as a JSON array, for example
        // ["s1","s2"], to both the view and the manager.
        if (isOrder) {
            if (isReservationOrder) {
                //预约下单
                mProductConfirmAddressManager.getOrderDefaultAddress();
            }
            mAddressView.setVisibility(View.GONE);

        } else {
            //购物车下单
            mAddressView.initData(getStoreIds());
            mProductConfirmAddressManager.getDefaultAddress(getStoreIds());
            mAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the tap to the view's own click handling.
                    mAddressView.click();
                }
            });
        }
        mRedPacketManager = new RedPacketManager();
        isGroupBuy = bundle.getBoolean("isGroupBuy", false);
        mScrollView.scrollTo(0, 0);
        mAddressView.setFocusable(true);
        mAddressView.setFocusableInTouchMode(true);
        mAddressView.requestFocus();
        if (isGroupBuy) {
            findViewById(R.id.tv_group_buy_tips).setVisibility(View.VISIBLE);
        }
        // Switches to bill payment mode when the intent carries an entity, so the next setData
        // already sees the single bill entry and its totals.
        upsetPayment();
        // Pay style 1 is passed as true; the same expression is rebuilt at every refresh so the
        // footer follows the current pay style.
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
        payAccountView.registListener(this);
        recyclerViewProducts = (MyListView) findViewById(R.id.recyclerView_products);
        // Records the pay type whenever the list's layout changes. After a switch from type 0 to
        // 1, the rebind triggered by updatePayTypeChecked still sees the old value 0, so each
        // RedPacketView resets; after that layout pass both values are 1 and later binds no longer
        // reset.
        recyclerViewProducts.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                prePayTypeChecked = mPayTypeChecked.getPayType();
            }
        });
        initAdapter();

        HashMap<String, String> map = new HashMap<>();
        map.put("serviceName", "subjectName");
        map.put("serviceId", "subjectId");
        LotuseeAndUmengUtils.onMapEvent(mContext, "Make_sure_order_page", map);
    }

    /**
     * Builds the outer row adapter and the generic packet click. The adapter is attached here only
     * in normal mode; in bill payment mode onResume attaches it after a short delay.
     */
    private void initAdapter() {
        mAdapter = new ListCommonAdapter<OrderListInfo>(mContext, orderListInfos, R.layout.item_order_confirm_product_list) {
            @Override
            public void convert(ListCommonViewHolder helper, final OrderListInfo item, final int position) {

                helper.setText(R.id.confirm_title, item.getStoreName());
                ProductConfirmStoreView productConfirmStoreView = (ProductConfirmStoreView) helper.getView(R.id.productConfirmStoreView);
                // The store view is only configured in normal mode; its delivery and insurance
                // callbacks refresh the footer totals, since either change can alter the amount.
                if (paymentPayEntity == null) {
                    productConfirmStoreView.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
                        @Override
                        public void onChangeLogistics(String deliveryType) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
                        }

                        @Override
                        public void onChangeInsurance(boolean isBuy) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
                        }
                    });
                    productConfirmStoreView.setData(mContext, isOrder, item, item.getStoreId(), position);
                    productConfirmStoreView.setAdapter(mAdapter);
                }

                View view = helper.getView(R.id.layout_order_remark);
                TextView tvSubtotal = helper.getView(R.id.tv_subtotal);
                LinearLayout layout_invoice = helper.getView(R.id.layout_invoice);
                View lineInvoice = helper.getView(R.id.line_inovice);
                TextView tv_invoice = helper.getView(R.id.tv_invoice);
                boolean hasInvoice;

                // Normal mode shows the invoice row if any product has isInvoice 1, and the loop
                // stops at the first match. Bill payment mode needs both the caller's "canInvoice"
                // extra and the entity's own invoice flag.
                if (paymentPayEntity == null) {
                    hasInvoice = false;
                    for (ProductDetailInfo info : item.getProductList()) {
                        hasInvoice = info.getIsInvoice() == 1;
                        if (hasInvoice) {
                            break;
                        }
                    }
                } else {
                    hasInvoice = getIntent().getBooleanExtra("canInvoice", false) && paymentPayEntity.isInvoice();
                }
                if (hasInvoice) {
                    layout_invoice.setVisibility(View.VISIBLE);
                    lineInvoice.setVisibility(View.VISIBLE);
                } else {
                    lineInvoice.setVisibility(View.GONE);
                    layout_invoice.setVisibility(View.GONE);
                }
                // Labels the chosen invoice. Types "1" and "2" pick the _e or _p string variant by
                // whether the material is "1"; type "3" has one label; any other type leaves the
                // text as it was; with no invoice the row shows the choose prompt.
                LifeOrderInvoice lifeOrderInvoice = item.getLifeOrderInvoice();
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
                LinearLayout mOtherServiceViewLayout = (LinearLayout) helper.getView(R.id.other_service_view_layout);
                mOtherServiceViewLayout.setVisibility(View.GONE);
                // The other-service line appears only for reservation orders with non-empty
                // "otherServiceStr" text; otherwise it stays hidden.
                if (isOrder && isReservationOrder) {
                    mOtherServiceViewLayout.setVisibility(View.VISIBLE);
                    TextView mOtherServiceView = (TextView) helper.getView(R.id.other_service_view);
                    String otherServiceStr = getIntent().getStringExtra("otherServiceStr");
                    if (!TextUtils.isEmpty(otherServiceStr)) {
                        mOtherServiceView.setText(otherServiceStr);
                    } else {
                        mOtherServiceViewLayout.setVisibility(View.GONE);
                        mOtherServiceView.setText("其他服务：无");
                    }
                }


                MyListView llConfirmItem = (MyListView) helper.getView(R.id.ll_confirm_item);

                // Inner adapter for the store's products; item_ is the product and item the outer
                // store row. Parking orders show the product unit instead of the price and hide
                // the image, and reservation orders hide the count.
                ListCommonAdapter adapter = new ListCommonAdapter<ProductDetailInfo>(mContext, item.getProductList(),
                        R.layout.product_confrim_item) {
                    @Override
                    public void convert(ListCommonViewHolder helper, ProductDetailInfo item_,
                                        int position) {
                        TextView order_item_name = helper.getView(R.id.order_item_name);
                        TextView order_item_price = helper.getView(R.id.order_item_price);
                        TextView order_item_count = helper.getView(R.id.order_item_count);
                        TextView skuInfoTv = helper.getView(R.id.sku_info_tv);
                        UamaImageView sdView_product_img = helper.getView(R.id.sdView_product_img);
                        sdView_product_img.setVisibility(isParkOrder ? View.GONE : View.VISIBLE);

                        if (null != item_) {
                            order_item_name.setText(item_.getProductName());
                            order_item_price.setText("¥" + (isParkOrder ? item_.getProductUnit() : ProductUtils.getPriceString(item_.getProductPayPrice())));
                            order_item_count.setText("x" + item_.getBuyCount());
                            order_item_count.setVisibility(!isReservationOrder ? View.VISIBLE : View.GONE);
                            sdView_product_img.setImageURI(Uri.parse(StringUtils.newString(item_.getProductImg())));
                            skuInfoTv.setText(item_.getSkuProperties());
                        }

                        // Hides the divider only under the last product: with 3 products,
                        // positions 0 and 1 show it and position 2 does not.
                        helper.setViewVisible(R.id.line,
                                (position == item.getProductList().size() - 1) ? false : true);

                    }
                };

                llConfirmItem.setAdapter(adapter);

                RedPacketView mRedPacketView = (RedPacketView) helper.getView(R.id.red_packet_view);
                // The reset flag is true only while the pay type differs from the one recorded at
                // the last layout, i.e. during the rebind right after a pay type switch.
                mRedPacketView.resetView(prePayTypeChecked == mPayTypeChecked.getPayType() ? false : true, mPayTypeChecked, item, isAppRedPackage);

                // The click target depends on the pay type: 0 opens the per-store packet chooser,
                // 1 opens the user's packet page for the current org, and -1 only asks the user to
                // pick a pay type first. Any other value sets no listener here.
                if (mPayTypeChecked.getPayType() == 0) {

                    mRedPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            // Order amount sent to the chooser is the sum of count times pay
                            // price, e.g. 2 × "9.5" plus 1 × "3" gives 22.0, sent as "22.0".
                            double prices = 0;

                            for (int i = 0; i < item.getProductList().size(); i++) {
                                //订单销售额 sum（订单中包含的商品价格 * 商品件数）
                                prices += item.getProductList().get(i).getBuyCount() * com.braberel.utils.StringUtils.stringToDouble(item.getProductList().get(i).getProductPayPrice());
                            }
                            bundle.putString("redPacketIds", mRedPacketManager.getRedPacketIds());

                            // The row's current packet id is only passed while no generic packet
                            // is active, because choosing a per-store packet cancels the generic
                            // one.
                            if (!isAppRedPackage) {
                                bundle.putString("currentRedPacketId", item.getRedPacketId());
                            }

                            bundle.putString("prices", "" + prices);
                            bundle.putString("shopId", item.getShopId());
                            bundle.putString("payCategory", "" + mPayTypeChecked.getPayType());
                            bundle.putString("storeId", item.getStoreId());
                            bundle.putSerializable("orderListInfos", orderListInfos);

                            // Tags the request as type 1000 with this row's position, so the reply
                            // in updateRedPacketInfo updates this row.
                            RedPacketEvent event = new RedPacketEvent();
                            event.redPacketType = 1000;
                            event.updateItemPosition = position;
                            bundle.putSerializable("RedPacketEvent", event);

                            ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);

                        }
                    });

                } else if (mPayTypeChecked.getPayType() == 1) {

                    mRedPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orgId", DataConstants.getOrgId());
                            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle);
                        }
                    });

                } else if (mPayTypeChecked.getPayType() == -1) {

                    mRedPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
                        }
                    });
                }

                // Product subtotal for the row; in bill payment mode the product list is empty and
                // the text is replaced below by needPayMoney.
                double orderMoney = 0;
                for (ProductDetailInfo bean : item.getProductList()) {
                    orderMoney += com.braberel.utils.StringUtils.stringToDouble(bean.getProductPayPrice()) * bean.getBuyCount();
                }
                tvSubtotal.setText("¥ " + ProductUtils.getPriceString(Double.valueOf(orderMoney)));
                final TextView tvRemark = (TextView) helper.getView(R.id.order_remark);
                if (TextUtils.isEmpty(item.getOrderRemark())) {
                    tvRemark.setText("");
                } else {
                    tvRemark.setText(item.getOrderRemark());
                }

                View layout_overdue = helper.getView(R.id.layout_overdue);
                TextView tx_overdue_money = helper.getView(R.id.tx_overdue_money);
                // Bill payment rows hide the remark, red packet and store views, show the late fee
                // only when it is above 0, and replace the product adapter set above with the bill
                // adapter.
                if (paymentPayEntity != null) {
                    view.setVisibility(View.GONE);
                    tvSubtotal.setText(String.format("%s %s", "¥", ProductUtils.getPriceString(item.getNeedPayMoney())));
                    layout_overdue.setVisibility(item.getOverdueMoney() > 0 ? View.VISIBLE : View.GONE);
                    tx_overdue_money.setText(String.format("%s %s", "¥", ProductUtils.getPriceString(item.getOverdueMoney())));
                    mRedPacketView.setVisibility(View.GONE);
                    setPaymentAdapter(llConfirmItem, item);
                    productConfirmStoreView.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    layout_overdue.setVisibility(View.GONE);
                    mRedPacketView.setVisibility(View.VISIBLE);
                    productConfirmStoreView.setVisibility(View.VISIBLE);
                }

                // Remembers the row index and opens the remark editor with request code 11; the
                // edited text comes back in onActivityResult.
                tvRemark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LotuseeAndUmengUtils.onEvent(ProductConfirmActivity.this, "OrderConfirm_Remark_Click");
                        selectItem = position;
                        Bundle bundle = new Bundle();
                        bundle.putString("mark", tvRemark.getText().toString());
                        qStartActivityForResult(OrderRemarkActivity.class, bundle, 11);
                    }
                });

                // Requires a pay type, because it is passed as "kind_of_invoice". The whole list
                // and the row position go to the invoice page, and its answer returns as an
                // InvoiceEvent to onEventInvoice.
                layout_invoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPayTypeChecked.getPayType() == -1) {
                            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderListInfos", orderListInfos);
                            bundle.putInt("position", position);
                            bundle.putInt("kind_of_invoice",
                                    mPayTypeChecked.getPayType());
                            bundle.putString("invoiceMaterial", invoiceMaterial);
                            ArouterUtils.startActivity("/uama_invoice/InvInvoiceInfoActivity", bundle);
                        }


                    }
                });
            }
        };
        // In bill payment mode the adapter is left unattached here; onResume attaches it.
        if (paymentPayEntity == null) {
            recyclerViewProducts.setAdapter(mAdapter);
        }
        // Opens the generic red packet web page with the footer's current total in the totalMoney
        // query parameter; the result arrives under SELECT_RED_PACKAGE.
        universalRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: 选择红包");
                Bundle bundle = new Bundle();
                bundle.putString("subUrl", AppUtils.getInstance().getH5NewBaseUrl() + "packetList" + "?totalMoney=" + payAccountView.getTotalMoney());
                Intent intent = new Intent(ProductConfirmActivity.this, SSWebView.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, SELECT_RED_PACKAGE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the adapter only in bill payment mode and only while none is set, after a 100
        // ms delay, so repeated resumes do not attach it again.
        if (recyclerViewProducts.getAdapter() == null && mAdapter != null && paymentPayEntity != null) {
            DelayUtils.doAfterDelay(100, () -> recyclerViewProducts.setAdapter(mAdapter));
        }
    }

    /**
     * Builds the single bill-payment entry from the intent entity. It is also called again after a
     * generic packet choice, which rebuilds the entry and resets the totals from the bills.
     * Example: bills with show money "10.5" and "4" and late fees "1" and "0" give needPayMoney
     * 14.5, overdue 1, total 15.5 and count 2.
     */
    private void upsetPayment() {
        Serializable serializable = getIntent().getSerializableExtra("paymentPayEntity");
        if (serializable instanceof PaymentPayEntity) {
            paymentPayEntity = (PaymentPayEntity) serializable;
            Logger.e(paymentPayEntity.toString());
            mAddressView.setVisibility(View.GONE);
            layout_user_payment.setVisibility(View.VISIBLE);

            if (orderListInfos == null) {
                orderListInfos = new ArrayList<>();
            }
            // Keeps the invoice chosen earlier only when rebuilding: on the first call from
            // initialized mAdapter is still null, so no invoice is carried over.
            LifeOrderInvoice previousInvoice = mAdapter != null && !orderListInfos.isEmpty() ? orderListInfos.get(0).getLifeOrderInvoice() : null;
            orderListInfos.clear();
            OrderListInfo orderListInfo = new OrderListInfo();
            orderListInfo.setLifeOrderInvoice(previousInvoice);
            orderListInfo.setStoreName(paymentPayEntity.getCommunityName());

            tx_name.setText(String.format(getString(R.string.payment_people), DataConstants.getCurrentUser().getUserName()));
            tx_phone.setText(DataConstants.getUserInvisPhone());

            List<SubjectEntity> subjectEntities = paymentPayEntity.getSubjectList();
            // With no subjects the method returns after clearing the list, so no bill entry is
            // added and the footer is not given payment data.
            if (subjectEntities == null) return;
            double overdueMoney = 0;
            double needPayMoney = 0;
            int count = 0;
            // Reset on each rebuild so bill ids are not listed twice; goPaymentPay sends this
            // list.
            billIdList = new ArrayList<>();
            for (SubjectEntity subjectEntity : subjectEntities) {
                double subjectMoney = 0;
                for (HouseEntity houseEntity : subjectEntity.getHouseList()) {
                    for (BillEntity billEntity : houseEntity.getBillList()) {
                        count++;
                        // Money is added through the string-based add helper rather than with
                        // plain double addition.
                        needPayMoney = com.braberel.utils.StringUtils.add(String.valueOf(needPayMoney), billEntity.getShowMoney());
                        overdueMoney = com.braberel.utils.StringUtils.add(String.valueOf(overdueMoney), billEntity.getLateFee());
                        subjectMoney = com.braberel.utils.StringUtils.add(subjectMoney, Utils.getDoubleByString(billEntity.getShowMoney()));
                        billIdList.add(billEntity.getChargeBillId());
                    }
                }
                // Each subject's total is the sum of its bills' show money only, without late
                // fees.
                subjectEntity.setSubjectTotalMoney(subjectMoney);
            }
            orderListInfo.setOverdueMoney(overdueMoney);
            orderListInfo.setPaymentTotalPrice(com.braberel.utils.StringUtils.add(overdueMoney, needPayMoney));
            orderListInfo.setNeedPayMoney(needPayMoney);
            orderListInfo.setProductList(new ArrayList<>());
            orderListInfo.setPaymentList(subjectEntities);
            orderListInfos.add(orderListInfo);
            payAccountView.setPaymentData(count, orderListInfo.getPaymentTotalPrice());
        }
    }

    /**
     * Replaces the row's nested list with the bill adapter and pads it by the 15 dp margin
     * computed in initialized.
     */
    private void setPaymentAdapter(MyListView llConfirmItem, OrderListInfo item) {
        llConfirmItem.setPadding(commonMargin, 0, commonMargin, 0);
        llConfirmItem.setAdapter(new PaymentOrderAdapter(mContext, item.getPaymentList()));
    }

    /**
     * Stores the pick-up address on the row given by the event's position; clickListener checks
     * this address for delivery type "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSelfAddress(ProductSelfAddressEvent event) {
        orderListInfos.get(event.position).setPickUpAddress(event.info);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the row has no invoice or an invoice type other than "2".
     */
    private boolean isPersonOrCompany(OrderListInfo item) {
        if (item.getLifeOrderInvoice() == null || !"2".equals(item.getLifeOrderInvoice().getInvoiceType())) {
            return true;
        }
        return false;
    }

    /**
     * Applies a newly chosen pay type. Only a real change, compared with prePayTypeChecked, clears
     * every row's red packet and invoice and the generic app packet. Either way the server packet
     * row, the footer and the rows are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePayTypeChecked(PayTypeChecked event) {
        mPayTypeChecked = event;
        payTypeView.setText(mPayTypeChecked.getPayTypeText(mContext, isGiveOther));
        // Passes the chosen pay type to PayTypeChecked's static updater along with the context.
        PayTypeChecked.updatePayTypeChecked(mContext, event);

        if (prePayTypeChecked != mPayTypeChecked.getPayType()) {
            //换了支付方式,清除所有红包选择
            for (OrderListInfo info : orderListInfos) {
                info.setRedPacketId("");
                info.setRedPacketType(null);
                info.setRedPacketTypeName(null);
                info.setRedPacketMoney(null);
                info.setRedPacketStatus(new RedPacketStatus(0));
            }

            for (OrderListInfo item : orderListInfos) {
                //切换支付方式,清除发票
                item.setLifeOrderInvoice(null);
                item.setInvoiceInfo(null);
            }
            // The generic packet and its label are reset only if one had been set.
            if (appRedPacketInfo != null) {
                appRedPacketInfo = null;
                isAppRedPackage = false;
                appRedPacketStatus.setStatus(0);
                cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            }

        }
        updateServerRedPackage();
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
        mAdapter.notifyDataSetChanged();

    }

    private void updateServerRedPackage() {
        // The generic app packet row shows only for cart orders, with pay style 1 or -1, when
        // merged payment is allowed.
        cmiServerRedPackage.setVisibility((!isOrder && (mPayTypeChecked.getPayStyle() == 1 || mPayTypeChecked.getPayStyle() == -1) && !isCantMergePay) ? View.VISIBLE : View.GONE);
    }

    /**
     * With a pay type list from the intent, picks a valid checked entry and reformats the list
     * around it for PayFragment. Without one it falls back to initPayTypeChecked, and
     * choosePayType then shows a data error.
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
     * Opens PayFragment with the current list and choice; the user's selection returns as a
     * PayTypeChecked event to updatePayTypeChecked.
     */
    @OnClick(R.id.pay_layout)
    public void choosePayType() {
        if (isGiveOther) {
            return;
        }
        if (payTypeList == null) {
            ToastUtil.show(ProductConfirmActivity.this, R.string.common_data_error);
        } else {
            try {
                FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                PayFragment mPayFragment = PayFragment.newInstance(payTypeList, mPayTypeChecked);
                // commitAllowingStateLoss lets the transaction run even after the activity state
                // is saved.
                fragmentManager.beginTransaction().add(mPayFragment, "mPayFragment").commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serializes the store ids as a JSON array, and returns an empty string when the list is null
     * or empty.
     */
    private String getStoreIds() {
        List<String> list = new ArrayList<>();

        if (!CollectionUtils.hasData(orderListInfos)) {
            return "";
        }
        for (OrderListInfo orderListInfo : orderListInfos) {
            list.add(orderListInfo.getStoreId());
        }
        Gson gson = new Gson();

        return gson.toJson(list);
    }

    /**
     * Shown for abnormal status 5 or 6. Its only button opens the order list and finishes this
     * page; the later setCancelable(true) is the call that takes effect.
     */
    private void showAbnormalStatusAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProductConfirmActivity.this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(R.string.business_order_hint);
        builder.setNegativeButton(R.string.business_to_mine_order, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

    }



    /**
     * Routes after an order is created. Gift orders always go to the checkout counter. Pay styles
     * 2, 3 and any style other than 1 go straight to the success page. Style 1 opens the checkout
     * counter unless the amount is zero.
     */
    private void insertSuccess() {
        ToastUtil.show(ProductConfirmActivity.this,
                R.string.insert_order_success);

        if (isGiveOther) {
            Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(),
                    "product", "" + mPayTypeChecked.getPayType(), "" + payAccountView.getTotalMoney(), payInfo.getPayType(), false, true);
            ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, 1001);
        } else {

            if (mPayTypeChecked.getPayStyle() == 2
                    || mPayTypeChecked.getPayStyle() == 3) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReservationOrder", isReservationOrder);
                bundle.putBoolean("isParkOrder", isParkOrder);
                bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                finish();
            } else if (mPayTypeChecked.getPayStyle() == 1) {
                // Skips payment when either the server's order money or the footer's order price
                // is 0 or less, e.g. "0.00".
                if (com.braberel.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()) <= 0 ||
                        com.braberel.utils.StringUtils.stringToDouble(payAccountView.getOrderPrice()) <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isReservationOrder", isReservationOrder);
                    bundle.putBoolean("isParkOrder", isParkOrder);
                    bundle.putBoolean("isPaymentOrder", paymentPayEntity != null);
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    finish();
                } else {
                    // Business key for the checkout: group buy first, then parking or reservation
                    // for direct orders, otherwise product; bill payment mode overrides all of
                    // them with "chargeOrder".
                    String payBusiness;
                    if (isGroupBuy) {
                        payBusiness = "groupOrder";
                    } else if (isOrder) {
                        if (isParkOrder) {
                            payBusiness = "carParking";
                        } else {
                            payBusiness = "reservation";
                        }
                    } else {
                        payBusiness = "product";
                    }
                    if (paymentPayEntity != null) payBusiness = "chargeOrder";
                    Bundle bundle = CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(),
                            payBusiness, "" + mPayTypeChecked.getPayType(), "" + payAccountView.getTotalMoney(), payInfo.getPayType(), false, true);
                    // Marks the checkout with "1" only when the generic packet row was enabled by
                    // the caller.
                    if (showTheParkPaymentRedEnvelope) {
                        bundle.putString("isChargeOrder", "1");
                    } else {
                        bundle.putString("isChargeOrder", "");
                    }
                    // Request code 1001; the checkout counter's result is handled in
                    // onActivityResult.
                    ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity", bundle, this, 1001);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("serviceName", "subjectName");
                    map.put("serviceId", "subjectId");
                    map.put("orderId", payInfo.getOrderId());
                    LotuseeAndUmengUtils.onMapEvent(mContext, "Pay_order", map);
                }

            } else {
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
        // Only an isOpenTime value of "0" writes the picked date and time into the selected row.
        if (isOpenTime.equals("0")) {
            changeTime(vLeft, vRight);
        }
    }

    /**
     * Writes the date and time into the row at selectItem.
     */
    private void changeTime(String vLeft, String vRight) {
        orderListInfos.get(selectItem).setOrderDate(vLeft);
        orderListInfos.get(selectItem).setOrderTime(vRight);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the generic app packet chooser, after a pay type is required. It sends the list, the
     * current status, the active generic packet id if one is in use, and an event tagged 1001 so
     * the reply updates the app packet row.
     */
    @OnClick(R.id.cmi_server_red_package)
    public void serverRedPackageClick() {

        if (mPayTypeChecked.getPayType() == -1 || TextUtils.isEmpty(payTypeView.getText())) {
            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("orderListInfos", orderListInfos);

        bundle.putSerializable("appRedPacketStatus", appRedPacketStatus);

        if (isAppRedPackage && appRedPacketInfo != null) {
            bundle.putString("currentRedPacketId", appRedPacketInfo.getRedPacketId());
        }
        bundle.putString("payCategory", "" + mPayTypeChecked.getPayType());
        bundle.putInt("redpackageType", 1);

        RedPacketEvent event = new RedPacketEvent();
        event.redPacketType = 1001;
        bundle.putSerializable("RedPacketEvent", event);
        ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);
    }

    /**
     * Handles chooser replies. Type 1001 targets the app packet row and type 1000 targets the row
     * at updateItemPosition. eventType 1 sets status 2, eventType 2 sets status 1 and clears the
     * choice, and eventType 3 sets status 3 and applies event.info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedPacketInfo(RedPacketEvent event) {

        if (event.eventType == 1) {
            if (event.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_can_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                appRedPacketStatus.setStatus(2);
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(2));
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.eventType == 2) {
            if (event.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                appRedPacketStatus.setStatus(1);
                // After a "don't use" reply the generic info becomes an empty object and the flag
                // false, so the footer totals without it.
                appRedPacketInfo = new MyRedPacketInfo();
                isAppRedPackage = false;
                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(1));
                // A fresh MyRedPacketInfo is passed, so the row's packet fields take that object's
                // values.
                updateRedPacket(new MyRedPacketInfo(), event.updateItemPosition);
            }

        } else if (event.eventType == 3) {

            if (event.redPacketType == 1001) {
                isAppRedPackage = true;
                appRedPacketInfo = event.info;
                cmiServerRedPackage.setRightInfoTV("¥" + ProductUtils.getPriceString(appRedPacketInfo.getMoney()));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                appRedPacketStatus.setStatus(3);
                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);

            } else if (event.redPacketType == 1000) {
                // Choosing a per-store packet turns off the generic one; updateRedPacket also
                // resets its row label.
                isAppRedPackage = false;
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(3));
                updateRedPacket(event.info, event.updateItemPosition);
            }
        }
    }


    /**
     * Copies the chosen packet's id, type, name and money onto the row, refreshes the manager's id
     * list and the rows. If a generic packet had been set and this row now holds a packet (status
     * 3), the app packet row is reset to status 0. The footer is refreshed last.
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
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
    }

    /**
     * Handles results in turn. Request 11 is a remark; 1001 is the checkout counter, where
     * RESULT_OK opens the share or success page, 1 returns to the bill page or home, and 3 shows
     * an error dialog; 1003 submits the gift order; SELECT_RED_PACKAGE applies the generic packet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 11) {
            String mark = data.getStringExtra("mark");
            orderListInfos.get(selectItem).setOrderRemark(mark);
            mAdapter.notifyDataSetChanged();
        }

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (isGiveOther) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfo", payInfo);
                    ArouterUtils.startActivity("/uama_main/GiveShareActivity", bundle);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    // The success page gets the server's order money as the real payment.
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

            } else if (resultCode == 3) {
                if (data != null) {
                    showPayExceptionDialog(mContext, data.getStringExtra("errorMessage"));
                }
            }
        }
        // The service area page for gift orders returns here; the order is only submitted once it
        // reports RESULT_OK.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            requestInsertOrderInShoppingCart();
        }
        if (requestCode == SELECT_RED_PACKAGE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            redPacket = extras.getParcelable("redPacket");
            // A blank id means no generic packet. The entry is rebuilt and the footer gets a 0.00
            // discount; otherwise the rebuild resets the totals and the packet money is applied as
            // the discount.
            if (Strings.isBlank(redPacket.getRedPacketId())) {
                redPacket = null;
                universalRedEnvelope.setRightInfoTV(getString(R.string.dont_use_generic_red_envelopes));
                universalRedEnvelope.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                upsetPayment();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
                payAccountView.setRedPackage(0.00, false);
            } else {
                universalRedEnvelope.setRightInfoTV("通用红包¥" + ProductUtils.getPriceString(redPacket.getRedPacketMoney()));
                MyRedPacketInfo redPacketInfo = new MyRedPacketInfo();
                redPacketInfo.setRedPacketId(redPacket.getRedPacketId());
                redPacketInfo.setMoney(String.valueOf(redPacket.getRedPacketMoney()));
                upsetPayment();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1 ? true : false, appRedPacketInfo, isAppRedPackage);
                payAccountView.setRedPackage(Double.parseDouble(redPacket.getRedPacketMoney()), true);
            }
        }
    }

    /**
     * Opens the payment web page with the flag "goOrder" set to the argument; CLEAR_TOP with
     * SINGLE_TOP brings an existing instance forward instead of stacking a new one.
     */
    private void goPayment(boolean isOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("goOrder", isOrder);
        bundle.putBoolean("isPayment", true);
        ArouterUtils.startActivity(this, "/uama_main/SSWebView", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Payment error dialog. In bill payment mode both buttons go to the payment web page, with
     * goOrder false or true; otherwise they open the home page or the order list and finish the
     * given context's activity.
     */
    public void showPayExceptionDialog(final Context context, String message) {
        DialogBuilder.showDialog(context,
                getString(R.string.tips), message, getString(R.string.business_back_main_page), new MyDialogOnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //回到主页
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
                        //跳转我的订单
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
        // Detaches the footer listener and the event subscription before the base class tears
        // down.
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Place-order handler. It ignores fast repeat taps, requires an address for cart orders and a
     * pay type for all orders, and sends bill payments straight to goPaymentPay. Then it checks
     * each row's time and pick-up address and submits, with gift orders first picking a service
     * area.
     */
    @Override
    public void clickListener() {

        if (Tool.isFastDoubleClick()) {
            return;
        }
        LotuseeAndUmengUtils.onV40MapEvent(this,
                "OrderConfirm_PlaceOrder_Click",
                "productIds", selectedProductIds);

        // Scroll target in pixels, starting below the address view plus a margin and growing by
        // each row's height. With address 300, margin 30 and rows of 400 and 500 on a 1920 px
        // display, a missing time in row two scrolls to 330 + 400 + 500 − 960 = 270.
        int height = mAddressView.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.common_margin);

        if (!isOrder && mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            mScrollView.smoothScrollTo(0, 0);
            ToastUtil.show(ProductConfirmActivity.this, R.string.business_chose_address);
            return;
        }

        if (mPayTypeChecked.getPayType() == -1 || TextUtils.isEmpty(payTypeView.getText())) {
            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
            return;
        }

        if (paymentPayEntity != null) {
            goPaymentPay();
            return;
        }

        for (int i = 0; i < orderListInfos.size(); i++) {
            View child = recyclerViewProducts.getChildAt(i);
            int h = child.getMeasuredHeight();

            // Delivery type "3" needs a time and a pick-up address, type "2" needs a time when the
            // onsite time is open, and direct orders need a time whenever onsite time is open.
            boolean isExpress = "3".equals(orderListInfos.get(i).getSelectDeliveryType());//到店自取
            boolean isOrderTime = "2".equals(orderListInfos.get(i).getSelectDeliveryType()) && orderListInfos.get(i).getOnsiteIsOpenTime() == 1;
            boolean reservation = isOrder && orderListInfos.get(i).getOnsiteIsOpenTime() == 1;
            if ((isExpress || isOrderTime || reservation)
                    && TextUtils.isEmpty(orderListInfos.get(i).getOrderTime())) {
                ToastUtil.show(ProductConfirmActivity.this, R.string.business_chose_server_time);
                height += h - DeviceUtils.getDisplayHeight(mContext) / 2;
                mScrollView.smoothScrollTo(0, height);
                return;
            } else {
                height += h;
                if ("3".equals(orderListInfos.get(i).getSelectDeliveryType()) && TextUtils.isEmpty(orderListInfos.get(i).getPickUpAddress())) {
                    ToastUtil.show(ProductConfirmActivity.this, R.string.business_chose_pick_address);
                    return;
                }
            }
        }
        if (isGiveOther) {
            // The gift order is sent to the service area page as a one-element JSON spec list
            // built from the product passed in the intent; the page's reply under 1003 submits the
            // order.
            List<SpecInfo> subList = new ArrayList<>();
            SpecInfo spec = new SpecInfo();
            spec.setSpecId(this.productBean.getProductId());
            spec.setItemNum(productBean.getBuyCount());
            spec.setItemName(this.productBean.getProductName());
            spec.setItemPrice(this.productBean.getProductPrice());
            spec.setItemUnit(this.productBean.getProductUnit());
            subList.add(spec);
            Gson gson = new Gson();
            String itemList = gson.toJson(subList);
            Bundle bundle = new Bundle();
            bundle.putString("storeId", productBean.getStoreId());
            bundle.putString("specList", itemList);
            ArouterUtils.startActivityForResult("/uama_main/ServiceAreaActivity", bundle, (Activity) mContext, 1003);
        } else {
            requestInsertOrderInShoppingCart();
        }

    }

    /**
     * Submits the bill payment. The total is sent both as total and as order money; when the
     * generic packet row is enabled and a packet is held, the packet money is capped at the total
     * and the order money becomes total minus packet, never below 0. Example: total 15.5 and
     * packet 20 send packet money 15.5 and order money "0"; with packet 5, order money is 10.5.
     */
    private void goPaymentPay() {
        Log.e(TAG, "缴费支付: ");
        int payStyle = ProductConfirmBean.getMoneyType(mPayTypeChecked);
        // Nothing is sent and no progress is shown when the list is empty.
        if (orderListInfos.size() > 0) {
            ProgressDialogUtils.showProgress(this);
            OrderListInfo orderInfo = orderListInfos.get(0);

            PaymentSubmitBean paymentSubmitBean;
            if (showTheParkPaymentRedEnvelope) {
                paymentSubmitBean = new PaymentSubmitBean(
                        billIdList,
                        paymentPayEntity.getCommunityId(),
                        orderInfo.getPaymentTotalPrice().toString(),
                        orderInfo.getPaymentTotalPrice().toString(),
                        ("" + mPayTypeChecked.getPayType()),
                        ("" + payStyle),
                        orderInfo.getLifeOrderInvoice(),
                        "0"
                );
                if (redPacket != null && !Strings.isBlank(redPacket.getRedPacketId())) {
                    paymentSubmitBean.setRedPacketId(redPacket.getRedPacketId());
                    if (Double.parseDouble(redPacket.getRedPacketMoney()) > orderInfo.getPaymentTotalPrice()) {
                        paymentSubmitBean.setRedPacketMoney(String.valueOf(orderInfo.getPaymentTotalPrice()));
                    } else {
                        paymentSubmitBean.setRedPacketMoney(String.valueOf(redPacket.getRedPacketMoney()));
                    }
                    double v = com.braberel.utils.StringUtils.sub(orderInfo.getPaymentTotalPrice().doubleValue(), Double.parseDouble(redPacket.getRedPacketMoney()));
                    if (v < 0) {
                        paymentSubmitBean.setOrderMoney(String.valueOf(0));
                    } else {
                        paymentSubmitBean.setOrderMoney(String.valueOf(v));
                    }
                }
            } else {
                paymentSubmitBean = new PaymentSubmitBean(
                        billIdList,
                        paymentPayEntity.getCommunityId(),
                        orderInfo.getPaymentTotalPrice().toString(),
                        orderInfo.getPaymentTotalPrice().toString(),
                        ("" + mPayTypeChecked.getPayType()),
                        ("" + payStyle),
                        orderInfo.getLifeOrderInvoice(),
                        "0"
                );
            }
            AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessApiService.class).addPaymentOrder(paymentSubmitBean),
                    new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {

                        @Override
                        public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> result) {
                            payInfo = result.getData();
                            paySuccess();
                        }

                        @Override
                        public void onError(Call<SimpleResp<PayInfo>> call, BaseResp baseResp) {
                            super.onError(call, baseResp);
                        }

                        @Override
                        public void onEnd(Call<SimpleResp<PayInfo>> call) {
                            super.onEnd(call);
                            // The progress dialog is closed in onEnd, so it also closes after an
                            // error.
                            ProgressDialogUtils.cancelProgress();
                        }
                    });

        }
    }

    /**
     * Sends the order and picks the endpoint: group buy, then parking or work order for direct
     * orders, otherwise the cart. The generic packet id and total are added only for pay style 1
     * with a generic packet in use. On error the page finishes with RESULT_OK.
     */
    private void requestInsertOrderInShoppingCart() {
        Map<String, String> params = new HashMap<>();
        OrderService service = RetrofitManager.createService(OrderService.class);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        Call<SimpleResp<PayInfo>> call;
        // The cart-style JSON is built for every flow but used only by the group buy and cart
        // requests; direct orders build their own beans below.
        ArrayList<ProductConfirmBean> orderList = ProductConfirmBean.buildBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked, isGiveOther ? "1" : "0");
        String orderInfoList = gson.toJson(orderList);
        params.put("payCategory", "" + mPayTypeChecked.getPayType());
        if (isAppRedPackage && mPayTypeChecked.getPayStyle() == 1) {
            params.put("totalMoney", com.braberel.utils.StringUtils.doubleToString(payAccountView.getTotalMoney()));
            params.put("subjectCommonRedPacketId", appRedPacketInfo.getRedPacketId());
        }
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
                setResult(RESULT_OK);
                ProductConfirmActivity.this.finish();
            }
        });
    }

    /**
     * Dispatches on the server's abnormal status. 0 means created: the payment flow starts, and
     * the order is recorded for analytics when money is present. 5 and 6 show the order-list
     * alert. Any other value shows the server's message and finishes with RESULT_OK.
     */
    private void paySuccess() {
        if (payInfo == null) return;
        if (payInfo.getAbnormalStauts() == 0) {
            insertSuccess();
            if (!TextUtils.isEmpty(payInfo.getOrderMoney())) {
                Lotuseed.onOrder(DataConstants.getCurrentUser().getUserId(),
                        payInfo.getOrderId(), com.braberel.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()));
            }

        } else if (payInfo.getAbnormalStauts() == 5
                || payInfo.getAbnormalStauts() == 6) {
            showAbnormalStatusAlert();
        } else {
            ToastUtil.showLong(ProductConfirmActivity.this, payInfo.getAbnormalMsg());
            setResult(RESULT_OK);
            ProductConfirmActivity.this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(EventUtils.InvoiceEvent event) {

        orderListInfos.clear();

        needUpdateInvoice = true;
        orderListInfos.addAll(event.getInfo());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateAddressView(MyReceiverAddress item) {
        mAddressView.updateAddressView(item);
        payAccountView.setOrderAtOnceEnable(true);
    }

    @Override
    public void updateNoAddressView() {
        mAddressView.updateNoAddressView();
        payAccountView.setOrderAtOnceEnable(false);
    }

    /**
     * Product passed by the caller; read only by the gift flow in clickListener to build the spec
     * list.
     */
    private ProductDetailInfo productBean;
}
