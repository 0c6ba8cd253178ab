/*
 * Shows the latest reports in a pull-to-refresh list and lets the user pick one of three sort
 * fields from a dropdown popup. initViews restores the chosen sort row, field and label from
 * preferences and builds the popup; onCreateView then loads page one sorted descending by that
 * field. Picking a sort in the popup reloads the list and stores the new choice. Tapping a report
 * opens ReportWebViewAct with its id and project name.
 */
package com.ixtanex.openfire.reports;

import okhttp3.Request;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.bean.ReportsRecentBean;
import com.ixtanex.openfire.bean.TopicItemBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.reportwebview.ReportWebViewAct;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ReportsRecentFragment extends Fragment
      implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView refreshListView;
    private RelativeLayout reportPopLayout;
    private TextView sortContentText;
    PopupWindow sortPopup;
    LinearLayout popupView;
    ListView sortListView;
    private ListView reportListView;

    private com.ixtanex.openfire.adapter.CommonAdapter<ReportsRecentBean.ListEntity> recentAdapter;
    private ArrayList<ReportsRecentBean.ListEntity> recentReports;
    /**
     * Only pull-from-start is enabled and onRefresh sets this to 1, so every load asks for the
     * first page of 20.
     */
    private int pageIndex = 1;
    com.ixtanex.openfire.adapter.CommonAdapter<TopicItemBean.ListEntity> sortAdapter;
    private ArrayList<TopicItemBean.ListEntity> sortItems;
    /**
     * Popup row that shows the check mark; restored from preferences and kept in step with
     * sortType and the label text.
     */
    private int checkedSortIndex = 0;
    /**
     * Field name sent as the sort parameter; the popup maps row 0 to "sendTime", row 1 to
     * "patient_name" and row 2 to "project_name".
     */
    private String sortType = "sendTime";


    /**
     * Builds the three fixed sort entries and the popup list once; showSortPopup wraps the same
     * popupView in a new window on each open. checkedSortIndex must already be restored, since
     * convert compares each row with it.
     */
    private void initSortPopup(){
        //分类
        sortItems = new ArrayList<>();
        // The entries carry label ids 2 to 4 and sort values 1 to 3 with the current time as
        // createTime; only the label name is displayed.
        TopicItemBean.ListEntity  sort1 = new TopicItemBean.ListEntity ();
        sort1.setLabel_id("2");
        sort1.setLabel_name(ResourceUtils.getString(R.string.report_label02));
        sort1.setCreateTime(new Date().toLocaleString());
        sort1.setSort("1");

        TopicItemBean.ListEntity  sort2 = new TopicItemBean.ListEntity ();
        sort2.setLabel_id("3");
        sort2.setLabel_name(ResourceUtils.getString(R.string.report_label03));
        sort2.setCreateTime(new Date().toLocaleString());
        sort2.setSort("2");

        TopicItemBean.ListEntity  sort3 = new TopicItemBean.ListEntity ();
        sort3.setLabel_id("4");
        sort3.setLabel_name(ResourceUtils.getString(R.string.report_label04));
        sort3.setCreateTime(new Date().toLocaleString());
        sort3.setSort("3");

        sortItems.add(sort1);
        sortItems.add(sort2);
        sortItems.add(sort3);
        popupView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.reports_popup_new,  null);
        sortListView = (ListView) popupView.findViewById(R.id.rootcategory);
        sortAdapter = new com.ixtanex.openfire.adapter.CommonAdapter<TopicItemBean.ListEntity>(getActivity(), sortItems, R.layout.reports_popup_item) {
            @Override
            public void convert(ViewHolder holder, TopicItemBean.ListEntity s) {
                holder.setText2(R.id.tv_topic_item, s.getLabel_name());
                // The check mark shows only on the row whose position equals checkedSortIndex.
                holder.setVisible(R.id.iv_pupup_check, holder.getPosition() == checkedSortIndex);

            }
        };
        sortListView.setAdapter(sortAdapter);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkedSortIndex = position;
                sortContentText.setText(sortItems.get(position).getLabel_name());
                // Positions must stay aligned with the order of sortItems; a position outside 0 to
                // 2 would keep the previous sortType.
                if (position == 0){
                    sortType = "sendTime";
                } else if (position == 1){
                    sortType = "patient_name";
                } else if (position == 2){
                    sortType = "project_name";
                }
                // The reload uses the new sortType and replaces the list before the choice is
                // persisted.
                loadRecentReports(true);
                PreferenceUtil.putString(Constant.REPORT_SORT_CONTENT, sortItems.get(position).getLabel_name());
                PreferenceUtil.putString(Constant.SENDTYPE, sortType);
                // initViews reads all three preferences back, so the choice survives the fragment
                // being recreated.
                PreferenceUtil.putInt(Constant.REPORT_CHECK_INDEX, checkedSortIndex);
                // sortPopup is set here because this list is only reachable through the window
                // showSortPopup opened.
                sortPopup.dismiss();
            }
        });

    }

    private void initViews(View v){
        refreshListView = (PullToRefreshListView) v.findViewById(R.id.content_view);
        reportListView = refreshListView.getRefreshableView();
        // Pull-up loading is off, so the list only ever holds the first page.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);

        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats one row as ahead of the data, so position 1 maps to
                // recentReports[0].
                String reportId = recentReports.get(position-1).getR_id();
                String reportTitle = recentReports.get(position-1).getProject_name();
                Intent intent = new Intent(getContext(),ReportWebViewAct.class);
                intent.putExtra(Constant.REPORT_ID, reportId);
                intent.putExtra("title", reportTitle);
                DevLog.logDebug(reportId);
                getContext().startActivity(intent);
            }
        });


        recentReports = new ArrayList<>();
        recentAdapter = new com.ixtanex.openfire.adapter.CommonAdapter<ReportsRecentBean.ListEntity>(getActivity(), recentReports, R.layout.item_report_child_recent) {
            @Override
            public void convert(ViewHolder holder, ReportsRecentBean.ListEntity entity) {

                holder.setText2(R.id.tv_item_report_recentc_project, entity.getProject_name());
                holder.setText2(R.id.tv_item_report_recentc_name, entity.getPatient_name());
                try {
                    holder.setText2(R.id.tv_item_report_recentc_time,entity.getSendTime());
                } catch (Exception e) {

                    e.printStackTrace();
                }
                //异常值
                TextView errorValue= (TextView) holder.getView(R.id.iv_item_report_recentc_value);
                // Each marker shows only when its flag equals "1"; INVISIBLE keeps its space so
                // the row layout does not shift.
                if (entity.getIs_error().equals("1")){
                    errorValue.setVisibility(View.VISIBLE);
                }else{
                    errorValue.setVisibility(View.INVISIBLE);
                }
                //加精
                TextView gradeValue= (TextView) holder.getView(R.id.iv_item_report_grade_value);
                if (entity.getIs_grade().equals("1")){
                    gradeValue.setVisibility(View.VISIBLE);
                }else{
                    gradeValue.setVisibility(View.INVISIBLE);
                }
                TextView readState= (TextView) holder.getView(R.id.tv_item_report_recentc_state);
                Drawable stateImg;
                int stateTxt;
                // The read state picks both the trailing icon and the label text.
                if (entity.getIs_read().equals("1")){//已读
                    stateImg = ResourceUtils.getDrawable(R.mipmap.logo_report_read);
                    stateTxt = R.string.report_readed;
                }else{//未读
                    stateImg = ResourceUtils.getDrawable(R.mipmap.logo_report_no_read);
                    stateTxt = R.string.report_no_read;
                }
                readState.setText(ResourceUtils.getString(stateTxt));
                readState.setCompoundDrawablesWithIntrinsicBounds(null, null, stateImg, null);
            }
        };
        reportListView.setAdapter(recentAdapter);

        // Restored before initSortPopup runs, so the popup checks the saved row; the defaults are
        // row 0 and "sendTime".
        checkedSortIndex = PreferenceUtil.getInt(Constant.REPORT_CHECK_INDEX,0);
        sortType = PreferenceUtil.getString(Constant.SENDTYPE,"sendTime");

        reportPopLayout = (RelativeLayout) v.findViewById(R.id.rl_show_report_pop);
        reportPopLayout.setOnClickListener(this);
        initSortPopup();
        sortContentText = (TextView) v.findViewById(R.id.tv_sort_content);
        // An empty saved label leaves the layout's default text in place.
        String topicName = PreferenceUtil.getString(Constant.REPORT_SORT_CONTENT,"");
        if (!TextUtils.isEmpty(topicName)){
            sortContentText.setText(topicName);
        }

    }

    private void showSortPopup(View anchor) {
        // The window is 223dp wide with content height and focusable; outside-touchable together
        // with a background drawable lets a tap outside close it.
        sortPopup = new PopupWindow(popupView, ResourceUtils.dp2px(223), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The negative y offset pulls the popup 35dp up so it overlaps the anchor.
        sortPopup.showAsDropDown(anchor, 0, - ResourceUtils.dp2px(35));
        sortPopup.update();

    }

    /**
     * refresh=true replaces the list and false would append; results come 20 per page, sorted by
     * sortType in descending order.
     */
    private void loadRecentReports(final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageIndex+"");
        params.put(Interface.SIZE, "20");
        params.put(Interface.SORT,sortType);
        params.put(Interface.ORDER, "desc");
        OkHttpClientManager.postAsyn(getActivity(),
                "https://api.reports.example/InterReport/new_list",
                params,new OkHttpClientManager.ResultCallback<ReportsRecentBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        refreshListView.onRefreshComplete();
                        ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
                    }
                    @Override
                    public void onResponse(ReportsRecentBean response) {
                        refreshListView.onRefreshComplete();
                        // Clearing happens before the result check, so a refresh that returns a
                        // non-10001 result leaves the list empty. A transport error reaches
                        // onError, which ends the refresh, tells the user and leaves the list as it is.
                        if(refresh){
                            recentReports.clear();
                        }
                        if (response.getResult() == 10001){
                            recentReports.addAll(response.getList());

                        } else {
                            // Non-10001 results show the server's result code and message.
                            ToastUtil.showToast(getActivity(), response.getResult(), response.getMsg());
                        }
                        //刷新
                        recentAdapter.notifyDataSetChanged();
                    }
                }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_recent, null);
        initViews(v);
        // The first load uses the sort restored in initViews.
        loadRecentReports(true);
        return v;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets to page 1, stamps the last-updated label with the current time and
        // reloads.
        if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
            pageIndex = 1;
            String label = DateUtils.formatTime(System.currentTimeMillis());
            refreshListView.setLastUpdatedLabel(label);
            loadRecentReports(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sort header layout is registered with this listener.
        switch (v.getId()){
            case R.id.rl_show_report_pop://选择分类
                showSortPopup(v);
                break;
        }
    }
}
