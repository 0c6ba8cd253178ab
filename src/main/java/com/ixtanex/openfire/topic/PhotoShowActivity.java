/*
 * Shows a list of image URLs full-screen in a swipeable pager, one zoomable GestureImageView page
 * per URL, starting at the index passed as "id". Each page is built in onCreate and its image
 * requested through ImageLoader. The adapter then serves that fixed list of pages. The root layout
 * is hidden, and back simply finishes without setting a result.
 */
package com.ixtanex.openfire.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.widget.gestureimage.GestureImageView;

import java.util.ArrayList;

/**
 * 照片预览 
 *
 */
public class PhotoShowActivity extends Activity{
	ArrayList<String> imageUrls = new ArrayList<String>();  
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews = null; 

	private int currentPosition;
	int startIndex;
	RelativeLayout rootLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		
		rootLayout=(RelativeLayout)findViewById(R.id.photo_relativeLayout);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.bar_color));
		rootLayout.setVisibility(View.GONE);
		//获取上个界面传过来的position和地址列表
		Intent intent = getIntent();  
		// The key here is lowercase "id"; it defaults to page 0.
		startIndex=intent.getIntExtra("id", 0); 
		// This list must be present, because the loop below calls size() on it.
		imageUrls=intent.getStringArrayListExtra("imageUrls");
		
		viewPager=(ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		for (int i = 0; i < imageUrls.size(); i++) {
			addImagePage(imageUrls.get(i));
		}
		
		pagerAdapter=new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(startIndex);
			
	}
	@Override
	public void onBackPressed() {
		finish();
	}	
	class ViewPagerAdapter extends PagerAdapter {

		private ArrayList<View> pageViews;
		/**
		 * Set once in the constructor; the page list never changes in this activity.
		 */
		private int pageCount = 0;

		public ViewPagerAdapter(ArrayList<View> views) {
			pageViews = views;
			pageCount = views == null ? 0 : views.size();

		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {

			((ViewPager) arg0).removeView(pageViews.get(arg1 % pageCount));

		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces pages to be rebuilt on any data-set change.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Any exception from addView is ignored, and the view is returned either way.
			try {

				((ViewPager) arg0).addView(pageViews.get(arg1 % pageCount), 0);

			} catch (Exception e) {

			}
			return pageViews.get(arg1 % pageCount);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		// Records the selected page index in currentPosition.
		public void onPageSelected(int arg0) {

			currentPosition = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	/**
	 * Creates the page list on first use and appends a full-size GestureImageView on black;
	 * ImageLoader fills in the image without a placeholder.
	 */
	private void addImagePage(String imagePath) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		GestureImageView imageView = new GestureImageView(PhotoShowActivity.this);
		imageView.setBackgroundColor(0xff000000);
		
		ImageLoader.getInstance().loadUrlNoPlaceholder(this, imagePath, imageView);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		pageViews.add(imageView);
	}

}
