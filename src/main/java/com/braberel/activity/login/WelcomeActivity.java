/*
 * Shows the launch screen, may show one community advertisement, and then sends the user to the
 * guide, main, project-choice or login screen. initialized starts the key request. It then either
 * fetches an ad, which happens when the user has an org and the current time is outside the stored
 * window, or schedules routing after 300. Every exit path goes through gotoStart, or through
 * updateSuccess when the router finishes initializing later. The shared isBreak flag stops
 * realGoStartApp from running a second time. A shown ad holds routing for two seconds through the
 * disposable timer, which is disposed when the ad is tapped or the activity is destroyed.
 */
package com.braberel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.EagleEyeKeyBean;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.entity.EventModel;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.AppDeviceUniUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.RouterInitEvent;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.MainFramentService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @description 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.welcome_iv)
    UamaImageView welcomeIv;

    @BindView(R.id.tx_break)
    TextView tx_break;

    @BindView(R.id.hold_layout)
    RelativeLayout holdLayout;

    /**
     * Page number passed to getCommunityAd, which asks for one item per page.
     */
    int curPage = 1;
    /**
     * Two-second ad timer; while it is still pending, updateSuccess leaves the routing to it.
     */
    private Disposable disposable;
    /**
     * Set once an ad is shown, so finishSelf finishes at once instead of after a 200 delay.
     */
    private boolean hasAd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.welcome;
    }

    @Override
    protected void setupViews() {
        // Cleared here and set back to true at the end of realGoStartApp, so the flag is false
        // while this screen decides where to go.
        PreferenceUtils.setPrefBoolean(mContext, "isNotWelcomeActivity", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so updateSuccess and onEventMainThread receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initialized() {
        tx_break.setOnClickListener(this);
        AppDeviceUniUtils.genUniId(this);
        getEyeKey();
        // Users without an org get no ad request and are routed after 300.
        if (RolesUtil.hasOrg()) {
            getCommunityAd();
        } else {
            delayToStart(300);
        }
    }

    /**
     * Reads the stored "start~end" value; an empty value, one without "~" or one that does not
     * split into exactly two parts gives false, so the ad is requested.
     */
    private boolean range() {
        String welcomeTimeRange = PreferenceUtils.getWelcomeTimeRange();
        if (!TextUtils.isEmpty(welcomeTimeRange) && welcomeTimeRange.contains("~")) {
            String[] split = welcomeTimeRange.split("~");
            if (split.length == 2) {
                return compare(split[0], split[1]);
            }
        }
        return false;
    }

    /**
     * Turns "HH:mm" strings and the current time into minutes since midnight and compares them.
     */
    private boolean compare(String start_, String end_) {
        try {
            int end, start, startTime;
            Calendar cal = Calendar.getInstance();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            startTime = hour * 60 + minute;
            String[] startArray = start_.split(":");
            String[] endArray = end_.split(":");
            start = Integer.valueOf(startArray[0]) * 60 + Integer.valueOf(startArray[1]);
            end = Integer.valueOf(endArray[0]) * 60 + Integer.valueOf(endArray[1]);
            // Same-day window, bounds inclusive: "09:00~18:00" gives 540 and 1080, so 12:00 (720)
            // is inside.
            if (end > start) {
                return startTime >= start && startTime <= end ? true : false;
            } else {
                // When end is not after start the window wraps past midnight: "22:00~06:00" gives
                // 1320 and 360, so 23:30 (1410) and 05:00 (300) are inside but 12:00 is not;
                // bounds are exclusive here.
                return startTime < end || startTime > start ? true : false;
            }
        } catch (Exception e) {
            // Malformed times, such as a missing ":" part or non-numeric text, land here and count
            // as outside the window.
            e.printStackTrace();
            return false;
        }
    }

    private void getCommunityAd() {
        // Inside the window no ad is requested at all.
        if (range()) {
            delayToStart(300);
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int weight = dm.widthPixels;
        // Screen size sent as "width,height" in pixels, e.g. "1080,1920".
        String size = weight + "," + height;
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(MainFramentService.class)
                        .getCommunityAd(size, curPage, 1),
                new SimpleRetrofitCallback<SimpleListResp<FocusBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<FocusBean>> call, final SimpleListResp<FocusBean> response) {
                        super.onSuccess(call, response);
                        // Only the first returned item is used; an empty list routes after 300,
                        // like an error.
                        if (CollectionUtils.hasData(response.getData())) {
                            hasAd = true;
                            // Routes after two seconds unless a tap on the ad disposes this timer
                            // first.
                            disposable = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    gotoStart();
                                }
                            });
                            final FocusBean focusBean = response.getData().get(0);
                            imgUrl = focusBean.getNewsUrl();
                            loadimgUrl(imgUrl);
                            welcomeIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Tool.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Items without skip data only log the click, and the timer
                                    // keeps running.
                                    if (!TextUtils.isEmpty(focusBean.getSkipData())) {
                                        if (disposable != null) {
                                            disposable.dispose();
                                        }
                                        // The timer is already disposed, so if the router is not
                                        // ready, routing falls to updateSuccess when the
                                        // RouterInitEvent arrives.
                                        if (!ArouterUtils.isARouterInitSuccess()) return;
                                        // gotoStart runs when goOperatePage calls begin.
                                        OperateRouterUtils.goOperatePage(WelcomeActivity.this, focusBean.getSkipData(), new OperateRouterUtils.InOperateResult() {
                                            @Override
                                            public void begin() {
                                                gotoStart();
                                            }

                                            @Override
                                            public void onEnd() {
                                            }
                                        });
                                    }
                                    LotuseeAndUmengUtils.onV40Event(mContext, "ad_detail_duration_click");
                                }
                            });
                        } else {
                            delayToStart(300);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<FocusBean>> call, BaseResp response) {
                        super.onError(call, response);
                        // A failed request still routes after 300, so the screen does not hang.
                        delayToStart(300);
                    }
                });

    }

    private void getEyeKey() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(MainFramentService.class).getEyeKey(), new SimpleRetrofitCallback<SimpleResp<EagleEyeKeyBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EagleEyeKeyBean>> call, SimpleResp<EagleEyeKeyBean> response) {
                super.onSuccess(call, response);
                // Stored in the static MainApp.EYE_KEY; this request runs alongside the ad request
                // and does not hold up routing.
                MainApp.EYE_KEY = response.getData().getEagleEyeKey();
            }
        });
    }

    /**
     * Routes through gotoStart after the given delay; every no-ad path passes 300.
     */
    private void delayToStart(int time) {
        DelayUtils.doAfterDelay(time, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                gotoStart();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when request 108 comes back with result code 10800 or 10801.
        if (requestCode == 108 && (resultCode == 10800 || resultCode == 10801)) {
            finish();
        }
    }

    private void loadimgUrl(String imgurl) {
        // Only a URL that differs from the saved one triggers the cache wipe; an unchanged URL can
        // load from cache.
        if (!imgurl.equals(PreferenceUtils.getPrefString(mContext, "welcomeUrl", ""))) {
            PreferenceUtils.setPrefString(mContext, "welcomeUrl", imgurl);
            //清除内存缓存和磁盘缓存
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearMemoryCaches();
            imagePipeline.clearDiskCaches();
        }
        // Swaps the placeholder layout for the ad image.
        welcomeIv.setVisibility(View.VISIBLE);
        holdLayout.setVisibility(View.GONE);
        FrescoUtils.loadUrl(mContext, welcomeIv, imgurl, true);
    }

    private String imgUrl;

    /**
     * Set by the first routing; gotoStart and updateSuccess both check it so the user is routed
     * once.
     */
    private boolean isBreak = false;

    private void gotoStart() {
        // If the router is not initialized, isBreak stays false so a later RouterInitEvent can
        // still route.
        if (isBreak || !ArouterUtils.isARouterInitSuccess()) return;
        isBreak = true;
        realGoStartApp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSuccess(RouterInitEvent response) {
        // Skips when routing already happened or when the ad timer is still pending, leaving the
        // timer to route.
        if (isBreak || (disposable != null && !disposable.isDisposed())) return;
        isBreak = true;
        realGoStartApp();
    }

    private void realGoStartApp() {
        // First launch goes to GuidanceActivity; with a token, the main page if a community id is
        // stored, else the project chooser with NOT_ORG; without a token, the main page if a
        // community id is stored, else the login page.
        if (PreferenceUtils.isFirstEnter()) {
            qStartActivity(GuidanceActivity.class);
            finishSelf();
        } else {
            if (PreferenceUtils.hasToken()) {
                if (PreferenceUtils.hasCommunityId()) {
                    ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("NOT_ORG", true);
                    ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                }
                finishSelf();
            } else {
                if (PreferenceUtils.hasCommunityId()) {
                    ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                    finishSelf();
                } else {
                    // This path does not finish the activity; the NewLogin event or
                    // onActivityResult can close it later.
                    LoginHelper.enterLoginPage(mContext, true);
                }
            }
        }
        // Reached on every path, the login path included.
        PreferenceUtils.setPrefBoolean(mContext, "isNotWelcomeActivity", true);
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Skip button; if the ad timer fires afterwards, gotoStart returns at once because isBreak
        // is set.
        gotoStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer from calling gotoStart after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    private void finishSelf() {
        // With an ad, finish now; otherwise wait 200 and finish only if not already finishing.
        if (hasAd) {
            finish();
        } else {
            DelayUtils.doAfterDelay(200, new DelayUtils.DelayDoListener() {
                @Override
                public void doAction() {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
        }
    }
    @Subscribe
    public void onEventMainThread(EventModel eventModel) {
        // A NewLogin event closes this screen, including when it was left open on the login path.
        if (eventModel != null && eventModel.getEvent() == EventModel.Event.NewLogin) {
            finish();
        }
    }
}
