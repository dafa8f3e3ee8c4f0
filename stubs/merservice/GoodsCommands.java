package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's server (not the real one): the shop's goods of the six sale types
 * (Constants: 0 wholesale, 1 full reduction, 2 full give, 3 flash sale, 4 group, 5 two-person
 * group), in the review states 0 待审核, 1 已上架, 2 已下架, 3 已弃审; the shop's goods categories,
 * the platform types, the units, the regions of the sales areas and the shop's full-reduction
 * activity. A goods row keeps the keys the edit commands send; the replies take the bean shapes.
 */
final class GoodsCommands {

    static final int PENDING = 0;
    static final int ON_SHELF = 1;
    static final int OFF_SHELF = 2;
    static final int REJECTED = 3;
    /** The goods search sends this list type: on-shelf goods of every type. */
    private static final int SEARCH = 8;

    private GoodsCommands() {
    }

    static void register(Registry r) {
        r.cmd("getGoodsListData", GoodsCommands::getGoodsListData);
        r.cmd("wholesaleGoodsDetails", req -> details(req, 0));
        r.cmd("reductionGoodsDetails", req -> details(req, 1));
        r.cmd("deliveryGoodsDetails", req -> details(req, 2));
        r.cmd("limitedGoodsDetails", req -> details(req, 3));
        r.cmd("groupGoodsDetails", req -> details(req, 4, 5));
        r.cmd("editWholesaleGoods", req -> edit(req, 0));
        r.cmd("editReductionGoods", req -> edit(req, 1));
        r.cmd("editDeliveryGoods", req -> edit(req, 2));
        r.cmd("editLimitedGoods", req -> edit(req, 3));
        r.cmd("editGroupGoods", req -> edit(req, 4));
        r.cmd("editTourGoods", req -> edit(req, 5));
        r.cmd("lowframeGood", GoodsCommands::lowframeGood);
        r.cmd("delGood", GoodsCommands::delGood);
        r.cmd("getActList", GoodsCommands::getActList);
        r.cmd("addAct", GoodsCommands::addAct);
        r.cmd("delAct", GoodsCommands::delAct);
        r.cmd("getGoodsTypes", GoodsCommands::getGoodsTypes);
        r.cmd("upGoodsTypes", GoodsCommands::upGoodsTypes);
        r.cmd("getPlatGoodType", req -> list("pfgTypeList", req.data().root().getAsJsonArray("platGoodTypes")));
        r.cmd("getGoodUnitData", req -> list("unitList", req.data().root().getAsJsonArray("goodUnits")));
        r.cmd("getProvinceInfo", GoodsCommands::getProvinceInfo);
        r.cmd("getCityInfo", GoodsCommands::getCityInfo);
        r.cmd("getTownInfo", GoodsCommands::getTownInfo);
    }

    // ---- goods lists and details

    /**
     * One page of the shop's goods of one type (0-5) in one state, newest first; type 8 is the
     * search over on-shelf goods of every type by searchKey in the name.
     */
    static JsonObject getGoodsListData(Request req) {
        String shopId = MerData.text(req.shop(), "shopId");
        int type = req.integer("type", 0);
        if ((type < 0 || type > 5) && type != SEARCH) {
            throw new Refusal("商品类型错误");
        }
        if (type == 3 && AgtCommands.asksConsignment(req)) {
            return AgtCommands.getAgtGoodsListData(req);
        }
        int state = type == SEARCH ? ON_SHELF : req.integer("state", ON_SHELF);
        String goodsTypeId = req.str("goodsTypeId");
        String key = req.str("searchKey").trim();
        JsonArray rows = new JsonArray();
        JsonArray goods = goods(req);
        for (int i = goods.size() - 1; i >= 0; i--) {
            JsonObject g = goods.get(i).getAsJsonObject();
            int t = MerData.number(g, "goodsType", -1);
            if (shopId.equals(MerData.text(g, "shopId")) && (type == SEARCH ? t >= 0 && t <= 5 : t == type)
                    && MerData.number(g, "state", -1) == state
                    && (goodsTypeId.isEmpty() || goodsTypeId.equals(MerData.text(g, "goodsTypeId")))
                    && MerData.text(g, "goodsName").contains(key)) {
                rows.add(listRow(req, g));
            }
        }
        JsonObject reply = Reply.ok("查询成功");
        reply.addProperty("totalPage", MerData.totalPage(rows));
        reply.add("goodsList", MerData.page(rows, req.integer("nowPage", 1)));
        return reply;
    }

