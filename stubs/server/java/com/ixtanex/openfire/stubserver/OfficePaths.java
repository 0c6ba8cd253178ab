package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.ixtanex.openfire.stubserver.Reply.badToken;
import static com.ixtanex.openfire.stubserver.Store.str;

/**
 * Paths of my department, colleagues, lab notices and sample reports.
 * Collections: "colleagues" (doctors other than the accounts, with their hospital and department),
 * "rosters" (owner phone -> user_id), "dep_notices" and "dep_callsettings" (per hospital and
 * department), "conference_calls" (calls placed), "lab_notices" (with the seed file of each page).
 */
public class OfficePaths {
    /** Lab notices per page (pages from 1). */
    static final int NOTICE_PAGE = 10;

    private final Store store;

    public OfficePaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.add("/InterReport/get_dep_notify", this::getDepNotify);
        server.add("/InterReport/save_dep_notify", this::saveDepNotify);
        server.add("/InterRoster/dep_roster", this::depRoster);
        server.add("/InterReport/conference_call", this::conferenceCall);
        server.add("/InterRoster/roster_list", this::rosterList);
        server.add("/InterRoster/hospital_roster", this::hospitalRoster);
        server.add("/Interface/user_info", this::userInfo);
        server.add("/InterRoster/apply_roster", this::applyRoster);
        server.add("/InterTest/notify", this::notices);
    }

    /** The signed-in doctor's user_info, or null for a token the store did not issue. */
    private JsonObject me(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        return account == null ? null : account.getAsJsonObject("user_info");
    }

    private static boolean sameDepartment(JsonObject a, JsonObject b) {
        return str(a, "hospital_name").equals(str(b, "hospital_name"))
                && str(a, "department_name").equals(str(b, "department_name"));
    }

    /** The entry of a per-department collection for the doctor's department, or null. */
    private JsonObject ofDepartment(String list, JsonObject me) {
        for (JsonElement e : store.list(list)) {
            if (sameDepartment(e.getAsJsonObject(), me)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The department's notice board: notify{notify, notify_date, personal_name}. */
    JsonObject getDepNotify(Req req) {
        JsonObject me = me(req);
        if (me == null) {
            return badToken();
        }
        JsonObject notice = ofDepartment("dep_notices", me);
        JsonObject notify = new JsonObject();
        notify.addProperty("notify", notice == null ? "" : str(notice, "notify"));
        notify.addProperty("notify_date", notice == null ? "" : str(notice, "notify_date"));
        notify.addProperty("personal_name", notice == null ? "" : str(notice, "personal_name"));
        JsonObject reply = Reply.ok();
        reply.add("notify", notify);
        return reply;
    }

    /** notify: the department's new notice, dated now and signed by the doctor. */
    JsonObject saveDepNotify(Req req) {
        JsonObject me = me(req);
        if (me == null) {
            return badToken();
        }
        if (!req.params.containsKey("notify")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject notice = ofDepartment("dep_notices", me);
        if (notice == null) {
            notice = new JsonObject();
            notice.addProperty("hospital_name", str(me, "hospital_name"));
            notice.addProperty("department_name", str(me, "department_name"));
            store.list("dep_notices").add(notice);
        }
        notice.addProperty("notify", req.get("notify"));
        notice.addProperty("notify_date", now("yyyy-MM-dd HH:mm"));
        notice.addProperty("personal_name", str(me, "doctor_name"));
        return Reply.ok();
    }

    /** The doctors of the signed-in doctor's department (himself left out). */
    private List<JsonObject> departmentDoctors(JsonObject me) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("colleagues")) {
            JsonObject c = e.getAsJsonObject();
            if (sameDepartment(c, me) && !str(c, "user_id").equals(str(me, "user_id"))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject row(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"user_id", "account", "real_name", "nick_name", "head_portrait",
                "user_type", "hospital_name", "department_name"}) {
            row.addProperty(f, str(c, f));
        }
        return row;
    }

    /** The department's doctors and its call setting (charge minutes, call number, maxcall). */
    JsonObject depRoster(Req req) {
        JsonObject me = me(req);
        if (me == null) {
            return badToken();
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : departmentDoctors(me)) {
            list.add(row(c));
        }
        JsonObject setting = ofDepartment("dep_callsettings", me);
        JsonObject callsetting = new JsonObject();
        callsetting.addProperty("charge", setting == null ? "0" : str(setting, "charge"));
        callsetting.addProperty("callnumber", setting == null ? "" : str(setting, "callnumber"));
        callsetting.addProperty("maxcall", setting == null ? "0" : str(setting, "maxcall"));
        JsonObject reply = Reply.ok();
        reply.add("callsetting", callsetting);
        reply.add("list", list);
        return reply;
    }

    /** ids "id1,id2": a conference call of the department's doctors, placed by the server. */
    JsonObject conferenceCall(Req req) {
        JsonObject me = me(req);
        if (me == null) {
            return badToken();
        }
        Set<String> ids = new LinkedHashSet<String>();
        for (String id : req.get("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.error(Reply.MISSING, "请选择要通话的医生");
        }
        Set<String> members = new LinkedHashSet<String>();
        for (JsonObject c : departmentDoctors(me)) {
            members.add(str(c, "user_id"));
        }
        for (String id : ids) {
            if (!members.contains(id)) {
                return Reply.error(Reply.NO_DOCTOR, "该医生不在本科室");
            }
        }
        JsonObject setting = ofDepartment("dep_callsettings", me);
        int max = setting == null ? 0 : Integer.parseInt(str(setting, "maxcall"));
        if (ids.size() > max) {
            return Reply.error(Reply.MISSING, "最多支持" + max + "人同时通话");
        }
        if (Integer.parseInt(str(setting, "charge")) <= 0) {
            return Reply.error(-10014, "本月科室通话时间已用完");
        }
        JsonObject call = new JsonObject();
        call.addProperty("caller", str(me, "user_id"));
        call.addProperty("callnumber", str(setting, "callnumber"));
        JsonArray called = new JsonArray();
        for (String id : ids) {
            called.add(id);
        }
        call.add("ids", called);
        call.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        store.list("conference_calls").add(call);
        return Reply.ok();
    }

    private boolean onRoster(String owner, String userId) {
        for (JsonElement e : store.list("rosters")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "owner").equals(owner) && str(r, "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The doctor's roster: the colleagues he added. */
    JsonObject rosterList(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        String owner = str(account, "phone");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("colleagues")) {
            JsonObject c = e.getAsJsonObject();
            if (onRoster(owner, str(c, "user_id"))) {
                JsonObject row = row(c);
                row.addProperty("is_roster", "1");
                list.add(row);
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("list", list);
        return reply;
    }

    /** The doctors of the same hospital; is_roster "1" for those on the doctor's roster. */
    JsonObject hospitalRoster(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        JsonObject me = account.getAsJsonObject("user_info");
        String owner = str(account, "phone");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("colleagues")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "hospital_name").equals(str(me, "hospital_name")) && !str(c, "user_id").equals(str(me, "user_id"))) {
                JsonObject row = row(c);
                row.addProperty("is_roster", onRoster(owner, str(c, "user_id")) ? "1" : "0");
                list.add(row);
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("list", list);
        return reply;
    }

    /** account: a colleague's user_info and doctor_info. */
    JsonObject userInfo(Req req) {
        if (!req.has("account")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject c = store.find("colleagues", "account", req.get("account"));
        if (c == null) {
            return Reply.error(Reply.NO_DOCTOR, "该医生不存在");
        }
        JsonObject user = new JsonObject();
        for (String f : new String[]{"user_id", "account", "nick_name", "real_name", "head_portrait", "sex",
                "user_type", "introduction"}) {
            user.addProperty(f, str(c, f));
        }
        JsonObject doctor = new JsonObject();
        doctor.addProperty("user_id", str(c, "user_id"));
        for (String f : new String[]{"hospital_name", "department_name", "positional_name", "skilled_sickness",
                "work_years"}) {
            doctor.addProperty(f, str(c, f));
        }
        JsonObject reply = Reply.ok();
        reply.add("user_info", user);
        reply.add("doctor_info", doctor);
        return reply;
    }

    /** user_id, roster_type, remark: puts the colleague on the doctor's roster. */
    JsonObject applyRoster(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        if (!req.has("user_id")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        if (store.find("colleagues", "user_id", req.get("user_id")) == null) {
            return Reply.error(Reply.NO_DOCTOR, "该医生不存在");
        }
        String owner = str(account, "phone");
        if (onRoster(owner, req.get("user_id"))) {
            return Reply.error(-10018, "你们已经是好友了");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("owner", owner);
        entry.addProperty("user_id", req.get("user_id"));
        entry.addProperty("roster_type", req.get("roster_type"));
        entry.addProperty("remark", req.get("remark"));
        store.list("rosters").add(entry);
        return Reply.ok();
    }

    /** page (from 1): the lab notices, newest first; detail is the URL of the notice's page. */
    JsonObject notices(Req req) {
        if (store.accountByToken(req.get("token")) == null) {
            return badToken();
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(req.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("lab_notices")) {
            all.add(e.getAsJsonObject());
        }
        all.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * NOTICE_PAGE; i < all.size() && i < page * NOTICE_PAGE; i++) {
            JsonObject n = all.get(i);
            JsonObject row = new JsonObject();
            for (String f : new String[]{"title", "summary", "createTime", "read_num"}) {
                row.addProperty(f, str(n, f));
            }
            row.addProperty("detail", store.fileUrl(str(n, "file")));
            list.add(row);
        }
        JsonObject reply = Reply.ok();
        reply.add("list", list);
        return reply;
    }
}
