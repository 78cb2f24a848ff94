/*
 * Sets MyCollectionActivity's mFragmentMyCollection from the activity's window and clears it in
 * unbind. It throws if the id is missing or the view is not a FrameLayout, and the one-argument
 * constructor looks views up from the decor view.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallaza.chenwei.zhymiaoxing.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        target.mFragmentMyCollection = Utils.findRequiredViewAsType(source, R.id.mFragmentMyCollection, "field 'mFragmentMyCollection'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // unbind may be called once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFragmentMyCollection = null;
    }
}
