// Stand-in for the app's backend (not available): property fees, payment records, decoration, goods-out, cameras, parking and invoices.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class PropertyApi {

    private PropertyApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "estates/listEstatesPayment", PropertyApi::yearPayment);
        s.route("GET", "estates/listEstatesPaymentDetail", PropertyApi::unpaidDetail);
        s.route("GET", "estates/listEstatesPaymentChargeItem", PropertyApi::chargeItems);
        s.route("POST", "estates/listEstatesPaymentPayType", PropertyApi::createOrder);
        s.route("GET", "estates/getEstatesPaymentDetailList", PropertyApi::paidDetail);
        s.route("GET", "estates/getEstatesDetailByMonth", PropertyApi::billDetail);
        s.route("POST", "goodsOut/generateOutInfo", PropertyApi::generateOutInfo);
        s.route("GET", "goodsOut/getOutInfo", PropertyApi::getOutInfo);
        s.route("GET", "goodsOut/listOutInfo", PropertyApi::listOutInfo);
        s.route("GET", "orderInvoice/getUserInvoiceList", PropertyApi::invoiceTitles);
        s.route("POST", "orderInvoice/addUserInvoiceInfo", PropertyApi::addInvoiceTitle);
        s.route("POST", "orderInvoice/updateUserInvoiceInfo", PropertyApi::updateInvoiceTitle);
    }

    private static JsonObject area(Req req) {
        return req.store.area("property");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The bills of the room the user lives in (defRoomId). */
    private static List<JsonObject> roomBills(Req req, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(area(req), "bills")) {
            if (str(e.getAsJsonObject(), "roomId").equals(str(user, "defRoomId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String roomAddress(Req req, JsonObject user) {
        for (JsonElement e : arr(area(req), "rooms")) {
            if (str(e.getAsJsonObject(), "roomId").equals(str(user, "defRoomId"))) {
                return str(e.getAsJsonObject(), "roomAddress");
            }
        }
        return "";
    }

    private static String itemName(Req req, String code) {
        for (JsonElement e : arr(area(req), "chargeItems")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return code;
    }

    private static BigDecimal money(JsonObject bill) {
        return new BigDecimal(str(bill, "price"));
    }

    /**
     * GET estates/listEstatesPayment: the unpaid bills of the user's room per year (PaymentBean): how
     * many (total) and how much (totalPrice).
     */
    static Object yearPayment(Req req) throws ApiError {
        JsonObject user = req.user();
        Map<String, BigDecimal> sum = new LinkedHashMap<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject b : roomBills(req, user)) {
            if (!"0".equals(str(b, "status"))) {
                continue;
            }
            String y = str(b, "year");
            sum.put(y, sum.containsKey(y) ? sum.get(y).add(money(b)) : money(b));
            count.put(y, count.containsKey(y) ? count.get(y) + 1 : 1);
        }
        JsonArray years = new JsonArray();
        for (String y : sum.keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("year", y);
            o.addProperty("total", String.valueOf(count.get(y)));
            o.addProperty("totalPrice", sum.get(y).doubleValue());
            years.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("roomAddress", roomAddress(req, user));
        d.addProperty("hasActivity", false);
        d.addProperty("rechargeActivityId", "");
        d.add("yearPayment", years);
        return d;
    }

    /** Bills of a year (and charge item, if given) with the status, grouped per charge item (TenementMonthBean). */
    private static JsonArray groupedBills(Req req, String status) throws ApiError {
        JsonObject user = req.user();
        String year = req.need("billYear");
        String code = req.param("chargeItemCode");
        Map<String, JsonArray> perItem = new LinkedHashMap<>();
        for (JsonObject b : roomBills(req, user)) {
            if (!status.equals(str(b, "status")) || !year.equals(str(b, "year"))
                    || (code != null && !code.isEmpty() && !code.equals(str(b, "code")))) {
                continue;
            }
            JsonObject m = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(str(b, "id"));
            m.add("idList", ids);
            m.addProperty("billPeriod", str(b, "billPeriod"));
            m.addProperty("totalPrice", money(b).doubleValue());
            String item = str(b, "code");
            if (!perItem.containsKey(item)) {
                perItem.put(item, new JsonArray());
            }
            perItem.get(item).add(m);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : perItem.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("item", itemName(req, e.getKey()));
            o.addProperty("itemAddress", roomAddress(req, user));
            o.add("billDetailList", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** GET estates/listEstatesPaymentDetail?billYear[&chargeItemCode]: the unpaid months of a year. */
    static Object unpaidDetail(Req req) throws ApiError {
        return groupedBills(req, "0");
    }

    /** GET estates/getEstatesPaymentDetailList?billYear: the paid months of a year (payment records). */
    static Object paidDetail(Req req) throws ApiError {
        return groupedBills(req, "1");
    }

    /** GET estates/listEstatesPaymentChargeItem?billYear: the charge items the room has bills of that year for. */
    static Object chargeItems(Req req) throws ApiError {
        JsonObject user = req.user();
        String year = req.need("billYear");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "chargeItems")) {
            String code = str(e.getAsJsonObject(), "code");
            for (JsonObject b : roomBills(req, user)) {
                if (code.equals(str(b, "code")) && year.equals(str(b, "year"))) {
                    out.add(e.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    /**
     * POST estates/listEstatesPaymentPayType (idList, yearList, totalPrice): an order of the chosen unpaid
     * bills (whole years in yearList, single bills in idList), answered with the pay types and items
     * (TenementPayOrderBean). A paid or unknown bill, an empty choice or a total other than the bills' sum
     * is refused.
     */
    static Object createOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        List<String> ids = split(req.param("idList"));
        List<String> years = split(req.param("yearList"));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject b : roomBills(req, user)) {
            boolean unpaid = "0".equals(str(b, "status"));
            if (ids.remove(str(b, "id"))) {
                if (!unpaid) {
                    throw new ApiError(BUSINESS_FAIL, "账单已缴清，请刷新后重试");
                }
                chosen.add(b);
            } else if (unpaid && years.contains(str(b, "year"))) {
                chosen.add(b);
            }
        }
        if (!ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "账单不存在");
        }
        if (chosen.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择要缴纳的账单");
        }
        BigDecimal total = BigDecimal.ZERO;
        Map<String, JsonObject> items = new LinkedHashMap<>();
        JsonArray billIds = new JsonArray();
        for (JsonObject b : chosen) {
            total = total.add(money(b));
            billIds.add(str(b, "id"));
            JsonObject item = items.get(str(b, "code"));
            if (item == null) {
                item = new JsonObject();
                item.addProperty("item", itemName(req, str(b, "code")));
                item.addProperty("address", roomAddress(req, user));
                item.addProperty("allPrice", 0d);
                item.add("monthList", new JsonArray());
                items.put(str(b, "code"), item);
            }
            item.addProperty("allPrice", new BigDecimal(item.get("allPrice").getAsString()).add(money(b)).doubleValue());
            JsonObject m = new JsonObject();
            m.addProperty("billPeriod", str(b, "billPeriod"));
            m.addProperty("totalPrice", money(b).doubleValue());
            item.getAsJsonArray("monthList").add(m);
        }
        String sent = req.need("totalPrice");
        if (new BigDecimal(sent).compareTo(total) != 0) {
            throw new ApiError(BUSINESS_FAIL, "缴费金额有变动，请刷新后重试");
        }
        JsonArray orders = arr(area(req), "orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "eo" + (orders.size() + 1));
        order.addProperty("orderNo", "WY" + System.currentTimeMillis());
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("totalPrice", total.doubleValue());
        order.addProperty("status", "0");
        order.add("billIds", billIds);
        JsonArray payType = new JsonArray();
        for (int t : Arrays.asList(1, 2, 3)) {
            payType.add(t);
        }
        order.add("payType", payType);
        JsonArray payItem = new JsonArray();
        for (JsonObject i : items.values()) {
            payItem.add(i);
        }
        order.add("payItem", payItem);
        orders.add(order);
        return order;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** GET estates/getEstatesDetailByMonth?idList=..&payStatus: the detail of bills of the user's room. */
    static Object billDetail(Req req) throws ApiError {
        JsonObject user = req.user();
        List<String> ids = req.queryAll("idList");
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "缺少参数: idList");
        }
        String payStatus = req.param("payStatus", "0");
        JsonArray list = new JsonArray();
        String code = null;
        for (JsonObject b : roomBills(req, user)) {
            if (!ids.contains(str(b, "id"))) {
                continue;
            }
            if (!payStatus.equals(str(b, "status"))) {
                throw new ApiError(BUSINESS_FAIL, "账单状态已变更，请刷新后重试");
            }
            code = str(b, "code");
            boolean paid = "1".equals(str(b, "status"));
            JsonObject d = new JsonObject();
            d.addProperty("billPeriod", str(b, "billPeriod"));
            d.addProperty("shouldPayMoney", str(b, "price"));
            d.addProperty("paidMoney", paid ? str(b, "price") : "0.00");
            d.addProperty("totalPrice", paid ? "0.00" : str(b, "price"));
            d.addProperty("period", str(b, "billPeriod"));
            d.addProperty("price", str(b, "price"));
            d.addProperty("unit", "元/月");
            d.addProperty("count", "1");
            d.addProperty("serialNumber", str(b, "serialNumber"));
            d.addProperty("payTime", str(b, "payTime"));
            d.addProperty("payTypeName", str(b, "payTypeName"));
            list.add(d);
        }
        if (list.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "账单不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("item", itemName(req, code));
        out.addProperty("itemAddress", roomAddress(req, user));
        out.addProperty("billPDFUrl", "");
        out.add("billDetailList", list);
        return out;
    }

    /**
     * POST goodsOut/generateOutInfo (goods, planOutDate, planOutTime, goodsImg): registers goods to take
     * out of the user's room; the answer carries the new pass code (ThingsGoneOutInfo).
     */
    static Object generateOutInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        String goods = req.need("goods");
        String date = req.need("planOutDate");
        String time = req.need("planOutTime");
        if (date.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
            throw new ApiError(BUSINESS_FAIL, "出门日期不能早于今天");
        }
        JsonArray all = arr(area(req), "goodsOut");
        JsonObject o = new JsonObject();
        o.addProperty("goodsOutId", "go" + (all.size() + 1));
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("userName", str(user, "userName"));
        o.addProperty("mobileNum", str(user, "phone"));
        o.addProperty("communityName", "翠苑小区");
        o.addProperty("roomAddress", roomAddress(req, user));
        o.addProperty("goods", goods);
        o.addProperty("goodsIcon", req.param("goodsImg", ""));
        o.addProperty("planOutDate", date);
        o.addProperty("planOutTime", time);
        o.addProperty("outStatus", "1");
        o.addProperty("passCode", "GO" + Math.abs((str(user, "userId") + all.size() + goods).hashCode()));
        o.addProperty("registerTime", now());
        o.addProperty("registerUser", str(user, "userName"));
        all.add(o);
        return o;
    }

    private static JsonObject goodsOut(Req req, JsonObject user, String id) throws ApiError {
        for (JsonElement e : arr(area(req), "goodsOut")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "goodsOutId").equals(id) && str(o, "userId").equals(str(user, "userId"))) {
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "物品出门记录不存在");
    }

    /** GET goodsOut/getOutInfo?goodsOutId: one of the user's goods-out entries with its pass code. */
    static Object getOutInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        return goodsOut(req, user, req.need("goodsOutId"));
    }

    /** GET goodsOut/listOutInfo?userId&curPage&pageSize: the user's goods-out entries, newest first. */
    static Object listOutInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray mine = new JsonArray();
        JsonArray all = arr(area(req), "goodsOut");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "userId").equals(str(user, "userId"))) {
                mine.add(all.get(i));
            }
        }
        return BackendServer.pagedList(mine, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    private static final String[] TITLE_FIELDS = {"invoiceType", "companyName", "taxpayerNumber", "registeredAddress",
            "registeredPhone", "bank", "bankAccount", "userName", "userPhone", "userEmail", "invoiceTitle", "userAddress"};

    /**
     * The invoice title fields checked: a type; an enterprise (2) or VAT special (3) title needs the company
     * and its taxpayer number (15 to 20 letters or digits); a special one also the bank data.
     */
    private static void fillTitle(Req req, JsonObject t) throws ApiError {
        for (String f : TITLE_FIELDS) {
            String v = req.param(f);
            if (v != null) {
                t.addProperty(f, v.trim());
            }
        }
        String type = str(t, "invoiceType");
        if (!Arrays.asList("1", "2", "3").contains(type)) {
            throw new ApiError(BUSINESS_FAIL, "发票类型不正确");
        }
        if ("1".equals(type) && str(t, "invoiceTitle").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请填写发票抬头");
        }
        if (!"1".equals(type)) {
            if (str(t, "companyName").isEmpty()) {
                throw new ApiError(BUSINESS_FAIL, "请填写单位名称");
            }
            if (!str(t, "taxpayerNumber").matches("[0-9A-Za-z]{15,20}")) {
                throw new ApiError(BUSINESS_FAIL, "纳税人识别号不正确");
            }
        }
        if ("3".equals(type) && (str(t, "bank").isEmpty() || str(t, "bankAccount").isEmpty())) {
            throw new ApiError(BUSINESS_FAIL, "请填写开户银行及账号");
        }
    }

    /**
     * GET orderInvoice/getUserInvoiceList?invoiceType[&userId][&orgId]: the user's saved invoice titles of
     * that type (an org's VAT special title when orgId is given); special titles carry their audit status.
     */
    static Object invoiceTitles(Req req) throws ApiError {
        JsonObject user = req.user();
        String type = req.need("invoiceType");
        String orgId = req.param("orgId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "invoiceTitles")) {
            JsonObject t = e.getAsJsonObject();
            if (!type.equals(str(t, "invoiceType"))) {
                continue;
            }
            boolean mine = str(t, "userId").equals(str(user, "userId"));
            boolean org = orgId != null && !orgId.isEmpty() && orgId.equals(str(t, "orgId"));
            if (mine || org) {
                out.add(t);
            }
        }
        return out;
    }

    /** POST orderInvoice/addUserInvoiceInfo: saves a new invoice title (a special one waits for audit, status 0). */
    static Object addInvoiceTitle(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray all = arr(area(req), "invoiceTitles");
        JsonObject t = new JsonObject();
        t.addProperty("id", "it" + (all.size() + 1));
        t.addProperty("userId", str(user, "userId"));
        t.addProperty("orgId", req.param("orgId", ""));
        fillTitle(req, t);
        t.addProperty("status", "3".equals(str(t, "invoiceType")) ? "0" : "2");
        all.add(t);
        return str(t, "id");
    }

    /** POST orderInvoice/updateUserInvoiceInfo (id, fields): changes one of the user's titles; a special one goes back to audit. */
    static Object updateInvoiceTitle(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("id");
        for (JsonElement e : arr(area(req), "invoiceTitles")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "id").equals(id) && str(t, "userId").equals(str(user, "userId"))) {
                JsonObject copy = t.deepCopy();
                fillTitle(req, copy);
                for (String f : TITLE_FIELDS) {
                    if (copy.has(f)) {
                        t.add(f, copy.get(f));
                    }
                }
                if ("3".equals(str(t, "invoiceType"))) {
                    t.addProperty("status", "0");
                }
                return id;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "发票信息不存在");
    }
}
