package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.accountEnvelope;
import static com.huawei.android.klt.stubserver.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The local server's endpoints for the start: splash, guide, log-in variants, school pick, access limits, main screen.
 * Seed part seed.d/start.json:
 *   "freeLoginCodes":  {"<code>": "<userId>"}: one-time codes of the link without password (codeToken), taken by
 *                      the token endpoint's authorization_code grant;
 *   "qrLoginSessions": [{"sessionId", "client"}]: PC log-ins waiting for a scan; the app scans, then confirms or
 *                      cancels; each session keeps "state" (scanned, confirmed, cancelled) and "userId".
 *   "appVersion":      the newest app version (the version check); the seed's is the app's own, so no update shows;
 *   "apkFiles":        {"<file name>": "<base64 bytes>"}: the packages that an appVersion's url (/start/apk/<name>) names;
 *   "activityBrowsed": {"<userId>": ["<activity code>"]}: the activity pop-ups the user has seen (has-browsed);
 *   "startDialogs":    the data that makes MainActivity's start-up dialogs show, put in place by StartDialogsTest:
 *                      an account that has signed no agreement (with its "nightCare"), its membership, the
 *                      school's convention (conventionUrl, served by /start/convention, conventionText, its title
 *                      config), a newer appVersion and the school's activity.
 */
final class StartRoutes {
    /** The account-service code of a QR session that is unknown, already used or not scanned by this user. */
    static final String QR_INVALID = "030027";

