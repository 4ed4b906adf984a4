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
 *   "inviteCodes":     [{"code", "schoolId", "deptId", "review", "endTime"}] (review: joining waits for an admin;
 *                      asking for a department's code adds one valid for seven days),
 *   "groups":          [{"id", "name", "nameEn", "tenantId", "parentGroupId", "subGroupCount"}] (departments),
 *   "joinRequests":    [{"id", "userId", "userName", "schoolId", "remark", "approvalStatus", "createTime"}]
 *                      (requests to join; approvalStatus WAITING, SUCCESS or FAILED; joining by a code that
 *                      needs review adds one),
 *   "equity":          {"tiers": [{"privilege": {...}, "funcs": [...]}], "expansion": [EquityInfoDTO...]}
 *                      (the editions on sale with their purchase pages, relative to the server; buying happens
 *                      on those pages, so nothing here marks a school as paid),
 *   "schoolPeople":    [{"userId", "name", "phone", "email", "gender"}] (people besides the seed's accounts),
 *   "schoolMembers":   [{"userId", "schoolId", "joinMode", "deptId", "position", "status"}] (members besides the
 *                      seed's memberships),
 *   "deregistrations": [] (filled with what the app posts).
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

        // join requests of the current school: count, list by status, approve or reject
        s.get("/api/school/Invitation/count", false, r -> {
            int waiting = requests(store, Store.str(s.schoolOrCurrent(r, r.q("tenantId")), "id"), "WAITING").size();
            return LocalServer.Reply.ok(statusEnvelope("200", obj("waitingCount", waiting, "beingApprovedCount", 0)));
        });
        s.get("/api/school/Invitation/select", false, r -> {
            JsonArray all = requests(store, Store.str(s.schoolOrCurrent(r, r.q("tenantId")), "id"),
                r.q("approvalStatus").isEmpty() ? "WAITING" : r.q("approvalStatus"));
            return LocalServer.Reply.ok(statusEnvelope("200", obj("total", all.size(),
                "records", LocalServer.slice(all, r.intQ("index", 0), r.intQ("pageSize", 20)))));
        });
        s.post("/api/school/Invitation/validates", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            if (!body.isJsonObject() || !body.getAsJsonObject().has("invitationIds")
                || !body.getAsJsonObject().has("validates")) {
                return new LocalServer.Reply(400, LocalServer.error("400", "invitationIds and validates are required"));
            }
            JsonObject b = body.getAsJsonObject();
            boolean agree = b.get("validates").getAsBoolean();
            String schoolId = Store.str(s.currentSchool(r), "id");
            int done = 0;
            synchronized (store) {
                for (JsonElement id : b.getAsJsonArray("invitationIds")) {
                    for (JsonElement e : store.array("joinRequests")) {
                        JsonObject q = e.getAsJsonObject();
                        if (Store.str(q, "id").equals(id.getAsString()) && Store.str(q, "schoolId").equals(schoolId)
                            && "WAITING".equals(Store.str(q, "approvalStatus"))) {
                            q.addProperty("approvalStatus", agree ? "SUCCESS" : "FAILED");
                            q.addProperty("approvalName", Store.str(store.account(r.userId), "name"));
                            if (b.has("deptId")) {
                                q.add("deptId", b.get("deptId"));
                            }
                            if (agree) {
                                store.array("memberships").add(obj("userId", Store.str(q, "userId"), "schoolId",
                                    schoolId, "joinMode", "2", "realName", Store.str(q, "userName")));
                            }
                            done++;
                        }
                    }
                }
            }
            return LocalServer.Reply.ok(obj("code", "200", "msg", "", "data", done));
        });

        // the school editions on sale and the expansions, with purchase pages on this server
        s.get("/api/assist/privilege/queryPrivilegeAndFunctionInfosForApp", false, r -> {
            JsonArray tiers = new JsonArray();
            for (JsonElement e : LocalServer.extraArray(store.object("equity"), "tiers")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonObject p = t.getAsJsonObject("privilege");
                p.addProperty("purchaseLinkageH5", s.url() + Store.str(p, "purchaseLinkageH5"));
                tiers.add(t);
            }
            return LocalServer.Reply.ok(obj("code", "200", "message", "success", "result", true,
                "data", obj("privilegeAndPrivilegeFuncVos", tiers)));
        });
        s.get("/api/assist/privilege/queryPrivilegeTypes", false, r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : LocalServer.extraArray(store.object("equity"), "expansion")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("purchaseLinkageH5", s.url() + Store.str(item, "purchaseLinkageH5"));
                items.add(item);
            }
            return LocalServer.Reply.ok(obj("code", "200", "message", "success", "data", items));
        });

        // departments of the current school: the top level (parentGroupId empty) or all
        s.get("/api/school/groups/", false, r -> {
            String schoolId = Store.str(s.schoolOrCurrent(r, r.q("tenantId")), "id");
            JsonArray all = new JsonArray();
            for (JsonElement e : store.array("groups")) {
                if (Store.str(e.getAsJsonObject(), "tenantId").equals(schoolId)) {
                    all.add(e);
                }
            }
            int pageSize = Math.max(1, r.intQ("pageSize", 20));
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(obj("current", page, "pages", (all.size() + pageSize - 1) / pageSize,
                "total", all.size(), "records", LocalServer.slice(all, (page - 1) * pageSize, pageSize)));
        });

        // a department's invite code (made on first request, valid for seven days)
        s.get("/api/school/code/(?!updateOne$)([^/]+)", false, r -> {
            JsonObject school = store.school(r.match.group(1));
            if (school == null || store.membership(r.userId, Store.str(school, "id")) == null) {
                return LocalServer.Reply.ok(obj("code", "403", "msg", "Not a member of this school", "data", null));
            }
            String schoolId = Store.str(school, "id");
            String deptId = r.q("deptId");
            JsonObject code = null;
            synchronized (store) {
                for (JsonElement e : store.array("inviteCodes")) {
                    JsonObject c = e.getAsJsonObject();
                    if (Store.str(c, "schoolId").equals(schoolId) && Store.str(c, "deptId").equals(deptId)) {
                        code = c;
                    }
                }
                if (code == null) {
                    java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern(
                        "yyyy-MM-dd HH:mm:ss");
                    java.time.LocalDateTime now = java.time.LocalDateTime.now();
                    code = obj("code", String.format("%08X", (schoolId + "/" + deptId).hashCode()), "schoolId",
                        schoolId, "deptId", deptId, "review", false, "startTime", now.format(f),
                        "endTime", now.plusDays(7).format(f));
                    store.array("inviteCodes").add(code);
                }
            }
            JsonObject root = null;
            for (JsonElement e : store.array("groups")) {
                if (Store.str(e.getAsJsonObject(), "id").equals(deptId)) {
                    root = e.getAsJsonObject();
                }
            }
            return LocalServer.Reply.ok(obj("code", "200", "msg", "success", "data", obj("code", Store.str(code, "code"),
                "invitationLink", s.url() + "/ih5-class/joinCollegePage.htm?code=" + Store.str(code, "code"),
                "isRootDept", root != null && Store.str(root, "parentGroupId").isEmpty(),
                "schoolName", Store.str(school, "name"), "schoolNameEn", Store.str(school, "nameEn"),
                "startTime", Store.str(code, "startTime"), "endTime", Store.str(code, "endTime"))));
        });

        // the members of a school (the seed's memberships, then the seeded members), and users by id
        s.get("/api/school/schools/([^/]+)/members/", false, r -> {
            String schoolId = r.match.group(1);
            JsonArray all = new JsonArray();
            for (String key : new String[] {"memberships", "schoolMembers"}) {
                for (JsonElement e : store.array(key)) {
                    JsonObject m = e.getAsJsonObject();
                    if (Store.str(m, "schoolId").equals(schoolId)) {
                        JsonObject group = null;
                        for (JsonElement g : store.array("groups")) {
                            if (Store.str(g.getAsJsonObject(), "id").equals(Store.str(m, "deptId"))) {
                                group = g.getAsJsonObject();
                            }
                        }
                        all.add(obj("member", obj("id", schoolId + "-" + Store.str(m, "userId"), "userId",
                            Store.str(m, "userId"), "position", Store.str(m, "position"), "status",
                            Store.str(m, "status").isEmpty() ? "1" : Store.str(m, "status"),
                            "joiningMode", Store.str(m, "joinMode")), "group", group));
                    }
                }
            }
            int pageSize = Math.max(1, r.intQ("pageSize", 20));
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(statusEnvelope("200", obj("current", page, "pages",
                (all.size() + pageSize - 1) / pageSize, "total", all.size(),
                "records", LocalServer.slice(all, (page - 1) * pageSize, pageSize))));
        });
        s.post("/api/accounts/ids/all/users/", false, r -> {
            JsonArray users = new JsonArray();
            JsonElement ids = LocalServer.bodyJson(r);
            if (ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject a = store.account(id.getAsString());
                    for (JsonElement e : store.array("schoolPeople")) {
                        if (a == null && Store.str(e.getAsJsonObject(), "userId").equals(id.getAsString())) {
                            a = e.getAsJsonObject();
                        }
                    }
                    if (a != null) {
                        users.add(obj("id", Store.str(a, "userId"), "realName", Store.str(a, "name"),
                            "nickName", Store.str(a, "nickName"), "mobile", Store.str(a, "phone"),
                            "email", Store.str(a, "email"), "gender", Store.str(a, "gender"),
                            "avatarUrl", Store.str(a, "avatar")));
                    }
                }
            }
            return LocalServer.Reply.ok(obj("code", "000000", "message", "success", "data", users));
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

    /** The join requests of a school with the given status, newest first. */
    static JsonArray requests(Store store, String schoolId, String status) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.array("joinRequests")) {
                JsonObject q = e.getAsJsonObject();
                if (Store.str(q, "schoolId").equals(schoolId) && Store.str(q, "approvalStatus").equals(status)) {
                    list.add(q.deepCopy());
                }
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newest.add(list.get(i));
        }
        return newest;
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
                store.array("joinRequests").add(obj("id", "req-" + (store.array("joinRequests").size() + 1),
                    "userId", r.userId, "userName", realName, "schoolId", schoolId, "remark", r.q("remark"),
                    "joiningMode", r.q("joiningMode"), "approvalStatus", "WAITING"));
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
