/*
 * Shows the volunteer job types as swipeable tabs, with one VolunteerApplyFragment per type.
 * setupViews binds the tab bar and pager, creates an empty infos list and posts the
 * queryVolunteerType request. requestSuccess parses the returned data array into TypeInfo entries
 * and then calls setPagerData, which builds the fragments and tab titles in the same order as
 * infos. Selecting a page logs an analytics event for the type at that index, so page positions
 * and infos indexes must stay aligned.
 */
package com.braberel.activity.autonomy;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.TypeInfo;
import com.braberel.fragment.VolunteerApplyFragment;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请志愿岗位列表
 */
public class VolunteerApplyListActivity extends BaseActivity {

    private ViewPager mPager;// 页卡内容
    /**
     * Rebuilt on each setPagerData call; index i holds the fragment for infos entry i.
     */
    private ArrayList<Fragment> fragmentsList;
    private LayoutInflater mInflater;
    /**
     * Types from the server in response order, filled by requestSuccess and read by setPagerData,
     * getTitles and recordLotusee.
     */
    private List<TypeInfo> infos;
    private UMTabLayout umTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_list;
    }

    @Override
    protected void setupViews() {
        umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        mPager = (ViewPager) findViewById(R.id.vPager);
        infos = new ArrayList<>();
        // The pager has no adapter until this response succeeds, because only setPagerData sets
        // one.
        requestData(true);
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_volunteer_jobs));
        mTitleBar.customStyleWithLeft(this, "");
    }

    private void requestData(boolean isShowLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // requestSuccess routes the response by comparing against this same formatted action url,
        // so the two strings must match.
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"), params, isShowLoading);

    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        // Continues only when the base handler returns true; data is expected to hold a JSON array
        // string.
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"))) {
                try {
                    // If data does not parse as an array, the catch below only logs it, and the
                    // pager is never set up.
                    JSONArray array = new JSONArray(data);
                    // 循环获取数组
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jo = (JSONObject) array.get(i);
                        TypeInfo bean = TypeInfo.buildBean(jo);
                        // Appends without clearing, so infos grows with each successful response;
                        // requestData is called once, from setupViews.
                        infos.add(bean);
                    }
                    // Also runs for an empty array, giving a pager with no pages and null titles.
                    setPagerData();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Returns false on every path, whether or not the response was handled.
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    /**
     * Each fragment is created from its type id, and fragments and titles reach the adapter in
     * matching order; every call adds one more page-change listener to mPager.
     */
    private void setPagerData() {
        fragmentsList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            Fragment fragment = VolunteerApplyFragment.newInstance(infos.get(i).getTypeId());
            fragmentsList.add(fragment);
        }
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getTitles(infos)));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        umTabLayout.setViewPage(mPager);
        mBigTitleContainer.setTabView(umTabLayout);
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }


    /**
     * Maps each TypeInfo to its type name in list order, and returns null rather than an empty
     * array for a null or empty list; for example, types named A and B give {"A","B"}.
     */
    public String[] getTitles(List<TypeInfo> source) {
        String[] titles = null;
        if (source != null && source.size() > 0) {
            int size = source.size();
            titles = new String[size];
            for (int i = 0; i < size; i++) {
                titles[i] = source.get(i).getTypeName();
            }
        }
        return titles;
    }

    /**
     * Only page selection is acted on; both scroll callbacks are left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            recordLotusee(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Bounds-checks position against infos before reading; id and name pass through
     * StringUtils.newString before going into the event map.
     */
    private void recordLotusee(int position) {
        if (null != infos && infos.size() > 0 && position < infos.size()) {
            String typeId = StringUtils.newString(infos.get(position).getTypeId());
            String typeName = StringUtils.newString(infos.get(position).getTypeName());
            HashMap<String, String> map = MapUtils.getHashMap();
            map.put("typeId", typeId);
            map.put("typeName", typeName);
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_voluteer_apply_type_click", map);
        }
    }

}
