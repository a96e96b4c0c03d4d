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
import com.braberel.activity.server.goneout.ThingsGoneOutInfo;
import com.braberel.activity.server.goneout.ThingsGoneOutQrActivity;
import com.braberel.activity.server.goneout.ThingsGoneOutRecordActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property fees, goods-out and invoice titles (JOBS.md §6, §11), from the screens the app opens them from. */
public class PropertyJobsTest extends AppTestCase {

    private static JsonObject area() throws Exception {
        java.lang.reflect.Method area = server.store().getClass().getDeclaredMethod("area", String.class);
        area.setAccessible(true);
        return (JsonObject) area.invoke(server.store(), "property");
    }

    /** The texts of the shown TextViews with the id, in layout order. */
    private static List<String> texts(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** A tap on a view bound by ButterKnife, whose guard lets one tap through per main-looper turn. */
    private void tap(View v) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        forgetTaps();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The property-fee icon (SJ 842) opens the year list of the room's unpaid bills. */
    private static TenementYearActivity openTenement() throws Exception {
        signIn();
        Intent intent = new Intent(app(), TenementYearActivity.class); // route: /uama_butlter_tenement/TenementYearActivity
        intent.putExtra("subjectName", "物业缴费");
        intent.putExtra("subjectId", "c1001");
        final TenementYearActivity year = open(TenementYearActivity.class, intent);
        waitFor("the room's bills", () -> ((TextView) view(year, R.id.txAddress)).getText().toString().contains("101"));
        return year;
    }

    /** 6.1: the year list sums the unpaid bills; select all and pay makes an order of exactly those bills. */
    @Test
    public void propertyFeeOrderCoversTheUnpaidBills() throws Exception {
        TenementYearActivity year = openTenement();
        int before = area().getAsJsonArray("orders").size();
        tap(view(year, R.id.img_check));
        tap(view(year, R.id.tx_goPay));
        waitFor("the order", () -> area().getAsJsonArray("orders").size() == before + 1);
        JsonObject order = area().getAsJsonArray("orders").get(before).getAsJsonObject();
        assertEquals(275.5, order.get("totalPrice").getAsDouble(), 0.001);
        assertEquals(3, order.getAsJsonArray("billIds").size());
    }

    /** 6.2: the payment records list the paid months; a month opens its bill detail. */
    @Test
    public void paymentRecordsOpenTheBillDetail() throws Exception {
        signIn();
        final TenementRecordActivity records = open(TenementRecordActivity.class,
                new Intent(app(), TenementRecordActivity.class)); // route: /uama_butlter_tenement/TenementRecordActivity
        waitFor("the paid months", () -> {
            layout(records);
            return texts(records, R.id.tx_month).contains("2026-10");
        });
        ListView months = (ListView) records.findViewById(R.id.lst_average);
        months.performItemClick(months.getChildAt(0), 0, 0);
        Intent detail = waitForStart(TenementBillDetailActivity.class);
        assertEquals("[bl2]", detail.getStringArrayListExtra("idList").toString());
        final TenementBillDetailActivity bill = open(TenementBillDetailActivity.class, detail);
        waitFor("the bill", () -> texts(bill, R.id.tx_part).contains("物业服务费"));
    }

    /** 6.5: registered goods show in the records as not yet out, and their pass shows who takes them out. */
    @Test
    public void goodsOutRecordOpensThePass() throws Exception {
        signIn();
        Response<SimpleResp<ThingsGoneOutInfo>> made = RetrofitManager.createService(ServeService.class)
                .generateOutInfo("旧沙发", "2099-01-02", "09:00-10:00", "").execute();
        String id = made.body().getData().getGoodsOutId();
        final ThingsGoneOutRecordActivity records = open(ThingsGoneOutRecordActivity.class,
                new Intent(app(), ThingsGoneOutRecordActivity.class)); // route: /uama_bulter/ThingsGoneOutRecordActivity
        waitFor("the record", () -> {
            layout(records);
            return texts(records, R.id.tv_things_name).contains("旧沙发");
        });
        assertTrue(texts(records, R.id.tv_status).contains("未出门"));
        // the row's tap opens the pass with its goodsOutId (route: /uama_bulter/ThingsGoneOutQrActivity)
        Intent pass = new Intent(app(), ThingsGoneOutQrActivity.class).putExtra("goodsOutId", id);
        final ThingsGoneOutQrActivity qr = open(ThingsGoneOutQrActivity.class, pass);
        waitFor("the pass", () -> "王明".contentEquals(((TextView) view(qr, R.id.username)).getText()));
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
}
