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
import static com.braberel.backend.Store.obj;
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
        s.route("GET", "orderInvoice/getMyOrderInvoiceList", PropertyApi::myInvoices);
        s.route("GET", "orderInvoice/getOrgOrderInvoiceList", PropertyApi::orgInvoices);
        s.route("GET", "orderInvoice/getOrderInvoiceDetail", PropertyApi::invoiceDetail);
        s.route("GET", "decoration/guide", PropertyApi::fitmentGuide);
        s.route("GET", "decoration/service/", PropertyApi::hasFitment);
        s.route("GET", "decoration/list", PropertyApi::fitmentLogs);
        s.route("GET", "decoration/staff/list", PropertyApi::fitmentStaff);
        s.route("GET", "decoration/staff/code/{staffId}", PropertyApi::staffPass);
        s.route("PUT", "decoration/staff/code", PropertyApi::extendStaffPass);
        s.route("PUT", "decoration/staff/code/invalid", PropertyApi::voidStaffPass);
        s.route("GET", "inspect/empty/room/log", PropertyApi::inspectLogs);
        s.route("GET", "carParkApplication/carParkCard/getMyCarParkCard", PropertyApi::myParkCards);
        s.route("GET", "decoration/decoration/staffCheckInfo", PropertyApi::decorationChecks);
        s.route("POST", "scEagleEyeQueryActionV36!queryEagleEyeCheckedServer.action", PropertyApi::eagleGroups);
        s.route("POST", "scEagleEyeQueryActionV36!updataEagleEyeViewCount.action", PropertyApi::eagleViewed);
        s.route("GET", "carParkApplication/CarParkCard/{id}/renew", PropertyApi::renewParkCard);
        s.route("PUT", "estates/updateEstatesOrderInvoiceTitle", PropertyApi::orderInvoiceTitle);
        s.route("POST", "pay/getEstatesBalancePay", PropertyApi::balancePay);
        s.route("POST", "pay/getEstatesZeroPay", PropertyApi::zeroPay);
        s.route("POST", "pay/getAbcPayInfo/{payBusiness}", req -> outsidePay(req, false));
        s.route("POST", "pay/getAlipayInfo/{payBusiness}", req -> outsidePay(req, false));
        s.route("POST", "pay/getWxPayInfo/{payBusiness}", req -> outsidePay(req, true));
        s.route("POST", "pay/getAbcWxPayInfo/{payBusiness}", req -> outsidePay(req, true));
        s.route("GET", "chargeOrderThird/getChargebillList", PropertyApi::chargeBills);
        s.route("POST", "chargeOrderThird/addOrder", PropertyApi::addChargeOrder);
        s.route("POST", "chargeOrder/addOrder", PropertyApi::addBillOrder);
        s.route("GET", "chargeOrderThird/getpayment", PropertyApi::chargePayments);
        s.route("GET", "estates/getEstatesInfo4H5", PropertyApi::h5Payment);
        s.route("GET", "goodsOut/getOutTime", req -> ServiceApi.times(req, area(req).getAsJsonObject("outTime")));
        s.route("GET", "decoration/decoration/staffOwnerInfo", PropertyApi::ownerIdentity);
        s.route("POST", "decoration/addAppDecoration", PropertyApi::addDecoration);
        s.route("PUT", "decoration/base/{id}/updateDecorationApp", PropertyApi::updateDecoration);
        s.route("GET", "decoration/decoration/getAppDecorationDetail", PropertyApi::decorationDetail);
        s.route("POST", "decoration/decoration/revokeDecoration", PropertyApi::revokeDecoration);
        s.route("GET", "decoration/decoration/earnestRecordInfo", PropertyApi::earnestRecord);
        s.route("POST", "decoration/decoration/staff/{id}/update", PropertyApi::updateDecorationStaff);
        s.route("POST", "decoration/decoration/{decorationId}/staff", PropertyApi::addDecorationStaff);
        s.route("POST", "decoration/applyDeposit", PropertyApi::applyDepositRefund);
        s.route("POST", "decoration/returnDeposit", PropertyApi::confirmDepositRefund);
        s.route("GET", "decoration/deposit/broken/detail", PropertyApi::depositDeductions);
        s.route("GET", "decoration/deposit/detail", PropertyApi::depositDetail);
        s.route("POST", "scEagleEyeQueryActionV36!queryEagleEyeApplyingServer.action", PropertyApi::eagleApplying);
        s.route("POST", "scEagleEyeQueryActionV36!openEagleEyeServer.action", PropertyApi::eagleApply);
        s.route("GET", "carParkApplication/carParkSuit/rentType", PropertyApi::parkRentTypes);
        s.route("GET", "carParkApplication/carParkZone/page", PropertyApi::parkZones);
        s.route("GET", "carParkApplication/carParkSlot/page", PropertyApi::parkSlots);
        s.route("GET", "carParkApplication/carNumValid", PropertyApi::parkPlatesInUse);
        s.route("POST", "carParkApplication", PropertyApi::parkApplication);
        s.route("GET", "carParkApplication", PropertyApi::parkOrders);
        s.route("PUT", "carParkApplication/{id}/cancel", PropertyApi::cancelParkOrder);
        s.route("POST", "carParkApplication/carParkCard/{id}/updateCarRelation", PropertyApi::parkCardPlates);
        s.route("GET", "carParkApplication/{id}", PropertyApi::parkOrder);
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

    /** Bills of a year (and charge item, if given; "0" is all items) with the status, grouped per charge item (TenementMonthBean). */
    private static JsonArray groupedBills(Req req, String status) throws ApiError {
        JsonObject user = req.user();
        String year = req.need("billYear");
        String code = req.param("chargeItemCode");
        Map<String, JsonArray> perItem = new LinkedHashMap<>();
        for (JsonObject b : roomBills(req, user)) {
            if (!status.equals(str(b, "status")) || !year.equals(str(b, "year"))
                    || (code != null && !code.isEmpty() && !"0".equals(code) && !code.equals(str(b, "code")))) {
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

    /** GET estates/listEstatesPaymentDetail?billYear[&chargeItemCode, "0" for all]: the unpaid months of a year. */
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
        for (int t : Arrays.asList(1, 2, 3, 7)) {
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
     * that type (with orgId, that org's titles only); special titles carry their audit status.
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
            if (orgId == null || orgId.isEmpty() ? mine : orgId.equals(str(t, "orgId"))) {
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

    /** The user's order invoices (orgId empty) or the organisation's, newest first. */
    private static JsonArray invoices(Req req, JsonObject user, String orgId) {
        JsonArray out = new JsonArray();
        JsonArray all = arr(area(req), "orderInvoices");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            boolean match = orgId == null ? str(o, "userId").equals(str(user, "userId")) && str(o, "orgId").isEmpty()
                    : orgId.equals(str(o, "orgId"));
            if (match) {
                out.add(o);
            }
        }
        return out;
    }

    /** GET orderInvoice/getMyOrderInvoiceList?curPage&pageSize: the user's own order invoices. */
    static Object myInvoices(Req req) throws ApiError {
        JsonObject user = req.user();
        return BackendServer.pagedList(invoices(req, user, null), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET orderInvoice/getOrgOrderInvoiceList?orgId&curPage&pageSize: the invoices of an organisation the user belongs to. */
    static Object orgInvoices(Req req) throws ApiError {
        JsonObject user = req.user();
        String orgId = req.need("orgId");
        AccountApi.passedOrg(req, user, orgId);
        return BackendServer.pagedList(invoices(req, user, orgId), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET orderInvoice/getOrderInvoiceDetail?orderInvoiceId: one invoice of the user (or of the user's organisation). */
    static Object invoiceDetail(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("orderInvoiceId");
        for (JsonElement e : arr(area(req), "orderInvoices")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderInvoiceId").equals(id)) {
                if (!str(o, "orgId").isEmpty()) {
                    AccountApi.passedOrg(req, user, str(o, "orgId"));
                } else if (!str(o, "userId").equals(str(user, "userId"))) {
                    break;
                }
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "发票不存在");
    }

    /** The decoration of the user's room (defRoomId), or null. */
    private static JsonObject fitment(Req req, JsonObject user) {
        for (JsonElement e : arr(area(req), "fitments")) {
            if (str(e.getAsJsonObject(), "roomId").equals(str(user, "defRoomId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** GET decoration/guide: the community's decoration guide (title, HTML content). */
    static Object fitmentGuide(Req req) throws ApiError {
        req.user();
        return area(req).getAsJsonObject("fitmentGuide");
    }

    /** GET decoration/service/?roomId: whether the user's room has a decoration registered. */
    static Object hasFitment(Req req) throws ApiError {
        return fitment(req, req.user()) != null;
    }

    /** GET decoration/list?roomId&curPage&pageSize: the decoration's log, one entry per period with its stages. */
    static Object fitmentLogs(Req req) throws ApiError {
        JsonObject f = fitment(req, req.user());
        JsonArray logs = f == null ? new JsonArray() : f.getAsJsonArray("logs");
        return BackendServer.pagedList(logs, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET decoration/staff/list?roomId&curPage&pageSize: the decoration's workers, grouped by period. */
    static Object fitmentStaff(Req req) throws ApiError {
        JsonObject f = fitment(req, req.user());
        JsonArray staff = f == null ? new JsonArray() : f.getAsJsonArray("staff");
        return BackendServer.pagedList(staff, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** The worker of the user's decoration whose field (staffId or passCode) is the value. */
    private static JsonObject staff(Req req, String field, String value) throws ApiError {
        JsonObject f = fitment(req, req.user());
        for (JsonElement period : f == null ? new JsonArray() : f.getAsJsonArray("staff")) {
            for (JsonElement e : period.getAsJsonObject().getAsJsonArray("staffList")) {
                if (str(e.getAsJsonObject(), field).equals(value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "装修人员不存在");
    }

    /**
     * GET decoration/staff/code/{staffId}: the worker's pass (FitmentQRcodeResp): name, passCode, codeStatus
     * (1 valid, 2 lapsed, 3 void), intime, scheduleEnd (valid until) and endDate (the latest it may run to).
     */
    static Object staffPass(Req req) throws ApiError {
        JsonObject w = staff(req, "staffId", req.need("staffId"));
        JsonObject out = new JsonObject();
        for (String k : new String[]{"staffId", "name", "passCode", "codeStatus", "intime", "scheduleEnd", "endDate"}) {
            out.add(k, w.get(k));
        }
        return out;
    }

    /**
     * PUT decoration/staff/code (passCode, scheduleEnd, staffId): the pass is valid to the new end date, which may be
     * no later than its endDate; a void pass can't be.
     */
    static Object extendStaffPass(Req req) throws ApiError {
        JsonObject w = staff(req, "passCode", req.need("passCode"));
        String end = req.need("scheduleEnd");
        if (!str(w, "staffId").equals(req.need("staffId")) || w.get("codeStatus").getAsInt() == 3 || end.compareTo(str(w, "endDate")) > 0) {
            throw new ApiError(BUSINESS_FAIL, "通行证不可修改");
        }
        w.addProperty("scheduleEnd", end);
        w.addProperty("codeStatus", 1);
        return null;
    }

    /** PUT decoration/staff/code/invalid (passCode): the pass is void (codeStatus 3). */
    static Object voidStaffPass(Req req) throws ApiError {
        staff(req, "passCode", req.need("passCode")).addProperty("codeStatus", 3);
        return null;
    }

    /** GET inspect/empty/room/log?curPage&pageSize: the inspections of the user's empty room, newest first. */
    static Object inspectLogs(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        JsonArray all = arr(area(req), "inspections");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "roomId").equals(str(user, "defRoomId"))) {
                out.add(all.get(i));
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET carParkApplication/carParkCard/getMyCarParkCard: the user's parking cards. */
    static Object myParkCards(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "parkCards")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * GET carParkApplication/CarParkCard/{id}/renew: whether one of the user's cards may be renewed (a normal
     * or expired card; one not yet opened or closed may not), with what the renewal starts from.
     */
    static Object renewParkCard(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.pathParams.get("id");
        for (JsonElement e : arr(area(req), "parkCards")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "id").equals(id) || !str(c, "userId").equals(str(user, "userId"))) {
                continue;
            }
            int status = c.get("status").getAsInt();
            JsonObject out = new JsonObject();
            boolean canRenew = status == 1 || status == 2;
            out.addProperty("canRenew", canRenew);
            out.addProperty("renewRefuseMessage", canRenew ? "" : status == 3 ? "车位卡已关闭，无法续租" : "车位卡未开通，请先缴费开通");
            if (canRenew) {
                JsonObject v = new JsonObject();
                v.add("carNumList", c.get("carNumList"));
                v.addProperty("startTime", str(c, "startTime"));
                v.addProperty("endTime", str(c, "endTime"));
                v.addProperty("cardId", id);
                v.addProperty("rentType", str(c, "rentType"));
                v.addProperty("roomNumId", str(c, "roomNumId"));
                v.addProperty("roomNumName", str(c, "roomNumName"));
                v.addProperty("zoneName", str(c, "zoneName"));
                v.addProperty("suitId", str(c, "suitId"));
                v.addProperty("suitType", c.get("suitType").getAsInt());
                v.addProperty("price", str(c, "price"));
                out.add("applicationV", v);
            }
            return out;
        }
        throw new ApiError(BUSINESS_FAIL, "车位卡不存在");
    }

    /**
     * GET decoration/decoration/staffCheckInfo: the audit state of the decoration applied for the user's room
     * (checkStatus 0 passed, 1-5 in audit or refused; isEarnestMoney 1 no deposit needed; earnestStatus 0/1
     * deposit paid or frozen); empty when none was applied for.
     */
    static Object decorationChecks(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "decorations")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "userId").equals(str(user, "userId")) && str(d, "roomId").equals(str(user, "defRoomId"))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(d, "decorationId"));
                c.addProperty("decorationId", str(d, "decorationId"));
                c.add("checkStatus", d.get("checkStatus"));
                c.add("isEarnestMoney", d.get("isEarnestMoney"));
                c.add("earnestStatus", d.get("earnestStatus"));
                c.addProperty("sumMoney", str(d, "earnestMoney"));
                c.addProperty("earnestMoney", str(d, "earnestMoney"));
                c.addProperty("checkContent", str(d, "checkContent"));
                out.add(c);
            }
        }
        return out;
    }

    /**
     * POST scEagleEyeQueryActionV36!queryEagleEyeCheckedServer (subid, addressId): the camera groups of the
     * user's community that the user was approved for, with the token the player uses.
     */
    static Object eagleGroups(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray groups = new JsonArray();
        for (JsonElement e : arr(area(req), "eagleGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "communityId").equals(str(user, "defCommunityId"))
                    && arr(g, "approvedUsers").contains(new com.google.gson.JsonPrimitive(str(user, "userId")))) {
                JsonObject out = g.deepCopy();
                out.remove("approvedUsers");
                groups.add(out);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("eagleEyetoken", "eye-" + str(user, "userId"));
        out.add("resultList", groups);
        return out;
    }

    /** POST scEagleEyeQueryActionV36!updataEagleEyeViewCount (groupId): counts a view of the group. */
    static Object eagleViewed(Req req) throws ApiError {
        req.user();
        String id = req.need("groupId");
        for (JsonElement e : arr(area(req), "eagleGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "groupId").equals(id)) {
                g.addProperty("viewCount", (g.has("viewCount") ? g.get("viewCount").getAsInt() : 0) + 1);
                return null;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "监控分组不存在");
    }

    /** The user's unpaid fee order (a bill order of createOrder or a third-party charge order of addChargeOrder). */
    static JsonObject feeOrder(Req req, JsonObject user, String orderId) throws ApiError {
        for (JsonElement e : arr(area(req), "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderId").equals(orderId) && str(o, "userId").equals(str(user, "userId"))) {
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /** Whether a fee order (eo*) is paid: "1" paid, "0" not (PayStatusResp.success). */
    static String feePaid(Req req, String orderId) throws ApiError {
        return "1".equals(str(feeOrder(req, req.user(), orderId), "status")) ? "1" : "0";
    }

    /** Marks a fee order and its bills paid, as the wallet pays it. */
    private static void settle(Req req, JsonObject order, String payTypeName) {
        order.addProperty("status", "1");
        order.addProperty("payTime", now());
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(order, "billIds")) {
            ids.add(e.getAsString());
        }
        for (String key : new String[]{"bills", "chargeBills"}) {
            for (JsonElement e : arr(area(req), key)) {
                JsonObject b = e.getAsJsonObject();
                if (ids.contains(str(b, "bills".equals(key) ? "id" : "cbillitemid"))) {
                    b.addProperty("status", "1");
                    b.addProperty("payTime", now());
                    b.addProperty("chargetime", now());
                    b.addProperty("payTypeName", payTypeName);
                }
            }
        }
    }

    /** PUT estates/updateEstatesOrderInvoiceTitle (orderId, invoiceTitle): the invoice title of the user's unpaid fee order. */
    static Object orderInvoiceTitle(Req req) throws ApiError {
        JsonObject order = feeOrder(req, req.user(), req.need("orderId"));
        String title = req.need("invoiceTitle");
        if (!"0".equals(str(order, "status"))) {
            throw new ApiError(BUSINESS_FAIL, "订单已支付");
        }
        order.addProperty("invoiceTitle", title);
        return null;
    }

    /**
     * POST pay/getEstatesBalancePay (orderId, pwd: the SHA the app makes, myMoney, orderMoney[, invoiceTitle]):
     * pays an unpaid bill order from the wallet (MoneyPayResultInfo status 1). A wrong password answers
     * status 10 with the count of wrong ones; a balance short of the order answers status 2; no password
     * set, a paid order or a sum other than the order's is refused.
     */
    static Object balancePay(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject order = feeOrder(req, user, req.need("orderId"));
        if (!"0".equals(str(order, "status"))) {
            throw new ApiError(BUSINESS_FAIL, "订单已支付");
        }
        BigDecimal total = new BigDecimal(str(order, "totalPrice"));
        if (new BigDecimal(req.need("orderMoney")).compareTo(total) != 0) {
            throw new ApiError(BUSINESS_FAIL, "缴费金额有变动，请刷新后重试");
        }
        if (str(user, "payPassword").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请先设置支付密码");
        }
        JsonObject r = new JsonObject();
        int errors = user.has("payPwdErrors") ? user.get("payPwdErrors").getAsInt() : 0;
        if (!str(user, "payPassword").equalsIgnoreCase(req.need("pwd"))) {
            user.addProperty("payPwdErrors", errors + 1);
            r.addProperty("status", 10);
            r.addProperty("passwordWrongCount", errors + 1);
            r.addProperty("message", "支付密码错误");
            return r;
        }
        user.addProperty("payPwdErrors", 0);
        String userId = str(user, "userId");
        if (MineApi.balance(req, userId).compareTo(total) < 0) {
            r.addProperty("status", 2);
            r.addProperty("message", "余额不足");
            return r;
        }
        MineApi.move(req, userId, total.negate(), 2, "物业缴费", str(order, "orderNo"));
        if (req.param("invoiceTitle") != null) {
            order.addProperty("invoiceTitle", req.param("invoiceTitle"));
        }
        settle(req, order, "余额支付");
        r.addProperty("status", 1);
        r.addProperty("userAccountMoney", MineApi.balance(req, userId).intValue());
        return r;
    }

    /** POST pay/getEstatesZeroPay?orderIds: the user's unpaid bill order of 0.00 is paid, with no payment app. */
    static Object zeroPay(Req req) throws ApiError {
        JsonObject order = feeOrder(req, req.user(), req.need("orderIds"));
        if (!"0".equals(str(order, "status"))) {
            throw new ApiError(BUSINESS_FAIL, "订单已支付");
        }
        if (new BigDecimal(str(order, "totalPrice")).signum() != 0) {
            throw new ApiError(BUSINESS_FAIL, "订单金额不为0");
        }
        settle(req, order, "0元支付");
        return null;
    }

    /**
     * POST pay/getAlipayInfo/{payBusiness}, pay/getWxPayInfo/{payBusiness}, pay/getAbcPayInfo/{payBusiness} and
     * pay/getAbcWxPayInfo/{payBusiness} (orderIds): the pay order an outside payment app takes for an unpaid fee order (estates: bill orders,
     * chargeOrder: third-party charge orders), parking-card application (carParking), place booking
     * (reservation), dues order (partyDues) or group order (groupOrder: the user's unpaid one, sealed as ShopApi.payOrder seals a shop order's), sealed with the app's AES key
     * (AESOperator) as the checkout opens it: Alipay's order text (the ABC bank app's token too), or WeChat's (wechat) WXEntity.
     * Nothing is paid here: the outside app's answer leaves the order unpaid.
     */
    static Object outsidePay(Req req, boolean wechat) throws ApiError {
        JsonObject user = req.user();
        String business = req.need("payBusiness");
        if ("partyDues".equals(business)) {
            JsonObject dues = NeighbourApi.duesOrder(req, user, req.need("orderIds"));
            if (!"unpaid".equals(str(dues, "status"))) {
                throw new ApiError(BUSINESS_FAIL, "订单已支付");
            }
            if (wechat) {
                return BankApi.sealWxPay(java.util.Collections.singletonList(dues));
            }
            return BankApi.sealPay("orderIds=" + str(dues, "orderId") + "&user=" + str(user, "userId") + "&money="
                    + str(dues, "orderMoneyReal") + "&payBusiness=" + business);
        }
        if ("groupOrder".equals(business)) {
            JsonObject o = ShopApi.orderOf(req, req.need("orderIds"));
            if (!"5".equals(str(o, "orderBusinessType")) || !ShopApi.unpaid(o)) {
                throw new ApiError(BUSINESS_FAIL, "订单已支付或已关闭");
            }
            if (wechat) {
                return BankApi.sealWxPay(java.util.Collections.singletonList(o));
            }
            return BankApi.sealPay("orderIds=" + str(o, "orderId") + "&user=" + str(user, "userId") + "&money=" + str(o, "orderMoneyReal") + "&payBusiness=" + business);
        }
        boolean booking = "carParking".equals(business) || "reservation".equals(business);
        if (!"estates".equals(business) && !"chargeOrder".equals(business) && !booking) {
            throw new ApiError(BUSINESS_FAIL, "不支持的支付业务");
        }
        JsonObject order = booking ? booking(req, user, business) : feeOrder(req, user, req.need("orderIds"));
        if (!booking && !business.equals(str(order, "business")) && !("estates".equals(business) && str(order, "business").isEmpty())) {
            throw new ApiError(BUSINESS_FAIL, "订单不存在");
        }
        if (!(booking ? "1" : "0").equals(str(order, "status"))) {
            throw new ApiError(BUSINESS_FAIL, "订单已支付");
        }
        if (wechat) {
            return BankApi.sealWxPay(java.util.Collections.singletonList(order));
        }
        return BankApi.sealPay("orderIds=" + str(order, "orderId") + "&user=" + str(user, "userId") + "&money="
                + new BigDecimal(str(order, booking ? "orderMoney" : "totalPrice")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "&payBusiness=" + business);
    }

    /** The user's parking-card application (carParking) or place booking (reservation) of the id the checkout sends. */
    private static JsonObject booking(Req req, JsonObject user, String business) throws ApiError {
        boolean park = "carParking".equals(business);
        for (JsonElement e : arr(req.store.area(park ? "property" : "service"), park ? "parkApplications" : "placeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderId").equals(req.need("orderIds")) && str(o, "userId").equals(str(user, "userId"))) {
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /** The house, if it is one of the user's. */
    private static JsonObject myHouse(Req req, JsonObject user, String houseId) throws ApiError {
        for (JsonObject h : req.store.roomsOf(user)) {
            if (str(h, "roomId").equals(houseId)) {
                return h;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该房屋不属于当前用户");
    }

    private static List<JsonObject> chargeBillsOf(Req req, String houseId, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(area(req), "chargeBills")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "houseId").equals(houseId) && str(b, "status").equals(status)) {
                out.add(b);
            }
        }
        out.sort((a, b) -> str(a, "starttime").compareTo(str(b, "starttime")));
        return out;
    }

    /** GET chargeOrderThird/getChargebillList?houseId: the house's unpaid third-party bills, oldest first (ChargeBillDto). */
    static Object chargeBills(Req req) throws ApiError {
        JsonObject user = req.user();
        String houseId = req.need("houseId");
        myHouse(req, user, houseId);
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject b : chargeBillsOf(req, houseId, "0")) {
            JsonObject i = b.deepCopy();
            i.remove("status");
            items.add(i);
            total = total.add(new BigDecimal(str(b, "actualAmount")));
        }
        JsonObject d = new JsonObject();
        d.addProperty("isOk", true);
        d.addProperty("rmID", houseId);
        d.addProperty("custName", str(user, "userName"));
        d.addProperty("totalAmount", total.toPlainString());
        d.add("chargebillItem", items);
        return d;
    }

    /** A new unpaid charge-bill order (business chargeOrder) of the user's house for the bills, kept in this area's orders. */
    static JsonObject chargeOrder(Req req, JsonObject user, String houseId, BigDecimal price, JsonArray billIds) {
        JsonArray orders = arr(area(req), "orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "eo" + (orders.size() + 1));
        order.addProperty("orderNo", "JF" + System.currentTimeMillis());
        order.addProperty("business", "chargeOrder");
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("houseId", houseId);
        order.addProperty("totalPrice", price.doubleValue());
        order.addProperty("status", "0");
        order.add("billIds", billIds);
        orders.add(order);
        return order;
    }

    /**
     * POST chargeOrderThird/addOrder (AddOrderBody: houseId, communityId, orderMoney, jtAddFS of
     * {cbillitemid, actualAmount}): an order of the chosen unpaid bills of the user's house (AddOrderDto).
     * The chosen bills are matched to the owed ones by id, in any order. Bills not owed, amounts other than
     * owed, a total other than their sum are refused; so is leaving an older bill unpaid.
     */
    static Object addChargeOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        String houseId = req.need("houseId");
        myHouse(req, user, houseId);
        JsonArray chosen = req.body != null && req.body.isJsonObject() ? arr(req.body.getAsJsonObject(), "jtAddFS") : new JsonArray();
        if (chosen.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择要缴纳的账单");
        }
        List<JsonObject> owed = chargeBillsOf(req, houseId, "0");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray billIds = new JsonArray();
        for (int i = 0; i < chosen.size(); i++) {
            JsonObject c = null;
            for (JsonElement e : chosen) {
                if (i < owed.size() && str(owed.get(i), "cbillitemid").equals(str(e.getAsJsonObject(), "cbillitemid"))) {
                    c = e.getAsJsonObject();
                }
            }
            if (c == null) {
                throw new ApiError(BUSINESS_FAIL, "请先缴纳计费周期更早的账单");
            }
            if (new BigDecimal(str(c, "actualAmount")).compareTo(new BigDecimal(str(owed.get(i), "actualAmount"))) != 0) {
                throw new ApiError(BUSINESS_FAIL, "账单金额有变动，请刷新后重试");
            }
            total = total.add(new BigDecimal(str(c, "actualAmount")));
            billIds.add(str(c, "cbillitemid"));
        }
        if (new BigDecimal(req.need("orderMoney")).compareTo(total) != 0) {
            throw new ApiError(BUSINESS_FAIL, "缴费金额有变动，请刷新后重试");
        }
        JsonObject order = chargeOrder(req, user, houseId, total, billIds);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", str(order, "orderId"));
        d.addProperty("serialNumber", str(order, "orderNo"));
        d.addProperty("orderMoney", total.toPlainString());
        d.addProperty("moneyType", 9);
        d.addProperty("referTime", now());
        JsonArray payType = new JsonArray();
        payType.add(1);
        payType.add(12);
        d.add("payType", payType);
        return d;
    }

    /**
     * POST chargeOrder/addOrder (JSON PaymentSubmitBean from the H5 payment page: billIdList, communityId,
     * orderMoneyTotal, orderMoney, redPacketId/redPacketMoney): an order (PayInfo) of the chosen unpaid bills of one
     * house of the user. Bills not owed, of two houses or not the user's, a total other than their sum, a payable
     * money other than the total less the packet (not below 0): 106.
     */
    static Object addBillOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject body = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        JsonArray billIds = arr(body, "billIdList");
        if (billIds.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择要缴纳的账单");
        }
        String houseId = null;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement id : billIds) {
            JsonObject bill = null;
            for (JsonElement e : arr(area(req), "chargeBills")) {
                if (id.getAsString().equals(str(e.getAsJsonObject(), "cbillitemid")) && "0".equals(str(e.getAsJsonObject(), "status"))) {
                    bill = e.getAsJsonObject();
                }
            }
            if (bill == null || (houseId != null && !houseId.equals(str(bill, "houseId")))) {
                throw new ApiError(BUSINESS_FAIL, "账单已缴纳或不存在");
            }
            houseId = str(bill, "houseId");
            total = total.add(new BigDecimal(str(bill, "actualAmount")));
        }
        myHouse(req, user, houseId);
        BigDecimal packet = str(body, "redPacketId").isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(body, "redPacketMoney"));
        if (new BigDecimal(str(body, "orderMoneyTotal")).compareTo(total) != 0
                || new BigDecimal(str(body, "orderMoney")).compareTo(total.subtract(packet).max(BigDecimal.ZERO)) != 0) {
            throw new ApiError(BUSINESS_FAIL, "缴费金额有变动，请刷新后重试");
        }
        JsonObject order = chargeOrder(req, user, houseId, total.subtract(packet).max(BigDecimal.ZERO), billIds);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", str(order, "orderId"));
        d.addProperty("orderMoney", str(body, "orderMoney"));
        d.addProperty("abnormalStauts", 0);
        JsonArray payType = new JsonArray();
        payType.add(1);
        payType.add(12);
        d.add("payType", payType);
        return d;
    }

    /** GET chargeOrderThird/getpayment?houseId: the house's paid third-party bills, newest first (HistoricalBillsDto). */
    static Object chargePayments(Req req) throws ApiError {
        JsonObject user = req.user();
        String houseId = req.need("houseId");
        myHouse(req, user, houseId);
        List<JsonObject> paid = chargeBillsOf(req, houseId, "1");
        JsonArray out = new JsonArray();
        for (int i = paid.size() - 1; i >= 0; i--) {
            JsonObject b = paid.get(i);
            JsonObject h = new JsonObject();
            h.addProperty("name", str(b, "itemname"));
            h.addProperty("chargeMListNo", str(b, "chargeMListNo"));
            h.addProperty("startTime", str(b, "starttime"));
            h.addProperty("endTime", str(b, "endtime"));
            h.addProperty("actualPayMoney", str(b, "actualAmount"));
            h.addProperty("chargetime", str(b, "chargetime"));
            out.add(h);
        }
        return out;
    }

    /**
     * GET estates/getEstatesInfo4H5: whether the H5 payment is open for the user's community (MyPayResp), its
     * page, and the user's houses (the default one first; canMatch where the house's community pays by H5).
     */
    static Object h5Payment(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject pages = area(req).getAsJsonObject("h5PayPages");
        String def = str(user, "defRoomId");
        JsonObject defaultAddress = null;
        JsonArray others = new JsonArray();
        for (JsonObject h : req.store.roomsOf(user)) {
            String communityId = str(h, "communityId");
            JsonObject c = req.store.community(communityId);
            JsonObject a = new JsonObject();
            a.addProperty("communityName", str(c, "communityName"));
            a.addProperty("address", str(h, "blockName") + str(h, "unit") + str(h, "room"));
            a.addProperty("isDefault", str(h, "roomId").equals(def));
            a.addProperty("canMatch", pages != null && pages.has(communityId));
            if (str(h, "roomId").equals(def)) {
                defaultAddress = a;
            } else {
                others.add(a);
            }
        }
        String communityId = str(req.community(user), "communityId");
        JsonObject d = new JsonObject();
        d.addProperty("paymentEnable", pages != null && pages.has(communityId));
        d.addProperty("url", pages != null && pages.has(communityId) ? pages.get(communityId).getAsString() : "");
        JsonObject info = new JsonObject();
        info.add("defaultAddress", defaultAddress);
        info.add("addressInfoList", others);
        d.add("addressInfo", info);
        return d;
    }

    /**
     * GET decoration/decoration/staffOwnerInfo: the owner's verified identity (StaffOwnerInfoDto), which a
     * personal decoration takes as its person in charge; empty fields when the user has none on record.
     */
    static Object ownerIdentity(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject id = obj(obj(area(req), "identities"), str(user, "userId"));
        JsonObject d = new JsonObject();
        d.addProperty("userName", id == null ? str(user, "userName") : str(id, "name"));
        d.addProperty("mobileNum", str(user, "phone"));
        d.addProperty("cardNum", str(id, "cardNum"));
        d.addProperty("headPicName", str(id, "headImg"));
        d.addProperty("cardImg", str(id, "cardImg"));
        d.addProperty("cardBackImg", str(id, "cardBackImg"));
        return d;
    }

    /** The user's decoration application by id. */
    private static JsonObject decoration(Req req, JsonObject user, String id) throws ApiError {
        for (JsonElement e : arr(area(req), "decorations")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "decorationId").equals(id) && str(d, "userId").equals(str(user, "userId"))) {
                return d;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "装修申请不存在");
    }

    /**
     * POST decoration/addAppDecoration (AddAppDecorationBody): applies for decorating one of the user's
     * houses; the application waits for audit (checkStatus 2) and, with the community's deposit rule,
     * for its deposit (AddAppDecorationDto: id). A room with an application not refused, dates out of
     * order, a company without its name, licence and certificate, or no person in charge are refused.
     */
    static Object addDecoration(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject b = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        String roomId = str(b, "roomId");
        myHouse(req, user, roomId);
        for (JsonElement e : arr(area(req), "decorations")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "roomId").equals(roomId) && !"1".equals(str(d, "checkStatus"))) {
                throw new ApiError(BUSINESS_FAIL, "该房屋已有装修申请");
            }
        }
        checkDecorationForm(b, str(b, "sceneChargerName"), str(b, "sceneChargerMobile"));
        JsonArray all = arr(area(req), "decorations");
        JsonObject rule = obj(area(req), "decorationRule");
        JsonObject d = b.deepCopy();
        d.addProperty("decorationId", "dc" + (all.size() + 1));
        d.addProperty("userId", str(user, "userId"));
        d.addProperty("checkStatus", 2);
        d.addProperty("checkContent", "");
        d.addProperty("isEarnestMoney", str(rule, "isEarnestMoney").isEmpty() ? 1 : rule.get("isEarnestMoney").getAsInt());
        d.addProperty("earnestMoney", str(rule, "earnestMoney"));
        d.addProperty("earnestStatus", 2);
        d.addProperty("returnStatus", 0);
        d.addProperty("intime", now());
        all.add(d);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(d, "decorationId"));
        return out;
    }

    /** The checks an application's form passes: dates in order, a known mode, a company's papers, a person in charge. */
    private static void checkDecorationForm(JsonObject b, String chargerName, String chargerMobile) throws ApiError {
        String begin = str(b, "beginDate");
        String end = str(b, "endDate");
        if (begin.isEmpty() || end.isEmpty() || begin.compareTo(end) > 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择正确的计划装修时间");
        }
        String mode = str(b, "constructionMode");
        if ("1".equals(mode) && (str(b, "constructionCompany").isEmpty() || arr(b, "businessLicense").size() == 0
                || arr(b, "certificate").size() == 0)) {
            throw new ApiError(BUSINESS_FAIL, "请填写施工单位及其营业执照、资质证书");
        } else if (!"1".equals(mode) && !"2".equals(mode)) {
            throw new ApiError(BUSINESS_FAIL, "请选择装修方式");
        }
        if (chargerName.isEmpty() || chargerMobile.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请添加施工负责人");
        }
    }

    /**
     * PUT decoration/base/{id}/updateDecorationApp (AddAppDecorationBody, the person in charge as name, mobile,
     * identityCard, headerImg and card images): the user's application not yet passed takes the new form and person
     * in charge, with the addAppDecoration checks, and waits for audit again (checkStatus 2).
     */
    static Object updateDecoration(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("id"));
        JsonObject b = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        if ("0".equals(str(d, "checkStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "审核已通过，不可修改");
        }
        checkDecorationForm(b, str(b, "name"), str(b, "mobile"));
        for (String k : new String[]{"beginDate", "endDate", "constructionMode", "constructionCompany", "businessLicense",
                "certificate", "drawingUrl", "otherDocument", "trashClearMode", "trashClearFee"}) {
            d.add(k, b.get(k));
        }
        for (String[] k : new String[][]{{"name", "sceneChargerName"}, {"mobile", "sceneChargerMobile"}, {"identityCard", "sceneChargerIdentityCard"},
                {"headerImg", "sceneChargerHeaderImg"}, {"identityCardFrontImg", "identityCardFrontImg"}, {"identityCardBackImg", "identityCardBackImg"}}) {
            if (!str(b, k[0]).isEmpty()) {
                d.addProperty(k[1], str(b, k[0]));
            }
        }
        d.addProperty("checkStatus", 2);
        d.addProperty("checkContent", "");
        return true;
    }

    /** An image's full address, as the app loads it. */
    private static JsonArray images(Req req, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) {
            out.add(StartApi.url(req, e.getAsString()));
        }
        return out;
    }

    /** A person of a decoration (WorkerListDTO); idCardImg holds both sides or none. */
    private static JsonObject decorationPerson(Req req, JsonObject p, String front, String back) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "mobile", "identityCard", "type", "decorationId"}) {
            o.add(k, p.get(k));
        }
        o.addProperty("headerImg", StartApi.url(req, str(p, "headerImg")));
        JsonArray card = new JsonArray();
        if (!front.isEmpty() && !back.isEmpty()) {
            card.add(front);
            card.add(back);
        }
        o.add("idCardImg", images(req, card));
        return o;
    }

    /**
     * GET decoration/decoration/getAppDecorationDetail?id: the user's application (AppDecorationDetailDto): its form
     * (baseInfo, companyInfo, dataInfo), its person in charge (sceneChargerList, type 1) and its workers (type 3).
     */
    static Object decorationDetail(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("id"));
        JsonObject base = new JsonObject();
        base.addProperty("id", str(d, "decorationId"));
        base.addProperty("constructionMode", str(d, "constructionMode").isEmpty() ? 2 : d.get("constructionMode").getAsInt());
        base.addProperty("constructionCompanyName", str(d, "constructionCompany"));
        for (String k : new String[]{"beginDate", "endDate", "trashClearMode", "trashClearFee", "address", "communityId", "userId", "userMobile", "userName"}) {
            base.addProperty(k, str(d, k));
        }
        JsonObject company = new JsonObject();
        company.addProperty("constructionCompanyName", str(d, "constructionCompany"));
        company.add("businessLicense", arr(d, "businessLicense"));
        company.add("certificate", arr(d, "certificate"));
        JsonObject data = new JsonObject();
        data.add("drawingUrl", images(req, arr(d, "drawingUrl")));
        data.add("otherDocumentUrl", images(req, arr(d, "otherDocument")));
        data.add("businessLicense", images(req, arr(d, "businessLicense")));
        data.add("certifiate", images(req, arr(d, "certificate")));
        JsonObject charger = new JsonObject();
        charger.addProperty("id", str(d, "decorationId"));
        charger.addProperty("name", str(d, "sceneChargerName"));
        charger.addProperty("mobile", str(d, "sceneChargerMobile"));
        charger.addProperty("identityCard", str(d, "sceneChargerIdentityCard"));
        charger.addProperty("headerImg", str(d, "sceneChargerHeaderImg"));
        charger.addProperty("type", 1);
        charger.addProperty("decorationId", str(d, "decorationId"));
        JsonArray chargers = new JsonArray();
        chargers.add(decorationPerson(req, charger, str(d, "identityCardFrontImg"), str(d, "identityCardBackImg")));
        JsonArray workers = new JsonArray();
        for (JsonElement e : arr(d, "workers")) {
            JsonObject w = e.getAsJsonObject();
            workers.add(decorationPerson(req, w, str(w, "identityCardFrontImg"), str(w, "identityCardBackImg")));
        }
        JsonObject out = new JsonObject();
        out.add("baseInfo", base);
        out.add("companyInfo", company);
        out.add("dataInfo", data);
        out.add("sceneChargerList", chargers);
        out.add("workerList", workers);
        return out;
    }

    /** The person's name, an 18-character ID number and a mobile number, or refused. */
    private static void checkDecorationPerson(Req req) throws ApiError {
        if (req.param("name", "").trim().isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请输入姓名");
        }
        if (!req.param("identityCard", "").matches("\\d{17}[\\dXx]")) {
            throw new ApiError(BUSINESS_FAIL, "身份证号码格式不正确");
        }
        AccountApi.phone(req, "mobile");
    }

    /**
     * POST decoration/decoration/{decorationId}/staff (headerImg, identityCard, identityCardBackImg,
     * identityCardFrontImg, mobile, name, type): a worker (type 3) joins the user's application; a person in charge
     * (type 1) replaces its person in charge.
     */
    static Object addDecorationStaff(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("decorationId"));
        checkDecorationPerson(req);
        if ("1".equals(req.param("type"))) {
            for (String[] k : new String[][]{{"name", "sceneChargerName"}, {"mobile", "sceneChargerMobile"}, {"identityCard", "sceneChargerIdentityCard"},
                    {"headerImg", "sceneChargerHeaderImg"}, {"identityCardFrontImg", "identityCardFrontImg"}, {"identityCardBackImg", "identityCardBackImg"}}) {
                d.addProperty(k[1], req.param(k[0], ""));
            }
            return true;
        }
        JsonArray workers = arr(d, "workers");
        d.add("workers", workers);
        JsonObject w = new JsonObject();
        w.addProperty("id", str(d, "decorationId") + "-w" + (workers.size() + 1));
        w.addProperty("decorationId", str(d, "decorationId"));
        w.addProperty("type", 3);
        for (String k : new String[]{"name", "mobile", "identityCard", "headerImg", "identityCardFrontImg", "identityCardBackImg"}) {
            w.addProperty(k, req.param(k, ""));
        }
        workers.add(w);
        return true;
    }

    /**
     * POST decoration/decoration/staff/{id}/update (headerImg, identityCard, identityCardBackImg, identityCardFrontImg,
     * mobile, name, type, deleteImgs): a worker of the user's applications takes the new name, numbers and pictures;
     * a card side not sent again keeps its picture unless deleteImgs names it.
     */
    static Object updateDecorationStaff(Req req) throws ApiError {
        JsonObject user = req.user();
        checkDecorationPerson(req);
        for (JsonElement e : arr(area(req), "decorations")) {
            for (JsonElement we : str(e.getAsJsonObject(), "userId").equals(str(user, "userId")) ? arr(e.getAsJsonObject(), "workers") : new JsonArray()) {
                JsonObject w = we.getAsJsonObject();
                if (str(w, "id").equals(req.need("id"))) {
                    String deleted = req.param("deleteImgs", "");
                    for (String k : new String[]{"name", "mobile", "identityCard", "headerImg", "identityCardFrontImg", "identityCardBackImg"}) {
                        if (!req.param(k, "").isEmpty() || deleted.contains("\"" + StartApi.url(req, str(w, k)) + "\"")) {
                            w.addProperty(k, req.param(k, ""));
                        }
                    }
                    return true;
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "装修人员不存在");
    }

    /** POST decoration/decoration/revokeDecoration (decorationId): the user's application in audit (2, 3) is withdrawn. */
    static Object revokeDecoration(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("decorationId"));
        if (!"2".equals(str(d, "checkStatus")) && !"3".equals(str(d, "checkStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "当前状态不可撤销");
        }
        arr(area(req), "decorations").remove(d);
        return true;
    }

    /**
     * GET decoration/decoration/earnestRecordInfo?decorationId: the deposit of the user's application
     * (EarnestRecordInfoDto): its amount and state, and the payment's serial and time.
     */
    static Object earnestRecord(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("decorationId"));
        JsonObject out = new JsonObject();
        for (String k : new String[]{"earnestMoney", "earnestStatus", "freezeNo", "freezeTime", "unFreezeTime"}) {
            out.add(k, d.get(k));
        }
        return out;
    }

    /** The user's passed application (checkStatus 0) with the id whose deposit (isEarnestMoney 0) is unpaid (earnestStatus 2), or null. */
    static JsonObject unpaidDeposit(Req req, String id) throws ApiError {
        for (JsonElement e : arr(area(req), "decorations")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "decorationId").equals(id) && str(d, "userId").equals(str(req.user(), "userId")) && "0".equals(str(d, "checkStatus"))
                    && "0".equals(str(d, "isEarnestMoney")) && "2".equals(str(d, "earnestStatus"))) {
                return d;
            }
        }
        return null;
    }

    /**
     * POST pay/getGfPay/decoration (password, orderIds: the id of unpaidDeposit's application; ShopApi.walletPay hands it
     * here): with the payment password (BankApi.payPwdRefusal) the deposit is frozen in the bank wallet (BankApi.walletFreeze)
     * and paid (earnestStatus 0, the freeze's serial and time), as a WalletPaymentResult. A wrong password, a short
     * available balance: the answer saying so, nothing frozen.
     */
    static JsonObject payDeposit(Req req, JsonObject d, String password) throws ApiError {
        JsonObject refused = BankApi.payPwdRefusal(req.user(), password);
        if (refused == null) {
            refused = BankApi.walletFreeze(req, req.user(), new BigDecimal(str(d, "earnestMoney")));
        }
        if (refused != null) {
            return refused;
        }
        d.addProperty("earnestStatus", 0);
        d.addProperty("freezeNo", "DP" + System.currentTimeMillis());
        d.addProperty("freezeTime", now());
        return BankApi.payResult("1", "支付成功", 0, "");
    }

    /**
     * POST decoration/applyDeposit (amount, decorationId): asks for the paid deposit back (returnStatus 2,
     * awaiting the office); an unpaid deposit, a refund already asked for or an amount above the deposit
     * less its deductions are refused.
     */
    static Object applyDepositRefund(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("decorationId"));
        if (!"0".equals(str(d, "earnestStatus")) || d.get("returnStatus").getAsInt() > 1) {
            throw new ApiError(BUSINESS_FAIL, "保证金不可申请退还");
        }
        BigDecimal amount = new BigDecimal(req.need("amount"));
        BigDecimal left = new BigDecimal(str(d, "earnestMoney")).subtract(fines(d));
        if (amount.signum() <= 0 || amount.compareTo(left) > 0) {
            throw new ApiError(BUSINESS_FAIL, "退还金额不正确");
        }
        d.addProperty("returnStatus", 2);
        d.addProperty("returnAmount", amount.toPlainString());
        return str(d, "decorationId");
    }

    private static BigDecimal fines(JsonObject d) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : arr(d, "fines")) {
            sum = sum.add(new BigDecimal(str(e.getAsJsonObject(), "amount")));
        }
        return sum;
    }

    /**
     * POST decoration/returnDeposit (decorationId): the owner confirms the refund the office settled
     * (returnStatus 3 to 4): the deposit is released in the bank wallet less its deductions (BankApi.walletRelease) and
     * its unfreeze time set; any other state is refused.
     */
    static Object confirmDepositRefund(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("decorationId"));
        if (d.get("returnStatus").getAsInt() != 3) {
            throw new ApiError(BUSINESS_FAIL, "退款尚未核算，无需确认");
        }
        BankApi.walletRelease(req, req.user(), new BigDecimal(str(d, "earnestMoney")), arr(d, "fines"), str(d, "decorationId"));
        d.addProperty("returnStatus", 4);
        d.addProperty("unFreezeTime", now());
        return str(d, "decorationId");
    }

    /** GET decoration/deposit/broken/detail?decorationId: the deductions from the deposit (DeductionDetailBean). */
    static Object depositDeductions(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("decorationId"));
        JsonObject out = new JsonObject();
        out.addProperty("totalAmount", fines(d).toPlainString());
        out.add("brokenDetail", arr(d, "fines"));
        return out;
    }

    /**
     * GET decoration/deposit/detail?decorationId: the deposit of the user's application (DecorationFeeBean): the last
     * stage its room's log passed (竣工验收 lets it be asked back), the deposit, its deductions and refund; the fee rows
     * once paid (or frozen) and the refund rows.
     */
    static Object depositDetail(Req req) throws ApiError {
        JsonObject d = decoration(req, req.user(), req.need("decorationId"));
        String stage = "", at = "";
        for (JsonElement f : arr(area(req), "fitments")) {
            for (JsonElement period : str(f.getAsJsonObject(), "roomId").equals(str(d, "roomId")) ? arr(f.getAsJsonObject(), "logs") : new JsonArray()) {
                for (JsonElement e : arr(period.getAsJsonObject(), "logList")) {
                    JsonObject l = e.getAsJsonObject();
                    if ("2".equals(str(l, "result")) && str(l, "realEndTime").compareTo(at) > 0) {
                        at = str(l, "realEndTime");
                        stage = str(l, "stageName");
                    }
                }
            }
        }
        BigDecimal fine = fines(d).setScale(2);
        JsonObject out = new JsonObject();
        out.addProperty("stageName", stage);
        out.addProperty("depositAmount", str(d, "earnestMoney"));
        out.addProperty("returnAmount", str(d, "returnAmount"));
        out.addProperty("fineAmount", fine.signum() == 0 ? "" : fine.toPlainString());
        out.add("returnStatus", d.get("returnStatus"));
        JsonArray fees = new JsonArray();
        if ("0".equals(str(d, "earnestStatus")) || "1".equals(str(d, "earnestStatus"))) {
            fees.add(feeRow("装修押金", "¥" + str(d, "earnestMoney")));
            fees.add(feeRow("缴纳时间", str(d, "freezeTime")));
        }
        out.add("amountList", fees);
        JsonArray refund = new JsonArray();
        refund.add(feeRow("押金金额", "¥" + str(d, "earnestMoney")));
        refund.add(feeRow("扣款金额", "¥" + fine.toPlainString()));
        refund.get(1).getAsJsonObject().addProperty("checkDetail", fine.signum() > 0 ? "1" : "0");
        refund.add(feeRow("退款金额", "¥" + str(d, "returnAmount")));
        out.add("depositList", refund);
        return out;
    }

    /** A row of the deposit's fee or refund list (title, detail). */
    private static JsonObject feeRow(String title, String detail) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("detail", detail);
        return row;
    }

    /** The camera groups of the user's community. */
    private static List<JsonObject> eagleGroupsOf(Req req, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(area(req), "eagleGroups")) {
            if (str(e.getAsJsonObject(), "communityId").equals(str(user, "defCommunityId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean listed(JsonObject g, String key, String userId) {
        return arr(g, key).contains(new com.google.gson.JsonPrimitive(userId));
    }

    /**
     * POST scEagleEyeQueryActionV36!queryEagleEyeApplyingServer (subid, addressId): the community's camera
     * groups the user is not approved for (status 1 while applied for, 0 otherwise); hasCameras whether the
     * community has any.
     */
    static Object eagleApplying(Req req) throws ApiError {
        JsonObject user = req.user();
        String userId = str(user, "userId");
        List<JsonObject> groups = eagleGroupsOf(req, user);
        JsonArray list = new JsonArray();
        for (JsonObject g : groups) {
            if (listed(g, "approvedUsers", userId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "groupId"));
            o.addProperty("groupName", str(g, "groupName"));
            o.addProperty("description", str(g, "description").isEmpty() ? str(g, "groupName") : str(g, "description"));
            o.addProperty("groupType", str(g, "groupType"));
            o.addProperty("userCount", String.valueOf(arr(g, "approvedUsers").size()));
            o.addProperty("status", listed(g, "applyingUsers", userId) ? "1" : "0");
            o.addProperty("applyTime", str(obj(g, "applyTimes"), userId));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("hasCameras", !groups.isEmpty());
        d.add("resultList", list);
        return d;
    }

    /**
     * POST scEagleEyeQueryActionV36!openEagleEyeServer (subid, addressId, groupIds): applies for the camera
     * groups of the user's community; the property approves them later. No group, a group of another
     * community, one approved or already applied for are refused.
     */
    static Object eagleApply(Req req) throws ApiError {
        JsonObject user = req.user();
        String userId = str(user, "userId");
        List<String> ids = split(req.param("groupIds"));
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请至少选择一个监控分组");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject g : eagleGroupsOf(req, user)) {
            if (ids.remove(str(g, "groupId"))) {
                if (listed(g, "approvedUsers", userId) || listed(g, "applyingUsers", userId)) {
                    throw new ApiError(BUSINESS_FAIL, "已开通或已申请该监控分组");
                }
                chosen.add(g);
            }
        }
        if (!ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "监控分组不存在");
        }
        for (JsonObject g : chosen) {
            if (!g.has("applyingUsers")) {
                g.add("applyingUsers", new JsonArray());
            }
            g.getAsJsonArray("applyingUsers").add(userId);
            if (!g.has("applyTimes")) {
                g.add("applyTimes", new JsonObject());
            }
            g.getAsJsonObject("applyTimes").addProperty(userId, now());
        }
        return null;
    }

    /** The parking suits of the user's community renting this way (carType 1 a slot, 2 an area). */
    private static List<JsonObject> parkSuits(Req req, JsonObject user, String carType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(area(req), "parkSuits")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "communityId").equals(str(user, "defCommunityId")) && str(s, "carType").equals(carType)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Whether a card or an open application holds the slot. */
    private static boolean slotTaken(Req req, String roomNumId) {
        for (JsonElement e : arr(area(req), "parkCards")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "roomNumId").equals(roomNumId) && c.get("status").getAsInt() != 3) {
                return true;
            }
        }
        for (JsonElement e : arr(area(req), "parkApplications")) {
            JsonObject a = e.getAsJsonObject();
            if (!"3".equals(str(a, "status")) && (str(a, "roomNumId").equals(roomNumId)
                    || arr(a, "roomNumIdList").contains(new com.google.gson.JsonPrimitive(roomNumId)))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject suitView(JsonObject s) {
        JsonObject v = new JsonObject();
        v.addProperty("id", str(s, "id"));
        v.addProperty("price", str(s, "price"));
        v.addProperty("suitType", s.get("suitType").getAsInt());
        v.addProperty("zoneName", str(s, "zoneName"));
        return v;
    }

    private static JsonArray freeSlots(Req req, JsonObject s, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s, "slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (!slotTaken(req, str(slot, "roomNumId")) && str(slot, "roomNumName").contains(name)) {
                out.add(slot);
            }
        }
        return out;
    }

    /** GET carParkApplication/carParkSuit/rentType: how the community rents parking (1 slots, 2 areas), as its suits do. */
    static Object parkRentTypes(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        for (int type = 1; type <= 2; type++) {
            if (!parkSuits(req, user, String.valueOf(type)).isEmpty()) {
                out.add(type);
            }
        }
        return out;
    }

    /** GET carParkApplication/carParkZone/page (curPage, pageSize): the areas rented as a whole with their free slots (ParkingCarAreaBean). */
    static Object parkZones(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        for (JsonObject s : parkSuits(req, user, "2")) {
            JsonArray free = freeSlots(req, s, "");
            if (free.size() > 0) {
                JsonObject z = new JsonObject();
                z.add("carParkSuitV", suitView(s));
                z.add("availableCarParkSlotVList", free);
                out.add(z);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET carParkApplication/carParkSlot/page (roomNumName, curPage, pageSize): the free slots rented one by one (ParkingCarAddressBean). */
    static Object parkSlots(Req req) throws ApiError {
        JsonObject user = req.user();
        String name = req.param("roomNumName", "");
        JsonArray out = new JsonArray();
        for (JsonObject s : parkSuits(req, user, "1")) {
            for (JsonElement slot : freeSlots(req, s, name)) {
                JsonObject a = new JsonObject();
                a.add("carParkSuitV", suitView(s));
                a.add("carParkSlotV", slot);
                out.add(a);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /**
     * GET carParkApplication/carNumValid (carNums, cardId): the plates already on another user's card or
     * open application (ParkCarNumberValid); the renewed card itself doesn't count.
     */
    static Object parkPlatesInUse(Req req) throws ApiError {
        JsonObject user = req.user();
        String cardId = req.param("cardId", "");
        JsonArray out = new JsonArray();
        for (String plate : split(req.need("carNums"))) {
            for (String key : new String[]{"parkCards", "parkApplications"}) {
                for (JsonElement e : arr(area(req), key)) {
                    JsonObject c = e.getAsJsonObject();
                    boolean open = "parkCards".equals(key) ? c.get("status").getAsInt() != 3 : !"3".equals(str(c, "status"));
                    if (open && !str(c, "id").equals(cardId) && !str(c, "userId").equals(str(user, "userId"))
                            && arr(c, "carNumList").contains(new com.google.gson.JsonPrimitive(plate))) {
                        JsonObject v = new JsonObject();
                        v.addProperty("carNum", plate);
                        v.addProperty("cardStatus", "parkCards".equals(key) ? "已开通" : "申请中");
                        v.addProperty("status", str(c, "status"));
                        v.addProperty("userId", str(c, "userId"));
                        v.addProperty("userName", str(c, "userName"));
                        out.add(v);
                    }
                }
            }
        }
        return out;
    }

    /**
     * POST carParkApplication (payCategory, orderInfo: OrderParkInfo JSON): applies for a parking card on a
     * free slot (or the free slots of an area) of the community's suits, for plates and a span; the
     * application waits for payment (PayInfo). A taken or unknown slot, no plate, a bad span or an amount
     * other than price x count are refused.
     */
    static Object parkApplication(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject info;
        try {
            info = BackendServer.GSON.fromJson(req.need("orderInfo"), JsonObject.class);
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "订单信息不正确");
        }
        JsonObject suit = null;
        for (String type : new String[]{"1", "2"}) {
            for (JsonObject s : parkSuits(req, user, type)) {
                if (str(s, "id").equals(str(info, "carParkSuitId"))) {
                    suit = s;
                }
            }
        }
        if (suit == null) {
            throw new ApiError(BUSINESS_FAIL, "车位套餐不存在");
        }
        List<String> slots = new ArrayList<>();
        if (!str(info, "roomNumId").isEmpty()) {
            slots.add(str(info, "roomNumId"));
        }
        for (JsonElement e : arr(info, "roomNumIdList")) {
            slots.add(e.getAsString());
        }
        if (slots.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择车位");
        }
        for (String slot : slots) {
            boolean ofSuit = false;
            for (JsonElement e : arr(suit, "slots")) {
                ofSuit |= str(e.getAsJsonObject(), "roomNumId").equals(slot);
            }
            if (!ofSuit || slotTaken(req, slot)) {
                throw new ApiError(BUSINESS_FAIL, "车位已被占用，请重新选择");
            }
        }
        if (arr(info, "carLicenceList").size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请输入车牌号");
        }
        String start = str(info, "startTime");
        String end = str(info, "endTime");
        if (start.isEmpty() || end.isEmpty() || start.compareTo(end) >= 0) {
            throw new ApiError(BUSINESS_FAIL, "租用时间不正确");
        }
        int count = info.has("purchaseCount") ? info.get("purchaseCount").getAsInt() : 0;
        BigDecimal money = new BigDecimal(str(suit, "price")).multiply(BigDecimal.valueOf(count));
        if (count < 1 || new BigDecimal(str(info, "orderMoney")).compareTo(money) != 0) {
            throw new ApiError(BUSINESS_FAIL, "订单金额有变动，请刷新后重试");
        }
        JsonArray all = arr(area(req), "parkApplications");
        long id = 0;
        for (JsonElement e : all) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", id + 1);
        a.addProperty("orderId", id + 1);
        a.addProperty("serialNumber", "PA" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (id + 1));
        a.addProperty("userId", str(user, "userId"));
        a.addProperty("userName", str(user, "userName"));
        a.addProperty("cardId", str(info, "cardId"));
        a.addProperty("carParkSuitId", str(suit, "id"));
        a.addProperty("zoneName", str(suit, "zoneName"));
        if (!str(info, "roomNumId").isEmpty()) {
            a.addProperty("roomNumId", str(info, "roomNumId"));
        }
        a.add("roomNumIdList", arr(info, "roomNumIdList"));
        a.add("carNumList", arr(info, "carLicenceList"));
        a.addProperty("startTime", start);
        a.addProperty("endTime", end);
        a.addProperty("purchaseCount", count);
        a.addProperty("purchasePrice", str(suit, "price"));
        a.addProperty("suitType", suit.get("suitType").getAsInt());
        a.addProperty("orderMoney", money.toPlainString());
        a.addProperty("payCategory", req.param("payCategory", ""));
        a.addProperty("status", "1");
        a.addProperty("referTime", now());
        all.add(a);
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", str(a, "orderId"));
        pay.addProperty("orderMoney", money.toPlainString());
        pay.addProperty("money", money.toPlainString());
        pay.add("payType", parkPayTypes());
        pay.addProperty("abnormalStauts", 0);
        pay.addProperty("referTime", now());
        return pay;
    }

    /** How a parking application may be paid: 1 and 12. */
    private static JsonArray parkPayTypes() {
        JsonArray payType = new JsonArray();
        payType.add(1);
        payType.add(12);
        return payType;
    }

    /** The user's parking application of the path's id. */
    private static JsonObject myParkApplication(Req req) throws ApiError {
        for (JsonElement e : arr(area(req), "parkApplications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "id").equals(req.pathParams.get("id")) && str(a, "userId").equals(str(req.user(), "userId"))) {
                return a;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /**
     * A parking application as an order (ParkOrderData, ParkOrderDetailBean): status 1 awaiting payment,
     * 2 paid, 3 closed, its tag in timeTag; the plates as one text.
     */
    private static JsonObject parkOrderView(Req req, JsonObject a) throws ApiError {
        JsonObject v = a.deepCopy();
        String status = str(a, "status");
        v.addProperty("timeTag", "1".equals(status) ? "待付款" : "2".equals(status) ? "已完成" : "已关闭");
        v.addProperty("intime", str(a, "referTime"));
        v.addProperty("orderMoneyTotal", str(a, "orderMoney"));
        v.addProperty("orderMoneyReal", str(a, "orderMoney"));
        v.addProperty("payStatus", "2".equals(status) ? "1" : "0");
        v.add("payType", parkPayTypes());
        List<String> plates = new ArrayList<>();
        for (JsonElement e : arr(a, "carNumList")) {
            plates.add(e.getAsString());
        }
        v.addProperty("carNums", String.join(",", plates));
        v.addProperty("subName", str(req.store.community(str(req.user(), "defCommunityId")), "communityName"));
        v.addProperty("remark", "");
        v.addProperty("isInvoice", 0);
        return v;
    }

    /** GET carParkApplication (cardId, curPage, pageSize): the user's parking orders, of the card if one is named, newest first. */
    static Object parkOrders(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String cardId = req.param("cardId", "");
        JsonArray out = new JsonArray();
        JsonArray all = arr(area(req), "parkApplications");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (str(a, "userId").equals(userId) && (cardId.isEmpty() || str(a, "cardId").equals(cardId))) {
                out.add(parkOrderView(req, a));
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET carParkApplication/{id}: one of the user's parking orders. */
    static Object parkOrder(Req req) throws ApiError {
        return parkOrderView(req, myParkApplication(req));
    }

    /** PUT carParkApplication/{id}/cancel: closes the user's parking order awaiting payment, which frees its slots. */
    static Object cancelParkOrder(Req req) throws ApiError {
        JsonObject a = myParkApplication(req);
        if (!"1".equals(str(a, "status"))) {
            throw new ApiError(BUSINESS_FAIL, "2".equals(str(a, "status")) ? "订单已支付" : "订单已关闭");
        }
        a.addProperty("status", "3");
        return null;
    }

    /** POST carParkApplication/carParkCard/{id}/updateCarRelation (body: the plates): the plates of the user's card. */
    static Object parkCardPlates(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : arr(area(req), "parkCards")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "id").equals(req.pathParams.get("id")) && str(c, "userId").equals(userId)) {
                if (c.get("status").getAsInt() == 3) {
                    throw new ApiError(BUSINESS_FAIL, "车位卡已关闭");
                }
                if (req.body == null || !req.body.isJsonArray() || req.body.getAsJsonArray().size() == 0) {
                    throw new ApiError(BUSINESS_FAIL, "请输入车牌号");
                }
                c.add("carNumList", req.body.getAsJsonArray().deepCopy());
                return null;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "车位卡不存在");
    }
}
