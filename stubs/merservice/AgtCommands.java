/*
 * Serves the merchant's consignment commands over the shared JSON store from req.data().root(),
 * changing its agtGoods, agtOrders, agtComments and agtRetailOrders arrays in place and throwing a
 * Refusal for each rejected request. Nothing here stores order state 8. orderState derives it from
 * a received order once agtState, worked out from the current time against the goods' saleeTime
 * and accteTime, reaches 2, so the lists, badges and closingSale all see the same state. Stock
 * moves through restock when a request is approved or cancelled, and through closingSale, which
 * returns goodsNum minus online and in-store sales and passes the income to StatCommands.settle.
 * Deadlines are compared as strings; ahead accepts only the yyyy-MM-dd HH:mm:ss pattern, whose
 * text order matches time order.
 */
package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's server (not the real one): consignment ("agt") goods, the consignment
 * orders other shops ("agtShops") place for them, those shops' ratings and their retail orders.
 * <p>
 * A consignment goods ("agtGoods") is in review state 0 待审核, 3 已弃审 or 4 consigned. Its gact holds
 * three deadlines: endTtime for the shops' requests, saleeTime for their retail, accteTime for the
 * settlement; by the time now a consigned goods is agtState 0 零售中, 1 结算中 or 2 待处理, and it is
 * finished (status "1", else "0") once 待处理 with no open order. limitStartTime/limitEndTime and the
 * SKUs' limitprice are its limited-time price (limitState 1 until limitEndTime).
 * <p>
 * Consignment order state ("agtOrders"): 9 待审核 (a shop's request), 1 待发货, 2 待收货 (shipped as
 * the shop orders are, see ShipmentCommands), 7 待结算 (received; read as 8 待处理 once its goods'
 * accteTime has passed), 4 待评价 (ended, income settled), 3 已完成 (rated), 5 closed (rejected or
 * cancelled; in no list). An order SKU keeps goodsNum, the consignment price goodsPrice, the retail
 * price curprice and the shop's in-store sales offsales; its online sales are the shop's paid retail
 * orders of it ("agtRetailOrders"). The income of an ended order is what it sold at goodsPrice.
 */
final class AgtCommands {

    static final String GOODS = "agtGoods";
    static final String ORDERS = "agtOrders";
    static final String EXPRESS = "agtExpressRecords";
    private static final String SHOPS = "agtShops";
    private static final String COMMENTS = "agtComments";
    private static final String RETAIL = "agtRetailOrders";

    private static final int CONSIGNED = 4;
    private static final int REQUESTED = 9;
    private static final int TO_SHIP = 1;
    private static final int RECEIVED = 7;
    private static final int TO_HANDLE = 8;
    private static final int TO_RATE = 4;
    private static final int RATED = 3;
    private static final int CLOSED = 5;
    /** The state of each Mine tab badge and the StataBean field it fills. */
    private static final int[] BADGE_STATES = {REQUESTED, TO_SHIP, 2, RECEIVED, TO_HANDLE};
    private static final String[] BADGE_KEYS = {"cstrNum", "wscNum1", "wscNum2", "codNum", "asNum"};

    private AgtCommands() {
    }

    static void register(Registry r) {
        r.cmd("consignmentGoodsDetails", AgtCommands::consignmentGoodsDetails);
        r.cmd("editConsignmentGoods", AgtCommands::editConsignmentGoods);
        r.cmd("actSettings", AgtCommands::actSettings);
        r.cmd("continueSellOff", AgtCommands::continueSellOff);
        r.cmd("getAgtOrderList", req -> orders(req, ""));
        r.cmd("getAgtGoodsList", req -> orders(req, req.need("regoodsId")));
        r.cmd("getAgtOrderDetail", req -> OrderCommands.detail(orderBean(req, order(req, req.str("id"), req.str("orderno")))));
        r.cmd("toExamine", AgtCommands::toExamine);
        r.cmd("cancelOrder", AgtCommands::cancelOrder);
        r.cmd("closingSale", AgtCommands::closingSale);
        r.cmd("toComment", AgtCommands::toComment);
        r.cmd("getRetailSales", AgtCommands::getRetailSales);
        r.cmd("getRetailComment", AgtCommands::getRetailComment);
        r.cmd("getRetailOrders", AgtCommands::getRetailOrders);
    }

    // ---- consignment goods

    /** getAgtGoodsListData sends getGoodsListData with type 3, as the flash-sale lists do, but its state as text. */
    static boolean asksConsignment(Request req) {
        JsonElement state = req.json().get("state");
        return state != null && state.isJsonPrimitive() && state.getAsJsonPrimitive().isString();
    }

