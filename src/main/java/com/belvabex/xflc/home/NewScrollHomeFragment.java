/*
 * Abstract home-screen fragment that fills a focus banner, a grid of service icons, unread-notice
 * badges and a JS-bridge web view of H5 cards, and also runs address selection and a
 * sensor-triggered Bluetooth door-opening flow. The presenter pushes data back through the
 * MainFragmentContract.View callbacks. Pull-to-refresh, EventBus events and onResume all fan out
 * into presenter requests. Web-view paging works as a loop: the page reports its state through the
 * "_app_home_h5_card" handler into webPageInfo, and each bottom bounce of the scroll view sends
 * that index back through reloadWebview. The flag oneCycle is shared by the sensor, LiveData and
 * BLE callbacks so that only one door cycle runs at a time, and hasRequestEnd and hasDidLocation
 * together let getOrgOwnerAsset fire once.
 */
package com.belvabex.xflc.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.clj.fastble.BleManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braberel.R;
import com.braberel.TraceTest;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.adapter.viewholder.MainBannerViewStringHolder;
import com.braberel.domain.ReloadNextPageInfo;
import com.braberel.domain.WebPageInfo;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.AppRecordUtils;
import com.braberel.utils.CommonUtils;
import com.braberel.utils.GsonUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.applet.door.BleConfigConstant;
import com.belvabex.applet.door.BleDoorManager;
import com.belvabex.applet.door.BleDoorModel;
import com.belvabex.applet.door.RefreshListener;
import com.belvabex.applet.door.SensorControlUtils;
import com.belvabex.applet.door.api.DoorService;
import com.belvabex.applet.door.bean.BleDoorResp;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.event.RefreshHomeEvent;
import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.home.MainActivity;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.belvabex.xflc.message.bean.NoticeListItem;
import com.belvabex.xflc.message.notice.NoticeConstant;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Subclasses must supply updateViewHeight and childConfig; the many interfaces let this one object
 * receive presenter results, refresh and scroll bounces, sensor shakes, BLE lifecycle calls and
 * location fixes.
 */
