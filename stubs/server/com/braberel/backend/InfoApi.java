// Stand-in for the app's backend (not available): household information for the property (personInfo/*).
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.str;

public final class InfoApi {

    private static final String[] FIELDS = {"userName", "mobileNum", "sex", "nation", "cardType", "cardNum",
            "birthday", "personType", "idCardPic1", "idCardPic2", "lesseeRelationship", "rentStartDate",
            "rentEndDate", "houseOwnerName", "houseOwnerMobilenum", "houseOwnerCardnum"};

    private InfoApi() {
    }

    public static void register(BackendServer s) {
        s.route("GET", "personInfo/getInitCodeWordList", InfoApi::codeWords);
        s.route("GET", "personInfo/getBasicUserInfo", InfoApi::basicInfo);
        s.route("POST", "personInfo/updateBasicUserInfo", InfoApi::updateBasicInfo);
        s.route("GET", "personInfo/getPersonList", InfoApi::personList);
        s.route("POST", "personInfo/submitPersonInfo", InfoApi::submitPerson);
        s.route("POST", "personInfo/updateDelPersonInfo", InfoApi::deletePerson);
        s.route("GET", "personInfo/getPersonInfoByMobileNum", InfoApi::personByMobile);
    }

    static JsonObject area(Req req) {
        return req.store.area("info");
    }

    static JsonObject table(Req req, String name) {
        JsonObject t = area(req).getAsJsonObject(name);
        if (t == null) {
            t = new JsonObject();
            area(req).add(name, t);
        }
        return t;
    }

    /** GET personInfo/getInitCodeWordList: the choices of the information forms. */
    static Object codeWords(Req req) throws ApiError {
        req.user();
        return area(req).getAsJsonObject("codeWords");
    }

