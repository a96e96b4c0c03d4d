// Stand-in for the app's backend (not available): the main screen's service, discover, life and mine tabs.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.obj;
import static com.braberel.backend.Store.str;

final class CoreApi {

    private CoreApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "home/getYzAppSubjectHome", CoreApi::serviceHome);
        s.route("GET", "discover/index", CoreApi::discover);
        s.route("GET", "discover/last/neighbor", CoreApi::discoverLast);
        s.route("GET", "goods/getLifeHomePage", CoreApi::lifeHome);
        s.route("GET", "goods/getLifeHomePageProduct", CoreApi::lifeHomeProducts);
        s.route("GET", "goods/getPromotionListNew", CoreApi::promotionTopics);
        s.route("GET", "order/getOrderCount", CoreApi::orderCount);
    }

    private static JsonObject area(Req req) {
        return req.store.area("core");
    }

    /** The current community (header, parameter or the user's default); none is a business failure. */
    static JsonObject community(Req req, JsonObject user) throws ApiError {
        JsonObject community = req.community(user);
        if (community == null) {
            throw new ApiError(BUSINESS_FAIL, "请先选择小区");
        }
        return community;
    }

    /** The community's settings of one kind in the area seed (serviceTab, discover, lifeHome). */
    private static JsonObject settings(Req req, String kind, JsonObject community) {
        JsonObject all = obj(area(req), kind);
        JsonObject own = all == null ? null : obj(all, str(community, "communityId"));
        return own == null ? new JsonObject() : own;
    }

    /** The IconBeans of the subCodes, for the community, in the given order; unknown codes left out. */
    private static JsonArray icons(Req req, JsonArray subCodes, JsonObject community) {
        JsonArray out = new JsonArray();
        for (JsonElement code : subCodes) {
            JsonObject icon = HomeApi.service(req, code.getAsString());
            if (icon != null) {
                icon.addProperty("subCommunityId", ServiceApi.subCommunityId(req, str(icon, "subCode"), community));
                out.add(icon);
            }
        }
        return out;
    }

    /**
     * GET home/getYzAppSubjectHome: ServiceHomeBean of the current community {subjectList: its
     * service-tab services, the hot ones first; operateH5Url}.
     */
    static Object serviceHome(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonObject community = community(req, user);
        JsonObject tab = settings(req, "serviceTab", community);
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonElement e : icons(req, arr(tab, "subCodes"), community)) {
            JsonObject icon = e.getAsJsonObject();
            ("1".equals(str(icon, "isHot")) ? hot : rest).add(icon);
        }
        JsonArray list = new JsonArray();
        hot.forEach(list::add);
        rest.forEach(list::add);
        JsonObject d = new JsonObject();
        d.add("subjectList", list);
        d.addProperty("operateH5Url", str(tab, "operateH5Url"));
        return d;
    }

    static Date time(String s) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return null;
    }

    /**
     * GET discover/index: DiscoverBean of the current community {show: whether its neighbour circle is
     * open, socialActivityInfo: the newest activity not yet ended (MyActivityInfo, with its
     * publisher, applicant and comment counts), knowledgeList: the three newest items of
     * the "5" news column}.
     */
    static Object discover(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonObject community = community(req, user);
        String cid = str(community, "communityId");
        Date now = new Date();
        JsonObject newest = null;
        for (JsonElement e : arr(area(req), "activities")) {
            JsonObject a = e.getAsJsonObject();
            Date end = time(str(a, "endDate"));
            if (cid.equals(str(a, "communityId")) && end != null && end.after(now)
                    && (newest == null || str(a, "intime").compareTo(str(newest, "intime")) > 0)) {
                newest = a;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("show", String.valueOf(settings(req, "discover", community).has("showCircle")
                && settings(req, "discover", community).get("showCircle").getAsBoolean()));
        d.add("socialActivityInfo", newest == null ? null : activityInfo(req, newest, now));
        JsonArray top = topNews(req, 3);
        d.add("knowledgeList", top);
        return d;
    }

    static JsonObject activityInfo(Req req, JsonObject a, Date now) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"activityId", "activityName", "startDate", "activityAddress", "joinMoney", "intime"}) {
            info.addProperty(k, str(a, k));
        }
        info.addProperty("activityPicture", StartApi.url(req, str(a, "activityPicture")));
        info.addProperty("joinType", a.has("joinType") ? a.get("joinType").getAsInt() : 0);
        Date start = time(str(a, "startDate"));
        info.addProperty("endTimeTag", start != null && start.after(now) ? "未开始" : "进行中");
        info.addProperty("applyUserCount", String.valueOf(arr(a, "applicants").size()));
        info.addProperty("commentCount", String.valueOf(a.has("commentCount") ? a.get("commentCount").getAsInt() : 0));
        JsonObject publisher = req.store.users.get(str(a, "userId"));
        JsonObject u = new JsonObject();
        u.addProperty("userId", str(publisher, "userId"));
        u.addProperty("userName", str(publisher, "nickName"));
        u.addProperty("headPicName", StartApi.url(req, str(publisher, "headPicName")));
        info.add("userInfo", u);
        return info;
    }

    /**
     * GET discover/last/neighbor: DiscoverLastBean {picUrl: the picture of whoever posted last in the
     * community's neighbour circle, redPoint: 1 while the user has a post of others unread}.
     */
    static Object discoverLast(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonObject community = community(req, user);
        JsonObject last = null;
        boolean unread = false;
        for (JsonElement e : arr(area(req), "neighbourPosts")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(community, "communityId").equals(str(p, "communityId"))) {
                continue;
            }
            if (last == null || str(p, "intime").compareTo(str(last, "intime")) > 0) {
                last = p;
            }
            boolean read = false;
            for (JsonElement r : arr(p, "readBy")) {
                read |= r.getAsString().equals(str(user, "userId"));
            }
            unread |= user != null && !read && !str(p, "userId").equals(str(user, "userId"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("picUrl", last == null ? "" : StartApi.url(req, str(last, "headPicName")));
        d.addProperty("redPoint", unread ? 1 : 0);
        return d;
    }

    /**
     * The newest news items of the "5" column (the ones knowledgeInfo/getBankInfoList/5 pages, kept
     * in the account area), as RuleBeans.
     */
    static JsonArray topNews(Req req, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(req.store.area("account"), "guestNews")) {
            JsonObject n = e.getAsJsonObject();
            if ("5".equals(str(n, "code")) && out.size() < max) {
                JsonObject item = n.deepCopy();
                item.remove("code");
                out.add(item);
            }
        }
        return out;
    }

    /** ProductDetailInfo of a seed good with its store. */
    static JsonObject product(Req req, JsonObject g) {
        JsonObject p = new JsonObject();
        p.addProperty("productId", str(g, "productId"));
        p.addProperty("goodsId", str(g, "productId"));
        p.addProperty("productName", str(g, "productName"));
        p.addProperty("productPrice", str(g, "price"));
        p.addProperty("productOriginalPrice", str(g, "price"));
        p.addProperty("productImg", StartApi.url(req, str(g, "productImg")));
        p.addProperty("productCoverimg", StartApi.url(req, str(g, "productImg")));
        p.addProperty("stock", g.has("stock") ? g.get("stock").getAsInt() : 0);
        p.addProperty("storeId", str(g, "storeId"));
        for (JsonElement e : arr(req.store.seed, "stores")) {
            if (str(e.getAsJsonObject(), "storeId").equals(str(g, "storeId"))) {
                p.addProperty("storeName", str(e.getAsJsonObject(), "storeName"));
            }
        }
        return p;
    }

    /** The goods of the ids, in that order, sold by a store of the community. */
    static JsonArray goodsOf(Req req, JsonArray ids, JsonObject community) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement e : arr(req.store.seed, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "productId").equals(id.getAsString()) && storeIn(req, str(g, "storeId"), community)) {
                    out.add(product(req, g));
                }
            }
        }
        return out;
    }

    static boolean storeIn(Req req, String storeId, JsonObject community) {
        for (JsonElement e : arr(req.store.seed, "stores")) {
            JsonObject st = e.getAsJsonObject();
            if (storeId.equals(str(st, "storeId")) && str(st, "communityId").equals(str(community, "communityId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * GET goods/getLifeHomePage: BusinessCircleResp of the current community {aLifeIndexSubjectInfoV:
     * its life services, focusInfoVList, goodsRecommendList: its hot goods, promotionTopicList: its
     * promotion topics (their pages on this server), promotionMtList}.
     */
    static Object lifeHome(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonObject community = community(req, user);
        JsonObject life = settings(req, "lifeHome", community);
        JsonObject subjects = new JsonObject();
        subjects.addProperty("indexH5Url", "");
        subjects.add("subjectList", icons(req, arr(life, "subCodes"), community));
        JsonObject d = new JsonObject();
        d.add("aLifeIndexSubjectInfoV", subjects);
        d.add("focusInfoVList", new JsonArray());
        d.add("goodsRecommendList", goodsOf(req, arr(life, "hot"), community));
        d.add("promotionTopicList", topics(req, life));
        d.add("promotionMtList", new JsonArray());
        return d;
    }

    /** The community's promotion topics (PromotionListBean), their pages and pictures on this server. */
    private static JsonArray topics(Req req, JsonObject life) {
        JsonArray topics = new JsonArray();
        for (JsonElement e : arr(life, "topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("h5url", StartApi.url(req, str(t, "h5url")));
            t.addProperty("promotionImg", StartApi.url(req, str(t, "promotionImg")));
            topics.add(t);
        }
        return topics;
    }

    /** GET goods/getPromotionListNew (curPage, pageSize): a page of the current community's promotion topics, as lifeHome gives them. */
    static Object promotionTopics(Req req) throws ApiError {
        JsonObject community = community(req, req.userOrGuest());
        JsonArray all = topics(req, settings(req, "lifeHome", community));
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /**
     * GET goods/getLifeHomePageProduct (type 0 hot, 1 new, 2 group buying; curPage, pageSize): a page
     * of LifeProductListResp of the community's goods of that kind.
     */
    static Object lifeHomeProducts(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        JsonObject community = community(req, user);
        String[] kinds = {"hot", "new", "group"};
        int type = req.intParam("type", 0);
        if (type < 0 || type >= kinds.length) {
            throw new ApiError(BUSINESS_FAIL, "商品类型不正确");
        }
        JsonArray all = goodsOf(req, arr(settings(req, "lifeHome", community), kinds[type]), community);
        JsonObject paged = BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 10));
        paged.getAsJsonObject("pageResult").addProperty("maxSize", all.size());
        return paged;
    }

    /**
     * GET order/getOrderCount: MineUpdateNum of the user {noPayCount: orders unpaid, noAppraiseCount:
     * orders received and not appraised, noExpressCount: the user's parcels
     * not signed for, those express/user answers with acceptState 0}.
     */
    static Object orderCount(Req req) throws ApiError {
        JsonObject user = req.user();
        String userId = str(user, "userId");
        int noPay = 0;
        int noAppraise = 0;
        for (JsonElement e : arr(area(req), "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!userId.equals(str(o, "userId"))) {
                continue;
            }
            if ("unpaid".equals(str(o, "status"))) {
                noPay++;
            } else if ("received".equals(str(o, "status")) && !(o.has("appraised") && o.get("appraised").getAsBoolean())) {
                noAppraise++;
            }
        }
        int noExpress = 0;
        for (JsonElement e : arr(ServiceApi.area(req), "expresses")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(str(p, "userId")) && !p.get("accepted").getAsBoolean()) {
                noExpress++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("noPayCount", noPay);
        d.addProperty("noAppraiseCount", noAppraise);
        d.addProperty("noExpressCount", noExpress);
        return d;
    }
}
