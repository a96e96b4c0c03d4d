// Stand-in for the app's backend (not available): neighbours, activities, self-governance and party building.
// State (posts with their praises and comments, activities, the owners' committee, party data) lives in
// the "neighbour" area, seeded from seed-neighbour.json.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.BackendServer.pagedList;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.obj;
import static com.braberel.backend.Store.str;

final class NeighbourApi {

    private NeighbourApi() {
    }

    static void register(BackendServer s) {
        // feed, publish, detail and reactions, topic boards, my interactions
        s.route("GET", "neighbor/isNeighborShow", req -> arr(area(req), "tabs"));
        s.route("GET", "neighbor/list", NeighbourApi::feed);
        s.route("GET", "neighbor/topic/home", req -> arr(area(req), "topics"));
        s.route("GET", "neighbor/expert/home", req -> arr(area(req), "experts"));
        s.route("GET", "neighbor/topic/list", NeighbourApi::topicPosts);
        // the vote posts
        s.route("GET", "neighbor/vote/list", NeighbourApi::votePosts);
        s.route("GET", "neighbor/topic/addHome", NeighbourApi::labels);
        s.route("POST", "neighbor/topic/add", NeighbourApi::publish);
        s.route("GET", "neighbor/topic/detail", req -> view(req, post(req, req.need("neighborId")), req.userOrGuest()));
        s.route("GET", "neighbor/topic/commentList", NeighbourApi::comments);
        s.route("POST", "neighbor/addComment", NeighbourApi::addComment);
        s.route("DELETE", "neighbor/deleteComment", NeighbourApi::deleteComment);
        s.route("POST", "neighbor/addPraise", req -> praise(req, true));
        s.route("PUT", "neighbor/cancelPraise", req -> praise(req, false));
        s.route("GET", "neighbor/topic/praiseList", NeighbourApi::praiseList);
        s.route("PUT", "neighbor/deleteTopic", NeighbourApi::deleteTopic);
        s.route("POST", "neighbor/topic/complain", NeighbourApi::complain);
        s.route("GET", "interactive/issueList", req -> mine(req, "issue"));
        s.route("GET", "interactive/commentList", req -> mine(req, "comment"));
        s.route("GET", "interactive/voteList", req -> mine(req, "praise"));
        // neighbour clubs: the list, a club's page and posts, joining, the members and their roles
        s.route("POST", "scNeighborGroupActionV36!queryGoodNeighborClubList.action", NeighbourApi::clubs);
        s.route("GET", "neighbors/workRoomDetail", NeighbourApi::clubDetail);
        s.route("POST", "scNeighborGroupActionV36!applyJoinNeighborClub.action", NeighbourApi::applyClub);
        s.route("POST", "scNeighborGroupActionV36!queryNeighborClubMembers.action", NeighbourApi::clubMembers);
        s.route("POST", "scNeighborGroupActionV36!allowOrRefuseApply.action", NeighbourApi::allowOrRefuse);
        s.route("POST", "scNeighborGroupActionV36!changeUserRole.action", NeighbourApi::changeClubRole);
        s.route("POST", "scNeighborGroupActionV36!getUserShiftOut.action", NeighbourApi::shiftOut);
        s.route("POST", "scNeighborGroupActionV36!openWorkRoom.action", NeighbourApi::openWorkRoom);
        // personal studios
        s.route("GET", "neighbors/queryWorkRoomList", NeighbourApi::workRooms);
        s.route("POST", "scNeighborGroupActionV36!focusWorkRoom.action", NeighbourApi::focusWorkRoom);
        s.route("POST", "scNeighborGroupActionV36!queryWorkRoomLabels.action", NeighbourApi::workRoomLabels);
        s.route("POST", "scNeighborGroupActionV36!getWorkRoomFans.action", NeighbourApi::workRoomFans);
        // community activities, the party ones (recordType)
        s.route("GET", "socialactivity/getActivityList", NeighbourApi::activities);
        s.route("GET", "socialactivity/getyMyApplyList", NeighbourApi::myApplies);
        // an activity's detail and signing up for it with companions
        s.route("GET", "activity/detail", NeighbourApi::activityDetail);
        s.route("GET", "activity/apply/detail", NeighbourApi::activityApplyDetail);
        s.route("GET", "activity/getParticipantList", NeighbourApi::participants);
        s.route("POST", "activity/addParticipant", NeighbourApi::saveParticipant);
        s.route("DELETE", "activity/deleteParticipant", NeighbourApi::deleteParticipant);
        s.route("POST", "activity/apply/add", NeighbourApi::applyActivity);
        s.route("GET", "activity/apply/list", NeighbourApi::applyList);
        // my application with its companions
        s.route("GET", "interactive/applyDetail", NeighbourApi::applyDetail);
        s.route("POST", "scActivityActionV36!queryQRCodeInfo.action", NeighbourApi::qrCodeInfo);
        s.route("POST", "scActivityActionV36!deleteActivityMembers.action", NeighbourApi::deleteJoinUser);
        // signing in to a party activity by its code
        s.route("GET", "socialactivity/getPartyBuildingSignInfo", NeighbourApi::signInfo);
        s.route("POST", "socialactivity/signPartyBuildingActivity", NeighbourApi::sign);
        // the owners' committee (V36 action)
        s.route("POST", "scOwnerSelfRuleActionV36!ownersCommitteeMembers.action", NeighbourApi::committee);
        // volunteers (V36 actions)
        s.route("POST", "scOwnerSelfRuleActionV36!queryVolunteerType.action", req -> arr(area(req), "volunteerTypes"));
        s.route("POST", "scOwnerSelfRuleActionV36!queryVolunteerList.action", NeighbourApi::volunteers);
        s.route("POST", "scNeighborActionV36!neighborPraise.action", NeighbourApi::praiseVolunteer);
        s.route("POST", "scOwnerSelfRuleActionV36!queryVolunteerHotList.action", NeighbourApi::volunteerHotList);
        s.route("POST", "scOwnerSelfRuleActionV36!queryVolunteerJobsList.action", NeighbourApi::volunteerJobs);
        s.route("POST", "scOwnerSelfRuleActionV36!volunteerApply.action", NeighbourApi::volunteerApply);
        s.route("POST", "scOwnerSelfRuleActionV36!volunteerOwnerIntroduce.action", NeighbourApi::ownerIntroduce);
        // trade union (V36 actions)
        s.route("POST", "scOwnerSelfRuleActionV36!queryTradeUnionType.action", req -> arr(area(req), "unionTypes"));
        s.route("POST", "scOwnerSelfRuleActionV36!queryTradeUnionApplyPage.action", NeighbourApi::unionApplyPage);
        s.route("POST", "scOwnerSelfRuleActionV36!queryTradeUnionMemberList.action", NeighbourApi::unionMembers);
        s.route("POST", "scOwnerSelfRuleActionV36!queryTradeUnionMemberHotList.action", NeighbourApi::unionHotMembers);
        s.route("POST", "scOwnerSelfRuleActionV36!tradeUnionApply.action", NeighbourApi::unionApply);
        s.route("POST", "scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList.action", NeighbourApi::myUnionActivities);
        // self-governance votes (topicType 13 of the V4 neighbour list)
        s.route("GET", "neighbors/neighborList", NeighbourApi::votes);
        // party member certification
        s.route("GET", "partyMemberAuth/getPartyOrgFirstTagId", req -> str(area(req), "partyOrgFirstTagId"));
        s.route("GET", "partyMemberAuth/getPartyMemberTypeList", req -> arr(area(req), "partyMemberTypes"));
        s.route("GET", "partyMemberAuth/getPartyDutyList", req -> arr(area(req), "partyDuties"));
        s.route("POST", "partyMemberAuth/commitPartyMemberAuthApprove", NeighbourApi::commitPartyAuth);
        // party dues
        s.route("GET", "partyDues/personalPage", NeighbourApi::duesPage);
        s.route("GET", "partyDues/partyDuesCalendar", NeighbourApi::duesCalendar);
        s.route("POST", "partyDues/addOrder", NeighbourApi::addDuesOrder);
        s.route("GET", "partyDues/partyDuesRecord", NeighbourApi::duesRecord);
        // party-building information lists, an item read to its end
        s.route("GET", "knowledgeInfo/getPartyBuildingInfoType/{code}", NeighbourApi::partyInfoTypes);
        s.route("GET", "knowledgeInfo/getPartyBuildingList/{code}", NeighbourApi::partyInfos);
        s.route("GET", "knowledgeInfo/getKnowledgeInfoDetail", NeighbourApi::partyInfoDetail);
        s.route("POST", "knowledgeInfo/updatePartyBuildingInfoRead", NeighbourApi::partyInfoRead);
        // my party organisation's introduction
        s.route("GET", "orgInfo/getOrgIntroduce", NeighbourApi::orgIntroduce);
    }

    static JsonObject area(Req req) {
        return req.store.area("neighbour");
    }

