/*
 * Lets the user pick a card type and open a card of that type. On start and on each refresh tap,
 * initLoadingDialog fetches the card types for the stored branch and brand ids, then shows one of
 * three views: the list, the no-data panel or the network-error panel. Tapping a row opens a
 * confirmation dialog, and its button calls openCard with that row's brand and branch ids. A
 * successful open saves the new card as the default and moves on to GreenCityMainActivity. Network
 * calls run on the io scheduler, and their results are handled on the main thread.
 */
package com.selratro.qw.greencitysdk.module.cardpack;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.ClaimCardsAdapter;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.CardType;
import com.selratro.qw.greencitysdk.http.BaseLegionResponse;
import com.selratro.qw.greencitysdk.http.HttpLegionObserver;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.CardTypeRequest;
import com.selratro.qw.greencitysdk.http.request.card.NewBindCardRequest;
import com.selratro.qw.greencitysdk.http.response.card.CardTypesResponse;
import com.selratro.qw.greencitysdk.http.response.card.LegionOpenCardResponse;
import com.selratro.qw.greencitysdk.http.service.LegionService;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.view.CommonDialog;
import com.selratro.qw.greencitysdk.module.view.FilterDialog;
import com.selratro.qw.greencitysdk.utils.CommonUtils;
import com.selratro.qw.greencitysdk.utils.SharedPreferencesHelper;
import com.selratro.greencitysdk.view.SimpleItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists the card types the user can claim and opens the chosen one. cardTypes is the
 * list the adapter draws from, so it is only ever changed in place and never replaced.
 */
public class ClaimCardActivity extends RxBaseActivity implements ClaimCardsAdapter.OnClaimCardClickListener {
    /**
     * Filled by ClaimCardActivity_ViewBinding from the layout ids, and set back to null by its
     * unbind.
     */
    Toolbar mToolbar;
    TextView toolbarTitle;
    TextView tv_right;
    RecyclerView rvClaimCard;
    LinearLayout llNoData;
    LinearLayout llNetworkError;
    TextView tvRefresh;

    ClaimCardsAdapter adapter;
    List<CardType> cardTypes = new ArrayList<>();
    List<String> cardIds = new ArrayList<>();

    /**
     * Holds only the most recently created open-card dialog, so dismissDialog acts on that one
     * alone.
     */
    private FilterDialog cardDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_claim_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent();

        // Rows are separated by a divider of height 10 in the app_bg colour.
        rvClaimCard.setLayoutManager(new LinearLayoutManager(this));
        SimpleItemDecoration decoration = SimpleItemDecoration.create(this);
        decoration.setDividerColor(R.color.app_bg);
        decoration.setDividerHeight(10);
        rvClaimCard.addItemDecoration(decoration);

