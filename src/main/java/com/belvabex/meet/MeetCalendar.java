/*
 * Shows a booking calendar: a fixed row of seven weekday titles sits above a vertical list of
 * months, and each month lays out its days in its own seven-column grid. setMeetMonthList pads
 * each month with blank MeetDateBean cells so that day one lands under its weekday, then refills
 * monthDates and refreshes. checkDate holds the selected day. Tapping a day that is reservable and
 * has places stores it, rebinds all months so only that day is highlighted, and passes it to the
 * InterOnDateCheck listener. setCheckDate only assigns, so it takes effect the next time rows are
 * bound.
 */
package com.belvabex.meet;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.view.SimpleDividerItemDecoration;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetMonthDate;

import java.util.ArrayList;
import java.util.List;

/**
 * description:日历
 */

public class MeetCalendar extends LinearLayout {

    private List<String> weekStrList;
    private RecyclerView weekRecycle,monthRecycle;
    /**
     * This same list instance is given to monthAdapter, and setMeetMonthList later clears and
     * refills it in place.
     */
    private List<MeetMonthDate>monthDates;
    private Context context;
    private RecycleCommonAdapter monthAdapter;
    /**
     * Null until set or tapped; when each day is bound, its formatDate is compared with this one.
     */
    private MeetDateBean checkDate;
    private InterOnDateCheck interOnDateCheck;
    /**
     * When true, setMeetMonthList adds no blank cells.
     */
    private boolean isShowOverCrossDate=false;//是否显示跨度的月1,2；28，27（显示为true,不显示为false）
    public MeetCalendar(Context context) {
        super(context);
        initView(context);
    }

    public MeetCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeetCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //2.初始化
    private void initView(Context context) {
        // Inflates with attachToRoot true, so both RecyclerViews are found on this view itself;
        // both adapters are created here while monthDates is still empty.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.meet_calender_recycle, this,true);
        weekRecycle = (RecyclerView) findViewById(R.id.meet_recycle_week);
        monthRecycle =(RecyclerView) findViewById(R.id.meet_recycle_month);
        monthDates = new ArrayList<>();
        setWeekAdapter();
        setMonthAdapter();
    }

    public void setCheckDate(MeetDateBean checkDate) {
        this.checkDate = checkDate;
    }

