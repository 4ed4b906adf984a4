/*
 * Local stand-in for the app's server, for runs and tests on this machine. It listens on
 * 127.0.0.1 only, keeps its data in memory (Store, filled from a seed JSON file) and answers the
 * endpoints that the app's Retrofit services call on the way from the splash and log-in screens to
 * the home tab, in the envelopes that the app's beans parse:
 *   accounts and auth (api/accounts, api/auth): {"code": "000000", "message", "data"}; the token
 *     endpoint answers a flat LoginBean, and a failed grant answers HTTP 400 with
 *     {"code", "error", "error_description"};
 *   school services (api/ischool, api/school): {"code": "200", "message", "data"};
 *   portal and search (api/portal, api/search): {"resultCode": 200000, "details", "data"};
 *   report-manager flag (api/acl) and tracking/error uploads: {"code": 200, "message", "data"}.
 * Uploads the app sends and does not read back (error reports to the monitoring host, tracking
 * events) are accepted and kept in the store.
 * Every answer is computed from the store. Paths with an "open" segment, the token endpoint, the
 * start-up bulletin, the log-in init call and the error reports (the monitoring host gets no
 * token) need no token; every other endpoint needs "Authorization: Bearer <token>"
 * from the token endpoint and answers 401 {"code": "401"} without one (the app then refreshes the
 * token). An unknown path answers 404 {"code": "404", "resultCode": 404000}. The app reaches this
 * server through the system property klt.server (Environment.setServerOverride), which also sends
 * the fixed hosts (bulletin CDN, live platform, tracking) here.
 *
 * Run by hand: java -cp <classes>:gson.jar com.huawei.android.klt.stubserver.LocalServer PORT SEED.json
 */
