package com.braberel.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.meet.MeetChooseSessionActivity;
import com.belvabex.meet.MeetConditionCountActivity;
import com.belvabex.meet.MeetConditionPlaceActivity;
import com.belvabex.meet.MeetRoomSearchActivity;
import com.belvabex.meet.MeetDetailActivity;
import com.belvabex.meet.MeetHistoryActivity;
import com.belvabex.meet.MeetOrderDetailActivity;
import com.belvabex.meet.MeetRoomListActivity;
import com.belvabex.xflc.express.MyExpressActivity;
import com.belvabex.xflc.express.MyExpressFragment;
import com.braberel.activity.my.ExpQRCodeActivity;
import com.braberel.activity.server.fitment.FitmentProtocolActivity;
import com.belvabex.applet.borrow.BorrowToolsActivity;
import com.belvabex.applet.borrow.BorrowToolsQrActivity;
import com.belvabex.butler.etc.ETCActivity;
import com.belvabex.butler.etc.ETCChooseCardActivity;
import com.belvabex.butler.form.view.FreeInquiryActivity;
import com.belvabex.butler.form.view.MenuServeActivity;
import com.belvabex.butler.form.view.MenuServeSecondActivity;
import com.belvabex.butler.statute.StatuteActivity;
import com.belvabex.butler.telephone.TelephoneActivity;
import com.belvabex.butler.telephone.TelephoneSearchActivity;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.application.sharecar.ApplyForShareCarActivity;
import com.braberel.activity.application.sharecar.record.ApplyRecordActivity;
import com.braberel.activity.autonomy.StatuteWebViewActivity;
import com.braberel.activity.donate.DonateActivity;
import com.braberel.activity.server.CardInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property services that the service area brings in, from the service icons of the home. */
public class ServiceJobsTest extends AppTestCase {

    /** The butler rating prompt is its own job: the other tests start with it answered. */
    @Before
    public void ratingPromptSeen() {
        for (com.google.gson.JsonElement e : area().getAsJsonArray("appraises")) {
            JsonArray seen = new JsonArray();
            seen.add("u10001");
            e.getAsJsonObject().add("shownTo", seen);
        }
    }

    /** Opens the service with the name from "all services", which the home's last icon opens. */
    private static <T extends Activity> T openFromService(MainActivity main, String name, Class<T> screen) throws Exception {
        tapAllServicesIcon(main, name);
        return open(screen, waitForStart(screen));
    }