    private static JsonObject post(Req req, String neighborId) throws ApiError {
        for (JsonElement e : arr(area(req), "posts")) {
            if (neighborId.equals(str(e.getAsJsonObject(), "neighborId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该动态已被删除");
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A post as the NeighbourDetailBean the viewer sees: own, praised, the counts. */
    static JsonObject view(Req req, JsonObject p, JsonObject viewer) {
        String me = viewer == null ? "" : str(viewer, "userId");
        JsonObject b = new JsonObject();
        for (String k : new String[]{"neighborId", "userId", "userName", "headPicName", "topicId", "topicTitle", "inTimeTag"}) {
            b.addProperty(k, str(p, k));
        }
        b.addProperty("topicType", p.get("topicType").getAsInt());
        b.addProperty("subTopicType", p.get("subTopicType").getAsInt());
        // Posts made in the app show natively; the web view is for the back office's.
        b.addProperty("isFromApp", 1);
        b.addProperty("voteId", str(p, "voteId"));
        b.addProperty("topicPollNumber", arr(p, "voterIds").size());
        b.addProperty("topicContent", str(p, "content"));
        b.addProperty("content", str(p, "content"));
        b.addProperty("body", str(p, "content"));
        b.add("annexs", arr(p, "annexs"));
        boolean own = str(p, "userId").equals(me);
        b.addProperty("isOwn", own ? 1 : 0);
        b.addProperty("canDelete", own ? "1" : "0");
        b.addProperty("userStatus", "1");
        JsonArray praisers = arr(p, "praiseUserIds");
        b.addProperty("isPraise", contains(praisers, me) ? 1 : 0);
        b.addProperty("topicPraiseNumber", praisers.size());
        b.addProperty("topicCommentNumber", arr(p, "comments").size());
        JsonArray praises = new JsonArray();
        for (JsonElement id : praisers) {
            praises.add(userInfo(req, id.getAsString()));
        }
        b.add("praises", praises);
        return b;
    }

    private static JsonObject userInfo(Req req, String userId) {
        JsonObject u = req.store.users.get(userId);
        JsonObject i = new JsonObject();
        i.addProperty("userId", userId);
        i.addProperty("userName", u == null ? "" : str(u, "userName"));
        i.addProperty("nickName", u == null ? "" : str(u, "nickName"));
        i.addProperty("headPicName", u == null ? "" : str(u, "headPicName"));
        return i;
    }

    private static JsonArray views(Req req, List<JsonObject> posts, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject p : posts) {
            out.add(view(req, p, viewer));
        }
        return out;
    }

    private static List<JsonObject> posts(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(area(req), "posts")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int curPage(Req req) throws ApiError {
        return req.intParam("curPage", 1);
    }

    private static int pageSize(Req req) throws ApiError {
        return req.intParam("pageSize", 10);
    }

    /** GET neighbor/list: the newest posts first, paged. */
    static Object feed(Req req) throws ApiError {
        return pagedList(views(req, posts(req), req.userOrGuest()), curPage(req), pageSize(req));
    }

    /** GET neighbor/topic/list: the posts of one topic (topicId), or of a board (topicType). */
    static Object topicPosts(Req req) throws ApiError {
        String topicId = req.param("topicId");
        String topicType = req.param("topicType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts(req)) {
            if (!Req.isBlank(topicId) ? topicId.equals(str(p, "topicId"))
                    : Req.isBlank(topicType) || topicType.equals(str(p, "topicType"))) {
                list.add(p);
            }
        }
        return pagedList(views(req, list, req.userOrGuest()), curPage(req), pageSize(req));
    }

    /** GET neighbor/vote/list (type, curPage, pageSize): the posts that carry a vote, with their voter counts. */
    static Object votePosts(Req req) throws ApiError {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts(req)) {
            if (!Req.isBlank(str(p, "voteId"))) {
                list.add(p);
            }
        }
        return pagedList(views(req, list, req.userOrGuest()), curPage(req), pageSize(req));
    }

    /** GET neighbor/topic/addHome: the labels a post can carry (NeighbourLabel): the topics, the user's own studios, the clubs. */
    static Object labels(Req req) throws ApiError {
        req.user();
        JsonArray topics = new JsonArray();
        for (JsonElement e : arr(area(req), "topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject l = new JsonObject();
            l.addProperty("topicId", str(t, "topicId"));
            l.addProperty("topicTitle", str(t, "topicTitle"));
            l.addProperty("topicType", str(t, "topicType"));
            l.addProperty("subTopicType", t.get("subTopicType").getAsInt());
            l.addProperty("status", 1);
            topics.add(l);
        }
        JsonObject label = new JsonObject();
        label.add("topics", topics);
        JsonArray workrooms = new JsonArray();
        for (JsonElement e : arr(area(req), "workRooms")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "userId").equals(str(req.user(), "userId"))) {
                JsonObject l = new JsonObject();
                l.addProperty("topicId", str(w, "workRoomId"));
                l.addProperty("topicTitle", str(w, "workRoomName"));
                l.addProperty("topicType", "7");
                l.addProperty("subTopicType", 0);
                l.addProperty("status", 1);
                workrooms.add(l);
            }
        }
        label.add("workrooms", workrooms);
        JsonArray socials = new JsonArray();
        for (JsonElement e : arr(area(req), "clubs")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject l = new JsonObject();
            l.addProperty("topicId", str(c, "neighborClubId"));
            l.addProperty("topicTitle", str(c, "neighborClubName"));
            l.addProperty("topicType", "8");
            l.addProperty("subTopicType", 0);
            String state = clubState(c, str(req.user(), "userId"));
            l.addProperty("status", "1".equals(state) ? 1 : "2".equals(state) ? 0 : 2);
            socials.add(l);
        }
        label.add("socials", socials);
        return label;
    }

    /** POST neighbor/topic/add: a new post of the user, first in the feed; text or pictures needed. */
    static Object publish(Req req) throws ApiError {
        JsonObject user = req.user();
        String content = req.param("topicContent", "").trim();
        JsonArray annexs = new JsonArray();
        String images = req.param("imageUrls");
        if (!Req.isBlank(images)) {
            try {
                for (JsonElement e : new com.google.gson.JsonParser().parse(images).getAsJsonArray()) {
                    annexs.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                throw new ApiError(BUSINESS_FAIL, "图片地址不正确");
            }
        }
        if (content.isEmpty() && annexs.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请输入内容");
        }
        if (content.length() > 500) {
            throw new ApiError(BUSINESS_FAIL, "内容不能超过500字");
        }
        String topicId = req.param("topicId", "");
        String topicTitle = "";
        for (JsonElement e : arr(area(req), "topics")) {
            if (topicId.equals(str(e.getAsJsonObject(), "topicId"))) {
                topicTitle = str(e.getAsJsonObject(), "topicTitle");
            }
        }
        // A topic board (a service icon: 130, 137, 605, 606, 896-899, 9900) is its service id.
        JsonObject board = topicTitle.isEmpty() && !topicId.isEmpty() ? ServiceApi.subject(req, topicId) : null;
        if (board != null) {
            topicTitle = str(board, "subName");
        }
        if (req.intParam("topicType", 0) == 8) {
            JsonObject club = club(req, topicId);
            if (!"1".equals(clubState(club, str(user, "userId")))) {
                throw new ApiError(BUSINESS_FAIL, "加入邻居群后才能发布");
            }
            topicTitle = str(club, "neighborClubName");
        }
        if (req.intParam("topicType", 0) == 7) {
            JsonObject w = workRoom(req, topicId);
            if (!str(w, "userId").equals(str(user, "userId"))) {
                throw new ApiError(BUSINESS_FAIL, "只能发布到自己的工作室");
            }
            topicTitle = str(w, "workRoomName");
        }
        if (!topicId.isEmpty() && topicTitle.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "话题不存在");
        }
        JsonObject area = area(req);
        int next = area.has("nextPostNo") ? area.get("nextPostNo").getAsInt() : 1;
        area.addProperty("nextPostNo", next + 1);
        JsonObject p = new JsonObject();
        p.addProperty("neighborId", "np" + next);
        p.addProperty("userId", str(user, "userId"));
        p.addProperty("userName", str(user, "userName"));
        p.addProperty("headPicName", str(user, "headPicName"));
        p.addProperty("topicId", topicId);
        p.addProperty("topicTitle", topicTitle);
        p.addProperty("topicType", req.intParam("topicType", 0));
        p.addProperty("subTopicType", req.intParam("subTopicType", 0));
        p.addProperty("content", content);
        p.add("annexs", annexs);
        p.addProperty("inTimeTag", "刚刚");
        p.add("praiseUserIds", new JsonArray());
        p.add("comments", new JsonArray());
        JsonArray all = arr(area, "posts");
        JsonArray reordered = new JsonArray();
        reordered.add(p);
        reordered.addAll(all);
        area.add("posts", reordered);
        return view(req, p, user);
    }

    /** The post, or the activity whose page sends its activityId as neighborId, that comments are on. */
    private static JsonObject commented(Req req, String id) throws ApiError {
        JsonObject a = byKey(arr(area(req), "activities"), "activityId", id);
        return a != null ? a : post(req, id);
    }

    /** GET neighbor/topic/commentList: a post's or an activity's comments, oldest first, paged. */
    static Object comments(Req req) throws ApiError {
        JsonObject p = commented(req, req.need("neighborId"));
        return pagedList(arr(p, "comments"), curPage(req), pageSize(req));
    }

    /** POST neighbor/addComment: a comment, or a reply to the comment messageId; it counts on the post. */
    static Object addComment(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject p = commented(req, req.need("neighborId"));
        String message = req.param("message", "").trim();
        if (message.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请输入评论内容");
        }
        JsonObject c = new JsonObject();
        JsonArray comments = arr(p, "comments");
        c.addProperty("messageId", req.need("neighborId") + "-c" + (comments.size() + 1) + "-" + System.nanoTime() % 100000);
        c.addProperty("userId", str(user, "userId"));
        c.addProperty("userName", str(user, "userName"));
        c.addProperty("userHeadPic", str(user, "headPicName"));
        c.addProperty("msgContent", message);
        c.addProperty("inTimeTag", "刚刚");
        String replyTo = req.param("messageId");
        if (!Req.isBlank(replyTo)) {
            JsonObject to = null;
            for (JsonElement e : comments) {
                if (replyTo.equals(str(e.getAsJsonObject(), "messageId"))) {
                    to = e.getAsJsonObject();
                }
            }
            if (to == null) {
                throw new ApiError(BUSINESS_FAIL, "该评论已被删除");
            }
            c.addProperty("toUserId", str(to, "userId"));
            c.addProperty("toUserName", str(to, "userName"));
        }
        comments.add(c);
        p.add("comments", comments);
        return c;
    }

    /** DELETE neighbor/deleteComment: a post's or an activity's comment, only by the one who wrote it. */
    static Object deleteComment(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("messageId");
        JsonArray commentedOn = new JsonArray();
        commentedOn.addAll(arr(area(req), "posts"));
        commentedOn.addAll(arr(area(req), "activities"));
        for (JsonElement pe : commentedOn) {
            JsonArray comments = arr(pe.getAsJsonObject(), "comments");
            for (int i = 0; i < comments.size(); i++) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (id.equals(str(c, "messageId"))) {
                    if (!str(c, "userId").equals(str(user, "userId"))) {
                        throw new ApiError(BUSINESS_FAIL, "只能删除自己的评论");
                    }
                    comments.remove(i);
                    return null;
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该评论已被删除");
    }

    /** POST neighbor/addPraise, PUT neighbor/cancelPraise: once per user. */
    static Object praise(Req req, boolean add) throws ApiError {
        JsonObject user = req.user();
        JsonObject p = post(req, req.need("neighborId"));
        JsonArray ids = arr(p, "praiseUserIds");
        String me = str(user, "userId");
        boolean has = contains(ids, me);
        if (add && has) {
            throw new ApiError(BUSINESS_FAIL, "已经赞过了");
        }
        if (!add && !has) {
            throw new ApiError(BUSINESS_FAIL, "还没有赞过");
        }
        JsonArray next = new JsonArray();
        for (JsonElement e : ids) {
            if (!e.getAsString().equals(me)) {
                next.add(e);
            }
        }
        if (add) {
            next.add(me);
        }
        p.add("praiseUserIds", next);
        return null;
    }

    static Object praiseList(Req req) throws ApiError {
        return users(req, arr(post(req, req.need("neighborId")), "praiseUserIds"));
    }

    /** The users of the ids, paged. */
    private static Object users(Req req, JsonArray ids) throws ApiError {
        JsonArray users = new JsonArray();
        for (JsonElement id : ids) {
            users.add(userInfo(req, id.getAsString()));
        }
        return pagedList(users, curPage(req), pageSize(req));
    }

    /** PUT neighbor/deleteTopic: only the author. */
    static Object deleteTopic(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject p = post(req, req.need("neighborId"));
        if (!str(p, "userId").equals(str(user, "userId"))) {
            throw new ApiError(BUSINESS_FAIL, "只能删除自己发布的动态");
        }
        JsonArray next = new JsonArray();
        for (JsonObject o : posts(req)) {
            if (o != p) {
                next.add(o);
            }
        }
        area(req).add("posts", next);
        return null;
    }

    /** POST neighbor/topic/complain: a report of a post, one per user and post. */
    static Object complain(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject p = post(req, req.need("neighborId"));
        String type = req.need("type");
        JsonArray reports = arr(p, "reports");
        for (JsonElement e : reports) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "userId"))) {
                throw new ApiError(BUSINESS_FAIL, "您已举报过该动态");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", str(user, "userId"));
        r.addProperty("type", type);
        reports.add(r);
        p.add("reports", reports);
        return null;
    }

    /** interactive/*: the posts I published, commented on or praised. */
    static Object mine(Req req, String what) throws ApiError {
        JsonObject user = req.user();
        String me = str(user, "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts(req)) {
            boolean take;
            if ("issue".equals(what)) {
                take = me.equals(str(p, "userId"));
            } else if ("praise".equals(what)) {
                take = contains(arr(p, "praiseUserIds"), me);
            } else {
                take = false;
                for (JsonElement c : arr(p, "comments")) {
                    take |= me.equals(str(c.getAsJsonObject(), "userId"));
                }
            }
            if (take) {
                list.add(p);
            }
        }
        return pagedList(views(req, list, user), curPage(req), pageSize(req));
    }

    /** GET socialactivity/getActivityList: the activities (MyActivityInfo), of one recordType if given. */
    static Object activities(Req req) throws ApiError {
        String recordType = req.param("recordType");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!Req.isBlank(recordType) && !recordType.equals(str(a, "recordType"))) {
                continue;
            }
            JsonObject i = new JsonObject();
            for (String k : new String[]{"activityId", "activityName", "activityAddress", "startDate", "joinMoney",
                    "endTimeTag", "intime", "activityPicture"}) {
                i.addProperty(k, str(a, k));
            }
            i.addProperty("joinType", a.get("joinType").getAsInt());
            i.addProperty("applyUserCount", String.valueOf(arr(a, "applyUserIds").size()));
            i.addProperty("commentCount", String.valueOf(arr(a, "comments").size()));
            out.add(i);
        }
        return pagedList(out, curPage(req), pageSize(req));
    }

