// Stand-in for the app's backend (not available): what the app asks at start (WelcomeActivity,
// MainFramentService, CommonService, PrivacyPolicyApiService): the community ad, the eagle-eye key (and the
// cameras' live addresses), the app version, agreement times, business values; and the images under files/ the answers point at.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static com.braberel.backend.BackendServer.ApiError;
import static com.braberel.backend.BackendServer.BUSINESS_FAIL;
import static com.braberel.backend.Store.arr;
import static com.braberel.backend.Store.obj;
import static com.braberel.backend.Store.str;

final class StartApi {

    private StartApi() {
    }

    static void register(BackendServer s) {
        s.route("GET", "ad/getCommunityAd", StartApi::communityAd);
        s.route("GET", "eagle/eye/getEagleEyeKey", StartApi::eagleEyeKey);
        s.route("POST", "eagle/eye/accessDeviceLiveAddress", StartApi::liveAddress);
        s.route("POST", "eagle/eye/magicBoxPlay", StartApi::magicBox);
        s.route("GET", "login/getAppVersion", StartApi::appVersion);
        s.route("GET", "appInfo/agreementVersionTime", StartApi::agreementTime);
        s.route("POST", "businessMould/businessValue/list", StartApi::businessValues);
        s.route("GET", "files/{name}", StartApi::file);
    }

    /**
     * GET ad/getCommunityAd (screenSize "w,h", curPage, pageSize): the community's splash ads (FocusBean)
     * that are on now (startTime..endTime), one page of them.
     */
    static Object communityAd(Req req) throws ApiError {
        JsonObject user = req.userOrGuest();
        String size = req.need("screenSize");
        if (!size.matches("\\d+\\s*[,x*]\\s*\\d+")) {
            throw new ApiError(BUSINESS_FAIL, "screenSize 格式不正确");
        }
        JsonObject community = req.community(user);
        JsonArray on = new JsonArray();
        if (community != null) {
            Date now = new Date();
            for (JsonElement e : arr(req.store.seed, "ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (str(ad, "communityId").equals(str(community, "communityId")) && isOn(ad, now)) {
                    on.add(focus(req, ad));
                }
            }
        }
        return BackendServer.page(on, req.intParam("curPage", 1), req.intParam("pageSize", 10));
    }

