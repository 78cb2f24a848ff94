/*
 * Passes every adapter call straight to the wrapped BaseExpandableListAdapter and adds one
 * package-private method, getFloatingGroupView, which FloatingGroupExpandableListView calls to get
 * a group view for its floating header. Observer registration is forwarded too, so the list
 * listens to the wrapped adapter's own change notices. The wrapper keeps no state of its own
 * beyond the wrapped adapter.
 */
package com.dm.widget.expandlist;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * 包一层 BaseExpandableListAdapter，供 FloatingGroupExpandableListView 另外取一份分组视图作为悬浮头。
 * 其余调用全部转给被包装的 adapter。
 */
public class WrapperExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter that answers every call.
     */
    private final BaseExpandableListAdapter wrapped;

    public WrapperExpandableListAdapter(BaseExpandableListAdapter wrapped) {
        this.wrapped = wrapped;
    }

    /** 悬浮头用的分组视图，与列表里的分组视图互不复用。 */
    View getFloatingGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Uses the same getGroupView the list rows use; the list passes back only its cached
        // floating view as convertView, never a recycled row.
        return wrapped.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer lands on the wrapped adapter, so that adapter's notifyDataSetChanged
        // reaches the list without going through this class.
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return wrapped.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return wrapped.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return wrapped.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return wrapped.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return wrapped.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return wrapped.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return wrapped.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return wrapped.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return wrapped.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public int getGroupTypeCount() {
        // View type counts and types are forwarded as well, so the list recycles rows only within
        // the wrapped adapter's own view types.
        return wrapped.getGroupTypeCount();
    }

    @Override
    public int getGroupType(int groupPosition) {
        return wrapped.getGroupType(groupPosition);
    }

    @Override
    public int getChildTypeCount() {
        return wrapped.getChildTypeCount();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return wrapped.getChildType(groupPosition, childPosition);
    }
}
