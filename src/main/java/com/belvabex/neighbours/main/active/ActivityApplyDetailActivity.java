/*
 * Shows the sign-up form for one activity. It loads the activity's apply detail by id, then fills
 * in the member count, the address, a default time slot and project, and a points hint, and only
 * then reveals the form group. Screens opened from onViewClicked report the user's choices back
 * through EventBus events, which update the shared member list and the selected time and project
 * ids. Submitting sends those ids, a comma-joined string of member ids and the note. On success it
 * posts ActivityApplySuccessEvent and closes. EventBus registration happens in initialized and is
 * paired with unregistering in onDestroy.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;
import com.belvabex.neighbours.main.event.SelectMemberEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import widget.ListPortraitView;

/**
 * 活动报名
 */
@Route(path = "/uama_neighbour/ActivityApplyDetailActivity")
public class ActivityApplyDetailActivity extends NormalBigTitleActivity {

    @BindView(R.id.lpv_activity_joined)
    ListPortraitView lpvActivityJoined; // 添加参与成员
    @BindView(R.id.tv_activity_joined_num)
    TextView tvActivityJoinedNum;// 参与人数
    @BindView(R.id.tv_activity_joined_address)
    TextView tvActivityJoinedAddress; // 活动地址
    @BindView(R.id.cem_choose_member_activity_time)
    ChooseEditMenu time; // 时间选择
    @BindView(R.id.cem_choose_member_activity_project)
    ChooseEditMenu project; // 项目选择
    @BindView(R.id.ed_activity_join_comment)
    EditText etNote; // 备注
    @BindView(R.id.tv_activity_agreement)
    TextView tvActivityAgreement; // 协议
    @BindView(R.id.tv_activity_score_hint)
    TextView tvActivityScoreHint; // 积分提示
    @BindView(R.id.tv_activity_score)
    TextView tvActivityScore; // 积分变化规则
    @BindView(R.id.ll_activity_apply_detail_group)
    LinearLayout allGroup; // 除报名成员外的所有view，请求到数据后统一显示
    @BindView(R.id.ll_score_ll_group)
    LinearLayout llScoreGroup;

