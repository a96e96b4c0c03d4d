/*
 * Shows the ETC card types returned by the service's queryCardType call in a RecyclerView and
 * returns the picked type to the caller. The result uses code 222 with the extras "cardId" and
 * "cardName". initialized injects the service, creates an empty adapter seeded with the caller's
 * "cardId" extra, and then starts the request. A successful response with a non-null list replaces
 * the adapter's data. The title bar's confirm text reads the adapter's selection. A 2223 result
 * from any activity started from here is forwarded to this screen's caller through the same
 * setResult_ path.
 */
package com.belvabex.butler.etc;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.butler.R;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.adapter.ETCChooseCardAdapter;
import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.view.BigTitleContainer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

@Route(path = "/uama_module_bulter/ETCChooseCardActivity")
public class ETCChooseCardActivity extends BaseActivity {

    @BindView(2131428666)
    RecyclerView mRecyclerView;

    @Inject
    ButlerService mService;

    ETCChooseCardAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // No layout id is given here; the content is built in getRootView, which places
        // butler_etc_recycler_activity inside a BigTitleContainer.
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer mBigTitleContainer = new BigTitleContainer(this);
        SimpleBigTitleHelper helper = new SimpleBigTitleHelper(mBigTitleContainer, getString(R.string.butler_card_type_choose),
                R.layout.butler_etc_recycler_activity);
        helper.getTitleBar().customStyleWithRightTextNoTitle(getString(R.string.butler_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An adapter position of -1 means no card is selected yet, so the user gets a
                // toast and the screen stays open.
                if (mAdapter != null){
                    if (mAdapter.getPosition_() == -1){
                        ToastUtil.show(mContext,R.string.butler_please_choose_card);
                        return;
                    }
                }
                // A result is set and the screen finishes only when the adapter reports a selected
                // card info; otherwise the tap does nothing.
                if (mAdapter.getEtcCardInfo() != null){
                    setResult_(new Intent(), mAdapter.getEtcCardInfo().getTypeId(), mAdapter.getEtcCardInfo().getTypeName());
                }
            }
        });
        return mBigTitleContainer;
    }

    /**
     * Writes the card id and name into the given intent, returns it with code 222 and finishes the
     * screen. The confirm button passes a fresh Intent; onActivityResult passes the intent it
     * received.
     */
    void setResult_(Intent data, String cardId, String cardName) {
        data.putExtra("cardId", cardId);
        data.putExtra("cardName", cardName);
        setResult(222, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a 2223 result by re-sending the same intent's "cardId" and "cardName" extras,
        // so the launched screen must set both.
        if (resultCode == 2223){
            setResult_(data,data.getStringExtra("cardId"),data.getStringExtra("cardName"));
        }
    }

    @Override
    protected void initialized() {
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent()).build().inject(this);
        mAdapter = new ETCChooseCardAdapter(this,new ArrayList<EtcCardInfo>());
        // Hands the caller's current card id to the adapter before any data arrives.
        mAdapter.setCardId_(getIntent().getStringExtra("cardId"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        AdvancedRetrofitHelper.enqueue(this,mService.queryCardType(), new SimpleRetrofitCallback<SimpleResp<List<EtcCardInfo>>>(){
            @Override
            public void onSuccess(Call<SimpleResp<List<EtcCardInfo>>> call, SimpleResp<List<EtcCardInfo>> response) {
                List<EtcCardInfo> list = response.getData();
                // A response without data leaves the adapter with its initial empty list.
                if (list != null){
                    showList(list);
                }
            }
        });
    }

    /**
     * Replaces whatever the adapter held with the list from the latest response.
     */
    void showList(List<EtcCardInfo> list){
        mAdapter.setNewData(list);
    }
}
