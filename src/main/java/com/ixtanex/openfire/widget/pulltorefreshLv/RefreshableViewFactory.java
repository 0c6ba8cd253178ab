/*
 * Holds two nested types for the expandable pull-to-refresh list: an ExpandableListView subclass
 * used as its scrolling child, and an adapter that forwards each call it overrides to a wrapped
 * ExpandableListAdapter. The wrapper attaches an observer to the wrapped adapter when it is built.
 * Change and invalidation notices from the wrapped adapter therefore reach whatever observes the
 * wrapper. The two types share no state.
 */
package com.ixtanex.openfire.widget.pulltorefreshLv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * The views and adapters used inside the pull-to-refresh layouts.
 */
public class RefreshableViewFactory {

    /** The ExpandableListView inside {@link PullToRefreshExpandableListView}. */
    public static class ExpandableRefreshableView extends ExpandableListView {

        public ExpandableRefreshableView(Context context) {
            super(context);
        }

        public ExpandableRefreshableView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Wraps an ExpandableListAdapter for a list that also holds header views: it answers with the
     * wrapped adapter's groups and children and passes its data changes on.
     */
    public static class HeaderExpandableAdapter extends BaseExpandableListAdapter {

        /**
         * Set once in the constructor. Every group and child query below is answered from it.
         */
        private final ExpandableListAdapter adapter;

        public HeaderExpandableAdapter(ExpandableListAdapter adapter) {
            this.adapter = adapter;
            // Without this observer, a list bound to the wrapper would not redraw when the wrapped
            // data changes. The wrapper's own observers are told only through notifyDataSetChanged
            // and notifyDataSetInvalidated.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Re-sends the wrapped adapter's change notice to the wrapper's observers.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    // Re-sends the wrapped adapter's invalidation notice to the wrapper's
                    // observers.
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getGroupCount() {
            return adapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Positions are passed on unchanged. Group and child positions map one to one, with no
            // offset for header views.
            return adapter.getChildrenCount(groupPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return adapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return adapter.getChild(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return adapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return adapter.getChildId(groupPosition, childPosition);
        }

        /**
         * Forwarded so that the list treats the wrapped adapter's ids as stable exactly when the
         * wrapped adapter says they are.
         */
        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        /**
         * The recycled convertView is passed through so the wrapped adapter can reuse it.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            return adapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return adapter.isChildSelectable(groupPosition, childPosition);
        }

        /**
         * Expand and collapse notices go to the wrapped adapter so it sees the list's state.
         */
        @Override
        public void onGroupExpanded(int groupPosition) {
            adapter.onGroupExpanded(groupPosition);
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            adapter.onGroupCollapsed(groupPosition);
        }
    }
}
