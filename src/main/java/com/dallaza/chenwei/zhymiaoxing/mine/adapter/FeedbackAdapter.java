/*
 * Shows one image per grid cell. getCount and getItem read the shared list directly, and getView
 * inflates feedback_img_item once per cell and asks ImageLoader to load that cell's url into it.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 反馈图片：已上传图片的地址，一格一张。The list is kept by reference; FeedbackActivity adds and
 * removes urls and calls notifyDataSetChanged.
 */
public class FeedbackAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;

    public FeedbackAdapter(Context context, List<String> data) {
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
        // The id is the position, so after a url is removed the ids of the cells after it shift
        // down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.feedback_img_item, parent, false);
        }
        // No holder is kept, so the image view is looked up again on every call, whether the cell
        // is new or recycled.
        ImageView img = convertView.findViewById(R.id.feedback_img);
        ImageLoader.getInstance().displayImage(mData.get(position), img);
        return convertView;
    }
}
