/*
 * Drives the app's start under Robolectric against the test server: a launcher start through the
 * welcome screen, the guide on a first run, login by a texted code, and the main screen's tabs.
 * Each test sets the stored preferences first (first-run flag, token, community id), because these
 * choose where the welcome screen goes. Screens are reached by waiting for the intent a step
 * starts and then opening that intent, so every step runs only after the one before it has
 * launched it.
 */
package com.braberel;

import android.content.Intent;
import android.view.View;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.belvabex.user.view.LoginByVerifyCodeActivity;
import com.belvabex.xflc.home.ScrollNewHomeStyle1Fragment;
import com.braberel.activity.dialog.PermissionDialogActivity;
import com.braberel.activity.login.GuidanceActivity;
import com.braberel.activity.login.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: launcher, guide, login, main screen and its tabs. */
public class StartTest extends AppTestCase {

    /**
     * The intent the package manager gives for the app's launcher entry, so a test starts the app
     * the way the home screen does.
     */
    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageLeadsToLogin() throws Exception {
        open(WelcomeActivity.class, launcher());
        GuidanceActivity guide = open(GuidanceActivity.class, waitForStart(GuidanceActivity.class));
        android.support.v4.view.ViewPager pager = view(guide, R.id.guidance_pager);
        // Each swipe must move exactly one page, so the pager reads 1, 2 and 3 in turn; reaching
        // index 3 means the guide has at least four pages.
        for (int page = 1; page <= 3; page++) {
            swipe(pager);
            assertEquals(page, pager.getCurrentItem());
        }
        // The next-step button is polled until it is shown, so it is touched only once the last
        // page is on screen.
        waitFor("the last page", () -> shownView(guide, R.id.next_step) != null);
        touch(shownView(guide, R.id.next_step));
        // Finishing the guide clears the first-run flag, so a later start skips the guide.
        assertFalse(PreferenceUtils.isFirstEnter());
        open(LoginByVerifyCodeActivity.class, waitForStart(LoginByVerifyCodeActivity.class));
    }

    @Test
    public void userWithoutTokenOrCommunityReachesLogin() throws Exception {
        // With the first run marked done but no token or community stored, the welcome screen goes
        // straight to login.
        PreferenceUtils.setFirstEnter();
        open(WelcomeActivity.class, launcher());
        open(LoginByVerifyCodeActivity.class, waitForStart(LoginByVerifyCodeActivity.class));
    }

    @Test
    public void loginWithTheIssuedCodeReachesTheMainScreensHomeTab() throws Exception {
        PreferenceUtils.setFirstEnter();
        LoginByVerifyCodeActivity login = open(LoginByVerifyCodeActivity.class,
                new Intent(app(), LoginByVerifyCodeActivity.class));
        type(view(login, R.id.et_phone), OWNER_PHONE);
        touch(view(login, R.id.tv_send_code));
        // The code is issued asynchronously, so the test polls the server until it has one for
        // this phone.
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        type(view(login, R.id.et_code), server.lastCode(OWNER_PHONE));
        touch(view(login, R.id.iv_checked));
        touch(view(login, R.id.tv_login));
        waitForStart(MainActivity.class);
        assertTrue(PreferenceUtils.hasToken());
        assertTrue(PreferenceUtils.hasCommunityId());

        // The next start, from the launcher, shows the community's ad: touched, it opens the ad's page
        // over the main screen the app goes on to, whose home tab shows.
        WelcomeActivity welcome = open(WelcomeActivity.class, launcher());
        View ad = view(welcome, R.id.welcome_iv);
        // The ad loads after the screen opens; it is touched only once it is both visible and
        // clickable.
        waitFor("the ad", () -> ad.isShown() && ad.hasOnClickListeners());
        touch(ad);
        // Touching the ad starts two activities and their order is not fixed, so both are taken
        // and the web page is told apart by its class name.
        Intent one = shadowOf(app()).getNextStartedActivity();
        Intent other = shadowOf(app()).getNextStartedActivity();
        boolean pageFirst = one.getComponent().getClassName().endsWith(".CommonWebViewActivity");
        assertEquals("https://h5.example/ad/ad1", (pageFirst ? one : other).getStringExtra("url"));
        MainActivity activity = open(MainActivity.class, pageFirst ? other : one);
        assertEquals(0, activity.getCurrentTab());
        assertTrue(activity.getTabFragment(0) instanceof ScrollNewHomeStyle1Fragment);
        assertTrue(activity.getTabFragment(0).isVisible());
    }

    // every answer of the start is read
    @Test
    public void aLoginShowsNoServerErrorToast() throws Exception {
        signIn();
        // A server-error toast would mean one of the start's answers failed to parse.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(app().getString(R.string.net_server_error)));
    }

    // a wrong code
    @Test
    public void aWrongCodeDoesNotLogIn() throws Exception {
        LoginByVerifyCodeActivity login = open(LoginByVerifyCodeActivity.class,
                new Intent(app(), LoginByVerifyCodeActivity.class));
        type(view(login, R.id.et_phone), OWNER_PHONE);
        touch(view(login, R.id.tv_send_code));
        waitFor("the code", () -> server.lastCode(OWNER_PHONE) != null);
        // Picks a code that cannot match: if the issued code is "000000" it types "111111",
        // otherwise "000000".
        String wrong = server.lastCode(OWNER_PHONE).equals("000000") ? "111111" : "000000";
        type(view(login, R.id.et_code), wrong);
        touch(view(login, R.id.iv_checked));
        touch(view(login, R.id.tv_login));
        waitFor("the refusal", () -> org.robolectric.shadows.ShadowToast.showedToast("验证码错误"));
        // The refused login must leave no token stored.
        assertFalse(PreferenceUtils.hasToken());
    }

    // TAB_SELECT
    @Test
    public void tabSelectOpensTheTabItNames() throws Exception {
        PreferenceUtils.setCommunityId("c1");
        Intent intent = new Intent(app(), MainActivity.class).putExtra("TAB_SELECT", 5);
        // setup() takes the activity through create, start and resume, so the tab chosen from the
        // extra is already applied.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // The extra counts tabs from one and the tab index from zero: 5 gives tab 4, and 2 gives
        // tab 1 below.
        assertEquals(4, activity.getCurrentTab());
        assertTrue(activity.getTabFragment(4).isVisible());
        // newIntent hands the extra to the running activity, so this checks that a repeated
        // selection switches tabs in place.
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("TAB_SELECT", 2));
        assertEquals(1, activity.getCurrentTab());
        assertTrue(activity.getTabFragment(1).isVisible());
    }

    // a token not issued
    @Test
    public void aTokenTheServerDidNotIssueAsksForALoginAgain() throws Exception {
        // The token is one the server never issued, so its first authenticated answer refuses it.
        PreferenceUtils.putToken("not-issued");
        PreferenceUtils.setCommunityId("c1");
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        Intent dialog = waitForStart(PermissionDialogActivity.class);
        // That refusal opens the permission dialog carrying status "102".
        assertEquals("102", dialog.getStringExtra("status"));
    }
}
