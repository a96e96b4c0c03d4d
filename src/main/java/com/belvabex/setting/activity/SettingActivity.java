/*
 * Drives the settings screen: it labels a set of rows that share one item layout and sends their
 * clicks to web pages or other routed screens, and it keeps two switches in step with their
 * stores. The push switch turns the JPush service on or off and saves the choice under the
 * "turn_push" preference. The notice switch mirrors a server flag, read by getNotice when the
 * screen opens and written by setNotice on each toggle. Cache clearing runs on worker threads that
 * report back through a Handler. Logout goes through exit, and a NewLogin event posted on EventBus
 * closes the screen.
 */
package com.belvabex.setting.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.orhanobut.logger.Logger;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.config.Constants;
import com.belvabex.common.constant.UrlConstants;
import com.belvabex.common.entity.AccountHistoryBean;
import com.belvabex.common.entity.EventModel;
import com.belvabex.common.utils.AccountHistoryManager;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.AppVersionUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.DialogBuilder;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.ServerPermissionUtils;
import com.belvabex.common.view.CircleImageView;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.common.view.switch_button.SwitchButton;
import com.belvabex.setting.DataCleanManager;
import com.belvabex.setting.R;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.activity.account.ChangeAccountHintPopupWindow;
import com.belvabex.setting.bean.UserNoticeSetBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 设置
 */
@Route(path = "/setting/SettingActivity")
public class SettingActivity extends NormalBigTitleActivity {

    /**
     * Each row includes the same item layout, so its label, extra text and picture are found
     * inside the row by the shared ids my_item, my_ext and my_pic.
     */
    LinearLayout about_lvcheng, help, new_version, suggest, invite, clear_cache, change, account_manager, privacy_policy_layout, personalInformationCollection, personalInformationAndPermissions, thirdPartySharingOfInformation;
    SwitchButton switchButton, turnPushButton;
    TextView my_item1, my_item2, my_item3, my_item4, my_item5, my_item6, my_item7, my_item8, my_item9, my_item10,my_item11, my_ext3, my_ext6, privacy_policy_item;
    private TextView my_ext4;
    private Dialog cleaningDialog, cleanSuccessDialog;
    /**
     * Codes sent to and read from the notice-setting API; the switch shows as checked only when
     * the field holds ACCEPT.
     */
    private static final String REFUSE = "0";
    private static final String ACCEPT = "1";
    /**
     * Holds the server's notice flag. It stays ACCEPT until getNotice succeeds, and setNotice
     * flips it after each successful write.
     */
    String isAccept = ACCEPT;
    private CircleImageView my_pic4;


