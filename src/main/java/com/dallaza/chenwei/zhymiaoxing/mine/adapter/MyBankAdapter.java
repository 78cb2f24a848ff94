/*
 * Lists bank cards one per row, writing the bank name and maskCardNum's form of the number; each
 * getView looks both text views up again, since no holder is kept.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyBankBean;

import java.util.List;

/**
 * 我的银行卡：银行名和卡号，卡号只露前四位和后四位。
 */
public class MyBankAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyBankBean> mData;

    public MyBankAdapter(Context context, List<MyBankBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_bank_item, parent, false);
        }
        MyBankBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.mybank_name)).setText(bean.getBankName());
        ((TextView) convertView.findViewById(R.id.mybank_num)).setText(maskCardNum(bean.getBankNum()));
        return convertView;
    }

    /**
     * 同提现页的写法：中间换成 " **** **** "。Numbers of eight digits or fewer are shown as they are.
     */
    static String maskCardNum(String bankNum) {
        // A null number comes back as null, which the TextView shows as empty text.
        if (bankNum == null || bankNum.length() <= 8) {
            return bankNum;
        }
        // Keeps the first and last four characters. "1234567890123456" becomes "1234 **** ****
        // 3456", and a nine-character "123456789" becomes "1234 **** **** 6789", hiding only its
        // fifth character.
        return bankNum.substring(0, 4) + " **** **** " + bankNum.substring(bankNum.length() - 4);
    }
}
