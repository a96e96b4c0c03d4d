// Stand-in for the app's backend (not available): the in-memory state (communities with buildings and
// houses, orgs, users, sessions, issued SMS codes, ads, services, goods, settings), seeded from seed.json.
package com.braberel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** All state of the stand-in. Handlers run one at a time (BackendServer locks the store). */
public class Store {

    /** How long an issued SMS code stays valid. */
    static final long CODE_TTL_MS = 5 * 60 * 1000L;

    static class Code {
        final String code;
        final String type;
        final long issuedAt;

        Code(String code, String type, long issuedAt) {
            this.code = code;
            this.type = type;
            this.issuedAt = issuedAt;
        }
    }

    /** The seed as read (ads, services, goods, versions, agreement times, business values...). */
    final JsonObject seed;
    final Map<String, JsonObject> communities = new LinkedHashMap<>();
    /** roomId -> house (with communityId, blockName, buildingNumber, unit, room, ownerPhone). */
    final Map<String, JsonObject> houses = new LinkedHashMap<>();
    final Map<String, JsonObject> orgs = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    /** Each area's own state (orders, posts, bills...), seeded from seed-<area>.json beside seed.json. */
    final Map<String, JsonObject> areas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserNo = 1;

    public Store(JsonObject seed) {
        this.seed = seed == null ? new JsonObject() : seed;
        for (JsonElement ce : arr(this.seed, "communities")) {
            JsonObject c = ce.getAsJsonObject();
            String cid = str(c, "communityId");
            communities.put(cid, c);
            for (JsonElement oe : arr(c, "orgs")) {
                JsonObject o = oe.getAsJsonObject();
                o.addProperty("communityId", cid);
                orgs.put(str(o, "orgId"), o);
            }
            for (JsonElement be : arr(c, "buildings")) {
                JsonObject b = be.getAsJsonObject();
                for (JsonElement he : arr(b, "houses")) {
                    JsonObject h = he.getAsJsonObject();
                    h.addProperty("communityId", cid);
                    h.addProperty("buildingId", str(b, "buildingId"));
                    h.addProperty("blockName", str(b, "blockName"));
                    h.addProperty("buildingNumber", str(b, "buildingNumber"));
                    houses.put(str(h, "roomId"), h);
                }
            }
        }
        for (JsonElement ue : arr(this.seed, "users")) {
            JsonObject u = ue.getAsJsonObject();
            addUser(u);
        }
    }

    /** A store from the seed file (see {@link #findSeed()}), or empty when there is none. */
    public static Store seeded() {
        return new Store(loadSeed());
    }

    /** An empty store: no communities, users or settings. */
    public static Store empty() {
        return new Store(new JsonObject());
    }

    static JsonObject loadSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in == null) {
                File f = findSeed();
                if (f == null) {
                    System.err.println("[backend] no seed.json found (set -Dbackend.seed=FILE): starting empty");
                    return new JsonObject();
                }
                in = Files.newInputStream(f.toPath());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the backend seed", e);
        }
    }

    /**
     * The seed file: system property "backend.seed", else stubs/server/com/braberel/backend/seed.json
     * under the working directory or one of its parents (the source root is not copied to the classes).
     */
    static File findSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null && !prop.isEmpty()) {
            return new File(prop);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/com/braberel/backend/seed.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return null;
    }

    // ---- users and sessions ----

    JsonObject addUser(JsonObject u) {
        while (!u.has("userId") && users.containsKey("u" + (10000 + nextUserNo))) {
            nextUserNo++;
        }
        if (!u.has("userId")) {
            u.addProperty("userId", "u" + (10000 + nextUserNo++));
        }
        if (!u.has("rooms")) {
            // The houses the user owns: those the community's owner records list under this phone.
            JsonArray rooms = new JsonArray();
            for (JsonObject h : houses.values()) {
                if (str(u, "phone").equals(str(h, "ownerPhone"))) {
                    rooms.add(str(h, "roomId"));
                }
            }
            u.add("rooms", rooms);
        }
        users.put(str(u, "userId"), u);
        return u;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        String id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "userId"));
        return token;
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    // ---- SMS codes ----

    String issueCode(String phone, String type, long now) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, type, now));
        return code;
    }

    String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Checks a code against the last one issued to the phone; consume=true uses it up. */
    void checkCode(String phone, String code, long now, boolean consume) throws BackendServer.ApiError {
        Code c = codes.get(phone);
        if (c == null) {
            throw new BackendServer.ApiError(BackendServer.BUSINESS_FAIL, "请先获取验证码");
        }
        if (now - c.issuedAt > CODE_TTL_MS) {
            codes.remove(phone);
            throw new BackendServer.ApiError(BackendServer.BUSINESS_FAIL, "验证码已过期，请重新获取");
        }
        if (!c.code.equals(code)) {
            throw new BackendServer.ApiError(BackendServer.BUSINESS_FAIL, "验证码错误");
        }
        if (consume) {
            codes.remove(phone);
        }
    }

    /** The state of an area (a *Api class), first read from seed-<area>.json beside seed.json, if any. */
    JsonObject area(String name) {
        JsonObject a = areas.get(name);
        if (a == null) {
            a = loadAreaSeed(name);
            areas.put(name, a);
        }
        return a;
    }

    static JsonObject loadAreaSeed(String name) {
        String file = "seed-" + name + ".json";
        try {
            InputStream in = Store.class.getResourceAsStream(file);
            if (in == null) {
                File main = findSeed();
                File f = main == null ? null : new File(main.getParentFile(), file);
                if (f == null || !f.isFile()) {
                    return new JsonObject();
                }
                in = Files.newInputStream(f.toPath());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** A session for the user with this phone, as a login issues one (for a test that starts signed in). */
    public String signIn(String phone) {
        JsonObject u = userByPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        return newSession(u);
    }

    // ---- communities, houses, orgs ----

    JsonObject community(String id) {
        return communities.get(id);
    }

    JsonObject house(String roomId) {
        return houses.get(roomId);
    }

    /** The first org of a community (its property service centre), or null. */
    JsonObject orgOf(String communityId) {
        for (JsonObject o : orgs.values()) {
            if (communityId.equals(str(o, "communityId"))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> roomsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(user, "rooms")) {
            JsonObject h = houses.get(e.getAsString());
            if (h != null) {
                list.add(h);
            }
        }
        return list;
    }

    // ---- small JSON helpers ----

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
}
