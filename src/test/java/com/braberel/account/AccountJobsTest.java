/*
 * Robolectric tests that drive the app's account screens (password and code login, guest browsing,
 * registration, account switching, logout and cancellation) and its community, house and
 * organisation screens by touching views. They then check what the screens show and what the local
 * test backend answers or stores. Each test opens, in order, the screens the app starts, logging
 * in through the base case's helpers where it needs a session, and feeds results between screens
 * by hand. Changes to the backend's JSON store are made under a lock on the store and undone in
 * finally blocks, because later tests rely on the seeded data. Private helpers find rows, dialogs
 * and started intents, and send raw HTTP requests carrying a user's token, while a Before hook
 * unregisters screens that earlier tests left subscribed to the default EventBus.
 */
package com.braberel.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.utils.LoginHelper;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.organization.framework.OrgEditFrameWorkActivity;
import com.belvabex.organization.framework.OrgWaitVerifyActivity;
import com.belvabex.organization.mine.MineOrgAddressActivity;
import com.belvabex.organization.mine.MineOrganizationActivity;
import com.belvabex.organization.mine.OrgAccountManagerActivity;
import com.belvabex.organization.mine.OrgChangeSuperSearchActivity;
import com.belvabex.organization.mine.OrgChooseCityActivity;
import com.belvabex.organization.mine.OrgChooseProjectActivity;
import com.belvabex.organization.mine.OrgSearchActivity;
import com.belvabex.organization.mine.OrgVerifyPhoneActivity;
import com.belvabex.organization.mine.di.OrgAddress;
import com.belvabex.setting.activity.SettingActivity;
import com.belvabex.setting.activity.account.SwitchAccountActivity;
import com.belvabex.setting.activity.logoff.CancelAccountFirstActivity;
import com.belvabex.setting.activity.logoff.CancelAccountPhoneActivity;
import com.belvabex.user.view.ChooseHouseAutoActivity;
import com.belvabex.user.view.ChooseFamilyActivity;
import com.belvabex.user.view.ChooseRoleActivity;
import com.belvabex.user.view.LoginActivity;
import com.belvabex.user.view.LoginByVerifyCodeActivity;
import com.belvabex.user.view.RegisterActivity;
import com.belvabex.xflc.home.MainChooseAddressActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.regist.ChooseBuildActivity;
import com.braberel.activity.regist.ChooseComActivity;
import com.braberel.activity.regist.ChooseRoomActivity;
import com.braberel.activity.setting.InviteActivity;
import com.braberel.activity.setting.MyInviteQRCodeActivity;
import com.braberel.guest.GuestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs and community, house and organisation jobs from the screens that open them. */
public class AccountJobsTest extends AppTestCase {

