// Stand-in for the app's backend (not available): work orders, quotes, borrowing, household information, phone book, rules, express, bookings, share cars, ETC, butler rating and donations.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.obj;
import static com.braberel.backend.Store.str;

final class ServiceApi {

    /** Share-car work order states (ApplyRecordAdapter): 0 awaiting approval, 3 done, 4 cancelled, 5 refused. */
    static final int CAR_WAITING = 0;
    static final int CAR_DONE = 3;
    static final int CAR_CANCELLED = 4;
    static final int CAR_REFUSED = 5;
    /** The work order types of the share-car form, by the index the app sends. */
    static final String[] CAR_TYPES = {"公出用车", "车辆保养", "送货用车"};

    private ServiceApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "communityTel/getTelList", ServiceApi::telList);
        s.route("POST", "scOwnerSelfRuleActionV36!querySelfRulesList.action", ServiceApi::statutes);
        s.route("GET", "autonomy/autonomyDetail", ServiceApi::statute);
        s.route("GET", "donation/getDonationList", ServiceApi::donations);
        s.route("POST", "publicCar/workOrder", ServiceApi::addCarOrder);
        s.route("GET", "publicCar/workOrder/myApplication", ServiceApi::myCarOrders);
        s.route("GET", "publicCar/workOrder/approveRecord/{workOrderId}", ServiceApi::carOrderRecord);
        s.route("PUT", "publicCar/workOrder/cancel/{workOrderId}", ServiceApi::cancelCarOrder);
        s.route("GET", "citicEtc/queryCardType", req -> list(req, "etcCards"));
        s.route("GET", "citicEtc/queryCity", req -> list(req, "etcCities"));
        s.route("GET", "citicEtc/getJubList", req -> list(req, "etcJubs"));
        s.route("GET", "citicEtc/queryNetPoint", ServiceApi::etcNetPoints);
        s.route("GET", "server/querySubType", ServiceApi::subTypes);
        s.route("GET", "order/maintainCategory/{id}", ServiceApi::repairCategories);
        s.route("GET", "order/feeScale/{id}", ServiceApi::feeScale);
        s.route("GET", "server/serverTime/{communityStoreSubjectId}", ServiceApi::serveTime);
        s.route("GET", "evaluation/alertMsg", ServiceApi::appraiseAlert);
        s.route("GET", "goods/lend/app/info", ServiceApi::lendGoods);
        s.route("POST", "goods/lend/submit/order", ServiceApi::lendOrder);
        s.route("GET", "goods/lend/app/detail", ServiceApi::lendOrderDetail);
        s.route("GET", "goods/lend/order/app/page", ServiceApi::lendOrders);
        s.route("GET", "express/user", ServiceApi::myExpress);
        s.route("GET", "express/{id}", ServiceApi::expressOf);
        s.route("POST", "user/saveUserAgreeOrNot", ServiceApi::agreeExpress);
        s.route("GET", "deposit/{id}", ServiceApi::depositOf);
        s.route("GET", "reservationPlace/getBookedTypeList", req -> list(req, "placeTypes"));
        s.route("GET", "reservationPlace/getOrderCanUseCount", ServiceApi::placeOrdersInUse);
        s.route("GET", "reservationPlace/getPlaceNewByParam", ServiceApi::places);
        s.route("GET", "reservationPlace/getCPlaceDetailById", ServiceApi::placeDetail);
        s.route("GET", "reservationPlace/getAllPlaceDateByPlaceId", ServiceApi::placeDays);
        s.route("GET", "reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId", ServiceApi::placeSessions);
        s.route("GET", "reservationPlace/getCMyOrderList", ServiceApi::placeOrders);
        s.route("GET", "reservationPlace/getUserOrderDetail", ServiceApi::placeOrderDetail);
        s.route("GET", "reservationPlace/getParamBySerialNumber", ServiceApi::placeFaceDevice);
        s.route("PUT", "reservationPlace/cancelOrder", ServiceApi::cancelPlaceOrder);
        s.route("POST", "reservationPlace/cancelBook", ServiceApi::cancelPlaceBooking);
        s.route("POST", "order/insertOrderInfo", ServiceApi::addServiceOrder);
        s.route("GET", "server/subInfo/{subCommunityId}", ServiceApi::subjectInfo);
        s.route("GET", "reservationPlace/getPayTypeByObjectId", ServiceApi::placePayTypes);
        s.route("POST", "reservationPlace/addOrder", ServiceApi::addPlaceOrder);
    }

    static JsonObject area(Req req) {
        return req.store.area("service");
    }

    /** The community of the request; a business failure if there is none. */
    static String communityId(Req req, JsonObject user) throws ApiError {
        JsonObject c = req.community(user);
        if (c == null) {
            throw new ApiError(BUSINESS_FAIL, "请先选择小区");
        }
        return str(c, "communityId");
    }

    /** The seeded entries with this community id, newest first as seeded. */
    static JsonArray ofCommunity(JsonArray all, String communityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (communityId.equals(str(e.getAsJsonObject(), "communityId"))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** A list the logged-in user may read, as seeded (ETC cards, cities, branches). */
    static Object list(Req req, String key) throws ApiError {
        req.user();
        return arr(area(req), key);
    }

    /** GET citicEtc/queryNetPoint (cityId, type): the branches of an ETC city (BranchInfo); an unknown city is refused. */
    static Object etcNetPoints(Req req) throws ApiError {
        req.user();
        String cityId = req.need("cityId");
        boolean known = false;
        for (JsonElement e : arr(area(req), "etcCities")) {
            known |= cityId.equals(str(e.getAsJsonObject(), "codewordId"));
        }
        if (!known) {
            throw new ApiError(BUSINESS_FAIL, "该城市暂无网点");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "etcNetPoints")) {
            if (cityId.equals(str(e.getAsJsonObject(), "cityId"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("cityId");
                out.add(p);
            }
        }
        return out;
    }

    /**
     * GET communityTel/getTelList: TelephoneResp, the numbers of the user's community (comTelList)
     * and the public ones (publicTelList, no community).
     */
    static Object telList(Req req) throws ApiError {
        JsonObject user = req.user();
        String communityId = communityId(req, user);
        JsonObject d = new JsonObject();
        d.add("comTelList", ofCommunity(arr(area(req), "telephones"), communityId));
        d.add("publicTelList", ofCommunity(arr(area(req), "telephones"), ""));
        return d;
    }

    /**
     * POST scOwnerSelfRuleActionV36!querySelfRulesList.action (V36 form: communityId, curPage, row):
     * a page of the community's rules and conventions, {resultList}; no community is a failure.
     */
    static Object statutes(Req req) throws ApiError {
        String communityId = req.need("communityId");
        if (req.store.community(communityId) == null) {
            throw new ApiError(BUSINESS_FAIL, "小区不存在");
        }
        JsonArray all = ofCommunity(arr(area(req), "statutes"), communityId);
        JsonObject d = new JsonObject();
        d.add("resultList", BackendServer.page(all, req.intParam("curPage", 1), req.intParam("row", 20)));
        return d;
    }

    /** GET autonomy/autonomyDetail (autonomyId): a rule of the statutes (AutonomyBean); an unknown id is refused. */
    static Object statute(Req req) throws ApiError {
        String id = req.need("autonomyId");
        for (JsonElement e : arr(area(req), "statutes")) {
            JsonObject rule = e.getAsJsonObject();
            if (id.equals(str(rule, "autonomyId"))) {
                JsonObject d = new JsonObject();
                d.addProperty("autonomyTitle", str(rule, "title"));
                d.addProperty("intime", str(rule, "date"));
                d.addProperty("autonomyContent", str(rule, "content"));
                return d;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "规约不存在");
    }

    /** GET donation/getDonationList (curPage, pageSize): a page of the community's donations. */
    static Object donations(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray all = ofCommunity(arr(area(req), "donations"), communityId(req, user));
        for (JsonElement e : all) {
            e.getAsJsonObject().addProperty("picUrl", StartApi.url(req, "files/"));
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    static final String TIME = "yyyy-MM-dd HH:mm";

    static Date time(String s, String what) throws ApiError {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME, Locale.CHINA);
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            throw new ApiError(BUSINESS_FAIL, what + "格式不正确");
        }
    }

    /**
     * POST publicCar/workOrder (JSON Form): a share-car application of the user, awaiting approval.
     * Refused: no people, an end not after the start, a start in the past, no reason, a public trip
     * (type 0) without a destination (1..3).
     */
    static Object addCarOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        int type = req.intParam("workOrderType", -1);
        if (type < 0 || type >= CAR_TYPES.length) {
            throw new ApiError(BUSINESS_FAIL, "请选择用车类型");
        }
        if (req.intParam("peopleNumber", 0) < 1) {
            throw new ApiError(BUSINESS_FAIL, "用车人数不正确");
        }
        Date start = time(req.need("useStartDatetime"), "开始时间");
        Date end = time(req.need("useEndDatetime"), "结束时间");
        if (!end.after(start)) {
            throw new ApiError(BUSINESS_FAIL, "开始时间不能大于等于结束时间");
        }
        if (start.getTime() < System.currentTimeMillis() - 60_000L) {
            throw new ApiError(BUSINESS_FAIL, "开始时间不得早于当前时间");
        }
        int destination = req.intParam("destination", -1);
        if (type == 0 && (destination < 1 || destination > 3)) {
            throw new ApiError(BUSINESS_FAIL, "请选择目的地");
        }
        String reason = req.need("reason");
        JsonArray orders = arr(area(req), "workOrders");
        JsonObject o = new JsonObject();
        o.addProperty("id", "wo" + (orders.size() + 1));
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("workOrderType", type);
        o.addProperty("workOrderName", CAR_TYPES[type]);
        o.addProperty("applicationDatetime", new SimpleDateFormat(TIME, Locale.CHINA).format(new Date()));
        o.addProperty("useStartDatetime", req.param("useStartDatetime"));
        o.addProperty("useEndDatetime", req.param("useEndDatetime"));
        o.addProperty("peopleNumber", req.intParam("peopleNumber", 0));
        o.addProperty("destination", destination);
        o.addProperty("areaName", destination >= 1 && destination <= 3
                ? new String[]{"市区/洮北区", "白城地区", "白城地区以外"}[destination - 1] : "");
        o.addProperty("detailAddr", req.param("detailAddr", ""));
        o.addProperty("reason", reason);
        carStatus(o, CAR_WAITING, "待审批");
        JsonArray log = new JsonArray();
        log.add(step(CAR_WAITING, "已提交", str(user, "userName") + " 提交了用车申请"));
        o.add("records", log);
        orders.add(o);
        area(req).add("workOrders", orders);
        return null;
    }

    static void carStatus(JsonObject o, int status, String name) {
        o.addProperty("status", status);
        o.addProperty("statusName", name);
    }

    static JsonObject step(int status, String name, String text) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("statusName", name);
        r.addProperty("text", text);
        return r;
    }

    /** The tab an order state is listed under (ApplyRecordFragment: 0 all, 4 cancelled, 5 refused). */
    static int tabOf(int status) {
        switch (status) {
            case CAR_DONE:
                return 3;
            case CAR_CANCELLED:
                return 4;
            case CAR_REFUSED:
                return 5;
            case CAR_WAITING:
            case 6:
                return 1;
            default:
                return 2;
        }
    }

    /** GET publicCar/workOrder/myApplication (curPage, pageSize, status tab): the user's applications, newest first. */
    static Object myCarOrders(Req req) throws ApiError {
        JsonObject user = req.user();
        int tab = req.intParam("status", 0);
        JsonArray mine = new JsonArray();
        JsonArray all = arr(area(req), "workOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (str(o, "userId").equals(str(user, "userId")) && (tab == 0 || tabOf(o.get("status").getAsInt()) == tab)) {
                JsonObject copy = o.deepCopy();
                copy.remove("records");
                mine.add(copy);
            }
        }
        return BackendServer.pagedList(mine, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    static JsonObject carOrder(Req req, JsonObject user) throws ApiError {
        String id = req.need("workOrderId");
        for (JsonElement e : arr(area(req), "workOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "id"))) {
                if (!str(o, "userId").equals(str(user, "userId"))) {
                    throw new ApiError(BackendServer.NO_PERMISSION, "无权查看该申请");
                }
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "申请不存在");
    }

    /** GET publicCar/workOrder/approveRecord/{workOrderId}: the steps of an application (ApplyDetailBean). */
    static Object carOrderRecord(Req req) throws ApiError {
        return arr(carOrder(req, req.user()), "records");
    }

    /** PUT publicCar/workOrder/cancel/{workOrderId}: withdraws an open application; true when done. */
    static Object cancelCarOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject o = carOrder(req, user);
        int status = o.get("status").getAsInt();
        if (status == CAR_DONE || status == CAR_CANCELLED || status == CAR_REFUSED) {
            throw new ApiError(BUSINESS_FAIL, "该申请已结束，不能撤销");
        }
        carStatus(o, CAR_CANCELLED, "已撤销");
        arr(o, "records").add(step(CAR_CANCELLED, "已撤销", str(user, "userName") + " 撤销了申请"));
        return true;
    }

    /** GET server/querySubType (code, subCommunityId): the kinds of a service (BaseServeEntity). */
    static Object subTypes(Req req) throws ApiError {
        req.user();
        String code = req.need("code");
        JsonObject byCode = obj(area(req), "subTypes");
        return byCode != null && byCode.has(code) ? byCode.getAsJsonArray(code) : new JsonArray();
    }

    /** GET order/maintainCategory/{id}: the repair categories (RepairResp). */
    static Object repairCategories(Req req) throws ApiError {
        req.user();
        req.need("id");
        return obj(area(req), "repairCategories");
    }

    /** GET order/feeScale/{id}: FeeScaleBean {feeScale}, the fee text of a repair category; an unknown category is refused. */
    static Object feeScale(Req req) throws ApiError {
        req.user();
        String id = req.need("id");
        JsonObject categories = obj(area(req), "repairCategories");
        for (String side : new String[]{"houseService", "commonService"}) {
            for (JsonElement e : arr(categories, side)) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("feeScale", str(e.getAsJsonObject(), "feeScale"));
                    return d;
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "维修类别不存在");
    }

    /**
     * GET server/serverTime/{communityStoreSubjectId}: QueryTimeResp, the days a visit can be booked
     * (from today, as many as seeded) with the time slots of today and of the other days.
     */
    static Object serveTime(Req req) throws ApiError {
        req.user();
        req.need("communityStoreSubjectId");
        return times(req, obj(area(req), "serveTime"));
    }

    /** QueryTimeResp of a time setting: its slots, and its number of days from today. */
    static Object times(Req req, JsonObject t) throws ApiError {
        req.user();
        JsonObject d = new JsonObject();
        d.addProperty("isOpenTime", str(t, "isOpenTime"));
        d.add("timeZero", arr(t, "timeZero"));
        d.add("timeNormal", arr(t, "timeNormal"));
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        int n = t == null || !t.has("days") ? 0 : t.get("days").getAsInt();
        for (int i = 0; i < n; i++) {
            days.add(f.format(c.getTime()));
            c.add(Calendar.DATE, 1);
        }
        d.add("days", days);
        return d;
    }

    /**
     * GET evaluation/alertMsg (houseId): whether to ask the user to rate the butler of the house
     * (ButlerAppraiseBean). Each seeded request alerts once; after that alert is false.
     */
    static Object appraiseAlert(Req req) throws ApiError {
        JsonObject user = req.user();
        String houseId = req.need("houseId");
        boolean mine = false;
        for (JsonObject h : req.store.roomsOf(user)) {
            mine |= houseId.equals(str(h, "roomId"));
        }
        if (!mine) {
            throw new ApiError(BUSINESS_FAIL, "该房屋不属于当前用户");
        }
        JsonObject d = new JsonObject();
        d.addProperty("alert", false);
        for (JsonElement e : arr(area(req), "appraises")) {
            JsonObject a = e.getAsJsonObject();
            List<String> shown = new ArrayList<>();
            for (JsonElement u : arr(a, "shownTo")) {
                shown.add(u.getAsString());
            }
            if (houseId.equals(str(a, "roomId")) && !shown.contains(str(user, "userId"))) {
                JsonArray to = arr(a, "shownTo");
                to.add(str(user, "userId"));
                a.add("shownTo", to);
                d.addProperty("alert", true);
                d.addProperty("userName", str(a, "butlerName"));
                d.addProperty("userPic", str(a, "userPic"));
                d.addProperty("message", str(a, "message"));
                JsonObject icon = ShellApi.icon(req, str(a, "subCode"), req.community(user));
                icon.addProperty("subUrl", StartApi.url(req, "h5/butlerAppraise?houseId=" + houseId));
                d.add("iconBean", icon);
                break;
            }
        }
        return d;
    }

    // ---- borrowing goods (BorrowService): lendStatus 0 to collect, 1 lent out, 2 returned ----

    /** GET goods/lend/app/info: the goods of the user's community by category, with what is left (TypeBean). */
    static Object lendGoods(Req req) throws ApiError {
        JsonObject user = req.user();
        return ofCommunity(arr(area(req), "lendGoods"), communityId(req, user));
    }

    static JsonObject good(Req req, String communityId, String goodsId) {
        for (JsonElement t : arr(area(req), "lendGoods")) {
            if (communityId.equals(str(t.getAsJsonObject(), "communityId"))) {
                for (JsonElement g : arr(t.getAsJsonObject(), "goodsList")) {
                    if (goodsId.equals(str(g.getAsJsonObject(), "goodsId"))) {
                        return g.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * POST goods/lend/submit/order (planReturnTime, lendGoodsStr: [{goodsId, lendNum}]): an order to
     * collect, whose goods are held back from the stock; its QR code is valid for a day. Returns the
     * order id. Refused: no goods, unknown goods, more than is left, a return time not ahead.
     */
    static Object lendOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        String communityId = communityId(req, user);
        Date back = time(req.need("planReturnTime"), "归还时间");
        if (!back.after(new Date())) {
            throw new ApiError(BUSINESS_FAIL, "归还时间不能早于当前时间");
        }
        JsonArray wanted;
        try {
            wanted = BackendServer.GSON.fromJson(req.need("lendGoodsStr"), JsonArray.class);
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "物品格式不正确");
        }
        if (wanted == null || wanted.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择要借用的物品");
        }
        JsonArray lines = new JsonArray();
        int total = 0;
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject g = good(req, communityId, str(w, "goodsId"));
            int n = w.has("lendNum") ? w.get("lendNum").getAsInt() : 0;
            if (g == null) {
                throw new ApiError(BUSINESS_FAIL, "物品不存在");
            }
            if (n < 1 || n > g.get("surplusNum").getAsInt()) {
                throw new ApiError(BUSINESS_FAIL, str(g, "goodsName") + "库存不足");
            }
            JsonObject line = g.deepCopy();
            line.addProperty("lendNum", n);
            line.addProperty("noReturnNum", n);
            lines.add(line);
            total += n;
        }
        for (JsonElement e : lines) {
            JsonObject g = good(req, communityId, str(e.getAsJsonObject(), "goodsId"));
            g.addProperty("surplusNum", g.get("surplusNum").getAsInt() - e.getAsJsonObject().get("lendNum").getAsInt());
        }
        JsonArray orders = arr(area(req), "lendOrders");
        JsonObject c = req.store.community(communityId);
        JsonObject house = req.store.house(str(user, "defRoomId"));
        JsonObject o = new JsonObject();
        String id = "lo" + (orders.size() + 1);
        o.addProperty("orderId", id);
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("communityId", communityId);
        o.addProperty("communityName", str(c, "communityName"));
        o.addProperty("lendUserName", str(user, "userName"));
        o.addProperty("lendUserMobile", str(user, "phone"));
        o.addProperty("lendUserRoomAddress", house == null ? "" : HomeApi.houseAddress(house));
        o.addProperty("lendStatus", 0);
        o.addProperty("lendNum", total);
        o.addProperty("lendType", 0);
        o.addProperty("isTimeOut", 0);
        o.addProperty("planReturnTime", req.param("planReturnTime"));
        o.addProperty("qrCode", "lend:" + id);
        o.addProperty("qrCodeDeadline", new SimpleDateFormat(TIME, Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000)));
        o.add("orderGoodsList", lines);
        orders.add(o);
        area(req).add("lendOrders", orders);
        return id;
    }

    static JsonObject lendOrderOf(Req req, JsonObject user) throws ApiError {
        String id = req.need("orderId");
        for (JsonElement e : arr(area(req), "lendOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "orderId"))) {
                if (!str(o, "userId").equals(str(user, "userId"))) {
                    throw new ApiError(BackendServer.NO_PERMISSION, "无权查看该订单");
                }
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /** GET goods/lend/app/detail (orderId): the user's order with its QR code (BorrowGoodsInfo). */
    static Object lendOrderDetail(Req req) throws ApiError {
        return lendOrderOf(req, req.user());
    }

    /** GET goods/lend/order/app/page (curPage, pageSize, lendStatus): the user's orders in that state, newest first. */
    static Object lendOrders(Req req) throws ApiError {
        JsonObject user = req.user();
        int status = req.intParam("lendStatus", 0);
        JsonArray mine = new JsonArray();
        JsonArray all = arr(area(req), "lendOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (str(o, "userId").equals(str(user, "userId")) && o.get("lendStatus").getAsInt() == status) {
                mine.add(o);
            }
        }
        return BackendServer.pagedList(mine, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    // ---- express parcels (ExpressMailBean) and deposits (ExpressDepositBean) ----

    /** Whether the user has agreed to the express service agreement. */
    static boolean agreedExpress(Req req, JsonObject user) {
        for (JsonElement e : arr(area(req), "expressAgreed")) {
            if (e.getAsString().equals(str(user, "userId"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject expressView(Req req, JsonObject user, JsonObject e) {
        JsonObject v = e.deepCopy();
        JsonObject c = req.store.community(str(e, "communityId"));
        v.addProperty("communityName", c == null ? "" : str(c, "communityName"));
        v.addProperty("userName", str(user, "userName"));
        v.addProperty("userPhone", str(user, "phone"));
        v.addProperty("agreement", agreedExpress(req, user));
        return v;
    }

    /**
     * GET express/user (curPage, pageSize, acceptState: empty all, 0 waiting, 1 signed for): the
     * user's parcels, the latest checked in first.
     */
    static Object myExpress(Req req) throws ApiError {
        JsonObject user = req.user();
        String state = req.param("acceptState", "");
        if (!state.isEmpty() && !"0".equals(state) && !"1".equals(state)) {
            throw new ApiError(BUSINESS_FAIL, "签收状态不正确");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement el : arr(area(req), "expresses")) {
            JsonObject e = el.getAsJsonObject();
            boolean accepted = e.get("accepted").getAsBoolean();
            if (str(e, "userId").equals(str(user, "userId"))
                    && (state.isEmpty() || accepted == "1".equals(state))) {
                found.add(expressView(req, user, e));
            }
        }
        found.sort((a, b) -> str(b, "expCheckedInTime").compareTo(str(a, "expCheckedInTime")));
        JsonArray mine = new JsonArray();
        found.forEach(mine::add);
        return BackendServer.pagedList(mine, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET express/{id}: one parcel of the user with its pickup code. */
    static Object expressOf(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("id");
        for (JsonElement el : arr(area(req), "expresses")) {
            JsonObject e = el.getAsJsonObject();
            if (id.equals(str(e, "expId"))) {
                if (!str(e, "userId").equals(str(user, "userId"))) {
                    throw new ApiError(BackendServer.NO_PERMISSION, "无权查看该快递");
                }
                return expressView(req, user, e);
            }
        }
        throw new ApiError(BUSINESS_FAIL, "快递不存在");
    }

    /** POST user/saveUserAgreeOrNot (isAgree): records that the user agreed to the express agreement. */
    static Object agreeExpress(Req req) throws ApiError {
        JsonObject user = req.user();
        if (!"1".equals(req.need("isAgree"))) {
            throw new ApiError(BUSINESS_FAIL, "请同意服务协议");
        }
        if (!agreedExpress(req, user)) {
            JsonArray agreed = arr(area(req), "expressAgreed");
            agreed.add(str(user, "userId"));
            area(req).add("expressAgreed", agreed);
        }
        return null;
    }

    /** GET deposit/{id}: an item left in deposit for or by the user (type 1 for me, 2 by me). */
    static Object depositOf(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("id");
        for (JsonElement el : arr(area(req), "deposits")) {
            JsonObject d = el.getAsJsonObject();
            if (id.equals(str(d, "id"))) {
                if (!str(d, "userId").equals(str(user, "userId"))) {
                    throw new ApiError(BackendServer.NO_PERMISSION, "无权查看该寄存");
                }
                JsonObject v = d.deepCopy();
                JsonObject c = req.store.community(str(d, "communityId"));
                v.addProperty("communityName", c == null ? "" : str(c, "communityName"));
                v.addProperty("userName", str(user, "userName"));
                v.addProperty("userMobile", str(user, "phone"));
                return v;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "寄存不存在");
    }

    // ---- place bookings (ServiceService reservationPlace/*) ----
    // order status: 1 to pay, 2 done, 3 closed (cancelled), 4 to accept, 5 closed (timed out)

    static final String DAY = "yyyy-MM-dd";
    /** The least head count of each people range the app sends (peopleNumType, R.array.meet_count). */
    static final int[] PEOPLE_FROM = {1, 11, 31};

    static JsonObject place(Req req, String id) throws ApiError {
        for (JsonElement e : arr(area(req), "places")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "场地不存在");
    }

    static JsonObject placeView(Req req, JsonObject p) {
        JsonObject v = p.deepCopy();
        v.remove("sessions");
        v.remove("communityId");
        v.addProperty("picUrl", StartApi.url(req, str(p, "picUrl")));
        return v;
    }

    static Date day(String s) throws ApiError {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.CHINA);
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            throw new ApiError(BUSINESS_FAIL, "日期格式不正确");
        }
    }

    /**
     * GET reservationPlace/getPlaceNewByParam (curPage, pageSize, placeTypeId: empty for all,
     * peopleNumType, dateTime): the places of the user's community of that type, holding that many
     * people, open on that day (not in the past).
     */
    static Object places(Req req) throws ApiError {
        JsonObject user = req.user();
        String communityId = communityId(req, user);
        String type = req.param("placeTypeId", "");
        int people = req.intParam("peopleNumType", 0);
        if (people < 0 || people >= PEOPLE_FROM.length) {
            throw new ApiError(BUSINESS_FAIL, "活动人数不正确");
        }
        String date = req.param("dateTime", "");
        if (!date.isEmpty() && day(date).before(day(new SimpleDateFormat(DAY, Locale.CHINA).format(new Date())))) {
            throw new ApiError(BUSINESS_FAIL, "活动日期不能早于今天");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "places")) {
            JsonObject p = e.getAsJsonObject();
            if (communityId.equals(str(p, "communityId")) && (type.isEmpty() || type.equals(str(p, "placeTypeId")))
                    && Integer.parseInt(str(p, "count")) >= PEOPLE_FROM[people]) {
                out.add(placeView(req, p));
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET reservationPlace/getCPlaceDetailById (id): a place of the user's community. */
    static Object placeDetail(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject p = place(req, req.need("id"));
        if (!communityId(req, user).equals(str(p, "communityId"))) {
            throw new ApiError(BackendServer.NO_PERMISSION, "该场地不属于当前小区");
        }
        return placeView(req, p);
    }

    /** The sessions of a place on a day (MeetSessionItemBean): booked ones carry the booker, past ones nobody. */
    static JsonArray sessionsOf(Req req, JsonObject p, String date) throws ApiError {
        day(date);
        JsonArray out = new JsonArray();
        JsonArray template = arr(p, "sessions");
        long now = System.currentTimeMillis();
        for (int i = 0; i < template.size(); i++) {
            JsonObject t = template.get(i).getAsJsonObject();
            JsonObject s = new JsonObject();
            String id = str(p, "id") + "_" + date + "_" + i;
            s.addProperty("id", id);
            s.addProperty("scheduleId", id);
            s.addProperty("name", str(p, "name"));
            s.addProperty("date", date);
            s.addProperty("begin", str(t, "begin"));
            s.addProperty("end", str(t, "end"));
            s.addProperty("schedulePrice", str(t, "price"));
            JsonObject booking = bookingOf(req, id);
            boolean past = time(date + " " + str(t, "begin"), "时段").getTime() < now;
            s.addProperty("reserve", booking != null || past);
            s.addProperty("enterpriseName", booking != null ? str(booking, "bookerName") : "");
            out.add(s);
        }
        return out;
    }

    /** The open order holding this session, if any. */
    static JsonObject bookingOf(Req req, String scheduleId) {
        for (JsonElement e : arr(area(req), "placeOrders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            if (status == 3 || status == 5) {
                continue;
            }
            for (JsonElement s : arr(o, "scheduleList")) {
                if (scheduleId.equals(str(s.getAsJsonObject(), "scheduleId"))) {
                    return o;
                }
            }
        }
        return null;
    }

    /** GET reservationPlace/getAllPlaceDateByPlaceId (placeId): the next 30 days, hasPlace 1 where a session is free. */
    static Object placeDays(Req req) throws ApiError {
        req.user();
        JsonObject p = place(req, req.need("placeId"));
        JsonArray out = new JsonArray();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat(DAY, Locale.CHINA);
        for (int i = 0; i < 30; i++) {
            String date = f.format(c.getTime());
            boolean free = false;
            for (JsonElement s : sessionsOf(req, p, date)) {
                free |= !s.getAsJsonObject().get("reserve").getAsBoolean();
            }
            JsonObject d = new JsonObject();
            d.addProperty("dateId", str(p, "id") + "_" + date);
            d.addProperty("hasPlace", free ? 1 : 0);
            d.addProperty("placeOpenDate", date);
            out.add(d);
            c.add(Calendar.DATE, 1);
        }
        return out;
    }

    /** GET reservationPlace/getScheduleInfoByPlaceIdAndPlaceDateId (placeId, placeDate): the sessions of that day. */
    static Object placeSessions(Req req) throws ApiError {
        req.user();
        return sessionsOf(req, place(req, req.need("placeId")), req.need("placeDate"));
    }

    static List<JsonObject> placeOrdersOf(Req req, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = arr(area(req), "placeOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (str(o, "userId").equals(str(user, "userId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Whether every session of the order is still ahead. */
    static boolean notStarted(JsonObject o) throws ApiError {
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(o, "scheduleList")) {
            JsonObject s = e.getAsJsonObject();
            if (time(str(s, "date") + " " + str(s, "begin"), "时段").getTime() < now) {
                return false;
            }
        }
        return true;
    }

    /** GET reservationPlace/getOrderCanUseCount: how many of the user's bookings are paid and still ahead. */
    static Object placeOrdersInUse(Req req) throws ApiError {
        int n = 0;
        for (JsonObject o : placeOrdersOf(req, req.user())) {
            if (o.get("status").getAsInt() == 2 && notStarted(o)) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    static JsonObject placeOrderView(Req req, JsonObject o, boolean detail) throws ApiError {
        JsonObject p = place(req, str(o, "placeId"));
        JsonObject v = new JsonObject();
        v.addProperty("orderId", str(o, "orderId"));
        v.addProperty("serialNumber", str(o, "serialNumber"));
        v.addProperty("placeName", str(p, "name"));
        v.addProperty("address", str(p, "address"));
        v.addProperty("referTime", str(o, "referTime"));
        v.addProperty("orderMoney", str(o, "orderMoney"));
        v.addProperty("payCategory", str(o, "payCategory"));
        v.add("payType", arr(o, "payType"));
        v.addProperty("aftersaleStatus", 0);
        v.addProperty("remark", str(o, "remark"));
        JsonArray schedules = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(o, "scheduleList")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject sv = s.deepCopy();
            sv.addProperty("strDateTime", str(s, "date") + " " + str(s, "begin") + "-" + str(s, "end"));
            boolean ahead = time(str(s, "date") + " " + str(s, "begin"), "时段").getTime() >= now;
            sv.addProperty("timeStatus", ahead ? 1 : 2);
            sv.addProperty("strTimeStatus", ahead ? "未开始" : "已结束");
            schedules.add(sv);
        }
        v.add("scheduleList", schedules);
        int status = o.get("status").getAsInt();
        if (detail) {
            v.addProperty("status", String.valueOf(status));
            v.addProperty("placeId", str(p, "id"));
            v.addProperty("placeCover", StartApi.url(req, str(p, "picUrl")));
            v.addProperty("subName", "场地预订");
            v.addProperty("storePhone", str(p, "phone"));
            v.addProperty("isInvoice", "0");
            v.addProperty("invoiceStatus", "0");
            v.addProperty("cancelBook", status == 2 && notStarted(o));
        } else {
            v.addProperty("status", status);
            v.addProperty("picUrl", StartApi.url(req, str(p, "picUrl")));
        }
        return v;
    }

    /** GET reservationPlace/getCMyOrderList (curPage, pageSize): the user's bookings, newest first. */
    static Object placeOrders(Req req) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonObject o : placeOrdersOf(req, req.user())) {
            out.add(placeOrderView(req, o, false));
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    static JsonObject placeOrder(Req req, JsonObject user) throws ApiError {
        String id = req.need("orderId");
        for (JsonElement e : arr(area(req), "placeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "orderId"))) {
                if (!str(o, "userId").equals(str(user, "userId"))) {
                    throw new ApiError(BackendServer.NO_PERMISSION, "无权查看该订单");
                }
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /** GET reservationPlace/getUserOrderDetail (orderId): a booking of the user (ReservationPlaceBean). */
    static Object placeOrderDetail(Req req) throws ApiError {
        return placeOrderView(req, placeOrder(req, req.user()), true);
    }

    /** GET reservationPlace/getParamBySerialNumber (serialNumber): FaceDeviceDto {hasParams 1 when the booked place has a face device, else 0}. */
    static Object placeFaceDevice(Req req) throws ApiError {
        JsonObject user = req.user();
        String no = req.need("serialNumber");
        for (JsonElement e : arr(area(req), "placeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (no.equals(str(o, "serialNumber"))) {
                if (!str(o, "userId").equals(str(user, "userId"))) {
                    throw new ApiError(BackendServer.NO_PERMISSION, "无权查看该订单");
                }
                JsonObject d = new JsonObject();
                d.addProperty("hasParams", "true".equals(str(place(req, str(o, "placeId")), "faceDevice")) ? 1 : 0);
                return d;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /** PUT reservationPlace/cancelOrder (orderId): closes a booking not yet paid; its sessions are free again. */
    static Object cancelPlaceOrder(Req req) throws ApiError {
        JsonObject o = placeOrder(req, req.user());
        if (o.get("status").getAsInt() != 1) {
            throw new ApiError(BUSINESS_FAIL, "该订单不是待付款订单，不能取消");
        }
        o.addProperty("status", 3);
        return null;
    }

    /** POST reservationPlace/cancelBook (orderId, cancelReason): cancels a paid booking before it starts. */
    static Object cancelPlaceBooking(Req req) throws ApiError {
        JsonObject o = placeOrder(req, req.user());
        String reason = req.need("cancelReason");
        if (o.get("status").getAsInt() != 2 || !notStarted(o)) {
            throw new ApiError(BUSINESS_FAIL, "该预订已开始或已关闭，不能取消");
        }
        o.addProperty("status", 3);
        o.addProperty("cancelReason", reason);
        return null;
    }

    /** The subCommunityId of the community's service with the subCode (this area's "subjects"); "" if none. */
    static String subCommunityId(Req req, String subCode, JsonObject community) {
        for (JsonElement e : arr(area(req), "subjects")) {
            JsonObject s = e.getAsJsonObject();
            if (subCode.equals(str(s, "subCode")) && str(s, "communityId").equals(str(community, "communityId"))) {
                return str(s, "subCommunityId");
            }
        }
        return "";
    }

    /** A service of the community (its store for orders), by its subCommunityId; null if none. */
    static JsonObject subject(Req req, String id) {
        for (JsonElement e : arr(area(req), "subjects")) {
            if (id.equals(str(e.getAsJsonObject(), "subCommunityId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * POST order/insertOrderInfo (multipart: subCommunityId, categoryMappingId, orderNumber, orderRemark,
     * communityId, addressId, userAddress, userName, userPhone, orderDate, orderTime, moneyType,
     * orderMoney, isOpenTime[, imageUrls]): a work order of a property service (repair, quote, ETC...),
     * awaiting the property (orderStatus 1), listed in order/getUserOrderList. With no address text, the address of
     * the user's house addressId names, or with no addressId the user's default address (the house lived in).
     * A day already past, no description or no address at all are refused. imageUrls is the JSON list the upload answered.
     */
    static Object addServiceOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        String subjectId = req.need("subCommunityId");
        String remark = req.param("orderRemark", "").trim();
        if (remark.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请描述您的需求");
        }
        // An order that carries no address text takes that of the house it names, else the user's default one (the house lived in).
        JsonObject address = null;
        if (req.param("userAddress", "").trim().isEmpty()) {
            address = req.param("addressId", "").isEmpty() ? (JsonObject) DoorApi.defaultAddress(req)
                    : DoorApi.address(req, user, req.store.house(req.param("addressId", "")));
            if (address == null) {
                throw new ApiError(BUSINESS_FAIL, "请选择服务地址");
            }
        }
        String date = req.param("orderDate", "");
        if (!date.isEmpty() && day(date).before(day(new SimpleDateFormat(DAY, Locale.CHINA).format(new Date())))) {
            throw new ApiError(BUSINESS_FAIL, "服务日期不能早于今天");
        }
        JsonArray all = arr(area(req), "serviceOrders");
        JsonObject o = new JsonObject();
        String no = "SV" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (all.size() + 1);
        o.addProperty("orderId", "sv" + (all.size() + 1));
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("serialNumber", no);
        o.addProperty("subHandle", "0");
        o.addProperty("subCommunityId", subjectId);
        o.addProperty("customName", str(subject(req, subjectId), "subName"));
        for (String f : new String[]{"categoryMappingId", "orderNumber", "communityId", "addressId", "userAddress", "userName",
                "userPhone", "orderDate", "orderTime", "isOpenTime"}) {
            o.addProperty(f, req.param(f, ""));
        }
        if (address != null) {
            o.addProperty("addressId", str(address, "addrId"));
            o.addProperty("userAddress", str(address, "addressStr"));
            o.addProperty("userName", str(address, "receiveUser"));
            o.addProperty("userPhone", str(address, "phone"));
        }
        o.addProperty("orderRemark", remark);
        o.addProperty("moneyType", Integer.parseInt(req.param("moneyType", "0").isEmpty() ? "0" : req.param("moneyType", "0")));
        o.addProperty("orderMoney", req.param("orderMoney", "0"));
        o.addProperty("orderMoneyTotal", req.param("orderMoney", "0"));
        o.addProperty("orderStatus", 1);
        String images = req.param("imageUrls", "");
        o.add("picList", images.trim().isEmpty() ? new JsonArray() : new com.google.gson.JsonParser().parse(images).getAsJsonArray());
        o.add("orderItem", new JsonArray());
        o.add("payType", new JsonArray());
        o.addProperty("dealTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        all.add(o);
        return null;
    }

    /** GET server/subInfo/{subCommunityId}: a service of the community with the store its orders go to (BusinessBean). */
    static Object subjectInfo(Req req) throws ApiError {
        req.user();
        JsonObject s = subject(req, req.need("subCommunityId"));
        if (s == null) {
            throw new ApiError(BUSINESS_FAIL, "服务不存在");
        }
        return s;
    }

    /**
     * GET reservationPlace/getPayTypeByObjectId (objectId: the community, businessType, isGroupBuy,
     * placeId): how a booking of the place is paid (PayTypeResp): online (1) when it has a price.
     */
    static Object placePayTypes(Req req) throws ApiError {
        req.user();
        JsonObject p = place(req, req.need("placeId"));
        if (!req.need("objectId").equals(str(p, "communityId"))) {
            throw new ApiError(BUSINESS_FAIL, "该场地不属于当前小区");
        }
        JsonObject d = ShopApi.payWays(new String[][]{{"1", "在线支付"}});
        d.addProperty("orderProcess", "");
        return d;
    }

    /**
     * POST reservationPlace/addOrder (payCategory, orderInfo: OrderListInfo JSON with placeId and
     * scheduleIdList): books free sessions of a place of the user's community; the booking waits for
     * payment (status 1) and holds its sessions (PayInfo). A taken, past or unknown session, no session
     * or an amount other than the sessions' prices are refused.
     */
    static Object addPlaceOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject info;
        try {
            info = BackendServer.GSON.fromJson(req.need("orderInfo"), JsonObject.class);
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "订单信息不正确");
        }
        JsonObject p = place(req, str(info, "placeId"));
        if (!communityId(req, user).equals(str(p, "communityId"))) {
            throw new ApiError(BackendServer.NO_PERMISSION, "该场地不属于当前小区");
        }
        JsonArray ids = arr(info, "scheduleIdList");
        if (ids.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择预订时段");
        }
        JsonArray chosen = new JsonArray();
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        for (JsonElement id : ids) {
            String sid = id.getAsString();
            String prefix = str(p, "id") + "_";
            String date = sid.startsWith(prefix) && sid.lastIndexOf('_') > prefix.length()
                    ? sid.substring(prefix.length(), sid.lastIndexOf('_')) : "";
            JsonObject found = null;
            for (JsonElement e : date.isEmpty() ? new JsonArray() : sessionsOf(req, p, date)) {
                if (sid.equals(str(e.getAsJsonObject(), "scheduleId"))) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new ApiError(BUSINESS_FAIL, "预订时段不存在");
            }
            if (found.get("reserve").getAsBoolean()) {
                throw new ApiError(BUSINESS_FAIL, "该时段已被预订，请重新选择");
            }
            JsonObject s = new JsonObject();
            s.addProperty("scheduleId", sid);
            s.addProperty("date", date);
            s.addProperty("begin", str(found, "begin"));
            s.addProperty("end", str(found, "end"));
            s.addProperty("schedulePrice", str(found, "schedulePrice"));
            chosen.add(s);
            money = money.add(new java.math.BigDecimal(str(found, "schedulePrice")));
        }
        if (new java.math.BigDecimal(str(info, "orderMoney").isEmpty() ? "-1" : str(info, "orderMoney")).compareTo(money) != 0) {
            throw new ApiError(BUSINESS_FAIL, "订单金额有变动，请刷新后重试");
        }
        JsonArray all = arr(area(req), "placeOrders");
        JsonObject o = new JsonObject();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        o.addProperty("orderId", "po" + (all.size() + 1) + "-" + str(user, "userId"));
        o.addProperty("serialNumber", "RP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (all.size() + 1));
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("bookerName", str(user, "userName"));
        o.addProperty("placeId", str(p, "id"));
        o.addProperty("status", 1);
        o.addProperty("referTime", now);
        o.addProperty("orderMoney", money.toPlainString());
        o.addProperty("payCategory", req.param("payCategory", ""));
        JsonArray payType = new JsonArray();
        payType.add(1);
        payType.add(12);
        o.add("payType", payType);
        o.addProperty("remark", str(info, "orderRemark"));
        o.add("scheduleList", chosen);
        all.add(o);
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", str(o, "orderId"));
        pay.addProperty("orderMoney", money.toPlainString());
        pay.addProperty("money", money.toPlainString());
        pay.add("payType", payType);
        pay.addProperty("abnormalStauts", 0);
        pay.addProperty("referTime", now);
        return pay;
    }
}
