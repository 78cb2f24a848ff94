package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static standin.backend.MarketApi.str;
import static standin.backend.Store.money;

/**
 * 积分商城 (Shop/*, JSON bodies from net.HttpUtils, the user named by userid): banners, categories,
 * goods and their specs, orders (by points, or by Alipay / WeChat with or without points), addresses,
 * points and the daily sign-in, and the points pages for the WebView.
 * <p>
 * Goods (seed "shopGoods") carry their specs (skuinfo: rows of items, an item's path is its id) and
 * each spec's own price, points and stock under "skus", keyed as the app builds the SKU id:
 * goods id, then each row's chosen path, joined by "-". An order ("shopOrders") has status 0 已取消,
 * 1 未付款, 2 待发货, 3 已发货, 4 交易完成, 5 交易关闭; points pay at once (2), money waits for the
 * payment, which the payment stand-ins never complete, so such an order stays 1 until cancelled.
 * The user's points are its "score"; every change is logged in "scoreLog" (the 积分明细 page).
 */
final class ShopApi {
    /** Points for one sign-in a day. */
    static final int SIGN_SCORE = 10;

    private ShopApi() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // ---- browsing ----
        b.php("Shop/bannerList", r -> s.list("shopBanners"));
        b.php("Shop/cateList", r -> s.list("shopCates"));
        b.php("Shop/goodsList", r -> {
            String cid = r.p("cid", "-1");
            String name = r.p("name", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : s.where("shopGoods", "id", null)) {
                if (("-1".equals(cid) || cid.equals(str(g, "cid"))) && str(g, "name").contains(name)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "name", "pic", "price", "score"}) {
                        o.addProperty(k, str(g, k));
                    }
                    rows.add(o);
                }
            }
            return Store.page(rows, r.i("start", 0), r.i("limit", 5));
        });
        b.php("Shop/goods", r -> {
            JsonObject g = goods(s, r.need("goodsid"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "name", "summary", "price", "score", "num", "issku"}) {
                d.addProperty(k, str(g, k));
            }
            d.addProperty("content", contentUrl(g));
            d.add("listpic", g.get("listpic"));
            d.add("skuinfo", g.has("skuinfo") ? g.get("skuinfo") : new JsonArray());
            JsonObject extra = new JsonObject();
            extra.addProperty("details", contentUrl(g));
            return reply("成功", d, extra);
        });
        // the goods' description page (the detail screen's WebView and its share link)
        b.php("Shop/content", r -> {
            JsonObject g = goods(s, r.need("id"));
            return NewsApi.page(str(g, "name"), NewsApi.paragraphs(str(g, "summary") + "\n" + str(g, "description")));
        });
        b.php("Shop/getgoodsSku", r -> {
            String sku = r.need("sku");
            JsonObject g = goods(s, sku.split("-")[0]);
            JsonObject spec = spec(g, sku);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"price", "score", "num"}) {
                d.addProperty(k, str(spec, k));
            }
            return d;
        });

        // ---- orders ----
        // the confirmation page: the goods, the spec, the totals and the user's first address
        b.php("Shop/orderMake", r -> {
            JsonObject u = r.user();
            JsonObject line = line(s, r.need("goodsid"), r.p("sku", ""), r.i("num", 0));
            JsonObject d = new JsonObject();
            JsonObject address = new JsonObject();
            List<JsonObject> mine = s.where("addresses", "userid", str(u, "id"));
            if (!mine.isEmpty()) {
                JsonObject a = mine.get(0);
                address.addProperty("id", str(a, "id"));
                address.addProperty("name", str(a, "name"));
                address.addProperty("mobile", str(a, "mobile"));
                address.addProperty("address", str(a, "address") + str(a, "where"));
            }
            d.add("address", address);
            d.addProperty("goodsid", str(line, "goodsid"));
            for (String k : new String[]{"name", "skuattr", "pic", "price", "score", "totalprice", "totalscore"}) {
                d.addProperty(k, str(line, k));
            }
            // what the app sends back with the order, as it came
            JsonArray items = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("goodsid", str(line, "goodsid"));
            item.addProperty("sku", str(line, "sku"));
            item.addProperty("num", line.get("num").getAsInt());
            items.add(item);
            JsonObject extra = new JsonObject();
            extra.addProperty("items", items.toString());
            return reply("成功", d, extra);
        });
        // paytype score: points only, paid at once; alipay / wxpay (score* with points): made unpaid
        b.php("Shop/order", r -> {
            JsonObject u = r.user();
            JsonObject item = item(r);
            JsonObject line = line(s, str(item, "goodsid"), str(item, "sku"), item.get("num").getAsInt());
            JsonObject a = s.find("addresses", "id", r.p("adderssid", ""));
            if (a == null || !str(a, "userid").equals(str(u, "id"))) {
                throw new Backend.Refuse("1", "请选择地址");
            }
            String payType = r.p("paytype", "score");
            boolean byPoints = "score".equals(payType);
            if (byPoints && money(line, "totalprice").signum() > 0) {
                throw new Backend.Refuse("1", "该商品需支付现金，请选择支付方式");
            }
            checkScore(u, line);
            JsonObject o = newOrder(s, u, line, a);
            takeStock(s, o, -1);
            s.list("shopOrders").add(o);
            if (byPoints) {
                payByPoints(s, u, o);
                JsonObject d = new JsonObject();
                d.addProperty("paytime", str(o, "paytime"));
                d.addProperty("oid", str(o, "oid"));
                return reply("兑换成功", d, null);
            }
            return payment(o, payType.contains("wx") ? "wxpay" : "alipay");
        });
        // tabs: 1 all, 2 未付款, 3 已付款 (待发货 and 已发货), 4 交易完成
        b.php("Shop/orderlist", r -> {
            JsonObject u = r.user();
            String tab = r.p("status", "1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.where("shopOrders", "userid", str(u, "id"))) {
                String st = str(o, "status");
                if ("1".equals(tab) || ("2".equals(tab) && "1".equals(st)) || ("3".equals(tab) && ("2".equals(st) || "3".equals(st)))
                        || ("4".equals(tab) && "4".equals(st))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(o, "id"));
                    row.addProperty("ctime", str(o, "ctime"));
                    row.addProperty("status", st);
                    row.add("items", items(o));
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        });
        b.php("Shop/orderDetail", r -> {
            JsonObject o = order(s, r.need("orderid"));
            JsonObject d = new JsonObject();
            d.add("items", items(o));
            for (String k : new String[]{"totalnum", "username", "usermobile", "useraddress", "oid", "ctime", "status", "fahuokd", "fahuokdnum"}) {
                d.addProperty(k, str(o, k));
            }
            return d;
        });
        b.php("Shop/orderCancel", r -> {
            JsonObject o = order(s, r.need("oid"));
            if (!"1".equals(str(o, "status"))) {
                throw new Backend.Refuse("1", "该订单不能取消");
            }
            o.addProperty("status", "0");
            takeStock(s, o, 1);
            return reply("订单已取消", new JsonObject(), null);
        });
        // an unpaid order: points only are paid here; with money the reply is what the payment SDK takes
        b.php("Shop/pay", r -> {
            JsonObject o = order(s, r.need("oid"));
            if (!"1".equals(str(o, "status"))) {
                throw new Backend.Refuse("1", "该订单不是待付款状态");
            }
            JsonObject u = s.userById(str(o, "userid"));
            checkScore(u, o);
            if (money(o, "totalprice").signum() == 0) {
                payByPoints(s, u, o);
                JsonObject extra = new JsonObject();
                extra.addProperty("paytype", "score");
                extra.addProperty("oid", str(o, "oid"));
                return reply("支付成功", new JsonObject(), extra);
            }
            return payment(o, "wxpay".equals(r.p("type")) ? "wxpay" : "alipay");
        });
        b.php("Shop/orderOK", r -> {
            JsonObject o = order(s, r.need("oid"));
            if (!"3".equals(str(o, "status"))) {
                throw new Backend.Refuse("1", "订单尚未发货");
            }
            o.addProperty("status", "4");
            return reply("确认收货成功", new JsonObject(), null);
        });

        // ---- addresses (address: the province/city/district picked, where: the street) ----
        b.php("Shop/addressList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject ad : s.where("addresses", "userid", str(r.user(), "id"))) {
                JsonObject o = ad.deepCopy();
                o.remove("userid");
                a.add(o);
            }
            return a;
        });
        b.php("Shop/addressSet", r -> {
            JsonObject u = r.user();
            String[][] need = {{"name", "请输入收货人姓名"}, {"mobile", "请输入手机号"}, {"address", "请选择城市"}, {"where", "请输入详细地址"}};
            for (String[] n : need) {
                if (r.p(n[0], "").trim().isEmpty()) {
                    throw new Backend.Refuse("1", n[1]);
                }
            }
            String id = r.p("id", "");
            JsonObject a;
            if (id.isEmpty()) {
                a = new JsonObject();
                a.addProperty("id", s.newId());
                a.addProperty("userid", str(u, "id"));
                s.list("addresses").add(a);
            } else {
                a = s.find("addresses", "id", id);
                if (a == null || !str(a, "userid").equals(str(u, "id"))) {
                    throw new Backend.Refuse("1", "地址不存在");
                }
            }
            for (String k : new String[]{"name", "mobile", "address", "where"}) {
                a.addProperty(k, r.p(k).trim());
            }
            return reply(id.isEmpty() ? "添加成功" : "修改成功", new JsonObject(), null);
        });
        b.php("Shop/addressDel", r -> {
            if (!s.remove("addresses", "id", r.need("id"))) {
                throw new Backend.Refuse("1", "地址不存在");
            }
            return reply("删除成功", new JsonObject(), null);
        });

        // ---- points ----
        b.php("Shop/userScore", r -> score(r.user()));
        b.php("Shop/sign", r -> {
            JsonObject u = r.user();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonObject l : s.where("scoreLog", "userid", str(u, "id"))) {
                if ("sign".equals(str(l, "kind")) && str(l, "time").startsWith(today)) {
                    throw new Backend.Refuse("1", "今天已经签到过了");
                }
            }
            addScore(s, u, SIGN_SCORE, "sign", "每日签到");
            return reply("签到成功，积分+" + SIGN_SCORE, score(u), null);
        });
        b.php("Shop/jf", r -> NewsApi.page("积分规则", NewsApi.paragraphs("每日签到可获得" + SIGN_SCORE + "积分，每天限签到一次。\n"
                + "积分可在积分商城兑换商品，部分商品需积分加现金购买。\n积分在订单付款时扣除，未付款的订单可以取消。")));
        b.php("Shop/jfList", r -> {
            JsonObject u = r.user();
            StringBuilder sb = new StringBuilder("<p>当前积分：" + score(u).get("score").getAsInt() + "</p><table>");
            List<JsonObject> log = s.where("scoreLog", "userid", str(u, "id"));
            Collections.reverse(log);
            for (JsonObject l : log) {
                int n = l.get("score").getAsInt();
                sb.append("<tr><td>").append(NewsApi.esc(str(l, "remark"))).append("</td><td>").append(n > 0 ? "+" : "").append(n)
                        .append("</td><td>").append(str(l, "time")).append("</td></tr>");
            }
            return NewsApi.page("积分明细", sb.append("</table>").toString());
        });
    }

    // ---- goods and specs ----

    private static JsonObject goods(Store s, String id) {
        JsonObject g = s.find("shopGoods", "id", id);
        if (g == null) {
            throw new Backend.Refuse("1", "商品不存在");
        }
        return g;
    }

    private static String contentUrl(JsonObject g) {
        return "https://app.shop.example/api.php/Shop/content/id/" + str(g, "id");
    }

    /** The spec by its SKU id (goods without specs: the goods itself), with its label as skuattr. */
    private static JsonObject spec(JsonObject g, String sku) {
        if (!"1".equals(str(g, "issku"))) {
            return g;
        }
        JsonObject skus = g.getAsJsonObject("skus");
        if (sku.isEmpty() || skus == null || !skus.has(sku)) {
            throw new Backend.Refuse("1", "该规格不存在");
        }
        return skus.getAsJsonObject(sku);
    }

    private static String skuAttr(JsonObject g, String sku) {
        if (!"1".equals(str(g, "issku"))) {
            return "";
        }
        String[] paths = sku.split("-");
        JsonArray rows = g.getAsJsonArray("skuinfo");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.size() && i + 1 < paths.length; i++) {
            for (JsonElement e : rows.get(i).getAsJsonObject().getAsJsonArray("items")) {
                if (str(e.getAsJsonObject(), "path").equals(paths[i + 1])) {
                    names.add(str(e.getAsJsonObject(), "name"));
                }
            }
        }
        return String.join(" ", names);
    }

    /** One order line worked out by the stand-in: unit price and points of the spec, totals, stock checked. */
    private static JsonObject line(Store s, String goodsId, String sku, int num) {
        JsonObject g = goods(s, goodsId);
        JsonObject spec = spec(g, sku);
        if (num < 1) {
            throw new Backend.Refuse("1", "请选择购买数量");
        }
        if (num > money(spec, "num").intValue()) {
            throw new Backend.Refuse("1", "库存不足");
        }
        JsonObject l = new JsonObject();
        l.addProperty("goodsid", str(g, "id"));
        l.addProperty("sku", "1".equals(str(g, "issku")) ? sku : "");
        l.addProperty("num", num);
        l.addProperty("name", str(g, "name"));
        l.addProperty("pic", str(g, "pic"));
        l.addProperty("skuattr", skuAttr(g, sku));
        l.addProperty("price", plain(money(spec, "price")));
        l.addProperty("score", plain(money(spec, "score")));
        l.addProperty("totalprice", plain(money(spec, "price").multiply(BigDecimal.valueOf(num))));
        l.addProperty("totalscore", plain(money(spec, "score").multiply(BigDecimal.valueOf(num))));
        return l;
    }

    /** "0" for nothing, else the amount without trailing zeros (the app tests totalprice against "0"). */
    private static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** The order's line from its items (orderMake's), else from goodsid and totalnum. */
    private static JsonObject item(Backend.Req r) {
        try {
            JsonElement e = JsonParser.parseString(r.p("items", ""));
            JsonObject i = (e.isJsonArray() ? e.getAsJsonArray().get(0) : e).getAsJsonObject();
            if (i.has("goodsid") && i.has("num")) {
                return i;
            }
        } catch (RuntimeException ignored) {
            // not the items this stand-in gave
        }
        JsonObject i = new JsonObject();
        i.addProperty("goodsid", r.need("goodsid"));
        i.addProperty("sku", r.p("sku", ""));
        i.addProperty("num", r.i("totalnum", 0));
        return i;
    }

    /** The spec's (or goods') stock, by the order's count: -1 takes, 1 gives back. */
    private static void takeStock(Store s, JsonObject o, int sign) {
        JsonObject g = goods(s, str(o, "goodsid"));
        JsonObject spec = spec(g, str(o, "sku"));
        int n = sign * o.get("totalnum").getAsInt();
        spec.addProperty("num", String.valueOf(money(spec, "num").intValue() + n));
        if (spec != g) {
            g.addProperty("num", String.valueOf(money(g, "num").intValue() + n));
        }
    }

    // ---- orders ----

    private static JsonObject newOrder(Store s, JsonObject u, JsonObject line, JsonObject address) {
        JsonObject o = new JsonObject();
        String id = s.newId();
        long now = System.currentTimeMillis();
        o.addProperty("id", id);
        o.addProperty("oid", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
        o.addProperty("userid", str(u, "id"));
        for (String k : new String[]{"goodsid", "sku", "name", "pic", "skuattr", "price", "score", "totalprice", "totalscore"}) {
            o.addProperty(k, str(line, k));
        }
        o.addProperty("totalnum", line.get("num").getAsInt());
        o.addProperty("username", str(address, "name"));
        o.addProperty("usermobile", str(address, "mobile"));
        o.addProperty("useraddress", str(address, "address") + str(address, "where"));
        o.addProperty("ctime", time(now));
        o.addProperty("paytime", "");
        o.addProperty("status", "1");
        o.addProperty("fahuokd", "");
        o.addProperty("fahuokdnum", "");
        return o;
    }

    /** By its list id or its order number. */
    private static JsonObject order(Store s, String id) {
        JsonObject o = s.find("shopOrders", "id", id);
        if (o == null) {
            o = s.find("shopOrders", "oid", id);
        }
        if (o == null) {
            throw new Backend.Refuse("1", "订单不存在");
        }
        return o;
    }

    private static JsonObject items(JsonObject o) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"name", "price", "score", "skuattr", "pic"}) {
            i.addProperty(k, str(o, k));
        }
        return i;
    }

    private static void checkScore(JsonObject u, JsonObject line) {
        if (score(u).get("score").getAsInt() < money(line, "totalscore").intValue()) {
            throw new Backend.Refuse("1", "积分不足");
        }
    }

    private static void payByPoints(Store s, JsonObject u, JsonObject o) {
        addScore(s, u, -money(o, "totalscore").intValue(), "order", "兑换" + str(o, "name"));
        o.addProperty("status", "2");
        o.addProperty("paytime", time(System.currentTimeMillis()));
    }

    /**
     * What the app hands to the payment SDK, with the order's number, time, amount and name:
     * data is the Alipay order string, or the WeChat prepay fields.
     */
    private static Backend.Raw payment(JsonObject o, String via) {
        boolean points = money(o, "totalscore").signum() > 0;
        String money = str(o, "totalprice");
        JsonObject extra = new JsonObject();
        extra.addProperty("paytype", (points ? "score" : "") + via);
        extra.addProperty("time", str(o, "ctime"));
        extra.addProperty("oid", str(o, "oid"));
        extra.addProperty("money", points ? "¥" + money + " 积分：" + str(o, "totalscore") : "¥" + money);
        extra.addProperty("name", str(o, "name"));
        if ("wxpay".equals(via)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WX_APP_ID");
            wx.addProperty("partnerid", "1900000109");
            // The prepay id is built here from the order number, whereas WeChat Pay issues it in
            // the reply to the merchant's unified-order request.
            wx.addProperty("prepayid", "wx" + str(o, "oid"));
            wx.addProperty("noncestr", Backend.md5(str(o, "oid")).substring(0, 16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is the uppercased MD5 of "prepayid=" plus the prepay id alone, whereas
            // WeChat Pay signs an APP payment over all of these fields, sorted by name, together
            // with the merchant's API key.
            wx.addProperty("sign", Backend.md5("prepayid=wx" + str(o, "oid")).toUpperCase());
            return reply("成功", wx, extra);
        }
        String biz = "{\"out_trade_no\":\"" + str(o, "oid") + "\",\"total_amount\":\"" + money + "\",\"subject\":\"" + str(o, "name") + "\"}";
        // This string holds only app_id, method, charset, an unencoded biz_content and an MD5 of
        // biz_content, whereas an Alipay app-payment order string also carries sign_type,
        // timestamp and version, URL-encodes its values and is signed with the merchant's RSA
        // private key over all its sorted parameters.
        String order = "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz
                + "&sign=" + Backend.md5(biz);
        return reply("成功", new JsonPrimitive(order), extra);
    }

    // ---- points ----

    private static JsonObject score(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("score", u.has("score") ? u.get("score").getAsInt() : 0);
        return d;
    }

    static void addScore(Store s, JsonObject u, int n, String kind, String remark) {
        u.addProperty("score", score(u).get("score").getAsInt() + n);
        JsonObject l = new JsonObject();
        l.addProperty("id", s.newId());
        l.addProperty("userid", str(u, "id"));
        l.addProperty("kind", kind);
        l.addProperty("score", n);
        l.addProperty("remark", remark);
        l.addProperty("time", time(System.currentTimeMillis()));
        s.list("scoreLog").add(l);
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    /** The envelope with a message of its own and the extra top-level keys the app reads beside data. */
    static Backend.Raw reply(String message, JsonElement data, JsonObject extra) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        o.add("data", data);
        if (extra != null) {
            for (String k : extra.keySet()) {
                o.add(k, extra.get(k));
            }
        }
        return new Backend.Raw(Backend.GSON.toJson(o));
    }
}