    /**
     * The screens of the tests before stay subscribed to the process's EventBus (no test destroys
     * them): each org or address change would refresh all their home and service tabs at once. They
     * are gone for the user, so they are let go before each test.
     */
    @org.junit.Before
    public void forgetFormerScreens() throws Exception {
        // The default bus keeps its subscribers in the private map typesBySubscriber, and offers
        // no public way to list them, so the field is read by reflection.
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // The keys are copied into a new list before the loop, because unregister removes the
        // subscriber from this same map and removing entries while iterating the live key set
        // would throw ConcurrentModificationException.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) f.get(bus)).keySet())) {
            // Only activities and support fragments are let go; any other kind of subscriber stays
            // registered for the next test.
            if (subscriber instanceof android.app.Activity || subscriber instanceof android.support.v4.app.Fragment) {
                bus.unregister(subscriber);
            }
        }
    }

    /**
     * The seeded owner logs in through the code login without opening the main screen. Used where
     * My organisations is opened: the backend stand-in's user info (HomeApi) names the community's
     * property org as the current org, which the home tab stores back on each refresh, and My
     * organisations switches again on finding another org stored (MineOrganizationActivity.setData),
     * each switch refreshing the home tab: the two would keep each other going.
     */
    private static void ownerLogsIn() throws Exception {
        // logIn starts the session for the phone, and loggedInAs blocks until both the stored
        // token and the stored login phone match it. No MainActivity is opened, unlike signIn,
        // which the tests call when they need the returned main screen.
        logIn(OWNER_PHONE);
        loggedInAs(OWNER_PHONE);
    }

    /** The seed's second owner (house r3002), not yet registered. */
    private static final String SECOND_OWNER = "13800000004";

    /** The next screen the app starts, of one of the classes given. */
    @SafeVarargs
    private static Intent nextStartOf(Class<? extends Activity>... screens) throws Exception {
        // Both are one-element holders because the lambda given to waitFor can only capture
        // effectively final locals: found receives the matching intent, and seen collects every
        // component drained, for the failure message.
        final Intent[] found = new Intent[1];
        final StringBuilder seen = new StringBuilder();
        try {
            waitFor("one of the screens to start", () -> {
                Intent next;
                // Each poll drains the app's queue of started intents one at a time until a match
                // turns up. Intents for other screens are consumed here, so a later waitForStart
                // will not see them. Example: the app starts screen A, then MainActivity, and
                // MainActivity is asked for; A is appended to seen and skipped, and MainActivity
                // is stored.
                while (found[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null) {
                    seen.append(' ').append(next.getComponent());
                    for (Class<? extends Activity> s : screens) {
                        // The component is null-checked because an implicit intent names no
                        // component; such an intent is recorded in seen as null and never matches.
                        if (next.getComponent() != null && s.getName().equals(next.getComponent().getClassName())) {
                            // There is no break, so the rest of the varargs list is still
                            // compared, but once found is set the while condition stops draining
                            // further intents.
                            found[0] = next;
                        }
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // The timeout is rethrown with every component that did start and the latest toast
            // appended, so a failure shows where the app went instead and any message it gave.
            throw new AssertionError(e.getMessage() + "; started:" + seen + "; toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return found[0];
    }

    /**
     * Logs the second owner in: as a new user the app offers the houses imported under the phone,
     * all of them are taken; then the main screen opens.
     */
    private static MainActivity enterAsSecondOwner() throws Exception {
        // A phone with houses imported under it is first sent to ChooseHouseAutoActivity, and one
        // without goes straight to MainActivity. Both are accepted, and the branch below handles
        // the house choice only when that screen appears.
        logIn(SECOND_OWNER);
        Intent next = nextStartOf(ChooseHouseAutoActivity.class, MainActivity.class);
        // The match is by class name, because started intents name their component as a string
        // rather than carrying a Class.
        if (ChooseHouseAutoActivity.class.getName().equals(next.getComponent().getClassName())) {
            ChooseHouseAutoActivity choose = open(ChooseHouseAutoActivity.class, next);
            RecyclerView list = view(choose, R.id.recycler_view);
            // The row is touched only once the adapter has items, since row(list, 0) needs
            // position 0 to exist before it can scroll to it or bind it.
            waitFor("the imported houses", () -> items(list) > 0);
            // Only row 0 is ticked. The test using this helper then expects the backend to hold
            // house r3002 as the house lived in.
            touch(row(list, 0).findViewById(R.id.layout));
            // The choice is confirmed with the view the screen's binding wires (tvChoose).
            touch(view(choose, R.id.tvChoose));
            // Once the choice is confirmed the app is expected to start MainActivity; nextStartOf
            // drains any other screen started on the way.
            next = nextStartOf(MainActivity.class);
        }
        // The activity is built from the intent the app itself issued, so it receives the app's
        // own extras.
        return open(MainActivity.class, next);
    }

    /** "Register an org" of My organisations, with the community picked by city (no location: the city by hand). */
    private static void registerAnOrgInTheCommunity(MineOrganizationActivity mine) throws Exception {
        // The register entry must start OrgChooseProjectActivity with isRegisterOrg true; this
        // assertion tells the register flow apart from a plain change of community.
        touch(view(mine, R.id.tx_register_org));
        Intent toProject = waitForStart(OrgChooseProjectActivity.class);
        assertTrue(toProject.getBooleanExtra("isRegisterOrg", false));
        OrgChooseProjectActivity project = open(OrgChooseProjectActivity.class, toProject);
        // The negative button answers the location question the project screen raises on opening,
        // so the city is taken from the city list instead of from a location.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        touch(view(project, R.id.tx_city));
        Intent pickCity = waitForStart(OrgChooseCityActivity.class);
        OrgChooseCityActivity cities = open(OrgChooseCityActivity.class, pickCity);
        waitFor("the cities", () -> items(view(cities, R.id.recycler_view)) > 0);
        touch(rowWithText(view(cities, R.id.recycler_view), "杭州市"));
        // Results do not travel between activities that were opened separately, so the city
        // screen's result intent is handed to the project screen by hand, under the pickCity
        // request and RESULT_OK.
        shadowOf(project).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The chosen city must offer exactly one community; any other count keeps the wait going
        // until it times out.
        waitFor("the communities", () -> items(view(project, R.id.recycler_view)) == 1);
        touch(rowWithText(view(project, R.id.recycler_view), "翠苑小区"));
    }

    /** The owner passes the applicant's waiting request to join the family (its structure's waiting list). */
    private static void ownerPassesTheRequestOf(String applicant) throws Exception {
        // Only the family's manager may pass a request, so the session is switched to the seeded
        // owner here. The applicant's session is replaced, and callers keep the applicant's token
        // from before if they need it.
        ownerLogsIn();
        // The structure's waiting entry, touched where the screen draws it.
        tapOrganisationMenu("王明的家", "组织架构", 0);
        com.belvabex.organization.framework.OrgFrameWorkActivity structure = open(com.belvabex.organization.framework.OrgFrameWorkActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgFrameWorkActivity.class));
        // layout_constraint is the structure screen's waiting-list entry, and it is touched only
        // once the screen shows it.
        View entry = view(structure, R.id.layout_constraint);
        waitFor("the waiting entry", entry::isShown);
        touch(entry);
        OrgWaitVerifyActivity verify = open(OrgWaitVerifyActivity.class, waitForStart(OrgWaitVerifyActivity.class));
        RecyclerView waiting = view(verify, R.id.recycler_view);
        waitFor("the request", () -> items(waiting) > 0);
        // The first touch ticks the applicant, and the title bar's right text then clears every
        // tick. The wait below confirms the clear by the bottom choose bar going away.
        touch(rowWithText(waiting, applicant));
        // While a request is ticked, 取消 takes the back arrow's place and unticks them all.
        touch(((com.belvabex.common.view.TitleBar) view(verify, R.id.title_bar)).rightTv);
        waitFor("none ticked", () -> !view(verify, R.id.bottom_layout_choose).isShown());
        // The applicant is ticked again after the clear, so tx_pass sends exactly this one
        // request. Others in the list, such as the eleven neighbours of
        // theManagerApprovesAJoinRequest, stay unticked and keep waiting.
        touch(rowWithText(waiting, applicant));
        touch(view(verify, R.id.tx_pass));
    }

    /**
     * Touches a button of the platform AlertDialog shown last; which takes the
     * DialogInterface.BUTTON_* constants. Support-library dialogs are reached through
     * clickSupportDialogButton instead.
     */
    private static void clickDialogButton(int which) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no platform AlertDialog shown, the test fails here with a clear message rather than
        // further on.
        assertNotNull("a dialog", dialog);
        touch(dialog.getButton(which));
    }

    /** Whether a shown view holds exactly this text. */
    private static boolean shows(View v, String text) {
        // The text must match in full, and isShown requires the view and every ancestor to be
        // visible. A TextView that holds the text inside a longer string, or that is hidden, does
        // not count.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The search is depth-first over the children in order, and the first match ends it. A
        // non-text leaf, or a group with no children, gives false.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a view or one inside it holds exactly this text. */
    private static boolean holds(View v, String text) {
        // Unlike shows, visibility is ignored here: a GONE TextView holding the text makes holds
        // true and shows false, and so do the unattached rows made by row().
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the backend answers to a request with this token, as the app would send it. */
    private static String answer(String method, String path, String token) throws Exception {
        // The path is appended to server.baseUrl() as given, so callers pass paths like
        // home/getUserInfoAndAsset without a leading slash, and any query values already
        // URL-encoded.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            // The token travels in a header named token. A null token sends none, which the
            // register and password-login checks use to call as a logged-out client.
            c.setRequestProperty("token", token);
        }
        // HttpURLConnection throws from getInputStream for any HTTP status of 400 or above, so the
        // error stream is read in that case and the caller always gets the body.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty body makes next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the app-level status that the backend puts in the JSON body, not the HTTP status
     * code.
     */
    private static String statusWithToken(String method, String path, String token) throws Exception {
        // The greedy leading .* makes the last "status" field in the body the one captured.
        // Example: {"status":"106","msg":"x"} gives "106". A body with no such field does not
        // match, so replaceAll returns it unchanged and the assertion that follows prints it in
        // full.
        return answer(method, path, token).replaceAll("(?s).*\"status\":\"(\\d+)\".*", "$1");
    }

    // ---- log in with the password ----

    @Test
    public void aGuestIsSentToTheLoginScreenAndLogsInWithThePassword() throws Exception {
        // With no token, loginInterceptor answers false and starts the login screen, which
        // waitForStart then picks up.
        PreferenceUtils.setFirstEnter();
        assertFalse(com.belvabex.common.utils.RolesUtil.loginInterceptor(app()));
        LoginActivity login = open(LoginActivity.class, waitForStart(LoginActivity.class));
        type(view(login, R.id.edit_name), OWNER_PHONE);
        type(view(login, R.id.edit_password), "654321");
        // The agreement is ticked before tx_login is touched. The first try uses a wrong password,
        // so the refusal toast and the absence of a token can both be checked before the real
        // login.
        touch(view(login, R.id.cb_agreement));
        touch(view(login, R.id.tx_login));
        waitFor("the refusal", () -> org.robolectric.shadows.ShadowToast.showedToast("账号或密码错误"));
        assertFalse(PreferenceUtils.hasToken());
        ((TextView) view(login, R.id.edit_password)).setText("");
        type(view(login, R.id.edit_password), "123456");
        touch(view(login, R.id.tx_login));
        waitForStart(MainActivity.class);
        loggedInAs(OWNER_PHONE);
        // The session opened through the password route records its login type as password.
        assertEquals("password", PreferenceUtils.getLoginType());
        // The password is kept for the account switch, but not as it was typed.
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getAll().containsValue("123456"));
    }

    /**
     * The code may never arrive, so the send button has to come back enabled; settle lets the work
     * that follows the send run before the button is read.
     */
    @Test
    public void theLoginScreensSendCodeButtonCanBeTouchedAgainOnceTheCodeIsSent() throws Exception {
        PreferenceUtils.setFirstEnter();
        assertFalse(com.belvabex.common.utils.RolesUtil.loginInterceptor(app()));
        LoginActivity login = open(LoginActivity.class, waitForStart(LoginActivity.class));
        // phoneBtn brings up the code login's phone field and send button used below, in place of
        // the password fields.
        touch(view(login, R.id.phoneBtn));
        type(view(login, R.id.edit_phone), OWNER_PHONE);
        touch(view(login, R.id.tx_send_verification));
        // lastCode stays null until the backend has issued a code for the phone, so this wait
        // shows that the send request reached the server.
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        settle();
        // The code may not come: the user must be able to ask for it again.
        assertTrue("the send-code button is still disabled after the code was sent",
                view(login, R.id.tx_send_verification).isEnabled());
    }

    // ---- one-key login ----

    @Test
    public void oneKeyLoginWithoutTheCarrierServiceFallsBackToTheCodeLogin() throws Exception {
        PreferenceUtils.setFirstEnter();
        // READ_PHONE_STATE is granted in advance so that requestPermission can go straight on
        // without asking. The flag stored under fastLoginPermission is checked first, and then the
        // code login screen is expected to start instead of a one-key login.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LoginHelper.requestPermission(app());
        assertTrue(PreferenceUtils.getAgreePrivacyCommon("fastLoginPermission"));
        waitForStart(LoginByVerifyCodeActivity.class);
    }

    // ---- guest ----

    @Test
    public void guestBrowsesTheNewsFromTheLoginScreen() throws Exception {
        PreferenceUtils.setFirstEnter();
        // The code login is opened with no session at all, the way a guest reaches it.
        LoginByVerifyCodeActivity login = open(LoginByVerifyCodeActivity.class,
                new Intent(app(), LoginByVerifyCodeActivity.class));
        touch(view(login, R.id.tv_guest));
        GuestActivity guest = open(GuestActivity.class, waitForStart(GuestActivity.class));
        RecyclerView list = view(guest, R.id.rcv_blueberry);
        // The guest list must reach exactly three news items; any other count keeps the wait going
        // until it times out.
        waitFor("the news", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // shows is used here, so the first title has to be visible on the screen, not just bound.
        waitFor("the first title", () -> shows(guest.getWindow().getDecorView(), "翠苑社区垃圾分类新规解读"));
        // Browsing as a guest must not create a session.
        assertFalse(PreferenceUtils.hasToken());
    }

    // ---- a new owner takes the houses imported under the phone ----

    @Test
    public void newOwnerTakesTheImportedHouseAndReachesTheMainScreen() throws Exception {
        MainActivity main = enterAsSecondOwner();
        assertNotNull(main);
        // The stored community is c1001, the community id that the org requests in these tests
        // also send.
        assertEquals("c1001", PreferenceUtils.getCommunityId());
        // The backend has the house as the one lived in.
        String user = answer("GET", "home/getUserInfoAndAsset", PreferenceUtils.getToken());
        // The match requires "userId" to follow the roomId directly, which ties it to the asset
        // record in that field order rather than to any occurrence of r3002. The answer is the
        // assertion's message, so a failure prints it.
        assertTrue(user, user.contains("\"roomId\":\"r3002\",\"userId\""));
        // Nothing of another user's waits for her: the mine tab counts no order and no parcel.
        touch(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(4));
        View mine = main.getTabFragment(4).getView();
        // Both the order badge and the parcel badge must be GONE; a count carried over from
        // someone else's data would show one of them.
        waitFor("no order or parcel waiting", () -> mine.findViewById(R.id.my_order_point_tv).getVisibility() == View.GONE
                && mine.findViewById(R.id.my_express_number).getVisibility() == View.GONE);
    }

    // ---- switch account ----

    @Test
    public void addASecondAccountThenSwitchBackWithANewCode() throws Exception {
        signIn();
        SettingActivity settings = routeTo(SettingActivity.class, "/setting/SettingActivity");
        touch(view(settings, R.id.account_change));
        // No other account is saved yet: a hint leads to the switch screen, which adds one.
        touch(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ok));
        SwitchAccountActivity switcher = open(SwitchAccountActivity.class, waitForStart(SwitchAccountActivity.class));
        touch(view(switcher, R.id.add_account_layout1));
        Intent add = waitForStart(LoginByVerifyCodeActivity.class);
        // The code login is started with AddAccount set, the same extra the relogin further down
        // carries.
        assertTrue(add.getBooleanExtra("AddAccount", false));
        LoginByVerifyCodeActivity login = open(LoginByVerifyCodeActivity.class, add);
        String second = "13900000077";
        type(view(login, R.id.et_phone), second);
        touch(view(login, R.id.tv_send_code));
        waitFor("the code", () -> server.lastCode(second) != null);
        type(view(login, R.id.et_code), server.lastCode(second));
        // The agreement is ticked before tv_login, as on the password login.
        touch(view(login, R.id.iv_checked));
        touch(view(login, R.id.tv_login));
        loggedInAs(second);

        // Both accounts are kept now; a code login is no credential, so switching asks for a new code.
        SwitchAccountActivity again = routeTo(SwitchAccountActivity.class, "/setting/SwitchAccountActivity");
        RecyclerView accounts = view(again, R.id.recycler_view);
        // Three rows: the two saved accounts plus the add-account tile.
        waitFor("the saved accounts", () -> items(accounts) == 3);
        // The add-account tile shows neither word; the account in use shows 当前使用.
        View adding = rowWithText(accounts, "添加账号");
        assertFalse(shows(adding, "当前使用") || shows(adding, "删除"));
        // Accounts are listed with masked phones: the first three and the last four digits with
        // four stars between, so 13900000077 reads 139****0077.
        assertTrue(shows(rowWithText(accounts, "139****0077"), "当前使用"));
        // Touching the other account's layout asks to switch, and confirming the support dialog
        // leads to a fresh code login for that phone, because a code login leaves no credential to
        // reuse.
        touch(rowWithText(accounts, "138****0001").findViewById(R.id.layout));
        clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent relogin = waitForStart(LoginByVerifyCodeActivity.class);
        // The relogin keeps AddAccount and passes the other account's phone in userName.
        assertTrue(relogin.getBooleanExtra("AddAccount", false));
        assertEquals(OWNER_PHONE, relogin.getStringExtra("userName"));
        // Back on the accounts, the user clears the other account's record instead.
        touch(view(again, R.id.edit_tv));
        touch(rowWithText(accounts, "138****0001").findViewById(R.id.delete));
        clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Deleting the only other account brings up the empty state, and the history keeps one
        // account: the one in use.
        assertEquals(View.VISIBLE, view(again, R.id.no_account_layout).getVisibility());
        assertEquals(1, com.belvabex.common.utils.AccountHistoryManager.getInstance().hasHistoryAccounts().size());
    }

    // ---- log out ----

    @Test
    public void logOutFromTheSettingsEndsTheSession() throws Exception {
        signIn();
        // The token is kept before logging out so that the backend's answer to it can be checked
        // afterwards.
        String token = PreferenceUtils.getToken();
        SettingActivity settings = routeTo(SettingActivity.class, "/setting/SettingActivity");
        touch(view(settings, R.id.account));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForStart(LoginByVerifyCodeActivity.class);
        assertFalse(PreferenceUtils.hasToken());
        // The old token now gets status 102, which shows the server ended the session too, not
        // only the app's preferences.
        assertEquals("102", statusWithToken("GET", "home/getUserInfoAndAsset", token));
    }

    // ---- cancel the account ----

    @Test
    public void cancelTheAccountFromTheSettingsWithTheSmsCode() throws Exception {
        // enterAsSecondOwner creates a fresh account that the test can afford to delete.
        enterAsSecondOwner();
        String token = PreferenceUtils.getToken();
        SettingActivity settings = routeTo(SettingActivity.class, "/setting/SettingActivity");
        touch(view(settings, R.id.account_manager));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Row 0 of the account-management menu opens the first cancel screen; touchRow lets the
        // list's pressed state pass before the click lands.
        touchRow(menu.getListView(), 0);
        CancelAccountFirstActivity first = open(CancelAccountFirstActivity.class,
                waitForStart(CancelAccountFirstActivity.class));
        touch(view(first, R.id.tv_cancel_apply));
        CancelAccountPhoneActivity phone = open(CancelAccountPhoneActivity.class,
                waitForStart(CancelAccountPhoneActivity.class));
        // The login code is remembered so the wait below can tell the new cancel code apart from
        // it; otherwise the stale login code would satisfy the wait at once.
        String loginCode = server.lastCode(SECOND_OWNER);
        touch(view(phone, R.id.get_msg));
        waitFor("the code", () -> server.lastCode(SECOND_OWNER) != null && !server.lastCode(SECOND_OWNER).equals(loginCode));
        type(view(phone, R.id.input_short_msg), server.lastCode(SECOND_OWNER));
        touch(view(phone, R.id.tv_cancel_apply));
        // The positive button confirms the cancellation, after which the app is expected to go
        // back to the code login.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForStart(LoginByVerifyCodeActivity.class);
        // The phone screen has to be finishing before leave is called on it, so the screen's own
        // close is what the test checks.
        waitFor("the screen to close", phone::isFinishing);
        leave(phone);
        // The code was asked under a minute ago: its countdown ends with the screen gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        // As after a logout, no token is left and the old one gets 102 from the backend.
        assertFalse(PreferenceUtils.hasToken());
        assertEquals("102", statusWithToken("GET", "home/getUserInfoAndAsset", token));
        try {
            // The store's signIn throws IllegalArgumentException for a phone with no account, so
            // reaching fail means the account survived the cancellation.
            server.store().signIn(SECOND_OWNER);
            fail("the account is still there");
        } catch (IllegalArgumentException expected) {
            // gone
        }
    }

    /**
     * The two tests that follow each make a single reason to refuse the cancellation, and check
     * that only that reason's row is drawn.
     */
    @Test
    public void aWalletBalanceBlocksCancelling() throws Exception {
        // 李娜 has 23.00 in her community wallet and no open order.
        com.google.gson.JsonObject wallets = area("mine").getAsJsonObject("wallets");
        // Every change to the store in this file is made while holding the store's monitor, so it
        // does not interleave with requests the server is handling.
        synchronized (server.store()) {
            com.google.gson.JsonObject wallet = new com.google.gson.JsonObject();
            wallet.addProperty("balance", "23.00");
            // The wallet is keyed by the user id of the account that logs in below; a positive
            // balance is what the cancel screen is expected to list.
            wallets.add("u10002", wallet);
        }
        try {
            logIn("13800000002");
            CancelAccountFirstActivity first = applyToCancel(open(MainActivity.class, waitForStart(MainActivity.class)));
            // onScreen also needs a visible rectangle, so a row that is shown but laid out outside
            // the window fails.
            assertTrue("the money row is not shown", onScreen(first, R.id.tv_has_money) && onScreen(first, R.id.tv_has_money_tip));
            assertFalse("the order row is shown", view(first, R.id.tv_has_order).isShown() || view(first, R.id.tv_has_order_tip).isShown());
        } finally {
            synchronized (server.store()) {
                // The added wallet is removed whatever happened, so later tests see the seeded
                // wallets.
                wallets.remove("u10002");
            }
        }
    }

    @Test
    public void anOpenOrderBlocksCancelling() throws Exception {
        // 王明's order so1 awaits payment; his community wallet is emptied.
        com.google.gson.JsonObject wallet = area("mine").getAsJsonObject("wallets").getAsJsonObject("u10001");
        // The seeded balance is read under the lock and zeroed, so that the open order is the only
        // reason left to refuse.
        String balance;
        synchronized (server.store()) {
            balance = wallet.get("balance").getAsString();
            wallet.addProperty("balance", "0.00");
        }
        try {
            CancelAccountFirstActivity first = applyToCancel(signIn());
            assertTrue("the order row is not shown", onScreen(first, R.id.tv_has_order) && onScreen(first, R.id.tv_has_order_tip));
            assertFalse("the money row is shown", view(first, R.id.tv_has_money).isShown() || view(first, R.id.tv_has_money_tip).isShown());
        } finally {
            synchronized (server.store()) {
                // The balance is restored from the saved string, so later tests see the seeded
                // value.
                wallet.addProperty("balance", balance);
            }
        }
    }

    /** 我的 → 设置 → 账号管理 → 注销账号 → 申请注销, until the screen says the cancelling can't be done. */
    private static CancelAccountFirstActivity applyToCancel(MainActivity main) throws Exception {
        // The path is the one a user taps: the mine tab (child 4), its settings icon, account
        // management, the menu's first row, then the apply button.
        touch(((android.widget.LinearLayout) view(main, R.id.main_tabs)).getChildAt(4));
        touch(main.getTabFragment(4).getView().findViewById(R.id.iv_setting));
        touch(view(open(SettingActivity.class, waitForStart(SettingActivity.class)), R.id.account_manager));
        touchRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
        CancelAccountFirstActivity first = open(CancelAccountFirstActivity.class, waitForStart(CancelAccountFirstActivity.class));
        touch(view(first, R.id.tv_cancel_apply));
        // The refusal is recognised by the title turning into the can-not-complete string;
        // contentEquals compares against the CharSequence without converting it to a String first.
        String refused = first.getString(R.string.cancel_account_can_not_complete);
        waitFor("the refusal", () -> refused.contentEquals(((TextView) view(first, R.id.tv_title)).getText()));
        return first;
    }

    /** Whether the screen shows the view, drawn in its window. */
    private static boolean onScreen(Activity screen, int id) {
        View v = view(screen, id);
        // getGlobalVisibleRect returns false when no part of the view lies within the window, so a
        // shown view of zero size or scrolled out of view fails.
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Opens the screen of a route, as the app's callers start it (the mine tab's settings, My organisations' search). */
    private static <T extends Activity> T routeTo(Class<T> screen, String path) throws Exception {
        // The screen is started through the app's router helper with the route path, and then
        // opened from the intent that helper issued.
        com.belvabex.common.utils.ArouterUtils.startActivity(path);
        return open(screen, waitForStart(screen));
    }

    /** Touches the list's row where the list draws it; the list takes the tap once its pressed state has shown. */
    private static void touchRow(android.widget.ListView list, int position) throws Exception {
        // ListView children are only the rows on screen, so the adapter position is turned into a
        // child index: position 3 with first visible position 2 touches child 1. The looper then
        // idles for the pressed-state duration, because the list performs the click only after
        // showing the pressed state.
        touch(list.getChildAt(position - list.getFirstVisiblePosition()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
    }

    /** How many rows the list holds. */
    private static int items(RecyclerView list) {
        // A list with no adapter yet counts as empty rather than throwing, so waits can poll it
        // before the screen sets its adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The row at a position: scrolled to, or where the list cannot lay it out (a list in a row of
     * another), made and bound by the list's adapter as the list would.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) throws Exception {
        // At most ten rounds of scrolling to the position and idling 50 ms, so about half a second
        // of looper time, to get the row laid out.
        for (int i = 0; i < 10 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // If the row is still not laid out, for instance in a list nested in another list's row, a
        // holder is created and bound through the adapter. That holder is not attached to the
        // list, so its views are never shown: holds can read them and shows cannot.
        if (holder == null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** Waits until the phone's account is the one logged in. */
    private static void loggedInAs(String phone) throws Exception {
        // Both the token and the stored login phone must match, so a token still left from the
        // previous account, stored with that account's phone, keeps the wait going.
        waitFor(phone + " to be logged in", () -> PreferenceUtils.hasToken() && phone.equals(PreferenceUtils.getUserLoginPhone()));
    }

    /** The row of a list that shows this text, once the list has bound it. */
    private static View rowWithText(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        // Rows are searched in adapter order and the first one holding the text wins. Each poll
        // re-reads items, so rows that arrive later are searched too.
        waitFor("a row showing " + text, () -> {
            for (int i = 0; i < items(list); i++) {
                if (holds(row(list, i), text)) {
                    // row is called again for the match; when the row was not laid out, this binds
                    // a second fresh holder, and that one is what gets returned.
                    found[0] = row(list, i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Support-library AlertDialogs are not platform AlertDialogs, so the latest dialog of any kind
     * is taken and must be the support class before its button is touched.
     */
    private static void clickSupportDialogButton(int which) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog", dialog instanceof android.support.v7.app.AlertDialog);
        touch(((android.support.v7.app.AlertDialog) dialog).getButton(which));
    }

    /** Opens My organisations and taps a menu of one of them (the view in the menu row given). */
    private static void tapOrganisationMenu(String orgName, String menuName, int viewId) throws Exception {
        // As the mine tab's "my organisations" opens it.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
        // The route above is the one the mine tab uses for My organisations.
        MineOrganizationActivity mine = open(MineOrganizationActivity.class, waitForStart(MineOrganizationActivity.class));
        RecyclerView list = view(mine, R.id.recycler_view);
        // The wait is for a row holding orgName rather than for a count, because how many orgs are
        // listed depends on the logged-in user.
        waitFor("my organisations", () -> {
            for (int i = 0; i < items(list); i++) {
                if (holds(row(list, i), orgName)) {
                    return true;
                }
            }
            return false;
        });
        // A current org that differs from the stored one is switched to, and the list reloaded: its rows are looked up after.
        settle();
        // The org's row holds a nested RecyclerView of menus, which must have laid out children
        // before rowWithText can find a menu in it.
        RecyclerView menus = rowWithText(list, orgName).findViewById(R.id.org_item_child);
        waitFor("its menus laid out", () -> menus.getChildCount() > 0);
        View row = rowWithText(menus, menuName);
        // viewId 0 touches the whole menu row; any other id touches that view inside it.
        touch((viewId == 0 ? row : row.findViewById(viewId)));
    }

    // ---- my organisations ----

    @Test
    public void switchTheCurrentOrganisationFromMyOrganisations() throws Exception {
        // The mine tab's switch, the mine tab's org name and the home title are read once and
        // reused across the loop.
        MainActivity main = signIn();
        touch(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(4));
        TextView switchHouse = main.getTabFragment(4).getView().findViewById(R.id.tvSwitchHouse);
        TextView mineOrg = main.getTabFragment(4).getView().findViewById(R.id.tvMyHouse);
        TextView homeOrg = main.getTabFragment(0).getView().findViewById(R.id.text_title);
        // The switch label must read 切换房屋 before it is touched.
        waitFor("切换房屋", () -> "切换房屋".contentEquals(switchHouse.getText()));
        // His three orgs and the park enterprise he administers, all passed: each in turn is switched
        // to, the first one (current at the start) last.
        for (String name : new String[] {"翠苑便利店", "翠苑家政服务社", "翠苑科技有限公司", "王明的家"}) {
            // Four orgs are visited, and the last one is the org current at the start, so the test
            // ends in the seeded state for the tests after it.
            touch(switchHouse);
            MineOrganizationActivity mine = open(MineOrganizationActivity.class, waitForStart(MineOrganizationActivity.class));
            RecyclerView list = view(mine, R.id.recycler_view);
            // Every visit expects exactly the four orgs in the list.
            waitFor("my organisations", () -> items(list) == 4);
            // The screen first stores the backend's current org; a list load still on its way would
            // answer the old current org and switch back to it.
            settle();
            // The row's view_item asks to switch, and the positive button of the support dialog
            // confirms it.
            touch(rowWithText(list, name).findViewById(R.id.view_item));
            clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
            // After a switch the chosen org is expected at row 0, carrying the org_now label.
            waitFor(name + " current", () -> holds(row(list, 0), name) && holds(row(list, 0), app().getString(R.string.org_now)));
            mine.onBackPressed();
            // Going back to the main screen must carry the new org's name to the mine tab, and
            // then to the home tab's title.
            waitFor(name + " on the mine tab", () -> name.contentEquals(mineOrg.getText()));
            touch(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(0));
            waitFor(name + " on the home tab", () -> name.contentEquals(homeOrg.getText()));
            touch(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(4));
            // No refusal toast saying the user is not a member may have appeared during any
            // switch.
            assertFalse(org.robolectric.shadows.ShadowToast.showedToast("您不是该组织的成员"));
        }
    }

    // ---- approve who asks to join, invite with a QR code ----

    @Test
    public void theManagerApprovesAJoinRequest() throws Exception {
        // Eleven neighbours asked before him: his request is the twelfth, below a screen of them.
        java.util.List<String> neighbours = neighboursAskToJoin("o2101", 11);
        try {
            logIn("13900000066");
            loggedInAs("13900000066");
            String applicant = PreferenceUtils.getToken();
            // The applicant's join request is made through the API; the part of this test done by
            // touch is the approval.
            assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=o2101&userType=1&communityId=c1001", applicant));

            // The waiting list masks phones, so the applicant's row is found by 139****0066.
            ownerPassesTheRequestOf("139****0066");
            // Approval is read from the applicant's own org list. [^}]* keeps the id and
            // approveStatus 1 within one flat JSON object, so another org's status cannot match.
            waitFor("the approval", () -> answer("GET", "orgInfo/getOrgInfoList", applicant)
                    .matches("(?s).*\"id\":\"o2101\"[^}]*\"approveStatus\":\"1\".*"));
            // Only the manager decides: the new member cannot.
            assertEquals("108", statusWithToken("GET", "orgStruct/getApproveUserInfo?orgId=o2101", applicant));
            // The neighbours still wait.
            for (String id : neighbours) {
                // Each neighbour's membership still has approveStatus 0, because the approval
                // ticked only the applicant.
                assertEquals("0", membership("o2101", id).get("approveStatus").getAsString());
            }
        } finally {
            // They leave the stand-in, as the tests after this one know it.
            java.lang.reflect.Field users = server.store().getClass().getDeclaredField("users");
            users.setAccessible(true);
            synchronized (server.store()) {
                // An explicit Iterator is used so entries can be removed from the JsonArray while
                // walking it.
                for (java.util.Iterator<com.google.gson.JsonElement> m = org("o2101").getAsJsonArray("members").iterator(); m.hasNext(); ) {
                    if (neighbours.contains(m.next().getAsJsonObject().get("userId").getAsString())) {
                        m.remove();
                    }
                }
                ((java.util.Map<?, ?>) users.get(server.store())).keySet().removeAll(neighbours);
            }
        }
    }

    /** Neighbours (phones 139000007nn) who asked from their own phones to join the org: they wait for its manager. */
    private static java.util.List<String> neighboursAskToJoin(String orgId, int count) throws Exception {
        // addUser is private to the store and is invoked by reflection; it returns the new user as
        // JSON with its userId filled in.
        java.lang.reflect.Method addUser = server.store().getClass().getDeclaredMethod("addUser", com.google.gson.JsonObject.class);
        addUser.setAccessible(true);
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (int i = 1; i <= count; i++) {
            com.google.gson.JsonObject neighbour = new com.google.gson.JsonObject();
            // %02d pads the index to two digits: i = 1 gives a phone ending in 01, and i = 11 one
            // ending in 11.
            neighbour.addProperty("phone", String.format("139000007%02d", i));
            neighbour.addProperty("nickName", "邻居" + i);
            String token;
            // The user is created and signed in under the store's lock; the HTTP join request goes
            // out after the lock is released.
            synchronized (server.store()) {
                ids.add(((com.google.gson.JsonObject) addUser.invoke(server.store(), neighbour)).get("userId").getAsString());
                token = server.store().signIn(neighbour.get("phone").getAsString());
            }
            assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=" + orgId + "&userType=1&communityId=c1001", token));
        }
        return ids;
    }

    /**
     * NATIVE graphics mode makes bitmaps hold real pixels, so the code's picture can be drawn,
     * shared and decoded.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void inviteWithAQrCodeThatCanBeRenewed() throws Exception {
        signIn();
        // The home has asked for the newest version, whose download page the screen's code leads to.
        waitFor("the download page", () -> !android.text.TextUtils.isEmpty(PreferenceUtils.getDownloadPage()));
        // As OrgWaitVerifyActivity opens it for the org.
        android.os.Bundle org = new android.os.Bundle();
        // The bundle carries the org id, an empty logo and the org name as the invite screen's
        // inputs.
        org.putString("orgId", "o2101");
        org.putString("orgLogo", "");
        org.putString("orgName", "王明的家");
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine_app/InviteActivity", org);
        InviteActivity invite = open(InviteActivity.class, waitForStart(InviteActivity.class));
        // The invite screen must have drawn an image into iv_qr_code.
        assertNotNull(((ImageView) view(invite, R.id.iv_qr_code)).getDrawable());
        touch(view(invite, R.id.tv_invite));
        MyInviteQRCodeActivity qr = open(MyInviteQRCodeActivity.class, waitForStart(MyInviteQRCodeActivity.class));
        TextView end = view(qr, R.id.tv_invite_time_end);
        // The end date shows as yyyy-MM-dd text once the invite code has loaded.
        waitFor("the invite code", () -> end.getText().toString().matches(".*\\d{4}-\\d{2}-\\d{2}.*"));
        ImageView pic = view(qr, R.id.invite_code_pic);
        assertNotNull(pic.getDrawable());
        // The current code is read from the backend. \w+ captures letters, digits and underscores,
        // and the greedy prefix takes the last qrCode in the answer.
        String first = answer("GET", "orgQrcode/selectMyQrcode?orgId=o2101", PreferenceUtils.getToken())
                .replaceAll("(?s).*\"qrCode\":\"(\\w+)\".*", "$1");
        // 发送 offers the channels; the messaging app gets the code's picture, and reads the code from it.
        touch(view(qr, R.id.send_code));
        // Child 3 of the share row is the entry the test treats as the messaging app; touching it
        // starts an intent that carries the picture as EXTRA_STREAM.
        touch(((ViewGroup) view(qr, R.id.my_share)).getChildAt(3));
        Intent sms = shadowOf(qr).getNextStartedActivity();
        // The shared picture is decoded as a scanner would read it, and must give the code the
        // backend holds.
        assertEquals(first, scanned((android.net.Uri) sms.getParcelableExtra(Intent.EXTRA_STREAM)));
        android.graphics.drawable.Drawable old = pic.getDrawable();
        touch(view(qr, R.id.tv_rebuild_code));
        // The comparison is by reference: renewing the code sets a new drawable object.
        waitFor("the new code drawn", () -> pic.getDrawable() != old);
        // The old code no longer leads to the organisation.
        assertEquals("106", statusWithToken("GET", "orgQrcode/selectQrcodeByQrcode?qrCode=" + first, PreferenceUtils.getToken()));
        // After renewing, the share row must be hidden, so the old picture is no longer offered.
        assertFalse("the share row still offers the old code's picture", view(qr, R.id.my_share).isShown());
        // 发送 → 短信 again: the messaging app reads the new code, which leads to the organisation.
        touch(view(qr, R.id.send_code));
        touch(((ViewGroup) view(qr, R.id.my_share)).getChildAt(3));
        String renewed = answer("GET", "orgQrcode/selectMyQrcode?orgId=o2101", PreferenceUtils.getToken())
                .replaceAll("(?s).*\"qrCode\":\"(\\w+)\".*", "$1");
        // The second share must carry the renewed code, and looking that code up gets status 100.
        assertEquals(renewed, scanned((android.net.Uri) shadowOf(qr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM)));
        assertEquals("100", statusWithToken("GET", "orgQrcode/selectQrcodeByQrcode?qrCode=" + renewed, PreferenceUtils.getToken()));
    }

    /** The code a phone's scanner reads from the picture at the uri: the square in its middle, where the code is drawn. */
    private static String scanned(android.net.Uri picture) throws Exception {
        // The picture is read back through the content resolver from the shared uri.
        android.graphics.Bitmap shot = android.graphics.BitmapFactory.decodeStream(app().getContentResolver().openInputStream(picture));
        // A square of the picture's height is cut from its middle. Example: 1080×720 gives an x
        // offset of (1080 − 720) / 2 = 180 and a 720×720 square. A picture taller than wide gives
        // a negative offset, and createBitmap then throws IllegalArgumentException.
        android.graphics.Bitmap p = android.graphics.Bitmap.createBitmap(shot, (shot.getWidth() - shot.getHeight()) / 2, 0, shot.getHeight(), shot.getHeight());
        int[] pixels = new int[p.getWidth() * p.getHeight()];
        p.getPixels(pixels, 0, p.getWidth(), 0, 0, p.getWidth(), p.getHeight());
        // PURE_BARCODE tells ZXing the image holds only an unrotated code, so it reads the modules
        // straight from the square; getText returns the encoded string.
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(p.getWidth(), p.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    // ---- switch the house lived in ----

    @Test
    public void switchTheHouseFromTheHomeTitle() throws Exception {
        MainActivity main = signIn();
        // After sign-in the home answers on its own: it makes the first of the user's houses the one
        // lived in (the address history) and refreshes; a late answer would undo the switch below.
        android.support.v4.widget.SwipeRefreshLayout refresh = view(main, R.id.main_refresh_view);
        waitFor("the home to settle the house", () -> !PreferenceUtils.getOrgAddressHistory().isEmpty() && !refresh.isRefreshing()
                && PreferenceUtils.getOrgAddressHistory().get(0).getHouseId().equals(PreferenceUtils.getRoomId()));
        // before is the house lived in once the home has settled, as the wait above proves.
        String before = PreferenceUtils.getRoomId();
        touch(main.getTabFragment(0).getView().findViewById(R.id.tx_project_name));
        MainChooseAddressActivity choose = open(MainChooseAddressActivity.class, waitForStart(MainChooseAddressActivity.class));
        RecyclerView orgs = view(choose, R.id.recycle_view);
        waitFor("my addresses", () -> items(orgs) > 0);
        // Only the property centre's row is used; its nested list must hold exactly two houses.
        RecyclerView houses = rowWithText(orgs, "翠苑小区物业服务中心").findViewById(R.id.recycler_view);
        waitFor("the houses", () -> items(houses) == 2);
        // The row of the other house, by the house id the list holds.
        java.util.List<OrgAddress> list = null;
        // The last org with this name wins. If none has it, list stays null, and list.get below
        // throws NullPointerException.
        for (com.belvabex.xflc.bean.MyOrgAddress org : choose.getAddressList()) {
            list = "翠苑小区物业服务中心".equals(org.getOrgName()) ? org.getAddressList() : list;
        }
        // other is the index of the house not lived in: if row 0 is the current house, row 1 is
        // chosen, otherwise row 0. Example: with before r3001 and houses [r3001, r3004], other is
        // 1 and chosen is r3004.
        int other = before.equals(list.get(0).getHouseId()) ? 1 : 0;
        String chosen = list.get(other).getHouseId();
        // Each row reads its own house's address.
        for (int i = 0; i < 2; i++) {
            String shown = ((TextView) row(houses, i).findViewById(R.id.tx_address)).getText().toString();
            // Each row's address must end with its own house's name and not with the other's, so
            // two rows showing the same house fail.
            assertTrue(shown, shown.endsWith(list.get(i).getHouseName()) && !shown.endsWith(list.get(1 - i).getHouseName()));
        }
        touch(row(houses, other));
        Intent back = waitForStart(MainActivity.class);
        // The main screen is restarted with TAB_SELECT 0, the home tab.
        assertEquals(0, back.getIntExtra("TAB_SELECT", -1));
        // the chosen house is stored as the app's answer arrives
        waitFor("the chosen house", () -> chosen.equals(PreferenceUtils.getRoomId()));
        // The backend's ownerAsset must now name the chosen room, checked within one object by
        // [^}]*.
        assertTrue(answer("GET", "home/getUserInfoAndAsset", PreferenceUtils.getToken())
                .matches("(?s).*\"ownerAsset\":\\{[^}]*\"roomId\":\"" + chosen + "\".*"));
        // the main screen opens on it and keeps it
        open(MainActivity.class, back);
        // Once the main screen has opened and its loads have run, the stored room must still be
        // the chosen one.
        settle();
        assertEquals(chosen, PreferenceUtils.getRoomId());
    }

    // ---- the older community, building and room picker ----

    @Test
    public void pickTheCommunityBuildingAndRoomOfAStoreroom() throws Exception {
        signIn();
        // The mine tab's storerooms (WarehouseInfomationFragment) open the storeroom form, whose
        // address row opens the picker for a storeroom (houseType 22).
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_mine/AddWarehouseInfomationActivity");
        com.belvabex.mine.complete.AddWarehouseInfomationActivity storeroom = open(com.belvabex.mine.complete.AddWarehouseInfomationActivity.class,
                waitForStart(com.belvabex.mine.complete.AddWarehouseInfomationActivity.class));
        // The form's address row starts the community picker, handing it the form's houseType.
        touch(view(storeroom, R.id.cmi_ware_house_item));
        Intent pick = waitForStart(ChooseComActivity.class);
        assertEquals("22", pick.getStringExtra("houseType"));
        ChooseComActivity com = open(ChooseComActivity.class, pick);
        android.widget.ListView coms = view(com, R.id.list_choose);
        // The list's first row is the city header.
        waitFor("the communities", () -> coms.getAdapter() != null && coms.getAdapter().getCount() > 1);
        // Item 1 is the first community after the header, and its id must be c1001.
        assertEquals("c1001", ((com.braberel.domain.CommunityInfo) coms.getAdapter().getItem(1)).getCommunityId());
        touchRow(coms, 1);
        // The picker starts the building screen for a result. getNextStartedActivityForResult
        // keeps the request intent so the result can be fed back to it later.
        org.robolectric.shadows.ShadowActivity.IntentForResult toBuild = shadowOf(com).getNextStartedActivityForResult();
        ChooseBuildActivity build = open(ChooseBuildActivity.class, toBuild.intent);
        android.widget.ListView builds = view(build, R.id.list_choose);
        waitFor("the buildings", () -> builds.getAdapter() != null && builds.getAdapter().getCount() > 0);
        touchRow(builds, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult toRoom = shadowOf(build).getNextStartedActivityForResult();
        ChooseRoomActivity room = open(ChooseRoomActivity.class, toRoom.intent);
        android.widget.ListView rooms = view(room, R.id.list_choose);
        // The chosen building must offer exactly three rooms.
        waitFor("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 3);
        touchRow(rooms, 0);
        // Results are passed back up by hand, innermost first: the room screen's result to the
        // building screen, then the building screen's result to the community screen.
        shadowOf(build).receiveResult(toRoom.intent, shadowOf(room).getResultCode(), shadowOf(room).getResultIntent());
        shadowOf(com).receiveResult(toBuild.intent, shadowOf(build).getResultCode(), shadowOf(build).getResultIntent());
        // The community picker finishes once the room has come back through it.
        assertTrue(com.isFinishing());
        String picked = shadowOf(com).getResultIntent().getStringExtra("roomInfoStr");
        // roomInfoStr is JSON text; the room id and block name are checked as substrings, with the
        // text printed on failure.
        assertTrue(picked, picked.contains("\"roomId\":\"r3001\"") && picked.contains("\"blockName\":\"1幢\""));
    }

    // ---- choose the community to live in ----

    /** A new user (no house imported under the phone) picks the city and 翠苑小区, up to the role screen. */
    private static ChooseRoleActivity newUserChoosesTheCommunity(String phone) throws Exception {
        logIn(phone);
        loggedInAs(phone);
        // As LoginHelper opens it for a new user without a house.
        android.os.Bundle newUser = new android.os.Bundle();
        newUser.putBoolean("NOT_ORG", true);
        newUser.putBoolean("REGISTER", true);
        // The userId extra is resolved from the backend with the session token, because the
        // preferences are not read for it here.
        newUser.putString("userId", userIdOf(PreferenceUtils.getToken()));
        // The route opens the project screen with the bundle's extras, the ones a new user without
        // a house arrives with.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", newUser);
        return choosesTheCommunity(open(OrgChooseProjectActivity.class, waitForStart(OrgChooseProjectActivity.class)));
    }

    /** A new user picks the city by hand, then the community, on the screen that chooses it. */
    private static ChooseRoleActivity choosesTheCommunity(OrgChooseProjectActivity project) throws Exception {
        // No location: the city is picked by hand.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // The city row is touched after the location question has been answered no.
        touch(view(project, R.id.tx_city));
        Intent pick = waitForStart(OrgChooseCityActivity.class);
        OrgChooseCityActivity cities = open(OrgChooseCityActivity.class, pick);
        waitFor("the cities", () -> items(view(cities, R.id.recycler_view)) > 0);
        // The city is searched by its name.
        touch(view(cities, R.id.tx_search));
        // The city list's search opens a separate screen whose result must be passed back by hand.
        Intent toSearch = waitForStart(com.belvabex.organization.mine.OrgSearchCityActivity.class);
        com.belvabex.organization.mine.OrgSearchCityActivity search = open(com.belvabex.organization.mine.OrgSearchCityActivity.class, toSearch);
        TextView keyword = view(search, R.id.tx_search);
        type(keyword, "杭州");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which is what
        // runs the search.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = view(search, R.id.recycler_view);
        waitFor("the city found", () -> items(found) > 0);
        touch(rowWithText(found, "杭州市"));
        // Results go back two levels: the search's result to the city list, and then the city
        // list's result to the project screen under its request pick.
        shadowOf(cities).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(project).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        RecyclerView communities = view(project, R.id.recycler_view);
        waitFor("the communities", () -> items(communities) == 1);
        touch(rowWithText(communities, "翠苑小区"));
        // The community offers families and companies: the new user says which one is theirs.
        Intent role = waitForStart(ChooseRoleActivity.class);
        // The role screen is started for c1001, and the same community is already stored in the
        // preferences.
        assertEquals("c1001", role.getStringExtra("communityId"));
        assertEquals("c1001", PreferenceUtils.getCommunityId());
        return open(ChooseRoleActivity.class, role);
    }

    /** A family: the house, then the families that live there. */
    private static ChooseFamilyActivity familiesOfTheHouse(ChooseRoleActivity role, String house) throws Exception {
        // layout_family picks the family role and opens the single-house picker.
        touch(view(role, R.id.layout_family));
        com.belvabex.organization.mine.OrgChooseHouseSingleActivity houseScreen = open(com.belvabex.organization.mine.OrgChooseHouseSingleActivity.class,
                waitForStart(com.belvabex.organization.mine.OrgChooseHouseSingleActivity.class));
        RecyclerView houses = view(houseScreen, R.id.recycler_view);
        waitFor("the houses", () -> items(houses) > 0);
        touch(rowWithText(houses, house));
        // The title bar's right text confirms the ticked house and opens the family list for it.
        touch(((com.belvabex.common.view.TitleBar) view(houseScreen, R.id.title_bar)).rightTv);
        return open(ChooseFamilyActivity.class, waitForStart(ChooseFamilyActivity.class));
    }

    @Test
    public void aNewUserPicksTheCityAndTheCommunityToLiveIn() throws Exception {
        ChooseFamilyActivity families = familiesOfTheHouse(newUserChoosesTheCommunity("13900000055"), "1幢1单元101");
        // Exactly one family, the seeded owner's, lives in 1幢1单元101.
        waitFor("the family of the house", () -> items(view(families, R.id.recycler_view)) == 1 && holds(view(families, R.id.recycler_view), "王明的家"));
    }

    /** The user's membership of the org as the backend stand-in keeps it. */
    private static com.google.gson.JsonObject membership(String orgId, String userId) throws Exception {
        // The members are walked under the store's lock. The object returned is the live entry in
        // the store, so edits to it change what the server answers and later reads see the
        // server's changes.
        synchronized (server.store()) {
            for (com.google.gson.JsonElement m : org(orgId).getAsJsonArray("members")) {
                if (userId.equals(m.getAsJsonObject().get("userId").getAsString())) {
                    return m.getAsJsonObject();
                }
            }
        }
        // A missing membership fails the test with the org and user named.
        throw new AssertionError("no membership of " + userId + " in " + orgId);
    }

    /** The org as the backend stand-in keeps it. */
    private static com.google.gson.JsonObject org(String orgId) throws Exception {
        // Unlike membership, this walk takes no lock of its own, and it returns the live org
        // object from the store's orgs array.
        for (com.google.gson.JsonElement o : area("account").getAsJsonArray("orgs")) {
            if (orgId.equals(o.getAsJsonObject().get("id").getAsString())) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError("no org " + orgId);
    }

    /** Whether the backend's organisations of the token's user hold the org with this approval state. */
    private static boolean orgState(String token, String orgId, String approveStatus) throws Exception {
        // [^}]* stops at the first closing brace, so the id and the approval state must sit in the
        // same flat object. Example: {"id":"o2101","orgName":"x","approveStatus":"1"} matches
        // state 1, while another org's state cannot.
        return answer("GET", "orgInfo/getOrgInfoList", token)
                .matches("(?s).*\"id\":\"" + orgId + "\"[^}]*\"approveStatus\":\"" + approveStatus + "\".*");
    }

    // ---- a new user asks to join a family or a company ----

    @Test
    public void aNewUserAsksToLiveInAnotherOwnersHouseAsAFamilyMember() throws Exception {
        ChooseFamilyActivity families = familiesOfTheHouse(newUserChoosesTheCommunity("13900000081"), "1幢1单元101");
        RecyclerView list = view(families, R.id.recycler_view);
        waitFor("the family of the house", () -> items(list) == 1);
        // Touching the only family's layout opens the registration form for it.
        touch(row(list, 0).findViewById(R.id.layout));
        com.belvabex.user.view.RegisterCompleteActivity complete = open(com.belvabex.user.view.RegisterCompleteActivity.class,
                waitForStart(com.belvabex.user.view.RegisterCompleteActivity.class));
        // No identity chosen, then no name: the form says so.
        touch(view(complete, R.id.tx_submit));
        // The first submit is refused with the choose-identity toast.
        assertEquals(app().getString(R.string.uama_user_choose_identity), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // settle lets the toast and its handling pass before the identity picker is opened.
        settle();
        touch(view(complete, R.id.tx_identify));
        Intent pick = waitForStart(com.belvabex.user.view.SelectListPageActivity.class);
        com.belvabex.user.view.SelectListPageActivity identities = open(com.belvabex.user.view.SelectListPageActivity.class, pick);
        touch(rowWithText(view(identities, R.id.select_list), app().getString(R.string.uama_user_family_members)).findViewById(R.id.select_list_group));
        // The picker's result is handed to the form with code 1991, the same code chooseIdentity
        // uses.
        shadowOf(complete).receiveResult(pick, 1991, shadowOf(identities).getResultIntent());
        touch(view(complete, R.id.tx_submit));
        // With an identity but no name, the second submit is refused with the real-name toast.
        assertEquals(app().getString(R.string.uama_user_input_real_name), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        settle();
        type(view(complete, R.id.tx_edit_name), "李雷");
        touch(view(complete, R.id.tx_submit));
        nextStartOf(MainActivity.class);
        // The owner's family has the request waiting, as a family member of the house.
        String member = PreferenceUtils.getToken();
        // The new member's request to join the family o2101 waits with state 0.
        assertTrue(orgState(member, "o2101", "0"));
        String memberId = userIdOf(member);
        com.google.gson.JsonObject request = membership("o2101", memberId);
        // The stored request has userType 2 and the family's house r3001.
        assertEquals("2", request.get("userType").getAsString());
        assertEquals("r3001", request.get("houseId").getAsString());
        // The name typed on the form is now the account's userName on the backend.
        assertTrue(answer("GET", "home/getUserInfoAndAsset", member).contains("\"userName\":\"李雷\""));
        // The owner passes it: the member lives in the house (its residents, the member's houses).
        ownerPassesTheRequestOf("李雷");
        waitFor("the approval", () -> orgState(member, "o2101", "1"));
        // Once passed, the family's house is among the member's houses.
        assertTrue(answer("GET", "ownerAsset/getMyOrgOwnerAsset", member).contains("\"houseId\":\"r3001\""));
        // Among the residents the member is family, not an owner (isAuth "1"), and the owner stays one.
        String residents = answer("GET", "org/house/property/user/list?orgId=o2101&houseId=r3001", PreferenceUtils.getToken());
        // [^}]* keeps id and isAuth within one resident object: the new member has isAuth 0, and
        // the owner u10001 keeps isAuth 1.
        assertTrue(residents, residents.matches("(?s).*\"id\":\"" + memberId + "\"[^}]*\"isAuth\":\"0\".*"));
        assertTrue(residents, residents.matches("(?s).*\"id\":\"u10001\"[^}]*\"isAuth\":\"1\".*"));
    }

    @Test
    public void aNewUserFindsACompanyOfTheCommunityAndAsksToJoinIt() throws Exception {
        // layout_staff takes the company path from the role screen.
        touch(view(newUserChoosesTheCommunity("13900000082"), R.id.layout_staff));
        com.belvabex.user.view.ChooseCompanyActivity companies = open(com.belvabex.user.view.ChooseCompanyActivity.class,
                waitForStart(com.belvabex.user.view.ChooseCompanyActivity.class));
        RecyclerView list = view(companies, R.id.recycler_view);
        // At least three companies are listed before the search is used.
        waitFor("the companies", () -> items(list) >= 3);
        // The company is found by a keyword typed in the search screen's field, the one drawn topmost.
        touch(view(companies, R.id.search_layout));
        com.belvabex.user.view.ChooseCompanySearchActivity search = open(com.belvabex.user.view.ChooseCompanySearchActivity.class,
                waitForStart(com.belvabex.user.view.ChooseCompanySearchActivity.class));
        android.widget.EditText keyword = topmostField(search.getWindow().getDecorView());
        type(keyword, "家政");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = view(search, R.id.recycler_view);
        // The keyword must narrow the result to exactly one company.
        waitFor("the company found", () -> items(found) == 1);
        touch(rowWithText(found, "翠苑家政服务社"));
        com.belvabex.user.view.RegisterCompleteActivity complete = open(com.belvabex.user.view.RegisterCompleteActivity.class,
                waitForStart(com.belvabex.user.view.RegisterCompleteActivity.class));
        type(view(complete, R.id.tx_edit_name), "韩梅梅");
        touch(view(complete, R.id.tx_submit));
        // The confirmation names the person and the company.
        Dialog confirm = confirmation(complete);
        // The confirmation dialog must hold the company's name.
        assertTrue(holds(confirm.getWindow().getDecorView(), "翠苑家政服务社"));
        touch(confirm.findViewById(R.id.tx_ok));
        nextStartOf(MainActivity.class);
        // The request to join o2103, the company found, waits with state 0.
        assertTrue(orgState(PreferenceUtils.getToken(), "o2103", "0"));
    }

    /** The registration form's confirmation of a company, once it shows. */
    private static Dialog confirmation(com.belvabex.user.view.RegisterCompleteActivity complete) throws Exception {
        android.support.v4.app.DialogFragment[] confirm = new android.support.v4.app.DialogFragment[1];
        // The fragment is looked up by its tag on each poll; its Dialog exists only once the
        // fragment has created it, so both have to be non-null.
        waitFor("the confirmation", () -> (confirm[0] = (android.support.v4.app.DialogFragment) complete.getSupportFragmentManager()
                .findFragmentByTag("mRegisterResultFragment")) != null && confirm[0].getDialog() != null);
        return confirm[0].getDialog();
    }

    /** Picks the identity on the registration form, as its picker offers it. */
    private static void chooseIdentity(com.belvabex.user.view.RegisterCompleteActivity complete, int identity) throws Exception {
        // The identity entry opens the list picker, whose result the form reads.
        touch(view(complete, R.id.tx_identify));
        Intent pick = waitForStart(com.belvabex.user.view.SelectListPageActivity.class);
        com.belvabex.user.view.SelectListPageActivity identities = open(com.belvabex.user.view.SelectListPageActivity.class, pick);
        // The row is found by the identity's string resource, and its group view is the part
        // touched.
        touch(rowWithText(view(identities, R.id.select_list), app().getString(identity)).findViewById(R.id.select_list_group));
        // The result goes back with code 1991, the same code the tests pass when they pick the
        // identity by hand.
        shadowOf(complete).receiveResult(pick, 1991, shadowOf(identities).getResultIntent());
    }

    @Test
    public void aNewUserRegistersWithTheFamilysInvitationQrCode() throws Exception {
        // The code the owner's invite screen shows.
        String qrCode = answer("GET", "orgQrcode/selectMyQrcode?orgId=o2101", server.store().signIn(OWNER_PHONE))
                .replaceAll("(?s).*\"qrCode\":\"(\\w+)\".*", "$1");
        // The code above is read with a fresh token for the owner from the store, so the test
        // itself opens no session for that.
        String phone = "13900000084";
        PreferenceUtils.setFirstEnter();
        LoginByVerifyCodeActivity login = open(LoginByVerifyCodeActivity.class, new Intent(app(), LoginByVerifyCodeActivity.class));
        // CAMERA is granted before the invitation entry is touched, so the scanner can open once
        // the dialog is confirmed.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        touch(view(login, R.id.tvInvitationCodeRegistration));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        com.ixletra.ScanInvitationActivity scan = open(com.ixletra.ScanInvitationActivity.class,
                waitForStart(com.ixletra.ScanInvitationActivity.class));
        // The camera (the ScanKit stand-in has none) reads the code.
        scan.handleDecode(qrCode);
        // handleDecode is given the code directly, as the camera would report it, and the app is
        // expected to open registration for the code's family.
        RegisterActivity register = open(RegisterActivity.class, waitForStart(RegisterActivity.class));
        // registers fills the form for the new phone and saves it.
        registers(register, phone);
        com.belvabex.user.view.RegisterCompleteActivity complete = open(com.belvabex.user.view.RegisterCompleteActivity.class,
                waitForStart(com.belvabex.user.view.RegisterCompleteActivity.class));
        // The form shows the family and the house the code names.
        assertEquals("王明的家", ((TextView) view(complete, R.id.tx_family)).getText().toString());
        // The form must show the family and the house named by the code.
        assertEquals("1幢1单元101", ((TextView) view(complete, R.id.tx_house)).getText().toString());
        // The identity picked is family member.
        chooseIdentity(complete, R.string.uama_user_family_members);
        type(view(complete, R.id.tx_edit_name), "韩梅");
        touch(view(complete, R.id.tx_submit));
        nextStartOf(MainActivity.class);
        // The request waits for the family's audit, with the name, the identity and the house.
        com.google.gson.JsonObject request = membership("o2101", userIdOf(PreferenceUtils.getToken()));
        // The request waits for the family's audit with state 0, userType 2 and the house r3001.
        assertEquals("0", request.get("approveStatus").getAsString());
        assertEquals("2", request.get("userType").getAsString());
        assertEquals("r3001", request.get("houseId").getAsString());
        assertTrue(answer("GET", "home/getUserInfoAndAsset", PreferenceUtils.getToken()).contains("\"userName\":\"韩梅\""));
    }

    @Test
    public void anOwnerRegistersTheFamilyOfTheHouseFromMyOrganisations() throws Exception {
        // The fresh second owner holds house r3002, which has no family yet.
        enterAsSecondOwner();
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
        MineOrganizationActivity mine = open(MineOrganizationActivity.class, waitForStart(MineOrganizationActivity.class));
        // settle lets My organisations store the backend's current org before anything is touched.
        settle();
        registerAnOrgInTheCommunity(mine);
        // A family: the owner's house, which has none yet, so the form follows.
        familiesOfTheHouse(open(ChooseRoleActivity.class, waitForStart(ChooseRoleActivity.class)), "1幢1单元102");
        com.belvabex.user.view.RegisterCompleteActivity complete = open(com.belvabex.user.view.RegisterCompleteActivity.class,
                waitForStart(com.belvabex.user.view.RegisterCompleteActivity.class));
        // The identity picked is owner.
        chooseIdentity(complete, R.string.uama_user_owner);
        touch(view(complete, R.id.tx_submit));
        // The new family waits for audit, with the owner's request for the house.
        MineOrganizationActivity after = open(MineOrganizationActivity.class, waitForStart(MineOrganizationActivity.class));
        RecyclerView list = view(after, R.id.recycler_view);
        // The new family's row must carry the org_audit label.
        waitFor("the family waiting", () -> items(list) > 0 && holds(rowWithText(list, "李红的家"), app().getString(R.string.org_audit)));
        String orgs = answer("GET", "orgInfo/getOrgInfoList", PreferenceUtils.getToken());
        // The org id is cut from the list answer, as the id that directly precedes the new
        // family's orgName. If there is no match, the whole answer is kept, and membership then
        // fails.
        String orgId = orgs.replaceAll("(?s).*\"id\":\"(\\w+)\",\"orgName\":\"李红的家\".*", "$1");
        com.google.gson.JsonObject request = membership(orgId, userIdOf(PreferenceUtils.getToken()));
        assertEquals("0", request.get("approveStatus").getAsString());
        // The owner's request carries userType 1 and the owner's house r3002.
        assertEquals("1", request.get("userType").getAsString());
        assertEquals("r3002", request.get("houseId").getAsString());
    }

    // ---- register ----

    @Test
    public void registerWithTheInviteCodeTheScannerReadThenLogInWithThePassword() throws Exception {
        String phone = "13900000099";
        // As the scanner opens it for a "myInviteCode=" code.
        android.os.Bundle scanned = new android.os.Bundle();
        // The registration route is started with myInviteCode, the extra the scanner passes it.
        scanned.putString("myInviteCode", "WM2024");
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_user/RegisterActivity", scanned);
        RegisterActivity register = open(RegisterActivity.class, waitForStart(RegisterActivity.class));
        registers(register, phone);
        // The new account is logged in (no house is imported under the phone: it goes on to choose a
        // community, /uama_organization/OrgChooseProjectActivity).
        waitFor("the new account", PreferenceUtils::hasToken);
        // A password login for the new phone, with the MD5 of the password and no token, gets
        // status 100.
        assertEquals("100", statusWithToken("POST", "login?mode=password&username=" + phone
                + "&password=" + com.belvabex.common.utils.SecureUtils.getMD5("abc12345"), null));
        // The phone is taken now.
        assertEquals("106", statusWithToken("POST", "user/register?phone=" + phone + "&code=000000&password="
                + com.belvabex.common.utils.SecureUtils.getMD5("abc12345"), null));
    }

    /**
     * The company choice below finishes with a login and a main screen that clears the task, so
     * this test checks the login is applied even though the register screen is gone.
     */
    @Test
    public void aNewUserIsLoggedInThoughTheRegisterScreenIsGoneBeforeTheLoginAnswers() throws Exception {
        String phone = "13900000085";
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_user/RegisterActivity");
        RegisterActivity register = open(RegisterActivity.class, waitForStart(RegisterActivity.class));
        registers(register, phone);
        // No house is imported under the phone: the new user chooses the community, then a company of it.
        ChooseRoleActivity role = choosesTheCommunity(open(OrgChooseProjectActivity.class, waitForStart(OrgChooseProjectActivity.class)));
        // layout_staff takes the company path.
        touch(view(role, R.id.layout_staff));
        com.belvabex.user.view.ChooseCompanyActivity companies = open(com.belvabex.user.view.ChooseCompanyActivity.class,
                waitForStart(com.belvabex.user.view.ChooseCompanyActivity.class));
        touch(rowWithText(view(companies, R.id.recycler_view), "翠苑家政服务社"));
        com.belvabex.user.view.RegisterCompleteActivity complete = open(com.belvabex.user.view.RegisterCompleteActivity.class,
                waitForStart(com.belvabex.user.view.RegisterCompleteActivity.class));
        type(view(complete, R.id.tx_edit_name), "韩梅梅");
        touch(view(complete, R.id.tx_submit));
        // tx_ok in the confirmation submits the company request.
        touch(confirmation(complete).findViewById(R.id.tx_ok));
        // Its answer asks the register screen for the login and starts the main screen, clearing the task:
        // the register screen is destroyed before the login answers.
        Intent home = waitForStart(MainActivity.class);
        // leave destroys the register screen after MainActivity has started, and settle then lets
        // the login answer arrive with that screen gone.
        leave(register);
        settle();
        // The stored login user id must equal the backend's user for the token, which shows that
        // the answer was applied.
        assertEquals(userIdOf(PreferenceUtils.getToken()), PreferenceUtils.getLoginUserId());
        // The account switch shows the account in use.
        SwitchAccountActivity accounts = routeTo(SwitchAccountActivity.class, "/setting/SwitchAccountActivity");
        // The switch screen names the account in use by its masked phone.
        assertEquals("139****0085", ((TextView) view(accounts, R.id.current_name)).getText().toString());
        // the registration lottery's packet pops on the home, once.
        open(MainActivity.class, home);
        com.belvabex.mine.wallet.RedPacketDialogActivity pop = open(com.belvabex.mine.wallet.RedPacketDialogActivity.class,
                waitForStart(com.belvabex.mine.wallet.RedPacketDialogActivity.class));
        // The pop-up lists exactly one packet, of the 注册红包 type.
        assertEquals(java.util.Arrays.asList("注册红包"), texts(pop, R.id.type_tv));
        touch(view(pop, R.id.close_btn));
        String userId = userIdOf(PreferenceUtils.getToken());
        synchronized (server.store()) {
            com.google.gson.JsonArray packets = area("mine").getAsJsonArray("redPackets");
            // The store's last red packet must be the new user's, and its register field must now
            // read shown.
            com.google.gson.JsonObject packet = packets.get(packets.size() - 1).getAsJsonObject();
            assertEquals(userId, packet.get("userId").getAsString());
            assertEquals("shown", packet.get("register").getAsString());
        }
        // The code was asked under a minute ago: its countdown ends with the register screen gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
    }

    /** Registers the phone on the register screen: the code the server sent, a password, the agreement ticked, save. */
    private static void registers(RegisterActivity register, String phone) throws Exception {
        // The steps follow the form's order: phone, send code, the code the server issued,
        // password, agreement, save. abc12345 is the password whose MD5 the later password login
        // sends.
        type(view(register, R.id.user_register_name), phone);
        touch(view(register, R.id.tx_send_verification));
        waitFor("the code", () -> server.lastCode(phone) != null);
        type(view(register, R.id.user_register_code), server.lastCode(phone));
        type(view(register, R.id.user_register_password), "abc12345");
        touch(view(register, R.id.user_register_agreement));
        touch(view(register, R.id.user_register_save));
    }

    // ---- the organisation's account ----

    @Test
    public void theManagerSeesTheOrganisationsAccount() throws Exception {
        // Through the main screen, which stores the community's services (the wallet among them).
        signIn();
        tapOrganisationMenu("翠苑便利店", "账户管理", 0);
        OrgAccountManagerActivity screen = open(OrgAccountManagerActivity.class, waitForStart(OrgAccountManagerActivity.class));
        TextView money = view(screen, R.id.money_tv);
        // Commas are stripped before matching, so a balance drawn as 1,280.50 still matches.
        waitFor("the balance", () -> money.getText().toString().replace(",", "").contains("1280.50"));
        assertEquals("12.00", ((TextView) view(screen, R.id.red_packet_tv)).getText().toString());
        // A touch under its entries closes nothing; a pull asks for the account again and shows the new balance.
        View entries = (View) money.getParent().getParent();
        touch(entries);
        assertFalse(screen.isFinishing());
        // org is the live store object for o2102, so setting money changes what the server answers
        // next.
        com.google.gson.JsonObject org = org("o2102");
        try {
            org.addProperty("money", "1300.50");
            // The pull asks for the account again, and the new balance must be drawn.
            pull(entries);
            waitFor("the new balance", () -> money.getText().toString().replace(",", "").contains("1300.50"));
            // Its red packets and wallet open from their entries, touched where the screen draws them.
            touch(view(screen, R.id.red_packet_layout));
            waitForStart(com.braberel.activity.my.treasure.MyRedPacketActivity.class);
            touch(view(screen, R.id.wallet_layout));
            com.belvabex.mine.wallet.MyWalletActivity wallet = open(com.belvabex.mine.wallet.MyWalletActivity.class,
                    waitForStart(com.belvabex.mine.wallet.MyWalletActivity.class));
            TextView held = view(wallet, R.id.money_tv);
            // The wallet opened from the org's entry shows the org's balance.
            waitFor("the org's wallet", () -> held.getText().toString().replace(",", "").contains("1300.50"));
            // The same in the wallet, under its entries.
            View walletEntries = (View) view(wallet, R.id.wallet_charge_tv).getParent().getParent();
            touch(walletEntries);
            assertFalse(wallet.isFinishing());
            // The balance is changed again to check that pulling the wallet's own entries reloads
            // it.
            org.addProperty("money", "1320.50");
            pull(walletEntries);
            waitFor("the wallet's new balance", () -> held.getText().toString().replace(",", "").contains("1320.50"));
        } finally {
            // The seeded balance is restored whatever failed, before the bills are opened.
            org.addProperty("money", "1280.50");
        }
        // Its bills are the org's, not the manager's own.
        touch(view(screen, R.id.cm_org_manager_bill));
        com.braberel.activity.my.treasure.MyBillActivity bills = open(com.braberel.activity.my.treasure.MyBillActivity.class,
                waitForStart(com.braberel.activity.my.treasure.MyBillActivity.class));
        // The org's bills must include +1300.00 and -19.50, and -36.00 must not appear.
        waitFor("the org's bills", () -> texts(bills, R.id.tv_exchange_counts).containsAll(java.util.Arrays.asList("+1300.00", "-19.50")));
        assertFalse(texts(bills, R.id.tv_exchange_counts).contains("-36.00"));
    }

    @Test
    public void theAccountCentreOffersTheManagerBothRightsAndAnAccountManagerTheAccountUsers() throws Exception {
        logIn("13900000083");
        loggedInAs("13900000083");
        String member = PreferenceUtils.getToken();
        // The member's request to join o2102 is made through the API.
        assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=o2102&userType=1&communityId=c1001", member));
        // Not yet an account manager: no account for this member.
        ownerLogsIn();
        String owner = PreferenceUtils.getToken();
        // su is a URL-encoded JSON array of one structure user id, made as su-<org>-<user>; for
        // user u10050 it would be ["su-o2102-u10050"] before encoding.
        String su = java.net.URLEncoder.encode("[\"su-o2102-" + userIdOf(member) + "\"]", "UTF-8");
        assertEquals("100", statusWithToken("POST", "orgStruct/commitApproveInfo?orgId=o2102&approveStatus=1&userLists=" + su, owner));
        // Once approved, but with no role yet, the member gets 108 both for the account home and
        // for the org's money.
        assertEquals("108", statusWithToken("GET", "orgStruct/myOrgAccountHome?orgId=o2102", member));
        assertEquals("108", statusWithToken("GET", "treasure/getOrgMoney?orgId=o2102", member));
        // The owner grants role 1004 to the member; the screen checks below follow from that.
        assertEquals("100", statusWithToken("POST", "orgStruct/insertStructUserAuth?orgId=o2102&roleId=1004&structUserIdLists=" + su, owner));

        tapOrganisationMenu("翠苑便利店", "账户管理", 0);
        OrgAccountManagerActivity admin = open(OrgAccountManagerActivity.class, waitForStart(OrgAccountManagerActivity.class));
        // One account manager; both menus shown.
        waitFor("the manager's menus", () -> holds(view(admin, R.id.cm_org_manager_admin_authorization), "1"));
        assertEquals(View.VISIBLE, view(admin, R.id.cm_org_manager_admin_authorization).getVisibility());
        assertEquals(View.VISIBLE, view(admin, R.id.cm_org_manager_authorization).getVisibility());

        logIn("13900000083");
        loggedInAs("13900000083");
        tapOrganisationMenu("翠苑便利店", "账户管理", 0);
        OrgAccountManagerActivity centre = open(OrgAccountManagerActivity.class, waitForStart(OrgAccountManagerActivity.class));
        // The member's centre hides the admin-authorization entry and shows the authorization
        // entry.
        waitFor("the member's menus", () -> view(centre, R.id.cm_org_manager_admin_authorization).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(centre, R.id.cm_org_manager_authorization).getVisibility());
    }

    @Test
    public void theManagerTypesTheOrganisationsSpecialInvoiceTitle() throws Exception {
        signIn();
        tapOrganisationMenu("翠苑便利店", "账户管理", 0);
        OrgAccountManagerActivity centre = open(OrgAccountManagerActivity.class, waitForStart(OrgAccountManagerActivity.class));
        // The balance wait makes sure the centre has loaded before its invoice entry is touched.
        waitFor("the balance", () -> ((TextView) view(centre, R.id.money_tv)).getText().toString().replace(",", "").contains("1280.50"));
        touch(view(centre, R.id.cm_org_manager_zpzz));
        com.belvabex.invoice.SpecialInvoiceActivity form = open(com.belvabex.invoice.SpecialInvoiceActivity.class,
                waitForStart(com.belvabex.invoice.SpecialInvoiceActivity.class));
        settle();
        // fields, names and typed are parallel arrays: index i gives the view, the JSON key the
        // title is stored under, and the value typed into it.
        int[] fields = {R.id.special_enterprise_name, R.id.special_enterprise_recognitionNumber, R.id.special_enterprise_address,
                R.id.special_enterprise_phoneNum, R.id.special_enterprise_ticketOpeningBank, R.id.special_enterprise_bankAccount,
                R.id.special_enterprise_peopleName, R.id.special_enterprise_peoplePhoneNum, R.id.special_enterprise_peopleAddress};
        String[] names = {"companyName", "taxpayerNumber", "registeredAddress", "registeredPhone", "bank", "bankAccount",
                "userName", "userPhone", "userAddress"};
        String[] typed = {"翠苑便利店", "91330106MA2H0CY21K", "翠苑路1号", "0571-88001234", "工商银行翠苑支行", "6222020200112233",
                "王明", OWNER_PHONE, "翠苑一区3幢101"};
        // before is the count of stored titles, so the new ones are found at before and before +
        // 1.
        int before;
        synchronized (server.store()) {
            before = area("property").getAsJsonArray("invoiceTitles").size();
        }
        // The receiver's address left empty: refused with the form's words.
        for (int i = 0; i < 8; i++) {
            // Each field is touched before typing, and only the first eight are filled at this
            // point.
            touch(view(form, fields[i]));
            type(view(form, fields[i]), typed[i]);
        }
        touch(view(form, R.id.submission_btn));
        // The submit is refused with the please_input_mailing_address toast.
        assertEquals(app().getString(R.string.please_input_mailing_address), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        touch(view(form, fields[8]));
        type(view(form, fields[8]), typed[8]);
        touch(view(form, R.id.submission_btn));
        // The form finishes once the title is stored.
        waitFor("the title stored", form::isFinishing);
        synchronized (server.store()) {
            com.google.gson.JsonArray all = area("property").getAsJsonArray("invoiceTitles");
            assertEquals(before + 1, all.size());
            // The new title is appended at index before; it must have invoiceType 3, the org o2102
            // and every typed value under its key.
            com.google.gson.JsonObject stored = all.get(before).getAsJsonObject();
            assertEquals("3", stored.get("invoiceType").getAsString());
            assertEquals("o2102", stored.get("orgId").getAsString());
            for (int i = 0; i < 9; i++) {
                assertEquals(typed[i], stored.get(names[i]).getAsString());
            }
        }
        // Opened anew, the screen shows the title, awaiting audit.
        touch(view(centre, R.id.cm_org_manager_zpzz));
        com.belvabex.invoice.SpecialInvoiceActivity again = open(com.belvabex.invoice.SpecialInvoiceActivity.class,
                waitForStart(com.belvabex.invoice.SpecialInvoiceActivity.class));
        waitFor("the stored title", () -> typed[0].contentEquals(((TextView) view(again, fields[0])).getText()));
        for (int i = 0; i < 9; i++) {
            assertEquals(typed[i], ((TextView) view(again, fields[i])).getText().toString());
        }
        // Opened again, the form shows the stored values and the org_audit label.
        assertEquals(app().getString(R.string.org_audit), ((TextView) view(again, R.id.audit_status)).getText().toString());
        // His second organisation's form opens empty and takes a title of its own; each then opens with its own.
        tapOrganisationMenu("翠苑家政服务社", "账户管理", 0);
        OrgAccountManagerActivity second = open(OrgAccountManagerActivity.class, waitForStart(OrgAccountManagerActivity.class));
        touch(view(second, R.id.cm_org_manager_zpzz));
        com.belvabex.invoice.SpecialInvoiceActivity other = open(com.belvabex.invoice.SpecialInvoiceActivity.class,
                waitForStart(com.belvabex.invoice.SpecialInvoiceActivity.class));
        settle();
        // The second org's form opens with an empty name.
        assertEquals("", ((TextView) view(other, fields[0])).getText().toString());
        // The second title copies the first and changes only the company name and the tax number.
        String[] theirs = typed.clone();
        theirs[0] = "翠苑家政服务社";
        theirs[1] = "91330106MA2H0CY33X";
        for (int i = 0; i < 9; i++) {
            touch(view(other, fields[i]));
            type(view(other, fields[i]), theirs[i]);
        }
        touch(view(other, R.id.submission_btn));
        waitFor("the second title stored", other::isFinishing);
        synchronized (server.store()) {
            com.google.gson.JsonArray all = area("property").getAsJsonArray("invoiceTitles");
            assertEquals(before + 2, all.size());
            // The second title is stored for o2103.
            assertEquals("o2103", all.get(before + 1).getAsJsonObject().get("orgId").getAsString());
        }
        // k = 0 checks the second org's form and k = 1 the first's; each must show its own tax
        // number and name.
        for (int k = 0; k < 2; k++) {
            String[] own = k == 0 ? theirs : typed;
            touch(view(k == 0 ? second : centre, R.id.cm_org_manager_zpzz));
            com.belvabex.invoice.SpecialInvoiceActivity shown = open(com.belvabex.invoice.SpecialInvoiceActivity.class,
                    waitForStart(com.belvabex.invoice.SpecialInvoiceActivity.class));
            waitFor("its own title", () -> own[1].contentEquals(((TextView) view(shown, fields[1])).getText()));
            assertEquals(own[0], ((TextView) view(shown, fields[0])).getText().toString());
        }
        synchronized (server.store()) {
            // The higher index is removed first: removing index before first would shift the
            // second title down to before, and remove(before + 1) would then take the next
            // element.
            area("property").getAsJsonArray("invoiceTitles").remove(before + 1);
            area("property").getAsJsonArray("invoiceTitles").remove(before);
        }
    }

    // ---- outside people of the organisation ----

    @Test
    public void theManagerSeesTheOrganisationsOutsidePeople() throws Exception {
        // A new member made an outside person: each entry counts the people its list shows.
        logIn("13900000034");
        loggedInAs("13900000034");
        String member = PreferenceUtils.getToken();
        // A fresh member asks to join o2102, and the owner approves the request through the API.
        assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=o2102&userType=1&communityId=c1001", member));
        ownerLogsIn();
        assertEquals("100", statusWithToken("POST", "orgStruct/commitApproveInfo?orgId=o2102&approveStatus=1&userLists="
                + java.net.URLEncoder.encode("[\"su-o2102-" + userIdOf(member) + "\"]", "UTF-8"), PreferenceUtils.getToken()));
        // The menu touched is the org's outside-people entry.
        tapOrganisationMenu("翠苑便利店", "外部代表", 0);
        // Left for the list and come back to, the screen reloads its counts.
        org.robolectric.android.controller.ActivityController<com.belvabex.organization.mine.OrgOutsideActivity> shown = org.robolectric.Robolectric
                .buildActivity(com.belvabex.organization.mine.OrgOutsideActivity.class, waitForStart(com.belvabex.organization.mine.OrgOutsideActivity.class)).setup();
        // The controller built above lets the test pause, stop, restart and resume the screen,
        // which is how returning to it is driven.
        com.belvabex.organization.mine.OrgOutsideActivity outside = shown.get();
        TextView people = view(outside, R.id.tx_people_number);
        // Both the people count and the manager count start at 0.
        waitFor("no outside people", () -> "0".contentEquals(people.getText()));
        assertEquals("0", ((TextView) view(outside, R.id.tx_manager_number)).getText().toString());
        String listed = app().getString(R.string.org_outside_user_manager);

        // The grant: the list's add, the member ticked.
        touch(view(outside, R.id.view_people));
        com.belvabex.organization.framework.OrgAuthorizationActivity auth = open(com.belvabex.organization.framework.OrgAuthorizationActivity.class,
                shadowOf(outside).getNextStartedActivityForResult().intent);
        // The outside screen is paused and stopped while the authorization list is in front of it.
        shown.pause().stop();
        TextView title = ((com.belvabex.common.view.TitleBar) view(auth, R.id.title_bar)).titleTv;
        // The list's title is the org_outside_user_manager label followed by the count: 0 before
        // the grant, 1 after it.
        waitFor("the empty list", () -> (listed + "0").contentEquals(title.getText()));
        touch(view(auth, R.id.tx_create_new));
        Intent toAdd = shadowOf(auth).getNextStartedActivityForResult().intent;
        com.belvabex.organization.framework.OrgNewlyAuthorizationActivity add = open(com.belvabex.organization.framework.OrgNewlyAuthorizationActivity.class, toAdd);
        // img_right ticks the member's row, and tx_move_to grants the right.
        touch(rowWithText(view(add, R.id.recycler_view), "139****0034").findViewById(R.id.img_right));
        touch(view(add, R.id.tx_move_to));
        waitFor("the grant", add::isFinishing);
        // The add screen's RESULT_OK is passed back by hand with no data.
        shadowOf(auth).receiveResult(toAdd, Activity.RESULT_OK, null);
        waitFor("the list of one", () -> (listed + "1").contentEquals(title.getText()));
        touch(((com.belvabex.common.view.TitleBar) view(auth, R.id.title_bar)).leftLayout);
        // Restarting and resuming the outside screen makes it reload its counts.
        shown.restart().resume();
        waitFor("one outside person", () -> "1".contentEquals(people.getText()));
        assertEquals("0", ((TextView) view(outside, R.id.tx_manager_number)).getText().toString());

        // Only the org's members see them.
        logIn("13900000033");
        loggedInAs("13900000033");
        // A user outside o2102 gets 108 for the org's second-level menu list.
        assertEquals("108", statusWithToken("GET", "orgStruct/secondMenuListBySuperior?orgId=o2102&menuId=13", PreferenceUtils.getToken()));
    }

    // ---- hand the organisation over ----

    @Test
    public void theManagerHandsTheOrganisationOverAfterCheckingThePhone() throws Exception {
        logIn("13900000044");
        loggedInAs("13900000044");
        String member = PreferenceUtils.getToken();
        // The member's request to join o2103 is made, then approved by the manager.
        assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=o2103&userType=1&communityId=c1001", member));
        signIn();
        String owner = PreferenceUtils.getToken();
        String approve = java.net.URLEncoder.encode("[\"su-o2103-" + userIdOf(member) + "\"]", "UTF-8");
        assertEquals("100", statusWithToken("POST", "orgStruct/commitApproveInfo?orgId=o2103&approveStatus=1&userLists="
                + approve, owner));

        // Without checking the phone first the org cannot be handed over.
        assertEquals("106", statusWithToken("POST", "orgInfo/updateManager?orgId=o2103&userId=" + userIdOf(member), owner));

        OrgVerifyPhoneActivity verify = open(OrgVerifyPhoneActivity.class,
                new Intent(app(), OrgVerifyPhoneActivity.class).putExtra("orgId", "o2103"));
        // The org's phone check is opened directly with the org id, and the manager's phone is
        // typed.
        type(view(verify, R.id.edit_name), OWNER_PHONE);
        touch(view(verify, R.id.tx_send_verification));
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        // next is touched before the code is typed, which brings up the org_please_in_ver_code
        // toast.
        touch(view(verify, R.id.img_next));
        assertEquals(app().getString(R.string.org_please_in_ver_code), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(view(verify, R.id.edit_password), server.lastCode(OWNER_PHONE));
        touch(view(verify, R.id.img_next));
        OrgChangeSuperSearchActivity search = open(OrgChangeSuperSearchActivity.class,
                waitForStart(OrgChangeSuperSearchActivity.class));
        TextView keyword = view(search, R.id.tx_search);
        // The member is searched by the last four digits of the phone, and exactly one row must
        // come back.
        type(keyword, "0044");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = view(search, R.id.recycler_view);
        waitFor("the member", () -> items(found) == 1);
        touch(row(found, 0));
        // Confirming the support dialog hands the org over, and the app returns to My
        // organisations.
        clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForStart(MineOrganizationActivity.class);
        // The new manager sees the org's account; the former one no longer does.
        assertEquals("100", statusWithToken("GET", "orgStruct/myOrgAccountHome?orgId=o2103", member));
        assertEquals("108", statusWithToken("GET", "orgStruct/myOrgAccountHome?orgId=o2103", owner));
        // The org goes back to its seeded manager, whom the tests after this one sign in as.
        synchronized (server.store()) {
            // managerId is set back under the lock, as the javadoc of this block's comment
            // explains.
            org("o2103").addProperty("managerId", "u10001");
        }
    }

    /** A code asked again on a new screen counts down once: the left screen's countdown is not kept. */
    @Test
    public void aCodeAskedAgainAfterLeavingTheCheckCountsDownFromTheStart() throws Exception {
        signIn();
        OrgVerifyPhoneActivity first = open(OrgVerifyPhoneActivity.class,
                new Intent(app(), OrgVerifyPhoneActivity.class).putExtra("orgId", "o2103"));
        type(view(first, R.id.edit_name), OWNER_PHONE);
        touch(view(first, R.id.tx_send_verification));
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        // firstCode tells the second screen's code apart from the first.
        String firstCode = server.lastCode(OWNER_PHONE);
        settle();
        // The first screen is left while its countdown is still running.
        leave(first);
        OrgVerifyPhoneActivity again = open(OrgVerifyPhoneActivity.class,
                new Intent(app(), OrgVerifyPhoneActivity.class).putExtra("orgId", "o2103"));
        type(view(again, R.id.edit_name), OWNER_PHONE);
        touch(view(again, R.id.tx_send_verification));
        waitFor("the new code", () -> !firstCode.equals(server.lastCode(OWNER_PHONE)));
        settle();
        // 10.5 seconds of looper time pass; the label must read the common_msg_resend format with
        // 50, so the new screen counted down from its own start and did not continue the first
        // screen's countdown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10500));
        assertEquals(String.format(app().getString(R.string.common_msg_resend), 50),
                ((TextView) view(again, R.id.tx_send_verification)).getText().toString());
    }

    /** The user id the backend answers for this token. */
    private static String userIdOf(String token) throws Exception {
        // The greedy prefix takes the last userId in the answer; an answer without one is returned
        // unchanged.
        return answer("GET", "home/getUserInfoAndAsset", token).replaceAll("(?s).*\"userId\":\"(\\w+)\".*", "$1");
    }

    /** A list with this id that shows rows rows (pages of a pager each hold one). */
    private static RecyclerView listWithRows(View v, int id, int rows) {
        // Only a RecyclerView with this id and exactly this many rows counts, so pager pages that
        // share the id but hold other counts are passed over. The search is depth-first, the first
        // match wins, and null means none.
        if (v.getId() == id && v instanceof RecyclerView && items((RecyclerView) v) == rows) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = listWithRows(((ViewGroup) v).getChildAt(i), id, rows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- my houses in an organisation ----

    @Test
    public void makeAnotherHouseDefaultAndKeepOneDefaultPerCommunity() throws Exception {
        signIn();
        // The screen is given the org id, an empty address list and orgTag 2.
        MineOrgAddressActivity addresses = open(MineOrgAddressActivity.class, new Intent(app(), MineOrgAddressActivity.class)
                .putExtra("orgId", "o2101").putExtra("orgAddressList", new java.util.ArrayList<OrgAddress>())
                .putExtra("orgTag", "2"));
        View root = addresses.getWindow().getDecorView();
        // The wait is for the page whose list holds exactly two houses.
        waitFor("the two houses", () -> listWithRows(root, R.id.recycler_view, 2) != null);
        RecyclerView houses = listWithRows(root, R.id.recycler_view, 2);
        // Touching the second house's address opens a menu; its row 0 asks to make that house
        // default, and the support dialog confirms.
        touch(row(houses, 1).findViewById(R.id.tx_address));
        android.support.v7.app.AlertDialog menu = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        touchRow(menu.getListView(), 0);
        clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
        String token = PreferenceUtils.getToken();
        // r3004 must carry isDefault 1 within its own object.
        waitFor("the second default", () -> answer("GET", "orgInfo/getOrgAddressList?orgId=o2101", token)
                .matches("(?s).*\"houseId\":\"r3004\"[^}]*\"isDefault\":\"1\".*"));
        // Each community keeps a default house: the first may go now, the last may not.
        assertEquals("100", statusWithToken("POST", "orgInfo/changeOrgDefaultHouse?orgId=o2101&houseId=r3001&operateStatus=0", token));
        assertEquals("106", statusWithToken("POST", "orgInfo/changeOrgDefaultHouse?orgId=o2101&houseId=r3004&operateStatus=0", token));
    }

    /** 王明的家 holds also r3101 of 甬江小区 (宁波市), and the logo 组织信息's submit asks for, or no more. */
    private static void ningboHouse(boolean held) throws Exception {
        // The family's houses and logo are set to one of two states, and the tests call this with
        // true before removing and with false in finally.
        synchronized (server.store()) {
            com.google.gson.JsonObject family = org("o2101");
            // Gson's JsonParser.parse is lenient, so the unquoted ids parse as strings; the stored
            // array then prints as ["r3001","r3004"], as the check after removal expects.
            family.add("houses", new com.google.gson.JsonParser().parse(held ? "[r3001,r3004,r3101]" : "[r3001,r3004]"));
            family.addProperty("orgLogo", held ? "files/logo-o2102.png" : "");
            // tagAttributeList is removed in both states.
            family.remove("tagAttributeList");
        }
    }

    /** The manager's 组织信息 of 王明的家 → its addresses (started by info[0]) → the 宁波 house's 移除, confirmed. */
    private static MineOrgAddressActivity removeTheNingboHouse(Activity[] info) throws Exception {
        ownerLogsIn();
        tapOrganisationMenu("王明的家", "组织信息", 0);
        // info[0] is an out-parameter through which the caller gets the info screen that started
        // the address list.
        info[0] = open(com.belvabex.organization.mine.OrgInfoStepFirstActivity.class,
                waitForStart(com.belvabex.organization.mine.OrgInfoStepFirstActivity.class));
        waitFor("the org's name", () -> "王明的家".contentEquals(((TextView) view(info[0], R.id.edit_company)).getText()));
        touch(view(info[0], R.id.tx_choose_address));
        MineOrgAddressActivity addresses = open(MineOrgAddressActivity.class, waitForStart(MineOrgAddressActivity.class));
        View root = addresses.getWindow().getDecorView();
        waitFor("the three houses", () -> listWithRows(root, R.id.recycler_view, 3) != null);
        // Row 2 of the three is the house of the other community, and its project label is checked
        // before it is removed.
        View ningbo = row(listWithRows(root, R.id.recycler_view, 3), 2);
        assertEquals("甬江小区", ((TextView) ningbo.findViewById(R.id.tx_address_project)).getText().toString());
        touch(ningbo.findViewById(R.id.tx_remove));
        clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
        return addresses;
    }

    @Test
    public void aHouseOfTheFamilysOtherCommunityIsRemoved() throws Exception {
        ningboHouse(true);
        try {
            Activity[] info = new Activity[1];
            MineOrgAddressActivity addresses = removeTheNingboHouse(info);
            View root = addresses.getWindow().getDecorView();
            // The list must drop to the two houses of the first community, with no text of the
            // other community left.
            waitFor("the two houses of 翠苑小区 left", () -> listWithRows(root, R.id.recycler_view, 2) != null && !holds(root, "甬江小区"));
            touch(((com.belvabex.common.view.TitleBar) view(addresses, R.id.title_bar)).leftLayout);
            // The address list's result goes back to the info screen by hand, under a new intent
            // for the address screen.
            shadowOf(info[0]).receiveResult(new Intent(app(), MineOrgAddressActivity.class), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
            touch(view(info[0], R.id.img_next));
            com.belvabex.organization.mine.OrgInfoStepNextActivity next = open(com.belvabex.organization.mine.OrgInfoStepNextActivity.class,
                    waitForStart(com.belvabex.organization.mine.OrgInfoStepNextActivity.class));
            touch(view(next, R.id.tx_submit));
            String audit = next.getString(R.string.org_please_whit_audit);
            // The audit notice is found among the shown dialogs by its org_please_whit_audit text,
            // and its positive button is touched.
            touch(shownDialog("the audit's notice", d -> holds(d.getWindow().getDecorView(), audit)).getButton(DialogInterface.BUTTON_POSITIVE));
            waitForStart(MineOrganizationActivity.class);
            synchronized (server.store()) {
                // The stored houses must now be just r3001 and r3004.
                assertEquals("[\"r3001\",\"r3004\"]", org("o2101").get("houses").toString());
            }
        } finally {
            ningboHouse(false);
        }
    }

    @Test
    public void aSignedSubjectOfTheFamilysHouseIsEndedBeforeRemovingAHouse() throws Exception {
        // The subject is the first one of the first house in the owner's bank account, and it is
        // marked signed (1) under the lock.
        com.google.gson.JsonObject subject = area("bank").getAsJsonObject("accounts").getAsJsonObject("u10001").getAsJsonArray("houses")
                .get(0).getAsJsonObject().getAsJsonArray("subjectList").get(0).getAsJsonObject();
        ningboHouse(true);
        synchronized (server.store()) {
            subject.addProperty("signStatus", 1);
        }
        try {
            MineOrgAddressActivity addresses = removeTheNingboHouse(new Activity[1]);
            // The removal is met with a dialog whose positive button reads 去解约, and all three
            // houses stay listed.
            waitFor("去解约", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "去解约".contentEquals(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText()));
            assertNotNull(listWithRows(addresses.getWindow().getDecorView(), R.id.recycler_view, 3));
            assertTrue(holds(addresses.getWindow().getDecorView(), "甬江小区"));
        } finally {
            ningboHouse(false);
            synchronized (server.store()) {
                // The subject is reset to 0 so later tests see it unsigned.
                subject.addProperty("signStatus", 0);
            }
        }
    }

    // ---- join an existing organisation ----

    @Test
    public void askToJoinAnOrganisationOfTheCommunity() throws Exception {
        signIn();
        OrgSearchActivity search = routeTo(OrgSearchActivity.class, "/uama_organization/OrgSearchActivity");
        TextView keyword = view(search, R.id.tx_search);
        // Searching with an empty keyword brings up the org_search_hint_common toast.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app().getString(R.string.org_search_hint_common), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(keyword, "篮球");
        // The keyword must read as typed before the search is run.
        assertEquals("篮球", keyword.getText().toString());
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = view(search, R.id.recycler_view);
        waitFor("the club", () -> items(found) == 1);
        touch(row(found, 0));
        // Touching the one club found asks to join it, confirmed in a support dialog, and the
        // search screen then finishes.
        clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the request", () -> search.isFinishing());
        String token = PreferenceUtils.getToken();
        // The request to join o2104 waits with state 0.
        assertTrue(answer("GET", "orgInfo/getOrgInfoList", token)
                .matches("(?s).*\"id\":\"o2104\"[^}]*\"approveStatus\":\"0\".*"));
        // Asking again while waiting is refused.
        assertEquals("106", statusWithToken("POST", "orgInfo/orgApply?orgId=o2104&userType=&communityId=c1001", token));
    }

    // ---- the organisation's structure ----

    @Test
    public void theManagerAddsADepartment() throws Exception {
        signIn();
        OrgEditFrameWorkActivity edit = open(OrgEditFrameWorkActivity.class, new Intent(app(), OrgEditFrameWorkActivity.class)
                .putExtra("orgId", "o2102").putExtra("orgName", "翠苑便利店").putExtra("orgType", "1"));
        touch(view(edit, R.id.tx_create));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // edit is the dialog's name field.
        type(dialog.findViewById(R.id.edit), "收银部");
        touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        String token = PreferenceUtils.getToken();
        // The new department must appear among the top-level departments (structId 0).
        waitFor("the department", () -> answer("GET", "orgStruct/getOrgStructList?orgId=o2102&structId=0", token)
                .contains("\"structName\":\"收银部\""));
        // Two departments of one level cannot share a name.
        assertEquals("106", statusWithToken("POST", "orgStruct/insertStructInfo?orgId=o2102&structId=0&structName="
                + java.net.URLEncoder.encode("收银部", "UTF-8"), token));
    }

    // ---- the structure: rename a department ----

    @Test
    public void theManagerRenamesADepartment() throws Exception {
        ownerLogsIn();
        String token = PreferenceUtils.getToken();
        // The department to rename is made through the API first.
        assertEquals("100", statusWithToken("POST", "orgStruct/insertStructInfo?orgId=o2102&structId=0&structName="
                + java.net.URLEncoder.encode("保洁部", "UTF-8"), token));
        // As the framework's "edit the org" opens it.
        OrgEditFrameWorkActivity edit = open(OrgEditFrameWorkActivity.class, new Intent(app(), OrgEditFrameWorkActivity.class)
                .putExtra("orgId", "o2102").putExtra("orgName", "翠苑便利店").putExtra("orgType", "1"));
        RecyclerView list = view(edit, R.id.recycler_view);
        waitFor("the departments", () -> items(list) > 0);
        // img_right ticks the department, and tx_update opens a dialog with the name to edit.
        touch(rowWithText(list, "保洁部").findViewById(R.id.img_right));
        touch(view(edit, R.id.tx_update));
        android.support.v7.app.AlertDialog dialog = shownDialog("the name to edit", d -> d.findViewById(R.id.edit) != null);
        TextView name = dialog.findViewById(R.id.edit);
        assertEquals("保洁部", name.getText().toString());
        // The old name is cleared before the new one is typed.
        name.setText("");
        type(name, "仓储部");
        touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        String top = "orgStruct/getOrgStructList?orgId=o2102&structId=0";
        waitFor("the new name", () -> answer("GET", top, token).contains("\"structName\":\"仓储部\""));
        // The old name must be gone from the top-level list.
        assertFalse(answer("GET", top, token).contains("保洁部"));
    }

    // ---- the structure: its edit switch ----

    @Test
    public void theManagerSwitchesTheStructureToEditing() throws Exception {
        signIn();
        tapOrganisationMenu("翠苑便利店", "组织架构", 0);
        com.belvabex.organization.framework.OrgFrameWorkActivity structure = open(com.belvabex.organization.framework.OrgFrameWorkActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgFrameWorkActivity.class));
        TextView edit = ((com.belvabex.common.view.TitleBar) view(structure, R.id.title_bar)).rightTv;
        // The switch must be shown and read org_edit before it is touched.
        waitFor("the edit switch", () -> edit.isShown() && structure.getString(R.string.org_edit).contentEquals(edit.getText()));
        touch(edit);
        // One touch turns it to org_cancel.
        assertEquals(structure.getString(R.string.org_cancel), edit.getText().toString());
    }

    // ---- quit an organisation ----

    @Test
    public void aMemberQuitsTheOrganisation() throws Exception {
        logIn("13900000021");
        loggedInAs("13900000021");
        String member = PreferenceUtils.getToken();
        // A fresh member joins o2102 and the owner approves; the member then logs back in to quit.
        assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=o2102&userType=1&communityId=c1001", member));
        ownerLogsIn();
        assertEquals("100", statusWithToken("POST", "orgStruct/commitApproveInfo?orgId=o2102&approveStatus=1&userLists="
                + java.net.URLEncoder.encode("[\"su-o2102-" + userIdOf(member) + "\"]", "UTF-8"), PreferenceUtils.getToken()));
        logIn("13900000021");
        loggedInAs("13900000021");
        tapOrganisationMenu("翠苑便利店", "组织架构", 0);
        com.belvabex.organization.framework.OrgFrameWorkActivity structure = open(com.belvabex.organization.framework.OrgFrameWorkActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgFrameWorkActivity.class));
        // settle lets the structure screen finish loading before quit is touched.
        settle();
        touch(view(structure, R.id.quit));
        // The quit question's message must start with 确认退出.
        waitFor("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("确认退出"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the structure closed", structure::isFinishing);
        // o2102 must be gone from the member's org list.
        assertFalse(answer("GET", "orgInfo/getOrgInfoList", member).contains("o2102"));
    }

    @Test
    public void aSignedSubjectOfTheFamilysHouseIsEndedBeforeQuitting() throws Exception {
        com.google.gson.JsonObject subject = area("bank").getAsJsonObject("accounts").getAsJsonObject("u10001").getAsJsonArray("houses")
                .get(0).getAsJsonObject().getAsJsonArray("subjectList").get(0).getAsJsonObject();
        // The owner's first subject is marked signed under the lock and reset in finally.
        synchronized (server.store()) {
            subject.addProperty("signStatus", 1);
        }
        try {
            ownerLogsIn();
            tapOrganisationMenu("王明的家", "组织架构", 0);
            com.belvabex.organization.framework.OrgFrameWorkActivity structure = open(com.belvabex.organization.framework.OrgFrameWorkActivity.class,
                    waitForStart(com.belvabex.organization.framework.OrgFrameWorkActivity.class));
            touch(view(structure, R.id.quit));
            waitFor("去解约", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "去解约".contentEquals(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText()));
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            // Choosing 去解约 starts the pre-deposit payment screen; the structure stays open and the
            // owner stays in o2101.
            nextStartOf(com.wi.share.guangfa.purse.activity.predeposit.OpenPreDepositPaymentActivity.class);
            assertFalse(structure.isFinishing());
            assertTrue(answer("GET", "orgInfo/getOrgInfoList", PreferenceUtils.getToken()).contains("o2101"));
        } finally {
            synchronized (server.store()) {
                subject.addProperty("signStatus", 0);
            }
        }
    }

    /** The shown dialog (of the support library) that fits, found among all shown ones (a prompt may open over it). */
    private static android.support.v7.app.AlertDialog shownDialog(String what, java.util.function.Predicate<Dialog> fits) throws Exception {
        // found is never cleared between polls: once a fitting dialog is seen it is kept. Among
        // dialogs shown together, the last fitting one in ShadowDialog's order wins.
        final android.support.v7.app.AlertDialog[] found = new android.support.v7.app.AlertDialog[1];
        waitFor(what, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof android.support.v7.app.AlertDialog && d.isShowing() && fits.test(d)) {
                    found[0] = (android.support.v7.app.AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    // ---- a member's right (outside people) granted, then taken back ----

    @Test
    public void theManagerTakesBackAnOutsidePeopleRight() throws Exception {
        logIn("13900000012");
        loggedInAs("13900000012");
        String member = PreferenceUtils.getToken();
        // A fresh member joins o2102 and is approved, and the owner then grants the right through
        // the API.
        assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=o2102&userType=1&communityId=c1001", member));
        ownerLogsIn();
        String owner = PreferenceUtils.getToken();
        String su = java.net.URLEncoder.encode("[\"su-o2102-" + userIdOf(member) + "\"]", "UTF-8");
        assertEquals("100", statusWithToken("POST", "orgStruct/commitApproveInfo?orgId=o2102&approveStatus=1&userLists=" + su, owner));
        // The grant (theManagerSeesTheOrganisationsOutsidePeople makes one by touch).
        assertEquals("100", statusWithToken("POST", "orgStruct/insertStructUserAuth?orgId=o2102&roleId=1005&structIdLists=%5B%5D"
                + "&structUserIdLists=" + su, owner));
        // Only the manager grants.
        assertEquals("108", statusWithToken("POST", "orgStruct/insertStructUserAuth?orgId=o2102&roleId=1006&structIdLists=%5B%5D"
                + "&structUserIdLists=" + su, member));
        // The outside-people entry is opened, and the screen is driven through a controller as in
        // theManagerSeesTheOrganisationsOutsidePeople.
        tapOrganisationMenu("翠苑便利店", "外部代表", 0);
        org.robolectric.android.controller.ActivityController<com.belvabex.organization.mine.OrgOutsideActivity> shown = org.robolectric.Robolectric
                .buildActivity(com.belvabex.organization.mine.OrgOutsideActivity.class, waitForStart(com.belvabex.organization.mine.OrgOutsideActivity.class)).setup();
        com.belvabex.organization.mine.OrgOutsideActivity outside = shown.get();
        TextView people = view(outside, R.id.tx_people_number);
        // The menus' answer says whether the manager may edit: it is waited for (the one granted).
        waitFor("the outside people", () -> "1".contentEquals(people.getText()));
        touch(view(outside, R.id.view_people));
        com.belvabex.organization.framework.OrgAuthorizationActivity auth = open(com.belvabex.organization.framework.OrgAuthorizationActivity.class,
                shadowOf(outside).getNextStartedActivityForResult().intent);
        // The outside screen is paused and stopped while the holders' list is in front of it.
        shown.pause().stop();
        RecyclerView holding = view(auth, R.id.recycler_view);
        // The holders' list must hold exactly the one member granted.
        waitFor("the member holding it", () -> items(holding) == 1);
        touch(rowWithText(holding, "139****0012"));
        touch(view(auth, R.id.tx_delete));
        // The confirmation's text is org_sure_delete_some_people formatted with 1, the number of
        // people ticked.
        String title = String.format(app().getString(R.string.org_sure_delete_some_people), 1);
        touch(shownDialog("the confirmation", d -> holds(d.getWindow().getDecorView(), title)).getButton(DialogInterface.BUTTON_POSITIVE));
        String holders = "orgStruct/getAlreadyAuthUserList?orgId=o2102&roleId=1005";
        // The member's last four digits must vanish from the role's holders, and then the list
        // must empty.
        waitFor("the right taken back", () -> !answer("GET", holders, owner).contains("0012"));
        waitFor("the emptied list", () -> items(holding) == 0);
        // Come back to, the outside people's entry counts none.
        touch(((com.belvabex.common.view.TitleBar) view(auth, R.id.title_bar)).leftLayout);
        // Restarting and resuming the screen makes it reload its count, which must read 0.
        shown.restart().resume();
        waitFor("no outside people", () -> "0".contentEquals(people.getText()));
    }

    // ---- the organisation's information ----

    @Test
    public void theManagerEditsTheOrganisationsInformation() throws Exception {
        ownerLogsIn();
        String token = PreferenceUtils.getToken();
        tapOrganisationMenu("翠苑便利店", "组织信息", 0);
        com.belvabex.organization.mine.OrgInfoStepFirstActivity first = open(com.belvabex.organization.mine.OrgInfoStepFirstActivity.class,
                waitForStart(com.belvabex.organization.mine.OrgInfoStepFirstActivity.class));
        TextView name = view(first, R.id.edit_company);
        waitFor("the org's name", () -> "翠苑便利店".contentEquals(name.getText()));
        // The first step is passed with the seeded name and logo.
        touch(view(first, R.id.img_next));
        // The kind of org (a company) asks for its attributes on the next step.
        com.belvabex.organization.mine.OrgInfoStepNextActivity next = open(com.belvabex.organization.mine.OrgInfoStepNextActivity.class,
                waitForStart(com.belvabex.organization.mine.OrgInfoStepNextActivity.class));
        RecyclerView attributes = view(next, R.id.recycler_view);
        // A company asks for three attributes.
        assertEquals(3, items(attributes));
        // The required credit code is still empty: nothing is sent.
        touch(view(next, R.id.tx_submit));
        // With the required credit code empty, submitting keeps the screen open.
        assertFalse(next.isFinishing());
        type(rowWithText(attributes, "统一社会信用代码").findViewById(R.id.edit_input), "91330106MA2H0ABC1X");
        touch(view(next, R.id.tx_submit));
        waitForStart(MineOrganizationActivity.class);
        String org = answer("GET", "orgInfo/getOrgDataById?orgId=o2102", token);
        // The backend must now hold the credit code under its attribute, within one object.
        assertTrue(org, org.matches("(?s).*\"attributeName\":\"统一社会信用代码\"[^}]*\"attributeValue\":\"91330106MA2H0ABC1X\".*"));
        // The backend refuses the information without the required attribute too.
        assertEquals("106", statusWithToken("POST", "orgInfo/updateOrgInfo?id=o2102&orgName=x&orgLogo=l"
                + "&orgTagListS=" + java.net.URLEncoder.encode("[{\"id\":\"11\"}]", "UTF-8")
                + "&addressListS=" + java.net.URLEncoder.encode("[{\"communityId\":\"c1001\",\"houseList\":[]}]", "UTF-8"), token));
    }

    // ---- register a new organisation ----

    @Test
    public void aResidentRegistersACompanyFromMyOrganisations() throws Exception {
        // The owner logs in without the main screen, so that My organisations is not switched back
        // and forth by the home tab.
        ownerLogsIn();
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
        MineOrganizationActivity mine = open(MineOrganizationActivity.class, waitForStart(MineOrganizationActivity.class));
        // At least three orgs are listed before settle and the register entry.
        waitFor("my organisations", () -> items(view(mine, R.id.recycler_view)) >= 3);
        settle();
        registerAnOrgInTheCommunity(mine);
        // The community has families and companies: the user registers as its staff.
        ChooseRoleActivity role = open(ChooseRoleActivity.class, waitForStart(ChooseRoleActivity.class));
        touch(view(role, R.id.layout_staff));
        com.belvabex.organization.mine.OrgInfoStepFirstActivity first = open(com.belvabex.organization.mine.OrgInfoStepFirstActivity.class,
                waitForStart(com.belvabex.organization.mine.OrgInfoStepFirstActivity.class));
        type(view(first, R.id.edit_company), "翠苑花店");
        // Without a logo it goes no further.
        touch(view(first, R.id.img_next));
        // Without a logo, next gives the org_set_logo toast and stays on the first step.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app().getString(R.string.org_set_logo)));

        // The logo: a photo taken by the picker's camera entry, cropped, uploaded.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        touch(view(first, R.id.tx_head));
        // The logo picker is started for a result with request code 1943.
        assertEquals(1943, shadowOf(first).peekNextStartedActivityForResult().requestCode);
        photographInPicker(first, "");
        com.belvabex.common.activity.ImageCropActivity crop = open(com.belvabex.common.activity.ImageCropActivity.class,
                waitForStart(com.belvabex.common.activity.ImageCropActivity.class));
        touch(((com.belvabex.common.view.TitleBar) view(crop, R.id.tb_crop_activity)).rightTv);
        // The crop's right text finishes the crop, and the logo view gets a controller once the
        // uploaded image is set.
        waitFor("the logo shown", () -> ((com.facebook.drawee.view.SimpleDraweeView) view(first, R.id.img_head)).getController() != null);

        // The address: the current community, one of its houses.
        touch(view(first, R.id.tx_choose_address));
        Intent toAddress = waitForStart(com.belvabex.organization.mine.OrgAddressActivity.class);
        com.belvabex.organization.mine.OrgAddressActivity address = open(com.belvabex.organization.mine.OrgAddressActivity.class, toAddress);
        touch(view(address, R.id.tx_choose_house));
        Intent toHouses = waitForStart(com.belvabex.organization.mine.OrgChooseHouseActivity.class);
        com.belvabex.organization.mine.OrgChooseHouseActivity houses = open(com.belvabex.organization.mine.OrgChooseHouseActivity.class, toHouses);
        waitFor("the houses", () -> items(view(houses, R.id.recycler_view)) > 0);
        touch(row(view(houses, R.id.recycler_view), 0));
        touch(((com.belvabex.common.view.TitleBar) view(houses, R.id.title_bar)).rightTv);
        // The house choice goes back to the address screen by hand, and the address screen's
        // result then goes to the first step.
        shadowOf(address).receiveResult(toHouses, shadowOf(houses).getResultCode(), shadowOf(houses).getResultIntent());
        touch(((com.belvabex.common.view.TitleBar) view(address, R.id.title_bar)).rightTv);
        shadowOf(first).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        // The kind: a shop, among the community's kinds.
        touch(view(first, R.id.tx_choose_type));
        Intent toType = waitForStart(com.belvabex.organization.mine.OrgTypeActivity.class);
        com.belvabex.organization.mine.OrgTypeActivity type = open(com.belvabex.organization.mine.OrgTypeActivity.class, toType);
        // Two kinds are listed, and the 企业 row holds its own nested list, where 商户 is ticked.
        waitFor("the kinds", () -> items(view(type, R.id.recycler_view)) == 2);
        RecyclerView companies = rowWithText(view(type, R.id.recycler_view), "企业").findViewById(R.id.recycler_view);
        touch(rowWithText(companies, "商户"));
        touch(((com.belvabex.common.view.TitleBar) view(type, R.id.title_bar)).rightTv);
        // The chosen kind goes back to the first step by hand.
        shadowOf(first).receiveResult(toType, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());

        // The company's attributes, then the request goes to the property's audit.
        touch(view(first, R.id.img_next));
        com.belvabex.organization.mine.OrgInfoStepNextActivity next = open(com.belvabex.organization.mine.OrgInfoStepNextActivity.class,
                waitForStart(com.belvabex.organization.mine.OrgInfoStepNextActivity.class));
        RecyclerView attributes = view(next, R.id.recycler_view);
        // The credit code is typed, and the business category is picked from its option screen.
        type(rowWithText(attributes, "统一社会信用代码").findViewById(R.id.edit_input), "91330106MA2H0XYZ9Q");
        touch(rowWithText(attributes, "经营类别").findViewById(R.id.tx_file_choose));
        Intent toOptions = waitForStart(com.belvabex.organization.mine.SingleChooseActivity.class);
        com.belvabex.organization.mine.SingleChooseActivity options = open(com.belvabex.organization.mine.SingleChooseActivity.class, toOptions);
        waitFor("the options", () -> items(view(options, R.id.select_list)) == 3);
        touch(rowWithText(view(options, R.id.select_list), "零售"));
        // The chosen option goes back by hand and must show in the category row.
        shadowOf(next).receiveResult(toOptions, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertTrue(holds(rowWithText(attributes, "经营类别"), "零售"));
        touch(view(next, R.id.tx_submit));
        String audit = app().getString(R.string.org_please_whit_audit);
        touch(shownDialog("the audit notice", d -> holds(d.getWindow().getDecorView(), audit)).getButton(DialogInterface.BUTTON_POSITIVE));
        MineOrganizationActivity after = open(MineOrganizationActivity.class, waitForStart(MineOrganizationActivity.class));
        RecyclerView list = view(after, R.id.recycler_view);
        String waiting = app().getString(R.string.org_audit);
        // Only the new org's row decides: if it lacks the org_audit label, this poll returns false
        // at once instead of searching further.
        waitFor("the new org waiting", () -> {
            for (int i = 0; i < items(list); i++) {
                if (holds(row(list, i), "翠苑花店")) {
                    return holds(row(list, i), waiting);
                }
            }
            return false;
        });
        String orgs = answer("GET", "orgInfo/getOrgInfoList", PreferenceUtils.getToken());
        // The new org's logo must be a URL ending in an uploaded file named up followed by digits
        // and .png, with approveStatus 0.
        assertTrue(orgs, orgs.matches("(?s).*\"orgName\":\"翠苑花店\",\"orgLogo\":\"http[^\"]*/files/up\\d+\\.png\"[^}]*\"approveStatus\":\"0\".*"));
    }

    // ---- a house's residents and their smart-hardware rights ----

    @Test
    public void theManagerLetsAResidentUseTheUnitDoor() throws Exception {
        ownerLogsIn();
        String token = PreferenceUtils.getToken();
        tapOrganisationMenu("王明的家", "房屋认证", 0);
        com.belvabex.organization.framework.OrgAuthHouseActivity houses = open(com.belvabex.organization.framework.OrgAuthHouseActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgAuthHouseActivity.class));
        RecyclerView list = view(houses, R.id.recycler_view);
        // The family has exactly two houses, and row 0's tx_auth opens its hardware rights.
        waitFor("the org's houses", () -> items(list) == 2);
        touch(row(list, 0).findViewById(R.id.tx_auth));
        Intent toHardware = waitForStart(com.belvabex.organization.framework.AuthHardWareActivity.class);
        // houseId is read from the hardware screen's intent so that the backend query below asks
        // about the same house.
        String houseId = toHardware.getStringExtra("houseId");
        com.belvabex.organization.framework.AuthHardWareActivity hardware = open(
                com.belvabex.organization.framework.AuthHardWareActivity.class, toHardware);
        // The unit door's see-all view must be shown and enabled before it is touched.
        waitFor("the unit door", () -> {
            View more = shownView(hardware, R.id.tx_un_see_all);
            return more != null && more.isEnabled();
        });
        touch(shownView(hardware, R.id.tx_un_see_all));
        Intent toUsers = waitForStart(com.belvabex.organization.framework.AuthHardWareUserActivity.class);
        // isGetAuth false opens the list of residents who do not yet hold the right.
        assertFalse(toUsers.getBooleanExtra("isGetAuth", true));
        com.belvabex.organization.framework.AuthHardWareUserActivity users = open(
                com.belvabex.organization.framework.AuthHardWareUserActivity.class, toUsers);
        waitFor("the residents without the right", () -> items(view(users, R.id.recycler_view)) > 0);
        touch(view(users, R.id.tx_search));
        com.belvabex.organization.framework.AuthHardWareUserSearchActivity search = open(
                com.belvabex.organization.framework.AuthHardWareUserSearchActivity.class,
                waitForStart(com.belvabex.organization.framework.AuthHardWareUserSearchActivity.class));
        TextView keyword = view(search, R.id.tx_search);
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // An empty search gives the org_search_hint_common toast.
        assertEquals(app().getString(R.string.org_search_hint_common), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(keyword, "王明");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView people = view(search, R.id.recycler_view);
        waitFor("the resident found", () -> items(people) > 0);
        touch(rowWithText(people, "王明").findViewById(R.id.img_right));
        String doors = "org/house/property/intelligent/hardware/list?orgId=o2101&houseId=" + houseId;
        // The unit door, subCode 1001, must now count one authorised user.
        waitFor("the right", () -> answer("GET", doors, token)
                .matches("(?s).*\"name\":\"单元门禁\",\"subCode\":\"1001\",\"authUserCount\":\"1\".*"));
        // Only the org's manager grants rights.
        logIn("13900000033");
        loggedInAs("13900000033");
        // A user outside the family gets 108 for the house's hardware list.
        assertEquals("108", statusWithToken("GET", doors, PreferenceUtils.getToken()));
    }

    // ---- register: the agreement line ----

    @Test
    public void theRegisterScreensAgreementLineOpensThePrivacyPolicy() throws Exception {
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_user/RegisterActivity");
        RegisterActivity register = open(RegisterActivity.class, waitForStart(RegisterActivity.class));
        touch(view(register, R.id.tx_agreement));
        com.braberel.activity.login.PrivacyPolicyDetailActivity policy = open(com.braberel.activity.login.PrivacyPolicyDetailActivity.class,
                waitForStart(com.braberel.activity.login.PrivacyPolicyDetailActivity.class));
        String url = shadowOf((android.webkit.WebView) view(policy, R.id.mWebView)).getLastLoadedUrl();
        // The loaded URL must start with the privacy URL followed by &, so the screen appends its
        // own parameters to it.
        assertTrue(url, url.startsWith(com.belvabex.common.config.Constants.PRIVACY_AGREEMENT_URL + "&"));
    }

    // ---- a house's residents: add one, move them to the other house, remove them ----

    @Test
    public void theManagerAddsAResidentMovesThemToTheOtherHouseThenRemovesThem() throws Exception {
        logIn("13900000088");
        loggedInAs("13900000088");
        String member = userIdOf(PreferenceUtils.getToken());
        // A fresh member joins the family o2101 and is approved by the owner through the API.
        assertEquals("100", statusWithToken("POST", "orgInfo/orgApply?orgId=o2101&userType=1&communityId=c1001", PreferenceUtils.getToken()));
        ownerLogsIn();
        String owner = PreferenceUtils.getToken();
        assertEquals("100", statusWithToken("POST", "orgStruct/commitApproveInfo?orgId=o2101&approveStatus=1&userLists="
                + java.net.URLEncoder.encode("[\"su-o2101-" + member + "\"]", "UTF-8"), owner));
        tapOrganisationMenu("王明的家", "房屋认证", 0);
        com.belvabex.organization.framework.OrgAuthHouseActivity houses = open(com.belvabex.organization.framework.OrgAuthHouseActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgAuthHouseActivity.class));
        RecyclerView list = view(houses, R.id.recycler_view);
        waitFor("the org's houses", () -> items(list) == 2);
        // Row 0 of the family's houses opens that house's residents.
        touch(row(list, 0));
        com.belvabex.organization.framework.OrgHouseAuthManagerActivity manager = residentsScreen();
        String residents = "org/house/property/user/list?orgId=o2101&houseId=";
        RecyclerView living = view(manager, R.id.recycler_view);
        // The add is touched once the house's residents are in (a first answer after the reload would replace it).
        waitFor("the residents", () -> items(living) > 0);
        int residentsBefore = items(living);
        touch(view(manager, R.id.tx_add_new));
        org.robolectric.shadows.ShadowActivity.IntentForResult toAdd = shadowOf(manager).getNextStartedActivityForResult();
        // from is the house the add screen works on, read from its intent.
        String from = ((com.belvabex.organization.framework.di.AuthHouseData) toAdd.intent.getSerializableExtra("authHouse")).getHouseId();
        com.belvabex.organization.framework.OrgAuthHouseAddActivity add = open(com.belvabex.organization.framework.OrgAuthHouseAddActivity.class, toAdd.intent);
        RecyclerView others = view(add, R.id.recycler_view);
        waitFor("the members living elsewhere", () -> items(others) > 0);
        // The member is ticked among the people living elsewhere and added to the house.
        touch(rowWithText(others, "139****0088"));
        touch(view(add, R.id.tx_add_new));
        waitFor("the new resident", () -> answer("GET", residents + from, owner).contains(member));

        // Back on the house, the new resident is moved to the org's other house.
        shadowOf(manager).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
        waitFor("the new resident listed", () -> items(living) == residentsBefore + 1);
        // The title bar's right text starts choosing residents, and the new one is ticked to be
        // moved.
        touch(((com.belvabex.common.view.TitleBar) view(manager, R.id.title_bar)).rightTv);
        touch(rowWithText(living, "139****0088"));
        touch(view(manager, R.id.tx_move_to));
        com.belvabex.organization.framework.OrgHouseAuthToActivity to = open(com.belvabex.organization.framework.OrgHouseAuthToActivity.class,
                shadowOf(manager).getNextStartedActivityForResult().intent);
        RecyclerView targets = view(to, R.id.recycler_view);
        // The move offers exactly one target: the family's other house.
        waitFor("the other house", () -> items(targets) == 1);
        touch(row(targets, 0));
        touch(view(to, R.id.tx_operator));
        // other is whichever of r3001 and r3004 is not from; example: from r3001 gives other
        // r3004.
        String other = "r3001".equals(from) ? "r3004" : "r3001";
        waitFor("the move", () -> answer("GET", residents + other, owner).contains(member)
                && !answer("GET", residents + from, owner).contains(member));

        // The owner lives there by the property's records: only the added resident can be removed.
        touch(row(list, "r3001".equals(from) ? 1 : 0));
        // The other house's residents are the owner and the member just moved there.
        com.belvabex.organization.framework.OrgHouseAuthManagerActivity there = residentsScreen();
        RecyclerView people = view(there, R.id.recycler_view);
        waitFor("the two residents there", () -> items(people) == 2);
        touch(((com.belvabex.common.view.TitleBar) view(there, R.id.title_bar)).rightTv);
        touch(rowWithText(people, "139****0088"));
        // Only the member is ticked and removed, and the owner, u10001, stays.
        touch(view(there, R.id.tx_delete));
        clickSupportDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the removal", () -> !answer("GET", residents + other, owner).contains(member));
        assertTrue(answer("GET", residents + other, owner).contains("u10001"));
    }

    /** The residents screen of the house tapped in the org's house list. */
    private static com.belvabex.organization.framework.OrgHouseAuthManagerActivity residentsScreen() throws Exception {
        // The screen is opened from the intent that the tap on a house started.
        return open(com.belvabex.organization.framework.OrgHouseAuthManagerActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgHouseAuthManagerActivity.class));
    }
}
