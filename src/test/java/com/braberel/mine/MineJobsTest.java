/*
 * Drives the app's personal-centre screens as a user would and then checks what the backend holds.
 * The screens covered are the wallet, points, red packets, profile, owner's file, cars, TV boxes,
 * settings, feedback and receiver addresses. Each test signs in, or logs in as another account,
 * and reaches its screen through a mine-tab view, a page id routed by OperateRouterUtils or an
 * ARouter path. It then types into and taps views, and answer and status query the same backend
 * with the signed-in token to confirm the result. Private helpers walk view trees to find rows,
 * texts, buttons and dialogs, and forgetFormerScreens runs before every test. The backend's state
 * carries over between the class's tests, so several tests read current balances rather than seed
 * values, and some put back what they changed.
 */
package com.braberel.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.mine.car.MineCarActivity;
import com.belvabex.mine.complete.AddCarInfomationActivity;
import com.belvabex.mine.complete.CarInfomationFragment;
import com.belvabex.mine.complete.CompleteInfomationActivity;
import com.belvabex.mine.car.MineCarDetailActivity;
import com.belvabex.mine.tvbox.BindingTVBoxActivity;
import com.belvabex.mine.tvbox.MyTVBoxActivity;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.belvabex.setting.activity.GiveOfferActivity;
import com.belvabex.setting.activity.MultiLanguageActivity;
import com.belvabex.setting.activity.ScreenshotActivity;
import com.belvabex.setting.activity.SettingActivity;
import com.belvabex.setting.activity.WriteOfferActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.my.treasure.MyBillActivity;
import com.braberel.activity.my.treasure.MyRedPacketActivity;
import com.braberel.activity.my.usercenter.AccountManagerActivity;
import com.braberel.activity.my.usercenter.AuthenticationActivity;
import com.braberel.activity.my.usercenter.ChangePhoneActivity;
import com.braberel.activity.my.usercenter.ChangePwdActivity;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.MyNickNameActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.activity.my.usercenter.ScoreExchangeActivity;
import com.braberel.activity.wealth.GreenTownRechargeCardActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.activity.wealth.SetPaymentPasswordActivity;
import com.braberel.activity.wealth.SetPhoneKeepActivity;
import com.braberel.activity.location.MineAddressActivity;
import com.braberel.activity.location.MyAddressSelectWindow;
import com.braberel.activity.location.MyReceiverAddressAddActivity;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.xflc.address.SelectLocationActivity;
import com.braberel.utils.SecureUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre and settings and the wallet, red-packet and points jobs, from the screens that open them. */
public class MineJobsTest extends AppTestCase {

