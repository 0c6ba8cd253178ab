/*
 * Shows the member's stored reports in a pull-to-refresh list loaded 20 at a time. Pulling down
 * resets page to 0 and replaces the list; pulling up increments page and appends the next batch.
 * When page is above 0, a failed request, a rejected or empty body, or an empty list steps page
 * back by one, so the next pull-up asks for the same page again. Tapping a row opens
 * LookReportActivity with that report's id.
 */
package com.ixtanex.openfire.report;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.ReportRecentAdapter;
import com.ixtanex.openfire.bean.ReportListBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportStoreFragment extends Fragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    /** 显示过的数据总和*/
    private ArrayList<ReportListBean> reports;
    /** 显示报告的Adapter*/
    private ReportRecentAdapter adapter;
    /** 已刷新请求过的页数*/
    private int page = 0;

    /**
     * The adapter is built over reports, the list the response handler fills before calling
     * updateList.
     */
    private void initViews(View v) {
        refreshListView = (PullToRefreshListView) v.findViewById(R.id.lv_report_store);
        listView = refreshListView.getRefreshableView();
        reports = new ArrayList<ReportListBean>();
        // When getActivity() is null, no adapter or listeners are set up. requestReports returns early on
        // the same check.
        if (getActivity() == null) {
            return;
        }
        adapter = new ReportRecentAdapter(reports, getActivity());
        listView.setAdapter(adapter);
        refreshListView.setPullRefreshEnabled(true);
        // Both directions are enabled: pulling down reloads page 0, pulling up fetches the next
        // page.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 从网络端请求报告列表
     * @param isFirst	首次加载
     */
    private void requestReports(final boolean isFirst) {
        if (getActivity() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", ""+ UserInfo.memberId);
        params.put("page", "" + page);
        // Sends the member id, the current page and a fixed page size of 20.
        params.put("page_num", 20+"");
        OkHttpClientManager.postAsyn(getActivity(),
                "http://api.example/Interface/rep_clt_list",
                params,
                new OkHttpClientManager.ResultCallback() {

                    // A failed request undoes the page step made by onPullUpToRefresh, never going
                    // below 0.
                    @Override
                    public void onError(Request request, Exception e) {
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        if (page > 0) {
                            page--;
                        }
                        ErrorToast.showError(getActivity(), "-10000");
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String response) {
                        // Both indicators are stopped first so neither keeps spinning after an
                        // early return.
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        if (StringUtils.isEmpty(response)) {
                            if (page > 0) {
                                page--;
                            }
                            ErrorToast.showError(getActivity(), "-10000");
                            return;
                        }
                        JSONObject json = JsonUtil.parseJson(response);
                        String result = JsonUtil.getString(json, "result",
                                "-10000");
                        if (!result.equals("10001")) {
                            if (page > 0) {
                                page--;
                            }
                            ErrorToast.showError(getActivity(), result);
                            return;
                        }
                        JSONArray arrayReports = JsonUtil.getJSONArray(json, "list");
                        // Page 0 clears stored reports so a pull-down replaces the list instead of
                        // appending.
                        if (page == 0) {
                            reports.clear();
                        }
                        // An empty first page shows an empty list and stops here.
                        if ((arrayReports == null || arrayReports.length() <= 0) && page == 0) {
                            adapter.updateList(reports);
                            return;
                        }
                        // An empty later page undoes the page step: page 3 with no reports becomes
                        // 2, and the next pull-up asks for 3 again. Processing continues with
                        // nothing to add.
                        if ((arrayReports == null || arrayReports.length() <= 0) && page > 0) {
                            page--;
                        }
                        try {
                            // The null check in the loop condition lets a missing list fall
                            // through to updateList without parsing.
                            for (int i = 0; arrayReports != null && i < arrayReports.length(); i++) {
                                ReportListBean reportBean = JsonBeanParser
                                        .parseReportList(arrayReports.getJSONObject(i));
                                reports.add(reportBean);
                            }
                        } catch (JSONException je) {
                            // A bad entry stops parsing; reports added before it are kept and
                            // still shown.
                            LogUtils.logError("hh", "ReportStoreFragment---JSONException = "+je.getMessage());
                        }
                        adapter.updateList(reports);
                    }
                }, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_store, null);
        initViews(v);
        requestReports(true);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // pos is used directly as the index into reports.
        ReportListBean reportListBean = reports.get(pos);
        Intent intent = new Intent();
        intent.setClass(getActivity(), LookReportActivity.class);
        intent.putExtra("intent_data", reportListBean.rId + "");
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Resetting to 0 makes the response handler clear the stored reports.
        page = 0;
        refreshListView.setLastUpdatedLabel(DateUtils.formatTime(System
                .currentTimeMillis()));
        requestReports(false);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request; the callback decrements it again if the page cannot be
        // loaded or comes back empty.
        page++;
        requestReports(false);
    }
}
