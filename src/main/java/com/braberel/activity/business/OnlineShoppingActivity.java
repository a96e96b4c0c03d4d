/*
 * An Android store page that loads one store's profile and then its product categories, and shows
 * one product-list fragment per category in a tabbed ViewPager under a collapsing header.
 * setupViews starts the chain: getShopperInfo fills the header, delivery-fee text, notice and
 * red-packet strip, and only after a non-null profile does it call getCategory. getCategory then
 * calls InitTabView and InitViewPager, in that order. The app bar offset fades the header rows and
 * decides whether the search button responds. Cart count, add-to-cart animation and the red-packet
 * dialog share the store name and packet list kept in fields, and EventBus events update packet
 * status.
 */
package com.braberel.activity.business;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.domain.BusinessBean;
import com.braberel.domain.BusinessExt;
import com.braberel.domain.ProductCategory;
import com.braberel.domain.StoreRedPacketPool;
import com.braberel.listen.SuccessListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AnimUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Registers with EventBus in setupViews and unregisters in onDestroy, so events are received for
 * the activity's whole life; the same instance handles every clickable view bound in onClick.
 */
public class OnlineShoppingActivity extends BaseActivity implements View.OnClickListener {

    UMTabLayout slidingTabLayout;//分类栏

    private ViewPager mPager;//分页容器
    private MyFragmentPagerAdapter mPagerAdapter;
    /**
     * Parallel to fragmentsList: the title at index i labels the fragment at index i, and both are
     * cleared and rebuilt together in InitViewPager.
     */
    private List<String> tittleList = new ArrayList<String>();//页卡标题集合
    List<Fragment> fragmentsList = new ArrayList<Fragment>();
    @BindView(R.id.info_mask)
    RelativeLayout infoLayout;
    @BindView(R.id.tx_serviceStop_explain)
    TextView tvNotification;
    @BindView(R.id.hot_shopper)
    ImageView hotShopper;
    @BindView(R.id.my_photo)
    UamaImageView sdvShopperPortrait;
    @BindView(R.id.shopper_name_tv)
    TextView tvShopperName;
    @BindView(R.id.info_content)
    TextView infoContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private RelativeLayout tvAboutLayout;
    private RelativeLayout layoutTitle;
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;
    private String subCommunityId;
    /**
     * Holds the categories from the last successful getCategory call; it is cleared and refilled
     * there rather than replaced.
     */
    private List<ProductCategory> typeInfos;

    @BindView(R.id.title_bg)
    ImageView titleBg;
    BusinessCircleService apiService;
    @BindView(R.id.shop_cart_view)
    ShopCartView shoppingTrolley;
    private ShoppingTrolleyAnim anim;

    @BindView(R.id.iv_goto_top)
    ImageView ivGotoTop;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    private float rating;

    /**
     * red packet ui
     * */
    @BindView(R.id.red_layout)
    RelativeLayout mRedLayout;
    @BindView(R.id.red_layout2)
    RelativeLayout mRedLayout2;
    @BindView(R.id.red_recycler_view)
    RecyclerView mRedRecyclerView;

    /**
     * Assigned only when the store profile has at least one red packet; redClick passes it to the
     * dialog, and onDataUpdateEvent changes item status in it.
     */
    List<StoreRedPacketPool> listStoreRedPacketPool;  //红包

    private String storeName;
    /**
     * Created once on the first redClick and reused afterwards, with its arguments replaced each
     * time it is shown again.
     */
    BusinessRedPacketFragment mFragment;

