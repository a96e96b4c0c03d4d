/*
 * Shows the detail page of one service or goods order and offers the actions allowed for its
 * current state. On start it reads "orderId" from the launching Intent, binds all views, then asks
 * mPresenter to load the order. The View callbacks then fill sections: updateUi sets the shared
 * header and calls orderStyle and setChooseStatus, and the other set*UI / set*Gone methods show or
 * hide goods, form, payment, logistics, gift and group-buy parts. Buttons and taps route back
 * through mPresenter or open other screens by route with a Bundle. EventBus events and the results
 * for request codes 1001 and 1002 trigger queryOrder again, which repaints the same views.
 */
package com.belvabex.xflc.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.OrderDealAdapter;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utility;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.event.OrderSelectedMemberEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.util.DeviceUtils;

import widget.ListPortraitView;

/**
 * Screen side of the MyOrderDetailContract pair; mPresenter holds the logic, and this class only
 * maps order data onto views and turns taps into presenter calls or navigation.
 */
public class MyOrderDetailActivity extends MBaseActivity<MyOrderDetailContract.View, MyOrderDetailPresenter> implements MyOrderDetailContract.View, View.OnClickListener {

    TextView order_state;
    private ListView lv_order_item;
    private RecyclerView lvDeliveryList;
    /**
     * Adapter of the delivery RecyclerView; it starts with an empty list in initMillleExt and is
     * refilled by setLogisticsVisible on each load.
     */
    RecycleCommonAdapter logistAdapter;
    private LinearLayout repair_area;
    private TextView repair_content;
    MyGridView confirmPic;
    TextView order_remark;
    TextView order_submit_time;
    TextView order_require_time;
    OrderUserInfoView layout_name;
    GroupReBackMoneyView reBackMoneyView;
    ScrollView sv;
    TextView btn_cancel_order;
    private TextView tvOrderNo;
    TextView btn_invoices;
    private TextView tvAfterSale;
    TextView tvDealDetail;
    TextView tvApriseDetail;
    TextView btn_middle;
    LinearLayout order_reply;
    DealFeedBackView dealFeedbackView;
    TextView serverTimeType;

    private ImageView ivBulterIcon;

    private LinearLayout ll_choose_group;

    private LinearLayout headGroup;
    private LinearLayout qrHeadGroup;

    private ListPortraitView lpv_choose_joined;
    /**
     * This view and tvChooseTypeHint are annotated for ButterKnife instead of being looked up with
     * findViewById like most fields here, so they need that binding before setChooseStatus uses
     * them.
     */
    @BindView(R.id.tv_choose_joined_tip)
    TextView tvChooseJoinedTip;
    @BindView(R.id.tv_choose_type_hint)
    TextView tvChooseTypeHint;


