/*
 * Shows a paged, searchable list of the member's report records fetched from a remote endpoint,
 * with pull-down to reload and pull-up to load the next page. Three search boxes sit in the
 * fragment body, in a list header row and in the no-data layout, and they are kept holding the
 * same keyword; any search button commits that keyword, resets pageIndex to 0 and calls
 * loadReports. loadReports posts pageIndex and keyword and tags the call with requestSeq so that
 * only the latest reply is used, then clears or appends to reportList and refreshes the adapter.
 * Touch and scroll callbacks decide when the floating search bar in headerLayout appears, and item
 * taps open the chosen record.
 */
package com.ixtanex.openfire.report;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.ReportRecentAdapter;
import com.ixtanex.openfire.bean.ReportListBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史挂号列表
 */
public class ReportHistoryFragment extends Fragment implements TextWatcher,
        View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Backing list shared with the adapter; a reply for page 0 replaces its contents and replies
     * for later pages append to it.
     */
    private ArrayList<ReportListBean> reportList = null;
    private ReportRecentAdapter adapter = null; //挂号列表适配器
    private View headerView; //列表顶部视图
    private ListView listView; //挂号列表控件
    private PullToRefreshListView pullListView; //下拉刷新控件
    private LinearLayout noDataLayout;   //无数据时显示文字和图例的布局
    private LinearLayout goLayout; //联系小秘书的布局
    private RelativeLayout headerLayout; //搜索框和标题布局
    private EditText searchEdit; //搜索框
    private EditText headerSearchEdit; //顶部搜索框
    private EditText noDataSearchEdit; //无数据下的搜索框
    private Button searchButton; //搜索按钮
    private Button headerSearchButton; //顶部搜索按钮
    private Button noDataSearchButton; //无数据下的搜索按钮
    /**
     * Last committed search term; only a search button sets it, and pull refreshes reuse it rather
     * than whatever text is currently typed.
     */
    private String keyword;
    /**
     * Zero-based page sent to the server; pull-up increments it before loading, and onError rolls
     * it back.
     */
    private int pageIndex = 0;
    /**
     * Incremented by every loadReports call; a reply whose captured seq differs from it belongs to
     * a superseded request and is dropped.
     */
    private int requestSeq = 0; //最近一次请求的序号

    private void showList(){
        noDataLayout.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
    }

    private void showNoData(){
        // With no keyword the no-data layout is not shown, so an empty unfiltered result leaves
        // the empty list on screen instead of the search prompt.
        if(StringUtils.isEmpty(keyword)){
            return;
        }
        noDataLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        pullListView.setVisibility(View.GONE);
    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {
        reportList = new ArrayList<ReportListBean>();
        searchButton = (Button)view.findViewById(R.id.btn_report_history_search);
        // These header widgets come from headerView, which onCreateView inflates before calling
        // this method; without that, headerView would be null here.
        headerSearchButton = (Button)headerView.findViewById(R.id.btn_report_header_history_search);
        noDataSearchButton = (Button)view.findViewById(R.id.btn_report_nodata_history_search);
        headerLayout = (RelativeLayout)view.findViewById(R.id.layout_report_history_header);
        noDataLayout = (LinearLayout)view.findViewById(R.id.layout_history_no_data);
        goLayout = (LinearLayout)view.findViewById(R.id.layout_history_gos);
        searchEdit = (EditText)view.findViewById(R.id.et_report_history);
        headerSearchEdit = (EditText)headerView.findViewById(R.id.et_report_header_history);
        noDataSearchEdit = (EditText)view.findViewById(R.id.et_report_nodata_history);
        pullListView = (PullToRefreshListView)view.findViewById(R.id.lv_report_history);
        listView = pullListView.getRefreshableView();
        adapter = new ReportRecentAdapter(reportList, this.getActivity());
        // The header is added before setAdapter, which older ListView versions require; it also
        // shifts item positions by one, which onItemClick corrects.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        pullListView.setPullLoadEnabled(true);
        pullListView.setPullRefreshEnabled(true);
        pullListView.setOnRefreshListener(this);
        // The floating search bar starts hidden; onTouch reveals it on a quick downward swipe.
        headerLayout.setVisibility(View.GONE);
        goLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(this);
        listView.setOnScrollListener(this);
        headerSearchEdit.addTextChangedListener(this);
        noDataSearchEdit.addTextChangedListener(this);
        searchEdit.addTextChangedListener(this);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = searchEdit.getText().toString();
                headerSearchEdit.setText(keyword);
                noDataSearchEdit.setText(keyword);
                // Resetting to the first page makes the result replace the list instead of
                // appending to it.
                pageIndex = 0;
                loadReports(StringUtils.isEmpty(keyword)?"":keyword, true);
            }
        });

        headerSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = headerSearchEdit.getText().toString();
                noDataSearchEdit.setText(keyword);
                searchEdit.setText(keyword);
                pageIndex = 0;
                loadReports(StringUtils.isEmpty(keyword)?"":keyword, true);
            }
        });

        noDataSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = noDataSearchEdit.getText().toString();
                headerSearchEdit.setText(keyword);
                searchEdit.setText(keyword);
                pageIndex = 0;
                loadReports(StringUtils.isEmpty(keyword) ? "" : keyword, true);
            }
        });
    }

    private void loadReports(String key, final boolean isShowDialog) {
        // page and seq are captured at send time because pageIndex and requestSeq may change
        // before the asynchronous reply arrives.
        final int page = pageIndex;
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", UserInfo.memberId + "");
        params.put("page", pageIndex + "");
        // Fixed page size of 20 records per request.
        params.put("page_num", "20");
        params.put("key",key);
        OkHttpClientManager.postAsyn(getContext(),
                "http://api.example/InterReport/new_list",
                params,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Replies to a superseded request are ignored, so a slow earlier search
                        // cannot overwrite the results of a newer one.
                        if (seq != requestSeq) return;
                        // Both refresh indicators stop on every response to the latest request,
                        // before the result is checked, so neither keeps spinning after an error.
                        pullListView.onPullDownRefreshComplete();
                        pullListView.onPullUpRefreshComplete();
                        // An empty body is reported with the same -10000 code that onError uses.
                        if (StringUtils.isEmpty(response)) {
                            ErrorToast.showError(ReportHistoryFragment.this.getActivity(), "-10000");
                            return;
                        }
                        JSONObject json = JsonUtil.parseJson(response);
                        String result = JsonUtil.getString(json, "result", "-10000");
                        // Only result 10001 counts as success; any other code, including the
                        // -10000 default when result is absent, goes to ErrorToast.
                        if (result.equals("10001")) {
                            JSONArray array = JsonUtil.getJSONArray(json, "list");
                            if (page == 0) reportList.clear();
                            // Runs for a non-empty page or for any page after the first; the else
                            // branch covers an empty first page. Example: page 2 returning no
                            // items appends nothing and keeps showing the list built from pages 0
                            // and 1.
                            if ((array != null && array.length() > 0) || page != 0) {
                                // array may be null on later pages, so the length falls back to 0
                                // and the loop is skipped.
                                int len = array == null ? 0 : array.length();
                                JSONObject obj = null;
                                // A malformed entry ends parsing at that entry, and the items
                                // parsed before it stay in the list.
                                try {
                                    for (int i = 0; i < len; i++) {
                                        obj = array.getJSONObject(i);
                                        ReportListBean bean = JsonBeanParser.parseReportList(obj);
                                        reportList.add(bean);
                                    }
                                } catch (JSONException e) {
                                    LogUtils.logError("hh", "ReportOfficeFragment2---JSONException = " + e.getMessage());
                                }
                                if (reportList.size() > 0) {
                                    showList();
                                } else {
                                    showNoData();
                                }
                                adapter.updateList(reportList);
                            } else {
                                // The first page came back empty; the list was already cleared
                                // above, so the adapter gets the empty list before the no-data
                                // view is tried.
                                adapter.updateList(reportList);
                                showNoData();
                            }
                        } else {
                            ErrorToast.showError(ReportHistoryFragment.this.getActivity(), result);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (seq != requestSeq) return;
                        pullListView.onPullDownRefreshComplete();
                        pullListView.onPullUpRefreshComplete();
                        // Undoes the increment made by onPullUpToRefresh so the next pull-up
                        // retries the failed page. Example: pages 0 and 1 loaded, pull-up sets
                        // pageIndex to 2, an error sets it back to 1, and the next pull-up asks
                        // for 2 again.
                        if (page > 0) pageIndex = page - 1;
                        ErrorToast.showError(ReportHistoryFragment.this.getActivity(), "-10000");

                    }

                }, isShowDialog);
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // headerView is inflated here, before initViews, because initViews reads widgets from it.
        View view = inflater.inflate(R.layout.fragment_report_history, null);
        headerView = inflater.inflate(R.layout.view_header_report_history, null);
        keyword = "";
        initViews(view);
        // The first load runs with an empty keyword and passes true for the dialog flag.
        loadReports(keyword, true);
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 点击处理
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.layout_history_gos: //跳转到联系小秘书界面
                // Opens a chat with a UserChatBean whose fields are set here to fixed values
                // rather than looked up.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                UserChatBean bean = new UserChatBean();
                bean.head="";
                bean.id=100;
                bean.nickName="小秘书";
                bean.realName="小秘书";
                bean.phone=String.valueOf(100);
                intent.putExtra("intent_chat_user", bean);
                startActivity(intent);
                break;
        }
    }

    /**
     * 列表项点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the header row are ignored.
        if (position < listView.getHeaderViewsCount()) return;
        // Subtracts the one header added in initViews, so position 1 maps to reportList index 0.
        ReportListBean bean = reportList.get(position - 1);
        Intent intent = new Intent();
        intent.setClass(getActivity(), LookReportActivity.class);
        // The record id is passed as a string under the intent_data key.
        intent.putExtra("intent_data", String.valueOf(bean.rId));
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads from page 0 so that the reply replaces the list.
        pageIndex = 0;
        pullListView.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
        loadReports(keyword, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incrementing first makes the request ask for the next page; onError undoes this if the
        // request fails.
        ++pageIndex;
        loadReports(keyword, false);
    }

    /**
     * True during touch scrolling or a fling, false once the list is idle.
     */
    boolean isScrolling = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: //空闲状态
                isScrolling = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //触摸滚动状态
                isScrolling = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: //滚动状态
                isScrolling = true;
                break;
        }
    }

    boolean atListTop; //当前列表是否位于顶部

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the header row, so this is true while the header is the first visible row.
        atListTop = firstVisibleItem == 0;
    }

    float downY;
    long downTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start time and y position of the gesture, which ACTION_UP and ACTION_MOVE
                // compare against.
                downTime = System.currentTimeMillis();
                downY = event.getY();
                // Each touch resets all three boxes to the committed keyword, discarding text that
                // was typed but not searched.
                headerSearchEdit.setText(keyword);
                noDataSearchEdit.setText(keyword);
                searchEdit.setText(keyword);
                break;
            case MotionEvent.ACTION_UP:
                if (!atListTop) {
                    // 快速下滑时显示顶部搜索栏
                    long upTime = System.currentTimeMillis();
                    float upY = event.getY();
                    // A quick downward swipe means under 500 ms and more than 10 pixels down.
                    // Example: down at y 200 and up at y 260 after 300 ms gives 60 > 10, so the
                    // bar is shown.
                    if (upTime - downTime < 500 && upY - downY > 10) {
                        headerLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // At the top of the list the floating bar is hidden, since the header row with its
                // own search box is then in view.
                headerLayout.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // Moving up while away from the top hides the bar.
                if (!atListTop && moveY - downY < 0) {
                    headerLayout.setVisibility(View.GONE);
                }
                if (!atListTop) break;
                headerLayout.setVisibility(View.GONE);
                break;
        }
        // Returning false leaves the event to the ListView, so scrolling and item clicks still
        // work.
        return false;
    }
}
