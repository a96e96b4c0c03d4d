/*
 * Lists bookable meeting rooms filtered by place type, head count and date, with pull-to-refresh
 * and paged load-more. init reads the title, subject and business ids, date and both filter lists
 * from the launching Intent, then fires the first room query and an order count query. Each filter
 * popup, the date picker and swipe-to-refresh all end in onRefresh, which resets curPage and
 * reloads page one. getMeetList merges server pages into meetRoomIntroduceBeanList, which the
 * adapter displays. Tapping a room or its reserve button opens MeetDetailActivity with the room,
 * the chosen place type, the ids and the chosen date.
 */
package com.belvabex.meet;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hangzhou.jin.customview.LoadView;
import com.hangzhou.jin.customview.SpaceItemDecoration;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.view.MaxRecyclerView;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.pick.popwindow.DatePickerPopWin;
import com.belvabex.meet.base.TownActivity;
import com.belvabex.meet.bean.MeetRoomIntroduceBean;
import com.belvabex.meet.bean.MeetTypeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MeetRoomListActivity extends TownActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent extra keys read by getCountDataList, getPlaceDataList and initDate; the caller must
     * supply both lists as Serializable List<MeetTypeBean> extras.
     */
    public static final String COUNT_DATA_LIST = "countDataList";
    public static final String PLACE_DATA_LIST = "placeDataList";
    public static final String DATE_DATA = "dateData";
    @BindView(R.id.place_view)
    TextView mPlaceView;
    @BindView(R.id.place_layout)
    RelativeLayout mPlaceLayout;
    @BindView(R.id.count_view)
    TextView mCountView;
    @BindView(R.id.date_view)
    TextView mDateView;
    @BindView(R.id.condition_layout)
    LinearLayout mConditionLayout;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.img_place_pop)
    ImageView mImgPlacePop;
    @BindView(R.id.img_count_pop)
    ImageView mImgCountPop;
    @BindView(R.id.img_date_pop)
    ImageView mImgDatePop;
    @BindView(R.id.view_red)
    View view_red;

    /**
     * Adapter and the backing list it was built with; getMeetList mutates the list and the item
     * click indexes into it by adapter position.
     */
    private BaseQuickAdapter meetRoomAdapter;
    private List<MeetRoomIntroduceBean> meetRoomIntroduceBeanList;

    private PopupWindow mPlacePopWindow;
    private PopupWindow mCountPopWindow;

    private MeetConditionAdapter mMeetConditionPlaceAdapter;
    private MeetConditionAdapter mMeetConditionCountAdapter;

    /**
     * Current filter choices; getMeetList reads their getPlaceTypeId values as query parameters,
     * so they must be set before the first request.
     */
    private MeetTypeBean mSelectedPlaceBean;
    private MeetTypeBean mSelectedCountBean;
    /**
     * Index of the currently chosen entry in each filter list, used to clear that entry's chosen
     * flag when another one is tapped.
     */
    private int mPlacePosition = 0;
    private int mCountPosition = 0;

    private List<MeetTypeBean> mDataPlaceList;
    private List<MeetTypeBean> mDataCountList;
    @BindView(R.id.tx_hint)
    TextView tx_hint;

    @BindView(com.belvabex.base.R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(com.belvabex.mine.R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.text_title)
    TextView textTitle;

    /**
     * Last page number reported by the server; load-more asks for curPage + 1, and onRefresh
     * resets it to 1.
     */
    private int curPage = 1;

    private String subId;
    private String busId;
    private DatePickerPopWin pickerPopWin;
    /**
     * Selected date string, sent as dateTime and passed on to the detail screen; chooseDate parses
     * and writes it in yyyy-MM-dd form.
     */
    private String checkDate;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_room_list;
    }

    @Override
    protected void init() {
        setTitleVisibility(false);
        String title= getIntent().getStringExtra("subjectName");
        textTitle.setText(TextUtils.isEmpty(title)?getString(R.string.meeting_booking):title);
        subId = getIntent().getStringExtra("subjectId");
        busId = getIntent().getStringExtra("busId");
        setRecycleView();
        initDate();
        initPlacePopWindow();
        initCountPopWindow();
        getMeetList(false);
        swipeRefreshLayout.setOnRefreshListener(this);

        loadView.loading();
        getOrderCanUse();
    }

    private void setRecycleView() {

        // Builds the square-metre unit once: the "2" is halved in size and raised as a
        // superscript, then appended after each room's area text.
        SpannableString spannableString1 = new SpannableString("m2");
        //缩小第二个字符的字号
        spannableString1.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置上标
        spannableString1.setSpan(new SuperscriptSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        meetRoomIntroduceBeanList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Binds one room row; a null or empty area still shows the unit alone, and both the
        // reserve button and the whole row lead to toDetail.
        meetRoomAdapter = new BaseQuickAdapter<MeetRoomIntroduceBean>(R.layout.meet_room_item, meetRoomIntroduceBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, MeetRoomIntroduceBean item) {
                String area = item.getArea();
                if(TextUtils.isEmpty(area)) area = "";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(area);
                spannableStringBuilder.append(spannableString1);
                helper.setText(R.id.tx_room_name, item.getName())
                        .setText(R.id.cost_type, item.getPayTypeString())
                        .setText(R.id.tx_in_people, item.getCount() + "人")
                        .setText(R.id.address, item.getAddress());
                TextView  tv = helper.getView(R.id.area_view);
                tv.setText(spannableStringBuilder);
                SimpleDraweeView img_icon = helper.getView(R.id.img_icon);
                FrescoUtil.loadNetUrl(img_icon, item.getPicUrl());
                helper.setOnClickListener(R.id.tx_reserve, v -> toDetail(item));
            }
        };
        // Looks the bean up by position in meetRoomIntroduceBeanList, the same list handed to the
        // adapter, so positions stay aligned with what is displayed.
        meetRoomAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toDetail(meetRoomIntroduceBeanList.get(position));
            }
        });
        recycleView.setAdapter(meetRoomAdapter);
        recycleView.addItemDecoration(new SpaceItemDecoration(PixelUtils.dp2px(this,15)));
        meetRoomAdapter.setLoadingView(getLoadMoreBootView(this));
        // Enables load-more with 20 passed as the page size; when triggered the adapter calls
        // onLoadMoreRequested, and getMeetList answers through notifyDataChangedAfterLoadMore.
        meetRoomAdapter.openLoadMore(20, true);
        meetRoomAdapter.setOnLoadMoreListener(this);
    }

    /**
     * Forwards the tapped room together with the current place filter, both ids and checkDate, so
     * the detail screen sees the same selection the list was queried with.
     */
    private void toDetail(MeetRoomIntroduceBean item) {
        Intent in = new Intent(this, MeetDetailActivity.class);
        in.putExtra("meetRoomIntroduceBean", item);
        in.putExtra("chooseMeetType",mSelectedPlaceBean);
        in.putExtra("subId", subId);
        in.putExtra("busId", busId);
        in.putExtra("chooseDate",checkDate);
        qStartActivity(in);
    }

    /**
     * Set while a filter popup or the date picker is showing; cleared by each popup's dismiss
     * listener or by the next condition-bar tap.
     */
    boolean isPopOpen = false;
    @OnClick({R.id.count_layout, R.id.date_layout, R.id.place_layout})
    public void onViewClicked(View view) {
        // Any tap on the condition bar while something is open only closes every popup and
        // returns, so one tap closes and the next tap opens.
        if (isPopOpen) {
            if(mPlacePopWindow != null)mPlacePopWindow.dismiss();
            if(mCountPopWindow != null) mCountPopWindow.dismiss();
            if(pickerPopWin != null)pickerPopWin.dismissPopWin();
            isPopOpen = false;
            return;
        }
        switch (view.getId()) {
            case R.id.place_layout:
                if (mPlacePopWindow == null) return;
                isPopOpen = true;
                if (!mPlacePopWindow.isShowing()) {
                    // On API 24 and above the popup is placed explicitly: y is the bar's bottom on
                    // screen and the height fills the rest of the display. Example: bar top at 200
                    // px, bar height 120 px, display 1920 px gives y 320 and a 1600 px popup.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        int[] location = new int[2];
                        mConditionLayout.getLocationOnScreen(location);
                        int mHeight = location[1] + mConditionLayout.getHeight();
                        mPlacePopWindow.setHeight(DeviceUtils.getDisplayHeight(this) - mHeight);
                        mPlacePopWindow.showAtLocation(mConditionLayout, Gravity.NO_GRAVITY, 0, mHeight);
                    } else {
                        mPlacePopWindow.showAsDropDown(mConditionLayout);
                    }
                    mImgPlacePop.setImageResource(R.mipmap.drop_up_icon);
                } else {
                    mPlacePopWindow.dismiss();
                }
                // Replaces the listener set in initPlacePopWindow so dismissing by any route also
                // clears isPopOpen besides restoring the arrow.
                mPlacePopWindow.setOnDismissListener(() -> {
                    mImgPlacePop.setImageResource(R.mipmap.drop_down_icon);
                    isPopOpen = false;
                });
                break;
            case R.id.count_layout:
                if (mCountPopWindow == null) return;
                isPopOpen = true;
                if (!mCountPopWindow.isShowing()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        int[] location = new int[2];
                        mConditionLayout.getLocationOnScreen(location);
                        int mHeight = location[1] + mConditionLayout.getHeight();
                        mCountPopWindow.setHeight(DeviceUtils.getDisplayHeight(this) - mHeight);
                        mCountPopWindow.showAtLocation(mConditionLayout, Gravity.NO_GRAVITY, 0, mHeight);
                    } else {
                        mCountPopWindow.showAsDropDown(mConditionLayout);
                    }
                    mImgCountPop.setImageResource(R.mipmap.drop_up_icon);
                } else {
                    mCountPopWindow.dismiss();
                }
                mCountPopWindow.setOnDismissListener(() -> {
                    mImgCountPop.setImageResource(R.mipmap.drop_down_icon);
                    isPopOpen = false;
                });
                break;
            // The date case sets isPopOpen inside chooseDate instead of here.
            case R.id.date_layout:
                chooseDate();
                break;
        }
    }

    @OnClick({com.belvabex.mine.R.id.img_back, R.id.right_relative})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.belvabex.mine.R.id.img_back:
                finish();
                break;
            case R.id.right_relative:
                qStartActivity(MeetHistoryActivity.class);
                break;

        }
    }

    /**
     * Takes the initial date from the Intent unchanged; if absent, checkDate stays null and
     * chooseDate falls back to today as the preselected day.
     */
    private void initDate() {
        checkDate =  getIntent().getStringExtra(DATE_DATA);
        mDateView.setText(checkDate);
    }

    /**
     * 日期条件选择
     */
    public void chooseDate() {
        // Builds a fresh picker on every call, starting at the current year and preselecting
        // checkDate or today.
        isPopOpen = true;
        mImgDatePop.setImageResource(R.mipmap.drop_up_icon);
        Calendar date = Calendar.getInstance();
        final int year = date.get(Calendar.YEAR);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDay = TextUtils.isEmpty(checkDate)?format.format(date.getTime()):checkDate;
        // The callback accepts dates from today onward: it formats and reparses now to drop the
        // time of day, so today compares equal and is accepted, while yesterday is earlier and
        // only shows the toast with checkDate unchanged.
        pickerPopWin = new DatePickerPopWin.Builder(mContext, (pickedYear, month, day, dateDesc) -> {
            try {
                Date date_ = format.parse(dateDesc);
                Date dateC = format.parse(format.format(date.getTime()));
                if(date_.getTime()>= dateC.getTime()){
                    checkDate = dateDesc;
                    mDateView.setText(checkDate);
                    onRefresh();
                } else{
                    ToastUtil.show(mContext,"请选择今天及以后");
                }
                mImgDatePop.setImageResource(R.mipmap.drop_down_icon);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }).minYear(year) //最小年份
                .maxYear(2200) //最大年份
                .dateChose(currentDay)
                .build();
        pickerPopWin.showPopWin((Activity) mContext);
        // Registered after showPopWin, so the picker's dismiss restores the arrow and releases
        // isPopOpen.
        pickerPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImgDatePop.setImageResource(R.mipmap.drop_down_icon);
                isPopOpen = false;
            }
        });
    }

    private void initCountPopWindow() {
        // Builds the head-count popup: a height-capped list of MeetTypeBean rows plus a
        // view_default area that closes the popup when tapped.
        View viewCount = getLayoutInflater().inflate(R.layout.list_pop_screen, null);
        MaxRecyclerView recyclerView = (MaxRecyclerView) viewCount.findViewById(R.id.screen_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setListViewHeight(getResources().getDimensionPixelOffset(R.dimen.screen_list_max_height));

        mDataCountList = new ArrayList<>();
        mMeetConditionCountAdapter = new MeetConditionAdapter(mDataCountList);
        recyclerView.setAdapter(mMeetConditionCountAdapter);
        mMeetConditionCountAdapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
            // Guards the stored index before clearing its chosen flag, then marks the tapped row
            // and refreshes the adapter so exactly one row shows as chosen.
            if (mCountPosition < 0 || mCountPosition >= mDataCountList.size()) return;

            mDataCountList.get(mCountPosition).setChooseType(false);
            mDataCountList.get(position).setChooseType(true);
            mMeetConditionCountAdapter.setNewData(mDataCountList);

            mCountPosition = position;
            mSelectedCountBean = mDataCountList.get(position);
            // Writes the list position into the bean's placeTypeId, and getMeetList sends that
            // field as peopleNumType; e.g. choosing the third row sends "2".
            mSelectedCountBean.setPlaceTypeId(String.valueOf(position));
            mCountView.setText(mSelectedCountBean.getTypeName());
            onRefresh();
            mCountPopWindow.dismiss();
        });

        View view = viewCount.findViewById(R.id.view_default);
        view.setOnClickListener(v -> mCountPopWindow.dismiss());
        // Full-width popup that wraps its content; its dismiss listener is replaced in
        // onViewClicked on first opening.
        mCountPopWindow = new PopupWindow(viewCount, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mCountPopWindow.setOnDismissListener(() -> mImgCountPop.setImageResource(R.mipmap.drop_down_icon));

        getCountDataList();
    }

    private void getCountDataList() {
        // Replaces the empty list made in initCountPopWindow with the Intent list, and counts
        // mCountPosition up to the first entry flagged as chosen; e.g. flags false, true gives
        // position 1 and selects the second bean.
        mDataCountList = (List<MeetTypeBean>) getIntent().getSerializableExtra(COUNT_DATA_LIST);
        for (MeetTypeBean item : mDataCountList) {
            if (item.isChooseType()) {
                mSelectedCountBean = item;
                break;
            }
            mCountPosition++;
        }
        mCountView.setText(mSelectedCountBean.getTypeName());
        mMeetConditionCountAdapter.setNewData(mDataCountList);
    }

    private void initPlacePopWindow() {
        View viewPlace = getLayoutInflater().inflate(R.layout.list_pop_screen, null);
        MaxRecyclerView recyclerView = (MaxRecyclerView) viewPlace.findViewById(R.id.screen_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setListViewHeight(getResources().getDimensionPixelOffset(R.dimen.screen_list_max_height));

        mDataPlaceList = new ArrayList<>();
        mMeetConditionPlaceAdapter = new MeetConditionAdapter(mDataPlaceList);
        recyclerView.setAdapter(mMeetConditionPlaceAdapter);
        // Same selection flow as the head-count list, but the bean's own placeTypeId is kept and
        // sent as placeTypeId.
        mMeetConditionPlaceAdapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
            if (mPlacePosition < 0 || mPlacePosition >= mDataPlaceList.size()) return;

            mDataPlaceList.get(mPlacePosition).setChooseType(false);
            mDataPlaceList.get(position).setChooseType(true);
            mMeetConditionPlaceAdapter.setNewData(mDataPlaceList);

            mPlacePosition = position;
            mSelectedPlaceBean = mDataPlaceList.get(position);

            mPlaceView.setText(mSelectedPlaceBean.getTypeName());
            onRefresh();
            mPlacePopWindow.dismiss();
        });

        View view = viewPlace.findViewById(R.id.view_default);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlacePopWindow.dismiss();
            }
        });
        mPlacePopWindow = new PopupWindow(viewPlace, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPlacePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImgPlacePop.setImageResource(R.mipmap.drop_down_icon);
            }
        });
        getPlaceDataList();
    }

    private void getPlaceDataList() {
        // Counts mPlacePosition up to the first entry flagged as chosen and makes that entry the
        // selected place; its name becomes the bar label.
        mDataPlaceList = (List<MeetTypeBean>) getIntent().getSerializableExtra(PLACE_DATA_LIST);
        for (MeetTypeBean item : mDataPlaceList) {
            if (item.isChooseType()) {
                mSelectedPlaceBean = item;
                break;
            }
            mPlacePosition++;
        }
        mPlaceView.setText(mSelectedPlaceBean.getTypeName());
        mMeetConditionPlaceAdapter.setNewData(mDataPlaceList);
    }

    /**
     * 获取场地会议室列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void getMeetList(final boolean isLoadMore) {
        // Load-more asks for the page after the last one the server confirmed; a refresh asks for
        // curPage, which onRefresh has set to 1.
        int currentPage = curPage;
        if (isLoadMore) {
            currentPage = curPage + 1;
        }
        // Paging parameters come from MeetConstants; the three filter values are added on top,
        // with checkDate possibly null if neither Intent nor picker set it.
        Map<String, String> params = MeetConstants.getPagerParams(currentPage);
        params.put("placeTypeId", mSelectedPlaceBean.getPlaceTypeId());
        params.put("peopleNumType", mSelectedCountBean.getPlaceTypeId());
        params.put("dateTime", checkDate);
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(ServiceService.class).getPlaceByParam(params),
                new SimpleRetrofitCallback<SimplePagedListResp<MeetRoomIntroduceBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<MeetRoomIntroduceBean>> call,
                                          SimplePagedListResp<MeetRoomIntroduceBean> result) {
                        super.onSuccess(call, result);
                        // When the place filter bar is hidden the response is ignored and the
                        // not-open message is shown instead; this path returns before the refresh
                        // spinner is stopped.
                        if (mPlaceLayout.getVisibility() == View.GONE) {
                            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.meeting_booking_not_open_yet_please_pay_attention);
                            return;
                        }
                        loadView.loadComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        // A response missing data, list or page info ends load-more without
                        // touching the current list, showing the no-venue state only when nothing
                        // was loaded before.
                        if (null == result.getData() || null == result.getData().getResultList() || null == result.getData().getPageResult()) {
                            if (meetRoomIntroduceBeanList.size() == 0) {
                                loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                            }
                            meetRoomAdapter.notifyDataChangedAfterLoadMore(false);
                            return;
                        }

                        PageResult pageInfo = result.getData().getPageResult();
                        // The server's page number decides merging: page 1 replaces the list, any
                        // later page is appended.
                        curPage = pageInfo.getCurPage();
                        if (curPage == 1) {
                            meetRoomIntroduceBeanList.clear();
                        }
                        meetRoomIntroduceBeanList.addAll(result.getData().getResultList());

                        // hasMore from the server keeps or stops further load-more requests; an
                        // empty merged list falls back to the no-venue state.
                        meetRoomAdapter.notifyDataChangedAfterLoadMore(pageInfo.isHasMore());
                        if (meetRoomIntroduceBeanList.size() == 0) {
                            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                        }
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<MeetRoomIntroduceBean>> call,
                                        String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // Failure handling mirrors the empty response: load-more stops, existing
                        // rows stay, and an empty list shows the no-venue state.
                        if (mPlaceLayout.getVisibility() == View.GONE) {
                            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.meeting_booking_not_open_yet_please_pay_attention);
                            return;
                        }
                        loadView.loadComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        meetRoomAdapter.notifyDataChangedAfterLoadMore(false);
                        if (meetRoomIntroduceBeanList.size() == 0) {
                            loadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.temporarily_no_venue_hint);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Every filter change, date change or swipe comes here; after the delay given to
        // DelayUtils it shows the spinner, resets to page 1 and reloads both the room list and the
        // order count.
        DelayUtils.doAfterDelay(300, () -> {
            swipeRefreshLayout.setRefreshing(true);
            curPage = 1;
            getMeetList(false);
            getOrderCanUse();
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page with the same filters; the result is appended because the server
        // will report a page above 1.
        getMeetList(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Returning with paySuccess re-enables swipe and refreshes the list; the order count is
        // requested in any case, so after a payment it is requested twice, once here and once
        // inside onRefresh.
        boolean paySuccess = intent.getBooleanExtra("paySuccess", false);
        if (paySuccess) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        getOrderCanUse();
    }

    private void getOrderCanUse() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager
                        .createService(ServiceService.class)
                        .getOrderCanUse(),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> result) {
                        super.onSuccess(call, result);
                        // Drives the red dot on the history button: null data leaves it as is, a
                        // numeric count of zero hides it, any other number shows it.
                        if (result.getData() == null) {
                            return;
                        }
                        try {
                            // Non-numeric or overflowing data throws NumberFormatException, caught
                            // below and treated as no pending orders.
                            int count = Integer.parseInt(result.getData());
                            if (count == 0) {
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
