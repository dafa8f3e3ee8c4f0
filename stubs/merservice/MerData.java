package merservice;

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
 * Stand-in for the app's server (not the real one): the server's data, a fresh copy of
 * /merservice/data.json read at each start and changed in memory only, plus the sign-in tokens.
 */
public final class MerData {

    /** Rows per page of every list; the app sends only the page number (nowPage, from 1). */
    public static final int PAGE_SIZE = 10;

    private final JsonObject root;
    /** userId → the merchant's current token; a new sign-in replaces it. */
    private final Map<String, String> tokens = new HashMap<>();

    private MerData(JsonObject root) {
        this.root = root;
    }

    static MerData load() {
        InputStream in = MerData.class.getResourceAsStream("/merservice/data.json");
        if (in == null) {
            throw new IllegalStateException("/merservice/data.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new MerData(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /merservice/data.json", e);
        }
    }

    /** The whole tree; areas keep their tables as top-level arrays. */
    public JsonObject root() {
        return root;
    }

    public JsonArray merchants() {
        return root.getAsJsonArray("merchants");
    }

    public JsonObject merchantByPhone(String phone) {
        for (JsonElement e : merchants()) {
            JsonObject m = e.getAsJsonObject();
            if (phone.equals(text(m, "phone"))) {
                return m;
            }
        }
        return null;
    }

    public JsonObject merchantByToken(String token) {
        for (JsonElement e : merchants()) {
            JsonObject m = e.getAsJsonObject();
            if (token.equals(tokens.get(text(m, "userId")))) {
                return m;
            }
        }
        return null;
    }

    /** Issues a new token for the merchant; the one issued before goes stale. */
    public String newToken(JsonObject merchant) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(text(merchant, "userId"), token);
        return token;
    }

    /** The merchant's shop, or null while the merchant has none. */
    public static JsonObject shopOf(JsonObject merchant) {
        JsonElement shop = merchant.get("shop");
        return shop == null || shop.isJsonNull() ? null : shop.getAsJsonObject();
    }

    /** A field as text, "" when absent or null. */
    public static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A numeric field, def when absent or null. */
    public static int number(JsonObject row, String key, int def) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** Copies of page nowPage (from 1) of rows, PAGE_SIZE rows a page; empty past the end. */
    public static JsonArray page(JsonArray rows, int nowPage) {
        JsonArray page = new JsonArray();
        int from = (Math.max(nowPage, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
            page.add(rows.get(i).deepCopy());
        }
        return page;
    }

    public static int totalPage(JsonArray rows) {
        return (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
