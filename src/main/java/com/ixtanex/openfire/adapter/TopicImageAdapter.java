/*
 * RecyclerView adapter for a list of image URL strings that uses the same row layout as the
 * gallery adapter. It starts empty: items stays null until updateItems supplies a list, and until
 * then getItemCount reports 0. A listener set through setOnItemClickListener is attached to each
 * row as it is bound and receives the row view and its position.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.ArrayList;

public class TopicImageAdapter extends RecyclerView.Adapter {
    /**
     * Null until updateItems is called; bindImage reads it directly, which works because binding
     * only happens when getItemCount is above 0.
     */
    private ArrayList<String> items;
    private TopicItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private Context context;

    public TopicImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class TopicImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public TopicImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public TopicImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.topic_page01_imgs_item, parent, false);
        TopicImageViewHolder holder = new TopicImageViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        return holder;
    }

    public void setOnItemClickListener(TopicItemClickListener listener) {
        // Rows bound before this call get no click handler until they are bound again.
        this.itemClickListener = listener;
    }

    public void bindImage(final TopicImageViewHolder holder, final int position) {
        ImageLoader.getInstance().loadUrl(context, items.get(position), holder.imageView);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void updateItems(ArrayList<String> imageItems) {
        // The passed list is stored as is, and notifyDataSetChanged rebinds every visible row,
        // which also attaches the current click listener.
        this.items = imageItems;
        notifyDataSetChanged();
    }

    public interface TopicItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TopicImageViewHolder
        // instances.
        bindImage((TopicImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
