package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ixtanex.openfire.stubserver.Reply.badToken;

/**
 * Paths of the doctor's profile: my_info reads and change_information writes the signed-in
 * account's user_info; upload stores a file and answers its URL.
 */
public class ProfilePaths {
    /** change_information's types: the user_info field each one changes (2 is the phone). */
    private static final String[] FIELDS = {null, "head_portrait", "account", "individual_resume", "sex", "skilled_sickness"};
    /** The fields my_info answers (PersonalBeans.InfoEntity), "" where the account has none. */
    private static final String[] INFO = {"sex", "user_id", "doctor_name", "hospital_name", "department_name", "account",
            "last_login_time", "head_portrait", "individual_resume", "skilled_sickness", "register_time", "birthday",
            "doctor_id", "is_hy", "is_enabled", "positional_name", "qrcode", "health_amount"};

    private final Store store;

    public ProfilePaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
        server.add("/Interface/my_info", this::myInfo);
        server.add("/Interface/change_information", this::changeInformation);
        server.add("/index.php/interface/upload", this::upload);
    }

    /** The signed-in doctor's profile. */
    public JsonObject myInfo(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        JsonObject user = account.getAsJsonObject("user_info");
        JsonObject info = new JsonObject();
        for (String field : INFO) {
            JsonElement value = user.get(field);
            info.addProperty(field, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        JsonObject reply = Reply.ok();
        reply.add("info", info);
        return reply;
    }

    /**
     * type 1 head (a URL), 2 phone (with the auth_code last issued to the new phone by
     * get_phone_code), 3 introduction, 4 sex, 5 skills; content is the new value.
     */
    public JsonObject changeInformation(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return badToken();
        }
        int type;
        try {
            type = Integer.parseInt(req.get("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type < 1 || type >= FIELDS.length || !req.has("content")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        String content = req.get("content");
        if (type == 2) {
            if (!content.matches("^1[345789][0-9]{9}$")) {
                return Reply.error(-10003, "手机号码格式不正确");
            }
            if (store.account(content) != null) {
                return Reply.error(-10004, "该手机号已注册");
            }
            JsonObject code = store.find("phone_codes", "phone", content);
            if (code == null || !req.has("auth_code") || !req.get("auth_code").equals(code.get("code").getAsString())) {
                return Reply.error(-10005, "验证码错误");
            }
            store.list("phone_codes").remove(code);
            store.changePhone(account, content);
        }
        account.getAsJsonObject("user_info").addProperty(FIELDS[type], content);
        return Reply.ok();
    }

    /** Stores the file part(s) of a signed-in upload; "url" lists where the server serves them. */
    public JsonObject upload(Req req) {
        if (store.accountByToken(req.get("token")) == null) {
            return badToken();
        }
        if (req.files.isEmpty()) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonArray urls = new JsonArray();
        for (Req.Upload file : req.files) {
            urls.add(store.putFile(file.fileName, file.data));
        }
        JsonObject reply = Reply.ok();
        reply.add("url", urls);
        return reply;
    }
}
