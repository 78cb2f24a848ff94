/*
 * ArrayAdapter that renders FindBean.DiscoverListBean items as find_fragment_item rows, reusing
 * recycled rows through a ViewHolder kept in the view's tag. Each row shows a thumbnail, title,
 * time, type, brief and two counts, and the last row swaps one divider view for another.
 */
package com.dallaza.chenwei.zhymiaoxing.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;

public class FindFragmentAdapter extends ArrayAdapter<FindBean.DiscoverListBean> {

    public FindFragmentAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // the ArrayAdapter's default view.
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder bound once; a recycled row brings its holder back
        // from the tag and skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.find_fragment_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FindBean.DiscoverListBean item = getItem(position);

        // The image URL gets a query asking for a 200 by 200 fill resize, and the result is shown
        // with corner radius 8.
        ViewUtil.bindRoundImageView(viewHolder.mIvFindItemPhoto, item.getMinPic() + "?x-oss-process=image/resize,m_fill,h_200,w_200", 8);
        ViewUtil.bindView(viewHolder.mTvFindItemTitle, item.getTitle());
        ViewUtil.bindView(viewHolder.mTvFindItemTime, item.getCreateTime());
        ViewUtil.bindView(viewHolder.zixunType, item.getMinPicKey());
        ViewUtil.bindView(viewHolder.mTvFindItemContex, item.getBrief());
        ViewUtil.bindView(viewHolder.zixunZan, item.getColl());
        ViewUtil.bindView(viewHolder.zixunLook, item.getFlow());

        // Both visibilities are set in each branch because a recycled row may have been the last
        // one before; e.g. with 5 items only position 4 shows mLayoutDriver.
        if (position == getCount() - 1) { // 最后一条
            viewHolder.mViewFindItem.setVisibility(View.GONE);
            viewHolder.mLayoutDriver.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mViewFindItem.setVisibility(View.VISIBLE);
            viewHolder.mLayoutDriver.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the ids on each annotation.
     */
    static class ViewHolder {
        @BindView(R.id.mIvFindItemPhoto)
        ImageView mIvFindItemPhoto;
        @BindView(R.id.mTvFindItemTitle)
        TextView mTvFindItemTitle;
        @BindView(R.id.mTvFindItemTime)
        TextView mTvFindItemTime;
        @BindView(R.id.mViewFindItem)
        View mViewFindItem;
        @BindView(R.id.mLayoutDriver)
        View mLayoutDriver;
        @BindView(R.id.zixun_type)
        TextView zixunType;
        @BindView(R.id.zixun_look)
        TextView zixunLook;
        @BindView(R.id.zixun_zan)
        TextView zixunZan;
        @BindView(R.id.mTvFindItemContex)
        TextView mTvFindItemContex;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
