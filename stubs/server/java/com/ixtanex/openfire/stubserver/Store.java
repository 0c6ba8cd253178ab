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
        return fromSeed(Store.class.getResourceAsStream(SEED));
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

    /** The account the token was issued to, or null for a token this store did not issue. */
    public JsonObject accountByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : account(phone);
    }
}
