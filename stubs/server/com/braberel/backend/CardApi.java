// Stand-in for the app's backend (not available): the e-card SDK's backend.
package com.braberel.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class CardApi {

    private CardApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "lannelor/ykt/oneCardPass/getOneCardPassByConId", CardApi::oneCardPass);
        s.route("POST", "tsm/sdk/server/getServerCcksId", CardApi::serverCcksIds);
        for (String path : SEALED) {
            s.route("POST", path, CardApi::sealed);
        }
    }

    /**
     * The card server's endpoints (Appmanage/app/..., Appcommon/app/...) that take a body sealed with the user's
     * soft-card key ({"encData": ...}, SEHttpUtil) and answer {head: {retCode, retInfo}, message}.
     */
    private static final String[] SEALED = {
            "personal/oneCardReal/auth.do", "sms/sendValidCode.do", "sms/checkValidCode.do", "user/setPayPwd.do",
            "personal/tat/newCards/detail.do", "personal/softCard/payment.do",
            "personal/sweepPayment/way.do", "personal/sweepPayment/passCheck.do", "personal/sweepPayment/pay.do",
            "personal/scan/code/pay.do", "personal/v2/newPaymentMode/list.do",
            "personal/tat/recharge/flashPayReform.do", "personal/tat/recharge/flashPay2Reform.do",
            "personal/bank/addReform.do", "personal/bank/mobileReform.do", "personal/bank/detailReform.do",
            "personal/bank/list.do", "personal/bank/remove.do",
            "personal/bill/list.do", "personal/bill/detail.do", "personal/scancode/refundCodeCreate.do",
            "user/getUserInfo.do", "user/getUserParams.do", "user/updateUserParams.do", "user/validPayPwd.do",
            "user/v1/updatePayPwd.do", "user/resetPayPwd.do", "personal/trans/freelist.do"};

    /**
     * A sealed request: one without its sealed content (the app had no soft card to seal it with) is refused, and
     * so is any other, as this stand-in holds no card server key to open it.
     */
    static Object sealed(Req req) {
        String enc = str(body(req), "encData");
        JsonObject head = new JsonObject();
        head.addProperty("retCode", Req.isBlank(enc) ? "1001" : "1002");
        head.addProperty("retInfo", Req.isBlank(enc) ? "请求报文为空" : "报文解密失败");
        JsonObject o = new JsonObject();
        o.add("head", head);
        return new BackendServer.Raw(o.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The soft-card SDK's replies: {retCode, retMsg, data} ("0000" is success), not the app's envelope. */
    private static BackendServer.Raw tsm(String retCode, String retMsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        o.addProperty("retMsg", retMsg);
        if (data != null) {
            o.add("data", data);
        }
        return new BackendServer.Raw(o.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static JsonObject body(Req req) {
        return req.body != null && req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
    }

    /** POST tsm/sdk/server/getServerCcksId {appId, appVersion}: the server key ids, for a known app. */
    static Object serverCcksIds(Req req) {
        JsonObject in = body(req);
        if (Req.isBlank(str(in, "appId")) || Req.isBlank(str(in, "appVersion"))) {
            return tsm("S002", "应用信息不完整", null);
        }
        JsonObject data = new JsonObject();
        data.add("serverList", arr(req.store.area("card"), "serverCcks"));
        return tsm("0000", "成功", data);
    }

    /**
     * GET lannelor/ykt/oneCardPass/getOneCardPassByConId?communityId: OneCardPassDto {institutionNo},
     * the e-card institution serving the community; a community without one is a business failure.
     */
    static Object oneCardPass(Req req) throws ApiError {
        String communityId = req.need("communityId");
        if (req.store.community(communityId) == null) {
            throw new ApiError(BUSINESS_FAIL, "小区不存在");
        }
        for (JsonElement e : arr(req.store.area("card"), "institutions")) {
            JsonObject i = e.getAsJsonObject();
            if (communityId.equals(str(i, "communityId"))) {
                JsonObject dto = new JsonObject();
                dto.addProperty("institutionNo", str(i, "institutionNo"));
                return dto;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该小区未开通邑卡通");
    }
}