    /** The row of a list at this position, scrolled into view (the rows may fill the screen each). */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Touches the row of a list view where the list draws it; the list takes the tap once the row has shown pressed. */
    private static void touchRow(android.widget.ListView list, int position) throws Exception {
        list.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        touch(list.getChildAt(position - list.getFirstVisiblePosition()));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static JsonObject area() {
        return area("service");
    }

    private static List<View> all(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static View withText(View root, String text) {
        for (View v : all(root, TextView.class)) {
            if (text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The picker dialog open now: moves one wheel (0 year, 1 month, ...) a step ahead and confirms. */
    private static void pickAhead(int wheel) throws Exception {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker picker = (NumberPicker) all(root, NumberPicker.class).get(wheel);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, picker.getValue(), picker.getValue() + 1);
        touch(withText(root, "确定"));
    }

    /** The picker dialog open now: one wheel (0 year, 1 month, ...) touched where it draws its next value, turned as its frames would. */
    private static void touchNextOnWheel(int wheel) throws Exception {
        NumberPicker picker = (NumberPicker) all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(wheel);
        int value = picker.getValue();
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        float x = at[0] + picker.getWidth() / 2f, y = at[1] + picker.getHeight() * 5 / 6f;
        long now = android.os.SystemClock.uptimeMillis();
        picker.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        picker.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the wheel to turn", () -> {
            picker.computeScroll();
            return picker.getValue() == value + 1;
        });
    }

    private static void confirmPicker() throws Exception {
        touch(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static void positive(Dialog dialog) throws Exception {
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            touch(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            touch(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /** Waits as waitFor does, but longer: the full run shares a loaded machine. */
    private static void waitLong(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Taps the trigger, then the item of the list dialog it opens (at once or once its choices arrive). */
    private static void pickItem(View trigger, String item) throws Exception {
        touch(trigger);
        final android.widget.ListView[] list = new android.widget.ListView[1];
        final int[] at = new int[1];
        waitLong("the choice " + item, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                android.widget.ListView lv = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                        : d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView() : null;
                if (d.isShowing() && lv != null && lv.getAdapter() != null) {
                    for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                        if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                            list[0] = lv;
                            at[0] = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        touchRow(list[0], at[0]);
    }


    // ---- one test per job ----

    /** the phone book lists the community's and the public numbers; its search reads the Room cache. */
    @Test
    public void phoneBookListsTheNumbersAndSearchesTheCache() throws Exception {
        MainActivity main = signIn();
        TelephoneActivity phones = openFromService(main, "便民电话", TelephoneActivity.class);
        RecyclerView list = view(phones, R.id.recycle_view);
        waitFor("the numbers", () -> count(list) == 4);

        touch(view(phones, R.id.search_content));
        TelephoneSearchActivity search = open(TelephoneSearchActivity.class, waitForStart(TelephoneSearchActivity.class));
        EditText key = view(search, R.id.search_content);
        type(key, "保安");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = view(search, R.id.recycle_view);
        waitFor("the cached number", () -> count(found) == 1);
        assertEquals("0571-88880002", ((TextView) rowAt(found, 0).findViewById(R.id.phone)).getText().toString());
    }

    /** the home's second banner opens a rule by its id (OR 20003); the rules of the community, one opened in the reader. */
    @Test
    public void statutesListTheCommunityRulesAndOpenOne() throws Exception {
        MainActivity main = signIn();
        com.bigkoo.convenientbanner.ConvenientBanner<?> banners = main.getTabFragment(0).getView().findViewById(R.id.convenientBanner_main);
        waitFor("the banners", () -> banners.getViewPager().getChildCount() > 1);
        // The banners turn by themselves: the second one, once it rests, is touched.
        android.support.v4.view.ViewPager pager = banners.getViewPager();
        int[] scroll = {android.support.v4.view.ViewPager.SCROLL_STATE_SETTLING};
        pager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scroll[0] = state;
            }
        });
        waitFor("the second banner", () -> {
            pager.computeScroll();
            return pager.getCurrentItem() % 2 == 1 && scroll[0] == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE;
        });
        touch(pager);
        StatuteWebViewActivity rule = open(StatuteWebViewActivity.class, waitForStart(StatuteWebViewActivity.class));
        pageShows(view(rule, R.id.focus_content), area().getAsJsonArray("statutes").get(1).getAsJsonObject().get("content").getAsString());
        StatuteActivity statutes = openFromService(main, "法律法规", StatuteActivity.class);
        RecyclerView list = view(statutes, R.id.recycle_view);
        waitFor("the rules", () -> count(list) >= 3);
        assertEquals("翠苑小区管理规约", ((TextView) rowAt(list, 0).findViewById(R.id.title)).getText().toString());
        touch(rowAt(list, 0));
        Intent reader = waitForStart(StatuteWebViewActivity.class);
        assertEquals("翠苑小区管理规约", reader.getStringExtra("title"));
        open(StatuteWebViewActivity.class, reader);
    }

    /** the donations of the community, refreshed by a pull. */
    @Test
    public void donationsOfTheCommunityAreListed() throws Exception {
        MainActivity main = signIn();
        DonateActivity donate = openFromService(main, "业主捐赠", DonateActivity.class);
        RecyclerView list = view(donate, R.id.rcv_talent);
        // the header and the two donations of c1001
        waitFor("the donations", () -> count(list) == 3);
        JsonObject more = area().getAsJsonArray("donations").get(1).getAsJsonObject().deepCopy();
        more.addProperty("content", "赵先生捐赠轮椅");
        area().getAsJsonArray("donations").add(more);
        pull(list);
        waitFor("the new donation", () -> count(list) == 4);
        assertEquals(java.util.Arrays.asList("王先生捐赠防疫物资", "李女士捐赠图书", "赵先生捐赠轮椅"), texts(donate, R.id.tv_donate_title));
    }

    /** a share-car application is filled in and stored, awaiting approval. */
    @Test
    public void shareCarApplicationIsStored() throws Exception {
        area().add("workOrders", new JsonArray());
        MainActivity main = signIn();
        ApplyForShareCarActivity apply = openFromService(main, "公车申请", ApplyForShareCarActivity.class);
        fillShareCarForm(apply);
        touch(view(apply, R.id.tv_commit));
        waitFor("the application", () -> area().getAsJsonArray("workOrders").size() == 1);
        JsonObject order = area().getAsJsonArray("workOrders").get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("公出用车", order.get("workOrderName").getAsString());
        assertEquals(3, order.get("peopleNumber").getAsInt());
    }

    private static void fillShareCarForm(ApplyForShareCarActivity apply) throws Exception {
        touch(view(apply, R.id.startTimeLayout));
        touchNextOnWheel(0);
        confirmPicker();
        touch(view(apply, R.id.endTimeLayout));
        confirmPicker();
        type(view(apply, R.id.er_input_user_num), "3");
        touch(view(apply, R.id.addressLayout));
        confirmPicker();
        assertEquals("市区/洮北区", ((TextView) view(apply, R.id.tv_address)).getText().toString());
        type(view(apply, R.id.et_inputRemark), "外出开会");
    }

    /** the ETC card types come from the server and the chosen one is shown on the ETC screen. */
    @Test
    public void etcCardTypeIsChosenFromTheServerList() throws Exception {
        MainActivity main = signIn();
        ETCActivity etc = openFromService(main, "ETC办理", ETCActivity.class);
        touch(view(etc, R.id.online));
        settle();
        touch(view(etc, R.id.card_layout));
        Intent pick = waitForStart(ETCChooseCardActivity.class);
        ETCChooseCardActivity cards = open(ETCChooseCardActivity.class, pick);
        RecyclerView list = view(cards, R.id.recycle_view);
        waitFor("the card types", () -> count(list) == 2);
        touch(rowAt(list, 1).findViewById(R.id.checkbox_layout));
        settle();
        rowAt(list, 1);
        touch(withText(cards.getWindow().getDecorView(), cards.getString(R.string.butler_sure)));
        assertTrue(cards.isFinishing());
        Intent result = shadowOf(cards).getResultIntent();
        assertEquals("etc2", result.getStringExtra("cardId"));
        shadowOf(etc).receiveResult(pick, shadowOf(cards).getResultCode(), result);
        assertEquals("借记卡ETC", ((TextView) view(etc, R.id.card)).getText().toString());
    }

    /** ETC: a card type's description is read from the card list, and the card chosen there goes back to the ETC screen's caller. */
    @Test
    public void etcCardIsChosenFromItsDescription() throws Exception {
        MainActivity main = signIn();
        ETCActivity etc = openFromService(main, "ETC办理", ETCActivity.class);
        touch(view(etc, R.id.online));
        touch(view(etc, R.id.card_layout));
        ETCChooseCardActivity cards = open(ETCChooseCardActivity.class, waitForStart(ETCChooseCardActivity.class));
        RecyclerView list = view(cards, R.id.recycle_view);
        waitLong("the card types", () -> count(list) == 2);
        touch(rowAt(list, 1).findViewById(R.id.more_info));
        Intent about = waitForStart(CardInfoActivity.class);
        CardInfoActivity info = open(CardInfoActivity.class, about);
        assertEquals("绑定中信借记卡，通行费实时扣款", ((TextView) view(info, R.id.tv_card_content)).getText().toString());
        touch(view(info, R.id.tv_choose_card));
        assertTrue(info.isFinishing());
        shadowOf(cards).receiveResult(about, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(cards.isFinishing());
        assertEquals("etc2", shadowOf(cards).getResultIntent().getStringExtra("cardId"));
        assertEquals("借记卡ETC", shadowOf(cards).getResultIntent().getStringExtra("cardName"));
    }

    /**
     * at a branch: from the service tab, the city is chosen and then one of its branches; confirmed
     * for the user's other house, the application is stored with them at that house. The user hasn't let the
     * app read the location: the city choice asks for it.
     */
    @Test
    public void etcAtABranchIsStoredWithItsCityAndBranch() throws Exception {
        MainActivity main = signIn();
        tapServiceTabIcon(main, "ETC办理");
        ETCActivity etc = open(ETCActivity.class, waitForStart(ETCActivity.class));
        touch(view(etc, R.id.reserve));
        touch((View) field(etc, "floatingActionButton"));
        com.belvabex.butler.etc.ETCBranchSiteActivity site = open(com.belvabex.butler.etc.ETCBranchSiteActivity.class,
                waitForStart(com.belvabex.butler.etc.ETCBranchSiteActivity.class));
        // An empty form is refused by the screen itself: no time is asked for, nothing is stored.
        touch(view(site, R.id.submit));
        settle();
        assertTrue(ShadowToast.showedToast(site.getString(R.string.butler_etc_city)));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DateTimePickerDialog));
        touch(view(site, R.id.city_layout));
        Intent pickCity = shadowOf(site).getNextStartedActivityForResult().intent;
        com.braberel.activity.server.ChooseCityActivity city = open(com.braberel.activity.server.ChooseCityActivity.class, pickCity);
        assertTrue(Arrays.asList(waitForStart(BridgeActivity.class).getStringArrayExtra("KEY_PERMISSIONS"))
                .contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        android.widget.ListView cities = view(city, R.id.country_lvcountry);
        waitFor("the cities", () -> cities.getAdapter().getCount() == 3);
        touchRow(cities, 0);
        Intent pickBranch = shadowOf(city).getNextStartedActivityForResult().intent;
        assertEquals("330100", pickBranch.getStringExtra("cityId"));
        com.braberel.activity.server.ChooseBranchActivity branch = open(com.braberel.activity.server.ChooseBranchActivity.class, pickBranch);
        android.widget.ListView branches = view(branch, R.id.lv_branch);
        waitFor("the city's branches", () -> branches.getAdapter().getCount() == 2);
        touchRow(branches, 1);
        shadowOf(city).receiveResult(pickBranch, shadowOf(branch).getResultCode(), shadowOf(branch).getResultIntent());
        shadowOf(site).receiveResult(pickCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("中信银行杭州城西支行", ((TextView) view(site, R.id.site)).getText().toString());
        touch(view(site, R.id.submit));
        JsonObject order = confirmOrder(true);
        assertEquals("ETC办理", order.get("customName").getAsString());
        assertTrue(order.get("orderRemark").getAsString(), order.get("orderRemark").getAsString().contains("杭州市")
                && order.get("orderRemark").getAsString().contains("中信银行杭州城西支行"));
    }

    /**
     * online: from the service tab, a card type chosen, the customer's info (a job picked, the owner's
     * name and the plate typed) and identity (the ID card's typed number, both sides photographed in the picker);
     * the application is stored with them, the two photos and the default address. The card type, the job and
     * the card's photos are asked for until given.
     */
    @Test
    public void etcOnlineApplicationIsStoredWithTheDefaultAddress() throws Exception {
        MainActivity main = signIn();
        tapServiceTabIcon(main, "ETC办理");
        ETCActivity etc = open(ETCActivity.class, waitForStart(ETCActivity.class));
        touch(view(etc, R.id.online));
        // No card type chosen yet: the screen asks for one.
        touch((View) field(etc, "floatingActionButton"));
        assertTrue(ShadowToast.showedToast(etc.getString(R.string.butler_etc_card_kind)));
        touch(view(etc, R.id.card_layout));
        Intent pickCard = waitForStart(ETCChooseCardActivity.class);
        ETCChooseCardActivity cards = open(ETCChooseCardActivity.class, pickCard);
        RecyclerView list = view(cards, R.id.recycle_view);
        waitFor("the card types", () -> count(list) == 2);
        touch(rowAt(list, 0).findViewById(R.id.checkbox_layout));
        touch(withText(cards.getWindow().getDecorView(), cards.getString(R.string.butler_sure)));
        shadowOf(etc).receiveResult(pickCard, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        touch((View) field(etc, "floatingActionButton"));
        com.belvabex.butler.etc.ETCCustomerInfoActivity info = open(com.belvabex.butler.etc.ETCCustomerInfoActivity.class,
                waitForStart(com.belvabex.butler.etc.ETCCustomerInfoActivity.class));
        View next = ((com.belvabex.common.view.BigTitleContainer) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0)).getPublishBtn();
        // No job chosen yet: the screen asks for one.
        touch(next);
        assertTrue(ShadowToast.showedToast(info.getString(R.string.butler_career)));
        touch(view(info, R.id.job_layout));
        Intent pickJob = shadowOf(info).getNextStartedActivityForResult().intent;
        com.braberel.activity.server.ChooseJubActivity jobs = open(com.braberel.activity.server.ChooseJubActivity.class, pickJob);
        android.widget.ListView jobList = view(jobs, R.id.lv_card_style);
        waitFor("the jobs", () -> jobList.getAdapter().getCount() == 2);
        touchRow(jobList, 0);
        shadowOf(info).receiveResult(pickJob, shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
        type(view(info, R.id.owner), "王明");
        type(view(info, R.id.plate), "浙A12345");
        touch(next);
        com.belvabex.butler.etc.ETCIdentityActivity identity = open(com.belvabex.butler.etc.ETCIdentityActivity.class,
                waitForStart(com.belvabex.butler.etc.ETCIdentityActivity.class));
        // It opens on the ID card kind: the number alone is refused, both sides of the card are asked for.
        type(view(identity, R.id.identity), "330106199001011234");
        touch(view(identity, R.id.submit));
        assertTrue(ShadowToast.showedToast(identity.getString(R.string.butler_upload_identify_card)));
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int side : new int[]{R.id.layout_front, R.id.layout_back}) {
            pickItem(view(identity, side), identity.getString(R.string.uimage_choose_photo));
            photographInPicker(identity, "");
        }
        touch(view(identity, R.id.submit));
        JsonObject order = confirmOrder(false);
        String remark = order.get("orderRemark").getAsString();
        assertTrue(remark, remark.contains("王明") && remark.contains("浙A12345") && remark.contains("330106199001011234")
                && remark.contains(identity.getString(R.string.butler_identify_inmate)));
        assertTrue(order.get("picList").toString(), order.get("picList").toString().matches("\\[(\"http[^\"]*/files/up\\d+\\.\\w+\",?){2}]"));
    }

    private static Dialog ratingPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d, "张管家")) {
                return d;
            }
        }
        return null;
    }

    private static boolean hasText(Dialog dialog, String text) {
        for (View v : all(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(((TextView) v).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * a repair request lists the server's kinds of repair, goes on to the details (with a photo by 拍照) and the visit
     * times; confirmed for the user's other house, the order is stored with its text and photo at that house.
     */
    @Test
    public void repairRequestOffersTheServiceTimes() throws Exception {
        MainActivity main = signIn();
        MenuServeActivity menu = openFromService(main, "报事报修", MenuServeActivity.class);
        RecyclerView kinds = view(menu, R.id.recycle_view);
        waitFor("the kinds of repair", () -> count(kinds) == 2);
        // The address row lists the user's houses: the other one is picked.
        com.belvabex.common.entity.MyReceiverAddress other = pickOtherHouse(menu);
        // The kind is chosen by touching its picture, which goes on at once.
        touch(((View) withText(menu.getWindow().getDecorView(), "公共报修").getParent()).findViewById(R.id.umam_image));
        Intent next = waitForStart(MenuServeSecondActivity.class);
        assertEquals(100, next.getIntExtra("subjectCode", 0));
        assertTrue(next.getStringExtra("servertypeStr").contains("公共报修"));
        MenuServeSecondActivity details = open(MenuServeSecondActivity.class, next);
        type(view(details, R.id.tx_remark), "厨房水管漏水");
        // A photo of the leak: 拍照 in the grid's add cell, the phone's camera answering.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.widget.GridView photos = view(details, R.id.grid_view_publish_photo);
        pickItem(photos.getChildAt(0), "拍照");
        photograph(details, "");
        waitFor("the photo in the grid", () -> photos.getAdapter().getCount() == 2);
        touch(view(details, R.id.tx_submit));
        waitFor("the time picker", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DateTimePickerDialog && d.isShowing()));
        positive(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DateTimePickerDialog && d.isShowing()).findFirst().get());
        com.braberel.activity.server.submitOrder.OrderConfirmActivity confirm = open(com.braberel.activity.server.submitOrder.OrderConfirmActivity.class,
                waitForStart(com.braberel.activity.server.submitOrder.OrderConfirmActivity.class));
        assertEquals(1, count(view(confirm, R.id.recycle_view)));
        waitFor("the address", () -> ((com.belvabex.common.view.ProductConfirmAddressManager) field(confirm, "mProductConfirmAddressManager"))
                .getMyReceiverAddress() != null);
        int before = area().getAsJsonArray("serviceOrders").size();
        touch(view(confirm, R.id.tx_submit));
        waitFor("the order", () -> area().getAsJsonArray("serviceOrders").size() == before + 1);
        JsonObject order = area().getAsJsonArray("serviceOrders").get(before).getAsJsonObject();
        assertEquals(other.getAddrId(), order.get("addressId").getAsString());
        assertEquals(other.getAddressStr(), order.get("userAddress").getAsString());
        assertEquals("厨房水管漏水", order.get("orderRemark").getAsString());
        assertTrue(order.get("picList").toString(), order.get("picList").toString().matches("\\[\"http[^\"]*/files/up\\d+\\.png\"]"));
        assertEquals("报事报修", order.get("customName").getAsString());
        assertEquals(day(0), order.get("orderDate").getAsString());
        // My orders (the mine tab) list it, newest first, with its text.
        touch(((android.widget.LinearLayout) view(main, R.id.main_tabs)).getChildAt(4));
        touch(main.getTabFragment(4).getView().findViewById(R.id.my_order_layout));
        com.braberel.activity.my.MyOrderActivity orders = open(com.braberel.activity.my.MyOrderActivity.class,
                waitForStart(com.braberel.activity.my.MyOrderActivity.class));
        waitFor("the repair listed", () -> {
            View root = orders.getWindow().getDecorView();
            return all(root, TextView.class).stream().anyMatch(v -> v.getId() == R.id.tv_item_remark && v.isShown()
                    && "厨房水管漏水".contentEquals(((TextView) v).getText()));
        });
    }

    /** Picks on the screen's address row the user's house it doesn't show yet; returns that house. */
    private static com.belvabex.common.entity.MyReceiverAddress pickOtherHouse(Activity screen) throws Exception {
        com.belvabex.common.view.ProductConfirmAddressManager address = field(screen, "mProductConfirmAddressManager");
        waitFor("the default address", () -> address.getMyReceiverAddress() != null);
        String home = address.getMyReceiverAddress().getAddrId();
        touch(view(screen, R.id.address_view));
        com.braberel.activity.location.MineOrderAddressActivity pick = open(com.braberel.activity.location.MineOrderAddressActivity.class,
                waitForStart(com.braberel.activity.location.MineOrderAddressActivity.class));
        RecyclerView houses = view(pick, R.id.recycler_view);
        waitFor("my houses", () -> count(houses) == 2);
        java.util.List<com.belvabex.common.entity.MyReceiverAddress> list = ((com.braberel.activity.location.MineOrderAddressAdapter) houses.getAdapter()).getData();
        int other = home.equals(list.get(0).getAddrId()) ? 1 : 0;
        touch(rowAt(houses, other).findViewById(R.id.click_layout));
        waitFor("the other house", () -> list.get(other).getAddrId().equals(address.getMyReceiverAddress().getAddrId()));
        return list.get(other);
    }

    /**
     * Each request of its own kind, from its icon in 物业服务: the kind (or courier, or repair) the form
     * offers is touched, the description typed and sent; the order is stored with it.
     */
    @Test
    public void eachKindOfRequestIsSentAndStored() throws Exception {
        MainActivity main = signIn();
        String[][] requests = {{"意见反馈", "咨询"}, {"灾害上报", "火灾"}, {"网格报事", "网格事件"},
                {"物流配送", app().getResources().getStringArray(R.array.butler_express_delivery)[0]}, {"发布维修", "水电维修"}};
        for (String[] r : requests) {
            MenuServeActivity menu = openFromService(main, r[0], MenuServeActivity.class);
            waitFor("the default address", () -> ((com.belvabex.common.view.ProductConfirmAddressManager) field(menu, "mProductConfirmAddressManager"))
                    .getMyReceiverAddress() != null);
            waitFor(r[1], () -> all(menu.getWindow().getDecorView(), TextView.class).stream().anyMatch(v -> v.isShown() && r[1].contentEquals(((TextView) v).getText())));
            View word = withText(menu.getWindow().getDecorView(), r[1]);
            View image = ((View) word.getParent()).findViewById(R.id.umam_image);
            touch(image != null ? image : word);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            describeAndSend(r[0]);
        }
        // 216: the kind of change and where, then the house's details
        MenuServeActivity change = openFromService(main, "家庭成员变更", MenuServeActivity.class);
        android.content.res.Resources res = app().getResources();
        pickItem(view(change, R.id.text_type_hint), res.getStringArray(R.array.butler_house_change_type)[0]);
        type(view(change, R.id.edit_area_hint), "3幢");
        menuNext(change);
        com.belvabex.butler.form.view.HouseChangeActivity house = open(com.belvabex.butler.form.view.HouseChangeActivity.class,
                waitForStart(com.belvabex.butler.form.view.HouseChangeActivity.class));
        pickItem(view(house, R.id.linear_house), res.getStringArray(R.array.butler_house_type)[0]);
        pickItem(view(house, R.id.linear_degree), res.getStringArray(R.array.butler_house_degree)[0]);
        pickItem(view(house, R.id.linear_area), res.getStringArray(R.array.butler_house_number)[0]);
        type(view(house, R.id.edit_area), "90");
        type(view(house, R.id.edit_price), "300");
        touch(view(house, R.id.img_next));
        assertTrue(describeAndSend("家庭成员变更").contains("90"));
    }

    /** The request's details screen (发布维修's paid kind: its 收费标准 read first): the description typed and sent, the order confirmed; its stored remark. */
    private String describeAndSend(String service) throws Exception {
        MenuServeSecondActivity details = open(MenuServeSecondActivity.class, waitForStart(MenuServeSecondActivity.class));
        if ("发布维修".equals(service)) {
            touch(withText(details.getWindow().getDecorView(), details.getString(R.string.butler_fee_standard)));
            com.belvabex.common.base.WebViewTemplateActivity fees = open(com.belvabex.common.base.WebViewTemplateActivity.class,
                    waitForStart(com.belvabex.common.base.WebViewTemplateActivity.class));
            pageShows(view(fees, R.id.webView), area().getAsJsonObject("repairCategories").getAsJsonArray("houseService")
                    .get(0).getAsJsonObject().get("feeScale").getAsString());
        }
        type(view(details, R.id.tx_remark), "ask " + service);
        touch(view(details, R.id.tx_submit));
        JsonObject order = confirmOrder(false);
        assertEquals(service, order.get("customName").getAsString());
        String remark = order.get("orderRemark").getAsString();
        assertTrue(remark, remark.contains("ask " + service));
        return remark;
    }

    /** Waits until the page (an X5 view, standing on the system's WebView here) is loaded with the text. */
    private static void pageShows(com.tencent.smtt.sdk.WebView page, String text) throws Exception {
        android.webkit.WebView web = (android.webkit.WebView) page.getView();
        waitFor(text, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
    }

    private static void menuNext(MenuServeActivity menu) throws Exception {
        waitFor("the default address", () -> {
            com.belvabex.common.view.ProductConfirmAddressManager m = field(menu, "mProductConfirmAddressManager");
            return m.getMyReceiverAddress() != null;
        });
        View next = ((com.belvabex.common.view.BigTitleContainer) field(menu, "mBigTitleContainer")).getPublishBtn();
        touch(next);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * a free quote from the service tab needs a description, then offers the visit times; confirmed
     * for the user's other house, picked on the confirmation, it is stored at that house.
     */
    @Test
    public void freeQuoteNeedsADescriptionThenOffersTimes() throws Exception {
        MainActivity main = signIn();
        tapServiceTabIcon(main, "免费询价");
        FreeInquiryActivity quote = open(FreeInquiryActivity.class, waitForStart(FreeInquiryActivity.class));
        touch(view(quote, R.id.tx_submit));
        assertTrue(ShadowToast.showedToast(quote.getString(R.string.butler_describe_symptom)));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DateTimePickerDialog));
        settle();
        type(view(quote, R.id.tx_remark), "3 rooms, 120 m2");
        touch(view(quote, R.id.tx_submit));
        JsonObject order = confirmOrder(true);
        assertEquals("3 rooms, 120 m2", order.get("orderRemark").getAsString());
        assertEquals("免费询价", order.get("customName").getAsString());
    }

    /**
     * Takes the first time the picker offers and confirms the order with the default address it shows, or
     * the user's other house picked there (stored at that house); the order stored.
     */
    private JsonObject confirmOrder(boolean otherHouse) throws Exception {
        waitFor("the time picker", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DateTimePickerDialog && d.isShowing()));
        positive(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DateTimePickerDialog && d.isShowing()).findFirst().get());
        com.braberel.activity.server.submitOrder.OrderConfirmActivity confirm = open(com.braberel.activity.server.submitOrder.OrderConfirmActivity.class,
                waitForStart(com.braberel.activity.server.submitOrder.OrderConfirmActivity.class));
        waitFor("the default address", () -> ((com.belvabex.common.view.ProductConfirmAddressManager) field(confirm, "mProductConfirmAddressManager"))
                .getMyReceiverAddress() != null);
        com.belvabex.common.entity.MyReceiverAddress other = otherHouse ? pickOtherHouse(confirm) : null;
        int before = area().getAsJsonArray("serviceOrders").size();
        touch(view(confirm, R.id.tx_submit));
        waitFor("the order", () -> area().getAsJsonArray("serviceOrders").size() == before + 1);
        JsonObject order = area().getAsJsonArray("serviceOrders").get(before).getAsJsonObject();
        assertEquals(otherHouse ? other.getAddressStr() : "翠苑小区1幢1单元101", order.get("userAddress").getAsString());
        if (otherHouse) {
            assertEquals(other.getAddrId(), order.get("addressId").getAsString());
        }
        return order;
    }

    /** goods are borrowed from the office's list with a return time; the order's pickup QR code is shown. */
    @Test
    public void goodsAreBorrowedAndThePickupCodeShown() throws Exception {
        BorrowToolsActivity borrow = openBorrowing(signIn());
        RecyclerView goods = view(borrow, R.id.recycler2);
        // two category headers and three goods
        waitFor("the goods", () -> count(goods) == 5);
        touch(goodsRow(goods, "电钻").findViewById(R.id.iv_plus));
        assertEquals("电钻x1", ((TextView) view(borrow, R.id.tv_tools)).getText().toString());
        touch(view(borrow, R.id.tv_return_time));
        pickAhead(1);
        int before = area().getAsJsonArray("lendOrders").size();
        touch(view(borrow, R.id.tv_submit));
        waitFor("the order", () -> area().getAsJsonArray("lendOrders").size() == before + 1);
        Intent code = waitForStart(BorrowToolsQrActivity.class);
        assertEquals(area().getAsJsonArray("lendOrders").get(before).getAsJsonObject().get("orderId").getAsString(),
                code.getStringExtra("orderId"));
        BorrowToolsQrActivity qr = open(BorrowToolsQrActivity.class, code);
        JsonObject drill = area().getAsJsonArray("lendGoods").get(0).getAsJsonObject()
                .getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals(1, drill.get("surplusNum").getAsInt());
        waitFor("the code", () -> ((TextView) view(qr, R.id.tv_deadline)).getText().toString().startsWith("二维码有效期至"));
        assertEquals("翠苑小区", ((TextView) view(qr, R.id.tv_community)).getText().toString());
    }

    /** The borrowing screen from its service icon (412). */
    private static BorrowToolsActivity openBorrowing(MainActivity main) throws Exception {
        return openFromService(main, "物品借用", BorrowToolsActivity.class);
    }

    private static View goodsRow(RecyclerView list, String name) {
        for (int i = 0; i < count(list); i++) {
            View row = rowAt(list, i);
            TextView title = row.findViewById(R.id.tv_name);
            if (title != null && name.contentEquals(title.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    // ---- rules the jobs rest on ----

    /** Borrowing: no more than is left can be chosen, and an order needs a return time. */
    @Test
    public void borrowingIsCappedByStockAndNeedsAReturnTime() throws Exception {
        BorrowToolsActivity borrow = openBorrowing(signIn());
        RecyclerView goods = view(borrow, R.id.recycler2);
        waitFor("the goods", () -> count(goods) == 5);
        View ladder = goodsRow(goods, "梯子");
        touch(ladder.findViewById(R.id.iv_plus));
        touch(goodsRow(goods, "梯子").findViewById(R.id.count_plus));
        assertTrue(ShadowToast.showedToast("已到达上限"));
        int orders = area().getAsJsonArray("lendOrders").size();
        touch(view(borrow, R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("请选择归还时间"));
        assertEquals(orders, area().getAsJsonArray("lendOrders").size());
    }

    /**
     * Share car: a form without times, or whose head count was typed and then cleared, is refused on the phone;
     * an open application is withdrawn from the records, which then offer no second withdrawal.
     */
    @Test
    public void shareCarFormChecksAndWithdrawal() throws Exception {
        area().add("workOrders", new JsonArray());
        MainActivity main = signIn();
        ApplyForShareCarActivity apply = openFromService(main, "公车申请", ApplyForShareCarActivity.class);
        touch(view(apply, R.id.tv_commit));
        assertTrue(ShadowToast.showedToast("请选择用车开始时间！"));
        fillShareCarForm(apply);
        retype(view(apply, R.id.er_input_user_num), "");
        touch(view(apply, R.id.tv_commit));
        settle();
        assertEquals("applications sent with the head count cleared", 0, area().getAsJsonArray("workOrders").size());
        assertTrue(ShadowToast.showedToast("请输入用车人数！"));
        type(view(apply, R.id.er_input_user_num), "3");
        touch(view(apply, R.id.tv_commit));
        waitFor("the application", () -> area().getAsJsonArray("workOrders").size() == 1);

        touch(withText(apply.getWindow().getDecorView(), "申请记录"));
        ApplyRecordActivity records = open(ApplyRecordActivity.class, waitForStart(ApplyRecordActivity.class));
        RecyclerView list = (RecyclerView) all(records.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor("the record", () -> count(list) == 1);
        View withdraw = rowAt(list, 0).findViewById(R.id.tv_operate);
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        touch(withdraw);
        positive(ShadowDialog.getLatestDialog());
        JsonObject order = area().getAsJsonArray("workOrders").get(0).getAsJsonObject();
        waitFor("the withdrawal", () -> order.get("status").getAsInt() == 4);
        waitFor("the record to lose its withdraw button", () -> {
            return rowAt(list, 0).findViewById(R.id.tv_operate).getVisibility() != View.VISIBLE;
        });
    }

    /** Share car: a finished application is not withdrawn; the server refuses and it stays finished. */
    @Test
    public void finishedShareCarApplicationIsNotWithdrawn() throws Exception {
        JsonObject done = new Gson().fromJson("{\"id\":\"wo1\",\"userId\":\"u10001\",\"workOrderType\":1,"
                + "\"workOrderName\":\"车辆保养\",\"status\":3,\"statusName\":\"已完成\",\"peopleNumber\":1,"
                + "\"useStartDatetime\":\"2026-01-02 09:00\",\"useEndDatetime\":\"2026-01-02 12:00\",\"records\":[]}", JsonObject.class);
        JsonArray orders = new JsonArray();
        orders.add(done);
        area().add("workOrders", orders);
        MainActivity main = signIn();
        ApplyForShareCarActivity apply = openFromService(main, "公车申请", ApplyForShareCarActivity.class);
        touch(withText(apply.getWindow().getDecorView(), "申请记录"));
        ApplyRecordActivity records = open(ApplyRecordActivity.class, waitForStart(ApplyRecordActivity.class));
        RecyclerView list = (RecyclerView) all(records.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor("the record", () -> count(list) == 1);
        touch(rowAt(list, 0).findViewById(R.id.tv_operate));
        positive(ShadowDialog.getLatestDialog());
        waitFor("the refusal", () -> ShadowToast.showedToast("该申请已结束，不能撤销"));
        settle();
        assertEquals(3, done.get("status").getAsInt());
        assertEquals("已完成", ((TextView) rowAt(list, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    // ---- place booking ----

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * The place list from the booking service (134) as a user searches it: meeting rooms, the second
     * head count (11 to 30 people), today.
     */
    private static MeetRoomListActivity openPlaces(MainActivity main) throws Exception {
        MeetRoomSearchActivity search = openFromService(main, "场馆预订", MeetRoomSearchActivity.class);
        touch(view(search, R.id.place_layout));
        MeetConditionPlaceActivity types = open(MeetConditionPlaceActivity.class, waitForStart(MeetConditionPlaceActivity.class));
        RecyclerView typeList = view(types, R.id.recycler_view);
        waitLong("the place types", () -> count(typeList) == 3);
        for (int i = 0; i < count(typeList); i++) {
            View row = rowAt(typeList, i);
            if ("会议室".contentEquals(((TextView) row.findViewById(R.id.tx_screen)).getText())) {
                touch(row);
            }
        }
        assertEquals("会议室", ((TextView) view(search, R.id.place_view)).getText().toString());
        touch(view(search, R.id.count_layout));
        MeetConditionCountActivity counts = open(MeetConditionCountActivity.class, waitForStart(MeetConditionCountActivity.class));
        touch(rowAt((RecyclerView) view(counts, R.id.recycler_view), 1));
        touch(view(search, R.id.date_layout));
        touch(withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "确定"));
        assertEquals(day(0), ((TextView) view(search, R.id.date_view)).getText().toString());
        touch(view(search, R.id.submit));
        return open(MeetRoomListActivity.class, waitForStart(MeetRoomListActivity.class));
    }

    /**
     * a meeting room for the head count is found, its detail read, a free session of a day chosen and
     * booked; the checkout counter hands the booking to WeChat and to Alipay.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = com.braberel.orders.OrderJobsTest.WeChat.class)
    public void placeIsFoundAndAFreeSessionChosen() throws Exception {
        JsonObject other = new Gson().fromJson("{\"orderId\":\"po9\",\"serialNumber\":\"RP9\",\"userId\":\"u10002\","
                + "\"bookerName\":\"李华\",\"placeId\":\"pl1\",\"status\":2,\"referTime\":\"2026-12-01 10:00\","
                + "\"orderMoney\":\"100\",\"payCategory\":\"1\",\"payType\":[1],\"scheduleList\":[{\"scheduleId\":\"pl1_"
                + day(1) + "_1\",\"date\":\"" + day(1) + "\",\"begin\":\"10:00\",\"end\":\"12:00\",\"schedulePrice\":\"100\"}]}", JsonObject.class);
        area().getAsJsonArray("placeOrders").add(other);
        MeetRoomListActivity places = openPlaces(signIn());
        RecyclerView list = view(places, R.id.recycle_view);
        // of the two meeting rooms only the one for 20 people holds 11 to 30
        waitFor("the rooms", () -> count(list) >= 1
                && "一号会议室".contentEquals(((TextView) rowAt(list, 0).findViewById(R.id.tx_room_name)).getText()));
        assertEquals(1, count(list));
        waitFor("the mark of a booking to use", () -> view(places, R.id.view_red).getVisibility() == View.VISIBLE);
        touch(rowAt(list, 0).findViewById(R.id.tx_reserve));

        MeetDetailActivity detail = open(MeetDetailActivity.class, waitForStart(MeetDetailActivity.class));
        waitFor("the room's equipment", () -> "投影仪、白板".contentEquals(((TextView) view(detail, R.id.meet_detail_equip)).getText()));
        touch(view(detail, R.id.meet_detail_book));

        MeetChooseSessionActivity sessions = open(MeetChooseSessionActivity.class, waitForStart(MeetChooseSessionActivity.class));
        waitFor("today's sessions", () -> shownDay(sessions).equals(day(0)));
        touch(view(sessions, R.id.tx_tomorrow));
        RecyclerView rows = view(sessions, R.id.recycle_session);
        waitFor("tomorrow's sessions", () -> shownDay(sessions).equals(day(1)) && count(rows) == 3);
        assertEquals("08:00-10:00", ((TextView) rowAt(rows, 0).findViewById(R.id.tx_session_duration)).getText().toString());
        // the session another user booked is shown as booked and can't be chosen
        View booked = rowAt(rows, 1);
        assertEquals(View.VISIBLE, booked.findViewById(R.id.tx_session_company).getVisibility());
        touch(booked);
        touch(rowAt(rows, 0));
        assertEquals(View.GONE, rowAt(rows, 1).findViewById(R.id.img_session_check).getVisibility());
        assertEquals("¥120", ((TextView) rowAt(rows, 2).findViewById(R.id.tx_session_money)).getText().toString());
        assertTrue(sessionChecked(sessions, 0));
        assertFalse(sessionChecked(sessions, 1));
        // Next: the order to confirm; placing it books the session, awaiting payment.
        touch(view(sessions, R.id.tx_next_step));
        com.braberel.activity.business.ProductConfirmActivityNew confirm = open(com.braberel.activity.business.ProductConfirmActivityNew.class,
                waitForStart(com.braberel.activity.business.ProductConfirmActivityNew.class));
        int before = area().getAsJsonArray("placeOrders").size();
        touch(view(confirm, R.id.tv_order_at_once));
        waitFor("the booking", () -> area().getAsJsonArray("placeOrders").size() == before + 1);
        JsonObject booking = area().getAsJsonArray("placeOrders").get(before).getAsJsonObject();
        assertEquals("pl1_" + day(1) + "_0", booking.getAsJsonArray("scheduleList").get(0).getAsJsonObject().get("scheduleId").getAsString());
        assertEquals("100", booking.get("orderMoney").getAsString());
        // The checkout counter hands WeChat, then Alipay, the booking's pay order; it stays unpaid.
        com.braberel.orders.OrderJobsTest.payAtTheCounter(booking);
        assertTrue(com.braberel.orders.OrderJobsTest.alipayGot("orderIds=" + booking.get("orderId").getAsString() + "&user=u10001&money=100.00&payBusiness=reservation"));
        assertEquals(1, booking.get("status").getAsInt());
        area().getAsJsonArray("placeOrders").remove(before);
    }

    /** The day the session screen shows, "" before its first answer. */
    private static String shownDay(MeetChooseSessionActivity sessions) throws Exception {
        com.belvabex.meet.bean.MeetSessionBean shown = field(sessions, "meetSessionBean");
        return shown == null ? "" : shown.getPlaceDate();
    }

    /** Booking: a place with no sessions on the day shows that nothing can be booked (and goes on no further). */
    @Test
    public void dayWithoutSessionsOffersNothingToBook() throws Exception {
        JsonObject empty = area().getAsJsonArray("places").get(0).getAsJsonObject().deepCopy();
        empty.addProperty("id", "pl9");
        empty.addProperty("name", "临时会议室");
        empty.addProperty("placeTypeId", "pt9");
        empty.add("sessions", new JsonArray());
        area().getAsJsonArray("places").add(empty);
        signIn();
        com.belvabex.meet.bean.MeetRoomIntroduceBean room = new com.belvabex.meet.bean.MeetRoomIntroduceBean();
        room.setId("pl9");
        room.setName("临时会议室");
        Intent intent = new Intent(app(), MeetDetailActivity.class);
        intent.putExtra("meetRoomIntroduceBean", room);
        intent.putExtra("subId", "c1001");
        intent.putExtra("chooseDate", day(1));
        MeetDetailActivity detail = open(MeetDetailActivity.class, intent);
        touch(view(detail, R.id.meet_detail_book));
        MeetChooseSessionActivity sessions = open(MeetChooseSessionActivity.class, waitForStart(MeetChooseSessionActivity.class));
        waitFor("the day", () -> shownDay(sessions).equals(day(1)));
        String none = sessions.getString(R.string.no_session_to_book_today_see_other_time);
        withText(view(sessions, R.id.loadView), none);
        assertEquals(View.VISIBLE, view(sessions, R.id.loadView).getVisibility());
        assertEquals(0, count(view(sessions, R.id.recycle_session)));
        touch(view(sessions, R.id.tx_next_step));
        assertFalse(sessions.isFinishing());
    }

    private static boolean sessionChecked(MeetChooseSessionActivity sessions, int position) throws Exception {
        List<com.belvabex.meet.bean.MeetSessionItemBean> list = field(sessions, "meetSessionTimeList");
        return list.get(position).isCheck();
    }

    /** Booking: an unpaid booking is cancelled from its detail in the history; its session is free again and it shows closed. */
    @Test
    public void unpaidBookingIsCancelledFromTheHistory() throws Exception {
        JsonObject order = area().getAsJsonArray("placeOrders").get(1).getAsJsonObject();
        order.addProperty("status", 1);
        MeetRoomListActivity places = openPlaces(signIn());
        touch(view(places, R.id.right_relative));
        MeetHistoryActivity history = open(MeetHistoryActivity.class, waitForStart(MeetHistoryActivity.class));
        RecyclerView list = view(history, R.id.recycleView);
        waitFor("the bookings", () -> count(list) >= 2);
        // a tap under the rows leaves the history open as it was
        touch(list);
        assertFalse(history.isFinishing());
        assertEquals(java.util.Arrays.asList("RP202612100002", "RP202612010001"), texts(history, R.id.tx_order_num));
        assertEquals("待付款", ((TextView) rowAt(list, 0).findViewById(R.id.tx_empty_time)).getText().toString());
        touch(rowAt(list, 0));
        Intent opened = waitForStart(MeetOrderDetailActivity.class);
        assertEquals("po2", opened.getStringExtra("OrderId"));
        MeetOrderDetailActivity detail = open(MeetOrderDetailActivity.class, opened);
        waitFor("the order", () -> "RP202612100002".contentEquals(((TextView) view(detail, R.id.tv_order_no)).getText()));
        // 小型洽谈室 is entered by face: the prompt to enrol one opens the face passage's screen, which asks to turn it on.
        waitFor("the face prompt", () -> view(detail, R.id.tvInputFace).isShown());
        touch(view(detail, R.id.tvInputFace));
        open(com.belvabex.applet.face.FacePassageMidActivity.class, waitForStart(com.belvabex.applet.face.FacePassageMidActivity.class));
        waitFor("its question", () -> ShadowDialog.getLatestDialog() != null && all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)
                .stream().anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().startsWith("是否启用人脸识别快速通行")));
        touch(shownView(detail, R.id.tx_cancel));
        touch(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor("the cancellation", () -> order.get("status").getAsInt() == 3);
        waitFor("the detail to close", detail::isFinishing);
        waitFor("the history to show it closed",
                () -> "已关闭".contentEquals(((TextView) rowAt(list, 0).findViewById(R.id.tx_empty_time)).getText()));
        // a booking made elsewhere shows, with each of the others once, when the history is pulled
        JsonObject more = order.deepCopy();
        more.addProperty("orderId", "po3");
        more.addProperty("serialNumber", "RP202612150003");
        area().getAsJsonArray("placeOrders").add(more);
        pull(list);
        waitFor("the new booking", () -> texts(history, R.id.tx_order_num).contains("RP202612150003"));
        assertEquals(java.util.Arrays.asList("RP202612150003", "RP202612100002", "RP202612010001"), texts(history, R.id.tx_order_num));
        area().getAsJsonArray("placeOrders").remove(more);
    }

    // ---- express parcels ----

    private static MyExpressFragment expressTab(MyExpressActivity express, int tab) {
        return (MyExpressFragment) express.getSupportFragmentManager().getFragments().get(tab);
    }

    /** Touches the tab of the parcels screen and waits until its page has slid in. */
    private static void showTab(MyExpressActivity express, int tab) throws Exception {
        touch(withText(express.getWindow().getDecorView(), express.getResources().getStringArray(R.array.mine_express)[tab]));
        int[] at = new int[2];
        // The host draws no frames by itself: the window is drawn as the screen would, and the pager slides on each frame.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        waitFor("the tab", () -> {
            express.getWindow().getDecorView().draw(frame);
            expressTab(express, tab).getView().getLocationInWindow(at);
            return at[0] == 0;
        });
    }

    /**
     * Express: the waiting tab lists only parcels not signed for, the signed tab the signed ones with
     * who signed; a signed parcel's code (agreement given before) is shown as used.
     */
    @Test
    public void parcelTabsFollowTheSignedState() throws Exception {
        Constants.expIsAgree = false;
        JsonArray agreed = new JsonArray();
        agreed.add("u10001");
        area().add("expressAgreed", agreed);
        MyExpressActivity express = openExpress(signIn(), "1");
        RecyclerView waiting = expressTab(express, 1).getView().findViewById(R.id.recycle_view);
        RecyclerView signed = expressTab(express, 2).getView().findViewById(R.id.recycle_view);
        waitFor("the tabs", () -> count(waiting) == 1 && count(signed) == 1);
        assertEquals("顺丰速运", ((TextView) rowAt(waiting, 0).findViewById(R.id.exp_company)).getText().toString());
        showTab(express, 2);
        View done = rowAt(signed, 0);
        assertEquals("圆通速递", ((TextView) done.findViewById(R.id.exp_company)).getText().toString());
        assertEquals("2026-12-02 18:20", ((TextView) done.findViewById(R.id.order_sign_time)).getText().toString());
        assertEquals(express.getString(R.string.express_self_signed_tip),
                ((TextView) done.findViewById(R.id.state_tips)).getText().toString());
        touch(done);
        ExpQRCodeActivity code = open(ExpQRCodeActivity.class, waitForStart(ExpQRCodeActivity.class));
        waitFor("the used code", () -> "405-193-72".contentEquals(((TextView) view(code, R.id.exp_code)).getText()));
        assertEquals(View.VISIBLE, view(code, R.id.mengban_accepted).getVisibility());
    }

    // ---- butler rating, pickup code ----

    /** the home asks the owner once to rate the butler of the house; "去看看" opens the rating page, counted as the service's. */
    @Test
    public void butlerRatingIsAskedOnce() throws Exception {
        JsonObject appraise = area().getAsJsonArray("appraises").get(0).getAsJsonObject();
        appraise.add("shownTo", new JsonArray());
        signIn();
        waitLong("the rating prompt", () -> ratingPrompt() != null);
        // the server keeps that it asked, and does not ask again
        assertTrue(appraise.getAsJsonArray("shownTo").contains(new com.google.gson.JsonPrimitive("u10001")));
        positive(ratingPrompt());
        waitLong("the rating page", () -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getExtras() != null) {
                    for (String key : next.getExtras().keySet()) {
                        if (String.valueOf(next.getExtras().get(key)).contains("butlerAppraise?houseId=r3001")) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        waitLong("the opening counted", () -> area("shell").getAsJsonObject("subViews") != null
                && area("shell").getAsJsonObject("subViews").has("s9901@sc9901"));
        assertFalse(ShadowToast.showedToast("缺少参数: subId"));
    }

    /** The parcels from the express entry of the mine tab, once its badge counts those waiting. */
    private static MyExpressActivity openExpress(MainActivity main, String waiting) throws Exception {
        android.widget.LinearLayout bar = view(main, R.id.main_tabs);
        touch(bar.getChildAt(4));
        View mine = main.getTabFragment(4).getView();
        waitFor("the badge", () -> waiting.contentEquals(((TextView) mine.findViewById(R.id.my_express_number)).getText()));
        touch(mine.findViewById(R.id.my_express_layout));
        return open(MyExpressActivity.class, waitForStart(MyExpressActivity.class));
    }

    /** 李娜's waiting parcel, counted on the mine tab, asks first for the express agreement; once agreed (and stored) its pickup code is shown. */
    @Test
    public void parcelPickupCodeFollowsTheAgreement() throws Exception {
        Constants.expIsAgree = false;
        area().add("expressAgreed", new JsonArray());
        logIn("13800000002");
        MyExpressActivity express = openExpress(open(MainActivity.class, waitForStart(MainActivity.class)), "1");
        RecyclerView waiting = expressTab(express, 1).getView().findViewById(R.id.recycle_view);
        waitLong("the waiting parcel", () -> count(waiting) == 1);
        showTab(express, 1);
        touch(rowAt(waiting, 0));
        Intent asked = waitForStart(FitmentProtocolActivity.class);
        assertEquals(2, asked.getIntExtra("from", 0));
        FitmentProtocolActivity agreement = open(FitmentProtocolActivity.class, asked);
        touch(view(agreement, R.id.agree));
        waitLong("the agreement", () -> area().getAsJsonArray("expressAgreed").size() == 1);
        Intent shown = waitForStart(ExpQRCodeActivity.class);
        assertEquals("ex3", shown.getStringExtra("expId"));
        ExpQRCodeActivity code = open(ExpQRCodeActivity.class, shown);
        waitLong("the pickup code", () -> "771-203-84".contentEquals(((TextView) view(code, R.id.exp_code)).getText()));
        assertEquals(View.GONE, view(code, R.id.mengban_accepted).getVisibility());
        // Shared through the system's share sheet, the pickup code is a picture that holds its rows and its QR code.
        android.graphics.Bitmap shared = sharedPass(code);
        assertTrue(shared.getHeight() + " px high", shared.getHeight() >= view(code, R.id.tx_express_get_time).getBottom());
    }
}
