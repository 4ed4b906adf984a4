package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.time.format.DateTimeFormatter;

/**
 * The local server's endpoints for center and learning maps: study center, abilities and positions, maps.
 * Seed keys (seed.d/center.json): "centerCourses" [{userId, resourceId, resourceName, coverUrl, progress,
 * finish, enrollTime}], "centerTasks" [AssignTaskBean plus userId], "learningMaps" [MapBean plus schoolId,
 * createdBy], "positions" [{id, name, degrees: [{id, name, studyNum, resourceNum, isCancel (1: the user may join
 * or leave it), joined: [userId]}]}].
 * Maps created by the app are kept here, newest first.
 */
final class CenterRoutes {
    private CenterRoutes() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void add(LocalServer s, Store store) {
        List<JsonObject> createdMaps = new ArrayList<>();
        java.util.function.Function<String, List<JsonObject>> maps = schoolId -> {
            List<JsonObject> all = new ArrayList<>(createdMaps);
            for (JsonElement e : store.array("learningMaps")) {
                all.add(e.getAsJsonObject());
            }
            all.removeIf(m -> !Store.str(m, "schoolId").equals(schoolId));
            return all;
        };

        // a position's degrees (levels), with whether the user studies each ({"resultCode", "data": {"records"}})
        s.get("/api/personal-center/positions/([^/]+)/degrees", false, r -> {
            for (JsonElement e : store.array("positions")) {
                JsonObject p = e.getAsJsonObject();
                if (!Store.str(p, "id").equals(r.match.group(1))) {
                    continue;
                }
                JsonArray records = new JsonArray();
                for (JsonElement d : p.getAsJsonArray("degrees")) {
                    JsonObject g = d.getAsJsonObject();
                    records.add(obj("id", Store.str(g, "id"), "name", Store.str(g, "name"), "positionId",
                        Store.str(p, "id"), "studyNum", g.get("studyNum").getAsInt(), "resourceNum",
                        g.get("resourceNum").getAsInt(), "isJoin",
                        g.getAsJsonArray("joined").toString().contains("\"" + r.userId + "\"") ? 1 : 0,
                        "isCancel", g.has("isCancel") ? g.get("isCancel").getAsInt() : 0));
                }
                return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data",
                    obj("records", records)));
            }
            return new LocalServer.Reply(404, LocalServer.error("404", "no position " + r.match.group(1)));
        });

        // learning maps of the current school (the admin's list), pageNum/pageSize in the path
        s.post("/api/personal-center/learningMap/v1/(\\d+)/(\\d+)", false, r -> {
            List<JsonObject> all = maps.apply(Store.str(s.currentSchool(r), "id"));
            int page = Math.max(1, Integer.parseInt(r.match.group(1)));
            int size = Math.max(1, Integer.parseInt(r.match.group(2)));
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                records.add(all.get(i).deepCopy());
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, obj("records", records, "current", page,
                "pages", (all.size() + size - 1) / size, "total", all.size())));
        });
        // create a map in a school: a name and dates are required, the start not after the end
        s.post("/api/school/learningMap/([^/]+)/map/?", false, r -> {
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            String name = Store.str(body, "name").trim();
            String start = Store.str(body, "startedTime");
            String end = Store.str(body, "endTime");
            if (name.isEmpty() || start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "name, startedTime and endTime required"));
            }
            JsonObject map = body.deepCopy();
            map.addProperty("id", "m" + (9000 + createdMaps.size() + 1));
            map.addProperty("schoolId", r.match.group(1));
            map.addProperty("stepCount", 0);
            map.addProperty("targetMemberCount", 0);
            map.addProperty("complishedCount", 0);
            createdMaps.add(0, map);
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", map));
        });
        // one map; the app reads "data" as a further envelope
        s.get("/api/personal-center/learningMap/([^/]+)/?", false, r -> {
            for (JsonObject m : maps.apply(Store.str(s.currentSchool(r), "id"))) {
                if (Store.str(m, "id").equals(r.match.group(1))) {
                    return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, obj("data", m)));
                }
            }
            return new LocalServer.Reply(404, LocalServer.error("404", "no map " + r.match.group(1)));
        });

        s.get("/api/personal-center/task/server-curr-time", false, r -> LocalServer.Reply.ok(
            LocalServer.statusEnvelope(200, obj("serverCurrTime", LocalDateTime.now().format(TIME)))));

        // the center's task card: the user's tasks and their counts
        s.get("/api/personal-center/v1/task/my-tasks/homepage", false, r -> {
            JsonArray tasks = new JsonArray();
            int unfinished = 0;
            for (JsonElement e : store.array("centerTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "userId").equals(r.userId)) {
                    tasks.add(t.deepCopy());
                    unfinished += t.get("complishedCount").getAsInt() < t.get("stepCount").getAsInt() ? 1 : 0;
                }
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, obj("allCnt", tasks.size(),
                "unfinishedCnt", unfinished, "toExpireCnt", 0, "tasks", tasks)));
        });
        // my tasks (the task list screen): the user's tasks of the asked resource types, a page at a time
        s.get("/api/personal-center/task/my-tasks", false, r -> {
            java.util.Set<String> types = new java.util.HashSet<>(List.of(r.q("resourceTypes").split(",")));
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("centerTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "userId").equals(r.userId)
                    && (r.q("resourceTypes").isEmpty() || types.contains(Store.str(t, "type")))) {
                    mine.add(t);
                }
            }
            int size = Math.max(1, r.intQ("pageSize", 10));
            int page = Math.max(1, r.intQ("pageNum", 1));
            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data",
                obj("records", LocalServer.slice(mine, (page - 1) * size, size), "total", mine.size())));
        });
        // tasks of the union schools: status 1 when the user has any
        s.get("/api/personal-center/v1/task/union-school/my-tasks/availability-status", false, r -> {
            boolean any = false;
            for (JsonElement e : store.array("centerTasks")) {
                any |= Store.str(e.getAsJsonObject(), "userId").equals(r.userId);
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", obj("status", any ? 1 : 0)));
        });

        // my courses (flat CourseResponseData): resourceStatus ONGOING keeps the unfinished ones,
        // findCompleted the finished ones
        s.get("/api/datacenter/api/datacenter/v2/curriculum/learning-records", false, r -> {
            String status = r.q("resourceStatus");
            boolean completed = "true".equals(r.q("findCompleted"));
            int size = Math.max(1, r.intQ("pageSize", 10));
            int page = Math.max(1, r.intQ("pageNumber", 1));
            JsonArray all = new JsonArray();
            for (JsonElement e : store.array("centerCourses")) {
                JsonObject c = e.getAsJsonObject();
                boolean finished = c.get("finish").getAsBoolean();
                if (!Store.str(c, "userId").equals(r.userId) || completed && !finished
                    || "ONGOING".equals(status) && finished || "ENDED".equals(status)) {
                    continue;
                }
                all.add(obj("userId", r.userId, "resourceId", Store.str(c, "resourceId"), "resourceType", "COURSE",
                    "enrollTime", Store.str(c, "enrollTime"), "progress", c.get("progress").getAsInt(),
                    "finish", finished, "enrollStatus", 1,
                    "learningResourceCurriculumVO", obj("resourceId", Store.str(c, "resourceId"),
                        "resourceName", Store.str(c, "resourceName"), "coverUrl", Store.str(c, "coverUrl"))));
            }
            return LocalServer.Reply.ok(obj("code", 200, "list", LocalServer.slice(all, (page - 1) * size, size),
                "count", all.size(), "pageNum", page, "pageSize", size));
        });
    }
}
