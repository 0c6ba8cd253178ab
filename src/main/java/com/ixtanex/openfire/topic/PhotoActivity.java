/*
 * Lets the user page through selected photos full screen, delete some, and return the result to
 * the caller. onCreate copies bitmaps and paths from static lists in PicSelectState into the local
 * lists. Which lists it reads depends on the "type" extra (1 or 2) and the "size" extra. It builds
 * one black-backed ImageView per bitmap and shows them in a ViewPager. currentPage, set by the
 * page listener, indexes the local lists and pageViews together. A delete removes the current
 * entry from each of them and from the static lists. Every exit path sets result code 4 with
 * "pathremainder" and "deletecount". Only the enter button also deletes the files recorded in
 * deletedNames.
 */
package com.ixtanex.openfire.topic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtanex.openfire.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {

	private ViewPager viewPager; // 滑动页面
	/**
	 * Set only by pageChangeListener. It is the index used for deletes in bitmaps, imagePaths,
	 * remainingPaths and pageViews alike.
	 */
	private int currentPage;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * Copied from PicSelectState.selectedCount for type 1 or from folderCount for type 2. Nothing
	 * in this class reads it.
	 */
	public int selectedIndex;

	RelativeLayout rootLayout;

	/**
	 * pageViews is created on first use. Pages are appended in the same order as bitmaps, which
	 * keeps indexes aligned.
	 */
	private void addPage(Bitmap bitmap) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(imageView);
	}

	private ArrayList<View> pageViews = null; // 每页一个图片
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * Holds file base names queued by deletes. The enter button deletes them as name plus ".JPEG".
	 */
	public ArrayList<String> deletedNames = new ArrayList<String>();
	/**
	 * Taken from the "path" extra and returned as "pathremainder". Deletes remove from it by page
	 * index, so it is assumed to match the page order.
	 */
	ArrayList<String> remainingPaths = new ArrayList<String>();
	/**
	 * Serves the pages in pageViews. pageCount is cached, so setPages must be called after the
	 * list changes.
	 */
	class PhotoPagerAdapter extends PagerAdapter {

		private ArrayList<View> pageViews;
		private int pageCount;

		public PhotoPagerAdapter(ArrayList<View> pageViews) {
			this.pageViews = pageViews;
			this.pageCount = pageViews == null ? 0 : pageViews.size();
		}

		public void setPages(ArrayList<View> pages) {
			this.pageViews = pages;
			this.pageCount = pages == null ? 0 : pages.size();
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * POSITION_NONE makes the ViewPager drop and re-create every page on notifyDataSetChanged.
		 * A delete relies on this to refresh the pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View view, int arg1, Object object) {
			((ViewPager) view).removeView(pageViews.get(arg1 % pageCount));
		}

		@Override
		public void finishUpdate(View view) {

		}

		/**
		 * Any exception from addView is swallowed, for example when the page view already has a
		 * parent. The same view is still returned as the page key, which matches isViewFromObject.
		 */
		@Override
		public Object instantiateItem(View view, int position) {
			try {
				((ViewPager) view).addView(pageViews.get(position % pageCount),
						0);
			} catch (Exception e) {
			}

			return pageViews.get(position % pageCount);
		}

	}

	/**
	 * Back behaves like the exit button: it returns result 4 without deleting any files.
	 */
	@Override
	public void onBackPressed() {

			Intent intent = new Intent();
			intent.putStringArrayListExtra("pathremainder", remainingPaths);
			intent.putExtra("deletecount", deletecount);
			setResult(4, intent);
			finish();


	}

	 private int deletecount = 0;//删除计数
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_photo);
	    rootLayout = (RelativeLayout)findViewById(R.id.photo_relativeLayout);
	    rootLayout.setBackgroundColor(getResources().getColor(R.color.bar_color));
	    Intent intent=getIntent();
	    // "ID" is the page shown first. It is applied with setCurrentItem once the adapter is set.
	    int selected = intent.getIntExtra("ID",0);
	    //接收文件路径队列
	    remainingPaths = getIntent().getStringArrayListExtra("path");
	    //获取点选图片总数
	    int num=intent.getIntExtra("size", 0);
	    // 1 copies the first num entries of thumbnails and paths. 2 copies selectedBitmaps and
	    // names from index num up to the size of PicSelectState.paths. Any other value leaves the
	    // pager empty.
	    final int state=intent.getIntExtra("type", 0);

	    // The lists are instance fields and start empty on a fresh instance. Clearing them keeps a
	    // repeated onCreate from adding duplicates.
	    if (bitmaps.size() > 0) {
		    bitmaps.clear();
		}
		if (imagePaths.size() > 0) {
		    imagePaths.clear();
		}
		// 根据返回的类型来进行缩略图的处理
		if (state == 1) {
			for (int i = 0; i < num; i++) {
				bitmaps.add(PicSelectState.thumbnails.get(i));
		    }
			for (int i = 0; i < num; i++) {
				imagePaths.add(PicSelectState.paths.get(i));
		    }
			    selectedIndex = PicSelectState.selectedCount;
		} else if (state == 2) {
			for (int i = num; i < PicSelectState.paths.size(); i++) {
				bitmaps.add(PicSelectState.selectedBitmaps.get(i));
		    }
			for (int i = num; i < PicSelectState.paths.size(); i++) {
				imagePaths.add(PicSelectState.names.get(i));
		    }
			selectedIndex = PicSelectState.folderCount;
		}
	    Button exitButton=(Button)findViewById(R.id.photo_bt_exit);

		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

					Intent intent = new Intent();
					intent.putStringArrayListExtra("pathremainder", remainingPaths);
					intent.putExtra("deletecount", deletecount);
					setResult(4, intent);
					finish();

			}

		});
	    Button delButton=(Button)findViewById(R.id.photo_bt_del);
	    delButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Counted before either branch, so the returned deletecount includes a final
				// delete of the last page.
				deletecount=deletecount+1;

				 // The last page empties remainingPaths and returns at once. Otherwise the base
				 // name is cut between the last '/' and the last '.', so "/a/b/IMG_1.jpg" gives
				 // "IMG_1". The entry is then removed from the static lists of its type by value,
				 // and that type's counter is decremented.
				 if(pageViews.size()==1){
					 	remainingPaths.clear();
						PicSelectState.thumbnails.remove(bitmaps.get(currentPage));
						PicSelectState.paths.remove(imagePaths.get(currentPage));
						PicSelectState.selectedCount=0;

						Intent intent = new Intent();
						intent.putStringArrayListExtra("pathremainder", remainingPaths);
						intent.putExtra("deletecount", deletecount);
						setResult(4, intent);
						finish();
				 }else{
					 //记录删除文件名
						 String filedata=imagePaths.get(currentPage).substring(imagePaths.get(currentPage).lastIndexOf("/")+1, imagePaths.get(currentPage).lastIndexOf("."));
		                //本地缓存数据
		                 if (state == 2) {
		                	 PicSelectState.selectedBitmaps.remove(bitmaps.get(currentPage));
		                	 PicSelectState.names.remove(imagePaths.get(currentPage));
		                	 PicSelectState.folderCount=PicSelectState.folderCount-1;
		                 } else {
		                	 PicSelectState.thumbnails.remove(bitmaps.get(currentPage));
		                	 PicSelectState.paths.remove(imagePaths.get(currentPage));
		                	 PicSelectState.selectedCount=PicSelectState.selectedCount-1;
		                 }
		                 // These removals by index must all use the same currentPage, so the four
		                 // lists stay aligned.
		                 bitmaps.remove(currentPage);
		         		 imagePaths.remove(currentPage);
		         		 remainingPaths.remove(currentPage);
		         		 deletedNames.add(filedata);

		         		 // All pager children are removed before the adapter is told, and the
		         		 // ViewPager then re-adds the pages it needs.
		         		 viewPager.removeAllViews();
		    			 pageViews.remove(currentPage);
		    	     	 //刷新页面
		    	     	 pagerAdapter.setPages(pageViews);
		    	     	 pagerAdapter.notifyDataSetChanged();

				 }

		}});

	    Button enterButton=(Button)findViewById(R.id.photo_bt_enter);

	    enterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only this button deletes files, using the names collected by delete presses.
				for (int i = 0; i < deletedNames.size(); i++) {
                    BitmapFiles.deleteFile(deletedNames.get(i)+".JPEG");
                }
				Intent intent = new Intent();
				intent.putStringArrayListExtra("pathremainder", remainingPaths);
				intent.putExtra("deletecount", deletecount);
				setResult(4, intent);
				finish();
			}
		});
	    viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The listener is set before the adapter and setCurrentItem, so page selections update
		// currentPage.
		viewPager.setOnPageChangeListener(pageChangeListener);
		// 添加
		for (int i = 0; i < bitmaps.size(); i++) {
			addPage(bitmaps.get(i));
		}

		// 显示页面
		pagerAdapter = new PhotoPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// 显示选择图片

		viewPager.setCurrentItem(selected);
	  }
	  /**
	   * Only onPageSelected does work here. It records the page that the delete button will act
	   * on.
	   */
	  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {

				currentPage = page;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
		};
}
