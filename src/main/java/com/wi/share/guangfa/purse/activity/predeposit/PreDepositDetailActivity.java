/*
 * Lists prepaid account records for one month, paged through BaseLoadMoreHelper against
 * GfBankManager.preStoredAccountList. The month is kept in beginDate as the year, a dash and a
 * two-digit month. It starts at the current month in GMT+08:00 and is replaced when the user picks
 * a date from the popup on tvDate. The helper's load reads beginDate on each call, so a new pick
 * followed by loadData fetches that month, and pull and scroll callbacks reuse whatever month is
 * currently set.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hx.communityforhkyn.model.domain.PreStoredAccountListDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.activity.BaseLoadMoreActivity;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.utils.BaseLoadMoreHelper;
import com.belvabex.common.view.pick.popwindow.DatePickerPopWin1;
import com.wi.share.guangfa.purse.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;

public class PreDepositDetailActivity extends BaseLoadMoreActivity<PreStoredAccountListDto> {

    private BaseLoadMoreHelper<PreStoredAccountListDto> loadMoreHelper;
    private GfBankManager gfBankManager;
    private String totalNum;
    private int cYear;
    private String beginDate;
    private TextView tvDate;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_details_of_change;
    }

    /**
     * Pads single digits with a leading zero: 3 gives 03, while 11 stays 11.
     */
    public String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        setTitle("预存明细");
         tvDate = findViewById(R.id.tv_date);
        // Calendar.MONTH counts from 0, hence the +1 below. For the third month the label reads
        // 03月 and beginDate ends in -03.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        cYear = c.get(Calendar.YEAR); // 当前年
        int cMonth = c.get(Calendar.MONTH) + 1; // 当前月
        tvDate.setText(format2LenStr(cMonth) + "月");
        beginDate = cYear + "-" + format2LenStr(cMonth);
        gfBankManager = new GfBankManager();
        loadMoreHelper = new BaseLoadMoreHelper<PreStoredAccountListDto>(this, this) {
            @Override
            protected Observable<? extends Collection<PreStoredAccountListDto>> load(int pageIndex, int pageSize) {
                return gfBankManager.preStoredAccountList(String.valueOf(pageIndex)
                        , String.valueOf(pageSize), beginDate);
            }
        };
        // Loads the first page for the current month straight away.
        loadMoreHelper.loadData();
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });

    }
    public void chooseDate() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd form is given to the picker as its initial choice. The
        // picker's range runs from 1990 to the year after this one.
        String dateToday = mDateFormat.format(calendar.getTime());//当前时间

        // dateDesc is expected as parts joined by dashes, with the year first and the month
        // second. Only those two parts are kept and the day is dropped; fewer than two parts would
        // make split[1] throw.
        DatePickerPopWin1 pickerPopWin1 = new DatePickerPopWin1.Builder(mContext, new DatePickerPopWin1.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                if (!TextUtils.isEmpty(dateDesc)) {
                    String[] split = dateDesc.split("-");
                    Log.i("demo","dateDesc-->"+dateDesc);
                    //只取年月
                    beginDate = split[0] + "-" + split[1];
                    tvDate.setText(split[1] + "月");
                    // Calls the same loadData used for pull-to-refresh, so the list is fetched
                    // again for the newly chosen month.
                    loadMoreHelper.loadData();
                }
            }
        })         // 设置最小年份
                .minYear(1990)
                // 设置最大年份
                .maxYear(year + 1)
                .dateChose(dateToday)
                .textCancel("取消")
                .textConfirm("确定")
                .build();
        // The cast requires mContext to be an Activity instance.
        pickerPopWin1.showPopWin((Activity) mContext);
    }


    @Override
    protected BaseLoadMoreRecyclerAdapter<PreStoredAccountListDto> getAdapter() {
        return new PreDepositDetailAdapter(mContext);
    }

    @Override
    protected void scrollLoadMore() {
        // Both callbacks check the helper for null because it only exists once initViewsAndEvents
        // has run.
        if (loadMoreHelper != null)
            loadMoreHelper.loadDataMore();
    }

    @Override
    protected void pullLoad() {
        if (loadMoreHelper != null)
            loadMoreHelper.loadData();
    }
}
