package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Sign-in: Interface/login and Interface/getToken. */
public class AccountPaths {
    private final Store store;

    public AccountPaths(Store store) {
        this.store = store;
    }

    /** Paths of the start and account jobs (S1-S8) beside login and getToken. */
    void addTo(StubServer server) {
    }

    /** phone + password (md5 hex of the typed one) -> token, user_info, expenses, label. */
    public JsonObject login(Req req) {
        if (!req.has("phone") || !req.has("password")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject account = store.account(req.get("phone"));
        if (account == null) {
            return Reply.error(Reply.NO_DOCTOR, "该医生不存在");
        }
        if (!account.get("password").getAsString().equalsIgnoreCase(req.get("password"))) {
            return Reply.error(Reply.WRONG_LOGIN, "账号或密码错误");
        }
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "登录成功");
        reply.addProperty("token", store.issueToken(req.get("phone")));
        for (String part : new String[]{"user_info", "expenses", "label"}) {
            JsonElement value = account.get(part);
            if (value != null) {
                reply.add(part, value.deepCopy());
            }
        }
        return reply;
    }

    /** Whether the token the app sends is the live one of an account. */
    public JsonObject getToken(Req req) {
        if (store.accountByToken(req.get("token")) == null) {
            return Reply.error(Reply.BAD_TOKEN, "登录已失效，请重新登录");
        }
        return Reply.ok();
    }
}
