package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;

import static standin.backend.AccountApi.who;
import static standin.backend.Store.money;

/**
 * Funds: settings (Finance/finalGuide), bills (Finance/finaceTop, finaceList, finalInfo,
 * /api/finance/billDetailList), frozen funds (Finance/Frozen), recharge orders (Alipay/recharge,
 * wxpay/wxpay, /api/pay/chargeBy*), withdrawals
 * (Withdraw/withdrawPost, /api/pay/withDrawByLianLian),
 * bank cards (/api/user/{uid}/banks) and the investment records (Video/investRecord, Video/investor,
 * /api/star/order/myList).
 * <p>
 * A bill is one row of the user's money flow, shaped as the app reads it both in the list
 * (BillFragmentListBean) and in the detail (FundsBean): type 5 recharge, 6 withdraw, 0 buy, 1 sell,
 * 9 申购; payStatus 1 pending, 3 done, 4 failed; times are epoch-millisecond strings. Recharges and
 * withdrawals are kept here (collection "bills"); buys and sells are read from the trades and 申购 from
 * the purchases that TradeApi and MarketApi keep, and the frozen funds from their open buy orders and
 * purchases; other payments from the balance are recorded with {@link #bill}. Film and dream investments are "filmOrders" and "dreamOrders", each row shaped as its
 * record bean plus uid.
 */
final class FundsApi {
    /** The summary's codes (1 recharge, 2 withdraw, 3 申购, 4 sell, 5 buy) as bill types. */
    private static final String[] SUMMARY_TYPES = {null, "5", "6", "9", "1", "0"};

