/*
 * Lets the user pick a bill filter (trade type, one date and a time-of-day range) and hands it
 * back to the calling activity as result extras. initData reads any earlier choice from the
 * launching intent. initLoadingDialog then restores the time ranges from the CacheUtils singleton,
 * or builds the five defaults, and paints the current selections. Clicks arrive through
 * onViewClicked, which either sets the trade type or opens a date or time dialog that writes back
 * into the same fields. Search returns every field with RESULT_OK and caches the time list; clear
 * drops the cache and returns only a clear flag.
 */
package com.selratro.qw.greencitysdk.module.bill;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ycuwq.datepicker.date.DatePicker;
import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.FilterTimeAdapter;
import com.selratro.qw.greencitysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.TimeFilter;
import com.selratro.qw.greencitysdk.module.view.FilterDialog;
import com.selratro.qw.greencitysdk.utils.CacheUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillFilterActivity extends RxBaseActivity {
   
    /**
     * These views are assigned by BillFilterActivity_ViewBinding and are never set in this class,
     * so they must be bound before initData runs, because initLoadingDialog writes to them.
     */
    Toolbar      mToolbar;
    TextView      toolbarTitle;
    TextView      tvFilterAll;
    TextView      tvFilterConsume;
    TextView      tvFilterRecharge;
    TextView      tvFilterWithDraw;
    TextView      tvFilterRefund;
    TextView      tvFilterDate;
    TextView      tvFilterTime;

    /**
     * Trade type code: empty means all, "0" recharge, "1" consume, "3" refund and "6" withdraw;
     * highlightTradeType and onViewClicked use the same mapping.
     */
    private String tradeType;
    private String date;
    /**
     * Picker values for the last chosen date. They are read from the extras only when date is
     * non-empty; otherwise they stay 0 but confirmFilters still sends them back.
     */
    private int    year;
    private int    month;
    private int    day;
    private String time;
    /**
     * The committed time range. It changes only at start-up or on OK in the time dialog, and its
     * start and end become the result's "start" and "end".
     */
    private TimeFilter selectedTime;
    /**
     * The same object is stored in the CacheUtils singleton, so check flags carry over between
     * openings of this screen until clearFilters empties the cache.
     */
    private List<TimeFilter> timeList;
    private FilterTimeAdapter timeAdapter;
    private FilterDialog dateDialog;
    private FilterDialog timeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_filter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tradeType = bundle.getString("tradeType");
            date = bundle.getString("date");
            // year, month and day count only when a date string came with them.
            if (!TextUtils.isEmpty(date)) {
                year = bundle.getInt("year");
                month = bundle.getInt("month");
                day = bundle.getInt("day");
            }
        }
        initLoadingDialog();
    }

    /**
     * Restores the time list and paints the trade type, date and time labels from the fields that
     * initData filled; it opens no dialog.
     */
    private void initLoadingDialog() {
        timeList = CacheUtils.getSingleton().getTimeList();
        // No cached list means first use or a clear, so build the default ranges with the whole
        // day checked; the whole-day and evening ranges both end at 23:59 despite their 24:00
        // labels.
        if (timeList == null) {
            timeList = new ArrayList<>();
            selectedTime = new TimeFilter("00:00 -- 24:00", true, "00:00", "23:59");
            time = selectedTime.getTime();
            tvFilterTime.setText(time);
            timeList.add(selectedTime);
            timeList.add(new TimeFilter("00:00 -- 06:00", false, "00:00", "06:00"));
            timeList.add(new TimeFilter("06:00 -- 12:00", false, "06:00", "12:00"));
            timeList.add(new TimeFilter("12:00 -- 18:00", false, "12:00", "18:00"));
            timeList.add(new TimeFilter("18:00 -- 24:00", false, "18:00", "23:59"));
        } else {
            syncSelectedTime();
        }
        // An empty trade type means all types, so the All option is highlighted directly.
        if (!TextUtils.isEmpty(tradeType)) {
            highlightTradeType();
        } else {
            resetFilterColors();
            tvFilterAll.setTextColor(getResources().getColor(R.color.app_color));
        }
        if (!TextUtils.isEmpty(date)) {
            tvFilterDate.setText(date);
        }
    }

    /**
     * Takes the last checked entry as selectedTime and shows its label; the handlers in this class
     * keep exactly one entry checked.
     */
    private void syncSelectedTime() {
        for (TimeFilter tf : timeList) {
            if (tf.isCheck()) {
                selectedTime = tf;
            }
        }
        time = selectedTime.getTime();
        tvFilterTime.setText(time);
    }

    private void resetFilterColors() {
        int textColor = getResources().getColor(R.color.text_09);

        tvFilterAll.setTextColor(textColor);
        tvFilterConsume.setTextColor(textColor);
        tvFilterRecharge.setTextColor(textColor);
        tvFilterRefund.setTextColor(textColor);
        tvFilterWithDraw.setTextColor(textColor);
    }

    /**
     * Highlights the option that matches tradeType; after the reset, an unknown code leaves every
     * option in the plain colour.
     */
    private void highlightTradeType() {
        resetFilterColors();
        switch (tradeType) {
            case "":
                tvFilterAll.setTextColor(getResources().getColor(R.color.app_color));
                break;
            case "0":
                tvFilterRecharge.setTextColor(getResources().getColor(R.color.app_color));
                break;
            case "1":
                tvFilterConsume.setTextColor(getResources().getColor(R.color.app_color));
                break;
            case "3":
                tvFilterRefund.setTextColor(getResources().getColor(R.color.app_color));
                break;
            case "6":
                tvFilterWithDraw.setTextColor(getResources().getColor(R.color.app_color));
                break;
        }
    }

    /**
     * Dropping the cached list makes the next opening rebuild the default ranges. The caller gets
     * only "clear" set to true, not the filter values.
     */
    private void clearFilters() {
        CacheUtils.getSingleton().setTimeList(null);
        tradeType = "";
        date = null;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("clear", true);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Caching this list object keeps the chosen flags for the next opening. date may be null, and
     * year, month and day 0, when no date was ever chosen.
     */
    private void confirmFilters() {
        CacheUtils.getSingleton().setTimeList(timeList);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("tradeType", tradeType);
        bundle.putString("date", date);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        bundle.putString("time", time);
        bundle.putString("start", selectedTime.getStart());
        bundle.putString("end", selectedTime.getEnd());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Routes every bound click by view id. The trade type options reset all colours, highlight the
     * tapped one and store its code; the other ids open a dialog or finish the screen.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_filter_all) {
            resetFilterColors();
            tvFilterAll.setTextColor(getResources().getColor(R.color.app_color));
            tradeType = "";
        } else if (id == R.id.tv_filter_consume) {
            resetFilterColors();
            tvFilterConsume.setTextColor(getResources().getColor(R.color.app_color));
            tradeType = "1";
        } else if (id == R.id.tv_filter_recharge) {
            resetFilterColors();
            tvFilterRecharge.setTextColor(getResources().getColor(R.color.app_color));
            tradeType = "0";
        } else if (id == R.id.tv_filter_withdraw) {
            resetFilterColors();
            tvFilterWithDraw.setTextColor(getResources().getColor(R.color.app_color));
            tradeType = "6";
        } else if (id == R.id.tv_filter_refund) {
            resetFilterColors();
            tvFilterRefund.setTextColor(getResources().getColor(R.color.app_color));
            tradeType = "3";
        } else if (id == R.id.tv_filter_date) {
            showDateDialog();
        } else if (id == R.id.tv_filter_time) {
            showTimeDialog();
        } else if (id == R.id.btn_filter_search) {
            confirmFilters();
        } else if (id == R.id.tv_filter_clear) {
            clearFilters();
        }
    }

    private void showDateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bill_date, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_filter_date);
        datePicker.setSelectedItemTextColor(getResources().getColor(R.color.text_03));
        datePicker.setTextGradual(false);
        // Preselect the last chosen date; otherwise the picker keeps its own default.
        if (!TextUtils.isEmpty(date)) {
            datePicker.setDate(year, month, day);
        }
        Button btnCancel = (Button) view.findViewById(R.id.btn_date_cancel);
        Button btnOk = (Button) view.findViewById(R.id.btn_date_ok);
        dateDialog = new FilterDialog(view, this, R.style.style_dialog);
        dateDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDateDialog();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields and label change only on OK, so closing with cancel keeps the
                // previous date.
                year = datePicker.getYear();
                month = datePicker.getMonth();
                day = datePicker.getDay();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                date = datePicker.getDate(format);
                tvFilterDate.setText(date);
                dismissDateDialog();
            }
        });
    }

    /**
     * Tolerates a dialog that was never created or is already closed.
     */
    private void dismissDateDialog() {
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }
    }

    private void dismissTimeDialog() {
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
    }

    private void showTimeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bill_time, null);
        RecyclerView rvFilterTime = (RecyclerView) view.findViewById(R.id.rv_filter_time);
        rvFilterTime.setLayoutManager(new LinearLayoutManager(this));
        rvFilterTime.setHasFixedSize(true);
        // The adapter shares timeList itself, so taps change the persisted check flags until the
        // dialog is cancelled (cancel button, back or a touch outside), which restores them.
        timeAdapter = new FilterTimeAdapter(rvFilterTime, timeList);
        rvFilterTime.setAdapter(timeAdapter);
        timeAdapter.setItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // Single choice: clear every flag first so that only the tapped range ends up
                // checked.
                uncheckAllTimes();
                TimeFilter filter = timeList.get(position);
                filter.setCheck(true);
                timeAdapter.notifyDataSetChanged();
            }
        });
        timeDialog = new FilterDialog(view, this, R.style.style_dialog);
        // Puts back exactly one flag, on the committed selectedTime, undoing whatever rows the
        // user tapped.
        timeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                uncheckAllTimes();
                selectedTime.setCheck(true);
            }
        });
        timeDialog.show();
        Button btnCancel = (Button) view.findViewById(R.id.btn_time_cancel);
        Button btnOk = (Button) view.findViewById(R.id.btn_time_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel(), unlike dismiss(), runs the OnCancelListener above, which restores the
                // flags.
                timeDialog.cancel();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedTime and the label update only on OK. On cancel the list flags are
                // put back to match selectedTime.
                dismissTimeDialog();
                // dismiss() does not fire the cancel listener, so the tapped flag survives and
                // syncSelectedTime adopts it as the new selection.
                syncSelectedTime();
            }
        });
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("账单筛选");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow finishes without setResult, so the caller sees RESULT_CANCELED and no
        // extras.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Clears every check flag in the shared list; each caller sets one flag right after.
     */
    private void uncheckAllTimes() {
        for (TimeFilter filter : timeList) {
            filter.setCheck(false);
        }
    }

}
