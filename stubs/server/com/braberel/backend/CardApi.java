// Stand-in for the app's backend (not available): the e-card SDK's backend.
package com.braberel.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class CardApi {

    private CardApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "lannelor/ykt/oneCardPass/getOneCardPassByConId", CardApi::oneCardPass);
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