    private OrderPayView pay_layout;
    private TextView tvBulterWorker;
    TextView orderDeliveryAddress;
    private OrderGiveOthersView layoutGiveInfo;
    private OrderGroupBookView orderGroupBookView;
    /**
     * Also bound by annotation; it shows the appraisal images in the status 4 branch of
     * orderStyle.
     */
    @BindView(R.id.gv_order_reply)
    MyGridView gvOrderReply;
    LinearLayout layoutReplyContent;
    TextView tv_reply;
    TextView tvAssesTime;
    TextView tvReplyTime;
    RatingBar ratingbar_quality;
    RatingBar ratingbar_speed;
    TextView asses;
    TextView order_name;
    //订单二维码
    LinearLayout layoutOrderQrcode;
    private TextView tvDeliveryAction;
    /**
     * Holds the photo adapter that setFormServerUI creates for confirmPic.
     */
    ListCommonAdapter picAdapter;
    /**
     * Id of the order on show, read once in initialized; queryOrder, cancelOrder and
     * checkCanGiveToFriend all send this value.
     */
    String orderId;
    private LinearLayout ll_bottom;
    /**
     * Read only by the title bar's back action, which returns RESULT_OK to the caller when it is
     * true.
     */
    private boolean isPaystyleChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_detail;
    }

    @Override
    protected void initInject() {
        DaggerMyOrderDetailComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // Registered here and unregistered in onDestroy, so the two onDataEvent subscribers
        // refresh the page for as long as the activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The launching Intent must carry extras; getExtras() returns null when it has none, and
        // this line would then throw.
        orderId = intent.getExtras().getString("orderId");
        StyleUtil.customStyleWithBoth2(this, getString(R.string.order_detail),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The back action only reports RESULT_OK when isPaystyleChange is set;
                        // otherwise the caller gets the default result.
                        if (isPaystyleChange)
                            setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, getString(R.string.call_service), new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps for which Tool.isFastDoubleClick() returns true are dropped, so one
                        // burst of taps makes at most one call.
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        mPresenter.callCustomerService();
                    }
                });

        // Every view must be bound before queryOrder runs, because updateUi and the other
        // callbacks use these fields without null checks.
        initMiddle();
        initMillleExt();

        layoutGiveInfo = (OrderGiveOthersView) findViewById(R.id.layout_give_info);
        orderGroupBookView = (OrderGroupBookView) findViewById(R.id.order_group_book_view);
        orderGroupBookView.setOnClickListener(this);

        confirmPic = (MyGridView) findViewById(R.id.confirm_pic);
        // Tapping a photo passes only its position; mPresenter.startImagePagerActivity works out
        // which image list it belongs to.
        confirmPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.startImagePagerActivity(position);
            }
        });
        tvDeliveryAction = (TextView) findViewById(R.id.order_delivery);
        // The first load happens here. Later loads come from the EventBus subscribers, from
        // onActivityResult and from a failed gift check.
        queryOrder();
    }

    private void initMillleExt() {
        layoutOrderQrcode = (LinearLayout) findViewById(R.id.layout_order_qrcode);
        layoutOrderQrcode.setOnClickListener(this);
        headGroup = (LinearLayout) findViewById(R.id.ll_order_detail_header_group);
        qrHeadGroup = (LinearLayout) findViewById(R.id.ll_order_detail_qr);
        ll_choose_group = (LinearLayout) findViewById(R.id.ll_choose_group);
        lpv_choose_joined = (ListPortraitView) findViewById(R.id.lpv_choose_joined);
        pay_layout = (OrderPayView) findViewById(R.id.pay_layout);
        order_remark = (TextView) findViewById(R.id.order_remark);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvAfterSale = (TextView) findViewById(R.id.tv_after_sale);
        tvAfterSale.setOnClickListener(this);
        order_submit_time = (TextView) findViewById(R.id.order_submit_time);
        order_require_time = (TextView) findViewById(R.id.order_require_time);
        btn_cancel_order = (TextView) findViewById(R.id.btn_cancel_order);
        btn_middle = (TextView) findViewById(R.id.btn_middle);
        btn_invoices = (TextView) findViewById(R.id.btn_invoices);
        btn_invoices.setOnClickListener(this);
        order_name = (TextView) findViewById(R.id.order_name);
        tvBulterWorker = (TextView) findViewById(R.id.tv_bulter_worker);
        ivBulterIcon = (ImageView) findViewById(R.id.iv_bulter_icon);
        order_state = (TextView) findViewById(R.id.order_state);
        lv_order_item = (ListView) findViewById(R.id.lv_order_item);
        lvDeliveryList = findViewById(R.id.lv_delivery_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lvDeliveryList.setLayoutManager(manager);
        lvDeliveryList.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.common_divide_line));
        // Each row shows one parcel. A row missing either the express mark or the express number
        // counts as not yet shipped.
        lvDeliveryList.setAdapter(logistAdapter = new RecycleCommonAdapter<LogisticsListInfo>(this, new ArrayList<>(), R.layout.ems_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, LogisticsListInfo item, int position) {
                // With no tracking data, the time line is hidden and a fixed "arranging delivery"
                // text takes the content slot.
                if (TextUtils.isEmpty(item.getExpMark()) || TextUtils.isEmpty(item.getExpNo())) {
                    //未查询到物流信息
                    helper.getView(R.id.tv_ems_time_item).setVisibility(View.GONE);
                    helper.setText(R.id.tv_ems_content_item, getString(R.string.arrange_delivery));
                } else {
                    helper.setText(R.id.tv_ems_time_item, item.getExpTime());
                    helper.setText(R.id.tv_ems_content_item, item.getExpMark());
                }
                helper.setText(R.id.tv_products_name, getString(R.string.product_name_format, item.getProductName()));

                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The same check is repeated on tap, so an unshipped row shows a toast and
                        // never opens the tracking page.
                        if (TextUtils.isEmpty(item.getExpMark()) || TextUtils.isEmpty(item.getExpNo())) {
                            ToastUtil.show(MyOrderDetailActivity.this, getString(R.string.collecting_delivery));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // DeliveryDetailActivity reads these four keys; the express firm code and
                        // number come from the row, not from the page's order.
                        bundle.putString("expCode", item.getExpFirmCode());
                        bundle.putString("expNum", item.getExpNo());
                        bundle.putString("orderId", item.getOrderId());
                        bundle.putString("productName", item.getProductName());
                        ArouterUtils.startActivity("/uama_main/DeliveryDetailActivity", bundle);
                    }
                });

            }
        });
        repair_area = (LinearLayout) findViewById(R.id.repair_area);
        repair_content = (TextView) findViewById(R.id.repair_content);
        ll_bottom = (LinearLayout) findViewById(R.id.order_button);
        ratingbar_quality = (RatingBar) findViewById(R.id.ratingbar_quality);
        ratingbar_speed = (RatingBar) findViewById(R.id.ratingbar_speed);
        asses = (TextView) findViewById(R.id.asses);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        serverTimeType = (TextView) findViewById(R.id.server_time_type);
        orderDeliveryAddress = (TextView) findViewById(R.id.order_delivery_address);

        layoutReplyContent = (LinearLayout) findViewById(R.id.layout_reply_content);

        tvAssesTime = (TextView) findViewById(R.id.tv_asses_time);
        tvReplyTime = (TextView) findViewById(R.id.tv_reply_time);
        order_reply = (LinearLayout) findViewById(R.id.order_reply);
        tvDealDetail = (TextView) findViewById(R.id.tv_deal_detail);
        tvDealDetail.setOnClickListener(this);
        tvApriseDetail = (TextView) findViewById(R.id.tv_apprise_detail);
        tvApriseDetail.setOnClickListener(this);

        // qrHeadGroup and ll_choose_group share this class's onClick, which picks the action by
        // view id.
        qrHeadGroup.setOnClickListener(this);
        ll_choose_group.setOnClickListener(this);
    }

    private void initMiddle() {
        sv = (ScrollView) findViewById(R.id.sv);
        layout_name = (OrderUserInfoView) findViewById(R.id.layout_name);
        reBackMoneyView = (GroupReBackMoneyView) findViewById(R.id.groupReBackMoneyView);
        dealFeedbackView = (DealFeedBackView) findViewById(R.id.deal_feedback_view);
        // Scrolls the page to the top and gives focus to the user-info block at the top.
        sv.scrollTo(0, 0);
        layout_name.setFocusable(true);
        layout_name.setFocusableInTouchMode(true);
        layout_name.requestFocus();
    }


    @Override
    public void gotoDial(String phones) {
        new PhoneUtils(this).makeCall(getString(R.string.call_service_tips), phones);
    }

    @Override
    public void updateUi(final ServerOrderInfo orderInfo) {
        // The scroll view is made visible only when order data arrives.
        sv.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceName", orderInfo.getCustomName());
        map.put("serviceId", orderInfo.getSubCommunityId());
        map.put("orderId", orderInfo.getOrderId());
        // Analytics event keyed by service name, sub-community id and order id.
        LotuseeAndUmengUtils.onMapEvent(this, "My_ServerOrder_Detail", map);
        tvOrderNo.setText(orderInfo.getSerialNumber());
        layout_name.setOrderUserInfo(orderInfo);
        // The subject code is normalised before it is turned into an int. The payment block is
        // hidden for subject codes 100 or 106, or when the total is zero or less; for example a
        // total of "0.00" parses to 0 and hides it.
        String subjectCode = Utils.parseNullToZero(orderInfo.getSubCode());
        if (StringUtils.String2Int(subjectCode) == 100 || StringUtils.String2Int(subjectCode) == 106 || StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal()) <= 0) {
            pay_layout.setVisibility(View.GONE);
        } else {
            pay_layout.setVisibility(View.VISIBLE);
        }
        // Hidden first on every refresh, so the block from an earlier load never stays on screen;
        // setGroupBookView shows it again when the group-buy query answers.
        orderGroupBookView.setVisibility(View.GONE);
        // Group-buy info is fetched only for business type 5 with status 101, the pending-payment
        // group buy that orderStyle also handles on its own.
        if (orderInfo.getOrderBusinessType() == 5 && orderInfo.getOrderStatus() == 101) {
            mPresenter.queryGroupBookInfo(orderId);
        }
        order_state.setText(Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
        order_state.setTextColor(ContextCompat.getColor(mContext, Utils.getOrderStatusTextColor(orderInfo.getOrderStatus())));
        order_state.setBackgroundResource(Utils.getOrderStatusBackGround(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
        // When subHandle is "1" the title shows the store name; otherwise it shows the service
        // name.
        if ("1".equals(orderInfo.getSubHandle())) {
            order_name.setText(orderInfo.getStoreName());
        } else {
            order_name.setText(orderInfo.getCustomName());
        }

        // The butler line and its icon appear only for source types "1" and "2".
        if ("2".equals(orderInfo.getSourceType()) || "1".equals(orderInfo.getSourceType())) {
            tvBulterWorker.setText(getString(R.string.report_house_keeper_format, orderInfo.getInuserName()));
            tvBulterWorker.setVisibility(View.VISIBLE);
            ivBulterIcon.setVisibility(View.VISIBLE);
        } else {
            tvBulterWorker.setVisibility(View.GONE);
            ivBulterIcon.setVisibility(View.GONE);
        }
        // An empty delivery action hides the line; otherwise the label and the action text are
        // joined.
        if (!"".equals(orderInfo.getDeliveryAction(mContext))) {
            tvDeliveryAction.setVisibility(View.VISIBLE);
            tvDeliveryAction.setText(getString(R.string.order_delivery) + orderInfo.getDeliveryAction(mContext));
        } else {
            tvDeliveryAction.setVisibility(View.GONE);
        }
        order_submit_time.setText(orderInfo.getReferTime());
        // The time row is hidden only when both date and time are empty; if either is present they
        // are joined with a space.
        if (TextUtils.isEmpty(orderInfo.getOrderDate()) && TextUtils.isEmpty(orderInfo.getOrderTime())) {
            order_require_time.setText(R.string.not_have);
            findViewById(R.id.server_time).setVisibility(View.GONE);
        } else {
            order_require_time.setText(orderInfo.getOrderDate() + " " + orderInfo.getOrderTime());
        }
        if (orderInfo.getaLifeOrderTaskInfoV() != null) {
            dealFeedbackView.setVisibility(View.VISIBLE);
            dealFeedbackView.setDealFeedBack(orderInfo.getaLifeOrderTaskInfoV());
        } else {
            dealFeedbackView.setVisibility(View.GONE);
        }
        // Delivery type "3" relabels the time as pick-up time and shows the pick-up address.
        if ("3".equals(orderInfo.getDeliveryType())) {
            serverTimeType.setText(R.string.pick_up_good_time_colon);
            orderDeliveryAddress.setVisibility(View.VISIBLE);
            orderDeliveryAddress.setText(getString(R.string.pick_up_good_location_format, orderInfo.getPickUpAddress()));
        }
        // The QR code entry is shown only when the order carries a QR code string.
        if (TextUtils.isEmpty(orderInfo.getOrderQRCode())) {
            layoutOrderQrcode.setVisibility(View.GONE);
        } else {
            layoutOrderQrcode.setVisibility(View.VISIBLE);
        }
        // orderStyle sets the state-specific buttons, and setChooseStatus then sets the
        // participant header.
        orderStyle(orderInfo);

        setChooseStatus(orderInfo);
    }

    @Override
    public void setLogisticsVisible(List<LogisticsListInfo> dataList) {
        lvDeliveryList.setVisibility(View.VISIBLE);
        // The adapter's list is replaced with the new list, so rows from a previous load do not
        // remain.
        logistAdapter.setNewData(dataList);
    }

    @Override
    public void setLogisticsGone() {
        lvDeliveryList.setVisibility(View.GONE);
    }

    @Override
    public void setAfterSaleUI(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        tvAfterSale.setVisibility(visible);
    }

    @Override
    public void setGoodOrderUI(ServerOrderInfo orderInfo) {
        OrderDealAdapter orderDealAdapter = new OrderDealAdapter(this, orderInfo);
        lv_order_item.setAdapter(orderDealAdapter);
        // An empty item list hides the goods list; getOrderItem() must not be null here.
        if (orderInfo.getOrderItem().size() <= 0) {
            lv_order_item.setVisibility(View.GONE);
        }
        // Resizes lv_order_item from its child rows after the adapter is set.
        Utility.setListViewHeightBasedOnChildren(lv_order_item);
        order_remark.setText(getString(R.string.special_request)
                + (TextUtils.isEmpty(orderInfo.getOrderRemark()) ? getString(R.string.not_have) : orderInfo.getOrderRemark()));
    }

    @Override
    public void setGiveInfoUI(ServerOrderInfo orderInfo) {
        // Gift info is hidden while the order is waiting for payment (status 0); in every other
        // state giveStatuStyle decides.
        if (orderInfo.getOrderStatus() == 0) {//待支付-隐藏
            layoutGiveInfo.setVisibility(View.GONE);
        } else {
            layoutGiveInfo.setVisibility(View.VISIBLE);
            giveStatuStyle(orderInfo);
        }
    }

    @Override
    public void setGiveInfoGone() {
    }

    @Override
    public void setFormServerUI(ServerOrderInfo orderInfo) {
        // Form-type orders hide the goods list and remark line and show the repair block with text
        // and photos.
        order_remark.setVisibility(View.GONE);
        lv_order_item.setVisibility(View.GONE);
        repair_area.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(orderInfo.getOrderRemark())) {
            // Semicolon-separated remarks become one per line, e.g. "a;b;c" becomes "a\nb\nc". The
            // result is written back into orderInfo, so later reads see the joined text.
            // String.split drops trailing empty parts, so "a;b;" becomes "a\nb".
            String[] reMarks = orderInfo.getOrderRemark().split(";");
            for (int i = 0; i < reMarks.length; i++) {
                sb.append(reMarks[i]);
                if (i < reMarks.length - 1)
                    sb.append("\n");
            }
            orderInfo.setOrderRemark(sb.toString());
        }

        if (TextUtils.isEmpty(orderInfo.getClassifyName())) {
            repair_content.setText(orderInfo.getOrderRemark());
        } else {
            // With a classify name, the name is shown as "#name#" in a colored span in front of
            // the remark.
            repair_content.setText(Html.fromHtml("<font color='#FF6648'>#" + orderInfo.getClassifyName() + "#</font>" + orderInfo.getOrderRemark()));
        }


        confirmPic.setAdapter(picAdapter = new ListCommonAdapter<String>(this, orderInfo.getPicList(), R.layout.simpledraweeview_radius) {
            @Override
            public void convert(ListCommonViewHolder helper, String item, int position) {
                UamaImageView img = (UamaImageView) helper.getView(R.id.img_layout);
                ViewGroup.LayoutParams params = img.getLayoutParams();
                // Four square cells share the screen width less 60 dp. For example, on a 1080 px
                // wide display where 60 dp is 180 px, each cell is (1080 - 180) / 4 = 225 px wide
                // and 225 px high.
                params.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60)) / 4;
                params.height = params.width;
                img.setLayoutParams(params);
                img.setImageURI(item);
            }
        });
    }

    @Override
    public void setPaymentUI(ServerOrderInfo orderInfo) {
        // Showing the block and filling it go together; setPaymentGone hides it again.
        pay_layout.setVisibility(View.VISIBLE);
        pay_layout.setOrderPayData(orderInfo);
    }

    @Override
    public void setPaymentGone() {
        pay_layout.setVisibility(View.GONE);
    }

    @Override
    public void cancelOrderSuccess() {
        ToastUtil.show(this, R.string.order_have_cancel);
        // The activity is still registered when it posts, so its own onDataEvent also receives
        // this event, along with any other subscribers, before finish closes the page.
        EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
        finish();
    }

    @Override
    public void cancelOrderFail(String msg) {
    }

    @Override
    public void gotoDealDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // Each goto method passes only the id the target screen needs, under the key that screen
        // reads.
        ArouterUtils.startActivity("/uama_main/MyOrderDealDetailActivity", bundle);
    }

    @Override
    public void gotoAfterSale(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ArouterUtils.startActivity("/uama_main/SingleCustomerListActivity", bundle);
    }

    @Override
    public void gotoInvoices(String orderInvoiceId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderInvoiceId", orderInvoiceId);
        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void jumpAppriseDetail(ServerOrderInfo serverOrderInfo) {
        Bundle bundle = new Bundle();
        // The appraisal detail screen gets the whole order object, which must therefore be
        // Serializable.
        bundle.putSerializable("orderInfo", serverOrderInfo);
        ArouterUtils.startActivity("/uama_main/OrderAppriseDetailActivity", bundle);
    }

    @Override
    public void setGroupBookView(ServerOrderGroupBookInfo serverOrderGroupBookInfo) {
        orderGroupBookView.setVisibility(View.VISIBLE);
        orderGroupBookView.setGoupBookData(serverOrderGroupBookInfo);
    }

    @Override
    public void setGroupBookViewGone() {
        orderGroupBookView.setVisibility(View.GONE);
    }

    /**
     * Sets the state-dependent parts: the payment text color, the refund and user-info blocks, and
     * the bottom bar's buttons and their listeners. Listeners are set with setOnClickListener on
     * every refresh, so each call replaces the handlers of the previous state. Status values
     * outside the cases below leave these views as they were.
     */
    public void orderStyle(final ServerOrderInfo orderInfo) {
        // In the group-buy pending-payment state the payment text uses the normal color and the
        // refund block is hidden.
        if (orderInfo.getOrderBusinessType() == 5 && orderInfo.getOrderStatus() == 101) {//拼团待付款
            pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
            reBackMoneyView.setVisibility(View.GONE);
            layout_name.setVisibility(View.VISIBLE);
        } else if (orderInfo.getOrderBusinessType() == 5 && orderInfo.getOrderStatus() == 5) {
            if (orderInfo.getRefundInfo() == null || "3".equals(orderInfo.getRefundInfo().getStatus())) {
                pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
                reBackMoneyView.setVisibility(View.GONE);
            } else {
                pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                reBackMoneyView.setOrderUserInfo(orderInfo);
                reBackMoneyView.setVisibility(View.VISIBLE);
            }
        } else {
            layout_name.setVisibility(View.VISIBLE);
            reBackMoneyView.setVisibility(View.GONE);
            switch (orderInfo.getOrderStatus()) {
                case 0://待支付
                    layoutGiveInfo.setVisibility(View.GONE);
                    // Only orders with subHandle "1" get the pay button; for the rest the bottom
                    // bar shows only cancel.
                    if ("1".equals(orderInfo.getSubHandle())) {//管家服务订单，需要支付
                        btn_middle.setVisibility(View.VISIBLE);
                        btn_middle.setText(R.string.pay);
                    } else {
                        btn_middle.setVisibility(View.GONE);
                    }
                    tvDealDetail.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    btn_cancel_order.setVisibility(View.VISIBLE);

                    // Cancel asks for confirmation in cancelOrder before anything is sent.
                    btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            super.onClick(v);
                            cancelOrder();
                        }
                    });

                    btn_middle.setOnClickListener(new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            super.onClick(v);
                            mPresenter.gotoPay();
                        }
                    });
                    break;
                case 1://已支付
                    tvDealDetail.setVisibility(View.GONE);
                    // Money types 0 and 15 can be cancelled directly. Any other money type opens
                    // the apply-to-cancel screen instead, and the bottom bar shows only when no
                    // after-sales case is running or has been made.
                    if(orderInfo.getMoneyType()==0 || orderInfo.getMoneyType()==15){
                        btn_cancel_order.setText(R.string.order_cancel);
                        btn_cancel_order.setVisibility(View.VISIBLE);
                        btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    return;
                                }
                                super.onClick(v);
                                //取消订单
                                cancelOrder();
                            }
                        });
                        ll_bottom.setVisibility(View.VISIBLE);
                    }else{
                        if (orderInfo.getIsAftersalesIng() == 0 && orderInfo.getIsAfterSales() == 0) {
                            ll_bottom.setVisibility(View.VISIBLE);
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                        }
                        btn_cancel_order.setText(R.string.apply_order_cancel);
                        btn_cancel_order.setVisibility(View.VISIBLE);
                        btn_middle.setVisibility(View.GONE);
                        btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderInfo.getOrderId());
                                bundle.putSerializable("orderInfo", orderInfo);
                                // The apply screen gets the order id and the full order, and an
                                // analytics event records the order id, number and status text.
                                ArouterUtils.startActivity("/uama_main/ApplyCancelOrderActivity", bundle);
                                LotuseeAndUmengUtils.onV40MapEvent(mContext, "my_order_detail_apply_cancel_click",
                                        "orderId", orderInfo.getOrderId(),
                                        "orderNo", orderInfo.getOrderNumber(),
                                        "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                            }
                        });
                    }

                    // Runs after both cancel paths, so the gift check alone decides whether
                    // btn_middle shows in this state, even in the direct-cancel path.
                    if (orderInfo.canGiveFriend()) {
                        btn_middle.setVisibility(View.VISIBLE);
                        btn_middle.setText(R.string.give_to_friends);
                        // The button does not open the gift screen at once; it first asks the
                        // server in checkCanGiveToFriend.
                        btn_middle.setOnClickListener(view -> {
                            checkCanGiveToFriend(orderInfo);
                        });
                    } else {
                        btn_middle.setVisibility(View.GONE);
                    }


                    break;
                case 2://已被接单
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    break;
                case 3://待评价
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    btn_middle.setText(R.string.asses);
                    btn_middle.setVisibility(View.VISIBLE);
                    btn_middle.setOnClickListener(new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }
                            super.onClick(v);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", orderInfo);
                            // The value -1 under "from" is passed only on this first assessment;
                            // the modify-assessment button in status 4 sends "info" without it.
                            bundle.putInt("from", -1);
                            ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
                        }
                    });
                    // The invoice button shows here only when isInvoice is 1; see setInvoicesView.
                    setInvoicesView(orderInfo.getIsInvoice());
                    break;
                case 4://已评价
                    tvDealDetail.setVisibility(View.VISIBLE);
                    order_reply.setVisibility(View.VISIBLE);
                    // All appraisal fields, images and the merchant reply are filled only when an
                    // appraisal object exists.
                    if (orderInfo.getAppraise() != null) {
                        ratingbar_quality.setRating(orderInfo.getAppraise().getAppraiseQuality());
                        ratingbar_speed.setRating(orderInfo.getAppraise().getAppraiseSpeed());
                        // An empty appraisal text is cleared and hidden, so no blank line takes
                        // space.
                        if (TextUtils.isEmpty(orderInfo.getAppraise().getAppraiseContent())) {
                            asses.setText("");
                            asses.setVisibility(View.GONE);
                        } else {
                            asses.setText(orderInfo.getAppraise().getAppraiseContent());
                            asses.setVisibility(View.VISIBLE);
                        }

                        tvAssesTime.setText(orderInfo.getAppraise().getAppraiseTime());
                        //添加评价图片
                        if (CollectionUtils.hasData(orderInfo.getAppraise().getAppraiseImgList())) {
                            gvOrderReply.setVisibility(View.VISIBLE);
                            // Appraisal images use the same 4-column square sizing as the form
                            // photos, and each cell opens the full list in an image pager at the
                            // tapped cell.
                            gvOrderReply.setAdapter(new ListCommonAdapter<String>(this, orderInfo.getAppraise().getAppraiseImgList(), R.layout.simpledraweeview_radius) {
                                @Override
                                public void convert(ListCommonViewHolder helper, String item, int position) {
                                    UamaImageView img = (UamaImageView) helper.getView(R.id.img_layout);
                                    ViewGroup.LayoutParams params = img.getLayoutParams();
                                    params.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60)) / 4;
                                    params.height = params.width;
                                    img.setLayoutParams(params);
                                    img.setImageURI(item);
                                    helper.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // The image list is copied into a String array because
                                            // the pager takes the URLs as an array extra, together
                                            // with the start index.
                                            String[] imgUrl = new String[orderInfo.getAppraise().getAppraiseImgList().size()];
                                            for (int i = 0; i < imgUrl.length; i++) {
                                                imgUrl[i] = orderInfo.getAppraise().getAppraiseImgList().get(i);
                                            }
                                            Intent intent = new Intent(mContext,
                                                    ImagePagerActivity.class);
                                            intent.putExtra("com.braberel.universalimageloader.IMAGES", imgUrl);
                                            intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            });
                        } else {
                            gvOrderReply.setVisibility(View.GONE);
                        }

                        // The reply block shows only when isReply is "1" and the reply text is not
                        // empty.
                        if (orderInfo.getAppraise().getIsReply().equals("1") && !TextUtils.isEmpty(orderInfo.getAppraise().getReplyContent())) {
                            layoutReplyContent.setVisibility(View.VISIBLE);
                            tv_reply.setText(getString(R.string.product_comment_reply_str, orderInfo.getAppraise().getReplyContent()));
                            tvReplyTime.setText(orderInfo.getAppraise().getReplyTime());
                        } else {
                            layoutReplyContent.setVisibility(View.GONE);
                        }
                    }
                    // An appraiseAgain value of "0" offers a modify button. Otherwise the bar
                    // shows only when an invoice state is set, and with no invoice state it is
                    // hidden.
                    if (orderInfo.getAppraise() != null && orderInfo.getAppraise().getAppraiseAgain().equals("0")) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        btn_middle.setText(R.string.modify_asses);
                        btn_middle.setVisibility(View.VISIBLE);
                        btn_middle.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    return;
                                }
                                super.onClick(v);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", orderInfo);
                                ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
                            }
                        });
                        setInvoicesView(orderInfo.getIsInvoice());
                    } else if (orderInfo.getIsInvoice() != 0) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        btn_cancel_order.setVisibility(View.GONE);
                        setInvoicesView(orderInfo.getIsInvoice());
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                    }
                    // The appraisal history link needs both an earlier and a current appraisal.
                    if (orderInfo.getOldAppraise() != null && orderInfo.getAppraise() != null) {
                        tvApriseDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvApriseDetail.setVisibility(View.GONE);
                    }
                    break;
                case 5://已关闭
                    // closeType为1,2,4的异常不查看任务状况
                    if (orderInfo.getCloseType() == 1 || orderInfo.getCloseType() == 2 || orderInfo.getCloseType() == 4)
                        tvDealDetail.setVisibility(View.GONE);
                    else
                        tvDealDetail.setVisibility(View.VISIBLE);
                    // A closed order never shows action buttons; only the task detail link may
                    // remain.
                    ll_bottom.setVisibility(View.GONE);
                    break;
                case 6://处理中
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    break;
            }
        }

    }

    private void setInvoicesView(int invoices) {
        // Only the value 1 shows the invoice details button; 0 and any other value hide it.
        if (invoices == 1) {
            btn_invoices.setVisibility(View.VISIBLE);
            btn_invoices.setText(R.string.invoice_details);
        } else {
            btn_invoices.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the gift block and then picks visibilities from the giving status string.
     * getGivingStatus must not return null, since a Java switch on a null String throws.
     */
    public void giveStatuStyle(final ServerOrderInfo orderInfo) {
        layoutGiveInfo.setGiveOrderInfo(orderInfo);
        switch (orderInfo.getGivingStatus()) {
            // Statuses "1" and "2" hide the recipient block but keep the gift block showing.
            case "1":
            case "2":
                layout_name.setVisibility(View.GONE);
                break;
            // Status "3" shows the recipient block; the gift block is hidden when grant timeout
            // status is 1 or 2 and stays visible otherwise.
            case "3":
                layout_name.setVisibility(View.VISIBLE);
                if (orderInfo.getGrantTimeoutStatus() == 1) {
                    layoutGiveInfo.setVisibility(View.GONE);
                } else if (orderInfo.getGrantTimeoutStatus() == 2) {
                    layoutGiveInfo.setVisibility(View.GONE);
                }
                break;
            case "4":
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            case "5":
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            case "6":
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            // Any status not listed, such as an empty string, hides only the gift block and leaves
            // layout_name unchanged.
            default:
                layoutGiveInfo.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Controls the participant header. Sub code "905" always hides it. Otherwise order type 1
     * shows it with the QR entry, order type 2 shows it without the QR entry, and any other type
     * hides it.
     */
    private void setChooseStatus(ServerOrderInfo orderInfo) {
        if ("905".equals(orderInfo.getSubCode())) {
            headGroup.setVisibility(View.GONE);
            return;
        }
        if (orderInfo.getOrderType() == 1) {
            headGroup.setVisibility(View.VISIBLE);
            qrHeadGroup.setVisibility(View.VISIBLE);
            ll_choose_group.setVisibility(View.VISIBLE);
            tvChooseTypeHint.setText(getString(R.string.order_detail_choose_student));
        } else if (orderInfo.getOrderType() == 2){
            headGroup.setVisibility(View.VISIBLE);
            qrHeadGroup.setVisibility(View.GONE);
            ll_choose_group.setVisibility(View.VISIBLE);
            tvChooseTypeHint.setText(getString(R.string.order_detail_choose_travel));
        } else{
            headGroup.setVisibility(View.GONE);
            return;
        }
        // Collects each joined user's head picture name for the portrait row and shows the count,
        // e.g. three users give "3人 ". With no users the count text is cleared.
        if (CollectionUtils.hasData(orderInfo.getJoinUserList())) {
            List<String> joinList = new ArrayList<>();
            for (int i = 0; i < orderInfo.getJoinUserList().size(); i++) {
                joinList.add(orderInfo.getJoinUserList().get(i).getHeadPicName());
            }
            lpv_choose_joined.setPortraitStringList(joinList);
            tvChooseJoinedTip.setText(orderInfo.getJoinUserList().size() + "人 ");
        } else {
            tvChooseJoinedTip.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // One double-tap guard covers every view routed here; ids with no case do nothing.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_after_sale://售后
                mPresenter.gotoAfterSale();
                break;
            case R.id.tv_deal_detail://订单详情
                mPresenter.gotoDealDetail();
                break;
            case R.id.btn_invoices://发票
                mPresenter.gotoInvoices();
                break;
            case R.id.tv_apprise_detail://评价详情
                mPresenter.gotoAppriseDetail();
                break;
            case R.id.order_group_book_view:
                mPresenter.gotoGroupBookMembersList();
                break;
            case R.id.layout_order_qrcode://查看订单二维码
                mPresenter.showQrCode();
                break;
            case R.id.ll_choose_group:
                mPresenter.gotoChoosePage();
                break;
        }
    }

    public void queryOrder() {
        mPresenter.queryOrder(mContext, orderId);
    }

    private void cancelOrder() {
        // The order is cancelled only from the positive button, which sends the page's orderId;
        // the negative button just dismisses the dialog.
        DialogBuilder.showDialog(MyOrderDetailActivity.this, R.string.sure_to_cancle_order, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.updateOrderStatus(orderId);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(final EventUtils.MyOrderDetailEvent event) {
        queryOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(final OrderSelectedMemberEvent event) {
        queryOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized; without it EventBus would keep a reference
        // to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int payCode = 1001;
        // A successful payment screen result for request code 1001 is passed to the presenter.
        // Only RESULT_OK counts, so a cancelled payment leaves the page as it is.
        if (requestCode == payCode) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.paySuccess();
            }
        } else if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                queryOrder();
            }
        }
    }

    /**
     * 是否可以分享
     * @param orderInfo
     */
    private void checkCanGiveToFriend(ServerOrderInfo orderInfo) {
        // Cancels any progress dialog before showing a new one, so repeated checks do not stack
        // dialogs.
        ProgressDialogUtils.cancelProgress();
        ProgressDialogUtils.showProgress(mContext);
        Map<String, String> params = new HashMap<>();
        // The request uses the page's orderId field, not the id inside orderInfo.
        params.put("orderId", orderId);
        params.put("wishes", "");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).queryGivingPage(params), new SimpleRetrofitCallback<SimpleResp<GiveshareResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<GiveshareResp>> call, SimpleResp<GiveshareResp> result) {
                super.onSuccess(call, result);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serverOrderInfo", orderInfo);
                bundle.putInt("type", 0);
                bundle.putString("subjectName", orderInfo.getCustomName());
                ArouterUtils.startActivityForResult("/uama_main/GiveShareActivity", bundle, (Activity) mContext, 1002);
            }

            @Override
            public void onError(Call<SimpleResp<GiveshareResp>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // On a failed check the order is reloaded, so the buttons follow the server's
                // current state.
                ProgressDialogUtils.cancelProgress();
                queryOrder();
            }

            @Override
            public void onEnd(Call<SimpleResp<GiveshareResp>> call) {
                super.onEnd(call);
                // onEnd also closes the progress dialog, so the success path does not need its own
                // cancel call.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }
}
