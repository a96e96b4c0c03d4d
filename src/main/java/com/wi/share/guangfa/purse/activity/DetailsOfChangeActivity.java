/*
 * Shows a paged list of one account's trades for a chosen month and lets the user switch the
 * month. The account number comes from the launching intent, and the period comes from beginDate,
 * which starts as the current year-month in GMT+8. The load-more helper calls load for each page.
 * The first page sends "0" as the known total, and later pages send the totalNum captured from the
 * previous response. Picking a date, pulling to refresh and scrolling to the end all go through
 * that same helper.
 */
package com.wi.share.guangfa.purse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.AccountTradeListDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.activity.BaseLoadMoreActivity;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.utils.BaseLoadMoreHelper;
import com.belvabex.common.view.pick.popwindow.DatePickerPopWin1;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.adapter.DetailsOfChangeAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class DetailsOfChangeActivity extends BaseLoadMoreActivity<AccountTradeListDto.TradeListBean> {
    private GfBankManager gfBankManager;
    private BaseLoadMoreHelper<AccountTradeListDto.TradeListBean> loadMoreHelper;
    private TextView tvDate;
    private int cYear;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_details_of_change;
    }

    /**
     * Zero-pads single digits so that month strings have two characters; for example, 7 becomes
     * "07" while 12 stays "12".
     */
    public String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * beginDate is the period sent with every query: it starts as year-month and is later replaced
     * by the picker's date description.
     */
    private String beginDate;
    /**
     * totalNum holds the record count from the latest response and is sent back with every page
     * after the first.
     */
    private String totalNum;

    @Override
    protected void initViewsAndEvents(Bundle saveInstanceState) {
        super.initViewsAndEvents(saveInstanceState);
        setTitle("零钱明细");
        tvDate = findViewById(R.id.tv_date);
        // Calendar.MONTH is zero-based, hence the +1; month index 2 gives "03" for both the label
        // and the end of beginDate.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        cYear = calendar.get(Calendar.YEAR);
        int cMonth = calendar.get(Calendar.MONTH) + 1;
        tvDate.setText(format2LenStr(cMonth) + "月");
        beginDate = cYear + "-" + format2LenStr(cMonth);
        gfBankManager = new GfBankManager();

        loadMoreHelper = new BaseLoadMoreHelper<AccountTradeListDto.TradeListBean>(this, this) {
            @Override
            protected Observable<? extends Collection<AccountTradeListDto.TradeListBean>> load(int pageindex, int pagesize) {
                // Page 1 passes "0" instead of totalNum, so a reload after a date change does not
                // send the previous month's count.
                if (pageindex == 1) {
                    return gfBankManager.queryAccountTradeList(
                            getIntent().getStringExtra("accountNo"), beginDate, String.valueOf(pageindex), String.valueOf(pagesize), "0")
                            .doOnNext(new Action1<AccountTradeListDto>() {
                                @Override
                                public void call(AccountTradeListDto accountTradeListDto) {
                                    totalNum = accountTradeListDto.getTotalNum();
                                }
                            }).flatMap(new Func1<AccountTradeListDto, Observable<List<AccountTradeListDto.TradeListBean>>>() {
                                @Override
                                public Observable<List<AccountTradeListDto.TradeListBean>> call(AccountTradeListDto accountTradeListDto) {
                                    return Observable.just(accountTradeListDto.getTradeList());
                                }
                            });
                }

                // Later pages repeat the same query with the stored totalNum; until some response
                // has arrived, that field is still null.
                return gfBankManager.queryAccountTradeList(
                        getIntent().getStringExtra("accountNo"), beginDate, String.valueOf(pageindex), String.valueOf(pagesize), totalNum)
                        .doOnNext(new Action1<AccountTradeListDto>() {
                            @Override
                            public void call(AccountTradeListDto accountTradeListDto) {
                                totalNum = accountTradeListDto.getTotalNum();
                            }
                        }).flatMap(new Func1<AccountTradeListDto, Observable<List<AccountTradeListDto.TradeListBean>>>() {
                            @Override
                            public Observable<List<AccountTradeListDto.TradeListBean>> call(AccountTradeListDto accountTradeListDto) {
                                return Observable.just(accountTradeListDto.getTradeList());
                            }
                        });
            }
        };
        // The first load runs only after beginDate and the helper are set, because load reads
        // both.
        loadMoreHelper.loadData();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
    }

    /**
     * 时间选取
     */
    public void chooseDate() {
        Calendar date = Calendar.getInstance(Locale.CHINA);
        int year = date.get(Calendar.YEAR);
        // The picker is preselected with today's date in yyyy-MM-dd form and allows years from
        // 1990 through next year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDay = simpleDateFormat.format(date.getTime());
        DatePickerPopWin1 pickerPopWin = new DatePickerPopWin1.Builder(mContext, new DatePickerPopWin1.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // An empty description is ignored. Otherwise, its second dash-separated field
                // becomes the month label, the whole description becomes beginDate, and the helper
                // reloads the list.
                if (!TextUtils.isEmpty(dateDesc)) {
                    String content = dateDesc.split("-")[1];
                    Log.i("demo", "dateDesc-->" + dateDesc);
                    beginDate = dateDesc;
                    tvDate.setText(content + "月");
                    loadMoreHelper.loadData();
                }
            }
        }).minYear(1990)
                .maxYear(year + 1)
                .dateChose(currentDay) // 日期带选中效果
                .textCancel("取消")
                .textConfirm("确定")
                .build();
        pickerPopWin.showPopWin((Activity) mContext);

    }

    @Override
    protected BaseLoadMoreRecyclerAdapter getAdapter() {
        return new DetailsOfChangeAdapter(mContext);
    }

    @Override
    protected void scrollLoadMore() {
        // These null checks cover callbacks that arrive before initViewsAndEvents has created the
        // helper.
        if (loadMoreHelper != null) {
            loadMoreHelper.loadDataMore();
        }
    }

    @Override
    protected void pullLoad() {
        if (loadMoreHelper != null) {
            loadMoreHelper.loadData();
        }
    }
}
