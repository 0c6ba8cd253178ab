/*
 * Renders ReportListBean records as rows showing the project name, the patient name, and an
 * indicator that is visible only when isError is 1. The send time is reworded by
 * DateUtils.friendlyDate and shown with a fixed suffix appended. Rows are reused when recycled and
 * tagged with their record.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.ReportListBean;
import com.ixtanex.openfire.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class ReportRecentAdapter extends ListAdapter2<ReportListBean> {

	public ReportRecentAdapter(ArrayList<ReportListBean> beans, Context context) {
		super(beans, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ReportListBean data = arrayList.get(position);

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_report_recent, null);
		}

		TextView projectView = (TextView) convertView.findViewById(R.id.tv_item_report_recent_project);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_item_report_recent_name);
		TextView valueView = (TextView) convertView.findViewById(R.id.tv_item_report_recent_value);
		TextView timeView = (TextView) convertView.findViewById(R.id.tv_item_report_recent_time);
		TextView stateView = (TextView) convertView.findViewById(R.id.tv_item_report_recent_state);

		projectView.setText(data.projectName);
		nameView.setText(data.patientName);

		// INVISIBLE keeps the view's space, so the row layout stays aligned either way; any
		// isError other than 1 hides the indicator.
		valueView.setVisibility(data.isError == 1 ? View.VISIBLE : View.INVISIBLE);

		// sendTime must match yyyy-MM-dd HH:mm:ss. On a ParseException the stack trace is printed
		// and the time view keeps whatever text it already had.
		try {
			timeView.setText(DateUtils.friendlyDate(data.sendTime, "yyyy-MM-dd HH:mm:ss") + "送检");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		convertView.setTag(data);
		return convertView;
	}

}
