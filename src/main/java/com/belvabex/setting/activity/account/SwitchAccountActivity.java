/*
 * Lists saved accounts as a three-column grid and lets the user switch to, remove or add accounts.
 * updateView rebuilds the grid from AccountHistoryManager on each call, so the edit toggle and
 * deletions both rerun it. Tapping a tile records that account in two fields. It then either logs
 * in again with the stored password through changeAccount or asks the user to log in again. A
 * successful login goes to loginSuccess, which writes the new session to PreferenceUtils and
 * restarts the app in a fresh task. isEdit is shared by the activity and its adapter and controls
 * delete buttons, the add tile and back handling.
 */
package com.belvabex.setting.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.AccountHistoryBean;
import com.belvabex.common.utils.AccountHistoryManager;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.user.api.UserService;
import com.belvabex.user.entity.LoginResp;

import java.util.List;

import retrofit2.Call;

@Route(path = "/setting/SwitchAccountActivity")
public class SwitchAccountActivity extends BaseActivity {

    @BindView(R2.id.edit_tv)
    TextView mEditTv;
    @BindView(R2.id.back)
    ImageView mBackView;
    @BindView(R2.id.not_edit_hint)
    TextView mNotEditHintLayout;
    @BindView(R2.id.edit_hint)
    LinearLayout mEditHintLayout;
    @BindView(R2.id.no_account_layout)
    LinearLayout mNoAccountLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.current_name)
    TextView mCurrentName;
    @BindView(R2.id.current_head)
    UamaImageView mCurrentHead;

    /**
     * True while the screen is in clear-records mode; read by updateView, the adapter bindings and
     * onBackPressed.
     */
    private boolean isEdit = false;
    /**
     * Set from the tapped tile before changeAccount runs, so its onError prompt knows which
     * account to reopen in the login screen.
     */
    private String willChangeAccountName = "";
    private String willChangeAccountImage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity_switch_account;
    }

    @Override
    protected void initialized() {
        init();
    }

    private void init() {
        updateView();
    }

    /**
     * Fetches a fresh list on every call and installs a new layout manager and adapter rather than
     * updating the old ones.
     */
    private void updateView() {
        List<AccountHistoryBean> dataList = AccountHistoryManager.getInstance().hasHistoryAccounts();
        boolean hasHistoryAccounts = false;
        // Null, empty or a single entry all count as no history; the grid needs two or more
        // accounts.
        if (dataList != null && dataList.size() > 1) {
            hasHistoryAccounts = true;
        }
        mRecyclerView.setVisibility(hasHistoryAccounts ? View.VISIBLE : View.GONE);
        mNoAccountLayout.setVisibility(!hasHistoryAccounts ? View.VISIBLE : View.GONE);
        if (hasHistoryAccounts) {
            // Append the "add account" tile while there is room and not editing
            if (dataList.size() < 5 && !isEdit) {
                // Mutates the list just fetched. For example, 3 saved accounts outside edit mode
                // give 4 tiles over two grid rows, while 5 accounts get no add tile.
                dataList.add(new AccountHistoryBean(true));
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            AccountHistoryAdapter mAdapter = new AccountHistoryAdapter(dataList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // With no grid, the header shows the stored login phone and head image instead.
            mCurrentName.setText(getUserName(PreferenceUtils.getUserLoginPhone()));
            mCurrentHead.setImage(PreferenceUtils.getLoginUserHead());
        }
        mEditTv.setVisibility(!hasHistoryAccounts ? View.GONE : View.VISIBLE);
    }

    private String getUserName(String phone) {
        return StringUtils.phoneAsterisk(phone);
    }

    /**
     * The password is MD5-hashed before sending. The progress dialog shown here is closed in
     * onEnd, whatever the outcome.
     */
    private void changeAccount(String userName, String password) {
        final String md5Pwd = SecureUtils.getMD5(password);
        UserService userService = RetrofitManager.createService(UserService.class);
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                this,
                userService.userLogin(
                        userName,
                        md5Pwd,
                        "password"),
                new SimpleRetrofitCallback<LoginResp>() {
                    @Override
                    public void onSuccess(Call<LoginResp> call, LoginResp loginResp) {
                        // A response without data ends quietly, with no navigation or message.
                        if (loginResp.getData() == null) {
                            return;
                        }
                        LoginResp.DataBean dataBean = loginResp.getData();
                        loginSuccess(dataBean, userName);
                    }

                    @Override
                    public void onError(Call<LoginResp> call, String errorCode, String errorMessage) {
                        // Any login error offers the login screen for the account chosen by the
                        // tile click, with isFailure false.
                        new AlertDialog.Builder(mContext)
                                .setMessage("账号信息已失效，是否重新登录")
                                .setNegativeButton("取消", (dialog, which) -> {
                                })
                                .setPositiveButton("确定", (dialog, which) -> {
                                    addAccount(false, willChangeAccountName, willChangeAccountImage);
                                }).show();
                    }

                    @Override
                    public void onEnd(Call<LoginResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }

    /**
     * Stores the token, alias, phone and user id and blanks the room and org ids before choosing
     * where to go, so the previous account's room or org is not kept.
     */
    public void loginSuccess(LoginResp.DataBean dataBean, String userName) {
        ServerPermissionUtils.clearJPushLinkResult();
        PreferenceUtils.putToken(dataBean.getToken());
        PreferenceUtils.putAlias(dataBean.getAlias());
        PreferenceUtils.putUserLoginPhone(this, dataBean.getLoginMobile());
        PreferenceUtils.setRoomId("");
        PreferenceUtils.putDefOrgId("");
        String loginUserId = dataBean.getUserId();
        PreferenceUtils.putLoginUserId(loginUserId);
        // With no default community, community id and name are blanked and project selection opens
        // with flags marking an account change without an org.
        if (TextUtils.isEmpty(dataBean.getDefCommunityId())) {
            Bundle bundle = new Bundle();
            String userId = dataBean.getUserId();
            bundle.putString("userId", userId);
            PreferenceUtils.setCommunityId("");
            PreferenceUtils.setCommunityName("");
            finish();
            bundle.putBoolean("NOT_ORG", true);
            bundle.putBoolean("isChangeAccount", true);
            // NEW_TASK with CLEAR_TASK removes the existing activity stack, so the app restarts
            // from the opened screen under the new session.
            ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            String defCommunityId = dataBean.getDefCommunityId();
            PreferenceUtils.setCommunityId(defCommunityId);
            PreferenceUtils.setRoomId(dataBean.getDefRoomId());
            // The org id stays blank when the response carries no default org info.
            if (dataBean.getDefOrgInfo() != null) {
                PreferenceUtils.putDefOrgId(dataBean.getDefOrgInfo().getOrgId());
            }
            // The cache id joins the user id and the community id. For example, user "12" in
            // community "7" gives "127", so each user and community pair gets its own id.
            String cacheId = loginUserId + defCommunityId;
            RetrofitManager.setCacheId(cacheId);
            ArouterUtils.startActivity("/uama_main/MainActivity",
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
        }
    }

    /**
     * The button label switches between done and clear-records, the two hint views swap, back is
     * hidden while editing, and the grid is rebuilt to show or hide the delete buttons and the add
     * tile.
     */
    @OnClick(R2.id.edit_tv)
    public void switchEditState() {
        isEdit = !isEdit;
        if (isEdit) {
            mEditTv.setText("完成");
        } else {
            mEditTv.setText("清除账号记录");
        }
        mNotEditHintLayout.setVisibility(!isEdit ? View.VISIBLE : View.GONE);
        mEditHintLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mBackView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        updateView();
    }

    @OnClick(R2.id.add_account_layout1)
    public void addAccount_() {
        addAccount(true, "", "");
    }

    @OnClick(R2.id.back)
    public void back() {
        onBackPressed();
    }

    /**
     * With isFailure true, the login screen opens for a new account with an empty name and image.
     * With false, it opens prefilled for an account whose saved login no longer works.
     */
    private void addAccount(boolean isFailure, String userName, String headImage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("AddAccount", true);
        bundle.putBoolean("isFailure", isFailure);
        bundle.putString("userName", userName);
        bundle.putString("headImage", headImage);
        ArouterUtils.startActivity("/uama_user/LoginByVerifyCodeActivity", bundle);
    }

    /**
     * While editing, back only leaves edit mode; otherwise it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (isEdit) {
            switchEditState();
        } else {
            super.onBackPressed();
        }
    }

    class AccountHistoryAdapter extends BaseQuickAdapter<AccountHistoryBean> {

        public AccountHistoryAdapter(List<AccountHistoryBean> list) {
            super(R.layout.setting_activity_switch_account_item, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AccountHistoryBean item) {
            UamaImageView iv = baseViewHolder.getView(R.id.head);
            TextView nameView = baseViewHolder.getView(R.id.name);
            RelativeLayout mDeleteView = baseViewHolder.getView(R.id.delete);
            if (!item.isAdd()) {
                // An account is current when its name equals the stored login phone. The current
                // account never shows a delete button, and tapping it does nothing.
                boolean isCurrent = PreferenceUtils.getUserLoginPhone().equals(item.getName());
                mDeleteView.setVisibility(isCurrent || !isEdit ? View.GONE : View.VISIBLE);
                mDeleteView.setOnClickListener(v -> {
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否删除该账号")
                            .setNegativeButton("取消", (dialog, which) -> {
                            })
                            .setPositiveButton("确定", (dialog, which) -> {
                                // After a successful delete the grid is rebuilt and the list read
                                // again; if one or no entries remain, edit mode is switched off.
                                boolean result = AccountHistoryManager.getInstance().deleteHistoryAccounts(item.getName());
                                if (!result) {
                                    ToastUtil.show(mContext, "删除失败");
                                } else {
                                    updateView();
                                    List<AccountHistoryBean> dataList = AccountHistoryManager.getInstance().hasHistoryAccounts();

                                    if (dataList == null || dataList.size() <= 1) {
                                        switchEditState();
                                    }
                                }
                            }).show();
                });
                iv.setImage(item.getHeadImg());
                // While editing, the current account's name uses the same colour with a lower
                // alpha and its avatar gets a zero-saturation filter; other tiles keep full
                // colour.
                baseViewHolder.setText(R.id.name, getUserName(item.getName()))
                        .setTextColor(R.id.name, isCurrent && isEdit ? Color.parseColor("#3c334455") : Color.parseColor("#334455"))
                        .setVisible(R.id.current_layout, isCurrent);
                // Gray out the current account's avatar while editing
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                iv.setColorFilter(isCurrent && isEdit ? grayColorFilter : null);
                // Taps do nothing in edit mode or on the current account.
                baseViewHolder.getView(R.id.layout).setOnClickListener(v -> {
                    if (isEdit) {
                        return;
                    }
                    if (item.getName().equals(PreferenceUtils.getUserLoginPhone())) {
                        return;
                    }
                    willChangeAccountName = item.getName();
                    willChangeAccountImage = item.getHeadImg();
                    // A login with the stored password is tried only when both isHasFailure and
                    // isAccountLogin are true; otherwise the user is asked to log in again,
                    // prefilled with this tile's name and head image.
                    if (item.isHasFailure() && item.isAccountLogin()) {
                        changeAccount(item.getName(), item.getPassword());
                    } else {
                        new AlertDialog.Builder(mContext)
                                .setMessage("账号信息已失效，是否重新登录")
                                .setNegativeButton("取消", (dialog, which) -> {
                                })
                                .setPositiveButton("确定", (dialog, which) -> {
                                    addAccount(false, item.getName(), item.getHeadImg());
                                }).show();
                    }

                });
            } else {
                iv.setImage(R.mipmap.add_account_icon);
                baseViewHolder.setText(R.id.name, "添加账号").setTextColor(R.id.name, Color.parseColor("#AAAAAA"));
                baseViewHolder.getView(R.id.layout).setOnClickListener(v -> addAccount(true, "", ""));
            }
        }
    }
}
