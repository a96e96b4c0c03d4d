// Stand-in for the app's backend (not available): account endpoints (com/belvabex/user/api/UserService,
// SettingService): SMS verify codes, login by code or password (LoginResp), logout.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.str;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.route("POST", "common/sendCode", AccountApi::sendCode);
        s.route("POST", "common/verifyCode", AccountApi::verifyCode);
        s.route("POST", "login", AccountApi::login);
        s.route("POST", "logout", AccountApi::logout);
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
        req.store.checkCode(phone, req.need("verCode"), System.currentTimeMillis(), false);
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
        d.addProperty("showRegisteredRedPacket", false);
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
}
