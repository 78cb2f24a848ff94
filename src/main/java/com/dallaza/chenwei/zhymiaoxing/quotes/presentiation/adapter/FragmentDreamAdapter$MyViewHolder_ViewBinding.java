/*
 * Binds the six views of a dream list row to the fields of FragmentDreamAdapter.MyViewHolder, and
 * clears them again. The constructor runs when ButterKnife.bind is called from the holder's
 * constructor. It looks up each view by id inside the row and assigns it to the matching field.
 * unbind drops the holder and nulls every field, and it may run only once per binding.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class FragmentDreamAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FragmentDreamAdapter.MyViewHolder target;

  @UiThread
  public FragmentDreamAdapter$MyViewHolder_ViewBinding(FragmentDreamAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view is not of the given class, and the
    // quoted string names the field in that error.
    target.mIvItemDreamPhoto = Utils.findRequiredViewAsType(source, R.id.mIvItemDreamPhoto, "field 'mIvItemDreamPhoto'", ImageView.class);
    target.mTvItemDreamTitle1 = Utils.findRequiredViewAsType(source, R.id.mTvItemDreamTitle1, "field 'mTvItemDreamTitle1'", TextView.class);
    target.mTvItemDreamTitle2 = Utils.findRequiredViewAsType(source, R.id.mTvItemDreamTitle2, "field 'mTvItemDreamTitle2'", TextView.class);
    target.mTvItemDreamTitle3 = Utils.findRequiredViewAsType(source, R.id.mTvItemDreamTitle3, "field 'mTvItemDreamTitle3'", TextView.class);
    target.mLayoutClickAll = Utils.findRequiredViewAsType(source, R.id.mLayoutClickAll, "field 'mLayoutClickAll'", LinearLayout.class);
    target.mViewItem = Utils.findRequiredView(source, R.id.mViewItem, "field 'mViewItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDreamAdapter.MyViewHolder target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemDreamPhoto = null;
    target.mTvItemDreamTitle1 = null;
    target.mTvItemDreamTitle2 = null;
    target.mTvItemDreamTitle3 = null;
    target.mLayoutClickAll = null;
    target.mViewItem = null;
  }
}
