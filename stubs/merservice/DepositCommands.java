package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the app's server (not the real one): withdrawals and the accounts they go to.
 * The merchant's bound accounts are in "bindAccounts" (acctype 0 Alipay, 1 bank card, 2 WeChat),
 * a withdrawal is an account record (see StatCommands) that lowers merchants[].shop.balance; the
 * trade password is merchants[].tpassword (plain text, sent Base64-encoded). The bank card lookup
 * answers from "cardBins" (card-number prefix → bank code). Alipay can't be reached from here, so
 * no Alipay auth code can be turned into an account.
 */
final class DepositCommands {

    private DepositCommands() {
    }

    static void register(Registry r) {
        r.cmd("applyShopWhd", DepositCommands::applyShopWhd);
        r.cmd("shopWhdList", DepositCommands::shopWhdList);
        r.cmd("getBindAccountList", DepositCommands::getBindAccountList);
        r.cmd("upBindAccount", DepositCommands::upBindAccount);
        r.cmd("toUntiedAccounts", DepositCommands::toUntiedAccounts);
        r.path("/alipay/appUserInfoCode", true, DepositCommands::appUserInfoCode);
        r.path("/alipay/appUserInfo", true, DepositCommands::appUserInfo);
        r.path("/validateAndCacheCardInfo.json", false, DepositCommands::cardInfo);
    }

