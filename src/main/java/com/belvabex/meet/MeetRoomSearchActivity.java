/*
 * Lets the user pick a date, a place type and a head count, then opens the meeting room list with
 * those choices. The place and count lists arrive as EventBus events while the screen is
 * registered, between initialized and onDestroy; each event replaces the stored list and selects
 * the item flagged as chosen. The date comes from a popup that accepts only today or later. submit
 * requires all three choices and forwards them along with this screen's subjectId and busId
 * extras. skip instead fetches place types from the server, builds default lists with the first
 * entry preselected, and uses today's date. Each onResume asks the server for a count and shows
 * view_red when it is nonzero.
 */
package com.belvabex.meet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.pick.popwindow.DatePickerPopWin;
import com.belvabex.meet.bean.MeetTypeBean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MeetRoomSearchActivity extends BaseActivity {
  @BindView(R.id.text_title)
  TextView textTitle;
  @BindView(R.id.view_red)
  View view_red;
  @BindView(R.id.date_view)
  TextView mDateView;
  @BindView(R.id.place_view) //type
  TextView mPlaceView;
  @BindView(R.id.count_view) //人数
  TextView mCountView;
  @BindView(R.id.loadView)
  RelativeLayout mLoadView;
  /**
   * Chosen place and count items; each stays null until an event brings a list with a chosen item,
   * and submit refuses to go on while either is null.
   */
  private MeetTypeBean selectedPlaceBean;
  private MeetTypeBean selectedCountBean;
  /**
   * Chosen date as yyyy-MM-dd; an empty value means none is chosen, which makes the picker open on
   * today and makes submit stop.
   */
  private String checkDate = "";
  /**
   * The full lists from the latest events, forwarded unchanged by submit; either may be null.
   */
  private List<MeetTypeBean> dataPlaceList;
  private List<MeetTypeBean> dataCountList;


  @Override
  protected int getLayoutId() {
    return R.layout.meet_search_activity;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initialized, so events stop arriving once the screen is
    // destroyed.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initialized() {
    // Condition events are delivered to this screen only after this point.
    EventBus.getDefault().register(this);

    // A subjectName extra overrides the title; a missing or empty one falls back to the string
    // resource.
    String title = getIntent().getStringExtra("subjectName");
    if (TextUtils.isEmpty(title)) {
      title = getString(R.string.meeting_booking);
    }
    textTitle.setText(title);
  }

  /**
   * The stored list is replaced even when the event brings null. If several items are flagged as
   * chosen, the last one wins; if none is flagged, the previous selection and text stay as they
   * were.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updatePalce(MeetConditionEvent.PlaceCondition conditionEvent) {
    dataPlaceList = conditionEvent.dataList;
    if (dataPlaceList != null)
      for (MeetTypeBean item : dataPlaceList) {
        if (item.isChooseType()) {
          setPlaceViewData(item.getTypeName());
          selectedPlaceBean = item;
        }
      }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateCount(MeetConditionEvent.CountCondition conditionEvent) {
    // Works the same way as updatePalce, but for the head count list and the count view.
    dataCountList = conditionEvent.dataList;
    if (dataCountList != null) {
      for (MeetTypeBean item : dataCountList) {
        if (item.isChooseType()) {
          setCountViewData(item.getTypeName());
          selectedCountBean = item;
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateDate(MeetConditionEvent.DateCondition dateCondition) {
    // The date is stored and shown as received, without the today-or-later check that chooseDate
    // applies.
    checkDate = dateCondition.date;
    setDateViewData(checkDate);

  }

  @OnClick(R.id.right_relative)
  public void meetHistory() {
    ArouterUtils.startActivity("/uama_main/MeetHistoryActivity");
  }

  @OnClick(R.id.date_layout)
  public void chooseDate() {
    // This Calendar is captured by the callback below and supplies "today" for the comparison
    // there.
    Calendar date = Calendar.getInstance();
    int year = date.get(Calendar.YEAR);
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String currentDay;
    // The picker opens on the date chosen earlier, or on today when none is chosen.
    if (TextUtils.isEmpty(checkDate)) {
      currentDay = format.format(date.getTime());
    } else {
      currentDay = checkDate;
    }
    DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext,
        (year1, month, day, dateDesc) -> {
          try {
            Date pickedDate = format.parse(dateDesc);
            // Formatting and then parsing drops the time of day, so both dates are compared at
            // midnight: picking today is accepted, and picking yesterday shows the toast instead.
            Date today = format.parse(format.format(date.getTime()));
            if (pickedDate.getTime() >= today.getTime()) {
              checkDate = dateDesc;
              setDateViewData(checkDate);
            } else {
              ToastUtil.show(mContext, "请选择今天及以后");
            }
          } catch (ParseException e) {
            // A date string that fails to parse is only printed; the chosen date stays as it was.
            e.printStackTrace();
          }

        }).minYear(year)
        .maxYear(2200)
        .dateChose(currentDay)
        .build();
    pickerPopWin.showPopWin((Activity) mContext);
  }

  /**
   * Shows the value in dark grey text; the place and count setters below do the same for their
   * views.
   */
  private void setDateViewData(String date) {
    mDateView.setText(date);
    mDateView.setTextColor(Color.parseColor("#333333"));
  }

  @OnClick(R.id.place_layout)
  public void choosePlace() {
    Bundle bundle = new Bundle();
    // Sends the current selection, which may be null, under the key selectedBean.
    bundle.putSerializable("selectedBean", selectedPlaceBean);
    ArouterUtils.startActivity("/uama_main/MeetConditionPlaceActivity", bundle);
  }

  private void setPlaceViewData(String date) {
    mPlaceView.setText(date);
    mPlaceView.setTextColor(Color.parseColor("#333333"));
  }

  @OnClick(R.id.count_layout)
  public void chooseCount() {
    Bundle bundle = new Bundle();
    bundle.putSerializable("selectedBean", selectedCountBean);
    ArouterUtils.startActivity("/uama_main/MeetConditionCountActivity", bundle);
  }

  private void setCountViewData(String date) {
    mCountView.setText(date);
    mCountView.setTextColor(Color.parseColor("#333333"));
  }

  @OnClick(R.id.skip_layout)
  public void skip() {
    // Shows the loading overlay; the empty click listener makes it take taps, so the views under
    // it can't be tapped while the request runs.
    mLoadView.setVisibility(View.VISIBLE);
    mLoadView.setOnClickListener(view -> {
    });

    AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getPlaceTypeList(), new SimpleRetrofitCallback<SimpleListResp<MeetTypeBean>>() {
      @Override
      public void onSuccess(Call<SimpleListResp<MeetTypeBean>> call, SimpleListResp<MeetTypeBean> result) {
        super.onSuccess(call, result);
        // An empty or missing list returns without opening anything and leaves hiding the overlay
        // to onEnd.
        if (result.getData() == null || result.getData().size() <= 0) {
          return;
        }

        List<MeetTypeBean> dataList2 = result.getData();
        if (dataList2 == null || dataList2.size() == 0) {
          dataList2 = new ArrayList<>();
        }
        // Adds an entry with an empty placeTypeId at the front and preselects it, so the default
        // place list starts with "all" chosen.
        MeetTypeBean mMeetTypeBean = new MeetTypeBean();
        mMeetTypeBean.setTypeName("全部");
        mMeetTypeBean.setPlaceTypeId("");
        dataList2.add(0, mMeetTypeBean);
        dataList2.get(0).setChooseType(true);
        List<MeetTypeBean> dataList1 = new ArrayList<>();
        int i = 0;
        // Count entries come from a string array, and each id is its index as a string, so the
        // third entry gets "2"; the first entry is preselected, so the array must not be empty.
        List<String> data = Arrays.asList(getResources().getStringArray(R.array.meet_count));
        for (String item : data) {
          MeetTypeBean mMeetTypeBean1 = new MeetTypeBean();
          mMeetTypeBean1.setTypeName(item);
          mMeetTypeBean1.setPlaceTypeId("" + i);
          i++;
          dataList1.add(mMeetTypeBean1);
        }
        dataList1.get(0).setChooseType(true);
        Calendar date = Calendar.getInstance();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is the default date, in the same format that chooseDate uses.
        String currentDay = format.format(date.getTime());
        Bundle bundle = new Bundle();
        bundle.putSerializable("placeDataList", (Serializable) dataList2);
        bundle.putSerializable("countDataList", (Serializable) dataList1);
        bundle.putString("dateData", currentDay);
        // subjectId and busId are passed on from this screen's own intent, the same way submit
        // does it.
        bundle.putString("subjectId", getIntent().getStringExtra("subjectId"));
        bundle.putString("busId", getIntent().getStringExtra("busId"));
        ArouterUtils.startActivity("/uama_main/MeetRoomListActivity", bundle);
        mLoadView.setVisibility(View.GONE);
      }

      @Override
      public void onEnd(Call<SimpleListResp<MeetTypeBean>> call) {
        super.onEnd(call);
        if (mLoadView != null) {
          mLoadView.setVisibility(View.GONE);
        }
      }
    });
  }

  @OnClick(R.id.submit)
  public void submit() {
    // The checks run in this order: date, place, count. The first one that is missing shows its
    // toast and stops the submit.
    if (TextUtils.isEmpty(checkDate)) {
      ToastUtil.show(mContext, "请选择活动日期");
      return;
    }
    if (selectedPlaceBean == null) {
      ToastUtil.show(mContext, "请选择场地类型");
      return;
    }
    if (selectedCountBean == null) {
      ToastUtil.show(mContext, "请选择活动人数");
      return;
    }

    Bundle bundle = new Bundle();
    // Passes on the complete lists from the events, not only the selected items, so the list
    // screen gets every option.
    bundle.putSerializable("placeDataList", (Serializable) dataPlaceList);
    bundle.putSerializable("countDataList", (Serializable) dataCountList);
    bundle.putString("dateData", checkDate);
    bundle.putString("subjectId", getIntent().getStringExtra("subjectId"));
    bundle.putString("busId", getIntent().getStringExtra("busId"));
    ArouterUtils.startActivity("/uama_main/MeetRoomListActivity", bundle);

  }

  @OnClick(com.belvabex.mine.R.id.img_back)
  public void back() {
    // Runs the normal back handling directly, without any handling of its own.
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The count is asked for again on every resume, so the badge is refreshed when the user comes
    // back to this screen.
    getOrderCanUse();
  }

  private void getOrderCanUse() {
    AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getOrderCanUse(), new SimpleRetrofitCallback<SimpleResp<String>>() {
      @Override
      public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
        super.onSuccess(call, result);
        // A null count leaves the badge as it was.
        if (result.getData() == null) {
          return;
        }
        try {
          // Any nonzero number, including a negative one, shows the badge; a value that is not a
          // number hides it.
          int data = Integer.parseInt(result.getData());
          if (data == 0) {
            view_red.setVisibility(View.GONE);
          } else {
            view_red.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
          view_red.setVisibility(View.GONE);
        }
      }
    });
  }
}
