/*
 * Shows a list of images full screen in a swipeable pager. onCreate reads the ImageBean list
 * passed under KEY_IMAGE, and getIndex picks the page to open on. SamplePagerAdapter builds one
 * PhotoView per image and loads its url through ImageLoader, and tapping any image closes the
 * activity.
 */
package com.ixtanex.openfire.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.ImageBean;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.widget.compat.CustomViewPager2;
import com.ixtanex.openfire.widget.compat.PhotoView;

import java.util.ArrayList;

public class ShowWebImageActivity extends BaseChatActivity {

    public static final String KEY_IMAGE = "image";
    private CustomViewPager2 mViewPager;
    private ArrayList<ImageBean> pics;
    private int index = 0;

    /**
     * The loop never stops early, so index ends on the last image whose isSelected is 1. Flags
     * 0,1,0,1 give 3, and if no image is marked, index keeps its initial 0.
     */
    private void getIndex(ArrayList<ImageBean> pics) {
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).isSelected == 1) {
                index = i;
            }
        }
    }


    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.show_webimage);

        pics = (ArrayList<ImageBean>) getIntent().getExtras().get(KEY_IMAGE);
        getIndex(pics);
        mViewPager = (CustomViewPager2) findViewById(R.id.vp_show_wb);

        mViewPager.setAdapter(new SamplePagerAdapter(pics, this));
        // Called after setAdapter, so the pages it moves to exist.
        mViewPager.setCurrentItem(index);
    }

    static class SamplePagerAdapter extends PagerAdapter implements PhotoView.PhotoViewListener {
        ArrayList<ImageBean> pics;
        Activity activity;

        public SamplePagerAdapter(ArrayList<ImageBean> pics, Context context) {
            this.pics = pics;
            activity = (Activity) context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Every page registers this adapter as its click listener, so a tap on any image finishes
         * the activity.
         */
        @Override
        public void doPhotoViewClick() {
            activity.finish();
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        /**
         * The page view itself is the key object handed back to the pager. This is why
         * isViewFromObject compares by identity and destroyItem can remove the object directly as
         * a view.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnPhotoViewCick(this);
            ImageLoader.getInstance().loadUrl(activity, pics.get(position).url, photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
