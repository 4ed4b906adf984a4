package com.huawei.android.klt.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

/**
 * The local server's endpoints for widget: feedback, downloads, uploads, course progress, web pages.
 * Seed part (seed.d/widget.json): "businessConfigs": {"<schoolId>": {"<configType>": "<configValue>"}}.
 * The feedback the app sends is kept in the store's "feedbacks" array, one JSON object per submission.
 * "mediaFiles": {"<name>": "<base64 bytes>"}: the course videos that /media/<name> serves for offline downloads.
 * "uploads": [{"id", "bucketName", "fileName", "userId", "contentType", "size", "bytes" (base64), "public"}]: the files
 * the app uploads (feedback pictures, avatars) through a signed address; /static/<id>/<name> serves a public one.
 * "courseProgress": [{"userId", "resourceApplyId", "blockId", "courseResourceId", "chapterProgress", "blockType",
 * "endTime", "duration"}]: the course progress the players report, one record per user and block.
 */
final class WidgetRoutes {
    private WidgetRoutes() {
    }

    static void add(LocalServer s, Store store) {
        addUploads(s, store);
        addProgress(s, store);
        // a course video as the download task fetches it (no token, as a media host sends it)
        s.get("/media/(.+)", true, r -> {
            JsonObject files = store.has("mediaFiles") ? store.object("mediaFiles") : new JsonObject();
            JsonElement file = files.get(r.match.group(1));
            if (file == null) {
                return new LocalServer.Reply(404, LocalServer.error("404", "no media " + r.match.group(1)));
            }
            byte[] bytes = Base64.getDecoder().decode(file.getAsString());
            r.exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            // a range (bytes=from-[to]) answers 206 with that part, as media hosts do for resumable downloads
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(r.header("Range"));
            if (!range.matches()) {
                return LocalServer.Reply.ok(bytes);
            }
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
            if (from > to) {
                r.exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                return new LocalServer.Reply(416, LocalServer.error("416", "range not satisfiable"));
            }
            r.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            return new LocalServer.Reply(206, java.util.Arrays.copyOfRange(bytes, from, to + 1));
        });
        // the school's business configs of the types asked for (comma-joined), in that order
        s.get("/api/ischool/v1/schools/select-school-business-config", false, r -> {
            JsonObject configs = store.has("businessConfigs") ? store.object("businessConfigs") : new JsonObject();
            JsonObject school = s.currentSchool(r);
            JsonElement mine = school == null ? null : configs.get(Store.str(school, "id"));
            JsonArray data = new JsonArray();
            for (String type : r.q("configTypes").split(",")) {
                if (mine != null && mine.isJsonObject() && mine.getAsJsonObject().has(type.trim())) {
                    data.add(LocalServer.obj("configType", type.trim(),
                        "configValue", mine.getAsJsonObject().get(type.trim()).getAsString()));
                }
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", data));
        });
        // feedback with the log zip (multipart); the other fields travel in the query
        s.post("/api/assist/feedback/addFeedbackWithLog", false, r -> {
            String content = r.q("feedbackContent").trim();
            if (content.isEmpty()) {
                return new LocalServer.Reply(400, LocalServer.error("400", "feedbackContent is required"));
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", r.userId);
            for (String key : List.of("feedbackContent", "feedbackType", "allowContact", "picUrl", "tenantId",
                "phoneNumber", "clientType", "osType")) {
                feedback.addProperty(key, r.q(key));
            }
            feedback.addProperty("withLog", r.body.contains("filename=\""));
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, LocalServer.obj("id", keep(store, feedback))));
        });
        // feedback as a JSON body
        s.post("/api/school/feedback/addFeedback", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            if (!body.isJsonObject()) {
                return new LocalServer.Reply(400, LocalServer.error("400", "feedback body is required"));
            }
            JsonObject feedback = body.getAsJsonObject().deepCopy();
            feedback.addProperty("userId", r.userId);
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("200", LocalServer.obj("id", keep(store, feedback))));
        });
    }

    private static void addUploads(LocalServer s, Store store) {
        // a signed address for one file: the app PUTs the file there, then makes it public (set-public)
        s.get("/api/common/api-direct/files/v1/get-upload-url", false, r -> {
            String name = r.q("fileName").substring(r.q("fileName").lastIndexOf('/') + 1);
            if (name.isEmpty()) {
                return LocalServer.Reply.ok(LocalServer.obj("resultCode", 400000, "details", "fileName missing", "data", null));
            }
            String base = "http://" + r.header("Host");
            String id;
            synchronized (store) {
                JsonArray all = store.array("uploads");
                id = "up" + (all.size() + 1);
                all.add(LocalServer.obj("id", id, "bucketName", r.q("bucketName"), "fileName", name, "userId", r.userId,
                    "size", -1, "public", false));
            }
            return LocalServer.Reply.ok(LocalServer.obj("resultCode", 200000, "details", "success", "data",
                LocalServer.obj("id", id, "url", base + "/obs/" + id, "static_url", base + "/static/" + id + "/" + name,
                    "set_public", "", "headers", new JsonObject())));
        });
        // the file itself, to the signed address (no token, as an object store takes it)
        s.put("/obs/([\\w-]+)", true, r -> {
            JsonObject up = upload(store, r.match.group(1));
            if (up == null) {
                return new LocalServer.Reply(404, LocalServer.error("404", "no such upload"));
            }
            synchronized (store) {
                up.addProperty("contentType", r.header("Content-Type"));
                up.addProperty("size", r.raw.length);
                up.addProperty("bytes", Base64.getEncoder().encodeToString(r.raw));
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, LocalServer.obj("id", r.match.group(1))));
        });
        // makes a received file public: 901100001 (or data "ok") is success for the app
        s.get("/api/common/api-direct/files/v1/set-public", false, r -> {
            JsonObject up = upload(store, r.q("id"));
            if (up == null || !up.has("bytes")) {
                return LocalServer.Reply.ok(LocalServer.statusEnvelope("404", "no such file"));
            }
            synchronized (store) {
                up.addProperty("public", true);
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope("901100001", "ok"));
        });
        // a public file, as a static content host serves it
        s.get("/static/([\\w-]+)/.+", true, r -> {
            JsonObject up = upload(store, r.match.group(1));
            if (up == null || !up.get("public").getAsBoolean()) {
                return new LocalServer.Reply(404, LocalServer.error("404", "no such file"));
            }
            return LocalServer.Reply.ok(Base64.getDecoder().decode(Store.str(up, "bytes")));
        });
    }

    private static JsonObject upload(Store store, String id) {
        synchronized (store) {
            for (JsonElement e : store.array("uploads")) {
                if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static void addProgress(LocalServer s, Store store) {
        String progress = "/api/student/api/student/course/progress/application/";
        // the chapter progress a player reports
        s.post(progress + "addStuProgress", false, r -> {
            if (r.json == null || Store.str(r.json, "blockId").isEmpty()) {
                return new LocalServer.Reply(400, LocalServer.error("400", "blockId is required"));
            }
            JsonObject record = progress(store, r.userId, Store.str(r.json, "resourceApplyId"), Store.str(r.json, "blockId"));
            synchronized (store) {
                record.add("courseResourceId", r.json.get("courseResourceId"));
                record.add("chapterProgress", r.json.get("chapterProgress"));
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, null));
        });
        // the watched part of a video block of a course application
        s.put(progress + "forProgress/([^/]+)", false, r -> {
            if (r.json == null || Store.str(r.json, "blockId").isEmpty()) {
                return new LocalServer.Reply(400, LocalServer.error("400", "blockId is required"));
            }
            JsonObject record = progress(store, r.userId, r.match.group(1), Store.str(r.json, "blockId"));
            synchronized (store) {
                for (String key : List.of("blockType", "endTime", "duration")) {
                    record.add(key, r.json.get(key));
                }
            }
            return LocalServer.Reply.ok(LocalServer.statusEnvelope(200, null));
        });
    }

    /** The user's progress record of a block, added to the store when there is none yet. */
    private static JsonObject progress(Store store, String userId, String resourceApplyId, String blockId) {
        synchronized (store) {
            JsonArray all = store.array("courseProgress");
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if (Store.str(o, "userId").equals(userId) && Store.str(o, "resourceApplyId").equals(resourceApplyId)
                    && Store.str(o, "blockId").equals(blockId)) {
                    return o;
                }
            }
            JsonObject o = LocalServer.obj("userId", userId, "resourceApplyId", resourceApplyId, "blockId", blockId);
            all.add(o);
            return o;
        }
    }

    private static int keep(Store store, JsonObject feedback) {
        synchronized (store) {
            // the seed part's "feedbacks" array, so that tests read it back through the store
            JsonArray all = store.array("feedbacks");
            all.add(feedback);
            return all.size();
        }
    }
}
