/*
 * Renders MemoBean records as list rows showing either an image or text for the content, plus the
 * type, add time and sender. When contentType is 2 and content is non-null, the content string is
 * treated as an image location and loaded through the inherited glideManager. Otherwise the
 * content is shown as plain text.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.MemoBean;

import java.util.ArrayList;

public class MemoAdapter extends ListAdapter2<MemoBean> {

	public MemoAdapter(ArrayList<MemoBean> beans, Context context) {
		super(beans, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final MemoBean data = arrayList.get(position);

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_list_memo, null);
		}
		bindView(convertView, data);

		convertView.setTag(data);
		return convertView;
	}

	private void bindView(View view, MemoBean data) {
		ImageView contentImageView = (ImageView) view.findViewById(R.id.iv_item_memo_content);
		TextView typeView = (TextView) view.findViewById(R.id.tv_item_memo_type);
		TextView timeView = (TextView) view.findViewById(R.id.tv_item_memo_time);
		TextView contentView = (TextView) view.findViewById(R.id.tv_item_memo_content);
		TextView fromView = (TextView) view.findViewById(R.id.tv_item_memo_by);

		// Each branch sets the visibility of both views because rows are recycled; a row that last
		// showed an image must hide it when rebound to text.
		if (data.contentType == 2 && data.content != null) {
			contentImageView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			String url = data.content;
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				url = "file:///" + url;
			}
			glideManager.loadUrl(context, url, contentImageView);
		} else {
			contentImageView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(data.content);
		}
		typeView.setText(data.type);
		timeView.setText(data.addTime);

		fromView.setText(data.from);
	}

}
