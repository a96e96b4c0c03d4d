/*
 * Lets the user search car brands by name and pick one. Pressing search or Enter hides the
 * keyboard and sends the trimmed text as brandName, and a non-null result replaces both the
 * adapter rows and list. Tapping a row either opens the brand-type screen through ARouter with the
 * brand's id and name, or posts a CarEvent carrying the name; the row arrow's boolean tag decides
 * which. The screen finishes on its cancel button or when a CarEvent with number BRAND arrives on
 * the default EventBus.
 */
package com.belvabex.mine.car;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarBrand;
import com.belvabex.mine.car.adapter.MineCarBrandAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/uama_mine/MineCarSearchActivity")
public class MineCarSearchActivity extends BaseActivity {
    @BindView(R2.id.key)
    EditTextWithDel mKey;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private ApiService apiService;
    private MineCarBrandAdapter mAdapter;
    /**
     * Item clicks index into this list, so it has to hold the same rows, in the same order, as the
     * adapter.
     */
    private List<CarBrand> list;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_car_search;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        list = new ArrayList<>();
        // 设置LinearLayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with its own empty list, separate from list; the two hold the same
        // rows only after the first successful query.
        mAdapter = new MineCarBrandAdapter(new ArrayList<CarBrand>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The Boolean tag on the arrow view picks the branch. false opens the type chooser
                // with the brand's id and name, and true posts the name at once with an empty
                // second value.
                boolean qita = (boolean) view.findViewById(R.id.arrow).getTag();

                if ( ! qita) {
                    Bundle b = new Bundle();
                    b.putString("superId", list.get(position).getId());
                    b.putString("brand", list.get(position).getName());
                    ArouterUtils.startActivity("/uama_mine/MineCarChoseBrandTypeActivity", b);
                } else {
                    EventBus.getDefault().post(new CarEvent(list.get(position).getName(), ""));
                }
            }
        });

        mKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Either the search IME action or an Enter key starts a query. event is null for
                // plain IME actions, hence the check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Input that is empty or only whitespace still sends a query, with an empty
                    // brandName.
                    String content = mKey.getText().toString().trim();
                    query(content);
                    return true;

                }
                return false;
            }
        });
    }

    private void query(String key) {
        // The keyboard is closed before the request so the results are not hidden behind it.
        hideKeyboard(mKey);

        Map<String, String> params = new HashMap<>();
        params.put("brandName", key);
        AdvancedRetrofitHelper.enqueue(this, apiService.getCarBrandList(params), new SimpleRetrofitCallback<SimpleListResp<CarBrand>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CarBrand>> call, SimpleListResp<CarBrand> response) {
                // A null result keeps the adapter's old rows and the list field that matches them.
                List<CarBrand> data = response.getData();
                if (null != data){
                    list = data;
                    mAdapter.setNewData(list);
                }

            }
        });
    }

    @OnClick(R2.id.cancel)
    public void cancel(View view) {
        // Uses the clicked view's window token to close the keyboard before the activity goes
        // away.
        hideKeyboard(view);
        finish();
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(CarEvent event) {
        // Only a CarEvent with number BRAND closes this screen.
        if (CarEvent.BRAND == event.number) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must pair with unregister in onDestroy; without it the BRAND CarEvent that closes
        // this screen is never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
