// Stand-in for the app's backend (not available): what follows an order (delivery tracking, after-sales,
// appraisals), flash-sale / group-buy sessions and recommended stores. The orders themselves are the
// shop area's (ShopApi); this area's own data starts from seed-order.json.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class OrderApi {

    /** Order states (ServerOrderInfo.orderStatus) as the app names them. */
    static final int TO_APPRAISE = 3;
    static final int COMPLETED = 4;

    /** After-sale stages (Utils.getAfterSale): 1 awaiting handling ... 5 done, 6 cancelled, 7 closed. */
    static final int STAGE_WAITING = 1;
    static final int STAGE_CANCELLED = 6;

    private OrderApi() {
    }

    static void register(BackendServer s) {
        // The orders of this area's seed (received ones, with shipments) join the user's orders the shop area holds.
        JsonObject shop = s.store().area("shop");
        if (!shop.has("orders")) {
            shop.add("orders", new JsonArray());
        }
        shop.getAsJsonArray("orders").addAll(arr(s.store().area("order"), "orders"));
        s.route("GET", "afterSales/getLogisticsList", OrderApi::logisticsList);
        s.route("GET", "getExpressDetails", OrderApi::expressDetails);
        s.route("GET", "afterSales/afterSalesDetailsList", OrderApi::afterSalesList);
        s.route("POST", "afterSales/submitAfterSales", OrderApi::submitAfterSales);
        s.route("GET", "afterSales/afterSalesDetail/{orderServiceId}", OrderApi::afterSalesDetail);
        s.route("PUT", "afterSales/cancelAfterSalesSubmit", OrderApi::cancelAfterSales);
        s.route("GET", "afterSales/submitAfterSalesDetail/{orderServiceId}", OrderApi::afterSalesForm);
        s.route("PUT", "afterSales/updateLogistics", OrderApi::updateLogistics);
        s.route("GET", "getExpCompanyList", OrderApi::couriers);
        s.route("GET", "getExpCompanyListByExpNum", OrderApi::couriersOfNumber);
        s.route("GET", "getExpressNumberWhetherMatch", OrderApi::numberMatches);
        s.route("GET", "serverShu/order/detail", OrderApi::orderForAppraisal);
        s.route("GET", "serverShu/order/appraise", OrderApi::orderAppraisal);
        s.route("POST", "serverShu/serviceRating", OrderApi::rate);
        s.route("POST", "serverShu/product/appraiseList", OrderApi::productAppraisals);
        s.route("POST", "serverShu/product/appraiseCount", OrderApi::productAppraisalCount);
        s.route("GET", "serverShu/store/appraiseList", OrderApi::storeAppraisals);
        s.route("GET", "server/appraiseList", OrderApi::storeAppraisals);
        s.route("GET", "seckill/getSeckillTabs", OrderApi::seckillTabs);
        s.route("GET", "seckill/getSeckillProducts", OrderApi::seckillProducts);
        s.route("GET", "shopGoods/getRecommendStoreInfoList", OrderApi::recommendedStores);
        s.route("GET", "joinUserOrder/getJoinUserList", OrderApi::joinUserList);
        s.route("POST", "joinUserOrder/addJoinUser", OrderApi::addJoinUser);
        s.route("PUT", "joinUserOrder/updateJoinUser", OrderApi::updateJoinUser);
        s.route("POST", "joinUserOrder/saveJoinUserOrder", OrderApi::saveJoinUserOrder);
        s.route("GET", "joinUserOrder/getJoinUserListByOrderId", OrderApi::joinUsersOfOrder);
        s.route("GET", "grant/givingPage", OrderApi::givingPage);
        s.route("GET", "order/getOrderDealList", OrderApi::dealList);
        s.route("GET", "groupOrder/getOrderDetailInfo", OrderApi::groupOfOrder);
        s.route("GET", "groupOrder/getGroupOrderGoodsInfo", OrderApi::groupGoodsInfo);
        s.route("GET", "groupOrder/getGroupBuyingList", OrderApi::groupBuyingList);
        s.route("POST", "groupOrder/addGroupOrder", OrderApi::addGroupOrder);
    }

    static JsonObject area(Req req) {
        return req.store.area("order");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The shipments the store sent for an order: {orderId: [{productName, expFirmCode, expCompany, expNo, trace}]}. */
    private static JsonArray shipments(Req req, String orderId) {
        JsonObject all = area(req).getAsJsonObject("logistics");
        return all != null && all.has(orderId) ? all.getAsJsonArray(orderId) : new JsonArray();
    }

    /**
     * GET afterSales/getLogisticsList (orderId): the order's shipments (LogisticsListInfo), each with
     * its latest trace line (expMark, expTime); a shipment not yet collected has no number.
     */
    static Object logisticsList(Req req) throws ApiError {
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : shipments(req, str(order, "orderId"))) {
            JsonObject s = e.getAsJsonObject();
            JsonArray trace = arr(s, "trace");
            JsonObject o = new JsonObject();
            o.addProperty("orderId", str(order, "orderId"));
            o.addProperty("productName", str(s, "productName"));
            o.addProperty("expFirmCode", str(s, "expFirmCode"));
            o.addProperty("expNo", str(s, "expNo"));
            o.addProperty("expMark", trace.size() == 0 ? "" : str(trace.get(0).getAsJsonObject(), "context"));
            o.addProperty("expTime", trace.size() == 0 ? "" : str(trace.get(0).getAsJsonObject(), "ftime"));
            out.add(o);
        }
        return out;
    }

    /**
     * GET getExpressDetails (expCode, expNum, orderId): the trace of one shipment of the order
     * (LogisticsInfo), newest line first; a number the order was not sent with: 106.
     */
    static Object expressDetails(Req req) throws ApiError {
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        String expNum = req.need("expNum");
        String expCode = req.param("expCode", "");
        for (JsonElement e : shipments(req, str(order, "orderId"))) {
            JsonObject s = e.getAsJsonObject();
            if (expNum.equals(str(s, "expNo")) && (expCode.isEmpty() || expCode.equals(str(s, "expFirmCode")))) {
                JsonObject o = new JsonObject();
                o.addProperty("expCompany", str(s, "expCompany"));
                o.addProperty("expNum", expNum);
                o.addProperty("productName", str(s, "productName"));
                o.add("expContext", arr(s, "trace"));
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "未查到该快递单号的物流信息");
    }

    static JsonArray afterSales(Req req) {
        if (!area(req).has("afterSales")) {
            area(req).add("afterSales", new JsonArray());
        }
        return area(req).getAsJsonArray("afterSales");
    }

    /** The user's after-sale application with the id; unknown or another user's: 106. */
    static JsonObject afterSaleOf(Req req, String id) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : afterSales(req)) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(str(a, "orderServiceId")) && userId.equals(str(a, "userId"))) {
                return a;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "售后申请不存在");
    }

    /** GET afterSales/afterSalesDetailsList (curPage, pageSize, orderId optional): the user's applications (AfterSaleLists), newest first. */
    static Object afterSalesList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String orderId = req.param("orderId", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : afterSales(req)) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(str(a, "userId")) && (orderId.isEmpty() || orderId.equals(str(a, "orderId")))) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "intime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"orderServiceId", "orderId", "orderSerialNumber", "serialNumber", "intime", "storeName", "productList"}) {
                o.addProperty(k, str(a, k));
            }
            o.addProperty("stage", a.get("stage").getAsInt());
            o.addProperty("type", a.get("type").getAsInt());
            out.add(o);
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    private static JsonObject item(JsonObject order, String itemId) throws ApiError {
        for (JsonElement e : arr(order, "orderItem")) {
            if (itemId.equals(str(e.getAsJsonObject(), "itemId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单中没有该商品");
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /**
     * POST afterSales/submitAfterSales (orderId, itemId, reason, explain): applies for the return of
     * one item of an order that was received (awaiting appraisal or completed); the item must have no
     * application under way (service status 0, or 6/7 after one was cancelled or closed) and the
     * order no finished after-sale. The item and order then show it as awaiting handling (stage 1).
     * Answers ReturnGoodsResp {orderServiceId}.
     */
    static synchronized Object submitAfterSales(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        JsonObject item = item(order, req.need("itemId"));
        String reason = req.need("reason");
        int status = order.get("orderStatus").getAsInt();
        if (status != TO_APPRAISE && status != COMPLETED) {
            throw new ApiError(BUSINESS_FAIL, "订单当前状态不可申请售后");
        }
        int service = intOf(item, "serviceStatus");
        if ((service != 0 && service != 6 && service != 7) || intOf(order, "isAfterSales") != 0) {
            throw new ApiError(BUSINESS_FAIL, "该商品已申请售后");
        }
        JsonObject a = new JsonObject();
        String id = "as" + (afterSales(req).size() + 1) + "-" + System.nanoTime() % 100000;
        a.addProperty("orderServiceId", id);
        a.addProperty("userId", str(user, "userId"));
        a.addProperty("orderId", str(order, "orderId"));
        a.addProperty("itemId", str(item, "itemId"));
        a.addProperty("orderSerialNumber", str(order, "serialNumber"));
        a.addProperty("serialNumber", "SH" + System.currentTimeMillis() % 10000000000L);
        a.addProperty("intime", now());
        a.addProperty("stage", STAGE_WAITING);
        a.addProperty("type", 2);
        a.addProperty("needBackProduct", 1);
        a.addProperty("storeName", str(order, "storeName"));
        a.addProperty("productList", str(item, "itemName") + " x" + str(item, "itemNum"));
        a.addProperty("reason", reason);
        a.addProperty("explain", req.param("explain", ""));
        a.addProperty("expNo", "");
        JsonArray progress = new JsonArray();
        progress.add(line("提交售后申请：" + reason));
        a.add("dataList", progress);
        afterSales(req).add(a);
        item.addProperty("serviceStatus", STAGE_WAITING);
        order.addProperty("isAftersalesIng", 1);
        order.addProperty("hasAfterSalesLog", 1);
        JsonObject d = new JsonObject();
        d.addProperty("orderServiceId", id);
        return d;
    }

    private static JsonObject line(String content) {
        JsonObject l = new JsonObject();
        l.addProperty("content", content);
        l.addProperty("time", now());
        return l;
    }

    /** GET afterSales/afterSalesDetail/{orderServiceId}: the progress (ApplyScheduleBean), newest line first. */
    static Object afterSalesDetail(Req req) throws ApiError {
        JsonObject a = afterSaleOf(req, req.need("orderServiceId"));
        JsonObject o = new JsonObject();
        o.addProperty("type", a.get("type").getAsInt());
        o.addProperty("stage", a.get("stage").getAsInt());
        o.addProperty("needBackProduct", a.get("needBackProduct").getAsInt());
        o.addProperty("expNo", str(a, "expNo"));
        JsonArray lines = new JsonArray();
        JsonArray all = arr(a, "dataList");
        for (int i = all.size() - 1; i >= 0; i--) {
            lines.add(all.get(i));
        }
        o.add("dataList", lines);
        return o;
    }

    /**
     * PUT afterSales/cancelAfterSalesSubmit (id): withdraws an application the store has not yet
     * handled (stage 1); the item may be applied for again. Any other stage: 106.
     */
    static synchronized Object cancelAfterSales(Req req) throws ApiError {
        JsonObject a = afterSaleOf(req, req.need("id"));
        if (a.get("stage").getAsInt() != STAGE_WAITING) {
            throw new ApiError(BUSINESS_FAIL, "售后申请已处理，不可撤销");
        }
        a.addProperty("stage", STAGE_CANCELLED);
        arr(a, "dataList").add(line("用户撤销了售后申请"));
        JsonObject order = ShopApi.orderOf(req, str(a, "orderId"));
        item(order, str(a, "itemId")).addProperty("serviceStatus", STAGE_CANCELLED);
        order.addProperty("isAftersalesIng", 0);
        return null;
    }

    /** GET afterSales/submitAfterSalesDetail/{orderServiceId}: the application as filed (ApplyFormBean), with its item and waybill. */
    static Object afterSalesForm(Req req) throws ApiError {
        JsonObject a = afterSaleOf(req, req.need("orderServiceId"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"orderId", "orderSerialNumber", "serialNumber", "storeName", "intime", "reason", "explain"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("type", a.get("type").getAsInt());
        o.addProperty("stage", a.get("stage").getAsInt());
        o.add("pics", new JsonArray());
        o.addProperty("expressNo", str(a, "expNo"));
        o.addProperty("expressCode", str(a, "expCode"));
        o.add("product", item(ShopApi.orderOf(req, str(a, "orderId")), str(a, "itemId")));
        return o;
    }

    /** The couriers (ExpressBean: id, type the index letter, expCode, expFirm), from the seed. */
    private static JsonArray courierList(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "couriers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("numberPattern");
            c.remove("common");
            out.add(c);
        }
        return out;
    }

    /** GET getExpCompanyList: the couriers, those in common use (commList) and all of them (expressCompanyList). */
    static Object couriers(Req req) throws ApiError {
        req.user();
        JsonArray common = new JsonArray();
        JsonArray all = courierList(req);
        for (int i = 0; i < all.size(); i++) {
            if (arr(area(req), "couriers").get(i).getAsJsonObject().get("common").getAsBoolean()) {
                JsonObject c = all.get(i).getAsJsonObject().deepCopy();
                c.addProperty("type", "常用");
                common.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("commList", common);
        d.add("expressCompanyList", all);
        return d;
    }

    /** Whether the waybill number has the form of the courier's numbers. */
    private static boolean numberOf(JsonObject courier, String expNum) {
        return expNum.matches(str(courier, "numberPattern"));
    }

    /** GET getExpCompanyListByExpNum (expNum): the couriers whose numbers have that form (EmsBean: expFirm, expCode). */
    static Object couriersOfNumber(Req req) throws ApiError {
        String expNum = req.need("expNum").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "couriers")) {
            JsonObject c = e.getAsJsonObject();
            if (numberOf(c, expNum)) {
                JsonObject o = new JsonObject();
                o.addProperty("expFirm", str(c, "expFirm"));
                o.addProperty("expCode", str(c, "expCode"));
                out.add(o);
            }
        }
        return out;
    }

    /** The courier with the code; unknown: 106. */
    private static JsonObject courierOf(Req req, String expCode) throws ApiError {
        for (JsonElement e : arr(area(req), "couriers")) {
            if (expCode.equals(str(e.getAsJsonObject(), "expCode"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "请选择物流公司");
    }

    /** GET getExpressNumberWhetherMatch (expNum, comCode): success when the number has the form of the courier's; else 106. */
    static Object numberMatches(Req req) throws ApiError {
        JsonObject c = courierOf(req, req.need("comCode"));
        if (!numberOf(c, req.need("expNum").trim())) {
            throw new ApiError(BUSINESS_FAIL, "运单号与物流公司不匹配");
        }
        return null;
    }

    /**
     * PUT afterSales/updateLogistics (id, expressNo, expressCode): the waybill of the goods sent back
     * for an application the store agreed to (stage 2, goods to send back, no waybill yet); the
     * number must fit the courier. The goods are then on their way back (stage 3). Any other: 106.
     */
    static synchronized Object updateLogistics(Req req) throws ApiError {
        JsonObject a = afterSaleOf(req, req.need("id"));
        JsonObject c = courierOf(req, req.need("expressCode"));
        String expNo = req.need("expressNo").trim();
        if (a.get("stage").getAsInt() != 2 || a.get("needBackProduct").getAsInt() != 1 || !str(a, "expNo").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "售后申请当前不可填写运单");
        }
        if (!numberOf(c, expNo)) {
            throw new ApiError(BUSINESS_FAIL, "运单号与物流公司不匹配");
        }
        a.addProperty("expNo", expNo);
        a.addProperty("expCode", str(c, "expCode"));
        a.addProperty("stage", 3);
        arr(a, "dataList").add(line("已寄回商品：" + str(c, "expFirm") + " " + expNo));
        item(ShopApi.orderOf(req, str(a, "orderId")), str(a, "itemId")).addProperty("serviceStatus", 3);
        return null;
    }

    /** The products of an order as OrderProductItem / OrderProductAppraise lines. */
    private static JsonArray productLines(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(order, "orderItem")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("orderId", str(order, "orderId"));
            p.addProperty("orderDetailId", str(order, "orderId") + "-" + str(it, "itemId"));
            p.addProperty("productId", str(it, "itemId"));
            p.addProperty("productName", str(it, "itemName"));
            p.addProperty("productCoverimg", str(it, "itemPic"));
            out.add(p);
        }
        return out;
    }

    /** GET serverShu/order/detail (orderId): what the appraisal page shows of an order (OrderDetailForCommentBean). */
    static Object orderForAppraisal(Req req) throws ApiError {
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        JsonObject o = new JsonObject();
        o.addProperty("orderServiceId", str(order, "orderId"));
        o.addProperty("subImg", "");
        o.add("orderDetailList", productLines(order));
        return o;
    }

    /** GET serverShu/order/appraise (orderId): the appraisal given (OrderDetailAppraiseBean); none yet: 106. */
    static Object orderAppraisal(Req req) throws ApiError {
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        if (!order.has("appraisal")) {
            throw new ApiError(BUSINESS_FAIL, "该订单尚未评价");
        }
        return order.getAsJsonObject("appraisal");
    }

    /**
     * POST serverShu/serviceRating (orderId, objId, appraiseQuality, appraiseSpeed 1-5, appraiseContent,
     * appraiseImgs JSON list, orderDetailAppraise JSON list of product scores, appraiseAgain 0 new /
     * 1 change): stores the appraisal of an order awaiting it, which completes the order; a change
     * is only for an order already appraised, and only once (appraise.appraiseAgain "0" until then),
     * keeping the appraise it replaces as oldAppraise.
     * A score outside 1-5: 106.
     */
    static synchronized Object rate(Req req) throws ApiError {
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        boolean again = "1".equals(req.param("appraiseAgain", "0"));
        int quality = req.intParam("appraiseQuality", 0);
        int speed = req.intParam("appraiseSpeed", 0);
        if (quality < 1 || quality > 5 || speed < 1 || speed > 5) {
            throw new ApiError(BUSINESS_FAIL, "请为服务评分");
        }
        if (again ? !order.has("appraisal") : order.get("orderStatus").getAsInt() != TO_APPRAISE) {
            throw new ApiError(BUSINESS_FAIL, "订单当前状态不可评价");
        }
        if (again && "1".equals(str(order.getAsJsonObject("appraise"), "appraiseAgain"))) {
            throw new ApiError(BUSINESS_FAIL, "评价只能修改一次");
        }
        JsonArray products = new JsonArray();
        String given = req.param("orderDetailAppraise", "");
        if (!given.isEmpty()) {
            try {
                products = JsonParser.parseString(given).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(BUSINESS_FAIL, "评价信息不正确");
            }
        }
        for (JsonElement e : products) {
            int score = intOf(e.getAsJsonObject(), "productScore");
            if (score < 1 || score > 5) {
                throw new ApiError(BUSINESS_FAIL, "请为商品评分");
            }
        }
        JsonArray images = new JsonArray();
        String imgs = req.param("appraiseImgs", "");
        if (!imgs.isEmpty()) {
            try {
                images = JsonParser.parseString(imgs).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new ApiError(BUSINESS_FAIL, "评价图片不正确");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("orderId", str(order, "orderId"));
        a.addProperty("appraiseQuality", String.valueOf(quality));
        a.addProperty("appraiseSpeed", String.valueOf(speed));
        a.addProperty("appraiseContent", req.param("appraiseContent", ""));
        a.add("appraiseImgs", images);
        a.addProperty("storeLogo", "");
        a.add("orderDetailAppraise", products);
        a.addProperty("appraiseTime", now());
        order.add("appraisal", a);
        JsonObject shown = new JsonObject();
        shown.addProperty("appraiseQuality", quality);
        shown.addProperty("appraiseSpeed", speed);
        shown.addProperty("appraiseContent", req.param("appraiseContent", ""));
        shown.add("appraiseImgList", images);
        shown.addProperty("appraiseAgain", again ? "1" : "0");
        shown.addProperty("appraiseTime", now());
        shown.addProperty("isReply", "0");
        shown.addProperty("replyContent", "");
        if (again) {
            order.add("oldAppraise", order.get("appraise"));
        }
        order.add("appraise", shown);
        order.addProperty("orderStatus", COMPLETED);
        return null;
    }

    /** The appraised orders, newest appraisal first. */
    private static List<JsonObject> appraisedOrders(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(req.store.area("shop"), "orders")) {
            if (e.getAsJsonObject().has("appraisal")) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o.getAsJsonObject("appraisal"), "appraiseTime")).reversed());
        return out;
    }

    /** The product's appraisals as ProductComment: the score, text and images each rater gave it, with the rater's name and picture. */
    static List<JsonObject> productComments(Req req, String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : appraisedOrders(req)) {
            JsonObject a = order.getAsJsonObject("appraisal");
            JsonObject user = req.store.users.get(str(order, "userId"));
            for (JsonElement e : arr(a, "orderDetailAppraise")) {
                JsonObject p = e.getAsJsonObject();
                if (!productId.equals(str(p, "productId"))) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("nickName", str(user, "nickName"));
                c.addProperty("headPicName", str(user, "headPicName"));
                c.addProperty("productScore", String.valueOf(intOf(p, "productScore")));
                c.addProperty("appraiseContent", str(p, "appraiseContent"));
                c.addProperty("appraiseTimeStr", str(a, "appraiseTime"));
                c.addProperty("skuProperties", skuOf(order, productId));
                c.add("appraiseImgs", p.has("appraiseImgs") ? p.get("appraiseImgs") : new JsonArray());
                c.addProperty("replyContent", "");
                out.add(c);
            }
        }
        return out;
    }

    private static String skuOf(JsonObject order, String productId) {
        for (JsonElement e : arr(order, "orderItem")) {
            if (productId.equals(str(e.getAsJsonObject(), "itemId"))) {
                return str(e.getAsJsonObject(), "skuProperties");
            }
        }
        return "";
    }

    /** Whether the comment falls under the filter (ProductCommentActivity's tabs): 0 all, 5 good (4-5 stars), 3 general (2-3), 1 bad (1), 6 with images. */
    private static boolean underFilter(JsonObject c, String filter) {
        int score = intOf(c, "productScore");
        switch (filter) {
            case "5":
                return score >= 4;
            case "3":
                return score == 2 || score == 3;
            case "1":
                return score == 1;
            case "6":
                return arr(c, "appraiseImgs").size() > 0;
            default:
                return true;
        }
    }

    /**
     * POST serverShu/product/appraiseList (productId, appraiseFilter, hasWord "1" only those with a text,
     * curPage, pageSize): a page of the product's comments (ProductComment).
     */
    static Object productAppraisals(Req req) throws ApiError {
        boolean hasWord = "1".equals(req.param("hasWord", "0"));
        String filter = req.param("appraiseFilter", "0");
        JsonArray out = new JsonArray();
        for (JsonObject c : productComments(req, req.need("productId"))) {
            if (underFilter(c, filter) && (!hasWord || !str(c, "appraiseContent").isEmpty())) {
                out.add(c);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** POST serverShu/product/appraiseCount (productId): how many comments each tab holds and the share of good ones (ProductAppraiseCount). */
    static Object productAppraisalCount(Req req) throws ApiError {
        List<JsonObject> all = productComments(req, req.need("productId"));
        int[] counts = new int[4];
        String[] filters = {"5", "3", "1", "6"};
        for (JsonObject c : all) {
            for (int i = 0; i < filters.length; i++) {
                counts[i] += underFilter(c, filters[i]) ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("satisfaction", (all.isEmpty() ? 0 : counts[0] * 100 / all.size()) + "%");
        o.addProperty("allCount", String.valueOf(all.size()));
        o.addProperty("goodCount", String.valueOf(counts[0]));
        o.addProperty("generalCount", String.valueOf(counts[1]));
        o.addProperty("badCount", String.valueOf(counts[2]));
        o.addProperty("imgCount", String.valueOf(counts[3]));
        return o;
    }

    /**
     * GET serverShu/store/appraiseList (storeId) and server/appraiseList (subCommunityId), with
     * includeContent "1" only those with a text, curPage, pageSize: a page of the appraisals of the
     * store's orders (OnlineShoppingCommentBean), newest first.
     */
    static Object storeAppraisals(Req req) throws ApiError {
        String storeId = req.param("storeId", req.param("subCommunityId", ""));
        boolean withText = "1".equals(req.param("includeContent", "0"));
        JsonArray out = new JsonArray();
        for (JsonObject order : appraisedOrders(req)) {
            JsonObject a = order.getAsJsonObject("appraisal");
            if (!storeId.equals(str(order, "storeId")) || (withText && str(a, "appraiseContent").isEmpty())) {
                continue;
            }
            JsonObject user = req.store.users.get(str(order, "userId"));
            JsonObject shown = order.getAsJsonObject("appraise");
            JsonObject c = new JsonObject();
            c.addProperty("appraiseUser", str(order, "userId"));
            c.addProperty("nickName", str(user, "nickName"));
            c.addProperty("headPicName", str(user, "headPicName"));
            c.addProperty("appraiseContent", str(a, "appraiseContent"));
            c.addProperty("appraiseQuality", str(a, "appraiseQuality"));
            c.addProperty("appraiseSpeed", str(a, "appraiseSpeed"));
            c.addProperty("appraiseTime", str(a, "appraiseTime"));
            c.addProperty("appraiseTimeStr", str(a, "appraiseTime"));
            c.add("appraiseImgs", arr(a, "appraiseImgs"));
            c.addProperty("isReply", str(shown, "isReply"));
            c.addProperty("replyContent", str(shown, "replyContent"));
            out.add(c);
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** The sessions of today and tomorrow from the seed's clocks (start "HH:mm", hours long), in China time. */
    private static List<JsonObject> sessions(Req req, String areaCode) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        full.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (int d = 0; d < 2; d++) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            c.add(Calendar.DAY_OF_MONTH, d);
            String date = day.format(c.getTime());
            for (JsonElement e : arr(area(req), "seckillSessions")) {
                JsonObject s = e.getAsJsonObject();
                JsonArray areas = arr(s, "areaCodes");
                if (areas.size() > 0 && (areaCode == null || !areas.contains(new com.google.gson.JsonPrimitive(areaCode)))) {
                    continue;
                }
                try {
                    long start = full.parse(date + " " + str(s, "startClock") + ":00").getTime();
                    long end = start + s.get("hours").getAsLong() * 3600000L;
                    if (end <= now) {
                        continue;
                    }
                    JsonObject t = new JsonObject();
                    t.addProperty("promotionId", str(s, "sessionId") + "@" + date);
                    t.addProperty("startTime", full.format(new Date(start)));
                    t.addProperty("endTime", full.format(new Date(end)));
                    t.addProperty("countTime", (start > now ? start : end) - now);
                    t.addProperty("status", start > now ? "1" : "2");
                    out.add(t);
                } catch (java.text.ParseException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject t) -> str(t, "startTime")));
        return out;
    }

    /** GET seckill/getSeckillTabs (areaCode): the sessions not yet over (SeckillTabBean), soonest first; status 1 to come, 2 on. */
    static Object seckillTabs(Req req) {
        JsonArray out = new JsonArray();
        sessions(req, req.param("areaCode")).forEach(out::add);
        return out;
    }

    /** GET seckill/getSeckillProducts (discountGroupId: a session of the tabs): its products (SeckillItemBean) with the shop's prices; unknown: 106. */
    static Object seckillProducts(Req req) throws ApiError {
        String id = req.need("discountGroupId");
        String sessionId = id.contains("@") ? id.substring(0, id.indexOf('@')) : id;
        for (JsonElement e : arr(area(req), "seckillSessions")) {
            JsonObject s = e.getAsJsonObject();
            if (!sessionId.equals(str(s, "sessionId"))) {
                continue;
            }
            JsonArray out = new JsonArray();
            for (JsonElement pe : arr(s, "products")) {
                JsonObject sp = pe.getAsJsonObject();
                JsonObject p = ShopApi.product(req, str(sp, "productId"));
                JsonObject o = new JsonObject();
                o.addProperty("productId", str(p, "productId"));
                o.addProperty("image", "");
                o.addProperty("name", str(p, "productName"));
                o.addProperty("skuInfo", "");
                o.addProperty("promoPrice", str(sp, "promoPrice"));
                o.addProperty("normalPrice", str(p, "productPrice"));
                o.addProperty("soldNumber", intOf(sp, "soldNumber"));
                o.addProperty("totalNumber", intOf(sp, "totalNumber"));
                out.add(o);
            }
            return out;
        }
        throw new ApiError(BUSINESS_FAIL, "活动场次不存在");
    }

    /**
     * GET shopGoods/getRecommendStoreInfoList (province, city, area, curPage, pageSize): the recommended
     * stores (RecommendShopInfo) of the user's city, or of all cities when none is known, best rated first.
     */
    static Object recommendedStores(Req req) throws ApiError {
        String city = req.param("city", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(area(req), "recommendStores")) {
            JsonObject s = e.getAsJsonObject();
            if (city.isEmpty() || city.equals(str(s, "city"))) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingDouble((JsonObject s) -> Double.parseDouble(str(s, "storeScore"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"storeId", "storeName", "storeLogo", "storeNotice", "storeScore"}) {
                o.addProperty(k, str(s, k));
            }
            out.add(o);
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** The user's saved participants (ChooseMember), students (userType 1) and travellers (2). */
    static JsonArray joinUsers(Req req) {
        if (!area(req).has("joinUsers")) {
            area(req).add("joinUsers", new JsonArray());
        }
        return area(req).getAsJsonArray("joinUsers");
    }

    private static JsonObject joinUserOf(Req req, String userId, String joinUserId) throws ApiError {
        for (JsonElement e : joinUsers(req)) {
            JsonObject m = e.getAsJsonObject();
            if (joinUserId.equals(str(m, "joinUserId")) && userId.equals(str(m, "ownerId"))) {
                return m;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "参与人不存在");
    }

    private static JsonObject member(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("ownerId");
        return o;
    }

    /** GET joinUserOrder/getJoinUserList (userType, orderId): the user's participants of that kind. */
    static Object joinUserList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String type = req.need("userType");
        JsonArray out = new JsonArray();
        for (JsonElement e : joinUsers(req)) {
            JsonObject m = e.getAsJsonObject();
            if (userId.equals(str(m, "ownerId")) && type.equals(str(m, "userType"))) {
                out.add(member(m));
            }
        }
        return out;
    }

    /** Name (2 to 20 characters) and, as the app's form asks, a student's birthday and a traveller's ID card number (18 characters) are required. */
    private static void fillJoinUser(Req req, JsonObject m, String type) throws ApiError {
        String name = req.need("userName");
        String card = req.param("cardNum", "").trim();
        if (name.length() < 2 || name.length() > 20) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的姓名");
        }
        if ("2".equals(type) && !card.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的身份证号");
        }
        if ("1".equals(type) && req.param("birthday", "").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择出生日期");
        }
        m.addProperty("userName", name);
        m.addProperty("cardNum", card);
        m.addProperty("birthday", req.param("birthday", ""));
        m.addProperty("sex", req.param("sex", ""));
        m.addProperty("passportNumber", req.param("passportNumber", ""));
        String image = MineApi.firstImage(req.param("imageUrls", ""));
        m.addProperty("headPicName", image.isEmpty() ? str(m, "headPicName") : image);
    }

    /** POST joinUserOrder/addJoinUser (userName, cardNum, birthday, sex, passportNumber, imageUrls, userType): a new participant. */
    static synchronized Object addJoinUser(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String type = req.need("userType");
        JsonObject m = new JsonObject();
        fillJoinUser(req, m, type);
        m.addProperty("joinUserId", "ju" + (joinUsers(req).size() + 1) + "-" + System.nanoTime() % 100000);
        m.addProperty("ownerId", userId);
        m.addProperty("userType", type);
        joinUsers(req).add(m);
        return member(m);
    }

    /** PUT joinUserOrder/updateJoinUser (joinUserId and the fields of addJoinUser): changes a participant of the user. */
    static synchronized Object updateJoinUser(Req req) throws ApiError {
        JsonObject m = joinUserOf(req, str(req.user(), "userId"), req.need("joinUserId"));
        fillJoinUser(req, m, str(m, "userType"));
        return member(m);
    }

    /**
     * POST joinUserOrder/saveJoinUserOrder (joinUserIdArray, repeated; orderId; orderType): names the
     * participants of an order of that kind (ServerOrderInfo.orderType 1 students, 2 travellers);
     * no more than the products bought (each with insurance counts once), all of the user's and of
     * that kind. They become the order's joinUserList.
     */
    static synchronized Object saveJoinUserOrder(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        String type = req.need("orderType");
        if (!type.equals(str(order, "orderType"))) {
            throw new ApiError(BUSINESS_FAIL, "该订单无需填写参与人");
        }
        List<String> ids = req.formAll("joinUserIdArray");
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择参与人");
        }
        int size = 0;
        for (JsonElement e : arr(order, "orderItem")) {
            size += Integer.parseInt(str(e.getAsJsonObject(), "itemNum"));
        }
        if (intOf(order, "isHaveInsurance") == 1) {
            size /= 2;
        }
        if (new java.util.LinkedHashSet<>(ids).size() > size) {
            throw new ApiError(BUSINESS_FAIL, "参与人不能多于购买数量");
        }
        JsonArray chosen = new JsonArray();
        for (String id : new java.util.LinkedHashSet<>(ids)) {
            JsonObject m = joinUserOf(req, userId, id);
            if (!type.equals(str(m, "userType"))) {
                throw new ApiError(BUSINESS_FAIL, "参与人类型不符");
            }
            chosen.add(member(m));
        }
        order.add("joinUserList", chosen);
        return null;
    }

    /** GET joinUserOrder/getJoinUserListByOrderId (orderId): the participants named for the order. */
    static Object joinUsersOfOrder(Req req) throws ApiError {
        return arr(ShopApi.orderOf(req, req.need("orderId")), "joinUserList");
    }

    /**
     * GET grant/givingPage (orderId, wishes): the gift link of an order that may be given (a gift
     * order, isGrant 1, or one the store lets be given, canGrantFriend 1) that is paid, not closed,
     * not yet received (givingStatus 0 or 1) and not expired; the order then is a gift awaiting its
     * receiver (givingStatus 1) under one code, kept with the wishes. Any other order: 106.
     * Answers GiveshareResp {out: the link}.
     */
    static synchronized Object givingPage(Req req) throws ApiError {
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        int status = order.get("orderStatus").getAsInt();
        String giving = str(order, "givingStatus");
        if ((intOf(order, "isGrant") != 1 && intOf(order, "canGrantFriend") != 1) || status == 0 || status == 5
                || !("0".equals(giving) || "1".equals(giving)) || intOf(order, "grantTimeoutStatus") != 0) {
            throw new ApiError(BUSINESS_FAIL, "该订单不可赠送");
        }
        if (str(order, "grantCode").isEmpty()) {
            order.addProperty("grantCode", Long.toHexString(System.nanoTime()) + str(order, "orderId").hashCode());
        }
        order.addProperty("isGrant", 1);
        order.addProperty("givingStatus", "1");
        order.addProperty("wishes", req.param("wishes", ""));
        JsonObject d = new JsonObject();
        d.addProperty("out", "http://" + req.header("host") + "/h5/grant/receive?code=" + str(order, "grantCode"));
        return d;
    }

    private static JsonObject step(String status, String remark, String time) {
        JsonObject l = new JsonObject();
        l.addProperty("status", status);
        l.addProperty("remark", remark);
        l.addProperty("time", time);
        l.add("pics", new JsonArray());
        return l;
    }

    /**
     * GET order/getOrderDealList (orderId): the steps of the user's order (OrderDealDetailInfo), newest
     * first, from its own times: placed (dealTime), paid (payTime), accepted (acceptTime), each shipment
     * collected (its first trace line), rated (the appraisal's time).
     */
    static Object dealList(Req req) throws ApiError {
        JsonObject order = ShopApi.orderOf(req, req.need("orderId"));
        List<JsonObject> steps = new ArrayList<>();
        String[][] times = {{"dealTime", "提交订单", "订单已提交"}, {"payTime", "支付成功", "订单已支付"}, {"acceptTime", "商家已接单", str(order, "storeName") + "已接单"}};
        for (String[] t : times) {
            if (!str(order, t[0]).isEmpty()) {
                steps.add(step(t[1], t[2], str(order, t[0])));
            }
        }
        for (JsonElement e : shipments(req, str(order, "orderId"))) {
            JsonArray trace = arr(e.getAsJsonObject(), "trace");
            if (trace.size() > 0) {
                steps.add(step("商家已发货", str(e.getAsJsonObject(), "expCompany") + " " + str(e.getAsJsonObject(), "expNo"),
                        str(trace.get(trace.size() - 1).getAsJsonObject(), "ftime")));
            }
        }
        if (order.has("appraisal")) {
            steps.add(step("已评价", str(order.getAsJsonObject("appraisal"), "appraiseContent"), str(order.getAsJsonObject("appraisal"), "appraiseTime")));
        }
        steps.sort(Comparator.comparing((JsonObject l) -> str(l, "time")).reversed());
        JsonArray out = new JsonArray();
        steps.forEach(out::add);
        return out;
    }

    /** The group-buy groups: {groupBuyingId, discountGroupId, inuser, communityId, intime, members [{userId, orderId}]}. */
    static JsonArray groups(Req req) {
        if (!area(req).has("groups")) {
            area(req).add("groups", new JsonArray());
        }
        return area(req).getAsJsonArray("groups");
    }

    /** The group-buy product of the activity's discountProductId; none on or unknown: 106. */
    private static JsonObject groupProduct(Req req, String discountProductId) throws ApiError {
        for (JsonElement e : arr(ShopApi.area(req), "products")) {
            JsonObject p = e.getAsJsonObject();
            if (discountProductId.equals(str(p, "discountProductId")) && intOf(p, "isJoinActivity") == 3 && intOf(p, "activityStatus") == 2) {
                return p;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "拼团活动不存在或已结束");
    }

    /** A group as GroupBooking / GroupBookBean, its head's short user info, sameCommunity with the user's. */
    private static JsonObject groupBooking(Req req, JsonObject g, int max) throws ApiError {
        JsonObject head = req.store.users.get(str(g, "inuser"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"groupBuyingId", "communityId", "intime", "inuser"}) {
            o.addProperty(k, str(g, k));
        }
        int count = arr(g, "members").size();
        o.addProperty("groupStatus", count >= max ? 1 : 0);
        o.addProperty("maxMemberCount", max);
        o.addProperty("memberCount", count);
        o.addProperty("needMemberCount", max - count);
        o.addProperty("sameCommunity", str(g, "communityId").equals(str(req.user(), "defCommunityId")));
        JsonObject u = new JsonObject();
        u.addProperty("nickname", str(head, "nickName"));
        u.addProperty("headPicName", str(head, "headPicName"));
        o.add("shortUserInfoV", u);
        return o;
    }

    /** The activity's groups still open (fewer members than the activity takes), oldest first. */
    private static List<JsonObject> openGroups(Req req, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : groups(req)) {
            JsonObject g = e.getAsJsonObject();
            if (str(p, "discountGroupId").equals(str(g, "discountGroupId")) && arr(g, "members").size() < intOf(p, "maxMemberCount")) {
                out.add(g);
            }
        }
        return out;
    }

    /** The user in the activity: 0 not in it, 1 with an unpaid group order (0), 2 in an open group, 3 in a full one. */
    private static int groupStatus(Req req, String userId, JsonObject p) throws ApiError {
        for (JsonElement e : groups(req)) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement m : arr(g, "members")) {
                if (str(p, "discountGroupId").equals(str(g, "discountGroupId")) && userId.equals(str(m.getAsJsonObject(), "userId"))) {
                    int status = ShopApi.orderOf(req, str(m.getAsJsonObject(), "orderId")).get("orderStatus").getAsInt();
                    if (status != 5) {
                        return status == 0 ? 1 : arr(g, "members").size() < intOf(p, "maxMemberCount") ? 2 : 3;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * GET groupOrder/getGroupOrderGoodsInfo (discountProductId): the activity (GroupOrderGoodsInfo):
     * maxMemberCount, discountGroupId, the user's status in it, its open groups and how many joined them.
     */
    static Object groupGoodsInfo(Req req) throws ApiError {
        JsonObject p = groupProduct(req, req.need("discountProductId"));
        JsonArray list = new JsonArray();
        int joined = 0;
        for (JsonObject g : openGroups(req, p)) {
            list.add(groupBooking(req, g, intOf(p, "maxMemberCount")));
            joined += arr(g, "members").size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("maxMemberCount", intOf(p, "maxMemberCount"));
        o.addProperty("discountGroupId", str(p, "discountGroupId"));
        o.addProperty("joinUserCount", joined);
        o.addProperty("status", groupStatus(req, str(req.user(), "userId"), p));
        o.add("groupListVList", list);
        return o;
    }

    /** GET groupOrder/getGroupBuyingList (groupId: the activity's discountGroupId, goodsId, curPage, pageSize): its open groups (GroupBookBean). */
    static Object groupBuyingList(Req req) throws ApiError {
        JsonObject p = ShopApi.product(req, req.need("goodsId"));
        if (!req.need("groupId").equals(str(p, "discountGroupId"))) {
            throw new ApiError(BUSINESS_FAIL, "拼团活动不存在或已结束");
        }
        JsonObject on = groupProduct(req, str(p, "discountProductId"));
        JsonArray out = new JsonArray();
        for (JsonObject g : openGroups(req, on)) {
            out.add(groupBooking(req, g, intOf(on, "maxMemberCount")));
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET groupOrder/getOrderDetailInfo (orderId): the group of the user's group order (ServerOrderGroupBookInfo), its head first. */
    static Object groupOfOrder(Req req) throws ApiError {
        String orderId = str(ShopApi.orderOf(req, req.need("orderId")), "orderId");
        for (JsonElement e : groups(req)) {
            JsonObject g = e.getAsJsonObject();
            JsonArray members = arr(g, "members");
            boolean mine = false;
            for (JsonElement m : members) {
                mine |= orderId.equals(str(m.getAsJsonObject(), "orderId"));
            }
            if (!mine) {
                continue;
            }
            JsonArray users = new JsonArray();
            for (JsonElement m : members) {
                JsonObject u = req.store.users.get(str(m.getAsJsonObject(), "userId"));
                JsonObject c = req.store.community(str(u, "defCommunityId"));
                JsonObject o = new JsonObject();
                o.addProperty("nickname", str(u, "nickName"));
                o.addProperty("headPicName", str(u, "headPicName"));
                o.addProperty("communityName", str(c, "communityName"));
                users.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("maxMemberCount", intOf(ShopApi.product(req, str(g, "productId")), "maxMemberCount"));
            o.addProperty("memberCount", members.size());
            o.add("userInfoList", users);
            return o;
        }
        throw new ApiError(BUSINESS_FAIL, "拼团不存在");
    }

    /**
     * POST groupOrder/addGroupOrder (orderInfo: one ProductConfirmBean of the group-buy product with its
     * discountGroupId, and groupBuyingId to join that group, none to open one; payCategory): placed as
     * a shop order (ShopApi.insertOrder's checks, stock, address and red packet) at the activity's price, a group
     * order awaiting payment (orderBusinessType 5, orderStatus 0), the user a member of the group; the member
     * that fills it moves the group's paid orders (101) on to 1. A user already in the activity, a full or
     * unknown group: 106. Answers PayInfo.
     */
    static synchronized Object addGroupOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject bean;
        try {
            bean = JsonParser.parseString(req.need("orderInfo")).getAsJsonArray().get(0).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "订单信息不正确");
        }
        JsonArray items = arr(bean, "productInfo");
        JsonObject p = ShopApi.product(req, items.size() == 1 ? str(items.get(0).getAsJsonObject(), "specId") : "");
        if (!str(p, "discountGroupId").equals(str(bean, "discountGroupId"))) {
            throw new ApiError(BUSINESS_FAIL, "拼团活动不存在或已结束");
        }
        groupProduct(req, str(p, "discountProductId"));
        if (groupStatus(req, str(user, "userId"), p) != 0) {
            throw new ApiError(BUSINESS_FAIL, "您已参加该拼团");
        }
        JsonObject group = null;
        for (JsonObject g : openGroups(req, p)) {
            group = str(g, "groupBuyingId").equals(str(bean, "groupBuyingId")) ? g : group;
        }
        if (group == null && !str(bean, "groupBuyingId").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "该团已满或不存在");
        }
        JsonObject d = (JsonObject) ShopApi.insertOrder(req, true);
        JsonObject o = ShopApi.orderOf(req, str(d, "orderId"));
        o.addProperty("orderBusinessType", 5);
        o.addProperty("orderStatus", 0);
        if (group == null) {
            group = new JsonObject();
            group.addProperty("groupBuyingId", "gb" + (groups(req).size() + 1) + "-" + System.nanoTime() % 100000);
            group.addProperty("discountGroupId", str(p, "discountGroupId"));
            group.addProperty("productId", str(p, "productId"));
            group.addProperty("inuser", str(user, "userId"));
            group.addProperty("communityId", str(user, "defCommunityId"));
            group.addProperty("intime", now());
            group.add("members", new JsonArray());
            groups(req).add(group);
        }
        JsonObject member = new JsonObject();
        member.addProperty("userId", str(user, "userId"));
        member.addProperty("orderId", str(o, "orderId"));
        group.getAsJsonArray("members").add(member);
        // The member that fills the group moves its paid orders on.
        if (paidStatus(req, o) == 1) {
            for (JsonElement e : arr(ShopApi.area(req), "orders")) {
                JsonObject paid = e.getAsJsonObject();
                for (JsonElement m : arr(group, "members")) {
                    if (str(paid, "orderId").equals(str(m.getAsJsonObject(), "orderId")) && paid.get("orderStatus").getAsInt() == 101) {
                        paid.addProperty("orderStatus", 1);
                    }
                }
            }
        }
        return d;
    }

    /** The state a paid order moves to: a group order's 101 while its group is open (fewer members than its activity takes), else 1. */
    static int paidStatus(Req req, JsonObject o) throws ApiError {
        for (JsonElement e : groups(req)) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement m : arr(g, "members")) {
                if (str(o, "orderId").equals(str(m.getAsJsonObject(), "orderId"))) {
                    return arr(g, "members").size() < intOf(ShopApi.product(req, str(g, "productId")), "maxMemberCount") ? 101 : 1;
                }
            }
        }
        return 1;
    }
}
