/*
 * In-memory store of the local stand-in server (LocalServer). A seed file (JSON) fills it; the
 * server's answers are computed from it, and what the app posts is kept here until the server
 * stops. Nothing is written to disk.
 *
 * Files <seed>.d/*.json beside the seed file add their top-level keys to it (one file a module).
 * Seed format (every part optional except accounts and schools):
 * {
 *   "accounts":    [{"userId", "name", "nickName", "phone", "countryCode", "email", "password", "avatar", "gender"}],
 *   "schools":     [{"id", "name", "nameEn", "domain", "openSchool", "loginMethod", "description",
 *                    "logo", "langSetting": {...}, "bottomTabs": [NavBean...],
 *                    "navigations": [NavigationPage...], "conventionUrl",
 *                    "activity": {"code", "display", "popWindowUrl", "activityUrl", "imageUrl"},
 *                    "aiLogo": KLTAiLogo (the AI tutor's logo settings)}],
 *   "memberships": [{"userId", "schoolId", "joinMode", "deptId", "deptName", "deptNameEn",
 *                    "reportManager": true|false}],
 *   "pages":       {"<pageId>": {"name", "pageType", "pageDetails": [{"cardId", "componentId", "name",
 *                    "contents": [{"id", "name", "cover", ...}]}]}},
 *   "hotSearch":   ["..."],
 *   "messages":    [{"userId", "title", "read"}],
 *   "learningRecords": [{"userId", "records", "total"}],
 *   "agreements":  [{"secondaryType", "url"}],
 *   "signedAgreements": {"<userId>": ["<secondaryType>", ...]},
 *   "config":      {"<key>": "<value>"},
 *   "bulletin":    {"switchConfig", "configDetail": [...]},
 *   "appVersion":  {"lastVersion", ...},
 *   "tokenSeconds": 7200
 * }
 */
