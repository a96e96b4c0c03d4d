/*
 * Lets the user pick a city, either from a server list sorted by pinyin letter or from the
 * device's located city. initialized reads the "chooseType" and "fromType" extras, builds the
 * views and requests the list for fromType. updateCitys then tags each city with a sort letter,
 * sorts the list and preselects the city named by the "cityId" extra. A picked city is returned
 * directly when chooseType is 1; otherwise the branch chooser is opened, and results from it (code
 * 20) or from the search screen (code 100) are passed straight back to this activity's caller.
 * Location comes from an AMap client with this activity as its listener.
 */
package com.braberel.activity.server;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.braberel.R;
import com.braberel.adapter.CityAdapter;
import com.braberel.domain.CityInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.ServiceService;
import com.braberel.utils.Tool;
import com.braberel.utils.pinyin.CityPinyinComparator;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.SideBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class ChooseCityActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    private SideBar sideBar;
    private TextView dialog;
    private ListView sortListView;
    private CityAdapter adapter;
    TextView tv_open_gprs;
    ImageView iv_selected;
    TextView locationTv;
    RelativeLayout ll_search_btn;
    LinearLayout ll_location_city;
    /**
     * Sorts cityInfoList in place, so the adapter built on that same list shows the new order
     * after notifyDataSetChanged.
     */
    private CityPinyinComparator pinyinComparator;
    /**
     * Sent to the server as the query argument and added to every result bundle. It holds "" only
     * until initialized overwrites it with the extra, which may be null.
     */
    String fromType = "";
    /**
     * A value of 1 returns the picked city to the caller directly. Any other value, including the
     * default 0 when the extra is missing, routes the pick through the branch chooser.
     */
    int chooseType;

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
        SimpleBigTitleHelper bigTitleHelper = new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.choose_city), R.layout.choose_city);
        return mBigTitleContainer;
    }

    @Override
    protected void initialized() {
        //初始化定位
        try {
            // If the client cannot be created, the exception is only printed and setup continues
            // with mLocationClient left null.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("chooseType")) {
            chooseType = bundle.getInt("chooseType");
        }
        fromType = bundle.getString("fromType");
        ll_search_btn = (RelativeLayout) findViewById(R.id.ll_search_btn);
        ll_search_btn.setOnClickListener(new MyOnClickListener(this));
        findViewById(R.id.search_content).setOnClickListener(new MyOnClickListener(this));
        tv_open_gprs = (TextView) findViewById(R.id.title);
        locationTv = (TextView) findViewById(R.id.location_tv);
        ll_location_city = (LinearLayout) findViewById(R.id.ll_location_city);
        iv_selected = (ImageView) findViewById(R.id.iv_selected);
        initViews();
        requestData();
    }

    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CityInfo> cityInfoList = new ArrayList<>();

    private void requestData() {
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        AdvancedRetrofitHelper.enqueue(this, service.queryCity(fromType), new SimpleRetrofitCallback<SimpleResp<List<CityInfo>>>() {
            @Override
            public void onSuccess(Call<SimpleResp<List<CityInfo>>> call, SimpleResp<List<CityInfo>> response) {
                // Clearing before addAll replaces any earlier load. updateCitys then tags, sorts
                // and preselects the rows.
                cityInfoList.clear();
                cityInfoList.addAll(response.getData());
                updateCitys();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that Tool.isFastDoubleClick flags are ignored.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_search_btn:
            case R.id.search_content:
                Bundle bundle = new Bundle();
                // The whole current list is handed to the search screen. Because it is an
                // ArrayList, the cast to Serializable holds. Request code 100 is matched in
                // onActivityResult.
                bundle.putSerializable("infos", (Serializable) cityInfoList);
                bundle.putInt("chooseType", chooseType);
                bundle.putString("fromType", fromType);
                ArouterUtils.startActivityForResult("/uama_bulter/CitySearchActivity",
                        bundle, this, 100);
                break;
        }
    }

    private void initViews() {
        pinyinComparator = new CityPinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        // The letter index starts hidden, and nothing in this class makes it visible again.
        sideBar.setVisibility(View.GONE);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Asks the adapter for the row belonging to the touched letter's first character.
                // A result of -1 means no row, and the list is then left where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        adapter = new CityAdapter(this, cityInfoList);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View arg1, final int position,
                                    long arg3) {
                // Hides the located-city check mark so that only the tapped row looks selected.
                iv_selected.setVisibility(View.GONE);
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                CityInfo cityInfo = cityInfoList.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("cityId", cityInfo.getCityId());
                bundle.putString("cityName", cityInfo.getCityName());
                bundle.putString("fromType", fromType);
                // With chooseType 1 the flow ends here, with the city as this activity's result.
                // Otherwise the branch chooser is opened with request code 20, and its answer is
                // relayed in onActivityResult.
                if (chooseType == 1) {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity",
                            bundle, ChooseCityActivity.this, 20);
                }
            }
        });
        Collections.sort(cityInfoList, pinyinComparator);
        // Location is started only from this permission callback or from the retry tap in the
        // failure branch of onLocationChanged.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(ChooseCityActivity.this, permissions)) {
                            requestLocation();
                        }
                    }
                })
                .start();
    }

    private void requestLocation() {
        // A new option object is built on every call, so a retry applies the same settings again
        // before startLocation.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void updateCitys() {
        // filledData edits the same list and returns it, so this assignment keeps the reference
        // the adapter was built with. Assigning a different list here would leave the adapter
        // showing the old rows.
        cityInfoList = filledData();
        Collections.sort(cityInfoList, pinyinComparator);
        // Preselection runs after sorting because setSelect takes positions in the sorted order.
        matchCity();
        adapter.notifyDataSetChanged();
    }

    private void matchCity() {
        // Both the cityId and cityName extras must be present, though only cityId is compared.
        // setSelect is called for each matching index.
        if (getIntent().hasExtra("cityId") && getIntent().hasExtra("cityName")) {
            String cityId = getIntent().getStringExtra("cityId");
            for (int i = 0; i < cityInfoList.size(); i++) {
                if (cityInfoList.get(i).getCityId().equals(cityId)) {
                    adapter.setSelect(i);
                }
            }
        }
    }

    private List<CityInfo> filledData() {
        for (int i = 0; i < cityInfoList.size(); i++) {
            CityInfo sortModel = cityInfoList.get(i);
            sortModel.setName(sortModel.getCityName());
            // The sort letter comes from the whole pin in upper case. A single letter such as "s"
            // gives "S", while anything else, for example "sh" or "2", gives "#".
            String sortString = sortModel.getPin().toUpperCase(Locale.US);
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString);
            } else {
                sortModel.setSortLetters("#");
            }
        }
        return cityInfoList;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d("print-->", "ChooseCityActivity onLocationChanged: ");
        // Error code 0 is the success case. A null location or any other code falls to the else
        // branch, which offers a retry.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            locationTv.setText(R.string.location_city);
            // city is kept in a final local so the no-branch message can still use it after
            // tv_open_gprs has been overwritten.
            final String city = amapLocation.getCity();
            tv_open_gprs.setText(city);
            ll_location_city.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    iv_selected.setVisibility(View.GONE);
                    // setSelect(-1) clears the list highlight before the located city is matched.
                    adapter.setSelect(-1);
                    adapter.notifyDataSetChanged();
                    // With an empty list the loop body never runs, so a tap produces neither a
                    // result nor the no-branch message.
                    int len = cityInfoList.size();
                    for (int i = 0; i < len; i++) {
                        CityInfo cityInfo = cityInfoList.get(i);
                        // The city text is matched by substring, so the first city whose name is
                        // contained in it is picked. If no row matches, the text is replaced
                        // with the no-branch message.
                        if (tv_open_gprs.getText().toString().contains(cityInfo.getCityName())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cityId", cityInfo.getCityId());
                            bundle.putString("cityName", cityInfo.getCityName());
                            bundle.putString("fromType", fromType);
                            if (chooseType == 1) {
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity",
                                        bundle, ChooseCityActivity.this, 20);
                            }
                            return;
                        } else if (i == len - 1) {
                            tv_open_gprs.setText(String.format(getString(R.string.this_regional_hasnot_branch), city));
                        }
                    }
                }
            });
        } else {
            locationTv.setText(R.string.cannot_location_your_city);
            tv_open_gprs.setText(R.string.get_location);
            // In the failure branch, the same row acts as a retry button for the location request.
            ll_location_city.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick()) {
                        return;
                    }
                    requestLocation();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 20 (branch chooser) and 100 (search) both forward the returned intent unchanged
        // and close this screen. Cancelled results and any other code leave it open.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
