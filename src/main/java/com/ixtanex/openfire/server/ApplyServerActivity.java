/*
 * Lists the member's service applications in three tabs, each backed by its own list. loadData
 * posts member_id to the service endpoint. handleResponse clears and refills untreatedList from
 * the "untreated" array and workedList from the "worked" array, and also copies into ingList each
 * worked entry that isPending accepts. currentTab picks which list the shared ApplyAdapter shows,
 * and onItemClick indexes that same list, so showListForTab and onItemClick must keep the same
 * tab-to-list mapping. Reloads come from onStart, pull-down, a "sign_load" broadcast and an OK
 * result from ApplyMoreActivity.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.ApplyAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.ApplyBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ApplicationUtil;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshBase;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyServerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    LinearLayout selectLayout;
    private LinearLayout paySettingLayout;
    private TextView waitButton;//待处理
    private TextView ingButton;//服务中
    private TextView dealButton;//已服务
    private TextView waitCount;//待处理
    private TextView ingCount;//服务中

    private View loadingView;
    private View emptyView;
    /**
     * Request code for ApplyMoreActivity; onActivityResult reloads only when this code comes back
     * together with RESULT_OK.
     */
    int applyRequestCode = 10001;
    private ArrayList<ApplyBean> workedList;//已处理
    private ArrayList<ApplyBean> allList;
    private ArrayList<ApplyBean> untreatedList;
    private ArrayList<ApplyBean> ingList;//服务中
    private ApplyAdapter adapter;
    private PullToRefreshListView pullListView;
    private ListView listView;
    /**
     * Selected tab, 0, 1 or 2. onClick, updateTabs, showListForTab and onItemClick all read it,
     * and it is kept across reloads so that a refresh redraws the same tab.
     */
    private int currentTab = 0;

    /**
     * Starts false, so the first loadData shows the loading view. Every other reload path sets it
     * true first, so later reloads keep the current list on screen.
     */
    private boolean signLoaded;

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts are handled only while the
     * activity is started.
     */
    private BroadcastReceiver signReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Broadcasts without extras are dropped before intent_sign is read, and only the value
            // "sign_load" triggers a reload.
            if (b == null)
                return;
            String sign = intent.getStringExtra("intent_sign");
            if ("sign_load".equals(sign)) {
                ApplicationUtil.saveToApplication(ApplyServerActivity.this, "http://server.example/Interface/doctor_services");
                signLoaded = true;
                loadData();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // A click on any other view leaves currentTab unchanged but still redraws the tabs and the
        // list.
        switch (view.getId()) {
            case R.id.btn_fragment_apply_wait:
                currentTab = 0;
                break;
            case R.id.btn_fragment_apply_ing:
                currentTab = 1;
                break;
            case R.id.btn_fragment_apply_deal:
                currentTab = 2;
                break;
        }
        updateTabs(currentTab);
        showListForTab(currentTab);
    }

    /**
     * Marks exactly one button as selected when position is 0, 1 or 2.
     */
    private void updateTabs(int position) {
        waitButton.setSelected(position == 0);
        ingButton.setSelected(position == 1);
        dealButton.setSelected(position == 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(ApplyServerActivity.this, ApplyMoreActivity.class);
        switch (currentTab) {
            case 0:
                intent.putExtra("intent_data", untreatedList.get(position));
                break;
            case 1://进行中
                intent.putExtra("intent_data", ingList.get(position));
                break;
            case 2:
                intent.putExtra("intent_data", workedList.get(position));
                break;
        }
        intent.putExtra("intent_sign", "sign_load");
        startActivityForResult(intent, applyRequestCode);
    }

    /**
     * Hands the list to the adapter, then shows the list view, or the empty view when the list has
     * zero items.
     */
    private void showList(ArrayList<ApplyBean> list) {
        adapter.updateList(list);
        if (list.size() > 0)
            showContent();
        else
            showEmpty();
    }

    /**
     * Any tab value other than 1 or 2 falls back to untreatedList, the same list as tab 0.
     */
    private void showListForTab(int tab) {
        ArrayList<ApplyBean> list;
        switch (tab) {
            case 1:
                list = ingList;
                break;
            case 2:
                list = workedList;
                break;
            default:
                list = untreatedList;
                break;
        }

        showList(list);
    }

    /**
     * True only when isVerify is 1 and isOver is 0. For example, isVerify 1 with isOver 1 is not
     * copied into ingList.
     */
    private boolean isPending(ApplyBean bean) {
        return bean.isVerify == 1 && bean.isOver == 0;
    }

    @Override
    public void initView() {
        // The three tab lists must exist before the adapter is built and before any response
        // handler clears them.
        allList = new ArrayList<ApplyBean>();
        untreatedList = new ArrayList<ApplyBean>();
        workedList = new ArrayList<ApplyBean>();
        ingList = new ArrayList<ApplyBean>();
        paySettingLayout = (LinearLayout) findViewById(R.id.layout_apply_pay_setting);
        waitCount = (TextView) findViewById(R.id.tv_apply_count_wait);
        ingCount = (TextView) findViewById(R.id.tv_apply_count_service_ing);
        loadingView = findViewById(R.id.loading_fragment_apply);
        emptyView = findViewById(R.id.norecord_fragment_apply);
        selectLayout = (LinearLayout) findViewById(R.id.layout_fradment_apply_select);
        waitButton = (TextView) findViewById(R.id.btn_fragment_apply_wait);
        ingButton = (TextView) findViewById(R.id.btn_fragment_apply_ing);
        dealButton = (TextView) findViewById(R.id.btn_fragment_apply_deal);
        pullListView = (PullToRefreshListView) findViewById(R.id.pulllistview_fragment_apply_show);
        listView = pullListView.getRefreshableView();
        // The adapter starts on untreatedList, which matches the default tab 0.
        adapter = new ApplyAdapter(untreatedList, this);
        listView.setAdapter(adapter);
        TextView my_money = (TextView) findViewById(R.id.my_money);
        // When UserInfo.hmoney is empty, the balance label keeps its layout text.
        if (!TextUtils.isEmpty(UserInfo.hmoney)) {
            my_money.setText(UserInfo.hmoney);
        }

        updateTabs(currentTab);
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored before requestCode is even checked.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == applyRequestCode) {
            ApplicationUtil.saveToApplication(this, "http://server.example/Interface/doctor_services");
            signLoaded = true;
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void back(View view) {
        this.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity is started, so returning to the screen always fetches again.
        loadData();
        IntentFilter intentFilter = new IntentFilter("com.ixtanex.openfire.openfire.br.message");
        registerReceiver(signReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this != null)
            unregisterReceiver(signReceiver);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sets signLoaded so a pull-down refresh keeps the list on screen instead of switching to
        // the loading view.
        ApplicationUtil.saveToApplication(this, "http://server.example/Interface/doctor_services");
        signLoaded = true;
        loadData();
    }

    /**
     * Left empty; bindListeners turns pull-up loading off.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    private void loadData() {
        // showContent runs first to clear any earlier empty view. showLoading then hides the list,
        // but only while signLoaded is false.
        showContent();
        if (!signLoaded)
            showLoading();
        LogUtils.logDebug("服务申请链接：http://server.example/Interface/doctor_services");
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("member_id", UserInfo.memberId + "");
        OkHttpClientManager.postAsyn(ApplyServerActivity.this, "http://server.example/Interface/doctor_services", mHashMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network failure the pull header is closed and the lists from the last good
                // load are redrawn, then the toast is shown.
                pullListView.onPullDownRefreshComplete();
                showListForTab(currentTab);
                showToast(getString(R.string.fail_network));
            }

            @Override
            public void onResponse(String response) {
                // The last-updated label is stamped only when a response arrives, not on errors.
                pullListView.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
                pullListView.onPullDownRefreshComplete();
                handleResponse(response);
            }

        }, false);

    }

    /**
     * 解析返回
     */
    private void handleResponse(String response) {
        try {
            LogUtils.logDebug("服务申请列表返回结果：" + response);
            JSONObject obj = JsonUtil.parseJson(response);
            String result = JsonUtil.getString(obj, "result");

            // Any result other than "10001" leaves all three lists as they were and just redraws
            // them.
            if (!result.equals("10001")) {
                ErrorToast.showError(this, result);
                showListForTab(currentTab);
                return;
            }

            // untreatedArray reads the "worked" key and fills workedList; pendingArray reads the
            // "untreated" key and fills untreatedList.
            JSONArray untreatedArray = JsonUtil.getJSONArray(obj, "worked");
            JSONArray pendingArray = JsonUtil.getJSONArray(obj, "untreated");
            // The lists are cleared only after the result check passes, so each good response
            // replaces their contents rather than appending to them.
            workedList.clear();
            untreatedList.clear();
            ingList.clear();


            // Example: three worked entries, two of them with isVerify 1 and isOver 0, give
            // workedList 3 items and ingList 2. ingList holds the same bean objects as workedList.
            for (int i = 0; i < untreatedArray.length(); i++) {
                ApplyBean bean = JsonBeanParser.parseApply(untreatedArray.getJSONObject(i));
                workedList.add(bean);
                if (isPending(bean))
                    ingList.add(bean);
            }

            for (int i = 0; i < pendingArray.length(); i++) {
                ApplyBean bean = JsonBeanParser.parseApply(pendingArray.getJSONObject(i));
                untreatedList.add(bean);
            }
            showListForTab(currentTab);
            updateCounts();
        } catch (JSONException e) {
            showListForTab(currentTab);
            updateCounts();
            showToast(getString(R.string.system_error));
        }
    }

    /**
     * Only the waiting and in-service counters are set; workedList has no counter.
     */
    private void updateCounts() {
        if (this == null)
            return;
        if (ingList != null)
            ingCount.setText("" + ingList.size());
        if (untreatedList != null)
            waitCount.setText("" + untreatedList.size());
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);

        // Only pull-down refresh is enabled, and it reaches onPullDownToRefresh.
        pullListView.setPullLoadEnabled(false);
        pullListView.setPullRefreshEnabled(true);
        pullListView.setOnRefreshListener(this);

        waitButton.setOnClickListener(this);
        ingButton.setOnClickListener(this);
        dealButton.setOnClickListener(this);
        // Opens HMoneyFragment with an explicit activity intent.
        paySettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ApplyServerActivity.this, HMoneyFragment.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Hides both the list and the empty view so that only the loading view is visible.
     */
    private void showLoading() {
        pullListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Does not change pullListView's visibility; it only swaps the loading view for the empty
     * view.
     */
    private void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        pullListView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }
}
