/*
 * Shows a paged, pull-to-refresh list of patient names, each with a count, loaded from the
 * patient_list endpoint twenty rows per page. onCreateView binds the list and adapter to the
 * shared patientList and starts the first load. onRefresh moves the page field and calls
 * loadPatients, whose callback replaces or extends the rows and rolls the page back when a
 * load-more fails. Tapping a row opens ReportSearchActivity for that patient with type 1.
 */
package com.ixtanex.openfire.reports;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.bean.HistoryNameBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PatientHistoryFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private View rootView;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    /**
     * Backing list handed to patientAdapter, so rows are changed here and then announced with
     * notifyDataSetChanged.
     */
    private ArrayList<HistoryNameBean.ListEntity> patientList;
    private CommonAdapter<HistoryNameBean.ListEntity> patientAdapter;
    /**
     * Next page to request, starting at 1. onRefresh increments it before a load-more, and a
     * failed load-more decrements it again, so it names the last page that loaded.
     */
    private int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.history_name_fragment, null);

        pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.lv_fragment_history_name);
        listView = pullToRefreshList.getRefreshableView();
        // BOTH lets a pull from the top reload page one and a pull from the bottom fetch the next
        // page; onRefresh tells them apart by the current mode.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        patientList = new ArrayList<>();
        patientAdapter = new CommonAdapter<HistoryNameBean.ListEntity>(getActivity() , patientList ,R.layout.item_report_history) {
            @Override
            public void convert(ViewHolder holder, HistoryNameBean.ListEntity listEntity) {
                holder.setText2(R.id.tv_histroy_name , listEntity.getPatient_name());
                holder.setText2(R.id.tv_histroy_num, listEntity.getCount());

            }
        };
        listView.setAdapter(patientAdapter);

        // The first load runs as a refresh, so page 1 replaces whatever the list holds.
        loadPatients(true);

        return rootView;
    }
    /**
     * isRefresh decides two things: whether the list is emptied before new rows arrive, and
     * whether a failure should undo the page increment made by onRefresh.
     */
    private void loadPatients(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put(Interface.SIZE, "20");
        OkHttpClientManager.postAsyn(getActivity(), "http://api.example/InterReport/patient_list", params, new OkHttpClientManager.ResultCallback<HistoryNameBean>() {
            @Override
            public void onResponse(HistoryNameBean historyNameBean) {
                // Ends the pull indicator before anything else, on every response, so the list
                // never stays in its refreshing state.
                pullToRefreshList.onRefreshComplete();
                if (isRefresh) {
                    // The clear runs before the result code is checked, so a refresh answered with
                    // any code empties the list.
                    patientList.clear();
                }
                // Only a result of 10001 adds rows; any other code shows the message returned with
                // it.
                if (historyNameBean.getResult() == 10001) {

                    patientList.addAll(historyNameBean.getList());
                    patientAdapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        // Undoes the increment from onRefresh: if page 3 was requested and
                        // refused, page returns to 2 and the next pull-up asks for 3 again.
                        page--;
                    }
                    ToastUtil.showToast(historyNameBean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                pullToRefreshList.onRefreshComplete();
                // A network failure leaves the rows untouched; only a load-more rolls the page
                // back.
                if (!isRefresh) {
                    page--;
                }
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
            }
        }, true);
    }

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewe) {
        // Pulling from the top resets to page 1 and stamps the current time as the last-updated
        // label; pulling from the bottom advances one page.
        if (pullToRefreshList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            page = 1;
            pullToRefreshList.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
            loadPatients(true);
        } else if (pullToRefreshList.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            page++;
            loadPatients(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity() , ReportSearchActivity.class);
        // The position is reduced by one because the code expects one row above the first entry; a
        // tap at position 1 reads index 0. The patient name serves as both the screen title and
        // the search value.
        intent.putExtra("title" , patientList.get(position -1).getPatient_name());
        intent.putExtra("type", 1);
        intent.putExtra(Constant.PATIENT_NAME , patientList.get(position -1).getPatient_name());
        startActivity(intent);
    }
}
