/*
 * Holds one inflated row view together with a cache of its child views, so adapters look each id
 * up once per row. They then set text, images, visibility, colors and click listeners through
 * chained calls. Each holder travels with its row as the view's tag.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.util.ImageLoader;

public class ViewHolder {

    private Context context;
    private SparseArray<View> views;
    private View convertView;
    private int position;
    private int layoutId;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.layoutId = layoutId;
        this.position = position;
        this.views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the tag is what lets get() recover it when the list hands this
        // view back for reuse.
        convertView.setTag(this);
    }

    /**
     * A null convertView inflates a new row. Otherwise the existing holder is taken from the tag
     * and only its position is updated, so a reused row keeps the layout it was created with.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.position = position;
        return viewHolder;
    }

    public Context getContext() {
        if (context != null) {
            return context;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Views are cached by id in a SparseArray. A null findViewById result is also stored, but
        // a later lookup of that id gets null again and repeats the search.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for a type the view is not throws ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public ViewHolder setBackgroundRes(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener2(int viewId, View.OnClickListener lis) {
        View view = getView(viewId);
        view.setOnClickListener(lis);
        return this;
    }

    public ViewHolder setText2(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false uses GONE, so the hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 设置文字颜色
     *
     * @param viewId
     * @param color
     * @return
     */
    public ViewHolder setTextColor2(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setImage(int viewId, String url) {
        ImageView view = getView(viewId);
        // Image fetching is handed to the shared ImageLoader with the holder's context and the URL
        // as given.
        ImageLoader.getInstance().loadUrl(context, url, view);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }
}
