/*
 * Registers the local server's handlers for study teams, exams, the people picker and daily
 * sign-in; every answer is built from the Store's seeded JSON and the caller's r.userId. Teams are
 * the only seed data changed here: createTeam appends to the Store's "teams" array under the
 * Store's lock. Exam attempts live in a map that add creates and every exam-result handler shares
 * and locks; it is not written to the Store. An attempt must be opened through results/begin
 * before the answers, result, answerDetails or switchScreen handlers can find its examResultId.
 * Scores are not stored; they are recomputed from the seed's right answers on each call.
 */
package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.slice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.huawei.android.klt.stubserver.LocalServer.Reply;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The local server's endpoints for compre, interactive and exam: study teams, exams and daily sign-in
 * (clock-in) with its cards and comments. Seed part seed.d/compre.json: "teams" [{"id", "name", "ownerId", "members": [userId],
 * "isPublic", "lastMessage", "goals": [IntearalTaskInfoBean]}] and "signIn" {"days": {userId: [yyyy-MM-dd]},
 * "sentences": [...], "comments": [{"userId", "content"}]}, "exams" [{"examId", "examName", "examIntroduction",
 * "beginTime", "endTime", "examStatus", ..., "sessionList": [ExamSessionBean], "users": [userId]}] (an exam is seen only
 * by its users), "examPapers" [{"paperId", "paperName", "paperType", "paperSubjectTypeShowOrder", "sessions": [sessionId],
 * "subjects": [{"subjectId", "subjectType", "subjectTitle", "subjectScore", "options": [optionId], "rightAnswers"}]}]
 * (attempts begun on a paper, their answers and hand-ins are kept here; a question scores when its answer holds exactly
 * its right options) and "departments" {schoolId: [{"id", "name", "children": [department], "members": [{"userId",
 * "userName", "employeeId"}]}]} (the people picker's tree, seen by the school's members). A user's sign-in days are the seeded ones plus the
 * check-ins the app posted (api/point/v1/wish/checkin, kept by the store). Answers use
 * {"code": 200, "message", "data"} (teams) and {"resultCode": 200, "message", "data"} (sign-in).
 */
final class CompreRoutes {
    /**
     * Holds only static members; nothing creates an instance.
     */
    private CompreRoutes() {
    }

