/*
 * Feeds a ViewPager with ad banner pages that loop when there is more than one image. Each pager
 * position is reduced modulo the image count to a real index, which picks both the ImageView and
 * the ad entry, so ads needs at least as many entries as imageViews. With three or more images the
 * caller's own ImageViews are moved between pages by instantiateItem, and with two each page gets
 * a fresh copy. Tapping a page opens WebViewCommonActivity with the ad's title and picture string
 * as extras.
 */
package com.ixtanex.openfire.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtanex.openfire.bean.AdsBean;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Stays 1 when imageViews is null or empty; otherwise it is the image count.
     */
    private int pageCount = 1;
    private List<ImageView> imageViews;
    private ArrayList<AdsBean.AdsEntity> ads;

    public AdsPagerAdapter(Context context, ArrayList<AdsBean.AdsEntity> ads, List<ImageView> imageViews) {
        this.context = context;
        this.ads = ads;
        this.imageViews = imageViews;
        if (imageViews != null && imageViews.size() > 0) {
            this.pageCount = imageViews.size();
        }
    }

    @Override
    public int getCount() {
        // With more than one image the count is effectively unbounded so the user can keep
        // swiping, and instantiateItem wraps positions back with the modulo.
        return pageCount == 1 ? 1 : Integer.MAX_VALUE;
    }

    /**
     * Shared views stay in the container here. instantiateItem detaches and reattaches the shared
     * ImageView instead. With two images each page has its own view, which is removed here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pageCount == 2) {
            container.removeView((View) object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example with three images, position 7 maps to 7 % 3 = 1.
        final int realPos = position % pageCount;
        final ImageView imageView;
        if (pageCount == 2) {
            // Both neighbours share one real position, so each page gets its own view.
            imageView = new ImageView(context);
            imageView.setScaleType(imageViews.get(realPos).getScaleType());
        } else {
            imageView = imageViews.get(realPos);
        }
        final String pic = ads.get(realPos).getPic();
        final String title = ads.get(realPos).getTitle();

        // A shared ImageView may still be attached from another page, and Android rejects adding a
        // view that already has a parent, so it is detached first.
        container.removeView(imageView);
        ImageLoader.getInstance().loadUrl(context, pic, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewCommonActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", pic);
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
