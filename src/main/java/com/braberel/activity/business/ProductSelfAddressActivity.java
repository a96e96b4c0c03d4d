/*
 * Shows the pick-up addresses of the store given by the "storeId" extra as a single-choice list,
 * with a check mark on the entry equal to the "info" extra. Tapping an entry posts a sticky
 * ProductSelfAddressEvent that carries the address and the caller's "position" extra, then closes
 * the screen.
 */
package com.braberel.activity.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.activity.BaseActivity;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.view.LoadView;
import com.belvabex.mine.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProductSelfAddressActivity extends BaseActivity {


    @BindView(com.braberel.R.id.recycler_view)
    RecyclerView mRecyclerView;
    BaseQuickAdapter mAdapter;
    @BindView(R.id.load_view)
    LoadView mLoadView;
    /**
     * Holds the currently selected address from the opener. A null value means no row shows a
     * check mark.
     */
    String info;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.product_self_address_activity;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(com.braberel.R.string.business_pick_address));
        info = getIntent().getStringExtra("info");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<String>(com.braberel.R.layout.item_screen_type, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String item) {
                // The check mark shows only on the row whose text equals info exactly.
                baseViewHolder.setText(com.braberel.R.id.tx_screen, item).setVisible(com.braberel.R.id.img_check, info != null && (info.equals(item)));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The event is posted as sticky, so a subscriber that registers after this screen
                // finishes still receives it. The position defaults to 0 when the extra is
                // missing.
                EventBus.getDefault().postSticky(new ProductSelfAddressEvent((String) mAdapter.getItem(i), getIntent().getIntExtra("position", 0)));
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).getStoreAddress(getIntent().getStringExtra("storeId")), new SimpleRetrofitCallback<SimpleListResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<String>> call, SimpleListResp<String> result) {
                super.onSuccess(call, result);
                // A null response, null data or an empty list all fall into the no-data branch.
                // That branch clears the adapter and shows the empty placeholder instead of the
                // list.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    mAdapter.setNewData(result.getData());
                    mLoadView.loadComplete();
                } else {
                    mAdapter.setNewData(new ArrayList<>());
                    mLoadView.loadCompleteNoData(com.braberel.R.mipmap.no_data_view, com.braberel.R.string.no_content);
                }
            }
        });
    }

}