    @Override
    public int getContentLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.setting_setting_txt);
    }

    @Override
    protected void initialized() {
        // Registered first, so a NewLogin event can close the screen while it is open; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        switchButton = findViewById(R.id.switchButton);
        turnPushButton = findViewById(R.id.turnPush);
        // Each toggle first starts or stops JPush, then saves the new state, then calls
        // initPushButton to show the stored value again.
        turnPushButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.e("## 极光 ## isChecked： " + isChecked);
            if (isChecked) {
                //如果之前停止了Push功能，可回复推送
                JPushInterface.resumePush(mContext);
                PreferenceUtils.setPrefBoolean(mContext, "turn_push", true);
                initPushButton();
            } else {
                JPushInterface.stopPush(mContext);
                PreferenceUtils.setPrefBoolean(mContext, "turn_push", false);
                initPushButton();
            }
        });
        // Runs after the listener is attached, so the switch opens in the stored state rather than
        // the layout default.
        initPushButton();
        // A checked switch sends ACCEPT and an unchecked switch sends REFUSE. The field isAccept
        // changes only when the request succeeds.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                setNotice(REFUSE);
            } else {
                setNotice(ACCEPT);
            }
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_comment_switch_click");
        });

        about_lvcheng = findViewById(R.id.about_lvcheng);
        help = findViewById(R.id.help);
        new_version = findViewById(R.id.new_version);
        suggest = findViewById(R.id.suggest);
        invite = findViewById(R.id.invite);
        clear_cache = findViewById(R.id.clear_cache);
        change = findViewById(R.id.change_language);
        account_manager = findViewById(R.id.account_manager);
        privacy_policy_layout = findViewById(R.id.privacy_policy_layout);
        personalInformationCollection = findViewById(R.id.personalInformationCollection);
        personalInformationAndPermissions = findViewById(R.id.personalInformationAndPermissions);
        thirdPartySharingOfInformation  = findViewById(R.id.thirdPartySharingOfInformation);

        // Searching inside each row keeps the repeated my_item id from resolving to the first
        // match on the whole screen.
        my_item1 = about_lvcheng.findViewById(R.id.my_item);
        my_item2 = help.findViewById(R.id.my_item);
        my_item3 = new_version.findViewById(R.id.my_item);
        my_item4 = suggest.findViewById(R.id.my_item);
        my_item5 = invite.findViewById(R.id.my_item);
        my_item6 = clear_cache.findViewById(R.id.my_item);
        my_item7 = change.findViewById(R.id.my_item);
        my_item8 = account_manager.findViewById(R.id.my_item);

        my_item9 = personalInformationCollection.findViewById(R.id.my_item);
        my_item10 = personalInformationAndPermissions.findViewById(R.id.my_item);
        my_item11 = thirdPartySharingOfInformation.findViewById(R.id.my_item);

        privacy_policy_item = privacy_policy_layout.findViewById(R.id.my_item);
        // The extra text on the version row shows the version name, and on the cache row the cache
        // size. The suggest row's text and picture are the reply indicator that getNotice sets.
        my_ext3 = new_version.findViewById(R.id.my_ext);
        my_ext6 = clear_cache.findViewById(R.id.my_ext);
        my_ext4 = suggest.findViewById(R.id.my_ext);
        my_pic4 = suggest.findViewById(R.id.my_pic);
        my_item1.setText(String.format(getString(R.string.about_app), getString(R.string.app_name)));
        my_item2.setText(R.string.help);
        my_item3.setText(R.string.version_check);
        my_item4.setText(R.string.feedback);
        my_item6.setText(R.string.clear_cache);
        my_item7.setText(R.string.setting_multi_language);
        my_item8.setText(R.string.setting_account_manager);
        my_item9.setText("个人信息收集清单");
        my_item10.setText("应用权限说明");
        my_item11.setText("第三方共享个人信息清单");
        privacy_policy_item.setText(R.string.common_user_agreement_privacy2);
        // The label, a full-width colon and "v" are joined with the version name, so a version
        // name of 3.2.0 shows as label + "：v3.2.0".
        my_ext3.setText(getString(R.string.setting_current_version) + "：v" + AppUtils.getInstance().getAppVersionName());
        // Reading the cache size can throw. A failure is only logged, and the row keeps whatever
        // text the layout gives it.
        try {
            my_ext6.setText(DataCleanManager.getCustomCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called last because its callback uses switchButton, my_ext4 and my_pic4, which must be
        // bound by then.
        getNotice();
    }

    /**
     * 展示极光推送开关状态
     */
    private void initPushButton() {
        Logger.e("########极光 RegistrationID：" + JPushInterface.getRegistrationID(mContext));

        // The default is true, so push shows as on until the user has turned it off once.
        boolean isOpenPush = PreferenceUtils.getPrefBoolean(mContext, "turn_push", true);
        if (isOpenPush) {
            turnPushButton.setChecked(true);
        } else {
            turnPushButton.setChecked(false);
        }
    }

    /**
     * Any value other than ACCEPT unchecks the switch, including REFUSE, null or an unexpected
     * code from the server.
     */
    private void initCheckBox() {
        if (TextUtils.equals(ACCEPT, isAccept)) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }

    @OnClick(R.id.about_lvcheng)
    public void about() {
        // UnifiedWebActivity reads the keys "title" and "url", while the SSWebView rows below pass
        // "server_name" and "subUrl". Each route needs its own key names.
        Bundle bundle = new Bundle();
        bundle.putString("title", String.format(getString(R.string.about_app), getString(R.string.app_name)));
        bundle.putString("url", UrlConstants.ABOUT_URL);
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_about_click");
    }

    @OnClick(R.id.personalInformationCollection)
    public void onInformationCollectionClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("server_name", "个人信息收集清单");
        // Built from the configured baseUrl2 plus a fixed H5 path. The other two information rows
        // use fixed constants instead.
        String url =  AppUtils.getInstance().getConfig().baseUrl2 + "h5new/newUser/index.html#/userInformationList/index";
        bundle.putString("subUrl", url);
        Logger.e("个人信息收集清单 url ：" + url);

        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
    }

    @OnClick(R.id.personalInformationAndPermissions)
    public void onInformationAndPermissionsClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("server_name", "应用权限说明");
        String url =  UrlConstants.YSH_53;
        bundle.putString("subUrl", url);
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
    }


    @OnClick(R.id.thirdPartySharingOfInformation)
    public void onSharingOfInformationClick() {
        Bundle bundle = new Bundle();
        bundle.putString("server_name", "第三方共享个人信息清单");
        String url =  UrlConstants.YSH_54;
        bundle.putString("subUrl", url);
        ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
    }

    @OnClick(R.id.help)
    public void help() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.help));
        bundle.putString("url", UrlConstants.HELP_URL);
        ArouterUtils.startActivity("/uama_common/UnifiedWebActivity", bundle);
        LotuseeAndUmengUtils.onEvent(mContext, "My_Setting_help");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_help");
    }

    @OnClick(R.id.new_version)
    public void version() {
        AppVersionUtils.checkVersion(this, true);
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_new_version_click");
    }

    @OnClick(R.id.suggest)
    public void suggest() {
        ArouterUtils.startActivity("/setting/WriteOfferActivity");
        LotuseeAndUmengUtils.onEvent(mContext, "My_Setting_suggest");
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_suggestion");
    }

    @OnClick(R.id.invite)
    public void invite() {
    }

    @OnClick(R.id.clear_cache)
    public void clear() {
        // Shows a dialog that cannot be cancelled, then starts MyThread(1). That thread waits 800
        // ms, deletes the cache and posts message 1 to the handler, which closes this dialog.
        cleaningDialog = showDialogBlack(mContext, getString(R.string.setting_cleaning));
        cleaningDialog.setCancelable(false);
        new MyThread(1).start();
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_clean_cache_click");
    }

    @OnClick(R.id.account_manager)
    public void account_manager() {
        // The menu has a single entry. The cancel-account flow opens only when MessageDialog
        // reports position 1.
        MessageDialog.showBottomMenu(mContext, new String[]{getString(R.string.cancellation_account)}, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 1) {
                    ArouterUtils.startActivity("/setting/CancelAccountFirstActivity");
                }
            }
        });

    }

    @OnClick(R.id.change_language)
    public void language() {
        ArouterUtils.startActivity("/setting/MultiLanguageActivity");
    }

    @OnClick(R.id.privacy_policy_layout)
    public void showPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("url", Constants.PRIVACY_AGREEMENT_URL);
        bundle.putString("title", "隐私政策");
        ArouterUtils.startActivity("/uama_main/CommonWebViewActivity", bundle);
    }

    @OnClick(R.id.account_change)
    public void accountChange(View v) {
        dialog(v);
    }

    /**
     * With more than one saved account, opens the account switcher. With none, one or a null list,
     * shows a hint popup centred on the tapped view instead.
     */
    private void dialog(View v) {
        boolean hasSeveralAccounts = false;
        List<AccountHistoryBean> dataList = AccountHistoryManager.getInstance().hasHistoryAccounts();
        if (dataList != null && dataList.size() > 1) {
            hasSeveralAccounts = true;
        }
        if (hasSeveralAccounts) {
            ArouterUtils.startActivity("/setting/SwitchAccountActivity");
        } else {
            final ChangeAccountHintPopupWindow changeAccountHintPopupWindow = new ChangeAccountHintPopupWindow(mContext);
            changeAccountHintPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            // When the popup is dismissed, setBackground(true) is called on it.
            changeAccountHintPopupWindow.setOnDismissListener(() -> {
                changeAccountHintPopupWindow.setBackground(true);
            });
        }
    }

    @OnClick(R.id.account)
    public void accountExit() {
        exitTheApp();
        LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_quit_click");
    }

    /**
     * 是否退出应用
     */
    private void exitTheApp() {

        String title = getString(R.string.tips);
        String message = getString(R.string.sure_toexit);

        // The confirm button calls exit, which sends the logout request. The cancel button only
        // closes the dialog.
        DialogBuilder.showDialog(this, title, message, getString(R.string.exit),
                (dialog, which) -> exit(), getString(R.string.common_cancel),
                (dialog, which) -> dialog.dismiss());
    }

    /**
     * On success, the user info is cleared after the logout is tracked. On error, nothing local is
     * cleared. The progress shown here is cancelled in onEnd, so it closes on both success and
     * error.
     */
    protected void exit() {
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(SettingService.class).userLogout(), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                LotuseeAndUmengUtils.onEvent(mContext, "Logout");
                ServerPermissionUtils.clearUserInfo(SettingActivity.this);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Shows a progress dialog, then fetches the notice setting and the count of suggestion
     * replies. onEnd closes the progress dialog on success and on error alike. On error, isAccept
     * and the switch are left unchanged.
     */
    private void getNotice() {
        ProgressDialogUtils.showProgress(mContext);
        SettingService service = RetrofitManager.createService(SettingService.class);
        AdvancedRetrofitHelper.enqueue(this, service.getUserNoticeSet(), new SimpleRetrofitCallback<UserNoticeSetBean>() {
            @Override
            public void onSuccess(Call<UserNoticeSetBean> call, UserNoticeSetBean response) {
                super.onSuccess(call, response);
                // Copies the server value before initCheckBox runs, because initCheckBox reads the
                // field rather than the response.
                isAccept = response.data.isAccept;
                initCheckBox();
                // Both branches hide my_pic4. With a positive reply count, the suggest row's extra
                // text is also cleared.
                if(response.data.adviceReplyNum > 0) {
                    my_ext4.setText("");
                    my_pic4.setVisibility(View.GONE);
                }else{
                    my_pic4.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = my_pic4.getLayoutParams();
                    // The chained assignment sets the width to 5 dp in pixels and reuses that
                    // value for the height, making a square. At density 2.0 this gives 10 × 10 px.
                    int width = layoutParams.width = ConvertUtils.dip2px(mContext, 5);
                    layoutParams.height = width;
                    my_pic4.setLayoutParams(layoutParams);
                    my_pic4.setBackgroundResource(R.drawable.common_red_circle_bg);
                }
            }

            @Override
            public void onError(Call<UserNoticeSetBean> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);

            }

            @Override
            public void onEnd(Call<UserNoticeSetBean> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Runs the cache-clearing sequence in two messages. Message 1 swaps the cleaning dialog for
     * the success dialog, refreshes the size and starts MyThread(2). Message 2 arrives about 800
     * ms later and closes the success dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                cleaningDialog.dismiss();
                // cleanSuccessDialog is assigned before MyThread(2) starts, so it is set by the
                // time message 2 arrives.
                cleanSuccessDialog = showDialogBlack(mContext, getString(R.string.setting_clean_success));
                try {
                    my_ext6.setText(DataCleanManager.getCustomCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new MyThread(2).start();
            } else if (msg.what == 2) {
                cleanSuccessDialog.dismiss();
            }
        }
    };

    /**
     * The parameter hides the field of the same name, so the callback reaches the field through
     * SettingActivity.this.
     */
    private void setNotice(String isAccept) {
        SettingService service = RetrofitManager.createService(SettingService.class);
        AdvancedRetrofitHelper.enqueue(this, service.setUserNoticeSet(isAccept), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                super.onSuccess(call, response);
                // On success the field is flipped between REFUSE and ACCEPT rather than copied
                // from the value sent; a value that is neither is left as it is. On error the
                // field keeps its old value.
                if (TextUtils.equals(REFUSE, SettingActivity.this.isAccept)) {
                    SettingActivity.this.isAccept = ACCEPT;
                } else if (TextUtils.equals(ACCEPT, SettingActivity.this.isAccept)) {
                    SettingActivity.this.isAccept = REFUSE;
                }
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * The type is both the job and the message code: 1 waits and then clears the cache, 2 only
     * waits. Both end by sending their type to the handler.
     */
    class MyThread extends Thread {
        int type;

        public MyThread(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            super.run();
            try {
                // The 800 ms pause keeps each dialog on screen. An interrupt is only logged, and
                // the thread carries on.
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (type == 1) {
                try {
                    // Only type 1 deletes data. A failure here is logged and the message is still
                    // sent, so the cleaning dialog still closes.
                    DataCleanManager.cleanCustomPathData(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(type);
        }
    }

    /**
     * Builds a dialog in the setting_dialog style with the given message and shows it at once. The
     * content view is added with the window's current attributes as its layout params. The caller
     * keeps the returned dialog to dismiss it later.
     */
    public Dialog showDialogBlack(Context context, String message) {
        Dialog loadingDialog = new Dialog(context, R.style.setting_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.setting_dialog_black, null);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        TextView txt = (TextView) v.findViewById(R.id.txt);
        txt.setText(message);
        loadingDialog.addContentView(v, params);
        loadingDialog.show();
        return loadingDialog;
    }

    @Subscribe
    public void onEventMainThread(EventModel eventModel) {
        // Null events and events other than NewLogin are ignored. For NewLogin, any open progress
        // dialog is closed before the screen finishes.
        if (eventModel != null && eventModel.getEvent() == EventModel.Event.NewLogin) {
            ProgressDialogUtils.cancelProgress();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
