/*
 * Lets the user type or pick a withdrawal account and hands the confirmed account back over
 * EventBus. initialized fills the edit box from the "cemChoosePlatform" extra and loads the saved
 * account history from PreferenceUtils. It then builds a drop-down popup of that history, shown
 * while the box is focused or empty. The apply click rejects empty input and asks for confirmation
 * with TipAlertDialog. It then posts a ToCashChooseAccountEvent, stores the account at the front
 * of the history and finishes. The popup and the history list are set up in initialized and then
 * shared by every listener and helper below.
 */
package com.belvabex.mine.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.events.ToCashChooseAccountEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入账户
 */
@Route(path = "/uama_mine/InputCashAccountActivity")
public class InputCashAccountActivity extends BaseActivity {

    @BindView(R2.id.cem_input_account)
    ChooseEditMenu cemInputAccount;
    @BindView(R2.id.tv_to_cash_tip)
    TextView tvToCashTip;
    @BindView(R2.id.tv_title)
    TitleBar tvTitle;

    /**
     * Built once in initialized; showHistoryAccount only shows or dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * Saved accounts, newest first; saveAccountToLocal keeps at most four and writes the whole
     * list back to preferences.
     */
    private List<String> accountList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_cash_account;
    }

    @Override
    protected void initialized() {
        tvTitle.setTitle(R.string.mine_wallet_to_cash_account_hint1);
        // Focus is moved to the tip text so the account box does not start focused; the history
        // drop-down then opens only when the user taps into the box.
        clearEditTextFocus();
        String account = getIntent().getStringExtra("cemChoosePlatform");
        accountList = PreferenceUtils.getToCashAlipayAccount();
        cemInputAccount.editTextWithDel.setText(account);
        // Puts the cursor after the prefilled text so typing continues at its end.
        cemInputAccount.editTextWithDel.setSelection(account.length());
        cemInputAccount.editTextWithDel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    // Only gaining focus shows the history; losing focus leaves the popup as it
                    // is.
                    showHistoryAccount(true);
                }
            }
        });
        // Created after accountList is loaded, because the window is built from that list; picking
        // an entry replaces the box text and moves the cursor to its end.
        popupWindow = ToCashAccountWindow.showAccountWindow(cemInputAccount, this, accountList, new ToCashAccountWindow.ChooseAccountListener() {
            @Override
            public void select(String account) {
                cemInputAccount.setEditTextStr(account);
                cemInputAccount.editTextWithDel.setSelection(account.length());
            }
        });

        cemInputAccount.editTextWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // History shows only while the box is empty: deleting the last character shows it,
                // and typing a first character such as "a" dismisses it.
                showHistoryAccount(editable.length() == 0);
            }
        });
    }

    @OnClick(R2.id.tv_input_account_apply)
    public void onViewClicked() {
        // Blank input only shows a toast; no dialog, event or save happens.
        if (TextUtils.isEmpty(cemInputAccount.editTextWithDel.getText().toString())) {
            ToastUtil.show(mContext, R.string.uama_mine_input_account);
        } else {
            TipAlertDialog.showTip(this, getString(R.string.common_confirm),
                    getString(R.string.common_cancel), mContext.getString(R.string.uama_mine_account_check_tips),
                    new SuccessListener() {
                        @Override
                        public void success() {
                            // The event is posted before finish so subscribers get the chosen
                            // account, and the history is updated in the same confirm step.
                            ToCashChooseAccountEvent event = new ToCashChooseAccountEvent();
                            event.account = cemInputAccount.editTextWithDel.getText().toString();
                            EventBus.getDefault().post(event);
                            saveAccountToLocal(event.account);
                            finish();
                        }
                    });
        }
    }

    private void showHistoryAccount(boolean isShow) {
        // With no popup or no saved accounts nothing happens, so an empty history never opens an
        // empty drop-down.
        if (popupWindow != null && CollectionUtils.hasData(accountList)) {
            if (isShow) {
                popupWindow.showAsDropDown(cemInputAccount, 0, 0);
            } else {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Keeps the history unique and capped at four. A duplicate returns at once and is not moved to
     * the front. At size four, index 3 is dropped before the new account goes to index 0, so
     * [a,b,c,d] plus e gives [e,a,b,c], saved as JSON.
     */
    private void saveAccountToLocal(String account) {
        if (accountList.contains(account)) {
            return;
        }
        if (accountList.size() == 4) {
            accountList.remove(3);
        }
        accountList.add(0, account);
        PreferenceUtils.putToCashAlipayAccount(new Gson().toJson(accountList));
    }

    /**
     * Makes the tip text focusable, also in touch mode, and gives it focus so the account box
     * loses it.
     */
    private void clearEditTextFocus() {
        tvToCashTip.requestFocus();
        tvToCashTip.setFocusable(true);
        tvToCashTip.setFocusableInTouchMode(true);
        tvToCashTip.requestFocusFromTouch();
    }
}
