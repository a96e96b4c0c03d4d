/*
 * Hosts the booking calendar for the item whose id arrives in the "id" extra. init reads that id
 * and the previously chosen "meetDateBean". getData then loads the calendar days, converts them
 * into months and feeds them to the MeetCalendar, along with this activity as its listener and the
 * earlier choice. Tapping a reservable day that has places returns it to the caller as the
 * "meetDateBean" result extra with RESULT_OK and closes the screen.
 */
package com.belvabex.meet;

import android.content.Intent;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Utils;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetCalendarDay;
import com.belvabex.meet.bean.MeetCalendarResp;
import com.belvabex.meet.bean.MeetDateBean;

import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

/**
 * description:日历界面
 */

public class MeetCalendarActivity extends TownActivity implements MeetCalendar.InterOnDateCheck {
    @BindView(R.id.meet_calender)
    MeetCalendar meetCalender;
    private MeetDateBean meetDateBean;//上个界面传递过来的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_calender;
    }

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this,getString(R.string.calendar));
        String id = getIntent().getStringExtra("id");
        // May be null when the caller passed no earlier choice, and then nothing is highlighted.
        meetDateBean = (MeetDateBean)getIntent().getSerializableExtra("meetDateBean");
        getData(id);//获取空间信息
    }

    private void getData(String id) {
        showLoading();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getMeetCalendar(id), new SimpleRetrofitCallback<SimpleListResp<MeetCalendarDay>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MeetCalendarDay>> call, SimpleListResp<MeetCalendarDay> result) {
                super.onSuccess(call, result);
                misLoading();
                // When the data is null, the loading indicator is already hidden and the calendar
                // stays empty.
                if(result.getData()==null)
                    return;
                List<MeetCalendarResp> calendarList=MeetCalendarResp.parse(result.getData());
               meetCalender.setMeetMonthList(Utils.getMeetAllLists(calendarList));
               meetCalender.setInterOnDateCheck(MeetCalendarActivity.this);
               // Applied after setMeetMonthList; it takes effect when the refreshed rows are
               // bound.
               meetCalender.setCheckDate(meetDateBean);
            }

            @Override
            public void onError(Call<SimpleListResp<MeetCalendarDay>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                // On an error, the loading indicator is hidden and the server message is shown as
                // a toast, and the calendar stays empty.
                misLoading();
                ToastUtil.show(mContext,msg);
            }
        });
    }
    //------------------------------------------事件处理-----------------------------------------
    @Override
    public void onCalenderClick(MeetDateBean checkDate) {
        // The result carries the tapped day under the same "meetDateBean" key that was used to
        // receive the earlier choice.
        Intent in=new Intent();
        in.putExtra("meetDateBean",checkDate);
        setResult(RESULT_OK,in);
        finish();
    }
}
