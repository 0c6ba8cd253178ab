/*
 * A BaseAdapter over a caller's list of strings that makes one TextView per item. Each view is
 * outlined, round-cornered and centred, with the item's text. A TextView passed in for reuse keeps
 * its styling and only gets new text. An item's id is its position.
 */
package com.ixtanex.openfire.widget.tagflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Makes one rounded tag view per text for a {@link TagCloudLayout}. The list is kept, so changes
 * to it show after notifyDataSetChanged().
 */
public class TagAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> tags;

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the place in the list, not the text.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused. Otherwise a new styled view is built.
        TextView tagView = convertView instanceof TextView ? (TextView) convertView : createTagView();
        tagView.setText(getItem(position));
        return tagView;
    }

    private TextView createTagView() {
        // The density converts dp values to pixels below.
        float density = context.getResources().getDisplayMetrics().density;
        TextView tagView = new TextView(context);
        tagView.setGravity(Gravity.CENTER);
        // Given in sp, so the size follows the user's font scale.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setTextColor(Color.parseColor("#3A8FD9"));
        // 10dp horizontal and 4dp vertical padding, for example 20px and 8px at a density of 2.
        int h = (int) (10 * density);
        int v = (int) (4 * density);
        tagView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        // The 1dp stroke is truncated to whole pixels, for example 1px at a density of 1.5.
        background.setStroke((int) density, Color.parseColor("#3A8FD9"));
        background.setColor(Color.WHITE);
        tagView.setBackgroundDrawable(background);
        return tagView;
    }
}
