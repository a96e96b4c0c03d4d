/*
 * Lets the user choose which registered members join an activity. It loads the member list for the
 * activity type from the server, then pre-ticks members passed in through the intent. Rows with
 * state 1 toggle their tick in place; other rows, the row's rl_choose_group area and the add
 * button open AddOrEditActivityJoinMemberActivity, whose results come back as SelectMemberEvent on
 * the EventBus. Confirm posts an ActivityApplyDetailEvent holding the ticked members and closes
 * the screen; the activity registers on the EventBus at the end of initialized and unregisters in
 * onDestroy.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * description: 选择报名的成员
 */

@Route(path = "/uama_neighbour/ActivitySelectApplyMemberActivity")
public class ActivitySelectApplyMemberActivity extends BaseActivity {

    @BindView(R2.id.rcv_activity_submit_one)
    RecyclerView rcvActivitySubmitOne;
    @BindView(R2.id.tv_activity_one_add)
    LinearLayout tvActivityOneAdd;
    @BindView(R2.id.tb_activity_select_member_detail)
    TitleBar titleBar;
    @BindView(R2.id.scr_select_apply_member)
    ScrollView scrSelectApplyMember;
    /**
     * Not bound by ButterKnife; looked up with findViewById in initialized.
     */
    private TextView tvConfirm;

    private List<ActivityApplyMemberBean> userInfos;

    /**
     * True for the normal type; forwarded as "ActivityType" to the edit screen and mapped to 1 or
     * 2 for the member request.
     */
    private boolean isNorMalActivityRype = true;
    /**
     * Index of the row whose edit screen was opened last; event types 1 and 2 remove or replace
     * the row at this index, so the list must not be reordered while that screen is open.
     */
    private int mPosition;
    private NeighboursApiService apiService;
    private RecycleCommonAdapter<ActivityApplyMemberBean> adapter;

