/*
 * RecyclerView adapter that shows the images of a topic article in the topic_page01_imgs_item
 * layout. onCreateViewHolder inflates the row and keeps its ImageView in the holder.
 * onBindViewHolder loads the image URL into that view and, when a click listener is present,
 * reports clicks with the bound position. The image list is given at construction and must not be
 * null, because getItemCount reads its size directly.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.TopicArticleListBean;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter {
    private List<TopicArticleListBean.ListEntity.ImagesEntity> images;
    private ImageItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private Context context;

    public ImageGalleryAdapter(Context context,List<TopicArticleListBean.ListEntity.ImagesEntity> images) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.context = context;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in by inflateViewHolder right after construction, so binding needs no
         * findViewById call.
         */
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public ImageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing the parent
        // still applies its layout params.
        View view = inflater.inflate(R.layout.topic_page01_imgs_item, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageViewHolder) holder, position);
    }

    public void bindImage(final ImageViewHolder holder, final int position) {
        ImageLoader.getInstance().loadUrl(context,images.get(position).getUrl(),holder.imageView);
        if (itemClickListener != null) {
            // The handler captures the position at bind time, and each rebind replaces it with a
            // new handler.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public interface ImageItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
