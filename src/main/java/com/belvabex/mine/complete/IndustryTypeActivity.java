/*
 * Lets the user pick an industry in two levels and reports the pick back as one "level1-level2"
 * string. initialized reads the current value from the intent and splits it into the first and
 * second levels, which the adapter highlights. getIndustry then loads the list from the server
 * into infos and scrolls to the matching first-level row. Clicking a first-level row only changes
 * which one the adapter marks. Clicking a second-level entry builds the combined string, posts it
 * as an IndustryTypeEvent on the default EventBus and closes the screen.
 */
package com.belvabex.mine.complete;

import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.adapter.IndustryTypeAdapter;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.IndustryInfo;
import com.belvabex.mine.events.IndustryTypeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * JobInfomationFragment opens this route and passes the current value under the "currentIndustry"
 * extra.
 */
@Route(path = "/uama_mine/IndustryTypeActivity")
public class IndustryTypeActivity extends BaseActivity implements IndustryTypeAdapter.OnItemClicklistener{
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.listview_industry)
    ListView listviewIndustry;
    IndustryTypeAdapter mAdapter;
    /**
     * Filled once, in getIndustry's success callback; the positions passed to the click callbacks
     * index into this list.
     */
    List<IndustryInfo> infos = new ArrayList<>();
    String currentIndustry = "";
    /**
     * Both stay null unless the incoming value splits into exactly two parts: "A-B" gives A and B,
     * while "A" or "A-B-C" leave both null.
     */
    private String firstIndustry, secondIndustry;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_complete_infomation_industry_layout;
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(mContext.getString(R.string.uama_mine_industry));
        currentIndustry = getIntent().getStringExtra("currentIndustry");
        if (!TextUtils.isEmpty(currentIndustry)) {
            String[] industrys = currentIndustry.split("-");
            if (industrys.length == 2) {
                firstIndustry = industrys[0];
                secondIndustry = industrys[1];
            }
        }
        mAdapter = new IndustryTypeAdapter(infos, firstIndustry, secondIndustry, mContext);
        mAdapter.setCurrentIndustry(firstIndustry, secondIndustry);
        listviewIndustry.setAdapter(mAdapter);
        mAdapter.registOnitemClickListener(this);
        getIndustry();
    }

    private void getIndustry() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ApiService.class).getIndustry(), new SimpleRetrofitCallback<SimpleListResp<IndustryInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<IndustryInfo>> call, SimpleListResp<IndustryInfo> response) {
                super.onSuccess(call, response);
                if (CollectionUtils.hasData(response.getData())) {
                    infos.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();

                    // The loop has no break, so when several rows share the first-level name the
                    // last match sets the scroll position; a null firstIndustry matches no row.
                    for (int i=0;i<infos.size();i++){
                        if (infos.get(i).getLevel1().equals(firstIndustry)){
                            listviewIndustry.setSelection(i);
                        }
                    }
                }
            }

            @Override
            public void onError(Call<SimpleListResp<IndustryInfo>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Override
    public void onFirstIndustryClick(int position) {
        // A click can arrive before the list has loaded, so the lookup is guarded; the adapter is
        // refreshed either way.
        if (CollectionUtils.hasData(infos)) {
            firstIndustry = infos.get(position).getLevel1();
            mAdapter.setCurrentIndustry(firstIndustry, secondIndustry);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSecondIndustryClick(int position, String secondIndustry) {
        // Only the row equal to position is appended, so position 2 with level1 "X" and second
        // level "Y" yields "X-Y"; an empty or too short infos leaves the event carrying an empty
        // string.
        StringBuilder sb = new StringBuilder();
        if (CollectionUtils.hasData(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                if (position == i) {
                    sb.append(infos.get(i).getLevel1());
                    sb.append("-");
                    sb.append(secondIndustry);
                }
            }
        }
        EventBus.getDefault().post(new IndustryTypeEvent(sb.toString()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is assigned only in initialized, so it can still be null here.
        if(mAdapter!=null){
            mAdapter.remveItemClickListener();
        }
    }
}
