package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.regex.Pattern;

import static com.ixtanex.openfire.stubserver.Store.str;

/**
 * Sign-in: Interface/login and Interface/getToken; and the start and account jobs: phone codes,
 * forgotten password, registration and its lists, version check, sign-out, password change.
 */
public class AccountPaths {
    private final Store store;

    public AccountPaths(Store store) {
        this.store = store;
    }

    /** Paths of the start and account jobs beside login and getToken. */
    void addTo(StubServer server) {
        server.add("/Interface/get_phone_code", this::getPhoneCode);
        server.add("/Interface/forget_password", this::forgetPassword);
        server.add("/Interface/search_hospital", this::searchHospital);
        server.add("/Interface/get_departments", req -> listOf("departments"));
        server.add("/Interface/get_positionals", req -> listOf("positionals"));
        server.add("/Interface/register", this::register);
        server.add("/Interface/update_version", this::updateVersion);
        server.add("/Interface/logout", this::logout);
        server.add("/Interface/change_password", this::changePassword);
    }

    /** Mobile numbers as the app checks them. */
    private static final Pattern PHONE = Pattern.compile("^1[345789][0-9]{9}$");
    private final SecureRandom random = new SecureRandom();

    /**
     * Issues a 6-digit code for the phone and keeps it ("phone_codes": phone, code), in place of
     * an earlier one; the SMS it stands for goes to the console. The "key" is not checked.
     */
    public JsonObject getPhoneCode(Req req) {
        String phone = req.get("phone");
        if (!PHONE.matcher(phone).matches()) {
            return Reply.error(-10003, "手机号码格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        JsonObject entry = store.find("phone_codes", "phone", phone);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("phone", phone);
            store.list("phone_codes").add(entry);
        }
        entry.addProperty("code", code);
        System.out.println("stand-in: SMS to " + phone + ": " + code);
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "验证码已发送");
        return reply;
    }

    /** Whether the code is the one last issued for the phone; a matching code is used up. */
    private boolean useCode(String phone, String code) {
        JsonObject entry = store.find("phone_codes", "phone", phone);
        if (entry == null || code.isEmpty() || !code.equals(entry.get("code").getAsString())) {
            return false;
        }
        store.list("phone_codes").remove(entry);
        return true;
    }

