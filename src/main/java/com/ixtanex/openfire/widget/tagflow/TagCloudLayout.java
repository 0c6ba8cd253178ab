/*
 * A FlowLayout that fills itself from a BaseAdapter. setAdapter moves the observer from the old
 * adapter to the new one and rebuilds. The observer rebuilds on every change or invalidation.
 * rebuild removes all children and asks the adapter for each view with no view to reuse. It gives
 * each view 4dp margins and a click listener that passes the view's position to the current
 * ItemClickListener.
 */
package com.ixtanex.openfire.widget.tagflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.ixtanex.openfire.widget.FlowLayout;

/**
 * Shows the views of its adapter as wrapping lines of tags, rebuilds them when the adapter's data
 * changes, and reports a tap with the tag's position.
 */
public class TagCloudLayout extends FlowLayout {

    public interface ItemClickListener {
        void itemClick(View v, int position);
    }

    private BaseAdapter adapter;
    private ItemClickListener itemClickListener;
    /**
     * A single instance, so unregistering removes the same observer that was registered.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public TagCloudLayout(Context context) {
        super(context);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter stops triggering rebuilds of this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, which leaves the layout empty.
        rebuild();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Passes no convertView, since every previous child has just been removed.
            View tagView = adapter.getView(i, null, this);
            // The listener field is read at click time, so a listener set after setAdapter still
            // gets clicks. Each view keeps its own captured position.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(v, position);
                    }
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 4dp on each side, for example 8px at a density of 2.
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            lp.setMargins(margin, margin, margin, margin);
            addView(tagView, lp);
        }
    }
}
