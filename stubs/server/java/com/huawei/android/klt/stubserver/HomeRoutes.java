package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.error;
import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.statusEnvelope;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The local server's endpoints for home: feed cards, more lists, search, study room, learning circle, AI panel, courses.
 *
 * Seed part seed.d/home.json:
 *   "courses": {"<courseId>": {"title", "description", "cardImageUrl", "watermark", "status", "createdBy" (userId),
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
 *   "homePages": {"<pageId>": page} (home pages besides seed.json's "pages", added to them at start; format as there)
 *   "homeNavigationChildren": {"<pageId>": [NavigationPage...]} (sub-tabs appended at start to the "children" of the
 *                schools' navigation page of that id; isView 5 is the exercise tab)
 *   "exercises": [{"id", "subjectId", "subjectTitle", "subjectType", "difficulty" (1-5), "passRate", "knowledgeId",
 *                "knowledgeName"}]
 *   "exerciseAnswers": {"<userId>": {"<exerciseId>": "right"|"wrong"}} (answered before this run)
 * The live lists (boutique-live-resource) list the "liveContents" of the pages' live cards (componentId "007"),
 * each with "status" ongoing, notStart or ended; the packages (mall goods) are the "contents" of the package
 * cards (componentId "100").
 *   "aiAssistant": ["<userId>"] (users who have the AI assistant)
 *   "learningCircles": [HomePageLearnCircleBean records: {"id", "circleType", "displayName", "content",
 *                "resourceTitle", "likeCount", "commentCount", "created_time", ...}]
 * Courses answer in the course service's envelope {"code": 200, "message", "data"}; an unknown course
 * answers 404 with the error envelope.
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // home pages of this part join seed.json's pages (MainFragment and HomePortalPageActivity open them by id)
        if (store.has("pages")) {
            store.object("homePages").entrySet().forEach(e -> store.object("pages").add(e.getKey(), e.getValue()));
        }
        for (JsonElement school : store.array("schools")) {
            for (JsonElement nav : LocalServer.extraArray(school.getAsJsonObject(), "navigations")) {
                JsonElement children = store.object("homeNavigationChildren").get(Store.str(nav.getAsJsonObject(), "pageId"));
                if (children != null) {
                    if (!nav.getAsJsonObject().has("children")) {
                        nav.getAsJsonObject().add("children", new JsonArray());
                    }
                    nav.getAsJsonObject().getAsJsonArray("children").addAll(children.getAsJsonArray().deepCopy());
                }
            }
        }

        // posts seeded with an age in days ("daysAgo") are dated from today
        for (JsonElement e : store.array("posts")) {
            if (e.getAsJsonObject().has("daysAgo")) {
                e.getAsJsonObject().addProperty("createdTime", java.time.LocalDate.now()
                    .minusDays(e.getAsJsonObject().get("daysAgo").getAsInt()) + " 09:00:00");
            }
        }

        // exercise tab: the user's counts (all, not answered, answered wrong) and the filtered list, 1-based pages
        String exercise = "/api/iexercise/exercise/subject/v1/";
        s.get(exercise + "count", false, r -> {
            JsonObject answers = store.object("exerciseAnswers").has(r.userId)
                ? store.object("exerciseAnswers").getAsJsonObject(r.userId) : new JsonObject();
            int all = store.array("exercises").size();
            int wrong = 0;
            for (Map.Entry<String, JsonElement> a : answers.entrySet()) {
                wrong += "wrong".equals(a.getValue().getAsString()) ? 1 : 0;
            }
            return LocalServer.Reply.ok(statusEnvelope(200, obj("allCount", all,
                "unFinishCount", all - answers.size(), "failCount", wrong)));
        });
        s.get(exercise + "list/(\\d+)/(\\d+)", false, r -> {
            JsonObject answers = store.object("exerciseAnswers").has(r.userId)
                ? store.object("exerciseAnswers").getAsJsonObject(r.userId) : new JsonObject();
            java.util.List<String> knowledge = r.q("knowledgeIds").isEmpty() ? java.util.List.of()
                : java.util.Arrays.asList(r.q("knowledgeIds").split(","));
            JsonArray hits = new JsonArray();
            for (JsonElement e : store.array("exercises")) {
                JsonObject ex = e.getAsJsonObject();
                String answer = Store.str(answers, Store.str(ex, "id"));
                // status: 0 not answered, 1 answered, -1 answered wrong; absent = all
                boolean statusOk = r.q("status").isEmpty()
                    || r.q("status").equals("0") && answer.isEmpty()
                    || r.q("status").equals("1") && !answer.isEmpty()
                    || r.q("status").equals("-1") && answer.equals("wrong");
                if (statusOk && (r.q("difficulty").isEmpty() || r.q("difficulty").equals(Store.str(ex, "difficulty")))
                    && (r.q("exerciseSubjectType").isEmpty() || r.q("exerciseSubjectType").equals(Store.str(ex, "subjectType")))
                    && (knowledge.isEmpty() || knowledge.contains(Store.str(ex, "knowledgeId")))) {
                    hits.add(ex);
                }
            }
            return LocalServer.Reply.ok(statusEnvelope(200, page(hits, parse(r.match.group(1)), parse(r.match.group(2)))));
        });
        s.get(exercise + "knowledge/(\\d+)/(\\d+)", false, r -> {
            Map<String, JsonObject> points = new java.util.LinkedHashMap<>();
            for (JsonElement e : store.array("exercises")) {
                JsonObject ex = e.getAsJsonObject();
                if (Store.str(ex, "knowledgeName").toLowerCase().contains(r.q("knowledgeName").toLowerCase())) {
                    points.putIfAbsent(Store.str(ex, "knowledgeId"), obj("knowledgeId", Store.str(ex, "knowledgeId"),
                        "knowledgeName", Store.str(ex, "knowledgeName")));
                }
            }
            JsonArray all = new JsonArray();
            points.values().forEach(all::add);
            return LocalServer.Reply.ok(statusEnvelope(200, page(all, parse(r.match.group(1)), parse(r.match.group(2)))));
        });
        // courseId -> users signed up in this run (besides the seeded learners)
        Map<String, Set<String>> signedUp = new HashMap<>();
        String course = "/api/student/api/student/courses/([^/]+)/";
        String learner = "/api/student/api/student/course/courseLearner/";

        // the courses a user created (the space's Works tab and the Me tab's works count): the seed's courses whose
        // "createdBy" is user_id, a page at a time (pageNumber from 1), as MyCourseBean
        s.post("/api/service/api/service/courses/creator/?", false, r -> {
            JsonArray mine = new JsonArray();
            for (Map.Entry<String, JsonElement> e : store.object("courses").entrySet()) {
                if (Store.str(e.getValue().getAsJsonObject(), "createdBy").equals(r.q("user_id"))) {
                    JsonObject c = e.getValue().getAsJsonObject();
                    mine.add(obj("id", e.getKey(), "title", Store.str(c, "title"), "description", Store.str(c, "description"),
                        "cardImageUrl", Store.str(c, "cardImageUrl"), "createdBy", r.q("user_id"),
                        "createdTime", Store.str(c, "createdTime")));
                }
            }
            int size = Math.max(1, r.intQ("pageSize", 20));
            int number = Math.max(1, r.intQ("pageNumber", 1));
            return LocalServer.Reply.ok(statusEnvelope(200, obj("totalSize", mine.size(),
                "totalPages", (mine.size() + size - 1) / size, "pageSize", size, "pageNum", number,
                "content", LocalServer.slice(mine, (number - 1) * size, size))));
        });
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

        // "more" behind a posts card: posts of the tab's categories (resourceTypeList[]; none = all), of the last day,
        // week, month or year (durationType; all or none = any time), most viewed, liked or commented first (sortType
        // viewCount, like_count, commentCount; else newest first)
        s.get("/api/km/v1/communities/post/list", false, r -> {
            java.util.List<String> values = queryValues(r, "resourceTypeList[]");
            int days = switch (r.q("durationType")) {
                case "day" -> 1;
                case "week" -> 7;
                case "month" -> 30;
                case "year" -> 365;
                default -> 0;
            };
            String since = days == 0 ? "" : java.time.LocalDate.now().minusDays(days).toString();
            java.util.List<JsonObject> hits = new java.util.ArrayList<>();
            for (JsonElement e : store.array("posts")) {
                JsonObject post = e.getAsJsonObject();
                if ((values.isEmpty() || values.contains(Store.str(post, "postValue")))
                    && Store.str(post, "createdTime").compareTo(since) >= 0) {
                    hits.add(post);
                }
            }
            java.util.Comparator<JsonObject> newest = (a, b) -> Store.str(b, "createdTime").compareTo(Store.str(a, "createdTime"));
            String sort = "like_count".equals(r.q("sortType")) ? "likeCount" : r.q("sortType");
            hits.sort(java.util.List.of("viewCount", "likeCount", "commentCount").contains(sort)
                ? java.util.Comparator.comparingInt((JsonObject p) -> parse(Store.str(p, sort))).reversed().thenComparing(newest)
                : newest);
            JsonArray all = new JsonArray();
            hits.forEach(all::add);
            int page = Math.max(1, r.intQ("page", 1));
            int size = Math.max(1, r.intQ("limit", 10));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", all.size(),
                "data", LocalServer.slice(all, (page - 1) * size, size))));
        });

        // "more" behind a live card and a live card's replays: the sessions of the asked statuses (comma list; none =
        // all) of the asking card (its moduleId, from a more list, and categoryIds, from the card; none = every card)
        s.get("/api/portal/api/v1/portal/boutique-live-resource", false, r -> {
            java.util.List<String> statuses = r.q("status").isEmpty() ? java.util.List.of()
                : java.util.Arrays.asList(r.q("status").split(","));
            Map<String, JsonObject> lives = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> p : store.object("pages").entrySet()) {
                JsonObject page = p.getValue().getAsJsonObject();
                for (JsonElement c : page.has("pageDetails") ? page.getAsJsonArray("pageDetails") : new JsonArray()) {
                    JsonObject card = c.getAsJsonObject();
                    if (Store.str(card, "componentId").equals("007") && card.has("liveContents")
                        && (r.q("moduleId").isEmpty() || r.q("moduleId").equals(Store.str(card, "moduleId")))
                        && (r.q("categoryIds").isEmpty() || r.q("categoryIds").equals(Store.str(card, "categoryIds")))) {
                        for (JsonElement item : liveItems(store, card.getAsJsonArray("liveContents"))) {
                            lives.putIfAbsent(Store.str(item.getAsJsonObject(), "id"), item.getAsJsonObject());
                        }
                    }
                }
            }
            JsonArray hits = new JsonArray();
            Map<String, Integer> counts = new HashMap<>();
            for (JsonObject live : lives.values()) {
                counts.merge(Store.str(live, "status"), 1, Integer::sum);
                if (statuses.isEmpty() || statuses.contains(Store.str(live, "status"))) {
                    hits.add(live);
                }
            }
            int page = Math.max(1, r.intQ("pageNumber", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", hits.size(),
                "ongoingCount", counts.getOrDefault("ongoing", 0), "notStartCount", counts.getOrDefault("notStart", 0),
                "endedCount", counts.getOrDefault("ended", 0), "list", LocalServer.slice(hits, (page - 1) * size, size))));
        });

        // "more" behind a custom ranking's interaction list (type 16): the posts of the asked resource type
        // (resourceTypes, "" = all), most liked first (orderRule 2) or newest first (orderRule 0)
        s.get("/api/search/v1/O3/hottestCardMoreData", false, r -> {
            if (!"16".equals(r.q("type"))) {
                return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", 0, "data", new JsonArray())));
            }
            java.util.List<JsonObject> hits = new java.util.ArrayList<>();
            for (JsonElement e : store.array("posts")) {
                if (r.q("resourceTypes").isEmpty() || r.q("resourceTypes").equals(Store.str(e.getAsJsonObject(), "type"))) {
                    hits.add(e.getAsJsonObject());
                }
            }
            hits.sort("2".equals(r.q("orderRule"))
                ? java.util.Comparator.comparingInt((JsonObject p) -> parse(Store.str(p, "likeCount"))).reversed()
                : (a, b) -> Store.str(b, "createdTime").compareTo(Store.str(a, "createdTime")));
            JsonArray all = new JsonArray();
            for (JsonObject post : hits) {
                all.add(obj("id", Store.str(post, "id"), "name", Store.str(post, "title"), "author",
                    Store.str(post, "author"), "viewCount", Store.str(post, "viewCount"), "type", parse(Store.str(post, "type"))));
            }
            int page = Math.max(1, r.intQ("page", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", all.size(),
                "data", LocalServer.slice(all, (page - 1) * size, size))));
        });

        // packages (mall goods) of the package cards: the asked ids (goodsIdList[]; none = all), and the "more" list
        s.get("/api/mall/goods/v1/getGoodsVOListForPortal", false, r -> packages(store, r, queryValues(r, "goodsIdList[]"),
            "pageNumber", "pageSize"));
        s.get("/api/portal/api/v1/portal/getOfferingPackages", false, r -> packages(store, r, java.util.List.of(),
            "pageNumber", "pageSize"));

        // search box suggestions: the names of the pages' items that hold the word, with their search type
        s.get("/api/search/v1/search/tips", false, r -> {
            String word = r.q("keyword").trim().toLowerCase();
            JsonArray tips = new JsonArray();
            Set<String> names = new LinkedHashSet<>();
            for (Map.Entry<String, JsonElement> p : store.object("pages").entrySet()) {
                JsonObject page = p.getValue().getAsJsonObject();
                for (JsonElement c : page.has("pageDetails") ? page.getAsJsonArray("pageDetails") : new JsonArray()) {
                    JsonObject card = c.getAsJsonObject();
                    for (JsonElement i : card.has("contents") ? card.getAsJsonArray("contents") : new JsonArray()) {
                        String name = Store.str(i.getAsJsonObject(), "name");
                        if (!word.isEmpty() && name.toLowerCase().contains(word) && names.add(name) && tips.size() < 10) {
                            tips.add(obj("type", parse(Store.str(searchCard(card, i.getAsJsonObject()), "type")),
                                "name", name));
                        }
                    }
                }
            }
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(tips));
        });

        // learning circle sub-tab (isView 4): the school's circle posts ("learningCircles"), newest first
        s.get("/api/universal/v1/learningCircle/getLearningCircleList", false, r -> {
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            store.array("learningCircles").forEach(e -> all.add(e.getAsJsonObject()));
            all.sort((a, b) -> Store.str(b, "created_time").compareTo(Store.str(a, "created_time")));
            JsonArray records = new JsonArray();
            all.forEach(records::add);
            int page = Math.max(1, r.intQ("page", 1));
            int size = Math.max(1, r.intQ("size", 10));
            return LocalServer.Reply.ok(obj("code", 200, "message", "success", "data", obj("total", records.size(),
                "pages", Math.max(1, (records.size() + size - 1) / size), "size", size, "current", page,
                "hasRecommend", false, "records", LocalServer.slice(records, (page - 1) * size, size))));
        });

        // "my learning" card (002): the user's learning of the asked types (type: comma list, 1 course, 2 exam, 3 class,
        // 4 map), a page at a time
        s.get("/api/personal-center/portal/myStudy/getMyStudyList", false, r -> {
            java.util.List<String> types = java.util.Arrays.asList(r.q("type").split(","));
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("myStudy")) {
                if (Store.str(e.getAsJsonObject(), "userId").equals(r.userId)
                    && types.contains(Store.str(e.getAsJsonObject(), "type"))) {
                    mine.add(e);
                }
            }
            int page = Math.max(1, r.intQ("pageNumber", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(LocalServer.slice(mine, (page - 1) * size, size)));
        });

        // the recommend feed (015) under a page: the portal's published resources ("publishResources"), a page at a time
        s.get("/api/portal/api/v1/portal/publish/resource", false, r -> {
            JsonArray all = store.array("publishResources");
            int page = Math.max(1, r.intQ("currPage", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", all.size(), "feedbackStatus", false,
                "data", LocalServer.slice(all, (page - 1) * size, size))));
        });

        // a plate card (021) of a section (its moduleId; "plateSections"): the category tree, the owner of the chosen
        // category (or of the nearest one above it in categoryIdPath "a/b/", else the section's), the user's subscription
        s.get("/api/km/v1/section/templateCategoryTree/([^/]+)", false, r -> {
            JsonObject sec = store.object("plateSections").getAsJsonObject(r.match.group(1));
            return LocalServer.Reply.ok(sec == null ? statusEnvelope(404, null)
                : statusEnvelope(200, obj("id", Store.str(sec, "templateId"), "facets", sec.get("facets"))));
        });
        s.get("/api/km/v1/section/ownerInfo", false, r -> {
            JsonObject sec = store.object("plateSections").getAsJsonObject(r.q("sectionId"));
            if (sec == null) {
                return LocalServer.Reply.ok(statusEnvelope(404, null));
            }
            JsonElement owner = sec.get("owner");
            JsonObject owners = sec.has("owners") ? sec.getAsJsonObject("owners") : new JsonObject();
            for (String id : r.q("categoryIdPath").split("/")) {
                owner = owners.has(id) ? owners.get(id) : owner;
            }
            return LocalServer.Reply.ok(statusEnvelope(200, obj("userBasicInfo", owner)));
        });
        s.get("/api/km/v1/subscribe/status", false, r -> LocalServer.Reply.ok(statusEnvelope(200,
            subscriptions(store, r.userId).contains(new JsonPrimitive(r.q("moduleId") + "/" + r.q("sectionId"))))));
        s.put("/api/km/v1/subscribe/action", false, r -> {
            JsonPrimitive key = new JsonPrimitive(Store.str(r.json, "moduleId") + "/" + Store.str(r.json, "sectionId"));
            synchronized (store) {
                JsonArray mine = subscriptions(store, r.userId);
                mine.remove(key);
                if ("1".equals(Store.str(r.json, "status"))) {
                    mine.add(key);
                }
            }
            return LocalServer.Reply.ok(statusEnvelope(200, true));
        });

        // honor card (101): per asked ranking (body: [{"type", "time", "pageNum", "pageSize"}]) its members of that
        // time range ("honorRanks"), highest score first, under the type
        s.post("/api/portal/api/v1/portal/honor-card-data", false, r -> {
            JsonObject data = new JsonObject();
            for (JsonElement q : com.google.gson.JsonParser.parseString(r.body).getAsJsonArray()) {
                JsonObject ask = q.getAsJsonObject();
                java.util.List<JsonObject> ranks = new java.util.ArrayList<>();
                for (JsonElement e : store.array("honorRanks")) {
                    if (Store.str(e.getAsJsonObject(), "type").equals(Store.str(ask, "type"))
                        && Store.str(e.getAsJsonObject(), "time").equals(Store.str(ask, "time"))) {
                        ranks.add(e.getAsJsonObject());
                    }
                }
                ranks.sort(java.util.Comparator.comparingInt((JsonObject e) -> parse(Store.str(e, "score"))).reversed());
                JsonArray all = new JsonArray();
                ranks.forEach(all::add);
                int page = Math.max(1, parse(Store.str(ask, "pageNum")));
                int size = Math.max(1, parse(Store.str(ask, "pageSize")));
                data.add(Store.str(ask, "type"), LocalServer.slice(all, (page - 1) * size, size));
            }
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(data));
        });

        // an auto-updated short-video card (016) and the player it opens: the published videos, newest first
        // (orderBy 2: most viewed first), named by their titles
        s.get("/api/portal/api/v1/portal/search-video-resource", false, r -> {
            java.util.List<JsonObject> videos = new java.util.ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.array("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if ("1".equals(Store.str(v, "status"))) {
                        JsonObject o = VideoRoutes.videoJson(s, store, v);
                        o.addProperty("name", Store.str(v, "title"));
                        o.addProperty("cover", Store.str(v, "coverUrl"));
                        videos.add(o);
                    }
                }
            }
            videos.sort((a, b) -> Store.str(b, "createdTime").compareTo(Store.str(a, "createdTime")));
            if ("2".equals(r.q("orderBy"))) {
                videos.sort(java.util.Comparator.comparingInt((JsonObject v) -> parse(Store.str(v, "viewCount"))).reversed());
            }
            JsonArray all = new JsonArray();
            videos.forEach(all::add);
            int page = Math.max(1, r.intQ("pageNumber", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", all.size(),
                "data", LocalServer.slice(all, (page - 1) * size, size))));
        });

        // resources to pick for a team goal or a learning-map step (CoursePickerActivity, CourseSearchActivity)
        s.get("/api/team/applicationResource/getApplicationResourceList", false, r -> pickerPage(store, r, "team"));
        s.get("/api/personal-center/v1/Step/getResourceList", false, r -> pickerPage(store, r, "step"));
    }

    /** Whether the user has the AI assistant (the seed's "aiAssistant": [userId]). */
    static boolean hasAssistant(Store store, String userId) {
        for (JsonElement e : store.array("aiAssistant")) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** A live card's items, each counting the reservations the store holds for its live (the live's numberOfReservations). */
    static JsonArray liveItems(Store store, JsonArray items) {
        JsonArray counted = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject live = LiveRoutes.find(store, Store.str(item, "id"));
            if (live != null) {
                item.addProperty("reservationCount", Store.str(live, "numberOfReservations"));
            }
            counted.add(item);
        }
        return counted;
    }

    /** The plate sections the user subscribed ("plateSubscriptions": {userId: ["<moduleId>/<categoryId>"]}), kept in place. */
    private static JsonArray subscriptions(Store store, String userId) {
        synchronized (store) {
            JsonObject all = store.object("plateSubscriptions");
            if (!all.has(userId)) {
                all.add(userId, new JsonArray());
            }
            return all.getAsJsonArray(userId);
        }
    }

    /** A card's item as the search lists it: its type is the search's number (a package card's items: 18). */
    static JsonObject searchCard(JsonObject card, JsonObject item) {
        JsonObject hit = item.deepCopy();
        if ("100".equals(Store.str(card, "componentId"))) {
            hit.addProperty("type", 18);
        }
        return hit;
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

    /** One page of the package cards' items (HomePackageMoreBean: {"data": {"total", "data"}}), only the ids given if any. */
    private static LocalServer.Reply packages(Store store, LocalServer.Req r, java.util.List<String> ids, String pageKey,
        String sizeKey) {
        Map<String, JsonObject> all = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> p : store.object("pages").entrySet()) {
            JsonObject page = p.getValue().getAsJsonObject();
            for (JsonElement c : page.has("pageDetails") ? page.getAsJsonArray("pageDetails") : new JsonArray()) {
                if (Store.str(c.getAsJsonObject(), "componentId").equals("100") && c.getAsJsonObject().has("contents")) {
                    for (JsonElement item : c.getAsJsonObject().getAsJsonArray("contents")) {
                        all.putIfAbsent(Store.str(item.getAsJsonObject(), "id"), item.getAsJsonObject());
                    }
                }
            }
        }
        JsonArray hits = new JsonArray();
        all.forEach((id, item) -> {
            if (ids.isEmpty() || ids.contains(id)) {
                hits.add(item);
            }
        });
        int page = Math.max(1, r.intQ(pageKey, 1));
        int size = Math.max(1, r.intQ(sizeKey, 10));
        return LocalServer.Reply.ok(LocalServer.portalEnvelope(obj("total", hits.size(),
            "data", LocalServer.slice(hits, (page - 1) * size, size))));
    }

    /** The values of a repeated query key (e.g. "ids[]=a&ids[]=b"), empty ones left out. */
    private static java.util.List<String> queryValues(LocalServer.Req r, String key) {
        java.util.List<String> values = new java.util.ArrayList<>();
        String raw = r.exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8).equals(key)
                && !kv[1].isEmpty()) {
                values.add(java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** One page of a list as the exercise beans read it: {"total", "pages", "current", "size", "records"}. */
    private static JsonObject page(JsonArray all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        return obj("total", all.size(), "pages", (all.size() + size - 1) / size, "current", page, "size", size,
            "records", LocalServer.slice(all, (page - 1) * size, size));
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
