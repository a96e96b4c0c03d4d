/*
 * Lists the user's cards and lets them pick one. initData wires a RecyclerView to UserCardsAdapter
 * over the shared cardList and opens an MQTT connection with the stored user id and token.
 * onResume calls loadCards, which fetches the list off the main thread and, back on it, fills
 * cardList and, on success or failure, shows exactly one of the list, no-data or error panels.
 * Tapping a card with status "0" stores it as the default card and starts GreenCityMainActivity;
 * any other status gets an error dialog. onDestroy closes the MQTT connection.
 */
package com.selratro.qw.greencitysdk.module.cardpack;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.UserCardsAdapter;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseLegionResponse;
import com.selratro.qw.greencitysdk.http.HttpLegionObserver;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.CardListRequest;
import com.selratro.qw.greencitysdk.http.response.card.CardListResponse;
import com.selratro.qw.greencitysdk.http.service.LegionService;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.view.CommonDialog;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.MqttInstance;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.greencitysdk.view.SimpleItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 卡管理Activity
 */
public class CardPackageActivity extends RxBaseActivity implements UserCardsAdapter.OnUserCardClickListener {

    Toolbar mToolbar;
    TextView toolbarTitle;

    TextView tv_right;

    /**
     * rvCardpackage, llNoData and llNetworkError act as alternatives: after each success or
     * failure callback exactly one of them is VISIBLE.
     */
    RecyclerView rvCardpackage;

    LinearLayout llNoData;

    LinearLayout llNetworkError;

    TextView tvRefresh;

    UserCardsAdapter adapter;
    /**
     * Backing list handed to the adapter in initData; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the same object.
     */
    List<CardListResponse.Card> cardList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_package;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvCardpackage.setLayoutManager(new LinearLayoutManager(this));
        SimpleItemDecoration simpleItemDecoration = SimpleItemDecoration.create(CardPackageActivity.this);

        simpleItemDecoration.setDividerColor(R.color.app_bg);
        simpleItemDecoration.setDividerHeight(10);
        rvCardpackage.addItemDecoration(simpleItemDecoration);
        adapter = new UserCardsAdapter(cardList, this);
        adapter.setOnCardClickListener(this);
        rvCardpackage.setAdapter(adapter);

