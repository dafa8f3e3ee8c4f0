package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server (not the real one): shipping the shop's orders. The Shipments tab
 * type 1 is the to-ship queue (state 1), type 2 the shipped orders (a deliveryTime), by the date
 * range of their shipping. Transfer warehouses are in "stations" (one per town), the carriers the
 * app offers in "carriers" (name to shipper code; "0" is 厂家自配送), the parcels' traces, newest
 * first, in "expressRecords" by tracking number (the seeded consignment parcels in
 * "agtExpressRecords"). A single order is shipped and tracked the same way when it is a
 * consignment order (AgtCommands).
 */
final class ShipmentCommands {

    private ShipmentCommands() {
    }

    static void register(Registry r) {
        r.cmd("getShippedList", ShipmentCommands::getShippedList);
        r.cmd("shippingArea", ShipmentCommands::shippingArea);
        r.cmd("shippingList", ShipmentCommands::shippingList);
        r.cmd("shippings", ShipmentCommands::shippings);
        r.cmd("giveList", ShipmentCommands::giveList);
        r.cmd("getOrderInfo", ShipmentCommands::getOrderInfo);
        r.cmd("getOrderDelivery", ShipmentCommands::getOrderDelivery);
        r.cmd("upDdelivery", ShipmentCommands::upDdelivery);
        r.cmd("getExpressInfo", ShipmentCommands::getExpressInfo);
    }

