/*
 * Shows broadcast or notice messages in a ListView. The type given at construction picks the icon
 * for every row. Row views are recycled through a holder kept in the view's tag. getView fills the
 * title, content and time text, then shows or hides the head and end views according to the row's
 * position.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MsgBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Fixed for the adapter's lifetime. 0 selects the broadcast icon and any other value selects
     * the notice icon.
     */
    private int type;
    private List<MsgBean> mData;

    public MessageAdapter(Context mContext, int type, List<MsgBean> mData) {
        this.mContext = mContext;
        this.type = type;
        this.mData = mData;
        mInflater = LayoutInflater.from(mContext);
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

        ViewHolder holder;

        // Views are looked up only for a newly inflated row. A recycled row takes its holder from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.broadcast_fragment_list_item, parent, false);
            holder.mTvBroadCastItemTitle = (TextView) convertView.findViewById(R.id.mTvBroadCastItemTitle);
            holder.mTvBroadCastItemDate = (TextView) convertView.findViewById(R.id.mTvBroadCastItemDate);
            holder.mTvBroadCastItemContent = (TextView) convertView.findViewById(R.id.mTvBroadCastItemContent);
            holder.mIvBroadCastType = (ImageView) convertView.findViewById(R.id.mIvBroadCastType);
            holder.mHeadView = convertView.findViewById(R.id.mHeadView);
            holder.mEndView = convertView.findViewById(R.id.mEndView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (type == 0) {
            ViewUtil.bindView(holder.mIvBroadCastType, R.drawable.ic_mine_broadcast);
        } else {
            // Any non-zero type, such as 1 or -1, falls here.
            ViewUtil.bindView(holder.mIvBroadCastType, R.drawable.ic_mine_notice);
        }


        final MsgBean bean = mData.get(position);


        ViewUtil.bindView(holder.mTvBroadCastItemTitle,bean.getBroadcastTitle());
        ViewUtil.bindView(holder.mTvBroadCastItemContent,bean.getBroadcastContent());
        ViewUtil.bindView(holder.mTvBroadCastItemDate,bean.getTimeStr());

        // The first row hides both views, the last row shows both, and middle rows show only the
        // head view. With a single item, the first branch wins, so the end view stays hidden. With
        // two items, row 1 is the last and shows both.
        if (position == 0) {
            //头部
            holder.mHeadView.setVisibility(View.GONE);
            holder.mEndView.setVisibility(View.GONE);
        } else if (position == mData.size() - 1) {
            //尾部
            holder.mEndView.setVisibility(View.VISIBLE);
            holder.mHeadView.setVisibility(View.VISIBLE);
        } else {
            holder.mEndView.setVisibility(View.GONE);
            holder.mHeadView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    class ViewHolder {
        TextView mTvBroadCastItemDate;
        TextView mTvBroadCastItemTitle;
        TextView mTvBroadCastItemContent;
        ImageView mIvBroadCastType;
        View mHeadView;
        View mEndView;
    }
}
