package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;

import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;

import java.util.List;

/**
 * 提现页选择银行卡弹窗的列表。Rows are the same as on the bank-card screen (MyBankAdapter).
 */
public class PopupWithDrawAdapter extends MyBankAdapter {

    public PopupWithDrawAdapter(Context context, List<MyBankBean> data) {
        super(context, data);
    }
}
