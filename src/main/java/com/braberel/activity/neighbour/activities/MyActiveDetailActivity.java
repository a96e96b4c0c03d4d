/*
 * Shows the detail of one activity application. On start it fetches the record for the "actUserId"
 * intent extra, then fills the header views and a list of joined users, and lets a user row with
 * approve status 2 open a QR code screen. The activity subscribes to ActivityQREvent on EventBus;
 * a type 1 event reloads the record and records that a cancel happened. On finish, if a cancel was
 * seen and `info` is null, it posts a type 2 event. The `info` field holds the last loaded record
 * and gates the click handlers and the finish check.
 */
package com.braberel.activity.neighbour.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.net.service.UserService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.event.ActivityQREvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MyActiveDetailActivity extends BaseActivity {

    @BindView(R.id.tb_activity_apply_detail)
    TitleBar titleBar;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.address)
    LRTextView address;
    @BindView(R.id.project)
    LRTextView project;
    @BindView(R.id.apply_time)
    LRTextView applyTime;
    @BindView(R.id.note)
    LRTextView note;
    @BindView(R.id.uiv_activity_apply_detail)
    UamaImageView uamaImageView;
    @BindView(R.id.rcv_activity_user)
    RecyclerView rcvActivityUser;
    @BindView(R.id.activity_detail_interaction_all)
    LinearLayout allView;

    private UserService service;
    private String actUserId;
    /**
     * The same list instance is handed to the adapter, so setData clears and refills it in place
     * and then calls notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<ActivityBean.JoinUser> users;
    /**
     * Holds the last record loaded with data. It is null before the first load and is reset to
     * null when the server returns no data, which the click handlers and finish rely on.
     */
    private ActivityBean info;
    /**
     * Set once a type 1 event arrives and never reset, so it stays true for the rest of this
     * screen's life.
     */
    private boolean isCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initialized() {
        service = RetrofitManager.createService(UserService.class);
        titleBar.setTitle(R.string.apply_detail);
        // If the extra is absent this is null, and it is still passed unchanged to the request.
        actUserId = getIntent().getStringExtra("actUserId");
        users = new ArrayList<>();
        rcvActivityUser.setLayoutManager(new LinearLayoutManager(this));
        rcvActivityUser.setAdapter(new RecycleCommonAdapter<ActivityBean.JoinUser>(this, users,
                R.layout.activity_apply_user_item) {

            @Override
            public void convert(RecycleCommonViewHolder helper, ActivityBean.JoinUser item, int position) {
                setUserData(helper, item, position);
            }
        });
        // The request is asynchronous, so the views keep their layout defaults until onSuccess
        // runs.
        getApplyDetail();
        EventBus.getDefault().register(this);
    }

    /**
     * Binds one user row. The click handler reads users.get(position) while the labels use item;
     * both refer to the same element as long as the list has not changed since the row was bound.
     */
    private void setUserData(RecycleCommonViewHolder helper, final ActivityBean.JoinUser item, final int position) {
        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Only approved rows (status 2) react to taps. Rows with other statuses ignore
                // them.
                if (users.get(position).getApproveStatus() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activeUserId", item.getJoinId());
                    ArouterUtils.startActivity("/uama_neighbours/ActivityUserQRCodeActivity", bundle);
                    // The analytics event needs the activity id and name, so it is skipped while
                    // no record is loaded.
                    if (info != null) {
                        LotuseeAndUmengUtils.onV40MapEvent(MyActiveDetailActivity.this,
                                "mine_my_interact_apply_info_qrCode_click","activeId",info.getActivityId(),
                                "activeTopic",info.getActivityName());
                    }
                }
            }
        });
        helper.setText(R.id.username, item.getJoinUserName()).setText(R.id.telphone, item.getJoinUserPhone());
        TextView tvPass = (TextView) helper.getView(R.id.not_pass);
        ImageView ivQr = (ImageView) helper.getView(R.id.user_qr);
        ImageView ivArrow = (ImageView) helper.getView(R.id.arraw);
        int status = item.getApproveStatus();
        // Status 1, 3 and 4 show a text label and hide both icons. Status 2 hides the label and
        // shows the QR and arrow icons. Any other value hides all three. For example, status 3
        // shows the not-passed text with no icons.
        switch (status) {
            case 1:
                tvPass.setText(R.string.adapter_wait_confirmed);
                tvPass.setVisibility(View.VISIBLE);
                ivQr.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                break;
            case 2:
                tvPass.setText(R.string.adapter_has_passed);
                tvPass.setVisibility(View.GONE);
                ivQr.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvPass.setText(R.string.adapter_not_pass);
                tvPass.setVisibility(View.VISIBLE);
                ivQr.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                break;
            case 4:
                tvPass.setText(R.string.has_cancel);
                tvPass.setVisibility(View.VISIBLE);
                ivQr.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                break;
            default:
                tvPass.setVisibility(View.GONE);
                ivQr.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reloads the record for actUserId; it is called from initialized and again on each type 1
     * event.
     */
    private void getApplyDetail() {
        AdvancedRetrofitHelper.enqueue(this, service.getInteractionApplyDetail(actUserId), new SimpleRetrofitCallback<SimpleResp<ActivityBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ActivityBean>> call, SimpleResp<ActivityBean> response) {
                super.onSuccess(call, response);

                // An empty response clears info and hides the whole content container. After a
                // cancel this is what lets finish see that the record is gone.
                if (response == null || response.getData() == null) {
                    info = null;
                    allView.setVisibility(View.GONE);
                } else {
                    allView.setVisibility(View.VISIBLE);
                    setData(response.getData());
                }
            }

            @Override
            public void onError(Call<SimpleResp<ActivityBean>> call, String errCode, String errorMessage) {
                super.onError(call, errCode, errorMessage);
                // A failed reload keeps content already shown; the container is hidden only if no
                // load has succeeded yet.
                if (info == null) {
                    allView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies the record into the header views and replaces the user list; a null argument leaves
     * everything, including info, unchanged.
     */
    private void setData(ActivityBean activityBean) {
        if (activityBean == null) {
            return;
        }
        info = activityBean;
        uamaImageView.setImage(activityBean.getActivityPicture());
        activityName.setText(activityBean.getActivityName());
        address.setTvRight(activityBean.getActivityAddress());
        project.setTvRight(activityBean.getItemName());
        applyTime.setTvRight(activityBean.getItemTime());
        // The note row is hidden when the note is null or empty, rather than showing a blank
        // value.
        if (TextUtils.isEmpty(activityBean.getNote())) {
            note.setVisibility(View.GONE);
        } else {
            note.setTvRight(activityBean.getNote());
            note.setVisibility(View.VISIBLE);
        }
        users.clear();
        // Joined users are added only when hasData returns true; otherwise the list stays empty
        // after the clear above.
        if (CollectionUtils.hasData(activityBean.getJoinUsers())) {
            users.addAll(activityBean.getJoinUsers());
        }
        rcvActivityUser.getAdapter().notifyDataSetChanged();
    }

    /**
     * Tapping the activity name opens that activity's detail screen by its id; taps before a
     * record has loaded do nothing.
     */
    @OnClick(R.id.activity_name)
    public void onViewClicked() {
        if (info == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ActivityId", info.getActivityId());
        ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
        LotuseeAndUmengUtils.onV40MapEvent(MyActiveDetailActivity.this,
                "mine_my_interact_apply_info_title_click","activeId",info.getActivityId(),
                "activeTopic",info.getActivityName());
    }

    @Subscribe
    public void changeApplyStatus(ActivityQREvent event) {
        // Only type 1 events trigger a reload; other types are ignored here.
        if (event.type == 1) {
            isCancel = true;
            getApplyDetail();
        }
    }

    @Override
    public void finish() {
        // For example, after a type 1 event the reload returns no data, so info becomes null and
        // type 2 is posted before the screen closes.
        if (isCancel && info == null) {
            ActivityQREvent event = new ActivityQREvent();
            event.type = 2;
            EventBus.getDefault().post(event);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call at the end of initialized, so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }
}
