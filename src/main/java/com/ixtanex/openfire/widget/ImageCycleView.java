/*
 * Shows a list of ads as ViewPager pages with a dot indicator and turns the page on a timer.
 * setImageResources copies the list, builds one dot per ad, installs a fresh adapter and restarts
 * the timer; the adapter builds an ImageView per page, has the listener load its picture and sends
 * taps back to it. A page listener keeps the dots in step, and the attach and detach callbacks
 * start and stop the repeating task so it runs only while attached.
 */
package com.ixtanex.openfire.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtanex.openfire.bean.AdsBean;

import java.util.ArrayList;

/**
 * An ad carousel: one page per ad, with a row of dots, turning to the next page every few seconds
 * while attached. The listener loads each picture and hears taps.
 */
public class ImageCycleView extends FrameLayout {

    public interface AdClickListener {
        void onImageClick(AdsBean.AdsEntity info, int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }

    private static final long CYCLE_DELAY = 4000;

    private final ViewPager viewPager;
    private final LinearLayout dotGroup;
    /**
     * Bound to the main looper, so the timer task touches the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<AdsBean.AdsEntity> ads = new ArrayList<>();
    private AdClickListener listener;

    /**
     * Reposts itself after every run, so a single post keeps paging until removeCallbacks; with
     * one ad or none it moves nothing but keeps rescheduling.
     */
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (ads.size() > 1) {
                // The modulo wraps the last page to the first: with 3 ads on page 2, (2 + 1) % 3 =
                // 0, and the pager scrolls back to page 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % ads.size(), true);
            }
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotGroup = new LinearLayout(context);
        dotGroup.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(6);
        dotGroup.setPadding(pad, pad, pad, pad);
        addView(dotGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Shows these ads (copied) from the first one on. */
    public void setImageResources(ArrayList<AdsBean.AdsEntity> infoList, AdClickListener listener) {
        this.listener = listener;
        ads.clear();
        if (infoList != null) {
            ads.addAll(infoList);
        }
        dotGroup.removeAllViews();
        for (int i = 0; i < ads.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dotGroup.addView(dot, lp);
        }
        // A new adapter on each call makes the pager drop the old pages and rebuild them from the
        // copied list; selectDot is then called directly, so the dots match page 0 without
        // depending on a page-change callback.
        viewPager.setAdapter(new CyclePagerAdapter());
        viewPager.setCurrentItem(0, false);
        selectDot(0);
        restartCycle();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotGroup.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are white at about half alpha; a new
            // drawable is made for every dot on each call.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dotGroup.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void restartCycle() {
        // Removing first keeps two chains of cycleTask from running at once, which would page
        // twice as fast.
        handler.removeCallbacks(cycleTask);
        if (ads.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so the handler no longer posts to a view that has left its window.
        handler.removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final AdsBean.AdsEntity info = ads.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read from the field at tap time, so a later setImageResources
                    // with another listener applies to existing pages too.
                    if (listener != null) {
                        listener.onImageClick(info, position, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.displayImage(info.getPic(), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
