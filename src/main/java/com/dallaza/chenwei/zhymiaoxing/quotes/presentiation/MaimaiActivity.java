/*
 * Activity screen that shows either a login fragment or a trading fragment in the same container.
 * Which one depends on whether the user is logged in and whether the user's authentication value
 * is empty. kaishi only stages the add, show and hide steps in a new transaction, so each caller
 * must commit it afterwards. The intent's "type" value is kept in a static field and read through
 * maimaitype.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.dm.utils.DataValidation;
import com.umeng.analytics.MobclickAgent;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.OnlineLoginFragment;
import com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment.TradingFragment;

public class MaimaiActivity extends BaseParamActivity {
	/**
	 * Static reference that onCreate sets to the most recently created instance.
	 */
	public static MaimaiActivity maimaiActivity=null;
	private FragmentTransaction beginTransaction;
	private FragmentManager fm;
	private OnlineLoginFragment mOnlineLoginFragment;
	private TradingFragment mTradingFragment;
	
	/**
	 * Static, so all instances share it; each kaishi call overwrites it with the current intent's
	 * value.
	 */
	private static int type=0;// 来自 Intent 的 "type" 参数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maimai);
		maimaiActivity=this;

		setHeaderTitle("我的交易");
		kaishi();
		// Commits the steps kaishi staged; this call also permits committing after the state has
		// been saved.
		beginTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onInitParams(Bundle intent) {}
	/**
	 * Starts a new transaction and leaves it uncommitted. The login fragment is chosen when the
	 * user is logged out or the authentication value is empty; otherwise the trading fragment is
	 * used.
	 */
	private void kaishi() {
		type=getIntent().getIntExtra("type", 0);
		fm = getSupportFragmentManager();
		beginTransaction = fm.beginTransaction();
		if(AppDataSharedPreferences.getLogin()){//判断用户是否已经登陆
			if (DataValidation.isEmpty(MainContext.getUser_2().getUser().getAuthentication())){//判断用户是否已经进行实名认证
				Log.e("+++++++++++++", "+++++++++");
				getSelectRecharges();
			}else {
				// 进入交易模块
				if (mTradingFragment == null) {
					mTradingFragment = new TradingFragment();
				}
				// The isAdded check makes a repeated call show the existing fragment instead of
				// adding it again.
				if (!mTradingFragment.isAdded()) {
					beginTransaction.add(R.id.maimaifragment, mTradingFragment);
				} else {
					beginTransaction.show(mTradingFragment);
				}
				// Hides the login fragment only if it was created and added earlier.
				if (mOnlineLoginFragment != null && mOnlineLoginFragment.isAdded()) {
					beginTransaction.hide(mOnlineLoginFragment);
				}
			}
		}else{
			Log.e("---------------", "-----------------");
			getSelectRecharges();
		}
	}
	
	/** 获取 type */
	public static int maimaitype(){		
		return type;
	}	

	/**
	 * 登陆
	 */
	private void getSelectRecharges() {
		if (mOnlineLoginFragment == null) {
			Log.e("111111111111", "1111111111111");
			mOnlineLoginFragment = new OnlineLoginFragment();
		}
		//判断是否已经加入Fragment
		if (!mOnlineLoginFragment.isAdded()) {
			Log.e("2222222222", "2222222222222");
			// 未加入,加入Fragment
			beginTransaction.add(R.id.maimaifragment, mOnlineLoginFragment);
			// The trading fragment may not exist yet, so it is hidden only when present.
			if(mTradingFragment!=null){
				beginTransaction.hide(mTradingFragment);
			}
		} else {
			Log.e("3333333333", "33333333333");
			if(mTradingFragment!=null){
				 beginTransaction.hide(mTradingFragment);
			}
			beginTransaction.show(mOnlineLoginFragment);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		/** type 为 6 时重新加载 */
		if(type==6){
			kaishi();
			beginTransaction.commitAllowingStateLoss();
		}
	}

}
