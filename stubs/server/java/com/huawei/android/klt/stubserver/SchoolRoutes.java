package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.statusEnvelope;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The local server's endpoints for school and manage: create, join, manage the school, members, invites, reviews,
 * edition. Seed part seed.d/school.json:
 *   "schoolAdmins":    [{"userId", "schoolId", "superAdmin", "admin"}] (who administers which school),
 *   "thirdAccounts":   [{"userId", "platformType", "thirdAccountId", "openId"}],
 *   "joinableSchools": [school...] (schools that the seeded account may join; added to "schools" on joining),
 *   "inviteCodes":     [{"code", "schoolId", "review"}] (review: joining waits for an admin),
 *   "deregistrations": [] and "joinRequests": [] (filled with what the app posts).
 */
final class SchoolRoutes {
    private SchoolRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // account cancellation: third-party accounts, schools the user administers, code, deregistration
        s.get("/api/accounts/user/to/third_accoount", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.array("thirdAccounts")) {
                if (Store.str(e.getAsJsonObject(), "userId").equals(r.userId)) {
                    list.add(e);
                }
            }
            return LocalServer.Reply.ok(obj("code", "000000", "message", "success", "data", list));
        });
        s.post("/api/personal-center/account/judge", false,
            r -> LocalServer.Reply.ok(statusEnvelope("200", permits(store, r.userId))));
        s.post("/api/personal-center/account/getVerifyCode", false, r -> {
            JsonObject a = store.account(r.userId);
            store.codeSent(Store.str(a, "phone").isEmpty() ? Store.str(a, "email") : Store.str(a, "phone"));
            return LocalServer.Reply.ok(obj("data", true, "details", "success"));
        });
        s.post("/api/personal-center/account/deregister", false, r -> {
            JsonObject a = store.account(r.userId);
            String to = Store.str(a, "phone").isEmpty() ? Store.str(a, "email") : Store.str(a, "phone");
            if (store.codesSentTo(to) == 0 || !Store.str(a, "password").equals(r.q("code"))) {
                return LocalServer.Reply.ok(obj("data", false, "details", "Verification code incorrect or expired"));
            }
            if (permits(store, r.userId).size() > 0) {
                return LocalServer.Reply.ok(obj("data", false, "details", "Hand over your schools first"));
            }
            store.array("deregistrations").add(obj("userId", r.userId, "reason", r.q("reason")));
            return LocalServer.Reply.ok(obj("data", true, "details", "success"));
        });

        // join a school by invite code
        s.post("/api/school/code/joinSchoolApp", false, r -> LocalServer.Reply.ok(join(store, r)));
    }

    /** The schools that the user administers, as PermitBean reads them. */
    static JsonArray permits(Store store, String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("schoolAdmins")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject school = school(store, Store.str(m, "schoolId"));
            if (Store.str(m, "userId").equals(userId) && school != null) {
                list.add(obj("tenantId", Store.str(school, "id"), "schoolName", Store.str(school, "name"),
                    "mobileLogoUrl", Store.str(school, "logo"), "superAdmin", m.has("superAdmin")
                        && m.get("superAdmin").getAsBoolean(), "admin", m.has("admin") && m.get("admin").getAsBoolean(),
                    "permitDelete", false));
            }
        }
        return list;
    }

    /** A seeded school or one that may be joined. */
    static JsonObject school(Store store, String id) {
        JsonObject s = store.school(id);
        if (s != null) {
            return s;
        }
        for (JsonElement e : store.array("joinableSchools")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A school as SchoolBean reads it. */
    static JsonObject schoolBean(JsonObject s) {
        return obj("id", Store.str(s, "id"), "name", Store.str(s, "name"), "nameEn", Store.str(s, "nameEn"),
            "description", Store.str(s, "description"), "openSchool", Store.str(s, "openSchool"),
            "loginMethod", Store.str(s, "loginMethod"));
    }

    /** JoinSchoolData: "200" joined, "205" already a member, "201" waits for review, "200005" unknown code. */
    private static JsonObject join(Store store, LocalServer.Req r) {
        JsonObject code = null;
        for (JsonElement e : store.array("inviteCodes")) {
            if (Store.str(e.getAsJsonObject(), "code").equalsIgnoreCase(r.q("code"))) {
                code = e.getAsJsonObject();
            }
        }
        JsonObject school = code == null ? null : school(store, Store.str(code, "schoolId"));
        if (school == null) {
            return obj("code", "200005", "msg", "The invite code does not exist", "data", null);
        }
        String schoolId = Store.str(school, "id");
        JsonElement body = LocalServer.bodyJson(r);
        String realName = body.isJsonObject() ? Store.str(body.getAsJsonObject(), "realName") : "";
        synchronized (store) {
            if (store.membership(r.userId, schoolId) != null) {
                return obj("code", "205", "msg", "Already a member", "data", obj("school", schoolBean(school)));
            }
            if (code.has("review") && code.get("review").getAsBoolean()) {
                store.array("joinRequests").add(obj("userId", r.userId, "schoolId", schoolId, "realName", realName,
                    "remark", r.q("remark"), "joiningMode", r.q("joiningMode"), "status", "pending"));
                return obj("code", "201", "msg", "Waiting for review", "data", null);
            }
            if (store.school(schoolId) == null) {
                store.array("schools").add(school);
            }
            store.array("memberships").add(obj("userId", r.userId, "schoolId", schoolId, "joinMode", "2",
                "realName", realName));
        }
        return obj("code", "200", "msg", "success", "data", obj("school", schoolBean(school)));
    }
}
