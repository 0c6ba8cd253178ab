/*
 * Feeds a list view with news entries in three row layouts, chosen by each entry's style string.
 * Style "1" uses the one-image layout, "2" the two-image layout, and "3" a layout with a single
 * big image. Entries arrive through setNews, which replaces the list and asks the view to refresh;
 * until then the count is zero. getView picks the layout through getItemViewType and builds a
 * holder of child views when no recycled view is given. It then fills in the title, source,
 * formatted creation time and images.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.NewsBean;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.widget.circleview.CircleImageView;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	// 新闻条目的三种不同类型
	private final static int TYPE_ONE = 0;
	/**
	 * These values equal style minus one, so they line up with getItemViewType and must stay
	 * within 0 to getViewTypeCount() minus 1.
	 */
	private final static int TYPE_TWO = 1;
	private final static int TYPE_THREE = 2;

	private Context context;
	/**
	 * This is null until setNews is called, which is why getCount, getItem and getItemViewType
	 * check it first.
	 */
	private List<NewsBean.ListEntity> newsList;

	public NewsAdapter(Context context) {
		this.context = context;
	}

	public void setNews(List<NewsBean.ListEntity> newsList) {
		this.newsList = newsList;
		// The list is held by reference, so later changes made to it need another
		// notifyDataSetChanged.
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// This must match the three holder cases in getView; the framework keeps one recycled-view
		// pool per type and expects every getItemViewType result to be below this count.
		return 3;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (newsList != null) {
			count = newsList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns null instead of throwing.
		if (newsList != null && position < newsList.size()) {
			return newsList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		if (newsList != null && position < newsList.size()) {
			// 根据style类型来显示
			String style = newsList.get(position).getStyle();
			// For example, style "1" maps to TYPE_ONE (0) and "3" maps to TYPE_THREE (2); a
			// non-numeric style makes parseInt throw NumberFormatException.
			type = Integer.parseInt(style) - 1;
		} else {
			// Out-of-range positions fall back to BaseAdapter's default type, which is 0.
			return super.getItemViewType(position);
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are handed back from the pool of the same type, so the tag on convertView
		// matches the holder class used in that case.
		int type = getItemViewType(position);
		View view = convertView;
		switch (type) {
		case TYPE_ONE:
			OneImageHolder oneImageHolder;
			if (view == null) {
				view = View.inflate(context, R.layout.item_newer_one, null);
				oneImageHolder = new OneImageHolder();
				oneImageHolder.titleView = (TextView) view.findViewById(R.id.tv_new_title);
				oneImageHolder.sourceView = (TextView) view.findViewById(R.id.tv_new_source);
				oneImageHolder.timeView = (TextView) view.findViewById(R.id.tv_new_time);
				oneImageHolder.imageView = (CircleImageView) view.findViewById(R.id.iv_newer_img);
				view.setTag(oneImageHolder);
			} else {
				oneImageHolder = (OneImageHolder) view.getTag();
			}

			oneImageHolder.titleView.setText(newsList.get(position).getTitle());
			oneImageHolder.sourceView.setText("来源:" + newsList.get(position).getSource());
			oneImageHolder.timeView.setText("发布时间:  "
					+ DateUtils.formatSlashDate(newsList.get(position).getCreateTime()));
			// Only the first image is used; when the image list is null or empty, null is passed
			// to the loader for this view instead.
			if (newsList.get(position).getImage() != null && newsList.get(position).getImage().size() > 0) {
				ImageLoader.getInstance().loadWithAnimation(context, newsList.get(position).getImage().get(0),
						oneImageHolder.imageView);
			} else {
				ImageLoader.getInstance()
				.loadWithAnimation(context, null, oneImageHolder.imageView);
			}
			break;
		case TYPE_TWO:
			TwoImageHolder twoImageHolder;
			if (view == null) {
				view = View.inflate(context, R.layout.item_newer_two, null);
				twoImageHolder = new TwoImageHolder();
				twoImageHolder.titleView = (TextView) view.findViewById(R.id.tv_new_two_title);
				twoImageHolder.sourceView = (TextView) view.findViewById(R.id.tv_new_two_source);
				twoImageHolder.timeView = (TextView) view.findViewById(R.id.tv_new_two_time);
				twoImageHolder.firstImageView = (CircleImageView) view
						.findViewById(R.id.iv_newer_two_first_img);
				twoImageHolder.secondImageView = (CircleImageView) view
						.findViewById(R.id.iv_newer_two_second_img);
				view.setTag(twoImageHolder);
			} else {// 取出缓存
				twoImageHolder = (TwoImageHolder) view.getTag();
			}

			twoImageHolder.titleView.setText(newsList.get(position).getTitle());
			twoImageHolder.sourceView.setText("来源:" + newsList.get(position).getSource());
			twoImageHolder.timeView.setText("发布时间:  "
					+ DateUtils.formatSlashDate(newsList.get(position).getCreateTime()));
			// The first image goes to the first view and the second image to the second. With one
			// image the second view gets null, with none both views get null, and images past the
			// second are not shown.
			if (newsList.get(position).getImage() != null && newsList.get(position).getImage().size() > 0) {
				ImageLoader.getInstance().loadBigImage(context, newsList.get(position).getImage().get(0),
						twoImageHolder.firstImageView);
				if (newsList.get(position).getImage().size() > 1) {
					ImageLoader.getInstance().loadBigImage(context, newsList.get(position).getImage().get(1),
							twoImageHolder.secondImageView);
				} else {
					ImageLoader.getInstance().loadBigImage(context, null,
							twoImageHolder.secondImageView);
				}
			} else {
				ImageLoader.getInstance().loadBigImage(context, null,
						twoImageHolder.firstImageView);
				ImageLoader.getInstance().loadBigImage(context, null,
						twoImageHolder.secondImageView);
			}

			break;
		case TYPE_THREE:
			ThreeImageHolder threeImageHolder;
			if (view == null) {
				view = View.inflate(context, R.layout.item_newer_three, null);
				threeImageHolder = new ThreeImageHolder();
				threeImageHolder.titleView = (TextView) view.findViewById(R.id.tv_new_three_title);
				threeImageHolder.sourceView = (TextView) view.findViewById(R.id.tv_new_three_source);
				threeImageHolder.timeView = (TextView) view.findViewById(R.id.tv_new_three_time);
				threeImageHolder.imageView = (CircleImageView) view
						.findViewById(R.id.iv_newer_three_img);
				view.setTag(threeImageHolder);
			} else {// 取出缓存
				threeImageHolder = (ThreeImageHolder) view.getTag();
			}
			threeImageHolder.titleView.setText(newsList.get(position).getTitle());
			threeImageHolder.sourceView.setText("来源:" + newsList.get(position).getSource());
			threeImageHolder.timeView.setText("发布时间:  "
					+ DateUtils.formatSlashDate(newsList.get(position).getCreateTime()));
			// As in TYPE_ONE, only the first image is shown, but here it goes through loadBigImage
			// rather than loadWithAnimation.
			if (newsList.get(position).getImage() != null && newsList.get(position).getImage().size() > 0) {
				ImageLoader.getInstance().loadBigImage(context, newsList.get(position).getImage().get(0),
						threeImageHolder.imageView);
			} else {
				ImageLoader.getInstance().loadBigImage(context, null,
						threeImageHolder.imageView);
			}
			break;
		}

		return view;
	}

	/**
	 * Holds the child views of item_newer_one, found once per inflated row and stored as the row's
	 * tag, so recycled rows skip findViewById.
	 */
	class OneImageHolder {
		TextView titleView;
		TextView sourceView;
		TextView timeView;
		CircleImageView imageView;
	}

	/**
	 * Holds the child views of item_newer_two, with one field for each of the two image slots.
	 */
	class TwoImageHolder {
		TextView titleView;
		TextView sourceView;
		TextView timeView;
		CircleImageView firstImageView;
		CircleImageView secondImageView;
	}

	/**
	 * Holds the child views of item_newer_three; it has the same shape as OneImageHolder but
	 * different view ids.
	 */
	class ThreeImageHolder {
		TextView titleView;
		TextView sourceView;
		TextView timeView;
		CircleImageView imageView;
	}

}
