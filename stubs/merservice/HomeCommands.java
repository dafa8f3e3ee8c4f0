/*
 * Serves the merchant app's home, account, shop-application, notification, version, feedback and
 * banner-ad commands over JSON data held in memory, with register binding each command name to its
 * handler through the Registry and a few bound with openCmd instead of cmd. Each handler reads
 * fields from the Request, checks them in turn and stops at the first failure by throwing a
 * Refusal with a message, or else returns a Reply.ok object. State is shared through req.data():
 * merchants each carry a nested shop object, and named root arrays (notifications, versions,
 * feedbacks, shopAds, shopTypes, regions, goods, kefuAccounts) are created empty on first access
 * by table. Where an SMS code is needed, it is checked only after every other field has passed and
 * before anything is written, so a refused request leaves the data unchanged. Passwords arrive
 * Base64-encoded and are decoded by plain, where text that is not Base64 becomes "" and then fails
 * the length or digit checks.
 */
package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's server (not the real one): the dashboard, the merchant's account and
 * shop settings, registration and the shop application, notifications ("notifications", per
 * userId, readFlag "0" unread / "1" read), the app versions ("versions"), feedback ("feedbacks")
 * and the shop's banner ads ("shopAds": urltype 0 a goods item, 1 an activity "1"-"4", 2 a
 * notice). A shop's shopState 0 is open for business (else disabled); shopCheckState 0 is under
 * review, 1 approved, 2 rejected (the merchant may apply again). The owner's details and the
 * application's pictures are kept on the shop.
 */
final class HomeCommands {

    private HomeCommands() {
    }

    static void register(Registry r) {
        r.cmd("homePageData", HomeCommands::homePageData);
        r.cmd("getShopInfo", HomeCommands::getShopInfo);
        r.cmd("updShop", HomeCommands::updShop);
        r.cmd("updShopLogo", HomeCommands::updShopLogo);
        r.openCmd("forgetMPassword", HomeCommands::forgetMPassword);
        r.cmd("tPassword", HomeCommands::tPassword);
        r.openCmd("setUserInfo", HomeCommands::setUserInfo);
        r.cmd("shopTypeList", req -> list("shopTypeList", table(req, "shopTypes")));
        r.cmd("sApplication", HomeCommands::sApplication);
        r.cmd("notifyList", HomeCommands::notifyList);
        r.cmd("notifyData", HomeCommands::notifyData);
        r.cmd("notifyReadAll", HomeCommands::notifyReadAll);
        r.openCmd("getVersion", HomeCommands::getVersion);
        r.cmd("feedbackInfo", HomeCommands::feedbackInfo);
        r.cmd("getShopImg", HomeCommands::getShopImg);
        r.cmd("upShopImg", HomeCommands::upShopImg);
    }

    // ---- dashboard and shop

    /** The merchant and shop; type 1 while no trade password is set, else 2; today's income. */
    static JsonObject homePageData(Request req) {
        JsonObject m = req.merchant();
        JsonObject shop = MerData.shopOf(m);
        JsonObject reply = Reply.ok("获取成功");
        reply.addProperty("shopId", MerData.text(shop, "shopId"));
        reply.addProperty("shopName", MerData.text(shop, "shopName"));
        reply.addProperty("shopImg", UploadCommands.url(req, MerData.text(shop, "shopImg")));
        reply.addProperty("shopstate", MerData.number(shop, "shopState", 0));
        reply.addProperty("roleType", MerData.number(m, "roleType", 0));
        reply.addProperty("type", MerData.text(m, "tpassword").isEmpty() ? 1 : 2);
        reply.addProperty("name", MerData.text(m, "name"));
        reply.addProperty("realname", MerData.text(shop, "realName"));
        reply.addProperty("idcardnum", MerData.text(shop, "idCardNum"));
        reply.addProperty("telephone", MerData.text(shop, "telephone"));
        reply.addProperty("balance", MerData.text(shop, "balance"));
        if (shop != null) {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            reply.addProperty("todayIncome",
                    StatCommands.text(StatCommands.income(req, today + " 00:00:00", today + " 23:59:59")));
        }
        JsonArray kefu = table(req, "kefuAccounts");
        reply.addProperty("custSerRcToken", kefu.size() == 0 ? "" : MerData.text(kefu.get(0).getAsJsonObject(), "rectoken"));
        return reply;
    }

