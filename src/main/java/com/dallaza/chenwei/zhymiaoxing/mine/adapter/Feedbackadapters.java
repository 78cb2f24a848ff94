/*
 * Shows feedback types as text cells and colours the one at the selected index. hui stores the
 * index, and getView compares each position to it while drawing.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;

import java.util.List;

/**
 * 反馈类型：一格一个类型，选中的一格高亮。The first type is selected until hui picks another, the
 * same default FeedbackActivity sends.
 */
public class Feedbackadapters extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    private int selected = 0;

    public Feedbackadapters(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    /**
     * 选中第 position 个类型；调用方随后 notifyDataSetChanged。
     */
    public void hui(int position) {
        // No range check is made: an index outside 0 to size minus one leaves every cell in the
        // plain colour. After hui(2) and notifyDataSetChanged, cell 2 draws in color_ff5000 and
        // the rest in color_666666.
        selected = position;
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
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.feedback_type_item, parent, false);
        }
        // The text view is looked up on each call; no holder is kept.
        TextView name = convertView.findViewById(R.id.feedback_type);
        name.setText(mData.get(position));
        // Recycled cells keep their old colour, so both branches set it.
        if (position == selected) {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5000));
        } else {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }
        return convertView;
    }
}
