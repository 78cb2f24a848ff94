/*
 * Generic ArrayAdapter that passes only the context and a zero resource id to its parent.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class BaseItemAdapter<T> extends ArrayAdapter {

    public BaseItemAdapter(Context context) {
        super(context, 0);
    }

}
