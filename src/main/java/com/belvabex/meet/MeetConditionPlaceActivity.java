/*
 * Shows place types in a list that starts empty and is filled when getPlaceTypeList returns. The
 * type passed in under SELECTED is marked when the list arrives. A tap marks only the tapped row,
 * posts the whole list to EventBus and closes the screen. The network callback replaces dataList,
 * and the click handler reads it by position.
 */
package com.belvabex.meet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Picks a place type from the server's list, "全部" first. The choice is posted on EventBus as
 * PlaceCondition and the screen closes.
 */
public class MeetConditionPlaceActivity extends BaseActivity {

    public static final String SELECTED = "selectedBean";
    private MeetConditionAdapter mMeetConditionAdapter;
    private MeetTypeBean selectedBean;
    private List<MeetTypeBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.meet_condition_activity;
    }

    @Override
    protected void initialized() {
        ((TextView) findViewById(R.id.text_title)).setText("场地类型");
        findViewById(com.belvabex.mine.R.id.img_back).setOnClickListener(v -> onBackPressed());
        // May be null when the caller passes no selection; then no row starts marked.
        selectedBean = (MeetTypeBean) getIntent().getSerializableExtra(SELECTED);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mMeetConditionAdapter = new MeetConditionAdapter(new ArrayList<MeetTypeBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mMeetConditionAdapter);
        // Positions come from the adapter that is fed with dataList, so they index that same list.
        mMeetConditionAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            for (MeetTypeBean item : dataList) {
                item.setChooseType(false);
            }
            dataList.get(position).setChooseType(true);
            mMeetConditionAdapter.setNewData(dataList);
            // The event carries the full list rather than one item; listeners find the choice
            // through its chooseType flag.
            EventBus.getDefault().post(new MeetConditionEvent.PlaceCondition(dataList));
            finish();
        });
        getPlaceTypeList();
    }

    private void getPlaceTypeList() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).getPlaceTypeList(),
                new SimpleRetrofitCallback<SimpleListResp<MeetTypeBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<MeetTypeBean>> call, SimpleListResp<MeetTypeBean> result) {
                        super.onSuccess(call, result);
                        // A fresh list for each response puts the local 全部 row first, before the
                        // server's types.
                        dataList = new ArrayList<>();
                        MeetTypeBean all = new MeetTypeBean();
                        all.setTypeName("全部");
                        all.setPlaceTypeId("");
                        dataList.add(all);
                        // With no data from the server, only 全部 is offered.
                        if (result.getData() != null) {
                            dataList.addAll(result.getData());
                        }
                        for (MeetTypeBean item : dataList) {
                            // Rows are marked by placeTypeId match. For example, a selected id 3
                            // and types 1 and 3 mark just the third row, and a selection with a
                            // null id marks none.
                            item.setChooseType(selectedBean != null && selectedBean.getPlaceTypeId() != null
                                    && selectedBean.getPlaceTypeId().equals(item.getPlaceTypeId()));
                        }
                        mMeetConditionAdapter.setNewData(dataList);
                    }

                    @Override
                    public void onError(Call<SimpleListResp<MeetTypeBean>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        // On failure the server message is shown, and the list keeps whatever it
                        // held.
                        ToastUtil.show(mContext, msg);
                    }
                });
    }
}
