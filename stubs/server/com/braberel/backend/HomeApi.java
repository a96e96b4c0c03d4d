// Stand-in for the app's backend (not available): what the main screen loads (MainFramentService,
// CommonService.queryInfo): the user with the house lived in (UserInfo), the home page (MainFramentInfo),
// the user's org addresses with their distance, switching the current address, the notice count.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "home/getUserInfoAndAsset", HomeApi::userInfo);
        s.route("GET", "home/getUserHome", HomeApi::userInfo);
        s.route("GET", "home/getYzAppHome", HomeApi::appHome);
        s.route("GET", "home/registerRedPacket", HomeApi::registerRedPacket);
        s.route("GET", "home/cardPage/{communityId}", HomeApi::cardPage);
        s.route("GET", "ownerAsset/getMyOrgOwnerAsset", HomeApi::myOrgOwnerAsset);
        s.route("POST", "orgInfo/changeMyOrgAddress", HomeApi::changeMyOrgAddress);
        s.route("GET", "notice/getPropertyNoticeNum", HomeApi::propertyNoticeNum);
    }

    static String houseAddress(JsonObject h) {
        return str(h, "blockName") + str(h, "unit") + str(h, "room");
    }

    static String ownerAssetId(JsonObject user, JsonObject house) {
        return "oa-" + str(user, "userId") + "-" + str(house, "roomId");
    }

    /** OwnerAssetBean for a house of the user (userType 1 = owner); community fields only for a guest. */
    static JsonObject ownerAsset(Store st, JsonObject user, JsonObject house, JsonObject community) {
        JsonObject a = new JsonObject();
        a.addProperty("communityId", str(community, "communityId"));
        a.addProperty("communityName", str(community, "communityName"));
        a.addProperty("cityName", str(community, "cityName"));
        a.addProperty("areaCode", str(community, "areaCode"));
        a.addProperty("latitude", str(community, "latitude"));
        a.addProperty("longitude", str(community, "longitude"));
        if (house != null) {
            a.addProperty("ownerAssetId", ownerAssetId(user, house));
            a.addProperty("blockName", str(house, "blockName"));
            a.addProperty("buildingNumber", str(house, "buildingNumber"));
            a.addProperty("unit", str(house, "unit"));
            a.addProperty("room", str(house, "room"));
            a.addProperty("roomId", str(house, "roomId"));
            a.addProperty("userId", str(user, "userId"));
            a.addProperty("userRelation", "本人");
            a.addProperty("userType", 1);
            a.addProperty("isExamine", 1);
            a.addProperty("isCurrent", str(house, "roomId").equals(str(user, "defRoomId")));
        }
        return a;
    }

    /**
     * GET home/getUserInfoAndAsset, GET home/getUserHome: UserInfo of the logged-in user with the house
     * lived in (ownerAsset) and all the user's houses; for a guest (no token) of a known community, a
     * guest UserInfo with that community only; no token and no community: 108/10802.
     */
    static Object userInfo(Req req) throws ApiError {
        Store st = req.store;
        JsonObject user = req.userOrGuest();
        JsonObject community = req.community(user);
        JsonObject u = new JsonObject();
        if (user == null) {
            if (community == null) {
                req.user();
            }
            u.addProperty("userType", 0);
            u.addProperty("loginUserType", 0);
            u.add("ownerAsset", ownerAsset(st, null, null, community));
            u.add("ownerAssetList", new JsonArray());
        } else {
            u.addProperty("userId", str(user, "userId"));
            u.addProperty("userName", str(user, "userName"));
            u.addProperty("nickName", str(user, "nickName"));
            u.addProperty("realname", str(user, "userName"));
            u.addProperty("loginName", str(user, "phone"));
            u.addProperty("mobileNum", str(user, "phone"));
            u.addProperty("headPicName", str(user, "headPicName"));
            u.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
            u.addProperty("birthday", str(user, "birthday"));
            u.addProperty("briefBirthday", str(user, "birthday"));
            u.addProperty("integralCnt", str(user, "integral").isEmpty() ? "0" : str(user, "integral"));
            u.addProperty("growthValue", StartApi.num(str(user, "growthValue")));
            u.addProperty("isSetPaymentPassword", !Req.isBlank(str(user, "payPassword")));
            u.addProperty("agreeUserSecurityProtocol", "true".equals(str(user, "agreeUserSecurityProtocol")));
            // 1 approved, 0 waiting for review; a user who never applied (no status) is offered verification (-1).
            u.addProperty("realnameApproveStatus", user.has("realnameApproveStatus") ? StartApi.num(str(user, "realnameApproveStatus")) : -1);
            u.addProperty("partyMemberAuthApproveStatus", str(user, "partyMemberAuthApproveStatus"));
            JsonObject party = NeighbourApi.partyOrgInfo(req, user);
            if (party != null) {
                u.add("currentPartyOrgInfo", party);
            }
            u.addProperty("messageCnt", 0);
            u.addProperty("redPacketCount", MineApi.unusedRedPackets(req, str(user, "userId")));
            u.addProperty("money", MineApi.balance(req, str(user, "userId")).toPlainString());
            List<JsonObject> rooms = st.roomsOf(user);
            JsonObject current = st.house(str(user, "defRoomId"));
            if (current == null || !rooms.contains(current)) {
                current = null;
            }
            u.addProperty("userType", current != null ? 1 : 0);
            u.addProperty("loginUserType", current != null ? 1 : 0);
            JsonObject org = community == null ? null : st.orgOf(str(community, "communityId"));
            u.addProperty("orgId", str(org, "orgId"));
            // The current org is the one "My organisations" (AccountApi) holds as current; a user
            // in no org gets the community's property org.
            JsonObject mine = AccountApi.currentOrg(req, user);
            if (mine != null) {
                JsonObject co = new JsonObject();
                co.addProperty("orgId", str(mine, "id"));
                co.addProperty("orgName", str(mine, "orgName"));
                co.addProperty("orgLogo", StartApi.url(req, str(mine, "orgLogo")));
                JsonObject oc = st.community(str(mine, "communityId"));
                co.addProperty("latitude", str(oc, "latitude"));
                co.addProperty("longitude", str(oc, "longitude"));
                u.add("currentOrgInfo", co);
            } else if (org != null) {
                JsonObject co = new JsonObject();
                co.addProperty("orgId", str(org, "orgId"));
                co.addProperty("orgName", str(org, "orgName"));
                co.addProperty("orgType", str(org, "orgType"));
                co.addProperty("latitude", str(community, "latitude"));
                co.addProperty("longitude", str(community, "longitude"));
                u.add("currentOrgInfo", co);
            }
            if (community != null || current != null) {
                JsonObject c = current != null ? st.community(str(current, "communityId")) : community;
                u.add("ownerAsset", ownerAsset(st, user, current, c));
            }
            JsonArray list = new JsonArray();
            for (JsonObject h : rooms) {
                list.add(ownerAsset(st, user, h, st.community(str(h, "communityId"))));
            }
            u.add("ownerAssetList", list);
        }
        u.add("menuIdList", new JsonArray());
        // The user's personal labels, as MineApi keeps them (user/modifyLabels).
        JsonArray labels = new JsonArray();
        for (JsonElement l : MineApi.userLabels(user)) {
            JsonObject label = new JsonObject();
            label.addProperty("label", l.getAsString());
            label.addProperty("isSelect", "1");
            labels.add(label);
        }
        u.add("labelList", labels);
        u.add("orgList", new JsonArray());
        u.addProperty("timeRange", str(community, "welcomeTimeRange"));
        u.addProperty("wxH5PayAuthDomain", "");
        JsonArray shortcuts = new JsonArray();
        for (JsonElement code : arr(st.seed, "shortcutSubCodes")) {
            JsonObject icon = service(req, code.getAsString());
            if (icon != null) {
                shortcuts.add(icon);
            }
        }
        u.add("subjectBySubCodes", shortcuts);
        return u;
    }

    /** An IconBean of the seed's services by subCode, pictures as URLs on this server. */
    static JsonObject service(Req req, String subCode) {
        for (JsonElement e : arr(req.store.seed, "services")) {
            JsonObject s = e.getAsJsonObject();
            if (subCode.equals(str(s, "subCode"))) {
                JsonObject icon = s.deepCopy();
                icon.remove("communities");
                for (String k : new String[]{"subImg", "subImgBig", "shortcutIcon", "subUrl"}) {
                    if (icon.has(k)) {
                        icon.addProperty(k, StartApi.url(req, str(s, k)));
                    }
                }
                return icon;
            }
        }
        return null;
    }

    /**
     * GET home/getYzAppHome: MainFramentInfo of the current community: its focus (banner) items on now,
     * the user's "my apps" (IconBean; the community's common services until saved), its cards (CardInfo)
     * and the address of the page listing them.
     */
    static Object appHome(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonObject community = req.community(user);
        if (community == null) {
            throw new ApiError(BUSINESS_FAIL, "请先选择小区");
        }
        JsonArray focus = new JsonArray();
        java.util.Date now = new java.util.Date();
        for (JsonElement e : arr(req.store.seed, "homeFocus")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "communityId").equals(str(community, "communityId")) && StartApi.isOn(f, now)) {
                focus.add(StartApi.focus(req, f));
            }
        }
        JsonArray apps = new JsonArray();
        for (JsonElement code : ShellApi.mineCodes(req, user, community)) {
            JsonObject icon = ShellApi.icon(req, code.getAsString(), community);
            if (icon != null) {
                apps.add(icon);
            }
        }
        JsonObject d = new JsonObject();
        d.add("homeFocusList", focus);
        d.add("homeRunList", new JsonArray());
        d.add("tabloidList", new JsonArray());
        d.add("appCommonInfoList", apps);
        d.add("cardInfoList", cards(req, str(community, "communityId")));
        d.addProperty("healthHomeUrl", "");
        d.addProperty("cardH5Url", StartApi.url(req, "home/cardPage/" + str(community, "communityId")));
        d.addProperty("operateH5Url", "");
        d.addProperty("popRedPacket", user != null && MineApi.registerPacketsToShow(req, str(user, "userId"), false).size() > 0);
        return d;
    }

    /** GET home/registerRedPacket: the user's registration red packets (RedPacket) not yet shown, shown now. */
    static Object registerRedPacket(Req req) throws ApiError {
        return MineApi.registerPacketsToShow(req, str(req.user(), "userId"), true);
    }

    /** The community's cards (seed-home.json's cards) as CardInfo {title, updateTime}, newest first. */
    static JsonArray cards(Req req, String communityId) {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : arr(req.store.area("home"), "cards")) {
            if (communityId.equals(str(e.getAsJsonObject(), "communityId"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(java.util.Comparator.comparing((JsonObject c) -> str(c, "updateTime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject card = new JsonObject();
            card.addProperty("title", str(c, "title"));
            card.addProperty("updateTime", str(c, "updateTime"));
            out.add(card);
        }
        return out;
    }

    /** GET home/cardPage/{communityId}: the plain page cardH5Url names, listing the community's cards. */
    static Object cardPage(Req req) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><ul>");
        for (JsonElement e : cards(req, req.pathParams.get("communityId"))) {
            html.append("<li>").append(escape(str(e.getAsJsonObject(), "title"))).append(" ")
                    .append(escape(str(e.getAsJsonObject(), "updateTime"))).append("</li>");
        }
        html.append("</ul></body></html>");
        return new BackendServer.Raw(html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * GET ownerAsset/getMyOrgOwnerAsset (longitude, latitude): OwnerUserAddressBean for each house of
     * the user {communityId, communityName, detailAddr, orgId, orgName, houseId, distance (km from the
     * given point to the community)}, nearest first, with what an order's address pick reads of it
     * (MyReceiverAddress: addrId, formatAddress, addressStr, receiveUser, phone, phoneNum, verifyStatus, orgAddress); none for a guest.
     */
    static Object myOrgOwnerAsset(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonArray out = new JsonArray();
        if (user == null) {
            return out;
        }
        Double lng = coord(req.param("longitude"));
        Double lat = coord(req.param("latitude"));
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonObject h : req.store.roomsOf(user)) {
            JsonObject c = req.store.community(str(h, "communityId"));
            JsonObject o = req.store.orgOf(str(h, "communityId"));
            JsonObject a = new JsonObject();
            a.addProperty("communityId", str(c, "communityId"));
            a.addProperty("communityName", str(c, "communityName"));
            a.addProperty("detailAddr", str(c, "detailAddr") + houseAddress(h));
            a.addProperty("orgId", o == null ? "0" : str(o, "orgId"));
            a.addProperty("orgName", str(o, "orgName"));
            a.addProperty("houseId", str(h, "roomId"));
            // Read as MyReceiverAddress where an order's address is picked: the user's own house, verified.
            a.addProperty("addrId", str(h, "roomId"));
            a.addProperty("formatAddress", str(a, "detailAddr"));
            a.addProperty("addressStr", str(c, "communityName") + houseAddress(h));
            a.addProperty("receiveUser", str(user, "nickName"));
            a.addProperty("phone", str(user, "phone"));
            a.addProperty("phoneNum", str(user, "phone"));
            a.addProperty("verifyStatus", true);
            a.addProperty("orgAddress", true);
            Double clat = coord(str(c, "latitude"));
            Double clng = coord(str(c, "longitude"));
            a.addProperty("distance", lat == null || lng == null || clat == null || clng == null ? ""
                    : String.format(Locale.US, "%.2f", km(lat, lng, clat, clng)));
            items.add(a);
        }
        // With no distance (no coordinates sent) the current house comes first.
        items.sort(java.util.Comparator.comparingDouble(HomeApi::dist)
                .thenComparing(a -> !str(a, "houseId").equals(str(user, "defRoomId"))));
        for (JsonObject a : items) {
            out.add(a);
        }
        return out;
    }

    static double dist(JsonObject a) {
        Double d = coord(str(a, "distance"));
        return d == null ? 9999 : d;
    }

    static Double coord(String s) {
        if (Req.isBlank(s)) {
            return null;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /**
     * POST orgInfo/changeMyOrgAddress (orgId, houseId): makes one of the user's houses (room id or owner
     * asset id) the current one, and its community the default.
     */
    static Object changeMyOrgAddress(Req req) throws ApiError {
        JsonObject user = req.user();
        String orgId = req.need("orgId");
        String houseId = req.need("houseId");
        JsonObject found = null;
        for (JsonObject h : req.store.roomsOf(user)) {
            if (houseId.equals(str(h, "roomId")) || houseId.equals(ownerAssetId(user, h))) {
                found = h;
            }
        }
        if (found == null) {
            throw new ApiError(BUSINESS_FAIL, "该房屋不属于当前用户");
        }
        JsonObject org = req.store.orgs.get(orgId);
        if (org == null || !str(org, "communityId").equals(str(found, "communityId"))) {
            throw new ApiError(BUSINESS_FAIL, "组织与房屋不匹配");
        }
        user.addProperty("defRoomId", str(found, "roomId"));
        user.addProperty("defCommunityId", str(found, "communityId"));
        return null;
    }

    /**
     * GET notice/getPropertyNoticeNum: how many of the community's project notices (type 6, the
     * unread list the home's bar opens) the user has not read nor cleared, as a string.
     */
    static Object propertyNoticeNum(Req req) throws ApiError {
        JsonObject user = req.user();
        int n = 0;
        for (JsonElement e : ShellApi.noticesOf(req, user)) {
            if (ShellApi.noticeType(e.getAsJsonObject()) == 6 && !ShellApi.isRead(e.getAsJsonObject(), user)) {
                n++;
            }
        }
        return String.valueOf(n);
    }
}
