/*
 * Lists broadcast or notice entries from BroadNoticeBean; the mode is fixed by the type given at
 * construction, 0 giving the broadcast icon on each row and any other value the notice icon. Each
 * row shows title, content and timeStr text, a red unread marker when read is "0", and head and
 * end spacer views chosen by the row's place in the list. Child views are looked up once per
 * inflated row and reused through a ViewHolder stored in the tag.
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
import com.dallaza.chenwei.zhymiaoxing.mine.bean.BroadNoticeBean;

import java.util.List;

//广播，通知adapter
public class BroadCastAdapter extends BaseAdapter {
    private List<BroadNoticeBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private int type;//0广播，其他为通知

    public BroadCastAdapter(Context context, int type, List<BroadNoticeBean> data) {
        mContext = context;
        this.type = type;
        mData = data;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.broadcast_fragment_list_item, parent, false);
            holder.mTvBroadCastItemTitle = (TextView) view.findViewById(R.id.mTvBroadCastItemTitle);
            holder.mTvBroadCastItemDate = (TextView) view.findViewById(R.id.mTvBroadCastItemDate);
            holder.mTvBroadCastItemContent = (TextView) view.findViewById(R.id.mTvBroadCastItemContent);
            holder.mIvBroadCastType = (ImageView) view.findViewById(R.id.mIvBroadCastType);
            holder.mHeadView = view.findViewById(R.id.mHeadView);
            holder.mEndView = view.findViewById(R.id.mEndView);
            holder.mTvUnreadRed = (TextView) view.findViewById(R.id.mTvUnreadRed);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The icon depends only on the adapter's type, never on the row, so all rows of one list
        // share it.
        if (type == 0) {//0广播，其他为通知
            ViewUtil.bindView(holder.mIvBroadCastType, R.drawable.ic_mine_broadcast);
        } else {
            ViewUtil.bindView(holder.mIvBroadCastType, R.drawable.ic_mine_notice);
        }
        final BroadNoticeBean bean = mData.get(position);

        ViewUtil.bindView(holder.mTvBroadCastItemTitle, bean.getTitle());
        ViewUtil.bindView(holder.mTvBroadCastItemContent, bean.getContent());
        ViewUtil.bindView(holder.mTvBroadCastItemDate, bean.getTimeStr());

        //处理头尾的分割
        if (position == 0) {
            // The head spacer shows on each row except the first, and the end spacer only on the
            // last. With three items, row 0 shows neither, row 1 only the head and row 2 both; a
            // single item shows only the end spacer.
            if (position == mData.size() - 1) {
                holder.mHeadView.setVisibility(View.GONE);
                holder.mEndView.setVisibility(View.VISIBLE);
            } else {
                holder.mHeadView.setVisibility(View.GONE);
                holder.mEndView.setVisibility(View.GONE);
            }
        } else if (position == mData.size() - 1) {
            holder.mEndView.setVisibility(View.VISIBLE);
            holder.mHeadView.setVisibility(View.VISIBLE);
        } else {
            holder.mEndView.setVisibility(View.GONE);
            holder.mHeadView.setVisibility(View.VISIBLE);
        }

        // read is compared as a string: "0" shows the badge, any other value hides it, and a null
        // value would throw here.
        if (bean.getRead().equals("0")) {//未读
            holder.mTvUnreadRed.setVisibility(View.VISIBLE);
        } else {//已读
            holder.mTvUnreadRed.setVisibility(View.GONE);
        }

        return view;
    }

    //封装
    class ViewHolder {
        TextView mTvBroadCastItemTitle,//标题
                mTvBroadCastItemDate,//日期
                mTvBroadCastItemContent,//内容
                mTvUnreadRed;//未读
        /**
         * mIvBroadCastType holds the broadcast or notice icon; mHeadView and mEndView are the
         * spacers switched in getView.
         */
        ImageView mIvBroadCastType;
        View mHeadView, mEndView;
    }
}