    static boolean isOn(JsonObject item, Date now) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            if (!Req.isBlank(str(item, "startTime")) && now.before(f.parse(str(item, "startTime")))) {
                return false;
            }
            if (!Req.isBlank(str(item, "endTime")) && now.after(f.parse(str(item, "endTime")))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /** A FocusBean from a seed item: relative picture paths become URLs on this server. */
    static JsonObject focus(Req req, JsonObject item) {
        JsonObject f = item.deepCopy();
        f.remove("startTime");
        f.remove("endTime");
        if (f.has("smallPic")) {
            f.addProperty("smallPic", url(req, str(item, "smallPic")));
        }
        if (!f.has("intime") && item.has("startTime")) {
            f.addProperty("intime", str(item, "startTime"));
        }
        return f;
    }

    /** A path like "files/x.png" as a URL on the host the request came to; absolute URLs stay. */
    static String url(Req req, String path) {
        if (Req.isBlank(path) || path.contains("://")) {
            return path;
        }
        String host = req.header("host");
        return "http://" + (Req.isBlank(host) ? "127.0.0.1" : host) + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** GET eagle/eye/getEagleEyeKey: EagleEyeKeyBean {eagleEyeKey} (the video platform's app key). */
    static Object eagleEyeKey(Req req) {
        JsonObject d = new JsonObject();
        d.addProperty("eagleEyeKey", str(req.store.seed, "eagleEyeKey"));
        return d;
    }

    /**
     * The camera of a group of the user's community that the user was approved for (the groups the eagle-eye list
     * shows), of a make other than Ezviz (0), which its own SDK plays.
     */
    private static JsonObject approvedCamera(Req req, String cameraId) throws ApiError {
        JsonObject user = req.user();
        for (JsonElement g : arr(req.store.area("property"), "eagleGroups")) {
            if (str(g.getAsJsonObject(), "communityId").equals(str(user, "defCommunityId"))
                    && arr(g.getAsJsonObject(), "approvedUsers").contains(new com.google.gson.JsonPrimitive(str(user, "userId")))) {
                for (JsonElement c : arr(g.getAsJsonObject(), "cameraInfos")) {
                    if (str(c.getAsJsonObject(), "cameraId").equals(cameraId) && c.getAsJsonObject().get("manufacturer").getAsInt() != 0) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiError(BUSINESS_FAIL, "监控设备不存在");
    }

    /**
     * POST eagle/eye/accessDeviceLiveAddress (id = cameraId, manufacturer): the camera's HLS address (EZCameraInfo
     * {cameraId, cameraName, manufacturer, hls}); an offline camera, or a box (make 2) not told to play, has none.
     */
    static Object liveAddress(Req req) throws ApiError {
        JsonObject camera = approvedCamera(req, req.need("id"));
        if (!"1".equals(str(camera, "status"))) {
            throw new ApiError(BUSINESS_FAIL, "设备不在线");
        }
        if (camera.get("manufacturer").getAsInt() == 2 && !(camera.has("playing") && camera.get("playing").getAsBoolean())) {
            throw new ApiError(BUSINESS_FAIL, "设备未开启播放");
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"cameraId", "cameraName", "manufacturer", "hls"}) {
            d.add(f, camera.get(f));
        }
        return d;
    }

    /** POST eagle/eye/magicBoxPlay (JSON {cmd "play" / "stop", deviceId = cameraId, timestamp}): a box (make 2) plays or stops. */
    static Object magicBox(Req req) throws ApiError {
        JsonObject camera = approvedCamera(req, req.need("deviceId"));
        String cmd = req.need("cmd");
        if (camera.get("manufacturer").getAsInt() != 2 || !"play".equals(cmd) && !"stop".equals(cmd)) {
            throw new ApiError(BUSINESS_FAIL, "不支持的指令");
        }
        camera.addProperty("playing", "play".equals(cmd));
        return null;
    }

    /** GET login/getAppVersion (mtype): VersionBean of the newest release for that app type, or no data. */
    static Object appVersion(Req req) throws ApiError {
        String mtype = req.need("mtype");
        JsonObject newest = null;
        for (JsonElement e : arr(req.store.seed, "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (mtype.equals(str(v, "mtype"))
                    && (newest == null || num(str(v, "version")) > num(str(newest, "version")))) {
                newest = v;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject d = new JsonObject();
        d.addProperty("version", str(newest, "version"));
        d.addProperty("content", str(newest, "content"));
        d.addProperty("isForce", num(str(newest, "isForce")));
        d.addProperty("appDownloadUrl", url(req, str(newest, "appDownloadUrl")));
        d.addProperty("androidUpdateUrl", url(req, str(newest, "androidUpdateUrl")));
        return d;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * GET appInfo/agreementVersionTime (agreementType): the time that agreement was last changed, "" while it
     * stands as first published (the version a user accepts on logging in, which the app stores no time for;
     * the home asks for the agreement again when the answer differs from the time the user last agreed to).
     */
    static Object agreementTime(Req req) throws ApiError {
        String type = req.need("agreementType");
        JsonObject times = obj(req.store.seed, "agreementTimes");
        if (times == null || !times.has(type)) {
            throw new ApiError(BUSINESS_FAIL, "未知的协议类型: " + type);
        }
        return str(times, type);
    }

    /**
     * POST businessMould/businessValue/list, body [{businessKey, ...}]: BusinessValueBean
     * {businessKey, list, accountOpenType} for each key asked that is configured (the community's own
     * value first, else the platform's).
     */
    static Object businessValues(Req req) throws ApiError {
        if (req.body == null || !req.body.isJsonArray()) {
            throw new ApiError(BUSINESS_FAIL, "缺少参数: businessKeys");
        }
        JsonObject community = req.community(req.userOrGuest());
        JsonArray out = new JsonArray();
        for (JsonElement e : req.body.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            String key = str(e.getAsJsonObject(), "businessKey");
            JsonObject v = findValue(arr(community, "businessValues"), key);
            if (v == null) {
                v = findValue(arr(req.store.seed, "businessValues"), key);
            }
            if (v != null) {
                JsonObject b = new JsonObject();
                b.addProperty("businessKey", key);
                b.add("list", v.has("list") ? v.get("list").deepCopy() : new JsonArray());
                b.addProperty("accountOpenType", num(str(v, "accountOpenType")));
                out.add(b);
            }
        }
        return out;
    }

    static JsonObject findValue(JsonArray values, String key) {
        for (JsonElement e : values) {
            if (key.equals(str(e.getAsJsonObject(), "businessKey"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * GET files/{name}: the bytes of an uploaded file (upload/uploadFiles), else a small plain PNG placeholder
     * (colour from the name) for the pictures named in answers.
     */
    static Object file(Req req) throws ApiError {
        String name = req.need("name");
        for (JsonElement e : arr(AccountApi.area(req), "uploads")) {
            if (str(e.getAsJsonObject(), "url").endsWith("/files/" + name)) {
                byte[] bytes = java.util.Base64.getDecoder().decode(str(e.getAsJsonObject(), "bytes"));
                String type = null;
                try {
                    type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(bytes));
                } catch (java.io.IOException x) {
                    // a byte array is read without fail
                }
                return new BackendServer.Raw(bytes, type == null ? "application/octet-stream" : type);
            }
        }
        if (!name.endsWith(".png")) {
            throw new ApiError(BUSINESS_FAIL, "no such file: " + name);
        }
        int rgb = name.hashCode() & 0xFFFFFF;
        return new BackendServer.Raw(png(16, 16, rgb), "image/png");
    }

    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write((rgb >> 16) & 0xFF);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write('P');
        out.write('N');
        out.write('G');
        out.write(0x0D);
        out.write(0x0A);
        out.write(0x1A);
        out.write(0x0A);
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(n >>> 24);
        out.write(n >>> 16);
        out.write(n >>> 8);
        out.write(n);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24));
        out.write((int) (c >>> 16));
        out.write((int) (c >>> 8));
        out.write((int) c);
    }
}
