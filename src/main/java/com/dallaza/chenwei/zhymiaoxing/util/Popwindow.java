/*
 * Builds the content of a bottom popup in code and wraps a PopupWindow that holds it. The
 * constructor picks the layout by type: 1 builds the product option sheet through buildSkuView,
 * and any other value builds a three-row payment chooser. The page then fills the public view
 * fields and attaches listeners to them, and shows or closes the popup through the forwarding
 * methods. All sizes go through dp, so paddings and row heights scale with screen density.
 */
package com.dallaza.chenwei.zhymiaoxing.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹窗。
 * type 1：商品规格选择（图片、价格、库存、已选规格、规格列表、数量加减、立即购买）；
 * type 2：支付方式选择（支付宝、微信）。
 * 控件以公有字段给出，点击事件由页面设置；另一种类型的字段为 null。
 * 包一层 PopupWindow 而不是继承它：页面以 showAtLocation(findViewById(..), ..) 调用，
 * 继承时 findViewById 的泛型返回值会同时匹配 View 和 IBinder 两个重载而编译不过。
 */
public class Popwindow {

    // type 1
    public ImageView shoppopimg;
    public TextView shoppopprice;
    public TextView shoppopkucun;
    public TextView shoppopskutext;
    public TextView shoppopclose;
    public MyListView shoppoplistview;
    public TextView shoppopjian;
    public TextView shoppopnum;
    public TextView shoppopjia;
    public TextView shoppopnowbuy;
    // type 2
    public TextView alipop;
    public TextView wxpop;

    private final Context mContext;
    private final PopupWindow mPopup;

    public Popwindow(Context context, int type) {
        mContext = context;
        mPopup = new PopupWindow(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(15), dp(10), dp(15), dp(10));
        // Any type other than 1, not only 2, produces the payment layout.
        if (type == 1) {
            buildSkuView(root);
        } else {
            alipop = text("支付宝支付", 16);
            wxpop = text("微信支付", 16);
            TextView cancel = text("取消", 16);
            // Only the cancel row gets a listener here. The two payment rows have none until the
            // page sets them.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // All three rows share centered text and a fixed 48 dp height across the full width.
            for (TextView item : new TextView[]{alipop, wxpop, cancel}) {
                item.setGravity(Gravity.CENTER);
                root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }
        }
        mPopup.setContentView(root);
        mPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, with a background drawable set, lets a tap
        // outside or the back key dismiss the popup. Those dismissals also reach any listener
        // given to setOnDismissListener.
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopup.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopup.setOnDismissListener(listener);
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    /**
     * Lays out the option sheet from top to bottom: header row, option list, quantity row and buy
     * button. The text views start empty except the quantity, which starts at "1"; the page fills
     * in price, stock and options and wires up the buttons.
     */
    private void buildSkuView(LinearLayout root) {
        // 头部：图片 | 价格、库存、已选规格 | 关闭
        LinearLayout head = new LinearLayout(mContext);
        shoppopimg = new ImageView(mContext);
        shoppopimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        head.addView(shoppopimg, new LinearLayout.LayoutParams(dp(90), dp(90)));
        LinearLayout info = new LinearLayout(mContext);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setPadding(dp(10), 0, 0, 0);
        shoppopprice = text("", 16);
        shoppopprice.setTextColor(Color.parseColor("#FAA029"));
        shoppopkucun = text("", 13);
        shoppopskutext = text("", 13);
        info.addView(shoppopprice);
        info.addView(shoppopkucun);
        info.addView(shoppopskutext);
        // Width 0 with weight 1 makes the info column take whatever room the 90 dp image and the
        // close mark leave.
        head.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        shoppopclose = text("✕", 18);
        head.addView(shoppopclose);
        root.addView(head);

        // MyListView measures every option row at full height, so the list grows with its content
        // instead of scrolling inside the popup.
        shoppoplistview = new MyListView(mContext);
        shoppoplistview.setDivider(null);
        root.addView(shoppoplistview);

        // 数量：- n +
        LinearLayout count = new LinearLayout(mContext);
        count.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = text("购买数量", 14);
        // The weighted label takes the spare width, which pushes the three fixed 40 by 36 dp
        // quantity cells to the right edge.
        count.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        shoppopjian = text("－", 18);
        shoppopnum = text("1", 16);
        shoppopjia = text("＋", 18);
        for (TextView item : new TextView[]{shoppopjian, shoppopnum, shoppopjia}) {
            item.setGravity(Gravity.CENTER);
            count.addView(item, new LinearLayout.LayoutParams(dp(40), dp(36)));
        }
        root.addView(count);

        shoppopnowbuy = text("立即购买", 16);
        shoppopnowbuy.setGravity(Gravity.CENTER);
        shoppopnowbuy.setTextColor(Color.WHITE);
        shoppopnowbuy.setBackgroundColor(Color.parseColor("#FAA029"));
        LinearLayout.LayoutParams buy = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        buy.topMargin = dp(10);
        root.addView(shoppopnowbuy, buy);
    }

    /**
     * Shared factory for every text view here: size in sp, one fixed text color and 4 dp padding
     * on all sides. Callers change color or gravity afterwards where needed.
     */
    private TextView text(String value, int sp) {
        TextView view = new TextView(mContext);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#222222"));
        view.setPadding(dp(4), dp(4), dp(4), dp(4));
        return view;
    }

    /**
     * Converts dp to pixels through DensityUtils using the popup's context.
     */
    private int dp(int value) {
        return DensityUtils.dp2px(mContext, value);
    }
}
