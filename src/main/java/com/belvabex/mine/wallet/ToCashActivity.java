/*
 * Runs the withdrawal form: it reads the available balance from the launching intent, lets the
 * user type an amount and choose a payee account, and enables submit only when the amount does not
 * exceed the balance and both inputs are filled. checkInput is the one place that recomputes the
 * tip text and the submit button's state. It runs at start, after every edit of the amount and
 * after an account arrives as a ToCashChooseAccountEvent. A submit asks for a name, then a
 * password, which is hashed with Constants.KEY appended and sent through apiService. A result of
 * status 1 opens the success screen, and status 10 starts password-retry handling that can call
 * submitToCash again.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.ToCashResultInfo;
import com.belvabex.mine.events.ToCashChooseAccountEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_mine/ToCashActivity")
public class ToCashActivity extends NormalBigTitleActivity {

    /**
     * Created in initialized and used only by submitToCash.
     */
    private ApiService apiService;
    /**
     * Set by the name dialog. submitToCash returns early while this is null, so a request can only
     * start after showInputNameDialog has run.
     */
    private String toCashName;
    @BindView(R2.id.tv_to_cash_tip)
    TextView tvToCashTip;
    @BindView(R2.id.cem_choose_platform)
    ChooseEditMenu cemChoosePlatform;
    @BindView(R2.id.edit_input_money)
    EditTextWithDel edit_input_money;
    @BindView(R2.id.tv_to_cash_all)
    TextView tvToCashAll;
    @BindView(R2.id.tv_to_cash_submit)
    TextView tvToCashSubmit;
    @BindView(R2.id.tv_to_cash_money_tip)
    TextView tvToCashMoneyTip;

    /**
     * Raw balance text from the "accountMoney" extra. It is shown in the tip and copied into the
     * input by the withdraw-all button.
     */
    private String allMoneyStr;
    /**
     * Parsed balance used for comparisons. A value of 0 or less hides the withdraw-all button.
     */
    private double allMoney;

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        allMoneyStr = getIntent().getStringExtra("accountMoney");
        allMoney = StringUtils.stringToDouble(allMoneyStr);
        if (allMoney <= 0) {
            tvToCashAll.setVisibility(View.GONE);
        }
        // Pre-fills the first saved account, so a returning user does not have to pick one again.
        List<String> toCashAlipayAccount = PreferenceUtils.getToCashAlipayAccount();
        if (CollectionUtils.hasData(toCashAlipayAccount)) {
            cemChoosePlatform.setTextStr(toCashAlipayAccount.get(0));
        }
        // Runs once before the watcher is attached so the button and tip start in the right state,
        // which is disabled while the amount is empty.
        checkInput();
        edit_input_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //最多保留两位小数，首字符为小数点时前面补0
                if (s.toString().contains(".")) {
                    // Cuts the amount to two decimals. For "12.345" the length is 6 and the point
                    // is at index 2, so 6-1-2=3 is above 2 and the text is cut to index 5, giving
                    // "12.34". setText fires the watcher again, but the second pass already has
                    // two decimals, so it stops.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edit_input_money.setText(s);
                        edit_input_money.setSelection(s.length());
                    }
                }
                // Turns a leading point into a number: ".5" becomes "0.5". The cursor moves to the
                // end so typing continues after the inserted zero.
                if (s.toString().startsWith(".")) {
                    s = "0" + s;
                    edit_input_money.setText(s);
                    edit_input_money.setSelection(s.length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Also fires for the programmatic setText calls above, so the button state always
            // matches the corrected text.
            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        // Lets getAccount receive the account chosen on the picker screen. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_to_cash;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_wallet_tixian);
    }

    @OnClick({R2.id.cem_choose_platform, R2.id.tv_to_cash_all, R2.id.tv_to_cash_submit})
    public void onViewClicked(View view) {
        // Passes the current account to the picker. The chosen account comes back as a
        // ToCashChooseAccountEvent, not as an activity result.
        if (view.getId() == R.id.cem_choose_platform) {
            Bundle bundle = new Bundle();
            bundle.putString("cemChoosePlatform", cemChoosePlatform.getTextStr());
            ArouterUtils.startActivity("/uama_mine/InputCashAccountActivity", bundle);
        } else if (view.getId() == R.id.tv_to_cash_all) {
            // Fills in the full balance and puts the cursor at its end; the watcher then runs
            // checkInput.
            edit_input_money.setText(allMoneyStr);
            edit_input_money.setSelection(allMoneyStr.length());
        } else if (view.getId() == R.id.tv_to_cash_submit) {
            double toCashMoney = StringUtils.stringToDouble(edit_input_money.getText().toString());
            // The minimum is 0.1. An input of 0.05 shows the tip and clears the field, which in
            // turn disables submit again through the watcher.
            if (toCashMoney < 0.1d) {
                TipAlertDialog.showTip(mContext, getString(R.string.common_confirm), getString(R.string.to_cash_money_not_enough));
                edit_input_money.setText("");
                return;
            }
            showInputNameDialog();
        }
    }

    /**
     * With a balance of 100, an input of 150 shows the red over-balance tip and disables submit.
     * An input of 50 shows the balance tip, and submit is enabled only if an account is also
     * chosen.
     */
    private void checkInput() {
        double toCashMoney = StringUtils.stringToDouble(edit_input_money.getText().toString());
        if (toCashMoney > allMoney) {
            tvToCashMoneyTip.setText(R.string.mine_wallet_to_cash_tip2);
            tvToCashMoneyTip.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
            tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_gray_shape_5radius));
            tvToCashSubmit.setClickable(false);
        } else {
            tvToCashMoneyTip.setText(String.format(getString(R.string.mine_wallet_to_cash_tip3), allMoneyStr));
            tvToCashMoneyTip.setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
            if (!TextUtils.isEmpty(edit_input_money.getText().toString()) && !TextUtils.isEmpty(cemChoosePlatform.getTextStr())) {
                tvToCashSubmit.setClickable(true);
                tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_bg_btn_noraml));
                tvToCashSubmit.setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
            } else {
                tvToCashSubmit.setClickable(false);
                tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_gray_shape_5radius));
                tvToCashSubmit.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            }
        }
    }

    /**
     * money and payeeAccount are the raw field texts, and pwd arrives already hashed.
     */
    private void submitToCash(final String money, final String payeeAccount, String pwd) {
        if (toCashName == null){
            return;
        }
        // The progress dialog is dismissed in onEnd below.
        ProgressDialogUtils.showProgress(this, mContext.getString(R.string.uama_mine_please_wait));
        Call<SimpleResp<ToCashResultInfo>> call = apiService.toCashOnAlipay(money, payeeAccount, pwd, toCashName);
        // The call is keyed to this activity, matching AdvancedRetrofitHelper.cancelCalls(this) in
        // onDestroy.
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<ToCashResultInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ToCashResultInfo>> call, SimpleResp<ToCashResultInfo> response) {
                // Status 1 opens the success screen with the account and amount that were sent.
                // Status 10 means a wrong password. Status 3 and any other status do nothing here.
                switch (response.getData().getStatus()) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putString("to_cash_account", payeeAccount);
                        bundle.putString("to_cash_money", money);
                        ArouterUtils.startActivity("/uama_mine/ToCashSuccess", bundle);
                        break;
                    case 10://密码错误
                        passwordWrong(response.getData());
                        break;
                    case 3:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ToCashResultInfo>> call) {
                super.onEnd(call);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * When the wrong-password count is exactly 5, the buttons read find-password and cancel; any
     * other count gives forget-password and re-input. Flag 0 reopens the password dialog unless
     * the count is 5, and flag 1 opens the "/uama_lift/SetPhoneKeepActivity" route.
     */
    private void passwordWrong(final ToCashResultInfo toCashResultInfo) {
        String one;
        String two;
        if (toCashResultInfo.getPasswordWrongCount() == 5) {
            one = mContext.getString(R.string.uama_mine_find_password);
            two = mContext.getString(R.string.uama_mine_cancel);
        } else {
            one = mContext.getString(R.string.uama_mine_forget_password);
            two = mContext.getString(R.string.uama_mine_re_input);
        }
        MessageDialog.showDoubleConfirmDialog(mContext, "", toCashResultInfo.getMessage(), one, two, new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int flag) {
                if (flag == 0) {
                    if (toCashResultInfo.getPasswordWrongCount() != 5) {
                        //重新输入
                        MessageDialog.showPasswordDialog(mContext, "", true, new MessageDialog.DialogPasswordCompeletedListener() {
                            @Override
                            public void confirm(int type, String password) {
                                // Type 0 resubmits with a new hash and reuses the name already
                                // stored in toCashName. Type 1 goes to the same route as flag 1.
                                if (type == 0){
                                    // Re-reads the current field contents rather than reusing the
                                    // values from the failed attempt.
                                    submitToCash(edit_input_money.getText().toString(), cemChoosePlatform.getTextStr(), SecureUtils.getSHA(password + Constants.KEY));
                                } else if (type == 1){
                                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                                }
                            }
                        });
                    }
                } else if (flag == 1) {
                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                }
            }
        });
    }

    /**
     * The name is stored before it is checked. An empty name ends the flow without a password
     * prompt, and submitToCash still runs with an empty but non-null name.
     */
    private void showInputNameDialog(){
        InputNameDialog.showInputNameDialog(this, new InputNameDialog.InputListener() {
            @Override
            public void input(String name) {
                toCashName = name;
                if (TextUtils.isEmpty(toCashName)){
                    return;
                }
                MessageDialog.showPasswordDialog(mContext, "", true, new MessageDialog.DialogPasswordCompeletedListener() {
                    @Override
                    public void confirm(int type, String password) {
                        if (type == 0){
                            // The password is hashed as SHA of the password followed by
                            // Constants.KEY before it goes to submitToCash.
                            submitToCash(edit_input_money.getText().toString(), cemChoosePlatform.getTextStr(), SecureUtils.getSHA(password + Constants.KEY));
                        } else if (type == 1){
                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                        }
                    }
                });
            }
        });
    }

    @Subscribe
    public void getAccount(ToCashChooseAccountEvent toCashChooseAccountEvent) {
        // An empty account is ignored, so an existing selection is never cleared by an event.
        if (!TextUtils.isEmpty(toCashChooseAccountEvent.account)) {
            cemChoosePlatform.setTextStr(toCashChooseAccountEvent.account);
            checkInput();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AdvancedRetrofitHelper.cancelCalls(this);
    }
}
