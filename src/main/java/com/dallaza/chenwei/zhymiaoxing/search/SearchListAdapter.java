/*
 * Binds search results to list rows, each showing a name, code, round avatar, stage and type
 * badges, a follow icon, a change percentage, a price and a volume label. getView inflates a row
 * once and caches its child views in a ViewHolder stored as the row's tag. On every call, for new
 * and reused rows alike, it resets each view from the SearchBean at that position. Each branch
 * sets a value for its view, so a recycled row never keeps the previous item's badge, icon or
 * colors.
 */
package com.dallaza.chenwei.zhymiaoxing.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.search.bean.SearchBean;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    /**
     * Used only to resolve colors for the price text.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself, since no copy is made here. getCount, getItem and getView
     * all index it, so edits to it must be followed by notifyDataSetChanged.
     */
    private List<SearchBean> mData;
    private LayoutInflater mInflater;

    public SearchListAdapter(Context context, List<SearchBean> list) {
        mContext = context;
        mData = list;
        mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means no recycled row is available. Inflating with parent and false
        // applies the parent's layout params without attaching the row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.search_list_item, parent, false);
            holder.mTvSearchListItem = (TextView) convertView.findViewById(R.id.mTvSearchListItem);
            holder.mViewDiverSearchListItem = convertView.findViewById(R.id.mViewDiverSearchListItem);
            holder.mTvSearchListItemCode = (TextView) convertView.findViewById(R.id.mTvSearchListItemCode);
            holder.mTvSearchListItemPhoto = (ImageView) convertView.findViewById(R.id.mTvSearchListItemPhoto);
            holder.mIvItemMyCollectionType = (ImageView) convertView.findViewById(R.id.mIvItemMyCollectionType);
            holder.mIvItemMyCollectionStatus = (ImageView) convertView.findViewById(R.id.mIvItemMyCollectionStatus);
           holder.chengjiao =(TextView)convertView.findViewById(R.id.mTvSearchListItemchengjiao);
            holder.fudu =(TextView)convertView.findViewById(R.id.mTvSearchListItemfudu);
            holder.shijia =(TextView)convertView.findViewById(R.id.mTvSearchListItemshijia);
            holder.guanzhuimg=(ImageView) convertView.findViewById(R.id.mImgzSearchListItem);


            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchBean item = mData.get(position);

        int statustype = item.getStage();
        // Stages 0, 2 and 3 each show their own badge. Any other stage, for example 1, hides it
        // with GONE so it takes no space.
        switch (statustype){
            case 0:
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_dai);
                break;
            case 2:
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_purchase);
                break;
            case 3:
                holder.mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(holder.mIvItemMyCollectionStatus, R.drawable.ic_suo);
                break;
            default:
                holder.mIvItemMyCollectionStatus.setVisibility(View.GONE);
                break;
        }
        if(item.isCollected()){
            holder.guanzhuimg.setImageResource(R.drawable.quotesguanzhuture);
        }else{
            holder.guanzhuimg.setImageResource(R.drawable.quotesguanzhufalse);
        }
        // "1" and "2" each pick their own badge and every other value gets the third; the badge is
        // always made visible. A null type would throw here.
        if (item.getType().equals("1")) {
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_zz);
        }else if(item.getType().equals("2")){
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_sd);
        }else{
            holder.mIvItemMyCollectionType.setVisibility(View.VISIBLE);
            ViewUtil.bindView(holder.mIvItemMyCollectionType, R.drawable.ic_cg);
        }
        String name = item.getName();
        String code = item.getCode();
        // A zdstatus of 0 shows the count as is, so 1.2 gives "1.2%". Any other value prepends a
        // plus, so 3.5 gives "+3.5%", and also switches the badge background and the price color.
        if(item.getZdstatus()==0){
            holder.fudu.setText(item.getRisefallCount()+"%");
            holder.fudu.setBackgroundResource(R.drawable.yjquotes);
            holder.shijia.setTextColor(ContextCompat.getColor(mContext,R.color.color_fa445b));
        }else{
            holder.fudu.setText("+"+item.getRisefallCount()+"%");
            holder.fudu.setBackgroundResource(R.drawable.yjwhitezhusei);
            holder.shijia.setTextColor(ContextCompat.getColor(mContext,R.color.faa029));
        }
        // The volume text is a fixed label followed by the raw cjnum value.
        holder.chengjiao.setText("成交量"+item.getCjnum());
        holder.shijia.setText(item.getPrice());
        holder.shijia = (TextView) convertView.findViewById(R.id.mTvSearchListItemshijia);

        holder.guanzhuimg=(ImageView) convertView.findViewById(R.id.mImgzSearchListItem);



        ViewUtil.bindView(holder.mTvSearchListItem, name);
        ViewUtil.bindView(holder.mTvSearchListItemCode, code);
        ViewUtil.bindRoundImageView(holder.mTvSearchListItemPhoto, item.getAvatar(), 2);

        return convertView;
    }

    /**
     * Caches the looked-up child views of one inflated row.
     */
    class ViewHolder {
        TextView mTvSearchListItem;
        TextView chengjiao;
        ImageView mIvItemMyCollectionType;
        ImageView mIvItemMyCollectionStatus;
        TextView shijia;
        View mViewDiverSearchListItem;
        TextView mTvSearchListItemCode;
        TextView fudu;
        ImageView mTvSearchListItemPhoto;
        ImageView guanzhuimg;
    }
}
