// Stand-in for the app's backend (not available): account endpoints (com/belvabex/user/api/UserService,
// SettingService): SMS verify codes, login by code or password (LoginResp), registration, binding the
// imported houses, cancelling the account, logout, the guest news; and the organisations (communities,
// cities, the user's family/company orgs with their houses, invite QR codes: MineOrganizationApi,
// OrgUserService, MainFramentService, braberel UserService/JService).
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.BackendServer.NO_PERMISSION;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.obj;
import static com.braberel.backend.Store.str;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.route("POST", "common/sendCode", AccountApi::sendCode);
        s.route("POST", "common/verifyCode", AccountApi::verifyCode);
        s.route("POST", "login", AccountApi::login);
        s.route("POST", "logout", AccountApi::logout);
        s.route("POST", "user/register", AccountApi::register);
        s.route("PUT", "user/perfectOwnerInfo", AccountApi::perfectOwnerInfo);
        s.route("GET", "orgInfo/getHomeOrgList", AccountApi::homeOrgList);
        s.route("GET", "orgInfo/getOrgListByHouse", AccountApi::homeOrgList);
        s.route("GET", "loginAccount/accountDeleteCheck", AccountApi::accountDeleteCheck);
        s.route("POST", "loginAccount/deleteAccount", AccountApi::deleteAccount);
        s.route("GET", "knowledgeInfo/getBankInfoList/{code}", AccountApi::guestNews);
        s.route("GET", "common/getCityList", AccountApi::cityList);
        s.route("GET", "community/queryCommunityNewForCity", AccountApi::communitiesByCity);
        s.route("GET", "community/queryGardenBuilding", AccountApi::gardenBuildings);
        s.route("GET", "community/queryUnitRoom", AccountApi::unitRooms);
        s.route("GET", "orgInfo/searchCommunity", AccountApi::searchCommunity);
        s.route("GET", "orgInfo/getCommunityTagList", AccountApi::communityTagList);
        s.route("GET", "orgInfo/getOrgTagList", AccountApi::orgTagList);
        s.route("GET", "orgInfo/getMyOrgAddressList", AccountApi::myOrgAddressList);
        s.route("GET", "orgInfo/getOrgInfoList", AccountApi::orgInfoList);
        s.route("POST", "orgInfo/changeCurrentOrg/{orgId}", AccountApi::changeCurrentOrg);
        s.route("GET", "orgInfo/getOrgAddressList", AccountApi::orgAddressList);
        s.route("POST", "orgInfo/changeOrgDefaultHouse", AccountApi::changeOrgDefaultHouse);
        s.route("GET", "orgInfo/searchOrgInfoListByCommunity", AccountApi::searchOrgs);
        s.route("POST", "orgInfo/orgApply", AccountApi::orgApply);
        s.route("POST", "orgInfo/homeOrgApply", AccountApi::homeOrgApply);
        s.route("POST", "orgInfo/userRegisterApplyOrgQrCode", AccountApi::applyByQrcode);
        s.route("GET", "orgStruct/getApproveUserInfo", AccountApi::approveUserInfo);
        s.route("GET", "orgStruct/getOrgStructList", AccountApi::structList);
        s.route("GET", "orgStruct/secondMenuListBySuperior", AccountApi::secondMenus);
        s.route("GET", "orgStruct/getTopOrgStructByOrgId", AccountApi::topStruct);
        s.route("POST", "orgStruct/insertStructInfo", AccountApi::insertStruct);
        s.route("GET", "orgStruct/getOrgStructByStructId", AccountApi::structByStructId);
        s.route("POST", "orgStruct/updateStructInfo", AccountApi::updateStruct);
        s.route("POST", "orgStruct/moveStructInfo", AccountApi::moveStruct);
        s.route("POST", "orgStruct/delStructInfo", AccountApi::delStruct);
        s.route("POST", "orgStruct/moveStructUserInfo", AccountApi::moveStructUsers);
        s.route("POST", "orgStruct/delStructUserInfo", AccountApi::delStructUsers);
        s.route("GET", "orgStruct/getAuthOrgStructList", AccountApi::authStructList);
        s.route("GET", "orgStruct/getAlreadyAuthUserList", AccountApi::alreadyAuthUsers);
        s.route("POST", "orgStruct/insertStructUserAuth", AccountApi::insertStructUserAuth);
        s.route("POST", "orgStruct/removeStructUserAuth", AccountApi::removeStructUserAuth);
        s.route("POST", "orgStruct/commitApproveInfo", AccountApi::commitApproveInfo);
        s.route("GET", "orgStruct/myOrgAccountHome", AccountApi::orgAccountHome);
        s.route("GET", "treasure/getOrgMoney", req -> orgMoney(accountOrg(req, req.user(), req.need("orgId"))));
        s.route("GET", "orgInfo/getChangeManageMsg", AccountApi::changeManageMsg);
        s.route("GET", "orgStruct/searchStrucrUserInfo", AccountApi::searchStructUser);
        s.route("POST", "orgInfo/updateManager", AccountApi::updateManager);
        s.route("GET", "orgQrcode/selectMyQrcode", AccountApi::myQrcode);
        s.route("GET", "orgQrcode/generateQrcode", AccountApi::generateQrcode);
        s.route("GET", "orgQrcode/selectQrcodeByQrcode", AccountApi::qrcodeByQrcode);
        s.route("GET", "orgInfo/getOrgDataById", AccountApi::orgDataById);
        s.route("GET", "orgInfo/getOrgTagAttribute", AccountApi::orgTagAttribute);
        s.route("POST", "orgInfo/updateOrgInfo", AccountApi::updateOrgInfo);
        s.route("POST", "upload/uploadFiles", AccountApi::uploadFiles);
        s.route("GET", "orgStruct/getAuthSearchUserList", AccountApi::authSearchUsers);
        s.route("GET", "orgInfo/searchHouse", AccountApi::searchHouse);
        s.route("GET", "orgInfo/searchHomeHouse", AccountApi::searchHouse);
        s.route("GET", "orgInfo/getOrgTagSelect", AccountApi::orgTagSelect);
        s.route("GET", "org/house/property/asset/list", AccountApi::authHouses);
        s.route("GET", "org/house/property/user/list", AccountApi::houseUsers);
        s.route("GET", "org/house/property/nohouse/user/list", AccountApi::noHouseUsers);
        s.route("POST", "org/house/property/user/insert", AccountApi::insertHouseUsers);
        s.route("POST", "org/house/property/user/delete", AccountApi::deleteHouseUsers);
        s.route("POST", "org/house/property/user/move", AccountApi::moveHouseUsers);
        s.route("GET", "org/house/property/intelligent/hardware/list", AccountApi::hardwareList);
        s.route("GET", "org/house/property/intelligent/hardware/user/list", AccountApi::hardwareUsers);
        s.route("POST", "org/house/property/intelligent/hardware/auth/add", AccountApi::addHardwareAuth);
        s.route("POST", "org/house/property/intelligent/hardware/auth/remove", AccountApi::removeHardwareAuth);
    }

    static String phone(Req req, String field) throws ApiError {
        String phone = req.need(field);
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BUSINESS_FAIL, "手机号格式不正确");
        }
        return phone;
    }

    /** POST common/sendCode (phone, type): issues a 6-digit code to the phone (kept in memory). */
    static Object sendCode(Req req) throws ApiError {
        String phone = phone(req, "phone");
        String type = req.need("type");
        String code = req.store.issueCode(phone, type, System.currentTimeMillis());
        // The SMS itself: with no SMS gateway, the text goes to the server's console.
        System.out.println("[sms] to " + phone + ": verify code " + code + " (type " + type + ")");
        return null;
    }

    /** POST common/verifyCode (phone, verCode): checks the code without using it up. */
    static Object verifyCode(Req req) throws ApiError {
        String phone = phone(req, "phone");
        long now = System.currentTimeMillis();
        req.store.checkCode(phone, req.need("verCode"), now, false);
        // Remembered for the steps that need a phone checked just before (handing over an org).
        JsonObject verified = obj(area(req), "verifiedPhones");
        if (verified == null) {
            verified = new JsonObject();
            area(req).add("verifiedPhones", verified);
        }
        verified.addProperty(phone, now);
        return null;
    }

    /**
     * POST login (username, password, mode[, inviteCode]). mode "verification": password is the SMS
     * code; an unknown phone is registered on the spot (isRegister "1"). mode "password": password as
     * the app sends it, compared with the stored one. Answers LoginResp.DataBean.
     */
    static Object login(Req req) throws ApiError {
        String mode = req.need("mode");
        String phone = phone(req, "username");
        String password = req.need("password");
        Store st = req.store;
        JsonObject user = st.userByPhone(phone);
        boolean registered = false;
        if ("verification".equals(mode)) {
            st.checkCode(phone, password, System.currentTimeMillis(), true);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("userName", "");
                user.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
                user.addProperty("sex", 0);
                String invite = req.param("inviteCode");
                if (!Req.isBlank(invite)) {
                    user.addProperty("inviteCode", invite);
                }
                user = st.addUser(user);
                registered = true;
            }
        } else if ("password".equals(mode)) {
            if (user == null || Req.isBlank(str(user, "password"))
                    || !str(user, "password").equalsIgnoreCase(password)) {
                throw new ApiError(BUSINESS_FAIL, "账号或密码错误");
            }
        } else {
            throw new ApiError(BUSINESS_FAIL, "不支持的登录方式: " + mode);
        }
        String token = st.newSession(user);
        return loginData(st, user, token, registered);
    }

    static JsonObject loginData(Store st, JsonObject user, String token, boolean registered) {
        JsonObject d = new JsonObject();
        d.addProperty("isRegister", registered ? "1" : "0");
        d.addProperty("token", token);
        d.addProperty("loginMobile", str(user, "phone"));
        d.addProperty("userId", str(user, "userId"));
        d.addProperty("userName", str(user, "userName"));
        d.addProperty("headPicName", str(user, "headPicName"));
        d.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
        d.addProperty("alias", "alias_" + str(user, "userId"));
        d.addProperty("flag", Req.isBlank(str(user, "userName")) ? "0" : "1");
        d.addProperty("mixed", "");
        // A new account draws the registration red packet while the lottery is open: the lottery's packets become the
        // user's, shown once on the home.
        JsonObject lottery = obj(st.area("account"), "registerRedPacket");
        boolean draws = registered && "1".equals(str(lottery, "open"));
        if (draws) {
            MineApi.addRegisterPackets(st, str(user, "userId"), arr(lottery, "packets"));
        }
        d.addProperty("showRegisteredRedPacket", draws);
        String communityId = str(user, "defCommunityId");
        d.addProperty("defCommunityId", communityId);
        d.addProperty("defRoomId", str(user, "defRoomId"));
        JsonObject org = Req.isBlank(communityId) ? null : st.orgOf(communityId);
        if (org != null) {
            JsonObject defOrg = new JsonObject();
            defOrg.addProperty("orgId", str(org, "orgId"));
            defOrg.addProperty("orgName", str(org, "orgName"));
            d.add("defOrgInfo", defOrg);
        }
        // The owner records the property imported under this phone, offered to a new user to pick.
        JsonArray imported = new JsonArray();
        if (registered) {
            for (JsonObject h : st.roomsOf(user)) {
                JsonObject c = st.community(str(h, "communityId"));
                JsonObject o = st.orgOf(str(h, "communityId"));
                JsonObject i = new JsonObject();
                i.addProperty("communityId", str(h, "communityId"));
                i.addProperty("communityName", str(c, "communityName"));
                i.addProperty("roomId", str(h, "roomId"));
                i.addProperty("houseAddress", HomeApi.houseAddress(h));
                i.addProperty("orgId", str(o, "orgId"));
                i.addProperty("orgName", str(o, "orgName"));
                i.addProperty("type", "1");
                // A home (tag 2), not a business (tag 1); itemStr is the row's text.
                i.addProperty("tagId", "2");
                i.addProperty("itemStr", HomeApi.houseAddress(h));
                imported.add(i);
            }
        }
        d.add("importedOwnersInfos", imported);
        return d;
    }

    /** POST logout: ends the session of the token sent. */
    static Object logout(Req req) throws ApiError {
        req.user();
        req.store.endSession(req.token());
        return null;
    }

    static JsonObject area(Req req) {
        return req.store.area("account");
    }

    /**
     * POST user/register (phone, code, password = MD5, [idCode] invite or org QR code): a new account
     * for a phone not yet registered, checked against the SMS code sent to it; answers LoginResp.DataBean
     * with isRegister "1" and the owner records imported under the phone.
     */
    static Object register(Req req) throws ApiError {
        Store st = req.store;
        String phone = phone(req, "phone");
        String code = req.need("code");
        String password = req.need("password");
        if (!password.matches("[0-9a-fA-F]{32}")) {
            throw new ApiError(BUSINESS_FAIL, "密码格式不正确");
        }
        if (st.userByPhone(phone) != null) {
            throw new ApiError(BUSINESS_FAIL, "该手机号已注册，请直接登录");
        }
        String idCode = req.param("idCode");
        JsonObject qr = null;
        if (!Req.isBlank(idCode) && idCode.startsWith("QR")) {
            qr = validQrcode(req, idCode);
        }
        st.checkCode(phone, code, System.currentTimeMillis(), true);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("userName", "");
        user.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("sex", 0);
        user.addProperty("password", password.toLowerCase(Locale.ROOT));
        if (!Req.isBlank(idCode)) {
            user.addProperty("inviteCode", idCode);
        }
        user = st.addUser(user);
        if (qr != null) {
            // Registering with an organisation's invite code asks to join it (the manager approves).
            JsonObject org = orgById(req, str(qr, "orgId"));
            if (org != null) {
                addMember(org, str(user, "userId"), "0");
            }
        }
        return loginData(st, user, st.newSession(user), true);
    }

    /**
     * PUT user/perfectOwnerInfo (userId, communityId, roomId, roomIds "a,b", name, sex, role[, orgId]):
     * binds the picked owner records (houses the property imported under the user's phone) to the
     * account, the first one as the house lived in; a house of another owner, or the org given (a
     * family of the house, a company), is applied for and waits for the org's manager. Answers
     * LoginResp.DataBean with the same token.
     */
    static Object perfectOwnerInfo(Req req) throws ApiError {
        Store st = req.store;
        JsonObject user = req.user();
        String userId = req.param("userId");
        if (!Req.isBlank(userId) && !userId.equals(str(user, "userId"))) {
            throw new ApiError(NO_PERMISSION, "无权操作该账号");
        }
        String orgId = req.param("orgId");
        String roomId = Req.isBlank(orgId) ? req.need("roomId") : req.param("roomId", "");
        String roomIds = req.param("roomIds", roomId);
        JsonArray rooms = new JsonArray();
        String applied = "";
        for (String id : roomIds.split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            JsonObject h = st.house(id);
            if (h == null) {
                throw new ApiError(BUSINESS_FAIL, "房屋不存在");
            }
            if (str(h, "ownerPhone").equals(str(user, "phone"))) {
                rooms.add(id);
            } else if (applied.isEmpty()) {
                applied = id;
            }
        }
        if (!applied.isEmpty() || !Req.isBlank(orgId)) {
            String communityId = applyToOrg(req, user, orgId, applied, req.param("role", "1"));
            if (Req.isBlank(str(user, "defCommunityId"))) {
                user.addProperty("defCommunityId", communityId);
            }
        }
        if (rooms.size() > 0) {
            if (!rooms.contains(new com.google.gson.JsonPrimitive(roomId))) {
                throw new ApiError(BUSINESS_FAIL, "默认房屋必须在所选房屋中");
            }
            JsonObject h = st.house(roomId);
            String communityId = req.param("communityId", str(h, "communityId"));
            if (!communityId.equals(str(h, "communityId"))) {
                throw new ApiError(BUSINESS_FAIL, "房屋不在该小区");
            }
            user.add("rooms", rooms);
            user.addProperty("defRoomId", roomId);
            user.addProperty("defCommunityId", communityId);
            if (Req.isBlank(req.param("name")) && Req.isBlank(str(user, "userName"))) {
                user.addProperty("userName", str(h, "ownerName"));
            }
        }
        String name = req.param("name");
        if (!Req.isBlank(name)) {
            user.addProperty("userName", name);
        }
        String sex = req.param("sex");
        if (!Req.isBlank(sex)) {
            user.addProperty("sex", req.intParam("sex", 0));
        }
        return loginData(st, user, req.token(), false);
    }

    /**
     * Asks to join the org given, else the family of the house (a house of another owner): the
     * request waits for the org's manager, with the identity (userType: 1 owner, 2 family member,
     * 3 tenant, 4 partner, 5 guest) and the house. Answers the org's community.
     */
    static String applyToOrg(Req req, JsonObject user, String orgId, String houseId, String userType) throws ApiError {
        JsonObject org = null;
        if (!Req.isBlank(orgId)) {
            org = orgById(req, orgId);
            if (org == null) {
                throw new ApiError(BUSINESS_FAIL, "组织不存在");
            }
        } else {
            for (JsonElement e : arr(area(req), "orgs")) {
                if (org == null && "2".equals(str(e.getAsJsonObject(), "oneTagId"))
                        && arr(e.getAsJsonObject(), "houses").contains(new com.google.gson.JsonPrimitive(houseId))) {
                    org = e.getAsJsonObject();
                }
            }
            JsonObject house = req.store.house(houseId);
            if (org == null && house != null && str(house, "ownerPhone").equals(str(user, "phone"))) {
                // The owner's request creates the house's family, waiting for audit as a new org does.
                org = new JsonObject();
                org.addProperty("id", "o" + (2101 + arr(area(req), "orgs").size()));
                org.addProperty("orgName", str(house, "ownerName") + "的家");
                org.addProperty("communityId", str(house, "communityId"));
                org.addProperty("oneTagId", "2");
                org.addProperty("oneTagName", "家庭");
                org.addProperty("twoTagId", "21");
                org.addProperty("twoTagName", "住户");
                org.addProperty("managerId", str(user, "userId"));
                org.addProperty("orgLogo", "");
                JsonArray houses = new JsonArray();
                houses.add(houseId);
                org.add("houses", houses);
                arr(area(req), "orgs").add(org);
            }
            if (org == null) {
                throw new ApiError(BUSINESS_FAIL, "该房屋暂无家庭，请联系业主");
            }
        }
        if (!houseId.isEmpty() && "2".equals(str(org, "oneTagId"))) {
            orgHouse(org, houseId);
        }
        String communityId = req.param("communityId");
        if (!Req.isBlank(communityId) && !communityId.equals(str(org, "communityId"))) {
            throw new ApiError(BUSINESS_FAIL, "组织不在该小区");
        }
        JsonObject m = membership(org, user);
        if (m == null) {
            addMember(org, str(user, "userId"), "0");
            m = membership(org, user);
        } else if ("2".equals(str(m, "approveStatus"))) {
            m.addProperty("approveStatus", "0");
        } else {
            throw new ApiError(BUSINESS_FAIL, "1".equals(str(m, "approveStatus")) ? "您已是该组织成员" : "申请审核中，请耐心等待");
        }
        m.addProperty("userType", userType);
        m.addProperty("houseId", houseId);
        return str(org, "communityId");
    }

    /** POST orgInfo/homeOrgApply (JSON RegisterApplyOrgBody: userType, houseId, communityId, orgId): asks to join the house's family. */
    static Object homeOrgApply(Req req) throws ApiError {
        JsonObject user = req.user();
        String houseId = req.need("houseId");
        if (req.store.house(houseId) == null) {
            throw new ApiError(BUSINESS_FAIL, "房屋不存在");
        }
        applyToOrg(req, user, req.param("orgId"), houseId, req.need("userType"));
        return null;
    }

    /**
     * POST orgInfo/userRegisterApplyOrgQrCode (qrCode, communityId, userId, name, sex[, roomId, role]):
     * asks to join the org of an invite code (the manager approves); answers LoginResp.DataBean.
     */
    static Object applyByQrcode(Req req) throws ApiError {
        JsonObject user = req.user();
        String userId = req.param("userId");
        if (!Req.isBlank(userId) && !userId.equals(str(user, "userId"))) {
            throw new ApiError(NO_PERMISSION, "无权操作该账号");
        }
        JsonObject q = validQrcode(req, req.need("qrCode"));
        JsonObject org = orgById(req, str(q, "orgId"));
        JsonObject m = org == null ? null : membership(org, user);
        String communityId;
        if (m != null && "0".equals(str(m, "approveStatus")) && !m.has("userType") && str(q, "qrCode").equals(str(user, "inviteCode"))) {
            // The registration with this code created the request: this call completes it.
            String houseId = req.param("roomId", "");
            if (!houseId.isEmpty() && "2".equals(str(org, "oneTagId"))) {
                orgHouse(org, houseId);
            }
            m.addProperty("userType", req.param("role", "1"));
            m.addProperty("houseId", houseId);
            communityId = str(org, "communityId");
        } else {
            communityId = applyToOrg(req, user, str(q, "orgId"), req.param("roomId", ""), req.param("role", "1"));
        }
        if (Req.isBlank(str(user, "defCommunityId"))) {
            user.addProperty("defCommunityId", communityId);
        }
        String name = req.param("name");
        if (!Req.isBlank(name)) {
            user.addProperty("userName", name);
        }
        String sex = req.param("sex");
        if (!Req.isBlank(sex)) {
            user.addProperty("sex", req.intParam("sex", 0));
        }
        return loginData(req.store, user, req.token(), false);
    }

    /** GET orgInfo/getHomeOrgList, getOrgListByHouse (houseId, tagId): the family orgs of a house. */
    static Object homeOrgList(Req req) throws ApiError {
        req.user();
        String houseId = req.need("houseId");
        String tagId = req.param("tagId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "orgs")) {
            JsonObject o = e.getAsJsonObject();
            boolean has = false;
            for (JsonElement r : arr(o, "houses")) {
                has |= houseId.equals(r.getAsString());
            }
            if (has && (Req.isBlank(tagId) || tagId.equals(str(o, "oneTagId")) || "1".equals(tagId))) {
                out.add(organization(req, o, null));
            }
        }
        return out;
    }

    // ---- cancelling the account ----

    /** hasBalance: the community wallet (MineApi) holds money; hasOrder: a shop order of the user is neither finished (4) nor closed (5). */
    static JsonObject deleteCheck(Req req, JsonObject user) {
        String userId = str(user, "userId");
        boolean open = false;
        for (JsonElement e : arr(ShopApi.area(req), "orders")) {
            int status = e.getAsJsonObject().get("orderStatus").getAsInt();
            open |= userId.equals(str(e.getAsJsonObject(), "userId")) && status != 4 && status != 5;
        }
        JsonObject d = new JsonObject();
        d.addProperty("hasBalance", MineApi.balance(req, userId).signum() > 0);
        d.addProperty("hasOrder", open);
        return d;
    }

    /** GET loginAccount/accountDeleteCheck: whether a wallet balance or an open order blocks cancelling. */
    static Object accountDeleteCheck(Req req) throws ApiError {
        return deleteCheck(req, req.user());
    }

    /**
     * POST loginAccount/deleteAccount (verCode): with the SMS code sent to the account's phone and
     * nothing blocking, the account goes (its sessions end, it leaves its orgs).
     */
    static Object deleteAccount(Req req) throws ApiError {
        JsonObject user = req.user();
        String code = req.need("verCode");
        JsonObject check = deleteCheck(req, user);
        if (check.get("hasBalance").getAsBoolean() || check.get("hasOrder").getAsBoolean()) {
            throw new ApiError(BUSINESS_FAIL, "账户存在余额或未完成订单，暂不能注销");
        }
        Store st = req.store;
        st.checkCode(str(user, "phone"), code, System.currentTimeMillis(), true);
        String userId = str(user, "userId");
        st.users.remove(userId);
        st.sessions.values().removeIf(userId::equals);
        for (JsonElement e : arr(area(req), "orgs")) {
            Iterator<JsonElement> it = arr(e.getAsJsonObject(), "members").iterator();
            while (it.hasNext()) {
                if (userId.equals(str(it.next().getAsJsonObject(), "userId"))) {
                    it.remove();
                }
            }
        }
        return null;
    }

    /**
     * GET knowledgeInfo/getBankInfoList/{code} (codewordId, curPage, pageSize): the news items of that
     * column (RuleBean), paged; open to guests.
     */
    static Object guestNews(Req req) throws ApiError {
        req.userOrGuest();
        String code = req.need("code");
        String codewordId = req.param("codewordId");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(area(req), "guestNews")) {
            JsonObject n = e.getAsJsonObject();
            if (code.equals(str(n, "code")) && (Req.isBlank(codewordId) || codewordId.equals(str(n, "codewordId")))) {
                JsonObject item = n.deepCopy();
                item.remove("code");
                list.add(item);
            }
        }
        return BackendServer.pagedList(list, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    // ---- communities and cities ----

    /** GET common/getCityList: the cities that have communities (CityInfo code = area code, value = name). */
    static Object cityList(Req req) throws ApiError {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject c : req.store.communities.values()) {
            String code = str(c, "areaCode");
            if (!seen.contains(code)) {
                seen.add(code);
                JsonObject city = new JsonObject();
                city.addProperty("code", code);
                city.addProperty("value", str(c, "cityName"));
                out.add(city);
            }
        }
        return out;
    }

    /**
     * GET community/queryCommunityNewForCity: every community as CommunityInfo, grouped by city
     * (groupNo: the city's number in the order the cities first appear).
     */
    static Object communitiesByCity(Req req) throws ApiError {
        List<String> cities = new ArrayList<>();
        for (JsonObject c : req.store.communities.values()) {
            if (!cities.contains(str(c, "cityName"))) {
                cities.add(str(c, "cityName"));
            }
        }
        JsonArray out = new JsonArray();
        for (String city : cities) {
            for (JsonObject c : req.store.communities.values()) {
                if (city.equals(str(c, "cityName"))) {
                    JsonObject info = new JsonObject();
                    info.addProperty("communityId", str(c, "communityId"));
                    info.addProperty("communityName", str(c, "communityName"));
                    info.addProperty("cityName", city);
                    info.addProperty("groupNo", String.valueOf(cities.indexOf(city)));
                    out.add(info);
                }
            }
        }
        return out;
    }

    static JsonObject communityOf(Req req) throws ApiError {
        JsonObject c = req.store.community(req.need("communityId"));
        if (c == null) {
            throw new ApiError(BUSINESS_FAIL, "小区不存在");
        }
        return c;
    }

    /**
     * GET community/queryGardenBuilding (communityId, houseType): the community's buildings as
     * GardenBuildInfo; gardenPin is the index letter (the name's first letter, else "#").
     */
    static Object gardenBuildings(Req req) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(communityOf(req), "buildings")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.addProperty("communityDetailId", str(b, "buildingId"));
            g.addProperty("blockName", str(b, "blockName"));
            g.addProperty("buildingNumber", str(b, "buildingNumber"));
            g.addProperty("gardenDetail", str(b, "blockName") + str(b, "buildingNumber"));
            String first = str(b, "blockName").isEmpty() ? "" : str(b, "blockName").substring(0, 1).toUpperCase();
            g.addProperty("gardenPin", first.matches("[A-Z]") ? first : "#");
            g.addProperty("hasHouseInfo", arr(b, "houses").size() > 0 ? 1 : 0);
            out.add(g);
        }
        return out;
    }

    /** GET community/queryUnitRoom (communityId, blockName, buildingNumber, houseType): the building's rooms as UnitRoomInfo. */
    static Object unitRooms(Req req) throws ApiError {
        JsonObject c = communityOf(req);
        for (JsonElement e : arr(c, "buildings")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "blockName").equals(req.need("blockName")) && str(b, "buildingNumber").equals(req.param("buildingNumber", ""))) {
                JsonArray out = new JsonArray();
                for (JsonElement he : arr(b, "houses")) {
                    JsonObject h = he.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.addProperty("roomId", str(h, "roomId"));
                    r.addProperty("unit", str(h, "unit"));
                    r.addProperty("room", str(h, "room"));
                    r.addProperty("blockName", str(b, "blockName"));
                    r.addProperty("buildingNumber", str(b, "buildingNumber"));
                    r.addProperty("communityId", str(c, "communityId"));
                    r.addProperty("communityName", str(c, "communityName"));
                    out.add(r);
                }
                return out;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "楼栋不存在");
    }

    static JsonObject project(JsonObject c, Double lat, Double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("communityId", str(c, "communityId"));
        p.addProperty("communityName", str(c, "communityName"));
        p.addProperty("latitude", str(c, "latitude"));
        p.addProperty("longitude", str(c, "longitude"));
        p.addProperty("areaCode", str(c, "areaCode"));
        p.addProperty("address", str(c, "detailAddr"));
        Double clat = HomeApi.coord(str(c, "latitude"));
        Double clng = HomeApi.coord(str(c, "longitude"));
        p.addProperty("distance", lat == null || lng == null || clat == null || clng == null ? ""
                : String.format(Locale.US, "%.2f", HomeApi.km(lat, lng, clat, clng)));
        return p;
    }

    /**
     * GET orgInfo/searchCommunity (keyword, areaId, curPage, pageSize, longitude, latitude, tagId): the
     * communities of the area (prefix of the area code) whose name holds the keyword, nearest first
     * when a position is given; paged ProjectInfo.
     */
    static Object searchCommunity(Req req) throws ApiError {
        String keyword = req.param("keyword", "");
        String areaId = req.param("areaId", "");
        Double lat = HomeApi.coord(req.param("latitude"));
        Double lng = HomeApi.coord(req.param("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : req.store.communities.values()) {
            String area = str(c, "areaCode");
            boolean inArea = areaId.isEmpty() || area.startsWith(areaId) || areaId.startsWith(area)
                    || (areaId.length() >= 4 && area.startsWith(areaId.substring(0, 4)));
            if (inArea && str(c, "communityName").contains(keyword)) {
                found.add(project(c, lat, lng));
            }
        }
        found.sort((a, b) -> Double.compare(HomeApi.dist(a), HomeApi.dist(b)));
        JsonArray all = new JsonArray();
        for (JsonObject p : found) {
            all.add(p);
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /** GET orgInfo/getCommunityTagList (communityId): the kinds of org one may join there (id 1 company, 2 family). */
    static Object communityTagList(Req req) throws ApiError {
        String communityId = req.need("communityId");
        if (req.store.community(communityId) == null) {
            throw new ApiError(BUSINESS_FAIL, "小区不存在");
        }
        return arr(obj(area(req), "communityTags"), communityId);
    }

    /** GET orgInfo/getOrgTagList (communityIds): OrgType (id, tagName) of those communities, each once. */
    static Object orgTagList(Req req) throws ApiError {
        // Retrofit sends the list as one communityIds=... per community.
        String ids = String.join(",", req.queryAll("communityIds"));
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (JsonElement t : arr(obj(area(req), "communityTags"), id.trim())) {
                String tagId = str(t.getAsJsonObject(), "id");
                if (!seen.contains(tagId)) {
                    seen.add(tagId);
                    JsonObject o = t.getAsJsonObject().deepCopy();
                    JsonArray children = new JsonArray();
                    for (JsonElement c : arr(o, "list")) {
                        JsonObject child = c.getAsJsonObject().deepCopy();
                        child.addProperty("oneTagId", tagId);
                        child.addProperty("oneTagName", str(o, "tagName"));
                        children.add(child);
                    }
                    o.add("list", children);
                    out.add(o);
                }
            }
        }
        return out;
    }

    // ---- the user's organisations and their houses ----

    static JsonObject orgById(Req req, String id) {
        for (JsonElement e : arr(area(req), "orgs")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static void addMember(JsonObject org, String userId, String approveStatus) {
        JsonArray members = arr(org, "members");
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("approveStatus", approveStatus);
        members.add(m);
        org.add("members", members);
    }

    /** The user's membership of the org (approveStatus 0 waiting, 1 passed, 2 refused), or null. */
    static JsonObject membership(JsonObject org, JsonObject user) {
        for (JsonElement m : arr(org, "members")) {
            if (str(user, "userId").equals(str(m.getAsJsonObject(), "userId"))) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The orgs the user belongs to or waits to join, and the park enterprises he administers. */
    static List<JsonObject> orgsOf(Req req, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(area(req), "orgs")) {
            if (membership(e.getAsJsonObject(), user) != null) {
                list.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : arr(req.store.area("park"), "enterprises")) {
            if (arr(e.getAsJsonObject(), "admins").contains(user.get("userId"))) {
                list.remove(orgById(req, str(e.getAsJsonObject(), "id"))); // its org account's row (money, pay password) is listed as the enterprise
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The user's current org: the one chosen last, else the first passed one (an enterprise he administers is passed). */
    static JsonObject currentOrg(Req req, JsonObject user) {
        JsonObject first = null;
        for (JsonObject o : orgsOf(req, user)) {
            if (membership(o, user) == null || "1".equals(str(membership(o, user), "approveStatus"))) {
                if (str(o, "id").equals(str(user, "currentOrgId"))) {
                    return o;
                }
                if (first == null) {
                    first = o;
                }
            }
        }
        return first;
    }

    /**
     * The houses of the org the user has as default (several may be, each community keeps at least
     * one); until the user changes them, the org's first house.
     */
    static List<String> defaultHouses(JsonObject org, JsonObject user) {
        List<String> list = new ArrayList<>();
        JsonObject defaults = obj(user, "orgDefaultHouses");
        if (defaults != null && defaults.has(str(org, "id"))) {
            for (JsonElement e : arr(defaults, str(org, "id"))) {
                list.add(e.getAsString());
            }
        } else if (arr(org, "houses").size() > 0) {
            list.add(arr(org, "houses").get(0).getAsString());
        }
        return list;
    }

    static String defaultHouse(JsonObject org, JsonObject user) {
        List<String> list = defaultHouses(org, user);
        return list.isEmpty() ? "" : list.get(0);
    }

    static JsonObject orgAddress(Req req, JsonObject org, JsonObject user, String roomId) {
        JsonObject h = req.store.house(roomId);
        JsonObject c = req.store.community(h == null ? str(org, "communityId") : str(h, "communityId"));
        JsonObject a = new JsonObject();
        a.addProperty("orgId", str(org, "id"));
        a.addProperty("communityId", str(c, "communityId"));
        a.addProperty("communityName", str(c, "communityName"));
        a.addProperty("communityAddress", str(c, "detailAddr"));
        a.addProperty("houseId", roomId);
        a.addProperty("houseName", h == null ? "" : HomeApi.houseAddress(h));
        a.addProperty("addressStatus", "已认证");
        a.addProperty("addressStatusCode", "0");
        boolean def = !roomId.isEmpty() && defaultHouses(org, user).contains(roomId);
        a.addProperty("defaultHouse", def);
        a.addProperty("isDefault", def ? "1" : "0");
        return a;
    }

    static JsonObject organization(Req req, JsonObject org, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(org, "id"));
        o.addProperty("orgName", str(org, "orgName"));
        o.addProperty("orgLogo", StartApi.url(req, str(org, "orgLogo")));
        o.addProperty("communityId", str(org, "communityId"));
        o.addProperty("managerId", str(org, "managerId"));
        JsonObject manager = req.store.users.get(str(org, "managerId"));
        o.addProperty("managerName", str(manager, "userName"));
        o.addProperty("mobileNum", str(manager, "phone"));
        JsonObject m = user == null ? null : membership(org, user);
        o.addProperty("approveStatus", m == null ? "1" : str(m, "approveStatus"));
        JsonObject current = user == null ? null : currentOrg(req, user);
        o.addProperty("currentOrg", current != null && str(current, "id").equals(str(org, "id")));
        JsonArray tags = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("oneTagId", str(org, "oneTagId"));
        tag.addProperty("oneTagName", str(org, "oneTagName"));
        tag.addProperty("twoTagId", str(org, "twoTagId"));
        tag.addProperty("twoTagName", str(org, "twoTagName"));
        tags.add(tag);
        o.add("orgTagList", tags);
        JsonArray names = new JsonArray();
        for (JsonElement r : arr(org, "houses")) {
            JsonObject h = req.store.house(r.getAsString());
            if (h != null) {
                names.add(HomeApi.houseAddress(h));
            }
        }
        o.add("listHouseName", names);
        // The menus of a passed member: the structure (with the requests waiting, for the manager),
        // the org's information, and a company's account for its manager and its account right holders.
        JsonArray menus = new JsonArray();
        if (m != null && "1".equals(str(m, "approveStatus"))) {
            boolean isManager = str(user, "userId").equals(str(org, "managerId"));
            int waiting = 0;
            for (JsonElement e : arr(org, "members")) {
                waiting += "0".equals(str(e.getAsJsonObject(), "approveStatus")) ? 1 : 0;
            }
            menus.add(menu("10", "组织架构", isManager ? waiting : 0, isManager));
            menus.add(menu("11", "组织信息", 0, isManager));
            if (isManager && "1".equals(str(org, "oneTagId"))) {
                menus.add(menu("12", "账户管理", 0, true));
                menus.add(menu("13", "外部代表", arr(org, "outsideUsers").size(), true));
            } else if ("1".equals(str(org, "oneTagId")) && holds(org, user, "1003", "1004")) {
                menus.add(menu("12", "账户管理", 0, false));
            }
            if (isManager && arr(org, "houses").size() > 0) {
                menus.add(menu("15", "房屋认证", 0, true));
            }
        }
        // A park enterprise's recruitment, for its administrators.
        if (user != null && arr(org, "admins").contains(user.get("userId"))) {
            menus.add(menu("14", "招聘管理", 0, true));
        }
        o.add("structMenuList", menus);
        o.add("addressList", new JsonArray());
        o.add("tagAttributeList", new JsonArray());
        return o;
    }

    /**
     * GET orgStruct/secondMenuListBySuperior (orgId, menuId): the second-level menus of a passed
     * member under the menu; for the outside representatives (13) the outside users (1301) and their
     * managers (1302) with the count of members holding the right (1005, 1006), editable by the org's manager.
     */
    static Object secondMenus(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        boolean isManager = str(user, "userId").equals(str(org, "managerId"));
        JsonArray menus = new JsonArray();
        if ("13".equals(req.need("menuId"))) {
            menus.add(menu("1301", "外部人员", arr(roles(org), "1005").size(), isManager));
            menus.add(menu("1302", "外部管理员", arr(roles(org), "1006").size(), isManager));
        }
        JsonObject d = new JsonObject();
        d.add("menuList", menus);
        d.addProperty("superAdmin", isManager);
        return d;
    }

    static JsonObject menu(String id, String name, int count, boolean edit) {
        JsonObject m = new JsonObject();
        m.addProperty("menuId", id);
        m.addProperty("menuName", name);
        m.addProperty("count", count);
        m.addProperty("edit", edit);
        m.addProperty("menuUrl", "");
        return m;
    }

    /**
     * GET orgInfo/getMyOrgAddressList: the user's houses grouped by the org of their community (the org
     * orgInfo/changeMyOrgAddress takes), as MyOrgAddress with OrgAddress items; currentOrg marks the
     * org of the default community and defaultHouse the house lived in.
     */
    static Object myOrgAddressList(Req req) throws ApiError {
        JsonObject user = req.user();
        Store st = req.store;
        JsonArray out = new JsonArray();
        List<String> done = new ArrayList<>();
        for (JsonObject h : st.roomsOf(user)) {
            JsonObject org = st.orgOf(str(h, "communityId"));
            if (org == null || done.contains(str(org, "orgId"))) {
                continue;
            }
            done.add(str(org, "orgId"));
            JsonObject c = st.community(str(org, "communityId"));
            JsonObject a = new JsonObject();
            a.addProperty("orgId", str(org, "orgId"));
            a.addProperty("orgName", str(org, "orgName"));
            a.addProperty("currentOrg", str(c, "communityId").equals(str(user, "defCommunityId")));
            JsonArray list = new JsonArray();
            for (JsonObject r : st.roomsOf(user)) {
                if (!str(r, "communityId").equals(str(c, "communityId"))) {
                    continue;
                }
                JsonObject addr = new JsonObject();
                addr.addProperty("orgId", str(org, "orgId"));
                addr.addProperty("communityId", str(c, "communityId"));
                addr.addProperty("communityName", str(c, "communityName"));
                addr.addProperty("communityAddress", str(c, "detailAddr") + HomeApi.houseAddress(r));
                addr.addProperty("houseId", str(r, "roomId"));
                addr.addProperty("houseName", HomeApi.houseAddress(r));
                addr.addProperty("addressStatus", "已认证");
                addr.addProperty("addressStatusCode", "0");
                boolean def = str(r, "roomId").equals(str(user, "defRoomId"));
                addr.addProperty("defaultHouse", def);
                addr.addProperty("isDefault", def ? "1" : "0");
                list.add(addr);
            }
            a.add("addressList", list);
            out.add(a);
        }
        return out;
    }

    /** GET orgInfo/getOrgInfoList: the orgs the user belongs to or waits to join, and the park enterprises he administers (Organization). */
    static Object orgInfoList(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        for (JsonObject org : orgsOf(req, user)) {
            out.add(organization(req, org, user));
        }
        return out;
    }

    /**
     * POST orgInfo/changeCurrentOrg/{orgId}: the user's current org becomes this one of his orgs (passed
     * members and the administrator of a park enterprise only); its default house, if any, becomes the
     * house lived in. Answers that OrgAddress.
     */
    static Object changeCurrentOrg(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = null;
        for (JsonObject o : orgsOf(req, user)) {
            org = str(o, "id").equals(req.need("orgId")) ? o : org;
        }
        JsonObject m = org == null ? null : membership(org, user);
        if (org == null) {
            throw new ApiError(BUSINESS_FAIL, "您不是该组织的成员");
        }
        if (m != null && !"1".equals(str(m, "approveStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "该组织尚未审核通过");
        }
        user.addProperty("currentOrgId", str(org, "id"));
        String house = defaultHouse(org, user);
        user.addProperty("defCommunityId", str(org, "communityId"));
        if (!house.isEmpty()) {
            user.addProperty("defRoomId", house);
        }
        return orgAddress(req, org, user, house);
    }

    static JsonObject passedOrg(Req req, JsonObject user, String orgId) throws ApiError {
        JsonObject org = orgById(req, orgId);
        JsonObject m = org == null ? null : membership(org, user);
        if (m == null || !"1".equals(str(m, "approveStatus"))) {
            throw new ApiError(NO_PERMISSION, "您不是该组织的成员", "10801");
        }
        return org;
    }

    /** GET orgInfo/getOrgAddressList (orgId): the org's houses as OrgAddress, the user's default marked. */
    static Object orgAddressList(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        JsonArray out = new JsonArray();
        for (JsonElement r : arr(org, "houses")) {
            out.add(orgAddress(req, org, user, r.getAsString()));
        }
        return out;
    }

    /**
     * POST orgInfo/changeOrgDefaultHouse (orgId, houseId, operateStatus 1 = make default, 0 = no longer
     * default, refused for the community's last default house): the user's default houses in that org.
     */
    static Object changeOrgDefaultHouse(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        String houseId = req.need("houseId");
        String op = req.need("operateStatus");
        boolean inOrg = false;
        for (JsonElement r : arr(org, "houses")) {
            inOrg |= houseId.equals(r.getAsString());
        }
        if (!inOrg) {
            throw new ApiError(BUSINESS_FAIL, "该房屋不属于此组织");
        }
        List<String> defaults = defaultHouses(org, user);
        if ("1".equals(op)) {
            if (!defaults.contains(houseId)) {
                defaults.add(houseId);
            }
        } else if ("0".equals(op)) {
            if (!defaults.contains(houseId)) {
                throw new ApiError(BUSINESS_FAIL, "该房屋不是默认房屋");
            }
            boolean another = false;
            String community = str(req.store.house(houseId), "communityId");
            for (String d : defaults) {
                another |= !d.equals(houseId) && community.equals(str(req.store.house(d), "communityId"));
            }
            if (!another) {
                throw new ApiError(BUSINESS_FAIL, "每个项目至少保留一个默认房屋");
            }
            defaults.remove(houseId);
        } else {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: operateStatus");
        }
        JsonObject all = obj(user, "orgDefaultHouses");
        if (all == null) {
            all = new JsonObject();
            user.add("orgDefaultHouses", all);
        }
        JsonArray list = new JsonArray();
        for (String d : defaults) {
            list.add(d);
        }
        all.add(str(org, "id"), list);
        return null;
    }

    /**
     * GET orgInfo/searchOrgInfoListByCommunity ([keyword], communityId[, tagId]): the orgs of the
     * community whose name holds the keyword (all without one) (SearchOrgInfo; orgId too, for the Organization readers).
     */
    static Object searchOrgs(Req req) throws ApiError {
        req.user();
        String keyword = req.param("keyword", "");
        String communityId = req.need("communityId");
        String tagId = req.param("tagId");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "orgs")) {
            JsonObject o = e.getAsJsonObject();
            if (communityId.equals(str(o, "communityId")) && str(o, "orgName").contains(keyword)
                    && (Req.isBlank(tagId) || tagId.equals(str(o, "oneTagId")))) {
                JsonObject i = new JsonObject();
                i.addProperty("id", str(o, "id"));
                i.addProperty("orgId", str(o, "id"));
                i.addProperty("orgName", str(o, "orgName"));
                i.addProperty("topOrgName", "");
                i.addProperty("mobileNum", str(o, "mobileNum"));
                i.addProperty("orgLogo", StartApi.url(req, str(o, "orgLogo")));
                i.addProperty("tagId", str(o, "oneTagId"));
                out.add(i);
            }
        }
        return out;
    }

    /**
     * POST orgInfo/orgApply (orgId, userType, communityId): asks to join the org (or asks again after a
     * refusal); the org's manager approves it.
     */
    static Object orgApply(Req req) throws ApiError {
        applyToOrg(req, req.user(), req.need("orgId"), "", req.param("userType", ""));
        return null;
    }

    static JsonObject managedOrg(Req req, JsonObject user) throws ApiError {
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        if (!str(org, "managerId").equals(str(user, "userId"))) {
            throw new ApiError(NO_PERMISSION, "仅组织管理员可操作", "10801");
        }
        return org;
    }

    static String structUserId(JsonObject org, String userId) {
        return "su-" + str(org, "id") + "-" + userId;
    }

    /** GET orgStruct/getApproveUserInfo (orgId, keyword): who waits to join the org (manager only). */
    static Object approveUserInfo(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String keyword = req.param("keyword", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(org, "members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = req.store.users.get(str(m, "userId"));
            if (u == null || !"0".equals(str(m, "approveStatus"))) {
                continue;
            }
            String name = Req.isBlank(str(u, "userName")) ? str(u, "nickName") : str(u, "userName");
            if (!name.contains(keyword) && !str(u, "phone").contains(keyword)) {
                continue;
            }
            JsonObject i = new JsonObject();
            i.addProperty("userId", str(u, "userId"));
            i.addProperty("structUserId", structUserId(org, str(u, "userId")));
            i.addProperty("userName", name);
            i.addProperty("mobileNum", str(u, "phone"));
            i.addProperty("iconUrl", str(u, "headPicName"));
            out.add(i);
        }
        return out;
    }

    /**
     * POST orgStruct/commitApproveInfo (orgId, userLists JSON array of structUserId, approveStatus 1 pass,
     * 2 refuse): decides the waiting requests (manager only).
     */
    static Object commitApproveInfo(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String status = req.need("approveStatus");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: approveStatus");
        }
        JsonArray ids;
        try {
            ids = new com.google.gson.JsonParser().parse(req.need("userLists")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: userLists");
        }
        if (ids.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择待审核人员");
        }
        List<JsonObject> decided = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject found = null;
            for (JsonElement e : arr(org, "members")) {
                JsonObject m = e.getAsJsonObject();
                if (id.getAsString().equals(structUserId(org, str(m, "userId"))) && "0".equals(str(m, "approveStatus"))) {
                    found = m;
                }
            }
            if (found == null) {
                throw new ApiError(BUSINESS_FAIL, "该申请已处理或不存在");
            }
            decided.add(found);
        }
        for (JsonObject m : decided) {
            m.addProperty("approveStatus", status);
            String houseId = str(m, "houseId");
            JsonObject u = req.store.users.get(str(m, "userId"));
            if ("1".equals(status) && !houseId.isEmpty() && u != null) {
                // The member joins the house the request names: its residents, and the member's houses.
                JsonObject byHouse = obj(org, "houseUsers");
                if (byHouse == null) {
                    byHouse = new JsonObject();
                    org.add("houseUsers", byHouse);
                }
                JsonArray added = arr(byHouse, houseId);
                if (!added.contains(new com.google.gson.JsonPrimitive(str(u, "userId")))) {
                    added.add(str(u, "userId"));
                }
                byHouse.add(houseId, added);
                JsonArray rooms = arr(u, "rooms");
                if (!rooms.contains(new com.google.gson.JsonPrimitive(houseId))) {
                    rooms.add(houseId);
                }
                u.add("rooms", rooms);
            }
        }
        return null;
    }

    /** Whether the user holds one of the rights (roleId) in the org. */
    static boolean holds(JsonObject org, JsonObject user, String... roleIds) {
        for (String roleId : roleIds) {
            if (arr(roles(org), roleId).contains(new com.google.gson.JsonPrimitive(str(user, "userId")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * GET orgStruct/myOrgAccountHome (orgId): the org's account (AccountInfo): its balance and red
     * packet earnings, the manager's phone, whether a payment password is set; for the manager and
     * the members holding an account right (1003 account user, 1004 account manager). Its menus: the
     * account users (1201, edited by the manager and the account managers) and, for the manager, the
     * account managers (1202), each with the count of members holding the right.
     */
    static Object orgAccountHome(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = accountOrg(req, user, req.need("orgId"));
        boolean superAdmin = str(user, "userId").equals(str(org, "managerId"));
        JsonObject manager = req.store.users.get(str(org, "managerId"));
        JsonObject d = new JsonObject();
        d.addProperty("money", orgMoney(org));
        d.addProperty("redPacketMoney", Req.isBlank(str(org, "redPacketMoney")) ? "0.00" : str(org, "redPacketMoney"));
        d.addProperty("manageUserPhone", str(manager, "phone"));
        d.addProperty("orgSetPaymentPassword", !Req.isBlank(str(org, "payPassword")));
        JsonArray menus = new JsonArray();
        if (superAdmin || holds(org, user, "1004")) {
            menus.add(menu("1201", "账号和权限", arr(roles(org), "1003").size(), true));
        }
        if (superAdmin) {
            menus.add(menu("1202", "账号权限管理", arr(roles(org), "1004").size(), true));
        }
        JsonObject menu = new JsonObject();
        menu.add("menuList", menus);
        menu.addProperty("superAdmin", superAdmin);
        d.add("menuInfo", menu);
        return d;
    }

    /** The org whose account the user answers for: its manager or a member holding an account right (1003, 1004); others 108. */
    static JsonObject accountOrg(Req req, JsonObject user, String orgId) throws ApiError {
        JsonObject org = passedOrg(req, user, orgId);
        if (!str(user, "userId").equals(str(org, "managerId")) && !holds(org, user, "1003", "1004")) {
            throw new ApiError(NO_PERMISSION, "您没有该组织账户的权限", "10801");
        }
        return org;
    }

    /** The org's balance (GET treasure/getOrgMoney (orgId), for those answering for its account). */
    static String orgMoney(JsonObject org) {
        return Req.isBlank(str(org, "money")) ? "0.00" : new BigDecimal(str(org, "money")).setScale(2).toPlainString();
    }

    /** GET orgInfo/getChangeManageMsg (orgId): what handing over the org means, shown before it (manager only). */
    static Object changeManageMsg(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        return "转让后，您将不再是“" + str(org, "orgName") + "”的超级管理员，该组织的管理权限将交给对方。";
    }

    /**
     * GET orgStruct/searchStrucrUserInfo (orgId, keyword, curPage, pageSize): the org's passed members
     * whose name or phone holds the keyword (framework UserInfo), paged; for members of the org.
     */
    static Object searchStructUser(Req req) throws ApiError {
        JsonObject org = passedOrg(req, req.user(), req.need("orgId"));
        String keyword = req.need("keyword");
        JsonArray all = new JsonArray();
        for (JsonElement e : arr(org, "members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = req.store.users.get(str(m, "userId"));
            if (u == null || !"1".equals(str(m, "approveStatus"))) {
                continue;
            }
            String name = Req.isBlank(str(u, "userName")) ? str(u, "nickName") : str(u, "userName");
            if (name.contains(keyword) || str(u, "phone").contains(keyword)) {
                JsonObject i = new JsonObject();
                i.addProperty("userId", str(u, "userId"));
                i.addProperty("structUserId", structUserId(org, str(u, "userId")));
                i.addProperty("userName", name);
                i.addProperty("mobileNum", str(u, "phone"));
                i.addProperty("iconUrl", str(u, "headPicName"));
                all.add(i);
            }
        }
        return BackendServer.pagedList(all, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /**
     * POST orgInfo/updateManager (userId, orgId): the manager hands the org over to another passed
     * member, after checking the manager's phone with an SMS code (common/verifyCode) in the last 10 minutes.
     */
    static Object updateManager(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = managedOrg(req, user);
        JsonObject verified = obj(area(req), "verifiedPhones");
        String at = str(verified, str(user, "phone"));
        if (at.isEmpty() || System.currentTimeMillis() - Long.parseLong(at) > 10 * 60 * 1000L) {
            throw new ApiError(BUSINESS_FAIL, "请先验证手机号");
        }
        String to = req.need("userId");
        JsonObject target = req.store.users.get(to);
        JsonObject m = target == null ? null : membership(org, target);
        if (m == null || !"1".equals(str(m, "approveStatus"))) {
            throw new ApiError(BUSINESS_FAIL, "只能转让给本组织成员");
        }
        if (to.equals(str(user, "userId"))) {
            throw new ApiError(BUSINESS_FAIL, "您已是超级管理员");
        }
        org.addProperty("managerId", to);
        verified.remove(str(user, "phone"));
        return null;
    }

    // ---- the org's structure (departments; "0" is the top) ----

    static JsonArray structsUnder(JsonObject org, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(org, "structs")) {
            if (parentId.equals(str(e.getAsJsonObject(), "parentId"))) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonObject structInfo(JsonObject org, JsonObject st) {
        JsonObject i = new JsonObject();
        i.addProperty("structId", str(st, "structId"));
        i.addProperty("structName", str(st, "structName"));
        i.addProperty("structPath", str(st, "structPath"));
        i.addProperty("userCount", arr(st, "userIds").size());
        i.addProperty("drillDown", structsUnder(org, str(st, "structId")).size() > 0);
        return i;
    }

    /** GET orgStruct/getOrgStructList (orgId, structId): the departments right under one (StructInfo). */
    static Object structList(Req req) throws ApiError {
        JsonObject org = passedOrg(req, req.user(), req.need("orgId"));
        JsonArray out = new JsonArray();
        for (JsonElement e : structsUnder(org, req.param("structId", "0"))) {
            out.add(structInfo(org, e.getAsJsonObject()));
        }
        return out;
    }

    /**
     * GET orgStruct/getTopOrgStructByOrgId (orgId): the top of the structure (TopOrgStruct): its
     * departments and the passed members in none of them; currentStructUserId is the caller's.
     */
    static Object topStruct(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        JsonArray structs = new JsonArray();
        List<String> placed = new ArrayList<>();
        for (JsonElement e : arr(org, "structs")) {
            for (JsonElement u : arr(e.getAsJsonObject(), "userIds")) {
                placed.add(u.getAsString());
            }
        }
        for (JsonElement e : structsUnder(org, "0")) {
            structs.add(structInfo(org, e.getAsJsonObject()));
        }
        JsonArray users = new JsonArray();
        for (JsonElement e : arr(org, "members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = req.store.users.get(str(m, "userId"));
            if (u != null && "1".equals(str(m, "approveStatus")) && !placed.contains(str(u, "userId"))) {
                JsonObject i = new JsonObject();
                i.addProperty("userId", str(u, "userId"));
                i.addProperty("structUserId", structUserId(org, str(u, "userId")));
                i.addProperty("userName", Req.isBlank(str(u, "userName")) ? str(u, "nickName") : str(u, "userName"));
                i.addProperty("mobileNum", str(u, "phone"));
                i.addProperty("iconUrl", str(u, "headPicName"));
                i.addProperty("isAuth", str(u, "userId").equals(str(org, "managerId")));
                users.add(i);
            }
        }
        JsonObject d = new JsonObject();
        // The manager's menus on the structure: the requests waiting, members' rights, editing the
        // org and its departments.
        JsonArray menus = new JsonArray();
        if (str(user, "userId").equals(str(org, "managerId"))) {
            int waiting = 0;
            for (JsonElement e : arr(org, "members")) {
                waiting += "0".equals(str(e.getAsJsonObject(), "approveStatus")) ? 1 : 0;
            }
            menus.add(menu("1001", "组织成员审批", waiting, true));
            menus.add(menu("1002", "成员管理权限", 0, true));
            menus.add(menu("1003", "编辑组织架构图", 0, true));
            menus.add(menu("1004", "编辑组织架构", 0, true));
        }
        d.add("menuList", menus);
        d.add("structList", structs);
        d.add("userList", users);
        d.addProperty("currentStructUserId", structUserId(org, str(user, "userId")));
        return d;
    }

    /** A passed member as framework UserInfo. */
    static JsonObject structUser(JsonObject org, JsonObject u, boolean isAuth) {
        JsonObject i = new JsonObject();
        i.addProperty("userId", str(u, "userId"));
        i.addProperty("structUserId", structUserId(org, str(u, "userId")));
        i.addProperty("userName", Req.isBlank(str(u, "userName")) ? str(u, "nickName") : str(u, "userName"));
        i.addProperty("mobileNum", str(u, "phone"));
        i.addProperty("iconUrl", str(u, "headPicName"));
        i.addProperty("isAuth", isAuth);
        return i;
    }

    /** The department of the org with this id, or a refusal. */
    static JsonObject struct(JsonObject org, String structId) throws ApiError {
        for (JsonElement e : arr(org, "structs")) {
            if (structId.equals(str(e.getAsJsonObject(), "structId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "部门不存在");
    }

    /** The user ids of the members chosen (their struct-user ids) and of everyone in the departments chosen. */
    static List<String> chosenUsers(Req req, JsonObject org, String userKey, String structKey) throws ApiError {
        List<String> ids = new ArrayList<>();
        for (String su : idList(req, userKey)) {
            ids.add(memberOf(req, org, su));
        }
        for (String id : idList(req, structKey)) {
            struct(org, id);
            for (String sub : structTree(org, id)) {
                ids.addAll(usersIn(req, org, sub));
            }
        }
        return ids;
    }

    /** The passed members placed in the department ("0": those in none), as userIds. */
    static List<String> usersIn(Req req, JsonObject org, String structId) {
        List<String> placed = new ArrayList<>();
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(org, "structs")) {
            for (JsonElement u : arr(e.getAsJsonObject(), "userIds")) {
                placed.add(u.getAsString());
                if (structId.equals(str(e.getAsJsonObject(), "structId"))) {
                    out.add(u.getAsString());
                }
            }
        }
        for (JsonElement e : arr(org, "members")) {
            JsonObject m = e.getAsJsonObject();
            boolean passed = "1".equals(str(m, "approveStatus")) && req.store.users.get(str(m, "userId")) != null;
            if (passed && "0".equals(structId) && !placed.contains(str(m, "userId"))) {
                out.add(str(m, "userId"));
            }
        }
        return out;
    }

    /** The department and all those under it. */
    static List<String> structTree(JsonObject org, String structId) {
        List<String> out = new ArrayList<>();
        out.add(structId);
        for (JsonElement e : structsUnder(org, structId)) {
            out.addAll(structTree(org, str(e.getAsJsonObject(), "structId")));
        }
        return out;
    }

    /** The JSON array of a form field (an empty or missing field: none). */
    static List<String> idList(Req req, String field) throws ApiError {
        List<String> out = new ArrayList<>();
        String v = req.param(field, "");
        if (v.trim().isEmpty()) {
            return out;
        }
        try {
            for (JsonElement e : new com.google.gson.JsonParser().parse(v).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: " + field);
        }
        return out;
    }

    /** The passed member behind a structUserId of the org, or a refusal. */
    static String memberOf(Req req, JsonObject org, String structUserId) throws ApiError {
        String prefix = "su-" + str(org, "id") + "-";
        if (structUserId.startsWith(prefix)) {
            JsonObject u = req.store.users.get(structUserId.substring(prefix.length()));
            JsonObject m = u == null ? null : membership(org, u);
            if (m != null && "1".equals(str(m, "approveStatus"))) {
                return str(u, "userId");
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该成员不在本组织");
    }

    /** Takes the member out of every department (back to the top). */
    static void unplace(JsonObject org, String userId) {
        for (JsonElement e : arr(org, "structs")) {
            arr(e.getAsJsonObject(), "userIds").remove(new com.google.gson.JsonPrimitive(userId));
        }
    }

    /** Sets the department's path, and those under it, from its parent's. */
    static void repath(JsonObject org, JsonObject st) throws ApiError {
        String parent = str(st, "parentId");
        st.addProperty("structPath", ("0".equals(parent) ? "" : str(struct(org, parent), "structPath") + "/") + str(st, "structName"));
        for (JsonElement e : structsUnder(org, str(st, "structId"))) {
            repath(org, e.getAsJsonObject());
        }
    }

    /** The department is moved under another ("0": the top), not under itself, no name twice on a level. */
    static void moveUnder(JsonObject org, JsonObject st, String parent) throws ApiError {
        if (!"0".equals(parent)) {
            struct(org, parent);
        }
        if (structTree(org, str(st, "structId")).contains(parent)) {
            throw new ApiError(BUSINESS_FAIL, "不能移动到自身或下级部门");
        }
        for (JsonElement e : structsUnder(org, parent)) {
            if (e.getAsJsonObject() != st && str(st, "structName").equals(str(e.getAsJsonObject(), "structName"))) {
                throw new ApiError(BUSINESS_FAIL, "同级已有同名部门");
            }
        }
        st.addProperty("parentId", parent);
        repath(org, st);
    }

    /**
     * GET orgStruct/getOrgStructByStructId (orgId, structId): one department's level (TopOrgStruct):
     * the departments under it and its members.
     */
    static Object structByStructId(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        String structId = req.need("structId");
        if (!"0".equals(structId)) {
            struct(org, structId);
        }
        JsonArray structs = new JsonArray();
        for (JsonElement e : structsUnder(org, structId)) {
            structs.add(structInfo(org, e.getAsJsonObject()));
        }
        JsonArray users = new JsonArray();
        for (String id : usersIn(req, org, structId)) {
            users.add(structUser(org, req.store.users.get(id), id.equals(str(org, "managerId"))));
        }
        JsonObject d = new JsonObject();
        d.add("menuList", new JsonArray());
        d.add("structList", structs);
        d.add("userList", users);
        d.addProperty("currentStructUserId", structUserId(org, str(user, "userId")));
        return d;
    }

    /** POST orgStruct/updateStructInfo (orgId, structName, structId): renames a department (manager only). */
    static Object updateStruct(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        JsonObject st = struct(org, req.need("structId"));
        String name = req.need("structName").trim();
        for (JsonElement e : structsUnder(org, str(st, "parentId"))) {
            if (e.getAsJsonObject() != st && name.equals(str(e.getAsJsonObject(), "structName"))) {
                throw new ApiError(BUSINESS_FAIL, "同级已有同名部门");
            }
        }
        st.addProperty("structName", name);
        repath(org, st);
        return null;
    }

    /** POST orgStruct/moveStructInfo (orgId, structIdLists JSON, structId target, "0" the top): moves departments (manager only). */
    static Object moveStruct(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        List<String> ids = idList(req, "structIdLists");
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择部门");
        }
        String target = req.param("structId", "0");
        for (String id : ids) {
            moveUnder(org, struct(org, id), target);
        }
        return null;
    }

    /** POST orgStruct/delStructInfo (orgId, structIdLists JSON): deletes empty departments (manager only). */
    static Object delStruct(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        List<String> ids = idList(req, "structIdLists");
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择部门");
        }
        List<JsonObject> gone = new ArrayList<>();
        for (String id : ids) {
            JsonObject st = struct(org, id);
            for (String sub : structTree(org, id)) {
                if (!usersIn(req, org, sub).isEmpty()) {
                    throw new ApiError(BUSINESS_FAIL, "请先移除部门下的人员");
                }
                gone.add(struct(org, sub));
            }
        }
        for (JsonObject st : gone) {
            arr(org, "structs").remove(st);
        }
        return null;
    }

    /**
     * POST orgStruct/moveStructUserInfo (orgId, structLists JSON, userLists JSON of structUserIds,
     * destStructId, missing for the top): moves members and departments there (manager only).
     */
    static Object moveStructUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String dest = req.param("destStructId", "0");
        JsonObject target = "0".equals(dest) ? null : struct(org, dest);
        List<String> structs = idList(req, "structLists");
        List<String> users = new ArrayList<>();
        for (String su : idList(req, "userLists")) {
            users.add(memberOf(req, org, su));
        }
        if (structs.isEmpty() && users.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择要移动的人员");
        }
        for (String id : structs) {
            moveUnder(org, struct(org, id), dest);
        }
        for (String id : users) {
            unplace(org, id);
            if (target != null) {
                JsonArray in = arr(target, "userIds");
                in.add(id);
                target.add("userIds", in);
            }
        }
        return null;
    }

    /**
     * POST orgStruct/delStructUserInfo (orgId, structLists JSON, userLists JSON of structUserIds): the
     * members, and those of the departments listed, leave the org (the manager only; a member may
     * leave on their own). The manager hands the org over before leaving it.
     */
    static Object delStructUsers(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        List<String> leaving = chosenUsers(req, org, "userLists", "structLists");
        if (leaving.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择要移除的人员");
        }
        boolean isManager = str(user, "userId").equals(str(org, "managerId"));
        if (!isManager && !(leaving.size() == 1 && leaving.get(0).equals(str(user, "userId")))) {
            throw new ApiError(NO_PERMISSION, "仅组织管理员可操作", "10801");
        }
        if (leaving.contains(str(org, "managerId"))) {
            throw new ApiError(BUSINESS_FAIL, "超级管理员请先转让组织");
        }
        Iterator<JsonElement> it = arr(org, "members").iterator();
        while (it.hasNext()) {
            if (leaving.contains(str(it.next().getAsJsonObject(), "userId"))) {
                it.remove();
            }
        }
        for (String id : leaving) {
            unplace(org, id);
            for (java.util.Map.Entry<String, JsonElement> r : roles(org).entrySet()) {
                r.getValue().getAsJsonArray().remove(new com.google.gson.JsonPrimitive(id));
            }
        }
        return null;
    }

    // ---- members' rights (roleId: OrganizationPermissionEnum's types) ----

    static JsonObject roles(JsonObject org) {
        JsonObject r = obj(org, "roleUsers");
        if (r == null) {
            r = new JsonObject();
            org.add("roleUsers", r);
        }
        return r;
    }

    static JsonArray holders(JsonObject org, String roleId) {
        JsonArray a = arr(roles(org), roleId);
        roles(org).add(roleId, a);
        return a;
    }

    static String roleOf(Req req) throws ApiError {
        String roleId = req.need("roleId");
        if (!roleId.matches("100[2-6]")) {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: roleId");
        }
        return roleId;
    }

    /**
     * GET orgStruct/getAuthOrgStructList (orgId, roleId, structId): one level of the structure to
     * grant the right from (OrgStruct); members holding it already are marked isAuth.
     */
    static Object authStructList(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        JsonArray holding = holders(org, roleOf(req));
        String structId = req.param("structId", "0");
        if (!"0".equals(structId)) {
            struct(org, structId);
        }
        JsonArray structs = new JsonArray();
        for (JsonElement e : structsUnder(org, structId)) {
            structs.add(structInfo(org, e.getAsJsonObject()));
        }
        JsonArray users = new JsonArray();
        for (String id : usersIn(req, org, structId)) {
            users.add(structUser(org, req.store.users.get(id), holding.contains(new com.google.gson.JsonPrimitive(id))));
        }
        JsonObject d = new JsonObject();
        d.add("structList", structs);
        d.add("structUserList", users);
        return d;
    }

    /** GET orgStruct/getAlreadyAuthUserList (orgId, roleId, keyword): the members holding the right. */
    static Object alreadyAuthUsers(Req req) throws ApiError {
        JsonObject org = passedOrg(req, req.user(), req.need("orgId"));
        String keyword = req.param("keyword", "");
        JsonArray out = new JsonArray();
        for (JsonElement id : holders(org, roleOf(req))) {
            JsonObject u = req.store.users.get(id.getAsString());
            if (u != null) {
                JsonObject i = structUser(org, u, true);
                if (str(i, "userName").contains(keyword) || str(i, "mobileNum").contains(keyword)) {
                    out.add(i);
                }
            }
        }
        return out;
    }

    /**
     * GET orgStruct/getAuthSearchUserList (orgId, roleId, keyword, curPage, pageSize): the passed
     * members whose name or phone holds the keyword, a page of them (UserInfo), those holding the
     * right marked isAuth (manager only).
     */
    static Object authSearchUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        JsonArray holding = holders(org, roleOf(req));
        String keyword = req.param("keyword", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : arr(org, "members")) {
            JsonObject u = req.store.users.get(str(e.getAsJsonObject(), "userId"));
            if (u != null && "1".equals(str(e.getAsJsonObject(), "approveStatus"))) {
                JsonObject i = structUser(org, u, holding.contains(new com.google.gson.JsonPrimitive(str(u, "userId"))));
                if (str(i, "userName").contains(keyword) || str(i, "mobileNum").contains(keyword)) {
                    found.add(i);
                }
            }
        }
        return BackendServer.pagedList(found, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    /**
     * POST orgStruct/insertStructUserAuth (orgId, roleId, structUserIdLists JSON, structIdLists JSON):
     * the members, and those of the departments chosen, get the right (manager only).
     */
    static Object insertStructUserAuth(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        JsonArray holding = holders(org, roleOf(req));
        List<String> ids = chosenUsers(req, org, "structUserIdLists", "structIdLists");
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请至少选择一个成员");
        }
        for (String id : ids) {
            if (!holding.contains(new com.google.gson.JsonPrimitive(id))) {
                holding.add(id);
            }
        }
        return null;
    }

    /** POST orgStruct/removeStructUserAuth (orgId, roleId, structUserIdLists JSON): the right is taken back (manager only). */
    static Object removeStructUserAuth(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        JsonArray holding = holders(org, roleOf(req));
        List<String> ids = idList(req, "structUserIdLists");
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择成员");
        }
        for (String su : ids) {
            String id = memberOf(req, org, su);
            if (!holding.contains(new com.google.gson.JsonPrimitive(id))) {
                throw new ApiError(BUSINESS_FAIL, "该成员没有此权限");
            }
        }
        for (String su : ids) {
            holding.remove(new com.google.gson.JsonPrimitive(memberOf(req, org, su)));
        }
        return null;
    }

    /** POST orgStruct/insertStructInfo (orgId, structName, structId parent): a new department (manager only). */
    static Object insertStruct(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String name = req.need("structName");
        String parent = req.param("structId", "0");
        String parentPath = "";
        if (!"0".equals(parent)) {
            JsonObject p = null;
            for (JsonElement e : arr(org, "structs")) {
                if (parent.equals(str(e.getAsJsonObject(), "structId"))) {
                    p = e.getAsJsonObject();
                }
            }
            if (p == null) {
                throw new ApiError(BUSINESS_FAIL, "上级部门不存在");
            }
            parentPath = str(p, "structPath") + "/";
        }
        for (JsonElement e : structsUnder(org, parent)) {
            if (name.equals(str(e.getAsJsonObject(), "structName"))) {
                throw new ApiError(BUSINESS_FAIL, "同级已有同名部门");
            }
        }
        JsonArray structs = arr(org, "structs");
        JsonObject st = new JsonObject();
        st.addProperty("structId", "st" + (structs.size() + 1) + "-" + str(org, "id"));
        st.addProperty("structName", name);
        st.addProperty("parentId", parent);
        st.addProperty("structPath", parentPath + name);
        st.add("userIds", new JsonArray());
        structs.add(st);
        org.add("structs", structs);
        return null;
    }

    // ---- invite QR codes ----

    static String endTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** A fresh invite code of the org for the user, valid 7 days; earlier codes of the same pair stop. */
    static JsonObject newQrcode(Req req, JsonObject user, JsonObject org) {
        JsonArray codes = arr(area(req), "qrcodes");
        for (JsonElement e : codes) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "orgId").equals(str(org, "id")) && str(q, "userId").equals(str(user, "userId"))) {
                q.addProperty("valid", false);
            }
        }
        JsonObject q = new JsonObject();
        q.addProperty("qrCode", "QR" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        q.addProperty("orgId", str(org, "id"));
        q.addProperty("userId", str(user, "userId"));
        long end = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        q.addProperty("endMillis", end);
        q.addProperty("valid", true);
        codes.add(q);
        area(req).add("qrcodes", codes);
        return q;
    }

    static JsonObject qrInfo(JsonObject q) {
        JsonObject d = new JsonObject();
        d.addProperty("qrCode", str(q, "qrCode"));
        d.addProperty("endTime", endTime(q.get("endMillis").getAsLong()));
        return d;
    }

    /** GET orgQrcode/selectMyQrcode (orgId): the user's valid invite code of the org, made if none. */
    static Object myQrcode(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(area(req), "qrcodes")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "orgId").equals(str(org, "id")) && str(q, "userId").equals(str(user, "userId"))
                    && q.get("valid").getAsBoolean() && q.get("endMillis").getAsLong() > now) {
                return qrInfo(q);
            }
        }
        return qrInfo(newQrcode(req, user, org));
    }

    /** GET orgQrcode/generateQrcode (orgId): a new invite code; the old one no longer works. */
    static Object generateQrcode(Req req) throws ApiError {
        JsonObject user = req.user();
        return qrInfo(newQrcode(req, user, passedOrg(req, user, req.need("orgId"))));
    }

    static JsonObject validQrcode(Req req, String code) throws ApiError {
        for (JsonElement e : arr(area(req), "qrcodes")) {
            JsonObject q = e.getAsJsonObject();
            if (code.equals(str(q, "qrCode"))) {
                if (!q.get("valid").getAsBoolean() || q.get("endMillis").getAsLong() < System.currentTimeMillis()) {
                    throw new ApiError(BUSINESS_FAIL, "二维码已失效");
                }
                return q;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "无效的二维码");
    }

    /** GET orgQrcode/selectQrcodeByQrcode (qrCode): the org an invite code leads to (QrCodeInfo). */
    static Object qrcodeByQrcode(Req req) throws ApiError {
        JsonObject q = validQrcode(req, req.need("qrCode"));
        JsonObject org = orgById(req, str(q, "orgId"));
        JsonObject c = req.store.community(str(org, "communityId"));
        JsonObject d = new JsonObject();
        // validTag "0": the code may be used (the scanner opens the registration with it).
        d.addProperty("validTag", "0");
        d.addProperty("qrCode", str(q, "qrCode"));
        d.addProperty("communityId", str(c, "communityId"));
        d.addProperty("communityName", str(c, "communityName"));
        d.addProperty("tagId", str(org, "oneTagId"));
        d.addProperty("orgId", str(org, "id"));
        d.addProperty("orgName", str(org, "orgName"));
        JsonArray houses = arr(org, "houses");
        d.addProperty("reflectHouse", houses.size() > 0 ? HomeApi.houseAddress(req.store.house(houses.get(0).getAsString())) : "");
        d.addProperty("houseId", houses.size() > 0 ? houses.get(0).getAsString() : "");
        return d;
    }

    // ---- the organisation's information (register / edit) ----

    /** The org's address as OrgInfoAddress: its community with the org's houses there (HouseInfo). */
    static JsonArray orgInfoAddresses(Req req, JsonObject org) {
        JsonObject c = req.store.community(str(org, "communityId"));
        JsonObject a = new JsonObject();
        a.addProperty("communityId", str(c, "communityId"));
        a.addProperty("communityName", str(c, "communityName"));
        JsonArray houses = new JsonArray();
        for (JsonElement r : arr(org, "houses")) {
            JsonObject h = req.store.house(r.getAsString());
            if (h != null) {
                JsonObject i = new JsonObject();
                i.addProperty("communityId", str(c, "communityId"));
                i.addProperty("communityName", str(c, "communityName"));
                i.addProperty("houseId", str(h, "roomId"));
                i.addProperty("houseAddress", HomeApi.houseAddress(h));
                houses.add(i);
            }
        }
        a.add("houseList", houses);
        JsonArray out = new JsonArray();
        out.add(a);
        return out;
    }

    /**
     * GET orgInfo/searchHouse, searchHomeHouse (communityId): the community's houses an org's
     * address or a family may hold (HouseInfo), by building (groupName).
     */
    static Object searchHouse(Req req) throws ApiError {
        JsonObject c = req.store.community(req.need("communityId"));
        if (c == null) {
            throw new ApiError(BUSINESS_FAIL, "小区不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject h : req.store.houses.values()) {
            if (str(c, "communityId").equals(str(h, "communityId"))) {
                JsonObject i = new JsonObject();
                i.addProperty("communityId", str(c, "communityId"));
                i.addProperty("communityName", str(c, "communityName"));
                i.addProperty("houseId", str(h, "roomId"));
                i.addProperty("houseAddress", HomeApi.houseAddress(h));
                i.addProperty("groupName", str(h, "blockName"));
                out.add(i);
            }
        }
        return out;
    }

    /** GET orgInfo/getOrgDataById (orgId): the org (Organization) with its address and saved attributes. */
    static Object orgDataById(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject org = passedOrg(req, user, req.need("orgId"));
        JsonObject o = organization(req, org, user);
        o.add("addressList", orgInfoAddresses(req, org));
        o.add("tagAttributeList", arr(org, "tagAttributeList"));
        return o;
    }

    /** The attributes (OrgTypeOtherInfo) the kinds of org ask for, from the seed's tagAttributes. */
    static JsonArray attributesOf(Req req, List<String> oneTagIds) {
        JsonArray out = new JsonArray();
        for (String id : oneTagIds) {
            for (JsonElement a : arr(obj(area(req), "tagAttributes"), id)) {
                out.add(a.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** GET orgInfo/getOrgTagAttribute (orgTagIds, the first-level kinds): the attributes to fill in. */
    static Object orgTagAttribute(Req req) throws ApiError {
        List<String> ids = new ArrayList<>();
        for (String v : req.queryAll("orgTagIds")) {
            for (String id : v.split(",")) {
                if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择组织类型");
        }
        return attributesOf(req, ids);
    }

    /** GET orgInfo/getOrgTagSelect (typeId, a list attribute's attributeSource): its options (TagListInfo). */
    static Object orgTagSelect(Req req) throws ApiError {
        JsonArray options = arr(obj(area(req), "tagSelects"), req.need("typeId"));
        if (options.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "没有可选项");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : options) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("orgName", "");
            o.addProperty("isChoose", false);
            out.add(o);
        }
        return out;
    }

    /** The second-level kind (twoTagId) among the community's kinds, with its first level, or null. */
    static JsonObject twoTag(Req req, String communityId, String twoTagId) {
        for (JsonElement t : arr(obj(area(req), "communityTags"), communityId)) {
            for (JsonElement c : arr(t.getAsJsonObject(), "list")) {
                if (twoTagId.equals(str(c.getAsJsonObject(), "twoTagId"))) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    o.addProperty("oneTagId", str(t.getAsJsonObject(), "id"));
                    o.addProperty("oneTagName", str(t.getAsJsonObject(), "tagName"));
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * POST orgInfo/updateOrgInfo (id, orgName, orgLogo, orgTagListS [{id twoTagId, tagName}],
     * addressListS [{communityId, houseList [houseId]}], tagAttributeListS [OrgTypeOtherInfo]): id "0"
     * registers a new org (the user its manager, waiting for the property's audit); else the org's
     * manager saves its information. The kinds must be the community's, the required attributes filled.
     */
    static Object updateOrgInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.param("id", "0");
        String name = req.need("orgName").trim();
        String logo = req.param("orgLogo", "");
        if (logo.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请设置组织头像");
        }
        JsonArray addresses = new com.google.gson.JsonParser().parse(req.need("addressListS")).getAsJsonArray();
        if (addresses.size() == 0 || req.store.community(str(addresses.get(0).getAsJsonObject(), "communityId")) == null) {
            throw new ApiError(BUSINESS_FAIL, "请选择组织地址");
        }
        JsonObject address = addresses.get(0).getAsJsonObject();
        String communityId = str(address, "communityId");
        JsonArray tags = new com.google.gson.JsonParser().parse(req.need("orgTagListS")).getAsJsonArray();
        List<JsonObject> kinds = new ArrayList<>();
        List<String> oneTagIds = new ArrayList<>();
        for (JsonElement t : tags) {
            JsonObject kind = twoTag(req, communityId, str(t.getAsJsonObject(), "id"));
            if (kind == null) {
                throw new ApiError(BUSINESS_FAIL, "该小区没有此组织类型");
            }
            kinds.add(kind);
            if (!oneTagIds.contains(str(kind, "oneTagId"))) {
                oneTagIds.add(str(kind, "oneTagId"));
            }
        }
        if (kinds.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择组织类型");
        }
        JsonArray values = new com.google.gson.JsonParser().parse(req.param("tagAttributeListS", "[]")).getAsJsonArray();
        JsonArray attributes = new JsonArray();
        for (JsonElement a : attributesOf(req, oneTagIds)) {
            JsonObject attr = a.getAsJsonObject();
            String value = "";
            for (JsonElement v : values) {
                if (str(attr, "id").equals(str(v.getAsJsonObject(), "id"))) {
                    value = str(v.getAsJsonObject(), "attributeValue").trim();
                }
            }
            if (value.isEmpty() && "1".equals(str(attr, "required"))) {
                throw new ApiError(BUSINESS_FAIL, "请填写" + str(attr, "attributeName"));
            }
            attr.addProperty("attributeValue", value);
            attributes.add(attr);
        }
        JsonArray houses = new JsonArray();
        for (JsonElement h : arr(address, "houseList")) {
            JsonObject house = req.store.house(h.getAsString());
            if (house != null && communityId.equals(str(house, "communityId"))) {
                houses.add(h.getAsString());
            }
        }
        JsonObject org;
        if ("0".equals(id)) {
            org = new JsonObject();
            org.addProperty("id", "o" + (2101 + arr(area(req), "orgs").size()));
            org.addProperty("managerId", str(user, "userId"));
            addMember(org, str(user, "userId"), "0");
            arr(area(req), "orgs").add(org);
        } else {
            org = passedOrg(req, user, id);
            if (!str(org, "managerId").equals(str(user, "userId"))) {
                throw new ApiError(NO_PERMISSION, "仅组织管理员可操作", "10801");
            }
        }
        org.addProperty("orgName", name);
        org.addProperty("orgLogo", logo);
        org.addProperty("communityId", communityId);
        org.addProperty("oneTagId", str(kinds.get(0), "oneTagId"));
        org.addProperty("oneTagName", str(kinds.get(0), "oneTagName"));
        org.addProperty("twoTagId", str(kinds.get(0), "twoTagId"));
        org.addProperty("twoTagName", str(kinds.get(0), "twoTagName"));
        org.add("houses", houses);
        org.add("tagAttributeList", attributes);
        return null;
    }

    /**
     * POST upload/uploadFiles (multipart: type, a "file" part per file; LMImageUploader): keeps each
     * file (its name, the type, who sent it, its bytes) and answers their addresses, in order, which
     * files/{name} serves.
     */
    static Object uploadFiles(Req req) throws ApiError {
        if (req.fileNames.isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "请选择要上传的文件");
        }
        JsonObject user = req.userOrGuest();
        JsonArray uploads = arr(area(req), "uploads");
        area(req).add("uploads", uploads);
        JsonArray out = new JsonArray();
        for (int i = 0; i < req.fileNames.size(); i++) {
            String name = req.fileNames.get(i);
            JsonObject f = new JsonObject();
            String url = StartApi.url(req, "files/up" + (uploads.size() + 1) + ".png");
            f.addProperty("url", url);
            f.addProperty("fileName", name);
            f.addProperty("type", req.param("type", ""));
            f.addProperty("userId", user == null ? "" : str(user, "userId"));
            f.addProperty("bytes", java.util.Base64.getEncoder().encodeToString(req.files.get(i)));
            uploads.add(f);
            out.add(url);
        }
        return out;
    }

    // ---- a house's residents and their smart-hardware rights ----

    /** The org's house (one of its houses) or a refusal. */
    static String orgHouse(JsonObject org, String houseId) throws ApiError {
        for (JsonElement r : arr(org, "houses")) {
            if (houseId.equals(r.getAsString())) {
                return houseId;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该房屋不属于此组织");
    }

    /**
     * The residents of an org's house (AuthUserData): its passed members who own it (isAuth "1",
     * real-name checked by the house records, unless their request for the house names another
     * identity than owner) and those the manager added or passed to it (isAuth "0").
     */
    static List<JsonObject> residents(Req req, JsonObject org, String houseId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray added = arr(obj(org, "houseUsers"), houseId);
        for (JsonElement e : arr(org, "members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = req.store.users.get(str(m, "userId"));
            if (u == null || !"1".equals(str(m, "approveStatus"))) {
                continue;
            }
            String type = houseId.equals(str(m, "houseId")) ? str(m, "userType") : "";
            boolean owner = (type.isEmpty() || "1".equals(type)) && arr(u, "rooms").contains(new com.google.gson.JsonPrimitive(houseId));
            if (!owner && !added.contains(new com.google.gson.JsonPrimitive(str(u, "userId")))) {
                continue;
            }
            out.add(resident(u, houseId, owner));
        }
        return out;
    }

    static JsonObject resident(JsonObject u, String houseId, boolean owner) {
        JsonObject i = new JsonObject();
        i.addProperty("id", str(u, "userId"));
        i.addProperty("userName", Req.isBlank(str(u, "userName")) ? str(u, "nickName") : str(u, "userName"));
        i.addProperty("mobileNum", str(u, "phone"));
        i.addProperty("headPicName", str(u, "headPicName"));
        i.addProperty("assetId", houseId + ":" + str(u, "userId"));
        i.addProperty("realnameExamine", owner || "1".equals(str(u, "realnameApproveStatus")) ? 1 : 0);
        i.addProperty("isAuth", owner ? "1" : "0");
        return i;
    }

    /** GET org/house/property/asset/list (orgId): the org's houses (AuthHouseData) with their residents' count. */
    static Object authHouses(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        JsonArray out = new JsonArray();
        for (JsonElement r : arr(org, "houses")) {
            JsonObject h = req.store.house(r.getAsString());
            JsonObject i = new JsonObject();
            i.addProperty("houseId", r.getAsString());
            i.addProperty("address", h == null ? "" : HomeApi.houseAddress(h));
            i.addProperty("userCount", residents(req, org, r.getAsString()).size());
            out.add(i);
        }
        return out;
    }

    /** GET org/house/property/user/list (orgId, houseId): the house's residents. */
    static Object houseUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        JsonArray out = new JsonArray();
        for (JsonObject r : residents(req, org, orgHouse(org, req.need("houseId")))) {
            out.add(r);
        }
        return out;
    }

    /** GET org/house/property/nohouse/user/list (orgId, houseId, curPage, pageSize): passed members not living there. */
    static Object noHouseUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String houseId = orgHouse(org, req.need("houseId"));
        List<String> living = new ArrayList<>();
        for (JsonObject r : residents(req, org, houseId)) {
            living.add(str(r, "id"));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(org, "members")) {
            JsonObject u = req.store.users.get(str(e.getAsJsonObject(), "userId"));
            if (u != null && "1".equals(str(e.getAsJsonObject(), "approveStatus")) && !living.contains(str(u, "userId"))) {
                out.add(resident(u, houseId, false));
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** POST org/house/property/user/insert (JSON userIds, orgId, houseId): passed members become residents. */
    static Object insertHouseUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String houseId = orgHouse(org, req.need("houseId"));
        JsonArray ids = new com.google.gson.JsonParser().parse(req.need("userIds")).getAsJsonArray();
        if (ids.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择成员");
        }
        JsonObject byHouse = obj(org, "houseUsers");
        if (byHouse == null) {
            byHouse = new JsonObject();
            org.add("houseUsers", byHouse);
        }
        JsonArray added = arr(byHouse, houseId);
        for (JsonElement id : ids) {
            JsonObject u = req.store.users.get(id.getAsString());
            JsonObject m = u == null ? null : membership(org, u);
            if (m == null || !"1".equals(str(m, "approveStatus"))) {
                throw new ApiError(BUSINESS_FAIL, "只能添加本组织成员");
            }
            if (!added.contains(id)) {
                added.add(id);
            }
        }
        byHouse.add(houseId, added);
        return null;
    }

    /**
     * The residents' assets (JSON assetIds "houseId:userId") of the org that the manager may take out
     * of their house: those the manager added; an owner lives there by the property's records.
     */
    static List<String[]> addedResidents(Req req, JsonObject org) throws ApiError {
        JsonArray ids = new com.google.gson.JsonParser().parse(req.need("assetIds")).getAsJsonArray();
        if (ids.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择成员");
        }
        List<String[]> out = new ArrayList<>();
        for (JsonElement id : ids) {
            String[] parts = residentAsset(req, org, id.getAsString()).split(":");
            if (!arr(obj(org, "houseUsers"), parts[0]).contains(new com.google.gson.JsonPrimitive(parts[1]))) {
                throw new ApiError(BUSINESS_FAIL, "业主不能移出自己的房屋");
            }
            out.add(parts);
        }
        return out;
    }

    /** Takes the added resident out of the house, with the smart-hardware rights of that house. */
    static void removeResident(JsonObject org, String houseId, String userId) {
        arr(obj(org, "houseUsers"), houseId).remove(new com.google.gson.JsonPrimitive(userId));
        Iterator<JsonElement> it = arr(org, "hardwareAuth").iterator();
        while (it.hasNext()) {
            if (it.next().getAsString().startsWith(houseId + ":" + userId + "|")) {
                it.remove();
            }
        }
    }

    /** POST org/house/property/user/delete (JSON assetIds, orgId): the added residents leave their house. */
    static Object deleteHouseUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        for (String[] r : addedResidents(req, org)) {
            removeResident(org, r[0], r[1]);
        }
        return null;
    }

    /**
     * POST org/house/property/user/move (JSON assetIds, orgId, targetHouseIds): the added residents
     * leave their house and live in each of the org's target houses instead.
     */
    static Object moveHouseUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        List<String[]> moving = addedResidents(req, org);
        JsonArray targets = new com.google.gson.JsonParser().parse(req.need("targetHouseIds")).getAsJsonArray();
        if (targets.size() == 0) {
            throw new ApiError(BUSINESS_FAIL, "请选择房屋");
        }
        for (JsonElement t : targets) {
            orgHouse(org, t.getAsString());
        }
        JsonObject byHouse = obj(org, "houseUsers");
        for (String[] r : moving) {
            removeResident(org, r[0], r[1]);
            for (JsonElement t : targets) {
                JsonArray added = arr(byHouse, t.getAsString());
                if (!added.contains(new com.google.gson.JsonPrimitive(r[1]))) {
                    added.add(r[1]);
                }
                byHouse.add(t.getAsString(), added);
            }
        }
        return null;
    }

    /** The hardware (seed "hardware": subCode, name) of that subCode, or a refusal. */
    static JsonObject hardware(Req req, String subCode) throws ApiError {
        for (JsonElement h : arr(area(req), "hardware")) {
            if (subCode.equals(str(h.getAsJsonObject(), "subCode"))) {
                return h.getAsJsonObject();
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该智能硬件不存在");
    }

    static boolean authorised(JsonObject org, String assetId, String subCode) {
        return arr(org, "hardwareAuth").contains(new com.google.gson.JsonPrimitive(assetId + "|" + subCode));
    }

    /** GET org/house/property/intelligent/hardware/list (orgId, houseId): each hardware with who may use it. */
    static Object hardwareList(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        List<JsonObject> people = residents(req, org, orgHouse(org, req.need("houseId")));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(area(req), "hardware")) {
            JsonObject h = e.getAsJsonObject();
            JsonArray authHeads = new JsonArray();
            JsonArray unauthHeads = new JsonArray();
            for (JsonObject p : people) {
                (authorised(org, str(p, "assetId"), str(h, "subCode")) ? authHeads : unauthHeads).add(str(p, "headPicName"));
            }
            JsonObject i = new JsonObject();
            i.addProperty("name", str(h, "name"));
            i.addProperty("subCode", str(h, "subCode"));
            i.addProperty("authUserCount", String.valueOf(authHeads.size()));
            i.addProperty("unauthUserCount", String.valueOf(unauthHeads.size()));
            i.add("authUserHeadImgs", authHeads);
            i.add("unauthUserHeadImgs", unauthHeads);
            out.add(i);
        }
        return out;
    }

    /** GET org/house/property/intelligent/hardware/user/list (orgId, subCode, keyword, houseId, isAuth 1/0, paged). */
    static Object hardwareUsers(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String subCode = str(hardware(req, req.need("subCode")), "subCode");
        boolean wantAuth = "1".equals(req.param("isAuth", "0"));
        String keyword = req.param("keyword", "");
        JsonArray out = new JsonArray();
        for (JsonObject p : residents(req, org, orgHouse(org, req.need("houseId")))) {
            boolean match = str(p, "userName").contains(keyword) || str(p, "mobileNum").contains(keyword);
            if (match && authorised(org, str(p, "assetId"), subCode) == wantAuth) {
                out.add(p);
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    /** A resident's asset (houseId:userId) of the org, checked. */
    static String residentAsset(Req req, JsonObject org, String assetId) throws ApiError {
        String[] parts = assetId.split(":");
        if (parts.length == 2) {
            for (JsonObject p : residents(req, org, orgHouse(org, parts[0]))) {
                if (assetId.equals(str(p, "assetId"))) {
                    return assetId;
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "该用户不是此房屋的住户");
    }

    /** POST org/house/property/intelligent/hardware/auth/add (JSON assetId, orgId, subCode): the resident may use it. */
    static Object addHardwareAuth(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String subCode = str(hardware(req, req.need("subCode")), "subCode");
        String asset = residentAsset(req, org, req.need("assetId"));
        if (authorised(org, asset, subCode)) {
            throw new ApiError(BUSINESS_FAIL, "该用户已授权");
        }
        JsonArray auth = arr(org, "hardwareAuth");
        auth.add(asset + "|" + subCode);
        org.add("hardwareAuth", auth);
        return null;
    }

    /** POST org/house/property/intelligent/hardware/auth/remove (JSON assetId, orgId, subCode): the right is taken back. */
    static Object removeHardwareAuth(Req req) throws ApiError {
        JsonObject org = managedOrg(req, req.user());
        String subCode = str(hardware(req, req.need("subCode")), "subCode");
        String asset = residentAsset(req, org, req.need("assetId"));
        if (!authorised(org, asset, subCode)) {
            throw new ApiError(BUSINESS_FAIL, "该用户未授权");
        }
        arr(org, "hardwareAuth").remove(new com.google.gson.JsonPrimitive(asset + "|" + subCode));
        return null;
    }
}
