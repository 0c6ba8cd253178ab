/*
 * Lists ranked travel entries and keeps at least seven rows on screen. setItems replaces the
 * contents and either switches into a no-data mode, when given a single entry flagged as no data,
 * or pads short lists with new empty entities. getView then draws a sized no-data view, a hidden
 * row for entries with an empty type, or a filled travel row.
 */
package com.ixtanex.openfire.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.mode.TravelingEntity;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TravelingAdapter extends BaseListAdapter<TravelingEntity> {
    /**
     * Height for the no-data row, taken from that entry and read only while noData is true.
     */
    private int height;
    private boolean noData;

    public TravelingAdapter(Context context, List<TravelingEntity> items) {
        super(context, items);
    }

    public List<TravelingEntity> createPlaceholders(int fillSize) {
        List<TravelingEntity> list = new ArrayList<>();
        if (fillSize <= 0) {
            return list;
        }
        for (int index = 0; index < fillSize; index++) {
            list.add(new TravelingEntity());
        }
        return list;
    }

    public void setItems(List<TravelingEntity> items) {
        // clear runs before addItems, so items must not be the adapter's own list or it would be
        // emptied before being copied back.
        clear();
        addItems(items);
        noData = false;
        // A single no-data entry switches every row to the no-data layout; otherwise a list of
        // three gets 7 - 3 = 4 blank entities and a list of seven or more gets none.
        if (items.size() == 1 && items.get(0).isNoData()) {
            noData = items.get(0).isNoData();
            height = items.get(0).getHeight();
        } else if (items.size() < 7) {
            // pad the list with empty entries up to 7 rows
            addItems(createPlaceholders(7 - items.size()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The no-data view is inflated anew on each call and given the full width and the stored
        // height.
        if (noData) {
            convertView = inflater.inflate(R.layout.item_no_data_layout, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, height);
            RelativeLayout rl_root_view = (RelativeLayout) convertView.findViewById(R.id.rl_root_view);
            rl_root_view.setLayoutParams(lp);
            return convertView;
        }
        TravelingHolder holder;
        // A recycled view that is not a LinearLayout is inflated again rather than having its tag
        // read as a TravelingHolder.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            convertView = inflater.inflate(R.layout.item_travel, null);
            holder = new TravelingHolder();
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.ll_root_view);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
            convertView.setTag(holder);
        } else {
            holder = (TravelingHolder) convertView.getTag();
        }
        TravelingEntity item = getItem(position);
        holder.rootView.setVisibility(View.VISIBLE);
        // Visibility is reset first because recycled rows may have been hidden; rows with a null
        // or empty type are then hidden but still take up a row.
        if (TextUtils.isEmpty(item.getType())) {
            holder.rootView.setVisibility(View.INVISIBLE);
            return convertView;
        }
        holder.titleView.setText(item.getFrom() + item.getTitle() + item.getType());
        holder.rankView.setText("排名：" + item.getRank());
        ImageLoader.getInstance().loadUrl(context, item.getImage_url(), holder.imageView);
        return convertView;
    }

    static class TravelingHolder {
        LinearLayout rootView;
        ImageView imageView;
        TextView titleView;
        TextView rankView;
    }
}
