package merservice;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the app's server (not the real one): the merchant account commands.
 */
final class AccountCommands {

    private AccountCommands() {
    }

    static void register(Registry r) {
        r.openCmd("merlogin", AccountCommands::merlogin);
    }

    /**
     * Password sign-in: userName is the phone, password the Base64 of the plain password. Issues
     * a new token (the previous one goes stale) and answers the MerloginBean fields.
     */
    static JsonObject merlogin(Request req) {
        String phone = req.str("userName").trim();
        String password = req.str("password");
        if (phone.isEmpty() || password.isEmpty()) {
            throw new Refusal("手机号或密码不能为空");
        }
        JsonObject m = req.data().merchantByPhone(phone);
        if (m == null) {
            throw new Refusal("该账号不存在");
        }
        String plain;
        try {
            plain = new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refusal("密码错误");
        }
        if (!plain.equals(MerData.text(m, "password"))) {
            throw new Refusal("密码错误");
        }
        JsonObject shop = MerData.shopOf(m);
        JsonObject reply = Reply.ok("登录成功");
        reply.addProperty("userId", MerData.text(m, "userId"));
        reply.addProperty("shopId", MerData.text(shop, "shopId"));
        reply.addProperty("userSig", MerData.text(m, "userSig"));
        reply.addProperty("phone", MerData.text(m, "phone"));
        reply.addProperty("token", req.data().newToken(m));
        reply.addProperty("shopstate", MerData.number(shop, "shopState", 0));
        reply.addProperty("checkstate", String.valueOf(MerData.number(shop, "shopCheckState", 0)));
        reply.addProperty("isNInfo", MerData.number(m, "isNInfo", 0));
        return reply;
    }
}
