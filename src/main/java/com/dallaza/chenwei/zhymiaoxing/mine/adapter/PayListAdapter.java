/*
 * Lists charge methods as rows, each showing a name plus an icon and a limit hint chosen by the
 * method's id. getView recycles rows through a ButterKnife ViewHolder kept in the view tag, and
 * hides mViewItem on the last row.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.VersionInfo;

import java.util.List;

/**
 * 充值方式
 */

public class PayListAdapter extends BaseAdapter {


   private Context mContext;
   private LayoutInflater mLayoutInflater;
    /**
     * Caller's list, kept by reference and read by position.
     */
    private List<VersionInfo.ChargeList> mData;

    public PayListAdapter(Context context, List<VersionInfo.ChargeList> data) {
        mContext = context;
        mData=data;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }



    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Inflates and binds a holder only when no recycled view is given; otherwise the tag
        // already holds it.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.pay_list_item, viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        VersionInfo.ChargeList bean=mData.get(i);

        // Ids 1 to 5 each set both the icon and the hint, and only id 1 hides the hint. getId()
        // must be non-null. Setting visibility in each branch matters because a recycled row may
        // carry an earlier hint.
        if(bean.getId().equals("1")){
            ViewUtil.bindView(holder.mIvPayIcon,R.drawable.ic_air_pay);
            ViewUtil.bindView(holder.mTvPayHint,"");
            holder.mTvPayHint.setVisibility(View.GONE);
        }else if(bean.getId().equals("2")){

            ViewUtil.bindView(holder.mIvPayIcon,R.drawable.ic_lianlian_pay);
            ViewUtil.bindView(holder.mTvPayHint,"单卡单日限额20万，单日总限额200万");
            holder.mTvPayHint.setVisibility(View.VISIBLE);
        }else if(bean.getId().equals("3")){

            ViewUtil.bindView(holder.mIvPayIcon,R.drawable.ic_yibao_pay);
            ViewUtil.bindView(holder.mTvPayHint,"单卡单日限额5万，单日总限额20万");
            holder.mTvPayHint.setVisibility(View.VISIBLE);
        }else if(bean.getId().equals("4")){

            ViewUtil.bindView(holder.mIvPayIcon,R.drawable.ic_union_pay);
            ViewUtil.bindView(holder.mTvPayHint,"单卡单日限额5000.00");
            holder.mTvPayHint.setVisibility(View.VISIBLE);
        }else if(bean.getId().equals("5")){

            ViewUtil.bindView(holder.mIvPayIcon,R.drawable.ic_huanxun_pay);
            ViewUtil.bindView(holder.mTvPayHint,"单卡单日不限额");
            holder.mTvPayHint.setVisibility(View.VISIBLE);
        }
        // The name is bound for every id, including ids outside 1 to 5.
        ViewUtil.bindView(holder.mTvPayName,bean.getName());


        // Example: with 3 methods, position 2 hides mViewItem, while positions 0 and 1 show it.
        if(i==mData.size()-1){
            holder.mViewItem.setVisibility(View.GONE);
        }else {
            holder.mViewItem.setVisibility(View.VISIBLE);
        }

        return view;
    }






      /**
       * Row views filled by ButterKnife.bind in the constructor; a missing id in the inflated row
       * throws there.
       */
      static class ViewHolder{

          @BindView(R.id.mIvPayIcon)
          ImageView mIvPayIcon;
          @BindView(R.id.mTvPayName)
          TextView mTvPayName;
          @BindView(R.id.mTvPayHint)
          TextView mTvPayHint;
          @BindView(R.id.mViewItem)
          View mViewItem;

          ViewHolder(View view) {
              ButterKnife.bind(this, view);

          }


      }
}
