package com.braberel.bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.wi.share.guangfa.purse.activity.DetailsOfChangeActivity;
import com.wi.share.guangfa.purse.activity.FaceRecognitionActivity;
import com.wi.share.guangfa.purse.activity.MyWalletActivity;
import com.wi.share.guangfa.purse.activity.UploadIDCardActivity;
import com.wi.share.guangfa.purse.activity.drawing.DealResultActivity;
import com.wi.share.guangfa.purse.activity.password.PasswordActivity;
import com.wi.share.guangfa.purse.activity.password.modify.NewPasswordActivity;
import com.wi.share.guangfa.purse.activity.password.modify.NewPasswordActivity1;
import com.wi.share.guangfa.purse.activity.password.modify.OriginalPasswordActivity;
import com.wi.share.guangfa.purse.activity.mine.BindCardActivity;
import com.wi.share.guangfa.purse.activity.mine.BindResultActivity;
import com.wi.share.guangfa.purse.activity.mine.CardInfoActivity;
import com.wi.share.guangfa.purse.activity.mine.VerifyPwdActivity;
import com.wi.share.guangfa.purse.activity.mine.MyCardActivity;
import com.wi.share.guangfa.purse.activity.openaccount.Open3CardActivity;
import com.wi.share.guangfa.purse.activity.openaccount.OpenAccountPrivacyActivity;
import com.wi.share.guangfa.purse.activity.openaccount.OpenEAccountActivity;
import com.wi.share.guangfa.purse.activity.openaccount.OpenElectronicPurseActivity;
import com.wi.share.guangfa.purse.activity.openaccount.WorkTypeSelectActivity;
import com.wi.share.guangfa.purse.activity.predeposit.DealResultActivity1;
import com.wi.share.guangfa.purse.activity.predeposit.MyPreDepositActivity;
import com.wi.share.guangfa.purse.activity.predeposit.OpenPreDepositPaymentActivity;
import com.wi.share.guangfa.purse.activity.predeposit.PreDepositDetailActivity;
import com.wi.share.guangfa.purse.activity.predeposit.PreDepositedActivity;
import com.wi.share.guangfa.purse.activity.account.AccountCancellation1Activity;
import com.wi.share.guangfa.purse.activity.account.AccountCancellationActivity;
import com.wi.share.guangfa.purse.activity.drawing.DrawingActivity;
import com.wi.share.guangfa.purse.activity.password.forget.SetTransactionPasswordActivity;
import com.wi.share.guangfa.purse.activity.password.forget.SetTransactionPasswordActivity1;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank e-wallet, from the screens the app opens it from, against the backend stand-in. */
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

    /** A second bound card, 建设银行 …4321, beside the seeded one. */
    private static void bindSecondCard() throws Exception {
        synchronized (server.store()) {
            JsonObject second = account().getAsJsonArray("cards").get(0).getAsJsonObject().deepCopy();
            second.addProperty("payAccount", "6217002020007654321");
            second.addProperty("bindingCardBankCode", "CCB");
            second.addProperty("bindingCardBankName", "建设银行");
            account().getAsJsonArray("cards").add(second);
        }
    }

    /**
     * On the wallet form: both sides of 王明's ID card photographed, 浙江省 杭州市 西湖区 picked and the
     * address typed.
     */
    private static void photographIdCardAndPickRegion(OpenElectronicPurseActivity form) throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowDialog.reset();
        touch(tapped(form, R.id.iv_id_card_reverse));
        touch(dialogKey("同意"));
        photograph(form, "姓名 王明\n性别 男 民族 汉\n出生 1985年6月1日\n住址 浙江省杭州市西湖区\n文三路1号\n公民身份号码 330106198506010019");
        waitFor("the portrait side read", () -> view(form, R.id.layout_delete_reverse).getVisibility() == View.VISIBLE);
        touch(tapped(form, R.id.iv_id_card_front));
        photograph(form, "中华人民共和国\n居民身份证\n签发机关 杭州市公安局西湖分局\n有效期限 2016.01.01-2036.01.01");
        waitFor("the emblem side read", () -> "2036.01.01".equals(((TextView) view(form, R.id.tv_valid_date)).getText().toString()));
        touch(tapped(form, R.id.layout_province));
        RecyclerView regions = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        tapIcon(regions, R.id.tv_display_name, "浙江省");
        tapIcon(regions, R.id.tv_display_name, "杭州市");
        tapIcon(regions, R.id.tv_display_name, "西湖区");
        settle();
        retype(view(form, R.id.et_address), "文三路1号翠苑小区");
    }

    /**
     * Unbinds the first of the cards listed in My cards from its details, once the payment password
     * 123456 is verified.
     */
    private static void unbindFirstCard(MyCardActivity cards) throws Exception {
        RecyclerView list = view(cards, R.id.list);
        waitFor("the bound card", () -> list.getAdapter().getItemCount() == 2);
        touch(row(list, 0).itemView.findViewById(R.id.root));
        CardInfoActivity info = open(CardInfoActivity.class, waitForStart(CardInfoActivity.class));
        assertEquals("**** **** **** 4567", ((TextView) view(info, R.id.tv_card_Num)).getText().toString());
        touch(view(info, R.id.title_right_layout));
        touch(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(0));
        Intent verify = waitForStart(VerifyPwdActivity.class);
        VerifyPwdActivity password = open(VerifyPwdActivity.class, verify);
        typeGrid(password, "123456");
        waitFor("the password checked", password::isFinishing);
        assertEquals(211, shadowOf(password).getResultCode());
        shadowOf(info).receiveResult(verify, 211, null);
        waitFor("the card unbound", info::isFinishing);
    }

    /**
     * Signs in and waits for what the main screen fetches for the wallet: the key the bank requests
     * are sealed with, then the account info the wallet entries read.
     */
    private static MainActivity signInWithWallet() throws Exception {
        return signInFor("accountNo");
    }

    /** Signs in as the owner without a wallet, once the key and the account info the opening reads have come. */
    private static MainActivity signInWithoutWallet() throws Exception {
        stored("area", "bank").getAsJsonObject("accounts").remove(owner().get("userId").getAsString());
        return signInFor("mobileNo");
    }

    /** Signs in and waits for the key, then for the account info holding the field. */
    private static MainActivity signInFor(String field) throws Exception {
        MainActivity main = signIn();
        waitFor("the wallet key", () -> !PreferenceManager.getDefaultSharedPreferences(app()).getString("SecretKey", "").isEmpty());
        new GfBankManager().queryUserAccountInfo(app()).subscribe(info -> { }, e -> { });
        waitFor("the account info", () -> PreferenceManager.getDefaultSharedPreferences(app()).getString("UserAccountInfo", "").contains(field));
        return main;
    }

    /** Taps the wallet icon in "all services". */
    private static void tapService(MainActivity main, String name) throws Exception {
        ShadowDialog.reset();
        tapAllServicesIcon(main, name);
    }

    /** Opens a wallet screen by its route, as the wallet's buttons do, and returns it once started. */
    private static <T extends Activity> T route(String path, Bundle extras, Class<T> screen) throws Exception {
        ArouterUtils.startActivity(path, extras);
        return open(screen, waitForStart(screen));
    }

    /** The row of a list at its position, as the list draws it once scrolled to it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor("row " + position + " drawn", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The drawing screen as the wallet's top-up (0) and withdraw (1) buttons open it. */
    private static DrawingActivity drawing(int type) throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putString("certNo", account().get("certNo").getAsString());
        DrawingActivity drawing = route("/guangfa_purse/DrawingActivity", extras, DrawingActivity.class);
        waitFor("the bound card", () -> ((TextView) view(drawing, R.id.tv_bank_name)).getText().toString().contains("工商银行"));
        waitFor("the balance", () -> ((TextView) view(drawing, R.id.tv_balance)).getText().toString().contains("¥"));
        return drawing;
    }

    /** Types the password on the pay dialog's keyboard, found by its keys (a prompt of the home may open over it). */
    private static void typePassword(String digits) throws Exception {
        waitFor("the password dialog", () -> dialogKey(digits.substring(0, 1)) != null);
        for (char c : digits.toCharArray()) {
            touch(dialogKey(String.valueOf(c)));
        }
    }

    /** The view with the text in a shown dialog, the newest first, or null: a prompt of the home may open over it. */
    private static View dialogKey(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View found = key(shown.get(i).getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** the wallet home shows the balance and the bound card; drawn as a phone draws, 身份信息 below the card opens the ID re-upload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void walletHomeShowsBalanceAndCards() throws Exception {
        MainActivity main = signInWithWallet();
        tapService(main, "我的钱包");
        MyWalletActivity wallet = open(MyWalletActivity.class, waitForStart(MyWalletActivity.class));
        waitFor("the balance", () -> ((TextView) view(wallet, R.id.tv_total_amount)).getText().toString().contains("200.00"));
        waitFor("the cards", () -> "银行卡（1）".equals(((TextView) view(wallet, R.id.tv_bank_num)).getText().toString()));
        RecyclerView cards = view(wallet, R.id.rv_bank);
        ImageView icon = row(cards, 0).itemView.findViewById(R.id.iv_bank);
        waitFor("the bank's icon", () -> icon.getDrawable() != null);
        touch(view(wallet, R.id.tv_identity_information));
        waitForStart(UploadIDCardActivity.class);
    }

    /** a top-up from the bound card, with the right password, moves the balance; the card choice shows two cards and closes. */
    @Test
    public void topUpMovesBalance() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        bindSecondCard();
        signInWithWallet();
        DrawingActivity drawing = drawing(DrawingActivity.TYPE_RECHARGE);
        // The card choice draws both cards and the new card's entry at once, and its close icon closes it.
        ShadowDialog.reset();
        touch(view(drawing, R.id.ll_select_card));
        waitFor("the card choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView cards = choice.findViewById(R.id.list);
        waitFor("the cards' icons", () -> cards.getChildCount() > 1
                && ((ImageView) cards.getChildAt(0).findViewById(R.id.iv_item_icon_card)).getDrawable() != null
                && ((ImageView) cards.getChildAt(1).findViewById(R.id.iv_item_icon_card)).getDrawable() != null);
        settle();
        assertTrue("the choice draws " + cards.getChildCount() + " of its 3 entries", cards.getChildCount() == 3
                && cards.getChildAt(2).getBottom() <= cards.getHeight());
        // A touch on the second card's name chooses it and closes the choice; reopened, its close icon closes it.
        touch(cards.getChildAt(1).findViewById(R.id.tv_cardName));
        waitFor("the second card chosen", () -> !choice.isShowing());
        assertEquals("建设银行储蓄卡(4321)", ((TextView) view(drawing, R.id.tv_bank_name)).getText().toString());
        ShadowDialog.reset();
        touch(view(drawing, R.id.ll_select_card));
        waitFor("the card choice again", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        type(view(drawing, R.id.et_amount), "50");
        touch(view(drawing, R.id.tv_confirm));
        typePassword("123456");
        waitFor("the top-up", drawing::isFinishing);
        synchronized (server.store()) {
            assertEquals("250.00", balance());
            JsonArray trades = account().getAsJsonArray("trades");
            assertEquals("6217002020007654321", trades.get(trades.size() - 1).getAsJsonObject().get("recAccountNo").getAsString());
        }
        DealResultActivity result = open(DealResultActivity.class, waitForStart(DealResultActivity.class));
        assertEquals("充值成功", ((TextView) view(result, R.id.tv_deal_tip)).getText().toString());
    }

    /** a top-up is listed in the wallet's change details of the month; with more trades than a page, a drag to the end shows each once. */
    @Test
    public void aTopUpIsListedInTheChangeDetails() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JsonArray trades = new JsonArray();
        for (int i = 1; i <= 24; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("recordDate", day.format(new Date()));
            t.addProperty("tradeType", "C");
            t.addProperty("handAmount", "充值");
            t.addProperty("transferAmt", i + ".00");
            trades.add(t);
        }
        account().add("trades", trades);
        MainActivity main = signInWithWallet();
        DrawingActivity drawing = drawing(DrawingActivity.TYPE_RECHARGE);
        type(view(drawing, R.id.et_amount), "30");
        touch(view(drawing, R.id.tv_confirm));
        typePassword("123456");
        waitFor("the top-up", drawing::isFinishing);
        tapService(main, "我的钱包");
        MyWalletActivity wallet = open(MyWalletActivity.class, waitForStart(MyWalletActivity.class));
        waitFor("the balance", () -> ((TextView) view(wallet, R.id.tv_total_amount)).getText().toString().contains("230.00"));
        touch(view(wallet, R.id.title_right_layout));
        touch(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvChangeDetails));
        DetailsOfChangeActivity details = open(DetailsOfChangeActivity.class, waitForStart(DetailsOfChangeActivity.class));
        RecyclerView list = view(details, R.id.recycler_view);
        waitFor("the top-up listed", () -> list.getAdapter().getItemCount() > 0);
        View row = row(list, 0).itemView;
        assertEquals("充值", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_amount)).getText().toString().contains("+30.00"));
        Set<String> seen = new HashSet<>();
        List<String> shown = null;
        // Drags up until a drag shows nothing new: the list's end, with every page it asked for.
        for (int i = 0; i < 40 && !texts(details, R.id.tv_amount).equals(shown); i++) {
            shown = texts(details, R.id.tv_amount);
            assertEquals("a row shown twice: " + shown, shown.size(), new HashSet<>(shown).size());
            seen.addAll(shown);
            drag(list, 1);
            settle();
        }
        assertEquals("the month's 25 trades, each once: " + seen, 25, seen.size());
    }

    /** the payment password is changed from the password screen: the old one, then the new one twice. */
    @Test
    public void changePaymentPassword() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        signInWithWallet();
        PasswordActivity password = route("/guangfa_purse/PasswordActivity", new Bundle(), PasswordActivity.class);
        touch(view(password, R.id.tvChangePaymentPassword));
        typeGrid(open(OriginalPasswordActivity.class, waitForStart(OriginalPasswordActivity.class)), "123456");
        typeGrid(open(NewPasswordActivity.class, waitForStart(NewPasswordActivity.class)), "112233");
        NewPasswordActivity1 again = open(NewPasswordActivity1.class, waitForStart(NewPasswordActivity1.class));
        typeGrid(again, "112233");
        touch(view(again, R.id.tv_submit));
        waitFor("the password changed", () -> "3acd0be86de7dcccdbf91b20f94a68cea535922d".equals(owner().get("payPassword").getAsString()));
        waitFor("the screen to close", again::isFinishing);
    }

    /** a wrong payment password is refused and nothing moves; a withdrawal over the balance is not sent. */
    @Test
    public void wrongPasswordAndOverdraftAreRefused() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        signInWithWallet();
        DrawingActivity drawing = drawing(DrawingActivity.TYPE_WITHDRAW);
        type(view(drawing, R.id.et_amount), "300");
        touch(view(drawing, R.id.tv_confirm));
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        retype(view(drawing, R.id.et_amount), "80");
        touch(view(drawing, R.id.tv_confirm));
        typePassword("654321");
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付密码错误"));
        assertTrue(!drawing.isFinishing());
        assertEquals("200.00", balance());
    }

    /** closing the account is refused while money is left; with none left the closing steps open. */
    @Test
    public void closeAccountOnlyWhenEmpty() throws Exception {
        MainActivity main = signInWithWallet();
        tapService(main, "我的钱包");
        MyWalletActivity wallet = open(MyWalletActivity.class, waitForStart(MyWalletActivity.class));
        touch(view(wallet, R.id.title_right_layout));
        touch(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCancelAccount));
        assertEquals("您的钱包还有余额，请先提现后再注销", waitForStart(AccountCancellationActivity.class).getStringExtra("error"));

        account().addProperty("balance", "0.00");
        touch(view(wallet, R.id.title_right_layout));
        touch(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvCancelAccount));
        waitFor("the confirmation", () -> dialogKey("确认注销") != null);
        touch(dialogKey("确认注销"));
        AccountCancellation1Activity close = open(AccountCancellation1Activity.class, waitForStart(AccountCancellation1Activity.class));
        waitFor("the account info", () -> close.getUserAccountInfo() != null);
        type(view(close, R.id.etPhone), OWNER_PHONE);
        touch(view(close, R.id.tv_sendCode));
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        // the screen keeps what the answer names the sending by
        settle();
        type(view(close, R.id.etCode), server.lastCode(OWNER_PHONE));
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        touch(view(close, R.id.tvConfirm));
        Intent face = waitForStart(FaceRecognitionActivity.class);
        // The face check takes a camera picture, which the host has not: it is taken as passed.
        shadowOf(close).receiveResult(face, Activity.RESULT_OK, null);
        waitFor("the account closed", () -> !stored("area", "bank").getAsJsonObject("accounts").has(owner().get("userId").getAsString()));
    }

    /** Touches the password grid's boxes, deletes what it holds and types the digits. */
    private static void typeGrid(android.app.Activity screen, String digits) throws Exception {
        ViewGroup grid = view(screen, R.id.et_password);
        touch(grid.getChildAt(1));
        retype(grid.getChildAt(0), digits);
    }

    /** a new payment password, typed twice alike, is set; a second entry unlike the first is not sent. */
    @Test
    public void setPaymentPassword() throws Exception {
        signInWithWallet();
        SetTransactionPasswordActivity first = route("/guangfa_purse/SetTransactionPasswordActivity", new Bundle(),
                SetTransactionPasswordActivity.class);
        typeGrid(first, "112233");
        SetTransactionPasswordActivity1 again = open(SetTransactionPasswordActivity1.class, waitForStart(SetTransactionPasswordActivity1.class));
        typeGrid(again, "112234");
        assertEquals("请输入和上次相同的支付密码", ((TextView) view(again, R.id.tv_tip)).getText().toString());
        typeGrid(again, "112233");
        waitFor("the password set", () -> "3acd0be86de7dcccdbf91b20f94a68cea535922d".equals(owner().get("payPassword") == null ? "" : owner().get("payPassword").getAsString()));
    }

    /**
     * an owner without a wallet opens a type-II account from the wallet icon: the agreement, the ID card's two
     * sides photographed and read, a region and an occupation from the bank's lists, a card with the code sent to its
     * phone, and the face check; a wrong code is refused by the bank, the right one opens the account.
     */
    @Test
    @Config(shadows = DeviceCamera.class)
    public void openingTheWalletFromItsIconRunsThroughTheIdCardTheCardAndTheFaceCheck() throws Exception {
        MainActivity main = signInWithoutWallet();
        tapService(main, "我的钱包");
        OpenAccountPrivacyActivity privacy = open(OpenAccountPrivacyActivity.class, waitForStart(OpenAccountPrivacyActivity.class));
        touch(view(privacy, R.id.tv_confirm));
        assertEquals(privacy.getString(R.string.txt_open_account_privacy_append_agree), ShadowToast.getTextOfLatestToast());
        touch(view(privacy, R.id.iv_agree));
        touch(view(privacy, R.id.tv_confirm));
        ShadowDialog.reset();
        OpenElectronicPurseActivity form = open(OpenElectronicPurseActivity.class, waitForStart(OpenElectronicPurseActivity.class));
        // What the form collects is asked for first.
        waitFor("the consent", () -> dialogKey("同意") != null);
        touch(dialogKey("同意"));
        waitFor("the form", () -> tapped(form.getWindow().getDecorView(), R.id.tv_next) != null);
        // the owner's default receiver address, prefilled
        waitFor("the address", () -> "翠苑一区3幢2单元301".equals(((TextView) view(form, R.id.et_address)).getText().toString()));
        touch(tapped(form, R.id.tv_next));
        assertEquals("请上传身份证头像面照片", ShadowToast.getTextOfLatestToast());

        photographIdCardAndPickRegion(form);
        assertEquals("330106198506010019", ((TextView) view(form, R.id.tv_id_card_number)).getText().toString());
        assertEquals("王明", ((TextView) view(form, R.id.et_name)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) view(form, R.id.tv_province)).getText().toString());
        touch(tapped(form, R.id.layout_work_type));
        Intent pick = waitForStart(WorkTypeSelectActivity.class);
        WorkTypeSelectActivity occupations = open(WorkTypeSelectActivity.class, pick);
        ViewGroup groups = view(occupations, R.id.expand_list_view);
        waitFor("the occupations", () -> rowReading(groups, R.id.tv_work_type_parent, "专业技术人员") != null);
        touch(rowReading(groups, R.id.tv_work_type_parent, "专业技术人员"));
        touch(rowReading(groups, R.id.tv_work_type_child, "工程技术人员"));
        touch(view(occupations, R.id.tv_confirm));
        shadowOf(form).receiveResult(pick, shadowOf(occupations).getResultCode(), shadowOf(occupations).getResultIntent());
        assertEquals("工程技术人员", ((TextView) view(form, R.id.tv_work_type)).getText().toString());
        touch(tapped(form, R.id.tv_next));

        BindCardActivity bind = open(BindCardActivity.class, waitForStart(BindCardActivity.class));
        View card = (View) field(bind, "headView");
        type(card.findViewById(R.id.et_cardNumber), "6214830098765432");
        waitFor("the card's bank", () -> ((TextView) card.findViewById(R.id.tv_type)).getText().toString().startsWith("招商银行"));
        type(card.findViewById(R.id.et_phone), OWNER_PHONE);
        touch(card.findViewById(R.id.tv_sendCode));
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        String code = server.lastCode(OWNER_PHONE);
        // the screen keeps what the answer names the sending by
        settle();
        type(card.findViewById(R.id.et_msgCode), code.equals("000000") ? "111111" : "000000");
        touch(tapped(bind, R.id.tvNext));
        FaceRecognitionActivity face = faceCheck(waitForStart(FaceRecognitionActivity.class));
        waitFor("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        leave(face);
        retype(card.findViewById(R.id.et_msgCode), code);
        touch(tapped(bind, R.id.tvNext));
        faceCheck(waitForStart(FaceRecognitionActivity.class));
        DealResultActivity result = open(DealResultActivity.class, waitForStart(DealResultActivity.class));
        assertEquals("开户成功", ((TextView) view(result, R.id.tv_deal_tip)).getText().toString());
        assertEquals(2, account().get("accountOpenType").getAsInt());
        assertEquals("王明 330106198506010019 浙江省", account().get("custName").getAsString() + " " + account().get("certNo").getAsString()
                + " " + account().get("province").getAsString());
        assertEquals("6214830098765432", account().getAsJsonArray("cards").get(0).getAsJsonObject().get("payAccount").getAsString());
    }

    /**
     * a type-III owner upgrades from the wealth page's question; the occupation picker, opened again on the
     * chosen occupation and confirmed as it stands, keeps it, and the bank records its code.
     */
    @Test
    public void upgradingTheAccountKeepsTheOccupationConfirmedAgainUnchanged() throws Exception {
        account().addProperty("accountOpenType", 3);
        MainActivity main = signInWithWallet();
        tapService(main, "广发理财");
        waitFor("the upgrade question", () -> dialogKey("去升级") != null);
        touch(dialogKey("去升级"));
        OpenElectronicPurseActivity form = open(OpenElectronicPurseActivity.class, waitForStart(OpenElectronicPurseActivity.class));
        waitFor("the consent", () -> dialogKey("同意") != null);
        touch(dialogKey("同意"));
        photographIdCardAndPickRegion(form);
        for (int time = 0; time < 2; time++) {
            touch(tapped(form, R.id.layout_work_type));
            Intent pick = waitForStart(WorkTypeSelectActivity.class);
            WorkTypeSelectActivity occupations = open(WorkTypeSelectActivity.class, pick);
            ViewGroup groups = view(occupations, R.id.expand_list_view);
            waitFor("the occupations", () -> rowReading(groups, R.id.tv_work_type_parent, "专业技术人员") != null);
            if (time == 0) {
                touch(rowReading(groups, R.id.tv_work_type_parent, "专业技术人员"));
                touch(rowReading(groups, R.id.tv_work_type_child, "工程技术人员"));
            }
            touch(view(occupations, R.id.tv_confirm));
            shadowOf(form).receiveResult(pick, shadowOf(occupations).getResultCode(), shadowOf(occupations).getResultIntent());
        }
        assertEquals("工程技术人员", ((TextView) view(form, R.id.tv_work_type)).getText().toString());
        ShadowToast.reset();
        touch(tapped(form, R.id.tv_next));
        waitFor("the bank's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("升级二类账户成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("21300", account().get("occupation").getAsString());
    }

    /**
     * The face check as the device runs it: its surface comes, the camera opens on it, the user takes the picture
     * (the camera's: a photo the test wrote) and confirms it.
     */
    private static FaceRecognitionActivity faceCheck(Intent intent) throws Exception {
        FaceRecognitionActivity face = open(FaceRecognitionActivity.class, intent);
        SurfaceView surface = view(face, R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        File picture = new File(app().getCacheDir(), "face.jpg");
        Files.write(picture.toPath(), photo(""));
        DeviceCamera.picture = Files.readAllBytes(picture.toPath());
        touch(view(face, R.id.rl_takphoto));
        waitFor("the picture taken", () -> view(face, R.id.rl_resultLayout).isShown());
        touch(view(face, R.id.tv_sure));
        return face;
    }

    /** The device's camera: the picture it takes is the photo before it. */
    @Implements(android.hardware.Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static byte[] picture;

        @RealObject
        private android.hardware.Camera camera;

        @Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
                                   android.hardware.Camera.PictureCallback jpeg) {
            if (jpeg != null) {
                jpeg.onPictureTaken(picture, camera);
            }
        }
    }

    /** The row of the list whose view of the id reads the text, or null. */
    private static View rowReading(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View read = list.getChildAt(i).findViewById(id);
            if (read instanceof TextView && text.contentEquals(((TextView) read).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * the type-III form, chosen on the e-account screen: an empty name and a credit card without its expiry
     * are refused, an expiry years ahead is taken, the agreement sentence's two titles open their pages, and
     * the filled form, agreed as it starts, goes through the face check to the new account.
     */
    @Test
    @Config(shadows = DeviceCamera.class)
    public void typeThreeFormRefusesAnEmptyNameAndACreditCardWithoutExpiryAndOpensTheAccount() throws Exception {
        signInWithoutWallet();
        OpenEAccountActivity choose = route("/guangfa_purse/OpenEAccountActivity", new Bundle(), OpenEAccountActivity.class);
        ShadowDialog.reset();
        touch(view(choose, R.id.tvOpen3));
        Open3CardActivity form = open(Open3CardActivity.class, waitForStart(Open3CardActivity.class));
        waitFor("the consent", () -> dialogKey("同意") != null);
        touch(dialogKey("同意"));
        waitFor("the banks the card may be of", () -> ((RecyclerView) view(form, R.id.list)).getAdapter().getItemCount() > 0);
        touch(view(form, R.id.tv_confirm));
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        TextView agree = view(form, R.id.tv_agree);
        assertEquals("我已阅读并同意《广发电子钱包协议》和《合法开户承诺书》", agree.getText().toString());
        assertLinkOpens(agree, "《广发电子钱包协议》", "40");
        assertLinkOpens(agree, "《合法开户承诺书》", "51");
        type(view(form, R.id.et_name), "王明");
        type(view(form, R.id.et_id_card_no), "330106198506010019");
        View number = view(form, R.id.et_cardNumber);
        type(number, "4367420012345678");
        waitFor("the card's bank", () -> ((TextView) view(form, R.id.tv_type)).getText().toString().startsWith("建设银行"));
        touch(view(form, R.id.tv_confirm));
        assertEquals("请选择有效期", ShadowToast.getTextOfLatestToast());
        // The expiry, years ahead as a card's is, turned on the picker's wheels and taken; the CVV is asked next.
        touch(view(form, R.id.tv_cardTime));
        Dialog expiry = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker years = expiry.findViewById(R.id.np_year);
        int year = years.getMinValue() + 3;
        turn(years, year);
        turn(expiry.findViewById(R.id.np_month), 6);
        touch(((android.app.AlertDialog) expiry).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("6/" + String.valueOf(year).substring(2), ((TextView) view(form, R.id.tv_cardTime)).getText().toString());
        touch(view(form, R.id.tv_confirm));
        assertEquals("请输入卡背面的三位数字", ShadowToast.getTextOfLatestToast());
        // The credit card's lookups, sent as its digits are deleted, land before the debit card's.
        retype(number, "");
        settle();
        type(number, "6214830098765432");
        waitFor("the card's bank", () -> ((TextView) view(form, R.id.tv_type)).getText().toString().startsWith("招商银行"));
        type(view(form, R.id.et_phone), OWNER_PHONE);
        touch(view(form, R.id.tv_sendCode));
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        type(view(form, R.id.et_msgCode), server.lastCode(OWNER_PHONE));
        assertEquals(R.mipmap.icon_selected, shadowOf(((ImageView) view(form, R.id.iv_agree)).getDrawable()).getCreatedFromResId());
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        touch(view(form, R.id.tv_confirm));
        Intent check = waitForStart(FaceRecognitionActivity.class);
        String sent = check.getStringExtra("gf_data");
        assertTrue(sent, sent.contains("6214830098765432") && sent.contains("王明") && sent.contains(server.lastCode(OWNER_PHONE)));
        faceCheck(check);
        DealResultActivity result = open(DealResultActivity.class, waitForStart(DealResultActivity.class));
        assertEquals("开户成功", ((TextView) view(result, R.id.tv_deal_tip)).getText().toString());
        assertEquals(3, account().get("accountOpenType").getAsInt());
        assertEquals("6214830098765432", account().getAsJsonArray("cards").get(0).getAsJsonObject().get("payAccount").getAsString());
    }

    /** Turns a number wheel to the value as a user's swipe does (the change is reported). */
    private static void turn(View wheel, int value) throws Exception {
        java.lang.reflect.Method set = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    /**
     * The link on the title in the agreement sentence opens the agreement of the type in its page. The host's
     * legacy text measure maps no touch in the sentence's line to the first title (every x there gives offset 0
     * or the line's end), so the link is followed at the title's offset, as the test of the agreement link does.
     */
    private static void assertLinkOpens(TextView agree, String title, String type) throws Exception {
        android.text.Spanned text = (android.text.Spanned) agree.getText();
        int at = text.toString().indexOf(title);
        text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(agree);
        FitmentProtocolActivity page = open(FitmentProtocolActivity.class, waitForStart(FitmentProtocolActivity.class));
        String url = shadowOf((android.webkit.WebView) ((BridgeWebView) view(page, R.id.protocol)).getView()).getLastLoadedUrl();
        assertTrue(url, url.contains("&type=" + type + "&"));
    }

    /** from the wallet's card count, a second card is bound with the code sent to its phone. */
    @Test
    public void bindASecondCardFromMyCards() throws Exception {
        MainActivity main = signInWithWallet();
        tapService(main, "我的钱包");
        MyWalletActivity wallet = open(MyWalletActivity.class, waitForStart(MyWalletActivity.class));
        waitFor("the cards", () -> "银行卡（1）".equals(((TextView) view(wallet, R.id.tv_bank_num)).getText().toString()));
        touch(view(wallet, R.id.tv_bank_num));
        MyCardActivity cards = open(MyCardActivity.class, waitForStart(MyCardActivity.class));
        RecyclerView list = view(cards, R.id.list);
        waitFor("the bound card and the add row", () -> list.getAdapter().getItemCount() == 2);
        touch(row(list, 1).itemView.findViewById(R.id.root));
        Intent next = waitForStart(BindCardActivity.class);
        assertEquals("王明", next.getStringExtra("certName"));
        BindCardActivity bind = open(BindCardActivity.class, next);
        View form = (View) field(bind, "headView");
        type(form.findViewById(R.id.et_cardNumber), "6214830098765432");
        waitFor("the card's bank", () -> ((TextView) form.findViewById(R.id.tv_type)).getText().toString().startsWith("招商银行"));
        type(form.findViewById(R.id.et_phone), "13900000033");
        touch(form.findViewById(R.id.tv_sendCode));
        waitFor("the code", () -> server.lastCode("13900000033") != null);
        type(form.findViewById(R.id.et_msgCode), server.lastCode("13900000033"));
        touch(tapped(bind, R.id.tvNext));
        waitForStart(BindResultActivity.class);
        JsonArray bound = account().getAsJsonArray("cards");
        assertEquals(2, bound.size());
        assertEquals("6214830098765432", bound.get(1).getAsJsonObject().get("payAccount").getAsString());
        assertEquals("招商银行", bound.get(1).getAsJsonObject().get("bindingCardBankName").getAsString());
        assertEquals("CMB", bound.get(1).getAsJsonObject().get("bindingCardBankCode").getAsString());
    }

    /** the bound card is unbound from its details once the payment password is verified. */
    @Test
    public void unbindTheCardAfterThePaymentPassword() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        signInWithWallet();
        unbindFirstCard(route("/guangfa_purse/MyCardActivity", new Bundle(), MyCardActivity.class));
        assertEquals(0, account().getAsJsonArray("cards").size());
    }

    /** back in the wallet after its only card is unbound in My cards, the wallet shows no card left to tap. */
    @Test
    public void theWalletShowsNoCardAfterItsOnlyCardIsUnbound() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        tapService(signInWithWallet(), "我的钱包");
        org.robolectric.android.controller.ActivityController<MyWalletActivity> shown =
                org.robolectric.Robolectric.buildActivity(MyWalletActivity.class, waitForStart(MyWalletActivity.class)).setup();
        MyWalletActivity wallet = shown.get();
        TextView count = view(wallet, R.id.tv_bank_num);
        waitFor("the card", () -> "银行卡（1）".contentEquals(count.getText()));
        touch(count);
        shown.pause().stop();
        MyCardActivity cards = open(MyCardActivity.class, waitForStart(MyCardActivity.class));
        unbindFirstCard(cards);
        // Back from My cards, as the phone's back key finishes it (the page has no title bar).
        cards.finish();
        leave(cards);
        shown.restart().resume();
        // The wallet asks for its cards again; the user taps any card it still shows.
        settle();
        RecyclerView shownCards = view(wallet, R.id.rv_bank);
        waitFor("the cards drawn", () -> !shownCards.isLayoutRequested());
        for (int i = 0; i < shownCards.getChildCount(); i++) {
            touch(shownCards.getChildAt(i));
        }
        assertEquals("银行卡（0）", count.getText().toString());
        assertEquals(0, shownCards.getChildCount());
    }

    /** a card number the bank does not know is not sent for binding. */
    @Test
    public void unknownCardIsNotBound() throws Exception {
        signInWithWallet();
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putString("certNo", account().get("certNo").getAsString());
        extras.putString("certName", "王明");
        BindCardActivity bind = route("/guangfa_purse/BindCardActivity", extras, BindCardActivity.class);
        View form = (View) field(bind, "headView");
        type(form.findViewById(R.id.et_cardNumber), "9999000011112222");
        type(form.findViewById(R.id.et_phone), "13900000033");
        type(form.findViewById(R.id.et_msgCode), "123456");
        // the card's bank is looked up as the number is typed: its answer lands first
        settle();
        touch(tapped(bind, R.id.tvNext));
        assertEquals("银行卡识别失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, account().getAsJsonArray("cards").size());
    }

    /** With no pre-deposit yet, from "my pre-deposit": the first charge of the house chosen, the amounts on offer shown. */
    private static PreDepositedActivity preDepositFor(MainActivity main) throws Exception {
        tapService(main, "我的预存");
        OpenPreDepositPaymentActivity choose = open(OpenPreDepositPaymentActivity.class, waitForStart(OpenPreDepositPaymentActivity.class));
        RecyclerView charges = view(choose, R.id.rv);
        // The house's title row, then its two charges.
        waitFor("the house's charges", () -> charges.getAdapter().getItemCount() == 3);
        touch(row(charges, 1).itemView.findViewById(R.id.flRoot));
        touch(view(choose, R.id.iv_check));
        touch(view(choose, R.id.llOpen));
        PreDepositedActivity deposit = open(PreDepositedActivity.class, waitForStart(PreDepositedActivity.class));
        RecyclerView amounts = view(deposit, R.id.rvPreDeposited);
        // The two amounts on offer and the custom one.
        waitFor("the amounts", () -> amounts.getAdapter().getItemCount() == 3);
        waitFor("the balance", () -> ((TextView) view(deposit, R.id.tvBalanceAmount)).getText().toString().contains("200.00"));
        return deposit;
    }

    /** with no pre-deposit yet, a charge of the house is chosen, a listed amount paid from the wallet and the charge signed. */
    @Test
    public void preDepositFromTheWalletSignsTheChosenCharge() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        PreDepositedActivity deposit = preDepositFor(signInWithWallet());
        RecyclerView amounts = view(deposit, R.id.rvPreDeposited);
        touch(row(amounts, 0).itemView);
        touch(view(deposit, R.id.llYuE));
        touch(view(deposit, R.id.iv_check));
        touch(view(deposit, R.id.llPay));
        typePassword("123456");
        Intent result = waitForStart(DealResultActivity1.class);
        assertTrue(result.getBooleanExtra("isOpen", false));
        assertTrue(result.getBooleanExtra("redPacketIsSuccess", false));
        // The pre-deposit stays in the wallet, held.
        assertEquals("200.00", balance());
        assertEquals("100.00", account().get("frozen").getAsString());
        JsonObject house = account().getAsJsonArray("houses").get(0).getAsJsonObject();
        assertEquals(1, house.getAsJsonArray("subjectList").get(0).getAsJsonObject().get("signStatus").getAsInt());
        assertEquals(0, house.getAsJsonArray("subjectList").get(1).getAsJsonObject().get("signStatus").getAsInt());
        assertEquals("100.00", account().getAsJsonArray("preDeposits").get(0).getAsJsonObject().get("amount").getAsString());
    }

    /** the balance chosen, then another card picked from the card choice: the pre-deposit is topped up from that card. */
    @Test
    public void aCardPickedAfterTheBalancePaysThePreDepositFromThatCard() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        bindSecondCard();
        PreDepositedActivity deposit = preDepositFor(signInWithWallet());
        TextView card = view(deposit, R.id.tv_bank_name_select);
        waitFor("the bound card", () -> card.getText().toString().startsWith("工商银行"));
        touch(row(view(deposit, R.id.rvPreDeposited), 0).itemView);
        touch(view(deposit, R.id.llYuE));
        ShadowDialog.reset();
        touch(view(deposit, R.id.ll_SwitchBankCard));
        waitFor("the card choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        waitFor("both cards and the new card's entry", () -> cards.getChildCount() == 3);
        touch(cards.getChildAt(1).findViewById(R.id.tv_cardName));
        assertEquals("建设银行储蓄卡(4321)", card.getText().toString());
        touch(view(deposit, R.id.iv_check));
        touch(view(deposit, R.id.llPay));
        typePassword("123456");
        waitForStart(DealResultActivity1.class);
        // Topped up from the chosen card, then held: the balance grows by it, the available one stays.
        synchronized (server.store()) {
            assertEquals("300.00", balance());
            JsonArray trades = account().getAsJsonArray("trades");
            assertEquals("6217002020007654321", trades.get(trades.size() - 1).getAsJsonObject().get("recAccountNo").getAsString());
        }
    }

    /** a typed amount pre-deposited from the wallet is my pre-deposit's amount and its month's record. */
    @Test
    public void aTypedPreDepositShowsInMyPreDepositAndItsDetails() throws Exception {
        owner().addProperty("payPassword", PWD_123456);
        MainActivity main = signInWithWallet();
        PreDepositedActivity deposit = preDepositFor(main);
        RecyclerView amounts = view(deposit, R.id.rvPreDeposited);
        touch(row(amounts, 2).itemView);
        waitFor("the amount field", () -> shownView(deposit, R.id.etAmount) != null);
        type(shownView(deposit, R.id.etAmount), "66.60");
        touch(view(deposit, R.id.llYuE));
        touch(view(deposit, R.id.iv_check));
        touch(view(deposit, R.id.llPay));
        typePassword("123456");
        waitForStart(DealResultActivity1.class);
        tapService(main, "我的预存");
        MyPreDepositActivity mine = open(MyPreDepositActivity.class, waitForStart(MyPreDepositActivity.class));
        waitFor("the amount held", () -> "¥66.60".equals(((TextView) view(mine, R.id.tv_deposit_amount)).getText().toString()));
        assertEquals("预存明细", ((TextView) view(mine, R.id.title_right_tv)).getText().toString());
        touch(view(mine, R.id.title_right_layout));
        PreDepositDetailActivity details = open(PreDepositDetailActivity.class, waitForStart(PreDepositDetailActivity.class));
        RecyclerView list = view(details, R.id.recycler_view);
        waitFor("the pre-deposit listed", () -> list.getAdapter().getItemCount() > 0);
        View record = row(list, 0).itemView;
        assertEquals("预存", ((TextView) record.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(((TextView) record.findViewById(R.id.tv_amount)).getText().toString().contains("66.60"));
    }

    /** in the typed pre-deposit amount "0.", deleting the zero before the point leaves "0.", not the invalid "0..". */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletingTheZeroOfATypedPreDepositKeepsOnePoint() throws Exception {
        PreDepositedActivity deposit = preDepositFor(signInWithWallet());
        touch(row(view(deposit, R.id.rvPreDeposited), 2).itemView);
        waitFor("the amount field", () -> shownView(deposit, R.id.etAmount) != null);
        TextView amount = (TextView) shownView(deposit, R.id.etAmount);
        type(amount, ".");
        assertEquals("0.", amount.getText().toString());
        // The left key puts the cursor between the zero and the point, the delete key takes the zero.
        for (int key : new int[]{android.view.KeyEvent.KEYCODE_DPAD_LEFT, android.view.KeyEvent.KEYCODE_DEL}) {
            amount.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            amount.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
        assertEquals("0.", amount.getText().toString());
    }

    /** a type-III account is asked to upgrade before the wealth page; an owner without an account is offered the opening. */
    @Test
    public void wealthNeedsAnUpgradedAccountAndMealTicketsAnAccount() throws Exception {
        account().addProperty("accountOpenType", 3);
        MainActivity main = signInWithWallet();
        tapService(main, "广发理财");
        waitFor("the upgrade question", () -> dialogKey("去升级") != null);

        JsonElement mine = stored("area", "bank").getAsJsonObject("accounts").remove(owner().get("userId").getAsString());
        assertTrue(mine != null);
        tapService(main, "广发饭票");
        waitFor("the opening offer", () -> dialogKey("去开通") != null);
        touch(dialogKey("去开通"));
        waitForStart(OpenAccountPrivacyActivity.class);
    }

    /** The view with the id that listens for taps, where the generated layouts hold the id twice. */
    private static View tapped(Activity screen, int id) {
        View found = tapped(screen.getWindow().getDecorView(), id);
        assertTrue("no tappable " + screen.getResources().getResourceEntryName(id), found != null);
        return found;
    }

    private static View tapped(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tapped(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
