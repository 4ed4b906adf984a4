/*
 * Registers the local server's study-center and learning-map endpoints, answering each from the
 * JSON arrays of the shared Store or from maps created during the run. add is the entry point: it
 * builds a few lookup lambdas (a school's maps, a map by id, a map's steps and members) and
 * registers GET, POST and PUT handlers that read the request's path groups, query, headers, body
 * and userId. Handlers change the store's objects in place (degree joins, map status, steps,
 * members, step resources), so later requests see earlier changes. Maps created by the app sit in
 * a list held by add's closures, not in the store, and are listed ahead of the seeded maps. The
 * helpers and TIME are shared by several handlers.
 */
package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.time.format.DateTimeFormatter;

/**
 * The local server's endpoints for center and learning maps: study center, abilities and positions, maps.
 * Seed keys (seed.d/center.json): "centerCourses" [{userId, resourceId, resourceName, coverUrl, progress,
 * finish, enrollTime}], "centerTasks" [AssignTaskBean plus userId], "learningMaps" [MapBean plus schoolId,
 * createdBy], "positions" [{id, name, doc (description document), degrees: [{id, name, studyNum, resourceNum, isCancel (1: the user
 * may join or leave it), joined: [userId], abilities: [OuterListBean plus resources: [AbilityResourceBean.ListBean]]}]}],
 * "mapSteps" [{id, mapId, name, index, resourceCount}], "mapMembers" [{mapId, userId, userName}],
 * "stepResources" [MapResourceBean: {stepId, resourceId, resourceType, resourceTitle, imageUrl, mandatory, ...}].
 * Maps created by the app are kept here, newest first; steps and members it adds go into the store's arrays.
 */
final class CenterRoutes {
    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private CenterRoutes() {
    }

    /**
     * Fixed-width, most significant field first, so two strings in this form compare with
     * String.compareTo in time order; the map status, date checks and task sorting below all rely
     * on that.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** "2026-11-30T16:00:00.000Z" (an instant in UTC, as the app sends dates) as the local "2026-12-01 00:00:00" in UTC+8 (as it reads them). */
    static String plainTime(String iso) {
        // A trailing Z is parsed as an Instant and shown in the JVM's default zone, so the result
        // depends on that zone; a malformed Z string makes Instant.parse throw
        // DateTimeParseException.
        if (iso.endsWith("Z")) {
            return LocalDateTime.ofInstant(Instant.parse(iso), ZoneId.systemDefault()).format(TIME);
        }
        // Other strings are not converted: one shorter than 19 characters is returned as is, a
        // longer one keeps only its first 19 characters with T turned into a space, so a
        // 25-character time with an offset loses the offset rather than applying it.
        return iso.length() < 19 ? iso : iso.substring(0, 19).replace('T', ' ');
    }

    /**
     * Linear scan of the positions array; the first position whose id equals the argument wins.
     */
    static JsonObject position(Store store, String id) {
        // Each element must be a JSON object, since getAsJsonObject is called on it unchecked.
        for (JsonElement e : store.array("positions")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // No position with that id gives null, which the desc-doc handler turns into a code 404
        // body.
        return null;
    }

    /** The position and the degree of a degree id, or null. */
    static JsonObject[] degree(Store store, String degreeId) {
        // Searches every degree of every position in store order and stops at the first matching
        // id.
        for (JsonElement e : store.array("positions")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("degrees")) {
                if (Store.str(d.getAsJsonObject(), "id").equals(degreeId)) {
                    // Index 0 is the position, index 1 the degree; both are the store's own
                    // objects, so callers that change them change the store.
                    return new JsonObject[] {e.getAsJsonObject(), d.getAsJsonObject()};
                }
            }
        }
        // No match anywhere gives null; callers check for it before indexing.
        return null;
    }

