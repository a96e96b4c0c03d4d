// Stand-in for the app's backend (not available): the personal centre, settings, wallet, red packets and points.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class MineApi {

    private MineApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "treasure/treasureHome", MineApi::treasureHome);
        s.route("GET", "treasure/getMyMoney", MineApi::myMoney);
        s.route("GET", "treasure/getMoneyIncome", MineApi::moneyIncome);
        s.route("GET", "treasure/getMyBillList", MineApi::billList);
        s.route("GET", "userAccount/myBillDetail/{billId}", MineApi::billDetail);
        s.route("GET", "treasureShu/getMyRedPacketList", MineApi::redPacketList);
        s.route("GET", "integral/getProductList", MineApi::integralProducts);
        s.route("POST", "message/filterInfo", MineApi::filterInfo);
        s.route("PUT", "user/modifyNickname", MineApi::modifyNickname);
        s.route("PUT", "user/modifyUsername", MineApi::modifyUsername);
        s.route("PUT", "user/modifyPassword", MineApi::modifyPassword);
        s.route("GET", "integral/productDetail/{productId}", MineApi::integralProduct);
        s.route("POST", "integral/productBuy", MineApi::integralBuy);
    }

    static JsonObject area(Req req) {
        return req.store.area("mine");
    }

    /** The user's wallet, made with a zero balance the first time it is asked for. */
    static JsonObject wallet(Req req, String userId) {
        JsonObject all = area(req).getAsJsonObject("wallets");
        if (all == null) {
            all = new JsonObject();
            area(req).add("wallets", all);
        }
        JsonObject w = all.getAsJsonObject(userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("balance", "0.00");
            all.add(userId, w);
        }
        return w;
    }

    static BigDecimal balance(Req req, String userId) {
        return new BigDecimal(str(wallet(req, userId), "balance"));
    }

    /**
     * Moves the user's balance by the signed amount and writes the bill (type 1 recharge, 2 expense,
     * 3 rebate, 5 withdrawal); a debit larger than the balance is refused.
     */
    static synchronized BigDecimal move(Req req, String userId, BigDecimal amount, int type, String subName, String orderNo)
            throws ApiError {
        BigDecimal now = balance(req, userId).add(amount);
        if (now.signum() < 0) {
            throw new ApiError(BUSINESS_FAIL, "余额不足");
        }
        now = now.setScale(2, BigDecimal.ROUND_HALF_UP);
        wallet(req, userId).addProperty("balance", now.toPlainString());
        JsonArray bills = arr(area(req), "bills");
        JsonObject b = new JsonObject();
        b.addProperty("sysUserAccountDetailId", "b" + (bills.size() + 1) + "-" + System.nanoTime());
        b.addProperty("userId", userId);
        b.addProperty("type", type);
        b.addProperty("accountType", type);
        b.addProperty("moneyType", type);
        String abs = amount.abs().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        b.addProperty("money", abs);
        b.addProperty("moneyChange", (amount.signum() < 0 ? "-" : "+") + abs);
        b.addProperty("intime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        b.addProperty("orderNo", orderNo);
        b.addProperty("storeName", "");
        b.addProperty("subName", subName);
        b.addProperty("specialType", 0);
        bills.add(b);
        return now;
    }

    /** GET treasure/treasureHome: TreasureHomeInfo {money} of the user. */
    static Object treasureHome(Req req) throws ApiError {
        JsonObject d = new JsonObject();
        d.addProperty("money", balance(req, str(req.user(), "userId")).toPlainString());
        return d;
    }

    /** GET treasure/getMyMoney: the user's balance as a string. */
    static Object myMoney(Req req) throws ApiError {
        return balance(req, str(req.user(), "userId")).toPlainString();
    }

    /** GET treasure/getMoneyIncome: MoneyInComeInfo {moneyIncome}, the sum of the user's rebates (type 3). */
    static Object moneyIncome(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : arr(area(req), "bills")) {
            JsonObject b = e.getAsJsonObject();
            if (userId.equals(str(b, "userId")) && b.get("type").getAsInt() == 3) {
                sum = sum.add(new BigDecimal(str(b, "money")));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("moneyIncome", sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return d;
    }

    /**
     * GET treasure/getMyBillList (type: 1 recharge, 2 expense, 3 rebate, 5 withdrawal, none for all;
     * month yyyy-MM; curPage, pageSize): the user's bills, newest first, paged.
     */
    static Object billList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        String type = req.param("type", "");
        String month = req.param("month", "");
        JsonArray out = new JsonArray();
        JsonArray bills = arr(area(req), "bills");
        for (int i = bills.size() - 1; i >= 0; i--) {
            JsonObject b = bills.get(i).getAsJsonObject();
            if (userId.equals(str(b, "userId"))
                    && (type.isEmpty() || type.equals(str(b, "type")))
                    && (month.isEmpty() || str(b, "intime").startsWith(month))) {
                out.add(b);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET userAccount/myBillDetail/{billId}: one bill of the user; another user's or an unknown id: 106. */
    static Object billDetail(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : arr(area(req), "bills")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "sysUserAccountDetailId").equals(req.pathParams.get("billId")) && userId.equals(str(b, "userId"))) {
                return b;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "账单不存在");
    }

    /** GET treasureShu/getMyRedPacketList (type: 0 unused, 1 used, 2 expired; curPage, pageSize). */
    static Object redPacketList(Req req) throws ApiError {
        String userId = str(req.user(), "userId");
        int type = req.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw new ApiError(BUSINESS_FAIL, "红包类型不正确");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "redPackets")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(str(p, "userId")) && p.get("showStatus").getAsInt() == type) {
                out.add(p);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** GET integral/getProductList (curPage, pageSize): the products points can buy, with their stock. */
    static Object integralProducts(Req req) throws ApiError {
        req.user();
        return BackendServer.pagedList(arr(area(req), "integralProducts"), req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    static JsonObject integralProductById(Req req, String productId) throws ApiError {
        for (JsonElement e : arr(area(req), "integralProducts")) {
            if (productId.equals(str(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "商品不存在");
    }

    /** GET integral/productDetail/{productId}: the product (ExchangProductDetail). */
    static Object integralProduct(Req req) throws ApiError {
        req.user();
        return integralProductById(req, req.pathParams.get("productId"));
    }

    /**
     * POST integral/productBuy (specId, itemNum, requiredTotalScore, userAddress): takes the points
     * (integral of the user) and the stock and records the exchange; refused without an address,
     * above the per-user limit or the stock, with a total that isn't the product's price, or when the
     * user's points don't cover it.
     */
    static synchronized Object integralBuy(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject product = integralProductById(req, req.need("specId"));
        int count = req.intParam("itemNum", 0);
        int total = req.intParam("requiredTotalScore", -1);
        req.need("userAddress");
        if (count < 1 || count > product.get("maxRedeemNumber").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "兑换数量不正确");
        }
        if (count > product.get("remainingNumber").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "库存不足");
        }
        if (total != count * product.get("requiredScore").getAsInt()) {
            throw new ApiError(BUSINESS_FAIL, "积分有变动，请刷新后重试");
        }
        int points = str(user, "integral").isEmpty() ? 0 : Integer.parseInt(str(user, "integral"));
        if (points < total) {
            throw new ApiError(BUSINESS_FAIL, "积分不足");
        }
        user.addProperty("integral", String.valueOf(points - total));
        product.addProperty("remainingNumber", product.get("remainingNumber").getAsInt() - count);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "io" + (arr(area(req), "integralOrders").size() + 1));
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("productId", str(product, "productId"));
        order.addProperty("itemNum", count);
        order.addProperty("score", total);
        order.addProperty("userAddress", req.param("userAddress"));
        if (!area(req).has("integralOrders")) {
            area(req).add("integralOrders", new JsonArray());
        }
        area(req).getAsJsonArray("integralOrders").add(order);
        return null;
    }

    /** Words a posted name may not hold. */
    static final String[] SENSITIVE = {"管理员", "官方", "客服"};

    static boolean clean(String word) {
        for (String w : SENSITIVE) {
            if (word.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** POST message/filterInfo (inputWord): FilterInfo {filter: true when the word holds no sensitive word}. */
    static Object filterInfo(Req req) throws ApiError {
        JsonObject d = new JsonObject();
        d.addProperty("filter", clean(req.need("inputWord")));
        return d;
    }

    static String validName(Req req, String key) throws ApiError {
        String name = req.need(key).trim();
        if (!name.matches("^([\\u4E00-\\u9FA5]|[A-Za-z0-9]){2,10}$")) {
            throw new ApiError(BUSINESS_FAIL, "请输入2-10位中文、字母或数字");
        }
        if (!clean(name)) {
            throw new ApiError(BUSINESS_FAIL, "您提交的昵称存在敏感词不能使用，请重新修改!");
        }
        return name;
    }

    /** PUT user/modifyNickname (nickname): the user's nickname, 2 to 10 CJK, letters or digits, no sensitive word. */
    static Object modifyNickname(Req req) throws ApiError {
        JsonObject user = req.user();
        user.addProperty("nickName", validName(req, "nickname"));
        return null;
    }

    /** PUT user/modifyUsername (username): the user's real name, same rule as the nickname. */
    static Object modifyUsername(Req req) throws ApiError {
        JsonObject user = req.user();
        user.addProperty("userName", validName(req, "username"));
        return null;
    }

    /** PUT user/modifyPassword (oldPwd, newPwd as MD5): a wrong old password or the same new one: 106. */
    static Object modifyPassword(Req req) throws ApiError {
        JsonObject user = req.user();
        String oldPwd = req.need("oldPwd");
        String newPwd = req.need("newPwd");
        if (!oldPwd.equalsIgnoreCase(str(user, "password"))) {
            throw new ApiError(BUSINESS_FAIL, "原密码错误");
        }
        if (newPwd.equalsIgnoreCase(oldPwd)) {
            throw new ApiError(BUSINESS_FAIL, "新密码不能与原密码相同");
        }
        user.addProperty("password", newPwd.toLowerCase(java.util.Locale.ROOT));
        return null;
    }
}
