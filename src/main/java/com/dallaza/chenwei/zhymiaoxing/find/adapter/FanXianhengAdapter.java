/*
 * RecyclerView adapter that inflates one fan_xianheng_adapter row per string in the given list;
 * the row count comes from the list's size and the rows take no values from it.
 */
package com.dallaza.chenwei.zhymiaoxing.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallaza.chenwei.zhymiaoxing.R;

import java.util.List;

public class FanXianhengAdapter extends RecyclerView.Adapter<FanXianhengAdapter.lgheng> {
    private Context context;
    /**
     * The caller's list is kept as passed, so adding to it changes getItemCount once the adapter
     * is notified.
     */
    private List<String> list;

    public FanXianhengAdapter(Context context,List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public lgheng onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fan_xianheng_adapter, parent, false);
        lgheng view = new lgheng(inflate);
        return view;
    }

    @Override
    public void onBindViewHolder(lgheng holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class lgheng extends RecyclerView.ViewHolder {
        private ImageView fenleiheng;
        public lgheng(View itemView) {
            super(itemView);

        }
    }
}