    /**
     * GET personInfo/getBasicUserInfo (personId optional): the user's own registration, or a member's.
     * An unregistered user gets the name and phone of the account and no personType.
     */
    static Object basicInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        String personId = req.param("personId");
        if (!Req.isBlank(personId)) {
            for (JsonElement e : members(req, user)) {
                if (personId.equals(str(e.getAsJsonObject(), "personId"))) {
                    return e;
                }
            }
            throw new ApiError(BUSINESS_FAIL, "人员不存在");
        }
        return own(req, user);
    }

    /** The user's own registration, or the account's name and phone with no personType. */
    static JsonObject own(Req req, JsonObject user) {
        JsonObject own = table(req, "persons").getAsJsonObject(str(user, "userId"));
        if (own != null) {
            return own;
        }
        JsonObject blank = new JsonObject();
        blank.addProperty("userName", str(user, "userName"));
        blank.addProperty("mobileNum", str(user, "phone"));
        blank.addProperty("cardType", "1");
        blank.addProperty("cardTypeName", "身份证");
        blank.addProperty("sex", 1);
        blank.addProperty("isRegister", "0");
        return blank;
    }

    /**
     * GET personInfo/getPersonInfoByMobileNum (mobileNum; personId: the member being edited, left out): the person
     * the phone names. A user answers his own (isRegister "1" while his registration waits to be confirmed, else
     * "2"), a member of a household "2"; an unknown phone only isRegister "0".
     */
    static Object personByMobile(Req req) throws ApiError {
        req.user();
        String mobile = req.need("mobileNum");
        JsonObject user = req.store.userByPhone(mobile);
        if (user != null) {
            JsonObject own = own(req, user).deepCopy();
            own.addProperty("isRegister", "0".equals(str(own, "infoCheckStatus")) ? "1" : "2");
            return own;
        }
        for (java.util.Map.Entry<String, JsonElement> list : table(req, "members").entrySet()) {
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if (mobile.equals(str(m, "mobileNum")) && !str(m, "personId").equals(req.param("personId"))) {
                    JsonObject known = m.deepCopy();
                    known.addProperty("isRegister", "2");
                    return known;
                }
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("isRegister", "0");
        return none;
    }

    /** POST personInfo/updateBasicUserInfo (multipart): saves the user's own registration, or
     * the member the personId names, to be confirmed (status 0). */
    static Object updateBasicInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject person = readPerson(req, req.param("PersonRoomRelationship"), Req.isBlank(req.param("personId")));
        String personId = req.param("personId", "");
        if (!Req.isBlank(personId)) {
            // A member's edit: the member takes the fields sent and waits to be confirmed again.
            for (JsonElement e : members(req, user)) {
                if (personId.equals(str(e.getAsJsonObject(), "personId"))) {
                    for (java.util.Map.Entry<String, JsonElement> f : person.entrySet()) {
                        e.getAsJsonObject().add(f.getKey(), f.getValue());
                    }
                    e.getAsJsonObject().addProperty("infoCheckStatus", "0");
                    return null;
                }
            }
            throw new ApiError(BUSINESS_FAIL, "人员不存在");
        }
        person.addProperty("personId", "p-" + str(user, "userId"));
        person.addProperty("faceImg", req.param("facePicUrl", ""));
        person.addProperty("facePicUrl", req.param("facePicUrl", ""));
        person.addProperty("ownerAssetId", req.param("ownerAssetId", ""));
        person.addProperty("isRegister", "2");
        person.addProperty("infoCheckStatus", "0");
        table(req, "persons").add(str(user, "userId"), person);
        return null;
    }

    /** GET personInfo/getPersonList (header defRoomId): the members the user registered for the room. */
    static Object personList(Req req) throws ApiError {
        JsonObject user = req.user();
        String roomId = req.header("defRoomId");
        JsonArray out = new JsonArray();
        for (JsonElement e : members(req, user)) {
            if (Req.isBlank(roomId) || roomId.equals(str(e.getAsJsonObject(), "roomId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** POST personInfo/submitPersonInfo (multipart): adds a member of the household, to be confirmed. */
    static Object submitPerson(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject person = readPerson(req, req.param("personRoomRelationship", req.param("PersonRoomRelationship")), false);
        JsonArray list = members(req, user);
        // Numbered after the last member's: a member may have been deleted before it.
        int n = list.size() == 0 ? 1 : Integer.parseInt(str(list.get(list.size() - 1).getAsJsonObject(), "personId").replaceAll(".*-m", "")) + 1;
        person.addProperty("personId", str(user, "userId") + "-m" + n);
        person.addProperty("userPersonRelId", str(user, "userId") + "-r" + n);
        person.addProperty("roomId", req.param("roomId", str(user, "defRoomId")));
        person.addProperty("faceImg", req.param("facePicUrl", ""));
        person.addProperty("status", 0);
        person.addProperty("infoCheckStatus", "0");
        list.add(person);
        return null;
    }

    /** POST personInfo/updateDelPersonInfo (multipart userPersonRelId): removes the member from the user's household; true. */
    static Object deletePerson(Req req) throws ApiError {
        JsonArray list = members(req, req.user());
        String id = req.need("userPersonRelId");
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(str(list.get(i).getAsJsonObject(), "userPersonRelId"))) {
                list.remove(i);
                return true;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "人员不存在");
    }

    static JsonArray members(Req req, JsonObject user) {
        JsonObject all = table(req, "members");
        JsonArray list = arr(all, str(user, "userId"));
        // arr answers a new list for a user with none: it is kept.
        all.add(str(user, "userId"), list);
        return list;
    }

    /** The posted person, checked as the forms check it: name, card, relationship and, for tenants, the rent and
     * (on the user's own form, the only one that shows the landlord's rows) the landlord. */
    static JsonObject readPerson(Req req, String relationship, boolean own) throws ApiError {
        JsonObject p = new JsonObject();
        for (String f : FIELDS) {
            p.addProperty(f, req.param(f, ""));
        }
        req.need("userName");
        req.need("personType");
        if (Req.isBlank(relationship)) {
            throw new ApiError(BUSINESS_FAIL, "请选择人房关系");
        }
        p.addProperty("personRoomRelationship", relationship);
        String cardType = req.need("cardType");
        String cardTypeName = null;
        for (JsonElement e : arr(area(req).getAsJsonObject("codeWords"), "cardTypeVoList")) {
            if (cardType.equals(str(e.getAsJsonObject(), "cardType"))) {
                cardTypeName = str(e.getAsJsonObject(), "cardTypeName");
            }
        }
        if (cardTypeName == null) {
            throw new ApiError(BUSINESS_FAIL, "证件类型不正确");
        }
        p.addProperty("cardTypeName", cardTypeName);
        String cardNum = req.need("cardNum");
        if ("1".equals(cardType) && !cardNum.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的证件号码");
        }
        if ("1".equals(cardType) && Req.isBlank(req.param("idCardPic2"))) {
            throw new ApiError(BUSINESS_FAIL, "证件照片不能为空");
        }
        req.need("idCardPic1");
        String mobile = req.param("mobileNum");
        if (!Req.isBlank(mobile) && !mobile.trim().matches("\\d{11}")) {
            throw new ApiError(BUSINESS_FAIL, "请输入正确的手机号");
        }
        if (!"房东".equals(relationship) && !"房东亲属".equals(relationship)) {
            req.need("lesseeRelationship");
            if (own) {
                req.need("houseOwnerName");
                if (!req.need("houseOwnerCardnum").matches("\\d{17}[\\dXx]")) {
                    throw new ApiError(BUSINESS_FAIL, "请输入正确的房东身份证号码");
                }
                if (!req.need("houseOwnerMobilenum").matches("1\\d{10}")) {
                    throw new ApiError(BUSINESS_FAIL, "请输入正确的房东电话号码");
                }
            }
            if (req.need("rentStartDate").compareTo(req.need("rentEndDate")) > 0) {
                throw new ApiError(BUSINESS_FAIL, "租住开始时间不能晚于结束时间");
            }
        }
        p.addProperty("sex", "2".equals(req.param("sex")) ? 2 : 1);
        return p;
    }
}