    private StartRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // the school of a tenant link (TransferActivity); the app asks before log-in
        s.get("/api/ischool/v1/schools/select-school-domain-for-front", true, r -> {
            JsonObject school = store.school(r.q("tenantId"));
            return LocalServer.Reply.ok(school == null ? obj("code", "404", "message", "no school " + r.q("tenantId"))
                : LocalServer.statusEnvelope(LocalServer.OK_SCHOOL, school(school)));
        });
        // the public school list (PublicSchoolListActivity, and the recommended schools of the school list after
        // log-in): the open schools, a page at a time
        s.get("/api/ischool/v1/open/open-schools", true, r -> openSchools(store, r));
        s.get("/api/ischool/v1/schools/open-school-user", false, r -> openSchools(store, r));
        addScanLogin(s, store);
        // HUAWEI ID log-in: the authorization page signs in the seed's first "huawei" third account (school.json's
        // "thirdAccounts") and sends the browser to the callback with a one-time code, which the app then trades for
        // tokens (LoginData)
        s.get("/api/auth/open/third/huawei/authorization_code", true, r -> {
            String code = null;
            synchronized (store) {
                for (JsonElement e : store.array("thirdAccounts")) {
                    if ("huawei".equals(Store.str(e.getAsJsonObject(), "platformType"))) {
                        code = "hw-" + java.util.UUID.randomUUID();
                        e.getAsJsonObject().addProperty("loginCode", code);
                        break;
                    }
                }
            }
            if (code == null) {
                return new LocalServer.Reply(404, LocalServer.error("404", "no HUAWEI ID to sign in with"));
            }
            r.exchange.getResponseHeaders().set("Location", s.url() + "/api/auth/open/third/hw/callback?code=" + code
                + "&state=huawei");
            return new LocalServer.Reply(302, new byte[0]);
        });
        s.post("/api/auth/open/thirdlogin/v1/accesstoken/?", true, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            String code = body.isJsonObject() ? Store.str(body.getAsJsonObject(), "code") : "";
            JsonObject third = null;
            synchronized (store) {
                for (JsonElement e : store.array("thirdAccounts")) {
                    if (!code.isEmpty() && code.equals(Store.str(e.getAsJsonObject(), "loginCode"))) {
                        third = e.getAsJsonObject();
                        third.remove("loginCode");
                    }
                }
            }
            JsonObject account = third == null ? null : store.account(Store.str(third, "userId"));
            if (account == null) {
                return LocalServer.Reply.ok(obj("code", "030012", "message", "code invalid or used", "data", null));
            }
            String userId = Store.str(account, "userId");
            String[] t = store.issueTokens(userId);
            return LocalServer.Reply.ok(obj("code", "200", "message", "success", "data", obj("accessToken", t[0],
                "refreshToken", t[1], "expiresIn", Long.parseLong(t[2]), "userId", userId,
                "userName", Store.str(account, "name"), "thirdAccountId", Store.str(third, "thirdAccountId"),
                "thirdPlatformType", "huawei", "firstLogin", false)));
        });
        // the text of a school's convention (the agreement MainActivity asks to sign), at the school's conventionUrl
        s.get("/start/convention/([^/]+)\\.html", true, r -> {
            JsonObject school = store.school(r.match.group(1));
            return school == null || !school.has("conventionText")
                ? new LocalServer.Reply(404, LocalServer.error("404", "no convention " + r.match.group(1)))
                : LocalServer.Reply.ok(Store.str(school, "conventionText").getBytes(StandardCharsets.UTF_8));
        });
        // an app package of the version check's url (the update dialog's "Update now" downloads it), from the seed's
        // "apkFiles"
        s.get("/start/apk/([^/]+)", true, r -> {
            JsonElement file = store.object("apkFiles").get(r.match.group(1));
            return file == null ? new LocalServer.Reply(404, LocalServer.error("404", "no apk " + r.match.group(1)))
                : LocalServer.Reply.ok(java.util.Base64.getDecoder().decode(file.getAsString()));
        });
        // whether the user has seen the school's activity pop-up before
        s.get("/api/portal/api/v1/portal/v1/has-browsed", false, r -> {
            JsonElement seen = store.object("activityBrowsed").get(r.userId);
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(seen != null && seen.isJsonArray()
                && seen.getAsJsonArray().contains(new JsonPrimitive(r.q("code")))));
        });
    }

    private static LocalServer.Reply openSchools(Store store, LocalServer.Req r) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : store.array("schools")) {
            if ("1".equals(Store.str(e.getAsJsonObject(), "openSchool"))) {
                open.add(e.getAsJsonObject());
            }
        }
        int page = Math.max(1, r.intQ("pageNumber", 1));
        int size = Math.max(1, r.intQ("pageSize", 20));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(open.size(), page * size); i++) {
            records.add(school(open.get(i)));
        }
        return LocalServer.Reply.ok(LocalServer.statusEnvelope(LocalServer.OK_SCHOOL, obj("records", records,
            "current", page, "pages", (open.size() + size - 1) / size, "total", open.size())));
    }

    private static void addScanLogin(LocalServer s, Store store) {
        // approve a PC log-in by QR code: scan, then confirm or cancel
        s.post("/api/auth/rest/v1/qrcode.login/scan", false, r -> {
            JsonObject session = qrSession(store, r.q("qrCodeSessionId"));
            synchronized (store) {
                if (session == null || session.has("state")) {
                    return LocalServer.Reply.ok(accountEnvelope(QR_INVALID, "qr code invalid or expired", null));
                }
                session.addProperty("state", "scanned");
                session.addProperty("userId", r.userId);
            }
            return LocalServer.Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success",
                obj("qrCodeSessionId", Store.str(session, "sessionId"), "client", Store.str(session, "client"))));
        });
        s.post("/api/auth/rest/v1/qrcode.login/(confirm|cancel)", false, r -> {
            JsonObject session = qrSession(store, r.q("qrCodeSessionId"));
            synchronized (store) {
                if (session == null || !"scanned".equals(Store.str(session, "state"))
                    || !Store.str(session, "userId").equals(r.userId)) {
                    return LocalServer.Reply.ok(accountEnvelope(QR_INVALID, "qr code invalid or expired", null));
                }
                session.addProperty("state", "confirm".equals(r.match.group(1)) ? "confirmed" : "cancelled");
            }
            return LocalServer.Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success",
                obj("qrCodeSessionId", Store.str(session, "sessionId"))));
        });
    }

    /** The account of a free-login code, which is used up by this call; null for an unknown or used code. */
    static JsonObject takeFreeLoginCode(Store store, String code) {
        synchronized (store) {
            JsonElement userId = store.object("freeLoginCodes").remove(code);
            return userId == null || userId.isJsonNull() ? null : store.account(userId.getAsString());
        }
    }

    /** A school as SchoolBean reads it. */
    static JsonObject school(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String key : List.of("id", "name", "nameEn", "domain", "description", "openSchool", "loginMethod",
            "loginScenarioType")) {
            if (s.has(key)) {
                o.add(key, s.get(key));
            }
        }
        if (s.has("logo")) {
            o.addProperty("mobileLogoUrl", Store.str(s, "logo"));
        }
        return o;
    }

    static JsonObject qrSession(Store store, String sessionId) {
        synchronized (store) {
            for (JsonElement e : store.array("qrLoginSessions")) {
                if (Store.str(e.getAsJsonObject(), "sessionId").equals(sessionId)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }
}
