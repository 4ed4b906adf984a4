package com.huawei.android.klt.stubserver;

import static com.huawei.android.klt.stubserver.LocalServer.GSON;
import static com.huawei.android.klt.stubserver.LocalServer.accountEnvelope;
import static com.huawei.android.klt.stubserver.LocalServer.bodyJson;
import static com.huawei.android.klt.stubserver.LocalServer.error;
import static com.huawei.android.klt.stubserver.LocalServer.obj;
import static com.huawei.android.klt.stubserver.LocalServer.slice;
import static com.huawei.android.klt.stubserver.LocalServer.statusEnvelope;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.stubserver.LocalServer.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * The local server's endpoints for me: profile, space, follows and fans, member fields, the message list (from the
 * seed's "messages"). Seed part seed.d/me.json:
 * "meProfiles" {userId: {"introduction", "createdTime", "departmentName", "points" {"validPoints", ...}}}, "mePeople" (other users
 * that can be followed: {"userId", "nickName", "position"}), "meFollows" [{"userId", "focusUserId"}] and
 * "meMemberFields" (the school's member fields, MemFieldBean). Profile changes go into the account, follows into
 * "meFollows" (which the short videos' Following reads), field values are kept here until the server stops. "meNotes" [{"id", "userId", "type" (1 text, 4 screenshot, 5 course),
 * "resourceType" (the note's resource: 2 live, 3 course; 0 and 1 mark the app's own header rows), "title", "content",
 * "isOpen", "created_time", ...}]: the notes page's records, their deletions kept here;
 * "meAppShare" {schoolId: {"appStoreId", "appDownloadQrCode" (a path here, where a QR code of "appDownloadUrl" is
 * served)}}: what the share-the-app card shows. "meVisits" [{"userId" (whose space), "visitorId", "visitTime"}] (visits
 * the app records are kept here), "meLearning" [{"userId", "resourceId", "daysAgo", "hours"}] (the Me tab's last seven
 * days). Privacy switches and account changes (phone, e-mail) are kept until the server stops.
 */
final class MeRoutes {
    private MeRoutes() {
    }

    static void add(LocalServer s, Store store) {
        // the store's "meFollows" itself, so that the follows made here are those the short videos' Following reads
        @SuppressWarnings("unchecked")
        List<JsonObject> follows = (List<JsonObject>) (List<?>) store.array("meFollows").asList();
        JsonArray fields = store.array("meMemberFields").deepCopy();
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement e : store.array("meVisits")) {
            visits.add(e.getAsJsonObject().deepCopy());
        }
        // privacy switches the user changed: userId -> personType -> isVisible (1 shown, 2 hidden)
        java.util.Map<String, java.util.Map<Integer, Integer>> settings = new java.util.HashMap<>();
        // account changes under way: userId -> "phone"/"email" verified, the new phone or e-mail waiting for its code
        java.util.Map<String, JsonObject> pending = new java.util.HashMap<>();

        // the whole profile: basic data, membership and personal space counts
        s.get("/api/personal-center/selectUserInfo", false, r -> {
            String id = r.q("searchUserId").isEmpty() ? r.userId : r.q("searchUserId");
            JsonObject a = store.account(id);
            JsonObject person = person(store, id);
            if (a == null && person == null) {
                return Reply.ok(statusEnvelope(200, null));
            }
            JsonObject profile = profile(store, id);
            JsonObject userRes = a != null ? s.userJson(a) : obj("id", id, "nickName", Store.str(person, "nickName"));
            userRes.addProperty("userName", a != null ? Store.str(a, "phone") : "");
            userRes.addProperty("mainAccount", a != null ? Store.str(a, "phone") : "");
            userRes.addProperty("gender", a != null && !Store.str(a, "gender").isEmpty()
                ? Integer.parseInt(Store.str(a, "gender")) : 0);
            userRes.addProperty("introduction", Store.str(a != null ? a : profile, "introduction").isEmpty()
                ? Store.str(profile, "introduction") : Store.str(a, "introduction"));
            userRes.addProperty("createdTime", Store.str(profile, "createdTime"));
            JsonObject school = s.currentSchool(r);
            JsonObject memberDetail = obj("department", obj("name", Store.str(profile, "departmentName")),
                "member", obj("userId", id, "realName", a != null ? Store.str(a, "name") : "",
                    "tenantId", Store.str(school, "id")),
                "school", obj("id", Store.str(school, "id"), "name", Store.str(school, "name")));
            JsonObject space = obj("fansCount", count(follows, "focusUserId", id),
                "focusCount", count(follows, "userId", id),
                "visitorCount", visitorsOf(visits, id).size(),
                "focusType", following(follows, r.userId, id) ? 1 : 0, "vip", 0, "settingList", settingList(settings, id));
            return Reply.ok(statusEnvelope(200, obj("userRes", userRes, "memberDetail", memberDetail,
                "personSpaceVo", space)));
        });

