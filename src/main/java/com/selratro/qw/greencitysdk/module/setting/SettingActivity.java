/*
 * Settings hub that shows a toolbar with a back arrow and opens a separate screen for whichever
 * row the user taps. The companion binding class wires the tap handling, routing each of the five
 * rows to onViewClicked.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.base.RxBaseActivity;
import com.selratro.qw.greencitysdk.module.setting.forget.ForgetPayPwdVerifiedActivity;
import com.selratro.qw.greencitysdk.module.setting.micropay.MianMiPayPwdActivity;

public class SettingActivity extends RxBaseActivity {
    Toolbar mToolbar;
    TextView toolbarTitle;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initEvents() {
        toolbarTitle.setText("设置");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Dispatches on the clicked view's id. The user info, rl_xiaoe, change pay password, forgotten
     * pay password and about rows each start their own activity; any other id starts nothing. The
     * shared empty Intent is given a target class only in the branch that is taken.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        if (view.getId() == R.id.rl_user_info) {
            intent.setClass(this, UserInfoActivity.class);
            startActivity(intent);
        }else   if (view.getId() == R.id.rl_xiaoe) {
            startActivity(new Intent(this, MianMiPayPwdActivity.class));
        } else if (view.getId() == R.id.rl_change_pay_pwd){
            intent.setClass(this, ChangePayPwdActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_reset_pay_pwd){
            intent.setClass(this, ForgetPayPwdVerifiedActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_about){
            intent.setClass(this, AboutActivity.class);
            startActivity(intent);
        }
    }
}
