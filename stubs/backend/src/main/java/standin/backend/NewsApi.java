package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.backend.MarketApi.str;

/**
 * 资讯和消息: news (资讯), announcements (公告), the user's letters (消息, written by trades and
 * 申购), the unread count, and the text pages (news, announcement, agreements) the app shows in a
 * WebView.
 */
final class NewsApi {
    private NewsApi() {
    }

    private static final long DAY = 24L * 3600 * 1000;

    static void register(Backend b) {
        Store s = b.store;
        // seeded dates are relative to the start
        long now = System.currentTimeMillis();
        for (String list : new String[]{"news", "broadcasts"}) {
            for (JsonObject o : s.where(list, "id", null)) {
                if (o.has("daysAgo")) {
                    o.addProperty("time", now - (long) (o.remove("daysAgo").getAsDouble() * DAY));
                }
            }
        }

        // ---- 资讯 ----
        Backend.Handler news = r -> {
            // the app pins the list to the time of its first page; seconds or milliseconds
            long until = r.p("time", "").matches("\\d+") ? Long.parseLong(r.p("time")) : Long.MAX_VALUE;
            if (until < 100000000000L) {
                until *= 1000;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : newest(s, "news")) {
                if (n.get("time").getAsLong() <= until) {
                    JsonObject v = n.deepCopy();
                    v.remove("content");
                    v.remove("time");
                    v.addProperty("createTime", format(n.get("time").getAsLong()));
                    rows.add(v);
                }
            }
            return Store.page(rows, r.i("start", 0), r.i("limit", 20));
        };
        b.php("Notification/getByType", news);
        for (String m : new String[]{"GET", "POST"}) {
            b.rest(m, "/api/news/getByType(/v1)?", news);
        }
        b.php("Notification/findNewsDetail", r -> {
            JsonObject n = s.find("news", "id", r.need("id"));
            if (n == null) {
                throw new Backend.Refuse("1", "资讯不存在");
            }
            synchronized (s) {
                n.addProperty("flow", Integer.parseInt(str(n, "flow").isEmpty() ? "0" : str(n, "flow")) + 1);
            }
            return page(str(n, "title"), "<p class=\"meta\">" + format(n.get("time").getAsLong()) + " · " + esc(str(n, "minPicKey"))
                    + " · 阅读 " + str(n, "flow") + "</p>" + paragraphs(str(n, "content")));
        });

        // ---- 公告 ----
        Backend.Handler broadcasts = r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : Store.page(newest(s, "broadcasts"), r.i("start", 0), r.i("limit", 20))) {
                JsonObject n = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("broadcastId", str(n, "id"));
                v.addProperty("broadcastTitle", str(n, "title"));
                v.addProperty("broadcastContent", str(n, "content"));
                v.addProperty("timeStr", format(n.get("time").getAsLong()));
                a.add(v);
            }
            return a;
        };
        b.php("Notification/findList", broadcasts);
        for (String m : new String[]{"GET", "POST"}) {
            b.rest(m, "/api/broadcast/list", broadcasts);
        }
        b.php("Notification/notifitionDetail", r -> {
            JsonObject n = s.find("broadcasts", "id", r.need("broadcastId"));
            if (n == null) {
                throw new Backend.Refuse("1", "公告不存在");
            }
            return page(str(n, "title"), "<p class=\"meta\">" + format(n.get("time").getAsLong()) + "</p>" + paragraphs(str(n, "content")));
        });

        // ---- 消息 (the user's letters) ----
        Backend.Handler letters = r -> {
            JsonObject u = MarketApi.who(r, true);
            JsonArray a = new JsonArray();
            synchronized (s) {
                List<JsonObject> mine = new ArrayList<>(s.where("letters", "userId", str(u, "id")));
                mine.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsLong()).thenComparing(o -> Long.parseLong(str(o, "id"))).reversed());
                for (JsonElement e : Store.page(mine, r.i("start", 0), r.i("limit", 20))) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject v = new JsonObject();
                    v.addProperty("id", str(l, "id"));
                    v.addProperty("title", str(l, "title"));
                    v.addProperty("content", str(l, "content"));
                    v.addProperty("timeStr", format(l.get("time").getAsLong()));
                    v.addProperty("read", str(l, "read"));
                    a.add(v);
                    // shown once, read from then on
                    l.addProperty("read", "1");
                }
            }
            return a;
        };
        Backend.Handler unread = r -> {
            JsonObject d = new JsonObject();
            d.addProperty("unreadNum", s.where("letters", "userId", str(MarketApi.who(r, true), "id")).stream()
                    .filter(l -> "0".equals(str(l, "read"))).count());
            return d;
        };
        Backend.Handler delete = r -> {
            JsonObject u = MarketApi.who(r, true);
            synchronized (s) {
                JsonObject l = s.find("letters", "id", r.need("sid"));
                if (l == null || !str(l, "userId").equals(str(u, "id"))) {
                    throw new Backend.Refuse("1", "消息不存在");
                }
                s.list("letters").remove(l);
            }
            return new JsonObject();
        };
        b.php("Notification/listLettersByUser", letters);
        b.php("Notification/unread", unread);
        b.php("Notification/deleteNoticeById", delete);
        for (String m : new String[]{"GET", "POST"}) {
            b.rest(m, "/api/notification/listLettersByUser", letters);
            b.rest(m, "/api/notification/unread", unread);
            b.rest(m, "/api/notification/deleteNoticeById", delete);
        }

        // ---- agreements and rules: Protocol/<name> ----
        for (Map.Entry<String, JsonElement> e : s.obj("protocols").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            b.php("Protocol/" + e.getKey(), r -> page(str(p, "title"), paragraphs(str(p, "content"))));
        }
    }

    /** A letter to the user, unread. */
    static void letter(Store s, String userId, String title, String content) {
        JsonObject l = new JsonObject();
        l.addProperty("id", s.newId());
        l.addProperty("userId", userId);
        l.addProperty("title", title);
        l.addProperty("content", content);
        l.addProperty("time", System.currentTimeMillis());
        l.addProperty("read", "0");
        s.list("letters").add(l);
    }

    private static List<JsonObject> newest(Store s, String list) {
        List<JsonObject> rows = new ArrayList<>(s.where(list, "id", null));
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsLong()).thenComparing(o -> Long.parseLong(str(o, "id"))).reversed());
        return rows;
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** A text page for the app's WebViews. */
    static Backend.Raw page(String title, String bodyHtml) {
        return new Backend.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body><h3>" + esc(title) + "</h3>" + bodyHtml + "</body></html>");
    }

    static String paragraphs(String text) {
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            sb.append("<p>").append(esc(line)).append("</p>");
        }
        return sb.toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