public abstract class NewScrollHomeFragment extends MBaseFragment<MainFragmentContract.View, MainFramentPresenter> implements MainFragmentContract.View
        , BridgeWebChromeClient.FileChooserCallback, UamaRefreshView.OnRefreshListener,
        ObservableScrollView.OnBounceTopOrBottomListener, SensorControlUtils.InSensorListener,
        RefreshListener, AMapLocationListener {
    @BindView(R.id.loading_view) LoadingFooter loadingFooter;
    @BindView(R.id.frame_banner) FrameLayout frame_banner;
    @BindView(R.id.recyclerView_hot_server) RecyclerView recyclerViewHotServer;
    @BindView(R.id.convenientBanner_main) ConvenientBanner<String> convenientBanner;
    @BindView(R.id.mWebview) BridgeWebView mWebview;
    @BindView(R.id.btn_h5cardRefresh) Button btnH5cardRefresh;
    @BindView(R.id.main_refresh_view) UamaRefreshView mainRefreshView;
    @BindView(R.id.main_content) ObservableScrollView observableScrollView;
    @BindView(R.id.tx_un_read) TextView tx_un_read;
    @BindView(R.id.layout_card_unread) LinearLayout layout_card_unread;
    @BindView(R.id.card_un_read) View card_un_read;
    @BindView(R.id.sc_preloading_index) NestedScrollView scPreloadingIndex;
    @BindView(R.id.img_place) SimpleDraweeView img_place;
    /**
     * True while a door connect/unlock cycle is running; set by startConnect or the LiveData
     * observer, cleared by completeOneCycleProcess, a null observed door, or Bluetooth being off,
     * and it makes onSensorChange ignore new triggers meanwhile.
     */
    boolean oneCycle = false;
    /**
     * Raw-typed and replaced with a new adapter on every setMyServer call.
     */
    RecycleCommonAdapter serverAdapter;
    /**
     * Recomputed from RolesUtil.hasOrg on each onResume; while false, sensor shakes never start a
     * door request.
     */
    private boolean canOpenDoor = false;
    /**
     * Captured in onAttach and used for analytics, version checks and the permission check in
     * checkBlePermission.
     */
    Context context;
    /**
     * Set the first time getOrgOwnerAsset passes its gate, so the owner-asset request is sent at
     * most once per fragment instance.
     */
    boolean hasDidLocation = false;
    /**
     * Set only by setRequestEnd; getOrgOwnerAsset does nothing until it is true.
     */
    private boolean hasRequestEnd = false;
    private AlertDialog alertDialog;
    /**
     * Address most recently handed to the presenter by setAddress.
     */
    OwnerUserAddressBean saveOwnerUserAddressBean;
    @Override
    protected void initInject() {
        // Builds the Dagger component so that mPresenter is injected before the base class uses
        // it.
        DaggerNewMainComponent.builder().build().inject(this);
    }

    /**
     * Hides the preloading skeleton before anything else, so even an empty banner result ends the
     * preload state; an empty list shows the placeholder image instead of the banner.
     */
    @Override
    public void setBannerView(final List<FocusBean> list) {
        onRequestSuccess();
        if (list.isEmpty()) {
            img_place.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
            return;
        } else {
            img_place.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
        }
        // Built in the same order as list, so the page position given to the click listener
        // indexes the matching FocusBean.
        final List<String> imgList = new ArrayList<>();
        if (CollectionUtils.hasData(list)) {
            for (FocusBean itemBanner : list) {
                imgList.add(itemBanner.getSmallPic());
            }
        }

        convenientBanner.setPages(new CBViewHolderCreator<MainBannerViewStringHolder>() {
            @Override
            public MainBannerViewStringHolder createHolder() {
                return new MainBannerViewStringHolder();
            }
        }, imgList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.drawable.life_grey_home_indicator,
                        R.drawable.life_white_home_indicator})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Relies on imgList having been built one-to-one from list; a click routes
                        // through the item's skip data and then logs the focus and community ids.
                        FocusBean item = list.get(position);
                        OperateRouterUtils.goOperatePage(mContext, item.getSkipData());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("focusId", StringUtils.newString(item.getFocusDetailId()));
                        map.put("focusName", StringUtils.newString(item.getTitle()));
                        map.put("communityId", StringUtils.newString(item.getCommunityId()));
                        map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
                        LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_focus_click", map);
                    }
                });

        // Auto-turning only pays off with two or more pages: with 3 images the banner loops, turns
        // every 5000 ms with a 1000 ms slide and shows dots; with 1 image it stays still with no
        // dots.
        if (imgList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setScrollDuration(1000);
            convenientBanner.startTurning(5000);
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setCanLoop(false);
            convenientBanner.stopTurning();
            convenientBanner.setPointViewVisible(false);
        }
    }

    /**
     * Casts the host activity to MainActivity, so this fragment must be hosted by MainActivity or
     * the cast throws.
     */
    private void onRequestSuccess(){
        scPreloadingIndex.setVisibility(View.GONE);
        ((MainActivity)getActivity()).guideUser();
    }

    @Override
    public void setMyServer(final List<IconBean> iconBeans) {
        // The last icon in the list is treated as the "all services" entry rather than as a normal
        // service.
        serverAdapter = new RecycleCommonAdapter<IconBean>(mActivity, iconBeans, R.layout.main_server_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, IconBean item, int position) {
                int infoNum = item.getInfoNum();
                helper.setText(R.id.item_title, item.getCustomName())
                        .setViewVisible(R.id.iv_red_point, infoNum > 0);
                UamaImageView img = helper.getView(R.id.item_iv);
                // For example, with 10 icons, position 9 shows the local all-services image
                // instead of loading its URL, and a click on it opens AllServerActivity.
                if (position + 1 == iconBeans.size()) {
                    img.setImage(R.mipmap.all_icon_service);
                } else {
                    ImageLoader.getInstance().load(img, item.getIconUrl());
                }
                // The label shows when an item is hot or new; when both are true, the hot image
                // wins.
                helper.setViewVisible(R.id.img_label, item.isHot() || item.isNew());
                helper.setImageResource(R.id.img_label, item.isHot() ? R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);

                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if (position + 1 == iconBeans.size()) {
                            //点击全部应用头像
                            LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_icon_click");
                            ArouterUtils.startActivity("/uama_main/AllServerActivity");
                        } else {
                            //点击应用头像
                            HashMap<String, String> lotuseeParams = MapUtils.getHashMap();
                            lotuseeParams.put("subCode", item.getSubCode() + "");
                            lotuseeParams.put("subName", StringUtils.newString(item.getCustomName()));
                            LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_app_icon_click", lotuseeParams);

                            ServerJumpUtils.qStartActivity(mContext, item);
                        }
                    }
                });
            }
        };

        recyclerViewHotServer.setAdapter(serverAdapter);
        // The subclass sizes the grid area from the item count.
        if (iconBeans != null) {
            updateViewHeight(iconBeans.size());
        }
    }

    /**
     * Called with the icon count after the adapter is set, so the subclass can fit the grid
     * height.
     */
    abstract void updateViewHeight(int size);

    @Override
    public void reFreshComplete() {
        mainRefreshView.refreshComplete();
    }

    /**
     * Loads the page from scratch when the new URL is empty, when the view has no URL yet, or when
     * its current URL does not contain the new one; otherwise the same page is kept and only asked
     * to re-fetch page 1.
     */
    @Override
    public void setWebviewUrl(String operateH5Url) {
        if (TextUtils.isEmpty(operateH5Url) || TextUtils.isEmpty(mWebview.getUrl()) || !mWebview.getUrl().contains(operateH5Url)) {
            ViewGroup.LayoutParams params = mWebview.getLayoutParams();//获取当前控件的布局对象
            // Collapsed to 0 until the page reports its total height through the
            // "_app_home_h5_card" handler.
            params.height = 0;//设置高度
            mWebview.setLayoutParams(params);
            // Cookies and cache are wiped before loading, so the fresh page starts without the
            // previous session's state.
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(operateH5Url);
        } else {
            // Clears the last-page flag set by onPageIndexAdd, so bottom bounces request more
            // pages again after a reload.
            observableScrollView.setLastIndex(false);
            reloadWebview(1);
        }
    }

    @Override
    public void cardH5Click(String cardH5Url) {
        Bundle bundle = new Bundle();
        bundle.putString("cardH5Url",cardH5Url);
        ArouterUtils.startActivity("/uama_main/HomeH5CardActivity",bundle);
    }

    @Override
    public void setH5CardUnreadUI(int counts) {
        if (counts > 0) {
            btnH5cardRefresh.setVisibility(View.VISIBLE);
            btnH5cardRefresh.setText(getString(R.string.discover_new_activity_count_format, counts));
        } else {
            btnH5cardRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPopRedPacket(List<RedPacket> redPackets) {
        // A null or empty list opens nothing.
        if (redPackets == null || redPackets.size() < 1) {
            return;
        }

        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable list; type
        // 1 is passed to the dialog activity as is.
        ArrayList<RedPacket> redPacketList = new ArrayList<>();
        redPacketList.addAll(redPackets);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketList", redPacketList);
        bundle.putInt("type", 1);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    /**
     * Picks one address and sends it to setAddress. When isRequest is false, the list is saved as
     * the org addresses and its first item is used; when true, the stored default is looked up. If
     * neither yields one, saved history decides: one entry is applied directly, two or more open a
     * chooser dialog, and none falls back to matching the current room and org, then to the first
     * item.
     */
    @Override
    public void setMineAddress(List<OwnerUserAddressBean> ownerUserAddressBeanList, boolean isRequest) {
        // An empty list changes nothing, including saved preferences.
        if (ownerUserAddressBeanList.size() == 0) {
            return;
        }

        OwnerUserAddressBean ownerUserAddressBean = null;
        if (!isRequest) {
            PreferenceUtils.updateOrgAddress(ownerUserAddressBeanList);
            ownerUserAddressBean = ownerUserAddressBeanList.get(0);
        } else {
            ownerUserAddressBean = PreferenceUtils.getDefaultAddress(ownerUserAddressBeanList);
        }

        if (ownerUserAddressBean != null) {
            setAddress(ownerUserAddressBean);
        } else {
            List<OwnerUserAddressBean> historyAddress = PreferenceUtils.getOrgAddressHistory();
            if (ListUtils.isNotEmpty(historyAddress)) {
                if (historyAddress.size() == 1) {
                    setAddress(historyAddress.get(0));
                    return;
                }

                // The dialog offers at most the first two history entries; the second row is made
                // visible only when a second entry exists.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.main_choose_address_dialog_view, null);
                LinearLayout layout1 = view.findViewById(R.id.layout1);
                TextView tx11 = view.findViewById(R.id.tx11);
                TextView tx12 = view.findViewById(R.id.tx12);
                tx11.setText(historyAddress.get(0).getOrgName());
                tx12.setText(historyAddress.get(0).getDetailAddr());
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                        setAddress(historyAddress.get(0));
                    }
                });

                if (historyAddress.size() > 1) {
                    LinearLayout layout2 = view.findViewById(R.id.layout2);
                    TextView tx21 = view.findViewById(R.id.tx21);
                    TextView tx22 = view.findViewById(R.id.tx22);
                    tx21.setText(historyAddress.get(1).getOrgName());
                    tx22.setText(historyAddress.get(1).getDetailAddr());
                    layout2.setVisibility(View.VISIBLE);
                    layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                            setAddress(historyAddress.get(1));
                        }
                    });
                }

                // Closing the dialog still applies the first history entry, so the user never
                // leaves without an address being sent.
                view.findViewById(R.id.close).setOnClickListener(v -> {
                    setAddress(historyAddress.get(0));
                    if (alertDialog != null)
                        alertDialog.dismiss();
                });

                // Opens the full address chooser without dismissing this dialog.
                view.findViewById(R.id.other_address)
                        .setOnClickListener(v -> startActivity(new Intent(getContext(), MainChooseAddressActivity.class)));
                alertDialog = new AlertDialog.Builder(mContext).setView(view).create();
                // Touches outside are ignored so the user must pick a row, close, or open the
                // other-address screen.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                // The match needs a non-null current room id and org id, a real distance of at
                // most 2, and case-insensitive equality of room id with houseId and of org id with
                // orgId; the first match wins.
                for (OwnerUserAddressBean addressBean : ownerUserAddressBeanList) {
                    if (DataConstants.getCurrentUser().getOwnerAsset().getRoomId() != null && DataConstants.getOrgId() != null
                            && addressBean.getRealDistance() <= 2
                            && DataConstants.getCurrentUser().getOwnerAsset().getRoomId().equalsIgnoreCase(addressBean.getHouseId()) && DataConstants.getOrgId().equalsIgnoreCase(addressBean.getOrgId())) {
                        setAddress(addressBean);
                        return;
                    }
                }

                // 默认选择前端的地址进行card的刷新
                setAddress(ownerUserAddressBeanList.get(0));
            }
        }
    }

    /**
     * Shows a progress dialog, remembers the address and asks the presenter to switch org and
     * house; uploadAddressError cancels the progress when the change fails.
     */
    private void setAddress(OwnerUserAddressBean ownerUserAddressBean) {
        ProgressDialogUtils.showProgress(getContext());
        saveOwnerUserAddressBean = ownerUserAddressBean;
        mPresenter.changeMyOrgAddress(ownerUserAddressBean.getOrgId(), ownerUserAddressBean.getHouseId());
    }

    @Override
    public void uploadAddressError(String message) {
        ProgressDialogUtils.cancelProgress();
        ToastUtil.show(mContext, message);
    }

    @Override
    public void refreshUnReadNotice(int noticeNum) {
        // A positive count shows the badge with the count formatted into it; zero or negative
        // hides it.
        if (noticeNum > 0) {
            layout_card_unread.setVisibility(View.VISIBLE);
            tx_un_read.setText(getString(R.string.unread_notice_count_format, String.valueOf(noticeNum)));
        } else
            layout_card_unread.setVisibility(View.GONE);
    }

    @Override
    public void refreshNoticeContent(List<NoticeListItem> noticeContent) {

    }

    private BleDoorManager smartDoorManager;
    private SensorControlUtils sensorControlUtils;
    /**
     * Creates the door manager and observes the default BLE door. A door without a scan result
     * resets oneCycle; a door with one starts a single connectService call, guarded by oneCycle so
     * repeated LiveData updates do not reconnect mid-cycle.
     */
    private void initBle() {
        sensorControlUtils = SensorControlUtils.getInstance();
        smartDoorManager = new BleDoorManager(this);
        BleDoorModel bleDoorModel = ViewModelProviders.of(this).get(BleDoorModel.class);
        bleDoorModel.getDefaultBleDoor().observe(this, new Observer<BleDoorInfo>() {
            @Override
            public void onChanged(BleDoorInfo bleDoorInfo) {
                if (bleDoorInfo == null || bleDoorInfo.getScanResult() == null) {
                    oneCycle = false;
                    return;
                }
                if (smartDoorManager != null && !oneCycle) {
                    oneCycle = true;
                    smartDoorManager.connectService();
                }
            }
        });
    }

    /**
     * Configures the bridge web view with file access, DOM storage and no caching, allows mixed
     * content on API 21 and up, and registers the handlers the H5 page calls back into.
     */
    private void initWebview() {
        WebSettings webSettings = mWebview.getSettings();
        //可以读取文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, mWebview);
        mWebview.setWebViewClient(webViewClient);

        BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(bridgeWebChromeClient);
        // Receives the page's paging state as JSON; it drives both the view height and the next
        // page index used by onPageIndexAdd.
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null && mWebview != null) {
                        // The stored index is advanced by one so it names the next page to fetch:
                        // a page reporting currentIndex 1 is saved as 2, which onPageIndexAdd
                        // passes to reloadWebview.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams params = mWebview.getLayoutParams();//获取当前控件的布局对象
                        // totalHeight is in dp and is converted to pixels here, replacing the 0
                        // height set by setWebviewUrl.
                        params.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());//设置高度
                        mWebview.setLayoutParams(params);
                        btnH5cardRefresh.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // Runs even when parsing gave null, so the scroll view always leaves its
                    // load-more state after the page answers.
                    if (observableScrollView != null)
                        observableScrollView.loadMoreComplete();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        WebViewTemplateUtils.registerJumper(mActivity, mWebview, true);
        // The page signals it is ready, and the app answers by sending page 1 request data.
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                reloadWebview(1);
            }
        });
    }

    /**
     * Last paging state reported by the page; while null, onPageIndexAdd treats the list as
     * finished.
     */
    WebPageInfo webPageInfo;

    /**
     * Sets up the 5-column icon grid, the refresh and scroll listeners, the web view and BLE, then
     * registers for EventBus and starts the first automatic refresh.
     */
    @Override
    protected void initialized() {
        TraceTest.o();
        AppVersionUtils.checkVersion(getContext(), false);
        mPresenter.getPrivacyUpdateTime();
        AppRecordUtils.recordVisitLog(getContext());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        recyclerViewHotServer.setLayoutManager(manager);

        mainRefreshView.addOnRefreshListener(this);
        observableScrollView.addOnScrollListener(this);
        initWebview();
        initBle();
        Utils.setRefresh(mActivity, this.getClass());
        if (AppVersionUtils.isNewUpdateOrFirstStall(context))
            NoticeCheckUtil.check(context, 1, true);
        // Paired with the unregister in onDestroyView; this pairing must stay so events do not
        // reach a destroyed view.
        EventBus.getDefault().register(this);
        mainRefreshView.autoRefreshData();
        String roomId = PreferenceUtils.getRoomId();
        CommonUtils.isEmpty(roomId);
        // Banner width is the screen width minus 30 dp, and its height keeps a 69:27 ratio: on a
        // 1080 px screen at density 3 the width is 990 px and the height is 990*27/69 = 387 px
        // after integer division.
        LinearLayout.LayoutParams layoutParams_ = new LinearLayout.LayoutParams(DeviceUtils.getDisplayWidth(mActivity)-PixelUtils.dp2px(mActivity, 30), (DeviceUtils.getDisplayWidth(mActivity)-PixelUtils.dp2px(mActivity,30))*27/69);
        frame_banner.setLayoutParams(layoutParams_);
        // Runs last so the subclass sees views that are already configured.
        childConfig();
    }

    abstract void childConfig();

    /**
     * Asks for one high-accuracy fix with address data, Wi-Fi scanning on and mock locations off;
     * the result arrives in onLocationChanged. mLocationClient must be non-null before this is
     * called.
     */
    private void requestLocation() {
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //获取一次定位结果：
        //该方法默认为false。
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
    /**
     * Pending 300 ms scan timer from scanBluetooth, kept so onDestroyView can cancel it.
     */
    private Disposable disposable;

    /**
     * Tears down in order: stops EventBus delivery, clears cookies, detaches the clients, disables
     * JavaScript, then destroys the web view and nulls it so later bridge calls such as
     * reloadWebview skip it; then it releases BLE, the scan timer and the location client.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mWebview != null) {
            try {
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                mWebview.setWebChromeClient(null);
                mWebview.setWebViewClient(null);
                mWebview.getSettings().setJavaScriptEnabled(false);
                mWebview.clearCache(true);
                mWebview.onPause();
                mWebview.removeAllViews();
                mWebview.destroy();
                mWebview = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (smartDoorManager != null) {
            smartDoorManager.destroyBleManager();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only tx_un_read goes through the login check; card_un_read opens the same notice list (type
     * 6) without it.
     */
    @OnClick({R.id.tx_main_search, R.id.btn_h5cardRefresh, R.id.card_un_read, R.id.tx_un_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_main_search:
                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
                break;
            case R.id.btn_h5cardRefresh:
                LotuseeAndUmengUtils.onV40Event(mContext, "main_home_new_dynamic_btn");
                // Shows the refresh animation and also reloads the user's info and assets.
                mainRefreshView.autoRefresh();
                mPresenter.getUserInfoAndAsset();
                break;
            case R.id.tx_un_read:
                if (RolesUtil.loginInterceptor(mActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("isUnread",1);
                    bundle.putString("title", "项目通知");
                    bundle.putInt("noticeType", 6);
                    ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity",bundle);
                }
                break;
            case R.id.card_un_read:
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", 6);
                bundle.putString("title", NoticeConstant.getTypeValue(6));
                ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity",bundle);
                break;
        }
    }

    /**
     * Requires login, then the camera permission, before opening the scanner with strMain set to
     * "main".
     */
    void toCaptureActivity () {
        if (RolesUtil.loginInterceptor(mActivity)) {
            PermissionUtils.checkCameraNoExternalPermission(mContext, null, () -> {
                Bundle bundle=new Bundle();
                bundle.putString("strMain","main");
                ArouterUtils.startActivity("/uama_main/CaptureActivity",bundle);
                LotuseeAndUmengUtils.onV40Event(context, "main_qrcode_click");
            });
        }
    }

    void toMessageActivity () {
        if (RolesUtil.loginInterceptor(mContext)) {
            ArouterUtils.startActivity( "/uama_main/MessageActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "main_goto_message_click");
        }
    }

    /**
     * A logged-in user with no org binding is first sent to certification with the register flags;
     * a user with a binding goes straight to the address chooser.
     */
    void toOrgChooseProjectActivity () {
        if (RolesUtil.loginInterceptor(mContext)) {
            if (!RolesUtil.hasOrg()) {
                //如果没有绑定任何业主身份，先去认证。
                Intent intent = new Intent(getContext(), OrgChooseProjectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", PreferenceUtils.getLoginUserId());
                bundle.putBoolean("isComplete", true);
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("REGISTER", true);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            startActivity(new Intent(getContext(), MainChooseAddressActivity.class));
        }
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for callbacks such as checkBlePermission and the capture analytics event, which use
        // this field rather than mContext.
        this.context = context;
    }

    /**
     * Pull-to-refresh entry point: it marks the refresh and fires the user, notice, unread-count
     * and business-value requests together with the version check and visit log.
     */
    @Override
    public void onRefresh() {
        Utils.setRefresh(mActivity, this.getClass());
        mPresenter.getUserInfoAndAsset();
        mPresenter.reFreshNotice();
        mPresenter.getUnReadNotice();

        mPresenter.updateBusinessValue();
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
    }

    /**
     * Each resume may re-run the refresh, re-reads whether the user has an org, and registers the
     * shake sensor, which onPause unregisters.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRequest();
        canOpenDoor = RolesUtil.hasOrg();
        setTownTitleInfo();
        sensorControlUtils.registerSensor(mContext, this);
    }

    /**
     * Refreshes only when Utils.isRefresh reports a pending refresh for this class; the 100 ms
     * post lets the view finish resuming first.
     */
    private void initRequest() {
        if (mainRefreshView == null)
            return;
        if (Utils.isRefresh(mActivity, this.getClass())) {
            mainRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainRefreshView.autoRefreshData();
                }
            }, 100);
        }
    }

    /**
     * Sends the H5 page a JSON request for one page of cards, carrying the token, page index,
     * community, room, user and location fields, the org id when one is set, type "1" and the
     * screen width in dp. The callback only hides the footer, because the card data itself comes
     * back through "_app_home_h5_card".
     */
    private void reloadWebview(int pageIndex) {
        ReloadNextPageInfo info = new ReloadNextPageInfo();
        info.setToken(PreferenceUtils.getToken());
        info.setPageIndex(pageIndex);

        info.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        info.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        info.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));

        info.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        info.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        info.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));

        if (DataConstants.getCurrentUser().getCurrentOrgInfo() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId())) {
            info.setDefOrgId(StringUtils.newString(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId()));
        }

        info.setType("1");
        // Width is sent in dp, so a 1080 px screen at density 3 is reported as "360".
        info.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        // Skipped after onDestroyView has nulled the view.
        if (mWebview != null) {
            mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(info), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    loadingFooter.setVisibility(View.GONE);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.MainHomeFragment actionEvent) {
        // Only the REFRESH tag reloads the home data; other tags are ignored.
        if (actionEvent.getTag() == EventUtils.MainHomeFragment.REFRESH) {
            mPresenter.requestHome();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RefreshHomeEvent refreshHomeEvent) {
        mPresenter.getUnReadNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress actionEvent) {
        if (mainRefreshView != null)
            mainRefreshView.autoRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.DefaultRoomInfoChanged actionEvent) {
        if (mainRefreshView != null)
            mainRefreshView.autoRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNumeberUpdataEvent(RefreshDataEvent actionEvent) {
        // Only pageId 2 refreshes the notices.
        if (actionEvent.pageId == 2) {
            mPresenter.reFreshNotice();
        }
    }

    /**
     * Called when the scroll view bounces at the bottom. If the page said it has more, it shows
     * the loading footer and requests the stored index; otherwise it marks the last page so
     * further bounces stop, until setWebviewUrl clears that flag.
     */
    @Override
    public void onPageIndexAdd() {
        if (webPageInfo != null && webPageInfo.isHasNext()) {
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            Log.i("homePage", "" + webPageInfo.getCurrentIndex());
            reloadWebview(webPageInfo.getCurrentIndex());
        } else {
            loadingFooter.setVisibility(View.GONE);
            observableScrollView.setLastIndex(true);
        }
    }

    @Override
    public void onPageIndexMinus() {

    }

    @Override
    public void footViewVisible() {
        loadingFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void footViewGone() {
        loadingFooter.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Undoes onResume's sensor registration and drops any open door connection, which also
        // ends a cycle left half-done.
        super.onPause();
        sensorControlUtils.unRegisterSensor();
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * With Bluetooth on, it starts the scan after 300 ms on the main thread, using the door list
     * from preferences; with Bluetooth off, it only shows a toast. Each call replaces disposable.
     */
    private void scanBluetooth() {
        try {
            if (BleManager.getInstance().isBlueEnable()) {
                final List<BleDoorInfo> backgroundDoorInfoList = PreferenceUtils.getBleDoorInfoList();
                /*开始搜索设备*/
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        smartDoorManager.startScan(backgroundDoorInfoList);
                    }
                });
            } else {
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A shake starts a door request only when no cycle is running and the user has an org; with
     * Bluetooth off, it shows a toast and resets the cycle flag instead.
     */
    @Override
    public void onSensorChange() {
        if (oneCycle || !canOpenDoor) {
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            oneCycle = false;
            return;
        }
        requestDoorInfo();
    }

    /**
     * Marks the cycle as started and always lets the connection go ahead.
     */
    @Override
    public boolean startConnect() {
        this.oneCycle = true;
        return true;
    }

    /**
     * May be called off the main thread, so all work is posted to the UI thread. It ends the
     * cycle, disconnects, reports the result to the manager, and treats "0" as a successful
     * opening while any other value shows the retry message.
     */
    @Override
    public void completeOneCycleProcess(final String receiveNotify) {
        //UI操作，在主线程更新
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oneCycle = false;
                BleManager.getInstance().disconnectAllDevice();
                /*手动开锁，蓝牙通知回调后执行逻辑*/
                if (smartDoorManager != null) {
                    smartDoorManager.sendBleResult(getActivity(), receiveNotify);
                }
                if ("0".equalsIgnoreCase(receiveNotify)) {
                    Toast.makeText(getContext(), R.string.door_opening_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), R.string.door_opening_failed_please_retry, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Refreshes the cached door list from the server, then moves on to the permission check and
     * scan. No request is sent when the open status is "0" and a stored list already exists.
     */
    private void requestDoorInfo() {
        String bleOpenStatus = PreferenceUtils.getBleOpenStatus();
        List<BleDoorInfo> bleDoorInfoList = PreferenceUtils.getBleDoorInfoList();
        //开关关闭且白名单有数据时不请求
        if ("0".equalsIgnoreCase(bleOpenStatus) && !com.braberel.utils.ListUtils.isNull(bleDoorInfoList))
            return;
        DoorService doorService = RetrofitManager.createService(DoorService.class);
        Call<SimpleResp<BleDoorResp>> call = doorService.getDoorInfo();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> response) {
                super.onSuccess(call, response);
                try {
                    // Statuses "1" and "2" leave the cached list untouched.
                    if ("1".equals(response.getStatus()) || "2".equals(response.getStatus())) {
                        return;
                    }
                    if (response.getData() == null) {
                        // A null payload is cached as an empty list, so older server doors are
                        // cleared.
                        PreferenceUtils.putServiceBleListJson(new ArrayList());
                    } else {
                        PreferenceUtils.putServiceBleListJson(response.getData().getDoorList());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                // The permission check and scan are started from onEnd, not onSuccess, so they do
                // not depend on the status checks above.
                super.onEnd(call);
                checkBlePermission();
            }
        });
    }

    /**
     * Requests coarse location at runtime, as BLE scanning requires on newer Android versions;
     * only the grant callback can start a scan, and a denial does nothing.
     */
    private void checkBlePermission() {
        AndPermission.with(this).runtime().permission("android.permission.ACCESS_COARSE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            scanBluetooth();
                        }
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {

            }
        })
                .start();
    }

    @Override
    public void setRequestEnd() {
        hasRequestEnd = true;
    }

    private AMapLocation amapLocation;
    private AMapLocationClient mLocationClient;
    @Override
    public void onLocationChanged(AMapLocation mapLocation) {
        // A null fix is replaced with an empty one so the log line and the stored field never hold
        // null.
        if (mapLocation == null) {
            mapLocation = new AMapLocation("");
        }
        amapLocation = mapLocation;
        Log.d("print-->","onLocationChanged: "+amapLocation.getAddress());
        getOrgOwnerAsset();
    }

    @Override
    public void getOrgOwnerAsset() {
        // Fires once, after setRequestEnd; hasDidLocation is set before the login check, so a call
        // while logged out still uses up the single attempt.
        if (!hasDidLocation && hasRequestEnd){
            hasDidLocation = true;
            if (RolesUtil.isLogin()) {
                String lng = "", lat = "";
                mPresenter.getMyOrgOwnerAsset(lng, lat, false);
            }
        }
    }

    /**
     * On agreement, the policy time and the consent flag are saved; rejecting finishes the host
     * activity, and the check-policy callback does nothing.
     */
    @Override
    public void needPopDialog(String downLoadPrivacyPolicyTime) {
        MessageDialog.ShowAgreeAndPrivacyDialog(getActivity(), "示例社区", downLoadPrivacyPolicyTime, new MessageDialog.PrivacyListener() {
            @Override
            public void agree() {
                PreferenceUtils.setAgreePrivacyPolicyTime(downLoadPrivacyPolicyTime);
                PreferenceUtils.agreePrivacyPolicy();
            }

            @Override
            public void reject() {
                getActivity().finish();
            }

            @Override
            public void checkPolicy() {

            }
        });
    }
}
