package com.braberel.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.bulter.tenement.view.TenementBillDetailActivity;
import com.belvabex.bulter.tenement.view.TenementRecordActivity;
import com.belvabex.bulter.tenement.view.TenementYearActivity;
import com.belvabex.xflc.main.api.ServeService;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.server.goneout.ThingsGoneOutQrActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutRecordActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.RetrofitManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property fees, goods-out and invoice titles, from the screens the app opens them from. */
public class PropertyJobsTest extends AppTestCase {

    private static JsonObject area() throws Exception {
        return area("property");
    }

    /** The seeded owner, approved, signed in once the home holds him and his room. */
    private static com.belvabex.home.MainActivity approvedOwner() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        waitFor("the owner and his room", () -> com.belvabex.common.constant.DataConstants.getCurrentUser() != null
                && com.belvabex.common.constant.DataConstants.getCurrentUser().getRealnameApproveStatus() == 1
                && !android.text.TextUtils.isEmpty(com.belvabex.common.utils.PreferenceUtils.getRoomId()));
        return main;
    }

    /** Picks the item of the list dialog the trigger opens, touching its row where the dialog draws it. */
    private void pick(View trigger, String item) throws Exception {
        tap(trigger);
        final ListView[] list = new ListView[1];
        final int[] at = new int[1];
        waitFor("the choice " + item, () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ListView lv = d instanceof android.app.AlertDialog && d.isShowing() ? ((android.app.AlertDialog) d).getListView() : null;
            for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                    list[0] = lv;
                    at[0] = i;
                    return lv.getChildCount() > 0;
                }
            }
            return false;
        });
        list[0].setSelection(at[0]);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list[0].getChildAt(at[0] - list[0].getFirstVisiblePosition()));
        // A list takes a tap as an item's once its pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** A passport (an ID card's photo would go to OCR) photographed from the album the card's front opens. */
    private void passportPhoto(Activity host, View form) throws Exception {
        pick(form.findViewById(R.id.tv_certificate_type), "护照");
        pick(form.findViewById(R.id.img_front), "从相册上传");
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(host).getNextStartedActivityForResult();
        java.io.File picture = new java.io.File(app().getCacheDir(), "passport.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(200, 140, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        settle();
    }

    /** Whether the view is drawn within the screen. */
    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && at[0] >= 0 && at[0] + v.getWidth() <= v.getRootView().getWidth();
    }

    /** A finger's tap where the screen draws the view. */
    private void tap(View v) throws Exception {
        touch(v);
    }

    /** Taps the shown text (a title bar's right text, which has no id). */
    private void tapText(Activity activity, String text) throws Exception {
        tapText(activity.getWindow().getDecorView(), text, true);
    }

    private void tapText(View root, String text) throws Exception {
        tapText(root, text, true);
    }

    private void tapText(View root, String text, boolean shown) throws Exception {
        List<View> all = new ArrayList<>();
        all.add(root);
        while (!all.isEmpty()) {
            View v = all.remove(0);
            if (v instanceof TextView && (!shown || v.isShown()) && text.equals(((TextView) v).getText().toString())) {
                tap(v);
                return;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    all.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** Opens the screen a route leads to, as the app's callers start it. */
    private static <T extends Activity> T route(Class<T> screen, String path, android.os.Bundle extras) throws Exception {
        com.belvabex.common.utils.ArouterUtils.startActivity(path, extras);
        return open(screen, waitForStart(screen));
    }

    /** The property-fee icon (SJ 842) opens the year list of the room's unpaid bills. */
    private static TenementYearActivity openTenement() throws Exception {
        tapServiceTabIcon(signIn(), "物业账单");
        final TenementYearActivity year = open(TenementYearActivity.class, waitForStart(TenementYearActivity.class));
        waitFor("the room's bills", () -> ((TextView) view(year, R.id.txAddress)).getText().toString().contains("101"));
        return year;
    }

    /** The bottom bar's select-all check (each year's row has a check of the same id). */
    private static View selectAll(TenementYearActivity year) {
        return ((View) view(year, R.id.tx_goPay).getParent()).findViewById(R.id.img_check);
    }

    /** the year list sums the unpaid bills; select all and pay makes an order of exactly those bills. */
    @Test
    public void propertyFeeOrderCoversTheUnpaidBills() throws Exception {
        TenementYearActivity year = openTenement();
        int before = area().getAsJsonArray("orders").size();
        int unpaid = 0;
        for (JsonElement b : area().getAsJsonArray("bills")) {
            JsonObject bill = b.getAsJsonObject();
            unpaid += "r3001".equals(bill.get("roomId").getAsString()) && "0".equals(bill.get("status").getAsString()) ? 1 : 0;
        }
        tap(selectAll(year));
        tap(view(year, R.id.tx_goPay));
        waitFor("the order", () -> area().getAsJsonArray("orders").size() == before + 1);
        JsonObject order = area().getAsJsonArray("orders").get(before).getAsJsonObject();
        assertEquals(395.5, order.get("totalPrice").getAsDouble(), 0.001);
        assertEquals(unpaid, order.getAsJsonArray("billIds").size());
        // The pay screen shows the order; Alipay (the first way offered) answers unpaid.
        final com.braberel.activity.server.tenement.TenementPayActivity pay = open(com.braberel.activity.server.tenement.TenementPayActivity.class,
                waitForStart(com.braberel.activity.server.tenement.TenementPayActivity.class));
        assertTrue(((TextView) view(pay, R.id.tx_orderNum)).getText().toString().endsWith(order.get("orderNo").getAsString()));
        settle();
        tap(view(pay, R.id.tx_surePay));
        waitFor("Alipay's answer", () -> org.robolectric.shadows.ShadowToast.showedToast(pay.getString(R.string.checkout_counter_on_alipay_failure)));
        // The Alipay stand-in was handed the order, opened.
        String sent = "order orderIds=" + order.get("orderId").getAsString() + "&";
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AliPay").stream()
                .anyMatch(l -> l.msg.startsWith(sent) && l.msg.endsWith("&money=395.50&payBusiness=estates")));
        // The last way offered, the ABC bank's app, is handed the order's token: this phone has no ABC app.
        assertEquals(pay.getString(R.string.checkout_counter_payment_name_abcpay), texts(pay, R.id.tv_pay_name).get(3));
        tap(((ListView) view(pay, R.id.lv_pay_type)).getChildAt(3));
        tap(view(pay, R.id.tx_surePay));
        waitFor("the ABC hint", () -> org.robolectric.shadows.ShadowToast.showedToast(pay.getString(R.string.my_nl_pay_error_hint)));
        assertEquals("0", order.get("status").getAsString());
    }

    /** the water fee's bill of 0.00, picked alone among the months, is paid at once, with no payment app. */
    @Test
    public void aBillOfNothingIsPaidAtOnce() throws Exception {
        TenementYearActivity year = openTenement();
        final android.support.v7.widget.RecyclerView years = view(year, R.id.recyclerView);
        waitFor("the years", () -> years.getAdapter().getItemCount() == 2);
        settle();
        tap(years.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_payItem));
        Intent pick = shadowOf(year).getNextStartedActivityForResult().intent;
        com.belvabex.bulter.tenement.view.TenementMonthActivity month = open(com.belvabex.bulter.tenement.view.TenementMonthActivity.class, pick);
        waitFor("the months", () -> texts(month, R.id.tx_price).size() == 4);
        for (View price : shown(month.getWindow().getDecorView(), R.id.tx_price)) {
            if (Double.parseDouble(((TextView) price).getText().toString().replaceAll("[^0-9.]", "")) == 0) {
                tap(((View) price.getParent()).findViewById(R.id.img_check));
            }
        }
        tap(view(month, R.id.tx_goPay));
        shadowOf(year).receiveResult(pick, shadowOf(month).getResultCode(), shadowOf(month).getResultIntent());
        int before = area().getAsJsonArray("orders").size();
        tap(view(year, R.id.tx_goPay));
        waitFor("the order", () -> area().getAsJsonArray("orders").size() == before + 1);
        JsonObject order = area().getAsJsonArray("orders").get(before).getAsJsonObject();
        assertEquals("[\"bl81\"]", order.getAsJsonArray("billIds").toString());
        com.braberel.activity.server.tenement.TenementPayActivity pay = open(com.braberel.activity.server.tenement.TenementPayActivity.class,
                waitForStart(com.braberel.activity.server.tenement.TenementPayActivity.class));
        settle();
        tap(view(pay, R.id.tx_surePay));
        waitFor("the payment", pay::isFinishing);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(pay.getString(R.string.payment_success)));
        assertEquals("1", order.get("status").getAsString());
    }

    /** (third-party bills): bills of a whole 150 (no decimals, as the server may send them) are listed at ¥150, paid ones in the history too. */
    @Test
    public void wholeAmountBillsAreListedAndInTheHistory() throws Exception {
        JsonArray bills = area().getAsJsonArray("chargeBills");
        JsonArray kept = bills.deepCopy();
        synchronized (server.store()) {
            bills.forEach(b -> b.getAsJsonObject().addProperty("actualAmount", "150"));
        }
        try {
            com.welravik.property.payment.PropertyPaymentHomeActivity home = openChargeBills();
            waitFor("the two unpaid bills", () -> texts(home, R.id.tvAmount).size() == 2);
            settle();
            assertEquals("[¥150, ¥150]", texts(home, R.id.tvAmount).toString());
            tap(view(home, R.id.title_right_layout));
            com.welravik.property.payment.HistoricalBillingActivity history = open(com.welravik.property.payment.HistoricalBillingActivity.class,
                    waitForStart(com.welravik.property.payment.HistoricalBillingActivity.class));
            waitFor("the paid bill", () -> texts(history, R.id.tvId).contains("CM202610050001"));
            assertEquals("[¥150]", texts(history, R.id.tvAmount).toString());
        } finally {
            synchronized (server.store()) {
                for (int i = 0; i < bills.size(); i++) {
                    bills.get(i).getAsJsonObject().add("actualAmount", kept.get(i).getAsJsonObject().get("actualAmount"));
                }
            }
        }
    }

    /**
     * a month of each of two years is picked on the months screen (every charge item listed), the
     * order of those two bills asks for an invoice with a typed title and is paid by Alipay, which
     * leaves it unpaid with the title stored.
     */
    @Test
    public void monthsOfTwoYearsAreOrderedWithAnInvoiceTitle() throws Exception {
        TenementYearActivity year = openTenement();
        final android.support.v7.widget.RecyclerView years = view(year, R.id.recyclerView);
        waitFor("the two years", () -> years.getAdapter().getItemCount() == 2);
        String[] months = {"2026-11", "2027-01"};
        for (int i = 0; i < 2; i++) {
            settle();
            // Both years' rows show on the phone's screen at once.
            View row = years.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(row.getHeight() > 0 && row.getBottom() <= years.getHeight());
            tap(row.findViewById(R.id.linear_payItem));
            Intent pick = shadowOf(year).getNextStartedActivityForResult().intent;
            final com.belvabex.bulter.tenement.view.TenementMonthActivity month = open(
                    com.belvabex.bulter.tenement.view.TenementMonthActivity.class, pick);
            final String wanted = months[i];
            waitFor("the months of " + wanted.substring(0, 4), () -> texts(month, R.id.tx_month).contains(wanted));
            View monthRow = null;
            for (View v : shown(month.getWindow().getDecorView(), R.id.tx_month)) {
                if (monthRow == null && wanted.contentEquals(((TextView) v).getText())) {
                    monthRow = (View) v.getParent();
                }
            }
            tap(monthRow.findViewById(R.id.img_check));
            tap(view(month, R.id.tx_goPay));
            shadowOf(year).receiveResult(pick, shadowOf(month).getResultCode(), shadowOf(month).getResultIntent());
        }
        int before = area().getAsJsonArray("orders").size();
        tap(view(year, R.id.tx_goPay));
        waitFor("the order", () -> area().getAsJsonArray("orders").size() == before + 1);
        JsonObject order = area().getAsJsonArray("orders").get(before).getAsJsonObject();
        assertEquals("[\"bl3\",\"bl6\"]", order.getAsJsonArray("billIds").toString());
        assertEquals(240.0, order.get("totalPrice").getAsDouble(), 0.001);
        final com.braberel.activity.server.tenement.TenementPayActivity pay = open(com.braberel.activity.server.tenement.TenementPayActivity.class,
                waitForStart(com.braberel.activity.server.tenement.TenementPayActivity.class));
        settle();
        tap(view(pay, R.id.switch_button));
        type(view(pay, R.id.edit_bill_head), "Cuiyuan Tech Ltd");
        tap(view(pay, R.id.tx_surePay));
        waitFor("Alipay's answer", () -> org.robolectric.shadows.ShadowToast.showedToast(pay.getString(R.string.checkout_counter_on_alipay_failure)));
        assertEquals("Cuiyuan Tech Ltd", order.get("invoiceTitle").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }

    /** The shown views with the id under root, in layout order. */
    private static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * (third-party bills): the house's two unpaid bills, ticked newest first, make one order, paid by
     * Alipay, which leaves it unpaid.
     */
    @Test
    public void thirdPartyBillsOrderStaysUnpaid() throws Exception {
        com.welravik.property.payment.PropertyPaymentHomeActivity home = openChargeBills();
        final android.support.v7.widget.RecyclerView bills = view(home, R.id.recycler_view);
        waitFor("the bills", () -> bills.getAdapter().getItemCount() == 2);
        waitFor("the house", () -> ((TextView) view(home, R.id.tvAddress)).getText().length() > 0);
        int before = area().getAsJsonArray("orders").size();
        settle();
        tap(bills.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llChecked));
        tap(bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llChecked));
        tap(view(home, R.id.tvPay));
        android.support.v4.app.DialogFragment choose = (android.support.v4.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("PayBottomDialogFragment");
        tap(choose.getView().findViewById(R.id.tvConfirm));
        waitFor("the order", () -> area().getAsJsonArray("orders").size() == before + 1);
        waitFor("Alipay's answer", () -> org.robolectric.shadows.ShadowToast.showedToast("支付失败"));
        JsonObject order = area().getAsJsonArray("orders").get(before).getAsJsonObject();
        assertEquals("[\"cb2\",\"cb3\"]", order.get("billIds").toString());
        assertEquals("0", order.get("status").getAsString());
    }

    /** Third-party bills are paid oldest first: a later month alone makes no order. */
    @Test
    public void laterThirdPartyBillAloneIsNotPaid() throws Exception {
        com.welravik.property.payment.PropertyPaymentHomeActivity home = openChargeBills();
        final android.support.v7.widget.RecyclerView bills = view(home, R.id.recycler_view);
        waitFor("the bills", () -> bills.getAdapter().getItemCount() == 2);
        bills.scrollToPosition(1);
        settle();
        int before = area().getAsJsonArray("orders").size();
        tap(bills.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llChecked));
        tap(view(home, R.id.tvPay));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请先选中计费周期更早的账单"));
        settle();
        assertEquals(before, area().getAsJsonArray("orders").size());
    }

    /**
     * (H5 page): an H5 page hands the house's two unpaid bills to the app (its bridge's pdSendVerifyData, the page's
     * script can't run here); the confirm screen's 去缴费 places their order, which the checkout then offers to pay.
     */
    @Test
    public void billsSentByAnH5PageArePlacedAsAnOrder() throws Exception {
        tapAllServicesIcon(signIn(), "社区订购");
        com.braberel.activity.server.SSWebView page = open(com.braberel.activity.server.SSWebView.class,
                waitForStart(com.braberel.activity.server.SSWebView.class));
        com.belvabex.weight.uama_webview.BridgeWebView web = view(page, R.id.focus_content);
        com.belvabex.weight.uama_webview.BridgeWebViewClient client = (com.belvabex.weight.uama_webview.BridgeWebViewClient) web.getWebViewClient();
        client.onPageFinished(web, server.baseUrl() + "h5/order");
        String bills = "{\"communityId\":\"c1001\",\"communityName\":\"翠苑小区\",\"invoiceMaterial\":\"1\",\"redMoney\":\"\",\"redPacketId\":\"\","
                + "\"subjectList\":[{\"subjectName\":\"物业服务费\",\"houseList\":[{\"houseId\":\"r3001\",\"houseAddRess\":\"1幢-1单元-101\",\"billList\":["
                + "{\"chargeBillId\":\"cb2\",\"showMoney\":\"150.00\",\"lateFee\":\"0\"},{\"chargeBillId\":\"cb3\",\"showMoney\":\"150.00\",\"lateFee\":\"0\"}]}]}]}";
        client.shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + java.net.URLEncoder.encode("[{\"handlerName\":\"pdSendVerifyData\",\"data\":"
                + new com.google.gson.JsonPrimitive(bills) + ",\"callbackId\":\"cb_bills\"}]", "UTF-8"));
        com.braberel.activity.business.ProductConfirmActivityNew confirm = open(com.braberel.activity.business.ProductConfirmActivityNew.class,
                waitForStart(com.braberel.activity.business.ProductConfirmActivityNew.class));
        int before = area().getAsJsonArray("orders").size();
        tap(view(confirm, R.id.tv_order_at_once));
        waitForStart(com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity.class);
        JsonObject order = area().getAsJsonArray("orders").get(before).getAsJsonObject();
        assertEquals("[\"cb2\",\"cb3\"]" + " chargeOrder 0 300.0", order.get("billIds") + " " + order.get("business").getAsString()
                + " " + order.get("status").getAsString() + " " + order.get("totalPrice").getAsDouble());
    }

    /** The third-party bills' screen, from its service icon (SJ 9960). */
    private static com.welravik.property.payment.PropertyPaymentHomeActivity openChargeBills() throws Exception {
        tapAllServicesIcon(signIn(), "生活缴费");
        return open(com.welravik.property.payment.PropertyPaymentHomeActivity.class,
                waitForStart(com.welravik.property.payment.PropertyPaymentHomeActivity.class));
    }

    /** (third-party bills): the history lists the house's paid bill. */
    @Test
    public void thirdPartyBillHistoryListsThePaidBill() throws Exception {
        com.welravik.property.payment.PropertyPaymentHomeActivity home = openChargeBills();
        tap(view(home, R.id.title_right_layout));
        final com.welravik.property.payment.HistoricalBillingActivity history = open(com.welravik.property.payment.HistoricalBillingActivity.class,
                waitForStart(com.welravik.property.payment.HistoricalBillingActivity.class));
        final android.support.v7.widget.RecyclerView rows = view(history, R.id.recycler_view);
        waitFor("the paid bill", () -> rowTexts(rows, R.id.tvId).toString().contains("CM202610050001"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** (H5 page): the community pays on its H5 page, opened for the user's default house. */
    @Test
    public void h5PaymentPageOpensForTheHouse() throws Exception {
        tapAllServicesIcon(signIn(), "物业缴费");
        final com.braberel.activity.my.MyPayActivity pay = open(com.braberel.activity.my.MyPayActivity.class,
                waitForStart(com.braberel.activity.my.MyPayActivity.class));
        final com.tencent.smtt.sdk.WebView page = view(pay, R.id.focus_content);
        waitFor("the page", () -> page.getUrl() != null);
        assertTrue(page.getUrl().startsWith("https://wappay.example.com/pay?Data="));
        assertTrue(java.net.URLDecoder.decode(page.getUrl(), "UTF-8").contains("翠苑小区"));
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    /** the payment records list the paid months; a month opens its bill detail. */
    @Test
    public void paymentRecordsOpenTheBillDetail() throws Exception {
        TenementYearActivity year = openTenement();
        tapText(year, year.getString(R.string.butler_tenement_record_));
        final TenementRecordActivity records = open(TenementRecordActivity.class, waitForStart(TenementRecordActivity.class));
        waitFor("the paid months", () -> texts(records, R.id.tx_month).contains("2026-10"));
        ListView months = (ListView) records.findViewById(R.id.lst_average);
        tap(months.getChildAt(0));
        Intent detail = waitForStart(TenementBillDetailActivity.class);
        assertEquals("[bl2]", detail.getStringArrayListExtra("idList").toString());
        final TenementBillDetailActivity bill = open(TenementBillDetailActivity.class, detail);
        waitFor("the bill", () -> texts(bill, R.id.tx_part).contains("物业服务费"));
    }

    /** goods are registered through the form (a name, an out time picked, a photo) and get their pass; the records list them not yet out. */
    @Test
    public void goodsOutRecordOpensThePass() throws Exception {
        tapAllServicesIcon(signIn(), "物品出门");
        final com.braberel.activity.server.goneout.ThingsGoneOutActivity form = open(com.braberel.activity.server.goneout.ThingsGoneOutActivity.class,
                waitForStart(com.braberel.activity.server.goneout.ThingsGoneOutActivity.class));
        // A photo from the album, through the grid's add cell.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        android.widget.GridView grid = view(form, R.id.grid_view_publish_photo);
        touch(grid.getChildAt(0));
        waitFor("the photo menu", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView() != null
                && ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().getChildCount() > 1);
        tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        java.io.File picture = new java.io.File(app().getCacheDir(), "sofa.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        tap(view(form, R.id.tx_time));
        waitFor("the time picker", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.belvabex.common.view.DateTimePickerDialog);
        tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the out time", () -> ((TextView) view(form, R.id.tx_time)).getText().length() > 0);
        type(view(form, R.id.surName), "旧书架");
        tap(view(form, R.id.tx_submit));
        Intent pass = waitForStart(ThingsGoneOutQrActivity.class);
        JsonArray all = area().getAsJsonArray("goodsOut");
        JsonObject stored = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("旧书架", stored.get("goods").getAsString());
        assertEquals(stored.get("goodsOutId").getAsString(), pass.getStringExtra("goodsOutId"));
        final ThingsGoneOutQrActivity qr = open(ThingsGoneOutQrActivity.class, pass);
        waitFor("the pass", () -> "王明".contentEquals(((TextView) view(qr, R.id.username)).getText()));
        // Shared through the system's share sheet, the pass is a picture that holds its rows and its QR code.
        android.graphics.Bitmap shared = sharedPass(qr);
        assertTrue(shared.getHeight() + " px high", shared.getHeight() >= view(qr, R.id.exp_code_pic).getBottom());
        // The form's "物品记录" lists it, not yet out.
        tapText(form, "物品记录");
        final ThingsGoneOutRecordActivity records = open(ThingsGoneOutRecordActivity.class, waitForStart(ThingsGoneOutRecordActivity.class));
        waitFor("the record", () -> texts(records, R.id.tv_things_name).contains("旧书架"));
        assertTrue(texts(records, R.id.tv_status).contains("未出门"));
    }

    /** The order is refused when the total differs from the bills' sum, or a bill is already paid. */
    @Test
    public void feeOrderRefusesWrongTotalAndPaidBills() throws Exception {
        signIn();
        com.belvabex.bulter.tenement.net.service.TenementService api =
                RetrofitManager.createService(com.belvabex.bulter.tenement.net.service.TenementService.class);
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("idList", "bl3");
        p.put("totalPrice", "100.00");
        assertEquals("106", api.commitTenementOrder(p).execute().body().getStatus());
        p.put("idList", "bl2");
        p.put("totalPrice", "120.00");
        assertEquals("106", api.commitTenementOrder(p).execute().body().getStatus());
        p.put("idList", "bl3,bl5");
        p.put("totalPrice", "155.50");
        assertEquals("100", api.commitTenementOrder(p).execute().body().getStatus());
    }

    /** Goods can't be registered for a day already past; enterprise titles need a valid taxpayer number. */
    @Test
    public void pastGoodsOutDateAndBadTaxpayerNumberAreRefused() throws Exception {
        signIn();
        assertEquals("106", RetrofitManager.createService(ServeService.class)
                .generateOutInfo("旧沙发", "2000-01-02", "09:00-10:00", "").execute().body().getStatus());
        java.util.Map<String, String> t = new java.util.HashMap<>();
        t.put("invoiceType", "2");
        t.put("companyName", "翠苑科技");
        t.put("taxpayerNumber", "123");
        assertEquals("106", RetrofitManager.createService(com.belvabex.invoice.service.InvoiceService.class)
                .addInvoice(t).execute().body().getStatus());
        t.put("taxpayerNumber", "91330106MA2H0ABC1X");
        assertEquals("100", RetrofitManager.createService(com.belvabex.invoice.service.InvoiceService.class)
                .addInvoice(t).execute().body().getStatus());
        JsonArray titles = area().getAsJsonArray("invoiceTitles");
        assertEquals("翠苑科技", titles.get(titles.size() - 1).getAsJsonObject().get("companyName").getAsString());
    }

    /** The texts with the id in every row the list's adapter binds (rows of nested lists included), in order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rowTexts(android.support.v7.widget.RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collectRows(holder.itemView, id, out);
        }
        return out;
    }

    private static void collectRows(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.support.v7.widget.RecyclerView) {
            out.addAll(rowTexts((android.support.v7.widget.RecyclerView) v, id));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectRows(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** my decoration (older pages) shows its log of stages. */
    @Test
    public void myFitmentShowsTheDecorationLog() throws Exception {
        signIn();
        // As a decoration message opens it (OperateRouterUtils page 20020).
        final com.braberel.activity.server.fitment.MyFitmentAcitivity fitment = route(com.braberel.activity.server.fitment.MyFitmentAcitivity.class,
                "/uama_main/MyFitmentAcitivity", new android.os.Bundle());
        waitFor("the log", () -> {
            View log = fitment.findViewById(R.id.recycle_view);
            return log != null && rowTexts((android.support.v7.widget.RecyclerView) log, R.id.tv_title).contains("水电验收");
        });
    }

    /**
     * a banner of the decoration (operate page 20020) opens my decoration; the workers tab's row opens the
     * worker's pass, showing his name and code; 修改有效期 takes the day before the latest end date picked on the
     * wheel, and 作废 voids the pass.
     */
    @Test
    public void aWorkersPassIsExtendedAndVoided() throws Exception {
        JsonObject worker = area().getAsJsonArray("fitments").get(0).getAsJsonObject().getAsJsonArray("staff").get(0)
                .getAsJsonObject().getAsJsonArray("staffList").get(0).getAsJsonObject();
        JsonObject was = worker.deepCopy();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // The pass may run to a date 20 days on (not a month's first day, where the wheel's day before wraps).
        java.util.Calendar latest = java.util.Calendar.getInstance();
        latest.add(java.util.Calendar.DATE, 20);
        latest.add(java.util.Calendar.DATE, latest.get(java.util.Calendar.DATE) == 1 ? 1 : 0);
        worker.addProperty("endDate", day.format(latest.getTime()));
        latest.add(java.util.Calendar.DATE, -1);
        String picked = day.format(latest.getTime());
        JsonArray banners = seed().getAsJsonArray("homeFocus");
        // The home's banner leads to the decoration for this test.
        JsonElement seeded = banners.get(0);
        JsonObject banner = seeded.getAsJsonObject().deepCopy();
        banner.addProperty("skipData", "{\"pageId\":\"20020\"}");
        banners.set(0, banner);
        try {
            touchTheHomeBanner(signIn());
            com.braberel.activity.server.fitment.MyFitmentAcitivity fitment = open(com.braberel.activity.server.fitment.MyFitmentAcitivity.class,
                    waitForStart(com.braberel.activity.server.fitment.MyFitmentAcitivity.class));
            tapText(fitment, fitment.getString(R.string.fitment_members));
            settlePage(view(fitment, R.id.mViewPager));
            waitFor("the worker", () -> shownView(fitment, R.id.layout_fitment_qr) != null);
            tap(shownView(fitment, R.id.layout_fitment_qr));
            com.braberel.activity.server.fitment.FitmentMemberQRCodeActivity pass = open(com.braberel.activity.server.fitment.FitmentMemberQRCodeActivity.class,
                    waitForStart(com.braberel.activity.server.fitment.FitmentMemberQRCodeActivity.class));
            waitFor("his pass", () -> "赵师傅".contentEquals(((TextView) view(pass, R.id.tv_name)).getText()));
            assertEquals("832-157-46", ((TextView) view(pass, R.id.exp_code)).getText().toString());

            // 修改有效期: the wheel stands on the latest date; a touch above the day's takes the day before.
            tap(view(pass, R.id.btn_homecommit_submit));
            View wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The year, month and day wheels stand in a row under 确定.
            ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) wheel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            android.widget.NumberPicker days = (android.widget.NumberPicker) wheels.getChildAt(2);
            int[] at = new int[2];
            days.getLocationInWindow(at);
            long now = android.os.SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + days.getWidth() / 2f, at[1] + days.getHeight() / 6f, 0));
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at[0] + days.getWidth() / 2f, at[1] + days.getHeight() / 6f, 0));
            waitFor("the day before", () -> {
                days.computeScroll();
                return days.getValue() == latest.get(java.util.Calendar.DATE);
            });
            tapText(wheel, "确定");
            waitFor("the new end date", () -> picked.equals(worker.get("scheduleEnd").getAsString())
                    && ((TextView) view(pass, R.id.tv_valide_time)).getText().toString().equals(pass.getString(R.string.time_of_validity, picked)));

            // 作废, confirmed: the pass reads void.
            tap(view(pass, R.id.btn_cancel));
            tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            waitFor("the void pass", () -> ((TextView) view(pass, R.id.tv_status)).getText().toString()
                    .equals(pass.getString(R.string.qr_status) + pass.getString(R.string.common_to_void)));
            assertEquals(3, worker.get("codeStatus").getAsInt());
        } finally {
            was.entrySet().forEach(e -> worker.add(e.getKey(), e.getValue()));
            banners.set(0, seeded);
        }
    }

    /** the empty-room inspections show newest first; an unusual one names its inspector. */
    @Test
    public void inspectionLogListsTheRoomsInspections() throws Exception {
        signIn();
        // As an inspection message opens it (OperateRouterUtils page 20021).
        final com.braberel.activity.server.fitment.InspectActivity inspect = route(com.braberel.activity.server.fitment.InspectActivity.class,
                "/uama_main/InspectActivity", new android.os.Bundle());
        final android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) inspect.findViewById(R.id.recycle_view);
        waitFor("the inspections", () -> rowTexts(rows, R.id.tv_title).size() == 2);
        assertEquals("[" + inspect.getString(R.string.unusual) + ", " + inspect.getString(R.string.normal) + "]",
                rowTexts(rows, R.id.tv_title).toString());
        assertEquals("赵巡检", rowTexts(rows, R.id.tv_patrol_name).get(0));
    }

    /** my invoices list the order's invoice; its detail splits the amount into goods and freight. */
    @Test
    public void myInvoicesOpenTheInvoiceAmounts() throws Exception {
        signIn();
        // As the mine tab's "my invoices" opens it.
        final com.belvabex.xflc.order.invoice.MineInvoiceActivity list = route(com.belvabex.xflc.order.invoice.MineInvoiceActivity.class,
                "/uama_main/MineInvoiceActivity", new android.os.Bundle());
        waitFor("the invoice", () -> texts(list, R.id.tv_invoice_title).contains("王明"));
        assertTrue(texts(list, R.id.tv_invoice_money).contains("¥ 58.00"));
        // A tap under the one row closes nothing; a pull asks for page 1 again: a new invoice shows, each row once.
        View invoices = view(list, R.id.scroll);
        touch(invoices);
        assertFalse(list.isFinishing());
        JsonObject added = area().getAsJsonArray("orderInvoices").get(0).getAsJsonObject().deepCopy();
        added.addProperty("orderInvoiceId", "oi9");
        added.addProperty("invoiceMoney", "12.00");
        area().getAsJsonArray("orderInvoices").add(added);
        try {
            pull(invoices);
            waitFor("both invoices once", () -> texts(list, R.id.tv_invoice_money).equals(java.util.Arrays.asList("¥ 12.00", "¥ 58.00")));
        } finally {
            area().getAsJsonArray("orderInvoices").remove(added);
        }
        // As the order's invoice link opens its amounts (OperateRouterUtils page 30030).
        android.os.Bundle invoice = new android.os.Bundle();
        invoice.putString("orderInvoiceId", "oi1");
        final com.belvabex.xflc.order.invoice.InvoiceMoneyActivity money = route(com.belvabex.xflc.order.invoice.InvoiceMoneyActivity.class,
                "/uama_main/InvoiceMoneyActivity", invoice);
        final android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) money.findViewById(R.id.recycle_view);
        waitFor("the amounts", () -> rowTexts(rows, R.id.tx_good).size() == 2);
        assertEquals("[有机大米, " + money.getString(R.string.business_freight) + "]", rowTexts(rows, R.id.tx_good).toString());
    }

    /** my parking cards show with their plates; renewing a normal card opens the application with it. */
    @Test
    public void parkingCardRenewalOpensTheApplication() throws Exception {
        // The parking-card icon (SJ 135).
        tapAllServicesIcon(signIn(), "停车卡");
        final com.braberel.activity.server.park.ParkingCardActivity cards = open(com.braberel.activity.server.park.ParkingCardActivity.class,
                waitForStart(com.braberel.activity.server.park.ParkingCardActivity.class));
        waitFor("the cards", () -> texts(cards, R.id.tx_car).contains("浙A12345"));
        assertEquals("[" + cards.getString(R.string.park_car_close_tips) + "]", texts(cards, R.id.tx_close_hint).toString());
        tap(((ViewGroup) cards.findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.tx_next_buy));
        Intent apply = waitForStart(com.braberel.activity.server.park.ParkingApplyActivity.class);
        assertEquals("2026-12-31", apply.getStringExtra("time"));
        assertEquals("pc1", ((com.braberel.activity.server.park.di.ParkContinue) apply.getSerializableExtra("parkingData")).getCardId());
    }

    /**
     * applying for a parking card offers the community's free slots, takes a typed plate, and points
     * out a plate already on another user's card before going on; the confirmed order stores the application,
     * awaiting payment, which the checkout counter hands to WeChat and to Alipay.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = com.braberel.orders.OrderJobsTest.WeChat.class)
    public void parkingApplicationOffersFreeSlotsAndChecksPlates() throws Exception {
        tapAllServicesIcon(signIn(), "停车卡");
        com.braberel.activity.server.park.ParkingCardActivity cards = open(com.braberel.activity.server.park.ParkingCardActivity.class,
                waitForStart(com.braberel.activity.server.park.ParkingCardActivity.class));
        tap(view(cards, R.id.tx_add));
        final com.braberel.activity.server.park.ParkingApplyActivity apply = open(com.braberel.activity.server.park.ParkingApplyActivity.class,
                waitForStart(com.braberel.activity.server.park.ParkingApplyActivity.class));
        settle();
        tap(view(apply, R.id.tv_car_parking_address));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        final com.braberel.activity.server.park.ParkingChooseAddressActivity slots = open(
                com.braberel.activity.server.park.ParkingChooseAddressActivity.class, pick.intent);
        // Under its title, each slot is its own row's height: B-201's and B-202's rows both show in the list at once.
        waitFor("the free slots", () -> shownText(slots, "B-201"));
        assertTrue(shownText(slots, slots.getString(R.string.select_carport)));
        ViewGroup list = (ViewGroup) ((View) view(slots, R.id.tv_detail_address).getParent()).getParent();
        assertTrue("one slot fills the list", list.getChildCount() > 1 && list.getChildAt(1).getBottom() <= list.getHeight());
        assertTrue(shownText(list.getChildAt(0), "B-201") && shownText(list.getChildAt(1), "B-202"));
        tapText(slots, "B-201");
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(slots).getResultIntent());
        assertEquals("B-201", ((TextView) view(apply, R.id.tv_car_parking_address)).getText().toString());
        // A plate typed in the add view its "+" cell opens.
        ViewGroup plates = view(apply, R.id.recyclerView);
        tap(plates.getChildAt(plates.getChildCount() - 1));
        type(view(apply, R.id.et_car_number), "浙A88888");
        tap(view(apply, R.id.tv_sure));
        tap(view(apply, R.id.park_protocol_pr));
        tap(view(apply, R.id.tv_next));
        waitFor("the plate's card", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "李红"));
        assertTrue(shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "浙A88888"));
        // Going on all the same: the order to confirm; placing it stores the application, awaiting payment.
        tap(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        com.braberel.activity.business.ProductConfirmActivityNew confirm = open(com.braberel.activity.business.ProductConfirmActivityNew.class,
                waitForStart(com.braberel.activity.business.ProductConfirmActivityNew.class));
        int before = area().getAsJsonArray("parkApplications").size();
        tap(view(confirm, R.id.tv_order_at_once));
        waitFor("the application", () -> area().getAsJsonArray("parkApplications").size() == before + 1);
        JsonObject applied = area().getAsJsonArray("parkApplications").get(before).getAsJsonObject();
        assertEquals("[\"浙A88888\"]", applied.getAsJsonArray("carNumList").toString());
        // The checkout counter hands WeChat, then Alipay, the application's pay order; it stays unpaid.
        com.braberel.orders.OrderJobsTest.payAtTheCounter(applied);
        assertTrue(com.braberel.orders.OrderJobsTest.alipayGot("orderIds=" + applied.get("orderId").getAsString() + "&user=u10001&money="
                + new java.math.BigDecimal(applied.get("orderMoney").getAsString()).setScale(2) + "&payBusiness=carParking"));
        assertEquals("1", applied.get("status").getAsString());
        area().getAsJsonArray("parkApplications").remove(before);
    }

    /** 停车卡 → my first card (pc1): its screen once its one order shows. */
    private com.braberel.activity.server.park.MineParkCardActivity myCard() throws Exception {
        tapAllServicesIcon(signIn(), "停车卡");
        final com.braberel.activity.server.park.ParkingCardActivity cards = open(com.braberel.activity.server.park.ParkingCardActivity.class,
                waitForStart(com.braberel.activity.server.park.ParkingCardActivity.class));
        waitFor("the cards", () -> texts(cards, R.id.tx_car).contains("浙A12345"));
        tap(((ViewGroup) cards.findViewById(R.id.recycle_view)).getChildAt(0));
        final com.braberel.activity.server.park.MineParkCardActivity card = open(com.braberel.activity.server.park.MineParkCardActivity.class,
                waitForStart(com.braberel.activity.server.park.MineParkCardActivity.class));
        waitFor("its order", () -> texts(card, R.id.tx_order_number).size() == 1);
        return card;
    }

    /** my card opens with its plates and its orders; the unpaid renewal offers payment. */
    @Test
    public void parkingCardOpensWithItsOrders() throws Exception {
        com.braberel.activity.server.park.MineParkCardActivity card = myCard();
        assertEquals("[浙A12345]", texts(card, R.id.tx_car).toString());
        assertEquals("[PA2026121061]", texts(card, R.id.tx_order_number).toString());
        assertEquals("[待付款]", texts(card, R.id.tx_order_limit).toString());
        assertTrue(shownView(card, R.id.tx_pay) != null);
    }

    /** 编辑车牌 adds a plate to my card: the card shows both, and so does the stored card. */
    @Test
    public void parkingCardPlatesAreEdited() throws Exception {
        final com.braberel.activity.server.park.MineParkCardActivity card = myCard();
        JsonObject pc1 = area().getAsJsonArray("parkCards").get(0).getAsJsonObject();
        JsonArray was = pc1.getAsJsonArray("carNumList").deepCopy();
        try {
            tap(view(card, R.id.tx_edit));
            Intent edit = waitForStart(com.braberel.activity.server.park.EditeParkingNumberActivity.class);
            com.braberel.activity.server.park.EditeParkingNumberActivity plates = open(
                    com.braberel.activity.server.park.EditeParkingNumberActivity.class, edit);
            ViewGroup cells = view(plates, R.id.recyclerView);
            tap(cells.getChildAt(cells.getChildCount() - 1));
            type(view(plates, R.id.et_car_number), "浙B54321");
            tap(view(plates, R.id.tv_sure));
            tap(view(plates, R.id.tv_save));
            waitFor("the plates saved", plates::isFinishing);
            assertEquals("[\"浙A12345\",\"浙B54321\"]", pc1.getAsJsonArray("carNumList").toString());
            shadowOf(card).receiveResult(edit, Activity.RESULT_OK, shadowOf(plates).getResultIntent());
            waitFor("the card's plates", () -> texts(card, R.id.tx_car).toString().equals("[浙A12345、浙B54321]"));
        } finally {
            synchronized (server.store()) {
                pc1.add("carNumList", was);
            }
        }
    }

    /** my card's unpaid order opens its detail; 取消 and its confirmation close it, on screen and in the store. */
    @Test
    public void unpaidParkingOrderIsCancelled() throws Exception {
        com.braberel.activity.server.park.MineParkCardActivity card = myCard();
        tap((View) view(card, R.id.tx_order_number).getParent());
        final com.braberel.activity.server.park.ParkOrderDetailActivity order = open(com.braberel.activity.server.park.ParkOrderDetailActivity.class,
                waitForStart(com.braberel.activity.server.park.ParkOrderDetailActivity.class));
        waitFor("the order", () -> shownText(order, "PA2026121061"));
        assertEquals("[" + order.getString(R.string.need_pay) + "]", texts(order, R.id.order_state).toString());
        assertEquals("[浙A12345]", texts(order, R.id.tx_car_number).toString());
        JsonObject row = area().getAsJsonArray("parkApplications").get(0).getAsJsonObject();
        try {
            tap(view(order, R.id.tx_cancel));
            tap(((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                    .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
            waitFor("the closed order", () -> texts(order, R.id.order_state).equals(java.util.Collections.singletonList(order.getString(R.string.has_closed))));
            assertEquals("3", row.get("status").getAsString());
        } finally {
            synchronized (server.store()) {
                row.addProperty("status", "1");
            }
        }
    }

    /**
     * the decoration icon (SJ 861) of the service tab, its rules once agreed, opens the instructions for a
     * room not yet applied for; the personal application keeps the clearing the user chose and waits for audit.
     */
    @Test
    public void decorationIconOpensTheInstructions() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "FITMENT_RULE_TAGu10001", true);
        tapServiceTabIcon(main, "装修申请");
        final com.wi.share.guangfa.furnish.activity.DecorationInstructionsActivity rules = open(com.wi.share.guangfa.furnish.activity.DecorationInstructionsActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.DecorationInstructionsActivity.class));
        // The rules read (their countdown over), the personal form: the planned days, then the person in charge.
        waitFor("the reading time", () -> view(rules, R.id.tvRead).isEnabled());
        tap(view(rules, R.id.tvRead));
        com.wi.share.guangfa.furnish.activity.FillInformationActivity form = open(com.wi.share.guangfa.furnish.activity.FillInformationActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.FillInformationActivity.class));
        for (int day : new int[]{R.id.tvStartingTime, R.id.tvEndTime}) {
            tap(view(form, day));
            tapText(shadowOf(app()).getLatestPopupWindow().getContentView(), "确定");
        }
        // The user clears the rubbish themselves.
        tap(shownView(form, R.id.radioSelfCleaning));
        tap(view(form, R.id.tvNext));
        final com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity charger = open(
                com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class));
        waitFor("the owner's identity", () -> "330106198506010011".contentEquals(((TextView) view(charger, R.id.etIDNumber)).getText()));
        // The avatar row opens the album.
        tap(view(charger, R.id.llAvatar));
        waitForStart(com.huantansheng.easyphotos.ui.EasyPhotosActivity.class);
        int before = area().getAsJsonArray("decorations").size();
        tap(view(charger, R.id.tvAdd));
        // The application's screen shows him as its person in charge.
        com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity staff = open(com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity.class));
        JsonObject applied = area().getAsJsonArray("decorations").get(before).getAsJsonObject();
        try {
            waitFor("the person in charge", () -> shownText(staff, "王明") && shownText(staff, "负责人"));
            assertEquals(2, applied.get("checkStatus").getAsInt());
            assertEquals("r3001", applied.get("roomId").getAsString());
            assertEquals("王明", applied.get("sceneChargerName").getAsString());
            assertEquals(2, applied.get("trashClearMode").getAsInt());
        } finally {
            synchronized (server.store()) {
                area().getAsJsonArray("decorations").remove(applied);
            }
        }
    }

    /**
     * the eagle-eye service lists the camera groups the user was approved for; an Ezviz camera opens its live view, which
     * reports the device unreachable; the other makes open the HLS player.
     */
    @Test
    public void eagleEyeCameraOpensTheLiveView() throws Exception {
        com.belvabex.home.MainActivity main = approvedOwner();
        com.belvabex.common.entity.UserInfo me = com.belvabex.common.constant.DataConstants.getCurrentUser();
        // The eagle-eye icon (SJ 724), its agreement accepted before.
        com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "EagleEyeService" + me.getUserId(), true);
        tapAllServicesIcon(main, "鹰眼");
        final com.braberel.activity.server.EagleEyeServiceActivity eye = open(com.braberel.activity.server.EagleEyeServiceActivity.class,
                waitForStart(com.braberel.activity.server.EagleEyeServiceActivity.class));
        waitFor("the groups", () -> texts(eye, R.id.group_name).contains("小区大门"));
        assertEquals("[小区大门]", texts(eye, R.id.group_name).toString());
        android.widget.GridView cameras = (android.widget.GridView) eye.findViewById(R.id.eagle_gridview);
        tap(cameras.getChildAt(0));
        Intent live = waitForStart(com.braberel.activity.server.EZRealPlayActivity.class);
        final com.braberel.activity.server.EZRealPlayActivity play = open(com.braberel.activity.server.EZRealPlayActivity.class, live);
        waitFor("the live view", () -> shownText(play, "视频播放失败"));
        // The cameras of other makes play their HLS address in the player; a box (make 2) is told to play first, and to stop as the player closes.
        JsonArray stored = area().getAsJsonArray("eagleGroups").get(0).getAsJsonObject().getAsJsonArray("cameraInfos");
        for (int i = 1; i <= 2; i++) {
            tap(cameras.getChildAt(i));
            Intent hls = waitForStart(com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity.class);
            JsonObject camera = stored.get(i).getAsJsonObject();
            assertEquals(camera.get("hls").getAsString(), ((uama.eagle.eye.activity.EZCameraInfo) hls.getSerializableExtra("url")).getHls());
            assertEquals(i == 2, camera.has("playing") && camera.get("playing").getAsBoolean());
            Activity player = open(com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity.class, hls);
            assertTrue(shownText(player, camera.get("cameraName").getAsString()));
            // Back, as the phone's Activity.onBackPressed does it (the host's stands in for it and skips the screen's own finish).
            player.finish();
            settle();
            assertFalse(camera.has("playing") && camera.get("playing").getAsBoolean());
        }
    }

    /** a camera group the user may not watch yet is applied for; it waits for the property's approval. */
    @Test
    public void eagleEyeGroupIsAppliedFor() throws Exception {
        com.belvabex.home.MainActivity main = approvedOwner();
        com.belvabex.common.entity.UserInfo me = com.belvabex.common.constant.DataConstants.getCurrentUser();
        // Applying asks for a complete profile: sex, birthday and a label.
        ArrayList<com.belvabex.common.entity.WorkRoomTagInfo> labels = new ArrayList<>();
        labels.add(new com.belvabex.common.entity.WorkRoomTagInfo());
        me.setLabelList(labels);
        com.belvabex.common.constant.DataConstants.setUserInfoHistory(me);
        com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "EagleEyeService" + me.getUserId(), true);
        tapAllServicesIcon(main, "鹰眼");
        final com.braberel.activity.server.EagleEyeServiceActivity eye = open(com.braberel.activity.server.EagleEyeServiceActivity.class,
                waitForStart(com.braberel.activity.server.EagleEyeServiceActivity.class));
        settle();
        tap(view(eye, R.id.ll_apply));
        final com.braberel.activity.server.EagleEyeApplyActivity apply = open(com.braberel.activity.server.EagleEyeApplyActivity.class,
                waitForStart(com.braberel.activity.server.EagleEyeApplyActivity.class));
        assertEquals("[地下车库]", texts(apply, R.id.group_name).toString());
        tap(view(apply, R.id.online_choose));
        tap(view(apply, R.id.btn_apply));
        JsonObject group = area().getAsJsonArray("eagleGroups").get(1).getAsJsonObject();
        waitFor("the application", () -> group.has("applyingUsers") && group.getAsJsonArray("applyingUsers").toString().contains(me.getUserId()));
        waitForStart(com.braberel.activity.server.EagleEyeServiceActivity.class);
    }

    /** Whether a shown TextView reads text. */
    private static boolean shownText(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text);
    }

    private static boolean shownText(View root, String text) {
        List<View> all = new ArrayList<>();
        all.add(root);
        while (!all.isEmpty()) {
            View v = all.remove(0);
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                return true;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    all.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return false;
    }

    /** The decoration icon follows the audit state: in audit opens the audit, passed without deposit opens the log. */
    @Test
    public void decorationIconFollowsTheAuditState() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "FITMENT_RULE_TAGu10001", true);
        JsonObject d = new JsonObject();
        d.addProperty("decorationId", "dc1");
        d.addProperty("userId", "u10001");
        d.addProperty("roomId", "r3001");
        d.addProperty("checkStatus", 1);
        d.addProperty("isEarnestMoney", 0);
        d.addProperty("earnestStatus", 2);
        area().getAsJsonArray("decorations").add(d);
        try {
            tapServiceTabIcon(main, "装修申请");
            waitForStart(com.wi.share.guangfa.furnish.activity.AuditActivity.class);
            // Passed, its deposit unpaid: the audit shows the deposit to pay.
            d.addProperty("checkStatus", 0);
            d.addProperty("earnestMoney", "2000.00");
            tapServiceTabIcon(main, "装修申请");
            com.wi.share.guangfa.furnish.activity.AuditActivity audit = open(com.wi.share.guangfa.furnish.activity.AuditActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.AuditActivity.class));
            waitFor("the deposit", () -> "￥2000.00".contentEquals(((TextView) view(audit, R.id.tv_manage_amount)).getText()));
            d.addProperty("isEarnestMoney", 1);
            tapServiceTabIcon(main, "装修申请");
            assertEquals("dc1", waitForStart(com.wi.share.guangfa.furnish.activity.DecorationLogActivity.class).getStringExtra("decorationId"));
        } finally {
            area().getAsJsonArray("decorations").remove(d);
        }
    }

    /** on a phone with no saved address, the refused application's 修改资料 still opens its form; it is sent again. */
    @Test
    public void aRefusedDecorationIsSentAgainWithNoSavedAddress() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = ownApplication(1);
        try {
            // The address the home saved once it settled is gone from the phone.
            waitFor("the home's house", () -> !com.belvabex.common.utils.PreferenceUtils.getOrgAddressHistory().isEmpty());
            com.belvabex.common.utils.PreferenceUtils.removePreference(main, "orgAddressHistory");
            com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity staff = amend(main, d);
            waitFor("the person in charge", () -> shownText(staff, "王芳"));
        } finally {
            drop(d);
        }
    }

    /**
     * a copy of 王芳's refused application (seed dc51) made the owner's, in the audit state given, for the test's
     * run.
     */
    private static JsonObject ownApplication(int checkStatus) throws Exception {
        JsonObject d;
        synchronized (server.store()) {
            d = area().getAsJsonArray("decorations").get(0).getAsJsonObject().deepCopy();
            d.addProperty("decorationId", "dc52");
            d.addProperty("userId", "u10001");
            d.addProperty("checkStatus", checkStatus);
            area().getAsJsonArray("decorations").add(d);
        }
        return d;
    }

    private static void drop(JsonObject application) throws Exception {
        synchronized (server.store()) {
            area().getAsJsonArray("decorations").remove(application);
        }
    }

    /**
     * the decoration icon, its rules agreed, opens the refused application's audit, whose 修改资料 opens its form filled; 下一步 shows its person in charge, whose 保存 sends
     * it again: it waits for audit, and its screen of people opens.
     */
    private com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity amend(com.belvabex.home.MainActivity main, JsonObject d) throws Exception {
        com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "FITMENT_RULE_TAGu10001", true);
        tapServiceTabIcon(main, "装修申请");
        com.wi.share.guangfa.furnish.activity.AuditActivity audit = open(com.wi.share.guangfa.furnish.activity.AuditActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.AuditActivity.class));
        waitFor("the refusal", () -> shownText(audit, "审核未通过"));
        tap(view(audit, R.id.tv_modify_info));
        com.wi.share.guangfa.furnish.activity.FillInformationActivity form = open(com.wi.share.guangfa.furnish.activity.FillInformationActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.FillInformationActivity.class));
        waitFor("the form", () -> shownText(form, "2025-03-01") && shownText(form, "2025-04-30"));
        tap(view(form, R.id.tvNext));
        com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity charger = open(
                com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class));
        assertEquals("王芳", ((TextView) view(charger, R.id.etName)).getText().toString());
        tap(view(charger, R.id.tvAdd));
        com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity staff = open(com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity.class));
        assertEquals(2, d.get("checkStatus").getAsInt());
        return staff;
    }

    /** after a refusal the application is amended and sent again; it waits for audit, its person in charge shown. */
    @Test
    public void aRefusedDecorationIsSentAgain() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = ownApplication(1);
        try {
            com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity staff = amend(main, d);
            waitFor("the person in charge", () -> shownText(staff, "王芳"));
            assertEquals("", d.get("checkContent").getAsString());
        } finally {
            drop(d);
        }
    }

    /** a worker is added by his card's photos and his phone, shown in the list; his row's edit changes his phone. */
    @Test
    public void aDecorationWorkerIsAddedThenEdited() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = ownApplication(1);
        try {
            com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity staff = amend(main, d);
            Activity add = addWorker(staff, false);
            waitFor("the worker", () -> d.has("workers") && d.getAsJsonArray("workers").size() == 1 && add.isFinishing());
            // The form closed, the screen of people comes back to the front.
            shadowOf(staff).receiveResult(add.getIntent(), Activity.RESULT_CANCELED, null);
            View rows = view(staff, R.id.rvStaff);
            waitFor("his row", () -> rowHolding(rows, "李强") != null);
            tap(rowHolding(rows, "李强"));
            com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity edit = open(
                    com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class));
            retype(atTheEnd(view(edit, R.id.etMobile)), "13900000019");
            tap(view(edit, R.id.tvAdd));
            waitFor("his new phone", () -> "13900000019".equals(d.getAsJsonArray("workers").get(0).getAsJsonObject().get("mobile").getAsString()));
            waitFor("the edit closed", edit::isFinishing);
        } finally {
            drop(d);
        }
    }

    /** a worker's ID number typed wrong is refused; none is added, the form stays. */
    @Test
    public void aDecorationWorkerWithABadIdNumberIsRefused() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = ownApplication(1);
        try {
            Activity add = addWorker(amend(main, d), true);
            waitFor("the refusal", () -> "身份证号码格式不正确".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertFalse(add.isFinishing());
            assertFalse(d.has("workers"));
        } finally {
            drop(d);
        }
    }

    /** The add row opens the worker's form: his card's two sides photographed (the ID number's last digit deleted if bad), his phone; 添加. */
    private Activity addWorker(com.wi.share.guangfa.furnish.activity.AddConstructionStaffActivity staff, boolean bad) throws Exception {
        tap(view(staff, R.id.llAdd));
        com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity add = open(
                com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.AddConstructionStaffIdCardActivity.class));
        tap(view(add, R.id.ivIdFace));
        photograph(add, "姓名 李强\n性别 男 民族 汉\n出生 1992年3月3日\n住址 浙江省杭州市西湖区\n公民身份号码 330106199203030035");
        waitFor("his name", () -> "李强".contentEquals(((TextView) view(add, R.id.etName)).getText()));
        tap(view(add, R.id.ivNationalEmblemOfIDCard));
        photograph(add, "签发机关 杭州市公安局西湖分局\n有效期限 2015.01.01-2035.01.01");
        waitFor("both sides", () -> view(add, R.id.ivNationalEmblemOfIDCardDel).isShown());
        if (bad) {
            retype(atTheEnd(view(add, R.id.etIDNumber)), "33010619920303003");
        }
        type(view(add, R.id.etMobile), "13900000018");
        settle();
        tap(view(add, R.id.tvAdd));
        settle();
        return add;
    }

    /** The field focused, its cursor moved to the end of its text by the keyboard's end key. */
    private static View atTheEnd(View field) {
        field.requestFocus();
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MOVE_END));
        return field;
    }

    /** an application in audit is withdrawn by 撤销: gone from the store, the audit closed. */
    @Test
    public void aDecorationInAuditIsWithdrawn() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = ownApplication(2);
        try {
            com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "FITMENT_RULE_TAGu10001", true);
            tapServiceTabIcon(main, "装修申请");
            com.wi.share.guangfa.furnish.activity.AuditActivity audit = open(com.wi.share.guangfa.furnish.activity.AuditActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.AuditActivity.class));
            waitFor("in audit", () -> shownText(audit, "审核中"));
            tap(view(audit, R.id.tvCancel));
            tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            waitFor("withdrawn", audit::isFinishing);
            assertFalse(area().getAsJsonArray("decorations").contains(d));
        } finally {
            drop(d);
        }
    }

    /** a passed application whose deposit was paid: the decoration's rules agreed open its 装修资料, whose 相关费用 shows the payment. */
    @Test
    public void decorationCostsShowThePaidDeposit() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = paidApplication();
        try {
            tapServiceTabIcon(main, "装修申请");
            Activity rules = open(com.braberel.activity.server.fitment.FitmentProtocolActivity.class,
                    waitForStart(com.braberel.activity.server.fitment.FitmentProtocolActivity.class));
            tap(view(rules, R.id.agree));
            costsShowThePayment();
        } finally {
            drop(d);
        }
    }

    /** The owner's application as the property passed it, its deposit of 2000.00 paid. */
    private static JsonObject paidApplication() throws Exception {
        JsonObject d = ownApplication(2);
        synchronized (server.store()) {
            d.addProperty("checkStatus", 0);
            d.addProperty("earnestStatus", 0);
            d.addProperty("freezeNo", "DP202502250001");
            d.addProperty("freezeTime", "2025-02-25 09:30:00");
        }
        return d;
    }

    /** The 装修资料 opened shows the application; its 相关费用 shows the deposit's payment. */
    private void costsShowThePayment() throws Exception {
        Activity info = information();
        tap(view(info, R.id.tvRelatedCosts));
        Activity costs = open(com.wi.share.guangfa.furnish.activity.RelatedCostsActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.RelatedCostsActivity.class));
        waitFor("the payment", () -> shownText(costs, "DP202502250001") && shownText(costs, "2025-02-25 09:30:00") && shownText(costs, "¥ 2000.00"));
    }

    /** The 装修资料 opened, showing the application. */
    private static Activity information() throws Exception {
        Activity info = open(com.wi.share.guangfa.furnish.activity.DecorationInformationActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.DecorationInformationActivity.class));
        waitFor("the application", () -> shownText(info, "2025-04-30"));
        return info;
    }

    /**
     * the owner's application passed, its deposit of 2000.00 unpaid: the decoration icon opens its audit, whose 支付保证金 opens the
     * checkout; a wrong payment password is refused, the right one freezes the deposit in the wallet (of 2200.00: its available money
     * less by the deposit), and the icon then opens the log with the deposit paid.
     */
    @Test
    public void theDepositIsFrozenInTheWallet() throws Exception {
        JsonObject owner = seed().getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject d = ownApplication(0);
        JsonObject kept;
        synchronized (server.store()) {
            kept = wallet().deepCopy();
            owner.addProperty("payPassword", PWD_123456);
            wallet().addProperty("balance", "2200.00");
        }
        try {
            com.belvabex.home.MainActivity main = signIn();
            com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "FITMENT_RULE_TAGu10001", true);
            tapServiceTabIcon(main, "装修申请");
            Activity audit = open(com.wi.share.guangfa.furnish.activity.AuditActivity.class, waitForStart(com.wi.share.guangfa.furnish.activity.AuditActivity.class));
            waitFor("the deposit to pay", () -> "￥2000.00".contentEquals(((TextView) view(audit, R.id.tv_manage_amount)).getText()) && !audit.getWindow().getDecorView().isLayoutRequested());
            tap(view(audit, R.id.tv_earnest_money));
            Activity deposit = open(com.wi.share.guangfa.furnish.activity.FurnishPayActivity.class, waitForStart(com.wi.share.guangfa.furnish.activity.FurnishPayActivity.class));
            Activity pay = payFromWallet(waitForStart(com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity.class), "654321", false);
            tap(((android.app.AlertDialog) shownDialogSaying("支付密码错误，还可输入2次")).getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
            android.app.AlertDialog again = (android.app.AlertDialog) shownDialogSaying("请输入支付密码");
            type(topmostField(again.getWindow().getDecorView()), "123456");
            tap(again.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            waitFor("the deposit paid", pay::isFinishing);
            shadowOf(deposit).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
            waitFor("the audit closed", audit::isFinishing);
            assertEquals(0, d.get("earnestStatus").getAsInt());
            assertEquals("2000.00", wallet().get("frozen").getAsString());
            assertEquals("2200.00", wallet().get("balance").getAsString());
            openLog(main);
        } finally {
            drop(d);
            synchronized (server.store()) {
                owner.remove("payPassword");
                owner.remove("payPwdErrors");
                area("bank").getAsJsonObject("accounts").add("u10001", kept);
            }
        }
    }

    /** The decoration icon, its rules agreed, opens the passed application's log: both answers shown (the deposit paid, the stages), laid out. */
    private static com.wi.share.guangfa.furnish.activity.DecorationLogActivity openLog(com.belvabex.home.MainActivity main) throws Exception {
        return openLog(main, "已付款 2000.00");
    }

    /** The log opened as above, its deposit card saying the text. */
    private static com.wi.share.guangfa.furnish.activity.DecorationLogActivity openLog(com.belvabex.home.MainActivity main, String deposit) throws Exception {
        com.belvabex.common.utils.PreferenceUtils.setPrefBoolean(main, "FITMENT_RULE_TAGu10001", true);
        tapServiceTabIcon(main, "装修申请");
        com.wi.share.guangfa.furnish.activity.DecorationLogActivity log = open(com.wi.share.guangfa.furnish.activity.DecorationLogActivity.class,
                waitForStart(com.wi.share.guangfa.furnish.activity.DecorationLogActivity.class));
        waitFor("the deposit and the stages", () -> shownText(log, deposit) && shownText(log, "水电验收") && loaded(log));
        return log;
    }

    /** The log's list has its answer and the screen is laid out. */
    private static boolean loaded(Activity log) {
        return !((android.support.v4.widget.SwipeRefreshLayout) view(log, R.id.swipe_refresh_layout)).isRefreshing()
                && !log.getWindow().getDecorView().isLayoutRequested();
    }

    /** the owner's own application, once the property passed it and its deposit was paid, opens its log: the room's stages, the deposit. */
    @Test
    public void aPassedDecorationOpensItsLog() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = paidApplication();
        try {
            com.wi.share.guangfa.furnish.activity.DecorationLogActivity log = openLog(main);
            assertTrue(shownText(log, "李管家") && shownText(log, "装修中"));
            assertTrue(shownText(log, "装修押金") && shownText(log, "¥2000.00"));
        } finally {
            drop(d);
        }
    }

    /**
     * the room's log at 竣工验收 (as the property's inspector records it), the log's 申请退款, confirmed, asks
     * the deposit back; its 退款详情 then opens the refund detail.
     */
    @Test
    public void theDepositIsAskedBackFromTheLog() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = paidApplication();
        JsonObject done = finished();
        try {
            com.wi.share.guangfa.furnish.activity.DecorationLogActivity log = openLog(main);
            waitFor("the refund offered", () -> shownText(log, "已装修") && shownText(log, "申请退款"));
            tap(view(log, R.id.tv_status));
            tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            // Both answers again: the deposit's and the log's.
            waitFor("the refund asked", () -> shownText(log, "退款详情") && shownText(log, "退款中") && loaded(log));
            assertEquals(2, d.get("returnStatus").getAsInt());
            assertEquals("2000.00", d.get("returnAmount").getAsString());
            tap(view(log, R.id.tv_status));
            com.wi.share.guangfa.furnish.activity.RefundDetailActivity refund = open(com.wi.share.guangfa.furnish.activity.RefundDetailActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.RefundDetailActivity.class));
            waitFor("the refund", () -> shownText(refund, "退款中") && "2000.00".contentEquals(((TextView) view(refund, R.id.tv_refund_amount)).getText()));
        } finally {
            drop(d);
            unfinish(done);
        }
    }

    /** The room's log at 竣工验收, as the property's inspector records it. */
    private static JsonObject finished() throws Exception {
        JsonObject done = stages().get(0).getAsJsonObject().deepCopy();
        done.addProperty("stageName", "竣工验收");
        done.addProperty("realEndTime", "2026-12-30 10:00:00");
        done.addProperty("result", 2);
        synchronized (server.store()) {
            stages().add(done);
        }
        return done;
    }

    private static void unfinish(JsonObject done) throws Exception {
        synchronized (server.store()) {
            stages().remove(done);
        }
    }

    private static JsonArray stages() throws Exception {
        return area().getAsJsonArray("fitments").get(0).getAsJsonObject().getAsJsonArray("logs").get(0)
                .getAsJsonObject().getAsJsonArray("logList");
    }

    /** the log's 查看资料 opens the application's 装修资料, whose 相关费用 shows the deposit paid. */
    @Test
    public void theLogsInformationShowsThePaidDeposit() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = paidApplication();
        try {
            tap(view(openLog(main), R.id.tv_view_info));
            costsShowThePayment();
        } finally {
            drop(d);
        }
    }

    /** the log's 查看资料 → 装修进度 opens the room's progress: its stages with their inspector. */
    @Test
    public void theLogsInformationOpensTheRoomsProgress() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = paidApplication();
        try {
            tap(view(openLog(main), R.id.tv_view_info));
            tap(view(information(), R.id.tvRenovationProgress));
            Activity progress = open(com.wi.share.guangfa.furnish.activity.RenovationProgressActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.RenovationProgressActivity.class));
            waitFor("the stages", () -> shownText(progress, "水电验收") && shownText(progress, "李管家"));
        } finally {
            drop(d);
        }
    }

    /**
     * at 竣工验收 the property settles the refund less a deduction; the log's 确认金额 opens the refund detail, whose
     * 扣款金额 link opens 扣款明细: the deduction's reason and amount drawn in its list.
     */
    @Test
    public void aDeductionShowsItsReasonAndAmount() throws Exception {
        com.belvabex.home.MainActivity main = signIn();
        JsonObject d = paidApplication();
        JsonObject done = finished();
        JsonObject fine = new JsonObject();
        fine.addProperty("reason", "损坏公共墙面");
        fine.addProperty("amount", "180.00");
        synchronized (server.store()) {
            d.add("fines", new JsonArray());
            d.getAsJsonArray("fines").add(fine);
            d.addProperty("returnStatus", 3);
            d.addProperty("returnAmount", "1820.00");
        }
        try {
            com.wi.share.guangfa.furnish.activity.DecorationLogActivity log = openLog(main, "扣款金额：180.00");
            tap(view(log, R.id.tv_status));
            Activity refund = open(com.wi.share.guangfa.furnish.activity.RefundDetailActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.RefundDetailActivity.class));
            waitFor("the deduction's link", () -> shownText(refund, "¥180.00") && shownView(refund, R.id.layout_reason) != null);
            tap(shownView(refund, R.id.layout_reason));
            Activity detail = open(com.wi.share.guangfa.furnish.activity.DeductionDetailActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.DeductionDetailActivity.class));
            View list = view(detail, R.id.recycler_view);
            waitFor("the deduction", () -> shownText(list, "损坏公共墙面") && shownText(list, "￥180.00"));
        } finally {
            drop(d);
            unfinish(done);
        }
    }

    /**
     * the approved owner opens household information from its icon and sends his own (a passport from the
     * album, the choices picked); "next step" leads to the members tab, where the add row adds a tenant (her rent
     * filled), whom her row's edit then makes a tenant's relative; his relative's row, registered before, is deleted.
     * In native graphics (a phone's text sizes), each row's 编辑 is touched where it is drawn, within the screen.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void householdInformationIsSentThenAMemberIsAddedAndEdited() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.belvabex.home.MainActivity main = approvedOwner();
        JsonObject byUser = area("info").getAsJsonObject("members");
        JsonArray members = new JsonArray();
        // His phone is no account's: the edit screen's phone lookup would fill the form with that account's own.
        synchronized (server.store()) {
            members.add(com.google.gson.JsonParser.parseString("{userName: '王大明', mobileNum: '13900000041', sex: 1, nation: '汉族',"
                    + " cardType: '2', cardTypeName: '护照', cardNum: 'E1234567', birthday: '', personType: '常住人口', idCardPic1: '',"
                    + " personRoomRelationship: '房东亲属', lesseeRelationship: '', personId: 'u10001-m1', userPersonRelId: 'u10001-r1',"
                    + " roomId: '" + com.belvabex.common.utils.PreferenceUtils.getRoomId() + "', faceImg: '', status: 0, infoCheckStatus: '0'}"));
            byUser.add("u10001", members);
        }
        try {
            tapAllServicesIcon(main, "信息采集");
            org.robolectric.android.controller.ActivityController<com.lannelor.information.ui.InformationAcquisitionActivity> shown =
                    org.robolectric.Robolectric.buildActivity(com.lannelor.information.ui.InformationAcquisitionActivity.class,
                            waitForStart(com.lannelor.information.ui.InformationAcquisitionActivity.class)).setup();
            com.lannelor.information.ui.InformationAcquisitionActivity info = shown.get();
            View form = info.getSupportFragmentManager().getFragments().get(0).getView();
            waitFor("the form", () -> form.findViewById(R.id.layout_edit_personal_info).isShown());
            // The card kinds' list is refilled as the form's requests answer: a kind is picked after.
            settle();
            passportPhoto(info, form);
            type(form.findViewById(R.id.edit_username), "王明");
            type(form.findViewById(R.id.edit_certificate_number), "E12345678");
            pick(form.findViewById(R.id.tv_human_room_relationship), "房东");
            pick(form.findViewById(R.id.tv_national), "汉族");
            pick(form.findViewById(R.id.tv_person_type), "常住人口");
            tap(form.findViewById(R.id.tv_next_step));
            JsonObject persons = area("info").getAsJsonObject("persons");
            waitFor("the information sent", () -> persons.has("u10001"));
            assertEquals("E12345678", persons.getAsJsonObject("u10001").get("cardNum").getAsString());
            assertEquals("0", persons.getAsJsonObject("u10001").get("infoCheckStatus").getAsString());
            // The members tab holds the add row.
            android.support.v7.widget.RecyclerView rows = info.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_member_info);
            android.support.v4.view.ViewPager pager = view(info, R.id.viewpager);
            waitFor("the members tab", () -> pager.getCurrentItem() == 1);
            waitFor("the add row and his relative's", () -> rows.getChildCount() == 2);
            // The host draws no frames, so the pager's scroll to the tab goes on as each frame's drawing would take it.
            waitFor("the add row drawn", () -> {
                pager.computeScroll();
                return onScreen(rows.getChildAt(0));
            });
            tap(rows.getChildAt(0).findViewById(R.id.tv_add_member_info));
            com.lannelor.information.ui.AddMemberInformationActivity add = open(com.lannelor.information.ui.AddMemberInformationActivity.class,
                    waitForStart(com.lannelor.information.ui.AddMemberInformationActivity.class));
            View addForm = add.getWindow().getDecorView();
            // The owner's phone fills the form with his information, locked while it waits to be confirmed; her new
            // phone clears it, and the stand-in knows no one by it: the form stays empty, with no toast.
            type(addForm.findViewById(R.id.edit_phone), "13800000001");
            waitFor("his information", () -> "E12345678".contentEquals(((TextView) addForm.findViewById(R.id.edit_certificate_number)).getText()));
            assertFalse(addForm.findViewById(R.id.edit_username).isEnabled());
            int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            retype(addForm.findViewById(R.id.edit_phone), "13900000010");
            settle();
            assertEquals("", ((TextView) addForm.findViewById(R.id.edit_username)).getText().toString());
            assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
            passportPhoto(add, addForm);
            type(addForm.findViewById(R.id.edit_username), "王小芳");
            type(addForm.findViewById(R.id.edit_certificate_number), "E7654321");
            pick(addForm.findViewById(R.id.tv_human_room_relationship), "租客");
            pick(addForm.findViewById(R.id.tv_rental_relationship), "本人");
            // Her stay's first and last days: each picker's date as it opens (today).
            for (int day : new int[]{R.id.tv_start_time, R.id.tv_end_time}) {
                tap(addForm.findViewById(day));
                waitFor("the date picker", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
                tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            }
            pick(addForm.findViewById(R.id.tv_national), "汉族");
            pick(addForm.findViewById(R.id.tv_person_type), "常住人口");
            tap(view(add, R.id.tv_submit));
            waitFor("the member", () -> members.size() == 2 && add.isFinishing());
            assertEquals("王小芳", members.get(1).getAsJsonObject().get("userName").getAsString());
            // The add screen closed, the list shows her row below his relative's; her edit makes her the tenant's spouse.
            shown.pause().resume();
            waitFor("her row's 编辑 on the screen", () -> rows.getChildCount() == 3 && rowHolding(rows, "王小芳") != null
                    && onScreen(rowHolding(rows, "王小芳").findViewById(R.id.tv_edit)));
            tap(rowHolding(rows, "王小芳").findViewById(R.id.tv_edit));
            com.lannelor.information.ui.UpdateMemberInformationActivity edit = open(com.lannelor.information.ui.UpdateMemberInformationActivity.class,
                    waitForStart(com.lannelor.information.ui.UpdateMemberInformationActivity.class));
            waitFor("her information", () -> "王小芳".contentEquals(((TextView) view(edit, R.id.edit_username)).getText()));
            pick(view(edit, R.id.tv_human_room_relationship), "租客亲属");
            pick(view(edit, R.id.tv_rental_relationship), "配偶");
            tap(view(edit, R.id.tv_submit));
            waitFor("the edit", edit::isFinishing);
            shown.pause().resume();
            waitFor("her row as the tenant's relative", () -> rows.getChildCount() == 3 && shownText(rowHolding(rows, "王小芳"), "租客亲属"));
            assertEquals("配偶", members.get(1).getAsJsonObject().get("lesseeRelationship").getAsString());
            // His relative's edit's 删除, confirmed, removes him: the list keeps the add row and hers.
            waitFor("his relative's 编辑 on the screen", () -> onScreen(rowHolding(rows, "王大明").findViewById(R.id.tv_edit)));
            tap(rowHolding(rows, "王大明").findViewById(R.id.tv_edit));
            com.lannelor.information.ui.UpdateMemberInformationActivity delete = open(com.lannelor.information.ui.UpdateMemberInformationActivity.class,
                    waitForStart(com.lannelor.information.ui.UpdateMemberInformationActivity.class));
            waitFor("his information", () -> "王大明".contentEquals(((TextView) view(delete, R.id.edit_username)).getText()));
            tap(view(delete, R.id.tv_del));
            tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            waitFor("the deletion", delete::isFinishing);
            assertEquals(1, members.size());
            assertEquals("王小芳", members.get(0).getAsJsonObject().get("userName").getAsString());
            shown.pause().resume();
            waitFor("the add row and hers", () -> rows.getChildCount() == 2 && rowHolding(rows, "王大明") == null);
        } finally {
            synchronized (server.store()) {
                byUser.remove("u10001");
            }
        }
    }

    /** The drawn row of the list that shows the text; null if none. */
    private static View rowHolding(View list, String text) {
        for (int i = 0; list instanceof ViewGroup && i < ((ViewGroup) list).getChildCount(); i++) {
            if (shownText(((ViewGroup) list).getChildAt(i), text)) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        return null;
    }

    /** the owner lets the approved member of his household use the unit door, from his family's house rights. */
    @Test
    public void unitDoorIsGrantedToTheApprovedMember() throws Exception {
        signIn();
        // As the mine tab's "my organisations" opens it.
        com.belvabex.common.utils.ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
        com.belvabex.organization.mine.MineOrganizationActivity mine = open(com.belvabex.organization.mine.MineOrganizationActivity.class,
                waitForStart(com.belvabex.organization.mine.MineOrganizationActivity.class));
        View orgs = view(mine, R.id.recycler_view);
        waitFor("the family's menus", () -> rowHolding(orgs, "王明的家") != null
                && rowHolding(rowHolding(orgs, "王明的家").findViewById(R.id.org_item_child), "房屋认证") != null);
        tap(rowHolding(rowHolding(orgs, "王明的家").findViewById(R.id.org_item_child), "房屋认证"));
        com.belvabex.organization.framework.OrgAuthHouseActivity houses = open(com.belvabex.organization.framework.OrgAuthHouseActivity.class,
                waitForStart(com.belvabex.organization.framework.OrgAuthHouseActivity.class));
        View list = view(houses, R.id.recycler_view);
        waitFor("the house", () -> rowHolding(list, "101") != null);
        tap(rowHolding(list, "101").findViewById(R.id.tx_auth));
        com.belvabex.organization.framework.AuthHardWareActivity hardware = open(com.belvabex.organization.framework.AuthHardWareActivity.class,
                waitForStart(com.belvabex.organization.framework.AuthHardWareActivity.class));
        waitFor("the unit door", () -> shownView(hardware, R.id.tx_un_see_all) != null && shownView(hardware, R.id.tx_un_see_all).isEnabled());
        tap(shownView(hardware, R.id.tx_un_see_all));
        com.belvabex.organization.framework.AuthHardWareUserActivity users = open(com.belvabex.organization.framework.AuthHardWareUserActivity.class,
                waitForStart(com.belvabex.organization.framework.AuthHardWareUserActivity.class));
        View people = view(users, R.id.recycler_view);
        waitFor("the member", () -> rowHolding(people, "王芳") != null);
        tap(rowHolding(people, "王芳").findViewById(R.id.img_right));
        JsonObject family = null;
        for (com.google.gson.JsonElement o : area("account").getAsJsonArray("orgs")) {
            family = "o2101".equals(o.getAsJsonObject().get("id").getAsString()) ? o.getAsJsonObject() : family;
        }
        JsonObject org = family;
        waitFor("the right", () -> org.has("hardwareAuth") && org.getAsJsonArray("hardwareAuth").toString().contains("r3001:u10005|"));
    }

    /** A new user (the second owner, signing in first), offered her house, is offered verification by household information's icon. */
    @Test
    public void aNewUserIsOfferedVerification() throws Exception {
        String phone = "13800000004";
        logIn(phone);
        com.belvabex.user.view.ChooseHouseAutoActivity choose = open(com.belvabex.user.view.ChooseHouseAutoActivity.class,
                waitForStart(com.belvabex.user.view.ChooseHouseAutoActivity.class));
        ViewGroup houses = view(choose, R.id.recycler_view);
        waitFor("her house", () -> houses.getChildCount() > 0);
        tap(houses.getChildAt(0).findViewById(R.id.layout));
        tap(view(choose, R.id.tvChoose));
        com.belvabex.home.MainActivity main = open(com.belvabex.home.MainActivity.class, waitForStart(com.belvabex.home.MainActivity.class));
        waitFor("her information", () -> com.belvabex.common.constant.DataConstants.getCurrentUser() != null
                && com.belvabex.common.constant.DataConstants.getCurrentUser().getRealnameApproveStatus() == -1);
        settle();
        tapAllServicesIcon(main, "信息采集");
        String offer = app().getString(R.string.common_need_authentication_first);
        waitFor("the offer", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), offer));
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.common_certified));
        waitForStart(com.braberel.activity.my.usercenter.AuthenticationActivity.class);
    }

    /**
     * the deposit of 2000.00, frozen in the wallet beside 500.00 frozen before, settled at 竣工验收 less two deductions, is
     * confirmed in 退款详情: the wallet's frozen amount falls by it, 提现 offers the refund, the balance is less by the deductions,
     * which the wallet's 变动明细 lists, and the deposit's record has its unfreeze time.
     */
    @Test
    public void aConfirmedRefundReleasesTheDepositLessItsDeductions() throws Exception {
        JsonObject owner = seed().getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject d = paidApplication();
        JsonObject done = finished();
        JsonObject kept;
        synchronized (server.store()) {
            kept = wallet().deepCopy();
            owner.addProperty("payPassword", PWD_123456);
            wallet().addProperty("balance", "2700.00");
            wallet().addProperty("frozen", "2500.00");
            d.add("fines", new JsonArray());
            for (String[] f : new String[][]{{"损坏公共墙面", "260.00"}, {"垃圾未清运", "95.50"}}) {
                JsonObject fine = new JsonObject();
                fine.addProperty("reason", f[0]);
                fine.addProperty("amount", f[1]);
                d.getAsJsonArray("fines").add(fine);
            }
            d.addProperty("returnStatus", 3);
            d.addProperty("returnAmount", "1644.50");
        }
        try {
            com.belvabex.home.MainActivity main = signIn();
            tap(view(openLog(main, "扣款金额：355.50"), R.id.tv_status));
            Activity refund = open(com.wi.share.guangfa.furnish.activity.RefundDetailActivity.class,
                    waitForStart(com.wi.share.guangfa.furnish.activity.RefundDetailActivity.class));
            waitFor("the refund to confirm", () -> shownView(refund, R.id.tv_confirm) != null && !refund.getWindow().getDecorView().isLayoutRequested());
            tap(view(refund, R.id.tv_confirm));
            waitFor("the refund done", () -> shownText(refund, "完成退款"));
            assertEquals("已确认，退款金额将退回原账户", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals("500.00", wallet().get("frozen").getAsString());
            assertEquals("2344.50", wallet().get("balance").getAsString());
            assertTrue(d.has("unFreezeTime") && !d.get("unFreezeTime").getAsString().isEmpty());
            tap(((ViewGroup) view(main, R.id.main_tabs)).getChildAt(0));
            tapAllServicesIcon(main, "我的钱包");
            Activity wallet = open(com.wi.share.guangfa.purse.activity.MyWalletActivity.class,
                    waitForStart(com.wi.share.guangfa.purse.activity.MyWalletActivity.class));
            waitFor("the frozen amount", () -> shownText(wallet, "¥500.00") && !wallet.getWindow().getDecorView().isLayoutRequested());
            tap(view(wallet, R.id.tv_withdraw));
            Activity drawing = open(com.wi.share.guangfa.purse.activity.drawing.DrawingActivity.class,
                    waitForStart(com.wi.share.guangfa.purse.activity.drawing.DrawingActivity.class));
            waitFor("the refund to withdraw", () -> shownText(drawing, "可提现金额 ¥1844.50"));
            tap(view(wallet, R.id.title_right_layout));
            tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvChangeDetails));
            Activity details = open(com.wi.share.guangfa.purse.activity.DetailsOfChangeActivity.class,
                    waitForStart(com.wi.share.guangfa.purse.activity.DetailsOfChangeActivity.class));
            waitFor("the deductions", () -> texts(details, R.id.tv_amount).containsAll(java.util.Arrays.asList("-260.00", "-95.50")));
        } finally {
            drop(d);
            unfinish(done);
            synchronized (server.store()) {
                owner.remove("payPassword");
                area("bank").getAsJsonObject("accounts").add("u10001", kept);
            }
        }
    }
}