    /** The degrees the user studies, as {positionId, positionName, degreeId, degreeName, deleteFlag}. */
    static JsonArray joinedDegrees(Store store, String userId) {
        // Built fresh on each call, so callers may add to or read it without touching the store.
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("positions")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement d : p.getAsJsonArray("degrees")) {
                JsonObject g = d.getAsJsonObject();
                // JsonArray.contains uses element equality, so only a JSON string equal to the
                // user id counts as joined.
                if (g.getAsJsonArray("joined").contains(new com.google.gson.JsonPrimitive(userId))) {
                    // deleteFlag is always 0 here; the order of entries follows positions then
                    // degrees in the store, and getAbilityModelListV1 takes the first one as the
                    // default degree.
                    list.add(obj("positionId", Store.str(p, "id"), "positionName", Store.str(p, "name"),
                        "degreeId", Store.str(g, "id"), "degreeName", Store.str(g, "name"), "deleteFlag", 0));
                }
            }
        }
        // Empty when the user studies no degree.
        return list;
    }

    /**
     * Called once with the server and the store; every handler and helper below is a closure over
     * these two and over createdMaps.
     */
    static void add(LocalServer s, Store store) {
        // Holds the maps created through the create-map route for as long as the registered
        // handlers live; index 0 is the newest because each is inserted at the front.
        List<JsonObject> createdMaps = new ArrayList<>();
        // Returns a new list each time, created maps first then seeded ones, keeping only those
        // whose schoolId equals the argument; the map objects themselves are shared, so edits made
        // through this list stick.
        java.util.function.Function<String, List<JsonObject>> maps = schoolId -> {
            List<JsonObject> all = new ArrayList<>(createdMaps);
            for (JsonElement e : store.array("learningMaps")) {
                all.add(e.getAsJsonObject());
            }
            // Filtering after the copy leaves createdMaps and the store array untouched.
            all.removeIf(m -> !Store.str(m, "schoolId").equals(schoolId));
            return all;
        };

        // a position's degrees (levels), with whether the user studies each ({"resultCode", "data": {"records"}})
        s.get("/api/personal-center/positions/([^/]+)/degrees", false, r -> {
            // Each degree must carry studyNum, resourceNum and a joined array, since they are read
            // without a presence check.
            for (JsonElement e : store.array("positions")) {
                JsonObject p = e.getAsJsonObject();
                // Only the position named in the path is answered; the loop returns on the first
                // match.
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
            // An unknown position answers with HTTP status 404, unlike desc-doc and levels, which
            // answer 200 with a 404 code in the body.
            return new LocalServer.Reply(404, LocalServer.error("404", "no position " + r.match.group(1)));
        });

        // the school's positions, a page at a time, with their degrees; recommendList: the positions whose degrees
        // the user studies
        s.get("/api/personal-center/positions", false, r -> {
            // all collects every position for paging; mine collects, unpaged, the positions the
            // user studies in.
            JsonArray all = new JsonArray();
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("positions")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray degrees = new JsonArray();
                int studying = 0;
                boolean joined = false;
                for (JsonElement d : p.getAsJsonArray("degrees")) {
                    JsonObject g = d.getAsJsonObject();
                    degrees.add(obj("positionDegreeId", Store.str(g, "id"), "positionDegreeName", Store.str(g, "name")));
                    // A position's studyNum is the sum over its degrees: degrees with 3 and 5
                    // learners give 8.
                    studying += g.get("studyNum").getAsInt();
                    // One degree the user has joined is enough to mark the whole position as
                    // joined.
                    joined |= g.getAsJsonArray("joined").toString().contains("\"" + r.userId + "\"");
                }
                all.add(obj("id", Store.str(p, "id"), "name", Store.str(p, "name"), "degreeNum", degrees.size(),
                    "studyNum", studying, "degreeList", degrees));
                if (joined) {
                    mine.add(obj("positionId", Store.str(p, "id"), "positionName", Store.str(p, "name")));
                }
            }
            // Both clamped to at least 1, so a zero or negative size cannot divide by zero in the
            // page count.
            int size = Math.max(1, r.intQ("pageSize", 10));
            int page = Math.max(1, r.intQ("pageNum", 1));
            // pages is a ceiling division: 23 positions at pageSize 10 give (23 + 9) / 10 = 3
            // pages, and page 3 starts at offset 20.
            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data", obj(
                "positionsResDto", obj("total", all.size(), "pages", (all.size() + size - 1) / size,
                    "records", LocalServer.slice(all, (page - 1) * size, size)), "recommendList", mine)));
        });
        // a position's description document ({"code": 200, "data": null} when it has none)
        s.get("/api/personal-center/positions/([^/]+)/desc-doc", false, r -> {
            // Answers HTTP 200 either way; the envelope's code tells a missing position from a
            // found one.
            JsonObject p = position(store, r.match.group(1));
            if (p == null) {
                return LocalServer.Reply.ok(obj("code", 404, "message", "no position " + r.match.group(1)));
            }
            // A position without a doc key gives data null.
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, p.has("doc") ? p.get("doc") : null));
        });
        // a degree's ability model: the degree, the next one of its position, its abilities, the user's degrees
        s.get("/api/personal-center/getAbilityModelListV1", false, r -> {
            // without a degree: the first one the user studies
            JsonArray studied = joinedDegrees(store, r.userId);
            // An empty degreeId falls back to the first joined degree when there is one; otherwise
            // the query's value is looked up as given.
            JsonObject[] found = degree(store, r.q("degreeId").isEmpty() && !studied.isEmpty()
                ? Store.str(studied.get(0).getAsJsonObject(), "degreeId") : r.q("degreeId"));
            // An unknown or missing degree still answers success, with data null.
            if (found == null) {
                return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data", null));
            }
            JsonObject p = found[0];
            JsonObject g = found[1];
            JsonArray degrees = p.getAsJsonArray("degrees");
            JsonObject next = null;
            // The bound i + 1 < size leaves the last degree of a position without a next one, so
            // nextDegreeDto stays null there.
            for (int i = 0; i + 1 < degrees.size(); i++) {
                // Identity comparison works because degree() returned the very object held in this
                // degrees array.
                if (degrees.get(i).getAsJsonObject() == g) {
                    JsonObject n = degrees.get(i + 1).getAsJsonObject();
                    next = obj("positionId", Store.str(p, "id"), "positionName", Store.str(p, "name"), "degreeId",
                        Store.str(n, "id"), "degreeName", Store.str(n, "name"));
                }
            }
            JsonArray abilities = new JsonArray();
            for (JsonElement a : g.getAsJsonArray("abilities")) {
                // The copy lets resources be dropped from the reply without removing them from the
                // store, where doneProgress and recommend read them.
                JsonObject ability = a.getAsJsonObject().deepCopy();
                ability.remove("resources");
                abilities.add(ability);
            }
            // degreeFlag, progressFlag and postionFlag are fixed values in every reply.
            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data", obj(
                "degreeFlag", 0, "progressFlag", 1, "postionFlag", 1, "selectDegreeList", joinedDegrees(store, r.userId),
                "currentDegreeDto", obj("positionId", Store.str(p, "id"), "positionName", Store.str(p, "name"),
                    "degreeId", Store.str(g, "id"), "degreeName", Store.str(g, "name"), "deleteFlag", 0),
                "nextDegreeDto", next, "outerList", abilities)));
        });
        // an ability's levels and what each asks for
        s.get("/api/personal-center/abilities/([^/]+)/levels", false, r -> {
            // Searches abilities across all positions and degrees; the first ability with the
            // path's id answers, even if the same id occurs under another degree.
            for (JsonElement p : store.array("positions")) {
                for (JsonElement d : p.getAsJsonObject().getAsJsonArray("degrees")) {
                    for (JsonElement a : d.getAsJsonObject().getAsJsonArray("abilities")) {
                        JsonObject ability = a.getAsJsonObject();
                        if (Store.str(ability, "id").equals(r.match.group(1))) {
                            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data",
                                obj("abilityId", Store.str(ability, "id"), "abilityName", Store.str(ability, "name"),
                                    "records", ability.has("levels") ? ability.get("levels") : new JsonArray())));
                        }
                    }
                }
            }
            // An unknown ability answers HTTP 200 with resultCode 404 in the body.
            return LocalServer.Reply.ok(obj("resultCode", 404, "resultMessage", "no ability " + r.match.group(1)));
        });
        // join a degree: a user studies one degree of a position; else insertFlag 0 lists the one to cancel first
        s.post("/api/personal-center/addPositionDegree", false, r -> {
            // The degree is looked up by the body's degreeId; an unknown one answers 200 with
            // resultCode 404 and changes nothing.
            JsonObject[] found = degree(store, Store.str(r.json, "degreeId"));
            if (found == null) {
                return LocalServer.Reply.ok(obj("resultCode", 404, "resultMessage", "no such degree"));
            }
            // Collects the user's other degrees in the same position; degrees of other positions
            // never block, so a user may study degrees of several positions.
            JsonArray blocking = new JsonArray();
            // Example: a user in degree d1 of a position who asks for d2 of that position gets d1
            // back in list with insertFlag 0 and is not added; after cancelling d1 the same
            // request succeeds.
            for (JsonElement d : joinedDegrees(store, r.userId)) {
                if (Store.str(d.getAsJsonObject(), "positionId").equals(Store.str(found[0], "id"))
                    && !Store.str(d.getAsJsonObject(), "degreeId").equals(Store.str(found[1], "id"))) {
                    blocking.add(d);
                }
            }
            // Adding only when the user is absent keeps the joined array free of duplicates, so a
            // repeated request for an already joined degree answers insertFlag 1 without a second
            // entry.
            if (blocking.isEmpty() && !found[1].getAsJsonArray("joined").contains(new com.google.gson.JsonPrimitive(r.userId))) {
                found[1].getAsJsonArray("joined").add(r.userId);
            }
            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data",
                obj("insertFlag", blocking.isEmpty() ? 1 : 0, "list", blocking)));
        });
        // stop studying a degree
        s.post("/api/personal-center/cancelPositionDegree", false, r -> {
            // Unlike addPositionDegree, an unknown degree here answers with HTTP status 404.
            JsonObject[] found = degree(store, Store.str(r.json, "degreeId"));
            if (found == null) {
                return new LocalServer.Reply(404, LocalServer.error("404", "no such degree"));
            }
            // Removes the first string entry equal to the user id; a user who had not joined still
            // gets data true.
            found[1].getAsJsonArray("joined").remove(new com.google.gson.JsonPrimitive(r.userId));
            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data", true));
        });
        // an ability's learning resources (abilityId) or a degree's recommended ones (positionDegreeId; status 1: the
        // finished ones, 0: the others)
        java.util.function.BiFunction<LocalServer.Req, JsonArray, LocalServer.Reply> resources = (r, list) -> {
            // Shared pager for doneProgress and recommend: pageSize defaults to 20 and the page
            // parameter is named page, not pageNum.
            int size = Math.max(1, r.intQ("pageSize", 20));
            int page = Math.max(1, r.intQ("page", 1));
            // count and pageCount cover the whole list, before slicing: 45 resources at pageSize
            // 20 give pageCount 3.
            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data", obj("count",
                list.size(), "pageCount", (list.size() + size - 1) / size, "list",
                LocalServer.slice(list, (page - 1) * size, size))));
        };
        // Needs both degreeId and abilityId; an unknown degree or ability gives an empty page
        // rather than an error.
        s.get("/api/personal-center/doneProgress", false, r -> {
            JsonArray list = new JsonArray();
            JsonObject[] found = degree(store, r.q("degreeId"));
            for (JsonElement a : found == null ? new JsonArray() : found[1].getAsJsonArray("abilities")) {
                if (Store.str(a.getAsJsonObject(), "id").equals(r.q("abilityId"))) {
                    // Each ability must carry a resources array; its elements are added to the
                    // reply as they are, not copied.
                    list.addAll(a.getAsJsonObject().getAsJsonArray("resources"));
                }
            }
            return resources.apply(r, list);
        });
        // Gathers resources from all abilities of the degree named by positionDegreeId.
        s.get("/api/personal-center/recommend", false, r -> {
            JsonArray list = new JsonArray();
            JsonObject[] found = degree(store, r.q("positionDegreeId"));
            for (JsonElement a : found == null ? new JsonArray() : found[1].getAsJsonArray("abilities")) {
                for (JsonElement res : a.getAsJsonObject().getAsJsonArray("resources")) {
                    // Compares two booleans, so status=1 keeps resources whose status is 1 and any
                    // other requested value (0, 3, or none) keeps those whose status is not 1;
                    // each resource must carry status.
                    if ((res.getAsJsonObject().get("status").getAsInt() == 1) == (r.intQ("status", 0) == 1)) {
                        list.add(res);
                    }
                }
            }
            return resources.apply(r, list);
        });

        // learning maps of the current school (the admin's list), pageNum/pageSize in the path
        s.post("/api/personal-center/learningMap/v1/(\\d+)/(\\d+)", false, r -> {
            // Lists the current school's maps, created ones first; the admin list is not filtered
            // by membership or status.
            List<JsonObject> all = maps.apply(Store.str(s.currentSchool(r), "id"));
            // Page and size come from the path's digit groups; a number too large for an int makes
            // parseInt throw.
            int page = Math.max(1, Integer.parseInt(r.match.group(1)));
            int size = Math.max(1, Integer.parseInt(r.match.group(2)));
            JsonArray records = new JsonArray();
            // Copies indices (page - 1) * size up to the smaller of the list size and page * size:
            // 12 maps at size 5, page 3 give indices 10 and 11.
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                records.add(all.get(i).deepCopy());
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, obj("records", records, "current", page,
                "pages", (all.size() + size - 1) / size, "total", all.size())));
        });
        // create a map in a school: a name and dates are required, the start not after the end
        s.post("/api/school/learningMap/([^/]+)/map/?", false, r -> {
            // A missing body is treated as an empty object, so the checks below reject it instead
            // of failing on null.
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            String name = Store.str(body, "name").trim();
            String start = Store.str(body, "startedTime");
            String end = Store.str(body, "endTime");
            // The dates are compared as the raw strings sent, before plainTime, so the order check
            // holds when both use the same format; a rejected map answers HTTP 200 with code "400"
            // in the body.
            if (name.isEmpty() || start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "name, startedTime and endTime required"));
            }
            // Starts from the whole body so fields such as nameEn or image are kept, then
            // overwrites the dates and the server-owned fields below.
            JsonObject map = body.deepCopy();
            map.addProperty("startedTime", plainTime(start));
            map.addProperty("endTime", plainTime(end));
            // Ids count up from the number of created maps, which only grows: the first map is
            // m9001, the second m9002.
            map.addProperty("id", "m" + (9000 + createdMaps.size() + 1));
            map.addProperty("schoolId", r.match.group(1));
            map.addProperty("stepCount", 0);
            map.addProperty("targetMemberCount", 0);
            map.addProperty("complishedCount", 0);
            map.addProperty("status", 1);
            // a new map is shared with no one until its members are set
            map.addProperty("open2All", false);
            // Inserting at index 0 keeps created maps newest first in every listing that uses the
            // maps lambda.
            createdMaps.add(0, map);
            // This route's envelope status is the string "200", while the listing routes pass the
            // number 200.
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", map));
        });
        // the user's maps in the study center (StudyMapListActivity, StudyMapFragment): the school's maps shared
        // with the user or open to all, with the user's progress; tenantId in a header
        s.get("/api/personal-center/learningMap/([^/]+)/center", false, r -> {
            // A tenantId header overrides the current school.
            String schoolId = r.header("tenantId").isEmpty() ? Store.str(s.currentSchool(r), "id") : r.header("tenantId");
            JsonArray mine = new JsonArray();
            // Each listed map must carry open2All, stepCount and targetMemberCount; maps created
            // here get them at creation.
            for (JsonObject m : maps.apply(schoolId)) {
                // A map open to all counts for everyone; otherwise a mapMembers entry for this map
                // and the user id from the path is needed.
                boolean member = m.get("open2All").getAsBoolean();
                for (JsonElement e : store.array("mapMembers")) {
                    member |= Store.str(e.getAsJsonObject(), "mapId").equals(Store.str(m, "id"))
                        && Store.str(e.getAsJsonObject(), "userId").equals(r.match.group(1));
                }
                // statusList: the map statuses asked for (0 under way, 1 perfect, 2 finished, 3 failed; the
                // user's maps here are under way); mapType: 1 or 2, "0" for both
                boolean status = r.q("statusList").isEmpty() || List.of(r.q("statusList").split(",")).contains("0");
                // mapType 2 alone lists nothing, since every map is reported as type 1.
                boolean type = r.q("mapType").isEmpty() || "0".equals(r.q("mapType")) || "1".equals(r.q("mapType"));
                if (member && status && type) {
                    mine.add(obj("id", Store.str(m, "id"), "tenantId", schoolId, "name", Store.str(m, "name"),
                        "nameEn", Store.str(m, "nameEn"), "image", Store.str(m, "image"), "mapType", 1, "mapStatus", 0,
                        "isJoined", true, "openAll", m.get("open2All").getAsBoolean() ? 1 : 0,
                        "stepCount", String.valueOf(m.get("stepCount").getAsInt()), "complishedStep", 0,
                        "targetMemberCount", m.get("targetMemberCount").getAsInt(),
                        "endTimeStr", Store.str(m, "endTime"), "nowTimeStr", LocalDateTime.now().format(TIME)));
                }
            }
            // Pages with the page parameter and a default size of 10; total and pages cover all
            // matching maps.
            int size = Math.max(1, r.intQ("pageSize", 10));
            int page = Math.max(1, r.intQ("page", 1));
            return LocalServer.Reply.ok(obj("resultCode", 200, "details", "success", "data", obj("total", mine.size(),
                "size", size, "current", page, "pages", (mine.size() + size - 1) / size,
                "records", LocalServer.slice(mine, (page - 1) * size, size))));
        });
        // the course tabs' map tab: the user's maps (shared with the user or open to all, under way: learningStatus 0)
        // of the asked learningStatuses (none: all), pageNum/pageSize in the body, as MapResponse
        s.post("/api/personal-center/v1/learning-map/learning-records", false, r -> {
            // The same membership rule as the center list, but for the request's userId and with
            // filters and paging read from the JSON body.
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            // learningStatuses must be a JSON array when present; a missing key means no filter.
            JsonArray statuses = body.has("learningStatuses") ? body.getAsJsonArray("learningStatuses") : new JsonArray();
            JsonArray mine = new JsonArray();
            for (JsonObject m : maps.apply(Store.str(s.currentSchool(r), "id"))) {
                boolean member = m.get("open2All").getAsBoolean();
                for (JsonElement e : store.array("mapMembers")) {
                    member |= Store.str(e.getAsJsonObject(), "mapId").equals(Store.str(m, "id"))
                        && Store.str(e.getAsJsonObject(), "userId").equals(r.userId);
                }
                // Every map is reported as learningStatus 0, so a status list without 0 yields an
                // empty page.
                if (member && (statuses.isEmpty() || statuses.contains(new com.google.gson.JsonPrimitive(0)))) {
                    mine.add(obj("id", Store.str(m, "id"), "name", Store.str(m, "name"), "nameEn", Store.str(m, "nameEn"),
                        "image", Store.str(m, "image"), "joined", 1, "openAll", m.get("open2All").getAsBoolean() ? 1 : 0,
                        "mapStatus", 0, "mapType", 1, "learningStatus", 0, "learningProgressPercent", "0",
                        "stepCnt", m.get("stepCount").getAsInt(), "finishedStepCnt", 0,
                        "startTime", Store.str(m, "startedTime"), "endTime", Store.str(m, "endTime"),
                        "nowTime", LocalDateTime.now().format(TIME)));
                }
            }
            // Paging comes from the body; the reply carries count but no page count.
            int size = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
            int page = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, obj("count", mine.size(),
                "learningRecords", LocalServer.slice(mine, (page - 1) * size, size))));
        });
        // one map; the app reads "data" as a further envelope
        s.get("/api/personal-center/learningMap/([^/]+)/?", false, r -> {
            // Only maps of the current school can be read; the live map object is wrapped, with no
            // copy.
            for (JsonObject m : maps.apply(Store.str(s.currentSchool(r), "id"))) {
                if (Store.str(m, "id").equals(r.match.group(1))) {
                    return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, obj("data", m)));
                }
            }
            // A map of another school or an unknown id answers with HTTP status 404.
            return new LocalServer.Reply(404, LocalServer.error("404", "no map " + r.match.group(1)));
        });

        // Looks a map up among the current school's maps and returns the live object, so the edit,
        // publish, step and member routes change it in place.
        java.util.function.BiFunction<LocalServer.Req, String, JsonObject> mapById = (r, id) -> {
            for (JsonObject m : maps.apply(Store.str(s.currentSchool(r), "id"))) {
                if (Store.str(m, "id").equals(id)) {
                    return m;
                }
            }
            // null for an unknown id or a map of another school; each caller turns it into its own
            // error reply.
            return null;
        };
        // Steps come back in the order they were added to the store, not sorted by their index
        // field.
        java.util.function.Function<String, List<JsonObject>> stepsOf = mapId -> {
            List<JsonObject> steps = new ArrayList<>();
            for (JsonElement e : store.array("mapSteps")) {
                if (Store.str(e.getAsJsonObject(), "mapId").equals(mapId)) {
                    steps.add(e.getAsJsonObject());
                }
            }
            return steps;
        };
        // The mapMembers entries of one map, as the store's own objects.
        java.util.function.Function<String, List<JsonObject>> membersOf = mapId -> {
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement e : store.array("mapMembers")) {
                if (Store.str(e.getAsJsonObject(), "mapId").equals(mapId)) {
                    members.add(e.getAsJsonObject());
                }
            }
            return members;
        };

        // post (publish) maps: the body lists their ids; each leaves status 1 (not posted) for 3 (not started), 4 (under
        // way) or 2 (ended) by its dates ({"code": "200"} as StatusBean, the failure's words in "data", which the app
        // shows)
        s.put("/api/school/learningMap/issueLearningMap/?", false, r -> {
            // The body must be a non-empty JSON array of map ids.
            JsonElement body = LocalServer.bodyJson(r);
            if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "no map ids", "data", "no map ids"));
            }
            // Every id is resolved before any status changes, so one unknown id rejects the whole
            // request and leaves all maps as they were.
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray()) {
                JsonObject map = mapById.apply(r, id.getAsString());
                if (map == null) {
                    return LocalServer.Reply.ok(obj("code", "404", "message", "no map " + id.getAsString(),
                        "data", "no map " + id.getAsString()));
                }
                found.add(map);
            }
            // One timestamp for the whole batch, so maps with the same dates get the same status.
            String now = LocalDateTime.now().format(TIME);
            // With now before the start the map gets 3; from the start up to and including the end
            // it gets 4; after the end it gets 2. Stored times must be in TIME form for this
            // string comparison to follow time order.
            found.forEach(m -> m.addProperty("status", now.compareTo(Store.str(m, "startedTime")) < 0 ? 3
                : now.compareTo(Store.str(m, "endTime")) <= 0 ? 4 : 2));
            return LocalServer.Reply.ok(obj("code", "200", "message", "success", "data", "200"));
        });
        // edit a map's name and dates ({"code": "200"} as StatusBean); dates come as ISO and are kept as the app reads them
        s.put("/api/school/learningMap/([^/]+)/?", false, r -> {
            // Only maps of the current school can be edited.
            JsonObject map = mapById.apply(r, r.match.group(1));
            if (map == null) {
                return LocalServer.Reply.ok(obj("code", "404", "message", "no map " + r.match.group(1)));
            }
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            // A date missing from the body keeps the stored one; a sent date is converted first,
            // so the order check compares like with like.
            String start = body.has("startedTime") ? plainTime(Store.str(body, "startedTime")) : Store.str(map, "startedTime");
            String end = body.has("endTime") ? plainTime(Store.str(body, "endTime")) : Store.str(map, "endTime");
            // The check runs before any field is written, so a rejected edit leaves the map
            // unchanged.
            if (start.compareTo(end) > 0) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "the start is after the end"));
            }
            if (body.has("name")) {
                // A new name replaces both name and nameEn.
                map.addProperty("name", Store.str(body, "name"));
                map.addProperty("nameEn", Store.str(body, "name"));
            }
            map.addProperty("startedTime", start);
            map.addProperty("endTime", end);
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", null));
        });
        // how complete a map's set-up is (detail screen): basic info, steps, members, each 0 or 1
        s.get("/api/school/learningMap/percentage/([^/]+)/?", false, r -> {
            JsonObject map = mapById.apply(r, r.match.group(1));
            if (map == null) {
                return new LocalServer.Reply(404, LocalServer.error("404", "no map " + r.match.group(1)));
            }
            // Basic info counts as done when the map has a name and an end time.
            boolean basic = !Store.str(map, "name").isEmpty() && !Store.str(map, "endTime").isEmpty();
            // Members count as set when the map is open to all or has at least one mapMembers
            // entry.
            boolean members = map.get("open2All").getAsBoolean() || !membersOf.apply(Store.str(map, "id")).isEmpty();
            // Each part is 0 or 1; steps count as done once the map has any step.
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", obj("mapPercent", basic ? 1 : 0,
                "stepPercent", stepsOf.apply(Store.str(map, "id")).isEmpty() ? 0 : 1, "memberPercent", members ? 1 : 0)));
        });
        // the map's member settings, read when its detail opens (the app ignores the answer)
        s.get("/api/personal-center/MapMember/deleteMemberMap/([^/]+)/?", false, r -> LocalServer.Reply.ok(
            obj("resultCode", 20000, "details", "success", "data", membersOf.apply(r.match.group(1)).size())));
        // a map's steps, in their order
        s.get("/api/school/Step/getList/([^/]+)/?", false, r -> {
            JsonArray records = new JsonArray();
            // Copies let the reply be serialized without exposing the store's step objects; the
            // map id is not checked against the current school.
            stepsOf.apply(r.match.group(1)).forEach(st -> records.add(st.deepCopy()));
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", obj("records", records,
                "total", records.size())));
        });
        // add a step to a map: a name is required, at most ten steps
        s.post("/api/school/Step/([^/]+)/?", false, r -> {
            // The map must belong to the current school; an unknown one answers 200 with code
            // "404".
            JsonObject map = mapById.apply(r, r.match.group(1));
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            if (map == null) {
                return LocalServer.Reply.ok(obj("code", "404", "message", "no map " + r.match.group(1)));
            }
            List<JsonObject> steps = stepsOf.apply(Store.str(map, "id"));
            // The limit counts this map's existing steps: a map with 10 steps rejects an eleventh.
            if (Store.str(body, "name").trim().isEmpty() || steps.size() >= 10) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "a name is required, ten steps at most"));
            }
            // The id counts steps across all maps in the store: with 4 steps stored the new one is
            // st5. The index defaults to one past the map's step count.
            JsonObject step = obj("id", "st" + (store.array("mapSteps").size() + 1), "mapId", Store.str(map, "id"),
                "name", Store.str(body, "name").trim(), "index", body.has("index") ? body.get("index").getAsInt()
                    : steps.size() + 1, "resourceCount", 0);
            store.array("mapSteps").add(step);
            // steps was read before the add, hence the + 1 to include the new step.
            map.addProperty("stepCount", steps.size() + 1);
            return LocalServer.Reply.ok(obj("code", "200", "message", "success", "data", step));
        });
        // a map's members (the people it is shared with)
        s.get("/api/personal-center/MapMember/([^/]+)/App/?", false, r -> {
            JsonArray records = new JsonArray();
            // The user id serves as both id and userId; headPhoto is always empty.
            membersOf.apply(r.match.group(1)).forEach(m -> records.add(obj("id", Store.str(m, "userId"),
                "userId", Store.str(m, "userId"), "userName", Store.str(m, "userName"), "headPhoto", "")));
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", obj("records", records,
                "total", records.size())));
        });
        // share a map: with everyone (open2All 1, no ids) or with the listed users, who replace the earlier ones
        s.post("/api/personal-center/MapMember/updateMemberAll/([^/]+)/?", false, r -> {
            JsonObject map = mapById.apply(r, r.match.group(1));
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            // An unknown map or a body without open2All is rejected with resultCode 400000 and
            // nothing changes.
            if (map == null || !body.has("open2All")) {
                return LocalServer.Reply.ok(obj("resultCode", 400000, "details", "open2All and userIds required"));
            }
            boolean all = body.get("open2All").getAsInt() == 1;
            JsonArray ids = body.has("userIds") ? body.getAsJsonArray("userIds") : new JsonArray();
            // Sharing with specific users needs at least one id; open2All 1 may come without ids.
            if (!all && ids.isEmpty()) {
                return LocalServer.Reply.ok(obj("resultCode", 400000, "details", "no one to share with"));
            }
            JsonArray members = store.array("mapMembers");
            // Walks backwards so removing an entry does not shift the entries still to be visited.
            for (int i = members.size() - 1; i >= 0; i--) {
                if (Store.str(members.get(i).getAsJsonObject(), "mapId").equals(Store.str(map, "id"))) {
                    members.remove(i);
                }
            }
            // Each id adds one entry, repeated ids included; a user without an account is named by
            // the id itself.
            for (JsonElement id : ids) {
                JsonObject account = store.account(id.getAsString());
                members.add(obj("mapId", Store.str(map, "id"), "userId", id.getAsString(), "userName",
                    account == null ? id.getAsString() : Store.str(account, "name")));
            }
            map.addProperty("open2All", all);
            // The count of listed ids, so a map shared with all and no ids reports 0.
            map.addProperty("targetMemberCount", ids.size());
            return LocalServer.Reply.ok(obj("resultCode", 20000, "details", "success"));
        });

        // The server's own clock in TIME form.
        s.get("/api/personal-center/task/server-curr-time", false, r -> LocalServer.Reply.ok(
            LocalServer.statusEnvelope(200, obj("serverCurrTime", LocalDateTime.now().format(TIME)))));

        // the center's task card: the user's tasks and their counts
        s.get("/api/personal-center/v1/task/my-tasks/homepage", false, r -> {
            // Copies of the user's tasks; each must carry complishedCount and stepCount.
            JsonArray tasks = new JsonArray();
            int unfinished = 0;
            for (JsonElement e : store.array("centerTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "userId").equals(r.userId)) {
                    tasks.add(t.deepCopy());
                    // A task counts as unfinished while fewer steps are done than it has: 2 of 3
                    // counts, 3 of 3 does not. toExpireCnt is always 0.
                    unfinished += t.get("complishedCount").getAsInt() < t.get("stepCount").getAsInt() ? 1 : 0;
                }
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, obj("allCnt", tasks.size(),
                "unfinishedCnt", unfinished, "toExpireCnt", 0, "tasks", tasks)));
        });
        // my tasks (the task list screen): the user's tasks of the asked resource types and status (0 unfinished,
        // 1 finished, 2 all), newest first (orderType 1) or by deadline (2), a page at a time; each record carries its
        // task-type code (1001 map ... 1009 complex training; resource types 1-5 give 1001-1005, 7-10 give 1006-1009)
        s.get("/api/personal-center/task/my-tasks", false, r -> {
            // An empty resourceTypes disables the type filter below before this set is consulted.
            java.util.Set<String> types = new java.util.HashSet<>(List.of(r.q("resourceTypes").split(",")));
            int status = r.intQ("status", 2);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.array("centerTasks")) {
                JsonObject t = e.getAsJsonObject();
                // Types are matched as strings, so resourceTypes=1,3 keeps tasks whose type reads
                // "1" or "3".
                if (Store.str(t, "userId").equals(r.userId)
                    && (r.q("resourceTypes").isEmpty() || types.contains(Store.str(t, "type")))
                    && (status == 2 || t.get("status").getAsInt() == status)) {
                    JsonObject rec = t.deepCopy();
                    int type = t.get("type").getAsInt();
                    // Types up to 5 add 1000 and larger ones add 999: type 3 gives 1003, type 7
                    // gives 1006, type 10 gives 1009.
                    rec.addProperty("type", type <= 5 ? 1000 + type : 999 + type);
                    rec.addProperty("nowTime", LocalDateTime.now().format(TIME));
                    found.add(rec);
                }
            }
            // orderType 2 sorts by endTime ascending; any other value sorts by createdTime
            // descending, both as TIME-style strings.
            found.sort(r.intQ("orderType", 1) == 2
                ? java.util.Comparator.comparing((JsonObject t) -> Store.str(t, "endTime"))
                : java.util.Comparator.comparing((JsonObject t) -> Store.str(t, "createdTime")).reversed());
            JsonArray mine = new JsonArray();
            found.forEach(mine::add);
            // Pages with pageNum and a default size of 10; total is the count before slicing.
            int size = Math.max(1, r.intQ("pageSize", 10));
            int page = Math.max(1, r.intQ("pageNum", 1));
            return LocalServer.Reply.ok(obj("resultCode", 200, "resultMessage", "success", "data",
                obj("records", LocalServer.slice(mine, (page - 1) * size, size), "total", mine.size())));
        });
        // tasks of the union schools: status 1 when the user has any
        s.get("/api/personal-center/v1/task/union-school/my-tasks/availability-status", false, r -> {
            // Any task of the user in centerTasks, whatever its school, makes the status 1.
            boolean any = false;
            for (JsonElement e : store.array("centerTasks")) {
                any |= Store.str(e.getAsJsonObject(), "userId").equals(r.userId);
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", obj("status", any ? 1 : 0)));
        });

        // my courses (flat CourseResponseData): resourceStatus ONGOING keeps the unfinished ones,
        // findCompleted the finished ones
        s.get("/api/datacenter/api/datacenter/v2/curriculum/learning-records", false, r -> {
            // resourceStatus and findCompleted combine: findCompleted=true keeps finished courses,
            // ONGOING keeps unfinished ones, and ENDED skips every course, so the list is empty.
            String status = r.q("resourceStatus");
            boolean completed = "true".equals(r.q("findCompleted"));
            int size = Math.max(1, r.intQ("pageSize", 10));
            int page = Math.max(1, r.intQ("pageNumber", 1));
            JsonArray all = new JsonArray();
            for (JsonElement e : store.array("centerCourses")) {
                JsonObject c = e.getAsJsonObject();
                boolean finished = c.get("finish").getAsBoolean();
                // With findCompleted=true and resourceStatus ONGOING both conditions apply and no
                // course is kept.
                if (!Store.str(c, "userId").equals(r.userId) || completed && !finished
                    || "ONGOING".equals(status) && finished || "ENDED".equals(status)) {
                    continue;
                }
                // Each course must carry finish and progress; resourceType is always COURSE.
                all.add(obj("userId", r.userId, "resourceId", Store.str(c, "resourceId"), "resourceType", "COURSE",
                    "enrollTime", Store.str(c, "enrollTime"), "progress", c.get("progress").getAsInt(),
                    "finish", finished, "enrollStatus", 1,
                    "learningResourceCurriculumVO", obj("resourceId", Store.str(c, "resourceId"),
                        "resourceName", Store.str(c, "resourceName"), "coverUrl", Store.str(c, "coverUrl"))));
            }
            // Pages with pageNumber and a default size of 10; count covers all matching courses.
            return LocalServer.Reply.ok(obj("code", 200, "list", LocalServer.slice(all, (page - 1) * size, size),
                "count", all.size(), "pageNum", page, "pageSize", size));
        });

        // a map step's resources ("stepResources" [MapResourceBean]), a page at a time (MapResourceListData)
        s.get("/api/personal-center/Step/Resource/([^/]+)/?", false, r -> {
            // Not checked against a map or school; any stepResources entry with this stepId is
            // listed, as the store's own objects.
            JsonArray records = new JsonArray();
            for (JsonElement e : store.array("stepResources")) {
                if (Store.str(e.getAsJsonObject(), "stepId").equals(r.match.group(1))) {
                    records.add(e);
                }
            }
            int page = Math.max(1, r.intQ("page", 1));
            // The default page size here is 50; pages is a ceiling division as elsewhere.
            int size = Math.max(1, r.intQ("pageSize", 50));
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", obj("records",
                LocalServer.slice(records, (page - 1) * size, size), "total", records.size(), "current", page,
                "pages", (records.size() + size - 1) / size)));
        });
        // a step's sheet saves the step (its name) first, then its resources under the step's id
        s.put("/api/school/Step/([^/]+)/?", false, r -> {
            // Only the name is taken from the body, and a blank name leaves the step as it was;
            // other fields are ignored.
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            for (JsonElement e : store.array("mapSteps")) {
                JsonObject step = e.getAsJsonObject();
                if (Store.str(step, "id").equals(r.match.group(1))) {
                    if (!Store.str(body, "name").trim().isEmpty()) {
                        step.addProperty("name", Store.str(body, "name").trim());
                    }
                    // Answers a copy of the step after the change.
                    return LocalServer.Reply.ok(obj("code", "200", "message", "success", "data", step.deepCopy()));
                }
            }
            return LocalServer.Reply.ok(obj("code", "404", "message", "no step " + r.match.group(1)));
        });
        // the resources a step's sheet confirms (a list of them) replace the step's earlier ones
        s.put("/api/school/Step/Resource/([^/]+)/?", false, r -> {
            // Resources are stored under the path's step id whether or not such a step exists.
            String stepId = r.match.group(1);
            JsonElement body = LocalServer.bodyJson(r);
            // Anything but a JSON array is rejected before the stored resources are touched.
            if (body == null || !body.isJsonArray()) {
                return LocalServer.Reply.ok(obj("code", "400", "message", "a list of resources is required"));
            }
            JsonArray all = store.array("stepResources");
            // Backwards removal of the step's earlier resources, so an empty array clears them.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (Store.str(all.get(i).getAsJsonObject(), "stepId").equals(stepId)) {
                    all.remove(i);
                }
            }
            for (JsonElement e : body.getAsJsonArray()) {
                // Each element must be a JSON object; the copy gets the path's stepId, overriding
                // any stepId it carried.
                JsonObject res = e.getAsJsonObject().deepCopy();
                res.addProperty("stepId", stepId);
                all.add(res);
            }
            for (JsonElement e : store.array("mapSteps")) {
                if (Store.str(e.getAsJsonObject(), "id").equals(stepId)) {
                    // The step's resourceCount becomes the number of resources just stored.
                    e.getAsJsonObject().addProperty("resourceCount", body.getAsJsonArray().size());
                }
            }
            return LocalServer.Reply.ok(obj("code", "200", "message", "success", "data", stepId));
        });
    }
}
