/*
 * Shows the service range of a store as a list of provinces and their cities, loaded by
 * queryServiceRange with the storeId and optional orderId from the intent. The fetched items go
 * into the shared infos list, which backs ServiceAreaAdapter, and adapter clicks come back to
 * onProvinceClick and onCityClick. Those toggle a province's selected flag or a city's entry in
 * its selected-city list, then refresh the adapter. The continue button closes the screen,
 * returning RESULT_OK only when a specList extra was passed in.
 */
package com.braberel.activity.server.submitOrder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.ServiceAreaAdapter;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ServiceAreaActivity extends BaseActivity implements ServiceAreaAdapter.OnItemClicklistener {

    // 服务范围

    @BindView(R.id.listview_province_area)
    ListView listviewProvinceArea;
    ServiceAreaAdapter adapter;
    /**
     * The adapter is built on this exact list, so it is always cleared and refilled in place
     * rather than replaced.
     */
    public List<ServiceAreaInfo> infos = new ArrayList<>();
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    String storeId;
    String orderId;
    /**
     * Holds the specList extra, and chooses both the continue button's setup and whether RESULT_OK
     * is set on exit.
     */
    String itemList = "";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_service_area;
    }

    @Override
    protected void setupViews() {


    }

    @Override
    protected void initialized() {
        String title = "";
        storeId = getIntent().getStringExtra("storeId");
        orderId = getIntent().getStringExtra("orderId");
        itemList = getIntent().getStringExtra("specList");
        // With no specList the button is relabelled select_again and only closes; otherwise it is
        // made visible and reports RESULT_OK.
        if (TextUtils.isEmpty(itemList)) {
            tvContinue.setText(R.string.select_again);
            title = getString(R.string.check_service_area);
        } else {
            tvContinue.setVisibility(View.VISIBLE);
            title = getString(R.string.check_service_area);
        }
        StyleUtil.customStyleWithLeft(this, title);
        adapter = new ServiceAreaAdapter(infos, mContext);
        listviewProvinceArea.setAdapter(adapter);
        // Routes province and city clicks from the list rows back to this activity.
        adapter.registOnitemClickListener(this);

        tvContinue.setOnClickListener(v->{
            if(TextUtils.isEmpty(itemList)){
                finish();
            }else{
                tvContinue.setVisibility(View.VISIBLE);
                setResult(RESULT_OK);
                finish();
            }

        });

        requestQueryServiceRange();

    }

    // 查找服务范围
    private void requestQueryServiceRange() {
        Map<String, String> params = new HashMap<String, String>();
        OrderService mService = RetrofitManager.createService(OrderService.class);
        params.put("storeId", storeId);
        // orderId is optional; it is sent only when StringUtil.isNull says it is present, while
        // storeId is always put.
        if (!StringUtil.isNull(orderId)) {
            params.put("orderId", orderId);
        }
        // The dialog opened here is dismissed in onEnd.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, mService.queryServiceRange(params), new SimpleRetrofitCallback<SimpleListResp<ServiceAreaInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ServiceAreaInfo>> call, SimpleListResp<ServiceAreaInfo> response) {
                super.onSuccess(call, response);
                infos.clear();
                infos.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ServiceAreaInfo>> call, String errorMsg, String msg) {
                super.onError(call, errorMsg, msg);
            }

            @Override
            public void onEnd(Call<SimpleListResp<ServiceAreaInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The null check covers a destroy before initialized created the adapter;
            // unregistering drops the adapter's reference to this activity.
            adapter.remveItemClickListener();
        }
    }

    @Override
    public void onProvinceClick(int position) {//省
        // The loop acts only where i equals position, so a position outside 0..size-1 changes
        // nothing, though the list is still refreshed.
        if (CollectionUtils.hasData(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                if (position == i) {
                    if (infos.get(i).isSelected()) {
                        infos.get(i).setSelected(false);
                    } else {
                        infos.get(i).setSelected(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCityClick(int provincePos, String cityStr) { //市
        if (CollectionUtils.hasData(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                if (provincePos == i) {
                    // The contains check keeps each city string at most once: a first click on "X"
                    // adds it and a second click removes it. An empty selection fails hasData, so
                    // the click adds.
                    if (CollectionUtils.hasData(infos.get(provincePos).getCitySelectStr()) && infos.get(provincePos).getCitySelectStr().contains(cityStr)) {//如果城市已经被选中
                        infos.get(provincePos).getCitySelectStr().remove(cityStr);

                    } else {
                        //城市没有被选中
                        infos.get(provincePos).getCitySelectStr().add(cityStr);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
