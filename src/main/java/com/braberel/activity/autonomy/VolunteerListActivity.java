/*
 * Shows volunteer jobs grouped by type in tabs, with an empty state when the server returns no
 * types, and an entry point to the apply flow. setupViews binds views and posts
 * queryVolunteerType. requestSuccess fills infos, switches between root_empty_view and
 * root_main_view, and builds one VolunteerFragment per type through setPagerData. The page
 * listener keeps currentIndex in step with the selected tab, and onKeyDown uses that index to
 * forward key presses to the visible fragment. The title-bar button and apply_volunteer_btn both
 * lead to goVolunteerApply.
 */
package com.braberel.activity.autonomy;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.TypeInfo;
import com.braberel.fragment.VolunteerFragment;
import com.braberel.fragment.VolunteerHotFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolunteerListActivity extends BaseActivity {

    private ViewPager mPager;// 页卡内容
    private ArrayList<Fragment> fragmentsList;
    private LayoutInflater mInflater;
    /**
     * Types in server order; page i, fragment i and tab title i all come from entry i.
     */
    private List<TypeInfo> infos;
    private LinearLayout root_empty_view;
    private RelativeLayout root_main_view;
    private UamaImageView user_img;
    private TextView apply_volunteer_btn;
    private UMTabLayout umTabLayout;
    /**
     * Selected page index; it starts at 0 for the first page and is changed only by
     * MyOnPageChangeListener.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_list;
    }

    @Override
    protected void setupViews() {
        umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        root_empty_view = (LinearLayout) findViewById(R.id.root_empty_view);
        root_main_view = (RelativeLayout) findViewById(R.id.root_main_view);
        apply_volunteer_btn = (TextView) findViewById(R.id.apply_volunteer_btn);
        user_img = (UamaImageView) findViewById(R.id.user_img);
        mPager = (ViewPager) findViewById(R.id.vPager);
        infos = new ArrayList<>();
        // The pager gets its adapter only after this request succeeds with at least one type.
        requestData(true);


    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void initialized() {
        // A non-empty subjectName extra becomes the title; null or empty falls back to the default
        // string.
        String title= getIntent().getStringExtra("subjectName");
        if(!TextUtils.isEmpty(title)){
            setBitTitle(title);
        }else{
            setBitTitle(getString(R.string.neighbours_volunteer));
        }

        // The title-bar button logs an apply-click event before goVolunteerApply, while
        // apply_volunteer_btn below calls it without logging.
        mTitleBar.customStyleWithRightText(this, "", getString(R.string.neighbours_volunteer_apply), new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                LotuseeAndUmengUtils.onV40Event(VolunteerListActivity.this, "neighbor_voluteer_apply_click");
                goVolunteerApply();
            }
        });
        // The avatar is set once here and is not refreshed later.
        user_img.setImage(StringUtils.newString(DataConstants.getCurrentUser().getHeadPicName()));
        apply_volunteer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVolunteerApply();
            }
        });
    }

    /**
     * Each check can stop the flow: a repeat tap, then AppUtils.isShowAddressExamineToast
     * returning true, then the role checks. Because && short-circuits, hasIdentity is not called
     * when loginInterceptor returns false, and the apply-type list opens only when both return
     * true.
     */
    private void goVolunteerApply() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (AppUtils.isShowAddressExamineToast(mContext)) {
            return;
        }
        if (RolesUtil.loginInterceptor(mContext) && RolesUtil.hasIdentity(mContext)) {
            ArouterUtils.startActivity("/uama_neighbours/VolunteerApplyListActivity");
        }
    }

    private void requestData(boolean isShowLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        // The same formatted url is matched in requestSuccess to recognise this response.
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"), params, isShowLoading);

    }

    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryVolunteerType"))) {
                try {
                    JSONArray array = new JSONArray(data);
                    // An empty array shows the empty view and never builds the pager, so
                    // fragmentsList stays null.
                    if (array.length() > 0) {
                        // 循环获取数组
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = (JSONObject) array.get(i);
                            TypeInfo bean = TypeInfo.buildBean(jo);
                            infos.add(bean);
                        }
                        // The main view is shown before the pager is filled, in the same pass.
                        root_empty_view.setVisibility(View.GONE);
                        root_main_view.setVisibility(View.VISIBLE);
                        setPagerData();
                    } else {
                        root_empty_view.setVisibility(View.VISIBLE);
                        root_main_view.setVisibility(View.GONE);

                    }


                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // On a parse failure both views are hidden, so neither the empty state nor the
                    // tabs appear.
                    root_empty_view.setVisibility(View.GONE);
                    root_main_view.setVisibility(View.GONE);
                }
            }
        }
        // Returns false on every path.
        return false;
    }

    /**
     * Builds one VolunteerFragment per type id in infos order; each call adds another page-change
     * listener to mPager.
     */
    private void setPagerData() {
        fragmentsList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            Fragment fragment = VolunteerFragment.newInstance(infos.get(i).getTypeId());
            fragmentsList.add(fragment);
        }
        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getTitles(infos)));
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        umTabLayout.setViewPage(mPager);
        mBigTitleContainer.setTabView(umTabLayout);
    }

    /**
     * Returns tab titles in infos order, or null for a null or empty list.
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

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    /**
     * Logs the same id and name fields as the apply list screen but under its own event name, and
     * skips positions outside infos.
     */
    private void recordLotusee(int position) {
        if (null != infos && infos.size() > 0 && position < infos.size()) {
            String typeId = StringUtils.newString(infos.get(position).getTypeId());
            String typeName = StringUtils.newString(infos.get(position).getTypeName());
            HashMap<String, String> map = MapUtils.getHashMap();
            map.put("typeId", typeId);
            map.put("typeName", typeName);
            LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_voluteer_type_click", map);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Stored before logging so onKeyDown forwards later key presses to the page now shown.
            currentIndex = position;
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
     * Key events go to the visible fragment when it is a known volunteer fragment, and its result
     * becomes this method's result. With no fragments, or any other fragment type, only back
     * finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any exception from a fragment's onKeyDown is caught and logged, and the method then
        // returns false.
        try {
            // hasData together with the bounds check keeps currentIndex from reading past
            // fragmentsList, including while it is still null.
            if (CollectionUtils.hasData(fragmentsList) && currentIndex < fragmentsList.size()) {
                // setPagerData in this class only adds VolunteerFragment instances, so this branch
                // depends on what the list holds.
                if (fragmentsList.get(currentIndex) instanceof VolunteerHotFragment) {
                    VolunteerHotFragment fragment = (VolunteerHotFragment) fragmentsList.get(currentIndex);
                    return fragment.onKeyDown(keyCode, event);
                } else if (fragmentsList.get(currentIndex) instanceof VolunteerFragment) {
                    VolunteerFragment fragment = (VolunteerFragment) fragmentsList.get(currentIndex);
                    return fragment.onKeyDown(keyCode, event);
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // After finish, control falls through to return false, like every branch that
                    // does not forward.
                    finish();
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keys that are not forwarded, back included, return false here without calling
        // super.onKeyDown.
        return false;
    }

}
