package com.ixtanex.openfire.reports;

import a.z;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.b.l;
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
import com.ixtanex.openfire.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PatientHistoryFragment extends l implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private View rootView;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private ArrayList<HistoryNameBean.ListEntity> patientList;
    private CommonAdapter<HistoryNameBean.ListEntity> patientAdapter;
    private int page = 1;
    @Nullable
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.history_name_fragment, null);

        pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.lv_fragment_history_name);
        listView = (ListView) pullToRefreshList.getRefreshableView();
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        patientList = new ArrayList<>();
        patientAdapter = new CommonAdapter<HistoryNameBean.ListEntity>(c() , patientList ,R.layout.item_report_history) {
            @Override
            public void convert(ViewHolder holder, HistoryNameBean.ListEntity listEntity) {
                holder.setText2(R.id.tv_histroy_name , listEntity.getPatient_name());
                holder.setText2(R.id.tv_histroy_num, listEntity.getCount());

            }
        };
        listView.setAdapter(patientAdapter);

        loadPatients(true);

        return rootView;
    }
    private void loadPatients(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put(Interface.SIZE, "20");
        OkHttpClientManager.postAsyn(c(), "http://api.example/InterReport/patient_list", params, new OkHttpClientManager.ResultCallback<HistoryNameBean>() {
            @Override
            public void onResponse(HistoryNameBean historyNameBean) {
                pullToRefreshList.l();
                if (isRefresh) {
                    patientList.clear();
                }
                if (historyNameBean.getResult() == 10001) {

                    patientList.addAll(historyNameBean.getList());
                    patientAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(historyNameBean.getMsg());
                }
            }

            @Override
            public void onError(z request, Exception e) {
            }
        }, true);
    }

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewe) {
        if (pullToRefreshList.g()) {
            page = 1;
            pullToRefreshList.setLastUpdatedLabel(DateUtils.formatTime(System.currentTimeMillis()));
            loadPatients(true);
        } else if (pullToRefreshList.h()) {
            page++;
            loadPatients(false);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(c() , ReportSearchActivity.class);
        intent.putExtra("title" , patientList.get(position -1).getPatient_name());
        intent.putExtra("type", 1);
        intent.putExtra(Constant.PATIENT_NAME , patientList.get(position -1).getPatient_name());
        a(intent);
    }
}
