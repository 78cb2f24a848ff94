/*
 * Fills the seven view fields of FindResouAda.ViewHolder from a row view, covering the rank image,
 * avatar, texts and clickable container, and nulls them all on unbind.
 */
package com.dallaza.chenwei.zhymiaoxing.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FindResouAda$ViewHolder_ViewBinding implements Unbinder {
  private FindResouAda.ViewHolder target;

  @UiThread
  public FindResouAda$ViewHolder_ViewBinding(FindResouAda.ViewHolder target, View source) {
    this.target = target;

    // Any id missing from the row layout, or bound to a view of another type, makes its lookup
    // throw.
    target.findrexiaoadaJiang = Utils.findRequiredViewAsType(source, R.id.findrexiaoada_jiang, "field 'findrexiaoadaJiang'", ImageView.class);
    target.findrexiaoadaImg = Utils.findRequiredViewAsType(source, R.id.findrexiaoada_img, "field 'findrexiaoadaImg'", ImageView.class);
    target.findrexiaoadaName = Utils.findRequiredViewAsType(source, R.id.findrexiaoada_name, "field 'findrexiaoadaName'", TextView.class);
    target.findrexiaoadaCode = Utils.findRequiredViewAsType(source, R.id.findrexiaoada_code, "field 'findrexiaoadaCode'", TextView.class);
    target.findrexiaoadaPrice = Utils.findRequiredViewAsType(source, R.id.findrexiaoada_price, "field 'findrexiaoadaPrice'", TextView.class);
    target.findrexiaoadaBaifenbi = Utils.findRequiredViewAsType(source, R.id.findrexiaoada_baifenbi, "field 'findrexiaoadaBaifenbi'", TextView.class);
    // findrexiaoadaLin is looked up as a LinearLayout, so that container in the layout has to be
    // one.
    target.findrexiaoadaLin = Utils.findRequiredViewAsType(source, R.id.findrexiaoada_lin, "field 'findrexiaoadaLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindResouAda.ViewHolder target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findrexiaoadaJiang = null;
    target.findrexiaoadaImg = null;
    target.findrexiaoadaName = null;
    target.findrexiaoadaCode = null;
    target.findrexiaoadaPrice = null;
    target.findrexiaoadaBaifenbi = null;
    target.findrexiaoadaLin = null;
  }
}
