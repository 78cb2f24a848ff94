/*
 * Hosts a CollectionFragment in the mFragmentMyCollection container under a title header. onCreate
 * binds the container field with ButterKnife, and initView places the fragment by resource id
 * through a replace transaction. The screen takes no launch parameters.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment.CollectionFragment;

public class MyCollectionActivity extends BaseParamActivity {


    @BindView(R.id.mFragmentMyCollection)
    FrameLayout mFragmentMyCollection;
    /**
     * These are kept as fields but used only inside initView; a transaction can be committed once,
     * so any later change needs a new beginTransaction.
     */
    private FragmentManager fm;
    private FragmentTransaction beginTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        setHeaderTitle("我的关注");
        initView();

    }

    private void initView() {
        fm = getSupportFragmentManager();
        beginTransaction = fm.beginTransaction();
        CollectionFragment collectionFragment = new CollectionFragment();
        // commitAllowingStateLoss goes through even after state has been saved, but then this
        // change may be lost if the activity is restored. The new fragment replaces whatever the
        // container held.
        beginTransaction.replace(R.id.mFragmentMyCollection,collectionFragment).commitAllowingStateLoss();
    }

    /**
     * 外部调用以下方法即可开启新的Activity
     */
    public static void showClass(Activity curActivity) {
        Intent intent = new Intent(curActivity, MyCollectionActivity.class);
        curActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
    }
}
