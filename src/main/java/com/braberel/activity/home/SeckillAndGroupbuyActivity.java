/*
 * Loads the session tabs for the current area and builds one fragment page per tab. The tab strip
 * and view pager keep each other in sync: a page selection moves the strip, and a tab change moves
 * the pager. Pull-to-refresh and the fragments' finished countdowns reach getSeckillTabs again,
 * and each successful response rebuilds the pager adapter. currentShownFragment follows the
 * visible page so that only its error messages are shown.
 */
package com.braberel.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.SeckillPagerAdapter;
import com.braberel.domain.SeckillTabBean;
import com.braberel.net.service.SeckillService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EmptyViewUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.view.SeckillTabStrip;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaRefreshView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SeckillAndGroupbuyActivity extends BaseActivity implements SeckillTabStrip.OnTabChangeListener,
        SeckillAndGroupBuyFragment.Listener, UamaRefreshView.OnRefreshListener {
    @BindView(R.id.tab_strip)
    SeckillTabStrip tabStrip;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;

    private SeckillPagerAdapter seckillPagerAdapter;
    /**
     * Taken from the launching intent and passed to every page so the matching product is listed
     * first.
     */
    private String productId;

    /**
     * Set for page 0 after each rebuild and on every page selection; compared in showErrorInfo.
     */
    private SeckillAndGroupBuyFragment currentShownFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill_groupbuy;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        productId = getIntent().getStringExtra("productId");
        StyleUtil.customStyleWithLeft(this, getString(R.string.uama_life_seckill));
        uamaRefreshView.addOnRefreshListener(this);
        tabStrip.setOnTabChangeListener(this);
        // Together with onTabChanged, this keeps the strip and pager pointing at the same
        // position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.setCurrentItem(position);
                currentShownFragment = seckillPagerAdapter.getFragment(position);
                LotuseeAndUmengUtils.onEvent(SeckillAndGroupbuyActivity.this, "MiaoTuan_Session_Click");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        EmptyViewUtils.setIconAndHint(emptyView,
                R.mipmap.no_data_view,
                R.string.seckill_groupbuy_activities_in_preparation);
        getSeckillTabs();
    }

    /**
     * Runs on the UI thread because the fragment timer's onFinish may call it; it starts the
     * refresh view, whose registered listener is this activity's onRefresh.
     */
    public void autoRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uamaRefreshView.autoRefreshData();
            }
        });

    }

    private void getSeckillTabs() {
        Map<String, String> params = new HashMap<>();
        try {
            // The area code is URL-encoded as UTF-8, a charset every Java platform supports; if
            // encoding failed, the parameter would simply be omitted.
            params.put("areaCode", URLEncoder.encode(DataConstants.getLocationInfo().areaCode, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AdvancedRetrofitHelper.enqueue(
                this,
                RetrofitManager.createService(SeckillService.class).getSeckillTabs(params),
                new SimpleRetrofitCallback<SimpleListResp<SeckillTabBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<SeckillTabBean>> call, SimpleListResp<SeckillTabBean> response) {
                        super.onSuccess(call, response);
                        // Responses that arrive while the activity is finishing are dropped.
                        if (isFinishing()) {
                            return;
                        }
                        // refreshComplete is called on both success and error so the refresh
                        // indicator always stops.
                        uamaRefreshView.refreshComplete();
                        List<SeckillTabBean> tabs = response.getData();
                        onTabsRefreshed(tabs);
                    }

                    @Override
                    public void onError(Call<SimpleListResp<SeckillTabBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        if (isFinishing()) {
                            return;
                        }
                        uamaRefreshView.refreshComplete();
                    }
                }
        );


    }

    /**
     * A null or empty list only shows the empty view, so any pager built earlier is left in place;
     * a non-empty list creates a new adapter and so new pages.
     */
    private void onTabsRefreshed(List<SeckillTabBean> tabs) {
        if (tabs == null || tabs.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();

            tabStrip.setTabs(tabs);
            tabStrip.setVisibility(View.VISIBLE);

            seckillPagerAdapter = new SeckillPagerAdapter(getSupportFragmentManager(), tabs, productId);
            viewPager.setAdapter(seckillPagerAdapter);
            // Posted so the lookup runs after the pager has had a chance to create its pages,
            // which sets currentShownFragment for the first page too.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    currentShownFragment = seckillPagerAdapter.getFragment(0);
                }
            });
        }
    }

    @Override
    public void onTabChanged(int newPos) {
        viewPager.setCurrentItem(newPos);
    }


    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Messages from pages that are not visible are dropped, so background pages stay silent.
     */
    @Override
    public void showErrorInfo(SeckillAndGroupBuyFragment seckillAndGroupBuyFragment, String msg) {
        if (seckillAndGroupBuyFragment == currentShownFragment) {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void onRefresh() {
        getSeckillTabs();
    }
}
