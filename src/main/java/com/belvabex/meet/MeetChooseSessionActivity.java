/*
 * Lets the user check one or more bookable time sessions of a meeting place for one day, then
 * opens order confirmation with them. init reads the date (today if none), the place bean and the
 * checked extra services from the intent, builds a checkable list and calls getData. getData
 * fetches that day's sessions and wraps them in a MeetSessionBean, and setData shows the day
 * label, arrow state and rows. meetSessionBean is the shared state for the day arrows, the
 * calendar pick and goNext, and every click is ignored until a load has set it.
 */
package com.belvabex.meet;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.google.gson.Gson;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetDateBean;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetSessionBean;
import com.belvabex.meet.bean.MeetSessionItemBean;
import com.belvabex.meet.bean.MeetSessionResp;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.eagle.eye.util.StyleUtil;

/**
 * 选择时段
 */
public class MeetChooseSessionActivity extends TownActivity {
    /**
     * Intent extra key for the day to open on; an absent or empty value falls back to the current
     * date.
     */
    public static final String CHOOSE_DATE = "chooseDate";
    @BindView(R.id.tx_yesterday)
    TextView txYesterday;
    @BindView(R.id.tx_tomorrow)
    TextView txTomorrow;
    @BindView(R.id.tx_show_day)
    TextView txShowDay;
    @BindView(R.id.recycle_session)
    RecyclerView recycleSession;
    @BindView(R.id.loadView)
    LoadView loadView;
    /**
     * Backing list handed to the adapter once. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list.
     */
    private List<MeetSessionItemBean> meetSessionTimeList;
    /**
     * Scratch list rebuilt by getChooseItem right before each confirmation; it only ever holds
     * checked rows.
     */
    private List<MeetSessionItemBean> chooseSessionTimeList;
    private RecycleCommonAdapter recycleCommonAdapter;
    private MeetDateBean meetDateBean;
    private MeetSessionBean meetSessionBean;
    private MeetRoomIntroduceBean mMeetRoomIntroduceBean;
    /**
     * Place id taken from the intent bean; used for the session request and passed to the calendar
     * screen.
     */
    private String id;
    private String subId;
    private String busId;
    /**
     * Ids and names of the extra services picked earlier, filled in the same order. The ids go
     * into the session response and the names into the confirmation text.
     */
    private List<String> mOtherServiceCheckedDataList;
    private List<String> mOtherServiceCheckedNameList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_choose_session;
    }

    @Override
    protected void init() {
        StyleUtil.titleBackKey(this, getString(R.string.please_select_session));
        String chooseDate = getIntent().getStringExtra(CHOOSE_DATE);
        // A missing extra and an empty string both fall back to today.
        if (TextUtils.isEmpty(chooseDate)) {
            chooseDate = Utils.getNowDate();
        }
        mMeetRoomIntroduceBean = (MeetRoomIntroduceBean) this.getIntent().getSerializableExtra("item");
        mOtherServiceCheckedDataList = new ArrayList<>();
        mOtherServiceCheckedNameList = new ArrayList<>();
        List<MeetRoomIntroduceBean.OtherServiceListBean> mOtherServiceCheckedList = (List<MeetRoomIntroduceBean.OtherServiceListBean>) getIntent()
                .getSerializableExtra("otherServiceCheckedList");
        // Splits each checked service into the two parallel lists, so index i in both refers to
        // the same service.
        for (MeetRoomIntroduceBean.OtherServiceListBean item : mOtherServiceCheckedList) {
            mOtherServiceCheckedDataList.add(item.getId());
            mOtherServiceCheckedNameList.add(item.getName());
        }
        this.id = mMeetRoomIntroduceBean.getId();
        subId = getIntent().getStringExtra("subId");
        busId = getIntent().getStringExtra("busId");
        meetSessionTimeList = new ArrayList<>();
        chooseSessionTimeList = new ArrayList<>();
        recycleSession.setLayoutManager(new LinearLayoutManager(this));
        // Each row is drawn only from its bean's check and reserve flags. A tap flips the bean's
        // flag and redraws the whole list, so the selection lives in the beans themselves.
        recycleCommonAdapter = new RecycleCommonAdapter<MeetSessionItemBean>(this, meetSessionTimeList, R.layout.item_meet_session) {
            @Override
            public void convert(RecycleCommonViewHolder helper, final MeetSessionItemBean item, int position) {
                ImageView imgCheck = (ImageView) helper.getView(R.id.img_session_check);
                TextView txTime = (TextView) helper.getView(R.id.tx_session_duration);
                TextView txMoney = (TextView) helper.getView(R.id.tx_session_money);
                TextView txCompany = (TextView) helper.getView(R.id.tx_session_company);
                imgCheck.setImageResource(item.isCheck()? R.mipmap.checked_icon: R.mipmap.unchecked_icon);
                String priceInfo;
                // A price that getIntByStr turns into 0 shows the free label; any other price gets
                // a yuan sign, e.g. "50" shows as "¥50".
                if (Utils.getIntByStr(item.getSchedulePrice()) == 0){
                    priceInfo = MeetChooseSessionActivity.this.getString(R.string.free);
                }else {
                    priceInfo = String.format("¥%s", item.getSchedulePrice());
                }
                txTime.setText(String.format("%s", item.getSessionDurationTime()));
                txMoney.setText(priceInfo);
                txCompany.setText(item.getEnterpriseName());
                // Reserved rows are greyed out and lose the check icon. With no enterprise name
                // the row reads as expired, otherwise as reserved.
                if (item.isReserve()){
                    if (TextUtils.isEmpty(item.getEnterpriseName())){
                        txCompany.setText(R.string.expired_not_available_for_booking);
                    }else {
                        txCompany.setText(R.string.reserved);
                    }
                    txCompany.setVisibility(View.VISIBLE);
                    imgCheck.setVisibility(View.GONE);
                    txTime.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.font_color_gray));
                    txMoney.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.font_color_gray));
                    helper.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_gray_meet);
                }else {
                    txCompany.setVisibility(View.GONE);
                    imgCheck.setVisibility(View.VISIBLE);
                    if (item.isCheck()){
                        helper.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_yellow_meet);
                    }else {
                        helper.getView(R.id.relative_item).setBackgroundResource(R.drawable.bg_cancel_white);
                    }
                    txTime.setTextColor(ContextCompat.getColor(MeetChooseSessionActivity.this, R.color.common_color_font_black));
                    txMoney.setTextColor(Color.parseColor("#FF6648"));
                }
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Taps on reserved rows do nothing, so reserved sessions can never reach
                        // chooseSessionTimeList.
                        if (!item.isReserve()){
                            item.setCheck(!item.isCheck());
                            recycleCommonAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        recycleSession.setAdapter(recycleCommonAdapter);
        recycleSession.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(this, 10f)));
        getData(chooseDate);
    }

    /**
     * Loads the sessions of place id for placeDate. The date is stored in the response, so the day
     * label and the previous and next dates all come from the transformed bean.
     */
    private void getData(final String placeDate) {
        loadView.loading();
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getDatePlaceList(id, placeDate), new SimpleRetrofitCallback<SimpleListResp<MeetSessionItemBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<MeetSessionItemBean>> call, SimpleListResp<MeetSessionItemBean> result) {
                super.onSuccess(call, result);
                loadView.loadComplete();
                // With a null data list it stops here: the loader is hidden and the previous bean
                // and rows are kept.
                if (result.getData() == null){
                    return;
                }
                MeetSessionResp resp = new MeetSessionResp();
                resp.setScheduleList(result.getData());
                resp.setDateStr(placeDate);
                resp.setPlaceId(id);
                resp.setPlaceName(mMeetRoomIntroduceBean.getName());
                resp.setOtherServiceIds(mOtherServiceCheckedDataList);
                // The new bean replaces the previous day's bean and supplies the label, the left
                // and right dates and the rows.
                meetSessionBean = resp.transform();
                setData();
            }

            @Override
            public void onError(Call<SimpleListResp<MeetSessionItemBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                loadView.loadComplete();
                ToastUtil.show(mContext, msg);
                loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_session_to_book_today_see_other_time);
            }
        });
    }

    private void setData() {
        txShowDay.setText(meetSessionBean.getShowDayStr());
        // The previous-day arrow is disabled when the bean says the day can't move left, so its
        // click can't reach getData. This method never disables the next-day arrow.
        if (!meetSessionBean.isCanGoLeft()){
            txYesterday.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray));
            txYesterday.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.meet_session_left_gray), null, null, null);
            txYesterday.setEnabled(false);
        }else {
            txYesterday.setTextColor(ContextCompat.getColor(this, R.color.font_color_black));
            txYesterday.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.meet_session_left), null, null, null);
            txYesterday.setEnabled(true);
        }
        // When the new day is empty the adapter is still notified, so no stale rows stay bound
        // under the no-data view.
        meetSessionTimeList.clear();
        if (meetSessionBean.getMeetSessionTimeList() != null && meetSessionBean.getMeetSessionTimeList().size() > 0){
            meetSessionTimeList.addAll(meetSessionBean.getMeetSessionTimeList());
            recycleCommonAdapter.notifyDataSetChanged();
        }else {
            recycleCommonAdapter.notifyDataSetChanged();
            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_session_to_book_today_see_other_time);
        }
    }

    /**
     * All four controls wait for a loaded day. The next-step button also needs RolesUtil to pass
     * both the login check and the identity check.
     */
    @OnClick({R.id.frame_show_day, R.id.tx_next_step, R.id.tx_tomorrow, R.id.tx_yesterday})
    public void onViewClicked(View view) {
        if (null == meetSessionBean) return;
        switch (view.getId()) {
            case R.id.frame_show_day:
                Intent in = new Intent(this, MeetCalendarActivity.class);
                in.putExtra("id", id);
                if (meetSessionBean != null) {
                    // pass the currently shown date to the calendar
                    meetDateBean = new MeetDateBean();
                    meetDateBean.setFormatDate(meetSessionBean.getPlaceDate());
                    in.putExtra("meetDateBean", meetDateBean);
                }
                // Request code 101 must match the check in onActivityResult.
                startActivityForResult(in, 101);
                break;
            case R.id.tx_next_step:
                if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
                    goNext();
                }
                break;
            case R.id.tx_tomorrow:
                // Both arrows load the neighbouring date worked out by the bean, through a fresh
                // getData call.
                getData(meetSessionBean.getRightDate());
                break;
            case R.id.tx_yesterday:
                getData(meetSessionBean.getLeftDate());
                break;
        }
    }

    /**
     * Returns silently when the day has no sessions, and shows a toast when none is checked.
     */
    private void goNext() {
        if (null == meetSessionBean.getMeetSessionTimeList() || meetSessionBean.getMeetSessionTimeList().size() == 0) return;
        getChooseItem();
        if (chooseSessionTimeList.size() == 0){
            ToastUtil.show(mContext, R.string.no_booking_session_selected);
            return;
        }
        String strJson = new Gson().toJson(chooseSessionTimeList);
        Map<String, String> params = new HashMap<>();
        params.put("scheduleInfoList", strJson);
        params.put("subId", subId);
        MeetTypeBean chooseMeetType = (MeetTypeBean) getIntent().getSerializableExtra("chooseMeetType");
        // The place's first picture is the product image; an empty string is passed when it has
        // none.
        String productImg = "";
        if (mMeetRoomIntroduceBean.getPicList() != null && mMeetRoomIntroduceBean.getPicList().size() > 0) {
            productImg = mMeetRoomIntroduceBean.getPicList().get(0);
        }
        // Builds the extra-services line, e.g. the names ["A","B"] give "其他服务：A；B". With no names
        // it stays an empty string.
        StringBuilder otherServiceSre = new StringBuilder();
        if (mOtherServiceCheckedNameList.size() > 0) {
            otherServiceSre.append("其他服务：");
            for (int i = 0; i < mOtherServiceCheckedNameList.size(); i++) {
                if (i > 0) {
                    otherServiceSre.append("；");
                }
                otherServiceSre.append(mOtherServiceCheckedNameList.get(i));
            }
        }
        ServerOrderUtils.meetOrderConfirm(this, mMeetRoomIntroduceBean.getName(), meetSessionBean,
                subId, chooseMeetType, productImg, chooseSessionTimeList, otherServiceSre.toString());
    }

    /**
     * Clears the previous pick first, so tapping next step again doesn't duplicate entries.
     * Checked rows are kept in display order.
     */
    private void getChooseItem(){
        chooseSessionTimeList.clear();
        for (MeetSessionItemBean meetSessionTime : meetSessionTimeList) {
            if (meetSessionTime.isCheck()){
                chooseSessionTimeList.add(meetSessionTime);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the calendar reloads; a cancelled pick keeps the current
        // day.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            meetDateBean = (MeetDateBean) data.getSerializableExtra("meetDateBean");
            if (meetDateBean != null) {
                getData(meetDateBean.getFormatDate());
            }
        }
    }
}
