/*
 * Shows a single-choice list of filter entries by their key, highlighting the selected one in
 * orange. selectItem writes a selected flag onto every entity in the shared item list and then
 * asks the list to redraw, while getView only reads that flag.
 */
package com.ixtanex.openfire.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.mode.FilterEntity;

import java.util.List;

public class FilterOneAdapter extends BaseListAdapter<FilterEntity> {
    private FilterEntity selectedItem;

    public FilterOneAdapter(Context context, List<FilterEntity> items) {
        super(context, items);
    }

    /**
     * Matching is by key equality, so every entry sharing the chosen key becomes selected and all
     * others are cleared.
     */
    public void selectItem(FilterEntity selectItem) {
        this.selectedItem = selectItem;
        for (FilterEntity entity : getItems()) {
            entity.setSelected(entity.getKey().equals(selectedItem.getKey()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterOneHolder holder;
        // New rows are inflated and their views cached in a holder; recycled rows take it back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_one, null);
            holder = new FilterOneHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (FilterOneHolder) convertView.getTag();
        }
        FilterEntity item = getItem(position);
        holder.titleView.setText(item.getKey());
        // Both colours are set explicitly because a recycled row may still show the previous
        // item's colour.
        if (item.isSelected()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.font_black_3));
        }
        return convertView;
    }

    static class FilterOneHolder {
        ImageView imageView;
        TextView titleView;
    }
}