    @BindView(R.id.nestdeScrollView)
    NestedScrollView nestdeScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.online_shopping_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupViews() {
        // Registration here is undone in onDestroy; without the pairing the activity would keep
        // receiving UpdateRedPacketEvent after it is destroyed.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        typeInfos = new ArrayList<ProductCategory>();
        // The id from the launching intent is used as the key for the store, category and search
        // requests, and is also passed to each category fragment.
        subCommunityId = getIntent().getStringExtra("subCommunityId");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.tvAboutLayout = (RelativeLayout) findViewById(R.id.tv_about);
        this.layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        anim = new ShoppingTrolleyAnim(mContext);
        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        getLayoutInflater().inflate(R.layout.online_shopping_toobar_button, mCollapsingToolbarLayout);
        // Math.random()*100 truncates to 0..99, and index%3 picks one of three header images; e.g.
        // 47 % 3 = 2 selects the third. Values 0..99 give 34 zeros and 33 each of 1 and 2, so the
        // split is close to even but not exact.
        int index = (int)(Math.random()*100);
        if (index%3==0){
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi);
        }else if (index%3==1){
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi2);
        }else {
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi3);
        }
        mCollapsingToolbarLayout.setTitle("");
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int height = rlTopView.getHeight();
                // Fade ratio is |offset| / (half the top view's height); with height 400 and
                // offset -100 the title row gets alpha 0.5 and the about row 0.5. At offset -190
                // the ratio is 0.95, so canClickSearch becomes true and the search button starts
                // responding.
                layoutTitle.setAlpha(Math.abs(verticalOffset) / (height / 2f));
                tvAboutLayout.setAlpha(1 - Math.abs(verticalOffset) / (height / 2f));
                canClickSearch = (Math.abs(verticalOffset) / (height / 2f) > 0.9);
            }
        });

        //横向滑动
        mRedRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        });

        // Starts the load chain; the categories and pager are built only after this request
        // succeeds with data.
        getShopperInfo();
    }

    @Override
    protected void initialized() {

    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        // Clearing both lists first lets this run again on a later category response without
        // duplicating tabs.
        tittleList.clear();
        fragmentsList.clear();
        for (ProductCategory info : typeInfos){
            tittleList.add(info.getCategoryName());
            Fragment fragment = new OnlineShopingFragment();
            Bundle args = new Bundle();
            args.putString("subCommunityId", subCommunityId);
            args.putSerializable("categoryInfo", info);
            fragment.setArguments(args);
            fragmentsList.add(fragment);
        }
        // 设置ViewPager高度
        mPager = (ViewPager) findViewById(R.id.vPager);
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tittleList, fragmentsList);
        ViewGroup.LayoutParams params = mPager.getLayoutParams();
        // Pager height is the display height minus 80dp and the status bar; e.g. a 1920px display
        // at density 3 (80dp = 240px) with a 72px status bar gives 1608px.
        params.height = DeviceUtils.getDisplayHeight(mContext) - PixelUtils.dp2px(mContext, 80) - DeviceUtils.getStatusBarHeight(OnlineShoppingActivity.this);
        mPager.setLayoutParams(params);
        mPager.setAdapter(mPagerAdapter);
        // slidingTabLayout is assigned in InitTabView, which getCategory calls first; calling this
        // method before it would leave the tab layout unset here.
        slidingTabLayout.setViewPage(mPager);
    }

    /**
     * 初始化滑动选项卡
     */
    private void InitTabView() {
        slidingTabLayout = (UMTabLayout) findViewById(R.id.sliding_tabs);
        // Each tab is inflated from tab_indicators, with its title shown in the view whose id is
        // android.R.id.text1.
        slidingTabLayout.setCustomTabView(R.layout.tab_indicators, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_tab_indicator));
        slidingTabLayout.setDistributeEvenly(false);
    }

    @OnClick({R.id.ll_search_btn, R.id.tv_about, R.id.iv_back, R.id.info_mask, R.id.tx_serviceStop_explain, R.id.click_layout, R.id.shop_cart_view, R.id.iv_title_back, R.id.iv_goto_top, R.id.my_photo, R.id.shopper_name_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_serviceStop_explain:
                infoLayout.setVisibility(View.VISIBLE);
                AnimUtils.stratAlphaAppearAnim(mContext, infoLayout);
                break;
            case R.id.click_layout:
            case R.id.my_photo:
            case R.id.shopper_name_tv:
                // The about page opens only when a store id is present, but the analytics event
                // below is logged on every click either way.
                if (!TextUtils.isEmpty(subCommunityId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subCommunityId", subCommunityId);
                    bundle.putBoolean("isButler",false);
                    ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                }
                LotuseeAndUmengUtils.onEvent(this, "BusinessDetails_AboutClick");
                break;
            case R.id.info_mask:
                infoLayout.setVisibility(View.GONE);
                AnimUtils.stratAlphaDisappearAnim(mContext, infoLayout);
                break;
            case R.id.iv_back:
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_goto_top:
                // Looks up the fragment for the page that is showing and casts it to
                // OnlineShopingFragment, because every entry in fragmentsList is created as that
                // type.
                if (fragmentsList.get(mPager.getCurrentItem()) != null) {
                    ((OnlineShopingFragment) (fragmentsList.get(mPager.getCurrentItem()))).scrollTop();
                }
                LotuseeAndUmengUtils.onEvent(this, "BusinessDetails_Top_Click");
                break;
            case R.id.ll_search_btn:
                // Search is ignored until the header is more than 90% collapsed, as set by the
                // offset listener; the store id is sent under the key storeId.
                if (canClickSearch) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", subCommunityId);
                    ArouterUtils.startActivity("/uama_lift/ProductSearchActivity", bundle);
                }
                break;
            case R.id.shop_cart_view:
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                LotuseeAndUmengUtils.onEvent(this, "BusinessDetails_ShoppingCart_Click");
                break;
            case R.id.tv_about:
                // Unlike ll_search_btn, this opens the same search screen whatever the collapse
                // state, then falls through to default, which only breaks.
                Bundle bundle = new Bundle();
                bundle.putString("storeId", subCommunityId);
                ArouterUtils.startActivity("/uama_lift/ProductSearchActivity", bundle);
            default:
                break;
        }
    }

    public void getShoppingCartCount() {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryShoppingCartProductCount()
                , new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                        // A response without data leaves the cart badge at its previous count.
                        if (response.getData() != null) {
                            int count = response.getData().getProductCount();
                            shoppingTrolley.setShopCartCount(count);
                        }
                    }

                });
    }

    private void getShopperInfo() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getBusinessInfo(subCommunityId), new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> resp) {
                super.onSuccess(call, resp);
                BusinessBean infos = resp.getData();
                // A null profile stops here, so getCategory is never called and no tabs or pages
                // are built.
                if (infos == null) {
                    return;
                }
                sdvShopperPortrait.setImageURI(Uri.parse(StringUtils.newString(infos.getStoreLogo())));
                tvShopperName.setText(infos.getStoreName());
                storeName = infos.getStoreName();
                // The freight label is made visible before its text is chosen; if no delivery rule
                // below matches, it keeps whatever text it already had.
                tvFreight.setVisibility(View.VISIBLE);

                if (infos.isStoreExamine()) {
                    hotShopper.setVisibility(View.VISIBLE);
                } else {
                    hotShopper.setVisibility(View.GONE);
                }
                if (infos.getStoreExt() != null) {
                    BusinessExt businessExt = infos.getStoreExt();
                    if (!TextUtils.isEmpty(businessExt.getDeliveryType())) {//配送（快递）提醒语句
                        // Any exception while building the delivery text is swallowed, so a
                        // malformed fee field only leaves the label unchanged instead of ending
                        // the callback early.
                        try {
//                            0：不需要配送，1：邮寄，2：上门服务
                            String[] string = businessExt.getDeliveryType().split(",");
                            List<String> stringList = Arrays.asList(string);
                            // deliveryType is a comma list, and "2" wins over "1": for "1,2" only
                            // the service-fee text is shown. In that branch an empty or "0"
                            // expense, or onsiteFreeService "0", means no fee; "-1" shows the fee
                            // from getOnsiteServiceExpense2; any other value is shown as the order
                            // amount above which the fee is waived.
                            if (stringList.contains("2")) {
                                //  需要服务费
                                if (TextUtils.isEmpty(businessExt.getOnsiteServiceExpense()) || "0".equals(businessExt.getOnsiteServiceExpense())) {
                                    //  不需要金额
                                    tvFreight.setText(R.string.no_service_fee);
                                } else if ("0".equals(businessExt.getOnsiteFreeService())) {
                                    //  免服务费
                                    tvFreight.setText(R.string.no_service_fee);
                                } else if ("-1".equals(businessExt.getOnsiteFreeService())) {
                                    //  收取服务费
                                    tvFreight.setText(String.format(getString(R.string.need_service_fee_count), businessExt.getOnsiteServiceExpense2()));
                                } else {
                                    // 满多少免服务费
                                    tvFreight.setText(String.format(getString(R.string.full_price_no_service_fee), businessExt.getOnsiteFreeService()));
                                }
                            } else if (stringList.contains("1")) {
                                //  需要运费
                                if (infos.getFreightMoney() != 0d) {
                                    //  运费不为0
                                    if (infos.getMinMoney() < 0d) {
                                        // With a non-zero freight, the sign of minMoney selects
                                        // the text: negative shows a fixed freight, positive shows
                                        // the amount above which delivery is free, and exactly
                                        // zero shows free delivery for everything.
                                        tvFreight.setText(String.format(getString(R.string.need_freight_count), infos.getFreightMoney2()));
                                    } else if (infos.getMinMoney() > 0d) {
                                        tvFreight.setText(String.format(Locale.CHINA, getString(R.string.full_price_no_freight_fee), ProductUtils.getFreightMoney(infos.getMinMoney())));
                                    } else if (infos.getMinMoney() == 0d) {
                                        tvFreight.setText(R.string.product_detail_post_free_all);
                                    }
                                } else {
                                    // A freight of exactly zero shows free delivery whatever
                                    // minMoney is.
                                    tvFreight.setText(R.string.product_detail_post_free_all);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps the notice line's space in the header when
                // there is no notice.
                if (TextUtils.isEmpty(infos.getStoreNotice())) {
                    tvNotification.setVisibility(View.INVISIBLE);
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText(infos.getStoreNotice());
                }
                // The mask's content gets the notice text even when it is empty; the mask itself
                // is shown only by tapping the notice line.
                infoContent.setText(infos.getStoreNotice());

                // Categories are requested only from this success path, after the store fields
                // above are set.
                getCategory();
                rating = StringUtils.toFloat(infos.getSubAverage());
                // A non-empty packet list shows red_layout with the horizontal list and hides
                // red_layout2; a null or empty list does the opposite.
                if (infos.getStoreRedPacketPoolList() != null && infos.getStoreRedPacketPoolList().size() > 0) {
                    mRedLayout.setVisibility(View.VISIBLE);
                    mRedLayout2.setVisibility(View.GONE);
                    listStoreRedPacketPool = infos.getStoreRedPacketPoolList();
                    BaseQuickAdapter mAdapter = new BaseQuickAdapter<StoreRedPacketPool>(R.layout.business_red_adapter, infos.getStoreRedPacketPoolList()) {
                        @Override
                        protected void convert(BaseViewHolder helper, final StoreRedPacketPool item) {
                            helper.setText(R.id.item, item.getMinMoneyStr())
                                    .setOnClickListener(R.id.item, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping any single packet opens the dialog for the
                                            // whole list, not just that item.
                                            redClick();
                                        }
                                    });
                            //获取最后一个完全可见的位置
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRedRecyclerView.getLayoutManager());
                            layoutManager.findLastCompletelyVisibleItemPosition();
                        }
                    };
                    mRedRecyclerView.setAdapter(mAdapter);
                } else {
                    mRedLayout.setVisibility(View.GONE);
                    mRedLayout2.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Call<SimpleResp<BusinessBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);

            }
        });
    }

    private void getCategory() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getShopCategory(subCommunityId)
                , new SimpleRetrofitCallback<SimpleListResp<ProductCategory>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<ProductCategory>> call, SimpleListResp<ProductCategory> response) {
                        super.onSuccess(call, response);
                        typeInfos.clear();
                        // The list is refilled and the tabs and pager rebuilt; InitTabView must
                        // run before InitViewPager, which attaches the pager to the tab layout.
                        typeInfos.addAll(response.getData());
                        InitTabView();
                        InitViewPager();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<ProductCategory>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                    }
                });
    }

    /**
     * Written only by the app bar offset listener and read only by the ll_search_btn click; it
     * starts false, so search is off until the header collapses.
     */
    boolean canClickSearch = false;


    public void addProductToCart(int[] start_location, ProductDetailInfo product) {
        // Animates from the caller's on-screen start point to the cart icon; the product is added
        // to the cart view only in the success callback, so the count changes after the animation
        // ends.
        anim.setAnim(start_location, shoppingTrolley.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shoppingTrolley.add(product);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request or result code, is passed to activityResultRefresh
        // after the base handling.
        activityResultRefresh(requestCode, resultCode, data);
    }

    public void activityResultRefresh(int requestCode, int resultCode, Intent data) {

    }

    public void setGoToTopBtnStatus(boolean isVisible) {
        if (isVisible) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            ivGotoTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is requested on every resume, but only while logged in; otherwise the
        // badge keeps its last value.
        if (RolesUtil.isLogin()) getShoppingCartCount();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(UpdateRedPacketEvent event) {
        if (event!=null){
            // Marks the packet at the event's position with status "1" in the shared list, so the
            // next redClick passes the updated status to the dialog; the strip's adapter is not
            // notified here.
            listStoreRedPacketPool.get(event.position).setStatus("1");
        }
    }

    @OnClick(R.id.red_layout)
    public void redClick() {
        try {
            // getContext is cast to FragmentActivity to reach its fragment manager; any exception
            // in this method, including one from show, is swallowed and no dialog appears.
            FragmentManager fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
            if (mFragment==null){
                mFragment= BusinessRedPacketFragment.newInstance(storeName,listStoreRedPacketPool);
            }else{
                Bundle bundle=new Bundle();
                bundle.putSerializable("data", (Serializable) listStoreRedPacketPool);
                bundle.putString("storeName",storeName);
                mFragment.setArguments(bundle);
            }
            mFragment.show(fragmentManager.beginTransaction(),"BusinessRedPacketFragment");
        }catch (Exception ignored){}
    }

}
