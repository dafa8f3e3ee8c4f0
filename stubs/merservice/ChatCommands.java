package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in for the app's server (not the real one): the chat commands, the customer service
 * accounts (data key kefuAccounts) and the merchant's IM user sig.
 */
final class ChatCommands {

    private ChatCommands() {
    }

    static void register(Registry r) {
        r.cmd("getRectokenInfoKefu", ChatCommands::getRectokenInfoKefu);
        r.cmd("updateUserSig", ChatCommands::updateUserSig);
    }

    /** The customer service accounts (RectokenInfoBean: beans of rectoken, nickName). */
    static JsonObject getRectokenInfoKefu(Request req) {
        JsonArray beans = new JsonArray();
        for (JsonElement e : req.data().root().getAsJsonArray("kefuAccounts")) {
            JsonObject row = new JsonObject();
            row.addProperty("rectoken", MerData.text(e.getAsJsonObject(), "rectoken"));
            row.addProperty("nickName", MerData.text(e.getAsJsonObject(), "nickName"));
            beans.add(row);
        }
        JsonObject reply = Reply.ok("获取成功");
        reply.add("beans", beans);
        return reply;
    }

    /** Makes a fresh IM user sig for the signed-in merchant, keeps it and answers it as rcToken. */
    static JsonObject updateUserSig(Request req) {
        JsonObject m = req.merchant();
        String sig = "usersig-" + MerData.text(m, "userId") + "-" + UUID.randomUUID().toString().replace("-", "");
        m.addProperty("userSig", sig);
        JsonObject reply = Reply.ok("签名已更新");
        reply.addProperty("rcToken", sig);
        return reply;
    }
}
