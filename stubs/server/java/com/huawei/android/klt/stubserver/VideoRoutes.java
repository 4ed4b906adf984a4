package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.GSON;
import static com.huawei.android.klt.stubserver.LocalServer.bodyJson;
import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.slice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The local server's endpoints for video: short-video feed, comments, publishing.
 * Seed part seed.d/video.json: "videos" [{"id", "title", "summary", "authorId", "author", "schoolId", "videoUrl",
 * "coverUrl", "status", "visibleRange", "tag", "topics", "createdTime", "viewCount", "likeCount", "setId"}],
 * "videoSeries" [{"id", "setName", "userId", "description"}], "videoComments" [{"id", "videoId", "userId",
 * "userName", "content", "createdTime"}]. Published videos and comments are added to these arrays of the store.
 * Video services answer {"code": 200, "message", "data"}; lists put their items in data.data with data.total.
 */
final class VideoRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicLong IDS = new AtomicLong(9000);

    private VideoRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // the feeds: recommended (all), by author, latest first; data.data holds a page of videos
        s.get("/api/video/v1/videos", false, r -> list(store, r, v -> true));
        s.get("/api/video/v1/videos/latest/list", false, r -> list(store, r, v -> true));
        s.get("/api/video/v1/my-videos", false, r -> list(store, r,
            v -> Store.str(v, "authorId").equals(r.q("userId").isEmpty() ? r.userId : r.q("userId"))));
        s.get("/api/video/v1/videos/(\\w+)", false, r -> {
            JsonObject v = video(store, r.match.group(1));
            return v == null ? LocalServer.Reply.ok(obj("code", 404, "message", "video not found", "data", null))
                : ok(videoJson(store, v));
        });
        // publishing: the app posts the video form; the new video joins the feed
        s.post("/api/video/v1/videos", false, r -> publish(store, r));
    }

    static LocalServer.Reply ok(Object data) {
        return LocalServer.Reply.ok(obj("code", 200, "message", "success", "data", data));
    }

    static JsonObject video(Store store, String id) {
        for (JsonElement e : store.array("videos")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A video as SmallVideoDataDto reads it. */
    static JsonObject videoJson(Store store, JsonObject v) {
        JsonObject o = v.deepCopy();
        o.addProperty("name", Store.str(v, "author"));
        o.addProperty("createdBy", Store.str(v, "authorId"));
        o.addProperty("issueTime", Store.str(v, "createdTime"));
        o.addProperty("transCodeStatus", 1);
        return o;
    }

    private static LocalServer.Reply list(Store store, LocalServer.Req r, Predicate<JsonObject> keep) {
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.array("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (keep.test(v) && "1".equals(Store.str(v, "status"))) {
                    all.add(videoJson(store, v));
                }
            }
        }
        all.sort(Comparator.comparing((JsonObject v) -> Store.str(v, "createdTime")).reversed());
        JsonArray items = new JsonArray();
        all.forEach(items::add);
        int limit = r.intQ("limit", 10);
        int page = Math.max(1, r.intQ("page", 1));
        return ok(obj("data", slice(items, (page - 1) * limit, limit), "total", all.size()));
    }

    private static LocalServer.Reply publish(Store store, LocalServer.Req r) {
        JsonElement body = bodyJson(r);
        if (!body.isJsonObject() || Store.str(body.getAsJsonObject(), "title").isBlank()) {
            return LocalServer.Reply.ok(obj("code", 400, "message", "title missing", "data", null));
        }
        JsonObject form = body.getAsJsonObject();
        JsonObject v = form.deepCopy();
        String id = "v" + IDS.incrementAndGet();
        v.addProperty("id", id);
        v.addProperty("authorId", r.userId);
        JsonObject account = store.account(r.userId);
        v.addProperty("author", Store.str(account, "name"));
        v.addProperty("status", "1");
        v.addProperty("createdTime", LocalDateTime.now().format(TIME));
        synchronized (store) {
            store.array("videos").add(v);
        }
        return ok(GSON.toJsonTree(id));
    }
}