        // Refresh empties cardList and requests the list again; the panels change only when the
        // response arrives.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardList.clear();
                loadCards();
            }
        });

        // initLoadingDialog opens the MQTT connection; it runs once per initData, and onDestroy
        // closes it.
        initLoadingDialog();
    }

    @Override
    protected void onResume() {
        // Loads on every resume, not only at creation, so the list is fetched again after
        // returning from ClaimCardActivity or GreenCityMainActivity.
        super.onResume();
        loadCards();
    }

    /**
     * Reads user_id and token from preferences, each "" when absent, and opens the MQTT connection
     * with them.
     */
    private void initLoadingDialog() {
        //建立mqtt链接
        String userid = SharedPreferencesHelper.getValueByKey(this,"user_id","");
        String token = SharedPreferencesHelper.getValueByKey(this,"token","");
        initMqttConnection(userid,token);
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("邑卡通");

        // 返回按钮
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(CardPackageBackListener.create(this));

        // The right-hand text view is made visible with the add-card background and opens
        // ClaimCardActivity when tapped.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setBackgroundResource(R.drawable.ic_ycardadd);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardPackageActivity.this, ClaimCardActivity.class));
            }
        });

    }

    // 返回按钮点击：关闭页面
    static void onNavigationClick(CardPackageActivity activity, View view) {
        activity.finish();
    }

    /**
     * 获取用户卡包卡列表
     */
    private void loadCards() {
        // Loading is shown first and dismissed in each of the three callbacks below.
        showLoading();
        CardListRequest request = new CardListRequest();
        // Preferences are read through SEHttpUtil.context with null defaults, so brhId or brandId
        // may be sent as null; the variable bizCardId holds the brhId value.
        String bizCardId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "brhId", null);
        String brandId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "brandId", null);
        request.setBrandId(brandId);
        request.setBrhId(bizCardId);
        // The request runs on an io thread and the observer runs on the main thread, so its
        // callbacks may change views and cardList directly.
        LegionService.SERVICE.cardList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLegionObserver(CardListResponse.class) {
                    // onFailure and onSuccess receive a BaseLegionResponse and cast it to
                    // CardListResponse before handing it on.
                    @Override
                    public void onFailure(BaseLegionResponse failure) {
                        onCardsFailed((CardListResponse) failure);
                    }

                    @Override
                    public void onSuccess(BaseLegionResponse baseLegionResponse) {
                        onCardsLoaded((CardListResponse) baseLegionResponse);
                    }

                    // A non-empty list replaces cardList and shows the RecyclerView; a null or
                    // empty one shows the no-data panel but leaves cardList untouched, so after a
                    // load of 3 cards followed by an empty response the adapter still holds those
                    // 3, only hidden.
                    public void onCardsLoaded(CardListResponse response) {
                        dismissLoading();
                        List<CardListResponse.Card> cards = response.getCardList();
                        if (cards != null && cards.size() != 0) {
                            cardList.clear();
                            cardList.addAll(cards);
                            adapter.notifyDataSetChanged();
                            rvCardpackage.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            llNetworkError.setVisibility(View.GONE);
                        } else {
                            rvCardpackage.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            llNetworkError.setVisibility(View.GONE);
                        }

                        // The recommend dialog appears only when recommendBrandInfo is present and
                        // haveRecommended is false for its brand id; that id is then saved with
                        // saveRecommendedBrandId, after show has been called.
                        if (response.getRecommendBrandInfo() != null && !CommonUtils.haveRecommended(response.getRecommendBrandInfo().getBrandId())) {
                            showRecommendDialog(response.getRecommendBrandInfo().getBrandName());
                            CommonUtils.saveRecommendedBrandId(response.getRecommendBrandInfo().getBrandId());
                        }
                    }

                    // Failure hides the list and no-data panels, shows the error panel whose
                    // refresh text retries, and toasts the server message.
                    public void onCardsFailed(CardListResponse failResp) {
                        dismissLoading();
                        rvCardpackage.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        llNetworkError.setVisibility(View.VISIBLE);
                        showToast(failResp.getMessage());
                    }

                    @Override
                    public void onNetworkError(String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * 显示待领取卡提示dialog
     */
    private void showRecommendDialog(String brandName) {
        // The brand name sits in brackets inside a fixed prompt; a null name becomes the text
        // null.
        String message = "您有一张[" + brandName + "]待领取";
        // The negative button just cancels; the positive one cancels and then starts
        // ClaimCardActivity.
        CommonDialog dialog = new CommonDialog.Builder(this).setTitle(R.string.tips_alert).
                setMessage(message).
                setNegativeButton(R.string.zc_str_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setPositiveButton(R.string.zc_str_immediately_get, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.cancel();
                        CardPackageActivity.this.startActivity(new Intent(CardPackageActivity.this, ClaimCardActivity.class));
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onCardClick(int position) {

        // Only a card whose cardSta is the string "0" opens; Objects.equals makes a null status
        // count as not equal, so cardSta null or "1" shows the error dialog.
        if (Objects.equals(cardList.get(position).getCardSta(), "0")) {
            Intent intent = new Intent(this, GreenCityMainActivity.class);

            //通过缓存切换卡
            String cardId = cardList.get(position).getCardId();
            // The chosen card's stdType and cardId are stored through CommonUtils before
            // GreenCityMainActivity starts, and the id is also passed as the "cardId" extra.
            CommonUtils.saveDefaultType(cardList.get(position).getStdType(), cardId);

            CommonUtils.saveShanDuiCardId(cardId);

            intent.putExtra("cardId", cardId);
            startActivity(intent);
        } else {
            showCardError();
        }

    }

    /**
     * 卡状态异常dialog
     */
    private void showCardError() {
        // Error dialog with a single OK button that only dismisses it.
        CommonDialog cardErrorDialog = new CommonDialog.Builder(this)
                .setMessage(R.string.zc_str_card_error).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        cardErrorDialog.show();
    }

    /**
     * 建立mqtt连接
     */
    private void initMqttConnection(String memberId, String token) {
        MqttInstance.getInstance().initMqtt(this, memberId, token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭mqtt连接
        MqttInstance.getInstance().destroy();
    }
}
