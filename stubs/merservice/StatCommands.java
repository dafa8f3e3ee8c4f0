package merservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's server (not the real one): the statistics, worked out from the stored
 * orders and the shop's account records (table "accountRecords"). A record is the income of a
 * settled order (kind "income") or a withdrawal (kind "withdrawal": type 0 Alipay, 1 bank card,
 * 2 WeChat; state 0 审核中, 1 已到账, 2 已驳回, whose money went back to the balance). Sales are the
 * paid shop orders and retail orders (amount / totalprice), by paytime; refunds by refundTime.
 */
final class StatCommands {

    private StatCommands() {
    }

    static void register(Registry r) {
        r.cmd("orderStat", StatCommands::orderStat);
        r.cmd("goodsStat", req -> goodsStat(req, false));
        r.cmd("exportGoodsStat", req -> goodsStat(req, true));
        r.cmd("acctDetailList", StatCommands::acctDetailList);
    }

    /** The shop's paid orders of both kinds, each with its price under "price". */
    private static List<JsonObject> sales(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (String table : new String[]{"orders", "retailOrders"}) {
            for (JsonObject o : OrderCommands.shopRows(req, table)) {
                if (!MerData.text(o, "paytime").isEmpty()) {
                    JsonObject row = o.deepCopy();
                    row.addProperty("price", MerData.text(o, table.equals("orders") ? "amount" : "totalprice"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Day of month → count, as the chart's list (day, count), days in order. */
    private static JsonArray perDay(Map<Integer, Integer> days) {
        JsonArray list = new JsonArray();
        days.forEach((day, count) -> {
            JsonObject row = new JsonObject();
            row.addProperty("day", day);
            row.addProperty("count", count);
            list.add(row);
        });
        return list;
    }

    /**
     * One month ("yyyy-MM"): mos the sum and count of the orders paid in it, ros the count of the
     * refunds made in it, dosList / dosList1 those orders / refunds per day.
     */
    static JsonObject orderStat(Request req) {
        String month = req.need("month");
        if (!month.matches("\\d{4}-\\d{2}")) {
            throw new Refusal("参数month格式错误");
        }
        BigDecimal sum = BigDecimal.ZERO;
        int paid = 0;
        int refunded = 0;
        Map<Integer, Integer> paidDays = new TreeMap<>();
        Map<Integer, Integer> refundDays = new TreeMap<>();
        for (JsonObject o : sales(req)) {
            String paytime = MerData.text(o, "paytime");
            if (paytime.startsWith(month)) {
                sum = sum.add(GoodsCommands.money(o, "price"));
                paid++;
                paidDays.merge(Integer.parseInt(paytime.substring(8, 10)), 1, Integer::sum);
            }
            String refundTime = MerData.text(o, "refundTime");
            if ("1".equals(MerData.text(o, "rfState")) && refundTime.startsWith(month)) {
                refunded++;
                refundDays.merge(Integer.parseInt(refundTime.substring(8, 10)), 1, Integer::sum);
            }
        }
        JsonObject mos = new JsonObject();
        mos.addProperty("sum", text(sum));
        mos.addProperty("count", String.valueOf(paid));
        JsonObject ros = new JsonObject();
        ros.addProperty("count", String.valueOf(refunded));
        JsonObject reply = Reply.ok("获取成功");
        reply.add("mos", mos);
        reply.add("ros", ros);
        reply.add("dosList", perDay(paidDays));
        reply.add("dosList1", perDay(refundDays));
        return reply;
    }

    /** A time bound as sent ("yyyy-MM-dd" or with the time); a day alone starts or ends the day. */
    static String bound(String time, boolean end) {
        return time.length() == 10 ? time + (end ? " 23:59:59" : " 00:00:00") : time;
    }

    private static boolean within(String time, String start, String end) {
        return (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0);
    }

    private static void checkRange(String start, String end) {
        if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
            throw new Refusal("开始时间不能晚于结束时间");
        }
    }

    /**
     * Goods sales of a period (begintime, endtime) from the paid orders not refunded: a row per
     * SKU sold, value its spec, count the units of the goods, countsku the units of the SKU;
     * best-selling goods first. goodsStat pages the rows, the export answers them all at once.
     */
    static JsonObject goodsStat(Request req, boolean export) {
        String start = bound(req.str("begintime"), false);
        String end = bound(req.str("endtime"), true);
        checkRange(start, end);
        Map<String, Map<String, Integer>> skus = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject o : sales(req)) {
            if ("1".equals(MerData.text(o, "rfState")) || !within(MerData.text(o, "paytime"), start, end)) {
                continue;
            }
            for (JsonElement g : o.getAsJsonArray("goodsList")) {
                JsonObject goods = g.getAsJsonObject();
                String id = MerData.text(goods, "goodsId");
                names.put(id, MerData.text(goods, "goodsname"));
                for (JsonElement s : goods.getAsJsonArray("skuBeans")) {
                    int num = MerData.number(s.getAsJsonObject(), "goodsNum", 0);
                    skus.computeIfAbsent(id, k -> new TreeMap<>())
                            .merge(MerData.text(s.getAsJsonObject(), "goodSkuvalue1"), num, Integer::sum);
                    totals.merge(id, num, Integer::sum);
                }
            }
        }
        List<String> ids = new ArrayList<>(names.keySet());
        ids.sort(Comparator.comparing((String id) -> -totals.get(id)).thenComparing(names::get));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            List<Map.Entry<String, Integer>> specs = new ArrayList<>(skus.get(id).entrySet());
            specs.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            for (Map.Entry<String, Integer> spec : specs) {
                JsonObject row = new JsonObject();
                row.addProperty("goodsname", names.get(id));
                row.addProperty("value", spec.getKey());
                row.addProperty("count", String.valueOf(totals.get(id)));
                row.addProperty("countsku", String.valueOf(spec.getValue()));
                rows.add(row);
            }
        }
        if (export) {
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            JsonObject reply = Reply.ok("获取成功");
            reply.addProperty("totalPage", all.size() == 0 ? 0 : 1);
            reply.add("goodsStataList", all);
            return reply;
        }
        return OrderCommands.page(rows, req.integer("nowPage", 1), "goodsStataList");
    }

    /** Settles an order's income into the shop's account: an income record now, and the balance up by it. */
    static void settle(Request req, String orderNo, BigDecimal amount, String userInfo, String photoUrl) {
        JsonObject shop = req.shop();
        shop.addProperty("balance", text(GoodsCommands.money(shop, "balance").add(amount)));
        record(req, "income", orderNo, amount, OrderCommands.now(), userInfo, photoUrl);
    }

    /** Adds an account record of the shop's (kind "income" or "withdrawal") and returns it for its other fields. */
    static JsonObject record(Request req, String kind, String orderNo, BigDecimal amount, String time,
                             String userInfo, String photoUrl) {
        JsonObject record = new JsonObject();
        record.addProperty("id", "acc-" + UUID.randomUUID().toString().substring(0, 8));
        record.addProperty("shopId", MerData.text(req.shop(), "shopId"));
        record.addProperty("kind", kind);
        record.addProperty("orderNo", orderNo);
        record.addProperty("amount", text(amount));
        record.addProperty("time", time);
        record.addProperty("userInfo", userInfo);
        record.addProperty("photoUrl", photoUrl);
        req.data().root().getAsJsonArray("accountRecords").add(record);
        return record;
    }

    /** The shop's account records that moved money (rejected withdrawals did not), latest first. */
    static List<JsonObject> records(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : OrderCommands.shopRows(req, "accountRecords")) {
            if (!("withdrawal".equals(MerData.text(r, "kind")) && MerData.number(r, "state", 0) == 2)) {
                rows.add(r);
            }
        }
        return OrderCommands.sorted(rows, "time", true);
    }

    /** The income of the shop's records between start and end (full times; "" is open). */
    static BigDecimal income(Request req, String start, String end) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : records(req)) {
            if ("income".equals(MerData.text(r, "kind")) && within(MerData.text(r, "time"), start, end)) {
                sum = sum.add(GoodsCommands.money(r, "amount"));
            }
        }
        return sum;
    }