    // 接口数据
    private ActivityApplyDetail applyDetail;
    // 参加的成员
    private List<ActivityApplyMemberBean> applyMembers;
    // 后台接口
    private NeighboursApiService apiService;
    // 所选时间
    private String activityTimeId;
    // 项目ID
    private String activityProjectId;
    // 参数，活动类型
    public static final String ActivityType = "ActivityType";
    /**
     * Intent extra keys. ActivityId and ActivityName are read on start, while ActivityType is
     * reused as the boolean key passed on to the member selection screen.
     */
    public static final String ActivityId = "ActivityId";
    public static final String ActivityName = "ActivityName";
    // 活动详情参数
    private String activityName;
    private String activityId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_submit_step_second;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.activity_sign_up);
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);

        // activityId is sent with both the detail request and the apply request; activityName is
        // only attached to the click events below.
        activityId = getIntent().getStringExtra(ActivityId);
        activityName = getIntent().getStringExtra(ActivityName);
        applyMembers = new ArrayList<>();

        // 设置下划线
        StringUtils.setBottomFlag(tvActivityAgreement);
        StringUtils.setBottomFlag(tvActivityScore);

        // Called before any data arrives, so the empty member list shows the gray placeholder hint
        // until the server responds.
        setJoinNumber();
        // Registering here lets events posted by the selection screens reach the onDataSynEvent
        // handlers; it must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        getData();
    }

    private void getData() {
        // The result is used only when both resp and its data are non-null; otherwise allGroup is
        // never made visible and applyDetail stays null, so every click is ignored.
        AdvancedRetrofitHelper.enqueue(this, apiService.getActivityApplyDetail(activityId),
        new SimpleRetrofitCallback<SimpleResp<ActivityApplyDetail>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ActivityApplyDetail>> call, SimpleResp<ActivityApplyDetail> resp) {
                super.onSuccess(call, resp);
                if (resp != null && resp.getData() != null) {
                    applyDetail = resp.getData();
                    // Clears before adding so the list holds exactly the server's joinUsers
                    // instead of appending to what the user may have already picked.
                    applyMembers.clear();
                    applyMembers.addAll(applyDetail.getJoinUsers());
                    setJoinNumber();
                    tvActivityJoinedAddress.setText(applyDetail.getActivityAddress());

                    // Defaults to the first time slot and that slot's first project; with no
                    // items, or a first item with no details, the matching id stays unset.
                    if (CollectionUtils.hasData(applyDetail.getItems())) {
                        time.setTextStr(applyDetail.getItems().get(0).getItemTime());
                        activityTimeId = applyDetail.getItems().get(0).getItemTimeId();

                        if (CollectionUtils.hasData(applyDetail.getItems().get(0).getItemDetails())) {
                            project.setTextStr(applyDetail.getItems().get(0).getItemDetails().get(0).getItemName());
                            activityProjectId = applyDetail.getItems().get(0).getItemDetails().get(0).getItemId();
                        }
                    }
                    // 积分提示
                    if (applyDetail.getApplyIntegral() < 0) {
                        tvActivityScoreHint.setText(String.format(getString(R.string.activity_join_score_hint), String.valueOf(Math.abs(applyDetail.getApplyIntegral()))));
                        llScoreGroup.setVisibility(View.VISIBLE);
                        tvActivityScore.setVisibility(View.VISIBLE);
                    } else if (applyDetail.getApplyIntegral() > 0) {
                        llScoreGroup.setVisibility(View.VISIBLE);
                        tvActivityScore.setVisibility(View.GONE);
                        tvActivityScoreHint.setText(String.format(getString(R.string.activity_join_score_get_hint), String.valueOf(applyDetail.getApplyIntegral())));
                    } else {
                        llScoreGroup.setVisibility(View.GONE);
                    }

                    // Shown only after a successful load, so the form never appears half-filled.
                    allGroup.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<SimpleResp<ActivityApplyDetail>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }
        });
    }


    /**
     * actionType 0 replaces the member list; 1 picks a time and resets the project to the first
     * project of that time; 2 picks a project only. Any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onDataSynEvent(ActivityApplyDetailEvent actionEvent) {
        if (actionEvent.actionType == 0) {
            applyMembers.clear();
            applyMembers.addAll(actionEvent.applyMemberBean);
            setJoinNumber();
        } else  if (actionEvent.actionType == 1) {
            activityTimeId = actionEvent.simpleListBean.getId();
            time.setTextStr(actionEvent.simpleListBean.getName());
            // The project list comes from the currently loaded applyDetail; if the new time has no
            // projects, activityProjectId and the project label keep their previous values.
            List<SimpleListBean> projectList = ActivityApplyUtils.getActivityProjectList(applyDetail, activityTimeId);
            if (CollectionUtils.hasData(projectList)) {
                activityProjectId = projectList.get(0).getId();
                project.setTextStr(projectList.get(0).getName());
            }
        } else  if (actionEvent.actionType == 2) {
            activityProjectId = actionEvent.simpleListBean.getId();
            project.setTextStr(actionEvent.simpleListBean.getName());
        }
    }

    /**
     * A member removal arrives with actionType 1, and every member whose joinUserId equals the
     * event's is dropped before the count and portraits are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onDataSynEvent(SelectMemberEvent actionEvent) {
        if (actionEvent.actionType == 1) {
            for (int i = 0; i < applyMembers.size() ; i++) {
                if (actionEvent.memberBean.getJoinUserId().equals(applyMembers.get(i).getJoinUserId())) {
                    applyMembers.remove(i);
                }
            }
            setJoinNumber();
        }
    }

    /**
     * With three members, for example, the count string is formatted with "3" in black; with none,
     * the gray hint text is shown instead. The portrait row is rebuilt from the members' head
     * picture names on every call.
     */
    private void setJoinNumber() {
        if (applyMembers.size() > 0) {
            tvActivityJoinedNum.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            tvActivityJoinedNum.setText(String.format(getString(R.string.activity_apply_detail_member), String.valueOf(applyMembers.size())));
        } else {
            tvActivityJoinedNum.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_gray));
            tvActivityJoinedNum.setText(R.string.activity_apply_detail_number_hint);
        }
        lpvActivityJoined.setPortraitStringList(ActivityApplyUtils.convertToStringList(applyMembers));
    }

    @OnClick({R.id.ll_activity_submit_join_people_group, R.id.cem_choose_member_activity_time,
        R.id.cem_choose_member_activity_project, R.id.tv_activity_agreement, R.id.tv_neighbour_activity_submit, R.id.tv_activity_score})
    public void onViewClicked(View view) {
        // Every click handled here depends on applyDetail, so all of them do nothing until the
        // detail request has succeeded.
        if (applyDetail == null) {
            return;
        }
        if (view.getId() == R.id.ll_activity_submit_join_people_group) {
            Bundle bundle = new Bundle();
            // The live member list is passed as the current selection, and ActivityType is true
            // only when the activity detail type is 1.
            bundle.putSerializable("SelectUser", (Serializable) applyMembers);
            bundle.putBoolean(ActivityType, applyDetail.getActivityDetailType() == 1);
            ArouterUtils.startActivity("/uama_neighbour/ActivitySelectApplyMemberActivity", bundle);

            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_add_click", "title", activityName, "activityId", activityId);
        } else if (view.getId() == R.id.cem_choose_member_activity_time) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(R.string.activity_apply_detail_time_hint));
            // SELECT_ITEM carries the current time id and DATA_LIST all time slots; ActionType 1
            // is the same value onDataSynEvent handles as a time choice.
            bundle.putString("SELECT_ITEM", activityTimeId);
            bundle.putInt("ActionType", 1);
            bundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getActivityTimeList(applyDetail));
            ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);

            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_time_click", "title", activityName, "activityId", activityId);
        } else if (view.getId() == R.id.cem_choose_member_activity_project) {
            // 选择项目
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(R.string.activity_join_activity_hint));
            bundle.putString("SELECT_ITEM", activityProjectId);
            bundle.putInt("ActionType", 2);
            // Only projects under the currently selected time are offered; if no time id is set,
            // the list is empty.
            bundle.putSerializable("DATA_LIST", (Serializable) ActivityApplyUtils.getActivityProjectList(applyDetail, activityTimeId));
            ArouterUtils.startActivity("/uama_neighbour/SelectSimpleStringListActivity", bundle);

            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_item_click", "title", activityName, "activityId", activityId);

        } else if (view.getId() == R.id.tv_activity_agreement) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.activity_join_activity_agreement));
            // The agreement content from the loaded detail is passed as H5Data.
            bundle.putString("H5Data", applyDetail.getAgreement());
            ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);

            LotuseeAndUmengUtils.onV40MapEvent(this, "activity_apply_agreement_click", "title", activityName, "activityId", activityId);
        } else if (view.getId() == R.id.tv_neighbour_activity_submit) {
            // 提交
            apply();
        } else if (view.getId() == R.id.tv_activity_score) {
            // 积分变化规则
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.user_score_tip));
            // The score-rules page address is built from a common URL constant.
            bundle.putString("url", StringUtils.getProtocolUrl(mContext,UrlConstants.SCORE_TIP, null ));
            ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);

            LotuseeAndUmengUtils.onV40Event(this, "activity_apply_scores_links_click");
        }
    }

    /**
     * apply needs a loaded detail and at least one member; with no members it only shows a prompt
     * and sends nothing.
     */
    private void apply() {
        if (applyDetail == null) {
            return;
        }
        if (CollectionUtils.hasData(applyMembers)) {
            //提交
            ProgressDialogUtils.showProgress(this, false);
            // Arguments go in the order activity id, project id, time id, comma-joined member ids,
            // then the note text as typed.
            AdvancedRetrofitHelper.enqueue(this, apiService.applyActivity(activityId, activityProjectId, activityTimeId, getJoinUserId(), etNote.getText().toString()), new SimpleRetrofitCallback<BaseResp>(){
                @Override
                public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                    super.onSuccess(call, resp);
                    ToastUtil.show(mContext, R.string.activity_apply_success);
                    // The success event is posted before finish so that listeners can react while
                    // this screen closes.
                    EventBus.getDefault().post(new ActivityApplySuccessEvent());
                    finish();
                }
                @Override
                public void onError(Call<BaseResp> call, String errorCode, String msg) {
                    super.onError(call, errorCode, msg);
                }

                @Override
                public void onEnd(Call<BaseResp> call) {
                    super.onEnd(call);
                    ProgressDialogUtils.cancelProgress();
                }
            });
        } else {
            ToastUtil.show(mContext, R.string.neighbours_select_joiner);
        }
    }

    /**
     * Joins member ids with commas and no spaces. For example, ids a, b and c become "a,b,c", and
     * an empty list gives "".
     */
    private String getJoinUserId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0 ; i < applyMembers.size(); i++) {
            if (i == 0) {
                id = new StringBuilder(applyMembers.get(i).getJoinUserId());
            } else {
                id.append(",");
                id.append(applyMembers.get(i).getJoinUserId());
            }
        }
        return id.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
