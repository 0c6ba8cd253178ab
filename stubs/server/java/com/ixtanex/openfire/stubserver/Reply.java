package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonObject;

/** The app's answer envelope: "result" 10001 on success, else an error code ErrorToast knows. */
public final class Reply {
    public static final int OK = 10001;
    /** Missing parameters. */
    public static final int MISSING = -10001;
    /** Token not valid (signed in elsewhere, or never). */
    public static final int BAD_TOKEN = -10002;
    /** Wrong phone or password. */
    public static final int WRONG_LOGIN = -10008;
    /** No such doctor. */
    public static final int NO_DOCTOR = -10011;

    private Reply() {
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", OK);
        o.addProperty("msg", "成功");
        return o;
    }

    public static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The answer to a token the server did not issue or no longer knows. */
    public static JsonObject badToken() {
        return error(BAD_TOKEN, "登录已失效，请重新登录");
    }
}
