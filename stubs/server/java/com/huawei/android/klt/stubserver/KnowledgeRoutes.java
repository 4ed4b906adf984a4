package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The local server's endpoints for knowledge: articles, documents, communities, document library.
 * Envelope of the km services: {"code": 200, "message", "data"} (KDto); the user permission call
 * answers the flags beside "code" (ReleaseButtonStateBean). Seed keys (seed.d/knowledge.json):
 * "kmArticles" [FindArticleEntity], "kmCommunities" [CommunityEntity plus "admins" and "members"
 * (user ids), "posters" (user ids who may post where posting is checked), "cards" [ComCardEntity]],
 * "kmLibArticles" [LibArticlesEntity plus catalogId], "kmPermissions" {userId: {libId, libCreatingPerm,
 * articlePushBtnStatus, ...}}, "kmLibs" [{id, libName, schoolId, communityId, categoryTemplateId}],
 * "kmCatalogs" [CataLogEntity plus libId] (a library's department is its school), "kmDiscussions" [DiscussEntity plus communityId, isTop]; and
 * for the screens these pages share with other modules: "aclUserRoles" [{userId, schoolId, roles}],
 * "aclOperations" [{userId, schoolId, codes}], "instantNotices" [AssignTaskBean plus userId, schoolId].
 * Joins and leaves are kept here, the communities created in the store ("kmCreatedCommunities").
 */
final class KnowledgeRoutes {
    private KnowledgeRoutes() {
    }

    static JsonObject km(Object data) {
        return obj("code", 200, "message", "success", "data", data);
    }

    static void add(LocalServer s, Store store) {
        // communityId -> member user ids, kept while the server runs; the communities created go to the store
        Map<String, Set<String>> members = new java.util.concurrent.ConcurrentHashMap<>();
        JsonArray created = store.array("kmCreatedCommunities");
        // communityId -> fields changed by an edit (cover, name, introduction, tag)
        Map<String, JsonObject> edits = new HashMap<>();

        java.util.function.Supplier<List<JsonObject>> communities = () -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.array("kmCommunities")) {
                all.add(e.getAsJsonObject().deepCopy());
            }
            for (JsonElement c : created) {
                all.add(c.getAsJsonObject().deepCopy());
            }
            for (JsonObject c : all) {
                JsonObject edit = edits.get(Store.str(c, "id"));
                if (edit != null) {
                    edit.entrySet().forEach(f -> c.add(f.getKey(), f.getValue()));
                }
            }
            for (JsonObject c : all) {
                members.computeIfAbsent(Store.str(c, "id"), k -> {
                    Set<String> ids = new LinkedHashSet<>();
                    if (c.has("members")) {
                        c.getAsJsonArray("members").forEach(m -> ids.add(m.getAsString()));
                    }
                    return ids;
                });
            }
            return all;
        };
        // a community as CommunityEntity reads it, for this user
        java.util.function.BiFunction<JsonObject, String, JsonObject> view = (c, userId) -> {
            JsonObject o = c.deepCopy();
            o.remove("members");
            o.remove("admins");
            Set<String> ids = members.get(Store.str(c, "id"));
            boolean admin = c.has("admins") && c.getAsJsonArray("admins").toString().contains("\"" + userId + "\"");
            o.addProperty("memberCount", ids.size());
            o.addProperty("memberStatus", ids.contains(userId) ? 1 : -1);
            o.addProperty("memberRole", admin ? 1 : 0);
            return o;
        };

        // the knowledge tab's article list, 1-based pages
        s.get("/api/km/v1/articles", false, r -> {
            int limit = r.intQ("limit", 20);
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(km(LocalServer.slice(store.array("kmArticles"), (page - 1) * limit, limit)));
        });
        // what the user may publish (the whole answer maps onto ReleaseButtonStateBean)
        s.get("/api/km/v1/user/permission", false, r -> {
            JsonElement p = store.object("kmPermissions").get(r.userId);
            JsonObject o = p == null ? new JsonObject() : p.getAsJsonObject().deepCopy();
            o.addProperty("code", 200);
            o.addProperty("message", "success");
            return LocalServer.Reply.ok(o);
        });
        // all communities, by name, after lastCommunityId
        s.get("/api/km/v1/communities", false, r -> {
            String after = r.q("lastCommunityId");
            String name = r.q("communityName");
            int limit = r.intQ("limit", 20);
            JsonArray out = new JsonArray();
            boolean started = after.isEmpty();
            for (JsonObject c : communities.get()) {
                if (!started) {
                    started = Store.str(c, "id").equals(after);
                    continue;
                }
                if (out.size() < limit && Store.str(c, "communityName").contains(name)) {
                    out.add(view.apply(c, r.userId));
                }
            }
            return LocalServer.Reply.ok(km(out));
        });
        // the most visited communities
        s.get("/api/km/v1/communities/tops", false, r -> {
            List<JsonObject> all = communities.get();
            all.sort((a, b) -> Integer.compare(b.get("viewCount").getAsInt(), a.get("viewCount").getAsInt()));
            JsonArray out = new JsonArray();
            for (JsonObject c : all.subList(0, Math.min(all.size(), r.intQ("limit", 6)))) {
                out.add(view.apply(c, r.userId));
            }
            return LocalServer.Reply.ok(km(out));
        });
        // the user's communities: type 1 managed, type 2 joined (ComMoreAcViewModel: type_admin "1", type_join "2")
        s.get("/api/km/v1/my-communities", false, r -> {
            boolean managed = "1".equals(r.q("type"));
            JsonArray out = new JsonArray();
            for (JsonObject c : communities.get()) {
                JsonObject v = view.apply(c, r.userId);
                if (managed ? v.get("memberRole").getAsInt() == 1 : v.get("memberStatus").getAsInt() == 1) {
                    out.add(v);
                }
            }
            return LocalServer.Reply.ok(km(out));
        });
        // a library's documents (the document library list): by libId, catalogId (when sent) and a
        // title word, newest first, "page"/"limit" from the JSON body
        s.post("/api/km/v3/lib/articles", false, r -> {
            JsonObject q = r.json == null ? new JsonObject() : r.json;
            String libId = Store.str(q, "libId");
            // without a library, a community's search: the documents of that community's libraries
            Set<String> libIds = new LinkedHashSet<>();
            if (libId.isEmpty() && !Store.str(q, "communityId").isEmpty()) {
                for (JsonElement e : store.array("kmLibs")) {
                    if (Store.str(e.getAsJsonObject(), "communityId").equals(Store.str(q, "communityId"))) {
                        libIds.add(Store.str(e.getAsJsonObject(), "id"));
                    }
                }
            } else if (!libId.isEmpty()) {
                libIds.add(libId);
            }
            if (libIds.isEmpty()) {
                return LocalServer.Reply.ok(obj("code", 900004, "message", "resource not exist"));
            }
            JsonArray hits = new JsonArray();
            for (JsonElement e : store.array("kmLibArticles")) {
                JsonObject a = e.getAsJsonObject();
                if (libIds.contains(Store.str(a, "libId"))
                    && (Store.str(q, "catalogId").isEmpty() || Store.str(a, "catalogId").equals(Store.str(q, "catalogId")))
                    && Store.str(a, "title").contains(Store.str(q, "title"))) {
                    hits.add(a);
                }
            }
            int limit = q.has("limit") ? q.get("limit").getAsInt() : 20;
            int page = Math.max(1, q.has("page") ? q.get("page").getAsInt() : 1);
            return LocalServer.Reply.ok(km(LocalServer.slice(hits, (page - 1) * limit, limit)));
        });
        // create a community (or, with "id" in the body, edit one): the user becomes its admin and first member; a name is required and
        // unique in the school (700001 / 700004, whose message the app shows)
        s.post("/api/km/v1/communities", false, r -> {
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            String name = Store.str(body, "communityName").trim();
            if (name.isEmpty()) {
                return LocalServer.Reply.ok(obj("code", 700001, "message", "community name required"));
            }
            String editId = Store.str(body, "id");
            JsonObject edited = null;
            for (JsonObject c : communities.get()) {
                if (Store.str(c, "id").equals(editId)) {
                    edited = c;
                } else if (Store.str(c, "communityName").equals(name)) {
                    return LocalServer.Reply.ok(obj("code", 700004, "message", "community name already exists"));
                }
            }
            JsonArray tags = new JsonArray();
            for (String t : Store.str(body, "tag").split(",\\s*")) {
                if (!t.isEmpty()) {
                    tags.add(t);
                }
            }
            // a body with an id edits that community; only its admins may (901100002: no permission)
            if (!editId.isEmpty()) {
                if (edited == null) {
                    return LocalServer.Reply.ok(obj("code", 700005, "message", "no community " + editId));
                }
                if (view.apply(edited, r.userId).get("memberRole").getAsInt() != 1) {
                    return LocalServer.Reply.ok(obj("code", 901100002, "message", "not an admin"));
                }
                JsonObject edit = edits.computeIfAbsent(editId, k -> new JsonObject());
                edit.addProperty("communityName", name);
                edit.addProperty("communityCover", Store.str(body, "communityCover"));
                edit.addProperty("communityIntroduction", Store.str(body, "communityIntroduction"));
                edit.add("tag", tags);
                return LocalServer.Reply.ok(km(editId));
            }
            JsonObject c = body.deepCopy();
            String id = "c" + (4101 + created.size());
            c.addProperty("id", id);
            c.addProperty("communityName", name);
            c.addProperty("createdBy", r.userId);
            c.add("admins", LocalServer.GSON.toJsonTree(List.of(r.userId)));
            c.add("members", LocalServer.GSON.toJsonTree(List.of(r.userId)));
            c.addProperty("viewCount", 0);
            c.addProperty("articleCount", 0);
            c.add("tag", tags);
            created.add(c);
            return LocalServer.Reply.ok(km(id));
        });
        // one community, as its preview and edit screens read it (700005: no such community)
        s.get("/api/km/v1/communities/([^/]+)", false, r -> {
            for (JsonObject c : communities.get()) {
                if (Store.str(c, "id").equals(r.match.group(1))) {
                    return LocalServer.Reply.ok(km(view.apply(c, r.userId)));
                }
            }
            return LocalServer.Reply.ok(obj("code", 700005, "message", "no community " + r.match.group(1)));
        });
        // join and leave a community
        s.put("/api/km/v2/([^/]+)/members", false, r -> {
            communities.get();
            Set<String> ids = members.get(r.match.group(1));
            if (ids == null) {
                return LocalServer.Reply.ok(obj("code", 404, "message", "no community " + r.match.group(1)));
            }
            ids.add(r.userId);
            return LocalServer.Reply.ok(km(ids.size()));
        });
        s.delete("/api/km/v1/([^/]+)/members", false, r -> {
            communities.get();
            Set<String> ids = members.get(r.match.group(1));
            if (ids == null) {
                return LocalServer.Reply.ok(obj("code", 404, "message", "no community " + r.match.group(1)));
            }
            ids.remove(r.userId);
            return LocalServer.Reply.ok(km(ids.size()));
        });
        // a community's members, a page of them (ComMenberBean under data.data): admins have role 1
        s.get("/api/km/v1/communities/([^/]+)/members", false, r -> {
            for (JsonObject c : communities.get()) {
                if (Store.str(c, "id").equals(r.match.group(1))) {
                    JsonArray all = new JsonArray();
                    for (String id : members.get(r.match.group(1))) {
                        JsonObject account = store.account(id);
                        boolean admin = view.apply(c, id).get("memberRole").getAsInt() == 1;
                        all.add(obj("id", r.match.group(1) + "-" + id, "memberId", id,
                            "memberName", account == null ? id : Store.str(account, "name"),
                            "avatarUrl", account == null ? "" : Store.str(account, "avatar"), "role", admin ? 1 : 0,
                            "status", 1));
                    }
                    int limit = Math.max(1, r.intQ("limit", 20));
                    int page = Math.max(1, r.intQ("page", 1));
                    return LocalServer.Reply.ok(km(obj("data", LocalServer.slice(all, (page - 1) * limit, limit),
                        "total", all.size())));
                }
            }
            return LocalServer.Reply.ok(obj("code", 700005, "message", "no community " + r.match.group(1)));
        });
        // who may post in a community: whether that is checked ("posters" set), whether this user may, and the
        // users who may (ComHasPermissionEntity for the preview, ComPerinfoEntity.userInfo for the permission page)
        s.get("/api/km/v1/communities/([^/]+)/permission", false, r -> {
            for (JsonObject c : communities.get()) {
                if (Store.str(c, "id").equals(r.match.group(1))) {
                    boolean checked = c.has("posters");
                    JsonArray users = new JsonArray();
                    if (checked) {
                        for (JsonElement id : c.getAsJsonArray("posters")) {
                            JsonObject account = store.account(id.getAsString());
                            users.add(obj("userId", id.getAsString(), "realName", Store.str(account, "name"),
                                "nickName", Store.str(account, "nickName"), "avatarUrl", Store.str(account, "avatar")));
                        }
                    }
                    return LocalServer.Reply.ok(km(obj("needCheck", checked, "hasPermission",
                        checked && c.getAsJsonArray("posters").toString().contains("\"" + r.userId + "\""),
                        "userInfo", users, "departInfo", new JsonObject())));
                }
            }
            return LocalServer.Reply.ok(obj("code", 700005, "message", "no community " + r.match.group(1)));
        });
        // the cards of a community's home page (ComCardEntity), as kept with the community
        s.get("/api/km/v1/communities/([^/]+)/cards", false, r -> {
            for (JsonObject c : communities.get()) {
                if (Store.str(c, "id").equals(r.match.group(1))) {
                    return LocalServer.Reply.ok(km(c.has("cards") ? c.get("cards") : new JsonArray()));
                }
            }
            return LocalServer.Reply.ok(obj("code", 700005, "message", "no community " + r.match.group(1)));
        });
        // a community's discussions (moduleId): page by page, pinned ones (tops), or a title search
        java.util.function.BiFunction<String, Integer, JsonArray> discussions = (moduleId, top) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.array("kmDiscussions")) {
                JsonObject d = e.getAsJsonObject();
                if (Store.str(d, "communityId").equals(moduleId)
                    && (top == null || (d.has("isTop") ? d.get("isTop").getAsInt() : 0) == top)) {
                    out.add(d);
                }
            }
            return out;
        };
        java.util.function.BiFunction<JsonArray, LocalServer.Req, LocalServer.Reply> discussPage = (all, r) -> {
            int limit = Math.max(1, r.intQ("limit", 20));
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(km(obj("data", LocalServer.slice(all, (page - 1) * limit, limit), "total", all.size())));
        };
        s.get("/api/km/v1/discussions", false, r -> discussPage.apply(discussions.apply(r.q("moduleId"), 0), r));
        s.get("/api/km/v1/discussions/tops", false, r -> discussPage.apply(discussions.apply(r.q("moduleId"), 1), r));
        s.get("/api/km/v1/discussions/search", false, r -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : discussions.apply(r.q("moduleId"), null)) {
                if (Store.str(e.getAsJsonObject(), "title").contains(r.q("keyword"))) {
                    hits.add(e);
                }
            }
            return discussPage.apply(hits, r);
        });

        // a user's articles (the space's Works tab and the Me tab's works count): the articles whose authorId is
        // userId, 1-based pages, as MyArticleListBean
        s.get("/api/km/v1/lib/my-articles", false, r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("kmArticles")) {
                if (Store.str(e.getAsJsonObject(), "authorId").equals(r.q("userId"))) {
                    mine.add(e);
                }
            }
            int limit = Math.max(1, r.intQ("limit", 20));
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(km(obj("totalCount", mine.size(),
                "data", LocalServer.slice(mine, (page - 1) * limit, limit))));
        });
        // document libraries: may the user create one, has the school any, the school's and a community's
        s.get("/api/km/v1/lib/permission", false, r -> {
            JsonElement p = store.object("kmPermissions").get(r.userId);
            return LocalServer.Reply.ok(km(p != null && p.getAsJsonObject().has("libCreatingPerm")
                && p.getAsJsonObject().get("libCreatingPerm").getAsBoolean()));
        });
        java.util.function.BiFunction<String, String, JsonArray> libs = (key, value) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.array("kmLibs")) {
                JsonObject l = e.getAsJsonObject();
                if (Store.str(l, key).equals(value)) {
                    out.add(obj("id", Store.str(l, "id"), "libId", Store.str(l, "id"), "libName", Store.str(l, "libName"),
                        "deptId", Store.str(l, "schoolId")));
                }
            }
            return out;
        };
        s.get("/api/km/v1/haslibrary", false, r -> LocalServer.Reply.ok(km(
            libs.apply("schoolId", Store.str(s.currentSchool(r), "id")).size() > 0)));
        s.get("/api/km/v2/resourcelib", false, r -> LocalServer.Reply.ok(km(libs.apply("schoolId",
            r.q("deptId").isEmpty() ? Store.str(s.currentSchool(r), "id") : r.q("deptId")))));
        // a department of the library chooser (a library's deptId, the school's id; "0" the root: the current
        // school) and its libraries
        java.util.function.Function<LocalServer.Req, JsonObject> dept = r -> "0".equals(r.match.group(1))
            ? s.currentSchool(r) : store.school(r.match.group(1));
        s.get("/api/km/v1/dept/([^/]+)", false, r -> {
            JsonObject school = dept.apply(r);
            return LocalServer.Reply.ok(school == null ? obj("code", 900004, "message", "department not exist")
                : km(obj("deptId", Store.str(school, "id"), "deptName", Store.str(school, "name"))));
        });
        s.get("/api/km/v1/dept/lib/([^/]+)", false, r -> {
            JsonObject school = dept.apply(r);
            if (school == null) {
                return LocalServer.Reply.ok(obj("code", 900004, "message", "department not exist"));
            }
            JsonArray path = new JsonArray();
            path.add(obj("deptId", Store.str(school, "id"), "deptName", Store.str(school, "name")));
            return LocalServer.Reply.ok(km(obj("deptId", Store.str(school, "id"), "parentDeptInfo", path,
                "subDeptLibBasicList", new JsonArray(), "libList", libs.apply("schoolId", Store.str(school, "id")))));
        });
        s.get("/api/km/v2/communities/libs", false, r -> LocalServer.Reply.ok(km(libs.apply("communityId", r.q("communityId")))));
        // a library's filter template (none: empty data), its document count and its catalogs
        s.get("/api/km/v1/resourcelib/category/tmpl", false, r -> {
            for (JsonElement e : store.array("kmLibs")) {
                if (Store.str(e.getAsJsonObject(), "id").equals(r.q("moduleId"))) {
                    return LocalServer.Reply.ok(km(Store.str(e.getAsJsonObject(), "categoryTemplateId")));
                }
            }
            return LocalServer.Reply.ok(obj("code", 900004, "message", "resource not exist"));
        });
        s.get("/api/km/v1/resourcelib/catalog/allresource", false, r -> {
            int count = 0;
            for (JsonElement e : store.array("kmLibArticles")) {
                count += Store.str(e.getAsJsonObject(), "libId").equals(r.q("moduleId")) ? 1 : 0;
            }
            return LocalServer.Reply.ok(km(count));
        });
        s.get("/api/km/v1/resourcelib/catalog", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.array("kmCatalogs")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                if (Store.str(k, "libId").equals(r.q("moduleId"))) {
                    int count = 0;
                    for (JsonElement a : store.array("kmLibArticles")) {
                        count += Store.str(a.getAsJsonObject(), "catalogId").equals(Store.str(k, "id")) ? 1 : 0;
                    }
                    k.addProperty("moduleId", r.q("moduleId"));
                    k.addProperty("resourceCount", count);
                    out.add(k);
                }
            }
            return LocalServer.Reply.ok(km(out));
        });
        // whether a catalog the chooser picked is still there (catalogId "": the library's "All content"); one that
        // is not answers 900006, which the chooser shows as removed
        s.get("/api/km/v1/catalog/exist", false, r -> {
            boolean exists = false;
            for (JsonElement e : store.array(r.q("catalogId").isEmpty() ? "kmLibs" : "kmCatalogs")) {
                JsonObject k = e.getAsJsonObject();
                exists |= r.q("catalogId").isEmpty() ? Store.str(k, "id").equals(r.q("moduleId"))
                    : Store.str(k, "id").equals(r.q("catalogId")) && Store.str(k, "libId").equals(r.q("moduleId"));
            }
            return LocalServer.Reply.ok(exists ? obj("code", 200, "message", "success")
                : obj("code", 900006, "message", "resource deleted"));
        });
        // whether a library the chooser or the search picked is still there; one that is not answers 900004
        s.get("/api/km/v1/library/exist", false, r -> {
            boolean exists = false;
            for (JsonElement e : store.array("kmLibs")) {
                exists |= Store.str(e.getAsJsonObject(), "id").equals(r.q("libraryId"));
            }
            return LocalServer.Reply.ok(exists ? obj("code", 200, "message", "success")
                : obj("code", 900004, "message", "resource not exist"));
        });
        // a department's libraries whose name holds the keyword
        s.get("/api/km/v1/lib/search", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : libs.apply("schoolId", r.q("deptId"))) {
                if (Store.str(e.getAsJsonObject(), "libName").toLowerCase().contains(r.q("keyword").toLowerCase())) {
                    out.add(e);
                }
            }
            return LocalServer.Reply.ok(km(out));
        });

        // circles (seed "kmCircles" [{circleId, schoolId (the school whose tab lists it), circleName, circleIcon, circleEntry ("1": a join is an application),
        // discussNum, helpNum, members, operators, createTime, updateTime}]): the list as the circle tab sends it
        // (queryType 1 all / 2 the user's, filterType 1 last updated / 2 last created first), joins and exits kept here
        Map<String, Set<String>> circleMembers = new java.util.concurrent.ConcurrentHashMap<>();
        Map<String, Set<String>> circleApplicants = new java.util.concurrent.ConcurrentHashMap<>();
        java.util.function.Function<JsonObject, Set<String>> circleUsers = c -> circleMembers.computeIfAbsent(
            Store.str(c, "circleId"), k -> {
                Set<String> ids = new LinkedHashSet<>();
                if (c.has("members")) {
                    c.getAsJsonArray("members").forEach(m -> ids.add(m.getAsString()));
                }
                return ids;
            });
        s.get("/api/km-next/sxzservicegroup/web/circle/v1/select-circle", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.array("kmCircles")) {
                JsonObject c = e.getAsJsonObject();
                Set<String> users = circleUsers.apply(c);
                if (!Store.str(c, "schoolId").equals(Store.str(s.currentSchool(r), "id"))) {
                    continue;
                }
                boolean operator = c.has("operators") && c.getAsJsonArray("operators").toString().contains("\"" + r.userId + "\"");
                if (r.intQ("queryType", 1) == 2 && !users.contains(r.userId)) {
                    continue;
                }
                JsonObject o = c.deepCopy();
                o.remove("members");
                o.remove("operators");
                o.addProperty("circleUserNum", users.size());
                o.addProperty("isOperator", operator ? 1 : 0);
                o.addProperty("isJoin", users.contains(r.userId) ? "1"
                    : circleApplicants.getOrDefault(Store.str(c, "circleId"), Set.of()).contains(r.userId) ? "-1"
                    : "1".equals(Store.str(c, "circleEntry")) ? "0" : "-2");
                out.add(o);
            }
            String sortKey = r.intQ("filterType", 1) == 2 ? "createTime" : "updateTime";
            out.sort((a, b) -> Store.str(b, sortKey).compareTo(Store.str(a, sortKey)));
            JsonArray list = new JsonArray();
            out.forEach(list::add);
            int size = r.intQ("pageSize", 10);
            return LocalServer.Reply.ok(km(obj("list", LocalServer.slice(list, (Math.max(1, r.intQ("pageNum", 1)) - 1) * size, size))));
        });
        LocalServer.Handler circleOperation = r -> {
            JsonObject q = r.json == null ? new JsonObject() : r.json;
            for (JsonElement e : store.array("kmCircles")) {
                JsonObject c = e.getAsJsonObject();
                if (!Store.str(c, "circleId").equals(Store.str(q, "circleId"))) {
                    continue;
                }
                Set<String> applicants = circleApplicants.computeIfAbsent(Store.str(c, "circleId"), k -> new LinkedHashSet<>());
                if (r.path.endsWith("exit-circle")) {
                    circleUsers.apply(c).remove(r.userId);
                    applicants.remove(r.userId);
                    return LocalServer.Reply.ok(obj("code", 200, "message", "已退出圈子", "messageEn", "You left the circle"));
                }
                if ("1".equals(Store.str(c, "circleEntry")) && !Store.str(q, "joinReason").isEmpty()) {
                    applicants.add(r.userId);
                    return LocalServer.Reply.ok(obj("code", 200, "message", "申请已提交", "messageEn", "Request sent"));
                }
                circleUsers.apply(c).add(r.userId);
                return LocalServer.Reply.ok(obj("code", 200, "message", "已加入圈子", "messageEn", "You joined the circle"));
            }
            return LocalServer.Reply.ok(obj("code", 900004, "message", "圈子不存在", "messageEn", "The circle does not exist"));
        };
        s.post("/api/km-next/sxzservicegroup/web/circle-user/v1/add-circle", false, circleOperation);
        s.post("/api/km-next/sxzservicegroup/web/circle-user/v1/exit-circle", false, circleOperation);
        // activities (seed "kmActivities" [O3ActivityItemBean plus categoryLevel1, categoryLevel2, enrolled (user ids),
        // likeCount, viewCount, commentCount, publishTime, commentTime]) and their categories (seed "kmActivityCategories",
        // a tree of {categoryId, categoryName, pid, level, children})
        s.get("/api/km-next/sxzserviceactivity/web/activity-category/v1/query-activity-category", false,
            r -> LocalServer.Reply.ok(km(store.array("kmActivityCategories"))));
        s.get("/api/km-next/sxzserviceactivity/web/activity/v1/find-activitys", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.array("kmActivities")) {
                JsonObject a = e.getAsJsonObject();
                if ((r.q("categoryLevel1").isEmpty() || Store.str(a, "categoryLevel1").equals(r.q("categoryLevel1")))
                    && (r.q("categoryLevel2").isEmpty() || Store.str(a, "categoryLevel2").equals(r.q("categoryLevel2")))
                    && (r.q("status").isEmpty() || Store.str(a, "activityStatus").equals(r.q("status")))
                    && (r.q("categorization").isEmpty() || a.has("enrolled")
                        && a.getAsJsonArray("enrolled").toString().contains("\"" + r.userId + "\""))) {
                    out.add(a);
                }
            }
            String sortKey = Map.of("likeCount", "likeCount", "mostView", "viewCount", "mostComment", "commentCount",
                "recentBlog", "publishTime", "recentComment", "commentTime").getOrDefault(r.q("categoryFlag"), "");
            if (!sortKey.isEmpty()) {
                out.sort((a, b) -> Store.str(b, sortKey).length() != Store.str(a, sortKey).length()
                    ? Store.str(b, sortKey).length() - Store.str(a, sortKey).length()
                    : Store.str(b, sortKey).compareTo(Store.str(a, sortKey)));
            }
            JsonArray records = new JsonArray();
            out.forEach(records::add);
            int size = r.intQ("pageSize", 10);
            return LocalServer.Reply.ok(km(obj("records", LocalServer.slice(records, (Math.max(1, r.intQ("pageNum", 1)) - 1) * size, size))));
        });

        // the user's roles in a school (UserRoleBean: one entry for the tenant, its role codes)
        s.get("/api/acl/v2/user/roles", false, r -> {
            String school = r.q("tenantId").isEmpty() ? Store.str(s.currentSchool(r), "id") : r.q("tenantId");
            JsonArray roles = new JsonArray();
            for (JsonElement e : store.array("aclUserRoles")) {
                JsonObject u = e.getAsJsonObject();
                if (Store.str(u, "userId").equals(r.userId) && Store.str(u, "schoolId").equals(school)) {
                    u.getAsJsonArray("roles").forEach(code -> roles.add(obj("role_code", code.getAsString())));
                }
            }
            JsonArray data = new JsonArray();
            if (roles.size() > 0) {
                data.add(obj("tenantId", school, "roleLis", roles));
            }
            return LocalServer.Reply.ok(km(data));
        });
        // which operations the user may perform in the current school (a JSON array of codes in
        // the body, or a comma list in operationCodeList)
        LocalServer.Handler operations = r -> {
            List<String> asked = new ArrayList<>();
            JsonElement body = LocalServer.bodyJson(r);
            if (body.isJsonArray()) {
                body.getAsJsonArray().forEach(code -> asked.add(code.getAsString()));
            } else {
                for (String code : r.q("operationCodeList").split(",")) {
                    if (!code.isBlank()) {
                        asked.add(code.trim());
                    }
                }
            }
            Set<String> granted = new LinkedHashSet<>();
            for (JsonElement e : store.array("aclOperations")) {
                JsonObject u = e.getAsJsonObject();
                if (Store.str(u, "userId").equals(r.userId)
                    && Store.str(u, "schoolId").equals(Store.str(s.currentSchool(r), "id"))) {
                    u.getAsJsonArray("codes").forEach(code -> granted.add(code.getAsString()));
                }
            }
            JsonArray data = new JsonArray();
            for (String code : asked) {
                data.add(obj("operationCode", code, "hasPermission", granted.contains(code)));
            }
            return LocalServer.Reply.ok(km(data));
        };
        s.post("/api/acl/v1/operation/hasPermission", false, operations);
        s.get("/api/acl/v1/operation/hasPermission", false, operations);
        // the user's task cards of the resource types asked for (AssignTaskBean.type), in the current school
        s.get("/api/personal-center/task/my-tasks/instant-notices", false, r -> {
            List<String> types = List.of(r.q("resourceTypes").split(","));
            JsonArray out = new JsonArray();
            for (JsonElement e : store.array("instantNotices")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "userId").equals(r.userId)
                    && Store.str(t, "schoolId").equals(Store.str(s.currentSchool(r), "id"))
                    && types.contains(Store.str(t, "type"))) {
                    out.add(t);
                }
            }
            return LocalServer.Reply.ok(km(out));
        });
    }
}
