/*
 * Shows a single-choice list of filter entries by their type. selectItem sets the selected flag on
 * each entity whose type equals the chosen one and clears it on the rest, then redraws, and
 * getView turns that flag into text and background colours.
 */
package com.ixtanex.openfire.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.mode.FilterTwoEntity;

import java.util.List;

public class FilterTwoAdapter extends BaseListAdapter<FilterTwoEntity> {
    private FilterTwoEntity selectedItem;

    public FilterTwoAdapter(Context context, List<FilterTwoEntity> items) {
        super(context, items);
    }

    public void selectItem(FilterTwoEntity selectItem) {
        this.selectedItem = selectItem;
        // Comparison uses getType, so duplicate types are selected together, and the flags live on
        // the entities themselves so they survive re-binding.
        for (FilterTwoEntity entity : getItems()) {
            entity.setSelected(entity.getType().equals(selectedItem.getType()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterTwoHolder holder;
        // New rows are inflated and cached in a holder stored in the tag; recycled rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_left, null);
            holder = new FilterTwoHolder();
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.ll_root_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (FilterTwoHolder) convertView.getTag();
        }
        FilterTwoEntity item = getItem(position);
        holder.titleView.setText(item.getType());
        // Selected rows get orange text on white, others font_black_2 text on font_black_6; both
        // branches set both values because recycled rows keep old colours.
        if (item.isSelected()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.font_black_2));
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.font_black_6));
        }
        return convertView;
    }

    static class FilterTwoHolder {
        LinearLayout rootView;
        TextView titleView;
    }
}
