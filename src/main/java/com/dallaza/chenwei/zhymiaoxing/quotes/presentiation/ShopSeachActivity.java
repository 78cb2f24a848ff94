/*
 * Shows the product search screen: it only sets its layout and a header title on top of
 * BaseActivity.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.os.Bundle;

import com.dm.ui.activity.BaseActivity;
import com.dallaza.chenwei.zhymiaoxing.R;

public class ShopSeachActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_seach);
    setHeaderTitle("商品搜索");
  }
}
