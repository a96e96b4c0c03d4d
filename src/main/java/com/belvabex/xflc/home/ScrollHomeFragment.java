/*
 * Drives an abstract home-screen fragment. It shows a banner carousel, a five-column grid of
 * service icons, an unread-notice card, and a bridged web view that pages in H5 content each time
 * the scroll view bounces at its end. The presenter pushes results in through the view-contract
 * methods, while onRefresh, the click handlers and EventBus events send requests back out. Address
 * selection runs from setMineAddress through setAddress to the presenter, with a dialog when there
 * is more than one candidate. The oneCycle flag gates one door-opening cycle at a time, and
 * getOrgOwnerAsset runs once, only after setRequestEnd.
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
 * Subclasses must supply childConfig, which runs at the end of initialized, and updateViewHeight,
 * which receives the icon count from setMyServer.
 */
public abstract class ScrollHomeFragment extends MBaseFragment<MainFragmentContract.View, MainFramentPresenter>
		implements MainFragmentContract.View, BridgeWebChromeClient.FileChooserCallback, UamaRefreshView.OnRefreshListener
		, ObservableScrollView.OnBounceTopOrBottomListener, SensorControlUtils.InSensorListener, RefreshListener, AMapLocationListener {

	/**
	 * Preloading overlay that stays on screen until the first banner result reaches
	 * onRequestSuccess.
	 */
	@BindView(R.id.sc_preloading_index) NestedScrollView scPreloadingIndex;
	/**
	 * Banner pages are plain image URL strings, built in the same order as the FocusBean list so a
	 * page position is also a list index.
	 */
	@BindView(R.id.convenientBanner_main) ConvenientBanner<String> convenientBanner;
	@BindView(R.id.recyclerView_hot_server) RecyclerView recyclerViewHotServer;
	@BindView(R.id.main_refresh_view) UamaRefreshView mainRefreshView;
    @BindView(R.id.frame_banner) FrameLayout frame_banner;
	@BindView(R.id.card_un_read) View card_un_read;
	@BindView(R.id.tx_un_read)
	TextView tx_un_read;

	/**
	 * Reports bounces at its end through onPageIndexAdd; setLastIndex(true) marks that no further
	 * H5 page exists, and setLastIndex(false) re-enables paging.
	 */
	@BindView(R.id.main_content) ObservableScrollView observableScrollView;
    /**
     * Set to null in onDestroyView, so methods that may run later check it before use.
     */
    @BindView(R.id.mWebview) BridgeWebView mWebview;
    @BindView(R.id.btn_h5cardRefresh) Button btnH5cardRefresh;
    @BindView(R.id.img_place) SimpleDraweeView img_place;
    @BindView(R.id.loading_view) LoadingFooter loadingFooter;

    /**
     * Replaced by a new adapter on every setMyServer call.
     */
    RecycleCommonAdapter serverAdapter;
    /**
     * Address chooser dialog built in setMineAddress; its row listeners cancel it before applying
     * the picked address.
     */
    private AlertDialog alertDialog;
    /**
     * Last address passed to the presenter's changeMyOrgAddress by setAddress.
     */
    OwnerUserAddressBean saveOwnerUserAddressBean;
    /**
     * Context saved in onAttach; used for the notice check, the scan event and the permission
     * check, while most other calls use mContext.
     */
    Context context;
    /**
     * Latest page info reported by the H5 page; its currentIndex is already advanced to the next
     * page to request.
     */
    WebPageInfo webPageInfo;
    /**
     * True while a door-opening cycle is running. It is set by startConnect and by the door
     * observer, and cleared by completeOneCycleProcess, by a missing door, or when Bluetooth is
     * off.
     */
    boolean oneCycle = false;
    private BleDoorManager smartDoorManager;
    private SensorControlUtils sensorControlUtils;
    /**
     * Handle of the delayed scan timer from scanBluetooth; disposed in onDestroyView if still
     * pending.
     */
    private Disposable disposable;
    /**
     * Refreshed from RolesUtil.hasOrg on every onResume and checked by onSensorChange.
     */
    private boolean canOpenDoor = false;
    /**
     * Set by the first getOrgOwnerAsset call that finds hasRequestEnd true, so the owner-asset
     * request runs at most once per fragment instance.
     */
    boolean hasDidLocation = false;
    /**
     * Set by setRequestEnd; getOrgOwnerAsset does nothing until this is true.
     */
    private boolean hasRequestEnd=false;
    /**
     * Location client used by requestLocation; onDestroyView destroys it when it is non-null.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocation amapLocation;

    @Override
	protected void initInject() {
		// Builds the injection component and injects this fragment's fields, including mPresenter.
		DaggerMainComponent.builder().build().inject(this);
	}

	@Override
	public void setBannerView(final List<FocusBean> list) {
		// Any banner result, even an empty one, hides the preloading overlay and starts the host's
		// user guide.
		onRequestSuccess();
		// An empty list shows the placeholder image and returns before any pages are set. The list
		// must not be null, because isEmpty is called on it directly.
		if (list.isEmpty()) {
			img_place.setVisibility(View.VISIBLE);
			convenientBanner.setVisibility(View.GONE);
			return;
		} else {
			img_place.setVisibility(View.GONE);
			convenientBanner.setVisibility(View.VISIBLE);
		}
        // Each URL is taken from getSmallPic in list order, so a click position maps straight back
        // to the same FocusBean.
        final ArrayList<String> urlString = new ArrayList<>();
        if (CollectionUtils.hasData(list)) {
            for (FocusBean bean : list) {
                urlString.add(bean.getSmallPic());
            }
        }

		convenientBanner.setPages(
                new CBViewHolderCreator<MainBannerViewStringHolder>() {
					@Override
					public MainBannerViewStringHolder createHolder() {
						return new MainBannerViewStringHolder();
					}
                }, urlString)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_white_home_indicator})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Looks up the clicked bean by page position in the original list, opens
                        // its skip data, and then logs a click event with the focus and community
                        // details.
                        FocusBean bean = list.get(position);
                        OperateRouterUtils.goOperatePage(mContext, bean.getSkipData());

						HashMap<String, String> map = new HashMap<>();
						map.put("focusId", StringUtils.newString(bean.getFocusDetailId()));
						map.put("focusName", StringUtils.newString(bean.getTitle()));
						map.put("communityId", StringUtils.newString(bean.getCommunityId()));
						map.put("communityName", StringUtils.newString(DataConstants.getCommunityName()));
						LotuseeAndUmengUtils.onV40MapEvent(mContext, "main_focus_click", map);
					}
                });

        // Looping and auto-turning only make sense with two or more pages. For example, three URLs
        // loop with a 1000 ms scroll every 5000 ms and show dots, while a single URL stays still
        // with no indicator.
        if (urlString.size() > 1) {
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
	 * Casts the host to MainActivity, so this fragment must be attached to that activity or the
	 * cast fails.
	 */
	private void onRequestSuccess() {
		scPreloadingIndex.setVisibility(View.GONE);
		((MainActivity) getActivity()).guideUser();
	}

	@Override
	public void setMyServer(final List<IconBean> iconBeans) {
	    // The last item in the list is treated as the "all services" tile in both the binding and
	    // the click handler.
	    serverAdapter = new RecycleCommonAdapter<IconBean>(mActivity, iconBeans, R.layout.main_server_item) {
            @Override
            public void convert(RecycleCommonViewHolder helper, IconBean item, int position) {
                helper.setText(R.id.item_title, item.getCustomName())
                        .setViewVisible(R.id.iv_red_point, item.getInfoNum() > 0);
                UamaImageView iv = (UamaImageView) helper.getView(R.id.item_iv);
                // For example, with 10 icons, position 9 shows the local all-services drawable
                // instead of loading its iconUrl.
                if (position + 1 == iconBeans.size()) {
                    iv.setImage(R.mipmap.all_icon_service);
                }else {
                    ImageLoader.getInstance().load(iv, item.getIconUrl());
                }
                // The label shows when the item is hot or new; when both are true, the hot image
                // wins.
                helper.setViewVisible(R.id.img_label, item.isHot() || item.isNew());
                helper.setImageResource(R.id.img_label, item.isHot() ?  R.mipmap.hot_icon_lifehome : R.mipmap.new_icon_lifehome);
                helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The last tile logs its event and opens the all-services screen; every
                        // other tile logs its sub code and name, then starts the service through
                        // ServerJumpUtils.
                        if (position + 1 == iconBeans.size()) {
                            LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_icon_click");
                            ArouterUtils.startActivity("/uama_main/AllServerActivity");
                        } else {
                            HashMap<String, String> lotuseeParams = MapUtils.getHashMap();
                            // Appending "" turns the sub code into a string whatever its type.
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
        // Passes the item count to the subclass so it can size the grid; this step is skipped when
        // the list is null.
        if (iconBeans != null) {
            updateViewHeight(iconBeans.size());
        }
	}

	@Override
	public void reFreshComplete() {
		mainRefreshView.refreshComplete();
	}

	@Override
    public void setWebviewUrl(String operateH5Url) {
        // If the web view already shows this URL, the page is kept: the last-page flag is reset so
        // paging can resume, and H5 is asked for page 1 again.
        if(!TextUtils.isEmpty(operateH5Url) && !TextUtils.isEmpty(mWebview.getUrl()) && mWebview.getUrl().contains(operateH5Url)){
            observableScrollView.setLastIndex(false);
            reloadWebview(1);
        }else {
            // A new URL first collapses the view to zero height, which hides the old content until
            // _app_home_h5_card reports the new total height. Cookies and cache are then cleared
            // so the load starts fresh.
            ViewGroup.LayoutParams lps = mWebview.getLayoutParams();
            lps.height = 0;
            mWebview.setLayoutParams(lps);
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            mWebview.clearCache(true);
            mWebview.loadUrl(operateH5Url);
        }
    }

    @Override
    public void cardH5Click(String cardH5Url) {
        // Hands the card URL to the H5 card activity through the bundle key "cardH5Url".
        Bundle bundle = new Bundle();
        bundle.putString("cardH5Url", cardH5Url);
        ArouterUtils.startActivity("/uama_main/HomeH5CardActivity", bundle);
    }

    @Override
    public void setH5CardUnreadUI(int counts) {
        // A positive count shows the refresh button with the count in its text; zero or less hides
        // it.
        if (counts > 0) {
            btnH5cardRefresh.setVisibility(View.VISIBLE);
            btnH5cardRefresh.setText(getString(R.string.discover_new_activity_count_format, counts));
        }else {
            btnH5cardRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPopRedPacket(List<RedPacket> list) {
        // A null or empty list opens no dialog.
        if (list == null || list.size() < 1) {
            return;
        }
        // Copied into an ArrayList because putSerializable needs a Serializable value and
        // ArrayList is one.
        ArrayList<RedPacket> redPacketList = new ArrayList();
        redPacketList.addAll(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketList", redPacketList);
        // Type 1 is passed to the red-packet dialog activity together with the list.
        bundle.putInt("type", 1);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    @Override
    public void setMineAddress(final List<OwnerUserAddressBean> ownerUserAddressBeanList, boolean isFromLocation) {

        // An empty list changes nothing; the list must not be null, because size is read directly.
        if(ownerUserAddressBeanList.size() == 0) {
            return;
        }
        OwnerUserAddressBean chosenAddress = null;
        // A list that did not come from location is saved as the org address list, and its first
        // entry is used. A location-based list instead uses the stored default, which may be null.
        if(!isFromLocation) {
            PreferenceUtils.updateOrgAddress(ownerUserAddressBeanList);
            chosenAddress = ownerUserAddressBeanList.get(0);
        } else {
            chosenAddress = PreferenceUtils.getDefaultAddress(ownerUserAddressBeanList);
        }
        if(chosenAddress != null){
            setAddress(chosenAddress);
        } else {
            // With no chosen address, the saved history decides: one entry is applied directly,
            // while two or more open a dialog listing the first two.
            final List<OwnerUserAddressBean> errorHistory = PreferenceUtils.getOrgAddressHistory();
            if(ListUtils.isNotEmpty(errorHistory)) {
                if(errorHistory.size() == 1) {
                    setAddress(errorHistory.get(0));
                } else {
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.main_choose_address_dialog_view, null);
                    LinearLayout layout1 = inflate.findViewById(R.id.layout1);
                    TextView tx11 = inflate.findViewById(R.id.tx11);
                    TextView tx12 = inflate.findViewById(R.id.tx12);
                    tx11.setText(errorHistory.get(0).getOrgName());
                    tx12.setText(errorHistory.get(0).getDetailAddr());
                    layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                            setAddress(errorHistory.get(0));
                        }
                    });
                    // Fills a second row only for the second history entry; any entries beyond two
                    // are not offered in this dialog.
                    if(errorHistory.size() > 1) {
                        LinearLayout layout2 = inflate.findViewById(R.id.layout2);
                        TextView tx21 = inflate.findViewById(R.id.tx21);
                        TextView tx22 = inflate.findViewById(R.id.tx22);
                        tx21.setText(errorHistory.get(1).getOrgName());
                        tx22.setText(errorHistory.get(1).getDetailAddr());
                        layout2.setVisibility(View.VISIBLE);
                        layout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                                setAddress(errorHistory.get(1));
                            }
                        });
                    }
                    // Closing the dialog falls back to the first history entry.
                    inflate.findViewById(R.id.close).setOnClickListener(v -> {
                        setAddress(errorHistory.get(0));
                        if(alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    });
                    // Opens the full address chooser while leaving this dialog in place.
                    inflate.findViewById(R.id.other_address).setOnClickListener(v -> {
                        startActivity(new Intent(getContext(), MainChooseAddressActivity.class));
                    });
                    // Outside touches do not close the dialog, so the user has to pick a row,
                    // close it or open the chooser.
                    alertDialog = new AlertDialog.Builder(mContext).setView(inflate).create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            } else {
                // With no history, the first address whose house matches the current room, whose
                // org matches the current org, and whose real distance is at most 2.0 is used. For
                // example, in [A at 3.5, B at 1.2], where both match, A fails the distance test
                // and B is chosen.
                for (OwnerUserAddressBean ownerUserAddressBean : ownerUserAddressBeanList) {
                    if(DataConstants.getCurrentUser().getOwnerAsset().getRoomId() != null && DataConstants.getOrgId() != null && ownerUserAddressBean.getRealDistance() <= 2.0f &&
                            DataConstants.getCurrentUser().getOwnerAsset().getRoomId().equalsIgnoreCase(ownerUserAddressBean.getHouseId()) &&
                            DataConstants.getOrgId().equalsIgnoreCase(ownerUserAddressBean.getOrgId())) {
                        setAddress(ownerUserAddressBean);
                        return;
                    }
                }
                // If nothing matches, the first address in the list is used.
                setAddress(ownerUserAddressBeanList.get(0));
            }
        }
    }

    private void setAddress(OwnerUserAddressBean ownerUserAddressBean) {
        // Shows progress, keeps the address, and asks the presenter to switch the org and house.
        // uploadAddressError cancels the progress on failure.
        ProgressDialogUtils.showProgress(getContext());
        saveOwnerUserAddressBean = ownerUserAddressBean;
        mPresenter.changeMyOrgAddress(ownerUserAddressBean.getOrgId(), ownerUserAddressBean.getHouseId());
    }

    @Override
    public void uploadAddressError(String message) {
        // Clears the progress opened by setAddress before showing the error message.
        ProgressDialogUtils.cancelProgress();
        ToastUtil.show(mContext, message);
    }

	@Override
	public void refreshUnReadNotice(int unReadNoticeCount) {
        // A positive count shows the unread card with the count; zero or less hides it.
        if (unReadNoticeCount > 0) {
            card_un_read.setVisibility(View.VISIBLE);
            tx_un_read.setText(getString(R.string.unread_notice_count_format, String.valueOf(unReadNoticeCount)));
        }else {
            card_un_read.setVisibility(View.GONE);
        }
	}

    @Override
    public void refreshNoticeContent(List<NoticeListItem> noticeInfoList) {

    }

    /**
     * Creates the door manager with this fragment as its listener, then observes the default door
     * through a ViewModel scoped to this fragment's lifecycle.
     */
    private void initBle() {
        sensorControlUtils = SensorControlUtils.getInstance();
        smartDoorManager = new BleDoorManager(this);
        BleDoorModel bleDoorModel = ViewModelProviders.of(this).get(BleDoorModel.class);
        bleDoorModel.getDefaultBleDoor().observe(this, new Observer<BleDoorInfo>() {
            @Override
            public void onChanged(BleDoorInfo bleDoorInfo) {
                // With no door or no scan result, the cycle flag is reset so a later event can
                // start again. A found door connects only if no cycle is already running.
                if (bleDoorInfo == null || bleDoorInfo.getScanResult() == null) {
                    oneCycle = false;
                } else {
                    if (smartDoorManager != null && !oneCycle) {
                        oneCycle = true;
                        smartDoorManager.connectService();
                    }
                }
            }
        });
    }

    /**
     * 初始化webview相关
     */
    private void initWebview() {
        //webview的相关设置
        WebSettings settings = mWebview.getSettings();
        // Allows file access and DOM storage for the H5 page.
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Skips the cache so every load fetches fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Mixed content mode exists from API 21, so it is set only on those versions.
        if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0以上可以支持混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //webview的加载  WebViewClient的相关设置
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mContext, mWebview);
        // The bridge client and chrome client carry the JS bridge calls registered below.
        mWebview.setWebViewClient(webViewClient);
        // Passes this fragment as the file chooser callback; its two chooser methods have empty
        // bodies.
        BridgeWebChromeClient webChromeClient = new BridgeWebChromeClient(this);
        mWebview.setWebChromeClient(webChromeClient);
        // H5 calls this after rendering a page with JSON page info. For example, a currentIndex of
        // 1 and a totalHeight of 1200 set the next request to page 2 and size the view to dp2px of
        // 1200, which is 3600 px at density 3.
        mWebview.registerHandler("_app_home_h5_card", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    webPageInfo = GsonUtils.jsonFomatter(data, WebPageInfo.class);
                    if (webPageInfo != null && mWebview != null) {
                        // The index is advanced here, so onPageIndexAdd requests currentIndex as
                        // it stands without adding one again.
                        webPageInfo.setCurrentIndex(webPageInfo.getCurrentIndex() + 1);
                        ViewGroup.LayoutParams lps = mWebview.getLayoutParams();
                        lps.height = PixelUtils.dp2px(mContext, webPageInfo.getTotalHeight());
                        mWebview.setLayoutParams(lps);
                        btnH5cardRefresh.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                    }
                    // Load-more is marked complete even when parsing returned null, so the scroll
                    // view can trigger paging again.
                    if (observableScrollView != null) {
                        observableScrollView.loadMoreComplete();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        //注册处理公用处理方法
        WebViewTemplateUtils.registerJumper(mActivity, mWebview, true);
        // When the H5 page signals that it is ready, page 1 is requested.
        mWebview.registerHandler("_app_init_call", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                reloadWebview(1);
            }
        });
    }

    @Override
	protected void initialized() {
        TraceTest.o();
        //检查版本更新
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
        // The service grid has five columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerViewHotServer.setLayoutManager(gridLayoutManager);
		// Both listeners are registered before the first auto refresh is started further down.
		mainRefreshView.addOnRefreshListener(this);
        observableScrollView.addOnScrollListener(this);
        initWebview();
        // The same call runs in onRefresh; initRequest checks Utils.isRefresh for this class on
        // each resume.
        Utils.setRefresh(mActivity, getClass());
        // The notice check runs only on a fresh install or after an update, and uses the context
        // saved in onAttach.
        if (AppVersionUtils.isNewUpdateOrFirstStall(context)) {
            NoticeCheckUtil.check(context, 1, true);
        }
        // Registered here and unregistered in onDestroyView; the @Subscribe methods below need
        // this registration.
        EventBus.getDefault().register(this);
        mainRefreshView.autoRefreshData();
        String address = PreferenceUtils.getRoomId();
        CommonUtils.isEmpty(address);

        // The banner is screen width minus 30 dp, with its height at 27/69 of that width using
        // integer math. For example, 1080 px at density 3 gives a width of 990 and a height of
        // 26730/69, which is 387.
        int displayWidth = DeviceUtils.getDisplayWidth(mActivity);
        int width = displayWidth - PixelUtils.dp2px(mActivity, 30);
        LinearLayout.LayoutParams frame_params = new LinearLayout.LayoutParams(width, width*27 / 69);
        frame_banner.setLayoutParams(frame_params);
        // The subclass hook runs last, after every view above is set up.
        childConfig();
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Asks for one high-accuracy fix with an address, Wi-Fi scanning on and mock locations
        // off. The result arrives in onLocationChanged, and mLocationClient must already exist.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        // Unregisters events, then clears cookies, detaches the clients, disables JS, clears the
        // cache, pauses, removes child views and destroys the web view. Any exception during this
        // is only printed.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if(mWebview != null) {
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
                // Nulling the field makes the later null checks skip the destroyed view.
                mWebview = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Releases the door manager, cancels any pending scan timer, and destroys the location
        // client.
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

    @OnClick({R.id.tx_main_search, R.id.tx_un_read, R.id.btn_h5cardRefresh, R.id.card_un_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_h5cardRefresh:
                LotuseeAndUmengUtils.onV40Event(mContext, "main_home_new_dynamic_btn");
                // The new-activity button runs a visible refresh and also re-requests the user
                // info and assets.
                mainRefreshView.autoRefresh();
                mPresenter.getUserInfoAndAsset();
                break;
            case R.id.tx_main_search://搜索

                ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
                break;
            case R.id.tx_un_read:
                // Continues only when the login check passes, then opens unread project notices of
                // type 6.
                if (RolesUtil.loginInterceptor(mActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("isUnread", 1);
                    bundle.putString("title", "项目通知");
                    bundle.putInt("noticeType", 6);
                    ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);
                }
                break;
            // The card opens the same type-6 notice list with the title from NoticeConstant,
            // without the unread flag or a login check.
            case R.id.card_un_read:
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", 6);
                bundle.putString("title", NoticeConstant.getTypeValue(6));
                ArouterUtils.startActivity("/uama_main/NoticeTypeListActivity", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到扫一扫页面
     */
    void toCaptureActivity() {
        // Requires login, then camera permission, before opening the scanner with the "main"
        // marker and logging the click.
        if (RolesUtil.loginInterceptor(mActivity)) {
            PermissionUtils.checkCameraNoExternalPermission(mContext, null, () -> {
                Bundle bundle = new Bundle();
                bundle.putString("strMain", "main");
                ArouterUtils.startActivity("/uama_main/CaptureActivity", bundle);
                LotuseeAndUmengUtils.onV40Event(context, "main_qrcode_click");
            });
        }
    }

    void toMessageActivity() {
        // Requires login before opening messages and logging the event.
        if (RolesUtil.loginInterceptor(mContext)) {
            ArouterUtils.startActivity("/uama_main/MessageActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "main_goto_message_click");
        }
    }

    /**
     * 跳转到选房页面
     */
    void toOrgChooseProjectActivity() {
        if (RolesUtil.loginInterceptor(mContext)) {
            // A user without an org goes to project selection with completion and registration
            // flags; a user with an org goes to the address chooser.
            if (!RolesUtil.hasOrg()) {
                Intent intent = new Intent(getContext(), OrgChooseProjectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", PreferenceUtils.getLoginUserId());
                bundle.putBoolean("isComplete", true);
                bundle.putBoolean("NOT_ORG", true);
                bundle.putBoolean("REGISTER", true);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), MainChooseAddressActivity.class));
            }
        }
    }

    @Override
    public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {

    }

    @Override
    public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {

    }

    @Override
    public void onAttach(Context context) {
        // Keeps the attaching context for later calls made before or apart from mContext.
        super.onAttach(context);
        this.context = context;
    }

	@Override
	public void onRefresh() {
        // Marks this class for refresh and asks the presenter for user assets, notices, the unread
        // count and business values. The results come back through the view methods above.
        Utils.setRefresh(mActivity, getClass());
        mPresenter.getUserInfoAndAsset();
        mPresenter.reFreshNotice();
        mPresenter.getUnReadNotice();
        mPresenter.updateBusinessValue();
        //检查版本更新
        AppVersionUtils.checkVersion(getContext(), false);
        AppRecordUtils.recordVisitLog(getContext());
	}

    @Override
    public void onResume() {
        super.onResume();
        // Runs a delayed refresh if one is flagged, then updates the door permission so
        // onSensorChange uses the org status from the latest resume.
        initRequest();
        canOpenDoor = RolesUtil.hasOrg();
        //同步城市
        setTownTitleInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every BLE connection while the fragment is not in the foreground.
        BleManager.getInstance().disconnectAllDevice();
    }

    private void initRequest() {
        // Refreshes only when the flag for this class is set, posting the refresh 100 ms later on
        // the refresh view.
        if (mainRefreshView != null && Utils.isRefresh(mActivity, getClass())) {
            mainRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainRefreshView.autoRefreshData();
                }
            }, 100);
        }
    }

    /**
     * 调用加载更多方法
     */
    private void reloadWebview(int pageIndex) {
        // Builds the paging request for H5 from the token, page index, community, room, user,
        // location, optional org, type "1" and screen width. The DataConstants getters used here
        // must not return null objects.
        ReloadNextPageInfo reloadNextPageInfo = new ReloadNextPageInfo();
        reloadNextPageInfo.setToken(PreferenceUtils.getToken());
        reloadNextPageInfo.setPageIndex(pageIndex);
        reloadNextPageInfo.setDefCommunityId(StringUtils.newString(DataConstants.getCommunityId()));
        reloadNextPageInfo.setDefRoomId(StringUtils.newString(DataConstants.getCurrentAssetBean().getRoomId()));
        reloadNextPageInfo.setUserId(StringUtils.newString(DataConstants.getCurrentUser().getUserId()));
        reloadNextPageInfo.setAreaCode(StringUtils.newString(DataConstants.getLocationInfo().getAreaCode()));
        reloadNextPageInfo.setLatitude(StringUtils.newString(DataConstants.getLocationInfo().getLatitude()));
        reloadNextPageInfo.setLongitude(StringUtils.newString(DataConstants.getLocationInfo().getLongitude()));
        // The org id is sent only when org info exists and its id is non-empty.
        if (DataConstants.getCurrentUser().getCurrentOrgInfo() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId())) {
            reloadNextPageInfo.setDefOrgId(StringUtils.newString(DataConstants.getCurrentUser().getCurrentOrgInfo().getOrgId()));
        }
        reloadNextPageInfo.setType("1");
        // The width is sent in dp; for example, 1080 px at density 3 is sent as 360.
        reloadNextPageInfo.setScreenWidth(String.valueOf(PixelUtils.px2dp(mContext, DeviceUtils.getDisplayWidth(mContext))));
        // Skipped after onDestroyView has cleared the web view; the H5 reply hides the loading
        // footer.
        if (mWebview != null) {
            mWebview.callHandler("_h5_reloadNextPage", new Gson().toJson(reloadNextPageInfo), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    loadingFooter.setVisibility(View.GONE);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.MainHomeFragment actionEvent) {
        // Only the REFRESH tag reloads the home data.
        if (actionEvent.getTag() == EventUtils.MainHomeFragment.REFRESH) {
            mPresenter.requestHome();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RefreshHomeEvent refreshHomeEvent) {
        // Any home refresh event re-fetches only the unread notice count.
        mPresenter.getUnReadNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.ChangeUserOrgAddress actionEvent) {
	    // A changed org address triggers a full refresh, guarded against a missing view.
	    if (mainRefreshView != null) {
            mainRefreshView.autoRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventUtils.DefaultRoomInfoChanged actionEvent) {
	    // A changed default room triggers the same full refresh.
	    if (mainRefreshView != null) {
            mainRefreshView.autoRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNumeberUpdataEvent(RefreshDataEvent actionEvent) {
        // Only page id 2 refreshes notices.
        if (actionEvent.pageId == 2) {
            mPresenter.reFreshNotice();
        }
    }

    @Override
    public void onPageIndexAdd() {
        // Called on a bounce at the end of the scroll view. For example, after page 2 is rendered,
        // currentIndex is 3 and hasNext is true, so page 3 is requested with the footer showing.
        // With no next page, the footer is hidden and the last page is marked.
        if (webPageInfo != null && webPageInfo.isHasNext()) {
            //该上拉了
            loadingFooter.setState(LoadingFooter.State.Loading, "");
            loadingFooter.setVisibility(View.VISIBLE);
            Log.i("page_index", webPageInfo.getCurrentIndex() + "");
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

    /**
     * Runs only when Bluetooth is on. The cached door list is read now and the scan starts 300 ms
     * later on the main thread; otherwise the user is asked to turn Bluetooth on.
     */
    private void scanBluetooth() {
        try {
            if (BleManager.getInstance().isBlueEnable()) {
                final List<BleDoorInfo> bleDoorInfos = PreferenceUtils.getBleDoorInfoList();
                disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                smartDoorManager.startScan(bleDoorInfos);
                            }
                        });
            } else {
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChange() {
        // Ignored while a cycle is running or when the user has no org. With Bluetooth off, the
        // user is prompted; with it on, only the cached door list is refreshed.
        if(!oneCycle) {
            if (canOpenDoor) {
                if (!BleManager.getInstance().isBlueEnable()) {
                    ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
                    oneCycle = false;
                } else {
                    requestDoorInfo();
                }

            }
        }
    }

    @Override
    public boolean startConnect() {
        oneCycle = true;
        return true;
    }

    @Override
    public void completeOneCycleProcess(final String receiveNotify) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag and disconnecting first lets the next sensor event start a new
                // cycle.
                oneCycle = false;
                BleManager.getInstance().disconnectAllDevice();
                if (smartDoorManager != null) {
                    smartDoorManager.sendBleResult(ScrollHomeFragment.this.getActivity(),
                            receiveNotify);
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
     * 请求获取门禁信息
     */
    private void requestDoorInfo() {
        // Skips the network call when the open status is "0" and a cached door list already
        // exists.
        if ("0".equalsIgnoreCase(PreferenceUtils.getBleOpenStatus())
                && !com.braberel.utils.ListUtils.isNull(PreferenceUtils.getBleDoorInfoList())) {
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(DoorService.class).getDoorInfo(), new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> response) {
                super.onSuccess(call, response);
                try {
                    // Status "1" or "2" leaves the cache unchanged, null data stores an empty
                    // list, and any other result stores the returned door list.
                    if ("1".equals(response.getStatus()) || "2".equals(response.getStatus())) {
                        return;
                    }
                    if(response.getData() == null){
                        PreferenceUtils.putServiceBleListJson(new ArrayList<BleDoorInfo>());
                        return;
                    }
                    PreferenceUtils.putServiceBleListJson(response.getData().getDoorList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                super.onEnd(call);
            }
        });
    }

    private void checkBlePermission() {
        // Requests coarse location at runtime; the denied branch does nothing.
        AndPermission.with(this).runtime().permission("android.permission.ACCESS_COARSE_LOCATION").onGranted(new Action<List<String>>() {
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
        }).start();
    }

    @Override
	public void setRequestEnd() {
        // Opens the gate for getOrgOwnerAsset, which also needs hasDidLocation to be false.
        hasRequestEnd=true;
	}

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
		// A null location is replaced by an empty-provider AMapLocation so the log line can read
		// it; the owner-asset request is then attempted.
		amapLocation = aMapLocation != null ? aMapLocation : new AMapLocation("");
        Log.d("print-->", "onLocationChanged: " + amapLocation.getAddress());
		getOrgOwnerAsset();
    }

    /**
     * Subclass setup hook called at the end of initialized.
     */
    abstract void childConfig();
	@Override
	public void getOrgOwnerAsset() {
		// The first call after setRequestEnd sets hasDidLocation even when the user is not logged
		// in, so any later call, from a location update or elsewhere, does nothing.
		if (!hasDidLocation && hasRequestEnd) {
			hasDidLocation = true;
			if (RolesUtil.isLogin()) {
				mPresenter.getMyOrgOwnerAsset("", "", false);
			}
		}
	}

	/**
	 * Subclass sizes the service grid from the icon count passed by setMyServer.
	 */
	abstract void updateViewHeight(int size);

	@Override
	public void needPopDialog(final String time) {
		// Agreeing stores the given time and marks the policy as agreed; rejecting finishes the
		// host activity; the policy-check callback does nothing.
		MessageDialog.ShowAgreeAndPrivacyDialog(getActivity(), "示例社区", time,new MessageDialog.PrivacyListener() {
			@Override
			public void agree() {
				PreferenceUtils.setAgreePrivacyPolicyTime(time);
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