    private static JsonObject activity(Req req, String activityId) throws ApiError {
        for (JsonElement e : arr(area(req), "activities")) {
            if (activityId.equals(str(e.getAsJsonObject(), "activityId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "活动不存在");
    }

    /** Sign-up for the activity is open ("applyOpen"). */
    private static boolean canApply(JsonObject a) {
        return a.has("applyOpen") && a.get("applyOpen").getAsBoolean();
    }

    /** GET activity/detail (activityId): ActivityBean; activityStatus 1 while sign-up is open, 3 once it ended. */
    static Object activityDetail(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        JsonObject a = activity(req, req.need("activityId"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"activityId", "activityName", "activityAddress", "activityPicture", "content", "endTimeTag"}) {
            d.addProperty(k, str(a, k));
        }
        d.addProperty("inTimeTag", str(a, "intime"));
        d.addProperty("activityStatus", canApply(a) ? 1 : 3);
        d.addProperty("applyPersons", arr(a, "applyUserIds").size());
        JsonArray pictures = new JsonArray();
        for (JsonElement id : arr(a, "applyUserIds")) {
            pictures.add(str(userInfo(req, id.getAsString()), "headPicName"));
        }
        d.add("headPictures", pictures);
        d.addProperty("isApply", viewer != null && contains(arr(a, "applyUserIds"), str(viewer, "userId")) ? 1 : 0);
        return d;
    }

    /** GET activity/apply/detail (activityId): ActivityApplyDetail, the times and items to choose from. */
    static Object activityApplyDetail(Req req) throws ApiError {
        req.user();
        JsonObject a = activity(req, req.need("activityId"));
        JsonObject d = new JsonObject();
        d.addProperty("activityAddress", str(a, "activityAddress"));
        d.addProperty("activityDetailType", a.has("activityDetailType") ? a.get("activityDetailType").getAsInt() : 0);
        d.addProperty("agreement", "");
        d.addProperty("applyIntegral", 0);
        d.add("items", arr(a, "items"));
        d.add("joinUsers", new JsonArray());
        return d;
    }

    /** The user's saved companions (ActivityApplyMemberBean). */
    private static JsonArray participants(Req req, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "participants")) {
            if (str(e.getAsJsonObject(), "userId").equals(str(user, "userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    static Object participants(Req req) throws ApiError {
        return participants(req, req.user());
    }

    /**
     * POST activity/addParticipant (joinUserId when editing, userName, telephone, sex, birthday, relation,
     * cardNum, userType, imageUrls): adds a companion to the user's, or saves one of them; answers it.
     */
    static Object saveParticipant(Req req) throws ApiError {
        JsonObject user = req.user();
        String joinUserId = req.param("joinUserId", "");
        JsonObject m = byKey(participants(req, user), "joinUserId", joinUserId);
        if (!joinUserId.isEmpty() && m == null) {
            throw new ApiError(BUSINESS_FAIL, "报名成员不存在");
        }
        String name = req.need("userName").trim();
        String phone = req.need("telephone").trim();
        String relation = req.need("relation").trim();
        if (name.isEmpty() || !phone.matches("1\\d{10}") || relation.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请完善成员信息");
        }
        if (m == null) {
            JsonObject area = area(req);
            int next = area.has("nextParticipantNo") ? area.get("nextParticipantNo").getAsInt() : 1;
            area.addProperty("nextParticipantNo", next + 1);
            m = new JsonObject();
            m.addProperty("joinUserId", "pn" + next);
            m.addProperty("userId", str(user, "userId"));
            m.addProperty("userType", req.intParam("userType", 1));
            arr(area, "participants").add(m);
        }
        String image = MineApi.firstImage(req.param("imageUrls", ""));
        m.addProperty("headPicName", image.isEmpty() ? str(m, "headPicName") : image);
        m.addProperty("userName", name);
        m.addProperty("telephone", phone);
        m.addProperty("relation", relation);
        m.addProperty("sex", req.intParam("sex", 0));
        m.addProperty("birthday", req.param("birthday", ""));
        m.addProperty("cardNum", req.param("cardNum", ""));
        m.addProperty("state", 1);
        return m;
    }

    /** DELETE activity/deleteParticipant (joinUserId): takes a companion off the user's. */
    static Object deleteParticipant(Req req) throws ApiError {
        JsonObject m = byKey(participants(req, req.user()), "joinUserId", req.need("joinUserId"));
        if (m == null) {
            throw new ApiError(BUSINESS_FAIL, "报名成员不存在");
        }
        arr(area(req), "participants").remove(m);
        return null;
    }

    /**
     * POST activity/apply/add (activityId, itemId, itemTimeId, joinUserIds, note): signs the user up with
     * companions of their own, for a time and item of the activity, once, while sign-up is open.
     */
    static Object applyActivity(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject a = activity(req, req.need("activityId"));
        if (!canApply(a)) {
            throw new ApiError(BUSINESS_FAIL, "活动报名已结束");
        }
        if (contains(arr(a, "applyUserIds"), str(user, "userId"))) {
            throw new ApiError(BUSINESS_FAIL, "已报名该活动");
        }
        String timeId = req.need("itemTimeId");
        String itemId = req.need("itemId");
        JsonObject time = null;
        JsonObject item = null;
        for (JsonElement t : arr(a, "items")) {
            if (timeId.equals(str(t.getAsJsonObject(), "itemTimeId"))) {
                time = t.getAsJsonObject();
                for (JsonElement i : arr(time, "itemDetails")) {
                    if (itemId.equals(str(i.getAsJsonObject(), "itemId"))) {
                        item = i.getAsJsonObject();
                    }
                }
            }
        }
        if (item == null) {
            throw new ApiError(BUSINESS_FAIL, "请选择活动时间和项目");
        }
        JsonArray mine = participants(req, user);
        JsonArray joinUsers = new JsonArray();
        JsonObject area = area(req);
        int next = area.has("nextJoinNo") ? area.get("nextJoinNo").getAsInt() : 100;
        for (String id : req.need("joinUserIds").split(",")) {
            JsonObject p = null;
            for (JsonElement e : mine) {
                p = id.equals(str(e.getAsJsonObject(), "joinUserId")) ? e.getAsJsonObject() : p;
            }
            if (p == null) {
                throw new ApiError(BUSINESS_FAIL, "报名成员不存在");
            }
            JsonObject j = new JsonObject();
            j.addProperty("joinId", "j" + next++);
            j.addProperty("joinUserName", str(p, "userName"));
            j.addProperty("joinUserPhone", str(p, "telephone"));
            j.addProperty("approveStatus", 1);
            joinUsers.add(j);
        }
        area.addProperty("nextJoinNo", next);
        JsonArray applications = arr(area, "applications");
        JsonObject ap = new JsonObject();
        ap.addProperty("activityUserId", "au" + (applications.size() + 1));
        ap.addProperty("activityId", str(a, "activityId"));
        ap.addProperty("userId", str(user, "userId"));
        ap.addProperty("itemName", str(item, "itemName"));
        ap.addProperty("itemTime", str(time, "itemTime"));
        ap.addProperty("note", req.param("note", ""));
        ap.add("joinUsers", joinUsers);
        applications.add(ap);
        area.add("applications", applications);
        JsonArray applied = arr(a, "applyUserIds");
        applied.add(str(user, "userId"));
        a.add("applyUserIds", applied);
        return null;
    }

    /** GET activity/apply/list (activityId): the users signed up for the activity (ActivityApplyMemberBean), paged. */
    static Object applyList(Req req) throws ApiError {
        return users(req, arr(activity(req, req.need("activityId")), "applyUserIds"));
    }

    /** GET socialactivity/getyMyApplyList: the activities I signed up for (ActivityInfo). */
    static Object myApplies(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "activities")) {
            JsonObject a = e.getAsJsonObject();
            if (contains(arr(a, "applyUserIds"), str(user, "userId"))) {
                JsonObject i = new JsonObject();
                for (String k : new String[]{"activityId", "activityName", "activityAddress", "startDate"}) {
                    i.addProperty(k, str(a, k));
                }
                for (JsonElement ap : arr(area(req), "applications")) {
                    if (str(a, "activityId").equals(str(ap.getAsJsonObject(), "activityId"))
                            && str(user, "userId").equals(str(ap.getAsJsonObject(), "userId"))) {
                        i.addProperty("activityJoinUserId", str(ap.getAsJsonObject(), "activityUserId"));
                    }
                }
                out.add(i);
            }
        }
        return pagedList(out, curPage(req), pageSize(req));
    }

    /** GET interactive/applyDetail (activityUserId): ActivityBean, one of my applications with its activity and companions. */
    static Object applyDetail(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("activityUserId");
        for (JsonElement e : arr(area(req), "applications")) {
            JsonObject ap = e.getAsJsonObject();
            if (!id.equals(str(ap, "activityUserId"))) {
                continue;
            }
            if (!str(ap, "userId").equals(str(user, "userId"))) {
                throw new ApiError(BackendServer.NO_PERMISSION, "只能查看自己的报名");
            }
            JsonObject d = new JsonObject();
            for (JsonElement a : arr(area(req), "activities")) {
                JsonObject act = a.getAsJsonObject();
                if (str(act, "activityId").equals(str(ap, "activityId"))) {
                    for (String k : new String[]{"activityId", "activityName", "activityAddress", "activityPicture"}) {
                        d.addProperty(k, str(act, k));
                    }
                }
            }
            for (String k : new String[]{"activityUserId", "itemName", "itemTime", "note"}) {
                d.addProperty(k, str(ap, k));
            }
            d.add("joinUsers", arr(ap, "joinUsers"));
            return d;
        }
        throw new ApiError(BUSINESS_FAIL, "报名不存在");
    }

    /** The user's own application holding the companion of the request's activeUserId (the join's id). */
    private static JsonObject applicationOfJoin(Req req, JsonObject user, String joinId) throws ApiError {
        for (JsonElement e : arr(area(req), "applications")) {
            JsonObject ap = e.getAsJsonObject();
            if (byKey(arr(ap, "joinUsers"), "joinId", joinId) != null) {
                if (!str(ap, "userId").equals(str(user, "userId"))) {
                    throw new ApiError(BackendServer.NO_PERMISSION, "只能查看自己的报名");
                }
                return ap;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "报名不存在");
    }

    private static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * scActivityActionV36!queryQRCodeInfo (activeUserId): an approved companion's sign-in code with the activity
     * (ActivityDetailUsersBean); the code is given out on the first query and kept.
     */
    static Object qrCodeInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        String joinId = req.need("activeUserId");
        JsonObject ap = applicationOfJoin(req, user, joinId);
        JsonObject j = byKey(arr(ap, "joinUsers"), "joinId", joinId);
        if (j.get("approveStatus").getAsInt() != 2) {
            throw new ApiError(BUSINESS_FAIL, "报名尚未审核通过");
        }
        if (str(j, "qrcode").isEmpty()) {
            JsonObject area = area(req);
            long next = area.has("nextQrCode") ? area.get("nextQrCode").getAsLong() : 2026120001L;
            j.addProperty("qrcode", String.valueOf(next));
            area.addProperty("nextQrCode", next + 1);
        }
        JsonObject a = byKey(arr(area(req), "activities"), "activityId", str(ap, "activityId"));
        JsonObject community = req.community(user);
        JsonObject d = new JsonObject();
        d.addProperty("activeUserId", joinId);
        d.addProperty("userName", str(j, "joinUserName"));
        d.addProperty("telephone", str(j, "joinUserPhone"));
        d.addProperty("userStatus", String.valueOf(j.get("approveStatus").getAsInt()));
        d.addProperty("qrcode", str(j, "qrcode"));
        d.addProperty("activityId", str(ap, "activityId"));
        d.addProperty("activityName", str(a, "activityName"));
        d.addProperty("activityDate", str(ap, "itemTime"));
        d.addProperty("address", str(a, "activityAddress"));
        d.addProperty("item", str(ap, "itemName"));
        d.addProperty("communityName", str(community, "communityName"));
        return d;
    }

    /**
     * scActivityActionV36!deleteActivityMembers (activeUserId): a companion leaves my application; with the last
     * one gone the application itself is withdrawn.
     */
    static Object deleteJoinUser(Req req) throws ApiError {
        JsonObject user = req.user();
        String joinId = req.need("activeUserId");
        JsonObject ap = applicationOfJoin(req, user, joinId);
        JsonArray joins = arr(ap, "joinUsers");
        joins.remove(byKey(joins, "joinId", joinId));
        if (joins.size() == 0) {
            arr(area(req), "applications").remove(ap);
            JsonObject a = byKey(arr(area(req), "activities"), "activityId", str(ap, "activityId"));
            if (a != null) {
                arr(a, "applyUserIds").remove(new com.google.gson.JsonPrimitive(str(user, "userId")));
            }
        }
        return null;
    }

    /** The activity of the request's id that the user signed up for; otherwise msgCode 110230022 (not signed up). */
    private static JsonObject appliedActivity(Req req, JsonObject user) throws ApiError {
        String id = req.need("id");
        for (JsonElement e : arr(area(req), "activities")) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(str(a, "activityId"))) {
                if (!contains(arr(a, "applyUserIds"), str(user, "userId"))) {
                    throw new ApiError(BUSINESS_FAIL, "未报名该活动", "110230022");
                }
                return a;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "活动不存在");
    }

    /** GET socialactivity/getPartyBuildingSignInfo (id): ActiveSignEntity, my application and whether I signed in. */
    static Object signInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject a = appliedActivity(req, user);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"activityName", "activityAddress", "startDate", "activityStatus"}) {
            d.addProperty(k, str(a, k));
        }
        d.addProperty("applicantUserName", str(user, "userName"));
        d.addProperty("applicantUserPhoto", str(user, "headPicName"));
        JsonArray names = new JsonArray();
        for (JsonElement id : arr(a, "applyUserIds")) {
            names.add(str(userInfo(req, id.getAsString()), "userName"));
        }
        d.add("joinUserName", names);
        d.addProperty("signStatus", contains(arr(a, "signUserIds"), str(user, "userId")) ? "1" : "0");
        return d;
    }

