package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.GSON;
import static com.huawei.android.klt.stubserver.LocalServer.extraArray;
import static com.huawei.android.klt.stubserver.LocalServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The local server's endpoints for live: live rooms, replays, hosting.
 * The live service answers {"resultCode": 20000, "details", "data"}; a live id the store does not know
 * answers resultCode 40000 with "live_id is invalid" (the app shows its own "live does not exist" text).
 * The lives are the store's "lives" (seed.d/live.json): a live the app creates is added to them, an update
 * changes it in place and a deleted one is removed, for the rest of the run.
 * Seed part: {"lives": [{"id", "actid", "tenantId", "scope", "title", "cover", "overview" ({"text", "cover"} as
 * text), "status" (notStart, beginning, ongoing, ended; a replay that plays its recording: unknownType, the room's
 * playback status, since an ended status ends the room's player), "startTime", "endTime", "lecturer", "lecturerId",
 * "createdBy", "numberOfReservations", "seenCount", "viewerLimit" (the room is full at that many "online" viewers),
 * "records": [replay records], "chat": [...], "linkInAudience": [the room's link-in users: {"audienceId",
 * "audienceName", "userType" (host), "soundOn", "videoOn", "shareScreenOn"}]}],
 * "liveAppointments": {"<userId>": ["<liveId>", ...]},
 * "liveMediaFiles": {"<name>": "<base64 bytes>"} (recordings served at /media/live/<name>)}.
 * The media host (Api's fixed third-party host) is answered here too (addMediaHost), and the room's document socket
 * by LiveDocSocket. The platform's STOMP sockets (chat, hotspot: <school domain>/liveChat/..., /liveStream/...) are
 * LiveStompSocket's, which FrontDoor reaches at this server's address.
 */
final class LiveRoutes {
    static final int OK = 20000;
    static final int NOT_FOUND = 40000;

    private LiveRoutes() {
    }

    static JsonObject live(Object data) {
        return obj("resultCode", OK, "details", "success", "data", data);
    }

    static JsonObject liveError(int code, String details) {
        return obj("resultCode", code, "details", details, "data", null);
    }

    /** The live with this id in the store's "lives" (the seed's and the ones created), or null. */
    static JsonObject find(Store store, String liveId) {
        synchronized (store) {
            for (JsonElement e : store.array("lives")) {
                if (Store.str(e.getAsJsonObject(), "id").equals(liveId)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    static void add(LocalServer s, Store store) {
        // the room: scope, tenant check, details (live and replay), the concurrency limit
        s.get("/api/live/api/lives/v1/open/getLiveScope", true, r -> {
            JsonObject l = find(store, r.q("liveId"));
            return LocalServer.Reply.ok(l == null ? liveError(NOT_FOUND, "live_id is invalid")
                : obj("resultCode", OK, "details", "success", "data", Store.str(l, "scope")));
        });
        s.get("/api/live/api/lives/v1/verifyTenant", false, r -> {
            JsonObject l = find(store, r.q("liveId"));
            if (l == null) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            JsonObject school = s.currentSchool(r);
            boolean same = school != null && Store.str(school, "id").equals(Store.str(l, "tenantId"));
            return LocalServer.Reply.ok(live(same));
        });
        LocalServer.Handler detail = r -> {
            JsonObject l = find(store, r.q("liveId"));
            return LocalServer.Reply.ok(l == null ? liveError(NOT_FOUND, "live_id is invalid")
                : live(detailJson(s, l, r.userId, store)));
        };
        s.get("/api/live/api/lives/v1/getLiveInfo", false, detail);
        s.get("/api/live/api/lives/v1/open/getLiveInfoOpen", true, detail);
        LocalServer.Handler replay = r -> {
            JsonObject l = find(store, r.q("liveId"));
            if (l == null) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            // 50019: the replay of this live is not generated (yet)
            return LocalServer.Reply.ok(!l.has("records") ? liveError(50019, "replay not generated")
                : live(detailJson(s, l, r.userId, store)));
        };
        s.get("/api/live/api/lives/v1/replay/detailsByLiveId", false, replay);
        s.get("/api/live/api/lives/v1/replay/open/detailsByLiveId", true, replay);
        // a room is full when the viewers the store counts in it (its "online" visitors) reach the live's own
        // "viewerLimit" (no limit: never full)
        s.get("/api/live/api/concurrency/open/overLimit", true, r -> {
            JsonObject l = find(store, r.q("liveId"));
            if (l == null) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            synchronized (store) {
                int limit = l.has("viewerLimit") ? l.get("viewerLimit").getAsInt() : 0;
                return LocalServer.Reply.ok(live(limit > 0 && extraArray(l, "online").size() >= limit));
            }
        });
        // a replay's recording kept on this server ("liveMediaFiles": {"<name>": "<base64 bytes>"}, a record's
        // playset url "/media/live/<name>", sent with the server's address)
        s.get("/media/live/(.+)", true, r -> {
            JsonElement file = store.object("liveMediaFiles").get(r.match.group(1));
            return file == null ? new LocalServer.Reply(404, LocalServer.error("404", "no media " + r.match.group(1)))
                : LocalServer.Reply.ok(java.util.Base64.getDecoder().decode(file.getAsString()));
        });

        // what the room reports and reads beside the details: views, chat, knowledge, counts, address
        for (String path : new String[] {"seenLiveBroadcast", "open/seenLiveBroadcast", "chatLiveBroadcast"}) {
            s.get("/api/live/api/lives/v1/" + path, path.startsWith("open/"), r -> {
                JsonObject l = find(store, r.q("liveId"));
                if (l == null) {
                    return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
                }
                if (path.endsWith("seenLiveBroadcast")) {
                    synchronized (store) {
                        l.addProperty("seenCount", l.has("seenCount") ? l.get("seenCount").getAsInt() + 1 : 1);
                    }
                }
                return LocalServer.Reply.ok(live(true));
            });
        }
        LocalServer.Handler seen = r -> {
            JsonObject l = find(store, r.q("liveId"));
            return LocalServer.Reply.ok(obj("code", 200, "message", "success",
                "data", l == null || !l.has("seenCount") ? 0 : l.get("seenCount").getAsInt()));
        };
        s.get("/api/chat/livestreamchat/v1/liveInfo/selectViewInfoUserCount", false, seen);
        s.get("/api/chat/livestreamchat/v1/liveInfo/open/selectViewInfoUserCount", true, seen);
        LocalServer.Handler chat = r -> LocalServer.Reply.ok(obj("code", 200, "message", "success",
            "data", find(store, r.q("liveId")) == null ? null : extraArray(find(store, r.q("liveId")), "chat")));
        s.get("/api/chat/livestreamchat/v1/liveInfo/selectRecentlyChatRecord", false, chat);
        s.get("/api/chat/livestreamchat/v1/liveInfo/open/selectRecentlyChatRecord", true, chat);
        LocalServer.Handler knowledge = r -> {
            JsonObject l = find(store, r.q("liveId"));
            return LocalServer.Reply.ok(l == null ? liveError(NOT_FOUND, "live_id is invalid")
                : live(l.has("knowledge") ? l.get("knowledge") : null));
        };
        s.get("/api/live/api/lives/v1/getKnowledgeResourceByLiveId", false, knowledge);
        s.get("/api/live/api/lives/v1/open/getKnowledgeResourceByLiveId", true, knowledge);

        s.get("/api/live/api/lives/v1/live-address/([^/]+)", false, r -> {
            JsonObject l = find(store, r.match.group(1));
            return LocalServer.Reply.ok(l == null ? liveError(NOT_FOUND, "live_id is invalid")
                : live(obj("actId", Store.str(l, "actid"))));
        });
        // a replay's watching node (a JSON body: liveId, videoId, playNode, effectiveStayDuration, as strings), kept on
        // the live by user ("replayNodes": {"<userId>": {"videoId", "playNode", "effectiveStayDuration" (summed)}})
        s.post("/api/live/api/lives/v1/replay/reportWatchingNode", false, r -> {
            JsonObject l = r.json == null ? null : find(store, Store.str(r.json, "liveId"));
            if (l == null) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            synchronized (store) {
                JsonObject nodes = l.has("replayNodes") ? l.getAsJsonObject("replayNodes") : new JsonObject();
                JsonObject before = nodes.has(r.userId) ? nodes.getAsJsonObject(r.userId) : obj("effectiveStayDuration", 0L);
                nodes.add(r.userId, obj("videoId", Store.str(r.json, "videoId"),
                    "playNode", Long.parseLong(Store.str(r.json, "playNode")), "effectiveStayDuration",
                    before.get("effectiveStayDuration").getAsLong() + Long.parseLong(Store.str(r.json, "effectiveStayDuration"))));
                l.add("replayNodes", nodes);
            }
            return LocalServer.Reply.ok(live(true));
        });
        for (String path : new String[] {"replay/promptReplay", "replay/open/promptReplay"}) {
            s.post("/api/live/api/lives/v1/" + path, path.contains("/open/"), r -> LocalServer.Reply.ok(
                find(store, r.q("liveId")) == null ? liveError(NOT_FOUND, "live_id is invalid") : live(true)));
        }

        // reservations of a live not started: kept per user, counted on the live
        s.get("/api/live/api/lives/v1/scheduleLiveBroadcast", false, r -> appoint(store, r, true));
        s.get("/api/live/api/lives/v1/cancelAppointment", false, r -> appoint(store, r, false));
        // the home live card asks which of its lives (the body: "[id1, id2]") the user reserved: data {liveId: bool}
        s.post("/api/live/api/lives/v1/batchSelectIsAppointment", false, r -> {
            JsonObject reserved = new JsonObject();
            JsonArray mine = appointments(store, r.userId);
            for (String id : r.body.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    reserved.addProperty(id, mine.contains(GSON.toJsonTree(id)));
                }
            }
            return LocalServer.Reply.ok(obj("code", 200, "message", "success", "data", reserved));
        });

        // my lives: list by status and keyword (paged), create, update, delete
        s.get("/api/live/api/lives/v1/getUserLiveList", false, r -> LocalServer.Reply.ok(live(
            userLives(s, store, r.userId, r.q("status"), r.q("keyword"), r.intQ("pageNum", 1), r.intQ("pageSize", 10)))));
        s.post("/api/live/api/lives/v1/createLive", false, r -> saveLive(s, store, r, true));
        s.post("/api/live/api/lives/v1/updateLive", false, r -> saveLive(s, store, r, false));
        // hosting: the push address of my live, the lecturer's code and name, the end of the live
        s.get("/api/live/api/lives/v1/push-info/([^/]+)", false, r -> {
            JsonObject l = hosted(store, r.match.group(1), r.userId);
            return LocalServer.Reply.ok(l == null ? liveError(NOT_FOUND, "live_id is invalid")
                : live(obj("stream_url", "rtmp://127.0.0.1/live", "stream_key", Store.str(l, "actid"))));
        });
        s.post("/api/live/api/lives/v1/saveLectureAuthCode", false, r -> {
            JsonObject l = hosted(store, r.q("liveId"), r.userId);
            if (l == null) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            synchronized (store) {
                l.addProperty("lpass", r.q("lpass"));
            }
            return LocalServer.Reply.ok(live(r.q("lpass")));
        });
        s.post("/api/live/api/lives/v1/updateLecturer", false, r -> {
            JsonObject l = hosted(store, r.q("liveId"), r.userId);
            if (l == null) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            synchronized (store) {
                l.addProperty("lecturerId", r.userId);
                l.addProperty("status", "ongoing");
            }
            return LocalServer.Reply.ok(live(true));
        });
        s.get("/api/live/api/lives/v1/getLiveStatus", false, r -> {
            JsonObject l = find(store, r.q("liveId"));
            return LocalServer.Reply.ok(l == null ? liveError(NOT_FOUND, "live_id is invalid")
                : live(obj("viewCount", l.has("seenCount") ? l.get("seenCount").getAsInt() : 0,
                    "speakCount", extraArray(l, "chat").size())));
        });
        s.post("/api/live/api/lives/v1/exitLive", false, r -> {
            JsonObject l = hosted(store, r.q("liveId"), r.userId);
            if (l == null) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            synchronized (store) {
                l.addProperty("status", "ended");
            }
            return LocalServer.Reply.ok(live(true));
        });
        s.delete("/api/live/api/lives/v1/([^/]+)", false, r -> {
            JsonObject l = find(store, r.match.group(1));
            if (l == null || !Store.str(l, "createdBy").equals(r.userId)) {
                return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
            }
            synchronized (store) {
                store.array("lives").remove(l);
            }
            return LocalServer.Reply.ok(live(1));
        });
        addMediaHost(s, store);
    }

    /**
     * The third-party live host (Api's fixed host, which the server setting sends here): a viewer registers
     * anonymously for a token, then auth, media info, an analytics session and a page view, each answering
     * errcode 1000 (Err for the media info) for a token it issued and 1002 otherwise; then the document socket's
     * address. While the room is open it reports the viewer online (kept on the live as "online" visitors) and
     * asks whether the live is on.
     */
    static void addMediaHost(LocalServer s, Store store) {
        Map<String, Integer> visitors = new ConcurrentHashMap<>();
        AtomicInteger next = new AtomicInteger(5000);
        s.post("/hubuser/api/register_anonymous", true, r -> {
            String token = "media-" + next.incrementAndGet();
            visitors.put(token, next.get());
            return LocalServer.Reply.ok(obj("errcode", 1000, "token", token));
        });
        s.get("/hubuser/api/auth", true, r -> {
            Integer visitor = visitors.get(r.header("Authorization").replaceFirst("^Bearer ", ""));
            return LocalServer.Reply.ok(visitor == null ? obj("errcode", 1002)
                : obj("errcode", 1000, "user", obj("id", visitor)));
        });
        s.get("/mediahub/api/info", true, r -> LocalServer.Reply.ok(
            visitors.containsKey(r.header("Authorization").replaceFirst("^Bearer ", ""))
                ? obj("Err", 1000, "result", obj("Config", obj("AnalyticID", 1)))
                : obj("Err", 1002)));
        s.post("/analytics/api/create_session", true, r -> LocalServer.Reply.ok(
            visitors.containsKey(r.header("Authorization").replaceFirst("^Bearer ", ""))
                ? obj("errcode", 1000, "analytic_session", "session-" + next.incrementAndGet())
                : obj("errcode", 1002)));
        s.post("/analytics/api/on_page_view", true, r -> LocalServer.Reply.ok(
            visitors.containsKey(r.header("Authorization").replaceFirst("^Bearer ", ""))
                ? obj("errcode", 1000, "page_view_id", next.incrementAndGet())
                : obj("errcode", 1002)));
        s.get("/mediahub/api/config_info", true, r -> LocalServer.Reply.ok(
            obj("ws_url", LiveDocSocket.serve(store), "board_rw_domain", "")));
        s.post("/analytics/api/online", true, r -> {
            // the body names the page "/activity/<actId>" and the visitor
            JsonObject l = r.json == null ? null : byActId(store, Store.str(r.json, "page").replaceFirst("^/activity/", ""));
            if (l != null) {
                synchronized (store) {
                    JsonArray online = extraArray(l, "online");
                    if (!online.contains(r.json.get("visitor"))) {
                        online.add(r.json.get("visitor"));
                    }
                    l.add("online", online);
                }
            }
            return LocalServer.Reply.ok(obj("errcode", l == null ? 1002 : 1000));
        });
        s.get("/live/api/info", true, r -> {
            JsonObject l = byActId(store, r.q("actid"));
            return LocalServer.Reply.ok(l == null ? obj("errcode", 1002)
                : obj("errcode", 1000, "result", obj("live", "ongoing".equals(Store.str(l, "status")))));
        });
        // the room's tools: the live's bulletin (seed "bulletin"); no quiz, check-in or link-in is open
        LocalServer.Handler tools = r -> {
            JsonObject l = find(store, r.q("liveId"));
            return LocalServer.Reply.ok(l == null ? obj("code", 404, "message", "live_id is invalid", "data", null)
                : obj("code", 200, "message", "success", "data",
                    obj("bulletinInfo", l.has("bulletin") ? obj("content", Store.str(l, "bulletin")) : null)));
        };
        s.get("/api/chat/livestreamchat/v1/liveTool/getActiveTool", false, tools);
        s.get("/api/chat/livestreamchat/v1/liveTool/open/getActiveTool", true, tools);
        // the users linked in (by the live's id, as the room sends it): the live's "linkInAudience" of the store;
        // none join during a run, the RTC SDK is a stand-in
        s.get("/api/chat/livestreamchat/v1/audience/list", false, r -> {
            JsonObject l = find(store, r.q("liveId"));
            return LocalServer.Reply.ok(l == null ? obj("code", 404, "message", "live_id is invalid", "data", null)
                : obj("code", 200, "message", "success", "data", extraArray(l, "linkInAudience")));
        });
    }

    /** The live with this act id (the media host's name for it), or null. */
    static JsonObject byActId(Store store, String actId) {
        synchronized (store) {
            for (JsonElement e : store.array("lives")) {
                if (Store.str(e.getAsJsonObject(), "actid").equals(actId)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** The live with this id when the user created it, else null. */
    static JsonObject hosted(Store store, String liveId, String userId) {
        JsonObject l = find(store, liveId);
        return l != null && Store.str(l, "createdBy").equals(userId) ? l : null;
    }

    /** Reserve (or cancel) the user's place in a live that has not started. */
    static LocalServer.Reply appoint(Store store, LocalServer.Req r, boolean reserve) {
        JsonObject l = find(store, r.q("liveId"));
        if (l == null) {
            return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
        }
        synchronized (store) {
            JsonArray mine = appointments(store, r.userId);
            boolean had = mine.contains(GSON.toJsonTree(Store.str(l, "id")));
            if (reserve && !had) {
                mine.add(Store.str(l, "id"));
            } else if (!reserve && had) {
                mine.remove(GSON.toJsonTree(Store.str(l, "id")));
            }
            int n = l.has("numberOfReservations") ? l.get("numberOfReservations").getAsInt() : 0;
            l.addProperty("numberOfReservations", Math.max(0, n + (reserve == had ? 0 : reserve ? 1 : -1)));
            // data: the text the home card toasts (ReservationLiveBean.data is a String)
            return LocalServer.Reply.ok(live(reserve ? "预约成功" : "取消预约成功"));
        }
    }

    /** The live ids the user reserved (the seed part's "liveAppointments" object, by user, kept in place). */
    static JsonArray appointments(Store store, String userId) {
        synchronized (store) {
            JsonObject all = store.object("liveAppointments");
            if (!all.has(userId)) {
                all.add(userId, new JsonArray());
            }
            return all.getAsJsonArray(userId);
        }
    }

    /** A live as the room's detail bean (Data) reads it: the stored fields plus the user's reservation. */
    static JsonObject detailJson(LocalServer s, JsonObject l, String userId, Store store) {
        JsonObject d = l.deepCopy();
        d.addProperty("schoolId", Store.str(l, "tenantId"));
        // the lecturer as the live was set up (the room shows it once the live is no longer on)
        if (!d.has("originLecturer")) {
            d.addProperty("originLecturer", Store.str(l, "lecturer"));
        }
        d.addProperty("reservation", userId != null
            && appointments(store, userId).contains(GSON.toJsonTree(Store.str(l, "id"))));
        // a recording kept on this server is played from the server's address
        for (JsonElement rec : extraArray(d, "records")) {
            for (JsonElement play : extraArray(rec.getAsJsonObject(), "playset")) {
                String url = Store.str(play.getAsJsonObject(), "url");
                if (url.startsWith("/")) {
                    play.getAsJsonObject().addProperty("url", s.url() + url);
                }
            }
        }
        return d;
    }

    static JsonObject userLives(LocalServer s, Store store, String userId, String status, String keyword,
            int pageNum, int pageSize) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.array("lives")) {
                JsonObject l = e.getAsJsonObject();
                if (Store.str(l, "createdBy").equals(userId) || Store.str(l, "lecturerId").equals(userId)) {
                    mine.add(l);
                }
            }
        }
        int notStart = 0;
        int ongoing = 0;
        int ended = 0;
        int beginning = 0;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject l : mine) {
            String st = Store.str(l, "status");
            switch (st) {
                case "notStart":
                    notStart++;
                    break;
                case "beginning":
                    beginning++;
                    break;
                case "ongoing":
                    ongoing++;
                    break;
                default:
                    ended++;
                    break;
            }
            boolean statusOk = status.isEmpty() || status.equals(st)
                || ("notStart".equals(status) && "beginning".equals(st));
            boolean wordOk = keyword.isEmpty() || Store.str(l, "title").toLowerCase().contains(keyword.toLowerCase());
            if (statusOk && wordOk) {
                hits.add(l);
            }
        }
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < Math.min(hits.size(), from + pageSize); i++) {
            page.add(hits.get(i));
        }
        return obj("all", mine.size(), "notStart", notStart, "beginning", beginning, "ongoing", ongoing,
            "ended", ended, "listPage", obj("records", page, "total", hits.size()));
    }

    /** A time the app sends as ISO 8601 (DateTimeUtils.formatIso8601) in the form it reads: "yyyy-MM-dd HH:mm:ss", local. */
    static String serverTime(String v) {
        try {
            return java.time.OffsetDateTime.parse(v, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                .atZoneSameInstant(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (java.time.format.DateTimeParseException e) {
            return v;
        }
    }

    /** createLive / updateLive: the body built by LiveRepository.buildLiveBody. */
    static LocalServer.Reply saveLive(LocalServer s, Store store, LocalServer.Req r, boolean create) {
        JsonObject body = r.json;
        if (body == null || Store.str(body, "title").isBlank()) {
            return LocalServer.Reply.ok(liveError(NOT_FOUND, "title is required"));
        }
        JsonObject l;
        synchronized (store) {
            JsonArray all = store.array("lives");
            if (create) {
                String id = "live" + (2000 + all.size() + 1);
                while (find(store, id) != null) {
                    id = id + "x";
                }
                l = new JsonObject();
                l.addProperty("id", id);
                l.addProperty("actid", "act" + id.substring(4));
                JsonObject school = s.currentSchool(r);
                l.addProperty("tenantId", school == null ? "" : Store.str(school, "id"));
                l.addProperty("createdBy", r.userId);
                l.addProperty("lecturerId", r.userId);
                l.addProperty("status", "notStart");
                l.addProperty("createdTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                l.addProperty("numberOfReservations", 0);
                l.addProperty("seenCount", 0);
                all.add(l);
            } else {
                l = find(store, Store.str(body, "id"));
                if (l == null || !Store.str(l, "createdBy").equals(r.userId)) {
                    return LocalServer.Reply.ok(liveError(NOT_FOUND, "live_id is invalid"));
                }
            }
            for (String key : new String[] {"title", "lecturer", "overview", "cover", "startTime", "endTime",
                "departmentId", "scope", "isVod"}) {
                if (body.has(key)) {
                    l.add(key, GSON.toJsonTree(body.get(key).isJsonPrimitive() ? serverTime(body.get(key).getAsString()) : ""));
                }
            }
            l.addProperty("isVod", body.has("isVod") && body.get("isVod").getAsBoolean());
            // the introduction and the cover are kept together as the overview that LiveOverview reads
            l.addProperty("overview", GSON.toJson(obj("text", Store.str(body, "overview"), "cover", Store.str(body, "cover"))));
        }
        return LocalServer.Reply.ok(live(l));
    }
}
