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
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.home.MainActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.application.sharecar.ApplyForShareCarActivity;
import com.braberel.activity.application.sharecar.record.ApplyRecordActivity;
import com.braberel.activity.autonomy.StatuteWebViewActivity;
import com.braberel.activity.donate.DonateActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property services of JOBS.md §6 that the service area brings in, from the service icons of the home. */
public class ServiceJobsTest extends AppTestCase {

    /** The butler rating prompt is its own job (6.19): the other tests start with it answered. */
    @Before
    public void ratingPromptSeen() {
        for (com.google.gson.JsonElement e : area().getAsJsonArray("appraises")) {
            JsonArray seen = new JsonArray();
            seen.add("u10001");
            e.getAsJsonObject().add("shownTo", seen);
        }
    }

    /**
     * ButterKnife's click guard is one static flag that a posted task sets again; a test whose looper
     * was reset before that task ran would leave the next test's screens deaf to clicks.
     */
    @Before
    public void clicksAllowed() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps a service of the home as the service grid does: ServerJumpUtils with the icon the server sends. */
    private static void tapService(MainActivity main, int subCode, String name) {
        IconBean icon = new Gson().fromJson("{\"subCode\":" + subCode + ",\"subName\":\"" + name
                + "\",\"subType\":\"1\",\"isInternal\":\"1\",\"subCommunityId\":\"c1001\"}", IconBean.class);
        ServerJumpUtils.qStartActivity(main, icon);
    }

    private static <T extends Activity> T openFromService(MainActivity main, int subCode, String name, Class<T> screen)
            throws Exception {
        tapService(main, subCode, name);
        return open(screen, waitForStart(screen));
    }

    /** Lets ButterKnife's click guard, which holds further clicks until the looper runs, let the next one in. */
    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row of a list at this position, scrolled into view (the rows may fill the screen each). */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static JsonObject area() {
        try {
            Method m = server.store().getClass().getDeclaredMethod("area", String.class);
            m.setAccessible(true);
            return (JsonObject) m.invoke(server.store(), "service");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
    private static void pickAhead(int wheel) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker picker = (NumberPicker) all(root, NumberPicker.class).get(wheel);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, picker.getValue(), picker.getValue() + 1);
        withText(root, "确定").performClick();
    }

