package com.dallaza.chenwei.zhymiaoxing.film;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.TestBackend;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmInvestActivity;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmPlanActivity;
import com.dallaza.chenwei.zhymiaoxing.film.presention.FilmProfitInfoActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.RechargeActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.QuotesMainJobsTest;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;
import com.dallaza.chenwei.zhymiaoxing.util.MD5Util;
import com.dm.ui.widget.TitleHeaderBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 影视: the support plans of a film (F1), its profit explanation (F2) and an investment (F3).
 * The small helpers at the bottom are shared by the Dream/Meet/Order tests.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmJobsTest {
    public static final String PAY_PASSWORD = "123456";

    @Before
    public void setUp() {
        TestBackend.pointApp();
    }

    @Test
    public void plansListTheLevelsAndOpenTheInvestScreen() {
        payer("13800017001", "100.00");
        FilmPlanActivity a = Robolectric.buildActivity(FilmPlanActivity.class, plans()).setup().get();
        RecyclerView list = a.findViewById(R.id.mListFilmPlans);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View row = row(list, 1);
        assertEquals(List.of("【银牌】累计投资\u00a55000元起", "首映礼门票2张，片尾鸣谢"), texts(row).subList(0, 2));

        row.findViewById(R.id.mBtnInvest).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FilmInvestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("stockId"));
        assertEquals("5000", next.getStringExtra("startInvest"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void profitExplanationLoadsTheFilmsPageAndRoutesItsLinks() {
        payer("13800017002", "100.00");
        FilmPlanActivity a = Robolectric.buildActivity(FilmPlanActivity.class, plans()).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("收益说明"));
        ((TitleHeaderBar) a.findViewById(R.id.lib_common_bar)).getRightViewContainer().performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FilmProfitInfoActivity.class.getName(), next.getComponent().getClassName());

        FilmProfitInfoActivity info = Robolectric.buildActivity(FilmProfitInfoActivity.class, next).setup().get();
        WebView web = info.findViewById(R.id.mWvProfitInfo);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api.php/Video/sy/id/301"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /** The amount typed after the balance arrived is judged on 确认: above the balance, it leads to recharge. */
    @Test
    public void tooLittleBalanceLeadsToRecharge() {
        payer("13800017003", "2000.00");
        Activity a = Robolectric.buildActivity(FilmInvestActivity.class, invest("1000")).setup().get();
        TextView button = a.findViewById(R.id.mBtnInvest);
        TestBackend.await(() -> "确认购买".equals(button.getText().toString()));
        fill(a, "3000", "fan@example.com");
        button.performClick();
        assertEquals("余额不足,立即充值", button.getText().toString());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("type", 0));
        assertEquals(1000.0, Double.parseDouble(next.getStringExtra("buyBlance")), 0.001);
    }

    @Test
    public void investingPaysFromTheBalanceAndShowsTheSuccessPage() {
        JsonObject u = payer("13800017004", "6000.00");
        Activity a = Robolectric.buildActivity(FilmInvestActivity.class, invest("1000")).setup().get();
        TextView button = a.findViewById(R.id.mBtnInvest);
        // the cached balance is the login's; the screen's own finance call brings the 6000
        TestBackend.await(() -> "确认购买".equals(button.getText().toString()));
        fill(a, "5000", "fan@example.com");
        button.performClick();
        payWith(PAY_PASSWORD);
        TestBackend.await(() -> texts(a.getWindow().getDecorView()).contains("恭喜您成为银牌投资人!"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("首映礼门票2张，片尾鸣谢"));
        assertEquals("1000.00", u.get("balanceAccount").getAsString());
        assertEquals("5000.00", TestBackend.get().store.find("filmOrders", "uid", u.get("id").getAsString()).get("delta").getAsString());

        visible(a, R.id.mBtnInvest).performClick();
        assertTrue(a.isFinishing());
    }

    // ---- helpers ----

    /** FilmPlanActivity as the film's detail page opens it (去认购). */
    private static Intent plans() {
        return new Intent(RuntimeEnvironment.getApplication(), FilmPlanActivity.class)
                .putExtra("stock_id", "301").putExtra("stock_name", "逆光之城").putExtra("profit_info", "票房分账");
    }

    /** FilmInvestActivity as a plan row opens it. */
    static Intent invest(String startInvest) {
        return new Intent(RuntimeEnvironment.getApplication(), FilmInvestActivity.class)
                .putExtra("stockId", "301").putExtra("stockName", "逆光之城").putExtra("planId", "3011")
                .putExtra("profitInfo", "票房分账").putExtra("startInvest", startInvest);
    }

    /** Amount, e-mail and the agreement box of the invest form. */
    static void fill(Activity a, String amount, String email) {
        ((TextView) a.findViewById(R.id.mEtInvestCount)).setText(amount);
        TextView field = a.findViewById(R.id.mEtEmail);
        field.requestFocus();
        field.setText(email);
        a.findViewById(R.id.mCheckBox).performClick();
    }

    /** Types the pay password into the password dialog now shown. */
    public static void payWith(String password) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        ((TextView) d.findViewById(R.id.mPassWordGrid)).setText(password);
    }

    /**
     * A user signed in at the stand-in with the balance and a pay password, the app's settings (fee ratio) loaded.
     * The app's cached balance is what the login gave; the screens fetch the balance themselves.
     */
    public static JsonObject payer(String phone, String balance) {
        JsonObject u = TestBackend.signIn(phone, balance);
        u.addProperty("payPassword", true);
        u.addProperty("payPasswordValue", MD5Util.getMD5Str(PAY_PASSWORD));
        MainContext.setVersion(new Gson().fromJson(TestBackend.get().store.obj("settings"), VersionInfo.class));
        return u;
    }

    /** Row n of a RecyclerView, bound as the list binds it. */
    public static View row(RecyclerView list, int n) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(n));
        adapter.bindViewHolder(holder, n);
        return holder.itemView;
    }

    /** The shown view with the id (several fragments of one screen may use the same id). */
    public static View visible(Activity a, int id) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        assertEquals(1, out.size());
        return out.get(0);
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The texts of the shown TextViews, in layout order, trimmed (HTML paragraphs end in new lines). */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
