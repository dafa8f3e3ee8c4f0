package merservice;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Stand-in for the app's server (not the real one): the SMS codes. Nothing is sent: phoneMSCode
 * keeps a new 6-digit code for the phone in the data (root key "smsCodes", phone → code) and
 * prints it on the console; a later command checks the code it is given with {@link #check},
 * which uses it up.
 */
public final class SmsCommands {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SmsCommands() {
    }

    static void register(Registry r) {
        r.openCmd("phoneMSCode", SmsCommands::phoneMSCode);
    }

    /** The code last "sent" to phone and not used yet, or null. */
    public static String sentCode(MerData data, String phone) {
        String code = MerData.text(codes(data), phone);
        return code.isEmpty() ? null : code;
    }

    static JsonObject phoneMSCode(Request req) {
        String phone = req.str("userPhone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes(req.data()).addProperty(phone, code);
        System.out.println("[merservice] SMS code for " + phone + ": " + code);
        return Reply.ok("验证码已发送");
    }

    /** Refuses unless code is the one last sent to phone; a code passes once. */
    static void check(Request req, String phone, String code) {
        if (code.trim().isEmpty()) {
            throw new Refusal("验证码不能为空");
        }
        if (!code.trim().equals(sentCode(req.data(), phone))) {
            throw new Refusal("验证码错误");
        }
        codes(req.data()).remove(phone);
    }

    private static JsonObject codes(MerData data) {
        JsonObject codes = data.root().getAsJsonObject("smsCodes");
        if (codes == null) {
            codes = new JsonObject();
            data.root().add("smsCodes", codes);
        }
        return codes;
    }
}