    public static final String SelectUser = "SelectUser";
    /**
     * Members chosen earlier, passed under SelectUser; may be null when the extra is absent, which
     * setSelectUser checks for.
     */
    private List<ActivityApplyMemberBean> selectUserList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_step_one;
    }

    @Override
    protected void initialized() {
        titleBar.customStyleWithLeft(this, getString(R.string.activity_select_join_member_list_title));
        selectUserList = (List<ActivityApplyMemberBean>) getIntent().getSerializableExtra(SelectUser);
        isNorMalActivityRype = getIntent().getBooleanExtra("ActivityType", true);
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        userInfos = new ArrayList<ActivityApplyMemberBean>();

        tvConfirm = findViewById(R.id.tv_bottom_button_layout);
        tvConfirm.setText(R.string.activity_choose_member_confirm);
        rcvActivitySubmitOne.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside scrSelectApplyMember, so turning off its own nested scrolling lets
        // the outer ScrollView move the page as one.
        rcvActivitySubmitOne.setNestedScrollingEnabled(false);
        // The adapter holds userInfos itself, so every change to that list must be followed by a
        // notify call to show up.
        rcvActivitySubmitOne.setAdapter(adapter = new RecycleCommonAdapter<ActivityApplyMemberBean>(this, userInfos, R.layout
                .activity_join_select_item) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final ActivityApplyMemberBean item, final int position) {
                helper.getView(R.id.iv_neighbour_select_item).setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon : R.mipmap
                        .unchecked_icon);
                helper.setText(R.id.tv_activity_select_user_item, item.getUserName())
                        .setUamaImage(R.id.uiv_portrait_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setViewVisible(R.id.tv_activity_join_select_un_complete, 0 == item.getState()).setOnItemClickListener(new
                        OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Only state 1 rows are ticked here; the icon is redrawn directly instead
                        // of notifying the adapter, and other states open the edit screen instead.
                        if (1 == item.getState()) {
                            item.setSelect(!item.isSelect());
                            helper.getView(R.id.iv_neighbour_select_item).setBackgroundResource(item.isSelect() ? R.mipmap.checked_icon
                                    : R.mipmap.unchecked_icon);
                        } else {
                            Bundle bundle = new Bundle();
                            // Remembered so the event that comes back from the edit screen acts on
                            // this row.
                            mPosition = position;
                            bundle.putSerializable("MemberUser", item);
                            bundle.putBoolean("ActivityType", isNorMalActivityRype);
                            ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
                        }

                    }
                });
                // This area opens the edit screen whatever the row's state, unlike the item click
                // above.
                helper.getView(R.id.rl_choose_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        mPosition = position;
                        bundle.putSerializable("MemberUser", item);
                        bundle.putBoolean("ActivityType", isNorMalActivityRype);
                        ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
                    }
                });
                // activity_join_group_item is hidden on the last row only; with three members,
                // only position 2 hides it.
                if (position == userInfos.size() - 1) {
                    helper.setViewVisible(R.id.activity_join_group_item, false);
                } else {
                    helper.setViewVisible(R.id.activity_join_group_item, true);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityApplyDetailEvent applyDetailEvent = new ActivityApplyDetailEvent();
                // The receiver gets type 0 together with the ticked members; the list is empty if
                // nothing was ticked.
                applyDetailEvent.actionType = 0;
                applyDetailEvent.applyMemberBean = getSelectMember();
                EventBus.getDefault().post(applyDetailEvent);
                finish();
            }
        });

        // Opens the edit screen without a MemberUser and leaves mPosition untouched.
        tvActivityOneAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ActivityType", isNorMalActivityRype);
                ArouterUtils.startActivity("/uama_neighbour/AddOrEditActivityJoinMemberActivity", bundle);
            }
        });

        getApplyMembers();
        // Registered after the request is enqueued; member events are handled only from here on.
        EventBus.getDefault().register(this);
    }

    private void getApplyMembers() {
        // Normal activities query type 1, all others type 2.
        int activityDetailType = isNorMalActivityRype ? 1 : 2;
        AdvancedRetrofitHelper.enqueue(this, apiService.getApplyMember(activityDetailType), new SimpleRetrofitCallback<SimpleListResp<ActivityApplyMemberBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ActivityApplyMemberBean>> call, SimpleListResp<ActivityApplyMemberBean> resp) {
                super.onSuccess(call, resp);
                // Clearing first makes a reload replace the rows instead of appending to them.
                userInfos.clear();
                userInfos.addAll(resp.getData());
                // Ticks are applied before notifying, so the first drawing already shows them.
                setSelectUser();
                rcvActivitySubmitOne.getAdapter().notifyDataSetChanged();
                // The add button appears only once the request has ended, on success here and on
                // error below.
                tvActivityOneAdd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call<SimpleListResp<ActivityApplyMemberBean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
                tvActivityOneAdd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps list order, so the confirm event lists members as they appear on screen.
     */
    private List<ActivityApplyMemberBean> getSelectMember() {
        List<ActivityApplyMemberBean> datas = new ArrayList<ActivityApplyMemberBean>();
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).isSelect()) {
                datas.add(userInfos.get(i));
            }
        }
        return datas;
    }

    // Pre-select the completed members that were passed in as already chosen
    private void setSelectUser() {
        // For each passed member, the first state 1 row with the same join user id is ticked and
        // the search stops, so one passed id ticks at most one row; rows in other states are never
        // ticked.
        if (CollectionUtils.hasData(selectUserList) && CollectionUtils.hasData(userInfos)) {
            for (int i = 0; i < selectUserList.size(); i++) {
                for (int j = 0; j < userInfos.size(); j++) {
                    if (userInfos.get(j).getState() == 1 && selectUserList.get(i).getJoinUserId().equals(userInfos.get(j).getJoinUserId())) {
                        userInfos.get(j).setSelect(true);
                        break;
                    }
                }
            }
        }
    }


    @Subscribe
    public void onDataSynEvent(SelectMemberEvent actionEvent) {
        // Type 1 drops the row at mPosition, type 3 inserts a new ticked member, and type 2
        // replaces the row at mPosition with the edited, ticked member.
        if (actionEvent.actionType == 1) {
            userInfos.remove(mPosition);
            adapter.notifyDataSetChanged();
        } else if (actionEvent.actionType == 3) {
            // Scrolled to the top so the inserted row, placed near the start, is in view.
            scrSelectApplyMember.scrollTo(0, 0);
            actionEvent.memberBean.setSelect(true);
            // Inserts after the first row: with an empty list the index is min(1, 0) = 0; with
            // five rows it is 1.
            userInfos.add(Math.min(1, userInfos.size()), actionEvent.memberBean);
            adapter.notifyDataSetChanged();
        } else if (actionEvent.actionType == 2) {
            userInfos.remove(mPosition);
            actionEvent.memberBean.setSelect(true);
            // Removing then re-adding at the same index keeps the row in place while swapping in
            // the updated bean.
            userInfos.add(mPosition, actionEvent.memberBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