        // The adapter reads the cardTypes list itself. Row taps come back through onCardClick
        // because this activity registers itself as the listener.
        adapter = new ClaimCardsAdapter(cardTypes, this);
        rvClaimCard.setAdapter(adapter);
        adapter.setOnCardClickListener(this);

        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh clears cardIds. Each successful load clears cardTypes before adding,
                // so every card type is listed once.
                cardIds.clear();
                initLoadingDialog();
            }
        });

        // The first load happens here, and the refresh handler repeats the same call.
        initLoadingDialog();
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("添加卡片");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLoadingDialog() {
        // The branch and brand ids come from shared preferences under the keys brhId and brandId.
        // An absent key falls back to the given default.
        String brhId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "brhId", "");
        String brandId = SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, "brandId", "");
        CardTypeRequest request = new CardTypeRequest();
        request.setBrhId(brhId);
        request.setBrandId(brandId);
        // No loading indicator is shown for this request. The outcome is shown only by which of
        // the three views is visible.
        LegionService.SERVICE.cardTypes(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLegionObserver(CardTypesResponse.class) {
                    @Override
                    public void onFailure(BaseLegionResponse baseLegionResponse) {
                        // A failed response, as opposed to a transport error, shows the error
                        // panel and a toast with the server's message.
                        handleCardTypesFailure((CardTypesResponse) baseLegionResponse);
                    }

                    @Override
                    public void onSuccess(BaseLegionResponse baseLegionResponse) {
                        handleCardTypes((CardTypesResponse) baseLegionResponse);
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        // Transport errors show the same error panel as a failed response, with
                        // the error text as a toast.
                        showToast(msg);
                        rvClaimCard.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        llNetworkError.setVisibility(View.VISIBLE);
                    }

                    public void handleCardTypes(CardTypesResponse response) {
                        List<CardType> cardTypesObject = response.getCardList();
                        // Null and empty lists are treated alike: the no-data panel is shown, and
                        // cardTypes keeps its earlier contents, which stay hidden along with the
                        // list.
                        if (cardTypesObject == null || cardTypesObject.size() == 0) {

                            rvClaimCard.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            llNetworkError.setVisibility(View.GONE);
                        } else {
                            cardTypes.clear();
                            cardTypes.addAll(cardTypesObject);
                            adapter.notifyDataSetChanged();


                            rvClaimCard.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            llNetworkError.setVisibility(View.GONE);
                        }
                    }

                    public void handleCardTypesFailure(CardTypesResponse response) {

                        rvClaimCard.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        llNetworkError.setVisibility(View.VISIBLE);
                        showToast(response.getMessage());
                    }
                });
    }

    private void openCard(String brandId, String brhId) {
        // The loading indicator is shown here and dismissed by each of the three outcomes below,
        // so none of them leaves it on screen.
        showLoading();
        NewBindCardRequest request = new NewBindCardRequest();
        request.setBrandId(brandId);
        request.setBrhId(brhId);
        LegionService.SERVICE.containerOpenCard(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLegionObserver(LegionOpenCardResponse.class) {
                    @Override
                    public void onFailure(BaseLegionResponse baseLegionResponse) {
                        handleOpenCardFailure((LegionOpenCardResponse) baseLegionResponse);
                    }

                    @Override
                    public void onSuccess(BaseLegionResponse baseLegionResponse) {
                        handleOpenCardSuccess((LegionOpenCardResponse) baseLegionResponse);
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        dismissLoading();
                        showToast(msg);
                    }

                    public void handleOpenCardSuccess(LegionOpenCardResponse response) {
                        dismissLoading();
                        Intent intent = new Intent(ClaimCardActivity.this, GreenCityMainActivity.class);
                        String cardId = response.getCardId();
                        // The returned stdType and cardId are saved as the default card, and
                        // cardId is also saved by saveShanDuiCardId before the main screen starts.
                        CommonUtils.saveDefaultType(response.getStdType(), cardId);
                        CommonUtils.saveShanDuiCardId(cardId);
                        intent.putExtra("cardId", cardId);
                        startActivity(intent);
                        // finish removes this screen, so going back from the main screen does not
                        // return to the claim list.
                        finish();
                    }

                    public void handleOpenCardFailure(LegionOpenCardResponse response) {
                        dismissLoading();
                        // Codes 20183 and 20184 get a modal dialog that the user must acknowledge.
                        // Every other failure code gets a toast instead; for example, code 20183
                        // with message m shows m in a CommonDialog.
                        if (response.getCode() == 20183 || response.getCode() == 20184)
                            showErrorDialog(response.getMessage());
                        else
                            showToast(response.getMessage());
                    }
                });
    }

    private void showOpenCardDialog(final int cardPosition) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_open_card_info, null);
        // Each call builds a fresh dialog and replaces cardDialog, so an earlier instance can no
        // longer be reached through dismissDialog.
        cardDialog = new FilterDialog(dialogView, this, R.style.style_dialog);
        cardDialog.show();
        // The dialog window is centred on the screen.
        cardDialog.getWindow().setGravity(Gravity.CENTER);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        TextView tvKnow = (TextView) dialogView.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is read from cardTypes by position when the button is tapped, so it
                // reflects the list at that moment. For example, position 2 picks the third loaded
                // type.
                CardType cardType = cardTypes.get(cardPosition);
                openCard(cardType.getBrandId(), cardType.getBrhId());
                dismissDialog();
            }
        });
    }

    private void dismissDialog() {
        // Both checks are made so this can run before any dialog exists or after the user has
        // already closed it.
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
    }

    @Override
    public void onCardClick(int cardPosition) {
        showOpenCardDialog(cardPosition);
    }

    private void showErrorDialog(String errorMsg) {
        // The dialog has a single button that only closes it, and no further action follows the
        // error.
        new CommonDialog.Builder(this).setMessage(errorMsg).setPositiveButton(R.string.zc_str_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setGravity(Gravity.CENTER).create().show();
    }
}
