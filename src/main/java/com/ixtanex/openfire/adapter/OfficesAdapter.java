/*
 * Shows OfficesDoctorsBean entries as cells in an adapter view. Each cell has an avatar loaded
 * through ImageLoader.loadAvatar, the real name, and a check image that is visible only when the
 * entry's isSelect is true. Views are recycled through an OfficeViewHolder stored as the cell's
 * tag. The list passed to the constructor is kept by reference, and the count and items are read
 * from it directly.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.OfficesDoctorsBean;
import com.ixtanex.openfire.util.ImageLoader;

import java.util.ArrayList;

public class OfficesAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater = null;
	private ArrayList<OfficesDoctorsBean.ListEntity> offices;

	public OfficesAdapter(Context mContext, ArrayList<OfficesDoctorsBean.ListEntity> offices) {

		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		this.offices = offices;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since the constructor stores it without a check.
		return offices.size();
	}

	@Override
	public Object getItem(int position) {
		return offices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		OfficeViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_offices_gv_item, null);
			holder = new OfficeViewHolder((ImageView) convertView.findViewById(R.id.iv_office_head),
					(TextView) convertView.findViewById(R.id.tv_offices_name),
					(ImageView) convertView.findViewById(R.id.cb_offices));
			convertView.setTag(holder);
		} else {
			holder = (OfficeViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().loadAvatar(mContext, offices.get(position).getHead_portrait(), holder.headView);
		// A null or empty name becomes "", so a recycled cell's previous name is always
		// overwritten.
		holder.nameView.setText(TextUtils.isEmpty(offices.get(position).getReal_name()) ? "" : offices
				.get(position).getReal_name());
		// Both branches set visibility because a recycled cell may still carry the other selection
		// state.
		if (offices.get(position).isSelect()) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}
		return convertView;

	}

	/**
	 * Caches the three child views that are found once per inflated cell; the constructor takes
	 * them in head, name, check order.
	 */
	class OfficeViewHolder {

		protected ImageView headView;
		protected TextView nameView;
		protected ImageView checkView;

		public OfficeViewHolder(ImageView headView, TextView nameView, ImageView checkView) {
			this.nameView = nameView;
			this.headView = headView;
			this.checkView = checkView;
		}
	}

}
