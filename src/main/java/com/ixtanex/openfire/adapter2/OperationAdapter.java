/*
 * Lists operation entries, each with a title, an image loaded from a URL and an optional subtitle.
 * getView inflates item_operation for new rows and caches its three child views in an
 * OperationHolder kept in the view's tag, so recycled rows skip the lookups.
 */
package com.ixtanex.openfire.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.mode.OperationEntity;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.List;

public class OperationAdapter extends BaseListAdapter<OperationEntity> {

    public OperationAdapter(Context context, List<OperationEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_operation, null);
            holder = new OperationHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (OperationHolder) convertView.getTag();
        }
        OperationEntity item = getItem(position);
        holder.titleView.setText(item.getTitle());
        // Loading goes through the shared ImageLoader instance on every bind, recycled rows
        // included.
        ImageLoader.getInstance().loadUrl(context, item.getImage_url(), holder.imageView);
        // An empty or null subtitle hides the view but keeps its space; the visible branch must
        // reset visibility because a recycled row may have been hidden for an earlier item.
        if (TextUtils.isEmpty(item.getSubtitle())) {
            holder.subtitleView.setVisibility(View.INVISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item.getSubtitle());
        }
        return convertView;
    }

    static class OperationHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
    }
}
