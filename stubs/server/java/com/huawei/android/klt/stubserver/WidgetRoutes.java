package com.huawei.android.klt.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The local server's endpoints for widget: feedback, downloads, uploads, web pages.
 * Seed part (seed.d/widget.json): "businessConfigs": {"<schoolId>": {"<configType>": "<configValue>"}}.
 * The feedback the app sends is kept in the store's "feedbacks" array, one JSON object per submission.
 */
final class WidgetRoutes {
    private WidgetRoutes() {
    }

    static void add(LocalServer s, Store store) {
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