    /** POST socialactivity/signPartyBuildingActivity (id): signs in once, while the activity is on (status 4). */
    static Object sign(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject a = appliedActivity(req, user);
        if (!"4".equals(str(a, "activityStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "活动未在签到时间内");
        }
        JsonArray signed = arr(a, "signUserIds");
        if (contains(signed, str(user, "userId"))) {
            throw new ApiError(BUSINESS_FAIL, "已签到");
        }
        signed.add(str(user, "userId"));
        a.add("signUserIds", signed);
        return null;
    }

    /**
     * GET neighbors/queryWorkRoomList (type, curPage, pageSize): the studios (WorkRoomInfo), all of them,
     * or for type 0 those I follow; each says whether I follow it and whether I opened a studio of my own.
     */
    static Object workRooms(Req req) throws ApiError {
        JsonObject user = req.user();
        String me = str(user, "userId");
        boolean followedOnly = "0".equals(req.param("type"));
        boolean ownsOne = false;
        for (JsonElement e : arr(area(req), "workRooms")) {
            ownsOne |= me.equals(str(e.getAsJsonObject(), "userId"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "workRooms")) {
            JsonObject w = e.getAsJsonObject();
            boolean fan = contains(arr(w, "fanIds"), me);
            if (followedOnly && !fan) {
                continue;
            }
            JsonObject i = new JsonObject();
            for (String k : new String[]{"workRoomId", "workRoomName", "introduce", "presidentName", "workRoomTag", "workRoomIcon"}) {
                i.addProperty(k, str(w, k));
            }
            i.addProperty("fansCount", String.valueOf(arr(w, "fanIds").size()));
            i.addProperty("isFocus", fan ? 1 : 0);
            i.addProperty("myRole", me.equals(str(w, "userId")) ? "1" : "0");
            i.addProperty("isOpenWorkRoom", ownsOne ? "1" : "0");
            out.add(i);
        }
        return pagedList(out, curPage(req), pageSize(req));
    }

    /**
     * GET neighbors/neighborList: the community's votes (NeighbourInfo) of the asked topicType, paged;
     * topicType 8 is the posts of the club objId, 7 those of the studio objId (none: my studio).
     */
    static Object votes(Req req) throws ApiError {
        String topicType = req.need("topicType");
        if ("8".equals(topicType)) {
            return clubPosts(req, 8, str(club(req, req.need("objId")), "neighborClubId"));
        }
        if ("7".equals(topicType)) {
            return clubPosts(req, 7, str(Req.isBlank(req.param("objId")) ? myWorkRoom(req) : workRoom(req, req.need("objId")), "workRoomId"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "votes")) {
            if (topicType.equals(str(e.getAsJsonObject(), "topicType"))) {
                out.add(e);
            }
        }
        return pagedList(out, curPage(req), pageSize(req));
    }

    /** scOwnerSelfRuleActionV36!ownersCommitteeMembers: the committee's phone and members of the community. */
    static Object committee(Req req) throws ApiError {
        req.user();
        JsonObject c = obj(area(req), "committee");
        JsonObject d = new JsonObject();
        d.addProperty("phone", str(c, "phone"));
        d.add("resultList", arr(c, "members"));
        return d;
    }

    /** message/privateLetter with type 1 (no userId): a letter to the owners' committee of the user's community, stored. */
    static Object committeeLetter(Req req) throws ApiError {
        JsonObject user = req.user();
        String content = req.need("messageInfo").trim();
        if (content.isEmpty() || content.length() > 500) {
            throw new ApiError(BUSINESS_FAIL, "信件内容为1-500字");
        }
        JsonObject l = new JsonObject();
        l.addProperty("userId", str(user, "userId"));
        l.addProperty("communityId", str(req.community(user), "communityId"));
        l.addProperty("content", content);
        l.addProperty("time", ShellApi.now());
        JsonArray letters = arr(area(req), "committeeLetters");
        letters.add(l);
        area(req).add("committeeLetters", letters);
        return null;
    }

    /**
     * POST partyMemberAuth/commitPartyMemberAuthApprove: the user's certification (partyOrgId, memberType,
     * partyDuty, partyTime) waits for approval: the user's partyMemberAuthApproveStatus becomes "0" (under review, as
     * PartyDefaultActivity reads it; "1" is certified, none yet for a user who never applied).
     */
    static Object commitPartyAuth(Req req) throws ApiError {
        JsonObject user = req.user();
        if ("1".equals(str(user, "partyMemberAuthApproveStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "您已通过党员认证");
        }
        JsonObject auth = new JsonObject();
        for (Map.Entry<String, String> e : req.query.entrySet()) {
            auth.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : req.form.entrySet()) {
            auth.addProperty(e.getKey(), e.getValue());
        }
        for (String k : new String[]{"partyOrgId", "memberType", "partyDuty", "partyTime"}) {
            if (Req.isBlank(str(auth, k))) {
                throw new ApiError(BUSINESS_FAIL, "缺少参数: " + k);
            }
        }
        if (!known(arr(area(req), "partyMemberTypes"), str(auth, "memberType"))
                || !known(arr(area(req), "partyDuties"), str(auth, "partyDuty"))) {
            throw new ApiError(BUSINESS_FAIL, "党员类型或党内职务不正确");
        }
        auth.addProperty("userId", str(user, "userId"));
        JsonArray auths = arr(area(req), "partyAuths");
        auths.add(auth);
        area(req).add("partyAuths", auths);
        user.addProperty("partyMemberAuthApproveStatus", "0");
        return "提交成功";
    }

    /** The PartyOrgInfo of a certified member (home/getUserHome's currentPartyOrgInfo) from the certification, or null. */
    static JsonObject partyOrgInfo(Req req, JsonObject user) {
        JsonObject auth = null;
        for (JsonElement e : arr(area(req), "partyAuths")) {
            auth = str(user, "userId").equals(str(e.getAsJsonObject(), "userId")) ? e.getAsJsonObject() : auth;
        }
        if (auth == null || !"1".equals(str(user, "partyMemberAuthApproveStatus"))) {
            return null;
        }
        JsonObject i = new JsonObject();
        i.addProperty("userName", str(user, "userName"));
        i.addProperty("sex", str(user, "sex"));
        i.addProperty("partyTime", str(auth, "partyTime"));
        i.addProperty("partyOrgId", str(auth, "partyOrgId"));
        i.addProperty("partyOrgName", str(byKey(arr(area(req), "partyOrgs"), "orgId", str(auth, "partyOrgId")), "orgName"));
        i.addProperty("partyDutyStr", str(byKey(arr(area(req), "partyDuties"), "code", str(auth, "partyDuty")), "value"));
        i.addProperty("memberTypeStr", str(byKey(arr(area(req), "partyMemberTypes"), "code", str(auth, "memberType")), "value"));
        return i;
    }

    private static boolean known(JsonArray codes, String code) {
        for (JsonElement e : codes) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                return true;
            }
        }
        return false;
    }

    /** GET orgInfo/getOrgIntroduce: the introduction (HTML text) of a party organisation. */
    static Object orgIntroduce(Req req) throws ApiError {
        req.user();
        String orgId = req.need("orgId");
        for (JsonElement e : arr(area(req), "partyOrgs")) {
            JsonObject o = e.getAsJsonObject();
            if (orgId.equals(str(o, "orgId"))) {
                return str(o, "introduce");
            }
        }
        throw new ApiError(BUSINESS_FAIL, "党组织不存在");
    }

    // ---- party dues: the months of this year, each unpaid ("orderStatus" 1) until its order is paid (2) ----

    static String thisMonth() {
        return new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US).format(new java.util.Date());
    }

    private static List<String> duesMonths() {
        String year = thisMonth().substring(0, 4);
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(year + (m < 10 ? "-0" : "-") + m);
        }
        return months;
    }

    private static JsonObject partyMember(Req req) throws ApiError {
        JsonObject user = req.user();
        if (!"1".equals(str(user, "partyMemberAuthApproveStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "请先完成党员认证");
        }
        return user;
    }

    /** The user's paid dues: payMonth -> the paid order. */
    private static JsonObject paid(Req req, JsonObject user) {
        return child(child(area(req), "duesPaid"), str(user, "userId"));
    }

    private static JsonObject child(JsonObject o, String key) {
        JsonObject c = obj(o, key);
        if (c == null) {
            c = new JsonObject();
            o.add(key, c);
        }
        return c;
    }

    private static JsonObject duesMonth(Req req, JsonObject user, String month) {
        JsonObject order = obj(paid(req, user), month);
        JsonObject b = new JsonObject();
        b.addProperty("partyOrgName", str(arr(area(req), "partyOrgs").get(0).getAsJsonObject(), "orgName"));
        b.addProperty("partyDues", str(area(req), "partyDuesMonthly"));
        b.addProperty("orderMoney", str(area(req), "partyDuesMonthly"));
        b.addProperty("orderStatus", order != null ? 2 : 1);
        b.addProperty("orderMoneyReal", str(order, "orderMoneyReal"));
        b.addProperty("currentMonth", thisMonth());
        b.addProperty("payMonth", month);
        b.addProperty("overCollectionTime", false);
        return b;
    }

    /** GET partyDues/personalPage: the selected month (default this one) with its neighbours. */
    static Object duesPage(Req req) throws ApiError {
        JsonObject user = partyMember(req);
        List<String> months = duesMonths();
        String month = req.param("selectMonth", thisMonth());
        int i = months.indexOf(month);
        if (i < 0) {
            throw new ApiError(BUSINESS_FAIL, "没有该月的党费");
        }
        JsonObject d = new JsonObject();
        d.addProperty("currentMonth", thisMonth());
        d.addProperty("partyDuesSetting", true);
        d.addProperty("redDotShow", paid(req, user).has(thisMonth()) ? 0 : 1);
        d.add("middle", duesMonth(req, user, month));
        if (i > 0) {
            d.add("previous", duesMonth(req, user, months.get(i - 1)));
        }
        if (i < months.size() - 1) {
            d.add("last", duesMonth(req, user, months.get(i + 1)));
        }
        return d;
    }

    static Object duesCalendar(Req req) throws ApiError {
        JsonObject user = partyMember(req);
        JsonArray out = new JsonArray();
        for (String m : duesMonths()) {
            out.add(duesMonth(req, user, m));
        }
        return out;
    }

    /**
     * POST partyDues/addOrder (JSON body moneyType, orderMoneyReal, payMonth): an order for an unpaid
     * month of at least the month's dues; it counts as paid once the checkout pays it.
     */
    static Object addDuesOrder(Req req) throws ApiError {
        JsonObject user = partyMember(req);
        String month = req.need("payMonth");
        if (!duesMonths().contains(month)) {
            throw new ApiError(BUSINESS_FAIL, "没有该月的党费");
        }
        if (paid(req, user).has(month)) {
            throw new ApiError(BUSINESS_FAIL, "该月党费已缴纳");
        }
        double money;
        try {
            money = Double.parseDouble(req.need("orderMoneyReal"));
        } catch (NumberFormatException e) {
            throw new ApiError(BUSINESS_FAIL, "金额不正确");
        }
        if (money < Double.parseDouble(str(area(req), "partyDuesMonthly"))) {
            throw new ApiError(BUSINESS_FAIL, "所缴金额少于当月待缴党费");
        }
        JsonObject area = area(req);
        int next = area.has("nextDuesOrderNo") ? area.get("nextDuesOrderNo").getAsInt() : 1;
        area.addProperty("nextDuesOrderNo", next + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "pd" + next);
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("moneyType", req.param("moneyType", "9"));
        order.addProperty("orderMoney", String.format(java.util.Locale.US, "%.2f", money));
        order.addProperty("orderMoneyReal", String.format(java.util.Locale.US, "%.2f", money));
        order.addProperty("payMonth", month);
        order.addProperty("referTime", month);
        order.addProperty("serialNumber", "PD" + (100000 + next));
        order.addProperty("status", "unpaid");
        JsonArray payType = new JsonArray();
        payType.add(1);
        payType.add(2);
        payType.add(12);
        order.add("payType", payType);
        JsonArray orders = arr(area, "duesOrders");
        orders.add(order);
        area.add("duesOrders", orders);
        return order;
    }

    /** The user's dues order of addDuesOrder, by its id. */
    static JsonObject duesOrder(Req req, JsonObject user, String orderId) throws ApiError {
        for (JsonElement e : arr(area(req), "duesOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "orderId").equals(orderId) && str(o, "userId").equals(str(user, "userId"))) {
                return o;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "订单不存在");
    }

    /** GET partyDues/partyDuesRecord: the user's paid dues, newest month first. */
    static Object duesRecord(Req req) throws ApiError {
        JsonObject user = partyMember(req);
        JsonObject mine = paid(req, user);
        JsonArray out = new JsonArray();
        List<String> months = duesMonths();
        for (int i = months.size() - 1; i >= 0; i--) {
            if (mine.has(months.get(i))) {
                out.add(obj(mine, months.get(i)));
            }
        }
        return out;
    }

    // ---- party-building information (RuleBean), read per user ----

    static Object partyInfoTypes(Req req) throws ApiError {
        partyMember(req);
        JsonArray types = arr(obj(area(req), "partyInfoTypes"), req.pathParams.get("code"));
        if (types.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "暂无该类党建信息");
        }
        return types;
    }

    /** GET knowledgeInfo/getPartyBuildingList/{code} (codewordId): the items of a type, with my read state. */
    static Object partyInfos(Req req) throws ApiError {
        JsonObject user = partyMember(req);
        String codewordId = req.need("codewordId");
        JsonArray read = arr(child(area(req), "partyInfoRead"), str(user, "userId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "partyInfos")) {
            JsonObject k = e.getAsJsonObject();
            if (!codewordId.equals(str(k, "codewordId"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            for (String f : new String[]{"title", "date", "picUrl", "type", "viewCount"}) {
                r.addProperty(f, str(k, f));
            }
            JsonObject jump = new JsonObject();
            jump.addProperty("pageId", "20012");
            jump.addProperty("detailId", str(k, "id"));
            r.addProperty("skipData", jump.toString());
            r.addProperty("readStatus", contains(read, str(k, "id")) ? "1" : "0");
            out.add(r);
        }
        return pagedList(out, curPage(req), pageSize(req));
    }

    /** GET knowledgeInfo/getKnowledgeInfoDetail (knowledgeId): InformationEntity, one item with its text. */
    static Object partyInfoDetail(Req req) throws ApiError {
        String id = req.need("knowledgeId");
        for (JsonElement e : arr(area(req), "partyInfos")) {
            JsonObject k = e.getAsJsonObject();
            if (id.equals(str(k, "id"))) {
                JsonObject d = new JsonObject();
                for (String f : new String[]{"title", "content", "viewCount", "picUrl"}) {
                    d.addProperty(f, str(k, f));
                }
                d.addProperty("intime", str(k, "date"));
                return d;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该信息不存在");
    }

    /** POST knowledgeInfo/updatePartyBuildingInfoRead (id): the item was read to its end. */
    static Object partyInfoRead(Req req) throws ApiError {
        JsonObject user = partyMember(req);
        String id = req.need("id");
        boolean known = false;
        for (JsonElement e : arr(area(req), "partyInfos")) {
            known |= id.equals(str(e.getAsJsonObject(), "id"));
        }
        if (!known) {
            throw new ApiError(BUSINESS_FAIL, "该信息不存在");
        }
        JsonObject all = child(area(req), "partyInfoRead");
        JsonArray read = arr(all, str(user, "userId"));
        if (!contains(read, id)) {
            read.add(id);
        }
        all.add(str(user, "userId"), read);
        return "1";
    }

    // ---- neighbour clubs (a club keeps its members, role "3" the president, "1" an admin, "0" a
    // member, and the applications waiting for an admin) ----

    private static JsonObject club(Req req, String clubId) throws ApiError {
        for (JsonElement e : arr(area(req), "clubs")) {
            if (str(e.getAsJsonObject(), "neighborClubId").equals(clubId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "邻居群不存在");
    }

    private static JsonObject byId(JsonArray people, String userId) {
        for (JsonElement e : people) {
            if (str(e.getAsJsonObject(), "id").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's state in the club: "1" a member, "2" waiting for approval, "0" neither. */
    private static String clubState(JsonObject club, String userId) {
        return byId(arr(club, "members"), userId) != null ? "1" : byId(arr(club, "applies"), userId) != null ? "2" : "0";
    }

    /** The user's role in the club ("" for none). */
    private static String clubRole(JsonObject club, String userId) {
        return str(byId(arr(club, "members"), userId), "role");
    }

    /** The requester's club, which the requester runs (president or admin); else 106. */
    private static JsonObject runClub(Req req, JsonObject user) throws ApiError {
        JsonObject club = club(req, req.need("neighborClubId"));
        String role = clubRole(club, str(user, "userId"));
        if (!"1".equals(role) && !"3".equals(role)) {
            throw new ApiError(BUSINESS_FAIL, "只有群主和管理员可以操作");
        }
        return club;
    }

    /** scNeighborGroupActionV36!queryGoodNeighborClubList (curPage, row): the clubs with my state (onJoin). */
    static Object clubs(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        String me = viewer == null ? "" : str(viewer, "userId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "clubs")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            for (String k : new String[]{"neighborClubId", "neighborClubName", "neighborClubIcon", "introduce"}) {
                i.addProperty(k, str(c, k));
            }
            i.addProperty("fansCount", String.valueOf(arr(c, "members").size()));
            i.addProperty("onJoin", clubState(c, me));
            out.add(i);
        }
        int row = Math.max(1, req.intParam("row", 20));
        JsonObject d = v36Page(out, req);
        d.addProperty("maxPage", Math.max(1, (out.size() + row - 1) / row));
        return d;
    }

    /** GET neighbors/workRoomDetail (workRoomId: a studio or a club; none: my studio): its page (MyWorkRoomBean) as the user sees it. */
    static Object clubDetail(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        String me = user == null ? "" : str(user, "userId");
        if (Req.isBlank(req.param("workRoomId"))) {
            return workRoomDetail(req, myWorkRoom(req), me);
        }
        JsonObject w = byKey(arr(area(req), "workRooms"), "workRoomId", req.need("workRoomId"));
        if (w != null) {
            return workRoomDetail(req, w, me);
        }
        JsonObject c = club(req, req.need("workRoomId"));
        JsonObject president = null;
        for (JsonElement e : arr(c, "members")) {
            if ("3".equals(str(e.getAsJsonObject(), "role"))) {
                president = e.getAsJsonObject();
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("workRoomId", str(c, "neighborClubId"));
        b.addProperty("shopName", str(c, "neighborClubName"));
        b.addProperty("workroomPic", str(c, "bgPic"));
        b.addProperty("headPic", str(president, "headPicName"));
        b.addProperty("ownerName", str(president, "nickName"));
        b.addProperty("ownerId", str(president, "id"));
        b.addProperty("role", "3");
        b.addProperty("fansCount", String.valueOf(arr(c, "members").size()));
        b.addProperty("introduce", str(c, "introduce"));
        String myRole = clubRole(c, me);
        b.addProperty("myRole", myRole);
        b.addProperty("isFocus", clubState(c, me));
        b.addProperty("unaudited", "1".equals(myRole) || "3".equals(myRole) ? arr(c, "applies").size() : 0);
        b.addProperty("workroomStatus", 1);
        return b;
    }

    /** A studio's page (MyWorkRoomBean): its owner, labels, fans and whether I follow it. */
    private static JsonObject workRoomDetail(Req req, JsonObject w, String me) {
        JsonObject owner = userInfo(req, str(w, "userId"));
        JsonObject b = new JsonObject();
        b.addProperty("workRoomId", str(w, "workRoomId"));
        b.addProperty("shopName", str(w, "workRoomName"));
        b.addProperty("workroomPic", str(w, "workRoomIcon"));
        b.addProperty("headPic", str(owner, "headPicName"));
        b.addProperty("ownerName", str(w, "presidentName"));
        b.addProperty("ownerId", str(w, "userId"));
        b.addProperty("label", str(w, "workRoomTag"));
        b.addProperty("introduce", str(w, "introduce"));
        b.addProperty("fansCount", String.valueOf(arr(w, "fanIds").size()));
        b.addProperty("myRole", me.equals(str(w, "userId")) ? "1" : "0");
        b.addProperty("isFocus", contains(arr(w, "fanIds"), me) ? "1" : "0");
        b.addProperty("workroomStatus", 1);
        return b;
    }

    private static JsonObject workRoom(Req req, String workRoomId) throws ApiError {
        JsonObject w = byKey(arr(area(req), "workRooms"), "workRoomId", workRoomId);
        if (w == null) {
            throw new ApiError(BUSINESS_FAIL, "工作室不存在");
        }
        return w;
    }

    /** The studio the user opened ("my studio", asked for without an id). */
    private static JsonObject myWorkRoom(Req req) throws ApiError {
        JsonObject w = byKey(arr(area(req), "workRooms"), "userId", str(req.user(), "userId"));
        if (w == null) {
            throw new ApiError(BUSINESS_FAIL, "工作室不存在");
        }
        return w;
    }

    /** scNeighborGroupActionV36!focusWorkRoom (workRoomId, type: my follow state before the tap, "0" follows). */
    static Object focusWorkRoom(Req req) throws ApiError {
        String me = str(req.user(), "userId");
        JsonObject w = workRoom(req, req.need("workRoomId"));
        JsonArray fans = arr(w, "fanIds");
        boolean follow = "0".equals(req.need("type"));
        fans.remove(new com.google.gson.JsonPrimitive(me));
        if (follow) {
            fans.add(me);
        }
        w.add("fanIds", fans);
        return null;
    }

    /** scNeighborGroupActionV36!queryWorkRoomLabels (workRoomId when editing): the labels, that studio's selected. */
    static Object workRoomLabels(Req req) throws ApiError {
        req.user();
        String workRoomId = req.param("workRoomId");
        List<String> mine = new ArrayList<>();
        if (!Req.isBlank(workRoomId)) {
            mine = java.util.Arrays.asList(str(workRoom(req, workRoomId), "workRoomTag").split(","));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "workRoomLabels")) {
            JsonObject l = new JsonObject();
            l.addProperty("label", e.getAsString());
            l.addProperty("isSelect", mine.contains(e.getAsString()) ? "1" : "0");
            out.add(l);
        }
        return out;
    }

    /** scNeighborGroupActionV36!getWorkRoomFans (workRoomId, curPage, row): the studio's followers (PraiseBean). */
    static Object workRoomFans(Req req) throws ApiError {
        req.user();
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(workRoom(req, req.need("workRoomId")), "fanIds")) {
            JsonObject u = req.store.users.get(id.getAsString());
            JsonObject i = userInfo(req, id.getAsString());
            i.addProperty("headPic", str(u, "headPicName"));
            i.addProperty("mobileNum", str(u, "phone"));
            out.add(i);
        }
        return v36Page(out, req);
    }

    /** The posts (NeighbourInfo) of a club (topicType 8) or a studio (7), newest first, paged. */
    private static Object clubPosts(Req req, int topicType, String objId) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        String me = viewer == null ? "" : str(viewer, "userId");
        JsonArray out = new JsonArray();
        for (JsonObject p : posts(req)) {
            if (p.get("topicType").getAsInt() != topicType || !str(p, "topicId").equals(objId)) {
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("id", str(p, "neighborId"));
            i.addProperty("topicType", topicType);
            i.addProperty("topicTitle", str(p, "topicTitle"));
            i.addProperty("topicContent", str(p, "content"));
            i.addProperty("userName", str(p, "userName"));
            i.addProperty("userHeadPic", str(p, "headPicName"));
            i.addProperty("intime", str(p, "inTimeTag"));
            i.addProperty("isOwn", me.equals(str(p, "userId")) ? 1 : 0);
            i.addProperty("isPraised", contains(arr(p, "praiseUserIds"), me) ? 1 : 0);
            i.addProperty("topicPraise", arr(p, "praiseUserIds").size());
            i.addProperty("topicMsgcnt", arr(p, "comments").size());
            JsonArray annexs = new JsonArray();
            for (JsonElement a : arr(p, "annexs")) {
                JsonObject annex = new JsonObject();
                annex.addProperty("name", a.getAsString());
                annexs.add(annex);
            }
            i.add("annexs", annexs);
            out.add(i);
        }
        return pagedList(out, curPage(req), pageSize(req));
    }

    /**
     * scNeighborGroupActionV36!applyJoinNeighborClub (neighborClubId, reason, labels): the user's
     * application waits for the club's admins.
     */
    static Object applyClub(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject c = club(req, req.need("neighborClubId"));
        String reason = req.need("reason").trim();
        String state = clubState(c, str(user, "userId"));
        if (!"0".equals(state)) {
            throw new ApiError(BUSINESS_FAIL, "1".equals(state) ? "你已经是群成员了" : "申请审核中，请耐心等待");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", str(user, "userId"));
        a.addProperty("nickName", str(user, "nickName").isEmpty() ? str(user, "userName") : str(user, "nickName"));
        a.addProperty("sex", str(user, "sex"));
        a.addProperty("mobileNum", str(user, "phone"));
        a.addProperty("headPicName", str(user, "headPicName"));
        a.addProperty("reason", reason);
        a.addProperty("tag", req.param("labels", ""));
        JsonArray applies = arr(c, "applies");
        applies.add(a);
        c.add("applies", applies);
        return null;
    }

    /**
     * scNeighborGroupActionV36!queryNeighborClubMembers (neighborClubId, isCheck 1: the members, 0: the
     * applications, for the club's admins only; curPage, row).
     */
    static Object clubMembers(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        boolean applications = "0".equals(req.need("isCheck"));
        JsonObject c = applications ? runClub(req, req.user()) : club(req, req.need("neighborClubId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(c, applications ? "applies" : "members")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("neighborClubId", str(c, "neighborClubId"));
            if (applications) {
                m.addProperty("role", "");
            }
            out.add(m);
        }
        return v36Page(out, req);
    }

    /** scNeighborGroupActionV36!allowOrRefuseApply (neighborClubId, userId, type 1 allow / 0 refuse, reason). */
    static Object allowOrRefuse(Req req) throws ApiError {
        JsonObject c = runClub(req, req.user());
        JsonObject a = byId(arr(c, "applies"), req.need("userId"));
        if (a == null) {
            throw new ApiError(BUSINESS_FAIL, "该申请已处理");
        }
        String type = req.need("type");
        if ("0".equals(type) && Req.isBlank(req.param("reason"))) {
            throw new ApiError(BUSINESS_FAIL, "请输入拒绝理由");
        }
        JsonArray applies = arr(c, "applies");
        applies.remove(a);
        if ("1".equals(type)) {
            JsonObject m = a.deepCopy();
            m.remove("reason");
            m.addProperty("role", "0");
            JsonArray members = arr(c, "members");
            members.add(m);
            c.add("members", members);
        }
        return null;
    }

    /** scNeighborGroupActionV36!changeUserRole (neighborClubId, id, setRole 1 admin / 0 member): by the president. */
    static Object changeClubRole(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject c = club(req, req.need("neighborClubId"));
        if (!"3".equals(clubRole(c, str(user, "userId")))) {
            throw new ApiError(BUSINESS_FAIL, "只有群主可以设置管理员");
        }
        JsonObject m = byId(arr(c, "members"), req.need("id"));
        String role = req.need("setRole");
        if (m == null || "3".equals(str(m, "role")) || !("0".equals(role) || "1".equals(role))) {
            throw new ApiError(BUSINESS_FAIL, "不能设置该成员");
        }
        m.addProperty("role", role);
        return null;
    }

    /**
     * scNeighborGroupActionV36!openWorkRoom (workRoomId, workRoomName, label, introduce): a club's id goes to
     * editClub; else the user opens a studio, or edits their own (the picture's file part is not kept here).
     */
    static Object openWorkRoom(Req req) throws ApiError {
        String id = req.param("workRoomId");
        if (!Req.isBlank(id) && byKey(arr(area(req), "clubs"), "neighborClubId", id) != null) {
            return editClub(req);
        }
        JsonObject user = req.user();
        JsonObject w = byKey(arr(area(req), "workRooms"), "userId", str(user, "userId"));
        if (!Req.isBlank(id) && (w == null || !id.equals(str(w, "workRoomId")))) {
            throw new ApiError(BUSINESS_FAIL, "只能编辑自己的工作室");
        }
        String name = req.need("workRoomName").trim();
        String introduce = req.param("introduce", "").trim();
        if (name.isEmpty() || introduce.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请填写工作室名称和介绍");
        }
        if (w == null) {
            w = new JsonObject();
            w.addProperty("workRoomId", "w-" + str(user, "userId"));
            w.addProperty("userId", str(user, "userId"));
            w.addProperty("workRoomIcon", "");
            w.add("fanIds", new JsonArray());
            arr(area(req), "workRooms").add(w);
        }
        w.addProperty("workRoomName", name);
        w.addProperty("presidentName", str(user, "nickName"));
        w.addProperty("workRoomTag", req.param("label", ""));
        w.addProperty("introduce", introduce);
        return null;
    }

    /** openWorkRoom for a club (workRoomId: the club, introduce): its admins edit the club's introduction. */
    static Object editClub(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject c = club(req, req.need("workRoomId"));
        String role = clubRole(c, str(user, "userId"));
        if (!"1".equals(role) && !"3".equals(role)) {
            throw new ApiError(BUSINESS_FAIL, "只有群主和管理员可以编辑");
        }
        String introduce = req.param("introduce");
        if (!Req.isBlank(introduce)) {
            c.addProperty("introduce", introduce.trim());
        }
        return null;
    }

    /** scNeighborGroupActionV36!getUserShiftOut (neighborClubId, id): an admin moves a member out; not the president. */
    static Object shiftOut(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject c = runClub(req, user);
        JsonObject m = byId(arr(c, "members"), req.need("id"));
        if (m == null || "3".equals(str(m, "role"))
                || ("1".equals(str(m, "role")) && !"3".equals(clubRole(c, str(user, "userId"))))) {
            throw new ApiError(BUSINESS_FAIL, "不能移出该成员");
        }
        arr(c, "members").remove(m);
        return null;
    }

    // ---- volunteers (V36 paging: curPage and row in, resultList, curPage, maxRow, nextPage out; the app
    // shows a page while its number is not past nextPage, so nextPage stops at the last page) ----

    static JsonObject v36Page(JsonArray all, Req req) throws ApiError {
        int cur = req.intParam("curPage", 1);
        int row = req.intParam("row", 20);
        JsonObject d = new JsonObject();
        d.add("resultList", BackendServer.page(all, cur, row));
        d.addProperty("curPage", cur);
        d.addProperty("maxRow", all.size());
        d.addProperty("nextPage", (long) cur * row < all.size() ? cur + 1 : Math.max(1, (all.size() + row - 1) / row));
        return d;
    }

    /** scOwnerSelfRuleActionV36!queryVolunteerList (typeId): the volunteers of a type, with my praise. */
    static Object volunteers(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        String typeId = req.need("typeId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "volunteers")) {
            JsonObject v = e.getAsJsonObject();
            if (!typeId.equals(str(v, "typeId"))) {
                continue;
            }
            out.add(volunteerRow(v, viewer));
        }
        return v36Page(out, req);
    }

    /** A volunteer as the lists show one, with its praise count and whether the viewer praised it. */
    private static JsonObject volunteerRow(JsonObject v, JsonObject viewer) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"volunteerId", "volunteerName", "volunteerPic", "adept", "business", "helpCount",
                "introduce", "sex"}) {
            i.addProperty(k, str(v, k));
        }
        JsonArray praisers = arr(v, "praiseUserIds");
        i.addProperty("praiseCount", String.valueOf(praisers.size()));
        i.addProperty("isPraise", viewer != null && contains(praisers, str(viewer, "userId")) ? 1 : 0);
        return i;
    }

    /** scNeighborActionV36!neighborPraise (id; type 1 = a volunteer, 3 = a trade-union member): once per user. */
    static Object praiseVolunteer(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("id");
        String type = req.need("type");
        if (!"1".equals(type) && !"3".equals(type)) {
            throw new ApiError(BUSINESS_FAIL, "不支持的点赞类型");
        }
        boolean volunteer = "1".equals(type);
        for (JsonElement e : arr(area(req), volunteer ? "volunteers" : "unionMembers")) {
            JsonObject v = e.getAsJsonObject();
            if (id.equals(str(v, volunteer ? "volunteerId" : "memberId"))) {
                JsonArray praisers = arr(v, "praiseUserIds");
                if (contains(praisers, str(user, "userId"))) {
                    throw new ApiError(BUSINESS_FAIL, "已经赞过了");
                }
                praisers.add(str(user, "userId"));
                v.add("praiseUserIds", praisers);
                return null;
            }
        }
        throw new ApiError(BUSINESS_FAIL, volunteer ? "志愿者不存在" : "会员不存在");
    }

    /** scOwnerSelfRuleActionV36!queryVolunteerHotList (volunteerTypeId, or none for all): the volunteers, the most praised first. */
    static Object volunteerHotList(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        String typeId = req.param("volunteerTypeId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(area(req), "volunteers")) {
            if (Req.isBlank(typeId) || typeId.equals(str(e.getAsJsonObject(), "typeId"))) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort((a, b) -> arr(b, "praiseUserIds").size() - arr(a, "praiseUserIds").size());
        JsonArray out = new JsonArray();
        for (JsonObject v : all) {
            out.add(volunteerRow(v, viewer));
        }
        JsonObject d = new JsonObject();
        d.add("volunteers", out);
        d.add("volunteerActives", arr(area(req), "volunteerActives"));
        return d;
    }

    /** The user's volunteer application for the job, or null. */
    private static JsonObject volunteerApplyOf(Req req, String userId, String jobId) {
        for (JsonElement e : arr(area(req), "volunteerApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(str(a, "userId")) && jobId.equals(str(a, "jobId"))) {
                return a;
            }
        }
        return null;
    }

    /**
     * scOwnerSelfRuleActionV36!queryVolunteerJobsList (typeId, curPage, row): the volunteer posts of a type
     * (VolunteerJobInfo), isRegistered 0 not applied, 1 under review, 2 confirmed.
     */
    static Object volunteerJobs(Req req) throws ApiError {
        JsonObject user = req.user();
        String typeId = req.need("typeId");
        JsonObject type = byKey(arr(area(req), "volunteerTypes"), "typeId", typeId);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "volunteerJobs")) {
            JsonObject j = e.getAsJsonObject();
            if (!typeId.equals(str(j, "typeId"))) {
                continue;
            }
            JsonObject i = new JsonObject();
            for (String k : new String[]{"jobId", "jobName", "introduce"}) {
                i.addProperty(k, str(j, k));
            }
            i.addProperty("type", str(type, "typeName"));
            JsonObject a = volunteerApplyOf(req, str(user, "userId"), str(j, "jobId"));
            i.addProperty("isRegistered", a == null ? 0 : a.get("state").getAsInt());
            out.add(i);
        }
        return v36Page(out, req);
    }

    /** scOwnerSelfRuleActionV36!volunteerApply (jobId, adept, introduce): my application for a volunteer post waits for review. */
    static Object volunteerApply(Req req) throws ApiError {
        JsonObject user = req.user();
        String jobId = req.need("jobId");
        String adept = req.need("adept").trim();
        if (byKey(arr(area(req), "volunteerJobs"), "jobId", jobId) == null) {
            throw new ApiError(BUSINESS_FAIL, "志愿岗位不存在");
        }
        if (volunteerApplyOf(req, str(user, "userId"), jobId) != null) {
            throw new ApiError(BUSINESS_FAIL, "已申请该岗位");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", str(user, "userId"));
        a.addProperty("jobId", jobId);
        a.addProperty("adept", adept);
        a.addProperty("introduce", req.param("introduce", ""));
        a.addProperty("state", 1);
        JsonArray applies = arr(area(req), "volunteerApplies");
        applies.add(a);
        area(req).add("volunteerApplies", applies);
        return null;
    }

    /** scOwnerSelfRuleActionV36!volunteerOwnerIntroduce: the introduction of my latest volunteer or union application. */
    static Object ownerIntroduce(Req req) throws ApiError {
        JsonObject user = req.user();
        String introduce = "";
        for (String list : new String[]{"volunteerApplies", "unionApplies"}) {
            for (JsonElement e : arr(area(req), list)) {
                if (str(user, "userId").equals(str(e.getAsJsonObject(), "userId"))
                        && !str(e.getAsJsonObject(), "introduce").isEmpty()) {
                    introduce = str(e.getAsJsonObject(), "introduce");
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("introduce", introduce);
        return d;
    }

    // ---- trade union ----

    /** queryTradeUnionApplyPage: my application's state ("2" = a member, then the summaries; else sign up). */
    static Object unionApplyPage(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject d = new JsonObject();
        String state = "0";
        for (JsonElement e : arr(area(req), "unionMembers")) {
            if (str(user, "userId").equals(str(e.getAsJsonObject(), "userId"))) {
                state = "2";
            }
        }
        for (JsonElement e : arr(area(req), "unionApplies")) {
            if ("0".equals(state) && str(user, "userId").equals(str(e.getAsJsonObject(), "userId"))) {
                state = "1";
            }
        }
        d.addProperty("applyState", state);
        d.addProperty("title", str(obj(area(req), "unionIntro"), "title"));
        d.addProperty("content", str(obj(area(req), "unionIntro"), "content"));
        return d;
    }

    /** scOwnerSelfRuleActionV36!tradeUnionApply (adept, introduce): my application to join the union waits for review. */
    static Object unionApply(Req req) throws ApiError {
        JsonObject user = req.user();
        String adept = req.need("adept").trim();
        String state = str((JsonObject) unionApplyPage(req), "applyState");
        if (!"0".equals(state)) {
            throw new ApiError(BUSINESS_FAIL, "2".equals(state) ? "您已是工会会员" : "申请审核中，请耐心等待");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", str(user, "userId"));
        a.addProperty("adept", adept);
        a.addProperty("introduce", req.param("introduce", ""));
        JsonArray applies = arr(area(req), "unionApplies");
        applies.add(a);
        area(req).add("unionApplies", applies);
        return null;
    }

    /** scOwnerSelfRuleActionV36!queryMineTradeUnionActivityList (curPage, row): a member's activity summaries. */
    static Object myUnionActivities(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "unionActivities")) {
            if (str(user, "userId").equals(str(e.getAsJsonObject(), "userId"))) {
                out.add(e);
            }
        }
        return v36Page(out, req);
    }

    private static JsonObject unionMember(Req req, JsonObject m, JsonObject viewer) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"memberId", "userId", "memberName", "position", "workpoints", "introduce", "adept", "memberPic"}) {
            i.addProperty(k, str(m, k));
        }
        JsonArray praisers = arr(m, "praiseUserIds");
        i.addProperty("praiseCount", String.valueOf(praisers.size()));
        i.addProperty("isPraise", viewer != null && contains(praisers, str(viewer, "userId")) ? "1" : "0");
        return i;
    }

    /** queryTradeUnionMemberList (typeName, curPage, row): the members of one committee. */
    static Object unionMembers(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        String typeName = req.need("typeName");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "unionMembers")) {
            if (typeName.equals(str(e.getAsJsonObject(), "typeName"))) {
                out.add(unionMember(req, e.getAsJsonObject(), viewer));
            }
        }
        return v36Page(out, req);
    }

    /** queryTradeUnionMemberHotList: all members, the most praised first. */
    static Object unionHotMembers(Req req) throws ApiError {
        JsonObject viewer = req.userOrGuest();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(area(req), "unionMembers")) {
            all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> arr(b, "praiseUserIds").size() - arr(a, "praiseUserIds").size());
        JsonArray out = new JsonArray();
        for (JsonObject m : all) {
            out.add(unionMember(req, m, viewer));
        }
        JsonObject d = new JsonObject();
        d.add("members", out);
        return d;
    }
}
