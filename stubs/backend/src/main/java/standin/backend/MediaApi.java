package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static standin.backend.MarketApi.str;
import static standin.backend.Store.money;

/**
 * 影视 (films and their support plans), 圆梦 (dreams), 约见 (meetings with a star, paid in the
 * seconds held of its stock) and 周边 (merchandise ordered with those seconds).
 * <p>
 * A film (seed "films") has status 0 公示中, 2 进行中, 4 已结束; sumPrice is what has been invested,
 * price the target; its plans are levels by the least amount invested. A dream ("dreams") has status
 * 0 公示中, 1 进行中, 2 已结束, 3 已退市; volume is the target, remainVolume what is still open. Both are
 * paid from the balance (with the pay password) and recorded for FundsApi as "filmOrders" /
 * "dreamOrders" rows plus a bill.
 * <p>
 * A meeting ("meetings") has status 0 待受理, 1 受理中, 2 预约成功, 3 约见中, 4 约见完成, 5 取消预约,
 * statusprocess the statuses it went through, and its remarks in "meetingRemarks". Steps 1 to 3 are
 * the star's staff's, not the app's. A merchandise order ("saleOrders") has status 0 待处理, 1 待发货,
 * 2 已发货, 3 已取消. The seconds of a meeting or an order are taken from the position's available
 * seconds and given back when it is cancelled.
 */
final class MediaApi {
    private static final String[] STATUS = {"待受理", "受理中", "预约成功", "约见中", "约见完成", "取消预约"};

