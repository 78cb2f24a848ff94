package com.dallaza.chenwei.zhymiaoxing.find.adapter;

import android.content.Context;

import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;

import java.util.List;

/**
 * 资讯列表适配器。Rows are drawn as on the discover screen (FindFragmentAdapter, find_fragment_item);
 * only the storage differs: the list is kept by reference, so rows appended to it show after
 * notifyDataSetChanged.
 */
public class ZixunAdapter extends FindFragmentAdapter {

    private List<FindBean.DiscoverListBean> mData;

    public ZixunAdapter(List<FindBean.DiscoverListBean> data, Context context) {
        super(context);
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FindBean.DiscoverListBean getItem(int position) {
        return mData.get(position);
    }
}
