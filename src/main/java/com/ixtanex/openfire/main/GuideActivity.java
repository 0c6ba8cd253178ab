/*
 * Shows four full-screen guide images in a ViewPager and opens the login screen when the start
 * button is clicked. GuidePagerAdapter gives the pager the same prebuilt ImageView objects, adding
 * or removing them from the container by position. Each view is also its own page key, matched by
 * identity.
 */
package com.ixtanex.openfire.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.ixtanex.openfire.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    public static final String logTag = null;
    private ViewPager viewPager;      // 分页显示的view
    private Button startButton;

    public class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;


        public GuidePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.i(logTag, "destroyItem   " + position);
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * Adds the view at this position to the pager and returns that same view as the key, so
         * isViewFromObject can compare with ==; destroyItem removes it by the same index.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            Log.i(logTag, "instantiateItem   " + position);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the no-title request come before setContentView, because Android rejects
        // requestWindowFeature once content has been set.
        setTheme(R.style.AppThemeWel);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        startButton = (Button) findViewById(R.id.button);

        // 引导view列表
        List<View> views = new ArrayList<View>();
        // Pages appear in the order they are added, guide_1 through guide_4, with each image set
        // as the view background.
        ImageView iv0 = new ImageView(this);
        iv0.setBackgroundResource(R.mipmap.guide_1);
        ImageView iv1 = new ImageView(this);
        iv1.setBackgroundResource(R.mipmap.guide_2);
        ImageView iv2 = new ImageView(this);
        iv2.setBackgroundResource(R.mipmap.guide_3);
        ImageView iv3 = new ImageView(this);
        iv3.setBackgroundResource(R.mipmap.guide_4);
        views.add(iv0);
        views.add(iv1);
        views.add(iv2);
        views.add(iv3);
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(adapter);
        // 绑定回调
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(GuideActivity.this,
                        LoginActivity.class);
                startActivity(it);
                // finish takes the guide off the back stack, so Back from the login screen does
                // not return here.
                finish();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float distance,
                                       int arg2) {
            }

            public void onPageSelected(int position) {
            }
        });
    }

}
