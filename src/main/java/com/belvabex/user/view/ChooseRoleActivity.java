/*
 * Lets the user pick a staff or household role, and where each choice leads depends on the
 * isRegisterOrg extra. With that flag set, staff goes to the organization info step with
 * communityId, and household goes to house selection with isRegisterOrg and projectId added.
 * Without it, staff goes to company selection with the incoming extras. A skip item in the title
 * bar then opens the main screen in a new task and posts an AutoLoginEvent. EventBus registration
 * starts in initialized and ends in onDestroy.
 */
package com.belvabex.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.user.R;
import com.belvabex.user.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_user/ChooseRoleActivity")
public class ChooseRoleActivity extends NormalBigTitleActivity {
    /**
     * Read once from the intent in initialized, and it decides both the skip button and where each
     * role leads.
     */
    private boolean isRegisterOrg = false;
    private String communityId;

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        mBigTitleContainer.setSteepIn();
        mTitleBar.setHasBack(true);
        isRegisterOrg = getIntent().getBooleanExtra("isRegisterOrg", false);
        communityId = getIntent().getStringExtra("communityId");
        // Skip is offered only outside organization registration.
        if (!isRegisterOrg) {
            //右上角显示跳过
            mTitleBar.rightTv.setText(mContext.getString(R.string.uama_user_skip));
            mTitleBar.rightTv.setVisibility(View.VISIBLE);
            mTitleBar.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NEW_TASK together with CLEAR_TASK drops every activity in the current task,
                    // so back from the main screen does not return here.
                    ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Carries the isComplete extra, which defaults to false. This activity is
                    // itself registered for AutoLoginEvent, so it also receives this post.
                    EventBus.getDefault().post(new AutoLoginEvent(getIntent().getBooleanExtra("isComplete",false)));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLogin(AutoLoginEvent event){
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_choose_role_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.uama_user_choose_role);
    }

    @OnClick(R2.id.layout_staff)
    public void clickLayoutStaff() {
        // In organization registration, staff goes straight to the organization info step with
        // only communityId; otherwise all incoming extras go along.
        if (isRegisterOrg) {
            ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity", "communityId", communityId);
        } else {
            ArouterUtils.startActivity("/uama_user/ChooseCompanyActivity", getIntent().getExtras());
        }

    }

    @OnClick(R2.id.layout_family)
    public void clickLayoutFamily() {
        // If the intent has no extras, the bundle is null, nothing is added and the null is passed
        // on.
        Bundle bundle = getIntent().getExtras();
        if (isRegisterOrg && bundle != null) {
            bundle.putBoolean("isRegisterOrg", true);
            // The community id is forwarded under the key projectId.
            bundle.putString("projectId", communityId);
        }
        Log.e("我是住户", "clickLayoutFamily: ");
        ArouterUtils.startActivity("/uama_organization/OrgChooseHouseSingleActivity", bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register call in initialized, so EventBus stops delivering
        // events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
