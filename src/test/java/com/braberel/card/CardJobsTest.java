package com.braberel.card;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.common.base.ZcyktProtocolActivity;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.selratro.qw.greencitysdk.module.GreenCityMainActivity;
import com.selratro.qw.greencitysdk.module.bankcard.BankCardListActivity;
import com.selratro.qw.greencitysdk.module.bill.BillFilterActivity;
import com.selratro.qw.greencitysdk.module.bill.BillListActivity;
import com.selratro.qw.greencitysdk.module.cardpack.CardPackageActivity;
import com.selratro.qw.greencitysdk.module.paymentqrcode.PaymentQRCodeActivity;
import com.selratro.qw.greencitysdk.module.setting.SettingActivity;
import com.selratro.qw.greencitysdk.module.setting.UserInfoActivity;
import com.selratro.qw.greencitysdk.module.bill.BillReturnActivity;
import com.selratro.qw.greencitysdk.module.bill.BillReturnFailActivity;
import com.selratro.qw.greencitysdk.module.message.SmartMessageActivity;
import com.selratro.qw.greencitysdk.module.verified.VerifiedInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-card app, from the service icon that enters it. */
public class CardJobsTest extends AppTestCase {

    /** The card's message store (DBManager) is one for the process and would keep a test's messages for the next: it goes. */
    @After
    public void forgetCardMessages() throws Exception {
        java.lang.reflect.Field store = com.selratro.qw.greencitysdk.utils.DBManager.class.getDeclaredField("mInstance");
        store.setAccessible(true);
        store.set(null, null);
    }

    /** Taps the e-card's icon (431) in "all services". */
    private static void tapECard(MainActivity main) throws Exception {
        tapAllServicesIcon(main, "邑卡通");
    }