    /** Refuses unless tpassword (Base64) is the merchant's trade password. */
    static void checkTradePassword(Request req, String tpassword) {
        String stored = MerData.text(req.merchant(), "tpassword");
        if (stored.isEmpty()) {
            throw new Refusal("请先设置支付密码");
        }
        String plain;
        try {
            plain = new String(Base64.getMimeDecoder().decode(tpassword), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            plain = "";
        }
        if (!plain.equals(stored)) {
            throw new Refusal("支付密码错误");
        }
    }

    /** The signed-in merchant's bound accounts. */
    private static List<JsonObject> bound(Request req) {
        String userId = MerData.text(req.merchant(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data().root().getAsJsonArray("bindAccounts")) {
            if (userId.equals(MerData.text(e.getAsJsonObject(), "userId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject boundById(Request req, String id) {
        for (JsonObject row : bound(req)) {
            if (id.equals(MerData.text(row, "id"))) {
                return row;
            }
        }
        throw new Refusal("账户不存在");
    }

    /** Refuses unless mobile is the merchant's phone and smsCode the code sent to it. */
    private static void checkSms(Request req) {
        String mobile = req.str("mobile").trim();
        if (!mobile.equals(MerData.text(req.merchant(), "phone"))) {
            throw new Refusal("手机号与登录账号不一致");
        }
        SmsCommands.check(req, mobile, req.str("smsCode"));
    }

    /**
     * Withdraws amount to the bound account bindId (of the type asked) after the trade password:
     * the balance goes down at once, the withdrawal waits for review (state 0).
     */
    static JsonObject applyShopWhd(Request req) {
        int type = req.integer("type", -1);
        if (type < 0 || type > 2) {
            throw new Refusal("参数type错误");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.need("amount").trim());
        } catch (NumberFormatException e) {
            throw new Refusal("提现金额格式错误");
        }
        if (amount.signum() <= 0) {
            throw new Refusal("提现金额必须大于0");
        }
        if (req.str("bindId").isEmpty()) {
            throw new Refusal("请选择提现账户");
        }
        JsonObject to = boundById(req, req.str("bindId"));
        if (MerData.number(to, "acctype", -1) != type) {
            throw new Refusal("提现账户类型不符");
        }
        String accountName = req.str("accountName").trim();
        if (accountName.isEmpty()) {
            throw new Refusal("收款人不能为空");
        }
        checkTradePassword(req, req.str("tpassword"));
        JsonObject shop = req.shop();
        BigDecimal balance = GoodsCommands.money(shop, "balance");
        if (amount.compareTo(balance) > 0) {
            throw new Refusal("提现金额超过账户余额");
        }
        balance = balance.subtract(amount);
        shop.addProperty("balance", StatCommands.text(balance));

        String now = OrderCommands.now();
        int count = req.data().root().getAsJsonArray("accountRecords").size();
        JsonObject record = StatCommands.record(req, "withdrawal", "TX" + now.replaceAll("\\D", "") + String.format("%04d", count + 1),
                amount, now, new String[]{"提现到支付宝", "提现到银行卡", "提现到微信"}[type], "");
        record.addProperty("type", type);
        record.addProperty("bindId", MerData.text(to, "id"));
        record.addProperty("account", MerData.text(to, "account"));
        record.addProperty("bankName", MerData.text(to, "bname"));
        record.addProperty("accountName", accountName);
        record.addProperty("remark", req.str("remark"));
        record.addProperty("state", 0);

        JsonObject reply = Reply.ok("提现申请已提交");
        reply.addProperty("balance", StatCommands.text(balance));
        return reply;
    }

    /** The shop's withdrawals (in startTime..endTime when given), latest first, a page. */
    static JsonObject shopWhdList(Request req) {
        String start = req.str("startTime");
        String end = req.str("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : OrderCommands.sorted(OrderCommands.shopRows(req, "accountRecords"), "time", true)) {
            String time = MerData.text(r, "time");
            if ("withdrawal".equals(MerData.text(r, "kind"))
                    && (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                JsonObject row = new JsonObject();
                row.addProperty("amount", MerData.text(r, "amount"));
                row.addProperty("type", MerData.number(r, "type", 0));
                row.addProperty("account", MerData.text(r, "account"));
                row.addProperty("bankName", MerData.text(r, "bankName"));
                row.addProperty("state", MerData.number(r, "state", 0));
                row.addProperty("createTime", time);
                rows.add(row);
            }
        }
        return OrderCommands.page(rows, req.integer("nowPage", 1), "whdList");
    }

    /** The merchant's bound accounts of acctype (all without one). */
    static JsonObject getBindAccountList(Request req) {
        int acctype = req.integer("acctype", -1);
        JsonArray list = new JsonArray();
        for (JsonObject row : bound(req)) {
            if (acctype < 0 || MerData.number(row, "acctype", -1) == acctype) {
                JsonObject bean = new JsonObject();
                for (String key : new String[]{"id", "account", "accname", "bname", "img"}) {
                    bean.addProperty(key, MerData.text(row, key));
                }
                list.add(bean);
            }
        }
        JsonObject reply = Reply.ok("获取成功");
        reply.add("bindList", list);
        return reply;
    }

    /**
     * Binds an account after the trade password and the SMS code: a bank card must pass the card
     * lookup as the bank bankCode names; an account is bound once per type.
     */
    static JsonObject upBindAccount(Request req) {
        int acctype = req.integer("acctype", -1);
        if (acctype < 0 || acctype > 2) {
            throw new Refusal("参数acctype错误");
        }
        String account = req.str("account").trim();
        String accname = req.str("accname").trim();
        if (accname.isEmpty()) {
            throw new Refusal("姓名不能为空");
        }
        if (account.isEmpty()) {
            throw new Refusal("账户不能为空");
        }
        String bankCode = req.str("bankCode");
        if (acctype == 1 && (bankCode.isEmpty() || !bankCode.equals(cardBank(req.data(), account)))) {
            throw new Refusal("银行卡号错误");
        }
        for (JsonObject row : bound(req)) {
            if (MerData.number(row, "acctype", -1) == acctype && account.equals(MerData.text(row, "account"))) {
                throw new Refusal("该账户已绑定");
            }
        }
        checkTradePassword(req, req.str("tpassword"));
        checkSms(req);
        JsonObject row = new JsonObject();
        row.addProperty("id", "bind-" + UUID.randomUUID().toString().substring(0, 8));
        row.addProperty("userId", MerData.text(req.merchant(), "userId"));
        row.addProperty("acctype", acctype);
        row.addProperty("account", account);
        row.addProperty("accname", accname);
        row.addProperty("bname", req.str("bname"));
        row.addProperty("bankCode", acctype == 1 ? bankCode : "");
        row.addProperty("img", req.str("img"));
        req.data().root().getAsJsonArray("bindAccounts").add(row);
        return Reply.ok("绑定成功");
    }

    /** Unbinds the merchant's account id after the trade password and the SMS code. */
    static JsonObject toUntiedAccounts(Request req) {
        JsonObject row = boundById(req, req.need("id"));
        checkTradePassword(req, req.str("tpassword"));
        checkSms(req);
        for (Iterator<JsonElement> it = req.data().root().getAsJsonArray("bindAccounts").iterator(); it.hasNext(); ) {
            if (it.next() == row) {
                it.remove();
            }
        }
        return Reply.ok("解绑成功");
    }

    /**
     * The auth info the Alipay SDK signs in with (AliAuthInfo.message), for this merchant. Its
     * target_id is the code the Alipay stand-in grants, kept as the merchant's alipayAuthCode.
     */
    static JsonObject appUserInfoCode(Request req) {
        String code = MerData.text(req.merchant(), "userId") + "-" + UUID.randomUUID().toString().replace("-", "");
        req.merchant().addProperty("alipayAuthCode", code);
        JsonObject reply = Reply.ok("获取成功");
        reply.addProperty("message", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                + "&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + code);
        return reply;
    }

    /** The Alipay user behind an auth code that appUserInfoCode handed out to this merchant. */
    static JsonObject appUserInfo(Request req) {
        if (req.param("app_auth_code").isEmpty()) {
            throw new Refusal("缺少参数app_auth_code");
        }
        JsonObject merchant = req.merchant();
        if (!req.param("app_auth_code").equals(MerData.text(merchant, "alipayAuthCode"))) {
            JsonObject reply = Reply.of(1, "支付宝授权码无效");
            reply.addProperty("isSuccess", false);
            return reply;
        }
        JsonObject reply = Reply.ok("获取成功");
        reply.addProperty("isSuccess", true);
        reply.addProperty("userId", "20880" + MerData.text(merchant, "phone"));
        reply.addProperty("nick_name", MerData.text(merchant, "name"));
        reply.addProperty("avatar", "");
        return reply;
    }

    /** The bank code of a card number (16 to 19 digits, check digit right, known prefix), or null. */
    static String cardBank(MerData data, String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (sum % 10 != 0) {
            return null;
        }
        for (JsonElement e : data.root().getAsJsonArray("cardBins")) {
            if (cardNo.startsWith(MerData.text(e.getAsJsonObject(), "prefix"))) {
                return MerData.text(e.getAsJsonObject(), "bank");
            }
        }
        return null;
    }

    /** The card lookup (form field cardNo): validated, and the bank's code when it is. */
    static JsonObject cardInfo(Request req) {
        String bank = cardBank(req.data(), req.param("cardNo").trim());
        JsonObject reply = new JsonObject();
        reply.addProperty("validated", bank != null);
        if (bank != null) {
            reply.addProperty("bank", bank);
        }
        return reply;
    }
}