    /**
     * The statement of a period (startTime, endTime): income and payment (withdrawals) in it, and
     * a page of its records (accDetailList; a withdrawal's amount negative); type "1" lists the
     * income only, "2" the withdrawals only.
     */
    static JsonObject acctDetailList(Request req) {
        String start = bound(req.str("startTime"), false);
        String end = bound(req.str("endTime"), true);
        checkRange(start, end);
        String type = req.str("type");
        if (!type.isEmpty() && !type.equals("1") && !type.equals("2")) {
            throw new Refusal("参数type错误");
        }
        BigDecimal payment = BigDecimal.ZERO;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : records(req)) {
            if (!within(MerData.text(r, "time"), start, end)) {
                continue;
            }
            boolean income = "income".equals(MerData.text(r, "kind"));
            if (!income) {
                payment = payment.add(GoodsCommands.money(r, "amount"));
            }
            if (type.isEmpty() || type.equals(income ? "1" : "2")) {
                JsonObject row = new JsonObject();
                row.addProperty("photoUrl", MerData.text(r, "photoUrl"));
                row.addProperty("userInfo", MerData.text(r, "userInfo"));
                row.addProperty("orderNo", MerData.text(r, "orderNo"));
                row.addProperty("orderTime", MerData.text(r, "time"));
                row.addProperty("amount", (income ? "" : "-") + text(GoodsCommands.money(r, "amount")));
                rows.add(row);
            }
        }
        JsonObject reply = OrderCommands.page(rows, req.integer("nowPage", 1), "accDetailList");
        reply.addProperty("income", text(income(req, start, end)));
        reply.addProperty("payment", text(payment));
        return reply;
    }
}
