// Stand-in for the app's backend (not available): home services, search, notices, messages, scanning, updates and agreements.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

final class ShellApi {

    private ShellApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "notice/getNoticeTypeList", ShellApi::noticeTypes);
        s.route("GET", "notice/getNoticeList", req -> noticeList(req, false));
        s.route("GET", "notice/getPropertyNoticeList", req -> noticeList(req, true));
        s.route("GET", "notice/getNoticeDetail", ShellApi::noticeDetail);
        s.route("POST", "notice/increaseReadCount", ShellApi::increaseReadCount);
        s.route("POST", "notice/clearNotice", ShellApi::clearNotice);
        s.route("POST", "notice/allRead", ShellApi::allRead);
        s.route("GET", "notice/getUserNoticeNum", ShellApi::userNoticeNum);
        s.route("GET", "notice/getNoticeCommentList", ShellApi::commentList);
        s.route("POST", "message/userPrivateMessages", ShellApi::privateMessages);
        s.route("POST", "message/userPrivateMessageDetails", ShellApi::privateMessageDetails);
        s.route("POST", "message/privateLetter", ShellApi::privateLetter);
        s.route("GET", "focusInfo/getRealTimeTabloidList", ShellApi::tabloids);
        s.route("GET", "time/timestamp", req -> String.valueOf(System.currentTimeMillis()));
        s.route("GET", "universal/qrcode/common/getUserUniversalQRCodeKey", ShellApi::universalQRCodeKey);
        s.route("GET", "server/querySubDescribe", ShellApi::subDescribe);
        s.route("GET", "server/serviceInfo", ShellApi::serviceInfo);
        s.route("PUT", "server/subViewCnt", ShellApi::subViewCnt);
        s.route("GET", "oauth/code/{appId}", ShellApi::oauthCode);
        s.route("GET", "focusInfo/focusDetail", ShellApi::focusDetail);
        s.route("GET", "home/yzCheckSubAuth", ShellApi::checkSubAuth);
        s.route("GET", "subCommunity/subCommunityInfoByCode", ShellApi::subCommunityInfo);
        s.route("POST", "ownerPassage/passage", ShellApi::passage);
        s.route("GET", "device/qrCode", ShellApi::deviceCode);
        s.route("GET", "subject/custom", ShellApi::customService);
        s.route("GET", "code/pageId", ShellApi::thirdPartyJump);
        s.route("GET", "login/saveLoginLog", ShellApi::saveLoginLog);
        s.route("GET", "mineapps/mineAllAppsList", ShellApi::allApps);
        s.route("PUT", "mineapps/setMineApps", ShellApi::setMineApps);
        s.route("GET", "search", ShellApi::search);
        s.route("GET", "home/search/knowledge", ShellApi::searchKnowledge);
        s.route("GET", "home/search/nei", ShellApi::searchNeighbourPosts);
        s.route("GET", "flag/weatherDisplayEditApps", req -> req.userOrGuest() == null ? "0" : "1");
        s.route("GET", "server/querySubTypeCode", ShellApi::voiceServices);
        s.route("POST", "order/insertVoiceOrderInfo", ShellApi::insertVoiceOrder);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static boolean holds(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static int noticeType(JsonObject n) {
        return n.has("noticeType") ? n.get("noticeType").getAsInt() : 1;
    }

    /** The notices of the user's community (seed "notices") that the user has not cleared, newest last. */
    static JsonArray noticesOf(Req req, JsonObject user) {
        JsonObject community = req.community(user);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(req.store.seed, "notices")) {
            JsonObject n = e.getAsJsonObject();
            if (community != null && str(n, "communityId").equals(str(community, "communityId"))
                    && !holds(list(n, "clearedBy"), str(user, "userId"))) {
                out.add(n);
            }
        }
        return out;
    }

    static boolean isRead(JsonObject n, JsonObject user) {
        return holds(list(n, "readBy"), str(user, "userId"));
    }

    static JsonObject notice(Req req, JsonObject user, String noticeId) throws ApiError {
        for (JsonElement e : noticesOf(req, user)) {
            if (str(e.getAsJsonObject(), "noticeId").equals(noticeId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "通知不存在或已删除");
    }

    static String summary(JsonObject n) {
        String c = str(n, "content");
        return c.length() > 30 ? c.substring(0, 30) : c;
    }

    /** GET notice/getNoticeTypeList: per notice type of the community, the latest notice and the unread count. */
    static Object noticeTypes(Req req) throws ApiError {
        JsonObject user = req.user();
        java.util.Map<Integer, JsonObject> types = new java.util.TreeMap<>();
        for (JsonElement e : noticesOf(req, user)) {
            JsonObject n = e.getAsJsonObject();
            JsonObject t = types.get(noticeType(n));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("noticeType", noticeType(n));
                t.addProperty("noticeNum", 0);
                t.addProperty("latestTime", "");
                types.put(noticeType(n), t);
            }
            if (str(n, "intime").compareTo(str(t, "latestTime")) >= 0) {
                t.addProperty("noticeTitle", str(n, "title"));
                t.addProperty("latestTime", str(n, "intime"));
            }
            if (!isRead(n, user)) {
                t.addProperty("noticeNum", t.get("noticeNum").getAsInt() + 1);
            }
        }
        JsonArray out = new JsonArray();
        types.values().forEach(out::add);
        return out;
    }

    /**
     * GET notice/getNoticeList, notice/getPropertyNoticeList (noticeType, curPage, pageSize): NoticeListBean
     * of the type's notices, newest first (the property list: only the unread ones); each opens its detail
     * through the operate route 20013.
     */
    static Object noticeList(Req req, boolean unreadOnly) throws ApiError {
        JsonObject user = req.user();
        String type = req.need("noticeType");
        JsonArray all = new JsonArray();
        JsonArray mine = noticesOf(req, user);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject n = mine.get(i).getAsJsonObject();
            if (String.valueOf(noticeType(n)).equals(type) && !(unreadOnly && isRead(n, user))) {
                JsonObject item = new JsonObject();
                item.addProperty("noticeId", str(n, "noticeId"));
                item.addProperty("noticeTitle", str(n, "title"));
                item.addProperty("noticeSummary", summary(n));
                item.addProperty("latestTime", str(n, "intime"));
                JsonObject jump = new JsonObject();
                jump.addProperty("pageId", "20013");
                jump.addProperty("detailId", str(n, "noticeId"));
                item.addProperty("skipData", jump.toString());
                all.add(item);
            }
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /** GET notice/getNoticeDetail (noticeId, noticeType, sendType): NoticeDetail; reading it marks it read. */
    static Object noticeDetail(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject n = notice(req, user, req.need("noticeId"));
        if (!isRead(n, user)) {
            list(n, "readBy").add(str(user, "userId"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("noticeId", str(n, "noticeId"));
        d.addProperty("noticeTitle", str(n, "title"));
        d.addProperty("noticeContent", str(n, "content"));
        d.addProperty("noticeSummary", summary(n));
        d.addProperty("intime", str(n, "intime"));
        d.addProperty("skipType", "1");
        return d;
    }

    /** POST notice/increaseReadCount (noticeId, sendType): one more reading of the notice. */
    static Object increaseReadCount(Req req) throws ApiError {
        JsonObject n = notice(req, req.user(), req.need("noticeId"));
        n.addProperty("readCount", (n.has("readCount") ? n.get("readCount").getAsInt() : 0) + 1);
        return null;
    }

    /** POST notice/clearNotice (noticeType): the user's notices of that type are gone from their lists. */
    static Object clearNotice(Req req) throws ApiError {
        JsonObject user = req.user();
        String type = req.need("noticeType");
        for (JsonElement e : noticesOf(req, user)) {
            if (String.valueOf(noticeType(e.getAsJsonObject())).equals(type)) {
                list(e.getAsJsonObject(), "clearedBy").add(str(user, "userId"));
            }
        }
        return true;
    }

    /** POST notice/allRead: every notice, comment and letter to the user is read. */
    static Object allRead(Req req) throws ApiError {
        JsonObject user = req.user();
        for (JsonElement e : noticesOf(req, user)) {
            if (!isRead(e.getAsJsonObject(), user)) {
                list(e.getAsJsonObject(), "readBy").add(str(user, "userId"));
            }
        }
        for (JsonElement e : list(area(req), "comments")) {
            if (str(e.getAsJsonObject(), "toUser").equals(str(user, "userId"))) {
                e.getAsJsonObject().addProperty("isRead", 1);
            }
        }
        for (JsonElement e : list(area(req), "letters")) {
            if (str(e.getAsJsonObject(), "to").equals(str(user, "userId"))) {
                e.getAsJsonObject().addProperty("isRead", "1");
            }
        }
        return null;
    }

    static JsonObject area(Req req) {
        return req.store.area("shell");
    }

    /** GET notice/getUserNoticeNum: UserNoticeNum, the unread notices, comments and letters of the user. */
    static Object userNoticeNum(Req req) throws ApiError {
        JsonObject user = req.user();
        int notices = 0;
        for (JsonElement e : noticesOf(req, user)) {
            notices += isRead(e.getAsJsonObject(), user) ? 0 : 1;
        }
        int comments = 0;
        for (JsonElement e : list(area(req), "comments")) {
            JsonObject c = e.getAsJsonObject();
            comments += str(c, "toUser").equals(str(user, "userId")) && c.get("isRead").getAsInt() == 0 ? 1 : 0;
        }
        int letters = 0;
        for (JsonElement e : list(area(req), "letters")) {
            JsonObject l = e.getAsJsonObject();
            letters += str(l, "to").equals(str(user, "userId")) && !"1".equals(str(l, "isRead")) ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("noticeCnt", notices);
        d.addProperty("commentCnt", comments);
        d.addProperty("msgCnt", letters);
        d.addProperty("total", notices + comments + letters);
        return d;
    }

    /** GET notice/getNoticeCommentList (curPage, pageSize): the comments on the user's posts, newest first. */
    static Object commentList(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray all = new JsonArray();
        JsonArray comments = list(area(req), "comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (str(comments.get(i).getAsJsonObject(), "toUser").equals(str(user, "userId"))) {
                all.add(comments.get(i));
            }
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /** A user of the store, or a neighbour of this area's seed (added to the store when first named). */
    static JsonObject userById(Req req, String userId) {
        JsonObject u = req.store.users.get(userId);
        if (u == null) {
            for (JsonElement e : list(area(req), "neighbours")) {
                if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                    u = req.store.addUser(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return u;
    }

    static JsonObject messageInfo(Req req, JsonObject letter, JsonObject other) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", str(letter, "msgId"));
        m.addProperty("userId", str(other, "userId"));
        m.addProperty("userName", str(other, "userName"));
        m.addProperty("headPicName", str(other, "headPicName"));
        m.addProperty("msgContent", str(letter, "content"));
        m.addProperty("updatetime", str(letter, "time"));
        m.addProperty("isRead", str(letter, "isRead"));
        return m;
    }

    /**
     * POST message/userPrivateMessages (curPage, pageSize): one MessageInfo a person the user exchanged
     * letters with: the latest letter, with the number of unread letters from that person, newest first.
     */
    static Object privateMessages(Req req) throws ApiError {
        JsonObject user = req.user();
        String me = str(user, "userId");
        java.util.LinkedHashMap<String, JsonObject> latest = new java.util.LinkedHashMap<>();
        java.util.Map<String, Integer> unread = new java.util.HashMap<>();
        JsonArray letters = list(area(req), "letters");
        for (int i = letters.size() - 1; i >= 0; i--) {
            JsonObject l = letters.get(i).getAsJsonObject();
            if (!me.equals(str(l, "from")) && !me.equals(str(l, "to"))) {
                continue;
            }
            String other = me.equals(str(l, "from")) ? str(l, "to") : str(l, "from");
            latest.putIfAbsent(other, l);
            if (me.equals(str(l, "to")) && !"1".equals(str(l, "isRead"))) {
                unread.merge(other, 1, Integer::sum);
            }
        }
        JsonArray all = new JsonArray();
        for (java.util.Map.Entry<String, JsonObject> e : latest.entrySet()) {
            JsonObject other = userById(req, e.getKey());
            if (other != null) {
                JsonObject m = messageInfo(req, e.getValue(), other);
                m.addProperty("num", String.valueOf(unread.getOrDefault(e.getKey(), 0)));
                all.add(m);
            }
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /** POST message/userPrivateMessageDetails (userId): the letters between the user and that person, oldest first; read now. */
    static Object privateMessageDetails(Req req) throws ApiError {
        JsonObject user = req.user();
        String me = str(user, "userId");
        String other = req.need("userId");
        JsonObject person = userById(req, other);
        if (person == null) {
            throw new ApiError(BUSINESS_FAIL, "用户不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : list(area(req), "letters")) {
            JsonObject l = e.getAsJsonObject();
            boolean mineToThem = me.equals(str(l, "from")) && other.equals(str(l, "to"));
            boolean theirsToMe = other.equals(str(l, "from")) && me.equals(str(l, "to"));
            if (mineToThem || theirsToMe) {
                if (theirsToMe) {
                    l.addProperty("isRead", "1");
                }
                out.add(messageInfo(req, l, mineToThem ? user : person));
            }
        }
        JsonObject d = new JsonObject();
        d.add("messageList", out);
        return d;
    }

    /** POST message/privateLetter (messageInfo, userId, type): a letter to that user, stored and returned; type 1 writes to the owners' committee. */
    static Object privateLetter(Req req) throws ApiError {
        if ("1".equals(req.param("type"))) {
            return NeighbourApi.committeeLetter(req);
        }
        JsonObject user = req.user();
        String content = req.need("messageInfo").trim();
        String to = req.need("userId");
        if (to.equals(str(user, "userId"))) {
            throw new ApiError(BUSINESS_FAIL, "不能给自己发私信");
        }
        if (userById(req, to) == null) {
            throw new ApiError(BUSINESS_FAIL, "用户不存在");
        }
        if (content.isEmpty() || content.length() > 500) {
            throw new ApiError(BUSINESS_FAIL, "私信内容为1-500字");
        }
        JsonArray letters = list(area(req), "letters");
        JsonObject l = new JsonObject();
        l.addProperty("msgId", "msg" + (letters.size() + 1));
        l.addProperty("from", str(user, "userId"));
        l.addProperty("to", to);
        l.addProperty("content", content);
        l.addProperty("time", now());
        l.addProperty("isRead", "0");
        letters.add(l);
        return messageInfo(req, l, user);
    }

    /** GET focusInfo/getRealTimeTabloidList (curPage, pageSize): the community's news flashes (FocusBean), newest first. */
    static Object tabloids(Req req) throws ApiError {
        JsonObject community = req.community(req.userOrGuest());
        JsonArray all = new JsonArray();
        JsonArray items = list(area(req), "tabloids");
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject t = items.get(i).getAsJsonObject();
            if (community != null && str(t, "communityId").equals(str(community, "communityId"))) {
                all.add(StartApi.focus(req, t));
            }
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /**
     * GET universal/qrcode/common/getUserUniversalQRCodeKey: QRCodeDoorInfo of the user's universal owner
     * code: the content the app fills with the time and the online flag, and the doors of the houses the
     * user holds in the current community; a user without a house there gets none (106).
     */
    static Object universalQRCodeKey(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject community = req.community(user);
        StringBuilder doors = new StringBuilder();
        StringBuilder floors = new StringBuilder();
        for (JsonObject h : req.store.roomsOf(user)) {
            if (community != null && str(h, "communityId").equals(str(community, "communityId"))) {
                String door = str(h, "communityId") + "-" + str(h, "buildingNumber") + "-" + str(h, "unit");
                if (doors.indexOf(door) < 0) {
                    doors.append(doors.length() == 0 ? "" : ",").append(door);
                    floors.append(floors.length() == 0 ? "" : ",").append(str(h, "blockName")).append(str(h, "unit"));
                }
            }
        }
        if (doors.length() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请先认证本小区的房屋");
        }
        String userCode = "UC" + str(user, "userId");
        JsonObject d = new JsonObject();
        d.addProperty("qrCodePrefix", "UQ&");
        d.addProperty("qrCodeContent", "u=" + userCode + "&d=" + doors + "&t=timestamp&a=auth");
        d.addProperty("userCode", userCode);
        d.addProperty("intelligentDoorDeviceNumbers", doors.toString());
        d.addProperty("intelligentDoorDeviceFloor", floors.toString());
        return d;
    }

    /** GET server/querySubDescribe (subCode): the description text of a service (this area's "subDescribes"). */
    static Object subDescribe(Req req) throws ApiError {
        String text = str(Store.obj(area(req), "subDescribes"), req.need("subCode"));
        return text.isEmpty() ? null : text;
    }

    /** GET login/saveLoginLog: records a visit of the logged-in user (the home and service tabs report one as they show). */
    static Object saveLoginLog(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject visit = new JsonObject();
        visit.addProperty("userId", str(user, "userId"));
        visit.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        list(area(req), "visitLogs").add(visit);
        return null;
    }

    /**
     * GET server/serviceInfo (subId): the service a scanned "sub_id:" code names, as an IconBean of the
     * current community; null data when no service has that id.
     */
    static Object serviceInfo(Req req) throws ApiError {
        JsonObject service = bySubId(req, req.need("subId"));
        return service == null ? null : icon(req, str(service, "subCode"), req.community(req.userOrGuest()));
    }

    /** The service (seed "services", then this area's) with the subId, or null. */
    static JsonObject bySubId(Req req, String subId) {
        for (JsonArray services : new JsonArray[]{arr(req.store.seed, "services"), list(area(req), "services")}) {
            for (JsonElement e : services) {
                if (subId.equals(str(e.getAsJsonObject(), "subId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * PUT server/subViewCnt (subId, subCommunityId): one more opening of the service in that
     * community (this area's "subViews", by "subId@subCommunityId").
     */
    static Object subViewCnt(Req req) throws ApiError {
        String subId = req.need("subId");
        if (bySubId(req, subId) == null) {
            throw new ApiError(BUSINESS_FAIL, "服务不存在");
        }
        JsonObject views = Store.obj(area(req), "subViews");
        if (views == null) {
            views = new JsonObject();
            area(req).add("subViews", views);
        }
        String key = subId + "@" + req.param("subCommunityId", "");
        views.addProperty(key, (views.has(key) ? views.get(key).getAsInt() : 0) + 1);
        return null;
    }

    /**
     * GET oauth/code/{appId} (userId): a new authorisation code of the logged-in user for the service
     * whose subId is appId (one taking OAuth, usedOauth "1"), kept in this area's "oauthCodes"
     * (the last one of that user and service replaced).
     */
    static Object oauthCode(Req req) throws ApiError {
        JsonObject user = req.user();
        if (!str(user, "userId").equals(req.need("userId"))) {
            throw new ApiError(BUSINESS_FAIL, "用户信息不一致");
        }
        String subId = req.need("appId");
        JsonObject service = bySubId(req, subId);
        if (service == null || !"1".equals(str(service, "usedOauth"))) {
            throw new ApiError(BUSINESS_FAIL, "该服务不支持授权");
        }
        JsonArray codes = list(area(req), "oauthCodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (str(c, "userId").equals(str(user, "userId")) && str(c, "subId").equals(subId)) {
                codes.remove(i);
            }
        }
        String code = java.util.UUID.randomUUID().toString().replace("-", "");
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("userId", str(user, "userId"));
        c.addProperty("subId", subId);
        c.addProperty("time", now());
        codes.add(c);
        return code;
    }

    /**
     * GET focusInfo/focusDetail (fid): FocusBean of a home banner (seed "homeFocus") or a news flash
     * (this area's "tabloids") with that focusDetailId; reading it counts one more view (pageview).
     */
    static Object focusDetail(Req req) throws ApiError {
        String fid = req.need("fid");
        for (JsonArray items : new JsonArray[]{arr(req.store.seed, "homeFocus"), list(area(req), "tabloids")}) {
            for (JsonElement e : items) {
                JsonObject f = e.getAsJsonObject();
                if (fid.equals(str(f, "focusDetailId"))) {
                    int views = (f.has("pageview") ? f.get("pageview").getAsInt() : 0) + 1;
                    f.addProperty("pageview", views);
                    JsonObject d = StartApi.focus(req, f);
                    String time = str(f, "intime").isEmpty() ? str(f, "startTime") : str(f, "intime");
                    d.addProperty("intime", time);
                    d.addProperty("briefIntime", time.length() >= 10 ? time.substring(0, 10) : time);
                    d.addProperty("pageview", String.valueOf(views));
                    return d;
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "资讯不存在");
    }

    /**
     * Whether the community offers the service: one of its home services, of its service tab (the
     * core area's "serviceTab") or of the typed services of "all services".
     */
    static boolean offers(Req req, JsonObject community, String subCode) {
        JsonArray codes = new JsonArray();
        codes.addAll(arr(community, "commonSubCodes"));
        codes.addAll(arr(Store.obj(Store.obj(req.store.area("core"), "serviceTab"), str(community, "communityId")), "subCodes"));
        for (JsonElement t : list(area(req), "appTypes")) {
            codes.addAll(arr(t.getAsJsonObject(), "subCodes"));
        }
        return community != null && holds(codes, subCode);
    }

    /** GET home/yzCheckSubAuth (subCode): succeeds when the current community offers the service. */
    static Object checkSubAuth(Req req) throws ApiError {
        String subCode = req.need("subCode");
        if (icon(req, subCode, null) == null || !offers(req, req.community(req.userOrGuest()), subCode)) {
            throw new ApiError(BUSINESS_FAIL, "该服务在当前小区暂未开通");
        }
        return null;
    }

    /**
     * GET subCommunity/subCommunityInfoByCode (subCode): the service of the code as an IconBean of the
     * current community, when the community offers it.
     */
    static Object subCommunityInfo(Req req) throws ApiError {
        checkSubAuth(req);
        return icon(req, req.need("subCode"), req.community(req.userOrGuest()));
    }

    /**
     * POST ownerPassage/passage (param: a scanned barrier-gate code "type=01&id=<gateId>&...", Base64):
     * opens the gate (this area's "barrierGates") for a user holding a house in its community; each
     * opening is kept in "passages".
     */
    static Object passage(Req req) throws ApiError {
        JsonObject user = req.user();
        java.util.Map<String, String> code = new java.util.HashMap<>();
        try {
            String text = new String(java.util.Base64.getMimeDecoder().decode(req.need("param")),
                    java.nio.charset.StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                code.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        } catch (IllegalArgumentException e) {
            throw new ApiError(BUSINESS_FAIL, "无效的道闸二维码");
        }
        JsonObject gate = null;
        for (JsonElement e : list(area(req), "barrierGates")) {
            if ("01".equals(code.get("type")) && str(e.getAsJsonObject(), "gateId").equals(code.get("id"))) {
                gate = e.getAsJsonObject();
            }
        }
        if (gate == null) {
            throw new ApiError(BUSINESS_FAIL, "无效的道闸二维码");
        }
        boolean resident = false;
        for (JsonObject h : req.store.roomsOf(user)) {
            resident |= str(h, "communityId").equals(str(gate, "communityId"));
        }
        if (!resident) {
            throw new ApiError(BUSINESS_FAIL, "您不是该小区住户，无法通行");
        }
        JsonObject p = new JsonObject();
        p.addProperty("gateId", str(gate, "gateId"));
        p.addProperty("userId", str(user, "userId"));
        p.addProperty("time", now());
        list(area(req), "passages").add(p);
        return null;
    }

    /**
     * GET device/qrCode (qrCode: a scanned device code, "<code>∝..."): whether the part before "∝" is a
     * device (this area's "devices") of the current community.
     */
    static Object deviceCode(Req req) throws ApiError {
        String code = req.need("qrCode").split("\u221d")[0];
        JsonObject community = req.community(req.userOrGuest());
        for (JsonElement e : list(area(req), "devices")) {
            JsonObject d = e.getAsJsonObject();
            if (code.equals(str(d, "qrCode")) && community != null && str(d, "communityId").equals(str(community, "communityId"))) {
                return true;
            }
        }
        return false;
    }

    /** GET subject/custom (subCode): the address of the service's custom page (its customUrl); none: 106. */
    static Object customService(Req req) throws ApiError {
        JsonObject icon = icon(req, req.need("subCode"), null);
        if (icon == null || Req.isBlank(str(icon, "customUrl"))) {
            throw new ApiError(BUSINESS_FAIL, "服务不存在");
        }
        return StartApi.url(req, str(icon, "customUrl"));
    }

    /**
     * GET code/pageId (code, detailId?, url?): the app page (CommonJumpBean) a third-party page's code
     * names (this area's "thirdPartyJumps"), the detail and address the page sends kept; unknown: 106.
     */
    static Object thirdPartyJump(Req req) throws ApiError {
        String code = req.need("code");
        for (JsonElement e : list(area(req), "thirdPartyJumps")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                JsonObject jump = e.getAsJsonObject().deepCopy();
                jump.remove("code");
                for (String k : new String[]{"detailId", "url"}) {
                    if (!Req.isBlank(req.param(k, ""))) {
                        jump.addProperty(k, req.param(k, ""));
                    }
                }
                return jump;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "未知的页面编码");
    }

    /** An icon (IconBean) of the app's services (seed "services", then this area's), or null. */
    static JsonObject icon(Req req, String subCode, JsonObject community) {
        JsonObject icon = HomeApi.service(req, subCode);
        if (icon == null) {
            for (JsonElement e : list(area(req), "services")) {
                if (subCode.equals(str(e.getAsJsonObject(), "subCode"))) {
                    icon = e.getAsJsonObject().deepCopy();
                }
            }
        }
        if (icon != null && community != null) {
            icon.addProperty("subCommunityId", ServiceApi.subCommunityId(req, str(icon, "subCode"), community));
        }
        return icon;
    }

    /** The user's "my apps" (subCodes): as saved, else the community's common services. */
    static JsonArray mineCodes(Req req, JsonObject user, JsonObject community) {
        JsonObject saved = Store.obj(area(req), "mineApps");
        String key = str(user, "userId") + "@" + str(community, "communityId");
        if (saved != null && saved.has(key)) {
            return saved.getAsJsonArray(key);
        }
        return arr(community, "commonSubCodes");
    }

    /**
     * GET mineapps/mineAllAppsList: AllServerResp, the services by type (this area's "appTypes", only
     * services that exist) and the user's "my apps".
     */
    static Object allApps(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject community = req.community(user);
        if (community == null) {
            throw new ApiError(BUSINESS_FAIL, "请先选择小区");
        }
        JsonArray types = new JsonArray();
        for (JsonElement e : list(area(req), "appTypes")) {
            JsonObject t = new JsonObject();
            t.addProperty("name", str(e.getAsJsonObject(), "name"));
            JsonArray icons = new JsonArray();
            for (JsonElement code : arr(e.getAsJsonObject(), "subCodes")) {
                JsonObject icon = icon(req, code.getAsString(), community);
                if (icon != null) {
                    icons.add(icon);
                }
            }
            t.add("list", icons);
            types.add(t);
        }
        JsonArray mine = new JsonArray();
        for (JsonElement code : mineCodes(req, user, community)) {
            JsonObject icon = icon(req, code.getAsString(), community);
            if (icon != null) {
                mine.add(icon);
            }
        }
        JsonObject d = new JsonObject();
        d.add("allApps", types);
        d.add("mineApps", mine);
        return d;
    }

    /**
     * PUT mineapps/setMineApps (subInfo: the IconBean list as JSON): the user's "my apps" in that order;
     * each must be a service of the app, once, at most 9 (as the screen allows).
     */
    static Object setMineApps(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject community = req.community(user);
        JsonArray codes = new JsonArray();
        JsonElement info;
        try {
            info = com.google.gson.JsonParser.parseString(req.need("subInfo"));
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "应用数据格式不正确");
        }
        if (!info.isJsonArray()) {
            throw new ApiError(BUSINESS_FAIL, "应用数据格式不正确");
        }
        for (JsonElement e : info.getAsJsonArray()) {
            String code = e.isJsonObject() ? str(e.getAsJsonObject(), "subCode") : "";
            if (icon(req, code, community) == null) {
                throw new ApiError(BUSINESS_FAIL, "应用不存在：" + code);
            }
            if (holds(codes, code)) {
                throw new ApiError(BUSINESS_FAIL, "应用重复：" + code);
            }
            codes.add(code);
        }
        if (codes.size() > 9) {
            throw new ApiError(BUSINESS_FAIL, "我的应用最多9个");
        }
        JsonObject saved = Store.obj(area(req), "mineApps");
        if (saved == null) {
            saved = new JsonObject();
            area(req).add("mineApps", saved);
        }
        saved.add(str(user, "userId") + "@" + str(community, "communityId"), codes);
        return null;
    }

    static JsonArray knowledgeMatching(Req req, String keyword) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(area(req), "knowledge")) {
            if (str(e.getAsJsonObject(), "title").contains(keyword)) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * GET search (keyword): ServerAndGoodsResp, the services of the community (its common ones and the
     * typed ones of "all services"), the goods and the first knowledge articles whose names hold the
     * keyword; knowledgeInfoHasMore "1" when more articles match than the three shown.
     */
    static Object search(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonObject community = req.community(user);
        String keyword = req.need("keyword").trim();
        JsonArray codes = new JsonArray();
        for (JsonElement c : arr(community, "commonSubCodes")) {
            codes.add(c.getAsString());
        }
        for (JsonElement t : list(area(req), "appTypes")) {
            for (JsonElement c : arr(t.getAsJsonObject(), "subCodes")) {
                if (!holds(codes, c.getAsString())) {
                    codes.add(c.getAsString());
                }
            }
        }
        JsonArray services = new JsonArray();
        for (JsonElement c : codes) {
            JsonObject icon = icon(req, c.getAsString(), community);
            if (icon != null && str(icon, "subName").contains(keyword)) {
                services.add(icon);
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : arr(req.store.seed, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "productName").contains(keyword)) {
                JsonObject p = new JsonObject();
                p.addProperty("productId", str(g, "productId"));
                p.addProperty("productName", str(g, "productName"));
                p.addProperty("productPrice", str(g, "price"));
                goods.add(p);
            }
        }
        JsonArray knowledge = knowledgeMatching(req, keyword);
        JsonObject d = new JsonObject();
        d.add("subList", services);
        d.add("productList", goods);
        d.add("knowledgeInfoList", BackendServer.page(knowledge, 1, 3));
        d.addProperty("knowledgeInfoHasMore", knowledge.size() > 3 ? "1" : "0");
        return d;
    }

    /** GET home/search/knowledge (keyword, curPage, pageSize): the knowledge articles (RuleBean) whose titles hold it. */
    static Object searchKnowledge(Req req) throws ApiError {
        return BackendServer.pagedList(knowledgeMatching(req, req.need("keyword").trim()),
                req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /**
     * GET home/search/nei (curPage, pageSize, keyword): the neighbour posts of the community (the
     * neighbour area's "posts") whose text holds the keyword, newest first.
     */
    static Object searchNeighbourPosts(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        JsonObject community = req.community(viewer);
        String keyword = req.need("keyword").trim();
        JsonArray posts = arr(req.store.area("neighbour"), "posts");
        JsonArray out = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject p = posts.get(i).getAsJsonObject();
            if ((str(p, "communityId").isEmpty() || str(p, "communityId").equals(str(community, "communityId")))
                    && str(p, "content").contains(keyword)) {
                out.add(NeighbourApi.view(req, p, viewer));
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /**
     * GET server/querySubTypeCode: the services of the user's community that take a work order by
     * the voice assistant (ServiceBean), each with a new order number for the order it may take.
     */
    static Object voiceServices(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject community = req.community(user);
        JsonArray issued = list(area(req), "voiceOrderNumbers");
        JsonArray out = new JsonArray();
        for (JsonElement e : list(area(req), "voiceServices")) {
            JsonObject v = e.getAsJsonObject();
            if (community != null && str(v, "communityId").equals(str(community, "communityId"))) {
                String number = "VO" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                        + String.format(Locale.US, "%04d", issued.size() + 1);
                issued.add(number);
                JsonObject b = new JsonObject();
                b.addProperty("name", str(v, "name"));
                b.addProperty("subCode", str(v, "subCode"));
                b.addProperty("subCommunityId", str(v, "subCommunityId"));
                b.addProperty("orderNumber", number);
                out.add(b);
            }
        }
        return out;
    }

    /**
     * POST order/insertVoiceOrderInfo (multipart: orderRemark, imageUrls, subCode, orderNumber,
     * subCommunityId, communityId, userAddress, addressId, houseId, moneyType, sourceType): the work
     * order for a voice service of the community, under an order number the service list issued and
     * no order used yet.
     */
    static Object insertVoiceOrder(Req req) throws ApiError {
        JsonObject user = req.user();
        String remark = req.need("orderRemark");
        String subCode = req.need("subCode");
        String number = req.need("orderNumber");
        String communityId = req.need("communityId");
        JsonObject service = null;
        for (JsonElement e : list(area(req), "voiceServices")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "subCode").equals(subCode) && str(v, "communityId").equals(communityId)) {
                service = v;
            }
        }
        if (service == null) {
            throw new ApiError(BUSINESS_FAIL, "该社区未开通此服务");
        }
        if (!holds(list(area(req), "voiceOrderNumbers"), number)) {
            throw new ApiError(BUSINESS_FAIL, "工单号无效");
        }
        JsonArray orders = list(area(req), "voiceOrders");
        for (JsonElement e : orders) {
            if (str(e.getAsJsonObject(), "orderNumber").equals(number)) {
                throw new ApiError(BUSINESS_FAIL, "工单已提交，请勿重复提交");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", number);
        o.addProperty("userId", str(user, "userId"));
        o.addProperty("communityId", communityId);
        o.addProperty("subCode", subCode);
        o.addProperty("serviceName", str(service, "name"));
        o.addProperty("orderRemark", remark);
        o.addProperty("imageUrls", req.param("imageUrls", ""));
        o.addProperty("houseId", req.param("houseId", ""));
        o.addProperty("userAddress", req.param("userAddress", ""));
        o.addProperty("orderStatus", "0");
        o.addProperty("createTime", now());
        orders.add(o);
        return null;
    }
}
