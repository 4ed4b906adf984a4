/*
 * Registers HTTP handlers on a LocalServer that answer the app's school requests from one shared
 * JSON Store: account cancellation checks, joining by invite code or by application, approving
 * join requests, departments, child schools, members, school creation and the manage screen's
 * figures, edition and data processing agreement. Handlers read the store's arrays, and each
 * change is an append or an in-place edit of its JSON entries, so later requests see earlier ones.
 * For example, approving a request or creating a school adds to "memberships" and "schoolAdmins",
 * which the member lists, isAdmin, permits, edition and stats then count. Steps that check and
 * then write, such as refusing a taken name before adding a school or department, run inside
 * synchronized (store). Private helpers reshape store entries into the bean layouts the app reads:
 * SchoolBean, MemberBean, MemberData, InvitationBean and PermitBean.
 */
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
 *                      needs review adds one, and so does an application, which an open school approves at once),
 *   "equity":          {"tiers": [{"privilege": {...}, "funcs": [...]}], "expansion": [EquityInfoDTO...]}
 *                      (the editions on sale with their purchase pages, relative to the server; buying happens
 *                      on those pages, so nothing here marks a school as paid),
 *   "schoolPeople":    [{"userId", "name", "phone", "email", "gender"}] (people besides the seed's accounts),
 *   "schoolMembers":   [{"userId", "schoolId", "joinMode", "deptId", "position", "status"}] (members besides the
 *                      seed's memberships; a member's edit keeps its employeeId, enterpriseMail, contactNumber,
 *                      position and entryTime on its membership),
 *   "deregistrations": [] (filled with what the app posts),
 *   "blockedWords":    ["..."] (the text check refuses names that contain one),
 *   "schoolConfig":    {"videoUrl", "videoName"} (the intro video of the manage screen, relative to the server),
 *   "dataProcessAgreement": {"url"} (the data processing agreement that a school's admin signs once),
 *   "dataProcessSigned": [{"schoolId", "userId"}] (schools whose admin signed it; signing adds one),
 *   "trialEdition":    {"version", "endTime", "memberLimit", "privileges": [CurrPrivilegeDTO...]} (the edition
 *                      of a school without its own, e.g. a newly created one),
 *   "schoolEditions":  [{"schoolId", ...as trialEdition}] (the edition each school has bought),
 *   "dataCenter":      {"<schoolId>": {"perCapitaLearningDuration" (seconds), "completionRate", "examPassRate"}}
 *                      (a school's learning figures of the week; none for a school without learning yet),
 *   "creatorGrants":   {"roles", "codes"} (the roles, as in "aclUserRoles", and the operation codes, as in
 *                      "aclOperations", that a school's creator gets in it).
 * A created school is added to "schools" with its creator as member and super admin and a root department; a child
 * school as well, with "parentSchoolId" (and "groupId", the parent's department it sits in).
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
                            q.addProperty("approvalTime", java.time.LocalDateTime.now().format(
                                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                            if (b.has("deptId")) {
                                q.add("deptId", b.get("deptId"));
                            }
                            if (agree) {
                                store.array("memberships").add(obj("userId", Store.str(q, "userId"), "schoolId",
                                    schoolId, "joinMode", "2", "realName", Store.str(q, "userName"), "deptId",
                                    Store.str(q, "deptId")));
                            }
                            done++;
                        }
                    }
                }
            }
            return LocalServer.Reply.ok(obj("code", "200", "msg", "", "data", done));
        });
        // an application to join the current school (FillingJoinSchoolDto): an open school takes the applicant at once
        // (the request kept as approved), any other keeps it waiting for an admin; "200006" while one waits already
        s.post("/api/school/Invitation/fillingJoinSchoolNew", false, r -> {
            JsonObject school = s.currentSchool(r);
            String schoolId = Store.str(school, "id");
            boolean open = "1".equals(Store.str(school, "openSchool"));
            JsonElement body = LocalServer.bodyJson(r);
            synchronized (store) {
                if (store.membership(r.userId, schoolId) != null) {
                    return LocalServer.Reply.ok(obj("code", "205", "msg", "Already a member", "data", null));
                }
                for (JsonElement e : requests(store, schoolId, "WAITING")) {
                    if (Store.str(e.getAsJsonObject(), "userId").equals(r.userId)) {
                        return LocalServer.Reply.ok(obj("code", "200006", "msg", "Already applied", "data", null));
                    }
                }
                String name = Store.str(store.account(r.userId), "name");
                store.array("joinRequests").add(obj("id", "req-" + (store.array("joinRequests").size() + 1),
                    "userId", r.userId, "userName", name, "schoolId", schoolId, "remark", body.isJsonObject()
                        ? Store.str(body.getAsJsonObject(), "remark") : "", "joiningMode", "FILLING_JOIN",
                    "approvalStatus", open ? "SUCCESS" : "WAITING", "createTime", java.time.LocalDateTime.now().format(
                        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
                if (open) {
                    store.array("memberships").add(obj("userId", r.userId, "schoolId", schoolId, "joinMode", "4",
                        "realName", name));
                }
            }
            return LocalServer.Reply.ok(obj("code", "200", "msg", "success", "data", null));
        });
        // Stands in for the server's web page of a school's member privileges (KltWebUtils.showPrivilegePage): the
        // school's name, a reason and Apply, which sends the application above through the app's bridge ("fetch") and
        // hands its answer's code to the app ("showApplyJoinResult")
        s.get("/commonUsage/privilegePage\\.htm", true, r -> {
            JsonObject school = school(store, r.q("tenantId"));
            return school == null ? new LocalServer.Reply(404, LocalServer.error("404", "no school " + r.q("tenantId")))
                : LocalServer.Reply.ok(("<!DOCTYPE html><!-- stands in for the server's web page -->"
                + "<html><head><meta charset=\"utf-8\"></head><body>"
                + "<h3>" + Store.str(school, "name") + "</h3><p>Members only. Apply to join:</p>"
                + "<textarea id=\"remark\"></textarea><button onclick=\"apply()\">Apply</button><script>"
                + "function applied(r) { klt.callBridge('showApplyJoinResult', JSON.stringify({joinResult:"
                + " Number(r.data && r.data.code)}), '', ''); }\n"
                + "function apply() { klt.callBridge('fetch', JSON.stringify({url: '/api/school/Invitation/"
                + "fillingJoinSchoolNew', method: 'POST', params: JSON.stringify({remark: document.getElementById("
                + "'remark').value, joiningMode: 'FILLING_JOIN'})}), 'applied', 'apply'); }</script></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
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

        // the departments under the group asked for (tenantId: a group, or a school for the top level under its root
        // group; a department's sub-departments also as groups/{groupId}/subGroups/)
        s.get("/api/school/groups/(?:([^/]+)/subGroups/)?", false, r -> {
            String parent = r.match.group(1) != null ? r.match.group(1) : r.q("tenantId");
            String schoolId = parent.isEmpty() || store.school(parent) != null
                ? Store.str(s.schoolOrCurrent(r, parent), "id") : null;
            for (JsonElement e : store.array("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (Store.str(g, "tenantId").equals(schoolId) && Store.str(g, "parentGroupId").isEmpty()) {
                    parent = Store.str(g, "id");
                }
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : store.array("groups")) {
                if (Store.str(e.getAsJsonObject(), "parentGroupId").equals(parent)) {
                    all.add(e);
                }
            }
            int pageSize = Math.max(1, r.intQ("pageSize", 20));
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(obj("current", page, "pages", (all.size() + pageSize - 1) / pageSize,
                "total", all.size(), "records", LocalServer.slice(all, (page - 1) * pageSize, pageSize)));
        });

        // a new department under the school root or a parent department; a name taken under that parent is refused
        s.post("/api/school/groups/?", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String tenantId = Store.str(b, "tenantId");
            String parentId = Store.str(b, "parentGroupId");
            String name = Store.str(b, "name").trim();
            if (name.isEmpty() || store.school(tenantId) == null) {
                return new LocalServer.Reply(400, LocalServer.error("400", "tenantId and name are required"));
            }
            synchronized (store) {
                JsonObject parent = null;
                for (JsonElement e : store.array("groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if (Store.str(g, "tenantId").equals(tenantId) && Store.str(g, "parentGroupId").equals(parentId)
                        && Store.str(g, "name").equalsIgnoreCase(name)) {
                        return new LocalServer.Reply(400, LocalServer.error("400003", "The department already exists"));
                    }
                    if (Store.str(g, "id").equals(parentId)) {
                        parent = g;
                    }
                }
                JsonObject group = obj("id", "g-n" + (store.array("groups").size() + 1), "name", name,
                    "nameEn", Store.str(b, "nameEn"), "tenantId", tenantId, "parentGroupId", parentId, "subGroupCount", 0);
                store.array("groups").add(group);
                if (parent != null) {
                    parent.addProperty("subGroupCount", parent.get("subGroupCount").getAsInt() + 1);
                }
                return LocalServer.Reply.ok(group);
            }
        });
        // departments by id (a JSON array of ids), as an object keyed by id
        s.post("/api/school/groups/batch/?", false, r -> {
            JsonElement ids = LocalServer.bodyJson(r);
            JsonObject found = new JsonObject();
            for (JsonElement e : store.array("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (ids.isJsonArray() && ids.getAsJsonArray().contains(g.get("id"))) {
                    found.add(Store.str(g, "id"), g);
                }
            }
            return LocalServer.Reply.ok(found);
        });
        // a school's child schools (schools whose parentSchoolId is it), and a new one, which joins the department
        // "groupId" if given; its creator becomes its member and super admin as with a created school
        s.get("/api/school/schools/([^/]+)/subSchools/?", false, r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : store.array("schools")) {
                if (Store.str(e.getAsJsonObject(), "parentSchoolId").equals(r.match.group(1))) {
                    all.add(childSchool(e.getAsJsonObject()));
                }
            }
            int pageSize = Math.max(1, r.intQ("pageSize", 20));
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(obj("current", page, "pages", (all.size() + pageSize - 1) / pageSize,
                "total", all.size(), "records", LocalServer.slice(all, (page - 1) * pageSize, pageSize)));
        });
        s.post("/api/school/schools/([^/]+)/subSchools/?", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String parentId = r.match.group(1);
            String name = Store.str(b, "name").trim();
            if (name.isEmpty() || store.school(parentId) == null) {
                return new LocalServer.Reply(400, LocalServer.error("400", "a parent school and a name are required"));
            }
            synchronized (store) {
                for (JsonElement e : store.array("schools")) {
                    if (Store.str(e.getAsJsonObject(), "name").equalsIgnoreCase(name)) {
                        return new LocalServer.Reply(400, LocalServer.error("404002", "The child school already exists"));
                    }
                }
                String id = "s" + (3000 + store.array("schools").size() + 1);
                JsonObject school = obj("id", id, "name", name, "nameEn", name, "description", "", "openSchool", "0",
                    "loginMethod", "1", "creator", r.userId, "parentSchoolId", parentId, "groupId", Store.str(b, "groupId"));
                store.array("schools").add(school);
                store.array("memberships").add(obj("userId", r.userId, "schoolId", id, "joinMode", "1", "deptId",
                    id + "-root", "realName", Store.str(store.account(r.userId), "name")));
                store.array("schoolAdmins").add(obj("userId", r.userId, "schoolId", id, "superAdmin", true, "admin", true));
                store.array("groups").add(obj("id", id + "-root", "name", name, "nameEn", name, "tenantId", id,
                    "parentGroupId", "", "subGroupCount", 0));
                return LocalServer.Reply.ok(childSchool(school));
            }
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

        // the members of a school or of a department (the seed's memberships, then the seeded members), and users by id
        s.get("/api/school/(schools|groups)/([^/]+)/members/", false, r -> {
            String field = "groups".equals(r.match.group(1)) ? "deptId" : "schoolId";
            JsonArray all = new JsonArray();
            for (String key : new String[] {"memberships", "schoolMembers"}) {
                for (JsonElement e : store.array(key)) {
                    JsonObject m = e.getAsJsonObject();
                    String schoolId = Store.str(m, "schoolId");
                    if (Store.str(m, field).equals(r.match.group(2))) {
                        JsonObject group = null;
                        for (JsonElement g : store.array("groups")) {
                            if (Store.str(g.getAsJsonObject(), "id").equals(Store.str(m, "deptId"))) {
                                group = g.getAsJsonObject();
                            }
                        }
                        all.add(obj("member", memberBean(store, m), "group", group));
                    }
                }
            }
            int pageSize = Math.max(1, r.intQ("pageSize", 20));
            int page = Math.max(1, r.intQ("page", 1));
            JsonObject list = obj("current", page, "pages", (all.size() + pageSize - 1) / pageSize, "total", all.size(),
                "records", LocalServer.slice(all, (page - 1) * pageSize, pageSize));
            // a department's page reads the list itself (MemberListData), a school's reads it in the envelope
            return LocalServer.Reply.ok("groups".equals(r.match.group(1)) ? list : statusEnvelope("200", list));
        });
        // a member's details (MemberData), and their edit: the member's fields, its department and its person's names
        s.get("/api/school/members/([^/]+)/", false, r -> {
            JsonObject m = member(store, r.q("tenantId") + "-" + r.match.group(1));
            return m == null ? new LocalServer.Reply(404, LocalServer.error("404", "No such member"))
                : LocalServer.Reply.ok(memberData(store, m));
        });
        s.put("/api/school/members/([^/]+)/memberdegres", false, r -> {
            JsonObject m = member(store, r.match.group(1));
            if (m == null || r.json == null) {
                return new LocalServer.Reply(404, LocalServer.error("404", "No such member"));
            }
            synchronized (store) {
                JsonObject fields = r.json.has("member") ? r.json.getAsJsonObject("member") : new JsonObject();
                for (String f : new String[] {"employeeId", "enterpriseMail", "contactNumber", "position", "entryTime"}) {
                    if (fields.has(f)) {
                        m.addProperty(f, Store.str(fields, f));
                    }
                }
                if (!Store.str(r.json, "groupId").isEmpty()) {
                    m.addProperty("deptId", Store.str(r.json, "groupId"));
                }
                JsonObject user = r.json.has("userBasicInfoDTO") ? r.json.getAsJsonObject("userBasicInfoDTO")
                    : new JsonObject();
                JsonObject person = person(store, Store.str(m, "userId"));
                for (String[] f : new String[][] {{"realName", "name"}, {"nickName", "nickName"}, {"gender", "gender"}}) {
                    if (person != null && user.has(f[0])) {
                        person.addProperty(f[1], Store.str(user, f[0]));
                    }
                }
                return LocalServer.Reply.ok(memberData(store, m));
            }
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

        // create a school: the name check, the text moderation of the names, the school itself
        s.get("/api/school/schools/open/school/verification", true, r -> {
            String name = r.q("name").trim();
            if (name.isEmpty() || name.length() > 100) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "The school name needs 1 to 100 characters",
                    "data", null));
            }
            return LocalServer.Reply.ok(obj("code", "200", "message", "success", "data", name));
        });
        s.post("/api/common/api/moderation/v1/moderationSyncTexts", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            if (!body.isJsonArray()) {
                return new LocalServer.Reply(400, LocalServer.error("400", "A list of texts is required"));
            }
            JsonArray results = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                String content = Store.str(e.getAsJsonObject(), "content");
                for (JsonElement word : store.array("blockedWords")) {
                    if (content.toLowerCase().contains(word.getAsString().toLowerCase())) {
                        return new LocalServer.Reply(400, LocalServer.error("400",
                            Store.str(e.getAsJsonObject(), "contentName") + " contains a blocked word"));
                    }
                }
                results.add(obj("contentName", Store.str(e.getAsJsonObject(), "contentName"), "suggestion", "pass"));
            }
            return LocalServer.Reply.ok(statusEnvelope("200", results));
        });
        s.post("/api/school/schools/?", false, r -> LocalServer.Reply.ok(create(store, r)));
        // the real name that the create guide's last step asks for goes into the account
        s.put("/api/accounts/users/specified/basic", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            if (!r.q("user_id").equals(r.userId) || !body.isJsonObject()
                || Store.str(body.getAsJsonObject(), "realName").trim().isEmpty()) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "Only your own real name can be set",
                    "data", null));
            }
            synchronized (store) {
                store.account(r.userId).addProperty("name", Store.str(body.getAsJsonObject(), "realName").trim());
            }
            return LocalServer.Reply.ok(obj("code", "000000", "message", "success", "data", null));
        });

        // the manage screen: permissions, figures, intro video, data processing agreement, edition
        // which operations the admin may perform: api/acl/v1/operation/hasPermission is KnowledgeRoutes' (seed aclOperations)
        s.get("/api/school/getSchoolOnPremises", false, r -> {
            String schoolId = Store.str(s.currentSchool(r), "id");
            if (!isAdmin(store, r.userId, schoolId)) {
                return LocalServer.Reply.ok(obj("code", "403", "message", "Only the school's admins see its figures",
                    "data", null));
            }
            return LocalServer.Reply.ok(statusEnvelope("200", stats(store, schoolId)));
        });
        s.get("/api/ischool/v1/open/schools/select-school-config", true,
            r -> LocalServer.Reply.ok(statusEnvelope("200", store.has("schoolConfig") ? schoolConfig(s, store) : null)));
        s.get("/api/assist/v2/agreement/isSignSchoolDataProcessAgreement", false, r -> {
            String url = Store.str(store.object("dataProcessAgreement"), "url");
            JsonObject latest = url.isEmpty() ? null : obj("secondaryType", "SJCL", "url", s.url() + url);
            boolean signed = signedDataProcessing(store, Store.str(s.currentSchool(r), "id"));
            if (latest != null) {
                latest.addProperty("needSign", !signed);
            }
            return LocalServer.Reply.ok(statusEnvelope("200", obj("needSign", latest != null && !signed,
                "latestAgreement", latest, "signedAgreement", signed ? latest : null)));
        });
        s.post("/api/assist/v2/agreement/signSchoolDataProcessAgreement", false, r -> {
            String schoolId = Store.str(s.currentSchool(r), "id");
            if (!isAdmin(store, r.userId, schoolId)) {
                return new LocalServer.Reply(403, LocalServer.error("403", "Only the school's admins sign it"));
            }
            synchronized (store) {
                if (!signedDataProcessing(store, schoolId)) {
                    store.array("dataProcessSigned").add(obj("schoolId", schoolId, "userId", r.userId));
                }
            }
            return LocalServer.Reply.ok(statusEnvelope("200", true));
        });
        s.get("/api/assist/privilege/queryPrivilegeStaticForApp", false,
            r -> LocalServer.Reply.ok(statusEnvelope("200", edition(store, Store.str(s.currentSchool(r), "id")))));

        s.get("/api/dashboard/v1/dept/report/overview", false, r -> {
            String schoolId = Store.str(s.currentSchool(r), "id");
            if (!isAdmin(store, r.userId, schoolId)) {
                return new LocalServer.Reply(403, LocalServer.error("403", "Only the school's admins see its data"));
            }
            JsonObject figures = store.object("dataCenter").has(schoolId)
                ? store.object("dataCenter").getAsJsonObject(schoolId) : new JsonObject();
            return LocalServer.Reply.ok(statusEnvelope("200", obj("perCapitaLearningDuration",
                Store.str(figures, "perCapitaLearningDuration"), "completionRate", Store.str(figures, "completionRate"),
                "examPassRate", Store.str(figures, "examPassRate"))));
        });
        s.get("/api/school/members/select/curTenantMemberCount", false, r -> {
            JsonObject limit = edition(store, Store.str(s.currentSchool(r), "id")).getAsJsonObject("memberLimit");
            return LocalServer.Reply.ok(statusEnvelope("200", obj("maxMemberCount",
                Integer.parseInt(Store.str(limit, "memberLimit")), "curMemberCount",
                Integer.parseInt(Store.str(limit, "memberCount")))));
        });
        s.get("/api/assist/privilege/usegeMetering/queryAllAvailable", false, r -> {
            JsonObject edition = edition(store, Store.str(s.currentSchool(r), "id"));
            for (JsonElement e : edition.getAsJsonArray("currPrivileges")) {
                JsonObject p = e.getAsJsonObject();
                if (Store.str(p, "privilegeTypeCode").equals(r.q("privilTypeCode"))) {
                    return LocalServer.Reply.ok(statusEnvelope("200", obj("totalUsed", Store.str(p, "totalUsed"),
                        "totalAvailable", Store.str(p, "totalAvailable"),
                        "purchaseLinkageH5", s.url() + Store.str(p, "purchaseLinkageH5"))));
                }
            }
            return LocalServer.Reply.ok(statusEnvelope("200", null));
        });

        // one join request of the current school, as the audit screen shows it
        s.get("/api/school/Invitation/selectOne", false, r -> {
            String schoolId = Store.str(s.currentSchool(r), "id");
            for (JsonElement e : store.array("joinRequests")) {
                JsonObject q = e.getAsJsonObject();
                if (Store.str(q, "id").equals(r.q("invitationId")) && Store.str(q, "schoolId").equals(schoolId)) {
                    return LocalServer.Reply.ok(statusEnvelope("200", invitation(store, q)));
                }
            }
            return LocalServer.Reply.ok(obj("code", "404", "message", "No such join request", "data", null));
        });
    }

    /** The membership (the seed's memberships, then the seeded members) whose MemberBean id is memberId. */
    private static JsonObject member(Store store, String memberId) {
        for (String key : new String[] {"memberships", "schoolMembers"}) {
            for (JsonElement e : store.array(key)) {
                JsonObject m = e.getAsJsonObject();
                if ((Store.str(m, "schoolId") + "-" + Store.str(m, "userId")).equals(memberId)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** A user's account, else the seed's people's entry; null for none. */
    private static JsonObject person(Store store, String userId) {
        JsonObject person = store.account(userId);
        for (JsonElement p : store.array("schoolPeople")) {
            if (person == null && Store.str(p.getAsJsonObject(), "userId").equals(userId)) {
                person = p.getAsJsonObject();
            }
        }
        return person;
    }

    /** MemberBean of a membership: its fields, and the e-mail of its person (MemberInfoFragment shows it). */
    private static JsonObject memberBean(Store store, JsonObject m) {
        JsonObject person = person(store, Store.str(m, "userId"));
        return obj("id", Store.str(m, "schoolId") + "-" + Store.str(m, "userId"), "userId", Store.str(m, "userId"),
            "position", Store.str(m, "position"), "status", Store.str(m, "status").isEmpty() ? "1" : Store.str(m, "status"),
            "joiningMode", Store.str(m, "joinMode"), "email", person == null ? "" : Store.str(person, "email"),
            "employeeId", Store.str(m, "employeeId"), "enterpriseMail", Store.str(m, "enterpriseMail"),
            "contactNumber", Store.str(m, "contactNumber"), "entryTime", Store.str(m, "entryTime"));
    }

    /** MemberData of a membership: the member, its person as user, its department and its school. */
    private static JsonObject memberData(Store store, JsonObject m) {
        JsonObject a = person(store, Store.str(m, "userId"));
        JsonObject group = null;
        for (JsonElement g : store.array("groups")) {
            if (Store.str(g.getAsJsonObject(), "id").equals(Store.str(m, "deptId"))) {
                group = g.getAsJsonObject();
            }
        }
        JsonObject school = school(store, Store.str(m, "schoolId"));
        return obj("member", memberBean(store, m), "user", a == null ? null : obj("id", Store.str(a, "userId"),
            "realName", Store.str(a, "name"), "nickName", Store.str(a, "nickName"), "mobile", Store.str(a, "phone"),
            "gender", Store.str(a, "gender"), "avatarUrl", Store.str(a, "avatar")), "group", group,
            "school", school == null ? null : schoolBean(school));
    }

    /** Whether the user administers the school. */
    static boolean isAdmin(Store store, String userId, String schoolId) {
        for (JsonElement e : store.array("schoolAdmins")) {
            JsonObject m = e.getAsJsonObject();
            if (Store.str(m, "userId").equals(userId) && Store.str(m, "schoolId").equals(schoolId)
                && (m.has("admin") && m.get("admin").getAsBoolean()
                || m.has("superAdmin") && m.get("superAdmin").getAsBoolean())) {
                return true;
            }
        }
        return false;
    }

    /** SchoolBean data of a new school; "message" tells why no school was made. */
    private static JsonObject create(Store store, LocalServer.Req r) {
        JsonElement body = LocalServer.bodyJson(r);
        String name = body.isJsonObject() ? Store.str(body.getAsJsonObject(), "name").trim() : "";
        if (name.isEmpty()) {
            return obj("message", "The school name is required", "school", null, "count", 0);
        }
        JsonObject b = body.getAsJsonObject();
        synchronized (store) {
            int count = 0;
            for (JsonElement e : store.array("schools")) {
                JsonObject school = e.getAsJsonObject();
                if (Store.str(school, "name").equalsIgnoreCase(name)) {
                    return obj("message", "A school with this name already exists", "school", null, "count", 0);
                }
                if (Store.str(school, "creator").equals(r.userId)) {
                    count++;
                }
            }
            String id = "s" + (3000 + store.array("schools").size() + 1);
            JsonObject school = obj("id", id, "name", name, "nameEn", name, "description", "",
                "openSchool", Store.str(b, "openSchool").isEmpty() ? "0" : Store.str(b, "openSchool"),
                "loginMethod", "1", "scale", b.has("scale") ? b.get("scale").getAsLong() : 0, "creator", r.userId);
            store.array("schools").add(school);
            store.array("memberships").add(obj("userId", r.userId, "schoolId", id, "joinMode", "1", "deptId",
                id + "-root", "realName", Store.str(store.account(r.userId), "name")));
            store.array("schoolAdmins").add(obj("userId", r.userId, "schoolId", id, "superAdmin", true, "admin", true));
            // the creator's roles (the Me tab's "School management") and operations (the manage screen's entries)
            JsonObject grants = store.object("creatorGrants");
            store.array("aclUserRoles").add(obj("userId", r.userId, "schoolId", id, "roles",
                grants.has("roles") ? grants.get("roles").deepCopy() : new JsonArray()));
            store.array("aclOperations").add(obj("userId", r.userId, "schoolId", id, "codes",
                grants.has("codes") ? grants.get("codes").deepCopy() : new JsonArray()));
            store.array("groups").add(obj("id", id + "-root", "name", name, "nameEn", name, "tenantId", id,
                "parentGroupId", "", "subGroupCount", 0));
            return obj("message", "success", "school", schoolBean(school), "count", count + 1);
        }
    }

    /** The figures of a school's manage screen. */
    private static JsonObject stats(Store store, String schoolId) {
        int members = 0;
        int inactive = 0;
        for (String key : new String[] {"memberships", "schoolMembers"}) {
            for (JsonElement e : store.array(key)) {
                JsonObject m = e.getAsJsonObject();
                if (Store.str(m, "schoolId").equals(schoolId)) {
                    members++;
                    if (!Store.str(m, "status").isEmpty() && !"1".equals(Store.str(m, "status"))) {
                        inactive++;
                    }
                }
            }
        }
        int groups = 0;
        for (JsonElement e : store.array("groups")) {
            if (Store.str(e.getAsJsonObject(), "tenantId").equals(schoolId)) {
                groups++;
            }
        }
        int children = 0;
        for (JsonElement e : store.array("schools")) {
            if (Store.str(e.getAsJsonObject(), "parentSchoolId").equals(schoolId)) {
                children++;
            }
        }
        return obj("subCollegeCount", children, "groupCount", groups, "notClickedGroupCount", 0,
            "memberCount", members, "notClickedMemberCount", 0, "inactiveCount", inactive,
            "curriculumQty", owned(store, "courses", schoolId), "examQty", owned(store, "exams", schoolId),
            "knowledgeCount", owned(store, "kmArticles", schoolId), "mapCount", owned(store, "learningMaps", schoolId));
    }

    /** How many items of a seed part belong to the school (items without a schoolId are the default school's). */
    private static int owned(Store store, String key, String schoolId) {
        JsonElement all = store.has(key) ? store.get(key) : new JsonArray();
        Iterable<JsonElement> items = all.isJsonArray() ? all.getAsJsonArray()
            : all.getAsJsonObject().entrySet().stream().map(java.util.Map.Entry::getValue).toList();
        String fallback = Store.str(store.defaultSchool(), "id");
        int n = 0;
        for (JsonElement e : items) {
            String owner = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "schoolId") : "";
            if ((owner.isEmpty() ? fallback : owner).equals(schoolId)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject schoolConfig(LocalServer s, Store store) {
        JsonObject c = store.object("schoolConfig");
        return obj("videoUrl", s.url() + Store.str(c, "videoUrl"), "videoName", Store.str(c, "videoName"));
    }

    private static boolean signedDataProcessing(Store store, String schoolId) {
        for (JsonElement e : store.array("dataProcessSigned")) {
            if (Store.str(e.getAsJsonObject(), "schoolId").equals(schoolId)) {
                return true;
            }
        }
        return false;
    }

    /** The school's edition (a school without one has the seed's trial edition) with its member count. */
    private static JsonObject edition(Store store, String schoolId) {
        JsonObject edition = store.object("trialEdition");
        for (JsonElement e : store.array("schoolEditions")) {
            if (Store.str(e.getAsJsonObject(), "schoolId").equals(schoolId)) {
                edition = e.getAsJsonObject();
            }
        }
        int members = 0;
        for (String key : new String[] {"memberships", "schoolMembers"}) {
            for (JsonElement e : store.array(key)) {
                if (Store.str(e.getAsJsonObject(), "schoolId").equals(schoolId)) {
                    members++;
                }
            }
        }
        return obj("usingMaxLevelVersionTypePrivilegeType", Store.str(edition, "version"),
            "endTime", Store.str(edition, "endTime"),
            "memberLimit", obj("memberCount", String.valueOf(members), "memberLimit", Store.str(edition, "memberLimit")),
            "currPrivileges", LocalServer.extraArray(edition, "privileges"));
    }

    /** InvitationBean of a join request: status "0" waiting, "1" approved, "2" rejected. */
    private static JsonObject invitation(Store store, JsonObject q) {
        JsonObject a = store.account(Store.str(q, "userId"));
        for (JsonElement e : store.array("schoolPeople")) {
            if (a == null && Store.str(e.getAsJsonObject(), "userId").equals(Store.str(q, "userId"))) {
                a = e.getAsJsonObject();
            }
        }
        String status = Store.str(q, "approvalStatus");
        JsonObject group = null;
        for (JsonElement g : store.array("groups")) {
            if (Store.str(g.getAsJsonObject(), "id").equals(Store.str(q, "deptId"))) {
                group = g.getAsJsonObject();
            }
        }
        return obj("userName", Store.str(q, "userName"),
            "userAccount", a == null ? "" : Store.str(a, "phone").isEmpty() ? Store.str(a, "email") : Store.str(a, "phone"),
            "remark", Store.str(q, "remark"), "fillingTime", Store.str(q, "createTime"),
            "approvalStatus", "SUCCESS".equals(status) ? "1" : "FAILED".equals(status) ? "2" : "0",
            "approvalName", Store.str(q, "approvalName"), "approvalTime", Store.str(q, "approvalTime"),
            "inviterGroup", group);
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
    /** A child school as SchoolBean reads it: with its parent and the parent's department it belongs to. */
    private static JsonObject childSchool(JsonObject s) {
        JsonObject o = schoolBean(s);
        o.addProperty("parentSchoolId", Store.str(s, "parentSchoolId"));
        if (!Store.str(s, "groupId").isEmpty()) {
            o.addProperty("groupId", Store.str(s, "groupId"));
        }
        return o;
    }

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
