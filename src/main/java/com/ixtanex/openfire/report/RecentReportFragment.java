/*
 * Shows the member's recent reports in a pull-to-refresh expandable list, fetched by POST and kept
 * in allReports. A toggle switches between a flat list in descending createTime order and a
 * grouped view where reports sharing a projectName sit under one parent row. The grouped view is
 * built by groupReports, sortAndSplit and regroupChildren, which fill parentList and childLists so
 * that index i of each describes the same row; onChildClick relies on that pairing. Touch and
 * scroll callbacks together decide when the floating header layout appears.
 */
package com.ixtanex.openfire.report;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.ReportRecentAdapter2;
import com.ixtanex.openfire.bean.ReportListBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshExpandableListView;
import com.ixtanex.openfire.widget.pulltorefreshLv.RefreshableViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click, touch, scroll, group and refresh listener, so all UI events land
 * in the handler methods below.
 */
public class RecentReportFragment extends Fragment implements View.OnClickListener, View.OnTouchListener,
        AbsListView.OnScrollListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener,
        PullToRefreshBase.OnRefreshListener<RefreshableViewFactory.ExpandableRefreshableView> {

    /** 报告项目分组集合*/
    private ArrayList<Object> parentList;
    /** 分好组的子项*/
    private ArrayList<ArrayList<Object>> childLists;
    /** 添加到列表头部的view*/
    private View headerView;
    /** 下拉刷新控件*/
    private PullToRefreshExpandableListView refreshListView;
    /** 下拉刷新可展开列表View*/
    private RefreshableViewFactory.ExpandableRefreshableView expandableListView;
    /** 展开列表Adapter*/
    private ReportRecentAdapter2 reportAdapter;
    /** 展开列表Adapter的wrapper*/
    private RefreshableViewFactory.HeaderExpandableAdapter expandableAdapter;
    /** 切换报告内容的显示按钮*/
    private Button switchButton;
    /**
     * Copy of switchButton inside the list header; onClick keeps both buttons' selected state
     * equal to nearOnly.
     */
    private Button headerSwitchButton;
    /** 头部显示View*/
    private RelativeLayout headerLayout;
    /** 列表上第一个元素可见时为true*/
    boolean listAtTop;
    /** 下拉刷新页数*/
    private int pageIndex = 0;
    /** 从服务器检索下来的全部报告*/
    private ArrayList<ReportListBean> allReports;
    /** 是否按项目名称分组显示*/
    private boolean nearOnly;
    private int placeholderCount = 0;
    /** 按下时的时间*/
    long touchDownTime;
    /** 按下时的当前event Y*/
    float touchDownY;
    /**
     * Scratch lists that sortAndSplit fills with marked parent rows (isParent == 1) and single
     * rows; rebuildAndRefresh sorts them by name and joins them back into parentList.
     */
    private ArrayList<Object> parentItems;
    private ArrayList<Object> singleItems;

    /**
     * Must run after headerView is inflated, because it looks up headerSwitchButton inside it and
     * adds it as the list header. The adapter receives parentList and childLists, which the rest
     * of this class changes in place before each notifyDataSetChanged.
     */
    private void initViews(View v) {
        allReports = new ArrayList<ReportListBean>();
        parentList = new ArrayList<Object>();
        parentItems = new ArrayList<Object>();
        singleItems = new ArrayList<Object>();
        childLists = new ArrayList<ArrayList<Object>>();
        headerLayout = (RelativeLayout) v.findViewById(R.id.layout_report_header);
        switchButton = (Button) v.findViewById(R.id.btn_report_recent_switch);
        headerSwitchButton = (Button) headerView.findViewById(R.id.btn_report_head_recent_switch);
        refreshListView = (PullToRefreshExpandableListView) v.findViewById(R.id.lv_recent);
        reportAdapter = new ReportRecentAdapter2(getActivity(), parentList, childLists, 3);
        // 在展开列表头部添加自定义的view
        expandableListView = refreshListView
                .getRefreshableView();
        // The list is given this wrapper rather than reportAdapter, while change notifications are
        // sent through reportAdapter.
        expandableAdapter = new RefreshableViewFactory.HeaderExpandableAdapter(
                reportAdapter);
        // Null removes the default group expand indicator.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnGroupCollapseListener(this);
        expandableListView.setOnGroupExpandListener(this);
        expandableListView.setOnTouchListener(this);
        expandableListView.setOnScrollListener(this);
        expandableListView.addHeaderView(headerView);
        expandableListView.setAdapter(expandableAdapter);
        // The floating header starts hidden; onTouch decides when to show it.
        headerLayout.setVisibility(View.GONE);
        // 设置下拉刷新
        refreshListView.setPullRefreshEnabled(true);
        // Only pull-down refresh is enabled here.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setOnRefreshListener(this);
        switchButton.setOnClickListener(this);
        headerSwitchButton.setOnClickListener(this);
    }

    /**
     * 将接收到的数据根据启示标题来进行分组
     * @param reports	接收到的报告列表
     */
    private void groupReports(ArrayList<ReportListBean> reports) {
        // 按照项目名称排序
        Collections.sort(reports, new ReportNameComparator());
        // 将检查报告暂存到同一个list中
        ArrayList<Object> tmpList = null;
        // Walks the name-sorted reports once, closing a group whenever projectName changes.
        // Example: names A, A, B give parentList [A1, B] and childLists [[A1, A2], []], with A1
        // marked isParent = 1 when B closes the A group; names A, B give [A, B] and [[], []]. Rows
        // are appended; nothing here clears either list.
        for (int i = 0; i < reports.size(); i++) {
            ReportListBean report = reports.get(i);
            LogUtils.logDebug("reportName = " + report.projectName);
            if (i == 0) {
                // 第一次，直接新建list，并将第一个元素添加到父项列表里
                tmpList = new ArrayList<Object>();
                // The first report of each group, single or not, becomes its row in parentList;
                // later siblings appear only in childLists.
                parentList.add(report);
            } else {
                // 不是第一次，检查报告的名称是否与上一个一样，是的话添加到同一list里，反之将作为一组
                if (!reports.get(i - 1).projectName.equals(report.projectName)) {
                    // 上一组做完，开始下一组
                    if (tmpList.size() >= 2) {
                        // 一组子项不少于2个时需要新增一个父项
                        parentList.add(report);
                        // The closed group's child list lands at the same index as its first
                        // report in parentList, so childLists.size() - 1 on the next line selects
                        // that report for the parent mark.
                        childLists.add(tmpList);
                        // 新增的父项标记为1
                        ((ReportListBean) parentList.get(childLists.size() - 1)).isParent = 1;
                    } else {
                        // 一组只有1项时不需要新增父项
                        childLists.add(new ArrayList<Object>());
                        // list里唯一的元素已在父项列表中，将其移除
                        tmpList.remove(0);
                        int size = tmpList.size();
                        parentList.add(report);
                        parentList.addAll(tmpList);
                        for (int j = 0; j < size; j++) {
                            childLists.add(new ArrayList<Object>());
                        }
                    }
                    tmpList = new ArrayList<Object>();
                }
            }
            // Every report, including a group's first, goes into tmpList, so a closed group of two
            // or more lists its parent row as its first child too.
            tmpList.add(report);
            // The last group is closed here because no later name change will close it; a lone
            // report gets an empty child list so both lists end the same length.
            if (i == reports.size() - 1) {
                // 遍历到最后一个元素了
                if (tmpList.size() >= 2) {
                    childLists.add(tmpList);
                } else {
                    childLists.add(new ArrayList<Object>());
                }
            }
        }
        LogUtils.logDebug("mParentList.size() = " + parentList.size() + ",mChildList.size = "
                + childLists.size());
    }

    /**
     * 逐个解析报告并添加到需要显示的View列表中
     * @param arrayReports	已接收到的报告JSONArray
     */
    private void parseReports(JSONArray arrayReports) throws JSONException {
        // 遍历所有的数据
        for (int i = 0; i < arrayReports.length(); i++) {
            // Parsed beans are appended, so a response with pageIndex above 0 adds to the reports
            // kept from earlier responses.
            ReportListBean reportBean = JsonBeanParser.parseReportList(arrayReports.getJSONObject(i));
            allReports.add(reportBean);
        }
        // Grouped mode rebuilds from the whole of allReports; flat mode replaces parentList with
        // every report.
        if (nearOnly) {
            rebuildAndRefresh();
        } else {
            // 按创建时间倒序添加所有的单个元素
            Collections.sort(allReports, new ByCreateTimeDesc());
            parentList.clear();
            parentList.addAll(allReports);
            reportAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passing the arguments to createTime.compareTo in reversed order gives descending createTime;
     * each compared object must be a ReportListBean.
     */
    class ByCreateTimeDesc implements  Comparator<Object>{

        @Override
        public int compare(Object lhs, Object rhs) {
            ReportListBean reportLhs = (ReportListBean) lhs;
            ReportListBean reportRhs = (ReportListBean) rhs;
            return reportRhs.createTime.compareTo(reportLhs.createTime);
        }
    }

    /**
     * Realigns childLists with a reordered parentList: for each row i it finds the non-empty child
     * list whose first report has the same projectName and swaps it into slot i, skipping empty
     * lists. Example: parentList [B, A] with childLists [[A1, A2], []] becomes [[], [A1, A2]], so
     * row 1 (A) owns the A children. Cost is parentList size times childLists size.
     */
    private void regroupChildren() {
            LogUtils.logDebug("mParentList1.size() = " + parentList.size() + ",mChildList1.size = "
                    + childLists.size());
            // 根据父项排序
            for (int i = 0; i < parentList.size(); i++) {
                String prjName = ((ReportListBean) parentList.get(i)).projectName;
                for (int j = 0; j < childLists.size(); j++) {
                    ArrayList<Object> tmpList = childLists.get(j);
                    if (tmpList.size() == 0) {
                        continue;
                    }
                    if (prjName.equals(((ReportListBean) tmpList.get(0)).projectName)) {
                        if (i != j) {
                            ArrayList<Object> exchangeList = childLists.get(i);
                            childLists.set(i, tmpList);
                            childLists.set(j, exchangeList);
                        }
                    }
                }
            }
    }

    /**
     * Sorts by isParent ascending, so rows with 0 come before rows marked 1; Collections.sort is
     * stable, so rows with equal flags keep their previous order.
     */
    class ByParentFirst implements Comparator<Object>{
        @Override
        public int compare(Object lhs, Object rhs) {
            ReportListBean objectLhs = (ReportListBean) lhs;
            ReportListBean objectRhs = (ReportListBean) rhs;
            return objectLhs.isParent - objectRhs.isParent;
        }
    }

    /**
     * childLists is not reordered here, so regroupChildren must run before childLists is read by
     * position again.
     */
    private void sortAndSplit() {
        Collections.sort(parentList, new ByParentFirst());
        parentItems.clear();
        singleItems.clear();
        for (int i = 0; i < parentList.size(); i++) {
            ReportListBean reportListBean = (ReportListBean) parentList.get(i);
            if (reportListBean.isParent == 1) {
                parentItems.add(reportListBean);
            }else {
                singleItems.add(reportListBean);
            }
        }
    }

    /**
     * Plain String.compareTo on projectName, so ordering is case-sensitive and lexicographic.
     */
    class ByProjectName implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
            ReportListBean objectLhs = (ReportListBean) lhs;
            ReportListBean objectRhs = (ReportListBean) rhs;
            return objectLhs.projectName.compareTo(objectRhs.projectName);
        }
    }

    /**
     * Same projectName ordering as ByProjectName, used by groupReports so equal names end up
     * adjacent.
     */
    class ReportNameComparator implements Comparator{
        public int compareProjectNames(ReportListBean lhs, ReportListBean rhs){
            return lhs.projectName.compareTo(rhs.projectName);
        }
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareProjectNames((ReportListBean)lhs,(ReportListBean)rhs);
        }
    }

    /**
     * 将近期检查显示切换操作提取成一个函数
     * 1、分组
     * 2、根据父项排序
     * 3、排序前子项每第一个就是父项，排序后根据父项列表的顺序重新为子项排序
     */
    private void rebuildAndRefresh() {
        // Final order is single reports first, then grouped parents, each block sorted by
        // projectName. Example: reports A, B1, B2, C give parentList [A, C, B1] with childLists
        // [[], [], [B1, B2]].
        groupReports(allReports);
        sortAndSplit();
        regroupChildren();
        Collections.sort(parentItems, new ByProjectName());
        Collections.sort(singleItems, new ByProjectName());
        // Rebuilding parentList moves rows away from their child lists, which is why
        // regroupChildren runs again afterwards.
        parentList.clear();
        parentList.addAll(singleItems);
        parentList.addAll(parentItems);
        regroupChildren();
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * 从网络端请求报告列表
     * @param isFirst	首次加载
     */
    private void requestReports(final boolean isFirst) {
        // Posts member_id and the is_near flag; the reply is handled in the callback below.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", ""+ UserInfo.memberId);
        params.put("is_near", "1");
        OkHttpClientManager.postAsyn(getActivity(),
                "http://api.example/InterReport/new_list",
                params,
                new OkHttpClientManager.ResultCallback() {
                    // Both refresh indicators are stopped before any check so neither keeps
                    // spinning after an error return.
                    public void handleResponse(String response) {
                        // 加载成功后完成本次刷新
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        if (StringUtils.isEmpty(response)) {
                            ErrorToast.showError(getActivity(), "-10000");
                            return;
                        }
                        JSONObject json = JsonUtil.parseJson(response);
                        // A missing result field falls back to the same code shown for an empty
                        // body; any result other than 10001 is shown as an error.
                        String result = JsonUtil.getString(json, "result",
                                "-10000");
                        if (!result.equals("10001")) {
                            ErrorToast.showError(getActivity(), result);
                            return;
                        }
                        JSONArray arrayReports = JsonUtil.getJSONArray(json, "list");
                        // A response with pageIndex 0 replaces everything, so all three lists are
                        // cleared before parsing.
                        if (pageIndex == 0) {
                            parentList.clear();
                            childLists.clear();
                            allReports.clear();
                        }// 列表无数据显示
                        // An empty or missing list still notifies the adapter so the cleared list
                        // is redrawn empty.
                        if (arrayReports == null || arrayReports.length() <= 0) {
                            reportAdapter.notifyDataSetChanged();
                            return;
                        }
                        // A JSONException stops parsing at the bad entry; reports parsed before it
                        // stay in allReports, but the display lists are not rebuilt.
                        try {
                            parseReports(arrayReports);
                        } catch (JSONException je) {
                            LogUtils.logError("hh", "ReportStoreFragment---JSONException = "+je.getMessage());
                        }
                        reportAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        ErrorToast.showError(getActivity(), "-10000");
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The body arrives as Object and is cast to String for handleResponse.
                        handleResponse((String) response);
                    }
                }, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // headerView is inflated before initViews because initViews reads a button from it and
        // adds it to the list.
        View v = inflater.inflate(R.layout.fragment_report_recent, null);
        headerView = inflater.inflate(R.layout.view_header_report_recent, null);
        initViews(v);
        requestReports(true);
        return v;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // groupPosition indexes childLists directly, which depends on regroupChildren having kept
        // childLists aligned with parentList. The report id is passed as a string extra named
        // intent_data.
        ReportListBean report = (ReportListBean) childLists.get(groupPosition).get(childPosition);
        Intent intent = new Intent();
        intent.setClass(getActivity(), LookReportActivity.class);
        intent.putExtra("intent_data", report.rId + "");
        startActivity(intent);

        return true;
    }

    @Override
    public void onClick(View v) {
        // Shared by both switch buttons; each click flips the mode and rebuilds the shown lists
        // from allReports without a new request.
        nearOnly = !nearOnly;
        switchButton.setSelected(nearOnly);
        headerSwitchButton.setSelected(nearOnly);
        parentList.clear();
        childLists.clear();
        parentItems.clear();
        singleItems.clear();
        // Parent marks from an earlier grouping are reset to 0 so groupReports and sortAndSplit
        // see only marks made in this pass.
        for (int i = 0; i < allReports.size(); i++) {
            ReportListBean reportListBean = allReports.get(i);
            reportListBean.isParent = 0;
            allReports.set(i, reportListBean);
        }
        if (nearOnly) {
            rebuildAndRefresh();
        }else {
            Collections.sort(allReports, new ByCreateTimeDesc());
            parentList.addAll(allReports);
            reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Single rows open the report and return true, so the list does not expand them; marked
        // parent rows return false and expand or collapse as usual.
        ReportListBean reportListBean = (ReportListBean) parentList.get(groupPosition);
        if (reportListBean.isParent != 1) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LookReportActivity.class);
            intent.putExtra("intent_data", reportListBean.rId + "");
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // The open state is kept on the row's bean as 0 here and 1 in onGroupExpand, then the list
        // is redrawn.
        ReportListBean parent = (ReportListBean) parentList.get(groupPosition);
        parent.isOpen = 0;
        parentList.set(groupPosition, parent);
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Positions outside parentList are ignored.
        if (groupPosition >= parentList.size()) {
            return;
        }
        ReportListBean parent = (ReportListBean) parentList.get(groupPosition);
        parent.isOpen = 1;
        parentList.set(groupPosition, parent);
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<RefreshableViewFactory.ExpandableRefreshableView> refreshView) {
        // Resetting pageIndex to 0 makes the response handler clear all lists before parsing.
        pageIndex = 0;
        refreshListView.setLastUpdatedLabel(DateUtils.formatTime(System
                .currentTimeMillis()));
        requestReports(false);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<RefreshableViewFactory.ExpandableRefreshableView> refreshView) {
        // With pageIndex above 0, existing reports are kept and the new ones are appended to
        // allReports.
        pageIndex++;
        requestReports(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 记录第一个元素是否可见
        if (firstVisibleItem == 0) {
            // firstVisibleItem == 0 means the list is scrolled to its first row; onTouch reads
            // this flag.
            listAtTop = true;
        } else {
            listAtTop = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 刚按下时记下当前的时间和触屏的Y
                touchDownTime = System.currentTimeMillis();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventY = event.getY();
                // Away from the top, moving the finger upward (Y smaller than at touch-down) hides
                // the header; at the top it is hidden on any move.
                if (!listAtTop) {
                    // 第一个元素不可见时，上划就隐藏菜单
                    if (eventY - touchDownY < 0) {
                        headerLayout.setVisibility(View.GONE);
                    }
                } else {
                    // 第一个元素可见时隐藏菜单
                    headerLayout.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!listAtTop) {
                    // 如果手刚按住屏幕到松开的时候小于半秒并且Y运动超过10个像素，那么就显示菜单
                    long curTime = System.currentTimeMillis();
                    float curY = event.getY();
                    // A quick downward flick shows the header. Example: down at y = 200, up at y =
                    // 215 after 300 ms gives 15 > 10 and 300 < 500, so it shows; the same move
                    // taking 600 ms does not.
                    if (curTime - touchDownTime < 500 && curY - touchDownY > 10) {
                        headerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    headerLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event to the list, so scrolling and clicks still work; this
        // handler only shows or hides headerLayout.
        return false;
    }
}
