/*
 * Feeds a rolling banner with full-size images from a list of URLs, creating a new ImageView for
 * each page and loading it through ImageLoader. getCount reports sixty times the list size, and
 * getView maps each page back onto the list with a modulo, so the images repeat in order. For
 * example, with three URLs there are 180 pages and page 7 shows the image at index 1.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyShopbannerAdapter extends StaticPagerAdapter{
    List<String> image;

    public MyShopbannerAdapter(List<String> image) {
        this.image = image;

    }


    @Override
    public View getView(ViewGroup container, int position) {

        ImageView view = new ImageView(container.getContext());
        ImageLoader.getInstance().displayImage(image.get(position%image.size()), view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getCount() {
        return image.size()*60;

    }
}
