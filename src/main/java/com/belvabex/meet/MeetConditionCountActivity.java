/*
 * Shows the activity-count choices from the meet_count string array as a single-choice list,
 * pre-checking the entry whose name matches the bean passed under SELECTED. A tap makes that row
 * the only checked one, posts the whole list in a CountCondition event and finishes, so the result
 * reaches the caller through EventBus rather than an activity result.
 */
package com.belvabex.meet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.meet.bean.MeetTypeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetConditionCountActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MeetConditionAdapter mMeetConditionAdapter;
    private MeetTypeBean selectedBean;
    public static final String SELECTED = "selectedBean";
    private List<MeetTypeBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.meet_condition_activity;
    }

    @Override
    protected void initialized() {
        textTitle.setText("活动人数");
        selectedBean = (MeetTypeBean) getIntent().getSerializableExtra(SELECTED);
        mMeetConditionAdapter = new MeetConditionAdapter(new ArrayList<MeetTypeBean>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMeetConditionAdapter);
        // Clears every item and gives each the tapped position as placeTypeId before checking the
        // tapped one, e.g. tapping the third row stores "2" on every item.
        mMeetConditionAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            for (MeetTypeBean item : dataList) {
                item.setChooseType(false);
                item.setPlaceTypeId(String.valueOf(position));
            }
            dataList.get(position).setChooseType(true);
            mMeetConditionAdapter.setNewData(dataList);
            EventBus.getDefault().post(new MeetConditionEvent.CountCondition(dataList));
            finish();
        });
        getMeetTypeList();
    }

    @OnClick(R.id.img_back)
    public void back() {
        super.onBackPressed();
    }


    private void getMeetTypeList() {
        dataList = new ArrayList<>();
        // The beans are rebuilt from resources, so only the name of the passed bean is used, to
        // find the row to pre-check.
        String[] strArray = getResources().getStringArray(R.array.meet_count);
        List<String> tempList = Arrays.asList(strArray);
        for (String item : tempList) {
            MeetTypeBean bean = new MeetTypeBean();
            bean.setTypeName(item);
            dataList.add(bean);
        }
        if (selectedBean != null) {
            for (MeetTypeBean item : dataList) {
                // Names match ignoring case; a passed bean with a null name checks nothing.
                if (selectedBean.getTypeName() != null && selectedBean.getTypeName().equalsIgnoreCase(item.getTypeName())) {
                    item.setChooseType(true);
                }
            }
        }
        mMeetConditionAdapter.setNewData(dataList);
    }
}
