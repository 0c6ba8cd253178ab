/*
 * Feeds a GridView with one album's images for the picture picker. setFolder stores the album's
 * own sets list, so checking a cell flips the checked flag on the shared ImageBean2 objects. Each
 * thumbnail comes from BitmapCache, which either returns a cached bitmap at once or later calls
 * back with the path; the callback then finds the cell by its path tag. The decode size comes from
 * imageSize, which the thumbnails' measure listener fills in, so cells built before any
 * measurement ask for 0x0.
 */
package com.ixtanex.openfire.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.topic.helper.BitmapCache;
import com.ixtanex.openfire.topic.helper.PicConfig;
import com.ixtanex.openfire.topic.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器中一个相册的网格
 * One cell per entry of the album's sets. Position 0 is the camera cell (sets[0] is the empty
 * entry standing for it); the others show a thumbnail and a check box. Checking is refused once
 * PicConfig.maxSelectCount images are checked.
 */
public class ImageGridAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final GridView gridView;
	/**
	 * Asked for how many images are already checked before a new check is allowed; this adapter
	 * does not keep that count itself.
	 */
	private final PicSelectActivity.SelectedCountProvider countProvider;
	private PicSelectActivity.SelectionListener selectionListener;
	/**
	 * Holds the album's list itself, so getCount includes the camera entry at index 0.
	 */
	private List<ImageBean2> images = new ArrayList<ImageBean2>();
	/** 缩略图的像素大小, known once a cell has been measured */
	private final Point imageSize = new Point(0, 0);

	public ImageGridAdapter(Context context, GridView gridView, PicSelectActivity.SelectedCountProvider countProvider) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.gridView = gridView;
		this.countProvider = countProvider;
	}

	public void setFolder(AlbumBean folder) {
		// A null folder or null sets gives an empty grid instead of a failure in getCount.
		images = folder != null && folder.sets != null ? folder.sets : new ArrayList<ImageBean2>();
		notifyDataSetChanged();
	}

	public void setSelectionListener(PicSelectActivity.SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicSelectActivity.ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.the_picture_selection_item, parent, false);
			holder = new PicSelectActivity.ViewHolder();
			holder.thumbnail = (MyImageView) convertView.findViewById(R.id.child_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
			// Every new cell reports its size into the one shared imageSize, so the most recently
			// measured cell decides the decode size for later requests.
			holder.thumbnail.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				@Override
				public void onMeasured(int width, int height) {
					imageSize.set(width, height);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (PicSelectActivity.ViewHolder) convertView.getTag();
		}

		// Clearing the tag means a late thumbnail callback cannot find this cell, and removing the
		// listener stops a recycled cell from keeping an old image's handler.
		if (position == 0) {
			holder.thumbnail.setTag(null);
			holder.thumbnail.setImageResource(R.mipmap.pic_select_camera);
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setOnClickListener(null);
			return convertView;
		}

		final ImageBean2 image = images.get(position);
		final CheckBox checkBox = holder.checkBox;
		checkBox.setVisibility(View.VISIBLE);
		checkBox.setChecked(image.checked);
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unchecking is always allowed; checking is refused at the limit, so with
				// maxSelectCount 9 and 9 already checked, a tenth tap resets the box.
				if (!image.checked && countProvider.getSelectedCount() >= PicConfig.maxSelectCount) {
					// The CheckBox toggled itself on the click, so it is set back to match the
					// unchanged flag.
					checkBox.setChecked(false);
					Toast.makeText(context, "最多只能选择" + PicConfig.maxSelectCount + "张图片", Toast.LENGTH_SHORT).show();
					return;
				}
				image.checked = !image.checked;
				checkBox.setChecked(image.checked);
				if (selectionListener != null) {
					selectionListener.onSelectionChanged();
				}
			}
		});

		// The path tag lets a late bitmap find the cell still showing this image.
		holder.thumbnail.setTag(image.path);
		Bitmap bitmap = BitmapCache.getInstance().loadBitmap(image.path, imageSize, new BitmapCache.LoadCallback() {
			@Override
			public void onLoaded(Bitmap frame, String path) {
				// The cell may have been recycled for another image by now; looking it up by path
				// avoids painting the wrong cell, and a null frame leaves the placeholder.
				ImageView imageView = (ImageView) gridView.findViewWithTag(path);
				if (imageView != null && frame != null) {
					imageView.setImageBitmap(frame);
				}
			}
		});
		if (bitmap != null) {
			holder.thumbnail.setImageBitmap(bitmap);
		} else {
			// The placeholder stays until the callback delivers the decoded bitmap.
			holder.thumbnail.setImageResource(R.mipmap.friends_sends_pictures_no);
		}
		return convertView;
	}
}
