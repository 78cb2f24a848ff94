package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in backend's state, in memory: collections of JSON objects shaped as the app's beans read
 * them, seeded from seed.json (stocks, films, dreams, goods, banners, news ...); users, codes, orders and
 * the rest are made by use.
 */
public final class Store {
    private final JsonObject root;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Random random = new Random();

    Store(JsonObject root) {
        this.root = root;
    }

    public static Store seeded() {
        try (InputStreamReader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** A collection by name, made empty on first use. */
    public synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A seeded object (settings and the like) by name. */
    public synchronized JsonObject obj(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value))) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized boolean remove(String list, String key, String value) {
        JsonObject o = find(list, key, value);
        return o != null && list(list).remove(o);
    }

    /** A page of a list: {@code start} items skipped, at most {@code limit} kept. */
    public static JsonArray page(List<JsonObject> items, int start, int limit) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, start); i < items.size() && a.size() < limit; i++) {
            a.add(items.get(i));
        }
        return a;
    }

    // ---- users ----

    public synchronized JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    public synchronized JsonObject userById(String id) {
        return find("users", "id", id);
    }

    public synchronized JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    public synchronized String login(JsonObject user) {
        String token = Backend.md5(user.get("id").getAsString() + System.nanoTime());
        tokens.put(token, user);
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** Issues a fresh six-digit code for the phone and writes it to the stand-in's log. */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        Backend.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code issued for the phone (tests read it here, as a person reads the log). */
    public synchronized String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once, for the code last issued to the phone. */
    public synchronized boolean useCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- money ----

    public static BigDecimal money(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty()
                ? new BigDecimal(o.get(key).getAsString()) : BigDecimal.ZERO;
    }

    public static void setMoney(JsonObject o, String key, BigDecimal v) {
        o.addProperty(key, v.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }
}
