/*
 * Runs a two-step investment flow in one frame container. A confirmation fragment is added when
 * the activity is created, and showAfter later hides it and adds a result fragment. Launch extras
 * arrive through onInitParams, which keeps the bundle and hands the stock id, name and start
 * amount to the first fragment. Whichever of onCreate and onInitParams runs second passes these
 * on. Each fragment is looked up by tag before one is created, so an instance the FragmentManager
 * already holds is reused.
 */
package com.dallaza.chenwei.zhymiaoxing.film.presention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.film.presention.fragment.FilmAfterFragment;
import com.dallaza.chenwei.zhymiaoxing.film.presention.fragment.FilmBeforeFragment;

public class FilmInvestActivity extends BaseParamActivity {
    private FilmBeforeFragment mFilmBeforeFragment;
    private FilmAfterFragment mFilmAfterFragment;
    private FragmentManager fm;
    private FragmentTransaction beginTransaction;
    /**
     * Launch extras saved by onInitParams; null until then. While null, neither fragment gets data
     * and the header title is not changed.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_invest);
        fm = getSupportFragmentManager();

        beginTransaction = fm.beginTransaction();
        if (mFilmBeforeFragment == null) {
            mFilmBeforeFragment = (FilmBeforeFragment) fm.findFragmentByTag("FilmBeforeFragment");
            if (mFilmBeforeFragment == null) {
                mFilmBeforeFragment = new FilmBeforeFragment();
            }
            if (bundle != null) {
                mFilmBeforeFragment.setParams(bundle.getString("stockId", ""),
                        bundle.getString("stockName", ""),
                        bundle.getString("startInvest", ""));
                setHeaderTitle("确认投资金额");
            }
        }
        if (!mFilmBeforeFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mFilmBeforeFragment, "FilmBeforeFragment");
        }

        // commitAllowingStateLoss commits even after state has been saved, but this change can be
        // lost if the activity is later restored.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        if (bundle != null) {
            this.bundle = bundle;
            // Covers the order where the fragment already exists; absent string extras become
            // empty strings.
            if (mFilmBeforeFragment != null) {
                mFilmBeforeFragment.setParams(bundle.getString("stockId", ""),
                        bundle.getString("stockName", ""),
                        bundle.getString("startInvest", ""));
            }
        }
    }

    /**
     * Extra keys written here must match the ones onInitParams reads: stockId, stockName and
     * startInvest.
     */
    public static void showClass(Activity a, String stock_id, String stock_name, String plan_id, String profit_info, String startInvest) {
        Intent intent = new Intent(a, FilmInvestActivity.class);
        intent.putExtra("stockId", stock_id);
        intent.putExtra("stockName", stock_name);
        intent.putExtra("planId", plan_id);
        intent.putExtra("profitInfo", profit_info);
        intent.putExtra("startInvest", startInvest);
        a.startActivity(intent);
    }


    public void showAfter(String investMoney, String planName) {
        beginTransaction = fm.beginTransaction();
        if (mFilmAfterFragment == null) {
            mFilmAfterFragment = (FilmAfterFragment) fm.findFragmentByTag("FilmAfterFragment");
            if (mFilmAfterFragment == null) {
                mFilmAfterFragment = new FilmAfterFragment();
            }
            if (bundle != null) {
                // Appending an empty string turns a null argument into the text null. Data is set
                // only when the fragment is first obtained, so later calls with other amounts
                // leave it unchanged.
                mFilmAfterFragment.setData(investMoney + "", planName + "");
                setHeaderTitle("投资成功");
            }
        }

        // The confirmation fragment is hidden, not removed, so it stays in the manager under its
        // tag.
        if (mFilmBeforeFragment != null) {
            if (mFilmBeforeFragment.isAdded()) {
                beginTransaction.hide(mFilmBeforeFragment);
            }
        }

        if (!mFilmAfterFragment.isAdded()) {
            beginTransaction.add(R.id.mFrameMainActivity, mFilmAfterFragment, "FilmAfterFragment");
        }
        beginTransaction.commitAllowingStateLoss();

    }
}
