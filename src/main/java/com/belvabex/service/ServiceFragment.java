/*
 * Abstract fragment for a service home page that combines native parts with an H5 webview loaded
 * page by page. initialized() registers for EventBus events, creates the API service, wires the
 * refresh, scroll and click listeners and sets up the webview bridge, then lets a subclass build
 * its hot-service list. getData runs on first visibility and on each pull-to-refresh: it updates
 * the cart badge when logged in, passes up to ten service icons to the subclass and points the
 * webview at the operations URL. The page asks for data through _app_init_call and reports its
 * height and paging through _app_home_h5_card, and native code answers through _h5_reloadNextPage.
 */
package com.belvabex.service;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.service.bean.ServiceHomeBean;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.xflc.MainFramentService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public abstract class ServiceFragment extends BaseFragment implements BridgeWebChromeClient.FileChooserCallback, BridgeWebViewClient.WebClientListener, UamaRefreshView.OnRefreshListener, ObservableScrollView.OnBounceTopOrBottomListener{
    @BindView(R.id.service_search_bar)
    TextView serviceSearchBar;
    @BindView(R.id.rl_life_home_cart)
    RelativeLayout rlLifeHomeCart;
    @BindView(R.id.linear_card)
    LinearLayout linearCard;
    @BindView(R.id.card_layout)
    CardView cardLayout;
    @BindView(R.id.mWebview)
    BridgeWebView mWebview;
    @BindView(R.id.loading_view)
    LoadingFooter loadingFooter;
    @BindView(R.id.main_content)
    ObservableScrollView observableScrollView;
    @BindView(R.id.main_refresh_view)
    UamaRefreshView mainRefreshView;
    @BindView(R.id.sc_preloading_index)
    NestedScrollView scPreloadingIndex;
    @BindView(R.id.tv_life_home_cart_num)
    TextView tvLifeHomeCartNum;
    @BindView(R.id.btn_h5cardRefresh)
    Button btnH5cardRefresh;
    @BindView(R.id.service_title_layout)
    LinearLayout serviceTitleLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    MainFramentService apiService;
    /**
     * Last paging state reported by the page through _app_home_h5_card, with currentIndex already
     * advanced to the next page to request; while it is null, onPageIndexAdd stops paging.
     */
    WebPageInfo webPageInfo;
    /**
     * Stays true until a home-data request succeeds, so until then each time the fragment becomes
     * visible it retries the full load instead of fetching only the cart count.
     */
    private boolean isFirstRefresh = true;

    @Override
    protected void initialized() {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        apiService = RetrofitManager.createService(MainFramentService.class);
        mainRefreshView.addOnRefreshListener(this);
        rlLifeHomeCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart screen opens only when loginInterceptor returns true.
                if (RolesUtil.loginInterceptor(mActivity)){
                    ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                }
            }
        });
        observableScrollView.addOnScrollListener(this);
        initWebview();
        UISetting();
    }

    /**
     * Fetches the cart count for the badge; the null check on tvLifeHomeCartNum covers a response
     * that arrives after the view has been unbound.
     */
    private void getCarNum() {
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getShopCarNum(), new SimpleRetrofitCallback<SimpleResp<ShopCartCount>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShopCartCount>> call, SimpleResp<ShopCartCount> resp) {
                super.onSuccess(call, resp);
                if (resp.getData() != null && tvLifeHomeCartNum != null) {
                    if (resp.getData().getOut() != 0) {
                        tvLifeHomeCartNum.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space in the layout, and
                        // the text is still set, to 0.
                        tvLifeHomeCartNum.setVisibility(View.INVISIBLE);
                    }
                    tvLifeHomeCartNum.setText(String.valueOf(resp.getData().getOut()));
                }
            }
        });
    }

    private void UISetting() {
        serviceSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
            }
        });
        initHotServerApp();
    }

    /**
     * Called once from initialized through UISetting, after the webview is set up; subclasses
     * build their hot-service view here.
     */
    abstract void initHotServerApp();

    private void initWebview(){
        WebSettings settings = mWebview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Compatibility mode: insecure scripts and other active content are blocked
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext,mWebview);
        mWebview.setWebViewClient(webViewClient);
        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(webChromeClient);
        // The page sends its paging state here as WebPageInfo JSON.
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if(webPageInfo != null) {
                        // currentIndex is advanced so that it names the next page: a report of
                        // currentIndex 1 is stored as 2, and onPageIndexAdd then requests page 2.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams params = mWebview.getLayoutParams();
                        // The height arrives in dp and is converted to pixels, e.g. a totalHeight
                        // of 800 becomes dp2px(800), so the webview takes the full content height
                        // inside the scroll view.
                        params.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(params);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // Runs even when parsing returns null, so the scroll view's load-more state
                    // ends in that case too.
                    observableScrollView.loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        WebViewTemplateUtils.registerJumper(mContext, mWebview, false);
        // When the page calls _app_init_call, native code answers by sending the page 1 parameters
        // through reloadWebview.
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                reloadWebview(1);
            }
        });
    }

    /**
     * Loads the home data; the cart count is requested separately and only for a logged-in user.
     */
    private void getData(){
        if (RolesUtil.isLogin()){
            getCarNum();
        }
        AdvancedRetrofitHelper.enqueue(mContext, apiService.getServiceHome(), new SimpleRetrofitCallback<SimpleResp<ServiceHomeBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServiceHomeBean>> call, SimpleResp<ServiceHomeBean> resp) {
                super.onSuccess(call, resp);
                // This is cleared before the view checks, so a success counts as the first load
                // even if the view is already gone.
                isFirstRefresh = false;
                // serviceTitleLayout is null once the view is unbound, and the response is then
                // dropped.
                if (serviceTitleLayout == null) {
                    return;
                }
                ServiceHomeBean mainInfo = resp.getData();
                if(mainInfo == null) {
                    serviceTitleLayout.setVisibility(View.GONE);
                    return;
                }
                // A null subject list is treated as empty, as in addAllServer.
                if(mainInfo.getSubjectList() != null && mainInfo.getSubjectList().size() > 0) {
                    serviceTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    serviceTitleLayout.setVisibility(View.GONE);
                }
                // The subclass receives at most ten icons; the webview URL comes from the same
                // response.
                updateHotServerData(addAllServer(mainInfo.getSubjectList()));
                setWebviewUrl(mainInfo.getOperateH5Url());
            }

            @Override
            public void onEnd(Call<SimpleResp<ServiceHomeBean>> call) {
                super.onEnd(call);
                if (mainRefreshView != null) {
                    // The refresh indicator is stopped in onEnd, so stopping it does not depend on
                    // the success path and its early returns.
                    mainRefreshView.refreshComplete();
                }
            }
        });
    }

    /**
     * Receives the capped icon list from each successful home-data load; the list is never null
     * and may be empty.
     */
    abstract void updateHotServerData(List<IconBean> iconBeans);

    /**
     * Copies at most the first ten services into a new list: 14 entries give the first 10, 7 give
     * all 7, and null gives an empty list.
     */
    private List<IconBean> addAllServer(List<IconBean> infos) {
        List<IconBean> myServer = new ArrayList<IconBean>();
        if (infos != null) {
            if (infos.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    myServer.add(infos.get(i));
                }
            } else {
                myServer.addAll(infos);
            }
        }
        return myServer;
    }

    /**
     * If the webview already shows a URL containing operateH5Url, paging is re-enabled and the
     * loaded page is asked for page 1 again through the bridge. Otherwise the webview is
     * collapsed, cookies and cache are cleared, and the URL is loaded fresh.
     */
    public void setWebviewUrl(String operateH5Url) {
        if (!TextUtils.isEmpty(operateH5Url) && !TextUtils.isEmpty(mWebview.getUrl()) && mWebview.getUrl().contains(operateH5Url)){
            observableScrollView.setLastIndex(false);
            reloadWebview(1);
        }else {
            ViewGroup.LayoutParams params = mWebview.getLayoutParams();
            // Height 0 hides the old content until the new page reports its height through
            // _app_home_h5_card.
            params.height = 0;
            mWebview.setLayoutParams(params);
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(operateH5Url);
        }
    }

    /**
     * Builds the paging request as JSON (token, page index, default community, room and
     * organization, user, location, type "2" and the screen width in dp) and sends it to the
     * page's _h5_reloadNextPage handler.
     */
    private void reloadWebview(final int pageIndex){
        ReloadNextPageInfo info = new ReloadNextPageInfo();
        info.setToken(PreferenceUtils.getToken());
        info.setPageIndex(pageIndex);
        info.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        info.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        info.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));
        info.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        info.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        info.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));
        if(DataConstants.getCurrentUser().getCurrentOrgInfo() != null
                && !TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId())){
            info.setDefOrgId(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId());
        }
        info.setType("2");
        // The display width in pixels is sent in dp, so a 1080px-wide screen at 3x density is sent
        // as 360.
        info.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        try {
            mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(info), new CallBackFunction() {
                @Override
                public void onCallBack(String s) {
                    // Whatever the page answers, the loading footer is hidden once the callback
                    // arrives.
                    loadingFooter.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){

        }
    }


    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void setLoadFail() {

    }

    @Override
    public void pageLoadFinished() {

    }

    @Override
    public void webviewImageClick(List<String> imgs, int position) {

    }

    /**
     * Requests the next page when the last report says hasNext and shows the loading footer
     * meanwhile. With no report or no next page, the footer is hidden and the scroll view is
     * marked as being at its last index.
     */
    @Override
    public void onPageIndexAdd() {
        if(webPageInfo != null && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            reloadWebview(webPageInfo.getCurrentIndex());
        }else {
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void footViewVisible() {

    }

    @Override
    public void footViewGone() {

    }

    /**
     * Entry for pull-to-refresh and the org/address change event: it runs the version check and
     * the visit log, re-enables paging, then reloads all data.
     */
    @Override
    public void onRefresh() {
        Utils.setRefresh(mActivity, this.getClass());
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
        observableScrollView.setLastIndex(false);
        getData();
    }

    /**
     * Removes the old cards first so repeated calls do not stack them; when ListUtils.isNull
     * holds, the whole card layout is hidden.
     */
    public void setCard(List<FocusBean> focusBeans){
        linearCard.removeAllViews();
        if(ListUtils.isNull(focusBeans)){
            cardLayout.setVisibility(View.GONE);
        }else {
            cardLayout.setVisibility(View.VISIBLE);
            for(FocusBean focusBean : focusBeans){
                addCardView(focusBean, focusBeans.indexOf(focusBean));
            }
        }
    }

    private void addCardView(FocusBean focusBean,int index){
        // The item is inflated without attaching, filled in, and then added to linearCard.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_card_item_layout,linearCard,false);
        TextView tx_info = view.findViewById(R.id.tx_info);
        TextView tx_time = view.findViewById(R.id.tx_time);
        tx_info.setText(focusBean.getContent());
        tx_time.setText(focusBean.getBriefIntime());
        // Every card after the first gets a 10dp top margin, so the first card sits flush with the
        // top of linearCard.
        if(index != 0){
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = PixelUtils.dp2px(getContext(), 10);
            view.setLayoutParams(layoutParams);
        }
        linearCard.addView(view);
    }

    /**
     * Delivered on the main thread, because onRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress actionEvent){
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binds the fields to the root view created by the superclass; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, so network callbacks arriving later check them
        // before use.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Declared without a thread mode, so EventBus delivers it on the posting thread; getCarNum
     * only enqueues a request.
     */
    @Subscribe
    public void shopCartFinish(ShopCartEvent shopCartEvent){
        getCarNum();
    }

    /**
     * Each time the fragment becomes visible, the full load runs until one has succeeded; after
     * that only the cart count is refreshed, and only for a logged-in user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if (isFirstRefresh){
                getData();
            }else if (RolesUtil.isLogin()){
                getCarNum();
            }
        }
    }
}
