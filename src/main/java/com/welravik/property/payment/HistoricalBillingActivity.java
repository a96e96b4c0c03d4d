/*
 * Shows the default room's historical bills as a list. initViewsAndEvents sets the title and
 * builds a BaseLoadListHelper whose load() asks PropertyPaymentManager.historicalBills for
 * Server.I.getDefRoomId(), then starts the first load. Later reloads go through loadData(), which
 * hands off to the same helper. getAdapter supplies a HistoricalBillingAdapter to draw each
 * HistoricalBillsDto. The manager is assigned before the helper is built, so load() never sees a
 * null manager.
 */
package com.welravik.property.payment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hx.communityforhkyn.model.Server;
import com.hx.communityforhkyn.model.domain.HistoricalBillsDto;
import com.hx.communityforhkyn.model.manager.PropertyPaymentManager;
import com.ray.common.ui.activity.BaseLoadListActivity;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.common.ui.utils.BaseLoadListHelper;

import java.util.Collection;

import rx.Observable;

@Route(path = "/PropertyPayment/HistoricalBillingActivity")
public class HistoricalBillingActivity extends BaseLoadListActivity<HistoricalBillsDto> {

    private PropertyPaymentManager propertyPaymentManager;
    private BaseLoadListHelper<HistoricalBillsDto> loadListHelper;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historical_billing;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        setTitle("历史账单");
        propertyPaymentManager = new PropertyPaymentManager();
        // load() reads the room id on every call, so each reload asks for whatever room is the
        // default at that moment.
        loadListHelper = new BaseLoadListHelper<HistoricalBillsDto>(this, this) {
            @Override
            protected Observable<? extends Collection<HistoricalBillsDto>> load() {
                return propertyPaymentManager.historicalBills(Server.I.getDefRoomId());
            }
        };

        loadListHelper.loadData();
    }

    @Override
    protected void loadData() {
        // Calls that come before initViewsAndEvents has built the helper are skipped.
        if (loadListHelper != null)
            loadListHelper.loadData();
    }

    @Override
    protected BaseRecyclerAdapter<HistoricalBillsDto, HistoricalBillingAdapter.HistoricalBillingHolder> getAdapter() {
        return new HistoricalBillingAdapter(mContext);
    }
}
