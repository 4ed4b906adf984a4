package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.slice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.stubserver.LocalServer.Reply;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The local server's endpoints for compre, interactive and exam: study teams, exams and daily sign-in
 * (clock-in) with its cards and comments. Seed part seed.d/compre.json: "teams" [{"id", "name", "ownerId", "members": [userId],
 * "isPublic", "lastMessage", "goals": [IntearalTaskInfoBean]}] and "signIn" {"days": {userId: [yyyy-MM-dd]},
 * "sentences": [...], "comments": [{"userId", "content"}]}, "exams" [{"examId", "examName", "examIntroduction",
 * "beginTime", "endTime", "examStatus", ..., "users": [userId]}] (an exam is seen only by its users). A user's sign-in days are the seeded ones plus the
 * check-ins the app posted (api/point/v1/wish/checkin, kept by the store). Answers use
 * {"code": 200, "message", "data"} (teams) and {"resultCode": 200, "message", "data"} (sign-in).
 */
final class CompreRoutes {
    private CompreRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // the user's study teams (created ones first), with the counts over them
        s.get("/api/team/team/v1/getAllTeam", false, r -> {
            JsonArray mine = new JsonArray();
            int members = 0;
            int goals = 0;
            for (int role = 0; role < 2; role++) {
                for (JsonElement e : store.array("teams")) {
                    JsonObject t = e.getAsJsonObject();
                    boolean owner = Store.str(t, "ownerId").equals(r.userId);
                    if (!t.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(r.userId))
                        || owner != (role == 0)) {
                        continue;
                    }
                    mine.add(team(t, role));
                    members += t.getAsJsonArray("members").size();
                    goals += t.getAsJsonArray("goals").size();
                }
            }
            int page = Math.max(1, r.intQ("pageNum", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return Reply.ok(obj("code", 200, "message", "success", "data", obj("pageNum", page, "pageSize", size,
                "total", mine.size(), "myTeamDtoList", slice(mine, (page - 1) * size, size),
                "dataStaticsDto", obj("teamCount", mine.size(), "memberCount", members, "goalCount", goals))));
        });
        s.get("/api/team/team/v1/teamAndGoalDetail/([^/]+)", false, r -> {
            for (JsonElement e : store.array("teams")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "id").equals(r.match.group(1))
                    && t.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(r.userId))) {
                    return Reply.ok(obj("code", 200, "message", "success", "data",
                        team(t, Store.str(t, "ownerId").equals(r.userId) ? 0 : 1)));
                }
            }
            return Reply.ok(obj("code", 404, "message", "no such team", "data", null));
        });

        // exams: the user's exams, paged (examStatus filters when given), and one exam's details
        s.get("/api/exam/api/exam/v1/exams/(\\d+)/(\\d+)", false, r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("exams")) {
                JsonObject x = e.getAsJsonObject();
                if (assigned(x, r.userId) && (r.q("examStatus").isEmpty()
                    || r.q("examStatus").equals(Store.str(x, "examStatus")))) {
                    mine.add(exam(x));
                }
            }
            int page = Math.max(1, Integer.parseInt(r.match.group(1)));
            int size = Math.max(1, Integer.parseInt(r.match.group(2)));
            return Reply.ok(obj("code", 200, "message", "success", "data", obj("current", String.valueOf(page),
                "pages", (mine.size() + size - 1) / size, "size", size, "total", mine.size(),
                "records", slice(mine, (page - 1) * size, size))));
        });
        s.get("/api/exam/api/exam/v1/exams/([^/]+)", false, r -> {
            for (JsonElement e : store.array("exams")) {
                JsonObject x = e.getAsJsonObject();
                if (Store.str(x, "examId").equals(r.match.group(1)) && assigned(x, r.userId)) {
                    JsonObject detail = exam(x);
                    detail.addProperty("examId", Store.str(x, "examId"));
                    return Reply.ok(obj("code", 200, "message", "success", "data", detail));
                }
            }
            return Reply.ok(obj("code", 404, "message", "no such exam", "data", null));
        });

        // daily sign-in: the school's count of the day, the user's day, month and cards, the comments
        s.get("/api/personal-center/clockIn/getSchoolPunchTheClockInfo", false, r -> {
            String day = day(r);
            List<String> users = signedOn(store, day);
            JsonArray avatars = new JsonArray();
            for (String u : users) {
                JsonObject a = store.account(u);
                avatars.add(a == null ? "" : Store.str(a, "avatar"));
            }
            return Reply.ok(signEnvelope(obj("totalClockNumber", users.size(), "avatarUrls", avatars)));
        });
        s.get("/api/personal-center/clockIn/getPunchTheClockInfo", false, r -> Reply.ok(signEnvelope(
            dayInfo(store, r.userId, day(r)))));
        s.get("/api/personal-center/clockIn/getPunchTheClockRecord", false, r -> {
            JsonArray month = new JsonArray();
            for (String d : days(store, r.userId)) {
                if (d.startsWith(r.q("clockInMonth") + "-")) {
                    month.add(obj("clockInTimeStr", d, "resourceType", "1"));
                }
            }
            return Reply.ok(signEnvelope(month));
        });
        s.get("/api/personal-center/clockIn/getPunchTheClockCardList", false, r -> {
            JsonArray cards = new JsonArray();
            for (String d : days(store, r.userId).descendingSet()) {
                cards.add(dayInfo(store, r.userId, d));
            }
            return Reply.ok(signEnvelope(cards));
        });
        s.get("/api/personal-center/clockIn/getPunchTheClockCommentList", false, r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : store.object("signIn").has("comments")
                ? store.object("signIn").getAsJsonArray("comments") : new JsonArray()) {
                JsonObject a = store.account(Store.str(e.getAsJsonObject(), "userId"));
                all.add(obj("content", Store.str(e.getAsJsonObject(), "content"),
                    "avatarUrl", a == null ? "" : Store.str(a, "avatar")));
            }
            int page = Math.max(1, r.intQ("pageNo", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return Reply.ok(signEnvelope(obj("records", slice(all, (page - 1) * size, size))));
        });
        s.get("/api/personal-center/clockIn/getShareCode", false, r -> Reply.ok(signEnvelope(
            "SIGN-" + r.userId + "-" + days(store, r.userId).size())));
    }

    private static JsonObject team(JsonObject t, int role) {
        return obj("id", Store.str(t, "id"), "name", Store.str(t, "name"), "role", role,
            "isPublic", t.get("isPublic").getAsInt(), "lastMessage", Store.str(t, "lastMessage"),
            "messageCount", "0", "goalListDtos", t.get("goals"));
    }

    private static boolean assigned(JsonObject exam, String userId) {
        return exam.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(userId));
    }

    /** An exam as the list and detail beans read it, without the seed's assignees. */
    private static JsonObject exam(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.remove("users");
        return o;
    }

    private static JsonObject signEnvelope(Object data) {
        return obj("resultCode", 200, "message", "success", "data", data);
    }

    private static String day(LocalServer.Req r) {
        return r.q("clockInDay").isEmpty() ? LocalDate.now().toString() : r.q("clockInDay");
    }

    /** The user's sign-in days: the seeded ones and the check-ins posted. */
    private static TreeSet<String> days(Store store, String userId) {
        TreeSet<String> days = new TreeSet<>(store.checkInDayList(userId));
        JsonElement seeded = store.object("signIn").has("days")
            ? store.object("signIn").getAsJsonObject("days").get(userId) : null;
        if (seeded != null) {
            seeded.getAsJsonArray().forEach(d -> days.add(d.getAsString()));
        }
        return days;
    }

    /** The users signed in on a day; the order stands for their ranking. */
    private static List<String> signedOn(Store store, String day) {
        TreeSet<String> users = new TreeSet<>();
        for (JsonElement a : store.array("accounts")) {
            users.add(Store.str(a.getAsJsonObject(), "userId"));
        }
        if (store.object("signIn").has("days")) {
            for (Map.Entry<String, JsonElement> e : store.object("signIn").getAsJsonObject("days").entrySet()) {
                users.add(e.getKey());
            }
        }
        List<String> out = new ArrayList<>();
        for (String u : users) {
            if (days(store, u).contains(day)) {
                out.add(u);
            }
        }
        return out;
    }

    /** One day of the user: the streak up to it, the total, the time and ranking when signed that day. */
    private static JsonObject dayInfo(Store store, String userId, String day) {
        TreeSet<String> days = days(store, userId);
        boolean signed = days.contains(day);
        int keep = 0;
        LocalDate d = LocalDate.parse(day);
        if (!signed) {
            d = d.minusDays(1);
        }
        while (days.contains(d.toString())) {
            keep++;
            d = d.minusDays(1);
        }
        JsonArray sentences = store.object("signIn").has("sentences")
            ? store.object("signIn").getAsJsonArray("sentences") : new JsonArray();
        String sentence = sentences.isEmpty() ? "" : sentences.get(days.headSet(day).size() % sentences.size()).getAsString();
        return obj("keepDays", keep, "totalDays", days.size(), "clockInTime", signed ? day + " 08:00:00" : "",
            "todayRanking", signed ? signedOn(store, day).indexOf(userId) + 1 : 0, "baseImageUrl", "",
            "sentence", sentence, "resourceType", "1");
    }
}
