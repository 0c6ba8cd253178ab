/*
 * Displays ImageBean entries as image cells. Each cell loads bean.url as a local file and overlays
 * a selection marker that reflects isSelected. setImages swaps in a new list and refreshes the
 * view, while getImageBean and getItem read that same list by position. When hideSelectIcon is set
 * at construction, the marker is hidden in every cell.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.ImageBean;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.ArrayList;

public class SelectableImageAdapter extends BaseAdapter {

	Context context;
	ArrayList<ImageBean> images;
	LayoutInflater inflater;
	boolean hideSelectIcon;
	int type;

	public SelectableImageAdapter(Context context, ArrayList<ImageBean> images, int type, boolean hideSelectIcon) {
		super();
		this.context = context;
		this.images = images;
		this.hideSelectIcon = hideSelectIcon;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Like ArrayList.get, this throws IndexOutOfBoundsException for a position outside the list.
	 */
	public ImageBean getImageBean(int position) {
		return images.get(position);
	}

	public void setImages(ArrayList<ImageBean> images) {
		this.images = images;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return getImageBean(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ImageBean bean = images.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gv_image, null);

		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_gv_show);
		ImageLoader.getInstance().loadLocalFile(context, bean.url, iv);
		// iv is reused to point at the marker view after the picture has been requested.
		iv = (ImageView) convertView.findViewById(R.id.iv_selected);
		// Any isSelected value other than 0 counts as selected, so 1 and 2 both show pic_pitch.
		iv.setImageResource(bean.isSelected == 0 ? R.drawable.pic_unpitch : R.drawable.pic_pitch);
		// Visibility is only ever set to GONE here, so with the flag set every cell stays hidden,
		// including when it is recycled.
		if (hideSelectIcon) {
			iv.setVisibility(View.GONE);
		}
		convertView.setTag(bean);

		return convertView;
	}

}