    @Test
    public void eCardOfACommunityWithoutCardInstitutionSaysSo() throws Exception {
        MainActivity main = signIn();
        PreferenceUtils.setOneCardPass(null);
        tapECard(main);
        assertEquals("机构数据为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Agrees to the e-card terms from the service icon: the SDK's entry (ZCSdkUtils, LauchActivityUtils) starts the
     * soft card, which fails here, and tells why in its log. The home page has stored its community's card institution.
     */
    private static String enterECard(boolean allowStorage) throws Exception {
        MainActivity main = signIn();
        assertEquals("{\"institutionNo\":\"330106001\"}", PreferenceUtils.getOneCardPass());
        if (allowStorage) {
            shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        tapECard(main);
        ZcyktProtocolActivity agreement = open(ZcyktProtocolActivity.class, waitForStart(ZcyktProtocolActivity.class));
        shadowOf(app()).clearNextStartedActivities();
        touch(agreement.findViewById(R.id.agreeBtn));
        assertTrue(PreferenceUtils.isZcykt());
        // Any toast shown since, not only the latest: the main screen's own requests may toast after it.
        waitLong("the card SDK's answer", () -> ShadowToast.showedToast("邑卡通初始化失败，请稍后重试"));
        // no screen of the SDK (new-device check, verification, card) is started
        assertNull(shadowOf(app()).getNextStartedActivity());
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("LauchActivityUtils")) {
            if (item.msg.startsWith("e-card SDK start failed: ")) {
                return item.msg.substring("e-card SDK start failed: ".length());
            }
        }
        throw new AssertionError("no reason logged");
    }

    /**
     * As waitFor, with a longer bound: on a busy machine the SDK's first start (its classes loaded on the
     * io thread, the answer handed to the main looper) may take longer than waitFor's 15 s.
     */
    private static void waitLong(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    // Allowed the storage, the SDK sets itself up as far as the soft card's key pack (init.pack, a file of the
    // soft card the tree has not): "S010", so the user is neither logged in on the device nor led to verification.
    @Test
    public void eCardEnteredFromItsIconStartsTheSdkAsFarAsTheSoftCardsKeyPack() throws Exception {
        assertEquals("S010", enterECard(true));
    }

    @Test
    public void eCardSdkWithoutStoragePermissionFailsToStart() throws Exception {
        // The SDK keeps its card files on the storage, which the app was not allowed to use.
        assertEquals("S007", enterECard(false));
    }

    /**
     * The card home, with the intent the SDK's entry builds once the user is registered (LauchActivityUtils.start),
     * after that entry has run: here it stops before, at the soft card's key pack, which the tree has not.
     */
    private static GreenCityMainActivity openCardHome() throws Exception {
        enterECard(true);
        return open(GreenCityMainActivity.class, new Intent(app(), GreenCityMainActivity.class).putExtra("cardId", ""));
    }

    // The verification screen, as the SDK's entry opens it for a user not yet verified (LauchActivityUtils.firstScreen):
    // unsealed, the code's sending is refused, which the screen says, and the code can be sent again.
    @Test
    public void verificationCodeRefusedByTheCardServerSaysSoAndCanBeSentAgain() throws Exception {
        enterECard(true);
        VerifiedInfoActivity verify = open(VerifiedInfoActivity.class, new Intent(app(), VerifiedInfoActivity.class));
        type(view(verify, R.id.et_phone), "13800138000");
        touch(view(verify, R.id.resent_check_code));
        waitFor("the server's answer", () -> ShadowToast.showedToast("请求报文为空"));
        assertEquals("resent check code", ((TextView) view(verify, R.id.resent_check_code)).getText().toString());
    }

    /** A dialog on screen shows the text (another screen's dialog may be shown beside it). */
    private static boolean dialogSaying(String text) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            List<String> shown = new java.util.ArrayList<>();
            collectAll(d.getWindow().getDecorView(), shown);
            if (d.isShowing() && shown.stream().anyMatch(t -> t.contains(text))) {
                return true;
            }
        }
        return false;
    }

    private static void collectAll(android.view.View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectAll(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The screen's own loading dialog is showing. */
    private static boolean loading(Activity screen) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && c != screen) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == screen && d instanceof android.app.ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static void push(String mqttResponse) {
        app().sendBroadcast(new Intent("com.szyh.service.PAY.RECEIVER").putExtra("mqttResponse", mqttResponse));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an entry of the card home and opens the screen it starts. */
    private static <T extends Activity> T fromCardHome(int entry, Class<T> screen) throws Exception {
        GreenCityMainActivity home = openCardHome();
        touch(home.findViewById(entry));
        return open(screen, waitForStart(screen));
    }

    // the card package and the desktop shortcut of the card home's menu
    @Test
    public void cardHomeMenuPinsItsShortcutAndLeadsToTheCardPackage() throws Exception {
        GreenCityMainActivity home = openCardHome();
        touch(home.findViewById(R.id.tv_right));
        touch(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_shortcut));
        List<ShortcutInfo> pinned = app().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("邑卡通快捷桌面", pinned.get(0).getShortLabel().toString());
        assertEquals(GreenCityMainActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertTrue(dialogSaying("已尝试添加到桌面"));
        touch(home.findViewById(R.id.tv_right_cardpackage));
        waitForStart(CardPackageActivity.class);
        assertTrue(home.isFinishing());
    }

    // Without a soft card the card has no file in the soft-card container to sign the code with: none is shown.
    @Test
    public void paymentCodeWithoutTheSoftCardShowsNoCode() throws Exception {
        PaymentQRCodeActivity pay = fromCardHome(R.id.ll_code, PaymentQRCodeActivity.class);
        assertNull(((android.widget.ImageView) view(pay, R.id.qrCode)).getDrawable());
    }

    // Scanning pays with the card's details, which the card home loads only for a card in the soft-card container.
    @Test
    public void scanToPayWithoutTheCardsDetailsOpensNoScanner() throws Exception {
        GreenCityMainActivity home = openCardHome();
        shadowOf(app()).clearNextStartedActivities();
        touch(home.findViewById(R.id.ll_scan));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // Top-up needs the card's details too.
    @Test
    public void topUpWithoutTheCardsDetailsSaysSystemError() throws Exception {
        GreenCityMainActivity home = openCardHome();
        shadowOf(app()).clearNextStartedActivities();
        touch(home.findViewById(R.id.rl_recharge));
        assertEquals("系统异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // The card server takes requests sealed with the soft card's key; unsealed, the bank-card list is refused.
    @Test
    public void bankCardsWithoutTheSoftCardListNone() throws Exception {
        BankCardListActivity banks = fromCardHome(R.id.rl_bank_card, BankCardListActivity.class);
        // the screen's loading dialog goes when the server has answered
        waitFor("the server's answer", () -> !loading(banks));
        // Only the list's add-a-card row.
        assertEquals(1, ((RecyclerView) view(banks, R.id.rv_banklist)).getAdapter().getItemCount());
    }

    @Test
    public void billsWithoutTheSoftCardAreRefusedByTheCardServer() throws Exception {
        fromCardHome(R.id.rl_trade_record, BillListActivity.class);
        waitFor("the server's answer", () -> ShadowToast.showedToast("请求报文为空"));
    }

    @Test
    public void cardSettingsUserInfoWithoutTheSoftCardIsRefusedByTheCardServer() throws Exception {
        SettingActivity settings = fromCardHome(R.id.rl_setting, SettingActivity.class);
        touch(settings.findViewById(R.id.rl_user_info));
        open(UserInfoActivity.class, waitForStart(UserInfoActivity.class));
        waitFor("the server's answer", () -> ShadowToast.showedToast("请求报文为空"));
    }

    // card messages, with the merchant's refund of the scanned payment, which arrives by push
    @Test
    public void refundPushedToTheCardHomeIsListedInCardMessages() throws Exception {
        GreenCityMainActivity home = openCardHome();
        push("{\"type\":\"consume_refund\",\"result\":\"true\",\"content\":{\"amount\":\"1250\","
                + "\"receivablesName\":\"一号食堂\",\"orderNum\":\"R20261214001\",\"orderTime\":\"2026-12-14 12:00:00\","
                + "\"paymentName\":\"邑卡通\",\"direction\":\"+\",\"tradeName\":\"退款\",\"prdtList\":[]}}");
        BillReturnActivity refund = open(BillReturnActivity.class, waitForStart(BillReturnActivity.class));
        assertEquals("R20261214001", ((TextView) view(refund, R.id.tv_detail_orderNo)).getText().toString());

        touch(home.findViewById(R.id.rl_message));
        SmartMessageActivity messages = open(SmartMessageActivity.class, waitForStart(SmartMessageActivity.class));
        RecyclerView list = view(messages, R.id.rv_message);
        waitFor("the card's messages", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单编号：R20261214001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_num)).getText().toString());
        assertEquals("¥ +12.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_amount)).getText().toString());
    }

    /** The merchant's refund with order number R20261215 and the number, pushed to the card home a moment after the last. */
    private static void pushRefund(int number) throws Exception {
        // The card lists its messages by the millisecond each came.
        Thread.sleep(2);
        push("{\"type\":\"consume_refund\",\"result\":\"true\",\"content\":{\"amount\":\"100\",\"receivablesName\":\"一号食堂\","
                + "\"orderNum\":\"R20261215" + String.format("%03d", number) + "\",\"orderTime\":\"2026-12-14 12:00:00\","
                + "\"paymentName\":\"邑卡通\",\"direction\":\"+\",\"tradeName\":\"退款\",\"prdtList\":[]}}");
    }

    /** The order-number lines of the refunds pushed, the last first. */
    private static List<String> refunds(int last) {
        List<String> lines = new java.util.ArrayList<>();
        for (int i = last; i >= 1; i--) {
            lines.add("订单编号：R20261215" + String.format("%03d", i));
        }
        return lines;
    }

    // card messages page on after a pull: each message once, those pushed since first
    @Test
    public void cardMessagesPageOnAfterAPull() throws Exception {
        GreenCityMainActivity home = openCardHome();
        for (int i = 1; i <= 13; i++) {
            pushRefund(i);
        }
        touch(home.findViewById(R.id.rl_message));
        SmartMessageActivity messages = open(SmartMessageActivity.class, waitForStart(SmartMessageActivity.class));
        RecyclerView list = view(messages, R.id.rv_message);
        waitFor("the first messages", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(refunds(13), dragToTheEnd(list, R.id.tv_news_num));
        pushRefund(14);
        pushRefund(15);
        while (list.canScrollVertically(-1)) {
            drag(list, -1);
        }
        pull(list);
        assertEquals(refunds(15), dragToTheEnd(list, R.id.tv_news_num));
    }

    @Test
    public void failedRefundPushShowsWhyOnTheRefundFailedScreen() throws Exception {
        openCardHome();
        push("{\"type\":\"consume_refund\",\"result\":\"false\",\"desc\":\"退款金额超过原订单\"}");
        BillReturnFailActivity failed = open(BillReturnFailActivity.class, waitForStart(BillReturnFailActivity.class));
        assertEquals("退款金额超过原订单", ((TextView) view(failed, R.id.fail_result)).getText().toString());
    }

    // (the bills' filter) a time range picked and then cancelled is not what the filter shows on the next visit
    @Test
    public void timeRangeCancelledInTheBillFilterIsNotShownOnTheNextVisit() throws Exception {
        BillListActivity bills = fromCardHome(R.id.rl_trade_record, BillListActivity.class);
        waitFor("the server's answer", () -> ShadowToast.showedToast("请求报文为空"));
        touch(view(bills, R.id.tv_right));
        Intent toFilter = waitForStart(BillFilterActivity.class);
        BillFilterActivity filter = open(BillFilterActivity.class, toFilter);
        touch(view(filter, R.id.tv_filter_time));
        android.view.View times = shownDialogSaying("06:00 -- 12:00").getWindow().getDecorView();
        RecyclerView ranges = times.findViewById(R.id.rv_filter_time);
        for (int i = 0; i < ranges.getChildCount(); i++) {
            if ("06:00 -- 12:00".contentEquals(((TextView) ranges.getChildAt(i).findViewById(R.id.tv_filter_item)).getText())) {
                touch(ranges.getChildAt(i));
            }
        }
        touch(times.findViewById(R.id.btn_time_cancel));
        assertEquals("00:00 -- 24:00", ((TextView) view(filter, R.id.tv_filter_time)).getText().toString());
        touch(view(filter, R.id.btn_filter_search));
        shadowOf(bills).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        leave(filter);
        settle();
        touch(view(bills, R.id.tv_right));
        BillFilterActivity again = open(BillFilterActivity.class, waitForStart(BillFilterActivity.class));
        assertEquals("00:00 -- 24:00", ((TextView) view(again, R.id.tv_filter_time)).getText().toString());
    }
}