    /**
     * Call once while setting up the server; each call builds its own attempts map, so handlers
     * from two calls would not see each other's attempts.
     */
    static void add(LocalServer s, Store store) {
        // the user's study teams (created ones first), with the counts over them
        s.get("/api/team/team/v1/getAllTeam", false, r -> {
            // Built in two passes so owned teams come before joined ones; for example, a joined
            // team B and an owned team A come out as A (role 0), then B (role 1).
            JsonArray mine = new JsonArray();
            int members = 0;
            int goals = 0;
            // The member and goal counts cover all of the user's teams, not just the page that
            // slice returns.
            for (int role = 0; role < 2; role++) {
                for (JsonElement e : store.array("teams")) {
                    JsonObject t = e.getAsJsonObject();
                    boolean owner = Store.str(t, "ownerId").equals(r.userId);
                    // Membership is checked before ownership, so an owner missing from "members"
                    // is not listed at all; createTeam always adds the owner as a member.
                    if (!t.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(r.userId))
                        || owner != (role == 0)) {
                        continue;
                    }
                    mine.add(team(t, role));
                    members += t.getAsJsonArray("members").size();
                    goals += t.getAsJsonArray("goals").size();
                }
            }
            // Page and size are clamped to at least 1, so the slice offset is never negative; page
            // 2 with size 10 starts at element 10.
            int page = Math.max(1, r.intQ("pageNum", 1));
            int size = Math.max(1, r.intQ("pageSize", 10));
            return Reply.ok(obj("code", 200, "message", "success", "data", obj("pageNum", page, "pageSize", size,
                "total", mine.size(), "myTeamDtoList", slice(mine, (page - 1) * size, size),
                "dataStaticsDto", obj("teamCount", mine.size(), "memberCount", members, "goalCount", goals))));
        });
        // one team as the team list's page reads it (TeamInfoBean): the team in myTeamDtoList, the user's counts
        s.get("/api/team/team/v1/teamAndGoalDetail/([^/]+)", false, r -> {
            // The counts cover all the user's teams even though only the team named by the path is
            // returned.
            int teams = 0;
            int members = 0;
            int goals = 0;
            JsonArray found = new JsonArray();
            for (JsonElement e : store.array("teams")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(r.userId))) {
                    continue;
                }
                teams++;
                members += t.getAsJsonArray("members").size();
                goals += t.getAsJsonArray("goals").size();
                if (Store.str(t, "id").equals(r.match.group(1))) {
                    found.add(team(t, Store.str(t, "ownerId").equals(r.userId) ? 0 : 1));
                }
            }
            // A team the user is not in is answered like a missing one, and the failure is
            // reported in the body's "code" field.
            return Reply.ok(found.isEmpty() ? obj("code", 404, "message", "no such team", "data", null)
                : obj("code", 200, "message", "success", "data", obj("myTeamDtoList", found,
                    "dataStaticsDto", obj("teamCount", teams, "memberCount", members, "goalCount", goals))));
        });
        // whether the user is in a team whose goal is the resource (TeamBean: data.thereTeam)
        s.post("/api/team/team/v1/isThereTeam", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            // A body that is not a JSON object is read as empty, which leaves resourceId empty so
            // the answer is false.
            JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            boolean there = false;
            for (JsonElement e : store.array("teams")) {
                JsonObject t = e.getAsJsonObject();
                // Only the goals of teams the user belongs to are checked; for any other team the
                // loop runs over an empty array.
                for (JsonElement g : t.getAsJsonArray("members").contains(new JsonPrimitive(r.userId))
                    ? t.getAsJsonArray("goals") : new JsonArray()) {
                    // An empty resourceId never matches, even against goals whose own resourceId
                    // is empty; when both ids are non-empty, the resourceType must also match.
                    there |= !Store.str(b, "resourceId").isEmpty()
                        && Store.str(g.getAsJsonObject(), "resourceId").equals(Store.str(b, "resourceId"))
                        && Store.str(g.getAsJsonObject(), "resourceType").equals(Store.str(b, "resourceType"));
                }
            }
            // This answer's code is the string "200", while the other team answers use the number
            // 200.
            return Reply.ok(obj("code", "200", "message", "success", "data", obj("thereTeam", there)));
        });
        // a new team owned by the user, with the goal the body names (a resource, or the exam's teamGoalDtoList)
        s.post("/api/team/team/v1/createTeam", false, r -> {
            JsonElement body = LocalServer.bodyJson(r);
            JsonObject b = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            // The goals are the entries of teamGoalDtoList, plus the body itself as one more goal,
            // after them, when it carries a resourceId.
            JsonArray goalDtos = b.has("teamGoalDtoList") ? b.getAsJsonArray("teamGoalDtoList") : new JsonArray();
            if (b.has("resourceId")) {
                goalDtos.add(b);
            }
            // The id is taken from the array size, so computing it and adding the team must happen
            // under one lock; with two teams stored, the new id is t3003.
            synchronized (store) {
                JsonArray all = store.array("teams");
                String id = "t" + (3001 + all.size());
                JsonArray goals = new JsonArray();
                for (JsonElement g : goalDtos) {
                    JsonObject goal = g.getAsJsonObject();
                    // Goal ids are numbered from 1 within the team (t3003g1, t3003g2); every new
                    // goal starts with completed 0 and incomplete 1.
                    goals.add(obj("id", id + "g" + (goals.size() + 1), "teamId", id, "resourceId", Store.str(goal, "resourceId"),
                        "resourceType", Store.str(goal, "resourceType"), "completed", 0, "incomplete", 1));
                }
                JsonObject account = store.account(r.userId);
                JsonArray members = new JsonArray();
                members.add(r.userId);
                // The team name is the account's name followed by a fixed suffix, or the raw
                // userId when the Store has no account for the user.
                all.add(obj("id", id, "name", (account == null ? r.userId : Store.str(account, "name")) + "的团队",
                    "ownerId", r.userId, "members", members, "isPublic", 0, "lastMessage", "", "goals", goals));
                return Reply.ok(obj("code", 200, "message", "success", "data", obj("teamId", id)));
            }
        });

        // exams: the user's exams, paged (examStatus filters when given), and one exam's details
        s.get("/api/exam/api/exam/v1/exams/(\\d+)/(\\d+)", false, r -> {
            // An empty examStatus query lists all of the user's exams; otherwise the status must
            // equal the seed's value as a string.
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("exams")) {
                JsonObject x = e.getAsJsonObject();
                if (assigned(x, r.userId) && (r.q("examStatus").isEmpty()
                    || r.q("examStatus").equals(Store.str(x, "examStatus")))) {
                    mine.add(exam(x));
                }
            }
            // The pages count is rounded up: 7 exams with size 5 give 2 pages. "current" is sent
            // as a string.
            int page = Math.max(1, Integer.parseInt(r.match.group(1)));
            int size = Math.max(1, Integer.parseInt(r.match.group(2)));
            return Reply.ok(obj("code", 200, "message", "success", "data", obj("current", String.valueOf(page),
                "pages", (mine.size() + size - 1) / size, "size", size, "total", mine.size(),
                "records", slice(mine, (page - 1) * size, size))));
        });
        // The exam is returned only to an assigned user; any other user gets the same 404 body as
        // for an unknown id.
        s.get("/api/exam/api/exam/v1/exams/([^/]+)", false, r -> {
            for (JsonElement e : store.array("exams")) {
                JsonObject x = e.getAsJsonObject();
                if (Store.str(x, "examId").equals(r.match.group(1)) && assigned(x, r.userId)) {
                    JsonObject detail = exam(x);
                    // Writes examId back as a string, whatever its JSON type in the seed.
                    detail.addProperty("examId", Store.str(x, "examId"));
                    return Reply.ok(obj("code", 200, "message", "success", "data", detail));
                }
            }
            return Reply.ok(obj("code", 404, "message", "no such exam", "data", null));
        });

        // exam papers: the papers of an exam's session, an attempt begun on one (its questions without the
        // right answers), its answers saved or handed in, and its result scored from the handed-in answers
        Map<String, JsonObject> attempts = new LinkedHashMap<>();
        // Lists the papers only for an exam assigned to the user, and only the papers whose
        // "sessions" contain the path's session id; their questions are not included.
        s.get("/api/exam/api/exam/v1/exams/([^/]+)/sessions/([^/]+)/papers", false, r -> {
            if (assignedExam(store, r.match.group(1), r.userId) == null) {
                return Reply.ok(obj("code", 404, "message", "no such exam", "data", null));
            }
            JsonArray papers = new JsonArray();
            for (JsonElement e : store.array("examPapers")) {
                JsonObject p = e.getAsJsonObject();
                if (p.getAsJsonArray("sessions").contains(new JsonPrimitive(r.match.group(2)))) {
                    papers.add(obj("paperId", Store.str(p, "paperId"), "paperName", Store.str(p, "paperName"),
                        "paperType", p.get("paperType"), "paperSubjectTypeShowOrder", Store.str(p, "paperSubjectTypeShowOrder")));
                }
            }
            return Reply.ok(obj("code", 200, "message", "success", "data", papers));
        });
        // The paper must be offered by the session named in the body, as well as the exam being
        // assigned to the user.
        s.post("/api/exam/api/exam/v1/results/begin", false, r -> {
            JsonObject b = LocalServer.bodyJson(r).getAsJsonObject();
            JsonObject x = assignedExam(store, Store.str(b, "examId"), r.userId);
            JsonObject paper = paperOf(store, Store.str(b, "paperId"), Store.str(b, "sessionId"));
            if (x == null || paper == null) {
                return Reply.ok(obj("code", 404, "message", "no such exam paper", "data", null));
            }
            synchronized (attempts) {
                // an attempt not yet handed in goes on with its saved answers
                JsonObject attempt = null;
                // A new attempt is made only when no open one exists, so this finds at most one
                // open attempt for each user, exam and paper.
                for (JsonObject a : attempts.values()) {
                    if (Store.str(a, "userId").equals(r.userId) && Store.str(a, "examId").equals(Store.str(x, "examId"))
                        && Store.str(a, "paperId").equals(Store.str(paper, "paperId")) && a.get("commit").getAsInt() == 0) {
                        attempt = a;
                    }
                }
                if (attempt == null) {
                    // Attempts are never removed from the map, so ids derived from its size stay
                    // unique: 900001, then 900002, and so on.
                    String id = String.valueOf(900001 + attempts.size());
                    attempt = obj("examResultId", id, "userId", r.userId, "examId", Store.str(x, "examId"),
                        "paperId", Store.str(paper, "paperId"), "sessionId", Store.str(b, "sessionId"),
                        "start", System.currentTimeMillis(), "commit", 0, "answers", new JsonObject());
                    attempts.put(id, attempt);
                }
                JsonArray subjects = new JsonArray();
                int order = 0;
                for (JsonElement e : paper.getAsJsonArray("subjects")) {
                    JsonObject q = e.getAsJsonObject();
                    JsonArray options = new JsonArray();
                    q.getAsJsonArray("options").forEach(o -> options.add(obj("optionId", o.getAsString())));
                    // Restores the answer saved earlier so a resumed attempt shows it; the right
                    // answers are never sent by this handler.
                    JsonElement saved = attempt.getAsJsonObject("answers").get(Store.str(q, "subjectId"));
                    subjects.add(obj("subjectId", Store.str(q, "subjectId"), "subjectType", Store.str(q, "subjectType"),
                        "subjectTitle", Store.str(q, "subjectTitle"), "subjectScore", q.get("subjectScore"),
                        "subjectOrder", ++order, "answer", saved == null ? "" : saved.getAsString(),
                        "subjectOptionVOList", options, "answerDetailsFlag", 0));
                }
                // Time counts from the attempt's first start, so resuming does not reset it; with
                // examSettingTime 30 and 100 s elapsed, remainingTime is 1800 − 100 = 1700, and it
                // is never below 0.
                long elapsed = (System.currentTimeMillis() - attempt.get("start").getAsLong()) / 1000;
                return Reply.ok(obj("code", 200, "message", "success", "data", obj("examId", x.get("examId"),
                    "examName", Store.str(x, "examName"), "examResultId", Long.parseLong(Store.str(attempt, "examResultId")),
                    "paperId", Store.str(paper, "paperId"), "paperScore", paperScore(paper), "passScore", x.get("passScore"),
                    "examSettingTime", x.get("examSettingTime"),
                    "remainingTime", Math.max(0, x.get("examSettingTime").getAsInt() * 60L - elapsed),
                    "totalSubjectNums", subjects.size(), "examResultFlag", 0, "organizeForm", 0, "examDirection", 0,
                    "paperSubjectTypeShowOrder", Store.str(paper, "paperSubjectTypeShowOrder"), "subjectList", subjects)));
            }
        });
        s.post("/api/exam/api/exam/v1/results/answers", false, r -> {
            JsonObject b = LocalServer.bodyJson(r).getAsJsonObject();
            synchronized (attempts) {
                // Reads the examResultId from the body; an attempt that belongs to another user is
                // answered as missing.
                JsonObject attempt = attempts.get(Store.str(b, "examResultId"));
                if (attempt == null || !Store.str(attempt, "userId").equals(r.userId)) {
                    return Reply.ok(obj("code", 404, "message", "no such exam result", "data", null));
                }
                // Once handed in, an attempt accepts no more answers.
                if (attempt.get("commit").getAsInt() == 1) {
                    return Reply.ok(obj("code", 400, "message", "该考试已经交卷", "data", null));
                }
                // Each sent question overwrites only its own saved answer; questions left out of
                // subjectList keep what they had.
                for (JsonElement e : b.getAsJsonArray("subjectList")) {
                    JsonObject q = e.getAsJsonObject();
                    attempt.getAsJsonObject("answers").addProperty(Store.str(q, "subjectId"), Store.str(q, "answer"));
                }
                // Handing in records the end time, which fixes examDuration in result from then
                // on.
                if (b.has("commitExamination") && b.get("commitExamination").getAsInt() == 1) {
                    attempt.addProperty("commit", 1);
                    attempt.addProperty("end", System.currentTimeMillis());
                }
                return Reply.ok(obj("code", 200, "message", "success", "data", result(store, attempt)));
            }
        });
        s.get("/api/exam/api/exam/v1/results/([^/]+)", false, r -> {
            synchronized (attempts) {
                // While the attempt is still open, the result reports 0 for score, right and wrong
                // answers.
                JsonObject attempt = attempts.get(r.match.group(1));
                if (attempt == null || !Store.str(attempt, "userId").equals(r.userId)) {
                    return Reply.ok(obj("code", 404, "message", "no such exam result", "data", null));
                }
                return Reply.ok(obj("code", 200, "message", "success", "data", result(store, attempt)));
            }
        });
        // the handed-in paper with the user's answers, the right answers and what each question scored
        s.get("/api/exam/api/exam/v1/results/([^/]+)/answerDetails", false, r -> {
            // The answer details stay hidden until the hand-in, so the right answers cannot be
            // read while the attempt is open.
            synchronized (attempts) {
                JsonObject attempt = attempts.get(r.match.group(1));
                if (attempt == null || !Store.str(attempt, "userId").equals(r.userId)) {
                    return Reply.ok(obj("code", 404, "message", "no such exam result", "data", null));
                }
                if (attempt.get("commit").getAsInt() == 0) {
                    return Reply.ok(obj("code", 400, "message", "the paper is not handed in", "data", null));
                }
                JsonObject x = assignedExam(store, Store.str(attempt, "examId"), r.userId);
                JsonObject paper = paperOf(store, Store.str(attempt, "paperId"), Store.str(attempt, "sessionId"));
                JsonArray subjects = new JsonArray();
                int order = 0;
                for (JsonElement e : paper.getAsJsonArray("subjects")) {
                    JsonObject q = e.getAsJsonObject();
                    JsonArray options = new JsonArray();
                    q.getAsJsonArray("options").forEach(o -> options.add(obj("optionId", o.getAsString())));
                    JsonElement a = attempt.getAsJsonObject("answers").get(Store.str(q, "subjectId"));
                    String answer = a == null ? "" : a.getAsString();
                    // A question scores its full subjectScore or nothing; answerStatus only says
                    // whether any answer was given.
                    boolean right = rightAnswer(answer, Store.str(q, "rightAnswers"));
                    subjects.add(obj("subjectId", Store.str(q, "subjectId"), "subjectType", Store.str(q, "subjectType"),
                        "subjectTitle", Store.str(q, "subjectTitle"), "subjectScore", q.get("subjectScore"),
                        "subjectOrder", ++order, "answer", answer, "answerStatus", answer.isEmpty() ? 0 : 1,
                        "answerRight", right ? 1 : 0, "userScore", right ? q.get("subjectScore").getAsInt() : 0,
                        "rightAnswers", Store.str(q, "rightAnswers"), "subjectOptionVOList", options));
                }
                return Reply.ok(obj("code", 200, "message", "success", "data", obj("examId", x.get("examId"),
                    "examResultId", Long.parseLong(Store.str(attempt, "examResultId")), "examName", Store.str(x, "examName"),
                    "paperSubjectTypeShowOrder", Store.str(paper, "paperSubjectTypeShowOrder"), "subjectList", subjects)));
            }
        });
        s.post("/api/exam/api/exam/v1/results/([^/]+)/switchScreen/(\\d+)", false, r -> {
            synchronized (attempts) {
                JsonObject attempt = attempts.get(r.match.group(1));
                if (attempt == null || !Store.str(attempt, "userId").equals(r.userId)) {
                    return Reply.ok(obj("code", 404, "message", "no such exam result", "data", null));
                }
                // Stores the number from the path as the total, replacing the previous count
                // rather than adding to it.
                attempt.addProperty("switchScreenTimes", Integer.parseInt(r.match.group(2)));
                return Reply.ok(obj("code", 200, "message", "success", "data", result(store, attempt)));
            }
        });

        // people picker: a school's department tree (departments first, then their members) and a search over
        // its departments and members; only a member of the school sees it, otherwise the answer has no "data"
        s.get("/api/school/choosePerson/getAllDepBySchool", false, r -> {
            // The 403 body carries a string code and no "data".
            if (store.membership(r.userId, r.q("tenantId")) == null) {
                return Reply.ok(obj("code", "403", "message", "not a member of this school"));
            }
            JsonArray tree = new JsonArray();
            // The tenantId query names the school; a school with no seeded departments gives an
            // empty tree.
            for (JsonElement d : departments(store, r.q("tenantId"))) {
                tree.add(deptNode(d.getAsJsonObject(), r.q("tenantId")));
            }
            return Reply.ok(obj("code", "200", "message", "success", "data", tree));
        });
        s.get("/api/school/choosePerson/findMemberOrDep/([^/]+)", false, r -> {
            String school = r.match.group(1);
            if (store.membership(r.userId, school) == null) {
                return Reply.ok(obj("code", "403", "message", "not a member of this school"));
            }
            JsonArray found = new JsonArray();
            // The search word is lowercased, like the names it is compared with; an empty word is
            // contained in every name, so all departments and members match.
            search(departments(store, school), school, r.q("searchWord").toLowerCase(), found);
            int page = Math.max(1, r.intQ("page", 1));
            int size = Math.max(1, r.intQ("pageSize", 20));
            return Reply.ok(obj("code", "200", "message", "success", "data", obj("total", found.size(),
                "records", slice(found, (page - 1) * size, size))));
        });

        // daily sign-in: the school's count of the day, the user's day, month and cards, the comments
        s.get("/api/personal-center/clockIn/getSchoolPunchTheClockInfo", false, r -> {
            String day = day(r);
            // The users come back sorted by userId; a user with no account still gets an entry,
            // but with an empty avatar.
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
                // The "-" appended to clockInMonth keeps a month such as "yyyy-1" from matching
                // days of "yyyy-10"; an empty month matches no day.
                if (d.startsWith(r.q("clockInMonth") + "-")) {
                    month.add(obj("clockInTimeStr", d, "resourceType", "1"));
                }
            }
            return Reply.ok(signEnvelope(month));
        });
        s.get("/api/personal-center/clockIn/getPunchTheClockCardList", false, r -> {
            JsonArray cards = new JsonArray();
            // Cards are listed newest day first.
            for (String d : days(store, r.userId).descendingSet()) {
                cards.add(dayInfo(store, r.userId, d));
            }
            return Reply.ok(signEnvelope(cards));
        });
        s.get("/api/personal-center/clockIn/getPunchTheClockCommentList", false, r -> {
            JsonArray all = new JsonArray();
            // The comments are shared by all users and are not filtered by the caller.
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

    /**
     * role is 0 for the owner and 1 for a member; messageCount is always "0".
     */
    private static JsonObject team(JsonObject t, int role) {
        return obj("id", Store.str(t, "id"), "name", Store.str(t, "name"), "role", role,
            "isPublic", t.get("isPublic").getAsInt(), "lastMessage", Store.str(t, "lastMessage"),
            "messageCount", "0", "goalListDtos", t.get("goals"));
    }

    /**
     * A school with no entry under "departments" gives an empty array.
     */
    private static JsonArray departments(Store store, String schoolId) {
        JsonElement d = store.object("departments").get(schoolId);
        return d == null ? new JsonArray() : d.getAsJsonArray();
    }

    /** A department as the picker's bean reads it: its sub-departments, then its members, each under childList. */
    private static JsonObject deptNode(JsonObject d, String schoolId) {
        JsonArray children = new JsonArray();
        int count = 0;
        for (JsonElement c : d.getAsJsonArray("children")) {
            JsonObject sub = deptNode(c.getAsJsonObject(), schoolId);
            count += sub.get("memberCount").getAsInt();
            children.add(sub);
        }
        for (JsonElement m : d.getAsJsonArray("members")) {
            children.add(memberNode(m.getAsJsonObject(), d, schoolId));
            count++;
        }
        return obj("id", Store.str(d, "id"), "name", Store.str(d, "name"), "isDepartment", true, "schoolId", schoolId,
            "memberCount", count, "childList", children);
    }

    private static JsonObject memberNode(JsonObject m, JsonObject dept, String schoolId) {
        return obj("id", Store.str(m, "userId"), "userId", Store.str(m, "userId"), "userName", Store.str(m, "userName"),
            "employeeId", Store.str(m, "employeeId"), "groupName", Store.str(dept, "name"), "parentGroupId",
            Store.str(dept, "id"), "isDepartment", false, "schoolId", schoolId, "avatarUrl", "");
    }

    /** Departments whose name and members whose name or employee number hold the word, in tree order. */
    private static void search(JsonArray depts, String schoolId, String word, JsonArray into) {
        for (JsonElement e : depts) {
            JsonObject d = e.getAsJsonObject();
            if (Store.str(d, "name").toLowerCase().contains(word)) {
                JsonObject node = deptNode(d, schoolId);
                node.remove("childList");
                into.add(node);
            }
            for (JsonElement m : d.getAsJsonArray("members")) {
                JsonObject p = m.getAsJsonObject();
                if (Store.str(p, "userName").toLowerCase().contains(word)
                    || Store.str(p, "employeeId").toLowerCase().contains(word)) {
                    into.add(memberNode(p, d, schoolId));
                }
            }
            search(d.getAsJsonArray("children"), schoolId, word, into);
        }
    }

    /**
     * Gives null both for an unknown exam id and for an exam that is not assigned to the user.
     */
    private static JsonObject assignedExam(Store store, String examId, String userId) {
        for (JsonElement e : store.array("exams")) {
            JsonObject x = e.getAsJsonObject();
            if (Store.str(x, "examId").equals(examId) && assigned(x, userId)) {
                return x;
            }
        }
        return null;
    }

    /** The seed's paper with this id, when the session offers it. */
    private static JsonObject paperOf(Store store, String paperId, String sessionId) {
        // A paper offered by another session is not found, even when the paper id matches.
        for (JsonElement e : store.array("examPapers")) {
            JsonObject p = e.getAsJsonObject();
            if (Store.str(p, "paperId").equals(paperId) && p.getAsJsonArray("sessions").contains(new JsonPrimitive(sessionId))) {
                return p;
            }
        }
        return null;
    }

    /**
     * Both strings are split on commas into sets, so order and repeats do not count: "B,A" and
     * "A,A,B" both match "A,B". Spaces are not trimmed, so "A, B" does not match "A,B". An empty
     * answer is never right.
     */
    private static boolean rightAnswer(String answer, String rightAnswers) {
        return !answer.isEmpty() && new TreeSet<>(List.of(answer.split(","))).equals(
            new TreeSet<>(List.of(rightAnswers.split(","))));
    }

    /**
     * The paper's full score is the sum of its questions' subjectScore values.
     */
    private static int paperScore(JsonObject paper) {
        int total = 0;
        for (JsonElement e : paper.getAsJsonArray("subjects")) {
            total += e.getAsJsonObject().get("subjectScore").getAsInt();
        }
        return total;
    }

    /** An attempt's result: a question scores when its answer holds exactly the right options, in any order. */
    private static JsonObject result(Store store, JsonObject attempt) {
        // The exam and the paper are looked up again in the seed on every call, so results always
        // follow the current seed.
        JsonObject x = assignedExam(store, Store.str(attempt, "examId"), Store.str(attempt, "userId"));
        JsonObject paper = paperOf(store, Store.str(attempt, "paperId"), Store.str(attempt, "sessionId"));
        int score = 0;
        int right = 0;
        int answered = 0;
        for (JsonElement e : paper.getAsJsonArray("subjects")) {
            JsonObject q = e.getAsJsonObject();
            JsonElement a = attempt.getAsJsonObject("answers").get(Store.str(q, "subjectId"));
            // Unanswered questions count as neither right nor wrong: with 5 questions, 3 answered
            // and 2 of them right, the answer is 2 right and 1 wrong.
            if (a == null || a.getAsString().isEmpty()) {
                continue;
            }
            answered++;
            if (rightAnswer(a.getAsString(), Store.str(q, "rightAnswers"))) {
                right++;
                score += q.get("subjectScore").getAsInt();
            }
        }
        // An open attempt measures its duration up to now; a handed-in one measures up to its
        // saved end.
        boolean done = attempt.get("commit").getAsInt() == 1;
        long end = done ? attempt.get("end").getAsLong() : System.currentTimeMillis();
        return obj("examId", x.get("examId"), "examName", Store.str(x, "examName"),
            "examResultId", Long.parseLong(Store.str(attempt, "examResultId")), "commitExamination", done ? 1 : 0,
            "score", done ? score : 0, "paperScore", paperScore(paper), "passScore", x.get("passScore"),
            "isPassed", done && score >= x.get("passScore").getAsInt() ? 1 : 0,
            "totalSubjectNums", paper.getAsJsonArray("subjects").size(), "answerRightNums", done ? right : 0,
            "answerWrongNums", done ? answered - right : 0, "isScoring", 0, "examResultFlag", 0,
            "switchScreenTimes", attempt.has("switchScreenTimes") ? attempt.get("switchScreenTimes").getAsInt() : 0,
            "examDuration", (end - attempt.get("start").getAsLong()) / 1000);
    }

    private static boolean assigned(JsonObject exam, String userId) {
        return exam.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(userId));
    }

    /** An exam as the list and detail beans read it, without the seed's assignees. */
    private static JsonObject exam(JsonObject x) {
        // Works on a deep copy, so removing "users" does not change the seed.
        JsonObject o = x.deepCopy();
        o.remove("users");
        return o;
    }

    private static JsonObject signEnvelope(Object data) {
        return obj("resultCode", 200, "message", "success", "data", data);
    }

    private static String day(LocalServer.Req r) {
        // With no clockInDay query, the server's current date is used, in the yyyy-MM-dd form of
        // LocalDate.
        return r.q("clockInDay").isEmpty() ? LocalDate.now().toString() : r.q("clockInDay");
    }

    /** The user's sign-in days: the seeded ones and the check-ins posted. */
    private static TreeSet<String> days(Store store, String userId) {
        // The TreeSet drops a day that appears both seeded and posted. It keeps yyyy-MM-dd strings
        // in string order, which is also their date order.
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
        // The candidates are every account plus every user with seeded days, sorted by userId, so
        // the "ranking" is the id order of those signed in that day.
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
        // The streak counts back day by day from the given day when it is signed; otherwise it
        // starts from the day before, so an unbroken run still shows before today's sign-in.
        // Signed on d−1 and d−2 but not on d gives keepDays 2.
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
        // The sentence index is the number of the user's sign-in days before this day, modulo the
        // number of sentences: 7 earlier days and 3 sentences pick index 1.
        String sentence = sentences.isEmpty() ? "" : sentences.get(days.headSet(day).size() % sentences.size()).getAsString();
        // The sign-in time is always reported as 08:00:00; the ranking is the 1-based position in
        // signedOn, and 0 when the user has not signed that day.
        return obj("keepDays", keep, "totalDays", days.size(), "clockInTime", signed ? day + " 08:00:00" : "",
            "todayRanking", signed ? signedOn(store, day).indexOf(userId) + 1 : 0, "baseImageUrl", "",
            "sentence", sentence, "resourceType", "1");
    }
}
