package com.ixtanex.openfire.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's data, in memory, read from a seed file at start. Every collection of the seed is
 * a top-level array ("accounts", ...). The server runs one request at a time against it.
 */
public class Store {
    /** The classpath seed used when no file is named. */
    public static final String SEED = "/stubserver/seed.json";
    /** Each area's own seed beside the first one; its collections join the store's. */
    static final String[] AREA_SEEDS = {"account", "chat", "lab", "office", "patients", "profile", "forum"};
    /** Path under which the server serves the store's files. */
    public static final String FILES = "/files/";

    /** The server's own address (http://127.0.0.1:port), for the URLs of its files. */
    public String baseUrl = "";
    /** Files the server serves: name -> bytes (seed files and uploads). */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private final JsonObject data;
    /** Issued sign-in tokens: token -> phone. One live token per phone. */
    private final Map<String, String> tokens = new HashMap<String, String>();

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store fromSeed(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("seed not found");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public static Store fromClasspath() throws IOException {
        Store store = fromSeed(Store.class.getResourceAsStream(SEED));
        for (String area : AREA_SEEDS) {
            InputStream in = Store.class.getResourceAsStream("/stubserver/seed-" + area + ".json");
            if (in != null) {
                for (Map.Entry<String, JsonElement> e : fromSeed(in).data.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        store.list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        store.data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return store;
    }

    /** Stores a file and returns the URL the server serves it under. */
    public String putFile(String name, byte[] bytes) {
        return keepFile(UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^\\w.-]", "_"), bytes);
    }

    /** Stores a file under this name, in place of an earlier one, and returns its URL. */
    public String keepFile(String key, byte[] bytes) {
        files.put(key, bytes);
        return fileUrl(key);
    }

    /** The URL of a stored file, or of a seed file under /stubserver/files/ of the classpath; full URLs and "" stay. */
    public String fileUrl(String key) {
        return key.isEmpty() || key.startsWith("http") ? key : baseUrl + FILES + key;
    }

    /** A stored file's bytes, or a seed file's from the classpath, or null. */
    public byte[] file(String key) throws IOException {
        byte[] bytes = files.get(key);
        if (bytes == null && !key.contains("/") && !key.contains("..")) {
            InputStream in = Store.class.getResourceAsStream("/stubserver/files/" + key);
            if (in != null) {
                try (InputStream s = in) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = s.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    bytes = out.toByteArray();
                }
            }
        }
        return bytes;
    }

    /** A top-level collection of the store; created empty when the seed has none. */
    public JsonArray list(String name) {
        JsonElement list = data.get(name);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            data.add(name, list);
        }
        return list.getAsJsonArray();
    }

    /** The first entry of a collection whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject account(String phone) {
        return find("accounts", "phone", phone);
    }

    /** Issues a new token for the account; its earlier token stops being valid. */
    public String issueToken(String phone) {
        tokens.values().remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** Gives the account a new phone (its sign-in name); its live token stays valid. */
    public void changePhone(JsonObject account, String phone) {
        String old = account.get("phone").getAsString();
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(old)) {
                e.setValue(phone);
            }
        }
        account.addProperty("phone", phone);
    }

    /** The account the token was issued to, or null for a token this store did not issue. */
    public JsonObject accountByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : account(phone);
    }

    /** A field of an entry as text; "" when the entry or the field is missing. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The server's clock as the app's dates read it. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
