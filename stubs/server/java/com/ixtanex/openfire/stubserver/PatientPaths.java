package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.ixtanex.openfire.stubserver.Reply.badToken;
import static com.ixtanex.openfire.stubserver.Store.now;
import static com.ixtanex.openfire.stubserver.Store.str;

/**
 * Paths of patients tab, services, fees, return visits, income and bank cards.
 * The doctor is the account of the token; the area's collections (seed-patients.json) carry the
 * doctor's "doctor_id" (user_info.doctor_id of the account). Each patient has one record in
 * "patients"; services and the roster name him by user_id.
 */
public class PatientPaths {
    /** No such service, or not in the state the change needs (ErrorToast: not_exist_service). */
    static final int NO_SERVICE = -10015;

    private final Store store;

    public PatientPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.add("/Interface/get_ads", this::getAds);
        server.add("/Interface/doctor_services", this::doctorServices);
        server.add("/Interface/update_doctor_info", this::updateDoctorInfo);
        server.add("/Interface/dispose_apply", this::disposeApply);
        server.add("/Interface/over_service", this::overService);
        server.add("/interface/close_service", this::closeService);
        server.add("/InterRoster/doc_pat_roster", this::roster);
        server.add("/Interface/get_charge", this::getCharge);
        server.add("/Interface/setting_charge", this::settingCharge);
        server.add("/Interface/free_charge", this::freeCharge);
        server.add("/Interface/setting_fz", this::settingFz);
        server.add("/Interface/visits_lists", this::visitsList);
        server.add("/Interface/visits_update", this::visitsUpdate);
        server.add("/Interface/healthy_list", this::healthyList);
        server.add("/Interface/bank_list", this::bankList);
        server.add("/Interface/default_bank", this::defaultBank);
        server.add("/Interface/add_bank", this::addBank);
        server.add("/Interface/change_bank", this::changeBank);
        server.add("/interface/del_bank", this::delBank);
    }

    /** Ads of a type ("type"), pictures and pages as URLs the server serves. */
    JsonObject getAds(Req req) {
        JsonArray ads = new JsonArray();
        for (JsonElement e : store.list("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (!req.has("type") || req.get("type").equals(str(ad, "type"))) {
                JsonObject out = ad.deepCopy();
                out.addProperty("pic", url(str(ad, "pic")));
                out.addProperty("detail_path", url(str(ad, "detail_path")));
                ads.add(out);
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("ads", ads);
        return reply;
    }

    /** The doctor's service requests (all states) and the balance. */
    JsonObject doctorServices(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        JsonObject reply = Reply.ok();
        JsonObject doctor = new JsonObject();
        doctor.addProperty("doctor_id", doctorId);
        doctor.addProperty("health_amount", balance(doctorId).toPlainString());
        reply.add("doctor", doctor);
        JsonArray list = new JsonArray();
        for (JsonObject s : mine("service_requests", doctorId)) {
            // a request goes by the patient's real name
            JsonObject row = withPatient(s);
            row.addProperty("nick_name", str(row, "real_name").isEmpty() ? str(row, "nick_name") : str(row, "real_name"));
            list.add(row);
        }
        reply.add("list", list);
        return reply;
    }

    /** The signed-in doctor as JsonBeanParser.parseUser reads it, with the balance (health_amount). */
    JsonObject updateDoctorInfo(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        JsonObject user = account.getAsJsonObject("user_info");
        JsonObject info = new JsonObject();
        info.addProperty("user_id", str(user, "user_id"));
        info.addProperty("account", str(user, "account"));
        info.addProperty("user_type", "1");
        info.addProperty("head_portrait", url(str(user, "head_portrait")));
        info.addProperty("real_name", str(user, "doctor_name"));
        info.addProperty("nick_name", str(user, "nick_name"));
        info.addProperty("sex", str(user, "sex"));
        info.addProperty("birthday", str(user, "birthday"));
        info.addProperty("region_name", str(user, "region_path"));
        info.addProperty("register_time", str(user, "register_time"));
        info.addProperty("qrcode", url(str(user, "qrcode")));
        info.addProperty("is_over", 0);
        info.addProperty("remark", "");
        info.addProperty("health_amount", balance(str(user, "doctor_id")).toPlainString());
        JsonObject reply = Reply.ok();
        reply.add("doctor_info", info);
        return reply;
    }

    /** is_verify 1 approves a waiting request (it becomes active), 2 refuses it with a reason. */
    JsonObject disposeApply(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        String verify = req.get("is_verify");
        if (!req.has("service_id") || !(verify.equals("1") || verify.equals("2"))) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject service = service(doctorId, req.get("service_id"));
        if (service == null || !"0".equals(str(service, "status"))) {
            return Reply.error(NO_SERVICE, "该服务不存在");
        }
        if (verify.equals("2") && req.get("refuse_reason").trim().isEmpty()) {
            return Reply.error(Reply.MISSING, "请填写拒绝原因");
        }
        service.addProperty("is_verify", Integer.parseInt(verify));
        if (verify.equals("1")) {
            service.addProperty("status", 1);
            service.addProperty("start_time", now());
            rosterEntry(doctorId, service, "_ing");
        } else {
            service.addProperty("status", 3);
            service.addProperty("refuse_reason", req.get("refuse_reason").trim());
        }
        return Reply.ok();
    }

    /** Ends an active service; the patient moves to the ended part of the roster. */
    JsonObject overService(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        return endService(doctorId, service(doctorId, req.get("service_id")));
    }

    /** The chat's way to end the service: the running one with the patient of user_id. */
    JsonObject closeService(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        JsonObject running = null;
        for (JsonObject s : mine("service_requests", doctorId)) {
            running = "1".equals(str(s, "status")) && req.get("user_id").equals(str(s, "user_id")) ? s : running;
        }
        return endService(doctorId, running);
    }

    private JsonObject endService(String doctorId, JsonObject service) {
        if (service == null || !"1".equals(str(service, "status"))) {
            return Reply.error(NO_SERVICE, "该服务不存在");
        }
        service.addProperty("status", 2);
        service.addProperty("end_time", now());
        rosterEntry(doctorId, service, "_out");
        return Reply.ok();
    }

    /** The doctor's patients in four groups by roster_type. */
    JsonObject roster(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        JsonObject reply = Reply.ok();
        for (String group : new String[]{"free_ing", "free_out", "sev_ing", "sev_out"}) {
            JsonArray list = new JsonArray();
            for (JsonObject p : mine("patient_roster", doctorId)) {
                if (group.equals(str(p, "roster_type"))) {
                    list.add(withPatient(p));
                }
            }
            reply.add(group, list);
        }
        return reply;
    }

    /** The fees: the account's "expenses", the ones login hands out. */
    JsonObject getCharge(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        JsonObject reply = Reply.ok();
        reply.add("expenses", expenses(account).deepCopy());
        return reply;
    }

    JsonObject settingCharge(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        String[] flags = {"is_close_times", "is_close_call", "is_close_day"};
        String[] amounts = {"type_times", "type_call", "type_day", "default_days"};
        for (String f : flags) {
            if (!req.get(f).equals("0") && !req.get(f).equals("1")) {
                return Reply.error(Reply.MISSING, "参数不足");
            }
        }
        for (String a : amounts) {
            if (!req.get(a).matches("\\d+(\\.\\d{1,2})?")) {
                return Reply.error(Reply.MISSING, "请填写正确的金额和天数");
            }
        }
        JsonObject expenses = expenses(account);
        for (String f : flags) {
            expenses.addProperty(f, req.get(f));
        }
        for (String a : amounts) {
            expenses.addProperty(a, req.get(a));
        }
        return Reply.ok();
    }

    JsonObject freeCharge(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        String free = req.get("is_free");
        String days = req.get("free_day");
        if (!(free.equals("0") || free.equals("1")) || !days.matches("\\d+")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject expenses = expenses(account);
        expenses.addProperty("is_free", free);
        expenses.addProperty("free_day", free.equals("1") ? days : "0");
        return Reply.ok();
    }

    /** The return-visit reminder on (is_fz 1) or off (0). */
    JsonObject settingFz(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        String fz = req.get("is_fz");
        if (!fz.equals("0") && !fz.equals("1")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        visits(doctorId, true).addProperty("is_fz", fz);
        return Reply.ok();
    }

    /** A doctor's weekly clinic table (by doctor_id, as the shared page asks) and the categories. */
    JsonObject visitsList(Req req) {
        if (!req.has("doctor_id")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject reply = Reply.ok();
        JsonArray category = new JsonArray();
        for (JsonElement c : store.list("visit_categories")) {
            category.add(c.getAsString());
        }
        reply.add("category", category);
        reply.add("visits", visits(req.get("doctor_id"), false).deepCopy());
        return reply;
    }

    /** Saves the signed-in doctor's table: weeks (7 days of am/pm/nm) and the notice. */
    JsonObject visitsUpdate(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        JsonArray weeks;
        try {
            weeks = JsonParser.parseString(req.get("weeks")).getAsJsonArray();
        } catch (RuntimeException e) {
            weeks = null;
        }
        if (weeks == null || weeks.size() != 7) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonArray days = new JsonArray();
        for (JsonElement w : weeks) {
            JsonObject day = new JsonObject();
            for (String part : new String[]{"am", "pm", "nm"}) {
                JsonElement v = w.isJsonObject() ? w.getAsJsonObject().get(part) : null;
                day.addProperty(part, v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            days.add(day);
        }
        JsonObject visits = visits(doctorId, true);
        visits.add("weeks", days);
        visits.addProperty("notify", req.get("notify"));
        visits.addProperty("updateTime", now());
        return Reply.ok();
    }

    /** The doctor's income log, newest first. */
    JsonObject healthyList(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        List<JsonObject> logs = mine("cashlogs", doctorId);
        logs.sort((a, b) -> str(b, "add_time").compareTo(str(a, "add_time")));
        JsonArray list = new JsonArray();
        for (JsonObject log : logs) {
            list.add(withHead(log));
        }
        JsonObject reply = Reply.ok();
        reply.add("cashlogs", list);
        return reply;
    }

    /** The doctor's bank cards, the default card (is_priority 1) first. */
    JsonObject bankList(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        JsonArray banks = new JsonArray();
        for (JsonObject b : mine("bank_cards", doctorId)) {
            if ("1".equals(str(b, "is_priority"))) {
                banks.add(b.deepCopy());
            }
        }
        for (JsonObject b : mine("bank_cards", doctorId)) {
            if (!"1".equals(str(b, "is_priority"))) {
                banks.add(b.deepCopy());
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("banks", banks);
        return reply;
    }

    JsonObject defaultBank(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        if (bank(doctorId, req.get("dbank_id")) == null) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        for (JsonObject b : mine("bank_cards", doctorId)) {
            b.addProperty("is_priority", str(b, "dbank_id").equals(req.get("dbank_id")) ? "1" : "0");
        }
        return Reply.ok();
    }

    JsonObject addBank(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        if (!bankFields(req)) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        int id = 0;
        for (JsonElement e : store.list("bank_cards")) {
            id = Math.max(id, e.getAsJsonObject().get("dbank_id").getAsInt());
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("dbank_id", String.valueOf(id + 1));
        bank.addProperty("doctor_id", doctorId);
        bank.addProperty("is_priority", mine("bank_cards", doctorId).isEmpty() ? "1" : "0");
        setBankFields(bank, req);
        store.list("bank_cards").add(bank);
        JsonObject reply = Reply.ok();
        reply.addProperty("dbank_id", id + 1);
        return reply;
    }

    JsonObject changeBank(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        JsonObject bank = bank(doctorId, req.get("dbank_id"));
        if (bank == null || !bankFields(req)) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        setBankFields(bank, req);
        return Reply.ok();
    }

    /** Deletes a card; when it was the default one, the first card left becomes the default. */
    JsonObject delBank(Req req) {
        String doctorId = doctorId(req);
        if (doctorId == null) {
            return badToken();
        }
        JsonObject bank = bank(doctorId, req.get("dbank_id"));
        if (bank == null) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        store.list("bank_cards").remove(bank);
        List<JsonObject> left = mine("bank_cards", doctorId);
        if ("1".equals(str(bank, "is_priority")) && !left.isEmpty()) {
            left.get(0).addProperty("is_priority", "1");
        }
        return Reply.ok();
    }

    // --- helpers

    private static boolean bankFields(Req req) {
        return req.has("bank_user") && req.has("bank_name") && req.get("bank_card").replaceAll("\\s", "").matches("\\d{10,}");
    }

    private static void setBankFields(JsonObject bank, Req req) {
        bank.addProperty("bank_user", req.get("bank_user").trim());
        bank.addProperty("bank_name", req.get("bank_name").trim());
        bank.addProperty("bank_card", req.get("bank_card").replaceAll("\\s", ""));
    }

    private JsonObject bank(String doctorId, String bankId) {
        for (JsonObject b : mine("bank_cards", doctorId)) {
            if (str(b, "dbank_id").equals(bankId)) {
                return b;
            }
        }
        return null;
    }

    private JsonObject service(String doctorId, String serviceId) {
        for (JsonObject s : mine("service_requests", doctorId)) {
            if (str(s, "service_id").equals(serviceId)) {
                return s;
            }
        }
        return null;
    }

    /** Puts the service's patient in the roster: free or paid by its charge_type, then suffix. */
    private void rosterEntry(String doctorId, JsonObject service, String suffix) {
        String type = ("0".equals(str(service, "charge_type")) ? "free" : "sev") + suffix;
        JsonObject entry = null;
        for (JsonObject p : mine("patient_roster", doctorId)) {
            if (str(p, "user_id").equals(str(service, "user_id"))) {
                entry = p;
            }
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("doctor_id", doctorId);
            entry.addProperty("user_id", str(service, "user_id"));
            entry.addProperty("remark", "");
            store.list("patient_roster").add(entry);
        }
        entry.addProperty("roster_type", type);
    }

    /** The doctor's visits record; an empty week (kept when keep is true) if there is none yet. */
    private JsonObject visits(String doctorId, boolean keep) {
        for (JsonObject v : mine("visits", doctorId)) {
            return v;
        }
        JsonObject v = new JsonObject();
        v.addProperty("doctor_id", doctorId);
        v.addProperty("notify", "");
        v.addProperty("is_fz", "0");
        JsonArray weeks = new JsonArray();
        JsonArray categories = store.list("visit_categories");
        String none = categories.size() > 2 ? categories.get(2).getAsString() : "";
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("am", none);
            day.addProperty("pm", none);
            day.addProperty("nm", none);
            weeks.add(day);
        }
        v.add("weeks", weeks);
        if (keep) {
            store.list("visits").add(v);
        }
        return v;
    }

    private static JsonObject expenses(JsonObject account) {
        JsonElement e = account.get("expenses");
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            account.add("expenses", e);
        }
        return e.getAsJsonObject();
    }

    /** Sum of the doctor's income log. */
    private BigDecimal balance(String doctorId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject log : mine("cashlogs", doctorId)) {
            sum = sum.add(new BigDecimal(str(log, "pay_amount")));
        }
        return sum;
    }

    /** The entries of a collection that belong to the doctor. */
    private List<JsonObject> mine(String list, String doctorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            if (doctorId.equals(str(e.getAsJsonObject(), "doctor_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The doctor_id of the token's account, or null when the token is not valid. */
    private String doctorId(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        return account == null ? null : str(account.getAsJsonObject("user_info"), "doctor_id");
    }

    /** A copy of a service or roster entry with its patient's fields (user_type 2), the head as a URL. */
    private JsonObject withPatient(JsonObject o) {
        JsonObject out = o.deepCopy();
        JsonObject patient = store.find("patients", "user_id", str(o, "user_id"));
        for (String f : new String[]{"account", "real_name", "nick_name", "head_portrait", "sex", "birthday"}) {
            out.addProperty(f, str(patient, f));
        }
        out.addProperty("user_type", "2");
        return withHead(out);
    }

    /** A copy whose head_portrait (a seed file's name) is the URL the server serves it under. */
    private JsonObject withHead(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.addProperty("head_portrait", url(str(o, "head_portrait")));
        return out;
    }

    private String url(String value) {
        return store.fileUrl(value);
    }

}
