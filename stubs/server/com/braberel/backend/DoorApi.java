// Stand-in for the app's backend (not available): doors, visitors, face passage, steward call and the smart lock.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.obj;
import static com.braberel.backend.Store.str;

final class DoorApi {

    /** Door permission of the Bluetooth door screen: doors listed, authenticate first, no door. */
    static final String DOOR_OK = "0";
    static final String DOOR_AUTH = "1";
    static final String DOOR_NONE = "2";

    /** passStatus of a visitor pass: not come and valid, not come and expired, come. */
    static final int PASS_VALID = 0;
    static final int PASS_EXPIRED = 1;
    static final int PASS_VISITED = 2;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DoorApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "itelligentOpenDoor/getIntelligentDoorInfo", DoorApi::bleDoorInfo);
        s.route("POST", "itelligentOpenDoor/addOwnerPassLogApp", DoorApi::addPassLog);
        s.route("GET", "buttonOpenDoor/getIntelligentDoorInfo", DoorApi::remoteDoors);
        s.route("GET", "buttonOpenDoor/open", DoorApi::remoteOpen);
        s.route("GET", "FaceImgCollect/getOwnerFaceInfo", DoorApi::faceInfo);
        s.route("PUT", "FaceImgCollect/saveOwnerFaceStatus", DoorApi::faceStatus);
        s.route("POST", "FaceImgCollect/saveOwnerFaceImage", DoorApi::faceImage);
        s.route("GET", "FaceImgCollect/getSuccessFaceDoorNameList", DoorApi::faceDoors);
        s.route("GET", "ownerAsset/getMyDefaultOrgOwnerAsset", DoorApi::defaultAddress);
        s.route("POST", "visitor/passCode", DoorApi::passCode);
        s.route("GET", "visitor/accessRecord", DoorApi::accessRecord);
        s.route("GET", "visitor/info", DoorApi::visitorInfo);
        s.route("GET", "callButler/getButlerInfo", DoorApi::butler);
        s.route("GET", "gridInfo/adminMobileNum", DoorApi::gridAdmin);
        s.route("GET", "eagle/eye/getVisualIntercomPreview", DoorApi::intercom);
        s.route("GET", "VideoIntercom/callStatus", DoorApi::callStatus);
        s.route("PUT", "VideoIntercom/callSignal", DoorApi::callSignal);
        s.route("PUT", "AccessControl/RemoteControl/door/1", DoorApi::openStationDoor);
    }

    private static JsonObject area(Req req) {
        return req.store.area("door");
    }

    private static JsonArray list(JsonObject area, String key) {
        JsonElement e = area.get(key);
        if (e == null || !e.isJsonArray()) {
            area.add(key, new JsonArray());
        }
        return area.getAsJsonArray(key);
    }

    /** The user's houses in the community the request is about. */
    private static List<JsonObject> housesIn(Req req, JsonObject user, JsonObject community) {
        List<JsonObject> out = new ArrayList<>();
        if (community == null) {
            return out;
        }
        for (JsonObject h : req.store.roomsOf(user)) {
            if (str(community, "communityId").equals(str(h, "communityId"))) {
                out.add(h);
            }
        }
        return out;
    }

    /** The doors of the community the user may pass: community gates, and building doors of their buildings. */
    private static List<JsonObject> doorsOf(Req req, JsonObject user, JsonObject community) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> houses = housesIn(req, user, community);
        if (houses.isEmpty()) {
            return out;
        }
        for (JsonElement e : arr(area(req), "doors")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(community, "communityId").equals(str(d, "communityId"))) {
                continue;
            }
            boolean mine = str(d, "blockName").isEmpty();
            for (JsonObject h : houses) {
                mine |= str(d, "blockName").equals(str(h, "blockName"));
            }
            if (mine) {
                out.add(d);
            }
        }
        return out;
    }

    private static JsonObject door(Req req, String doorId) {
        for (JsonElement e : arr(area(req), "doors")) {
            if (doorId.equals(str(e.getAsJsonObject(), "doorId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /**
     * GET itelligentOpenDoor/getIntelligentDoorInfo: BleDoorResp {errStatus, doorList}. No house in the
     * community: "1" (authenticate first); houses but no door of theirs: "2"; else "0" with the doors.
     */
    static Object bleDoorInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject community = req.community(user);
        JsonObject resp = new JsonObject();
        JsonArray doors = new JsonArray();
        if (housesIn(req, user, community).isEmpty()) {
            resp.addProperty("errStatus", DOOR_AUTH);
        } else {
            for (JsonObject d : doorsOf(req, user, community)) {
                JsonObject b = new JsonObject();
                for (String k : new String[]{"doorId", "doorName", "equipmentNumber", "privateKey", "doorType"}) {
                    b.addProperty(k, str(d, k));
                }
                doors.add(b);
            }
            resp.addProperty("errStatus", doors.size() == 0 ? DOOR_NONE : DOOR_OK);
        }
        resp.add("doorList", doors);
        return resp;
    }

    /** POST itelligentOpenDoor/addOwnerPassLogApp (form: armid, describe, doorType, status 1 opened / 2 failed). */
    static Object addPassLog(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject d = door(req, req.need("armid"));
        if (d == null) {
            throw new ApiError(BUSINESS_FAIL, "门禁不存在");
        }
        String status = req.need("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new ApiError(BUSINESS_FAIL, "开门状态不正确");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", str(user, "userId"));
        log.addProperty("doorId", str(d, "doorId"));
        log.addProperty("doorType", req.param("doorType", str(d, "doorType")));
        log.addProperty("describe", req.param("describe", ""));
        log.addProperty("status", status);
        log.addProperty("way", "ble");
        log.addProperty("time", now());
        list(area(req), "passLogs").add(log);
        return null;
    }

    /** GET buttonOpenDoor/getIntelligentDoorInfo: the doors of the user's houses that open remotely (RemoteDoorInfo). */
    static Object remoteDoors(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject community = req.community(user);
        JsonArray out = new JsonArray();
        List<JsonObject> houses = housesIn(req, user, community);
        for (JsonObject d : doorsOf(req, user, community)) {
            if (!d.has("remote") || !d.get("remote").getAsBoolean()) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", str(d, "doorId"));
            r.addProperty("roomId", str(houses.get(0), "roomId"));
            r.addProperty("equipmentNumber", str(d, "equipmentNumber"));
            r.addProperty("doorName", str(d, "doorName"));
            out.add(r);
        }
        return out;
    }

    /** GET buttonOpenDoor/open?doorId&roomId&equipmentNumber: opens a door of the user's house, logged. */
    static Object remoteOpen(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonObject d = door(req, req.need("doorId"));
        if (d == null || !d.has("remote") || !d.get("remote").getAsBoolean()) {
            throw new ApiError(BUSINESS_FAIL, "该门禁不支持远程开门");
        }
        if (!str(d, "equipmentNumber").equals(req.param("equipmentNumber", ""))) {
            throw new ApiError(BUSINESS_FAIL, "设备编号不匹配");
        }
        JsonObject house = req.store.house(req.param("roomId", ""));
        boolean ownHouse = house != null && req.store.roomsOf(user).contains(house);
        boolean allowed = false;
        if (ownHouse) {
            for (JsonObject mine : doorsOf(req, user, req.store.community(str(house, "communityId")))) {
                allowed |= mine == d;
            }
        }
        if (!allowed) {
            throw new ApiError(BUSINESS_FAIL, "无该门禁开门权限");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", str(user, "userId"));
        log.addProperty("doorId", str(d, "doorId"));
        log.addProperty("roomId", str(house, "roomId"));
        log.addProperty("status", "1");
        log.addProperty("way", "remote");
        log.addProperty("time", now());
        list(area(req), "openLogs").add(log);
        return "开门成功";
    }

    private static JsonObject face(Req req, JsonObject user) {
        JsonObject faces = obj(area(req), "faces");
        if (faces == null) {
            faces = new JsonObject();
            area(req).add("faces", faces);
        }
        JsonObject f = obj(faces, str(user, "userId"));
        if (f == null) {
            f = new JsonObject();
            f.addProperty("face_status", "0");
            f.addProperty("face_image", "");
            faces.add(str(user, "userId"), f);
        }
        return f;
    }

    /** GET FaceImgCollect/getOwnerFaceInfo: FaceInfo {face_status "0" off / "1" on, face_image}. */
    static Object faceInfo(Req req) throws ApiError {
        return face(req, req.user());
    }

    /** PUT FaceImgCollect/saveOwnerFaceStatus?faceStatus=1|0: switches face passage on or off. */
    static Object faceStatus(Req req) throws ApiError {
        JsonObject f = face(req, req.user());
        String status = req.need("faceStatus");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new ApiError(BUSINESS_FAIL, "状态不正确");
        }
        f.addProperty("face_status", status);
        return status;
    }

    /** POST FaceImgCollect/saveOwnerFaceImage?facePicUrl[&startTime]: keeps the face photo of a user who switched it on. */
    static Object faceImage(Req req) throws ApiError {
        JsonObject f = face(req, req.user());
        String url = req.need("facePicUrl");
        if (!"1".equals(str(f, "face_status"))) {
            throw new ApiError(BUSINESS_FAIL, "请先启用人脸通行");
        }
        f.addProperty("face_image", url);
        f.addProperty("updateTime", now());
        return f;
    }

    /** GET FaceImgCollect/getSuccessFaceDoorNameList: names of the face doors a registered face opens. */
    static Object faceDoors(Req req) throws ApiError {
        JsonObject user = req.user();
        JsonArray out = new JsonArray();
        if (str(face(req, user), "face_image").isEmpty()) {
            return out;
        }
        for (JsonObject d : doorsOf(req, user, req.community(user))) {
            if (d.has("face") && d.get("face").getAsBoolean()) {
                out.add(str(d, "doorName"));
            }
        }
        return out;
    }

    /** GET ownerAsset/getMyDefaultOrgOwnerAsset: the house lived in as a MyReceiverAddress, or no data. */
    static Object defaultAddress(Req req) throws ApiError {
        JsonObject user = req.user();
        return address(req, user, req.store.house(str(user, "defRoomId")));
    }

    /** A house of the user as a MyReceiverAddress, or null if it is none of the user's. */
    static JsonObject address(Req req, JsonObject user, JsonObject house) {
        if (house == null || !req.store.roomsOf(user).contains(house)) {
            return null;
        }
        JsonObject c = req.store.community(str(house, "communityId"));
        JsonObject a = new JsonObject();
        a.addProperty("addrId", str(house, "roomId"));
        a.addProperty("areaAddr", str(c, "communityName"));
        a.addProperty("areaCode", str(c, "areaCode"));
        a.addProperty("detailAddr", HomeApi.houseAddress(house));
        a.addProperty("formatAddress", str(c, "communityName") + HomeApi.houseAddress(house));
        a.addProperty("addressStr", str(c, "communityName") + HomeApi.houseAddress(house));
        a.addProperty("receiveUser", str(user, "userName"));
        a.addProperty("phone", str(user, "phone"));
        a.addProperty("phoneNum", str(user, "phone"));
        a.addProperty("latitude", str(c, "latitude"));
        a.addProperty("longitude", str(c, "longitude"));
        a.addProperty("orgAddress", true);
        a.addProperty("verifyStatus", true);
        a.addProperty("isDefault", str(house, "roomId").equals(str(user, "defRoomId")) ? 1 : 0);
        return a;
    }

    /** passStatus of a pass today: come, or not come and its day gone, or still valid. */
    private static int passStatus(JsonObject p) {
        if (!str(p, "arriveTime").isEmpty()) {
            return PASS_VISITED;
        }
        return LocalDate.parse(str(p, "scheduleAt")).isBefore(LocalDate.now()) ? PASS_EXPIRED : PASS_VALID;
    }

    private static JsonObject passView(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.remove("userId");
        int status = passStatus(p);
        v.addProperty("passStatus", status);
        v.addProperty("isLeave", status == PASS_VALID ? 0 : 1);
        return v;
    }

    /**
     * POST visitor/passCode (form: ownerName, ownerAddress, ownerPhone, communityId, surname, gender 1|2,
     * scheduleAt yyyy-MM-dd within the next 7 days, hasCar 1|2, plateNumber when 2): a PassCodeInfo with
     * a new 8-digit pass code.
     */
    static Object passCode(Req req) throws ApiError {
        JsonObject user = req.user();
        String surname = req.need("surname");
        if (!surname.matches("^([\u4e00-\u9fa5]|[A-Za-z0-9]){1,10}$")) {
            throw new ApiError(BUSINESS_FAIL, "访客姓氏格式不正确");
        }
        JsonObject community = req.store.community(req.need("communityId"));
        if (community == null || housesIn(req, user, community).isEmpty()) {
            throw new ApiError(BUSINESS_FAIL, "您在该小区没有房产，无法邀请访客");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(req.need("scheduleAt"));
        } catch (DateTimeParseException e) {
            throw new ApiError(BUSINESS_FAIL, "到访日期不正确");
        }
        LocalDate today = LocalDate.now();
        if (day.isBefore(today) || day.isAfter(today.plusDays(6))) {
            throw new ApiError(BUSINESS_FAIL, "到访日期须在7天内");
        }
        String gender = req.param("gender", "1");
        if (!"1".equals(gender) && !"2".equals(gender)) {
            throw new ApiError(BUSINESS_FAIL, "性别不正确");
        }
        String hasCar = req.param("hasCar", "1");
        String plate = "";
        if ("2".equals(hasCar)) {
            plate = req.need("plateNumber");
            if (plate.length() < 7 || plate.length() > 8) {
                throw new ApiError(BUSINESS_FAIL, "请输入正确的车牌号");
            }
        } else if (!"1".equals(hasCar)) {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: hasCar");
        }
        JsonArray passes = list(area(req), "passes");
        String code;
        do {
            code = String.format("%08d", (long) (Math.random() * 100000000L));
        } while (findPass(passes, code) != null);
        JsonObject p = new JsonObject();
        p.addProperty("visitorId", "v" + (passes.size() + 1) + "-" + code.substring(0, 4));
        p.addProperty("userId", str(user, "userId"));
        p.addProperty("passCode", code);
        p.addProperty("surname", surname);
        p.addProperty("gender", Integer.parseInt(gender));
        p.addProperty("hasCar", Integer.parseInt(hasCar));
        p.addProperty("plateNumber", plate);
        p.addProperty("scheduleAt", day.toString());
        p.addProperty("arriveTime", "");
        p.addProperty("communityName", str(community, "communityName"));
        p.addProperty("ownerName", req.param("ownerName", str(user, "userName")));
        p.addProperty("ownerPhone", req.param("ownerPhone", str(user, "phone")));
        p.addProperty("ownerAddress", req.param("ownerAddress", ""));
        p.addProperty("shortUrl", "visitor/" + code);
        passes.add(p);
        return passView(p);
    }

    private static JsonObject findPass(JsonArray passes, String code) {
        for (JsonElement e : passes) {
            if (code.equals(str(e.getAsJsonObject(), "passCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** GET visitor/info?visitorId: one of the user's passes (PassCodeInfo), its shortUrl as a link to share. */
    static Object visitorInfo(Req req) throws ApiError {
        JsonObject user = req.user();
        String id = req.need("visitorId");
        for (JsonElement e : list(area(req), "passes")) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(str(p, "visitorId")) && str(user, "userId").equals(str(p, "userId"))) {
                JsonObject v = passView(p);
                v.addProperty("shortUrl", StartApi.url(req, str(p, "shortUrl")));
                return v;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "通行证不存在");
    }

    /**
     * GET visitor/accessRecord?curPage&pageSize&status: the user's passes, newest first, paged;
     * status 0 those not come yet (valid or expired), 1 those come.
     */
    static Object accessRecord(Req req) throws ApiError {
        JsonObject user = req.user();
        String status = req.param("status", "0");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: status");
        }
        JsonArray passes = list(area(req), "passes");
        JsonArray out = new JsonArray();
        for (int i = passes.size() - 1; i >= 0; i--) {
            JsonObject p = passes.get(i).getAsJsonObject();
            if (!str(user, "userId").equals(str(p, "userId"))) {
                continue;
            }
            boolean come = passStatus(p) == PASS_VISITED;
            if (come == "1".equals(status)) {
                out.add(passView(p));
            }
        }
        return BackendServer.pagedList(out, req.intParam("curPage", 1), req.intParam("pageSize", 20));
    }

    private static Object contact(Req req, String key) throws ApiError {
        JsonObject community = req.community(req.user());
        for (JsonElement e : arr(area(req), key)) {
            JsonObject b = e.getAsJsonObject();
            if (community != null && str(community, "communityId").equals(str(b, "communityId"))) {
                JsonObject out = b.deepCopy();
                out.remove("communityId");
                return out;
            }
        }
        return null;
    }

    /** GET callButler/getButlerInfo: the butler of the user's community (Steward), or no data when none is set. */
    static Object butler(Req req) throws ApiError {
        return contact(req, "butlers");
    }

    /** GET gridInfo/adminMobileNum: the grid administrator of the user's community (GridInfo), or no data. */
    static Object gridAdmin(Req req) throws ApiError {
        return contact(req, "gridAdmins");
    }

    /** The number in a house part ("1幢", "1单元", "0302"), or "" when it has none. */
    private static String number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? "" : String.valueOf(Integer.parseInt(digits));
    }

    /**
     * GET eagle/eye/getVisualIntercomPreview?assetId: the door station of the user's house (its
     * building's, else the community's) for the video intercom (RealVideoIntercomBean), with a token
     * for this user; no data when the community has none.
     */
    static Object intercom(Req req) throws ApiError {
        JsonObject user = req.user();
        String assetId = req.need("assetId");
        JsonObject house = null;
        for (JsonObject h : req.store.roomsOf(user)) {
            if (assetId.equals(HomeApi.ownerAssetId(user, h))) {
                house = h;
            }
        }
        if (house == null) {
            throw new ApiError(BUSINESS_FAIL, "当前房产未关联，暂无法使用该功能");
        }
        JsonObject station = null;
        for (JsonElement e : arr(area(req), "intercoms")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "communityId").equals(str(house, "communityId"))
                    && (str(d, "blockName").isEmpty() ? station == null : str(d, "blockName").equals(str(house, "blockName")))) {
                station = d;
            }
        }
        if (station == null) {
            return null;
        }
        String room = str(house, "room");
        JsonObject b = new JsonObject();
        b.addProperty("appKey", str(station, "appKey"));
        String token = "at." + str(user, "userId") + "." + Long.toHexString(System.currentTimeMillis());
        // The station takes the calls of the user holding a token it issued.
        JsonObject tokens = obj(station, "tokens");
        if (tokens == null) {
            tokens = new JsonObject();
            station.add("tokens", tokens);
        }
        tokens.addProperty(token, str(user, "userId"));
        b.addProperty("accessToken", token);
        b.addProperty("deviceId", str(station, "deviceId"));
        b.addProperty("communityNumber", str(station, "communityNumber"));
        b.addProperty("periodNumber", str(station, "periodNumber"));
        b.addProperty("buildingNumber", number(str(house, "blockName")));
        b.addProperty("unitNumber", number(str(house, "unit")));
        b.addProperty("floorNumber", room.length() > 2 ? number(room.substring(0, room.length() - 2)) : "");
        b.addProperty("roomNumber", number(room));
        b.addProperty("roomInfo", str(req.store.community(str(house, "communityId")), "communityName") + HomeApi.houseAddress(house));
        return b;
    }

    // ---- the door station's calls (EZService: headers EZO-AccessToken, EZO-DeviceSerial) ----

    /** Call states of a door station (CallStatus): idle, ringing, on a call. */
    static final String CALL_IDLE = "0";
    static final String CALL_RING = "1";
    static final String CALL_ON = "2";

    /** The station the headers name, and the user its token was issued to ("userId" on the answer). */
    private static JsonObject station(Req req) throws ApiError {
        String serial = req.header("EZO-DeviceSerial");
        String token = req.header("EZO-AccessToken");
        for (JsonElement e : arr(area(req), "intercoms")) {
            JsonObject d = e.getAsJsonObject();
            if (!Req.isBlank(serial) && serial.equals(str(d, "deviceId"))) {
                String userId = Req.isBlank(token) ? "" : str(obj(d, "tokens"), token);
                if (userId.isEmpty()) {
                    throw new ApiError(BackendServer.TOKEN_FAIL, "accessToken无效");
                }
                return d;
            }
        }
        throw new ApiError(BUSINESS_FAIL, "设备不存在");
    }

    private static BackendServer.Raw json(JsonElement e) {
        return new BackendServer.Raw(e.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void log(Req req, JsonObject station, String what) {
        JsonObject l = new JsonObject();
        l.addProperty("deviceId", str(station, "deviceId"));
        l.addProperty("userId", str(obj(station, "tokens"), req.header("EZO-AccessToken")));
        l.addProperty("cmd", what);
        l.addProperty("time", LocalDateTime.now().format(TIME));
        JsonArray logs = arr(station, "signals");
        logs.add(l);
        station.add("signals", logs);
    }

    /** GET VideoIntercom/callStatus: {"CallStatus":{"status"}} of the station. */
    static Object callStatus(Req req) throws ApiError {
        JsonObject d = station(req);
        JsonObject s = new JsonObject();
        s.addProperty("status", Req.isBlank(str(d, "callStatus")) ? CALL_IDLE : str(d, "callStatus"));
        JsonObject out = new JsonObject();
        out.add("CallStatus", s);
        return json(out);
    }

    /**
     * PUT VideoIntercom/callSignal {"CallSignal":{"cmdType"}}: answer a ringing call, hang up a call
     * (or reject a ringing one); recorded with who sent it.
     */
    static Object callSignal(Req req) throws ApiError {
        JsonObject d = station(req);
        JsonObject signal = req.body != null && req.body.isJsonObject() ? obj(req.body.getAsJsonObject(), "CallSignal") : null;
        String cmd = str(signal, "cmdType");
        String state = Req.isBlank(str(d, "callStatus")) ? CALL_IDLE : str(d, "callStatus");
        if ("answer".equals(cmd) || "reject".equals(cmd)) {
            if (!CALL_RING.equals(state)) {
                throw new ApiError(BUSINESS_FAIL, "设备当前没有呼叫");
            }
        } else if ("hangUp".equals(cmd)) {
            if (CALL_IDLE.equals(state)) {
                throw new ApiError(BUSINESS_FAIL, "设备当前没有通话");
            }
        } else {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: cmdType");
        }
        d.addProperty("callStatus", "answer".equals(cmd) ? CALL_ON : CALL_IDLE);
        log(req, d, cmd);
        return json(new com.google.gson.JsonPrimitive("OK"));
    }

    /** PUT AccessControl/RemoteControl/door/1 {"RemoteControlDoor":{"cmd":"open"}}: the station's door opens; logged. */
    static Object openStationDoor(Req req) throws ApiError {
        JsonObject d = station(req);
        JsonObject control = req.body != null && req.body.isJsonObject() ? obj(req.body.getAsJsonObject(), "RemoteControlDoor") : null;
        if (!"open".equals(str(control, "cmd"))) {
            throw new ApiError(BUSINESS_FAIL, "参数格式不正确: cmd");
        }
        log(req, d, "open");
        return json(new com.google.gson.JsonPrimitive("OK"));
    }
}
