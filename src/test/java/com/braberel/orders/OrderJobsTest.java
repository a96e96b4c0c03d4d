package com.braberel.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvabex.bulter.tenement.view.TenementYearActivity;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.TitleBar;
import com.belvabex.home.MainActivity;
import com.belvabex.mine.party.PartyDuesActivity;
import com.belvabex.xflc.order.ChooseStudentActivity;
import com.belvabex.xflc.order.GroupBookingMembersActivity;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.belvabex.xflc.order.OrderAppriseDetailActivity;
import com.belvabex.xflc.order.OrderAddStudentActivity;
import com.braberel.AppTestCase;
import com.braberel.R;
import com.braberel.activity.business.GroupBookingActivity;
import com.braberel.activity.business.OnlineShoppingAboutActivity;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.ProductConfirmActivity;
import com.braberel.activity.business.ProductSearchActivity;
import com.braberel.activity.business.RecommendShopActivity;
import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.home.SeckillAndGroupbuyActivity;
import com.braberel.activity.my.MyOrderActivity;
import com.braberel.activity.my.OrderAssessActivity;
import com.braberel.activity.my.OrderSearchActivity;
import com.braberel.activity.my.SingleCustomerListActivity;
import com.braberel.activity.my.customerServer.AddEmsActivity;
import com.braberel.activity.my.customerServer.CustomerScheduleActivity;
import com.braberel.activity.my.customerServer.DeliveryDetailActivity;
import com.braberel.activity.my.customerServer.ExpressFirmActivity;
import com.braberel.activity.my.customerServer.MyOrderDealDetailActivity;
import com.braberel.activity.my.customerServer.ReturnGoodsActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.activity.server.checkoutcounter.PartyCheckoutCounterActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import uama.share.ShareDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that follow an order and pay for it, from the screens that open them. */
@org.robolectric.annotation.Config(shadows = OrderJobsTest.WeChat.class)
public class OrderJobsTest extends AppTestCase {

    private static final int MINE = 4;

