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
        s.route("GET", "orderInvoice/getMyOrderInvoiceList", PropertyApi::myInvoices);
        s.route("GET", "orderInvoice/getOrgOrderInvoiceList", PropertyApi::orgInvoices);
        s.route("GET", "orderInvoice/getOrderInvoiceDetail", PropertyApi::invoiceDetail);
        s.route("GET", "decoration/guide", PropertyApi::fitmentGuide);
        s.route("GET", "decoration/service/", PropertyApi::hasFitment);
        s.route("GET", "decoration/list", PropertyApi::fitmentLogs);
        s.route("GET", "decoration/staff/list", PropertyApi::fitmentStaff);
        s.route("GET", "inspect/empty/room/log", PropertyApi::inspectLogs);
        s.route("GET", "carParkApplication/carParkCard/getMyCarParkCard", PropertyApi::myParkCards);
        s.route("GET", "decoration/decoration/staffCheckInfo", PropertyApi::decorationChecks);
        s.route("POST", "scEagleEyeQueryActionV36!queryEagleEyeCheckedServer.action", PropertyApi::eagleGroups);
        s.route("POST", "scEagleEyeQueryActionV36!updataEagleEyeViewCount.action", PropertyApi::eagleViewed);
        s.route("GET", "carParkApplication/CarParkCard/{id}/renew", PropertyApi::renewParkCard);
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
}
