/*
 * Shows one year of payment records as a list of items, each with a nested list of billing months
 * fetched from TenementService for the chosen year. On start it reads the current year, builds the
 * year choices, sets up the title bar, the adapter and the refresh view, then requests that year's
 * data. Picking a year in the title bar dialog, or pulling to refresh, reloads through
 * getRecordDada. That method refills topList in place and lets onEnd set the load view.
 * choosePosition is the shared index into yearList that both the dialog and the refresh read.
 */
package com.belvabex.bulter.tenement.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementMonthBean.DataBean.BillDetailList;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

@Route(path="/uama_butlter_tenement/TenementRecordActivity")
public class TenementRecordActivity extends BaseActivity implements UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.lst)
    ListView lst;
    @BindView(R2.id.swipeRefresh)
    UamaRefreshView swipeRefresh;
    @BindView(R2.id.load_view)
    LoadView loadView;

    /**
     * Lower bound of the year choices; if the current year is earlier, yearList is null.
     */
    private static final int MIN_YEAR = 2016;
    /**
     * Index into yearList of the selected year; getYearList starts it at the current year's index
     * and the dialog updates it.
     */
    private int choosePosition;
    private int curYear;

    /**
     * Null when the current year is before MIN_YEAR, in which case the title bar's year button
     * does nothing.
     */
    String []yearList;
    /**
     * Backing list handed to listCommonAdapter; it is changed in place so the adapter keeps the
     * same reference.
     */
    private List<TenementMonthBean.DataBean> topList;
    private ListCommonAdapter listCommonAdapter;
    /**
     * Reassigned each time a row with months is bound, so it only holds the adapter of the last
     * bound row.
     */
    private ListCommonAdapter secCommonAdapter;
    @Override
    protected void initMVP() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_record_activity;
    }

    @Override
    protected void initialized() {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        yearList = getYearList();
        // Title reads the current year plus the record label through the year_split format; the
        // right-hand text opens the year chooser.
        titleBar.customStyleWithRightText(this, String.format(getString(R.string.butler_tenement_year_split),
                String.valueOf(curYear), getString(R.string.butler_tenement_record))
                , getString(R.string.butler_tenement_choose_year), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(yearList == null) return;

                        new UMAlertDialog.UMBuilder(TenementRecordActivity.this)
                                .setSingleChoiceItems(yearList, choosePosition, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The choice is stored before the request so a later
                                        // pull-to-refresh reloads the same year.
                                        choosePosition = which;
                                        getRecordDada(yearList[choosePosition]);
                                        titleBar.setTitle(String.format(getString(R.string.butler_tenement_year_split), yearList[choosePosition], getString(R.string.butler_tenement_record)));
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
        );

        initAdapter();
        swipeRefresh.addOnRefreshListener(this);
        swipeRefresh.autoRefresh();

        // Passes the current year as a string instead of reading yearList, so this first load runs
        // even when yearList is null.
        getRecordDada(String.valueOf(curYear));
    }

    // Years from MIN_YEAR up to two years past the current one
    private String[] getYearList(){
        if(curYear < MIN_YEAR) return null;

        // Example: curYear 2018 gives choosePosition 2 and listSize 5, so the array is 2016 to
        // 2020 with 2018 at index 2.
        choosePosition = curYear - MIN_YEAR;
        int listSize = choosePosition + 3;

        String []yearArray = new String[listSize];
        for(int i= 0; i < yearArray.length; i++){
            yearArray[i] = String.valueOf(i + MIN_YEAR);
        }

        return yearArray;
    }

    private void getRecordDada(String chooseYear){
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(TenementService.class).getEstatesPaymentDetailList(String.valueOf(chooseYear))
                , new SimpleRetrofitCallback<TenementMonthBean>(){
                    @Override
                    public void onSuccess(Call<TenementMonthBean> call, TenementMonthBean tenementProductBean) {
                        // A null body or null data returns without touching topList, so the rows
                        // already shown stay in place.
                        if(tenementProductBean == null || tenementProductBean.getData() == null) return;

                        // Clearing before addAll replaces the old year's rows instead of
                        // appending; an empty data list leaves topList empty for onEnd.
                        topList.clear();
                        if(tenementProductBean.getData().size() > 0){
                            topList.addAll(tenementProductBean.getData());
                        }
                        listCommonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<TenementMonthBean> call, String errCode, String msg) {
                        // On error the old rows are dropped as well, so the list never mixes a
                        // failed year with an earlier one.
                        topList.clear();
                        listCommonAdapter.notifyDataSetChanged();
                        ToastUtil.show(mContext, msg);
                    }

                    @Override
                    public void onEnd(Call<TenementMonthBean> call) {
                        // Decides empty or loaded from topList after success or error, so a failed
                        // request shows the empty view.
                        if(topList.size() == 0){
                            loadView.loadCompleteNoDataDef();
                        }else{
                            loadView.loadComplete();
                        }
                        // Stops the refresh animation and dismisses any progress dialog, whichever
                        // outcome came before.
                        swipeRefresh.refreshComplete();
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    private void initAdapter() {
        topList = new ArrayList();
        // Binds one DataBean per row: item name, address, and a nested list of its billing months.
        listCommonAdapter = new ListCommonAdapter<TenementMonthBean.DataBean>(this,topList,R.layout.butler_tenement_record_item) {
            @Override
            public void convert(ListCommonViewHolder helper, final TenementMonthBean.DataBean item, int position) {
                TextView tx_type = (TextView)helper.getView(R.id.tx_type);
                TextView tx_address = (TextView)helper.getView(R.id.tx_address);
                MyListView lst_average = (MyListView)helper.getView(R.id.lst_average);

                tx_type.setText(""+item.getItem());
                tx_address.setText(""+item.getItemAddress());

                // Rows with no month list have the recycled view's adapter and click listener
                // cleared.
                if (item.getBillMonthList() != null){

                    // A fresh nested adapter is built on every bind, because rows are recycled and
                    // the month list differs per item.
                    secCommonAdapter = new ListCommonAdapter<BillDetailList>(TenementRecordActivity.this,
                            item.getBillMonthList(), R.layout.butler_tenement_record_detail_item) {
                        @Override
                        public void convert(ListCommonViewHolder helper, BillDetailList item, int position) {

                            TextView tx_month = (TextView)helper.getView(R.id.tx_month);
                            TextView tx_price = (TextView)helper.getView(R.id.tx_price);

                            tx_month.setText(""+item.getBillPeriod());
                            // Total price goes through String.valueOf before ProductUtils formats
                            // it for display.
                            tx_price.setText(ProductUtils.getPriceStyle(String.valueOf(item.getTotalPrice())));

                        }
                    };
                    lst_average.setAdapter(secCommonAdapter);
                    // The listener captures this row's item, so a tap on a month resolves against
                    // that item's month list.
                    lst_average.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent in = new Intent(TenementRecordActivity.this, TenementBillDetailActivity.class);
                            // position indexes the same month list that backs the nested adapter,
                            // so it matches the tapped month.
                            BillDetailList billDetailList = (BillDetailList) item.getBillMonthList().get(position);
                            in.putStringArrayListExtra("idList",billDetailList.getIdList());
                            // Every record opened from this screen passes payStatus "1" together
                            // with the month's id list.
                            in.putExtra("payStatus", "1");
                            startActivity(in);
                        }
                    });
                } else {
                    lst_average.setAdapter(null);
                    lst_average.setOnItemClickListener(null);
                }
            }
        };
        lst.setAdapter(listCommonAdapter);
    }

    @Override
    public void onRefresh() {
        // Reloads whichever year choosePosition currently points to.
        getRecordDada(yearList[choosePosition]);
    }
}