    /**
     * The shop's details and the order counts of the Mine tab, each the count of the order list
     * tab its entry opens (the consignment counts come from the consignment orders).
     */
    static JsonObject getShopInfo(Request req) {
        JsonObject shop = req.shop();
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"shopName", "shopPhone", "telephone", "shopdesc", "busiRemark"}) {
            bean.addProperty(key, MerData.text(shop, key));
        }
        bean.addProperty("detailAddr", address(req, MerData.text(shop, "townId")) + MerData.text(shop, "detailedAddr"));
        JsonObject type = GoodsCommands.find(table(req, "shopTypes"), "shopTypeId", MerData.text(shop, "shopTypeId"));
        bean.addProperty("shopTypeName", MerData.text(type, "shopTypeName"));
        bean.addProperty("creditcode", MerData.text(shop, "creditCode"));
        bean.addProperty("smallLogoUrl", UploadCommands.url(req, MerData.text(shop, "shopImg")));
        bean.addProperty("shopState", MerData.number(shop, "shopState", 0));
        bean.addProperty("shopCheckState", MerData.number(shop, "shopCheckState", 0));
        JsonArray licenses = new JsonArray();
        if (shop.has("licenses")) {
            for (JsonElement e : shop.getAsJsonArray("licenses")) {
                licenses.add(UploadCommands.url(req, e.getAsString()));
            }
        }
        bean.add("licenses", licenses);
        JsonObject stata = new JsonObject();
        String[] traditionTabs = {"10", "1", "2", "3", "4"};
        for (int i = 0; i < traditionTabs.length; i++) {
            int n = 0;
            for (JsonObject o : OrderCommands.shopRows(req, "orders")) {
                n += OrderCommands.onTraditionTab(o, traditionTabs[i]) ? 1 : 0;
            }
            stata.addProperty("wsc" + (i + 1) + "Num", String.valueOf(n));
        }
        AgtCommands.fillMineCounts(req, stata);
        String[] retailTabs = {"1", "2", "4", "3"};
        for (int i = 0; i < retailTabs.length; i++) {
            int n = 0;
            for (JsonObject o : OrderCommands.shopRows(req, "retailOrders")) {
                n += OrderCommands.onRetailTab(o, retailTabs[i]) ? 1 : 0;
            }
            stata.addProperty("ms" + (i + 1) + "Num", String.valueOf(n));
        }
        JsonObject reply = Reply.ok("获取成功");
        reply.add("shopBean", bean);
        reply.add("stataBean", stata);
        return reply;
    }

    /** Changes the shop's description and business remark; a value not sent stays. */
    static JsonObject updShop(Request req) {
        JsonObject shop = req.shop();
        for (String key : new String[]{"shopdesc", "busiRemark"}) {
            if (req.json().has(key)) {
                shop.addProperty(key, req.str(key).trim());
            }
        }
        return Reply.ok("修改成功");
    }

    static JsonObject updShopLogo(Request req) {
        req.shop().addProperty("shopImg", UploadCommands.stored(req, req.need("shopLogo")));
        return Reply.ok("修改成功");
    }

    // ---- passwords, registration, the shop application

    /** New login password by SMS code, for the account of userPhone. */
    static JsonObject forgetMPassword(Request req) {
        String phone = req.str("userPhone").trim();
        JsonObject m = merchantOf(req.data(), phone);
        if (m == null) {
            throw new Refusal("该手机号未注册");
        }
        String password = plain(req.str("password"));
        if (password.length() < 6) {
            throw new Refusal("密码不能少于6位");
        }
        if (!password.equals(plain(req.str("verifyPassword")))) {
            throw new Refusal("两次输入的密码不一致");
        }
        SmsCommands.check(req, phone, req.str("smsCode"));
        m.addProperty("password", password);
        return Reply.ok("修改成功");
    }

    /** Sets or changes the trade password (6 digits) by an SMS code sent to the merchant's phone. */
    static JsonObject tPassword(Request req) {
        JsonObject m = req.merchant();
        String phone = req.str("userPhone").trim();
        if (merchantOf(req.data(), phone) != m) {
            throw new Refusal("手机号与登录账号不一致");
        }
        String password = plain(req.str("npassword"));
        if (!password.matches("\\d{6}")) {
            throw new Refusal("交易密码须为6位数字");
        }
        if (!password.equals(plain(req.str("cpassword")))) {
            throw new Refusal("两次输入的密码不一致");
        }
        SmsCommands.check(req, phone, req.str("smsCode"));
        m.addProperty("tpassword", password);
        return Reply.ok("设置成功");
    }

    /** Registers a merchant (loginName is the phone) without a shop yet (isNInfo 0). */
    static JsonObject setUserInfo(Request req) {
        String phone = req.str("loginName").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        if (req.data().merchantByPhone(phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        String password = plain(req.str("password"));
        String tpassword = plain(req.str("tpassword"));
        if (password.length() < 6) {
            throw new Refusal("登录密码不能少于6位");
        }
        if (!tpassword.matches("\\d{6}")) {
            throw new Refusal("交易密码须为6位数字");
        }
        SmsCommands.check(req, phone, req.str("smsCode"));
        JsonObject m = new JsonObject();
        String userId = nextId(req.data().merchants(), false, "userId", "");
        m.addProperty("userId", userId);
        m.addProperty("phone", phone);
        m.addProperty("password", password);
        m.addProperty("userSig", "usersig-" + userId);
        m.addProperty("isNInfo", 0);
        m.addProperty("tpassword", tpassword);
        m.addProperty("name", phone);
        m.add("shop", JsonNull.INSTANCE);
        req.data().merchants().add(m);
        return Reply.ok("注册成功");
    }

    /**
     * The application to open a shop: keeps the shop, under review (shopCheckState 0), with the
     * owner's details and the pictures; a rejected shop may apply again and keeps its id.
     */
    static JsonObject sApplication(Request req) {
        JsonObject m = req.merchant();
        JsonObject shop = MerData.shopOf(m);
        if (shop != null && MerData.number(shop, "shopCheckState", 0) != 2) {
            throw new Refusal(MerData.number(shop, "shopCheckState", 0) == 1 ? "店铺已开通" : "店铺正在审核中，请耐心等待");
        }
        String realName = filled(req, "realName", "营业人姓名不能为空");
        String idCardNum = req.str("idCardNum").trim();
        if (!idCardNum.matches("\\d{17}[\\dX]")) {
            throw new Refusal("身份证号信息有误");
        }
        String telephone = req.str("telephone").trim();
        if (!telephone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        String shopName = filled(req, "shopName", "厂家名称不能为空");
        if (GoodsCommands.find(table(req, "shopTypes"), "shopTypeId", req.str("shopTypeId")) == null) {
            throw new Refusal("请选择主营行业");
        }
        if (address(req, req.str("townId")).isEmpty()) {
            throw new Refusal("请选择所在地区");
        }
        String detailedAddr = filled(req, "detailedAddr", "厂家详细地址不能为空");
        String creditCode = req.str("creditCode").trim();
        if (creditCode.length() != 18) {
            throw new Refusal("社会唯一信用码填写有误");
        }
        JsonArray licenses = new JsonArray();
        for (String key : new String[]{"busiLicImg", "shopImgs"}) {
            JsonElement imgs = req.json().get(key);
            if (imgs != null && imgs.isJsonArray()) {
                for (JsonElement e : imgs.getAsJsonArray()) {
                    String url = MerData.text(e.getAsJsonObject(), "img");
                    if (!url.isEmpty()) {
                        licenses.add(UploadCommands.stored(req, url));
                    }
                }
            }
            if (key.equals("busiLicImg") && licenses.size() == 0) {
                throw new Refusal("请上传营业执照");
            }
        }
        SmsCommands.check(req, telephone, req.str("smsCode"));
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("shopId", nextId(req.data().merchants(), true, "shopId", ""));
            shop.addProperty("shopdesc", "");
            shop.addProperty("balance", "0.00");
            m.add("shop", shop);
        }
        shop.addProperty("shopName", shopName);
        shop.addProperty("shopImg", UploadCommands.stored(req, req.str("shoplogo")));
        shop.addProperty("shopPhone", req.str("shopPhone").trim());
        shop.addProperty("shopState", 0);
        shop.addProperty("shopCheckState", 0);
        shop.addProperty("shopTypeId", req.str("shopTypeId"));
        shop.addProperty("townId", req.str("townId"));
        shop.addProperty("detailedAddr", detailedAddr);
        shop.addProperty("creditCode", creditCode);
        shop.addProperty("realName", realName);
        shop.addProperty("idCardNum", idCardNum);
        shop.addProperty("telephone", telephone);
        shop.add("licenses", licenses);
        m.addProperty("isNInfo", 1);
        return Reply.ok("提交成功");
    }

    // ---- notifications, versions, feedback

    /** The merchant's notifications, latest first, a page at a time. */
    static JsonObject notifyList(Request req) {
        List<JsonObject> rows = OrderCommands.sorted(notifications(req), "oaNotifyDate", true);
        JsonArray all = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject row = n.deepCopy();
            row.remove("userId");
            all.add(row);
        }
        JsonObject reply = Reply.ok("获取成功");
        reply.addProperty("totalPage", MerData.totalPage(all));
        reply.add("oaNotifyList", MerData.page(all, req.integer("nowPage", 1)));
        return reply;
    }

    /** Marks the notification notifyId read. */
    static JsonObject notifyData(Request req) {
        String id = req.need("notifyId");
        for (JsonObject n : notifications(req)) {
            if (id.equals(MerData.text(n, "oaNotifyId"))) {
                n.addProperty("readFlag", "1");
                return Reply.ok("已读");
            }
        }
        throw new Refusal("通知不存在");
    }

    static JsonObject notifyReadAll(Request req) {
        for (JsonObject n : notifications(req)) {
            n.addProperty("readFlag", "1");
        }
        return Reply.ok("已全部标记为已读");
    }

    /** The latest version: the one with the highest versionNumber. */
    static JsonObject getVersion(Request req) {
        JsonObject latest = null;
        for (JsonElement e : table(req, "versions")) {
            JsonObject v = e.getAsJsonObject();
            if (latest == null || MerData.number(v, "versionNumber", 0) > MerData.number(latest, "versionNumber", 0)) {
                latest = v;
            }
        }
        if (latest == null) {
            throw new Refusal("暂无版本信息");
        }
        JsonObject reply = Reply.ok("获取成功");
        reply.addProperty("versionNumber", MerData.text(latest, "versionNumber"));
        reply.addProperty("versionName", MerData.text(latest, "versionName"));
        reply.addProperty("updataAddress", UploadCommands.url(req, MerData.text(latest, "updataAddress")));
        return reply;
    }

    static JsonObject feedbackInfo(Request req) {
        String phone = req.str("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        String quest = filled(req, "quest", "请选择问题类型");
        String detail = filled(req, "detail", "请输入问题描述");
        JsonArray imgs = new JsonArray();
        JsonElement sent = req.json().get("imgs");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                imgs.add(UploadCommands.stored(req, e.getAsString()));
            }
        }
        JsonArray feedbacks = table(req, "feedbacks");
        JsonObject row = new JsonObject();
        row.addProperty("id", "fb-" + (feedbacks.size() + 1));
        row.addProperty("userId", MerData.text(req.merchant(), "userId"));
        row.addProperty("phone", phone);
        row.addProperty("quest", quest);
        row.addProperty("detail", detail);
        row.add("imgs", imgs);
        row.addProperty("time", OrderCommands.now());
        feedbacks.add(row);
        return Reply.ok("提交成功");
    }

    // ---- banner ads

    /** The shop's ads by their sequence number; a goods link names its goods item. */
    static JsonObject getShopImg(Request req) {
        List<JsonObject> rows = OrderCommands.shopRows(req, "shopAds");
        rows.sort((a, b) -> Integer.compare(MerData.number(a, "seq", 0), MerData.number(b, "seq", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject ad : rows) {
            JsonObject row = ad.deepCopy();
            row.remove("shopId");
            row.addProperty("img", UploadCommands.url(req, MerData.text(ad, "img")));
            if (MerData.number(ad, "urltype", 0) == 0) {
                JsonObject goods = GoodsCommands.find(table(req, "goods"), "goodsId", MerData.text(ad, "urlvalue"));
                row.addProperty("goodsName", MerData.text(goods, "goodsName"));
            }
            list.add(row);
        }
        return list("shopList", list);
    }

    /** type 0 adds an ad, 1 changes the ad imgId, 2 deletes it. */
    static JsonObject upShopImg(Request req) {
        String shopId = MerData.text(req.shop(), "shopId");
        int type = req.integer("type", -1);
        JsonArray ads = table(req, "shopAds");
        JsonObject ad = null;
        if (type == 1 || type == 2) {
            ad = GoodsCommands.find(ads, "imgId", req.need("imgId"));
            if (ad == null || !shopId.equals(MerData.text(ad, "shopId"))) {
                throw new Refusal("广告不存在");
            }
        } else if (type != 0) {
            throw new Refusal("参数type错误");
        }
        if (type == 2) {
            ads.remove(ad);
            return Reply.ok("删除成功");
        }
        String seq = req.str("seq").trim();
        if (!seq.matches("\\d+")) {
            throw new Refusal("序号须为数字");
        }
        String img = req.str("imgUrl").trim();
        if (img.isEmpty()) {
            throw new Refusal("请上传广告图片");
        }
        int urlType = req.integer("urlType", -1);
        String value = req.str("urlValue").trim();
        if (urlType == 0) {
            JsonObject goods = GoodsCommands.find(table(req, "goods"), "goodsId", value);
            if (goods == null || !shopId.equals(MerData.text(goods, "shopId"))
                    || MerData.number(goods, "state", -1) != GoodsCommands.ON_SHELF) {
                throw new Refusal("请选择链接商品");
            }
        } else if (urlType == 1) {
            if (!value.matches("[1-4]")) {
                throw new Refusal("请选择链接活动");
            }
        } else if (urlType == 2) {
            if (value.isEmpty()) {
                throw new Refusal("公告内容不能为空");
            }
        } else {
            throw new Refusal("参数urlType错误");
        }
        if (ad == null) {
            ad = new JsonObject();
            ad.addProperty("imgId", "ad-" + nextId(ads, false, "imgId", "ad-"));
            ad.addProperty("shopId", shopId);
            ads.add(ad);
        }
        ad.addProperty("img", UploadCommands.stored(req, img));
        ad.addProperty("seq", seq);
        ad.addProperty("urltype", urlType);
        ad.addProperty("urlvalue", value);
        return Reply.ok(type == 0 ? "新增成功" : "修改成功");
    }

    // ---- helpers

    private static JsonArray table(Request req, String key) {
        if (!req.data().root().has(key)) {
            req.data().root().add(key, new JsonArray());
        }
        return req.data().root().getAsJsonArray(key);
    }

    private static JsonObject list(String key, JsonArray rows) {
        JsonObject reply = Reply.ok("获取成功");
        reply.add(key, rows.deepCopy());
        return reply;
    }

    private static List<JsonObject> notifications(Request req) {
        String userId = MerData.text(req.merchant(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(req, "notifications")) {
            if (userId.equals(MerData.text(e.getAsJsonObject(), "userId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The account of phone: its login phone, else the owner's phone its shop was opened with. */
    private static JsonObject merchantOf(MerData data, String phone) {
        JsonObject m = data.merchantByPhone(phone);
        for (int i = 0; m == null && !phone.isEmpty() && i < data.merchants().size(); i++) {
            JsonObject other = data.merchants().get(i).getAsJsonObject();
            if (phone.equals(MerData.text(MerData.shopOf(other), "telephone"))) {
                m = other;
            }
        }
        return m;
    }

    /** "Province city town" of townId, "" when there is no such town. */
    private static String address(Request req, String townId) {
        for (JsonElement p : table(req, "regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject town = GoodsCommands.find(c.getAsJsonObject().getAsJsonArray("towns"), "townId", townId);
                if (town != null) {
                    return MerData.text(p.getAsJsonObject(), "province") + MerData.text(c.getAsJsonObject(), "city")
                            + MerData.text(town, "town");
                }
            }
        }
        return "";
    }

    private static String filled(Request req, String key, String refusal) {
        String value = req.str(key).trim();
        if (value.isEmpty()) {
            throw new Refusal(refusal);
        }
        return value;
    }

    /** The plain text of a Base64 password; "" when it is not Base64. */
    private static String plain(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** One more than the highest number after prefix among the ids under key of rows (or of their shops). */
    private static String nextId(JsonArray rows, boolean ofShops, String key, String prefix) {
        long max = 0;
        for (JsonElement e : rows) {
            JsonObject row = !ofShops ? e.getAsJsonObject() : MerData.shopOf(e.getAsJsonObject());
            String id = MerData.text(row, key);
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d{1,18}")) {
                max = Math.max(max, Long.parseLong(id.substring(prefix.length())));
            }
        }
        return String.valueOf(max + 1);
    }
}
