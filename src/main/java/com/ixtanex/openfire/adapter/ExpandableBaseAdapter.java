/*
 * Adapts a list of groups and a parallel list of child lists to BaseExpandableListAdapter,
 * answering counts, items and ids by position while subclasses build the views. Group i's children
 * are childArray.get(i), so the two lists must stay in the same order.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;

/**
 * Base of the expandable lists: groups and their children held in two lists; subclasses build
 * the group and child views.
 */
public abstract class ExpandableBaseAdapter<T> extends BaseExpandableListAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Held as passed, not copied, so later changes by the caller show up in the counts.
     */
    protected ArrayList<T> groupArray;
    protected ArrayList<ArrayList<T>> childArray;

    public ExpandableBaseAdapter(Context context, ArrayList<T> groupArray, ArrayList<ArrayList<T>> childArray) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groupArray = groupArray;
        this.childArray = childArray;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as no groups.
        return groupArray == null ? 0 : groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list, a group index past its end or a null entry all give zero children;
        // with three groups and two child lists, group 2 reports 0 instead of throwing.
        if (childArray == null || groupPosition >= childArray.size() || childArray.get(groupPosition) == null) {
            return 0;
        }
        return childArray.get(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        // Unlike the counts, this has no null or range check; call it only with positions below
        // getGroupCount.
        return groupArray.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returns false
        // for that reason.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
