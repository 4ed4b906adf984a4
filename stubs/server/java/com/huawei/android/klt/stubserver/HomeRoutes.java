package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.error;
import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.statusEnvelope;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The local server's endpoints for home: feed cards, more lists, search, study room, learning circle, AI panel, courses.
 *
 * Seed part seed.d/home.json:
 *   "courses": {"<courseId>": {"title", "description", "cardImageUrl", "watermark", "status",
 *                "classes": [{"id", "title", ...}],
 *                "plan": {"isActive" (sign-up needed), "learnerLimit", "applyStartDate", "applyEndDate",
 *                         "curriculumStartDate", "curriculumEndDate"},
 *                "learners": ["<userId>", ...] (signed up before this run),
 *                "catalogue": [{"blockId", "blockType", "definitions": {"displayName", ...}, "children": [...]}]}}
 *   "pickerResources": [{"id", "type", "applicationId", "applicationType", "title", "cardImageUrl",
 *                "startDate", "endDate", "dateStatus", "team": true|false (offered to team goals),
 *                "step": true|false (offered to map steps)}]
 *   "learningTasks": [{"userId", "relationId", "taskName", "type", "image", "endTime", "progress",
 *                "courseResourceId", "applicationType", "applicationId", "completed": true|false}]
 *   "posts": [{"id", "title", "summary", "author", "viewCount", "likeCount", "createdTime",
 *                "postValue" (the category a "more posts" tab filters on)}]
 * Courses answer in the course service's envelope {"code": 200, "message", "data"}; an unknown course
 * answers 404 with the error envelope.
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // courseId -> users signed up in this run (besides the seeded learners)
        Map<String, Set<String>> signedUp = new HashMap<>();
        String course = "/api/student/api/student/courses/([^/]+)/";
        String learner = "/api/student/api/student/course/courseLearner/";

        s.get(course + "classes", false, r -> withCourse(store, r, c -> statusEnvelope(200,
            c.has("classes") ? c.get("classes") : new JsonArray())));
        s.get(course + "introduction", false, r -> withCourse(store, r, c -> {
            JsonObject data = new JsonObject();
            data.addProperty("id", r.match.group(1));
            for (String key : new String[] {"title", "description", "introductionHtml", "cardImageUrl", "watermark",
                "owner", "duration", "language"}) {
                if (c.has(key)) {
                    data.add(key, c.get(key));
                }
            }
            return statusEnvelope(200, data);
        }));
        s.get(course + "catalogue", false, r -> withCourse(store, r, c -> {
            JsonArray children = c.has("catalogue") ? c.getAsJsonArray("catalogue").deepCopy() : new JsonArray();
            return statusEnvelope(200, obj("blockId", r.match.group(1), "blockType", "course", "progress", 0,
                "children", children));
        }));
        s.get(learner + "([^/]+)/signInfo", false, r -> withCourse(store, r, c -> {
            Set<String> learners = learners(c, signedUp.get(r.match.group(1)));
            JsonObject plan = c.has("plan") ? c.getAsJsonObject("plan").deepCopy() : obj("isActive", false);
            plan.addProperty("curriculumId", r.match.group(1));
            JsonArray list = new JsonArray();
            for (String userId : learners) {
                JsonObject a = store.account(userId);
                list.add(obj("userId", userId, "curriculumId", r.match.group(1),
                    "name", Store.str(a, "name"), "headerImg", Store.str(a, "avatar")));
            }
            String count = String.valueOf(learners.size());
            return statusEnvelope(200, obj("isActive", learners.contains(r.userId), "status", Store.str(c, "status"),
                "applyLearnerCnt", count, "learnerCnt", count, "curriculumPlan", plan, "curriculumLearners", list));
        }));
        // sign-up: kept per course; refused (code 400) when the plan's learner limit is reached
        s.post(learner + "enroll/([^/]+)", false, r -> withCourse(store, r, c -> {
            String id = r.match.group(1);
            Set<String> learners = learners(c, signedUp.get(id));
            int limit = c.has("plan") && c.getAsJsonObject("plan").has("learnerLimit")
                ? parse(Store.str(c.getAsJsonObject("plan"), "learnerLimit")) : 0;
            if (!learners.contains(r.userId) && limit > 0 && learners.size() >= limit) {
                return obj("code", 400, "message", "course full", "data", null);
            }
            signedUp.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(r.userId);
            return obj("code", 200, "message", "success", "data", id);
        }));

        // study room: the user's unfinished learning tasks, 20 a page; "tasks" counts all of them, done or not
        s.get("/api/personal-center/portal/learningTask/getLearningTaskList", false, r -> {
            JsonArray open = new JsonArray();
            int all = 0;
            for (JsonElement e : store.array("learningTasks")) {
                JsonObject task = e.getAsJsonObject();
                if (!Store.str(task, "userId").equals(r.userId)) {
                    continue;
                }
                all++;
                if (!(task.has("completed") && task.get("completed").getAsBoolean())) {
                    JsonObject item = task.deepCopy();
                    item.remove("userId");
                    item.remove("completed");
                    open.add(item);
                }
            }
            int page = Math.max(1, r.intQ("pageNumber", 1));
            int size = Math.max(1, r.intQ("pageSize", 20));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", open.size(), "tasks", all,
                "learningTaskDataList", LocalServer.slice(open, (page - 1) * size, size))));
        });

        // "more" behind a posts card: posts of the tab's categories (resourceTypeList[]; none = all), newest first
        s.get("/api/km/v1/communities/post/list", false, r -> {
            java.util.List<String> values = new java.util.ArrayList<>();
            String raw = r.exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8)
                    .equals("resourceTypeList[]") && !kv[1].isEmpty()) {
                    values.add(java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            java.util.List<JsonObject> hits = new java.util.ArrayList<>();
            for (JsonElement e : store.array("posts")) {
                JsonObject post = e.getAsJsonObject();
                if (values.isEmpty() || values.contains(Store.str(post, "postValue"))) {
                    hits.add(post);
                }
            }
            hits.sort((a, b) -> Store.str(b, "createdTime").compareTo(Store.str(a, "createdTime")));
            JsonArray all = new JsonArray();
            hits.forEach(all::add);
            int page = Math.max(1, r.intQ("page", 1));
            int size = Math.max(1, r.intQ("limit", 10));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", all.size(),
                "data", LocalServer.slice(all, (page - 1) * size, size))));
        });

        // resources to pick for a team goal or a learning-map step (CoursePickerActivity, CourseSearchActivity)
        s.get("/api/team/applicationResource/getApplicationResourceList", false, r -> pickerPage(store, r, "team"));
        s.get("/api/personal-center/v1/Step/getResourceList", false, r -> pickerPage(store, r, "step"));
    }

    /**
     * One page of the resources a goal (team) or a map step may pick, filtered by name part and type, as CoursePickerData reads it: {"data": {"pageVO", "result"}}.
     */
    private static LocalServer.Reply pickerPage(Store store, LocalServer.Req r, String offeredTo) {
        String name = r.q("resourceName").trim().toLowerCase();
        // resourceType as the picker's type filter sends it: 1 course, 2 exam, 3 live, "" all
        String type = switch (r.q("resourceType")) {
            case "1" -> "course";
            case "2" -> "exam";
            case "3" -> "live";
            default -> "";
        };
        JsonArray hits = new JsonArray();
        for (JsonElement e : store.array("pickerResources")) {
            JsonObject res = e.getAsJsonObject();
            if (res.has(offeredTo) && !res.get(offeredTo).getAsBoolean()) {
                continue;
            }
            if (!type.isEmpty() && !type.equalsIgnoreCase(Store.str(res, "type"))) {
                continue;
            }
            if (Store.str(res, "title").toLowerCase().contains(name)) {
                JsonObject item = res.deepCopy();
                item.remove("team");
                item.remove("step");
                hits.add(item);
            }
        }
        int page = Math.max(1, r.intQ("page", 1));
        int size = Math.max(1, r.intQ("pageSize", 10));
        return LocalServer.Reply.ok(statusEnvelope(200, obj("pageVO", obj("curPage", page, "pageSize", size,
            "totalRows", hits.size(), "totalPages", (hits.size() + size - 1) / size),
            "result", LocalServer.slice(hits, (page - 1) * size, size))));
    }

    /** The users signed up for a course: the seed's learners and those signed up in this run. */
    private static Set<String> learners(JsonObject course, Set<String> run) {
        Set<String> all = new LinkedHashSet<>();
        if (course.has("learners")) {
            for (JsonElement e : course.getAsJsonArray("learners")) {
                all.add(e.getAsString());
            }
        }
        if (run != null) {
            all.addAll(run);
        }
        return all;
    }

    private static LocalServer.Reply withCourse(Store store, LocalServer.Req r,
        java.util.function.Function<JsonObject, JsonObject> answer) {
        JsonElement c = store.object("courses").get(r.match.group(1));
        if (c == null || !c.isJsonObject()) {
            return new LocalServer.Reply(404, error("404", "no course " + r.match.group(1)));
        }
        return LocalServer.Reply.ok(answer.apply(c.getAsJsonObject()));
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
