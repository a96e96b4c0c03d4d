/*
 * Shows union activities in tabs, one tab per union type, under a title bar whose right-hand
 * action depends on the user's application state. setupViews sends two requests. The type query,
 * with loading shown, builds the pager. The apply-page query, sent silently, sets the title-bar
 * button. The type list gets an extra first tab, and each entry yields one HostUnionFragment and
 * one tab title in the same order. currentIndex follows the selected page, and onKeyDown uses it
 * to forward keys to that page's fragment.
 */
package com.braberel.activity.autonomy.host_union;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.UnionTypeBean;
import com.braberel.domain.UnionTypeEntity;
import com.braberel.fragment.HostUnionFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HostUnionActivity extends BaseActivity {
    private ImageView bg_introduce;
    /**
     * Introduction overlay, hidden as soon as the views are bound.
     */
    private LinearLayout parent_dialong;

    private ViewPager mPager;//页卡内容

    private UMTabLayout umTabLayout;
    /**
     * Index of the selected page. It starts at 0 to match the adapter's first page and is kept
     * current by MyOnPageChangeListener.
     */
    private int currentIndex = 0;
    /**
     * Stays null until the type response builds the pager; onKeyDown checks this before indexing.
     */
    private ArrayList<Fragment> fragmentsList;

    /**
     * Union types with the added default tab at index 0. Entry i supplies fragment i and tab title
     * i.
     */
    List<UnionTypeBean> eData;

    @Override
    protected int getLayoutId() {
        return R.layout.volunteer_list;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void setupViews() {
        mPager = (ViewPager) findViewById(R.id.vPager);
        bg_introduce = (ImageView) findViewById(R.id.bg_introduce);
        parent_dialong = (LinearLayout) findViewById(R.id.layout_introduce);

        bg_introduce.setImageResource(R.drawable.be_host_union_part_in);
        parent_dialong.setVisibility(View.GONE);

        umTabLayout = (UMTabLayout) findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        // The type query shows loading; the apply-state query below runs without it.
        requestData(true);
        requestData2(false);
    }


    /**
     * Needs eData to be set and is called only from the type branch, after the default tab is
     * inserted. Example: the server returns types A and B, so eData is [active, A, B], giving
     * three fragments with titles active, A and B.
     */
    private void initViewPager() {
        fragmentsList = new ArrayList<Fragment>();

        for (int i = 0; i < eData.size(); i++) {
            Fragment fragment_list = HostUnionFragment.newInstance(eData.get(i).getTypeName());
            fragmentsList.add(fragment_list);
        }

        mPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentsList, getTitles(eData)));
        // Keeps currentIndex in step with the visible page for onKeyDown.
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        umTabLayout.setViewPage(mPager);
        // Puts the tab strip into the big-title header.
        mBigTitleContainer.setTabView(umTabLayout);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Only the selection is needed; the scroll callbacks stay empty.
            currentIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Back and other keys go to the fragment on the current page. Until the pager is built, or if
     * that page is not a HostUnionFragment, back finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment's return value is passed back as this activity's result.
        if (fragmentsList != null && fragmentsList.get(currentIndex) instanceof HostUnionFragment) {
            return ((HostUnionFragment) fragmentsList.get(currentIndex)).onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            // Returns false for every key on this path, including back after finish().
            return false;
        }
    }


    public void requestData(boolean isShowLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionType"), params, isShowLoading);
    }

    public void requestData2(boolean isShowLoading) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage"), params, isShowLoading);
    }


    @Override
    protected boolean requestSuccess(JSONObject json, String url) {
        if (super.requestSuccess(json, url)) {
            String data = JSONHelper.getString(json, "data");
            if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionType"))) {
                // Gson parses the whole response, not the "data" string, into UnionTypeEntity,
                // whose getData() holds the type list.
                UnionTypeEntity e = new Gson().fromJson(json.toString(), UnionTypeEntity.class);
                if (e != null) {
                    eData = e.getData();
                    UnionTypeBean mTypeBeanDefault = new UnionTypeBean();
                    // Type id "-1" marks the tab added here; it does not come from the server.
                    mTypeBeanDefault.setTypeId("-1");
                    mTypeBeanDefault.setTypeName(getString(R.string.active));
                    // Inserted at index 0 so the added tab comes first, ahead of the server's
                    // types.
                    eData.add(0, mTypeBeanDefault);
                    initViewPager();
                }
            } else if (url.equals(UrlConstants.fomatUrl("scOwnerSelfRuleActionV36!queryTradeUnionApplyPage"))) {
                try {

                    JSONObject obj = new JSONObject(data);
                    // getString throws JSONException when applyState is missing; the catch below
                    // then leaves the title bar without a right-hand action.
                    String applyState = obj.getString("applyState");
                    // "2" makes the right-hand text my_summary, which opens
                    // UnionSummarizeActivity. Any other value, unknown ones included, shows
                    // baoming, which opens UnionPartInActivity.
                    if ("2".equals(applyState)) {
                        mTitleBar.customStyleWithRightText(this,getString(R.string.trade_union),getString(R.string.my_summary),new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    return;
                                }
                                // The base click handler runs only after the double-click check
                                // has let the tap through.
                                super.onClick(v);
                                Intent intent = new Intent(mContext, UnionSummarizeActivity.class);
                                startActivity(intent);
                            }
                        });

                    } else {
                        mTitleBar.customStyleWithRightText(this,getString(R.string.trade_union),getString(R.string.baoming),new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) {
                                    return;
                                }
                                super.onClick(v);
                                Intent intent = new Intent(mContext, UnionPartInActivity.class);
                                startActivity(intent);
                                LotuseeAndUmengUtils.onV40Event(getContext(), "tradeunion_apply_click");
                            }
                        });


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns false on every path once handling is done.
        return false;
    }

    @Override
    protected void requestFailure(String url) {
        super.requestFailure(url);
    }

    @Override
    protected void initialized() {
        // The title extra is optional; a missing or empty value falls back to
        // neighbours_host_union.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.neighbours_host_union);
        }
        setBitTitle(title);

    }

    /**
     * Returns null for a null or empty list; otherwise it returns the type names in list order,
     * matching the fragment order.
     */
    public String[] getTitles(List<UnionTypeBean> source) {
        String[] titles = null;
        if (null != source && source.size() > 0) {
            titles = new String[source.size()];

            for (int i = 0; i < source.size(); i++) {
                titles[i] = source.get(i).getTypeName();
            }
        }
        return titles;
    }
}
