/*
 * Reservation step: the user picks a city, then a branch, and submit checks both before asking the
 * service for the sub-community's service time. Depending on the answer it either opens a
 * date/time picker or goes straight to order confirmation. Both pickers return with request code
 * 10, so a single onActivityResult branch copies cityId, cityName, pointId and pointDesc each
 * time. createBundle reuses the incoming extras, including the ETCInfo from ETCActivity. It adds a
 * summary string, label/value arrays and the chosen time before opening OrderConfirmActivity.
 */
package com.belvabex.butler.etc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * ETC网点地址选择
 */
@Route(path = "/uama_module_bulter/ETCBranchSiteActivity")
public class ETCBranchSiteActivity extends BaseActivity {

    /**
     * Injected in initialized; submit depends on it.
     */
    @Inject
    ButlerService mService;

    @BindView(R.id.city)
    TextView mCityView;

    @BindView(R.id.site)
    TextView mSiteView;

    /**
     * Set only from picker results in onActivityResult, so they stay null until the first result.
     */
    String cityId;
    String cityName;

    String pointId;
    String pointDesc;


    private List< String > dateList = new ArrayList<>();
    private List< String > timeZeroList = new ArrayList<>();
    private List< String > timeNormalList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The content comes from here rather than from a layout id: butler_etc_branch_activity is
     * wrapped in a BigTitleContainer with the site title.
     */
    @Override
    protected View getRootView() {
        BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
        new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.butler_etc_site_title), R.layout.butler_etc_branch_activity);
        return mBigTitleContainer;
    }

    @Override
    protected void initialized() {
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .build()
                .inject(this);
    }

    @OnClick(R.id.site_layout)
    public void choiceSite() {
        Bundle bundle = new Bundle();
        // A branch can only be chosen after a city is set; otherwise a toast asks for a city.
        if (cityId == null || cityName == null || cityId.isEmpty() || cityName.isEmpty()) {
            ToastUtil.show(mContext,R.string.butler_please_choose_city);
            return;
        }
        //城市ID
        bundle.putString("cityId", cityId);
        //城市名称
        bundle.putString("cityName", cityName);

        // Both pickers receive fromType "1".
        bundle.putString("fromType", "1");
        //传入之前选中的网点
        if (pointId == null || pointDesc == null || pointId.isEmpty() || pointDesc.isEmpty()) {
        } else {
            // The previous branch is passed only when both its id and description are non-empty.
            bundle.putString("pointId", pointId);
        }
        // Uses the same request code 10 as choiceCity, so onActivityResult reads all four keys
        // whichever picker answered; a missing key gives null.
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseBranchActivity", bundle, this, 10);
        LotuseeAndUmengUtils.onV40Event(ETCBranchSiteActivity.this,"etc_booking_outlets_click");
    }

    @OnClick(R.id.city_layout)
    public void choiceCity() {
        Bundle bundle = new Bundle();
        // The previous city is sent only when both id and name are set.
        if (cityId == null || cityName == null || cityId.isEmpty() || cityName.isEmpty()) {
        } else {
            //之前选中的城市ID
            bundle.putString("cityId", cityId);
            bundle.putString("cityName", cityName);
        }
        bundle.putString("fromType", "1");
        ArouterUtils.startActivityForResult("/uama_bulter/ChooseCityActivity", bundle, this, 10);
        LotuseeAndUmengUtils.onV40Event(ETCBranchSiteActivity.this,"etc_booking_back_click");
    }
    /**
     * 显示弹窗
     * @param dateList
     * @param timeZeroList
     * @param timeNormalList
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList,List<String> timeNormalList,final String isOpenTime) {
        DateTimePickerDialog dtp = new DateTimePickerDialog(ETCBranchSiteActivity.this, dateList, timeZeroList, timeNormalList);
        dtp.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String hours) {
                createBundle(date, hours, isOpenTime);
            }
        });
        dtp.show();
    }
    /**
     * orderDate and orderTime are the chosen date and time, or empty strings when no service time is
     * needed.
     */
    void createBundle(String orderDate, String orderTime, String isOpenTime) {
        String city = mCityView.getText().toString().trim();
        String site = mSiteView.getText().toString().trim();
        StringBuffer sb = new StringBuffer();
        // Starts from this activity's own extras, so everything ETCActivity sent (subCommunityId,
        // subjectName, moneyType, selectedItem, etcInfo) passes on to order confirmation along
        // with the new keys.
        Bundle bundle = getIntent().getExtras();
        ETCInfo etcInfo = bundle.getParcelable("etcInfo");
        // Summary format: business-type label plus mode, ";", city label plus city, ";", branch
        // label plus site. For a mode M, city C and site S it reads as type-label M;city-label
        // C;branch-label S.
        sb.append(getString(R.string.butler_business_type));
        sb.append(etcInfo.getMode());//业务类型
        sb.append(";");
        sb.append(getString(R.string.butler_city_name));
        sb.append(city);
        sb.append(";");
        sb.append(getString(R.string.butler_net_point_name));
        sb.append(site);
        bundle.putString("etc", sb.toString());
        bundle.putString("isOpenTime", isOpenTime);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderTime", orderTime);
        // Labels from butler_etc_item pair by index with the three values mode, city and site.
        String[] etcLabels = getResources().getStringArray(R.array.butler_etc_item);
        String[] etcValues = {etcInfo.getMode(), city, site};
        bundle.putStringArray("etcLeft", etcLabels);
        bundle.putStringArray("etcRight", etcValues);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Hint text counts as not chosen, the same as empty text; city is checked before site.
        String cityHint = getString(R.string.butler_etc_city);
        String city = mCityView.getText().toString().trim();
        if (TextUtils.isEmpty(city) || cityHint.equals(city)) {
            ToastUtil.show(mContext,R.string.butler_etc_city);
            return;
        }
        String siteHint = getString(R.string.butler_etc_site);
        String site = mSiteView.getText().toString().trim();
        if (TextUtils.isEmpty(site) || siteHint.equals(site)) {
            ToastUtil.show(mContext,R.string.butler_etc_site);
            return;
        }
        LotuseeAndUmengUtils.onV40Event(ETCBranchSiteActivity.this,"etc_booking_submit_click");
        //查询服务时间：有服务时间则弹框选择时间，否则直接进入确认订单
        AdvancedRetrofitHelper.enqueue(this, mService.queryTime(getIntent().getStringExtra("subCommunityId")), new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {

            @Override
            public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                final QueryTimeResp timeResp = response.getData();//时间选择数据
                // With no data in the response, nothing happens and the user stays on this screen.
                if (timeResp != null) {
                    String isOpenTime = timeResp.getIsOpenTime();
                    //服务项目有服务时间
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = timeResp.getDays();
                        timeZeroList = timeResp.getTimeZero();
                        timeNormalList = timeResp.getTimeNormal();

                        // All three lists must be non-empty to show the picker; otherwise an error
                        // toast appears and there is no navigation.
                        if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() > 0) {
                            showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                        } else {
                            ToastUtil.show(mContext,R.string.butler_serve_time_error);
                        }
                    } else {
                        //创建bundle
                        createBundle("","",isOpenTime + "");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from both pickers, since each uses request code 10.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            //选择的城市ID
            cityId = bundle.getString("cityId");
            //选择的城市名称
            cityName = bundle.getString("cityName");
            //网点ID
            pointId = bundle.getString("pointId");
            //网点名称
            pointDesc = bundle.getString("pointDesc");
            mCityView.setText(cityName);
            // Black text marks a chosen city, unlike the hint; the site view gets the same
            // treatment below.
            mCityView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            mSiteView.setText(pointDesc);
            mSiteView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
        }
    }
}
