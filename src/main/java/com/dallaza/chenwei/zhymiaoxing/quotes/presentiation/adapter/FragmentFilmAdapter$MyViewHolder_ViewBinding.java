/*
 * Binds the eight views of a film list row to the fields of FragmentFilmAdapter.MyViewHolder, and
 * clears them again. The constructor runs from ButterKnife.bind in the holder's constructor and
 * assigns each view found by id within the row. unbind drops the holder reference first and then
 * nulls each field, so it may be called only once per binding.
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

public class FragmentFilmAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FragmentFilmAdapter.MyViewHolder target;

  @UiThread
  public FragmentFilmAdapter$MyViewHolder_ViewBinding(FragmentFilmAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the row lacks the id or the view has another class, naming
    // the field from the quoted string.
    target.mIvItemFilmPhoto = Utils.findRequiredViewAsType(source, R.id.mIvItemFilmPhoto, "field 'mIvItemFilmPhoto'", ImageView.class);
    target.mTvItemFilmTitle1 = Utils.findRequiredViewAsType(source, R.id.mTvItemFilmTitle1, "field 'mTvItemFilmTitle1'", TextView.class);
    target.mTvItemFilmTitle2 = Utils.findRequiredViewAsType(source, R.id.mTvItemFilmTitle2, "field 'mTvItemFilmTitle2'", TextView.class);
    target.mTvItemFilmRenGou = Utils.findRequiredViewAsType(source, R.id.mTvItemFilmRenGou, "field 'mTvItemFilmRenGou'", TextView.class);
    target.mTvItemFilmCollection = Utils.findRequiredViewAsType(source, R.id.mTvItemFilmCollection, "field 'mTvItemFilmCollection'", TextView.class);
    target.mTvItemFilmPlaySum = Utils.findRequiredViewAsType(source, R.id.mTvItemFilmPlaySum, "field 'mTvItemFilmPlaySum'", TextView.class);
    target.mLayoutClickAll = Utils.findRequiredViewAsType(source, R.id.mLayoutClickAll, "field 'mLayoutClickAll'", LinearLayout.class);
    // mViewItem is typed as a plain View, so only its presence is checked, not its class.
    target.mViewItem = Utils.findRequiredView(source, R.id.mViewItem, "field 'mViewItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFilmAdapter.MyViewHolder target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemFilmPhoto = null;
    target.mTvItemFilmTitle1 = null;
    target.mTvItemFilmTitle2 = null;
    target.mTvItemFilmRenGou = null;
    target.mTvItemFilmCollection = null;
    target.mTvItemFilmPlaySum = null;
    target.mLayoutClickAll = null;
    target.mViewItem = null;
  }
}