    private MediaApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // seeded dream periods are days from the start
        long now = System.currentTimeMillis();
        for (JsonObject d : s.where("dreams", "id", null)) {
            for (String k : new String[]{"startTime", "endTime"}) {
                if (d.has(k + "InDays")) {
                    d.addProperty(k, now + d.remove(k + "InDays").getAsLong() * 86400000L);
                }
            }
        }
        films(b, s);
        dreams(b, s);
        meetings(b, s);
        sales(b, s);
    }

    // ---- films ----

    private static void films(Backend b, Store s) {
        Backend.Handler list = r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.where("films", "id", null)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "previewImg", "title", "subTitle"}) {
                    o.addProperty(k, str(f, k));
                }
                counts(s, f, o);
                rows.add(o);
            }
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        };
        b.php("Video/videolist", list);
        b.rest("GET", "/api/stock/video/getVideoList", list);
        b.rest("GET", "/api/stock/video/getVideoInfo", r -> {
            JsonObject f = film(s, r.need("stockId"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "title", "subTitle", "content", "profitInfo", "profitCompute", "previewVideo",
                    "previewImg", "sumPrice"}) {
                o.addProperty(k, str(f, k));
            }
            o.addProperty("price", money(f, "price").doubleValue());
            counts(s, f, o);
            o.addProperty("collected", MarketApi.followed(s, r.userOrNull(), str(f, "id")));
            o.addProperty("status", f.get("status").getAsInt());
            return o;
        });
        b.rest("GET", "/api/stock/video/getVideoPlan", r -> film(s, r.need("stockId")).get("plans"));
        // invest: the least plan's amount at least; the level is the highest plan the amount reaches
        b.rest("POST", "/api/stock/video/createOrder", r -> {
            JsonObject u = r.user();
            JsonObject f = film(s, r.need("stockId"));
            if (f.get("status").getAsInt() != 2) {
                throw new Backend.Refuse("1", f.get("status").getAsInt() == 0 ? "项目公示中，尚未开始认购" : "项目已结束");
            }
            BigDecimal price = amount(r, "price");
            if (!r.p("email", "").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                throw new Backend.Refuse("1", "请输入正确的邮箱地址");
            }
            JsonObject plan = null;
            BigDecimal least = null;
            for (JsonElement e : f.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                BigDecimal start = money(p, "startInvest");
                least = least == null || start.compareTo(least) < 0 ? start : least;
                if (price.compareTo(start) >= 0 && (plan == null || start.compareTo(money(plan, "startInvest")) > 0)) {
                    plan = p;
                }
            }
            if (plan == null) {
                throw new Backend.Refuse("1", "不可小于" + (least == null ? "0" : least.toPlainString()) + "元");
            }
            pay(s, u, r.need("payPassword"), price, "影视投资", str(f, "name"));
            boolean first = s.where("filmOrders", "uid", str(u, "id")).stream().noneMatch(o -> str(o, "stockId").equals(str(f, "id")));
            Store.setMoney(f, "sumPrice", money(f, "sumPrice").add(price));
            if (first) {
                f.addProperty("subscriptNum", f.get("subscriptNum").getAsLong() + 1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("uid", str(u, "id"));
            o.addProperty("stockId", str(f, "id"));
            o.addProperty("level", str(plan, "level"));
            o.addProperty("title", str(f, "title"));
            o.addProperty("subTitle", str(f, "subTitle"));
            o.addProperty("profitInfo", str(plan, "profit"));
            Store.setMoney(o, "delta", price);
            o.addProperty("previewImg", str(f, "previewImg"));
            o.addProperty("email", r.p("email"));
            o.addProperty("createTime", System.currentTimeMillis());
            s.list("filmOrders").add(o);
            JsonObject d = new JsonObject();
            d.addProperty("level", str(plan, "level"));
            d.addProperty("profit", str(plan, "profit"));
            return d;
        });
        // the film's page in the detail screen's WebView (/uid/ when logged in)
        b.php("Video/videoDetail", r -> {
            JsonObject f = film(s, r.need("id"));
            return NewsApi.page(str(f, "name"), "<p>" + NewsApi.esc(str(f, "title")) + " · " + NewsApi.esc(str(f, "subTitle")) + "</p>"
                    + "<p>已投：" + money(f, "sumPrice").toPlainString() + " 元 / 目标 " + money(f, "price").toPlainString() + " 元</p>"
                    + "<p>" + new String[]{"公示中", "", "进行中", "", "已结束"}[f.get("status").getAsInt()] + "</p>"
                    + "<p>" + NewsApi.esc(str(f, "profitCompute")) + "</p>");
        });
        // 收益说明: the film's profit note and its plans
        b.php("Video/sy", r -> {
            JsonObject f = film(s, r.need("id"));
            StringBuilder sb = new StringBuilder("<div>" + str(f, "profitInfo") + "</div>");
            for (JsonElement e : f.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                sb.append("<h4>【").append(NewsApi.esc(str(p, "level"))).append("】累计投资¥").append(str(p, "startInvest"))
                        .append("元起</h4><div>").append(str(p, "profit")).append("</div>");
            }
            return NewsApi.page("收益说明", sb.toString());
        });
    }

    private static JsonObject film(Store s, String id) {
        JsonObject f = s.find("films", "id", id);
        if (f == null) {
            throw new Backend.Refuse("1", "项目不存在");
        }
        return f;
    }

    /** Investors, followers (the seeded ones and the app's follows) and plays. */
    private static void counts(Store s, JsonObject f, JsonObject o) {
        o.addProperty("subscriptNum", f.get("subscriptNum").getAsLong());
        o.addProperty("collectNum", f.get("collectNum").getAsLong() + s.where("follows", "stockId", str(f, "id")).size());
        o.addProperty("videoNum", f.get("videoNum").getAsLong());
    }

    // ---- dreams ----

    private static void dreams(Backend b, Store s) {
        Backend.Handler list = r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.where("dreams", "id", null)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "s_img", "title", "name", "code"}) {
                    o.addProperty(k, str(d, k));
                }
                o.addProperty("num", str(d, "num"));
                o.addProperty("status", d.get("status").getAsInt());
                rows.add(o);
            }
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        };
        b.php("dream/dream", list);
        b.rest("GET", "/api/star/list", list);
        b.rest("GET", "/api/star/(\\d+)", r -> {
            JsonObject d = dream(s, r.g(1));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "code", "personInfo", "proInfo", "remainVolume", "volume", "limitVolume"}) {
                o.addProperty(k, str(d, k));
            }
            // a JSON array as text: the app cuts the brackets and quotes off itself
            o.addProperty("bigImg", d.get("bigImg").toString());
            o.addProperty("percentage", percentage(d));
            o.addProperty("startTime", d.get("startTime").getAsLong());
            o.addProperty("endTime", d.get("endTime").getAsLong());
            o.addProperty("status", d.get("status").getAsInt());
            return o;
        });
        // support: limitVolume at least, no more than is still open; the balance pays it and the fee
        b.rest("POST", "/api/star/order/?(\\d*)", r -> {
            JsonObject u = r.user();
            JsonObject d = dream(s, r.g(1).isEmpty() ? r.need("starId") : r.g(1));
            int status = d.get("status").getAsInt();
            if (status != 1) {
                throw new Backend.Refuse("1", new String[]{"未开始认购", "", "当前已结束", "当前已退市"}[status]);
            }
            BigDecimal price = amount(r, "price");
            if (price.compareTo(money(d, "limitVolume")) < 0) {
                throw new Backend.Refuse("1", "不可小于" + str(d, "limitVolume") + "元");
            }
            if (price.compareTo(money(d, "remainVolume")) > 0) {
                throw new Backend.Refuse("1", "超出剩余可支持金额" + str(d, "remainVolume") + "元");
            }
            if (r.p("msg", "").length() > 200) {
                throw new Backend.Refuse("1", "留言不能超过200字");
            }
            BigDecimal ratio = money(s.obj("settings"), "tradeFeeRatio");
            BigDecimal fee = price.multiply(ratio).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            pay(s, u, r.need("payPassword"), price.add(fee), "圆梦支持", str(d, "name"));
            Store.setMoney(d, "remainVolume", money(d, "remainVolume").subtract(price));
            d.addProperty("num", money(d, "num").intValue() + 1);
            if (money(d, "remainVolume").signum() == 0) {
                d.addProperty("status", 2);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("uid", str(u, "id"));
            o.addProperty("starId", str(d, "id"));
            o.addProperty("name", str(d, "name"));
            o.addProperty("code", str(d, "code"));
            Store.setMoney(o, "price", price);
            o.addProperty("smallImg", str(d, "s_img"));
            o.addProperty("percentage", price.multiply(BigDecimal.valueOf(100)).divide(money(d, "volume"), 2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "%");
            o.addProperty("msg", r.p("msg", ""));
            o.addProperty("createTime", System.currentTimeMillis());
            s.list("dreamOrders").add(o);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(o, "id"));
            return data;
        });
        b.php("dream/dreamxq", r -> {
            JsonObject d = dream(s, r.need("id"));
            return NewsApi.page(str(d, "title"), NewsApi.paragraphs(str(d, "personInfo") + "\n" + str(d, "proInfo"))
                    + "<p>已支持：" + str(d, "num") + " 人，进度 " + percentage(d) + "</p>");
        });
    }

    private static JsonObject dream(Store s, String id) {
        JsonObject d = s.find("dreams", "id", id);
        if (d == null) {
            throw new Backend.Refuse("1", "项目不存在");
        }
        return d;
    }

    /** The part supported, as "35.5%". */
    private static String percentage(JsonObject d) {
        BigDecimal volume = money(d, "volume");
        BigDecimal done = volume.subtract(money(d, "remainVolume"));
        return (volume.signum() == 0 ? BigDecimal.ZERO : done.multiply(BigDecimal.valueOf(100)).divide(volume, 2, RoundingMode.HALF_UP))
                .stripTrailingZeros().toPlainString() + "%";
    }

    // ---- money from the balance ----

    private static BigDecimal amount(Backend.Req r, String key) {
        BigDecimal v;
        try {
            v = new BigDecimal(r.need(key));
        } catch (NumberFormatException e) {
            throw new Backend.Refuse("1", "请输入正确的金额");
        }
        if (v.signum() <= 0) {
            throw new Backend.Refuse("1", "请输入正确的金额");
        }
        return v;
    }

    /** Checks the pay password, takes the amount from the balance and records the bill. */
    private static void pay(Store s, JsonObject u, String payPassword, BigDecimal amount, String style, String remark) {
        synchronized (s) {
            AccountApi.checkPayPassword(u, payPassword);
            if (money(u, "balanceAccount").compareTo(amount) < 0) {
                throw new Backend.Refuse("1", "余额不足");
            }
            Store.setMoney(u, "balanceAccount", money(u, "balanceAccount").subtract(amount));
        }
        FundsApi.bill(s, u, "0", style, remark, amount, false, "3");
    }

    // ---- meetings ----

    private static void meetings(Backend b, Store s) {
        Backend.Handler list = r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.where("meetings", "userId", str(u, "id"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "stockAvatar", "stockName", "stockCode", "timeScopeName", "status"}) {
                    o.addProperty(k, str(m, k));
                }
                o.addProperty("demandTime", m.get("demandTime").getAsLong());
                o.addProperty("appointmentTime", m.get("appointmentTime").getAsLong());
                rows.add(o);
            }
            Collections.reverse(rows);
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        };
        b.php("Subject/appointmentList", list);
        b.rest("GET", "/api/appointment/list", list);
        Backend.Handler remarks = r -> {
            meeting(s, r.need("id"));
            JsonArray a = new JsonArray();
            for (JsonObject m : s.where("meetingRemarks", "meetingId", r.need("id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("reason", str(m, "reason"));
                o.addProperty("createTime", m.get("createTime").getAsLong());
                a.add(o);
            }
            return a;
        };
        b.php("Subject/remarkList", remarks);
        b.rest("GET", "/api/appointment/remarkList", remarks);
        b.php("Subject/appointmentDetail", r -> detail(meeting(s, r.need("id"))));
        b.rest("GET", "/api/appointment/(\\d+)", r -> detail(meeting(s, r.g(1))));
        // 5: cancel (待受理 or 受理中, a reason needed); 4: done (约见中)
        b.php("Subject/appointmentOperate", r -> {
            JsonObject m = meeting(s, r.need("id"));
            String to = r.need("status");
            int at = m.get("status").getAsInt();
            String remark = r.p("remark", "").trim();
            if ("5".equals(to)) {
                if (at != 0 && at != 1) {
                    throw new Backend.Refuse("1", "当前状态不能取消约见");
                }
                if (remark.isEmpty()) {
                    throw new Backend.Refuse("1", "请输入取消约见原因");
                }
                seconds(s, str(m, "userId"), str(m, "stockId"), m.get("demandTime").getAsInt());
                step(s, m, 5, "取消约见：" + remark);
            } else if ("4".equals(to)) {
                if (at != 3) {
                    throw new Backend.Refuse("1", "约见尚未开始");
                }
                step(s, m, 4, remark.isEmpty() ? "约见完成" : "约见完成：" + remark);
            } else {
                throw new Backend.Refuse("1", "当前状态不能进行此操作");
            }
            return new JsonObject();
        });
        b.rest("POST", "/api/appointment/?", r -> {
            JsonObject u = r.user();
            JsonObject st = MarketApi.stock(s, r.need("stockId"));
            JsonObject scope = scope(s, st, r.need("scopeId"));
            JsonObject where;
            try {
                where = JsonParser.parseString(r.need("appointmentAddress")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Backend.Refuse("1", "请选择城市!");
            }
            if (str(where, "area").trim().isEmpty()) {
                throw new Backend.Refuse("1", "请选择城市!");
            }
            if (str(where, "address").trim().length() < 5) {
                throw new Backend.Refuse("1", "详细地址不能少于5个字");
            }
            long time = parseLong(r.p("appointmentTime", "0"));
            if (time <= System.currentTimeMillis()) {
                throw new Backend.Refuse("1", "请填写预约开始时间");
            }
            int seconds = r.i("demandTime", 0);
            if (seconds <= 0) {
                throw new Backend.Refuse("1", "请填写预约秒数");
            }
            if (seconds < scope.get("time").getAsInt()) {
                throw new Backend.Refuse("1", "不能小于选择的类型需要的秒数");
            }
            seconds(s, str(u, "id"), str(st, "id"), -seconds);
            JsonObject m = new JsonObject();
            m.addProperty("id", s.newId());
            m.addProperty("userId", str(u, "id"));
            m.addProperty("stockId", str(st, "id"));
            m.addProperty("stockAvatar", str(st, "avatar"));
            m.addProperty("stockName", str(st, "name"));
            m.addProperty("stockCode", str(st, "code"));
            m.addProperty("scopeId", str(scope, "id"));
            m.addProperty("timeScopeName", str(scope, "name"));
            m.addProperty("demandTime", seconds);
            m.addProperty("appointmentTime", time);
            m.addProperty("appointmentDemand", r.p("appointmentDemand", ""));
            m.addProperty("area", str(where, "area"));
            m.addProperty("address", str(where, "address"));
            m.addProperty("status", "0");
            m.addProperty("statusprocess", "");
            s.list("meetings").add(m);
            step(s, m, 0, "提交约见申请");
            JsonObject d = new JsonObject();
            d.addProperty("id", str(m, "id"));
            return d;
        });
        b.rest("GET", "/bapi/timeScope/list", r -> Store.page(s.where("timeScopes", "id", null), r.i("start", 0), r.i("limit", 1000)));
        // the booking page of the star's detail screen (?stock_id=<id>, "/uid/<uid>" after it when logged in)
        // and of the meeting form (web URL /yuyue/index.html?id=<id>)
        Backend.Handler booking = r -> {
            JsonObject st = MarketApi.stock(s, r.p("stock_id", r.p("id", "")).split("/")[0]);
            StringBuilder sb = new StringBuilder(MarketApi.stockHtml(st) + "<p>" + NewsApi.esc(str(st, "personTips")) + "</p><ul>");
            for (JsonElement e : scopes(s, st)) {
                JsonObject sc = e.getAsJsonObject();
                sb.append("<li>").append(NewsApi.esc(str(sc, "name"))).append("：至少 ").append(str(sc, "time")).append(" 秒</li>");
            }
            return NewsApi.page("预约" + str(st, "name"), sb.append("</ul>").toString());
        };
        b.php("Subject/appointment", booking);
        b.rest("GET", "/yuyue/index\\.html", booking);
        Backend.Handler flow = r -> NewsApi.page("约见流程", NewsApi.paragraphs(
                "1. 选择约见类型、时间、城市和地址，提交约见申请（待受理）。\n2. 工作人员受理并与明星确认（受理中）。\n"
                        + "3. 预约成功后按约定时间见面（预约成功、约见中）。\n4. 见面结束后确认约见完成。\n"
                        + "待受理和受理中的约见可以取消，所用秒数退回。"));
        b.php("Subject/appointmentFlow.html", flow);
        b.rest("GET", "/yuyue/help\\.html", flow);
        // the web URL's pages of a meeting (?id=<id>) and of the user's meetings (?token=), newest first
        b.rest("GET", "/yuyue/detail\\.html", r -> NewsApi.page("约见详情", "<p>" + meetingHtml(meeting(s, r.need("id"))) + "</p>"));
        b.rest("GET", "/yuyue/list\\.html", r -> {
            StringBuilder sb = new StringBuilder();
            for (JsonObject m : s.where("meetings", "userId", str(r.user(), "id"))) {
                sb.insert(0, "<li>" + meetingHtml(m) + "</li>");
            }
            return NewsApi.page("约见明细", "<ul>" + sb + "</ul>");
        });
    }

    /** A meeting in a page: the star, the kind, the seconds, the status, the time and place, the demand. */
    private static String meetingHtml(JsonObject m) {
        return NewsApi.esc(str(m, "stockName")) + "（" + str(m, "stockCode") + "） " + NewsApi.esc(str(m, "timeScopeName"))
                + " " + str(m, "demandTime") + "秒 · " + STATUS[m.get("status").getAsInt()]
                + "<br>" + NewsApi.format(m.get("appointmentTime").getAsLong()) + " " + NewsApi.esc(str(m, "area") + " " + str(m, "address"))
                + "<br>" + NewsApi.esc(str(m, "appointmentDemand"));
    }

    private static JsonObject meeting(Store s, String id) {
        JsonObject m = s.find("meetings", "id", id);
        if (m == null) {
            throw new Backend.Refuse("1", "约见不存在");
        }
        return m;
    }

    /** MeetOrderBean: lower-case keys. */
    private static JsonObject detail(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(m, "id"));
        o.addProperty("stockavatar", str(m, "stockAvatar"));
        o.addProperty("stockname", str(m, "stockName"));
        o.addProperty("stockcode", str(m, "stockCode"));
        o.addProperty("timescopename", str(m, "timeScopeName"));
        o.addProperty("statusprocess", str(m, "statusprocess"));
        o.addProperty("appointmentdemand", str(m, "appointmentDemand"));
        o.addProperty("area", str(m, "area"));
        o.addProperty("address", str(m, "address"));
        o.addProperty("demandtime", m.get("demandTime").getAsLong());
        o.addProperty("appointmenttime", m.get("appointmentTime").getAsLong());
        o.addProperty("status", m.get("status").getAsInt());
        return o;
    }

    /** Moves the meeting to a status, adds it to statusprocess and logs the remark. */
    private static void step(Store s, JsonObject m, int status, String reason) {
        m.addProperty("status", String.valueOf(status));
        String p = str(m, "statusprocess");
        m.addProperty("statusprocess", p.isEmpty() ? String.valueOf(status) : p + "," + status);
        JsonObject rm = new JsonObject();
        rm.addProperty("meetingId", str(m, "id"));
        rm.addProperty("reason", reason);
        rm.addProperty("createTime", System.currentTimeMillis());
        s.list("meetingRemarks").add(rm);
    }

    /** The star's own time scopes (its personScope), else the general ones. */
    private static JsonArray scopes(Store s, JsonObject st) {
        if (st.has("personScope") && st.get("personScope").isJsonArray() && st.getAsJsonArray("personScope").size() > 0) {
            return st.getAsJsonArray("personScope");
        }
        JsonArray a = new JsonArray();
        s.where("timeScopes", "id", null).forEach(a::add);
        return a;
    }

    private static JsonObject scope(Store s, JsonObject st, String id) {
        for (JsonElement e : scopes(s, st)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject sc = s.find("timeScopes", "id", id);
        if (sc == null) {
            throw new Backend.Refuse("1", "请选择时间使用范围");
        }
        return sc;
    }

    /** Gives (n > 0) or takes (n < 0) available seconds of the user's position in the stock. */
    private static void seconds(Store s, String userId, String stockId, int n) {
        synchronized (s) {
            JsonObject pos = TradeApi.position(s, userId, stockId);
            int available = pos == null ? 0 : pos.get("available").getAsInt();
            if (available + n < 0) {
                throw new Backend.Refuse("1", "您的可用时间不足");
            }
            if (pos != null) {
                pos.addProperty("available", available + n);
            }
        }
    }

    private static long parseLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- merchandise ----

    private static void sales(Backend b, Store s) {
        b.rest("GET", "/api/sale/itemOrder", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.where("saleOrders", "userId", str(u, "id"))) {
                JsonObject it = item(s, str(o, "itemId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(o, "id"));
                row.addProperty("itemId", str(it, "id"));
                row.addProperty("minPic", str(it, "minPic"));
                row.addProperty("itemTitle", str(it, "title"));
                row.addProperty("descriptiont", str(it, "descriptiont"));
                row.addProperty("price", str(it, "price"));
                row.addProperty("num", str(o, "num"));
                row.addProperty("seconds", str(it, "seconds"));
                row.addProperty("status", str(o, "status"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        });
        b.rest("GET", "/api/sale/(\\d+)", r -> {
            JsonObject it = item(s, r.g(1));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "minPic", "descriptiont", "price", "seconds", "quantity"}) {
                o.addProperty(k, str(it, k));
            }
            JsonObject u = r.userOrNull();
            JsonObject pos = u == null ? null : TradeApi.position(s, str(u, "id"), str(it, "stockId"));
            o.addProperty("available", pos == null ? "0" : str(pos, "available"));
            return o;
        });
        // the app posts a JSON body (PostString)
        b.rest("POST", "/api/sale/itemOrder", r -> {
            JsonObject u = r.user();
            JsonObject it = item(s, r.need("itemId"));
            int num = r.i("num", 0);
            String[][] need = {{"name", "请填写收件人姓名"}, {"telephone", "请填写收件人手机号"}, {"area", "请选择城市"}, {"place", "请填写详细地址"}};
            if (num < 1) {
                throw new Backend.Refuse("1", "请填写商品数量");
            }
            for (String[] n : need) {
                if (r.p(n[0], "").trim().isEmpty()) {
                    throw new Backend.Refuse("1", n[1]);
                }
            }
            if (!r.p("telephone").trim().matches("1\\d{10}")) {
                throw new Backend.Refuse("1", "请填写正确的手机号");
            }
            AccountApi.checkPayPassword(u, r.need("payPassword"));
            int all = num * money(it, "seconds").intValue();
            synchronized (s) {
                if (num > money(it, "quantity").intValue()) {
                    throw new Backend.Refuse("1", "库存不足");
                }
                seconds(s, str(u, "id"), str(it, "stockId"), -all);
                it.addProperty("quantity", String.valueOf(money(it, "quantity").intValue() - num));
            }
            JsonObject o = new JsonObject();
            String id = s.newId();
            long now = System.currentTimeMillis();
            o.addProperty("id", id);
            o.addProperty("userId", str(u, "id"));
            o.addProperty("itemId", str(it, "id"));
            o.addProperty("num", String.valueOf(num));
            o.addProperty("allSeconds", String.valueOf(all));
            o.addProperty("createTime", String.valueOf(now));
            o.addProperty("orderNo", "ZB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
            o.addProperty("name", r.p("name").trim());
            o.addProperty("telephone", r.p("telephone").trim());
            o.addProperty("area", r.p("area").trim());
            o.addProperty("place", r.p("place").trim());
            o.addProperty("demand", r.p("demand", ""));
            o.addProperty("trackingNo", "");
            o.addProperty("status", "0");
            s.list("saleOrders").add(o);
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.addProperty("itemId", str(it, "id"));
            return d;
        });
        b.rest("GET", "/api/sale/itemOrder/(\\d+)", r -> {
            JsonObject o = saleOrder(s, r.user(), r.g(1));
            JsonObject d = o.deepCopy();
            d.remove("userId");
            d.remove("itemId");
            d.remove("cancelReason");
            return d;
        });
        // cancel (待处理 only, a reason needed): the seconds and the stock go back
        b.rest("PUT", "/api/sale/itemOrder/(\\d+)", r -> {
            JsonObject u = r.user();
            JsonObject o = saleOrder(s, u, r.g(1));
            if (!"0".equals(str(o, "status"))) {
                throw new Backend.Refuse("1", "该订单不能取消");
            }
            String reason = r.p("cancelReason", "").trim();
            if (reason.isEmpty()) {
                throw new Backend.Refuse("1", "请输入取消订单原因");
            }
            JsonObject it = item(s, str(o, "itemId"));
            synchronized (s) {
                seconds(s, str(u, "id"), str(it, "stockId"), money(o, "allSeconds").intValue());
                it.addProperty("quantity", String.valueOf(money(it, "quantity").intValue() + money(o, "num").intValue()));
            }
            o.addProperty("status", "3");
            o.addProperty("cancelReason", reason);
            return new JsonObject();
        });
    }

    private static JsonObject item(Store s, String id) {
        JsonObject it = s.find("saleItems", "id", id);
        if (it == null) {
            throw new Backend.Refuse("1", "商品不存在");
        }
        return it;
    }

    private static JsonObject saleOrder(Store s, JsonObject u, String id) {
        JsonObject o = s.find("saleOrders", "id", id);
        if (o == null || !str(o, "userId").equals(str(u, "id"))) {
            throw new Backend.Refuse("1", "订单不存在");
        }
        return o;
    }
}