package com.huawei.android.klt.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    /** A token with its owner and end of life (epoch millis). */
    public record Token(String userId, long expiresAt) {
    }

    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Verification codes sent, by phone number or e-mail. */
    private final Map<String, Integer> codesSent = new HashMap<>();
    /** userId -> agreement types signed. */
    private final Map<String, Set<String>> signedAgreements = new HashMap<>();
    /** userId -> school ids whose convention the user signed. */
    private final Map<String, Set<String>> signedConventions = new HashMap<>();
    /** userId -> school id last entered. */
    private final Map<String, String> lastSchool = new HashMap<>();
    /** userId -> search words, newest first. */
    private final Map<String, List<String>> searchHistory = new HashMap<>();
    /** userId -> liked resource ids. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** userId -> days (yyyy-MM-dd) the user checked in. */
    private final Map<String, Set<String>> checkIns = new HashMap<>();
    /** userId -> push endpoint tokens reported. */
    private final Map<String, List<JsonObject>> pushEndpoints = new HashMap<>();
    /** Error reports the app uploaded (api/uploadops), oldest first. */
    private final List<JsonElement> opsReports = new ArrayList<>();
    /** Tracking events the app posted (api/message ... event), oldest first; each {"userId", "path", "body"}. */
    private final List<JsonObject> events = new ArrayList<>();
    /** userId ("" before log-in) -> log-in init calls (api/auth/login/init). */
    private final Map<String, Integer> loginInits = new HashMap<>();

    public Store(JsonObject seed) {
        this.seed = seed;
        // agreements an account signed before this run
        for (Map.Entry<String, JsonElement> e : object("signedAgreements").entrySet()) {
            for (JsonElement type : e.getValue().getAsJsonArray()) {
                sign(e.getKey(), type.getAsString());
            }
        }
    }

    public static Store load(Path seedJson) throws IOException {
        String text = Files.readString(seedJson, StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        // the modules' parts of the seed: every <name>.d/*.json beside the seed file adds its top-level keys
        Path parts = seedJson.resolveSibling(seedJson.getFileName().toString().replaceFirst("\\.json$", "") + ".d");
        if (Files.isDirectory(parts)) {
            try (var files = Files.list(parts)) {
                for (Path part : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                    JsonParser.parseString(Files.readString(part, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
                }
            }
        }
        return new Store(seed);
    }

    // ---- seed reads

    public synchronized JsonArray array(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public synchronized JsonObject object(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public synchronized boolean has(String name) {
        return seed.has(name) && !seed.get(name).isJsonNull();
    }

    public synchronized JsonElement get(String name) {
        return seed.get(name);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public synchronized JsonObject accountByPhone(String phone) {
        return find(array("accounts"), "phone", phone);
    }

    public synchronized JsonObject accountByEmail(String email) {
        return find(array("accounts"), "email", email);
    }

    public synchronized JsonObject accountByLogin(String login) {
        JsonObject a = accountByPhone(login);
        return a != null ? a : accountByEmail(login);
    }

    public synchronized JsonObject account(String userId) {
        return find(array("accounts"), "userId", userId);
    }

    public synchronized JsonObject school(String schoolId) {
        return find(array("schools"), "id", schoolId);
    }

    public synchronized JsonObject pageById(String pageId) {
        JsonElement e = object("pages").get(pageId == null ? "" : pageId);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The school the log-in screen offers: the one marked "default", else the first. */
    public synchronized JsonObject defaultSchool() {
        JsonArray schools = array("schools");
        for (JsonElement e : schools) {
            if (e.getAsJsonObject().has("default") && e.getAsJsonObject().get("default").getAsBoolean()) {
                return e.getAsJsonObject();
            }
        }
        return schools.isEmpty() ? null : schools.get(0).getAsJsonObject();
    }

    public synchronized JsonObject membership(String userId, String schoolId) {
        for (JsonElement e : array("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "userId").equals(userId) && str(m, "schoolId").equals(schoolId)) {
                return m;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> schoolsOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("memberships")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject s = school(str(m, "schoolId"));
            if (str(m, "userId").equals(userId) && s != null) {
                list.add(s);
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : array) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- tokens

    public synchronized String[] issueTokens(String userId) {
        long seconds = has("tokenSeconds") ? seed.get("tokenSeconds").getAsLong() : 7200L;
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new Token(userId, System.currentTimeMillis() + seconds * 1000L));
        refreshTokens.put(refresh, userId);
        return new String[] {access, refresh, String.valueOf(seconds)};
    }

    /** The user of a live access token, or null. */
    public synchronized String userOf(String accessToken) {
        Token t = accessToken == null ? null : accessTokens.get(accessToken);
        if (t == null) {
            return null;
        }
        if (t.expiresAt() < System.currentTimeMillis()) {
            accessTokens.remove(accessToken);
            return null;
        }
        return t.userId();
    }

    /** Uses up a refresh token; returns its user, or null when it is unknown. */
    public synchronized String takeRefreshToken(String refreshToken) {
        return refreshToken == null ? null : refreshTokens.remove(refreshToken);
    }

    public synchronized void revokeUser(String userId) {
        accessTokens.values().removeIf(t -> t.userId().equals(userId));
        refreshTokens.values().removeIf(u -> u.equals(userId));
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- state the app writes

    public synchronized void codeSent(String to) {
        codesSent.merge(to, 1, Integer::sum);
    }

    public synchronized int codesSentTo(String to) {
        return codesSent.getOrDefault(to, 0);
    }

    public synchronized boolean hasSigned(String userId, String type) {
        return signedAgreements.getOrDefault(userId, Set.of()).contains(type);
    }

    public synchronized void sign(String userId, String type) {
        signedAgreements.computeIfAbsent(userId, k -> new HashSet<>()).add(type);
    }

    /** A new version of an agreement: everyone who signed the type signs again. */
    public synchronized void agreementUpdated(String type) {
        signedAgreements.values().forEach(types -> types.remove(type));
    }

    public synchronized boolean hasSignedConvention(String userId, String schoolId) {
        return signedConventions.getOrDefault(userId, Set.of()).contains(schoolId);
    }

    public synchronized void signConvention(String userId, String schoolId) {
        signedConventions.computeIfAbsent(userId, k -> new HashSet<>()).add(schoolId);
    }

    public synchronized String lastSchool(String userId) {
        return lastSchool.get(userId);
    }

    public synchronized void setLastSchool(String userId, String schoolId) {
        lastSchool.put(userId, schoolId);
    }

    public synchronized List<String> searchHistory(String userId) {
        return new ArrayList<>(searchHistory.getOrDefault(userId, List.of()));
    }

    public synchronized void addSearch(String userId, String word) {
        List<String> list = searchHistory.computeIfAbsent(userId, k -> new ArrayList<>());
        list.remove(word);
        list.add(0, word);
    }

    public synchronized void clearSearch(String userId) {
        searchHistory.remove(userId);
    }

    public synchronized boolean toggleLike(String userId, String resourceId, boolean like) {
        Set<String> set = likes.computeIfAbsent(userId, k -> new HashSet<>());
        if (like) {
            set.add(resourceId);
        } else {
            set.remove(resourceId);
        }
        return set.contains(resourceId);
    }

    public synchronized int likeCount(String resourceId) {
        int n = 0;
        for (Set<String> set : likes.values()) {
            n += set.contains(resourceId) ? 1 : 0;
        }
        return n;
    }

    public synchronized int checkIn(String userId, String day) {
        Set<String> days = checkIns.computeIfAbsent(userId, k -> new HashSet<>());
        days.add(day);
        return days.size();
    }

    public synchronized int checkInDays(String userId) {
        return checkIns.getOrDefault(userId, Set.of()).size();
    }

    /** The days (yyyy-MM-dd) the user checked in, oldest first. */
    public synchronized List<String> checkInDayList(String userId) {
        List<String> days = new ArrayList<>(checkIns.getOrDefault(userId, Set.of()));
        days.sort(null);
        return days;
    }

    public synchronized void addPushEndpoint(String userId, JsonObject body) {
        pushEndpoints.computeIfAbsent(userId, k -> new ArrayList<>()).add(body);
    }

    public synchronized List<JsonObject> pushEndpoints(String userId) {
        return new ArrayList<>(pushEndpoints.getOrDefault(userId, List.of()));
    }

    public synchronized int addOpsReport(JsonElement report) {
        opsReports.add(report);
        return opsReports.size();
    }

    public synchronized List<JsonElement> opsReports() {
        return new ArrayList<>(opsReports);
    }

    /** Keeps one tracking event; returns how many the same user (null: not logged in) has posted. */
    public synchronized int addEvent(String userId, String path, JsonElement body) {
        JsonObject e = new JsonObject();
        e.addProperty("userId", userId);
        e.addProperty("path", path);
        e.add("body", body);
        events.add(e);
        int n = 0;
        for (JsonObject o : events) {
            n += str(o, "userId").equals(userId == null ? "" : userId) ? 1 : 0;
        }
        return n;
    }

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized int loginInit(String userId) {
        return loginInits.merge(userId == null ? "" : userId, 1, Integer::sum);
    }

    public synchronized int loginInits(String userId) {
        return loginInits.getOrDefault(userId == null ? "" : userId, 0);
    }
}
