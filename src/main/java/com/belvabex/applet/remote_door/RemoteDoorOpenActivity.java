/*
 * Drives a screen that remotely opens one selected door. initialized sets the title and calls
 * auth. auth loads the door list only for a realname-approved user who also has an approved
 * identity, and otherwise shows a blocking dialog that closes the screen. The first loaded door is
 * selected through resetView, which stores the ids sent with the open request. The bottom area
 * opens DoorListPopupWindow so another door can be picked through resetView. openDoor does nothing
 * until a door is selected; then it animates, sends the request and updates the status image,
 * offering a retry button on failure.
 */
package com.belvabex.applet.remote_door;

import android.arch.lifecycle.LifecycleOwner;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;
import com.belvabex.applet.remote_door.service.RemoteDoorService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/applet/RemoteDoorOpenActivity")
public class RemoteDoorOpenActivity extends BaseActivity implements LifecycleOwner {
    @BindView(R2.id.iv_more_info)
    ImageView ivMoreInfo;
    @BindView(R2.id.tv_door_info)
    TextView tvDoorInfo;
    @BindView(R2.id.title_txt)
    TextView mTitleBar;
    @BindView(R2.id.open_door_btn)
    TextView mOpenDoorBtn;
    @BindView(R2.id.door_status_txt)
    TextView mDoorStatusTxt;
    @BindView(R2.id.door_status)
    ImageView mDoorStatus;
    @BindView(R2.id.iv_opening_halo)
    ImageView mAnim;
    @BindView(R2.id.open_door_btn_rty)
    RelativeLayout mOpenDoorRtyBtn;
    /**
     * Ids of the selected door, sent by openDoor. They stay empty until resetView runs, and
     * openDoor checks only doorId.
     */
    private String doorId = "";
    private String roomId = "";
    private String equipmentNumber = "";
    /**
     * The popup most recently created, kept so resetView can dismiss it after a door is picked.
     */
    private DoorListPopupWindow window;
    /**
     * Doors from the last load. It stays null when the load fails or returns no data, and becomes
     * empty when zero doors come back; in both cases the bottom area does nothing.
     */
    private List<RemoteDoorInfo> list;

    @Override
    protected int getLayoutId() {
        return R.layout.applet_remote_open_door_activity;
    }

