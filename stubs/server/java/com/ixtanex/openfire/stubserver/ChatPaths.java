package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.ixtanex.openfire.stubserver.Store.now;
import static com.ixtanex.openfire.stubserver.Store.str;

/**
 * Paths of chat, messages, memos and phrases. The doctor talks with the people of
 * the other areas, known by their phone: "patients", "colleagues", the doctors' "accounts", and the
 * app's own senders, "chat_users" (user_id, phone, user_name, user_type 0, head_portrait, region).
 * Collections: "messages" (msg_id, from, to, msgType, body, send_time, delivered), "files"
 * (uploads: id, url, name), "memos", "phrases", "push_ids" (phone, getui_cid).
 */
public class ChatPaths {
    private final Store store;

    public ChatPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.add("/index.php/JyFile/upload", this::upload);
        server.add("/InterRoster/send_message", this::sendMessage);
        server.add("/InterRoster/read_message", this::readMessage);
        server.add("/Interface/update_push_id", this::updatePushId);
        server.add("/InterRoster/roster_remark", this::rosterRemark);
        server.add("/Interface/memo_lists", this::memoLists);
        server.add("/Interface/memo_add", this::memoAdd);
        server.add("/Interface/memo_del", this::memoDel);
        server.add("/Interface/useful_expressions_list", this::phraseList);
        server.add("/Interface/add_useful_expressions", this::phraseAdd);
        server.add("/Interface/change_useful_expressions", this::phraseChange);
        server.add("/Interface/del_useful_expressions", this::phraseDel);
    }

    /** The next free number of the field in a collection (ids start at 1). */
    private int nextId(String list, String field) {
        int max = 0;
        for (JsonElement e : store.list(list)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && f.getAsString().matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(f.getAsString()));
            }
        }
        return max + 1;
    }

    /** Stores each file part; answers their ids and URLs in the order sent. */
    public JsonObject upload(Req req) {
        if (store.accountByToken(req.get("token")) == null) {
            return Reply.badToken();
        }
        if (req.files.isEmpty()) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonArray ids = new JsonArray();
        JsonArray urls = new JsonArray();
        for (Req.Upload file : req.files) {
            int id = nextId("files", "id");
            String url = store.putFile(file.fileName == null ? "file" : file.fileName, file.data);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("url", url);
            f.addProperty("name", file.fileName);
            store.list("files").add(f);
            ids.add(id);
            urls.add(url);
        }
        JsonObject reply = Reply.ok();
        reply.add("file_ids", ids);
        reply.add("url", urls);
        return reply;
    }

    /**
     * The person with this phone as the message "info" the app reads (user_id, user_name,
     * user_type 2 patient, 1 doctor, 0 the app's own; head_portrait, region), or null for a phone
     * nobody has. A colleague goes by his nick name, as his details screen names him.
     */
    private JsonObject person(String phone) {
        JsonObject p = store.find("patients", "account", phone);
        JsonObject c = store.find("colleagues", "account", phone);
        JsonObject a = store.account(phone);
        JsonObject u = a == null ? null : a.getAsJsonObject("user_info");
        JsonObject s = store.find("chat_users", "phone", phone);
        String[] v = p != null ? new String[]{str(p, "user_id"), str(p, "real_name"), "2", str(p, "head_portrait"), str(p, "region")}
                : c != null ? new String[]{str(c, "user_id"), str(c, str(c, "nick_name").isEmpty() ? "real_name" : "nick_name"), "1",
                str(c, "head_portrait"), str(c, "hospital_name")}
                : u != null ? new String[]{str(u, "user_id"), str(u, "doctor_name"), "1", str(u, "head_portrait"), str(u, "region_path")}
                : s != null ? new String[]{str(s, "user_id"), str(s, "user_name"), str(s, "user_type"), str(s, "head_portrait"), str(s, "region")}
                : null;
        if (v == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        String[] fields = {"user_id", "user_name", "user_type", "head_portrait", "region"};
        for (int i = 0; i < fields.length; i++) {
            info.addProperty(fields[i], v[i]);
        }
        info.addProperty("head_portrait", store.fileUrl(v[3]));
        info.addProperty("account", phone);
        return info;
    }

    /** As person, with a stand-in for a sender nobody knows. */
    private JsonObject info(String phone) {
        JsonObject info = person(phone);
        if (info == null) {
            info = new JsonObject();
            info.addProperty("user_id", "0");
            info.addProperty("user_name", phone);
            info.addProperty("user_type", "1");
            info.addProperty("head_portrait", "");
            info.addProperty("region", "");
            info.addProperty("account", phone);
        }
        return info;
    }

    /**
     * from (the signed-in doctor's phone), to, msgType (1 text, 2 picture, 3 voice, 4 location),
     * body (JSON). The addressee is anyone person() knows: a patient, a colleague, a doctor.
     * Refused when the addressee is unknown or is a patient whose service has ended.
     */
    public JsonObject sendMessage(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return Reply.badToken();
        }
        if (!req.has("to") || !req.has("msgType") || !req.has("body")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        if (!req.get("msgType").matches("[1-4]")) {
            return Reply.error(-10016, "消息类型错误");
        }
        JsonObject to = person(req.get("to"));
        if (to == null) {
            return Reply.error(-10012, "该用户不存在");
        }
        if ("2".equals(str(to, "user_type")) && serviceEnded(account, str(to, "user_id"))) {
            return Reply.error(-10014, "服务已过期");
        }
        JsonObject body = JsonParser.parseString(req.get("body")).getAsJsonObject();
        JsonObject msg = new JsonObject();
        msg.addProperty("msg_id", String.valueOf(nextId("messages", "msg_id")));
        msg.addProperty("from", str(account, "phone"));
        msg.addProperty("to", req.get("to"));
        msg.addProperty("msgType", Integer.parseInt(req.get("msgType")));
        msg.add("body", body);
        msg.addProperty("send_time", now());
        msg.addProperty("delivered", false);
        store.list("messages").add(msg);
        JsonObject reply = Reply.ok();
        reply.addProperty("msg_id", str(msg, "msg_id"));
        reply.addProperty("send_time", str(msg, "send_time"));
        return reply;
    }

    /** A stored message as the app's MessageBean; file ids in the body, and a seed file a link opens, become their URLs. */
    private JsonObject bean(JsonObject msg) {
        JsonObject body = msg.getAsJsonObject("body").deepCopy();
        for (String f : new String[]{"image", "thumb", "voice"}) {
            if (body.has(f)) {
                JsonObject file = store.find("files", "id", str(body, f));
                body.addProperty(f, file != null ? str(file, "url") : store.fileUrl(str(body, f)));
            }
        }
        if ("url".equals(str(body, "open_way"))) {
            body.addProperty("action", store.fileUrl(str(body, "action")));
        }
        JsonObject info = info(str(msg, "from"));
        int type = msg.get("msgType").getAsInt();
        JsonObject notify = new JsonObject();
        notify.addProperty("title", str(info, "user_name"));
        String[] labels = {"", str(body, "text"), "[图片]", "[语音]", "[位置]", str(body, "title")};
        notify.addProperty("descript", type < labels.length ? labels[type] : "");
        JsonObject bean = new JsonObject();
        bean.addProperty("message_ID", str(msg, "msg_id"));
        bean.addProperty("from", str(msg, "from"));
        bean.addProperty("to", str(msg, "to"));
        bean.addProperty("message_type", type);
        bean.add("message_body", body);
        bean.addProperty("send_time", str(msg, "send_time"));
        bean.add("info", info);
        bean.add("notify", notify);
        return bean;
    }

    /**
     * With msg_id: that message (it must be addressed to the signed-in doctor) as "message", and
     * the sender's other undelivered messages as "offline". Without: every undelivered message
     * to the doctor as "offline". What is answered counts as delivered.
     */
    public JsonObject readMessage(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return Reply.badToken();
        }
        String phone = str(account, "phone");
        JsonObject reply = Reply.ok();
        String from = null;
        if (req.has("msg_id")) {
            JsonObject msg = store.find("messages", "msg_id", req.get("msg_id"));
            if (msg == null || !phone.equals(str(msg, "to"))) {
                return Reply.error(-10016, "消息不存在");
            }
            msg.addProperty("delivered", true);
            reply.add("message", bean(msg));
            from = str(msg, "from");
        }
        JsonArray offline = new JsonArray();
        for (JsonElement e : store.list("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (phone.equals(str(msg, "to")) && !msg.get("delivered").getAsBoolean()
                    && (from == null || from.equals(str(msg, "from")))) {
                msg.addProperty("delivered", true);
                offline.add(bean(msg));
            }
        }
        reply.add("offline", offline);
        return reply;
    }

    public JsonObject updatePushId(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return Reply.badToken();
        }
        if (!req.has("getui_cid")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject push = store.find("push_ids", "phone", str(account, "phone"));
        if (push == null) {
            push = new JsonObject();
            push.addProperty("phone", str(account, "phone"));
            store.list("push_ids").add(push);
        }
        push.addProperty("getui_cid", req.get("getui_cid"));
        return Reply.ok();
    }

    /**
     * The remark on the person named by user_id, kept where the doctor's lists read it: his
     * patient's entry of "patient_roster" or his colleague's of "rosters".
     */
    public JsonObject rosterRemark(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return Reply.badToken();
        }
        String doctorId = str(account.getAsJsonObject("user_info"), "doctor_id");
        JsonObject entry = null;
        for (JsonElement e : store.list("patient_roster")) {
            JsonObject r = e.getAsJsonObject();
            entry = doctorId.equals(str(r, "doctor_id")) && req.get("user_id").equals(str(r, "user_id")) ? r : entry;
        }
        for (JsonElement e : store.list("rosters")) {
            JsonObject r = e.getAsJsonObject();
            entry = str(account, "phone").equals(str(r, "owner")) && req.get("user_id").equals(str(r, "user_id")) ? r : entry;
        }
        if (entry == null) {
            return Reply.error(-10019, "好友不存在");
        }
        entry.addProperty("remark", req.get("remark"));
        return Reply.ok();
    }

    /** The doctor's services ("service_requests" of the patients area) with the patient. */
    private List<JsonObject> services(JsonObject account, String userId) {
        String doctorId = str(account.getAsJsonObject("user_info"), "doctor_id");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.list("service_requests")) {
            JsonObject s = e.getAsJsonObject();
            if (doctorId.equals(str(s, "doctor_id")) && userId.equals(str(s, "user_id"))) {
                out.add(s);
            }
        }
        return out;
    }

    /** The patient had services with the doctor and none is running (status 1) any more. */
    private boolean serviceEnded(JsonObject account, String userId) {
        List<JsonObject> services = services(account, userId);
        for (JsonObject s : services) {
            if ("1".equals(str(s, "status"))) {
                return false;
            }
        }
        return !services.isEmpty();
    }

    /** The signed-in doctor's user_id, or null when the token is not valid. */
    private String memberId(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        return account == null ? null : str(account.getAsJsonObject("user_info"), "user_id");
    }

    public JsonObject memoLists(Req req) {
        String member = memberId(req);
        if (member == null) {
            return Reply.badToken();
        }
        JsonArray lists = new JsonArray();
        for (JsonElement e : store.list("memos")) {
            JsonObject memo = e.getAsJsonObject();
            if (member.equals(str(memo, "member_id")) && req.get("user_id").equals(str(memo, "user_id"))) {
                lists.add(memo);
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("lists", lists);
        return reply;
    }

    /** type (the message type) and content (a JSON text: type, add_time, content, from). */
    public JsonObject memoAdd(Req req) {
        String member = memberId(req);
        if (member == null) {
            return Reply.badToken();
        }
        if (!req.has("user_id") || !req.has("content")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject memo = new JsonObject();
        memo.addProperty("id", nextId("memos", "id"));
        memo.addProperty("member_id", member);
        memo.addProperty("user_id", req.get("user_id"));
        memo.addProperty("type", req.get("type").matches("\\d+") ? Integer.parseInt(req.get("type")) : 1);
        memo.addProperty("content", req.get("content"));
        store.list("memos").add(memo);
        return Reply.ok();
    }

    public JsonObject memoDel(Req req) {
        String member = memberId(req);
        if (member == null) {
            return Reply.badToken();
        }
        JsonObject memo = store.find("memos", "id", req.get("memo_id"));
        if (memo == null || !member.equals(str(memo, "member_id"))) {
            return Reply.error(Reply.MISSING, "备忘不存在");
        }
        store.list("memos").remove(memo);
        return Reply.ok();
    }

    public JsonObject phraseList(Req req) {
        String member = memberId(req);
        if (member == null) {
            return Reply.badToken();
        }
        JsonArray usefuls = new JsonArray();
        for (JsonElement e : store.list("phrases")) {
            if (member.equals(str(e.getAsJsonObject(), "user_id"))) {
                usefuls.add(e);
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("usefuls", usefuls);
        return reply;
    }

    public JsonObject phraseAdd(Req req) {
        String member = memberId(req);
        if (member == null) {
            return Reply.badToken();
        }
        if (!req.has("content")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject phrase = new JsonObject();
        phrase.addProperty("useful_id", String.valueOf(nextId("phrases", "useful_id")));
        phrase.addProperty("user_id", member);
        phrase.addProperty("useful_expressions", req.get("content"));
        phrase.addProperty("add_time", now());
        store.list("phrases").add(phrase);
        return Reply.ok();
    }

    /** The signed-in doctor's phrase named by useful_id, or null. */
    private JsonObject phrase(Req req, String member) {
        JsonObject phrase = store.find("phrases", "useful_id", req.get("useful_id"));
        return phrase != null && member.equals(str(phrase, "user_id")) ? phrase : null;
    }

    public JsonObject phraseChange(Req req) {
        String member = memberId(req);
        if (member == null) {
            return Reply.badToken();
        }
        JsonObject phrase = phrase(req, member);
        if (phrase == null || !req.has("content")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        phrase.addProperty("useful_expressions", req.get("content"));
        return Reply.ok();
    }

    public JsonObject phraseDel(Req req) {
        String member = memberId(req);
        if (member == null) {
            return Reply.badToken();
        }
        JsonObject phrase = phrase(req, member);
        if (phrase == null) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        store.list("phrases").remove(phrase);
        return Reply.ok();
    }
}
