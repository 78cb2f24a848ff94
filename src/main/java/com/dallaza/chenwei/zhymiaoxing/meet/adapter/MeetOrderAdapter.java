/*
 * Shows a list of MeetListBean entries as a vertical timeline of meet_order_item rows. getView
 * reuses or creates a ButterKnife-bound ViewHolder and picks a style by position: the first row is
 * highlighted, the last row is marked as the end, and any other row is a middle step. It then sets
 * the bean's reason and formatted creation time. Because rows are recycled, each branch sets the
 * visibility of every styled view and both text colors, so nothing carries over from the row's
 * previous position.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetListBean;

public class MeetOrderAdapter extends ArrayAdapter<MeetListBean> {

    /**
     * A resource id of 0 works because getView inflates meet_order_item itself.
     */
    public MeetOrderAdapter(@NonNull Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder = null;
        // Stores the new holder as the view's tag so that later calls receiving a recycled row can
        // read it back instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.meet_order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 is tested before the last position, so a one-item list gets the first-row
        // style. Inside this branch, mViewItemUp is hidden when the row is also the last. With a
        // count of 3, position 0 shows mViewItemUp, position 2 takes the last-row branch and
        // position 1 takes the middle branch. With a count of 1, position 0 hides mViewItemUp.
        if (position == 0) {

            if (position == getCount() - 1) {
                holder.mViewItemUp.setVisibility(View.GONE);
            } else {
                holder.mViewItemUp.setVisibility(View.VISIBLE);
            }

            holder.mViewItemDown.setVisibility(View.GONE);
            holder.mLayoutItem.setVisibility(View.VISIBLE);
            // The first row gets the shape_meet_20_true background, shows mIvMeetItemFirst instead
            // of mIvMeetItem, and uses color_ff5000 text. The other rows use a color_ffffff
            // background and color_666666 text.
            holder.mLayoutItem.setBackgroundResource(R.drawable.shape_meet_20_true);
            holder.mIvMeetItem.setVisibility(View.GONE);
            holder.mIvMeetItemFirst.setVisibility(View.VISIBLE);
            holder.mViewItemFinish.setVisibility(View.GONE);
            // ContextCompat.getColor turns the color resource id into the color value that
            // setTextColor expects.
            holder.mTvMeetItemContent.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_ff5000));
            holder.mTvMeetItemDate.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_ff5000));

        } else if (position == getCount() - 1) {

            // Reached only when the last row is not also the first. Only this branch shows
            // mViewItemFinish, and both connector views are hidden.
            holder.mViewItemUp.setVisibility(View.GONE);
            holder.mViewItemDown.setVisibility(View.GONE);
            holder.mLayoutItem.setVisibility(View.VISIBLE);
            holder.mLayoutItem.setBackgroundResource(R.color.color_ffffff);
            holder.mIvMeetItem.setVisibility(View.VISIBLE);
            holder.mIvMeetItemFirst.setVisibility(View.GONE);
            holder.mViewItemFinish.setVisibility(View.VISIBLE);
            holder.mTvMeetItemContent.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_666666));
            holder.mTvMeetItemDate.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_666666));

        } else {

            // Middle rows show only mViewItemDown among the connectors and hide mViewItemFinish.
            holder.mViewItemUp.setVisibility(View.GONE);
            holder.mViewItemDown.setVisibility(View.VISIBLE);
            holder.mLayoutItem.setVisibility(View.VISIBLE);
            holder.mLayoutItem.setBackgroundResource(R.color.color_ffffff);
            holder.mIvMeetItem.setVisibility(View.VISIBLE);
            holder.mIvMeetItemFirst.setVisibility(View.GONE);
            holder.mViewItemFinish.setVisibility(View.GONE);
            holder.mTvMeetItemContent.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_666666));
            holder.mTvMeetItemDate.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_666666));

        }

        // The data is bound after the styling and is handled the same way for every position.
        MeetListBean bean = getItem(position);

        ViewUtil.bindView(holder.mTvMeetItemContent, bean.getReason());

        // The creation timestamp is formatted as year-month-day followed by the 24-hour hour and
        // minute.
        String finalCreateTime = DateUtils.timestampToDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm");
        ViewUtil.bindView(holder.mTvMeetItemDate, finalCreateTime);

        return convertView;
    }

    /**
     * Caches one row's eight views. ButterKnife.bind fills them through the paired binding class,
     * so the field names and ids must stay in step with that class.
     */
    static class ViewHolder {

        @BindView(R.id.mViewItemFinish)
        View mViewItemFinish;
        @BindView(R.id.mIvMeetItemFirst)
        ImageView mIvMeetItemFirst;
        @BindView(R.id.mIvMeetItem)
        ImageView mIvMeetItem;
        @BindView(R.id.mLayoutItem)
        RelativeLayout mLayoutItem;
        @BindView(R.id.mViewItemUp)
        View mViewItemUp;
        @BindView(R.id.mViewItemDown)
        View mViewItemDown;
        @BindView(R.id.mTvMeetItemContent)
        TextView mTvMeetItemContent;
        @BindView(R.id.mTvMeetItemDate)
        TextView mTvMeetItemDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