    @Override
    protected void initialized() {
        // A missing or empty "title" extra falls back to the built-in default title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setText("一键开门");
        }else {
            mTitleBar.setText(title);
        }
        auth();
    }

    @OnClick(R2.id.bottom_layout)
    public void clickBottomLayout(View v) {
        // A popup is created only when doors exist, and each click replaces the earlier window
        // reference.
        if (list != null && list.size() > 0) {
            window = new DoorListPopupWindow(RemoteDoorOpenActivity.this, list);
            window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Undoes the dimming applied in the popup's constructor. This runs for every dismissal
            // path, including the dismiss inside resetView.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    window.setBackground(true);
                }
            });
        }
    }

    /**
     * Requests the user's doors. On success the first door becomes the selected one and the whole
     * list backs the popup; no data or an error shows the no-device message instead.
     */
    private void getIntelligentDoorInfo() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(RemoteDoorService.class).getIntelligentDoorInfo(),
                new SimpleRetrofitCallback<SimpleListResp<RemoteDoorInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<RemoteDoorInfo>> call, SimpleListResp<RemoteDoorInfo> resp) {
                        super.onSuccess(call, resp);
                        if (resp != null && resp.getData() != null) {
                            // With three doors, for example, the first is shown and ready to open,
                            // and the other two are reachable through the bottom popup.
                            if (resp.getData().size() >= 1) {
                                resetView(resp.getData().get(0));
                                RemoteDoorOpenActivity.this.list = resp.getData();
                            } else {
                                RemoteDoorOpenActivity.this.list = new ArrayList<>();
                                tvDoorInfo.setText("未检测到相关设备");
                            }
                        } else {
                            tvDoorInfo.setText("未检测到相关设备");
                        }
                    }

                    @Override
                    public void onError(Call<SimpleListResp<RemoteDoorInfo>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        // The field is null once the bindings have been cleared, which can happen
                        // before the response arrives, so it is checked here.
                        if (tvDoorInfo != null) {
                            tvDoorInfo.setText("未检测到相关设备");
                        }
                    }
                });
    }


    /**
     * Shows the halo image and spins it with rotate_anim at a constant rate until a response
     * clears it.
     */
    private void anim() {
        mAnim.setVisibility(View.VISIBLE);
        mDoorStatusTxt.setText("开门中...");
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mAnim.startAnimation(operatingAnim);
    }

    /**
     * Bound to both the main button and the retry button.
     */
    @OnClick({R2.id.open_door_btn,R2.id.open_door_btn_rty})
    public void openDoor() {
        // Without a selected door, as when nothing loaded or auth did not pass, the tap is
        // ignored.
        if (!TextUtils.isEmpty(doorId)) {
            mDoorStatusTxt.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's layout space, unlike the GONE used on failure.
            mOpenDoorBtn.setVisibility(View.INVISIBLE);
            anim();
            AdvancedRetrofitHelper.enqueue(this,
                    RetrofitManager.createService(RemoteDoorService.class).openDoor(doorId, roomId, equipmentNumber),
                    new SimpleRetrofitCallback<SimpleResp<String>>() {
                        @Override
                        public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                            super.onSuccess(call, resp);
                            // After success the open button stays hidden and no retry is offered.
                            // Only resetView, for example picking a door in the popup, brings the
                            // button back.
                            mDoorStatusTxt.setText("开门成功");
                            mAnim.setVisibility(View.INVISIBLE);
                            mAnim.clearAnimation();
                            mDoorStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.door_status_success));

                        }

                        @Override
                        public void onError(Call<SimpleResp<String>> call, BaseResp baseResp) {
                            super.onError(call, baseResp);
                            // On failure the main button is removed and the retry button is shown.
                            // Tapping retry re-enters openDoor with the same ids.
                            mOpenDoorBtn.setVisibility(View.GONE);
                            mOpenDoorRtyBtn.setVisibility(View.VISIBLE);
                            mAnim.setVisibility(View.INVISIBLE);
                            mAnim.clearAnimation();
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.open_door_refresh);
                            drawable.setBounds(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), 0, 0);
                            mDoorStatusTxt.setText("开门失败");
                            mDoorStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.door_status_fail));
                        }
                    });
        }

    }

    /**
     * Makes info the selected door. It returns the buttons and status image to their idle state,
     * stores the door's ids for openDoor, shows its name and closes the popup if one was opened.
     * The loader calls it for the first door and the popup calls it for a tapped one.
     */
    public void resetView(RemoteDoorInfo info) {
        mOpenDoorRtyBtn.setVisibility(View.GONE);
        mOpenDoorBtn.setVisibility(View.VISIBLE);
        mDoorStatusTxt.setVisibility(View.INVISIBLE);
        mDoorStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.door_status_normal));
        this.doorId = info.getId();
        this.roomId = info.getRoomId();
        this.equipmentNumber = info.getEquipmentNumber();
        tvDoorInfo.setText(info.getDoorName());
        if (window != null) {
            // Restores full brightness before dismissing; the dismiss listener then restores it
            // again.
            window.setBackground(true);
            window.dismiss();
        }
    }

    /**
     * Reads the current user's realname approval status. A null user gets no door list and no
     * dialog.
     */
    void auth() {
        UserInfo userInfo = DataConstants.getCurrentUser();
        if (userInfo != null) {
            int authStatus = userInfo.getRealnameApproveStatus();
            //0:待审核，1:已审核，其他:未认证
            if (authStatus == 1) {
                // An approved user without an approved identity also gets nothing loaded and no
                // dialog.
                if (RolesUtil.hasIdentity(mContext)) {//已认证过 有身份审核通过
                    getIntelligentDoorInfo();
                }
            } else if (authStatus == 0) {
                // While review is pending, a non-cancelable dialog offers only a button that
                // closes the screen.
                new UMAlertDialog.UMBuilder(mContext)
                        .setMessage(R.string.common_wait_real_authentication)
                        .setPositiveButton(R.string.common_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                // For any other status, a non-cancelable prompt either closes the screen or opens
                // the authentication screen and then closes this one.
                new UMAlertDialog.UMBuilder(mContext).setTitle(R.string.common_wait_last_step)
                        .setMessage(R.string.common_need_authentication_first)
                        .setNegativeButton(R.string.common_forget_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton(R.string.common_certified, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    }

    @OnClick(R2.id.arrow_back)
    public void back() {
        // The back arrow behaves exactly like the system back key.
        onBackPressed();
    }
}