        // name, nickname, introduction, gender and avatar of the user of the token (the header user_id must match)
        s.put("/api/accounts/users/basic", false, r -> {
            if (!r.userId.equals(r.header("user_id"))) {
                return Reply.ok(accountEnvelope("901100001", "user does not match", null));
            }
            JsonElement body = bodyJson(r);
            if (!body.isJsonObject()) {
                return new Reply(400, error("400", "body is not a user"));
            }
            JsonObject a = store.account(r.userId);
            for (String key : List.of("nickName", "realName", "introduction", "gender", "avatarUrl")) {
                JsonElement v = body.getAsJsonObject().get(key);
                if (v != null && !v.isJsonNull()) {
                    a.addProperty(key.equals("realName") ? "name" : key.equals("avatarUrl") ? "avatar" : key, v.getAsString());
                }
            }
            return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", s.userJson(a)));
        });

        // the school's member fields; a field that the person center may not change is refused
        s.get("/api/school/v1/personal-center-member-fields", false,
            r -> Reply.ok(obj("code", 200, "message", "", "data", fields)));
        s.put("/api/school/v1/personal-center-member-fields", false, r -> {
            JsonElement body = bodyJson(r);
            if (!body.isJsonArray()) {
                return new Reply(400, error("400", "body is not a field list"));
            }
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject field = find(fields, "id", Store.str(e.getAsJsonObject(), "id"));
                if (field == null || !field.get("personCenterModify").getAsBoolean()) {
                    return new Reply(403, error("403", "field may not be changed"));
                }
                field.addProperty("fieldValue", Store.str(e.getAsJsonObject(), "fieldValue"));
            }
            return Reply.ok(obj("code", 200, "message", "", "data", fields));
        });

        // the user's messages (the seed's "messages") in their order, grouped by day, paged by message
        s.get("/api/personal-center/getMessageList", false, r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.array("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (Store.str(m, "userId").equals(r.userId)) {
                    mine.add(obj("id", Store.str(m, "id").isEmpty() ? String.valueOf(mine.size() + 1) : Store.str(m, "id"),
                        "icon", m.has("icon") ? m.get("icon").getAsInt() : 0, "title", Store.str(m, "title"),
                        "content", Store.str(m, "content"), "createdTime", Store.str(m, "createdTime"), "isLink", 0));
                }
            }
            int size = Math.max(1, r.intQ("pageSize", 20));
            JsonArray groups = new JsonArray();
            for (JsonElement e : slice(mine, (Math.max(1, r.intQ("page", 1)) - 1) * size, size)) {
                String time = Store.str(e.getAsJsonObject(), "createdTime");
                String day = time.length() >= 10 ? time.substring(0, 10) : time;
                JsonObject group = null;
                for (JsonElement g : groups) {
                    if (Store.str(g.getAsJsonObject(), "createdTime").equals(day)) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = obj("createdTime", day, "msgList", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("msgList").add(e);
            }
            return Reply.ok(LocalServer.portalEnvelope(groups));
        });

        // follows and fans, paged; addFocus/cancelFocus change them
        s.get("/api/personal-center/getFocusList", false, r -> Reply.ok(fanList(store, follows, "userId",
            r.q("userId").isEmpty() ? r.userId : r.q("userId"), "focusUserId", r.intQ("page", 1), r.intQ("pageSize", 20))));
        s.get("/api/personal-center/getFansList", false, r -> Reply.ok(fanList(store, follows, "focusUserId",
            r.q("focusUserId").isEmpty() ? r.userId : r.q("focusUserId"), "userId", r.intQ("page", 1), r.intQ("pageSize", 20))));
        s.post("/api/personal-center/addFocus", false, r -> {
            String target = Store.str(r.json, "focusUserId");
            if (target.isEmpty() || target.equals(r.userId) || (store.account(target) == null && person(store, target) == null)) {
                return Reply.ok(obj("code", "400", "message", "no such user", "data", null));
            }
            synchronized (follows) {
                if (!following(follows, r.userId, target)) {
                    follows.add(obj("userId", r.userId, "focusUserId", target));
                }
            }
            // "code" for the Me screens' AddFocusBean, "resultCode" and "details" for the short videos' one
            return Reply.ok(obj("code", "200", "resultCode", 200, "details", "success", "message", "success",
                "data", obj("userId", r.userId, "focusUserId", target, "isValid", true,
                "focusedUserType", following(follows, r.userId, target) ? "1" : "0")));
        });
        s.post("/api/personal-center/cancelFocus", false, r -> {
            String target = Store.str(r.json, "focusUserId");
            synchronized (follows) {
                follows.removeIf(f -> Store.str(f, "userId").equals(r.userId) && Store.str(f, "focusUserId").equals(target));
            }
            return Reply.ok(obj("code", "200", "resultCode", 200, "details", "success", "message", "success",
                "data", obj("userId", r.userId, "focusUserId", target, "isValid", false)));
        });

        // a user's video series (the seed's "videoSeries" by authorId), those after lastSeriesId, as VideoSetBean reads them
        s.get("/api/video/v1/my-series", false, r -> {
            String id = r.q("userId").isEmpty() ? r.userId : r.q("userId");
            JsonArray mine = new JsonArray();
            boolean after = r.q("lastSeriesId").isEmpty();
            for (JsonElement e : store.array("videoSeries")) {
                JsonObject se = e.getAsJsonObject();
                if (Store.str(se, "authorId").equals(id)) {
                    if (after) {
                        mine.add(obj("setId", Store.str(se, "setId"), "setName", Store.str(se, "setName"), "authorId", id));
                    }
                    after |= Store.str(se, "setId").equals(r.q("lastSeriesId"));
                }
            }
            return Reply.ok(obj("code", 200, "message", "success", "data", obj("totalCount", mine.size(),
                "data", slice(mine, 0, Math.max(1, r.intQ("limit", 20))))));
        });

        // sharing the app: the current school's app store id and download QR code (an image this server draws, from
        // the school's download address); a school without one has no data
        s.get("/api/school/biz/open/queryAppStoreIdOfSchoolVipConfig", true, r -> {
            JsonObject school = s.currentSchool(r);
            JsonElement share = school == null ? null : store.object("meAppShare").get(Store.str(school, "id"));
            if (share == null) {
                return Reply.ok(obj("code", 200, "message", "success", "data", null));
            }
            JsonObject data = obj("appStoreId", Store.str(share.getAsJsonObject(), "appStoreId"),
                "appDownloadQrCode", "http://" + r.header("Host") + Store.str(share.getAsJsonObject(), "appDownloadQrCode"));
            return Reply.ok(obj("code", 200, "message", "success", "data", data));
        });
        for (java.util.Map.Entry<String, JsonElement> e : store.object("meAppShare").entrySet()) {
            JsonObject share = e.getValue().getAsJsonObject();
            s.get(java.util.regex.Pattern.quote(Store.str(share, "appDownloadQrCode")), true,
                r -> Reply.ok(qrPng(Store.str(share, "appDownloadUrl"))));
        }

        // the Me tab's learning card: the resources learned in the last seven days ("meLearning", daysAgo < 7) and
        // their hours
        s.get("/api/dashboard/v1/personalCenter/Last7DaysLearningData", false, r -> {
            java.util.Set<String> resources = new java.util.HashSet<>();
            double hours = 0;
            for (JsonElement e : store.array("meLearning")) {
                JsonObject l = e.getAsJsonObject();
                if (Store.str(l, "userId").equals(r.userId) && l.get("daysAgo").getAsInt() < 7) {
                    resources.add(Store.str(l, "resourceId"));
                    hours += l.get("hours").getAsDouble();
                }
            }
            return Reply.ok(obj("code", 200, "message", "success", "data", obj("day7Qty", String.valueOf(resources.size()),
                "learningResourceTotalDuration", hours)));
        });
        // the user's points (the profile's "points")
        s.get("/api/point/v1/user", false, r -> {
            JsonObject profile = profile(store, r.userId);
            JsonObject points = profile.has("points") ? profile.getAsJsonObject("points") : new JsonObject();
            return Reply.ok(obj("code", 200, "message", "success", "data", obj(
                "validPoints", points.has("validPoints") ? points.get("validPoints").getAsInt() : 0,
                "petRaisePoint", points.has("petRaisePoint") ? points.get("petRaisePoint").getAsInt() : 0,
                "todayEarnedPoints", points.has("todayEarnedPoints") ? points.get("todayEarnedPoints").getAsInt() : 0)));
        });

        // visitors of a space, latest first, paged; a visit by someone else is recorded (again: its time renewed)
        s.get("/api/personal-center/getVisitorList/v1", false, r -> {
            String id = r.q("userId").isEmpty() ? r.userId : r.q("userId");
            JsonArray all = new JsonArray();
            for (JsonObject v : visitorsOf(visits, id)) {
                String uid = Store.str(v, "visitorId");
                JsonObject a = store.account(uid);
                JsonObject p = person(store, uid);
                all.add(obj("visitorId", uid, "nickName", a != null ? Store.str(a, "nickName") : Store.str(p, "nickName"),
                    "avatarUrl", a != null ? Store.str(a, "avatar") : "", "visitTime", Store.str(v, "visitTime"), "vip", 0,
                    "focusedUserType", following(follows, id, uid) ? "1" : "0"));
            }
            int size = Math.max(1, r.intQ("pageSize", 20));
            int page = Math.max(1, r.intQ("page", 1));
            return Reply.ok(obj("code", "200", "message", "success", "data", obj("totalCount", all.size(),
                "totalPages", (all.size() + size - 1) / size, "records", slice(all, (page - 1) * size, size))));
        });
        s.post("/api/personal-center/addOrUpdateVisitor", false, r -> {
            String visited = Store.str(r.json, "userIdSearched");
            if (visited.isEmpty() || visited.equals(r.userId)) {
                return Reply.ok(obj("code", "400", "message", "no one else's space"));
            }
            synchronized (visits) {
                visits.removeIf(v -> Store.str(v, "userId").equals(visited) && Store.str(v, "visitorId").equals(r.userId));
                visits.add(obj("userId", visited, "visitorId", r.userId,
                    "visitTime", java.time.LocalDateTime.now().format(CenterRoutes.TIME)));
            }
            return Reply.ok(obj("code", "200", "message", "success"));
        });

        // privacy switches of the user's space (personType 1, 3, 4; isVisible 1 or 2), read back in its settingList
        s.post("/api/personal-center/updatePersonSetting", false, r -> {
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            if (!body.has("personType") || !body.has("isVisible")) {
                return new Reply(400, error("400", "personType and isVisible required"));
            }
            synchronized (settings) {
                settings.computeIfAbsent(r.userId, k -> new java.util.TreeMap<>()).put(body.get("personType").getAsInt(),
                    body.get("isVisible").getAsInt());
            }
            return Reply.ok(obj("code", "200", "message", "success"));
        });

        // account security: a code goes to the current phone or e-mail, which it verifies; then a code to the new one
        // changes it. The code is the account's seeded code (as at log-in); another is refused with 030012.
        s.put("/api/accounts/rest/account/cellphone/code", false, r -> {
            store.codeSent(Store.str(store.account(r.userId), "phone"));
            return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", null));
        });
        s.put("/api/accounts/rest/account/cellphone/verifier", false, r -> verify(store, pending, r, r.q("smsCode"), "phone"));
        s.put("/api/accounts/rest/account/cellphone/newcode", false, r -> {
            String mobile = Store.str(r.json, "mobile");
            if (!pending.containsKey(r.userId + "/phone")) {
                return Reply.ok(accountEnvelope("030013", "the current phone is not verified", null));
            }
            if (mobile.isEmpty() || store.accountByPhone(mobile) != null) {
                return Reply.ok(accountEnvelope("030003", "the phone is taken", null));
            }
            pending.put(r.userId + "/newPhone", obj("phone", mobile, "countryCode", Store.str(r.json, "countryCode")));
            store.codeSent(mobile);
            return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", null));
        });
        s.put("/api/accounts/rest/account/cellphone/update", false, r -> {
            JsonObject next = pending.get(r.userId + "/newPhone");
            if (next == null) {
                return Reply.ok(accountEnvelope("030013", "no new phone", null));
            }
            if (!codeOk(store, r.userId, r.q("smsCode"))) {
                return Reply.ok(accountEnvelope("030012", "the SMS code is wrong or has expired", null));
            }
            JsonObject a = store.account(r.userId);
            a.addProperty("phone", Store.str(next, "phone"));
            a.addProperty("countryCode", Store.str(next, "countryCode"));
            pending.remove(r.userId + "/newPhone");
            pending.remove(r.userId + "/phone");
            return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", null));
        });
        s.put("/api/accounts/rest/account/email/code", false, r -> {
            store.codeSent(Store.str(store.account(r.userId), "email"));
            return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", null));
        });
        s.put("/api/accounts/rest/account/email/verifier", false, r -> verify(store, pending, r, r.q("emailCode"), "email"));
        s.put("/api/accounts/rest/account/email/newcode", false, r -> {
            if (!pending.containsKey(r.userId + "/email")) {
                return Reply.ok(accountEnvelope("030013", "the current e-mail is not verified", null));
            }
            return newEmail(store, pending, r);
        });
        s.put("/api/accounts/rest/account/email/update", false, r -> bindEmail(store, pending, r, r.q("emailCode")));
        // binding an e-mail to an account without one: a code to the new address, then the code binds it
        s.get("/api/accounts/rest/account/bind/email-code", false, r -> newEmail(store, pending, r));
        s.put("/api/accounts/user/email/bind", false, r -> bindEmail(store, pending, r, r.q("emailCode")));

        // notes: the user's own notes of the asked types (keyword in title or content), everyone's open notes
        // (shown when the user has none), and deleting one's own note; deletions are kept here
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : store.array("meNotes")) {
            notes.add(e.getAsJsonObject().deepCopy());
        }
        s.get("/api/live/api/notes/v1/my-notes", false, r -> {
            List<String> types = List.of(r.q("types").split(","));
            String word = r.q("keyword");
            JsonArray mine = new JsonArray();
            synchronized (notes) {
                for (JsonObject n : notes) {
                    if (Store.str(n, "userId").equals(r.userId) && types.contains(Store.str(n, "type"))
                        && (Store.str(n, "title").contains(word) || Store.str(n, "content").contains(word))) {
                        mine.add(note(store, n));
                    }
                }
            }
            return Reply.ok(notePage(mine, r.intQ("page", 1), r.intQ("pageSize", 10)));
        });
        s.get("/api/live/api/notes/v1/open-notes", false, r -> {
            JsonArray open = new JsonArray();
            synchronized (notes) {
                for (JsonObject n : notes) {
                    if (n.get("isOpen").getAsBoolean()) {
                        open.add(note(store, n));
                    }
                }
            }
            return Reply.ok(notePage(open, r.intQ("page", 1), r.intQ("pageSize", 10)));
        });
        s.delete("/api/live/api/notes/v1/notes/([^/]+)", false, r -> {
            synchronized (notes) {
                boolean removed = notes.removeIf(n -> Store.str(n, "id").equals(r.match.group(1))
                    && Store.str(n, "userId").equals(r.userId));
                return Reply.ok(removed ? obj("code", 200, "message", "success")
                    : obj("code", 404, "message", "no such note of the user"));
            }
        });
    }

    /** Checks the code for the current phone or e-mail (kind); a right one marks it verified. */
    private static Reply verify(Store store, java.util.Map<String, JsonObject> pending, LocalServer.Req r, String code,
        String kind) {
        if (!codeOk(store, r.userId, code)) {
            return Reply.ok(accountEnvelope("030012", kind.equals("phone") ? "the SMS code is wrong or has expired" : "the e-mail code is wrong or has expired",
                null));
        }
        pending.put(r.userId + "/" + kind, new JsonObject());
        return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", null));
    }

    private static boolean codeOk(Store store, String userId, String code) {
        JsonObject a = store.account(userId);
        return a != null && !code.isEmpty() && Store.str(a, "password").equals(code);
    }

    /** A code to a new e-mail address (newEmail), which waits for it; an address another account has is refused. */
    private static Reply newEmail(Store store, java.util.Map<String, JsonObject> pending, LocalServer.Req r) {
        String email = r.q("newEmail").trim();
        if (!email.contains("@") || store.accountByEmail(email) != null) {
            return Reply.ok(accountEnvelope("030004", "the e-mail is not valid or taken", null));
        }
        pending.put(r.userId + "/newEmail", obj("email", email));
        store.codeSent(email);
        return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", null));
    }

    /** The code binds the e-mail waiting for it (or the newEmail asked for, when it is that one). */
    private static Reply bindEmail(Store store, java.util.Map<String, JsonObject> pending, LocalServer.Req r, String code) {
        JsonObject next = pending.get(r.userId + "/newEmail");
        if (next == null || !r.q("newEmail").isEmpty() && !r.q("newEmail").trim().equals(Store.str(next, "email"))) {
            return Reply.ok(accountEnvelope("030013", "no code was sent to this e-mail", null));
        }
        if (!codeOk(store, r.userId, code)) {
            return Reply.ok(accountEnvelope("030012", "the e-mail code is wrong or has expired", null));
        }
        store.account(r.userId).addProperty("email", Store.str(next, "email"));
        pending.remove(r.userId + "/newEmail");
        pending.remove(r.userId + "/email");
        return Reply.ok(accountEnvelope(LocalServer.OK_ACCOUNT, "success", null));
    }

    /** The visits of a space, latest first. */
    private static List<JsonObject> visitorsOf(List<JsonObject> visits, String userId) {
        synchronized (visits) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject v : visits) {
                if (Store.str(v, "userId").equals(userId)) {
                    mine.add(v);
                }
            }
            mine.sort((a, b) -> Store.str(b, "visitTime").compareTo(Store.str(a, "visitTime")));
            return mine;
        }
    }

    /** The space's switches: works (1), follows and fans (3), visitors (4), each shown (1) until the user hides it (2). */
    private static JsonArray settingList(java.util.Map<String, java.util.Map<Integer, Integer>> settings, String userId) {
        JsonArray list = new JsonArray();
        synchronized (settings) {
            java.util.Map<Integer, Integer> mine = settings.getOrDefault(userId, java.util.Map.of());
            for (int type : new int[] {1, 3, 4}) {
                list.add(obj("personType", type, "isVisible", mine.getOrDefault(type, 1)));
            }
        }
        return list;
    }

    /** A QR code of text as a PNG (zxing, as the app's scanner reads it). */
    private static byte[] qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text,
                com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A note as NoteListBean's record, with its author's name. */
    private static JsonObject note(Store store, JsonObject n) {
        JsonObject o = n.deepCopy();
        JsonObject a = store.account(Store.str(n, "userId"));
        if (a != null) {
            o.addProperty("displayName", Store.str(a, "name"));
            o.addProperty("avatarUrl", Store.str(a, "avatar"));
        }
        o.remove("userId");
        return o;
    }

    private static JsonObject notePage(JsonArray all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        return LocalServer.portalEnvelope(obj("total", all.size(), "pages", (all.size() + size - 1) / size,
            "current", page, "records", slice(all, (page - 1) * size, size)));
    }

    private static JsonObject person(Store store, String id) {
        return find(store.array("mePeople"), "userId", id);
    }

    private static JsonObject profile(Store store, String id) {
        JsonElement p = store.object("meProfiles").get(id);
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (e.isJsonObject() && Store.str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(List<JsonObject> follows, String key, String id) {
        synchronized (follows) {
            return (int) follows.stream().filter(f -> Store.str(f, key).equals(id)).count();
        }
    }

    private static boolean following(List<JsonObject> follows, String userId, String target) {
        synchronized (follows) {
            return follows.stream().anyMatch(f -> Store.str(f, "userId").equals(userId)
                && Store.str(f, "focusUserId").equals(target));
        }
    }

    /** The users on the other side (other) of the follows whose key is id, as FanlistBean's page. */
    private static JsonObject fanList(Store store, List<JsonObject> follows, String key, String id, String other,
        int page, int size) {
        JsonArray all = new JsonArray();
        synchronized (follows) {
            for (JsonObject f : follows) {
                if (!Store.str(f, key).equals(id)) {
                    continue;
                }
                String uid = Store.str(f, other);
                JsonObject a = store.account(uid);
                JsonObject p = person(store, uid);
                all.add(obj("focusUserId", uid, "nickName", a != null ? Store.str(a, "nickName") : Store.str(p, "nickName"),
                    "avatarUrl", a != null ? Store.str(a, "avatar") : "", "position", Store.str(p, "position"),
                    "vip", 0, "userType", following(follows, id, uid) ? "1" : "0",
                    "focusedUserType", following(follows, id, uid) ? "1" : "0"));
            }
        }
        int pageSize = Math.max(1, size);
        return obj("code", "200", "message", "success", "data", obj("rowCount", all.size(),
            "pageCount", (all.size() + pageSize - 1) / pageSize, "page", page, "pageSize", pageSize,
            "records", slice(all, (Math.max(1, page) - 1) * pageSize, pageSize)));
    }
}
