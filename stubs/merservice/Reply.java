package merservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the app's server (not the real one): builds the flat replies, result and
 * resultNote beside the reply bean's own fields.
 */
public final class Reply {

    private Reply() {
    }

    public static JsonObject of(int result, String resultNote) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        reply.addProperty("resultNote", resultNote);
        return reply;
    }

    /** A success reply; the command adds its fields to it. */
    public static JsonObject ok(String resultNote) {
        return of(0, resultNote);
    }

    /** Copies each field of row (a deep copy) into reply and returns reply. */
    public static JsonObject putAll(JsonObject reply, JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            reply.add(e.getKey(), e.getValue().deepCopy());
        }
        return reply;
    }
}