    /** The shown view with the id inside the list row that shows the text (searched by the id textId) on the screen, or null. */
    private static View inRow(View root, int textId, String text, int id) {
        if (root.getId() == textId && root instanceof TextView && root.getGlobalVisibleRect(new android.graphics.Rect())
                && text.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            View found = row.findViewById(id);
            return found != null && found.isShown() ? found : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = inRow(((ViewGroup) root).getChildAt(i), textId, text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches the view where the screen draws it. */
    static void tap(View v) throws Exception {
        touch(v);
    }

    /** Signs in, taps the mine tab and its "my orders" entry. */
    private static MyOrderActivity myOrders() throws Exception {
        MainActivity main = signIn();
        LinearLayout bar = view(main, R.id.main_tabs);
        tap(bar.getChildAt(MINE));
        tap(main.getTabFragment(MINE).getView().findViewById(R.id.my_order_layout));
        return open(MyOrderActivity.class, waitForStart(MyOrderActivity.class));
    }

    /** The view with the id in the row of the order (by its number), scrolling the list of the shown tab to it. */
    private static View orderRow(MyOrderActivity orders, String serial, int id) throws Exception {
        String shown = "(" + serial + ")";
        View[] found = new View[1];
        int[] next = {0};
        waitFor("the order " + serial, () -> {
            found[0] = inRow(orders.getWindow().getDecorView(), R.id.tv_serial_number, shown, id);
            if (found[0] == null) {
                for (RecyclerView list : lists(orders.getWindow().getDecorView(), new ArrayList<>())) {
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                        list.scrollToPosition(next[0] % list.getAdapter().getItemCount());
                    }
                }
                next[0]++;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static JsonObject storedOrder(String orderId) throws Exception {
        for (JsonElement e : area("shop").getAsJsonArray("orders")) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The after-sale applications the backend holds for the order. */
    private static List<JsonObject> afterSalesOf(String orderId) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        if (area("order").has("afterSales")) {
            for (JsonElement e : area("order").getAsJsonArray("afterSales")) {
                if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** Taps the positive button of the shown alert that says the message (a home prompt may open over the screen meanwhile). */
    private static void confirmAlert(int message) throws Exception {
        String text = app().getString(message);
        AlertDialog[] found = new AlertDialog[1];
        waitFor("the alert saying " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && showsText(d.getWindow().getDecorView(), text)) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        tap(found[0].getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens an order's detail from its row in my orders. */
    private static MyOrderDetailActivity orderDetail(String serial) throws Exception {
        MyOrderActivity orders = myOrders();
        tap(orderRow(orders, serial, R.id.tv_serial_number));
        return open(MyOrderDetailActivity.class, waitForStart(MyOrderDetailActivity.class));
    }

    @Test
    public void aShippedOrderIsTrackedFromMyOrders() throws Exception {
        // track the delivery: the row's "track delivery" opens the shipment's trace
        MyOrderActivity orders = myOrders();
        tap(orderRow(orders, "SP202612100011", R.id.tv_query_delivery));
        DeliveryDetailActivity delivery = open(DeliveryDetailActivity.class, waitForStart(DeliveryDetailActivity.class));
        waitFor("the trace", () -> texts(delivery, R.id.tv_operator).contains("【杭州市】快件已到达翠苑营业点，快递员正在派送"));
        assertTrue(((TextView) view(delivery, R.id.tv_delivery_no)).getText().toString().endsWith("YT9876543210"));
        assertEquals(2, texts(delivery, R.id.tv_operator).size());
    }

    @Test
    public void aReceivedItemIsReturnedFromTheOrderDetail() throws Exception {
        // after-sales: apply for the return of an item of a completed order
        MyOrderDetailActivity detail = orderDetail("SP202611280013");
        // the layout shows its buttons before the order's answer gives them their actions
        waitFor("the order", () -> ((TextView) view(detail, R.id.tv_order_no)).getText().toString().contains("SP202611280013"));
        waitFor("the after-sale button", () -> shownView(detail, R.id.btn_apply_after_sale) != null);
        tap(shownView(detail, R.id.btn_apply_after_sale));
        ReturnGoodsActivity apply = open(ReturnGoodsActivity.class, waitForStart(ReturnGoodsActivity.class));
        type(view(apply, R.id.return_goods_reason), "包装破损");
        tap(view(apply, R.id.return_goods_submit));
        waitFor("the application stored", () -> afterSalesOf("so13").size() == 1);
        assertEquals(1, afterSalesOf("so13").get(0).get("stage").getAsInt());
        assertEquals("包装破损", afterSalesOf("so13").get(0).get("reason").getAsString());
        waitFor("the screen to close", apply::isFinishing);
    }

    @Test
    public void anOrderNotYetReceivedOffersNoReturn() throws Exception {
        // rule: only a received order (to appraise or completed) can be returned
        MyOrderDetailActivity detail = orderDetail("SP202612100011");
        waitFor("the order's items", () -> texts(detail, R.id.order_item_name).contains("五常大米 5kg"));
        assertNull(shownView(detail, R.id.btn_apply_after_sale));
        // the detail of an order that is no gift shows no gift block; its bar of buttons is hidden, and so is each of them
        assertNull(shownView(detail, R.id.layout_give_info));
        for (int button : new int[]{R.id.btn_cancel_order, R.id.btn_middle, R.id.btn_invoices}) {
            assertNull(shownView(detail, button));
        }
    }

    @Test
    public void anOrdersStepsAreShownFromItsDetail() throws Exception {
        // 订单详情: the steps of an accepted, shipped order, newest first, at its own times
        MyOrderDetailActivity detail = orderDetail("SP202612100011");
        waitFor("the order", () -> ((TextView) view(detail, R.id.tv_order_no)).getText().toString().contains("SP202612100011"));
        tap(shownView(detail, R.id.tv_deal_detail));
        MyOrderDealDetailActivity steps = open(MyOrderDealDetailActivity.class, waitForStart(MyOrderDealDetailActivity.class));
        waitFor("the steps", () -> texts(steps, R.id.tv_deal_status).size() == 4);
        assertEquals("[商家已发货, 商家已接单, 支付成功, 提交订单]", texts(steps, R.id.tv_deal_status).toString());
        assertEquals(storedOrder("so11").get("payTime").getAsString(), texts(steps, R.id.tv_deal_time).get(2));
    }

    @Test
    public void aGroupOrdersMembersAreShownFromItsDetail() throws Exception {
        // a paid group order waiting for its group: its group's head, how many joined and are still needed, then its members
        MyOrderDetailActivity detail = orderDetail("SP202612140041");
        waitFor("the group", () -> shownView(detail, R.id.order_group_book_view) != null);
        assertEquals("王芳", ((TextView) view(detail, R.id.tv_commander_name)).getText().toString());
        assertEquals(detail.getString(R.string.has_jioned_in_and_need_people, 2, 1), ((TextView) view(detail, R.id.tv_group_book_info)).getText().toString());
        tap(view(detail, R.id.order_group_book_view));
        GroupBookingMembersActivity members = open(GroupBookingMembersActivity.class, waitForStart(GroupBookingMembersActivity.class));
        waitFor("the members", () -> texts(members, R.id.tv_nickname).equals(Arrays.asList("王芳", "王明")));
        assertEquals(Arrays.asList("翠苑小区", "翠苑小区"), texts(members, R.id.tv_local_community));
    }

    /** The page of a group-buy product (its name), from the search (word) of the store 翠苑便利店's products. */
    private static SkuProductDetailActivity groupBuyProduct(MainActivity main, String word, String name) throws Exception {
        tapAllServicesIcon(main, "翠苑便利店");
        tap(view(open(OnlineShoppingActivity.class, waitForStart(OnlineShoppingActivity.class)), R.id.tv_about));
        ProductSearchActivity search = open(ProductSearchActivity.class, waitForStart(ProductSearchActivity.class));
        type(view(search, R.id.et_search_comm), word);
        ((TextView) view(search, R.id.et_search_comm)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the product", () -> texts(search, R.id.tv_product_name).contains(name));
        tap((View) inRow(search.getWindow().getDecorView(), R.id.tv_product_name, name, R.id.tv_product_name).getParent());
        SkuProductDetailActivity product = open(SkuProductDetailActivity.class, waitForStart(SkuProductDetailActivity.class));
        settle();
        return product;
    }

    /** 拼团 in the product's open SKU sheet: the confirmation of the group order, once it shows the address. */
    private static ProductConfirmActivity groupConfirmation(SkuProductDetailActivity product, String address) throws Exception {
        waitFor("the sheet", () -> product.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment") != null);
        tap(((android.support.v4.app.DialogFragment) product.getSupportFragmentManager().findFragmentByTag("SkuProductShoppingFragment"))
                .getDialog().findViewById(R.id.confirm_group));
        ProductConfirmActivity confirm = open(ProductConfirmActivity.class, waitForStart(ProductConfirmActivity.class));
        waitFor("the address", () -> showsText(confirm.getWindow().getDecorView(), address));
        return confirm;
    }

    /** 拼团 in the product's open SKU sheet, then 立即下单 on the confirmation (to the address): the group order placed, its checkout started. */
    private static Intent buyInAGroup(SkuProductDetailActivity product, String address) throws Exception {
        tap(view(groupConfirmation(product, address), R.id.tv_order_at_once));
        return waitForStart(CheckoutCounterActivity.class);
    }

    /** The group opened last and its member's order (0 its head). */
    private static JsonObject memberOrder(int member) throws Exception {
        JsonArray groups = area("order").getAsJsonArray("groups");
        JsonArray members = groups.get(groups.size() - 1).getAsJsonObject().getAsJsonArray("members");
        return storedOrder(members.get(member).getAsJsonObject().get("orderId").getAsString());
    }

    /** 稍后付款 at the checkout started, confirmed: the checkout closes. */
    private static void payLater(Intent started) throws Exception {
        CheckoutCounterActivity pay = open(CheckoutCounterActivity.class, started);
        settle();
        tap(view(pay, R.id.title_left_tv));
        tap(((android.support.v7.app.AlertDialog) shownDialogSaying(pay.getString(R.string.checkout_counter_pay_later_dialog_message)))
                .getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor("the checkout to close", pay::isFinishing);
    }

    /** At the checkout started: 余额, paid with the password 123456; the checkout closes. */
    private static void payFromWallet(Intent started) throws Exception {
        CheckoutCounterActivity pay = payFromWallet(started, "123456", false);
        waitFor("the checkout to close", pay::isFinishing);
    }

    /** What a group job changes (the groups, the shop's orders, the wallets, the red packets), as keep() found it, given back after the test. */
    private static JsonObject kept;

    private static final String[][] KEPT = {{"order", "groups"}, {"shop", "orders"}, {"bank", "accounts"}, {"mine", "redPackets"}};

    /** Keeps what a group job changes, to be given back after it; the owner's payment password is 123456 till then. */
    private static void keep() throws Exception {
        synchronized (server.store()) {
            kept = new JsonObject();
            for (String[] k : KEPT) {
                kept.add(k[0], area(k[0]).get(k[1]).deepCopy());
            }
            kept.add("payPassword", owner().get("payPassword"));
            owner().addProperty("payPassword", PWD_123456);
        }
    }

    @After
    public void giveBack() throws Exception {
        if (kept == null) {
            return;
        }
        synchronized (server.store()) {
            for (String[] k : KEPT) {
                area(k[0]).add(k[1], kept.get(k[0]));
            }
            owner().add("payPassword", kept.get("payPassword"));
            kept = null;
        }
    }

    private static JsonObject owner() throws Exception {
        Method owner = server.store().getClass().getDeclaredMethod("userByPhone", String.class);
        owner.setAccessible(true);
        return (JsonObject) owner.invoke(server.store(), OWNER_PHONE);
    }

    @Test
    public void aGroupOpenedByOneUserIsJoinedByAnother() throws Exception {
        keep();
        // group-buy: the owner opens a group of the product by 拼团 in its sheet
        SkuProductDetailActivity product = groupBuyProduct(signIn(), "珍珠", "东北珍珠米 10kg");
        tap(view(product, R.id.buy_now_tv));
        buyInAGroup(product, "浙江省杭州市西湖区翠苑街道翠苑一区3幢2单元301");
        JsonArray groups = area("order").getAsJsonArray("groups");
        JsonObject group = groups.get(groups.size() - 1).getAsJsonObject();
        assertEquals("u10001", group.get("inuser").getAsString());
        // 李娜, logged in on the phone, finds it among the product's open groups and joins it from their list, at the group price
        leave(product);
        logIn("13800000002");
        product = groupBuyProduct(open(MainActivity.class, waitForStart(MainActivity.class)), "珍珠", "东北珍珠米 10kg");
        tap(view(product, R.id.group_child_layout));
        GroupBookingActivity open = open(GroupBookingActivity.class, waitForStart(GroupBookingActivity.class));
        waitFor("the owner's group", () -> texts(open, R.id.tv_commander_name).contains("王明"));
        tap((View) inRow(open.getWindow().getDecorView(), R.id.tv_commander_name, "王明", R.id.tv_commander_name).getParent());
        buyInAGroup(product, "浙江省杭州市西湖区翠苑街道翠苑一区5幢1单元202");
        JsonArray members = group.getAsJsonArray("members");
        assertEquals("u10002", members.get(1).getAsJsonObject().get("userId").getAsString());
        JsonObject order = storedOrder(members.get(1).getAsJsonObject().get("orderId").getAsString());
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertEquals("69.00", order.get("orderMoney").getAsString());
    }

    @Test
    public void aGroupOrderLeftAtTheCheckoutIsPaidFromMyOrders() throws Exception {
        // the owner opens a group and pays later: 我的订单 offers Pay on his unpaid group order, 余额 pays it, and it waits for its group (待成团)
        keep();
        SkuProductDetailActivity product = groupBuyProduct(signIn(), "珍珠", "东北珍珠米 10kg");
        tap(view(product, R.id.buy_now_tv));
        payLater(buyInAGroup(product, "浙江省杭州市西湖区翠苑街道翠苑一区3幢2单元301"));
        JsonObject order = memberOrder(0);
        String serial = order.get("serialNumber").getAsString();
        tap(orderRow(myOrders(), serial, R.id.tv_btn));
        payFromWallet(waitForStart(CheckoutCounterActivity.class));
        assertEquals(101, order.get("orderStatus").getAsInt());
        assertEquals(app().getString(R.string.order_status_wait_form_group), ((TextView) orderRow(myOrders(), serial, R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void aMemberJoiningAGroupIsHandedToWeChatThenPaysFromTheOrderDetail() throws Exception {
        // 李娜 opens a group; the owner joins it: 微信 hands WeChat his group order's pay order, then the order's detail Pay takes 余额
        keep();
        logIn("13800000002");
        MainActivity main = open(MainActivity.class, waitForStart(MainActivity.class));
        SkuProductDetailActivity product = groupBuyProduct(main, "珍珠", "东北珍珠米 10kg");
        tap(view(product, R.id.buy_now_tv));
        buyInAGroup(product, "浙江省杭州市西湖区翠苑街道翠苑一区5幢1单元202");
        leave(product);
        leave(main);
        SkuProductDetailActivity joined = groupBuyProduct(signIn(), "珍珠", "东北珍珠米 10kg");
        tap(view(joined, R.id.group_child_layout));
        GroupBookingActivity open = open(GroupBookingActivity.class, waitForStart(GroupBookingActivity.class));
        waitFor("李娜's group", () -> texts(open, R.id.tv_commander_name).contains("李娜"));
        tap((View) inRow(open.getWindow().getDecorView(), R.id.tv_commander_name, "李娜", R.id.tv_commander_name).getParent());
        CheckoutCounterActivity pay = open(CheckoutCounterActivity.class, buyInAGroup(joined, "浙江省杭州市西湖区翠苑街道翠苑一区3幢2单元301"));
        JsonObject order = memberOrder(1);
        settle();
        tap(view(pay, R.id.llWeixin));
        payByWeChat(view(pay, R.id.tvPay), order);
        MyOrderDetailActivity detail = orderDetail(order.get("serialNumber").getAsString());
        waitFor("Pay", () -> shownView(detail, R.id.btn_middle) != null && detail.getString(R.string.pay).contentEquals(((TextView) view(detail, R.id.btn_middle)).getText()));
        tap(view(detail, R.id.btn_middle));
        payFromWallet(waitForStart(CheckoutCounterActivity.class));
        assertEquals(101, order.get("orderStatus").getAsInt());
    }

    @Test
    public void aThirdMemberFillsTheGroupAndItsPaidOrdersMoveOn() throws Exception {
        // 王芳's group of 五常稻花香米 holds her paid order and the owner's, both waiting for it: 李娜 joins as its third, and both move on (待接单)
        keep();
        logIn("13800000002");
        SkuProductDetailActivity product = groupBuyProduct(open(MainActivity.class, waitForStart(MainActivity.class)), "稻花香", "五常稻花香米 5kg");
        tap(view(product, R.id.group_child_layout));
        GroupBookingActivity open = open(GroupBookingActivity.class, waitForStart(GroupBookingActivity.class));
        waitFor("王芳's group", () -> texts(open, R.id.tv_commander_name).contains("王芳"));
        tap((View) inRow(open.getWindow().getDecorView(), R.id.tv_commander_name, "王芳", R.id.tv_commander_name).getParent());
        buyInAGroup(product, "浙江省杭州市西湖区翠苑街道翠苑一区5幢1单元202");
        assertEquals(0, memberOrder(2).get("orderStatus").getAsInt());
        assertEquals(1, storedOrder("so42").get("orderStatus").getAsInt());
        assertEquals(1, storedOrder("so41").get("orderStatus").getAsInt());
        assertEquals(app().getString(R.string.order_status_wait_accept),
                ((TextView) orderRow(myOrders(), "SP202612140041", R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void aGroupOrderWithARedPacketIsChargedItsMoneyLessThePacket() throws Exception {
        // the owner's 通用红包 (rp1, ¥10 off from ¥50) on his group order of 东北珍珠米 (¥69.00): it costs ¥59.00, which 余额 takes
        keep();
        SkuProductDetailActivity product = groupBuyProduct(signIn(), "珍珠", "东北珍珠米 10kg");
        tap(view(product, R.id.buy_now_tv));
        ProductConfirmActivity confirm = groupConfirmation(product, "浙江省杭州市西湖区翠苑街道翠苑一区3幢2单元301");
        tap(shownView(confirm, R.id.red_packet_view));
        Activity packets = open(com.braberel.activity.server.CanUseRedPackActivity.class,
                waitForStart(com.braberel.activity.server.CanUseRedPackActivity.class));
        waitFor("the usable packets", () -> texts(packets, R.id.red_packet_type).contains("通用红包"));
        tap(inRow(packets.getWindow().getDecorView(), R.id.red_packet_type, "通用红包", R.id.red_packet_type));
        waitFor("the packet on the order", () -> texts(confirm, R.id.red_packet_value).contains("¥10.00"));
        tap(view(confirm, R.id.tv_order_at_once));
        java.math.BigDecimal balance = new java.math.BigDecimal(wallet().get("balance").getAsString());
        payFromWallet(waitForStart(CheckoutCounterActivity.class));
        assertEquals("59.00", memberOrder(0).get("orderMoneyReal").getAsString());
        assertEquals(balance.subtract(new java.math.BigDecimal("59.00")).toPlainString(), wallet().get("balance").getAsString());
    }

    @Test
    public void aMemberWhoCancelsTheirGroupOrderFreesItsPlace() throws Exception {
        // 王芳's group of 五常稻花香米 (of 3) holds her paid order alone: the owner joins it from the product page and cancels his
        // unpaid order; the page asks two more again, and his joining anew leaves her order waiting for the group (101)
        keep();
        synchronized (server.store()) {
            area("order").getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("members").remove(1);
        }
        SkuProductDetailActivity product = groupBuyProduct(signIn(), "稻花香", "五常稻花香米 5kg");
        waitFor("王芳's group", () -> texts(product, R.id.name).contains("王芳"));
        tap(((ViewGroup) view(product, R.id.group_recycler_view)).getChildAt(0));
        payLater(buyInAGroup(product, "浙江省杭州市西湖区翠苑街道翠苑一区3幢2单元301"));
        leave(product);
        JsonObject order = memberOrder(1);
        MyOrderDetailActivity detail = orderDetail(order.get("serialNumber").getAsString());
        waitFor("the cancel button", () -> shownView(detail, R.id.btn_cancel_order) != null);
        tap(shownView(detail, R.id.btn_cancel_order));
        confirmAlert(R.string.sure_to_cancle_order);
        waitFor("the order closed", () -> order.get("orderStatus").getAsInt() == 5);
        SkuProductDetailActivity again = groupBuyProduct(signIn(), "稻花香", "五常稻花香米 5kg");
        waitFor("王芳's group", () -> texts(again, R.id.name).contains("王芳"));
        assertEquals(Arrays.asList(again.getString(R.string.group_buy_short_people, 2)), texts(again, R.id.num));
        tap(((ViewGroup) view(again, R.id.group_recycler_view)).getChildAt(0));
        payLater(buyInAGroup(again, "浙江省杭州市西湖区翠苑街道翠苑一区3幢2单元301"));
        assertEquals(101, storedOrder("so42").get("orderStatus").getAsInt());
    }

    @Test
    public void anOrdersAfterSalesAreListedFromItsDetail() throws Exception {
        // the after-sale applications of one order, from its detail's after-sale entry
        MyOrderDetailActivity detail = orderDetail("SP202611200002");
        waitFor("the after-sale entry", () -> shownView(detail, R.id.tv_after_sale) != null);
        // the entry reads the order, which the detail's answer brings
        settle();
        tap(view(detail, R.id.tv_after_sale));
        SingleCustomerListActivity list = open(SingleCustomerListActivity.class, waitForStart(SingleCustomerListActivity.class));
        waitFor("the application", () -> texts(list, R.id.tv_apply_number).contains("SH202611210001"));
        assertEquals("[蓝月亮洗衣液 3kg x1]", texts(list, R.id.tv_products).toString());
    }

    /** The progress of the order's after-sale application, from the order's after-sale entry, once its lines show. */
    private static CustomerScheduleActivity progressOf(String serial, String applyNumber) throws Exception {
        MyOrderDetailActivity detail = orderDetail(serial);
        waitFor("the after-sale entry", () -> shownView(detail, R.id.tv_after_sale) != null);
        settle();
        tap(view(detail, R.id.tv_after_sale));
        SingleCustomerListActivity list = open(SingleCustomerListActivity.class, waitForStart(SingleCustomerListActivity.class));
        waitFor("the application", () -> texts(list, R.id.tv_apply_number).contains(applyNumber));
        View row = inRow(list.getWindow().getDecorView(), R.id.tv_apply_number, applyNumber, R.id.tv_apply_number);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        CustomerScheduleActivity schedule = open(CustomerScheduleActivity.class, waitForStart(CustomerScheduleActivity.class));
        waitFor("the progress", () -> !texts(schedule, R.id.tv_form_status_msg).isEmpty());
        return schedule;
    }

    /** From the progress's "add waybill": the courier picked from the list, the number typed, sent. */
    private static AddEmsActivity addWaybill(CustomerScheduleActivity schedule, Intent[] asked, String courier, String number) throws Exception {
        tap(shownView(schedule, R.id.tv_form_add_ems));
        asked[0] = waitForStart(AddEmsActivity.class);
        AddEmsActivity ems = open(AddEmsActivity.class, asked[0]);
        tap(view(ems, R.id.tv_ems_company));
        Intent pick = waitForStart(ExpressFirmActivity.class);
        ExpressFirmActivity firms = open(ExpressFirmActivity.class, pick);
        ListView couriers = view(firms, R.id.express_list);
        waitFor("the couriers", () -> couriers.getAdapter() != null && couriers.getCount() > 0);
        for (int i = 0; i < couriers.getCount(); i++) {
            if (courier.equals(((com.braberel.domain.ExpressDataEntity.ExpressBean) couriers.getItemAtPosition(i)).getExpFirm())) {
                couriers.setSelection(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                tap(couriers.getChildAt(i - couriers.getFirstVisiblePosition()));
                break;
            }
        }
        waitFor("the courier picked", firms::isFinishing);
        shadowOf(ems).receiveResult(pick, shadowOf(firms).getResultCode(), shadowOf(firms).getResultIntent());
        assertEquals(courier, ((TextView) view(ems, R.id.tv_ems_company)).getText().toString());
        type(view(ems, R.id.et_ems_number), number);
        tap(view(ems, R.id.tv_ems_submit));
        return ems;
    }

    @Test
    public void aReturnsProgressIsFollowedAndItsWaybillAdded() throws Exception {
        // a return the store agreed to: its progress, then the waybill of the goods sent back
        CustomerScheduleActivity schedule = progressOf("SP202611250016", "SH202611260016");
        assertEquals("商家同意退货，请寄回商品", texts(schedule, R.id.tv_form_status_msg).get(0));
        Intent[] asked = new Intent[1];
        AddEmsActivity ems = addWaybill(schedule, asked, "圆通速递", "YT1234567890");
        waitFor("the waybill added", ems::isFinishing);
        assertEquals("YT1234567890", afterSalesOf("so16").get(0).get("expNo").getAsString());
        shadowOf(schedule).receiveResult(asked[0], shadowOf(ems).getResultCode(), null);
        waitFor("the progress reloaded", () -> "已寄回商品：圆通速递 YT1234567890".equals(texts(schedule, R.id.tv_form_status_msg).get(0)));
        assertNull(shownView(schedule, R.id.tv_form_add_ems));
    }

    @Test
    public void aWaybillNotOfTheCourierIsRefused() throws Exception {
        // rule: the number must be one of the picked courier's
        CustomerScheduleActivity schedule = progressOf("SP202611250016", "SH202611260016");
        AddEmsActivity ems = addWaybill(schedule, new Intent[1], "顺丰速运", "YT1234567890");
        waitFor("the refusal", () -> "运单号与物流公司不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ems.isFinishing());
        assertEquals("", afterSalesOf("so16").get(0).get("expNo").getAsString());
    }

    @Test
    public void aScannedWaybillOffersItsCouriers() throws Exception {
        // "add waybill"'s scan: the waybill's number looked up, its couriers offered, the lookup's progress gone
        CustomerScheduleActivity schedule = progressOf("SP202611250016", "SH202611260016");
        tap(shownView(schedule, R.id.tv_form_add_ems));
        AddEmsActivity ems = open(AddEmsActivity.class, waitForStart(AddEmsActivity.class));
        tap(view(ems, R.id.iv_ems_scan));
        Intent asked = waitForStart(com.braberel.activity.health.LanXiScanActivity.class);
        assertEquals("bar_code", asked.getStringExtra("strMain"));
        // The camera (the ScanKit stand-in has none) reads the waybill's bar code.
        open(com.braberel.activity.health.LanXiScanActivity.class, asked).handleDecode("YT1234567890");
        shownDialogSaying("圆通速递");
        assertNull(shownDialog(android.app.ProgressDialog.class));
    }

    /**
     * Rates the order SP202612050012 (so12, 蓝月亮洗衣液 of 邻里百货, with two more goods) from its row in my orders: the
     * stars, each good's own by touch (5, 4, 3), the text typed for the order and its first product.
     */
    private static MyOrderActivity rate(String text) throws Exception {
        // so12 awaits its rating, whichever test of the class rated it before
        synchronized (server.store()) {
            storedOrder("so12").addProperty("orderStatus", 3);
            storedOrder("so12").remove("appraisal");
            storedOrder("so12").remove("appraise");
            storedOrder("so12").remove("oldAppraise");
            JsonArray goods = storedOrder("so12").getAsJsonArray("orderItem");
            for (String[] more : new String[][]{{"g5", "蓝月亮柔顺剂 1kg"}, {"g6", "蓝月亮洗手液 500ml"}}) {
                if (goods.size() < 3) {
                    JsonObject good = goods.get(0).deepCopy().getAsJsonObject();
                    good.addProperty("itemId", more[0]);
                    good.addProperty("itemName", more[1]);
                    goods.add(good);
                }
            }
        }
        MyOrderActivity orders = myOrders();
        View rate = orderRow(orders, "SP202612050012", R.id.tv_btn);
        tap(rate);
        OrderAssessActivity assess = open(OrderAssessActivity.class, waitForStart(OrderAssessActivity.class));
        ViewGroup goods = view(assess, R.id.layout_comment_product);
        waitFor("the products", () -> goods.getChildCount() == 3);
        ((RatingBar) view(assess, R.id.ratingbar_quality)).setRating(5);
        ((RatingBar) view(assess, R.id.ratingbar_speed)).setRating(4);
        for (int i = 0; i < 3; i++) {
            star(goods.getChildAt(i).findViewById(R.id.ratingbar), 5 - i);
        }
        type(view(assess, R.id.content), text);
        type(shownView(assess, R.id.content_edt), text);
        tap(view(assess, R.id.btn_submit));
        waitFor("the order appraised", () -> storedOrder("so12").get("orderStatus").getAsInt() == 4);
        // the list shows the order anew
        settle();
        return orders;
    }

    /** A finger's tap on the bar's n-th star, on its right part, where the bar reads n stars. */
    private static void star(RatingBar bar, int n) throws Exception {
        bar.requestRectangleOnScreen(new android.graphics.Rect(0, 0, bar.getWidth(), bar.getHeight()), true);
        settle();
        assertTrue("no size to touch: " + bar, bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float x = at[0] + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (n - 0.2f) / bar.getNumStars();
        float y = at[1] + bar.getHeight() / 2f;
        assertTrue("off the screen: " + bar, y < bar.getRootView().getHeight());
        long now = android.os.SystemClock.uptimeMillis();
        bar.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(n, (int) bar.getRating());
    }

    /** Rates so12, then opens its product's page from its line in my orders. */
    private static SkuProductDetailActivity ratedProduct(String text) throws Exception {
        MyOrderActivity orders = rate(text);
        tap(orderRow(orders, "SP202612050012", R.id.lv_order_item).findViewById(R.id.order_item_name));
        SkuProductDetailActivity product = open(SkuProductDetailActivity.class, waitForStart(SkuProductDetailActivity.class));
        waitFor("the product's page", () -> shownView(product, R.id.all_comment_btn) != null);
        return product;
    }

    @Test
    public void aRatedProductListsTheCommentInItsComments() throws Exception {
        // a product's comments: what the user wrote when rating the order, the latest shown on its page
        SkuProductDetailActivity product = ratedProduct("洗得很干净");
        waitFor("the latest comment", () -> texts(product, R.id.comment_msg_tv).contains("洗得很干净"));
        assertTrue(texts(product, R.id.commentator_name_tv).contains("王明"));
        tap(shownView(product, R.id.all_comment_btn));
        ProductCommentActivity comments = open(ProductCommentActivity.class, waitForStart(ProductCommentActivity.class));
        waitFor("the comment", () -> texts(comments, R.id.comment_msg_tv).contains("洗得很干净"));
        assertTrue(texts(comments, R.id.commentator_name_tv).contains("王明:"));
    }

    @Test
    public void aRatedStoreListsTheRatingAmongItsRatings() throws Exception {
        // the store's about page, its ratings tab: the user's rating of the order
        SkuProductDetailActivity product = ratedProduct("邻里百货送货快");
        tap(shownView(product, R.id.enter_the_store_btn));
        OnlineShoppingActivity store = open(OnlineShoppingActivity.class, waitForStart(OnlineShoppingActivity.class));
        waitFor("the store", () -> "邻里百货".contentEquals(((TextView) view(store, R.id.shopper_name_tv)).getText()));
        tap(view(store, R.id.click_layout));
        OnlineShoppingAboutActivity about = open(OnlineShoppingAboutActivity.class, waitForStart(OnlineShoppingAboutActivity.class));
        tap(((ViewGroup) ((ViewGroup) view(about, R.id.um_tab)).getChildAt(0)).getChildAt(1));
        waitFor("the rating", () -> texts(about, R.id.tv_comment).contains("邻里百货送货快"));
        // each rating once
        settle();
        assertEquals(new java.util.HashSet<>(texts(about, R.id.tv_comment)).size(), texts(about, R.id.tv_comment).size());
    }

    @Test
    public void anOrderIsRatedFromMyOrders() throws Exception {
        // rate an order: stars for the service and the product, and a text
        MyOrderActivity orders = rate("送货很快");
        JsonObject appraisal = storedOrder("so12").getAsJsonObject("appraisal");
        assertEquals("送货很快", appraisal.get("appraiseContent").getAsString());
        assertEquals("4", appraisal.get("appraiseSpeed").getAsString());
        // each of the three goods with its own stars
        JsonArray scores = appraisal.getAsJsonArray("orderDetailAppraise");
        assertEquals(3, scores.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(5 - i, scores.get(i).getAsJsonObject().get("productScore").getAsInt());
        }
        // reopened, the rated order's detail shows the appraisal
        tap(orderRow(orders, "SP202612050012", R.id.tv_serial_number));
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, waitForStart(MyOrderDetailActivity.class));
        waitFor("the appraisal", () -> showsText(detail.getWindow().getDecorView(), "送货很快"));
        // 修改评价: other stars and words; 评价详情 then shows the earlier rating beside the new one.
        // The bar is touched once the screen's late answers are laid out and it can be scrolled onto the screen.
        waitFor("修改评价 on the screen", () -> {
            View change = shownView(detail, R.id.btn_middle);
            int[] at = new int[2];
            if (change != null && !change.isLayoutRequested()) {
                change.requestRectangleOnScreen(new android.graphics.Rect(0, 0, change.getWidth(), change.getHeight()), true);
                change.getLocationInWindow(at);
            }
            return change != null && at[1] > 0 && at[1] + change.getHeight() <= change.getRootView().getHeight();
        });
        tap(shownView(detail, R.id.btn_middle));
        OrderAssessActivity change = open(OrderAssessActivity.class, waitForStart(OrderAssessActivity.class));
        waitFor("the rated products", () -> ((ViewGroup) view(change, R.id.layout_comment_product)).getChildCount() == 3);
        star(view(change, R.id.ratingbar_quality), 2);
        retype(view(change, R.id.content), "包装破了");
        tap(view(change, R.id.btn_submit));
        waitFor("评价详情", () -> shownView(detail, R.id.tv_apprise_detail) != null);
        tap(shownView(detail, R.id.tv_apprise_detail));
        OrderAppriseDetailActivity both = open(OrderAppriseDetailActivity.class, waitForStart(OrderAppriseDetailActivity.class));
        View now = view(both, R.id.orderAppriseView_now), old = view(both, R.id.orderAppriseView_Old);
        assertEquals("包装破了", ((TextView) now.findViewById(R.id.asses)).getText().toString());
        assertEquals(2, (int) ((RatingBar) now.findViewById(R.id.ratingbar_quality)).getRating());
        assertEquals("送货很快", ((TextView) old.findViewById(R.id.asses)).getText().toString());
        assertEquals(5, (int) ((RatingBar) old.findViewById(R.id.ratingbar_quality)).getRating());
    }

    @Test
    public void aRatingWithoutStarsIsNotSent() throws Exception {
        // rule: the service must be rated before the appraisal is sent
        storedOrder("so12").addProperty("orderStatus", 3);
        MyOrderActivity orders = myOrders();
        tap(orderRow(orders, "SP202612050012", R.id.tv_btn));
        OrderAssessActivity assess = open(OrderAssessActivity.class, waitForStart(OrderAssessActivity.class));
        waitFor("the product", () -> shownView(assess, R.id.ratingbar) != null);
        type(view(assess, R.id.content), "还行");
        tap(view(assess, R.id.btn_submit));
        assertTrue(ShadowToast.showedToast(assess.getString(R.string.server_quality_empty)));
        assertFalse(assess.isFinishing());
        assertEquals(3, storedOrder("so12").get("orderStatus").getAsInt());
    }

    @Test
    public void aStudentIsNamedForAClassOrder() throws Exception {
        // enter the participants of an order: pick a saved student
        MyOrderDetailActivity detail = orderDetail("SP202612120014");
        waitFor("the order", () -> ((TextView) view(detail, R.id.tv_order_no)).getText().toString().contains("SP202612120014"));
        waitFor("the participants entry", () -> shownView(detail, R.id.ll_choose_group) != null);
        tap(shownView(detail, R.id.ll_choose_group));
        ChooseStudentActivity choose = open(ChooseStudentActivity.class, waitForStart(ChooseStudentActivity.class));
        waitFor("the students", () -> texts(choose, R.id.tv_activity_select_user_item).contains("王小红"));
        assertFalse(texts(choose, R.id.tv_activity_select_user_item).contains("王业主"));
        View name = inRow(choose.getWindow().getDecorView(), R.id.tv_activity_select_user_item, "王小红", R.id.tv_activity_select_user_item);
        tap((View) name.getParent());
        tap(view(choose, R.id.tv_bottom_button_layout));
        confirmAlert(R.string.order_detail_choose_member_tip);
        waitFor("the participant stored", () -> storedOrder("so14").getAsJsonArray("joinUserList").size() == 1);
        assertEquals("ju2", storedOrder("so14").getAsJsonArray("joinUserList").get(0).getAsJsonObject().get("joinUserId").getAsString());
    }

    @Test
    public void aNewStudentIsAddedForAClassOrder() throws Exception {
        // a student not yet saved: the name typed, the birthday picked, added to the students to choose from
        MyOrderDetailActivity detail = orderDetail("SP202612120014");
        waitFor("the participants entry", () -> shownView(detail, R.id.ll_choose_group) != null);
        settle();
        tap(shownView(detail, R.id.ll_choose_group));
        ChooseStudentActivity choose = open(ChooseStudentActivity.class, waitForStart(ChooseStudentActivity.class));
        waitFor("the students", () -> texts(choose, R.id.tv_activity_select_user_item).contains("王小红"));
        tap(((TitleBar) view(choose, R.id.tb_activity_select_member_detail)).rightTv);
        OrderAddStudentActivity add = open(OrderAddStudentActivity.class, waitForStart(OrderAddStudentActivity.class));
        type(((ChooseEditMenu) view(add, R.id.cem_choose_user)).editTextWithDel, "李小明");
        tap(view(add, R.id.cem_choose_member_birthday));
        Dialog[] date = new Dialog[1];
        waitFor("the date", () -> (date[0] = shownDialog(BirthdayDateTimePickerDialog.class)) != null);
        tap(((AlertDialog) date[0]).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the birthday", () -> !((ChooseEditMenu) view(add, R.id.cem_choose_member_birthday)).getTextStr().isEmpty());
        // the portrait: a photo taken by the picker's camera entry, cropped
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(view(add, R.id.rl_add_member_portrait_group));
        photographInPicker(add, "");
        com.belvabex.common.activity.ImageCropActivity crop = open(com.belvabex.common.activity.ImageCropActivity.class,
                waitForStart(com.belvabex.common.activity.ImageCropActivity.class));
        // the storage taken back in the settings: confirming asks for it, and the user refuses
        shadowOf(app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        TextView confirm = ((TitleBar) view(crop, R.id.tb_crop_activity)).rightTv;
        tap(confirm);
        android.app.Fragment[] asking = new android.app.Fragment[1];
        waitFor("the storage asked for", () -> (asking[0] = crop.getFragmentManager().findFragmentByTag("com.braberel.uamautil.permission.request")) != null
                && shadowOf(crop).peekNextStartedActivityForResult() != null);
        asking[0].onRequestPermissionsResult(shadowOf(crop).getNextStartedActivityForResult().requestCode,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        settle();
        assertNull(shownDialog(com.belvabex.common.view.CustomProgressDialog.class));
        tap(((AlertDialog) shownDialog(AlertDialog.class)).getButton(DialogInterface.BUTTON_NEGATIVE));
        // allowed after all: confirming again crops
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(confirm);
        waitFor("the portrait shown", () -> ((com.facebook.drawee.view.SimpleDraweeView) view(add, R.id.iv_add_member_portrait)).getController() != null);
        View picked = view(add, R.id.iv_add_member_portrait);
        android.graphics.Rect drawn = new android.graphics.Rect();
        assertTrue("the portrait drawn " + picked.getWidth() + "x" + picked.getHeight(), picked.getGlobalVisibleRect(drawn)
                && drawn.width() == picked.getWidth() && drawn.height() == picked.getHeight() && drawn.width() > 1 && drawn.height() > 1);
        tap(view(add, R.id.tv_neighbour_activity_add_member_submit));
        waitFor("the student added", () -> texts(choose, R.id.tv_activity_select_user_item).contains("李小明"));
        assertTrue(add.isFinishing());
        // the list and the edit form show the uploaded portrait; saving the edit without a new one keeps it
        View decor = choose.getWindow().getDecorView();
        String portrait = shownUri(inRow(decor, R.id.tv_activity_select_user_item, "李小明", R.id.uiv_portrait_item));
        assertTrue(portrait, portrait.startsWith(server.baseUrl() + "files/"));
        tap(inRow(decor, R.id.tv_activity_select_user_item, "李小明", R.id.rl_choose_group));
        OrderAddStudentActivity edit = open(OrderAddStudentActivity.class, waitForStart(OrderAddStudentActivity.class));
        assertEquals(portrait, shownUri(view(edit, R.id.iv_add_member_portrait)));
        tap(view(edit, R.id.tv_neighbour_activity_add_member_submit));
        waitFor("the edit saved", edit::isFinishing);
        settle();
        assertEquals(portrait, shownUri(inRow(decor, R.id.tv_activity_select_user_item, "李小明", R.id.uiv_portrait_item)));
    }

    /** The address a picture view loads, as its Fresco request names it; "" for none. */
    private static String shownUri(View picture) {
        java.util.regex.Matcher uri = java.util.regex.Pattern.compile("uri=([^,}]*)")
                .matcher(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) picture).getController()));
        return uri.find() ? uri.group(1) : "";
    }

    /** The shown dialog of the class, or null. */
    private static Dialog shownDialog(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anOrderIsFoundFromTheSearchInTheOrdersTitle() throws Exception {
        // my orders: the title's search icon opens the search, which finds the order by its number
        MyOrderActivity orders = myOrders();
        tap(view(orders, R.id.ler_save));
        OrderSearchActivity search = open(OrderSearchActivity.class, waitForStart(OrderSearchActivity.class));
        EditText number = view(search, R.id.et_search_comm);
        type(number, "SP202612100011");
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the order found", () -> texts(search, android.R.id.text1).equals(Arrays.asList("翠苑便利店 SP202612100011")));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() throws Exception {
        // my orders: an order awaiting payment is cancelled from its detail
        MyOrderDetailActivity detail = orderDetail("SP202612010001");
        // the layout shows its buttons before the order's answer gives them their actions
        waitFor("the order", () -> ((TextView) view(detail, R.id.tv_order_no)).getText().toString().contains("SP202612010001"));
        waitFor("the cancel button", () -> shownView(detail, R.id.btn_cancel_order) != null);
        tap(shownView(detail, R.id.btn_cancel_order));
        confirmAlert(R.string.sure_to_cancle_order);
        waitFor("the order closed", () -> storedOrder("so1").get("orderStatus").getAsInt() == 5);
    }

    @Test
    public void aPaidOrderIsGivenToAFriend() throws Exception {
        // give an order: the detail's "give to friends" opens the gift page, whose share holds the gift link
        MyOrderDetailActivity detail = orderDetail("SP202612130015");
        waitFor("the give button", () -> showsText(detail.getWindow().getDecorView(), detail.getString(R.string.give_to_friends)));
        tap(view(detail, R.id.btn_middle));
        GiveShareActivity give = open(GiveShareActivity.class, waitForStart(GiveShareActivity.class));
        tap(view(give, R.id.btn_give_share));
        waitFor("the share", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ShareDialog && d.isShowing()) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("1", storedOrder("so15").get("givingStatus").getAsString());
        assertEquals(1, storedOrder("so15").get("isGrant").getAsInt());
    }

    @Test
    public void aGivenOrdersDetailShowsItsGift() throws Exception {
        // once given, the order's detail shows its gift block: the gift awaits its receiver
        MyOrderActivity orders = myOrders();
        tap(orderRow(orders, "SP202612130015", R.id.tv_serial_number));
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, waitForStart(MyOrderDetailActivity.class));
        waitFor("the give button", () -> showsText(detail.getWindow().getDecorView(), detail.getString(R.string.give_to_friends)));
        tap(view(detail, R.id.btn_middle));
        waitForStart(GiveShareActivity.class);
        tap(orderRow(orders, "SP202612130015", R.id.tv_serial_number));
        MyOrderDetailActivity given = open(MyOrderDetailActivity.class, waitForStart(MyOrderDetailActivity.class));
        waitFor("the gift block", () -> shownView(given, R.id.layout_give_info) != null);
        assertEquals(given.getString(R.string.to_receive), ((TextView) view(given, R.id.give_state)).getText().toString());
    }

    @Test
    public void flashSaleSessionsShowTheirProducts() throws Exception {
        // seckill and group-buy sessions (OR 20019)
        MainActivity main = signIn();
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId("20019");
        OperateRouterUtils.startActivity(main, jump);
        SeckillAndGroupbuyActivity sale = open(SeckillAndGroupbuyActivity.class, waitForStart(SeckillAndGroupbuyActivity.class));
        waitFor("the session's products", () -> texts(sale, R.id.name).contains("农夫山泉 550ml×24"));
        // the all-day session is on: it counts down to its end
        assertTrue(texts(sale, R.id.timer_name).contains(sale.getString(R.string.this_session_end)));
    }

    @Test
    public void recommendedShopsAreListedBestFirst() throws Exception {
        // recommended shops (OR 25002)
        MainActivity main = signIn();
        CommonJumpBean jump = new CommonJumpBean();
        jump.setPageId("25002");
        OperateRouterUtils.startActivity(main, jump);
        RecommendShopActivity shops = open(RecommendShopActivity.class, waitForStart(RecommendShopActivity.class));
        waitFor("the shops", () -> texts(shops, R.id.tv_recommend_shop_name).size() >= 2);
        List<String> names = texts(shops, R.id.tv_recommend_shop_name);
        assertTrue(names.toString(), names.indexOf("翠苑便利店") < names.indexOf("邻里百货"));
    }

    /**
     * WeChat on the phone, where the app's calls reach it (the API object the SDK's factory makes): it is
     * installed and takes the requests, which are kept; none is paid.
     */
    @Implements(WXAPIFactory.class)
    public static class WeChat {
        static final List<PayReq> requests = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            return (IWXAPI) java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    requests.add((PayReq) args[0]);
                }
                return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
            });
        }
    }

    /** Touches pay and waits for the WeChat request that follows, which must be the order's pay order (its prepay id), signed. */
    private static void payByWeChat(View pay, JsonObject order) throws Exception {
        int before = WeChat.requests.size();
        tap(pay);
        waitFor("WeChat's request", () -> WeChat.requests.size() > before);
        PayReq req = WeChat.requests.get(before);
        assertEquals(order.get("prepayId").getAsString(), req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals(32, req.sign.length());
    }

    /** Whether the Alipay stand-in was handed the order text that starts so. */
    public static boolean alipayGot(String start) {
        return ShadowLog.getLogsForTag("AliPay").stream().anyMatch(l -> l.msg.startsWith("order " + start));
    }

    /** At the checkout counter the order opened, WeChat Pay is handed the order's pay order, then Alipay, which answers it failed. */
    public static void payAtTheCounter(JsonObject order) throws Exception {
        CheckoutCounterActivity pay = open(CheckoutCounterActivity.class, waitForStart(CheckoutCounterActivity.class));
        settle();
        tap(view(pay, R.id.llWeixin));
        payByWeChat(view(pay, R.id.tvPay), order);
        tap(view(pay, R.id.llAlipay));
        tap(view(pay, R.id.tvPay));
        waitFor("Alipay's answer", () -> ShadowToast.showedToast(pay.getString(R.string.checkout_counter_on_alipay_failure)));
    }

    @Test
    public void anUnpaidOrderIsPaidAtTheCheckoutByTheWayChosen() throws Exception {
        // re-pay from my orders, the checkout: WeChat Pay is handed the order's pay order, then Alipay; it stays unpaid
        storedOrder("so1").addProperty("orderStatus", 0);
        tap(orderRow(myOrders(), "SP202612010001", R.id.tv_btn));
        payAtTheCounter(storedOrder("so1"));
        assertTrue(alipayGot("orderIds=[\"so1\"]&user=u10001&money=72.00&moneyType=1"));
        assertEquals(0, storedOrder("so1").get("orderStatus").getAsInt());
    }

    @Test
    public void aPropertyFeeIsPaidByWeChat() throws Exception {
        // the property fee's third way, WeChat Pay through the ABC bank: WeChat is handed the fee order's pay order; it stays unpaid
        tapServiceTabIcon(signIn(), "物业账单");
        TenementYearActivity year = open(TenementYearActivity.class, waitForStart(TenementYearActivity.class));
        waitFor("the room's bills", () -> ((TextView) view(year, R.id.txAddress)).getText().toString().contains("101"));
        tap(((View) view(year, R.id.tx_goPay).getParent()).findViewById(R.id.img_check));
        tap(view(year, R.id.tx_goPay));
        TenementPayActivity pay = open(TenementPayActivity.class, waitForStart(TenementPayActivity.class));
        settle();
        tap(((ListView) view(pay, R.id.lv_pay_type)).getChildAt(2));
        JsonArray orders = area("property").getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        payByWeChat(view(pay, R.id.tx_surePay), order);
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void partyDuesArePaidByWeChat() throws Exception {
        // a certified member's dues, from the service tab: the dues order's checkout hands WeChat its pay order; it stays unpaid
        Method owner = server.store().getClass().getDeclaredMethod("userByPhone", String.class);
        owner.setAccessible(true);
        ((JsonObject) owner.invoke(server.store(), OWNER_PHONE)).addProperty("partyMemberAuthApproveStatus", "1");
        tapServiceTabIcon(signIn(), "党费缴纳");
        PartyDuesActivity dues = open(PartyDuesActivity.class, waitForStart(PartyDuesActivity.class));
        waitFor("this month's dues", () -> view(dues, R.id.mProgressLayout).getVisibility() == View.GONE
                && ((TextView) view(dues, R.id.mDateView)).getText().toString().contains("年"));
        type(view(dues, R.id.mMoneyInput), "20");
        tap(view(dues, R.id.mPayBtn));
        PartyCheckoutCounterActivity pay = open(PartyCheckoutCounterActivity.class, waitForStart(PartyCheckoutCounterActivity.class));
        tap(view(pay, R.id.payment_radio_button_wechatpay));
        JsonArray orders = area("neighbour").getAsJsonArray("duesOrders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        payByWeChat(view(pay, R.id.confirmPaymentButton), order);
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