    //3.星期Recycle 适配
    private void setWeekAdapter(){
        // Seven columns match the seven weekday titles. Columns 0 and 6 are drawn orange, matching
        // the day cells whose dayOfWeek is 1 or 7.
        weekStrList = getListByStr(context.getResources().getStringArray(R.array.meet_week_title));
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,7);
        weekRecycle.setLayoutManager(gridLayoutManager);
        RecycleCommonAdapter<String>weekAdapter=new RecycleCommonAdapter<String>(context,weekStrList,R.layout.meet_calender_week_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, String item, int position) {
                TextView txWeek=(TextView)helper.getView(R.id.tx_week);
                txWeek.setText(item);
                if(position==0||position==6)
                    txWeek.setTextColor(Color.parseColor("#ff6e0b"));
                else
                    txWeek.setTextColor(Color.parseColor("#333333"));
            }
        };
        weekRecycle.setAdapter(weekAdapter);
    }

    //4.适配器
    private void setMonthAdapter(){
        // Each month row holds its own grid, so setDateAdapter runs every time a row is bound. A
        // month with no days has its grid adapter removed, so a recycled row does not keep another
        // month's days.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        monthRecycle.setLayoutManager(linearLayoutManager);
        monthRecycle.addItemDecoration(new SimpleDividerItemDecoration(context));
        monthAdapter=new RecycleCommonAdapter<MeetMonthDate>(context,monthDates,R.layout.meet_month_item) {

            @Override
            public void convert(RecycleCommonViewHolder helper,MeetMonthDate item, int position) {
                helper.setText(R.id.tx_month_of_year,item.getMonthOfYear());
                RecyclerView dataRecyclerView=(RecyclerView)helper.getView(R.id.recycle_data);
                if(item.getMeetDateBeenList()!=null&&item.getMeetDateBeenList().size()!=0)
                    setDateAdapter(dataRecyclerView,item);
                else
                    dataRecyclerView.setAdapter(null);
            }
        };
        monthRecycle.setAdapter(monthAdapter);
    }

    //5.data adapter
    private void setDateAdapter(RecyclerView dataRecyclerView, final MeetMonthDate item){
        // Builds a fresh layout manager and adapter for the month being bound.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,7);
        gridLayoutManager.setAutoMeasureEnabled(true);
        dataRecyclerView.setLayoutManager(gridLayoutManager);

        RecycleCommonAdapter<MeetDateBean> dateAdapter=new RecycleCommonAdapter<MeetDateBean>(context,item.getMeetDateBeenList(),R.layout.meet_calender_date_item) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final MeetDateBean item, int position) {
                helper.setText(R.id.tx_date,item.getDateStr());
                final TextView txDate=(TextView)helper.getView(R.id.tx_date);
                // Days that cannot be reserved are grey; otherwise dayOfWeek 1 and 7 are orange,
                // like the ends of the weekday header.
                if(item.isCanReserve()==false)
                    txDate.setTextColor(Color.parseColor("#aaaaaa"));
                else {
                    if (item.getDayOfWeek() == 1 || item.getDayOfWeek() == 7)
                        txDate.setTextColor(Color.parseColor("#ff6e0b"));
                    else
                        txDate.setTextColor(Color.parseColor("#333333"));
                }
                final TextView txIsReserve=(TextView)helper.getView(R.id.tx_is_reserve);
                txIsReserve.setVisibility(item.isCanReserve()?View.VISIBLE:View.INVISIBLE);
                txIsReserve.setText(item.isHavePlace()?R.string.have_yes:R.string.not_have);
                txIsReserve.setTextColor(item.isHavePlace()?Color.parseColor("#0096ff"):Color.parseColor("#aaaaaa"));
                //先重置背景，再标出已选中的日期
                helper.getView(R.id.linear_date).setBackgroundResource(R.drawable.bg_cancel_white);
                // A selected date whose formatDate is "0" is never highlighted. Otherwise, the day
                // with the same formatDate (ignoring case) is highlighted only if it still has
                // places.
                if(checkDate!=null&&"0".equalsIgnoreCase(checkDate.getFormatDate())==false) {

                    if (checkDate.getFormatDate().equalsIgnoreCase(item.getFormatDate())&&item.isHavePlace()) {
                        helper.getView(R.id.linear_date).setBackgroundResource(R.drawable.bg_cancel_theme);
                        txIsReserve.setTextColor(Color.WHITE);
                        txDate.setTextColor(Color.WHITE);
                    }
                }
                //事件处理
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Taps on days that are not reservable or have no places are ignored. The
                        // tapped cell is coloured at once, then the whole month list is rebound so
                        // the previously chosen day falls back to the plain background.
                        if(item.isCanReserve()&&item.isHavePlace()){
                            helper.getView(R.id.linear_date).setBackgroundResource(R.drawable.bg_cancel_theme);
                            txIsReserve.setTextColor(Color.WHITE);
                            txDate.setTextColor(Color.WHITE);
                            MeetCalendar.this.checkDate=item;
                            MeetCalendar.this.monthAdapter.notifyDataSetChanged();
                            //点击了改变数据
                            if(interOnDateCheck!=null)
                                interOnDateCheck.onCalenderClick(item);
                        }else {
                            return;
                        }
                    }
                });
            }
        };
        dataRecyclerView.setAdapter(dateAdapter);
    }

    /**
     * set the monthList
     * @param meetMonthList
     */
    public void setMeetMonthList(List<MeetMonthDate> meetMonthList){
        // A null or empty list returns early and leaves the months already shown in place.
        if(meetMonthList==null||meetMonthList.size()==0)
            return;
        for(int i=0;i<meetMonthList.size();i++){
            List<MeetDateBean> addMeetDateList = meetMonthList.get(i).getMeetDateBeenList();
            // A month that is missing, shorter than 28 days or shown with cross dates
            // is skipped and added unpadded.
            if(addMeetDateList==null||addMeetDateList.size()<28||isShowOverCrossDate)
                continue;
            // Padding example: a first day with dayOfWeek 4 gets three blanks in front (j = 1..3),
            // and a last day with dayOfWeek 5 gets two blanks after it (k = 7, 6), so every grid
            // row fills seven columns.
            int startNum=addMeetDateList.get(0).getDayOfWeek();
            // A 28-day month whose first dayOfWeek is 0 ends the loop with break, so that month
            // and every later one stay unpadded.
            int endNum = addMeetDateList.get(addMeetDateList.size()-1).getDayOfWeek();
            //如果是2.1日则不用
            if(addMeetDateList.size()==28&&startNum==0)
                break;
            for(int j=1;j<startNum;j++)
                addMeetDateList.add(0,new MeetDateBean());
            for(int k=7;k>endNum;k--)
                addMeetDateList.add(new MeetDateBean());
        }
        // Reached even after the break, so every month passed in is still shown.
        monthDates.clear();
        monthDates.addAll(meetMonthList);
        monthAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the array into a new list; a null or empty array gives an empty list.
     */
    private List<String> getListByStr(String[] weekStrs){
        List<String>weekList=new ArrayList<>();
        if(weekStrs==null||weekStrs.length==0)
            return weekList;
        for (String weekStr :
                weekStrs) {
            weekList.add(weekStr);
        }
        return weekList;

    }
    //-------------------------------------------------事件处理---------------------------------------------------
    public interface InterOnDateCheck{
        /**
         * Receives the day just selected by a tap.
         */
        void onCalenderClick(MeetDateBean checkDateBean);
    }

    public void setInterOnDateCheck(InterOnDateCheck onDateCheck) {
        interOnDateCheck = onDateCheck;
    }
}
