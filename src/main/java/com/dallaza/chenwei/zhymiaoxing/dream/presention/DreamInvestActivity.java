/*
 * Hosts the two-step support flow in one frame. It first shows DreamBeforeFragment with a stock
 * id, name and limit volume; showAfter later hides that fragment and adds DreamAfterFragment.
 * showClass sends these values as intent extras, and onCreate reads them from the bundle field,
 * which onInitParams fills from savedInstanceState.
 */
package com.dallaza.chenwei.zhymiaoxing.dream.presention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.dream.presention.fragment.DreamAfterFragment;
import com.dallaza.chenwei.zhymiaoxing.dream.presention.fragment.DreamBeforeFragment;

public class DreamInvestActivity extends BaseParamActivity {
    private DreamBeforeFragment mDreamBeforeFragment;
    private DreamAfterFragment mDreamAfterFragment;
    private FragmentManager fm;
    private FragmentTransaction beginTransaction;
    /**
     * Parameter source for the first fragment. If it is still null in onCreate, the fragment gets
     * no params and the header title is left unchanged.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_invest);

        fm = getSupportFragmentManager();
        beginTransaction = fm.beginTransaction();

        if (mDreamBeforeFragment == null) {
            // Reuses a fragment the FragmentManager already holds under this tag, for example
            // after recreation, so a second copy is not stacked in the frame.
            mDreamBeforeFragment = (DreamBeforeFragment) fm.findFragmentByTag("DreamBeforeFragment");
            if (mDreamBeforeFragment == null) {
                mDreamBeforeFragment = new DreamBeforeFragment();
            }
            if (bundle != null) {
                mDreamBeforeFragment.setParams(bundle.getString("stockId", ""), bundle.getString("stockName", ""), bundle.getLong("limitVolume", 0));
                setHeaderTitle("我要支持");
            }
        }

        // The tag matches the lookup above, which is what lets a recreated activity find this
        // fragment again.
        if (!mDreamBeforeFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mDreamBeforeFragment, "DreamBeforeFragment");
        }
        // commitAllowingStateLoss goes through even after state has been saved, but the change may
        // then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
            // Applies only if the fragment already exists; otherwise onCreate passes the same
            // values on through bundle.
            if (mDreamBeforeFragment != null) {
                mDreamBeforeFragment.setParams(savedInstanceState.getString("stockId", ""),savedInstanceState.getString("stockName", ""), savedInstanceState.getLong("limitVolume", 0));
            }
        }
    }

    /**
     * The extra keys must match the ones read from bundle. limitVolume is passed boxed.
     */
    public static void showClass(Activity activity, String stockId, String stockName, Long limitVolume) {
        Intent intent = new Intent(activity, DreamInvestActivity.class);
        intent.putExtra("stockId", stockId);
        intent.putExtra("stockName", stockName);
        intent.putExtra("limitVolume", limitVolume);
        activity.startActivity(intent);
    }

    public void showAfter() {
        // A fresh transaction is needed because the one from onCreate was already committed, and a
        // transaction cannot be committed twice.
        beginTransaction = fm.beginTransaction();
        if (mDreamAfterFragment == null) {
            mDreamAfterFragment = new DreamAfterFragment();
            // The title changes only when parameters were present, as with the first fragment's
            // title in onCreate.
            if (bundle != null) {
                setHeaderTitle("支付成功");
            }
        }
        // The first fragment is hidden, not removed, so it stays added and keeps its state under
        // the second one.
        if (mDreamBeforeFragment != null && mDreamBeforeFragment.isAdded()) {
            beginTransaction.hide(mDreamBeforeFragment);
        }
        // This guard stops repeated showAfter calls from adding the second fragment twice. It is
        // added without a tag, so findFragmentByTag cannot find it.
        if (!mDreamAfterFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mDreamAfterFragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }
}
