/*
 * Shows a list of MeetDetailListBean entries as rows of meet_detail_item. getView either reuses
 * the ViewHolder kept as the row's tag or inflates a new row and binds its views through
 * ButterKnife. It then copies the bean's stock fields, order id, formatted appointment time and a
 * status label into those views. Only the last row shows mLayoutShadowDown in place of
 * mLayoutShadow. Items live in ArrayAdapter's own list.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetDetailListBean;

public class MeetDetailAdapter extends ArrayAdapter<MeetDetailListBean> {

    /**
     * Passing 0 as the resource id works because getView is overridden and inflates its own
     * layout, so the base class never builds a view from that id.
     */
    public MeetDetailAdapter(@NonNull Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no recycled row. The new holder is stored as the
        // view's tag so later calls that receive this view skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.meet_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // On a recycled row, the tag is the holder attached when that row was inflated in the
            // branch above.
            holder = (ViewHolder) convertView.getTag();
        }

        MeetDetailListBean bean = getItem(position);

        ViewUtil.bindView(holder.mIvMeetDetailStockPhoto, bean.getStockAvatar());
        ViewUtil.bindView(holder.mTvMeetDetailStockName, bean.getStockName());
        ViewUtil.bindView(holder.mTvMeetDetailStockCode, bean.getStockCode());
        ViewUtil.bindView(holder.mTvMeetDetailStockProject, bean.getTimeScopeName());
        // Appends the 秒 suffix to the demand time, so a demand time of 30 shows as "30秒".
        ViewUtil.bindView(holder.mTvMeetDetailStockCount, bean.getDemandTime() + "秒");
        ViewUtil.bindView(holder.mTvMeetDetailOrderNum, bean.getId());

        // The pattern gives year-month-day followed by the 24-hour hour and minute of the
        // appointment timestamp.
        String finalMeetTime = DateUtils.timestampToDate(bean.getAppointmentTime(), "yyyy-MM-dd HH:mm");
        ViewUtil.bindView(holder.mTvMeetDetailMeetTime, finalMeetTime);

        // Status codes "0" through "5" each map to a fixed Chinese label. Any other value sets no
        // label here.
        if (bean.getStatus().equals("0")) {
            ViewUtil.bindView(holder.mTvMeetDetailMeetPro, "待受理");
        } else if (bean.getStatus().equals("1")) {
            ViewUtil.bindView(holder.mTvMeetDetailMeetPro, "受理中");
        } else if (bean.getStatus().equals("2")) {
            ViewUtil.bindView(holder.mTvMeetDetailMeetPro, "预约成功");
        } else if (bean.getStatus().equals("3")) {
            ViewUtil.bindView(holder.mTvMeetDetailMeetPro, "约见中");
        } else if (bean.getStatus().equals("4")) {
            ViewUtil.bindView(holder.mTvMeetDetailMeetPro, "约见完成");
        } else if (bean.getStatus().equals("5")) {
            ViewUtil.bindView(holder.mTvMeetDetailMeetPro, "取消预约");
        }

        // Both shadow views are set on every call because rows are recycled. For example, with 5
        // items only position 4 shows mLayoutShadowDown and hides mLayoutShadow. If that row is
        // later reused for position 2, the else branch restores it. With a single item, position 0
        // is also the last and takes the first branch.
        if (position == getCount() - 1) {
            holder.mLayoutShadowDown.setVisibility(View.VISIBLE);
            holder.mLayoutShadow.setVisibility(View.GONE);
        } else {
            holder.mLayoutShadowDown.setVisibility(View.GONE);
            holder.mLayoutShadow.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.mIvMeetDetailStockPhoto)
        ImageView mIvMeetDetailStockPhoto;
        @BindView(R.id.mTvMeetDetailStockName)
        TextView mTvMeetDetailStockName;
        @BindView(R.id.mTvMeetDetailStockCode)
        TextView mTvMeetDetailStockCode;
        @BindView(R.id.mTvMeetDetailStockProject)
        TextView mTvMeetDetailStockProject;
        @BindView(R.id.mTvMeetDetailStockCount)
        TextView mTvMeetDetailStockCount;
        @BindView(R.id.mTvMeetDetailOrderNum)
        TextView mTvMeetDetailOrderNum;
        @BindView(R.id.mTvMeetDetailMeetTime)
        TextView mTvMeetDetailMeetTime;
        @BindView(R.id.mTvMeetDetailMeetPro)
        TextView mTvMeetDetailMeetPro;
        @BindView(R.id.mLayoutShadowDown)
        LinearLayout mLayoutShadowDown;
        @BindView(R.id.mLayoutShadow)
        FrameLayout mLayoutShadow;

        /**
         * Runs once per inflated row. Afterwards every field is non-null, since each lookup is
         * required and throws if the view is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
