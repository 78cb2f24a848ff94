/*
 * Shows shop category entries in a RecyclerView, one row per DataBean, with each row's text set to
 * that entry's name. onCreateViewHolder inflates the row layout, and lghengs looks up its TextView
 * once per row. onBindViewHolder fills the text and, if a listener is registered, forwards taps
 * with the row's position. The listener must be set through setOnItemClickLitener before rows are
 * bound, because binding attaches a click handler only when one already exists.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ShopFenleiBean;

import java.util.List;

/**
 * 店铺分类适配器
 */
public class ShopFemleiAdapter extends RecyclerView.Adapter<ShopFemleiAdapter.lghengs> {

    private Context context;
    private List<ShopFenleiBean.DataBean> list;
    ShopFenleiBean.DataBean dataBean;
    ViewHolder viewHolder;

    /**
     * The list is kept by reference, so the owner must call a notify method after changing it.
     */
    public ShopFemleiAdapter(Context context, List<ShopFenleiBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

        @Override
        public lghengs onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflater = LayoutInflater.from(context).inflate(R.layout.shop_femlei_adapter, parent, false);
            lghengs viewHolder = new lghengs(inflater);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(final lghengs holder, final int position) {

            dataBean = list.get(position);
            holder.name.setText(list.get(position).getName());
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener()

                {
                    @Override
                    public void onClick (View view){

                    // position is the value captured when the row was bound, so it can differ from
                    // the current adapter position if rows move without a rebind.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
                }

                );

            }
        }

        @Override
        public int getItemCount () {
            return list.size();
        }

     private OnItemClickLitener mOnItemClickLitener;


    /**
     * Receives the tapped row's view and its bound position.
     */
    public interface  OnItemClickLitener
    {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
         class lghengs extends RecyclerView.ViewHolder {

             private TextView name;
             public lghengs(View itemView) {
                 super(itemView);
             name = (TextView) itemView.findViewById(R.id.shopflada_name);
             }
         }

    private class ViewHolder {
    }

}