    private static void confirmPicker() {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private static void positive(Dialog dialog) {
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    // ---- one test per job ----

    /** 6.11: the phone book lists the community's and the public numbers; its search reads the Room cache. */
    @Test
    public void phoneBookListsTheNumbersAndSearchesTheCache() throws Exception {
        MainActivity main = signIn();
        TelephoneActivity phones = openFromService(main, 889, "便民电话", TelephoneActivity.class);
        RecyclerView list = view(phones, R.id.recycle_view);
        waitFor("the numbers", () -> count(list) == 4);

        view(phones, R.id.search_content).performClick();
        TelephoneSearchActivity search = open(TelephoneSearchActivity.class, waitForStart(TelephoneSearchActivity.class));
        EditText key = view(search, R.id.search_content);
        key.setText("保安");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = view(search, R.id.recycle_view);
        waitFor("the cached number", () -> count(found) == 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertEquals("0571-88880002", ((TextView) found.getChildAt(0).findViewById(R.id.phone)).getText().toString());
    }

    /** 6.12: the rules of the community, one opened in the reader. */
    @Test
    public void statutesListTheCommunityRulesAndOpenOne() throws Exception {
        MainActivity main = signIn();
        StatuteActivity statutes = openFromService(main, 895, "法律法规", StatuteActivity.class);
        RecyclerView list = view(statutes, R.id.recycle_view);
        waitFor("the rules", () -> count(list) >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("翠苑小区管理规约", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        Intent reader = new Intent(app(), StatuteWebViewActivity.class); // route: /uama_neighbours/StatuteWebViewActivity
        reader.putExtra("title", "翠苑小区管理规约");
        reader.putExtra("inTime", "2026-03-01");
        reader.putExtra("content", "<p>业主应当遵守小区管理规约。</p>");
        open(StatuteWebViewActivity.class, reader);
    }

    /** 6.20: the donations of the community. */
    @Test
    public void donationsOfTheCommunityAreListed() throws Exception {
        MainActivity main = signIn();
        DonateActivity donate = openFromService(main, 347, "业主捐赠", DonateActivity.class);
        RecyclerView list = view(donate, R.id.rcv_talent);
        // the header and the two donations of c1001
        waitFor("the donations", () -> count(list) == 3);
    }

    /** 6.17: a share-car application is filled in and stored, awaiting approval. */
    @Test
    public void shareCarApplicationIsStored() throws Exception {
        area().add("workOrders", new JsonArray());
        MainActivity main = signIn();
        ApplyForShareCarActivity apply = openFromService(main, 910, "公车申请", ApplyForShareCarActivity.class);
        fillShareCarForm(apply);
        view(apply, R.id.tv_commit).performClick();
        waitFor("the application", () -> area().getAsJsonArray("workOrders").size() == 1);
        JsonObject order = area().getAsJsonArray("workOrders").get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("公出用车", order.get("workOrderName").getAsString());
        assertEquals(3, order.get("peopleNumber").getAsInt());
    }

    private static void fillShareCarForm(ApplyForShareCarActivity apply) {
        view(apply, R.id.startTimeLayout).performClick();
        pickAhead(0);
        view(apply, R.id.endTimeLayout).performClick();
        confirmPicker();
        ((EditText) view(apply, R.id.er_input_user_num)).setText("3");
        view(apply, R.id.addressLayout).performClick();
        confirmPicker();
        ((EditText) view(apply, R.id.et_inputRemark)).setText("外出开会");
    }

    /** 6.18: the ETC card types come from the server and the chosen one is shown on the ETC screen. */
    @Test
    public void etcCardTypeIsChosenFromTheServerList() throws Exception {
        MainActivity main = signIn();
        ETCActivity etc = openFromService(main, 206, "ETC", ETCActivity.class);
        view(etc, R.id.online).performClick();
        settle();
        view(etc, R.id.card_layout).performClick();
        Intent pick = waitForStart(ETCChooseCardActivity.class);
        ETCChooseCardActivity cards = open(ETCChooseCardActivity.class, pick);
        RecyclerView list = view(cards, R.id.recycle_view);
        waitFor("the card types", () -> count(list) == 2);
        rowAt(list, 1).findViewById(R.id.checkbox_layout).performClick();
        settle();
        rowAt(list, 1);
        withText(cards.getWindow().getDecorView(), cards.getString(R.string.butler_sure)).performClick();
        assertTrue(cards.isFinishing());
        Intent result = shadowOf(cards).getResultIntent();
        assertEquals("etc2", result.getStringExtra("cardId"));
        shadowOf(etc).receiveResult(pick, shadowOf(cards).getResultCode(), result);
        assertEquals("借记卡ETC", ((TextView) view(etc, R.id.card)).getText().toString());
    }

    /** 6.19: the home asks once to rate the butler of the house lived in. */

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

    /** 6.3: a repair request lists the server's kinds of repair, goes on to the details, and offers the visit times. */
    @Test
    public void repairRequestOffersTheServiceTimes() throws Exception {
        MainActivity main = signIn();
        MenuServeActivity menu = openFromService(main, 100, "报事报修", MenuServeActivity.class);
        RecyclerView kinds = view(menu, R.id.recycle_view);
        waitFor("the kinds of repair", () -> count(kinds) == 2);
        menuNext(menu);
        Intent next = waitForStart(MenuServeSecondActivity.class);
        assertEquals(100, next.getIntExtra("subjectCode", 0));
        assertTrue(next.getStringExtra("servertypeStr").contains("室内报修"));
        MenuServeSecondActivity details = open(MenuServeSecondActivity.class, next);
        ((EditText) view(details, R.id.tx_remark)).setText("厨房水管漏水");
        view(details, R.id.tx_submit).performClick();
        waitFor("the time picker", () -> ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog);
    }

    private static void menuNext(MenuServeActivity menu) throws Exception {
        waitFor("the default address", () -> {
            com.belvabex.common.view.ProductConfirmAddressManager m = field(menu, "mProductConfirmAddressManager");
            return m.getMyReceiverAddress() != null;
        });
        View next = ((com.belvabex.common.view.BigTitleContainer) field(menu, "mBigTitleContainer")).getPublishBtn();
        next.performClick();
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

    /** 6.4: a free quote needs a description, then offers the visit times. */
    @Test
    public void freeQuoteNeedsADescriptionThenOffersTimes() throws Exception {
        MainActivity main = signIn();
        FreeInquiryActivity quote = openFromService(main, 403, "免费询价", FreeInquiryActivity.class);
        ((EditText) view(quote, R.id.tx_remark)).setText("");
        view(quote, R.id.tx_submit).performClick();
        assertTrue(ShadowToast.showedToast(quote.getString(R.string.butler_describe_symptom)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog);
        settle();
        ((EditText) view(quote, R.id.tx_remark)).setText("三室两厅硬装报价");
        view(quote, R.id.tx_submit).performClick();
        waitFor("the time picker", () -> ShadowDialog.getLatestDialog() instanceof DateTimePickerDialog);
    }

    /** 6.6: goods are borrowed from the office's list with a return time; the order's pickup QR code is shown. */
    @Test
    public void goodsAreBorrowedAndThePickupCodeShown() throws Exception {
        signIn();
        BorrowToolsActivity borrow = openBorrowing();
        RecyclerView goods = view(borrow, R.id.recycler2);
        // two category headers and three goods
        waitFor("the goods", () -> count(goods) == 5);
        goodsRow(goods, "电钻").findViewById(R.id.iv_plus).performClick();
        assertEquals("电钻x1", ((TextView) view(borrow, R.id.tv_tools)).getText().toString());
        view(borrow, R.id.tv_return_time).performClick();
        pickAhead(1);
        int before = area().getAsJsonArray("lendOrders").size();
        view(borrow, R.id.tv_submit).performClick();
        waitFor("the order", () -> area().getAsJsonArray("lendOrders").size() == before + 1);
        Intent code = new Intent(app(), BorrowToolsQrActivity.class); // route: /applet/BorrowToolsQrActivity
        code.putExtra("orderId", area().getAsJsonArray("lendOrders").get(before).getAsJsonObject().get("orderId").getAsString());
        BorrowToolsQrActivity qr = open(BorrowToolsQrActivity.class, code);
        JsonObject drill = area().getAsJsonArray("lendGoods").get(0).getAsJsonObject()
                .getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals(1, drill.get("surplusNum").getAsInt());
        waitFor("the code", () -> ((TextView) view(qr, R.id.tv_deadline)).getText().toString().startsWith("二维码有效期至"));
        assertEquals("翠苑小区", ((TextView) view(qr, R.id.tv_community)).getText().toString());
    }

    /** The borrowing screen as ServerJumpUtils opens it for service 412. */
    private static BorrowToolsActivity openBorrowing() {
        Intent intent = new Intent(app(), BorrowToolsActivity.class); // route: /applet/BorrowToolsActivity
        intent.putExtra("subjectName", "物品借用");
        intent.putExtra("subjectId", "c1001");
        return open(BorrowToolsActivity.class, intent);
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
        signIn();
        BorrowToolsActivity borrow = openBorrowing();
        RecyclerView goods = view(borrow, R.id.recycler2);
        waitFor("the goods", () -> count(goods) == 5);
        View ladder = goodsRow(goods, "梯子");
        ladder.findViewById(R.id.iv_plus).performClick();
        goodsRow(goods, "梯子").findViewById(R.id.count_plus).performClick();
        assertTrue(ShadowToast.showedToast("已到达上限"));
        int orders = area().getAsJsonArray("lendOrders").size();
        view(borrow, R.id.tv_submit).performClick();
        assertTrue(ShadowToast.showedToast("请选择归还时间"));
        assertEquals(orders, area().getAsJsonArray("lendOrders").size());
    }

    /** Share car: a form without times is refused on the phone; an open application is withdrawn from the records, which then offer no second withdrawal. */
    @Test
    public void shareCarFormChecksAndWithdrawal() throws Exception {
        area().add("workOrders", new JsonArray());
        MainActivity main = signIn();
        ApplyForShareCarActivity apply = openFromService(main, 910, "公车申请", ApplyForShareCarActivity.class);
        view(apply, R.id.tv_commit).performClick();
        assertTrue(ShadowToast.showedToast("请选择用车开始时间！"));
        fillShareCarForm(apply);
        view(apply, R.id.tv_commit).performClick();
        waitFor("the application", () -> area().getAsJsonArray("workOrders").size() == 1);

        withText(apply.getWindow().getDecorView(), "申请记录").performClick();
        ApplyRecordActivity records = open(ApplyRecordActivity.class, waitForStart(ApplyRecordActivity.class));
        RecyclerView list = (RecyclerView) all(records.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor("the record", () -> count(list) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View withdraw = list.getChildAt(0).findViewById(R.id.tv_operate);
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        withdraw.performClick();
        positive(ShadowDialog.getLatestDialog());
        JsonObject order = area().getAsJsonArray("workOrders").get(0).getAsJsonObject();
        waitFor("the withdrawal", () -> order.get("status").getAsInt() == 4);
        waitFor("the record to lose its withdraw button", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildAt(0).findViewById(R.id.tv_operate).getVisibility() != View.VISIBLE;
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
        ApplyForShareCarActivity apply = openFromService(main, 910, "公车申请", ApplyForShareCarActivity.class);
        withText(apply.getWindow().getDecorView(), "申请记录").performClick();
        ApplyRecordActivity records = open(ApplyRecordActivity.class, waitForStart(ApplyRecordActivity.class));
        RecyclerView list = (RecyclerView) all(records.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor("the record", () -> count(list) == 1);
        rowAt(list, 0).findViewById(R.id.tv_operate).performClick();
        positive(ShadowDialog.getLatestDialog());
        Thread.sleep(500);
        settle();
        assertEquals(3, done.get("status").getAsInt());
        assertEquals("已完成", ((TextView) rowAt(list, 0).findViewById(R.id.tv_status)).getText().toString());
    }
}