    /** The shop's orders of the tab type, in the request's town (recetownId) when it names one. */
    private static List<JsonObject> ofType(Request req, int type) {
        if (type != 1 && type != 2) {
            throw new Refusal("参数type错误");
        }
        String begin = StatCommands.bound(req.str("beginAdtime"), false);
        String end = StatCommands.bound(req.str("endAdtime"), true);
        String town = req.str("recetownId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : OrderCommands.shopRows(req, "orders")) {
            String shipped = MerData.text(o, "deliveryTime");
            boolean in = type == 1 ? MerData.number(o, "state", 0) == 1
                    : !shipped.isEmpty() && (begin.isEmpty() || shipped.compareTo(begin) >= 0)
                    && (end.isEmpty() || shipped.compareTo(end) <= 0);
            if (in && (town.isEmpty() || town.equals(MerData.text(o, "recetownId")))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The shop's orders listed in the request's orderList. */
    private static List<JsonObject> listed(Request req) {
        JsonElement ids = req.json().get("orderList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Refusal("请选择订单");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            rows.add(order(req, id.getAsString(), ""));
        }
        return rows;
    }

    private static String townName(Request req, String townId) {
        for (JsonObject o : OrderCommands.shopRows(req, "orders")) {
            if (townId.equals(MerData.text(o, "recetownId"))) {
                return MerData.text(o, "recetownName");
            }
        }
        return "";
    }

    /**
     * One row per SKU over the rows' items (goodsList[].skuBeans[], or the gifts), counts added:
     * goodsId, goodsname, goodsimg, goodSkuId, value1, num.
     */
    private static JsonArray perSku(List<JsonObject> orders, boolean gifts) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            JsonArray items = o.getAsJsonArray(gifts ? "gifts" : "goodsList");
            for (JsonElement e : items == null ? new JsonArray() : items) {
                JsonObject item = e.getAsJsonObject();
                JsonArray skus = new JsonArray();
                if (gifts) {
                    skus.add(item);
                } else {
                    skus = item.getAsJsonArray("skuBeans");
                }
                for (JsonElement s : skus) {
                    JsonObject sku = s.getAsJsonObject();
                    JsonObject row = rows.computeIfAbsent(MerData.text(sku, "goodSkuId"), k -> {
                        JsonObject r = new JsonObject();
                        r.addProperty("goodsId", MerData.text(item, "goodsId"));
                        r.addProperty("goodsname", MerData.text(item, "goodsname"));
                        r.addProperty("goodsimg", MerData.text(item, "goodsimg"));
                        r.addProperty("goodSkuId", k);
                        r.addProperty("value1", MerData.text(sku, gifts ? "value1" : "goodSkuvalue1"));
                        r.addProperty("num", 0);
                        return r;
                    });
                    row.addProperty("num", MerData.number(row, "num", 0) + MerData.number(sku, gifts ? "num" : "goodsNum", 0));
                }
            }
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    /** The goods of a town (recetownId; all towns when none): townId, townName, goodsList. */
    private static JsonObject townGoods(Request req, JsonArray goodsList) {
        String town = req.str("recetownId");
        JsonObject bean = new JsonObject();
        bean.addProperty("townId", town);
        bean.addProperty("townName", town.isEmpty() ? "全部地区" : townName(req, town));
        bean.add("goodsList", goodsList);
        return bean;
    }

    /** The tab's orders grouped by town (towns in id order), a page of groups. */
    static JsonObject getShippedList(Request req) {
        int type = req.integer("type", 0);
        List<JsonObject> orders = type == 1 ? OrderCommands.sorted(ofType(req, type), "orderAdtime", false)
                : OrderCommands.sorted(ofType(req, type), "deliveryTime", true);
        Map<String, JsonObject> groups = new TreeMap<>();
        for (JsonObject o : orders) {
            JsonObject group = groups.computeIfAbsent(MerData.text(o, "recetownId"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("townId", k);
                g.addProperty("townName", MerData.text(o, "recetownName"));
                g.add("orderBeans", new JsonArray());
                return g;
            });
            group.getAsJsonArray("orderBeans").add(o.deepCopy());
            group.addProperty("num", String.valueOf(group.getAsJsonArray("orderBeans").size()));
        }
        return OrderCommands.page(new ArrayList<>(groups.values()), req.integer("nowPage", 1), "beans");
    }

    /** The towns the tab's orders go to, for the region filter. */
    static JsonObject shippingArea(Request req) {
        Map<String, String> towns = new TreeMap<>();
        for (JsonObject o : ofType(req, req.integer("type", 0))) {
            towns.put(MerData.text(o, "recetownId"), MerData.text(o, "recetownName"));
        }
        JsonArray areas = new JsonArray();
        towns.forEach((id, name) -> {
            JsonObject area = new JsonObject();
            area.addProperty("townId", id);
            area.addProperty("townName", name);
            areas.add(area);
        });
        JsonObject reply = Reply.ok("获取成功");
        reply.add("areaList", areas);
        return reply;
    }

    /** The shipping list: the SKUs and counts of the tab's orders of a town. */
    static JsonObject shippingList(Request req) {
        JsonObject reply = Reply.ok("获取成功");
        reply.add("goodsBean", townGoods(req, perSku(ofType(req, req.integer("type", 0)), false)));
        return reply;
    }

    /** The inventory of a batch: the SKUs and counts of the listed orders. */
    static JsonObject shippings(Request req) {
        JsonObject reply = Reply.ok("获取成功");
        reply.add("goodsList", perSku(listed(req), false));
        return reply;
    }

    /** The gifts of the listed orders (goodsList), else of the tab type's orders of a town (goodsBean). */
    static JsonObject giveList(Request req) {
        JsonObject reply = Reply.ok("获取成功");
        if (req.json().has("orderList")) {
            reply.add("goodsList", perSku(listed(req), true));
        } else if (req.json().has("type")) {
            reply.add("goodsBean", townGoods(req, perSku(ofType(req, req.integer("type", 0)), true)));
        } else {
            reply.add("goodsList", new JsonArray());
        }
        return reply;
    }

    /** The transfer warehouse of a town; empty fields when the town has none. */
    private static void putStation(Request req, String townId, JsonObject into) {
        JsonObject station = new JsonObject();
        for (JsonElement e : req.data().root().getAsJsonArray("stations")) {
            if (townId.equals(MerData.text(e.getAsJsonObject(), "townId"))) {
                station = e.getAsJsonObject();
            }
        }
        into.addProperty("dtownid", MerData.text(station, "townId"));
        for (String key : new String[]{"distid", "daddr", "dname", "dphone"}) {
            into.addProperty(key, MerData.text(station, key));
        }
    }

    /** One order's shipping form: its receiver and the transfer warehouse of its town. */
    static JsonObject getOrderInfo(Request req) {
        JsonObject o = order(req, req.need("id"), "");
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "orderno", "recename", "recephone", "receaddr"}) {
            bean.addProperty(key, MerData.text(o, key));
        }
        bean.addProperty("recetownid", MerData.text(o, "recetownId"));
        putStation(req, MerData.text(o, "recetownId"), bean);
        JsonObject reply = Reply.ok("获取成功");
        reply.add("orderBean", bean);
        return reply;
    }

    /** A batch's shipping form: the listed orders and the transfer warehouse of the town. */
    static JsonObject getOrderDelivery(Request req) {
        JsonArray beans = new JsonArray();
        for (JsonObject o : listed(req)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", MerData.text(o, "id"));
            bean.addProperty("orderno", MerData.text(o, "orderno"));
            bean.addProperty("orderType", 0);
            beans.add(bean);
        }
        JsonObject reply = Reply.ok("获取成功");
        putStation(req, req.str("townId"), reply);
        reply.add("orderBeans", beans);
        return reply;
    }

    /**
     * Ships the listed orders (all must be to ship) under one carrier and tracking number to the
     * receiver or a transfer warehouse (dtype 1); a new tracking number gets its first trace.
     */
    static JsonObject upDdelivery(Request req) {
        List<JsonObject> orders = listed(req);
        String dname = req.str("dname");
        String dno = req.str("dno").trim();
        if (dname.isEmpty()) {
            throw new Refusal("请选择物流公司");
        }
        if (dno.isEmpty()) {
            throw new Refusal("请输入物流单号");
        }
        String code = null;
        for (JsonElement e : req.data().root().getAsJsonArray("carriers")) {
            if (dname.equals(MerData.text(e.getAsJsonObject(), "name"))) {
                code = MerData.text(e.getAsJsonObject(), "code");
            }
        }
        if (code == null) {
            throw new Refusal("不支持的物流公司：" + dname);
        }
        JsonObject delivery = new JsonObject();
        delivery.addProperty("dname", dname);
        delivery.addProperty("dno", dno);
        delivery.addProperty("shipperCode", code);
        delivery.addProperty("dtype", req.integer("dtype", 0));
        delivery.addProperty("dstate", req.str("dstate"));
        delivery.addProperty("fstate", req.integer("fstate", 0));
        for (String key : new String[]{"qname", "qphone", "qaddr", "qtownid", "qistid"}) {
            delivery.addProperty(key, req.str(key));
        }
        if (req.str("qname").isEmpty() || req.str("qphone").isEmpty() || req.str("qaddr").isEmpty()) {
            throw new Refusal("收货信息不完整");
        }
        for (JsonObject o : orders) {
            if (MerData.number(o, "state", 0) != 1) {
                throw new Refusal("订单" + MerData.text(o, "orderno") + "不是待发货状态");
            }
        }
        String now = OrderCommands.now();
        for (JsonObject o : orders) {
            o.addProperty("state", 2);
            o.addProperty("deliveryTime", now);
            o.add("delivery", delivery.deepCopy());
        }
        if (record(req, dno) == null) {
            JsonObject trace = new JsonObject();
            trace.addProperty("state", 0);
            trace.addProperty("acceptTime", now);
            trace.addProperty("acceptStation", req.integer("dtype", 0) == 1 ? "商家已发货，发往中转仓：" + req.str("qname")
                    : "商家已发货，" + dname + "，运单号" + dno);
            JsonObject record = new JsonObject();
            record.addProperty("logisticCode", dno);
            record.addProperty("shipperCode", code);
            record.add("traces", new JsonArray());
            record.getAsJsonArray("traces").add(trace);
            req.data().root().getAsJsonArray("expressRecords").add(record);
        }
        return Reply.ok("发货成功");
    }

    private static JsonObject record(Request req, String dno) {
        JsonObject record = GoodsCommands.find(req.data().root().getAsJsonArray("expressRecords"), "logisticCode", dno);
        return record != null ? record : GoodsCommands.find(req.data().root().getAsJsonArray(AgtCommands.EXPRESS), "logisticCode", dno);
    }

    /** A shop order, else a consignment order (AgtCommands: states 1 待发货 and 2 待收货 as here). */
    private static JsonObject order(Request req, String id, String orderno) {
        JsonObject o = OrderCommands.lookup(req, "orders", id, orderno);
        return o != null ? o : OrderCommands.find(req, AgtCommands.ORDERS, id, orderno);
    }

    /** A shipped order's parcel: tracking number, shipper code and traces, newest first. */
    static JsonObject getExpressInfo(Request req) {
        JsonObject o = order(req, req.str("orderId"), req.str("orderNo"));
        JsonElement delivery = o.get("delivery");
        if (delivery == null) {
            throw new Refusal("该订单暂无物流信息");
        }
        JsonObject record = record(req, MerData.text(delivery.getAsJsonObject(), "dno"));
        JsonObject bean = new JsonObject();
        bean.add("express", record.deepCopy());
        JsonObject reply = Reply.ok("获取成功");
        reply.add("bean", bean);
        return reply;
    }
}
