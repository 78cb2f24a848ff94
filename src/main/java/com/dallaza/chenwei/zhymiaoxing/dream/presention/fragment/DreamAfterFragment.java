/*
 * Shows the screen after a dream investment: the layout is inflated once and reused when the view
 * is recreated, and tapping mBtnInvest finishes the host activity.
 */
package com.dallaza.chenwei.zhymiaoxing.dream.presention.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;

public class DreamAfterFragment extends BaseFragment  {
    private View rootView;
    Unbinder unbinder;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on first creation; later calls reuse the same view tree and mark isFirst
        // false.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dream_after, container, false);
        } else {
            isFirst = false;
        }
        unbinder = ButterKnife.bind(this, rootView);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // The reused root may still sit in its old container and must be detached, since Android
        // throws when adding a view that already has a parent.
        if (parent != null) {
            parent.removeView(rootView);
        }

        initView();
        return rootView;
    }
    @BindView(R.id.mBtnInvest)
    TextView mBtnInvest;

    private void initView(){
        mBtnInvest.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }



    @Override
    protected void onLoadData() {

    }



}