    private FundsApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.php("Finance/finalGuide", r -> s.obj("settings"));
        bills(b, s);
        recharge(b, s);
        withdraw(b, s);
        banks(b, s);
        investments(b, s);
    }

    // ---- bills ----

    /**
     * Records a bill for the user: its type (5, 6, 0 for a payment, 1, 9), style ("充值", "影视投资" ...),
     * remark (what it was for, shown as its name), amount (positive), whether it adds to the balance,
     * and its pay status.
     */
    static JsonObject bill(Store s, JsonObject u, String type, String style, String remark, BigDecimal amount,
                           boolean income, String payStatus) {
        JsonObject o = new JsonObject();
        String now = String.valueOf(System.currentTimeMillis());
        o.addProperty("id", s.newId());
        o.addProperty("uid", u.get("id").getAsString());
        o.addProperty("type", type);
        o.addProperty("billStyle", style);
        o.addProperty("remark", remark);
        String m = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.addProperty("money", m);
        boolean moved = "5".equals(type) ? "3".equals(payStatus) : !"4".equals(payStatus);
        o.addProperty("itemPrice", moved ? (income ? "+" : "-") + m : m);
        o.addProperty("income", income);
        o.addProperty("time", now);
        o.addProperty("orderTime", now);
        o.addProperty("successTime", "3".equals(payStatus) ? now : "");
        o.addProperty("payStatus", payStatus);
        o.addProperty("payType", "0");
        o.addProperty("payAccount", "");
        o.addProperty("no", orderNo(type, o.get("id").getAsString()));
        o.addProperty("brokerage", "");
        o.addProperty("stockName", remark);
        o.addProperty("volume", "");
        o.addProperty("price", "");
        o.addProperty("falseMsg", "");
        o.addProperty("purchaseWinNum", "");
        o.addProperty("purchaseWinPrice", "");
        s.list("bills").add(o);
        return o;
    }

    private static String orderNo(String type, String id) {
        return ("5".equals(type) ? "CZ" : "6".equals(type) ? "TX" : "JY") + System.currentTimeMillis() + id;
    }

    /** A trade (operation 1 buy, 2 sell) or a purchase (申购) as a bill. */
    private static JsonObject tradeBill(Store s, JsonObject t, boolean purchase) {
        JsonObject st = s.find("stocks", "id", t.get("stockId").getAsString());
        String name = t.has("stockName") ? t.get("stockName").getAsString() : st == null ? "" : st.get("name").getAsString();
        boolean buy = purchase || "1".equals(t.get("operation").getAsString());
        BigDecimal price = money(t, purchase ? "stockPrice" : "tradePrice");
        BigDecimal m = price.multiply(new BigDecimal(t.get("volume").getAsString()));
        String time = t.get("createTime").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("id").getAsString());
        o.addProperty("uid", t.get("userId").getAsString());
        o.addProperty("type", purchase ? "9" : buy ? "0" : "1");
        o.addProperty("billStyle", purchase ? "申购" : buy ? "买入" : "卖出");
        o.addProperty("remark", name);
        o.addProperty("money", fmt(m));
        o.addProperty("itemPrice", (buy ? "-" : "+") + fmt(m));
        o.addProperty("income", !buy);
        o.addProperty("time", time);
        o.addProperty("orderTime", time);
        o.addProperty("successTime", time);
        o.addProperty("payStatus", "3");
        o.addProperty("payType", "0");
        o.addProperty("payAccount", "");
        o.addProperty("no", "JY" + time + t.get("id").getAsString());
        o.addProperty("brokerage", "");
        o.addProperty("stockName", name);
        o.addProperty("volume", t.get("volume").getAsString());
        o.addProperty("price", fmt(price));
        o.addProperty("falseMsg", "");
        o.addProperty("purchaseWinNum", "");
        o.addProperty("purchaseWinPrice", "");
        return o;
    }

    /** The user's bills, newest first, within [from, to) when from > 0. */
    private static List<JsonObject> billsOf(Store s, JsonObject u, long from, long to) {
        String uid = u.get("id").getAsString();
        List<JsonObject> all = new ArrayList<>(s.where("bills", "uid", uid));
        for (JsonObject t : s.where("trades", "userId", uid)) {
            all.add(tradeBill(s, t, false));
        }
        for (JsonObject p : s.where("purchases", "userId", uid)) {
            all.add(tradeBill(s, p, true));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            long t = Long.parseLong(o.get("time").getAsString());
            if (from <= 0 || (t >= from && t < to)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(o.get("time").getAsString()))
                .thenComparingLong(o -> Long.parseLong(o.get("id").getAsString())).reversed());
        return out;
    }

    /** A bill counts in the totals once its money has moved: a paid recharge, a withdrawal not failed, any trade. */
    private static boolean counts(JsonObject o) {
        String st = o.get("payStatus").getAsString();
        return "5".equals(o.get("type").getAsString()) ? "3".equals(st) : !"4".equals(st);
    }

    private static long monthEnd(long from) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }

    private static long lng(Backend.Req r, String key) {
        try {
            return Long.parseLong(r.p(key, "0").trim());
        } catch (NumberFormatException e) {
            throw new Backend.Refuse("1", "参数错误: " + key);
        }
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static void bills(Backend b, Store s) {
        // 收支汇总: date 0 = all time, else the month starting at that millisecond
        b.php("Finance/finaceTop", r -> {
            long date = lng(r, "date");
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            Map<String, BigDecimal[]> byType = new LinkedHashMap<>();
            for (int k = 1; k < SUMMARY_TYPES.length; k++) {
                byType.put(SUMMARY_TYPES[k], new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            }
            for (JsonObject o : billsOf(s, who(s, r), date, monthEnd(date))) {
                BigDecimal[] t = byType.get(o.get("type").getAsString());
                if (!counts(o) || t == null) {
                    continue;
                }
                BigDecimal m = money(o, "money");
                t[0] = t[0].add(m);
                t[1] = t[1].add(BigDecimal.ONE);
                if (o.get("income").getAsBoolean()) {
                    in = in.add(m);
                } else {
                    out = out.add(m);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("allIncome", fmt(in));
            d.addProperty("allExpenditure", fmt(out));
            JsonArray list = new JsonArray();
            for (int k = 1; k < SUMMARY_TYPES.length; k++) {
                BigDecimal[] t = byType.get(SUMMARY_TYPES[k]);
                JsonObject e = new JsonObject();
                e.addProperty("type", String.valueOf(k));
                e.addProperty("price", fmt(t[0]));
                e.addProperty("num", t[1].toPlainString());
                list.add(e);
            }
            d.add("incomeAndExpenditure", list);
            return d;
        });
        // 月账单: type 0 all, else the summary's codes; only bills up to startDate; at most limit
        b.php("Finance/finaceList", r -> {
            long date = lng(r, "date");
            long until = r.p("startDate") == null ? Long.MAX_VALUE : lng(r, "startDate");
            int type = r.i("type", 0);
            if (type < 0 || type >= SUMMARY_TYPES.length) {
                throw new Backend.Refuse("1", "参数错误: type");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : billsOf(s, who(s, r), date, monthEnd(date))) {
                if ((type == 0 || SUMMARY_TYPES[type].equals(o.get("type").getAsString()))
                        && Long.parseLong(o.get("time").getAsString()) <= until) {
                    out.add(o);
                }
            }
            return Store.page(out, 0, r.i("limit", 20));
        });
        // 账单详情 (FundsBean)
        b.php("Finance/finalInfo", r -> {
            JsonObject u = who(s, r);
            for (JsonObject o : billsOf(s, u, 0, 0)) {
                if (o.get("id").getAsString().equals(r.need("id"))) {
                    return o;
                }
            }
            throw new Backend.Refuse("1", "账单不存在");
        });
        // 账单明细 by month (BillDetailActivityBean), bills before time
        b.rest("GET", "/api/finance/billDetailList", r -> {
            long until = r.p("time") == null ? Long.MAX_VALUE : lng(r, "time");
            Map<String, JsonObject> months = new LinkedHashMap<>();
            int left = r.i("limit", 20);
            for (JsonObject o : billsOf(s, r.user(), 0, 0)) {
                long t = Long.parseLong(o.get("time").getAsString());
                if (t > until || left-- <= 0) {
                    continue;
                }
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t);
                String key = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
                JsonObject m = months.computeIfAbsent(key, k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("dateStr", k);
                    g.addProperty("allIncome", "0.00");
                    g.addProperty("allPay", "0.00");
                    g.add("item", new JsonArray());
                    return g;
                });
                if (counts(o)) {
                    String sum = o.get("income").getAsBoolean() ? "allIncome" : "allPay";
                    Store.setMoney(m, sum, money(m, sum).add(money(o, "money")));
                }
                JsonObject item = new JsonObject();
                item.add("billStyle", o.get("billStyle"));
                item.add("remark", o.get("remark"));
                item.add("itemPrice", o.get("itemPrice"));
                item.addProperty("time", t);
                m.getAsJsonArray("item").add(item);
            }
            JsonArray a = new JsonArray();
            months.values().forEach(a::add);
            return a;
        });
        // 冻结明细: the open buy orders and the purchases; allPrice = the frozen balance; time = the last id shown
        b.php("Finance/Frozen", r -> {
            JsonObject u = who(s, r);
            String uid = u.get("id").getAsString();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : s.where("orders", "userId", uid)) {
                if ("bid".equals(o.get("type").getAsString())) {
                    all.add(frozen(s, o, "购买委托", money(o, "price").multiply(new BigDecimal(o.get("remainVolume").getAsString()))));
                }
            }
            for (JsonObject p : s.where("purchases", "userId", uid)) {
                all.add(frozen(s, p, "申购", money(p, "stockPrice").multiply(new BigDecimal(p.get("volume").getAsString()))));
            }
            all.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(o.get("createTime").getAsString()))
                    .thenComparingLong(o -> Long.parseLong(o.get("id").getAsString())).reversed());
            int start = 0;
            for (int k = 0; k < all.size(); k++) {
                if (all.get(k).get("id").getAsString().equals(r.p("time", ""))) {
                    start = k + 1;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("allPrice", fmt(money(u, "freezeAccount")));
            d.add("list", Store.page(all, start, r.i("limit", 20)));
            return d;
        });
    }

    private static JsonObject frozen(Store s, JsonObject o, String what, BigDecimal amount) {
        JsonObject st = s.find("stocks", "id", o.get("stockId").getAsString());
        JsonObject f = new JsonObject();
        f.addProperty("id", o.get("id").getAsString());
        f.addProperty("createTime", o.get("createTime").getAsString());
        f.addProperty("stockName", st == null ? "" : st.get("name").getAsString());
        f.addProperty("stockCode", st == null ? "" : st.get("code").getAsString());
        f.addProperty("price", fmt(amount));
        f.addProperty("typeStr", what);
        return f;
    }

    // ---- recharge: an unpaid order; the balance moves only when the payment is made ----

    private static JsonObject order(Store s, JsonObject u, String amount, String payType, String name, BigDecimal min, BigDecimal max) {
        BigDecimal m;
        try {
            m = new BigDecimal(amount == null ? "" : amount.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Refuse("1", "请输入充值金额");
        }
        if (m.compareTo(min) < 0) {
            throw new Backend.Refuse("1", name + "充值金额至少为" + fmt(min) + "元");
        }
        if (max != null && m.compareTo(max) > 0) {
            throw new Backend.Refuse("1", "超过充值最大限额");
        }
        if (u.get("locked").getAsBoolean()) {
            throw new Backend.Refuse("2000", "账户已冻结");
        }
        JsonObject o = bill(s, u, "5", "充值", name + "充值", m, true, "1");
        o.addProperty("payType", payType);
        o.addProperty("payAccount", u.get("phone").getAsString());
        return o;
    }

    private static String sign(JsonObject o) {
        return Backend.md5(o.get("no").getAsString() + o.get("money").getAsString() + o.get("uid").getAsString());
    }

    private static void recharge(Backend b, Store s) {
        BigDecimal one = BigDecimal.ONE;
        // 支付宝: the order string for PayTask.payV2
        b.php("Alipay/recharge", r -> {
            JsonObject o = order(s, who(s, r), r.p("money"), "1", "支付宝", one, null);
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.get("no").getAsString());
            biz.addProperty("total_amount", o.get("money").getAsString());
            biz.addProperty("subject", "充值");
            biz.addProperty("body", r.p("digest", ""));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            JsonObject d = new JsonObject();
            d.addProperty("orderNo", o.get("no").getAsString());
            // sign_type names RSA2, but sign here is the MD5 hex digest of the order number,
            // amount and user id, made by sign(JsonObject). Alipay's RSA2 scheme uses an
            // RSA-SHA256 signature over the sorted parameters instead. The timestamp is also an
            // epoch-millisecond string, where Alipay expects the "yyyy-MM-dd HH:mm:ss" form.
            d.addProperty("alipaySign", "app_id=2017000000000000&biz_content=" + biz + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + o.get("orderTime").getAsString()
                    + "&version=1.0&sign=" + sign(o));
            return d;
        });
        // 微信 (JSON body {uid, money}): the fields of a PayReq
        b.php("wxpay/wxpay", r -> {
            JsonObject o = order(s, who(s, r), r.p("money"), "2", "微信", one, null);
            JsonObject d = new JsonObject();
            d.addProperty("appid", "wx0000000000000000");
            d.addProperty("partnerid", "1480000000");
            d.addProperty("prepayid", "wx" + o.get("no").getAsString());
            d.addProperty("noncestr", Backend.md5(o.get("no").getAsString()).substring(0, 16));
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // A WeChat Pay PayReq sign is an uppercase digest over the sorted key=value fields and
            // the merchant key. This one is the uppercased MD5 of the order number, amount and
            // user id. prepayid is likewise built from the order number rather than issued by
            // WeChat Pay.
            d.addProperty("sign", sign(o).toUpperCase());
            return d;
        });
        // 银联: the trade number for UPPayAssistEx.startPay
        b.rest("POST", "/api/pay/chargeByUnionPay", r -> {
            JsonObject o = order(s, r.user(), r.p("price"), "3", "银联", one, new BigDecimal("5000"));
            JsonObject d = new JsonObject();
            // UnionPay issues tn itself as the transaction number for an order. Here tn is only
            // the digits of the local order number, so its CZ prefix is dropped.
            d.addProperty("tn", o.get("no").getAsString().replaceAll("\\D", ""));
            return d;
        });
        // 连连: the order the LianLian SDK is handed (as JSON text)
        b.rest("POST", "/api/pay/chargeByLianLian", r -> {
            JsonObject u = r.user();
            JsonObject o = order(s, u, r.p("price"), "4", "连连", one, null);
            JsonObject d = new JsonObject();
            d.addProperty("oid_partner", "201700000000000001");
            d.addProperty("busi_partner", "101001");
            d.addProperty("no_order", o.get("no").getAsString());
            d.addProperty("dt_order", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
            d.addProperty("name_goods", "充值");
            d.addProperty("money_order", o.get("money").getAsString());
            d.addProperty("notify_url", "http://backend.example/api/pay/notify");
            d.addProperty("user_id", u.get("id").getAsString());
            d.addProperty("sign_type", "MD5");
            d.addProperty("sign", sign(o));
            return d;
        });
        // 易宝: a payment page's URL
        b.rest("POST", "/api/pay/chargeByYeePay", r -> {
            JsonObject o = order(s, r.user(), r.p("price"), "5", "易宝", one, null);
            return "http://backend.example/pay/yeepay?orderNo=" + o.get("no").getAsString() + "&sign=" + sign(o);
        });
        // 环迅: the gateway address and the signed request the WebView posts as pGateWayReq
        b.rest("POST", "/api/pay/chargeByIps", r -> {
            JsonObject o = order(s, r.user(), r.p("price"), "7", "环迅支付", new BigDecimal("2"), null);
            String req = "<Ips><GateWayReq><body><MerBillNo>" + o.get("no").getAsString() + "</MerBillNo><Amount>"
                    + o.get("money").getAsString() + "</Amount></body><sign>" + sign(o) + "</sign></GateWayReq></Ips>";
            JsonObject d = new JsonObject();
            d.addProperty("action", "http://backend.example/pay/ips/gateway");
            d.addProperty("sign", Base64.getEncoder().encodeToString(req.getBytes(StandardCharsets.UTF_8)));
            return d;
        });
    }

    // ---- withdraw: checks the pay password and the balance, lowers the balance, records a pending bill ----

    private static JsonObject withdrawal(Store s, JsonObject u, String price, String payPassword, String payType, String to, String account) {
        if (u.get("locked").getAsBoolean()) {
            throw new Backend.Refuse("2000", "账户已冻结");
        }
        BigDecimal m;
        try {
            m = new BigDecimal(price == null ? "" : price.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Backend.Refuse("1", "请输入提现金额");
        }
        if (m.compareTo(BigDecimal.ONE) < 0) {
            throw new Backend.Refuse("1", "提现金额至少为1.00元");
        }
        BigDecimal max = money(s.obj("settings"), "withdrawMax");
        if (max.signum() > 0 && m.compareTo(max) > 0) {
            throw new Backend.Refuse("1", "单笔提现不能超过" + max.toPlainString() + "元");
        }
        AccountApi.checkPayPassword(u, payPassword);
        synchronized (s) {
            BigDecimal balance = money(u, "balanceAccount");
            if (m.compareTo(balance) > 0) {
                throw new Backend.Refuse("1", "余额不足");
            }
            Store.setMoney(u, "balanceAccount", balance.subtract(m));
        }
        // 手续费: withDrawFeeRatio is a percentage, as the app shows it ("提现手续费X%")
        BigDecimal fee = m.multiply(money(s.obj("settings"), "withDrawFeeRatio")).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        JsonObject o = bill(s, u, "6", "提现", to, m, false, "1");
        o.addProperty("payType", payType);
        o.addProperty("payAccount", account);
        o.addProperty("brokerage", fee.signum() > 0 ? fmt(fee) : "");
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.get("no").getAsString());
        d.addProperty("price", fmt(m));
        d.addProperty("fee", fmt(fee));
        d.addProperty("actualPrice", fmt(m.subtract(fee)));
        d.addProperty("balanceAccount", u.get("balanceAccount").getAsString());
        return d;
    }

    /** Keeps the account a withdrawal went to among the user's cards (type 1 bank card, 2 Alipay). */
    private static void keepCard(Store s, JsonObject u, String type, String name, String number) {
        for (JsonObject c : s.where("banks", "uid", u.get("id").getAsString())) {
            if (c.get("bankNum").getAsString().equals(number) && c.get("type").getAsString().equals(type)) {
                return;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.newId());
        c.addProperty("uid", u.get("id").getAsString());
        c.addProperty("type", type);
        c.addProperty("bankName", name);
        c.addProperty("bankNum", number);
        s.list("banks").add(c);
    }

    private static void withdraw(Backend b, Store s) {
        // paytype 1 支付宝 (account alipayaccount), 2 微信; paypassword is an MD5 of it
        b.php("Withdraw/withdrawPost", r -> {
            JsonObject u = who(s, r);
            String type = r.p("paytype", "1");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new Backend.Refuse("1", "请选择一种提现方式");
            }
            String account = r.p("alipayaccount", "").trim();
            if ("1".equals(type) && account.isEmpty()) {
                throw new Backend.Refuse("1", "请输入账户信息");
            }
            JsonObject d = withdrawal(s, u, r.p("price"), r.p("paypassword"), type, "1".equals(type) ? "支付宝" : "微信", account);
            if ("1".equals(type)) {
                keepCard(s, u, "2", "支付宝", account);
            }
            return d;
        });
        // 银行卡 (连连): the card holder must be the certified name; payPassword in the app's 3DES form
        b.rest("POST", "/api/pay/withDrawByLianLian", r -> {
            JsonObject u = r.user();
            String card = r.p("cardNo", "").replace(" ", "");
            if (!bankCard(card)) {
                throw new Backend.Refuse("1", "请输入正确的银行卡卡号");
            }
            if (u.get("authentication").getAsString().isEmpty()) {
                throw new Backend.Refuse("1", "请先进行实名认证");
            }
            if (!r.p("acctName", "").trim().equals(u.get("username").getAsString())) {
                throw new Backend.Refuse("1", "持卡人姓名与实名信息不符");
            }
            JsonObject d = withdrawal(s, u, r.p("price"), r.p("payPassword"), "4", "银行卡", card);
            keepCard(s, u, "1", bankName(card), card);
            return d;
        });
    }

    /** 15-19 位数字，Luhn 校验。 */
    private static boolean bankCard(String s) {
        if (!s.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = s.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = s.charAt(i) - '0';
            if (k % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String bankName(String card) {
        String[][] bins = {{"622202", "工商银行"}, {"622700", "建设银行"}, {"622848", "农业银行"}, {"621661", "中国银行"},
                {"622588", "招商银行"}, {"622262", "交通银行"}};
        for (String[] bin : bins) {
            if (card.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "银行卡";
    }

    // ---- bank cards ----

    private static JsonObject owner(Backend.Req r) {
        JsonObject u = r.user();
        if (!u.get("id").getAsString().equals(r.g(1))) {
            throw new Backend.Refuse("403", "无权操作");
        }
        return u;
    }

    private static void banks(Backend b, Store s) {
        // type 1 bank cards, 2 Alipay accounts
        b.rest("GET", "/api/user/(\\d+)/banks", r -> {
            JsonObject u = owner(r);
            JsonArray a = new JsonArray();
            for (JsonObject c : s.where("banks", "uid", u.get("id").getAsString())) {
                if (c.get("type").getAsString().equals(r.p("type", "1"))) {
                    a.add(c);
                }
            }
            return a;
        });
        b.rest("PUT", "/api/user/(\\d+)/bank/(\\d+)", r -> {
            JsonObject u = owner(r);
            JsonObject c = s.find("banks", "id", r.g(2));
            if (c == null || !c.get("uid").getAsString().equals(u.get("id").getAsString())) {
                throw new Backend.Refuse("1", "银行卡不存在");
            }
            s.remove("banks", "id", r.g(2));
            return new JsonObject();
        });
    }

    // ---- investment records (the film and dream orders their area makes) ----

    private static JsonArray records(Store s, String list, JsonObject u, int start, int limit, String... fields) {
        List<JsonObject> mine = s.where(list, "uid", u.get("id").getAsString());
        mine.sort(Comparator.comparingLong((JsonObject o) -> o.has("createTime") ? o.get("createTime").getAsLong() : 0L).reversed());
        JsonArray a = new JsonArray();
        for (JsonElement e : Store.page(mine, start, limit)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String f : fields) {
                if (!o.has(f) || o.get(f).isJsonNull()) {
                    o.addProperty(f, "");
                }
            }
            if (!o.has("createTime")) {
                o.addProperty("createTime", 0L);
            }
            a.add(o);
        }
        return a;
    }

    private static void investments(Backend b, Store s) {
        String[] film = {"id", "stockId", "level", "title", "subTitle", "profitInfo", "delta", "previewImg"};
        // 影视投资记录 (FilmInvestRecordListBean)
        b.php("Video/investRecord", r -> records(s, "filmOrders", who(s, r), r.i("start", 0), r.i("limit", 20), film));
        // 电影分红 (the finance hub's page): the user's film investments and their total
        b.php("Video/investor", r -> {
            JsonObject u = who(s, r);
            JsonArray list = records(s, "filmOrders", u, 0, Integer.MAX_VALUE, film);
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : list) {
                total = total.add(money(e.getAsJsonObject(), "delta"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalInvest", fmt(total));
            d.add("list", list);
            return d;
        });
        // 圆梦投资记录 (DreamInvestRecordListBean)
        b.rest("GET", "/api/star/order/myList", r -> records(s, "dreamOrders", r.user(), r.i("start", 0), r.i("limit", 20),
                "id", "name", "code", "price", "smallImg", "percentage"));
    }
}
