package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ixtanex.openfire.stubserver.Reply.badToken;
import static com.ixtanex.openfire.stubserver.Store.str;

/**
 * Paths of the lab tab and its reports. The seed's collections: lab_tools (the lab home's
 * tools: study_type "study" or "keyang", a page and a logo among the files), lab_reports (each report of a doctor, its PDF among the files, is_read,
 * is_share), lab_settings (each doctor's auto-share switches), lab_collects (doctor_id, r_id,
 * collectTime) and lab_returns (reports sent back). The doctors are the accounts and the office's
 * "colleagues", by doctor_id; a department is a hospital's department.
 */
public class LabPaths {
    private static final String[] REPORT_FIELDS = {"r_id", "project_name", "patient_name", "sendTime", "is_error", "is_grade", "is_read"};

    private final Store store;

    public LabPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.add("/Interface/report_index", this::reportIndex);
        server.add("/InterReport/new_list", this::newList);
        server.add("/InterReport/patient_list", req -> groupList(req, "patient_name"));
        server.add("/InterReport/project_list", req -> groupList(req, "project_name"));
        server.add("/InterReport/search_list", this::searchList);
        server.add("/InterReport/setting_list", this::settingList);
        server.add("/InterReport/setting_share", this::settingShare);
        server.add("/InterReport/department_list", this::departmentList);
        server.add("/InterReport/collect_list", this::collectList);
        server.add("/InterReport/collect_create", this::collectCreate);
        server.add("/InterReport/user_report_info", this::userReportInfo);
        server.add("/InterReport/user_report_share", this::userReportShare);
        server.add("/InterReport/return_report", this::returnReport);
    }

    /** The signed-in doctor's id, or null when the token is not a live one. */
    private String doctorId(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        return account == null ? null : account.getAsJsonObject("user_info").get("doctor_id").getAsString();
    }

    /** The lab home: its tools in their order and the doctor's unread reports. */
    public JsonObject reportIndex(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        List<JsonObject> tools = new ArrayList<>();
        for (JsonElement e : store.list("lab_tools")) {
            tools.add(e.getAsJsonObject());
        }
        tools.sort(Comparator.comparingInt(t -> Integer.parseInt(str(t, "sort"))));
        JsonArray study = new JsonArray();
        JsonArray keyang = new JsonArray();
        for (JsonObject t : tools) {
            JsonObject item = new JsonObject();
            for (String f : new String[]{"study_id", "study_type", "study_name", "sort"}) {
                item.addProperty(f, str(t, f));
            }
            item.addProperty("logo", store.fileUrl(str(t, "logo")));
            item.addProperty("base_url", store.fileUrl(str(t, "page")));
            ("keyang".equals(str(t, "study_type")) ? keyang : study).add(item);
        }
        int unread = 0;
        for (JsonObject r : reportsOf(doctor)) {
            if ("0".equals(str(r, "is_read"))) {
                unread++;
            }
        }
        JsonObject reply = Reply.ok();
        reply.addProperty("unread", unread);
        reply.add("study", study);
        reply.add("keyang", keyang);
        return reply;
    }

    /** The doctor's own reports, newest first. */
    private List<JsonObject> reportsOf(String doctor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("lab_reports")) {
            JsonObject r = e.getAsJsonObject();
            if (doctor.equals(str(r, "doctor_id"))) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing((JsonObject r) -> str(r, "sendTime")).reversed());
        return out;
    }

    /** A report the doctor may see: his own, or one a colleague of his department shares. */
    private JsonObject visibleReport(String doctor, String reportId) {
        JsonObject r = store.find("lab_reports", "r_id", reportId);
        if (r == null) {
            return null;
        }
        String owner = str(r, "doctor_id");
        return owner.equals(doctor) || ("1".equals(str(r, "is_share")) && sameDepartment(doctor, owner)) ? r : null;
    }

    private boolean sameDepartment(String doctor, String other) {
        JsonObject a = doctor(doctor);
        JsonObject b = doctor(other);
        return a != null && b != null && str(a, "hospital_name").equals(str(b, "hospital_name"))
                && str(a, "department_name").equals(str(b, "department_name"));
    }

    /** The colleague or the account's user_info with this doctor_id, or null. */
    private JsonObject doctor(String doctorId) {
        JsonObject d = store.find("colleagues", "doctor_id", doctorId);
        for (JsonElement e : store.list("accounts")) {
            JsonObject user = e.getAsJsonObject().getAsJsonObject("user_info");
            d = d == null && doctorId.equals(str(user, "doctor_id")) ? user : d;
        }
        return d;
    }

    /** Page (from 1) of the given size out of the list; size 20 when not given. */
    private static <T> List<T> page(List<T> all, Req req) {
        int page = req.has("page") ? Integer.parseInt(req.get("page")) : 1;
        int size = req.has("size") ? Integer.parseInt(req.get("size")) : 20;
        int from = (page - 1) * size;
        if (page < 1 || size < 1 || from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject row(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String f : REPORT_FIELDS) {
            o.addProperty(f, str(r, f));
        }
        return o;
    }

    private static JsonObject listReply(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            list.add(r);
        }
        JsonObject reply = Reply.ok();
        reply.add("list", list);
        return reply;
    }

    /** Recent reports, sorted by sendTime, patient_name or project_name, desc or asc. */
    public JsonObject newList(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        String sort = req.has("sort") ? req.get("sort") : "sendTime";
        if (!sort.equals("sendTime") && !sort.equals("patient_name") && !sort.equals("project_name")) {
            return Reply.error(Reply.MISSING, "排序方式不对");
        }
        List<JsonObject> reports = reportsOf(doctor);
        Comparator<JsonObject> order = Comparator.comparing((JsonObject r) -> str(r, sort)).thenComparing(r -> str(r, "sendTime"));
        reports.sort("asc".equals(req.get("order")) ? order : order.reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page(reports, req)) {
            rows.add(row(r));
        }
        return listReply(rows);
    }

    /** The doctor's reports counted by patient or by project, the latest first. */
    private JsonObject groupList(Req req, String field) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : reportsOf(doctor)) {
            counts.merge(str(r, field), 1, Integer::sum);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty(field, e.getKey());
            o.addProperty("count", String.valueOf(e.getValue()));
            rows.add(o);
        }
        return listReply(page(rows, req));
    }

    /**
     * Reports of one patient or project (the doctor's own), of one doctor (his own, or a
     * colleague's shared ones), or, with neither, all the doctor may see; narrowed by key (part
     * of the patient's or the project's name).
     */
    public JsonObject searchList(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        String key = req.get("key");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("lab_reports")) {
            JsonObject r = e.getAsJsonObject();
            if (visibleReport(doctor, str(r, "r_id")) == null
                    || req.has("patient_name") && !(str(r, "patient_name").equals(req.get("patient_name")) && str(r, "doctor_id").equals(doctor))
                    || req.has("project_name") && !(str(r, "project_name").equals(req.get("project_name")) && str(r, "doctor_id").equals(doctor))
                    || req.has("doctor_id") && !str(r, "doctor_id").equals(req.get("doctor_id"))
                    || !key.isEmpty() && !str(r, "patient_name").contains(key) && !str(r, "project_name").contains(key)) {
                continue;
            }
            found.add(r);
        }
        found.sort(Comparator.comparing((JsonObject r) -> str(r, "sendTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page(found, req)) {
            rows.add(row(r));
        }
        return listReply(rows);
    }

    /** The doctor's switches, "0" both until he sets them. */
    private JsonObject settings(String doctor) {
        JsonObject s = store.find("lab_settings", "doctor_id", doctor);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("doctor_id", doctor);
            s.addProperty("allow_share", "0");
            s.addProperty("read_share", "0");
            store.list("lab_settings").add(s);
        }
        return s;
    }

    public JsonObject settingList(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        JsonObject s = settings(doctor);
        JsonObject share = new JsonObject();
        share.addProperty("allow_share", str(s, "allow_share"));
        share.addProperty("read_share", str(s, "read_share"));
        JsonObject reply = Reply.ok();
        reply.add("share", share);
        return reply;
    }

    public JsonObject settingShare(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        String allow = req.get("allow_share");
        String read = req.get("read_share");
        if (!allow.matches("[01]") || !read.matches("[01]")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject s = settings(doctor);
        s.addProperty("allow_share", allow);
        s.addProperty("read_share", read);
        return Reply.ok();
    }

    /** The doctor's colleagues of his department, each with the number of reports he shares. */
    public JsonObject departmentList(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.list("colleagues")) {
            JsonObject d = e.getAsJsonObject();
            String id = str(d, "doctor_id");
            if (id.equals(doctor) || !sameDepartment(doctor, id)) {
                continue;
            }
            int shared = 0;
            for (JsonObject r : reportsOf(id)) {
                if ("1".equals(str(r, "is_share"))) {
                    shared++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("doctor_id", id);
            o.addProperty("doctor_name", str(d, "real_name"));
            o.addProperty("mcount", String.valueOf(shared));
            rows.add(o);
        }
        return listReply(page(rows, req));
    }

    /** The doctor's collected reports, the latest collected first. */
    public JsonObject collectList(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        List<JsonObject> collects = new ArrayList<>();
        for (JsonElement e : store.list("lab_collects")) {
            JsonObject c = e.getAsJsonObject();
            if (doctor.equals(str(c, "doctor_id")) && visibleReport(doctor, str(c, "r_id")) != null) {
                collects.add(c);
            }
        }
        collects.sort(Comparator.comparing((JsonObject c) -> str(c, "collectTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(collects, req)) {
            JsonObject r = store.find("lab_reports", "r_id", str(c, "r_id"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"r_id", "project_name", "patient_name", "sendTime"}) {
                o.addProperty(f, str(r, f));
            }
            o.addProperty("collectTime", str(c, "collectTime"));
            rows.add(o);
        }
        return listReply(rows);
    }

    private JsonObject findCollect(String doctor, String reportId) {
        for (JsonElement e : store.list("lab_collects")) {
            JsonObject c = e.getAsJsonObject();
            if (doctor.equals(str(c, "doctor_id")) && reportId.equals(str(c, "r_id"))) {
                return c;
            }
        }
        return null;
    }

    /** Collects the report, or takes it out of the collection when it is in. */
    public JsonObject collectCreate(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        if (visibleReport(doctor, req.get("report_id")) == null) {
            return Reply.error(Reply.MISSING, "报告不存在");
        }
        JsonObject c = findCollect(doctor, req.get("report_id"));
        if (c != null) {
            store.list("lab_collects").remove(c);
            return Reply.ok();
        }
        c = new JsonObject();
        c.addProperty("doctor_id", doctor);
        c.addProperty("r_id", req.get("report_id"));
        c.addProperty("collectTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.list("lab_collects").add(c);
        return Reply.ok();
    }

    /** One report: its PDF's URL, its share and collect state; the doctor's own is read now. */
    public JsonObject userReportInfo(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        JsonObject r = visibleReport(doctor, req.get("report_id"));
        if (r == null) {
            return Reply.error(Reply.MISSING, "报告不存在");
        }
        if (doctor.equals(str(r, "doctor_id"))) {
            r.addProperty("is_read", "1");
        }
        JsonObject report = new JsonObject();
        report.addProperty("r_id", str(r, "r_id"));
        report.addProperty("pdf_url", store.fileUrl(str(r, "pdf")));
        report.addProperty("is_share", str(r, "is_share"));
        report.addProperty("is_collect", findCollect(doctor, str(r, "r_id")) == null ? 0 : 1);
        JsonObject reply = Reply.ok();
        reply.add("report", report);
        return reply;
    }

    /** Shares the doctor's own report with his department ("1") or stops sharing it ("0"). */
    public JsonObject userReportShare(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        JsonObject r = store.find("lab_reports", "r_id", req.get("report_id"));
        if (r == null || !doctor.equals(str(r, "doctor_id"))) {
            return Reply.error(Reply.MISSING, "只能共享自己的报告");
        }
        if (!req.get("is_share").matches("[01]")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        r.addProperty("is_share", req.get("is_share"));
        return Reply.ok();
    }

    /** Sends the report back with the remark; kept in lab_returns. */
    public JsonObject returnReport(Req req) {
        String doctor = doctorId(req);
        if (doctor == null) {
            return badToken();
        }
        if (visibleReport(doctor, req.get("report_id")) == null) {
            return Reply.error(Reply.MISSING, "报告不存在");
        }
        JsonObject back = new JsonObject();
        back.addProperty("doctor_id", doctor);
        back.addProperty("r_id", req.get("report_id"));
        back.addProperty("remark", req.get("remark"));
        back.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.list("lab_returns").add(back);
        return Reply.ok();
    }
}
