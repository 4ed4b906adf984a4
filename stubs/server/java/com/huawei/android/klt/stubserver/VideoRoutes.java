package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.bodyJson;
import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.slice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The local server's endpoints for video: short-video feed, series, topics, comments, uploads and publishing.
 * Seed part seed.d/video.json:
 *   "videos":          [{"id", "title", "summary", "authorId", "author", "schoolId", "videoUrl", "coverUrl", "status"
 *                        ("1" published), "visibleRange", "tag": [...], "createdTime", "viewCount", "likeCount",
 *                        "setId", "isTop" (1 pinned, default 0), "updatedTime" (set by an edit)}],
 *   "videoSeries":     [{"setId" (a number), "setName", "authorId", "author"}],
 *   "videoComments":   [{"id", "resourceId", "userId", "userName", "content", "createdTime"}],
 *   "videoBlockedWords": ["..."] (content moderation refuses a text holding one),
 *   "videoMediaFiles": {"<name>": "<base64 bytes>"} (served at /media/video/<name>; a "videoUrl" that is a path on
 *                        this server, e.g. "/media/video/v3001.mp4", is sent with the server's address),
 *   "videoPublishDenied": ["<userId>"] (users whom the permission check refuses publishing).
 * What the app posts is added to these arrays (published videos, drafts, comments) or kept under "videoUploads"
 * and "videoViews" (empty arrays in the seed part). Video services answer {"code": 200, "message", "data"}; lists put their page in data.data
 * with data.total (topics: data.totalCount). The upload steps answer as the app's UploadUrlData reads them.
 */
final class VideoRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicLong IDS = new AtomicLong(9000);

    private VideoRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // feeds: recommended and latest (all published), by tag (topic), by author (my videos)
        s.get("/api/video/v1/videos", false, r -> list(s, store, r, v -> true));
        s.get("/api/video/v1/videos/latest/list", false, r -> list(s, store, r, v -> true));
        // the type picker's "Hot" (sorting "0D": most viewed first) and "Following" (the authors the user follows)
        s.get("/api/video/v1/videos/search/list", false, r -> search(s, store, r, v -> true));
        s.get("/api/video/v1/follow/videos", false, r -> search(s, store, r, v -> follows(store, r.userId, v)));
        s.get("/api/video/v1/my-videos", false, r -> list(s, store, r,
            v -> Store.str(v, "authorId").equals(r.q("userId").isEmpty() ? r.userId : r.q("userId"))));
        s.post("/api/video/v1/videos/tag", false, r -> byTags(s, store, r));
        s.get("/api/video/v1/videos/([\\w-]+)", false, r -> {
            JsonObject v = video(store, r.match.group(1));
            return v == null ? fail(404, "video not found") : ok(followed(videoJson(s, store, v), store, r.userId, v));
        });
        s.get("/api/video/v1/my-videos/travel", false, r -> travel(s, store, r));
        // views the player reports
        s.post("/api/universal/v1/view/supplements", false, r -> view(store, r, Store.str(r.json, "resource_id")));
        s.put("/api/video/v1/view/record/([\\w-]+)", false, r -> view(store, r, r.match.group(1)));
        s.post("/api/video/v1/view/uploadRealViewDuration", false, r -> ok(null));
        // series: one with its videos, and the list of a user's series
        s.get("/api/video/v1/series/(\\d+)", false, r -> {
            JsonObject se = series(store, r.match.group(1));
            return se == null ? fail(404, "series not found") : ok(seriesJson(s, store, se, r.userId));
        });
        s.get("/api/video/v1/series", false, r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : store.array("videoSeries")) {
                JsonObject se = e.getAsJsonObject();
                if (r.q("userId").isEmpty() || Store.str(se, "authorId").equals(r.q("userId"))) {
                    items.add(seriesJson(s, store, se, r.userId));
                }
            }
            return page(items, r.intQ("page", 1), r.intQ("limit", 10), "total");
        });
        // the publishing screen's author choice: the user's organisation accounts (none seeded by default)
        s.get("/api/video/v1/org/account/my-org-account", false, r -> page(store.array("videoOrgAccounts"),
            r.intQ("pageNum", 1), r.intQ("pageSize", 20), "total"));
        // publishing: text check, file uploads (upload address, the file itself, making it public), the video form
        s.post("/api/video/v1/content/moderation", false, r -> moderate(store, r));
        s.get("/api/km/v1/file/upload", false, r -> uploadAddress(store, r));
        s.put("/api/km/v1/file/put/([\\w-]+)", true, r -> receiveFile(store, r));
        s.get("/api/common/api/files/v1/set-public", false, r -> uploaded(store, r.q("uuid")) == null
            ? LocalServer.Reply.ok(new JsonPrimitive(404)) : LocalServer.Reply.ok(new JsonPrimitive(901100001)));
        s.post("/api/video/v1/videos", false, r -> publish(store, r, "1"));
        s.post("/api/video/v1/videos/draft", false, r -> publish(store, r, "0"));
        s.put("/api/video/v1/videos", false, r -> edit(store, r));
        // the publish button's check: every user may publish but those of "videoPublishDenied"
        s.get("/api/video/v1/permission", false, r -> LocalServer.Reply.ok(obj("code", "200", "message", "success",
            "data", String.valueOf(!store.array("videoPublishDenied").contains(new JsonPrimitive(r.userId))))));
        // my video's menu: pin (PUT) and unpin (DELETE), and deleting videos (a JSON array of ids)
        s.put("/api/video/v1/videos/top/([\\w-]+)", false, r -> top(store, r, 1));
        s.delete("/api/video/v1/videos/top/([\\w-]+)", false, r -> top(store, r, 0));
        s.delete("/api/video/v1/videos", false, r -> delete(store, r));
        // the seed's video files ("videoMediaFiles": {"<name>": "<base64 bytes>"}), as the course videos are served
        s.get("/media/video/(.+)", true, r -> {
            JsonElement file = store.object("videoMediaFiles").get(r.match.group(1));
            return file == null ? new LocalServer.Reply(404, LocalServer.error("404", "no media " + r.match.group(1)))
                : LocalServer.Reply.ok(java.util.Base64.getDecoder().decode(file.getAsString()));
        });
        // comments of a video: the page the comment screens and the landscape danmaku read, and a new comment
        s.get("/api/universal/v2/comment/list", false, r -> comments(store, r));
        s.post("/api/universal/v2/comment/replySource", false, r -> addComment(store, r));
    }

    static LocalServer.Reply ok(Object data) {
        return LocalServer.Reply.ok(obj("code", 200, "message", "success", "data", data));
    }

    static LocalServer.Reply fail(int code, String message) {
        return LocalServer.Reply.ok(obj("code", code, "message", message, "data", null));
    }

    private static LocalServer.Reply page(JsonArray items, int page, int limit, String... totalKeys) {
        int p = Math.max(1, page);
        JsonObject o = obj("data", slice(items, (p - 1) * limit, limit));
        for (String key : totalKeys) {
            o.addProperty(key, items.size());
        }
        return ok(o);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static JsonObject video(Store store, String id) {
        synchronized (store) {
            for (JsonElement e : store.array("videos")) {
                if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject series(Store store, String setId) {
        for (JsonElement e : store.array("videoSeries")) {
            if (Store.str(e.getAsJsonObject(), "setId").equals(setId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A video as SmallVideoDataDto reads it. */
    static JsonObject videoJson(LocalServer s, Store store, JsonObject v) {
        JsonObject o = v.deepCopy();
        JsonObject se = series(store, Store.str(v, "setId"));
        if (se != null) {
            o.addProperty("joinedSeriesName", Store.str(se, "setName"));
        }
        o.addProperty("name", Store.str(v, "author"));
        o.addProperty("createdBy", Store.str(v, "authorId"));
        o.addProperty("issueTime", Store.str(v, "createdTime"));
        o.addProperty("joinedSeries", Store.str(v, "setId"));
        o.addProperty("transCodeStatus", 1);
        o.addProperty("isTop", v.has("isTop") ? v.get("isTop").getAsInt() : 0);
        // the seed's media (a path on this server, e.g. /media/video/v3001.mp4) as the player fetches it
        if (Store.str(v, "videoUrl").startsWith("/")) {
            o.addProperty("videoUrl", s.url() + Store.str(v, "videoUrl"));
        }
        return o;
    }

    /** Whether the user follows the video's author (the store's "meFollows", which addFocus and cancelFocus change). */
    private static boolean follows(Store store, String userId, JsonObject v) {
        return store.array("meFollows").asList().stream().map(JsonElement::getAsJsonObject).anyMatch(f ->
            Store.str(f, "userId").equals(userId) && Store.str(f, "focusUserId").equals(Store.str(v, "authorId")));
    }

    /** A video's answer with the player's Follow state (SmallVideoDataDto.isFollow) for the asking user. */
    private static JsonObject followed(JsonObject o, Store store, String userId, JsonObject v) {
        o.addProperty("isFollow", follows(store, userId, v));
        return o;
    }

    /** The published videos that pass the filter, newest first, as the user sees them. */
    private static List<JsonObject> published(LocalServer s, Store store, String userId, Predicate<JsonObject> keep) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.array("videos")) {
                JsonObject v = e.getAsJsonObject();
                if ("1".equals(Store.str(v, "status")) && keep.test(v)) {
                    all.add(followed(videoJson(s, store, v), store, userId, v));
                }
            }
        }
        all.sort(Comparator.comparing((JsonObject v) -> Store.str(v, "createdTime")).reversed());
        return all;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static LocalServer.Reply list(LocalServer s, Store store, LocalServer.Req r, Predicate<JsonObject> keep) {
        return list(s, store, r, keep, null);
    }

    private static LocalServer.Reply list(LocalServer s, Store store, LocalServer.Req r, Predicate<JsonObject> keep,
        Comparator<JsonObject> order) {
        List<JsonObject> found = published(s, store, r.userId, keep);
        if (order != null) {
            found.sort(order);
        }
        // firstId: the video the list starts with (the one a portal card or a home card opens), the others after it
        found.sort(Comparator.comparing((JsonObject v) -> !Store.str(v, "id").equals(r.q("firstId"))));
        // the video module reads the count as total, my space's Videos tab as totalCount
        return page(array(found), r.intQ("page", 1), r.intQ("limit", 10), "total", "totalCount");
    }

    /** A list by author and title, sorted as asked: "0" by views, else by time; "A" ascending, else descending. */
    private static LocalServer.Reply search(LocalServer s, Store store, LocalServer.Req r, Predicate<JsonObject> keep) {
        String sorting = r.q("sorting");
        Comparator<JsonObject> by = sorting.startsWith("0")
            ? Comparator.comparingInt((JsonObject v) -> v.has("viewCount") ? v.get("viewCount").getAsInt() : 0)
            : Comparator.comparing((JsonObject v) -> Store.str(v, "createdTime"));
        return list(s, store, r, v -> keep.test(v) && Store.str(v, "title").contains(r.q("title"))
            && (r.q("authorId").isEmpty() || Store.str(v, "authorId").equals(r.q("authorId"))),
            sorting.endsWith("A") ? by : by.reversed());
    }

    private static LocalServer.Reply byTags(LocalServer s, Store store, LocalServer.Req r) {
        if (r.json == null || !r.json.has("tags") || !r.json.get("tags").isJsonArray()) {
            return fail(400, "tags missing");
        }
        JsonArray tags = r.json.getAsJsonArray("tags");
        List<JsonObject> found = published(s, store, r.userId, v -> v.has("tag") && v.get("tag").isJsonArray()
            && tags.asList().stream().anyMatch(t -> v.getAsJsonArray("tag").contains(t)));
        int page = r.json.has("page") ? r.json.get("page").getAsInt() : 1;
        int limit = r.json.has("limit") ? r.json.get("limit").getAsInt() : 10;
        return page(array(found), page, limit, "totalCount");
    }

    private static LocalServer.Reply travel(LocalServer s, Store store, LocalServer.Req r) {
        String userId = r.q("userId").isEmpty() ? r.userId : r.q("userId");
        List<JsonObject> mine = published(s, store, r.userId, v -> Store.str(v, "authorId").equals(userId));
        if (mine.isEmpty()) {
            return ok(null);
        }
        JsonObject first = mine.get(mine.size() - 1);
        long views = 0;
        long likes = 0;
        for (JsonObject v : mine) {
            views += v.has("viewCount") ? v.get("viewCount").getAsLong() : 0;
            likes += v.has("likeCount") ? v.get("likeCount").getAsLong() : 0;
        }
        long days = ChronoUnit.DAYS.between(LocalDateTime.parse(Store.str(first, "createdTime"), TIME),
            LocalDateTime.now());
        return ok(obj("id", Store.str(first, "id"), "title", Store.str(first, "title"), "author",
            Store.str(first, "author"), "coverUrl", Store.str(first, "coverUrl"), "issueTime",
            Store.str(first, "createdTime"), "travelDays", days, "viewCount", views, "likeCount", likes));
    }

    /** A play report: the video's view count goes up by one and the report is kept. */
    private static LocalServer.Reply view(Store store, LocalServer.Req r, String videoId) {
        JsonObject v = video(store, videoId);
        if (v == null) {
            return fail(404, "video not found");
        }
        synchronized (store) {
            v.addProperty("viewCount", (v.has("viewCount") ? v.get("viewCount").getAsInt() : 0) + 1);
            storeArray(store, "videoViews").add(obj("userId", r.userId, "videoId", videoId));
        }
        return ok(null);
    }

    /** An array of the store that the routes fill; the seed part holds it (empty at first). */
    private static JsonArray storeArray(Store store, String name) {
        return store.array(name);
    }

    private static JsonObject seriesJson(LocalServer s, Store store, JsonObject se, String userId) {
        List<JsonObject> videos = published(s, store, userId,
            v -> Store.str(v, "setId").equals(Store.str(se, "setId")));
        JsonObject o = se.deepCopy();
        o.addProperty("videoCount", videos.size());
        // the series' views: those of its videos
        o.addProperty("viewCount", videos.stream()
            .mapToLong(v -> v.has("viewCount") ? v.get("viewCount").getAsLong() : 0).sum());
        o.addProperty("setStatus", 1);
        o.add("videoData", array(videos));
        return o;
    }

    /** The text check before publishing: a text holding a blocked word is refused with the app's code. */
    private static LocalServer.Reply moderate(Store store, LocalServer.Req r) {
        JsonElement body = bodyJson(r);
        if (!body.isJsonArray()) {
            return fail(400, "a list of texts is expected");
        }
        for (JsonElement e : body.getAsJsonArray()) {
            String text = Store.str(e.getAsJsonObject(), "content");
            for (JsonElement w : store.array("videoBlockedWords")) {
                if (text.contains(w.getAsString())) {
                    return fail(901100002, "content refused");
                }
            }
        }
        return ok(null);
    }

    /** Step one of an upload: an address on this server that takes the file by PUT. */
    private static LocalServer.Reply uploadAddress(Store store, LocalServer.Req r) {
        if (r.q("fileName").isEmpty()) {
            return LocalServer.Reply.ok(obj("resultCode", 400000, "details", "fileName missing", "data", null));
        }
        String uuid = "f" + IDS.incrementAndGet();
        String base = "http://" + r.header("Host");
        String name = r.q("fileName").substring(r.q("fileName").lastIndexOf('/') + 1);
        synchronized (store) {
            storeArray(store, "videoUploads").add(obj("uuid", uuid, "bucket", r.q("bucketName"), "fileName", name,
                "userId", r.userId, "size", -1));
        }
        return LocalServer.Reply.ok(obj("resultCode", 200000, "details", "success", "data", obj("uuid", uuid,
            "url", base + "/api/km/v1/file/put/" + uuid, "static_url", base + "/files/" + uuid + "/" + name,
            "set_public", "", "headers", obj())));
    }

    private static JsonObject uploaded(Store store, String uuid) {
        synchronized (store) {
            for (JsonElement e : storeArray(store, "videoUploads")) {
                if (Store.str(e.getAsJsonObject(), "uuid").equals(uuid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static LocalServer.Reply receiveFile(Store store, LocalServer.Req r) {
        JsonObject up = uploaded(store, r.match.group(1));
        if (up == null) {
            return new LocalServer.Reply(404, LocalServer.error("404", "no such upload"));
        }
        synchronized (store) {
            up.addProperty("size", r.raw.length);
        }
        return LocalServer.Reply.ok(obj());
    }

    /** Pins (1) or unpins (0) one of the user's own videos. */
    private static LocalServer.Reply top(Store store, LocalServer.Req r, int isTop) {
        JsonObject v = video(store, r.match.group(1));
        if (v == null) {
            return fail(404, "video not found");
        }
        if (!Store.str(v, "authorId").equals(r.userId)) {
            return fail(403, "not the author");
        }
        synchronized (store) {
            v.addProperty("isTop", isTop);
        }
        return ok(null);
    }

    /** Deletes the user's own videos of the id list; nothing is deleted if one is missing or another's. */
    private static LocalServer.Reply delete(Store store, LocalServer.Req r) {
        JsonElement body = bodyJson(r);
        if (!body.isJsonArray() || body.getAsJsonArray().isEmpty()) {
            return fail(400, "a list of video ids is expected");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray()) {
            JsonObject v = video(store, id.getAsString());
            if (v == null) {
                return fail(404, "video not found");
            }
            if (!Store.str(v, "authorId").equals(r.userId)) {
                return fail(403, "not the author");
            }
            found.add(v);
        }
        synchronized (store) {
            found.forEach(store.array("videos")::remove);
        }
        return ok(null);
    }

    /** The video form of the publishing screen; status "1" publishes, "0" keeps a draft. */
    private static LocalServer.Reply publish(Store store, LocalServer.Req r, String status) {
        if (r.json == null || Store.str(r.json, "title").isBlank()) {
            return fail(400, "title missing");
        }
        if (uploaded(store, Store.str(r.json, "videoUid")) == null) {
            return fail(400, "video file not uploaded");
        }
        JsonObject v = form(store, r, new JsonObject());
        String id = String.valueOf(IDS.incrementAndGet());
        v.addProperty("id", id);
        v.addProperty("authorId", r.userId);
        v.addProperty("author", Store.str(store.account(r.userId), "name"));
        v.addProperty("schoolId", Store.str(store.defaultSchool(), "id"));
        v.addProperty("status", status);
        v.addProperty("createdTime", now());
        v.addProperty("viewCount", 0);
        v.addProperty("likeCount", 0);
        synchronized (store) {
            storeArray(store, "videos").add(v);
        }
        return LocalServer.Reply.ok(obj("code", 200, "message", "success", "data", id));
    }

    /** The main screen's red dots: smallVideoCard.smallVideoLMT, when a published video was last added or edited (ms). */
    static JsonObject redHot(Store store) {
        String last = "";
        synchronized (store) {
            for (JsonElement e : store.array("videos")) {
                JsonObject v = e.getAsJsonObject();
                for (String t : List.of(Store.str(v, "createdTime"), Store.str(v, "updatedTime"))) {
                    last = "1".equals(Store.str(v, "status")) && t.compareTo(last) > 0 ? t : last;
                }
            }
        }
        return obj("smallVideoCard", obj("smallVideoLMT", last.isEmpty() ? 0
            : LocalDateTime.parse(last, TIME).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
    }

    private static LocalServer.Reply edit(Store store, LocalServer.Req r) {
        JsonObject v = r.json == null ? null : video(store, Store.str(r.json, "id"));
        if (v == null) {
            return fail(404, "video not found");
        }
        if (!Store.str(v, "authorId").equals(r.userId)) {
            return fail(403, "not the author");
        }
        if (Store.str(r.json, "title").isBlank()) {
            return fail(400, "title missing");
        }
        synchronized (store) {
            form(store, r, v);
            v.addProperty("updatedTime", now());
        }
        return LocalServer.Reply.ok(obj("code", 200, "message", "success", "data", Store.str(v, "id")));
    }

    /** Copies the form's fields into a video as the feed gives it back (tags "#a,#b" become ["a", "b"]). */
    private static JsonObject form(Store store, LocalServer.Req r, JsonObject v) {
        for (String key : List.of("title", "summary", "coverUrl", "videoUid", "visibleRange", "courseUrl",
            "firstFrameUrl", "validityPeriodStartTime", "validityPeriodEndTime")) {
            if (r.json.has(key) && !r.json.get(key).isJsonNull()) {
                v.add(key, r.json.get(key));
            }
        }
        JsonObject up = uploaded(store, Store.str(r.json, "videoUid"));
        if (up != null) {
            v.addProperty("videoUrl", Store.str(r.json, "originalUrl"));
        }
        if (!Store.str(r.json, "setId").isEmpty()) {
            v.addProperty("setId", Store.str(r.json, "setId"));
        }
        JsonArray tags = new JsonArray();
        for (String t : Store.str(r.json, "tag").split(",")) {
            String tag = t.trim().replaceFirst("^#", "");
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        v.add("tag", tags);
        return v;
    }

    private static LocalServer.Reply comments(Store store, LocalServer.Req r) {
        String resourceId = r.q("resourceId");
        if (resourceId.isEmpty()) {
            return fail(400, "resourceId missing");
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.array("videoComments")) {
                JsonObject c = e.getAsJsonObject();
                if (Store.str(c, "resourceId").equals(resourceId)) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("from_user_url", Store.str(store.account(Store.str(c, "userId")), "avatar"));
                    found.add(o);
                }
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createdTime")).reversed());
        int size = r.intQ("pageSize", 15);
        int pageNum = Math.max(1, r.intQ("pageNum", 1));
        return ok(obj("list", slice(array(found), (pageNum - 1) * size, size), "total", found.size()));
    }

    private static LocalServer.Reply addComment(Store store, LocalServer.Req r) {
        String resourceId = Store.str(r.json, "resourceId");
        String content = Store.str(r.json, "content").trim();
        if (resourceId.isEmpty() || content.isEmpty()) {
            return fail(400, "resourceId and content are required");
        }
        JsonObject c = obj("id", String.valueOf(IDS.incrementAndGet()), "resourceId", resourceId, "userId", r.userId,
            "userName", Store.str(store.account(r.userId), "name"), "content", content, "createdTime", now());
        synchronized (store) {
            storeArray(store, "videoComments").add(c);
        }
        return ok(c);
    }
}