    /** phone, password (hashed), auth_code -> the account's new password. */
    public JsonObject forgetPassword(Req req) {
        if (!req.has("phone") || !req.has("password") || !req.has("auth_code")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        JsonObject account = store.account(req.get("phone"));
        if (account == null) {
            return Reply.error(Reply.NO_DOCTOR, "该医生不存在");
        }
        if (!useCode(req.get("phone"), req.get("auth_code"))) {
            return Reply.error(-10005, "验证码错误");
        }
        account.addProperty("password", req.get("password"));
        return Reply.ok();
    }

    /** Hospitals ("hospitals") whose name holds the key. */
    public JsonObject searchHospital(Req req) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.list("hospitals")) {
            if (e.getAsJsonObject().get("hospital_name").getAsString().contains(req.get("key").trim())) {
                found.add(e.deepCopy());
            }
        }
        JsonObject reply = Reply.ok();
        reply.add("list", found);
        return reply;
    }

    private JsonObject listOf(String name) {
        JsonObject reply = Reply.ok();
        reply.add("list", store.list(name).deepCopy());
        return reply;
    }

    /** A new doctor's account from the form, with the code issued for the phone. */
    public JsonObject register(Req req) {
        String phone = req.get("phone");
        for (String field : new String[]{"real_name", "phone", "auth_code", "hospital_name", "department_name",
                "dep_name", "positional_name", "password"}) {
            if (!req.has(field)) {
                return Reply.error(Reply.MISSING, "参数不足");
            }
        }
        if (!PHONE.matcher(phone).matches()) {
            return Reply.error(-10003, "手机号码格式不正确");
        }
        if (store.account(phone) != null) {
            return Reply.error(-10004, "该手机号已注册");
        }
        if (!useCode(phone, req.get("auth_code"))) {
            return Reply.error(-10005, "验证码错误");
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", String.valueOf(nextId("user_id")));
        info.addProperty("account", phone);
        info.addProperty("head_portrait", "");
        info.addProperty("doctor_name", req.get("real_name"));
        info.addProperty("nick_name", req.get("real_name"));
        info.addProperty("sex", "");
        info.addProperty("birthday", "");
        info.addProperty("region_path", "");
        info.addProperty("register_time", Store.now());
        info.addProperty("qrcode", "");
        info.addProperty("doctor_id", String.valueOf(nextId("doctor_id")));
        info.addProperty("hospital_name", req.get("hospital_name"));
        info.addProperty("department_name", req.get("department_name"));
        info.addProperty("dep_name", req.get("dep_name"));
        info.addProperty("positional_name", req.get("positional_name"));
        info.addProperty("skilled_sickness", "");
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("password", req.get("password"));
        account.add("user_info", info);
        store.list("accounts").add(account);
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "注册成功");
        return reply;
    }

    /** One more than the largest user_info field of the accounts. */
    private int nextId(String field) {
        int max = 0;
        for (JsonElement e : store.list("accounts")) {
            JsonElement info = e.getAsJsonObject().get("user_info");
            if (info != null && info.getAsJsonObject().has(field)) {
                max = Math.max(max, Integer.parseInt(info.getAsJsonObject().get(field).getAsString()));
            }
        }
        return max + 1;
    }

    /** The newest of "versions" (versionName, file, remark), its path the URL the server serves the file under. */
    public JsonObject updateVersion(Req req) {
        JsonObject newest = null;
        for (JsonElement e : store.list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (newest == null || compareVersions(v.get("versionName").getAsString(), newest.get("versionName").getAsString()) > 0) {
                newest = v;
            }
        }
        JsonObject reply = Reply.ok();
        JsonObject version = new JsonObject();
        if (newest != null) {
            version.addProperty("versionName", newest.get("versionName").getAsString());
            version.addProperty("path", store.fileUrl(newest.get("file").getAsString()));
            version.addProperty("remark", newest.has("remark") ? newest.get("remark").getAsString() : "");
        }
        reply.add("version", version);
        return reply;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** Ends the session: the account's token stops being valid. */
    public JsonObject logout(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return Reply.badToken();
        }
        // a fresh token that nobody holds replaces the live one
        store.issueToken(account.get("phone").getAsString());
        return Reply.ok();
    }

    /** old_password and password (both hashed) for the signed-in account. */
    public JsonObject changePassword(Req req) {
        JsonObject account = store.accountByToken(req.get("token"));
        if (account == null) {
            return Reply.badToken();
        }
        if (!req.has("old_password") || !req.has("password")) {
            return Reply.error(Reply.MISSING, "参数不足");
        }
        if (!account.get("password").getAsString().equalsIgnoreCase(req.get("old_password"))) {
            return Reply.error(-10028, "原密码错误");
        }
        account.addProperty("password", req.get("password"));
        return Reply.ok();
    }

    /** phone + password (md5 hex of the typed one) -> token, user_info (its qrcode made now), expenses, label. */
    public JsonObject login(Req req) throws Exception {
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
        JsonObject user = account.getAsJsonObject("user_info");
        user.addProperty("qrcode", qrCode(user));
        JsonObject reply = Reply.ok();
        reply.addProperty("msg", "登录成功");
        reply.addProperty("token", store.issueToken(req.get("phone")));
        for (String part : new String[]{"user_info", "expenses", "label"}) {
            JsonElement value = account.get(part);
            if (value != null) {
                reply.add(part, value.deepCopy());
            }
        }
        reply.getAsJsonObject("user_info").addProperty("qrcode", store.fileUrl(str(user, "qrcode")));
        return reply;
    }

    /** Makes the doctor's QR code, his account, as a PNG among the files; answers its file name. */
    private String qrCode(JsonObject user) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(str(user, "account"), BarcodeFormat.QR_CODE, 300, 300);
        String name = "qrcode-" + str(user, "doctor_id") + ".png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(code, "PNG", png);
        store.keepFile(name, png.toByteArray());
        return name;
    }

    /** Whether the token the app sends is the live one of an account. */
    public JsonObject getToken(Req req) {
        if (store.accountByToken(req.get("token")) == null) {
            return Reply.badToken();
        }
        return Reply.ok();
    }
}
