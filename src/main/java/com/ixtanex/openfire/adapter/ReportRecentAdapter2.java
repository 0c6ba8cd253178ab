/*
 * Binds report entries to an expandable list whose groups come in two layouts: a collapsible
 * header (group type 1) showing a project or patient name with an open/closed icon, and a plain
 * report row with date, error marker and read state. Child rows under a header show the same
 * report fields in their own layout. Every group and child item is cast to ReportListBean, so the
 * Object lists passed in must hold only that type. The listMode set at construction picks which
 * name a header shows and which timestamp a plain row shows.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.ReportListBean;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.ResourceUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class ReportRecentAdapter2 extends ExpandableBaseAdapter<Object> {

    /**
     * Display mode fixed at construction: 3 and 2 select the header title (project or patient
     * name), and 1 and 0 select the plain row's timestamp (send time or create time). Any other
     * value leaves those texts as the inflated layout has them.
     */
    private int listMode;

    public ReportRecentAdapter2(Context context, ArrayList<Object> groupArray, ArrayList<ArrayList<Object>> childArray, int listMode) {
        super(context, groupArray, childArray);
        this.listMode = listMode;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Children are looked up by group index, then child index. convertView is reused when
        // given, so the fields below are rewritten on each call to replace the previous row's
        // values.
        ReportListBean bean = (ReportListBean) childArray.get(groupPosition).get(childPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_child_recent, null);
        }
        TextView projectTv = (TextView) convertView.findViewById(R.id.tv_item_report_recentc_project);
        TextView nameTv = (TextView) convertView.findViewById(R.id.tv_item_report_recentc_name);
        TextView valueIv = (TextView) convertView.findViewById(R.id.iv_item_report_recentc_value);
        TextView timeTv = (TextView) convertView.findViewById(R.id.tv_item_report_recentc_time);
        TextView stateTv = (TextView) convertView.findViewById(R.id.tv_item_report_recentc_state);

        // If sendTime cannot be parsed with this pattern, the exception is only printed and the
        // time text is left as it was, which on a recycled view is the earlier row's time.
        try {
            String timeStr = DateUtils.friendlyDate(bean.sendTime, "yyyy-MM-dd HH:mm:ss");
            timeTv.setText(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        projectTv.setText(bean.projectName);
        nameTv.setText(bean.patientName);
        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
        // isError is 1.
        valueIv.setVisibility(bean.isError == 1 ? View.VISIBLE : View.INVISIBLE);
        int stateString;
        Drawable stateDrawable;
        // Only isRead == 1 counts as read; any other value, such as 0, shows the unread label and
        // icon. The drawable goes in the right-hand compound slot of the state text.
        if (bean.isRead == 1) {
            stateString = R.string.report_readed;
            stateDrawable = ResourceUtils.getDrawable(R.mipmap.logo_report_read);
        } else {
            stateString = R.string.report_no_read;
            stateDrawable = ResourceUtils.getDrawable(R.mipmap.logo_report_no_read);
        }
        stateTv.setText(ResourceUtils.getString(stateString));
        stateTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                stateDrawable, null);
        // The bean is stored as the view's tag, so code holding only the view can recover the
        // report it shows.
        convertView.setTag(bean);
        return convertView;
    }

    @Override
    public int getGroupType(int position) {
        // The group type is the bean's isParent value read straight through, so isParent must be 0
        // or 1 to fit the count of 2 below. getGroupView treats 1 as a header and anything else as
        // a plain row.
        ReportListBean bean = (ReportListBean) groupArray.get(position);
        return bean.isParent;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ReportListBean bean = (ReportListBean) groupArray.get(groupPosition);
        View view;
        int groupType = this.getGroupType(groupPosition);
        // A fresh view is inflated for every group on each call, regardless of convertView, so a
        // header is never handed a plain-row view or the other way round.
        if (groupType == 1) {
            view = inflater.inflate(R.layout.item_report_recent_parent, null);
            TextView tvIcon = (TextView) view.findViewById(R.id.tv_item_recent_parent_icon);
            View viewError = view.findViewById(R.id.view_item_recent_parent_error);
            RelativeLayout layoutContainer = (RelativeLayout) view.findViewById(R.id.layout_item_rencent_parent);
            TextView tvTItle = (TextView) view.findViewById(R.id.tv_item_recent_parent);
            // Mode 3 titles the header with the project name and mode 2 with the patient name;
            // modes 0 and 1 set no title here.
            if (listMode == 3) {
                tvTItle.setText(bean.projectName);
            } else if (listMode == 2) {
                tvTItle.setText(bean.patientName);
            }
            // isOpen == 1 gives the gray background and the down icon; any other value gives a
            // transparent background and the up icon.
            layoutContainer.setBackgroundResource(bean.isOpen == 1 ? R.color.gray_recent_bg : R.color.transparent);
            viewError.setVisibility(bean.isError == 1 ? View.VISIBLE : View.INVISIBLE);
            tvIcon.setBackgroundResource(bean.isOpen == 1 ? R.mipmap.icon_more_down : R.mipmap.icon_more_up);
        } else {
            view = inflater.inflate(R.layout.item_report_recent, null);
            TextView projectTv = (TextView) view.findViewById(R.id.tv_item_report_recent_project);
            TextView nameTv = (TextView) view.findViewById(R.id.tv_item_report_recent_name);
            ImageView valueIv = (ImageView) view.findViewById(R.id.iv_item_report_recent_value);
            TextView timeTv = (TextView) view.findViewById(R.id.tv_item_report_recent_time);
            TextView stateTv = (TextView) view.findViewById(R.id.tv_item_report_recent_state);
            try {
                String timeStr;
                // Mode 1 formats sendTime and mode 0 formats createTime, each with a date-only
                // pattern and a fixed suffix appended. With other modes the time text is not set,
                // and a parse failure is only logged.
                if (listMode == 1) {
                    timeStr = DateUtils.friendlyDate(bean.sendTime, "yyyy-MM-dd") + "送检";
                    timeTv.setText(timeStr);
                } else if (listMode == 0) {
                    timeStr = DateUtils.friendlyDate(bean.createTime, "yyyy-MM-dd") + "发布";
                    timeTv.setText(timeStr);
                }

            } catch (ParseException e) {
                LogUtils.logDebug("hh", "ReportRecentAdapter----ParseException = " + e.getMessage());
            }
            projectTv.setText(bean.projectName);
            nameTv.setText(bean.patientName);
            valueIv.setVisibility(bean.isError == 1 ? View.VISIBLE : View.INVISIBLE);

            Drawable stateDrawable;
            int reportString;
            if (bean.isRead == 1) {
                reportString = R.string.report_readed;
                stateDrawable = ResourceUtils.getDrawable(R.mipmap.logo_report_read);
            } else {
                reportString = R.string.report_no_read;
                stateDrawable = ResourceUtils.getDrawable(R.mipmap.logo_report_no_read);
            }
            stateTv.setText(ResourceUtils.getString(reportString));
            stateTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    stateDrawable, null);
        }
        view.setTag(bean);
        return view;
    }
}
