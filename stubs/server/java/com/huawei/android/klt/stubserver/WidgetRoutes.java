package com.huawei.android.klt.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

/**
 * The local server's endpoints for widget: feedback, downloads, uploads, web pages.
 * Seed part (seed.d/widget.json): "businessConfigs": {"<schoolId>": {"<configType>": "<configValue>"}}.
 * The feedback the app sends is kept in the store's "feedbacks" array, one JSON object per submission.
 * "mediaFiles": {"<name>": "<base64 bytes>"}: the course videos that /media/<name> serves for offline downloads.
 */
final class WidgetRoutes {
    private WidgetRoutes() {
    }

    static void add(LocalServer s, Store store) {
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

    private static int keep(Store store, JsonObject feedback) {
        synchronized (store) {
            // the seed part's "feedbacks" array, so that tests read it back through the store
            JsonArray all = store.array("feedbacks");
            all.add(feedback);
            return all.size();
        }
    }
}
