/*
 * Lets the user pick a community, then a building through ChooseBuildActivity, and reports the
 * final room both as an activity result and as a SelectAddressInfoEvent. initialized calls
 * setupViews, which reads the intent and builds the views. getComFromNet then decides whether to
 * fetch the list again or reuse the one cached in DataConstants. Once the list is shown, setSelect
 * highlights the earlier community. Without one, it scrolls to the section of the user's city,
 * which comes from the intent or from the AMap location client.
 */
package com.braberel.activity.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.adapter.StickyComListAdapter;
import com.braberel.constants.DataConstants;
import com.braberel.domain.CommunityInfo;
import com.braberel.domain.UnitRoomInfo;
import com.braberel.domain.resp.QueryCommunityNewForCityResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.pinyin.PinyinComparator;
import com.braberel.view.NestedStickyListHeadersListView;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.SelectAddressInfoEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChooseComActivity extends NormalBigTitleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AMapLocationListener {

    private Context context = this;
    private PinyinComparator pinyinComparator;
    private NestedStickyListHeadersListView listHeadersListView;
    private StickyComListAdapter adapter;
    private View view;
    TextView tvListTop;
    List<CommunityInfo> dataList = new ArrayList<>();
    FrameLayout fl_search_top;
    LinearLayout ll_search_btn;
    public AMapLocationClient mLocationClient = null;
    HouseService houseService;
    /**
     * Static so that ChooseBuildActivity can read it; each launch overwrites it from the
     * "houseType" extra in setupViews.
     */
    static String houseType = "";
    UnitRoomInfo roomInfo;
    /**
     * City used to scroll the list. It stays null until the intent or a successful location fix
     * supplies it, and goes back to null when locating fails.
     */
    String cityStr;
    int selectPosition = -1;// 记录当前选择的选项

    @Override
    public int getContentLayoutId() {
        return R.layout.choose;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.org_choose_house);
    }

    @Override
    protected void initialized() {
        setupViews();
        // True means fetch from the server; false reuses DataConstants.dataList, which
        // querySuccess shared after an earlier fetch.
        if (getComFromNet()) {
            //联网获取社区列表
            requestData();
        } else {
            fl_search_top.setVisibility(View.VISIBLE);
            dataList = DataConstants.dataList;
            adapter.updateListView(dataList);
            setSelect();
        }
    }

    protected void setupViews() {
        mBigTitleContainer.setSteepIn();
        mTitleBar.setHasBack(true);
        mTitleBar.rightTv.setText(R.string.jump_over);
        mTitleBar.rightTv.setVisibility(View.VISIBLE);
        mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ll_search_btn = (LinearLayout) findViewById(R.id.ll_search_btn);
        fl_search_top = (FrameLayout) findViewById(R.id.fl_search_top);
        ll_search_btn.setOnClickListener(new MyOnClickListener(this));
        // Read here, before initViews, because initViews uses it to decide whether to start
        // locating.
        this.cityStr = getIntent().getStringExtra("RegisterCityStr");
        this.roomInfo = (UnitRoomInfo) getIntent().getSerializableExtra("UnitRoomInfo");
        String roomInfoStr = getIntent().getStringExtra("roomInfoStr");
        houseType = getIntent().getStringExtra("houseType");
        // The JSON roomInfoStr, the form that onActivityResult adds to its result, is parsed only
        // when no Serializable UnitRoomInfo came in.
        if (!TextUtils.isEmpty(roomInfoStr) && roomInfo == null) {
            roomInfo = new Gson().fromJson(roomInfoStr, UnitRoomInfo.class);
        }
        initViews();
    }

    /**
     * Without an earlier community it starts locating if no city is known yet, or scrolls to the
     * known city's section. With one, it marks the first community with the same name, calls
     * setSelection with i - 1, and records the row so onItemClick can pass the earlier room on.
     */
    public void setSelect() {
        if (roomInfo == null || StringUtil.isNull(roomInfo.getCommunityName())) {
            if (null == cityStr) {
                requestLocation();
            } else {
                locationItem();
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getCommunityName().equals(roomInfo.getCommunityName())) {
                    adapter.setSelect(i);
                    listHeadersListView.setSelection(i - 1);
                    selectPosition = i;
                    break;
                }
            }
        }
    }

    private void requestData() {
        if (houseService == null) {
            houseService = RetrofitManager.createService(HouseService.class);
        }
        AdvancedRetrofitHelper.enqueue(this, houseService.queryCommunityNewForCity(),
                new SimpleRetrofitCallback<QueryCommunityNewForCityResp>() {
            @Override
            public void onSuccess(Call<QueryCommunityNewForCityResp> call, QueryCommunityNewForCityResp result) {
                // Replaces the contents in place, keeping the list instance the adapter was given
                // in initViews.
                dataList.clear();
                dataList.addAll(result.data);
                querySuccess();
            }

            @Override
            public void onError(Call<QueryCommunityNewForCityResp> call, String errorCode, String errorMessage) {
                ToastUtil.show(mContext, errorMessage);
            }

            @Override
            public void onEnd(Call<QueryCommunityNewForCityResp> call) {

            }
        });
    }

    private void querySuccess() {
        adapter.updateListView(dataList);
        setSelect();
        fl_search_top.setVisibility(View.VISIBLE);
        // Both cache fields point at this same list object. A non-empty SourceDateList is what
        // lets getComFromNet skip the next fetch within 30 minutes.
        DataConstants.dataList = DataConstants.SourceDateList = dataList;
    }

    private void initViews() {
        // The header row shows the located city; tapping it retries locating or scrolls to the
        // city.
        view = LayoutInflater.from(context).inflate(R.layout.choose_com_list_header, null);
        tvListTop = (TextView) view.findViewById(R.id.tv_choose_com_header_name);
        tvListTop.setOnClickListener(this);
        try {
            // If constructing the location client throws, mLocationClient stays null, and
            // requestLocation then reports a location failure instead of locating.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no city from the intent, locating starts at once, and the progress dialog stays up
        // until onLocationChanged or requestLocation cancels it.
        if (null == cityStr) {
            tvListTop.setText("");
            ProgressDialogUtils.showProgress(this);
            requestLocation();
        } else {
            tvListTop.setText(cityStr);
        }

        listHeadersListView = (NestedStickyListHeadersListView) findViewById(R.id.list_choose);
        // Added as a non-selectable header, so list positions run one ahead of adapter positions,
        // and onItemClick subtracts one.
        listHeadersListView.addHeaderView(view, null, false);
        // Taps reported by the adapter's own item views only move the highlight; navigation
        // happens in onItemClick.
        adapter = new StickyComListAdapter(context, dataList, new StickyComListAdapter.OnItemViewClickListener() {
            @Override
            public void click(int position) {
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
            }
        });
        listHeadersListView.setAdapter(adapter);
        listHeadersListView.setOnItemClickListener(this);
        listHeadersListView.setDrawingListUnderStickyHeader(true);
    }

    @Override
    public void onClick(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.ll_search_btn) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("infos", (Serializable) dataList);
            Intent it = new Intent(this, CommSearchActivity.class);
            it.putExtras(bundle);
            // Request code 101 marks a search result, which onActivityResult turns into a
            // highlight instead of finishing.
            startActivityForResult(it, 101);
        } else if (viewId == R.id.tv_choose_com_header_name) {
            if (null == cityStr) {
                ProgressDialogUtils.showProgress(this);
                requestLocation();
            } else {
                locationItem();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, so a cancelled child leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    // The room returned under "roomInfo" is added to the same intent as JSON under
                    // "roomInfoStr" and posted with the current houseType. The intent is forwarded
                    // whether or not a room was present.
                    UnitRoomInfo roomInfo = (UnitRoomInfo) data.getSerializableExtra("roomInfo");
                    if (roomInfo != null) {
                        data.putExtra("roomInfoStr", new Gson().toJson(roomInfo));
                        EventBus.getDefault().post(new SelectAddressInfoEvent(new Gson().toJson(roomInfo), houseType));
                    }
                }
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == 101) {
                // The search screen returns the chosen index under "select", which is used as-is
                // for both the adapter highlight and the list position; a missing extra yields -1.
                int select = data.getIntExtra("select", -1);
                adapter.setSelect(select);
                listHeadersListView.setSelection(select);
            }
        }
    }

    /**
     * Keeps the last fetch time in preferences under the class's simple name, defaulting to now,
     * so a missing entry gives a difference of 0. With a non-empty cache, a difference over
     * 1,800,000 ms (30 minutes), or of exactly 0, means fetch and save the current time. Fetched
     * at 10:00 and reopened at 10:20, the difference is 1,200,000 ms, so the cache is reused. An
     * empty cache always means fetch, and the time is saved before any response arrives.
     */
    private boolean getComFromNet() {
        String className = getClass().getSimpleName();
        boolean isModified = false;
        long currentTime = System.currentTimeMillis();
        long beforeTime = PreferenceUtils.getPrefLong(context,
                className, currentTime);
        long diffTime = currentTime - beforeTime;
        if (DataConstants.SourceDateList != null && !DataConstants.SourceDateList.isEmpty()) {
            if (diffTime > 1000 * 30 * 60 || diffTime == 0) {
                isModified = true;
                PreferenceUtils.setSettingLong(context, className,
                        currentTime);
            } else {
                isModified = false;
            }
        } else {
            isModified = true;
            PreferenceUtils.setSettingLong(context, className,
                    currentTime);
        }
        return isModified;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The header takes list position 0, so list position i is adapter item i - 1.
        adapter.setSelect(i - 1);
        Intent it = new Intent(ChooseComActivity.this, ChooseBuildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("communityId", ((CommunityInfo) adapter.getItem(i - 1)).getCommunityId());
        bundle.putString("communityName", ((CommunityInfo) adapter.getItem(i - 1)).getCommunityName());
        // The earlier room is passed on only when the tapped community is the one setSelect
        // matched, so the building screen can preselect its building.
        if (roomInfo != null) {
            if (selectPosition == i - 1) {
                bundle.putSerializable("UnitRoomInfo", roomInfo);
            }
        }
        it.putExtras(bundle);
        startActivityForResult(it, 100);
    }

    /**
     * 定位服务回调函数
     *
     * @param aMapLocation aMapLocation       定位位置
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("print-->", "ChooseComActivity onLocationChanged: ");
        // A null location shows the retry text and returns before stopLocation, so the client
        // keeps its periodic updates running.
        if (aMapLocation == null) {
            cityStr = null;
            tvListTop.setText(R.string.location_fail_try_again);
            ProgressDialogUtils.cancelProgress();
            return;
        } else if (aMapLocation.getErrorCode() == 0) {
            cityStr = aMapLocation.getCity();
            tvListTop.setText(cityStr);
            if (roomInfo == null) {
                locationItem();
            }
            ProgressDialogUtils.cancelProgress();
        } else {
            cityStr = null;
            tvListTop.setText(R.string.location_fail_try_again);
            ProgressDialogUtils.cancelProgress();
            ToastUtil.show(mContext, aMapLocation.getErrorInfo());
        }
        // Locating is set up as continuous every 2000 ms, so stopping after the first success or
        // error turns each request into a single fix; tapping the header can start it again.
        mLocationClient.stopLocation();
    }


    //开始定位
    private void requestLocation() {
        // Covers a client that could not be constructed in initViews: the user sees the retry text
        // and the dialog is dismissed.
        if (mLocationClient == null) {
            tvListTop.setText(R.string.location_fail_try_again);
            ProgressDialogUtils.cancelProgress();
            return;
        }
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client; the null check covers a failed construction.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    private void locationItem() {

        // The scroll runs 200 ms after the call, and cityStr is read at that moment, not when the
        // runnable is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = getSelectPositionByCityName(cityStr);
                if (position != -1) {
                    // getPositionForSection turns the section index into a list position.
                    listHeadersListView.setSelection(adapter.getPositionForSection(position));
                }
            }
        }, 200);
    }

    /**
     * Finds the first community in the given city and returns its groupNo as an int section index,
     * so groupNo "3" gives 3. A null city, no match, or a match whose groupNo is null or empty all
     * give -1, and then no scroll happens.
     */
    private int getSelectPositionByCityName(String city) {
        if (city == null) {
            return -1;
        }
        int sectionIndex = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getCityName().equals(city)) {
                if (dataList.get(i).getGroupNo() != null && !dataList.get(i).getGroupNo().equals("")) {
                    sectionIndex = StringUtils.String2Int(dataList.get(i).getGroupNo());
                }
                break;
            }
        }
        return sectionIndex;
    }


}
