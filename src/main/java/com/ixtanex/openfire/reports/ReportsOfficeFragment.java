/*
 * Shows a paged, pull-to-refresh list of departments under a header that holds a search box and
 * two share switches, with a second search box and a chat shortcut elsewhere in the layout.
 * onCreateView inflates the header first, wires everything in initViews, then requests page one of
 * departments and the stored share settings. Each switch click flips its int flag and posts both
 * flags. savedAllowShare and savedReadShare keep the last values the server confirmed, and
 * restoreShareSettings rolls the flags and switches back to them when a save fails. Search buttons
 * and row clicks hand off to ReportSearchActivity instead of filtering this list.
 */
package com.ixtanex.openfire.reports;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.bean.DepartementBean;
import com.ixtanex.openfire.bean.ReportSettingBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportsOfficeFragment extends Fragment
      implements TextWatcher, View.OnClickListener,
      View.OnTouchListener, AbsListView.OnScrollListener,
      AdapterView.OnItemClickListener,
      PullToRefreshBase.OnRefreshListener<ListView> {

    //普通无搜索结果布局
    private EditText emptySearchEdit;
    private Button emptySearchButton;
    //header
    private View headerView;
    private EditText headerSearchEdit;
    private Button headerSearchButton;
    //自动报告设置
    private SwitchButton allowShareSwitch, readShareSwitch;
    //最终结果布局
    private PullToRefreshListView refreshListView;
    private ListView officeListView;
    /**
     * Backing list for officeAdapter, only assigned in initViews together with a new adapter;
     * loads clear and append to this same instance so the adapter keeps seeing the data.
     */
    private ArrayList<DepartementBean.ListEntity> departments;
    private com.ixtanex.openfire.adapter.CommonAdapter<DepartementBean.ListEntity> officeAdapter;
    /**
     * Last keyword submitted from either search button; every ACTION_DOWN on the list writes it
     * back into both search fields.
     */
    private String searchKeyword;
    /**
     * 1-based page sent to department_list: pull-from-start resets it to 1, pull-from-end
     * increments it before loading, and a failed append decrements it again.
     */
    private int pageIndex = 1;
    private LinearLayout gosLayout;
    boolean hasScrolled = false;

    /**
     * Flags hold 0 or 1: loadShareSettings maps "0" to 0 and anything else to 1, and the click
     * handlers only flip between the two.
     */
    private int allowShare = 0;//是否开启自动分享
    private int readShare = 0;//是否自动阅读同事之间的分享
    private int savedAllowShare = 0, savedReadShare = 0;//服务器已确认的设置

    /**
     * Rolls back an unconfirmed toggle after a failed save, so flags and switch states match what
     * the server last confirmed (both 0 until loadShareSettings succeeds).
     */
    private void restoreShareSettings() {
        allowShare = savedAllowShare;
        readShare = savedReadShare;
        allowShareSwitch.setChecked(allowShare == 1);
        readShareSwitch.setChecked(readShare == 1);
    }

    /**
     * Fetches the stored settings with an empty parameter map; errors are ignored, leaving
     * switches and flags as they were. On result 10001 each field becomes 1 unless it is exactly
     * "0", so allow_share "2" turns the switch on.
     */
    private void loadShareSettings() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn(getContext(),
                "https://api.reports.example/InterReport/setting_list",
                params, new OkHttpClientManager.ResultCallback<ReportSettingBean>() {
                    @Override
                    public void onError(Request request, Exception e) {}
                    @Override
                    public void onResponse(ReportSettingBean bean) {
                        if (bean.getResult() == 10001) {
                            if (bean.getShare().getAllow_share().equals("0")) {
                                allowShareSwitch.setChecked(false);
                                allowShare = 0;
                            } else {
                                allowShareSwitch.setChecked(true);
                                allowShare = 1;
                            }
                            if (bean.getShare().getRead_share().equals("0")) {
                                readShareSwitch.setChecked(false);
                                readShare = 0;
                            } else {
                                readShareSwitch.setChecked(true);
                                readShare = 1;
                            }
                            // Recording the baseline here means a later failed save restores the
                            // server's values rather than the initial zeros.
                            savedAllowShare = allowShare;
                            savedReadShare = readShare;
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, false);
    }

    /**
     * Needs headerView already inflated, since the header search box and both switches are looked
     * up in it.
     */
    private void initViews(View v){
        departments = new ArrayList<>();
        //普通无搜索结果布局
        emptySearchEdit = (EditText) v.findViewById(R.id.et_report_nodata_office);
        emptySearchButton = (Button) v.findViewById(R.id.btn_report_nodata_office_search);
        //header
        headerSearchEdit = (EditText) headerView.findViewById(R.id.et_header_office);
        headerSearchButton = (Button) headerView.findViewById(R.id.btn_header_office_search);
        //切换开关
        allowShareSwitch = (SwitchButton) headerView.findViewById(R.id.btn_header_office_switch1);
        readShareSwitch = (SwitchButton) headerView.findViewById(R.id.btn_header_office_switch2);
        //客服痕迹
        gosLayout = (LinearLayout) v.findViewById(R.id.layout_office_gos);

        // The handler flips the int on its own and posts both flags together, so a click on one
        // switch also resends the other switch's current value.
        allowShareSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 0 becomes 0, so the flag toggles between 0 and 1.
                allowShare = allowShare == 0 ? 1 : 0;
                saveShareSettings();
            }
        });
        readShareSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readShare = readShare == 0 ? 1 : 0;
                saveShareSettings();
            }
        });

        refreshListView = (PullToRefreshListView) v.findViewById(R.id.lv_fragment_report_office);
        officeListView = refreshListView.getRefreshableView();
        // Each row shows the entry's doctor_name and mcount.
        officeAdapter = new com.ixtanex.openfire.adapter.CommonAdapter<DepartementBean.ListEntity>(getActivity(), departments, R.layout.item_report_depetement) {
            @Override
            public void convert(ViewHolder holder, DepartementBean.ListEntity entity) {
                holder.setText2(R.id.tv_depetement_name, entity.getDoctor_name());
                holder.setText2(R.id.tv_depetement_num, entity.getMcount());
            }
        };
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        officeListView.addHeaderView(headerView);
        officeListView.setAdapter(officeAdapter);
        // BOTH enables pull-down refresh and pull-up paging; onRefresh tells them apart by the
        // current mode.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);

        officeListView.setOnItemClickListener(this);
        officeListView.setOnTouchListener(this);
        officeListView.setOnScrollListener(this);

        headerSearchEdit.addTextChangedListener(this);
        emptySearchEdit.addTextChangedListener(this);

        headerSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = headerSearchEdit.getText().toString();
                // An empty header keyword shows a toast and opens nothing.
                if (TextUtils.isEmpty(searchKeyword)) {
                    ToastUtil.showToast(ResourceUtils.getString(R.string.no_input_data));
                    return;
                }
                openSearch(searchKeyword);
            }
        });

        emptySearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = emptySearchEdit.getText().toString();
                // The empty-state button copies its keyword into the header field so both boxes
                // show it, then opens the search even when the text is empty.
                headerSearchEdit.setText(searchKeyword);
                openSearch(searchKeyword);
            }
        });

        gosLayout.setOnClickListener(this);

    }

    /**
     * The same keyword goes in as both the title extra and the key value extra.
     */
    private void openSearch(String searchKeyword) {
        Intent intent = new Intent(getActivity(), ReportSearchActivity.class);
        intent.putExtra(Constant.TITLE_SEARCH, searchKeyword);
        intent.putExtra(Constant.KEY_VALUE, searchKeyword);
        startActivity(intent);
    }

    /**
     * refresh=true replaces the list with the returned page and false appends to it; the page size
     * is fixed at 20.
     */
    private void loadDepartments(final boolean refresh) {

        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageIndex+"");
        params.put(Interface.SIZE, "20");
        OkHttpClientManager.postAsyn(getContext(),
                "https://api.reports.example/InterReport/department_list",
                params,
                new OkHttpClientManager.ResultCallback<DepartementBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Ending the refresh first stops the pull indicator whatever the outcome.
                        refreshListView.onRefreshComplete();
                        if (!refresh) {
                            // Undoes the increment made in onRefresh so the failed page is asked
                            // for again: a failed load of page 3 leaves pageIndex at 2, and the
                            // next pull-up retries page 3.
                            pageIndex--;
                        }
                    }
                    @Override
                    public void onResponse(DepartementBean bean) {
                        refreshListView.onRefreshComplete();
                        // Clearing happens before the result check, so a refresh with a non-10001
                        // result leaves the list empty.
                        if (refresh){
                            departments.clear();
                        }
                        if (bean.getResult() == 10001) {
                            departments.addAll(bean.getList());
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                        //刷新数据
                        officeAdapter.notifyDataSetChanged();
                    }
                }, false);
    }

    /**
     * Sends the member id with both flags as "0" or "1". An empty response is ignored. A missing
     * result field falls back to "-10000" and, like any failure, sets both switches back.
     */
    public void saveShareSettings() {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", UserInfo.memberId+"");
        params.put("allow_share", allowShare+"");
        params.put("read_share", readShare+"");
        // Snapshot of the values this request sends; on success these, not the current fields,
        // become the baseline, so a toggle made while the request is in flight is not marked
        // confirmed.
        final int sentAllowShare = allowShare, sentReadShare = readShare;
        OkHttpClientManager.postAsyn(getContext(),
                "https://api.reports.example/InterReport/setting_share",
                params,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        restoreShareSettings();
                        ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
                    }
                    @Override
                    public void onResponse(String response) {

                        if (StringUtils.isEmpty(response)) {
                            return;
                        }
                        JSONObject jsonObject = JsonUtil.parseJson(response);
                        String mResult = JsonUtil.getString(jsonObject, "result", "-10000");
                        String mMsg = JsonUtil.getString(jsonObject, "msg", "-10000");
                        // 判断是否设置成功
                        if (mResult.equals("10001")) {
                            savedAllowShare = sentAllowShare;
                            savedReadShare = sentReadShare;
                            ToastUtil.showToast("设置成功");
                        } else {
                            restoreShareSettings();
                            ToastUtil.showToast(mMsg);
                        }
                    }
                }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts inflate with no parent; the header stays a separate view until initViews
        // attaches it to the list.
        View v = inflater.inflate(R.layout.fragment_report_office, null);
        headerView = inflater.inflate(R.layout.view_header_report_office, null);
        initViews(v);
        // Starts the stored keyword empty, so the first touch on the list clears both search
        // fields.
        searchKeyword = "";
        // The two requests are independent and their replies can arrive in either order.
        loadDepartments(true);
        loadShareSettings();
        return v;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets to page 1, stamps the last-updated label with the current time and
        // replaces the list.
        if (refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){//刷新
            pageIndex = 1;
            String label = DateUtils.formatTime(System.currentTimeMillis());
            refreshListView.setLastUpdatedLabel(label);
            loadDepartments(true);
        }else if(refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){//加载更多
            // Pull-up moves to the next page and appends; loadDepartments undoes this increment if
            // the request fails.
            pageIndex ++;
            loadDepartments(false);
        }
    }

    long lastTouchTime;
    float touchDownY;
    /**
     * True while the first visible adapter position is 0, which is a header row rather than a
     * department; set by onScroll and read by onTouch.
     */
    boolean atListTop;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void onClick(View v) {
        // Only the chat shortcut layout is registered with this listener.
        switch (v.getId()){
            case R.id.layout_office_gos:
                // Opens a chat with a fixed contact built here (id 100, phone "100", empty avatar)
                // passed as the "intent_chat_user" extra.
                Intent imIntent = new Intent(getActivity(), ChatActivity.class);
                UserChatBean user = new UserChatBean();
                user.head = "";
                user.id = 100;
                user.nickName = "小秘书";
                user.realName = "小秘书";
                user.phone = String.valueOf(100);
                imIntent.putExtra("intent_chat_user", user);
                startActivity(imIntent);
                break;
        }
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code treats the first two adapter positions as non-data rows, so position 2 maps to
        // departments[0]; taps on those rows or past the end do nothing.
        if (position - 2 < 0 || position - 2 >= departments.size()) {
            return;
        }
        DepartementBean.ListEntity departement = departments.get(position-2);
        Intent intent = new Intent(getActivity(), ReportSearchActivity.class);
        // Opens the search screen in type 3 with the department's doctor_name as title and its
        // doctor_id under Constant.DOCTOR_ID.
        intent.putExtra("title",departement.getDoctor_name());
        intent.putExtra(Constant.DOCTOR_ID,departement.getDoctor_id());
        intent.putExtra("type",3);
        startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        atListTop = firstVisibleItem == 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                touchDownY = event.getY();

                // Each touch start writes the last submitted keyword back into both boxes,
                // replacing any text typed but not submitted.
                headerSearchEdit.setText(searchKeyword);
                emptySearchEdit.setText(searchKeyword);
                break;
            case MotionEvent.ACTION_MOVE:
                float eventY = event.getY();
                if (!atListTop){
                    float diffY = eventY - touchDownY;
                    int direction = diffY < 0 ? -1 : (diffY == 0) ? 0 : 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!atListTop){
                    long curTime = System.currentTimeMillis();
                    event.getY();
                    long touchTime = curTime - lastTouchTime;
                    if (touchTime < 500L){
                        float downY = touchDownY;
                    }
                }
                break;
        }
        // Returning false leaves the event to the list, so scrolling and item clicks still work.
        return false;
    }

    boolean isScrolling = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isScrolling is true while the user drags or the list flings, and false once it is idle.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                isScrolling = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING:
                isScrolling = true;
                break;
        }
    }
}
