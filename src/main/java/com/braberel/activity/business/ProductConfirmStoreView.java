/*
 * Renders one store's block on the order confirmation screen and writes the buyer's choices back
 * into the shared OrderListInfo it was given. setData resets cached state, sums the goods total
 * into orderMoney, shows the insurance row, then runs showLogistic, which picks which rows are
 * visible and hands the current delivery code to changeLogisticInfo. Choosing a code in the
 * single-choice dialog goes through changeLogistics back into changeLogisticInfo. Tapping the time
 * row fetches serve times if none are cached, picks the entry for the selected code and opens a
 * picker that stores the date and time on the order. Delivery and insurance changes are also
 * reported to an optional OnDataChangeListener and to an optional list adapter.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.view.DateTimePickerDialog;
import com.belvabex.common.entity.InsuranceProductInfo;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.switch_button.SwitchButton;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.bean.ShopServeTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

// 确认订单中每个商家商品展示样式
public class ProductConfirmStoreView extends LinearLayout{
    /**
     * Set only by the overload that takes it and never reset by the other setData, so a value set
     * earlier stays; when true the logistics row and the service time row are hidden.
     */
    private boolean isGiveOthers = false;

    /**
     * Picks the work-order serve time endpoint and makes checkServeTime ignore the delivery code.
     */
    private boolean isWorkOrder = false;
    LinearLayout logisticsLayout;
    TextView logisticsTv;
    LinearLayout freightLayout;
    TextView freightTv;
    TextView freightChargeTv;
    LinearLayout layoutSelf;
    TextView tvSelfView;
    LinearLayout serverTimeLayout;
    TextView orderRequireTimeTv;
    View lineFreight;
    View lineServerTime;
    View lineLogistics;
    TextView insuranceProductNameTv;
    RelativeLayout insuranceLayout;
    TextView insurancePriceTv;
    TextView insuranceNumTv;
    SwitchButton switchBtn;
    private OnDataChangeListener onDataChangeListener;
    //取值范围  类型 1:商家配送, 2上门服务类型, 3自提点自取
    private String[] typeArray;
    /**
     * Display labels at the same indices as typeArray, rebuilt each time the delivery dialog
     * opens.
     */
    private String[] logisticsArray;
    /**
     * Index into typeArray of the checked dialog item; it survives between dialogs and is reset to
     * 0 when the new array is shorter.
     */
    private int selectIndex = 0;
    /**
     * Only passed on as the "position" extra when the pickup address screen is opened.
     */
    private int position;
    private String storeId;
    /**
     * Cached serve times; setData clears it so a newly bound order fetches its own.
     */
    private List<ShopServeTime> serveTimeList;
    /**
     * Entry chosen by checkServeTime that feeds the picker; null means no dialog.
     */
    private ShopServeTime serveTime;
    /**
     * Sum of pay price times buy count over the order's products, compared against the
     * free-freight and free-service thresholds.
     */
    private double orderMoney;
    private InsuranceProductInfo insuranceProductInfo;
    private OrderListInfo orderListInfo;
    /**
     * Notified at the end of changeLogisticInfo so the surrounding list redraws after a delivery
     * change.
     */
    ListCommonAdapter adapter;
    /**
     * Total buy count of products that carry insurance info.
     */
    private int countInsurance = 0;
    /**
     * Each constructor inflates and binds the children through initView, so the view fields are
     * non-null once construction ends.
     */
    public ProductConfirmStoreView(Context context) {
        super(context);
        initView();
    }

    public ProductConfirmStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductConfirmStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public OnDataChangeListener getOnDataChangeListener() {
        return onDataChangeListener;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    private void initView() {
        // Inflates with this as parent and attaches the result, so the findViewById calls below
        // search this view's own children.
        LayoutInflater.from(getContext()).inflate( R.layout.layout_product_confirm_store, this );
        logisticsLayout = (LinearLayout) findViewById(R.id.layout_logistics);
        logisticsTv = (TextView) findViewById(R.id.tv_logistics);
        freightLayout = (LinearLayout) findViewById(R.id.layout_freight_charge);
        freightTv = (TextView) findViewById(R.id.tv_freight);
        freightChargeTv = (TextView) findViewById(R.id.tv_freight_charge);
        layoutSelf = (LinearLayout) findViewById(R.id.layout_self);
        tvSelfView = (TextView) findViewById(R.id.tv_self_view);
        serverTimeLayout = (LinearLayout) findViewById(R.id.server_time);
        orderRequireTimeTv = (TextView) findViewById(R.id.order_require_time);
        insuranceProductNameTv = (TextView) findViewById(R.id.insurance_product_name_tv);
        insuranceLayout = (RelativeLayout) findViewById(R.id.insurance_layout);
        insurancePriceTv = (TextView) findViewById(R.id.single_price_tv);
        insuranceNumTv = (TextView) findViewById(R.id.insurance_number_tv);
        switchBtn = (SwitchButton) findViewById(R.id.switch_button);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The order's insurance flag is written only when a listener is registered; the
                // listener then receives the new checked state.
                if (onDataChangeListener != null) {
                    if (orderListInfo != null) {
                        orderListInfo.setBuyInsurance(isChecked);
                    }
                    onDataChangeListener.onChangeInsurance(isChecked);
                }
            }
        });
        lineFreight = findViewById(R.id.line_freight_charge);
        lineLogistics = findViewById(R.id.line_logistics);
        lineServerTime = findViewById(R.id.line_server_time);

        orderRequireTimeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached list when it has entries; otherwise the network query calls
                // checkServeTime after a successful response.
                if (CollectionUtils.hasData(serveTimeList)) {
                    checkServeTime();
                } else {
                    queryServerTime();
                }
            }
        });
        tvSelfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setData to have run, because orderListInfo is read here for the current
                // pickup address.
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                bundle.putString("info", orderListInfo.getPickUpAddress());
                bundle.putInt("position", position);
                ArouterUtils.startActivity("/uama_main/ProductSelfAddressActivity",bundle);
            }
        });
    }

    /**
     * Example: products priced "12.5" with count 2 and "3" with count 1 give orderMoney 28.0;
     * orderListInfo and its product list must be non-null because the loop reads them directly.
     */
    public void setData(final Context context,boolean isWorkOrder, final OrderListInfo orderListInfo, String storeId, int position) {
        this.isWorkOrder = isWorkOrder;
        this.orderListInfo = orderListInfo;
        this.storeId = storeId;
        this.position = position;
        serveTimeList = null;
        orderMoney = 0;
        handleInsurance(orderListInfo);
        for (ProductDetailInfo bean : orderListInfo.getProductList()) {
            orderMoney += StringUtils.stringToDouble(bean.getProductPayPrice()) * bean.getBuyCount();
        }

        // Runs after orderMoney is summed because changeLogisticInfo compares orderMoney against
        // the free-fee thresholds.
        showLogistic(context,isWorkOrder, orderListInfo);
    }

    public void setData(final Context context, final OrderListInfo orderListInfo,
                        boolean isGiveOthers, String storeId, int position) {
        // Stores the flag first and then binds as a non-work order.
        this.isGiveOthers = isGiveOthers;
        setData(context,false, orderListInfo, storeId,  position);
    }

    /***
     * 检查保险情况
     */
    private void handleInsurance(OrderListInfo orderListInfo) {
        // An empty or missing product list returns early, leaving the insurance row and
        // countInsurance as the previous binding left them.
        if (orderListInfo == null || !CollectionUtils.hasData(orderListInfo.getProductList())) {
            return;
        }

        countInsurance = 0;
        // Buy counts are summed over every insured product and the last insured product's info is
        // kept; products A insured x2, B uninsured x5 and C insured x1 give a count of 3 and C's
        // info.
        for (int i = 0; i < orderListInfo.getProductList().size(); i++) {
            ProductDetailInfo product = orderListInfo.getProductList().get(i);
            if (product.getmLifeInsuranceProductInfoV() != null) {
                insuranceProductInfo = product.getmLifeInsuranceProductInfoV();
                countInsurance += product.getBuyCount();
            }
        }
        if (countInsurance > 0) {
            insuranceLayout.setVisibility(VISIBLE);
            if (insuranceProductInfo != null) {
                insurancePriceTv.setText(StringUtils.getRMBSymbol() + " "
                        + ProductUtils.getPriceString(insuranceProductInfo.getProductPrice()));
                insuranceNumTv.setText("x" + countInsurance);
                insuranceProductNameTv.setText(insuranceProductInfo.getProductName());
                // The count and product info are copied onto the order only here, when there is
                // something to insure.
                orderListInfo.setCountInsurance(countInsurance);
                orderListInfo.setInsuranceProductInfo(insuranceProductInfo);
            }
        } else {
            insuranceLayout.setVisibility(GONE);
        }
    }

    /***
     * 网络查询服务时间
     */
    private void queryServerTime() {
        if (orderListInfo == null) {
            return;
        }
        // Work orders get one object by sub-community id and wrap it in a one-item list; other
        // orders get a list by store id.
        if (isWorkOrder) {
            Call<SimpleResp<ShopServeTime>> call = RetrofitManager.createService(BusinessApiService.class).getWorkServeTime(orderListInfo.getSubCommunityId());
            AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<ShopServeTime>>() {
                @Override
                public void onSuccess(Call<SimpleResp<ShopServeTime>> call, SimpleResp<ShopServeTime> response) {
                    super.onSuccess(call, response);

                    // A successful response with null data leaves the cache empty and shows no
                    // dialog.
                    if (response.getData() != null) {
                        serveTimeList = new ArrayList<>();
                        serveTimeList.add(response.getData());
                        checkServeTime();
                    }
                }
            });
        } else {
            Call<SimpleListResp<ShopServeTime>> call = RetrofitManager.createService(BusinessApiService.class).getShopServeTime(orderListInfo.getStoreId());
            AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<ShopServeTime>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<ShopServeTime>> call, SimpleListResp<ShopServeTime> response) {
                    super.onSuccess(call, response);

                    if (response.getData() != null) {
                        serveTimeList = response.getData();
                        checkServeTime();
                    }
                }
            });
        }


    }

    /***
     * 检查服务时间
     */
    private void checkServeTime() {
        // Returns without a dialog when no times are cached, or when a non-work order has no
        // delivery code selected yet.
        if (!CollectionUtils.hasData(serveTimeList) ||
                (TextUtils.isEmpty(orderListInfo.getSelectDeliveryType()) && !isWorkOrder)) {
            return;
        }

        serveTime = null;
        // The last matching entry wins; with codes "2", "3", "2" and "2" selected the third entry
        // is used, and a work order simply takes the final entry.
        for (ShopServeTime time : serveTimeList) {
            if (!isWorkOrder && !orderListInfo.getSelectDeliveryType().equals(time.getDeliveryType())) {
                continue;
            }
            serveTime = time;
        }
        showDialog();
    }

    //时间选择器
    public void showDialog() {
        // Nothing is shown if no time entry matched the current delivery type.
        if (serveTime == null) {
            return;
        }
        // The picker is built from the chosen entry's day count and its two time settings; the
        // callback stores the date and time on the order and shows them as "date time".
        DateTimePickerDialog dialog = new DateTimePickerDialog(getContext(),
                serveTime.getDays(),
                serveTime.getTimeZero(),
                serveTime.getTimeNormal());
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String hours) {
                orderListInfo.setOrderDate(date);
                orderListInfo.setOrderTime(hours);
                orderRequireTimeTv.setText(orderListInfo.getOrderDate() + " " + orderListInfo.getOrderTime());
            }
        });
        dialog.show();
    }

    private void showLogistic(final Context context, boolean isWorkOrder, OrderListInfo orderListInfo) {
        if (orderListInfo == null) {
            return;
        }
        // A delivery setting of "2" means the store offers delivery choices; any other value hides
        // every delivery, fee, time and pickup row.
        if ("2".equals(orderListInfo.getDeliverySetting())) {
            if (isGiveOthers) {
                logisticsLayout.setVisibility(GONE);
                lineLogistics.setVisibility(GONE);
            } else {
                logisticsLayout.setVisibility(VISIBLE);
                lineLogistics.setVisibility(VISIBLE);
            }

            if (!TextUtils.isEmpty(orderListInfo.getDeliveryType())) {
                //只有1种物流配送方式的直接显示物流配送方式
                if (orderListInfo.getDeliveryType().length() == 1) {
                    logisticsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.orderListInfo.setSelectDeliveryType(orderListInfo.getDeliveryType());
                    changeLogisticInfo(orderListInfo.getDeliveryType());
                } else if (orderListInfo.getDeliveryType().length() > 1) {
                    logisticsTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    // With several codes the previously selected code is shown, which may be null
                    // on first bind; changeLogisticInfo then matches no branch and only notifies
                    // the listener and the adapter.
                    changeLogisticInfo(this.orderListInfo.getSelectDeliveryType());
                    logisticsTv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            selectLogistics(context);
                        }
                    });

                }
            }
        } else { //不支持任何一种物流配送方式时
            logisticsLayout.setVisibility(GONE);
            freightLayout.setVisibility(GONE);
            serverTimeLayout.setVisibility(GONE);
            lineServerTime.setVisibility(GONE);
            lineFreight.setVisibility(GONE);
            lineLogistics.setVisibility(GONE);
            layoutSelf.setVisibility(GONE);
        }

        // Runs after changeLogisticInfo, so for work orders it decides the time row's visibility
        // last: shown only when not a gift and onsite time selection equals 1.
        if (isWorkOrder) {
            if (isGiveOthers || this.orderListInfo.getOnsiteIsOpenTime() != 1) {
                serverTimeLayout.setVisibility(GONE);
                lineServerTime.setVisibility(GONE);
            } else {
                serverTimeLayout.setVisibility(VISIBLE);
                lineServerTime.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(this.orderListInfo.getOrderDate())) {
                    orderRequireTimeTv.setText(R.string.please_choose);
                } else {
                    orderRequireTimeTv.setText(this.orderListInfo.getOrderDate() + " " + this.orderListInfo.getOrderTime());
                }
            }
        }
    }

    /**
     * The listener hears the new code before any rows change. Strike-through is always cleared
     * with an AND-NOT mask or added with an OR, so a previous binding's state does not carry over.
     */
    private void changeLogisticInfo(String logisticsType) {
        if (onDataChangeListener != null) {
            onDataChangeListener.onChangeLogistics(logisticsType);
        }
        if ("1".equals(logisticsType)) {
            logisticsTv.setText(R.string.express);
            freightLayout.setVisibility(VISIBLE);
            layoutSelf.setVisibility(GONE);
            serverTimeLayout.setVisibility(GONE);
            lineServerTime.setVisibility(GONE);
            freightTv.setText(R.string.freight);
            // A null or zero freight shows the no-fee text; otherwise the fee is struck through
            // when the minimum is 0 or orderMoney reaches it, for example with a minimum of 50, a
            // total of 28 is not struck and a total of 60 is.
            if (orderListInfo.getFreightMoney() == null || orderListInfo.getFreightMoney()==0.0) {
                freightChargeTv.setText(R.string.business_no_fee);
                freightChargeTv.getPaint().setFlags(freightChargeTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                LMLog.i("orderListInfo.getMinMoney()："+orderListInfo.getMinMoney());
                LMLog.i("orderListInfo.orderMoney："+orderMoney);
                if (orderListInfo.getMinMoney() == 0 || ((orderListInfo.getMinMoney() > 0.0d) && (orderMoney >= orderListInfo.getMinMoney()))) {
                    // 划掉
                    freightChargeTv.getPaint().setFlags(freightChargeTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    freightChargeTv.getPaint().setFlags(freightChargeTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                freightChargeTv.setText("¥ " + ProductUtils.getPriceString(orderListInfo.getFreightMoney()));
            }
        } else if ("2".equals(logisticsType)) {
            logisticsTv.setText(R.string.order_to_the_door);
            freightLayout.setVisibility(VISIBLE);
            layoutSelf.setVisibility(GONE);
            lineFreight.setVisibility(VISIBLE);
            freightTv.setText(R.string.service_fee);
            if (orderListInfo.getOnsiteServiceExpense() == null || orderListInfo.getOnsiteServiceExpense()==0.0) {
                freightChargeTv.setText(R.string.no_service_fee);
                freightChargeTv.getPaint().setFlags(freightChargeTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                if (orderListInfo.getOnsiteFreeService() == 0 || (orderListInfo.getOnsiteFreeService() > 0.0d && (orderMoney >= orderListInfo.getOnsiteFreeService()))) {
                    // 划掉
                    freightChargeTv.getPaint().setFlags(freightChargeTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    freightChargeTv.getPaint().setFlags(freightChargeTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                freightChargeTv.setText("¥ " + ProductUtils.getPriceString(orderListInfo.getOnsiteServiceExpense()));
            }
            // The time row shows only for non-gift orders whose onsite time selection equals 1,
            // prefilled with any stored date and time.
            if (isGiveOthers || orderListInfo.getOnsiteIsOpenTime() != 1) {
                serverTimeLayout.setVisibility(GONE);
                lineServerTime.setVisibility(GONE);
            } else {
                serverTimeLayout.setVisibility(VISIBLE);
                lineServerTime.setVisibility(VISIBLE);
                freightLayout.setVisibility(VISIBLE);
                layoutSelf.setVisibility(GONE);
                lineFreight.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(orderListInfo.getOrderDate())) {
                    orderRequireTimeTv.setText(R.string.please_choose);
                } else {
                    orderRequireTimeTv.setText(orderListInfo.getOrderDate() + " " + orderListInfo.getOrderTime());
                }
            }
        } else if ("3".equals(logisticsType)) {
            logisticsTv.setText(R.string.pick_up_to_the_shop);
            serverTimeLayout.setVisibility(VISIBLE);
            layoutSelf.setVisibility(VISIBLE);
            lineFreight.setVisibility(VISIBLE);
            lineServerTime.setVisibility(VISIBLE);
            freightLayout.setVisibility(GONE);
            if (TextUtils.isEmpty(orderListInfo.getOrderDate())) {
                orderRequireTimeTv.setText(R.string.please_choose);
            } else {
                orderRequireTimeTv.setText(orderListInfo.getOrderDate() + " " + orderListInfo.getOrderTime());
            }
            if (TextUtils.isEmpty(orderListInfo.getPickUpAddress())) {
                tvSelfView.setText(R.string.please_choose);
            } else {
                tvSelfView.setText(orderListInfo.getPickUpAddress());
            }

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Labels come from getLogisticStr, so an unknown code appears as an empty item.
     */
    private void selectLogistics(final Context context) {
        if (orderListInfo == null) {
            return;
        }
        typeArray = orderListInfo.getDeliveryTypeArray();
        if (typeArray == null || typeArray.length < 1) {
            return;
        }
        if (selectIndex >= typeArray.length) {
            selectIndex = 0;
        }
        logisticsArray = new String[typeArray.length];
        for (int i = 0; i < typeArray.length; i++) {
            logisticsArray[i] = getLogisticStr(context, typeArray[i]);
        }
        LMLog.i(Arrays.toString(logisticsArray));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.business_chose_logistics);
        // Tapping an item only updates selectIndex; the order changes on Confirm, but after Cancel
        // the next dialog opens with the tapped item checked.
        builder.setSingleChoiceItems(logisticsArray, selectIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectIndex = which;
            }
        });
        builder.setPositiveButton(context.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeLogistics(context, selectIndex);
            }
        });
        builder.setNegativeButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Back presses and outside taps do not close the dialog, so only the two buttons dismiss
        // it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Clears the stored date and time because serve times are filtered by delivery code, then
     * updates the label and the dependent rows.
     */
    private void changeLogistics(Context context, int index) {
        selectIndex = index;
        orderListInfo.setSelectDeliveryType(typeArray[selectIndex]);
        orderListInfo.setOrderDate("");
        orderListInfo.setOrderTime("");
        logisticsTv.setText(getLogisticStr(context,typeArray[selectIndex]));
        changeLogisticInfo(typeArray[selectIndex]);
    }

    public void setAdapter(ListCommonAdapter adpter) {
        adapter = adpter;
    }

    /**
     * Maps codes "1", "2" and "3" to express, door service and shop pickup labels; any other
     * value, including null, returns an empty string.
     */
    private String getLogisticStr(Context context, String deliveryType) {
        if ("1".equals(deliveryType)) {
            return context.getString(R.string.express);
        } else if ("2".equals(deliveryType)) {
            return context.getString(R.string.order_to_the_door);
        } else if ("3".equals(deliveryType)) {
            return context.getString(R.string.pick_up_to_the_shop);
        }
        return "";
    }

    /**
     * onChangeLogistics receives the raw delivery code, which can be null during the first bind of
     * a store offering several codes.
     */
    public interface OnDataChangeListener {
        void onChangeLogistics(String logisiticsType);
        void onChangeInsurance(boolean isChecked);
    }
}
