package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static standin.backend.Store.money;

/**
 * User/*: codes, register, log in, user info and balances; account settings (passwords, phone, nickname,
 * avatar, real name), feedback, and the REST user calls (invitation code check, log out).
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // type 1: register, 2: log in by code; others (find password, change phone ...) just send one
        b.php("User/checkcode", r -> {
            String phone = r.need("phone");
            boolean known = s.userByPhone(phone) != null;
            if ("1".equals(r.p("type")) && known) {
                throw new Backend.Refuse("1", "该手机号已注册");
            }
            if ("2".equals(r.p("type")) && !known) {
                throw new Backend.Refuse("1", "该手机号未注册");
            }
            s.issueCode(phone);
            return new JsonObject();
        });
        b.php("User/checkPhone", r -> {
            if (s.userByPhone(r.need("phone")) != null) {
                throw new Backend.Refuse("1", "该手机号已注册");
            }
            return new JsonObject();
        });
        b.php("User/register", r -> {
            String phone = r.need("phone");
            if (s.userByPhone(phone) != null) {
                throw new Backend.Refuse("1", "该手机号已注册");
            }
            if (!s.useCode(phone, r.p("code"))) {
                throw new Backend.Refuse("1", "验证码错误");
            }
            JsonObject u = newUser(s, phone, r.need("password"));
            JsonObject inviter = s.userByPhone(r.p("invitationCode", ""));
            u.addProperty("inviter", inviter == null ? "" : inviter.get("id").getAsString());
            s.list("users").add(u);
            return new JsonObject();
        });
        // by password (an MD5 of it) or by SMS code
        b.php("User/login", r -> {
            String phone = r.need("phoneNum");
            JsonObject u = s.userByPhone(phone);
            if (u == null) {
                throw new Backend.Refuse("1", "该手机号未注册");
            }
            if (r.p("code") != null ? !s.useCode(phone, r.p("code")) : !r.need("password").equals(u.get("password").getAsString())) {
                throw new Backend.Refuse("1", r.p("code") != null ? "验证码错误" : "密码错误");
            }
            if (u.get("locked").getAsBoolean()) {
                throw new Backend.Refuse("2000", "账户已冻结");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", s.login(u));
            data.add("user", view(invested(s, u)));
            data.add("settings", s.obj("settings"));
            return data;
        });
        b.php("User/userinfo", r -> view(invested(s, who(s, r))));
        b.php("User/finance", r -> finance(who(s, r)));
        // a locked account is refused: the app takes any status but "0" as locked
        b.php("User/islock", r -> {
            if (who(s, r).get("locked").getAsBoolean()) {
                throw new Backend.Refuse("1", "账号已被锁定");
            }
            JsonObject d = new JsonObject();
            d.addProperty("islock", "0");
            return d;
        });
        settings(b, s);
    }

    /** isInves "1" once the user has invested in a film (the finance hub then shows its dividends). */
    private static JsonObject invested(Store s, JsonObject u) {
        u.addProperty("isInves", s.where("filmOrders", "uid", u.get("id").getAsString()).isEmpty() ? "0" : "1");
        return u;
    }

    /** The caller: by token, else by its user id parameter (uid, userid ... or the plain "id" most User/* calls send). */
    static JsonObject who(Store s, Backend.Req r) {
        JsonObject u = r.userOrNull();
        if (u == null && r.p("id") != null) {
            u = s.userById(r.p("id"));
        }
        if (u == null) {
            throw new Backend.Refuse("401", "请先登录");
        }
        return u;
    }

    /** Passwords, phone, nickname, avatar, real name, feedback, invitation codes and log out. */
    private static void settings(Backend b, Store s) {
        // 找回密码 / 修改登录密码: the code was sent to the phone (type 4); the new password is an MD5 of it
        b.php("User/findPassword", r -> {
            String phone = r.need("phone");
            JsonObject u = s.userByPhone(phone);
            if (u == null) {
                throw new Backend.Refuse("1", "该手机号未注册");
            }
            needCode(s, phone, r.p("code"));
            u.addProperty("password", r.need("newPassword"));
            return new JsonObject();
        });
        // 设置/修改支付密码: code sent to the account's phone; the value kept is the MD5 the app sends
        b.php("User/payPassword", r -> {
            JsonObject u = who(s, r);
            String phone = r.need("phone");
            if (!phone.equals(u.get("phone").getAsString())) {
                throw new Backend.Refuse("1", "手机号与当前账户不符");
            }
            String pay = r.need("payPassword");
            needCode(s, phone, r.p("code"));
            u.addProperty("payPasswordValue", pay.toLowerCase(Locale.ROOT));
            u.addProperty("payPassword", true);
            return new JsonObject();
        });
        // 更换手机号: the code went to the old phone
        b.php("User/phone", r -> {
            JsonObject u = who(s, r);
            String phone = r.need("phone");
            String newPhone = r.need("newphone");
            if (!phone.equals(u.get("phone").getAsString())) {
                throw new Backend.Refuse("1", "原手机号与当前账户不符");
            }
            if (!newPhone.matches("1\\d{10}")) {
                throw new Backend.Refuse("1", "请输入正确的手机号");
            }
            if (s.userByPhone(newPhone) != null) {
                throw new Backend.Refuse("1", "该手机号已注册");
            }
            needCode(s, phone, r.p("code"));
            u.addProperty("phone", newPhone);
            return new JsonObject();
        });
        b.php("User/updateName", r -> {
            JsonObject u = who(s, r);
            String name = r.need("nickname");
            if (name.length() > 20) {
                throw new Backend.Refuse("1", "昵称不能超过20个字");
            }
            u.addProperty("nickname", name);
            return new JsonObject();
        });
        // 上传图片 (Base64 in imgKey): a list of one {key, url}; updatePhoto and feedback then send the key
        b.php("User/upload", r -> {
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(r.need("imgKey"));
            } catch (IllegalArgumentException e) {
                throw new Backend.Refuse("1", "图片格式错误");
            }
            if (img.length == 0) {
                throw new Backend.Refuse("1", "图片格式错误");
            }
            JsonObject f = new JsonObject();
            String key = Backend.md5(r.p("imgKey") + s.newId()).substring(0, 16);
            f.addProperty("key", key);
            f.addProperty("url", "http://backend.example/uploads/" + key + ".jpg");
            s.list("uploads").add(f);
            JsonArray list = new JsonArray();
            list.add(f.deepCopy());
            return list;
        });
        b.php("User/updatePhoto", r -> {
            JsonObject u = who(s, r);
            JsonObject f = s.find("uploads", "key", r.need("imgKey"));
            if (f == null) {
                throw new Backend.Refuse("1", "图片不存在，请重新上传");
            }
            u.addProperty("avatar", f.get("url").getAsString());
            return new JsonObject();
        });
        // 实名认证: code sent to the account's phone (type 5); the app reads authentication as a
        // CardInfoBean (cardNo) and keeps username = the real name, cardinfo = the ID number
        b.php("User/realNameV2", r -> {
            JsonObject u = who(s, r);
            String name = r.need("realName");
            String card = r.need("cardNo").toUpperCase(Locale.ROOT);
            String phone = r.need("phone");
            if (!phone.equals(u.get("phone").getAsString())) {
                throw new Backend.Refuse("1", "手机号与当前账户不符");
            }
            if (!idCard(card)) {
                throw new Backend.Refuse("1", "请输入正确身份证号码");
            }
            for (JsonObject other : s.where("users", "cardinfo", card)) {
                if (other != u) {
                    throw new Backend.Refuse("1", "该身份证已被认证");
                }
            }
            needCode(s, phone, r.p("code"));
            JsonObject auth = new JsonObject();
            auth.addProperty("realName", name);
            auth.addProperty("cardNo", card);
            u.addProperty("authentication", auth.toString());
            u.addProperty("cardinfo", card);
            u.addProperty("username", name);
            return new JsonObject();
        });
        // 反馈类型: a bare list of type names (read as FeedbacktypeBean {status, data})
        b.php("User/feedbackquest", r -> s.list("feedbackTypes"));
        // pic is the app's "[k1, k2]" text of upload keys
        b.php("User/feedback", r -> {
            JsonObject u = who(s, r);
            String content = r.need("content");
            if (content.length() > 500) {
                throw new Backend.Refuse("1", "反馈内容不能超过500字");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("uid", u.get("id").getAsString());
            f.addProperty("type", r.p("type", ""));
            f.addProperty("content", content);
            JsonArray pics = new JsonArray();
            for (String k : r.p("pic", "").replaceAll("[\\[\\]\\s]", "").split(",")) {
                JsonObject up = k.isEmpty() ? null : s.find("uploads", "key", k);
                if (up != null) {
                    pics.add(up.get("url").getAsString());
                }
            }
            f.add("pics", pics);
            f.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            s.list("feedbacks").add(f);
            return new JsonObject();
        });
        // 邀请码: the inviter's phone number
        b.rest("GET", "/api/user/codeStatus", r -> {
            if (s.userByPhone(r.need("invitationCode")) == null) {
                throw new Backend.Refuse("1", "邀请码不存在");
            }
            return new JsonObject();
        });
        b.rest("POST", "/api/user/logout", r -> {
            r.user();
            s.logout(r.headers.getOrDefault("token", r.p("token")));
            return new JsonObject();
        });
    }

    private static void needCode(Store s, String phone, String code) {
        if (code == null || code.isEmpty()) {
            throw new Backend.Refuse("1", "请输入验证码");
        }
        if (!s.useCode(phone, code)) {
            throw new Backend.Refuse("1", "验证码错误");
        }
    }

    /** 18 位身份证：出生日期段与末位校验码。 */
    static boolean idCard(String s) {
        if (!s.matches("\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == s.charAt(17);
    }

    /**
     * Checks the pay password a request sends against the user's: either its MD5 (Withdraw/withdrawPost)
     * or the app's {@code UnilHelper.sgStringWithString} form "^3#" + 3DES/CBC Base64 of it + "#$"
     * (/api/pay/withDrawByLianLian, the order calls). Refuses when none is set or it does not match.
     */
    static void checkPayPassword(JsonObject u, String sent) {
        if (!u.get("payPassword").getAsBoolean()) {
            throw new Backend.Refuse("1", "请先设置支付密码");
        }
        String md5 = sent == null ? "" : sent.trim();
        if (md5.startsWith("^3#") && md5.endsWith("#$") && md5.length() > 5) {
            md5 = Backend.md5(des3(md5.substring(3, md5.length() - 2)));
        }
        if (!md5.toLowerCase(Locale.ROOT).equals(u.get("payPasswordValue").getAsString())) {
            throw new Backend.Refuse("1", "支付密码错误");
        }
    }

    /** The app's AndroidDes3Util.decode: 3DES/CBC/PKCS5, its key and iv, Base64 text. */
    private static String des3(String text) {
        try {
            Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec("DES3_SECRET_KEY_PLACEHOLDER_0000".getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec("20170401".getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Backend.Refuse("1", "支付密码错误");
        }
    }

    static JsonObject newUser(Store s, String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.newId());
        u.addProperty("phone", phone);
        u.addProperty("username", phone);
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("avatar", "");
        u.addProperty("password", password);
        u.addProperty("payPasswordValue", "");
        u.addProperty("payPassword", false);
        u.addProperty("charge", false);
        u.addProperty("authentication", "");
        u.addProperty("cardinfo", "");
        u.addProperty("locked", false);
        u.addProperty("score", 0);
        u.addProperty("superStar", "0");
        u.addProperty("isInves", "0");
        u.addProperty("personTitle", "");
        u.addProperty("personAnswerQuestion", "");
        Store.setMoney(u, "balanceAccount", BigDecimal.ZERO);
        Store.setMoney(u, "freezeAccount", BigDecimal.ZERO);
        return u;
    }

    /** The user as the app reads it: no passwords; totals worked out. */
    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("payPasswordValue");
        v.remove("locked");
        v.add("totalAccount", finance(u).get("totalAccountV1"));
        v.add("totalAccountV1", v.get("totalAccount"));
        return v;
    }

    static JsonObject finance(JsonObject u) {
        JsonObject f = new JsonObject();
        BigDecimal balance = money(u, "balanceAccount");
        BigDecimal frozen = money(u, "freezeAccount");
        Store.setMoney(f, "balanceAccount", balance);
        Store.setMoney(f, "freezeAccount", frozen);
        Store.setMoney(f, "totalAccountV1", balance.add(frozen));
        Store.setMoney(f, "tradeBalanceAccount", money(u, "tradeBalanceAccount"));
        f.addProperty("charge", u.get("charge").getAsBoolean());
        f.addProperty("payPassword", u.get("payPassword").getAsBoolean());
        return f;
    }
}
