/*
 * Shows a chosen set of photos full-screen in a swipeable pager and lets the user drop some of
 * them before returning to the caller. onCreate uses the "type" extra to pick one of four groups
 * of static lists and a count on PicSelectState. It copies that group into bitmaps and filePaths,
 * builds one ImageView page per bitmap, and wires the exit, delete and confirm buttons. A delete
 * removes the shown item from the shared lists by value and from the local lists, remainingPaths
 * and pageViews by index, then rebuilds the pager. Each button and the back key set result code 4
 * with "pathremainder" and "deletecount".
 */
package com.ixtanex.openfire.topic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class PhotoActivity3 extends Activity{
	/**
	 * Local copies of the source bitmaps, kept in step by index with filePaths and pageViews,
	 * since every delete removes the same position from each of them.
	 */
	public List<Bitmap> bitmaps=new ArrayList<Bitmap>();
	public List<String> filePaths=new ArrayList<String>();
	/**
	 * Base names, with no directory and no extension, of the photos removed so far; only the
	 * confirm button acts on them.
	 */
	public List<String> deletedNames=new ArrayList<String>();

	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Stays null until addPageView first runs, so an empty source list gives the adapter a null
	 * list and a count of 0.
	 */
	private ArrayList<View> pageViews = null; 

	/**
	 * Starts from the source group's count field and drops by one per delete; it is written back
	 * to that field so the shared count follows the deletions.
	 */
	public int photoCount;
	/**
	 * Index of the page on screen; it is set only by pageChangeListener and starts at 0.
	 */
	private int currentPosition;
	/**
	 * Replaced in onCreate by the caller's "path" extra; this is the list handed back under
	 * "pathremainder".
	 */
	ArrayList<String> remainingPaths=new ArrayList<String>();
	private int deleteCount=0;
	/**
	 * Only "1" to "4" lead anywhere; any other value leaves the buttons unwired and the pager with
	 * no adapter.
	 */
	public String sourceType;//来源界面的类型
	RelativeLayout rootLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		
		rootLayout=(RelativeLayout)findViewById(R.id.photo_relativeLayout);
		// ARGB colour: alpha 0x70 over black, giving a translucent dark backdrop.
		rootLayout.setBackgroundColor(0x70000000);
				
		//获取上个界面传过来的position和地址列表
		Intent intent = getIntent();  
		// Page shown first; it defaults to 0 when the caller passes no "ID".
		int startIndex=intent.getIntExtra("ID", 0); 
		remainingPaths=getIntent().getStringArrayListExtra("path");
		sourceType=getIntent().getStringExtra("type");
		//以下判断来源界面类型并分别获取传过来的地址列表，来给PhotoActivity中的地址列表赋值
		if(sourceType.equals("1")){
			// Copies element by element so that removing by index from the local lists does not
			// reshape the shared lists; those lists change only through the explicit remove calls
			// below.
			for(int i=0;i<PicSelectState.thumbnails.size();i++){
				bitmaps.add(PicSelectState.thumbnails.get(i));
			}
			for(int i=0;i<PicSelectState.paths.size();i++){
				filePaths.add(PicSelectState.paths.get(i));
			}			
			photoCount=PicSelectState.selectedCount;//图片数量
						
			((Button)findViewById(R.id.photo_bt_exit)).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					//返回待处理除去的图片地址列表
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);					
					finish();	
				}
			});		
			((Button)findViewById(R.id.photo_bt_del)).setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					// Both counters change before either branch runs, so deleting one of 3 photos
					// leaves photoCount at 2 and deleteCount at 1 in the result.
					photoCount=photoCount-1;
					deleteCount=deleteCount+1;
					// A single page means this delete empties the set, so the pager is not rebuilt
					// and the activity finishes with an empty path list at once.
					if(pageViews.size()==1){//如果只剩最后一张图片而没有提前删除
						remainingPaths.clear();
						PicSelectState.selectedCount=0;
						// remove(Object) drops only the first equal element from the shared list.
						PicSelectState.thumbnails.remove(bitmaps.get(currentPosition));
						PicSelectState.paths.remove(filePaths.get(currentPosition));
						Intent backIntent = new Intent();
						backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
						backIntent.putExtra("deletecount", deleteCount);
						setResult(4, backIntent);
						finish();	
					}
					else{
						// Base name between the last '/' and the last '.', e.g.
						// "/sdcard/DCIM/abc.jpg" gives "abc"; a name with no '.' is used whole.
						String deleteName=filePaths.get(currentPosition).substring(
						filePaths.get(currentPosition).lastIndexOf("/") + 1,
						filePaths.get(currentPosition).lastIndexOf(".") > filePaths.get(currentPosition).lastIndexOf("/") ? filePaths.get(currentPosition).lastIndexOf(".") : filePaths.get(currentPosition).length());									
						//从各个列表中删除该条项目
						PicSelectState.selectedCount=photoCount;
						// The shared lists are cleared by value read at currentPosition before the
						// local lists are cut by index; the other order would read the
						// neighbouring photo.
						PicSelectState.thumbnails.remove(bitmaps.get(currentPosition));
						PicSelectState.paths.remove(filePaths.get(currentPosition));
						bitmaps.remove(currentPosition);
						filePaths.remove(currentPosition);
						// Removing by the same index relies on the "path" extra listing photos in
						// the same order as filePaths.
						remainingPaths.remove(currentPosition);
						deletedNames.add(deleteName);
						// Detaches every page so instantiateItem can add them again after the
						// rebuild, since a view still attached to the pager cannot be added a
						// second time.
						viewPager.removeAllViews();
						pageViews.remove(currentPosition);
						//原为2张，删除一张变为1，剩下一张直接显示
						//原为3张，删除一张变为2张，剩下两张继续显示
						pagerAdapter.setViews(pageViews);
						// setViews just before this refreshes the adapter's cached count. Because
						// getItemPosition returns POSITION_NONE, the pager then destroys and
						// rebuilds every page.
						pagerAdapter.notifyDataSetChanged(); 
					}
				}
			});
			
			((Button)findViewById(R.id.photo_bt_enter)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//删除已移除图片对应的文件
					for(int i=0;i<deletedNames.size();i++){
						// Each stored base name gets ".JPEG" appended before it is passed on, so
						// "abc" becomes "abc.JPEG".
						BitmapFiles.deleteFile(deletedNames.get(i)+ ".JPEG");
					}
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);
					finish();	
				}
			});			
			
			viewPager=(ViewPager) findViewById(R.id.viewpager);
			viewPager.setOnPageChangeListener(pageChangeListener);
			
			// Builds one page per bitmap in list order, so page i shows bitmaps.get(i).
			for (int i = 0; i < bitmaps.size(); i++) {
				addPageView(bitmaps.get(i));
			}
			
			// The adapter is built after all pages exist because it caches the page count in its
			// constructor.
			pagerAdapter=new ViewPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
			// startIndex is applied once the adapter is set.
			viewPager.setCurrentItem(startIndex);
		}
		else if(sourceType.equals("2")){
			// Same flow as type "1", but it reads and updates selectedBitmaps, names and
			// folderCount.
			for(int i=0;i<PicSelectState.selectedBitmaps.size();i++){
				bitmaps.add(PicSelectState.selectedBitmaps.get(i));
			}
			for(int i=0;i<PicSelectState.names.size();i++){
				filePaths.add(PicSelectState.names.get(i));
			}			
			photoCount=PicSelectState.folderCount;//图片数量
			
			((Button)findViewById(R.id.photo_bt_exit)).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);
					finish();	
				}
			});		
			((Button)findViewById(R.id.photo_bt_del)).setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					photoCount=photoCount-1;
					deleteCount=deleteCount+1;
					if(pageViews.size()==1){//如果只剩最后一张图片而没有提前删除
						remainingPaths.clear();
						PicSelectState.folderCount=0;
						PicSelectState.selectedBitmaps.remove(bitmaps.get(currentPosition));
						PicSelectState.names.remove(filePaths.get(currentPosition));
						Intent backIntent = new Intent();
						backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
						backIntent.putExtra("deletecount", deleteCount);
						setResult(4, backIntent);
						finish();	
					}
					else{
						// Same base-name rule as type "1": "/a/b.png" gives "b", and "/a/b" gives
						// "b".
						String deleteName=filePaths.get(currentPosition).substring(
						filePaths.get(currentPosition).lastIndexOf("/") + 1,
						filePaths.get(currentPosition).lastIndexOf(".") > filePaths.get(currentPosition).lastIndexOf("/") ? filePaths.get(currentPosition).lastIndexOf(".") : filePaths.get(currentPosition).length());									
						//从各个列表中删除该条项目
						PicSelectState.folderCount=photoCount;
						PicSelectState.selectedBitmaps.remove(bitmaps.get(currentPosition));
						PicSelectState.names.remove(filePaths.get(currentPosition));
						bitmaps.remove(currentPosition);
						filePaths.remove(currentPosition);
						remainingPaths.remove(currentPosition);
						deletedNames.add(deleteName);
						viewPager.removeAllViews();
						pageViews.remove(currentPosition);
						//原为2张，删除一张变为1，剩下一张直接显示
						//原为3张，删除一张变为2张，剩下两张继续显示
						pagerAdapter.setViews(pageViews);
						pagerAdapter.notifyDataSetChanged(); 
					}
				}
			});
			
			((Button)findViewById(R.id.photo_bt_enter)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//删除已移除图片对应的文件
					for(int i=0;i<deletedNames.size();i++){
						BitmapFiles.deleteFile(deletedNames.get(i)+ ".JPEG");
					}
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);
					finish();	
				}
			});			
			
			viewPager=(ViewPager) findViewById(R.id.viewpager);
			viewPager.setOnPageChangeListener(pageChangeListener);
			
			for (int i = 0; i < bitmaps.size(); i++) {
				addPageView(bitmaps.get(i));
			}
			
			pagerAdapter=new ViewPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(startIndex);
		}
		else if(sourceType.equals("3")){
			// Same flow as type "1", but it reads and updates previewBitmaps, folderNames and
			// columnCount.
			for(int i=0;i<PicSelectState.previewBitmaps.size();i++){
				bitmaps.add(PicSelectState.previewBitmaps.get(i));
			}
			for(int i=0;i<PicSelectState.folderNames.size();i++){
				filePaths.add(PicSelectState.folderNames.get(i));
			}			
			photoCount=PicSelectState.columnCount;//图片数量
			
			((Button)findViewById(R.id.photo_bt_exit)).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);
					finish();	
				}
			});		
			((Button)findViewById(R.id.photo_bt_del)).setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					photoCount=photoCount-1;
					deleteCount=deleteCount+1;
					if(pageViews.size()==1){//如果只剩最后一张图片而没有提前删除
						remainingPaths.clear();
						PicSelectState.columnCount=0;
						PicSelectState.previewBitmaps.remove(bitmaps.get(currentPosition));
						PicSelectState.folderNames.remove(filePaths.get(currentPosition));
						Intent backIntent = new Intent();
						backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
						backIntent.putExtra("deletecount", deleteCount);
						setResult(4, backIntent);
						finish();	
					}
					else{
						// Base name of the shown entry, taken before the entry is removed from
						// filePaths.
						String deleteName=filePaths.get(currentPosition).substring(
						filePaths.get(currentPosition).lastIndexOf("/") + 1,
						filePaths.get(currentPosition).lastIndexOf(".") > filePaths.get(currentPosition).lastIndexOf("/") ? filePaths.get(currentPosition).lastIndexOf(".") : filePaths.get(currentPosition).length());									
						//从各个列表中删除该条项目
						PicSelectState.columnCount=photoCount;
						PicSelectState.previewBitmaps.remove(bitmaps.get(currentPosition));
						PicSelectState.folderNames.remove(filePaths.get(currentPosition));
						bitmaps.remove(currentPosition);
						filePaths.remove(currentPosition);
						remainingPaths.remove(currentPosition);
						deletedNames.add(deleteName);
						viewPager.removeAllViews();
						pageViews.remove(currentPosition);
						//原为2张，删除一张变为1，剩下一张直接显示
						//原为3张，删除一张变为2张，剩下两张继续显示
						pagerAdapter.setViews(pageViews);
						pagerAdapter.notifyDataSetChanged(); 
					}
				}
			});
			
			((Button)findViewById(R.id.photo_bt_enter)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//删除已移除图片对应的文件
					for(int i=0;i<deletedNames.size();i++){
						BitmapFiles.deleteFile(deletedNames.get(i)+ ".JPEG");
					}
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);
					finish();	
				}
			});			
			
			viewPager=(ViewPager) findViewById(R.id.viewpager);
			viewPager.setOnPageChangeListener(pageChangeListener);
			
			for (int i = 0; i < bitmaps.size(); i++) {
				addPageView(bitmaps.get(i));
			}
			
			pagerAdapter=new ViewPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(startIndex);
		}
		else if(sourceType.equals("4")){
			// Same flow as type "1", but it reads and updates cachedBitmaps, selectedPaths and
			// maxSize.
			for(int i=0;i<PicSelectState.cachedBitmaps.size();i++){
				bitmaps.add(PicSelectState.cachedBitmaps.get(i));
			}
			for(int i=0;i<PicSelectState.selectedPaths.size();i++){
				filePaths.add(PicSelectState.selectedPaths.get(i));
			}			
			photoCount=PicSelectState.maxSize;//图片数量
						
			((Button)findViewById(R.id.photo_bt_exit)).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);
					finish();	
				}
			});		
			((Button)findViewById(R.id.photo_bt_del)).setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					photoCount=photoCount-1;
					deleteCount=deleteCount+1;
					if(pageViews.size()==1){//如果只剩最后一张图片而没有提前删除
						remainingPaths.clear();
						PicSelectState.maxSize=0;
						PicSelectState.cachedBitmaps.remove(bitmaps.get(currentPosition));
						PicSelectState.selectedPaths.remove(filePaths.get(currentPosition));
						Intent backIntent = new Intent();
						backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
						backIntent.putExtra("deletecount", deleteCount);
						setResult(4, backIntent);
						finish();	
					}
					else{
						// Base name of the shown entry, taken before the entry is removed from
						// filePaths.
						String deleteName=filePaths.get(currentPosition).substring(
						filePaths.get(currentPosition).lastIndexOf("/") + 1,
						filePaths.get(currentPosition).lastIndexOf(".") > filePaths.get(currentPosition).lastIndexOf("/") ? filePaths.get(currentPosition).lastIndexOf(".") : filePaths.get(currentPosition).length());									
						//从各个列表中删除该条项目
						PicSelectState.maxSize=photoCount;
						PicSelectState.cachedBitmaps.remove(bitmaps.get(currentPosition));
						PicSelectState.selectedPaths.remove(filePaths.get(currentPosition));
						bitmaps.remove(currentPosition);
						filePaths.remove(currentPosition);
						remainingPaths.remove(currentPosition);
						deletedNames.add(deleteName);
						viewPager.removeAllViews();
						pageViews.remove(currentPosition);
						//原为2张，删除一张变为1，剩下一张直接显示
						//原为3张，删除一张变为2张，剩下两张继续显示
						pagerAdapter.setViews(pageViews);
						pagerAdapter.notifyDataSetChanged(); 
					}
				}
			});
			
			((Button)findViewById(R.id.photo_bt_enter)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//删除已移除图片对应的文件
					for(int i=0;i<deletedNames.size();i++){
						BitmapFiles.deleteFile(deletedNames.get(i)+ ".JPEG");
					}
					Intent backIntent = new Intent();
					backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
					backIntent.putExtra("deletecount", deleteCount);
					setResult(4, backIntent);
					finish();	
				}
			});			
			
			viewPager=(ViewPager) findViewById(R.id.viewpager);
			viewPager.setOnPageChangeListener(pageChangeListener);
			
			for (int i = 0; i < bitmaps.size(); i++) {
				addPageView(bitmaps.get(i));
			}
			
			// The adapter receives the pages built just above, so its count equals bitmaps.size().
			pagerAdapter=new ViewPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(startIndex);
		}
			
	}
	/**
	 * Gives the same result as the exit button; names in deletedNames are not passed to
	 * BitmapFiles here.
	 */
	@Override
	public void onBackPressed() {
		//返回待处理除去的图片地址列表
		Intent backIntent = new Intent();
		backIntent.putStringArrayListExtra("pathremainder",remainingPaths);
		backIntent.putExtra("deletecount", deleteCount);
		setResult(4, backIntent);
		finish();
	}	
	/**
	 * Serves the pages in pageViews by position. It shares that list object with the activity, so
	 * any change to the list must be followed by setViews and then notifyDataSetChanged.
	 */
	class ViewPagerAdapter extends PagerAdapter {

		private ArrayList<View> pageViews;
		/**
		 * Cached list size; it is read by getCount and used as the modulus. It is not updated when
		 * the shared list shrinks unless setViews is called.
		 */
		private int pageCount = 0;

		public ViewPagerAdapter(ArrayList<View> views) {
			pageViews = views;
			pageCount = views == null ? 0 : views.size();

		}

		/**
		 * Re-reads the size of the given list, which may be the same list object after an element
		 * was removed.
		 */
		public void setViews(ArrayList<View> views) {
			pageViews = views;
			pageCount = views == null ? 0 : views.size();
		}

		/**
		 * Positions from the pager are below pageCount, so the modulus leaves them unchanged, for
		 * example 2 % 3 = 2; pageCount must be nonzero whenever this runs.
		 */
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
			// Marks every page as gone on each notifyDataSetChanged, which forces a full rebuild
			// after a delete.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// Any exception from addView is ignored, and the view is returned whether or not it
			// was attached.
			try {

				((ViewPager) arg0).addView(pageViews.get(arg1 % pageCount), 0);

			} catch (Exception e) {

			}
			return pageViews.get(arg1 % pageCount);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is the view itself, so matching is by identity.
			return arg0 == arg1;
		}

	}

	/**
	 * Its only job is to keep currentPosition in step with the page on screen, which the delete
	 * buttons read.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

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
	 * Creates the list on first use and appends a full-size ImageView on an opaque black
	 * background showing the given bitmap.
	 */
	private void addPageView(Bitmap bmap) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		ImageView imageView = new ImageView(PhotoActivity3.this);
		imageView.setBackgroundColor(0xff000000);
		imageView.setImageBitmap(bmap);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		pageViews.add(imageView);
	}

}
