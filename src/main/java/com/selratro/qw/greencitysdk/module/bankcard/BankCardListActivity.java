/*
 * Lists the user's bank cards and manages them. A RecyclerView shows the cards through
 * BankCardAdapter, wrapped in a HeaderViewRecyclerAdapter whose footer opens BindBankCardActivity.
 * Tapping a card asks the server to make it the default; long-pressing any row except the first
 * opens a bottom dialog that leads to BankRemoveActivity. IBankService.bankList reloads the list
 * at start, after a successful default change, when BankRemoveActivity returns RESULT_OK for
 * request 20001, and when an AddBankFinish event arrives.
 */
package com.selratro.qw.greencitysdk.module.bankcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.BankCardAdapter;
import com.selratro.qw.greencitysdk.adapter.help.AbsRecyclerViewAdapter;
import com.selratro.qw.greencitysdk.adapter.help.HeaderViewRecyclerAdapter;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.entity.BankCard;
import com.selratro.qw.greencitysdk.text.TextValue;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.request.bank.DefaultBankCardRequest;
import com.selratro.qw.greencitysdk.http.response.bank.BankListResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ====Description:
 * <p>
 * 银行卡列表 查询 解绑
 */

public class BankCardListActivity extends RxBaseActivity implements BankCardAdapter.OnBankCardClickListener {
    Toolbar mToolbar;
    TextView toolbarTitle;
    RecyclerView rvBanklist;

    private BankCardAdapter adapter;
    private HeaderViewRecyclerAdapter headerAdapter;
    /**
     * Shared with the adapter. loadBankList clears and refills this same instance, so the adapter
     * sees new cards without being replaced.
     */
    private List<BankCard> cards = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    /**
     * Id of the card last long-pressed. showUnbindDialog sets it and the dialog's click listener
     * reads it later.
     */
    private String bankId;
    /**
     * Items of the unbind dialog; choosing any of them opens the removal screen.
     */
    private String[] dialogItems = {""};

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views and adapters must exist before loadBankList, whose callback writes into cards
        // and notifies adapter.
        onInitViews();
        loadBankList();

    }

    /**
     * 添加银行卡成功后更新银行卡列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJDChongZhiSuccessEvent(TextValue event) {

        // Reacts only to the AddBankFinish text that AddBankCardConfirmActivity posts after adding
        // a card; other TextValue events are ignored. Delivery on the main thread lets it touch
        // the list directly.
        if (event.getValue().equals("AddBankFinish")) {
            loadBankList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBanklist.setLayoutManager(manager);

        // adapter receives the click listeners and data-change notifications, while headerAdapter
        // wraps it, adds the footer and is what the RecyclerView displays.
        adapter = new BankCardAdapter(rvBanklist, cards);
        headerAdapter = new HeaderViewRecyclerAdapter(adapter);
        adapter.setOnBankCardClickListener(this);
        rvBanklist.setAdapter(headerAdapter);
        //长按事件
        adapter.setItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // Position 0 gets a toast instead of the unbind dialog.
                if (position == 0) {
                    ToastUtil.showLong(BankCardListActivity.this, "\u9ed8\u8ba4\u94f6\u884c\u5361\u4e0d\u80fd\u89e3\u7ed1");
                } else {
                    showUnbindDialog(position);
                }
                return false;
            }
        });
        // Despite its name, this adds the add-card footer; it needs headerAdapter, so it must run
        // after the adapters are created.
        initLoadingDialog();
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initLoadingDialog() {
        View foot = LayoutInflater.from(this).inflate(R.layout.item_bank_card_footview, rvBanklist, false);
        ImageView bankAdd = (ImageView) foot.findViewById(R.id.iv_bank_add);
        bankAdd.setOnClickListener(v -> startActivity(new Intent(BankCardListActivity.this, BindBankCardActivity.class)));
        headerAdapter.addFooterView(foot);
    }

    /**
     * 加载银行卡
     */
    private void loadBankList() {
        showLoading();
        IBankService.INSTANCE.bankList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BankListResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BankListResponse response) {
                onResponse(response);
            }

            void onResponse(BankListResponse response) {
                dismissLoading();
                // On a failed head the cards already on screen stay unchanged.
                if (response.getHead().isSuccessful()) {
                    cards.clear();
                    // Clearing first replaces the list instead of appending: three cards on screen
                    // and two returned leaves two.
                    cards.addAll(response.getMessage().getBankList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                onNetworkError2(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示解除绑定信息框
     *
     * @param position 位置
     */
    private boolean showUnbindDialog(final int position) {
        // Kept in a field because the click listener below runs later, when a dialog item is
        // chosen.
        bankId = cards.get(position).getBankId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(BankCardListActivity.this, BankRemoveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contractId", bankId);
                intent.putExtras(bundle);
                // Request code 20001 is matched in onActivityResult to reload the list after a
                // removal.
                startActivityForResult(intent, 20001);
            }
        });
        AlertDialog alertDialog = builder.create();
        // Shown only for a non-zero position, the same rule the long-click listener applies.
        if (position != 0) {
            alertDialog.show();
        }
        // Pins the dialog to the bottom of the screen and stretches it to the full display width.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = display.getWidth();
        alertDialog.getWindow().setAttributes(params);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the removal screen triggers a reload; any other result leaves the
        // list as it is.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            loadBankList();
        }
    }

    /**
     * 设置银行卡
     *
     * @param position 银行卡位置
     */
    private void setDefaultCard(int position) {
        showLoading();
        DefaultBankCardRequest request = new DefaultBankCardRequest();
        // The card number from getCardNum is sent as the card id, while the removal path passes
        // getBankId.
        request.setCardId(cards.get(position).getCardNum());
        IBankService.INSTANCE.defaultBankCard(request).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse response) {
                onResponse(response);
            }

            void onResponse(BaseResponse response) {
                dismissLoading();
                if (response.getHead().isSuccessful()) {
                    // On success the list is reloaded so it shows the cards as the server now
                    // reports them.
                    ToastUtil.showLong(BankCardListActivity.this, "");
                    loadBankList();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure only hides the loading indicator; the list is not reloaded and no
                // message is shown.
                dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // BankCardAdapter calls this for a tap on a card. Every tap sends a default-card request,
        // even for the card that is already the default.
        setDefaultCard(position);
    }
}
