/*
 * Shows the result of a completed shop payment by filling five text views from string extras of
 * the launch intent: item name, amount, time, pay type and order id, as ShopOrderActivity supplies
 * them. Tapping the back layout closes it.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.R;

public class ShoppayEndActivity extends BaseActivity {

    @BindView(R.id.mShoppayendname)
    TextView mShoppayendname;
    @BindView(R.id.mShoppayendmoney)
    TextView mShoppayendmoney;
    @BindView(R.id.mShoppayendtime)
    TextView mShoppayendtime;
    @BindView(R.id.mShoppayendtype)
    TextView mShoppayendtype;
    @BindView(R.id.mShoppayendorder)
    TextView mShoppayendorder;
    @BindView(R.id.mShoppayendBack)
    LinearLayout mShoppayendBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppay_end);
        ButterKnife.bind(this);
        // Each view shows its extra as given; this screen reads nothing else and makes no
        // requests.
        mShoppayendname.setText(getIntent().getStringExtra("name"));
        mShoppayendmoney.setText(getIntent().getStringExtra("money"));
        mShoppayendtime.setText(getIntent().getStringExtra("time"));
        mShoppayendtype.setText(getIntent().getStringExtra("type"));
        mShoppayendorder.setText(getIntent().getStringExtra("order"));
    }

    /**
     * ShopOrderActivity finished itself before starting this screen, so going back does not return
     * to it.
     */
    @OnClick(R.id.mShoppayendBack)
    public void onViewClicked() {
        finish();
    }
}