    /**
     * The screens of the tests before stay subscribed to the process's EventBus (no test destroys
     * them): each org or address change would refresh all their home and service tabs at once. They
     * are gone for the user, so they are let go before each test.
     */
    @org.junit.Before
    public void forgetFormerScreens() throws Exception {
        // Reads the bus's private typesBySubscriber map by reflection; its keys are the objects
        // currently registered, whatever event types they take.
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // The key set is copied into a new list first: unregister removes entries from this same
        // map, and removing while iterating its live key view would throw
        // ConcurrentModificationException.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) f.get(bus)).keySet())) {
            // Only activities and support fragments are dropped; any other kind of subscriber
            // stays registered, so its events keep arriving in the next test.
            if (subscriber instanceof android.app.Activity || subscriber instanceof android.support.v4.app.Fragment) {
                bus.unregister(subscriber);
            }
        }
    }

    /**
     * Used both as the tab bar's child position and as the index handed to getTabFragment, so the
     * bar's children and the tab fragments must share one order.
     */
    private static final int MINE = 4;

    /** Taps the mine tab on the main screen's tab bar and returns its content. */
    private static View mineTab(MainActivity main) throws Exception {
        LinearLayout bar = view(main, R.id.main_tabs);
        touch(bar.getChildAt(MINE));
        // The tab fragment's root view is returned so callers can find the bill, red-packet,
        // address or profile rows under it with findViewById.
        return main.getTabFragment(MINE).getView();
    }

    /** Touches the view where the screen draws it. */
    static void tap(View v) throws Exception {
        touch(v);
    }

    /** Touches the list's row at the position (headers counted) where the list draws it. */
    private static void tapRow(android.widget.AbsListView list, int position) throws Exception {
        // getFirstVisiblePosition and getChildAt say nothing useful before the list has laid out,
        // so the tap waits for at least one drawn row.
        waitFor("the list's rows", () -> list.getChildCount() > 0);
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // A position outside the drawn range is scrolled in with setSelection, and idling the
            // main looper lets the list lay its rows out again before they are read.
            list.setSelection(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Drawn children are numbered from the first visible row, so the adapter position is
        // shifted: position 5 while rows 3 onward are drawn is child 2.
        touch(list.getChildAt(position - list.getFirstVisiblePosition()));
        // The list takes the tap once its row has shown pressed a moment.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** Touches the owner's file's tab and waits for its page to come in. */
    private static void fileTab(CompleteInfomationActivity file, int index) throws Exception {
        // The sliding tab strip holds one inner ViewGroup whose children are the tab titles, so
        // index picks the title of the page with the same index.
        touch(((ViewGroup) ((ViewGroup) view(file, R.id.sliding_tabs)).getChildAt(0)).getChildAt(index));
        android.support.v4.view.ViewPager pager = view(file, R.id.vPager);
        // each frame the pager draws moves it on
        waitFor("the page", () -> {
            // computeScroll moves the pager's scroller one step per poll; the page has arrived
            // once scrollX equals index page widths, for example index 2 at a width of 720 gives
            // 1440.
            pager.computeScroll();
            return pager.getScrollX() == index * pager.getWidth();
        });
    }

    // the community wallet (OR 30020)
    @Test
    public void walletShowsTheBalanceTheBackendHolds() throws Exception {
        MainActivity main = signIn();
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId("30020");
        // Only the page id is set on the jump bean, as in page(); the wallet screen is then
        // awaited as the one that id starts.
        OperateRouterUtils.startActivity(main, jump);
        MyWalletActivity wallet = open(MyWalletActivity.class, waitForStart(MyWalletActivity.class));
        TextView money = view(wallet, R.id.money_tv);
        // 128.50 as seeded, unless a test of the class recharged it.
        String held = new java.math.BigDecimal(answer("GET", "treasure/treasureHome")
                .replaceAll("(?s).*\"money\":\"([0-9.]+)\".*", "$1")).stripTrailingZeros().toPlainString();
        // The balance comes from the backend's own answer, not a constant; stripTrailingZeros and
        // toPlainString turn 128.50 into 128.5, which is contained in both 128.5 and 128.50, so
        // either format on screen passes.
        waitFor("the balance", () -> money.getText().toString().contains(held));
    }

    // wallet bills, from the mine tab
    @Test
    public void billsListWhatMovedTheWallet() throws Exception {
        MainActivity main = signIn();
        touch(mineTab(main).findViewById(R.id.my_bill_layout));
        // containsAll ignores order and further rows, so older bills drawn alongside the two
        // newest do not fail the check.
        MyBillActivity bills = open(MyBillActivity.class, waitForStart(MyBillActivity.class));
        // the newest bills, a rebate and an expense, as the rows that fit the screen
        waitFor("the bills", () -> texts(bills, R.id.tv_exchange_counts).containsAll(java.util.Arrays.asList("+5.00", "-36.00")));
    }

    // points and the products they buy (OR 30022)
    @Test
    public void pointsShowWhatTheyCanBuy() throws Exception {
        MainActivity main = signIn();
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId("30022");
        OperateRouterUtils.startActivity(main, jump);
        ScoreExchangeActivity exchange = open(ScoreExchangeActivity.class, waitForStart(ScoreExchangeActivity.class));
        // The product list loads separately from the points, so the products and the balance are
        // awaited one after the other.
        waitFor("the products", () -> texts(exchange, R.id.exchange_title).contains("洗车券"));
        // 120 as seeded, unless an exchange of the class spent some.
        String points = answer("GET", "integral/integralExplain").replaceAll("(?s).*\"intNum\":\"(\\d+)\".*", "$1");
        // If the answer had no intNum field, replaceAll would leave the whole body unchanged, and
        // that text never equals the screen's score, so the wait cannot pass on a malformed
        // answer.
        waitFor("the points", () -> points.contentEquals(((TextView) view(exchange, R.id.current_score)).getText()));
        // Each price is drawn as the number followed by the intergral string resource, so a
        // 50-point product shows "50" plus that suffix exactly.
        assertTrue(texts(exchange, R.id.exchange_score).contains("50" + exchange.getString(R.string.intergral)));
    }

    /** Opens the app page with the id, as an operation link (banner, message, H5) does. */
    private static void page(MainActivity main, String pageId) {
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId(pageId);
        // The router receives nothing but the page id; each caller then waits for the screen that
        // id opens, such as the wallet, the recharge or the points exchange.
        OperateRouterUtils.startActivity(main, jump);
    }

    /** What the backend answers to a request with the signed-in user's token, as the app would send it. */
    private static String answer(String method, String path) throws Exception {
        // The path is appended to the base URL as given, so callers put their query parameters,
        // URL-encoded where needed as with the plate number below, straight into it.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token the app stored at sign-in goes into the token header, so the backend answers
        // for whichever account signed in or logged in last.
        c.setRequestProperty("token", com.belvabex.common.utils.PreferenceUtils.getToken());
        // For codes of 400 and above HttpURLConnection throws from getInputStream, so the body is
        // read from the error stream and refusals can be checked too.
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (java.util.Scanner sc = new java.util.Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // body as one token; an empty body makes next throw NoSuchElementException.
            return sc.useDelimiter("\\A").next();
        }
    }

    private static String status(String method, String path) throws Exception {
        // Keeps the digits of the status field; when the body has no such field replaceAll returns
        // it unchanged, which fails any comparison with a status code.
        return answer(method, path).replaceAll("(?s).*\"status\":\"(\\d+)\".*", "$1");
    }

    // ---- edit my profile ----

    @Test
    public void changeTheNicknameFromTheProfile() throws Exception {
        MainActivity main = signIn();
        touch(mineTab(main).findViewById(R.id.user_info_layout));
        AccountManagerActivity account = open(AccountManagerActivity.class, waitForStart(AccountManagerActivity.class));
        tap(view(account, R.id.my_nickname));
        MyNickNameActivity nick = open(MyNickNameActivity.class, waitForStart(MyNickNameActivity.class));
        // retype is used here, where type is used on the empty fields elsewhere, since the
        // nickname field is an existing profile value being replaced.
        retype(view(nick, R.id.edit_nickname), "翠苑小王");
        tap(view(nick, R.id.btn_homerepair_submit));
        waitFor("the new nickname", nick::isFinishing);
        // Besides finishing, the nickname screen must hand result code 1 back to the profile that
        // started it.
        assertEquals(1, shadowOf(nick).getResultCode());
        // The user-info endpoint is asked directly, so the check passes only if the new name
        // reached the backend, not just the screen.
        assertTrue(answer("GET", "home/getUserInfoAndAsset").contains("\"nickName\":\"翠苑小王\""));
    }

    // ---- change the bound phone ----

    @Test
    public void changeTheBoundPhoneWithTheCodeSentToTheNewOne() throws Exception {
        MainActivity main = signIn();
        touch(mineTab(main).findViewById(R.id.user_info_layout));
        AccountManagerActivity account = open(AccountManagerActivity.class, waitForStart(AccountManagerActivity.class));
        tap(view(account, R.id.my_account_phone));
        ChangePhoneActivity change = open(ChangePhoneActivity.class, waitForStart(ChangePhoneActivity.class));
        // This number appears nowhere else in the class, so the code the server records for it can
        // only come from the get_msg tap below.
        String newPhone = "13900000123";
        type(view(change, R.id.my_old_phone), OWNER_PHONE);
        type(view(change, R.id.my_new_phone), newPhone);
        tap(view(change, R.id.get_msg));
        // lastCode stays null until a code has been sent to that phone, so waiting on it ties the
        // test to the request the tap made.
        waitFor("the code", () -> server.lastCode(newPhone) != null);
        type(view(change, R.id.input_short_msg), server.lastCode(newPhone));
        tap(view(change, R.id.btn_submit));
        waitFor("the change", change::isFinishing);
        assertTrue(answer("GET", "home/getUserInfoAndAsset").contains("\"mobileNum\":\"" + newPhone + "\""));
        // The old phone no longer logs in; it is taken back the same way (the class's other tests sign in with it).
        assertEquals("106", status("POST", "login?mode=password&username=" + OWNER_PHONE + "&password=" + SecureUtils.getMD5("123456")));
        // A fresh code is sent to the owner's original phone, which no longer belongs to the
        // account; the next two calls use the last code recorded for it.
        assertEquals("100", status("POST", "common/sendCode?phone=" + OWNER_PHONE + "&type=2"));
        // Naming the original phone as the old one is expected to be refused with 106, which
        // confirms the account no longer holds it.
        assertEquals("106", status("PUT", "user/modifyPhone?oldPhone=" + OWNER_PHONE + "&newPhone=" + OWNER_PHONE + "&verCode=" + server.lastCode(OWNER_PHONE)));
        // The real restore names the new phone as the old one; once it answers 100, later tests
        // can sign in with OWNER_PHONE again.
        assertEquals("100", status("PUT", "user/modifyPhone?oldPhone=" + newPhone + "&newPhone=" + OWNER_PHONE + "&verCode=" + server.lastCode(OWNER_PHONE)));
    }

    // ---- change the login password ----

    @Test
    public void changeTheLoginPasswordOnlyWithTheRightOldOne() throws Exception {
        MainActivity main = signIn();
        CommonJumpBean jump = new CommonJumpBean();
        // The password screen is reached by page id, like the wallet and points screens, rather
        // than through the profile.
        jump.setPageId("30002");
        OperateRouterUtils.startActivity(main, jump);
        ChangePwdActivity change = open(ChangePwdActivity.class, waitForStart(ChangePwdActivity.class));
        // The wrong old password goes first so the refusal toast can be seen while the form is
        // still open; the right one follows on the same screen.
        type(view(change, R.id.my_old_pwd), "111111");
        // The new one is typed with a space after it: the login screen trims what is typed, so it is not part of the password.
        type(view(change, R.id.my_new_pwd), "abc12345 ");
        // The confirmation matches the new field character for character, trailing space included,
        // so only the old password decides the outcome.
        type(view(change, R.id.confirm_pwd), "abc12345 ");
        tap(view(change, R.id.btn_submit));
        waitFor("the refusal", () -> ShadowToast.showedToast("原密码错误"));
        assertFalse(change.isFinishing());
        // Only the old-password field is replaced; both new-password fields keep what was typed
        // before the refusal.
        retype(view(change, R.id.my_old_pwd), "123456");
        tap(view(change, R.id.btn_submit));
        waitFor("the change", change::isFinishing);
        // The new password is hashed without its trailing space, as the login screen would send
        // it; the hash of the old password must now be refused.
        assertEquals("the new password, as the login screen sends it, logs in",
                "100", status("POST", "login?mode=password&username=" + OWNER_PHONE + "&password=" + SecureUtils.getMD5("abc12345")));
        assertEquals("106", status("POST", "login?mode=password&username=" + OWNER_PHONE + "&password=" + SecureUtils.getMD5("123456")));
    }

    // ---- recharge the wallet with a prepaid card ----

    @Test
    public void rechargeTheWalletWithAPrepaidCardOnce() throws Exception {
        MainActivity main = signIn();
        // The payment password was set before, as SetPaymentPasswordActivity sets it.
        assertEquals("100", status("POST", "userAccount/setPaymentPwd?password=" + SecureUtils.getSHA("135790" + Constants.KEY)));
        // The app-side copy of the current user is flagged as well, so the screen and the backend
        // agree that a payment password exists.
        com.belvabex.common.constant.DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
        // Held as a BigDecimal so the expected balance after the card keeps two decimals.
        java.math.BigDecimal before = new java.math.BigDecimal(answer("GET", "treasure/treasureHome")
                .replaceAll("(?s).*\"money\":\"([0-9.]+)\".*", "$1"));
        page(main, "30021");
        RechargeActivity recharge = open(RechargeActivity.class, waitForStart(RechargeActivity.class));
        // The card option of the recharge screen opens the prepaid-card form.
        tap(view(recharge, R.id.tv_recharge_card));
        GreenTownRechargeCardActivity card = open(GreenTownRechargeCardActivity.class,
                waitForStart(GreenTownRechargeCardActivity.class));
        type(view(card, R.id.et_card_no), "880012345678");
        type(view(card, R.id.et_card_pwd), "246810");
        tap(view(card, R.id.tv_ok));
        waitFor("the recharge", card::isFinishing);
        // BigDecimal addition keeps two decimals, so a balance of 128.50 plus 50.00 is expected as
        // the text 178.50.
        assertTrue(answer("GET", "treasure/treasureHome").contains("\"money\":\"" + before.add(new java.math.BigDecimal("50.00")) + "\""));
        // A card counts once.
        GreenTownRechargeCardActivity again = open(GreenTownRechargeCardActivity.class,
                new android.content.Intent(main, GreenTownRechargeCardActivity.class));
        // The first card form has finished, so a second one is opened directly with an intent and
        // given the same number and password.
        type(view(again, R.id.et_card_no), "880012345678");
        type(view(again, R.id.et_card_pwd), "246810");
        tap(view(again, R.id.tv_ok));
        waitFor("the refusal", () -> ShadowToast.showedToast("该充值卡已使用"));
        // A refused card leaves the form open, unlike the accepted one, which finished.
        assertFalse(again.isFinishing());
    }

    // ---- the amounts on offer, with their red packets ----

    @Test
    public void theRechargeOffersItsAmountsWithTheirBonus() throws Exception {
        MainActivity main = signIn();
        page(main, "30021");
        RechargeActivity recharge = open(RechargeActivity.class, waitForStart(RechargeActivity.class));
        // Exactly three amounts on offer must be drawn before typing, since the tip for a typed
        // amount depends on that list.
        waitFor("the amounts", () -> texts(recharge, R.id.tv_denomination).size() == 3);
        // The tip resource is a format string with one placeholder for the bonus, so String.format
        // with the expected bonus rebuilds the whole tip for an exact comparison.
        String bonus = recharge.getString(R.string.recharge_reback_redpackage_count);
        // An amount typed that is on offer gives its red packet.
        type(view(recharge, R.id.et_recharge_counts), "200");
        waitFor("the bonus of 200", () -> String.format(bonus, "15").contentEquals(((TextView) view(recharge, R.id.tv_tips)).getText()));
        // Tapping an amount on offer takes it, with its red packet.
        View fifty = shownView(recharge, R.id.root_view);
        // shownView returns a displayed amount item; the assertion below shows it is the 50 one,
        // which replaces the typed 200.
        tap(fifty);
        assertEquals("50", ((TextView) view(recharge, R.id.et_recharge_counts)).getText().toString());
        // The tip follows the tapped amount: after 50 replaces 200, the bonus in it drops from 15
        // to 2.
        waitFor("the bonus of 50", () -> String.format(bonus, "2").contentEquals(((TextView) view(recharge, R.id.tv_tips)).getText()));
    }

    // ---- set the payment password ----

    @Test
    public void setThePaymentPasswordAfterTheSmsCheck() throws Exception {
        MainActivity main = signIn();
        page(main, "30003");
        SetPhoneKeepActivity keep = open(SetPhoneKeepActivity.class, waitForStart(SetPhoneKeepActivity.class));
        // The code goes to the signed-in owner's phone, which is why the wait and the typed code
        // use OWNER_PHONE.
        tap(view(keep, R.id.get_msg));
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        type(view(keep, R.id.input_short_msg), server.lastCode(OWNER_PHONE));
        // After the code is accepted, the next step opens the screen where the payment password
        // itself is chosen.
        tap(view(keep, R.id.btn_next_step));
        SetPaymentPasswordActivity set = open(SetPaymentPasswordActivity.class, waitForStart(SetPaymentPasswordActivity.class));
        // Each password field is a ViewGroup whose first child takes the typed digits.
        type(((ViewGroup) view(set, R.id.et_password)).getChildAt(0), "135790");
        // The repeat differs in its last digit so the mismatch toast appears, and the check after
        // it needs no wait because the toast is shown on the tap itself.
        type(((ViewGroup) view(set, R.id.et_repeat_password)).getChildAt(0), "135799");
        tap(view(set, R.id.btn_sure));
        assertTrue(ShadowToast.showedToast(set.getString(R.string.input_same_password_tips)));
        retype(((ViewGroup) view(set, R.id.et_repeat_password)).getChildAt(0), "135790");
        tap(view(set, R.id.btn_sure));
        // The backend's flag is awaited rather than the screen closing, since the save is only
        // known done once the user info reports it.
        waitFor("the password", () -> answer("GET", "home/getUserInfoAndAsset").contains("\"isSetPaymentPassword\":true"));
        // The stored password must verify against SHA over the digits with Constants.KEY appended,
        // the same form the other tests use when they set it.
        assertEquals("100", status("POST", "userAccount/verifyPayPwd?password=" + SecureUtils.getSHA("135790" + Constants.KEY)));
    }

    // ---- red packets ----

    @Test
    public void anUnusedRedPacketLeadsToTheShop() throws Exception {
        MainActivity main = signIn();
        touch(mineTab(main).findViewById(R.id.red_packet_layout));
        MyRedPacketActivity packets = open(MyRedPacketActivity.class, waitForStart(MyRedPacketActivity.class));
        // rows gives 0 until the list has an adapter, so the wait covers both loading and the
        // count of exactly one unused packet.
        waitFor("the unused packet", () -> rows(shownView(packets, R.id.listview)) == 1);
        android.widget.ListView list = (android.widget.ListView) shownView(packets, R.id.listview);
        tapRow(list, 0);
        // The scope line of that packet reads the platform-wide text, so it is not tied to one
        // community.
        assertEquals(packets.getString(R.string.all_platform_can_use),
                ((TextView) list.getChildAt(0).findViewById(R.id.red_packet_community)).getText().toString());
        android.content.Intent shop = waitForStart(MainActivity.class);
        // Using the packet returns to the main screen with TAB_SELECT 2; -1 is the default so a
        // missing extra fails the check.
        assertEquals(2, shop.getIntExtra("TAB_SELECT", -1));
    }

    /** The rows a list shows, without its header and footer views (0 while there is no list). */
    private static int rows(View v) {
        // Anything other than a ListView, or a list whose adapter is not set yet, counts as no
        // rows, so the method can be polled while a screen loads.
        if (!(v instanceof android.widget.ListView) || ((android.widget.ListView) v).getAdapter() == null) {
            return 0;
        }
        android.widget.ListView list = (android.widget.ListView) v;
        // The adapter count includes header and footer views: 3 with one header and one footer
        // gives 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Opens the settings the way the mine tab's menu does (OR 30025). */
    private static SettingActivity settings(MainActivity main) throws Exception {
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId("30025");
        OperateRouterUtils.startActivity(main, jump);
        // Returns a fresh settings screen on every call, which the notice test relies on to see
        // the setting reloaded.
        return open(SettingActivity.class, waitForStart(SettingActivity.class));
    }

    // ---- real-name certification ----

    @Test
    public void certifyMyRealNameWithBothSidesOfMyIdCardPhotographed() throws Throwable {
        // The job runs with the owner's approval removed, so the screen accepts a new application;
        // the status is put back afterwards.
        neverApplied(this::certifyMyRealNameWithMyIdCard);
    }

    private void certifyMyRealNameWithMyIdCard() throws Exception {
        signIn();
        // As the features that need a certified owner open it.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
        AuthenticationActivity auth = open(AuthenticationActivity.class, waitForStart(AuthenticationActivity.class));
        tap(view(auth, R.id.layout_front));
        // The notice is found by its text among all shown dialogs, and its positive button lets
        // the camera flow go on.
        tap(button(dialog("the camera notice", d -> holds(d.getWindow().getDecorView(), "相机权限")), android.content.DialogInterface.BUTTON_POSITIVE));
        // The photographed text stands for the portrait side; the screen fills the name and the ID
        // number from it, as the next two checks show.
        photograph(auth, "姓名 王明\n性别 男 民族 汉\n出生 1985年6月1日\n住址 浙江省杭州市西湖区\n文三路1号\n公民身份号码 330106198506010019");
        waitFor("the portrait side read", () -> "330106198506010019".equals(((TextView) view(auth, R.id.et_ID_number)).getText().toString()));
        assertEquals("王明", ((TextView) view(auth, R.id.et_real_name)).getText().toString());
        // The second picture goes to the other side's slot; the emblem side only has to be shown
        // as taken before the form is sent.
        tap(view(auth, R.id.layout_other));
        photograph(auth, "中华人民共和国\n居民身份证\n签发机关 杭州市公安局西湖分局\n有效期限 2016.01.01-2036.01.01");
        waitFor("the emblem side read", () -> view(auth, R.id.img_id_other).isShown());
        tap(view(auth, R.id.btn_submit));
        waitFor("sent for review", auth::isFinishing);
        synchronized (server.store()) {
            // A single contains checks name, number and card type 1 as adjacent fields in the
            // order the store serialises them, so all three belong to one record.
            assertTrue(area("mine").toString().contains("\"realname\":\"王明\",\"cardNum\":\"330106198506010019\",\"cardType\":\"1\""));
        }
    }

    /** The list a dialog shows (its items). */
    private static android.widget.ListView listIn(View v) {
        // Searches depth first and returns the first ListView met, or null when the tree has none.
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that has no
        // children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void certifyMyRealNameWithAPassportPhoto() throws Throwable {
        // Runs the passport path the same way, with the owner seen as never having applied.
        neverApplied(this::certifyMyRealName);
    }

    /** The seeded owner stands approved: for a job that certifies him, he is a user who never applied. */
    private static void neverApplied(org.junit.function.ThrowingRunnable job) throws Throwable {
        // The store's users map is private, so it is reached by reflection; its values are Gson
        // objects, and get throws NoSuchElementException when none has OWNER_PHONE.
        java.lang.reflect.Field users = server.store().getClass().getDeclaredField("users");
        users.setAccessible(true);
        com.google.gson.JsonObject me = ((java.util.Map<?, ?>) users.get(server.store())).values().stream().map(u -> (com.google.gson.JsonObject) u)
                .filter(u -> OWNER_PHONE.equals(u.get("phone").getAsString())).findFirst().get();
        // The field is removed rather than given another value, so the owner reads as a user who
        // never applied.
        me.remove("realnameApproveStatus");
        try {
            job.run();
        } finally {
            // Restored in finally, so later tests see the owner approved again even when the job
            // fails.
            me.addProperty("realnameApproveStatus", "1");
        }
    }

    private void certifyMyRealName() throws Exception {
        signIn();
        // The camera and storage permissions are granted before the photo flow starts.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
        AuthenticationActivity auth = open(AuthenticationActivity.class, waitForStart(AuthenticationActivity.class));
        // The card kinds come from the screen's own array resource, so the dialog is found by the
        // text of the second kind, whichever language is in use.
        String[] kinds = auth.getResources().getStringArray(R.array.card_type_array);
        tap(view(auth, R.id.tx_choose_card_type));
        // Row 1 of the kinds dialog is taken; the record saved below carries card type 2 for it,
        // one above the row index.
        tapRow(listIn(dialog("the card kinds", d -> holds(d.getWindow().getDecorView(), kinds[1])).getWindow().getDecorView()), 1);
        tap(view(auth, R.id.layout_front));
        tap(button(dialog("the camera notice", d -> holds(d.getWindow().getDecorView(), "相机权限")), android.content.DialogInterface.BUTTON_POSITIVE));
        // Row 0 of the menu found by the choose-photo text is tapped, which starts the album for a
        // result.
        tapRow(listIn(dialog("the photo menu", d -> holds(d.getWindow().getDecorView(), auth.getString(R.string.uimage_choose_photo)))
                .getWindow().getDecorView()), 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult album;
        // Earlier steps may have started other screens for results too, so entries are drained
        // until the one with request code 999; with none left getNextStartedActivityForResult
        // returns null and the loop fails.
        do {
            album = shadowOf(auth).getNextStartedActivityForResult();
        } while (album.requestCode != 999);
        // The album's answer is handed back as RESULT_OK with the intent that started it and the
        // generated picture's file URI.
        shadowOf(auth).receiveResult(album.intent, Activity.RESULT_OK, picked("passport.png"));
        type(view(auth, R.id.et_real_name), "王明");
        // With a picture rather than recognised card text, the name and a passport number are
        // typed by hand.
        type(view(auth, R.id.et_ID_number), "E12345678");
        tap(view(auth, R.id.btn_submit));
        waitFor("sent for review", auth::isFinishing);
        // Card type 2 follows from the row picked in the kinds dialog, and the number is stored as
        // typed.
        assertTrue(area("mine").toString().contains("\"realname\":\"王明\",\"cardNum\":\"E12345678\",\"cardType\":\"2\""));
    }

    // ---- basic personal information ----

    @Test
    public void basicInformationNeedsALabelBeforeItIsSaved() throws Exception {
        signIn();
        // As the features that ask for it open it (volunteering, clubs, H5).
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_main/PerfectInformationActivity");
        PerfectInformationActivity perfect = open(PerfectInformationActivity.class, waitForStart(PerfectInformationActivity.class));
        TextView phone = view(perfect, R.id.userPhone);
        // The phone field fills once the screen's own information has loaded, so the save tap
        // below acts on a loaded form.
        waitFor("my information", () -> OWNER_PHONE.contentEquals(phone.getText()));
        // Without a personal label the screen asks for one and sends nothing.
        tap(view(perfect, R.id.save_btn));
        // The toast alone is the answer: no request goes out without a label.
        assertTrue(ShadowToast.showedToast(perfect.getString(R.string.my_add_label_info)));
        // dialogsOf keeps only this screen's dialogs, so prompts the home may show do not count,
        // and an empty list shows nothing was started.
        assertTrue(dialogsOf(perfect).isEmpty());

        tap(view(perfect, R.id.choose_user_tag_btn));
        // The label screen was started for a result; it is opened from that same intent so its
        // answer can be passed back below.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(perfect).getNextStartedActivityForResult();
        MyLabelExchangeActivity labels = open(MyLabelExchangeActivity.class, pick.intent);
        android.widget.GridView grid = view(labels, R.id.write_room_gv);
        // First the adapter must hold all five labels, then all five must be drawn, so that
        // getChildAt(1) exists.
        waitFor("the labels", () -> grid.getAdapter().getCount() == 5);
        waitFor("the labels drawn", () -> grid.getChildCount() == 5);
        // The second label is the one the profile shows afterwards.
        tap(grid.getChildAt(1).findViewById(R.id.tag_btn));
        tap(view(labels, R.id.write_room_next1));
        waitFor("my labels", labels::isFinishing);
        // The label screen's result code and intent are passed to the profile by hand, keyed by
        // the intent that started the label screen.
        shadowOf(perfect).receiveResult(pick.intent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertEquals("摄影", ((TextView) view(perfect, R.id.userTag)).getText().toString());
        // A picture from the album, shown as mine and uploaded with the information.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(view(perfect, R.id.choose_user_img_btn));
        org.robolectric.shadows.ShadowActivity.IntentForResult album;
        do {
            album = shadowOf(perfect).getNextStartedActivityForResult();
        } while (album.requestCode != 999);
        shadowOf(perfect).receiveResult(album.intent, Activity.RESULT_OK, picked("mine.png"));
        // The image view's controller names the picture's URI in its string form, so the file name
        // in it shows the picked picture is displayed.
        assertTrue(String.valueOf(((com.belvabex.common.view.UamaImageView) view(perfect, R.id.user_img)).getController()).contains("mine.png"));
        tap(view(perfect, R.id.save_btn));
        waitFor("my information saved", perfect::isFinishing);
        // The chosen label must be stored with isSelect 1.
        assertTrue(answer("GET", "user/getLabels").contains("{\"label\":\"摄影\",\"isSelect\":\"1\"}"));
        // The head picture must be an http address ending in up followed by digits and .png;
        // excluding quotes and brackets from the host part keeps a JSON list of addresses from
        // matching.
        assertTrue(answer("GET", "home/getUserInfoAndAsset").matches("(?s).*\"headPicName\":\"http://[^\"\\[]+/up\\d+\\.png\".*"));
    }

    // ---- the owner's file ----

    @Test
    public void addAMemberAndACarWithItsParkingSpaceToTheOwnersFile() throws Exception {
        signIn();
        // The route of the owner's file (no screen of the tree opens it).
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/CompleteInfomationActivity");
        CompleteInfomationActivity file = open(CompleteInfomationActivity.class, waitForStart(CompleteInfomationActivity.class));
        View carTab = null;
        View family = null;
        // Each fragment's root view is kept if it is the car or the family page; a later match
        // replaces an earlier one.
        for (android.support.v4.app.Fragment f : file.getSupportFragmentManager().getFragments()) {
            carTab = f instanceof CarInfomationFragment ? f.getView() : carTab;
            family = f instanceof com.belvabex.mine.complete.FamilyInfomationFragment ? f.getView() : family;
        }
        // carTab is reassigned in the loop, so an unchanging copy is made for the lambda below.
        View cars = carTab;
        // A family member: listed once on coming back.
        fileTab(file, 1);
        // The first layout_add inside the family list is the list's add header.
        tap(views(views(family, R.id.rcv_family_members).get(0), R.id.layout_add).get(0));
        com.belvabex.mine.complete.AddFamilyMembersActivity member = open(com.belvabex.mine.complete.AddFamilyMembersActivity.class,
                waitForStart(com.belvabex.mine.complete.AddFamilyMembersActivity.class));
        type(view(member, R.id.et_input_name), "王小明");
        type(view(member, R.id.et_input_phone), "13900000009");
        tap(view(member, R.id.menu_item_relation));
        com.belvabex.common.activity.StringListActivity relations = open(com.belvabex.common.activity.StringListActivity.class,
                waitForStart(com.belvabex.common.activity.StringListActivity.class));
        waitFor("the relations", () -> texts(relations, R.id.tv_choose_name).contains("儿子"));
        // rowWith climbs from the matching text to the RecyclerView row that takes the tap.
        tap(rowWith(relations, R.id.tv_choose_name, "儿子"));
        tap(view(member, R.id.tv_confirm));
        waitFor("the member added", member::isFinishing);
        settle(); // the answers the list asked for
        // The answers the list asked for are settled first, then 100 ms let the list draw them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // and drew
        List<String> names = new ArrayList<>();
        // The member names are read from every member row, shown or not, so a member listed twice
        // would fail the single-item comparison.
        for (View v : views(family, R.id.menu_item_name)) {
            names.add(((com.belvabex.common.view.CommonMenuItem) v).getRightInfoTV());
        }
        assertEquals(java.util.Collections.singletonList("王小明"), names);
        // Tab 2 is the car page.
        fileTab(file, 2);
        // the list's "add" header (the page's own layout_add does nothing)
        tap(views(views(cars, R.id.rcv_family_members).get(0), R.id.layout_add).get(0));
        AddCarInfomationActivity add = open(AddCarInfomationActivity.class, waitForStart(AddCarInfomationActivity.class));
        type(view(add, R.id.et_car_num), "浙A88888");
        tap(view(add, R.id.tv_confirm));
        // Submitting a plate without a parking space shows the choose-parking toast and sends
        // nothing.
        assertTrue(ShadowToast.showedToast(add.getString(R.string.uama_mine_choose_parking_address)));
        // The parking space: community, building and room.
        tap(view(add, R.id.cmi_parking_address));
        com.braberel.activity.regist.ChooseComActivity community = open(com.braberel.activity.regist.ChooseComActivity.class,
                waitForStart(com.braberel.activity.regist.ChooseComActivity.class));
        android.widget.ListView coms = view(community, R.id.list_choose);
        // More than one community must be listed, since row 1 is tapped.
        waitFor("the communities", () -> coms.getAdapter() != null && coms.getAdapter().getCount() > 1);
        tapRow(coms, 1);
        // The community screen started the building screen for a result; the building screen is
        // opened from that intent so its answer can be returned.
        org.robolectric.shadows.ShadowActivity.IntentForResult toBuild = shadowOf(community).getNextStartedActivityForResult();
        com.braberel.activity.regist.ChooseBuildActivity build = open(com.braberel.activity.regist.ChooseBuildActivity.class, toBuild.intent);
        android.widget.ListView builds = view(build, R.id.list_choose);
        waitFor("the buildings", () -> builds.getAdapter() != null && builds.getAdapter().getCount() > 0);
        tapRow(builds, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult toRoom = shadowOf(build).getNextStartedActivityForResult();
        com.braberel.activity.regist.ChooseRoomActivity room = open(com.braberel.activity.regist.ChooseRoomActivity.class, toRoom.intent);
        android.widget.ListView rooms = view(room, R.id.list_choose);
        waitFor("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 3);
        tapRow(rooms, 0);
        // Results go back innermost first: room to building, then building to community, each with
        // the intent that started the inner screen; the other order would pass the building's
        // result before it held the room.
        shadowOf(build).receiveResult(toRoom.intent, shadowOf(room).getResultCode(), shadowOf(room).getResultIntent());
        shadowOf(community).receiveResult(toBuild.intent, shadowOf(build).getResultCode(), shadowOf(build).getResultIntent());
        String space = ((com.belvabex.common.view.CommonMenuItem) view(add, R.id.cmi_parking_address)).getRightInfoTV();
        // The message argument is the chosen space, so a failure shows what was actually picked.
        assertTrue(space, space.startsWith("翠苑小区") && space.endsWith("101"));
        type(view(add, R.id.et_car_color), "白色");
        tap(view(add, R.id.tv_confirm));
        waitFor("the car added", add::isFinishing);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) views(cars, R.id.rcv_family_members).get(0);
        waitFor("the car in the file", () -> {
            // Only rows in view are bound, so each poll scrolls to the last item, under the add
            // header, where the new car appears.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // below the "add" header, as the user scrolls
            for (View item : views(cars, R.id.menu_item_car_number)) {
                if ("浙A88888".equals(((com.belvabex.common.view.CommonMenuItem) item).getRightInfoTV())) {
                    return true;
                }
            }
            return false;
        });
        // The stored address joins community, building, unit and room in one string.
        assertTrue(answer("GET", "perfectOwner/getCarInfo").contains("\"parkingAddress\":\"翠苑小区1幢1号楼1单元101\""));
    }

    /** The views with the id under v, shown or not. */
    private static List<View> views(View v, int id) {
        // Preorder walk that includes v itself and hidden views, so pages a pager keeps off screen
        // are searched too.
        List<View> out = new ArrayList<>();
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    // ---- my cars ----

    @Test
    public void myCarShowsItsParkingOffencesAndCanBeRemoved() throws Exception {
        signIn();
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/MineCarActivity");
        MineCarActivity cars = open(MineCarActivity.class, waitForStart(MineCarActivity.class));
        waitFor("my car", () -> texts(cars, R.id.plate).contains("浙A12345"));
        // The plate's grandparent is the row that takes the tap and opens the car's detail.
        tap(((View) view(cars, R.id.plate).getParent().getParent()));
        MineCarDetailActivity detail = open(MineCarDetailActivity.class, waitForStart(MineCarDetailActivity.class));
        // collectAll counts hidden pager pages too, so both offences count even when one page is
        // off screen.
        waitFor("its offences", () -> collectAll(detail, R.id.title).size() == 2);
        tap(view(cars, R.id.delete));
        tap(button(dialog("the delete question", d -> holds(d.getWindow().getDecorView(), "确定删除该车辆吗？")),
                android.content.DialogInterface.BUTTON_POSITIVE));
        // The list is polled until the backend no longer lists the plate.
        waitFor("the car removed", () -> !answer("GET", "ownerCar/getOwnerCarList").contains("浙A12345"));
        // URLEncoder turns the plate's first character into UTF-8 percent escapes; with the car
        // gone, the offence album for it is refused with 106.
        assertEquals("106", status("GET", "ownerCar/offenceAlbumList?communityId=c1001&plateNumber=" + java.net.URLEncoder.encode("浙A12345", "UTF-8")));
    }

    @Test
    public void addACarInTheCommunityOfMyHouse() throws Exception {
        signIn();
        // The add button lets an owner whose house is certified in (the home stores it).
        waitFor("my house", () -> com.belvabex.common.constant.DataConstants.getCurrentUser().getOwnerAsset() != null
                && com.belvabex.common.constant.DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 1);
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/MineCarActivity");
        MineCarActivity cars = open(MineCarActivity.class, waitForStart(MineCarActivity.class));
        tap(view(cars, R.id.add_car));
        com.belvabex.mine.car.MineCarAddActivity add = open(com.belvabex.mine.car.MineCarAddActivity.class,
                waitForStart(com.belvabex.mine.car.MineCarAddActivity.class));
        type(view(add, R.id.car_plate), "浙B66666");
        tap(view(add, R.id.car_submit));
        // Submitting without a community shows the toast at once and leaves the form open.
        assertTrue(ShadowToast.showedToast("请选择小区"));
        tap(view(add, R.id.car_community));
        com.belvabex.mine.car.MineCarChoseCommunityActivity houses = open(com.belvabex.mine.car.MineCarChoseCommunityActivity.class,
                waitForStart(com.belvabex.mine.car.MineCarChoseCommunityActivity.class));
        waitFor("my houses", () -> !texts(houses, R.id.name).isEmpty());
        // The name's parent is the tappable row; the chooser finishes on the same tap, with no
        // wait.
        tap((View) view(houses, R.id.name).getParent());
        assertTrue(houses.isFinishing());
        // The chosen house's text begins with the community name.
        assertTrue(((TextView) view(add, R.id.car_community)).getText().toString().startsWith("翠苑小区"));
        // The brand, then its model.
        tap(view(add, R.id.car_brand));
        com.belvabex.mine.car.MineCarChoseBrandActivity brands = open(com.belvabex.mine.car.MineCarChoseBrandActivity.class,
                waitForStart(com.belvabex.mine.car.MineCarChoseBrandActivity.class));
        waitFor("the brands", () -> texts(brands, R.id.name).contains("丰田"));
        // Choosing a brand opens its model list; the model is then taken from that second screen.
        tap(rowWith(brands, R.id.name, "丰田"));
        com.belvabex.mine.car.MineCarChoseBrandTypeActivity models = open(com.belvabex.mine.car.MineCarChoseBrandTypeActivity.class,
                waitForStart(com.belvabex.mine.car.MineCarChoseBrandTypeActivity.class));
        waitFor("the models", () -> texts(models, R.id.name).contains("凯美瑞"));
        tap(rowWith(models, R.id.name, "凯美瑞"));
        type(view(add, R.id.car_color), "白色");
        tap(view(add, R.id.car_submit));
        waitFor("the car added", add::isFinishing);
        waitFor("the car in my list", () -> texts(cars, R.id.plate).contains("浙B66666"));
        // Plate, brand, model and colour are checked as adjacent fields of one stored car.
        assertTrue(answer("GET", "ownerCar/getOwnerCarList").contains("\"carNum\":\"浙B66666\",\"carBrand\":\"丰田\",\"carModel\":\"凯美瑞\",\"carColor\":\"白色\""));
    }

    /** The texts of all TextViews with the id, shown or not (pages of a pager). */
    private static List<String> collectAll(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        // Starts from the decor view, so the whole window is searched.
        collectAll(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collectAll(View v, int id, List<String> out) {
        // Only TextViews with the id add their text; the walk continues into every child, shown or
        // not.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectAll(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    // ---- TV set-top boxes ----

    @Test
    public void bindTheScannedTvBoxThenNameIt() throws Exception {
        signIn();
        android.os.Bundle scanned = new android.os.Bundle();
        // The Bundle carries the box id under stbid, the extra the binding screen is given.
        scanned.putString("stbid", "WS8800123");
        // As the scanner opens it for a "uama_scantype=2&class=2" code.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/BindingTVBoxActivity", scanned);
        BindingTVBoxActivity bind = open(BindingTVBoxActivity.class, waitForStart(BindingTVBoxActivity.class));
        // The box id comes from the bundle, so a single submit tap binds it.
        tap(view(bind, R.id.btn_submit));
        waitFor("the binding", bind::isFinishing);
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/MyTVBoxActivity");
        MyTVBoxActivity mine = open(MyTVBoxActivity.class, waitForStart(MyTVBoxActivity.class));
        android.widget.ListView boxes = view(mine, R.id.refresh_recycler_view);
        // Exactly one bound box must be listed, then drawn, before its row is read.
        waitFor("my box", () -> boxes.getAdapter() != null && boxes.getAdapter().getCount() == 1);
        waitFor("my box drawn", () -> boxes.getChildCount() == 1);
        View row = boxes.getChildAt(0);
        assertEquals("WS8800123", ((TextView) row.findViewById(R.id.tv_box_ID)).getText().toString());
        tap(row.findViewById(R.id.layout_edit));
        // The name dialog is recognised by its EditText's hint, since it shows no other fixed text
        // to match.
        android.app.Dialog dialog = dialog("the name box", d -> editText(d.getWindow().getDecorView()) != null
                && "请输入TV盒名称".contentEquals(editText(d.getWindow().getDecorView()).getHint()));
        type(editText(dialog.getWindow().getDecorView()), "客厅电视");
        // The name is sent on the positive button and awaited in the backend's box list.
        tap(button(dialog, android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the name", () -> answer("GET", "wasu/list").contains("\"stbName\":\"客厅电视\""));
        // A box is bound once.
        assertEquals("106", status("GET", "wasu/bind?stbid=WS8800123"));
    }

    private static android.widget.EditText editText(View v) {
        // Depth-first search returning the first EditText, or null when there is none.
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View button(android.app.Dialog dialog, int which) {
        // Dialogs built with the support library and the framework AlertDialog have separate
        // getButton methods; any other dialog class fails the cast.
        return dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
    }

    /**
     * The shown dialog that passes the check: the home opens prompts of its own (butler rating, privacy)
     * at any time, so the latest dialog need not be the screen's.
     */
    private static android.app.Dialog dialog(String what, java.util.function.Predicate<android.app.Dialog> check) throws Exception {
        // A one-element array lets the lambda record the dialog it finds.
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitFor(what, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // Every shown dialog is checked; a later match replaces an earlier one, and
                // dialogs already dismissed are skipped.
                if (d.isShowing() && check.test(d)) {
                    found[0] = d;
                }
            }
            // The wait ends only once some showing dialog passes the check.
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialogs the screen has shown (not those of the screens behind it). */
    private static List<android.app.Dialog> dialogsOf(Activity screen) {
        List<android.app.Dialog> out = new ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // A dialog counts as the screen's when its context wraps the screen itself; dialogs of
            // other screens have other base contexts.
            if (d.getContext() instanceof android.content.ContextWrapper
                    && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == screen) {
                out.add(d);
            }
        }
        return out;
    }

    /** Whether a TextView under v shows the text. */
    private static boolean holds(View v, String text) {
        // contentEquals compares the whole text, so a TextView containing more than the given text
        // does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Returns as soon as one descendant matches, searching depth first.
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- settings ----

    @Test
    public void turnCommentNoticesOffInTheSettings() throws Exception {
        MainActivity main = signIn();
        SettingActivity first = settings(main);
        android.widget.CompoundButton notices = view(first, R.id.switchButton);
        // The switch starts checked, matching the accepted state; waiting on it makes the tap
        // below turn notices off.
        waitFor("the notice setting", notices::isChecked);
        tap(notices);
        // The tap must reach the backend as isAccept 0.
        waitFor("the setting stored", () -> answer("GET", "notice/getUserNoticeSet").contains("\"isAccept\":\"0\""));
        SettingActivity again = settings(main);
        // The setting has come back when the screen holds the answer (it starts as "accept"); its
        // progress dialog is one static for the app, which another screen's may replace.
        java.lang.reflect.Field accept = SettingActivity.class.getDeclaredField("isAccept");
        accept.setAccessible(true);
        // isAccept is private, so it is read by reflection; it holds "0" only once the reloaded
        // answer has arrived, after which the switch is checked.
        waitFor("the notice setting", () -> "0".equals(accept.get(again)));
        assertFalse(((android.widget.CompoundButton) view(again, R.id.switchButton)).isChecked());
        // The call with isReceive=2 is expected to be refused with 106.
        assertEquals("106", status("PUT", "notice/userNoticeSet?isReceive=2"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+zh-rCN")
    public void chooseEnglishThenChineseOnTheLanguageScreen() throws Exception {
        MainActivity main = signIn();
        // Two passes: English first, then Chinese, each through a freshly opened settings screen.
        for (java.util.Locale locale : new java.util.Locale[]{java.util.Locale.ENGLISH, java.util.Locale.SIMPLIFIED_CHINESE}) {
            touch(view(settings(main), R.id.change_language));
            MultiLanguageActivity language = open(MultiLanguageActivity.class, waitForStart(MultiLanguageActivity.class));
            // The comparison by reference works because the array holds the Locale constants
            // themselves.
            boolean english = locale == java.util.Locale.ENGLISH;
            // The phone is in Chinese: 中文 is checked until English is chosen.
            assertEquals(english, view(language, R.id.chinese_check).isShown());
            touch(view(language, english ? R.id.english : R.id.chinese));
            assertEquals(english, view(language, R.id.english_check).isShown());
            assertEquals(!english, view(language, R.id.chinese_check).isShown());
            // The app restarts from its main screen, in the chosen language.
            android.content.Intent restart = waitForStart(MainActivity.class);
            // The restart must clear the task, so no screen in the old language stays behind.
            assertTrue((restart.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // main is replaced by the restarted screen, so the next pass opens settings from it.
            main = open(MainActivity.class, restart);
            // The restarted main screen's configuration must carry the chosen language.
            assertEquals(locale.getLanguage(), main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
    }

    @Test
    public void theAboutPageOfTheSettingsIsLeftWithTheBackKey() throws Exception {
        MainActivity main = signIn();
        // Here settings are opened by the mine tab's setting icon, not by page id.
        tap(mineTab(main).findViewById(R.id.iv_setting));
        tap(view(open(SettingActivity.class, waitForStart(SettingActivity.class)), R.id.about_lvcheng));
        com.belvabex.common.activity.UnifiedWebActivity about = open(com.belvabex.common.activity.UnifiedWebActivity.class,
                waitForStart(com.belvabex.common.activity.UnifiedWebActivity.class));
        View window = about.getWindow().getDecorView();
        // Both the down and the up of the back key are sent, the pair a real key press produces.
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(about.isFinishing());
        // The finished page is let go so later tests do not see it.
        leave(about);
    }

    // ---- feedback ----

    @Test
    public void sendFeedbackFromTheSettingsAndSeeItInTheHistory() throws Exception {
        MainActivity main = signIn();
        // From its start the app watches for screenshots, which open the feedback too (ScreenshotActivity).
        boolean watching = false;
        // Drains every service started so far; |= keeps the flag set once any started service is
        // the screenshot service.
        for (android.content.Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            watching |= com.belvabex.setting.activity.ScreenshotService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(watching);
        tap(view(settings(main), R.id.suggest));
        WriteOfferActivity write = open(WriteOfferActivity.class, waitForStart(WriteOfferActivity.class));
        // The form's root is the first child of the content view; child 1 holds the body, whose
        // child 2 is the text field, and the root's child 2 is tapped as the submit.
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) write.findViewById(android.R.id.content)).getChildAt(0));
        ViewGroup body = (ViewGroup) ((ViewGroup) form.getChildAt(1)).getChildAt(0);
        type(body.getChildAt(2), "快递柜希望增加夜间照明");
        tap(form.getChildAt(2));
        waitFor("the feedback sent", write::isFinishing);
        // The history is opened directly from the finished form's context.
        GiveOfferActivity history = open(GiveOfferActivity.class, new android.content.Intent(write, GiveOfferActivity.class));
        waitFor("the history", () -> texts(history, R.id.tv_reply_date).size() == 2);
        // The two entries must appear in this order with these reply states.
        assertEquals(java.util.Arrays.asList("待回复", "已回复"), texts(history, R.id.tv_reply_date));
    }

    @Test
    public void aScreenshotIsSentAsFeedbackWithItsPicture() throws Exception {
        MainActivity main = signIn();
        // The service the app started at its start, created as the system does; a screenshot saved
        // now is in the media store (the host has none: one that holds it is there), which tells its
        // watchers of the change.
        android.content.Intent started = shadowOf(app()).getNextStartedService();
        // Skips other started services until the screenshot service; with none of them left the
        // intent is null and the loop fails.
        while (!com.belvabex.setting.activity.ScreenshotService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app()).getNextStartedService();
        }
        // Only create is run, so the service sets up its observer as when the system starts it.
        org.robolectric.Robolectric.buildService(com.belvabex.setting.activity.ScreenshotService.class, started).create();
        // A real PNG in the cache is the screenshot the provider will report.
        String path = picked("截屏_20261216_012210.png").getData().getPath();
        android.database.MatrixCursor images = new android.database.MatrixCursor(new String[]{"_data", "date_added"});
        // date_added is in seconds, the unit MediaStore uses, and set to now so the screenshot
        // counts as just taken.
        images.addRow(new Object[]{path, System.currentTimeMillis() / 1000});
        // Registered under the media authority, so MediaStore queries reach it; every query gets
        // the same one-row cursor whatever the URI, projection or selection.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
                return images;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return null;
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Announcing a change to the external images URI wakes the content observer the service
        // registered.
        app().getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        ScreenshotActivity panel = open(ScreenshotActivity.class, waitForStart(ScreenshotActivity.class));
        touch(view(panel, R.id.tv_feedback));
        android.content.Intent feedback = waitForStart(WriteOfferActivity.class);
        // The panel passes the screenshot's path to the feedback form as the path extra.
        assertEquals(path, feedback.getStringExtra("path"));
        assertTrue(panel.isFinishing());
        WriteOfferActivity write = open(WriteOfferActivity.class, feedback);
        ViewGroup form = (ViewGroup) ((ViewGroup) write.findViewById(android.R.id.content)).getChildAt(0);
        tap(form.getChildAt(2));
        // Sending with no text is refused with the latest toast, before anything is uploaded.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        type(((ViewGroup) ((ViewGroup) form.getChildAt(1)).getChildAt(0)).getChildAt(2), "截屏里的缴费按钮点不动");
        com.google.gson.JsonObject mine = area("mine");
        com.google.gson.JsonObject account = area("account");
        // The feedback list is deep-copied before sending, and uploads only when present, so both
        // can be put back in finally.
        com.google.gson.JsonElement advices = mine.get("advices").deepCopy();
        com.google.gson.JsonElement uploads = account.has("uploads") ? account.get("uploads").deepCopy() : null;
        try {
            tap(form.getChildAt(2));
            waitFor("the feedback sent", write::isFinishing);
            // my feedback: the settings' feedback form, its history, the newest one
            tap(view(settings(main), R.id.suggest));
            WriteOfferActivity again = open(WriteOfferActivity.class, waitForStart(WriteOfferActivity.class));
            // The title bar's right text opens the feedback history.
            tap(((com.belvabex.common.view.TitleBar) ((ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).rightTv);
            GiveOfferActivity history = open(GiveOfferActivity.class, waitForStart(GiveOfferActivity.class));
            android.support.v7.widget.RecyclerView rows = view(history, R.id.recycle_view);
            waitFor("my feedback", () -> rows.getChildCount() > 0);
            // The first row is the newest feedback, the one just sent.
            tap(rows.getChildAt(0));
            Activity detail = open(com.belvabex.setting.activity.GiveOfferInfoActivity.class,
                    waitForStart(com.belvabex.setting.activity.GiveOfferInfoActivity.class));
            waitFor("the feedback", () -> texts(detail, R.id.tv_feedback_content).toString().contains("截屏里的缴费按钮点不动"));
            android.widget.GridView pictures = view(detail, R.id.gv_feedback);
            // Exactly one picture must be attached, the screenshot.
            assertEquals(1, pictures.getChildCount());
            String shown = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) pictures.getChildAt(0).findViewById(R.id.sdv_image)).getController());
            // Captures the served file's address from the controller's string, up to the next
            // comma.
            java.util.regex.Matcher url = java.util.regex.Pattern.compile("uri=(" + server.baseUrl() + "files/[^,]+)").matcher(shown);
            assertTrue(shown, url.find());
            // The downloaded file must equal the screenshot byte for byte, so the upload kept the
            // picture as it was.
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()),
                    new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url.group(1)).build()).execute().body().bytes()));
        } finally {
            // Restored even on failure, so other tests count feedback from the seeded state.
            mine.add("advices", advices);
            account.add("uploads", uploads);
        }
    }

    // ---- registration red-packet lottery ----

    @Test
    public void aNewAccountIsOfferedTheRegistrationLottery() throws Exception {
        // A phone not yet registered logs in, and the lottery page is expected to start on its
        // own.
        logIn("13900000321");
        android.content.Intent lottery = waitForStart(com.belvabex.common.base.WebViewTemplateActivity.class);
        String url = lottery.getStringExtra("url");
        // The page's URL must carry the new account's current token.
        assertTrue(url, url.contains("/redBag/redBag.html?token=" + com.belvabex.common.utils.PreferenceUtils.getToken()));
        assertEquals("抽奖红包", lottery.getStringExtra("title"));
    }

    // ---- the mine tab ----

    @Test
    public void theMineTabCountsMyUnusedRedPacketsAndPoints() throws Exception {
        MainActivity main = signIn();
        // The tab's counts come from the backend once the tab is shown.
        View tab = mineTab(main);
        // One of the seeded packets is unused; the points are the user's (an exchange of the class may have spent some).
        waitFor("the red packets", () -> "1".contentEquals(((TextView) tab.findViewById(R.id.red_packet_tv)).getText()));
        // Points are read from the backend, since an exchange run earlier in the class changes
        // them.
        String points = answer("GET", "integral/integralExplain").replaceAll("(?s).*\"intNum\":\"(\\d+)\".*", "$1");
        waitFor("the points", () -> points.contentEquals(((TextView) tab.findViewById(R.id.score_tv)).getText()));
    }

    // ---- sex, birthday and avatar ----

    /** The value a row of the profile shows. */
    private static String ext(Activity screen, int row) {
        // Each profile row shows its value in a child with id my_ext.
        return ((TextView) view(screen, row).findViewById(R.id.my_ext)).getText().toString();
    }

    /** Turns a number wheel to the value as a user's swipe does (the change is reported). */
    private static void turn(android.app.Dialog d, int id, int value) throws Exception {
        // setValueInternal with true notifies the value-change listener, as a swipe does;
        // NumberPicker.setValue passes false and would not.
        java.lang.reflect.Method set = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        // The wheel is looked up inside the dialog by id, and the call runs as the dialog's own
        // wheel would.
        set.invoke(d.findViewById(id), value, true);
    }

    /** A picture in the app's cache, as the album hands it back. */
    private static android.content.Intent picked(String name) throws Exception {
        // A file with the given name in the cache; a second call with the same name overwrites it.
        java.io.File picture = new java.io.File(app().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // A 200 by 200 picture, large enough that the avatar check's width above 16 can pass
            // after cropping.
            android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album hands back a file URI as the intent's data.
        return new android.content.Intent().setData(android.net.Uri.fromFile(picture));
    }

    @Test
    public void setSexBirthdayAndAvatarInTheProfile() throws Exception {
        MainActivity main = signIn();
        touch(mineTab(main).findViewById(R.id.user_info_layout));
        AccountManagerActivity account = open(AccountManagerActivity.class, waitForStart(AccountManagerActivity.class));
        // The expected sex is the string resource, so the check holds in any locale.
        String woman = account.getString(R.string.common_woman);
        // The nickname row fills once the profile has loaded, so the taps below act on loaded
        // rows.
        waitFor("my profile", () -> !ext(account, R.id.my_nickname).isEmpty());
        tap(view(account, R.id.my_sex));
        android.app.AlertDialog sex = (android.app.AlertDialog) dialog("the sex choice",
                d -> d instanceof android.app.AlertDialog && ((android.app.AlertDialog) d).getListView() != null
                        && ((android.app.AlertDialog) d).getListView().getCount() == 2);
        // Row 1 is the choice the check below reads as the woman string.
        tapRow(sex.getListView(), 1);
        tap(sex.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the sex", () -> woman.equals(ext(account, R.id.my_sex)));

        tap(view(account, R.id.my_birthday));
        android.app.Dialog date = dialog("the date", d -> d instanceof com.braberel.view.BirthdayDateTimePickerDialog);
        turn(date, R.id.np_year, 1990);
        turn(date, R.id.np_month, 3);
        // Month 3 and day 15 come out zero-padded in the stored form, 1990-03-15.
        turn(date, R.id.np_day, 15);
        tap(button(date, android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the birthday", () -> "1990-03-15".equals(ext(account, R.id.my_birthday)));

        // The avatar: the album's picture, cropped and uploaded.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(view(account, R.id.my_account_pho));
        tap(button(dialog("the album notice", d -> holds(d.getWindow().getDecorView(), "权限申请提示")),
                android.content.DialogInterface.BUTTON_POSITIVE));
        // The dialog's button answers on the main looper; the screens before were started for results too.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult album;
        do {
            // Drained until the album request with code 999, since the profile started other
            // screens for results before.
            album = shadowOf(account).getNextStartedActivityForResult();
        } while (album.requestCode != 999);
        shadowOf(account).receiveResult(album.intent, Activity.RESULT_OK, picked("me.png"));
        com.belvabex.common.activity.ImageCropActivity crop = open(com.belvabex.common.activity.ImageCropActivity.class,
                waitForStart(com.belvabex.common.activity.ImageCropActivity.class));
        // The crop title bar's right text confirms the crop and starts the upload.
        tap(((com.belvabex.common.view.TitleBar) view(crop, R.id.tb_crop_activity)).rightTv);
        // Stored as the uploaded picture's address (not the upload's list), which the profile shows again.
        waitFor("the avatar stored", () -> answer("GET", "home/getUserInfoAndAsset").matches("(?s).*\"headPicName\":\"http://[^\"\\[]+/up\\d+\\.png\".*"));
        // The stored address is kept to check what the profile shows and what the address serves.
        String avatar = answer("GET", "home/getUserInfoAndAsset").replaceAll("(?s).*\"headPicName\":\"([^\"]+)\".*", "$1");

        // A fresh profile screen must show the saved sex and birthday from the backend.
        AccountManagerActivity again = open(AccountManagerActivity.class, new android.content.Intent(main, AccountManagerActivity.class));
        waitFor("shown again", () -> "1990-03-15".equals(ext(again, R.id.my_birthday)) && woman.equals(ext(again, R.id.my_sex)));
        // The avatar row's picture loads that address.
        waitFor("the avatar shown", () -> String.valueOf(((com.belvabex.common.view.UamaImageView) view(again, R.id.my_account_pho)
                .findViewById(R.id.my_pic)).getController()).contains(avatar));
        // The address serves the picture sent (the cropped one), not a placeholder.
        java.lang.reflect.Field cropped = crop.getClass().getDeclaredField("cropImagePath");
        cropped.setAccessible(true);
        // cropImagePath is private; it names the cropped file the screen uploaded.
        android.graphics.Bitmap sent = android.graphics.BitmapFactory.decodeFile((String) cropped.get(crop));
        android.graphics.Bitmap shown;
        try (java.io.InputStream in = new java.net.URL(avatar).openStream()) {
            shown = android.graphics.BitmapFactory.decodeStream(in);
        }
        // The downloaded picture must have the cropped picture's size.
        assertEquals(sent.getWidth() + "x" + sent.getHeight(), shown.getWidth() + "x" + shown.getHeight());
        // A width above 16 rules out a tiny image that happens to match.
        assertTrue(sent.getWidth() > 16);
    }

    /** The row of a RecyclerView whose view with the id shows the text. */
    private static View rowWith(Activity screen, int id, String text) {
        View row = null;
        // The last view with the id that shows the text wins.
        for (View v : views(screen.getWindow().getDecorView(), id)) {
            row = text.contentEquals(((TextView) v).getText()) ? v : row;
        }
        // Climbs from the text to the RecyclerView's direct child, the row itself; callers wait
        // for the text first, since the climb needs a match.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    // ---- the owner's file: base information ----

    @Test
    public void pickMyCountryInTheOwnersFile() throws Exception {
        signIn();
        // The owner's house must be loaded before the file is opened.
        waitFor("my house", () -> com.belvabex.common.constant.DataConstants.getCurrentUser().getOwnerAsset() != null);
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/CompleteInfomationActivity");
        CompleteInfomationActivity file = open(CompleteInfomationActivity.class, waitForStart(CompleteInfomationActivity.class));
        View base = null;
        for (android.support.v4.app.Fragment f : file.getSupportFragmentManager().getFragments()) {
            // The base-information page is found among the file's fragments; a later match
            // replaces an earlier one.
            base = f instanceof com.belvabex.mine.complete.BaseInfomationFragment ? f.getView() : base;
        }
        tap(views(base, R.id.cmi_country).get(0));
        com.belvabex.common.activity.StringListActivity countries = open(com.belvabex.common.activity.StringListActivity.class,
                waitForStart(com.belvabex.common.activity.StringListActivity.class));
        waitFor("the countries", () -> texts(countries, R.id.tv_choose_name).contains("新加坡"));
        tap(rowWith(countries, R.id.tv_choose_name, "新加坡"));
        // The submit inside the base page sends the country with the other base fields.
        tap(views(base, R.id.tv_info_submit).get(0));
        waitFor("saved", () -> ShadowToast.showedToast(file.getString(R.string.edit_success)));
        assertTrue(answer("GET", "perfectOwner/getBaseInfo").contains("\"country\":\"新加坡\""));
    }

    @Test
    public void saveMyWorkWithAnIndustryInTheOwnersFile() throws Exception {
        signIn();
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/CompleteInfomationActivity");
        CompleteInfomationActivity file = open(CompleteInfomationActivity.class, waitForStart(CompleteInfomationActivity.class));
        // Tab 4 is the work page.
        fileTab(file, 4);
        View[] page = new View[1];
        waitFor("the work page", () -> {
            for (android.support.v4.app.Fragment f : file.getSupportFragmentManager().getFragments()) {
                // Only the work fragment whose view is shown is taken, and the wait lasts until it
                // is.
                page[0] = f instanceof com.belvabex.mine.complete.JobInfomationFragment && f.getView() != null && f.getView().isShown() ? f.getView() : page[0];
            }
            return page[0] != null;
        });
        settle(); // the work information it asks for as it shows
        View work = page[0];
        // The company field wraps an EditText, which takes the typed text.
        type(editText(views(work, R.id.emi_company).get(0)), "翠苑培训中心");
        tap(views(work, R.id.cmi_company_industry).get(0));
        com.belvabex.mine.complete.IndustryTypeActivity industries = open(com.belvabex.mine.complete.IndustryTypeActivity.class,
                waitForStart(com.belvabex.mine.complete.IndustryTypeActivity.class));
        waitFor("the industries", () -> texts(industries, R.id.tv_first_industry).contains("教育"));
        // The first-level entry matching the text is kept; a later match replaces an earlier one.
        View first = null;
        for (View v : views(industries.getWindow().getDecorView(), R.id.tv_first_industry)) {
            first = "教育".contentEquals(((TextView) v).getText()) ? v : first;
        }
        tap(first);
        waitFor("its second level", () -> texts(industries, R.id.tv_second_industry).contains("职业培训"));
        for (View v : views(industries.getWindow().getDecorView(), R.id.tv_second_industry)) {
            // Only the shown second-level entry is tapped, since matching views of other first
            // levels may exist hidden.
            if ("职业培训".contentEquals(((TextView) v).getText()) && v.isShown()) {
                tap(v);
            }
        }
        // The picked levels are joined with a hyphen, first level first.
        assertEquals("教育-职业培训", ((com.belvabex.common.view.CommonMenuItem) views(work, R.id.cmi_company_industry).get(0)).getRightInfoTV());
        tap(views(work, R.id.tv_confirm).get(0));
        waitFor("saved", () -> ShadowToast.showedToast(file.getString(R.string.uama_mine_save_successfully)));
        String saved = answer("GET", "perfectOwner/getWorkInfo");
        assertTrue(saved, saved.contains("\"workUnit\":\"翠苑培训中心\"") && saved.contains("\"industry\":\"教育-职业培训\""));
    }

    // ---- exchanging points ----

    @Test
    public void exchangePointsForTwoOfAProduct() throws Exception {
        MainActivity main = signIn();
        // Exchanging needs the owner's examined house, as when adding a car.
        waitFor("my house", () -> com.belvabex.common.constant.DataConstants.getCurrentUser().getOwnerAsset() != null
                && com.belvabex.common.constant.DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 1);
        page(main, "30022");
        ScoreExchangeActivity exchange = open(ScoreExchangeActivity.class, waitForStart(ScoreExchangeActivity.class));
        TextView held = view(exchange, R.id.current_score);
        // The held points must be all digits before they are parsed.
        waitFor("the points", () -> held.getText().toString().matches("\\d+"));
        int before = Integer.parseInt(held.getText().toString());
        android.widget.ListView products = view(exchange, R.id.listview);
        waitFor("the products", () -> texts(exchange, R.id.exchange_title).contains("社区定制帆布袋"));
        // Row 0 is the product the detail screen is checked to show.
        tapRow(products, 0);
        com.braberel.activity.my.usercenter.ExchangeObjActivity product = open(com.braberel.activity.my.usercenter.ExchangeObjActivity.class,
                waitForStart(com.braberel.activity.my.usercenter.ExchangeObjActivity.class));
        waitFor("the product", () -> "社区定制帆布袋".contentEquals(((TextView) view(product, R.id.exchange_title)).getText()));
        tap(view(product, R.id.btn_chosen));
        com.braberel.activity.my.usercenter.ExchangeConfirmActivity confirm = open(com.braberel.activity.my.usercenter.ExchangeConfirmActivity.class,
                waitForStart(com.braberel.activity.my.usercenter.ExchangeConfirmActivity.class));
        // One tap on plus takes the count from 1 to 2.
        tap(view(confirm, R.id.count_plus));
        assertEquals("2", ((TextView) view(confirm, R.id.count)).getText().toString());
        // The address manager is private; the exchange waits until it holds a receiver address.
        java.lang.reflect.Field addresses = confirm.getClass().getDeclaredField("mProductConfirmAddressManager");
        addresses.setAccessible(true);
        waitFor("my address", () -> ((com.belvabex.common.view.ProductConfirmAddressManager) addresses.get(confirm)).getMyReceiverAddress() != null);
        tap(view(confirm, R.id.exchange_submit));
        waitFor("the exchange", confirm::isFinishing);
        // Two units cost 100 points together: a balance of 120 is expected to fall to 20.
        assertTrue(answer("GET", "integral/integralExplain").contains("\"intNum\":\"" + (before - 100) + "\""));
        // The points log filtered with 1 must record the 100 spent.
        assertTrue(answer("GET", "login/userIntLog?filter=1").contains("\"intNum\":100"));
    }

    // ---- withdrawing to Alipay ----

    @Test
    public void withdrawTheRebatesToAlipay() throws Exception {
        MainActivity main = signIn();
        assertEquals("100", status("POST", "userAccount/setPaymentPwd?password=" + SecureUtils.getSHA("135790" + Constants.KEY)));
        // The app-side user is flagged as well as the backend, as in the card recharge.
        com.belvabex.common.constant.DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
        page(main, "30020");
        MyWalletActivity wallet = open(MyWalletActivity.class, waitForStart(MyWalletActivity.class));
        tap(view(wallet, R.id.wallet_tixian));
        com.belvabex.mine.wallet.ToCashPlatFormActivity platform = open(com.belvabex.mine.wallet.ToCashPlatFormActivity.class,
                waitForStart(com.belvabex.mine.wallet.ToCashPlatFormActivity.class));
        tap(view(platform, R.id.cmi_alipay));
        com.belvabex.mine.wallet.ToCashActivity cash = open(com.belvabex.mine.wallet.ToCashActivity.class,
                waitForStart(com.belvabex.mine.wallet.ToCashActivity.class));
        tap(view(cash, R.id.cem_choose_platform));
        com.belvabex.mine.wallet.InputCashAccountActivity input = open(com.belvabex.mine.wallet.InputCashAccountActivity.class,
                waitForStart(com.belvabex.mine.wallet.InputCashAccountActivity.class));
        // The account field is a menu row wrapping an EditText.
        type(editText(view(input, R.id.cem_input_account)), "wang@example.com");
        tap(view(input, R.id.tv_input_account_apply));
        tap(button(dialog("the account check", d -> holds(d.getWindow().getDecorView(), input.getString(R.string.uama_mine_account_check_tips))),
                android.content.DialogInterface.BUTTON_POSITIVE));
        // The dialog's button answers on the main looper's next turn: the account is back on the form after it.
        waitFor("the account", () -> "wang@example.com".equals(((com.belvabex.common.view.ChooseEditMenu) view(cash, R.id.cem_choose_platform)).getTextStr()));
        type(view(cash, R.id.edit_input_money), "3");
        tap(view(cash, R.id.tv_to_cash_submit));
        // The name dialog is recognised by its name field.
        android.app.Dialog name = dialog("the payee's name", d -> d.findViewById(R.id.et_input_name) != null);
        type(name.findViewById(R.id.et_input_name), "王明");
        tap(name.findViewById(R.id.tv_confirm));
        // The password prompt is recognised by its text.
        android.app.Dialog pwd = dialog("the payment password", d -> holds(d.getWindow().getDecorView(), "请输入支付密码"));
        type(editText(pwd.getWindow().getDecorView()), "135790");
        tap(button(pwd, android.content.DialogInterface.BUTTON_POSITIVE));
        android.content.Intent done = waitForStart(com.belvabex.mine.wallet.ToCashSuccessActivity.class);
        // The success screen gets the amount as typed.
        assertEquals("3", done.getStringExtra("to_cash_money"));
        // The rebates of 5.00 less the 3 withdrawn: no more than 2 can go.
        assertTrue(answer("GET", "treasure/getMoneyIncome").contains("\"moneyIncome\":\"2.00\""));
        // Only 2.00 is left, so a request for 2.5 must be refused with 106.
        assertEquals("106", status("POST", "treasure/aliWithdraw?money=2.5&payeeAccount=a&payeeName=b&pwd=" + SecureUtils.getSHA("135790" + Constants.KEY)));
    }

    // ---- recharging online ----

    @Test
    public void anOnlineRechargeStaysUnpaidWithoutAlipay() throws Exception {
        MainActivity main = signIn();
        assertEquals("100", status("POST", "userAccount/setPaymentPwd?password=" + SecureUtils.getSHA("135790" + Constants.KEY)));
        com.belvabex.common.constant.DataConstants.getCurrentUser().setIsSetPaymentPassword(true);
        // The balance is kept as the backend's text so it can be matched unchanged afterwards.
        String before = answer("GET", "treasure/treasureHome").replaceAll("(?s).*\"money\":\"([0-9.]+)\".*", "$1");
        page(main, "30021");
        RechargeActivity recharge = open(RechargeActivity.class, waitForStart(RechargeActivity.class));
        type(view(recharge, R.id.et_recharge_counts), "66");
        tap(view(recharge, R.id.tv_ok));
        // The way-to-pay dialog is an AlertDialog with a list that shows the Alipay entry.
        android.app.AlertDialog ways = (android.app.AlertDialog) dialog("the ways to pay", d -> d instanceof android.app.AlertDialog
                && ((android.app.AlertDialog) d).getListView() != null && holds(d.getWindow().getDecorView(), "支付宝支付"));
        // Row 0 is tapped; with no Alipay answer the recharge stays unpaid.
        tapRow(ways.getListView(), 0);
        waitFor("Alipay's answer", () -> ShadowToast.showedToast(recharge.getString(R.string.recharge_not_yet_success)));
        // The balance stays as it was.
        assertTrue(answer("GET", "treasure/treasureHome").contains("\"money\":\"" + before + "\""));
        // The bank records the order as 66.00 and unpaid.
        assertTrue(area("bank").toString().contains("\"orderMoney\":\"66.00\",\"status\":\"unpaid\""));
    }

    // ---- receiver addresses ----

    /** 我的 → 收货地址: the user's receiver addresses. */
    private static MineAddressActivity myAddresses(MainActivity main) throws Exception {
        touch(mineTab(main).findViewById(R.id.my_address_layout));
        // The address list is opened from the mine tab's row.
        return open(MineAddressActivity.class, waitForStart(MineAddressActivity.class));
    }

    /** The right text of the screen's big-title bar. */
    private static TextView titleBarRight(Activity screen) {
        // The screen's first content child is a BigTitleContainer whose title bar's right text
        // holds the bar's action.
        return ((BigTitleContainer) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getTitleBar().rightTv;
    }

    private static MyReceiverAddressAddActivity addressScreen() throws Exception {
        // Opens the add-or-edit screen that the last tap started.
        return open(MyReceiverAddressAddActivity.class, waitForStart(MyReceiverAddressAddActivity.class));
    }

    @Test
    public void anAddressOfMyListIsEditedAndAnotherDeleted() throws Exception {
        // 李娜's two addresses: each row opens; 李建国's takes another receiver, her own one is deleted
        logIn("13800000002");
        // logIn starts the main screen; it is opened from that intent before the mine tab is used.
        MineAddressActivity list = myAddresses(open(MainActivity.class, waitForStart(MainActivity.class)));
        android.widget.ListView rows = view(list, R.id.lv_assess);
        waitFor("the addresses", () -> texts(list, R.id.name).equals(java.util.Arrays.asList("李娜", "李建国")));
        // Phones follow the same row order as the names.
        assertEquals(java.util.Arrays.asList("13800000002", "13900000710"), texts(list, R.id.phone));
        // Row 1 is the second listed address, whose receiver name is changed.
        tapRow(rows, 1);
        MyReceiverAddressAddActivity edit = addressScreen();
        retype(view(edit, R.id.et_name), "李建华");
        tap(view(edit, R.id.btn_submit));
        // The list reloads with the new name in the same row.
        waitFor("the edit listed", () -> texts(list, R.id.name).equals(java.util.Arrays.asList("李娜", "李建华")));
        tapRow(rows, 0);
        MyReceiverAddressAddActivity delete = addressScreen();
        // On an existing address the title bar's right text deletes it.
        tap(titleBarRight(delete));
        tap(button(shownDialogSaying(delete.getString(R.string.location_sure_del_address_hint)), android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the deletion listed", () -> texts(list, R.id.name).equals(java.util.Arrays.asList("李建华")));
        String held = area("shop").getAsJsonArray("addresses").toString();
        // The store must no longer hold id ad41, and ad71 must carry the new receiver name for
        // that user.
        assertFalse(held.contains("\"ad41\""));
        assertTrue(held.contains("\"addrId\":\"ad71\",\"userId\":\"u10002\",\"receiveUser\":\"李建华\""));
    }

    /** The add screen, opened from 收货地址's title bar, with the region 浙江省杭州市拱墅区 picked and the detail typed. */
    private static MyReceiverAddressAddActivity newAddress(MineAddressActivity list, String detail) throws Exception {
        tap(titleBarRight(list));
        MyReceiverAddressAddActivity add = addressScreen();
        // Location permissions are granted before the location picker starts.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(view(add, R.id.choose_address_tv));
        // The intent is kept so the picked place can be handed back to the add screen.
        android.content.Intent asked = waitForStart(SelectLocationActivity.class);
        SelectLocationActivity pick = open(SelectLocationActivity.class, asked);
        tap(view(pick, R.id.city_view));
        MyAddressSelectWindow regions = open(MyAddressSelectWindow.class, waitForStart(MyAddressSelectWindow.class));
        // Province, city and district are tapped in turn, each waited for after the one before.
        for (String name : new String[]{"浙江省", "杭州市", "拱墅区"}) {
            waitFor(name, () -> texts(regions, R.id.tv_area_name).contains(name));
            tap(rowWith(regions, R.id.tv_area_name, name));
        }
        // Row 0 of the picker's list is the place taken.
        tapRow(view(pick, R.id.listview), 0);
        // The picker's result goes back to the add screen by hand.
        shadowOf(add).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        type(view(add, R.id.et_address_detail), detail);
        return add;
    }

    @Test
    public void anAddedAddressOpensFromMyList() throws Exception {
        // the owner adds an address in 浙江省杭州市拱墅区 from 收货地址's title bar; its new row opens it
        MineAddressActivity list = myAddresses(signIn());
        // Exactly one address exists before adding.
        waitFor("my address", () -> texts(list, R.id.name).size() == 1);
        tap(view(newAddress(list, "大关苑二区8幢301"), R.id.btn_submit));
        // The list shows region and detail joined.
        waitFor("the new address", () -> texts(list, R.id.address).contains("浙江省杭州市拱墅区大关苑二区8幢301"));
        // Row 1 is the new address below the existing one.
        tapRow(view(list, R.id.lv_assess), 1);
        MyReceiverAddressAddActivity edit = addressScreen();
        assertEquals("大关苑二区8幢301", ((TextView) view(edit, R.id.et_address_detail)).getText().toString());
    }

    @Test
    public void aNewUsersFirstAddressIsTheCheckoutsAddress() throws Exception {
        // a user registered in the app adds two addresses; the shop's checkout takes the first
        logIn("13900000990");
        // A new account starts on the project chooser.
        com.belvabex.organization.mine.OrgChooseProjectActivity project = open(com.belvabex.organization.mine.OrgChooseProjectActivity.class,
                waitForStart(com.belvabex.organization.mine.OrgChooseProjectActivity.class));
        // The permission prompt is turned down; choosing the city by hand works without it.
        tap(button(shownDialogSaying("权限申请提示"), android.content.DialogInterface.BUTTON_NEGATIVE));
        tap(view(project, R.id.tx_city));
        android.content.Intent asked = waitForStart(com.belvabex.organization.mine.OrgChooseCityActivity.class);
        Activity cities = open(com.belvabex.organization.mine.OrgChooseCityActivity.class, asked);
        waitFor("the cities", () -> texts(cities, R.id.tx_name).contains("杭州市"));
        tap(rowWith(cities, R.id.tx_name, "杭州市"));
        // The city list's result goes back to the chooser.
        shadowOf(project).receiveResult(asked, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        waitFor("the communities", () -> texts(project, R.id.tx_name).contains("翠苑小区"));
        tap(rowWith(project, R.id.tx_name, "翠苑小区"));
        // The role screen's title bar action goes on to the main screen.
        tap(titleBarRight(open(com.belvabex.user.view.ChooseRoleActivity.class, waitForStart(com.belvabex.user.view.ChooseRoleActivity.class))));
        MainActivity main = open(MainActivity.class, waitForStart(MainActivity.class));
        MineAddressActivity list = myAddresses(main);
        for (String detail : new String[]{"大关苑一区1幢101", "大关苑三区3幢303"}) {
            MyReceiverAddressAddActivity add = newAddress(list, detail);
            // The receiver name is replaced before each submit.
            retype(view(add, R.id.et_name), "赵新");
            tap(view(add, R.id.btn_submit));
            waitFor(detail, () -> texts(list, R.id.address).contains("浙江省杭州市拱墅区" + detail));
        }
        // Tab 0 returns to the home to open the shop.
        touch(((LinearLayout) view(main, R.id.main_tabs)).getChildAt(0));
        tapAllServicesIcon(main, "翠苑便利店");
        com.braberel.activity.business.OnlineShoppingActivity shop = open(com.braberel.activity.business.OnlineShoppingActivity.class,
                waitForStart(com.braberel.activity.business.OnlineShoppingActivity.class));
        waitFor("the products", () -> texts(shop, R.id.tv_product_name).contains("农夫山泉 550ml×24"));
        View row = rowWith(shop, R.id.tv_product_name, "农夫山泉 550ml×24");
        // One product goes into the cart.
        tap(row.findViewById(R.id.icon_add_cart));
        tap(view(shop, R.id.shop_cart_view));
        com.braberel.activity.business.product.sku.ShopCartActivity cart = open(com.braberel.activity.business.product.sku.ShopCartActivity.class,
                waitForStart(com.braberel.activity.business.product.sku.ShopCartActivity.class));
        waitFor("the cart's row", () -> shownView(cart, R.id.btn_cart_product_plus) != null);
        // The cart's answers are settled before choosing all.
        settle();
        tap(view(cart, R.id.rl_choose_all_bottom_group));
        tap(view(cart, R.id.tv_submit));
        com.braberel.activity.business.ProductConfirmActivity confirm = open(com.braberel.activity.business.ProductConfirmActivity.class,
                waitForStart(com.braberel.activity.business.ProductConfirmActivity.class));
        // The checkout shows the first address added.
        waitFor("the first address", () -> showsText(confirm.getWindow().getDecorView(), "浙江省杭州市拱墅区大关苑一区1幢101"));
        tap(view(confirm, R.id.tv_order_at_once));
        waitForStart(com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity.class);
        com.google.gson.JsonArray orders = area("shop").getAsJsonArray("orders");
        // The newest order's address must be the first one added.
        assertEquals("浙江省杭州市拱墅区大关苑一区1幢101", orders.get(orders.size() - 1).getAsJsonObject().get("userAddress").getAsString());
    }
}
