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
 * (user ids)], "kmLibArticles" [LibArticlesEntity plus catalogId], "kmPermissions" {userId: {libId, articlePushBtnStatus, ...}}. Joins, leaves and
 * communities created are kept here.
 */
final class KnowledgeRoutes {
    private KnowledgeRoutes() {
    }

    static JsonObject km(Object data) {
        return obj("code", 200, "message", "success", "data", data);
    }

    static void add(LocalServer s, Store store) {
        // communityId -> member user ids, and the communities created, kept while the server runs
        Map<String, Set<String>> members = new HashMap<>();
        List<JsonObject> created = new ArrayList<>();
        // communityId -> fields changed by an edit (cover, name, introduction, tag)
        Map<String, JsonObject> edits = new HashMap<>();

        java.util.function.Supplier<List<JsonObject>> communities = () -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.array("kmCommunities")) {
                all.add(e.getAsJsonObject().deepCopy());
            }
            for (JsonObject c : created) {
                all.add(c.deepCopy());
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
        // the user's communities: type 1 joined, type 2 managed
        s.get("/api/km/v1/my-communities", false, r -> {
            boolean managed = "2".equals(r.q("type"));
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
            if (libId.isEmpty()) {
                return LocalServer.Reply.ok(obj("code", 900004, "message", "resource not exist"));
            }
            JsonArray hits = new JsonArray();
            for (JsonElement e : store.array("kmLibArticles")) {
                JsonObject a = e.getAsJsonObject();
                if (Store.str(a, "libId").equals(libId)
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
    }
}