    /** A list row: the cover, the starting quantity and price, the times, and the cheapest SKU. */
    private static JsonObject listRow(Request req, JsonObject g) {
        int type = MerData.number(g, "goodsType", 0);
        JsonObject row = new JsonObject();
        row.addProperty("goodsId", MerData.text(g, "goodsId"));
        row.addProperty("goodsName", MerData.text(g, "goodsName"));
        row.addProperty("goodsImg", UploadCommands.url(req, MerData.text(g, "goodsCoverImg")));
        row.addProperty("goodsSales", MerData.text(g, "goodsSales"));
        JsonObject ws = object(g, "wsBean");
        JsonObject act = object(g, "actBean");
        JsonObject go = object(g, "goBean");
        row.addProperty("minimum", type == 0 ? MerData.text(ws, "num1") : MerData.text(g, "minbuynum"));
        row.addProperty("minprice", MerData.text(ws, "price1"));
        row.addProperty("starttime", type == 3 ? MerData.text(act, "startTime") : MerData.text(go, "startTime"));
        row.addProperty("endtime", type == 3 ? MerData.text(act, "endTtime") : MerData.text(go, "endTime"));
        row.addProperty("rates", rates(g));
        row.addProperty("tourNum", MerData.text(go, "goNum"));
        row.addProperty("fullNum", MerData.text(g, "fullNum"));
        row.addProperty("freeNum", MerData.text(g, "freeNum"));
        JsonObject cheapest = null;
        for (JsonElement e : g.getAsJsonArray("skuBean")) {
            JsonObject sku = e.getAsJsonObject();
            if (cheapest == null || money(sku, "curprice").compareTo(money(cheapest, "curprice")) < 0) {
                cheapest = sku;
            }
        }
        row.add("skuBean", cheapest == null ? new JsonObject() : sku(req, cheapest));
        return row;
    }

    /** The detail of one of the shop's goods; types names the goods types this command shows. */
    static JsonObject details(Request req, Integer... types) {
        JsonObject g = ownGoods(req, req.need("goodsId"));
        int type = MerData.number(g, "goodsType", -1);
        if (!Arrays.asList(types).contains(type)) {
            throw new Refusal("商品类型不符");
        }
        return withType(req, detailsOf(req, g), g, type);
    }

