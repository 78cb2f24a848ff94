package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static standin.backend.Store.money;

/**
 * 行情: the market list and its tabs, search, hot lists, follows, banners, stock detail (native and
 * web pages), the day line and 申购 (subscription to a stock in stage 2).
 * <p>
 * A stock's stage: "0" 待申购, "2" 申购中, "3" 已锁定, "4" 交易中 (only stage 4 trades). Its rise, as
 * the app reads it everywhere: 2 up, 1 flat, 0 down against the previous close.
 */
final class MarketApi {
    private MarketApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // seeded countdowns are relative to the start
        long now = System.currentTimeMillis();
        for (JsonObject st : s.where("stocks", "id", null)) {
            if (st.has("stageEndsIn")) {
                st.addProperty("stageEnd", now + st.remove("stageEndsIn").getAsLong());
            }
        }

        // ---- lists ----
        Backend.Handler marketList = r -> {
            JsonObject u = who(r, false);
            int type = r.i("type", 9);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.where("stocks", "id", null)) {
                if (type == 9 || String.valueOf(type).equals(str(st, "classify"))) {
                    rows.add(st);
                }
            }
            sort(rows, r.i("sort", 3));
            return rows(s, Store.page(rows, r.i("start", 0), r.i("limit", 20)), u);
        };
        b.php("Market/marketList", marketList);
        b.rest("GET", "/api/stock/stocks/v2", marketList);
        // the tabs of the market screen (the app only checks the status)
        b.php("Market/marketClassify", r -> s.list("marketClassify"));
        b.php("Market/hotList", r -> {
            List<JsonObject> rows = trading(s);
            rows.sort(Comparator.comparing((JsonObject o) -> num(o, "cjnum")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject st : rows.subList(0, Math.min(5, rows.size()))) {
                JsonObject o = brief(st);
                o.addProperty("avatar", str(st, "avatar"));
                o.addProperty("status", rise(st));
                o.addProperty("risefallCountNum", (rise(st) == 0 ? "-" : "") + percent(st));
                a.add(o);
            }
            return a;
        });
        // 先知预测: what is still to come (待申购, 申购中)
        b.php("Market/sjmmList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.where("stocks", "id", null)) {
                if ("0".equals(str(st, "stage")) || "2".equals(str(st, "stage"))) {
                    rows.add(st);
                }
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : Store.page(rows, r.i("start", 0), r.i("limit", 20))) {
                JsonObject o = brief(e.getAsJsonObject());
                o.addProperty("avatar", str(e.getAsJsonObject(), "avatar"));
                a.add(o);
            }
            return a;
        });
        // 已上架 and 待上架 (the old quotes tabs)
        b.rest("GET", "/api/stock/dealingListV1", r -> {
            List<JsonObject> rows = trading(s);
            sort(rows, r.i("sort", 3));
            JsonArray a = new JsonArray();
            for (JsonElement e : Store.page(rows, r.i("start", 0), r.i("limit", 20))) {
                JsonObject st = e.getAsJsonObject();
                JsonObject o = brief(st);
                o.addProperty("avatar", str(st, "avatar"));
                o.addProperty("stage", str(st, "stage"));
                o.addProperty("risefallCount", percent(st));
                o.addProperty("status", rise(st));
                a.add(o);
            }
            return a;
        });
        b.rest("GET", "/api/stock/deaListV1", r -> {
            JsonObject u = who(r, false);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.where("stocks", "id", null)) {
                if ("0".equals(str(st, "stage")) || "2".equals(str(st, "stage"))) {
                    JsonObject o = brief(st);
                    o.addProperty("avatar", str(st, "avatar"));
                    o.addProperty("countdownTime", countdown(st));
                    o.addProperty("collected", followed(s, u, str(st, "id")));
                    o.addProperty("status", rise(st));
                    rows.add(o);
                }
            }
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        });

        // ---- search ----
        Backend.Handler search = r -> {
            JsonObject u = who(r, false);
            String key = r.p("keyword", "").trim().toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            if (key.isEmpty()) {
                return a;
            }
            for (JsonObject st : s.where("stocks", "id", null)) {
                if (str(st, "name").toLowerCase(Locale.ROOT).contains(key) || str(st, "code").contains(key)) {
                    JsonObject o = searchRow(s, st, u);
                    // the trade screens look a stock up by its code and take the first hit
                    if (str(st, "code").equals(key)) {
                        JsonArray first = new JsonArray();
                        first.add(o);
                        first.addAll(a);
                        a = first;
                    } else {
                        a.add(o);
                    }
                }
            }
            return a;
        };
        b.php("stock/search", search);
        b.rest("GET", "/api/stock/search", search);
        b.rest("POST", "/api/stock/search", search);
        Backend.Handler hot = r -> {
            List<JsonObject> rows = trading(s);
            rows.sort(Comparator.comparing((JsonObject o) -> num(o, "cjnum")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject st : rows.subList(0, Math.min(8, rows.size()))) {
                a.add(brief(st));
            }
            return a;
        };
        b.php("stock/hot", hot);
        b.rest("GET", "/api/stock/hot", hot);
        b.rest("POST", "/api/stock/hot", hot);
        // what the user holds, to sell
        b.rest("GET", "/api/stock/mine/search", r -> {
            JsonObject u = who(r, true);
            String key = r.p("keyword", "").trim().toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject pos : s.where("positions", "userId", str(u, "id"))) {
                JsonObject st = stock(s, str(pos, "stockId"));
                if (st.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key) || str(st, "code").contains(key)) {
                    JsonObject o = searchRow(s, st, u);
                    o.remove("risefallCount");
                    o.remove("cjnum");
                    o.remove("zdstatus");
                    o.remove("collected");
                    a.add(o);
                }
            }
            return a;
        });

        // ---- follows ----
        b.php("Stock/stockCollect", r -> {
            JsonObject st = stock(s, r.need("sid"));
            follow(s, who(r, true), str(st, "id"), r.p("status", "1"));
            return new JsonObject();
        });
        // also used for films, whose ids are not stocks
        b.rest("POST", "/api/stock/stockCollect", r -> {
            follow(s, who(r, true), r.need("stockId"), r.p("status", "1"));
            return new JsonObject();
        });
        Backend.Handler follows = r -> {
            JsonObject u = r.groups.isEmpty() ? who(r, true) : s.userById(r.g(1));
            if (u == null) {
                throw new Backend.Refuse("401", "请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.where("follows", "userId", str(u, "id"))) {
                JsonObject st = s.find("stocks", "id", str(f, "stockId"));
                if (st != null) {
                    rows.add(st);
                }
            }
            sort(rows, r.i("sort", 3));
            return rows(s, Store.page(rows, r.i("start", 0), r.i("limit", 20)), u);
        };
        b.php("User/stocks", follows);
        b.rest("GET", "/api/user/(\\d+)/collectList", follows);

        // ---- banners ----
        Backend.Handler banners = r -> {
            JsonArray a = new JsonArray();
            List<JsonObject> rows = s.where("banners", "position", r.p("position", "110"));
            for (JsonElement e : Store.page(rows, r.i("start", 0), r.i("limit", 10))) {
                JsonObject bn = e.getAsJsonObject();
                JsonObject st = stock(s, str(bn, "stockId"));
                JsonObject o = brief(st);
                o.remove("id");
                o.addProperty("stockId", str(st, "id"));
                o.addProperty("banner", str(bn, "banner"));
                o.addProperty("stage", str(st, "stage"));
                o.addProperty("type", str(st, "type"));
                o.addProperty("stockStatus", "4".equals(str(st, "stage")) ? String.valueOf(rise(st)) : "");
                o.addProperty("risefallCount", percent(st));
                o.addProperty("risefallCountNum", delta(st));
                o.addProperty("countStartTime", countdown(st));
                o.addProperty("countdownTime", countdown(st));
                a.add(o);
            }
            return a;
        };
        b.php("Banner/getBannerByPosition", banners);
        b.rest("GET", "/api/banner/getBannerByPosition", banners);
        b.rest("POST", "/api/banner/getBannerByPosition", banners);

        // ---- detail ----
        b.rest("GET", "/api/stock/(\\d+)", r -> detail(s, stock(s, r.g(1)), who(r, false)));
        // 分时线: the previous close at the start, then every trade since
        b.rest("GET", "/api/stock/history/?(\\d*)", r -> {
            JsonObject st = stock(s, r.g(1).isEmpty() ? r.need("stockId") : r.g(1));
            long from = r.p("startTime", "").matches("\\d+") ? Long.parseLong(r.p("startTime")) * 1000L : 0;
            JsonArray a = new JsonArray();
            a.add(point(from / 1000, money(st, "prevClose"), money(st, "prevClose")));
            for (JsonObject t : s.where("ticks", "stockId", str(st, "id"))) {
                if (t.get("time").getAsLong() >= from) {
                    BigDecimal p = money(t, "price");
                    a.add(point(t.get("time").getAsLong() / 1000, p, p));
                }
            }
            a.add(point(System.currentTimeMillis() / 1000, money(st, "price"), money(st, "price")));
            return a;
        });
        // web pages of a stock: business/type/1 buy, /type/2 sell, details/details the detail page
        b.php("Details/business", r -> {
            JsonObject st = stock(s, r.need("stock_id"));
            return NewsApi.page(("2".equals(r.p("type")) ? "转让 " : "购买 ") + str(st, "name"), stockHtml(st));
        });
        b.php("details/details", r -> {
            JsonObject st = stock(s, r.need("id"));
            return NewsApi.page(str(st, "name"), stockHtml(st) + "<p>" + str(st, "personTips") + "</p>");
        });
        b.php("Details/kline", r -> {
            JsonObject st = stock(s, r.p("id", r.p("stock_id", r.p("stockId"))));
            return NewsApi.page(str(st, "name") + " K线", stockHtml(st));
        });
        // the sale-detail page of the buy and sell screens and the 发现 page (web URL /dist/...html?id=<stock id>)
        b.rest("GET", "/dist/saleDetail\\.html", r -> {
            JsonObject st = stock(s, r.need("id"));
            return NewsApi.page(str(st, "name"), stockHtml(st));
        });
        b.rest("GET", "/dist/faxian\\.html", r -> {
            JsonObject st = stock(s, r.need("id"));
            return NewsApi.page("发现 " + str(st, "name"), stockHtml(st) + "<p>" + NewsApi.esc(str(st, "personTips")) + "</p>");
        });
        // 邀请好友: the page carries the inviter's phone
        b.php("Details/code", r -> NewsApi.page("邀请好友",
                "<p>邀请码：" + NewsApi.esc(r.p("id", "")) + "</p><p>注册时填写邀请码，双方各得奖励。</p>"));

        // ---- 申购 ----
        b.rest("GET", "/api/purchase/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.where("stocks", "stage", "2")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(str(st, "id")));
                o.addProperty("stockName", str(st, "name"));
                o.addProperty("stockCode", str(st, "code"));
                o.addProperty("stockPrice", str(st, "price"));
                o.addProperty("stockPhoto", str(st, "avatar"));
                o.addProperty("countdownTime", countdown(st));
                rows.add(o);
            }
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        });
        b.rest("POST", "/api/purchase/Initiated", r -> {
            JsonObject u = who(r, true);
            JsonObject st = stock(s, r.need("stockId"));
            int seconds = r.i("timeSeconds", 0);
            synchronized (s) {
                if (!"2".equals(str(st, "stage"))) {
                    throw new Backend.Refuse("1", "该标的当前不在申购期");
                }
                if (seconds <= 0) {
                    throw new Backend.Refuse("1", "申购秒数不能为0");
                }
                if (seconds > num(st, "purchaseNum").intValue() - num(st, "purchased").intValue()) {
                    throw new Backend.Refuse("1", "申购数量超过剩余可申购数量");
                }
                AccountApi.checkPayPassword(u, r.need("payPassword"));
                BigDecimal price = money(st, "price");
                TradeApi.freeze(u, price.multiply(BigDecimal.valueOf(seconds)));
                JsonObject p = new JsonObject();
                p.addProperty("id", s.newId());
                p.addProperty("userId", str(u, "id"));
                p.addProperty("stockId", str(st, "id"));
                p.addProperty("type", "purchase");
                p.addProperty("volume", String.valueOf(seconds));
                Store.setMoney(p, "stockPrice", price);
                p.addProperty("createTime", System.currentTimeMillis());
                s.list("purchases").add(p);
                st.addProperty("purchased", num(st, "purchased").intValue() + seconds);
                NewsApi.letter(s, str(u, "id"), "申购已提交",
                        "您申购" + str(st, "name") + " " + seconds + "秒，冻结资金" + price.multiply(BigDecimal.valueOf(seconds)).setScale(2, RoundingMode.HALF_UP) + "元。");
                JsonObject d = new JsonObject();
                d.addProperty("id", str(p, "id"));
                return d;
            }
        });
        Backend.Handler myPurchases = r -> TradeApi.purchaseRows(s, who(r, true));
        b.rest("GET", "/api/purchase/myList", myPurchases);
        b.rest("PUT", "/api/purchase/revokePurchaseOrder", r -> {
            JsonObject u = who(r, true);
            synchronized (s) {
                JsonObject p = s.find("purchases", "id", r.need("purchaseOrderId"));
                if (p == null || !str(p, "userId").equals(str(u, "id"))) {
                    throw new Backend.Refuse("1", "申购订单不存在");
                }
                BigDecimal amount = money(p, "stockPrice").multiply(num(p, "volume"));
                TradeApi.unfreeze(u, amount);
                JsonObject st = stock(s, str(p, "stockId"));
                st.addProperty("purchased", num(st, "purchased").intValue() - num(p, "volume").intValue());
                s.list("purchases").remove(p);
                return new JsonObject();
            }
        });
    }

    // ---- the stock and its numbers ----

    static JsonObject stock(Store s, String id) {
        JsonObject st = id == null ? null : s.find("stocks", "id", id);
        if (st == null) {
            throw new Backend.Refuse("1", "标的不存在");
        }
        return st;
    }

    /** The request's user: its token, uid/userid, else the "id" parameter (the app sends the user id so). */
    static JsonObject who(Backend.Req r, boolean required) {
        JsonObject u = r.userOrNull();
        if (u == null && r.p("id") != null) {
            u = r.store.userById(r.p("id"));
        }
        if (u == null && required) {
            throw new Backend.Refuse("401", "请先登录");
        }
        return u;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static BigDecimal num(JsonObject o, String key) {
        return money(o, key);
    }

    static List<JsonObject> trading(Store s) {
        return s.where("stocks", "stage", "4");
    }

    /** 2 up, 1 flat, 0 down. */
    static int rise(JsonObject st) {
        return money(st, "price").compareTo(money(st, "prevClose")) > 0 ? 2 : money(st, "price").compareTo(money(st, "prevClose")) == 0 ? 1 : 0;
    }

    /** The change against the previous close, unsigned. */
    static String delta(JsonObject st) {
        return money(st, "price").subtract(money(st, "prevClose")).abs().setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The change in percent, unsigned. */
    static String percent(JsonObject st) {
        return change(st).abs().toPlainString();
    }

    static BigDecimal change(JsonObject st) {
        BigDecimal prev = money(st, "prevClose");
        if (prev.signum() == 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        return money(st, "price").subtract(prev).multiply(BigDecimal.valueOf(100)).divide(prev, 2, RoundingMode.HALF_UP);
    }

    /** Milliseconds left of the stage's countdown. */
    static long countdown(JsonObject st) {
        return st.has("stageEnd") ? Math.max(0, st.get("stageEnd").getAsLong() - System.currentTimeMillis()) : 0;
    }

    /** Price limits: the previous close ±10%. */
    static BigDecimal ceil(JsonObject st) {
        return money(st, "prevClose").multiply(new BigDecimal("1.1")).setScale(2, RoundingMode.FLOOR);
    }

    static BigDecimal floor(JsonObject st) {
        return money(st, "prevClose").multiply(new BigDecimal("0.9")).setScale(2, RoundingMode.CEILING).max(new BigDecimal("0.01"));
    }

    static boolean followed(Store s, JsonObject u, String stockId) {
        if (u == null) {
            return false;
        }
        for (JsonObject f : s.where("follows", "userId", str(u, "id"))) {
            if (str(f, "stockId").equals(stockId)) {
                return true;
            }
        }
        return false;
    }

    static void follow(Store s, JsonObject u, String stockId, String status) {
        synchronized (s) {
            boolean on = followed(s, u, stockId);
            if ("1".equals(status) && !on) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", str(u, "id"));
                f.addProperty("stockId", stockId);
                f.addProperty("createTime", System.currentTimeMillis());
                s.list("follows").add(f);
            } else if (!"1".equals(status)) {
                for (JsonObject f : s.where("follows", "userId", str(u, "id"))) {
                    if (str(f, "stockId").equals(stockId)) {
                        s.list("follows").remove(f);
                    }
                }
            }
        }
    }

    /** 1/2 price, 3/4 change (down/up), 5/6 volume (up/down). */
    static void sort(List<JsonObject> rows, int sort) {
        Comparator<JsonObject> c;
        switch (sort) {
            case 1:
                c = Comparator.comparing((JsonObject o) -> num(o, "price")).reversed();
                break;
            case 2:
                c = Comparator.comparing((JsonObject o) -> num(o, "price"));
                break;
            case 4:
                c = Comparator.comparing(MarketApi::change);
                break;
            case 5:
                c = Comparator.comparing((JsonObject o) -> num(o, "cjnum"));
                break;
            case 6:
                c = Comparator.comparing((JsonObject o) -> num(o, "cjnum")).reversed();
                break;
            default:
                c = Comparator.comparing(MarketApi::change).reversed();
        }
        rows.sort(c);
    }

    // ---- views ----

    static JsonObject brief(JsonObject st) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(st, "id"));
        o.addProperty("name", str(st, "name"));
        o.addProperty("code", str(st, "code"));
        o.addProperty("price", str(st, "price"));
        return o;
    }

    /** Rows of the market and follow lists. */
    static JsonArray rows(Store s, JsonArray stocks, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : stocks) {
            JsonObject st = e.getAsJsonObject();
            JsonObject o = brief(st);
            o.addProperty("avatar", str(st, "avatar"));
            o.addProperty("stage", str(st, "stage"));
            o.addProperty("type", str(st, "type"));
            o.addProperty("status", String.valueOf(rise(st)));
            o.addProperty("risefallCount", percent(st));
            o.addProperty("cjnum", str(st, "cjnum"));
            o.addProperty("collected", followed(s, u, str(st, "id")));
            a.add(o);
        }
        return a;
    }

    /** A search hit; balance is what the user holds of it (0 when the request names no user). */
    static JsonObject searchRow(Store s, JsonObject st, JsonObject u) {
        JsonObject o = brief(st);
        o.addProperty("avatar", str(st, "avatar"));
        o.addProperty("type", str(st, "type"));
        o.addProperty("stage", Integer.parseInt(str(st, "stage")));
        o.addProperty("rise", rise(st));
        o.addProperty("zdstatus", rise(st));
        o.addProperty("delta", delta(st));
        o.addProperty("percent", percent(st));
        o.addProperty("risefallCount", percent(st));
        o.addProperty("cjnum", str(st, "cjnum"));
        JsonObject pos = u == null ? null : TradeApi.position(s, str(u, "id"), str(st, "id"));
        o.addProperty("balance", pos == null ? "0" : str(pos, "available"));
        o.addProperty("collected", followed(s, u, str(st, "id")));
        return o;
    }

    /** The stock's page: what PurchaseActivity and the meeting screens read. */
    static JsonObject detail(Store s, JsonObject st, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(st, "id"));
        o.addProperty("stockName", str(st, "name"));
        o.addProperty("stockCode", str(st, "code"));
        o.addProperty("stockPrice", str(st, "price"));
        o.addProperty("stockAvatar", str(st, "avatar"));
        o.addProperty("type", str(st, "type"));
        o.addProperty("stockStage", Integer.parseInt(str(st, "stage")));
        o.addProperty("countdownTime", countdown(st));
        o.addProperty("stockPurchaseNum", num(st, "purchaseNum").intValue() - num(st, "purchased").intValue());
        long mine = 0;
        if (u != null) {
            for (JsonObject p : s.where("purchases", "userId", str(u, "id"))) {
                if (str(p, "stockId").equals(str(st, "id"))) {
                    mine += num(p, "volume").longValue();
                }
            }
        }
        o.addProperty("myStockOderNum", String.valueOf(mine));
        JsonObject pos = u == null ? null : TradeApi.position(s, str(u, "id"), str(st, "id"));
        o.addProperty("available", pos == null ? 0 : pos.get("available").getAsInt());
        o.addProperty("collect", followed(s, u, str(st, "id")));
        o.addProperty("collectNum", s.where("follows", "stockId", str(st, "id")).size());
        for (String k : new String[]{"personName", "personTips", "personSign", "personOccupation", "transactionsRules", "tags"}) {
            o.addProperty(k, str(st, k));
        }
        // these two are JSON text inside the JSON, as the app parses them again
        o.addProperty("personPhoto", st.has("personPhoto") ? st.get("personPhoto").toString() : "[]");
        o.addProperty("personScope", st.has("personScope") ? st.get("personScope").toString() : "[]");
        return o;
    }

    static JsonObject point(long time, BigDecimal open, BigDecimal close) {
        JsonObject o = new JsonObject();
        o.addProperty("time", String.valueOf(time));
        o.addProperty("open", open.toPlainString());
        o.addProperty("high", open.max(close).toPlainString());
        o.addProperty("low", open.min(close).toPlainString());
        o.addProperty("close", close.toPlainString());
        return o;
    }

    static String stockHtml(JsonObject st) {
        return "<p>" + NewsApi.esc(str(st, "name")) + "（" + str(st, "code") + "）</p><p>现价 " + str(st, "price")
                + " 元/秒，" + (rise(st) == 0 ? "-" : "+") + percent(st) + "%</p><p>" + NewsApi.esc(str(st, "personSign")) + "</p>";
    }
}
