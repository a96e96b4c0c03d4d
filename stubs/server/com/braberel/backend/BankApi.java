// Stand-in for the app's backend (not available): the bank e-wallet (gfBank/*).
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.obj;
import static com.braberel.backend.Store.str;

/**
 * The wallet of each user (area "bank": accounts by user id). The app seals the bank requests and
 * the account info with DES under a key this server issues per user (gfBank/querySecertKey).
 */
final class BankApi {

    /** Wrong payment passwords in a row after which the password is locked. */
    static final int PWD_TRIES = 3;

    private BankApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "gfBank/querySecertKey", BankApi::secretKey);
        s.route("GET", "gfBank/queryUserAccountInfo", BankApi::accountInfo);
        s.route("GET", "gfBank/queryAccountBalance", BankApi::balance);
        s.route("GET", "gfBank/queryCustSignInfo", BankApi::signInfo);
        s.route("GET", "gfBank/queryAccountTradeList", BankApi::tradeList);
        s.route("POST", "gfBank/submitRecharge", BankApi::recharge);
        s.route("POST", "gfBank/submitWithdraw", BankApi::withdraw);
        s.route("POST", "userAccount/verifyPayPwd", BankApi::verifyPayPwd);
        s.route("POST", "userAccount/setPaymentPwd", BankApi::setPaymentPwd);
        s.route("POST", "treasure/aliWithdraw", BankApi::aliWithdraw);
        s.route("POST", "treasureShu/submitRechargeByPayment", BankApi::submitRecharge);
        s.route("GET", "treasureShu/getRedPacketByRechargeMoney", BankApi::rechargeRedPacket);
        s.route("POST", "pay/getAlipayRechargeInfo/{specialType}", req -> rechargePayInfo(req, "alipay"));
        s.route("POST", "pay/getWxRechargeInfo/{specialType}", req -> rechargePayInfo(req, "wxpay"));
        s.route("POST", "gfBank/eAccLogoutCheck", BankApi::logoutCheck);
        s.route("POST", "gfBank/cancerAccount", BankApi::cancelAccount);
        s.route("GET", "gfBank/gfGetQA", BankApi::qa);
        s.route("GET", "gfBank/gfAccountDetail", BankApi::accountDetail);
        s.route("POST", "gfBank/submitSendMsgCode", BankApi::sendMsgCode);
        s.route("POST", "gfBank/checkCommonMsg", BankApi::checkCommonMsg);
        s.route("GET", "gfBank/queryAdvanceInfo", BankApi::advanceInfo);
        s.route("POST", "gfBank/deductSign", req -> deductSign(req, 1));
        s.route("POST", "gfBank/deductUnSign", req -> deductSign(req, 0));
        s.route("GET", "gfBank/checkGfAccount", BankApi::checkGfAccount);
        s.route("POST", "gfBank/submitBindingCard", BankApi::bindingCard);
        s.route("GET", "gfBank/getFinancialAppOpenBankCode", req -> bankH5(req, "wealth"));
        s.route("GET", "gfBank/getMealTicketAppOpenBankCode", req -> bankH5(req, "mealTicket"));
        s.route("GET", "gfBank/queryBankList", BankApi::cardBank);
        s.route("GET", "gfBank/getOperationPosition", BankApi::operationPosition);
        s.route("GET", "gfBank/searchBankInfo", BankApi::supportedBanks);
        s.route("GET", "treasureShu/getRechargeActivity", BankApi::rechargeActivity);
        s.route("POST", "gfBank/gfAddAccount", BankApi::preDeposit);
        s.route("GET", "gfBank/getGfPreStoredAccountList", BankApi::preDepositRecords);
        s.route("POST", "gfBank/uploadCustImageData", BankApi::custImages);
        s.route("GET", "gfBank/queryOccupation", BankApi::occupations);
        s.route("GET", "gfBank/queryProvinceCity", BankApi::regions);
        s.route("POST", "gfBank/submitNewFaceRecognize", BankApi::faceRecognize);
        s.route("POST", "gfBank/submitCreateAccount", BankApi::createAccount);
        s.route("POST", "gfBank/upgradeaccountNew", BankApi::upgradeAccount);
    }

    private static JsonObject area(Req req) {
        return req.store.area("bank");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's key, made the first time it is asked for. */
    private static String key(Req req, JsonObject user) {
        JsonObject keys = obj(area(req), "keys");
        if (keys == null) {
            keys = new JsonObject();
            area(req).add("keys", keys);
        }
        String id = str(user, "userId");
        if (!keys.has(id)) {
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            keys.addProperty(id, sb.toString());
        }
        return str(keys, id);
    }

    /** The user's opened account, or null. */
    private static JsonObject account(Req req, JsonObject user) {
        return obj(obj(area(req), "accounts"), str(user, "userId"));
    }

    private static JsonObject needAccount(Req req, JsonObject user) throws ApiError {
        JsonObject acc = account(req, user);
        if (acc == null) {
            throw new ApiError(BUSINESS_FAIL, "您还未开通电子钱包");
        }
        return acc;
    }

    private static javax.crypto.SecretKey desKey(String key) throws Exception {
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
    }

    static String seal(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sealed parameter of a request, opened with the user's key: a request sealed otherwise is refused. */
    private static JsonObject open(Req req, JsonObject user, String name) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, desKey(key(req, user)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(req.need(name)));
            return new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new ApiError(BUSINESS_FAIL, "请求数据校验失败");
        }
    }

    /** GET gfBank/querySecertKey: the key the app seals its bank requests with. */
    static Object secretKey(Req req) throws ApiError {
        return key(req, req.user());
    }

    /** GET gfBank/queryUserAccountInfo: the sealed UserAccountInfoDto; no accountNo while no account is open. */
    static Object accountInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject acc = account(req, user);
        JsonObject info = new JsonObject();
        info.addProperty("communityId", str(user, "defCommunityId"));
        info.addProperty("mobileNo", str(user, "phone"));
        info.addProperty("createAccountRedPacket", false);
        if (acc != null) {
            for (String k : new String[]{"accountNo", "vaccountNo", "custName", "certNo", "province", "city"}) {
                info.addProperty(k, str(acc, k));
            }
            info.addProperty("accountOpenType", acc.get("accountOpenType").getAsInt());
            info.addProperty("cardType", acc.get("cardType").getAsInt());
            JsonArray cards = arr(acc, "cards");
            info.addProperty("bindingCardNo", cards.size() > 0 ? str(cards.get(0).getAsJsonObject(), "payAccount") : "");
            info.addProperty("cardImageStatus", "1");
        }
        return seal(key(req, user), info.toString());
    }

    private static BigDecimal money(JsonObject acc, String key) {
        return new BigDecimal(str(acc, key)).setScale(2, RoundingMode.HALF_UP);
    }

    /** GET gfBank/queryAccountBalance (queryAccountBalanceParams sealed, subAccNo the account). */
    static Object balance(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject acc = needAccount(req, user);
        JsonObject p = open(req, user, "queryAccountBalanceParams");
        if (!str(acc, "accountNo").equals(str(p, "subAccNo"))) {
            throw new ApiError(BUSINESS_FAIL, "账户不存在");
        }
        BigDecimal total = money(acc, "balance");
        BigDecimal frozen = money(acc, "frozen");
        JsonObject d = new JsonObject();
        d.addProperty("accountNo", str(acc, "accountNo"));
        d.addProperty("eAccAmt", total.toPlainString());
        d.addProperty("eAccUnableAmt", frozen.toPlainString());
        d.addProperty("currentBalance", total.toPlainString());
        d.addProperty("currentAvaBalance", total.subtract(frozen).toPlainString());
        d.addProperty("tradeStatus", "1");
        return d;
    }

    /** GET gfBank/queryCustSignInfo (certNo): the cards bound to the account of that certificate. */
    static Object signInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject acc = account(req, user);
        JsonObject d = new JsonObject();
        if (acc == null || !str(acc, "certNo").equals(req.param("certNo"))) {
            d.addProperty("isOpenEAccount", "0");
            d.add("isSignOBankAccNoList", new JsonArray());
            return d;
        }
        JsonArray cards = new JsonArray();
        for (JsonElement e : arr(acc, "cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("certNo", str(acc, "certNo"));
            c.addProperty("certType", "01");
            c.addProperty("custName", str(acc, "custName"));
            c.addProperty("vaccountNo", str(acc, "vaccountNo"));
            cards.add(c);
        }
        d.addProperty("accountNo", str(acc, "accountNo"));
        d.addProperty("isOpenEAccount", "1");
        d.add("isSignOBankAccNoList", cards);
        return d;
    }

    /**
     * GET gfBank/queryAccountTradeList (accountNo, beginDate: the month yyyy-MM, currPage, pageRow): the
     * account's trades of the month (TradeListBean: recordDate yyyyMMdd, tradeType C in / D out,
     * handAmount what it was, transferAmt), newest first.
     */
    static Object tradeList(Req req) throws ApiError {
        JsonObject acc = needAccount(req, req.user());
        int page = req.intParam("currPage", 1);
        int rows = req.intParam("pageRow", 10);
        String month = req.param("beginDate", "").replace("-", "");
        month = month.substring(0, Math.min(6, month.length()));
        JsonArray all = new JsonArray();
        JsonArray trades = arr(acc, "trades");
        for (int i = trades.size() - 1; i >= 0; i--) {
            if (str(trades.get(i).getAsJsonObject(), "recordDate").startsWith(month)) {
                all.add(trades.get(i));
            }
        }
        JsonArray list = BackendServer.page(all, page, rows);
        JsonObject d = new JsonObject();
        d.addProperty("accountNo", str(acc, "accountNo"));
        d.addProperty("currPage", String.valueOf(page));
        d.addProperty("totalNum", String.valueOf(all.size()));
        d.addProperty("tradeList_NUM", String.valueOf(list.size()));
        d.addProperty("turnPageTotalPage", String.valueOf((all.size() + rows - 1) / rows));
        d.addProperty("lastPageFlag", (long) page * rows >= all.size() ? "1" : "0");
        d.add("tradeList", list);
        return d;
    }

    /** The bound card a request names (bindingCardNo); an unbound one is refused. */
    private static JsonObject boundCard(JsonObject acc, JsonObject p) throws ApiError {
        for (JsonElement e : arr(acc, "cards")) {
            if (str(e.getAsJsonObject(), "payAccount").equals(str(p, "bindingCardNo"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该银行卡未绑定");
    }

    private static BigDecimal amount(JsonObject p) throws ApiError {
        BigDecimal a;
        try {
            a = new BigDecimal(str(p, "amount")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(BUSINESS_FAIL, "金额格式不正确");
        }
        if (a.signum() <= 0) {
            throw new ApiError(BUSINESS_FAIL, "金额必须大于0");
        }
        return a;
    }

    /** Moves the balance and records the trade: the DrawCash answer. */
    private static JsonObject trade(Req req, JsonObject acc, JsonObject card, BigDecimal amount, String type, String flag) {
        BigDecimal after = money(acc, "balance").add("1".equals(flag) ? amount : amount.negate());
        acc.addProperty("balance", after.toPlainString());
        String flow = "TF" + System.currentTimeMillis() + arr(acc, "trades").size();
        JsonObject t = new JsonObject();
        t.addProperty("transFlowNo", flow);
        t.addProperty("transTime", now());
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        t.addProperty("recordDate", day.format(new Date()));
        t.addProperty("tradeType", "1".equals(flag) ? "C" : "D");
        t.addProperty("flag", flag);
        t.addProperty("handAmount", type);
        t.addProperty("transferAmt", amount.toPlainString());
        t.addProperty("eAccAmt", after.toPlainString());
        t.addProperty("recAccountName", str(acc, "custName"));
        t.addProperty("recAccountNo", str(card, "payAccount"));
        t.addProperty("tradeChannel", "770");
        if (!acc.has("trades")) {
            acc.add("trades", new JsonArray());
        }
        acc.getAsJsonArray("trades").add(t);
        JsonObject d = new JsonObject();
        d.addProperty("tradeStatus", "90");
        d.addProperty("transferFlowNo", flow);
        d.addProperty("serialNo", flow);
        d.addProperty("feeAmt", "0.00");
        d.addProperty("merchantNum", "770");
        return d;
    }

    /** The account the sealed request names must be the user's own. */
    private static JsonObject sealedRequest(Req req, JsonObject acc, JsonObject user, String name) throws ApiError {
        JsonObject p = open(req, user, name);
        if (!str(acc, "accountNo").equals(str(p, "accountNo"))) {
            throw new ApiError(BUSINESS_FAIL, "账户信息不符");
        }
        return p;
    }

    /** POST gfBank/submitRecharge (rechargeParams sealed): from a bound card into the wallet, within the card's single limit. */
    static Object recharge(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject acc = needAccount(req, user);
        JsonObject p = sealedRequest(req, acc, user, "rechargeParams");
        JsonObject card = boundCard(acc, p);
        BigDecimal amount = amount(p);
        String limit = str(card, "singleLimit");
        if (!limit.isEmpty() && amount.compareTo(new BigDecimal(limit)) > 0) {
            throw new ApiError(BUSINESS_FAIL, "充值金额超过银行卡单笔限额" + limit + "元");
        }
        return trade(req, acc, card, amount, "充值", "1");
    }

    /** POST gfBank/submitWithdraw (submitWithdrawParams sealed): from the wallet to a bound card, at most the available balance. */
    static Object withdraw(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject acc = needAccount(req, user);
        JsonObject p = sealedRequest(req, acc, user, "submitWithdrawParams");
        JsonObject card = boundCard(acc, p);
        BigDecimal amount = amount(p);
        if (amount.compareTo(money(acc, "balance").subtract(money(acc, "frozen"))) > 0) {
            throw new ApiError(BUSINESS_FAIL, "可用余额不足");
        }
        return trade(req, acc, card, amount, "提现", "0");
    }

    /**
     * POST userAccount/verifyPayPwd (password: the SHA the app makes; the user's payPassword): a wrong
     * one is refused with the tries left; after PWD_TRIES wrong ones in a row it is locked until set anew.
     * With isModifyPwd 1 the password is the new one of a change: it may not be the current one.
     */
    static Object verifyPayPwd(Req req) throws ApiError {
        JsonObject user = req.user();
        if (str(user, "payPassword").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请先设置支付密码");
        }
        if ("1".equals(req.param("isModifyPwd", ""))) {
            if (str(user, "payPassword").equalsIgnoreCase(req.need("password"))) {
                throw new ApiError(BUSINESS_FAIL, "新密码不能与原密码相同");
            }
            throw new ApiError(BackendServer.OK, "ok");
        }
        int errors = user.has("payPwdErrors") ? user.get("payPwdErrors").getAsInt() : 0;
        if (errors >= PWD_TRIES) {
            throw new ApiError(BUSINESS_FAIL, "支付密码错误次数过多，请找回密码");
        }
        if (!str(user, "payPassword").equalsIgnoreCase(req.need("password"))) {
            user.addProperty("payPwdErrors", errors + 1);
            int left = PWD_TRIES - errors - 1;
            throw new ApiError(BUSINESS_FAIL, left > 0 ? "支付密码错误，还可输入" + left + "次" : "支付密码错误次数过多，请找回密码");
        }
        user.addProperty("payPwdErrors", 0);
        // No data: the wallet screens read it as a String (CardService) or a PayPwdDto (GfBankManager);
        // the card unbinding (VerifyPwdActivity) goes on only when the answer's msg is "ok".
        throw new ApiError(BackendServer.OK, "ok");
    }

    /**
     * POST treasure/aliWithdraw (money, payeeAccount, pwd: the SHA the app makes, payeeName): from the
     * community wallet to an Alipay account, at most what can be withdrawn (MineApi.moneyIncome). ToCashResultInfo: status 1 done, 10 a
     * wrong (or locked) payment password with the wrong tries so far.
     */
    static Object aliWithdraw(Req req) throws ApiError {
        JsonObject user = req.user();
        String account = req.need("payeeAccount");
        String name = req.need("payeeName");
        BigDecimal money;
        try {
            money = new BigDecimal(req.need("money")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(BUSINESS_FAIL, "提现金额不正确");
        }
        if (money.compareTo(new BigDecimal("0.10")) < 0) {
            throw new ApiError(BUSINESS_FAIL, "提现金额不能少于0.1元");
        }
        if (str(user, "payPassword").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请先设置支付密码");
        }
        JsonObject d = new JsonObject();
        int errors = user.has("payPwdErrors") ? user.get("payPwdErrors").getAsInt() : 0;
        if (errors >= PWD_TRIES || !str(user, "payPassword").equalsIgnoreCase(req.need("pwd"))) {
            errors = Math.min(errors + 1, PWD_TRIES);
            user.addProperty("payPwdErrors", errors);
            d.addProperty("status", 10);
            d.addProperty("passwordWrongCount", errors);
            d.addProperty("message", errors < PWD_TRIES ? "支付密码错误，还可输入" + (PWD_TRIES - errors) + "次" : "支付密码错误次数过多，请找回密码");
            return d;
        }
        user.addProperty("payPwdErrors", 0);
        if (money.compareTo(new BigDecimal(str((JsonObject) MineApi.moneyIncome(req), "moneyIncome"))) > 0) {
            throw new ApiError(BUSINESS_FAIL, "可提现金额不足");
        }
        MineApi.move(req, str(user, "userId"), money.negate(), 5, "提现到支付宝 " + account + " (" + name + ")", "W" + System.currentTimeMillis());
        d.addProperty("status", 1);
        d.addProperty("message", "");
        return d;
    }

    /**
     * POST treasureShu/submitRechargeByPayment (orderMoney, rechargeActivityId, payCategory/orgId for an
     * organisation): an unpaid recharge order of the user (or org) for the amount. SubmitRechargeInfo:
     * isSuccess, the order's id (rechargeActivityDetailId) and orderMoney.
     */
    static Object submitRecharge(Req req) throws ApiError {
        JsonObject user = req.user();
        BigDecimal money;
        try {
            money = new BigDecimal(req.need("orderMoney")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(BUSINESS_FAIL, "充值金额不正确");
        }
        if (money.signum() <= 0) {
            throw new ApiError(BUSINESS_FAIL, "充值金额不正确");
        }
        JsonArray orders = arr(area(req), "rechargeOrders");
        if (!area(req).has("rechargeOrders")) {
            area(req).add("rechargeOrders", orders);
        }
        JsonObject o = new JsonObject();
        synchronized (orders) {
            o.addProperty("rechargeActivityDetailId", "RC" + (orders.size() + 1) + "-" + System.currentTimeMillis());
            o.addProperty("userId", str(user, "userId"));
            o.addProperty("orgId", "1".equals(req.param("payCategory", "0")) ? req.need("orgId") : "");
            o.addProperty("orderMoney", money.toPlainString());
            o.addProperty("status", "unpaid");
            o.addProperty("createTime", now());
            orders.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("isSuccess", true);
        d.addProperty("rechargeActivityDetailId", str(o, "rechargeActivityDetailId"));
        d.addProperty("orderMoney", str(o, "orderMoney"));
        return d;
    }

    /** GET treasureShu/getRedPacketByRechargeMoney (type, moneyChange): the red packet the offers of the type give for the amount ("0" for none). */
    static Object rechargeRedPacket(Req req) throws ApiError {
        JsonArray offers = ((JsonObject) rechargeActivity(req)).getAsJsonArray("activityList");
        String money = req.need("moneyChange");
        for (JsonElement e : offers) {
            JsonObject a = e.getAsJsonObject();
            if (new BigDecimal(str(a, "rechargeMoney")).compareTo(new BigDecimal(money.matches("\\d+(\\.\\d+)?") ? money : "-1")) == 0) {
                return str(a, "redPacketMoney");
            }
        }
        return "0";
    }

    /**
     * POST pay/getAlipayRechargeInfo/{specialType}, pay/getWxRechargeInfo/{specialType} (orderId: the
     * recharge order, orderMoney): the pay order handed to the payment SDK, sealed with the app's AES
     * key (AESOperator) as {body, payInfoId} (AliPayInfoResp, WXEntity). The recharge stays unpaid: only
     * the payment service's notice would pay it, and the stand-in SDKs pay nothing.
     */
    static Object rechargePayInfo(Req req, String channel) throws ApiError {
        String userId = str(req.user(), "userId");
        for (JsonElement e : arr(area(req), "rechargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "rechargeActivityDetailId").equals(req.need("orderId")) && userId.equals(str(o, "userId"))) {
                if (!"unpaid".equals(str(o, "status"))) {
                    throw new ApiError(BUSINESS_FAIL, "订单已支付");
                }
                if (new BigDecimal(req.need("orderMoney")).compareTo(new BigDecimal(str(o, "orderMoney"))) != 0) {
                    throw new ApiError(BUSINESS_FAIL, "充值金额有变动，请重新提交");
                }
                String payInfoId = "PI" + System.nanoTime();
                o.addProperty("payInfoId", payInfoId);
                o.addProperty("channel", channel);
                JsonObject pay = new JsonObject();
                pay.addProperty("payInfoId", payInfoId);
                pay.addProperty("body", "out_trade_no=" + payInfoId + "&total_amount=" + str(o, "orderMoney") + "&subject=recharge");
                return sealPay(pay.toString());
            }
        }
        throw new ApiError(BUSINESS_FAIL, "充值订单不存在");
    }

    /** A pay order sealed with the app's AES key (AESOperator), as Base64. */
    static String sealPay(String text) throws ApiError {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(PAY_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(PAY_AES_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception x) {
            throw new ApiError(BUSINESS_FAIL, "支付信息生成失败");
        }
    }

    /**
     * A WeChat pay order (WXEntity) for the orders, sealed as sealPay seals it: the prepay id WeChat's
     * unified order gives for them, signed (MD5 with the merchant key) as the WeChat app checks; each
     * order keeps its payInfoId and prepayId. Nothing is paid: only WeChat's notice would pay them.
     */
    static String sealWxPay(List<JsonObject> orders) throws ApiError {
        String payInfoId = "PI" + System.nanoTime();
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", WX_APP_ID);
        pay.addProperty("noncestr", Long.toHexString(new SecureRandom().nextLong()));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", WX_MCH_ID);
        pay.addProperty("prepayid", "wx" + payInfoId.substring(2));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (java.util.Map.Entry<String, JsonElement> e : pay.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
        }
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest((signed + "key=" + WX_MCH_KEY).getBytes(StandardCharsets.UTF_8));
            pay.addProperty("sign", String.format("%032X", new java.math.BigInteger(1, md5)));
        } catch (java.security.NoSuchAlgorithmException x) {
            throw new ApiError(BUSINESS_FAIL, "支付信息生成失败");
        }
        pay.addProperty("payInfoId", payInfoId);
        for (JsonObject o : orders) {
            o.addProperty("payInfoId", payInfoId);
            o.addProperty("prepayId", str(pay, "prepayid"));
        }
        return sealPay(pay.toString());
    }

    /** The WeChat app id, merchant id and merchant key of the deployment. */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_MCH_ID = "YOUR_WECHAT_MCH_ID";
    static final String WX_MCH_KEY = "YOUR_WECHAT_MCH_KEY";

    /** The AES key and IV the app's AESOperator holds (the deployment's shared values). */
    static final String PAY_AES_KEY = "YOUR_AES_KEY_16B";
    static final String PAY_AES_IV = "YOUR_AES_IV_16B_";

    /** A checkout's answer (WalletPaymentResult): status, message, the wrong passwords so far, the available balance. */
    static JsonObject payResult(String status, String message, int wrong, String money) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.addProperty("passwordWrongCount", String.valueOf(wrong));
        r.addProperty("userAccountMoney", money);
        return r;
    }

    /**
     * The payment password at the checkout, counted as verifyPayPwd counts it: null when right, else
     * the answer refusing it (status 10, or 13 once PWD_TRIES wrong ones in a row locked it).
     */
    static JsonObject payPwdRefusal(JsonObject user, String password) throws ApiError {
        if (str(user, "payPassword").isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请先设置支付密码");
        }
        int errors = user.has("payPwdErrors") ? user.get("payPwdErrors").getAsInt() : 0;
        if (errors < PWD_TRIES && str(user, "payPassword").equalsIgnoreCase(password)) {
            user.addProperty("payPwdErrors", 0);
            return null;
        }
        errors = Math.min(errors + 1, PWD_TRIES);
        user.addProperty("payPwdErrors", errors);
        return errors >= PWD_TRIES ? payResult("13", "支付密码错误次数过多，请找回密码", errors, "")
                : payResult("10", "支付密码错误，还可输入" + (PWD_TRIES - errors) + "次", errors, "");
    }

    /**
     * Takes a checkout payment from the user's wallet, recorded as a trade: null when taken, else the
     * answer that the available balance is short (status 3 with the balance).
     */
    static JsonObject walletDebit(Req req, JsonObject user, BigDecimal amount, String orderNo) throws ApiError {
        JsonObject acc = needAccount(req, user);
        JsonObject refused = shortOf(acc, amount);
        if (refused != null) {
            return refused;
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("payAccount", orderNo);
        trade(req, acc, shop, amount.setScale(2, RoundingMode.HALF_UP), "消费", "0");
        return null;
    }

    /** The answer refusing the amount when the wallet's available balance (balance less frozen) is short of it, else null. */
    private static JsonObject shortOf(JsonObject acc, BigDecimal amount) {
        BigDecimal available = money(acc, "balance").subtract(money(acc, "frozen"));
        return amount.compareTo(available) > 0 ? payResult("3", "钱包余额不足", 0, available.toPlainString()) : null;
    }

    /**
     * Freezes a deposit in the user's wallet, whose available balance is then less by it: null when frozen, else
     * the answer walletDebit gives a short available balance.
     */
    static JsonObject walletFreeze(Req req, JsonObject user, BigDecimal amount) throws ApiError {
        JsonObject acc = needAccount(req, user);
        JsonObject refused = shortOf(acc, amount);
        if (refused != null) {
            return refused;
        }
        acc.addProperty("frozen", money(acc, "frozen").add(amount).toPlainString());
        return null;
    }

    /**
     * Releases a deposit walletFreeze froze (the frozen amount never below nothing), its deductions (rows with an amount) taken
     * from the balance, each recorded as walletDebit records a payment.
     */
    static void walletRelease(Req req, JsonObject user, BigDecimal amount, JsonArray deductions, String orderNo) throws ApiError {
        JsonObject acc = needAccount(req, user);
        acc.addProperty("frozen", money(acc, "frozen").subtract(amount).max(BigDecimal.ZERO).setScale(2).toPlainString());
        JsonObject shop = new JsonObject();
        shop.addProperty("payAccount", orderNo);
        for (JsonElement e : deductions) {
            trade(req, acc, shop, new BigDecimal(str(e.getAsJsonObject(), "amount")).setScale(2, RoundingMode.HALF_UP), "消费", "0");
        }
    }

    /** POST userAccount/setPaymentPwd (password: the SHA the app makes): sets the password and unlocks it. */
    static Object setPaymentPwd(Req req) throws ApiError {
        JsonObject user = req.user();
        String pwd = req.need("password");
        if (!pwd.matches("[0-9a-fA-F]{40}")) {
            throw new ApiError(BUSINESS_FAIL, "密码格式不正确");
        }
        user.addProperty("payPassword", pwd.toLowerCase());
        user.addProperty("payPwdErrors", 0);
        // PayPwdDto.out: true when the password was set (SetTransactionPasswordActivity1 reads it so).
        JsonObject d = new JsonObject();
        d.addProperty("out", true);
        return d;
    }

    /** POST gfBank/eAccLogoutCheck: an account may close only with nothing left in it. */
    static Object logoutCheck(Req req) throws ApiError {
        JsonObject acc = needAccount(req, req.user());
        if (money(acc, "balance").signum() != 0 || money(acc, "frozen").signum() != 0) {
            throw new ApiError(BUSINESS_FAIL, "您的钱包还有余额，请先提现后再注销");
        }
        return true;
    }

    /** POST gfBank/cancerAccount: closes the account (after the same check). */
    static Object cancelAccount(Req req) throws ApiError {
        JsonObject user = req.user();
        logoutCheck(req);
        obj(area(req), "accounts").remove(str(user, "userId"));
        return true;
    }

    /** GET gfBank/gfGetQA: the common questions. */
    static Object qa(Req req) throws ApiError {
        req.user();
        return arr(area(req), "qa");
    }

    /** GET gfBank/gfAccountDetail (type): the pre-deposit accounts opened on the wallet (AccountDetailDto: id). */
    static Object accountDetail(Req req) throws ApiError {
        JsonObject acc = needAccount(req, req.user());
        return arr(acc, "preDeposits");
    }

    /**
     * GET gfBank/getFinancialAppOpenBankCode, getMealTicketAppOpenBankCode: the bank's H5 page for the
     * account (FinancialAppOpenBankCodeDto), on the address the app called; openAccount false without
     * an account; a type-III account (accountOpenType 3) may not use the bank's wealth business.
     */
    static Object bankH5(Req req, String page) throws ApiError {
        JsonObject acc = account(req, req.user());
        JsonObject d = new JsonObject();
        d.addProperty("openAccount", acc != null);
        if (acc != null) {
            if ("wealth".equals(page) && acc.get("accountOpenType").getAsInt() == 3) {
                throw new ApiError(BUSINESS_FAIL, "该类型账户(III类户)不支持理财业务");
            }
            d.addProperty("url", "http://" + req.header("host") + "/h5/gfBank/" + page + "?accountNo=" + str(acc, "accountNo"));
        }
        return d;
    }

    /** POST gfBank/submitSendMsgCode (submitSendMsgCodeParams sealed: mobileNo, smsFlag): a code to the phone (MsgCode, senderSn naming the sending). */
    static Object sendMsgCode(Req req) throws ApiError {
        JsonObject p = open(req, req.user(), "submitSendMsgCodeParams");
        String phone = str(p, "mobileNo");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的手机号");
        }
        String code = req.store.issueCode(phone, "gf" + str(p, "smsFlag"), System.currentTimeMillis());
        System.out.println("[sms] to " + phone + ": verify code " + code + " (bank)");
        String senderSn = "SN" + System.nanoTime();
        JsonObject senders = obj(area(req), "senders");
        if (senders == null) {
            senders = new JsonObject();
            area(req).add("senders", senders);
        }
        senders.addProperty(phone, senderSn);
        JsonObject d = new JsonObject();
        d.addProperty("tradeStatus", "90");
        d.addProperty("msgCodeCheckId", "MC" + System.currentTimeMillis());
        d.addProperty("senderSn", senderSn);
        d.addProperty("merchantNum", "770");
        return d;
    }

    /**
     * POST gfBank/checkCommonMsg (MOBILE, codeSeq: the senderSn of the sending, verifyCode): checks the
     * code sent to the phone (CheckCommonMsgDto); another sending's or a wrong code: 106.
     */
    static Object checkCommonMsg(Req req) throws ApiError {
        req.user();
        String phone = req.need("MOBILE");
        JsonObject senders = obj(area(req), "senders");
        if (senders == null || !req.need("codeSeq").equals(str(senders, phone))) {
            throw new ApiError(BUSINESS_FAIL, "请先获取验证码");
        }
        req.store.checkCode(phone, req.need("verifyCode"), System.currentTimeMillis(), true);
        senders.remove(phone);
        JsonObject d = new JsonObject();
        d.addProperty("tradeStatus", "90");
        d.addProperty("senderSn", req.need("codeSeq"));
        d.addProperty("merchantNum", "770");
        return d;
    }

    /**
     * POST gfBank/submitBindingCard (submitBindingCardParams sealed): bingingStatus 1 binds the card
     * payAccountNo with the code sent to mobileNo; 2 unbinds the bound card (payAccountNo with its
     * bindProtocolCode). The answer (BindCard) has tradeStatus 90 when done.
     */
    static Object bindingCard(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject acc = needAccount(req, user);
        JsonObject p = open(req, user, "submitBindingCardParams");
        String cardNo = str(p, "payAccountNo");
        JsonArray cards = acc.getAsJsonArray("cards");
        JsonObject card = null;
        for (JsonElement e : cards) {
            if (str(e.getAsJsonObject(), "payAccount").equals(cardNo)) {
                card = e.getAsJsonObject();
            }
        }
        if ("2".equals(str(p, "bingingStatus"))) {
            if (card == null || !str(card, "bindProtocolCode").equals(str(p, "bindProtocolCode"))) {
                throw new ApiError(BUSINESS_FAIL, "该银行卡未绑定");
            }
            cards.remove(card);
        } else {
            if (card != null) {
                throw new ApiError(BUSINESS_FAIL, "该银行卡已绑定");
            }
            card = newCard(req, cardNo, str(p, "mobileNo"), str(p, "msgCode"), p.has("cvn2"));
            cards.add(card);
        }
        JsonObject d = new JsonObject();
        d.addProperty("tradeStatus", "90");
        d.addProperty("payAccountNo", cardNo);
        d.addProperty("bindProtocolCode", str(card, "bindProtocolCode"));
        d.addProperty("accountName", str(acc, "custName"));
        d.addProperty("merchantNum", "770");
        return d;
    }

    /**
     * A card bound with the code sent to its phone (a wrong code is refused, a right one used up), of the bank its
     * first digits name; a credit card (2) or a debit card (1).
     */
    private static JsonObject newCard(Req req, String cardNo, String mobileNo, String msgCode, boolean credit) throws ApiError {
        if (!cardNo.matches("\\d{12,19}")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的银行卡号");
        }
        req.store.checkCode(mobileNo, msgCode, System.currentTimeMillis(), true);
        JsonObject bin = binOf(req, cardNo);
        JsonObject card = new JsonObject();
        card.addProperty("payAccount", cardNo);
        card.addProperty("bindingCardBankCode", bin == null ? "" : bankCode(req, str(bin, "oBankName")));
        card.addProperty("bindingCardBankName", bin == null ? "银行卡" : str(bin, "oBankName"));
        card.addProperty("bindingCardMobileNo", mobileNo);
        card.addProperty("cardType3", credit ? "2" : "1");
        card.addProperty("bindProtocolCode", "BP" + System.currentTimeMillis());
        card.addProperty("singleLimit", "5000");
        card.addProperty("daysLimit", "1");
        card.addProperty("dayNoLimit", "20000");
        card.addProperty("signTime", now());
        return card;
    }

    /**
     * POST gfBank/uploadCustImageData (certNo, certType, imageType1, imageType2; the ID card's two sides as the file
     * parts cardImg and cardImgBack): keeps the pictures for the user under the certificate and answers their image
     * number (IdCardImageDto, errorCode 0000).
     */
    static Object custImages(Req req) throws ApiError {
        JsonObject user = req.user();
        String certNo = req.need("certNo");
        if (!certNo.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的身份证号");
        }
        if (req.files.size() != 2 || req.files.get(0).length == 0 || req.files.get(1).length == 0) {
            throw new ApiError(BUSINESS_FAIL, "请上传身份证正反面照片");
        }
        JsonArray images = arr(area(req), "images");
        area(req).add("images", images);
        JsonObject kept = new JsonObject();
        kept.addProperty("imageDataNo", "IM" + System.currentTimeMillis() + images.size());
        kept.addProperty("userId", str(user, "userId"));
        kept.addProperty("certNo", certNo);
        JsonArray pictures = new JsonArray();
        for (int i = 0; i < req.files.size(); i++) {
            JsonObject f = new JsonObject();
            f.addProperty("fileName", req.fileNames.get(i));
            f.addProperty("bytes", Base64.getEncoder().encodeToString(req.files.get(i)));
            pictures.add(f);
        }
        kept.add("pictures", pictures);
        images.add(kept);
        JsonObject d = new JsonObject();
        d.addProperty("errorCode", "0000");
        d.addProperty("errorMsg", "");
        d.addProperty("imageDataNo", str(kept, "imageDataNo"));
        d.addProperty("merchantNum", "770");
        return d;
    }

    /** The ID pictures the user uploaded under the image number for the certificate; others are refused. */
    private static void needImages(Req req, JsonObject user, String imageDataNo, String certNo) throws ApiError {
        for (JsonElement e : arr(area(req), "images")) {
            JsonObject kept = e.getAsJsonObject();
            if (str(kept, "imageDataNo").equals(imageDataNo) && str(kept, "userId").equals(str(user, "userId"))
                    && str(kept, "certNo").equalsIgnoreCase(certNo)) {
                return;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "请先上传身份证照片");
    }

    /** GET gfBank/queryOccupation: the occupations by group (OccupationDto: code, occupation, occupationList). */
    static Object occupations(Req req) throws ApiError {
        req.user();
        return arr(area(req), "occupations");
    }

    /**
     * GET gfBank/queryProvinceCity (regionLevel 1 province, 2 city, 3 county; superiorRegCode the region above, empty
     * for the provinces): the regions of the level under it (ProvinceCityDto region: regionCode, regionName).
     */
    static Object regions(Req req) throws ApiError {
        req.user();
        String level = req.need("regionLevel");
        String superior = req.param("superiorRegCode", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : arr(area(req), "regions")) {
            if (level.equals(str(e.getAsJsonObject(), "regionLevel")) && superior.equals(str(e.getAsJsonObject(), "superiorRegCode"))) {
                found.add(e);
            }
        }
        JsonObject d = new JsonObject();
        d.add("region", found);
        return d;
    }

    /**
     * POST gfBank/submitNewFaceRecognize (fullname, identifycard; the picture as the faceImage part): the face is
     * checked against the identity records (persons) by name and ID number: an account's holder against their own,
     * anyone else against the person they name. Another name or number is refused with the bank's words; a check
     * passed is errorCode 0000 (GFFaceResult).
     */
    static Object faceRecognize(Req req) throws ApiError {
        JsonObject user = req.user();
        if (req.files.isEmpty() || req.files.get(0).length == 0) {
            throw new ApiError(BUSINESS_FAIL, "请拍摄人脸照片");
        }
        String name = req.need("fullname");
        String certNo = req.need("identifycard");
        JsonObject acc = account(req, user);
        boolean known = acc != null && holds(acc, name, certNo);
        for (JsonElement e : acc == null ? arr(area(req), "persons") : new JsonArray()) {
            known |= holds(e.getAsJsonObject(), name, certNo);
        }
        if (!known) {
            throw new ApiError(BUSINESS_FAIL, "人脸识别未通过：姓名与身份证号不符，请本人办理");
        }
        JsonObject d = new JsonObject();
        d.addProperty("errorCode", "0000");
        d.addProperty("message", "人脸识别通过");
        return d;
    }

    private static boolean holds(JsonObject identity, String name, String certNo) {
        return name.equals(str(identity, "custName")) && certNo.equalsIgnoreCase(str(identity, "certNo"));
    }

    /**
     * POST gfBank/submitCreateAccount (submitCreateAccountParams sealed): opens the user's account of the type
     * (accountOpenType 2 with the ID pictures' imageDataNo, its region and occupation; or 3) for custName and certNo,
     * with the card bindingCardNo (cardType 1 debit, 2 credit) bound by the code sent to mobileNo (smsCode), checked
     * as submitBindingCard checks it. AccountResultDto: errorCode 0000, merchantNum 770.
     */
    static Object createAccount(Req req) throws ApiError {
        JsonObject user = req.user();
        if (account(req, user) != null) {
            throw new ApiError(BUSINESS_FAIL, "您已开通电子钱包");
        }
        JsonObject p = open(req, user, "submitCreateAccountParams");
        String type = str(p, "accountOpenType");
        if (!"2".equals(type) && !"3".equals(type)) {
            throw new ApiError(BUSINESS_FAIL, "开户类型不正确");
        }
        if ("2".equals(type)) {
            needImages(req, user, str(p, "imageDataNo"), str(p, "certNo"));
        }
        boolean credit = "2".equals(str(p, "cardType"));
        JsonObject card = newCard(req, str(p, "bindingCardNo"), str(p, "mobileNo"), str(p, "smsCode"), credit);
        String serial = String.format("%010d", System.currentTimeMillis() % 10000000000L);
        JsonObject acc = new JsonObject();
        acc.addProperty("accountNo", "955088" + serial);
        acc.addProperty("vaccountNo", "621483" + serial);
        acc.addProperty("accountOpenType", Integer.parseInt(type));
        acc.addProperty("cardType", credit ? 2 : 1);
        acc.addProperty("custName", str(p, "custName"));
        acc.addProperty("certNo", str(p, "certNo"));
        acc.addProperty("mobileNo", str(p, "mobileNo"));
        place(req, acc, str(p, "province"), str(p, "city"), str(p, "cnty"), str(p, "address"));
        acc.addProperty("occupation", str(p, "secondOccupation"));
        acc.addProperty("balance", "0.00");
        acc.addProperty("frozen", "0.00");
        JsonArray cards = new JsonArray();
        cards.add(card);
        acc.add("cards", cards);
        obj(area(req), "accounts").add(str(user, "userId"), acc);
        JsonObject d = new JsonObject();
        d.addProperty("accountNo", str(acc, "accountNo"));
        d.addProperty("vAccountNo", str(acc, "vaccountNo"));
        d.addProperty("accountOpenType", type);
        d.addProperty("bindingCardNo", str(card, "payAccount"));
        d.addProperty("protocolCode", str(card, "bindProtocolCode"));
        d.addProperty("tradeStatus", "90");
        d.addProperty("errorCode", "0000");
        d.addProperty("errorMsg", "");
        d.addProperty("merchantNum", "770");
        return d;
    }

    /** The account's region (the province by its code, the city and county by name) and address. */
    private static void place(Req req, JsonObject acc, String provinceCode, String city, String county, String address) {
        for (JsonElement e : arr(area(req), "regions")) {
            if ("1".equals(str(e.getAsJsonObject(), "regionLevel")) && str(e.getAsJsonObject(), "regionCode").equals(provinceCode)) {
                acc.addProperty("province", str(e.getAsJsonObject(), "regionName"));
            }
        }
        acc.addProperty("city", city);
        acc.addProperty("county", county);
        acc.addProperty("address", address);
    }

    /**
     * POST gfBank/upgradeaccountNew (profession, address, province: its code, city, cnty, imageDataNo of the holder's
     * ID pictures, ...): a type-III account becomes type II with its region, address and occupation; another is refused.
     */
    static Object upgradeAccount(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject acc = needAccount(req, user);
        if (acc.get("accountOpenType").getAsInt() != 3) {
            throw new ApiError(BUSINESS_FAIL, "您的账户已是二类账户");
        }
        needImages(req, user, req.need("imageDataNo"), str(acc, "certNo"));
        acc.addProperty("accountOpenType", 2);
        place(req, acc, req.need("province"), req.param("city", ""), req.param("cnty", ""), req.need("address"));
        acc.addProperty("occupation", req.need("profession"));
        return new JsonObject();
    }

    /** GET gfBank/queryAdvanceInfo: the user's houses with the charge subjects that can be paid from the wallet, and which are signed. */
    static Object advanceInfo(Req req) throws ApiError {
        return arr(needAccount(req, req.user()), "houses");
    }

    /**
     * POST gfBank/deductSign / deductUnSign (houseId, modelId, subjectId): switches the automatic
     * deduction of a subject of the house on (1) or off (0); a locked house or subject is refused.
     */
    static Object deductSign(Req req, int status) throws ApiError {
        JsonObject acc = needAccount(req, req.user());
        String houseId = req.need("houseId");
        String subjectId = req.need("subjectId");
        for (JsonElement h : arr(acc, "houses")) {
            JsonObject house = h.getAsJsonObject();
            if (!str(house, "houseId").equals(houseId)) {
                continue;
            }
            for (JsonElement e : arr(house, "subjectList")) {
                JsonObject subject = e.getAsJsonObject();
                if (str(subject, "id").equals(subjectId) && str(subject, "modelId").equals(req.param("modelId", ""))) {
                    if ("1".equals(str(house, "isLocked")) || "1".equals(str(subject, "isLocked"))) {
                        throw new ApiError(BUSINESS_FAIL, "该费用已锁定，暂不能修改");
                    }
                    subject.addProperty("signStatus", status);
                    return new JsonObject();
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "未找到该房屋的收费项目");
    }

    /**
     * GET gfBank/checkGfAccount (orgId): whether the user's account has a subject signed (deductSign) on a house of
     * the org, to be ended before he leaves the org or the house; false without an account.
     */
    static Object checkGfAccount(Req req) throws ApiError {
        JsonObject acc = account(req, req.user());
        JsonArray houses = arr(AccountApi.orgById(req, req.need("orgId")), "houses");
        for (JsonElement h : arr(acc, "houses")) {
            if (houses.contains(h.getAsJsonObject().get("houseId"))) {
                for (JsonElement e : arr(h.getAsJsonObject(), "subjectList")) {
                    if ("1".equals(str(e.getAsJsonObject(), "signStatus"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** GET gfBank/queryBankList (cardNo): the bank and kind of a card by its first digits (BankCard: bankList, empty when unknown). */
    static Object cardBank(Req req) throws ApiError {
        req.user();
        String cardNo = req.need("cardNo");
        JsonArray found = new JsonArray();
        JsonObject bin = binOf(req, cardNo);
        if (bin != null) {
            JsonObject t = new JsonObject();
            t.addProperty("oBankName", str(bin, "oBankName"));
            t.addProperty("cardType", str(bin, "cardType"));
            found.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("bankList", found);
        return d;
    }

    /** The bank and kind of the card by its first digits (bins), or null when unknown. */
    private static JsonObject binOf(Req req, String cardNo) {
        for (JsonElement e : arr(area(req), "bins")) {
            if (cardNo.startsWith(str(e.getAsJsonObject(), "bin"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The code of the bank with the name (banks), "" when not listed. */
    private static String bankCode(Req req, String bankName) {
        for (JsonElement e : arr(area(req), "banks")) {
            if (bankName.equals(str(e.getAsJsonObject(), "bankName"))) {
                return str(e.getAsJsonObject(), "bankCode");
            }
        }
        return "";
    }

    /** GET gfBank/searchBankInfo (channelCode): the banks whose cards the channel binds (BankInfoList). */
    static Object supportedBanks(Req req) throws ApiError {
        req.user();
        if (!"770".equals(req.need("channelCode"))) {
            throw new ApiError(BUSINESS_FAIL, "渠道不存在");
        }
        JsonObject d = new JsonObject();
        d.add("bankInfo", arr(area(req), "banks"));
        return d;
    }

    /**
     * GET treasureShu/getRechargeActivity (type): the amounts on offer with their red packets, for the
     * pre-deposit (7: PreStoredListDto activityList) or the wallet's recharge (1: RechargeCardInfo
     * rechargeActivityId, activityList).
     */
    static Object rechargeActivity(Req req) throws ApiError {
        req.user();
        String type = req.need("type");
        if ("1".equals(type)) {
            return obj(area(req), "walletRechargeActivity");
        }
        JsonObject d = new JsonObject();
        d.add("activityList", "7".equals(type) ? arr(area(req), "rechargeActivities") : new JsonArray());
        return d;
    }

    /**
     * POST gfBank/gfAddAccount (AddAccountBody): a pre-deposit for the houses' charges, held in the
     * wallet as its frozen amount, out of the available balance (no cardNo) or topped up from a bound
     * card, and recorded for the month's pre-deposit details; the named subjects of the user's houses are signed for
     * automatic deduction. The answer (AddAccountDto) says whether the offer's red packet was granted.
     */
    static Object preDeposit(Req req) throws ApiError {
        JsonObject acc = needAccount(req, req.user());
        JsonObject b = req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        if (!str(acc, "accountNo").equals(str(b, "accountNo"))) {
            throw new ApiError(BUSINESS_FAIL, "账户信息不符");
        }
        if (!"1".equals(str(b, "preExistAgreement")) || !"1".equals(str(b, "signAgreement"))) {
            throw new ApiError(BUSINESS_FAIL, "请阅读并同意预存协议");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(b, "payAmt")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(BUSINESS_FAIL, "金额格式不正确");
        }
        if (amount.signum() <= 0) {
            throw new ApiError(BUSINESS_FAIL, "金额必须大于0");
        }
        JsonObject offer = null;
        for (JsonElement e : arr(area(req), "rechargeActivities")) {
            if (str(e.getAsJsonObject(), "rechargeActivityDetailId").equals(str(b, "rechargeActivityDetailId"))) {
                offer = e.getAsJsonObject();
            }
        }
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonElement h : b.has("houseIds") && b.get("houseIds").isJsonArray() ? b.getAsJsonArray("houseIds") : new JsonArray()) {
            JsonObject wanted = h.getAsJsonObject();
            JsonObject house = null;
            for (JsonElement e : arr(acc, "houses")) {
                if (str(e.getAsJsonObject(), "houseId").equals(str(wanted, "houseId"))) {
                    house = e.getAsJsonObject();
                }
            }
            if (house == null) {
                throw new ApiError(BUSINESS_FAIL, "未找到该房屋的收费项目");
            }
            for (JsonElement w : arr(wanted, "subjectIds")) {
                JsonObject subject = null;
                for (JsonElement e : arr(house, "subjectList")) {
                    JsonObject sj = e.getAsJsonObject();
                    if (str(sj, "id").equals(str(w.getAsJsonObject(), "id")) && str(sj, "modelId").equals(str(w.getAsJsonObject(), "modelId"))) {
                        subject = sj;
                    }
                }
                if (subject == null) {
                    throw new ApiError(BUSINESS_FAIL, "未找到该房屋的收费项目");
                }
                if ("1".equals(str(house, "isLocked")) || "1".equals(str(subject, "isLocked"))) {
                    throw new ApiError(BUSINESS_FAIL, "该费用已锁定，暂不能修改");
                }
                subjects.add(subject);
            }
        }
        if ("0".equals(str(b, "isOpenAccount")) && subjects.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择项目");
        }
        String cardNo = str(b, "cardNo");
        if (cardNo.isEmpty()) {
            if (amount.compareTo(money(acc, "balance").subtract(money(acc, "frozen"))) > 0) {
                throw new ApiError(BUSINESS_FAIL, "可用余额不足");
            }
        } else {
            JsonObject p = new JsonObject();
            p.addProperty("bindingCardNo", cardNo);
            trade(req, acc, boundCard(acc, p), amount, "充值", "1");
        }
        // The pre-deposit stays in the wallet, held: the frozen amount (available = balance - frozen).
        acc.addProperty("frozen", money(acc, "frozen").add(amount).toPlainString());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        JsonObject record = new JsonObject();
        record.addProperty("flowGfId", "PF" + System.currentTimeMillis());
        record.addProperty("businessType", "预存");
        record.addProperty("intime", time.format(new Date()));
        record.addProperty("accountAmount", amount.toPlainString());
        if (!acc.has("preDepositRecords")) {
            acc.add("preDepositRecords", new JsonArray());
        }
        acc.getAsJsonArray("preDepositRecords").add(record);
        for (JsonObject subject : subjects) {
            subject.addProperty("signStatus", 1);
        }
        if (!acc.has("preDeposits")) {
            acc.add("preDeposits", new JsonArray());
        }
        JsonArray deposits = acc.getAsJsonArray("preDeposits");
        JsonObject d = deposits.size() > 0 ? deposits.get(0).getAsJsonObject() : null;
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", "PD" + System.currentTimeMillis());
            d.addProperty("amount", "0.00");
            deposits.add(d);
        }
        d.addProperty("amount", new BigDecimal(str(d, "amount")).add(amount).toPlainString());
        d.addProperty("freezeTime", str(b, "freezeTime"));
        d.addProperty("updateTime", now());
        JsonObject out = new JsonObject();
        out.addProperty("openAccountIsSuccess", true);
        out.addProperty("redPacketIsSuccess", offer != null && new BigDecimal(str(offer, "redPacketMoney").isEmpty() ? "0" : str(offer, "redPacketMoney")).signum() > 0);
        return out;
    }

    /**
     * GET gfBank/getGfPreStoredAccountList (searchDate yyyy-MM, curPage, pageSize): the pre-deposits of
     * that month (PreStoredAccountListDto: businessType, intime, accountAmount), newest first.
     */
    static Object preDepositRecords(Req req) throws ApiError {
        JsonObject acc = needAccount(req, req.user());
        String month = req.param("searchDate", "");
        JsonArray all = new JsonArray();
        JsonArray records = arr(acc, "preDepositRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            if (str(records.get(i).getAsJsonObject(), "intime").startsWith(month)) {
                all.add(records.get(i));
            }
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /** GET gfBank/getOperationPosition (position): the banner pictures of a place in the wallet screens (dataList, empty when none). */
    static Object operationPosition(Req req) throws ApiError {
        req.user();
        String position = req.need("position");
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(area(req), "positions")) {
            JsonObject p = e.getAsJsonObject();
            if (position.equals(str(p, "position"))) {
                JsonObject pic = new JsonObject();
                pic.addProperty("picUrl", "http://" + req.header("host") + "/" + str(p, "pic"));
                JsonArray pics = new JsonArray();
                pics.add(pic);
                JsonObject item = new JsonObject();
                item.add("patternVList", pics);
                data.add(item);
            }
        }
        JsonObject d = new JsonObject();
        d.add("dataList", data);
        return d;
    }
}
