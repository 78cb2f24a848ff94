/*
 * RecyclerView adapter that shows one row per FindTImePassBean.DataBean with its name, code, price
 * per second and a rounded avatar. A caller can register an OnItemClickLitener, which receives the
 * row view and its position when a row is tapped. Each holder finds its four views once, and
 * binding only fills them.
 */
package com.dallaza.chenwei.zhymiaoxing.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindTImePassBean;

import java.util.List;

public class FanXianhengsAdapters extends RecyclerView.Adapter<FanXianhengsAdapters.lgheng> {
    private Context context;
    private List<FindTImePassBean.DataBean> list;

    public FanXianhengsAdapters(Context context, List<FindTImePassBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public lgheng onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.fan_xianhengsadapters, parent, false);
        lgheng view = new lgheng(inflate);
        return view;
    }

    @Override
    public void onBindViewHolder(final lgheng holder, final int position) {
        // Example: a price of 1.5 shows as "1.5元/秒"; avatar corners use radius 8.
        holder.name.setText(list.get(position).getName());
        holder.code.setText(list.get(position).getCode());
        holder.price.setText(list.get(position).getPrice() + "元/秒");
        ViewUtil.bindRoundImageView(holder.fenleiheng, list.get(position).getAvatar(), 8);
        // The listener is checked at bind time, so one registered after rows are bound reaches
        // those rows only when they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at this bind, so the callback reports the
                    // index the row had then.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class lgheng extends RecyclerView.ViewHolder {
        private ImageView fenleiheng;
        private TextView name;
        private TextView price;
        private TextView code;

        public lgheng(View itemView) {
            super(itemView);
            fenleiheng = (ImageView) itemView.findViewById(R.id.findtimeada_img);
            name = (TextView) itemView.findViewById(R.id.findtimeada_name);
            price = (TextView) itemView.findViewById(R.id.findtimeada_price);
            code = (TextView) itemView.findViewById(R.id.findtimeada_code);
        }
    }

    /**
     * Null until setOnItemClickLitener is called; while null, binding sets no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
