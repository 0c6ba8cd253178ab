/*
 * Renders filter entries by key as a single-choice list in which the chosen entry's title turns
 * orange. Selection state is not kept in the adapter's views but in each entity's selected flag,
 * which selectItem rewrites for the whole item list before requesting a redraw and getView reads
 * when binding.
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

public class FilterOneAltAdapter extends BaseListAdapter<FilterEntity> {
    private FilterEntity selectedItem;

    public FilterOneAltAdapter(Context context, List<FilterEntity> items) {
        super(context, items);
    }

    public void selectItem(FilterEntity selectItem) {
        this.selectedItem = selectItem;
        // An entity is selected exactly when its key equals the chosen one, so duplicate keys are
        // selected together and every other flag is cleared.
        for (FilterEntity entity : getItems()) {
            entity.setSelected(entity.getKey().equals(selectedItem.getKey()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterOneAltHolder holder;
        // Only fresh rows are inflated and looked up; recycled rows reuse the holder kept in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_one, null);
            holder = new FilterOneAltHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (FilterOneAltHolder) convertView.getTag();
        }
        FilterEntity item = getItem(position);
        holder.titleView.setText(item.getKey());
        // Each bind sets the colour in both cases, since a reused row would otherwise keep the
        // colour of the item it showed before.
        if (item.isSelected()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.font_black_3));
        }
        return convertView;
    }

    static class FilterOneAltHolder {
        ImageView imageView;
        TextView titleView;
    }
}
