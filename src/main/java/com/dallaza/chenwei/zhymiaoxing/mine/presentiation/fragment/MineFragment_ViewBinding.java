/*
 * Binds the views of one fragment layout to the fields of a MineFragment and clears them again.
 * The constructor looks up each view by id in the given root view, checks it against the expected
 * widget class and stores it in the matching fragment field. unbind reverses this by nulling the
 * same fields. The two methods hold the same field list, so a field added or removed in one must
 * be handled in the other. The binding keeps its own reference to the fragment only until unbind
 * runs.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dallaza.chenwei.zhymiaoxing.R;

/**
 * Holds the link from one fragment instance to its views; each instance can be unbound once.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to detect that it has
     * already run.
     */
    private MineFragment target;

    /**
     * Must run on the UI thread after the layout holding every listed id has been inflated into
     * source. Each ButterKnife findRequiredViewAsType call throws if the id is missing or the view
     * is not of the given class. The quoted field name is used only in that error message.
     */
    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.mIvMineSetting = Utils.findRequiredViewAsType(source, R.id.mIvMineSetting, "field 'mIvMineSetting'", ImageView.class);
        target.mIvMineMsg = Utils.findRequiredViewAsType(source, R.id.mIvMineMsg, "field 'mIvMineMsg'", ImageView.class);
        // Bound as a TextView despite the layout-style name, so the fragment field and the view in
        // the layout must both be TextView-compatible.
        target.mLayoutSmallRed = Utils.findRequiredViewAsType(source, R.id.mLayoutSmallRed, "field 'mLayoutSmallRed'", TextView.class);
        target.mIvMineSmallPhoto = Utils.findRequiredViewAsType(source, R.id.mIvMineSmallPhoto, "field 'mIvMineSmallPhoto'", ImageView.class);
        target.mTvMineStockName = Utils.findRequiredViewAsType(source, R.id.mTvMineStockName, "field 'mTvMineStockName'", TextView.class);
        target.mLayoutMineLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutMineLogin, "field 'mLayoutMineLogin'", LinearLayout.class);
        target.mTvMineFinancialManagement = Utils.findRequiredViewAsType(source, R.id.mTvMineFinancialManagement, "field 'mTvMineFinancialManagement'", TextView.class);
        target.mLayoutMineFinancialManagement = Utils.findRequiredViewAsType(source, R.id.mLayoutMineFinancialManagement, "field 'mLayoutMineFinancialManagement'", LinearLayout.class);
        target.mTvMineCollection = Utils.findRequiredViewAsType(source, R.id.mTvMineCollection, "field 'mTvMineCollection'", TextView.class);
        target.mLayoutMineCollection = Utils.findRequiredViewAsType(source, R.id.mLayoutMineCollection, "field 'mLayoutMineCollection'", LinearLayout.class);
        target.mTvMineAccountSecurity = Utils.findRequiredViewAsType(source, R.id.mTvMineAccountSecurity, "field 'mTvMineAccountSecurity'", TextView.class);
        target.mLayoutMineAccountSecurity = Utils.findRequiredViewAsType(source, R.id.mLayoutMineAccountSecurity, "field 'mLayoutMineAccountSecurity'", LinearLayout.class);
        target.mTvMineZhouBian = Utils.findRequiredViewAsType(source, R.id.mTvMineZhouBian, "field 'mTvMineZhouBian'", TextView.class);
        target.mLayoutMineZhouBian = Utils.findRequiredViewAsType(source, R.id.mLayoutMineZhouBian, "field 'mLayoutMineZhouBian'", LinearLayout.class);
        target.mTvMineGouDa = Utils.findRequiredViewAsType(source, R.id.mTvMineGouDa, "field 'mTvMineGouDa'", TextView.class);
        target.mLayoutMineGouDa = Utils.findRequiredViewAsType(source, R.id.mLayoutMineGouDa, "field 'mLayoutMineGouDa'", LinearLayout.class);
        target.mTvMineTotalAmount = Utils.findRequiredViewAsType(source, R.id.mTvMineTotalAmount, "field 'mTvMineTotalAmount'", TextView.class);
        // Bound as a TextView like the other labels; the field name is used as it stands.
        target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
        target.mTvMineAvailableAmount = Utils.findRequiredViewAsType(source, R.id.mTvMineAvailableAmount, "field 'mTvMineAvailableAmount'", TextView.class);
        target.mTvMineInUseAmount = Utils.findRequiredViewAsType(source, R.id.mTvMineInUseAmount, "field 'mTvMineInUseAmount'", TextView.class);
        target.mTvMineAgreement = Utils.findRequiredViewAsType(source, R.id.mTvMineAgreement, "field 'mTvMineAgreement'", TextView.class);
        target.mLayoutMineAgreement = Utils.findRequiredViewAsType(source, R.id.mLayoutMineAgreement, "field 'mLayoutMineAgreement'", LinearLayout.class);
        target.mTvMineBookingDetails = Utils.findRequiredViewAsType(source, R.id.mTvMineBookingDetails, "field 'mTvMineBookingDetails'", TextView.class);
        target.mLayoutMineBookingDetails = Utils.findRequiredViewAsType(source, R.id.mLayoutMineBookingDetails, "field 'mLayoutMineBookingDetails'", LinearLayout.class);
        target.mTvMineMyCollection = Utils.findRequiredViewAsType(source, R.id.mTvMineMyCollection, "field 'mTvMineMyCollection'", TextView.class);
        target.mLayoutMineMyCollection = Utils.findRequiredViewAsType(source, R.id.mLayoutMineMyCollection, "field 'mLayoutMineMyCollection'", LinearLayout.class);
        target.mTvMineAboutUs = Utils.findRequiredViewAsType(source, R.id.mTvMineAboutUs, "field 'mTvMineAboutUs'", TextView.class);
        target.mLayoutMineAboutUs = Utils.findRequiredViewAsType(source, R.id.mLayoutMineAboutUs, "field 'mLayoutMineAboutUs'", LinearLayout.class);
        target.mTvMineInviteFriends = Utils.findRequiredViewAsType(source, R.id.mTvMineInviteFriends, "field 'mTvMineInviteFriends'", TextView.class);
        target.mLayoutMineInviteFriends = Utils.findRequiredViewAsType(source, R.id.mLayoutMineInviteFriends, "field 'mLayoutMineInviteFriends'", LinearLayout.class);
        // The only view bound as a BGARefreshLayout, so the fragment can drive pull-to-refresh on
        // the screen through this field.
        target.mRefreshMine = Utils.findRequiredViewAsType(source, R.id.mRefreshMine, "field 'mRefreshMine'", BGARefreshLayout.class);
        target.mLayoutMinejifenLin = Utils.findRequiredViewAsType(source, R.id.mLayoutMinejifenLin, "field 'mLayoutMinejifenLin'", LinearLayout.class);
        target.mLayoutMinedizhilin = Utils.findRequiredViewAsType(source, R.id.mLayoutMinedizhilin, "field 'mLayoutMinedizhilin'", LinearLayout.class);
        target.mLayoutMineshopordlin = Utils.findRequiredViewAsType(source, R.id.mLayoutMineshopordlin, "field 'mLayoutMineshopordlin'", LinearLayout.class);
        target.mLayoutMinemyjiaoyilin = Utils.findRequiredViewAsType(source, R.id.mLayoutMinemyjiaoyilin, "field 'mLayoutMinemyjiaoyilin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference into a local before clearing the field, so the fragment can still
        // be reached below while a second call already sees null.
        MineFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field keeps the fragment from holding views after its view hierarchy
        // is gone. Fragment code must not touch these fields after unbind or it will get null.
        target.mIvMineSetting = null;
        target.mIvMineMsg = null;
        target.mLayoutSmallRed = null;
        target.mIvMineSmallPhoto = null;
        target.mTvMineStockName = null;
        target.mLayoutMineLogin = null;
        target.mTvMineFinancialManagement = null;
        target.mLayoutMineFinancialManagement = null;
        target.mTvMineCollection = null;
        target.mLayoutMineCollection = null;
        target.mTvMineAccountSecurity = null;
        target.mLayoutMineAccountSecurity = null;
        target.mTvMineZhouBian = null;
        target.mLayoutMineZhouBian = null;
        target.mTvMineGouDa = null;
        target.mLayoutMineGouDa = null;
        target.mTvMineTotalAmount = null;
        target.textView9 = null;
        target.mTvMineAvailableAmount = null;
        target.mTvMineInUseAmount = null;
        target.mTvMineAgreement = null;
        target.mLayoutMineAgreement = null;
        target.mTvMineBookingDetails = null;
        target.mLayoutMineBookingDetails = null;
        target.mTvMineMyCollection = null;
        target.mLayoutMineMyCollection = null;
        target.mTvMineAboutUs = null;
        target.mLayoutMineAboutUs = null;
        target.mTvMineInviteFriends = null;
        target.mLayoutMineInviteFriends = null;
        // The refresh layout is cleared along with the plain views; any later refresh callback in
        // the fragment must not rely on this field.
        target.mRefreshMine = null;
        target.mLayoutMinejifenLin = null;
        target.mLayoutMinedizhilin = null;
        target.mLayoutMineshopordlin = null;
        target.mLayoutMinemyjiaoyilin = null;
    }
}
