package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.backend.MarketApi.num;
import static standin.backend.MarketApi.str;
import static standin.backend.Store.money;

/**
 * 交易: positions (已购), open orders (订单), trades (明细), buy orders (bid) and sell orders (ask)
 * matched against the order book, price limits and the five levels.
 * <p>
 * A buy order moves price × seconds from the balance to the frozen money; matched against asks at or
 * below its price it trades at the ask's price, the difference goes back to the balance and the
 * seconds become a position. A sell order needs the seconds available in a position. A cancelled
 * order goes away and gives back its frozen money (or seconds). The seeded book belongs to user "0",
 * the market maker, who has no account.
 */
final class TradeApi {
    private TradeApi() {
    }

    static final String MAKER = "0";
    /** Newest first; ids break ties within a millisecond. */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> o.get("createTime").getAsLong())
            .thenComparing(o -> Long.parseLong(str(o, "id"))).reversed();

    static void register(Backend b) {
        Store s = b.store;
        // the seeded books become the market maker's orders
        for (JsonObject st : s.where("stocks", "id", null)) {
            if (st.has("book")) {
                JsonObject book = st.remove("book").getAsJsonObject();
                for (String side : new String[]{"bid", "ask"}) {
                    for (JsonElement level : book.getAsJsonArray(side)) {
                        JsonArray l = level.getAsJsonArray();
                        s.list("orders").add(order(s, MAKER, str(st, "id"), side, new BigDecimal(l.get(0).getAsString()), l.get(1).getAsInt()));
                    }
                }
            }
        }

        // ---- positions ----
        Backend.Handler positions = r -> positionsPage(s, MarketApi.who(r, true), r.i("start", 0), r.i("limit", 20), r.i("sort", 4));
        b.php("TradeBalance/Already", positions);
        b.rest("GET", "/api/trade/balance", positions);
        b.rest("GET", "/api/trade/balanceV1", positions);
        // one holding: the stock as the trade screens read it, with what the user holds of it
        b.rest("GET", "/api/trade/(\\d+)", r -> MarketApi.searchRow(s, MarketApi.stock(s, r.g(1)), MarketApi.who(r, false)));

        // ---- orders ----
        Backend.Handler open = r -> {
            JsonObject u = MarketApi.who(r, true);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.where("orders", "userId", str(u, "id"))) {
                JsonObject st = MarketApi.stock(s, str(o, "stockId"));
                JsonObject v = new JsonObject();
                v.addProperty("id", str(o, "id"));
                v.addProperty("type", str(o, "type"));
                v.addProperty("stockName", str(st, "name"));
                v.addProperty("stockCode", str(st, "code"));
                v.addProperty("price", str(o, "price"));
                v.addProperty("totalVolume", str(o, "totalVolume"));
                v.addProperty("remainVolume", str(o, "remainVolume"));
                v.add("createTime", o.get("createTime"));
                v.addProperty("collected", MarketApi.followed(s, u, str(st, "id")));
                rows.add(v);
            }
            rows.sort(NEWEST);
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        };
        b.php("TradeBalance/bidOrder", open);
        b.rest("GET", "/api/bidAsk/.*", open);
        b.php("TradeBalance/purchaseOrder", r -> purchaseRows(s, MarketApi.who(r, true)));
        b.php("TradeBalance/Detailed", r -> {
            JsonObject u = MarketApi.who(r, true);
            List<JsonObject> rows = new ArrayList<>(s.where("trades", "userId", str(u, "id")));
            rows.sort(NEWEST);
            JsonArray a = new JsonArray();
            for (JsonElement e : Store.page(rows, r.i("start", 0), r.i("limit", 20))) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.remove("userId");
                t.addProperty("collected", MarketApi.followed(s, u, str(t, "stockId")));
                a.add(t);
            }
            return a;
        });

        // ---- price limits and the five levels ----
        b.rest("GET", "/api/trade/priceLimit", r -> {
            JsonObject st = MarketApi.stock(s, r.need("stockId"));
            JsonObject d = new JsonObject();
            d.addProperty("ceil", MarketApi.ceil(st).toPlainString());
            d.addProperty("floor", MarketApi.floor(st).toPlainString());
            return d;
        });
        b.rest("GET", "/api/bid/top/?(\\d*)", r -> levels(s, r.g(1).isEmpty() ? r.need("stockId") : r.g(1), "bid"));
        b.rest("GET", "/api/ask/top/?(\\d*)", r -> levels(s, r.g(1).isEmpty() ? r.need("stockId") : r.g(1), "ask"));

        // ---- placing and cancelling ----
        b.rest("POST", "/api/bid/?", r -> place(s, r, "bid"));
        b.rest("POST", "/api/ask/?", r -> place(s, r, "ask"));
        b.php("TradeBalance/revokeBidOrder", r -> revoke(s, r, r.need("bid"), "bid"));
        b.php("TradeBalance/revokeAskOrder", r -> revoke(s, r, r.need("bid"), "ask"));
        for (String method : new String[]{"DELETE", "PUT"}) {
            b.rest(method, "/api/bid/?(\\d*)", r -> revoke(s, r, orderId(r), "bid"));
            b.rest(method, "/api/ask/?(\\d*)", r -> revoke(s, r, orderId(r), "ask"));
        }
    }

    private static String orderId(Backend.Req r) {
        if (!r.g(1).isEmpty()) {
            return r.g(1);
        }
        for (String k : new String[]{"id", "bid", "bidId", "askId", "orderId"}) {
            if (r.p(k) != null && !r.p(k).isEmpty()) {
                return r.p(k);
            }
        }
        throw new Backend.Refuse("1", "缺少参数: id");
    }

    // ---- money and the pay password ----

    /** The pay password a request sends (MD5, or the app's sealed form) against the user's. */
    static void checkPayPassword(JsonObject u, String sent) {
        AccountApi.checkPayPassword(u, sent);
    }

    /** Balance to frozen money; refuses when the balance is short. */
    static void freeze(JsonObject u, BigDecimal amount) {
        if (money(u, "balanceAccount").compareTo(amount) < 0) {
            throw new Backend.Refuse("1", "余额不足");
        }
        Store.setMoney(u, "balanceAccount", money(u, "balanceAccount").subtract(amount));
        Store.setMoney(u, "freezeAccount", money(u, "freezeAccount").add(amount));
    }

    static void unfreeze(JsonObject u, BigDecimal amount) {
        Store.setMoney(u, "freezeAccount", money(u, "freezeAccount").subtract(amount));
        Store.setMoney(u, "balanceAccount", money(u, "balanceAccount").add(amount));
    }

    // ---- orders ----

    private static JsonObject order(Store s, String userId, String stockId, String type, BigDecimal price, int seconds) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.newId());
        o.addProperty("userId", userId);
        o.addProperty("stockId", stockId);
        o.addProperty("type", type);
        Store.setMoney(o, "price", price);
        o.addProperty("totalVolume", seconds);
        o.addProperty("remainVolume", seconds);
        o.addProperty("createTime", System.currentTimeMillis());
        return o;
    }

    private static Object place(Store s, Backend.Req r, String type) {
        JsonObject u = MarketApi.who(r, true);
        JsonObject st = MarketApi.stock(s, r.need("stockId"));
        String word = "bid".equals(type) ? "购买" : "转让";
        BigDecimal price;
        int seconds;
        try {
            price = new BigDecimal(r.need("price")).setScale(2, RoundingMode.HALF_UP);
            seconds = Integer.parseInt(r.need("seconds"));
        } catch (NumberFormatException e) {
            throw new Backend.Refuse("1", "请输入正确的" + word + "价格和秒数");
        }
        synchronized (s) {
            if (u.has("locked") && u.get("locked").getAsBoolean()) {
                throw new Backend.Refuse("2000", "账户已冻结");
            }
            if (!"4".equals(str(st, "stage"))) {
                throw new Backend.Refuse("1", "该标的当前不可交易");
            }
            if (seconds <= 0 || price.signum() <= 0) {
                throw new Backend.Refuse("1", word + "价格和秒数须大于0");
            }
            if (price.compareTo(MarketApi.ceil(st)) > 0) {
                throw new Backend.Refuse("1", word + "价格不能高于" + MarketApi.ceil(st) + "元");
            }
            if (price.compareTo(MarketApi.floor(st)) < 0) {
                throw new Backend.Refuse("1", word + "价格不能低于" + MarketApi.floor(st) + "元");
            }
            JsonObject pos = position(s, str(u, "id"), str(st, "id"));
            if ("ask".equals(type) && (pos == null || pos.get("available").getAsInt() < seconds)) {
                throw new Backend.Refuse("1", pos == null ? "您未持有该标的" : "可转让秒数不足");
            }
            checkPayPassword(u, r.need("payPassword"));
            if ("bid".equals(type)) {
                freeze(u, price.multiply(BigDecimal.valueOf(seconds)));
            } else {
                pos.addProperty("available", pos.get("available").getAsInt() - seconds);
            }
            JsonObject o = order(s, str(u, "id"), str(st, "id"), type, price, seconds);
            s.list("orders").add(o);
            match(s, st, o);
            JsonObject d = new JsonObject();
            d.addProperty("id", str(o, "id"));
            d.addProperty("remainVolume", o.get("remainVolume").getAsInt());
            return d;
        }
    }

    /** Trades the new order against the other side's best prices, oldest first at a price. */
    private static void match(Store s, JsonObject st, JsonObject o) {
        boolean bid = "bid".equals(str(o, "type"));
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject x : s.where("orders", "stockId", str(st, "id"))) {
            if (!str(x, "type").equals(str(o, "type")) && !str(x, "userId").equals(str(o, "userId"))) {
                other.add(x);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparing((JsonObject x) -> money(x, "price"));
        other.sort((bid ? byPrice : byPrice.reversed()).thenComparing(x -> x.get("createTime").getAsLong()));
        for (JsonObject x : other) {
            int left = o.get("remainVolume").getAsInt();
            int cmp = money(x, "price").compareTo(money(o, "price"));
            if (left == 0 || (bid ? cmp > 0 : cmp < 0)) {
                break;
            }
            int v = Math.min(left, x.get("remainVolume").getAsInt());
            fill(s, st, bid ? o : x, bid ? x : o, v, money(x, "price"));
        }
    }

    /** One trade of v seconds at the resting order's price. */
    private static void fill(Store s, JsonObject st, JsonObject bid, JsonObject ask, int v, BigDecimal price) {
        BigDecimal value = price.multiply(BigDecimal.valueOf(v));
        JsonObject buyer = s.userById(str(bid, "userId"));
        if (buyer != null) {
            BigDecimal held = money(bid, "price").multiply(BigDecimal.valueOf(v));
            Store.setMoney(buyer, "freezeAccount", money(buyer, "freezeAccount").subtract(held));
            Store.setMoney(buyer, "balanceAccount", money(buyer, "balanceAccount").add(held.subtract(value)));
            JsonObject pos = position(s, str(buyer, "id"), str(st, "id"));
            if (pos == null) {
                pos = new JsonObject();
                pos.addProperty("id", s.newId());
                pos.addProperty("userId", str(buyer, "id"));
                pos.addProperty("stockId", str(st, "id"));
                pos.addProperty("volume", 0);
                pos.addProperty("available", 0);
                Store.setMoney(pos, "costValue", BigDecimal.ZERO);
                pos.addProperty("createTime", System.currentTimeMillis());
                s.list("positions").add(pos);
            }
            pos.addProperty("volume", pos.get("volume").getAsInt() + v);
            pos.addProperty("available", pos.get("available").getAsInt() + v);
            Store.setMoney(pos, "costValue", money(pos, "costValue").add(value));
            trade(s, buyer, st, "1", price, v);
        }
        JsonObject seller = s.userById(str(ask, "userId"));
        if (seller != null) {
            Store.setMoney(seller, "balanceAccount", money(seller, "balanceAccount").add(value));
            JsonObject pos = position(s, str(seller, "id"), str(st, "id"));
            int volume = pos.get("volume").getAsInt();
            BigDecimal cost = money(pos, "costValue").multiply(BigDecimal.valueOf(v)).divide(BigDecimal.valueOf(volume), 2, RoundingMode.HALF_UP);
            pos.addProperty("volume", volume - v);
            Store.setMoney(pos, "costValue", money(pos, "costValue").subtract(cost));
            if (volume - v == 0) {
                s.list("positions").remove(pos);
            }
            trade(s, seller, st, "2", price, v);
        }
        for (JsonObject o : new JsonObject[]{bid, ask}) {
            o.addProperty("remainVolume", o.get("remainVolume").getAsInt() - v);
            if (o.get("remainVolume").getAsInt() == 0) {
                s.list("orders").remove(o);
            }
        }
        Store.setMoney(st, "price", price);
        st.addProperty("cjnum", num(st, "cjnum").intValue() + v);
        JsonObject tick = new JsonObject();
        tick.addProperty("stockId", str(st, "id"));
        tick.addProperty("time", System.currentTimeMillis());
        Store.setMoney(tick, "price", price);
        tick.addProperty("volume", v);
        s.list("ticks").add(tick);
        // 市值 (tradeBalanceAccount, shown by User/finance) of everyone holding it, at the new price
        for (JsonObject holder : s.where("users", "id", null)) {
            if (position(s, str(holder, "id"), str(st, "id")) != null || holder == buyer || holder == seller) {
                BigDecimal worth = BigDecimal.ZERO;
                for (JsonObject p : s.where("positions", "userId", str(holder, "id"))) {
                    worth = worth.add(money(MarketApi.stock(s, str(p, "stockId")), "price").multiply(BigDecimal.valueOf(p.get("volume").getAsInt())));
                }
                Store.setMoney(holder, "tradeBalanceAccount", worth);
            }
        }
    }

    private static void trade(Store s, JsonObject u, JsonObject st, String operation, BigDecimal price, int v) {
        JsonObject t = new JsonObject();
        t.addProperty("id", s.newId());
        t.addProperty("userId", str(u, "id"));
        t.addProperty("stockId", str(st, "id"));
        t.addProperty("operation", operation);
        t.addProperty("stockName", str(st, "name"));
        t.addProperty("stockCode", str(st, "code"));
        Store.setMoney(t, "tradePrice", price);
        t.addProperty("volume", String.valueOf(v));
        Store.setMoney(t, "tradeValue", price.multiply(BigDecimal.valueOf(v)));
        t.addProperty("createTime", System.currentTimeMillis());
        s.list("trades").add(t);
        NewsApi.letter(s, str(u, "id"), "1".equals(operation) ? "购买成交" : "转让成交",
                "您" + ("1".equals(operation) ? "购买" : "转让") + "的" + str(st, "name") + "（" + str(st, "code") + "）成交" + v + "秒，成交价"
                        + price.setScale(2, RoundingMode.HALF_UP) + "元/秒。");
    }

    private static Object revoke(Store s, Backend.Req r, String id, String type) {
        synchronized (s) {
            JsonObject o = s.find("orders", "id", id);
            JsonObject asker = r.userOrNull();
            if (o == null || !type.equals(str(o, "type")) || MAKER.equals(str(o, "userId"))
                    || (asker != null && !str(asker, "id").equals(str(o, "userId")))) {
                throw new Backend.Refuse("1", "订单不存在或已成交");
            }
            JsonObject u = s.userById(str(o, "userId"));
            int left = o.get("remainVolume").getAsInt();
            if ("bid".equals(type)) {
                unfreeze(u, money(o, "price").multiply(BigDecimal.valueOf(left)));
            } else {
                JsonObject pos = position(s, str(u, "id"), str(o, "stockId"));
                pos.addProperty("available", pos.get("available").getAsInt() + left);
            }
            s.list("orders").remove(o);
            return new JsonObject();
        }
    }

    /** Up to five price levels of one side: bids highest first, asks lowest first. */
    private static JsonArray levels(Store s, String stockId, String type) {
        JsonObject st = MarketApi.stock(s, stockId);
        Map<BigDecimal, Long> byPrice = new TreeMap<>("bid".equals(type) ? Comparator.<BigDecimal>reverseOrder() : Comparator.<BigDecimal>naturalOrder());
        for (JsonObject o : s.where("orders", "stockId", stockId)) {
            if (type.equals(str(o, "type"))) {
                byPrice.merge(money(o, "price"), o.get("remainVolume").getAsLong(), Long::sum);
            }
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<BigDecimal, Long> e : byPrice.entrySet()) {
            if (a.size() == 5) {
                break;
            }
            JsonObject l = new JsonObject();
            l.addProperty("order", a.size() + 1);
            l.addProperty("price", e.getKey().toPlainString());
            l.addProperty("volume", e.getValue());
            int cmp = e.getKey().compareTo(money(st, "prevClose"));
            l.addProperty("rise", cmp > 0 ? 2 : cmp == 0 ? 1 : 0);
            a.add(l);
        }
        return a;
    }

    // ---- views ----

    static JsonObject position(Store s, String userId, String stockId) {
        for (JsonObject p : s.where("positions", "userId", userId)) {
            if (str(p, "stockId").equals(stockId)) {
                return p;
            }
        }
        return null;
    }

    /** Sorts 0/1 seconds held (down/up), 2/3 price (down/up), 5 gain up, else gain down. */
    static JsonObject positionsPage(Store s, JsonObject u, int start, int limit, int sort) {
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal cost = BigDecimal.ZERO;
        BigDecimal value = BigDecimal.ZERO;
        for (JsonObject p : s.where("positions", "userId", str(u, "id"))) {
            JsonObject st = MarketApi.stock(s, str(p, "stockId"));
            int volume = p.get("volume").getAsInt();
            BigDecimal pc = money(p, "costValue");
            BigDecimal pv = money(st, "price").multiply(BigDecimal.valueOf(volume));
            cost = cost.add(pc);
            value = value.add(pv);
            JsonObject v = new JsonObject();
            v.addProperty("id", str(p, "id"));
            v.addProperty("stockId", str(st, "id"));
            v.addProperty("stockName", str(st, "name"));
            v.addProperty("stockAvatar", str(st, "avatar"));
            v.addProperty("stockCode", str(st, "code"));
            v.addProperty("available", p.get("available").getAsInt());
            v.addProperty("volume", volume);
            v.addProperty("cost", volume == 0 ? "0.00" : pc.divide(BigDecimal.valueOf(volume), 2, RoundingMode.HALF_UP).toPlainString());
            v.addProperty("price", str(st, "price"));
            v.add("createTime", p.get("createTime"));
            gain(v, pc, pv);
            v.addProperty("meet", false);
            v.addProperty("meetReason", "");
            v.addProperty("meetTtl", 0);
            v.addProperty("stockPercent", MarketApi.percent(st));
            v.addProperty("stockRise", MarketApi.rise(st));
            v.addProperty("stage", Integer.parseInt(str(st, "stage")));
            v.addProperty("type", Integer.parseInt(str(st, "type")));
            rows.add(v);
        }
        Comparator<JsonObject> c;
        switch (sort) {
            case 0:
                c = Comparator.comparing((JsonObject o) -> o.get("volume").getAsInt()).reversed();
                break;
            case 1:
                c = Comparator.comparing((JsonObject o) -> o.get("volume").getAsInt());
                break;
            case 2:
                c = Comparator.comparing((JsonObject o) -> money(o, "price")).reversed();
                break;
            case 3:
                c = Comparator.comparing((JsonObject o) -> money(o, "price"));
                break;
            case 5:
                c = Comparator.comparing((JsonObject o) -> money(o, "percent"));
                break;
            default:
                c = Comparator.comparing((JsonObject o) -> money(o, "percent")).reversed();
        }
        rows.sort(c);
        JsonObject d = new JsonObject();
        d.add("list", Store.page(rows, start, limit));
        Store.setMoney(d, "totalCost", cost);
        Store.setMoney(d, "totalStockValue", value);
        JsonObject g = new JsonObject();
        gain(g, cost, value);
        d.add("totalDelta", g.get("delta"));
        d.add("rise", g.get("rise"));
        return d;
    }

    /** rise 2/1/0 and the signed gain (delta) and its percent of the cost. */
    private static void gain(JsonObject v, BigDecimal cost, BigDecimal value) {
        BigDecimal delta = value.subtract(cost);
        v.addProperty("rise", delta.signum() > 0 ? 2 : delta.signum() == 0 ? 1 : 0);
        v.addProperty("delta", delta.setScale(2, RoundingMode.HALF_UP).toPlainString());
        v.addProperty("percent", cost.signum() == 0 ? "0.00"
                : delta.multiply(BigDecimal.valueOf(100)).divide(cost, 2, RoundingMode.HALF_UP).toPlainString());
    }

    /** The user's 申购 orders, still pending. */
    static JsonArray purchaseRows(Store s, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject p : s.where("purchases", "userId", str(u, "id"))) {
            JsonObject st = MarketApi.stock(s, str(p, "stockId"));
            JsonObject v = new JsonObject();
            v.addProperty("id", str(p, "id"));
            v.addProperty("type", str(st, "type"));
            v.addProperty("stockName", str(st, "name"));
            v.addProperty("stockCode", str(st, "code"));
            v.addProperty("volume", str(p, "volume"));
            v.addProperty("stockPrice", str(p, "stockPrice"));
            v.add("createTime", p.get("createTime"));
            v.addProperty("collected", MarketApi.followed(s, u, str(st, "id")));
            a.add(v);
        }
        return a;
    }
}
