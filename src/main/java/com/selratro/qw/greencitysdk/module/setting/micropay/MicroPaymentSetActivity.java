/*
 * Lists the allowed free-payment amounts and saves the one the user taps. initData first fills
 * items from the "list" extra and shows them, and initLoadingDialog then reloads the allowed
 * amounts from the server and replaces the list. A tap passes the string at that position to
 * saveAmount, which sends the amount with the switch forced on. Only a successful save closes this
 * screen and opens MicroPaymentActivity with the amount under "amount".
 */
package com.selratro.qw.greencitysdk.module.setting.micropay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.adapter.AmountAdapter;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.request.user.UpdateUserParamsRequest;
import com.selratro.qw.greencitysdk.http.response.pay.TransFreeListResponse;
import com.selratro.qw.greencitysdk.http.service.IBankService;
import com.selratro.qw.greencitysdk.http.service.IUserService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

public class MicroPaymentSetActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    ListView listView;

    private AmountAdapter adapter;
    /**
     * Backing list for both the adapter and the click handler, so a tapped position maps to the
     * string shown in that row.
     */
    List<String> items = new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_payment_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        String[] amounts = (String[]) bundle.getSerializable("list");
        items = new ArrayList<String>();
        // ArrayUtils.isEmpty treats a null array as empty, which leaves items empty.
        if (!ArrayUtils.isEmpty(amounts)) {
            for (int i = 0; i < amounts.length; i++) {
                items.add(amounts[i]);
            }
        }
        // The result comes back through the io and main-thread schedulers, so it is handled after
        // initData has set the adapter below.
        initLoadingDialog();
        adapter = new AmountAdapter(getApplicationContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(MicroPaymentSetItemClickListener.create(this));
    }

    static void onAmountItemClick(MicroPaymentSetActivity activity, AdapterView<?> parent, View view, int position, long id) {
        // Saves the amount at the tapped position.
        activity.saveAmount(activity.items.get(position));
    }

    private void initLoadingDialog() {
        IBankService.INSTANCE.freeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TransFreeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TransFreeListResponse transFreeListResponse) {
                        handleResponse(transFreeListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onNetworkError2(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(TransFreeListResponse transFreeListResponse) {
                        if (transFreeListResponse.getHead().isSuccessful()) {
                            List<TransFreeListResponse.FreeValue> freeValues = transFreeListResponse.getMessage().getFreelist();
                            // Items are cleared and refilled in place, then shown through a new
                            // adapter, and a null list leaves the screen empty. For example,
                            // values "100" and "200" show two rows, and tapping the second saves
                            // "200".
                            items.clear();
                            if (freeValues != null) {
                                for (int i = 0; i < freeValues.size(); i++) {
                                    items.add(freeValues.get(i).getValue());
                                }
                            }
                            AmountAdapter adapter = new AmountAdapter(MicroPaymentSetActivity.this, items);
                            listView.setAdapter(adapter);
                        } else {
                            // On an unsuccessful head, the list built from the extra stays on
                            // screen and the server's message is shown.
                            showToast(transFreeListResponse.getHead().getRetInfo());
                        }
                    }
                });
    }

    /**
     * Saves the chosen amount with small_switch "1", so picking an amount also turns the switch
     * on.
     */
    final void saveAmount(final String amount) {
        UpdateUserParamsRequest request = new UpdateUserParamsRequest();
        Map<String, Object> userParams = new HashMap<String, Object>();
        userParams.put("small_amount", amount);
        userParams.put("small_switch", "1");
        request.setUserParams(userParams);
        IUserService.INSTANCE.updateUserParams(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResponse response) {
                        // On success this screen closes and MicroPaymentActivity receives the
                        // amount under "amount", the key its onNewIntent reads.
                        if (response.getHead().isSuccessful()) {
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putString("amount", amount);
                            navigateTo(MicroPaymentActivity.class, bundle);
                        }
                    }
                });

    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("免密金额");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(MicroPaymentSetClickListener.create(this));
    }

    /**
     * Closes the list without saving.
     */
    static void onBackClick(MicroPaymentSetActivity activity, View view) {
        activity.finish();
    }
}
