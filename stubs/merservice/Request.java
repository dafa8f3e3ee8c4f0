package merservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's server (not the real one): one request as a command sees it: the plain
 * parameters (URL query and urlencoded form), the object in the json parameter, the sign-in token
 * and, once it has been checked, the merchant it belongs to.
 */
public final class Request {

    private final MerData data;
    private final String path;
    private final Map<String, String> params;
    private final JsonObject json;
    private final String token;
    private final String serverUrl;
    private JsonObject merchant;

    Request(MerData data, String path, Map<String, String> params, JsonObject json, String token,
            String serverUrl) {
        this.data = data;
        this.path = path;
        this.params = params;
        this.json = json;
        this.token = token == null ? "" : token;
        this.serverUrl = serverUrl;
    }

    public MerData data() {
        return data;
    }

    public String path() {
        return path;
    }

    /** The server's base url, e.g. "http://127.0.0.1:8880/". */
    public String serverUrl() {
        return serverUrl;
    }

    /** A plain query or form parameter, "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The object sent in the json parameter, or null when there was none. */
    public JsonObject json() {
        return json;
    }

    /** A value of the json object as text, "" when absent or null. */
    public String str(String key) {
        return MerData.text(json, key);
    }

    /** A value of the json object as an int (number or numeric text), def when absent or empty. */
    public int integer(String key, int def) {
        JsonElement e = json == null ? null : json.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsString().trim().isEmpty() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            throw new Refusal("参数" + key + "格式错误");
        }
    }

    /** A value of the json object that must be there and not empty. */
    public String need(String key) {
        String value = str(key);
        if (value.isEmpty()) {
            throw new Refusal("缺少参数" + key);
        }
        return value;
    }

    /** The signed-in merchant; set for every command that needs the token. */
    public JsonObject merchant() {
        if (merchant == null) {
            throw new Refusal(Refusal.NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        return merchant;
    }

    /** The signed-in merchant's shop; refuses while it has none. */
    public JsonObject shop() {
        JsonObject shop = MerData.shopOf(merchant());
        if (shop == null) {
            throw new Refusal("店铺信息不存在，请先申请开店");
        }
        return shop;
    }

    /**
     * Checks the token: a missing or stale one is refused with 401. A userId or shopId in the
     * request must be the token's merchant's own.
     */
    void signIn() {
        JsonObject m = token.isEmpty() ? null : data.merchantByToken(token);
        if (m == null) {
            throw new Refusal(Refusal.NOT_SIGNED_IN, "登录已失效，请重新登录");
        }
        String userId = str("userId");
        String shopId = str("shopId");
        if (!userId.isEmpty() && !userId.equals(MerData.text(m, "userId"))
                || !shopId.isEmpty() && !shopId.equals(MerData.text(MerData.shopOf(m), "shopId"))) {
            throw new Refusal("无权操作其他商家的数据");
        }
        merchant = m;
    }
}
