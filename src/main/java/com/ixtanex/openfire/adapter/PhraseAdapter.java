/*
 * Lists PhraseBean entries as single-text rows, each showing usefulExpressions in the
 * item_refre_type layout. Recycled rows are reused, rebound and tagged with their bean.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.PhraseBean;

import java.util.ArrayList;

public class PhraseAdapter extends ListAdapter2<PhraseBean> {

	public PhraseAdapter(ArrayList<PhraseBean> beans, Context context) {
		super(beans, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final PhraseBean data = arrayList.get(position);

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_refre_type, null);
		}
		bindView(convertView, data);

		convertView.setTag(data);
		return convertView;
	}

	private void bindView(View view, PhraseBean data) {
		// The text view is looked up on every bind, since no holder is cached on the row.
		TextView contentView = (TextView) view.findViewById(R.id.tv_item_refer_type);
		contentView.setText(data.usefulExpressions);
	}

}
