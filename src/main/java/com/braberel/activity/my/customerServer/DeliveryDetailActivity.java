/*
 * Shows the tracking history of one shipment. The intent extras give the courier code, tracking
 * number, order id and product name, and an adapter is bound over an empty list. The order service
 * is then asked for the logistics detail. On success the response's tracking entries replace the
 * list contents, and the header shows the product name, tracking number and carrier. The list and
 * the adapter are shared between initialized and the request callback, so the adapter must exist
 * before logisticsList runs.
 */
package com.braberel.activity.my.customerServer;

import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.LogisticsInfo;
import com.braberel.net.service.OrderService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DeliveryDetailActivity extends BaseActivity {

    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_no)
    TextView tvDeliveryNo;
    @BindView(R.id.listview)
    MyListView listview;

    /**
     * Backing list for the adapter. The callback clears and refills this same instance, so the
     * adapter never needs a new reference.
     */
    List<LogisticsInfo.ExpListBean> infos;
    ListCommonAdapter adapter;
    /**
     * These "" defaults are replaced in initialized by getStringExtra, which yields null for a
     * missing extra, so the request may carry null values.
     */
    String expNum="";
    String expCode="";
    String orderId = "";
    String productName;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_delivery_detail;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_logistics_info));
        expNum=getIntent().getStringExtra("expNum");
        expCode=getIntent().getStringExtra("expCode");
        orderId=getIntent().getStringExtra("orderId");
        productName = getIntent().getStringExtra( "productName" );
        infos=new ArrayList<>();
        // The adapter is assigned inline so the request callback can call notifyDataSetChanged on
        // it.
        listview.setAdapter(adapter=new ListCommonAdapter<LogisticsInfo.ExpListBean>(mContext, infos, R.layout.item_delivery_infomation) {
            @Override
            public void convert(ListCommonViewHolder helper, LogisticsInfo.ExpListBean item, int position) {
                helper.setText(R.id.tv_operator, item.getExpMark());
                helper.setText(R.id.tv_deal_time,item.getExpTime());
                // Only row 0 gets the highlight color and stage icon. With three entries, row 0 is
                // highlighted and rows 1 and 2 use the hint style. Both branches set both values
                // because ListView reuses row views, and a reused row would otherwise keep its old
                // highlight.
                if (position==0){
                    helper.setTextColor(mContext, R.id.tv_operator, R.color.common_color_money);
                    helper.setImageBackground(R.id.iv_form_status,R.drawable.ems_status_stage);
                }else{
                    helper.setTextColor(mContext, R.id.tv_operator, R.color.common_font_normal);
                    helper.setImageBackground(R.id.iv_form_status,R.drawable.ems_status_stage_hint);
                }
            }
        });
        // Started last because the success path uses both infos and adapter.
        logisticsList();
    }

    private void logisticsList(){
        // The request carries three string parameters taken from the intent extras.
        Map<String,String> params=new HashMap();
        OrderService service=RetrofitManager.createService(OrderService.class);
        params.put("expCode",expCode);
        params.put("expNum",expNum);
        params.put("orderId",orderId);
        AdvancedRetrofitHelper.enqueue(this,service.queryLogisticsDetail(params), new SimpleRetrofitCallback<SimpleResp<LogisticsInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LogisticsInfo>> call, SimpleResp<LogisticsInfo> result) {
                super.onSuccess(call, result);
                // With no data body the screen is left as it was: the list and the labels stay
                // untouched.
                if (result.getData() == null) {
                    return;
                }
                // Cleared first, so a repeated response replaces the entries instead of appending
                // to them.
                infos.clear();
                if (!ListUtils.isNull(result.getData().getExpList())){
                    infos.addAll(result.getData().getExpList());
                    adapter.notifyDataSetChanged();
                }
                // The product name comes from the launching intent, not from the response. Each
                // label is a localized prefix, a full-width colon, then the value.
                tvProductName.setText(getString(R.string.my_product_name) + "："+ StringUtils.newString(productName));
                // These labels read getData(), which was checked above for a missing data body.
                tvDeliveryNo.setText(getString(R.string.my_logistics_num)+"："+result.getData().getExpNo());
                tvDeliveryName.setText(getString(R.string.my_logistics_company)+"："+result.getData().getExpCompany());
            }

            // Errors are left entirely to the base callback.
            @Override
            public void onError(Call<SimpleResp<LogisticsInfo>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }
}
