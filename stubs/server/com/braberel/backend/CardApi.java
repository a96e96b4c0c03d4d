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
