package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's server (not the real one): the shop's orders (table "orders"), its retail
 * pick-up orders ("retailOrders") and its settlement orders ("subOrders"), and refunds.
 * <p>
 * Shop order state: 0 待付款, 1 待发货, 2 待收货 (shipped), 3 申请退款中, 4 已退款, 5 待评价 (received),
 * 6 已完成, 7 已取消, 8 拼团中; rfState "0" refund asked, "1" agreed, "2" rejected (absent: none);
 * refundFrom is the state a rejected refund returns to; accestate 1 = settled (account, accountTime).
 * Retail order state: 0 待付款, 2 待取货, 3 picked up (cmtstate "0" 待评价, "1" 已完成), 4 已退款;
 * rfState as above.
 */
final class OrderCommands {

    private OrderCommands() {
    }

    static void register(Registry r) {
        r.cmd("getOrderList", OrderCommands::getOrderList);
        r.cmd("getOrderDetail", OrderCommands::getOrderDetail);
        r.cmd("updRefund", OrderCommands::updRefund);
        r.cmd("getSellOffOrderList", OrderCommands::getSellOffOrderList);
        r.cmd("getSellOffOrderDetail", OrderCommands::getSellOffOrderDetail);
        r.cmd("getSubOrders", OrderCommands::getSubOrders);
        r.cmd("getSubOrdersDetail", OrderCommands::getSubOrdersDetail);
    }

    /** The time now as the orders keep their times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The signed-in shop's rows of the table key, in stored order. */
    static List<JsonObject> shopRows(Request req, String key) {
        String shopId = MerData.text(req.shop(), "shopId");
        List<JsonObject> rows = new ArrayList<>();
        JsonArray table = req.data().root().getAsJsonArray(key);
        if (table != null) {
            for (JsonElement e : table) {
                if (shopId.equals(MerData.text(e.getAsJsonObject(), "shopId"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** The shop's row of key with this id (when given) or else this orderno; null when none. */
    static JsonObject lookup(Request req, String key, String id, String orderno) {
        for (JsonObject o : shopRows(req, key)) {
            if (!id.isEmpty() ? id.equals(MerData.text(o, "id"))
                    : !orderno.isEmpty() && orderno.equals(MerData.text(o, "orderno"))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject find(Request req, String key, String id, String orderno) {
        JsonObject o = lookup(req, key, id, orderno);
        if (o == null) {
            throw new Refusal("订单不存在");
        }
        return o;
    }

    /** Rows sorted on the text of field, latest first or earliest first. */
    static List<JsonObject> sorted(List<JsonObject> rows, String field, boolean latestFirst) {
        Comparator<JsonObject> byTime = Comparator.comparing(o -> MerData.text(o, field));
        rows.sort(latestFirst ? byTime.reversed() : byTime);
        return rows;
    }

    /** A list reply: page nowPage of rows under listKey, with totalPage. */
    static JsonObject page(List<JsonObject> rows, int nowPage, String listKey) {
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject reply = Reply.ok("获取成功");
        reply.addProperty("totalPage", MerData.totalPage(all));
        reply.add(listKey, MerData.page(all, nowPage));
        return reply;
    }

    static JsonObject detail(JsonObject order) {
        JsonObject reply = Reply.ok("获取成功");
        reply.add("orderBean", order.deepCopy());
        return reply;
    }

    /** Whether a shop order belongs on the OrderTraditionActivity tab that sends type ("" = 全部). */
    static boolean onTraditionTab(JsonObject o, String type) {
        int state = MerData.number(o, "state", 0);
        switch (type) {
            case "":
                return true;
            case "0":
                return state == 0;
            case "10":
                return state == 8;
            case "1":
                return state == 1;
            case "2":
                return state == 2;
            case "3":
                return state == 5;
            case "5":
                return state == 6;
            case "4": // 退款售后: every order whose buyer asked for a refund
                return !MerData.text(o, "rfState").isEmpty();
            default:
                throw new Refusal("参数type错误");
        }
    }

    /** Whether a retail order belongs on the OrderRetailActivity tab that sends type ("" = 全部). */
    static boolean onRetailTab(JsonObject o, String type) {
        int state = MerData.number(o, "state", 0);
        String refund = MerData.text(o, "rfState");
        switch (type) {
            case "":
                return true;
            case "1":
                return state == 0;
            case "2":
                return state == 2 && (refund.isEmpty() || refund.equals("2"));
            case "3":
                return !refund.isEmpty();
            case "4":
                return state == 3 && "0".equals(MerData.text(o, "cmtstate"));
            default:
                throw new Refusal("参数type错误");
        }
    }

    /** The shop's orders of a status tab, latest first; with orderno, those whose number holds it. */
    static JsonObject getOrderList(Request req) {
        String type = req.str("type");
        String number = req.str("orderno").trim().toUpperCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : shopRows(req, "orders")) {
            if (onTraditionTab(o, type) && MerData.text(o, "orderno").toUpperCase(Locale.ROOT).contains(number)) {
                rows.add(o);
            }
        }
        return page(sorted(rows, "orderAdtime", true), req.integer("nowPage", 1), "orderBeans");
    }

    static JsonObject getOrderDetail(Request req) {
        return detail(find(req, "orders", req.str("id"), req.str("orderno")));
    }

    /**
     * Decides a pending refund of a shop or retail order: state 1 agrees (the whole amount goes
     * back), 2 rejects with the reason in remarks (a shop order returns to its state before).
     */
    static JsonObject updRefund(Request req) {
        String id = req.need("orderId");
        boolean retail = false;
        JsonObject o = lookup(req, "orders", id, "");
        if (o == null) {
            o = find(req, "retailOrders", id, "");
            retail = true;
        }
        if (!"0".equals(MerData.text(o, "rfState"))) {
            throw new Refusal("该订单没有待处理的退款申请");
        }
        String remarks = req.str("remarks").trim();
        int decision = req.integer("state", 0);
        if (decision == 1) {
            o.addProperty("rfState", "1");
            o.addProperty("state", 4);
            o.addProperty("refund", MerData.text(o, retail ? "totalprice" : "amount"));
            o.addProperty("refundTime", now());
        } else if (decision == 2) {
            if (remarks.isEmpty() || remarks.equals("0")) {
                throw new Refusal("请填写拒绝退款的理由");
            }
            o.addProperty("rfState", "2");
            if (!retail) {
                o.addProperty("state", MerData.number(o, "refundFrom", 1));
            }
        } else {
            throw new Refusal("参数state错误");
        }
        o.addProperty("advice", remarks);
        return Reply.ok("操作成功");
    }

    static JsonObject getSellOffOrderList(Request req) {
        String type = req.str("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : shopRows(req, "retailOrders")) {
            if (onRetailTab(o, type)) {
                rows.add(o);
            }
        }
        return page(sorted(rows, "orderAdtime", true), req.integer("nowPage", 1), "orderBeans");
    }

    static JsonObject getSellOffOrderDetail(Request req) {
        return detail(find(req, "retailOrders", req.str("id"), req.str("orderno")));
    }

    static JsonObject getSubOrders(Request req) {
        return page(sorted(shopRows(req, "subOrders"), "orderAdtime", true), req.integer("nowPage", 1), "orderBeans");
    }

    static JsonObject getSubOrdersDetail(Request req) {
        return detail(find(req, "subOrders", req.str("id"), req.str("orderno")));
    }
}
