/*
 * Supplies a ViewPager with one page per string in the list given to the constructor. Each page is
 * a freshly inflated layout whose image view is filled by ImageLoader.loadLocalFile with that
 * string. Pages are added to the container when created and removed when destroyed, and each page
 * view also serves as its own key object.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.ArrayList;

public class AdPagerAdapter extends PagerAdapter {

	Context context;
	ArrayList<String> imageUrls;

	public AdPagerAdapter(Context context, ArrayList<String> imageUrls) {
		super();
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so a caller that changes it must call
		// notifyDataSetChanged for the pager to see the new size.
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast holds because instantiateItem returns the page view itself as its key.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_ad_hospital, null);
		ImageView adImg = (ImageView) view.findViewById(R.id.iv_item_ad_hospital);
		String url = imageUrls.get(position);
		ImageLoader.getInstance().loadLocalFile(context, url, adImg);

		((ViewPager) container).addView(view, 0);
		// Returning the view as the key is what lets isViewFromObject match by identity and
		// destroyItem cast it back.
		return view;
	}

}