    /** The fields every goods detail shares: names, pictures, category, unit, platform types, sales area, SKUs. */
    static JsonObject detailsOf(Request req, JsonObject g) {
        JsonObject reply = Reply.ok("查询成功");
        for (String key : new String[]{"goodsId", "goodsName", "goodsSales"}) {
            reply.addProperty(key, MerData.text(g, key));
        }
        reply.addProperty("state", MerData.number(g, "state", PENDING));
        reply.addProperty("goodsCoverImg", UploadCommands.url(req, MerData.text(g, "goodsCoverImg")));
        reply.addProperty("goodsDesc", UploadCommands.url(req, MerData.text(g, "goodsDesc")));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("goodsImg")) {
            imgs.add(UploadCommands.url(req, e.getAsString()));
        }
        reply.add("goodsImg", imgs);
        JsonObject typeRow = find(req.data().root().getAsJsonArray("goodsTypes"), "goodsTypeId", MerData.text(g, "goodsTypeId"));
        reply.addProperty("typeId", MerData.text(typeRow, "goodsTypeId"));
        reply.addProperty("typeName", MerData.text(typeRow, "goodsTypeName"));
        JsonObject unit = find(req.data().root().getAsJsonArray("goodUnits"), "unitNo", MerData.text(g, "unitNo"));
        reply.addProperty("unitId", MerData.text(unit, "unitNo"));
        reply.addProperty("goodsUnit", MerData.text(unit, "unit"));
        String pfgId2 = MerData.text(g, "pfgtypeId2");
        for (JsonElement e : req.data().root().getAsJsonArray("platGoodTypes")) {
            JsonObject sub = find(e.getAsJsonObject().getAsJsonArray("subTypeList"), "pfgTypeId2", pfgId2);
            if (sub != null) {
                reply.addProperty("pfgId1", MerData.text(e.getAsJsonObject(), "pfgTypeId1"));
                reply.addProperty("pfgName1", MerData.text(e.getAsJsonObject(), "pfgTypeName1"));
                reply.addProperty("pfgId2", pfgId2);
                reply.addProperty("pfgName2", MerData.text(sub, "pfgTypeName2"));
            }
        }
        JsonObject salesArea = new JsonObject();
        for (JsonElement e : g.getAsJsonArray("townId")) {
            JsonObject town = town(req, e.getAsString());
            salesArea.addProperty(e.getAsString(), MerData.text(town, "town"));
        }
        reply.add("salesArea", salesArea);
        JsonArray skus = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skuBean")) {
            skus.add(sku(req, e.getAsJsonObject()));
        }
        reply.add("goodSkuList", skus);
        return reply;
    }

    /** The type's own fields added to the shared ones. */
    private static JsonObject withType(Request req, JsonObject reply, JsonObject g, int type) {
        if (type == 0) {
            reply.add("wsBeans", object(g, "wsBean").deepCopy());
            return reply;
        }
        for (String key : new String[]{"minbuynum", "maxbuynum", "startFreight", "incFreight", "fullNum", "freeNum"}) {
            if (g.has(key)) {
                reply.addProperty(key, MerData.text(g, key));
            }
        }
        if (type == 1) {
            JsonObject act = find(req.data().root().getAsJsonArray("fullActs"), "actId", MerData.text(g, "wsActId"));
            JsonObject wsAct = act == null ? new JsonObject() : act.deepCopy();
            wsAct.remove("shopId");
            wsAct.remove("type");
            wsAct.addProperty("actId", MerData.text(g, "wsActId"));
            reply.add("wsAct", wsAct);
        } else if (type == 3) {
            reply.add("actBean", object(g, "actBean").deepCopy());
        } else if (type >= 4) {
            JsonObject go = object(g, "goBean").deepCopy();
            go.addProperty("rates", rates(g));
            reply.add("goBean", go);
        }
        return reply;
    }

    private static JsonObject sku(Request req, JsonObject stored) {
        JsonObject sku = stored.deepCopy();
        sku.addProperty("goodSkuimgFile", UploadCommands.url(req, MerData.text(stored, "goodSkuimgFile")));
        return sku;
    }

    /** A group's progress: sales over the target quantity, e.g. "0.45"; "0" without a target. */
    private static String rates(JsonObject g) {
        BigDecimal goNum = money(object(g, "goBean"), "goNum");
        if (goNum.signum() <= 0) {
            return "0";
        }
        return money(g, "goodsSales").divide(goNum, 2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- posting and editing

    /**
     * Posts (type 1) or edits (type 2) a goods of the given sale type with the keys the app sends;
     * the goods then waits for review (state 0), an edit keeping its sales and its SKUs' orders.
     */
    static JsonObject edit(Request req, int goodsType) {
        JsonObject shop = req.shop();
        int op = req.integer("type", 0);
        if (op != 1 && op != 2) {
            throw new Refusal("参数type错误");
        }
        JsonObject old = op == 2 ? ownGoods(req, req.need("goodsId")) : null;
        if (old != null && MerData.number(old, "goodsType", -1) != goodsType) {
            throw new Refusal("商品类型不符");
        }
        JsonObject g = new JsonObject();
        g.addProperty("goodsId", old != null ? MerData.text(old, "goodsId") : newId(goods(req), "goodsId", "g-"));
        g.addProperty("shopId", MerData.text(shop, "shopId"));
        g.addProperty("goodsType", goodsType);
        g.addProperty("state", PENDING);
        putCommon(req, g);
        return edit(req, g, old, op, goodsType);
    }

    /** The fields every posted goods has, checked: name, pictures, category, platform type, unit, sales area. */
    static void putCommon(Request req, JsonObject g) {
        JsonObject shop = req.shop();
        g.addProperty("goodsName", required(req, "goodsName", "商品名称不能为空"));
        g.addProperty("goodsCoverImg", UploadCommands.stored(req, required(req, "goodsCoverImg", "请设置商品封面图")));
        g.addProperty("goodsDesc", UploadCommands.stored(req, required(req, "goodsDesc", "请完善商品详情页面")));
        String typeId = req.str("goodsTypeId");
        JsonObject typeRow = find(req.data().root().getAsJsonArray("goodsTypes"), "goodsTypeId", typeId);
        if (typeRow == null || !MerData.text(shop, "shopId").equals(MerData.text(typeRow, "shopId"))) {
            throw new Refusal("商品分类不存在");
        }
        g.addProperty("goodsTypeId", typeId);
        g.addProperty("pfgtypeId2", checked(req, "pfgtypeId2", platTypes2(req), "pfgTypeId2", "平台分类不存在"));
        g.addProperty("unitNo", checked(req, "unitNo", req.data().root().getAsJsonArray("goodUnits"), "unitNo", "计量单位不存在"));
        JsonArray towns = array(req, "townId", "请选择商品销售区域");
        for (JsonElement e : towns) {
            if (town(req, e.getAsString()) == null) {
                throw new Refusal("销售区域不存在");
            }
        }
        g.add("townId", towns);
        JsonArray imgs = new JsonArray();
        for (JsonElement e : array(req, "goodsImg", "请添加至少一张商品图片")) {
            imgs.add(UploadCommands.stored(req, e.getAsString()));
        }
        g.add("goodsImg", imgs);
    }

    private static JsonObject edit(Request req, JsonObject g, JsonObject old, int op, int goodsType) {
        JsonObject shop = req.shop();
        g.add("skuBean", skus(req, old));
        g.addProperty("goodsSales", old != null ? MerData.text(old, "goodsSales") : "0");
        if (goodsType == 0) {
            g.add("wsBean", wsBean(req, old, MerData.text(g, "goodsId")));
        } else {
            g.addProperty("startFreight", req.str("startFreight"));
            g.addProperty("incFreight", req.str("incFreight"));
            g.addProperty("minbuynum", req.str("minbuynum"));
        }
        if (goodsType == 1) {
            JsonObject act = find(req.data().root().getAsJsonArray("fullActs"), "actId", req.str("wsActId"));
            if (act == null || !MerData.text(shop, "shopId").equals(MerData.text(act, "shopId"))) {
                throw new Refusal("请先添加满减活动");
            }
            g.addProperty("wsActId", req.str("wsActId"));
        } else if (goodsType == 2) {
            g.addProperty("fullNum", positive(req.str("fullNum"), "请完善活动内容"));
            g.addProperty("freeNum", positive(req.str("freeNum"), "请完善活动内容"));
        } else if (goodsType == 3) {
            JsonObject act = object(req.json(), "actBean").deepCopy();
            period(MerData.text(act, "startTime"), MerData.text(act, "endTtime"));
            g.addProperty("maxbuynum", req.str("maxbuynum"));
            g.add("actBean", act);
        } else if (goodsType >= 4) {
            JsonObject go = object(req.json(), "goBean").deepCopy();
            go.remove("rates");
            if (goodsType == 4) {
                period(MerData.text(go, "startTime"), MerData.text(go, "endTime"));
                positive(MerData.text(go, "goNum"), "请填写目标量");
            }
            g.add("goBean", go);
        }
        JsonArray goods = goods(req);
        if (old != null) {
            goods.remove(old);
        }
        goods.add(g);
        return Reply.ok(op == 1 ? "发布成功，请等待审核" : "修改成功，请等待审核");
    }

    /** The SKUs sent, each with an id; an edited SKU keeps its order and sale counts. */
    private static JsonArray skus(Request req, JsonObject old) {
        JsonArray sent = array(req, "skuBean", "请添加至少一个商品规格");
        JsonArray skus = new JsonArray();
        JsonArray oldSkus = old == null ? new JsonArray() : old.getAsJsonArray("skuBean");
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject();
            JsonObject before = find(oldSkus, "goodSkuId", MerData.text(in, "goodSkuId"));
            JsonObject sku = new JsonObject();
            sku.addProperty("goodSkuId", before != null ? MerData.text(before, "goodSkuId")
                    : newId(allSkus(req, skus), "goodSkuId", "sku-"));
            if (MerData.text(in, "goodSkuvalue1").trim().isEmpty()) {
                throw new Refusal("规格不能为空");
            }
            sku.addProperty("goodSkuvalue1", MerData.text(in, "goodSkuvalue1"));
            sku.addProperty("goodSkunum", positive(MerData.text(in, "goodSkunum"), "库存不能为0"));
            sku.addProperty("goodSkuimgFile", UploadCommands.stored(req, MerData.text(in, "goodSkuimgFile")));
            for (String key : new String[]{"origprice", "curprice", "costprice", "limitprice"}) {
                sku.addProperty(key, MerData.text(in, key));
            }
            sku.addProperty("orderNum", before != null ? MerData.text(before, "orderNum") : "0");
            sku.addProperty("saleNum", before != null ? MerData.text(before, "saleNum") : "0");
            skus.add(sku);
        }
        return skus;
    }

    /** The wholesale tiers: the first is needed, and the start quantities rise tier by tier. */
    private static JsonObject wsBean(Request req, JsonObject old, String goodsId) {
        JsonObject ws = object(req.json(), "wsBean");
        JsonObject out = new JsonObject();
        String oldId = MerData.text(object(old, "wsBean"), "wsId");
        out.addProperty("wsId", !oldId.isEmpty() ? oldId : "ws-" + goodsId);
        int last = 0;
        for (int i = 1; i <= 3; i++) {
            String num = MerData.text(ws, "num" + i);
            String price = MerData.text(ws, "price" + i);
            if (i > 1 && num.isEmpty()) {
                break;
            }
            int n = Integer.parseInt(positive(num, "批发区间信息不完整"));
            if (n <= last) {
                throw new Refusal("批发区间起步量必须从小到大");
            }
            if (price.isEmpty() || new BigDecimal(price).signum() <= 0) {
                throw new Refusal("批发区间价格不能为0");
            }
            last = n;
            out.addProperty("num" + i, num);
            out.addProperty("price" + i, price);
            out.addProperty("freight" + i, MerData.text(ws, "freight" + i));
        }
        out.addProperty("incFreight", MerData.text(ws, "incFreight"));
        return out;
    }

    // ---- shelf state

    /** Takes an on-shelf goods off the shelf (state 1 → 2). */
    static JsonObject lowframeGood(Request req) {
        JsonObject g = ownGoods(req, req.need("goodsId"));
        if (MerData.number(g, "state", -1) != ON_SHELF) {
            throw new Refusal("只有已上架的商品可以下架");
        }
        g.addProperty("state", OFF_SHELF);
        return Reply.ok("下架成功");
    }

    /** Deletes an off-shelf or rejected goods (a consignment goods: see AgtCommands). */
    static JsonObject delGood(Request req) {
        if (AgtCommands.isAgtGoods(req, req.str("goodsId"))) {
            return AgtCommands.delGood(req);
        }
        JsonObject g = ownGoods(req, req.need("goodsId"));
        int state = MerData.number(g, "state", -1);
        if (state != OFF_SHELF && state != REJECTED) {
            throw new Refusal("上架中或审核中的商品不能删除");
        }
        goods(req).remove(g);
        return Reply.ok("删除成功");
    }

    // ---- the shop's full-reduction activity

    static JsonObject getActList(Request req) {
        String shopId = MerData.text(req.shop(), "shopId");
        int type = req.integer("type", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.data().root().getAsJsonArray("fullActs")) {
            JsonObject act = e.getAsJsonObject();
            if (shopId.equals(MerData.text(act, "shopId")) && MerData.number(act, "type", 0) == type) {
                JsonObject row = act.deepCopy();
                row.remove("shopId");
                row.remove("type");
                rows.add(row);
            }
        }
        JsonObject reply = Reply.ok("查询成功");
        reply.add("actList", MerData.page(rows, req.integer("nowPage", 1)));
        return reply;
    }

    /** Adds the shop's activity (one of a type at a time): 满actFullNum减actReduceNum over a period. */
    static JsonObject addAct(Request req) {
        String shopId = MerData.text(req.shop(), "shopId");
        int type = req.integer("type", 0);
        JsonObject in = object(req.json(), "wsActBean");
        JsonArray acts = req.data().root().getAsJsonArray("fullActs");
        for (JsonElement e : acts) {
            if (shopId.equals(MerData.text(e.getAsJsonObject(), "shopId"))
                    && MerData.number(e.getAsJsonObject(), "type", 0) == type) {
                throw new Refusal("店铺已有满减活动，请先删除后再新建");
            }
        }
        BigDecimal full = amount(MerData.text(in, "actFullNum"));
        BigDecimal reduce = amount(MerData.text(in, "actReduceNum"));
        if (reduce.compareTo(full) >= 0) {
            throw new Refusal("优惠金额必须小于活动金额");
        }
        period(MerData.text(in, "actStartTime"), MerData.text(in, "actEndTime"));
        JsonObject act = new JsonObject();
        act.addProperty("actId", newId(acts, "actId", "act-"));
        act.addProperty("shopId", shopId);
        act.addProperty("type", type);
        act.addProperty("actFullNum", full.toPlainString());
        act.addProperty("actReduceNum", reduce.toPlainString());
        act.addProperty("actStartTime", MerData.text(in, "actStartTime"));
        act.addProperty("actEndTime", MerData.text(in, "actEndTime"));
        act.addProperty("actDes", "满" + full.stripTrailingZeros().toPlainString()
                + "减" + reduce.stripTrailingZeros().toPlainString());
        acts.add(act);
        return Reply.ok("新建成功");
    }

    /** Deletes the shop's activity; its goods stay, their activity shown as ended. */
    static JsonObject delAct(Request req) {
        JsonArray acts = req.data().root().getAsJsonArray("fullActs");
        JsonObject act = find(acts, "actId", req.need("actId"));
        if (act == null || !MerData.text(req.shop(), "shopId").equals(MerData.text(act, "shopId"))) {
            throw new Refusal("活动不存在");
        }
        acts.remove(act);
        return Reply.ok("删除成功");
    }

    // ---- categories, platform types, units, regions

    /** The shop's goods categories by their sequence number. */
    static JsonObject getGoodsTypes(Request req) {
        String shopId = MerData.text(req.shop(), "shopId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data().root().getAsJsonArray("goodsTypes")) {
            if (shopId.equals(MerData.text(e.getAsJsonObject(), "shopId"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("shopId");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(seq(a), seq(b)));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = Reply.ok("查询成功");
        reply.add("goodsTypes", list);
        return reply;
    }

    /**
     * type 1 adds a category (name, seq), 2 renames or renumbers the category id, 3 deletes it
     * together with the goods under it.
     */
    static JsonObject upGoodsTypes(Request req) {
        String shopId = MerData.text(req.shop(), "shopId");
        int type = req.integer("type", 0);
        JsonArray types = req.data().root().getAsJsonArray("goodsTypes");
        String name = req.str("name").trim();
        if (type == 1 || type == 2) {
            if (name.isEmpty()) {
                throw new Refusal("属性名称不能为空");
            }
            for (JsonElement e : types) {
                JsonObject t = e.getAsJsonObject();
                if (shopId.equals(MerData.text(t, "shopId")) && name.equals(MerData.text(t, "goodsTypeName"))
                        && !MerData.text(t, "goodsTypeId").equals(req.str("id"))) {
                    throw new Refusal("该属性名称已存在");
                }
            }
        }
        if (type == 1) {
            JsonObject t = new JsonObject();
            t.addProperty("goodsTypeId", newId(types, "goodsTypeId", "gt-"));
            t.addProperty("shopId", shopId);
            t.addProperty("goodsTypeName", name);
            t.addProperty("goodsTypeSeq", req.str("seq"));
            types.add(t);
            return Reply.ok("添加成功");
        }
        if (type != 2 && type != 3) {
            throw new Refusal("参数type错误");
        }
        JsonObject t = find(types, "goodsTypeId", req.need("id"));
        if (t == null || !shopId.equals(MerData.text(t, "shopId"))) {
            throw new Refusal("商品属性不存在");
        }
        if (type == 2) {
            t.addProperty("goodsTypeName", name);
            t.addProperty("goodsTypeSeq", req.str("seq"));
            return Reply.ok("修改成功");
        }
        types.remove(t);
        JsonArray goods = goods(req);
        for (int i = goods.size() - 1; i >= 0; i--) {
            if (MerData.text(t, "goodsTypeId").equals(MerData.text(goods.get(i).getAsJsonObject(), "goodsTypeId"))) {
                goods.remove(i);
            }
        }
        return Reply.ok("删除成功");
    }

    static JsonObject getProvinceInfo(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : req.data().root().getAsJsonArray("regions")) {
            list.add(without(e.getAsJsonObject(), "cities"));
        }
        return list("provinceList", list);
    }

    static JsonObject getCityInfo(Request req) {
        JsonObject province = find(req.data().root().getAsJsonArray("regions"), "provinceId", req.need("provinceId"));
        if (province == null) {
            throw new Refusal("省份不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : province.getAsJsonArray("cities")) {
            list.add(without(e.getAsJsonObject(), "towns"));
        }
        return list("cityList", list);
    }

    static JsonObject getTownInfo(Request req) {
        String cityId = req.need("cityId");
        for (JsonElement p : req.data().root().getAsJsonArray("regions")) {
            JsonObject city = find(p.getAsJsonObject().getAsJsonArray("cities"), "cityId", cityId);
            if (city != null) {
                return list("townList", city.getAsJsonArray("towns").deepCopy());
            }
        }
        throw new Refusal("城市不存在");
    }

    // ---- helpers

    private static JsonArray goods(Request req) {
        return req.data().root().getAsJsonArray("goods");
    }

    /** The signed-in merchant's goods with this id; refuses any other. */
    private static JsonObject ownGoods(Request req, String goodsId) {
        return ownGoods(req, goods(req), goodsId);
    }

    /** The signed-in merchant's goods with this id in a goods table (goods, agtGoods); refuses any other. */
    static JsonObject ownGoods(Request req, JsonArray goods, String goodsId) {
        JsonObject g = find(goods, "goodsId", goodsId);
        if (g == null || !MerData.text(req.shop(), "shopId").equals(MerData.text(g, "shopId"))) {
            throw new Refusal("商品不存在");
        }
        return g;
    }

    private static JsonObject town(Request req, String townId) {
        for (JsonElement p : req.data().root().getAsJsonArray("regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject town = find(c.getAsJsonObject().getAsJsonArray("towns"), "townId", townId);
                if (town != null) {
                    return town;
                }
            }
        }
        return null;
    }

    private static JsonArray platTypes2(Request req) {
        JsonArray all = new JsonArray();
        for (JsonElement e : req.data().root().getAsJsonArray("platGoodTypes")) {
            all.addAll(e.getAsJsonObject().getAsJsonArray("subTypeList"));
        }
        return all;
    }

    /** Every stored SKU plus the ones being built, for a fresh SKU id. */
    private static JsonArray allSkus(Request req, JsonArray building) {
        JsonArray all = new JsonArray();
        for (JsonElement e : goods(req)) {
            all.addAll(e.getAsJsonObject().getAsJsonArray("skuBean"));
        }
        all.addAll(building);
        return all;
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        if (rows == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : rows) {
            if (value.equals(MerData.text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** prefix plus one more than the highest number among the rows' ids of that prefix. */
    static String newId(JsonArray rows, String key, String prefix) {
        long max = 0;
        for (JsonElement e : rows) {
            String id = MerData.text(e.getAsJsonObject(), key);
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Long.parseLong(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    static JsonObject object(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject without(JsonObject row, String key) {
        JsonObject copy = row.deepCopy();
        copy.remove(key);
        return copy;
    }

    private static JsonObject list(String key, JsonArray rows) {
        JsonObject reply = Reply.ok("查询成功");
        reply.add(key, rows.deepCopy());
        return reply;
    }

    private static String required(Request req, String key, String refusal) {
        String value = req.str(key).trim();
        if (value.isEmpty()) {
            throw new Refusal(refusal);
        }
        return value;
    }

    private static String checked(Request req, String key, JsonArray rows, String rowKey, String refusal) {
        if (find(rows, rowKey, req.str(key)) == null) {
            throw new Refusal(refusal);
        }
        return req.str(key);
    }

    private static JsonArray array(Request req, String key, String refusal) {
        JsonElement e = req.json().get(key);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            throw new Refusal(refusal);
        }
        return e.getAsJsonArray().deepCopy();
    }

    static String positive(String number, String refusal) {
        if (!number.trim().matches("\\d+") || Long.parseLong(number.trim()) <= 0) {
            throw new Refusal(refusal);
        }
        return number.trim();
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            if (value.signum() > 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refusal("请完善活动内容");
    }

    static BigDecimal money(JsonObject row, String key) {
        try {
            return new BigDecimal(MerData.text(row, key).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Both times "yyyy-MM-dd HH:mm:ss", the end after the start. */
    static void period(String start, String end) {
        if (start.isEmpty()) {
            throw new Refusal("开始时间不能为空");
        }
        if (end.isEmpty()) {
            throw new Refusal("结束时间不能为空");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setLenient(false);
        try {
            if (!format.parse(end).after(format.parse(start))) {
                throw new Refusal("结束时间必须晚于开始时间");
            }
        } catch (ParseException e) {
            throw new Refusal("时间格式错误");
        }
    }

    private static long seq(JsonObject type) {
        String seq = MerData.text(type, "goodsTypeSeq").trim();
        return seq.matches("\\d{1,18}") ? Long.parseLong(seq) : Long.MAX_VALUE;
    }
}
