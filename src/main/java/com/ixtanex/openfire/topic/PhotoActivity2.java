/*
 * Shows the images selected elsewhere in a full-screen pager, using copies of the shared
 * PicSelectState lists, and lets the user remove pages before returning. Back, exit, confirm and
 * deleting the last image all finish with result code 4, carrying the remaining paths and the
 * delete count. A deletion removes the current entry from the shared state and, at the same index,
 * from the local lists. So bitmaps, imagePaths, paths and pageViews must stay index-aligned. The
 * page listener keeps currentPosition. Only the confirm button deletes files, using the collected
 * names.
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

public class PhotoActivity2 extends Activity {

    private ViewPager viewPager;
    private ArrayList<View> pageViews = null;
    private PhotoPagerAdapter adapter;


    /**
     * Local copies of the shared lists, so their indices follow the pages; deletedNames collects
     * base names for file deletion on confirm.
     */
    public List<Bitmap> bitmaps = new ArrayList();
    public List<String> imagePaths = new ArrayList();
    public List<String> deletedNames = new ArrayList();
    /**
     * Starts from PicSelectState.selectedCount, drops by one per deletion and is written back to
     * the shared state.
     */
    public int remaining;
    /**
     * Starts at 0 and changes only through onPageSelected, so it always names the page the delete
     * button acts on.
     */
    private int currentPosition;
    /**
     * Replaced in onCreate by the "path" extra and removed at currentPosition, so its order must
     * match the bitmaps.
     */
    ArrayList<String> paths = new ArrayList<String>();
    private int deleteCount = 0;
    RelativeLayout rootLayout;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("pathremainder", paths);
        intent.putExtra("deletecount", deleteCount);
        setResult(4, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        rootLayout.setBackgroundColor(0x70000000);
        Intent intent = getIntent();
        int id = intent.getIntExtra("ID", 0);
        paths = getIntent().getStringArrayListExtra("path");

        // Copies element by element, so later index removals here do not shift the shared lists.
        for (int i = 0; i < PicSelectState.thumbnails.size(); i++) {
            bitmaps.add(PicSelectState.thumbnails.get(i));
        }
        for (int i = 0; i < PicSelectState.paths.size(); i++) {
            imagePaths.add(PicSelectState.paths.get(i));
        }
        remaining = PicSelectState.selectedCount;
        Button bt01 = (Button) findViewById(R.id.photo_bt_exit);
        bt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("pathremainder", paths);
                intent.putExtra("deletecount", deleteCount);
                setResult(4, intent);
                finish();
            }
        });
        Button bt02 = (Button) findViewById(R.id.photo_bt_del);
        bt02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCount++;
                remaining--;
                // With one page left, everything is cleared and the screen closes instead of
                // showing an empty pager.
                if (pageViews.size() == 1) {
                    paths.clear();
                    PicSelectState.thumbnails.remove(bitmaps.get(currentPosition));
                    PicSelectState.paths.remove(imagePaths.get(currentPosition));
                    PicSelectState.selectedCount = 0;
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("pathremainder", paths);
                    intent.putExtra("deletecount", deleteCount);
                    setResult(4, intent);
                    finish();
                } else {
                    // Takes the file name between the last slash and the last dot, e.g.
                    // "/a/b/IMG_1.jpg" gives "IMG_1"; with no dot after the slash, as in
                    // "/a/b/file", the whole tail "file" is kept.
                    String temp = imagePaths.get(currentPosition).substring(imagePaths.get(currentPosition).
                            lastIndexOf("/") + 1, imagePaths.get(currentPosition).lastIndexOf(".") > imagePaths.get(currentPosition).lastIndexOf("/") ? imagePaths.get(currentPosition).lastIndexOf(".") : imagePaths.get(currentPosition).length());
                    // These remove by object, so the first equal entry in the shared lists goes,
                    // whatever its index there.
                    PicSelectState.thumbnails.remove(bitmaps.get(currentPosition));
                    PicSelectState.paths.remove(imagePaths.get(currentPosition));
                    PicSelectState.selectedCount = remaining;
                    bitmaps.remove(currentPosition);
                    imagePaths.remove(currentPosition);
                    paths.remove(currentPosition);
                    deletedNames.add(temp);
                    // Detaching all views and then notifying the adapter makes the pager rebuild
                    // its pages from the shortened list, because getItemPosition reports every
                    // page as gone.
                    viewPager.removeAllViews();
                    pageViews.remove(currentPosition);
                    adapter.setViews(pageViews);
                    adapter.notifyDataSetChanged();

                }
            }
        });
        Button bt03 = (Button) findViewById(R.id.photo_bt_enter);
        bt03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each collected base name gets ".JPEG" appended before deletion, whatever the
                // original extension was.
                for (int i = 0; i < deletedNames.size(); i++) {
                    BitmapFiles.deleteFile(deletedNames.get(i) + ".JPEG");
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("pathremainder", paths);
                intent.putExtra("deletecount", deleteCount);
                setResult(4, intent);
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Builds one ImageView per bitmap; with no bitmaps, pageViews stays null and the adapter
        // count is 0.
        for (int i = 0; i < bitmaps.size(); i++) {
            addPageView(bitmaps.get(i));
        }

        adapter = new PhotoPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // Opens at the "ID" extra, which defaults to page 0.
        viewPager.setCurrentItem(id);
    }

    private void addPageView(Bitmap bitmap) {
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xff000000);

        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        pageViews.add(imageView);
    }

    /**
     * Serves the prebuilt page views, with count cached from the list. After any change to the
     * list, setViews must be called so the count matches.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;
        private int count;

        public PhotoPagerAdapter(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();

        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }


        /**
         * position % count maps the pager position onto the view list.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position % count));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return count;
        }

        // Forces the pager to rebuild all pages after a deletion
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * An exception from addView, for example when the view is still attached, is swallowed,
         * and the view is returned anyway.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPager) container).addView(views.get(position % count), 0);

            } catch (Exception e) {

            }
            return views.get(position % count);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view, so identity comparison is enough.
            return arg0 == arg1;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Records the visible page for the delete button.
            currentPosition = position;

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
