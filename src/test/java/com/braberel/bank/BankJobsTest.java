package com.braberel.bank;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.AppTestCase;
import com.braberel.R;
import com.google.gson.JsonObject;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.wi.share.guangfa.purse.activity.MyWalletActivity;
import com.wi.share.guangfa.purse.activity.account.AccountCancellation1Activity;
import com.wi.share.guangfa.purse.activity.account.AccountCancellationActivity;
import com.wi.share.guangfa.purse.activity.drawing.DrawingActivity;
import com.wi.share.guangfa.purse.activity.password.forget.SetTransactionPasswordActivity;
import com.wi.share.guangfa.purse.activity.password.forget.SetTransactionPasswordActivity1;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank e-wallet (JOBS.md §14), from the screens the app opens it from, against the backend stand-in. */
public class BankJobsTest extends AppTestCase {

    /** SHA-1 of "123456": what the app sends for that password (Constants.KEY is empty here). */
    private static final String PWD_123456 = "7c4a8d09ca3762af61e59520943dc26494f8941b";

    /** The server's state (Store's readers are package-private). */
    private static JsonObject stored(String reader, String arg) throws Exception {
        Method m = server.store().getClass().getDeclaredMethod(reader, String.class);
        m.setAccessible(true);
        return (JsonObject) m.invoke(server.store(), arg);
    }

    /** Each test starts from the seeded wallet and an owner without a payment password (the server lives for the class). */
    @Before
    public void seededWallet() throws Exception {
        Field areas = server.store().getClass().getDeclaredField("areas");
        areas.setAccessible(true);
        synchronized (server.store()) {
            ((Map<?, ?>) areas.get(server.store())).remove("bank");
            owner().remove("payPassword");
            owner().remove("payPwdErrors");
        }
    }

    private static JsonObject owner() throws Exception {
        return stored("userByPhone", OWNER_PHONE);
    }

    private static JsonObject account() throws Exception {
        return stored("area", "bank").getAsJsonObject("accounts").getAsJsonObject(owner().get("userId").getAsString());
    }

    /**
     * Signs in and waits for what the main screen fetches for the wallet: the key the bank requests
     * are sealed with, then the account info the wallet entries read.
     */
    private static void signInWithWallet() throws Exception {
        signIn();
        waitFor("the wallet key", () -> !PreferenceManager.getDefaultSharedPreferences(app()).getString("SecretKey", "").isEmpty());
        new GfBankManager().queryUserAccountInfo(app()).subscribe(info -> { }, e -> { });
        waitFor("the account info", () -> PreferenceManager.getDefaultSharedPreferences(app()).getString("UserAccountInfo", "").contains("accountNo"));
    }

    /** The drawing screen as the wallet's top-up (0) and withdraw (1) buttons open it. */
    private static DrawingActivity drawing(int type) throws Exception {
        Intent intent = new Intent(app(), DrawingActivity.class); // route: /guangfa_purse/DrawingActivity
        intent.putExtra("type", type);
        intent.putExtra("certNo", account().get("certNo").getAsString());
        DrawingActivity drawing = open(DrawingActivity.class, intent);
        waitFor("the bound card", () -> ((TextView) view(drawing, R.id.tv_bank_name)).getText().toString().contains("工商银行"));
        waitFor("the balance", () -> ((TextView) view(drawing, R.id.tv_balance)).getText().toString().contains("¥"));
        return drawing;
    }

    /** Types the password on the pay dialog's keyboard. */
    private static void typePassword(String digits) throws Exception {
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (char c : digits.toCharArray()) {
            key(dialog.getWindow().getDecorView(), String.valueOf(c)).performClick();
        }
    }

    private static View key(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = key(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String balance() throws Exception {
        return account().get("balance").getAsString();
    }

    /** 14.2: the wallet home shows the balance and the bound card. */
    @Test
    public void walletHomeShowsBalanceAndCards() throws Exception {
        signInWithWallet();
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent(app(), MyWalletActivity.class)); // route: /guangfa_purse/MyWalletActivity
        waitFor("the balance", () -> ((TextView) view(wallet, R.id.tv_total_amount)).getText().toString().contains("200.00"));
        waitFor("the cards", () -> "银行卡（1）".equals(((TextView) view(wallet, R.id.tv_bank_num)).getText().toString()));
    }

    /** 14.3: a top-up from the bound card, with the right password, moves the balance. */
    @Test
    public void topUpMovesBalance() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        signInWithWallet();
        DrawingActivity drawing = drawing(DrawingActivity.TYPE_RECHARGE);
        ((TextView) view(drawing, R.id.et_amount)).setText("50");
        view(drawing, R.id.tv_confirm).performClick();
        typePassword("123456");
        waitFor("the top-up", drawing::isFinishing);
        assertEquals("250.00", balance());
    }

    /** 14.3, 14.5: a wrong payment password is refused and nothing moves; a withdrawal over the balance is not sent. */
    @Test
    public void wrongPasswordAndOverdraftAreRefused() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        signInWithWallet();
        DrawingActivity drawing = drawing(DrawingActivity.TYPE_WITHDRAW);
        ((TextView) view(drawing, R.id.et_amount)).setText("300");
        view(drawing, R.id.tv_confirm).performClick();
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        ((TextView) view(drawing, R.id.et_amount)).setText("80");
        view(drawing, R.id.tv_confirm).performClick();
        typePassword("654321");
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付密码错误"));
        assertTrue(!drawing.isFinishing());
        assertEquals("200.00", balance());
    }

    /** 14.7: closing the account is refused while money is left; with none left the closing steps open. */
    @Test
    public void closeAccountOnlyWhenEmpty() throws Exception {
        signInWithWallet();
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent(app(), MyWalletActivity.class)); // route: /guangfa_purse/MyWalletActivity
        wallet.onTitleRightClick(view(wallet, R.id.title_right_icon));
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCancelAccount).performClick();
        assertEquals("您的钱包还有余额，请先提现后再注销", waitForStart(AccountCancellationActivity.class).getStringExtra("error"));

        account().addProperty("balance", "0.00");
        wallet.onTitleRightClick(view(wallet, R.id.title_right_icon));
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCancelAccount).performClick();
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && key(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认注销") != null);
        key(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认注销").performClick();
        waitForStart(AccountCancellation1Activity.class);
    }

    private static void typeGrid(android.app.Activity screen, String digits) {
        ((TextView) ((ViewGroup) view(screen, R.id.et_password)).getChildAt(0)).setText(digits);
    }

    /** 14.5: a new payment password, typed twice alike, is set; a second entry unlike the first is not sent. */
    @Test
    public void setPaymentPassword() throws Exception {
        signInWithWallet();
        SetTransactionPasswordActivity first = open(SetTransactionPasswordActivity.class,
                new Intent(app(), SetTransactionPasswordActivity.class)); // route: /guangfa_purse/SetTransactionPasswordActivity
        typeGrid(first, "112233");
        SetTransactionPasswordActivity1 again = open(SetTransactionPasswordActivity1.class, waitForStart(SetTransactionPasswordActivity1.class));
        typeGrid(again, "112234");
        assertEquals("请输入和上次相同的支付密码", ((TextView) view(again, R.id.tv_tip)).getText().toString());
        typeGrid(again, "112233");
        waitFor("the password set", () -> "3acd0be86de7dcccdbf91b20f94a68cea535922d".equals(owner().get("payPassword") == null ? "" : owner().get("payPassword").getAsString()));
    }
}