    /** One page of the shop's consignment goods in a review state; state 4 by status too when sent. */
    static JsonObject getAgtGoodsListData(Request req) {
        int state = req.integer("state", -1);
        String status = req.str("status");
        JsonArray rows = new JsonArray();
        List<JsonObject> goods = OrderCommands.shopRows(req, GOODS);
        for (int i = goods.size() - 1; i >= 0; i--) {
            JsonObject g = goods.get(i);
            if (state(g) != state || state == CONSIGNED && !status.isEmpty() && !status.equals(status(req, g))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"goodsId", "goodsName", "agtratio"}) {
                row.addProperty(key, MerData.text(g, key));
            }
            row.addProperty("goodsImg", UploadCommands.url(req, MerData.text(g, "goodsCoverImg")));
            int stock = 0;
            for (JsonElement e : g.getAsJsonArray("skuBean")) {
                stock += MerData.number(e.getAsJsonObject(), "goodSkunum", 0);
            }
            int consigned = 0;
            int settled = 0;
            for (JsonObject o : ordersOf(req, g)) {
                int s = orderState(req, o);
                consigned += s == REQUESTED || s == CLOSED ? 0 : count(o, null, "goodsNum");
                settled += s == TO_RATE || s == RATED ? sold(req, o, null) : 0;
            }
            row.addProperty("agtSkuNum", String.valueOf(stock));
            row.addProperty("agtNum", String.valueOf(consigned));
            row.addProperty("agtSales", String.valueOf(settled));
            if (state == CONSIGNED) {
                row.addProperty("agtState", agtState(g));
                row.addProperty("status", status(req, g));
            }
            rows.add(row);
        }
        JsonObject reply = Reply.ok("查询成功");
        reply.addProperty("totalPage", MerData.totalPage(rows));
        reply.add("goodsList", MerData.page(rows, req.integer("nowPage", 1)));
        return reply;
    }

    /** The goods detail with its share ratio, deadlines, limited-time price and each SKU's consigned and sold counts. */
    static JsonObject consignmentGoodsDetails(Request req) {
        JsonObject g = ownGoods(req, req.need("goodsId"));
        JsonObject reply = GoodsCommands.detailsOf(req, g);
        reply.addProperty("agtState", agtState(g));
        reply.addProperty("agtratio", MerData.text(g, "agtratio"));
        reply.addProperty("minbuynum", MerData.text(g, "minbuynum"));
        JsonObject act = GoodsCommands.object(g, "gact").deepCopy();
        boolean limit = limitState(g) == 1;
        act.addProperty("limitState", limit ? 1 : 0);
        act.addProperty("limitStartTime", MerData.text(g, "limitStartTime"));
        act.addProperty("limitEndTime", MerData.text(g, "limitEndTime"));
        reply.add("act", act);
        for (JsonElement e : reply.getAsJsonArray("goodSkuList")) {
            JsonObject sku = e.getAsJsonObject();
            String id = MerData.text(sku, "goodSkuId");
            int ordered = 0;
            int sold = 0;
            for (JsonObject o : ordersOf(req, g)) {
                int s = orderState(req, o);
                ordered += s == REQUESTED || s == CLOSED ? 0 : count(o, id, "goodsNum");
                sold += sold(req, o, id);
            }
            sku.addProperty("orderNum", String.valueOf(ordered));
            sku.addProperty("saleNum", String.valueOf(sold));
            if (limit) {
                sku.addProperty("origprice", MerData.text(sku, "curprice"));
                sku.addProperty("curprice", MerData.text(sku, "limitprice"));
            }
        }
        return reply;
    }

    /**
     * Posts (type 1) or re-applies with (type 2) a consignment goods: the goods fields, the share
     * ratio (0-1, may be left out), the three deadlines in order and ahead, the minimum order and
     * SKUs with a retail price over their consignment price (costprice). It then waits for review.
     */
    static JsonObject editConsignmentGoods(Request req) {
        int op = req.integer("type", 0);
        if (op != 1 && op != 2) {
            throw new Refusal("参数type错误");
        }
        JsonObject old = op == 2 ? ownGoods(req, req.need("goodsId")) : null;
        if (old != null && state(old) == CONSIGNED) {
            throw new Refusal("代销中的商品不能修改");
        }
        JsonArray goods = req.data().root().getAsJsonArray(GOODS);
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", old != null ? MerData.text(old, "goodsId") : GoodsCommands.newId(goods, "goodsId", "ag-"));
        g.addProperty("shopId", MerData.text(req.shop(), "shopId"));
        g.addProperty("state", 0);
        GoodsCommands.putCommon(req, g);
        String ratio = req.str("agtratio").trim();
        if (!ratio.isEmpty() && (!ratio.matches("\\d*\\.?\\d+") || new BigDecimal(ratio).signum() <= 0
                || new BigDecimal(ratio).compareTo(BigDecimal.ONE) >= 0)) {
            throw new Refusal("代销比例分成必须大于0并且小于1");
        }
        g.addProperty("agtratio", ratio);
        JsonObject in = GoodsCommands.object(req.json(), "gactBean");
        JsonObject gact = new JsonObject();
        String actId = MerData.text(GoodsCommands.object(old, "gact"), "actId");
        gact.addProperty("actId", actId.isEmpty() ? "act-" + MerData.text(g, "goodsId") : actId);
        gact.addProperty("endTtime", ahead(MerData.text(in, "endTtime"), "结束时间不能为空"));
        gact.addProperty("saleeTime", ahead(MerData.text(in, "saleeTime"), "销售结束时间不能为空"));
        gact.addProperty("accteTime", ahead(MerData.text(in, "accteTime"), "结算结束时间不能为空"));
        if (MerData.text(gact, "saleeTime").compareTo(MerData.text(gact, "endTtime")) < 0) {
            throw new Refusal("销售结束时间不能早于代销结束时间");
        }
        if (MerData.text(gact, "accteTime").compareTo(MerData.text(gact, "saleeTime")) <= 0) {
            throw new Refusal("结算结束时间必须晚于销售结束时间");
        }
        g.add("gact", gact);
        g.addProperty("minbuynum", GoodsCommands.positive(MerData.text(in, "minbuynum"), "最小起订量不能为空"));
        g.add("skuBean", skus(req, old));
        if (old != null) {
            goods.remove(old);
        }
        goods.add(g);
        return Reply.ok(op == 1 ? "发布成功，请等待审核" : "修改成功，请等待审核");
    }

    /** The SKUs sent, each with an id; an edited SKU keeps its own. */
    private static JsonArray skus(Request req, JsonObject old) {
        JsonElement sent = req.json().get("skuBean");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            throw new Refusal("请添加至少一个商品规格");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : req.data().root().getAsJsonArray(GOODS)) {
            all.addAll(e.getAsJsonObject().getAsJsonArray("skuBean"));
        }
        JsonArray skus = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject before = GoodsCommands.find(old == null ? null : old.getAsJsonArray("skuBean"),
                    "goodSkuId", MerData.text(in, "goodSkuId"));
            if (MerData.text(in, "goodSkuvalue1").trim().isEmpty()) {
                throw new Refusal("规格不能为空");
            }
            JsonObject sku = new JsonObject();
            sku.addProperty("goodSkuId", before != null ? MerData.text(before, "goodSkuId") : GoodsCommands.newId(all, "goodSkuId", "ags-"));
            sku.addProperty("goodSkuvalue1", MerData.text(in, "goodSkuvalue1"));
            sku.addProperty("goodSkunum", GoodsCommands.positive(MerData.text(in, "goodSkunum"), "库存不能为0"));
            sku.addProperty("goodSkuimgFile", UploadCommands.stored(req, MerData.text(in, "goodSkuimgFile")));
            prices(in, sku);
            sku.addProperty("limitprice", "");
            all.add(sku);
            skus.add(sku);
        }
        return skus;
    }

    /** Copies curprice and costprice from in to sku: both set, the consignment price not over the retail price. */
    private static void prices(JsonObject in, JsonObject sku) {
        BigDecimal cur = GoodsCommands.money(in, "curprice");
        BigDecimal cost = GoodsCommands.money(in, "costprice");
        if (cur.signum() <= 0) {
            throw new Refusal("零售价不能为空");
        }
        if (cost.signum() <= 0) {
            throw new Refusal("底价不能为空");
        }
        if (cost.compareTo(cur) > 0) {
            throw new Refusal("底价不能高于零售价");
        }
        sku.addProperty("curprice", MerData.text(in, "curprice"));
        sku.addProperty("costprice", MerData.text(in, "costprice"));
    }

    /** Deletes a consignment goods still in review or rejected. */
    static JsonObject delGood(Request req) {
        JsonObject g = ownGoods(req, req.need("goodsId"));
        if (state(g) == CONSIGNED) {
            throw new Refusal("代销中的商品不能删除");
        }
        req.data().root().getAsJsonArray(GOODS).remove(g);
        return Reply.ok("删除成功");
    }

    static boolean isAgtGoods(Request req, String goodsId) {
        return GoodsCommands.find(req.data().root().getAsJsonArray(GOODS), "goodsId", goodsId) != null;
    }

    /**
     * A limited-time price for a goods while it retails: each SKU's limitprice below its retail
     * price, the period ending by the retail end. It replaces the one before.
     */
    static JsonObject actSettings(Request req) {
        JsonObject g = ownGoods(req, req.need("goodsId"));
        if (state(g) != CONSIGNED || agtState(g) != 0) {
            throw new Refusal("只有零售中的代销商品可以设置限时活动");
        }
        String start = req.str("startTime");
        String end = req.str("endTime");
        GoodsCommands.period(start, end);
        ahead(end, "结束时间不能为空");
        if (end.compareTo(MerData.text(GoodsCommands.object(g, "gact"), "saleeTime")) > 0) {
            throw new Refusal("活动结束时间不能晚于零售结束时间");
        }
        JsonArray sent = req.json().get("skuBean") != null && req.json().get("skuBean").isJsonArray()
                ? req.json().getAsJsonArray("skuBean") : new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skuBean")) {
            JsonObject sku = e.getAsJsonObject();
            BigDecimal price = GoodsCommands.money(GoodsCommands.find(sent, "goodSkuId", MerData.text(sku, "goodSkuId")), "limitprice");
            if (price.signum() <= 0) {
                throw new Refusal("限时抢购价格,不能为空");
            }
            if (price.compareTo(GoodsCommands.money(sku, "curprice")) >= 0) {
                throw new Refusal("限时抢购价格须低于零售价");
            }
        }
        for (JsonElement e : g.getAsJsonArray("skuBean")) {
            JsonObject sku = e.getAsJsonObject();
            sku.addProperty("limitprice", MerData.text(GoodsCommands.find(sent, "goodSkuId", MerData.text(sku, "goodSkuId")), "limitprice"));
        }
        g.addProperty("limitStartTime", start);
        g.addProperty("limitEndTime", end);
        return Reply.ok("设置成功");
    }

    /**
     * Lets a goods whose settlement has ended (待处理) retail again until a new saleeTime and settle
     * until a new accteTime, at the SKU prices sent; its received orders are 待结算 again.
     */
    static JsonObject continueSellOff(Request req) {
        JsonObject g = ownGoods(req, MerData.text(GoodsCommands.object(req.json(), "goodsBean"), "goodsId"));
        if (state(g) != CONSIGNED || agtState(g) != 2) {
            throw new Refusal("只有待处理的代销商品可以继续代销");
        }
        JsonObject in = GoodsCommands.object(req.json(), "goodsActBean");
        JsonObject gact = GoodsCommands.object(g, "gact");
        if (!MerData.text(gact, "actId").equals(MerData.text(in, "actId"))) {
            throw new Refusal("代销活动不存在");
        }
        String salee = ahead(MerData.text(in, "saleeTime"), "请选择零售结束时间");
        String accte = ahead(MerData.text(in, "accteTime"), "请选择结算结束时间");
        if (accte.compareTo(salee) <= 0) {
            throw new Refusal("结算结束时间必须晚于零售结束时间");
        }
        JsonElement sent = req.json().get("skuBeans");
        JsonArray prices = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skuBean")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            prices(GoodsCommands.find(sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : null,
                    "goodSkuId", MerData.text(sku, "goodSkuId")), price);
            prices.add(price);
        }
        for (int i = 0; i < prices.size(); i++) {
            JsonObject sku = g.getAsJsonArray("skuBean").get(i).getAsJsonObject();
            sku.addProperty("curprice", MerData.text(prices.get(i).getAsJsonObject(), "curprice"));
            sku.addProperty("costprice", MerData.text(prices.get(i).getAsJsonObject(), "costprice"));
        }
        gact.addProperty("saleeTime", salee);
        gact.addProperty("accteTime", accte);
        return Reply.ok("设置成功");
    }

    // ---- consignment orders

    /** The consignment orders (of goodsId when given) on the tab type ("" = 全部), latest first. */
    static JsonObject orders(Request req, String goodsId) {
        String type = req.str("type");
        if (!type.isEmpty() && !type.matches("[1234789]")) {
            throw new Refusal("参数type错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : OrderCommands.shopRows(req, ORDERS)) {
            int state = orderState(req, o);
            if (state != CLOSED && (type.isEmpty() || type.equals(String.valueOf(state)))
                    && (goodsId.isEmpty() || goodsId.equals(MerData.text(o, "goodsId")))) {
                rows.add(orderBean(req, o));
            }
        }
        return OrderCommands.page(OrderCommands.sorted(rows, "orderAdtime", true), req.integer("nowPage", 1), "orderBeans");
    }

    /** Approves (checkState 0: the stock goes to the shop's order) or rejects (1) a shop's request. */
    static JsonObject toExamine(Request req) {
        JsonObject o = order(req, req.need("orderId"), "");
        if (orderState(req, o) != REQUESTED) {
            throw new Refusal("该代销申请已处理");
        }
        int check = req.integer("checkState", -1);
        if (check == 0) {
            JsonObject g = ownGoods(req, MerData.text(o, "goodsId"));
            for (JsonElement e : o.getAsJsonArray("skuBeans")) {
                JsonObject sku = goodsSku(g, e.getAsJsonObject());
                if (MerData.number(sku, "goodSkunum", 0) < MerData.number(e.getAsJsonObject(), "goodsNum", 0)) {
                    throw new Refusal("库存不足：" + MerData.text(sku, "goodSkuvalue1"));
                }
            }
            restock(g, o, -1);
            o.addProperty("state", TO_SHIP);
        } else if (check == 1) {
            o.addProperty("state", CLOSED);
        } else {
            throw new Refusal("参数checkState错误");
        }
        return Reply.ok("操作成功");
    }

    /** Cancels an approved order not yet shipped; its stock comes back. */
    static JsonObject cancelOrder(Request req) {
        JsonObject o = order(req, req.need("orderId"), "");
        if (orderState(req, o) != TO_SHIP) {
            throw new Refusal("只有待发货的代销订单可以取消");
        }
        restock(ownGoods(req, MerData.text(o, "goodsId")), o, 1);
        o.addProperty("state", CLOSED);
        return Reply.ok("操作成功");
    }

    /** Ends a consignment whose settlement time is over: its income is settled and the unsold stock comes back. */
    static JsonObject closingSale(Request req) {
        JsonObject o = order(req, req.need("orderId"), "");
        int state = orderState(req, o);
        if (state != TO_HANDLE) {
            throw new Refusal(state == RECEIVED ? "代销结算尚未结束" : "该订单不能结束代销");
        }
        JsonObject g = ownGoods(req, MerData.text(o, "goodsId"));
        BigDecimal account = BigDecimal.ZERO;
        for (JsonElement e : o.getAsJsonArray("skuBeans")) {
            JsonObject sku = e.getAsJsonObject();
            int sold = sold(req, o, MerData.text(sku, "goodSkuId"));
            account = account.add(GoodsCommands.money(sku, "goodsPrice").multiply(BigDecimal.valueOf(sold)));
            JsonObject stock = goodsSku(g, sku);
            stock.addProperty("goodSkunum", String.valueOf(MerData.number(stock, "goodSkunum", 0)
                    + MerData.number(sku, "goodsNum", 0) - sold));
        }
        o.addProperty("account", account.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("accountTime", OrderCommands.now());
        o.addProperty("state", TO_RATE);
        JsonObject shop = consigner(req, MerData.text(o, "reshopId"));
        StatCommands.settle(req, MerData.text(o, "orderno"), account,
                MerData.text(shop, "shopName"), UploadCommands.url(req, MerData.text(shop, "logo")));
        return Reply.ok("操作成功");
    }

    /** Rates the shop of an ended order: text, stars (1-5) for sales and for integrity, pictures. */
    static JsonObject toComment(Request req) {
        JsonObject o = order(req, req.need("orderId"), "");
        if (orderState(req, o) != TO_RATE) {
            throw new Refusal("该订单不能评价");
        }
        if (!req.str("reshopId").equals(MerData.text(o, "reshopId")) || !req.str("goodsId").equals(MerData.text(o, "goodsId"))) {
            throw new Refusal("订单信息不符");
        }
        String desc = req.str("desc").trim();
        if (desc.isEmpty()) {
            throw new Refusal("请填写评价内容");
        }
        int star = req.integer("star", 0);
        int integrity = req.integer("integrity", 0);
        if (star < 1 || star > 5 || integrity < 1 || integrity > 5) {
            throw new Refusal("请为店铺评分");
        }
        JsonObject shop = req.shop();
        JsonObject c = new JsonObject();
        c.addProperty("reshopId", MerData.text(o, "reshopId"));
        c.addProperty("goodsId", MerData.text(o, "goodsId"));
        c.addProperty("orderId", MerData.text(o, "id"));
        c.addProperty("memberName", MerData.text(shop, "shopName"));
        c.addProperty("memberImg", MerData.text(shop, "shopImg"));
        c.addProperty("appGoodsText", desc);
        c.addProperty("star", String.valueOf(star));
        c.addProperty("integrity", String.valueOf(integrity));
        JsonArray imgs = new JsonArray();
        JsonElement sent = req.json().get("imgList");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            imgs.add(UploadCommands.stored(req, e.getAsString()));
        }
        c.add("imgList", imgs);
        c.addProperty("time", OrderCommands.now());
        req.data().root().getAsJsonArray(COMMENTS).add(c);
        o.addProperty("state", RATED);
        return Reply.ok("评价成功");
    }

    /** The Mine tab's consignment badges (StataBean: cstrNum, wscNum1, wscNum2, codNum, asNum), as the tabs count. */
    static void fillMineCounts(Request req, JsonObject stata) {
        for (int i = 0; i < BADGE_STATES.length; i++) {
            int n = 0;
            for (JsonObject o : OrderCommands.shopRows(req, ORDERS)) {
                n += orderState(req, o) == BADGE_STATES[i] ? 1 : 0;
            }
            stata.addProperty(BADGE_KEYS[i], String.valueOf(n));
        }
    }

    // ---- the consigning shops

    /**
     * A consigning shop: its card, the goods and deadlines of the order reId (when sent), its
     * ratings and every consignment order it has of this merchant.
     */
    static JsonObject getRetailSales(Request req) {
        JsonObject shop = consigner(req, req.need("reshopId"));
        JsonObject card = new JsonObject();
        for (String key : new String[]{"shopId", "shopName", "shopPhone", "detailAddr"}) {
            card.addProperty(key, MerData.text(shop, key));
        }
        card.addProperty("bigLogoUrl", UploadCommands.url(req, MerData.text(shop, "logo")));
        card.add("licenses", urls(req, shop.getAsJsonArray("licenses")));
        JsonObject bean = new JsonObject();
        JsonObject act = new JsonObject();
        JsonArray goods = new JsonArray();
        if (!req.str("reId").isEmpty()) {
            JsonObject o = order(req, req.str("reId"), "");
            if (!MerData.text(o, "reshopId").equals(MerData.text(shop, "shopId"))) {
                throw new Refusal("订单不存在");
            }
            JsonObject gact = GoodsCommands.object(ownGoods(req, MerData.text(o, "goodsId")), "gact");
            for (String key : new String[]{"endTtime", "saleeTime", "accteTime"}) {
                act.addProperty(key, MerData.text(gact, key));
            }
            goods.add(salesRow(req, o));
        }
        bean.add("actBean", act);
        bean.add("goodsList", goods);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : OrderCommands.shopRows(req, ORDERS)) {
            if (MerData.text(o, "reshopId").equals(MerData.text(shop, "shopId")) && orderState(req, o) != CLOSED) {
                orders.add(o);
            }
        }
        JsonArray beansOrder = new JsonArray();
        for (JsonObject o : OrderCommands.sorted(orders, "orderAdtime", true)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", MerData.text(o, "id"));
            row.add("goodsList", new JsonArray());
            row.getAsJsonArray("goodsList").add(salesRow(req, o));
            beansOrder.add(row);
        }
        JsonObject reply = Reply.ok("查询成功");
        reply.add("shopBean", card);
        reply.add("bean", bean);
        reply.add("appGoodsManger", ratings(req, MerData.text(shop, "shopId")));
        reply.add("beansOrder", beansOrder);
        return reply;
    }

    /** The shop's past consignment ratings, newest first; regoodsId, also sent, does not narrow them. */
    static JsonObject getRetailComment(Request req) {
        JsonObject reply = Reply.ok("查询成功");
        reply.add("appGoodsManger", ratings(req, MerData.text(consigner(req, req.need("reshopId")), "shopId")));
        return reply;
    }

    /** The shop's retail orders of the goods regoodsId (of the consignment order reId when sent), newest first. */
    static JsonObject getRetailOrders(Request req) {
        String shopId = MerData.text(consigner(req, req.need("reshopId")), "shopId");
        JsonObject g = ownGoods(req, req.need("regoodsId"));
        String reId = req.str("reId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data().root().getAsJsonArray(RETAIL)) {
            JsonObject r = e.getAsJsonObject();
            if (shopId.equals(MerData.text(r, "reshopId")) && MerData.text(g, "goodsId").equals(MerData.text(r, "goodsId"))
                    && (reId.isEmpty() || reId.equals(MerData.text(r, "agtOrderId")))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "orderno", "cmtstate", "rfState", "orderAdtime"}) {
                    row.addProperty(key, MerData.text(r, key));
                }
                row.addProperty("state", MerData.number(r, "state", 0));
                row.addProperty("limitState", MerData.number(r, "limitState", 1));
                BigDecimal total = BigDecimal.ZERO;
                JsonObject item = goodsRow(req, g);
                JsonArray skus = new JsonArray();
                for (JsonElement s : r.getAsJsonArray("skuBeans")) {
                    JsonObject sku = s.getAsJsonObject().deepCopy();
                    sku.addProperty("goodSkuvalue1", MerData.text(goodsSku(g, sku), "goodSkuvalue1"));
                    total = total.add(GoodsCommands.money(sku, "goodsPrice").multiply(GoodsCommands.money(sku, "goodsNum")));
                    skus.add(sku);
                }
                item.add("skuBeans", skus);
                row.add("goodsList", new JsonArray());
                row.getAsJsonArray("goodsList").add(item);
                row.addProperty("totalprice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
                rows.add(row);
            }
        }
        JsonArray list = new JsonArray();
        OrderCommands.sorted(rows, "orderAdtime", true).forEach(list::add);
        JsonObject reply = Reply.ok("查询成功");
        reply.add("orderBeans", list);
        return reply;
    }

    // ---- helpers

    private static int state(JsonObject g) {
        return MerData.number(g, "state", 0);
    }

    /** 0 零售中 before saleeTime, 1 结算中 before accteTime, 2 待处理 after. */
    static int agtState(JsonObject g) {
        String now = OrderCommands.now();
        JsonObject gact = GoodsCommands.object(g, "gact");
        if (now.compareTo(MerData.text(gact, "saleeTime")) < 0) {
            return 0;
        }
        return now.compareTo(MerData.text(gact, "accteTime")) < 0 ? 1 : 2;
    }

    private static int limitState(JsonObject g) {
        return OrderCommands.now().compareTo(MerData.text(g, "limitEndTime")) < 0 ? 1 : 0;
    }

    /** "1" once a consigned goods is 待处理 with no order open (to review, ship, receive or settle). */
    private static String status(Request req, JsonObject g) {
        if (state(g) != CONSIGNED) {
            return "";
        }
        if (agtState(g) != 2) {
            return "0";
        }
        for (JsonObject o : ordersOf(req, g)) {
            int s = orderState(req, o);
            if (s != TO_RATE && s != RATED && s != CLOSED) {
                return "0";
            }
        }
        return "1";
    }

    private static int orderState(Request req, JsonObject o) {
        int state = MerData.number(o, "state", 0);
        if (state == RECEIVED && agtState(ownGoods(req, MerData.text(o, "goodsId"))) == 2) {
            return TO_HANDLE;
        }
        return state;
    }

    private static JsonObject ownGoods(Request req, String goodsId) {
        return GoodsCommands.ownGoods(req, req.data().root().getAsJsonArray(GOODS), goodsId);
    }

    private static JsonObject order(Request req, String id, String orderno) {
        return OrderCommands.find(req, ORDERS, id, orderno);
    }

    private static List<JsonObject> ordersOf(Request req, JsonObject g) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : OrderCommands.shopRows(req, ORDERS)) {
            if (MerData.text(g, "goodsId").equals(MerData.text(o, "goodsId"))) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static JsonObject consigner(Request req, String shopId) {
        JsonObject shop = GoodsCommands.find(req.data().root().getAsJsonArray(SHOPS), "shopId", shopId);
        if (shop == null) {
            throw new Refusal("店铺不存在");
        }
        return shop;
    }

    /** The goods SKU an order SKU is of. */
    private static JsonObject goodsSku(JsonObject g, JsonObject orderSku) {
        JsonObject sku = GoodsCommands.find(g.getAsJsonArray("skuBean"), "goodSkuId", MerData.text(orderSku, "goodSkuId"));
        if (sku == null) {
            throw new Refusal("商品规格不存在");
        }
        return sku;
    }

    /** Adds sign times each order SKU's quantity to the goods stock. */
    private static void restock(JsonObject g, JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("skuBeans")) {
            JsonObject sku = goodsSku(g, e.getAsJsonObject());
            sku.addProperty("goodSkunum", String.valueOf(MerData.number(sku, "goodSkunum", 0)
                    + sign * MerData.number(e.getAsJsonObject(), "goodsNum", 0)));
        }
    }

    /** The sum of key over the order's SKUs, or over the one with goodSkuId skuId. */
    private static int count(JsonObject o, String skuId, String key) {
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("skuBeans")) {
            if (skuId == null || skuId.equals(MerData.text(e.getAsJsonObject(), "goodSkuId"))) {
                n += MerData.number(e.getAsJsonObject(), key, 0);
            }
        }
        return n;
    }

    /** What the shop sold online (paid, not refunded retail orders) of the order's SKU skuId (null: all). */
    private static int online(Request req, JsonObject o, String skuId) {
        int n = 0;
        for (JsonElement e : req.data().root().getAsJsonArray(RETAIL)) {
            JsonObject r = e.getAsJsonObject();
            int state = MerData.number(r, "state", 0);
            if (MerData.text(o, "id").equals(MerData.text(r, "agtOrderId")) && (state == 2 || state == 3)
                    && !"1".equals(MerData.text(r, "rfState"))) {
                n += count(r, skuId, "goodsNum");
            }
        }
        return n;
    }

    private static int sold(Request req, JsonObject o, String skuId) {
        return online(req, o, skuId) + count(o, skuId, "offsales");
    }

    /** The goods fields of an order's goods row. */
    private static JsonObject goodsRow(Request req, JsonObject g) {
        JsonObject row = new JsonObject();
        row.addProperty("goodsId", MerData.text(g, "goodsId"));
        row.addProperty("goodsname", MerData.text(g, "goodsName"));
        row.addProperty("goodsimg", UploadCommands.url(req, MerData.text(g, "goodsCoverImg")));
        row.addProperty("agtratio", MerData.text(g, "agtratio"));
        return row;
    }

    /** The order as the app reads it: state, the shop, the receiver, times, income, and its goods with per-SKU sales. */
    private static JsonObject orderBean(Request req, JsonObject o) {
        JsonObject g = ownGoods(req, MerData.text(o, "goodsId"));
        JsonObject shop = consigner(req, MerData.text(o, "reshopId"));
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "orderno", "recename", "recephone", "receaddr", "leaveMag",
                "orderAdtime", "deliveryTime", "trtime", "account", "accountTime"}) {
            bean.addProperty(key, MerData.text(o, key));
        }
        bean.addProperty("state", orderState(req, o));
        bean.addProperty("status", status(req, g));
        bean.addProperty("shopid", MerData.text(shop, "shopId"));
        bean.addProperty("shopname", MerData.text(shop, "shopName"));
        bean.addProperty("shoplogo", UploadCommands.url(req, MerData.text(shop, "logo")));
        bean.addProperty("shopaddr", MerData.text(shop, "detailAddr"));
        bean.addProperty("nickName", MerData.text(shop, "nickName"));
        JsonObject item = goodsRow(req, g);
        item.addProperty("acctetime", MerData.text(GoodsCommands.object(g, "gact"), "accteTime"));
        JsonArray skus = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("skuBeans")) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            String id = MerData.text(sku, "goodSkuId");
            int online = online(req, o, id);
            int offline = count(o, id, "offsales");
            sku.addProperty("onsales", String.valueOf(online));
            sku.addProperty("offsales", String.valueOf(offline));
            sku.addProperty("surplusNum", String.valueOf(count(o, id, "goodsNum") - online - offline));
            skus.add(sku);
        }
        item.add("skuBeans", skus);
        bean.add("goodsList", new JsonArray());
        bean.getAsJsonArray("goodsList").add(item);
        return bean;
    }

    /** An order's goods for the shop card: num consigned, sales sold. */
    private static JsonObject salesRow(Request req, JsonObject o) {
        JsonObject row = goodsRow(req, ownGoods(req, MerData.text(o, "goodsId")));
        row.addProperty("num", String.valueOf(count(o, null, "goodsNum")));
        row.addProperty("sales", String.valueOf(sold(req, o, null)));
        return row;
    }

    private static JsonArray ratings(Request req, String shopId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data().root().getAsJsonArray(COMMENTS)) {
            if (shopId.equals(MerData.text(e.getAsJsonObject(), "reshopId"))) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"appGoodsText", "memberName", "star", "integrity", "time"}) {
                    row.addProperty(key, MerData.text(c, key));
                }
                row.addProperty("memberImg", UploadCommands.url(req, MerData.text(c, "memberImg")));
                row.add("imgList", urls(req, c.getAsJsonArray("imgList")));
                rows.add(row);
            }
        }
        JsonArray list = new JsonArray();
        OrderCommands.sorted(rows, "time", true).forEach(list::add);
        return list;
    }

    private static JsonArray urls(Request req, JsonArray stored) {
        JsonArray urls = new JsonArray();
        for (JsonElement e : stored == null ? new JsonArray() : stored) {
            urls.add(UploadCommands.url(req, e.getAsString()));
        }
        return urls;
    }

    /** A time "yyyy-MM-dd HH:mm:ss" that lies ahead; missing is the refusal when it was not picked. */
    private static String ahead(String time, String missing) {
        if (time.isEmpty()) {
            throw new Refusal(missing);
        }
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            throw new Refusal("时间格式错误");
        }
        if (time.compareTo(OrderCommands.now()) <= 0) {
            throw new Refusal("所选时间须晚于当前时间");
        }
        return time;
    }
}