package com.huawei.android.klt.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String OK_ACCOUNT = "000000";
    static final String OK_SCHOOL = "200";
    static final int OK_PORTAL = 200000;

    /** One request, with what the handlers read from it. */
    static final class Req {
        String method;
        String path;
        Matcher match;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> form = new LinkedHashMap<>();
        JsonObject json;
        /** The request body as sent (also when it is not a JSON object). */
        String body = "";
        /** The request body's bytes (a file's, unchanged). */
        byte[] raw = new byte[0];
        String userId;
        HttpExchange exchange;

        String q(String key) {
            String v = query.get(key);
            return v == null ? form.getOrDefault(key, "") : v;
        }

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        int intQ(String key, int def) {
            try {
                return Integer.parseInt(q(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** An answer: status and JSON body. */
    record Reply(int status, Object body) {
        static Reply ok(Object body) {
            return new Reply(200, body);
        }
    }

    interface Handler {
        Reply handle(Req req);
    }

    private record Route(String method, Pattern path, boolean open, Handler handler) {
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private FrontDoor front;
    /** Requests being served, and when the last one came or was answered (for quiet()). */
    private final AtomicInteger serving = new AtomicInteger();
    private volatile long lastServed = System.currentTimeMillis();

    public LocalServer(Store store) {
        this.store = store;
        addRoutes();
    }

    public static LocalServer start(int port, Path seedJson) throws IOException {
        LocalServer s = new LocalServer(Store.load(seedJson));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        s.front = FrontDoor.open(port, s.server.getAddress().getPort(), LiveStompSocket.serve(s.store));
        return s;
    }

    public void stop() {
        if (server != null) {
            front.close();
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The base address, e.g. http://127.0.0.1:8080 (the value of klt.server). */
    public String url() {
        return "http://127.0.0.1:" + front.port();
    }

    public Store store() {
        return store;
    }

    /** Whether no request is being served and none came or was answered in the last given milliseconds. */
    public boolean quiet(long millis) {
        return serving.get() == 0 && System.currentTimeMillis() - lastServed >= millis;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: LocalServer PORT SEED.json");
            System.exit(2);
        }
        LocalServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("local server at " + s.url() + " (seed " + args[1] + ")");
        Thread.currentThread().join();
    }

    // ---- routes

    void get(String path, boolean open, Handler h) {
        routes.add(new Route("GET", Pattern.compile(path), open, h));
    }

    void post(String path, boolean open, Handler h) {
        routes.add(new Route("POST", Pattern.compile(path), open, h));
    }

    void put(String path, boolean open, Handler h) {
        routes.add(new Route("PUT", Pattern.compile(path), open, h));
    }

    void delete(String path, boolean open, Handler h) {
        routes.add(new Route("DELETE", Pattern.compile(path), open, h));
    }

    private void addRoutes() {
        // start-up bulletin, fetched from the CDN host (sent here by the setting)
        get("/appStartPopupWindowConfig/[^/]+", true, r -> Reply.ok(bulletin()));

        // log-in: picture check (off), verification codes, tokens
        get("/api/accounts/open/login/account/open/code/imagevalid", true,
            r -> Reply.ok(accountEnvelope(OK_ACCOUNT, "success", obj("key", ""))));
        post("/api/accounts(/v2)?/open/login/sms-code", true, r -> sendCode(store.accountByPhone(r.q("phone_number")),
            r.q("phone_number")));
        post("/api/accounts(/v2)?/open/email/verify_code", true, r -> sendCode(store.accountByEmail(r.q("email")),
            r.q("email")));
        post("/api/auth/oauth/token", true, this::token);
        get("/api/accounts/users/me", false, r -> Reply.ok(accountEnvelope(OK_ACCOUNT, "success",
            userJson(store.account(r.userId)))));

        // schools: the log-in screen's school and config, the user's last school, membership
        post("/api/ischool/v1/open/schools/common-current", true, r -> Reply.ok(loginConfig(currentSchool(r))));
        get("/api/ischool/v1/open/jump-school-from-config", true,
            r -> Reply.ok(schoolEnvelope(store.defaultSchool())));
        get("/api/ischool/v1/open/schools/school-details", true, r -> Reply.ok(schoolEnvelope(
            r.q("tenantId").isEmpty() ? currentSchool(r) : store.school(r.q("tenantId")))));
        get("/api/ischool/v1/open/schools/school-all-infos", true, r -> Reply.ok(statusEnvelope(OK_SCHOOL,
            extra(currentSchool(r), "allInfo"))));
        get("/api/ischool/v1/open/schools/water-mark", true, r -> {
            JsonObject school = currentSchool(r);
            return Reply.ok(school != null && school.has("waterMark") ? statusEnvelope(200, school.get("waterMark"))
                : obj("code", 200, "message", "no water mark"));
        });
        get("/api/ischool/v1/schools/last-school-detail", false, r -> Reply.ok(lastSchool(r.userId)));
        get("/api/ischool/v1/members/get-member-is-valid/", false, r -> {
            boolean member = store.membership(r.q("userId").isEmpty() ? r.userId : r.q("userId"), r.q("tenantId")) != null;
            return Reply.ok(statusEnvelope(OK_SCHOOL, String.valueOf(member)));
        });
        get("/api/school/members/selectMemberStatus", false, r -> {
            JsonObject m = store.membership(r.userId, r.q("tenantId"));
            return Reply.ok(m == null ? statusEnvelope("404", null) : statusEnvelope(OK_SCHOOL, Store.str(m, "joinMode")));
        });
        get("/api/ischool/v1/schools/first-schools-all-page", false, this::schoolPage);
        get("/api/school/schools/firstSchoolsApp", false, this::schoolPage);
        get("/api/school/language/setting/open", true, r -> Reply.ok(statusEnvelope(OK_SCHOOL,
            extra(currentSchool(r), "langSetting"))));
        get("/api/school/biz/extendConfig", false, r -> Reply.ok(statusEnvelope(200,
            extra(currentSchool(r), "extendConfig"))));

        // agreements: what the user has signed is kept
        post("/api/ischool/v1/agreements/compare-and-sign-lastest-agreement", false, this::agreements);
        get("/api/ischool/v1/agreements/check-if-sign-lastest-agreement", false, this::convention);
        post("/api/assist/v2/agreement/signSchoolConventionAgreement", false, r -> {
            store.signConvention(r.userId, Store.str(currentSchool(r), "id"));
            return Reply.ok(statusEnvelope(OK_SCHOOL, true));
        });

        // main screen: bottom tabs, version, night care, red dots, configuration values (the portal's tabs,
        // navigations and pages are open: a guest browses the public space without log-in)
        get("/api/portal/api/v1/portal/mobile-template-list", true, r -> Reply.ok(portalEnvelope(
            extraArray(schoolOrCurrent(r, r.q("tenantId")), "bottomTabs"))));
        get("/api/(school|common)/api-app-info/files/v1/open/version", true,
            r -> Reply.ok(obj("resultCode", 20000, "data", store.has("appVersion") ? store.get("appVersion") : "")));
        get("/api/universal/v1/night/care", false, r -> Reply.ok(statusEnvelope(200,
            extra(store.account(r.userId), "nightCare"))));
        get("/api/km/bff/v1/redhot\\s*", false, r -> Reply.ok(statusEnvelope(200, VideoRoutes.redHot(store))));
        get("/api/teamchat/studyteamchat/getTeamRedDot", false, r -> Reply.ok(statusEnvelope(200,
            obj("interactionCard", obj("isExistUnReadMessage", unread(r.userId) > 0)))));
        get("/(api/)?foundation/configProperty/open/value/([^/]+)", true, r -> {
            // one value as "data"; a key that is not configured has no "data"
            JsonElement v = store.object("config").get(r.match.group(2));
            return Reply.ok(v == null ? obj("code", 200, "message", "not configured") : statusEnvelope(200, v));
        });
        get("/api/foundation/v1/open/config/keys/values", true, r -> {
            JsonObject values = new JsonObject();
            for (String key : r.q("keys").split(",")) {
                JsonElement v = store.object("config").get(key.trim());
                if (v != null) {
                    values.add(key.trim(), v);
                }
            }
            return Reply.ok(statusEnvelope(200, values));
        });
        get("/api/school/biz/queryConfig", false, r -> Reply.ok(configValues(List.of(r.q("configTypes").split(",")))));

        // home tab: navigation pages, page cards, more of a card, search, messages, study records
        get("/api/portal/api/v1/portal/navigations", true, r -> Reply.ok(portalEnvelope(
            obj("navigationPages", extraArray(schoolOrCurrent(r, r.q("schoolId")), "navigations")))));
        get("/api/portal/api/v1/portal/pages", true, this::page);
        get("/api/portal/api/v1/portal/manualUpdateMore", false, this::cardMore);
        get("/api/portal/api/v1/portal/isUnisearch", false, r -> Reply.ok(obj("data",
            "true".equals(configValue("portal.isUnisearch")))));
        get("/api/search/v1/search/hotSearch", false, r -> Reply.ok(searchHistoryAndHot(r.userId)));
        get("/api/search/v1/search/clear", false, r -> {
            store.clearSearch(r.userId);
            return Reply.ok(searchHistoryAndHot(r.userId));
        });
        post("/api/portal/api/v1/portal/search/searchAndCategory", false, this::search);
        get("/api/personal-center/getMessageCnt", false, r -> Reply.ok(obj("data", unread(r.userId))));
        get("/api/personal-center/portal/learningTask/getLearningRecords", false, r -> {
            JsonObject rec = null;
            for (JsonElement e : store.array("learningRecords")) {
                if (Store.str(e.getAsJsonObject(), "userId").equals(r.userId)) {
                    rec = e.getAsJsonObject();
                }
            }
            return Reply.ok(obj("resultCode", 200, "data", rec == null ? obj("records", 0, "total", 0) : rec));
        });
        post("/api/universal/v1/liked", false, r -> {
            String id = Store.str(r.json, "resource_id");
            boolean liked = store.toggleLike(r.userId, id, "1".equals(Store.str(r.json, "like_flag")));
            return Reply.ok(statusEnvelope(200, obj("liked", liked, "likeCount", store.likeCount(id))));
        });

        // daily check-in (points): the plainest stand-in, on when the school's pointsSwitch is "1"
        get("/api/point/v1/checkin", false, r -> Reply.ok(statusEnvelope(200, checkInInfo(r))));
        post("/api/point/v1/wish/([^/]+)", false, r -> {
            if ("checkin".equals(r.match.group(1))) {
                store.checkIn(r.userId, java.time.LocalDate.now().toString());
            }
            return Reply.ok(statusEnvelope(200, checkInInfo(r)));
        });

        // push: the plainest stand-in, the endpoint is kept and nothing is ever pushed
        post("/api/universal/v1/CreateApplicationEndpoint", false, r -> {
            store.addPushEndpoint(r.userId, r.json == null ? new JsonObject() : r.json);
            return Reply.ok(statusEnvelope(200, store.pushEndpoints(r.userId).size()));
        });
        get("/api/universal/v1/readAppPush", false, r -> Reply.ok(statusEnvelope(200, true)));
        post("/api/universal/v1/updateCloseStatus", false, r -> Reply.ok(statusEnvelope(200, true)));

        // log-in init: the app calls it at start and every 10 minutes after log-in and reads only
        // the HTTP status; each call is counted per user (the bearer token when one is sent)
        post("/api/auth/login/init", true, r -> {
            String userId = bearerUser(r);
            JsonObject school = currentSchool(r);
            return Reply.ok(accountEnvelope(OK_ACCOUNT, "success", obj("userId", userId,
                "tenantId", school == null ? null : Store.str(school, "id"), "loggedIn", userId != null,
                "initCount", store.loginInit(userId))));
        });

        // uploads kept in the store: error reports (monitoring host, no token), tracking events
        post("/api/uploadops", true, r -> Reply.ok(statusEnvelope(200,
            obj("received", store.addOpsReport(bodyJson(r))))));
        post("/api/message/v1/open/event", true, r -> Reply.ok(statusEnvelope(200,
            obj("received", store.addEvent(bearerUser(r), r.path, bodyJson(r))))));
        post("/api/message/v1/event", false, r -> Reply.ok(statusEnvelope(200,
            obj("received", store.addEvent(r.userId, r.path, bodyJson(r))))));
        post("/api/message/search/v1/open/event/collect", true, r -> Reply.ok(statusEnvelope(200,
            obj("received", store.addEvent(bearerUser(r), r.path, bodyJson(r))))));

        // home page template, school logo, school details, member info, AI status, manager flag,
        // operation activity
        get("/api/portal/api/v1/portal/getPageDetailsById", false, this::pageDetails);
        get("/api/portal/api/v1/portal/school-logo", false, r -> {
            JsonObject school = schoolOrCurrent(r, r.q("schoolId"));
            if (school == null) {
                return Reply.ok(obj("resultCode", 404000, "details", "no school " + r.q("schoolId"), "data", null));
            }
            String logo = Store.str(school, "logo");
            return Reply.ok(portalEnvelope(obj("schoolId", Store.str(school, "id"), "type", r.q("type"),
                "logoUrl", logo, "logUrl", logo)));
        });
        get("/api/school/schools/([^/]+)/?", false, r -> {
            JsonObject school = store.school(r.match.group(1));
            return school == null ? new Reply(404, error("404", "no school " + r.match.group(1)))
                : Reply.ok(schoolJson(school));
        });
        post("/api/school/members/info/highConcurrency", false, this::memberInfo);
        // the AI entrance and the current school's "aiLogo" (KLTAiLogo), null when it has none
        get("/api/ai/micromodel/tenantAiModelStatus", false, r -> Reply.ok(statusEnvelope(OK_SCHOOL,
            obj("aiEntranceVisibleToCurUser", HomeRoutes.hasAssistant(store, r.userId), "aiLogoConfig",
                currentSchool(r) != null && currentSchool(r).has("aiLogo") ? currentSchool(r).get("aiLogo") : null))));
        // the AI tutor's logo settings (KltAiBean): the current school's "aiLogo", none when it has none
        get("/api/ai/v1/ai-config/logo", false, r -> {
            JsonObject school = currentSchool(r);
            return Reply.ok(statusEnvelope(OK_SCHOOL, school != null && school.has("aiLogo") ? school.get("aiLogo") : null));
        });
        get("/api/acl/v1/manager/isReportManger", false, r -> {
            JsonObject m = store.membership(r.userId, Store.str(currentSchool(r), "id"));
            boolean manager = m != null && m.has("reportManager") && m.get("reportManager").getAsBoolean();
            return Reply.ok(statusEnvelope(200, manager));
        });
        get("/api/portal/api/v1/portal/v1/activities-entrance", false, r -> {
            JsonObject school = currentSchool(r);
            return Reply.ok(portalEnvelope(school != null && school.has("activity") ? school.get("activity") : null));
        });

        // the modules' own endpoints, one class each
        StartRoutes.add(this, store);
        SchoolRoutes.add(this, store);
        HomeRoutes.add(this, store);
        LiveRoutes.add(this, store);
        VideoRoutes.add(this, store);
        KnowledgeRoutes.add(this, store);
        CenterRoutes.add(this, store);
        MeRoutes.add(this, store);
        CompreRoutes.add(this, store);
        WidgetRoutes.add(this, store);
    }

    // ---- serving

    private void serve(HttpExchange ex) throws IOException {
        serving.incrementAndGet();
        lastServed = System.currentTimeMillis();
        try {
            answer(ex);
        } finally {
            lastServed = System.currentTimeMillis();
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (RuntimeException e) {
            reply = new Reply(500, error("500", "server error: " + e));
        }
        // a byte[] body is a page or file as it is (an agreement's text, a video), typed by its name; anything else JSON
        boolean file = reply.body() instanceof byte[];
        byte[] body = file ? (byte[]) reply.body() : GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        String fileType = file ? java.net.URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath()) : null;
        ex.getResponseHeaders().set("Content-Type", !file ? "application/json;charset=UTF-8"
            : fileType == null ? "application/octet-stream" : fileType.startsWith("text/") ? fileType + ";charset=UTF-8" : fileType);
        ex.sendResponseHeaders(reply.status(), body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.exchange = ex;
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        parsePairs(ex.getRequestURI().getRawQuery(), req.query);
        req.raw = ex.getRequestBody().readAllBytes();
        String body = new String(req.raw, StandardCharsets.UTF_8);
        req.body = body;
        String type = req.header("Content-Type");
        // only a form's body is pairs to decode; any other body (a signed upload's file) stays as its bytes
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(body, req.form);
        } else if (!body.isBlank()) {
            try {
                JsonElement e = JsonParser.parseString(body);
                req.json = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException notJson) {
                // not JSON: kept as raw and body
            }
        }
        for (Route route : routes) {
            Matcher m = route.path().matcher(req.path);
            if (!route.method().equals(req.method) || !m.matches()) {
                continue;
            }
            req.match = m;
            String auth = req.header("Authorization");
            req.userId = auth.startsWith("Bearer ") ? store.userOf(auth.substring(7).trim()) : null;
            if (!route.open() && req.userId == null) {
                return new Reply(401, error("401", "token missing, invalid or expired"));
            }
            return route.handler().handle(req);
        }
        // printed so that a run shows which calls the stand-in does not answer yet
        System.err.println("local server: 404 " + req.method + " " + req.path);
        return new Reply(404, error("404", "no such endpoint: " + req.method + " " + req.path));
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- envelopes

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject error(String code, String message) {
        return obj("code", code, "message", message, "resultCode", Integer.parseInt(code) * 1000,
            "details", message);
    }

    static JsonObject accountEnvelope(String code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    static JsonObject statusEnvelope(Object code, Object data) {
        return obj("code", code, "message", "success", "data", data);
    }

    static JsonObject portalEnvelope(Object data) {
        return obj("resultCode", OK_PORTAL, "details", "success", "data", data);
    }

    private JsonObject schoolEnvelope(JsonObject school) {
        return school == null ? obj("code", "404", "message", "no school", "data", null)
            : obj("code", OK_SCHOOL, "message", "success", "data", schoolJson(school));
    }

    // ---- handlers

    /** The user of the bearer token on a request to an open path, or null. */
    private String bearerUser(Req r) {
        String auth = r.header("Authorization");
        return auth.startsWith("Bearer ") ? store.userOf(auth.substring(7).trim()) : null;
    }

    /** The body as JSON: the object, else any JSON value, else the text as sent. */
    static JsonElement bodyJson(Req r) {
        if (r.json != null) {
            return r.json;
        }
        try {
            return JsonParser.parseString(r.body);
        } catch (RuntimeException notJson) {
            return GSON.toJsonTree(r.body);
        }
    }

    private JsonElement bulletin() {
        return store.has("bulletin") ? store.get("bulletin") : obj("switchConfig", false, "configDetail", new JsonArray());
    }

    private Reply sendCode(JsonObject account, String to) {
        if (account == null) {
            return Reply.ok(accountEnvelope("030002", "account not found: " + to, null));
        }
        store.codeSent(to);
        return Reply.ok(accountEnvelope(OK_ACCOUNT, "success", "sent " + store.codesSentTo(to)));
    }

    /** The token endpoint: sms_code (phone or e-mail), password and refresh_token grants. */
    private Reply token(Req r) {
        String grant = r.q("grant_type");
        JsonObject account;
        switch (grant) {
            case "sms_code": {
                boolean byEmail = !r.q("email").isEmpty();
                account = byEmail ? store.accountByEmail(r.q("email")) : store.accountByPhone(r.q("phone_number"));
                if (account == null || !Store.str(account, "password").equals(r.q("verification_code"))) {
                    // the wording the app matches to show its own "code incorrect or expired" text
                    String text = byEmail ? "邮箱验证码错误或已失效" : "短信验证码错误或已失效";
                    return new Reply(400, obj("code", "030012", "error", "invalid_grant", "error_description", text,
                        "message", text));
                }
                break;
            }
            case "password":
                account = store.accountByLogin(r.q("username"));
                if (account == null || !Store.str(account, "password").equals(r.q("password"))) {
                    return new Reply(400, obj("code", "030012", "error", "invalid_grant",
                        "error_description", "账号或密码错误", "message", "账号或密码错误"));
                }
                break;
            case "authorization_code":
                // the link without password (codeToken): a one-time code of StartRoutes' seed part
                account = StartRoutes.takeFreeLoginCode(store, r.q("code"));
                if (account == null) {
                    return new Reply(400, obj("code", "030012", "error", "invalid_grant",
                        "error_description", "code invalid or used", "message", "code invalid or used"));
                }
                break;
            case "refresh_token": {
                String userId = store.takeRefreshToken(r.q("refresh_token"));
                account = userId == null ? null : store.account(userId);
                if (account == null) {
                    return new Reply(401, obj("code", "401", "error", "invalid_token",
                        "error_description", "refresh token invalid", "message", "refresh token invalid"));
                }
                break;
            }
            default:
                return new Reply(400, obj("code", "400", "error", "unsupported_grant_type",
                    "error_description", "unsupported grant_type: " + grant, "message", "unsupported grant_type"));
        }
        String userId = Store.str(account, "userId");
        String[] t = store.issueTokens(userId);
        return Reply.ok(obj("code", OK_ACCOUNT, "message", "success", "accessToken", t[0], "refreshToken", t[1],
            "expiresIn", Long.parseLong(t[2]), "userId", userId, "userName", Store.str(account, "name"),
            "firstLogin", false));
    }

    JsonObject userJson(JsonObject a) {
        if (a == null) {
            return null;
        }
        return obj("id", Store.str(a, "userId"), "realName", Store.str(a, "name"),
            "nickName", Store.str(a, "nickName").isEmpty() ? Store.str(a, "name") : Store.str(a, "nickName"),
            "mobile", Store.str(a, "phone"), "county_code", Store.str(a, "countryCode"), "email", Store.str(a, "email"),
            "gender", Store.str(a, "gender"),
            "avatarUrl", Store.str(a, "avatar"));
    }

    /** A school as SchoolBean reads it; the seed's extra parts (tabs, pages, settings) stay out. */
    private static JsonObject schoolJson(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String key : List.of("id", "name", "nameEn", "domain", "description", "openSchool", "loginMethod",
            "loginScenarioType", "version", "memberLicense", "schoolCode", "parentSchoolId")) {
            if (s.has(key)) {
                o.add(key, s.get(key));
            }
        }
        if (s.has("logo")) {
            o.addProperty("mobileLogoUrl", Store.str(s, "logo"));
        }
        o.addProperty("licenseToSell", s.has("licenseToSell") ? s.get("licenseToSell").getAsInt() : 0);
        return o;
    }

    static JsonElement extra(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key) : new JsonObject();
    }

    static JsonArray extraArray(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The school a request is for: the School-Id / tenant_id header the app adds, else the default. */
    JsonObject currentSchool(Req r) {
        for (String h : List.of("School-Id", "tenant_id", "school_id")) {
            JsonObject s = store.school(r.header(h));
            if (s != null) {
                return s;
            }
        }
        String last = r.userId == null ? null : store.lastSchool(r.userId);
        return last != null ? store.school(last) : store.defaultSchool();
    }

    JsonObject schoolOrCurrent(Req r, String schoolId) {
        JsonObject s = store.school(schoolId);
        return s != null ? s : currentSchool(r);
    }

    private JsonObject loginConfig(JsonObject school) {
        JsonArray app = new JsonArray();
        if (school != null) {
            app.add(obj("loginMethod", Store.str(school, "loginMethod").isEmpty() ? "1" : Store.str(school, "loginMethod"),
                "lang", "zh-CN,en-US", "tenantName", Store.str(school, "name"), "logo", Store.str(school, "logo"),
                "background", Store.str(school, "loginBackground"), "isShowPublication", false));
        }
        return obj("result", school != null, "code", 200, "msg", "success", "data",
            obj("app", app, "pc", new JsonArray()));
    }

    /** The user's last school: the one entered last, else the first membership; {} when none. */
    private JsonObject lastSchool(String userId) {
        String last = store.lastSchool(userId);
        JsonObject s = last == null ? null : store.school(last);
        if (s == null) {
            List<JsonObject> mine = store.schoolsOf(userId);
            s = mine.isEmpty() ? null : mine.get(0);
        }
        if (s == null) {
            return new JsonObject();
        }
        store.setLastSchool(userId, Store.str(s, "id"));
        return schoolJson(s);
    }

    private Reply schoolPage(Req r) {
        List<JsonObject> mine = store.schoolsOf(r.userId);
        int page = Math.max(1, r.intQ("page", 1));
        int size = Math.max(1, r.intQ("pageSize", 20));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject school = schoolJson(mine.get(i));
            // asked for roles (roleCodeStrings): whether the user holds one of them in the school ("aclUserRoles")
            if (!r.q("roleCodeStrings").isEmpty()) {
                boolean held = false;
                for (JsonElement e : store.array("aclUserRoles")) {
                    JsonObject u = e.getAsJsonObject();
                    if (Store.str(u, "userId").equals(r.userId) && Store.str(u, "schoolId").equals(Store.str(school, "id"))) {
                        for (JsonElement code : u.getAsJsonArray("roles")) {
                            held |= List.of(r.q("roleCodeStrings").split(",")).contains(code.getAsString());
                        }
                    }
                }
                school.addProperty("isPermission", String.valueOf(held));
            }
            records.add(school);
        }
        int pages = (mine.size() + size - 1) / size;
        return Reply.ok(obj("records", records, "current", page, "pages", pages, "total", mine.size()));
    }

    private Reply agreements(Req r) {
        boolean sign = "2".equals(Store.str(r.json, "signOpeType"));
        List<String> types = new ArrayList<>();
        if (r.json != null && r.json.has("secondaryTypes")) {
            for (JsonElement e : r.json.getAsJsonArray("secondaryTypes")) {
                types.add(e.getAsString());
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : store.array("agreements")) {
            JsonObject a = e.getAsJsonObject();
            String type = Store.str(a, "secondaryType");
            if (!types.isEmpty() && !types.contains(type)) {
                continue;
            }
            if (sign) {
                store.sign(r.userId, type);
            }
            data.add(obj("secondaryType", type, "url", Store.str(a, "url"), "needSign", !store.hasSigned(r.userId, type)));
        }
        return Reply.ok(statusEnvelope(OK_SCHOOL, data));
    }

    private Reply convention(Req r) {
        JsonObject school = currentSchool(r);
        String url = Store.str(school, "conventionUrl");
        boolean signed = store.hasSignedConvention(r.userId, Store.str(school, "id"));
        JsonObject latest = url.isEmpty() ? null : obj("secondaryType", "XTGY", "url", url, "needSign", !signed);
        return Reply.ok(obj("code", OK_SCHOOL, "data", obj("needSign", latest != null && !signed,
            "latestAgreement", latest, "signedAgreement", signed ? latest : null)));
    }

    private JsonObject configValues(List<String> keys) {
        JsonArray data = new JsonArray();
        for (String key : keys) {
            String value = configValue(key.trim());
            if (value != null) {
                data.add(obj("configType", key.trim(), "configValue", value));
            }
        }
        return obj("code", OK_SCHOOL, "message", "success", "data", data);
    }

    private String configValue(String key) {
        JsonElement v = store.object("config").get(key);
        if (v == null || v.isJsonNull()) {
            return null;
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A home page and its cards, as HomePageBean reads them; an unknown id answers the portal's error. */
    private Reply page(Req r) {
        String id = r.q("id");
        JsonObject p = store.pageById(id);
        if (p == null) {
            return Reply.ok(obj("resultCode", 404000, "details", "no page " + id, "data", null));
        }
        JsonObject data = p.deepCopy();
        data.addProperty("id", id);
        if (!data.has("pageDetailsUuid")) {
            data.addProperty("pageDetailsUuid", id);
        }
        if (!data.has("status")) {
            data.addProperty("status", 1);
        }
        if (!data.has("hasRecommend")) {
            data.addProperty("hasRecommend", false);
        }
        if (!data.has("pageDetails")) {
            data.add("pageDetails", new JsonArray());
        }
        // a card shows its first "pageSize" items (default all); the rest come through manualUpdateMore
        for (JsonElement e : data.getAsJsonArray("pageDetails")) {
            JsonObject card = e.getAsJsonObject();
            JsonArray contents = card.has("contents") ? card.getAsJsonArray("contents") : new JsonArray();
            int shown = card.has("pageSize") ? card.get("pageSize").getAsInt() : contents.size();
            card.add("contents", slice(contents, 0, shown));
            card.addProperty("total", contents.size());
            card.addProperty("isShowMore", contents.size() > shown);
            if (!card.has("showName")) {
                card.addProperty("showName", Store.str(card, "name"));
            }
            if (card.has("liveContents")) {
                card.add("liveContents", HomeRoutes.liveItems(store, card.getAsJsonArray("liveContents")));
            }
        }
        return Reply.ok(portalEnvelope(data));
    }

    /**
     * A page's template (PageTempDetailBean): the seeded page, with its English name and school
     * from the school whose navigation lists it; an unknown id answers the portal's error.
     */
    private Reply pageDetails(Req r) {
        String id = r.q("pageId");
        JsonObject p = store.pageById(id);
        if (p == null) {
            return Reply.ok(obj("resultCode", 404000, "details", "no page " + id, "data", null));
        }
        JsonObject school = null;
        JsonObject nav = null;
        for (JsonElement e : store.array("schools")) {
            for (JsonElement n : extraArray(e.getAsJsonObject(), "navigations")) {
                if (nav == null && Store.str(n.getAsJsonObject(), "pageId").equals(id)) {
                    school = e.getAsJsonObject();
                    nav = n.getAsJsonObject();
                }
            }
        }
        if (school == null) {
            school = currentSchool(r);
        }
        String schoolId = Store.str(school, "id");
        String name = Store.str(p, "name").isEmpty() ? Store.str(nav, "name") : Store.str(p, "name");
        String nameEn = !Store.str(p, "nameEn").isEmpty() ? Store.str(p, "nameEn")
            : !Store.str(nav, "nameEn").isEmpty() ? Store.str(nav, "nameEn") : name;
        JsonObject data = obj("id", id, "name", name, "nameEn", nameEn, "moduleId", Store.str(p, "moduleId"),
            "schoolId", schoolId, "tenantId", schoolId,
            "status", p.has("status") ? p.get("status").getAsInt() : 1,
            "pageDetailsUuid", Store.str(p, "pageDetailsUuid").isEmpty() ? id : Store.str(p, "pageDetailsUuid"),
            "isDecoratePlateCard", p.has("isDecoratePlateCard") && p.get("isDecoratePlateCard").getAsBoolean());
        return Reply.ok(portalEnvelope(data));
    }

    /**
     * The user's department in the current school (KltDeptInfoBean), only the fields asked for in
     * queryFieldList (all three when it is absent); data is null when the user is not a member.
     */
    private Reply memberInfo(Req r) {
        JsonObject school = currentSchool(r);
        JsonObject m = store.membership(r.userId, Store.str(school, "id"));
        if (m == null) {
            return Reply.ok(obj("code", OK_SCHOOL, "message", "not a member", "data", null));
        }
        List<String> fields = new ArrayList<>();
        if (r.json != null && r.json.has("queryFieldList") && r.json.get("queryFieldList").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("queryFieldList")) {
                fields.add(e.getAsString());
            }
        } else {
            fields.addAll(List.of("deptId", "deptName", "deptNameEn"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", r.userId);
        data.addProperty("tenantId", Store.str(school, "id"));
        for (String f : fields) {
            data.addProperty(f, Store.str(m, f));
        }
        return Reply.ok(statusEnvelope(OK_SCHOOL, data));
    }

    /** More items of one card, a page at a time (currPage from 1). */
    private Reply cardMore(Req r) {
        JsonObject p = store.pageById(r.q("pageDetailsUuid"));
        JsonObject card = null;
        for (JsonObject page : p != null ? List.of(p) : allPages()) {
            for (JsonElement e : page.has("pageDetails") ? page.getAsJsonArray("pageDetails") : new JsonArray()) {
                if (Store.str(e.getAsJsonObject(), "cardId").equals(r.q("cardId"))) {
                    card = e.getAsJsonObject();
                }
            }
        }
        if (card == null) {
            return Reply.ok(obj("resultCode", 404000, "details", "no card " + r.q("cardId"), "data", null));
        }
        JsonArray contents = card.has("contents") ? card.getAsJsonArray("contents") : new JsonArray();
        // a status filter (comma list, e.g. a class list's tab) keeps the items of those statuses
        if (!r.q("status").isEmpty()) {
            List<String> statuses = List.of(r.q("status").split(","));
            JsonArray kept = new JsonArray();
            contents.forEach(e -> {
                if (statuses.contains(Store.str(e.getAsJsonObject(), "status"))) {
                    kept.add(e);
                }
            });
            contents = kept;
        }
        int page = Math.max(1, r.intQ("currPage", 1));
        int size = Math.max(1, r.intQ("pageSize", 10));
        JsonArray shown = new JsonArray();
        // a short video item carries its video of the store (author, address, counts), which the player reads
        for (JsonElement e : slice(contents, (page - 1) * size, size)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject v = "video".equals(Store.str(item, "resourceType")) ? VideoRoutes.video(store, Store.str(item, "id")) : null;
            if (v != null) {
                VideoRoutes.videoJson(this, store, v).entrySet().forEach(f -> {
                    if (!item.has(f.getKey())) {
                        item.add(f.getKey(), f.getValue());
                    }
                });
            }
            shown.add(item);
        }
        // the list under both names the "more" beans read ("contents", and "data" for LearningMapBean)
        return Reply.ok(portalEnvelope(obj("total", contents.size(), "totalSize", contents.size(),
            "contents", shown, "data", shown)));
    }

    private List<JsonObject> allPages() {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : store.object("pages").entrySet()) {
            list.add(e.getValue().getAsJsonObject());
        }
        return list;
    }

    static JsonArray slice(JsonArray a, int from, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(a.size(), from + count); i++) {
            out.add(a.get(i).deepCopy());
        }
        return out;
    }

    private JsonObject searchHistoryAndHot(String userId) {
        List<String> hot = new ArrayList<>();
        for (JsonElement e : store.array("hotSearch")) {
            hot.add(e.getAsString());
        }
        return portalEnvelope(obj("history", store.searchHistory(userId), "hotSearch", hot));
    }

    /** Searches the seeded cards' items by name; the word joins the user's history. */
    private Reply search(Req r) {
        String word = Store.str(r.json, "keyword").trim();
        if (!word.isEmpty()) {
            store.addSearch(r.userId, word);
        }
        JsonArray hits = new JsonArray();
        java.util.Set<String> found = new java.util.HashSet<>();
        for (JsonObject page : allPages()) {
            for (JsonElement c : page.has("pageDetails") ? page.getAsJsonArray("pageDetails") : new JsonArray()) {
                JsonObject card = c.getAsJsonObject();
                for (JsonElement i : card.has("contents") ? card.getAsJsonArray("contents") : new JsonArray()) {
                    // an item that several cards hold is one hit
                    if (Store.str(i.getAsJsonObject(), "name").toLowerCase().contains(word.toLowerCase())
                        && found.add(Store.str(i.getAsJsonObject(), "id"))) {
                        hits.add(HomeRoutes.searchCard(card, i.getAsJsonObject()));
                    }
                }
            }
        }
        int page = Math.max(1, r.json != null && r.json.has("currPage") ? r.json.get("currPage").getAsInt() : 1);
        int size = Math.max(1, r.json != null && r.json.has("pageSize") ? r.json.get("pageSize").getAsInt() : 10);
        return Reply.ok(portalEnvelope(obj("uniqueKey", word, "count", hits.size(),
            "list", slice(hits, (page - 1) * size, size))));
    }

    private JsonObject checkInInfo(Req r) {
        JsonElement config = extra(currentSchool(r), "extendConfig");
        boolean on = config.isJsonObject() && "1".equals(Store.str(config.getAsJsonObject(), "pointsSwitch"));
        return obj("turnOn", on, "keepDaysOfPoint", store.checkInDays(r.userId), "wishesTurnOn", false,
            "wishesNumber", 0, "avatarUrls", new JsonArray());
    }

    private int unread(String userId) {
        int n = 0;
        for (JsonElement e : store.array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (Store.str(m, "userId").equals(userId) && !(m.has("read") && m.get("read").getAsBoolean())) {
                n++;
            }
        }
        return n;
    }
}
